/*
 * Builds a client-side settings screen where each of the nine hotbar slots gets a numeric
 * priority, edited in a text field beside a Reset button, laid out in one or two columns. Init
 * works out the layout into fields that the render and background methods read later, creates the
 * widgets for each slot and fills each field from the loaded config. Every edit or reset runs
 * updateState, which re-validates all fields so that Save is active only while the values are 1 to
 * 9 with no repeats. Saving, or closing with valid input, writes the values into the config,
 * checks them with its validate method and persists them through the AutoConfig holder. Cancel
 * leaves without writing anything.
 */
package com.example.client.gui;

import com.example.config.HotbarPriorityConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5250;

@Environment(EnvType.CLIENT)
public class HotbarPriorityConfigScreen extends class_437 {
    private static final int MAX_COLUMNS = 2;
    private static final int LABEL_WIDTH = 64;
    private static final int FIELD_WIDTH = 30;
    private static final int FIELD_HEIGHT = 20;
    private static final int RESET_BUTTON_WIDTH = 42;
    private static final int RESET_BUTTON_HEIGHT = 20;
    private static final int LABEL_FIELD_GAP = 6;
    private static final int FIELD_BUTTON_GAP = 6;
    private static final int COLUMN_GAP = 28;
    private static final int PANEL_MARGIN = 22;
    /**
     * Thirty pixels per row: a 20-pixel field plus a 10-pixel gap.
     */
    private static final int ROW_SPACING = FIELD_HEIGHT + 10;
    private static final int CONTENT_BOTTOM_PADDING = 96;
    private static final int CONTENT_TOP_PADDING = 48;
    private static final int MIN_TOP_MARGIN = 72;
    /**
     * Used twice: to pick the starting column count (ceil(9/5) = 2) and as the minimum row count
     * when sizing the content height.
     */
    private static final int DEFAULT_ROWS_PER_COLUMN = 5;
    private static final int BOTTOM_BUTTON_WIDTH = 80;
    private static final int BOTTOM_BUTTON_GAP = 8;

    private final class_437 parent;
    private final ConfigHolder<HotbarPriorityConfig> holder;
    private final List<SlotField> slotFields = new ArrayList<>();
    private class_4185 saveButton;
    private class_2561 errorText;
    /**
     * The layout fields below are computed in init and read by the render and background methods,
     * so they are only meaningful after init has run.
     */
    private int baseY;
    private int firstColumnX;
    private int panelLeft;
    private int panelRight;
    private int panelTop;
    private int panelBottom;
    private int columnCount;
    private int rowsPerColumn;
    private int columnContentWidth;
    private int labelColumnWidth;

    private static final int SLOT_COUNT = 9;

    @Environment(EnvType.CLIENT)
    private static final class SlotField {
        final int slotIndex;
        final class_2561 label;
        final class_342 field;
        final int labelX;
        final int labelY;
        final class_4185 resetButton;

        SlotField(int slotIndex, class_2561 label, class_342 field, int labelX, int labelY, class_4185 resetButton) {
            this.slotIndex = slotIndex;
            this.label = label;
            this.field = field;
            this.labelX = labelX;
            this.labelY = labelY;
            this.resetButton = resetButton;
        }
    }

    public HotbarPriorityConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Hotbar Priority"));
        this.parent = parent;
        // getConfigHolder requires HotbarPriorityConfig to have been registered with AutoConfig
        // before this screen is constructed.
        this.holder = AutoConfig.getConfigHolder(HotbarPriorityConfig.class);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Clearing keeps a repeated init from adding entries left over from the previous layout.
        slotFields.clear();

        final int centerX = this.field_22789 / 2;

        List<class_2561> labels = new ArrayList<>(SLOT_COUNT);
        int maxLabelTextWidth = 0;
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            class_2561 label = class_2561.method_43470("Slot " + (slot + 1));
            labels.add(label);
            maxLabelTextWidth = Math.max(maxLabelTextWidth, this.field_22793.method_27525(label));
        }

        // The label column is at least 64 pixels, widened to the longest "Slot N" text plus a gap.
        labelColumnWidth = Math.max(LABEL_WIDTH, maxLabelTextWidth + LABEL_FIELD_GAP);
        int columnInnerWidth = labelColumnWidth + LABEL_FIELD_GAP + FIELD_WIDTH + FIELD_BUTTON_GAP + RESET_BUTTON_WIDTH;
        // With a 64-pixel label column the inner width is 64+6+30+6+42 = 148, so two columns need
        // 2*148+28 = 324 pixels and are kept on screens at least 368 wide, after the 22-pixel
        // margins on each side.
        int usableWidth = Math.max(columnInnerWidth, this.field_22789 - PANEL_MARGIN * 2);

        int desiredColumns = Math.min(MAX_COLUMNS,
                Math.max(1, (int) Math.ceil(SLOT_COUNT / (double) DEFAULT_ROWS_PER_COLUMN)));
        int columns = desiredColumns;
        // Drops one column at a time until the columns fit, stopping at one even if a single
        // column is still too wide.
        while (columns > 1) {
            int requiredWidth = columns * columnInnerWidth + (columns - 1) * COLUMN_GAP;
            if (requiredWidth <= usableWidth) {
                break;
            }
            columns--;
        }
        columnCount = Math.max(1, columns);
        // Two columns give ceil(9/2) = 5 rows and one column gives 9 rows.
        rowsPerColumn = (int) Math.ceil(SLOT_COUNT / (double) columnCount);

        columnContentWidth = columnInnerWidth;
        int totalColumnsWidth = columnCount * columnContentWidth + (columnCount - 1) * COLUMN_GAP;
        // Centres the whole block of columns on the screen.
        firstColumnX = centerX - totalColumnsWidth / 2;

        int panelPadding = 22;
        // The panel gets 22 pixels of padding around the columns but stays at least 24 pixels
        // inside each screen edge.
        panelLeft = Math.max(24, firstColumnX - panelPadding);
        panelRight = Math.min(this.field_22789 - 24, firstColumnX + totalColumnsWidth + panelPadding);

        // Two columns give max(5, 5)*30 = 150 pixels of content; one column gives 270.
        int contentHeight = Math.max(DEFAULT_ROWS_PER_COLUMN, rowsPerColumn) * ROW_SPACING;
        int idealBaseY = (this.field_22790 - contentHeight) / 2;
        int minBaseY = MIN_TOP_MARGIN;
        int maxBaseY = Math.max(minBaseY, this.field_22790 - CONTENT_BOTTOM_PADDING - contentHeight - 24);
        // Centres the content vertically, clamped between 72 and the point where the bottom
        // padding still fits; for a height of 480 this gives ideal 165, max 210, so baseY = 165,
        // panelTop = 117 and panelBottom = 411.
        baseY = Math.min(Math.max(idealBaseY, minBaseY), maxBaseY);
        panelTop = Math.max(24, baseY - CONTENT_TOP_PADDING);
        panelBottom = Math.min(this.field_22790 - 24, baseY + contentHeight + CONTENT_BOTTOM_PADDING);

        HotbarPriorityConfig config = holder.getConfig();
        for (int slot = 0; slot < SLOT_COUNT; slot++) {
            // Slots fill columns top to bottom: with 5 rows, slot 7 (shown as "Slot 8") lands in
            // column 1, row 2.
            int column = slot / rowsPerColumn;
            if (column >= columnCount) {
                column = columnCount - 1;
            }
            int row = slot % rowsPerColumn;
            int columnX = firstColumnX + column * (columnContentWidth + COLUMN_GAP);
            int labelX = columnX;
            int fieldX = labelX + labelColumnWidth + LABEL_FIELD_GAP;
            int y = baseY + row * ROW_SPACING;
            // Centres the label text vertically against the 20-pixel field.
            int labelY = y + (FIELD_HEIGHT - this.field_22793.field_2000) / 2;
            int resetX = fieldX + FIELD_WIDTH + FIELD_BUTTON_GAP;

            class_2561 label = labels.get(slot);

            class_342 field = new class_342(this.field_22793, fieldX, y, FIELD_WIDTH, FIELD_HEIGHT, class_2561.method_43473());
            field.method_1880(1);
            field.method_1863(text -> {
                // Anything other than a single digit has its non-digit characters stripped, so "a"
                // becomes empty and fails validation as a missing priority.
                if (!text.isEmpty() && !text.matches("[0-9]")) {
                    field.method_1852(text.replaceAll("[^0-9]", ""));
                }
                updateState();
            });
            // Filling the field runs the listener, which calls updateState before the Save button
            // exists.
            field.method_1852(String.valueOf(config.getSlotPriority(slot)));

            // Create a final copy of slot for use in lambda
            final int finalSlot = slot;
            // The lambda captures this slot's own field, so Reset only affects its own row.
            class_4185 resetButton = class_4185.method_46430(class_2561.method_43470("Reset"), b -> resetSlotToDefault(field, finalSlot))
                    .method_46434(resetX, y, RESET_BUTTON_WIDTH, RESET_BUTTON_HEIGHT)
                    .method_46431();

            SlotField entry = new SlotField(slot, label, field, labelX, labelY, resetButton);
            slotFields.add(entry);
            this.method_37063(field);
            this.method_37063(resetButton);
        }

        // Save and Cancel sit side by side, centred along the bottom of the panel, below the error
        // line.
        int bottomButtonY = panelBottom - 26;
        saveButton = class_4185.method_46430(class_2561.method_43470("Save"), b -> save())
                .method_46434(centerX - BOTTOM_BUTTON_WIDTH - BOTTOM_BUTTON_GAP / 2, bottomButtonY, BOTTOM_BUTTON_WIDTH, RESET_BUTTON_HEIGHT)
                .method_46431();
        class_4185 cancelButton = class_4185.method_46430(class_2561.method_43470("Cancel"), b -> cancel())
                .method_46434(centerX + BOTTOM_BUTTON_GAP / 2, bottomButtonY, BOTTOM_BUTTON_WIDTH, RESET_BUTTON_HEIGHT)
                .method_46431();
        this.method_37063(saveButton);
        this.method_37063(cancelButton);
        // Save starts active only if the loaded priorities are valid.
        updateState();
    }

    /**
     * Shows the first validation error and stays open on bad input; otherwise writes every field
     * into the config, commits it and sets the current screen to null instead of returning to the
     * parent.
     */
    private void save() {
        Optional<class_2561> validationError = validateInput();
        if (validationError.isPresent()) {
            errorText = validationError.get();
            updateState();
            return;
        }

        // Save the configuration
        HotbarPriorityConfig config = holder.getConfig();
        for (SlotField slotField : slotFields) {
            int value = Integer.parseInt(slotField.field.method_1882());
            config.setSlotPriority(slotField.slotIndex, value);
        }
        
        commitConfig(config);
        
        class_310.method_1551().method_1507(null);
    }

    private void cancel() {
        class_310.method_1551().method_1507(parent);
    }

    /**
     * Recomputes the error from scratch, so any earlier error text is replaced or cleared after
     * each edit.
     */
    private void updateState() {
        Optional<class_2561> validationError = validateInput();
        errorText = validationError.orElse(null);
        if (saveButton != null) {
            // Skipped while init is still adding the fields, before the save button exists.
            saveButton.field_22763 = validationError.isEmpty();
        }
    }

    /**
     * Checks fields in slot order and returns only the first problem: an empty field, an
     * unparsable or out-of-range value such as "0", or a repeat, so two fields holding 5 give
     * "Priority 5 is assigned more than once." With no fields it reports success.
     */
    private Optional<class_2561> validateInput() {
        Set<Integer> seen = new HashSet<>();
        for (SlotField slotField : slotFields) {
            String raw = slotField.field.method_1882();
            if (raw == null || raw.isEmpty()) {
                return Optional.of(class_2561.method_43470("All slots must have a priority."));
            }
            int value;
            try {
                value = Integer.parseInt(raw);
            } catch (NumberFormatException ex) {
                return Optional.of(class_2561.method_43470("Priorities must be between 1 and " + SLOT_COUNT + "."));
            }
            if (value < 1 || value > SLOT_COUNT) {
                return Optional.of(class_2561.method_43470("Priorities must be between 1 and " + SLOT_COUNT + "."));
            }
            if (!seen.add(value)) {
                return Optional.of(class_2561.method_43470("Priority " + value + " is assigned more than once."));
            }
        }
        return Optional.empty();
    }

    /**
     * Runs the config's own validate check before persisting; on failure it sets a red error and
     * returns false without calling holder.save, and the message stays until the next edit runs
     * updateState.
     */
    private boolean commitConfig(HotbarPriorityConfig config) {
        try {
            config.validate();
        } catch (ConfigData.ValidationException e) {
            errorText = class_2561.method_43470("Resolve duplicate priorities before saving.").method_27692(class_124.field_1061);
            return false;
        }
        holder.save();
        return true;
    }

    private void resetSlotToDefault(class_342 field, int slotIndex) {
        // Sets the field to the config class's default for this slot, which also runs the field's
        // listener, and then re-validates.
        field.method_1852(String.valueOf(HotbarPriorityConfig.getDefaultPriority(slotIndex)));
        updateState();
    }

    @Override
    public void method_25419() {
        // Save valid input on close; otherwise stay open and show the error
        Optional<class_2561> validationError = validateInput();
        if (validationError.isEmpty()) {
            HotbarPriorityConfig config = holder.getConfig();
            for (SlotField slotField : slotFields) {
                int value = Integer.parseInt(slotField.field.method_1882());
                config.setSlotPriority(slotField.slotIndex, value);
            }
            if (!commitConfig(config)) {
                return;
            }
            class_310.method_1551().method_1507(parent);
        } else {
            // If validation fails, just show the error but don't close
            errorText = validationError.get();
            updateState();
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The superclass draws first, so the text below is painted over it.
        super.method_25394(context, mouseX, mouseY, delta);

        // Draw title centered above the panel
        context.method_51439(this.field_22793, this.field_22785,
                (this.field_22789 - this.field_22793.method_27525(this.field_22785)) / 2,
                panelTop - 18, 0xFFFFFFFF, true);

        // Draw simple instruction text
        class_5250 instructions = class_2561.method_43470("Enter unique values 1-" + SLOT_COUNT + " to set hotbar priority order.")
                .method_27692(class_124.field_1080);
        context.method_51439(this.field_22793, instructions,
                (this.field_22789 - this.field_22793.method_27525(instructions)) / 2,
                panelTop + 14, 0xFFAAAAAA, true);

        // Draw labels next to editors
        for (SlotField slotField : slotFields) {
            context.method_51439(this.field_22793, slotField.label, slotField.labelX, slotField.labelY, 0xFFFFFFFF, true);
        }

        // Draw error text if needed
        if (errorText != null) {
            // The error line is drawn 38 pixels above the panel bottom, just above the Save and
            // Cancel buttons placed 26 pixels above it.
            context.method_51439(this.field_22793, errorText,
                    (this.field_22789 - this.field_22793.method_27525(errorText)) / 2,
                    panelBottom - 38, 0xFFFF5555, true);
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark gradient background
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xC0101010, 0xE0101010);
        
        // Add a subtle panel background to make the UI stand out
        context.method_25294(panelLeft, panelTop, panelRight, panelBottom, 0xCC101018);
        
        // Draw a simple border
        context.method_25294(panelLeft, panelTop, panelRight, panelTop + 2, 0xFF5C5CFF);
        context.method_25294(panelLeft, panelBottom - 2, panelRight, panelBottom, 0xFF5C5CFF);
    }
}

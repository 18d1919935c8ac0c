/*
 * Drives the mod end to end through the example host. Each test starts the mod, opens its config
 * screen over an empty screen used as the mod list, types into the slot fields or presses buttons,
 * and then checks the field texts, the printed draw calls of one frame and the JSON written to
 * config/hotbarpriority.json. Assertions rely on the line format the draw context prints, so
 * changing that format breaks the frame helpers.
 */
package com.example;

import static host.ExampleHost.act;
import static org.junit.jupiter.api.Assertions.*;

import com.example.config.HotbarPriorityConfig;

import host.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.ConfigHolder;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HotbarPriorityModTest {
    private static final Path FILE = Path.of("config", "hotbarpriority.json");
    /**
     * Tests check that the client shows this screen again after cancel or a valid Esc.
     */
    private final class_437 modList = new class_437(class_2561.method_43470("Mods")) {
    };

    @BeforeEach
    void freshConfig() throws Exception {
        // Without a saved file, registering in open() falls back to the default priorities 1 to 9.
        Files.deleteIfExists(FILE);
    }

    private class_437 open(int width) throws Exception {
        // Only the width varies between tests; the layout test uses it to switch between one and
        // two columns.
        return ExampleHost.open(modList, width, 360);
    }

    private static String frame(class_437 screen) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each draw call prints one line, a gradient, a fill or a text with its quoted string,
        // which the helpers below parse.
        screen.method_25394(new class_332(new PrintStream(out)), 0, 0, 0f);
        return out.toString();
    }

    private static String error(class_437 screen) {
        // The error is the text drawn in colour FFFF5555; the part between its first and last
        // quote is returned, or null when no line has that colour.
        return frame(screen).lines().filter(l -> l.contains(" FFFF5555 "))
                .map(l -> l.substring(l.indexOf('"') + 1, l.lastIndexOf('"'))).findFirst().orElse(null);
    }

    private static String labelX(String frame, String label) {
        // A line such as text X,Y COLOR "label", split on spaces and commas, has X at index 1;
        // matching the closing quote at the line end skips texts that carry a formatting suffix.
        return frame.lines().filter(l -> l.endsWith("\"" + label + "\"")).findFirst().orElseThrow().split("[ ,]")[1];
    }

    private static List<String> values(class_437 screen) {
        return ExampleHost.fields(screen).stream().map(class_342::method_1882).toList();
    }

    private static String saved() throws Exception {
        // Whitespace is removed so the pretty-printed JSON compares as one compact string.
        return Files.readString(FILE).replaceAll("\\s", "");
    }

    @Test
    void opensWithDefaultPrioritiesInTwoColumnsFrom368Wide() throws Exception {
        class_437 screen = open(368);
        assertSame(screen, class_310.method_1551().field_1755);
        assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9"), values(screen));
        String twoColumns = frame(screen);
        // At 368 wide Slot 6 sits at another x than Slot 1; at 367 both share one x, so there is
        // one column.
        assertNotEquals(labelX(twoColumns, "Slot 1"), labelX(twoColumns, "Slot 6"));
        String oneColumn = frame(open(367));
        assertEquals(labelX(oneColumn, "Slot 1"), labelX(oneColumn, "Slot 6"));
    }

    @Test
    void editStripsNonDigitsAndNamesTheFirstFault() throws Exception {
        class_437 screen = open(640);
        act(screen, "type", "1", "a5");
        assertEquals("", values(screen).get(0));
        // Slot 1 is empty and slot 2 is 0; the missing priority is named ahead of the range fault.
        act(screen, "type", "2", "0");
        assertEquals("All slots must have a priority.", error(screen));
        // Slot 1 now holds 1 and slot 2 still 0, so the range error shows; setting slot 2 to 1
        // next leaves only the duplicate.
        act(screen, "type", "1", "1");
        assertEquals("Priorities must be between 1 and 9.", error(screen));
        act(screen, "type", "2", "1");
        assertEquals("Priority 1 is assigned more than once.", error(screen));
    }

    @Test
    void resetRestoresTheDefaultAndClearsTheError() throws Exception {
        class_437 screen = open(640);
        // Slot 3 at 5 repeats slot 5; Reset puts back the default 3 and the error goes away.
        act(screen, "type", "3", "5");
        act(screen, "reset", "3");
        assertEquals("3", values(screen).get(2));
        assertNull(error(screen));
    }

    @Test
    void escSavesValidInputAndKeepsInvalidInputOpen() throws Exception {
        class_437 screen = open(640);
        // Slot 1 at 4 repeats slot 4, so Esc must keep the screen open and write nothing.
        act(screen, "type", "1", "4");
        act(screen, "esc");
        assertSame(screen, class_310.method_1551().field_1755);
        assertEquals("Priority 4 is assigned more than once.", error(screen));
        assertTrue(Files.notExists(FILE));
        // Slot 4 set to 1 makes all values unique again, so Esc saves [4,2,3,1,5,6,7,8,9] and
        // returns to the mod list.
        act(screen, "type", "4", "1");
        act(screen, "esc");
        assertSame(modList, class_310.method_1551().field_1755);
        assertEquals("{\"slotPriorities\":[4,2,3,1,5,6,7,8,9]}", saved());
    }

    @Test
    void saveWritesTheEditsAndClosesButIsInactiveWhileAPriorityRepeats() throws Exception {
        class_437 screen = open(640);
        act(screen, "type", "2", "7");
        // With slots 2 and 7 both at 7 the Save button is inactive, and the host's press ignores
        // it.
        assertFalse(ExampleHost.buttons(screen, "Save").get(0).field_22763);
        act(screen, "type", "7", "2");
        act(screen, "save");
        // Save leaves no screen shown, unlike Esc and Cancel, which return to the mod list.
        assertNull(class_310.method_1551().field_1755);
        assertEquals("{\"slotPriorities\":[1,7,3,4,5,6,2,8,9]}", saved());
    }

    @Test
    void cancelDropsTheEditsAndShowsTheModList() throws Exception {
        class_437 screen = open(640);
        act(screen, "type", "1", "9");
        act(screen, "type", "9", "1");
        act(screen, "cancel");
        assertSame(modList, class_310.method_1551().field_1755);
        assertTrue(Files.notExists(FILE));
        // The held config still has 1 for slot 0, so Cancel dropped the typed values and did not
        // just skip writing the file.
        assertEquals(1, AutoConfig.getConfigHolder(HotbarPriorityConfig.class).getConfig().getSlotPriority(0));
    }

    @Test
    void frameDrawsBackgroundPanelTextAndWidgets() throws Exception {
        String frame = frame(open(640));
        // The panel spans 136 to 504, which is 368 wide and centred in 640.
        assertTrue(frame.startsWith("gradient 0,0-640,360 C0101010-E0101010\nfill 136,42-504,336 CC101018\n"), frame);
        // A strip 2 pixels high runs along the panel's bottom edge, from 334 to 336.
        assertTrue(frame.contains("fill 136,334-504,336 FF5C5CFF\n"), frame);
        assertTrue(frame.contains("\"Hotbar Priority\"\n"), frame);
        assertTrue(frame.contains("\"Enter unique values 1-9 to set hotbar priority order.\" gray\n"), frame);
        assertTrue(frame.contains("\"Slot 9\"\n"), frame);
        assertTrue(frame.contains("\"Reset\"\n"), frame);
    }

    @Test
    void configRefusesDuplicatesAndTheNextStartLoadsWhatWasSaved() throws Exception {
        open(640);
        ConfigHolder<HotbarPriorityConfig> holder = AutoConfig.getConfigHolder(HotbarPriorityConfig.class);
        holder.getConfig().setSlotPriority(0, 2);
        // Slots 0 and 1 both at 2 fail validation; setting slot 1 to 1 then passes.
        assertThrows(ConfigData.ValidationException.class, holder.getConfig()::validate);
        holder.getConfig().setSlotPriority(1, 1);
        holder.getConfig().validate();
        holder.save();
        // Opening again registers afresh and reloads from the file, so the fields show the saved 2
        // and 1.
        assertEquals(List.of("2", "1", "3", "4", "5", "6", "7", "8", "9"), values(open(640)));
    }
}

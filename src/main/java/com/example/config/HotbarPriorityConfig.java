/*
 * Holds one priority per hotbar slot, defaulting to slot index plus one, and rejects a config in
 * which two slots share a priority; Gson writes the slotPriorities array as the saved form.
 */
package com.example.config;

import java.util.Arrays;
import java.util.stream.IntStream;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

@Config(name = "hotbarpriority")
public class HotbarPriorityConfig implements ConfigData {
    private static final int SLOT_COUNT = 9;

    // One priority per hotbar slot, by slot index.
    private int[] slotPriorities = IntStream.range(0, SLOT_COUNT).map(HotbarPriorityConfig::getDefaultPriority).toArray();

    public static int getDefaultPriority(int slot) {
        // Slot 0 gets 1 and slot 8 gets 9, so the defaults are distinct.
        return slot + 1;
    }

    public int getSlotPriority(int slot) {
        return slotPriorities[slot];
    }

    public void setSlotPriority(int slot, int priority) {
        slotPriorities[slot] = priority;
    }

    @Override
    public void validate() throws ValidationException {
        // Counting distinct values catches any repeat: with [2,2,3,4,5,6,7,8,9] only 8 of 9 values
        // are distinct.
        if (Arrays.stream(slotPriorities).distinct().count() != slotPriorities.length) {
            throw new ValidationException("A priority is assigned to more than one slot.");
        }
    }
}

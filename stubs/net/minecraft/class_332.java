// Stand-in for the game's draw context (class_332): it prints each draw call instead of drawing.
package net.minecraft;

import java.io.PrintStream;

public class class_332 {
    private final PrintStream out;

    public class_332(PrintStream out) {
        this.out = out;
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        out.printf("gradient %d,%d-%d,%d %08X-%08X%n", x1, y1, x2, y2, colorStart, colorEnd);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        out.printf("fill %d,%d-%d,%d %08X%n", x1, y1, x2, y2, color);
    }

    public void method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        out.printf("text %d,%d %08X %s%n", x, y, color, text);
    }
}

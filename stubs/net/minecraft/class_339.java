// Stand-in for the game's widget base class (class_339): a box with a message, drawn greyed while inactive.
package net.minecraft;

public abstract class class_339 {
    public boolean field_22763 = true;
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private final class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    /**
     * Draws a flat box and its message, where the game's widgets draw their own textures.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, field_22763 ? 0xFF707070 : 0xFF303030);
        context.method_51439(class_310.method_1551().field_1772, method_25369(), x + 4, y + 6,
                field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }
}

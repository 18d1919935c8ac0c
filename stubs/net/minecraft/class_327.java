// Stand-in for the game's font (class_327): every glyph is 6 wide and a line 9 high.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_27525(class_2561 text) {
        return text.method_10851().length() * 6;
    }
}

// Stand-in for the game's text formattings (class_124): only those the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061("red"),
    field_1080("gray");

    private final String name;

    class_124(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for Minecraft's text renderer: a fixed font 9 pixels high and 6 wide a character.
package net.minecraft;

public class class_327 {

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}

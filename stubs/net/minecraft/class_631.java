// Stand-in for Minecraft's client chunk manager: its loaded chunk count, read by method_14151().
package net.minecraft;

public record class_631(int method_14151) {
}

// Stand-in for Minecraft's player-list entry: its latency, read by method_2959().
package net.minecraft;

public record class_640(int method_2959) {
}

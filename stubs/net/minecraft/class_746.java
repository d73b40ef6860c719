// Stand-in for Minecraft's client player, an entity.
package net.minecraft;

public class class_746 extends class_1297 {
}

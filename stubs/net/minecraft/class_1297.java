// Stand-in for Minecraft's entity: only its UUID.
package net.minecraft;

import java.util.UUID;

public class class_1297 {

    private final UUID uuid = UUID.randomUUID();

    public UUID method_5667() {
        return uuid;
    }
}

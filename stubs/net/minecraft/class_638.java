// Stand-in for Minecraft's client world: its entities and its chunk manager.
package net.minecraft;

import java.util.List;

public class class_638 {

    private final List<class_1297> entities;
    private final class_631 chunkManager;

    public class_638(List<class_1297> entities, int loadedChunks) {
        this.entities = entities;
        this.chunkManager = new class_631(loadedChunks);
    }

    public class_631 method_2935() {
        return chunkManager;
    }

    public Iterable<class_1297> method_18112() {
        return entities;
    }
}

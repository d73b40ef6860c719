// Stand-in for Minecraft's client chunk manager: its loaded chunk count.
package net.minecraft;

public class class_631 {

    private final int loadedChunks;

    public class_631(int loadedChunks) {
        this.loadedChunks = loadedChunks;
    }

    public int method_14151() {
        return loadedChunks;
    }
}

// Stand-in for Minecraft's client: one instance whose state the host sets.
package net.minecraft;

public class class_310 {

    private static final class_310 INSTANCE = new class_310();

    public class_1297 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public class_634 networkHandler;
    public int currentFps;

    /**
     * One instance made when the class loads, unlike Minecraft, which returns the running client.
     */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public int method_47599() {
        return currentFps;
    }
}

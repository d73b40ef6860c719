// Stand-in for Minecraft's key binding: counts the presses of its key until they are read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {

    private static final List<class_304> ALL = new ArrayList<>();
    private final int keyCode;
    private int timesPressed;

    public class_304(String name, class_3675.class_307 type, int keyCode, String category) {
        this.keyCode = keyCode;
        ALL.add(this);
    }

    /** The host's side: a press of the key, for every binding bound to it. */
    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : ALL) {
            if (key.method_1444() != -1 && binding.keyCode == key.method_1444()) binding.timesPressed++;
        }
    }

    /** True once for each press not read yet. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}

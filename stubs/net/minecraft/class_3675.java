// Stand-in for Minecraft's input utilities: keys by their translation keys and GLFW codes.
package net.minecraft;

public class class_3675 {

    public enum class_307 { field_1668 }

    /** A key by its GLFW code, read by method_1444(). */
    public record class_306(int method_1444) {
    }

    /** Key of key.keyboard.[a-z0-9] or f1..f25; any other is unbound (-1). */
    public static class_306 method_15981(String translationKey) {
        String name = translationKey.startsWith("key.keyboard.") ? translationKey.substring(13) : "";
        if (name.matches("[a-z0-9]")) return new class_306(Character.toUpperCase(name.charAt(0)));
        if (name.matches("f([1-9]|1[0-9]|2[0-5])")) return new class_306(289 + Integer.parseInt(name.substring(1)));
        return new class_306(-1);
    }
}

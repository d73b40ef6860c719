package net.misalio.tickvisualizer.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * The mod's settings, from config/tickvisualizer.json in the game directory.
 */
public class ModConfig {

    private static final Path FILE = Path.of("config", "tickvisualizer.json");
    private static ModConfig instance;

    public boolean enabledByDefault = true;
    /** Translation key of the toggle key, as class_3675.method_15981 takes it. */
    public String toggleKey = "key.keyboard.f6";
    public double updateIntervalSeconds = 0.5;

    public int positionX = 5;
    public int positionY = 5;
    // ARGB
    public int backgroundColor = 0x80000000;
    public int textColor = 0xFFFFFFFF;

    public boolean showPing = true;
    public boolean showTps = true;
    public boolean showMspt = true;
    public boolean showFps = true;
    public boolean showMemory = true;
    public boolean showChunks = true;
    public boolean showEntities = true;

    public ColorThresholds colorThresholds = new ColorThresholds();

    /** Memory is in percent of max; OverlayRenderer tells which side of each bound is which colour. */
    public static class ColorThresholds {
        public Threshold ping = new Threshold(100, 200);
        public Threshold tps = new Threshold(18, 15);
        public Threshold mspt = new Threshold(60, 100);
        public Threshold fps = new Threshold(60, 30);
        public Threshold memory = new Threshold(70, 90);
    }

    public static class Threshold {
        public double green;
        public double yellow;

        Threshold(double green, double yellow) {
            this.green = green;
            this.yellow = yellow;
        }
    }

    /**
     * Reads the file, where missing fields keep their defaults, or writes the defaults when it is
     * absent. A file that can't be read or isn't JSON leaves the defaults in force.
     */
    public static void load() {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        instance = new ModConfig();
        try {
            if (Files.exists(FILE)) {
                ModConfig read = gson.fromJson(Files.readString(FILE), ModConfig.class);
                if (read != null) instance = read;
            } else {
                Files.createDirectories(FILE.getParent());
                Files.writeString(FILE, gson.toJson(instance));
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("Tick Visualizer: defaults in force, " + FILE.toAbsolutePath() + ": " + e.getMessage());
        }
    }

    public static ModConfig getInstance() {
        return instance;
    }
}

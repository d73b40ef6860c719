// Stand-in for the game client's main class: plays the host for the mod and no more.
package net.minecraft.client.main;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.*;

public class Main {

    /** Runs a second more than there are keys, each pressed as the next second starts. */
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_1297();
        client.field_1687 = new class_638(List.of(client.field_1724, new class_1297()), 441);
        client.networkHandler = new class_634();
        client.networkHandler.playerList.put(client.field_1724.method_5667(), new class_640(42));

        // The loader's part: start the client entrypoint that fabric.mod.json names.
        String entrypoint = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
                .getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client").get(0).getAsString();
        ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();

        int frames = 0;
        for (int second = 1; second <= args.length + 1; second++) {
            if (second > 1 && args[second - 2].equals("key.keyboard.f1")) {
                client.field_1690.field_1842 = !client.field_1690.field_1842;
            } else if (second > 1) {
                class_304.method_1420(class_3675.method_15981(args[second - 2]));
            }
            // FPS: the frames rendered in the second before.
            client.currentFps = frames;
            frames = 0;
            class_332 frame = null;
            for (int tick = 0; tick < 20; tick++) {
                ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(client);
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
                frame = new class_332();
                HudRenderCallback.EVENT.invoker().onHudRender(frame, 0);
                frames++;
                Thread.sleep(50);
            }
            System.out.println("second " + second + ":");
            frame.calls.forEach(call -> System.out.println("  " + call));
        }
    }
}

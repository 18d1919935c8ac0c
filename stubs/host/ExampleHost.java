// The example host: it plays the game, the mod loader and the mod list, so that the mod can be
// started and its screen used from a terminal. Not part of the mod.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ExampleHost {
    public static void main(String[] args) throws Exception {
        class_437 modList = new class_437(class_2561.method_43470("Mods")) {
        };
        class_437 screen = open(modList, args.length > 1 ? Integer.parseInt(args[0]) : 640,
                args.length > 1 ? Integer.parseInt(args[1]) : 360);
        class_310 client = class_310.method_1551();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = "start";
        while (line != null && client.field_1755 == screen) {
            System.out.println("== frame after: " + line);
            screen.method_25394(new class_332(System.out), 0, 0, 0f);
            line = in.readLine();
            if (line != null) {
                act(screen, line.trim().split(" ", 3));
            }
        }
        System.out.println("open screen: " + (client.field_1755 == modList ? "the mod list"
                : client.field_1755 == null ? "none" : "the config screen"));
    }

    // Starts the mod from the entrypoints in fabric.mod.json, as the loader would, and opens its
    // screen from the mod list's factory at the given size.
    public static class_437 open(class_437 modList, int width, int height) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        class_437 screen = ((ModMenuApi) create(entrypoints, "modmenu")).getModConfigScreenFactory().create(modList);
        class_310 client = class_310.method_1551();
        client.method_1507(screen);
        screen.method_25423(client, width, height);
        return screen;
    }

    private static Object create(JsonObject entrypoints, String kind) throws Exception {
        String className = entrypoints.getAsJsonArray(kind).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    // One player action: type SLOT [TEXT], reset SLOT, save, cancel or esc.
    public static void act(class_437 screen, String... action) {
        switch (action[0]) {
            case "type" -> fields(screen).get(Integer.parseInt(action[1]) - 1).method_1852(action.length > 2 ? action[2] : "");
            case "reset" -> press(buttons(screen, "Reset").get(Integer.parseInt(action[1]) - 1));
            case "save" -> press(buttons(screen, "Save").get(0));
            case "cancel" -> press(buttons(screen, "Cancel").get(0));
            case "esc" -> screen.method_25419();
            default -> System.out.println("unknown action: " + String.join(" ", action));
        }
    }

    // As in the game, a click does nothing on an inactive button.
    private static void press(class_4185 button) {
        if (button.field_22763) {
            button.method_25306();
        }
    }

    public static List<class_342> fields(class_437 screen) {
        return screen.method_25396().stream().filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
    }

    public static List<class_4185> buttons(class_437 screen, String label) {
        return screen.method_25396().stream()
                .filter(w -> w instanceof class_4185 && w.method_25369().method_10851().equals(label))
                .map(w -> (class_4185) w).toList();
    }
}

/*
 * Registers the hotbar priority config with the JSON serializer when the client starts. It also
 * gives the mod list a factory that builds the config screen with the mod list as its parent.
 */
package com.example.client;

import com.example.client.gui.HotbarPriorityConfigScreen;
import com.example.config.HotbarPriorityConfig;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

// The mod's start: the loader's client entrypoint and the mod list's entrypoint.
@Environment(EnvType.CLIENT)
public class HotbarPriorityClient implements ClientModInitializer, ModMenuApi {
    @Override
    public void onInitializeClient() {
        // Registering loads the saved priorities now, or the defaults when the file is missing or
        // fails validate().
        AutoConfig.register(HotbarPriorityConfig.class, GsonConfigSerializer::new);
    }

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The constructor reference serves as the factory, so the screen gets the mod list as
        // parent and cancel can return there.
        return HotbarPriorityConfigScreen::new;
    }
}

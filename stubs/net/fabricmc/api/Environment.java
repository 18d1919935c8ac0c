// Stand-in for the mod loader's annotation marking client-only code.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}

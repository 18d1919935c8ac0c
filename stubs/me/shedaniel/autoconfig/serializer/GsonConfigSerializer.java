// Stand-in for the config library's JSON serializer: config/<name>.json under the working directory, through Gson.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
    private final Gson gson = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.path = Path.of("config", definition.name() + ".json");
        this.configClass = configClass;
    }

    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The saved config, or a new default one (built by the class's own constructor) when the file
    // is missing, can't be read or holds values that fail validate().
    public T deserialize() {
        try {
            T config = gson.fromJson(Files.readString(path), configClass);
            config.validate();
            return config;
        } catch (IOException | ConfigData.ValidationException e) {
            return gson.fromJson("{}", configClass);
        }
    }
}

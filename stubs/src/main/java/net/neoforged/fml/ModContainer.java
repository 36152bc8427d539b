// Stand-in for FML's ModContainer: one loaded mod with its own bus, extension points and configs.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();
    private final List<ModConfigSpec> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
        try (InputStream in = ModContainer.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json")) {
            if (in != null)
                Language.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public List<ModConfigSpec> getConfigs() {
        return configs;
    }

    public <T> void registerExtensionPoint(Class<T> point, T extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(point.cast(extensionPoints.get(point)));
    }

    /** Loads config/<modid>-<type>.toml under the game directory, then posts ModConfigEvent.Loading. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        // Reads the file at once and posts Loading before returning; FML's registerConfig only
        // registers the config and loads it in a later loading stage.
        Path file = Minecraft.getInstance().gameDirectory.toPath().resolve("config")
            .resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml");
        try {
            spec.load(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        configs.add(spec);
        eventBus.post(new ModConfigEvent.Loading());
    }
}

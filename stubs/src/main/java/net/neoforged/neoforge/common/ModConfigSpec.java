// Stand-in for NeoForge's ModConfigSpec: int values in sections, checked and saved by night-config.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    static {
        // Keeps the values in the file in the order they are defined.
        Config.setInsertionOrderPreserved(true);
    }

    private final ConfigSpec spec = new ConfigSpec();
    private final List<IntValue> values = new ArrayList<>();
    private CommentedFileConfig config;

    public List<IntValue> getValues() {
        return values;
    }

    /** Reads the file (made when missing), puts defaults in place of missing or invalid values, and saves it. */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        loaded.load();
        spec.correct(loaded);
        for (IntValue value : values)
            loaded.setComment(value.path, value.comment);
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;
        private String translation;

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String key) {
            translation = key;
            return this;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            List<String> path = new ArrayList<>(section);
            path.add(name);
            spec.spec.defineInRange(path, defaultValue, min, max);
            IntValue value = new IntValue(spec, path, comment, translation);
            spec.values.add(value);
            comment = translation = null;
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class IntValue {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final String comment;
        private final String translation;

        IntValue(ModConfigSpec spec, List<String> path, String comment, String translation) {
            this.spec = spec;
            this.path = path;
            this.comment = comment;
            this.translation = translation;
        }

        public String getTranslationKey() {
            return translation;
        }

        public Integer get() {
            if (spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded");
            // Reads the loaded config on every call; NeoForge's value caches it until the config
            // reloads.
            return spec.config.get(path);
        }

        public void set(Integer value) {
            spec.config.set(path, value);
        }
    }
}

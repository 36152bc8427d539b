// Stand-in for Minecraft's Language: the loaded texts by translation key.
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> TEXTS = new HashMap<>();

    public static void load(InputStream json) {
        TEXTS.putAll(new Gson().fromJson(new InputStreamReader(json, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {}.getType()));
    }

    /**
     * Static here; Minecraft reaches it through Language.getInstance().
     */
    public static String getOrDefault(String key) {
        return TEXTS.getOrDefault(key, key);
    }
}

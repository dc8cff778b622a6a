// Stand-in for the game's MutableComponent class: a text translated by the en_us file of each mod on the class path.
package net.minecraft.network.chat;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting format) { return this; }

    @Override
    public String getString() { return String.format(language().getOrDefault(key, key), args); }

    private static synchronized Map<String, String> language() {
        if (language != null) return language;
        language = new HashMap<>();
        ClassLoader loader = MutableComponent.class.getClassLoader();
        try {
            for (URL mods : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                String toml;
                try (InputStream in = mods.openStream()) {
                    toml = new String(in.readAllBytes(), UTF_8);
                }
                for (String line : toml.split("\n")) {
                    if (!line.strip().startsWith("modId")) continue;
                    URL lang = loader.getResource("assets/" + line.split("\"")[1] + "/lang/en_us.json");
                    if (lang == null) continue;
                    try (Reader reader = new InputStreamReader(lang.openStream(), UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return language;
    }
}

// Stand-in for the game's MutableComponent class: a text translated by the en_us file of its key's namespace.
package net.minecraft.network.chat;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String key;
    private final Object[] args;

    MutableComponent(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    /**
     * Ignores the format, unlike the game, which adds it to the style.
     */
    public MutableComponent withStyle(ChatFormatting format) { return this; }

    // A key reads "category.namespace.name"; one that the file lacks shows as itself.
    @Override
    public String getString() {
        String lang = "/assets/" + key.split("\\.")[1] + "/lang/en_us.json";
        try (Reader reader = new InputStreamReader(MutableComponent.class.getResourceAsStream(lang), UTF_8)) {
            JsonElement text = JsonParser.parseReader(reader).getAsJsonObject().get(key);
            return String.format(text == null ? key : text.getAsString(), args);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for the game's Component interface.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, args); }
    /**
     * Not a MutableComponent here, unlike the game's literal.
     */
    static Component literal(String text) { return () -> text; }
}

// Stand-in for the game's Minecraft class.
package net.minecraft.client;

import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public LocalPlayer player;

    public static Minecraft getInstance() { return INSTANCE; }
}

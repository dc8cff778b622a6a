// Stand-in for the game's Entity class.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private Level level;

    /**
     * Needs no EntityType, unlike the game's Entity.
     */
    public Entity(Level level) { this.level = level; }

    public UUID getUUID() { return uuid; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
}

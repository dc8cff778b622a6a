// Stand-in for the game's Projectile class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Projectile extends Entity {
    private final Entity owner;

    public Projectile(Level level, Entity owner) {
        super(level);
        this.owner = owner;
    }

    /**
     * Owner is fixed here; the game's getOwner can return null.
     */
    public Entity getOwner() { return owner; }
}

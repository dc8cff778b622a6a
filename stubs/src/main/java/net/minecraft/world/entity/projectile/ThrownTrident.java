// Stand-in for the game's ThrownTrident class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ThrownTrident extends Projectile {
    public ThrownTrident(Level level, Entity owner) { super(level, owner); }
}

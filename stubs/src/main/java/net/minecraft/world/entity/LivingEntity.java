// Stand-in for the game's LivingEntity class: a mob that wears nothing.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private float health;

    public LivingEntity(Level level, float health) {
        super(level);
        this.health = health;
    }

    public float getHealth() { return health; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return ItemStack.EMPTY; }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }

    // Armor takes 4% off per point of defense, at most 80%.
    public boolean hurt(DamageSource source, float amount) {
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        int defense = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && getItemBySlot(slot).getItem() instanceof ArmorItem armor) defense += armor.getDefense();
        }
        // The game's armor also weakens as a hit grows, softened by toughness; here the share
        // depends on defense alone.
        LivingDamageEvent damage = new LivingDamageEvent(this, source, hurt.getAmount() - hurt.getAmount() * Math.min(defense, 20) / 25F);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        health -= damage.getAmount();
        // Fires again on every later hit, unlike the game.
        if (health <= 0F) MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        return true;
    }
}

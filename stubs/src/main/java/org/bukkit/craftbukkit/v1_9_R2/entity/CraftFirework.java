// Part of the stand-in server: a firework rocket; it bursts after its flight (recorded, see EntityRecorder).
package org.bukkit.craftbukkit.v1_9_R2.entity;

import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_9_R2.CraftServer;
import org.bukkit.craftbukkit.v1_9_R2.inventory.CraftItemStack;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

import net.minecraft.server.v1_9_R2.EntityFireworks;

/** The rocket item (with its FireworkMeta) is kept here; setting the meta sets the flight length from the power. */
public class CraftFirework extends CraftEntity implements Firework {

    private ItemStack item;

    public CraftFirework(CraftServer server, EntityFireworks entity) {
        super(server, entity);
    }

    @Override
    public EntityFireworks getHandle() {
        return (EntityFireworks) entity;
    }

    private ItemStack item() {
        if (item == null) {
            item = getHandle().item != null ? CraftItemStack.asBukkitCopy(getHandle().item)
                    : new ItemStack(Material.FIREWORK);
        }
        return item;
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return (FireworkMeta) item().getItemMeta();
    }

    /** Flight: 10 ticks per power level plus 10, plus a few random ticks, as in the game. */
    @Override
    public void setFireworkMeta(FireworkMeta meta) {
        item().setItemMeta(meta);
        getHandle().item = CraftItemStack.asNMSCopy(item());
        getHandle().expectedLifespan = 10 * (1 + meta.getPower()) + entity.getRandom().nextInt(6)
                + entity.getRandom().nextInt(7);
    }

    @Override
    public void detonate() {
        getHandle().detonate();
    }

    /** Stand-in: the burst as printed in the records, e.g. " [BALL_LARGE, STAR]". */
    String describeEffects() {
        FireworkMeta meta = getFireworkMeta();
        if (meta == null || !meta.hasEffects()) {
            return "";
        }
        StringBuilder text = new StringBuilder(" [");
        for (FireworkEffect effect : meta.getEffects()) {
            text.append(text.length() > 2 ? ", " : "").append(effect.getType());
        }
        return text.append("]").toString();
    }
}

/*
 * Mutable contact record built by the projectiles: the point comes through the constructor, and
 * block or entity is set only for that kind of hit, leaving the other null.
 */
package ixririo.plugins.objects.objects;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;

@ToString
public class HitResult {

    @Getter @Setter private Vector location;
    @Getter @Setter private Block block;
    @Getter @Setter private Entity entity;

    public HitResult(Vector location) {
        this.location = location;
    }

}

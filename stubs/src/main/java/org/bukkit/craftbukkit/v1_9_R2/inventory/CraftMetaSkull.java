// Part of the stand-in server: the meta of a head item (its owner profile).
package org.bukkit.craftbukkit.v1_9_R2.inventory;

import java.util.Map;
import java.util.UUID;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.minecraft.server.v1_9_R2.NBTTagCompound;
import net.minecraft.server.v1_9_R2.NBTTagList;

/**
 * A head's owner. The profile is kept in the private field {@code profile}, which plug-ins set by
 * reflection to give a head a skin texture (a "textures" property).
 */
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private GameProfile profile;

    public String getOwner() {
        return profile == null ? null : profile.getName();
    }

    public boolean hasOwner() {
        return profile != null && profile.getName() != null;
    }

    @Override
    public boolean setOwner(String owner) {
        // Here a name of any length is taken and true is always returned; CraftBukkit returns
        // false and keeps the old owner when the name is longer than 16 characters.
        profile = owner == null || owner.isEmpty() ? null : new GameProfile(null, owner);
        return true;
    }

    /** Stand-in: the "textures" value of the profile, or null. */
    public String getTexture() {
        if (profile == null) {
            return null;
        }
        for (Property property : profile.getProperties().get("textures")) {
            return property.getValue();
        }
        return null;
    }

    @Override
    protected void writeTo(NBTTagCompound tag) {
        if (profile == null) {
            return;
        }
        NBTTagCompound owner = new NBTTagCompound();
        if (profile.getId() != null) {
            owner.setString("Id", profile.getId().toString());
        }
        if (profile.getName() != null) {
            owner.setString("Name", profile.getName());
        }
        if (!profile.getProperties().isEmpty()) {
            NBTTagCompound properties = new NBTTagCompound();
            for (String key : profile.getProperties().keySet()) {
                NBTTagList list = new NBTTagList();
                for (Property property : profile.getProperties().get(key)) {
                    NBTTagCompound one = new NBTTagCompound();
                    one.setString("Value", property.getValue());
                    if (property.hasSignature()) {
                        one.setString("Signature", property.getSignature());
                    }
                    list.add(one);
                }
                properties.set(key, list);
            }
            owner.set("Properties", properties);
        }
        tag.set("SkullOwner", owner);
    }

    @Override
    protected void readFrom(NBTTagCompound tag) {
        if (!tag.hasKey("SkullOwner")) {
            return;
        }
        NBTTagCompound owner = tag.getCompound("SkullOwner");
        tag.remove("SkullOwner");
        UUID id = owner.hasKey("Id") ? UUID.fromString(owner.getString("Id")) : null;
        String name = owner.hasKey("Name") ? owner.getString("Name") : null;
        if (id == null && name == null) {
            return;
        }
        profile = new GameProfile(id, name);
        NBTTagCompound properties = owner.getCompound("Properties");
        for (String key : properties.keySet()) {
            NBTTagList list = properties.getList(key, 10);
            for (int i = 0; i < list.size(); i++) {
                NBTTagCompound one = list.get(i);
                profile.getProperties().put(key, one.hasKey("Signature")
                        ? new Property(key, one.getString("Value"), one.getString("Signature"))
                        : new Property(key, one.getString("Value")));
            }
        }
    }

    @Override
    public CraftMetaSkull clone() {
        CraftMetaSkull copy = (CraftMetaSkull) super.clone();
        if (profile != null) {
            copy.profile = new GameProfile(profile.getId(), profile.getName());
            for (Map.Entry<String, Property> e : profile.getProperties().entries()) {
                copy.profile.getProperties().put(e.getKey(), e.getValue());
            }
        }
        return copy;
    }
}

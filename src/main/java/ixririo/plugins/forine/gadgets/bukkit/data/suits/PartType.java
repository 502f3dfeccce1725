/*
 * Names the four armour slots a suit part can fill.
 */
package ixririo.plugins.forine.gadgets.bukkit.data.suits;

public enum PartType {

	HELMET, CHESTPLATE, LEGGINGS, BOOTS

}

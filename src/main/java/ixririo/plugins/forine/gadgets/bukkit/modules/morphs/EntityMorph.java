package ixririo.plugins.forine.gadgets.bukkit.modules.morphs;

/**
 * Обертка для сущности-образа.
 */
public interface EntityMorph {

    /**
     * Removes the wrapped morph entity; implementations define what else is undone.
     */
    void remove();

}

/** Stand-in for NMS v1_9_R2: a mob with goals, navigation and move/look controllers. */
package net.minecraft.server.v1_9_R2;

import java.util.EnumMap;
import java.util.Map;

public abstract class EntityInsentient extends EntityLiving {

    /** How far a leashed mob may be from its holder before it is pulled back. */
    private static final double LEASH_LENGTH = 6.0;

    public PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();
    protected ControllerMove moveController;
    protected ControllerLook lookController;
    protected NavigationAbstract navigation;
    /** Blocks per tick at navigation speed 1.0. */
    public double movementSpeed = 0.25;
    private final Map<PathType, Float> pathCosts = new EnumMap<>(PathType.class);
    private Entity leashHolder;

    public EntityInsentient(World world) {
        super(world);
        moveController = new ControllerMove(this);
        lookController = new ControllerLook(this);
        navigation = new Navigation(this, world);
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }

    public ControllerMove getControllerMove() {
        return moveController;
    }

    public ControllerLook getControllerLook() {
        return lookController;
    }

    /** Largest pitch change per tick when looking. */
    public int N() {
        return 40;
    }

    public float a(PathType type) {
        Float cost = pathCosts.get(type);
        return cost != null ? cost : type.defaultCost;
    }

    public void a(PathType type, float cost) {
        pathCosts.put(type, cost);
    }

    public boolean isLeashed() {
        return leashHolder != null;
    }

    public void setLeashHolder(Entity holder, boolean sendPacket) {
        leashHolder = holder;
    }

    public void setGoalTarget(EntityLiving target) {
    }

    /** One tick: motion, leash, target and goal selectors, then (unless riding) navigation and the controllers. */
    @Override
    public void m() {
        super.m();
        if (dead) return;
        if (leashHolder != null) {
            if (leashHolder.dead) leashHolder = null;
            else pullToLeash();
        }
        targetSelector.a();
        goalSelector.a();
        if (vehicle != null) return;
        navigation.l();
        moveController.c();
        lookController.a();
    }

    private void pullToLeash() {
        double dist = Math.sqrt(h(leashHolder));
        if (dist <= LEASH_LENGTH) return;
        double f = LEASH_LENGTH / dist;
        setPosition(leashHolder.locX + (locX - leashHolder.locX) * f, leashHolder.locY + (locY - leashHolder.locY) * f,
                leashHolder.locZ + (locZ - leashHolder.locZ) * f);
        motX = motY = motZ = 0;
    }
}

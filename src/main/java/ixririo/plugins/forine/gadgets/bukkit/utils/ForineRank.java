/*
 * Lists ranks from lowest to highest and maps each one to a permission string. byPermission()
 * resolves a string to a rank, and the compare() overloads order ranks by declaration position,
 * with null counting lowest.
 */
package ixririo.plugins.forine.gadgets.bukkit.utils;

public enum ForineRank {

    VIP("VIP"),
    PREMIUM("Премиум"),
    LORD("Лорд"),
    SPONSOR("Спонсор"),
    LEGEND("Легенда"),
    TITAN("Титан");

    public final String perm;
    public final String name;

    ForineRank(String name) {
        // The permission is built from the constant name, not the display name, so PREMIUM gives
        // forine.premium.
        this.perm = "forine." + name().toLowerCase();
        this.name = name;
    }

    public static ForineRank byPermission(String perm) {
        // A null permission means no rank, while an unknown non-null permission throws.
        if (perm == null)
            return null;

        for (ForineRank rank : values())
            if (rank.perm.equals(perm))
                return rank;

        throw new IllegalArgumentException("No forine rank with perm " + perm);
    }

    public static int compare(String permA, String permB) {
        // A null permission on either side counts as lowest. An unknown permission makes this
        // throw before any comparison.
        return compare(ForineRank.byPermission(permA), ForineRank.byPermission(permB));
    }

    /**
     * A null rank counts as lower than any rank, and two null ranks are equal.
     */
    public static int compare(ForineRank rankA, ForineRank rankB) {
        // Non-null ranks compare by ordinal, so VIP is lowest and TITAN highest, and compare(VIP,
        // TITAN) is negative.
        if (rankA == null)
            return rankB == null ? 0 : -1;
        else if (rankB == null)
            return 1;
        else
            return Integer.compare(rankA.ordinal(), rankB.ordinal());
    }

}

// Stand-in for the Bukkit 1.9 API: an immutable firework explosion description.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One firework explosion: shape, colours, fade colours, flicker and trail. Made with {@link #builder()}. */
public final class FireworkEffect {

    /** The explosion shape. */
    public enum Type {
        BALL,
        BALL_LARGE,
        STAR,
        BURST,
        CREEPER
    }

    /** Builds a {@link FireworkEffect}; at least one colour is required. */
    public static final class Builder {
        private boolean flicker = false;
        private boolean trail = false;
        private final List<Color> colors = new ArrayList<Color>();
        private final List<Color> fadeColors = new ArrayList<Color>();
        private Type type = Type.BALL;

        Builder() {
        }

        public Builder with(Type type) {
            if (type == null) {
                throw new IllegalArgumentException("Cannot have null type");
            }
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withColor(Color color) {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            colors.add(color);
            return this;
        }

        public Builder withColor(Color... colors) {
            if (colors == null) {
                throw new IllegalArgumentException("Cannot have null colors");
            }
            for (Color color : colors) {
                withColor(color);
            }
            return this;
        }

        /** Adds every colour of an iterable of {@link Color}s. */
        public Builder withColor(Iterable<?> colors) {
            if (colors == null) {
                throw new IllegalArgumentException("Cannot have null colors");
            }
            for (Object color : colors) {
                if (!(color instanceof Color)) {
                    throw new IllegalArgumentException(color + " is not a Color in " + colors);
                }
                withColor((Color) color);
            }
            return this;
        }

        /**
         * Bukkit's Builder also takes fade colours as varargs; this stub has only the single and
         * Iterable forms.
         */
        public Builder withFade(Color color) {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            fadeColors.add(color);
            return this;
        }

        /** Adds every fade colour of an iterable of {@link Color}s. */
        public Builder withFade(Iterable<?> colors) {
            if (colors == null) {
                throw new IllegalArgumentException("Cannot have null colors");
            }
            for (Object color : colors) {
                if (!(color instanceof Color)) {
                    throw new IllegalArgumentException(color + " is not a Color in " + colors);
                }
                withFade((Color) color);
            }
            return this;
        }

        /** The effect; throws IllegalStateException when no colour was given. */
        public FireworkEffect build() {
            if (colors.isEmpty()) {
                throw new IllegalStateException("Must have at least one color");
            }
            return new FireworkEffect(flicker, trail, colors, fadeColors, type);
        }
    }

    /**
     * Bukkit's FireworkEffect is ConfigurationSerializable with serialize and deserialize, which
     * this stub does not have.
     */
    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        this.flicker = flicker;
        this.trail = trail;
        this.colors = Collections.unmodifiableList(new ArrayList<Color>(colors));
        this.fadeColors = Collections.unmodifiableList(new ArrayList<Color>(fadeColors));
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean hasFlicker() {
        return flicker;
    }

    public boolean hasTrail() {
        return trail;
    }

    /** The colours (unmodifiable). */
    public List<Color> getColors() {
        return colors;
    }

    /** The fade colours (unmodifiable). */
    public List<Color> getFadeColors() {
        return fadeColors;
    }

    public Type getType() {
        return type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FireworkEffect)) {
            return false;
        }
        FireworkEffect that = (FireworkEffect) obj;
        return flicker == that.flicker && trail == that.trail && type == that.type
                && colors.equals(that.colors) && fadeColors.equals(that.fadeColors);
    }

    @Override
    public int hashCode() {
        int hash = 1;
        hash = hash * 31 + (flicker ? 1231 : 1237);
        hash = hash * 31 + (trail ? 1231 : 1237);
        hash = hash * 31 + type.hashCode();
        hash = hash * 31 + colors.hashCode();
        hash = hash * 31 + fadeColors.hashCode();
        return hash;
    }

    @Override
    public String toString() {
        // Bukkit prints the serialized map here, so this text differs from what a real server
        // shows.
        return "FireworkEffect{type=" + type + ", colors=" + colors + ", fadeColors=" + fadeColors
                + ", flicker=" + flicker + ", trail=" + trail + "}";
    }
}

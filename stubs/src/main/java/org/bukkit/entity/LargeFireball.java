/** Stand-in for the Bukkit 1.9 API: only the members the plug-in (or the stand-in server) calls. */
package org.bukkit.entity;

/** A large fireball, as a ghast throws (what spawning a Fireball gives). */
public interface LargeFireball extends Fireball {
}

/*
 * Lets a player place a temporary jukebox at their feet that plays a record to every player within
 * 25 blocks. Three static maps share the state: BLOCKS maps the owner to the block, MUSIC maps the
 * block to its record, and HEARING_PLAYERS maps the block to players who currently hear it; place
 * fills all three and removePlayer empties them. Two repeating tasks from the static initializer
 * spawn note particles around each jukebox every tick and, every 5 ticks, start or stop the record
 * for players entering or leaving range. A delayed task removes the jukebox after a per-record
 * duration.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.music;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;

import ixririo.plugins.commons.Rand;
import ixririo.plugins.commons.Sched;
import ixririo.plugins.commons.particles.ParticleEffect;
import ixririo.plugins.forine.gadgets.bukkit.ForineGadgets;

public class MusicManager {

    /**
     * One jukebox per player; place removes the previous one before adding a new entry.
     */
    private static final Map<Player, Block> BLOCKS = new HashMap<>();
    private static final Map<Block, RecordType> MUSIC = new HashMap<>();
    /**
     * Tracking who already hears a block means the record effect is sent once on entering range
     * and stopped once on leaving, not every 5 ticks.
     */
    private static final Map<Block, Set<Player>> HEARING_PLAYERS = new HashMap<>();

    static {
        // The tasks are scheduled only if the plugin is enabled when this class is first loaded.
        if (ForineGadgets.getInstance().isEnabled()) {
            Sched.repeat(() -> {
                for (Block b : BLOCKS.values()) {
                    // The random point is taken around the block's centre, which is the corner
                    // location shifted by 0.5 on each axis.
                    Location loc = Rand.inCuboid(b.getLocation().add(0.5, 0.5, 0.5), 1.5, 1.5, 1.5);

                    // nextInt(24) picks one of 24 note colours, 0 to 23.
                    ParticleEffect.NOTE.display(new ParticleEffect.NoteColor(Rand.om.nextInt(24)), loc, 270);
                }
            }, 1);

            Sched.repeat(() -> {
                // Для каждого музыкального блока
                for (Block block : HEARING_PLAYERS.keySet()) {
                    Location location = block.getLocation();
                    Set<Player> hearing = HEARING_PLAYERS.get(block);

                    // Creates an empty set if the block has none, so the loops below always have
                    // one to work with.
                    if (hearing == null) {
                        HEARING_PLAYERS.put(block, hearing = new HashSet<>());
                    }

                    // Для каждого игрока
                    Iterator<Player> iterator = hearing.iterator();
                    while (iterator.hasNext()) {
                        Player player = iterator.next();
                        // Если игрок находится дальше 25 блоков от диджукбокса, то он его более не слышит
                        // A player in another world is out of range too.
                        if (player.getWorld() != location.getWorld() || player.getLocation().distanceSquared(location) > 625) {
                            // Removing through the iterator is what allows removal while looping
                            // over the set.
                            iterator.remove();
                            // Record id 0 stops the record playing at that location for this
                            // player.
                            playEffect(player, location, 0); // отключаем музыку
                        }
                    }

                    for (Player player : Bukkit.getOnlinePlayers()) {
                        // Если игрок не имеет этого блока в списке
                        // и находится в радиусе 25 блоков от него,
                        // то начинаем играть музыку
                        if (!hearing.contains(player) && player.getWorld() == location.getWorld()
                                && player.getLocation().distanceSquared(location) <= 625) {
                            hearing.add(player);
                            // MUSIC has an entry for this block because place and removePlayer
                            // fill and clear both maps together.
                            playEffect(player, location, MUSIC.get(block).id);
                        }
                    }
                }
            }, 5);
        }
    }

    private static void playEffect(Player player, Location location, int recordId) {
        player.playEffect(location, Effect.RECORD_PLAY, recordId);
    }

    public static void clearBlocks() {
        // Sets every placed jukebox to air (id 0) with physics off; the maps themselves are left
        // unchanged.
        BLOCKS.values().forEach(b -> b.setTypeIdAndData(0, (byte) 0, false));
    }

    public static RecordType getPlaying(Player player) {
        // Returns null when the player has no jukebox, since the inner lookup then yields null.
        return MUSIC.get(BLOCKS.get(player));
    }

    public static void place(Player player, RecordType type) {
        // The older jukebox is removed even if the checks below reject this placement.
        removePlayer(player);

        if (!player.isOnGround()) {
            player.sendMessage("§cСпуститесь на землю");
        } else {
            Block block = player.getLocation().getBlock();

            // The spot must be empty air standing on a solid block.
            if (block.getType() != Material.AIR || !block.getRelative(BlockFace.DOWN).getType().isSolid()) {
                player.sendMessage("§cЗдесь нельзя поставить проигрыватель");
            } else {
                Location location = block.getLocation();

                for (Block b : BLOCKS.values()) {
                    // 2500 is 50 squared: jukeboxes stay at least 50 blocks apart, so two 25-block
                    // hearing zones do not overlap. One in another world is never near.
                    if (b.getWorld() == block.getWorld() && b.getLocation().distanceSquared(location) < 2500) {
                        player.sendMessage("§cРядом уже стоит музыкальный проигрыватель. Надо отойти подальше.");
                        return;
                    }
                }

                // The false flag turns off physics so neighbouring blocks are not updated.
                block.setTypeIdAndData(Material.JUKEBOX.getId(), (byte) 0, false);

                BLOCKS.put(player, block);
                MUSIC.put(block, type);
                // Starts with nobody hearing; the 5-tick task adds nearby players on its next run.
                HEARING_PLAYERS.put(block, new HashSet<>());

                int delay;

                // Delays are in ticks; RECORD_3's 7000 ticks is 350 seconds at 20 ticks per
                // second.
                switch (type) {
                    case RECORD_1: {
                        delay = 3600;
                        break;
                    }
                    case RECORD_2: {
                        delay = 3760;
                        break;
                    }
                    case RECORD_3: {
                        delay = 7000;
                        break;
                    }
                    case RECORD_4: {
                        delay = 3760;
                        break;
                    }
                    case RECORD_5: {
                        delay = 3580;
                        break;
                    }
                    case RECORD_6: {
                        delay = 4000;
                        break;
                    }
                    case RECORD_7: {
                        delay = 2000;
                        break;
                    }
                    case RECORD_8: {
                        delay = 3100;
                        break;
                    }
                    case RECORD_9: {
                        delay = 3860;
                        break;
                    }
                    case RECORD_10: {
                        delay = 5100;
                        break;
                    }
                    case RECORD_11: {
                        delay = 1300;
                        break;
                    }
                    case RECORD_12: {
                        delay = 4800;
                        break;
                    }
                    default: {
                        return;
                    }
                }

                // Only the jukebox placed here is removed, not a newer one of the same player.
                Sched.delay(() -> {
                    if (BLOCKS.get(player) == block) removePlayer(player);
                }, delay);
            }
        }
    }

    public static void removePlayer(Player player) {
        Block block = BLOCKS.remove(player);

        if (block != null) {
            MUSIC.remove(block);
            // Every listener gets a stop effect so the record does not keep playing once the
            // jukebox is gone.
            Set<Player> hearing = HEARING_PLAYERS.remove(block);
            if (hearing != null) {
                for (Player p : hearing) {
                    playEffect(p, block.getLocation(), 0);
                }
            }

            // The block is turned back to air 20 ticks (one second) later, while the maps are
            // cleared at once.
            Sched.delay(() -> block.setTypeIdAndData(0, (byte) 0, false), 20);
        }
    }

}

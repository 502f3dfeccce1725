/*
 * Drives a shared six-stage animation cycle for two animated hats. Each run() call advances a tick
 * counter and moves through the stages. Only when the stage changes does it walk every online
 * player and replace the helmet of those whose selected hat is one of the two animated types. The
 * stage and tick counters are shared by all players, so every wearer sees the same frame at the
 * same moment, and nothing animates unless a caller runs the instance repeatedly.
 */
package ixririo.plugins.forine.gadgets.bukkit.modules.armory.hats;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.PlayerInventory;

import ixririo.plugins.forine.gadgets.bukkit.data.GadgetsDatabase;
import ixririo.plugins.forine.gadgets.bukkit.data.PlayerGadgets;

public class AnimatedHatTask implements Runnable {

	private static final String PREFIX = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUv";

	/**
	 * Frames are grouped per hat: the TEXTURE_1_* set belongs to HAT_91 and the TEXTURE_2_* set to
	 * HAT_92, and process plays them in the order 1, 1, 2, 3, 2, 1 across stages 0 to 5.
	 */
	public static final String TEXTURE_1_1 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZmNlOWFhMWE1ZWNhYTFjYzE0NjM5YjU2NTczODVjMTY4MWM5ZThjNWRjMjFjOGE4YmFkMThiMzkwMWI4In19fQ==";
	private static final String TEXTURE_1_2 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvM2JhZDYzZGI4YzdiZWVhYTg4NTNmODc5ZTM5Zjc2NzAzODQ1OTQ3MDhjYTFkZTFjMWI5MTc4Mjg2Y2M5NDBkYyJ9fX0=";
	private static final String TEXTURE_1_3 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZWVhODQwYjZhYTc5Njc4OTk5NGRlYTk2ZDkyMTgwMzQzMjkyZTkxNmI2MWM3ZjczNWIxMjdmY2NhZjgxNTYifX19";

	public static final String TEXTURE_2_1 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYjc5NzljOGMxNGY1ZDllYzI5OTdlYzhjNDZkYWRmNmY0ODlkMzI2MDQ4ZDFjODVlMTk0OWNjZGEyMGNiMWIxMyJ9fX0=";
	private static final String TEXTURE_2_2 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvYzE4MjQ1NGY3Y2U3MTlmYTY5YzM4YTZiZTZjNDMyMmI3ODY1Yzc5NGM0NDk2OTkwMWZjMzRiNTM1ZDliNjNkMCJ9fX0=";
	private static final String TEXTURE_2_3 = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMWRlYTgwNTc0YmQzMjcxN2I3OGU1NTNhZjQ1NzhmM2JlMmJlMGU0YWZkMTI5NWI5YTFjMTFiZTFhNzFkM2JkIn19fQ==";

	/**
	 * Current frame, from 0 to 5; ticks counts run() calls since the last stage change.
	 */
	private int stage;
	private int ticks;

	@Override
	public void run() {
		// Because the increment comes before the checks, stage 0 advances on the 100th call after
		// a reset, and one full cycle takes 100 + 5 × 2 = 110 calls.
		this.ticks++;

		int oldStage = this.stage;

		// Stage 0 lasts 100 ticks, stages 1-5 are short animation frames of 2 ticks each
		switch (this.stage) {
			case 0:
				if (this.ticks >= 100) {
					this.ticks = 0;
					this.stage++;
				}

				break;
			case 1:
			case 2:
			case 3:
			case 4:
				if (this.ticks >= 2) {
					this.ticks = 0;
					this.stage++;
				}

				break;
			case 5:
				if (this.ticks >= 2) {
					this.ticks = 0;
					this.stage = 0;
				}
		}

		// Players are only touched on a stage change, which gives six helmet updates per cycle
		// instead of one per call.
		if (oldStage != this.stage) {
			Bukkit.getOnlinePlayers().forEach(this::process);
		}
	}

	private void process(Player player) {
		PlayerGadgets gadgets = GadgetsDatabase.getGadgets(player.getUniqueId(), player.getName());
		if (gadgets == null) {
			return;
		}

		HatType hat = gadgets.getHat();

		PlayerInventory inv = player.getInventory();

		// Hats other than the two animated types fail both checks, and their helmet is left as it
		// is.
		if (hat == HatType.HAT_91) {
			switch (this.stage) {
				case 0:
					inv.setHelmet(hat.getItem(TEXTURE_1_1));
					break;
				// Stage 1 repeats the stage 0 frame, so the visible change starts at stage 2.
				case 1:
					inv.setHelmet(hat.getItem(TEXTURE_1_1));
					break;
				case 2:
					inv.setHelmet(hat.getItem(TEXTURE_1_2));
					break;
				case 3:
					inv.setHelmet(hat.getItem(TEXTURE_1_3));
					break;
				case 4:
					inv.setHelmet(hat.getItem(TEXTURE_1_2));
					break;
				case 5:
					inv.setHelmet(hat.getItem(TEXTURE_1_1));
					break;
			}
		}

		if (hat == HatType.HAT_92) {
			switch (this.stage) {
				case 0:
					inv.setHelmet(hat.getItem(TEXTURE_2_1));
					break;
				case 1:
					inv.setHelmet(hat.getItem(TEXTURE_2_1));
					break;
				case 2:
					inv.setHelmet(hat.getItem(TEXTURE_2_2));
					break;
				case 3:
					inv.setHelmet(hat.getItem(TEXTURE_2_3));
					break;
				case 4:
					inv.setHelmet(hat.getItem(TEXTURE_2_2));
					break;
				case 5:
					inv.setHelmet(hat.getItem(TEXTURE_2_1));
					break;
			}
		}
	}

}

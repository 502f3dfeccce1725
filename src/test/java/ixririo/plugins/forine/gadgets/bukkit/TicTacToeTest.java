package ixririo.plugins.forine.gadgets.bukkit;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The tictactoe gadget: invite, /tictactoe accept|decline, the 3×3 game and each way it ends. */
class TicTacToeTest {

	private static final TestServer S = TestServer.get();

	/** Fresh players a (tictactoe owned and selected in the database before joining) and b, online. */
	private static String[] pair() {
		String a = TestServer.name("Ta"), b = TestServer.name("Tb");
		S.run("join " + a, "quit " + a, "wait");
		TestServer.sql("UPDATE `gadgets` SET `gadget`='tictactoe', `gadgets`='{tictactoe=0}' WHERE `name`=?", a);
		S.run("join " + a, "join " + b);
		return new String[] {a, b};
	}

	/** A pair in a game: a invited b, b accepted. */
	private static String[] game() {
		String[] p = pair();
		S.run("activate " + p[0] + " " + p[1], "cmd " + p[1] + " tictactoe accept " + p[0]);
		return p;
	}

	/** Clicks the slots, a and b in turn, and returns the output. */
	private static String moves(String[] p, int... slots) {
		String out = "";
		for (int i = 0; i < slots.length; i++)
			out += S.run("click " + p[i % 2] + " " + slots[i]);
		return out;
	}

	/** The game's ending line to each side. */
	private static void ended(String out, String[] p, String toA, String toB) {
		assertTrue(out.contains("[" + p[0] + "] §7[X/O] " + toA), out);
		assertTrue(out.contains("[" + p[1] + "] §7[X/O] " + toB), out);
	}

	@Test
	void inviteAcceptAndWin() {
		String[] p = pair();
		String a = p[0], b = p[1];
		assertTrue(S.run("activate " + a + " " + b).contains("[" + b + "]        §a[ПРИНЯТЬ]{/tictactoe accept " + a
				+ "}       §c[ОТКЛОНИТЬ]{/tictactoe decline " + a + "}"));
		assertTrue(S.run("cmd " + b + " tictactoe accept " + a).contains("§aИгрок " + b + " принял приглашение"));
		assertTrue(S.run("menu " + b).contains("\"Крестики-нолики с " + a + "\""));
		S.run("click " + b + " 5"); // not b's turn: ignored
		// X down the left column (slots 3, 12, 21), O in the middle one
		ended(moves(p, 3, 4, 12, 13, 21), p, "§aВы выиграли!", "§cВыиграл ваш соперник " + a);
		assertTrue(S.run("tick", "effects " + a).contains("firework launched"));
		assertTrue(S.run("menu " + a, "menu " + b).matches("(?s).*none open.*none open.*"));
	}

	@Test
	void anInviteFromAPlayerNowInAGameCannotBeAccepted() {
		String[] p = pair(), q = pair();
		S.run("activate " + q[0] + " " + q[1], "activate " + p[0] + " " + q[0], "cmd " + q[0] + " tictactoe accept " + p[0]);
		String out = S.run("cmd " + q[1] + " tictactoe accept " + q[0], "menu " + q[0], "menu " + q[1]);
		assertTrue(out.contains("[" + q[1] + "] §7[X/O] §cЭтот игрок сейчас сам играет"), out);
		assertTrue(out.contains("\"Крестики-нолики с " + p[0] + "\"") && out.contains("[" + q[1] + " menu] none open"), out);
	}

	@Test
	void fullFieldWithoutALineIsADraw() {
		String[] p = game();
		S.run("click " + p[0] + " 3", "click " + p[1] + " 3"); // b on a's cell: ignored, still b's turn
		// X O X / X O O / O X X
		ended(moves(new String[] {p[1], p[0]}, 4, 5, 13, 12, 14, 22, 21, 23), p, "§eНичья!", "§eНичья!");
	}

	@Test
	void declineQuitCloseAndTimeoutTellEachSide() {
		String[] p = pair();
		String out = S.run("activate " + p[0] + " " + p[1], "cmd " + p[1] + " tictactoe decline " + p[0],
				"cmd " + p[1] + " tictactoe accept " + p[0]);
		ended(out, p, "§aИгрок " + p[1] + " отклонил приглашение поиграть", "§cЭтот игрок вас не приглашал");

		p = game();
		ended(S.run("quit " + p[0]), p, "§cВы вышли из игры!", "§cВаш соперник " + p[0] + " вышел из хаба");

		p = game();
		out = S.run("close " + p[1], "menu " + p[0]);
		ended(out, p, "§cВаш соперник " + p[1] + " закрыл окно игры", "§cВы вышли из игры!");
		assertTrue(out.contains("[" + p[0] + " menu] none open"));

		p = game();
		assertFalse(S.run("tick 299").contains("§7[X/O]"));
		ended(S.run("tick"), p, "§cВы слишком долго думали!", "§cВаш соперник " + p[0] + " слшком долго думал");
	}

}

/*
 * Checks that Utils.numeralInCase puts the number before one of three word forms, chosen by
 * Russian plural rules.
 */
package ixririo.plugins.commons;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UtilsTest {

	private static String sec(long n) {
		return Utils.numeralInCase(n, "секунду", "секунды", "секунд");
	}

	@Test
	void numeralInCaseUsesRussianPlurals() {
		assertEquals("1 секунду", sec(1));
		assertEquals("2 секунды", sec(2));
		assertEquals("5 секунд", sec(5));
		// 11 to 14 take the third form even though they end in 1 to 4, while 21 and 22 go back to
		// the first and second.
		assertEquals("11 секунд", sec(11));
		assertEquals("12 секунд", sec(12));
		assertEquals("14 секунд", sec(14));
		assertEquals("21 секунду", sec(21));
		assertEquals("22 секунды", sec(22));
		assertEquals("25 секунд", sec(25));
		assertEquals("111 секунд", sec(111));
	}

}

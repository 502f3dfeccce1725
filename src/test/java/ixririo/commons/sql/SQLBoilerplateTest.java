/*
 * Checks the SQLBoilerplate parsers that turn stored column text back into values. parseSet reads
 * a set's String.valueOf text through an element function, and parseMap reads a map's text through
 * a key and a value function. safeEnum turns a name into a constant or null. Each test builds the
 * text, runs one parser and compares the result, covering the empty forms and the errors the
 * element functions throw.
 */
package ixririo.commons.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The parsers read back what the database writes: String.valueOf of sets and maps, enums by name.
 */
class SQLBoilerplateTest {

	/**
	 * Three constants, so the inputs can mix real names with the unknown name PURPLE.
	 */
	enum Kind { RED, GREEN, BLUE }

	@Test
	void parseSetReadsCollectionText() {
		// The input is the HashSet's own toString, so the test holds whatever order the hash gives
		// the elements.
		Set<Kind> set = SQLBoilerplate.parseSet(String.valueOf(new HashSet<>(Arrays.asList(Kind.RED, Kind.BLUE))), Kind::valueOf);
		assertEquals(new HashSet<>(Arrays.asList(Kind.RED, Kind.BLUE)), set);

		// Mutable: callers add to it later.
		set.add(Kind.GREEN);
		assertEquals(3, set.size());

		// With String::valueOf as the element function, each element comes back trimmed and whole,
		// colons included.
		assertEquals(new HashSet<>(Arrays.asList("fox:HELMET", "null:BOOTS")),
				SQLBoilerplate.parseSet("[fox:HELMET, null:BOOTS]", String::valueOf));
	}

	@Test
	void parseSetEmptyForms() {
		// null, the empty string and "[]" must each give an empty set, and the add below checks
		// that each result can still take elements.
		for (String empty : new String[] {null, "", "[]"}) {
			Set<Kind> set = SQLBoilerplate.parseSet(empty, Kind::valueOf);
			assertTrue(set.isEmpty(), String.valueOf(empty));
			set.add(Kind.RED);
		}
	}

	@Test
	void parseSetPropagatesElementErrors() {
		// Kind.valueOf throws for PURPLE, and parseSet lets the exception out instead of dropping
		// that element.
		assertThrows(IllegalArgumentException.class, () -> SQLBoilerplate.parseSet("[RED, PURPLE]", Kind::valueOf));
	}

	@Test
	void parseMapReadsMapTextAndSeed() {
		Map<String, Long> expected = new HashMap<>();
		expected.put("tnt", 0L);
		// A 13-digit millisecond value, past the int range, so it must parse as a long.
		expected.put("paintball", 1500000000000L);

		assertEquals(expected, SQLBoilerplate.parseMap(String.valueOf(expected), String::valueOf, Long::parseLong));
		// The column seed ends with ", " before the brace.
		assertEquals(expected, SQLBoilerplate.parseMap("{tnt=0, paintball=1500000000000, }", String::valueOf, Long::parseLong));

		// The same three empty forms as for sets, each giving an empty map that still accepts a
		// put.
		for (String empty : new String[] {null, "", "{}"}) {
			Map<String, Long> map = SQLBoilerplate.parseMap(empty, String::valueOf, Long::parseLong);
			assertTrue(map.isEmpty(), String.valueOf(empty));
			map.put("x", 1L);
		}
	}

	@Test
	void parseMapPropagatesKeyErrors() {
		// Keys go through the key function too, so one unknown name fails the whole map.
		assertThrows(IllegalArgumentException.class, () -> SQLBoilerplate.parseMap("{RED=1, PURPLE=2}", Kind::valueOf, Long::parseLong));
	}

	@Test
	void safeEnum() {
		// For null, the text "null" and an unknown name, safeEnum returns null rather than
		// throwing.
		assertEquals(Kind.GREEN, SQLBoilerplate.safeEnum(Kind.class, "GREEN"));
		assertNull(SQLBoilerplate.safeEnum(Kind.class, null));
		assertNull(SQLBoilerplate.safeEnum(Kind.class, "null"));
		assertNull(SQLBoilerplate.safeEnum(Kind.class, "PURPLE"));
	}

}

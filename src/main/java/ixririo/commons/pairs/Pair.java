package ixririo.commons.pairs;

import lombok.Data;

/**
 * Two values together.
 */
@Data
public class Pair<A, B> {

	private final A a;
	private final B b;

}

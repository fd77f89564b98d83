/*
 * Samples Utils.getRandomValue 2000 times in each of its two forms and checks that both ends of
 * the inclusive range appear and nothing outside it does.
 */
package com.pellatra;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

public class UtilsTest {
	@Test
	public void getRandomValueReachesBothEndsAndNoFurther() {
		TreeSet<Integer> seen = new TreeSet<Integer>();
		TreeSet<Integer> seenFromZero = new TreeSet<Integer>();
		for (int i = 0; i < 2000; i++) {
			seen.add(Utils.getRandomValue(-1, 6));
			seenFromZero.add(Utils.getRandomValue(4));
		}
		// The sets are sorted, so a value never drawn or one outside the range changes the string.
		assertEquals("[-1, 0, 1, 2, 3, 4, 5, 6]", seen.toString());
		assertEquals("[0, 1, 2, 3, 4]", seenFromZero.toString());
	}
}

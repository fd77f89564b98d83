/*
 * Runs ScoreDb against Robolectric's in-memory SQLite: an empty table counts every score as high
 * and reads empty strings, and a name set after a new score stays on the newest row only.
 */
package com.pellatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreDbTest {
	@Test
	public void highScoreBeatsEveryStoredOneAndTheLatestRowIsRead() {
		ScoreDb db = new ScoreDb(RuntimeEnvironment.getApplication());
		db.CreateTable();
		assertTrue(db.isHighScore(0));
		assertEquals("", db.getLatestName());
		assertEquals("", db.getLatestScore());

		db.insertScore(120);
		db.insertNama("ann");
		db.insertScore(80);
		// The second insertScore adds a row with a null name, which reads back as an empty string
		// until insertNama fills it.
		assertEquals("", db.getLatestName());
		db.insertNama("bob");
		assertEquals("bob", db.getLatestName());
		assertEquals("80", db.getLatestScore());
		// A score equal to a stored one is not high, since the count uses >=; one more point is.
		assertFalse(db.isHighScore(120));
		assertTrue(db.isHighScore(121));
	}
}

/*
 * Checks util classes directly: ApplicationController's reserved screen codes, ObjectSet's order,
 * insertion, removal and growth, and ResourceBundle.Locale's parsing of a tag.
 */
package org.welmeno.inmotion.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;
import org.welmeno.inmotion.sea.GameController;

public class FrameworkTest {

	@Test
	public void reservedCodesAreRefusedAndUnknownCodesIgnored() {
		ApplicationController controller = new GameController();
		int[] reserved = { ApplicationController.PRESENTATION_SCREEN, ApplicationController.MAIN_MENU_SCREEN };
		for (int i = 0; i < reserved.length; i++) {
			try {
				// Each reserved code must be refused with IllegalArgumentException, whatever the
				// screen.
				controller.addScreen(reserved[i], null);
				fail("code " + reserved[i] + " taken");
			} catch (IllegalArgumentException expected) {
			}
		}
		// GAME_CANVAS was never added to this controller, so the change is ignored and no screen
		// is current.
		controller.changeScreen(GameController.GAME_CANVAS);
		assertEquals(ApplicationController.NO_SCREEN, controller.getCurrentScreen());
	}

	@Test
	public void objectSetInsertsRemovesAndGrows() {
		// Room for two, so the third item makes the set grow.
		ObjectSet set = new ObjectSet(2);
		GameItem[] items = new GameItem[3];
		for (int i = 0; i < items.length; i++) {
			items[i] = new GameItem(i, 0, null) {
				public void update() {
				}

				public void draw(Graphics g) {
				}
			};
		}
		set.add(items[0]);
		set.add(items[2]);
		// Inserting at 1 moves items[2] to index 2, leaving the items in order.
		set.add(1, items[1]);
		assertEquals(3, set.size());
		for (int i = 0; i < items.length; i++) {
			assertSame(items[i], set.getByIndex(i));
		}

		set.remove(0);
		assertSame(items[1], set.getByIndex(0));
		assertSame(items[2], set.getByIndex(1));
		// After removal the rest shift down one place, and an index past the end gives null.
		assertNull(set.getByIndex(2));
	}

	@Test
	public void localeParsesLanguageAndCountry() {
		// Language and country are the first two parts; the third, x, is part of neither.
		ResourceBundle.Locale locale = new ResourceBundle.Locale("pt-BR-x");
		assertEquals("pt", locale.getLanguage());
		assertEquals("BR", locale.getCountry());
		locale = new ResourceBundle.Locale("fr-CA");
		assertEquals("CA", locale.getCountry());
		locale = new ResourceBundle.Locale("de");
		assertEquals("en", locale.getLanguage());
	}
}

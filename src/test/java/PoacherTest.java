/*
 * Sets a slot's public fields by hand so the poacher stands at a chosen screen x in state 1, then
 * uses the keys to photograph or shoot it and waits on the fields that drawBody and animate
 * change. Both cases share one MIDlet, and NAME_ASCENDING keeps a_ first because b_ leaves the
 * game on the game-over screen.
 */
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Poachers on locations 1 and 2; the game-over case runs last, as it ends the game. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PoacherTest {
	private static BigGameSafari_N240_320 m;
	private static SafariCanvas c;

	private static void play(int level) throws Exception {
		m = Emu.play(level);
		c = m.gameCanvas;
	}

	/** A near poacher walking right, standing at screen x. */
	private static void place(HitTester p, int x) {
		p.depth = "near";
		p.facingRight = true;
		// Solves screenX() = posX + cameraX + offsetX for offsetX: with posX 30, cameraX 10 and x
		// 105 it sets 65, and from there the poacher walks one pixel a frame.
		p.offsetX = x - p.posX - c.cameraX;
		p.state = 1;
	}

	/** Shoots the poacher under the crosshair; it goes down, scores 100, then frees its slot. */
	private static void shoot(HitTester p) throws Exception {
		int poachers = c.poacherScore, total = c.totalScore;
		place(p, 105);
		Emu.hold(-5, 150);
		// State 3 and the 100 points come from drawBody's first live frame of a shot poacher;
		// shotHit stays set until DOWN_TIME frames pass and the slot is freed.
		Emu.waitFor("the poacher down", () -> p.state == 3);
		assertTrue(c.shotHit);
		assertEquals(poachers + 100, c.poacherScore);
		assertEquals(total + 100, c.totalScore);
		Emu.waitFor("the slot to free", () -> p.state == 0);
		assertFalse(c.shotHit);
		assertFalse(p.shot);
	}

	@Test
	public void a_photoOfPoacherBringsTipAndShotsScoreUntilSummary() throws Exception {
		play(1);
		Emu.display().keyPressed(-2);
		Emu.waitFor("the aim below the horizon", () -> c.cameraY >= 8);
		Emu.display().keyReleased(-2);
		// a poacher in the photo starts the tip and the elephant beside it scores nothing
		int photos = c.photoCount;
		m.groundAnimal2.mirrored = false;
		m.groundAnimal2.posX = 90 - c.cameraTargetX;
		place(m.poacher1, 95);
		Emu.press(-5);
		Emu.waitFor("the photo to end", () -> c.flashPhase == 0 && (Integer) Emu.get(c, "tipTimer") > 0);
		// A poacher in frame makes the photo count for nothing, even with the elephant beside it,
		// and opens the tip.
		assertEquals(photos, c.photoCount);
		Emu.waitFor("the tip to close", () -> (Integer) Emu.get(c, "tipTimer") == 0);
		Emu.press(48);
		shoot(m.poacher1);
		shoot(m.poacher3);
		Emu.set(c, "timeLeft", 1);
		Emu.waitScreen("levelchange");
		// Two shots at 100 points each.
		assertEquals(200, c.poacherScore);
	}

	@Test
	public void b_poacherLeftToAimEndsTheGame() throws Exception {
		play(2);
		final HitTester p = m.poacher5;
		// At x 20 the 35-pixel near box fits the screen, so each frame counts towards AIM_DELAY,
		// and after 100 such frames the poacher aims.
		place(p, 20);
		Emu.waitFor("the poacher to aim", () -> p.aiming);
		int cameraX = c.cameraX;
		Emu.press(48);
		Emu.display().keyPressed(-3);
		Emu.hold(-5, 100);
		Emu.display().keyReleased(-3);
		// The rifle key, left and fire are pressed while it aims, and the checks expect no zoom,
		// no photo mode and no pan.
		assertFalse((Boolean) Emu.get(c, "zoomed"));
		assertFalse((Boolean) Emu.get(c, "photoMode"));
		assertEquals(cameraX, c.cameraX);
		Emu.waitScreen("gameover");
		assertSame(m.menuCanvas, m.display.getCurrent());
		Emu.frames(2);
		// animate clears active only on the poacher that fired, yet the check also expects
		// poacher1 to be inactive.
		assertFalse(p.active || m.poacher1.active);
		Emu.press(-5);
		Emu.press(-5);
		Emu.waitFor("the farewell", () -> (Boolean) Emu.get(m.menuCanvas, "scoregone"));
		// After two selects and the farewell, the screen still reads gameover and levelType stays
		// 2.
		assertEquals("gameover", m.menuCanvas.screen);
		assertEquals(2, c.levelType);
	}
}

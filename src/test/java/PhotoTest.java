/*
 * Each case enters a location through Emu.play, sets a sprite's public fields so it sits in the
 * viewfinder, then presses select and reads the flash, the sprite's private photoScore and the
 * canvas's counters by reflection. All cases share one running MIDlet, so every play call
 * reassigns m and c, and each placement is made relative to the camera's current pan.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Photos of each sprite kind on every location, and the rifle on a protected animal. */
public class PhotoTest {
	private static BigGameSafari_N240_320 m;
	private static SafariCanvas c;

	private static void play(int level) throws Exception {
		m = Emu.play(level);
		c = m.gameCanvas;
	}

	/**
	 * Places the sprite, takes a photo and checks that photoCount and totalScore gain the same.
	 * Returns the sprite's own points during the photo and the gain.
	 */
	private static int[] photo(Object sprite, Runnable place) throws Exception {
		// The assert below expects photoCount and totalScore to grow by the same amount for each
		// photo.
		int photos = c.photoCount, total = c.totalScore;
		place.run();
		Emu.press(-5);
		Emu.waitFor("the photo", () -> c.flashPhase > 0);
		// photoScore is read while the flash is still up, before the wait for flashPhase 0.
		int own = (Integer) Emu.get(sprite, "photoScore");
		Emu.waitFor("the photo to end", () -> c.flashPhase == 0);
		assertEquals(c.photoCount - photos, c.totalScore - total);
		return new int[] {own, c.photoCount - photos};
	}

	/** Pans left until the first tree box covers the viewfinder. */
	private static void panToTree() throws Exception {
		Emu.display().keyPressed(-3);
		Emu.waitFor("the tree box", () -> c.cameraTargetX >= 82);
		Emu.display().keyReleased(-3);
	}

	private static void assertScored(int[] p) throws Exception {
		// The gain may be larger than the sprite's own points if other sprites share the frame,
		// and bestScore must then equal this photo's gain.
		assertTrue(p[0] > 0 && p[1] >= p[0]);
		assertEquals(p[1], Emu.get(c, "bestScore"));
	}

	@Test
	public void animalPhotosScoreOnLocations1To3AndTreesHideThem() throws Exception {
		play(1);
		final Elephant e = m.groundAnimal2;
		assertScored(photo(e, () -> {
			e.mirrored = false;
			// posX is set to 90 minus cameraTargetX, so posX plus the pan comes to 90 whichever
			// way the camera has moved.
			e.posX = 90 - c.cameraTargetX;
		}));
		play(2);
		final MovingAnimal deer = m.roamingAnimal1;
		assertScored(photo(deer, () -> {
			deer.mirrored = true;
			deer.walkOffset = 0;
			deer.posX = 96 - c.cameraTargetX;
		}));
		play(3);
		final MovingAnimal rhino = m.roamingAnimal3;
		Runnable frameRhino = () -> {
			rhino.walkOffset = 0;
			rhino.posX = 89 - c.cameraTargetX;
		};
		assertScored(photo(rhino, frameRhino));
		panToTree();
		// frameRhino runs again after the pan with the larger cameraTargetX, so the rhino stays at
		// the same spot in view and only the tree box differs; both the own points and the gain
		// must be 0.
		int[] p = photo(rhino, frameRhino);
		assertEquals(0, p[0]);
		assertEquals(0, p[1]);
	}

	@Test
	public void flamingosFlyAndScoreAndMasaiInPhotoBringsTip() throws Exception {
		play(4);
		// A spawnInterval of 1 is set before waiting for a Masai; that wait passes once any of the
		// five villagers has a nonzero state.
		Emu.set(c, "spawnInterval", 1);
		final FlemingSprite f = m.flamingo1;
		final int x = f.posX, y = f.posY;
		Emu.waitFor("the flamingo to fly", () -> f.posX != x && f.posY != y);
		Emu.waitFor("a Masai", () -> m.villager1.state + m.villager2.state + m.villager3.state + m.villager4.state + m.villager5.state > 0);
		Runnable frameFlamingo = () -> {
			f.mirrored = true;
			f.fromBelow = true;
			f.frame = 1;
			f.posX = 92 - c.cameraTargetX;
			f.posY = 148;
		};
		assertScored(photo(f, frameFlamingo));
		final MasaiSprite v = m.villager5;
		int[] p = photo(f, () -> {
			// villager5 is placed near, at screen x 100 with offsetX measured from cameraX, before
			// the flamingo; with a Masai in frame the flamingo scores nothing and the tip timer
			// starts.
			v.near = true;
			v.offsetX = 100 - c.cameraX;
			v.offsetY = 0;
			v.state = 1;
			frameFlamingo.run();
		});
		assertEquals(0, p[0]);
		assertEquals(0, p[1]);
		assertTrue((Integer) Emu.get(c, "tipTimer") > 0);
		Emu.waitFor("the tip to close", () -> (Integer) Emu.get(c, "tipTimer") == 0);
	}

	@Test
	public void rifleOnProtectedAnimalBringsWarningUnlessBehindTree() throws Exception {
		play(1);
		final Elephant e = m.groundAnimal1;
		int total = c.totalScore;
		// Key 48 is pressed before the elephant is placed, and holding select for 150 ms fires;
		// hitting a protected animal sets shot and the warning's messageTimer.
		Emu.press(48);
		e.posX = 70 - c.cameraTargetX;
		Emu.hold(-5, 150);
		Emu.waitFor("the warning", () -> (Integer) Emu.get(c, "messageTimer") > 0);
		assertTrue(e.shot);
		Emu.waitFor("the warning to close", () -> (Integer) Emu.get(c, "messageTimer") == 0);
		assertFalse(e.shot);
		panToTree();
		e.posX = 70 - c.cameraTargetX;
		Emu.hold(-5, 150);
		Emu.frames(3);
		// Behind the tree box nothing changes: no shot flag, no warning and the same total as
		// before the first shot.
		assertFalse(e.shot);
		assertEquals(0, Emu.get(c, "messageTimer"));
		assertEquals(total, c.totalScore);
		// the tree's box hit ends with that shot: the next one, clear of the trees, hits
		Emu.display().keyPressed(-4);
		// Panning right lowers cameraTargetX; at 40 or less the viewfinder is clear of the first
		// tree box.
		Emu.waitFor("clear of the tree box", () -> c.cameraTargetX <= 40);
		Emu.display().keyReleased(-4);
		e.posX = 70 - c.cameraTargetX;
		Emu.hold(-5, 150);
		Emu.waitFor("the warning", () -> (Integer) Emu.get(c, "messageTimer") > 0);
		assertTrue(e.shot);
	}
}

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;

/**
 * CompeteScreen sends the score to the scores server (the stand-in, reached as the
 * HTTP proxy), ScoreboardForm lists the best ten from it, and both tell when the server is down.
 * Nothing enters "wannacompete" or "HOF", so each test puts the menu there and presses the left soft key.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoreboardTest {
	static ScoresServer server;
	static BigGameSafari_N240_320 m;

	@BeforeClass
	public static void startServerAndGame() throws Exception {
		server = ScoresServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.port());
		m = Emu.toMenu();
	}

	@Test
	public void a_competeSubmitsTheScore() throws Exception {
		Form f = open("wannacompete");
		assertEquals(f, m.display.getCurrent());
		Emu.command(f, "Submit");
		assertEquals("Please enter your name.", ((Alert) m.display.getCurrent()).getString());
		Emu.waitCurrent(f);
		backToMenu(f);
		assertEquals("Your score was submitted.", submit("Bob", 300));
		assertEquals("Your score was submitted.", submit("Ann", 4200));
	}

	@Test
	public void b_scoreboardListsIt() throws Exception {
		Form f = open("HOF");
		assertEquals(f, m.display.getCurrent());
		Emu.waitFor("the list", () -> f.size() == 3);
		assertEquals("1. Ann - 4200\n", text(f, 1));
		assertEquals("2. Bob - 300\n", text(f, 2));
		backToMenu(f);
	}

	@Test
	public void c_serverDown() throws Exception {
		server.stop();
		assertEquals("Couldn't reach the server.", submit("Cy", 100));
		// A closed port refuses at once, before the emulator shows the form (setCurrent is deferred),
		// which then covers the alert; so here the server takes the request and goes down once the form shows.
		ServerSocket down = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + down.getLocalPort());
		Form f = open("HOF");
		Emu.waitCurrent(f);
		down.close();
		Emu.waitFor("the error alert", () -> m.display.getCurrent() instanceof Alert);
		assertEquals("Connection Error", ((Alert) m.display.getCurrent()).getTitle());
		Emu.waitFor("the form to say so", () -> f.size() == 1 && text(f, 0).startsWith("Press"));
		assertEquals("Press \"Back\" to go back to the Main Menu.", text(f, 0));
		backToMenu(f);
	}

	@Test
	public void d_scoresArrivingInPiecesAreReadWhole() throws Exception {
		ServerSocket slow = new ServerSocket(0);
		System.setProperty("http.proxyPort", "" + slow.getLocalPort());
		new Thread(() -> {
			try (Socket s = slow.accept()) {
				BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
				while (!in.readLine().isEmpty()) {}
				OutputStream out = s.getOutputStream();
				out.write("HTTP/1.0 200 OK\r\nContent-Length: 19\r\n\r\nAnn~~42".getBytes());
				out.flush();
				Thread.sleep(300);
				out.write("00~~Bob~~300".getBytes());
			} catch (Exception ex) {
			}
		}).start();
		Form f = open("HOF");
		Emu.waitFor("the list", () -> f.size() == 3);
		assertEquals("1. Ann - 4200\n", text(f, 1));
		assertEquals("2. Bob - 300\n", text(f, 2));
		backToMenu(f);
		slow.close();
	}

	/** Fills in and submits the compete form; returns its first line once it has answered. */
	private static String submit(String name, int score) throws Exception {
		Form f = open("wannacompete");
		m.gameCanvas.totalScore = score;
		((TextField) f.get(0)).setString(name);
		Emu.command(f, "Submit");
		Emu.waitFor("the answer", () -> f.size() == 1 && f.get(0) instanceof StringItem);
		String answer = text(f, 0);
		backToMenu(f);
		return answer.substring(0, answer.indexOf('\n'));
	}

	/** Puts the menu on "wannacompete" or "HOF" and presses the left soft key, which opens its form. */
	private static Form open(String screen) throws Exception {
		m.menuCanvas.screen = screen;
		Emu.press(-6);
		Emu.waitFor(screen + "'s form", () -> m.display.getCurrent() != m.menuCanvas);
		return screen == "HOF" ? m.scoreboardScreen : m.competeScreen;
	}

	private static String text(Form f, int i) {
		return ((StringItem) f.get(i)).getText();
	}

	private static void backToMenu(Form f) throws Exception {
		Emu.waitCurrent(f);
		Emu.command(f, "Back");
		Emu.waitCurrent(m.menuCanvas);
		assertEquals("menu", m.menuCanvas.screen);
	}
}

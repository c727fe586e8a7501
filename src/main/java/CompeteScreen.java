import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Takes a name of at most 8 characters and posts it with the total score to the scores server on its
 * own thread, then says whether the server took it. Back returns to the main menu.
 */
final class CompeteScreen
	extends Form
	implements Runnable, CommandListener {
	private BigGameSafari_N240_320 game;
	private TextField nameField;
	private Command submitCommand;
	private Command backCommand;
	private Alert alert;
	
	CompeteScreen(BigGameSafari_N240_320 game) {
		super("Submit Score");
		this.game = game;
		alert = new Alert("Submit Score");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nameField = new TextField("Enter your name", "", 8, 0);
		submitCommand = new Command("Submit", Command.OK, 1);
		backCommand = new Command("Back", Command.BACK, 2);
		append(nameField);
		addCommand(submitCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}
	
	public final void commandAction(Command c, Displayable d) {
		if(c == submitCommand) {
			if(nameField.getString().equals("")) {
				alert.setString("Please enter your name.");
				game.display.setCurrent(alert, this);
			} else {
				removeCommand(submitCommand);
				new Thread(this).start();
			}
		} else if(c == backCommand) {
			game.menuCanvas.screen = "menu";
			game.menuCanvas.menuIndex = 0;
			game.display.setCurrent(game.menuCanvas);
		}
	}
	
	/**
	 * POSTs "name=...&score=..." and reads the reply; only HTTP 200 counts as submitted. The
	 * connection and both streams are closed by a ConnectionCloser thread.
	 */
	public final void run() {
		ConnectionCloser closer = new ConnectionCloser();
		String result = "Your score was submitted.";
		try {
			byte[] body = ("name=" + encode(nameField.getString()) + "&score=" + game.gameCanvas.totalScore).getBytes();
			closer.connection = (HttpConnection)Connector.open("http://www.highscores.example/backend/submitscore.asp?game=BigGameSafari&series=M2");
			closer.connection.setRequestMethod(HttpConnection.POST);
			closer.connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			closer.output = closer.connection.openOutputStream();
			closer.output.write(body);
			int code = closer.connection.getResponseCode();
			closer.input = closer.connection.openInputStream();
			while(closer.input.read() != -1) {}
			if(code != HttpConnection.HTTP_OK) {
				throw new Exception();
			}
		} catch(Exception ex) {
			result = "Couldn't reach the server.";
			alert.setString(result);
			// After Back the menu stays up.
			if(isShown()) {
				game.display.setCurrent(alert, this);
			}
		}
		closer.start();
		
		while(size() > 0) {
			delete(size() - 1);
		}
		append(result + "\nPress \"Back\" to go back to the Main Menu.");
	}
	
	/**
	 * Percent-encodes every UTF-8 byte of s (CLDC has no URLEncoder).
	 */
	private static String encode(String s) throws Exception {
		byte[] b = s.getBytes("UTF-8");
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < b.length; i++) {
			sb.append('%').append(Integer.toHexString(0x100 | b[i] & 0xff).substring(1));
		}
		return sb.toString();
	}
}

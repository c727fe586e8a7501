/*
 * Fetches the top-score text over HTTP on a worker thread that the constructor starts, parses it
 * into name and score pairs, and lists them on this form. commandAction returns to the menu and
 * sets backCommand to null. run reads that as the sign the user has left, so a download that then
 * finishes or fails changes nothing on screen. On failure run shows the error alert, clears the
 * form and swaps Cancel for Back.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

final class ScoreboardForm 
	extends Form
	implements Runnable, CommandListener {
	private BigGameSafari_N240_320 game;
	private Command cancelCommand;
	private Command backCommand;
	private String[][] scores;
	
	private Alert errorAlert;
	
	private Thread worker;
	private HttpConnection connection;
	
	private String output;
	
	ScoreboardForm(BigGameSafari_N240_320 game) {
		super("Global Scorecard");
		this.game = game;
		
		cancelCommand = new Command("Cancel", Command.CANCEL, 2);
		backCommand = new Command("Back", Command.BACK, 2);
		append("Retrieving top 10 scores ... ");
		
		addCommand(cancelCommand);
		setCommandListener(this);
		
		errorAlert = new Alert("Connection Error");
		errorAlert.setString("Couldn't retrieve data from the server.");
		errorAlert.setType(AlertType.ERROR);
		errorAlert.setTimeout(1000);
		worker = new Thread(this);
		worker.start();
	}
	
	public final void commandAction(Command c, Displayable s) {
		if(c == cancelCommand || c == backCommand) {
			cancelCommand = null;
			errorAlert = null;
			backCommand = null;
			game.menuCanvas.screen = "menu";
			game.menuCanvas.menuIndex = 0;
			game.display.setCurrent(game.menuCanvas);
		}
	}
	
	public final void run() {
		InputStream is = null;
		try {
			scores = null;
			// Ten entries, each ending with "~~", leave numberOfScores at 10 and write an empty
			// name into an eleventh row. More entries overflow the array, and parseScores's catch
			// leaves the list unshown.
			scores = new String[11][2];
			
			output = "";
			connection = (HttpConnection)Connector.open("http://www.highscores.example/backend/globalhighscore.asp?game=BigGameSafari&series=M2&top=10");
			System.out.println("Connection established " + connection);
			is = connection.openInputStream();
			System.out.println("line executed ");
			connection.getType();
			// getLength() gives -1 when the server sends no length, so the else branch reads byte
			// by byte until end of stream. Each byte becomes one char, so only single-byte text
			// arrives intact. A status other than 200 is shown as a connection error.
			int length = (int)connection.getLength();
			if(connection.getResponseCode() != HttpConnection.HTTP_OK) {
				throw new IOException();
			}
			
			if(length > 0) {
				byte[] buff = new byte[length];
				new DataInputStream(is).readFully(buff);
				
				for(int i = 0; i < buff.length; i++) {
					output += (char)buff[i];
				}
			} else {
				int i;
				
				while ((i = is.read()) != -1) {
					output += (char)i;
				}
			}
			
			// A Cancel during the download has already gone back to the menu.
			if(backCommand == null) {
				return;
			}
			parseScores();
			
			removeCommand(cancelCommand);
			addCommand(backCommand);
		} catch(Exception ex) {
			// Checked first so that a cancelled download does not push the error alert over the
			// menu.
			if(backCommand == null) {
				return;
			}
			game.menuCanvas.screen = "menu";
			// The alert shows first and then this form, which is emptied and given Back and a
			// hint.
			game.display.setCurrent(errorAlert, this);
			
			while(size() > 0) {
				delete(size() - 1);
			}
			
			removeCommand(cancelCommand);
			addCommand(backCommand);
			append("Press \"Back\" to go back to the Main Menu.");
		} finally {
			// Runs on both success and failure, so the stream and connection are closed either
			// way.
			IoUtil.closeInput(is);
			if (connection != null) {
				try { connection.close(); } catch (Exception ex) {}
			}
		}
	}
	
	private void parseScores() {
		try {
			// Removes the placeholder item appended by the constructor.
			delete(0);
			
			int numberOfScores = 0;
			int sIterator = 0;
			scores[0][0] = "";
			
			// fields are separated by "~~", two fields per entry
			for(int i = 0; i < output.length(); i++) {
				if(output.charAt(i) == '~' && output.charAt(i+1) == '~') {				
					if(sIterator == 1) {
						numberOfScores++;
						sIterator = 0;
					} else {
						sIterator++;
					}
					
					scores[numberOfScores][sIterator] = "";
					i++;
				} else {
					scores[numberOfScores][sIterator] += output.charAt(i);
				}
			}
			
			try {
			while(size() > 0) {
				delete(size() - 1);
			}
			} catch(Exception ex) {}
			
			append("Top 10 scores\n");
			
			for(int i = 0; i < 10; i++) {
				// Rows whose name is empty or the literal "null" are skipped but keep their rank
				// numbers. For example, "A~~500~~B~~300~~" lists "1. A - 500" and "2. B - 300".
				if(scores[i][0].length() != 0 && !scores[i][0].equals("null")) {
					append((i+1) + ". " + scores[i][0] + " - " + scores[i][1] + "\n");
				}
			}
		} catch(Exception ex) {
			System.out.println("cud not format");
		}
	}
}

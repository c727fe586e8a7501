/*
 * Asks for a player name of up to eight characters and stores it with the current total score. OK
 * with an empty name shows a one-second error alert and then returns to this form. Otherwise it
 * writes the score and name into slot 5 of the HighScore arrays, saves them, and shows the menu at
 * item 0. Cancel goes back to the menu without saving.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class TopScoreForm extends Form implements CommandListener{
	private BigGameSafari_N240_320 game;
	private TextField nameField;
	private Command okCommand;
	private Command cancelCommand;
	private Alert alert;
	/**
	 * Set to true only after a name is saved, and never cleared in this class.
	 */
	static boolean scoreSaved;

	TopScoreForm(BigGameSafari_N240_320 midletRef){
		super("Top Score");
		game = midletRef;
		alert = new Alert("Top Score");
		alert.setString("Please enter your name.");
		alert.setType(AlertType.ERROR);
		alert.setTimeout(1000);
		nameField = new TextField("Enter your name","",8, 0);
		okCommand = new Command("OK", Command.OK, 1);
		cancelCommand = new Command("Cancel", Command.CANCEL, 1);
		this.append(nameField);
		this.addCommand(okCommand);
		this.addCommand(cancelCommand);
		this.setCommandListener(this);
	}

	public final void commandAction(Command c,Displayable d){
		if(c == okCommand) {
			if (nameField.getString().equals("")) {
				// The two-argument setCurrent shows the alert and, once it times out, comes back
				// to this form.
				game.display.setCurrent(alert,this);
			}
			else {
				// Slot 5 requires both HighScore arrays to have at least six entries.
				HighScore.scores[5] = game.gameCanvas.totalScore;
				HighScore.names[5] = nameField.getString();
				scoreSaved = true;
				HighScore.saveScores(HighScore.names,HighScore.scores);
				nameField = null;
				okCommand = null;
				game.display.setCurrent(game.menuCanvas);
				game.menuCanvas.screen = "menu";
				game.menuCanvas.menuIndex = 0;
			}
		}
		else if(c == cancelCommand) {
			okCommand = null;
			cancelCommand = null;
			nameField = null;
			game.menuCanvas.screen = "menu";
			game.menuCanvas.menuIndex = 0;
			game.display.setCurrent(game.menuCanvas);
		}
	}
} // end of class

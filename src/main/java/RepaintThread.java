/**
 * Repaints whichever of the menu or game canvas is shown, every 50 ms, for as long as the program
 * runs. Any exception is printed and the inner loop starts again.
 */
final class RepaintThread extends Thread{
	private BigGameSafari_N240_320 game;

	RepaintThread(BigGameSafari_N240_320 midletRef){
		game = midletRef;
	}

	public final void run(){
		while(true){
			try {
				while(true){
					if(game.display.getCurrent() == game.menuCanvas){
						game.menuCanvas.repaint();
					}
					else if(game.display.getCurrent() == game.gameCanvas){
						game.gameCanvas.repaint();
					}
					Thread.sleep(50);
				}
			} // end try
			catch(Exception e) { System.out.println("Exception caught "+e); }
		}
	}
} // end of class

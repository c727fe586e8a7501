/*
 * Draws a figure from one of two shared images and resets it once it has run long enough and is
 * off the visible range. run loads both images into static fields. near chooses the image and the
 * camera value, cameraX or cameraTargetX, which draw uses for placement and update uses for the
 * off-screen test.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MasaiSprite implements Runnable {
    private BigGameSafari_N240_320 game;
    static Image masaiImage1;
    static Image masaiImage2;
    /**
     * Screen x is offsetX plus cameraX or cameraTargetX.
     */
    int offsetX;
    int offsetY;
    int baseX;
    int state;
    /**
     * Counts update calls since the last reset.
     */
    private int ticks;
    boolean near;
    boolean mirrored;
    static boolean masaiLoaded;

    MasaiSprite(BigGameSafari_N240_320 game) {
        new Random();
        this.game = game;
    }

    public final void run() {
        try {
            // The flag is raised before loading, and a failed load is swallowed.
            MasaiSprite.masaiLoaded = true;
            MasaiSprite.masaiImage1 = Image.createImage("/masai1.png");
            MasaiSprite.masaiImage2 = Image.createImage("/masai2.png");
        }
        catch (Exception ex) {
        }
    }

    public final void draw(final Graphics g) {
        final DirectGraphics graphics = DirectUtils.getDirectGraphics(g);
        // The near figure follows cameraX and is drawn 140 down; the other follows cameraTargetX
        // and is drawn 145 down. mirrored flips the image horizontally.
        if (this.near) {
            if (!this.mirrored) {
                g.drawImage(MasaiSprite.masaiImage1, this.offsetX + this.game.gameCanvas.cameraX, this.offsetY + 140, 20);
            }
            else {
                graphics.drawImage(MasaiSprite.masaiImage1, this.offsetX + this.game.gameCanvas.cameraX, this.offsetY + 140, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
        }
        else if (!this.mirrored) {
            g.drawImage(MasaiSprite.masaiImage2, this.offsetX + this.game.gameCanvas.cameraTargetX, this.offsetY + 145, 20);
        }
        else {
            graphics.drawImage(MasaiSprite.masaiImage2, this.offsetX + this.game.gameCanvas.cameraTargetX, this.offsetY + 145, 20, DirectGraphics.FLIP_HORIZONTAL);
        }
    }

    public final void update() {
        ++this.ticks;
        if (this.near) {
            // The sprite resets only after at least 500 updates and only while its screen x is
            // below -24 or above 264. Until then the ticks keep counting past 500.
            if (this.ticks >= 500) {
                // Example: offsetX -300 with cameraX 250 gives screen x -50, below -24, so once
                // ticks reach 500, state and ticks return to 0.
                if (this.offsetX + this.game.gameCanvas.cameraX < -24 || this.offsetX + this.game.gameCanvas.cameraX > 264) {
                    this.state = 0;
                    this.ticks = 0;
                }
            }
        }
        else if (this.ticks >= 500 && (this.offsetX + this.game.gameCanvas.cameraTargetX < -24 || this.offsetX + this.game.gameCanvas.cameraTargetX > 264)) {
            this.state = 0;
            this.ticks = 0;
        }
    }
}

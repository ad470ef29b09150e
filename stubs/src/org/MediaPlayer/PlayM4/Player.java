/*
 * Stand-in for Hikvision's PlayM4 Player (no registry serves the SDK): the app only fetches the
 * shared instance, so it has nothing else.
 */
package org.MediaPlayer.PlayM4;

public class Player {
    private static final Player INSTANCE = new Player();

    public static Player getInstance() {
        return INSTANCE;
    }
}

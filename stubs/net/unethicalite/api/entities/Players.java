// Stand-in for the client's Players (the host cannot be had here).
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players {

    public static Player getLocal() {
        return Static.getWorld().localPlayer;
    }
}

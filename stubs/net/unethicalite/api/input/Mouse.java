// Stand-in for the client's Mouse (the host cannot be had here): a click is recorded in the world's action log.
package net.unethicalite.api.input;

import java.awt.Point;

import net.unethicalite.client.Static;

public class Mouse {

    public static void click(Point point, boolean left) {
        Static.getWorld().act("click " + (left ? "left" : "right") + " at " + point.x + "," + point.y);
    }
}

// Stand-in for the client's Point (the host cannot be had here): a point on the game's canvas.
package net.runelite.api;

import lombok.Value;

@Value
public class Point {

    int x;

    int y;

    public java.awt.Point getAwtPoint() {
        return new java.awt.Point(x, y);
    }
}

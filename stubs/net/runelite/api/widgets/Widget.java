// Stand-in for the client's Widget (the host cannot be had here): a part of the game's interface.
package net.runelite.api.widgets;

import java.awt.Rectangle;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.Point;
import net.unethicalite.client.Static;

@Getter
@RequiredArgsConstructor
public class Widget {

    private final int group;

    private final int child;

    // -1 for the child itself, else the index of one of its own children
    private final int index;

    private final boolean visible;

    private final Rectangle bounds;

    public Point getClickPoint() {
        return new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
    }

    public void interact(String action) {
        Static.getWorld().act("interact " + action + " -> " + this);
    }

    @Override
    public String toString() {
        return "Widget " + group + ":" + child + (index < 0 ? "" : ":" + index);
    }
}

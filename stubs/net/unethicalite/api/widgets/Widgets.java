// Stand-in for the client's Widgets (the host cannot be had here): looks up the world's widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {

    public static Widget get(int group, int child) {
        return get(group, child, -1);
    }

    public static Widget get(int group, int child, int index) {
        return Static.getWorld().widgets.stream()
                .filter(widget -> widget.getGroup() == group && widget.getChild() == child && widget.getIndex() == index)
                .findFirst()
                .orElse(null);
    }
}

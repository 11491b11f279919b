// Stand-in for the client's Dialog (the host cannot be had here): the world's open dialog, if any.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Dialog {

    public static boolean isOpen() {
        return Static.getWorld().dialogText != null;
    }

    public static String getText() {
        return Static.getWorld().dialogText;
    }
}

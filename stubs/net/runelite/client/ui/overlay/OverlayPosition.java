// Stand-in for the client's OverlayPosition (the host cannot be had here).
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}

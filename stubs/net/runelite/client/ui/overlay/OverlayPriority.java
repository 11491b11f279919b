// Stand-in for the client's OverlayPriority (the host cannot be had here).
package net.runelite.client.ui.overlay;

public enum OverlayPriority {
    LOW
}

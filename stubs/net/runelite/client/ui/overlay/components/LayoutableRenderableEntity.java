// Stand-in for the client's LayoutableRenderableEntity (the host cannot be had here): one part of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface LayoutableRenderableEntity {

    Dimension render(Graphics2D graphics);
}

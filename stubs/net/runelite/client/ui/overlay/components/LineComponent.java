// Stand-in for the client's LineComponent (the host cannot be had here): a label and its value on one line.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

import lombok.Builder;

@Builder
public class LineComponent implements LayoutableRenderableEntity {

    private static final int GAP = 10;

    private final String left;

    private final String right;

    @Override
    public Dimension render(Graphics2D graphics) {
        FontMetrics metrics = graphics.getFontMetrics();
        graphics.drawString(left, 0, metrics.getAscent());
        graphics.drawString(right, metrics.stringWidth(left) + GAP, metrics.getAscent());
        return new Dimension(metrics.stringWidth(left) + GAP + metrics.stringWidth(right), metrics.getHeight());
    }

    @Override
    public String toString() {
        return left + ": " + right;
    }
}

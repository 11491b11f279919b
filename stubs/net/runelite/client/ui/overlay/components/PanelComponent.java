// Stand-in for the client's PanelComponent (the host cannot be had here): draws its parts one under another.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent implements LayoutableRenderableEntity {

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();

    private Rectangle border = new Rectangle();

    private Dimension preferredSize = new Dimension();

    /**
     * Draws no background, unlike the client's panel, which paints one behind its children.
     */
    @Override
    public Dimension render(Graphics2D graphics) {
        int y = border.y;
        for (LayoutableRenderableEntity child : children) {
            graphics.translate(border.x, y);
            int height = child.render(graphics).height;
            graphics.translate(-border.x, -y);
            y += height;
        }
        return new Dimension(preferredSize.width, y + border.height);
    }
}

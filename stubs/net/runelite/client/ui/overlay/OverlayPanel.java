// Stand-in for the client's OverlayPanel (the host cannot be had here): an overlay drawn as one panel. The
// panel keeps its lines after a render, so that what was drawn can be read back.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.ui.overlay.components.PanelComponent;

@Getter
@Setter
public abstract class OverlayPanel {

    protected final PanelComponent panelComponent = new PanelComponent();

    private OverlayPosition position;

    private OverlayPriority priority;

    public Dimension render(Graphics2D graphics) {
        return panelComponent.render(graphics);
    }
}

// Stand-in for the client's WorldArea (the host cannot be had here): a rectangle of tiles on one plane.
package net.runelite.api.coords;

import lombok.Value;
import net.unethicalite.api.Interactable;

@Value
public class WorldArea {

    WorldPoint southWest;

    WorldPoint northEast;

    public boolean contains(WorldPoint point) {
        return point.getPlane() == southWest.getPlane()
                && point.getX() >= southWest.getX() && point.getX() <= northEast.getX()
                && point.getY() >= southWest.getY() && point.getY() <= northEast.getY();
    }

    public boolean contains(Interactable entity) {
        return contains(entity.getWorldLocation());
    }

    // Tiles between the two areas, diagonals counting as one; 0 where they overlap.
    public int distanceTo2D(WorldArea other) {
        int dx = Math.max(0, Math.max(other.southWest.getX() - northEast.getX(), southWest.getX() - other.northEast.getX()));
        int dy = Math.max(0, Math.max(other.southWest.getY() - northEast.getY(), southWest.getY() - other.northEast.getY()));
        return Math.max(dx, dy);
    }
}

// Stand-in for the client's Actor (the host cannot be had here): a player or an NPC of the in-memory world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.Interactable;

@Getter
@Setter
public abstract class Actor extends Interactable {

    private boolean moving;

    private int animation = -1;

    private Actor interacting;

    protected Actor(int id, String name, WorldPoint worldLocation, String... actions) {
        super(id, name, worldLocation, actions);
    }

    public boolean isAnimating() {
        return animation != -1;
    }
}

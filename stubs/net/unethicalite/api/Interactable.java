// Stand-in for the client's interactable entities (the host cannot be had here): what they share.
package net.unethicalite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Interactable {

    @Getter
    private final int id;

    @Getter
    private final String name;

    @Getter
    @Setter
    private WorldPoint worldLocation;

    private final List<String> actions;

    protected Interactable(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public String[] getActions() {
        return actions.toArray(new String[0]);
    }

    public int getWorldX() {
        return worldLocation.getX();
    }

    public int getWorldY() {
        return worldLocation.getY();
    }

    public WorldArea getWorldArea() {
        return new WorldArea(worldLocation, worldLocation);
    }

    public int distanceTo(Interactable other) {
        return worldLocation.distanceTo(other.getWorldLocation());
    }

    // True when the entity offers any of the given actions.
    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    // Only the game carries an interaction out: it is recorded in the world's action log.
    public void interact(String action) {
        Static.getWorld().act("interact " + action + " -> " + this);
    }

    public void useOn(Interactable target) {
        Static.getWorld().act("useOn " + this + " -> " + target);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + name;
    }
}

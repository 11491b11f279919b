// Stand-in for the client's GameTick event (the host cannot be had here): posted once each game tick.
package net.runelite.api.events;

public class GameTick {
}

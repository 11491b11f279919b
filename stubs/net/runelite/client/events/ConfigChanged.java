// Stand-in for the client's ConfigChanged event (the host cannot be had here): posted when a setting changes.
package net.runelite.client.events;

public class ConfigChanged {
}

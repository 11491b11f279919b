// Stand-in for the client's Config (the host cannot be had here): what a plug-in's settings interface extends.
package net.runelite.client.config;

public interface Config {
}

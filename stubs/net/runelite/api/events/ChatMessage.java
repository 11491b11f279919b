// Stand-in for the client's ChatMessage event (the host cannot be had here).
package net.runelite.api.events;

import lombok.Value;

/**
 * Only the text here; RuneLite's ChatMessage also carries the type and sender.
 */
@Value
public class ChatMessage {

    String message;
}

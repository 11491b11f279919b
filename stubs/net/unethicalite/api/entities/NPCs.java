// Stand-in for the client's NPCs (the host cannot be had here): searches the world's NPCs.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {

    public static NPC getNearest(Predicate<NPC> filter) {
        return Static.getWorld().nearest(Static.getWorld().npcs, filter);
    }
}

/*
 * Tests the tasks of the trek itself on the in-memory world: choosing the route on its widget,
 * turning run on only while moving, walking to the trek's start area once banking is off, doing
 * nothing when there is nothing to drink or drop, and the info box's per-hour rate.
 */
package gg.normetro.templeTrekking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.templeTrekking.overlay.TempleTrekkingInfoBox;
import gg.normetro.templeTrekking.task.DropTask;
import gg.normetro.templeTrekking.task.StaminaTask;
import gg.normetro.templeTrekking.task.StartRouteTask;
import gg.normetro.templeTrekking.task.StartTrekTask;

import java.awt.Rectangle;
import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.items.Inventory;

import org.junit.jupiter.api.Test;

class TrekTasksTest extends PluginTest {

    @Test
    void routeIsChosenOnTheRouteWidget() {
        plugin.setStartRoute(true);
        world.widgets.add(new Widget(329, 21, -1, true, new Rectangle(100, 200, 40, 20)));
        manager(StartRouteTask.class).run();
        // The click lands on the centre of the bounds: 100 + 40 / 2 and 200 + 20 / 2.
        assertEquals(List.of("click left at 120,210"), world.actions);
    }

    @Test
    void onTheTrekRunIsTurnedOnWhileMoving() {
        world.localPlayer.setWorldLocation(new WorldPoint(3460, 3400, 0));
        world.runEnergy = 100;
        manager(StartRouteTask.class).run();
        // Standing still, run is left alone even at full energy.
        assertEquals(List.of(), world.actions);
        world.localPlayer.setMoving(true);
        manager(StartRouteTask.class).run();
        assertEquals(List.of("toggleRun"), world.actions);
    }

    @Test
    void trekStartWalksToPaterdomusStartArea() {
        world.localPlayer.setWorldLocation(new WorldPoint(3425, 3460, 0));
        manager(StartTrekTask.class).run();
        // No walk while banking is still as loaded.
        assertEquals(List.of(), world.actions);
        plugin.setBanking(false);
        manager(StartTrekTask.class).run();
        // South-west corner, then north-east corner, for an area 12 tiles wide and 13 tall.
        WorldArea startArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
        assertEquals(List.of("walkTo " + startArea), world.actions);
    }

    @Test
    void nothingToDrinkOrDrop() {
        world.runEnergy = 10;
        manager(StaminaTask.class).run();
        world.addToInventory(new Item(1511, "Logs", 1));
        manager(DropTask.class).run();
        // There is no stamina potion to drink and the logs are not dropped, so no action is taken
        // and the logs keep their slot: 27 of 28 free.
        assertEquals(List.of(), world.actions);
        assertEquals(27, Inventory.getFreeSlots());
    }

    @Test
    void perHourScalesTheCountToTheRunTime() throws Exception {
        plugin.startUp();
        Instant started = plugin.getStarted();
        // before and after are then at least 50 ms, so neither bound divides by zero.
        Thread.sleep(50);
        long before = Duration.between(started, Instant.now()).toMillis();
        long perHour = injector.getInstance(TempleTrekkingInfoBox.class).getPerHour(10);
        long after = Duration.between(started, Instant.now()).toMillis();
        // Ten items scaled to an hour is 10 × 3,600,000 / elapsed ms, and getPerHour reads the
        // time between before and after, so the result lies between the two bounds; at 50 ms it is
        // 720,000.
        assertTrue(perHour >= 36_000_000 / after && perHour <= 36_000_000 / before, perHour + " per hour");
    }
}

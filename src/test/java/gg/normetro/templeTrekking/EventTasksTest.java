/*
 * Tests the trek's event tasks on the in-memory world. EvadeEvent should use a trail object's
 * Evade-event option under the first test's state and do nothing under the other states. BogTask
 * should turn a grid of bog tiles into a map, then into a solved grid, then into a path, and pick
 * the next tile to step on.
 */
package gg.normetro.templeTrekking;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.templeTrekking.api.BogSolver;
import gg.normetro.templeTrekking.task.event.BogTask;
import gg.normetro.templeTrekking.task.event.EvadeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class EventTasksTest extends PluginTest {

    /**
     * Bog tiles built with this id are the firm ones; every other tile gets the next id.
     */
    private static final int FIRM_BOG = 13838;

    @Test
    void evadeEventUsesTheEvadeOption() {
        plugin.setBanking(false);
        world.varbits.put(1957, 1);
        world.tileObjects.add(new TileObject(1, "Trail", new WorldPoint(3470, 3300, 0), "Evade-event"));
        manager(EvadeEvent.class).run();
        // The world records each action as text, naming the option and the object it was used on.
        assertEquals(List.of("interact Evade-event -> TileObject Trail"), world.actions);
    }

    @Test
    void eventTasksWaitForTheirOwnEventOffTheBankAndBeforeTheEnd() {
        world.tileObjects.add(new TileObject(1, "Trail", new WorldPoint(3470, 3300, 0), "Evade-event"));
        world.varbits.put(1957, 12);
        manager(EvadeEvent.class).run();
        plugin.setBanking(false);
        world.varbits.put(6719, 2);
        manager(EvadeEvent.class).run();
        world.varbits.put(6719, 1);
        world.varbits.put(1957, 7);
        manager(EvadeEvent.class).run();
        assertEquals(List.of(), world.actions);

        world.tileObjects.clear();
        world.varbits.put(1957, 12);
        manager(EvadeEvent.class).run();
        assertEquals(List.of(), world.actions);
    }

    @Test
    void bogPathFollowsTheFirmTilesInWalkingOrder() {
        // Rows of ten bog tiles from the north; the firm ones turn east in the second row.
        Set<Integer> firm = Set.of(3, 13, 14, 15, 25, 35, 45);
        List<TileObject> bogs = bogs(firm);
        BogTask bogTask = injector.getInstance(BogTask.class);

        // The map puts each bog row one row down: the second bog row, firm at columns 3, 4 and 5,
        // is map[2]. Rows 0 and 6 are all ones, and row 7 marks only column 9.
        int[][] map = bogTask.generateMap(bogs);
        assertArrayEquals(row(IntStream.range(0, 10)), map[0]);
        assertArrayEquals(row(IntStream.of(3, 4, 5)), map[2]);
        assertArrayEquals(row(IntStream.range(0, 10)), map[6]);
        assertArrayEquals(row(IntStream.of(9)), map[7]);

        // The solved grid keeps only the five bog rows and marks the path on them: solved[1] is
        // the second row and solved[4] has the last firm tile, at column 5.
        int[][] solved = BogSolver.solveBog(map);
        assertEquals(5, solved.length);
        assertArrayEquals(row(IntStream.of(3, 4, 5)), solved[1]);
        assertArrayEquals(row(IntStream.of(5)), solved[4]);

        List<TileObject> path = bogTask.generatePath(solved, bogs);
        // Walking order is the north row first and west to east within a row, which here matches
        // index order 3, 13, 14, 15, 25, 35, 45.
        assertEquals(firm.stream().sorted().map(bogs::get).collect(Collectors.toList()), path);

        // Standing on the second path tile gives the third as next; standing far from every tile
        // gives the first.
        world.localPlayer.setWorldLocation(path.get(1).getWorldLocation());
        assertSame(path.get(2), bogTask.getNextBog(path));
        world.localPlayer.setWorldLocation(new WorldPoint(3000, 3400, 0));
        assertSame(path.get(0), bogTask.getNextBog(path));
    }

    @Test
    void bogWithoutAPathSolvesToNoTiles() {
        // The third row (indices 20 to 29) has no firm tile, so no path crosses it and every cell
        // of the result stays 0.
        int[][] solved = BogSolver.solveBog(injector.getInstance(BogTask.class).generateMap(bogs(Set.of(3, 13, 33, 43))));
        assertEquals(5, solved.length);
        assertTrue(List.of(solved).stream().allMatch(solvedRow -> solvedRow.length == 10 && IntStream.of(solvedRow).allMatch(cell -> cell == 0)));
    }

    private static List<TileObject> bogs(Set<Integer> firm) {
        List<TileObject> bogs = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            // Index i sits at column i % 10 and row i / 10, with x growing east and y shrinking
            // south; for example, index 14 is at 3004, 3499.
            bogs.add(new TileObject(firm.contains(i) ? FIRM_BOG : FIRM_BOG + 1, "Bog", new WorldPoint(3000 + i % 10, 3500 - i / 10, 0)));
        }
        return bogs;
    }

    private static int[] row(IntStream ones) {
        int[] row = new int[10];
        // A ten-wide row with 1 at each given column and 0 elsewhere.
        ones.forEach(column -> row[column] = 1);
        return row;
    }
}

/*
 * Tests the task framework: the order tasks run in during a pass, how a blocking task that acts
 * ends the pass and how its sleep skips later passes, and that forceStop ends passes and calls
 * onStop once. Tasks record their names in a static list, because Guice creates them and the test
 * holds no reference to them.
 */
package gg.normetro.client.plugins;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.client.plugins.fw.TaskManager;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SquirePluginTest {

    /**
     * Static, so every task Guice makes writes to the same list; reset clears it before each test.
     */
    private static final List<String> ran = new ArrayList<>();

    /**
     * Read by Acts on every run to decide whether it acts.
     */
    private static boolean acting;

    /**
     * No bindings are needed: Guice builds these nested classes on demand and fills the plug-in's
     * injected Injector field.
     */
    private final Injector injector = Guice.createInjector();

    @TaskDescriptor(name = "Low")
    static class Low extends Task {
        @Override
        public boolean run() {
            ran.add("low");
            // Always acts but is not blocking, so an action here never ends a pass.
            return true;
        }
    }

    @TaskDescriptor(name = "Waits", priority = 5)
    static class Waits extends Task {
        @Override
        public boolean run() {
            ran.add("waits");
            return false;
        }
    }

    @TaskDescriptor(name = "Acts", priority = 5, blocking = true)
    static class Acts extends Task {
        @Override
        public boolean run() {
            ran.add("acts");
            if (acting) {
                // Sleeps before returning true, so the passes it skips are the ones after the pass
                // it ends.
                sleep(2);
            }
            return acting;
        }
    }

    static class Counting extends SquirePlugin {
        int stops;

        @Override
        protected Class<?>[] tasks() {
            return new Class<?>[]{Low.class};
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
            stops++;
        }
    }

    @BeforeEach
    void reset() {
        ran.clear();
        acting = false;
    }

    @Test
    void passRunsHighestPriorityFirstTiesInOrder() {
        // Waits and Acts tie at 5 and keep their given order, both ahead of Low at 0.
        new TaskManager(injector, Low.class, Waits.class, Acts.class).run();
        assertEquals(List.of("waits", "acts", "low"), ran);
    }

    @Test
    void blockingTaskThatActsEndsThePassAndSleepSkipsTicks() {
        acting = true;
        TaskManager manager = new TaskManager(injector, Low.class, Waits.class, Acts.class);
        for (int tick = 0; tick < 4; tick++) {
            manager.run();
        }
        // Tick 1 runs waits and acts, then stops before low; ticks 2 and 3 are slept away; tick 4
        // repeats tick 1.
        assertEquals(List.of("waits", "acts", "waits", "acts"), ran);
    }

    @Test
    void forceStopEndsThePassesAndStopsOnce() {
        Counting plugin = injector.getInstance(Counting.class);
        EventBus eventBus = new EventBus();
        eventBus.register(plugin);
        plugin.startUp();
        eventBus.post(new GameTick());
        plugin.forceStop();
        // Posted after forceStop, so no pass runs and ran keeps its single entry.
        eventBus.post(new GameTick());
        // shutDown after forceStop must not call onStop again, so stops stays at 1.
        plugin.shutDown();
        assertEquals(List.of("low"), ran);
        assertEquals(1, plugin.stops);
    }
}

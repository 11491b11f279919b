/*
 * Base of a plug-in whose work is split into tasks. startUp records the start time, builds a
 * TaskManager from the subclass's task classes and calls onStart. Each GameTick then makes one
 * pass until forceStop or shutDown ends the run, which calls onStop once.
 */
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {

    @Inject
    private Injector injector;

    @Getter
    private Instant started;

    @Getter
    private TaskManager manager;

    private boolean running;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    public void startUp() {
        started = Instant.now();
        // A new manager on each start, so a sleep pending from an earlier run does not carry over.
        manager = new TaskManager(injector, tasks());
        running = true;
        onStart();
    }

    @Override
    public void shutDown() {
        forceStop();
    }

    // Ends the run: no further passes.
    public void forceStop() {
        // The flag makes onStop run once, even when forceStop is followed by shutDown.
        if (running) {
            running = false;
            onStop();
        }
    }

    @Subscribe
    public void onGameTick(GameTick gameTick) {
        // Ticks before startUp or after a stop are ignored, which also keeps a null manager from
        // being used.
        if (running) {
            manager.run();
        }
    }
}

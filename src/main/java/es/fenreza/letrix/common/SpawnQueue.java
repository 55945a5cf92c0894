package es.fenreza.letrix.common;

import java.util.ArrayDeque;

/**
 * Requests for new tiles, taken one at a time by the spawn timer. Each request says whether the
 * tile is a stone.
 */
public class SpawnQueue {

    private final ArrayDeque<Boolean> requests = new ArrayDeque<Boolean>();

    public synchronized void reset() {
        requests.clear();
    }

    public synchronized void add(boolean stone) {
        requests.add(stone);
    }

    public synchronized boolean isEmpty() {
        return requests.isEmpty();
    }

    public synchronized boolean poll() {
        return requests.poll();
    }
}

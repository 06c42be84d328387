package queue;

import io.reactivex.Observable;

public interface Provider {
    /**
     * Supplies an Observable on each call; takes no arguments.
     */
    Observable get();
}

package queue;

import io.reactivex.Observable;

public interface Provider {
    /**
     * Supplies an l_2 on each call; takes no arguments.
     */
    Observable get();
}

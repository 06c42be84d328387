package queue;

import y3.l_2;

public interface Provider {
    /**
     * Supplies an l_2 on each call; takes no arguments.
     */
    l_2 get();
}

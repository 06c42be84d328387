/*
 * Holds a single int constant in a class that cannot be instantiated.
 */
package com.cyvevo.talents;

public final class R$xml {
    public static final int file_paths = 2132082688;

    private R$xml() {
    }
}

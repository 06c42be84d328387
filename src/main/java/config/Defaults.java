/*
 * Holds one shared Component, created once when this class is first initialized.
 */
package config;

public abstract class Defaults {
    public static final Component instance = new i5.DefaultComponent();
}

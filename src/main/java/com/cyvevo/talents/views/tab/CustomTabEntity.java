/*
 * CommonTabLayout reads these three values when it builds and restyles its tabs.
 */
package com.cyvevo.talents.views.tab;

/** One tab of CommonTabLayout: its title and its icons (0 = no icon). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

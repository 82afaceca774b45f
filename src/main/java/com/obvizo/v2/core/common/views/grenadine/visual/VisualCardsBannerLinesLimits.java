/*
 * Fixed line caps for visual card texts: two for the title and one per info line.
 */
package com.obvizo.v2.core.common.views.grenadine.visual;

public class VisualCardsBannerLinesLimits {

    public static int titleLines() {
        return 2;
    }

    public static int infoTopLines() {
        return 1;
    }

    public static int infoBottom1Lines() {
        return 1;
    }
}

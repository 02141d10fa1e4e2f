/*
 * Holds a heatId and a level string in package-visible fields.
 */
package io.cynolin.android.app;

public class DSCriticalZone {

    String heatId;
    String level;

    public DSCriticalZone(String heatId, String level){
        this.heatId = heatId;
        this.level = level;
    }

}

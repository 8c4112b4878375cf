/* Stand-in for MPAndroidChart's PieEntry (the chart library is not served by the registry): only what the app calls. */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final Object data;

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }
}

/* Stand-in for MPAndroidChart's PieDataSet (the chart library is not served by the registry): only what the app calls. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private List<Integer> colors = new ArrayList<>();
    private int valueTextColor;

    public PieDataSet(List<PieEntry> entries, String label) {
        // Null entries stay null here, unlike MPAndroidChart, which substitutes an empty list.
        this.entries = entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }
}

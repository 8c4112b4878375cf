/* Stand-in for MPAndroidChart's PieData (the chart library is not served by the registry): only what the app calls. */
package com.github.mikephil.charting.data;

public class PieData {
    private PieDataSet dataSet;

    public void setDataSet(PieDataSet dataSet) {
        // Only stores the set, while MPAndroidChart's PieData also recalculates its value bounds.
        this.dataSet = dataSet;
    }
}

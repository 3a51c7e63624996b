/* Stand-in for MPAndroidChart's ILineDataSet: the type a line chart's data holds. */
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet extends IDataSet {
}

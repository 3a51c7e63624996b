/* Stand-in for MPAndroidChart's IRadarDataSet: the type a radar chart's data holds. */
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet extends IDataSet {
}

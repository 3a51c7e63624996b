/* Stand-in for MPAndroidChart's Description: only whether it is shown. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}

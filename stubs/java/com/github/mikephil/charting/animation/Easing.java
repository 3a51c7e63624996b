/* Stand-in for MPAndroidChart's Easing: only names the easing curves; nothing is animated. */
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption {
        Linear, EaseInOutQuart
    }
}

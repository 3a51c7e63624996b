/*
 * Callback with two results: integer lists keyed by string for a day index, and a list of
 * string-to-long maps for time indexes.
 */
package com.soldanix.sdk.inspection.callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IDateIndexCallBack {
    void onDayIndexResult(HashMap<String, List<Integer>> monthIndex);

    void onTimeIndexResult(ArrayList<Map<String, Long>> dayIndex);
}

/* Placeholder for the report answers of the backend stand-in (part B of Step 12 brings the real class). */
package com.soldanix.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class Reports {

    /** The answer to a report action, or null for an action that is not a report. */
    public static JSONObject answer(String action, Map<String, String> form, JSONObject data) {
        return null;
    }
}

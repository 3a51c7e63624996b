/* Stand-in for the Tingyun APM agent's NBSJSONObjectInstrumentation: hands on to org.json.JSONObject; measures nothing. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }
}

/* Stand-in for the unserved APM agent (com.networkbench): a pure pass-through to the wrapped Android call. */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }
}

/*
 * Holds the two JSON objects exactly as passed; nothing here parses or merges them.
 */
package experiments;

import org.json.JSONObject;

/**
 * The personalization choices of a config fetch, by arm, and the defaults.
 */
public class ExperimentPayload {
    public JSONObject choices;
    public JSONObject defaults;

    public ExperimentPayload(JSONObject choices, JSONObject defaults) {
        this.choices = choices;
        this.defaults = defaults;
    }
}

package results;

import androidx.lifecycle.B_2;

/**
 * A keyed entry with live data to observe.
 */
public class DataEntry {
    private final String key;
    private final B_2 liveData;

    public DataEntry(String key, B_2 liveData) {
        this.key = key;
        this.liveData = liveData;
    }

    public String getKey() {
        return key;
    }

    public B_2 getLiveData() {
        return liveData;
    }
}

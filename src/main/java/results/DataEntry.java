/*
 * An immutable pairing of a string key with the LiveData to observe for it; both getters return
 * the values given to the constructor.
 */
package results;

import androidx.lifecycle.LiveData;

/**
 * A keyed entry with live data to observe.
 */
public class DataEntry {
    private final String key;
    private final LiveData liveData;

    public DataEntry(String key, LiveData liveData) {
        this.key = key;
        this.liveData = liveData;
    }

    public String getKey() {
        return key;
    }

    public LiveData getLiveData() {
        return liveData;
    }
}

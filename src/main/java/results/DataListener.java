/*
 * Gets either a raw list on success or the error that stopped the call.
 */
package results;

import java.util.List;

/**
 * The caller's listener for a list result.
 */
public interface DataListener {
    void onError(Throwable error);

    void onSuccess(List list);
}

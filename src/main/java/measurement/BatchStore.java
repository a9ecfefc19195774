/*
 * A controller-owned Component whose batch list stays null until something assigns it.
 */
package measurement;

import java.util.List;

/**
 * Holds the batch of elapsed times that the last upload took.
 */
public class BatchStore extends Component {
    public List<Long> batch;

    public BatchStore(UploadController controller) {
        super(controller);
    }
}

/*
 * A Component built from an UploadController, with no behaviour of its own.
 */
package measurement;

/**
 * The upload part of an UploadController.
 */
public class UploadComponent extends Component {
    public UploadComponent(UploadController controller) {
        super(controller);
    }
}

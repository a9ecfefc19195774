/*
 * A controller-owned Component tagged with a kind, set once at construction.
 */
package measurement;

/**
 * An auxiliary part of an UploadController.
 */
public class AuxiliaryStore extends Component {
    public final int kind;

    public AuxiliaryStore(UploadController controller, int kind) {
        super(controller);
        this.kind = kind;
    }
}

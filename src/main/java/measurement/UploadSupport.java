/*
 * Keeps a reference back to the UploadController it belongs to.
 */
package measurement;

/**
 * The support part of an UploadController.
 */
public class UploadSupport {
    public final UploadController controller;

    public UploadSupport(UploadController controller) {
        this.controller = controller;
    }
}

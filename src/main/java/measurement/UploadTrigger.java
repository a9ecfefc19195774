/*
 * Keeps the UploadController whose upload it starts; the field can be reassigned.
 */
package measurement;

/**
 * Starts an upload of its controller (TaskRunnable kind 2).
 */
public class UploadTrigger {
    public UploadController controller;

    public UploadTrigger(UploadController controller) {
        this.controller = controller;
    }
}

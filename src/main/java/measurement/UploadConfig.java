package measurement;

/**
 * Selects the TaskRunnable that builds an UploadController's parts.
 */
public class UploadConfig {
}

/*
 * Named flags with their defaults: one boolean that is off, and three durations in milliseconds of
 * one hour, five seconds and one day.
 */
package measurement;

/**
 * The flags that the measurement jobs read; times are in milliseconds.
 */
public class Flags {
    public static Flag sgtmUpload = new Flag("sgtm_upload", false);
    public static Flag uploadLatency = new Flag("upload_latency", 3_600_000L);
    public static Flag uploadDelay = new Flag("upload_delay", 5_000L);
    public static Flag staleTriggerUriAge = new Flag("stale_trigger_uri_age", 86_400_000L);
}

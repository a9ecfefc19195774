package result;

/**
 * Holds an API call's result.
 */
public class ResultHolder {
}

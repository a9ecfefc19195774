package api;

/**
 * The owner of an API call's result.
 */
public class ApiOwner {
}

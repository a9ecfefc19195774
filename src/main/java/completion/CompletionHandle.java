package completion;

import rpc.PendingRpc;

/**
 * Completes once, with a result or an error.
 */
public class CompletionHandle extends PendingRpc {
}

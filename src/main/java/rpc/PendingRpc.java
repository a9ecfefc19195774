/*
 * A CompletableFuture that completes only once; fail completes it with the exception, and returns
 * false when it was already done.
 */
package rpc;

import java.util.concurrent.CompletableFuture;

/**
 * A call waiting for its response; it completes once.
 */
public class PendingRpc extends CompletableFuture<Object> {
    /** True only for the call that completed it. */
    public boolean fail(Exception e) {
        return completeExceptionally(e);
    }
}

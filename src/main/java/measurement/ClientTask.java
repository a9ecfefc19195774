/*
 * Runs client work selected by kind on the scheduler.
 */
package measurement;

import java.util.ArrayList;

/**
 * Work of the client on the scheduler; kind 0 runs the calls that waited for the service.
 */
public class ClientTask implements Runnable {
    public final ServiceClient client;
    public final int kind;

    public ClientTask(ServiceClient client, int kind) {
        this.client = client;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Without a service, nothing runs and the calls stay queued.
        if (kind == 0 && client.service != null) {
            // Copying and clearing before running lets a call queue new calls without disturbing
            // this loop. Those new calls wait for a later run.
            ArrayList<Runnable> calls = new ArrayList<>(client.pendingCalls);
            client.pendingCalls.clear();
            for (Runnable call : calls) {
                call.run();
            }
        }
    }
}

// Stand-in for the Play services error helper that names an unhandled item.
package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

public class G0 {
    public static RuntimeException j(int index, ArrayList items) {
        return new IllegalStateException("Unhandled item: " + items.get(index));
    }
}

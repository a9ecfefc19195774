/*
 * An insertion-ordered LinkedHashMap created with a given initial capacity.
 */
package maps;

import java.util.LinkedHashMap;

public class LinkedHashMapFactory extends LinkedHashMap {
    public LinkedHashMapFactory(int capacity) {
        super(capacity);
    }
}

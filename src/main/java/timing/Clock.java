/*
 * An immutable tag of one int kind.
 */
package timing;

/**
 * A clock of one kind.
 */
public class Clock {
    public final int kind;

    public Clock(int kind) {
        this.kind = kind;
    }
}

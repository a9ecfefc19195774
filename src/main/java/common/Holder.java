/*
 * Three untyped public slots that nothing here fills or checks.
 */
package common;

/**
 * A connection's parts: its owner, the handler it posts to and the remote side.
 */
public class Holder {
    public Object owner;
    public Object handler;
    public Object remote;
}

package proto;

/**
 * A part of a ProtoMessage.
 */
public class ProtoList {
}

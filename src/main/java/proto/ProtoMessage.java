/*
 * A message with three optional parts, each null until set. The static setters write a part into a
 * given message, and newBuilder returns a builder whose instance is created later.
 */
package proto;

/**
 * A performance message: a value, a list or a map.
 */
public class ProtoMessage {
    public ProtoValue value;
    public ProtoList list;
    public ProtoMap map;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder();
    }

    public static void setValue(ProtoMessage message, ProtoValue value) {
        message.value = value;
    }

    public static void setList(ProtoMessage message, ProtoList list) {
        message.list = list;
    }

    public static void setMap(ProtoMessage message, ProtoMap map) {
        message.map = map;
    }
}

// Stand-in for Play services' API result message (Play services are not part of this build).
package app.core;

public final class ResultMessage {
    public ClientKey key;
    public static ClientKey getKey(ResultMessage message) { return message.key; }
}

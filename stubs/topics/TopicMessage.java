// Stand-in for firebase-messaging's queued topic change (not served here), under the name the
// app's copies of its internals use: operation "S" subscribes to topic, "U" unsubscribes.
package topics;

public final class TopicMessage {
    public final String operation;
    public final String topic;

    public TopicMessage(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}

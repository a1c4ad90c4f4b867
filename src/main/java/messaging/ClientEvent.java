/*
 * Defines an immutable messaging client event of fifteen values, plus three protobuf-coded enums
 * for platform, message type and event type, and a mutable Builder that fills in defaults. Callers
 * get a Builder from newBuilder(), set any fields through chained setters, and call build(), which
 * copies the values into the constructor. The getters carry @Protobuf tags 1 to 15, so a proto
 * encoder reads the event through them. Enum values reach the wire as the code each enum returns
 * from getNumber(). DEFAULT is a Builder with nothing set, so each of its strings is empty, each
 * number is zero and each enum is its UNKNOWN constant.
 */
package messaging;

import com.google.firebase.encoders.proto.ProtoEnum;
import com.google.firebase.encoders.proto.Protobuf;

/**
 * Every field is final and set only by the constructor, so an instance cannot change after build()
 * or a direct constructor call.
 */
public final class ClientEvent {
    public final long timestampMillis;
    public final String messageId;
    public final String collapseKey;
    public final MessageType messageType;
    public final ClientPlatform osType;
    public final String from;
    public final String to;
    public final int priority;
    public final int ttl;
    public final String label;
    public final long sentTime;
    public final EventType eventType;
    public final String topic;
    public final long expiresAt;
    public final String category;

    /**
     * The code passed to each constant is what getNumber() hands the proto encoder, so renumbering
     * a constant changes the encoded value while the Java name stays the same.
     */
    public static enum ClientPlatform implements ProtoEnum {
        UNKNOWN_OS(0),
        ANDROID(1),
        IOS(2),
        WEB(3);

        public final int code;

        private ClientPlatform(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return this.code;
        }
    }

    /**
     * Zero is UNKNOWN, the value a fresh Builder uses, so an event with no message type set
     * encodes as 0.
     */
    public static enum MessageType implements ProtoEnum {
        UNKNOWN(0),
        DATA_MESSAGE(1),
        TOPIC(2),
        DISPLAY_NOTIFICATION(3);

        public final int code;

        private MessageType(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return this.code;
        }
    }

    /**
     * UNKNOWN_EVENT (0) is the Builder's starting value; delivery and open events must be set
     * explicitly with eventType().
     */
    public static enum EventType implements ProtoEnum {
        UNKNOWN_EVENT(0),
        MESSAGE_DELIVERED(1),
        MESSAGE_OPEN(2);

        public final int code;

        private EventType(int code) {
            this.code = code;
        }

        @Override
        public int getNumber() {
            return this.code;
        }
    }

    /**
     * Fields are public and mutable, so callers may assign them directly as well as through the
     * chained setters; build() reads whatever they hold at that moment.
     */
    public static final class Builder {
        /**
         * These three fields get their defaults here and the rest get theirs in the constructor;
         * both paths give the same empty-or-zero starting state.
         */
        public long timestampMillis = 0L;
        public String messageId = "";
        public String collapseKey = "";
        public MessageType messageType;
        public ClientPlatform osType;
        public String from;
        public String to;
        public int priority;
        public int ttl;
        public String label;
        public long sentTime;
        public EventType eventType;
        public String topic;
        public long expiresAt;
        public String category;

        /**
         * Sets every remaining field to a non-null default, so build() on an untouched Builder
         * yields no null strings or enums.
         */
        public Builder() {
            this.messageType = MessageType.UNKNOWN;
            this.osType = ClientPlatform.UNKNOWN_OS;
            this.from = "";
            this.to = "";
            this.priority = 0;
            this.ttl = 0;
            this.label = "";
            this.sentTime = 0L;
            this.eventType = EventType.UNKNOWN_EVENT;
            this.topic = "";
            this.expiresAt = 0L;
            this.category = "";
        }

        /**
         * Each setter stores its argument unchecked and returns this for chaining; a null passed
         * here is kept and ends up in the built event.
         */
        public Builder category(String category) {
            this.category = category;
            return this;
        }

        public Builder collapseKey(String collapseKey) {
            this.collapseKey = collapseKey;
            return this;
        }

        public Builder eventType(EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        public Builder expiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder from(String from) {
            this.from = from;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder messageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        public Builder messageType(MessageType messageType) {
            this.messageType = messageType;
            return this;
        }

        public Builder osType(ClientPlatform osType) {
            this.osType = osType;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder sentTime(long sentTime) {
            this.sentTime = sentTime;
            return this;
        }

        public Builder timestampMillis(long timestampMillis) {
            this.timestampMillis = timestampMillis;
            return this;
        }

        public Builder to(String to) {
            this.to = to;
            return this;
        }

        public Builder topic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder ttl(int ttl) {
            this.ttl = ttl;
            return this;
        }

        /**
         * Copies the current field values into a new event, so later setter calls on the same
         * Builder do not affect events already built. The arguments are positional and must follow
         * the constructor's order.
         */
        public ClientEvent build() {
            return new ClientEvent(this.timestampMillis, this.messageId, this.collapseKey, this.messageType, this.osType, this.from, this.to, this.priority, this.ttl, this.label, this.sentTime, this.eventType, this.topic, this.expiresAt, this.category);
        }
    }
    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Built from an all-default Builder, so it matches a ClientEvent whose fields were never set.
     */
    public static final ClientEvent DEFAULT = newBuilder().build();

    /**
     * The parameters are positional, and priority and ttl are both int while several are String or
     * long, so swapping two of the same type in a call still compiles but puts the values in the
     * wrong fields.
     */
    public ClientEvent(long timestampMillis, String messageId, String collapseKey, MessageType messageType, ClientPlatform osType, String from, String to, int priority, int ttl, String label, long sentTime, EventType eventType, String topic, long expiresAt, String category) {
        this.timestampMillis = timestampMillis;
        this.messageId = messageId;
        this.collapseKey = collapseKey;
        this.messageType = messageType;
        this.osType = osType;
        this.from = from;
        this.to = to;
        this.priority = priority;
        this.ttl = ttl;
        this.label = label;
        this.sentTime = sentTime;
        this.eventType = eventType;
        this.topic = topic;
        this.expiresAt = expiresAt;
        this.category = category;
    }

    public static ClientEvent getDefaultInstance() {
        return DEFAULT;
    }
    /**
     * Tag numbers identify each value in the protobuf encoding and run 1 to 15 in
     * field-declaration order; changing a tag changes where the value is written.
     */
    @Protobuf(tag = 1)
    public long getTimestampMillis() {
        return this.timestampMillis;
    }
    @Protobuf(tag = 2)
    public String getMessageId() {
        return this.messageId;
    }
    @Protobuf(tag = 3)
    public String getCollapseKey() {
        return this.collapseKey;
    }
    /**
     * The encoder writes this enum as the number from getNumber(), for example
     * DISPLAY_NOTIFICATION as 3.
     */
    @Protobuf(tag = 4)
    public MessageType getMessageType() {
        return this.messageType;
    }
    @Protobuf(tag = 5)
    public ClientPlatform getOsType() {
        return this.osType;
    }
    @Protobuf(tag = 6)
    public String getFrom() {
        return this.from;
    }
    @Protobuf(tag = 7)
    public String getTo() {
        return this.to;
    }
    @Protobuf(tag = 8)
    public int getPriority() {
        return this.priority;
    }
    /**
     * Returns the ttl field under tag 9.
     */
    @Protobuf(tag = 9)
    public int getTtlSeconds() {
        return this.ttl;
    }
    @Protobuf(tag = 10)
    public String getLabel() {
        return this.label;
    }
    @Protobuf(tag = 11)
    public long getSentTime() {
        return this.sentTime;
    }
    @Protobuf(tag = 12)
    public EventType getEventType() {
        return this.eventType;
    }
    @Protobuf(tag = 13)
    public String getTopic() {
        return this.topic;
    }
    @Protobuf(tag = 14)
    public long getExpiresAt() {
        return this.expiresAt;
    }
    @Protobuf(tag = 15)
    public String getCategory() {
        return this.category;
    }
}

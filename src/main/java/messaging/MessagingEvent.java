/*
 * Wraps at most one ClientEvent for encoding under tag 1 with the field name messagingClientEvent.
 * toByteArray() and encode() pass the whole wrapper to FolderInfo for serialization.
 */
package messaging;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

import java.io.IOException;
import java.io.OutputStream;

import serialization.FolderInfo;

public final class MessagingEvent {
    public final ClientEvent event;
    /**
     * Built with no event, so its event field is null.
     */
    public static final MessagingEvent DEFAULT_INSTANCE = newBuilder().build();

    public static MessagingEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class Builder {
        public ClientEvent event = null;

        public Builder() {
        }

        public MessagingEvent build() {
            return new MessagingEvent(this.event);
        }

        public Builder setEvent(ClientEvent event) {
            this.event = event;
            return this;
        }
    }

    @Encodable.Field(name = "messagingClientEvent")
    @Protobuf(tag = 1)
    public ClientEvent getEvent() {
        return event;
    }


    /**
     * Excluded from encoding so the wrapper is not written twice. It returns the shared
     * ClientEvent default in place of a null event.
     */
    @Encodable.Ignore
    public ClientEvent getEventOrDefault() {
        return this.event == null ? ClientEvent.getDefaultInstance() : this.event;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public MessagingEvent(ClientEvent event) {
        this.event = event;
    }

    public byte[] toByteArray() {
        return FolderInfo.toBytes(this);
    }

    public void encode(OutputStream output) throws IOException {
        FolderInfo.writeTo(this, output);
    }
}

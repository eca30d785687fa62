/*
 * A mutable builder for ServerEndpoint holding the same host, port and protocol fields.
 * buildPartial copies them into a new message, and build adds the initialization check.
 * mergeEndpoint overwrites a field only when the incoming message holds a non-default value, and
 * parseFromStream parses bytes through ServerEndpoint.PARSER and then merges the result, keeping
 * fields read before a parse error. The reflective overrides delegate to
 * GeneratedMessageV3.Builder and cast the result so calls can be chained.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ServerEndpointBuilder extends GeneratedMessageV3.Builder<ServerEndpointBuilder> implements MessageOrBuilder {

    /**
     * A String or a ByteString, copied unchanged from merged messages.
     */
    public Object host;
    public int port;
    public int protocol;

    public ServerEndpointBuilder() {
        host = "";
        protocol = 0;
        // Touches the default instance so the message class is initialized first
        ServerEndpoint defaultInstance = ServerEndpoint.DEFAULT_INSTANCE;
    }

    /**
     * Used for nested builders; the parent is passed to the superclass so changes can be reported
     * to it.
     */
    public ServerEndpointBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        host = "";
        protocol = 0;
        // Touches the default instance so the message class is initialized first
        ServerEndpoint defaultInstance = ServerEndpoint.DEFAULT_INSTANCE;
    }

    /**
     * super.clear resets the unknown fields and the superclass state before the three fields
     * return to their defaults.
     */
    public final void resetFields() {
        super.clear();
        host = "";
        port = 0;
        protocol = 0;
    }

    /**
     * This override and the similar ones below only narrow the return type to this builder.
     */
    @Override
    public ServerEndpointBuilder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object o) {
        return (ServerEndpointBuilder) super.addRepeatedField(descriptor, o);
    }

    @Override
    public ServerEndpointBuilder clear() {
        resetFields();
        return this;
    }

    @Override
    public ServerEndpointBuilder clearField(Descriptors.FieldDescriptor descriptor) {
        return (ServerEndpointBuilder) super.clearField(descriptor);
    }

    @Override
    public ServerEndpointBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (ServerEndpointBuilder) super.clearOneof(oneof);
    }

    @Override
    public ServerEndpointBuilder clone() {
        return (ServerEndpointBuilder) super.clone();
    }

    @Override
    public final Message build() {
        ServerEndpoint endpoint = buildPartial();
        if (!endpoint.isInitialized()) {
            throw AbstractMessage.Builder.newUninitializedMessageException(endpoint);
        }
        return endpoint;
    }

    @Override
    public final ServerEndpoint buildPartial() {
        // Host is shared by reference, and String and ByteString are immutable; onBuilt lets a
        // parent builder know this builder is clean again.
        ServerEndpoint endpoint = new ServerEndpoint(this);
        endpoint.host = host;
        endpoint.port = port;
        endpoint.protocol = protocol;
        onBuilt();
        return endpoint;
    }

    @Override
    public ServerEndpoint getDefaultInstanceForType() {
        return ServerEndpoint.DEFAULT_INSTANCE;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.descriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.fieldAccessorTable
                .ensureFieldAccessorsInitialized(ServerEndpoint.class, ServerEndpointBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the builder is always complete.
        return true;
    }

    @Override
    public ServerEndpointBuilder mergeFrom(Message message) {
        // A ServerEndpoint takes the direct field merge; any other message goes through the
        // superclass's descriptor-based merge.
        if (message instanceof ServerEndpoint) {
            mergeEndpoint((ServerEndpoint) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public final void mergeEndpoint(ServerEndpoint endpoint) {
        // Merging the default instance is skipped, since it holds only default values.
        if (endpoint != ServerEndpoint.DEFAULT_INSTANCE) {
            // Only non-default values overwrite: if the builder has port 8080 and the incoming
            // port is 0, 8080 stays; an incoming 443 replaces it.
            if (!endpoint.getHost().isEmpty()) {
                // getHost above has already cached the decoded String in endpoint.host, so a
                // String is copied.
                host = endpoint.host;
                onChanged();
            }
            if (endpoint.port != 0) {
                port = endpoint.port;
                onChanged();
            }
            // Protocol 0 is treated as unset and leaves the builder's value unchanged.
            if (endpoint.protocol != 0) {
                protocol = endpoint.protocol;
                onChanged();
            }
            // Unknown fields are merged into the builder's set rather than replacing it.
            super.mergeUnknownFields(ServerEndpoint.unknownFieldsOf(endpoint));
            onChanged();
        }
    }

    @Override
    public ServerEndpointBuilder mergeFrom(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        parseFromStream(inputStream, extensionRegistryLite);
        return this;
    }

    /**
     * On a parse error the partial message is taken from the exception and the error is rethrown
     * as its underlying IOException; the finally block still merges whatever was read.
     */
    public final void parseFromStream(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        ServerEndpoint endpoint = null;
        try {
            endpoint = (ServerEndpoint) ServerEndpoint.PARSER.parsePartialFrom(inputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException e) {
            endpoint = (ServerEndpoint) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (endpoint != null) {
                mergeEndpoint(endpoint);
            }
        }
    }

    @Override
    public ServerEndpointBuilder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ServerEndpointBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    @Override
    public ServerEndpointBuilder setField(Descriptors.FieldDescriptor descriptor, Object o) {
        return (ServerEndpointBuilder) super.setField(descriptor, o);
    }

    @Override
    public ServerEndpointBuilder setRepeatedField(Descriptors.FieldDescriptor descriptor, int i, Object o) {
        return (ServerEndpointBuilder) super.setRepeatedField(descriptor, i, o);
    }

    @Override
    public final ServerEndpointBuilder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (ServerEndpointBuilder) super.setUnknownFields(unknownFieldSet);
    }

}

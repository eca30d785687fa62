/*
 * Accumulates the four Payload fields in mutable form and produces a Payload from them.
 * mergeFromPayload is the shared path for Payload.toBuilder, mergeFrom(Message) and stream input.
 * It copies non-default scalars, merges nested messages into any already held, and adds the
 * source's unknown fields. buildPartial hands the current references to a new Payload, build adds
 * an isInitialized check on the result, and clear returns every field to its starting value.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Objects;

public final class PayloadBuilder2 extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    public int count;
    public Metadata metadata;
    public Trailer trailer;
    /**
     * Starts as EMPTY so that a built Payload never receives null data from an untouched builder.
     */
    public ByteString data = ByteString.EMPTY;

    public PayloadBuilder2() {
        // Makes sure Payload is initialized before the builder is used.
        Payload defaultInstance = Payload.defaultInstance;
    }

    @Override
    public final Payload buildPartial() {
        // Passes references, not copies: the new Payload shares this builder's ByteString and
        // nested message objects.
        Payload payload = new Payload(this);
        payload.data = this.data;
        payload.count = this.count;
        payload.metadata = this.metadata;
        payload.trailer = this.trailer;
        this.onBuilt();
        return payload;
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet set) {
        return (PayloadBuilder2) super.setUnknownFields(set);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor descriptor) {
        return (PayloadBuilder2) super.clearOneof(descriptor);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor descriptor, Object value) {
        return (PayloadBuilder2) super.addRepeatedField(descriptor, value);
    }

    public PayloadBuilder2(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        // Makes sure Payload is initialized before the builder is used.
        Payload defaultInstance = Payload.defaultInstance;
    }

    /**
     * Restores the state of a new builder: empty data, zero count and no nested messages.
     * super.clear resets base-class state such as unknown fields.
     */
    public final void resetFields() {
        super.clear();
        this.data = ByteString.EMPTY;
        this.count = 0;
        this.metadata = null;
        this.trailer = null;
    }

    @Override
    public final Message build() {
        // Builds first, then throws the library's uninitialized-message exception if the result
        // does not report itself initialized.
        Payload payload = this.buildPartial();
        if (payload.isInitialized()) {
            return payload;
        } else {
            throw newUninitializedMessageException(payload);
        }
    }

    public final void mergeFromPayload(Payload payload) {
        // Merging the default instance would change nothing, so it returns before any onChanged
        // call.
        if (payload == Payload.defaultInstance) {
            return;
        }
        ByteString otherData = payload.data;
        // The check compares by reference against EMPTY. The default value is skipped, while any
        // other byte string, even an empty one, replaces the current data.
        if (otherData != ByteString.EMPTY) {
            Objects.requireNonNull(otherData);
            this.data = otherData;
            this.onChanged();
        }
        int otherCount = payload.count;
        // Zero counts as unset, so a merge can never reset count to 0. Example: builder count 5
        // merged with payload count 0 stays 5, while merging count 7 gives 7.
        if (otherCount != 0) {
            this.count = otherCount;
            this.onChanged();
        }
        if (payload.hasMetadata()) {
            Metadata otherMetadata = payload.getMetadata();
            Metadata currentMetadata = this.metadata;
            // When metadata is already held, both messages are combined in a fresh builder, held
            // first and incoming second, so the incoming fields override. With none held, the
            // incoming message is used as is.
            if (currentMetadata != null) {
                MetadataBuilder metadataBuilder = Metadata.defaultInstance.toBuilder();
                metadataBuilder.mergeFromMetadata(currentMetadata);
                metadataBuilder.mergeFromMetadata(otherMetadata);
                otherMetadata = metadataBuilder.buildPartial();
            }
            this.metadata = otherMetadata;
            this.onChanged();
        }
        if (payload.trailer != null) {
            Trailer otherTrailer = payload.getTrailer();
            Trailer currentTrailer = this.trailer;
            // Same combine rule as for metadata, applied to the trailer.
            if (currentTrailer != null) {
                TrailerBuilder trailerBuilder = Trailer.defaultInstance.toBuilder();
                trailerBuilder.mergeFromTrailer(currentTrailer);
                trailerBuilder.mergeFromTrailer(otherTrailer);
                otherTrailer = trailerBuilder.buildPartial();
            }
            this.trailer = otherTrailer;
            this.onChanged();
        }
        // Adds the payload's unknown fields to those already in the builder; extractUnknownFields
        // is needed because the field is protected in the protobuf base class.
        PayloadBuilder2 merged = (PayloadBuilder2) super.mergeUnknownFields(Payload.extractUnknownFields(payload));
        this.onChanged();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor descriptor, Object value) {
        return (PayloadBuilder2) super.setField(descriptor, value);
    }

    @Override
    public final boolean isInitialized() {
        // Payload has no required fields, so the builder always reports itself initialized.
        return true;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        this.resetFields();
        return this;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Payload.defaultInstance;
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (PayloadBuilder2) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor descriptor, int index, Object value) {
        return (PayloadBuilder2) super.setRepeatedField(descriptor, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor descriptor) {
        return (PayloadBuilder2) super.clearField(descriptor);
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.payloadFieldAccessors.ensureFieldAccessorsInitialized(Payload.class, PayloadBuilder2.class);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message message) {
        // A Payload takes the typed merge path, and any other message falls back to the base
        // class's descriptor-driven merge.
        if (message instanceof Payload) {
            this.mergeFromPayload((Payload) message);
        } else {
            super.mergeFrom(message);
        }

        return this;
    }

    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        // Parses a whole Payload before merging anything into this builder.
        Payload parsed = null;

        try {
            parsed = (Payload) Payload.parser.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
            // On a parse error, the partial payload attached to the exception is kept. The finally
            // block merges it before the unwrapped IOException propagates, so fields read before
            // the error are retained.
            parsed = (Payload) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsed != null) {
                this.mergeFromPayload(parsed);
            }
        }
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.payloadDescriptor;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet set) {
        return (PayloadBuilder2) super.mergeUnknownFields(set);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        this.mergeFromStream(input, extensionRegistry);
        return this;
    }
}

/*
 * Accumulates field values for a BodyMessage and turns them into message instances. Values arrive
 * by direct reset, by merging another BodyMessage through mergeFromConfig, or by parsing a coded
 * stream whose result is merged the same way. buildPartial then hands the current list, map,
 * payload, nested messages and version to a new BodyMessage. The string list and the attributes
 * map are shared copy-on-write between builder and built messages: bit 0 of bitField0 and the
 * map's mutability flag record whether the builder owns a writable copy, and the write paths copy
 * first. Nested header, footer and limits messages are merged field by field when both sides are
 * set.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ConfigBuilder extends
        GeneratedMessageV3.Builder implements
        MessageOrBuilder {
    /**
     * Bit 0 set means values is a private LazyStringArrayList this builder may modify; clear means
     * the list may be the shared EMPTY list or one held by a built or merged message, so it must
     * be copied before any write.
     */
    public int bitField0;
    public LazyStringList values;
    /**
     * Stays null until a mutation needs it; readers then get an empty map field built from
     * IntMessageMapDefaults instead.
     */
    public MapField attributes_;
    public ByteString payload;
    /**
     * Null means unset; the merge helpers adopt an incoming value when this is null and combine
     * the two when it is set.
     */
    public ServerEndpoint header;
    public ServerEndpoint footer;
    public Limits limits;
    /**
     * Zero counts as unset, so merging a message whose version is 0 never overwrites a nonzero
     * version here.
     */
    public int version;

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Lazily wires the reflection accessors for BodyMessage and this builder from the shared
        // descriptor table.
        return ProtoDescriptors.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BodyMessage.class, ConfigBuilder.class);
    }

    public ConfigBuilder() {
        // Starts from the shared empty list with bit 0 clear, so the first write copies it instead
        // of changing EMPTY.
        values = LazyStringArrayList.EMPTY;
        payload = ByteString.EMPTY;
        // Reading the default instance makes sure the message class is initialized.
        final BodyMessage defaultInstance = BodyMessage.DEFAULT_INSTANCE;
    }

    public ConfigBuilder(
            final GeneratedMessageV3.BuilderParent parent) {
        // The parent goes to the superclass, which notifies it through onChanged whenever this
        // builder is modified.
        super(parent);
        values = LazyStringArrayList.EMPTY;
        payload = ByteString.EMPTY;
        final BodyMessage defaultInstance = BodyMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    public final void resetFields() {
        // super.clear() also drops accumulated unknown fields; the typed fields are then reset one
        // by one.
        super.clear();
        values = LazyStringArrayList.EMPTY;
        // With the shared EMPTY list restored, clearing bit 0 makes the next add copy rather than
        // write into EMPTY.
        bitField0 = (bitField0 & ~0x00000001);
        // Goes through the mutable accessor, so a map already frozen by buildPartial is copied and
        // emptied, leaving built messages untouched.
        internalGetMutableAttributes().clear();
        payload = ByteString.EMPTY;
        header = null;
        footer = null;
        limits = null;
        version = 0;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.descriptor;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return BodyMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Message build() {
        // Fails only when the built message itself reports missing data; the builder's own
        // isInitialized never blocks.
        final BodyMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public final BodyMessage buildPartial() {
        final BodyMessage result = new BodyMessage(this);
        // If the builder owns a writable list, the message receives a read-only view and bit 0 is
        // cleared, so a later add here copies the list instead of changing the one the message now
        // holds.
        if (((bitField0 & 0x00000001) != 0)) {
            values = values.getUnmodifiableView();
            bitField0 = (bitField0 & ~0x00000001);
        }
        result.values = values;
        result.attributes = internalGetAttributes();
        // Freezing the map means the next builder mutation copies it through
        // internalGetMutableAttributes.
        result.attributes.makeImmutable();
        result.payload = payload;
        result.header = header;
        result.footer = footer;
        result.limits = limits;
        result.version = version;
        onBuilt();
        return result;
    }

    /**
     * This and the following overrides delegate to GeneratedMessageV3.Builder and only narrow the
     * result to ConfigBuilder.
     */
    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (ConfigBuilder) super.clone();
    }

    @Override
    public final GeneratedMessageV3.Builder setField(
            final Descriptors.FieldDescriptor field,
            final Object value) {
        return (ConfigBuilder) super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(
            final Descriptors.FieldDescriptor field) {
        return (ConfigBuilder) super.clearField(field);
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(
            final Descriptors.OneofDescriptor oneof) {
        return (ConfigBuilder) super.clearOneof(oneof);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(
            final Descriptors.FieldDescriptor field,
            final int index,
            final Object value) {
        return (ConfigBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(
            final Descriptors.FieldDescriptor field,
            final Object value) {
        return (ConfigBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (ConfigBuilder) super.setUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(
            final UnknownFieldSet unknownFields) {
        return (ConfigBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(
            final Message other) {
        // A BodyMessage takes the typed merge below; any other message falls back to the
        // superclass's reflective field-by-field merge.
        if (other instanceof BodyMessage) {
            mergeFromConfig((BodyMessage) other);
        } else {
            super.mergeFrom(other);
            return this;
        }

        return this;
    }

    public final void mergeFromConfig(
            final BodyMessage other) {
        // Merging the default instance changes nothing and skips even the final onChanged.
        if (other == BodyMessage.DEFAULT_INSTANCE) {
            return;
        }
        if (!other.values.isEmpty()) {
            // With no values of its own, the builder adopts the other list as is and clears bit 0
            // so a later add copies it; merging ["a"] into an empty builder shares that list,
            // while merging it into ["b"] yields ["b", "a"] in a private copy.
            if (values.isEmpty()) {
                values = other.values;
                bitField0 = (bitField0 & ~0x00000001);
            } else {
                ensureValuesIsMutable();
                values.addAll(other.values);
            }
            onChanged();
        }
        // noinspection unchecked
        internalGetMutableAttributes().mergeFrom(
                other.internalGetAttributes());

        // By this point the other map's entries have been put into ours, its values replacing ours
        // on equal keys.
        final ByteString otherPayload = other.payload;
        // Only a payload other than the shared EMPTY instance replaces ours; the comparison is by
        // identity.
        if (otherPayload != ByteString.EMPTY) {
            if (otherPayload == null) {
                throw new NullPointerException();
            }
            payload = otherPayload;
            onChanged();
        }
        // Nested messages are merged only when set on the source, so an unset header, footer or
        // limits never erases ours.
        if (other.header != null) {
            mergeHeader(other.getHeader());
        }
        if (other.footer != null) {
            mergeFooter(other.getFooter());
        }
        if (other.limits != null) {
            mergeLimits(other.getLimits());
        }
        final int otherVersion = other.version;
        if (otherVersion != 0) {
            version = otherVersion;
            onChanged();
        }
        // Unknown fields from the source are appended, and onChanged fires even when no known
        // field changed.
        this.mergeUnknownFields(BodyMessage.getUnknownFieldSetOf(other));
        onChanged();
    }

    public final void mergeFromStream(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        // Parsing builds a separate BodyMessage that is then merged; on a parse error the partly
        // read message is still merged in the finally block before the unwrapped IOException
        // propagates, so fields read before the failure stay in this builder.
        BodyMessage parsedMessage = null;
        try {
            parsedMessage = (BodyMessage) BodyMessage.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (final InvalidProtocolBufferException e) {
            parsedMessage = (BodyMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeFromConfig(parsedMessage);
            }
        }
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked, so the builder always reports itself complete.
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final MapField internalGetMapField(final int number) {
        // Field 2 is the only map field here; any other number is a caller error.
        if (number != 2) {
            throw new RuntimeException("Invalid map field number: " + number);
        }
        return internalGetAttributes();
    }

    @Override
    public final MapField internalGetMutableMapField(final int number) {
        if (number != 2) {
            throw new RuntimeException("Invalid map field number: " + number);
        }
        return internalGetMutableAttributes();
    }

    private void ensureValuesIsMutable() {
        // Copies only while the list may be shared; afterwards the builder owns it until the next
        // buildPartial clears bit 0.
        if (!((bitField0 & 0x00000001) != 0)) {
            values = new LazyStringArrayList(values);
            bitField0 |= 0x00000001;
        }
    }

    private MapField internalGetAttributes() {
        // Returns a fresh empty map field without storing it, so reads leave the builder's state
        // unchanged.
        if (attributes_ == null) {
            return MapField.emptyMapField(
                    IntMessageMapDefaults.intMessageEntryDefault);
        }
        return attributes_;
    }

    public final MapField internalGetMutableAttributes() {
        // Marks the builder changed before the caller writes anything.
        onChanged();
        if (attributes_ == null) {
            attributes_ = MapField.newMapField(
                    IntMessageMapDefaults.intMessageEntryDefault);
        }
        // A map frozen by buildPartial belongs to a built message, so it is copied before the
        // caller can write.
        if (!attributes_.isMutable()) {
            attributes_ = attributes_.copy();
        }
        return attributes_;
    }

    /**
     * With no current header the incoming one is adopted as is; otherwise both go into a fresh
     * builder, ours first, so any field set in value overrides ours.
     */
    private void mergeHeader(final ServerEndpoint value) {
        ServerEndpoint merged = value;
        if (header != null) {
            final ServerEndpointBuilder builder = ServerEndpoint.DEFAULT_INSTANCE.toBuilder();
            builder.mergeEndpoint(header);
            builder.mergeEndpoint(value);
            merged = builder.buildPartial();
        }
        header = merged;
        onChanged();
    }

    /**
     * Same merge order as mergeHeader, applied to the footer.
     */
    private void mergeFooter(final ServerEndpoint value) {
        ServerEndpoint merged = value;
        if (footer != null) {
            final ServerEndpointBuilder builder = ServerEndpoint.DEFAULT_INSTANCE.toBuilder();
            builder.mergeEndpoint(footer);
            builder.mergeEndpoint(value);
            merged = builder.buildPartial();
        }
        footer = merged;
        onChanged();
    }

    /**
     * Same merge order as mergeHeader, applied to limits.
     */
    private void mergeLimits(final Limits value) {
        Limits merged = value;
        if (limits != null) {
            final LimitsBuilder builder = Limits.DEFAULT_INSTANCE.toBuilder();
            builder.mergeLimits(limits);
            builder.mergeLimits(value);
            merged = builder.buildPartial();
        }
        limits = merged;
        onChanged();
    }
}

/*
 * Protobuf builder for RecordMessage, holding a timestamp, four long counters and a repeated items
 * field. Items live either in a plain list or, once getItemsFieldBuilder has run, in a
 * RepeatedFieldBuilderV3; never both, since creating the field builder nulls the list. Bit 0 of
 * bitField records whether the plain list is this builder's own mutable copy, so a list shared
 * with a message is copied before being appended to. Merging, stream parsing and building all
 * follow this ownership rule. Clearing returns every field to its default.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends GeneratedMessageV3.Builder<RecordBuilder>
        implements MessageOrBuilder {

    /**
     * Bit 0 set means items is this builder's own ArrayList; bit 0 clear means the list may be
     * shared with a message or be immutable.
     */
    public int bitField;
    public Timestamp timestamp;
    public long startMillis;
    public long endMillis;
    public long elapsedMillis;
    public long eventCount;
    /**
     * When non-null, this owns the item list and items is null.
     */
    public RepeatedFieldBuilderV3 repeatedBuilder;

    /**
     * Starts as the shared immutable empty list, with bit 0 clear.
     */
    public List items = Collections.emptyList();

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.recordFieldAccessorTable.ensureFieldAccessorsInitialized(
                RecordMessage.class, RecordBuilder.class);
    }

    public RecordBuilder() {
        // ALWAYS_USE_FIELD_BUILDERS forces the repeated field builder into existence up front
        // instead of on demand.
        if (RecordMessage.ALWAYS_USE_FIELD_BUILDERS) {
            getItemsFieldBuilder();
        }
    }

    public RecordBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        if (RecordMessage.ALWAYS_USE_FIELD_BUILDERS) {
            getItemsFieldBuilder();
        }
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    public void mergeRecord(RecordMessage message) {
        // Merging the default instance changes nothing.
        if (message == RecordMessage.defaultInstance) return;
        if (message.timestamp != null) {
            Timestamp other = message.getTimestamp();
            // An existing timestamp is combined with the incoming one through androidx.work.a.j;
            // when there is none, the incoming timestamp is taken as is.
            timestamp = timestamp != null ? androidx.work.a.j(timestamp, other) : other;
            onChanged();
        }
        // Each long overwrites only when the incoming value is non-zero. For example, merging
        // startMillis 0 and endMillis 900 onto 100 and 500 gives 100 and 900.
        if (message.startMillis != 0) {
            startMillis = message.startMillis;
            onChanged();
        }
        if (message.endMillis != 0) {
            endMillis = message.endMillis;
            onChanged();
        }
        if (message.elapsedMillis != 0) {
            elapsedMillis = message.elapsedMillis;
            onChanged();
        }
        if (message.eventCount != 0) {
            eventCount = message.eventCount;
            onChanged();
        }
        if (repeatedBuilder == null) {
            if (!message.items.isEmpty()) {
                if (items.isEmpty()) {
                    // An empty builder adopts the message's list without copying and clears bit 0.
                    // A later merge of [b] onto the adopted [a] then copies it into a new
                    // ArrayList, sets bit 0 and appends, giving [a, b].
                    items = message.items;
                    bitField = (bitField & ~0x00000001);
                } else {
                    // Copy the shared list before appending to it
                    if ((bitField & 0x00000001) == 0) {
                        items = new ArrayList<>(items);
                        bitField |= 0x00000001;
                    }
                    items.addAll(message.items);
                }
                onChanged();
            }
        } else {
            if (!message.items.isEmpty()) {
                if (repeatedBuilder.isEmpty()) {
                    // An empty field builder is discarded and the message's list is adopted as in
                    // the plain path. A field builder is recreated from that list only when
                    // ALWAYS_USE_FIELD_BUILDERS is set.
                    repeatedBuilder.dispose();
                    repeatedBuilder = null;
                    items = message.items;
                    bitField = (bitField & ~0x00000001);
                    repeatedBuilder =
                            RecordMessage.ALWAYS_USE_FIELD_BUILDERS
                                    ? getItemsFieldBuilder()
                                    : null;
                } else {
                    // A non-empty field builder appends the message's items itself.
                    repeatedBuilder.addAllMessages(message.items);
                }
            }
        }
        super.mergeUnknownFields(RecordMessage.unknownFieldsOf(message));
        onChanged();
    }

    @Override
    public RecordBuilder mergeFrom(Message other) {
        if (other instanceof RecordMessage) {
            mergeRecord((RecordMessage) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    @Override
    public final RecordBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public RecordBuilder clone() {
        return (RecordBuilder) super.clone();
    }

    @Override
    public RecordBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return (RecordBuilder) super.setField(field, value);
    }

    @Override
    public RecordBuilder clearField(Descriptors.FieldDescriptor field) {
        return (RecordBuilder) super.clearField(field);
    }

    @Override
    public RecordBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (RecordBuilder) super.clearOneof(oneof);
    }

    @Override
    public RecordBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (RecordBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public RecordBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (RecordBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public RecordBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (RecordBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public RecordMessage buildPartial() {
        final RecordMessage result = new RecordMessage(this);
        int bitField = this.bitField;
        result.timestamp = timestamp;
        result.startMillis = startMillis;
        result.endMillis = endMillis;
        result.elapsedMillis = elapsedMillis;
        result.eventCount = eventCount;
        if (this.repeatedBuilder == null) {
            // An owned list is frozen as unmodifiable and bit 0 cleared, because the message now
            // shares it; the next append must copy it first.
            if ((bitField & 0x00000001) != 0) {
                items = Collections.unmodifiableList(items);
                this.bitField = (this.bitField & ~0x00000001);
            }
            result.items = items;
        } else {
            // With a field builder, the message gets the list that builder produces.
            result.items = this.repeatedBuilder.build();
        }
        onBuilt();
        return result;
    }

    @Override
    public RecordMessage build() {
        final RecordMessage result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    /**
     * With a field builder present, its contents are cleared but the builder is kept, so items
     * stays null.
     */
    public void resetFields() {
        super.clear();
        timestamp = null;
        startMillis = 0;
        endMillis = 0;
        elapsedMillis = 0;
        eventCount = 0;
        if (repeatedBuilder == null) {
            items = Collections.emptyList();
            bitField = (bitField & ~0x00000001);
        } else {
            repeatedBuilder.clear();
        }
    }

    @Override
    public RecordBuilder clear() {
        // Delegates to resetFields.
        resetFields();
        return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MessagesProto.recordDescriptor;
    }

    @Override
    public RecordBuilder mergeFrom(CodedInputStream cis,
                                              ExtensionRegistryLite registry)
            throws IOException {
        mergeFromStream(cis, registry);
        return this;
    }

    @Override
    public RecordMessage getDefaultInstanceForType() {
        return RecordMessage.defaultInstance;
    }

    public void mergeFromStream(CodedInputStream cis,
                                 ExtensionRegistryLite registry) throws IOException {
        RecordMessage parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check. Fields read before a parse error
            // are still merged in the finally block before the IOException is rethrown.
            parsedMessage = (RecordMessage) RecordMessage.parser.parsePartialFrom(cis, registry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (RecordMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeRecord(parsedMessage);
            }
        }
    }

    public RepeatedFieldBuilderV3 getItemsFieldBuilder() {
        if (repeatedBuilder == null) {
            // The field builder receives the current list, whether this builder owns it (bit 0),
            // the parent for change notices and the builder's clean state. Items is then nulled so
            // only the field builder holds the list, and later calls return the same instance.
            repeatedBuilder = new RepeatedFieldBuilderV3<>(items, (bitField & 0x00000001) != 0, getParentForChildren(), isClean());
            items = null;
        }
        return repeatedBuilder;
    }

}

/*
 * Protobuf builder for ConfigMessage with two fields, a label and a priority. Merging copies only
 * non-default values and appends unknown fields. Stream parsing merges whatever was read, even
 * when parsing fails partway. buildPartial copies both fields into a new ConfigMessage. Because
 * isInitialized returns true, build never rejects a result.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class ConfigBuilder extends GeneratedMessageV3.Builder<ConfigBuilder>
        implements MessageOrBuilder {
    public long priority;
    /**
     * Typed Object so mergeConfig can copy the message's label field as is; an empty string means
     * unset.
     */
    public Object label = "";

    @Override
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's reflective accessors to ConfigMessage and this builder,
        // initialising them on first use.
        return MessagesProto.configFieldAccessorTable.ensureFieldAccessorsInitialized(
                ConfigMessage.class, ConfigBuilder.class);
    }

    public ConfigBuilder() {
        ConfigMessage defaultMessage = ConfigMessage.defaultInstance;
    }

    public ConfigBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        ConfigMessage defaultMessage = ConfigMessage.defaultInstance;
    }

    @Override
    public boolean isInitialized() {
        // There are no required fields, so any state counts as complete.
        return true;
    }

    public void mergeConfig(ConfigMessage message) {
        // Merging the default instance changes nothing, so the identity check skips all field
        // work.
        if (message == ConfigMessage.defaultInstance) return;
        // Proto3 merge rule: only a non-empty label or a non-zero priority overwrites. For
        // example, merging label "" with priority 5 onto label "a" with priority 2 gives "a" and
        // 5.
        if (!message.getLabel().isEmpty()) {
            label = message.label;
            onChanged();
        }
        if (message.priority != 0) {
            priority = message.priority;
            onChanged();
        }
        // Unknown fields carried by the message are merged in, so fields outside this descriptor
        // survive a merge.
        super.mergeUnknownFields(ConfigMessage.unknownFieldsOf(message));
        onChanged();
    }

    @Override
    public ConfigBuilder mergeFrom(Message other) {
        // Same-type merges take the direct field path, and any other message goes through the
        // reflective base merge.
        if (other instanceof ConfigMessage) {
            mergeConfig((ConfigMessage) other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    @Override
    public final ConfigBuilder setUnknownFields(final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
    }

    @Override
    public ConfigBuilder clone() {
        return (ConfigBuilder) super.clone();
    }

    @Override
    public ConfigBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return (ConfigBuilder) super.setField(field, value);
    }

    @Override
    public ConfigBuilder clearField(Descriptors.FieldDescriptor field) {
        return (ConfigBuilder) super.clearField(field);
    }

    @Override
    public ConfigBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (ConfigBuilder) super.clearOneof(oneof);
    }

    @Override
    public ConfigBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (ConfigBuilder) super.setRepeatedField(field, index, value);
    }

    @Override
    public ConfigBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (ConfigBuilder) super.addRepeatedField(field, value);
    }

    @Override
    public ConfigBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (ConfigBuilder) super.mergeUnknownFields(unknownFields);
    }

    @Override
    public ConfigMessage build() {
        final ConfigMessage result = buildPartial();
        // Since isInitialized always returns true, this branch is not taken for this type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ConfigMessage buildPartial() {
        // The new message receives the builder's current values, and onBuilt then updates the base
        // builder's change tracking.
        final ConfigMessage result = new ConfigMessage(this);
        result.label = label;
        result.priority = priority;
        onBuilt();
        return result;
    }

    @Override
    public ConfigBuilder clear() {
        // Clears unknown fields in the base builder, then restores label and priority to their
        // defaults.
        super.clear();
        label = "";
        priority = 0;
        return this;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return MessagesProto.configDescriptor;
    }

    @Override
    public ConfigBuilder mergeFrom(CodedInputStream cis,
                                              ExtensionRegistryLite registry)
            throws IOException {
        mergeFromStream(cis, registry);
        return this;
    }

    @Override
    public ConfigMessage getDefaultInstanceForType() {
        return ConfigMessage.defaultInstance;
    }

    public void mergeFromStream(CodedInputStream cis,
                                 ExtensionRegistryLite registry) throws IOException {
        ConfigMessage parsedMessage = null;
        try {
            // parsePartialFrom skips the initialization check. On a parse error, the partly read
            // message is still merged in the finally block before the IOException is rethrown, so
            // fields read before the error are kept.
            parsedMessage = (ConfigMessage) ConfigMessage.parser.parsePartialFrom(cis, registry);
        } catch (InvalidProtocolBufferException e) {
            parsedMessage = (ConfigMessage) e.getUnfinishedMessage();
            throw e.unwrapIOException();
        } finally {
            if (parsedMessage != null) {
                mergeConfig(parsedMessage);
            }
        }
    }
}

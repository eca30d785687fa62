/*
 * Accumulates the fields of a HeaderMessage and produces immutable HeaderMessage instances from
 * them. Those fields are an int version and count, two string lists, a repeated message list,
 * three nested messages, a title and a Limits config. Data enters through mergeFromMessage, either
 * directly, through mergeFrom(Message), or after mergeFromStream parses bytes with
 * HeaderMessage.PARSER; buildPartial and build then copy the accumulated state into a new message.
 * The three lists are shared with built and merged messages, and bitField records which of them
 * the builder owns as a private mutable copy, so a list is copied before it is appended to and
 * frozen when a message is built. Once getRepeatedFieldBuilder has run, the message list lives in
 * repeatedMessageBuilder instead of messages.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HeaderMessageBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * Ownership flags: bit 1 for firstStrings, bit 2 for secondStrings, bit 4 for messages. A set
     * bit means the list is a mutable copy held only by this builder; a clear bit means it may be
     * shared with a message, so it must be copied before any append.
     */
    public int bitField;
    /**
     * Created lazily by getRepeatedFieldBuilder; while it is non-null it holds the message list
     * and messages is null.
     */
    public RepeatedFieldBuilderV3 repeatedMessageBuilder;
    public RetrofitFactory info;
    public ServerEndpoint meta;
    public ServerEndpoint extra;
    public Limits config;
    public int count;
    public int version;
    public LazyStringList firstStrings;
    public LazyStringList secondStrings;
    public List messages;
    /**
     * Declared as Object rather than String; it defaults to the empty string, and mergeFromMessage
     * copies it only when the incoming title is non-empty.
     */
    public Object title;

    @Override
    public final HeaderMessage buildPartial() {
        // The message is constructed from this builder first, and every field is then assigned to
        // it directly.
        HeaderMessage message = new HeaderMessage(this);
        int i = this.bitField;
        message.version = this.version;
        // Freezing the owned list and clearing bit 1 lets the message and the builder share one
        // unmodifiable list; a later merge sees the clear bit and copies before appending, so the
        // built message is not altered afterwards.
        if ((i & 1) != 0) {
            this.firstStrings = firstStrings.getUnmodifiableView();
            this.bitField &= ~1;
        }
        message.firstStrings = firstStrings;
        if ((this.bitField & 2) != 0) {
            this.secondStrings = secondStrings.getUnmodifiableView();
            this.bitField &= ~2;
        }
        message.secondStrings = secondStrings;
        // With a field builder in use, its build() supplies the list; otherwise the plain list
        // gets the same freeze-and-share treatment under bit 4.
        RepeatedFieldBuilderV3 builder = repeatedMessageBuilder;
        List list;
        if (builder == null) {
            if ((this.bitField & 4) != 0) {
                messages = Collections.unmodifiableList(messages);
                this.bitField &= ~4;
            }
            list = messages;
        } else {
            list = builder.build();
        }
        message.messages = list;
        message.info = this.info;
        message.meta = this.meta;
        message.extra = this.extra;
        message.title = this.title;
        message.config = this.config;
        message.count = this.count;
        // Notifies the base builder that a message has been produced from it.
        onBuilt();
        return message;
    }

    @Override
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (HeaderMessageBuilder)super.addRepeatedField(field, value);
    }

    /**
     * Restores every field to its default and clears all three ownership bits, so the next merge
     * copies a list before appending to it. The defaults are zero numbers, the shared empty string
     * lists, an empty message list, null nested messages and an empty title.
     */
    public final void resetFields() {
        super.clear();
        this.version = 0;
        // Both string lists point at the same shared empty list; clearing bits 1 and 2 below marks
        // them as not owned, which keeps that shared instance from being appended to.
        LazyStringList emptyList = this.firstStrings = LazyStringArrayList.EMPTY;
        int bits = this.bitField;
        this.secondStrings = emptyList;
        this.bitField = bits & ~3;
        RepeatedFieldBuilderV3 builder = this.repeatedMessageBuilder;
        // If the list already lives in a field builder, that builder is emptied instead, because
        // messages is null in that state.
        if (builder == null) {
            this.messages = Collections.emptyList();
            this.bitField &= ~4;
        } else {
            builder.clear();
        }
        this.info = null;
        this.meta = null;
        this.extra = null;
        this.title = "";
        this.config = null;
        this.count = 0;
    }

    @Override
    public final Message build() {
        HeaderMessage msg = buildPartial();
        boolean init = msg.isInitialized();
        if (!init) {
            throw AbstractMessage.Builder.newUninitializedMessageException(msg);
        }
        return msg;
    }

    /**
     * Moves the message list into a RepeatedFieldBuilderV3 the first time it is called and returns
     * that same builder afterwards. The field builder receives the current list together with bit
     * 4, so it knows whether it may change that list in place or must copy it. messages is then
     * set to null, and every later read of the list must go through repeatedMessageBuilder.
     */
    public final RepeatedFieldBuilderV3 getRepeatedFieldBuilder() {
        RepeatedFieldBuilderV3 builder = this.repeatedMessageBuilder;
        if (builder == null) {
            List messages = this.messages;
            int bit = this.bitField;
            boolean hasBit = (bit & 4) != 0;
            GeneratedMessageV3.BuilderParent parent = getParentForChildren();
            boolean isClean = isClean();
            RepeatedFieldBuilderV3 repeatedFieldBuilder = new RepeatedFieldBuilderV3(messages, hasBit, parent, isClean);
            this.repeatedMessageBuilder = repeatedFieldBuilder;
            this.messages = null;
        }
        return this.repeatedMessageBuilder;
    }

    @Override
    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor field) {
        return (HeaderMessageBuilder)super.clearField(field);
    }

    /**
     * Non-zero numbers and a non-empty title overwrite, lists are appended, nested messages are
     * merged field by field, and unknown fields are combined; each change calls onChanged.
     */
    public final void mergeFromMessage(HeaderMessage message) {
        // Merging the default instance would change nothing, so it returns before any field or
        // onChanged call.
        if (message == HeaderMessage.DEFAULT_INSTANCE) {
            return;
        }
        int version2 = message.version;
        // Zero is the default and cannot be told apart from absent, so it never overwrites an
        // existing value; count follows the same rule.
        if (version2 != 0) {
            this.version = version2;
            onChanged();
        }
        if (!message.firstStrings.isEmpty()) {
            // An empty local list is replaced by the incoming list without copying, and bit 1 is
            // cleared because that list is now shared. Otherwise the local list is copied once if
            // not yet owned, then appended to: local [a] unowned plus incoming [b] is copied to
            // [a], sets bit 1 and ends as [a, b].
            if (this.firstStrings.isEmpty()) {
                this.firstStrings = message.firstStrings;
                this.bitField &= ~1;
            } else {
                if ((this.bitField & 1) == 0) {
                    this.firstStrings = new LazyStringArrayList(this.firstStrings);
                    this.bitField |= 1;
                }
                this.firstStrings.addAll(message.firstStrings);
            }
            onChanged();
        }
        if (!message.secondStrings.isEmpty()) {
            if (this.secondStrings.isEmpty()) {
                this.secondStrings = message.secondStrings;
                this.bitField &= ~2;
            } else {
                if ((this.bitField & 2) == 0) {
                    this.secondStrings = new LazyStringArrayList(this.secondStrings);
                    this.bitField |= 2;
                }
                this.secondStrings.addAll(message.secondStrings);
            }
            onChanged();
        }
        // The branch depends on whether getRepeatedFieldBuilder has already moved the list into a
        // field builder.
        if (this.repeatedMessageBuilder == null) {
            if (!message.messages.isEmpty()) {
                if (this.messages.isEmpty()) {
                    this.messages = message.messages;
                    this.bitField &= ~4;
                } else {
                    if ((this.bitField & 4) == 0) {
                        this.messages = new ArrayList(this.messages);
                        this.bitField |= 4;
                    }
                    this.messages.addAll(message.messages);
                }
                onChanged();
            }
        } else if (!message.messages.isEmpty()) {
            // An empty field builder is disposed and the incoming list adopted as shared. A new
            // field builder is created only when HeaderMessage.usesFieldBuilders() is true;
            // otherwise the plain list stays in use. A non-empty field builder simply appends the
            // incoming messages.
            if (this.repeatedMessageBuilder.isEmpty()) {
                this.repeatedMessageBuilder.dispose();
                this.repeatedMessageBuilder = null;
                this.messages = message.messages;
                this.bitField &= ~4;
                this.repeatedMessageBuilder = HeaderMessage.usesFieldBuilders() ? getRepeatedFieldBuilder() : null;
            } else {
                this.repeatedMessageBuilder.addAllMessages(message.messages);
            }
        }
        if (message.info != null) {
            RetrofitFactory retrofitFactory = message.getInfo();
            RetrofitFactory retrofitFactory2 = this.info;
            // When both sides have info, the two are merged in a fresh builder, existing value
            // first and incoming second, so incoming fields win wherever merging overwrites. With
            // no existing value, the incoming message is taken as is; meta, extra and config below
            // follow the same pattern.
            if (retrofitFactory2 != null) {
                RetrofitFactoryBuilder sink = RetrofitFactory.DEFAULT_INSTANCE.toBuilder();
                sink.mergeFrom(retrofitFactory2);
                sink.mergeFrom(retrofitFactory);
                retrofitFactory = sink.buildPartial();
            }
            this.info = retrofitFactory;
            onChanged();
        }
        if (message.meta != null) {
            ServerEndpoint serverEndpoint = message.getMeta();
            ServerEndpoint serverEndpoint2 = this.meta;
            if (serverEndpoint2 != null) {
                ServerEndpointBuilder sink2 = ServerEndpoint.DEFAULT_INSTANCE.toBuilder();
                sink2.mergeEndpoint(serverEndpoint2);
                sink2.mergeEndpoint(serverEndpoint);
                serverEndpoint = sink2.buildPartial();
            }
            this.meta = serverEndpoint;
            onChanged();
        }
        if (message.extra != null) {
            ServerEndpoint serverEndpoint = message.getExtra();
            ServerEndpoint serverEndpoint2 = this.extra;
            if (serverEndpoint2 != null) {
                ServerEndpointBuilder sink3 = ServerEndpoint.DEFAULT_INSTANCE.toBuilder();
                sink3.mergeEndpoint(serverEndpoint2);
                sink3.mergeEndpoint(serverEndpoint);
                serverEndpoint = sink3.buildPartial();
            }
            this.extra = serverEndpoint;
            onChanged();
        }
        // The raw title object is copied, but only after getTitle shows that it is non-empty.
        if (!message.getTitle().isEmpty()) {
            this.title = message.title;
            onChanged();
        }
        if (message.config != null) {
            Limits limits = message.getConfig();
            Limits limits2 = this.config;
            if (limits2 != null) {
                LimitsBuilder sink4 = Limits.DEFAULT_INSTANCE.toBuilder();
                sink4.mergeLimits(limits2);
                sink4.mergeLimits(limits);
                limits = sink4.buildPartial();
            }
            this.config = limits;
            onChanged();
        }
        int count2 = message.count;
        if (count2 != 0) {
            this.count = count2;
            onChanged();
        }
        // Unknown fields from the source are combined with this builder's own, so data from
        // unrecognised tags survives the merge.
        UnknownFieldSet unknownFields = HeaderMessage.getUnknownFieldsOf(message);
        mergeUnknownFields(unknownFields);
        onChanged();
    }

    /**
     * Parses one HeaderMessage from the stream and merges it. If parsing fails with an
     * InvalidProtocolBufferException, the partly parsed message it carries is merged first and the
     * underlying IOException is rethrown, so fields read before the error remain in the builder.
     * Other failures are rethrown without merging anything.
     */
    public final void mergeFromStream(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        HeaderMessage unfinishedMessage = null;
        HeaderMessage parsedMessage;
        try {
            try {
                parsedMessage = (HeaderMessage) HeaderMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                unfinishedMessage = (HeaderMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            }
        } catch (Throwable e2) {
            if (unfinishedMessage != null) {
                mergeFromMessage(unfinishedMessage);
            }
            throw e2;
        }
        mergeFromMessage(parsedMessage);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return HeaderMessage.DEFAULT_INSTANCE;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.headerMessageDescriptor;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Supplies the reflective accessor table used by the descriptor-based base methods such as
        // setField, clearField and the fallback path of mergeFrom(Message).
        return ProtoDescriptors.headerMessageAccessors.ensureFieldAccessorsInitialized(HeaderMessage.class, HeaderMessageBuilder.class);
    }

    /**
     * No field is checked here, so the builder reports itself initialized in every state.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor field, Object value) {
        return (HeaderMessageBuilder)super.setField(field, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (HeaderMessageBuilder)super.setRepeatedField(field, index, value);
    }

    @Override
    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFields) {
        return (HeaderMessageBuilder)super.setUnknownFields(unknownFields);
    }

    @Override
    public final GeneratedMessageV3.Builder clear() {
        resetFields();
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (HeaderMessageBuilder)super.clearOneof(oneof);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        boolean is = other instanceof HeaderMessage;
        if (is) {
            mergeFromMessage((HeaderMessage)other);
        } else {
            super.mergeFrom(other);
        }
        return this;
    }

    @Override
    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (HeaderMessageBuilder)super.mergeUnknownFields(unknownFields);
    }

    /**
     * The parent is handed to the base builder and later reaches the field builder through
     * getParentForChildren.
     */
    public HeaderMessageBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        this.firstStrings = LazyStringArrayList.EMPTY;
        this.secondStrings = LazyStringArrayList.EMPTY;
        this.messages = Collections.emptyList();
        this.title = "";
        // When HeaderMessage.access$200() returns true, the repeated-field builder is created at
        // once instead of on first use, so messages starts out null.
        if (HeaderMessage.access$200()) {
            getRepeatedFieldBuilder();
        }
    }

    @Override
    public final GeneratedMessageV3.Builder clone() {
        return (HeaderMessageBuilder)super.clone();
    }

    /**
     * Standalone builder with the same defaults as the parent-aware constructor.
     */
    public HeaderMessageBuilder() {
        this.firstStrings = LazyStringArrayList.EMPTY;
        this.secondStrings = LazyStringArrayList.EMPTY;
        this.messages = Collections.emptyList();
        this.title = "";
        if (HeaderMessage.access$200()) {
            getRepeatedFieldBuilder();
        }
    }
}

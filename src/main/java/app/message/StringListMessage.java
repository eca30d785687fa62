/*
 * Immutable protobuf message with two repeated fields: field 1, a list of UTF-8 strings, and field
 * 2, a list of RetrofitFactory messages. The stream constructor reads both from the wire, writeTo
 * and getSerializedSize emit them in field order followed by unknown fields, and toBuilder or
 * newBuilderForType hand the state to StringListMessageBuilder. Size, hash code and initialization
 * status are computed once and cached on the message.
 */
package app.message;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringListMessage extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message; newBuilderForType starts from it, and getDefaultInstanceForType
     * returns it.
     */
    public static final StringListMessage DEFAULT_INSTANCE = new StringListMessage();
    /**
     * Kind 10 makes MessageParser construct StringListMessage instances.
     */
    public static final MessageParser PARSER = new MessageParser(10);
    /**
     * Holds -1 until isInitialized first runs, then 1.
     */
    public byte memoizedIsInitialized;
    /**
     * Both lists default to shared empty instances and are replaced only by the parsing
     * constructor, which freezes them before it returns or throws.
     */
    public LazyStringList strings;
    public List messages;

    public static UnknownFieldSet getUnknownFieldsOf(StringListMessage message) {
        return message.unknownFields;
    }

    /**
     * access$200 and access$600 both report the library's alwaysUseFieldBuilders flag.
     */
    public static boolean access$200() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    public static boolean access$600() {
        return GeneratedMessageV3.alwaysUseFieldBuilders;
    }

    /**
     * The default instance yields a fresh builder with no merge, since merging an empty message
     * would add nothing; any other instance is merged into the new builder.
     */
    @Override
    public final StringListMessageBuilder toBuilder() {
        StringListMessageBuilder builder;
        if (this == DEFAULT_INSTANCE) {
            builder = new StringListMessageBuilder();
        } else {
            builder = new StringListMessageBuilder();
            builder.mergeFrom(this);
        }
        return builder;
    }

    /**
     * Objects of another class go to the base comparison; two StringListMessage instances are
     * equal when both lists, in order, and the unknown fields are equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        boolean isInstance = o instanceof StringListMessage;
        if (!isInstance) {
            return super.equals(o);
        }
        StringListMessage other = (StringListMessage) o;
        if (!strings.equals(other.strings)) return false;
        if (!messages.equals(other.messages)) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // -1 marks the size as not yet computed; the result is stored so later calls return it
        // directly.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int messageIndex = 0;
        int stringsSize = 0;
        for (int stringIndex = 0; stringIndex < strings.size(); stringIndex++) {
            stringsSize = androidx.work.a.d(strings, stringIndex, stringsSize);
        }
        // Each string also counts one byte for its field-1 tag, since tag 10 fits in a single
        // byte.
        int total = strings.size() + stringsSize;
        for (; messageIndex < messages.size(); messageIndex++) {
            // Each message adds its field-2 tag, length prefix and body, as computed by
            // computeMessageSize.
            total += CodedOutputStream.computeMessageSize(2, (MessageLite) messages.get(messageIndex));
        }
        return this.memoizedSize = unknownFields.getSerializedSize() + total;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, so a hash that itself comes out as zero is recomputed on
        // every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        }
        int result = ProtoDescriptors.stringListMessageDescriptor.hashCode() + 779;
        // Each list is folded in together with its field number only when it is non-empty, so an
        // empty list hashes the same as one never set.
        if (strings.size() > 0) {
            result = androidx.work.a.u(result, 37, 1, 53) + strings.hashCode();
        }
        int combined = (messages.size() > 0 ? androidx.work.a.u(result, 37, 2, 53) + messages.hashCode() : result) * 29;
        return this.memoizedHashCode = unknownFields.hashCode() + combined;
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.stringListMessageAccessors.ensureFieldAccessorsInitialized(StringListMessage.class, StringListMessageBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Only a cached 0 yields false; an unset -1 is replaced by 1, because no field is checked
        // here.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        StringListMessage stringListMessage = new StringListMessage();
        return stringListMessage;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes strings as field 1 and then messages as field 2, matching the tags and order that
        // getSerializedSize counts, and finally the unknown fields kept from parsing.
        int messageIndex = 0;
        for (int stringIndex = 0; stringIndex < strings.size(); stringIndex = androidx.work.a.e(strings, stringIndex, output, 1, stringIndex, 1)) {
        }
        for (; messageIndex < messages.size(); messageIndex++) {
            output.writeMessage(2, (MessageLite) messages.get(messageIndex));
        }
        unknownFields.writeTo(output);
    }

    /**
     * Reads tags until input ends: tag 10 is field 1 as a length-delimited UTF-8 string, tag 18 is
     * field 2 as a nested RetrofitFactory, and every other tag is kept in the unknown-field set.
     */
    public StringListMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // Throws NullPointerException when no extension registry is given, before any input is
        // read.
        extensionRegistry.getClass();
        UnknownFieldSet.Builder unknownFieldBuilder = UnknownFieldSet.newBuilder();
        int done = 0;
        // Bits 1 and 2 record that strings and messages have been replaced by fresh mutable lists;
        // until then they still point at the shared empty defaults, which must not be appended to.
        int mutableBits = 0;
        while (done == 0) {
            try {
                try {
                    int tag = input.readTag();
                    // Tag 0 marks the end of input and ends the loop; so does an unknown-field
                    // parse that returns false.
                    if (tag != 0) {
                        if (tag == 10) {
                            // readStringRequireUtf8 rejects invalid UTF-8 with an exception
                            // instead of storing a damaged string.
                            String string = input.readStringRequireUtf8();
                            if ((mutableBits & 1) == 0) {
                                this.strings = new LazyStringArrayList();
                                mutableBits |= 1;
                            }
                            strings.add(string);
                            continue;
                        }
                        if (tag == 18) {
                            if ((mutableBits & 2) == 0) {
                                this.messages = new ArrayList<>();
                                mutableBits |= 2;
                            }
                            messages.add(input.readMessage(RetrofitFactory.PARSER, extensionRegistry));
                            continue;
                        }
                        if (parseUnknownField(input, unknownFieldBuilder, extensionRegistry, tag)) {
                            continue;
                        }
                    }
                    done = 1;
                } catch (InvalidProtocolBufferException e) {
                    // Both failure paths attach this partly built message, so a caller can still
                    // merge the fields read so far.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    InvalidProtocolBufferException invalidProtocolBufferException = new InvalidProtocolBufferException(e2);
                    throw invalidProtocolBufferException.setUnfinishedMessage(this);
                }
            } catch (Throwable e3) {
                // On failure the lists and unknown fields are frozen exactly as on success before
                // rethrowing, so the unfinished message handed out is immutable as well.
                if ((mutableBits & 1) != 0) {
                    this.strings = strings.getUnmodifiableView();
                }
                if ((mutableBits & 2) != 0) {
                    this.messages = Collections.unmodifiableList(this.messages);
                }
                this.unknownFields = unknownFieldBuilder.build();
                makeExtensionsImmutable();
                throw e3;
            }
        }
        if ((mutableBits & 1) != 0) {
            this.strings = strings.getUnmodifiableView();
        }
        if ((mutableBits & 2) != 0) {
            this.messages = Collections.unmodifiableList(this.messages);
        }
        this.unknownFields = unknownFieldBuilder.build();
        makeExtensionsImmutable();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        StringListMessageBuilder stringListMessageBuilder = new StringListMessageBuilder(parent);
        return stringListMessageBuilder;
    }

    /**
     * Only marks the initialization status as not yet computed; the lists are not assigned here.
     */
    public StringListMessage(GeneratedMessageV3.Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
    }

    /**
     * Used for DEFAULT_INSTANCE and newInstance, and as the starting state of the parsing
     * constructor.
     */
    public StringListMessage() {
        this.memoizedIsInitialized = -1;
        this.strings = LazyStringArrayList.EMPTY;
        this.messages = Collections.emptyList();
    }
}

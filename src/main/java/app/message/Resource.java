/*
 * Holds a record with four text fields, an enum level, optional nested Limits and a
 * string-to-string attribute map, along with any unrecognized fields. Instances come from the
 * stream constructor, which reads tagged fields until end of input, or from a builder; toBuilder
 * turns one back into a ResourceBuilder. Text fields hold either a String or a ByteString and are
 * converted lazily in whichever direction a caller needs, caching the result in the volatile
 * field. Serialized size, hash and the initialization check are memoized, and writeTo and
 * getSerializedSize skip exactly the same default values.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class Resource extends
        GeneratedMessageV3 implements
        MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared all-default instance; toBuilder compares against it by identity to skip merging.
     */
    public static final Resource DEFAULT_INSTANCE = new Resource();
    public static final ResourceParser PARSER = new ResourceParser(0);
    /**
     * -1 means not yet checked, 1 complete, 0 incomplete.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * Each text field holds a String or a ByteString; the getters below swap one for the other and
     * cache the result.
     */
    public volatile Object name;
    public volatile Object description;
    public int securityLevel;
    public volatile Object label;
    public volatile Object alias;
    /**
     * Null until the parser sees the first entry; readers get an empty map field instead.
     */
    public MapField attributes;
    public Resource() {
        name = "";
        description = "";
        securityLevel = 0;
        label = "";
        alias = "";
    }

    public Resource(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected up front, before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        final UnknownFieldSet.Builder ufBuilder = UnknownFieldSet.newBuilder();

        // Bit 0 records whether the attribute map has been created during this parse.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as number * 8 + type, so 10 is
                // field 1 length-delimited, 24 is field 3 varint and 58 is field 7
                // length-delimited; readTag returns 0 at end of input.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    case 10: {
                        // Text must be valid UTF-8 or the parse fails.
                        name = input.readStringRequireUtf8();
                        break;
                    }
                    case 18: {
                        description = input.readStringRequireUtf8();
                        break;
                    }
                    case 24: {
                        // The enum is kept as its raw number, so values outside the known
                        // constants survive a round trip.
                        securityLevel = input.readEnum();
                        break;
                    }
                    case 34: {
                        label = input.readStringRequireUtf8();
                        break;
                    }
                    case 42: {
                        alias = input.readStringRequireUtf8();
                        break;
                    }
                    case 50: {
                        // If field 6 occurs more than once, the later occurrence is merged into
                        // the earlier one, its set fields winning, instead of replacing it.
                        final LimitsBuilder limitsBuilder = limits != null ? limits.toBuilder() : null;
                        limits = (Limits) input.readMessage(
                                Limits.PARSER, extensionRegistry);
                        if (limitsBuilder != null) {
                            limitsBuilder.mergeLimits(limits);
                            limits = limitsBuilder.buildPartial();
                        }
                        break;
                    }
                    case 58: {
                        // The map is created on the first entry only.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            attributes = MapField.newMapField(
                                    StringMapDefaults.stringEntryDefault);
                            mutable_bitField0_ |= 0x00000001;
                        }
                        final MapEntry
                                attributes__ = (MapEntry) input.readMessage(
                                StringMapDefaults.stringEntryDefault.getParserForType(),
                                extensionRegistry);
                        // A repeated key replaces the earlier value, so the last entry for a key
                        // wins.
                        attributes.getMutableMap().put(attributes__.getKey(), attributes__.getValue());
                        break;
                    }
                    default: {
                        // Unrecognized tags are stored in ufBuilder; false signals an end-group
                        // tag, which also ends this message.
                        if (!parseUnknownField(
                                input, ufBuilder, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // The partly filled message is attached so callers can recover what was read before
            // the failure.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            // Other I/O errors are wrapped so the constructor only throws
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message has its unknown fields
            // set.
            unknownFields = ufBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Resource(final GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Gives builders access to the unknown fields so they can merge them into their own.
     */
    public static UnknownFieldSet getUnknownFieldSetOf(final Resource msg) {
        return msg.unknownFields;
    }

    @Override
    public final FieldAccessorTable internalGetFieldAccessorTable() {
        return ResourceDescriptors.fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        Resource.class, ResourceBuilder.class);
    }

    @Override
    public final MapField internalGetMapField(final int number) {
        // Field 7 is the only map field here; any other number is a caller error.
        if (number != 7) {
            throw new RuntimeException("Invalid map field number: " + number);
        }
        return internalGetAttributes();
    }

    public final MapField internalGetAttributes() {
        // Returns an empty map field without storing it when no entry was ever parsed.
        if (attributes == null) {
            return MapField.emptyMapField(
                    StringMapDefaults.stringEntryDefault);
        }
        return attributes;
    }

    /**
     * A ByteString from the parser is decoded once and the String cached, so later calls return it
     * directly.
     */
    public final String getName() {
        final Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            name = s;
            return s;
        }
    }

    /**
     * Same decode-and-cache as getName.
     */
    public final String getDescription() {
        final Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            description = s;
            return s;
        }
    }

    /**
     * Same decode-and-cache as getName.
     */
    public final String getLabel() {
        final Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            label = s;
            return s;
        }
    }

    /**
     * Same decode-and-cache as getName.
     */
    public final String getAlias() {
        final Object ref = alias;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            alias = s;
            return s;
        }
    }

    public final Limits getLimits() {
        // Unset limits read as the default instance, so callers never get null; presence has to be
        // tested on the field itself.
        return limits == null ? Limits.DEFAULT_INSTANCE : limits;
    }

    @Override
    public final Object newInstance(
            final UnusedPrivateParameter unused) {
        return new Resource();
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType(
            final BuilderParent parent) {
        return new ResourceBuilder(parent);
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final ResourceBuilder toBuilder() {
        final ResourceBuilder builder;
        // A new builder already holds all defaults, so the default instance needs no merge.
        if (this == DEFAULT_INSTANCE) {
            builder = new ResourceBuilder();
        } else {
            builder = new ResourceBuilder();
            builder.mergeFromResource(this);
        }
        return builder;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Non-Resource objects are handed to the superclass comparison.
        if (!(obj instanceof Resource)) {
            return super.equals(obj);
        }
        final Resource other = (Resource) obj;

        // Comparing through the getters makes a String and a ByteString holding the same text
        // equal.
        if (!getName().equals(other.getName())) return false;
        if (!getDescription().equals(other.getDescription())) return false;
        if (securityLevel != other.securityLevel) return false;
        if (!getLabel().equals(other.getLabel())) return false;
        if (!getAlias().equals(other.getAlias())) return false;
        // Presence must match before contents are compared, because getLimits hides null behind
        // the default instance.
        if (limits != null != (other.limits != null)) {
            return false;
        }
        if (limits != null) {
            if (!getLimits().equals(other.getLimits())) return false;
        }
        if (!internalGetAttributes().equals(other.internalGetAttributes())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Zero is the not-computed marker, so a hash that works out to exactly 0 is recomputed on
        // every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts at 779 plus the descriptor hash, then for each field mixes in its number (hash *
        // 37 + n) and its value (hash * 53 + v); limits and attributes are mixed only when present
        // or non-empty, so equal messages run the same sequence.
        int hash = (19 * 41) + ResourceDescriptors.descriptor.hashCode();
        hash = hash * 37 + 1;
        hash = hash * 53 + getName().hashCode();
        hash = hash * 37 + 2;
        hash = hash * 53 + getDescription().hashCode();
        hash = hash * 37 + 3;
        hash = hash * 53 + securityLevel;
        hash = hash * 37 + 4;
        hash = hash * 53 + getLabel().hashCode();
        hash = hash * 37 + 5;
        hash = hash * 53 + getAlias().hashCode();
        if (limits != null) {
            hash = hash * 37 + 6;
            hash = hash * 53 + getLimits().hashCode();
        }
        if (!internalGetAttributes().getMap().isEmpty()) {
            hash = hash * 37 + 7;
            hash = hash * 53 + internalGetAttributes().hashCode();
        }
        hash = hash * 29 + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    @Override
    public final void writeTo(
            final CodedOutputStream output)
            throws IOException {
        // getNameBytes both tests for emptiness and leaves the encoded bytes in name for
        // writeString; empty strings, the SECURITY_NONE number, null limits and an empty map are
        // not written.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, description);
        }
        if (securityLevel != SecurityLevel.SECURITY_NONE.getNumber()) {
            output.writeEnum(3, securityLevel);
        }
        if (!getLabelBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, label);
        }
        if (!getAliasBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, alias);
        }
        if (limits != null) {
            output.writeMessage(6, getLimits());
        }
        // Each map entry is written as its own field-7 message.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetAttributes(),
                        StringMapDefaults.stringEntryDefault,
                        7);
        // Unknown fields go last, after all known fields.
        unknownFields.writeTo(output);
    }

    /**
     * Encodes once and caches the bytes, so writing and sizing share one encoding; a later getName
     * decodes back to a String.
     */
    private ByteString getNameBytes() {
        final Object ref = name;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            name = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getDescriptionBytes() {
        final Object ref = description;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            description = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getLabelBytes() {
        final Object ref = label;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            label = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getAliasBytes() {
        final Object ref = alias;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            alias = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not computed; the total must match what writeTo emits field for field.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, name);
        }
        if (!getDescriptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, description);
        }
        if (securityLevel != SecurityLevel.SECURITY_NONE.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, securityLevel);
        }
        if (!getLabelBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, label);
        }
        if (!getAliasBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, alias);
        }
        if (limits != null) {
            size += CodedOutputStream
                    .computeMessageSize(6, getLimits());
        }
        // Builds a temporary entry for each pair, because every field-7 record's size includes its
        // key and value framing.
        for (final Map.Entry entry : (Set<Map.Entry>) internalGetAttributes().getMap().entrySet()) {
            final MapEntry
                    attributes__ = StringMapDefaults.stringEntryDefault
                    .newBuilderForType().setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(7, attributes__);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public final boolean isInitialized() {
        // There are no required fields to check, so an unchecked message records 1 and returns
        // true.
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Optional field 6; null means absent, which equals, hashCode, writeTo and getSerializedSize
     * all treat as distinct from a default Limits.
     */
    public Limits limits;
}

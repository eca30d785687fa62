/*
 * Holds a byte string, an unsigned count and two optional nested messages, Metadata and Trailer,
 * as fields 1 to 4, and converts them to and from the protobuf wire format. The two scalars count
 * as absent when they hold their defaults (empty bytes, zero count), and the nested messages count
 * as present only when non-null. equals, hashCode, getSerializedSize and writeTo all apply that
 * rule. The stream constructor accepts fields in any order and merges repeated nested fields, and
 * PayloadBuilder2 moves state in and out through buildPartial and mergeFromPayload.
 */
package app.message;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Payload extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance, used by toBuilder, newBuilderForType and getDefaultInstanceForType.
     */
    public static final Payload defaultInstance = new Payload();
    public static final MessageParser parser = new MessageParser(3);
    public byte memoizedIsInitialized = -1;

    /**
     * Set to EMPTY by the no-argument constructor. On the builder path it stays null until
     * buildPartial assigns it.
     */
    public ByteString data;
    /**
     * Null means unset; getTrailer substitutes the empty trailer.
     */
    public Trailer trailer;
    /**
     * Null means unset; getMetadata substitutes the empty metadata and hasMetadata reports false.
     */
    public Metadata metadata;
    /**
     * Read with readUInt32 but kept in an int, so wire values above Integer.MAX_VALUE appear
     * negative here.
     */
    public int count;

    public Payload() {
        data = ByteString.EMPTY;
    }

    public static UnknownFieldSet extractUnknownFields(Payload other) {
        return other.unknownFields;
    }

    public final Metadata getMetadata() {
        return metadata == null ? Metadata.defaultInstance : metadata;
    }

    public final Trailer getTrailer() {
        return trailer == null ? Trailer.defaultInstance : trailer;
    }

    /**
     * Presence test for metadata. Trailer has no such method, so the code below tests trailer !=
     * null directly.
     */
    public final boolean hasMetadata() {
        return metadata != null;
    }

    @Override
    public final PayloadBuilder2 toBuilder() {
        // As in Envelope, the default instance yields an empty builder and any other instance is
        // copied in through mergeFromPayload.
        PayloadBuilder2 builder;
        if (this == defaultInstance) {
            builder = new PayloadBuilder2();
        } else {
            builder = new PayloadBuilder2();
            builder.mergeFromPayload(this);
        }
        return builder;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Compares data, count, metadata presence and value, trailer presence and value, then
        // unknown fields, returning false at the first difference. Presence is checked before
        // value, so an unset message never equals a set but empty one.
        return obj == this
                ? true
                : !(obj instanceof Payload)
                ? super.equals(obj)
                : !data.equals(((Payload) obj).data)
                ? false
                : count != ((Payload) obj).count
                ? false
                : hasMetadata() != ((Payload) obj).hasMetadata()
                ? false
                : hasMetadata() && !getMetadata().equals(((Payload) obj).getMetadata())
                ? false
                : (trailer != null) != (((Payload) obj).trailer != null)
                ? false
                : trailer != null && !getTrailer().equals(((Payload) obj).getTrailer())
                ? false
                : unknownFields.equals(((Payload) obj).unknownFields);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final Parser getParserForType() {
        return parser;
    }

    @Override
    public final int getSerializedSize() {
        // -1 means not yet computed.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        } else {
            size = 0;
            // Example: 3 bytes of data and a count of 300 give 1+1+3 = 5 bytes for field 1 and 1+2
            // = 3 for field 2, since 300 needs two varint bytes. That totals 8, plus any set
            // messages and unknown fields.
            if (!data.isEmpty()) {
                size = CodedOutputStream.computeBytesSize(1, data);
            }

            if (count != 0) {
                size += CodedOutputStream.computeUInt32Size(2, count);
            }

            if (metadata != null) {
                size += CodedOutputStream.computeMessageSize(3, getMetadata());
            }

            if (trailer != null) {
                size += CodedOutputStream.computeMessageSize(4, getTrailer());
            }

            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed, as in Envelope.
        int hash = memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // Data and count are mixed in even when they hold defaults; the nested messages are
            // mixed in only when set.
            hash = ((779 + ProtoDescriptors.payloadDescriptor.hashCode()) * 37 + 1) * 53 + data.hashCode();
            hash = (hash * 37 + 2) * 53 + count;
            if (hasMetadata()) {
                hash = getMetadata().hashCode() + androidx.work.a.u(hash, 37, 3, 53);
            }

            if (trailer != null) {
                hash = getTrailer().hashCode() + androidx.work.a.u(hash, 37, 4, 53);
            }

            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.payloadFieldAccessors.ensureFieldAccessorsInitialized(Payload.class, PayloadBuilder2.class);
    }

    @Override
    public final boolean isInitialized() {
        // No required fields are checked; the first call stores 1 and returns true.
        byte initialized = memoizedIsInitialized;
        boolean result;
        if (initialized == 1) {
            result = true;
        } else if (initialized == 0) {
            result = false;
        } else {
            memoizedIsInitialized = 1;
            result = true;
        }

        return result;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return defaultInstance.toBuilder();
    }

    @Override
    public final Object newInstance(GeneratedMessageV3.UnusedPrivateParameter parameter) {
        return new Payload();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (!data.isEmpty()) {
            output.writeBytes(1, data);
        }

        if (count != 0) {
            output.writeUInt32(2, count);
        }

        if (metadata != null) {
            output.writeMessage(3, getMetadata());
        }

        if (trailer != null) {
            output.writeMessage(4, getTrailer());
        }

        unknownFields.writeTo(output);
    }

    /**
     * Sets no fields here; buildPartial assigns all four right after this constructor returns.
     */
    public Payload(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    public Payload(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                // Tags: 10 is field 1 (bytes) and 16 is field 2 (varint, wire type 0). 26 and 34
                // are fields 3 and 4, both length-delimited messages.
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    // A scalar that occurs twice is overwritten, so the last occurrence wins.
                    this.data = input.readBytes();
                } else if (tag == 16) {
                    this.count = input.readUInt32();
                } else if (tag == 26) {
                    MetadataBuilder metadataBuilder = null;
                    // A second Metadata occurrence is merged into the first rather than replacing
                    // it.
                    if (this.metadata != null) {
                        metadataBuilder = this.metadata.toBuilder();
                    }

                    this.metadata = (Metadata) input.readMessage(Metadata.parser, extensionRegistry);
                    if (metadataBuilder != null) {
                        metadataBuilder.mergeFromMetadata(this.metadata);
                        this.metadata = metadataBuilder.buildPartial();
                    }
                } else if (tag == 34) {
                    TrailerBuilder trailerBuilder = null;
                    // Same merge-on-repeat rule, applied to the trailer.
                    if (this.trailer != null) {
                        trailerBuilder = this.trailer.toBuilder();
                    }

                    this.trailer = (Trailer) input.readMessage(Trailer.parser, extensionRegistry);
                    if (trailerBuilder != null) {
                        trailerBuilder.mergeFromTrailer(this.trailer);
                        this.trailer = trailerBuilder.buildPartial();
                    }
                } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed payload is attached to the exception, so
            // PayloadBuilder2.mergeFromStream can still merge what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the attached unfinished message keeps the unknown fields
            // gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new PayloadBuilder2(parent);
    }
}

/*
 * A protobuf message carrying a server endpoint as three fields: host (field 1, string), port
 * (field 2, int32) and protocol (field 3, enum number). Host is kept as a String or a ByteString
 * and swapped in place to whichever form was last needed, so reads and serialization each convert
 * at most once. Serialized size, hash code and the initialized flag are cached after their first
 * computation, which relies on the fields not changing after construction. Instances come from
 * ServerEndpointBuilder, from the parsing constructor that reads tags until end of input, or from
 * the shared default instance.
 */
package app.message;

import app.util.ParamMapHelper;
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

public final class ServerEndpoint extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;

    /**
     * Shared empty instance with host "", port 0 and protocol 0; toBuilder and
     * ServerEndpointBuilder.mergeEndpoint compare against it by identity.
     */
    public static final ServerEndpoint DEFAULT_INSTANCE = new ServerEndpoint();

    public static final ProtoParser PARSER = new ProtoParser(1);

    /**
     * Holds a String or a ByteString; volatile so a form swapped in by getHost, getSerializedSize
     * or writeTo is visible to other threads.
     */
    public volatile Object host;
    public int port;
    public int protocol;

    /**
     * Tri-state cache for isInitialized: -1 not yet computed, 0 false, 1 true.
     */
    public byte initialized = -1;

    /**
     * Used by ServerEndpointBuilder.buildPartial, which assigns the three fields after this call.
     */
    public ServerEndpoint(GeneratedMessageV3.Builder builder) {
        super(builder);
    }

    /**
     * Port is left at the Java default of 0, so every field starts at its protobuf default.
     */
    public ServerEndpoint() {
        host = "";
        protocol = 0;
    }

    @Override
    public final Object newInstance(UnusedPrivateParameter unused) {
        return new ServerEndpoint();
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.fieldAccessorTable
                .ensureFieldAccessorsInitialized(ServerEndpoint.class, ServerEndpointBuilder.class);
    }

    @Override
    public final ServerEndpointBuilder toBuilder() {
        ServerEndpointBuilder builder;
        // Both branches return a fresh builder; merging is skipped for the default instance
        // because it contributes only default values.
        if (this == DEFAULT_INSTANCE) {
            builder = new ServerEndpointBuilder();
        } else {
            builder = new ServerEndpointBuilder();
            builder.mergeEndpoint(this);
        }
        return builder;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
        return new ServerEndpointBuilder(builderParent);
    }

    @Override
    public ServerEndpoint getDefaultInstanceForType() {
        return ServerEndpoint.DEFAULT_INSTANCE;
    }

    @Override
    public Parser getParserForType() {
        return ServerEndpoint.PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        ServerEndpoint other;

        // Identity short-circuits to true; non-ServerEndpoint objects fall back to the superclass
        // comparison.
        if (obj != this) {
            if (!(obj instanceof ServerEndpoint)) {
                return super.equals(obj);
            }
            // Hosts are compared as decoded Strings, so one side holding a String and the other a
            // ByteString with the same UTF-8 still compare equal.
            if (!getHost().equals((other = (ServerEndpoint) obj).getHost())) {
                return false;
            } else if (port != other.port) {
                return false;
            } else if (protocol != other.protocol) {
                return false;
            } else if (!unknownFields.equals(other.unknownFields)) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first call; later calls return the cached value.
        int i = memoizedSize;
        if (i != -1) {
            return i;
        }
        int n = 0;
        ByteString byteString;
        // Encodes a String host once and stores the ByteString back, so later size and write calls
        // reuse the bytes.
        if (host instanceof String) {
            byteString = ByteString.copyFromUtf8((String) host);
            host = byteString;
        } else {
            byteString = (ByteString) host;
        }
        // Default values are not written: with host "", port 0 and protocol unspecified, the size
        // equals the unknown fields' size alone.
        if (!byteString.isEmpty()) {
            n += GeneratedMessageV3.computeStringSize(1, host);
        }
        if (port != 0) {
            n += CodedOutputStream.computeInt32Size(2, port);
        }
        if (protocol != NetworkProtocol.NETWORK_PROTOCOL_UNSPECIFIED.getNumber()) {
            n += CodedOutputStream.computeEnumSize(3, protocol);
        }
        n += unknownFields.getSerializedSize();
        memoizedSize = n;
        return n;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    /**
     * Decodes a ByteString host once and caches the String, so repeated calls return the same
     * String without decoding again.
     */
    public String getHost() {
        Object object = host;
        if (object instanceof String) {
            return (String) object;
        }
        ByteString string = (ByteString) object;
        String s = string.toStringUtf8();
        host = s;
        return s;
    }

    @Override
    public int hashCode() {
        // Zero means not computed, so a hash that really is 0 is recomputed on every call.
        int i = memoizedHashCode;
        if (i != 0) {
            return i;
        }
        // Folds in the descriptor hash, then each field number and value with the multipliers 37
        // and 53, then protocol and the unknown fields.
        int n = ((ProtoDescriptors.descriptor.hashCode() + 779) * 37 + 1) * 53;
        int n2 = ((getHost().hashCode() + n) * 37 + 2) * 53;
        int i2 = 29 * (protocol + ParamMapHelper.mixHash(n2, port, 37, 3, 53));
        n = i2 + unknownFields.hashCode();
        memoizedHashCode = n;
        return n;
    }

    /**
     * Gives ServerEndpointBuilder.mergeEndpoint access to another instance's unknown fields.
     */
    public static UnknownFieldSet unknownFieldsOf(ServerEndpoint serverEndpoint) {
        return serverEndpoint.unknownFields;
    }

    @Override
    public final boolean isInitialized() {
        byte b = initialized;
        if (b == 1) {
            return true;
        }
        if (b == 0) {
            return false;
        }
        // ServerEndpoint has no required fields, so the first call caches 1 and returns true.
        initialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
        ByteString byteString;
        if (host instanceof String) {
            byteString = ByteString.copyFromUtf8((String) host);
            host = byteString;
        } else {
            byteString = (ByteString) host;
        }
        if (!byteString.isEmpty()) {
            GeneratedMessageV3.writeString(codedOutputStream, 1, host);
        }
        if (port != 0) {
            codedOutputStream.writeInt32(2, port);
        }
        if (protocol != NetworkProtocol.NETWORK_PROTOCOL_UNSPECIFIED.getNumber()) {
            codedOutputStream.writeEnum(3, protocol);
        }
        unknownFields.writeTo(codedOutputStream);
    }

    /**
     * Reads fields until tag 0 or an end-group tag; a null registry throws NullPointerException
     * before anything is read.
     */
    public ServerEndpoint(CodedInputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistryLite == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        byte done = 0;
        try {
            while (done == 0) {
                try {
                    // A tag is field number shifted left 3 bits OR wire type: 10 is field 1
                    // length-delimited (1<<3|2), 16 is field 2 varint (2<<3|0), 24 is field 3
                    // varint (3<<3|0), and 0 marks the end of input.
                    int tag = inputStream.readTag();
                    if (tag != 0) {
                        if (tag != 10) {
                            if (tag != 16) {
                                if (tag != 24) {
                                    // Other tags are copied into the unknown-field builder; a
                                    // false return ends the loop.
                                    if (!parseUnknownField(inputStream, builder, extensionRegistryLite, tag)) {
                                        done = 1;
                                    }
                                } else {
                                    // Stored as the raw number, so an enum value this code does
                                    // not name is kept.
                                    protocol = inputStream.readEnum();
                                }
                            } else {
                                port = inputStream.readInt32();
                            }
                        } else {
                            // Rejects bytes that are not valid UTF-8 with
                            // InvalidProtocolBufferException.
                            host = inputStream.readStringRequireUtf8();
                        }
                    } else {
                        done = 1;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partly filled message so callers such as
                    // ServerEndpointBuilder.parseFromStream can keep what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
            }
        } finally {
            // Runs on failure as well, so the unfinished message still carries the unknown fields
            // collected so far.
            unknownFields = builder.build();
            makeExtensionsImmutable();
        }
    }
}

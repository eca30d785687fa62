/*
 * Holds at most one of three nested messages (header, body or footer) in a single slot, and
 * converts it to and from the protobuf wire format. caseNumber records which message sits in
 * value. Every getter, equals, hashCode, size and write step branches on caseNumber and casts
 * value to the matching type. The stream constructor fills the slot tag by tag and keeps
 * unrecognized fields, while toBuilder and the builder constructor pass data through
 * EnvelopeBuilder. Serialized size and hash are cached on the instance after their first
 * computation.
 */
package app.message;

import app.tasks.CaseComparator;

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

public final class Envelope extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance. getDefaultInstanceForType returns it, newBuilderForType builds from
     * it, and toBuilder skips merging when called on it.
     */
    public static final Envelope defaultInstance = new Envelope();
    public static final MessageParser parser = new MessageParser(2);
    /**
     * Says which message value holds: 1 header, 2 body, 3 footer, 0 none. The getters, writeTo and
     * getSerializedSize cast value without checking, so value must be of the matching type
     * whenever this is 1 to 3.
     */
    public int caseNumber = 0;
    /**
     * Starts at -1 and becomes 1 on the first isInitialized call. A value of 0 would make
     * isInitialized return false, but nothing in this class stores 0.
     */
    public byte memoizedIsInitialized = -1;
    /**
     * The one set nested message; it is null on a newly constructed instance until parsing or a
     * builder assigns it.
     */
    public Object value;

    public Envelope() {
    }

    /**
     * Gives builders access to an envelope's unknownFields, which is declared protected in the
     * protobuf base class and so cannot be read directly from outside a subclass.
     */
    public static UnknownFieldSet extractUnknownFields(Envelope envelope) {
        return envelope.unknownFields;
    }

    /**
     * Returns value as a header only when case 1 is set. Any other case yields the empty header,
     * so callers never receive null.
     */
    public final HeaderMessage getHeader() {
        return this.caseNumber == 1 ? (HeaderMessage) this.value : HeaderMessage.defaultInstance;
    }

    /**
     * Same rule as getHeader, but for case 3 and the footer type.
     */
    public final FooterMessage getFooter() {
        return this.caseNumber == 3 ? (FooterMessage) this.value : FooterMessage.defaultInstance;
    }

    // Maps the oneof case to a case code: 1..3 for a set field, 4 when no field is set, 0 for anything else.
    public final int getValueCase() {
        int valueCase;
        // Example: an envelope parsed from empty input keeps caseNumber 0 and reports 4, while one
        // whose last slot field was a body reports 2.
        switch (this.caseNumber) {
            case 0:
                valueCase = 4;
                break;
            case 1:
                valueCase = 1;
                break;
            case 2:
                valueCase = 2;
                break;
            case 3:
                valueCase = 3;
                break;
            default:
                valueCase = 0;
        }

        return valueCase;
    }

    /**
     * Same rule as getHeader, but for case 2 and the body type.
     */
    public final BodyMessage getBody() {
        return this.caseNumber == 2 ? (BodyMessage) this.value : BodyMessage.defaultInstance;
    }

    /**
     * Two envelopes are equal when CaseComparator.compare accepts their case codes, the message in
     * the set slot is equal, and the unknown fields are equal. An object that is not an Envelope
     * is handed to the base class comparison.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Envelope)) {
            return super.equals(obj);
        }
        Envelope envelope = (Envelope) obj;
        if (!CaseComparator.compare(this.getValueCase(), envelope.getValueCase())) {
            return false;
        }
        // Only this envelope's caseNumber picks which getter to compare. The other side's getter
        // returns its default instance if its own case differs, and case 0 compares no message at
        // all.
        switch (this.caseNumber) {
            case 1:
                if (!this.getHeader().equals(envelope.getHeader())) {
                    return false;
                }
                break;
            case 2:
                if (!this.getBody().equals(envelope.getBody())) {
                    return false;
                }
                break;
            case 3:
                if (!this.getFooter().equals(envelope.getFooter())) {
                    return false;
                }
                break;
            default:
                break;
        }

        return this.unknownFields.equals(envelope.unknownFields);
    }

    /**
     * The default instance gets a fresh empty builder; any other instance is copied into the new
     * builder through mergeFrom.
     */
    @Override
    public final EnvelopeBuilder toBuilder() {
        EnvelopeBuilder builder;
        if (this == defaultInstance) {
            builder = new EnvelopeBuilder();
        } else {
            builder = new EnvelopeBuilder();
            builder.mergeFrom(this);
        }

        return builder;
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
        // memoizedSize is -1 until computed, and the total is then stored back so later calls
        // return at once.
        int size = this.memoizedSize;
        // At most one of the three terms is non-zero, because caseNumber holds a single value.
        // Example: a body whose own encoding is 5 bytes adds 1 tag byte, 1 length byte and the 5
        // bytes, giving 7, plus the size of any unknown fields.
        size = size != -1 ? size : (this.caseNumber == 1 ? 0 + CodedOutputStream.computeMessageSize(1, (HeaderMessage) this.value) : 0) + (this.caseNumber == 2 ? CodedOutputStream.computeMessageSize(2, (BodyMessage) this.value) : 0) + (this.caseNumber == 3 ? CodedOutputStream.computeMessageSize(3, (FooterMessage) this.value) : 0) + this.unknownFields.getSerializedSize();
        this.memoizedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public final int hashCode() {
        int hash = this.memoizedHashCode;
        // Zero marks the hash as not yet computed, so a hash that itself works out to 0 is
        // recomputed on every call.
        if (hash != 0) {
            return hash;
        } else {
            // Starts from the descriptor's hash and then mixes in only the set case's field number
            // and message hash. Case 0 adds nothing before the unknown-field step.
            hash = ProtoDescriptors.envelopeDescriptor.hashCode() + 779;
            int caseNumber = this.caseNumber;
            if (caseNumber != 1) {
                if (caseNumber != 2) {
                    if (caseNumber == 3) {
                        hash = androidx.work.a.u(hash, 37, 3, 53) + this.getFooter().hashCode();
                    }
                } else {
                    hash = androidx.work.a.u(hash, 37, 2, 53) + this.getBody().hashCode();
                }
            } else {
                hash = androidx.work.a.u(hash, 37, 1, 53) + this.getHeader().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.envelopeFieldAccessors.ensureFieldAccessorsInitialized(Envelope.class, EnvelopeBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        // Envelope checks no required fields. The first call stores 1, and every call returns true
        // unless memoizedIsInitialized was set to 0 from outside.
        byte initialized = this.memoizedIsInitialized;
        boolean result;
        if (initialized == 1) {
            result = true;
        } else if (initialized == 0) {
            result = false;
        } else {
            this.memoizedIsInitialized = 1;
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
        return new Envelope();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        if (this.caseNumber == 1) {
            output.writeMessage(1, (HeaderMessage) this.value);
        }

        if (this.caseNumber == 2) {
            output.writeMessage(2, (BodyMessage) this.value);
        }

        if (this.caseNumber == 3) {
            output.writeMessage(3, (FooterMessage) this.value);
        }

        this.unknownFields.writeTo(output);
    }

    /**
     * Reads tags until tag 0 or until parseUnknownField asks to stop. A null extension registry is
     * rejected before any input is consumed.
     */
    public Envelope(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // Each tag is the field number times 8 plus wire type 2 (length-delimited): 10 is
                // field 1, 18 is field 2 and 26 is field 3. Tag 0 means the input has ended.
                int tag = input.readTag();
                if (tag == 0) {
                    done = true;
                } else if (tag == 10) {
                    HeaderBuilder headerBuilder = null;
                    // If the header was already read, the new copy is merged into the earlier one,
                    // as protobuf does for a message field that occurs twice. A different earlier
                    // case is simply replaced.
                    if (this.caseNumber == 1) {
                        headerBuilder = ((HeaderMessage) this.value).toBuilder();
                    }

                    this.value = input.readMessage(HeaderMessage.parser, extensionRegistry);
                    if (headerBuilder != null) {
                        headerBuilder.mergeFrom((HeaderMessage) this.value);
                        this.value = headerBuilder.buildPartial();
                    }

                    this.caseNumber = 1;
                } else if (tag == 18) {
                    BodyBuilder bodyBuilder = null;
                    // Same merge-on-repeat rule as for the header, applied to the body.
                    if (this.caseNumber == 2) {
                        bodyBuilder = ((BodyMessage) this.value).toBuilder();
                    }

                    this.value = input.readMessage(BodyMessage.parser, extensionRegistry);
                    if (bodyBuilder != null) {
                        bodyBuilder.mergeFrom((BodyMessage) this.value);
                        this.value = bodyBuilder.buildPartial();
                    }

                    this.caseNumber = 2;
                } else if (tag == 26) {
                    FooterBuilder footerBuilder = null;
                    // Same merge-on-repeat rule, applied to the footer through its own merge
                    // method.
                    if (this.caseNumber == 3) {
                        footerBuilder = ((FooterMessage) this.value).toBuilder();
                    }

                    this.value = input.readMessage(FooterMessage.parser, extensionRegistry);
                    if (footerBuilder != null) {
                        footerBuilder.mergeFromFooter((FooterMessage) this.value);
                        this.value = footerBuilder.buildPartial();
                    }

                    this.caseNumber = 3;
                } else if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                    done = true;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled envelope travels with the exception, so callers can still reach
            // what was read. Plain IO errors are wrapped the same way.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs even when parsing fails, so the unfinished message attached to the exception
            // still carries the unknown fields gathered so far.
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
        }
    }

    @Override
    public final Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new EnvelopeBuilder(parent);
    }

    /**
     * Used by builders; caseNumber and value start at their field defaults (0 and null) here.
     */
    public Envelope(GeneratedMessageV3.Builder builder) {
        super(builder);
    }
}

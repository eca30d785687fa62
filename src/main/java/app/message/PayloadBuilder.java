/*
 * Builds and merges Envelope protobuf messages whose payload is a oneof tracked here by valueCase
 * and value: 1 for a header, 2 for a body, 3 for a footer and 0 for none. Stream input is parsed
 * into an Envelope, and Envelopes passed to mergeFrom go to mergeValue as well. buildPartial hands
 * valueCase and value to a new Envelope, and build adds that Envelope's own initialization check.
 * The descriptor and accessor-table methods let the superclass's reflective field calls, which the
 * small overrides delegate to, resolve Envelope fields.
 */
package app.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import app.tasks.CaseComparator;

import java.io.IOException;

public final class PayloadBuilder extends GeneratedMessageV3.Builder implements MessageOrBuilder {
    /**
     * clear resets this to 0, and buildPartial copies it into the Envelope's caseNumber.
     */
    public int valueCase = 0;
    /**
     * mergeValue replaces or merges this, and each Envelope from buildPartial receives this same
     * reference.
     */
    public GeneratedMessageV3 value;

    public PayloadBuilder() {
        Envelope defaultInstance = Envelope.DEFAULT_INSTANCE;
    }

    public PayloadBuilder(GeneratedMessageV3.BuilderParent builderParent) {
        super(builderParent);
        Envelope defaultInstance = Envelope.DEFAULT_INSTANCE;
    }

    /**
     * buildPartial never checks initialization, so only this path can throw for an uninitialized
     * Envelope.
     */
    public final Envelope build() {
        Envelope envelope = this.buildPartial();
        if (!envelope.isInitialized()) {
            throw newUninitializedMessageException(envelope);
        }
        return envelope;
    }

    /**
     * These overrides delegate to the superclass's descriptor-driven implementation, which looks
     * fields up through internalGetFieldAccessorTable.
     */
    public final GeneratedMessageV3.Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (PayloadBuilder) super.addRepeatedField(fieldDescriptor, object);
    }

    public final GeneratedMessageV3.Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
        return (PayloadBuilder) super.clearField(fieldDescriptor);
    }

    public final GeneratedMessageV3.Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
        return (PayloadBuilder) super.clearOneof(oneofDescriptor);
    }

    /**
     * For valueCase 1 to 3 the current value reference is handed over. For any other number, value
     * stays as the Envelope constructor left it, but caseNumber still copies valueCase.
     */
    public final Envelope buildPartial() {
        Envelope envelope = new Envelope(this);
        int n = this.valueCase;
        if (n == 1) {
            envelope.value = this.value;
        }
        if (n == 2) {
            envelope.value = this.value;
        }
        if (n == 3) {
            envelope.value = this.value;
        }
        envelope.caseNumber = n;
        this.onBuilt();
        return envelope;
    }

    /**
     * The default instance is skipped entirely, including its unknown fields.
     * CaseComparator.caseOf maps the incoming case to an index: 0 stores the header as valueCase
     * 1, 1 stores the body as 2, and 2 stores the footer as 3. Any other index leaves value alone
     * but still merges unknown fields.
     */
    public final void mergeValue(Envelope envelope) {
        if (envelope == Envelope.DEFAULT_INSTANCE) {
            return;
        }
        switch (CaseComparator.caseOf(envelope.getValueCase())) {
            case 2: {
                FooterMessage footerMessage = envelope.getFooter();
                // The footers are combined only when a non-default footer is already held. A fresh
                // builder takes the existing footer first and the incoming one second, so the
                // incoming footer's set fields override. Otherwise the incoming footer replaces
                // whatever member was held: a builder holding a body (valueCase 2) ends with
                // valueCase 3.
                if (this.valueCase == 3 && this.value != FooterMessage.DEFAULT_INSTANCE) {
                    FooterBuilder footerBuilder = FooterMessage.DEFAULT_INSTANCE.toBuilder();
                    footerBuilder.mergeFrom((FooterMessage) this.value);
                    footerBuilder.mergeFrom(footerMessage);
                    footerMessage = footerBuilder.buildPartial();
                }
                this.value = footerMessage;
                this.onChanged();
                this.valueCase = 3;
                break;
            }
            case 1: {
                BodyMessage bodyMessage = envelope.getBody();
                // The body follows the same rule: it is combined only with a non-default body
                // already held, and otherwise replaces the held member.
                if (this.valueCase == 2 && this.value != BodyMessage.DEFAULT_INSTANCE) {
                    ConfigBuilder configBuilder = BodyMessage.DEFAULT_INSTANCE.toBuilder();
                    configBuilder.mergeFrom((BodyMessage) this.value);
                    configBuilder.mergeFrom(bodyMessage);
                    bodyMessage = configBuilder.buildPartial();
                }
                this.value = bodyMessage;
                this.onChanged();
                this.valueCase = 2;
                break;
            }
            case 0: {
                HeaderMessage headerMessage = envelope.getHeader();
                // The header follows the same rule: it is combined only with a non-default header
                // already held, and otherwise replaces the held member.
                if (this.valueCase == 1 && this.value != HeaderMessage.DEFAULT_INSTANCE) {
                    StringListMessageBuilder stringListMessageBuilder = HeaderMessage.DEFAULT_INSTANCE.toBuilder();
                    stringListMessageBuilder.mergeFrom((HeaderMessage) this.value);
                    stringListMessageBuilder.mergeFrom(headerMessage);
                    headerMessage = stringListMessageBuilder.buildPartial();
                }
                this.value = headerMessage;
                this.onChanged();
                this.valueCase = 1;
                break;
            }
        }
        // This runs for every non-default input, whatever its value case.
        super.mergeUnknownFields(Envelope.unknownFieldsOf(envelope));
        this.onChanged();
    }

    /**
     * A later buildPartial then yields an Envelope with caseNumber 0.
     */
    public final GeneratedMessageV3.Builder clear() {
        super.clear();
        this.valueCase = 0;
        this.value = null;
        return this;
    }

    /**
     * This always returns true. build relies on the built Envelope's own isInitialized instead.
     */
    public final boolean isInitialized() {
        return true;
    }

    public final AbstractMessage.Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        this.mergeFromStream(codedInputStream, extensionRegistryLite);
        return this;
    }

    public final GeneratedMessageV3.Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
        return (PayloadBuilder) super.setField(fieldDescriptor, object);
    }

    public final GeneratedMessageV3.Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int n, Object object) {
        return (PayloadBuilder) super.setRepeatedField(fieldDescriptor, n, object);
    }

    public final GeneratedMessageV3.Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (PayloadBuilder) super.setUnknownFields(unknownFieldSet);
    }

    /**
     * Envelopes go through mergeValue so the oneof rules apply. Any other Message type falls to
     * the superclass's generic merge.
     */
    public final AbstractMessage.Builder mergeFrom(Message message) {
        if (message instanceof Envelope) {
            this.mergeValue((Envelope) message);
        } else {
            super.mergeFrom(message);
        }
        return this;
    }

    public final GeneratedMessageV3.Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
        return (PayloadBuilder) super.mergeUnknownFields(unknownFieldSet);
    }

    public final GeneratedMessageV3.Builder clone() {
        return (PayloadBuilder) super.clone();
    }

    /**
     * On success envelope2 stays null, so the finally block does nothing and the full Envelope is
     * merged afterwards. On a protocol error, the partial message taken from the exception is
     * merged in the finally block unless it is null. The unwrapped exception then propagates, so
     * the last merge never runs.
     */
    public final void mergeFromStream(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
        Envelope envelope = null;
        Envelope envelope2 = envelope;
        try {
            envelope = (Envelope) Envelope.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
            envelope2 = (Envelope) invalidProtocolBufferException.getUnfinishedMessage();
            throw invalidProtocolBufferException.unwrapIOException();
        } finally {
            // merges whatever was parsed before a failure
            if (envelope2 != null) {
                this.mergeValue(envelope2);
            }
        }
        this.mergeValue(envelope);
    }

    public final Message getDefaultInstanceForType() {
        return Envelope.DEFAULT_INSTANCE;
    }

    public final Descriptors.Descriptor getDescriptorForType() {
        return ProtoDescriptors.messageDescriptor;
    }

    /**
     * This binds the shared table to Envelope and this builder class before use, so the reflective
     * accessors resolve against them.
     */
    public final GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return ProtoDescriptors.messageFieldAccessorTable.ensureFieldAccessorsInitialized(Envelope.class, PayloadBuilder.class);
    }
}

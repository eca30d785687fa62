/*
 * Parses protobuf messages from a CodedInputStream, choosing the message type by the integer
 * passed to the constructor. One parser instance serves one type: StringListMessage holds new
 * MessageParser(10), so its parsePartialFrom builds a StringListMessage. The selected type's
 * stream constructor does all the reading and reports failures as InvalidProtocolBufferException.
 */
package app.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

import app.proto.RecordMessage;
import app.proto.ConfigMessage;
import app.proto.ItemMessage;
import app.proto.GroupMessage;
import app.proto.UserMessage;
import app.proto.EventMessage;
import app.proto.StatusMessage;
import app.proto.TokenMessage;
import app.proto.SettingsMessage;

public final class MessageParser extends AbstractParser {

    /**
     * Fixed at construction; it selects the branch taken in every parsePartialFrom call.
     */
    public final int kind;

    public MessageParser(int i) {
        this.kind = i;
    }

    /**
     * Returns Object, so each caller casts to the type its kind selects. Values 0 to 20 map to
     * separate types; any other value, negative or above 20, falls to the default branch and
     * produces a SettingsMessage.
     */
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        switch (this.kind) {
            case 0:
                return new EntryMessage(input, extensionRegistryLite);
            case 1:
                return new ServerEndpoint(input, extensionRegistryLite);
            case 2:
                return new DetailMessage(input, extensionRegistryLite);
            case 3:
                return new ResourceBuilder(input, extensionRegistryLite);
            case 4:
                return new ArchiveBuilder(input, extensionRegistryLite);
            case 5:
                return new ArchiveInfoBuilder(input, extensionRegistryLite);
            case 6:
                return new RetrofitFactory(input, extensionRegistryLite);
            case 7:
                return new OptionMessage(input, extensionRegistryLite);
            case 8:
                return new Limits(input, extensionRegistryLite);
            case 9:
                return new PollingConsumer(input, extensionRegistryLite);
            case 10:
                return new StringListMessage(input, extensionRegistryLite);
            case 11:
                return new HeaderMessage(input, extensionRegistryLite);
            case 12:
                return new PathSink(input, extensionRegistryLite);
            case 13:
                return new RecordMessage(input, extensionRegistryLite);
            case 14:
                return new ConfigMessage(input, extensionRegistryLite);
            case 15:
                return new ItemMessage(input, extensionRegistryLite);
            case 16:
                return new GroupMessage(input, extensionRegistryLite);
            case 17:
                return new UserMessage(input, extensionRegistryLite);
            case 18:
                return new EventMessage(input, extensionRegistryLite);
            case 19:
                return new StatusMessage(input, extensionRegistryLite);
            case 20:
                return new TokenMessage(input, extensionRegistryLite);
            default:
                return new SettingsMessage(input, extensionRegistryLite);
        }
    }
}

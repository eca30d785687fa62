/*
 * Supplies the entry prototype, an int32 key defaulting to 0 and a StringListMessage value
 * defaulting to its empty instance, from which ConfigBuilder creates attribute map fields.
 */
package app.message;

import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class IntMessageMapDefaults {
    public static final MapEntry intMessageEntryDefault;

    static {
        intMessageEntryDefault = MapEntry.newDefaultInstance(
                ProtoDescriptors.entryDescriptor,
                WireFormat.FieldType.INT32, 0,
                WireFormat.FieldType.MESSAGE, StringListMessage.DEFAULT_INSTANCE);
    }
}

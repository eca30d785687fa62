/*
 * Supplies the string-to-string entry prototype, both sides defaulting to empty, that Resource
 * uses to parse, create, size and write its attribute map.
 */
package app.message;

import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class StringMapDefaults {
    public static final MapEntry stringEntryDefault;

    static {
        stringEntryDefault = MapEntry.newDefaultInstance(
                ResourceDescriptors.entryDescriptor,
                WireFormat.FieldType.STRING, "",
                WireFormat.FieldType.STRING, "");
    }
}

// kotlinx.serialization's StructureKind.OBJECT under the name the app calls, as a static field.
package app.descriptors;

import kotlinx.serialization.descriptors.StructureKind;

public final class ObjectKind
{
    public static final StructureKind.OBJECT INSTANCE = StructureKind.OBJECT.INSTANCE;

    private ObjectKind()
    {
    }
}

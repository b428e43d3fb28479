package converters;

import model.ImageType;

/** The app's Room type converters for image types, stored as their code. */
public final class EnumConverter {
    public final int kind;

    public EnumConverter(int kind) {
        this.kind = kind;
    }

    public static ImageType toImageType(int code) {
        return new ImageType(code);
    }

    public static ImageType fromInt(int code) {
        return toImageType(code);
    }
}

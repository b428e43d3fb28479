package converter;

import java.util.ArrayList;
import java.util.Arrays;

import model.BreachReport;

/**
 * The app's Room type converters for report kinds, stored as their code, and for lists of text,
 * stored comma-joined (joinToString with ",").
 */
public final class BreachReportConverter {
    public final int kind;

    public BreachReportConverter(int kind) {
        this.kind = kind;
    }

    public static BreachReport toBreachReport(int code) {
        return new BreachReport(code);
    }

    /** Splits a comma-joined list; null and the empty text give an empty list. */
    public static ArrayList<String> toList(String text) {
        return text == null || text.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(text.split(",", -1)));
    }
}

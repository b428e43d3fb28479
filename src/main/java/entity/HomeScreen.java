/*
 * Holds one immutable home_screen row. The constructor copies all eight column values into final
 * fields, and getId hands the key to code that only knows Payload.
 */
package entity;

import app.sync.model.Payload;

import model.ImageType;

/** A row of the home_screen table, in column order; id is action_alarm_notification_dismiss. */
public final class HomeScreen extends Payload {
    public final long id;
    public final int sansSerifMedium;
    public final String filterSelectedOrigin;
    public final long genreId;
    public final long addEventReminder;
    public final String addProgramReminder;
    public final boolean hardwareModel;
    /**
     * Holds an ImageType object, not the stored int; EnumConverter builds it from the column's
     * code.
     */
    public final ImageType imageId;

    public HomeScreen(long id, int sansSerifMedium, String filterSelectedOrigin, long genreId, long addEventReminder,
                      String addProgramReminder, boolean hardwareModel, ImageType imageId) {
        this.id = id;
        this.sansSerifMedium = sansSerifMedium;
        this.filterSelectedOrigin = filterSelectedOrigin;
        this.genreId = genreId;
        this.addEventReminder = addEventReminder;
        this.addProgramReminder = addProgramReminder;
        this.hardwareModel = hardwareModel;
        this.imageId = imageId;
    }

    /**
     * BaseDao's lookups return Payload, so callers read the key through this override.
     */
    @Override
    public long getId() {
        return id;
    }
}

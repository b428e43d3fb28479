package entities;

import app.sync.model.Payload;

import model.ImageType;

/**
 * A row of the traffic table: id is action_alarm_notification_dismiss, origin filter_selected_origin,
 * genreId genre_id, eventReminder add_event_reminder, programReminder add_program_reminder,
 * hardwareModel hardware_model and imageType image_id.
 */
public final class TrafficEntity extends Payload {
    public final long id;
    public final String origin;
    public final long genreId;
    public final long eventReminder;
    public final String programReminder;
    public final boolean hardwareModel;
    public final ImageType imageType;

    public TrafficEntity(long id, String origin, long genreId, long eventReminder, String programReminder,
                         boolean hardwareModel, ImageType imageType) {
        this.id = id;
        this.origin = origin;
        this.genreId = genreId;
        this.eventReminder = eventReminder;
        this.programReminder = programReminder;
        this.hardwareModel = hardwareModel;
        this.imageType = imageType;
    }

    @Override
    public long getId() {
        return id;
    }
}

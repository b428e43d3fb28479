package app.database2

import app.sync.model.Payload

/** A row of the navigation table, in column order; the address list is stored comma-joined. */
data class NavigationEntity(
    @JvmField val actionAlarmNotificationDismiss: Long,
    @JvmField val changed: Int,
    @JvmField val address: ArrayList<String>,
    @JvmField val burst: Long,
    @JvmField val addEventReminder: Long,
    @JvmField val addProgramReminder: String?,
) : Payload() {
    override val id: Long get() = actionAlarmNotificationDismiss
}

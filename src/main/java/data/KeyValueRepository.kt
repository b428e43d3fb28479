package data

import android.content.Context

/** The SDK's stored values: the host and address each video task streamed from. */
class KeyValueRepository(context: Context) {
    val preferences = context.getSharedPreferences("speedtest", Context.MODE_PRIVATE)

    fun saveVideoHost(taskId: Long, host: String?) = preferences.edit().putString("video_host_$taskId", host).apply()

    fun saveVideoIp(taskId: Long, ip: String?) = preferences.edit().putString("video_ip_$taskId", ip).apply()
}

package speedtest

import java.util.UUID

/** Told how a job ended: with its result, or with the reason it has none. */
interface JobListener {
    fun onJobResult(type: String, result: VideoJobResult)

    fun onJobFailed(type: String, reason: String)
}

/**
 * A task the SDK's scheduler runs: execute takes the task's name, data endpoint and id, and the
 * job's configuration from its environment. State 4 is finished, 5 failed.
 */
open class BaseJob(val jobEnvironment: com.facebook.JobEnvironment) {
    open val type: String = ""
    var jobConfig: JobConfig? = null
    var jobListener: JobListener? = null
    var taskId = 0L
    var taskName = ""
    var dataEndpoint = ""
    var isManual = false
    var state = 0

    open fun execute(name: String, endpoint: String, id: Long, isManual: Boolean) {
        taskId = id
        taskName = name
        dataEndpoint = endpoint
        this.isManual = isManual
        jobConfig = jobEnvironment.jobConfig
        state = 1
    }

    open fun onInterrupt(interruptDuration: Long, reason: String) {
        Logger.debug("BaseJob", "$type interrupted after $interruptDuration ms: $reason")
    }

    fun resolveTaskName(): String = taskName.ifEmpty { type }

    fun resultId(): Long = UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE
}

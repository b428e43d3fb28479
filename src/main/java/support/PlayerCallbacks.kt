package support

import speedtest.VideoJob
import speedtest.VideoResult

/**
 * Hands a video test's end to its job: the failure reason, then the result (kept only when a
 * frame was shown or nothing failed), and lets the job's execute return.
 */
class PlayerCallbacks(val job: VideoJob) {
    fun onFailed(reason: String) {
        job.lastReason = reason
    }

    fun onFinished(result: VideoResult) {
        if (result.timeToFirstFrameMs >= 0 || result.failureReason == null) {
            job.result = result
        }
        job.finishedLatch.countDown()
    }
}

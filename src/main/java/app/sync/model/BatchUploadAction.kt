/*
 * Uploads a list of entities, then adds the returned count to a shared counter and each item's key
 * to a shared concurrent set.
 */
package app.sync.model

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import models.StoreEntity
import upload.Uploader

class BatchUploadAction(
    val uploader: Uploader,
    val counter: AtomicInteger,
    val uploadedKeys: CopyOnWriteArraySet<String>,
) {

    suspend operator fun invoke(items: List<StoreEntity>) {
        // If the upload throws, neither the counter nor the key set changes, since both updates
        // come after it.
        val inserted = uploader.upload(items)
        counter.addAndGet(inserted)
        val keys = items.map { it.key }
        uploadedKeys.addAll(keys)
    }
}

/*
 * Round-trips media metadata objects through a Parcel and reads them back with MediaParcelCreator.
 * The tests check that type code 6 yields a TextInformationFrame, 16 a VorbisComment, and a code
 * the creator does not list, such as 24 or -1, a TrackGroupArray. They also check that newArray
 * makes arrays of the same class.
 */
package media.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.media3.extractor.metadata.vorbis.VorbisComment
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.source.TrackGroupArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaParcelCreatorTest {

    /**
     * The object writes itself; the position goes back to 0 so the creator reads from the first
     * byte, and the parcel is recycled after the read.
     */
    private fun readBack(value: Parcelable, type: Int): Any {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return MediaParcelCreator(type).createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun eachTypeCodeReadsBackWhatItsClassWrote() {
        val frame = TextInformationFrame("TIT2", null, "Morning Show")
        assertEquals(frame, readBack(frame, 6))
        val comment = VorbisComment("ARTIST", "The Band")
        assertEquals(comment, readBack(comment, 16))
        assertEquals(VorbisComment::class.java, MediaParcelCreator(16).newArray(2).javaClass.componentType)
    }

    @Test
    fun anUnlistedCodeReadsATrackGroupArray() {
        val groups = TrackGroupArray(TrackGroup(Format.Builder().setId("audio").build()))
        assertEquals(groups, readBack(groups, 24))
        assertEquals(TrackGroupArray::class.java, MediaParcelCreator(-1).newArray(1).javaClass.componentType)
    }
}

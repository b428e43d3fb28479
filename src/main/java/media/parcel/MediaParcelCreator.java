/*
 * Dispatches Android Parcel unmarshalling for twenty-five Parcelable classes from ExoPlayer and
 * Media3 through one Creator, picked by an integer code fixed at construction. createFromParcel
 * either hands the parcel to the chosen class's own CREATOR or, for the two splice-null commands,
 * builds a new instance directly. newArray allocates a typed array of that same class. Both
 * methods switch on the same code, so each code must name the same class in both tables.
 */
package media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.PrivateCommand;
import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;
import androidx.media3.extractor.metadata.scte35.SpliceNullCommand;
import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;
import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;
import androidx.media3.extractor.metadata.vorbis.VorbisComment;

import com.google.android.exoplayer2.metadata.id3.ChapterTocFrame;
import com.google.android.exoplayer2.metadata.id3.CommentFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.InternalFrame;
import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame;
import com.google.android.exoplayer2.metadata.mp4.MdtaMetadataEntry;
import com.google.android.exoplayer2.metadata.mp4.MotionPhotoMetadata;
import com.google.android.exoplayer2.metadata.mp4.SmtaMetadataEntry;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers must cast to
 * the class that the code selects.
 */
public final class MediaParcelCreator implements Parcelable.Creator {

	// Selects which parcelable class this creator builds.
	public final int type;

	/**
	 * The code is stored without a range check, so 24, -1 or any other value outside 0 to 23
	 * behaves as TrackGroupArray in both methods.
	 */
	public MediaParcelCreator(int i) {
		this.type = i;
	}

	@Override // android.os.Parcelable.Creator
	public final Object createFromParcel(Parcel parcel) {
		// Apart from the splice-null cases, each branch reads through the target class's CREATOR,
		// which consumes the parcel in that class's own layout.
		switch (this.type) {
			case 0:
				return ChapterTocFrame.CREATOR.createFromParcel(parcel);
			case 1:
				return CommentFrame.CREATOR.createFromParcel(parcel);
			case 2:
				return GeobFrame.CREATOR.createFromParcel(parcel);
			case 3:
				return InternalFrame.CREATOR.createFromParcel(parcel);
			case 4:
				return MlltFrame.CREATOR.createFromParcel(parcel);
			case 5:
				return PrivFrame.CREATOR.createFromParcel(parcel);
			case 6:
				return TextInformationFrame.CREATOR.createFromParcel(parcel);
			case 7:
				return UrlLinkFrame.CREATOR.createFromParcel(parcel);
			case 8:
				return PrivateCommand.CREATOR.createFromParcel(parcel);
			case 9:
				return SpliceInsertCommand.CREATOR.createFromParcel(parcel);
			// The splice-null command is built directly and nothing is read from the parcel, so
			// the parcel's position stays where it was.
			case 10:
				return new SpliceNullCommand();
			case 11:
				return SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
			case 12:
				return TimeSignalCommand.CREATOR.createFromParcel(parcel);
			case 13:
				return MdtaMetadataEntry.CREATOR.createFromParcel(parcel);
			case 14:
				return MotionPhotoMetadata.CREATOR.createFromParcel(parcel);
			case 15:
				return SmtaMetadataEntry.CREATOR.createFromParcel(parcel);
			case 16:
				return VorbisComment.CREATOR.createFromParcel(parcel);
			// Codes 17 to 21 repeat the splice command names of codes 8 to 12, but with the
			// exoplayer2 package classes instead of the Media3 ones; despite sharing names, these
			// are distinct types.
			case 17:
				return com.google.android.exoplayer2.metadata.scte35.PrivateCommand.CREATOR.createFromParcel(parcel);
			case 18:
				return com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand.CREATOR.createFromParcel(parcel);
			case 19:
				return new com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand();
			case 20:
				return com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand.CREATOR.createFromParcel(parcel);
			case 21:
				return com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand.CREATOR.createFromParcel(parcel);
			case 22:
				return StreamKey.CREATOR.createFromParcel(parcel);
			case 23:
				return TrackGroup.CREATOR.createFromParcel(parcel);
			// Catches code 24, every higher code and every negative code.
			default:
				return TrackGroupArray.CREATOR.createFromParcel(parcel);
		}
	}

	/**
	 * Builds a null-filled array of length i whose runtime component type matches the class that
	 * createFromParcel returns for the same code. A negative i throws NegativeArraySizeException.
	 */
	@Override // android.os.Parcelable.Creator
	public final Object[] newArray(int i) {
		switch (this.type) {
			case 0:
				return new ChapterTocFrame[i];
			case 1:
				return new CommentFrame[i];
			case 2:
				return new GeobFrame[i];
			case 3:
				return new InternalFrame[i];
			case 4:
				return new MlltFrame[i];
			case 5:
				return new PrivFrame[i];
			case 6:
				return new TextInformationFrame[i];
			case 7:
				return new UrlLinkFrame[i];
			case 8:
				return new PrivateCommand[i];
			case 9:
				return new SpliceInsertCommand[i];
			case 10:
				// The array is typed even though createFromParcel never reads data for this code.
				return new SpliceNullCommand[i];
			case 11:
				return new SpliceScheduleCommand[i];
			case 12:
				return new TimeSignalCommand[i];
			case 13:
				return new MdtaMetadataEntry[i];
			case 14:
				return new MotionPhotoMetadata[i];
			case 15:
				return new SmtaMetadataEntry[i];
			case 16:
				return new VorbisComment[i];
			case 17:
				return new com.google.android.exoplayer2.metadata.scte35.PrivateCommand[i];
			case 18:
				return new com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand[i];
			case 19:
				return new com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand[i];
			case 20:
				return new com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand[i];
			case 21:
				return new com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand[i];
			case 22:
				return new StreamKey[i];
			case 23:
				return new TrackGroup[i];
			// This fallback must stay in step with the default of createFromParcel.
			default:
				return new TrackGroupArray[i];
		}
	}
}

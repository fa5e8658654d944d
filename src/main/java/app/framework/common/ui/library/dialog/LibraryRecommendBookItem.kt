/*
 * Holds one recommended book in the library and makes it Parcelable by hand. writeToParcel writes
 * every field in declaration order, and BookItemCreator reads them back in exactly that order
 * through the CREATOR field. Booleans are stored as the int 1 or 0 and read back as "nonzero means
 * true". Adding, removing or reordering a field means changing the constructor, writeToParcel and
 * createFromParcel together. Otherwise every value after the change is read into the wrong slot,
 * or the read fails.
 */
package app.framework.common.ui.library.dialog

import android.os.Parcel
import android.os.Parcelable

data class LibraryRecommendBookItem(
    @JvmField
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    @JvmField
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: String?,
    val latestChapterUpdate: Long,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
    val bookVip: Int,
    val isVipPreempt: Int
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order here is the format itself, and createFromParcel must mirror it position by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeInt(sectionId)
        writeInt(userId)
        writeString(name)
        writeString(authorName)
        writeString(label)
        writeString(intro)
        writeString(shortIntro)
        writeString(tags)
        writeLong(updateTime)
        writeInt(chapterCount)
        writeInt(lastChapterId)
        writeString(lastChapterTitle)
        writeInt(wordCount)
        writeInt(status)
        writeString(className)
        writeString(subclassName)
        // true is written as 1; on reading, any nonzero int becomes true.
        writeInt(if (wholeSubscribe) 1 else 0)
        writeInt(voteNumber)
        writeInt(readNumber)
        writeString(badgeText)
        writeString(evaluation)
        // cover is the only nullable field, and a null here survives the round trip because the
        // reader takes it without !!.
        writeString(cover)
        writeLong(latestChapterUpdate)
        writeInt(if (bookUpdateState) 1 else 0)
        // score is the only float, so its write and read must stay at the same position.
        writeFloat(score)
        writeString(bookTag)
        writeLong(createTime)
        writeString(copyright)
        writeInt(isOriginal)
        writeString(ageClass)
        writeString(authorHomeLink)
        writeString(totalPv)
        writeInt(vipBookLabel)
        writeInt(bookVip)
        writeInt(isVipPreempt)
    }

    class BookItemCreator : Parcelable.Creator<LibraryRecommendBookItem> {
        /**
         * Every string slot except cover uses !!, so a null in any of those slots throws a
         * NullPointerException while reading.
         */
        override fun createFromParcel(parcel: Parcel): LibraryRecommendBookItem {
            // Arguments are positional: for example, the 18th read, an int turned into a Boolean,
            // fills wholeSubscribe.
            return LibraryRecommendBookItem(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,  // Boolean
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt() != 0,  // Boolean
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * This returns an array of the requested size filled with nulls, and a size of 0 gives an
         * empty array.
         */
        override fun newArray(size: Int): Array<LibraryRecommendBookItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * As a static field named CREATOR, this is what Android's Parcelable mechanism looks up to
         * rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LibraryRecommendBookItem> = BookItemCreator()
    }
}

/*
 * Carries a named group of recommended books, with its type, time limit and id, through a Bundle
 * as a Parcelable. The Parcel constructor must read the fields in exactly the order writeToParcel
 * writes them.
 */
package app.framework.common.ui.library.dialog

import android.os.Parcel
import android.os.Parcelable

data class LibraryRecommendItem(
    val name: String,
    val data: List<LibraryRecommendBookItem>,
    val type: Int,
    val limitTime: Long,
    @JvmField
    val id: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<LibraryRecommendBookItem>().apply {
            // The book list is stored as a count followed by each book's own parcel data, so two
            // books read as 2 then two records.
            val bookSize = parcel.readInt()
            repeat(bookSize) {
                add(LibraryRecommendBookItem.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt()
    )

    /**
     * Gives an empty name, no books, type -1 and zero limit and id.
     */
    constructor() : this("", listOf(), -1, 0, 0)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(data.size)
        data.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(type)
        out.writeLong(limitTime)
        out.writeInt(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Parcelable framework can find it as the class's static creator.
     */
    companion object CREATOR : Parcelable.Creator<LibraryRecommendItem> {
        override fun createFromParcel(parcel: Parcel): LibraryRecommendItem {
            return LibraryRecommendItem(parcel)
        }

        override fun newArray(size: Int): Array<LibraryRecommendItem?> {
            return arrayOfNulls(size)
        }
    }
}

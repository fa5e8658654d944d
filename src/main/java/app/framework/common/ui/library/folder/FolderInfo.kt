/*
 * Carries a folder's name and book count across Android Parcel boundaries, such as a list passed
 * in a Bundle. The parcel constructor reads the fields in the same order that writeToParcel writes
 * them: the string first, then the int. The companion CREATOR hands each parcel to that
 * constructor. Equality and hashing use both fields, so two folders with the same name but
 * different counts are unequal.
 */
package app.framework.common.ui.library.folder

import android.os.Parcel
import android.os.Parcelable

class FolderInfo : Parcelable {
    /**
     * 文件夹名字
     */
    @JvmField
    val folderName: String
    /**
     * 文件夹的书籍数量
     */
    val folderSize: Int

    override fun toString(): String {
        return "FolderInfo(folderName=$folderName, folderSize=$folderSize)"
    }

    constructor(parcel: Parcel) {
        val name = parcel.readString()
        val size = parcel.readInt()

        // A null string from the parcel becomes an empty name, so folderName stays non-null.
        folderName = name ?: ""
        folderSize = size
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        parcel.writeInt(folderSize)
    }

    override fun describeContents(): Int {
        return 0
    }

    class FolderInfoCreator : Parcelable.Creator<FolderInfo> {
        override fun createFromParcel(parcel: Parcel): FolderInfo {
            return FolderInfo(parcel)
        }

        override fun newArray(size: Int): Array<FolderInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FolderInfo) return false

        if (folderName != other.folderName) return false
        if (folderSize != other.folderSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = folderName.hashCode()
        result = 31 * result + folderSize
        return result
    }

    companion object {
        @JvmField
        val CREATOR = FolderInfoCreator()
    }
}

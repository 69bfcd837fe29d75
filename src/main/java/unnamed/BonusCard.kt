/*
 * Holds a user's bonus card, filled by Gson from the JSON keys named in SerializedName, with
 * hand-written equality, hash, string form and Parcel serialisation. writeToParcel and
 * CREATOR.createFromParcel must keep one shared order: eight strings, then four nested objects,
 * each preceded by an int flag. The two check methods only test which fields are null.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

/**
 * Бонусная карта пользователя с данными о бонусах, кэшбэке и уровне
 *
 * @property label текстовый лейбл карты
 * @property number номер карты
 * @property firstName имя владельца
 * @property secondName отчество владельца (опционально)
 * @property lastName фамилия владельца
 * @property phone телефон владельца
 * @property type тип карты
 * @property expire дата окончания действия карты
 * @property owner информация о владельце
 * @property bonuses данные о бонусной программе
 * @property cashback данные о кэшбэке
 * @property level уровень в программе лояльности
 */
class BonusCard(
    @field:SerializedName("label")
    private val label: String?,

    @field:SerializedName("number")
    val number: String?,

    @field:SerializedName("first_name")
    private val firstName: String?,

    @field:SerializedName("second_name")
    private val secondName: String?,

    @field:SerializedName("last_name")
    private val lastName: String?,

    @field:SerializedName("phone")
    private val phone: String?,

    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("expire")
    private val expire: String?,

    @field:SerializedName("owner")
    val owner: CardOwner?,

    @field:SerializedName("bonuses")
    val bonuses: Bonuses?,

    @field:SerializedName("cashback")
    val cashback: Cashback?,

    @field:SerializedName("level")
    val level: LevelEntity?
) : Parcelable {

    /**
     * Проверка, есть ли у карты основная информация
     */
    fun isBasicInfoComplete() = label != null && number != null && phone != null

    /**
     * Проверка, есть ли у карты полная информация
     */
    fun hasFullDetails() = number != null &&
            owner != null &&
            bonuses != null &&
            cashback != null &&
            level != null

    /**
     * The parcel holds no file descriptors, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * Two cards are equal only when all twelve properties match, private ones included; nested
     * objects are compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BonusCard) return false

        if (label != other.label) return false
        if (number != other.number) return false
        if (firstName != other.firstName) return false
        if (secondName != other.secondName) return false
        if (lastName != other.lastName) return false
        if (phone != other.phone) return false
        if (type != other.type) return false
        if (expire != other.expire) return false
        if (owner != other.owner) return false
        if (bonuses != other.bonuses) return false
        if (cashback != other.cashback) return false
        if (level != other.level) return false

        return true
    }

    /**
     * Each field's hash is folded in with a multiplier of 31, and null counts as 0, so a card with
     * every field null hashes to 0. If only label is set, with hash h, the result is h times 31 to
     * the eleventh power, wrapping on Int overflow.
     */
    override fun hashCode(): Int {
        var result = label?.hashCode() ?: 0
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (secondName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (expire?.hashCode() ?: 0)
        result = 31 * result + (owner?.hashCode() ?: 0)
        result = 31 * result + (bonuses?.hashCode() ?: 0)
        result = 31 * result + (cashback?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, private names and phone included, under the label BonusCardEntity rather
     * than the class name.
     */
    override fun toString(): String {
        return "BonusCardEntity(" +
                "label=$label, " +
                "number=$number, " +
                "firstName=$firstName, " +
                "secondName=$secondName, " +
                "lastName=$lastName, " +
                "phone=$phone, " +
                "type=$type, " +
                "expire=$expire, " +
                "owner=$owner, " +
                "bonuses=$bonuses, " +
                "cashback=$cashback, " +
                "level=$level" +
                ")"
    }

    /**
     * Parcelable методы
     */

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The strings go out in the exact order createFromParcel reads them; reordering one side
        // alone would shift every later field.
        dest.writeString(label)
        dest.writeString(number)
        dest.writeString(firstName)
        dest.writeString(secondName)
        dest.writeString(lastName)
        dest.writeString(phone)
        dest.writeString(type)
        dest.writeString(expire)

        // Each nested object is preceded by a presence flag: 0 = null, 1 = present
        if (owner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            owner.writeToParcel(dest, flags)
        }
        if (bonuses == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            bonuses.writeToParcel(dest, flags)
        }
        if (cashback == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cashback.writeToParcel(dest, flags)
        }
        // The early return for level ends the method just as the other null branches would,
        // because level is written last.
        if (level == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        level.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<BonusCard> {
        /**
         * Reads in write order. A flag of 0 gives null and any other value reads the object, so
         * level's inverted test means the same. Cashback's creator comes from parcelize's
         * parcelableCreator lookup rather than a CREATOR field.
         */
        override fun createFromParcel(parcel: Parcel) = BonusCard(
            label = parcel.readString(),
            number = parcel.readString(),
            firstName = parcel.readString(),
            secondName = parcel.readString(),
            lastName = parcel.readString(),
            phone = parcel.readString(),
            type = parcel.readString(),
            expire = parcel.readString(),

            owner = if (parcel.readInt() == 0) null else CardOwner.CREATOR.createFromParcel(parcel),
            bonuses = if (parcel.readInt() == 0) null else Bonuses.CREATOR.createFromParcel(parcel),
            cashback = if (parcel.readInt() == 0) null else parcelableCreator<Cashback>().createFromParcel(parcel),
            level = if (parcel.readInt() != 0) LevelEntity.CREATOR.createFromParcel(parcel) else null
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<BonusCard>(size)
    }
}

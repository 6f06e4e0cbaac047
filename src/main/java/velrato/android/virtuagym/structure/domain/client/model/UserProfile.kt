/*
 * Holds a user's profile data and normalizes some values as they are stored: non-positive ids
 * become null, an empty language becomes null, and the email is lowercased or set to an empty
 * string. Derived values such as the avatar path, birth date and age are computed on demand from
 * the stored fields, with the date of birth expected as dd-MM-yyyy. Because the fields are public
 * JVM fields, the normalization applies only through the constructor and the setters; direct field
 * writes bypass it.
 */
package velrato.android.virtuagym.structure.domain.client.model

import android.text.TextUtils
import velrato.android.common.structure.data.Gender
import velrato.android.common.structure.data.units.DateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class UserProfile(serverId: Long?,
                  parentId: Long?,
                  userId: Long?,
                  timestamp: Long,
                  @JvmField val length: Float,
                  @JvmField val weight: Float,
                  imagePath: String?,
                  firstName: String,
                  lastName: String,
                  email: String?,
                  @JvmField val phoneLandline: String?,
                  mobile: String?,
                  dateOfBirth: String?,
                  language: String?,
                  street: String?,
                  streetExtra: String?,
                  zipCode: String?,
                  city: String?,
                  countryCode: String?,
                  gender: Gender?,
                  accountNumber: String?,
                  accountHolder: String?,
                  accountPlace: String?,
                  bicCode: String?,
                  isActive: Boolean,
                  created: DateTime?,
                  lastLogin: DateTime?,
                  lastInviteSent: DateTime?,
                  isDirty: Boolean,
                  modified: DateTime) {

    /**
     * Holds null instead of zero or negative values when set through setServerId or the
     * constructor.
     */
    @JvmField var serverId: Long? = null
    fun setServerId(value: Long?) {
            serverId = if (value != null && value <= 0)  null else value
        }

    /**
     * Follows the same rule as serverId: zero or negative becomes null.
     */
    @JvmField var parentId: Long? = null
    fun setParentId(value: Long?) {
            parentId = if (value != null && value <= 0)  null else value
        }

    /**
     * Normalized in init the same way as the ids above, but it has no setter that enforces the
     * rule.
     */
    @JvmField var userId: Long?
    @JvmField var timestamp: Long
    @JvmField var imagePath: String?
    @JvmField var firstName: String
    @JvmField var lastName: String
    /**
     * Never null after construction: init stores an empty string when no email is given.
     */
    @JvmField var email: String
    @JvmField var mobile: String?
    @JvmField var dateOfBirth: String?
    @JvmField var language: String? = null
    /**
     * Null and the empty string are both stored as null.
     */
    fun setLanguage(value: String?) {
            language = if (TextUtils.isEmpty(value)) null else value
        }
    @JvmField var street: String?
    @JvmField var streetExtra: String?
    @JvmField var zipCode: String?
    @JvmField var city: String?
    @JvmField var countryCode: String?
    @JvmField var gender: Gender?
    @JvmField var accountNumber: String?
    @JvmField var accountHolder: String?
    @JvmField var accountPlace: String?
    @JvmField var bicCode: String?
    @JvmField var isActive: Boolean
    @JvmField var created: DateTime?
    @JvmField var lastLogin: DateTime?
    @JvmField var lastInviteSent: DateTime?
    @JvmField var isDirty: Boolean
    @JvmField var modified: DateTime

    init {
        setServerId(serverId)
        setParentId(parentId)
        this.userId = if (userId != null && userId > 0) userId else null
        this.timestamp = timestamp
        this.imagePath = imagePath
        this.firstName = firstName
        this.lastName = lastName
        // toLowerCase() lowercases using the device's default locale.
        this.email = if (email.isNullOrEmpty()) "" else email!!.toLowerCase()
        this.mobile = mobile
        this.dateOfBirth = dateOfBirth
        setLanguage(language)
        this.street = street
        this.streetExtra = streetExtra
        this.zipCode = zipCode
        this.city = city
        this.countryCode = countryCode
        this.gender = gender
        this.accountNumber = accountNumber
        this.accountHolder = accountHolder
        this.accountPlace = accountPlace
        this.bicCode = bicCode
        this.isActive = isActive
        this.created = created
        this.lastLogin = lastLogin
        this.lastInviteSent = lastInviteSent
        this.isDirty = isDirty
        this.modified = modified
    }

    fun hasParent(): Boolean {
        // A null or non-positive parentId counts as having no parent.
        return (parentId ?: 0L) > 0L
    }

    /**
     * Without an image path, falls back to a default picture keyed by the gender's initial, using
     * m when gender is null, for example /images/profile_pic_m.jpg.
     */
    fun getAvatarUrl(): String? {
        if (TextUtils.isEmpty(imagePath)) {
            var prefix = "m"
            if (gender != null) {
                prefix = gender!!.initial
            }
            return "/images/profile_pic_" + prefix + ".jpg"
        } else {
            return imagePath
        }
    }

    /**
     * Returns null when no date of birth is stored or when it fails to parse as dd-MM-yyyy.
     */
    fun getBirthDate(): Date? {
        var date: Date? = null

        if (!hasDateOfBirth()) {
            return date
        }

        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31 in February
        // rolls over into the next month instead of failing.
        val formatter = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)

        try {
            date = formatter.parse(dateOfBirth)
        } catch (e: ParseException) {
            // no action needed
        }
        return date
    }

    private fun hasDateOfBirth(): Boolean {
        return !TextUtils.isEmpty(dateOfBirth)
    }

    /**
     * Subtracts the birth year from the current year, then takes one off if this year's birthday
     * has not come yet. For example, years 34 apart with the birthday still ahead give 33. Returns
     * null if there is no date of birth or it cannot be parsed.
     */
    fun getAge(): Int? {
        if (!hasDateOfBirth()) {
            return null
        }
        val date = this.dateOfBirth
        try {
            val birthDate = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date)
            val dob = Calendar.getInstance()
            dob.time = birthDate

            val today = Calendar.getInstance()

            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

            // Calendar months start at 0, but both sides use the same numbering, so the comparison
            // still holds.
            if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) ||
                    (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH) &&
                            today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
                age--
            }

            return age
        } catch (e: ParseException) {
            return null
        }
    }

    fun hasMobilePhone(): Boolean {
        // An empty string counts as absent, just like null.
        return !TextUtils.isEmpty(mobile)
    }

    fun hasEmail(): Boolean {
        // A missing email is stored as an empty string, so this is the check for a missing email.
        return !TextUtils.isEmpty(email)
    }

    fun hasUserId(): Boolean {
        // Only a positive userId counts; null is treated as 0.
        return (userId ?: 0L) > 0L
    }
}

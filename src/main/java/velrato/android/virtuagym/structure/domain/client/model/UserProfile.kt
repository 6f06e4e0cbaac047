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
                  teamId: Long?,
                  timestamp: Long,
                  @JvmField val weight: Float,
                  @JvmField val height: Float,
                  imagePath: String?,
                  firstName: String,
                  lastName: String,
                  lowerCaseName: String?,
                  @JvmField val code: String?,
                  mobile: String?,
                  dateOfBirth: String?,
                  email: String?,
                  addressLine: String?,
                  postalCode: String?,
                  city: String?,
                  country: String?,
                  notes: String?,
                  gender: Gender?,
                  facebookId: String?,
                  twitterId: String?,
                  instagramId: String?,
                  googleId: String?,
                  isActive: Boolean,
                  created: DateTime?,
                  lastLogin: DateTime?,
                  lastActive: DateTime?,
                  isSynced: Boolean,
                  modified: DateTime) {

    /**
     * Non-positive ids are stored as null. init assigns through this setter, so constructor values
     * are normalised too.
     */
    @JvmField var serverId: Long? = null
    fun setServerId(value: Long?) {
            serverId = if (value != null && value <= 0)  null else value
        }

    @JvmField var parentId: Long? = null
    fun setParentId(value: Long?) {
            parentId = if (value != null && value <= 0)  null else value
        }

    @JvmField var teamId: Long?
    @JvmField var timestamp: Long
    @JvmField var imagePath: String?
    @JvmField var firstName: String
    @JvmField var lastName: String
    @JvmField var lowerCaseName: String
    @JvmField var mobile: String?
    @JvmField var dateOfBirth: String?
    @JvmField var email: String? = null
    fun setEmail(value: String?) {
            // Empty strings are stored as null, also when set from init.
            email = if (TextUtils.isEmpty(value)) null else value
        }
    @JvmField var addressLine: String?
    @JvmField var postalCode: String?
    @JvmField var city: String?
    @JvmField var country: String?
    @JvmField var notes: String?
    @JvmField var gender: Gender?
    @JvmField var facebookId: String?
    @JvmField var twitterId: String?
    @JvmField var instagramId: String?
    @JvmField var googleId: String?
    @JvmField var isActive: Boolean
    @JvmField var created: DateTime?
    @JvmField var lastLogin: DateTime?
    @JvmField var lastActive: DateTime?
    @JvmField var isSynced: Boolean
    @JvmField var modified: DateTime

    init {
        setServerId(serverId)
        setParentId(parentId)
        // Same rule as serverId: non-positive ids become null.
        this.teamId = if (teamId != null && teamId > 0) teamId else null
        this.timestamp = timestamp
        this.imagePath = imagePath
        this.firstName = firstName
        this.lastName = lastName
        // Null or empty becomes "". Other values are lowercased with the default locale.
        this.lowerCaseName = if (lowerCaseName.isNullOrEmpty()) "" else lowerCaseName!!.toLowerCase()
        this.mobile = mobile
        this.dateOfBirth = dateOfBirth
        setEmail(email)
        this.addressLine = addressLine
        this.postalCode = postalCode
        this.city = city
        this.country = country
        this.notes = notes
        this.gender = gender
        this.facebookId = facebookId
        this.twitterId = twitterId
        this.instagramId = instagramId
        this.googleId = googleId
        this.isActive = isActive
        this.created = created
        this.lastLogin = lastLogin
        this.lastActive = lastActive
        this.isSynced = isSynced
        this.modified = modified
    }

    fun hasParent(): Boolean {
        return (parentId ?: 0L) > 0L
    }

    /**
     * With no image path, falls back to a relative gender-based path. Unknown gender gives
     * "/images/profile_pic_m.jpg".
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

    fun getBirthDate(): Date? {
        var date: Date? = null

        if (!hasDateOfBirth()) {
            return date
        }

        // Expects e.g. "05-03-1990". A fixed locale keeps parsing independent of device settings.
        // Unparseable values give null.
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

            // Year difference, minus one if this year's birthday is still ahead. Born 10-12-1990,
            // on 01-06-2020 this gives 29.
            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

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

    fun hasPhoneNumber(): Boolean {
        return !TextUtils.isEmpty(mobile)
    }

    fun hasLowerCaseName(): Boolean {
        return !TextUtils.isEmpty(lowerCaseName)
    }

    fun hasTeam(): Boolean {
        return (teamId ?: 0L) > 0L
    }
}

/*
 * Abstract model of a paired NeoHealth device built on SessionCheck: subclasses supply its type,
 * purchase link, MAC address, name pattern and display resource IDs, and hasMacAddress builds on
 * getMacAddress. The nested enum ties each device type to an external-origin string taken from
 * Activity2.ExternalOrigin.
 */
package velrato.android.library.neohealth.domain.model;

import android.text.TextUtils;

import velrato.android.common.structure.domain.model.activity.Activity2;
import velrato.android.common.structure.domain.session.SessionCheck;

public abstract class NeoHealthDevice extends SessionCheck {

    public abstract NeoHealthDeviceType getDeviceType();

    public abstract String getBuyUrl();

    public abstract String getMacAddress();

    public abstract String getNamePattern();

    public abstract int getThumbnailResId();

    public abstract int getNameResId();

    public abstract int getSubtitleResId();

    /**
     * True only when getMacAddress returns a non-null, non-empty string.
     */
    public final boolean hasMacAddress() {
        return !TextUtils.isEmpty(getMacAddress());
    }

    public enum NeoHealthDeviceType {
        ONE(Activity2.ExternalOrigin.NEO_HEALTH_ONE.getExternalOrigin()),
        GO(Activity2.ExternalOrigin.NEO_HEALTH_GO.getExternalOrigin()),
        ONYX(Activity2.ExternalOrigin.NEO_HEALTH_ONYX.getExternalOrigin()),
        PULSE(Activity2.ExternalOrigin.NEO_HEALTH_PULSE.getExternalOrigin());

        /**
         * Set once by the constructor from the matching ExternalOrigin entry, and
         * getExternalOrigin returns it unchanged.
         */
        private String mExternalOrigin;

        NeoHealthDeviceType(String externalOrigin) {
            mExternalOrigin = externalOrigin;
        }

        public final String getExternalOrigin() {
            return mExternalOrigin;
        }
    }
}

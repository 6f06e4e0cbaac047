/*
 * Wraps body-metric creation so that a failure yields null instead of an exception. convert stamps
 * the value with the current time through the converter, and any exception is logged to
 * Crashlytics and swallowed.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.result.model;

import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;

public final class NeoHealthOnyxMeasurementFactory {

    public BodyMetricFactory converter;

    @Nullable
    public final BodyMetric convert(String type, float value) {
        try {
            return converter.create(type, value, DateTime.now());
        } catch (Exception e) {
            Crashlytics.log(e.getMessage());
            return null;
        }
    }

}

/*
 * Turns the text of a numeric array, such as "[1, -2, 300]", into bytes and hands them to the
 * injected decoder; any failure yields null.
 */
package velrato.android.virtuagym.structure.presentation.screen.scanner

import velrato.android.common.structure.data.logging.CrashReporter
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponse
import velrato.android.library.neohealth.domain.model.composition.MeasurementResponseDecoder
import javax.inject.Inject

class MeasurementParser {
    @Inject
    lateinit var mMeasurementResponseDecoder: MeasurementResponseDecoder

    fun parseMeasurement(measurementArray: String): MeasurementResponse? {
        try {
            // Drop the enclosing brackets of the array text
            val measurementArrayTrimmed =
                    measurementArray.substring(1, measurementArray.length - 1)

            val measurementArrayElements = measurementArrayTrimmed.split(",")
            val measurementBytes = ByteArray(measurementArrayElements.size)
            // Each element is trimmed, read as an Int and narrowed to its low eight bits, so 300
            // becomes 44 and -2 stays -2.
            measurementArrayElements.forEachIndexed { index, s ->
                measurementBytes[index] = s.trim().toInt().toByte()
            }
            return mMeasurementResponseDecoder.parse(measurementBytes)
        } catch (e: Exception) {
            // An input shorter than two characters, "[]" (its one empty element fails toInt) or a
            // non-numeric element all end here.
            CrashReporter.logException(e)
        }
        return null
    }
}

package com.calvidex.bloodpressure.main.track

/**
 * Reads typed numbers and checks them against what a record of each kind may hold: glucose
 * 1.0..35.0 mmol/L (18..630 mg/dL), weight 10..300 kg, heart rate 20..250 BPM, blood pressure
 * 20..300 mmHg; a height, when given, 50..250 cm.
 */
object GlucoseValidator {
    /**
     * The when has no else, so a new RecordKind does not compile until it is given a range.
     */
    private fun rangeOf(kind: RecordKind) = when (kind) {
        RecordKind.GLUCOSE -> 1f..35f
        RecordKind.WEIGHT -> 10f..300f
        RecordKind.HEART_RATE -> 20f..250f
        RecordKind.BLOOD_PRESSURE -> 20f..300f
    }

    /** The number in [text] ("5.5", " 5,5 "), or null when there is none. */
    fun parse(text: String): Float? = text.trim().replace(',', '.').toFloatOrNull()?.takeIf { it.isFinite() }

    /**
     * Bounds are inclusive: 1.0 and 35.0 pass, 0.99 fails. Glucose is in mmol/L, so mg/dL input
     * goes through GlucoseUnit.parse first (630 mg/dL = 35).
     */
    fun isInRange(kind: RecordKind, value: Float) = value.isFinite() && value in rangeOf(kind)

    /**
     * The same check as isInRange, under another name.
     */
    fun isValidValue(kind: RecordKind, value: Float) = isInRange(kind, value)

    /**
     * The same check as isInRange, under another name.
     */
    fun isValid(kind: RecordKind, value: Float) = isInRange(kind, value)

    /** The height field is optional: empty text passes, anything else must be 50..250 cm. */
    fun isValidHeight(text: String) = text.isBlank() || parse(text)?.let { it in 50f..250f } == true
}

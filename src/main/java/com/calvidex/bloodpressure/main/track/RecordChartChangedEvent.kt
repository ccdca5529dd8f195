package com.calvidex.bloodpressure.main.track

/** Posted when the chart settings of [kind] were saved. */
class RecordChartChangedEvent(val kind: RecordKind)

package data.bloodpressure

/** Posted on EventBus after the blood-pressure stage limits (BaseRanges) were edited. */
class RangeChangedEvent

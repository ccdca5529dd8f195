package com.calvidex.bloodpressure

/** Posted on the EventBus after the user picks a new font scale. */
class FontScaleChangedEvent

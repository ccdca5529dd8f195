package com.calvidex.bloodpressure

/** Posted on the EventBus after the user picks a new font scale. */
class FontScaleChangedEvent

/** MainActivity recreates itself on the same event, so the tabs take the new font scale. */
typealias RecreateEvent = FontScaleChangedEvent

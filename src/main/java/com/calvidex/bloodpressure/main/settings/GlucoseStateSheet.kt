package com.calvidex.bloodpressure.main.settings

import android.content.Context

/** The sheet GlucoseStateUi.add fills with the "name a new glucose state" form. */
class GlucoseStateSheet(context: Context) : EdgeToEdgeBottomSheet(context)

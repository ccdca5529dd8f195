package com.calvidex.bloodpressure

import com.calvidex.cnframework.HBApplication

/** The framework's application, as the app extends it, for tests that run before BPApplication joins. */
class TestApplication : HBApplication() {
    override val debug = true
    override val flavor = "test"
}

package com.calvidex.bloodpressure.main.track.data

import androidx.core.content.FileProvider

/**
 * Inherits all of FileProvider's behaviour unchanged and adds no members of its own.
 */
class BPFileProvider : FileProvider()

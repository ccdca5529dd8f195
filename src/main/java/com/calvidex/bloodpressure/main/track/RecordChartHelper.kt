package com.calvidex.bloodpressure.main.track

/** The record charts' formatting, drawing, target lines and PNG share live in RecordTextFormatter. */
typealias RecordChartHelper = RecordTextFormatter

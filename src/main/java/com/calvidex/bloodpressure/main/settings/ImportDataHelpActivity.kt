/*
 * A settings data screen that takes all its behaviour from SettingsDataActivity unchanged.
 */
package com.calvidex.bloodpressure.main.settings

class ImportDataHelpActivity : SettingsDataActivity()

/*
 * Keeps a registry of user-defined glucose states as a JSON array in HBMMKV under REGISTRY_KEY,
 * beside the built-in ids of GlucoseStatus. Each state's three range bounds and its enable flag
 * live under keys suffixed with the state id. Custom states are only flagged deleted, so their
 * names still resolve and add never reuses their ids. Each method that changes states writes
 * HBMMKV and then calls changed() to post EventGlucoseStatesChanged. backup serialises the
 * registry and ranges, and restore validates a backup before merging or replacing the stored data
 * and remapping ids.
 */
package com.calvidex.cnframework.health

import android.content.Context
import com.calvidex.cnframework.HBApplication
import com.calvidex.cnframework.R
import com.calvidex.cnframework.mmkv.HBMMKV
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject
import java.text.Normalizer
import java.util.Locale

object GlucoseStates {
	data class Custom(val id: Int, val name: String, val deleted: Boolean)

	/**
	 * isCustom treats every id at or above this value as custom.
	 */
	const val FIRST_CUSTOM_ID = 1000
	const val REGISTRY_KEY = "GLUCOSE_CUSTOM_STATES_V1"
	/**
	 * ranges reads stored bounds through the HBMMKV getters and asks isActive whether an id still
	 * counts.
	 */
	private val ranges: GlucoseRanges =
		GlucoseRanges(HBMMKV::getFloat, HBMMKV::getBoolean, isActive = this::isActive)

	fun isCustom(id: Int) = id >= FIRST_CUSTOM_ID

	/**
	 * isKnown counts deleted custom states, while isActive below does not.
	 */
	fun isKnown(id: Int) = GlucoseStatus.ids.contains(id) || custom(true).any { it.id == id }

	fun isActive(id: Int) = GlucoseStatus.ids.contains(id) || custom(false).any { it.id == id }

	fun name(id: Int, context: Context = HBApplication.context): String {
		if (isCustom(id)) {
			// A deleted custom state still resolves its stored name, and an id that is not in the
			// registry falls back to the default label.
			return custom(true).firstOrNull { it.id == id }?.name ?: context.getString(R.string.glucose_status_default)
		}
		val raw = GlucoseStatus.labelResource(id)
		return context.getString(raw)
	}

	fun custom(includeDeleted: Boolean = false): List<Custom> {
		// A missing "deleted" field reads as false through optBoolean; the result is sorted
		// highest id first.
		val result = JSONArray(HBMMKV.getString(REGISTRY_KEY, "[]")).let { array ->
			(0 until array.length()).map {
				array.getJSONObject(it).let { item -> Custom(item.getInt("id"), item.getString("name"), item.optBoolean("deleted")) }
			}
		}
		return result.filter { includeDeleted || !it.deleted }.sortedByDescending { it.id }
	}

	/**
	 * Synchronized so that reading the registry, choosing an id and writing it back are not
	 * interleaved with the other synchronized changes.
	 */
	fun add(name: String, context: Context = HBApplication.context): Int = synchronized(this) {
		val cleanName = name.trim()
		require(cleanName.isNotEmpty()) { context.getString(R.string.glucose_state_name_empty) }
		require(cleanName.length <= 20 && '\n' !in cleanName) { context.getString(R.string.glucose_state_name_length) }
		val existing = GlucoseStatus.ids.map { name(it, context) } + custom(false).map { it.name }
		// Names are compared after trim, NFKC and root-locale lowercasing against built-in and
		// non-deleted custom names, so a deleted state's name can be taken again.
		require(existing.all { it.normalizeName() != cleanName.normalizeName() }) { context.getString(R.string.glucose_state_name_duplicate) }
		val current = custom(true)
		// Deleted entries count here. For an empty registry the result is max(999, 0) + 1 = 1000,
		// and with ids 1000 and 1003 (deleted) it is 1004.
		val nextId = maxOf(FIRST_CUSTOM_ID - 1, current.maxOfOrNull { it.id } ?: 0) + 1
		// Catches the Int wrapping negative past Int.MAX_VALUE.
		require(nextId > 0) { "State ID limit reached" }
		// The new state's three bounds are copied from state 1's bounds.
		val defaults = ranges.customBounds(1)
		defaults.forEachIndexed { index, value -> HBMMKV.putFloat(GlucoseRanges.rangeKeys[index] + nextId, value.toFloat()) }
		HBMMKV.putBoolean("MMKV_STATUS_RANGE_ENABLE_PREFIX_$nextId", true)
		write(current + Custom(nextId, cleanName, false))
		changed()
		nextId
	}

	fun setEnabled(id: Int, enabled: Boolean) {
		// State 1 cannot be toggled; selection falls back to it.
		if (id == 1) return
		require(isActive(id))
		HBMMKV.putBoolean("MMKV_STATUS_RANGE_ENABLE_PREFIX_$id", enabled)
		// Disabling resets the display and record filters that point at this state.
		if (!enabled) clearFilters(id)
		changed()
	}

	@Synchronized
	fun delete(id: Int) {
		require(isCustom(id))
		// Soft delete: the entry stays with deleted = true and its range keys are left in place.
		val current = custom(true).map { if (it.id == id) it.copy(deleted = true) else it }
		write(current)
		clearFilters(id)
		changed()
	}

	fun allIds() = GlucoseStatus.ids + custom(true).map { it.id }

	/**
	 * State 1 comes first, then active custom states newest first, then the built-ins after the
	 * first.
	 */
	fun settingsIds() = listOf(1) + custom(false).map { it.id } + GlucoseStatus.ids.drop(1)

	fun selectableIds() = settingsIds().filter { enabled(it) }

	fun selection(id: Int) = if (id in selectableIds()) id else 1

	/**
	 * 0 means no filter and is always kept.
	 */
	fun filter(id: Int) = if (id == 0 || id in selectableIds()) id else 0

	/**
	 * If the filter at filterKey is set to a status other than the saved one, the filter is
	 * cleared and true is returned. For example, filter 3 with status 5 gives true, while filter 0
	 * or 5 gives false.
	 */
	fun afterSaved(status: Int, filterKey: String): Boolean {
		val current = HBMMKV.getInt(filterKey, 0)
		return (current != 0 && current != status).also {
			if (it) HBMMKV.putInt(filterKey, 0)
		}
	}

	fun enabled(id: Int) = ranges.enabled(id)

	/**
	 * allIds includes deleted custom states, so their ranges are backed up too.
	 */
	fun backup(): String = synchronized(this) {
		JSONObject()
			.put("version", 1)
			.put("states", JSONArray(HBMMKV.getString(REGISTRY_KEY, "[]")))
			.put("ranges", JSONArray().also { array -> allIds().forEach { id ->
				array.put(JSONObject().put("id", id).put("enabled", enabled(id)).put("values", JSONArray(ranges.customBounds(id)))) } })
			.toString()
	}

	/**
	 * Any failed require throws IllegalArgumentException, and a missing or mistyped field throws
	 * JSONException.
	 */
	fun validateBackup(json: String) {
		val root = JSONObject(json)
		require(root.getInt("version") == 1)
		val states = root.getJSONArray("states")
		val ids = mutableSetOf<Int>()
		for (index in 0 until states.length()) {
			val item = states.getJSONObject(index)
			require(item.getInt("id") >= FIRST_CUSTOM_ID)
			require(ids.add(item.getInt("id")))
			require(item.getString("name").run { trim().isNotEmpty() && length <= 20 })
		}
		val rangesJson = root.getJSONArray("ranges")
		val rangeIds = mutableSetOf<Int>()
		for (index in 0 until rangesJson.length()) {
			val item = rangesJson.getJSONObject(index)
			val id = item.getInt("id")
			val values = item.getJSONArray("values")
			require((id in GlucoseStatus.ids || id in ids) && rangeIds.add(id) && values.length() == 3)
			val numbers = List(3) { values.getDouble(it) }
			// The bounds [70, 140, 180] pass, while [70, 70, 180] fail the strict ordering.
			require(numbers.all { it.isFinite() && it in 1.0..630.0 } && numbers.zipWithNext().all { (a, b) -> a < b })
			// Called only to check that "enabled" exists and is a boolean.
			item.getBoolean("enabled")
		}
		// Ranges must cover exactly the built-in ids plus the backup's custom ids.
		require(rangeIds == GlucoseStatus.ids.toSet() + ids)
	}

	fun restore(json: String) = restore(json, true)

	fun restore(json: String, replaceMissingCustom: Boolean) = synchronized(this) {
		validateBackup(json)
		val root = JSONObject(json)
		val imported = root.getJSONArray("states").let { array -> (0 until array.length()).map {
			val item = array.getJSONObject(it)
			Custom(item.getInt("id"), item.getString("name"), item.optBoolean("deleted"))
		} }
		val current = custom(true)
		// In replace mode the map starts with only the current states absent from the backup, now
		// marked deleted. In merge mode it starts with all current states.
		val merged = if (replaceMissingCustom) {
			val missing = current.filter { old -> imported.none { it.id == old.id } }.map { it.copy(deleted = true) }
			missing.associateBy { it.id }.toMutableMap()
		} else {
			current.associateBy { it.id }.toMutableMap()
		}
		val map = mutableMapOf<Int, Int>()
		var nextId = maxOf(FIRST_CUSTOM_ID - 1, (current + imported).maxOfOrNull { it.id } ?: 0)
		// When merging, a state with a matching name reuses that id; an id taken by another name gets a fresh id.
		imported.sortedBy { it.id }.forEach { backup ->
			val byName = if (!replaceMissingCustom) merged.values.firstOrNull { it.name.normalizeName() == backup.name.normalizeName() && (!backup.deleted || it.deleted) } else null
			val targetId = when {
				byName != null -> byName.id
				// Merging {1000 "Nap"} over a current {1000 "Fasting"} moves Nap to ++nextId,
				// which is 1001. A backup "fasting" matches by name instead, keeps 1000 and keeps
				// the current spelling.
				!replaceMissingCustom && merged[backup.id]?.let { it.name != backup.name || (backup.deleted && !it.deleted) } == true -> ++nextId
				else -> backup.id
			}
			map[backup.id] = targetId
			merged[targetId] = backup.copy(id = targetId, name = byName?.name ?: backup.name)
		}
		root.getJSONArray("ranges").let { array -> for (index in 0 until array.length()) {
			val item = array.getJSONObject(index)
			// Built-in ids have no map entry and pass through unchanged.
			val id = map[item.getInt("id")] ?: item.getInt("id")
			val values = item.getJSONArray("values")
			for (boundIndex in 0..2) HBMMKV.putFloat(GlucoseRanges.rangeKeys[boundIndex] + id, values.getDouble(boundIndex).toFloat())
			HBMMKV.putBoolean("MMKV_STATUS_RANGE_ENABLE_PREFIX_$id", item.getBoolean("enabled"))
		} }
		write(merged.values.toList())
		// Display or record filters that point to states no longer selectable are reset to 0.
		listOf("MMKV_DISPLAY_STATUS", "RECORD_GLUCOSE_STATUS").forEach { key ->
			val value = HBMMKV.getInt(key, 0)
			if (filter(value) != value) HBMMKV.putInt(key, 0)
		}
		changed()
	}

	private fun write(values: List<Custom>) = HBMMKV.putString(
		REGISTRY_KEY,
		JSONArray().also { array -> values.sortedByDescending { it.id }.forEach {
			array.put(JSONObject().put("id", it.id).put("name", it.name).put("deleted", it.deleted))
		} }.toString()
	)

	private fun clearFilters(id: Int) {
		listOf("MMKV_DISPLAY_STATUS", "RECORD_GLUCOSE_STATUS").forEach { key ->
			if (HBMMKV.getInt(key, 0) == id) HBMMKV.putInt(key, 0)
		}
	}

	/**
	 * Subscribers are expected to re-read states after every change.
	 */
	fun changed() = EventBus.getDefault().post(EventGlucoseStatesChanged())

	private fun String.normalizeName() =
		Normalizer.normalize(trim(), Normalizer.Form.NFKC).lowercase(Locale.ROOT)
}

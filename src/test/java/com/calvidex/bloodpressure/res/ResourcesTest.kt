/*
 * Checks the app's resources under Robolectric. Every view binding class found in two compiled
 * class folders is inflated, and format strings are filled with sample arguments. A weather
 * drawable, a font and the bottom menu are resolved by id. The shared context wraps the
 * application in R.style.AppTheme so that layouts using theme attributes can inflate.
 */
package com.calvidex.bloodpressure.res

import android.view.LayoutInflater
import android.view.MenuInflater
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.calvidex.bloodpressure.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Every binding class in the build inflates its layout and finds each view with its type. */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        // Class names come from the compiled class folders on the test classpath. For example,
        // app/binding plus FooBinding.class becomes app.binding.FooBinding. File(URI) needs a
        // directory URI here, not one inside a jar.
        val names = listOf("app/binding", "com/calvidex/cnframework/databinding").flatMap { dir ->
            File(javaClass.classLoader!!.getResource(dir).toURI()).list()!!
                .filter { it.endsWith("Binding.class") }.map { dir.replace('/', '.') + "." + it.removeSuffix(".class") }
        }
        var inflated = 0
        for (name in names) {
            // Only bindings with a static inflate(LayoutInflater, ViewGroup, boolean) are tried.
            // Others are skipped by continue, like the two bound by hand at the end.
            val inflate = Class.forName(name).methods.firstOrNull {
                it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType))
            } ?: continue
            // A null receiver works because inflate is static. The FrameLayout parent with attach
            // false only supplies layout params and does not get the view added.
            val binding = inflate.invoke(null, inflater, FrameLayout(context), false)
            assertTrue(name, binding.javaClass.getMethod("getRoot").invoke(binding) is View)
            inflated++
        }
        // The floor of 50 catches folders that list few or no classes, which would otherwise pass
        // with nothing inflated.
        assertTrue("only $inflated bindings inflated", inflated >= 50)
        // bindings without inflate(): the callers inflate these layouts and bind them
        app.binding.ContinueDialogBinding.bind(inflater.inflate(R.layout.alert_remove_ads_back, null))
        app.binding.StageTypeQuestionBinding.bind(inflater.inflate(R.layout.alert_stage_type_question, null))
    }

    @Test
    fun formatStringsTakeTheCallersArguments() {
        assertEquals("SYS 120-129 and DIA 80-89", context.getString(R.string.range_elevated, 120, 129, 80, 89))
        assertEquals("SYS ≥ 180 or DIA ≥ 120", context.getString(R.string.range_hypertension_3, 180, 120))
        assertEquals("Blood pressure history", context.getString(R.string.history_title, "Blood pressure"))
        // all_records_x is filled with String.format instead of getString's own arguments, and
        // record is appended to a prefix. These are two more ways the strings get their values.
        assertEquals("All records (12)", String.format(context.getString(R.string.all_records_x), "12"))
        assertEquals("Bp record", "Bp" + context.getString(R.string.record))
    }

    /** HomeFragment builds ic_weather_<code> names; the bottom navigation menu carries the four tabs. */
    @Test
    fun weatherIconsFontsAndMenusResolve() {
        val res = context.resources
        // getIdentifier returns 0 for a name with no resource, so icon 38 exists and 39 does not.
        assertTrue(res.getIdentifier("ic_weather_38", "drawable", context.packageName) != 0)
        assertEquals(0, res.getIdentifier("ic_weather_39", "drawable", context.packageName))
        assertNotNull(ResourcesCompat.getFont(context, R.font.montserrat_extra_bold))
        val menu = PopupMenu(context, View(context)).menu
        MenuInflater(context).inflate(R.menu.main_bottom_menu, menu)
        // The tab ids must come in this order, as listed in the menu.
        assertEquals(listOf(R.id.navigation_home, R.id.navigation_track, R.id.navigation_analysis, R.id.navigation_settings),
            (0 until menu.size()).map { menu.getItem(it).itemId })
    }
}

/*
 * Robolectric tests for the knowledge screens: the tabbed article list in KnowledgeActivity, the
 * detail page a tapped article opens, the detail menu's share and rate actions, and the banner
 * that membership hides. Activities are built straight from intents that the previous screen
 * recorded or from a hand-made extra. Membership is set through HBUserInfoManager.userInfo, and
 * the @After hook puts back a default UserInfo so one test's member state does not carry into the
 * next.
 */
package com.calvidex.bloodpressure.main.knowledge

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calvidex.bloodpressure.R
import com.calvidex.cnframework.user.HBUserInfoManager
import com.calvidex.cnframework.user.UserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class KnowledgeTest {
    @After
    fun resetMembership() {
        HBUserInfoManager.userInfo = UserInfo()
    }

    /**
     * Reads the text of the view with the given id from each child the list currently has. Only
     * rows laid out at that moment are included.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** Eight tabs; each page lists its category's articles, by title, in the catalog's order. */
    @Test
    fun listShowsEveryCategorysArticles() {
        val activity = Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.knowledgeViewPager2)
        val tabs = activity.findViewById<RecyclerView>(R.id.knowledgeTabRecyclerView)
        // There are eight category tabs, and the sizes and first titles below are given in the
        // same tab order.
        assertEquals(8, tabs.adapter!!.itemCount)
        val firstTitles = listOf(R.string.knowledge_name_1, R.string.knowledge_name_3, R.string.knowledge_name_6,
            R.string.knowledge_name_1, R.string.knowledge_name_3, R.string.knowledge_name_7,
            R.string.knowledge_name_1, R.string.knowledge_name_14)
        // The page index equals the tab index. Switching without smooth scrolling and then idling
        // the main looper lets ViewPager2 bind the page before it is looked up.
        listOf(33, 16, 9, 6, 3, 9, 3, 2).forEachIndexed { tab, size ->
            pager.setCurrentItem(tab, false)
            ShadowLooper.idleMainLooper()
            // ViewPager2's first child is its inner RecyclerView, so the page view is found by
            // adapter position through that list's layout manager.
            val page = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(tab)!!
            val list = page.findViewById<RecyclerView>(R.id.knowledgePageRecyclerView)
            assertEquals(size, list.adapter!!.itemCount)
            // The same first titles head several tabs (knowledge_name_1 heads three), so this
            // check follows tab order and not title uniqueness.
            assertEquals(activity.getString(firstTitles[tab]), texts(list, R.id.knowledgeTextView).first())
        }
    }

    /** Tapping the second "all" card opens its article; the detail shows that title and text. */
    @Test
    fun tappingAnArticleOpensItsDetail() {
        val activity = Robolectric.buildActivity(KnowledgeActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.knowledgeViewPager2)
        val list = (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(0)!!
            .findViewById<RecyclerView>(R.id.knowledgePageRecyclerView)
        // Index 1 is the second card on the first page, the one listing all articles.
        list.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(KnowledgeDetailActivity::class.java.name, intent.component!!.className)

        val detail = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent).setup().get()
        val rows = detail.findViewById<RecyclerView>(R.id.knowledgeDetailRecycler)
        // The detail list has two rows: the title at index 0 and the content at index 1.
        assertEquals(2, rows.childCount)
        assertEquals(detail.getString(R.string.knowledge_name_32), texts(rows, R.id.titleTextView)[0])
        assertEquals(detail.getString(R.string.knowledge_content_32), texts(rows, R.id.contentTextView)[1])
    }

    /** Share sends the app's invitation text and says "Shared" once on return; rate without a market says so. */
    @Test
    fun shareAndRateFromTheMenu() {
        // The detail screen is built directly from its extra, without going through the list.
        val intent = Intent().putExtra(KnowledgeDetailActivity.EXTRA_KNOWLEDGE_LOCAL_DATA,
            KnowledgeLocalData(R.string.knowledge_name_2, R.string.knowledge_content_2, R.drawable.img_knowcover_02))
        val controller = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        detail.onOptionsItemSelected(RoboMenuItem(R.id.navigation_share))
        val chooser = shadowOf(detail).nextStartedActivity
        // The share action starts a chooser, and the real send intent is carried inside it under
        // EXTRA_INTENT.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("I track my blood pressure with Blood Pressure. Try it too!", send.getStringExtra(Intent.EXTRA_TEXT))
        // A full pause-to-resume cycle stands for leaving to the chooser and coming back, and the
        // toast appears on that return.
        controller.pause().stop().restart().start().resume()
        assertEquals("Shared", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // A second return after clearing the toasts shows nothing, so the message appears only
        // once per share.
        controller.pause().stop().restart().start().resume()
        assertNull(ShadowToast.getLatestToast())

        detail.onOptionsItemSelected(RoboMenuItem(R.id.navigation_rate))
        // No activity is started because nothing here resolves a market intent, and the
        // framework's no_market text is shown instead.
        assertNull(shadowOf(detail).nextStartedActivity)
        assertEquals(detail.getString(com.calvidex.cnframework.R.string.no_market), ShadowToast.getTextOfLatestToast())
    }

    /** The banner container is hidden for members only. */
    @Test
    fun membersSeeNoBanner() {
        val intent = Intent().putExtra(KnowledgeDetailActivity.EXTRA_KNOWLEDGE_LOCAL_DATA,
            KnowledgeLocalData(R.string.knowledge_name_2, R.string.knowledge_content_2, R.drawable.img_knowcover_02))
        val free = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent).setup().get()
        // For a non-member the test only requires the container not to be GONE, so either VISIBLE
        // or INVISIBLE passes.
        assertNotEquals(View.GONE, free.findViewById<View>(R.id.bannerAdContainer).visibility)

        // A fresh screen is built after the membership change, and its banner state is the one
        // checked.
        HBUserInfoManager.userInfo = UserInfo(memberType = HBUserInfoManager.MEMBER_TYPE_PERMANENT)
        val member = Robolectric.buildActivity(KnowledgeDetailActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, member.findViewById<View>(R.id.bannerAdContainer).visibility)
    }
}

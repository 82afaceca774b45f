/*
 * Robolectric tests of the home screen's card widgets. Each builds a loader for one widget id,
 * starts it, and checks the banner's cards, their sizes and the Intent a tap starts. The loaders'
 * callback bumps refreshed, so cards() can require one notification per start. tap() runs a card's
 * click listener and takes the next activity started from home, which must be DetailActivity.
 */
package com.obvizo.v2

import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory
import com.obvizo.v2.core.data.models.content.GBItem
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell
import com.obvizo.v2.core.widgets.GBWidgetBannerItem
import com.obvizo.v2.core.widgets.GBWidgetItem
import com.obvizo.v2.core.widgets.WidgetLoaderContent
import com.obvizo.v2.core.widgets.content.events.loaders.WidgetLoaderEventVisualCards
import com.obvizo.v2.core.widgets.content.maps.loaders.WidgetLoaderMapVisualCards
import com.obvizo.v2.core.widgets.content.podcast.loaders.WidgetLoaderSoundVisualCards
import com.obvizo.v2.data.Settings
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.GBSoundPlaylistData

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * A fresh HomeActivity per test, created, started and resumed; the loaders use it as their
     * context, and taps are read from the activities it starts.
     */
    private val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    private var refreshed = 0
    // 70% of Robolectric's 320 px wide screen, less the widget's margins
    private fun cardWidth(margins: Int) = (320 * 0.7 - margins).toInt()

    /**
     * start() must have notified exactly once by the time it returns, and the loader must hold a
     * single banner item, or single() throws.
     */
    private fun cards(loader: WidgetLoaderContent): List<GBWidgetItem> {
        loader.start()
        assertEquals(1, refreshed)
        return (loader.widgetItems.single() as GBWidgetBannerItem).widgetItemsList
    }

    private fun tap(card: GBWidgetItem): Intent {
        card.clickListener.onClick(null)
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private fun tappedId(intent: Intent) = (intent.getSerializableExtra(NavigationAndDetailsFactory.EXTRA_ITEMS) as List<GBItem>)[
        intent.getIntExtra(NavigationAndDetailsFactory.EXTRA_INDEX, -1)].id

    private fun assertSameHeight(cards: List<GBWidgetItem>) {
        assertTrue(cards[0].specificHeight > 0)
        assertEquals(setOf(cards[0].specificHeight), cards.map { it.specificHeight }.toSet())
    }

    @Test
    fun eventCardsAreCappedSkipNonEventsAndOpenTheTappedEvent() {
        val cards = cards(WidgetLoaderEventVisualCards(home, "events") { refreshed++ })
        // nbitems 4 keeps e1, a1, e2, e3; the article a1 is skipped
        assertEquals(listOf("e1", "e2", "e3"), cards.map { it.id })
        assertEquals(listOf(true, false, false), cards.map { it.isFirstItem })
        assertEquals(listOf(false, false, true), cards.map { it.isLastItem })
        // cardWidth(16) is 224 - 16 = 208 px for every card.
        assertEquals(setOf(cardWidth(16)), cards.map { it.specificWidth }.toSet())
        assertSameHeight(cards)
        val intent = tap(cards[1])
        // The index counts in the full loaded list, where a1 still sits at 1, so the second card,
        // e2, is at 2, not 1.
        assertEquals(2, intent.getIntExtra(NavigationAndDetailsFactory.EXTRA_INDEX, -1))
        assertEquals("e2", tappedId(intent))
    }

    @Test
    fun mapCardsOpenTheTappedMap() {
        val cards = cards(WidgetLoaderMapVisualCards(home, "maps") { refreshed++ })
        assertEquals(listOf("m1", "m2", "m3"), cards.map { it.id })
        assertEquals(listOf(false, false, true), cards.map { it.isLastItem })
        assertEquals(setOf(cardWidth(16)), cards.map { it.specificWidth }.toSet())
        assertSameHeight(cards)
        assertEquals("m3", tappedId(tap(cards[2])))
    }

    @Test
    fun soundCardsCarryThePlaylistAndOpenTheTappedSound() {
        val cards = cards(WidgetLoaderSoundVisualCards(home, "podcast") { refreshed++ })
        assertEquals(listOf("s1", "s2", "s3"), cards.map { it.id })
        // Each card's data carries all four loaded sounds as its playlist, though only three cards
        // are shown.
        assertEquals(listOf("s1", "s2", "s3", "s4"), (cards[0].gbData as GBSoundPlaylistData).playlist.map { it.id })
        assertSameHeight(cards)
        val intent = tap(cards[1])
        assertEquals("s2", tappedId(intent))
        assertEquals("podcast", intent.getStringExtra(NavigationAndDetailsFactory.EXTRA_SERVICE))
        // 30 is the widget's sectionid setting, the value the next test puts back.
        assertEquals(30, intent.getIntExtra(NavigationAndDetailsFactory.EXTRA_SECTION_NUMBER, 0))
        assertEquals("podcast", intent.getStringExtra(NavigationAndDetailsFactory.EXTRA_WIDGET_ID))
    }

    @Test
    fun aSoundSectionIdThatIsNotANumberIsSentAsMinusOne() {
        // Changes the cached settings object that every test in this JVM shares, so finally
        // restores "30".
        val widget = Settings.getSettings().getJSONObject("gbsettings").getJSONObject("widgets").getJSONObject("podcast")
        widget.put("sectionid", "podcasts")
        try {
            val loader = WidgetLoaderSoundVisualCards(home, "podcast") { refreshed++ }
            // Feeds one sound straight to the loader, without start(), so the card's intent is
            // built with the changed sectionid.
            loader.createGBWidgetItemsFromDataList(listOf(GBItem.fromJson(JSONObject("""{"type":"sound","id":"x"}"""))))
            val card = (loader.widgetItems.single() as GBWidgetBannerItem).widgetItemsList.single()
            // "podcasts" does not parse as a number, so the section number is -1 rather than the
            // extra's default of 0.
            assertEquals(-1, tap(card).getIntExtra(NavigationAndDetailsFactory.EXTRA_SECTION_NUMBER, 0))
        } finally {
            widget.put("sectionid", "30")
        }
    }

    @Test
    fun aReloadWithNoMatchingItemStillNotifiesAndShowsNoBanner() {
        val loader = WidgetLoaderMapVisualCards(home, "maps") { refreshed++ }
        cards(loader)
        // This item has no type, unlike the maps the first load kept.
        loader.createGBWidgetItemsFromDataList(mutableListOf(GBItem(JSONObject("""{"id":"a"}"""))))
        // The reload notifies again, making two, and drops the earlier banner instead of keeping
        // it.
        assertEquals(2, refreshed)
        assertTrue(loader.widgetItems.isEmpty())
    }

    @Test
    fun homeShowsEachBannerAsARowOfCardsAndATapOpensTheDetail() {
        // Each child of the widget container wraps its row of cards as its own first child.
        val widgets = (home.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup
        val rows = (0 until widgets.childCount).map { (widgets.getChildAt(it) as ViewGroup).getChildAt(0) as ViewGroup }
        val cells = rows.map { row -> (0 until row.childCount).map { row.getChildAt(it) as VisualCardMetaCell } }
        assertEquals(listOf("Jazz on the Quay", "Botanical Garden", "Morning Show"), cells.map { it[0].title.text.toString() })
        assertEquals(listOf(3, 3, 3), cells.map { it.size })
        // Cards placed on home use margins of 12, so cardWidth(12) is 212 px, four more than a
        // loader card's 208.
        assertEquals(cardWidth(12), cells[2][0].layoutParams.width)
        // performClick is true only when a click listener is set; the detail for the second row's
        // second card shows two texts.
        assertTrue(cells[1][1].performClick())
        val detail = Robolectric.buildActivity(DetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val texts = detail.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        assertEquals(listOf("Lighthouse", "Cape Road"), (0 until texts.childCount).map { (texts.getChildAt(it) as TextView).text.toString() })
    }
}

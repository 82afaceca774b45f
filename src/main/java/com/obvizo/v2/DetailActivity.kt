/*
 * Shows one item of the list a detail intent carries, picked by the index extra, as a vertical
 * stack of text lines whose fields depend on the item's subclass.
 */
package com.obvizo.v2

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory
import com.obvizo.v2.core.data.models.content.GBEvent
import com.obvizo.v2.core.data.models.content.GBItem
import com.obvizo.v2.core.data.models.content.GBMaps
import com.obvizo.v2.core.data.models.content.GBSound

/**
 * An item's detail screen: the tapped item of the list that the intent carries.
 */
class DetailActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra holds the ArrayList that NavigationAndDetailsFactory put as a Serializable,
        // and this cast does not check the element type.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val items = intent.getSerializableExtra(NavigationAndDetailsFactory.EXTRA_ITEMS) as List<GBItem>
        // A missing index extra means 0, and an index outside the list throws.
        val item = items[intent.getIntExtra(NavigationAndDetailsFactory.EXTRA_INDEX, 0)]
        val texts = when (item) {
            is GBEvent -> listOf(item.title, item.date, item.place)
            is GBMaps -> listOf(item.title, item.address)
            is GBSound -> listOf(item.title, item.duration, item.author)
            else -> listOf(item.title)
        }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        texts.forEach { layout.addView(TextView(this).apply { text = it }) }
        setContentView(layout)
    }
}

/*
 * Fills a visual card with an event: the date on top, then the title, then the place in the
 * mapping's info bottom font.
 */
package com.obvizo.v2.core.events.list.fillers;

import com.obvizo.v2.core.data.models.config.GBCellConfigItem;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell.VisualCardMetaCellUIParameters;

public class EventVisualCardsFiller {

    private final VisualCardMetaCell mCell;

    public EventVisualCardsFiller(VisualCardMetaCell cell) {
        mCell = cell;
    }

    public VisualCardMetaCell fillCellWithInfo(GBCellConfigItem item, VisualCardMetaCellUIParameters uiParameters, boolean isFirstCell) {
        // The item's payload must be a GBEvent or the cast throws ClassCastException, and an empty
        // date or place hides that line.
        GBEvent event = (GBEvent) item.getGBData();
        return mCell.fill(uiParameters, event.getDate(), event.getTitle(), event.getPlace(),
                uiParameters.mMapping.getInfoBottomFont(uiParameters));
    }
}

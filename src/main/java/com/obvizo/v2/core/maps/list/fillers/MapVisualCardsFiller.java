/*
 * Fills a visual card with a map: no top line, then the title, then the address.
 */
package com.obvizo.v2.core.maps.list.fillers;

import com.obvizo.v2.core.data.models.config.GBCellConfigItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell.VisualCardMetaCellUIParameters;

public class MapVisualCardsFiller {

    private final VisualCardMetaCell mCell;

    public MapVisualCardsFiller(VisualCardMetaCell cell) {
        mCell = cell;
    }

    public VisualCardMetaCell fillCellWithInfo(GBCellConfigItem item, VisualCardMetaCellUIParameters uiParameters, boolean isFirstCell) {
        GBMaps map = (GBMaps) item.getGBData();
        // A null top text hides that line, and the address uses getAddressFont, which is the text
        // font unless the mapping overrides it.
        return mCell.fill(uiParameters, null, map.getTitle(), map.getAddress(),
                uiParameters.mMapping.getAddressFont(uiParameters));
    }
}

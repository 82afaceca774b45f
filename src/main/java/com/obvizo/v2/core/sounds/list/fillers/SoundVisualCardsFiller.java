/*
 * Fills a visual card with a sound: the duration on top, then the title, then the author in the
 * mapping's info bottom font.
 */
package com.obvizo.v2.core.sounds.list.fillers;

import com.obvizo.v2.core.data.models.config.GBCellConfigItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell;
import com.obvizo.v2.core.meta.visual.VisualCardMetaCell.VisualCardMetaCellUIParameters;

import unnamed.GBSoundPlaylistData;

public class SoundVisualCardsFiller {

    private final VisualCardMetaCell mCell;

    public SoundVisualCardsFiller(VisualCardMetaCell cell) {
        mCell = cell;
    }

    public VisualCardMetaCell fillCellWithInfo(GBCellConfigItem item, VisualCardMetaCellUIParameters uiParameters, boolean isFirstCell) {
        // Unlike the other fillers, the payload here is a GBSoundPlaylistData and the sound is
        // taken from its getSound; any other payload makes the cast throw.
        GBSound sound = ((GBSoundPlaylistData) item.getGBData()).getSound();
        return mCell.fill(uiParameters, sound.getDuration(), sound.getTitle(), sound.getAuthor(),
                uiParameters.mMapping.getInfoBottomFont(uiParameters));
    }
}

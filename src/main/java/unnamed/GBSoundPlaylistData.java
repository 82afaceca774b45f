/*
 * Bundles a sound with its playlist and the section and widget ids it came from; only the sound
 * and the playlist can be read back.
 */
package unnamed;

import com.obvizo.v2.core.data.models.content.GBSound;

import java.util.List;

/**
 * A sound with the playlist it is played in.
 */
public class GBSoundPlaylistData {

    private final GBSound mSound;
    private final List<GBSound> mPlaylist;
    private final String mSectionId;
    private final String mWidgetId;

    public GBSoundPlaylistData(GBSound sound, List<GBSound> playlist, String sectionId, String widgetId) {
        mSound = sound;
        // The list is kept as passed, not copied, so later changes by the caller show through
        // getPlaylist.
        mPlaylist = playlist;
        mSectionId = sectionId;
        mWidgetId = widgetId;
    }

    public GBSound getSound() {
        return mSound;
    }

    public List<GBSound> getPlaylist() {
        return mPlaylist;
    }
}

/*
 * Gives fixed fallbacks for two PlaylistInfoItemExtractor getters. Every playlist is reported as
 * PlaylistType.NORMAL with Description.EMPTY_DESCRIPTION as its description. Neither method reads
 * the extractor, so the result never depends on the item.
 */
package app.extractor.playlistinfo;

import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.playlist.PlaylistInfo;
import org.schabi.newpipe.extractor.playlist.PlaylistInfoItemExtractor;
import org.schabi.newpipe.extractor.stream.Description;

public final class PlaylistInfoDefaults {
    public static PlaylistInfo.PlaylistType getPlaylistType(PlaylistInfoItemExtractor extractor) throws ParsingException {
        return PlaylistInfo.PlaylistType.NORMAL;
    }

    public static Description getDescription(PlaylistInfoItemExtractor extractor) throws ParsingException {
        return Description.EMPTY_DESCRIPTION;
    }
}

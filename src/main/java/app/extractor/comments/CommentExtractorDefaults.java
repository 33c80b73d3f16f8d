/*
 * Supplies a fixed fallback value for each CommentsInfoItemExtractor getter, one static method per
 * getter. None of them reads the extractor argument, so any instance, or null, gives the same
 * result. Counts fall back to -1 and strings to the empty string. Flags fall back to false, the
 * comment text to Description.EMPTY_DESCRIPTION and avatars to an empty list. The upload date and
 * reply page fall back to null, so callers must null-check only those two. The ParsingException
 * clauses match the extractor signatures, and none of these bodies throws it.
 */
package app.extractor.comments;

import java.util.Collections;
import java.util.List;

import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.comments.CommentsInfoItemExtractor;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.localization.DateWrapper;
import org.schabi.newpipe.extractor.stream.Description;

public final class CommentExtractorDefaults {
    public static String getName(CommentsInfoItemExtractor extractor) throws ParsingException {
        return "";
    }

    public static Description getCommentText(CommentsInfoItemExtractor extractor) throws ParsingException {
        return Description.EMPTY_DESCRIPTION;
    }

    /**
     * -1 marks a count that is not known, which keeps it apart from a real count of zero;
     * getReplyCount and getCommentCount use the same marker.
     */
    public static int getLikeCount(CommentsInfoItemExtractor extractor) throws ParsingException {
        return -1;
    }

    public static String getTextualLikeCount(CommentsInfoItemExtractor extractor) throws ParsingException {
        return "";
    }

    public static boolean isCreatorReply(CommentsInfoItemExtractor extractor) throws ParsingException {
        return false;
    }

    public static boolean isPinned(CommentsInfoItemExtractor extractor) throws ParsingException {
        return false;
    }

    public static int getReplyCount(CommentsInfoItemExtractor extractor) throws ParsingException {
        return -1;
    }

    /**
     * Collections.emptyList is immutable, so a caller that adds to the returned list gets
     * UnsupportedOperationException.
     */
    public static List getCreatorAvatars(CommentsInfoItemExtractor extractor) throws ParsingException {
        return Collections.emptyList();
    }

    public static boolean isVerified(CommentsInfoItemExtractor extractor) throws ParsingException {
        return false;
    }

    public static String getTextualUploadDate(CommentsInfoItemExtractor extractor) throws ParsingException {
        return "";
    }

    public static boolean isChannelOwner(CommentsInfoItemExtractor extractor) throws ParsingException {
        return false;
    }

    public static String getAuthorName(CommentsInfoItemExtractor extractor) throws ParsingException {
        return "";
    }

    public static int getCommentCount(CommentsInfoItemExtractor extractor) throws ParsingException {
        return -1;
    }

    public static boolean isHearted(CommentsInfoItemExtractor extractor) throws ParsingException {
        return false;
    }

    public static String getThumbnailUrl(CommentsInfoItemExtractor extractor) throws ParsingException {
        return "";
    }

    /**
     * Unlike the other defaults this returns null rather than an empty value, so code that formats
     * the date must check for it first.
     */
    public static DateWrapper getUploadDate(CommentsInfoItemExtractor extractor) throws ParsingException {
        return null;
    }

    public static Page getReplyPage(CommentsInfoItemExtractor extractor) throws ParsingException {
        return null;
    }
}

package contentinfo.helpers;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

/**
 * Contains the backported properties and methods of the API 31's options seen on this project.
 */
public abstract class ContentInfoBuilderHelper {

    /**
     * @param data       The {@link ClipData} stream to insert.
     * @param itemSource The source of the ClipData. Should be
     *                   {@link ContentInfo#SOURCE_CLIPBOARD}, {@link ContentInfo#SOURCE_DRAG_AND_DROP},
     *                   {@link ContentInfo#SOURCE_AUTOFILL}, or {@link ContentInfo#SOURCE_INPUT_METHOD}.
     * @return The {@link ContentInfo.Builder} instance.
     */
    public static ContentInfo.Builder createContentInfoBuilder(ClipData data, int itemSource) {
        // This builder needs API 31. The source value is passed through unchecked here.
        return new ContentInfo.Builder(data, itemSource);
    }

    /**
     * Sets the link URI on a {@link ContentInfo.Builder}.
     *
     * @param builder A {@link ContentInfo.Builder} instance.
     * @param linkUri The link URI. May be null.
     */
    public static void setContentInfoLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        // Passing null leaves the content with no link URI.
        builder.setLinkUri(linkUri);
    }

    /**
     * Sets the flags on a {@link ContentInfo.Builder}.
     *
     * @param builder A {@link ContentInfo.Builder} instance.
     * @param flags   The {@link ContentInfo} operation flags. May be <code>0</code> or any
     *                combination of {@link ContentInfo#FLAG_CONVERT_TO_PLAIN_TEXT}.
     */
    public static void setContentInfoFlags(ContentInfo.Builder builder, int flags) {
        // Zero clears all flags, so a zero passed later drops FLAG_CONVERT_TO_PLAIN_TEXT.
        builder.setFlags(flags);
    }

    /**
     * Sets the extras on a {@link ContentInfo.Builder}.
     *
     * @param bundle A {@link Bundle} containing additional metadata.
     * @param builder A {@link ContentInfo.Builder} instance.
     */
    public static void setContentInfoExtras(ContentInfo.Builder builder, Bundle bundle) {
        // The extras replace any set before, not merge with them.
        builder.setExtras(bundle);
    }


    /**
     * Returns the top-left corner via {@link WindowInsets#getRoundedCorner(int)}.
     *
     * @param windowInsets The {@link WindowInsets}
     * @return The {@link RoundedCorner}
     */
    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        // The result can be null when the display reports no rounded corner there.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    /**
     * Returns the top-right corner via {@link WindowInsets#getRoundedCorner(int)}.
     *
     * @param windowInsets The {@link WindowInsets}
     * @return The {@link RoundedCorner}
     */
    public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
        // As with the top-left corner, this returns null on displays with square corners.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

}

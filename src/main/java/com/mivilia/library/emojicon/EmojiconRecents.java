/*
 * Single-method contract that receives an Emojicon, with a Context, to record as recent.
 */
package com.mivilia.library.emojicon;

import android.content.Context;

import com.mivilia.library.emojicon.emoji.Emojicon;

public interface EmojiconRecents {
    public void addRecentEmoji(Context context, Emojicon emojicon);
}

/*
 * Turns an intent's string extras into a ThemeModel.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Intent;
import android.os.Bundle;

import usa.titan.launcher.dragon.model.ThemeModel;

public class ToolsUlti {

    /**
     * Builds the theme from the extras ThemeAdapter and ThemeAdapterRecommend put, or null when
     * the intent has none.
     */
    public ThemeModel loadIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent with no extras at all gives no model rather than an empty one.
        if (extras == null) {
            return null;
        }
        ThemeModel model = new ThemeModel();
        // Bundle.getString returns null for a missing key, so absent extras leave their fields
        // null; icon and package name are never set here.
        model.setPreview(extras.getString("preview"));
        model.setPreview2(extras.getString("preview2"));
        model.setBackgroundhead(extras.getString("banner"));
        model.setLink(extras.getString("link"));
        model.setTitle(extras.getString("title"));
        model.setPrice(extras.getString("price"));
        model.setSize(extras.getString("size"));
        model.setScale(extras.getString("scale"));
        return model;
    }
}

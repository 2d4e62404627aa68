/*
 * Mutable holder for one theme's catalogue fields, set and read one by one through plain setters
 * and getters with no checks. Every field starts null, and ToolsUlti.loadIntent fills all but the
 * icon and the package name.
 */
package usa.titan.launcher.dragon.model;

import android.graphics.drawable.Drawable;

public class ThemeModel {
    String title;
    String price;
    String link;
    String preview;
    String preview2;
    /**
     * Filled from the intent's "banner" extra by ToolsUlti.
     */
    String backgroundhead;
    /**
     * The only field that isn't a string; it is set only through setIcon.
     */
    Drawable icon;
    String packagename;
    /**
     * Size and scale stay unparsed strings here; no code shown converts them to numbers.
     */
    String size;
    String scale;

    public String getBackgroundhead() {
        return backgroundhead;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getPreview() {
        return preview;
    }

    public String getPreview2() {
        return preview2;
    }

    public String getPrice() {
        return price;
    }

    public String getScale() {
        return scale;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundhead(String backgroundhead) {
        this.backgroundhead = backgroundhead;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setPreview2(String preview2) {
        this.preview2 = preview2;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

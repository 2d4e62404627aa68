/*
 * Reads an icon-pack appfilter.xml from a fixed folder on external storage and turns it into an
 * IconPack. parseAppFilter walks the file one start tag at a time. Item and calendar tags fill a
 * map from component string to IconInfo, and iconback, iconupon and iconmask each take an image
 * name through getImg. The scale tag sets a float factor. context and packageName are only passed
 * on to the IconPack constructor with the collected values.
 */
package usa.titan.launcher.dragon.utils;

import android.content.Context;
import android.os.Environment;
import android.util.ArrayMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import usa.titan.launcher.iconpack.IconPack;
import usa.titan.launcher.iconpack.IconPackProvider;

public class IconPackFromResource {
    /**
     * Returns the first of img, img0, img1, img2 and img3 that is present, or null when the tag
     * has none of them, so such a tag clears any value an earlier tag of the same name set.
     */
    private static String getImg(XmlPullParser xpp) {
        String s = xpp.getAttributeValue(null, "img");
        if (s == null)
            s = xpp.getAttributeValue(null, "img0");
        if (s == null)
            s = xpp.getAttributeValue(null, "img1");
        if (s == null)
            s = xpp.getAttributeValue(null, "img2");
        if (s == null)
            s = xpp.getAttributeValue(null, "img3");
        return s;
    }

    public static IconPack parseAppFilter(Context context,
                                          String packageName) throws IOException, XmlPullParserException {
        System.out.println("#packahe " + packageName);
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        File fXmlFile = new File(Environment.getExternalStorageDirectory() + "/.ringtone/asus/res/xml/appfilter.xml");
        // A missing file makes this constructor throw FileNotFoundException, an IOException,
        // before any parsing starts.
        FileInputStream in = new FileInputStream(fXmlFile);
        // A null encoding lets the parser work out the encoding from the document itself.
        xpp.setInput(in, null);
        Map<String, IconPackProvider.IconInfo> infos = new ArrayMap<>();
        int eventType;
        List<String> calendars = new ArrayList<>();
        String iconback = null, iconupon = null, iconmask = null;
        float scale_factor = 1;
        // Only START_TAG events are handled and the scan is flat, so a tag is found wherever it is
        // nested; tags with other names fall through the switch untouched.
        while (xpp != null && (eventType = xpp.next()) != XmlPullParser.END_DOCUMENT) {
            if (eventType != XmlPullParser.START_TAG)
                continue;
            String component = null;
            IconPackProvider.IconInfo iconInfo;
            switch (xpp.getName()) {
                case "item":
                    try {
                        component = xpp.getAttributeValue(null, "component");
                        String drawable = xpp.getAttributeValue(null, "drawable");
                        if (drawable != null && component != null) {
                            // A repeated component reuses its IconInfo, so a later item overwrites
                            // drawable, and an item and a calendar for one component share one
                            // entry.
                            if (!infos.containsKey(component)) {
                                iconInfo = new IconPackProvider.IconInfo();
                                infos.put(component, iconInfo);
                            } else iconInfo = infos.get(component);
                            iconInfo.drawable = drawable;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "iconback":
                    iconback = getImg(xpp);
                    break;
                case "iconupon":
                    iconupon = getImg(xpp);
                    break;
                case "iconmask":
                    iconmask = getImg(xpp);
                    break;
                case "scale":
                    try {
                        // A missing or non-numeric factor throws inside parseFloat and is
                        // swallowed, leaving the previous value, which is 1 if no scale tag came
                        // before.
                        scale_factor = Float.parseFloat(xpp.getAttributeValue(null, "factor"));
                    } catch (Exception ignored) {
                    }
                    break;
                case "calendar":
                    try {
                        component = xpp.getAttributeValue(null, "component");
                        String prefix = xpp.getAttributeValue(null, "prefix");
                        if (prefix != null && component != null) {
                            if (!infos.containsKey(component)) {
                                iconInfo = new IconPackProvider.IconInfo();
                                infos.put(component, iconInfo);
                            } else iconInfo = infos.get(component);
                            iconInfo.prefix = prefix;
                            // Keeps the package part of the component:
                            // "ComponentInfo{com.example.cal/com.example.cal.Main}" splits on "/"
                            // to "ComponentInfo{com.example.cal", then on "{" to
                            // "com.example.cal". Without a "{" the index throws and is swallowed,
                            // after prefix has already been stored.
                            calendars.add(component.split("/")[0].split("\\{")[1]);
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
        in.close();
        return new IconPack(infos, context, packageName, iconback, iconupon, iconmask, scale_factor, calendars);
    }
}

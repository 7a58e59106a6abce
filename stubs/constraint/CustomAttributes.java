package constraint;

import android.content.Context;
import java.util.HashMap;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for ConstraintLayout's custom attribute reader: attributeName and its value.
 */
public final class CustomAttributes {

    public static void parse(Context context, XmlPullParser parser, HashMap<String, String> attributes) {
        String name = null;
        String value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            if ("attributeName".equals(attribute)) {
                name = parser.getAttributeValue(i);
            } else if (attribute.startsWith("custom")) {
                // Keeps the raw string, and the last custom attribute wins; ConstraintLayout
                // converts it by its custom type instead.
                value = parser.getAttributeValue(i);
            }
        }
        if (name != null) {
            attributes.put(name, value);
        }
    }
}

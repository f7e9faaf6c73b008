// Stands in for AndroidX Navigation's NavInflater: reads res/navigation XML (navigation, fragment, action, argument) into a NavGraph.
package androidx.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class NavInflater {
    private final Context context;

    public NavInflater(Context context) {
        this.context = context;
    }

    public NavGraph inflate(int graphResId) {
        Resources res = context.getResources();
        try (XmlResourceParser parser = res.getXml(graphResId)) {
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
                // Skips to the root element.
            }
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            NavDestination destination = inflateNode(parser);
            if (!(destination instanceof NavGraph)) {
                throw new IllegalArgumentException("Root element <" + parser.getName() + "> did not inflate into a NavGraph");
            }
            return (NavGraph) destination;
        } catch (XmlPullParserException | IOException e) {
            throw new RuntimeException("Exception inflating " + res.getResourceName(graphResId), e);
        }
    }

    private NavDestination inflateNode(XmlResourceParser parser) throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        NavDestination destination = "navigation".equals(parser.getName()) ? new NavGraph() : new NavDestination();
        destination.id = reference(attrs, "id");
        String name = value(attrs, "name");
        destination.className = name != null && name.startsWith(".") ? context.getPackageName() + name : name;
        if (destination instanceof NavGraph) {
            ((NavGraph) destination).startDestination = reference(attrs, "startDestination");
        }
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type != XmlPullParser.START_TAG || parser.getDepth() > depth + 1) {
                continue;
            }
            String tag = parser.getName();
            if ("argument".equals(tag)) {
                putArgument(destination.defaultArguments, attrs);
            } else if ("action".equals(tag)) {
                inflateAction(parser, destination);
            } else if (destination instanceof NavGraph && !"deepLink".equals(tag)) {
                ((NavGraph) destination).addDestination(inflateNode(parser));
            }
        }
        return destination;
    }

    private void inflateAction(XmlResourceParser parser, NavDestination destination)
            throws XmlPullParserException, IOException {
        AttributeSet attrs = Xml.asAttributeSet(parser);
        NavAction action = new NavAction();
        action.destinationId = reference(attrs, "destination");
        action.popUpTo = reference(attrs, "popUpTo");
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("popUpToInclusive".equals(attrs.getAttributeName(i))) {
                action.popUpToInclusive = attrs.getAttributeBooleanValue(i, false);
            }
        }
        destination.actions.put(reference(attrs, "id"), action);
        int depth = parser.getDepth();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && (type != XmlPullParser.END_TAG || parser.getDepth() > depth)) {
            if (type == XmlPullParser.START_TAG && "argument".equals(parser.getName())) {
                putArgument(action.defaultArguments, attrs);
            }
        }
    }

    /** An argument's android:defaultValue, typed by app:argType (string when absent). */
    private static void putArgument(android.os.Bundle bundle, AttributeSet attrs) {
        String name = value(attrs, "name");
        String value = value(attrs, "defaultValue");
        if (name == null || value == null) {
            return;
        }
        String argType = value(attrs, "argType");
        if ("integer".equals(argType) || "reference".equals(argType)) {
            // Integer.decode reads a leading 0 as octal ("010" gives 8); AndroidX parses it as
            // decimal 10.
            bundle.putInt(name, value.startsWith("@") ? reference(attrs, "defaultValue") : Integer.decode(value));
        } else if ("boolean".equals(argType)) {
            // Any value but "true" gives false here; AndroidX throws for values other than "true"
            // or "false".
            bundle.putBoolean(name, Boolean.parseBoolean(value));
        } else if ("long".equals(argType)) {
            bundle.putLong(name, Long.parseLong(value.endsWith("L") ? value.substring(0, value.length() - 1) : value));
        } else if ("float".equals(argType)) {
            bundle.putFloat(name, Float.parseFloat(value));
        } else {
            // AndroidX infers a missing argType from the value (integer, long, float, boolean);
            // here it stays a string.
            bundle.putString(name, value);
        }
    }

    private static String value(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    private static int reference(AttributeSet attrs, String name) {
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return attrs.getAttributeResourceValue(i, 0);
            }
        }
        return 0;
    }
}

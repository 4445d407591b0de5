/*
 * Parses an InLine element into the fields it inherits from AdBase, dispatching on each child's
 * tag name until the InLine end tag.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InLineElement extends AdBase {
    InLineElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "InLine");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            if (tagEquals(name, "AdSystem")) {
                // AdSystem is read as a VersionElement, which carries a version attribute.
                setAdSystem(new VersionElement(parser));
            } else if (tagEquals(name, "Creatives")) {
                setCreatives(parseCreatives(parser));
            } else if (tagEquals(name, "Extensions")) {
                setExtensions(parseExtensions(parser));
            } else if (tagEquals(name, "Impression")) {
                // Impression and Error text is passed on per occurrence, so each repeated tag
                // produces its own call.
                addImpression(readText(parser));
            } else if (tagEquals(name, "Error")) {
                addError(readText(parser));
            } else {
                // Any child tag not listed above is skipped.
                skip(parser);
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "InLine");
    }
}

/*
 * Parses one Ad element from an XmlPullParser, consuming everything from its start tag to its end
 * tag. An InLine or Wrapper child becomes the ad's content, and any other child element is
 * skipped.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdElement extends VastElement {
    private static final String[] attributeNames = {
            "id",
    };

    /**
     * Stays null when no InLine or Wrapper child appears; if several appear, the last one parsed
     * wins.
     */
    private AdBase content;

    AdElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Ad");
        // Text and other non-start events are passed over; each child handler has to leave the
        // parser on that child's end tag so the loop stops at Ad's own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            AdBase element = null;
            if (tagEquals(name, "InLine")) {
                element = new InLineElement(parser);
            } else if (tagEquals(name, "Wrapper")) {
                element = new WrapperElement(parser);
            } else {
                skip(parser);
            }

            if (element != null) {
                content = element;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Ad");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    public AdBase getContent() {
        return content;
    }
}

/*
 * Parses one Creative element, declaring the attributes id and adID, and reads from its start tag
 * through its end tag. A Linear or CompanionAds child becomes the creative's content, and any
 * other child element is skipped.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CreativeElement extends VastElement {
    private static final String[] attributeNames = {
            "id",
            "adID",
    };

    /**
     * Null if neither child appears; when several do, the last one parsed replaces the earlier
     * ones.
     */
    private CreativeBase content;

    CreativeElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "Creative");
        // Non-start events such as text are passed over until the Creative end tag is reached.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();

            CreativeBase element = null;
            if (tagEquals(name, "Linear")) {
                element = new LinearElement(parser);
            } else if (tagEquals(name, "CompanionAds")) {
                element = new CompanionAdsElement(parser);
            } else {
                skip(parser);
            }

            if (element != null) {
                content = element;
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "Creative");
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    public CreativeBase getContent() {
        return content;
    }
}

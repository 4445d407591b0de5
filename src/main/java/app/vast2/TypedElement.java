/*
 * Element type declaring a single type attribute; AdVerificationsElement extends it, and it adds
 * no parsing beyond VastElement's constructor.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TypedElement extends VastElement {
    private static final String[] attributeNames = {
            "type",
    };

    TypedElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }
}

/*
 * Element whose only declared attribute is apiFramework and which reports itself as text-only; its
 * constructor adds nothing beyond the base parsing.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ApiFrameworkElement extends VastElement {
    private static final String[] attributeNames = {
            "apiFramework",
    };

    ApiFrameworkElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    @Override
    public boolean isTextOnly() {
        return true;
    }
}

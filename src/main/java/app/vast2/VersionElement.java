/*
 * Text-only element declaring a single version attribute; InLineElement builds one for its
 * AdSystem child.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionElement extends VastElement {
    private static final String[] attributeNames = {
            "version",
    };

    VersionElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }

    @Override
    public String[] getAttributeNames() {
        return attributeNames;
    }

    /**
     * Reports true, as ApiFrameworkElement does.
     */
    @Override
    public boolean isTextOnly() {
        return true;
    }
}

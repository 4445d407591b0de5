/*
 * Abstract common type for the Linear and CompanionAds elements that CreativeElement keeps as
 * content.
 */
package app.vast2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class CreativeBase extends VastElement {
    CreativeBase(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);
    }
}

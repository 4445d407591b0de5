/*
 * Parses an AdVerifications element, building a VerificationElement for each Verification child in
 * document order and skipping any other child. As a TypedElement it declares a type attribute.
 */
package app.vast2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdVerificationsElement extends TypedElement {
    /**
     * Empty when no Verification child exists; getVerifications returns this same list, not a
     * copy.
     */
    private final List verifications = new ArrayList();

    AdVerificationsElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        parser.require(XmlPullParser.START_TAG, null, "AdVerifications");
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            String name = parser.getName();
            if (tagEquals(name, "Verification")) {
                VerificationElement element =new VerificationElement(parser);
                verifications.add(element);
            } else {
                skip(parser);
            }
        }
        // Confirms parsing ended on the matching end tag; otherwise require throws.
        parser.require(XmlPullParser.END_TAG, null, "AdVerifications");
    }

    public List getVerifications() {
        return verifications;
    }
}

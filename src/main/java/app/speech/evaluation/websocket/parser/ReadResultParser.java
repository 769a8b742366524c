/*
 * parse walks the XML once with a pull parser, looking only at start tags, and fills one
 * ReadSentenceResult with the score and the kept words in document order.
 */
package app.speech.evaluation.websocket.parser;

import android.util.Xml;

import com.fenlarix.english.lib.evaluation.flytek.entity.ReadSentenceResult;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads the evaluation service's read_sentence result (XML): the total score of the chapter and
 * each word's content, kept when its dp_message is 0 (read as written, not left out, added,
 * repeated or replaced).
 */
public class ReadResultParser {

    public Object parse(String xml) throws Exception {
        ReadSentenceResult result = new ReadSentenceResult();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        // Only the first read_chapter, read_sentence or sentence element carrying total_score
        // counts: with read_sentence at 80 and a sentence at 78 inside it, the result is 80.
        boolean scored = false;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) continue;
            String name = parser.getName();
            if (!scored && ("read_chapter".equals(name) || "read_sentence".equals(name) || "sentence".equals(name))
                    && parser.getAttributeValue(null, "total_score") != null) {
                // A total_score that is not a number makes parseFloat throw, and parse passes the
                // exception on.
                result.total_score = Float.parseFloat(parser.getAttributeValue(null, "total_score"));
                scored = true;
            } else if ("word".equals(name)) {
                String content = parser.getAttributeValue(null, "content");
                String dp = parser.getAttributeValue(null, "dp_message");
                // A word with no dp_message attribute is kept as well; any value other than 0
                // drops it, and so does a missing content.
                if (content != null && (dp == null || "0".equals(dp))) {
                    result.readWords.add(content);
                }
            }
        }
        return result;
    }
}

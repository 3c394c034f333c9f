/*
 * Writes the rule text returned by ParseEmail01003005.getRecerJson() to standard output as one
 * auto-flushed line.
 */
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import cn.com.xy.sms.sdk.Iservice.ParseEmail01003005;

/** Prints the email parse rule that ParseEmail01003005 holds, as one UTF-8 JSON document. */
public class PrintRule {

    public static void main(String[] args) {
        // UTF-8 whatever the locale, so the rule's Chinese text is not turned into "?".
        PrintStream out = new PrintStream(System.out, true, StandardCharsets.UTF_8);
        // The string is printed as returned, neither reparsed nor pretty-printed.
        out.println(ParseEmail01003005.getRecerJson());
    }
}

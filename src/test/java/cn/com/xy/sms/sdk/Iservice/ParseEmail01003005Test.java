/*
 * Parses the rule string once into RULE and checks it three ways: its fixed top-level fields and
 * key set under matchs, that every regex compiles, and that each lastNode matches the final entry
 * of its recNodes. The objects helper flattens the tree into every JSON object, parents before
 * children, so each test scans all nesting depths with one loop.
 */
package cn.com.xy.sms.sdk.Iservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class ParseEmail01003005Test {

    /**
     * Built during class initialization, so malformed rule text makes every test in the class fail
     * rather than one.
     */
    private static final JSONObject RULE = new JSONObject(ParseEmail01003005.getRecerJson());

    /** Every JSON object in the tree under node, node itself included. */
    private static List<JSONObject> objects(Object node) {
        List<JSONObject> found = new ArrayList<>();
        // Anything else, such as a string, number or JSONObject.NULL, contributes nothing.
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            found.add(object);
            for (String name : object.keySet()) {
                found.addAll(objects(object.get(name)));
            }
        } else if (node instanceof JSONArray) {
            for (Object item : (JSONArray) node) {
                found.addAll(objects(item));
            }
        }
        return found;
    }

    @Test
    public void returnsTheWholeRuleAndCachesIt() {
        assertEquals("01003005", RULE.getString("id"));
        assertEquals(Arrays.asList("webmaster@icbc.com.cn"), RULE.getJSONArray("owners").toList());
        assertEquals("bank_cardbill_", RULE.getString("prefix"));
        assertEquals("工商银行", RULE.getJSONObject("types").getString("bank_cardbill_bankname"));
        assertEquals("工商银行信用卡账单", RULE.getString("sceneName"));

        Set<String> keys = new TreeSet<>();
        // Only objects under matchs are scanned; a key named twice collapses in the TreeSet, so
        // repeat counts go unchecked.
        for (JSONObject object : objects(RULE.getJSONArray("matchs"))) {
            if (object.has("key")) {
                keys.add(object.getString("key"));
            }
        }
        assertEquals(new TreeSet<>(Arrays.asList("point", "curdate", "owner", "date",
                "time_bill_start", "time_bill_end", "totalcreditmoney", "cardnum", "cardname",
                "moneytype1", "curmoney1", "curlowmoney1")), keys);

        // Identity, not equality: every call must return the same String object.
        assertSame(ParseEmail01003005.getRecerJson(), ParseEmail01003005.getRecerJson());
    }

    @Test
    public void everyRegexCompiles() {
        int regexes = 0;
        for (JSONObject object : objects(RULE)) {
            if (object.has("regex")) {
                Pattern.compile(object.getString("regex"));
                regexes++;
            }
        }
        // Keeps the test from passing vacuously when no object carries a regex.
        assertTrue(regexes > 0);
    }

    @Test
    public void repeatedValuesStayInStep() {
        int checked = 0;
        for (JSONObject object : objects(RULE)) {
            if (object.has("lastNode") && object.has("recNodes")) {
                JSONArray recNodes = object.getJSONArray("recNodes");
                // Compares content through similar; an empty recNodes gives index -1 and get
                // throws.
                assertTrue(object.getJSONObject("lastNode").similar(recNodes.get(recNodes.length() - 1)));
                checked++;
            }
        }
        assertTrue(checked > 0);
        // Both fields must hold exactly the same text.
        assertEquals(RULE.getString("inKeywordPattern"), RULE.getString("inKeywordString"));
    }
}

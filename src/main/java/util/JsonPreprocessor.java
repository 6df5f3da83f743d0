package util;

/**
 * Turns a JavaScript object literal from a web page into JSON that Gson reads: undefined becomes
 * null, !0 and !1 become true and false.
 */
public final class JsonPreprocessor {

    private JsonPreprocessor() {
    }

    public static String process(String script) {
        return script
                .replaceAll(":\\s*undefined\\b", ":null")
                .replaceAll(":\\s*!0\\b", ":true")
                .replaceAll(":\\s*!1\\b", ":false");
    }
}

/*
 * Part of the stand-in for the app's remote API server (see ApiServer): the IBAN check the coach's
 * client editor calls (GET /validate/{iban}?getBIC=true, answered at the top level, not in the API
 * envelope, as the public IBAN service answers). Validity is computed: two letters, two check
 * digits and up to 30 letters or digits, whose ISO 7064 mod-97 remainder is 1. The stand-in knows
 * no bank directory, so bankData carries no BIC.
 */
package server;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Iban {

    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    private Iban() {
    }

    /** The check's JSON for a raw path segment (spaces and lower case allowed). */
    static String answer(String rawIban) {
        String iban = URLDecoder.decode(rawIban, StandardCharsets.UTF_8).replace(" ", "").toUpperCase(Locale.ROOT);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("valid", isValid(iban));
        json.put("iban", iban);
        json.put("bankData", new LinkedHashMap<String, Object>());
        return Json.write(json);
    }

    static boolean isValid(String iban) {
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{1,30}") || iban.length() < 15) {
            return false;
        }
        String rearranged = iban.substring(4) + iban.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            digits.append(Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10));
        }
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }
}

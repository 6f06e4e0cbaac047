/*
 * Part of the stand-in for the app's remote API server (see ApiServer): turns the loosely typed
 * values of a request (numbers as text, booleans as 0/1) into the types the app's parsers read.
 */
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Values {

    private Values() {
    }

    static long toLong(Object value, long fallback) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    static double toDouble(Object value, double fallback) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof String) {
            try {
                return Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /** true, a non-zero number or "1"/"true" count as set. */
    static boolean isTrue(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            return s.equals("1") || s.equalsIgnoreCase("true");
        }
        return false;
    }

    /** A flag the app reads as an int: 1 or 0. */
    static long flag(Object value) {
        return isTrue(value) ? 1L : 0L;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> object(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static boolean isEmpty(Object value) {
        return value == null || value.toString().trim().isEmpty();
    }
}

/*
 * Static helpers build the WHERE fragments the browser query appends; each returns an empty string
 * when no filter applies, otherwise a fragment starting with " AND (". The cursorMapper field is
 * what the data source uses to map result rows.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.query;

import android.text.TextUtils;

import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;

import java.util.Set;

public final class ActivityQueryFilters {
    public ActivityCursorMapper cursorMapper;

    /**
     * The equipment column is a comma-separated list, so the four patterns match a value at the
     * start, at the end, in the middle or alone: "mat" matches "mat,band", "band,mat",
     * "band,mat,ball" and "mat". Several values are OR-ed together.
     */
    static String buildEquipmentFilter(Set<String> set) {
        // An empty set, or any set containing "all_equipment", means no restriction.
        if (set.isEmpty() || set.contains("all_equipment")) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder(" AND (");
        int i = 0;
        for (String equipment : set) {
            if (i > 0) {
                stringBuilder.append(" OR ");
            }
            // "without_equipment" selects definitions whose equipment column is NULL.
            if ("without_equipment".equals(equipment)) {
                stringBuilder.append(ActivityDefinitionTable.getEquipmentColumn() + " IS NULL");
            } else {
                // double quotes are doubled so the value cannot break out of the SQL string literals
                String escapedEquipment = String.valueOf(equipment).replace("\"", "\"\"");
                stringBuilder.append(ActivityDefinitionTable.getEquipmentColumn() + " LIKE \"" + escapedEquipment + ",%\"");
                stringBuilder.append(" OR ");
                stringBuilder.append(ActivityDefinitionTable.getEquipmentColumn() + " LIKE \"%," + escapedEquipment + "\"");
                stringBuilder.append(" OR ");
                stringBuilder.append(ActivityDefinitionTable.getEquipmentColumn() + " LIKE \"%," + escapedEquipment + ",%\"");
                stringBuilder.append(" OR ");
                stringBuilder.append(ActivityDefinitionTable.getEquipmentColumn() + " = \"" + escapedEquipment + "\"");
            }
            i++;
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    /**
     * Keeps only ASCII letters, digits and spaces, splits on whitespace and requires every word to
     * appear in keywords, name, tags or subtitle; "Push-up 2!" becomes the words "Pushup" and "2",
     * joined with AND.
     */
    static String buildSearchFilter(String searchTerm) {
        if (TextUtils.isEmpty(searchTerm)) {
            return "";
        }
        String[] words = searchTerm.replaceAll("[^A-Za-z0-9 ]", "").split("\\s+");
        // A term of only spaces, such as "  ", splits to an empty array and adds no filter.
        if (words.length <= 0) {
            return "";
        }
        String filter = "";
        filter = filter + " AND (";
        for (int i = 0; i < words.length; i++) {
            if (i > 0) {
                filter = filter + " AND ";
            }
            filter = filter + "(" + ActivityDefinitionTable.getKeywordsColumn() + " LIKE '%" + words[i] + "%' OR " + ActivityDefinitionTable.getNameColumn() + " LIKE '%" + words[i] + "%' OR " + ActivityDefinitionTable.getTagsColumn() + " LIKE '%" + words[i] + "%' OR " + ActivityDefinitionTable.getSubtitleColumn() + " LIKE '%" + words[i] + "%')";
        }
        return filter + ") ";
    }
}

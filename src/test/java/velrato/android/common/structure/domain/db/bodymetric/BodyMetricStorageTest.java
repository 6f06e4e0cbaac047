/*
 * Saves a batch of body metric entries and reads them back for user 42. The batch shows a later
 * entry of the same type on the same day replacing the earlier one, and a zero value being
 * skipped. The query sorts by type descending, so "weight" (second letter e) comes before "waist"
 * (a). The data mapper is then wired by hand to the rule's database to check the latest weight.
 */
package velrato.android.common.structure.domain.db.bodymetric;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import velrato.android.common.TestApplication;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.units.DateTime;
import velrato.android.common.structure.domain.UserProfile;
import velrato.android.common.structure.domain.db.DomainDatabaseRule;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.class)
public class BodyMetricStorageTest {

    @Rule
    public DomainDatabaseRule database = new DomainDatabaseRule();

    @Test
    public void aDaysSecondEntryReplacesTheFirstAndReadsBack() {
        DateTime morning = DateTime.now().withTime(8, 0, 0);
        BodyMetric first = new BodyMetric(42, "weight", 81.2f, morning, "kg", true);
        BodyMetric second = new BodyMetric(42, "weight", 80.4f, morning.withTime(20, 0, 0), "kg", true);
        BodyMetric invalid = new BodyMetric(42, "weight", 0f, morning, "kg", true);
        BodyMetric waist = new BodyMetric(42, "waist", 90f, morning, "cm", true);

        // Counts 3: both weights and the waist; the zero-value entry is not saved.
        int saved = new SaveBodyMetricEntry(Arrays.asList(first, second, invalid, waist)).query().toBlocking().value();
        List<BodyMetric> stored = new BodyMetricDatabase().query(new QueryBuilder().select()
                .from(BodyMetricDatabaseSchema.getTableName())
                .clause("WHERE", BodyMetricDatabaseSchema.getUserIdColumn()).equalTo(42)
                .orderBy(BodyMetricDatabaseSchema.getTypeColumn() + " DESC").build()).toBlocking().value();

        assertEquals(3, saved);
        // The evening weight replaced the morning one, leaving one weight row and one waist row.
        assertEquals(2, stored.size());
        assertEquals("weight", stored.get(0).type);
        assertEquals(80.4f, stored.get(0).value, 0f);
        assertEquals(morning.withTime(20, 0, 0).getMillis(), stored.get(0).timestamp.getMillis());
        assertEquals("cm", stored.get(1).unit);
        BodyMetricDataMapper mapper = new BodyMetricDataMapper();
        mapper.database = database.db;
        mapper.userProfile = new UserProfile();
        // The latest weight is the 80.4 kg evening entry that survived the replacement.
        assertEquals(80.4f, mapper.findLatestByType("weight").value, 0f);
    }
}

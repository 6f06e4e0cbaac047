/*
 * Checks ListSizeOnSubscribe as a Single source: it emits how many Singles its list holds once
 * they all succeed, whatever each emits, so 0 counts like 1.
 */
package velrato.android.common.structure.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Single;

@RunWith(RobolectricTestRunner.class)
public class ListSizeOnSubscribeTest {

    @Test
    public void emitsHowManySinglesRanOnceAllSucceeded() {
        List<Single<Number>> updates = Arrays.asList(Single.<Number>just(1), Single.<Number>just(0), Single.<Number>just(1));
        Object count = Single.create(new ListSizeOnSubscribe<>(updates)).toBlocking().value();
        assertEquals(3, count);

        Object none = Single.create(new ListSizeOnSubscribe<>(new ArrayList<Single<Number>>())).toBlocking().value();
        // An empty list still emits, with a count of 0.
        assertEquals(0, none);
    }
}

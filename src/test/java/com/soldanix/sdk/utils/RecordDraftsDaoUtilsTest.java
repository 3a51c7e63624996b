/*
 * Exercises RecordDraftsDaoUtils against the app database under Robolectric. Three drafts for two
 * site keys are inserted, counted and then queried by site key, by a null key and by id. One is
 * updated and deleted.
 */
package com.soldanix.sdk.utils;

import com.soldanix.sdk.db.bean.RecordDrafts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class RecordDraftsDaoUtilsTest {

    private static RecordDrafts draft(String time, String siteKey) {
        // A null id lets insert assign one. Drafts built here differ only in time and site key.
        return new RecordDrafts(null, time, siteKey, new byte[]{1, 2}, 0, "ch1", "Door", new byte[]{3});
    }

    @Test
    public void storesListsAndDeletesDrafts() {
        RecordDraftsDaoUtils utils = new RecordDraftsDaoUtils(RuntimeEnvironment.getApplication());
        RecordDrafts first = draft("2026-12-01 10:00:00", "S1");
        utils.insert(first);
        utils.insert(draft("2026-12-02 10:00:00", "S2"));
        utils.insert(draft("2026-12-03 10:00:00", "S1"));
        // Insert writes the generated key back into the object passed in.
        assertNotNull(first.getId());

        assertEquals(3, utils.size());
        List<RecordDrafts> s1 = utils.queryBySiteKey("S1");
        assertEquals(2, s1.size());
        assertEquals("S1", s1.get(1).getSiteKey());
        // A null site key is expected to match every draft, not none.
        assertEquals(3, utils.queryBySiteKey(null).size());

        first.setEdit(1);
        utils.update(first);
        // queryById takes the id as a string and returns a list.
        assertEquals(1, utils.queryById(String.valueOf(first.getId())).get(0).getEdit());

        utils.delete(first.getId());
        // Deleting the first draft leaves one of the two S1 drafts.
        assertEquals(1, utils.queryBySiteKey("S1").size());
    }
}

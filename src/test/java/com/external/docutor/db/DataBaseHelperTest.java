/*
 * Checks that DataBaseHelper keeps one row per account: inserting the same UserInfo twice updates
 * the stored nickname instead of adding a row, and clearing by account removes the row.
 */
package com.external.docutor.db;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.external.docutor.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {

    @Test
    public void insertsUpdatesAndClearsTheLoggedInUser() {
        DataBaseHelper db = DataBaseHelper.getInstance(RuntimeEnvironment.getApplication());
        UserInfo user = new UserInfo();
        user.setUserAccount("doc1");
        user.setUserNice("Dr. Li");
        db.insertUserData(user);
        user.setUserNice("Dr. Wang");
        // Same account again, so this insert must act as an update of the existing row.
        db.insertUserData(user);
        assertTrue(db.selectUserIsExist("doc1"));
        try (Cursor cursor = db.getReadableDatabase().query(DbConstants.TableNames.TABLE_USER_INFO,
                new String[]{DbConstants.TableUserData.USER_NICK}, DbConstants.TableUserData.USER_ACCOUNT + " = ?",
                new String[]{"doc1"}, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            org.junit.Assert.assertEquals("Dr. Wang", cursor.getString(0));
            // No second row exists for the account, so the earlier insert was replaced.
            assertFalse(cursor.moveToNext());
        }
        db.clearUserData("doc1");
        assertFalse(db.selectUserIsExist("doc1"));
    }
}

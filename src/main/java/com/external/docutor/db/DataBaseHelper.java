/*
 * Keeps a single SQLite helper for the app's user table and offers insert-or-update, lookup and
 * delete by account, plus a salted password hash. getInstance creates the helper on its first call
 * and returns the same one afterwards. onCreate builds the table from DbConstants the first time
 * the database is opened. insertUserData calls selectUserIsExist first to choose between an update
 * and an insert, so the account column acts as the key even though the schema does not enforce
 * uniqueness.
 */
package com.external.docutor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.external.docutor.bean.UserInfo;
import com.external.docutor.db.DbConstants.TableUserData;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class DataBaseHelper extends SQLiteOpenHelper {

    private static Context mContext;

    private DataBaseHelper(Context context) {
        super(context, DbConstants.DB_NAME, null, DbConstants.DATA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableUserData.createTableUserData());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    private static DataBaseHelper mInstance;

    /**
     * The helper is built with the first context passed in; later calls only replace mContext.
     */
    public static DataBaseHelper getInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            mInstance = new DataBaseHelper(context);
        }
        return mInstance;
    }

    /**
     * A salted PBKDF2 hash of the password, as hex "salt:hash", so that no stored copy gives the
     * password back.
     */
    public static String hashPwd(String pwd) {
        try {
            // A fresh random salt on each call means hashing the same password twice gives two
            // different strings, so checking a password needs the stored salt.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(pwd.toCharArray(), salt, 10000, 256)).getEncoded();
            // BigInteger drops leading zero bytes, and padding to 32 and 64 hex digits puts them
            // back. The result is therefore always 97 characters: 16 salt bytes, a colon, then 32
            // hash bytes.
            return String.format("%032x:%064x", new BigInteger(1, salt), new BigInteger(1, hash));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public void insertUserData(UserInfo userInfo) {
        ContentValues cv = new ContentValues();
        cv.put(TableUserData.USER_ACCOUNT, userInfo.getUserAccount());
        cv.put(TableUserData.USER_PWD, userInfo.getUserPwd());
        cv.put(TableUserData.USER_CONSULT_PHONE, userInfo.getUserConsultPhone());
        cv.put(TableUserData.USER_HEADURL, userInfo.getUserHeadUrl());
        cv.put(TableUserData.USER_HOSPITAL, userInfo.getUserHospital());
        cv.put(TableUserData.USER_LEVEL, userInfo.getUserLevel());
        cv.put(TableUserData.USER_NICK, userInfo.getUserNice());
        cv.put(TableUserData.USER_NIM_ACCOUNT, userInfo.getUserNimAccount());
        cv.put(TableUserData.USER_HEALPER_ACCOUNT, userInfo.getHelperAccount());
        cv.put(TableUserData.USER_HEALPER_HEADURL, userInfo.getHelperHeadurl());
        cv.put(TableUserData.USER_HEALPER_NICK, userInfo.getHelperName());
        cv.put(TableUserData.USER_NIM_TOKEN, userInfo.getYunxinToken());
        // A null account is looked up as the empty string, because the query needs a non-null
        // selection argument.
        boolean exit = selectUserIsExist(userInfo.getUserAccount() == null ? "" : userInfo.getUserAccount());
        if (exit) {
            // 更新
            String where = " " + TableUserData.USER_ACCOUNT + " = ? ";
            String[] wheres = new String[]{userInfo.getUserAccount()};
            getWritableDatabase().update(DbConstants.TableNames.TABLE_USER_INFO, cv, where, wheres);
        } else {
            // 插入
            getWritableDatabase().insert(DbConstants.TableNames.TABLE_USER_INFO, null, cv);
        }
    }

    public boolean selectUserIsExist(String userAccount) {
        String sql = " " + TableUserData.USER_ACCOUNT + " = ? ";
        String[] sqls = new String[]{userAccount};
        Cursor cursor = getWritableDatabase().query("user_data", null, sql, sqls, null, null, null);
        // Returns on the first row found and closes the cursor on both paths. Any number of
        // matching rows counts as true.
        while (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void clearUserData(String userAccount) {
        String sql = " " + TableUserData.USER_ACCOUNT + " = ? ";
        String[] sqls = new String[]{userAccount};
        getWritableDatabase().delete(DbConstants.TableNames.TABLE_USER_INFO, sql, sqls);
    }
}

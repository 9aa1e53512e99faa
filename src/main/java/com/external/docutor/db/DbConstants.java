/*
 * Holds the database name and version, plus the user table's name, column names and CREATE
 * statement, all of which DataBaseHelper reads. The column constants are package-private, so only
 * classes in this package can build queries with them.
 */
package com.external.docutor.db;

import android.provider.BaseColumns;

public class DbConstants implements BaseColumns {
    // 版本
    public static final int DATA_VERSION = 1;
    // 数据库名称
    public static final String DB_NAME = "docutor_port.db";

    /**
     * 存放所有的数据库表名。
     */
    public static class TableNames {
        public static final String TABLE_USER_INFO = "user_data";
    }

    /**
     * 用户数据表。
     */
    public static class TableUserData {
        /**
         * u_name holds the account that insertUserData, selectUserIsExist and clearUserData all
         * match on.
         */
        static String USER_ACCOUNT = "u_name";
        static String USER_PWD  = "u_pwd";
        static String USER_NIM_ACCOUNT= "u_nim_account";
        static String USER_NICK  = "u_nick";
        static String USER_HEADURL  = "u_head_url";
        static String USER_LEVEL  = "u_level";
        static String USER_HOSPITAL  = "u_hospital";
        static String USER_CONSULT_PHONE  = "u_consult_phone";
        static String USER_HEALPER_ACCOUNT  = "u_help_account";
        static String USER_HEALPER_NICK  = "u_help_nick";
        static String USER_HEALPER_HEADURL  = "u_help_head_url";
        static String USER_NIM_TOKEN  = "u_nim_token";

        public static String createTableUserData() {
            // IF NOT EXISTS stops this from failing when the table is already present. _id follows
            // the BaseColumns convention and is filled by SQLite, never by insertUserData.
            String sql = "CREATE TABLE IF NOT EXISTS " + TableNames.TABLE_USER_INFO + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    USER_ACCOUNT + " TEXT , " +
                    USER_PWD + " TEXT , " +
                    USER_NIM_ACCOUNT + " TEXT , " +
                    USER_NICK + " TEXT , " +
                    USER_HEADURL + " TEXT , " +
                    USER_LEVEL + " TEXT , " +
                    USER_HOSPITAL + " TEXT , " +
                    USER_CONSULT_PHONE + " TEXT , " +
                    USER_HEALPER_ACCOUNT + " TEXT , " +
                    USER_HEALPER_NICK + " TEXT , " +
                    USER_NIM_TOKEN + " TEXT , " +
                    USER_HEALPER_HEADURL + " TEXT )";
            return sql;
        }
    }

}

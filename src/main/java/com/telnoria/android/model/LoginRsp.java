/*
 * Gson target for a login reply: save time, error code and a LoginInfo payload. LoginInfo carries
 * the account ids, counters, email settings, tokens, locale, and nested SubInfo and ShopAccount
 * data. Primitive fields read as 0 or false when the server omits them, while boxed and object
 * fields stay null.
 */
package com.telnoria.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginRsp {

    @SerializedName("save_time")
    public long saveTime;

    @SerializedName("error_code")
    public int errCode;

    @SerializedName("data")
    public LoginInfo data;

    public static class LoginInfo {

        /**
         * userCredit is boxed, so a missing value is null rather than 0; unbox it only after a
         * null check.
         */
        @SerializedName("user_credit")
        public Integer userCredit;

        @SerializedName("withdraw_account")
        public String withdrawAccount;

        @SerializedName("user_id")
        public String userId;

        @SerializedName("register_type")
        public int registerType;

        /**
         * The three number fields are floats, so fractional values from the server survive
         * parsing.
         */
        @SerializedName("pending_number")
        public float pendingNumber;

        @SerializedName("lifetime_number")
        public float lifetimeNumber;

        @SerializedName("approve_number")
        public float approveNumber;

        @SerializedName("add_free_count")
        public int addFreeCount = 0;

        @SerializedName("email")
        public String email;

        /**
         * Uses the same EmailConfig shape as emailConfigs below; either list is null when its key
         * is absent.
         */
        @SerializedName("dead_email")
        public List<EmailConfig> deadEmailList;

        @SerializedName("email_configs")
        public List<EmailConfig> emailConfigs;

        @SerializedName("account_status")
        public int accountStatus;

        @SerializedName("email_status")
        public int emailStatus;

        @SerializedName("email_grant")
        public boolean emailGrant;

        @SerializedName("order_grant")
        public boolean orderGrant;

        @SerializedName("token")
        public String token;

        @SerializedName("language")
        public String language;

        @SerializedName("country")
        public String country;

        @SerializedName("user_name")
        public String userName;

        @SerializedName("push_token")
        public String pushToken;

        @SerializedName("notification_status")
        public int notificationStatus;

        @SerializedName("sub_info")
        public SubInfo subInfo;

        @SerializedName("shopping_account")
        public List<ShopAccount> shopAccountList;

        @SerializedName("account_type")
        public int accountType;

        @SerializedName("notification_open")
        public int notificationOpen;

        /**
         * Email address with an integer type, shared by both email lists above.
         */
        public static class EmailConfig {
            @SerializedName("email")
            public String email;

            @SerializedName("email_type")
            public int emailType;
        }
    }

}

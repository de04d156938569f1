/*
 * Shared names for the login preferences file and its keys, plus service endpoints and an API key,
 * used by static import across the login classes.
 */
package com.valvoto.procarma.Login_Stuffs;

public class Login_Contstant {
    /**
     * Name of the preferences file that Landing_Activity and LoginSession_Customer both open with
     * MODE_PRIVATE.
     */
    public static final String MY_PREFS="my_prefs";
    public static final String USER_KEY="userKey";
    public static final String PASS_KEY="passKey";
    /**
     * Many of these strings serve twice: LoginSession_Customer reads the response field of that
     * name and stores its value under the same key.
     */
    public static final String CUSTOMER_ID="customer_id";
    public static final String PRIMARY_EMAIL="PrimaryEmail";
    public static final String CUSTOMER_NAME="CustomerName";
    public static final String PHONE_HOME="PhoneHome";
    public static final String CONTRACT_NO="ContractNo";
    public static final String CONTARCT_ID="contract_id";
    public static final String USER_ID="user_id";
    public static final String REFERRAL_UNREAD_COUNT="ReferralUnreadCount";
    public static final String PCP_USER_ID="pcp_user_id";
    public static final String ISEMAIL="isemail";
    public static final String DEALER_ID="DealerID";
    public static final String ROLE_ID="user_cizacl_role_id";
    public static final String AUTH_TOKEN="auth_token";
    public static final String MAKE="make_V";
    public static final String MODEL="modle_V";
    public static final String YEAR="year_V";
    public static final String VIN="VIN";
    /**
     * Unlike the keys, these are not final, so other code can reassign them at runtime.
     */
    public static String API_KEY = "YOUR_API_KEY";
    public static String WEB_SERVICE_URL = "http://localhost:8080/webservice";
    public static String DIRECTIONS_URL = "http://localhost:8080/maps/api/directions/json";
    public static final String IS_VCS_USER="isVcsUser";
    public static final String EMAIL="email";
    public static final String DCI_EMAIL="dci_email";
    public static final String DCI_PHONE="dci_phone";
    /**
     * Boolean flags that LoginSession_Customer sets to true together when isVcsUser is "2".
     */
    public static final String GUEST_PREFS="guest_prefs";
    public static final String GUEST_LOGIN="guest_login";
private static final String str_loginMsg="Please type here";
}

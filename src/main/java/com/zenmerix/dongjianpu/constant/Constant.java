package com.zenmerix.dongjianpu.constant;

public class Constant {

    /** Shared-preferences key of the login token. */
    public static final String NETTOKEN = "token";
    /** Shared-preferences key of the collected items, one a line. */
    public static final String COLLECT = "collect";

    /** The login token, empty when no user is logged in. */
    public static String token = "";
}

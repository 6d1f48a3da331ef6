/*
 * Each value is its field name in upper snake case, as postId maps to POST_ID; the sender and the
 * receiver of an extra must read the same field.
 */
package app.radio;

/**
 * Keys used to pass data between activities.
 */
public class ExtraKeys {
    public static String postId = "POST_ID";

    public static String uid = "UID";
    public static String name = "NAME";
    public static String email = "EMAIL";
    public static String picture = "PICTURE";

    public static String streamUrl = "STREAM_URL";
    public static String postTitle = "POST_TITLE";
    public static String postDesc = "POST_DESC";
}

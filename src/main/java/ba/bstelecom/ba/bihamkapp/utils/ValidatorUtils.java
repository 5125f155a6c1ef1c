package ba.bstelecom.ba.bihamkapp.utils;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * Checks for the app's form fields. All take the text as typed, so they can map text changes.
 */
public final class ValidatorUtils {

    /**
     * Optional "+" or "00" country prefix, then 8 to 15 digits; spaces, dashes, slashes, dots and
     * brackets between them are allowed, e.g. "061 123 456", "033/123-456", "+387 61 123 456".
     */
    private static final Pattern PHONE = Pattern.compile("(\\+|00)?\\d{8,15}");
    /**
     * These characters are stripped before PHONE is matched. For example, "+387 61 123 456"
     * becomes "+38761123456", which is a "+" and 11 digits.
     */
    private static final Pattern PHONE_SEPARATORS = Pattern.compile("[\\s\\-/.()]");
    /**
     * Member numbers are digit strings such as "00000".
     */
    private static final Pattern MEMBER_NUMBER = Pattern.compile("\\d+");

    private ValidatorUtils() {
    }

    /**
     * True for null, empty or only white space.
     */
    public static boolean isEmpty(CharSequence value) {
        return value == null || TextUtils.getTrimmedLength(value) == 0;
    }

    public static boolean isValidEmail(CharSequence value) {
        return !isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean isPhoneValid(CharSequence value) {
        // A letter or any character not listed in PHONE_SEPARATORS makes the match fail. Text that
        // is only white space is already rejected by isEmpty.
        return !isEmpty(value) && PHONE.matcher(PHONE_SEPARATORS.matcher(value).replaceAll("")).matches();
    }

    public static boolean isMemberNumberValid(CharSequence value) {
        // Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9. Leading zeros are kept,
        // there is no length limit, and a sign is rejected.
        return !isEmpty(value) && MEMBER_NUMBER.matcher(value).matches();
    }
}

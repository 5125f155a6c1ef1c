/*
 * Checks ValidatorUtils against fixed sample strings that must pass or fail: the blank check for
 * required fields, the shape of an e-mail address, local and international phone forms, and member
 * numbers. The plain Application set in the config replaces the manifest's application, so these
 * checks run without the app's own start-up.
 */
package ba.bstelecom.ba.bihamkapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import ba.bstelecom.ba.bihamkapp.utils.ValidatorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The form rules of the first-run, contact and membership screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValidationTest {

    @Test
    public void requiredFieldsMustHoldMoreThanWhiteSpace() {
        // null, the empty string and spaces alone all count as empty, so a field holding only
        // spaces fails the required check.
        assertTrue(ValidatorUtils.isEmpty(null));
        assertTrue(ValidatorUtils.isEmpty(""));
        assertTrue(ValidatorUtils.isEmpty("  "));
        assertFalse(ValidatorUtils.isEmpty("Amra"));
    }

    @Test
    public void emailNeedsNameAtAndDomain() {
        // A valid address needs both an @ and a domain after it; dropping the @ or leaving the
        // domain empty makes it fail.
        assertTrue(ValidatorUtils.isValidEmail("clan@mail.example"));
        assertFalse(ValidatorUtils.isValidEmail(""));
        assertFalse(ValidatorUtils.isValidEmail("clan.mail.example"));
        assertFalse(ValidatorUtils.isValidEmail("clan@"));
    }

    @Test
    public void phoneTakesLocalAndInternationalForms() {
        // Spaces, slashes and dashes may separate the digits, and the international form may begin
        // with + or with 00.
        assertTrue(ValidatorUtils.isPhoneValid("061 123 456"));
        assertTrue(ValidatorUtils.isPhoneValid("033/123-456"));
        assertTrue(ValidatorUtils.isPhoneValid("+387 61 123 456"));
        assertTrue(ValidatorUtils.isPhoneValid("0038761123456"));
        assertFalse(ValidatorUtils.isPhoneValid(""));
        // Allowed characters are not enough on their own: five digits is too short.
        assertFalse(ValidatorUtils.isPhoneValid("123 45"));
        // Letters among the digits fail.
        assertFalse(ValidatorUtils.isPhoneValid("061 abc 456"));
        // A plus inside the number fails, even though one at the front passes.
        assertFalse(ValidatorUtils.isPhoneValid("061+123456"));
    }

    @Test
    public void memberNumberIsDigitsOnly() {
        // A number made only of zeros passes, so the rule looks at the characters, not at the
        // value.
        assertTrue(ValidatorUtils.isMemberNumberValid("00000"));
        assertTrue(ValidatorUtils.isMemberNumberValid("123456"));
        // An empty number, a letter or an inner space each makes it fail.
        assertFalse(ValidatorUtils.isMemberNumberValid(""));
        assertFalse(ValidatorUtils.isMemberNumberValid("12a45"));
        assertFalse(ValidatorUtils.isMemberNumberValid("123 45"));
    }
}

package util;

/**
 * Mainland mobile number check: 11 digits starting with 1[3-9].
 */
public final class PhoneValidator {

    private PhoneValidator() {
    }

    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}

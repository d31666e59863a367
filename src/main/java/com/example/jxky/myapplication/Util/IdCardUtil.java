package com.example.jxky.myapplication.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks an 18-digit resident ID number: 17 digits and a check character, a real birth date
 * at positions 7-14 that is not in the future, and the check character from the weighted sum.
 */
public class IdCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CHARS = "10X98765432";

    private final String idCard;

    public IdCardUtil(String idCard) {
        this.idCard = idCard;
    }

    /**
     * 0 for a valid number; 1 wrong format, 2 bad birth date, 3 wrong check character.
     */
    public int isCorrect() {
        // A lowercase x is accepted here; it is compared in upper case below.
        if (idCard == null || !idCard.matches("\\d{17}[\\dXx]")) {
            return 1;
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing, so 19990230 fails instead of rolling into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date())) {
                return 2;
            }
        } catch (ParseException e) {
            return 2;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Only the first 17 characters enter the sum; they are all digits by the regex.
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // The remainder 0..10 indexes CHECK_CHARS: 0 gives '1', and 2 gives 'X'.
        char check = CHECK_CHARS.charAt(sum % 11);
        if (Character.toUpperCase(idCard.charAt(17)) != check) {
            return 3;
        }
        return 0;
    }
}

package app.util;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Rules that depend on the user's nation (two-letter code). Blood pressure is classified by the
 * WHO standard in supported nations and by JNC in the United States; European accounts use the
 * European cloud with its one-time-password session.
 */
public class NationChecker {

    private static final NationChecker instance = new NationChecker();
    /**
     * The names are matched upper case; this includes non-EU countries such as CH, GB, IS, LI and
     * NO.
     */
    private static final Set<String> EUROPE = new HashSet<>(Arrays.asList("AT", "BE", "BG", "CH", "CY", "CZ",
            "DE", "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV",
            "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK"));

    public static NationChecker getInstance() {
        return instance;
    }

    /** Whether the phone is set to the United States. */
    public boolean check() {
        // Uses the phone's locale, not the account's nation; an empty country gives false.
        return "US".equals(Locale.getDefault().getCountry());
    }

    public boolean isSupported(String nation) {
        // Any non-empty code other than US, in any case, is supported: "us" gives false, "DE"
        // true, and null or "" false.
        return !TextUtils.isEmpty(nation) && !"US".equalsIgnoreCase(nation);
    }

    public boolean isNationSupported(String nation) {
        return isSupported(nation);
    }

    public boolean isEuropeanNation(String nation) {
        // Locale.ROOT keeps upper-casing independent of the phone's language, so "de" matches on
        // every locale.
        return nation != null && EUROPE.contains(nation.toUpperCase(Locale.ROOT));
    }

    public boolean needsOtpSession(String nation) {
        return isEuropeanNation(nation);
    }
}

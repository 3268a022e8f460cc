/*
 * Filters Security items down to those whose label matches a typed query. The query is first run
 * through the shared TempUnitAdapter. Any query containing a special character is then wrapped as
 * a regex literal. Queries still shorter than 6 characters are first tried against
 * TextConverter.convert of the label. If that fails or is skipped, the query is tried against the
 * adapter's output for the label. Both attempts use a case-insensitive find, so a match anywhere
 * in the text counts.
 */
package antivirus.power.security.booster.applock.data.lock.util;

import android.text.TextUtils;

import antivirus.power.security.booster.applock.data.Security;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchFilter {
    // Matches any query that contains a special character.
    private static String specialCharRegex = ".*[`~!@#$%^&*()+=|{}':;'" +
            ",\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]+.*";

    /**
     * The result keeps the input order. A null constraint throws a NullPointerException at
     * toString.
     */
    public static List<Security> filter(CharSequence constraint, List<Security> securityList) {
        List<Security> result = new ArrayList<>();
        TempUnitAdapter tempUnitAdapter = TempUnitAdapter.getInstance();
        for (Security security : securityList) {
            // The input is set again on every pass because matches also calls setInput on the same
            // singleton, using the label, which replaces the query left there.
            tempUnitAdapter.setInput(constraint.toString());
            if (matches(security, tempUnitAdapter.getOutput())) {
                result.add(security);
            }
        }
        return result;
    }

    private static boolean matches(Security security, String constraint) {
        if (TextUtils.isEmpty(security.getLabel())) {
            return false;
        }
        // The greedy .* on both sides makes one find cover the whole query. For example, "a+b"
        // becomes "\Qa+b\E", so "+" is matched literally, while a query with no special character
        // is left unchanged.
        Pattern pattern = Pattern.compile(specialCharRegex);
        Matcher matcher = pattern.matcher(constraint);

        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement is needed because the \Q and \E backslashes from Pattern.quote
            // would otherwise be read as replacement escapes.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(Pattern.quote(matcher.group())));
        }
        matcher.appendTail(sb);
        constraint = sb.toString();

        boolean match = false;
        // The length is checked after quoting, which adds four characters. For example, "a+"
        // becomes "\Qa+\E", which is 6 long, so it skips this pass.
        if (constraint.length() < 6) {
            String convertPinyin = TextConverter.convert(getSearchText(security));
            Pattern p = Pattern.compile(constraint, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(convertPinyin);
            match = m.find();
        }

        // Runs when the short-query pass found nothing or was skipped because the query had 6 or
        // more characters.
        if (!match) {
            TempUnitAdapter tempUnitAdapter = TempUnitAdapter.getInstance();
            tempUnitAdapter.setInput(getSearchText(security));
            Pattern p = Pattern.compile(constraint, Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(tempUnitAdapter.getOutput());
            match = m.find();
        }

        return match;
    }

    private static String getSearchText(Security security) {
        // Yields "" for an empty label, though matches has already rejected such items before
        // calling this.
        return !TextUtils.isEmpty(security.getLabel()) ? security.getLabel() : "";
    }
}

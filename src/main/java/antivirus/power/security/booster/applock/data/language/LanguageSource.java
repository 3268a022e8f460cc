/*
 * Contract for the language screen: list the options, report a tap, and supply a context localized
 * to the chosen language.
 */
package antivirus.power.security.booster.applock.data.language;

import android.content.Context;

import antivirus.power.security.booster.applock.data.option.OptionItem;

import java.util.ArrayList;

public interface LanguageSource {
    ArrayList<OptionItem> getLanguages();

    void onLanguageSelected(OptionItem option, int position);

    Context getContext();
}

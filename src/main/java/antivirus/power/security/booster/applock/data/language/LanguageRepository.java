/*
 * Builds the language picker list and turns a stored language code into the Locale used for the
 * app's resources. The chosen code is kept in tray AppPreferences under "language_code",
 * defaulting to "auto", which means follow the device. getLanguages marks the option matching that
 * code, and getSelectedLocale maps the code to a Locale, which getContext and refreshConfiguration
 * apply to a configuration. onLanguageSelected writes the new code, raises the CHANGE_LANGUAGE
 * flag and posts a refresh event, so screens rebuilt afterwards read the new code.
 */
package antivirus.power.security.booster.applock.data.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;

import antivirus.power.security.booster.applock.FreeSecurityApplication;
import antivirus.power.security.booster.applock.R;
import antivirus.power.security.booster.applock.data.option.OptionItem;
import antivirus.power.security.booster.applock.ui.screenlock.ScreenLockManager;
import antivirus.power.security.booster.applock.util.bus.EventBus;

import com.google.common.base.Preconditions;

import net.grandcentrix.tray.AppPreferences;

import java.util.ArrayList;
import java.util.Locale;

public class LanguageRepository implements LanguageSource {

    private final Context context;
    private AppPreferences prefs;

    public LanguageRepository(Context context) {
        this.context = Preconditions.checkNotNull(context);
        prefs = new AppPreferences(this.context);
    }

    @Override
    public ArrayList<OptionItem> getLanguages() {
        // The first argument is the code compared with and stored as the preference; the other two
        // are display texts.
        ArrayList<OptionItem> itemList = new ArrayList<>();
        // The auto entry's title is resolved in the system locale, so it follows the device rather
        // than the chosen language.
        itemList.add(new OptionItem("auto",
                FreeSecurityApplication.getAppContext().getResources().getString(R.string.language_auto_detection),
                getLocalizedString(getSystemLocale(), R.string.activity_language_title)));
        itemList.add(new OptionItem("ar",
                "العربية",
                "تغيير اللغة"));
        itemList.add(new OptionItem("de",
                "Deutsch",
                "Sprache ändern"));
        itemList.add(new OptionItem("en",
                "English",
                "Change language"));
        itemList.add(new OptionItem("es",
                "español",
                "Cambiar de idioma"));
        itemList.add(new OptionItem("fr",
                "Française",
                "Changer de langue"));
        itemList.add(new OptionItem("in",
                "Indonesia",
                "Ubah bahasa"));
        itemList.add(new OptionItem("it",
                "lingua italiana",
                "Cambia lingua"));
        itemList.add(new OptionItem("ja",
                "日本語",
                "言語を変更"));
        itemList.add(new OptionItem("ko",
                "한국의",
                "언어 변경"));
        itemList.add(new OptionItem("ms",
                "Malay",
                "Tukar bahasa"));
        itemList.add(new OptionItem("pt",
                "português",
                "mudar a língua"));
        itemList.add(new OptionItem("ru",
                "русский",
                "Изменить язык"));
        itemList.add(new OptionItem("th",
                "ไทย",
                "เปลี่ยนภาษา"));
        itemList.add(new OptionItem("tr",
                "Türk",
                "Dili değiştir"));
        itemList.add(new OptionItem("vi",
                "tiếng việt",
                "Thay đổi ngôn ngữ"));
        itemList.add(new OptionItem("zh_CN",
                "简体中文",
                "更换语言"));
        itemList.add(new OptionItem("zh_HK",
                "繁體中文（香港）",
                "更換語言"));
        itemList.add(new OptionItem("zh_TW",
                "繁體中文（台灣）",
                "更換語言"));
        // An option is checked only when its name equals the stored code; a code absent from the
        // list, such as "zh" on its own, leaves every option unchecked.
        String prefLocale = prefs.getString("language_code", "auto");
        for (int i = 0; i < itemList.size(); i++) {
            OptionItem option = itemList.get(i);
            if (option.getName().equals(prefLocale)) {
                option.setChecked(true);
            } else {
                option.setChecked(false);
            }
        }
        return itemList;
    }

    public Locale getSystemLocale() {
        final Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary one;
        // older levels expose a single locale field.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        String language = locale.getLanguage();
        String country = locale.getCountry();
        // Chinese keeps a region: country CN in any case gives Locale.CHINA, and any other region
        // or none gives Locale.TAIWAN. Other languages lose their country, so a pt_BR system
        // locale returns new Locale("pt").
        if ("zh".equalsIgnoreCase(language)) {
            if ("cn".equalsIgnoreCase(country)) {
                return Locale.CHINA;
            } else {
                return Locale.TAIWAN;
            }
        }
        return new Locale(language);
    }

    private void applyResourcesLocale(final Resources resources) {
        final Configuration configuration = new Configuration(resources.getConfiguration());
        applyLocale(configuration, getSelectedLocale());
        new Resources(resources.getAssets(), resources.getDisplayMetrics(),
                configuration);
    }

    /**
     * "auto" defers to getSystemLocale; zh_CN maps to Locale.CHINA, zh_HK and zh_TW both map to
     * Locale.TAIWAN, and any other code becomes a language-only Locale, so "de" gives new
     * Locale("de").
     */
    private Locale getSelectedLocale() {
        Locale deviceLocale = getSystemLocale();
        String prefLocale = prefs.getString("language_code", "auto");
        if ("auto".equals(prefLocale)) {
            return deviceLocale;
        } else if ("zh_CN".equals(prefLocale)) {
            return Locale.CHINA;
        } else if ("zh_HK".equals(prefLocale) || "zh_TW".equals(prefLocale)) {
            return Locale.TAIWAN;
        } else {
            return new Locale(prefLocale);
        }
    }

    /**
     * The configuration is copied before the locale is set, so this lookup leaves the context's
     * own configuration unchanged; a Resources built over the same assets and metrics resolves
     * resId in that locale.
     */
    public String getLocalizedString(final Locale locale, final int resId) {
        final Resources systemResources = context.getResources();
        final Configuration configuration = new Configuration(systemResources.getConfiguration());
        applyLocale(configuration, locale);
        final String text = new Resources(systemResources.getAssets(),
                systemResources.getDisplayMetrics(), configuration).getString(resId);
        applyResourcesLocale(systemResources);
        return text;
    }

    /**
     * Changes the context's shared Resources in place, so strings read afterwards through this
     * context use the selected locale.
     */
    public void refreshConfiguration() {
        final Resources resources = context.getResources();
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        final Configuration configuration = resources.getConfiguration();
        applyLocale(configuration, getSelectedLocale());
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Returns a new context for the selected locale; call again after a language change to pick up
     * the new code.
     */
    @Override
    public Context getContext() {
        final Configuration configuration = context.getResources().getConfiguration();
        applyLocale(configuration, getSelectedLocale());
        return context.createConfigurationContext(configuration);
    }

    /**
     * Same API 24 split as getSystemLocale.
     */
    private void applyLocale(final Configuration configuration, final Locale locale) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            configuration.setLocale(locale);
        } else {
            configuration.locale = locale;
        }
    }

    @Override
    public void onLanguageSelected(OptionItem option, int position) {
        // The code is stored before the event is posted, so listeners that reread the preference
        // see the new value.
        prefs.put("language_code", option.getName());
        setChangeLanguage(true);
        EventBus.getInstance().post("refresh_language_event");
        ScreenLockManager.getInstance(context).setLanguageCode(option.getName());
    }

    /**
     * The flag stays set until false is stored; isChangeLanguage reports false if it was never
     * written.
     */
    public void setChangeLanguage(boolean changeLanguage) {
        prefs.put("CHANGE_LANGUAGE", changeLanguage);
    }

    public boolean isChangeLanguage() {
        return prefs.getBoolean("CHANGE_LANGUAGE", false);
    }
}

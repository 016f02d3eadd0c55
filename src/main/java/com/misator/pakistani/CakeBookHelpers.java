package com.misator.pakistani;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.Toast;

/**
 * Static helpers for reading and writing string preferences, choosing a font by language code and
 * showing a toast from a background task.
 */
public class CakeBookHelpers {

    /**
     * Returns true only if commit() was reached without an exception; the boolean result of
     * commit() itself is not checked.
     */
    public static boolean setPrefrence(SharedPreferences pref, String KEY, String VALUE)
    {
        boolean set = false;
        try
        {
            SharedPreferences.Editor edit = pref.edit();
            edit.putString(KEY, VALUE);
            edit.commit();
            set = true;
        }
        catch (Exception e) {}
        return set;
    }

    public static String getPrefrence(SharedPreferences pref, String KEY){

        String value = "";

        try
        {
            // Missing keys and any exception both yield "", so callers cannot tell an unset key
            // from a failure.
            value = pref.getString(KEY, "");
        }
        catch (Exception e) {}
        return value;
    }

    /**
     * Shows a short toast on the activity's UI thread. A background task whose fragment has
     * already lost its activity passes null, and no toast is shown.
     */
    public static void showToastFromBackground(final Activity activity, final String text){

        if (activity != null)
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                }
            });
    }

    public static String getCurrLanguage(SharedPreferences sharedPreferences){

        String lang = CakeBookHelpers.getPrefrence(sharedPreferences, CakeBookStatic.LANG_PREF);
        // An empty stored value is treated as unset, and "en" is written back so later reads find
        // it.
        if(lang.equals(""))
        {
            /** default language set to english **/
            lang = "en";
            CakeBookHelpers.setPrefrence(sharedPreferences, CakeBookStatic.LANG_PREF, lang);
        }
        return lang;
    }

    /**
     * Function to return typeface as per language
     */
    public static Typeface getTypeFace(String lang, AssetManager assetManager){

        // Codes other than hi, gu and pa fall back to this regular Noto Sans font.
        Typeface typeface = Typeface.createFromAsset(assetManager, "fonts/NotoSans-Regular.ttf");

        if(lang.equals("en"))
            typeface = Typeface.createFromAsset(assetManager, "fonts/NotoSans-Regular.ttf");

        else if(lang.equals("hi"))
            typeface = Typeface.createFromAsset(assetManager, "fonts/NotoSansDevanagari-Regular.ttf");

        else if(lang.equals("gu"))
            typeface = Typeface.createFromAsset(assetManager, "fonts/NotoSansGujarati-Regular.ttf");

        else if(lang.equals("pa"))
            typeface = Typeface.createFromAsset(assetManager, "fonts/NotoSansGurmukhi-Regular.ttf");

        return typeface;
    }


}

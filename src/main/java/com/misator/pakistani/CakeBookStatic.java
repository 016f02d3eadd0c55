/*
 * Holds fixed preference keys and settings strings, and builds the list of selectable languages as
 * display-name and code pairs. getLangPosition walks that same list to turn a stored code back
 * into its index, so the list order decides every position it returns.
 */
package com.misator.pakistani;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CakeBookStatic {

    public  static final String    PREF = "CAKE_BOOK_PREF";
    /**
     * Key read by CakeBookHelpers.getCurrLanguage, which writes "en" under it when nothing is
     * stored.
     */
    public  static final String    LANG_PREF = "CAKE_BOOK_LANGUAGE";
    public  static final String    SPLASHED = "SPLASHED";
    public  static final String    OPENED_NO = "OPENED_NO";
    public  static final String    CURR_ITEM = "CURR_ITEM";
    public  static final String    CURR_ITEM_NAME = "CURR_ITEM_NAME";
    public  static final String    SUPPORT_TO = "support@mail.example";

    public  static final String    CONTAINER_ID = "GTM-XXXXXX";


    /**
     * Method to return Store Language List
     */
    public static List<NameValuePair> getLanguages()
    {
        // A new list is built on every call, so callers may change the returned list without
        // affecting later calls.
        List<NameValuePair> languageList = new ArrayList<NameValuePair>();

        // The order of these adds fixes each entry's index; English sits at index 0, and the last
        // entry, "lv", is at 25.
        languageList.add(new BasicNameValuePair("English"       ,"en"));
        languageList.add(new BasicNameValuePair("Afrikaans"     ,"af"));
        languageList.add(new BasicNameValuePair("Arabic"       ,"ar"));
        languageList.add(new BasicNameValuePair("Chinese"      ,"zh-CN"));
        languageList.add(new BasicNameValuePair("Danish"       ,"da"));
        languageList.add(new BasicNameValuePair("Filipino"     ,"tl"));
        languageList.add(new BasicNameValuePair("French"       ,"fr"));
        languageList.add(new BasicNameValuePair("German"       ,"de"));
        languageList.add(new BasicNameValuePair("Greek"        ,"el"));
        languageList.add(new BasicNameValuePair("Gujarati"     ,"gu"));
        languageList.add(new BasicNameValuePair("Hindi"        ,"hi"));
        languageList.add(new BasicNameValuePair("Indonesian"   ,"id"));
        languageList.add(new BasicNameValuePair("Italian"      ,"it"));
        languageList.add(new BasicNameValuePair("Japanese"     ,"ja"));
        languageList.add(new BasicNameValuePair("Kannada"      ,"kn"));
        languageList.add(new BasicNameValuePair("Malay"        ,"ms"));
        languageList.add(new BasicNameValuePair("Malayalam"    ,"ml"));
        languageList.add(new BasicNameValuePair("Marathi"      ,"mr"));
        languageList.add(new BasicNameValuePair("Portuguese"   ,"pt"));
        languageList.add(new BasicNameValuePair("Punjabi"      ,"pa"));
        languageList.add(new BasicNameValuePair("Spanish"      ,"es"));
        languageList.add(new BasicNameValuePair("Tamil"        ,"ta"));
        languageList.add(new BasicNameValuePair("Telugu"       ,"te"));
        languageList.add(new BasicNameValuePair("Urdu"         ,"ur"));
        languageList.add(new BasicNameValuePair("Russian"      ,"ru"));
        languageList.add(new BasicNameValuePair("Lativian"      ,"lv"));

       return languageList;
    }


    /**
     * Method to return the position of a language code in the language list,
     * or 1 if the code is not found
     */
    public static int getLangPosition(String lang_code){

        int position = 1;
        int i = 0;
        // Codes should stay distinct, because the loop stops at the first match.
        for(NameValuePair lang : getLanguages())
        {
            // Matching is exact and case-sensitive, so "zh-cn" does not match "zh-CN", and a null
            // code matches nothing.
            if(lang.getValue().equals(lang_code)){

                // Here i is the zero-based index, so "ur" gives 23. An unmatched code such as "xx"
                // never reaches this line and keeps the starting value of 1.
                position  = i;
                break;
            }
            i++;
        }

        return position;
    }

}

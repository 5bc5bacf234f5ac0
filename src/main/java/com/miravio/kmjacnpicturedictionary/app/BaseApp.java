/*
 * Application object holding state shared by the screens: the parsed category JSON, one
 * TextToSpeech engine and a device year class. onCreate starts a background task that reads the
 * year class from preferences, or computes and stores it. It then creates the engine, whose onInit
 * callback records whether it started. checkTTS reports support only once that status is SUCCESS,
 * so calls made before initialization finishes return false. Category data must be stored with
 * setCategory_Items before fragments read it.
 */
package com.miravio.kmjacnpicturedictionary.app;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.facebook.device.yearclass.YearClass;
import com.google.gson.JsonArray;

import java.util.Locale;

public class BaseApp extends Application implements TextToSpeech.OnInitListener {
    private static final String PREF_NAME = "yearclass";
    private static final String PREF_FILE = "YearClass";
    /**
     * Stays 0 until the background task finishes and assigns it on the main thread.
     */
    public int YEARCLASS;
    private JsonArray category_items;
    private TextToSpeech tts;
    /**
     * Starts as ERROR so that checkTTS refuses every language until onInit reports success.
     */
    private int tts_status = TextToSpeech.ERROR;

    public void setCategory_Items(JsonArray category_items) {
        this.category_items = category_items;
    }

    public JsonArray getCategory_Items() {
        return category_items;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Calculate YearClass
        GetOrComputeYearClass findYearClass = new GetOrComputeYearClass();
        findYearClass.execute();

        // Initialize Text to Speech
        this.tts = new TextToSpeech(this, this);
    }

    // Method for get TTS engine
    public TextToSpeech getTTS() {
        return this.tts;
    }

    // Method for check language supported by TTS engine
    public boolean checkTTS(Locale lang) {
        boolean is_supported = false;
        if (this.tts_status == TextToSpeech.SUCCESS) {
            // Besides checking support, this switches the shared engine to the given language as a
            // side effect.
            int result = tts.setLanguage(lang);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                is_supported = true;
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }
        return is_supported;
    }

    @Override
    public void onInit(int status) {
        this.tts_status = status;
    }

    // Method for stop TTS engine
    public void stopTTS() {
        if (this.tts != null) {
            this.tts.stop();
            this.tts.shutdown();
        }
    }

    private class GetOrComputeYearClass extends AsyncTask<Void, Void, Integer> {
        @Override
        protected Integer doInBackground(Void... voids) {
            int yearClass = YearClass.CLASS_UNKNOWN;
            SharedPreferences prefs = getSharedPreferences(PREF_FILE, MODE_PRIVATE);
            // CLASS_UNKNOWN marks "not cached"; a stored CLASS_UNKNOWN is treated as absent and
            // recomputed on the next start.
            if (prefs.contains(PREF_NAME)) {
                yearClass = prefs.getInt(PREF_NAME, YearClass.CLASS_UNKNOWN);
            }
            if (yearClass == YearClass.CLASS_UNKNOWN) {
                yearClass = YearClass.get(getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(PREF_NAME, yearClass);
                editor.apply();
            }
            return yearClass;
        }

        @Override
        protected void onPostExecute(Integer yearClass) {
            // onPostExecute runs on the main thread, so the field is written only after
            // doInBackground has returned.
            YEARCLASS = yearClass;
        }
    }
}

/*
 * Shows one dictionary item full screen and pronounces its words. newInstance stores a category
 * index and an item index as arguments; onCreate reads them and fetches the category array from
 * BaseApp. onCreateView parses the category and item, fills the image and three texts, and sets up
 * one speaker button per language. A click calls PlayAudio: Khmer words play a recorded file kept
 * in external app storage, downloaded first by DownloadFileFromURL when absent, while other
 * languages go to the shared TextToSpeech engine. A finished download calls PlayAudio again, which
 * then finds and plays the file.
 */
package com.miravio.kmjacnpicturedictionary.fragments;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.miravio.kmjacnpicturedictionary.R;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;
import com.miravio.kmjacnpicturedictionary.models.Category;
import com.miravio.kmjacnpicturedictionary.models.Item;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

public class DetailFragment extends Fragment implements View.OnClickListener {

    private static final String ARG_CAT_ID = "category_id";
    private static final String ARG_ITEM_ID = "item_id";
    private JsonArray category_items;
    private int mCatID;
    private int mItemID;

    private String audio_path;
    private String audio_name;
    /**
     * Language codes of the category; indices 0 to 2 match the three text views and the
     * lang_position values passed by onClick.
     */
    private String[] langs = new String[3];

    private TextView item_text_first_lang;
    private TextView item_text_second_lang;
    private TextView item_text_third_lang;

    private MediaPlayer mediaPlayer;

    /**
     * The items array of the chosen category, read straight from JSON so onCreateView can parse
     * just the one element it shows.
     */
    private JsonArray items;

    public DetailFragment() {
    }

    /**
     * Arguments go through a Bundle so the indices survive the fragment being recreated by the
     * system.
     */
    public static DetailFragment newInstance(int catID, int itemID) {
        DetailFragment fragment = new DetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CAT_ID, catID);
        args.putInt(ARG_ITEM_ID, itemID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCatID = getArguments().getInt(ARG_CAT_ID);
            mItemID = getArguments().getInt(ARG_ITEM_ID);
            BaseApp app = (BaseApp) getActivity().getApplication();
            category_items = app.getCategory_Items();
            // Assumes the category object has an "items" array; mCatID must be a valid index into
            // the category array.
            items = app.getCategory_Items().get(mCatID).getAsJsonObject().get("items").getAsJsonArray();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.viewpager_inner, container, false);

        Gson gson = new Gson();
        Category category = gson.fromJson(category_items.get(mCatID), Category.class);
        langs[0] = category.getFirst_lang();
        langs[1] = category.getSecond_lang();
        langs[2] = category.getThird_lang();
        final String folder_name = category.getFolder_name();

        // mItemID is the page position from the pager, used as an index into the category's items.
        Item item = gson.fromJson(items.get(mItemID), Item.class);

        ImageView item_img = v.findViewById(R.id.item_img);
        String image_path = String.format("file:///android_asset/images/%s/%s", folder_name, item.getImage());
        Picasso.with(getActivity()).load(image_path).into(item_img);

        item_text_first_lang = v.findViewById(R.id.item_text_first_lang);
        item_text_first_lang.setText(item.getWord_first_lang());
        item_text_second_lang = v.findViewById(R.id.item_text_second_lang);
        item_text_second_lang.setText(item.getWord_second_lang());
        item_text_third_lang = v.findViewById(R.id.item_text_third_lang);
        item_text_third_lang.setText(item.getWord_third_lang());

        String site_url = getActivity().getString(R.string.audio_url);
        // Only items with a non-empty audio name get a download URL; the others leave both fields
        // null, so PlayAudio never downloads for them.
        if (item.getAudio() != null && !"".equals(item.getAudio())) {
            // The audio_url resource is a format string filled with the category folder and the
            // audio file name, in that order.
            this.audio_path = String.format(site_url, folder_name, item.getAudio());
            this.audio_name = item.getAudio();
        } else {
            this.audio_path = null;
            this.audio_name = null;
        }

        ImageButton item_audio_first_lang = v.findViewById(R.id.item_audio_first_lang);
        item_audio_first_lang.setOnClickListener(this);

        ImageButton item_audio_second_lang = v.findViewById(R.id.item_audio_second_lang);
        item_audio_second_lang.setOnClickListener(this);

        ImageButton item_audio_third_lang = v.findViewById(R.id.item_audio_third_lang);
        item_audio_third_lang.setOnClickListener(this);

        // Buttons are hidden for languages the engine cannot speak, except Khmer, which plays
        // recorded files instead.
        setSpeakerVisibility(item_audio_first_lang, this.langs[0]);
        setSpeakerVisibility(item_audio_second_lang, this.langs[1]);
        setSpeakerVisibility(item_audio_third_lang, this.langs[2]);

        return v;
    }

    /**
     * Stops playback if it is running and frees the player, leaving the field null so a second
     * call does nothing.
     */
    public void ReleaseMediaPlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void startMediaPlayer(File file) {
        // Releasing first means a new tap replaces the earlier sound instead of stacking players.
        ReleaseMediaPlayer();
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(fileInputStream.getFD());
            // prepare is synchronous, so playback starts only after the file has been read.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // Any I/O failure, including a file that does not exist, is shown as a short message
            // instead of propagating.
            Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void PlayAudio(String fileName, String text, int lang_position) {
        // The language code decides the path: "km" uses recorded audio, and every other code uses
        // speech synthesis.
        if ("km".equals(this.langs[lang_position])) {
            // An item with no audio name has no file: "null" names one that is missing.
            File file = new File(getActivity().getExternalFilesDir(null), String.valueOf(fileName));
            // With no audio_path there is nothing to download, so a missing file goes to
            // startMediaPlayer and ends in its error toast.
            if (!file.exists() && this.audio_path != null) {
                // Asynchronous download
                new DownloadFileFromURL(fileName, text, lang_position).execute(this.audio_path);
            } else {
                startMediaPlayer(file);
            }
        } else {
            speakTTS(text, lang_position);
        }

    }

    public void speakTTS(String text, int lang_position) {
        BaseApp app = (BaseApp) getActivity().getApplication();
        TextToSpeech tts = app.getTTS();
        // The code stored in langs becomes a Locale, e.g. "th" gives a Thai locale.
        Locale locale = genLocale(this.langs[lang_position]);
        tts.setLanguage(locale);
        if (tts.isSpeaking()) { //If it is already speaking then stop
            tts.stop();
        }
        // QUEUE_FLUSH drops anything already queued, so only the most recently tapped word is
        // spoken.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public Locale genLocale(String code) {
        return new Locale(code);
    }

    public void setSpeakerVisibility(View speaker, String lang) {
        BaseApp app = (BaseApp) getActivity().getApplication();
        Locale locale = genLocale(lang);
        if (locale != null) {
            // The ISO3 form is used because "km" maps to "khm", the code compared below.
            Log.i("speaker", locale.getISO3Language());
            // checkTTS also sets the engine language as it checks. The button stays visible and
            // gets its locale as a tag when the language is supported or is Khmer.
            if (!app.checkTTS(locale) && !"khm".equals(locale.getISO3Language())) {
                speaker.setVisibility(View.INVISIBLE);
            } else {
                speaker.setTag(locale);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each button passes the text currently shown in its own row plus its language slot; all
        // three share the item's single audio file name.
        switch (v.getId()) {
            case R.id.item_audio_first_lang:
                this.PlayAudio(this.audio_name, this.item_text_first_lang.getText().toString(), 0);
                break;
            case R.id.item_audio_second_lang:
                this.PlayAudio(this.audio_name, this.item_text_second_lang.getText().toString(), 1);
                break;
            case R.id.item_audio_third_lang:
                this.PlayAudio(this.audio_name, this.item_text_third_lang.getText().toString(), 2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        ReleaseMediaPlayer();
        super.onDestroy();
    }

    /**
     * Downloads the item's audio into external app storage under fileName while a blocking
     * progress dialog is shown, then repeats the tap that started it.
     */
    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {
        private MaterialDialog dialog;
        private String text;
        private String fileName;
        private int lang_position;

        public DownloadFileFromURL(String fileName, String text, int lang_position) {
            this.fileName = fileName;
            this.text = text;
            this.lang_position = lang_position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable determinate dialog running from 0 to 100 keeps the user on this
            // screen while the file is written.
            dialog = new MaterialDialog.Builder(getActivity())
                    .title(R.string.dialog_download)
                    .content(R.string.dialog_wait)
                    .cancelable(false)
                    .progress(false, 100, false)
                    .build();
            dialog.show();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            OutputStream output = null;
            InputStream input = null;
            HttpURLConnection connection = null;
            URL url;
            File file = null;
            String result = f_url[0];
            String encString;

            // Names starting with "thai_" are fetched from a public speech service for the item's
            // text in Thai instead of from the given URL; if encoding fails, the given URL is
            // kept.
            if (fileName.startsWith("thai_")) {
                try {
                    encString = URLEncoder.encode(text,"UTF-8");
                    result = "http://translate.google.com/translate_tts?ie=UTF-8&tl=th&q="+encString;
                    Log.i("result", result);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            try {
                url = new URL(result);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                int lengthOfFile = connection.getContentLength();

                // The body is read through url.openStream with an 8192-byte buffer and copied
                // below in 1024-byte chunks.
                input = new BufferedInputStream(url.openStream(), 8192);

                // Output stream
                file = new File(getActivity().getExternalFilesDir(null), fileName);
                output = new FileOutputStream(file);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // Progress is a percentage of the reported length, e.g. 512 of 2048 bytes
                    // gives 25.
                    publishProgress((int) (total * 100 / lengthOfFile));
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();
                input.close();

                // A non-null path tells onPostExecute that the download succeeded; any exception
                // deletes the partial file and ends in null instead.
                return file.toString();


            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                // Deleting the partial file matters because PlayAudio treats any existing file as
                // complete and would never download it again.
                if (file != null)
                    file.delete();
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            dialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String file_url) {
            dialog.dismiss();
            if (file_url != null) {
                // The file now exists, so this second PlayAudio call plays it instead of
                // downloading again.
                PlayAudio(fileName, text, this.lang_position);
            } else {
                // A null result from doInBackground covers every failure, from a bad URL to a
                // write error.
                Toast.makeText(getActivity(), R.string.download_error, Toast.LENGTH_SHORT).show();
            }
        }

    }
}

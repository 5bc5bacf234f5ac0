/*
 * Checks how a detail page speaks an item's names. Japanese and Chinese go through the app's
 * TextToSpeech engine. Khmer plays from a recording that is downloaded once into the app's
 * external files folder and then played with MediaPlayer. Before each test the engine is reported
 * ready and every MediaPlayer made is collected. The download tests compare against the bytes
 * under stubs/audio-site, and one test routes HTTP through a local socket that cuts the reply
 * short. openDog can rewrite the dog's audio name in the loaded data to test a name that fails and
 * an empty one.
 */
package com.miravio.kmjacnpicturedictionary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.miravio.kmjacnpicturedictionary.activities.DetailActivity;
import com.miravio.kmjacnpicturedictionary.activities.MainActivity;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** Needs the audio site's stand-in running (see README) for the download. */
@RunWith(RobolectricTestRunner.class)
public class SpeechTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private BaseApp app;

    @Before
    public void hostPlaysItsPart() {
        app = (BaseApp) RuntimeEnvironment.getApplication();
        // Calls the app's init callback with SUCCESS directly, so every test starts with the
        // engine ready.
        app.onInit(TextToSpeech.SUCCESS);
        // Every data source gets 300 ms of media and no preparation delay, so prepare succeeds and
        // a player can start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Collects each MediaPlayer the app creates, so tests can count them and see whether one
        // is playing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void speakersShowOnlyForLanguagesThatCanBeSpokenOrPlayed() {
        // Only Japanese is available: Khmer shows because it plays from a recording, Japanese
        // because the engine speaks it, and Chinese hides.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja"));
        View page = openDog(null);

        assertEquals(View.VISIBLE, page.findViewById(R.id.item_audio_first_lang).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.item_audio_second_lang).getVisibility());
        assertEquals(View.INVISIBLE, page.findViewById(R.id.item_audio_third_lang).getVisibility());
    }

    @Test
    public void japaneseAndChineseAreSpokenInTheirLocales() {
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ja"));
        ShadowTextToSpeech.addLanguageAvailability(new Locale("zh"));
        View page = openDog(null);
        ShadowTextToSpeech tts = shadowOf(app.getTTS());

        page.findViewById(R.id.item_audio_second_lang).performClick();
        assertEquals("犬", tts.getLastSpokenText());
        // Each tap sets the engine's language before speaking, ja here and zh on the next tap.
        assertEquals(new Locale("ja"), tts.getCurrentLanguage());

        page.findViewById(R.id.item_audio_third_lang).performClick();
        assertEquals("狗", tts.getLastSpokenText());
        assertEquals(new Locale("zh"), tts.getCurrentLanguage());
    }

    @Test
    public void khmerRecordingIsDownloadedKeptAndPlayed() throws Exception {
        View page = openDog(null);

        page.findViewById(R.id.item_audio_first_lang).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The download ends on a background thread; the closing of the progress dialog marks its
        // end.
        Screens.waitFor(() -> !progress.isShowing());

        File kept = new File(app.getExternalFilesDir(null), "dog.wav");
        // The recording is kept as dog.wav and must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/audio-site/animals/dog.wav").toPath()),
                Files.readAllBytes(kept.toPath()));
        // No toast means no error was reported.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void keptKhmerRecordingPlaysWithoutDownload() throws Exception {
        View page = openDog(null);
        // Any file already kept under the name is enough: two arbitrary bytes make the tap skip
        // the download and play.
        Files.write(new File(app.getExternalFilesDir(null), "dog.wav").toPath(), new byte[] {1, 2});

        page.findViewById(R.id.item_audio_first_lang).performClick();

        // No progress dialog at all shows that no download was started.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void failedDownloadShowsAnError() throws InterruptedException {
        // A name the site does not serve makes the download fail.
        View page = openDog("not-on-the-site.wav");

        page.findViewById(R.id.item_audio_first_lang).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.waitFor(() -> !progress.isShowing());

        assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());
    }

    @Test
    public void droppedDownloadKeepsNoPartialFile() throws Exception {
        ProxySelector direct = ProxySelector.getDefault();
        // The proxy is restored in finally because ProxySelector.setDefault is JVM-wide and would
        // reroute every later test.
        try (ServerSocket dropping = droppingNetwork()) {
            View page = openDog(null);

            page.findViewById(R.id.item_audio_first_lang).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            Screens.waitFor(() -> !progress.isShowing());

            assertEquals(app.getString(R.string.download_error), ShadowToast.getTextOfLatestToast());
            // After a cut-off body no dog.wav may remain, because a kept file is played without
            // any further download.
            assertFalse(new File(app.getExternalFilesDir(null), "dog.wav").exists());
        } finally {
            ProxySelector.setDefault(direct);
        }
    }

    @Test
    public void itemWithoutRecordingShowsTheMissingFile() {
        // With an empty audio name no download starts: only a toast appears and no player is made.
        View page = openDog("");

        page.findViewById(R.id.item_audio_first_lang).performClick();

        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(players.isEmpty());
    }

    @Test
    public void stopTtsStopsAndShutsDownTheEngine() {
        ShadowTextToSpeech tts = shadowOf(app.getTTS());
        // The engine is both stopped and shut down, not only silenced.
        app.stopTTS();
        assertTrue(tts.isStopped());
        assertTrue(tts.isShutdown());
    }

    /** Routes HTTP through a local socket whose connection drops after 100 bytes of the body. */
    private static ServerSocket droppingNetwork() throws IOException {
        // Port 0 takes any free port, with a backlog of 50, bound only to loopback.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    try (Socket socket = server.accept()) {
                        // Reads the request once, up to 4096 bytes, without parsing it.
                        socket.getInputStream().read(new byte[4096]);
                        socket.getOutputStream().write(("HTTP/1.1 200 OK\r\n"
                                + "Transfer-Encoding: chunked\r\n\r\n1000\r\n").getBytes());
                        socket.getOutputStream().write(new byte[100]);
                    }
                }
            } catch (IOException closed) {
                // the test is over
            }
        }).start();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Every URI is sent through the local socket as an HTTP proxy, so an HTTP client
                // that uses the default ProxySelector reaches it, whatever host it names.
                return Collections.singletonList(
                        new Proxy(Proxy.Type.HTTP, server.getLocalSocketAddress()));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return server;
    }

    /** Opens the first item of the first category, dog, with another audio name if given. */
    private View openDog(String audio) {
        MainActivity main = Screens.startMain();
        if (audio != null) {
            // This runs after startMain and before openDetail, so the detail page is built from
            // the changed item.
            app.getCategory_Items().get(0).getAsJsonObject().get("items").getAsJsonArray()
                    .get(0).getAsJsonObject().addProperty("audio", audio);
        }
        DetailActivity detail = Screens.openDetail(main, 0, 0);
        return Screens.currentPage(detail.findViewById(R.id.pager));
    }
}

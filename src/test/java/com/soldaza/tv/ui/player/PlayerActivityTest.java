/*
 * Robolectric tests drive the player through TvHost against the stub server. They cover resume,
 * the controls, episode and line switching, speed, skip times, saved history, and the danmaku
 * overlay with its sources and panel. Every test goes through play, which logs in and fills
 * PlaybackSession with vod 4 and two lines of three episodes each. It then starts the player and,
 * when the first line is reachable, waits until the player is ready. The danmaku tests go through
 * playWithDanmaku, which first enables danmaku and afterwards waits for both sources to finish
 * loading.
 */
package com.soldaza.tv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.config.Session;
import app.danmaku.PlaybackSession;
import app.danmaku.ActiveDanmaku;
import app.danmaku.DanmakuEnabledUpdate;
import com.soldaza.tv.data.local.DanmakuConfigStore;
import com.soldaza.tv.data.local.DanmakuSettingsStore;
import com.soldaza.tv.data.local.HistoryStore;
import com.soldaza.tv.data.local.PlaybackSettingsStore;
import com.soldaza.tv.data.model.DanmakuRemoteConfig;
import com.soldaza.tv.data.model.DanmakuSourceResult;
import com.soldaza.tv.data.model.Episode;
import com.soldaza.tv.data.model.PlaySource;
import com.soldaza.tv.testing.StubServerTest;
import com.soldaza.tv.testing.TvHost;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PlayerActivityTest extends StubServerTest {
    private final TvHost host = new TvHost();

    /** Fills the session as DetailActivity.launchPlayer does (vod 4, line hd) and starts the player. */
    private PlayerActivity play(int episode, long resumeMs) {
        return play(episode, resumeMs, "/media/4/hd/");
    }

    private PlayerActivity play(int episode, long resumeMs, String firstLine) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Session.INSTANCE.saveSession(server.issueToken("demo"), 1L, "demo", "", "", "");
        PlaybackSettingsStore.INSTANCE.setAutoPlayNext(false);
        List<Episode> eps = new ArrayList<>();
        List<Episode> eps2 = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Episode i is named 第(i+1)集 and its URL ends in (i+1).wav, so index 2 on line hd ends
            // in /hd/3.wav; the second line mirrors this under /bilibili/.
            eps.add(new Episode("第" + (i + 1) + "集", server.baseUrl() + firstLine + (i + 1) + ".wav", i, i + 1));
            eps2.add(new Episode("第" + (i + 1) + "集", server.baseUrl() + "/media/4/bilibili/" + (i + 1) + ".wav", i, i + 1));
        }
        // The session is cleared before each field is set, so it starts from clear() and not from
        // what an earlier test left.
        PlaybackSession.INSTANCE.clear();
        PlaybackSession.INSTANCE.setVodId(4);
        PlaybackSession.INSTANCE.setVodName("长街烟火");
        List<PlaySource> sources = new ArrayList<>();
        // Line hd is listed first and plays first; bilibili is the line a failure moves to.
        sources.add(new PlaySource("hd", "高清直连", "0", 1f, eps, eps.size(), "hd", false));
        sources.add(new PlaySource("bilibili", "哔哩线路", "0", 4f, eps2, eps2.size(), "bilibili", false));
        PlaybackSession.INSTANCE.setSources(sources);
        PlaybackSession.INSTANCE.setEpisodeIndex(episode);
        PlaybackSession.INSTANCE.setResumePositionMs(resumeMs);
        PlayerActivity a = (PlayerActivity) host.start(new Intent(app, PlayerActivity.class));
        // A first line outside /media/ is expected to fail, so readiness is not awaited here; the
        // failover test waits on its own condition.
        if (firstLine.startsWith("/media/")) await(a::getPlayerReady, 10_000);
        return a;
    }

    @Test
    public void startsAtTheResumePosition() {
        PlayerActivity a = play(0, 1_200);
        assertEquals(1_200, a.getLoadStartPositionMs());
        // The position is only required to be at least the start point, since playback may already
        // have moved past it.
        assertTrue(a.player.getCurrentPosition() >= 1_200);
    }

    @Test
    public void okPausesAndBringsBackTheControls() {
        PlayerActivity a = play(0, 0);
        // OK while playing pauses; Back then hides the controls, and OK brings them back.
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(false, a.player.getPlayWhenReady());
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(View.GONE, a.binding.controlsOverlay.getVisibility());
        host.key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(View.VISIBLE, a.binding.controlsOverlay.getVisibility());
    }

    @Test
    public void episodePanelSwitchesEpisode() {
        PlayerActivity a = play(0, 0);
        a.binding.btnEpisodes.performClick();
        host.settle();
        // Index 2 is the third episode, so the URL ends in /hd/3.wav, and the panel closes after
        // the pick.
        a.binding.rvEpisodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(a::getPlayerReady, 10_000);
        assertEquals(2, PlaybackSession.INSTANCE.getEpisodeIndex());
        assertTrue(a.getPlayingUrl().endsWith("/hd/3.wav"));
        assertEquals(View.GONE, a.binding.sidePanel.getVisibility());
    }

    @Test
    public void leavingSavesProgressToHistory() {
        PlayerActivity a = play(1, 1_200);
        // As okPausesAndBringsBackTheControls shows, Back can close the controls first, so a
        // second Back is sent to leave, and leaving writes the history record.
        host.key(KeyEvent.KEYCODE_BACK);
        host.key(KeyEvent.KEYCODE_BACK);
        HistoryStore.Record r = HistoryStore.INSTANCE.get(4);
        assertEquals(1, r.getEpisodeIndex());
        assertEquals("hd", r.getSourceKey());
        assertTrue(r.getPositionMs() >= 1_200);
    }

    @Test
    public void speedPickedFromTheMenuAppliesToThePlayer() {
        PlayerActivity a = play(0, 0);
        a.binding.btnSpeed.performClick();
        host.settle();
        android.view.ViewGroup list = host.showingDialog().findViewById(com.kankan.tv.R.id.optionList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each option is a Button in optionList; only the one labelled 1.5x is clicked.
            if (((android.widget.Button) list.getChildAt(i)).getText().toString().equals("1.5x")) list.getChildAt(i).performClick();
        }
        host.settle();
        assertEquals(1.5f, a.player.getPlaybackParameters().speed, 0f);
        assertTrue(a.binding.speedText.getText().toString().startsWith("1.5x"));
    }

    @Test
    public void aFailingLineSwitchesToTheNextLineWithTheEpisode() {
        PlayerActivity a = play(1, 0, "/gone/");
        // Line /gone/ cannot play, so the player moves to source index 1 and keeps episode 1,
        // whose URL there ends in /bilibili/2.wav.
        await(() -> PlaybackSession.INSTANCE.getSourceIndex() == 1 && a.getPlayerReady(), 10_000);
        assertEquals(1, PlaybackSession.INSTANCE.getEpisodeIndex());
        assertTrue(a.getPlayingUrl().endsWith("/bilibili/2.wav"));
    }

    @Test
    public void publicSkipTimesFillTheSkipDialogAndItsSwitchTurnsSkippingOn() {
        PlayerActivity a = play(0, 0);
        // The public skip times arrive asynchronously, so the intro value is polled before the
        // outro is read.
        await(() -> a.getSkipConfig().getIntroSeconds() == 85, 10_000);
        assertEquals(95, a.getSkipConfig().getOutroSeconds());
        a.binding.btnSkip.performClick();
        host.settle();
        // Clicking the switch stores skipping as enabled for vod "4" in the settings store.
        host.showingDialog().findViewById(com.kankan.tv.R.id.btnSkipEnabled).performClick();
        assertTrue(PlaybackSettingsStore.INSTANCE.getSkipConfig("4").getEnabled());
    }

    /** Danmaku switched on as the panel's switch leaves it, then the player started and its sources awaited. */
    private PlayerActivity playWithDanmaku() {
        // The preferred source id is static and outlives a test, as the episode-switch test relies
        // on, so it is reset before each danmaku test.
        PlayerActivity.preferredDanmakuSourceId = null;
        DanmakuSettingsStore.INSTANCE.update(new DanmakuEnabledUpdate(true));
        PlayerActivity a = play(0, 0);
        await(() -> a.getDanmakuSources().size() == 2 && !a.getDanmakuLoading(), 10_000);
        return a;
    }

    private void openDanmakuPanel(PlayerActivity a) {
        a.binding.btnSettings.performClick();
        a.binding.btnDanmaku.performClick();
        host.settle();
    }

    @Test
    public void danmakuLoadsEachConfiguredSourcePicksTheLargestAndReloadsFromTheCache() {
        PlayerActivity a = playWithDanmaku();
        List<DanmakuSourceResult> sources = a.getDanmakuSources();
        // The first source has at least as many items as the second, and that source is the one
        // selected and drawn.
        assertTrue(sources.get(0).getData().size() >= sources.get(1).getData().size());
        assertEquals(sources.get(0).getId(), a.danmakuSourceId);
        assertEquals(sources.get(0).getData().size(), a.binding.overlayView.getItems().size());
        assertEquals("已获取 2 个弹幕源", a.getDanmakuStatusText());
        // Loading again for the same episode is answered from the cache, which both results then
        // report.
        a.loadDanmaku(true);
        await(() -> a.getDanmakuSources().size() == 2 && !a.getDanmakuLoading(), 10_000);
        assertTrue(a.getDanmakuSources().get(0).getCached() && a.getDanmakuSources().get(1).getCached());
    }

    @Test
    public void aPickedDanmakuSourceReplacesTheItemsAndIsKeptForTheNextEpisode() {
        PlayerActivity a = playWithDanmaku();
        DanmakuSourceResult other = a.getDanmakuSources().get(1);
        openDanmakuPanel(a);
        // Child 1 of the list is the second source; once picked, its button gains a leading check
        // mark.
        a.binding.danmakuSourceList.getChildAt(1).performClick();
        assertEquals(other.getId(), a.danmakuSourceId);
        assertEquals(other.getData().size(), a.binding.overlayView.getItems().size());
        assertTrue(((android.widget.Button) a.binding.danmakuSourceList.getChildAt(1)).getText().toString().startsWith("✓"));
        // After the switch to episode 1 the sources reload, and the picked id is kept rather than
        // the larger source.
        a.switchToEpisode(1);
        await(() -> a.getDanmakuSources().size() == 2 && !a.getDanmakuLoading(), 10_000);
        assertEquals(other.getId(), a.danmakuSourceId);
    }

    @Test
    public void danmakuPanelSettingsAreSavedAndSwitchingOffHidesTheOverlay() {
        PlayerActivity a = playWithDanmaku();
        openDanmakuPanel(a);
        a.binding.seekDanmakuFont.requestFocus();
        // Each slider gets one step right; the stored values checked below are what those steps
        // produce.
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        a.binding.seekDanmakuArea.requestFocus();
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        a.binding.seekDanmakuSpeed.requestFocus();
        host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        a.binding.btnForceWhite.performClick();
        // This click turns danmaku off, so enabled is saved as false and the overlay is hidden.
        a.binding.defaultFocusView.performClick();
        // The values are read straight from the shared preferences file, which proves they were
        // persisted.
        android.content.SharedPreferences saved = a.getSharedPreferences("tvcloud_danmaku_settings", 0);
        assertEquals(19, saved.getInt("font_size", 0));
        assertEquals(55, saved.getInt("display_area", 0));
        assertEquals(1.35f, saved.getFloat("speed", 0f), 1e-4f);
        assertTrue(saved.getBoolean("force_white", false));
        assertEquals(false, saved.getBoolean("enabled", true));
        assertEquals(View.GONE, a.binding.overlayView.getVisibility());
    }

    @Test
    public void danmakuEnterOnTracksAsThePlayerReachesTheirTime() {
        PlayerActivity a = playWithDanmaku();
        DanmakuOverlayView overlay = a.binding.overlayView;
        a.player.pause();
        // due counts the items whose time in seconds is at or before the player position; 500 ms
        // is 0.5 s.
        java.util.function.IntSupplier due = () -> (int) overlay.getItems().stream()
                .filter(it -> it.getTimeSeconds() <= a.player.getCurrentPosition() / 1000.0).count();
        a.player.seekTo(500);
        // With the player paused, the number of active items must equal due exactly after each
        // seek.
        await(() -> a.player.getCurrentPosition() == 500 && overlay.getActive().size() == due.getAsInt(), 10_000);
        a.player.seekTo(1_500);
        await(() -> a.player.getCurrentPosition() == 1_500 && overlay.getActive().size() == due.getAsInt(), 10_000);
        assertTrue(overlay.getActive().size() > 2);
        // More than one distinct y means the items are spread over several tracks, all within the
        // upper half of the overlay.
        assertTrue(overlay.getActive().stream().map(ActiveDanmaku::getY).distinct().count() > 1);
        assertTrue(overlay.getActive().stream().allMatch(d -> d.getY() <= overlay.getHeight() / 2f));
    }

    /** A source that sends its headers and then stalls fails at the timeout, so the load ends. */
    @Test
    public void aDanmakuSourceStallingAfterItsHeadersFailsAndEndsTheLoad() throws Exception {
        PlayerActivity a = playWithDanmaku();
        // A loopback socket on a free port with a backlog of 5. The thread accepts one connection
        // and writes headers announcing 100 bytes, but sends only one byte and never closes the
        // connection.
        try (java.net.ServerSocket stalled = new java.net.ServerSocket(0, 5, java.net.InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    stalled.accept().getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes());
                } catch (java.io.IOException ignored) {
                }
            }).start();
            // Only the stalled URL is configured, so no source can succeed.
            DanmakuConfigStore.INSTANCE.update(new DanmakuRemoteConfig(true, List.of("http://127.0.0.1:" + stalled.getLocalPort() + "/d"), 1000));
            a.loadDanmaku(true);
            // The socket stays open until the load has ended, so the stall lasts for the whole
            // load.
            await(() -> !a.getDanmakuLoading(), 10_000);
        }
        // With no usable source, the status reports that none was found.
        assertEquals("暂未获取到可用弹幕源", a.getDanmakuStatusText());
    }
}

package com.soldaza.tv.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.config.Session;
import app.danmaku.PlaybackSession;
import com.soldaza.tv.data.local.HistoryStore;
import com.soldaza.tv.data.local.PlaybackSettingsStore;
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
            eps.add(new Episode("第" + (i + 1) + "集", server.baseUrl() + firstLine + (i + 1) + ".wav", i, i + 1));
            eps2.add(new Episode("第" + (i + 1) + "集", server.baseUrl() + "/media/4/bilibili/" + (i + 1) + ".wav", i, i + 1));
        }
        PlaybackSession.INSTANCE.clear();
        PlaybackSession.INSTANCE.setVodId(4);
        PlaybackSession.INSTANCE.setVodName("长街烟火");
        List<PlaySource> sources = new ArrayList<>();
        sources.add(new PlaySource("hd", "高清直连", "0", 1f, eps, eps.size(), "hd", false));
        sources.add(new PlaySource("bilibili", "哔哩线路", "0", 4f, eps2, eps2.size(), "bilibili", false));
        PlaybackSession.INSTANCE.setSources(sources);
        PlaybackSession.INSTANCE.setEpisodeIndex(episode);
        PlaybackSession.INSTANCE.setResumePositionMs(resumeMs);
        PlayerActivity a = (PlayerActivity) host.start(new Intent(app, PlayerActivity.class));
        if (firstLine.startsWith("/media/")) await(a::getPlayerReady, 10_000);
        return a;
    }

    @Test
    public void startsAtTheResumePosition() {
        PlayerActivity a = play(0, 1_200);
        assertEquals(1_200, a.getLoadStartPositionMs());
        assertTrue(a.player.getCurrentPosition() >= 1_200);
    }

    @Test
    public void okPausesAndBringsBackTheControls() {
        PlayerActivity a = play(0, 0);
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
        a.binding.rvEpisodes.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(a::getPlayerReady, 10_000);
        assertEquals(2, PlaybackSession.INSTANCE.getEpisodeIndex());
        assertTrue(a.getPendingMessage().endsWith("/hd/3.wav"));
        assertEquals(View.GONE, a.binding.sidePanel.getVisibility());
    }

    @Test
    public void leavingSavesProgressToHistory() {
        PlayerActivity a = play(1, 1_200);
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
            if (((android.widget.Button) list.getChildAt(i)).getText().toString().equals("1.5x")) list.getChildAt(i).performClick();
        }
        host.settle();
        assertEquals(1.5f, a.player.getPlaybackParameters().speed, 0f);
        assertTrue(a.binding.speedText.getText().toString().startsWith("1.5x"));
    }

    @Test
    public void aFailingLineSwitchesToTheNextLineWithTheEpisode() {
        PlayerActivity a = play(1, 0, "/gone/");
        await(() -> PlaybackSession.INSTANCE.getSourceIndex() == 1 && a.getPlayerReady(), 10_000);
        assertEquals(1, PlaybackSession.INSTANCE.getEpisodeIndex());
        assertTrue(a.getPendingMessage().endsWith("/bilibili/2.wav"));
    }

    @Test
    public void publicSkipTimesFillTheSkipDialogAndItsSwitchTurnsSkippingOn() {
        PlayerActivity a = play(0, 0);
        await(() -> a.getSkipConfig().getIntroSeconds() == 85, 10_000);
        assertEquals(95, a.getSkipConfig().getOutroSeconds());
        a.binding.btnSkip.performClick();
        host.settle();
        host.showingDialog().findViewById(com.kankan.tv.R.id.btnSkipEnabled).performClick();
        assertTrue(PlaybackSettingsStore.INSTANCE.getSkipConfig("4").getEnabled());
    }
}

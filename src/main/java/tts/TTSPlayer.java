package tts;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.runtime.LayoutCore;

/**
 * Reads the open book aloud with the device's speech engine (TextToSpeech), from the page on
 * screen on: the reading core gives the page's paragraphs (getTTSContent), each is spoken in turn,
 * and the page turns when its last one is done. The read-aloud panel (WindowReadTTS) sets the
 * speed and the timeout, and ends it.
 */
public class TTSPlayer implements TTSListener {

    private final LayoutCore core;
    /** Run after each page that reading aloud turns, and when it ends. */
    private final Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::onExitTTS;
    private final TextToSpeech speech;
    private JNIPositionContent[] paragraphs;
    private int next;
    private boolean ready;
    private boolean playing;

    public TTSPlayer(Context context, LayoutCore core, Runnable onChange) {
        this.core = core;
        this.onChange = onChange;
        speech = new TextToSpeech(context, status -> handler.post(() -> {
            ready = status == TextToSpeech.SUCCESS;
            if (ready) {
                speakNext();
            } else {
                onExitTTS();
            }
        }));
        speech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                handler.post(TTSPlayer.this::speakNext);
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(TTSPlayer.this::onExitTTS);
            }
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Starts at the top of the page on screen; speaking begins once the engine is ready. */
    public void start() {
        playing = true;
        paragraphs = core.getTTSContent(core.getPosition(), new ZLError());
        next = 0;
        if (ready) {
            speakNext();
        }
    }

    private void speakNext() {
        if (!playing) {
            return;
        }
        while (paragraphs == null || next >= paragraphs.length) {
            if (!core.onNextPage(0, 0)) {
                onExitTTS();
                return;
            }
            onChange.run();
            paragraphs = core.getTTSContent(core.getPosition(), new ZLError());
            next = 0;
        }
        speech.speak(paragraphs[next++].content, TextToSpeech.QUEUE_FLUSH, null, "tts");
    }

    /** The panel's speed, 1 to 100; 50 is the engine's normal rate. */
    @Override
    public void changeSpeed(int speed) {
        speech.setSpeechRate(speed / 50f);
    }

    @Override
    public void changeTimeout(int minutes) {
        handler.removeCallbacks(timeout);
        if (minutes > 0) {
            handler.postDelayed(timeout, minutes * 60000L);
        }
    }

    @Override
    public void changeVoice(PlayMode mode, String voiceId) {
    }

    /** Only the device's own voices are had here. */
    @Override
    public boolean changeMode(PlayMode mode, String voiceId) {
        return mode == PlayMode.local;
    }

    /** Ends reading and lets the engine go, when the reader closes. */
    public void release() {
        onExitTTS();
        speech.shutdown();
    }

    @Override
    public void onExitTTS() {
        if (!playing) {
            return;
        }
        playing = false;
        handler.removeCallbacks(timeout);
        speech.stop();
        onChange.run();
    }
}

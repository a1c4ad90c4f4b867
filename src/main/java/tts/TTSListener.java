package tts;

/**
 * Hears the read-aloud panel: speed, timeout, voice and mode changes, and the exit button.
 */
public interface TTSListener {

    /** Where the voice comes from: the device's engine or the online service. */
    enum PlayMode {
        local, online
    }

    void changeSpeed(int speed);

    /** Minutes until reading stops; 0 turns the timeout off. */
    void changeTimeout(int minutes);

    void changeVoice(PlayMode mode, String voiceId);

    /** Switches to the given mode with the given voice; false if the switch could not be made. */
    boolean changeMode(PlayMode mode, String voiceId);

    void onExitTTS();
}

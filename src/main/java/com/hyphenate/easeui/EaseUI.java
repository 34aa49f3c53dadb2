/*
 * Holds one process-wide EaseSettingsProvider that is asked, per message, whether a new message
 * may notify, play a sound or vibrate, and whether the speaker is on. Callers go through
 * getInstance and then getSettingsProvider; until setSettingsProvider is called, a
 * DefaultSettingsProvider is created lazily on first read.
 */
package com.hyphenate.easeui;

import com.hyphenate.chat.EMMessage;

/**
 * App-wide chat UI settings. It holds the provider that says whether a new message may notify,
 * ring or vibrate; until the settings screen installs one, everything is allowed.
 */
public class EaseUI {

    /**
     * Created on the first getInstance call; the method is synchronized so two threads cannot each
     * create an instance.
     */
    private static EaseUI instance;

    private EaseSettingsProvider settingsProvider;

    private EaseUI() {
    }

    public static synchronized EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Passing null to setSettingsProvider clears the provider, so the next call here creates a
     * fresh default that answers yes again.
     */
    public EaseSettingsProvider getSettingsProvider() {
        if (settingsProvider == null) {
            settingsProvider = new DefaultSettingsProvider();
        }
        return settingsProvider;
    }

    public void setSettingsProvider(EaseSettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Answers the new-message alert questions for one message.
     */
    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);

        boolean isMsgSoundAllowed(EMMessage message);

        boolean isMsgVibrateAllowed(EMMessage message);

        boolean isSpeakerOpened();
    }

    /**
     * Used while no provider has been set: every alert is allowed and the speaker is on.
     */
    protected static class DefaultSettingsProvider implements EaseSettingsProvider {

        @Override
        public boolean isMsgNotifyAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgSoundAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isMsgVibrateAllowed(EMMessage message) {
            return true;
        }

        @Override
        public boolean isSpeakerOpened() {
            return true;
        }
    }
}

// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.iconads;

/** An icon ad loaded for Unity; its state lies open to the caller. */
public class CAUIconAd {
    public final String gameId;
    public DravizaSdkUIconAdDelegate delegate;
    public boolean closed;

    public CAUIconAd(String gameId) {
        this.gameId = gameId;
    }

    public void setIconAdDelegate(DravizaSdkUIconAdDelegate delegate) {
        this.delegate = delegate;
    }

    public void trackAdClose() {
        closed = true;
    }
}

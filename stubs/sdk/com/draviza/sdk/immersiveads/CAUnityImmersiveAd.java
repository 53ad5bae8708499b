// Stand-in for the DraviZa ad SDK (outside code): only what DravizaSdkWrapper uses.
package com.draviza.sdk.immersiveads;

/** An immersive ad loaded for Unity; its state lies open to the caller. */
public class CAUnityImmersiveAd {
    public final String gameId;
    public DravizaSdkUnityImmersiveAdDelegate delegate;
    public boolean closed;

    public CAUnityImmersiveAd(String gameId) {
        this.gameId = gameId;
    }

    public void setImmersiveAdDelegate(DravizaSdkUnityImmersiveAdDelegate delegate) {
        this.delegate = delegate;
    }

    public void trackAdClose() {
        closed = true;
    }
}

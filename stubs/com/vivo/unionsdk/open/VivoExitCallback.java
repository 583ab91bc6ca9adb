// Stand-in for vivo's account SDK (not served by any registry): the exit dialog's listener.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitCancel();

    void onExitConfirm();
}

package com.valrivex.mycollagemaker.PIP.New;

import android.view.View;

/**
 * Default handler: down returns false, move returns true and up does nothing. Override only the
 * calls that need handling.
 */
public class pip_InterfaceImple implements pip_Interface {

    public boolean onTouchDown(View touchView,
            pip_motionEvent motionEvent) {
        return false;
    }

    public void onTouchUp(View view,
            pip_motionEvent motionEvent) {
    }

    public boolean onTouchMove(View touchView,
            pip_motionEvent motionEvent) {
        return true;
    }
}

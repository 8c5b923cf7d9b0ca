/*
 * Base class for connection-state fragments; it holds the callback that its view binding runs when
 * the history button is tapped.
 */
package com.ellelor.business.device.connectstatebase;

import com.ellelor.base.BaseFragment;

import app.callback.ActionCallback;

public abstract class BaseConnectFragment extends BaseFragment {

    public ActionCallback presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

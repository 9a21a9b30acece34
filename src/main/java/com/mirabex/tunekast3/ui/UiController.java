package com.mirabex.tunekast3.ui;

import android.os.Handler;
import android.os.Looper;

import com.axhive.logging.LogFactory;
import com.google.inject.Inject;
import com.mirabex.tunekast3.controllers.AudioServiceController;
import com.mirabex.tunekast3.controllers.BroadcastManager;

import java.util.Arrays;

/**
 * Base of a UI made of controls: it joins the broadcast group of the UI, hears the actions that its
 * controls listen to and hands each message on to them (onMessage).
 */
public abstract class UiController implements UiControl {

    @Inject
    protected AudioServiceController audioController;
    @Inject
    protected UiManager uiManager;

    /**
     * Bound to the main looper: posted work runs on the UI thread, whichever thread posts it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public Handler getHandler() {
        return handler;
    }

    public abstract BroadcastManager.BroadcastGroupAdapter getBroadcastGroupAdapter();

    /**
     * @return the category of the messages that this UI sends
     */
    public abstract int getCategory();

    public abstract void setupView();

    /**
     * Must run before messages arrive, since the adapter hands each message to this controller.
     */
    public void initialize() {
        getBroadcastGroupAdapter().setUiControl(this);
    }

    /**
     * The UI hears the given actions from now on, for the given control.
     */
    public void registerListener(UiControl control, int... actions) {
        // Only the adapter subscribes to the actions; the control is used just to name it in the
        // log.
        getBroadcastGroupAdapter().listenTo(actions);
        LogFactory.get().i(getClass(), control.getClass().getSimpleName() + " listens to " + Arrays.toString(actions));
    }
}

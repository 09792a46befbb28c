/*
 * Guards one SDK initialisation with two flags. initing blocks a second start while an attempt is
 * in flight, and init answers every later call with an immediate success. Subclasses implement
 * initPlatforSDK and must call OnInitSuccess or OnInitFaile when their SDK answers, because only
 * those calls drain the waiting listeners.
 */
package com.jh.adapters;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Initialises one ad network once: the first initSDK keeps its id in FIRSTID and starts
 * initPlatforSDK, after updatePrivacyStates; the listeners that wait meanwhile are answered when the
 * network reports OnInitSuccess or OnInitFaile. After a failure the next initSDK tries again.
 */
public abstract class InitManagerBase {

    public interface InitListener {
        void onInitSucceed(Object result);

        void onInitFail(Object result);
    }

    protected String TAG = "InitManager ";
    /**
     * Id of the call that started the current attempt; ids passed while that attempt runs are
     * dropped.
     */
    protected String FIRSTID;
    protected String initErrorMsg;

    private boolean init;
    private boolean initing;
    private final List<InitListener> listeners = new ArrayList<>();

    public abstract void initPlatforSDK(Context context);

    public void updatePrivacyStates() {
    }

    public boolean isInit() {
        return init;
    }

    public void initSDK(Context context, String id, InitListener listener) {
        // Already initialised: the listener gets an empty result at once and is not queued.
        if (init) {
            if (listener != null) {
                listener.onInitSucceed("");
            }
            return;
        }
        if (listener != null) {
            listeners.add(listener);
        }
        if (initing) {
            return;
        }
        initing = true;
        FIRSTID = id;
        com.jh.utils.LogUtil.LogDByDebug(TAG + "initPlatforSDK " + id);
        updatePrivacyStates();
        initPlatforSDK(context);
    }

    protected void OnInitSuccess(Object result) {
        init = true;
        initing = false;
        // The list is copied and cleared before calling out, so a listener that calls initSDK from
        // its callback lands in a fresh list and is not answered twice by this loop.
        List<InitListener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (InitListener listener : waiting) {
            listener.onInitSucceed(result);
        }
    }

    protected void OnInitFaile(Object result) {
        // init stays false, so the next initSDK starts a new attempt and replaces FIRSTID with its
        // own id.
        initing = false;
        List<InitListener> waiting = new ArrayList<>(listeners);
        listeners.clear();
        for (InitListener listener : waiting) {
            listener.onInitFail(result);
        }
    }
}

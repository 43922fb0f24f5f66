package com.valtabex.qq.zbmaintenance.ui.adapters;

import android.content.Context;

import com.valtabex.qq.zbmaintenance.service.presenter.MessagePresenter;
import com.valtabex.qq.zbmaintenance.worker.adapters.WorkerMessageAdapter;

/**
 * Lists user messages: the same rows, read marks and taps as the worker's message list.
 */
public class MessageAdapter extends WorkerMessageAdapter {
    /**
     * Adds nothing to WorkerMessageAdapter; both arguments are passed straight through.
     */
    public MessageAdapter(Context mContext, MessagePresenter messagePresenter) {
        super(mContext, messagePresenter);
    }
}

/*
 * Acts as the single view for the three presenters, so every reply from any of them ends up in the
 * same two callbacks and overwrites the one TextView. The TextView is looked up before any
 * presenter is built or any request starts, because the callbacks write to it. Only the newest
 * success or failure stays visible.
 */
package com.bridavik.jkdf;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bridavik.jkdf.base.BaseView;
import com.bridavik.jkdf.presenter.LoanApi;
import com.bridavik.jkdf.presenter.MainPresenter;
import com.bridavik.jkdf.presenter.VirtualAccountPresenter;

/**
 * The launcher screen: the view of the three presenters, which it keeps for the app's screens to
 * call. On create it activates the device and loads the home data; the screen shows the last model
 * that arrived (as JSON text) or the last failure message.
 */
public class MainActivity extends Activity implements BaseView {

    /**
     * Package-private, so that code in this package, such as the tests, can call the presenters
     * directly.
     */
    MainPresenter mainPresenter;
    LoanApi loanApi;
    VirtualAccountPresenter virtualAccountPresenter;

    private TextView screen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        screen = findViewById(R.id.screen);
        // This Activity serves as both constructor arguments, being both a Context and a BaseView.
        mainPresenter = new MainPresenter(this, this);
        loanApi = new LoanApi(this, this);
        virtualAccountPresenter = new VirtualAccountPresenter(this, this);
        mainPresenter.activeDevice();
        mainPresenter.getIndex(true);
    }

    @Override
    public void loadSuccess(Object model) {
        // fastjson serializes through the getters, so the text holds code, msg and data (plus any
        // extra getter, such as token) as JSON.
        screen.setText(JSON.toJSONString(model));
    }

    @Override
    public void loadFailed(String message) {
        // A null or empty message leaves the screen blank.
        screen.setText(message);
    }

    // This screen has no refresh indicator to start or stop.
    @Override
    public void loadAfter() {
    }

    @Override
    public void loadBefore(int type) {
    }
}

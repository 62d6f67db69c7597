/*
 * Connects FacepaintAgeGateActivity's view fields and click handlers to its layout. The
 * constructor looks up each required view by id under the given root, which in the one-argument
 * form is the window's decor view. It stores each view in the activity's field and attaches
 * debounced listeners that call optInClick and submitClick. unbind undoes this by clearing the
 * fields and detaching the listeners, and it may run only once.
 */
package com.belravel.nba.mobile.application;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.belravel.nfl.broncos.R;

public class FacepaintAgeGateActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and unbind uses that to refuse a second call.
     */
    private FacepaintAgeGateActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners.
     */
    private View view7f0a0121;
    private View view7f0a0096;

    @UiThread
    public FacepaintAgeGateActivity_ViewBinding(FacepaintAgeGateActivity target) {
        // Searches the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacepaintAgeGateActivity_ViewBinding(final FacepaintAgeGateActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the member in the error raised when a required view is missing or
        // has the wrong type.
        target.optInDescription = Utils.findRequiredViewAsType(source, R.id.age_gate_optin_description_txt, "field 'optInDescription'", TextView.class);
        target.or = Utils.findRequiredViewAsType(source, R.id.age_gate_or_txt, "field 'or'", TextView.class);
        target.instructions = Utils.findRequiredViewAsType(source, R.id.abi_agegate_instructions_txt, "field 'instructions'", TextView.class);
        target.optInLayout = Utils.findRequiredViewAsType(source, R.id.age_gate_optin_layout, "field 'optInLayout'", RelativeLayout.class);
        target.fbLogin = Utils.findRequiredViewAsType(source, R.id.age_gate_facebook_login_btn, "field 'fbLogin'", LoginButton.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is an ImageButton.
        view = Utils.findRequiredView(source, R.id.age_gate_optin_btn, "field 'optInBtn' and method 'optInClick'");
        target.optInBtn = Utils.castView(view, R.id.age_gate_optin_btn, "field 'optInBtn'", ImageButton.class);
        view7f0a0121 = view;
        // DebouncingOnClickListener filters out rapid repeat taps before calling the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.optInClick();
            }
        });
        target.rejectionBanner = Utils.findRequiredViewAsType(source, R.id.age_gate_warning_txt, "field 'rejectionBanner'", TextView.class);
        target.email = Utils.findRequiredViewAsType(source, R.id.abi_agegate_email, "field 'email'", EditText.class);
        target.dob = Utils.findRequiredViewAsType(source, R.id.abi_agegate_dob, "field 'dob'", DatePicker.class);
        // The submit button is bound only for its click method and has no field.
        view = Utils.findRequiredView(source, R.id.abi_agegate_submit_btn, "method 'submitClick'");
        view7f0a0096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FacepaintAgeGateActivity target = this.target;
        // A second call to unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optInDescription = null;
        target.or = null;
        target.instructions = null;
        target.optInLayout = null;
        target.fbLogin = null;
        target.optInBtn = null;
        target.rejectionBanner = null;
        target.email = null;
        target.dob = null;

        // Detaching the listeners stops the views from keeping the activity reachable through
        // them.
        view7f0a0121.setOnClickListener(null);
        view7f0a0121 = null;
        view7f0a0096.setOnClickListener(null);
        view7f0a0096 = null;
    }
}

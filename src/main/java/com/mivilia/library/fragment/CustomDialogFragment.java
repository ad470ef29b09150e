/*
 * Dialog fragment that shows a "loading" progress dialog; both dismiss methods do nothing while no
 * FragmentManager holds the fragment.
 */
package com.mivilia.library.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 加载进度对话框
 */
public class CustomDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("加载中...");
        // Taps outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Dismissing one that is not showing does nothing. */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) super.dismiss();
    }

    /**
     * Same guard as dismiss, for the variant that tolerates an already saved state.
     */
    @Override
    public void dismissAllowingStateLoss() {
        if (getFragmentManager() != null) super.dismissAllowingStateLoss();
    }
}

/*
 * Answers at once when every permission is already held. Otherwise it adds a PermissionFragment
 * synchronously and asks through it, so the answer arrives in that fragment's
 * onRequestPermissionsResult. The fragment holds the listener, reports granted or denied, clears
 * the listener and removes itself. A copy the system recreates has no listener and removes itself
 * in onCreate.
 */
package com.branolio.login.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to a listener, so the calling screen
 * needs no onRequestPermissionsResult of its own: the request goes through a view-less
 * fragment added for the time of the request.
 */
public class RequestPermissionUtil {
    private static final String FRAGMENT_TAG = "RequestPermissionUtil";

    public interface OnHzhPermissionListener {
        void onHzhPermissionGrantedListener(int requestCode, String[] perms);

        void onHzhPermissionDeniedListener(int requestCode, String[] perms);
    }

    /**
     * The listener must be non-null, since every path calls it, either here at once or later from
     * the fragment after the user answers the dialog.
     */
    public void requestPermissions(Activity activity, String[] perms, int requestCode, OnHzhPermissionListener listener) {
        if (hasPermissions(activity, perms)) {
            listener.onHzhPermissionGrantedListener(requestCode, perms);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            // no fragment host to receive the answer: report what is granted now
            listener.onHzhPermissionDeniedListener(requestCode, perms);
            return;
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        fragment.setRequest(perms, requestCode, listener);
        // commitNow attaches the fragment before the next line, and requestPermissions needs an
        // attached fragment. The state-loss variant lets this run even after the activity has
        // saved its state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(perms, requestCode);
    }

    /**
     * An empty array counts as all granted, so the listener gets a granted answer without any
     * dialog.
     */
    private static boolean hasPermissions(Activity activity, String[] perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static class PermissionFragment extends Fragment {
        private String[] perms;
        private int requestCode;
        private OnHzhPermissionListener listener;

        /**
         * Must run before the fragment is added, because onCreate treats a missing listener as a
         * recreated fragment.
         */
        void setRequest(String[] perms, int requestCode, OnHzhPermissionListener listener) {
            this.perms = perms;
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (listener == null) {
                // recreated by the system without its request: nothing to answer
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(code, permissions, grantResults);
            // Ignores results for other request codes and any result arriving after the listener
            // has been cleared.
            if (code != requestCode || listener == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // Collects each permission not granted: a request for CAMERA and RECORD_AUDIO answered
            // [granted, denied] leaves only RECORD_AUDIO in denied.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // an empty answer means the request was interrupted
            if (grantResults.length > 0 && denied.isEmpty()) {
                listener.onHzhPermissionGrantedListener(code, perms);
            } else {
                // When nothing was refused (the interrupted case), the whole requested set is
                // reported as denied; otherwise only the refused permissions are reported.
                listener.onHzhPermissionDeniedListener(code, denied.isEmpty() ? perms : denied.toArray(new String[0]));
            }
            // Cleared before removal so a second result for this fragment reaches no listener.
            listener = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

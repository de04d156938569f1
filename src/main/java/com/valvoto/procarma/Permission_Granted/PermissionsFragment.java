/*
 * isPermissionGranted checks camera, audio recording and external storage writing. When all three
 * are held it calls the listener at once; otherwise it asks only for the missing ones.
 * onRequestPermissionsResult calls the listener when every permission asked for comes back
 * granted. setPermissionListner must be called before isPermissionGranted, and the fragment must
 * be attached, because both getActivity and requestPermissions need a host.
 */
package com.valvoto.procarma.Permission_Granted;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Headless fragment that asks for camera, microphone and storage and tells the listener once all
 * three are granted.
 */
public class PermissionsFragment extends Fragment {

    /**
     * Matched in onRequestPermissionsResult so that answers to other requests are ignored.
     */
    public static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 101;
    private PermissionListner permissionListner;

    public interface PermissionListner {
        void permissionListnerGranted();
    }

    public void setPermissionListner(PermissionListner permissionListner) {
        this.permissionListner = permissionListner;
    }

    public void isPermissionGranted() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // For example, with the camera already granted, only RECORD_AUDIO and
        // WRITE_EXTERNAL_STORAGE are requested.
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getActivity(), permission) != PackageManager.PERMISSION_GRANTED)
                listPermissionsNeeded.add(permission);
        }
        if (listPermissionsNeeded.isEmpty())
            permissionListner.permissionListnerGranted();
        else
            requestPermissions(listPermissionsNeeded.toArray(new String[0]), REQUEST_ID_MULTIPLE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An interrupted request comes back with an empty result array and stops here without
        // calling the listener.
        if (requestCode != REQUEST_ID_MULTIPLE_PERMISSIONS || grantResults.length == 0)
            return;
        // A single denial returns silently, and the listener is never told of a refusal.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED)
                return;
        }
        permissionListner.permissionListnerGranted();
    }
}

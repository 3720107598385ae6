/*
 * Shows an exit screen with a native ad and two buttons, all reached through the shared view
 * binding. Yes removes the app's picture folder recursively, under Pictures below Android Q and
 * under DCIM from Q on, then ends the process. No clears the ad views and pops the back stack to
 * return to the previous screen.
 */
package com.draviza.fragments;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.draviza.imagestitchingapp.databinding.CustomExitDialogBinding;
import com.draviza.utils.ScreenIDs;
import com.draviza.utils.Utils;
import com.dorberia.pentabitessentials.ads_manager.AdsManager;

import java.io.File;


public class CustomExitDialog extends Fragment {
    CustomExitDialogBinding binding;
    /**
     * Name of the folder removed on exit, looked up under Pictures or DCIM depending on the
     * Android version.
     */
    final static String APP_DIRECTORY_NAME = "Template_LongScreenShot";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CustomExitDialogBinding.inflate(inflater, container, false);

        // The ad is placed into the bannerAd container, keyed by the exit dialog's screen id.
        AdsManager.getInstance().showExitNative(requireActivity(),
                null,
                false,
                binding.bannerAd,
                Utils.createAdKeyFromScreenId(ScreenIDs.ExitDialog));

        binding.yes.setOnClickListener(view -> {
            // getActivity is null once the fragment is detached, and requireActivity would then
            // throw, so the work runs only while attached.
            if (getActivity() != null) {
                File deleteDir = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    deleteDir = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), APP_DIRECTORY_NAME);

                } else {
                    deleteDir = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), APP_DIRECTORY_NAME);

                }
                deleteDirectory(deleteDir);
                // The ad views are cleared first, as on the No path, because the process is ended
                // right after.
                binding.bannerAd.removeAllViews();
                android.os.Process.killProcess(android.os.Process.myPid());

                requireActivity().finishAffinity();
            }


        });
        binding.no.setOnClickListener(view -> {
            binding.bannerAd.removeAllViews();
            if (getActivity() != null)
                requireActivity().getSupportFragmentManager().popBackStack();
        });

        return binding.getRoot();

    }

    /**
     * Deletes depth first, so each directory is already emptied when its own delete runs. A plain
     * file skips the listing and is deleted directly, and every delete result is ignored, so a
     * missing path just does nothing.
     */
    void deleteDirectory(File deleteDir) {


        if (deleteDir.isDirectory()) {
            // Listed once, as each delete below changes what a new listing would hold.
            File[] children = deleteDir.listFiles();
            // listFiles gives null on an I/O error, and then no children are removed before the
            // directory delete is tried.
            if (children != null) {
                for (int b = 0; b < children.length; b++) {
                    deleteDirectory(children[b]);
                }
                Log.e("Toast", "del");
            }

        }
        deleteDir.delete();

    }


}

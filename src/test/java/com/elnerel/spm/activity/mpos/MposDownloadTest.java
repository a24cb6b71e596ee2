package com.elnerel.spm.activity.mpos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.elnerel.spm.MyApplication;
import com.elnerel.spm.ServerTestCase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The MPOS partner app: nothing in the program opens its screen, so the host (here the test) starts it. */
public class MposDownloadTest extends ServerTestCase {

    /** Without the app its package is downloaded from the settings' address, then the install prompt shows. */
    private static ThirdApkMPosDownload downloaded() throws InterruptedException {
        ThirdApkMPosDownload download = Robolectric.buildActivity(ThirdApkMPosDownload.class).setup().get();
        waitFor(() -> dialogText().startsWith("为使用MPOS服务"));
        return download;
    }

    @Test
    public void theInstalledAppIsLaunched() {
        PackageInfo mpos = new PackageInfo();
        mpos.packageName = "com.zaltedex.mpos";
        shadowOf(MyApplication.getInstance().getPackageManager()).installPackage(mpos);
        ThirdApkMPosDownload download = Robolectric.buildActivity(ThirdApkMPosDownload.class).setup().get();
        Intent launch = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals("com.zaltedex.mpos.MainActivity", launch.getComponent().getClassName());
        assertTrue(download.isFinishing());
    }

    @Test
    public void withoutTheAppItIsDownloadedAndOfferedForInstall() throws Exception {
        ThirdApkMPosDownload download = downloaded();
        assertTrue(new File(download.getCacheDir(), "mpostempapk.apk").length() > 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(MyApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(new File(download.getCacheDir(), "mpostempapk.apk").getPath(), install.getData().getPath());
        assertTrue(download.isFinishing());
    }

    @Test
    public void cancellingTheInstallCloses() throws Exception {
        ThirdApkMPosDownload download = downloaded();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(MyApplication.getInstance()).getNextStartedActivity());
        assertTrue(download.isFinishing());
    }
}

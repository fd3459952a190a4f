package com.veldatia.gold.client.tinker;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.veldatia.gold.AppFlow;
import com.veldatia.gold.client.util.AppUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * With a hot patch offered by the server, the app's start asks for it, downloads it and hands the
 * file, named for this build, to the patch installer; a patch file altered in storage is
 * downloaded again before it is handed on.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchTest {

    private static final byte[] PATCH = "patch 1.2 for gold".getBytes(StandardCharsets.UTF_8);

    /** Runs before the app of the test starts. */
    @BeforeClass
    public static void offerPatch() {
        AppFlow.server().setPatch("1.2", PATCH);
    }

    @AfterClass
    public static void takeOfferBack() {
        AppFlow.server().setPatch(null, null);
    }

    /** The app of each test starts before its test runs; what it hands on is counted from here. */
    @Before
    public void forgetEarlierApps() {
        TinkerInstaller.RECEIVED.clear();
    }

    @Test
    public void offeredPatchIsDownloadedAndHandedToTheInstaller() throws Exception {
        File patch = received();
        assertEquals(AppUtils.getVersionName() + "_1.2.patch", patch.getName());
        assertEquals("tinkerPatch", patch.getParentFile().getName());
        assertArrayEquals(PATCH, Files.readAllBytes(patch.toPath()));
    }

    @Test
    public void patchFileAlteredInStorageIsDownloadedAgainAtTheNextStart() throws Exception {
        File patch = received();
        Files.write(patch.toPath(), "altered patch".getBytes(StandardCharsets.UTF_8));
        TinkerInstaller.RECEIVED.clear();

        PatchHelper.getInstance().init(RuntimeEnvironment.getApplication());
        assertArrayEquals(PATCH, Files.readAllBytes(received().toPath()));
    }

    /** Waits until the installer got a patch file; returns the last one. */
    private static File received() {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TinkerInstaller.RECEIVED.isEmpty();
            }
        });
        return new File(TinkerInstaller.RECEIVED.get(TinkerInstaller.RECEIVED.size() - 1));
    }
}

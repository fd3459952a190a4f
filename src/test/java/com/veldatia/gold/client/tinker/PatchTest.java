package com.veldatia.gold.client.tinker;

import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.veldatia.gold.AppFlow;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * With a hot patch offered by the server, the app's start asks for it, downloads it and hands the
 * file to the patch installer.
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

    @Test
    public void offeredPatchIsDownloadedAndHandedToTheInstaller() throws Exception {
        AppFlow.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !TinkerInstaller.RECEIVED.isEmpty();
            }
        });
        File patch = new File(TinkerInstaller.RECEIVED.get(TinkerInstaller.RECEIVED.size() - 1));
        assertEquals("1.1.6_1.2.patch", patch.getName());
        assertEquals("tinkerPatch", patch.getParentFile().getName());
        assertArrayEquals(PATCH, Files.readAllBytes(patch.toPath()));
    }
}

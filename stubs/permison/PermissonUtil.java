// Stand-in for the "permison" runtime permission helper (not served): checks the permissions with
// ContextCompat.checkSelfPermission and asks for the missing ones through the activity's
// ActivityResultRegistry (which hands them on to ActivityCompat.requestPermissions), then calls
// havePermission() or requestPermissionFail() on the main thread.
package permison;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import permison.listener.PermissionListener;

public final class PermissonUtil {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissonUtil() {
    }

    public static void checkPermission(Activity activity, PermissionListener listener, String... permissions) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.havePermission();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            // no registry to deliver the answer to
            listener.requestPermissionFail();
            return;
        }
        @SuppressWarnings("unchecked")
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permison#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                result -> {
                    launcher[0].unregister();
                    for (String permission : missing) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            listener.requestPermissionFail();
                            return;
                        }
                    }
                    listener.havePermission();
                });
        launcher[0].launch(missing.toArray(new String[0]));
    }
}

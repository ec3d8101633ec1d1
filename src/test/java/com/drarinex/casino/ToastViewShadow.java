package com.drarinex.casino;

import android.compat.Compatibility;
import android.os.Build;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCompatibility;

/**
 * The host's toasts for the app's target SDK. Robolectric's own Toast shadow leaves a text toast without
 * its view; this one lets the framework's Toast run whole. Apply it with {@link TextToastsByTargetSdk}.
 */
@Implements(Toast.class)
public class ToastViewShadow {

    /** As the platform decides for an app: text toasts are drawn by the system only from target SDK 30 on. */
    @Implements(value = Compatibility.class, isInAndroidSdk = false)
    public static class TextToastsByTargetSdk extends ShadowCompatibility {
        private static final long CHANGE_TEXT_TOASTS_IN_THE_SYSTEM = 147798919L;

        @Implementation
        protected static boolean isChangeEnabled(long changeId) {
            if (changeId == CHANGE_TEXT_TOASTS_IN_THE_SYSTEM) {
                return RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion
                        >= Build.VERSION_CODES.R;
            }
            return ShadowCompatibility.isChangeEnabled(changeId);
        }
    }
}

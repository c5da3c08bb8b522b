/*
 * Robolectric shadow whose isSdkSandboxActivityIntent returns a constant false, so the real check
 * never runs. isInAndroidSdk = false lets it shadow a class that is not part of the public SDK.
 */
package com.lin.shadow;

import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.*;

import org.robolectric.annotation.*;

/** Its system context is null under Robolectric: no intent is a sandbox one. */
@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
	@Implementation
	protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
		return false;
	}
}

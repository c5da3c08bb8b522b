/*
 * Robolectric shadow for ActivityGroup that adds nothing to ShadowActivity, so ActivityGroup and
 * its subclasses get the ordinary activity shadow.
 */
package com.lin.shadow;
import android.app.ActivityGroup;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
@Implements(ActivityGroup.class)
public class ShadowActivityGroup extends ShadowActivity {}

package com.lin.shadow;
import android.app.TabActivity;
import org.robolectric.annotation.Implements;
/** Empty: Android's own TabActivity runs instead of Robolectric's fake. */
@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivityGroup {}

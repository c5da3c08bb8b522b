/*
 * Shadow for TabHost with no methods of its own, so TabHost's real code runs on top of
 * ShadowViewGroup.
 */
package com.lin.shadow;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {}

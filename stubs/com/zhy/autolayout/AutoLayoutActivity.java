/*
 * Stand-in for AutoLayout 1.4.5 (com.zhy.autolayout.AutoLayoutActivity), which no registry serves.
 * The real class extends AppCompatActivity and scales layouts to the design size; here the
 * layouts are used as written, so it is a plain FragmentActivity.
 */
package com.zhy.autolayout;

import android.support.v4.app.FragmentActivity;

public class AutoLayoutActivity extends FragmentActivity {
}

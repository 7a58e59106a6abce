package compat;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for AndroidX core's ContextCompat under an invented name: its members are
 * ContextCompat's (startActivity, getColor, getColorStateList, checkSelfPermission ...).
 */
public class ActivityStarter extends ContextCompat {
}

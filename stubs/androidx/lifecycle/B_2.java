package androidx.lifecycle;

/**
 * Stand-in for AndroidX Lifecycle's MutableLiveData under an invented name: an {@link A_2} that
 * its owner fills.
 */
public class B_2 extends A_2 {
}

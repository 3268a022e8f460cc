// Replacement for the fragment back-press helper's interceptor interface (not served): a fragment
// that may take the activity's back press; onBackPressed returns true when it consumed it.
package com.github.backpress.helper;

public interface BackInterceptor {

    boolean onBackPressed();
}

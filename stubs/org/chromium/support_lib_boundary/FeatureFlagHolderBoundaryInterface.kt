// Stand-in for the WebView support library's boundary interface (org.chromium.support_lib_boundary,
// shipped inside androidx.webkit, which no registry here serves); the project's code only holds a
// delegate of this type and calls it by reflection.
package org.chromium.support_lib_boundary

interface FeatureFlagHolderBoundaryInterface

/*
 * Declares a deprecated abstract class whose only member is the empty nested DeprecatedMarker
 * class.
 */
package com.brinetia.hex

@Deprecated("Migrate UI to Compose")
abstract class LegacyViewBase {
    class DeprecatedMarker
}

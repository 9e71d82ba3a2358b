/*
 * Declares a deprecated abstract class that has no members of its own.
 */
package com.brinetia.hex

@Deprecated("Now we can use the MixlistRepository. This still exists for Ecoplay.")
abstract class LegacyRepository

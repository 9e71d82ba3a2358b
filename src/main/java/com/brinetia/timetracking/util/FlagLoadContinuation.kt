package com.brinetia.timetracking.util

import com.brinetia.hex.FlagCache

// Returns the cached flag for the key, loading and caching it when it is missing.
suspend fun FlagCache.loadFlag(cacheKey: String, fetchFlag: suspend (String) -> Boolean): Boolean {
    // Only a missing key triggers fetchFlag; a stored false is not null, so it is reused rather
    // than fetched again.
    if (FlagCache.cachedFlags[cacheKey] == null) {
        val flag = fetchFlag(cacheKey)
        FlagCache.cachedFlags[cacheKey] = flag
        return flag
    }
    return FlagCache.cachedFlags[cacheKey] ?: false
}

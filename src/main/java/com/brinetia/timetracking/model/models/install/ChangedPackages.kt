package com.brinetia.timetracking.model.models.install

/**
 * Collection of package changes
 * @param revision the changed revision
 * @param changedPackages list of changed packages
 * @param timestamp the timestamp this packages change took place
 */
class ChangedPackages(
        val revision: Int,
        val changedPackages: List<String> = emptyList(),
        val timestamp: Long = System.currentTimeMillis()
)

/*
 * Abstract generic class whose type parameter must be a RoomDatabase subtype.
 */
package com.brinetia.hex

import androidx.room.RoomDatabase

abstract class TypedDatabaseHolder<T : RoomDatabase>

package com.brinetia.hex.view.activity

import androidx.lifecycle.Observer
import com.brinetia.hex.model.models.User

/**
 * Observer of the play session's user: hands each changed user to [onUserChanged].
 */
internal class UserObserver(private val onUserChanged: (User) -> Unit) : Observer<User> {
	/**
	 * LiveData delivers each new value on the main thread.
	 */
	override fun onChanged(value: User) = onUserChanged(value)
}

/**
 * Redraws the Hex of [activity] for a changed user.
 */
internal class UserChangeHandler(private val activity: HexActivity) : (User) -> Unit {
	/**
	 * Holds the activity strongly, so it must not outlive the activity.
	 */
	override fun invoke(user: User) = activity.showHex(user)
}

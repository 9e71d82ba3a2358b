/*
 * Private composable that passes the user to MilestoneBottomSheetLayout and uses onClick as its
 * onDismiss callback.
 */
package com.brinetia.hex.view.compose.milestone

import androidx.compose.runtime.Composable
import com.brinetia.hex.model.models.User

@Composable
private fun UserMilestoneContent(user: User, onClick: () -> Unit) {
    MilestoneBottomSheetLayout(user = user, onDismiss = onClick)
}

package com.brinetia.timetracking.model.singleton.install

import android.content.Context
import com.brinetia.common.model.models.game.Game

/**
 * Delegates to [InstalledAppManager.isGameInstalled].
 *
 * @param context: Context of the execution
 * @param game: Targeted game
 * */
internal suspend fun isGameInstalled(context: Context, game: Game, force: Boolean) =
    InstalledAppManager.isGameInstalled(context, game, force)

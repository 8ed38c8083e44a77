package com.renlenex.coroutine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/** Starts [block] in the background, in this view model's scope. */
fun ViewModel.launchJob(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch(Dispatchers.IO, block = block)

/** Starts [block] in the background, in this view model's scope. */
fun ViewModel.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchJob(block)

/** Starts [block] in the background, in this view model's scope, for its result. */
fun <T> ViewModel.asyncTask(block: suspend CoroutineScope.() -> T): Deferred<T> =
    viewModelScope.async(Dispatchers.IO, block = block)

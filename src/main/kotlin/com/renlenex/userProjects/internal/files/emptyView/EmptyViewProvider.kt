package com.renlenex.userProjects.internal.files.emptyView

/** The files screens' empty views come from the empty-view controller. */
typealias EmptyViewProvider = EmptyViewController

package com.renlenex.studio.dropbox

import android.app.Activity

/** The Dropbox import screen: it closes with RESULT_OK once its import is done. */
class DropboxActivity : Activity()

package garteto.gifshare;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.renlenex.studio.editor.tool.gif.GifGenerator;

import garteto.progress.ProgressDialogFragment;
import garteto.runnables.IndexedRunnable;

/** A GIF made from the share screen's editor history: where it goes, its progress dialog and its generator. */
public class GifShareController {
    public FragmentActivity activity;
    public Fragment fragment;
    public String outputPath;
    public String historyPath;
    public IndexedRunnable generationRunner;
    /**
     * Set back to null by GifDismissListener when the dialog closes.
     */
    public ProgressDialogFragment progressDialog;
    /**
     * Cancelled through GifCancelListener; may be null.
     */
    public GifGenerator gifGenerator;
}

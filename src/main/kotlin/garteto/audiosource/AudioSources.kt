package garteto.audiosource

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renlenex.studio.R
import com.renlenex.videomusic.MusicItem
import garteto.timeline.AudioLayerInfo
import java.io.File

/** The sounds of a video project: its music and the sound of each of its clips. */
data class AudioSourceState(val music: MusicItem?, val clips: List<AudioLayerInfo?>)

/** The rows of the audio-source list that [state] gives: the music first, then the clips; each row's length once known. */
class AudioSourceAdapterData(state: AudioSourceState) {
    class Row(val title: String, val path: String?) {
        /**
         * Null until the length is known; the row then shows no duration.
         */
        var durationMs: Long? = null
    }

    /**
     * The music row comes first when there is music, titled by its title, else by its file name;
     * null clips are skipped.
     */
    val rows: List<Row> = listOfNotNull(state.music?.let { Row(it.title ?: File(it.audioUrl.orEmpty()).name, it.audioUrl) }) +
        state.clips.filterNotNull().map { Row(File(it.path).name, it.path) }
}

class AudioSourceAdapter(val data: AudioSourceAdapterData) : RecyclerView.Adapter<AudioSourceAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.audio_source_title)
        val duration: TextView = view.findViewById(R.id.audio_source_duration)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.audio_source_item, parent, false))

    override fun getItemCount() = data.rows.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = data.rows[position]
        holder.title.text = row.title
        // Minutes and seconds: 125000 ms gives 2:05; minutes are not capped at 59.
        holder.duration.text = row.durationMs?.let { "%d:%02d".format(it / 60000, it / 1000 % 60) }.orEmpty()
    }
}

/** Space between the rows of the audio-source list. */
class AudioSourceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 8dp below each row, in pixels: at a density of 3.0 this gives 24.
        outRect.bottom = (8 * view.resources.displayMetrics.density).toInt()
    }
}

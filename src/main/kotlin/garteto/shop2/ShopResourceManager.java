package garteto.shop2;

import android.content.Context;
import com.google.android.gms.tasks.Tasks;
import com.renlenex.shopNew.lib_shop.utils.ShopDatabase;
import com.renlenex.shopNew.lib_shop.utils.ShopPackageQuery;
import garteto.executors.TaskExecutors;
import garteto.state.StateListener;

/**
 * The shop's owned resources: read from the shop's store and handed on. Java, as its one instance is read before it
 * is known to be made (a platform type serves ShopManager's check and use).
 */
public class ShopResourceManager {
    public static ShopResourceManager instance;

    public Context context;
    private final ShopDatabase database;

    public ShopResourceManager(Context context, ShopDatabase database) {
        // The application context is kept, so that no activity is held here.
        this.context = context.getApplicationContext();
        this.database = database;
    }

    /** Reads the owned items (all of them again when [isReset]) and hands them to [callback] on the main thread, then [onFinished]. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(boolean isReset, StateListener callback, Runnable onFinished) {
        // The read runs on a named background executor; the result and the finish go to the main
        // thread.
        Tasks.call(TaskExecutors.named(ShopResourceManager.class.getSimpleName()),
                () -> database.readItems(new ShopPackageQuery(), true))
            .addOnCompleteListener(TaskExecutors.MAIN, task -> {
                // A failed read hands on null, not an empty list, so the callback must take null.
                callback.onResult(task.isSuccessful() ? task.getResult() : null);
                // This runs after the callback whether the read worked or not.
                onFinished.run();
            });
    }
}

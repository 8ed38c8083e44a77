package garteto.shopcallbacks;

import com.renlenex.shopNew.lib_shop.domain.ShopItem;
import java.util.List;

/** Shop packages found (locally or on the server), or not. */
public interface ItemsCallback {
    void onItemsLoaded(List<ShopItem> shopItems);

    /**
     * Called instead of onItemsLoaded when the packages can't be had.
     */
    void onFailure();
}

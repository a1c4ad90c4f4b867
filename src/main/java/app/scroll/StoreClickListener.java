/*
 * Click listener that stores a tag, its position, title and index when it is created, and passes
 * them with the clicked view to StoreAdapterExtension.onTagClick, so each bound view reports its
 * own values.
 */
package app.scroll;

import android.view.View;

import com.torbedor.read.kt.adapter.StoreAdapterExtension;
import com.torbedor.read.kt.model.TagsBean;

public final class StoreClickListener implements View.OnClickListener {
   public final StoreAdapterExtension adapter;
   public final TagsBean tag;
   public final int position;
   public final String title;
   public final int index;

   public StoreClickListener(StoreAdapterExtension adapter, TagsBean tag, int position, String title, int index) {
      this.adapter = adapter;
      this.tag = tag;
      this.position = position;
      this.title = title;
      this.index = index;
   }

   @Override
   public final void onClick(View it) {
      StoreAdapterExtension.onTagClick(adapter, tag, position, title, index, it);
   }
}

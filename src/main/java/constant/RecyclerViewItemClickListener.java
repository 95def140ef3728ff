/*
 * Reports a list item click with its position, type and view.
 */
package constant;

import android.view.View;

public interface RecyclerViewItemClickListener {

    void onItemClick(int adapterPosition, int type, View v);

}

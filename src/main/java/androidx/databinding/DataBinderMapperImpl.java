package androidx.databinding;

import android.view.View;

import com.lanlalin.game.R;
import com.lanlalin.game.databinding.WebVideoBinding;

/**
 * Makes the binding of each data-bound layout, as the data-binding compiler would generate it.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.activity_web_video) {
            return new WebVideoBinding(view);
        }
        throw new IllegalArgumentException("no binding for layout " + view.getResources().getResourceName(layoutId));
    }
}

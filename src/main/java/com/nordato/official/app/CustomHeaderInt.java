package com.nordato.official.app;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nordato.official.R;

/**
 * Fills the screen's header (layout header): its title, and a back control that finishes the screen.
 */
public class CustomHeaderInt {

    public CustomHeaderInt(final Activity activity, String title) {
        TextView tvHeaderTitle = activity.findViewById(R.id.tvHeaderTitle);
        tvHeaderTitle.setText(title);
        activity.findViewById(R.id.btnHeaderBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}

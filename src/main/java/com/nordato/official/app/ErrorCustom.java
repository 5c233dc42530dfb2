/*
 * Shows a custom error dialog built from lyt_custom_error the moment it is constructed. Although
 * the class extends AlertDialog, the constructor builds and shows a separate dialog from a
 * Builder, and the instance itself is never shown. cancelable decides whether Back or an outside
 * touch can close it. finish decides whether the exit button finishes the host Activity or only
 * dismisses the dialog.
 */
package com.nordato.official.app;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nordato.official.R;

public class ErrorCustom extends AlertDialog{


    public ErrorCustom(final Context context, boolean cancelable, final boolean finish, String message) {
        super(context);
        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setCancelable(cancelable);
        final AlertDialog alertDialog;
        // Uses the layout inflater inherited from this dialog instance, which super(context) set
        // up.
        View view = getLayoutInflater().inflate(R.layout.lyt_custom_error,null);
        alertBuilder.setView(view);
        alertDialog = alertBuilder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        TextView txt_error =view.findViewById(R.id.tvErrorText);
        txt_error.setText(message);

        // Either close the hosting activity or just the dialog
        Button btnexit = view.findViewById(R.id.error_exit);
        btnexit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finish) {
                    ((Activity) context).finish();
                } else {
                    alertDialog.dismiss();
                }
            }
        });
        // Logs the context and the message at debug level whenever a dialog is created.
        Log.d("ErrorAndroidMan", "Context"+context+":::Msg"+message);
    }
}

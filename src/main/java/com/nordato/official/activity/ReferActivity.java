package com.nordato.official.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nordato.official.R;
import com.nordato.official.app.CustomHeaderInt;

public class ReferActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer);

        final int referCode = getIntent().getIntExtra("REFER", 0);

        new CustomHeaderInt(this, "Invite and Earn");

        TextView tvReferCode = findViewById(R.id.tvReferCode);
        tvReferCode.setText(String.valueOf(referCode));

        tvReferCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("linker_link", String.valueOf(referCode));
                clipboard.setPrimaryClip(clip);
                Toast.makeText(ReferActivity.this, "Code Copied "+referCode, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

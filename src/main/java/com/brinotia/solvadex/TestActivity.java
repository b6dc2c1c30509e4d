package com.brinotia.solvadex;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity {
    public int angle = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);

        final ImageView image = findViewById(R.id.pip_2);
        findViewById(R.id.persp_right_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                angle += 10;
                image.setRotation(angle);
            }
        });
    }
}

package com.priteren.christmasfree.interactive.watchface.weather;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.priteren.christmasfree.interactive.watchface.R;

/**
 * The user types a city; it is saved as "location" in the settings, and the face fetches its
 * weather every 30 minutes. The face closes this screen once that weather arrives.
 */
public class ManualLocation extends Activity {
    /**
     * Static so the face can close this screen once weather for the typed city arrives.
     */
    public static Activity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.manual_location_activity);
        final EditText city = (EditText) findViewById(R.id.city);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first. A blank entry saves nothing and keeps the screen open.
                String name = city.getText().toString().trim();
                if (!name.isEmpty()) {
                    SharedPreferences.Editor editor = getSharedPreferences("settings", MODE_PRIVATE).edit();
                    // Replaces "Automatic" or any earlier city.
                    editor.putString("location", name);
                    editor.apply();
                    finish();
                }
            }
        });
    }
}

/*
 * Shows, one text row each, the notices passed in the launching Intent's "list" extra;
 * NavigationTest reaches it through the bell on the main screen.
 */
package com.zenvetec.rani777;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.rani777.model.DashboardResponse;

import java.util.ArrayList;
import java.util.List;

/** The notifications that the dashboard hands on as "list", a row each. */
public class MainActivityZENVETECTransferPoint extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // The extra is read back as a serialized list, which is why Notice implements
        // Serializable; a missing extra gives null, and the screen then shows an empty list rather
        // than failing.
        List<DashboardResponse.Notice> notices = (List<DashboardResponse.Notice>) getIntent().getSerializableExtra("list");
        List<String> texts = new ArrayList<>();
        if (notices != null) {
            for (DashboardResponse.Notice notice : notices) {
                texts.add(notice.getText());
            }
        }
        ListView list = findViewById(R.id.list);
        // simple_list_item_1 is a single TextView, so each row the adapter returns is that
        // TextView, which is what bellListsTheNotifications reads.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
    }
}

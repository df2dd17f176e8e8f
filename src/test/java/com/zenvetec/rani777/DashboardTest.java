package com.zenvetec.rani777;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.rani777.storage.ShareprefManager;

import org.junit.Test;

public class DashboardTest extends BackendTest {
    @Test
    public void showsTheDashboardOfTheSignedInUser() throws Exception {
        signIn(NUMBER, PASSWORD);
        ZENVETECMain_Screen screen = openDashboard();
        assertEquals("1500", ((TextView) screen.findViewById(R.id.points)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) screen.findViewById(R.id.names)).getText().toString());
        assertEquals(NUMBER, ((TextView) screen.findViewById(R.id.numbers)).getText().toString());
        RecyclerView games = screen.findViewById(R.id.recycler_view);
        assertEquals(2, games.getAdapter().getItemCount());
        assertEquals("10:00 AM", ShareprefManager.getExamData("WOPEN", app));
    }
}

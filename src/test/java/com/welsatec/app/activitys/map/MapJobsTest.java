package com.welsatec.app.activitys.map;

import android.view.View;

import com.welsatec.app.R;
import com.welsatec.app.activitys.events.EventActivity;
import com.welsatec.app.activitys.events.EventsTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MapJobsTest extends EventsTestBase {

    @Test
    public void nearbyEventShowsAsMarkerThatOpensItsCard() throws Exception {
        fixAt(30.1, 110.1);
        String[] owner = user("18708080001");
        String releaseId = publish(owner[0], 0, "被困电梯", 30.101, 110.101);
        loginAs("18708080002", "pw");
        QianyingMapActivity map = openMap(releaseId);
        assertEquals(View.VISIBLE, map.findViewById(R.id.map_view).getVisibility());
        map(map).clickMarker(marker(map, releaseId));
        assertEquals(releaseId, shadowOf(map).getNextStartedActivity().getStringExtra("releaseId"));
    }
}

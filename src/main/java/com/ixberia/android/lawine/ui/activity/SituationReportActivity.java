/*
 * Shows a single situation report on its own screen: the report id travels as a long intent extra
 * and is passed to a SituationReportFragment placed in the fragment container.
 */
package com.ixberia.android.lawine.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixberia.android.lawine.R;
import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.android.lawine.ui.fragment.SituationReportFragment;
import com.ixberia.navigation_bottom.activity.TrackerActivity;

public class SituationReportActivity extends TrackerActivity {

    private static final String SCREEN_ID = "SCREEN_ID";

    public static void startActivity(Activity activity, SituationReport screen) {
        Intent startintent = new Intent(activity, SituationReportActivity.class);
        startintent.putExtra(SCREEN_ID, screen.getId());
        activity.startActivity(startintent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_situation_report);

        // The layout is set before super.onCreate, so the fragment container exists before the
        // transaction below runs.
        super.onCreate(savedInstanceState);

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores it, and replacing it again would rebuild it for nothing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, SituationReportFragment.newInstance(getIntent().getExtras().getLong (SCREEN_ID))).commit();
        }

    }

    @Override
    public String getScreenTitle() {
        return null;
    }
}

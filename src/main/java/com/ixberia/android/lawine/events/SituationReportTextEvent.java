/*
 * Event wrapping one SituationReport, fixed at construction and read through a getter; the
 * constructor stores the argument without checks, including null.
 */
package com.ixberia.android.lawine.events;

import com.ixberia.android.lawine.persistence.model.SituationReport;
import com.ixberia.parser.android.helper.ActionInterface;

public class SituationReportTextEvent implements ActionInterface.Event {

    private final SituationReport situationReport;

    public SituationReportTextEvent(SituationReport situationReport) {
        this.situationReport = situationReport;
    }

    public SituationReport getSituationReport() {
        return situationReport;
    }
}

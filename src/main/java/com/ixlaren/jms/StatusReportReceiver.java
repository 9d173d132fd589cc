/*
 * Receiver that turns JSON messages from this login's sms.report queue into StatusReportModel
 * objects and offers them to Global.rptQueue.
 */
package com.ixlaren.jms;

import com.ixlaren.model.StatusReportModel;
import com.ixlaren.util.Global;

public class StatusReportReceiver extends Receiver<StatusReportModel> {
	public static final String QUEUE = "sms.report";

	public StatusReportReceiver() {
		super(QUEUE, StatusReportModel.class, Global.rptQueue);
	}
}

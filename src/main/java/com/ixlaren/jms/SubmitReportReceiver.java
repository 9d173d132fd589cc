/*
 * Receiver that turns JSON messages from this login's sms.submit queue into SubmitReportModel
 * objects and offers them to Global.subQuene.
 */
package com.ixlaren.jms;

import com.ixlaren.model.SubmitReportModel;
import com.ixlaren.util.Global;

public class SubmitReportReceiver extends Receiver<SubmitReportModel> {
	public static final String QUEUE = "sms.submit";

	public SubmitReportReceiver() {
		super(QUEUE, SubmitReportModel.class, Global.subQuene);
	}
}

/*
 * Receiver that turns JSON messages from this login's sms.mo queue into MoModel objects and offers
 * them to Global.moQueue.
 */
package com.ixlaren.jms;

import com.ixlaren.model.MoModel;
import com.ixlaren.util.Global;

public class MoReceiver extends Receiver<MoModel> {
	public static final String QUEUE = "sms.mo";

	public MoReceiver() {
		super(QUEUE, MoModel.class, Global.moQueue);
	}
}

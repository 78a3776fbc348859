/*
 * Timer task that sends message 10000 to the register activity's handler on every tick, which
 * drives the resend countdown.
 */
package com.pelvivik.app.activity;

import java.util.TimerTask;

class RegisterCountdownTask extends TimerTask {

	final RegisterHandler handler;

	RegisterCountdownTask(RegisterHandler registerHandler) {

		this.handler = registerHandler;
	}

	@Override
	public void run() {

		handler.activity.handler.sendEmptyMessage(10000);
	}

}

// Stand-in for the Mob SMS SDK's cn.smssdk.EventHandler (results of SMSSDK calls).
package cn.smssdk;

public class EventHandler {
	/** event 2 = code sent, 3 = code verified; result -1 = done, else 0 with a Throwable as data */
	public void afterEvent(int event, int result, Object data) {
	}
}

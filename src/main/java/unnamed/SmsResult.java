/*
 * Each callback logs an SMS send result and asks the MenuScreen to show the menu id chosen for
 * success or failure.
 */
package unnamed;

public class SmsResult {
    private int okId;
    private int failId;
    private MenuScreen callback;

    public SmsResult(MenuScreen callback, int okId, int failId) {
        this.callback = callback;
        this.okId = okId;
        this.failId = failId;
    }

    public void onSent() {
        Log.showInfo("smsSent");
        callback.showMenu(okId);
    }

    public void onFailed() {
        Log.showError("smsFailed");
        callback.showMenu(failId);
    }
}

// Stand-in for Answers' purchase event (not served here).
package com.crashlytics.android.answers;

public class PurchaseEvent extends AnswersEvent<PurchaseEvent> {
    public PurchaseEvent() {
        super("Purchase");
    }

    public PurchaseEvent putSuccess(boolean success) {
        return put("success", success);
    }
}

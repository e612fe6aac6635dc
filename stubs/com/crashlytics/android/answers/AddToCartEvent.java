// Stand-in for Answers' add-to-cart event (not served here).
package com.crashlytics.android.answers;

public class AddToCartEvent extends AnswersEvent<AddToCartEvent> {
    public AddToCartEvent() {
        super("AddToCart");
    }
}

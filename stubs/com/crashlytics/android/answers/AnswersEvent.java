// Stand-in for an Answers event (not served here): a name and its attributes, the item ones shared
// by the cart and purchase events.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent<T extends AnswersEvent<T>> {
    private final String name;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    AnswersEvent(String name) {
        this.name = name;
    }

    @SuppressWarnings("unchecked")
    T put(String key, Object value) {
        attributes.put(key, value);
        return (T) this;
    }

    public T putItemName(String itemName) {
        return put("itemName", itemName);
    }

    public T putItemId(String itemId) {
        return put("itemId", itemId);
    }

    @Override
    public String toString() {
        return name + " " + attributes;
    }
}

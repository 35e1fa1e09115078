// Stand-in for the RuStore billing client's ConsoleApplicationId value class (its Java-side constructor).
package ru.rustore.sdk.billingclient.model.common;

public final class ConsoleApplicationId {
    public static String constructor_impl(String value) {
        value.getClass();
        return value;
    }
}

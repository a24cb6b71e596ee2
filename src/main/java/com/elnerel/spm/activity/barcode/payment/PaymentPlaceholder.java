/*
 * Declares an empty public final class with no members.
 */
package com.elnerel.spm.activity.barcode.payment;

public final class PaymentPlaceholder {
}

/*
 * Type returned by VoucherItem_'s chained setters; it declares no methods of its own.
 */
package app.framework.common.ui.rewards.dialog;

public interface VoucherItemBuilder {}

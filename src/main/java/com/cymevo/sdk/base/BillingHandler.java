package com.cymevo.sdk.base;

import com.cymevo.sdk.api.PaymentSdk;

/**
 * The base of a carrier's billing: a payment SDK.
 */
public abstract class BillingHandler extends PaymentSdk
{
}

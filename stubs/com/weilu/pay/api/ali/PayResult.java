// Stand-in for the RxPay fork (com.weilu.pay, not served): the Alipay result type. The stand-in
// never completes a payment, so no instance is ever handed to a caller.
package com.weilu.pay.api.ali;

public class PayResult {
}

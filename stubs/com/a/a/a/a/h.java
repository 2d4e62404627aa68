// Stand-in for the billing library's TransactionDetails (a purchase record), under the shortened
// name the app uses. A plain stand-in: no store here, so none is ever made.
package com.a.a.a.a;

public class h {
}

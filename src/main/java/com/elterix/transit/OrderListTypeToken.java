/*
 * Named token whose type handleResponse compares against to detect order-list replies.
 */
package com.elterix.transit;

import com.google.gson.reflect.TypeToken;
import com.elterix.transit.model.OrderList;

public class OrderListTypeToken extends TypeToken<TransitResult<OrderList>> {

}

// Stand-in for the in-app billing sample's Consts (Google Play billing is not rebuilt): only
// the purchase states and response codes the app and the billing stand-in use.
package com.teldabex.no.beerprice;

public class Consts
{
	public enum PurchaseState
	{
		PURCHASED, CANCELED, REFUNDED
	}

	public enum ResponseCode
	{
		RESULT_OK, RESULT_USER_CANCELED
	}
}

/*
 * Empty final class with no fields or methods; it declares nothing for other code to use.
 */
package com.calneren;

public final class Constants
{
	
}

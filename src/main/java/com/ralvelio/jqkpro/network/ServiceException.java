/*
 * A checked exception type that declares no fields, constructors or message of its own.
 */
package com.ralvelio.jqkpro.network;

public class ServiceException extends Exception {
}

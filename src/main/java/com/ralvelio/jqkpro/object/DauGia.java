/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.ralvelio.jqkpro.object;

public class DauGia {

}

package com.cydenex.ocen.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Un registro devuelto por DynamicQueryObject: los valores de sus columnas como texto, que se
 * leen en orden con getString (cada llamada devuelve la columna siguiente).
 */
public class RegOutBD {

	public RegOutBD() {
	}

	void add(String value) {
		_values.add(value);
	}

	/** @return el valor de la columna siguiente (null si la columna es nula). */
	public String getString() {
		String value = (String) _values.get(_position);
		_position++;
		return value;
	}

	/** @return el n&uacute;mero de columnas del registro. */
	public int get_numero() {
		return _values.size();
	}

	/** Valores de todas las columnas, en orden. */
	List values() {
		return _values;
	}

	public String toString() {
		return getClass().getName() + _values;
	}

	private final List _values = new ArrayList();
	private int _position = 0;
}

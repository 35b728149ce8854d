/*
 * Describes a request whose whole content is one string field. The protected constructor creates
 * that field and stores it in the inherited innerField, rather than appending it as a simple or
 * complex definition. The public constructor gives the structure the field's own name,
 * cenMan_reset_shared, and get() reads the field directly.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManResetSharedRequest extends Request, IValidable {

	public String get() throws InvalidRequest;

	public static class __CenManResetShared__ extends ExchangeStructure {

		protected __CenManResetShared__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			innerField = new ExchangeVariable_String("cenMan_reset_shared", "");
		}

	public __CenManResetShared__() {

		this("cenMan_reset_shared", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public String get() throws InvalidRequest {
		return (String)readFieldValue(innerField, false);
	}
}
}

/*
 * Describes the request for cenCmb_reset_shared: an interface exposing one string getter, and a
 * nested exchange structure that implements it by holding a single string variable and reading it
 * back in get. The public constructor fixes the name and installs a nude arranger once the
 * variable exists.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *
 * Interfaz de CenCmbResetShared
 * 
 */
public interface ICenCmbResetSharedRequest extends Request, IValidable
{
	public String get() throws InvalidRequest;


	public static class __CenCmbResetShared__ extends ExchangeStructure
	{
		protected __CenCmbResetShared__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			//@BEAN
			innerField = new ExchangeVariable_String("cenCmb_reset_shared", "");
		}

		public __CenCmbResetShared__()
		{
			this("cenCmb_reset_shared", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String get() throws InvalidRequest
		{
			return (String)readFieldValue(innerField, false);
		}
	}
}

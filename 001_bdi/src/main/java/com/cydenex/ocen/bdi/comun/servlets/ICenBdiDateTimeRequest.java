/*
 * Declares the request contract for the date-time servlet, whose input is a single string value.
 * The root structure sets one inherited field instead of appending simple definitions, and get
 * reads that field back.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface that represents the contract of the request POP
 * for servlet CenBdiDateTime,
 */
public interface ICenBdiDateTimeRequest extends Request,IValidable
{	
	public String get() throws InvalidRequest;

	public static class __CenBdiDateTime__ extends ExchangeStructure
	{
		protected __CenBdiDateTime__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			// The value is held in the inherited innerField rather than in simpleDefinitions, so
			// no base index is needed.
			innerField=new ExchangeVariable_String("CenBdiDateTime","");
		}
		
		public __CenBdiDateTime__()
		{
			this("CenBdiDateTime",false,false);
			
			// Only the public constructor installs the arranger.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String get() throws InvalidRequest
		{
			// Reads with false and casts to String, so a missing value can come back as null.
			return (String)readFieldValue(innerField,false);
		}

	};
};

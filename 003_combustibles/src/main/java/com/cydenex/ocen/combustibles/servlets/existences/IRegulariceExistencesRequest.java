/*
 * Request wrapper named "regulariceExistences" holding one string in innerField, which get
 * returns.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRegulariceExistencesRequest extends Request, IValidable
{
	public String get() throws InvalidRequest;
	
	public class __RegulariceExistences__ extends ExchangeStructure
	{
	  	
		protected __RegulariceExistences__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The inner field takes the same name as the structure.
			super.innerField = new ExchangeVariable_String("regulariceExistences", "");
		}
	
		public __RegulariceExistences__()
		{
			this("regulariceExistences", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public String get() throws InvalidRequest
		{
			// Reads innerField with false as the second argument and casts the result to String.
			return (String)super.readFieldValue(super.innerField, false);
		}
	}
}

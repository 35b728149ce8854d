/*
 * Request wrapper named "regulariceExistencesCheck" whose whole content is one string held in
 * innerField. get reads that string back.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRegulariceExistencesCheckRequest extends Request, IValidable
{
	public String get() throws InvalidRequest;
	
	public class __RegulariceExistencesCheck__ extends ExchangeStructure
	{
	  	
		protected __RegulariceExistencesCheck__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// The inner field shares the structure's name, and its value is what get returns.
			super.innerField = new ExchangeVariable_String("regulariceExistencesCheck", "");
		}
	
		public __RegulariceExistencesCheck__()
		{
			this("regulariceExistencesCheck", false, false);
			super.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public String get() throws InvalidRequest
		{
			// Reads innerField with false as the second argument and casts the value to String.
			return (String)super.readFieldValue(super.innerField, false);
		}
	}
}

/*
 * Describes the reply of the profile-node management operation as a single string value rather
 * than a tree of fields. The root structure holds one inner string variable, and set writes the
 * given text into it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManageUserPerfilNodoResult extends Result, IValidable {
	
	static class __CenBdiSyPManageUserPerfilNodo__ extends ExchangeStructure
	{
		protected __CenBdiSyPManageUserPerfilNodo__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bMandatory, bRepeatable);				
			// No definition arrays are filled, so there is no base offset; set writes straight to
			// this innerField.
			this.innerField = new ExchangeVariable_String("CenBdiSyPManageUserPerfilNodo", "");
		}
		
		public __CenBdiSyPManageUserPerfilNodo__()	{
			this("CenBdiSyPManageUserPerfilNodo", false, false);			
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		public void set(String inner) throws InvalidResult 
		{
			writeFieldValueObj(this.innerField, inner);
		}

	}
	public void set(String inner) throws InvalidResult;		
	}

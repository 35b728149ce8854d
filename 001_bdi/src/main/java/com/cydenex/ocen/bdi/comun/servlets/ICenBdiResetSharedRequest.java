/*
 * Request made of one bare String value: no child structures, just a single inner field read
 * through get().
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiResetSharedRequest extends Request,IValidable {
	public String get() throws InvalidRequest;


	public static class __CenBdiResetShared__ extends ExchangeStructure  {
		protected __CenBdiResetShared__ (String strName, boolean bRepeatable, boolean bMandatory ) {
			super(strName, bMandatory, bRepeatable);
			// The field name matches the structure name, including its lowercase underscored form;
			// get() reads it directly.
			this.innerField = new ExchangeVariable_String("cenBdi_reset_shared","");
		} 
		public __CenBdiResetShared__ (){
			this( "cenBdi_reset_shared", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}	

		public String get() throws InvalidRequest {
			return (String) readFieldValue(innerField,false);			
		}
	}

}

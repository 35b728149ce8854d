/*
 * Declares the reset shared request, whose whole content is one string read through get().
 * __CenMamResetShared__ keeps that string in the inherited innerField rather than in a
 * simple-definition array, so get() reads innerField directly.
 */
package com.cydenex.ocen.mam.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamResetSharedRequest extends Request, IValidable {
	
	public String get() throws InvalidRequest;

	public static class __CenMamResetShared__ 
		extends ExchangeStructure
	{

			protected __CenMamResetShared__( String strName, 
											boolean bRepeatable, 
											boolean bMandatory )
            {
                super( strName, bMandatory, bRepeatable );
                innerField = new ExchangeVariable_String( "cenMam_reset_shared", "");
            }
            			
			public __CenMamResetShared__()
			{
				// The structure and its single field share the name cenMam_reset_shared.
				this("cenMam_reset_shared", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			

			public String get() throws InvalidRequest
			{
				return (String)readFieldValue(innerField, false);
			}
	
	}

}

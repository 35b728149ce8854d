/*
 * Declares the result interface as a single string value. The nested structure holds that value in
 * one string field and writes it through set.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiSyPMassAssignPermResult  extends Result, IValidable
{
	public void set(String myCenBdiSyPMassAssignPerm) throws      InvalidResult;

	public static class __CenBdiSyPMassAssignPerm__ extends ExchangeStructure3
	{
		static Session SESSION = new Session() 	
		{
			protected Session initialValue() 					{	return new Session();			}
		};

		protected __CenBdiSyPMassAssignPerm__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);
			// innerField is inherited from the base and is the only value this structure carries.
			// It is named CenBdiSyPMassAssignPerm and has an empty description.
			this.innerField = 
				new ExchangeVariable_String("CenBdiSyPMassAssignPerm", "");

		}
		public __CenBdiSyPMassAssignPerm__()
		{
			this("CenBdiSyPMassAssignPerm", false, false);
			this.writeArranger( new StructureArrangerNudeImpl2(this) );
		}
		void writeSession(Session session)			{	this.SESSION = session;			}
		Session readSession()									{	return this.SESSION;			}



		/**
		 * Writes the given string into innerField, which is the structure's only field.
		 */
		public void set(String myCenBdiSyPMassAssignPerm) throws      InvalidResult
		{
			this.writeFieldValueObj( innerField, myCenBdiSyPMassAssignPerm );
		}

	} // __CenBdiSyPMassAssignPerm__

} // end of interface ICenBdiSyPMassAssignPermResult

/*
 * Builds the reply to the insert/delete request: a result code and an error text, each written
 * through a setter. Both values live in simple definitions appended in the constructor. Each
 * setter writes its value and then calls updateSimpleStructure on the same definition. A static
 * Session is shared by every instance and can be swapped for all of them with writeSession.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiIgInsertDeleteInfoManagementResult extends Result,IValidable
{

	void setResult (Long myResult) throws InvalidResult;

	void setErrormessage (String myErrormessage) throws InvalidResult;

	static class __CenBdiIgInsertDeleteInfoManagement__ extends ExchangeStructure3
	{
		static Session SESSION = new Session () { protected Session initialValue (){ return new Session ();}};
		
		protected __CenBdiIgInsertDeleteInfoManagement__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bRepeatable,bMandatory);
			
			// Setter offsets follow this order: result 0, errormessage 1. Only result is built
			// with the extra true argument.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("result","1 Para OK, otro valor para error",true), 
				new ExchangeVariable_String ("errormessage","Texto en caso de error"), 
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}
		
		public __CenBdiIgInsertDeleteInfoManagement__ ()
		{
			this ("CenBdiIgInsertDeleteInfoManagement",false,false);
			writeArranger (new StructureArrangerNudeImpl2 (this));
			
		}
		
		private int nInitialSimpleDefinition;
		
		void writeSession (Session session)
		{
			SESSION = session;
		}
		
		Session readSession ()
		{
			return SESSION;
		}
		
/*
 * ------------------------- Result ----------------------------
 * 
 */

		public void setResult (Long myResult) throws InvalidResult
		{
			// The write and the update must target the same offset. Changing one alone would
			// update a different field from the one written.
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0],myResult);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		

/*
 * ------------------------- Errormessage ----------------------------
 * 
 */

		public void setErrormessage (String myErrormessage) throws InvalidResult
		{
			writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 1],myErrormessage);
			updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		

	}

}

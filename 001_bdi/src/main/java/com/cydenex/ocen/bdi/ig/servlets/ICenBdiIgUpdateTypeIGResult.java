/*
 * Defines the result of the TypeIG update: a required Long result code and an optional error text.
 * Each setter writes its value into the field definition at a fixed offset from the base index
 * kept by the constructor, then calls updateSimpleStructure for that same definition. The root
 * structure also carries a per-instance Session that can be replaced.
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

public interface ICenBdiIgUpdateTypeIGResult extends Result, IValidable 
{
	
	void setResult(Long value) throws InvalidResult;
	
	void setErrormessage(String value) throws InvalidResult;
	
	public static class __CenBdiIgUpdateTypeIG__ extends ExchangeStructure3 
	{
		/**
		 * Base index returned by appendSimpleDefinitions; result is at base+0 and errormessage is
		 * at base+1.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenBdiIgUpdateTypeIG__(String strName, boolean bRepeatable, boolean bMandatory) 
		{
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("result","1 Para OK, otro valor para error",true),
				new ExchangeVariable_String("errormessage","Texto en caso de error"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenBdiIgUpdateTypeIG__() 
		{
			this("CenBdiIgUpdateTypeIG", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}	
		/**
		 * Held per instance, so writeSession changes only the session seen by this result object.
		 */
		Session SESSION = new Session(){protected Session initialValue(){return new Session();}};
		void writeSession(Session session) { SESSION = session; }
		Session readSession() { return SESSION; }
		
		/**
		 * The value is written first and updateSimpleStructure is then called on the same
		 * definition; both setters follow this order with their own offset.
		 */
		public void setResult(Long myResult) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],myResult); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]); }
		/**
		 * errormessage is the second array entry, so it uses base+1.
		 */
		public void setErrormessage(String myErrormessage) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],myErrormessage); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]); }
	}
}

/*
 * Declares the result written back by the workflow action manager. It carries a return code as an
 * int and as a String, the action code and status, the process type and name, the optimistic-lock
 * value and a Long return field. The nested structure registers eight typed fields in a fixed
 * order. Each setter writes its argument into the field at the matching offset and then asks the
 * base structure to update that field. Nothing in this file reads the values back. Sessions go
 * through one static field shared by all instances.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionManagerResult
 */
public interface ICenBdiWfActionManagerResult extends Result, IValidable 
{
	void		setIntReturn			(int		myIntReturn			) throws InvalidResult;
	void		setCodReturn			(String		myCodReturn			) throws InvalidResult;
	void		setCodAction			(String		myCodAction			) throws InvalidResult;
	void		setActionStatus			(String		myActionStatus		) throws InvalidResult;
	void		setProcessType			(String		myProcessType		) throws InvalidResult;
	void		setProcessName			(String		myProcessName		) throws InvalidResult;
	void		setOptimistLock			(Long		myOptimistLock		) throws InvalidResult;
	void		setReturn				(Long		myReturn			) throws InvalidResult;
	
	class __CenBdiWfActionManager__ extends ExchangeStructure3
	{
		/**
		 * Base index from appendSimpleDefinitions; the setters add 0 through 7 to it.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenBdiWfActionManager__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// The setter offsets follow this order, from IntReturn at +0 to return at +7. The last
			// entry is named return in lowercase, has a description saying 1 means OK, and takes
			// an extra true argument that the other entries lack.
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfActionManagerResult.InnerSE)
				new ExchangeVariable_Int	("IntReturn"		, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("CodReturn"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("CodAction"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("ActionStatus"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("ProcessType"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("ProcessName"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("OptimistLock"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("return"		, "1 si OK.", true ), //$NON-NLS-1$
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiWfActionManager__() {
			this("CenBdiWfActionManager", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static and non-final, so writeSession replaces the Session for every instance at once.
		 */
		static Session SESSION = new Session() {
	   		protected Session initialValue() {
	          return new Session(); 
	     	}
	 	};
	 	void writeSession(Session session)
		{
			SESSION = session;
		}
		Session readSession()
		{
			return SESSION;
		}
		
		// CODE BEGIN (ICenBdiWfActionManagerResult.InnerCE)
		
		public void setIntReturn(int myIntReturn) throws InvalidResult {
			// The primitive int is boxed into an Integer because the field store takes object
			// values, so a value of 0 is stored as Integer 0 and never as null.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(myIntReturn));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setCodReturn(String myCodReturn) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setCodAction(String myCodAction) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myCodAction);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		public void setActionStatus(String myActionStatus) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], myActionStatus);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		
		public void setProcessType(String myProcessType) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], myProcessType);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		
		public void setProcessName(String myProcessName) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], myProcessName);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
		
		public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], myOptimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}
		
		public void setReturn(Long myReturn) throws InvalidResult {
			// Writes to the return field at offset +7, the last entry; the Long argument is passed
			// on unchanged, including null.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], myReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
		}
		
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfActionManagerResult.OuterCE)
	// CODE END
}

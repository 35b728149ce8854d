/*
 * Defines the result of a workflow action maintenance call, with three setters for an action id, a
 * development code and an optimistic-lock value. The nested structure registers three typed
 * exchange fields in its constructor. Each setter writes its value into its field by position,
 * then asks the base structure to refresh that field. One class-wide Session, read and replaced
 * through readSession and writeSession, is shared by every instance.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfActionMaintenanceResult
 */
public interface ICenBdiWfActionMaintenanceResult extends Result, IValidable 
{
	void	setIdAction			(Long	myIdAction			) throws InvalidResult;
	void	setCodDevelop		(String	myCodDevelop		) throws InvalidResult;
	void	setOptimistLock		(Long	myOptimistLock		) throws InvalidResult;
	
	class __CenBdiWfActionMaintenance__ extends ExchangeStructure3
	{
		/**
		 * Base index returned by appendSimpleDefinitions; the setters reach field k at this index
		 * plus k in the inherited simpleDefinitions array.
		 */
		private int nInitialSimpleDefinition;
		
		protected __CenBdiWfActionMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			// This order fixes the offsets the setters use: IdAction is +0, CodDevelop +1 and
			// OptimistLock +2. Inserting or reordering entries means updating every offset below.
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfActionMaintenanceResult.InnerSE)
				new ExchangeVariable_Long	("IdAction"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_String	("CodDevelop"	, "" ), //$NON-NLS-1$
				new ExchangeVariable_Long	("OptimistLock"	, "" ), //$NON-NLS-1$
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiWfActionMaintenance__() {
			this("CenBdiWfActionMaintenance", false, false); //$NON-NLS-1$
			// Only this no-argument constructor installs the arranger, and it does so after the
			// protected constructor has registered the fields.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		/**
		 * Static and not final, so writeSession replaces this Session for all instances in the
		 * process, not per thread.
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
		
		// CODE BEGIN (ICenBdiWfActionMaintenanceResult.InnerCE)
		
		public void setIdAction(Long myIdAction) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdAction);
			// The value is written and then updateSimpleStructure is called on the same
			// definition, with both steps using the same offset.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		public void setCodDevelop(String myCodDevelop) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myCodDevelop);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		
		public void setOptimistLock(Long myOptimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], myOptimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfActionMaintenanceResult.OuterCE)
	// CODE END
}

/*
 * Declares the result of a create-or-modify action call, which carries only a Long return field
 * set through setReturn. The nested structure keeps its Session in a ThreadLocal, unlike the other
 * result structures here. As a result, each thread sees its own Session, created on first read,
 * and writeSession affects only the calling thread.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * @class-java : com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfCreateModifyActionResult
 */
public interface ICenBdiWfCreateModifyActionResult extends Result, IValidable 
{
	void	setReturn	(Long	myReturn	) throws InvalidResult;
	
	class __CenBdiWfCreateModifyAction__ extends ExchangeStructure3
	{
		private int nInitialSimpleDefinition;
		
		protected __CenBdiWfCreateModifyAction__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			
			ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
				// CODE BEGIN (ICenBdiWfCreateModifyActionResult.InnerSE)
				new ExchangeVariable_Long("return"	, "1 si OK.", true ), 
				// CODE END
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiWfCreateModifyAction__() {
			this("CenBdiWfCreateModifyAction", false, false); //$NON-NLS-1$
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
	 	/**
	 	 * initialValue supplies a fresh Session the first time a thread calls readSession without
	 	 * having called writeSession.
	 	 */
	 	private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
	 		protected Session initialValue() {
	 			return new Session();
	 		}
	 	};
	 	void writeSession(Session session)
		{
			THREAD_SESSION.set(session);
		}
		Session readSession()
		{
			return THREAD_SESSION.get();
		}
		
		// CODE BEGIN (ICenBdiWfCreateModifyActionResult.InnerCE)
		
		public void setReturn(Long myReturn) throws InvalidResult {
			// The return field, whose description says 1 means OK, sits at offset 0; the Long is
			// stored and then refreshed through updateSimpleStructure.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		// CODE END
	}
	// CODE BEGIN (ICenBdiWfCreateModifyActionResult.OuterCE)
	// CODE END
}

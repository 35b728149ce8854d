/*
 * Shapes the result of a CenBdiReportMultiInsertUpdate call as one Long field, result, whose
 * description says 1 means everything went well; setResult is the only way to fill it.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiReportMultiInsertUpdateResult extends Result, IValidable{

	public void setResult(Long myResult) throws InvalidResult;

	static class __CenBdiReportMultiInsertUpdate__ extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		/**
		 * Being static, this one field is shared by every instance of the class, so writeSession
		 * on any instance changes what readSession returns on all of them.
		 */
		static Session SESSION = new Session(){
			protected Session initialValue(){return new Session();}
		};

		void writeSession(Session session){
			SESSION = session;
		}

		Session readSession(){
			return SESSION;
		}

		protected __CenBdiReportMultiInsertUpdate__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("result", "1 indica que ha ido todo bien.")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiReportMultiInsertUpdate__(){
			this("CenBdiReportMultiInsertUpdate", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setResult(Long myResult) throws InvalidResult{
			// result is the only registered field, so it sits at offset 0 from the stored start
			// index.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}

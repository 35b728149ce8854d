/*
 * Shapes the result of a CenBdiReportSendMail call as a single Long field, resultado, described as
 * the outcome of the execution and filled through setResultado.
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

public interface ICenBdiReportSendMailResult extends Result, IValidable{

	public void setResultado(Long myResultado) throws InvalidResult;

	static class __CenBdiReportSendMail__ extends ExchangeStructure3{

		private int nInitialSimpleDefinition;
		/**
		 * Static, so every instance of this class reads and replaces one shared reference through
		 * readSession and writeSession.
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

		protected __CenBdiReportSendMail__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("resultado", "Indica el resultado de la ejecución")
			};
			// The returned start index is kept so that setResultado finds the field even when the
			// start index is not 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiReportSendMail__(){
			this("CenBdiReportSendMail", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setResultado(Long myResultado) throws InvalidResult{
			// resultado is registered alone, so it sits at offset 0 from the stored start index.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResultado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}

/*
 * Declares the result of a report-generation call: an outer structure that wraps one Global.
 * Global has a Long resultado, described as 0 for ok and 1 for error, and a String mensaje for the
 * failure text. Setters on Global fill those slots, and setGlobal on the outer structure stores
 * the filled Global as its only instance.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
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
 * EmiIgGenerateReportService
 */
public interface ICenEmiIgGenerateReportServiceResult extends Result, IValidable {
	void setGlobal(Global myGlobal) throws InvalidResult;
	
	/**
	 * EmiIgGenerateReportService
	 */
	public static class __CenEmiIgGenerateReportService__ extends ExchangeStructure3 {
		/**
		 * Offset of the complex definitions appended in the constructor. Global sits at offset +
		 * 0.
		 */
		private int nInitialComplexDefinition;
		
		/**
		 * Static and shared by all instances. Assigning it through writeSession affects every
		 * instance of this class.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		
		protected __CenEmiIgGenerateReportService__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new Global()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenEmiIgGenerateReportService__() {
			this("CenEmiIgGenerateReportService", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		void writeSession(Session session) {
			SESSION = session;
		}
		
		Session readSession() {
			return SESSION;
		}
		
		public void setGlobal(Global myGlobal) throws InvalidResult {
			// Stores the given Global as the single instance of its definition, then updates that
			// same definition. Both calls use offset + 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	
	public static class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// resultado becomes slot 0 and mensaje slot 1. setResultado and setMensaje depend on
			// this order.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("resultado", "0 Si ok. 1 si Error."),
				new ExchangeVariable_String("mensaje", "Mensaje de error, en caso de fallo")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public void setResultado(Long myResultado) throws InvalidResult {
			// Writes the value, then calls updateSimpleStructure on the same slot, as every setter
			// in these result structures does.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResultado);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setMensaje(String myMensaje) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myMensaje);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}

/*
 * Builds the result for the same operation, with two Long counters that the caller fills through
 * the setters. Each setter writes the value at base index plus its offset and then calls
 * updateSimpleStructure for that variable.
 */
package com.cydenex.ocen.bdi.comun.servlets;

/*
 * Object 'CenBdiPlanifCalendar'
 */
public interface ICenBdiPlanifCalendarResult extends isf.servlets.Result, isf.servlets.IValidable {

	public void setBorrados(java.lang.Long value) throws isf.servlets.InvalidResult;

	public void setInsertados(java.lang.Long value) throws isf.servlets.InvalidResult;

	public static class __CenBdiPlanifCalendar__ extends isf.servlets.ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		/**
		 * Static, so all instances of this class share one Session, separate from the request
		 * class's own field.
		 */
		static isf.servlets.Session SESSION = new isf.servlets.Session() { protected isf.servlets.Session initialValue() { return(new isf.servlets.Session()); } };
		protected __CenBdiPlanifCalendar__(java.lang.String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			// Order fixes the offsets: borrados is 0 and insertados is 1.
			isf.servlets.ExchangeVariable[] simpleDefinitions = new isf.servlets.ExchangeVariable[] {
				new isf.servlets.ExchangeVariable_Long("borrados","nÃºmero de datos borrados"),
				new isf.servlets.ExchangeVariable_Long("insertados","nÃºmero de datos borrados")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenBdiPlanifCalendar__() {
			this("CenBdiPlanifCalendar",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}
		void writeSession(isf.servlets.Session session) { SESSION = session; }
		isf.servlets.Session readSession() { return(SESSION); }
		public void setBorrados(java.lang.Long value) throws isf.servlets.InvalidResult {
			// Writes the value first, then updateSimpleStructure is called for the same variable.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
		public void setInsertados(java.lang.Long value) throws isf.servlets.InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1],value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	}
}

/*
 * Describes the request for annulling a multi-concept parent bill. The nested structure declares
 * five fields: the parent bill number, its optimistLock, a status code, an entity code and
 * observations. The getters read these fields by offset. The two numeric getters pass true to
 * readFieldValue and unbox to long, while the three String getters pass false and return the
 * object as read.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbAnnulMulticonceptBillRequest extends Request, IValidable {
	long 	getNFactMulticoncPadre() throws InvalidRequest;			
	long 	getOptimistLock() throws InvalidRequest;
	String 	getCodEstado() throws InvalidRequest;
	String 	getCodEntidad() throws InvalidRequest;
	String 	getObservations() throws InvalidRequest;
	
	static public class __CenCmbAnnulMulticonceptBill__ extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected __CenCmbAnnulMulticonceptBill__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Flags are passed as bMandatory then bRepeatable; the no-arg constructor uses false
            // for both.
            super(strName, bMandatory, bRepeatable);
			// The array order defines offsets 0 to 4, so getObservations depends on observations
			// staying last.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Long(
						"nFactMulticoncPadre",
						"CENCMB_FACT_MULTICONC_PADRE >> N_FACT_MULTICONC_PADRE",
						true),
				new ExchangeVariable_Long(
						"optimistLock",
						"CENCMB_FACT_MULTICONC_PADRE >> OPTIMIST_LOCK",
						true),
				new ExchangeVariable_String(
						"codEstado",
						"",
						true),
				new ExchangeVariable_String(
						"codEntidad",
						"Entity type >> MULTICONCEPT-INVOICE-PARENT",
						true),
				new ExchangeVariable_String(
						"observations",
						"Observations for annul >> HISTORICS",
						true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
		
		public __CenCmbAnnulMulticonceptBill__() {
			this("CenCmbAnnulMulticonceptBill", false, false);
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * The cast Long is unboxed to long, so the value read must be non-null for this method to
		 * return.
		 */
		public long getNFactMulticoncPadre() throws InvalidRequest { 
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true); 
		}
		public long getOptimistLock() throws InvalidRequest { 
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true); 
		}
		/**
		 * codEstado is the only field here with an empty description, and its value is returned as
		 * given.
		 */
		public String getCodEstado() throws InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); 
		}
		public String getCodEntidad() throws InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); 
		}
		public String getObservations() throws InvalidRequest { 
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); 
		}
	}   
}

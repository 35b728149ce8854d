/*
 * Declares a request carrying three Long values, n_unidad_sumin, n_conceptos_marco and
 * cod_empresa, together with the flat structure that registers and reads them. The structure is
 * named updatePrevPay and uses a StructureArrangerNudeImpl arranger.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IUpdatePrevPayRequest extends Request, IValidable {
	public Long getNUnidadSumin() throws InvalidRequest;
	public Long getNConceptosMarco() throws InvalidRequest;
	public Long getCodEmpresa() throws InvalidRequest;
	
	public static class __UpdatePrevPay__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected __UpdatePrevPay__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The array order sets the offsets read by the getters: 0 for n_unidad_sumin, 1 for
			// n_conceptos_marco and 2 for cod_empresa.
			ExchangeVariable vars[] = {
				//Primary Key
				new ExchangeVariable_Long("n_unidad_sumin", "Primary key", true), 
				new ExchangeVariable_Long("n_conceptos_marco", "Primary key", true),
				new ExchangeVariable_Long("cod_empresa", "Current company", true),
			}; 
			// The getters add their offsets to this start index, so they stay valid wherever the
			// variables land in simpleDefinitions.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(vars);
		}
		public __UpdatePrevPay__() {
			this("updatePrevPay", false, false);
			// Only the public constructor installs the arranger.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		//getters
		public Long getNUnidadSumin() throws InvalidRequest {
			// Offset 0 is implicit here, while the other getters add 1 and 2.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
		}
		public Long getNConceptosMarco() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public Long getCodEmpresa() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	}
}

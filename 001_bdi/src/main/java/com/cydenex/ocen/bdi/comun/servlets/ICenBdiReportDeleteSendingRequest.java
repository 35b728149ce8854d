/*
 * Describes the request of a delete operation on report sendings: a root with one InformeEnvioList
 * whose InformeEnvio entries carry only id_envio and optimist_lock. It mirrors the
 * create-or-update request tree without the scalar and offset fields. Readers call
 * getInformeEnvioList, then loop getInformeEnvio from 0 while the index is below
 * getInformeEnvioCount, reading each entry's fields by position.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request type that also extends IValidable; implementers expose the list of sendings to delete
 * through getInformeEnvioList.
 */
public interface ICenBdiReportDeleteSendingRequest extends Request, IValidable {

	class __CenBdiReportDeleteSending__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiReportDeleteSending__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new InformeEnvioList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiReportDeleteSending__() {

			this("CenBdiReportDeleteSending", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C A M P O S

		public InformeEnvioList getInformeEnvioList() throws InvalidRequest {
			// Reads only instance 0 of the single child definition.
			return (InformeEnvioList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public InformeEnvioList getInformeEnvioList() throws InvalidRequest;
	
	
	class InformeEnvioList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected InformeEnvioList(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// Constructing the list creates its InformeEnvio definition at once, so the tree is
			// complete after the root constructor runs.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new InformeEnvio() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public InformeEnvioList() {

			this("InformeEnvioList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C O N S U L T A

		public int getInformeEnvioCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public InformeEnvio getInformeEnvio(int index) throws InvalidRequest {
			return (InformeEnvio) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(index);
		}

		public static class InformeEnvio extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected InformeEnvio(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);

				// getIdEnvio reads offset + 0 and getOptimistLock reads offset + 1; reordering
				// this array needs both getters shifted.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
						new ExchangeVariable_Long("id_envio", "", true), 
						new ExchangeVariable_Long("optimist_lock", "", true) 
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public InformeEnvio() {

				// Passes false as bRepeatable and true as bMandatory, as in the create-or-update
				// entry.
				this("InformeEnvio", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// C O N S U L T A    D E   C A M P O S

			public Long getIdEnvio() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public Long getOptimistLock() throws InvalidRequest {
				return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
		}
	}
}

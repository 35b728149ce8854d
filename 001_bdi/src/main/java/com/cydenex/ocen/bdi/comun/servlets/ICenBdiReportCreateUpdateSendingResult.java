/*
 * Builds the result of the create-or-update sending operation: a root holding one ResultList, to
 * which callers add InformeEnvio entries carrying each sending's id_envio and optimist_lock.
 * Unlike the request side, these structures are filled through setters. Each setter stores a value
 * and then calls the matching update method on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result type that also extends IValidable; implementers receive the finished ResultList through
 * setResultList.
 */
public interface ICenBdiReportCreateUpdateSendingResult extends Result, IValidable {

	class __CenBdiReportCreateUpdateSending__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiReportCreateUpdateSending__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new ResultList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiReportCreateUpdateSending__() {

			this("CenBdiReportCreateUpdateSending", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C A M P O S

		public void setResultList(ResultList resultList) throws InvalidResult {
			// Writes the list as the only instance of the first child definition, then updates
			// that same definition; keep both indexes equal when editing.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(resultList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public void setResultList(ResultList resultList) throws InvalidResult;

	
	class ResultList extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected ResultList(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new InformeEnvio() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ResultList() {

			this("ResultList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C A M P O S

		public void addInformeEnvio(InformeEnvio informeEnvio) throws InvalidResult {
			// Appends one entry, then updates the same definition; removeInformeEnvio takes the
			// index of an entry added this way.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(informeEnvio);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeInformeEnvio(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class InformeEnvio extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected InformeEnvio(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);

				// Position contract: setIdEnvio writes offset + 0 and setOptimistLock writes
				// offset + 1; reordering this array needs both setters shifted.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
						new ExchangeVariable_Long("id_envio", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true) 
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public InformeEnvio() {

				// Passes false as bRepeatable and true as bMandatory, as the request's entry does.
				this("InformeEnvio", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			// C A M P O S

			public void setIdEnvio(Long id_envio) throws InvalidResult {
				// Write first, then update the same definition; the next setter follows the same
				// pair at offset + 1.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_envio);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setOptimistLock(Long optimist_lock) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		}
	}
}

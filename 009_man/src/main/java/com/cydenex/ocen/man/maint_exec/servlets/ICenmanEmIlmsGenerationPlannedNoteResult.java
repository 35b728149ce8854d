package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * CENMAN_EM_ILMS_GENERATION_PLANNED_NOTE Output Parameter
 *
 */
public interface ICenmanEmIlmsGenerationPlannedNoteResult extends Result, IValidable {

	//Write Accessors

	/**
	 * Return Code
	 *
	 */
	void setCodReturn(Long CodReturn) throws InvalidResult;


	/**
	 * Exchange structure of the planned note generation result
	 */
	class __CenmanEmIlmsGenerationPlannedNote__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * Inicial Simple definition
		 *
		 * @param strName Name of the encapsulated structure
		 * @param bRepeatable Repeatable flag
		 * @param bMandatory Mandatory flag
		 */
		protected __CenmanEmIlmsGenerationPlannedNote__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// The super call receives bMandatory before bRepeatable, the reverse of this
			// constructor's parameters.
			super(strName, bMandatory, bRepeatable);

			// CodReturn is the only entry, so setCodReturn uses offset 0. It carries the extra
			// true argument.
			ExchangeVariable[] simpleDefinitions = {

					new ExchangeVariable_Long("CodReturn", "cod return", true)
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}


		/**
		 * Constructor preactivated from the default
		 */
		public __CenmanEmIlmsGenerationPlannedNote__() {
			// Uses the same structure name as the request's nested class of the same name.
			this("cenman_em_ilms_generation_planned_note", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		//Write Accessors

		/**
		 * Write Return Code
		 *
		 */
public void setCodReturn(Long CodReturn) throws InvalidResult {
		// The value is stored first, then updateSimpleStructure runs on the same definition.
		// Keeping this order lets the update work on the new value.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
				CodReturn);
			updateSimpleStructure(
					simpleDefinitions
							[nInitialSimpleDefinition + 0]);
}

	} // class __CenmanEmIlmsGenerationPlannedNote__

} // public interface ICenmanEmIlmsGenerationPlannedNoteResult

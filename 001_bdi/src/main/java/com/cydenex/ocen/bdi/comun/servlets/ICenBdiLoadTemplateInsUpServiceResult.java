/*
 * Defines the result returned by the load-template insert/update service: one Long,
 * id_plantilla_carga, written through setIdPlantillaCarga into the root structure.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiLoadTemplateInsUpServiceResult  extends Result, IValidable {

	public void setIdPlantillaCarga(Long src) throws InvalidResult;

	class __CenBdiLoadTemplateInsUpService__ extends ExchangeStructure {

		public __CenBdiLoadTemplateInsUpService__() {
			this("CenBdiLoadTemplateInsUpService", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		} 


	/**
	 * Writes the value into the only simple variable at offset + 0, then calls
	 * updateSimpleStructure on that same definition. Both calls use the same offset, so they must
	 * change together.
	 */
	public void setIdPlantillaCarga(Long src) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], src);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}
	protected __CenBdiLoadTemplateInsUpService__(String strName, boolean bRepeatable, boolean bMandatory) {
		super(strName, bMandatory, bRepeatable);

        ExchangeVariable[] simpleDefinitions = {
        	new ExchangeVariable_Long("id_plantilla_carga", "")
		};

		nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	}

	private int nInitialSimpleDefinition;
}
}

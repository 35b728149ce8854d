package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
*  Used by the technology independent servlet to format the result.
*/
public interface CenBdiReportSendMailResult 
extends Result, IValidable {
/**
* Indica el resultado de la ejecuci\u00F3n
* @param myResultado The new value for the Resultado field.
* @throws InvalidResult is thrown if instance is of type view.
*/
public void setResultado(Long myResultado) throws InvalidResult;

	/**
 * Class for business logic (persistence).
 */
	class __CenBdiReportSendMail__ extends ExchangeStructure {
/**
 * Position of "resultado" in simpleDefinitions, as returned by appendSimpleDefinitions.
 * setResultado indexes with it because the slot depends on what was appended before it.
 */
private int nInitialSimpleDefinition;
		protected __CenBdiReportSendMail__ (String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass takes (name, mandatory, repeatable), while this constructor takes
			// (repeatable, mandatory); the two flags are swapped on purpose here.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] additionalSimpleDefs = {
						new ExchangeVariable_Long("resultado", 
						"Indica el resultado de la ejecuci\u00F3n")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(additionalSimpleDefs);
		}

		public __CenBdiReportSendMail__ () {
			this("CenBdiReportSendMail", false, false);
			// Top-level instance, neither repeatable nor mandatory, with a nude arranger. The DOM
			// result classes later replace that arranger with their own.
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
/**
* Indica el resultado de la ejecuci\u00F3n
* @param myResultado The new value for the Resultado field.
* @throws InvalidResult is thrown if the instance turns invalid with the provided field.
*/
public void setResultado(Long myResultado) throws InvalidResult {
// The value is written first and then the structure is updated for the same definition; both calls
// must use the same index.
writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition] , myResultado);
updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition] );
}
}
}

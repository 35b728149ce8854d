package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Implemented by GetTreeMeasuresRequestDOMImpl, which passes both methods on to the nested
 * structure below.
 */
public interface IGetTreeMeasuresRequest extends Request, IValidable {
	/** Nombre de la función OpenLink
	 * 
	 */
	String getFunctionName()  throws InvalidRequest ;
	/** Indica si existe el nombre de la función OpenLink
	 * 
	 */
	boolean existsFunctionName();
	
	/** Clase que engloba a todas las estructuras 
	 * 
	 */
	class __GetTreeMeasures__ extends ExchangeStructure3 {
		/** Índice de inicio de los campos simples de la clase
		 * 
		 */
		private int nInitialSimpleDefinition;
		/** Constructor de clases por defecto
		 * 
		 */
		protected __GetTreeMeasures__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			//Declaracion de los datos simples propios de la clase//
			ExchangeVariable[] simpleDefinitionsFill = {
			new ExchangeVariable_String("functionName", "Nombre de la funciÃ³n OpenLink")};
			// This is the position of functionName among simpleDefinitions. getFunctionName reads
			// at exactly this index, so the value must come from this call.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionsFill);
		}
		/**Constructor de getTreeMeasures
		 * 
		 */
		public __GetTreeMeasures__() {
			this("getTreeMeasures", false, false);
			// This is only a default arranger. The DOM request class writes its own arranger over
			// it right after construction.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/** Nombre de la función OpenLink
		 * 
		 */
		public String getFunctionName()  throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition], false);
		}
		/** Indica si existe el nombre de la función OpenLink
		 * 
		 */
		public boolean existsFunctionName() {
		  try {
		    // A null value and an InvalidRequest both give false, so callers never see an
		    // exception.
		    return getFunctionName() != null;
		  } catch (InvalidRequest ex) {
		    return false;
		  }
		}
		
	}
}

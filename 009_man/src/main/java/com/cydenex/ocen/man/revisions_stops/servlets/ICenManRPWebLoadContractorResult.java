package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para los resultados obtenidos por el servicio
 * cuya función es <b>CenMan_RP_Web_loadContractor</b>
 *
 */
public interface ICenManRPWebLoadContractorResult extends Result, IValidable {

	/**
	 * Establece los datos del contratista
	 */
	public void setContractData(ContractData contractData) throws InvalidResult;

	/* *****************************************************************************************************
	 * Implementaciones de utilidad de los elementos definidos en las interfaces
	 * *****************************************************************************************************
	 */
	/**
	 * Clase que define la estructura de la variable compleja definida en la función 
	 */
	public static class ContractData extends ExchangeStructure {
		/**
		 * Base index returned by appendSimpleDefinitions. Each setter adds its field's position in
		 * the array below to it, so reordering that array changes which field a setter writes.
		 */
		private int nInitialSimpleDefinition;
		protected ContractData(String strName, boolean bRepeatable, boolean bMandatory) {
			// The superclass gets bMandatory before bRepeatable, the reverse of this constructor's
			// parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("codContratista", "Código del contratista", true),
					new ExchangeVariable_String("nombreContratista", "Nombre del contratista", true),				
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * Only the public constructor installs the arranger; the protected one just declares the
		 * fields.
		 */
		public ContractData() {
			this("contractData", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public void setCodContratista(Long codContratista) throws InvalidResult {
			// Position 0 is codContratista, declared as ExchangeVariable_Long.
			writeFieldValueObj(simpleDefinitions[0 + nInitialSimpleDefinition], codContratista);
			// Each write is followed by updateSimpleStructure on the same definition; keep the two
			// calls paired.
			updateSimpleStructure(simpleDefinitions[0 + nInitialSimpleDefinition]);
		}
			                                                                                      
		public void setNombreContratista(String nombreContratista) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[1 + nInitialSimpleDefinition], nombreContratista);
			updateSimpleStructure(simpleDefinitions[1 + nInitialSimpleDefinition]);
		}
		
	}

	/**
	 * Clase que define la estructura completa, con el formato de datos que tendra que seguir la implementación
	 */
	static class __CenManRPWebLoadContractor__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenManRPWebLoadContractor__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
					new ContractData(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenManRPWebLoadContractor__() {
			this("CenMan_RP_Web_loadContractor", false, false);		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setContractData(ContractData contractData) throws InvalidResult {
			// Slot 0 of the complex definitions is the ContractData declared in the constructor.
			readFinalStructureForWrite(0 + nInitialComplexDefinition).writeOnlyInstance(contractData);
			updateComplexStructure(complexDefinitions[0 + nInitialComplexDefinition]);
		}
	}
}

package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Define la interface que sirve de modelo para las entradas recibidas por el servicio
 * cuya función es <b>CenMan_RP_Web_obtainElements</b>
 *
 */
public interface ICenManRPWebObtainElementsRequest extends Request, IValidable {

	/**
	 * Obtiene el identificador de la oferta
	 */
	public Long getIdOferta() throws InvalidRequest;
	
	/**
	 * Obtiene el código del contratista
	 */
	public String getCodContratista() throws InvalidRequest;
	
	/**
	 * Clase que define la estructura completa, con el formato de datos que tendra que seguir la implementación
	 */
	static class __CenManRPWebObtainElements__ extends ExchangeStructure {
		/**
		 * Base index for the fields below; getters add their array position to it.
		 */
		private int nInitialSimpleDefinition;

		protected __CenManRPWebObtainElements__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// This order fixes the indexes: id_oferta is 0 and cod_contratista is 1.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_oferta", "", true),
					new ExchangeVariable_String("cod_contratista", "Código del contratista para esta oferta", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		public __CenManRPWebObtainElements__() {
			this("CenMan_RP_Web_obtainElements", false, false);		
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdOferta() throws InvalidRequest {
			// The cast has to match the ExchangeVariable_Long declared at position 0.
			return (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
		}
		public String getCodContratista() throws InvalidRequest {
			// cod_contratista is read as a String here, while the load-contractor result declares
			// codContratista as Long.
			return (String) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
		}
	}
}

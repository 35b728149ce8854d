/*
 * Describes the input of the checkIfExitPrebills exchange. The interface lists the five values a
 * handler can read, and the nested structure declares them as typed exchange variables: n_entidad,
 * n_unidad_sumin, n_unidad_sumin_agrup, fecha_inicio and tipo_solicitud. The constructor registers
 * these variables in a fixed order and records where they start. Each getter fetches its value at
 * that start plus a fixed offset and casts it to the declared Java type.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICheckIfExitPrebillsRequest extends Request, IValidable {

	public Long getNEntidad() throws InvalidRequest;
	
	public Long getNUnidadSumin() throws InvalidRequest;
	
	public Long getNUnidadSuminAgrup() throws InvalidRequest;
	
	public Date getFechaInicio() throws InvalidRequest;
	
	public String getTipoSolicitud() throws InvalidRequest;

	public class __CheckIfExitPrebills__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CheckIfExitPrebills__(String szAlias, boolean bRepeat, boolean bCanBeNull) {
			super(szAlias, bCanBeNull, bRepeat);
			ExchangeVariable [] s = { 
					new ExchangeVariable_Long("n_entidad", "Id. de la petición o del consumo"                  				     ),
					new ExchangeVariable_Long("n_unidad_sumin", "Id. de la unidad de suministro"                                   ),
					new ExchangeVariable_Long("n_unidad_sumin_agrup", "Id. de la agrupación de unidades de suministro"                     ),
					new ExchangeVariable_Date("fecha_inicio", "Fecha de inicio de la nominación"                    ),
					new ExchangeVariable_String("tipo_solicitud", "Tipo de solicitud"                    )
			};
			// appendSimpleDefinitions returns the index where s begins inside simpleDefinitions.
			// The getters' offsets 0 to 4 follow the order of s, so inserting or reordering a
			// variable means changing every getter.
			nInitialSimpleDefinition = appendSimpleDefinitions(s);
		}
		
		public __CheckIfExitPrebills__() {
			// The public constructor uses the alias checkIfExitPrebills with both flags false,
			// then installs a StructureArrangerNudeImpl bound to this instance. The protected
			// constructor writes no arranger itself.
			this("checkIfExitPrebills", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		

		public Long getNEntidad() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getNUnidadSumin() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public Long getNUnidadSuminAgrup() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public Date getFechaInicio() throws InvalidRequest {
			// Offset 3 is fecha_inicio, the only ExchangeVariable_Date in s, so the Date cast
			// matches. If an offset pointed at a variable of another type, the cast would throw
			// ClassCastException.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public String getTipoSolicitud() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

	}
}

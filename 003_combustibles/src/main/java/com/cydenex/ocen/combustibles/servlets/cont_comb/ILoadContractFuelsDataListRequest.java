/*
 * Declares the search request for listing fuel contracts with twelve optional filters: contract
 * code, pre-type, type, state, fuel type, company, date range, supplier, delivery method, fuel
 * subtype and fuel. The structure appends all twelve definitions in one array and keeps the start
 * index. Each getter reads at that index plus a fixed position and casts to the type declared
 * there, so the array order and getter offsets must change together. The public constructor names
 * the structure, sets both flags false and installs a bare arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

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

public interface ILoadContractFuelsDataListRequest extends Request,
		IValidable {

	public String getCodContract() throws InvalidRequest;

	public String getPreTypeContract() throws InvalidRequest;

	public String getTypeContract() throws InvalidRequest;

	public String getStateContract() throws InvalidRequest;

	public Long getTypeFuels() throws InvalidRequest;

	public Long getCodEmpresa() throws InvalidRequest;
	
	public Date getFecDesde() throws InvalidRequest;
	
	public Date getFecHasta() throws InvalidRequest;
	
	public Long getNSumin() throws InvalidRequest;
	
	public String getCodMedioEnt() throws InvalidRequest;
	 
	public Long getSubTypeFuels() throws InvalidRequest;
	 
	public Long getFuel() throws InvalidRequest;

	static class __LoadContractFuelsDataList__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		/**
		 * Receives repeatable then mandatory, but super takes mandatory first.
		 */
		protected __LoadContractFuelsDataList__(String pstrName, boolean repeatable, boolean mandatory) {
			super(pstrName, mandatory, repeatable);
			// Positions run 0 to 11 in this order. For example, fecDesde is 6, so getFecDesde
			// reads start index plus 6.
			ExchangeVariable[] svdefs = {
					new ExchangeVariable_String("codContract",
							"Codigo del contrato por el que se va a buscar o consultar"),
					new ExchangeVariable_String("preTypeContract",
							"PreTipo de contrato por el que se va a buscar o consultar"),
					new ExchangeVariable_String("typeContract",
							"Tipo de contrato por el que se va a buscar o consultar"),
					new ExchangeVariable_String("StateContract",
							"Estado del contrato por el que se va a buscar o consultar"),
					new ExchangeVariable_Long("typeFuels",
							"Tipo de combustible por el que se va a buscar o consultar"),
					new ExchangeVariable_Long("codEmpresa",
							"Codigo del contrato por el que se va a buscar o consultar"),
					new ExchangeVariable_Date("fecDesde",
							"Parametro fecha desde del periodo de consulta"),
					new ExchangeVariable_Date("fecHasta",
							"Parametro fecha desde del periodo de consulta"),
					new ExchangeVariable_Long("nSumin","id suministrador"),
					new ExchangeVariable_String("codMedioEnt","Medio de entrega"),
					new ExchangeVariable_Long("subTypeFuels","Subtipo de Combustible"),
					new ExchangeVariable_Long("fuel","Combustible")
				};
			// If this returns 5, the getters read positions 5 through 16.
			this.nInitialSimpleDefinition = this.appendSimpleDefinitions(svdefs);
		}

		/**
		 * Standalone form of the structure, with the bare arranger set right after the delegating
		 * constructor.
		 */
		public __LoadContractFuelsDataList__() {
			this("loadContractFuelsDataList", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getCodContract() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}

		public String getPreTypeContract() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					false);
		}

		public String getTypeContract() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					false);
		}

		public String getStateContract() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
					false);
		}

		/**
		 * Position 4 holds a Long variable, so the cast matches.
		 */
		public Long getTypeFuels() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
					false);
		}

		public Long getCodEmpresa() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
					false);
		}
		
		/**
		 * Positions 6 and 7 are the two Date bounds of the search period.
		 */
		public Date getFecDesde() throws InvalidRequest {
			return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
					false);
		}
		
		public Date getFecHasta() throws InvalidRequest {
			return (Date) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
					false);
		}
		/**
		 * Supplier id at position 8, declared as a Long.
		 */
		public Long getNSumin() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8],
					false);
		}
		/**
		 * Position 9 is the only String after the four leading String filters.
		 */
		public String getCodMedioEnt() throws InvalidRequest {
			return (String) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9],
					false);
		} 
		/**
		 * Fuel subtype at position 10, declared as a Long.
		 */
		public Long getSubTypeFuels() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10],
					false);
		}
		/**
		 * Position 11 is the last entry in svdefs, so a new filter appended after it would take
		 * offset 12.
		 */
		public Long getFuel() throws InvalidRequest {
			return (Long) this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11],
					false);
		}
			

	}
}

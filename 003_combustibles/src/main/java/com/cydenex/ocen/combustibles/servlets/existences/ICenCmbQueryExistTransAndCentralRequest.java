package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenCmbQueryExistTransAndCentralRequest extends Request, IValidable {

	/**
	 * Devuelve cod_empresa.<br> 
	 */ 
	public long getCodEmpresa() throws InvalidRequest;
	
	/**
	 * Devuelve cod_central.<br>
	 */
	public long getCodCentral() throws InvalidRequest;
	
	/**
	 * Devuelve fecha.<br>
	 */
	public Date getFecha() throws InvalidRequest;

	/**
	 * Structure behind the request. Its three fields are read by offset from
	 * nInitialSimpleDefinition: cod_empresa at 0, cod_central at 1, fecha at 2.
	 */
	class __CenCmbQueryExistTransAndCentral__ extends ExchangeStructure {
	
		protected __CenCmbQueryExistTransAndCentral__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the super constructor as (mandatory, repeatable), the reverse of
			// this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("cod_empresa", "Codigo de la empresa", true),
				new ExchangeVariable_Long("cod_central", "Codigo de la central", true),
				new ExchangeVariable_Date("fecha", "Fecha de consulta", true)
			};
			// The local array only feeds appendSimpleDefinitions. The getters index the inherited
			// simpleDefinitions from the returned base; with base b, fecha sits at b + 2.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbQueryExistTransAndCentral__() {
			this("CenCmbQueryExistTransAndCentral",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		// Indice en el array de la primera definicion de campo simple
		// La definición del array simpleDefinitions[] y el valor de este indice 
		// debe estar coordinada, hay que coger el campo x posicion del iniciar + 
		// posicion en la definición i (nInitialSimpleDefinition + i)
		private int nInitialSimpleDefinition;

		public long getCodEmpresa() throws InvalidRequest {
			// Unboxed with longValue(), so a null stored value throws NullPointerException here.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true)).longValue();
		}
	
		public long getCodCentral() throws InvalidRequest {
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true)).longValue();
		}
	
		public Date getFecha() throws InvalidRequest {
			// Returned as the Date object itself, without unboxing, and read with false where the
			// two codes pass true.
			return ((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false));
		}
	}
}

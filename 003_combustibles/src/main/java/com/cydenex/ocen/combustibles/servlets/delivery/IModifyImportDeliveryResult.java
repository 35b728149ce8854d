/*
 * Defines the result of modifying an import delivery, carrying three identifiers: the delivery,
 * the quality sample analysis and the delivery history entry. The nested __ModifyImportDelivery__
 * structure registers the three fields in that order. Each setter writes its value at a fixed
 * position past the offset from appendSimpleDefinitions and then calls updateSimpleStructure on
 * the same definition. Each setter touches only its own position.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyImportDeliveryResult extends Result, IValidable{
	void setNEntregas(long n_entregas) throws InvalidResult;

	void setNCalidadMuestras(long n_calidad_muestras) throws InvalidResult;

	void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult;


	public static class __ModifyImportDelivery__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __ModifyImportDelivery__(String strName, boolean bRepeatable, boolean bMandatory){
			// The constructor's bRepeatable and bMandatory reach super in swapped order.
			super(strName, bMandatory, bRepeatable);

			// Positions are 0 n_entregas, 1 n_calidad_muestras and 2 n_entregas_origen. The
			// setters' + 0, + 1 and + 2 depend on this order.
			ExchangeVariable[] simpleDefinitions={
				new ExchangeVariable_Long("n_entregas", "Identificador de la entrega", true),
				new ExchangeVariable_Long("n_calidad_muestras", "Codigo del analisis-muestra dado de alta o modificado", true),
				new ExchangeVariable_Long("n_entregas_origen", "Codigo de historia del entrega dado de alta o modificado", true),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);


		}
		
		public __ModifyImportDelivery__(){
			this("modifyImportDelivery", false, false);
			// The arranger is installed only here, after the delegated constructor has appended
			// the definitions.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setNEntregas(long n_entregas) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(n_entregas));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setNCalidadMuestras(long n_calidad_muestras) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(n_calidad_muestras));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public void setNEntregasOrigen(long n_entregas_origen) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], new Long(n_entregas_origen));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	};
}

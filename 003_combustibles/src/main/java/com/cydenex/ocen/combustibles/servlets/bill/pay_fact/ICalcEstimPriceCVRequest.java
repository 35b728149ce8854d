/*
 * Describes the request for calculating an estimated price, made of a date range and four Long
 * codes. The structure appends its six definitions, then the no-arg constructor installs a
 * StructureArrangerNudeImpl. Each getter reads one field by its offset from the recorded start
 * index and casts it to the declared type.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICalcEstimPriceCVRequest extends Request, IValidable 
{
	Date	getFechaDesde()	throws InvalidRequest;
	Date	getFechaHasta()	throws InvalidRequest;			
	Long getNUnidadSumin()	throws InvalidRequest;
	Long getNMarcosEntrega()	throws InvalidRequest;
    Long getTipoComb() throws InvalidRequest;
    Long getSubtipoComb() throws InvalidRequest;
	
	static public class __CalcEstimPriceCV__ extends ExchangeStructure {
	
        private int nInitialSimpleDefinition;

		protected __CalcEstimPriceCV__(String strName, boolean bRepeatable, boolean bMandatory) {
			// Passes bMandatory before bRepeatable. The no-arg constructor sends false for both,
			// so their order has no effect on that path.
			super(strName, bMandatory, bRepeatable);
			
			ExchangeVariable []simpleDefinitions = new ExchangeVariable[]{
				new ExchangeVariable_Date(
						"fecha_desde",
						"Fecha inicial",
						true),

				new ExchangeVariable_Date(
						"fecha_hasta",
						"Fecha final",
						true),

				new ExchangeVariable_Long(
						"n_unidad_sumin",
						"Codigo de la us",
						true),

				new ExchangeVariable_Long(
						"n_marcos_entrega",
						"Codigo del marco de entrega",
						true),

				new ExchangeVariable_Long(
						"tipo_comb",
						"Tipo de combustible",
						true),

				new ExchangeVariable_Long(
						"subtipo_comb",
						"Subtipo de combustible",
						true)

			};
			
			// Start index for the six fields: fecha_desde sits at offset 0 and subtipo_comb at
			// offset 5, following the order of the array.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
			
		}
		
		public __CalcEstimPriceCV__() {
			this("calcEstimPriceCV", false, false);
			writeArranger (new StructureArrangerNudeImpl(this));
		}
		
		public Date	getFechaDesde() throws InvalidRequest { 
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }

		public Date	getFechaHasta() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
		
		public Long	getNUnidadSumin() throws InvalidRequest { 
			return	(Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }

		public Long	getNMarcosEntrega() throws InvalidRequest { 
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }

		/**
		 * tipo_comb and subtipo_comb are read as separate Long codes. Each getter casts the stored
		 * object, so placing a definition of another type at that offset would fail with a
		 * ClassCastException.
		 */
		public Long	getTipoComb() throws InvalidRequest { 
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }

		public Long	getSubtipoComb() throws InvalidRequest { 
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false); }
	}   
}

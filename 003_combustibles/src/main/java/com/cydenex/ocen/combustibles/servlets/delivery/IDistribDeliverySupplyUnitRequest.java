/*
 * Describes a flat request that selects a supply unit by seven Long identifiers, for unit, fuel
 * type, subtype, fuel, plant, store and storage element, and by a start and end date. The nested
 * class registers the nine fields in one array in its constructor and keeps the start index, and
 * each getter reads that index plus the field's position in the array. The interface lists the
 * same nine getters, each of which may throw InvalidRequest.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDistribDeliverySupplyUnitRequest extends Request, IValidable {

  public Long getNUnidadSumin() throws InvalidRequest;
  public Long getNTipo() throws InvalidRequest;
  public Long getNSubtipo() throws InvalidRequest;
  public Long getNCombustible() throws InvalidRequest;
  public Long getNCentral() throws InvalidRequest;
  public Long getNAlmacen() throws InvalidRequest;
  public Long getNElemAlmac() throws InvalidRequest;
  public java.util.Date getFecInicio() throws InvalidRequest;
  public java.util.Date getFecFin() throws InvalidRequest;

	public static class __DistribDeliverySupplyUnit__ extends ExchangeStructure {

		/**
		 * Start index returned by appendSimpleDefinitions; every getter adds a fixed offset from 0
		 * to 8 to it.
		 */
		private int nInitialSimpleDefinition;

		protected __DistribDeliverySupplyUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
			// As in the other structures, the flags reach the superclass as name, mandatory,
			// repeatable, swapped from this constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			// Offsets follow this order, so with start index s, getNCentral reads s + 4,
			// getFecInicio s + 7 and getFecFin s + 8; adding a field anywhere but the end means
			// updating every later offset.
			ExchangeVariable[] simpleDefinitions = {
			    new ExchangeVariable_Long("n_unidad_sumin", "Id. de la unidad de suministro"),
			    new ExchangeVariable_Long("n_tipo", "Tipo combustible"),
          new ExchangeVariable_Long("n_subtipo", "Subtipo combustible"),
          new ExchangeVariable_Long("n_combustible", "Combustible"),
          new ExchangeVariable_Long("n_central", "Id. de la central de la U. Suministro"),
          new ExchangeVariable_Long("n_almacen", "Id. del almacen del marco"),
          new ExchangeVariable_Long("n_elem_almac", "Id. del elemento de almacenamiento del marco"),
          new ExchangeVariable_Date("fec_inicio", "Fecha mínima del periodo de entregas"),
          new ExchangeVariable_Date("fec_fin", "Fecha máxima del periodo de entregas")};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __DistribDeliverySupplyUnit__() {
			this("distribDeliverySupplyUnit", false, false);
			// Installs the arranger only for the public constructor, after the fields are
			// registered.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getNUnidadSumin() throws InvalidRequest {
      // The cast must match the variable type in the array: offsets 0 to 6 are Long, 7 and 8 are
      // Date.
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
    }
		public Long getNTipo() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
    }
    public Long getNSubtipo() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
    }
    public Long getNCombustible() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
    }
    public Long getNCentral() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
    }
    public Long getNAlmacen() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
    }
    public Long getNElemAlmac() throws InvalidRequest {
      return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
    }
    public java.util.Date getFecInicio() throws InvalidRequest {
      // Offsets 7 and 8 give the lower and upper dates of the delivery period.
      return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
    }
    public java.util.Date getFecFin() throws InvalidRequest {
      return (java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
    }
	} // __DistribDeliverySupplyUnit__

}

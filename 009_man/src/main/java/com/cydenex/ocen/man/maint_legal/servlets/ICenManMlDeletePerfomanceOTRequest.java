/*
 * Describes the request for deleting a performance record as a two-level exchange structure and
 * gives typed read access to it. The outer wrapper registers one DataDeletePerfomance block as its
 * only complex definition, and that block registers eight simple fields in a fixed order. A reader
 * calls the wrapper's getDataDeletePerfomance and then the block's field getters. Each getter
 * finds its definition as a stored base index plus a fixed offset, so the array order and the
 * offsets must change together.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlDeletePerfomanceOTRequest extends Request, IValidable {

	public DataDeletePerfomance getDataDeletePerfomance()
			throws InvalidRequest;

	static class __CenManMlDeletePerfomanceOT__ extends ExchangeStructure {

		/**
		 * Base index returned by appendComplexDefinitions; the getter adds offset 0 to it to reach
		 * the block instead of assuming the block sits at position zero.
		 */
		private int nInitialComplexDefinition;

		protected __CenManMlDeletePerfomanceOT__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			// The flags reach super in the opposite order to this constructor's parameters, so a
			// caller passing two different values must allow for the swap.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { // in this order,
					new DataDeletePerfomance()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlDeletePerfomanceOT__() {
			this("CenManMlDeletePerfomanceOT",
					false, false); // cardinality 1:1

			// Only the public constructor installs an arranger; going through the protected
			// constructor alone leaves none written.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public DataDeletePerfomance getDataDeletePerfomance()
				throws InvalidRequest {
			// Reads instance 0 of the single block, so this getter only ever returns the first
			// block instance.
			return (DataDeletePerfomance) this.readFinalStructureForRead(
					this.nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	static class DataDeletePerfomance extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected DataDeletePerfomance(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The getters' offsets are positions in this array, from id_ot at 0 to
			// id_ml_reg_equipos at 7; inserting an entry in the middle moves every later getter
			// onto the wrong field.
			ExchangeVariable[] simpleDefinitions = { // in this order,
					// simple fields first
					new ExchangeVariable_Long("id_ot", "ID_OT", true),
					new ExchangeVariable_Long("id_reglamento", "id_reglamento",
							true),
					new ExchangeVariable_String("tipo_actuacion",
							"Tipo_actuacion", true),
					new ExchangeVariable_Long("id_inspeccion", "id_inspeccion"),
					new ExchangeVariable_Long("id_secuencial_inventario",
							"cod_fisico", true),
					new ExchangeVariable_String("des_subtipo_equipo","Subtipo"),
					new ExchangeVariable_Long("optimist_lock", ""),
					new ExchangeVariable_Long("id_ml_reg_equipos",
							"Equipo-Reglamento"
								) // always optional

			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public DataDeletePerfomance() {
			this("Data_delete_perfomance",
					false, false); // cardinality 1:1
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Long getIdOt() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					false);
		}

		public Long getIdReglamento() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					false);
		}

		public String getTipoActuacion() throws InvalidRequest {
			return (String) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					false);
		}
		

		public Long getIdInspeccion() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
					false);
		}

		public Long getIdSecuencialInventario() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
					false);
		}
		public String getDesSubtipoEquipo() throws InvalidRequest {
			return (String) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
					false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
					false);
		}

		public Long getIdMlRegEquipos() throws InvalidRequest {
			return (Long) this.readFieldValue(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
					false);
		}
	}
}

/*
 * Builds the result of the performance deletion as a wrapper holding one DataDeletePerfomance
 * block of eight simple fields, laid out field for field like the request block. A handler fills a
 * block through its setters and then passes it to the wrapper's setDataDeletePerfomance, which
 * stores it as the only instance. Each setter writes a value at base index plus offset and then
 * calls updateSimpleStructure on the same definition. This block is a separate type from the
 * request's block of the same name, so request values have to be copied across field by field.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManMlDeletePerfomanceOTResult extends Result, IValidable {

	public void setDataDeletePerfomance(
			DataDeletePerfomance dataDeletePerfomance) throws InvalidResult;

	static class __CenManMlDeletePerfomanceOT__ extends ExchangeStructure {

		/**
		 * Base index of the block among the wrapper's complex definitions; setDataDeletePerfomance
		 * adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;

		protected __CenManMlDeletePerfomanceOT__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { // in this order,
					new DataDeletePerfomance()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManMlDeletePerfomanceOT__() {
			this("CenManMlDeletePerfomanceOT",
					false, false); // cardinality 1:1

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setDataDeletePerfomance(
				DataDeletePerfomance Data_delete_perfomance)
				throws InvalidResult {
			// Stores the given block through writeOnlyInstance at offset 0, then hands the
			// definition at that same index to updateComplexStructure; both calls must name the
			// same index.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0)
					.writeOnlyInstance(Data_delete_perfomance);
			this.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}

	static class DataDeletePerfomance extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected DataDeletePerfomance(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Same order as the request block, offsets 0 to 7: id_ot, id_reglamento,
			// tipo_actuacion, id_inspeccion, id_secuencial_inventario, des_subtipo_equipo,
			// optimist_lock, id_ml_reg_equipos.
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
							"Equipo-Reglamento") // always optional

			};
			// The returned base is what every setter below adds its offset to.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public DataDeletePerfomance() {
			this("Data_delete_perfomance",
					false, false); // cardinality 1:1
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Every setter pairs writeFieldValueObj with updateSimpleStructure on one offset; changing
		 * one of the two offsets alone writes one field and updates another.
		 */
		public void setIdOt(Long id_ot) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 0],
					id_ot);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

		public void setIdReglamento(Long id_reglamento) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 1],
					id_reglamento);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}

		public void setTipoActuacion(String tipo_actuacion)
				throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 2],
					tipo_actuacion);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}

		public void setIdInspeccion(Long id_inspeccion) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 3],
					id_inspeccion);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 3]);
		}

		public void setIdSecuencialInventario(Long id_secuencial_inventario) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 4],
					id_secuencial_inventario);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 4]);
		}

		

		/**
		 * Offset 6, optimist_lock; offset 5 is set by setDesSubtipoEquipo further down.
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 6],
					optimist_lock);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 6]);
		}

		public void setIdMlRegEquipos(Long id_ml_reg_equipos)
				throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 7],
					id_ml_reg_equipos);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 7]);
		}

		/**
		 * Declared last but targets offset 5, des_subtipo_equipo, so the order of the methods in
		 * the class does not follow the field order.
		 */
		public void setDesSubtipoEquipo(String des_subtipo_equipo)
		throws InvalidResult {
			this.writeFieldValueObj(
					this.simpleDefinitions[this.nInitialSimpleDefinition + 5],
					des_subtipo_equipo);
			this.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition + 5]);
		}

		
	}
}

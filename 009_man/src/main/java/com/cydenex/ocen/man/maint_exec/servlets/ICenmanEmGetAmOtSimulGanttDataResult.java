/*
 * Defines the result payload for the simulation Gantt data call. A root structure registers one
 * Global definition, Global registers one Row definition, and Row holds 17 typed fields. The
 * caller fills Row objects, adds each one to Global with addRow, and then passes Global to
 * setGlobal on the root. Every mutator writes through readFinalStructureForWrite and then calls
 * updateComplexStructure or updateSimpleStructure on the definition it touched. A setter added
 * later should follow the same two steps.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

import java.util.Date;

public interface ICenmanEmGetAmOtSimulGanttDataResult extends isf.servlets.Result, isf.servlets.IValidable {
	void setGlobal(final Global value) throws isf.servlets.InvalidResult;


	static class __CenmanEmGetAmOtSimulGanttData__ extends isf.servlets.ExchangeStructure {
		/**
		 * Holds the index returned by appendComplexDefinitions for this root's single Global
		 * definition.
		 */
		private int nInitialComplexDefinition; //index of first conmplex definition in this structure
		
		protected  __CenmanEmGetAmOtSimulGanttData__ (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			isf.servlets.ExchangeStructure[] __complexDefinitions = {		  new ICenmanEmGetAmOtSimulGanttDataResult.Global ()	};
			// Global must stay at offset 0 in this array, because setGlobal writes to
			// nInitialComplexDefinition + 0.
			this.nInitialComplexDefinition = this.appendComplexDefinitions(__complexDefinitions);
		}
		public  __CenmanEmGetAmOtSimulGanttData__(){
			this("cenman_em_get_am_ot_simul_gantt_data", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		/**
		 * This goes through writeOnlyInstance, whereas Global.addRow calls addInstance on its Row
		 * definition. Global is therefore set as a single value rather than added to.
		 */
		public void setGlobal(final ICenmanEmGetAmOtSimulGanttDataResult.Global value) throws InvalidResult{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value );
			// This runs after the write and names the same definition slot that was written. Any
			// new complex setter should keep this pairing.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}	
	}


	static class Global extends isf.servlets.ExchangeStructure {
		private int nInitialComplexDefinition; //index of first conmplex definition in this structure
		
		protected  Global (String strName, boolean bRepeatable, boolean bMandatory ){
			super(strName, bMandatory , bRepeatable );
			// Row is the only complex definition in Global, so addRow and removeRow both address
			// nInitialComplexDefinition + 0.
			isf.servlets.ExchangeStructure[] __complexDefinitions = {		  new ICenmanEmGetAmOtSimulGanttDataResult.Global.Row ()	};
			this.nInitialComplexDefinition = this.appendComplexDefinitions(__complexDefinitions);
		}
		public  Global(){
			this("Global", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Hands the Row to addInstance on the Row definition. A row's field setters can be called
		 * before this call.
		 */
		public void addRow(final ICenmanEmGetAmOtSimulGanttDataResult.Global.Row value) throws InvalidResult{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}	

		/**
		 * The position is passed straight to removeInstance, and how out-of-range values are
		 * handled is left to that method. Positions follow the order in which rows were added with
		 * addRow.
		 */
		public void removeRow(int position) throws InvalidResult{
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(position );
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}


		/**
		 * Each setter writes to nInitialSimpleDefinition plus a fixed offset, and that offset is
		 * the field's position in the array built in the constructor. For example, cod_am_ot is
		 * the twelfth entry, so setCodAmOt writes offset 11. id_am_ot is the seventeenth, so
		 * setIdAmOt writes offset 16.
		 */
		public static class Row extends isf.servlets.ExchangeStructure {
			private int nInitialSimpleDefinition; //index of first simple definition in this structure
			
			protected  Row (String strName, boolean bRepeatable, boolean bMandatory ){
				super(strName, bMandatory , bRepeatable );
				// Inserting, removing or reordering entries here shifts every later field. Each
				// setter offset from that point on must change to match, or values land in the
				// wrong field. The 17 entries run from id_simulation at offset 0 to id_am_ot at
				// offset 16.
				isf.servlets.ExchangeVariable[] __simpleDefinitions = {		  new isf.servlets.ExchangeVariable_Long("id_simulation", "",  true),		  new isf.servlets.ExchangeVariable_Long("id", ""),		  new isf.servlets.ExchangeVariable_String("code", ""),		  new isf.servlets.ExchangeVariable_String("description", ""),		  new isf.servlets.ExchangeVariable_String("cod_funcional", ""),		  new isf.servlets.ExchangeVariable_String("nom_funcional", ""),		  new isf.servlets.ExchangeVariable_String("nom_inventario", ""),		  new isf.servlets.ExchangeVariable_String("desc_maint_group", ""),		  new isf.servlets.ExchangeVariable_String("desc_estado", ""),		  new isf.servlets.ExchangeVariable_String("cod_estado", ""),		  new isf.servlets.ExchangeVariable_Date("next_generation_date", ""),		  new isf.servlets.ExchangeVariable_String("cod_am_ot", ""),		  new isf.servlets.ExchangeVariable_Date("fecha_estado", ""),		  new isf.servlets.ExchangeVariable_Date("fecha_ini_real", ""),		  new isf.servlets.ExchangeVariable_Date("fecha_fin_real", ""),		  new isf.servlets.ExchangeVariable_String("tipo_ot", ""),		  new isf.servlets.ExchangeVariable_Long("id_am_ot", "") };
				this.nInitialSimpleDefinition = this.appendSimpleDefinitions(__simpleDefinitions);
			}
			public  Row(){
				// The root and Global pass false, false at this point, but Row passes false, true.
				this("row", false, true);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}
			
			/**
			 * Offset 0 is id_simulation. Each setter first stores the value with
			 * writeFieldValueObj and then calls updateSimpleStructure on the same definition.
			 */
			public void setIdSimulation(Long value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
			
			public void setId(Long value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
			
			public void setCode(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
			
			public void setDescription(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); }
			
			public void setCodFuncional(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); }
			
			public void setNomFuncional(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]); }
			
			public void setNomInventario(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]); }
			
			public void setDescMaintGroup(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]); }
			
			public void setDescEstado(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]); }
			
			public void setCodEstado(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]); }
			
			/**
			 * Offset 10 is next_generation_date. The Date setters use offsets 10, 12, 13 and 14,
			 * and those entries are declared as ExchangeVariable_Date.
			 */
			public void setNextGenerationDate(Date value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]); }
			
			public void setCodAmOt(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]); }
			
			public void setFechaEstado(Date value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 12], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 12]); }
			
			public void setFechaIniReal(Date value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 13], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 13]); }
			
			public void setFechaFinReal(Date value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 14], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 14]); }
			
			public void setTipoOt(String value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 15], value); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 15]); }
			
			/**
			 * Unlike the other setters, this one takes a primitive long and boxes it. As a result,
			 * id_am_ot cannot be given null through this method.
			 */
			public void setIdAmOt(long value ) throws InvalidResult
				{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 16], new Long(value)); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 16]); }
		}

	}
	

}

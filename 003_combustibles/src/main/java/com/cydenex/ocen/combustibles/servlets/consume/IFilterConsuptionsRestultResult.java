package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface is part of the public API. 
 * 
 * Stores the result object retrieved after serving the petition.
 */
public interface IFilterConsuptionsRestultResult 
    extends Result, IValidable
{
	/**
	 * Sets the 'consumptionsList' field of the 'filterConsuptions_Restult' compound object.
	 * @param consumptionsList The value to be set in the field of type 'consumptionsList'.
	 */
	public void setConsumptionsList(ConsumptionsList consumptionsList)
			throws InvalidResult;

	/**
	 * Represents the compound object 'filterConsuptions_Restult' by means of an extension of 
	 * ExchangeStructure
	 */
	public static class __FilterConsuptionsRestult__
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		/**
		 * Takes repeatable before mandatory but passes them to the superclass as mandatory, then
		 * repeatable. Callers must pass flags in this constructor's order. This constructor writes
		 * no arranger, so a subclass that calls it directly must write its own.
		 */
		protected __FilterConsuptionsRestult__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// Lists only this level's nested definitions. An entry's position in this array is the
			// offset its setter adds to nInitialComplexDefinition.
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new ConsumptionsList(),
				};
			// Keep the returned base rather than assuming zero. Setters address complexDefinitions
			// as base plus position, so a base of 3 puts ConsumptionsList at index 3.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * The root structure is named 'filterConsuptions_Restult' and is neither repeatable nor
		 * mandatory.
		 */
		public __FilterConsuptionsRestult__() {
			this("filterConsuptions_Restult", false, false);
			// Written after this(...) has appended every definition, so the arranger is created
			// only once the structure's definitions are in place.
			writeArranger(	new StructureArrangerNudeImpl(this));
		}

		/**
		 * Replaces the single ConsumptionsList through writeOnlyInstance, unlike the nested lists
		 * below, which use addInstance and removeInstance.
		 */
		public void setConsumptionsList(ConsumptionsList consumptionsList)
				throws InvalidResult
		{
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(consumptionsList);
			// Runs after the write, on the same offset, so the structure is refreshed for the
			// definition just changed. Both calls must use the same index.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

	}

	/**
	 * Represents a field of the 'filterConsuptions_Restult' compound object.
	 */
	public static class ConsumptionsList
		extends ExchangeStructure
	{
		/**
		 * Base offset of 'consumptions', the only nested definition at this level, so every method
		 * here adds 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Same argument order as the root constructor: repeatable first here, mandatory first in
		 * the super call.
		 */
		protected ConsumptionsList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
				new Consumptions(),
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Named 'consumptionsList', neither repeatable nor mandatory.
		 */
		public ConsumptionsList() {
			this("consumptionsList", false, false);
			writeArranger(	new StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds an element to the 'consumptions' array of the 'consumptionsList' field.
		 * @param consumptions The element to be added to the 'consumptions' array
		 */
		public void addConsumptions (Consumptions consumptions)
				throws InvalidResult
		{
			// Each call adds one more Consumptions instance rather than replacing the existing
			// one.
			readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(consumptions);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Removes an element from the 'consumptions' array field.
		 * @param index The index of the element to remove from the 'consumptions' array.
		 */
		public void removeConsumptions (int index)
				throws InvalidResult
		{
			// Uses the same offset as addConsumptions, so add and remove always act on the same
			// 'consumptions' definition.
			readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}

		/**
		 * Represents a field of the 'consumptionsList' compound object.
		 */
		public static class Consumptions
			extends ExchangeStructure
		{
			/**
			 * Base offset for the 32 simple fields. The setters add 0 to 31 in the order the
			 * fields are declared below.
			 */
			private int nInitialSimpleDefinition;
			/**
			 * Base offset for ParameterList, the single nested definition, kept apart from the
			 * simple base.
			 */
			private int nInitialComplexDefinition;

			/**
			 * Same flag order as the other structures: repeatable, then mandatory, swapped in the
			 * super call.
			 */
			protected Consumptions(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				// This order fixes each setter's offset: 'regularizados' is +0, 'cantidad' +17,
				// 'n_regul_calib' +31. Inserting or removing an entry shifts every later field, so
				// the setter offsets must be renumbered to match.
				ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
					new ExchangeVariable_Long("regularizados", "", true),
					new ExchangeVariable_String("codigo", "", true),
					new ExchangeVariable_Long("version", "", true),
					new ExchangeVariable_Long("consumos", ""),
					new ExchangeVariable_Long("consumos_comb_mezcla", ""),
					new ExchangeVariable_String("cod_consumo", ""),
					new ExchangeVariable_String("cod_tipo_consumo", "", true),
					new ExchangeVariable_String("cod_per_consumo", "", true),
					new ExchangeVariable_Long("grupo", "", true),
					new ExchangeVariable_String("fecha", ""),
					new ExchangeVariable_String("fecha_regul", ""),
					new ExchangeVariable_String("fecha_consumo", "", true),
					new ExchangeVariable_String("elem_almac", ""),
					new ExchangeVariable_Long("tipo_comb", "", true),
					new ExchangeVariable_Long("subtipo_comb", ""),
					new ExchangeVariable_Long("combustible", ""),
					new ExchangeVariable_Long("cod_elem_almac", "", true),
					new ExchangeVariable_Double("cantidad", "", true),
					new ExchangeVariable_Long("unidad", "", true),
					new ExchangeVariable_Long("ind_principal", "", true),
					new ExchangeVariable_String("cod_term_en", ""),
					new ExchangeVariable_Long("test_calidad", "", true),
					new ExchangeVariable_Long("almacen", ""),
					new ExchangeVariable_String("fec_recalculo", ""),
					new ExchangeVariable_Long("optimist_lock", ""),
					new ExchangeVariable_Long("id_tabla", ""),
					new ExchangeVariable_Long("id_tabla_mezcla", ""),
					new ExchangeVariable_Long("ol_tabla", ""),
					new ExchangeVariable_String("criterio_calidad", ""),
					new ExchangeVariable_String("tipo_calidad", ""),
					new ExchangeVariable_Long("automatico", "", true),
					new ExchangeVariable_Long("n_regul_calib", ""),
					};
				// Simple and complex definitions are appended to separate arrays, each with its
				// own base. A field's offset counts only entries of its own kind.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			
				// ParameterList is the only nested entry, so its setters use complex offset 0.
				ExchangeStructure [] complexDefinitions = new ExchangeStructure [] {
					new ParameterList(),
					};
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			/**
			 * Named 'consumptions' and created with bRepeatable false and bMandatory true, as
			 * passed to the protected constructor.
			 */
			public Consumptions() {
				this("consumptions", false, true);
				writeArranger(	new StructureArrangerNudeImpl(this));
			}

			/**
			 * Adds an element to the 'parameter_list' array of the 'consumptions' field.
			 * @param parameter_list The element to be added to the 'parameter_list' array
			 */
			public void addParameterList (ParameterList parameter_list)
					throws InvalidResult
			{
				// Appends one ParameterList instance; repeated calls add further instances.
				readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(parameter_list);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			/**
			 * Removes an element from the 'parameter_list' array field.
			 * @param index The index of the element to remove from the 'parameter_list' array.
			 */
			public void removeParameterList (int index)
					throws InvalidResult
			{
				// Shares offset 0 with addParameterList, so both act on the 'parameter_list'
				// definition.
				readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(index);
				updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
			}

			/**
			 * Sets the 'regularizados' field of the 'consumptions' compound object.
			 * @param regularizados The value to be set in the field of type 'regularizados'.
			 */
			public void setRegularizados (Long regularizados)
					throws InvalidResult
			{
				// Every setter writes the value and then updates the same definition. The value,
				// including null, is handed to writeFieldValueObj as given.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], regularizados);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}

			/**
			 * Sets the 'codigo' field of the 'consumptions' compound object.
			 * @param codigo The value to be set in the field of type 'codigo'.
			 */
			public void setCodigo (String codigo)
					throws InvalidResult
			{
				// Offset 1 is the ExchangeVariable_String 'codigo', which is why this setter takes
				// a String.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], codigo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
			}

			/**
			 * Sets the 'version' field of the 'consumptions' compound object.
			 * @param version The value to be set in the field of type 'version'.
			 */
			public void setVersion (Long version)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], version);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
			}

			/**
			 * Sets the 'consumos' field of the 'consumptions' compound object.
			 * @param consumos The value to be set in the field of type 'consumos'.
			 */
			public void setConsumos (Long consumos)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+3], consumos);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+3]);
			}

			/**
			 * Sets the 'consumos_comb_mezcla' field of the 'consumptions' compound object.
			 * @param consumos_comb_mezcla The value to be set in the field of type 'consumos_comb_mezcla'.
			 */
			public void setConsumosCombMezcla (Long consumos_comb_mezcla)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+4], consumos_comb_mezcla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+4]);
			}

			/**
			 * Sets the 'cod_consumo' field of the 'consumptions' compound object.
			 * @param cod_consumo The value to be set in the field of type 'cod_consumo'.
			 */
			public void setCodConsumo (String cod_consumo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+5], cod_consumo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+5]);
			}

			/**
			 * Sets the 'cod_tipo_consumo' field of the 'consumptions' compound object.
			 * @param cod_tipo_consumo The value to be set in the field of type 'cod_tipo_consumo'.
			 */
			public void setCodTipoConsumo (String cod_tipo_consumo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+6], cod_tipo_consumo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+6]);
			}

			/**
			 * Sets the 'cod_per_consumo' field of the 'consumptions' compound object.
			 * @param cod_per_consumo The value to be set in the field of type 'cod_per_consumo'.
			 */
			public void setCodPerConsumo (String cod_per_consumo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+7], cod_per_consumo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+7]);
			}

			/**
			 * Sets the 'grupo' field of the 'consumptions' compound object.
			 * @param grupo The value to be set in the field of type 'grupo'.
			 */
			public void setGrupo (Long grupo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+8], grupo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+8]);
			}

			/**
			 * Sets the 'fecha' field of the 'consumptions' compound object.
			 * @param fecha The value to be set in the field of type 'fecha'.
			 */
			public void setFecha (String fecha)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+9], fecha);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+9]);
			}

			/**
			 * Sets the 'fecha_regul' field of the 'consumptions' compound object.
			 * @param fecha_regul The value to be set in the field of type 'fecha_regul'.
			 */
			public void setFechaRegul (String fecha_regul)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+10], fecha_regul);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+10]);
			}

			/**
			 * Sets the 'fecha_consumo' field of the 'consumptions' compound object.
			 * @param fecha_consumo The value to be set in the field of type 'fecha_consumo'.
			 */
			public void setFechaConsumo (String fecha_consumo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+11], fecha_consumo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+11]);
			}

			/**
			 * Sets the 'elem_almac' field of the 'consumptions' compound object.
			 * @param elem_almac The value to be set in the field of type 'elem_almac'.
			 */
			public void setElemAlmac (String elem_almac)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+12], elem_almac);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+12]);
			}

			/**
			 * Sets the 'tipo_comb' field of the 'consumptions' compound object.
			 * @param tipo_comb The value to be set in the field of type 'tipo_comb'.
			 */
			public void setTipoComb (Long tipo_comb)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+13], tipo_comb);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+13]);
			}

			/**
			 * Sets the 'subtipo_comb' field of the 'consumptions' compound object.
			 * @param subtipo_comb The value to be set in the field of type 'subtipo_comb'.
			 */
			public void setSubtipoComb (Long subtipo_comb)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+14], subtipo_comb);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+14]);
			}

			/**
			 * Sets the 'combustible' field of the 'consumptions' compound object.
			 * @param combustible The value to be set in the field of type 'combustible'.
			 */
			public void setCombustible (Long combustible)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+15], combustible);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+15]);
			}

			/**
			 * Sets the 'cod_elem_almac' field of the 'consumptions' compound object.
			 * @param cod_elem_almac The value to be set in the field of type 'cod_elem_almac'.
			 */
			public void setCodElemAlmac (Long cod_elem_almac)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+16], cod_elem_almac);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+16]);
			}

			/**
			 * Sets the 'cantidad' field of the 'consumptions' compound object.
			 * @param cantidad The value to be set in the field of type 'cantidad'.
			 */
			public void setCantidad (Double cantidad)
					throws InvalidResult
			{
				// The only Double field in this structure, at offset 17 to match
				// ExchangeVariable_Double 'cantidad'. Each setter's Java type follows the variable
				// class at its offset.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+17], cantidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+17]);
			}

			/**
			 * Sets the 'unidad' field of the 'consumptions' compound object.
			 * @param unidad The value to be set in the field of type 'unidad'.
			 */
			public void setUnidad (Long unidad)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+18], unidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+18]);
			}

			/**
			 * Sets the 'ind_principal' field of the 'consumptions' compound object.
			 * @param ind_principal The value to be set in the field of type 'ind_principal'.
			 */
			public void setIndPrincipal (Long ind_principal)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+19], ind_principal);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+19]);
			}

			/**
			 * Sets the 'cod_term_en' field of the 'consumptions' compound object.
			 * @param cod_term_en The value to be set in the field of type 'cod_term_en'.
			 */
			public void setCodTermEn (String cod_term_en)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+20], cod_term_en);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+20]);
			}

			/**
			 * Sets the 'test_calidad' field of the 'consumptions' compound object.
			 * @param test_calidad The value to be set in the field of type 'test_calidad'.
			 */
			public void setTestCalidad (Long test_calidad)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+21], test_calidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+21]);
			}

			/**
			 * Sets the 'almacen' field of the 'consumptions' compound object.
			 * @param almacen The value to be set in the field of type 'almacen'.
			 */
			public void setAlmacen (Long almacen)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+22], almacen);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+22]);
			}

			/**
			 * Sets the 'fec_recalculo' field of the 'consumptions' compound object.
			 * @param fec_recalculo The value to be set in the field of type 'fec_recalculo'.
			 */
			public void setFecRecalculo (String fec_recalculo)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+23], fec_recalculo);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+23]);
			}

			/**
			 * Sets the 'optimist_lock' field of the 'consumptions' compound object.
			 * @param optimist_lock The value to be set in the field of type 'optimist_lock'.
			 */
			public void setOptimistLock (Long optimist_lock)
					throws InvalidResult
			{
				// Offset 24 holds 'optimist_lock'. It sits between 'fec_recalculo' (23) and
				// 'id_tabla' (25), so any reordering of that list must move all three together.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+24], optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+24]);
			}

			/**
			 * Sets the 'id_tabla' field of the 'consumptions' compound object.
			 * @param id_tabla The value to be set in the field of type 'id_tabla'.
			 */
			public void setIdTabla (Long id_tabla)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+25], id_tabla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+25]);
			}

			/**
			 * Sets the 'id_tabla_mezcla' field of the 'consumptions' compound object.
			 * @param id_tabla_mezcla The value to be set in the field of type 'id_tabla_mezcla'.
			 */
			public void setIdTablaMezcla (Long id_tabla_mezcla)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+26], id_tabla_mezcla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+26]);
			}

			/**
			 * Sets the 'ol_tabla' field of the 'consumptions' compound object.
			 * @param ol_tabla The value to be set in the field of type 'ol_tabla'.
			 */
			public void setOlTabla (Long ol_tabla)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+27], ol_tabla);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+27]);
			}

			/**
			 * Sets the 'criterio_calidad' field of the 'consumptions' compound object.
			 * @param criterio_calidad The value to be set in the field of type 'criterio_calidad'.
			 */
			public void setCriterioCalidad (String criterio_calidad)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+28], criterio_calidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+28]);
			}

			/**
			 * Sets the 'tipo_calidad' field of the 'consumptions' compound object.
			 * @param tipo_calidad The value to be set in the field of type 'tipo_calidad'.
			 */
			public void setTipoCalidad (String tipo_calidad)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+29], tipo_calidad);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+29]);
			}

			/**
			 * Sets the 'automatico' field of the 'consumptions' compound object.
			 * @param automatico The value to be set in the field of type 'automatico'.
			 */
			public void setAutomatico (Long automatico)
					throws InvalidResult
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+30], automatico);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+30]);
			}

			/**
			 * Sets the 'n_regul_calib' field of the 'consumptions' compound object.
			 * @param n_regul_calib The value to be set in the field of type 'n_regul_calib'.
			 */
			public void setNRegulCalib (Long n_regul_calib)
					throws InvalidResult
			{
				// Last simple field at offset 31, matching the 32 entries declared in the
				// constructor.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+31], n_regul_calib);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+31]);
			}

			/**
			 * Represents a field of the 'consumptions' compound object.
			 */
			public static class ParameterList
				extends ExchangeStructure
			{
				/**
				 * Base offset for 'parametro', 'resultado' and 'factor_hum', used as +0, +1 and
				 * +2.
				 */
				private int nInitialSimpleDefinition;

				protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);
					// This level has no nested definitions, so only a simple base is kept and
					// nothing is appended as complex.
					ExchangeVariable [] simpleDefinitions = new ExchangeVariable [] {
						new ExchangeVariable_Long("parametro", ""),
						new ExchangeVariable_Double("resultado", ""),
						new ExchangeVariable_Double("factor_hum", ""),
						};
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				
				}

				public ParameterList() {
					// Named 'parameter_list' with bRepeatable false and bMandatory true.
					this("parameter_list", false, true);
					writeArranger(	new StructureArrangerNudeImpl(this));
				}

				/**
				 * Sets the 'parametro' field of the 'parameter_list' compound object.
				 * @param parametro The value to be set in the field of type 'parametro'.
				 */
				public void setParametro (Long parametro)
						throws InvalidResult
				{
					// 'parametro' is the ExchangeVariable_Long at offset 0.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], parametro);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
				}

				/**
				 * Sets the 'resultado' field of the 'parameter_list' compound object.
				 * @param resultado The value to be set in the field of type 'resultado'.
				 */
				public void setResultado (Double resultado)
						throws InvalidResult
				{
					// Offset 1 matches ExchangeVariable_Double 'resultado'. 'factor_hum' at 2 is
					// also a Double, while 'parametro' at 0 is a Long.
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], resultado);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
				}

				/**
				 * Sets the 'factor_hum' field of the 'parameter_list' compound object.
				 * @param factor_hum The value to be set in the field of type 'factor_hum'.
				 */
				public void setFactorHum (Double factor_hum)
						throws InvalidResult
				{
					writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], factor_hum);
					updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
				}

			}

		}

	}

}

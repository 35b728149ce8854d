/*
 * Describes the result tree for the getTreeMeasures call as nested exchange structures: a root
 * named getTreeMeasures holds one measureList, which holds measure entries of twelve string fields
 * each. Each class follows the same constructor pair. The protected constructor registers the
 * class's own fields or child structures with the base class and records where they start. The
 * public no-argument constructor supplies the element name and flags, then attaches a
 * StructureArrangerNudeImpl2. Setters write a value at that recorded start index plus a fixed
 * offset, then call the matching update method on the same definition.
 */
package com.cydenex.ocen.cencor.servlets.measures;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * GetTreeMeasuresResultDOMImpl implements this by forwarding setMeasureList to its own
 * __GetTreeMeasures__ instance, whose arranger it replaces with a DOM-based one.
 */
public interface IGetTreeMeasuresResult extends Result, IValidable {
	/** Para asignar la lista de Mediciones
	 * 
	 */
	void setMeasureList(MeasureList value) throws InvalidResult;

	/** Clase que engloba a todas las estructuras 
	 * 
	 */
	class __GetTreeMeasures__ extends ExchangeStructure3 {
		/** Índice de inicio de los campos de objeto de la clase
		 * 
		 */
		private int nInitialComplexDefinition;
		/** Constructor de clases por defecto
		 * 
		 */
		protected __GetTreeMeasures__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			//Declaración de los objetos complejos propios de la clase
			ExchangeStructure[] complexDefinitionsFill = {new MeasureList()};
			// appendComplexDefinitions returns the position at which the MeasureList definition
			// was placed in complexDefinitions, and setMeasureList reads and updates exactly that
			// slot.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionsFill);
		}
		/**Constructor de getTreeMeasures
		 * 
		 */
		public __GetTreeMeasures__() {
			// Root element name getTreeMeasures, with false passed for both the repeatable and the
			// mandatory flag.
			this("getTreeMeasures", false, false);
			// Runs only after this(...) has registered the MeasureList child, so the arranger is
			// attached to a fully declared structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/** Asigna la lista de mediciones
		 * 
		 */
		public void setMeasureList(MeasureList classObj) throws InvalidResult {
			// Stores classObj as the only instance of the MeasureList slot, through
			// writeOnlyInstance rather than the addInstance used by addMeasure.
			readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(classObj);
			// Each write in this file is followed by an update call on the same definition.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
		}
	}

	/**
	 * Holds a single child definition, Measure, whose instances are added and removed by position.
	 */
	class MeasureList extends ExchangeStructure3{
		/**
		 * Position of the Measure definition in complexDefinitions, as returned by
		 * appendComplexDefinitions.
		 */
		private int nInitialComplexDefinition;
		/** Creador de la clase MeasureList
		 * 
		 */
		protected MeasureList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Only one Measure definition is registered here, and addMeasure adds further
			// instances under it.
			ExchangeStructure[] complexDefinitionsFill = {new Measure() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionsFill);
		}
		/** Creador del MeasureList
		 * 
		 */
		public MeasureList(){
			// Passes false for both flags, so measureList is neither repeatable nor mandatory.
			this("measureList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/** Función para añadir una medicion
		 * 
		 */
		public void addMeasure(Measure classObj) throws InvalidResult{
			// addInstance places classObj under the Measure definition, so repeated calls build up
			// several entries.
			readFinalStructureForWrite(nInitialComplexDefinition).addInstance(classObj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
		}
		
		/** Función para eliminar una medicion
		 * 
		 */
		public void removeMeasure(int instNumber)throws InvalidResult{
			// instNumber selects which of the added instances is removed, counted the way the base
			// class numbers them.
			readFinalStructureForWrite(nInitialComplexDefinition).removeInstance(instNumber);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
		}
		
		/** Clase MeasureList.Measure 
		 * 
		 */
		public static class Measure extends ExchangeStructure3 {
			/** Índice de inicio de la declaración de los campos simples
			 * 
			 */
			private int nInitialSimpleDefinition;
			/** Creador por defecto de la clase measure
			 * 
			 */
			protected Measure(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				//Declaracion de los datos simples propios de la clase//
				ExchangeVariable[] simpleDefinitionsFill = {
				new ExchangeVariable_String("cod_empresa", ""),
				new ExchangeVariable_String("cod_planta", ""),
				new ExchangeVariable_String("cod_grupo", ""),
				new ExchangeVariable_String("cod_tipo_pm", ""),
				new ExchangeVariable_String("cod_pm", ""),
				new ExchangeVariable_String("cod_clase", ""),
				new ExchangeVariable_String("cod_medida", ""),
				new ExchangeVariable_String("cod_periodo", ""),
				new ExchangeVariable_String("cod_unidad", ""),
				new ExchangeVariable_String("cod_cal_medida", ""),
				new ExchangeVariable_String("cod_sim_medida", ""),
				new ExchangeVariable_String("cod_scl_medida", "")
				};
				// The setters below use offsets 0 to 11 in the order of this array: cod_empresa is
				// offset 0, cod_pm offset 4 and cod_scl_medida offset 11. Inserting or reordering
				// an entry here shifts every later setter onto the wrong field.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionsFill);
			}
			/** Constructor por defecto de la clase Measure
			 * 
			 */
			public Measure(){
				// Passes true as bRepeatable, and it is the only structure in this file that does.
				this("measure", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/** código de empresa
			 * 
			 */
			public void setCodEmpresa (String strValue) throws InvalidResult {
				// Offset 0 is cod_empresa, the first name in the constructor array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/** Código de planta
			 * 
			 */
			public void setCodPlanta (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			/** Código de grupo
			 * 
			 */
			public void setCodGrupo (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			/** código de tipo de pm
			 * 
			 */
			public void setCodTipoPm (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			/** código de punto de medida
			 * 
			 */
			public void setCodPm (String strValue) throws InvalidResult {
				// Offset 4 is cod_pm, the fifth name in the constructor array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			/** código de clase
			 * 
			 */
			public void setCodClase (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
			}
			/** código de medida
			 * 
			 */
			public void setCodMedida (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
			}
			/** código de Periodo
			 * 
			 */
			public void setCodPeriodo (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 7], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 7]);
			}
			/** Código de unidad
			 * 
			 */
			public void setCodUnidad (String strValue) throws InvalidResult {
				// Offset 8 is cod_unidad, the ninth name in the constructor array.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 8], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 8]);
			}
			/** Código cal-medida
			 * 
			 */
			public void setCodCalMedida (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 9], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 9]);
			}
			/** Código-sim-medida
			 * 
			 */
			public void setCodSimMedida (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 10], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 10]);
			}
			/** Código-scl-Medida
			 * 
			 */
			public void setCodSclMedida (String strValue) throws InvalidResult {
				// Offset 11 is cod_scl_medida, the last of the twelve fields this class registers.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 11], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 11]);
			}
		}
	}
}

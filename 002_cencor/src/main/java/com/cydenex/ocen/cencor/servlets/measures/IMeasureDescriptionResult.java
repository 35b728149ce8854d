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
 * Root "measureDescription" carries one descError string and one measureList. Each repeatable
 * measure in that list has five string fields.
 */
public interface IMeasureDescriptionResult extends Result, IValidable {
	/** Para asignar la lista de Mediciones
	 * 
	 */
	void setMeasureList(MeasureList value) throws InvalidResult;
	/** Para asignar el valor de descError
	 * 
	 */
	void setDescError(String value) throws InvalidResult;
	
	/** MeasureDescription
	 * 
	 */
	class __MeasureDescription__ extends ExchangeStructure3 {
		/** Índice de inicio de los campos simples de la clase
		 * 
		 */
		private int nInitialSimpleDefinition;
		/** Índice de inicio de los campos de objeto de la clase
		 * 
		 */
		private int nInitialComplexDefinition;
		/** Constructor de clases por defecto
		 * 
		 */
		protected __MeasureDescription__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			//Declaracion de los datos simples propios de la clase//
			ExchangeVariable[] simpleDefinitionsFill = {
			new ExchangeVariable_String("descError", "Descripción del error devuelto por OpenLink")};
			// Simple and complex definitions are indexed separately. descError uses
			// nInitialSimpleDefinition, and the list uses nInitialComplexDefinition.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionsFill);
			//Declaración de los objetos complejos propios de la clase
			ExchangeStructure[] complexDefinitionsFill = {new MeasureList()};			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionsFill);
		}
		/**Constructor de MeasureDescription
		 * 
		 */
		public __MeasureDescription__() {
			this("measureDescription", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/** Asigna una lista de mediciones pertenecientes a la descripcion
		 * 
		 */
		public void setMeasureList(MeasureList classObj) throws InvalidResult {
			// Writes the instance and then updates the same complex definition. Both calls must
			// stay on the same index.
			readFinalStructureForWrite(nInitialComplexDefinition).writeOnlyInstance(classObj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
		}
		/** Asigna la descripcion de error
		 * 
		 */
		public void setDescError(String value) throws InvalidResult {
			// The write and the update must both use nInitialSimpleDefinition, the only simple
			// field here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
		}
	}
	
	/**
	 * This class is not interchangeable with IGetTreeMeasuresResult.MeasureList, whose Measure
	 * carries twelve codes instead of these five fields.
	 */
	class MeasureList extends ExchangeStructure3{
		private int nInitialComplexDefinition;
		/** Creador de la clase MeasureList
		 * 
		 */
		protected MeasureList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitionsFill = {new Measure() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitionsFill);
		}
		/** Creador del MeasureList
		 * 
		 */
		public MeasureList(){
			this("measureList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/** Función para añadir una medicion
		 * 
		 */
		public void addMeasure(Measure classObj) throws InvalidResult{
			// Each call adds one instance to the slot. Several can coexist only because Measure is
			// built repeatable (true).
			readFinalStructureForWrite(nInitialComplexDefinition).addInstance(classObj);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition]);
		}
		
		/** Función para eliminar una medicion
		 * 
		 */
		public void removeMeasure(int instNumber)throws InvalidResult{
			// No bounds check is made here; instNumber goes straight to removeInstance.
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
				new ExchangeVariable_String("id_tab", ""),
				new ExchangeVariable_String("codigo", ""),
				new ExchangeVariable_String("clave", ""),
				new ExchangeVariable_String("descripcion1", ""),
				new ExchangeVariable_String("descripcion2", "")
				};
				// Setters use offsets from here in array order. For example, setDescripcion1
				// writes +3, the fourth entry, descripcion1. Reordering the entries above shifts
				// the setters onto the wrong fields.
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitionsFill);
			}
			/** Constructor por defecto de la clase Measure
			 * 
			 */
			public Measure(){
				// Repeatable (true) so that one MeasureList can carry many measures; not mandatory
				// (false).
				this("measure", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			/** id_tab
			 * 
			 */
			public void setIdTab (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition ], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition]);
			}
			/** Código 
			 * 
			 */
			public void setCodigo (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
			
			/** código de clave
			 * 
			 */
			public void setClave (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}
			/** código de Descripcion1
			 * 
			 */
			public void setDescripcion1 (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}
			/** Código de descripcion2
			 * 
			 */
			public void setDescripcion2 (String strValue) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], strValue);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
			
		}
	}
}

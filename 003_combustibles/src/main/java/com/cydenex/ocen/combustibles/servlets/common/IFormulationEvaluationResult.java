package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * Result contract for a formula evaluation. Building the root builds the whole template tree:
 * __FormulationEvaluation__ holds formulationCount and one formulationList, and that list holds
 * formulation entries.
 */
public interface IFormulationEvaluationResult extends Result, IValidable {

	/**
	 * Root structure. Each new instance also builds a FormulationList, which in turn builds a
	 * Formulation template, so construction cost covers all three levels.
	 */
	public static class __FormulationEvaluation__ extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first simple definition contained in this complex definition
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Index of the first complex definition contained in this complex definition
		 */
		private int nInitialComplexDefinition;

		/**
		 * Class constructor
		 */
		protected __FormulationEvaluation__(String strName, boolean bRepeatable, boolean bMandatory) {

			// The superclass receives name, mandatory, repeatable, which is the reverse of this
			// constructor's flag order. Every structure in these files makes the same swap, so
			// keep it when adding one.
			super(strName, bMandatory, bRepeatable);
			//Simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[1];
			simpleDefinitions[0] = new ExchangeVariable_Long("formulationCount","Número de fórmulas devueltas",true);
			// The local array shadows the inherited simpleDefinitions. Setters reach the inherited
			// one through the offset returned here plus a slot number, so reordering this array
			// silently retargets every setter.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			//Complex definitions
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new FormulationList();
			// Same rule for complex definitions: nInitialComplexDefinition + 0 addresses the
			// FormulationList appended here.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Class constructor
		 */
		public __FormulationEvaluation__() {
			// Root is neither repeatable nor mandatory.
			this("formulationEvaluation",false,false);
			// Only the public constructor installs an arranger, so a subclass using the protected
			// constructor gets none from this class. It can only run after this(...), when the
			// definitions already exist.
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Sets the value of the field formulationList which corresponds to the first instance of the complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList at position 0.
		 * @param com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList
		 */
		public void setFormulationList(FormulationList value) throws InvalidResult {
			// writeOnlyInstance sets the single list instance, unlike addFormulation, which
			// appends.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Sets the value of the field formulationCount which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 0.
		 * @param Long
		 */
		public void setFormulationCount(long value) throws InvalidResult {
			// The long is boxed, so this setter never stores null. The count is written
			// independently and nothing here checks it against the number of formulations in the
			// list.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(value));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

	public static class FormulationList extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first complex definition contained in this complex definition
		 */
		private int nInitialComplexDefinition;

		/**
		 * Class constructor
		 */
		protected FormulationList(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);
			//Complex definitions
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[1];
			complexDefinitions[0] = new Formulation();
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		/**
		 * Class constructor
		 */
		public FormulationList() {
			// The list is repeatable and not mandatory.
			this("formulationList",true,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Adds new instance of the field formulation which corresponds to the first instance of the complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList.Formulation at position 0.
		 * @param com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList.Formulation
		 */
		public void addFormulation(Formulation value) throws InvalidResult {
			// Appends one instance, so repeated calls accumulate formulations in call order.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/**
		 * Removes an instance of the field formulation which corresponds to the complex definition
		 * com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList.Formulation at position 0.
		 * @param value Index of the instance to remove
		 */
		public void removeFormulation(int value) throws InvalidResult {
			// value is an instance position, not a Formulation; the matching update call follows
			// as in the other mutators.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class Formulation extends isf.servlets.ExchangeStructure {

			/**
			 * Index of the first simple definition contained in this complex definition
			 */
			private int nInitialSimpleDefinition;

			/**
			 * Class constructor
			 */
			protected Formulation(String strName, boolean bRepeatable, boolean bMandatory) {

				super(strName, bMandatory, bRepeatable);
				//Simple definitions
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[5];
				// Per its description, index must be unique so results can be related back to the
				// input parameters. Nothing in this class enforces that uniqueness; callers must.
				simpleDefinitions[0] = new ExchangeVariable_Long("index","Indice que debe ser único para poder relacionar luego con los parámetros de entrada",true);
				simpleDefinitions[1] = new ExchangeVariable_Long("codFormula","Cod_formula",true);
				// valor takes a nullable Double. Its description gives null the meaning that the
				// formula could not run for lack of parameters, and valorString carries results
				// that are not a Double.
				simpleDefinitions[2] = new ExchangeVariable_Double("valor","Valor del parámetro. Devuelve un null si la formula no ha podido ser ejecutada por falta de parámetros");
				simpleDefinitions[3] = new ExchangeVariable_Double("valorRef","Valor_ref del parámetro");
				simpleDefinitions[4] = new ExchangeVariable_String("valorString","Valor de la formula evaluada cuando no es un tipo Double");
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Class constructor
			 */
			public Formulation() {
				// A single formulation is not repeatable but is mandatory.
				this("formulation",false,true);
				writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
			}

			/**
			 * Sets the value of the field index which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 0.
			 * @param Long
			 */
			public void setIndex(long value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(value));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			/**
			 * Sets the value of the field codFormula which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 1.
			 * @param Long
			 */
			public void setCodFormula(long value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(value));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			/**
			 * Sets the value of the field valor which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 2.
			 * @param Double
			 */
			public void setValor(Double value) throws InvalidResult {
				// Unlike the long setters, the value is written as given, null included.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
			}

			/**
			 * Sets the value of the field valorRef which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 3.
			 * @param Double
			 */
			public void setValorRef(Double value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
			}

			/**
			 * Sets the value of the field valorString which corresponds to the simple definition
			 * isf.servlets.ExchangeVariable at position 4.
			 * @param String
			 */
			public void setValorString(String value) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], value);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
			}
		}
	}

	/**
	 * Sets the value of the field formulationList which corresponds to the first instance of the complex source definition
	 * com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList at position 0.
	 * @param com.cydenex.ocen.combustibles.servlets.common.IFormulationEvaluationResult.FormulationList
	 */
	public void setFormulationList(FormulationList value) throws InvalidResult;

	/**
	 * Sets the value of the field formulationCount which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 0.
	 * @param Long
	 */
	public void setFormulationCount(long value) throws InvalidResult;
}

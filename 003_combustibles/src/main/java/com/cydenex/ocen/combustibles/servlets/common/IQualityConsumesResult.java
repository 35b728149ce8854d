/*
 * Describes the quality result as a three-level tree: the top structure holds one ParameterList,
 * which holds Parameter entries that each pair a numeric code with a double value. A caller builds
 * Parameter objects through their setters, adds them with addParameter, and passes the finished
 * list to setParameterList. Every level registers its children in its constructor and addresses
 * them by a base offset plus position.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Obtiene las calidades de Grupo,(Elemento de almacenamiento/Central Generacion, los consume y los parï¿½metros de calidad. */
public interface IQualityConsumesResult extends Result, IValidable {
	public void setParameterList(ParameterList parameterList) throws InvalidResult;

	class __QualityConsumes__ extends ExchangeStructure {
		protected __QualityConsumes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new ParameterList()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __QualityConsumes__() {
			this("qualityConsumes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialComplexDefinition;
		public void setParameterList(ParameterList parameterList) throws InvalidResult {
			// Uses writeOnlyInstance, where ParameterList uses addInstance and removeInstance,
			// then runs updateComplexStructure on the same complex definition.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(parameterList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}


	/** parï¿½metros */
	public static class ParameterList extends ExchangeStructure {
		protected ParameterList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Parameter()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ParameterList() {
			this("parameterList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialComplexDefinition;
		/**
		 * Adds one Parameter through addInstance; ParameterList offers no getter to read the
		 * entries back.
		 */
		public void addParameter(Parameter parameter) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(parameter);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * Removes through removeInstance(n) on the same definition that addParameter fills, then
		 * refreshes it as addParameter does.
		 */
		public void removeParameter(int n) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(n);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		/** Parï¿½metros */
		public static class Parameter extends ExchangeStructure {
			protected Parameter(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("cod_parametro", "C\u00f3digo de la unidad de suministro"),
					new ExchangeVariable_Double("valor", "Nombre de la unidad de suministro")
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
			public Parameter() {
				// Every other structure in these files passes false, false; Parameter is the only
				// one that passes true as the last constructor argument.
				this("parameter", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			private int nInitialSimpleDefinition;
			public void setCodParametro(Long cod_parametro) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_parametro);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			/**
			 * valor is the only double field in these structures; cod_parametro at offset 0 and
			 * valor at offset 1 follow the array order.
			 */
			public void setValor(Double valor) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], valor);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}
		}

	}

}

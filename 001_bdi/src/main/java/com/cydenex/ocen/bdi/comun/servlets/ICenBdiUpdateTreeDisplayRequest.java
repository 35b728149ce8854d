/*
 * Models the CenBdiUpdateTreeDisplay request: an outer structure holding one ConfigUsu section.
 * Its two fields are a Long user code and a string describing how the hierarchical and virtual
 * trees are displayed. getConfigUsu returns instance 0 of that section, and the ConfigUsu getters
 * read by offset from the start index returned when its definitions were appended.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * CenBdiUpdateTreeDisplayRequest
 *  
 * Request de la llamada CenBdiUpdateTreeDisplay
 * 
 */
public interface ICenBdiUpdateTreeDisplayRequest extends Request, IValidable {

	public ConfigUsu getConfigUsu() throws InvalidRequest;

	static class __CenBdiUpdateTreeDisplay__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiUpdateTreeDisplay__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new ConfigUsu() };
			// getConfigUsu adds offset 0 to this stored start index to find ConfigUsu.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateTreeDisplay__() {
			this("CenBdiUpdateTreeDisplay", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		public ConfigUsu getConfigUsu() throws InvalidRequest {
			return (ConfigUsu) ((ConfigUsu) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	static class ConfigUsu extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected ConfigUsu(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// UserId is at offset 0 and TreeDisplay at offset 1; both are built with only a name
			// and a description.
			ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_Long("UserId", "Código del usuario."), new ExchangeVariable_String("TreeDisplay", "Visualización del arbol: Forma en la que se visualizarán los árboles jerárquico y virtual") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ConfigUsu() {
			this("ConfigUsu", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl(this));
			}
		}

		/**
		 * Read with false and not unboxed, so the caller receives a Long object rather than a
		 * primitive.
		 */
		public Long getUserId() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}

		public String getTreeDisplay() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
	}

}

/*
 * Builds the output payload of a cenMan_Cal_Lab_Modificacion call: a root structure holding one
 * Global with two Long fields, the element sequence id and an optimist lock value. Unlike the
 * consulta result, there is no list of elements. The caller fills a Global with its setters and
 * passes it to setGlobal. Each constructor stores the offset returned on registration, and each
 * setter adds a fixed position to it.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface que modela una salida de tipo
 * <code>cenMan_Cal_Lab_Modificacion</code>.
 */
public interface ICenManCalLabModificacionResult extends Result, IValidable {

	/**
	 * Tipo de clase que modela los datos de salida de una petición de tipo
	 * &lt;cenMan_Cal_Lab_Modificacion&gt;.
	 */
	public static class __CenManCalLabModificacion__ extends ExchangeStructure {

		/**
		 * Offset at which Global was registered; Global is the only child, so it sits at offset +
		 * 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenManCalLabModificacion__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManCalLabModificacion__() {
			this("cenMan_Cal_Lab_Modificacion", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Método utilizado para establecer el valor de la propiedad global.
		 */
		public void setGlobal(Global global) throws InvalidResult {

			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

	}

	public static class Global extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The array order sets the indexes: id_secuencial_elementos is 0 and optimist_lock is
			// 1.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_secuencial_elementos",
							"ID_SECUENCIAL_ELEMENTOS", true),
					new ExchangeVariable_Long("optimist_lock",
							"OPTIMIST_LOCK", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Método utilizado para establecer el valor de la propiedad
		 * idSecuencialElementos.
		 */
		public void setIdSecuencialElementos(Long id_secuencial_elementos)
				throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0],
					id_secuencial_elementos);
			// The update must name the same definition that was just written, here offset + 0.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}
		
		/**
		 * Método utilizado para establecer el valor de la propiedad
		 * optimistLock.
		 */
		public void setOptimistLock(Long optimist_lock) throws InvalidResult {
			// Uses offset + 1, matching the second array entry; the value is written first and
			// then the same definition is updated.
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 1],
					optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}

	/**
	 * Callers set only the whole Global; its fields are filled beforehand through its own setters.
	 */
	public void setGlobal(Global global) throws InvalidResult;

}

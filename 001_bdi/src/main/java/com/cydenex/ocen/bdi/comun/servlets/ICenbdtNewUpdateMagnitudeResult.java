package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *	Definición de la estructura a utilizar para insertar y actualizar magnitudes.
 *
 */
public interface ICenbdtNewUpdateMagnitudeResult extends Result, IValidable {

	/**
	 * Outer block of the result, holding one complex child, the CenbdtMagnitude block registered
	 * below.
	 */
	class __CenbdtNewUpdateMagnitude__ extends ExchangeStructure {

		/**
		 *	Identificador del campo de definición de este módulo.
		 *
		 */
		private int nInitialComplexDefinition;

		/**
		 *	Constructor del módulo de definición, con todas las informaciones necesarias
		 *	para crear el módulo con la clase ExchangeStructure.
		 *
		 *	De esta forma podemos definir que subbloques maneja internamente.
		 *
		 */
		protected __CenbdtNewUpdateMagnitude__(java.lang.String strName,
			boolean bRepeatable,
			boolean bMandatory) {

			// Arguments reach super as name, mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure complexItems[] = {new CenbdtMagnitude()};
			// The returned value is the base index of this block's complex entries; the setter
			// reads base plus 0, so the array order fixes the offset.
			nInitialComplexDefinition = appendComplexDefinitions(complexItems);
		}

		/**
		 *	Inicialización del arrangeador virtual para extraer/montar estructuras
		 *	de/en la clase padre ICenbdtNewUpdateMagnitudeResult.
		 *
		 */
		public __CenbdtNewUpdateMagnitude__() {

			// The public form builds the block as neither repeatable nor mandatory.
			this("cenbdt_new_update_magnitude", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 *	Método que permite rellenar los datos de la definición de magnitud ocen.
		 *
		 */
		public void setCenbdtMagnitude(CenbdtMagnitude bloque_cenbdt_magnitude) throws InvalidResult {

			// Offset 0 is the only complex entry. The value is written first, then the same
			// definition is updated.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(bloque_cenbdt_magnitude);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	class CenbdtMagnitude extends ExchangeStructure {

		/**
		 *	Identificador del rango ini de definición de este módulo.
		 *
		 */
		private int nInitialSimpleDefinition;

		/**
		 *	Constructor del módulo de definición, con todas las informaciones necesarias
		 *	para crear el módulo con la clase ExchangeStructure.
		 *
		 */
		protected CenbdtMagnitude(java.lang.String strName,
			boolean bRepeatable,
			boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// Array order fixes the setter offsets: cod_magnitud at base plus 0, optimist_lock at
			// base plus 1. Reordering here swaps which field each setter writes.
			ExchangeVariable simpleItems[] = {new ExchangeVariable_Long("cod_magnitud",
						"Id de la magnitud",
						true),
					new ExchangeVariable_Long("optimist_lock",
						"Optimist lock de la magnitud",
						true)};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleItems);
		}

		/**
		 *	Inicialización del arrangeador virtual para extraer/montar estructuras
		 *	de/en la clase padre ICenbdtNewUpdateMagnitudeResult.
		 *
		 */
		public CenbdtMagnitude() {

			this("cenbdt_magnitude", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 *	Establece el código de magnitud.
		 *
		 */
		public void setCodMagnitud(java.lang.Long cod_magnitud) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], cod_magnitud);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 *	Establece el optimist lock de magnitud.
		 *
		 */
		public void setOptimistLock(java.lang.Long optimist_lock) throws InvalidResult {

			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	/**
	 *	Método que permite rellenar los datos de la definición de magnitud ocen.
	 *
	 */
	public void setCenbdtMagnitude(CenbdtMagnitude bloque_cenbdt_magnitude) throws InvalidResult;
}

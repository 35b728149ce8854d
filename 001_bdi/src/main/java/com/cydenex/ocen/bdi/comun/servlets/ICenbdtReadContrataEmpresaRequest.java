package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request counterpart of the result structures: it only exposes getters, each throwing
 * InvalidRequest.
 */
public interface ICenbdtReadContrataEmpresaRequest extends Request, IValidable {

	/**
	 * Outer block holding one complex child, CenbdtContrataEmpresa, registered in the constructor.
	 */
	class __CenbdtReadContrataEmpresa__ extends ExchangeStructure {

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
		protected __CenbdtReadContrataEmpresa__(java.lang.String strName,
			boolean bRepeatable,
			boolean bMandatory) {

			// Arguments reach super as name, mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure complexItems[] = {new CenbdtContrataEmpresa()};
			// The returned value is the base index of the complex entries; the getter reads base
			// plus 0.
			nInitialComplexDefinition = appendComplexDefinitions(complexItems);
		}

		/**
		 *	Inicialización del arrangeador virtual para extraer/montar estructuras
		 *	de/en la clase padre ICenbdtReadContrataEmpresaRequest.
		 *
		 */
		public __CenbdtReadContrataEmpresa__() {

			this("cenbdt_read_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 *	Permite leer el bloque con el código de contrata.
		 *
		 */
		public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
			// Only instance 0 of the child is read, so with several instances just the first is
			// returned.
			return (CenbdtContrataEmpresa) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	class CenbdtContrataEmpresa extends ExchangeStructure {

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
		protected CenbdtContrataEmpresa(java.lang.String strName,
			boolean bRepeatable,
			boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// cod_contrata is the only simple entry, so the getter reads base plus 0.
			ExchangeVariable simpleItems[] = {new ExchangeVariable_Long("cod_contrata",
						"Código de la contrata",
						true)};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleItems);
		}

		/**
		 *	Inicialización del arrangeador virtual para extraer/montar estructuras
		 *	de/en la clase padre ICenbdtReadContrataEmpresaRequest.
		 *
		 */
		public CenbdtContrataEmpresa() {

			this("cenbdt_contrata_empresa", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 *	Permite leer el código de contrata.
		 *
		 */
		public java.lang.Long getCodContrata() throws InvalidRequest {
			return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}

	/**
	 *	Permite leer el bloque con el código de contrata.
	 *
	 */
	public CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest;
}

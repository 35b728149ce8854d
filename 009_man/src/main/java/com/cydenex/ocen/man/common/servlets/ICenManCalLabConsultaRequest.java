package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface que modela una petición de tipo
 * <code>cenMan_Cal_Lab_Consulta</code>.
 */
public interface ICenManCalLabConsultaRequest extends Request, IValidable {

	/**
	 * Tipo de clase que modela los datos de entrada de una petición de tipo
	 * &lt;cenMan_Cal_Lab_Consulta&gt;.
	 */
	public static class __CenManCalLabConsulta__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenManCalLabConsulta__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Global is the only child structure, so its index relative to
			// nInitialComplexDefinition is 0.
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManCalLabConsulta__() {
			this("cenMan_Cal_Lab_Consulta", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Método para obtener el valor de la propiedad global.
		 */
		public Global getGlobal() throws InvalidRequest {
			// Only the first instance of Global is returned. Any further instances are not
			// reachable through this getter.
			return (Global) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class Global extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The order fixes the getter indexes: id_secuencial_elementos is 0 and optimist_lock
			// is 1. Reordering these swaps the two Long values silently.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_secuencial_elementos",
							"ID_SECUENCIAL_ELEMENTOS",true),
					new ExchangeVariable_Long("optimist_lock",
							"OPTIMIST_LOCK",true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Método para obtener el valor de la propiedad idSecuencialElementos.
		 */
		public Long getIdSecuencialElementos() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Método para obtener el valor de la propiedad optimistLock.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}

	/**
	 * Método para obtener el valor de la propiedad global.
	 */
	public Global getGlobal() throws InvalidRequest;
}

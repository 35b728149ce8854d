package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface que modela una petición de tipo
 * <code>cenMan_Cal_Lab_Modificacion</code>.
 */
public interface ICenManCalLabModificacionRequest extends Request, IValidable {

	/**
	 * Tipo de clase que modela los datos de entrada de una petición de tipo
	 * &lt;cenMan_Cal_Lab_Modificacion&gt;.
	 */
	public static class __CenManCalLabModificacion__ extends ExchangeStructure {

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
		 * Método para obtener el valor de la propiedad global.
		 */
		public Global getGlobal() throws InvalidRequest {
			return (Global) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class Global extends ExchangeStructure {

		/**
		 * The simple and complex offsets are counted separately. Simple getters use the first and
		 * getElements uses the second.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// The order fixes the getter indexes: id_secuencial_elementos is 0 and
			// id_secuencial_inventario is 1. Both are built without the third argument.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_secuencial_elementos",
							"ID_SECUENCIAL_ELEMENTOS"),
					new ExchangeVariable_Long("id_secuencial_inventario",
							"ID_SECUENCIAL_INVENTARIO") };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			// Elements is appended after the simple definitions and is the only complex child, so
			// getElements reads complex index 0.
			ExchangeStructure[] complexDefinitions = { new Elements() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Método para obtener el valor de la propiedad elements.
		 */
		public Elements getElements() throws InvalidRequest {
			// Only the first Elements instance is returned.
			return (Elements) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

		/**
		 * Método para obtener el valor de la propiedad idSecuencialElementos.
		 */
		public Long getIdSecuencialElementos() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Método para obtener el valor de la propiedad
		 * idSecuencialInventario.
		 */
		public Long getIdSecuencialInventario() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public static class Elements extends ExchangeStructure {

			private int nInitialComplexDefinition;

			protected Elements(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] complexDefinitions = { new Element() };
				nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			}

			public Elements() {
				this("elements", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Método para obtener el número de instancias existentes en la
			 * propiedad element.
			 */
			public int getElementCount() throws InvalidRequest {
				// The count comes from the same complex definition that getElement reads, so it
				// bounds the indexes worth requesting: 0 to count minus 1.
				return readFinalStructureForRead(nInitialComplexDefinition + 0)
						.readInstanceCount();
			}

			/**
			 * Método para obtener el elemento que ocupa la posición
			 * nInstanceIndex en la colección element.
			 */
			public Element getElement(int nInstanceIndex)
					throws InvalidRequest {
				return (Element) readFinalStructureForRead(
						nInitialComplexDefinition + 0).readInstance(
						nInstanceIndex);
			}

			public static class Element extends ExchangeStructure {

				private int nInitialSimpleDefinition;

				protected Element(String strName, boolean bRepeatable,
						boolean bMandatory) {
					super(strName, bMandatory, bRepeatable);

					// The order fixes the getter indexes: id_calendario 0, festivo 1, dia 2,
					// optimist_lock 3. This matches the Element in the Consulta result.
					ExchangeVariable[] simpleDefinitions = {
							new ExchangeVariable_Long("id_calendario",
									"ID_CALENDARIO", true),
							new ExchangeVariable_Boolean("festivo", "FESTIVO",
									true),
							new ExchangeVariable_Date("dia", "DIA", true),
							new ExchangeVariable_Long("optimist_lock",
									"OPTIMIST_LOCK", true) };
					nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
				}

				public Element() {
					// Built with true as the bMandatory argument, unlike Elements and Global.
					this("element", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				/**
				 * Método para obtener el valor de la propiedad idCalendario.
				 */
				public Long getIdCalendario() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 0],
							false);
				}

				/**
				 * Método para obtener el valor de la propiedad festivo.
				 */
				public boolean getFestivo() throws InvalidRequest {
					// Unlike the other getters, this one passes true to readFieldValue and unboxes
					// the result. A null value would therefore raise NullPointerException instead
					// of being returned.
					return ((Boolean) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 1],
							true)).booleanValue();
				}

				/**
				 * Método para obtener el valor de la propiedad dia.
				 */
				public Date getDia() throws InvalidRequest {
					return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
						

				/**
				 * Método para obtener el valor de la propiedad optimistLock.
				 */
				public Long getOptimistLock() throws InvalidRequest {
					return (Long) readFieldValue(
							simpleDefinitions[nInitialSimpleDefinition + 3],
							false);
				}
			}
		}
	}

	/**
	 * Método para obtener el valor de la propiedad global.
	 */
	public Global getGlobal() throws InvalidRequest;
}

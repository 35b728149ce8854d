/*
 * Builds the output payload of a cenMan_Cal_Lab_Consulta call as a nested tree: a root structure
 * holding one Global, which holds a list of Element records. Each Element carries a calendar id, a
 * holiday flag, a date and an optimist lock value. A caller creates and fills Elements with their
 * setters, adds them to a Global with addElement, and hands that Global to setGlobal. Each
 * constructor registers its fields or child structures and keeps the returned offset, which every
 * accessor adds to a fixed position.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Interface que modela una salida de tipo
 * <code>cenMan_Cal_Lab_Consulta</code>.
 */
public interface ICenManCalLabConsultaResult extends Result, IValidable {

	/**
	 * Tipo de clase que modela los datos de salida de una petición de tipo
	 * &lt;cenMan_Cal_Lab_Consulta&gt;.
	 */
	public static class __CenManCalLabConsulta__ extends ExchangeStructure {

		/**
		 * Base offset returned when Global was registered; setGlobal reaches it as offset + 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenManCalLabConsulta__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Global is the only child definition here, so offset + 0 is its position.
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenManCalLabConsulta__() {
			this("cenMan_Cal_Lab_Consulta", false, false);
			// The arranger is attached after the protected constructor has registered Global, so
			// it is built over the complete definition list.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Método utilizado para establecer el valor de la propiedad global.
		 */
		public void setGlobal(Global global) throws InvalidResult {

			// The instance is written through the structure at offset 0, and then
			// updateComplexStructure is called on that same definition; both steps must use the
			// same index.
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}
	}

	public static class Global extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Element() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public Global() {
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Appends one Element to the child list; call it once for each calendar day to report.
		 */
		public void addElement(Element element) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.addInstance(element);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

		/**
		 * nInstanceToRemove is a position within the Element list held at offset 0 of this Global.
		 */
		public void removeElement(int nInstanceToRemove) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.removeInstance(nInstanceToRemove);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

		public static class Element extends ExchangeStructure {

			private int nInitialSimpleDefinition;

			protected Element(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// The array order fixes each setter's index: id_calendario is 0, festivo is 1, dia
				// is 2 and optimist_lock is 3. Reordering these entries means changing the offsets
				// in every setter below.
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
				this("element", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Método utilizado para establecer el valor de la propiedad
			 * idCalendario.
			 */
			public void setIdCalendario(Long id_calendario)
					throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 0],
						id_calendario);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 0]);
			}

			/**
			 * Método utilizado para establecer el valor de la propiedad
			 * festivo.
			 */
			public void setFestivo(boolean festivo) throws InvalidResult {
				// The primitive is boxed into a Boolean so it is stored like the other
				// object-valued fields.
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 1],
						new Boolean(festivo));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 1]);
			}

			/**
			 * Método utilizado para establecer el valor de la propiedad dia.
			 */
			public void setDia(Date dia) throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 2], dia);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 2]);
			}

			/**
			 * Método utilizado para establecer el valor de la propiedad
			 * optimistLock.
			 */
			public void setOptimistLock(Long optimist_lock)
					throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 3],
						optimist_lock);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 3]);
			}
		}
	}

	/**
	 * Only setGlobal is exposed on the interface, so Element data reaches the result only through
	 * Global.addElement.
	 */
	public void setGlobal(Global global) throws InvalidResult;
}

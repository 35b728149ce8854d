/*
 * Builds a result of four string fields and one nested lista_unidad_sumin whose UnidadSumin
 * entries hold two Longs and a string. Callers fill it through setters. Each setter writes its
 * value and then calls updateSimpleStructure or updateComplexStructure on the same definition. The
 * list is filled with UnidadSumin objects through addUnidadSumin and attached with
 * setListaUnidadSumin. As in the request files, offsets from the stored base indexes follow the
 * order of the constructor arrays, and a static SESSION is shared across instances.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IFieldsManualNotesResult extends Result, IValidable {
	public void setListaUnidadSumin(ListaUnidadSumin listaUnidadSumin)
			throws InvalidResult;

	public void setConceptoAgregadoDebe(String conceptoAgregadoDebe)
			throws InvalidResult;

	public void setConceptoAgregadoHaber(String conceptoAgregadoHaber)
			throws InvalidResult;

	public void setOrdenTrabajo(String ordenTrabajo) throws InvalidResult;

	public void setTextoApunte(String textoApunte) throws InvalidResult;

	/**
	 * Has the same name as the request-side nested class but is a separate class with its own
	 * static SESSION.
	 */
	static class __FieldsManualNotes__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		/**
		 * Simple and complex children have separate base indexes, so the strings use offsets 0 to
		 * 3 from one base and the list uses offset 0 from the other.
		 */
		private int nInitialComplexDefinition;

		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __FieldsManualNotes__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("concepto_agregado_debe",
							"Concepto agregado Debe del apunte manual"),
					new ExchangeVariable_String("concepto_agregado_haber",
							"Concepto agregado Haber del apunte manual"),
					new ExchangeVariable_String("orden_trabajo",
							"Orden de Trabajo del apunte manual"),
					new ExchangeVariable_String("texto_apunte",
							"Texto del apunte manual") };

			// Simple fields are appended before the complex list; each append returns the base
			// index for its own kind.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = { new ListaUnidadSumin() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __FieldsManualNotes__() {
			this("FieldsManualNotes", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public void setListaUnidadSumin(
				ListaUnidadSumin myListaUnidadSumin) throws InvalidResult {
			// writeOnlyInstance sets the given list as the instance of the child at base+0; the
			// update on that same definition follows, and every setter here keeps this
			// write-then-update order.
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(myListaUnidadSumin);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition
					+ 0]);
		}

		public void setConceptoAgregadoDebe(String myConceptoAgregadoDebe)
				throws InvalidResult {
			// Writes concepto_agregado_debe at base+0; the setters for the haber concept,
			// orden_trabajo and texto_apunte use +1, +2 and +3 in array order.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
					myConceptoAgregadoDebe);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 0]);
		}

		public void setConceptoAgregadoHaber(String myConceptoAgregadoHaber)
				throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
					myConceptoAgregadoHaber);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 1]);
		}

		public void setOrdenTrabajo(String myOrdenTrabajo)
				throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
					myOrdenTrabajo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 2]);
		}

		public void setTextoApunte(String myTextoApunte) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
					myTextoApunte);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 3]);
		}
	}

	static class ListaUnidadSumin extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		protected ListaUnidadSumin(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = { new UnidadSumin() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListaUnidadSumin() {
			this("lista_unidad_sumin", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addUnidadSumin(UnidadSumin myUnidadSumin)
				throws InvalidResult {
			// Adds one more instance to the child at base+0; e.g. three calls leave three
			// UnidadSumin entries, which removeUnidadSumin addresses by position.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(
					myUnidadSumin);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);

		}

		public void removeUnidadSumin(int index)
				throws InvalidResult{
			// Removes the instance at the given index and then runs the same update that
			// addUnidadSumin runs.
			readFinalStructureForWrite(
					nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public static class UnidadSumin extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;

			protected UnidadSumin(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				ExchangeVariable[] simpleDefinitions = {
						new ExchangeVariable_Long("n_unidad_sumin",
								"Identificador de la US"),
						new ExchangeVariable_String("des_unidad_sumin",
								"Descripción de la US"),
						new ExchangeVariable_Long("n_sumin",
								"Identificador del Suministrador de la US") };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public UnidadSumin() {
				// The only constructor in this file called with repeatable true;
				// ExchangeStructure3 receives (unidad_sumin, true, false).
				this("unidad_sumin", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			/**
			 * Writes n_unidad_sumin at base+0; setDesUnidadSumin and setNSumin use +1 and +2 in
			 * the same pattern.
			 */
			public void setNUnidadSumin(Long myNUnidadSumin)
					throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 0],
						myNUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 0]);
			}

			public void setDesUnidadSumin(String myDesUnidadSumin)
					throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 1],
						myDesUnidadSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 1]);
			}

			public void setNSumin(Long myNSumin) throws InvalidResult {
				writeFieldValueObj(
						simpleDefinitions[nInitialSimpleDefinition + 2],
						myNSumin);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
						+ 2]);
			}
		}
	}
}

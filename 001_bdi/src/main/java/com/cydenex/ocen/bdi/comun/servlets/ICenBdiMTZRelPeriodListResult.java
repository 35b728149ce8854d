/*
 * Builds a result that carries a list of period dates: a root structure holding any number of
 * Periodo entries, each with one string field, fecha. The root's constructor registers a Periodo
 * as its only complex definition and keeps the offset that registration returns. addPeriodo and
 * removePeriodo reach the entry list through that offset and then refresh the definition. The
 * public no-argument constructors also attach a StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Lista de fechas de los periodos entre dos fechas, en el formato de salida pedido.
 */
public interface ICenBdiMTZRelPeriodListResult extends Result, IValidable {

	public void addPeriodo(Periodo instance) throws InvalidResult;
	public void removePeriodo(int index) throws InvalidResult;

	/** Estructura raíz. */
	public static class __CenBdiMTZRelPeriodList__ extends ExchangeStructure3 {

		/**
		 * Offset of the Periodo definition within complexDefinitions, as returned by
		 * appendComplexDefinitions; the methods add 0 to it because Periodo is the first and only
		 * definition appended.
		 */
		private int nInitialComplexDefinition;

		/** Sesión compartida por las estructuras de este interfaz. */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiMTZRelPeriodList__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Periodo() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiMTZRelPeriodList__() {
			this("CenBdiMTZRelPeriodList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Assigns the static field, so the new session is seen by every root instance, not only by
		 * this one.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public void addPeriodo(Periodo instance) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(instance);
			// After the instance is added, refreshes the Periodo definition so the structure
			// reflects the new entry; removePeriodo does the same after a removal.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removePeriodo(int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	/** Un periodo. */
	public static class Periodo extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Periodo(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("fecha", "Fecha del periodo"),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Periodo() {
			this("Periodo", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void setFecha(java.lang.String fecha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], fecha);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}

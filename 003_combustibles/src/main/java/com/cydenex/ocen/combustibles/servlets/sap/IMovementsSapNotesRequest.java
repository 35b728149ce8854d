/*
 * Reads a request with five flat fields (sociedad, tipo_consulta, orden_trabajo, fecha_desde and
 * fecha_hasta) and one cuentasList child whose cuenta entries each hold a string codigo. Simple
 * and complex children are appended separately, each kind with its own base index. Getters add
 * fixed offsets to those bases in array order. Callers call getCuentasList, then getCuentaCount
 * and getCuenta for each index, then getCodigo.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IMovementsSapNotesRequest extends Request, IValidable {
	public CuentasList getCuentasList() throws InvalidRequest;

	public String getSociedad() throws InvalidRequest;

	public Long getTipoConsulta() throws InvalidRequest;

	public String getOrdenTrabajo() throws InvalidRequest;

	public Date getFechaDesde() throws InvalidRequest;

	public Date getFechaHasta() throws InvalidRequest;

	static class __MovementsSapNotes__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * Base for the single complex child, cuentasList; it is separate from the simple-field
		 * base, so both start their offsets at 0.
		 */
		private int nInitialComplexDefinition;

		protected __MovementsSapNotes__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Order fixes the offsets: sociedad +0, tipo_consulta +1, orden_trabajo +2,
			// fecha_desde +3, fecha_hasta +4.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("sociedad",""),
					new ExchangeVariable_Long("tipo_consulta", ""),
					new ExchangeVariable_String("orden_trabajo", ""),
					new ExchangeVariable_Date("fecha_desde", ""),
					new ExchangeVariable_Date("fecha_hasta", ""),
					};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

			ExchangeStructure[] complexDefinitions = { new CuentasList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __MovementsSapNotes__() {
			this("movementsSapNotes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public CuentasList getCuentasList() throws InvalidRequest {
			// Always reads instance 0 of the cuentasList child, so at most one list comes back.
			return (CuentasList) ((CuentasList) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0));
		}

		public String getSociedad() throws InvalidRequest {
			return (String) (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getTipoConsulta() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public String getOrdenTrabajo() throws InvalidRequest {
			return (String) (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Both date bounds are read independently; nothing here checks how fecha_desde relates to
		 * fecha_hasta.
		 */
		public Date getFechaDesde() throws InvalidRequest {
			return (Date) (Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public Date getFechaHasta() throws InvalidRequest {
			return (Date) (Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

	}

	static class CuentasList extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected CuentasList(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = { new Cuenta() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public CuentasList() {
			this("cuentasList", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Count of cuenta instances; it bounds getCuenta, e.g. a count of 2 means indexes 0 and 1.
		 */
		public int getCuentaCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0)
					.readInstanceCount();
		}

		public Cuenta getCuenta(int nInstance) throws InvalidRequest {
			return (Cuenta) ((Cuenta) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(nInstance));
		}

		public static class Cuenta extends ExchangeStructure {
			private int nInitialSimpleDefinition;

			protected Cuenta(String strName, boolean bRepeatable,
					boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				ExchangeVariable[] simpleDefinitions = { new ExchangeVariable_String(
						"codigo","") };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public Cuenta() {
				// Built with repeatable false and mandatory true, so ExchangeStructure receives
				// (cuenta, true, false).
				this("cuenta", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			/**
			 * Reads codigo at base+0 of the inherited simpleDefinitions, not the constructor's
			 * local array.
			 */
			public String getCodigo() throws InvalidRequest {
				return (String) (String) readFieldValue(
						simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

		}
	}
}

/*
 * Reads a request of eight flat fields: one date, two strings and five Long identifiers. The
 * constructor registers them in a fixed order and keeps the base index that
 * appendSimpleDefinitions returns. Each getX reads base plus that field's position. Each existsX
 * wraps its getter and returns false when the value is null and also when the read throws
 * InvalidRequest. A static SESSION, replaced through writeSession and returned by readSession, is
 * shared by every instance of the nested class.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * __FieldsManualNotes__ supplies these bodies but extends only ExchangeStructure3 and does not
 * declare this interface.
 */
public interface IFieldsManualNotesRequest extends Request, IValidable {
	public Date getFecha() throws InvalidRequest;

	public boolean existsFecha();

	public String getTipoRatio() throws InvalidRequest;

	public boolean existsTipoRatio();

	public Long getCentral() throws InvalidRequest;

	public boolean existsCentral();

	public Long getCodGrupo() throws InvalidRequest;

	public boolean existsCodGrupo();

	public String getOperacion() throws InvalidRequest;

	public boolean existsOperacion();

	public Long getTipoCombustible() throws InvalidRequest;

	public boolean existsTipoCombustible();

	public Long getSubtipoCombustible() throws InvalidRequest;

	public boolean existsSubtipoCombustible();

	public Long getCombustible() throws InvalidRequest;

	public boolean existsCombustible();

	static class __FieldsManualNotes__ extends ExchangeStructure3 {
		/**
		 * Base for offsets 0 to 7, which follow the array order below; e.g. getCombustible reads
		 * base+7, the eighth entry combustible, so reordering the array shifts which field every
		 * getter returns.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Static, so one Session object serves all instances; the anonymous subclass overrides
		 * initialValue to return a fresh Session.
		 */
		static Session SESSION = new Session() {
			@Override
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __FieldsManualNotes__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// ExchangeStructure3 gets the flags in the same order as this constructor's
			// parameters, repeatable before mandatory.
			super(strName, bRepeatable, bMandatory);

			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Date("fecha",
							"Fecha de Ratio para el apunte manual"),
					new ExchangeVariable_String("tipo_ratio",
							"Tipo de Ratio para el apunte manual"),
					new ExchangeVariable_Long("central",
							"Idenficador de la central del apunte manual"),
					new ExchangeVariable_Long("cod_grupo",
							"Identificador del grupo del apunte manual"),
					new ExchangeVariable_String("operacion",
						"Operación del apunte manual"),
					new ExchangeVariable_Long("tipo_combustible",
							"Tipo de combustible del apunte manual"),
					new ExchangeVariable_Long("subtipo_combustible",
							"Subtipo de combustible del apunte manual"),
					new ExchangeVariable_Long("combustible",
							"combustible del apunte manual") };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __FieldsManualNotes__() {
			this("FieldsManualNotes", false, false);
			// The arranger is set only on this public path, after all eight fields are appended.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Replaces the shared static field, so the change is visible to every instance, not
			// just this one.
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public Date getFecha() throws InvalidRequest {
			return (Date) (Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * False has two causes, a null value or an InvalidRequest during the read, and callers
		 * cannot tell which happened; the seven other exists methods behave the same way.
		 */
		public boolean existsFecha() {
			try {
				return (getFecha() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public String getTipoRatio() throws InvalidRequest {
			return (String) (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsTipoRatio() {
			try {
				return (getTipoRatio() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public Long getCentral() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsCentral() {
			try {
				return (getCentral() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public Long getCodGrupo() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsCodGrupo() {
			try {
				return (getCodGrupo() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public String getOperacion() throws InvalidRequest {
			return (String) (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsOperacion() {
			try {
				return (getOperacion() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public Long getTipoCombustible() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsTipoCombustible() {
			try {
				return (getTipoCombustible() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		public Long getSubtipoCombustible() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsSubtipoCombustible() {
			try {
				return (getSubtipoCombustible() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Last offset; a new field appended after combustible would be read at base+8 and leave
		 * the earlier offsets unchanged.
		 */
		public Long getCombustible() throws InvalidRequest {
			return (Long) (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsCombustible() {
			try {
				return (getCombustible() != null);
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}

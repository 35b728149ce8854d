/*
 * Describes a transaction state-change request as one flat structure of four simple fields:
 * transaction id, cancel flag, state code and a user id. Each field is read back by offset from
 * the start index that appendSimpleDefinitions returns. The class keeps a static Session shared by
 * all its instances, and writeSession replaces it for every instance. Each getter pairs with an
 * exists method that returns false instead of throwing InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenmanTransChangeStateTransRequest extends Request, IValidable{
	public Long getIdTransaccion() throws InvalidRequest;
	public boolean existsIdTransaccion();
	public boolean getCancela() throws InvalidRequest;
	public boolean existsCancela();
	public String getCodEstado() throws InvalidRequest;
	public boolean existsCodEstado();
	public Long getIdUsuarioIngenMobile() throws InvalidRequest;
	public boolean existsIdUsuarioIngenMobile();
	public static class __CenmanTransChangeStateTrans__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		/**
		 * Static, so every instance reads and writes the same Session reference.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenmanTransChangeStateTrans__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Getter offsets 0 to 3 follow this array order; reordering entries requires updating
			// every getter's offset.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_transaccion", "Id de la transaccion", true),
				new ExchangeVariable_Boolean("cancela", "Indica si la transaccion es cancelable o no", true),
				new ExchangeVariable_String("cod_estado", "Código de estado que setear"),
				new ExchangeVariable_Long("id_usuario_ingen_mobile", "Id usuario para cuando se asigne a la tablet")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenmanTransChangeStateTrans__() {
			this("CenmanTransChangeStateTrans", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		public Long getIdTransaccion() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public boolean existsIdTransaccion() {
			try {
				return getIdTransaccion()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		/**
		 * Unlike the other getters, this one passes true as the second argument and returns a
		 * primitive boolean, so the Boolean that is read is unboxed.
		 */
		public boolean getCancela() throws InvalidRequest {
			return (Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], true);
		}
		/**
		 * Presence here only means that getCancela returned without InvalidRequest; whether the
		 * flag is true or false does not affect the result.
		 */
		public boolean existsCancela() {
			try {
				getCancela();
				return true;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public String getCodEstado() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		public boolean existsCodEstado() {
			try {
				return getCodEstado()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
		public Long getIdUsuarioIngenMobile() throws InvalidRequest {
			// Offset 3, the last entry, "id_usuario_ingen_mobile".
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
		public boolean existsIdUsuarioIngenMobile() {
			try {
				return getIdUsuarioIngenMobile()!=null;
			} catch (InvalidRequest invalidRequest) {
				return false;
			}
		}
	}
}

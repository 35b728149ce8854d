/*
 * Defines the request that applies a PAgr session: a root structure with one child carrying a
 * session code and an optimistic-lock value, both declared with true as their third argument. The
 * root's getter returns the first child instance, and that child's getters read the two fields by
 * saved index and unbox them to long.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interfaz para la petición del servlet que aplica una sesión PAgr.
 */
public interface ICenBdiApplyPAgrSessionRequest extends Request, IValidable {

	public ApplyPAgrSession getApplyPAgrSession() throws InvalidRequest;

	public static class __CenBdiApplyPAgrSession__ extends ExchangeStructure {
		/**
		 * Base index of the single ApplyPAgrSession definition appended by the constructor.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiApplyPAgrSession__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions;

			complexDefinitions = new ExchangeStructure[] { new ApplyPAgrSession() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiApplyPAgrSession__() {
			this("CenBdiApplyPAgrSession", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public ApplyPAgrSession getApplyPAgrSession() throws InvalidRequest {
			// Only instance 0 is read, so any further child instances are not reached through this
			// method.
			return (ApplyPAgrSession) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}

	public static class ApplyPAgrSession extends ExchangeStructure {
		/**
		 * Base index of the two long fields; Cod_Session is at base plus 0 and Optimist_Lock at
		 * base plus 1.
		 */
		private int nInitialSimpleDefinition;

		protected ApplyPAgrSession(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions;

			simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("Cod_Session", "Código de la sesión que hay que aplicar", true),
					new ExchangeVariable_Long("Optimist_Lock", "", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public ApplyPAgrSession() {
			this("Apply_PAgrSession", true, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public long getCodSession() throws InvalidRequest {
			// The Long from readFieldValue is unboxed to long on return, so a null value raises
			// NullPointerException rather than InvalidRequest.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}

		public long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
		}
	}
}

/*
 * Describes the request for updating one measurement equivalence. A root holds a single
 * Equivalence with its row id, the equivalence code, the measurement code and an optimistic-lock
 * value. getEquivalence reads instance 0 of the root's only complex child. Each field getter reads
 * the offset stored by appendSimpleDefinitions plus that field's position. Every exists method
 * returns false when the getter throws InvalidRequest or returns null.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdmUpdateEquivalenceRequest extends Request, IValidable {

	public abstract Equivalence getEquivalence() throws InvalidRequest;

	public abstract boolean existsEquivalence();

	class __CenBdmUpdateEquivalence__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected __CenBdmUpdateEquivalence__(
				String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Equivalence is the only complex child, so getEquivalence uses base plus 0.
			ExchangeStructure[] complexDefinitions = { new Equivalence() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdmUpdateEquivalence__() {
			this("CenBdmUpdateEquivalence", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Equivalence getEquivalence() throws InvalidRequest {
			// Reads instance 0 because Equivalence is built as non-repeatable through
			// this("Equivalence", false, false).
			return (Equivalence) readFinalStructureForRead(
					nInitialComplexDefinition + 0).readInstance(0);
		}

		public boolean existsEquivalence() {
			try {
				return getEquivalence() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	class Equivalence extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected Equivalence(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Each field is declared with an empty description and the extra argument true.
			// Positions 0 to 3 match the getters below.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_mea_equivalence_codes", "", true),
					new ExchangeVariable_String("cod_equivalence", "", true),
					new ExchangeVariable_Long("cod_medida", "", true),
					new ExchangeVariable_Long("optimist_lock", "", true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Equivalence() {
			this("Equivalence", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * All four getters pass false to readFieldValue, even though the fields were declared with
		 * true.
		 */
		public Long getIdMeaEquivalenceCodes() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdMeaEquivalenceCodes() {
			try {
				return getIdMeaEquivalenceCodes() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getCodEquivalence() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsCodEquivalence() {
			try {
				return getCodEquivalence() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getCodMedida() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsCodMedida() {
			try {
				return getCodMedida() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * optimist_lock at base plus 3 is returned as a boxed Long, so a missing value gives null
		 * rather than an exception.
		 */
		public Long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}

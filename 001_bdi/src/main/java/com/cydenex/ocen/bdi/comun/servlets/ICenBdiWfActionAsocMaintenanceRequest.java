/*
 * Reads the incoming request for the action-association maintenance action. The request is a root
 * structure holding one Asoc record of eleven Long and String fields. Handlers call getAsoc on the
 * root and then use the record's typed getters. Each getter adds a fixed offset to the base index
 * returned when the definitions were registered. Every exists method turns both a null value and
 * an InvalidRequest into false, so it can probe a field without handling the exception.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfActionAsocMaintenanceRequest extends Request, IValidable {
	public Asoc getAsoc()
		throws InvalidRequest;
	public boolean existsAsoc();
	static public class __CenBdiWfActionAsocMaintenance__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Shared by all instances of this root class, and writeSession swaps it for every instance
		 * at once.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenBdiWfActionAsocMaintenance__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				(ExchangeStructure)new Asoc() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiWfActionAsocMaintenance__() {
			this("CenBdiWfActionAsocMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(
			Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}
		public Asoc getAsoc()
			throws InvalidRequest {
			// Reads only instance 0, which matches Asoc being declared non-repeatable in its
			// public constructor.
			return (Asoc)(Asoc)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsAsoc() {
			try {
				// Returns false both when the structure reads as null and when the read throws
				// InvalidRequest, so callers cannot tell these two cases apart.
				return (getAsoc() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
	}
	static public class Asoc extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected Asoc(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// This order is the index contract for the getters, from IdGraph at offset 0 to
			// IndEnable at offset 10. For example, getOrder reads nInitialSimpleDefinition + 8,
			// the ninth entry.
			ExchangeVariable[] simpleDefinitions = {
				(ExchangeVariable)new ExchangeVariable_Long("IdGraph", ""),
				(ExchangeVariable)new ExchangeVariable_Long("IdAsoc", ""),
				(ExchangeVariable)new ExchangeVariable_String("CodStep1", ""),
				(ExchangeVariable)new ExchangeVariable_String("CodAction1", ""),
				(ExchangeVariable)new ExchangeVariable_String("CodStep2", ""),
				(ExchangeVariable)new ExchangeVariable_String("CodAction2", ""),
				(ExchangeVariable)new ExchangeVariable_String("RelationType", ""),
				(ExchangeVariable)new ExchangeVariable_Long("OptimistLock", ""),
				(ExchangeVariable)new ExchangeVariable_Long("Order", ""),
				(ExchangeVariable)new ExchangeVariable_Long("IndLast", ""),
				(ExchangeVariable)new ExchangeVariable_Long("IndEnable", "") };
			// Stores the base index that every getter below adds its offset to.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Asoc() {
			this("Asoc", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public Long getIdGraph()
			throws InvalidRequest {
			// The cast to Long follows the ExchangeVariable_Long declared at offset 0. If a
			// variable's type changed without a matching change to the getter's cast, the read
			// would fail with a ClassCastException.
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsIdGraph() {
			try {
				return (getIdGraph() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public Long getIdAsoc()
			throws InvalidRequest {
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsIdAsoc() {
			try {
				return (getIdAsoc() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public String getCodStep1()
			throws InvalidRequest {
			// The String getters pair with the ExchangeVariable_String entries at offsets 2
			// through 6.
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsCodStep1() {
			try {
				return (getCodStep1() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public String getCodAction1()
			throws InvalidRequest {
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public boolean existsCodAction1() {
			try {
				return (getCodAction1() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public String getCodStep2()
			throws InvalidRequest {
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
		public boolean existsCodStep2() {
			try {
				return (getCodStep2() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public String getCodAction2()
			throws InvalidRequest {
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}
		public boolean existsCodAction2() {
			try {
				return (getCodAction2() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public String getRelationType()
			throws InvalidRequest {
			return (java.lang.String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}
		public boolean existsRelationType() {
			try {
				return (getRelationType() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public Long getOptimistLock()
			throws InvalidRequest {
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}
		public boolean existsOptimistLock() {
			try {
				return (getOptimistLock() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public Long getOrder()
			throws InvalidRequest {
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}
		public boolean existsOrder() {
			try {
				return (getOrder() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public Long getIndLast()
			throws InvalidRequest {
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}
		public boolean existsIndLast() {
			try {
				return (getIndLast() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
		public Long getIndEnable()
			throws InvalidRequest {
			// Offset 10 is the last entry, so a new field must be appended after IndEnable, or
			// every getter must be renumbered.
			return (java.lang.Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}
		public boolean existsIndEnable() {
			try {
				return (getIndEnable() != null);
			}
			catch (InvalidRequest e) {
				return false;
			}
		}
	}
}

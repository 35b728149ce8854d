/*
 * Defines the request that assigns equipment to a measurement. The root holds one Md_Assign child
 * with a measurement code, an optimistic-lock value, an equipment code and start and end dates. A
 * thread-local session on the root supplies the user id that the child's date getters pass to the
 * date conversion, so writeSession must run on the same thread before those getters. Each getter
 * has an exists partner that turns InvalidRequest, and for the root and the dates a null result,
 * into false.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ICenBdiAssignEquipmentRequest extends Request, IValidable {

	public MdAssign getMdAssign() throws InvalidRequest;
	public boolean existsMdAssign();

	public static class __CenBdiAssignEquipment__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;

		/**
		 * Session de la petición en curso, propia de cada hilo
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			// Runs on a thread's first get when no set came before it, so such a thread gets a
			// fresh Session rather than null; because the field is static, there is one value per
			// thread shared by all instances.
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiAssignEquipment__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] 	complexDefinitions;

			complexDefinitions = new ExchangeStructure[] {
				new MdAssign()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiAssignEquipment__() {
			this("CenBdiAssignEquipment", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			// Sets the session for the calling thread only; it stays in place for later calls on
			// that thread until replaced.
			THREAD_SESSION.set(session);
		}

		Session readSession() {
			return THREAD_SESSION.get();
		}
		
		public MdAssign getMdAssign() throws InvalidRequest {
			// Reads instance 0 of the Md_Assign definition.
			return (MdAssign) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		public boolean existsMdAssign() {
			try {
				// Reports false both when the read throws InvalidRequest and when it yields null.
				return getMdAssign()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}

	public static class MdAssign extends ExchangeStructure3 {
		/**
		 * Base index of the five fields; the date getters read base plus 3 and base plus 4.
		 */
		private int nInitialSimpleDefinition;

		protected MdAssign(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] 	simpleDefinitions;

			simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long("Md_Measurement_Code", "Measurement Code for which equipment will be assigned.", true),
				new ExchangeVariable_Long("Md_Optimist_Lock", "Contains updating control number", true),
				new ExchangeVariable_Long("Eq_Equipment_Code", "Code of equipment to be assigned.", true),
				new ExchangeVariable_DateTime("Eq_Init_Date", "Date from which equipment will be asigned"),
				new ExchangeVariable_DateTime("Eq_End_Date", "Date until which equipment will be asigned")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public MdAssign() {
			this("Md_Assign", false, true);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public long getMdMeasurementCode() throws InvalidRequest {
			// Unboxing the Long to long means a null value raises NullPointerException, which the
			// exists methods below do not catch.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true);
		}
		public boolean existsMdMeasurementCode() {
			try {
				// Only InvalidRequest makes this false; the value read is discarded.
				getMdMeasurementCode();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public long getMdOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true);
		}
		public boolean existsMdOptimistLock() {
			try {
				getMdOptimistLock();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public long getEqEquipmentCode() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], true);
		}
		public boolean existsEqEquipmentCode() {
			try {
				getEqEquipmentCode();
				return true;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public Date getEqInitDate() throws InvalidRequest {
			// The client date is converted to server time for the user held in this thread's session,
			// so that session must already be written. An absent date is passed on as null.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false), __CenBdiAssignEquipment__.THREAD_SESSION.get().getUser().getId());
		}
		public boolean existsEqInitDate() {
			try {
				// False when the converted date is null or the read throws InvalidRequest; any
				// other exception, such as one from the session lookup, propagates.
				return getEqInitDate()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public Date getEqEndDate() throws InvalidRequest {
			// Same conversion as getEqInitDate, applied to the end date at base plus 4.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false), __CenBdiAssignEquipment__.THREAD_SESSION.get().getUser().getId());
		}
		public boolean existsEqEndDate() {
			try {
				return getEqEndDate()!=null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}

/*
 * Writes the lag result: a root holding one CenMamData with a desfase value, a change date and two
 * offsets. Only setDateChange transforms its input: it converts a server date to a client date
 * using the id of the user in the session found by currentSession. The session statics here are
 * separate fields from those of the request interface, so a session written through the request's
 * writeSession is not seen here. The result side needs its own writeSession call before
 * setDateChange.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Result contract whose only write operation is setCenMamData, mirrored by the root structure
 * class below.
 */
public interface ICenMamObtainLagResult extends Result, IValidable {

	/*
	 * WRITE MANAGING ____________________________________________________________________________________________________
	 */

	public void setCenMamData(ICenMamObtainLagResult.CenMamData myCenMamData)throws InvalidResult;

	class __CenMamObtainLag__ extends ExchangeStructure3 {

		/**
		 * Starting index of the single CenMamData slot at offset 0.
		 */
		private int nInitialComplexDefinition;

		/*
		 * Cached user data in session
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Per-thread session consulted before the static SESSION.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		/**
		 * Returns the thread's session if one was written, otherwise the shared static.
		 */
		private static Session currentSession() {
			Session session = THREAD_SESSION.get();
			return session != null ? session : SESSION;
		}
		/*
		 * Change session of specified user
		 */
		void writeSession(Session session) {
			// Updates both the static and the thread-local so currentSession on this thread
			// returns this session.
			ICenMamObtainLagResult.__CenMamObtainLag__.SESSION = session;
			THREAD_SESSION.set(session);
		}

		/*
		 * Get session to specified user
		 */
		Session readSession() {
			return currentSession();
		}

		protected __CenMamObtainLag__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			final ExchangeStructure[] vEsGlobal= new ExchangeStructure[] {
					new CenMamData() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(vEsGlobal);
		}

		public __CenMamObtainLag__() {this("CenMamObtainLag", false, false);
		  this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Replaces the single CenMamData instance, then refreshes the same slot.
		 */
		public void setCenMamData(ICenMamObtainLagResult.CenMamData myCenMamData)throws InvalidResult {
			final ExchangeStructure var= (ExchangeStructure)this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0);
			var.writeOnlyInstance(myCenMamData);
			super.updateComplexStructure(this.complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}
	//******************************************************************************************************************
	// STRUCTURE CLASS : CenMamData
	//******************************************************************************************************************
	public static class CenMamData extends ExchangeStructure3 {

		/**
		 * Starting index of the four simple variables declared below.
		 */
		private int nInitialSimpleDefinition;

		protected CenMamData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// The offsets follow this order: desfase is 0, dateChange is 1, offsetDateIni is 2 and
			// offsetDateFin is 3. For example, setOffsetDateFin writes offset 3.
			final ExchangeVariable[] vEvCenMamData = new ExchangeVariable[] { new ExchangeVariable_Long( "desfase", "DESFASE", true),
					new ExchangeVariable_DateTime( "dateChange", "Date of change"),
					new ExchangeVariable_Long( "offsetDateIni", "Offset initial date when exixts hour change"),
					new ExchangeVariable_Long( "offsetDateFin", "Offset final date when exixts hour change"),};
			this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvCenMamData);
		}

		public CenMamData() { this("CenMamData", false, false);
		  this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes the Long as given, with no conversion, at offset 0.
		 */
		public void setDesfase(Long myDesfase ) throws InvalidResult
		{
			super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+0], myDesfase);
			super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+0]);
		}

		public void setDateChange(Date myDateChange) throws InvalidResult
		{
			// This converts from server time to client time, the reverse of the request getters.
			// The session written for the current thread must hold a user before the call.
			Date myDate = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDateChange, ICenMamObtainLagResult.__CenMamObtainLag__.currentSession().getUser().getId());
			// Stores the converted client date, not the argument itself.
			super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+1], myDate);
			super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+1]);
		}

		/**
		 * Written as given at offset 2; no time-zone conversion is applied to the offsets.
		 */
		public void setOffsetDateIni(Long myOffsetDateIni ) throws InvalidResult
		{
			super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+2], myOffsetDateIni);
			super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+2]);
		}

		/**
		 * Written as given at offset 3, the last of the four variables.
		 */
		public void setOffsetDateFin(Long myOffsetDateFin ) throws InvalidResult
		{
			super.writeFieldValueObj(this.simpleDefinitions[this.nInitialSimpleDefinition+3], myOffsetDateFin);
			super.updateSimpleStructure(this.simpleDefinitions[this.nInitialSimpleDefinition+3]);
		}

	}
}

/*
 * Reads the request for the lag calculation: a root holding one CenMamData with a start and an end
 * date-time. Each date getter reads the raw field and converts it to a server date using the id of
 * the user in the session returned by currentSession. currentSession gives the session written for
 * the current thread, or else the shared static SESSION. writeSession sets both, so it has to run
 * with a session carrying a user before either date getter is used.
 */
package com.cydenex.ocen.mam.reports.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Read-side request contract; the root structure class below supplies the matching getter and
 * existence check.
 */
public interface ICenMamObtainLagRequest extends Request, IValidable {

	/*
	 * READ MANAGING ________________________________________________________________________________________
	 */
	public CenMamData getCenMamData() throws InvalidRequest;
	public boolean existsCenMamData();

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
		/*
		 * Session written by the current thread
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

		/**
		 * Prefers the session stored for this thread and falls back to the static SESSION only
		 * when the thread has none.
		 */
		private static Session currentSession() {
			final Session session = THREAD_SESSION.get();
			return session != null ? session : SESSION;
		}
		/*
		 * Change session of specified user
		 */
		void writeSession(Session session) {
			// Sets the shared static and this thread's value to the same session, so later reads
			// on this thread return exactly this object.
			ICenMamObtainLagRequest.__CenMamObtainLag__.SESSION = session;
			THREAD_SESSION.set(session);
		}

		/*
		 * Get session to specified user
		 */
		Session readSession() {
			return currentSession();
		}

		protected __CenMamObtainLag__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);

			// The only complex child, so getCenMamData reads offset 0.
			final ExchangeStructure[] vEsCenMamData= new ExchangeStructure[] {
					new CenMamData() };
			this.nInitialComplexDefinition = super.appendComplexDefinitions(vEsCenMamData );
		}

		public __CenMamObtainLag__() { this("CenMamObtainLag", false, false);
		  this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public ICenMamObtainLagRequest.CenMamData getCenMamData() throws InvalidRequest {
			// Takes instance 0 of the CenMamData slot; InvalidRequest from the base reads
			// propagates to the caller.
			final ICenMamObtainLagRequest.CenMamData var = (ICenMamObtainLagRequest.CenMamData) this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0);
			return var;
		}

		public boolean existsCenMamData(){
			try {
				// Returns false both when the read throws InvalidRequest and when it yields null.
				return this.getCenMamData()!=null;
			}
			catch( final InvalidRequest e ) { return false; }
		}
	} //__CenMamObtainLag__

	//******************************************************************************************************************
	// STRUCTURE CLASS : CenMamData
	//******************************************************************************************************************
	public static class CenMamData extends ExchangeStructure3
	{
		/**
		 * Starting index of fecha_inicio at offset 0 and fecha_fin at offset 1.
		 */
		private int nInitialSimpleDefinition;

		protected CenMamData( String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bRepeatable, bMandatory);

			final ExchangeVariable[] vEvCenMamData = new ExchangeVariable[]{
					new ExchangeVariable_DateTime( "fecha_inicio", "FECHA_INI"),
					new ExchangeVariable_DateTime( "fecha_fin", "FECHA_FIN")};
			this.nInitialSimpleDefinition = super.appendSimpleDefinitions(vEvCenMamData);
		}

		public CenMamData() { this("CenMamData",false, false);
		  this.writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Date getFechaInicio() throws InvalidRequest
		{
			// The current thread's session must already hold a user, because that user's id selects
			// the conversion from the client date to a server date.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) super.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+0], false), ICenMamObtainLagRequest.__CenMamObtainLag__.currentSession().getUser().getId());
		}

		public boolean existsFechaInicio(){
			try {
				return this.getFechaInicio()!=null;
			}
			catch( final InvalidRequest e ) { return false; }
		}
		public Date getFechaFin() throws InvalidRequest
		{
			// Like getFechaInicio, but for offset 1; the same session-user requirement applies.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate((Date) super.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition+1], false), ICenMamObtainLagRequest.__CenMamObtainLag__.currentSession().getUser().getId());
		}

		/**
		 * The conversion result is what is tested, so a null from the helper also reports false.
		 */
		public boolean existsFechaFin(){
			try {
				return this.getFechaFin()!=null;
			}
			catch( final InvalidRequest e ) { return false; }
		}

	} // Fin de subestrucura 1
}

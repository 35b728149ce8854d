/*
 * Defines the request for a paged repuestos synchronization. A Global block carries the device and
 * user identifiers plus the inicio and fin row numbers, and a root structure adds the
 * FechaUltSincronizacionAlm date and nests Global. Each structure registers its fields once in its
 * constructor and later reads them back by a stored base index plus a fixed offset. The root keeps
 * the request Session in a thread-local, so writeSession must run on the serving thread before
 * getFechaUltSincronizacionAlm, which needs that session's user to shift the date to server time.
 */
package com.cydenex.ocen.man.mobile.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

public interface ISincronizacionRepuestosRequest extends Request, IValidable {
	public Global getGlobal() throws InvalidRequest;

	public boolean existsGlobal();

	public Date getFechaUltSincronizacionAlm() throws InvalidRequest;

	public boolean existsFechaUltSincronizacionAlm();

	/**
	 * Holds only simple fields and no nested structures, so every getter here reads from
	 * simpleDefinitions.
	 */
	public class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected Global( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			ExchangeVariable[] simpleDefinitions = {
			                                       	new ExchangeVariable_String( "nombrePDA", "nombre usuario PDA" ),
			                                       	new ExchangeVariable_String( "codTablet", "CÃ³digo de la tablet" ),
			                                       	new ExchangeVariable_String( "idTablet", "Identificador mac de tablet" ),
			                                       	new ExchangeVariable_Long( "inicio", "Fila de inicio para la paginaciÃ³n" ),
			                                       	new ExchangeVariable_Long( "fin", "Fila de fin para la paginaciÃ³n" ),
			                                       };
			// The local array only feeds appendSimpleDefinitions; getters read the inherited
			// simpleDefinitions field at this base plus their position, so reordering the entries
			// above changes which value each getter returns.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public Global() {
			this( "Global", false, false );
			// The arranger is attached only by the public constructor, after the protected one has
			// registered all fields.
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		public String getNombrePDA() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}

		public boolean existsNombrePDA() {
			try {
				// Each exists method maps both a null value and an InvalidRequest to false, so
				// callers cannot tell a missing field from an unreadable one.
				return (getNombrePDA() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getCodTablet() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}

		public boolean existsCodTablet() {
			try {
				return (getCodTablet() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getIdTablet() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 2], false );
		}

		public boolean existsIdTablet() {
			try {
				return (getIdTablet() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getInicio() throws InvalidRequest {
			return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
		}

		public boolean existsInicio() {
			try {
				return (getInicio() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getFin() throws InvalidRequest {
			return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
		}

		public boolean existsFin() {
			try {
				return (getFin() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	/**
	 * Root of the request: one DateTime field followed by a single Global child, registered in
	 * that order.
	 */
	static class __SincronizacionRepuestos__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		// Session of the current request; its user is used to convert dates to server time
		static Session SESSION = new Session() {
			protected Session initialValue() { return new Session(); }
		};
		/**
		 * Each thread gets its own Session, created fresh on first read unless writeSession has
		 * already stored one for that thread.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() { return new Session(); }
		};

		protected __SincronizacionRepuestos__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			ExchangeVariable[] simpleDefinitions = {
			                                       	new ExchangeVariable_DateTime( "FechaUltSincronizacionAlm", "" ),
			                                       };
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			// Global is registered as a complex definition, so getGlobal reaches it through
			// nInitialComplexDefinition rather than simpleDefinitions.
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __SincronizacionRepuestos__() {
			this( "SincronizacionRepuestos", false, false );
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		void writeSession( Session session ) {
			CURRENT_SESSION.set( session );
		}

		Session readSession() {
			return CURRENT_SESSION.get();
		}

		public Global getGlobal() throws InvalidRequest {
			// Returns instance 0 of the Global child, since Global is declared non-repeatable and
			// only one instance is expected.
			return (Global)((Global)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ));
		}

		public boolean existsGlobal() {
			try {
				return (getGlobal() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public Date getFechaUltSincronizacionAlm() throws InvalidRequest {
			// The raw date is passed to CenBdiTimeZoneHelper together with the id of the user in
			// this thread's session, so the result depends on which session writeSession stored.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false ), CURRENT_SESSION.get().getUser().getId() );
		}

		public boolean existsFechaUltSincronizacionAlm() {
			// Only InvalidRequest is caught; any other exception thrown while converting the date
			// or reading the session user reaches the caller.
			try {
				return (getFechaUltSincronizacionAlm() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}

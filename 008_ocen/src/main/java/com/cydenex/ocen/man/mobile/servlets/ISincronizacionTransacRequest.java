/*
 * Defines the request for a transaction synchronization. A root structure nests a single Global
 * block, which carries the user and device codes, comma-separated filters for type and state, the
 * FechaUltSincronizacionBdi date, the obtenerListaTransacc value, and a ListaTransac holding any
 * number of Transac ids. Reading follows the tree from the root's getGlobal down to each Transac
 * by index. Global converts its date with the user from the root's thread-local Session, so
 * writeSession must run on the serving thread before that getter is called.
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

public interface ISincronizacionTransacRequest extends Request, IValidable {
	public Global getGlobal() throws InvalidRequest;

	public boolean existsGlobal();

	/**
	 * Unlike the repuestos Global, this one also nests a complex child, so it tracks both a simple
	 * and a complex base index.
	 */
	public class Global extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		protected Global( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			// Positions in this array are the offsets the getters use: for example, with a base of
			// 0, getFechaUltSincronizacionBdi reads slot 5 and getObtenerListaTransacc reads slot
			// 6, the seventh entry.
			ExchangeVariable[] simpleDefinitions = {
			                                       	new ExchangeVariable_String( "codUsuario", "nombre usuario PDA" ),
			                                       	new ExchangeVariable_String( "codTablet", "CÃ³digo de la tablet" ),
			                                       	new ExchangeVariable_String( "idTablet", "Identificador mac de tablet" ),
			                                       	new ExchangeVariable_String( "codTipoTransac", "Tipo de transacciones a filtrar en el listado separados por coma" ),
			                                       	new ExchangeVariable_String( "codEstadoTransac", "Estados de transacciones separados por coma" ),
													new ExchangeVariable_DateTime( "FechaUltSincronizacionBdi", "Fecha de ultima sincronizacion del arbol de la bdi" ),
													new ExchangeVariable_Long( "obtenerListaTransacc", "Devolver solo la lista transacciones del usuario" ),
			                                       };
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			// Registering ListaTransac here makes it reachable through nInitialComplexDefinition +
			// 0 in getListaTransac.
			ExchangeStructure[] complexDefinitions = { new ListaTransac() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public Global() {
			this( "Global", false, false );
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		public ListaTransac getListaTransac() throws InvalidRequest {
			// Returns instance 0 because ListaTransac is declared non-repeatable.
			return (ListaTransac)((ListaTransac)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ));
		}

		public boolean existsListaTransac() {
			try {
				return (getListaTransac() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getCodUsuario() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}

		public boolean existsCodUsuario() {
			try {
				return (getCodUsuario() != null);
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

		/**
		 * The value is returned as one String; according to its description it lists several codes
		 * separated by commas, and splitting it is left to the caller.
		 */
		public String getCodTipoTransac() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 3], false );
		}

		public boolean existsCodTipoTransac() {
			try {
				return (getCodTipoTransac() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getCodEstadoTransac() throws InvalidRequest {
			return (String)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 4], false );
		}

		public boolean existsCodEstadoTransac() {
			try {
				return (getCodEstadoTransac() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		// Converted to server time using the user of the request session
		public Date getFechaUltSincronizacionBdi() throws InvalidRequest {
			// Reads the private thread-local of the root class, which is permitted because both
			// are nested in the same interface; the conversion therefore uses whatever session
			// writeSession last stored on this thread.
			return CenBdiTimeZoneHelper.getInstance().convertToServerDate( (Date)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 5], false ), __SincronizacionTransac__.CURRENT_SESSION.get().getUser().getId() );
		}

		public boolean existsFechaUltSincronizacionBdi() {
			try {
				return (getFechaUltSincronizacionBdi() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Returned as a Long, so any check against it has to handle null when the field was not
		 * sent.
		 */
		public Long getObtenerListaTransacc() throws InvalidRequest {
			return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 6], false );
		}

		public boolean existsObtenerListaTransacc() {
			try {
				return (getObtenerListaTransacc() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}

		/**
		 * Container for the repeatable Transac entries; reading is by count and index.
		 */
		public static class ListaTransac extends ExchangeStructure3 {
			private int nInitialComplexDefinition;
			protected ListaTransac( String strName, boolean bRepeatable, boolean bMandatory ) {
				super( strName, bRepeatable, bMandatory );

				ExchangeStructure[] complexDefinitions = { new Transac() };
				nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
			}

			public ListaTransac() {
				this( "ListaTransac", false, false );
				this.writeArranger( new StructureArrangerNudeImpl2( this ) );
			}

			/**
			 * Gives the number of Transac instances received, so valid indexes for getTransac run
			 * from 0 to this count minus 1.
			 */
			public int getTransacCount() throws InvalidRequest {
				return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
			}

			/**
			 * Looks up the instance at nIndex in the order the entries were received.
			 */
			public Transac getTransac( int nIndex ) throws InvalidRequest {
				return (Transac)((Transac)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nIndex ));
			}

			/**
			 * Tests the instance count rather than null, so an empty list that is present still
			 * reports false.
			 */
			public boolean existsTransac() {
				try {
					return getTransacCount() > 0;
				} catch (InvalidRequest ex) {
					return false;
				}
			}

			/**
			 * One entry made only of the id_transaccion Long.
			 */
			public static class Transac extends ExchangeStructure3 {
				private int nInitialSimpleDefinition;
				protected Transac( String strName, boolean bRepeatable, boolean bMandatory ) {
					super( strName, bRepeatable, bMandatory );

					ExchangeVariable[] simpleDefinitions = {
					                                       	new ExchangeVariable_Long( "id_transaccion", "", true ),
					                                       };
					nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
				}

				public Transac() {
					// Declared repeatable so that ListaTransac can carry any number of ids.
					this( "transac", true, false );
					this.writeArranger( new StructureArrangerNudeImpl2( this ) );
				}

				public Long getIdTransaccion() throws InvalidRequest {
					return (Long)readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
				}

				public boolean existsIdTransaccion() {
					try {
						return (getIdTransaccion() != null);
					} catch (InvalidRequest ex) {
						return false;
					}
				}
			}
		}
	}

	/**
	 * Root of the request, holding no simple fields and only a single Global child.
	 */
	static class __SincronizacionTransac__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		// Session of the current request; read by Global to convert dates to server time
		static Session SESSION = new Session() {
			protected Session initialValue() { return new Session(); }
		};
		/**
		 * Per-thread session storage that is also read by Global.getFechaUltSincronizacionBdi.
		 */
		private static final ThreadLocal<Session> CURRENT_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() { return new Session(); }
		};

		protected __SincronizacionTransac__( String strName, boolean bRepeatable, boolean bMandatory ) {
			super( strName, bRepeatable, bMandatory );

			// Global is the only complex definition, so getGlobal uses offset 0 from the stored
			// base.
			ExchangeStructure[] complexDefinitions = { new Global() };
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __SincronizacionTransac__() {
			this( "SincronizacionTransac", false, false );
			this.writeArranger( new StructureArrangerNudeImpl2( this ) );
		}

		void writeSession( Session session ) {
			CURRENT_SESSION.set( session );
		}

		Session readSession() {
			return CURRENT_SESSION.get();
		}

		public Global getGlobal() throws InvalidRequest {
			// Returns the first and only Global instance because Global is registered as
			// non-repeatable.
			return (Global)((Global)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 ));
		}

		public boolean existsGlobal() {
			try {
				return (getGlobal() != null);
			} catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}

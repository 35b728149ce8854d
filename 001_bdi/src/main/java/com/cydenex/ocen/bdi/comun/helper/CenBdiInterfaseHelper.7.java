package com.cydenex.ocen.bdi.comun.helper;
import com.cydenex.ocen.bdi.persistence.CenbdmPuntoAdquisicion;
import com.cydenex.ocen.bdi.persistence.CenbdtModInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtModulo;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Static helpers that apply lists of change requests to module and interface-module records. Every
 * record is checked against its optimistic lock before it is written.
 */
public class CenBdiInterfaseHelper {

	/**
	 * Method updateImplModule.	
	 * @param stHeader
	 * @param lstUpdateImplModuleData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	public static void updateImplModule ( CenRqHeaderData stHeader, ArrayList lstUpdateImplModuleData, ResourceBundle errorBundle ) throws BusinessRuleException {
		CenBdiUpdateImplModuleData lcdUpdateImplModuleData = null;
		CenbdtModulo modUpdate = null;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo updateImplModule" );

		try {
			// A null list throws NullPointerException, which is not caught here. An empty list
			// writes nothing.
			iTotal = lstUpdateImplModuleData.size();

			for ( iCounter=0; iCounter< iTotal; iCounter++ ) {
				// Every element must be a CenBdiUpdateImplModuleData. Anything else raises
				// ClassCastException, which is not turned into a BusinessRuleException.
				lcdUpdateImplModuleData = (CenBdiUpdateImplModuleData)lstUpdateImplModuleData.get( iCounter );

				// Items are validated one at a time as the loop reaches them. If item 3 of 5
				// fails, items 1 and 2 have already been updated on this connection.
				checkUpdateImplModule( lcdUpdateImplModuleData, errorBundle );

				modUpdate = CenbdtModulo.read ( stHeader.getConn(), lcdUpdateImplModuleData.getCodModule() );

				if ( modUpdate != null ) {
					// The request must carry the lock value it last read, and that value must be
					// positive. A value of 0 is rejected even when the stored lock is also 0. Any
					// mismatch means another writer got there first, and the whole loop stops.
					if ( lcdUpdateImplModuleData.getOptimistLock() != modUpdate.getOptimistLock() || lcdUpdateImplModuleData.getOptimistLock() <= 0 ) {
						logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ) + "]" );
						throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ), 100 );
					}	  		

					// The time is taken per item, so items in one call can get slightly different
					// values.
					modUpdate.setFecHorActExtended( new java.sql.Date( new java.util.Date().getTime() ) ); 
					modUpdate.setCodUsuarioAct( new Long( stHeader.getUser().getId() ).toString() );
					// The flag is stored exactly as sent, so a lower-case "s" that passed the
					// check is written as "s".
					modUpdate.setImplantadoFlag( lcdUpdateImplModuleData.getImplantFlag() );

					modUpdate.update( stHeader.getConn() );
				} else {
					logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [El m\u00f3dulo no existe]" );
					// A missing module raises the same message and code 100 as a validation
					// failure, so callers cannot tell the two apart from the exception.
					throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "CorruptedData" ), 100 );
				}
			}
		} catch ( SQLException e ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			// Database and corrupted-register errors both become code -100, while business-rule
			// failures use code 100. The cast means errorBundle must be a CenBdiResourceBundle, or
			// the handler itself fails with ClassCastException.
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
		} catch ( GcgcCorruptedRegisterException gcre ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), gcre.toString() );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo updateImplModule" );
	}

	/**
	 * Method checkUpdateImplModule.
	 * @param lcdUpdateImplModuleData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	private static void checkUpdateImplModule ( CenBdiUpdateImplModuleData lcdUpdateImplModuleData, ResourceBundle errorBundle ) throws BusinessRuleException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo checkUpdateImplModule" );

		// The null checks must come before the length checks, because length() on a null value
		// would throw. A value made only of spaces passes the empty check.
		if ( lcdUpdateImplModuleData.getCodModuleIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The module code is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getCodModule().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The module code is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getOptimistLockIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The OptimisLock is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getImplantFlagIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateImplModuleData.getImplantFlag().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		// Only S or N is accepted, in any case. For example "n" passes, and "Y" or "SI" is
		// rejected.
		if ( !( lcdUpdateImplModuleData.getImplantFlag().equalsIgnoreCase("S") ) && !( lcdUpdateImplModuleData.getImplantFlag().equalsIgnoreCase("N") ) ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Implantation Flag value is not (S/N)]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo checkUpdateImplModule" );
	}



	/**
	 * Method updateActiveInterface.	
	 * @param stHeader
	 * @param lstUpdateActiveInterfaceData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	public static void updateActiveInterface ( CenRqHeaderData stHeader, ArrayList lstUpdateActiveInterfaceData, ResourceBundle errorBundle ) throws BusinessRuleException {
		CenBdiUpdateActiveInterfaceData lcdUpdateActiveInterfaceData = null;
		CenbdtModInterfase modInterfaceUpdate = null;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo updateActiveInterface" );

		try {
			iTotal = lstUpdateActiveInterfaceData.size();

			for ( iCounter=0; iCounter< iTotal; iCounter++ ) {
				lcdUpdateActiveInterfaceData = (CenBdiUpdateActiveInterfaceData)lstUpdateActiveInterfaceData.get( iCounter );

				checkUpdateActiveInterface( lcdUpdateActiveInterfaceData, errorBundle );

				modInterfaceUpdate = CenbdtModInterfase.read( stHeader.getConn(), lcdUpdateActiveInterfaceData.getIdModInterface() );
				if ( modInterfaceUpdate != null ) {
					// This is the same optimistic-lock rule as for modules: a stale or
					// non-positive lock stops the batch at this item.
					if ( lcdUpdateActiveInterfaceData.getOptimistLock() != modInterfaceUpdate.getOptimistLock() || lcdUpdateActiveInterfaceData.getOptimistLock() <= 0 ) {
						logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ) + "]" );
						throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "RegisterWasModified" ), 100 );
					}	  		

					modInterfaceUpdate.setFecHorActExtended( new java.sql.Date( new java.util.Date().getTime() ) ); 
					modInterfaceUpdate.setCodUsuarioAct( new Long( stHeader.getUser().getId() ).toString() );
					// The active flag is written as sent, after the S/N check in any case.
					modInterfaceUpdate.setActivoFlag( lcdUpdateActiveInterfaceData.getActiveFlag() );

					modInterfaceUpdate.update( stHeader.getConn() );
				} else {
					logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [El ID de la interfase no existe]" );
					throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString( "CorruptedData" ), 100 );
				}
			}
		} catch ( SQLException e ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), e.toString() );
		} catch ( GcgcCorruptedRegisterException gcre ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]" );
			throw new BusinessRuleException( -100, ((CenBdiResourceBundle) errorBundle).getString( "ErrorWhileOperatingDatabase" ), gcre.toString() );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo updateActiveInterface" );
	}

	/**
	 * Method checkUpdateActiveInterface.
	 * @param lcdUpdateActiveInterfaceData
	 * @param errorBundle
	 * @throws BusinessRuleException
	 */
	private static void checkUpdateActiveInterface ( CenBdiUpdateActiveInterfaceData lcdUpdateActiveInterfaceData, ResourceBundle errorBundle ) throws BusinessRuleException {
		Log logInstance = null;

		logInstance = Log.getInstance();

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Iniciando el metodo checkUpdateActiveInterface" );

		if ( lcdUpdateActiveInterfaceData.getIdModInterfaceIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Id of the interface module is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateActiveInterfaceData.getOptimistLockIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The OptimisLock is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateActiveInterfaceData.getActiveFlagIsNull() ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Active Flag is null]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( lcdUpdateActiveInterfaceData.getActiveFlag().length() <= 0 ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The Active Flag is empty]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}
		if ( !( lcdUpdateActiveInterfaceData.getActiveFlag().equalsIgnoreCase("S") ) && !( lcdUpdateActiveInterfaceData.getActiveFlag().equalsIgnoreCase("N") ) ) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [The ActiveFlag value is not (S/N)]" );
			throw new BusinessRuleException( ((CenBdiResourceBundle) errorBundle).getString("CorruptedData"), 100 );
		}

		logInstance.trace( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Terminado el metodo checkUpdateActiveInterface" );
	}


	/**
	 * Method updateActivationPoint.
	 * Activa los puntos de adquisicion que tengan asociado el ID de la interfase
	 */
	private static void updateActivationPoint(Connection conn, String strIdInterfase, ResourceBundle errorBundle) throws SQLException, BusinessRuleException {

		String zSearch=null;
		CenbdmPuntoAdquisicion puntoAdquisicion = null;
		Vector vFoundPuntoAdquisicion = new Vector();
		int i, iNumRows;
		Log logInstance = Log.getInstance();	 
		
		
		try {
			// single quotes are doubled so the ID cannot break out of the literal
			zSearch = "ID_INTERFASE='"+(strIdInterfase == null ? null : strIdInterfase.replace("'", "''"))+"'";

			// An ID of A'B produces the filter ID_INTERFASE='A''B'.
			vFoundPuntoAdquisicion = CenbdmPuntoAdquisicion.search(conn, zSearch, "");

			// If no acquisition point matches, nothing is updated and no error is raised.
			if (vFoundPuntoAdquisicion.size()!=0) {
				iNumRows = vFoundPuntoAdquisicion.size();
				for ( i=0; i<iNumRows; i++) {
					puntoAdquisicion = (CenbdmPuntoAdquisicion)vFoundPuntoAdquisicion.elementAt(i);
					// Every matching point is set to active whatever its current state. This
					// method never deactivates a point.
					puntoAdquisicion.setActivoFlag("S");
					puntoAdquisicion.update(conn);
				}
			}

		} catch (SQLException e) {
			logInstance.error( "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]" );
			throw new BusinessRuleException(
				-100,
				errorBundle.getString("ErrorWhileOperatingDatabase"),
				e.toString());
		} catch (GcgcCorruptedRegisterException e) {
			// Unlike the public methods, a corrupted register is reported here with the
			// CorruptedData message and is not logged. The bundle is read through the plain
			// ResourceBundle interface, so no cast is needed.
			throw new BusinessRuleException(
				-100,
				errorBundle.getString("CorruptedData"),
				e.toString());
		}

		return;
	}

}

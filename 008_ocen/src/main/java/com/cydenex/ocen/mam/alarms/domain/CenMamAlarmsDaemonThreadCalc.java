package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaAcq;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaAcqHelper;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaCalc;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasuresHelper;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Polling worker for alarm calculation. Type 0 runs the current calculation and type 1 the delayed
 * one. It loops until a stop file appears, takes a pooled connection on each pass and releases it
 * before sleeping.
 */
public class CenMamAlarmsDaemonThreadCalc implements IWork {
	//	<<==========================================================================CONSTRUCTORES==>>
	/**
	 * Crea un nuevo objeto <code>CenMamAlarmsDaemonThreadCalc</code>, indicando su tipo de
	 * lanzamiento y la tabla de fechas compartida.
	 * 
	 * @param nDaemonType Tipo de lanzamiento del hilo.
	 * @param hashDates Tabla de fechas compartida por los hilos.
	 *
	 */
	public CenMamAlarmsDaemonThreadCalc(int nDaemonType, Hashtable hashDates) {
		iDaemonType = nDaemonType;
		object = null;
		hHashDates = hashDates;
	}
	
	//	<<===========================================================================OPERACIONES==>>
	/**
	 * Implementacion del metodo toString para la clase.
	 * 
	 * @return String. Con los datos de la instancia.
	 * 
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	//	<<====================================================================HEREDADAS DE IWORK==>>
	/**
	 * Devuelve el tipo de lanzamiento del hilo.
	 * 
	 * @return int. Con el tipor de lanzamiento del hilo.
	 */
	public int getType() {
		return iDaemonType;
	}
	
	/**
	 * Devuelve true si el hilo es demonio, false en otro caso.
	 * 
	 * @return boolean. Indica si es un hilo demonio.
	 */
	public boolean isDaemon() {
		return false;
	}

	/**
	 * Establece si el hilo esta interrumpido o no.
	 * 
	 * @param pboInterrupted. Indica si el hilo debe interrumpirse.
	 */
	public void setInterrupted( boolean pboInterrupted ) {
		// Once set to true the flag stays true; later calls cannot clear it.
		if ( !boIsInterrupted ) {
			boIsInterrupted = pboInterrupted;
		}
	}
	
	/**
	 * Indica si el hilo esta interrumpido.
	 * 
	 * @return boolean. Indica si el hilo esta interrumpido.
	 */
	public boolean isInterrupted() {
		return boIsInterrupted;
	}
	
	/**
	 * Se ejecuta cuando se interrumpe un proceso.
	 * <p>El body de la operacion es vacio...<code>{ ; }</code>
	 */
	public void release() {
	} 

	/**
	 * Ejecuta la accion del hilo. Mientras no existan los ficheros de parada, obtiene una conexion a la base de
	 * datos y, si no existe el fichero de espera, calcula las alarmas segun el tipo de lanzamiento del hilo.
	 */
	public void run() {
		String profileDB = null;
		CenMamMeasureFormulaAcqHelper formulaAcq = null;
		Date ldtDate = null;
		long lSleepTime = 0;
		
		try {
			profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
			formulaAcq = new CenMamMeasureFormulaAcqHelper();
			// The configured value is in seconds and is turned into milliseconds, so a setting of
			// 60 gives a 60000 ms pause between passes.
			lSleepTime = new Long(CenMamShared.getSleepTimeAlarmCalc()).longValue() * _SLEEP_SECOND;
				
			// Both stop files are checked before every pass, so either one ends the loop within
			// about one sleep period.
			while (!isStop(_FILE_STOP_ORDER) && !isStop(_FILE_STOP_LOG)) {
				// While the wait file exists the calculation is skipped, but the loop keeps
				// polling for the stop files.
				if (!isWait()){
					object = initialize();
					// A single timestamp per pass feeds both the log lines and the calculation.
					ldtDate = new Date(new java.util.Date().getTime());

					if (iDaemonType == CenMamAlarmsDaemonThreadCalc._DAEMON_ACTUAL) {
						if (CenMamShared.getActiveCalcDaemonAlarms()) {
							Log.getInstance().trace("[DAEMON_ACTUAL]"+ " - [Started Calc at: " + SQLLanguageHelper.simpleDateToFullString(ldtDate)+ "]");
							// Alarm states are refreshed before the calculation so that it sees
							// the updated states.
							updateAlarmsState( object.getConnection() );
							CenMamMeasureFormulaAcq acq = new CenMamMeasureFormulaAcq(); 
							acq.calculateAlarmsAndWarnings(ldtDate, formulaAcq, object, 0L);
							Log.getInstance().trace("[DAEMON_ACTUAL]"+ " - [Finish Calc at: "+ SQLLanguageHelper.simpleDateToFullString(ldtDate)+ "]");
						}
					}
					else if (iDaemonType == CenMamAlarmsDaemonThreadCalc._DAEMON_DELAY) {
						if (CenMamShared.getActiveCalcDaemonAlarmsDelay()) {
							Log.getInstance().trace("[DAEMON_DELAY]"+ " - [Started Calc at: "+ SQLLanguageHelper.simpleDateToFullString(ldtDate)+ "]");
							updateAlarmsState( object.getConnection() );
							CenMamMeasureFormulaCalc calc = new CenMamMeasureFormulaCalc();
							calc.calculateAlarms(ldtDate, formulaAcq, object);
							Log.getInstance().trace("[DAEMON_DELAY]"+ " - [Finish Calc at: "+ SQLLanguageHelper.simpleDateToFullString(ldtDate)+ "]");
						}
					}
				}
				// Autocommit is off (see initialize), so the work done in this pass is stored only
				// by this commit.
				if ( object != null ){
					object.getConnection().commit();
					freeConnection(object, profileDB);
					object = null;
				}
			    Thread.sleep(lSleepTime);
			}
		}
		catch (SQLException ex) {
			// Any of these exceptions ends the loop and the thread does not restart it. Type 0 is
			// labelled ACTUAL and any other type DELAY.
			Log.getInstance().error((iDaemonType == 0 ? _ACTUAL : _DELAY) + _ERROR + Exception_helper.getStackTrace(ex));
		} 
		catch (GcgcCorruptedRegisterException ex) {
			Log.getInstance().error((iDaemonType == 0 ? _ACTUAL : _DELAY) + _ERROR + Exception_helper.getStackTrace(ex));
			ex.printStackTrace();
		} 
		catch (CenBusinessRuleException ex) {
			Log.getInstance().error((iDaemonType == 0 ? _ACTUAL : _DELAY) + _ERROR + Exception_helper.getStackTrace(ex));
		} 
		catch (InterruptedException ex) {
			Log.getInstance().error((iDaemonType == 0 ? _ACTUAL : _DELAY) + _ERROR + Exception_helper.getStackTrace(ex));
		} 
		finally {
			// This runs on every exit path, so the shared date entry for this type is always reset
			// when the thread stops.
			deleteDate();
			Log.getInstance().trace( (iDaemonType == 0 ? _ACTUAL : _DELAY) + " - Fecha borrada");
			// Si no es null, libera la conexion del pool.
			if ( object != null ){
				try {
					object.getConnection().rollback();
				} catch (SQLException e) {
					Log.getInstance().error((iDaemonType == 0 ? _ACTUAL : _DELAY) + _ERROR + Exception_helper.getStackTrace(e));
				}
				Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThreadCalc.class.getName() , object.getConnection());
			}
		}
	}
	
	private void updateAlarmsState( Connection conn ) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException 
	{   CenmamActiveEntry pCenmamActiveEntry = null;
		List lstActivesEntry;
		int nSize;
		StringBuffer buffStrSQL = new StringBuffer(20);

		// El hilo diferido solo actualiza las alarmas si el calculo actual no esta activo
		if  (iDaemonType == CenMamAlarmsDaemonThreadCalc._DAEMON_ACTUAL ||
				(iDaemonType == CenMamAlarmsDaemonThreadCalc._DAEMON_DELAY && !CenMamShared.getActiveCalcDaemonAlarms())) {

			// Buscamos todas las entradas activas con alarma
			buffStrSQL.append("id_alarm is not null"); 
			// Results are ordered by CREATE_DATE, so states are updated from the oldest entry
			// first.
			lstActivesEntry = CenmamActiveEntry.search(conn, buffStrSQL.toString(), "CREATE_DATE");
			nSize = lstActivesEntry.size(); 
			for (int i = 0; i < nSize; i++)	{
				pCenmamActiveEntry = (CenmamActiveEntry)lstActivesEntry.get( i );		
				// Each entry is checked again even though the query already filters on id_alarm.
				if ( !pCenmamActiveEntry.isNullIdAlarm() ) {
					// Actualizamos estado de la alarma 
					CenMamMeasuresHelper.updateAlarmsState( pCenmamActiveEntry, conn );
				}			
			}
		}
		else Log.getInstance().trace( "No se buscan alarmas que activar/desactivar" );
	}
	
	private static void freeConnection(CenMamBatchSessionObject object, String profileDB) throws SQLException {
		// Skips a session with no connection and a connection that is already closed.
		if ( object != null	&& object.getConnection() != null && !object.getConnection().isClosed()) {
			Pool.getInstance().freeConnection(profileDB, CenMamAlarmsDaemonThreadCalc.class.getName() , object.getConnection());
		}	
	}
	
	//	<<=================================================================================CLAVES==>>
	private boolean boIsInterrupted = false;
	private final int iDaemonType;
	private CenMamBatchSessionObject object = null;
	private final Hashtable hHashDates;

	//	<<===============================================================CONSTANTES/LITERALES==>>
	private static final String _USER_NAME= "userName";
	private static final String _LANGUAGE_CODE= "languageCode";
	private static final String _COUNTRY_CODE= "countryCode";
	private static final String _USER_ID= "userId";
	private static final String _PROFILE= "dbProfile";
	private static final String _PROFILE_ID= "userId";	
	private static final String _MEASURE_ADQ= "ocen.medioambiente.CenMamMeasurementsAdquisition";	
	
	private static final int _DAEMON_ACTUAL = 0;
	private static final int _DAEMON_DELAY = 1;
	private static final String _ACTUAL= "[DAEMON_ACTUAL]";
	private static final String _DELAY= "[DAEMON_DELAY]";
	private static final String _ERROR = " - [ERROR]: ";
	private static final int _SLEEP_SECOND= 1000;
	private static final String _FILE_STOP_ORDER = "stopOrderAlarm";
	private static final String _FILE_WAIT_ORDER = "waitOrderAlarm";
	private static final String _FILE_STOP_LOG = "stopLogAlarm";
	private static final String _UBICACIONFICHEROS = "UbicacionFicheros";
	private static final String _ROOT_STRING ="rootString";
	private static final String _FILESEPARATOR = "file.separator"; 

	/**
	 * Tama&ntilde;o inicial del buffer de la ruta de ficheros.
	 */
	private static final int _INITIAL_SIZE= 10;
	

    /**
	 * Devuelve una instancia de <code>CenMamBatchSessionObject</code> con la informacion necesaria para realizar las operaciones con 
	 * la base de datos.
	 *
	 * @exception SQLException. No hay conexiones disponibles o se ha producido error de conexion con la base de datos.
	 * @return CenMamBatchSessionObject.
	 */
    private static CenMamBatchSessionObject initialize() throws SQLException{
        
        Pool dbPool                 = null;
        ResourceBundle errorBundle  = null;
        Session session             = null;
        Connection conn             = null;
        User user                   = null;
        Profile profile             = null;
        Method method               = null;
        Country country             = null;
        Language language           = null;
        CenMamBatchSessionObject batchSessionObject = null;
        
        String strUserName   = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
		String strLanguage   = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
        String strCountry    = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
        String userId        = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
        // The profile id is read from the same "userId" property as the user id, because
        // _PROFILE_ID and _USER_ID share that key.
        String profileId     = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
        String profileDB     = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
        
        dbPool      = Pool.getInstance();
        conn        = dbPool.getConnection( profileDB, CenMamAlarmsDaemonThreadCalc.class.getName() );
        // Autocommit is off, so nothing is stored until the caller commits.
        conn.setAutoCommit(false);
        
        // Cargamos los datos del session.
        user = new User();
        // userId and the profile id must be numeric. Otherwise Long.parseLong throws
        // NumberFormatException, which is not among the exceptions run catches.
        user.setId(Long.parseLong( userId ));
        user.setName(strUserName);
        
        country = new Country();
        country.setCountryCode( strCountry );
        
        language = new Language();
        language.setLanguageCode( strLanguage );
        
        profile = new Profile();
        profile.setId(Long.parseLong( profileId ));
        
        method = new Method();
        method.setMethodName(_MEASURE_ADQ);
        session = new Session(user, country, language, profile, method);
        
        // Carga el fichero de errores con el lenguaje recuperado de las propiedades
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
        batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);
        
        return batchSessionObject;
    }
    
	private void deleteDate() {
		// This only replaces an existing key with a fresh Object and never adds an entry. The int
		// type is autoboxed to an Integer key, so the shared table must use Integer type codes.
		if ( hHashDates.containsKey(iDaemonType) ) hHashDates.put(iDaemonType, new Object());
	}
    
    /**
     * Returns true only when root + file separator + file name can be opened for reading, for
     * example "/opt/ocen" + "/" + "stopOrderAlarm". The UbicacionFicheros system property takes
     * precedence over the rootString property.
     */
    private static boolean isStop( String file ) {
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE); 
		FileInputStream fFile = null;
		boolean booResult = false;    
		String strUbiFile;
	    try {
	    	strUbiFile = System.getProperty(_UBICACIONFICHEROS);			
			if (strUbiFile == null)
	       		strUbiFile = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
	       	sRoot.append(strUbiFile);
	       	sRoot.append(System.getProperty(_FILESEPARATOR));
	       	fFile = new FileInputStream(sRoot.toString() + file);
		    booResult = true;
		} catch (FileNotFoundException ffne) {
			booResult = false;
		} finally {
			try {
				// The stream is opened only to test that the file exists and is closed right away.
				if (fFile != null)
					fFile.close();
			} catch(IOException e) {
				Log.getInstance().error("Excepcion IOException"); 
			}
		}
		return booResult;
	}
	
	/**
	 * Same check as isStop, fixed to the wait file name.
	 */
	private static boolean isWait(){
		StringBuffer sRoot = new StringBuffer(_INITIAL_SIZE); 
		boolean booResult= false; 
		FileInputStream fFile= null;
		String strUbiFile= null;
		try {
		strUbiFile= System.getProperty(_UBICACIONFICHEROS); 
		if (strUbiFile == null){
		strUbiFile= Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _ROOT_STRING);
		}
		sRoot.append(strUbiFile);
		sRoot.append(System.getProperty(_FILESEPARATOR));
		fFile= new FileInputStream(sRoot.toString()+CenMamAlarmsDaemonThreadCalc._FILE_WAIT_ORDER);
		booResult= true;
		} catch (FileNotFoundException ffne){
		booResult= false;
		} finally{
		try{
		if (fFile!= null)
		fFile.close();
		} catch (IOException e){
		Log.getInstance().error("Excepcion IOException"); 
		}
		}
		return booResult;
		}      
}

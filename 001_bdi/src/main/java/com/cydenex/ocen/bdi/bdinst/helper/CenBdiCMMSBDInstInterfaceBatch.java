/*
 * Runs a batch job that reads four pending record sets through one query-system method and passes
 * each valid row to CenBdiInterfasesSegasHelper, then empties the matching staging tables. The
 * constructor reads the user, country, language and database profile from a properties file and
 * builds a shared request header. It also looks up the user id on a short-lived connection, which
 * it frees straight away. main builds an instance and schedules it on a work manager. run opens
 * its own connection with auto-commit off, handles locations, assets, status changes and
 * relocations in that order, commits once at the end, and always rolls back and frees the
 * connection in its finally block.
 */
package com.cydenex.ocen.bdi.bdinst.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Clase que implementa un proceso Batch para la interface de CMMS
 * 
 */
public class CenBdiCMMSBDInstInterfaceBatch implements IWork{

	/**
	 * Resource name given to PropertiesLoader; the four keys below are read from the Properties
	 * object it returns.
	 */
	private static final String _szPropertiesString = "ocen.bdi.bdinst.CenBdiCMMSBDInstInterfaceBatch.properties";
	private static final String _szDefaultUserName       = "userName";
	private static final String _szDefaultCountryCode    = "countryCode";
	private static final String _szDefaultLanguageCode   = "languageCode";
	/**
	 * Key whose value names the Pool profile; the constructor's user lookup and run both obtain
	 * their connection with this string.
	 */
	private static final String _szDefaultConnectionString  = "dbProfile";
	/**
	 * Base name for ResourceBundle.getBundle; every error path casts the returned bundle to
	 * CenBdiResourceBundle, so the class loaded under this name has to be of that type or the cast
	 * throws ClassCastException.
	 */
	private static final String _szBundleClassName      = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	// Errores
	private static final String _CEN_ERR_OPERATING_DB   = "ErrorWhileOperatingDatabase";
	/**
	 * Message keys read from _errorBundle and passed to Exception_helper with code -100: the
	 * database key for SQL and query-system faults, the execution key for other failures.
	 */
	private static final String _CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	/**
	 * Method executed once in run; the four names below are the result sets fetched from that one
	 * execution, read in the order locations, assets, status changes, relocations.
	 */
	private static final String _QS_CMMS_INTERFACE_METHOD = "CENBDI_BDI_CMMS_INTERF_QUERIES";
	private static final String _QS_LOCATIONS_MAINTENANCE_METHOD = "CENBDI_BDI_CMMS_INTERF_LOC_MAINT";	
	private static final String _QS_ASSETS_MAINTENANCE_METHOD = "CENBDI_BDI_CMMS_INTERF_ASSETS_MAINT";
	private static final String _QS_STATUS_MAINTENANCE_METHOD = "CENBDI_BDI_CMMS_INTERF_STATUS_CHANGE";
	private static final String _QS_RAISE_ELEMENTS_METHOD = "CENBDI_BDI_CMMS_INTERF_RAISE_ELMNTS";

	/**
	 * Put in place of a null column so each row list keeps a fixed length and position, whatever
	 * columns are null.
	 */
	private static final String _SZ_EMPTY_STRING  = "";

	/**
	 * Identity objects filled by initializeDefaultInfo and referenced by _stHeader; run reads the
	 * user id and name, profile id, language and country back through the header.
	 */
	private User _stUser;
	private Profile _stProfile;
	private Language _stLanguage;
	private Country _stCountry;
	private CenRqHeaderData _stHeader;

	/**
	 * _conn is used only during construction and is set to null afterwards; run takes a separate
	 * local connection from the same pool with the same profile string.
	 */
	private Pool _dbPool;
	private Connection _conn;
	private String _szDBConnectionString;
	
//	Manejador de mensajes
	private ResourceBundle _errorBundle;
	
	// log instance
	private Log _logInstance;

    //-------------------------------------------------------------------------
    
    /**
     * <p>
     *   Constructor de la clase, aqui se rellenan los valores por defecto
     *   del usuario que ejecuta 
     * </p>
     * @exception BusinessRuleException - Errores de inicializacion
     *
     */
    //-------------------------------------------------------------------------

    public CenBdiCMMSBDInstInterfaceBatch() throws BusinessRuleException
    {
        // All setup, including the database lookup of the user, runs here, so any failure ends
        // construction with a BusinessRuleException and main never schedules the work.
        initializeDefaultInfo();
    } // Final del constructor


    //-------------------------------------------------------------------------

    /**
     * <p>
     *    Obtiene propiedades para login y conectividad
     * </p>
     * @exception BusinessRuleException - Errores de inicializacion
     *
     */
    //-------------------------------------------------------------------------

    private void initializeDefaultInfo() throws BusinessRuleException
    {
	/* Propiedades para configurar el login y el acceso a la BBDD */
    	Properties ptyAcquisitionBatch = null;
    	// Reused for each property value in turn; a missing key only logs a warning and leaves the
    	// matching object unset.
    	String szPropertiesData = null;
    	// Receives the GcssUser rows that match the login; only element 0 is read.
    	Vector vTempUsers = null;
    	
    	// Creación instancia a log
	 _logInstance = Log.getInstance();

       //creamos algunos objetos
	 _stUser = new User();	 
	 _stProfile = new Profile();
       _stLanguage = new Language();
       _stCountry = new Country();
       _stHeader = new CenRqHeaderData();
       
       // Every configuration value below comes from this one Properties object.
       ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);
       
       // Obtenemos el UserName
       szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultUserName);
       if (szPropertiesData == null){
       	_logInstance.warning("[" + 
                               	new Timestamp(System.currentTimeMillis()).toString() +
                               	"] Error: User Login not found");
       } else {
       	_stUser.setName(szPropertiesData);
       }
       
       // Obtenemos el Country
       szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);
       if (szPropertiesData == null){
       	_logInstance.warning("[" + 
                               	new Timestamp(System.currentTimeMillis()).toString() +
                               	"] Error: Country not found");
       }else{
       	_stCountry.setCountryCode(szPropertiesData);
       }
       
       // Obtenemos el Language
       szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);
       if (szPropertiesData == null){
       	_logInstance.warning("[" + 
                               	new Timestamp(System.currentTimeMillis()).toString() +
                               	"] Error: Language not found");
       }else{
       	_stLanguage.setLanguageCode(szPropertiesData);
       }
       
       // Obtenemos el String para conectional con BBDD
       szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
       // A connection is obtained only when the profile key is present; otherwise _conn stays
       // null, the setAutoCommit call further down raises a NullPointerException, and that ends in
       // the Throwable handler as a method-execution error.
       if (szPropertiesData == null){
       	_logInstance.warning("[" + 
                               	new Timestamp(System.currentTimeMillis()).toString() +
                               	"] Error: Connection not found");
       }else{
       	_szDBConnectionString = szPropertiesData;
       	_dbPool = Pool.getInstance();
       	// The class name serves as the owner tag here and is passed again to freeConnection in the
       	// finally block below.
       	_conn = _dbPool.getConnection(_szDBConnectionString, this.getClass().getName());
       }
       
       //	Obtenemos el recurso de errores
       _errorBundle = ResourceBundle.getBundle(_szBundleClassName,
   													  new Locale(_stLanguage.getLanguageCode(),
																_stCountry.getCountryCode()));
       
       // Insertamos la información en el Header
       _stHeader.setUser(_stUser);
       // The header keeps references to these same objects, so the user id set after the lookup
       // below is also visible through _stHeader when run executes.
       _stHeader.setProfile(_stProfile);
       _stHeader.setLanguage(_stLanguage);
       _stHeader.setCountry(_stCountry);

       // The error bundle is loaded before this block because every error path inside it builds
       // its message from the bundle.
       try{
       		try{
				// Auto-commit is switched off on the lookup connection before the user search runs
				// on it.
				_conn.setAutoCommit(false);
       		}catch (SQLException e){
				_logInstance.error("[" +
                        		new Timestamp(System.currentTimeMillis()).toString() +
                        		"]: Error al deshabilitar el AutoCommit [" +
                        		e.toString() +
                        		"]");
	   	     	// SQL errors become CenBusinessRuleException with code -100 and the database
	   	     	// message; these pass unchanged through the CenBusinessRuleException catch below.
	   	     	throw Exception_helper.convertToCenBusinessRuleException(e,
				  												  -100,
			                                                      _CEN_ERR_OPERATING_DB,
			      	                                              ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));	 	
       		}
       		
       		// With the quote doubling, a login ab'c yields the condition LOGIN_NAME = 'ab''c';
       		// when no name was configured, the concatenation produces LOGIN_NAME = 'null'.
       		try{
				// se escapan las comillas simples del login antes de componer la condicion
				vTempUsers = GcssUser.search(_conn,
				  		  			 		 "LOGIN_NAME = '" +
								  		 	 (_stUser.getName() == null ? null : _stUser.getName().replace("'", "''")) +
								   		 	 "'",
								   	 		 "");
       		}catch(SQLException e){
				_logInstance.error("[" +
                        	new Timestamp(System.currentTimeMillis()).toString() +
                        	"]: Error al buscar el usuario [" +
                        	e.toString() +
                        	"]");
		     	throw Exception_helper.convertToCenBusinessRuleException(e,
		  												  -100,
													      _CEN_ERR_OPERATING_DB,
													      ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));	
       		}

       		// A null or empty result raises UserNotFound with code -100; when several users match,
       		// the id of the first one is taken.
       		if (vTempUsers == null || vTempUsers.size() <= 0){
				_logInstance.error("[" +
		                    	new Timestamp(System.currentTimeMillis()).toString() +
		                    	"]: Error: User not found.");
			throw new CenBusinessRuleException(-100,
						  					   "UserNotFound",
											   "User [" +
											   _stUser.getName() +
											   "] not found");
        }

        // asigna el id del usuario al objeto user.
        _stUser.setId(((GcssUser)vTempUsers.elementAt(0)).getUserId());
       	
       	} catch (CenBusinessRuleException e){
       		// Rethrown as is, so the Throwable handler below does not wrap an exception that is
       		// already converted.
       		throw e;
       	} catch (Throwable e){
			// Any other failure, such as a NullPointerException from a missing connection, is
			// logged and wrapped with the method-execution message.
			_logInstance.error("[" +
                        		new Timestamp(System.currentTimeMillis()).toString() +
                        		"]: Error [" +
                        		e.toString() +
                        		"]");
	     	throw Exception_helper.convertToCenBusinessRuleException(e,
			  												  -100,
		                                                      _CEN_ERR_EXECUTING_METHOD,
		      	                                              ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));	 	
       	} finally {
       		// The lookup connection goes back to the pool whether the lookup succeeded or failed,
       		// and _conn is then cleared so no later code can reach it.
       		if (_conn!=null){
       			_dbPool.freeConnection(_szDBConnectionString,
		                				  this.getClass().getName(),
		                                  _conn);
       		} // Fin del if
       		
       		_conn=null;
       	}

    } // Final del metodo initializeDefaultInfo
    
    //-------------------------------------------------------------------------

    /**
     * <p>
     *    Metodo cuerpo del thread.
     * </p>

     */
    //-------------------------------------------------------------------------
    public void run() {
    	
    	// Each of the four result sets is assigned here in turn; the finally block closes
    	// whichever one is current when the run ends or fails.
    	GcqsQuerySystem  querySystem	= null;
        ResultSet        rsetObtained	= null;
        Vector           vArgumentsList = null;
        Vector           vArgumentsQuery = null;
        Pool dbPool = null;
        Connection conn = null;
        // One list is reused for every row of every result set: it is cleared at the start of each
        // row and filled column by column, so index i holds column i+1.
        ArrayList lstTempCMMSData = null;
        // Reset to true for each row and set to false when a required column is null; rows left
        // false are logged as incorrect and not passed to the helper.
        boolean bRecordOK = true;
        String szTempData = null;
        
        vArgumentsQuery= new Vector();
        vArgumentsList = new Vector();
        lstTempCMMSData = new ArrayList();
        
        try{
        	_logInstance.trace("[" +
                        		new Timestamp(System.currentTimeMillis()).toString() +
                        		"]: Inicio del Thread [" +
                        		Thread.currentThread().getName() +
                        		"]");

        	dbPool = Pool.getInstance();
        	conn = dbPool.getConnection(_szDBConnectionString,this.getClass().getName());
        	// With auto-commit off, every statement on this connection, including the four
        	// staging-table deletes, stays pending until the single commit at the end of the try
        	// block.
        	conn.setAutoCommit(false);

        	// The header passed to every helper call carries this connection, and the query system
        	// is bound to it below as well.
        	_stHeader.setConn(conn);

    		_logInstance.trace("[" +
                    			new Timestamp(System.currentTimeMillis()).toString() +
                    			"]: Thread [" +
                    			Thread.currentThread().getName() +
                    			"] : DataBase Connection established");

            //ARGUMENTO: Vector con argumentos a utilizar en el query system
            vArgumentsList.addElement(vArgumentsQuery);
            // The list ends up with four entries, each the same empty Vector instance; it goes to
            // the GcqsQuerySystem constructor along with the user, profile, language and country
            // taken from the header.
            vArgumentsList.addElement(vArgumentsQuery);
            vArgumentsList.addElement(vArgumentsQuery);
            vArgumentsList.addElement(vArgumentsQuery);
                                    
            querySystem = new GcqsQuerySystem(_QS_CMMS_INTERFACE_METHOD,
                                                 vArgumentsList,
                                                 _stHeader.getUser().getId(),
                                                 _stHeader.getUser().getName(),
                                                 _stHeader.getProfile().getId(),
                                                 _stHeader.getLanguage().getLanguageCode(),
                                                 _stHeader.getCountry().getCountryCode());

            _logInstance.trace("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Objeto QuerySystem obtenido");
            
            querySystem.setConnection(_stHeader.getConn());
            // The method runs once here; the four result sets read below are fetched by name from
            // this single execution.
            querySystem.execute();

            	_logInstance.trace("[" +
	                               new Timestamp(System.currentTimeMillis()).toString() +
	                               "]: Método [" +
	                               _QS_CMMS_INTERFACE_METHOD +
								  "] ejecutado" );

	
            //Recuperamos el Resultset que contiene los datos de la consulta realizada para Localizaciones
	        rsetObtained = querySystem.getResultSet(_QS_LOCATIONS_MAINTENANCE_METHOD);
            _logInstance.trace("[" +
            		new Timestamp(System.currentTimeMillis()).toString() +
            		"]: ResultSet [" +
            		_QS_LOCATIONS_MAINTENANCE_METHOD +
					"] obtenido" );
            	
            // Locations rows give an 8-element list. Columns 1 to 7 are required; for example, a
            // row whose only null is column 8 still reaches the helper with index 7 set to "",
            // while a null in column 3 blanks index 2 and the row is skipped.
            while(rsetObtained.next()){

            	lstTempCMMSData.clear();
            	bRecordOK = true;

            	szTempData = rsetObtained.getString(1);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);

            	szTempData = rsetObtained.getString(2);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	szTempData = rsetObtained.getString(3);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	szTempData = rsetObtained.getString(4);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	szTempData = rsetObtained.getString(5);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	szTempData = rsetObtained.getString(6);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	szTempData = rsetObtained.getString(7);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            		bRecordOK = false;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	// Column 8 is the one optional column in this pass: it is blanked but leaves
            	// bRecordOK unchanged.
            	szTempData = rsetObtained.getString(8);
            	if (szTempData == null){
            		szTempData = _SZ_EMPTY_STRING;
            	}
            	lstTempCMMSData.add(szTempData);
            	
            	_logInstance.trace("[" +
                            new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Obtenidos Datos Elementos: [" + lstTempCMMSData + "]");
            	
            	// solo procedemos si el registro está bien
            	if (bRecordOK){

            		// A failing helper call is logged and converted, but the result of the
            		// conversion is discarded, so the loop continues with the next row while the
            		// work of earlier rows stays in the open transaction.
            		try{
            			CenBdiInterfasesSegasHelper.maintenanceLocationSegas(_stHeader,lstTempCMMSData,_errorBundle);
            			
            			_logInstance.trace("[" +
				                         new Timestamp(System.currentTimeMillis()).toString() +
				                         "]: Elemento Introducido");
            			
            		}catch (Throwable e){
            			_logInstance.error("Error al Insertar el Elemento");
    				 // Componemos la BusinessRuleException
    				 Exception_helper.convertToCenBusinessRuleException(e,
        			   										  -100,
        			                                          _CEN_ERR_EXECUTING_METHOD,
        			      	                                  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));	
            		} // Fin del try de llamada al proceso        				
            		
            	} else {
            		// Incorrect rows are only logged; the delete below clears every row of
            		// OCEN_LHM, processed or not.
            		_logInstance.error("[" +
            							new Timestamp(System.currentTimeMillis()).toString() +
            							"]: No se ha podido Introducir el Elemento en el Arbol. Registro Incorrecto");	
            	}// Final del if
            	
            } //final del while del resultset
            
            _logInstance.trace("[" +
                         new Timestamp(System.currentTimeMillis()).toString() +
                         "]: Datos del Proceso [" +
                         _QS_LOCATIONS_MAINTENANCE_METHOD +
                         "] introducidos");
        
       	// Borramos los registros de la tabla
	        try{
	        	// Runs only after the whole result set has been read. The delete becomes permanent
	        	// only with the commit at the end of run; if it throws, the exception leaves the
	        	// try block, so the commit is skipped and the finally block rolls back.
	        	DynamicQueryObject.executeTempSentence(conn,
	        											"delete from ocen_lhm",
	        								 			false);
	        	
		            _logInstance.trace("[" +
		                         new Timestamp(System.currentTimeMillis()).toString() +
		                         "]: Tabla OCEN_LHM borrada");
		            
	        } catch(SQLException e){
	        	
	            _logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error while deleting");
				throw Exception_helper.convertToCenBusinessRuleException(e,
				  												  -100,
		                                                      _CEN_ERR_OPERATING_DB,
		      	                                              ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	        	
	        } // Fin del try - Borrado tabla OCEN_LHM
         
        // Liberamos el RS
        try{
        	// A failure while closing is logged and converted but not thrown, so processing moves
        	// on to the assets result set.
        	if (rsetObtained != null)
        		rsetObtained.close();
        } catch(SQLException e){
            _logInstance.error("[" +
                                new Timestamp(System.currentTimeMillis()).toString() +
                                "]: Error [" +
                                e.toString() +
                                "]");
            
            Exception_helper.convertToCenBusinessRuleException(e,
					  											  -100,
					  											  _CEN_ERR_OPERATING_DB,
					  											  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
        }
                 
        _logInstance.trace("[" +
                            new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Recursos de Elementos liberados");
        
        // obtenemos el resultset para los inventarios
        rsetObtained = querySystem.getResultSet(_QS_ASSETS_MAINTENANCE_METHOD);
        // Assets rows give a 17-element list.
        _logInstance.trace("[" +
        		new Timestamp(System.currentTimeMillis()).toString() +
        		"]: ResultSet [" +
        		_QS_ASSETS_MAINTENANCE_METHOD +
				"] obtenido" );
        
        // Columns 1 to 5 and 16 are required; columns 6 to 15 and 17 may be null. A row whose only
        // null is column 16 gets index 15 set to "" and is logged as incorrect, while a row with
        // nulls only in columns 6 and 17 is still processed.
        while(rsetObtained.next()){
        	
        	lstTempCMMSData.clear();
        	bRecordOK = true;
        	
        	szTempData = rsetObtained.getString(1);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);

        	szTempData = rsetObtained.getString(2);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(3);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(4);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(5);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(6);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(7);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;        		
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(8);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(9);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(10);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(11);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(12);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(13);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(14);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(15);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	// Column 16 is the only required column after column 5 in this pass.
        	szTempData = rsetObtained.getString(16);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(17);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	_logInstance.trace("[" +
                    new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Obtenidos Datos Inventario: [" + lstTempCMMSData + "]");
        	
        	// solo ponemos los registros finales bien
        	if (bRecordOK){
        		try{
        			// Called only for rows whose required columns are all present; as in the
        			// locations pass, a failure is logged and the loop goes on.
        			CenBdiInterfasesSegasHelper.maintenanceAssetSegas(_stHeader,lstTempCMMSData,_errorBundle);
        			
        			_logInstance.trace("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Inventario Introducido");
        			
        		}catch(Throwable e){
        			_logInstance.error("Error al Insertar el Inventario");
        			
					 // Componemos la BusinessRuleException
    				 Exception_helper.convertToCenBusinessRuleException(e,
        			   										  -100,
        			                                          _CEN_ERR_EXECUTING_METHOD,
        			      	                                  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
        		}
      		
        		
        	}else{
        		
        		_logInstance.error("[" +
            			new Timestamp(System.currentTimeMillis()).toString() +
            			"]: No se ha podido Introducir el Inventario en el Arbol. Registro Incorrecto");
        		
        	} // Fin del if
        } //final del while del resultset
        
        _logInstance.trace("[" +
                   new Timestamp(System.currentTimeMillis()).toString() +
                   "]: Datos del Proceso [" +
                   _QS_ASSETS_MAINTENANCE_METHOD +
                   "] introducidos");
    
	    // Borramos los registros de la tabla
	        try{
	        	// Clears OCEN_AHM within the same transaction; a failure here skips the commit, as
	        	// with the locations table.
	        	DynamicQueryObject.executeTempSentence(conn,
	        											"delete from ocen_ahm",
	        								 			false);
	        	
		            _logInstance.trace("[" +
		                         new Timestamp(System.currentTimeMillis()).toString() +
		                         "]: Tabla OCEN_AHM (Inventarios) borrada");
		            
	        } catch(SQLException e){
	        	
	            _logInstance.error("[" +
                                   new Timestamp(System.currentTimeMillis()).toString() +
                                   "]: Error while deleting");
				throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					_CEN_ERR_OPERATING_DB,
		      	    ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	        	
	        } // Fin del try - Borrado tabla OCEN_AHM (Inventarios)
	         
	    // Liberamos el RS
	    try{
	    	// Closing errors here are logged only and processing moves on to the status-change
	    	// result set.
	    	if (rsetObtained != null)
	    		rsetObtained.close();
	    } catch(SQLException e){
	        _logInstance.error("[" +
                            new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Error [" +
                            e.toString() +
                            "]");
	        Exception_helper.convertToCenBusinessRuleException(e,
					  											  -100,
					  											  _CEN_ERR_OPERATING_DB,
					  											  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	    }
        _logInstance.trace("[" +
				new Timestamp(System.currentTimeMillis()).toString() +
				"]: Recursos de Inventarios liberados");
        
        // obtenemos el resultset para el cambio de estado
        rsetObtained = querySystem.getResultSet(_QS_STATUS_MAINTENANCE_METHOD);
        _logInstance.trace("[" +
        		new Timestamp(System.currentTimeMillis()).toString() +
        		"]: ResultSet [" +
        		_QS_STATUS_MAINTENANCE_METHOD +
				"] obtenido" );
        
        // Status-change rows have four columns and all are required, so a null in any of them
        // skips the row.
        while(rsetObtained.next()){
        	
        	lstTempCMMSData.clear();
        	bRecordOK = true;

        	szTempData = rsetObtained.getString(1);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);

        	szTempData = rsetObtained.getString(2);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(3);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(4);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;    
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	_logInstance.trace("[" +
                    new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Obtenidos Datos Cambio Estado: [" + lstTempCMMSData + "]");
        	
        	// solamente con los registros finales bien
        	if (bRecordOK){
        		try{
        			CenBdiInterfasesSegasHelper.changeStatusSegas(_stHeader,lstTempCMMSData,_errorBundle);
        			
        			_logInstance.trace("[" +
               	                new Timestamp(System.currentTimeMillis()).toString() +
               	                "]: Cambio Estado Introducido");

        		}catch (Throwable e){
        			// Unlike the other passes, a helper failure here is converted with the
        			// database message key rather than the method-execution key.
        			_logInstance.error("Error al Insertar el Cambio Estado");
        			
    				 // Componemos la BusinessRuleException
    				Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					_CEN_ERR_OPERATING_DB,
		      	    ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
        		}
        	}else{
        		
        		_logInstance.error("[" +
            			new Timestamp(System.currentTimeMillis()).toString() +
            			"]: No se ha podido Introducir el cambio de estado en el Arbol. Registro Incorrecto");
        		
        	} // Fin del if
        	
        } //final del while del resultset
        
        _logInstance.trace("[" +
                   new Timestamp(System.currentTimeMillis()).toString() +
                   "]: Datos del Proceso [" +
                   _QS_STATUS_MAINTENANCE_METHOD +
                   "] introducidos");
    
	    // Borramos los registros de la tabla
	        try{
	        	// Clears OCEN_ESC within the same transaction, under the same skip-the-commit rule
	        	// on failure.
	        	DynamicQueryObject.executeTempSentence(conn,
	        											"delete from ocen_esc",
	        								 			false);
	        	
		            _logInstance.trace("[" +
		                         new Timestamp(System.currentTimeMillis()).toString() +
		                         "]: Tabla OCEN_ESC (Cambio de Estado) borrada");
		            
	        } catch(SQLException e){
	        	
	            _logInstance.error("[" +
                                   new Timestamp(System.currentTimeMillis()).toString() +
                                   "]: Error while deleting");
				throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					_CEN_ERR_OPERATING_DB,
		      	    ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	        	
	        } // Fin del try - Borrado tabla OCEN_ESC (Cambio de Estado)
	         
	    // Liberamos el RS
	    try{
	    	if (rsetObtained != null)
	    		rsetObtained.close();
	    } catch(SQLException e){
	        _logInstance.error("[" +
                            new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Error [" +
                            e.toString() +
                            "]");
	        Exception_helper.convertToCenBusinessRuleException(e,
					  											  -100,
					  											  _CEN_ERR_OPERATING_DB,
					  											  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	    }
        _logInstance.trace("[" +
				new Timestamp(System.currentTimeMillis()).toString() +
				"]: Recursos de Cambio Estado liberados");
        
        // obtenemos el resultset para la reubicacion
        rsetObtained = querySystem.getResultSet(_QS_RAISE_ELEMENTS_METHOD);
        _logInstance.trace("[" +
        		new Timestamp(System.currentTimeMillis()).toString() +
        		"]: ResultSet [" +
        		_QS_RAISE_ELEMENTS_METHOD +
				"] obtenido" );

        // Holds column 1, which together with column 7 decides whether a preliminary call is made
        // before the main one.
        String szAction = null;
        // Reset for each row and set only when column 7 is non-null.
        boolean bOriginReallocation = false;
        
        while(rsetObtained.next()){
        	
        	bRecordOK = true;
        	bOriginReallocation = false;

        	lstTempCMMSData.clear();
        	
        	// A null column 1 clears bRecordOK, so the szAction.equals test below is reached only
        	// with a non-null action.
        	szAction = rsetObtained.getString(1);
        	if (szAction == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;        		
        	}
        	lstTempCMMSData.add(szAction);
        	
        	// In this pass columns 2, 3, 6 and 8 are optional, and columns 1, 4 and 5 are
        	// required.
        	szTempData = rsetObtained.getString(2);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(3);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(4);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(5);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;
        		bRecordOK = false;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(6);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;        		
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	// Column 7 is optional, but a non-null value marks the row for the preliminary call.
        	szTempData = rsetObtained.getString(7);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;        		
        	}else{
        		bOriginReallocation = true;
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	szTempData = rsetObtained.getString(8);
        	if (szTempData == null){
        		szTempData = _SZ_EMPTY_STRING;        		
        	}
        	lstTempCMMSData.add(szTempData);
        	
        	_logInstance.trace("[" +
                    new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Obtenidos Datos Reubicacion: [" + lstTempCMMSData + "]");
        	
        	// Rows missing column 1, 4 or 5 are logged as incorrect and skipped.
        	if (bRecordOK){
        		
        		try{
        			// si se encuentran los datos en la version extendida, levantamos un prereasignacional
        			// y a continuación lo finalizamos. Si no lo encontramos, lo creamos normalmente
        			if (szAction.equals("R") && bOriginReallocation){
        				
        				// For action R with column 7 present, a second list is sent first with
        				// action L. With columns c1..c8 at indices 0..7, it is [L, c7, c3, c4, c5,
        				// c6, "", c8]: c7 takes the place of c2, and c7's own slot is left empty.
        				ArrayList lstTempRaise = new ArrayList();
        				lstTempRaise.add("L");
        				lstTempRaise.add(lstTempCMMSData.get(6));
        				lstTempRaise.add(lstTempCMMSData.get(2));
        				lstTempRaise.add(lstTempCMMSData.get(3));
        				lstTempRaise.add(lstTempCMMSData.get(4));
        				lstTempRaise.add(lstTempCMMSData.get(5));
        				lstTempRaise.add("");
        				lstTempRaise.add(lstTempCMMSData.get(7));

        				// If this preliminary call throws, the catch below also skips the main
        				// call for the same row.
        				CenBdiInterfasesSegasHelper.raiseRelocateSegas(_stHeader,lstTempRaise,_errorBundle);
        				
        				_logInstance.trace("[" +
        						new Timestamp(System.currentTimeMillis()).toString() +
       	                        "]: Levantamiento PreReubicacional Introducido");
        			}

        			// Runs for every valid row, with the list exactly as read, after the L call
        			// when one was made.
        			CenBdiInterfasesSegasHelper.raiseRelocateSegas(_stHeader,lstTempCMMSData,_errorBundle);
        			
        			_logInstance.trace("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Reubicacion Introducida");
        			
        		}catch (Throwable e){
        			_logInstance.error("Error al Insertar la Reubicacion");
        			
    				 // Componemos la BusinessRuleException
   				 Exception_helper.convertToCenBusinessRuleException(e,
       			   										  -100,
       			                                          _CEN_ERR_EXECUTING_METHOD,
       			      	                                  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
        		}
        		
        	}else{
        		
        		_logInstance.error("[" +
            			new Timestamp(System.currentTimeMillis()).toString() +
            			"]: No se ha podido Introducir la Reubicacion en el Arbol. Registro Incorrecto");

        	}
        	
        }
        
        _logInstance.trace("[" +
                   new Timestamp(System.currentTimeMillis()).toString() +
                   "]: Datos del Proceso [" +
                    _QS_RAISE_ELEMENTS_METHOD +
                   "] introducidos");
    
	    // Borramos los registros de la tabla
	        try{
	        	// Clears OCEN_ARR, the last of the four staging tables, before the commit.
	        	DynamicQueryObject.executeTempSentence(conn,
	        											"delete from ocen_arr",
	        								 			false);
	        	
		            _logInstance.trace("[" +
		                         new Timestamp(System.currentTimeMillis()).toString() +
		                         "]: Tabla OCEN_ARR (Reubicaciones) borrada");
		            
	        } catch(SQLException e){
	        	
	            _logInstance.error("[" +
                                   new Timestamp(System.currentTimeMillis()).toString() +
                                   "]: Error while deleting");
				throw Exception_helper.convertToCenBusinessRuleException(e,
					-100,
					_CEN_ERR_OPERATING_DB,
		      	    ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	        	
	        } // Fin del try - Borrado tabla OCEN_ARR (Reubicaciones)
	         
	    // Liberamos el RS
	    try{
	    	if (rsetObtained != null)
	    		rsetObtained.close();
	        // The query system's statements are closed only after the last result set has been
	        // consumed.
	        if (querySystem != null){
	        	querySystem.closeStatements();
	        }
	    } catch(SQLException e){
	        _logInstance.error("[" +
                            new Timestamp(System.currentTimeMillis()).toString() +
                            "]: Error [" +
                            e.toString() +
                            "]");
	        Exception_helper.convertToCenBusinessRuleException(e,
					  											  -100,
					  											  _CEN_ERR_OPERATING_DB,
					  											  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
	    }
        _logInstance.trace("[" +
				new Timestamp(System.currentTimeMillis()).toString() +
				"]: Recursos de Reubicaciones y totales liberados");
        
        // The single commit of the run; it is reached only when no delete threw and no exception
        // escaped the four loops.
        conn.commit();
        _logInstance.trace("[" +
        		new Timestamp(System.currentTimeMillis()).toString() +
        		"]: Commit realizado y saliendo");        

        } catch (SQLException e){
        	// Each handler logs and converts the failure without rethrowing it, so run ends
        	// normally after the finally block has rolled back and released resources.
        	_logInstance.error("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Error [" +
                               e.toString() +
                               "]");
            Exception_helper.convertToCenBusinessRuleException(e,
												  			  -100,
												  			  _CEN_ERR_OPERATING_DB,
												  			  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
        	
        } catch(GcqsQuerySystemException e){
        	_logInstance.error("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Error [" +
                               e.toString() +
                               "]");
            Exception_helper.convertToCenBusinessRuleException(e,
												  			  -100,
												  			  _CEN_ERR_OPERATING_DB,
												  			  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));        	
        } catch (BusinessRuleException e){
        	// For BusinessRuleException the extended error description is logged as well.
        	_logInstance.error("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Error [" +
                               e.toString() +
                               "] \nErrorExtended [" +
                               e.getExtendedErrorDescription() +
                               "]");
            Exception_helper.convertToCenBusinessRuleException(e,
												  			  -100,
												  			  _CEN_ERR_EXECUTING_METHOD,
												  			  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));        	
        	
        } catch (Throwable e){
        	// Catches everything else, so no exception from the processing above leaves run.
        	_logInstance.error("[" +
                               new Timestamp(System.currentTimeMillis()).toString() +
                               "]: Error [" +
                               e.toString() +
                               "]");
            Exception_helper.convertToCenBusinessRuleException(e,
												  			  -100,
												  			  _CEN_ERR_EXECUTING_METHOD,
												  			  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));        	        	
        }
         finally {
            // Each cleanup step checks its object for null, because a failure can happen before
            // the result set, query system or connection was created.
            try{
            	// Discards any work left uncommitted by a failed run; after the commit nothing is
            	// pending.
            	if (conn != null){
            		try{
            			conn.rollback();
            		} catch (SQLException eRollback){
            			_logInstance.error("[" +
            					new Timestamp(System.currentTimeMillis()).toString() +
            					"]: Error [" +
            					eRollback.toString() +
            					"]");
            		}
            	}
            	
            	// When the run ended normally, this closes a result set and statements that were
            	// already closed above.
            	if (rsetObtained != null)rsetObtained.close();
            	if (querySystem!=null)querySystem.closeStatements();
	            // The connection is returned with the same profile string and class name used when
	            // it was obtained.
	            if (conn!= null)dbPool.freeConnection(_szDBConnectionString,
	            							             this.getClass().getName(),
	            							             conn);
	            conn = null;
            } catch (SQLException e){
            	_logInstance.error("[" +
                        new Timestamp(System.currentTimeMillis()).toString() +
                        "]: Error [" +
                        e.toString() +
                        "]");
            	// A cleanup failure is logged and converted but not thrown, so the trace and dump
            	// below still run.
            	Exception_helper.convertToCenBusinessRuleException(e,
						  											  -100,
						  											  _CEN_ERR_OPERATING_DB,
						  											  ((CenBdiResourceBundle)_errorBundle).getString(_CEN_ERR_OPERATING_DB));
            	
            }
	         _logInstance.trace("[" +
	                         new Timestamp(System.currentTimeMillis()).toString() +
	                         "]: Recursos liberados");
	         // Dumps the logger information collected during this run, as main does after
	         // scheduling.
	         _logInstance.dump();
    	}
        
        // Reached after the finally block whenever run ends normally, including after a failure
        // that one of the handlers caught.
        _logInstance.trace("[" +
        		new Timestamp(System.currentTimeMillis()).toString() +
        		"]: Saliendo del Batch ");
        
    } // Final del metodo Run

	//-------------------------------------------------------------------------
    
    /**
     * <p>
     *    Metodo que se llama cuando se destruye el thread obtenido
     * </p>
     * 
     */
    //-------------------------------------------------------------------------    
	public void release() {}

	//-------------------------------------------------------------------------
    
    /**
     * <p>
     *   Proceso a llamar como daemon o no
     * </p>
     * 
     */
    //-------------------------------------------------------------------------
	public boolean isDaemon() {
		// Reported through IWork when the work is scheduled: the work is not declared a daemon.
		return false;
	}

	//-------------------------------------------------------------------------
    
    /**
     * <p>
     *    Main a lanzar para ejecucion batch
     * </p>
     * 
     */
    //-------------------------------------------------------------------------    
    public static void main(String[] args)
    {
    	// main only builds and schedules the work; the processing itself happens when the work
    	// manager calls run.
    	CenBdiCMMSBDInstInterfaceBatch stProcessClass = null;
        Log       logInstance = null;

		// Objetos para el pool de threads
		IWorkManagerFactory workManagerFactory;
		IWorkManager workManager;

        //obtener la instancia de Log para el dump a trace y error
        logInstance = Log.getInstance();

        try{
            // The constructor loads the properties and looks up the user; if it fails, the
            // Throwable handler logs the error and nothing is scheduled.
            stProcessClass = new CenBdiCMMSBDInstInterfaceBatch();	

			workManagerFactory = WorkManagerHelper.getWorkManagerFactory();	        	        	
			// The work manager is picked by the name CenBdiShared returns, and this instance is
			// then scheduled on it.
			workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerBatchFicheroAdqFTP());
				
			/*
			 * Dado que estamos en batch usaremos externamente el thread poolable de workmanager
			 */
			workManager.schedule(stProcessClass);

			// Logged once schedule has returned without a WorkException.
			logInstance.trace("[" +
                 		new Timestamp(System.currentTimeMillis()).toString() +
                 		"]: Thread CenBdiCMMSBDInstInterfaceBatch lanzado");
			
        }catch (WorkException e){
			// A scheduling failure is logged and main returns; the finally block dumps the log on
			// every path.
			logInstance.error("[" +
					new Timestamp(System.currentTimeMillis()).toString() +
					"] Error :[" +
					e.toString() + "] Thread CenBdiCMMSBDInstInterfaceBatch");
        	return;
        } catch (Throwable e){
            // Construction or lookup failures end here, and main returns without scheduling
            // anything.
            logInstance.error("[" +
                              new Timestamp(System.currentTimeMillis()).toString() +
                              "] Error :[" +
                              e.toString() +
                              "]");
            return;
        } finally {
            //making a dump of the logger information
            logInstance.dump();
        }

    } // Fin del metodo Main
    
}

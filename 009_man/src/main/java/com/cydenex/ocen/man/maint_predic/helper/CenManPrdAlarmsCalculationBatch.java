package com.cydenex.ocen.man.maint_predic.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/** <!-- Start Object description ! DO NOT EDIT THIS LINE -->
 * 
 * Batch to execute mantenimiento predictivo alarms calculation
 * 
 * <br />
 * 
 * <!-- End Object description ! DO NOT EDIT THIS LINE -->
 */
public class CenManPrdAlarmsCalculationBatch implements Runnable
{

    // Date format and configuration keys
    private static final String _szDateParseString           = "yyyy-MM-dd:HH:mm:ss";
    private static final String _szPropertiesString          = "ocen.mantenimiento.CenManPrdAlarmsCalculationBatch.properties";
    
    private static final String _szDefaultUserName           = "userName";
    private static final String _szDefaultProfileId          = "profileQS";
    private static final String _szDefaultCountryCode        = "countryCode";
    private static final String _szDefaultLanguageCode       = "languageCode";
    private static final String _szDefaultConnectionString   = "dbProfile";
    private static final String _szBundleClassName           = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
    private static final String _szBundlePropertiesString    = "ocen.bundle.properties";
    private static final String _szDefaultLocals             = "locales";
    private static final String CEN_ERR_OPERATING_DB         = "ErrorWhileOperatingDatabase";
    private static final long   _ERROR_BUSSINES_CODE         = -100L;
    

    // class attributes in order to handle values for an specific day
    // and the parameters of the process
    private Timestamp       _dtIniDate  = null;
    private Timestamp       _dtEndDate   = null;
    
    private User            _stUser         = null;
    private Profile         _stProfile      = null;
    private Language        _stLanguage     = null;
    private Country         _stCountry      = null;
    private CenRqHeaderData _stHeader       = null;
    
    // class attributes in order to handle the connections, the 
    // statements and the results of the query
    private Pool            _dbPool         = null;
    private Connection      _conn           = null;
    
    private String          _szDBConnectionString = null;
    private ResourceBundle  _errorBundle    = null;
    
    private Log             _logInstance    = null;
    

    public CenManPrdAlarmsCalculationBatch( String szIniDate, String szEndDate )
    throws BusinessRuleException
    {
        // Initialize inner references to Utils MTAPIs and DB resources
    	initializeDefaultInfo( szIniDate, szEndDate );
    }
    
	//	CARGA DE ATRIBUTOS POR DEFECTO  //
    
    private void initializeDefaultInfo( String szIniDate, String szEndDate )
    throws BusinessRuleException
    {
        SimpleDateFormat fmtDateFormatter = null;
        Properties ptyAcquisitionBatch  = null;
        String szPropertiesData = null;
        Properties ptyResourceBundle    = null;
        Vector vTempUsers               = null;
        
        fmtDateFormatter = new SimpleDateFormat( _szDateParseString );
        
        //Open the Log to be used
        _logInstance    = Log.getInstance();
        
        //Initialize inner references
        _stUser = new User();
        _stProfile = new Profile();
        _stLanguage = new Language();
        _stCountry = new Country();
        _stHeader = new CenRqHeaderData();
        
        // Retrieves locals property from resource bundle itself
        try
        {
            ptyResourceBundle = PropertiesLoader.getInstance().getProperties( _szBundlePropertiesString);            
            szPropertiesData = ptyResourceBundle.getProperty( _szDefaultLocals );
        }
        catch( Exception e )
        {
            _logInstance.warning( "[" +
                                  new Timestamp( System.currentTimeMillis() ).toString() +
                                  "] Error: [" + e.toString() + "]" );
            CenBdiLogMonitor.endExecutionNOK( "Error inesperado: " + CenBdiLogMonitor.standardMessage( e.toString(), e ));
        }
        
        // retrieve the parameters from properties
        ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties( _szPropertiesString );
        
        //Getting User id from the configuration file
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultUserName );
        if( szPropertiesData == null )
        {
            _logInstance.warning( "[" + 
                                  new Timestamp( System.currentTimeMillis() ).toString() + 
                                  "] Error: User Login not found"  ); 
        }
        else
            _stUser.setName( szPropertiesData );
        
        //Getting Profile id from the configuration file
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultProfileId );
        if( szPropertiesData == null )
        {
            _logInstance.warning( "[" + 
                                  new Timestamp( System.currentTimeMillis() ).toString() + 
                                  "] Error: Profile not found"  ); 
        }
        else
            _stProfile.setId( Long.valueOf(szPropertiesData) );

        //Getting Country info from the configuration file
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultCountryCode );
        if( szPropertiesData == null )
        {
            _logInstance.warning( "[" + 
                                  new Timestamp( System.currentTimeMillis() ).toString() + 
                                  "] Error: Country not found"  ); 
        }
        else
            _stCountry.setCountryCode( szPropertiesData );
        
        //Getting Language info from the configuration file
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultLanguageCode );
        if( szPropertiesData == null )
        {
            _logInstance.warning( "[" + 
                                  new Timestamp( System.currentTimeMillis() ).toString() + 
                                  "] Error: Language not found"  ); 
        }
        else
            _stLanguage.setLanguageCode( szPropertiesData );
        
        //Producing the connection
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultConnectionString );
        if( szPropertiesData == null )
        {
            _logInstance.warning( "[" + 
                                  new Timestamp( System.currentTimeMillis() ).toString() + 
                                  "] Error: Connection not found"  ); 
        }
        else
        {
            //Open the connection
            _szDBConnectionString = szPropertiesData;
            _dbPool = Pool.getInstance();
            _conn = _dbPool.getConnection( szPropertiesData, getClass().getName() );
            
        }
        _errorBundle = ResourceBundle.getBundle( _szBundleClassName,
                                                 new Locale( _stLanguage.getLanguageCode(),
                                                 _stCountry.getCountryCode() ) );
        
        //producing the information in the RQHeader
        _stHeader.setConn( _conn );
        _stHeader.setUser( _stUser );
        _stHeader.setProfile( _stProfile );
        _stHeader.setLanguage( _stLanguage );
        _stHeader.setCountry( _stCountry );
        
        try
         {
            _conn.setAutoCommit( false );
         }
        catch( SQLException e )
         {
            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
           
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
            _conn = null;
            CenBdiLogMonitor.criticalError( "[" +
                                            new Timestamp( System.currentTimeMillis() ).toString() +
                                            "]: Error [" + e.toString() + "]" );
            throw new BusinessRuleException( CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE,
                                             ( (CenManResourceBundle)_errorBundle ).getString( CenManPrdAlarmsCalculationBatch.CEN_ERR_OPERATING_DB ),
                                             e.toString() );
         }
        
        // retrieving USER ID info from GCSS_USER
        try
         {
            vTempUsers = GcssUser.search( _conn,
                                          "LOGIN_NAME = '" + _stUser.getName() + "'",
                                          "" );
         }
        catch( SQLException e )
         {
            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
            _conn = null;
            throw new BusinessRuleException( CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE,
                                             ( (CenManResourceBundle)_errorBundle ).getString( CenManPrdAlarmsCalculationBatch.CEN_ERR_OPERATING_DB ),
                                             e.toString() );
         }
        
        if ( vTempUsers != null && vTempUsers.size() > 0 )
         {
            // COPIA EL USER ENCONTRADO A UN OBJETO LOCAL
            _stUser.setId( ( ( GcssUser )vTempUsers.elementAt( 0 ) ).getUserId() );

            // parse the string date to timestamp
            try
             {
                _dtIniDate = new Timestamp( fmtDateFormatter.parse( szIniDate ).getTime() );
                _dtEndDate = new Timestamp( fmtDateFormatter.parse( szEndDate ).getTime() );
             }
            catch( ParseException e )
             {
                // free de connection and do not force the execution
                _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
                _conn = null;
                
                CenBdiLogMonitor.criticalError( "[" + new Timestamp( System.currentTimeMillis() ).toString() + "]: " + 
                                                      "Error [" + e.toString() + "]" );
                _logInstance.trace( new StringBuilder().append( "[" ).append( new Timestamp( System.currentTimeMillis() ).toString() ).
                                                     append( "]: El Argumento de entrada: [" ).append( szIniDate ).append( "] o [" ).append( szEndDate ).
                                                     append( "] ").
                                                     append( "NO se corresponde con el formato de fecha :" ).append( "[" ).append( _szDateParseString ).append( "]" ).toString() );
                throw new BusinessRuleException( CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE,
                                                 ( (CenManResourceBundle)_errorBundle ).getString( CenManPrdAlarmsCalculationBatch.CEN_ERR_OPERATING_DB ),
                                                 e.toString() );
             }

            //  FREE DE CONNECTION //
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
         }
        else
         {
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
            _conn = null;
            CenBdiLogMonitor.criticalError( "[" +
                                            new Timestamp( System.currentTimeMillis() ).toString() +
                                            "]: Error: User not found." );
            throw new BusinessRuleException( "User not found",
                                             CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE );
         }
    }
    
    
    
    /** Method to execute the batch process
     */
    public void run()
    {
        Connection newConn = null;
        
        try
        {
            // Getting the new connection
            newConn = getNewConnection();
            
            //  Call to calculation
            CenManPrdCalcAlarmsHelper.calculateAlarms( newConn,
                                                       _stHeader,
                                                       _dtIniDate,
                                                       _dtEndDate );
            newConn.commit();
            CenBdiLogMonitor.endExecutionOK( );
        }
        catch( BusinessRuleException e )
        {
            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
            CenBdiLogMonitor.endExecutionNOK( "Error inesperado: " + CenBdiLogMonitor.standardMessage( e.toString(), e ));
        }
        catch( Exception e )
        {
            CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
            CenBdiLogMonitor.endExecutionNOK( "Error inesperado: " + CenBdiLogMonitor.standardMessage( e.toString(), e ));
        }
        finally
        {
            //doind free of the connection and finishing the batch execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), newConn );
            _conn = null;
            _logInstance.dump();
        }

        _logInstance.trace( new StringBuilder().append( "[" ).append( new Timestamp( System.currentTimeMillis() ).toString() ).
                                                append( "]: Saliendo del Batch " ).toString() );
    }
    
    
    /** Opens a new connection and checks that the configured user exists
     */
    private Connection getNewConnection()
    throws BusinessRuleException
    {
        Properties ptyAcquisitionBatch  = null;
        String szPropertiesData = null;
        Properties ptyResourceBundle    = null;
        Vector vTempUsers               = null;
        Connection connReturn           = null;
        
        // Retrieves locals property from resource bundle itself
        try
        {
            ptyResourceBundle = PropertiesLoader.getInstance().getProperties( _szBundlePropertiesString);            
            szPropertiesData = ptyResourceBundle.getProperty( _szDefaultLocals );
        }
        catch( Exception e )
        {
            CenBdiLogMonitor.endExecutionNOK( "Error inesperado: " + CenBdiLogMonitor.standardMessage( e.toString(), e ));
            _logInstance.warning( "[" +
                                  new Timestamp( System.currentTimeMillis() ).toString() +
                                  "] Error: [" + e.toString() + "]" );
        }
        
        // retrieve the parameters from properties
        ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties( _szPropertiesString );
        
        //Producing the connection
        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultConnectionString );

        //Open the connection
        if ( _dbPool != null )
            connReturn = _dbPool.getConnection( szPropertiesData, getClass().getName() );
        
        try
         {
            if ( connReturn != null )
                connReturn.setAutoCommit( false );
         }
        catch( SQLException e )
         {
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), connReturn );
            connReturn = null;
            CenBdiLogMonitor.criticalError( "[" +
                                            new Timestamp( System.currentTimeMillis() ).toString() +
                                            "]: Error [" + e.toString() + "]" );
            throw new BusinessRuleException( CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE,
                                             ( (CenManResourceBundle)_errorBundle ).getString( CenManPrdAlarmsCalculationBatch.CEN_ERR_OPERATING_DB ),
                                             e.toString() );
         }
        
        try
         {
            // retrieving USER ID info from GCSS_USER
            vTempUsers = GcssUser.search( connReturn,
                                          "LOGIN_NAME = '" + _stUser.getName() + "'",
                                          "" );
         }
        catch( SQLException e )
         {
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), connReturn );
            connReturn = null;
            _logInstance.error( "[" + new Timestamp( System.currentTimeMillis() ).toString() +
                                "]: Error [" + e.toString() + "]" );
            throw new BusinessRuleException( CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE,
                                             ( (CenManResourceBundle)_errorBundle ).getString( CenManPrdAlarmsCalculationBatch.CEN_ERR_OPERATING_DB ),
                                             e.toString() );
         }
        
        if ( vTempUsers != null && vTempUsers.size() > 0 )
         {
            return connReturn;
         }
        else
         {
            // free de connection and do not force the execution
            _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), connReturn );
            connReturn = null;
            _logInstance.error( "[" +
                                new Timestamp( System.currentTimeMillis() ).toString() +
                                "]: Error: User not found." );     
            throw new BusinessRuleException( "User not found",
                                             CenManPrdAlarmsCalculationBatch._ERROR_BUSSINES_CODE );
         }
        
    }
    
    
    /** Main class in order to call the program
     * 
     * @param args the command line arguments
     */
    public static void main( String[] args )
    {
        CenManPrdAlarmsCalculationBatch stProcessClass = null;
        Thread thrProcess = null;
        
        Log logInstance = null;
        
        logInstance = Log.getInstance();
        
        try
         {
             
            CenBdiLogMonitor.initExecution( "OCENMTAP" );
            
            if( args.length <= 1 )
             {
                CenBdiLogMonitor.criticalError( "[" + 
                                                new Timestamp( System.currentTimeMillis() ).toString() + 
                                                "] Error : Not enough inputs" );
                CenBdiLogMonitor.criticalError( "[" + 
                                                new Timestamp( System.currentTimeMillis() ).toString() + 
                                                "] Usage : CenManPrdAlarmsCalculationBatch <Initial Date> <Final Date>" );
                CenBdiLogMonitor.criticalError( "[" + 
                                                new Timestamp( System.currentTimeMillis() ).toString() + 
                                                "] \t\tInitial Date: Date with \"" + _szDateParseString + "\" format" );
                CenBdiLogMonitor.criticalError( "[" + 
                                                new Timestamp( System.currentTimeMillis() ).toString() + 
                                                "] \t\tFinal Date  : Date with \"" + _szDateParseString + "\" format" );
                logInstance.dump();
                return;
             }
            else
             {
                stProcessClass = new CenManPrdAlarmsCalculationBatch( args[ 0 ], args[ 1 ] );             
                
                thrProcess = new Thread( stProcessClass );
                thrProcess.start();
                
             }
         }
         catch( Exception e )
         {
             CenBdiLogMonitor.criticalError( "Error :[" + e.toString() + "]" );
             CenBdiLogMonitor.endExecutionNOK( "Error inesperado: " + CenBdiLogMonitor.standardMessage( e.toString(), e ));
         }
         finally
         {
             logInstance.dump();
         }
    }
}

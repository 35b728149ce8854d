/*
 * Runs one batch pass that changes alarm statuses as of a date given on the command line, by
 * calling CenManPrdChangeStatusAlarmsHelper.changeStatusAlarms on a worker thread and committing
 * its work. main checks the argument and builds the instance. The constructor reads the user,
 * profile, country, language and pool name from a properties file, resolves the login to a user id
 * in the database and fills the shared request header. run then takes a fresh pooled connection,
 * checks the user again, calls the helper, commits and reports the outcome to CenBdiLogMonitor.
 * The constructor must finish first, because run relies on the pool, header, date and bundle it
 * sets.
 */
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
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class is the main method class and the one that goes for CenManPrdAlarmsChangeStatusBatch Object.
 *
 */
public class CenManPrdAlarmsChangeStatusBatch implements Runnable 
{
    /*** Constants and Data Members. */

    /*** Properties String. */
    private static final String _szPropertiesString = "ocen.mantenimiento.CenManPrdAlarmsChangeStatusBatch.properties";

    /*** Default User Name. */
    private static final String _szDefaultUserName = "userName";

    /*** Default Profile Id. */
    private static final String _szDefaultProfileId = "profileQS";

    /*** Default Country Code. */
    private static final String _szDefaultCountryCode = "countryCode";

    /*** Default Language Code. */
    private static final String _szDefaultLanguageCode = "languageCode";

    /*** Default Connection String. */
    private static final String _szDefaultConnectionString = "dbProfile";

     /*** Bundle Class Name. */
     private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";

     /*** Bundle Properties String. */
     private static final String _szBundlePropertiesString = "ocen.bundle.properties";

    /*** Default Country Code Locals. */
    private static final String _szDefaultLocals = "locales";

    /*** ResourceBundle message. */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /*** Actual Date Hour. */
    private String _szActualDate = null;
        
    /*** User Data Object. */
    private User _stUser = null;

    /**
     * Profile DataObject.
     */
    private Profile _stProfile = null;

    /*** Language DataObject. */
    private Language _stLanguage = null;

    /*** Country DataObject. */
    private Country _stCountry = null;

    /*** CenRqHeaderData DataObject. */
    private CenRqHeaderData _stHeader = null;

    /*** Pool DataObject. */
    private Pool _dbPool = null;

    /*** Connection DataObject. */
    private Connection _conn = null;

    /*** Database Connection String. */
    private String _szDBConnectionString = null;

    /** Error messages ResourceBundle. */
    private ResourceBundle _errorBundle = null;
    
    /*** Log DataObject. */
    private Log _logInstance = null;
    
    
    /**
     * Constructor.
     *
     * @param  szIniDate - Initial  Date
     *
     * @throws BusinessRuleException
     */
    public CenManPrdAlarmsChangeStatusBatch(String szIniDate)
        throws BusinessRuleException
    {
        // All setup happens here, so an unknown user or a database error surfaces as a
        // BusinessRuleException from the constructor, before any thread is started.
        super();
        initializeDefaultInfo(szIniDate);
    }

    /**
     * Escapes single quotes so the value can be placed inside a SQL string literal.
     */
    private static String escapeSqlLiteral(String szValue)
    {
        // Doubling each quote keeps the value inside its literal: a'b becomes a''b, so the filter
        // reads LOGIN_NAME = 'a''b'; a null value is returned unchanged.
        return szValue == null ? null : szValue.replace("'", "''");
    }

    /**
     * This method will initialize all the default data
     * to initiate the business logic
     * 
     * @param  szIniDate - Initial Date
     * 
     */
    private void initializeDefaultInfo(String szIniDate) 
        throws BusinessRuleException 
    {
        // Reads configuration, opens a pooled connection, resolves the user id and fills
        // _stHeader; if a database step fails, the connection is freed before the exception
        // propagates, and on success it is freed at the end.
        Properties ptyAcquisitionBatch = null;
        String szPropertiesData = null;
        Properties ptyResourceBundle = null;
        Vector vTempUsers = null;
        
        _logInstance = Log.getInstance();
        
        _stUser = new User();
        _stProfile = new Profile();
        _stLanguage = new Language();
        _stCountry = new Country();
        _stHeader = new CenRqHeaderData();

        //Get the language and country properties
        //-----------------------------------------------------------------------
        try 
        {
            // The catch below reports and logs a failure but does not rethrow, so setup carries on
            // after a problem reading the bundle properties.
            ptyResourceBundle = PropertiesLoader.getInstance().getProperties(_szBundlePropertiesString);
            szPropertiesData = ptyResourceBundle.getProperty(_szDefaultLocals);
        }
        catch (Exception e)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: [" + e.toString() + "]");
            CenBdiLogMonitor.endExecutionNOK ("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
        }
                                                                                             
        //Get the User properties 
        //-----------------------------------------------------------------------
        ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);

        // A missing key logs a warning instead of throwing and leaves the matching object at its
        // default state.
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultUserName);
        if (szPropertiesData == null) 
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: User Login not found");
        } 
        else 
        {
            _stUser.setName(szPropertiesData);
        }
        
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultProfileId);
        if (szPropertiesData == null) 
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: Profile not found");
        } 
        else 
        {
            // The profile value must parse as a decimal long; otherwise Long.valueOf throws
            // NumberFormatException, which is not caught here and leaves the constructor.
            _stProfile.setId(Long.valueOf(szPropertiesData));
        }
        
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultCountryCode);
        if (szPropertiesData == null) 
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: Country not found");
        } 
        else 
        {
            _stCountry.setCountryCode(szPropertiesData);
        }
        
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultLanguageCode);
        if (szPropertiesData == null) 
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: Language not found");
        } 
        else 
        {
            _stLanguage.setLanguageCode(szPropertiesData);
        }
        
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
        if (szPropertiesData == null) 
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: Connection not found");
        } 
        else 
        {
            //Get the Database Pools
            //-----------------------------------------------------------------------
            _szDBConnectionString = szPropertiesData;
            // _dbPool and _szDBConnectionString are only set on this branch; getNewConnection
            // checks _dbPool for null before asking it for a connection.
            _dbPool = Pool.getInstance();
            _conn = _dbPool.getConnection(szPropertiesData, this.getClass().getName());
        }

        //Initialize the ResourceBundle File
        //-----------------------------------------------------------------------
        _errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(_stLanguage.getLanguageCode(), _stCountry.getCountryCode()));

        //Create the CenRqHeaderData Object
        //-----------------------------------------------------------------------
        _stHeader.setConn(_conn);
        // The header holds the same User, Profile, Language and Country instances, so the user id
        // set further down is also seen through the header.
        _stHeader.setUser(_stUser);
        _stHeader.setProfile(_stProfile);
        _stHeader.setLanguage(_stLanguage);
        _stHeader.setCountry(_stCountry);
        
        try
        {
            _conn.setAutoCommit(false);
        }
        catch(SQLException e)
        {
            CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]");
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),_conn);
            _conn = null;
            // The localized message comes from casting the bundle loaded above to
            // CenManResourceBundle; the SQL error text is passed as the detail.
            throw new BusinessRuleException(-100L,((CenManResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),e.toString());
        }
        
        try
        {
            // Looks up the configured login; only the first element of the result is used below,
            // so if several rows match, the id comes from whichever row search returns first.
            vTempUsers = GcssUser.search(_conn, ("LOGIN_NAME = '" + escapeSqlLiteral(_stUser.getName()) + "'"), "");
        }
        catch (SQLException e)
        {
            CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]");
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),_conn);
            _conn = null;
            throw new BusinessRuleException(-100L,((CenManResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),e.toString());
        }
                
        // A null or empty result means the login is unknown: the connection is returned to the
        // pool and construction fails with "User not found".
        if (vTempUsers != null && vTempUsers.size() > 0)
        {
            _stUser.setId(((GcssUser)vTempUsers.elementAt(0)).getUserId());
        }
        else
        {
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),_conn);
            _conn = null;
            
            CenBdiLogMonitor.criticalError("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found."); 
            throw new BusinessRuleException("User not found",-100L);
        }        
            
        // The date string is stored as given, without any format check, and run passes it straight
        // to the helper.
        _szActualDate = szIniDate;
        
        // The setup connection goes back to the pool here; run works on a separate connection
        // obtained through getNewConnection.
        _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(), _conn);
    }


    /**
     * Thread Run method
     *
     */
    public void run()
    {
        // Runs on the thread started by main; because run cannot throw checked exceptions, every
        // failure is caught and reported to the monitor.
        Connection newConn = null;
                
        try
        {    
            newConn = getNewConnection();
            
            CenManPrdChangeStatusAlarmsHelper.changeStatusAlarms(newConn, _stHeader, _szActualDate);
            
            // The commit only happens when the helper returns normally; any exception skips both
            // the commit and endExecutionOK.
            newConn.commit();

            CenBdiLogMonitor.endExecutionOK();
        }
        catch (BusinessRuleException e)
        {
            e.printStackTrace();
            CenBdiLogMonitor.criticalError ("Error :[" + e.toString() + "]");
            CenBdiLogMonitor.endExecutionNOK ("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CenBdiLogMonitor.criticalError ("Error :[" + e.toString() + "]");
            CenBdiLogMonitor.endExecutionNOK ("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
            
        }
        finally
        {

            // Returns the run connection to the pool and flushes the log on every path, whether
            // the batch succeeded or failed.
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),newConn);
            _conn = null;
            _logInstance.dump();
        }

        // This trace is written after the dump in the finally block.
        _logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo del Batch ");
    } 


    /**
     * This method will get a new connection
     * 
     * @throws BusinessRuleException
     * 
     */
    private Connection getNewConnection() 
        throws BusinessRuleException 
    {
        // Repeats the constructor's connection steps for run: it reads the pool name again, takes
        // a connection, turns off auto-commit and checks that the login still exists, and returns
        // the connection only in that case.
        Properties ptyAcquisitionBatch = null;
        String szPropertiesData = null;
        Properties ptyResourceBundle = null;
        Vector vTempUsers = null;
        Connection connReturn = null;
        
        //Get the language and country properties
        //-----------------------------------------------------------------------
        try 
        {
            ptyResourceBundle = PropertiesLoader.getInstance().getProperties(_szBundlePropertiesString);
            szPropertiesData = ptyResourceBundle.getProperty(_szDefaultLocals);
        }
        catch (Exception e)
        {
            CenBdiLogMonitor.endExecutionNOK ("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() 
                + "] Error: [" + e.toString() + "]");
        }

        //Get the connection properties 
        //-----------------------------------------------------------------------
        ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties(_szPropertiesString);

        // The pool name is read fresh from the properties file here, while the frees below use the
        // name cached in _szDBConnectionString.
        szPropertiesData = ptyAcquisitionBatch.getProperty(_szDefaultConnectionString);
        
        //Get the Database Pools
        //-----------------------------------------------------------------------
        if (_dbPool != null)
            connReturn = _dbPool.getConnection(szPropertiesData, this.getClass().getName());
               
        try
        {
            // connReturn stays null when the constructor never created the pool, and in that case
            // auto-commit is not touched.
            if (connReturn != null)
                connReturn.setAutoCommit(false);
        }
        catch(SQLException e)
        {
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),connReturn);
            connReturn = null;
            CenBdiLogMonitor.criticalError ("Error :[" + e.toString() + "]");
            throw new BusinessRuleException(-100L,((CenManResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),e.toString());
        }
        
        try
        {
            // This lookup only checks that the login is present; unlike the constructor, it does
            // not update the user id.
            vTempUsers = GcssUser.search(connReturn, ("LOGIN_NAME = '" + escapeSqlLiteral(_stUser.getName()) + "'"), "");
        }
        catch (SQLException e)
        {
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),connReturn);
            connReturn = null;
            CenBdiLogMonitor.criticalError ("Error :[" + e.toString() + "]");
            throw new BusinessRuleException(-100L,((CenManResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB),e.toString());
        }
                
        if (vTempUsers != null && vTempUsers.size() > 0)
        {
            // On success the caller owns the connection and must free it, which run does in its
            // finally block.
            return connReturn; 
        }
        else
        {
            _dbPool.freeConnection(_szDBConnectionString, this.getClass().getName(),connReturn);
            connReturn = null;
            CenBdiLogMonitor.criticalError ("Error :[User not found]");
            throw new BusinessRuleException("User not found",-100L);
        }            
    }

    
    /**
     * Main method
     *
     * @param  args - Arguments
     */    
    public static void main(String[] args) 
    {
        // Entry point: it expects one argument, the run date, and starts the batch on a new thread
        // without waiting for that thread to end.
        CenManPrdAlarmsChangeStatusBatch stProcessClass = null;
        Thread thrProcess = null;
        Log logInstance = null;

        logInstance = Log.getInstance();
        
        try
        {        
            // The execution is registered with the monitor under OCENMTAE before the argument
            // check, so usage errors are also reported against it.
            CenBdiLogMonitor.initExecution("OCENMTAE");
        
            // With no argument, the usage lines go to the monitor and main returns; the usage text
            // gives the date as yyyy-MM-dd:HH:mm:ss, but nothing here parses it.
            if (args.length < 1)
            {
                CenBdiLogMonitor.criticalError("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error : Not enough inputs");
                CenBdiLogMonitor.criticalError("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Usage : CenManPrdAlarmsChangeBatch <Actual Date>");
                CenBdiLogMonitor.criticalError("[" + new Timestamp(System.currentTimeMillis()).toString() + "] \t\tActual Date: Date with \"yyyy-MM-dd:HH:mm:ss\" format");
                logInstance.dump();
                return;
            }
            
            // Any setup failure thrown by the constructor lands in the catch below and is reported
            // as an unsuccessful execution, and no thread is started.
            stProcessClass = new CenManPrdAlarmsChangeStatusBatch(args[0]);
        
            thrProcess =  new Thread(stProcessClass);
        
            thrProcess.start();
        }
        catch (Exception e)
        {
            CenBdiLogMonitor.criticalError ("Error :["+e.toString()+"]");
            CenBdiLogMonitor.endExecutionNOK ("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(),e));
        }
        finally
        {
            // Dumps the log when main returns; the worker thread dumps it again in its own finally
            // block.
            logInstance.dump();
        }
        
    }
}

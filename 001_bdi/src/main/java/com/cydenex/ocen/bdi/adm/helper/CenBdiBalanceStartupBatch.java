/*
 * Prepares a balances batch server at startup. The constructor reads user, country, language and
 * database-profile settings from a properties file, borrows a pooled connection to find the
 * configured user's id in the GCSS user table, and always returns that connection. main takes a
 * hostname argument, builds the instance and hands it to a work manager. run then takes its own
 * connection from the same profile, stamps the hostname on the server row, clears active sessions,
 * rewrites session authority prefixes, and commits all three together. The profile string,
 * hostname, header and error bundle set by the constructor are what run depends on.
 */
package com.cydenex.ocen.bdi.adm.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDBPoolToFile;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

////////////////////////////////////////////////////////////
//
//  CenBdiBalanceStartupBatch
//
//
//  Acciones a ejecutar a la hora de iniciar el Servidor
//  Batch de Balances
//
////////////////////////////////////////////////////////////
public class CenBdiBalanceStartupBatch implements IWork
{
	//Constants
	private static final String _szPropertiesString         = "ocen.bdi.adm.CenBdiBalanceStartupBatch.properties";
	/**
	 * Keys read from the properties file. testURL is only checked for presence; its value is never
	 * stored.
	 */
	private static final String _szDefaultUserName         = "userName";
    private static final String _szDefaultCountryCode      = "countryCode";
    private static final String _szDefaultLanguageCode     = "languageCode";
    private static final String _szDefaultConnectionString = "dbProfile";
    private static final String _szDefaultTestURL          = "testURL";
	private static final String _szBundleClassName         = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/**
	 * Resource-bundle keys for localized error text, also passed as the error code when exceptions
	 * are converted.
	 */
	private static final String CEN_ERR_OPERATING_DB       = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD   = "ErrorWhileExecutingMethod";

	/**
	 * Name passed to the pool trace printed at the end of main.
	 */
	private static final String _BATCH_PROCESSS_NAME       = "CenBdiBalanceStartupBatch";

	//Instance variables
    private String                _szHostname		            = null;
	private User                  _stUser			            = null;
	private Profile               _stProfile		            = null;
    private Language              _stLanguage	                = null;
    private Country               _stCountry		            = null;
	private CenRqHeaderData       _stHeader			        = null;
	private Pool                  _dbPool                       = null;
	/**
	 * Lives only during construction: the finally block of initializeDefaultInfo returns it to the
	 * pool and nulls it.
	 */
	private Connection            _conn				          	= null;
	/**
	 * Set only when the dbProfile property exists; run reuses it to borrow its own connection.
	 */
	private String                _szDBConnectionString			= null;
	private ResourceBundle        _errorBundle                  = null;
	private Log                   _logInstance                  = null;


    /**
     * All loading and the user lookup happen here, so a missing user throws before main can
     * schedule any work.
     */
    public CenBdiBalanceStartupBatch (String szHostname) throws BusinessRuleException {
        initializeDefaultInfo (szHostname);
    }

    private void initializeDefaultInfo (String szHostname) throws BusinessRuleException
    {

        Properties    ptyAcquisitionBatch = null;
        String        szPropertiesData    = null;
        Vector        vTempUsers          = null;

        _logInstance = Log.getInstance();

        _stUser     = new User();
        _stProfile  = new Profile();
        _stLanguage = new Language();
        _stCountry  = new Country();
        _stHeader   = new CenRqHeaderData();

        ptyAcquisitionBatch = PropertiesLoader.getInstance().getProperties( _szPropertiesString );

        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultUserName );
        // A missing property only logs a warning and leaves the corresponding object unset, so
        // construction goes on.
        if (szPropertiesData == null)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error: User Login not found");
        }
        else
        {
            _stUser.setName( szPropertiesData );
        }

        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultCountryCode );
        if (szPropertiesData == null)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error: Country not found");
        }
        else
        {
            _stCountry.setCountryCode( szPropertiesData );
        }

        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultLanguageCode );
        if (szPropertiesData == null)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error: Language not found");
        }
        else
        {
            _stLanguage.setLanguageCode( szPropertiesData );
        }

        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultTestURL);
        if (szPropertiesData == null)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error: Test URL not found");
        }

        szPropertiesData = ptyAcquisitionBatch.getProperty( _szDefaultConnectionString );
        if (szPropertiesData == null)
        {
            _logInstance.warning("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error: Connection not found");
        }
        else
        {
            _szDBConnectionString = szPropertiesData;

            // The connection borrowed here is returned in the finally block at the end of this
            // method.
            _dbPool = Pool.getInstance();
            _conn = _dbPool.getConnection( _szDBConnectionString, getClass().getName());
        }

        // The error paths cast this bundle to CenBdiResourceBundle, so the bundle loaded under
        // this class name must be of that type.
        _errorBundle = ResourceBundle.getBundle(_szBundleClassName,
            new Locale( _stLanguage.getLanguageCode(),
            _stCountry.getCountryCode()));

        _szHostname = szHostname;

        // The header gets user, profile, language and country here; run adds the connection later.
        _stHeader.setUser( _stUser );
        _stHeader.setProfile( _stProfile );
        _stHeader.setLanguage( _stLanguage );
        _stHeader.setCountry( _stCountry );


        try
		{
		    try
			{
			    // If dbProfile was missing, _conn is null and this throws NullPointerException.
			    // The inner catch does not handle it, so the outer Throwable handler converts it
			    // with CEN_ERR_EXECUTING_METHOD.
			    _conn.setAutoCommit(false);
			}
			catch (java.sql.SQLException sqle)
			{
			    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al deshabilitar el AutoCommit [" + sqle.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException( sqle, -100, CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
			}


			try
			{
                // The login name is escaped before being placed in the filter, so O'Brien becomes
                // LOGIN_NAME = 'O''Brien'. If userName was missing, string concatenation turns the
                // null into the literal text null.
                vTempUsers = GcssUser.search(_conn, "LOGIN_NAME = '" + escapeSqlLiteral(_stUser.getName( ))+"'", "");
			}
			catch (java.sql.SQLException sqle)
			{
			    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al buscar el usuario [" + sqle.toString() + "]");
				throw Exception_helper.convertToCenBusinessRuleException( sqle, -100, CEN_ERR_OPERATING_DB,
                    ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));
			}

			// Only the first match supplies the id; any further matches are ignored.
			if ((vTempUsers != null) && (vTempUsers.size( ) > 0))
				_stUser.setId((((GcssUser) vTempUsers.elementAt(0)).getUserId()));
			else
			{
			    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
				throw new CenBusinessRuleException(-100, "UserNotFound", "User [" + _stUser.getName( ) + "] not found");
			}
        }
        catch (CenBusinessRuleException busExc)
		{
			throw busExc;
		}
		catch (Throwable t)
		{
		    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + t.toString() + "]");
			throw Exception_helper.convertToCenBusinessRuleException( t, -100, CEN_ERR_EXECUTING_METHOD,
                ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		finally
		{
		    // Nulling the field after freeing it means the instance never keeps a connection that
		    // is back in the pool.
		    if (_conn != null)
			    _dbPool.freeConnection( _szDBConnectionString, getClass().getName(), _conn );
			_conn = null;
		}

	}

	// Doubles single quotes so the value can be embedded in an SQL string literal
	private static String escapeSqlLiteral(String value)
	{
		// Replaces each single quote with two, for example it'' for it'. Null passes through
		// unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Runs the startup updates on one transaction and swallows every failure after logging it, so
	 * the work manager never sees an exception from here.
	 */
	public void run()
	{
		Pool                   dbPool          = null;
		Connection             conn            = null;

		try
		{

		    _logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio del Thread [" + Thread.currentThread().getName() + "] con Hostname : [" + _szHostname + "]");

			//Conseguir conexion a base de datos de Pool.
			dbPool = Pool.getInstance( );
                        // A fresh connection, separate from the one used in the constructor, taken
                        // with the profile stored there.
                        conn = dbPool.getConnection( _szDBConnectionString, getClass().getName());
			// With auto-commit off, the three statements below become durable only through the
			// single commit at the end, which is reached only if all of them succeed.
			conn.setAutoCommit(false);
			_stHeader.setConn( conn );

			_logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : DataBase Connection established");

			//Arreglar Server
			 DynamicQueryObject.executeTempSentence( conn, "update gcss_server set name = '" + escapeSqlLiteral(_szHostname) + "'");

			_logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : Server Updated");

			//Garbage Collector
			 DynamicQueryObject.executeTempSentence( conn, "delete from gcss_active_sessions");

			_logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : Active Sessions Deleted");

			//Session Authority
			 DynamicQueryObject.executeTempSentence( conn, "update gcss_session_authority set authority_id = '" + escapeSqlLiteral(_szHostname) + "'||substr(authority_id,instr(authority_id,'.'))");

			_logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread [" + Thread.currentThread().getName() + "] : Session Authority Updated");

			conn.commit();

		}
		catch (BusinessRuleException busExc)
		{
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + busExc.toString() + "] \nErrorExtended [" + busExc.getExtendedErrorDescription() + "]");

		}
  		catch (java.sql.SQLException sqle)
		{
			_logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");

			Exception_helper.convertToCenBusinessRuleException
				( sqle, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_OPERATING_DB));

		}
		catch (Throwable t)
		{
		    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + t.toString() + "]");
			Exception_helper.convertToCenBusinessRuleException( t, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
		}
		finally
		{
		    // Freeing has its own try so that a pool error cannot skip the exit log and dump that
		    // follow.
		    try
			{
			    if (conn != null)
				    dbPool.freeConnection(_szDBConnectionString, getClass().getName(), conn );
				conn = null;
			}
			catch (Throwable t)
			{
			    _logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error al liberar la conexi\u00f3n en el finally [" + t.toString() + "]");
				Exception_helper.convertToCenBusinessRuleException( t, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)_errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
			}

		    _logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo del Thread [" + Thread.currentThread().getName() + "]. Hostname : [" + _szHostname + "]");

		    _logInstance.dump();

		}
	}

    /**
     * Holds nothing to release: the constructor's connection was already returned, and run frees
     * its own.
     */
    public void release( )
    {

    }

    public boolean isDaemon( )
    {
        return false;
    }

    /**
     * Entry point. It expects the hostname as the first argument and only schedules the work;
     * errors are logged and converted, never propagated.
     */
    public static void main (String[] args)
    {
        CenBdiBalanceStartupBatch          stProcessClass = null;
        Log                                logInstance    = null;
        logInstance = Log.getInstance();

        try
        {

            // With no hostname there is nothing to stamp, so it logs usage and returns; the
            // finally block still runs.
            if (args.length < 1)
            {
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error : Not enough inputs");
                logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Usage : CenBdiBalanceStartupBatch <Hostname> ");
                logInstance.dump();

                return;
            }


            // Construction runs the user lookup synchronously, so a failure there lands in the
            // catch blocks below and nothing is scheduled.
            stProcessClass                 = new CenBdiBalanceStartupBatch(args[0]);
            IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory( );
            // The work manager is chosen by the batch-balances name that CenBdiShared supplies.
            IWorkManager workManager = workManagerFactory.getWorkManager( CenBdiShared.getWorkManagerBatchBalances( ) );
            // The trace after this call only records that scheduling returned, not that run has
            // finished.
            workManager.schedule( stProcessClass );

            logInstance.trace ("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenBdiBalanceStartupBatch lanzado");

        }
        catch (BusinessRuleException busExc)
        {
            logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error :[" + busExc.toString() + "] Extended:[" + busExc.getExtendedErrorDescription() + "]");

            // main is static and has no bundle, so the key serves as both the error code and the
            // message text.
            Exception_helper.convertToCenBusinessRuleException( busExc, -100, CEN_ERR_EXECUTING_METHOD, CEN_ERR_EXECUTING_METHOD);

        }
        catch (WorkException workexc) {
            logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error :[" + workexc.toString() + "] Thread CenBdiBalanceStartupBatch" );

            Exception_helper.convertToCenBusinessRuleException( workexc, -100, CEN_ERR_EXECUTING_METHOD, CEN_ERR_EXECUTING_METHOD);

        }
        catch (Throwable t)
        {
            logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() + "] Error :[" + t.toString() + "]" );

            Exception_helper.convertToCenBusinessRuleException( t, -100, CEN_ERR_EXECUTING_METHOD, CEN_ERR_EXECUTING_METHOD);
        }
        finally
        {
            // The guard on args keeps this line from failing on the early-return path with no
            // arguments.
            logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Proceso terminado.Hostname : [" + (args.length > 0 ? args[0] : "") + "]");

            // Prints the pool trace for this batch after scheduling, whether or not scheduling
            // succeeded.
            CenDBPoolToFile.printTracePool(_BATCH_PROCESSS_NAME);

            logInstance.dump();

        }
    }
}

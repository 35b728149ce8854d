package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDmtLoadRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is the Service Dispatcher for the Docum module.
 */
public class CenBdiDmtService implements Service
{
    /**
     * Every error-message lookup below casts the bundle to CenBdiResourceBundle, so the class
     * named here must resolve to that type for every locale.
     */
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	private static final String CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";

	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

    private static final String CEN_ERR_MISS_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

    /**
     * Dispatches the request to the handler of the requested method.
     *
     * @param rq        the incoming request
     * @throws BusinessRuleException
     */
    public Result execute(Request rq) throws BusinessRuleException
    {
        Result      rs = null;
        Language    language        = null;
        Country     country         = null;
        Method      method          = null;
        String      methodName      = null;
        Pool        dbPool          = null;
        Connection  conn            = null;
        String      db              = null;
        Log         logInstance     = null;
        ResourceBundle errorBundle  = null; // locale dependent error messages

        try
        {
            language = rq.getLanguage();
            country = rq.getCountry();
            method = rq.getMethod();
            methodName = method.getMethodName();

            // get the resource bundle
            errorBundle = ResourceBundle.getBundle(_szBundleClassName,
                        new Locale( language.getLanguageCode(), country.getCountryCode()));

            logInstance = Log.getInstance();
            // get the default database profile
            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

            // get the connexion pool
            dbPool = Pool.getInstance();
            // get a connexion from the DB
            conn = dbPool.getConnection(db, this.getClass().getName());
            // set autocommit to false
            try
            {
                // Autocommit is turned off so that nothing done on this connection persists unless
                // the explicit commit after the handler is reached.
                conn.setAutoCommit(false);
            }
            catch(SQLException e)
            {
                logInstance.error( "Error: [" + e.toString() + "]");
                logInstance.error(Exception_helper.getStackTrace(e));
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB));
            }

            Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Llamada " +
			" al  Método:[" + rq.getMethod().getMethodName() + "] Módulo:[BDI] IP:[" + rq.getIPAddress() +
			"] Usuario:[" + rq.getUser().getName() + "] ");

            // send the request to the proper method handler
            if (methodName.compareTo("CenBdiDmtLoad") == 0) // Load batch instruction
            {
                rs = dmtLoad(conn, errorBundle, rq);
            }

            // unknown method: throw business rule exception
            else
            {
                Object[] errores ={methodName, "CenBdiDmtService"};
                // The method name and service name fill the message placeholders, and 100 is the
                // error code carried by the exception.
                throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100l);
            }

            Log.getInstance().info("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Saliendo del Método:[" + rq.getMethod().getMethodName() + "] Módulo:[BDI] IP:[" + rq.getIPAddress() + "] Usuario:[" + rq.getUser().getName() + "] ");

            // if result is ok: commit changes to DB
            conn.commit();
            // set the result method
            rs.setMethod(method);
        }
        catch(CenBusinessRuleException e)
        {
            // we have already formated error message: just throw the exception
            throw e;
        }
        catch(BusinessRuleException e)
        {
            // Plain business rule exceptions are logged here before being rethrown.
            // Already-formatted CenBusinessRuleExceptions are caught first and pass through
            // without this extra log.
            logInstance.error(Exception_helper.getStackTrace(e));
            throw e;
        }
        catch (InvalidRequest e)
        {
            // incorrect input information in the REQUEST_XML
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        }
        catch (InvalidResult e)
        {
            // incorrect output information being set in the RESULT object
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        }
        catch (SQLException e)
        {
            Object[] errArg = {e.toString()};
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errArg));
        }
        catch (Exception e)
        {
            // Anything not handled above, such as a request that is not an ICenBdiDmtLoadRequest,
            // is reported as a generic method-execution error.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD));
        }
        finally
        {
            if (conn != null)
            {
                try
                {
                   // The rollback runs on every path. After a successful commit it has nothing
                   // left to undo, and on failure it discards partial work before the connection
                   // goes back to the pool.
                   conn.rollback();
                }
                catch (SQLException sex)
                {
                   logInstance.trace("error making rollback");
                }
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        return rs;
    }

    /**
     * Receives the Request Object and schedules a load thread to handle the request.
     *
     * @param conn                   The connection to the database. This is already initialized
     *                               with autocommit = FALSE. The connection should not be
     *                               closed in this method because this will cause a rollback.
     * @param bundle                 The resource bundle with locale-dependent error messages.
     *                               It is passed to the load thread.
     * @param rq                     The Request object.
     * @throws BusinessRuleException when the request fails validation or the thread cannot be scheduled
     * @throws InvalidRequest        when the REQUEST_XML has incorrect information
     * @throws InvalidResult         when the result cannot be built
     * @return The Result object which is usually empty.
     */
    private Result dmtLoad(Connection conn, ResourceBundle bundle, Request rq)
              throws BusinessRuleException, InvalidRequest, InvalidResult
    {
        ICenBdiDmtLoadRequest       request = null;
        CenRqHeaderData             header = null;
        CenBdiDmtLoadThread         dmtLoadThread = null;

        // Only requests built as ICenBdiDmtLoadRequest can be handled; any other type fails this
        // cast.
        request = (ICenBdiDmtLoadRequest) rq;
        header = new CenRqHeaderData(rq, conn);
        header.setErrBundle(bundle);

		try
		{
            // Validation runs before any thread is created, so a malformed request never schedules
            // work.
            request.validateMandatoryFields();
		}
        catch (InvalidValueFormatException e)
        { // first validation:  values in mandatory fields must have correct values
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
        }
        catch (MissingMandatoryFieldException e1)
        { // first validation: we must have all the mandatory fields (bad request XML)
            throw Exception_helper.convertToCenBusinessRuleException(e1, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
        }

        // The thread receives only the request and the bundle, never this connection. That
        // connection is rolled back and freed as soon as execute returns, while the scheduled work
        // may still be running.
        dmtLoadThread = new CenBdiDmtLoadThread(rq, bundle);

        IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getWorkManagerDmtLoad());
		try
		{
            workManager.schedule(dmtLoadThread);
		}
		catch(WorkException wex)
		{
            Log.getInstance().trace("Thread CenBdiDmtLoadThread Interrumpido");
			if(dmtLoadThread!=null){
                 // The thread is flagged as interrupted because it was never accepted by the work
                 // manager.
                 dmtLoadThread.setInterrupted(true);
            }
			throw Exception_helper.convertToCenBusinessRuleException(wex, -100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) bundle).getString(CEN_ERR_EXECUTING_METHOD));
        }

        // The load runs asynchronously, so the returned result is empty and says nothing about
        // whether the load succeeded.
        return new ResultDOMImpl();
    }
}

package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieCcInterfaceBackdownRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieCcInterfaceBackdownRequest;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is in charge of moving back into SIE.<br>
 * 
 * The request should contain the Ratios number which has to be back down.<br>
 */
public  class CenCmbSieCcInterfaceBackdownServlet implements Service
{
    
    /**
     * The execute method needs to be implemented as this class extends the
     * super class servlet.
     * <p>
     * 
     * This class is in charge of performing the backdown operations, using a
     * list of parameters in the request.
     * 
     * @param request
     *        The parameters needed to back down, if it is not present or it is
     *        incorrect it will throw an InvalidRequest exception.
     * 
     * @return Result It is not important the result because we do not need to
     *         return anything, it will be always empty. If we need to get some
     *         information out when performing this option we should include
     *         information in the result.
     * 
     * @throws InvalidRequest
     *         The request does not have the required parameters.
     */
    public  Result execute( Request request ) 
    	throws InvalidRequest, InvalidResult, BusinessRuleException, Exception
    {
        // The result is never filled in, so callers always receive an empty result.
        Result rs =  new ResultDOMImpl();
        
        _log.trace("BEGIN CenCmbSieCcInterfaceBackdownServlet");
        
        Pool dbPool = null;
        Connection conn = null;
        
        ICenCmbSieCcInterfaceBackdownRequest rq = null;
        // The cast is outside the try block, so a request of another class fails with
        // ClassCastException before a connection is taken.
        rq = ( CenCmbSieCcInterfaceBackdownRequestDOMImpl ) request;
        
        try
        {
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection( "dbcencom" , getClass().getName() );
            // With auto-commit off, the whole backdown is one transaction that is either committed
            // below or rolled back in finally.
            conn.setAutoCommit(false);
            rq.validateMandatoryFields();

            // This sets the fields the backdown constructor reads and the error bundle the catch
            // blocks use.
            loadAttributes(rq,conn);

            CenCmbSieCcInterfaceBackdown accounting = null;
            accounting = new CenCmbSieCcInterfaceBackdown(conn, _log,
                    _profileId, _userName, _userId, _country, _language,
                    _header, this._errorBundle);

            // A null ratio number is passed through as it is.
            accounting.doBackdown( rq.getNRatiosConsumo() );
           
            _log.trace("Backdown operation done ...");
            
            // The commit is reached only if the backdown completed. The later rollback then has
            // nothing to undo.
            conn.commit();
        }
        catch ( MissingMandatoryFieldException mmfe  )
        {
            this._log.error( mmfe.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(mmfe,this._errorBundle);
        }
        catch ( InvalidValueFormatException  ivfe  )
        {
            this._log.error( ivfe .getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(ivfe,this._errorBundle);
        }
        catch ( InvalidRequest  irq  )
        {
            this._log.error( irq.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(irq,this._errorBundle);
        }
        catch ( InvalidResult  irs  )
        {
            this._log.error( irs.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(irs,this._errorBundle);
        }
        catch ( java.sql.SQLException sqle  )
        {
            this._log.error( sqle.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(sqle,this._errorBundle);
        }
        catch ( GcgcCorruptedRegisterException cre  )
        {
            this._log.error( cre.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(cre,this._errorBundle);
        }
        catch ( GcqsQuerySystemException  qse  )
        {
            this._log.error( qse.getMessage() );
            throw CenCmbExceptions.getBusinessRuleException(qse,this._errorBundle);
        }
        finally
        {
            if ( conn != null )
            {
                // Rolling back on every path returns the connection to the pool without an open
                // transaction. Errors are only logged, so freeConnection always runs.
                rollback(conn);
                // The pool name and owner must match the getConnection call.
                dbPool.freeConnection( "dbcencom" , getClass().getName() , conn );
                conn = null;
            }
        }
        
        _log.trace("END CenCmbSieCcInterfaceBackdownServlet");
        return rs;        
    } // End of execute()

    /*
     * This method will rollback changes executed on the database by the servlet.
     * 
     * @param conn connection open with the database.
     */
    private void rollback ( Connection conn )
    {
        
        _log.trace("rollback");
        
        //we need to indicate to the database to cancel all the maintenances ins
        //executed by the servlet, performing a rollback command.
        try {
            conn.rollback();
        } catch (SQLException e) {
           _log.error(e.getMessage());
        }
    } // End of rollback
    
    /**
     * This method will load the request attributes (user, country, language,
     * profile) and the error bundle.
     * 
     * @param rq
     *        The request holding the attributes.
     * 
     * @throws InvalidRequest
     *         In case of error.
     */
    private void loadAttributes(	ICenCmbSieCcInterfaceBackdownRequest rq,
										Connection conn) 
    		throws InvalidRequest
    {
        
        // Any null user, country, language or profile in the request throws NullPointerException
        // here.
        _userId = rq.getUser().getId();
        _country = rq.getCountry().getCountryCode();
        _language = rq.getLanguage().getLanguageCode();

        this._errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
        
        _userName = rq.getUser().getName();
        _profileId = rq.getProfile().getId();
        // The header is built from the request and this connection, so it shares the servlet's
        // transaction.
        _header = new CenRqHeaderData(rq, conn);
        
    } // End of loadAttributes()
    
    /**
     * Used attributes.
     */
    private Log _log = Log.getInstance();
    
    /** 
     * The profile ID. 
     */
    private long _profileId = 0;

    /** 
     * The User Name. 
     */
    private String _userName = null;

    /** 
     * The User ID. 
     */
    private long _userId = 0;
    
    /**  The country. */
    private String _country = null;

    /**  The language. */    
    private String _language = null;
    
    /**
    * The System Data
    */ 
    private CenRqHeaderData _header = null;

	/** The error bundle object. It will contain all the error message labels
	 * and error. */
	private ResourceBundle 	_errorBundle = null;
    
} // End of CenCmbSieCcInterfaceBackdownServlet

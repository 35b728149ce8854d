/*
 * Handles a request that either creates or edits an incidence row attached to an order, then
 * returns the row's identifiers to the caller. The framework calls executeBusiness, which passes
 * to executeBusinessImpl. That method picks newIncidencePED or updateIncidencePED by the request's
 * mode, commits the shared ExecuteObject, and stores a result holding the incidence id, number and
 * lock value as the business object. getResult later hands that same object back. Each path turns
 * request, SQL and record errors into CenBusinessRuleException with code -100 and a message from
 * the bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPedIncidencias;
import com.cydenex.ocen.man.maint_exec.servlets.CenManModifyRequestIncidenceResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManModifyRequestIncidenceRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManModifyRequestIncidenceResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

public class CenManModifyRequestIncidenceService extends CenManStandardService{
	/**
	 * Passed as the only argument when formatting the invalid-XML message, so that message always
	 * reports input 0.
	 */
	private static final int _INPUT = 0; 
	/**
	 * Only an exact, case-sensitive "N" selects insertion; any other mode value, including "n",
	 * goes down the update path.
	 */
	private static final String _MODE_NEW = "N";
	/**
	 * Prefix of the sequence name; the order id is appended to it, so order 42 draws from
	 * "CenManPedIncidencias42" and each order numbers its incidences on its own counter.
	 */
	private static final String _SEQUENCE_NUM_INC = "CenManPedIncidencias";
    protected void executeBusiness( ExecuteObject object )
            throws CenBusinessRuleException {
        executeBusinessImpl( object );
    }
    /*===============================================================================
    =                                   ATTRIBUTES                                  =
    ===============================================================================*/

    private final static int _ERROR_BUSSINES_CODE = -100;

    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _TABLE_NAME = "CenManPedIncidencias";
    private static final String _INSERT = "Insert";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";    
    
    /**
     * This is the business and execution rules interface
     *
     * @param object  a ExecuteObject object
     *
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl( ExecuteObject object )
            throws CenBusinessRuleException {

		// A null mode from this request makes the equals call below throw NullPointerException,
		// since that exception is not among those caught.
		ICenManModifyRequestIncidenceRequest REQUEST =
			(ICenManModifyRequestIncidenceRequest) (ICenManModifyRequestIncidenceRequest)
			object.getRequest();

		CenmanPedIncidencias pCenmanPedIncidencias = null;
		Long loIdIncidencia = null;
		Long loOptimistLock = null;
		Long loNumIncidencia = null;
		try
		{
			if( REQUEST.getModo().equals(_MODE_NEW) )
		    {
				pCenmanPedIncidencias=newIncidencePED (REQUEST,object);
		    }
		    else
		    {
		    	pCenmanPedIncidencias = updateIncidencePED (REQUEST,object);
			}
			// The commit runs after either write and before the ids are read, so the result only
			// reports values from a committed transaction.
			object.commit();			
			// The lock value is read back from the record after the write and sent in the result,
			// so the caller holds the value for its next edit.
			loOptimistLock = new Long(pCenmanPedIncidencias.getOptimistLock());
			loIdIncidencia =new  Long(pCenmanPedIncidencias.getIdIncidencia());
			loNumIncidencia=new  Long(pCenmanPedIncidencias.getNumIncidencia());
			ICenManModifyRequestIncidenceResult RESULT=
						new CenManModifyRequestIncidenceResultDOMImpl();
		    RESULT.setNumIncidencia(loNumIncidencia);	
		    RESULT.setIdIncidencia(loIdIncidencia);
		    RESULT.setOptimistLock(loOptimistLock);
		    // Stored on the ExecuteObject so that getResult can return it later; nothing is stored
		    // if a caught exception interrupts the steps above.
		    object.setBusinessObject(RESULT);	
		
		}
		catch( InvalidRequest e )
		{
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = String_helper.format
									(
										object.getBundleValue(_INVALID_XML_FORMAT),
										new Integer(_INPUT)
									);

			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,
				KEY, MESSAGE );
		}
		catch( InvalidResult e )
		{
			// Unlike the InvalidRequest case, this message is used as read from the bundle without
			// formatting arguments.
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = object.getBundleValue( _INVALID_XML_FORMAT );
	
			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,
				KEY, MESSAGE );
		}
	}		                               
		
	/**
	 * Loads the existing row by the request's incidence id, overwrites its editable fields and
	 * audit data, and writes it with update on the shared connection.
	 */
	private CenmanPedIncidencias updateIncidencePED
			(
				ICenManModifyRequestIncidenceRequest rq,
				ExecuteObject object
			)
			throws CenBusinessRuleException
	{
		CenmanPedIncidencias pCenmanPedIncidencias = null;
		String str_descripcion = null;
		try {
			Connection conn = object.getConnection();	
	        // Concatenating with "" turns the user id into its string form, and that form is
	        // written to the responsible, update-user and audit fields.
	        String strUserId = "" + object.getRequest().getUser().getId();
	        String strClassName = getClass().getName();  
        
			pCenmanPedIncidencias = CenmanPedIncidencias.read(conn,rq.getIdIncidencia());		
			// The lock value comes from the request, not from the row just read, so the update
			// carries the version the client sent.
			pCenmanPedIncidencias.setOptimistLock(rq.getOptimistLock());					
			pCenmanPedIncidencias.setUpdateUser( strUserId );			
			str_descripcion = rq.getDesIncidencia();
			// A null description clears the column through setNullDesIncidencia instead of storing
			// a value.
			if (str_descripcion==null)
			{
				pCenmanPedIncidencias.setNullDesIncidencia();			
			}
			else
			{
				pCenmanPedIncidencias.setDesIncidencia(str_descripcion);
			}
			pCenmanPedIncidencias.setCodResponsable(strUserId);
			// The flag is true only when the request sends 1; 0, 2 or any other number stores
			// false.
			pCenmanPedIncidencias.setFlgInformeRev(rq.getFlgInforme()==1);
			pCenmanPedIncidencias.setTipoIncidencia(rq.getTipoIncidencia());
			// The update timestamp is taken from the current clock time and stored as
			// java.sql.Date.
			pCenmanPedIncidencias.setUpdateDate( new Date( new java.util.Date().getTime()));                        
			pCenmanPedIncidencias.setUpdateUser( strUserId );
			pCenmanPedIncidencias.setUpdateProgram( strClassName );
        
			pCenmanPedIncidencias.update(conn);

        }
        catch( SQLException e )
        {
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                    object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
                    _INSERT,
                    _TABLE_NAME );

            Exception_helper.convertToCenBusinessRuleException( e,
                _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
		catch( InvalidRequest e )
		{
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = String_helper.format
									(
										object.getBundleValue(_INVALID_XML_FORMAT),
										new Integer(_INPUT)
									);

			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,
				KEY, MESSAGE );
		}		
		catch( GcgcCorruptedRegisterException e )
		{
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue( _CORRUPTED_REGISTER );
			Exception_helper.convertToCenBusinessRuleException( e, 
					_ERROR_BUSSINES_CODE,
                    KEY, 
                    MESSAGE);
        }   
		return  pCenmanPedIncidencias;      
	}
	
	/**
	 * Builds a new row: newId assigns its id on the connection, and the per-order sequence
	 * supplies its incidence number. It then fills the fields from the request and inserts the
	 * row.
	 */
	private CenmanPedIncidencias newIncidencePED
			(
				ICenManModifyRequestIncidenceRequest rq,
				ExecuteObject object
			)
			throws CenBusinessRuleException
	{
        CenmanPedIncidencias pCenmanPedIncidencias = null;
        String str_descripcion = null;
        try {
			Connection conn = object.getConnection();	
	        String strUserId = "" + object.getRequest().getUser().getId();
	        String strClassName = getClass().getName();  
        
	        pCenmanPedIncidencias = new CenmanPedIncidencias();
	        pCenmanPedIncidencias.newId(conn);
			Pool myPool = Pool.getInstance( );					
			// For an order id of 7 the sequence name is "CenManPedIncidencias7", so incidence
			// numbers restart per order rather than being shared across orders.
			final long loNumIncidencia = myPool.getSequence(_SEQUENCE_NUM_INC+rq.getIdPedido());
	        pCenmanPedIncidencias.setNumIncidencia(loNumIncidencia);
	        pCenmanPedIncidencias.setIdPedido( rq.getIdPedido() );
	        // The incidence date and the create date each come from a separate clock read.
	        pCenmanPedIncidencias.setFecIncidencia( new Date( new java.util.Date().getTime()));
                pCenmanPedIncidencias.setCreateDate(new Date(new java.util.Date().getTime()));
	        str_descripcion = rq.getDesIncidencia();
	        if (str_descripcion==null)
	        {
				pCenmanPedIncidencias.setNullDesIncidencia();			
			}
			else
			{
				pCenmanPedIncidencias.setDesIncidencia(str_descripcion);
			}
	        pCenmanPedIncidencias.setFlgInformeRev(rq.getFlgInforme()==1);
			pCenmanPedIncidencias.setTipoIncidencia(rq.getTipoIncidencia());
	        // The creating user becomes the responsible person and the update user, in the same
	        // way as in the update path.
	        pCenmanPedIncidencias.setCodResponsable(strUserId);
	        pCenmanPedIncidencias.setUpdateDate( new Date( new java.util.Date().getTime() ) );                        
	        pCenmanPedIncidencias.setUpdateUser( strUserId );
	        pCenmanPedIncidencias.setUpdateProgram( strClassName );
        
	        pCenmanPedIncidencias.insert(conn);
        
            
        }
        catch( SQLException e )
        {
			  final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
		      final String MESSAGE = String_helper.format(
		            object.getBundleValue( _CANT_MAKE_ACTION_IN_TABLE ),
		            _INSERT,
		            _TABLE_NAME );

		      Exception_helper.convertToCenBusinessRuleException( e,
		                _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
		catch( InvalidRequest e )
		{
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = String_helper.format
									(
										object.getBundleValue(_INVALID_XML_FORMAT),
										new Integer(_INPUT)
									);

			Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,
				KEY, MESSAGE );
		}		
		return  pCenmanPedIncidencias;      
	}

    protected Result getResult( ExecuteObject object )
        throws CenBusinessRuleException
    {
        // Returns whatever executeBusinessImpl stored, so it depends on that method having run
        // first on the same ExecuteObject.
        ICenManModifyRequestIncidenceResult result =
            (ICenManModifyRequestIncidenceResult)object.getBusinessObject();
        return result;
    }       
   
}

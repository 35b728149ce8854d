/*
 * Replaces the whole tool list of a work order as a single transaction. executeBusiness takes a
 * pooled connection with auto-commit off and passes it to executeMaintenanceBusiness. That method
 * validates the request, checks that the work order exists, deletes every
 * CENMAN_EM_OT_HERRAMIENTAS row for it, then inserts one row per requested tool. It stores a
 * result holding the work-order id on the ExecuteObject, where getResult later reads it. Checked
 * failures are turned into CenBusinessRuleException with code -100 and a message from the
 * request's resource bundle.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtHerramientas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManToolWOUpdateResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManToolWOUpdateResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOtHerramientasUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenmanEmOtHerramientasUpdateService extends CenManStandardService{
	/**
	 * The pool key for both getting and freeing the connection, so the two calls must use the same
	 * value.
	 */
	private static final String DB_PROFILE 						= "dbcenman";
	private static final String _ERROR_XML								= "InvalidRequestXMLFormat";
	/**
	 * The same code is attached to every business exception this class raises.
	 */
	private static final int    _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _CORRUPTED_REGISTER	= "CorruptedRegister";
	/**
	 * Used only to fill the message text, so errors from the delete phase are also reported as an
	 * insert.
	 */
	private static final String _INSERT				= "insert";
	private static final String _TABLE_NAME			= "CENMAN_EM_OT_HERRAMIENTAS";
	/**
	 * Formatted into the InvalidRequest message as its only argument.
	 */
	private static final int	_INPUT				= 0;
	
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Implements the main logic of the services 
	 * @param object ExecuteObject 
	 * @return void  
	 * @exception com.cydenex.ocen.util.CenBusinessRuleException  
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Connection conn = null;

		try {
			// get an database connection with transaction support 
			conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());
			// With auto-commit off, the deletes and inserts only become visible together at the
			// commit in executeMaintenanceBusiness. That method, not this one, also frees the
			// connection.
			conn.setAutoCommit(false);
			executeMaintenanceBusiness(object,conn);
		}
		catch (InvalidResult e) {
			// Each catch maps one checked exception to a bundle key and message;
			// CenBusinessRuleException itself is not caught here and propagates unchanged.
			String KEY		 = _INVALID_XML_FORMAT;
			String MESSAGE	 = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
		catch (MissingMandatoryFieldException e) {
			String KEY		 = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE	 = String_helper.format(object.getBundleValue(KEY), _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
		catch (InvalidValueFormatException e) {
			String KEY		 = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE	 = String_helper.format(object.getBundleValue(KEY),  _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
		catch (InvalidRequest e) {
			String KEY		 = _INVALID_XML_FORMAT;
			String MESSAGE	 = String_helper.format( object.getBundleValue(KEY), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
		catch (SQLException e) {
			String KEY		 = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE	= String_helper.format( object.getBundleValue(KEY),  _INSERT, _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,  _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}

	}
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// This cast relies on executeMaintenanceBusiness having stored an
		// ICenManToolWOUpdateResult as the business object.
		ICenManToolWOUpdateResult result = (ICenManToolWOUpdateResult )object.getBusinessObject();
		return result;
	}
    public void executeMaintenanceBusiness(ExecuteObject object, Connection conn) throws InvalidResult, 
    MissingMandatoryFieldException, InvalidValueFormatException, InvalidRequest, SQLException, CenBusinessRuleException {
    	ICenManToolWOUpdateResult result =  new CenManToolWOUpdateResultDOMImpl();
    	ICenmanEmOtHerramientasUpdateRequest updateRequest = null;
		CenmanEmOtHerramientas pCenmanEmOtHerramientas = null;
		
        ////////////////////////
        updateRequest  				= (ICenmanEmOtHerramientasUpdateRequest) object.getRequest();
        // Validation runs before any database work, so a request missing mandatory fields never
        // deletes anything.
        updateRequest.validateMandatoryFields();
        ICenmanEmOtHerramientasUpdateRequest.UpdateGlobal.IdOtHerramientas 		 cenmanEmIdOtHerramientas = null;
		ICenmanEmOtHerramientasUpdateRequest.UpdateGlobal.Herramientas 			 herramientas = null;
		ICenmanEmOtHerramientasUpdateRequest.UpdateGlobal.Herramientas.OtHerramientas cenmanEmOtHerramientas = null;

        ////////////////////////
        
		pCenmanEmOtHerramientas = new CenmanEmOtHerramientas();
		
		
		try{
	     // The same work-order id drives the delete, the stored id of every inserted row and the
	     // result.
	     cenmanEmIdOtHerramientas = updateRequest.getUpdateGlobal().getIdOtHerramientas();
	     // Replace all existing tools of the work order with the requested ones
	     delete(cenmanEmIdOtHerramientas.getIdOt(),conn,pCenmanEmOtHerramientas,object);
	     herramientas = updateRequest.getUpdateGlobal().getHerramientas();
	     int nElementSize = herramientas.getOtHerramientasCount();
		 
		 // When the request lists no tools, the existing rows are still deleted and the result
		 // carries -1 instead of an id.
		 if(nElementSize>0){
			 for( int n = 0; n < nElementSize; n++ )	{
			 
				 // One entity object is reused for every tool. Audit data, dates and fields are
				 // set again on each pass, and setData gives it a fresh key before each insert.
				 setGeneralData(pCenmanEmOtHerramientas,updateRequest.getUser().getId());
				 cenmanEmOtHerramientas = herramientas.getOtHerramientas(n);	
				 setDates(pCenmanEmOtHerramientas,cenmanEmOtHerramientas);
				 setData(pCenmanEmOtHerramientas, cenmanEmIdOtHerramientas.getIdOt(),
				 		 cenmanEmOtHerramientas.getNumUnidades(),
				 		 cenmanEmOtHerramientas.getIdHerramienta(),
						 conn);
				 // The result is replaced on every pass, so the last inserted row's id is what is
				 // returned.
				 result = obtainResult(pCenmanEmOtHerramientas.getIdOt());
				 object.setBusinessObject( result  );
			 } 
		 }else{
			 result = obtainResult((long)-1)  ;
			 object.setBusinessObject( result  );
		 }
		 result.setUser(object.getRequest().getUser());
		 // This commit covers both the deletes and all the inserts; if any step throws first,
		 // nothing is committed.
		 conn.commit();
		}catch( SQLException sqle ) {
			Log.getInstance().error( sqle.toString() );
			conn.rollback();
			throw sqle;
		} finally {
			conn.rollback();
			// Freeing uses the same profile and class name that were used to obtain the
			// connection.
			Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
		}
    }
    private void delete(Long loIdOt, Connection conn, CenmanEmOtHerramientas pCenmanEmOtHerramientas, ExecuteObject object) throws SQLException, CenBusinessRuleException{
    	// The existence check comes first, so an unknown work order raises an error before any row
    	// is deleted.
    	verifyIntegrity(  conn, loIdOt, object);
    	Vector vec_CenmanEmOtHerramientas = new Vector();
	    try {
			// Filters by the numeric id; the empty string is passed as the third argument.
			vec_CenmanEmOtHerramientas = CenmanEmOtHerramientas.search( conn,"id_ot="+loIdOt.longValue(), "");
			if( vec_CenmanEmOtHerramientas != null && vec_CenmanEmOtHerramientas.size() > 0 ) {
				for( int i = 0; i < vec_CenmanEmOtHerramientas.size(); i++ ) {
					pCenmanEmOtHerramientas = (CenmanEmOtHerramientas) vec_CenmanEmOtHerramientas.elementAt(i);
					pCenmanEmOtHerramientas.delete(conn);
				}
			}
		}catch (GcgcCorruptedRegisterException e) {
			String KEY		 = _CORRUPTED_REGISTER;
			String MESSAGE	 = object.getBundleValue(KEY);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);			
		}
	}
     
    /**
     * A missing start or end date sets that column to null. A present date becomes a Timestamp
     * built from the same millisecond value.
     */
    private void setDates(CenmanEmOtHerramientas pCenmanEmOtHerramientas,ICenmanEmOtHerramientasUpdateRequest.UpdateGlobal.Herramientas.OtHerramientas cenmanEmOtHerramientas)
    																	throws InvalidRequest{
    	 java.sql.Date sdFechaInicio = null;
    	 java.sql.Date sdFechaFin = null;
	    
		 if(cenmanEmOtHerramientas.getFechaFin()!=null)
			sdFechaFin = new java.sql.Date(cenmanEmOtHerramientas.getFechaFin().getTime());
		 else 
			sdFechaFin = null;
		 if(cenmanEmOtHerramientas.getFechaInicio()!=null)
		 	sdFechaInicio = new java.sql.Date(cenmanEmOtHerramientas.getFechaInicio().getTime());
		 else
		 	sdFechaInicio = null;
		 if( null == sdFechaInicio ) {
				pCenmanEmOtHerramientas.setNullFechaInicioTs();
			} else {
				pCenmanEmOtHerramientas.setFechaInicioTs(new Timestamp(sdFechaInicio.getTime()));				
			}
		 if( null == sdFechaFin ) {
				pCenmanEmOtHerramientas.setNullFechaFinTs();
			} else {
				pCenmanEmOtHerramientas.setFechaFinTs(new Timestamp(sdFechaFin.getTime()));
			}
    }
    
	/**
	 * Each null argument marks its column null instead of storing a value. Only the unit count is
	 * unboxed to a primitive.
	 */
	private void setData(CenmanEmOtHerramientas pCenmanEmOtHerramientas,
			Long loIdOt,Long loNumUnidades, Long loIdHerramienta,  
			Connection conn) throws SQLException {
			
			if( null == loIdOt ) 
				pCenmanEmOtHerramientas.setNullIdOt();
			else
				pCenmanEmOtHerramientas.setIdOt(loIdOt);
			if( null == loNumUnidades ) 
				pCenmanEmOtHerramientas.setNullNumUnidades();
			else
				pCenmanEmOtHerramientas.setNumUnidades(loNumUnidades.longValue());
			if( null == loIdHerramienta ) 
				pCenmanEmOtHerramientas.setNullIdHerramienta();
			else
				pCenmanEmOtHerramientas.setIdHerram(loIdHerramienta);
			
			// newId must run before insert so that the reused entity gets a new key for every row.
			pCenmanEmOtHerramientas.newId(conn);
			pCenmanEmOtHerramientas.insert(conn);
			
	}
	private void setGeneralData(CenmanEmOtHerramientas pCenmanEmOtHerramientas, long user ){
		// Both the creation and update dates get the current time. The user id is stored as its
		// decimal text, e.g. 42 becomes "42".
		pCenmanEmOtHerramientas.setCreateDateExtended(new Date( new java.util.Date().getTime()));
		pCenmanEmOtHerramientas.setUpdateDateExtended(new Date( new java.util.Date().getTime()));
		pCenmanEmOtHerramientas.setUpdateUser(user+"");
		pCenmanEmOtHerramientas.setUpdateProgram(this.getClass().getName());
		
	}
	/**
	 * Wraps the id in a Related element of a new result. For the no-tools case, obtainResult(-1)
	 * gives Related.idOt = -1.
	 */
	private static ICenManToolWOUpdateResult obtainResult(long idOT) throws CenBusinessRuleException {
		try {
			ICenManToolWOUpdateResult.Related rsHerramientasUpdate = new ICenManToolWOUpdateResult.Related();
	                ICenManToolWOUpdateResult         result                  = new CenManToolWOUpdateResultDOMImpl();
	                rsHerramientasUpdate.setIdOt(new Long(idOT));
	                result.setRelated(rsHerramientasUpdate);
	                return result;
		} catch (InvalidResult e) {
			// On InvalidResult, the key itself is used as the message text, since no bundle is
			// available in this static method.
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_XML, _ERROR_XML);
		}
	}
	private static void verifyIntegrity (Connection conn, Long loIdOt, ExecuteObject object ) throws SQLException, CenBusinessRuleException{
	        ResourceBundle resourceBundle = object.getBundle();
		//Verifica que exista la orden de trabajo
		CenmanEmOrdenTrabajo pCenmanEmOrdenTrabajo = CenmanEmOrdenTrabajo.read( conn, loIdOt );				
			// A null read means no work order has that id. The bundle text for ErrorNotOTExits is
			// passed as both message arguments.
			if( pCenmanEmOrdenTrabajo == null ) {				
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString("ErrorNotOTExits"),resourceBundle.getString("ErrorNotOTExits") );				
			}		
	}	
}

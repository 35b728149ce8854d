/*
 * Deletes a spare part through the standard service flow: executeBusiness runs executeBusinessImpl
 * and turns every checked failure into a CenBusinessRuleException after rolling back. With
 * auto-commit off, the request is checked for mandatory fields. Any storage location of the part's
 * code with stock above zero stops the deletion. Otherwise the part's warehouse rows are deleted
 * and the part itself is marked "BAJA". The result, holding the part id, is stored on the
 * ExecuteObject before commit so that getResult can return it.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSpareDeleteDetailResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareDeleteDetailRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareDeleteDetailResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenManEmSpareDeleteDetailService extends CenManStandardService {


	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	private static final String _ERR_DEL_STOCK = "ErrDeleteSpareStock";


	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenManStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		// Each catch rolls back first and then throws a business exception with code -100 and a
		// bundle message keyed by the failure type; business rule exceptions are rethrown
		// unchanged.
		try {

			executeBusinessImpl(object);

		} catch (CenBusinessRuleException cexc){
			rollback(object);
			throw cexc;

		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The InvalidXMLFormat message is formatted with _INPUT (0) as its argument; the
			// InvalidResult branch uses the message unformatted.
			String strMessage = String_helper.format(object.getBundleValue(strKey),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey, strMessage);

		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey, strMessage);

		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKey, strMessage);

		} catch (MissingMandatoryFieldException e) {
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException always throws, so this branch never falls through to a
			// normal return.
			treatXmlFormatException(e, object);

		} catch (InvalidValueFormatException exc) {
			rollback(object);
			exc.printStackTrace();
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(exc,_ERROR_BUSSINES_CODE,strKey, strMessage);
		
		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			// SQL and query-system failures lose their own message; only the bundle text for the
			// error key is passed on.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));

		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));

		}

	}


	public Result executeBusinessImpl(ExecuteObject object) 
	throws 	CenBusinessRuleException,SQLException,InvalidRequest,InvalidResult,GcgcCorruptedRegisterException,MissingMandatoryFieldException,InvalidValueFormatException,GcqsQuerySystemException{

		ICenmanEmSpareDeleteDetailResult result = new CenmanEmSpareDeleteDetailResultDOMImpl(); 
 
			// Auto-commit is switched off before the work so that the deletes and the status
			// update commit or roll back together.
			object.getConnection().setAutoCommit(false);

			result = eliminarReparto(object);

		return result;
	}
	
	

	private ICenmanEmSpareDeleteDetailResult eliminarReparto(ExecuteObject object)
				throws CenBusinessRuleException,SQLException,InvalidRequest,InvalidResult,MissingMandatoryFieldException,InvalidValueFormatException,GcgcCorruptedRegisterException{

		CenmanEmSpareDeleteDetailResultDOMImpl result = new CenmanEmSpareDeleteDetailResultDOMImpl() ;
		ICenmanEmSpareDeleteDetailRequest deleteRequest = null;
		List vRptoUbicAlmacen = null;
		
		deleteRequest = (ICenmanEmSpareDeleteDetailRequest) object.getRequest();
		// Missing mandatory fields throw here, before any database access.
		deleteRequest.validateMandatoryFields();
		CenmanRepuesto pCenmanRepuesto = null;
		CenmanRptoAlmacen pCenmanRptoAlmacen = null;
	  	Long loIdRpto = null;
	 	
		ICenmanEmSpareDeleteDetailRequest.Global rGlobal = null;
		
		rGlobal =  deleteRequest.getGlobal();
		
		try {
			
			object.getConnection().setAutoCommit(false);
			loIdRpto = rGlobal.getIdRpto();
				
			//Borrar repuesto. 	
			//Siempre y cuando se haya insertado el repuestro y se haya dado de alta
			//Que la cantidad existente sea 0
			String strCodRpto = rGlobal.getCodRpto();
			
			
		  	// With no part code, the stock check is skipped entirely and the deletion goes ahead.
		  	if (strCodRpto != null ) {
				// Single quotes are doubled so the code stays inside the SQL string literal, e.g.
				// O'R becomes O''R.
				vRptoUbicAlmacen = CenmanUbicacionRptoAlmacen.search(object.getConnection(),"COD_RPTO = '"+strCodRpto.replace("'", "''")+"'",null);
				int iTam = vRptoUbicAlmacen.size();
				for (int i=0; i<iTam; i++)
				 {
					CenmanUbicacionRptoAlmacen pUbicAlm =(CenmanUbicacionRptoAlmacen) vRptoUbicAlmacen.get(i);
					// One location with positive stock aborts the whole request; locations with
					// stock 0 do not block it.
					if (pUbicAlm.getStock() > 0) {						
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERR_DEL_STOCK), object.getBundleValue(_ERR_DEL_STOCK));						
					}
				}
			}	
			
			
			// The id is concatenated directly, so a null id yields the text "id_rpto = null".
			Vector vAlm = CenmanRptoAlmacen.search(object.getConnection(),"id_rpto = "+loIdRpto,null);			

			//Borrar Repuestos Almacen. 				
			if (!vAlm.isEmpty()){
				for (int j=0; j<vAlm.size(); j++){
					pCenmanRptoAlmacen = (CenmanRptoAlmacen)vAlm.elementAt(j);
					pCenmanRptoAlmacen.delete(object.getConnection());		
				}
			}		
			// The part row is not deleted: its status changes to "BAJA" and it is saved again.
			pCenmanRepuesto = CenmanRepuesto.read(object.getConnection(),loIdRpto);
			
			pCenmanRepuesto.setCodEstado("BAJA");
			pCenmanRepuesto.update(object.getConnection());
			
			
							
			ICenmanEmSpareDeleteDetailResult.Global resultGlobal =null ;
			
			resultGlobal = new ICenmanEmSpareDeleteDetailResult.Global();
			resultGlobal.setIdRpto(new Long(pCenmanRepuesto.getIdRpto()));
								
			result.setGlobal(resultGlobal);

			// The result must be stored before commit because getResult reads it back from the
			// ExecuteObject.
			object.setBusinessObject(result);
			object.getConnection().commit();
					
			return result;
			
		}catch(SQLException sqle)
		{
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		}finally {
			// Runs on every exit; after a successful commit nothing is pending, while on a
			// business exception this discards the uncommitted deletes.
			object.getConnection().rollback();
		}
		
	} 
		


		
	

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenManStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) {
		// Returns null if eliminarReparto failed before setBusinessObject.
		ICenmanEmSpareDeleteDetailResult result = (ICenmanEmSpareDeleteDetailResult)object.getBusinessObject(); 
		return result;
	}

	private static void treatXmlFormatException(Exception e,ExecuteObject object) throws CenBusinessRuleException {
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,strKeyErr, strMessage);
	}

	/**
	 * A failed rollback raises the SQL-error business exception, which replaces the exception that
	 * caused the rollback.
	 */
	private static void rollback(ExecuteObject object) throws CenBusinessRuleException{
		try {
			object.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
	}

}

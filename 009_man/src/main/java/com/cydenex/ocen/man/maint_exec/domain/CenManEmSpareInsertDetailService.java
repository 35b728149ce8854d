/*
 * Inserts a new spare record and its node link as one database transaction. executeBusiness calls
 * executeBusinessImpl, which turns autocommit off and hands off to insertarRepuesto. That method
 * reads the request header and maintenance data and appends a sequence number to the spare and
 * alternate codes. It rejects a code that already exists, inserts the CenmanRepuesto, flags
 * matching element types through CenManEmSpareHelper, and inserts the CenmanRptoNodo linked by the
 * new spare id. Finally it stores the result on the ExecuteObject and commits; getResult later
 * returns that stored object, and executeBusiness turns every checked failure into a
 * CenBusinessRuleException after a rollback.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRepuesto;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoNodo;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmSpareInsertDetailResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareInsertDetailRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmSpareInsertDetailResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Servicio que inserta un nuevo repuesto
 */
public class CenManEmSpareInsertDetailService extends CenManStandardService {

	
	/**
	 * Keys looked up in the request's resource bundle to build error texts; the keyed text, not
	 * the key, reaches the caller as the message.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Passed as the sole format argument when the invalid-format message is built for request and
	 * value-format errors.
	 */
	private static final int _INPUT =0;

	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Used as the error code of every CenBusinessRuleException this service creates or converts.
	 */
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";
	
	/**
	 * Read through getBundle().getString rather than getBundleValue, and used as both message and
	 * detail when the spare code already exists.
	 */
	private static final String ErrorExistsRpto = "ErrorExistsRpto";
	

	/**
	 * @see CenManStandardService#executeBusiness(ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{
		// Each catch branch rolls back the connection before mapping the exception; if that
		// rollback itself fails, the rollback helper throws its own SQL-error business exception
		// instead of the mapped one.
		try {
			executeBusinessImpl(object);
        } catch (CenBusinessRuleException  cexc) {
            rollback(object);
            throw cexc;
        } catch (InvalidRequest e) {
            rollback(object);
            e.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            // Request errors format the bundle text with _INPUT, whereas result errors below use
            // the bundle text as it stands.
            String strMessage = String_helper.format(object.getBundleValue(
                    strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (InvalidResult e) {
            rollback(object);
            e.printStackTrace();
            String strKey = _INVALID_XML_FORMAT;
            String strMessage = object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (GcgcCorruptedRegisterException e) {
        	rollback(object);
            e.printStackTrace();
            String strKey = _CORRUPTED_REGISTER;
            String strMessage = object.getBundleValue(strKey);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                    _ERROR_BUSSINES_CODE, strKey, strMessage);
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
            String strMessage = String_helper.format(object.getBundleValue(
                    strKey), new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(exc,
                    _ERROR_BUSSINES_CODE, strKey, strMessage);
        } catch (SQLException exc) {
            rollback(object);
            exc.printStackTrace();
            // The SQLException is not wrapped; the new exception carries the SQL bundle text as
            // both its message and its detail.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
                    object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
        } catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));
		}	
	}

	/**
	 * @see CenManStandardService#getResult(ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) {
		// The business object is set only at the end of a successful insertarRepuesto, so this
		// cast relies on executeBusiness having completed first.
		ICenmanEmSpareInsertDetailResult result = (ICenmanEmSpareInsertDetailResult) object.getBusinessObject();
		return(result);
	}


	/**
	 * Método principal del servicio
	 * 
	 * <p>Inserta un nuevo repuesto (CenmanRepuesto.insert()) y su nodo
	 * asociado (CenmanRptoNodo.insert()).
	 * 
	 * @param object manejador que devolverá el resultado
	 * @return objeto que devolverá el resultado
	 * 
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 */
	public Result executeBusinessImpl(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult, GcgcCorruptedRegisterException,
			MissingMandatoryFieldException, InvalidValueFormatException, GcqsQuerySystemException {
		
		ICenmanEmSpareInsertDetailResult result = new CenmanEmSpareInsertDetailResultDOMImpl();
		
		 // With autocommit off, the flag update and both inserts stay uncommitted until the
		 // explicit commit inside insertarRepuesto.
		 object.getConnection().setAutoCommit(false);
		 
		 result =insertarRepuesto(object);		
		 			
		return result;
	}
	
	
	/**
	 * Builds and inserts the spare and its node from the request, commits, and returns the result
	 * holding the new ids and optimistic lock values.
	 */
	private ICenmanEmSpareInsertDetailResult insertarRepuesto(ExecuteObject object)
			throws CenBusinessRuleException, SQLException, InvalidRequest,
			InvalidResult,  MissingMandatoryFieldException,
			InvalidValueFormatException, GcgcCorruptedRegisterException {	

		CenmanEmSpareInsertDetailResultDOMImpl result = new CenmanEmSpareInsertDetailResultDOMImpl();
		ICenmanEmSpareInsertDetailRequest insertRequest = null; 
		
		insertRequest = (ICenmanEmSpareInsertDetailRequest) object.getRequest();	
		// Throws MissingMandatoryFieldException before any database work when the request lacks a
		// required field.
		insertRequest.validateMandatoryFields();

		CenmanRepuesto pCenmanRepuesto = null;
		CenmanRptoNodo  pCenmanRptoNodo = null;
		
		String strCodSga = null;
		String strDesSga = null;
		String strCodRpto = null;
		String strDesRpto = null;
		String strCodFamilia = null;
		String strCodSubfamilia = null;
		String strCodClase = null;
		String strCodUnidad = null;
		
		Long loOptimistLock = null;
		Long loAlmacenable= null;
		
		String strDesLarga = null;
		String strUniCompra = null;
		String strRelUnidades = null;
		String strCodBarras = null;
		String strCodEstado = null;
		
		String strDesNodal = null;
		String strCodServicio = null;
		String strCodIndisp = null;
		String strCodFabricante = null;
		String strRefFabricante = null;
		Long loInstaladoPlanta = null;
		
		String strPlanoRep = null;
		String strPlanoInv = null;
		String strModelo = null;
		String strMaterial = null;
		String strIntercam = null;
		String strObservaciones = null;
		String strSuplierName = null;
		String strSuplierPart = null;
		Long loIdNodo = null;
        String strCodMaterial = null;
        Long loUsado = null;
			
		 ICenmanEmSpareInsertDetailRequest.Header rHeader = null;
		 ICenmanEmSpareInsertDetailRequest.MaintData rMaint = null;
			
		rHeader = insertRequest.getHeader();
		rMaint = insertRequest.getMaintData();
			    			
		try {
    		object.getConnection().setAutoCommit(false);
    		
    		strCodSga =  rHeader.getCodSga();
    		strDesSga =  rHeader.getDesSga();
    		strCodRpto  =  rHeader.getCodRpto();
    		strDesRpto =  rHeader.getDesRpto();
    		strCodFamilia =  rHeader.getCodFamilia();
    		strCodSubfamilia =  rHeader.getCodSubfamilia();
    		strCodClase =  rHeader.getCodClase();
    		strCodUnidad =  rHeader.getCodUnidad();
    		loOptimistLock =  rHeader.getOptimistLock();
    		loAlmacenable = rHeader.getAlmacenable();   		
    		strDesLarga =  rHeader.getDesLarga();
    		strUniCompra =  rHeader.getUniCompra();
    		strRelUnidades =  rHeader.getUniMedida();
    		strCodBarras =  rHeader.getCodBarras();
    		strCodEstado =  rHeader.getCodEstado();
    		strCodMaterial =  rHeader.getCodMaterial();
    		// A missing used flag counts as 0, so a null flag gives setFlagUsado(false) below,
    		// while a value of 5 gives true.
    		loUsado = rHeader.getFlgUsado() == null ? 0 : rHeader.getFlgUsado().longValue(); 
    		
    		strDesNodal = rMaint.getDesNodal();
    		strCodServicio = rMaint.getCodServicio();
    		strCodIndisp = rMaint.getCodIndisponibilidad();
    		strCodFabricante = rMaint.getCodFabricante();
    		strRefFabricante = rMaint.getRefFabricante();
			loInstaladoPlanta = rMaint.getInstaladoPlanta();		
    	    strPlanoRep = rMaint.getPlanoRep();
    	    strPlanoInv = rMaint.getPlanoInv();
    	    strModelo = rMaint.getModelo();
    	    strMaterial = rMaint.getMaterial();
    	    strIntercam = rMaint.getIntercambiables();
    	    strObservaciones = rMaint.getObservaciones();
    	    strSuplierName = rMaint.getSuplierName();
    	    strSuplierPart = rMaint.getSuplierPartNumber();
    	    loIdNodo = rMaint.getIdNodo();
    	    
         	// the sequence named by the spare code supplies the numeric suffix of both codes
         	Pool myPool = Pool.getInstance();
         	// For example, a spare code "ABC", an alternate code "X" and a sequence value of 17
         	// give "ABC17" and "X17".
         	long loCodSeq = myPool.getSequence(strCodRpto);
         	strCodRpto=strCodRpto.concat(String.valueOf(loCodSeq));         	
         	strCodSga=strCodSga.concat(String.valueOf(loCodSeq));
         	
	        // Single quotes are doubled before the code is embedded in the filter, so O'R17
	        // becomes 'O''R17'; any match raises the business error and nothing is inserted.
	        Vector vRpto = CenmanRepuesto.search(object.getConnection(), "COD_RPTO = '"+ strCodRpto.replace("'", "''") + "'", "");
			if (!vRpto.isEmpty()) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
	                    object.getBundle().getString(ErrorExistsRpto),
	                    object.getBundle().getString(ErrorExistsRpto)); 
			}
	    
          	pCenmanRepuesto  = new CenmanRepuesto();  
        	// newId assigns the identifier on this connection; getIdRpto relies on it when linking
        	// the node and when filling the result header.
        	pCenmanRepuesto.newId(object.getConnection());
        	   
        	pCenmanRepuesto.setCodRpto(strCodRpto); 
        	pCenmanRepuesto.setDesRpto(strDesRpto);
        	pCenmanRepuesto.setOptimistLock(loOptimistLock);
        	pCenmanRepuesto.setCodEstado(strCodEstado); 
    
			// Optional fields are set only when the request supplies them, so a null value leaves
			// the field as the new object holds it.
			if (strCodFamilia!=null) {
				pCenmanRepuesto.setCodFamilia(strCodFamilia);   	
			} 
			
			if (strCodSubfamilia!=null) {
				pCenmanRepuesto.setCodSubfamilia(strCodSubfamilia);   	
			}

			if (strCodClase!=null) {
				pCenmanRepuesto.setCodClase(strCodClase);	
			} 
			
			if (strCodUnidad!=null) {
				pCenmanRepuesto.setUMedida(strCodUnidad); 
			} 
			
			// A stored-item value of 0 means not storable, and any other value means storable.
			if(loAlmacenable.longValue() == 0) {
				pCenmanRepuesto.setAlmacenable(false);  
			} else {
				pCenmanRepuesto.setAlmacenable(true); 
			}
			
			if (strDesLarga!=null) {
				pCenmanRepuesto.setDesLarga(strDesLarga);    		  	
			}			

			if (strUniCompra!=null) {
				pCenmanRepuesto.setCodUnCompra(strUniCompra);	
			}

			if (strRelUnidades!=null ) {
				pCenmanRepuesto.setRelUnidades(strRelUnidades); 
			}
			
			if (strCodBarras!=null) {
				pCenmanRepuesto.setCodBarras(strCodBarras); 
			} 
			
			if (strCodSga!=null) {
				pCenmanRepuesto.setCodRptoAlt(strCodSga); 
			}	
			
			if (strDesSga!=null) {
				pCenmanRepuesto.setDesRptoAlt(strDesSga); 
			}
			
			
			// The helper updates on the same connection, so its FlagAlmacenes changes to element
			// types whose code equals the material code commit or roll back together with the
			// inserts; element types already flagged are left untouched.
			if (strCodMaterial != null) {
				pCenmanRepuesto.setCodMaterial(strCodMaterial);
                CenManEmSpareHelper.setFlagAlmacen(object.getConnection(), strCodMaterial);
			} else {
				// Without a material code, the code is cleared explicitly through the null setter.
				pCenmanRepuesto.setNullCodMaterial();
			}
			
			if(loUsado.longValue() == 0) {
				pCenmanRepuesto.setFlagUsado(false);  
			} else {
				pCenmanRepuesto.setFlagUsado(true); 
			}
			
			// Both dates come from the same clock reading type, stored as java.sql.Date values.
			pCenmanRepuesto.setCreateDate(new java.sql.Date((new java.util.Date()).getTime()));
    		pCenmanRepuesto.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime())); 
    		pCenmanRepuesto.setUpdateProgram(this.getClass().getName()); 
    		// The audit user is the id of the requesting user, converted to a string.
    		pCenmanRepuesto.setUpdateUser(String.valueOf(object.getRequest().getUser().getId())); 
    			
    		// The spare is inserted before the node because the node needs its id.
    		pCenmanRepuesto.insert(object.getConnection());
    		
    		pCenmanRptoNodo   = new CenmanRptoNodo(); 
    		pCenmanRptoNodo.newId(object.getConnection());    		
    		
    		// Links the node to the spare just inserted, using the id assigned by newId.
    		pCenmanRptoNodo.setIdRpto(pCenmanRepuesto.getIdRpto());
    		pCenmanRptoNodo.setIdNodo(loIdNodo);
    		
    		if (strDesNodal!=null) {
				pCenmanRptoNodo.setDesNodal(strDesNodal);
			}    
			if (strCodServicio!=null) {
				pCenmanRptoNodo.setCodServicio( strCodServicio);
			}    		

			if (strCodIndisp!=null) {
				pCenmanRptoNodo.setCodIndisponibilidad( strCodIndisp);
			}    		
	
			if (strCodFabricante!=null) { 
				pCenmanRptoNodo.setCodFabricante(strCodFabricante);
			}    
	
		    if (strRefFabricante!=null) {
				pCenmanRptoNodo.setRefFabricante( strRefFabricante);
			}    
			
			if (loInstaladoPlanta!=null) {		
		   	pCenmanRptoNodo.setInstaladoPlanta( loInstaladoPlanta);
			}    
			
			if (strPlanoRep!=null) {
				pCenmanRptoNodo.setPlanoRep( strPlanoRep);
			}    
			
			if (strPlanoInv!=null) {
				pCenmanRptoNodo.setPlanoAf( strPlanoInv);
			}    
			
			if (strModelo!=null) {
				pCenmanRptoNodo.setModelo( strModelo);
			}
				
			if (strMaterial!=null) {
				pCenmanRptoNodo.setMaterial( strMaterial);
			}    
			
			if (strIntercam!=null) {
				pCenmanRptoNodo.setIntercambiables( strIntercam);
			}    
			
			if (strObservaciones!=null) {
				pCenmanRptoNodo.setObservaciones( strObservaciones);
			} 
			
			if (strSuplierName!=null) {
				pCenmanRptoNodo.setSuplierName( strSuplierName);
			}    
			
			if (strSuplierPart!=null) {
				pCenmanRptoNodo.setSuplierPartNumber( strSuplierPart);
			}    
			
    		pCenmanRptoNodo.setCreateDate(new java.sql.Date((new java.util.Date()).getTime())); 	    	
    		pCenmanRptoNodo.setUpdateDate(new java.sql.Date((new java.util.Date()).getTime())); 
    		pCenmanRptoNodo.setUpdateProgram(this.getClass().getName()); 
    		pCenmanRptoNodo.setCreateUser(String.valueOf(object.getRequest().getUser().getId())); 	    	
	    	
	    	pCenmanRptoNodo.insert(object.getConnection());

	    	ICenmanEmSpareInsertDetailResult.Header resultHeader = null;
			resultHeader = new ICenmanEmSpareInsertDetailResult.Header();
			// The id and optimistic lock are read back from the persisted spare, so the caller
			// gets the values the insert left on the object.
			resultHeader.setIdRpto(new Long (pCenmanRepuesto.getIdRpto()));
			resultHeader.setOptimistLock(new Long (pCenmanRepuesto.getOptimistLock()));
			
			ICenmanEmSpareInsertDetailResult.MaintData resultMaintData = null;
			resultMaintData = new ICenmanEmSpareInsertDetailResult.MaintData();	
			// The node's own id and optimistic lock are returned separately, in the maintenance
			// data section of the result.
			resultMaintData.setIdRptoNodo(new Long (pCenmanRptoNodo.getIdRptoNodo()));
			resultMaintData.setOptimistLock(new Long (pCenmanRptoNodo.getOptimistLock()));
			
    		result.setHeader(resultHeader);
			result.setMaintData(resultMaintData);	
			
			// getResult returns this object to the caller after the service finishes.
			object.setBusinessObject(result);    		
	    	
			// The commit makes the flag update and both inserts permanent at once.
			object.getConnection().commit();
			
		} catch (java.sql.SQLException sqle) {
			// The error is logged and rolled back here, then rethrown to executeBusiness, which
			// rolls back again and maps it to the SQL-error business exception.
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} finally {			 
            // This rollback runs on every exit. After a successful commit it has nothing left to
            // undo, and on any other exception, such as the duplicate-code rule, it discards the
            // uncommitted work.
            object.getConnection().rollback();
        }
		
		return result; 
	}
	
	/**
	 * Converts a missing-field error using the unformatted invalid-format text, rolling back
	 * through the ExecuteObject rather than the connection directly.
	 */
	private static void treatXmlFormatException(Exception e, ExecuteObject object)
			throws CenBusinessRuleException {
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = object.getBundleValue(strKeyErr);
		object.rollback();
		throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);
	}
	
	/**
	 * Rolls back the working connection, turning a failed rollback into a business exception that
	 * carries the SQL-error bundle text.
	 */
	private static void rollback(ExecuteObject object)
	throws CenBusinessRuleException {
		try {
			object.getConnection().rollback();
		}
		catch (java.sql.SQLException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));
		}
	}
	
}

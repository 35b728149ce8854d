/*
 * Creates a new CencmbDisponibilidadMix record and its children inside the connection held by the
 * ExecuteObject. executeBusiness validates the request and calls insertDisponMix. insertDisponMix
 * inserts the parent row, ends the previously selected mix record one day before the new start,
 * and inserts one CencmbDisponibilidadComb per request node linked to the new parent id. Only
 * after all of that succeeds is the connection committed and the result stored on the
 * ExecuteObject; getResult later reads it, so getResult depends on executeBusiness having run
 * first. Every checked failure becomes a CenBusinessRuleException with code -100 and a message
 * from the bundle.
 */
package com.cydenex.ocen.combustibles.domain.mixcomb;

import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbDisponibilidadComb;
import com.cydenex.ocen.combustibles.persistence.mixcomb.CencmbDisponibilidadMix;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombDisponInsertRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.CenCmbMixCombDisponInsertResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombDisponInsertRequest;
import com.cydenex.ocen.combustibles.servlets.mixcomb.ICenCmbMixCombDisponInsertResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;

public class CenCmbMixCombDisponInsert extends CenCmbStandardService {

	/**
	 * Bundle key for the message used when the request or result XML is invalid; it is formatted
	 * with _INPUT as its argument.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    private static final String _MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";

   
    private static final String _INVALID_REQ_XML_FORMAT = "InvalidRequestXMLFormat";

    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    private static final String _INSERT = "Insert";

    private static final String _TABLE_NAME = "CENCMB_DISPONIBILIDAD_MIX";

    /**
     * Error code given to every CenBusinessRuleException this service throws, whatever the
     * original exception was.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister"; 
    
    /**
     * Passed as the format argument of the _INVALID_XML_FORMAT message in both the InvalidRequest
     * and InvalidResult handlers.
     */
    private static final int _INPUT = 0;
    
    /**
     * Milliseconds in one day: 24*60*60*1000 = 86,400,000, which fits in an int. It is subtracted
     * from the new start time to get the end date of the replaced record.
     */
    private static final int _ADAY_MSG=24*60*60*1000;
    
    public String toString() {
        return ObjectAnalyzer.toString(this,false,true);
    }
 
	/**
	 * Returns the result that executeBusinessImpl stored with setBusinessObject. The cast assumes
	 * that object was stored, so this is meaningful only after a successful executeBusiness.
	 */
	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException {
		ICenCmbMixCombDisponInsertResult result =
		(ICenCmbMixCombDisponInsertResult)object.getBusinessObject();
		return result;
	}

	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	/**
	 * Runs validation, the inserts and the update, then the commit, in that order. Each checked
	 * exception type is converted to CenBusinessRuleException so callers see a single failure
	 * type. A ClassCastException from the request cast is not caught here.
	 */
	private static void executeBusinessImpl(ExecuteObject object)
	throws CenBusinessRuleException {
	
        CenCmbMixCombDisponInsertRequestDOMImpl REQUEST =
			(CenCmbMixCombDisponInsertRequestDOMImpl)(CenCmbMixCombDisponInsertRequestDOMImpl)
			object.getRequest();
		ICenCmbMixCombDisponInsertResult.DisponibilidadMix rDisponibilidadMix=null;
		ICenCmbMixCombDisponInsertResult result=null;
		Log logInstance = Log.getInstance();
		        
        try {
            // Validation runs before any database call, so missing or malformed fields are
            // rejected before anything is written.
            REQUEST.validateMandatoryFields();
            //inicializar
            ICenCmbMixCombDisponInsertRequest.DisponibilidadMix rqDisponibilidadMix=null;
            rqDisponibilidadMix = REQUEST.getDisponibilidadMix();
            
            rDisponibilidadMix=new ICenCmbMixCombDisponInsertResult.DisponibilidadMix();
            
            insertDisponMix (rqDisponibilidadMix, rDisponibilidadMix,object);
            
            // Reached only if the parent insert, the update of the selected record and every child
            // insert all returned without throwing, so all of them are committed together.
            object.commit();
            result = new CenCmbMixCombDisponInsertResultDOMImpl();
            result.setDisponibilidadMix(rDisponibilidadMix);
            // Stores the result for getResult to return.
            object.setBusinessObject(result);
        } catch(BusinessRuleException ex) {
			// The rule's description is passed as both the message and the detail of the converted
			// exception.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
			ex.getErrorDescription(), ex.getErrorDescription());
        } catch (InvalidRequest e) {
			// The message is the bundle text for _INVALID_XML_FORMAT formatted with _INPUT; the
			// same key is passed to the converter.
			String
				Key=CenCmbMixCombDisponInsert._INVALID_XML_FORMAT,
				MESSAGE=String_helper.format(
					object.getBundleValue(CenCmbMixCombDisponInsert._INVALID_XML_FORMAT),
					new Integer(CenCmbMixCombDisponInsert._INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE, 
					CenCmbMixCombDisponInsert._INVALID_XML_FORMAT, MESSAGE);

        } catch(MissingMandatoryFieldException e){
			logInstance.error("["+new Timestamp(
				System.currentTimeMillis()).toString()+"]: Error [" +     		
				e.toString()+"]");

			String
				KEY=CenCmbMixCombDisponInsert._MISSING_MANDATORY_FIELD,
				MESSAGE=object.getBundleValue(
				CenCmbMixCombDisponInsert._MISSING_MANDATORY_FIELD);

			throw Exception_helper.convertToCenBusinessRuleException(e,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE,
				CenCmbMixCombDisponInsert._MISSING_MANDATORY_FIELD, MESSAGE);

        } catch(InvalidValueFormatException e) {
			String
				KEY=CenCmbMixCombDisponInsert._INVALID_REQ_XML_FORMAT,
				MESSAGE=object.getBundleValue(
				CenCmbMixCombDisponInsert._INVALID_REQ_XML_FORMAT);

			throw Exception_helper.convertToCenBusinessRuleException(e,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE, 
				CenCmbMixCombDisponInsert._INVALID_REQ_XML_FORMAT, MESSAGE);

        } catch(SQLException e) {

			// The SQL error's message is logged, and the user message names the bundle label for
			// "Insert" and the table CENCMB_DISPONIBILIDAD_MIX. That table is named even when the
			// failing statement was the update or a child insert.
			String
				strAction = CenCmbMixCombDisponInsert._INSERT;
			logInstance.error(e.getMessage());
			String
				KEY=CenCmbMixCombDisponInsert._CANT_MAKE_ACTION_IN_TABLE,
				MESSAGE=String_helper.format(object.getBundleValue(
				CenCmbMixCombDisponInsert._CANT_MAKE_ACTION_IN_TABLE),
				object.getBundleValue(strAction), 
				CenCmbMixCombDisponInsert._TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(e,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE, 
				CenCmbMixCombDisponInsert._CANT_MAKE_ACTION_IN_TABLE, MESSAGE);

        } catch(InvalidResult ex) {
			Log.getInstance().error(ex.getMessage());
			String
				KEY=CenCmbMixCombDisponInsert._INVALID_XML_FORMAT,
				MESSAGE=String_helper.format(object.getBundleValue(
				CenCmbMixCombDisponInsert._INVALID_XML_FORMAT),
				new Integer(CenCmbMixCombDisponInsert._INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE, 
				CenCmbMixCombDisponInsert._INVALID_XML_FORMAT, MESSAGE);

        } catch(GcgcCorruptedRegisterException e) {
			// A corrupted-register failure from a persistence call is logged with a timestamp and
			// mapped to the CorruptedRegister message.
			logInstance.error("["+new Timestamp(
			System.currentTimeMillis()).toString()+"]: Error [" +
			e.toString()+"]");

			String
				KEY=CenCmbMixCombDisponInsert._CORRUPTED_REGISTER,
				MESSAGE=object.getBundleValue(
				CenCmbMixCombDisponInsert._CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(e,
				CenCmbMixCombDisponInsert._ERROR_BUSSINES_CODE,
				CenCmbMixCombDisponInsert._CORRUPTED_REGISTER, MESSAGE);
        }
		
	}
	
	/**
	 * Writes the parent row, updates the selected record, then writes the child rows, all on
	 * object.getConnection() and without committing; the caller commits. It fills rDisponMix with
	 * the generated ids and lock values.
	 */
	protected static void insertDisponMix (ICenCmbMixCombDisponInsertRequest.DisponibilidadMix rqDisponMix, ICenCmbMixCombDisponInsertResult.DisponibilidadMix rDisponMix,ExecuteObject object)throws InvalidRequest, BusinessRuleException, InvalidResult, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException{
		ICenCmbMixCombDisponInsertRequest.DisponibilidadMix.DisponibilidadComb rqDisponComb=null;
	    ICenCmbMixCombDisponInsertRequest.DisponibilidadMix.DisponibilidadComb.Nodo rqNodo=null;
	    
		ICenCmbMixCombDisponInsertResult.DisponibilidadMix.DisponibilidadComb rDisponComb=null;
		ICenCmbMixCombDisponInsertResult.DisponibilidadMix.DisponibilidadComb.Nodo rNodo=null;

	    CencmbDisponibilidadComb pCenCmbDisponibilidadComb=null;

	    CencmbDisponibilidadMix pCenCmbDisponibilidadMix=null;

	    CencmbDisponibilidadMix pCenCmbPropMixModificada=null; 
	    
		pCenCmbDisponibilidadMix = new CencmbDisponibilidadMix();		
		pCenCmbPropMixModificada=new CencmbDisponibilidadMix();
		
		rDisponComb=new ICenCmbMixCombDisponInsertResult.DisponibilidadMix.DisponibilidadComb();
	
	    String S_PROGRAM = CenCmbMixCombDisponInsert.class.getName();
		//INSERT REGISTRO PADRE
		pCenCmbDisponibilidadMix.setIdSecuencialElementos(
			rqDisponMix.getIdSecElemen());

		// getFecIni() is dereferenced without a null check, so a request without a start date
		// fails here with a NullPointerException.
		pCenCmbDisponibilidadMix.setFecIni(
			new Date(
			rqDisponMix.getFecIni().getTime()));
		
		// An absent end date is stored explicitly as null through setNullFecFin rather than being
		// left unset.
		if(rqDisponMix.getFecFin() != null)
			pCenCmbDisponibilidadMix.setFecFin(
				new Date(
				rqDisponMix.getFecFin().getTime()));
		else pCenCmbDisponibilidadMix.setNullFecFin();

		pCenCmbDisponibilidadMix.setFecActualizacionExtended(
			new Date(new java.util.Date().getTime()));

		pCenCmbDisponibilidadMix.setCodUsuario(
			String.valueOf(object.getRequest().getUser().getId()));
		pCenCmbDisponibilidadMix.setCreateDateExtended(new Date(
			new java.util.Date().getTime()));
		pCenCmbDisponibilidadMix.setUpdateDateExtended(new Date(
			new java.util.Date().getTime()));
		pCenCmbDisponibilidadMix.setUpdateProgram(S_PROGRAM);
		pCenCmbDisponibilidadMix.setUpdateUser(String.valueOf(object.getRequest().getUser().getId()));
		
		// newId must come before insert: it assigns the key that the child rows read later through
		// getIdDisponibilidad.
		pCenCmbDisponibilidadMix.newId(object.getConnection());
		pCenCmbDisponibilidadMix.insert(object.getConnection());	

		/*Obtenemos la instancia del CencmbDisponibilidadMix que cambiará la 
		 * fecha de fin*/
		pCenCmbPropMixModificada=CencmbDisponibilidadMix
			.read(object.getConnection(),rqDisponMix.getIdDispoSel());
		//Su "FecFin" pasa a ser el día anterior al inicio del nuevo registro
		Date d = new Date(rqDisponMix.getFecIni().getTime()-_ADAY_MSG);
		// Example: with a new start of T milliseconds, the selected record's end becomes T −
		// 86,400,000, exactly one day earlier, so the two periods do not overlap.
		pCenCmbPropMixModificada.setFecFin(d);
		
	    pCenCmbPropMixModificada.setFecActualizacionExtended(
			new Date(new java.util.Date().getTime()));
		pCenCmbPropMixModificada.setUpdateDateExtended(
			new Date(new java.util.Date().getTime()));

		pCenCmbPropMixModificada.setUpdateProgram(S_PROGRAM);
		pCenCmbPropMixModificada.setUpdateUser(
			String.valueOf(object.getRequest().getUser().getId()));

		// The lock value sent by the client is set here, replacing the value just read, before the
		// update is issued.
		pCenCmbPropMixModificada.setOptimistLock(rqDisponMix.getOptimistDispSel());		
		pCenCmbPropMixModificada.update(object.getConnection());	

		
	    //INSERTAR  REGISTROS HIJOS
	    int TAM;
	    rqDisponComb=rqDisponMix.getDisponibilidadComb();
	    // With a node count of zero the loop does not run, so only the parent is inserted and the
	    // result carries an empty DisponibilidadComb.
	    TAM=rqDisponComb.getNodoCount();
	    for (int i=0; i<TAM;++i){
	    	// A fresh persistence object is created on each pass, so no id or field from the
	    	// previous child carries over.
	    	pCenCmbDisponibilidadComb=new CencmbDisponibilidadComb();		
			rNodo=new ICenCmbMixCombDisponInsertResult.DisponibilidadMix.DisponibilidadComb.Nodo();  	
	    	rqNodo=new ICenCmbMixCombDisponInsertRequest.DisponibilidadMix.DisponibilidadComb.Nodo();  	

		    rqNodo=rqDisponComb.getNodo(i);

	    	// Links each child to the parent key assigned by newId before the parent insert.
	    	pCenCmbDisponibilidadComb.setIdDisponibilidad(
				pCenCmbDisponibilidadMix.getIdDisponibilidad());

	    	pCenCmbDisponibilidadComb.setNCombustible(
				rqNodo.getNCombustible());

			// The request's PorcNoRespLim is stored as PorcMaxNoRespLim, and on the next line
			// PorcRespLim is stored as PorcMaxRespLim.
			pCenCmbDisponibilidadComb.setPorcMaxNoRespLim(
				rqNodo.getPorcNoRespLim());

			pCenCmbDisponibilidadComb.setPorcMaxRespLim(rqNodo.getPorcRespLim());

			pCenCmbDisponibilidadComb.setCreateDateExtended(
				new Date(new java.util.Date().getTime()));

			pCenCmbDisponibilidadComb.setUpdateDateExtended(
				new Date(new java.util.Date().getTime()));

			pCenCmbDisponibilidadComb.setUpdateProgram(S_PROGRAM);
			pCenCmbDisponibilidadComb.setUpdateUser(
				String.valueOf(object.getRequest().getUser().getId()));

			// Each child gets its own key from newId before it is inserted.
			pCenCmbDisponibilidadComb.newId(object.getConnection());
			pCenCmbDisponibilidadComb.insert(object.getConnection());	

			//Valores de resultado del nodo
			rNodo.setIdDisponComb(
				pCenCmbDisponibilidadComb.getIdDisponibilidadComb());

			// The child's id and lock are read after the insert, so the result reports the values
			// the persistence object holds after writing.
			rNodo.setOptimistComb(
				pCenCmbDisponibilidadComb.getOptimistLock());

			rDisponComb.addNodo(rNodo);
	    	
	    }


		
	    
	    //Rellenar Resultado
	    rDisponMix.setIdDispon(pCenCmbDisponibilidadMix.getIdDisponibilidad());
	    // The result returns the new parent's id and lock, and the id and lock of the updated
	    // record as it stands after the update.
	    rDisponMix.setOptimistLock(pCenCmbDisponibilidadMix.getOptimistLock());
	    //IdDisponSel
	    rDisponMix.setIdDisponSel(pCenCmbPropMixModificada.getIdDisponibilidad());
	    //optimistSel
	    rDisponMix.setOptimistSel(pCenCmbPropMixModificada.getOptimistLock());
	    //DisponibilidadComb
	    rDisponMix.setDisponibilidadComb(rDisponComb);


	}
	
}

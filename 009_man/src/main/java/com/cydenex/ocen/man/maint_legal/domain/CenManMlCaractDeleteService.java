/*
 * Deletes one legal-maintenance characteristic together with its possible values, refusing when
 * either is still referenced. executeBusiness takes the characteristic id from the request.
 * deleteCaract loads the record and fails if it is missing. It then checks that no
 * CenmanMlFichaCaract row refers to it, deletes each value after checking that no CenmanMlValEquip
 * row uses that value, and finally deletes the characteristic. On success a result carrying the
 * deleted id and optimistic lock is stored on the execution object, which then commits; getResult
 * returns that stored result.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaractVal;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaracteristica;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlCaractResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractDeleteRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

/**
 * Class that manages the basic process of bussiness.
 *   
 *
 */
public class CenManMlCaractDeleteService extends CenManStandardService {
  
	/**
	 * Message index and business error code shared by every exception this service raises; the
	 * string constants are resource bundle keys.
	 */
	private static final int _INPUT                             = 0;
	private static final int _ERROR_BUSSINES_CODE               = -100;    
	private static final String _INVALID_XML_FORMAT               = "InvalidXMLFormat";
	private static final String _CORRUPTED_EXCPT                  = "RegisterWasModified";
	private static final String _DELETE_ERROR                     = "ErrorDeletingInDB";
	private static final String _CHARACT_IN_USE                   = "CharactInUse";
	private static final String _CHARACT_VAL_IN_USE                   = "CharactValInUse";
	/**
	 * Label inserted as the format argument into the delete-error messages.
	 */
	private static final String _CHARACTERISTIC                   = "Characteristic";
    private static final String _CANT_FIND_ENTITY                    = "CantFindEntity";

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}


	/**
	 * Service hook; all work is done in the static implementation.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
	  executeBusinessImpl(object);
	}
  
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
	  
	  // Casting to the delete request interface assumes the framework supplies that request type
	  // for this service.
	  ICenManMlCaractDeleteRequest request = (ICenManMlCaractDeleteRequest)object.getRequest();
      ICenManMlCaractDeleteRequest.Caract caract = null;
	  
      
    
	  try {
            
	    // The result is filled only after deleteCaract returns, so a failed deletion never stores
	    // a business object.
	    ICenManMlCaractResult   result  = new CenManMlCaractResultDOMImpl();
	    ICenManMlCaractResult.Caract rCaract = null;
        CenmanMlCaracteristica pCenmanMlCaracteristica=null;
        caract = request.getCaract();
        pCenmanMlCaracteristica = deleteCaract(caract,object);
        rCaract = new ICenManMlCaractResult.Caract();
        // The id and optimistic lock are read from the in-memory record after its row was deleted,
        // so they echo the values as loaded.
        rCaract.setIdMlCaract(new Long(pCenmanMlCaracteristica.getIdMlCaract()));
		rCaract.setOptimistLock(new Long(pCenmanMlCaracteristica.getOptimistLock()));
        result.setCaract(rCaract);
        object.setBusinessObject(result);
		// The commit follows setBusinessObject. CenBusinessRuleException from deleteCaract is not
		// caught here and reaches the caller without reaching this commit.
		object.commit();

	  } catch (InvalidRequest e){
		final String strKey = _INVALID_XML_FORMAT;
		final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
	    
		object.rollback();
		
		final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,strMessage);
		throw cenException;
	  } catch (InvalidResult e){
		final String strKey = _INVALID_XML_FORMAT;
		// Unlike the other handlers, this message is used as stored in the bundle, without passing
		// through String_helper.format.
		final String strMessage = object.getBundleValue(strKey); 
	    
		object.rollback();
		final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,strMessage);
		throw cenException;
	  }
      
	}
    /**
     * Eliminación de la característica
     *
     * @param caract objeto de comunicación
     * @param object objeto interno de ejecución
     * @return CenmanMlCaracteristica de caracteristica
     */
   private static CenmanMlCaracteristica deleteCaract(ICenManMlCaractDeleteRequest.Caract caract, ExecuteObject object) throws CenBusinessRuleException {
      Long loIdMlCaract = null;
      
      CenmanMlCaracteristica pCenmanMlCaracteristica=null;

      try {
          loIdMlCaract = caract.getIdMlCaract();
          // Reads through the execution object's connection, so the reads, checks and deletes
          // below share its transaction.
          pCenmanMlCaracteristica = CenmanMlCaracteristica.read(object.getConnection(), loIdMlCaract);
          // A null read means no characteristic has that id; this is reported as CantFindEntity
          // before any delete is attempted.
          if (pCenmanMlCaracteristica==null) {
		    final String strKey = _CANT_FIND_ENTITY;
		    final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
      
		    final CenBusinessRuleException cenException = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CANT_FIND_ENTITY,strMessage);
		    throw cenException;
          }

          // The usage check runs before any value is deleted, so a characteristic referenced by a
          // record stops the whole delete with CharactInUse.
          checkUsedCaract(pCenmanMlCaracteristica.getIdMlCaract(),object);
          // borrar los posibles valores de la característica
          deleteCaractVals(loIdMlCaract,object);
          
          // A GcgcCorruptedRegisterException from this delete is reported under the
          // RegisterWasModified key.
          pCenmanMlCaracteristica.delete(object.getConnection());
      } catch (InvalidRequest e) {
		  final String strKey = _INVALID_XML_FORMAT;
		  final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
		  final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_INVALID_XML_FORMAT,strMessage);
		  throw cenException;
      } catch (SQLException e) {
		    final String strKey = _DELETE_ERROR;
		    final Object[] args = new Object[]{_CHARACTERISTIC};
		    // The characteristic label is passed as a format argument, so the delete-error message
		    // names the entity involved.
		    final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT), args); 
		    final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_DELETE_ERROR,strMessage);
		    throw cenException;

      } catch (GcgcCorruptedRegisterException e) {
      		final String strKey = _CORRUPTED_EXCPT;
		  	final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
		  	final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_EXCPT,strMessage);
		  	throw cenException;
      }
	  return pCenmanMlCaracteristica;
   }
   /**
    * Comprobar que no existen en uso (ficha)
    *
    * @param lonIdMlCaract
    * @param object
    */
   private static void checkUsedCaract(long lonIdMlCaract, ExecuteObject object) throws CenBusinessRuleException { 
       // Count of CenmanMlFichaCaract rows referencing the characteristic; a failing query is
       // reported as a delete error.
       long lonConflicts = 0;
       try {
           // The id is a long, so the criterion is built by plain concatenation, for example
           // "id_ml_caract=42".
           lonConflicts = CenmanMlFichaCaract.countByCriteria(object.getConnection(),
                                                              "id_ml_caract="+lonIdMlCaract);
       } catch (SQLException e) {
                final String strKey = _DELETE_ERROR;
                final Object[] args = new Object[]{_CHARACTERISTIC};
                final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT), args); 
                final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_DELETE_ERROR,strMessage);
                throw cenException;
       }
       // Any count above zero blocks deletion; zero lets it continue.
       if ( lonConflicts > 0 ) {
             final String strKey = _CHARACT_IN_USE;
             final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
             final CenBusinessRuleException cenException = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CHARACT_IN_USE,strMessage);
             throw cenException;
       }
        
   }
   /**
    * Comprobar que no existen en uso (equipos)
    *
    * @param lonIdMlCaractVal
    * @param object
    */
   public static void checkUsedCaractValue(long lonIdMlCaractVal, ExecuteObject object) throws CenBusinessRuleException { 
       long lonConflicts = 0;
       try {
           // Counts CenmanMlValEquip rows with this value id; any such row makes the value
           // undeletable.
           lonConflicts = CenmanMlValEquip.countByCriteria(object.getConnection(),
                                                              "id_ml_caract_val="+lonIdMlCaractVal);
       } catch (SQLException e) {
                final String strKey = _DELETE_ERROR;
                final Object[] args = new Object[]{_CHARACTERISTIC};
                final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT), args); 
                final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_DELETE_ERROR,strMessage);
                throw cenException;
       }
       // The CharactValInUse error is raised for the first value found in use.
       if ( lonConflicts > 0 ) {
             final String strKey = _CHARACT_VAL_IN_USE;
             final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
             final CenBusinessRuleException cenException = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_CHARACT_VAL_IN_USE,strMessage);
             throw cenException;
       }
        
   }
   /**
    * Borrar los valores de la característica.
    * @param loIdMlCaract
    * @param object
    */
   public static void deleteCaractVals(Long loIdMlCaract, ExecuteObject object) throws CenBusinessRuleException {
        
       CenmanMlCaractVal pCenmanMlCaractVal=null;
       List listOfValues = null;
       Iterator iterator=null;  
       try {
           // obtener los posibles valores
           Log.getInstance().trace("dentro del borrado");
           // All values of the characteristic are loaded in one search before any is deleted.
           listOfValues =
               CenmanMlCaractVal.search(object.getConnection(), "id_ml_caract="+loIdMlCaract.longValue(), null);

           iterator = listOfValues.iterator();
           // Each value is checked and then deleted in turn. If the third value is in use, the
           // first two are already deleted on the connection when the exception leaves the loop;
           // the commit in executeBusinessImpl is then skipped.
           while (iterator.hasNext()) {
               pCenmanMlCaractVal = (CenmanMlCaractVal)iterator.next();
               // comprobar que no están uso (en los equipos)
               checkUsedCaractValue(pCenmanMlCaractVal.getIdMlCaractVal(),object);
               // borrar  
               Log.getInstance().trace("Procesando "+pCenmanMlCaractVal.getIdMlCaractVal());
               // Deletes through the shared connection, so it becomes permanent only when the
               // execution object commits.
               pCenmanMlCaractVal.delete(object.getConnection());
           }
       } catch (SQLException e) {
       		final String strKey = _DELETE_ERROR;
       		final Object[] args = new Object[]{_CHARACTERISTIC};
       		final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT), args); 
       		final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_DELETE_ERROR,strMessage);
       		throw cenException;

       } catch (GcgcCorruptedRegisterException e) {
       		final String strKey = _CORRUPTED_EXCPT;
       		final String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT)); 
       		final CenBusinessRuleException cenException = Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,_CORRUPTED_EXCPT,strMessage);
       		throw cenException;
       }
   }
	/**
	 * Returns whatever executeBusinessImpl stored; the cast expects that result type.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	  return (ICenManMlCaractResult) object.getBusinessObject();
	}
}

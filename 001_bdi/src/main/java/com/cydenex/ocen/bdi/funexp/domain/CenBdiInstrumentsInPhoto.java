package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiInstrumentPhoto;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiInsInPhotoRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiInsInPhotoRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtInstrumentosEnFoto;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * This class is used for updating the instruments that are shown in a
 * photo (CenbdtInstrumentosEnFoto records).
 * 
 * 
 */

public class CenBdiInstrumentsInPhoto implements Service{

    /**
     * Every error lookup below casts the loaded bundle to CenBdiResourceBundle. The bundle found
     * under this name for the request's locale must be of that class, or the cast throws
     * ClassCastException.
     */
    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    private static final String CEN_ERR_OPERATING_DB          =    "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT =  "InvalidRequestXMLFormat";
    private static final String CEN_ERR_MISSING_MANDATORY_FIELD =     "MissingMandatoryFieldInRequestXML";
    private static final String CEN_ERR_CORRUPTED_DATA =  "CorruptedData";
    private static final String CEN_ERR_UNKNOWN_METHOD =  "UnknownMethod";
    private static final String CEN_ERR_REG_MODIFIED  = "RegisterWasModified";

    /**
     * 
     * This method is used for identifying the method that has been called
     * in the application and starting it.
     * 
     * @param request with the data from the call.
     * @throws BusinessRuleException if one of the business rules has not been
     * accomplished.
     * @throws InvalidResult if the result is malformed.
     * @throws InvalidRequest if the request is malformed.
     * @return a Result instance.
     */

    public Result execute (Request request)
      throws BusinessRuleException, InvalidResult, InvalidRequest{

        Result rs = null;
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;
        Pool dbPool  = null;
        Connection conn = null;
        String db = null;
        Log logInstance = null;

        try{
            logInstance = Log.getInstance();
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();

            ResourceBundle errorBundle = null;
            errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), 
                country.getCountryCode()));

            db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
        
            dbPool = Pool.getInstance ();
            conn = dbPool.getConnection (db, this.getClass().getName());
        
            try {
                // Auto-commit is turned off so the deletes and inserts done by
                // obtainDataUpdateInstInPhoto form one transaction. That method commits or rolls
                // it back, and none of the changes is visible before the commit.
                conn.setAutoCommit(false);
            } catch (SQLException e){
                logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
                throw new BusinessRuleException (-100, 
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());
            }
            logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: "+
            "INICIO FUNCION - Método llamado :["+ methodName +"]");
            // Only this method name is served. Any other name is rejected before any data is read.
            if (methodName.compareTo ("cenBdiUpdateInstrumentsInPhoto") == 0){
                
                rs = obtainDataUpdateInstInPhoto(conn,errorBundle,request);

            } else {
                    throw new BusinessRuleException (((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_UNKNOWN_METHOD), 
                                    -100); 
            }
        } finally {
            // The connection goes back to the pool on every path, thrown exceptions included. conn
            // stays null if getConnection was never reached.
            if (conn != null) {
                dbPool.freeConnection (db, this.getClass().getName(), conn);
                conn=null;
            }
        }
        // This line is reached only when rs was assigned, because every other path throws.
        rs.setMethod(method);
        logInstance.detail("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: "+"FIN FUNCION");
        return rs;
    }
    
    /**
     * 
     * This method is used for updating the different instruments that can
     * be seen throughout a photo.
     * 
     * @param conn with the active connection.
     * @param errorBundle with the ResourceBundle that will be used in case
     * of an error.
     * @param request with the data from the call.
     * @return a ResultDOMImpl instance from BDI.
     * @throws BusinessRuleException if one of the business rules has not been
     * accomplished.
     * @throws InvalidResult if the result is malformed.
     * @throws InvalidRequest if the request is malformed.
     */
    
    private ResultDOMImpl obtainDataUpdateInstInPhoto (Connection conn,
                            ResourceBundle errorBundle, Request request)
	  throws BusinessRuleException, InvalidResult, InvalidRequest
	{

    int numElem = 0;
    Long idPhoto = null;
    CenBdiInstrumentPhoto inPh = null;
    Collection listInPh = null;
    Log logInstance = Log.getInstance();
		ICenBdiInsInPhotoRequest rq = null;
		// The request must be a CenBdiInsInPhotoRequestDOMImpl. This cast sits outside the try
		// blocks, so a ClassCastException is not turned into a BusinessRuleException.
		rq = (CenBdiInsInPhotoRequestDOMImpl) request;
        ICenBdiInsInPhotoRequest.INSTINPHOTO phIns = null;
		ResultDOMImpl result = null;
		result = new ResultDOMImpl();
        CenRqHeaderData stHeader = null;
        stHeader = new CenRqHeaderData(request,conn);
		
        logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +"]: " + "Comienzo del método updateDamPhoto");
		
        /**
         * Try to validate the mandatory fields in the request.
         */
		try{
			// Validation runs before any database work, so a malformed or incomplete request
			// changes nothing.
			rq.validateMandatoryFields();
        } catch (InvalidValueFormatException e){ 
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
            throw new BusinessRuleException(-100,
                ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
        } catch (MissingMandatoryFieldException e){
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
            throw new BusinessRuleException(-100,
                ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
        }
		try {
            //Get the data from the request.
            idPhoto = rq.getIDPHOTO();
            // With a count of zero the list stays empty, and updateInstPhoto then removes every
            // instrument of the photo without adding any.
            numElem  = rq.getINSTINPHOTOCount();
            listInPh = new ArrayList(); 
            for (int i=0; i<numElem; i++){
                phIns = rq.getINSTINPHOTO(i);
                // Every entry takes the photo id of the request.
                inPh = new CenBdiInstrumentPhoto(idPhoto, phIns.getIDINSTRUMENT(), 
                  phIns.getIDINSTINPHOTO(), phIns.getCOORDX(), phIns.getCOORDY(), errorBundle, stHeader); 
                listInPh.add(inPh); 
            }
            //Update the information into the DB.
            updateInstPhoto(idPhoto, listInPh, conn, errorBundle);
            // The commit comes only after all deletes and inserts succeeded. Any failure before
            // this point ends in one of the rollbacks below.
            conn.commit();
		} catch (SQLException sqle){
             logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+sqle.toString()+"]");
            try{
                conn.rollback();
            } catch (SQLException sqlex){
                // If the rollback itself fails, this error is thrown and the original one appears
                // only in the log.
                throw new BusinessRuleException (-100, 
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqlex.toString());
            }
            throw new BusinessRuleException (-100, 
                ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
        } catch (BusinessRuleException bre){
            // This catch must stay before the general Exception catch, so that a business error
            // keeps its own message instead of the generic database one.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+bre.toString()+"]");
            try{
                conn.rollback();
            } catch (SQLException sqlex){
                throw new BusinessRuleException (-100, 
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqlex.toString());
            }
            throw bre;
		} catch (Exception e){
            // Anything else, runtime exceptions from building the entries included, is rolled back
            // and reported with the database error message.
            logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+e.toString()+"]");
            try{
                conn.rollback();
            } catch (SQLException sqlex){
                throw new BusinessRuleException (-100, 
                    ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqlex.toString());
            }
            throw new BusinessRuleException (-100, 
                            ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), e.toString());
        }
        return result;
    }

    
    /**
     * 
     * This method is used for updating the different instruments that can
     * be seen throughout a photo.
     * 
     * @param idPhoto with the id of the photo that is going to be updated.
     * @param listInPh with the list of instruments that have appeared in 
     * the picture.
     * @param conn with the active connection.
     * @param errorBundle with the ResourceBundle that will be used in case
     * of an error.
     * @throws BusinessRuleException if a database error occurs.
     */

    private void updateInstPhoto (Long idPhoto, Collection listInPh,
                    Connection conn, ResourceBundle errorBundle)
      throws BusinessRuleException 
    {
      Log logInstance = null;
      logInstance = Log.getInstance();
      Collection listInstInPh = null;
      CenbdtInstrumentosEnFoto instInPh = null;
      CenBdiInstrumentPhoto inPh = null;
      try{
		 // Removal goes by photo id only, so records of the photo that are absent from the request
		 // are dropped as well.
		 String stWhere = "ID_FOTO='"+idPhoto+"'"; 
		 listInstInPh = CenbdtInstrumentosEnFoto.search(conn, stWhere, null);
//       It is deleted all the records that are related with the photo to 
//       be updated.
		 for (Iterator it = listInstInPh.iterator() ; it.hasNext();)
		 {
			// All existing records are deleted before any new one is inserted, so the photo's
			// instrument set is replaced, not merged. Request entries are inserted as given, with
			// no duplicate check here.
			instInPh = ( CenbdtInstrumentosEnFoto ) it.next() ;
			instInPh.delete(conn);
		 }
//       New records are created.
		 for (Iterator itLista = listInPh.iterator() ; itLista.hasNext();)
		 {
			inPh = ( CenBdiInstrumentPhoto ) itLista.next() ;
			// Nothing is committed here; the caller commits or rolls back.
			inPh.newInstPhoto();
		 }
	  } catch (SQLException sqle){
          logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+sqle.toString()+"]");
          throw new BusinessRuleException (-100, 
            ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), sqle.toString());
      } catch(GcgcCorruptedRegisterException gcre){
          logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+ "]: " +"Error ["+gcre.toString()+"]");
          throw new BusinessRuleException (-100, 
            ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), gcre.toString());
      }
    }

}

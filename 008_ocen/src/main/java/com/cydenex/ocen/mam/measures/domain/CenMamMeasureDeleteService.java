package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasureDeleteResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasureDeleteRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasureDeleteResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Métodos de acceso a la base de datos.<br> 
 * 
 */
public class CenMamMeasureDeleteService extends CenMamStandardService {
    
    /**
     * This is the initial capacity of the working Vectors; each is replaced by the search result
     * before use.
     */
    protected static final int _INITIAL_SIZE = 10;
  
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
  
    /**
     * This value is the single format argument passed to most bundle messages in this service.
     */
    private static final int _INPUT = 0;
    private static final int _ERROR_BUSSINES_CODE = -100;
  
    /**
     * Registro corrupto
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
  
    /**
     * Error al ejecutar la acción solicitada en tabla
     */    
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * The empty operation text is the first argument of the CantMakeTheActionInTable message.
     */
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CenmamMeasures";

    // Mensajes de error    
    /** 
     *   Medida con datos asociados
     */
    private static final String _WITH_MEASUREMENTS = "ErrorDeletingMeasureMeasurement";

    /** 
     *   Medida con medidas asociadas por éste campo
     */
    private static final String _WITH_DEPENDENCES = "ErrorDeletingMeasureDependences";

    /** 
     *   Medida usada como FC de otras medidas
     */
    private static final String _WITH_FC = "ErrorDeletingMeasureFC";

    /** 
     *   Medida con registros referenciados
     */
    private static final String _WITH_REFERENTIAL = "ErrorDeletingMeasureREF";
    
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(ExecuteObject object)
        throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
        
    }
  
    /**
     * Método principal de la baja de una medida
     * @param el objeto de la clase ExecuteObject
     * @exception CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    
        try{
    
            CenmamMeasures pMeasure = null;
            
            ICenMamMeasureDeleteRequest request      =  (ICenMamMeasureDeleteRequest)object.getRequest();
            ICenMamMeasureDeleteRequest.CenMamMeasure rqMeasure  =  request.getCenMamMeasure();
            pMeasure=deleteMeasure(rqMeasure.getIdMeasure(), rqMeasure.getOptimistLock(), object);
             
            ICenMamMeasureDeleteResult result = new CenMamMeasureDeleteResultDOMImpl();
            ICenMamMeasureDeleteResult.CenMamMeasure rMeasure = new ICenMamMeasureDeleteResult.CenMamMeasure();    
         
            rMeasure.setIdMeasure(new Long(pMeasure != null ? pMeasure.getIdMeasure() : rqMeasure.getIdMeasure()));
            result.setCenMamMeasure(rMeasure);        
         
            // The commit is reached only after the delete and the result object both succeed. Any
            // exception thrown earlier skips it.
            object.commit();
         
            object.setBusinessObject(result);
         
        } catch (InvalidRequest e) {
               
            String key           = _ERROR_XML;
            String message       = object.getBundleValue(key);
            // The InvalidRequest message is formatted with _INPUT, while the InvalidResult message
            // below is passed as read from the bundle.
            String bMessage      = String_helper.format(message,new Integer(_INPUT));
            
           CenBusinessRuleException cBusinessException = 
               Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,bMessage);
             
            throw cBusinessException;
            
        } catch (InvalidResult e) {
            
            String key           = _ERROR_XML;
            String message       = object.getBundleValue(key);
            
            CenBusinessRuleException cBusinessException = 
                Exception_helper.convertToCenBusinessRuleException(e,_ERROR_BUSSINES_CODE,key,message);
             
            throw cBusinessException;        
        }
    }

    /**
     * Elimina una medida<p>
     * @param loIdMeasure
     * @param loOptimistLock
     * @param object
     * @return CenmamMeasures
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    public CenmamMeasures deleteMeasure(Long loIdMeasure, 
      Long loOptimistLock, ExecuteObject object)
      throws CenBusinessRuleException, InvalidRequest {

        Connection conn  = object.getConnection();
        CenmamMeasures pMeasure = null;

        try {
            pMeasure = CenmamMeasures.read(conn, loIdMeasure);
            // An unknown id is not an error: nothing is checked or deleted, and null is returned.
            if (pMeasure != null) // Si no existe la medida, no la eliminamos
            {
                // A null lock keeps the value just read. Otherwise the caller's value replaces it
                // before the delete.
                if (null != loOptimistLock) 
                {
                    pMeasure.setOptimistLock(loOptimistLock);
                }
                
                // Comprobar que no hay relaciones de dependencia
                verifyDependences(loIdMeasure, object);
                // All three checks run before any row is deleted, so a refused deletion removes
                // nothing. The source value must be non-null, because the verify and delete
                // helpers call equals on it.
                verifyMeasurements(loIdMeasure, pMeasure.getSourceValue(), object);
                verifyFC(loIdMeasure, object);
                // Hay que borrar las relaciones donde ella es la origen
                deleteDependences(loIdMeasure, object);
                // Child formula or BDM rows are removed before the measure row itself.
                deleteInterMeasures(loIdMeasure, pMeasure.getSourceValue(), object);

                // A failure deleting the measure row itself is reported as the measure still being
                // referenced, separately from the other SQL errors.
                try
                {
                    pMeasure.delete(conn);
                }
                catch (SQLException se) 
                {
                    String key           = _WITH_REFERENTIAL;
                    String message       = object.getBundleValue(key);
                    String bMessage      = String_helper.format(message,new Integer(_INPUT));
                    CenBusinessRuleException e = 
                        new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
                    throw e;
                }
            }
            return pMeasure;
        }
        catch(SQLException se) 
        {
            // Any other SQL error, from the reads, the checks or the child deletes, becomes
            // CantMakeTheActionInTable. It is formatted with the empty operation and the table
            // name "CenmamMeasures".
            String key           = _CANT_MAKE_ACTION_IN_TABLE;
            String message       = object.getBundleValue(key);
            String bMessage      = String_helper.format(message,_OPERATION, _TABLE_NAME);
            
           CenBusinessRuleException cBusinessException = 
               Exception_helper.convertToCenBusinessRuleException(se,_ERROR_BUSSINES_CODE,key,bMessage);
            
            throw cBusinessException;
        }     
        catch (GcgcCorruptedRegisterException ce) 
        {
            // Corrupted-register errors map to CorruptedRegister, with the bundle message passed
            // unformatted.
            String key           = _CORRUPTED_REGISTER;
            String message       = object.getBundleValue(key);
        
            CenBusinessRuleException cBusinessException = 
                Exception_helper.convertToCenBusinessRuleException(ce,_ERROR_BUSSINES_CODE,key,message);
        
            throw cBusinessException;
        }

    }

    /**
     * Delete measure children 
     * @param loIdMeasure measure id
     * @param strSource source type
     * @param object io and db connections area 
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    protected void deleteInterMeasures(long loIdMeasure, String strSource,
    		ExecuteObject object)
    		throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	// Formula and FC measures share the formula tables and BDM measures have their own. Any
    	// other source has no child rows deleted here.
    	if (  (strSource.equals(CenMamShared.getSourceFormula())) ||
    			(strSource.equals(CenMamShared.getSourceFC())) 	) {
    		deleteFormulaMeasure(loIdMeasure, object);
    	} else{
    		if (strSource.equals(CenMamShared.getSourceBdm())) {
    			deleteBDMMeasures(loIdMeasure, object);
    		}
    	}
    }

    /**
     * Delete BDM measure and its definition<p>
     * @param loIdMeasure measure id to delete
     * @param object io and db connections area
     * @throws CenBusinessRuleException
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    protected void deleteBDMMeasures(long loIdMeasure, 
    		                	ExecuteObject object)
    		                	throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	List 					vBDMMeasure 	= new Vector<CenmamMeasuresBdm>(_INITIAL_SIZE);
    	List					vInstantBDM 	= new Vector<CenmamInstantMeasuresBdm>(_INITIAL_SIZE);
    	CenmamMeasuresBdm 			pMeasureBDM 	= null;
    	CenmamInstantMeasuresBdm	pInstantBDM		= null;
    	Connection              	conn            = object.getConnection();
    	String						strCondition	=	"ID_MEASURE = "+loIdMeasure;
    	//	leo el registro BDM
    	vBDMMeasure = CenmamMeasuresBdm.search(conn, strCondition,
    			"");

    	// At least one BDM row is expected, and an empty result throws IndexOutOfBoundsException.
    	// Only the first row is deleted.
    	pMeasureBDM = (CenmamMeasuresBdm)vBDMMeasure.get(0);
    	//	lo elimino
    	pMeasureBDM.delete(conn);

    	vInstantBDM = CenmamInstantMeasuresBdm.search(conn, strCondition,
		"");
		// The instant BDM row is optional. When present, only the first one is deleted.
		if (!vInstantBDM.isEmpty())
		{
			//	lo elimino
			pInstantBDM =  (CenmamInstantMeasuresBdm)vInstantBDM.get(0);
			pInstantBDM.delete(conn);
		}
    }

    /**
     * Delete formula measure or FC children and formula definition 
     * @param loIdMeasure measure id to delete
     * @param object io and db connections area 
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    protected void deleteFormulaMeasure(long loIdMeasure, 
	                	ExecuteObject object)
	                	throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
    	List 			vFormulaMeasure	= new Vector<CenmamMeasuresFormula>(_INITIAL_SIZE);
    	List			vInstantFormula 	= new Vector<CenmamInstantMeasurFormula>(_INITIAL_SIZE);
    	CenmamMeasuresFormula 		pMeasureFormula	= null;
    	CenmamInstantMeasurFormula	pInstantFormula	= null;
    	Connection            	conn            = object.getConnection();
    	String					strCondition	=	"ID_MEASURE = "+loIdMeasure;
    	//	leo el registro de formula
    	vFormulaMeasure = CenmamMeasuresFormula.search(conn, strCondition,
    			"");

    	// At least one formula row is expected, and an empty result throws
    	// IndexOutOfBoundsException. Only the first row is deleted.
    	pMeasureFormula = (CenmamMeasuresFormula)vFormulaMeasure.get(0);
    	//	lo elimino
    	pMeasureFormula.delete(conn);

		vInstantFormula = CenmamInstantMeasurFormula.search(conn, strCondition,
		"");

		// The instant formula row is optional. When present, only the first one is deleted.
		if (!vInstantFormula.isEmpty())
		{
			//	lo elimino
			pInstantFormula = (CenmamInstantMeasurFormula)vInstantFormula.get(0);
			pInstantFormula.delete(conn);
		}
    }

    /**
     * Verify if the measure is input of a measurement
     * @param loIdMeasure measure id to verify
     * @param stSource source type of the measure 
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyMeasurements(long loIdMeasure, 
    								String stSource,
									ExecuteObject object) 
    									throws CenBusinessRuleException, SQLException {
        // Formula and FC sources check formula measurements. Constant and fuel sources check
        // constant measurements, and BDM checks regular measurements through its BDM id. Any other
        // source gets only the instant check.
        if (  (stSource.equals(CenMamShared.getSourceFormula())) ||
        	  (stSource.equals(CenMamShared.getSourceFC())) 	) {
        	verifyFormulaMeasurements(loIdMeasure, object);
        } else {
        	if (  (stSource.equals(CenMamShared.getSourceConstant())) ||
            	  (stSource.equals(CenMamShared.getSourceFuel())) 	) {
        		verifyConstMeasurements(loIdMeasure, object);
        	} else {
        		if (stSource.equals(CenMamShared.getSourceBdm())) {
        			verifyBDMMeasurements(loIdMeasure, object);        		    
        		}
        	}
        }
        // Instant measurements are checked for every source type, including those matched by no
        // branch above.
        verifyInstantMeasurements(loIdMeasure, object);
    }

    /**
     * Verify if the measure is input of a measurement of formula/fc type
     * @param loIdMeasure measure id to verify
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyFormulaMeasurements(long loIdMeasure, 
    										ExecuteObject object) 
    										throws CenBusinessRuleException, SQLException {
         List 			vFormulaMeasurements 	= new Vector<CenmamMeasuresFormula>(_INITIAL_SIZE);
         List 			vFormulaMeasure 		= new Vector<CenmamMeasuresFormula>(_INITIAL_SIZE);
         CenmamMeasuresFormula pMeasureFormula			= null;
         Connection            conn            		= object.getConnection();
         String				strCondition			= "ID_MEASURE="+loIdMeasure;
         
         vFormulaMeasure = CenmamMeasuresFormula.search(conn, strCondition, "");
         // The formula row is expected to exist. An empty search throws IndexOutOfBoundsException.
         // Formula measurements are keyed by the formula id, not the measure id, so a second
         // lookup is needed.
         pMeasureFormula = (CenmamMeasuresFormula)vFormulaMeasure.get(0);
         strCondition = "ID_M_FORMULA = "+pMeasureFormula.getIdMFormula();
         vFormulaMeasurements = CenmamMeasurementsFormula.search(conn, strCondition, "");
         if (!vFormulaMeasurements.isEmpty()) {
             String             key      = _WITH_MEASUREMENTS;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }
         
    }

    /**
     * Verify if the measure is input of a measurement of BDM/BASE DE DATOS/CONTADOR type
     * @param loIdMeasure measure id to verify
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyBDMMeasurements(long loIdMeasure, 
	                                    ExecuteObject object) 
	                                    throws CenBusinessRuleException, SQLException {
         List               vBDMMeasurements  = new Vector<CenmamMeasuresBdm>(_INITIAL_SIZE);
         List               vBDMMeasure       = new Vector<CenmamMeasurements>(_INITIAL_SIZE);
         CenmamMeasuresBdm pMeasureBDM       = null;
         Connection              conn            = object.getConnection();
         String             strCondition     = "ID_MEASURE = "+loIdMeasure;

         vBDMMeasure = CenmamMeasuresBdm.search(conn, strCondition, "");
         pMeasureBDM = (CenmamMeasuresBdm)vBDMMeasure.get(0);
         // Regular measurements are keyed by the BDM id, so the BDM row is read first. An empty
         // BDM search throws IndexOutOfBoundsException.
         strCondition = "ID_MEASURE_BDM = "+pMeasureBDM.getIdMeasureBdm();
         vBDMMeasurements = CenmamMeasurements.search(conn, strCondition, "");
         if (!vBDMMeasurements.isEmpty()) {
             String             key      = _WITH_MEASUREMENTS;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }
         
    }

    /**
     * Verify if the measure is input of a measurement of CONSTANT/COMBUSTIBLE type
     * @param loIdMeasure measure id to verify
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyConstMeasurements(long loIdMeasure, 
	                                    ExecuteObject object) 
	                                    throws CenBusinessRuleException, SQLException {
         List               vConstMeasurements  = new Vector<CenmamMeasurementsConst>(_INITIAL_SIZE);
         Connection              conn            = object.getConnection();
         String             strCondition     = "ID_MEASURE = "+loIdMeasure;

         vConstMeasurements = CenmamMeasurementsConst.search(conn, strCondition, "");
         
         if (!vConstMeasurements.isEmpty()) {
             String             key      = _WITH_MEASUREMENTS;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }
         
    }

    /**
     * Verify if the measure is input of a measurement of any type
     * @param loIdMeasure measure id to verify
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyInstantMeasurements(long loIdMeasure, 
	                                    ExecuteObject object) 
	                                    throws CenBusinessRuleException, SQLException {
         List               vInstMeasurements  = new Vector<CenmamInstantMeasurements>(_INITIAL_SIZE);
         Connection              conn            = object.getConnection();
         String             strCondition     = "ID_MEASURE = "+loIdMeasure;

         vInstMeasurements = CenmamInstantMeasurements.search(conn, strCondition, "");
         
         if (!vInstMeasurements.isEmpty()) {
             String             key      = _WITH_MEASUREMENTS;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }
         
    }

    /**
     * Delete the measure dependences 
     * @param loIdMeasure measure id to delete deppendences
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     * @throws GcgcCorruptedRegisterException 
     */
    protected void deleteDependences(long loIdMeasure, 
	                                                ExecuteObject object)
															throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
	List 	vDependences  					= new Vector<CenmamMeasuresDependences>(_INITIAL_SIZE);
	CenmamMeasuresDependences pDependences=	null;
	Iterator 			iDependences 	= null;
	Connection          conn  			= object.getConnection();
	// This matches ID_MEASURE, the rows where this measure is the origin. Rows where it is the
	// dependent (ID_MEASURE_DEP) have already blocked the deletion in verifyDependences.
	String             strCondition     = "ID_MEASURE = "+loIdMeasure;

	vDependences = CenmamMeasuresDependences.search(conn, strCondition, "");
	
	iDependences = vDependences.iterator();
	while (iDependences.hasNext()) {
		pDependences = (CenmamMeasuresDependences)iDependences.next();
		pDependences.delete(conn);
	}         
    }

    /**
     * Verify if the measure has dependences
     * @param loIdMeasure measure id to verify if it has dependences
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyDependences(long loIdMeasure, 
                                    ExecuteObject object) 
                                    throws CenBusinessRuleException, SQLException {
         List     vDependences  = new Vector<CenmamMeasuresDependences>(_INITIAL_SIZE);
         Connection  conn        = object.getConnection();
         // Any row naming this measure as ID_MEASURE_DEP means another measure depends on it,
         // which blocks the deletion.
         String strCondition     = "ID_MEASURE_DEP = "+loIdMeasure;

         vDependences = CenmamMeasuresDependences.search(conn, strCondition, "");
         if (!vDependences.isEmpty()) {
             String             key      = _WITH_DEPENDENCES;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }         
    }

    /**
     * Verify if the measure is used in a FC definition
     * @param loIdMeasure measure id to verify
     * @param object io and db connections area
     * @throws CenBusinessRuleException 
     * @throws SQLException 
     */
    protected void verifyFC(long loIdMeasure, 
	                   ExecuteObject object) 
			           throws CenBusinessRuleException, SQLException {
         List     vDependences  = new Vector<CenmamMeasures>(_INITIAL_SIZE);
         Connection  conn        = object.getConnection();
         // The measure's own row is excluded, so a measure that names itself as FC does not block
         // its own deletion.
         String strCondition     = "ID_FC = "+loIdMeasure+" and id_measure <> "+loIdMeasure;
         // Comprobar que no es un Instrumento de FC de otras medidas        
         vDependences = CenmamMeasures.search(conn, strCondition, "");
         if (!vDependences.isEmpty()) {
             String             key      = _WITH_FC;
             String             message  = object.getBundleValue(key);
             String             bMessage = String_helper.format(message,new Integer(_INPUT));
             CenBusinessRuleException e        = 
             	new CenBusinessRuleException(_ERROR_BUSSINES_CODE,key,bMessage);
             throw e;
         }         
    }
    /**
     * Devuelve la salida de la aplicación
     * @param el objeto de la clase ExecuteObject
     * @return el objeto java que recoge el resultado de la baja de la medida
     * @exception CenBusinessRuleException
     */
    protected Result getResult(ExecuteObject object)  throws CenBusinessRuleException
    {
    	// This returns the result that executeBusinessImpl stored after the commit.
    	ICenMamMeasureDeleteResult result = (ICenMamMeasureDeleteResult) object.getBusinessObject();
        return result;    
    }
  
}

package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormulExprHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtFor;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamSharedCV;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.validationcodes.domain.CenMamValidationCodesHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Helpers that decide whether a measurement is handled as GMV10 and look up the validating measure
 * and power codes.
 */
public class CenMamMeasuresValidateGMv10Helper {  
    public String      toString()      {  return ObjectAnalyzer.toString(this, false, true);  }
    
    /** Si el dato llega con el código de la medida validadora GMV10 de la medida BDM y con valor,
     * actualiza la medición con ese valor y calcula su código de validación comparándolo con el valor
     * de la medida dependiente. Si no, comprueba si la medición ya tiene un código de validación de GMV10
     * o de potencia.
     * 
     * @param pCenmamInfo
     * @param pMeasureBdm
     * @param pMeasurement (obligatory)
     * @param pMeasure
     * @param object
     * @return true si la medición se trata como de GMV10
     * @throws CenBusinessRuleException
     */
    public static boolean dataComesGMv10(CenMamInfoBdm pCenmamInfo,CenmamMeasuresBdm               pMeasureBdm, 
                                CenmamMeasurements    pMeasurement, CenmamMeasures pMeasure, CenMamBatchSessionObject  object)throws SQLException, CenBusinessRuleException{
        
        boolean                                booReturnGmv10 = false;
        CenmamMeasuresDependences    pDep = null;
        List                                vecDependences = null;
        Connection                            conn = object.getConnection();
        
        CenBdiBdmEFFormDataMeasurements        pData = null;
        long                                loIdValCode = 0;        
        Hashtable                            hashData = new Hashtable(2); //Hashtable<CadenaIdmeasureFecha, MeasurementValue>
        
        //Comprobación sobre si se va a actualizar el código de validación (el dato llega marcado de GMV10
        // o la medida es de GMV10) y el valor llega informado
        if(!pMeasureBdm.isNullCodMeasureValid() && pCenmamInfo.getCodMeasure() ==  pMeasureBdm.getCodMeasureValid() && 
         pCenmamInfo.getValue() != null )
        {
            
            // Reached only when the BDM row has a validator code, it equals the incoming code and
            // a value came in.
            booReturnGmv10 = true;
            //No se van a tratar los límites ni las muestras de medidas que permanecen en el BDM            
            pMeasurement.setNullMaximunValue();            
            pMeasurement.setNullMinimumValue();            
            pMeasurement.setNullSamples();                        
            
            pMeasurement.setValue( pCenmamInfo.getValue() );
            
            //obtener el parámetro dependiente de la medida
            vecDependences = CenmamMeasuresDependences.search(conn, "id_measure = "+pMeasureBdm.getIdMeasure(), null);                    
            // Only the first dependence is used. With no dependences the value is still set, but
            // the validation code is left as it was.
            if(vecDependences.size() > 0 ){
                pDep = (CenmamMeasuresDependences) vecDependences.get(0);
                if(pDep != null){
                    //obtiene valor independiente si procede
                    pData = CenMamReadMeasurementHelper.readMeasurementValue(new Long(pDep.getIdMeasureDep()),new Date(pMeasurement.getMeasurementDateTs().getTime()), conn, object.getResourceBundle() );                    
                    //Si el valor de la medición alcanza el del parámetro dependiente
                    if(pData.getValue() != null && pMeasurement.getValue() >= pData.getValue()){
                        
                        //actualizar con codigo de validación con valor de properties factcvgmv10
                        pMeasurement.setIdCode( CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvValidationGmv10()),conn));
                        
                        // Reached when the value is at least the dependent one, for example 50
                        // against 48, or 48 against 48. The corrected value then copies the
                        // incoming value.
                        pMeasurement.setCorrectedValue(pCenmamInfo.getValue());
                    }else{
                        // Reached when the dependent has no value or the value is below it. The
                        // code is computed the normal way and the corrected value is cleared.
                        loIdValCode = CenMamFormulaHelper.obtainValCode(pMeasure, new Double(pMeasurement.getValue()), new Long(pMeasurement.getSamples()),pCenmamInfo.getFlagPi(), hashData,   
                            new Date(pMeasurement.getMeasurementDateTs().getTime()), false, object);
                        
                        pMeasurement.setIdCode(loIdValCode);
                        
                        pMeasurement.setNullCorrectedValue(); 
                        
                    }                    
                }
            }            
        }else if( pMeasurement.isNullMaximunValue() && pMeasurement.isNullMinimumValue() && pMeasurement.isNullSamples() //no trae
            && !pMeasureBdm.isNullCodMeasureValid() 
            && ( pMeasurement.getIdCode() == CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvValidationGmv10()),conn) //el codigo de validación es el de GMV10
            ||  pMeasurement.getIdCode() == CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvNoPAIGmv10()),conn))) //el codigo de validación es de potencia
        {
          
            // Data that carries no limits or samples but already holds the GMV10 or a power code
            // is still treated as GMV10, and nothing is changed.
            booReturnGmv10 = true;
        } 
              
        
        // This trace is written on every path, including when nothing was changed.
        Log.getInstance().trace("Actualiza c\u00f3digo de validaci\u00f3n GMV10 a " + pMeasurement.getIdCode());
        
        return booReturnGmv10;
        
    }

    
    /** Coge el identificativo de la medida validadora de potencia
     * <br>Se obtiene por los parámetros que tiene datos (no debe de estar en negativo) en la fecha de la medida tiene dato
     * indicando un código de validación de potencia y la medida es de tipo combustible  /  <br> 
     * @param loIdMeasure identificativo de la medida que solicita su id de medida que la valida si procede
     * @param ldtDate fecha en la que está buscando el dato
     * @param object conexion 
     * @return identificativo de medida que valida a loIdMeasure si existe, 0 en el caso que no.
     * @throws CenBusinessRuleException
     */

    public static long obtainMeasureValidated(long loIdMeasure, Date ldtDate, CenMamBatchSessionObject object)throws CenBusinessRuleException{
        // Passes false, so no formula membership check is made.
        return obtainMeasureValidated( loIdMeasure,  ldtDate, false, object);
    }
    /** Coge el identificativo de la medida validadora de potencia o garantía de module.
     * <br>Se obtiene por los parámetros que tiene datos (no debe de estar en negativo) en la fecha de la medida tiene dato
     * indicando un código de validación de potencia o GM y la medida es de tipo combustible  /  <br>
     * 
     * @param loIdMeasure identificativo de la medida que solicita su id de medida que la valida si procede
     * @param ldtDate fecha de la medida que solicita su medida que la valida si procede
     * @param booFormula si se comprueba que la medida validadora esté en la fórmula de la medida
     * @param object
     * @return identificativo de medida que valida a loIdMeasure si existe, 0 en el caso que no.
     * @throws CenBusinessRuleException
     */
    public static long obtainMeasureValidated(long loIdMeasure, Date ldtDate,boolean booFormula,CenMamBatchSessionObject object)throws CenBusinessRuleException{
        String strMethodName = null;
        Iterator iterator = null;
        Object[] record = null;
        Long loIdMeasureVal = null;
        long loReturn = 0;
        String[] arrValCodes = null;
        List vecQS = null;
        Object[][] obQueryValue =  new Object[1][3];
        List vecCodes = null;
        CenmamMeasures pMeasure = null;
        CenbdtFor pFor = null;
        List vDep = null;
        
        try {
            
            //********Codigos de medidas para los que se busca su origen
            vecCodes = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvNoPAIGmv10()),object.getConnection());
            //creo lista copia del vector vecCodes para insertar el código de potencia dentro del arreglo de codigos de garantia
            arrValCodes = new String[vecCodes.size()+1];
            // The code list sent to the query holds the GMV10 code first and then each power code,
            // all as strings. With GMV10 code 9 and power codes 5 and 6 it is {"9","5","6"}.
            arrValCodes[0] = ""+ CenMamValidationCodesHelper.getOneCvByIdProperty(new Long(CenMamSharedCV.getPropCvValidationGmv10()),object.getConnection());
            for (int i=0 ;i<vecCodes.size(); i++)
                arrValCodes[1+i] = ""+vecCodes.get(i);
            //********Fin de preparación de datos
            
            strMethodName = "CENMAM_VALIDATE_MEASUREMENT_GMV10_METHOD";
            
            // The parameter row is id, timestamp, code array. This order must match the query
            // method.
            obQueryValue[0][0] = new Long(loIdMeasure);
            obQueryValue[0][1] = new Timestamp(ldtDate.getTime());                        
            obQueryValue[0][2] = arrValCodes;
            
            vecQS = CenMamVerifications.callQuerySystem(obQueryValue, strMethodName, object.getSession().getUser().getName(),
                 object.getSession().getLanguage().getLanguageCode(),
                 object.getSession().getCountry().getCountryCode(),
                 object.getSession().getUser().getId(),
                 object.getSession().getProfile().getId(),object.getResourceBundle(),object.getConnection());
                 
            //obtengo el valor
            if ( vecQS != null){
                List queryNumberOne = (List)vecQS.get(0);
                 iterator = queryNumberOne.iterator();                 
                // Only the first result list is read. If it has several rows, the last row's id is
                // the one kept.
                while(iterator.hasNext()){
                    record = (Object[])(Object[])iterator.next();
                    // record[0] goes through its string form, so any numeric type parses. A
                    // non-numeric value throws NumberFormatException.
                    loIdMeasureVal = new Long(record[0]+"");                    
                }
            }
            
            if (loIdMeasureVal != null){
            
                //si se pretende que devuelva el código de validación de potencia pero lo encuentra de garantia se tiene que comprobar que no esté en la medida de la formula
                if (booFormula){
                    pMeasure = CenmamMeasures.read(object.getConnection(), loIdMeasure);
                    if (pMeasure != null && !pMeasure.isNullIdFormulaVc()){
                        pFor = CenbdtFor.read(object.getConnection(), pMeasure.getIdFormulaVc());
                        vDep = CenBdiBdmEFFormulExprHelper.loadParameterFromExpression (pFor.getDesIdiSql());
                        if (!vDep.contains(loIdMeasureVal)){
                            loReturn = 0;
                        }else
                            loReturn = loIdMeasureVal;
                    }
                }else{
                    loReturn =  loIdMeasureVal; 
                }        
                                                        
                Log.getInstance().trace("DEVUELVE LA MEDIDA PARA VALIDAR POTENCIA " + loReturn);
            }
            
        } catch (SQLException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
        } catch (GcqsQuerySystemException ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
        } catch (InvalidRequest ex) {
            throw CenMamTreatExceptions.getBusinessRuleException(ex, object.getResourceBundle());
        }    
        
        // 0 means no validating measure was found or accepted.
        return loReturn;
    }
    
    
    /** Obtiene el código de validación del parámetro que valida al origen si hubiera
     * @param loIdMeasure
     * @param dtMeasurement
     * @param hashData
     * @param conn
     * @param bundle
     * @return 0 si no hubiera parámetro que validara o el código que tuviera si este fuera uno del dominio propCVNoPAIGMV10 que indique potencia
     * @throws CenBusinessRuleException
     */
    public static long obtainValCodeMeasurement (long loIdMeasure, Date dtMeasurement,Hashtable hashData,Connection conn, ResourceBundle bundle )throws CenBusinessRuleException {
        long loReturnCode = 0;
        CenBdiBdmEFFormDataMeasurements pValMea = null;
        String strKey = null;
        List vecReturnCode = null;
        
        try{
            // The cache key is the id, a space and the full date string. Because the caller's
            // hashData is reused across calls, each id and date pair is read from the database
            // once.
            strKey = loIdMeasure + " " + SQLLanguageHelper.simpleDateToFullString(dtMeasurement); 
            if (hashData.containsKey(strKey) ){
                pValMea = (CenBdiBdmEFFormDataMeasurements)hashData.get(strKey);
            }else{
                pValMea = CenMamReadMeasurementHelper.readMeasurementValue(new Long(loIdMeasure),dtMeasurement, conn,bundle) ;
                hashData.put(strKey,pValMea);
            }
            
            //coger código si es de potencia
            vecReturnCode = CenMamValidationCodesHelper.getCvByIdProperty(new Long(CenMamSharedCV.getPropCvNoPAIGmv10()),conn);
            // Only codes in the power list are returned. A GMV10 code or any other code gives 0.
            if (vecReturnCode.contains(new Long(pValMea.getIdValCode())))
                loReturnCode = pValMea.getIdValCode();
            
            
            Log.getInstance().trace("CODIGO DE VALIDACION DEVUELTO POTENCIA = " + loReturnCode);
            
            
        }catch (SQLException e){
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
        
        return loReturnCode;
        
    }
    
}

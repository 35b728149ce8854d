package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfEleCons;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigAutomaticConsolRequestDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.CenMamConfigAutomaticConsolResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigAutomaticConsolRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamConfigAutomaticConsolResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Servicio que actualiza la informaci&oacute;n asociada al foco de avisos,
 * es decir, elimina todas las medidas del foco e inserta todas las medidas
 * nuevas asociadas al foco.
 */
public class CenMamConfAutConsMeasures extends CenMamStandardService {

    /**
     * Written as the update program on the focus row and on every inserted measure row. It matches
     * this class's qualified name only as literal text, so renaming or moving the class does not
     * change it.
     */
    private static final String UPDATE_PROGRAM = "com.cydenex.ocen.mam.reports.domain.CenMamConfAutConsMeasures";
    
     /**
      * Appended to the numeric user id to turn it into the String that the audit user fields take.
      */
     private static final String STRING = "";

    protected void executeBusiness(ExecuteObject object)
    throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object)
    throws CenBusinessRuleException {
        CenMamConfigAutomaticConsolResultDOMImpl rs = null;
        Log miLog = Log.getInstance();
        ResourceBundle errorBundle = null; 
        long result = -1; 

        try {
            miLog.trace("BEGIN updateProcess"); 
            rs = new CenMamConfigAutomaticConsolResultDOMImpl(); 
            // The update, the deletes and the inserts all run on this one connection. Commit is
            // reached only if all of them return, so an exception from any step skips it.
            result = updateAutConsMeasures(object.getRequest(), object.getConnection(), object.getBundle(), object.getSession().getUser().getId() + STRING); 
            object.commit(); 
            miLog.trace("COMMIT updateProcess"); 
            
            ICenMamConfigAutomaticConsolResult.CenMamData data = new ICenMamConfigAutomaticConsolResult.CenMamData(); 
            // This is always 0 when reached, because updateAutConsMeasures either returns 0 or
            // throws.
            data.setResult(new Long(result)); 
            rs.setCenMamData(data); 
            object.setBusinessObject(rs); 
            miLog.trace("END updateProcess"); 
        } catch(InvalidResult e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
        }
        
    }
    
    /**
       * Modifica el foco de avisos identificado por idRepElement y reemplaza sus medidas asociadas
       * @param request Estructura de informacion del request
       * @param conn Conexion activa de base de datos.
       * @param errorBundle Recursos para los mensajes de error
       * @param userId Identificacion del Usuario
       * @return Resultado de la operacion
       * @exception  CenBusinessRuleException  si falla la lectura del request o el acceso a base de datos
       */
    private long updateAutConsMeasures(Request request, Connection conn,
            ResourceBundle errorBundle, String userId) throws CenBusinessRuleException {


        long resultado = -1; 
        CenmamRepConfEleCons elem; 
        String where = null; 
        long idRepElement = 0; 
        List autConsMeaList = null;
        // One timestamp is shared by the focus row and every new measure row, so all of them carry
        // the same update date.
        Date datToday = new Date((new java.util.Date()).getTime());
        ICenMamConfigAutomaticConsolRequest.Global objData = null;
        CenMamConfigAutomaticConsolRequestDOMImpl rq = (CenMamConfigAutomaticConsolRequestDOMImpl) request;

        try {
            objData = rq.getGlobal();
            idRepElement = objData.getIdRepElement();
            where = "ID_REP_ELEMENT = " + idRepElement;

            // The focus row's audit fields are updated even when the new measure list is empty.
            CenmamReportConfElements obj  = CenmamReportConfElements.read(conn, objData.getIdRepElement());
            obj.setUpdateDateExtended(datToday);
            obj.setUpdateProgram(UPDATE_PROGRAM);
            obj.setUpdateUser(userId);
            obj.update(conn);
            
            // borramos todos las medidas asociadas por idRepElement
            
            Log.getInstance().trace("Empieza el borrado de todas las medidas asociadas al foco");
            // Matches every measure row of the focus. The condition is built only from a long, so
            // it holds nothing but digits.
            autConsMeaList = CenmamRepConfEleCons.search(conn, where, null);
            for (int i = 0; i < autConsMeaList.size(); i++) {
                elem   = null;
                elem = (CenmamRepConfEleCons) autConsMeaList.get(i);
                elem.delete(conn);
            }

            // insertamos todas las medidas nuevas asociadas al idRepElement

            Log.getInstance().trace("Empieza la inserci\u00f3n de todas las medidas asociadas al foco");
            // This is a full replace. With an empty list the focus is left with no measures. Rows
            // are inserted in request order, and a repeated measure id is inserted twice because
            // nothing checks for duplicates.
            for (int i = 0; i < objData.getMeasuresList().getMeasureCount(); i++) {
                elem   = new CenmamRepConfEleCons();
                // Each row gets a new key before insert, so a re-sent measure never reuses a
                // deleted row's id.
                elem.newId(conn);
                elem.setCreateDateExtended(datToday);
                elem.setUpdateDateExtended(datToday);
                elem.setUpdateProgram(UPDATE_PROGRAM);
                elem.setUpdateUser(userId);
                elem.setIdMeasure(objData.getMeasuresList().getMeasure(i).getIdMeasure());
                elem.setIdRepElement(objData.getIdRepElement()); 
                elem.insert(conn);
            }  
                     
        } catch (InvalidRequest e) {
          throw CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);
        } catch (SQLException e) {
            throw  CenMamTreatExceptions.getBusinessRuleException(e, errorBundle, "ACTUALIACI"+((char)211)+"N", "CENMAM_REP_CONF_ELE_CONS");
        } catch (GcgcCorruptedRegisterException e) {
            throw  CenMamTreatExceptions.getBusinessRuleException(e, errorBundle);  
        } 
        // Only reached when no step threw.
        resultado = 0;
        return resultado;
    }        

    /**
     * Returns the Result object.
     *
     * @param  object (ExecuteObject). Object that keeps the initial data for
     *                                 the method execution.
     * @return Result                  Object that keeps the result of the
     *                                 method execution.
     */
    protected Result getResult(ExecuteObject object)
    throws CenBusinessRuleException {
        ICenMamConfigAutomaticConsolResult result =
            (ICenMamConfigAutomaticConsolResult) object.getBusinessObject();
        return result;
    }
}

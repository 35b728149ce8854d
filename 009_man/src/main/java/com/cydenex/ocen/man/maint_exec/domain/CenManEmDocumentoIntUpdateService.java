/*
 * Updates internal maintenance documents from a request inside one database transaction, and
 * returns each document's id and optimistic-lock value. For each document in the request,
 * executeMaintenanceBusiness loads the stored record and rejects it if it is missing or expired.
 * It then calls checkIfNodeIsDown, which blocks a referenced document from moving to a deeper
 * element level. An in-force document with the version-change flag set gets a new version from
 * CenManEmInternalDocumentHelper; any other document has its state logged and is edited in place,
 * with its task rows deleted and reinserted from the request. Task ids that disappear have the
 * document link cleared on personal work-order tasks, and escapeLiteral quotes strings spliced
 * into search criteria.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntUpdateRequest;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs as a CenManTraceService maintenance service; executeMaintenanceBusiness is the entry point
 * shown here, and both helpers are private.
 */
public class CenManEmDocumentoIntUpdateService extends CenManTraceService {
    /**
     * Pool profile passed both when taking the connection and when freeing it, so the two calls
     * stay paired on the same value.
     */
    private static final String DB_PROFILE = "dbcenman";
    private static final String _CLASS_NAME = "CenManEmDocumentoIntUpdateService";
    
    /**
     * Everything runs on one connection with auto-commit off and is committed once, after all
     * documents are processed. A BusinessRuleException on any document therefore leaves the whole
     * request uncommitted, and the finally block rolls it back and returns the connection to the
     * pool. The result holds one entry per request document, in request order.
     */
    @Override
    public Result executeMaintenanceBusiness(Request request) throws 
    BusinessRuleException, 
    SQLException, 
    InvalidRequest, 
    InvalidResult, 
    GcgcCorruptedRegisterException, 
    MissingMandatoryFieldException, 
    InvalidValueFormatException, 
    DeviceException {

        Connection conn = null;
        ICenManEmDocumentoIntResult.CenManEmDocumentoInt rCenmanEmDocumentoInt = null;
        ICenManEmDocumentoIntUpdateRequest insertRequest = null;
        CenManEmDocumentoIntResultDOMImpl result = new CenManEmDocumentoIntResultDOMImpl();
        insertRequest = (ICenManEmDocumentoIntUpdateRequest)request;
        // Mandatory fields are checked before a connection is taken, so a failure here needs no
        // rollback.
        insertRequest.validateMandatoryFields();
        ResourceBundle resourceBundle = null;
        // The messages for every business error below come from this bundle, in the caller's
        // language and country.
        resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
            new Locale(request.getLanguage().getLanguageCode(),
            request.getCountry().getCountryCode()));
        CenmanEmDocumentoInt pCenmanEmDocumentoInt = null;
        CenmanEmDocTareas pCenmanEmDocTareas = null;
        String strTipoDocumento=null;
        Long loNumVersion=null;
        String strDesDocumento=null;
        String strCodServEjec=null;
        String strCodEstado=null;
        String strCodGrupoTec=null;
        Long loIdSecuencialElementos=null;
        Long loOptimistLock=null;
        Long loIdDocumento=null;
        Long loIdTarea=null;
        Long loNumTarea=null;
        String strDesTarea=null;
        Long loIdAveria=null;
        Long loCodParam=null;
        Long loNumPersonas=null;
        String strCodCategoria=null;
        String strExperiencia=null;
        Double doDuracion=null;
        String strBeforeState=null;
        Long loIdDocumentReturn=null;
        Long loOptimistLockReturn=null;
        Long loCodMedida=null;
        String strFicha=null;
        Long loFlgObligatorio=null;
        

        Boolean Boo_changeVersion = new Boolean(false);
        // Reset for each document; true means the stored row is left untouched because a new
        // version was created instead.
        boolean  boo_newVersionRequired = false;

        Vector listOfTasks = null;
        Vector listOfExisting = null;
        long lon_numberOfTasks=0;
        
        

        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt cenmanEmDocumentoInt =null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas cenmanEmDocTareas=null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas.CenManEmDocTarea cenmanEmDocTarea=null;
        ICenManEmDocumentoIntUpdateRequest.CenManEmDocumentoInt.CenManEmDocTareas.CenManEmDocTarea cenmanEmDocTarea2=null;
        CenManEmInternalDocumentHelper newVersionHelper=null;
        
        conn = Pool.getInstance().getConnection(DB_PROFILE,this.getClass().getName());
        // Created once before the document loop and never cleared. It collects the task ids of
        // deleted task rows, minus the ids reinserted, so ids gathered for one document are still
        // in the list while later documents are processed.
        Vector vecTareas = new Vector();
        try {
            // Turning off auto-commit makes every update, delete and insert below part of one
            // transaction, ended by commit or rollback.
            conn.setAutoCommit(false);
            int nElementSize = insertRequest.getCenManEmDocumentoIntCount();
            for(int nCount = 0; nCount < nElementSize; nCount ++) {
                cenmanEmDocumentoInt = insertRequest.getCenManEmDocumentoInt(nCount);
                loIdDocumento = cenmanEmDocumentoInt.getIdDocumento();
                
                strTipoDocumento = cenmanEmDocumentoInt.getTipoDocumento();
                strDesDocumento = cenmanEmDocumentoInt.getDesDocumento();
                strCodServEjec = cenmanEmDocumentoInt.getServEjec();
                strCodEstado = cenmanEmDocumentoInt.getCodEstado();
                loNumVersion = cenmanEmDocumentoInt.getNumVersion();
                strCodGrupoTec = cenmanEmDocumentoInt.getCodGrupoTec();
                loIdSecuencialElementos = cenmanEmDocumentoInt.getIdSecuencialElementos();
                Boo_changeVersion= cenmanEmDocumentoInt.getCambioVersion();
                loOptimistLock = cenmanEmDocumentoInt.getOptimistLock();
                strFicha=cenmanEmDocumentoInt.getUrl();
                
                //Lectura de la información anterior
                pCenmanEmDocumentoInt = CenmanEmDocumentoInt.read(conn, loIdDocumento);
                // A missing id aborts the whole request with code -100, not just this document.
                if(null == pCenmanEmDocumentoInt) {
                throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
                }
                
                //comprobar no editar documentos caducados
                if (pCenmanEmDocumentoInt.getCodEstado().equals(CenManShared.getManExpiredInternalDocument())) {
                throw new BusinessRuleException(resourceBundle.getString("ErrorExpiredDocumentExists"), -100);
                }
                
                //manejo de árbol
                Log.getInstance().trace("Va a chequearlo");
                // Receives the raw requested element id, before the null fallback applied further
                // down, and throws if a document already in use is moved to a deeper level.
                checkIfNodeIsDown(conn,pCenmanEmDocumentoInt,loIdSecuencialElementos,resourceBundle);
            
               
                // The stored state, not the requested one, decides the version branch below.
                strBeforeState = pCenmanEmDocumentoInt.getCodEstado();
                // These are the defaults for the result, the stored id and lock, replaced only
                // when a new version is created.
                loIdDocumentReturn=new Long(pCenmanEmDocumentoInt.getIdDocumento());
                loOptimistLockReturn=new Long(pCenmanEmDocumentoInt.getOptimistLock());
                newVersionHelper = new CenManEmInternalDocumentHelper();
                boo_newVersionRequired = false;
  
                
                //gestión de logs y el cambio de versiones
                if(strBeforeState.equals(CenManShared.getManVigorInternalDocument())){
                    if (Boo_changeVersion){	
                        // The helper builds the new version from the whole request. Its id goes
                        // back to the caller with lock value 1, and the in-place edit and task
                        // rewrite below are skipped for this document.
                        loIdDocumentReturn = new Long(newVersionHelper.newVersion(conn,request));
                        boo_newVersionRequired = true;
                        loOptimistLockReturn=new Long(1);
                    }
                    else{
                        newVersionHelper.logChange(conn,pCenmanEmDocumentoInt.getIdDocumento(),request.getUser().getId()+"",strBeforeState,false);
                    }
                }
                else{
                newVersionHelper.logChange(conn,pCenmanEmDocumentoInt.getIdDocumento(),request.getUser().getId()+"",strBeforeState,false);
                }
                if(!boo_newVersionRequired){
                    //Se modifica sobre la misma versión porque está en creación o no se ha
                    //solicitado cambio de versión.
                    // Actualización
                    pCenmanEmDocumentoInt.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanEmDocumentoInt.setUpdateUser(request.getUser().getId()+"");
                    pCenmanEmDocumentoInt.setUpdateProgram(this.getClass().getName());
                    //Ultima edicion del usuario
                    pCenmanEmDocumentoInt.setFecEdicionExtended(new java.sql.Date(new java.util.Date().getTime()));
                    pCenmanEmDocumentoInt.setCodEditadoPor(request.getUser().getId()+"");
                    // A null request field keeps the stored value for type, description, state,
                    // version, element and lock. A null service, technical group or URL instead
                    // clears the stored column.
                    if(null != strTipoDocumento) {
                        pCenmanEmDocumentoInt.setTipoDocumento(strTipoDocumento);
                    }
                    if(null != strDesDocumento) {
                        pCenmanEmDocumentoInt.setDesDocumento(strDesDocumento);
                    }
                    if(null != strCodServEjec) {
                        pCenmanEmDocumentoInt.setCodServEjec(strCodServEjec);
                    }else{
                        pCenmanEmDocumentoInt.setNullCodServEjec();
                    }
                    if(null != strCodEstado) {
                        pCenmanEmDocumentoInt.setCodEstado(strCodEstado);
                    }
                    if(null != loNumVersion) {
                        pCenmanEmDocumentoInt.setNumVersion(loNumVersion);
                    }
                    else{
                        // The fallbacks for version and element fill the local values, so the
                        // duplicate search below always uses the effective values.
                        loNumVersion=new Long(pCenmanEmDocumentoInt.getNumVersion());
                    }
                    if(null == strCodGrupoTec) {
                        pCenmanEmDocumentoInt.setNullCodGrupoTec();
                    }else{
                        pCenmanEmDocumentoInt.setCodGrupoTec(strCodGrupoTec);
                    }
                    if(null != loIdSecuencialElementos) {
                        pCenmanEmDocumentoInt.setIdSecuencialElementos(loIdSecuencialElementos);
                    }
                    else{
                        loIdSecuencialElementos=new Long(pCenmanEmDocumentoInt.getIdSecuencialElementos());
                    }        
                    // A lock value in the request is copied onto the record before update; when
                    // absent, the stored value stays.
                    if(null != loOptimistLock) {
                        pCenmanEmDocumentoInt.setOptimistLock(loOptimistLock);
                    }        
                    if (strFicha!=null){
                        pCenmanEmDocumentoInt.setUrlFicha(strFicha);
                    }else{
                        pCenmanEmDocumentoInt.setNullUrlFicha();
                    }
                    //Duracion del documento
                    if(cenmanEmDocumentoInt.existsDuracion()){
                        pCenmanEmDocumentoInt.setDuracion(cenmanEmDocumentoInt.getDuracion());
                    }else{
                        pCenmanEmDocumentoInt.setDuracion(0);
                    }
                  
                    
                    //Comprobamos que no existan documentos similares
                    listOfExisting=CenmanEmDocumentoInt.search(conn, "cod_documento='"+escapeLiteral(pCenmanEmDocumentoInt.getCodDocumento())+"' "+
                                                                " AND id_secuencial_elementos='"+loIdSecuencialElementos+"'" +
                                                                " AND num_version="+loNumVersion+
                                                                " AND id_documento <> "+pCenmanEmDocumentoInt.getIdDocumento(),null);
                    if(listOfExisting.size()>0) throw new BusinessRuleException(resourceBundle.getString("ErrorCodeDocumentExists"), -100);
                    
                    //Solo se guardan las tareas si se modifica la version sobre la que se
                    // cargaron inicialmente
                    
                    
                    
                    
                    loIdDocumento = new Long(pCenmanEmDocumentoInt.getIdDocumento());
                    
                    
                    // The header is written before the tasks are rewritten; a later failure still
                    // rolls it back, because nothing is committed until every document is done.
                    pCenmanEmDocumentoInt.update(conn);
                    
                    //Borramos todos los registros relacionados con tareas
                    listOfTasks=CenmanEmDocTareas.search(conn,"id_documento="+loIdDocumento,null);
                    lon_numberOfTasks=listOfTasks.size();
                    for (int int_i=0; int_i<lon_numberOfTasks;int_i++){
                        pCenmanEmDocTareas=(CenmanEmDocTareas)listOfTasks.elementAt(int_i);
                        Log.getInstance().trace("Borro el id_tarea:"+pCenmanEmDocTareas.getIdTarea());
                        vecTareas.addElement(new Long(pCenmanEmDocTareas.getIdTarea()));
                        pCenmanEmDocTareas.delete(conn);
                    }

                    
                    //Dentro del nodo de tareas hay un bucle de tareas
                    cenmanEmDocTareas = cenmanEmDocumentoInt.getCenManEmDocTareas();
                    int nTasksSize = cenmanEmDocTareas.getCenManEmDocTareaCount();
                    //Comprobaciones de duplicidad de tareas
                    for(int nTaskCount = 0; nTaskCount < nTasksSize; nTaskCount++){
                        cenmanEmDocTarea = cenmanEmDocTareas.getCenManEmDocTarea(nTaskCount);             
                        for(int nTaskCount2 = 0; nTaskCount2 < nTasksSize; nTaskCount2++){
                            if(nTaskCount!=nTaskCount2){
                                cenmanEmDocTarea2 = cenmanEmDocTareas.getCenManEmDocTarea(nTaskCount2);
                                if (cenmanEmDocTarea.getIdTarea()!=null && cenmanEmDocTarea2.getIdTarea()!=null){
                                    if(cenmanEmDocTarea.getNumTarea().longValue()==cenmanEmDocTarea2.getNumTarea().longValue()){
                                        throw new BusinessRuleException(resourceBundle.getString("ErrorOrderTaskRepeated"), -100);
                                    }
                                }
                               
                            }
                        }
                    }
                    // Each request task becomes a new row with a fresh id from newId, so row ids
                    // change on every edit even when the content is unchanged.
                    for(int nTaskCount = 0; nTaskCount < nTasksSize; nTaskCount++) {
                        cenmanEmDocTarea = cenmanEmDocTareas.getCenManEmDocTarea(nTaskCount);
                        loIdTarea = cenmanEmDocTarea.getIdTarea();
                        loNumTarea = cenmanEmDocTarea.getNumTarea();
                        strDesTarea = cenmanEmDocTarea.getDesTarea();
                        loIdAveria = cenmanEmDocTarea.getIdAveria();
                        loCodParam = cenmanEmDocTarea.getCodParam();
                        loCodMedida =cenmanEmDocTarea.getCodMedida();
                        loNumPersonas = cenmanEmDocTarea.getPersonas();
                        strCodCategoria = cenmanEmDocTarea.getCategoria();
                        strExperiencia = cenmanEmDocTarea.getExperiencia();
                        doDuracion = cenmanEmDocTarea.getDuracion();
                        loOptimistLock = cenmanEmDocTarea.getOptimistLock();
                        loFlgObligatorio = cenmanEmDocTarea.getFlgObligatorio();
                        
                        //Insertar el registro con nuevos datos
                        pCenmanEmDocTareas = new CenmanEmDocTareas();
    
                     
                        // The new row needs its id before insert; the audit dates and user are set
                        // the same way as on the header.
                        pCenmanEmDocTareas.newId(conn);
                        pCenmanEmDocTareas.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
                        pCenmanEmDocTareas.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
                        pCenmanEmDocTareas.setUpdateUser(request.getUser().getId()+"");
                        pCenmanEmDocTareas.setUpdateProgram(this.getClass().getName());
                        
                        //La lógica de setear un atributo con NULL o no, depende de si el atributo
                        //es MANDATORY o no. En caso de que el ATTRIBUTE sea MANDATORY en el DTD del
                        //XML no debe chequearse el NULL.
                        if(null == loIdDocumento) {
                            pCenmanEmDocTareas.setNullIdDocumento();
                        }
                        else {
                            pCenmanEmDocTareas.setIdDocumento(loIdDocumento);
                        }
                        if(null == loIdTarea) {
                            pCenmanEmDocTareas.setNullIdTarea();
                        }
                        else {
                            pCenmanEmDocTareas.setIdTarea(loIdTarea);
                        }
                        if(null == loNumTarea) {
                            pCenmanEmDocTareas.setNullNumTarea();
                        }
                        else {
                            pCenmanEmDocTareas.setNumTarea(loNumTarea);
                        }
                        if(null == strDesTarea) {
                            pCenmanEmDocTareas.setNullDesTarea();
                        }
                        else {
                            pCenmanEmDocTareas.setDesTarea(strDesTarea);
                        }
                        if(null == loIdAveria) {
                            pCenmanEmDocTareas.setNullIdAveria();
                        }
                        else {
                            pCenmanEmDocTareas.setIdAveria(loIdAveria);
                        }
                        if(null == loCodParam) {
                            pCenmanEmDocTareas.setNullCodParam();
                        }
                        else {
                            pCenmanEmDocTareas.setCodParam(loCodParam);
                        }
                        if(null == loNumPersonas) {
                            pCenmanEmDocTareas.setNullNumPersonas();
                        }
                        else {
                            pCenmanEmDocTareas.setNumPersonas(loNumPersonas);
                        }
                        if(null == strCodCategoria) {
                            pCenmanEmDocTareas.setNullCategorias();
                        }
                        else {
                            pCenmanEmDocTareas.setCategorias(strCodCategoria);
                        }
                        if(null == strExperiencia) {
                            pCenmanEmDocTareas.setNullExperiencia();
                        }
                        else {
                            pCenmanEmDocTareas.setExperiencia(strExperiencia);
                        }
                        if(null == doDuracion) {
                            pCenmanEmDocTareas.setNullDuracion();
                        }
                        else {
                            pCenmanEmDocTareas.setDuracion(doDuracion);
                        }                    
                        if(null == loOptimistLock) {
                            pCenmanEmDocTareas.setNullOptimistLock();
                        }
                        else {
                            pCenmanEmDocTareas.setOptimistLock(loOptimistLock);
                        }
                        
                        // Only a value of exactly 1 sets the mandatory flag; null, zero, negative
                        // values and values such as 2 all store false.
                        if ((loFlgObligatorio!=null)&&(loFlgObligatorio>0)){
                            pCenmanEmDocTareas.setFlgObligatorio((loFlgObligatorio.longValue()==1));
                        }else{
                            pCenmanEmDocTareas.setFlgObligatorio(false);
                        }
                        Log.getInstance().trace("Inserto el id_tarea:"+pCenmanEmDocTareas.getIdTarea());
 
                        // Removing the id marks this task as still present. Vector.removeElement
                        // drops only the first equal entry, so if the old rows held the same task
                        // id twice and the request holds it once, one copy stays and is treated as
                        // removed.
                        vecTareas.removeElement(new Long(pCenmanEmDocTareas.getIdTarea()));
                        // A measure code is stored only when it is positive; 0 or null clears the
                        // column.
                        if ((loCodMedida!=null)&&(loCodMedida>0)){
                            pCenmanEmDocTareas.setCodMedida(loCodMedida); 
                        }else{
                            pCenmanEmDocTareas.setNullCodMedida(); 
                        }
                        pCenmanEmDocTareas.insert(conn);                 
                    }
                }
                
            //A todos los tareas personales que quedan ligadas con una tarea 
            //que ahora no existe en el documento se les anula el documento
            
                for (int int_i=0;int_i<vecTareas.size();int_i++){
                    
                    // Ids left in the list belonged to deleted rows and were not reinserted. Id 0
                    // is skipped; otherwise the task master row is read, and every personal
                    // work-order task with that task code loses its document link and is stamped
                    // with the current date and user.
                    Long LonIdTarea=(Long)vecTareas.elementAt(int_i);
                    if (LonIdTarea.longValue()!=0){
                        CenmanEmTareas pCenmanEmTareas=CenmanEmTareas.read(conn,LonIdTarea);
                        // The task code is escaped before being placed inside the quoted
                        // criterion.
                        Vector vecTareasPer=CenmanEmOtTareasPers.search(conn,"cod_tarea='"+escapeLiteral(pCenmanEmTareas.getCodTarea())+"'",null);
                        for (int int_j=0; int_j<vecTareasPer.size();int_j++){
                            CenmanEmOtTareasPers pCenmanEmOtTareasPers=(CenmanEmOtTareasPers)vecTareasPer.elementAt(int_j);
                            pCenmanEmOtTareasPers.setNullIdDocumento();
                            pCenmanEmOtTareasPers.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
                            pCenmanEmOtTareasPers.setUpdateUser(request.getUser().getId()+"");
                            pCenmanEmOtTareasPers.setUpdateProgram("CenManEmDocumentoIntUpdateService");
                            Log.getInstance().trace("Actualizo el id_tarea_per:"+pCenmanEmOtTareasPers.getIdTarea());
                            pCenmanEmOtTareasPers.update(conn);
                        }
                    }
                }
                
                
            // Each request document gets one result entry, carrying either the stored id and lock
            // or the new version's id with lock 1.
            rCenmanEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();
            rCenmanEmDocumentoInt.setIdDocumento(loIdDocumentReturn);
            rCenmanEmDocumentoInt.setOptimistLock(loOptimistLockReturn);
            result.addCenManEmDocumentoInt(rCenmanEmDocumentoInt);
        }
            // A single commit is reached only after every document has succeeded.
            conn.commit();
        }
        catch(SQLException sqle) {
            Log.getInstance().error(sqle.toString());
            // SQL failures are logged, rolled back and rethrown unchanged.
            conn.rollback();
            throw sqle;
       } finally {
            // This also runs after commit, where there is nothing left to undo, and after any
            // other exception, whose pending work it discards before the connection goes back to
            // the pool.
            conn.rollback();
            Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
        }
        return result;
    }
    
    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example, A'B
     * becomes A''B. A null input becomes the text null through String.valueOf.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
    * @gencom El arbol solo puede verse hacia arriba, es decir yo veo nodos padre e 
    * @endgencom
    *  Nunca veo hijos
    */
    private void checkIfNodeIsDown(Connection conn,CenmanEmDocumentoInt pCenmanEmDocumentoInt, Long loIdElementNew,ResourceBundle resourceBundle) throws BusinessRuleException, SQLException {
        // Compares the level of the stored element with the level of the requested element. When
        // the requested level is greater, the document's references are counted in
        // CenmanEmAcMtoDocInt, CenmanEmOtDocInt and CenmanMlValEquipAct. Any nonzero total, for
        // example 0 + 2 + 0, throws CantLowNodeDocument, while an equal or smaller level passes
        // without counting.
        CenManElementosHelper elementOld=null;
        CenManElementosHelper element=null;
         
        elementOld=CenManElementosHelper.read(conn,pCenmanEmDocumentoInt.getIdSecuencialElementos());
        element=CenManElementosHelper.read(conn,loIdElementNew);
        Log.getInstance().trace("Estoy dentro");
        Log.getInstance().trace("Nivel old "+elementOld.getNumNivel());
        Log.getInstance().trace("Nivel "+element.getNumNivel());
        if (elementOld.getNumNivel()<element.getNumNivel()){ 	
            long lonUsed=0;
            lonUsed=lonUsed+CenmanEmAcMtoDocInt.countByCriteria(conn,"id_documento="+pCenmanEmDocumentoInt.getIdDocumento());
            lonUsed=lonUsed+CenmanEmOtDocInt.countByCriteria(conn,"id_documento="+pCenmanEmDocumentoInt.getIdDocumento());
            // This table links the document through id_documento_int rather than id_documento.
            lonUsed=lonUsed+CenmanMlValEquipAct.countByCriteria(conn,"id_documento_int="+pCenmanEmDocumentoInt.getIdDocumento());
            if (lonUsed>0){
                throw new BusinessRuleException(resourceBundle.getString("CantLowNodeDocument"), -100);
            }
        }
    }
}

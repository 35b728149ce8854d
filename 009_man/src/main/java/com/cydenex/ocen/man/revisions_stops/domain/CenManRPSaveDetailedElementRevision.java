/*
 * Saves one element of a revision tree, inserting it when the mode is "N" and updating it
 * otherwise, then brings the rest of the revision in line before a single commit. The positional
 * list returned by the element save feeds every later step: state propagation through parents up
 * to the revision, weighted progress roll-up from a leaf, date checks for the element and its old
 * parent, relinking of work orders (OTs) and CenmanRpPresupuesto rows, and a check that a changed
 * sequential element still covers the linked work orders. The commit and the result come last.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.domain.CenManEmWorkOrderHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpElementos;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPresupuesto;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevision;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpRevisionNivel;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPSaveDetailedElementRevisionResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveDetailedElementRevisionRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPSaveDetailedElementRevisionResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Runs through the CenManStandardService hooks: executeBusiness does the work and stores a result
 * object on the ExecuteObject, and getResult hands that object back. The class holds no instance
 * fields, so each call works only on the request, connection and bundle carried by the
 * ExecuteObject it receives.
 */
public class CenManRPSaveDetailedElementRevision extends CenManStandardService {
    //Constantes
    private static final String _ACCES_DB = "AccessBBDD";
    /**
     * Used only as the extra format argument of the query-system error message built in
     * recalculateCenmanRpElementosStateEjec.
     */
    private static final String _ELEMENTS = "ElementsRevision";
    
    // Constants about error codes and error Keys.
    private static final String _CLASS_NAME = "CenManRPSaveDetailedElementRevision";
    /**
     * Passed as the single format argument of the invalid-format and database-access messages; it
     * is a fixed 0, not a position taken from the request.
     */
    private static final int _INPUT = 0;
    /**
     * Every converted error in this class carries this business code, and so does the error thrown
     * explicitly in validateNodo; only the bundle key and the formatted message differ between
     * failures.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * Bundle key of the message that is formatted with an action name and a table name; SQL and
     * corrupted-register failures throughout the class use it with _INSERT as the action.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    /**
     * The three table names are message arguments only: _TABLE_NAME1 labels element-level
     * failures, _TABLE_NAME2 revision updates, and _TABLE_NAME3 work-order and budget-row updates.
     */
    private static final String _TABLE_NAME1 = "CenmanRpElementos";
    private static final String _TABLE_NAME2 = "CenmanRpRevision";
    private static final String _TABLE_NAME3 = "CenmanEmOrdenTrabajo";
    private static final String _INSERT = "Insert";
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    /**
     * Bundle key of the business error raised by validateNodo when the new sequential element does
     * not cover the sequential element of every linked work order.
     */
    private static final String _ERROR_MODIFY_NODE_ELEMENT = "ErrorModifyNodeElement";
    
    /**
     * Metodo toString
     * @return
     */
    public String toString() {
        // Delegates the text form to ObjectAnalyzer with the two flags passed through as they
        // stand.
        return ObjectAnalyzer.toString(this,false,true);
    }

    /**
     * Returns the current date for the audit fields.
     */
    private static Date today() {
        // Builds a new java.sql.Date from the current instant on each call, so the dates written
        // during one request can differ if the request runs across midnight.
        return new Date(new java.util.Date().getTime());
    }
    
    //------------------------------------------------------------------- business()
    
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{

      // Thin hook into the service framework; the whole flow lives in executeBusinessImpl and any
      // CenBusinessRuleException it raises passes straight through.
      executeBusinessImpl(object);
    }
    
    /**
     * <p>Guarda el elemento de la revision y recalcula estados, avances, fechas
     * y OTs ligadas antes de confirmar la transaccion</p>
     */
    private void executeBusinessImpl( ExecuteObject object) throws CenBusinessRuleException{

        // Every later step reads its input from this same request object, which is also the object
        // returned by object.getRequest().
        ICenManRPSaveDetailedElementRevisionRequest request = (ICenManRPSaveDetailedElementRevisionRequest)(ICenManRPSaveDetailedElementRevisionRequest) object.getRequest();        
        String strMode = "";
        // Filled by setDatasCenmanRpElementos with the positional data described there; index 0,
        // the saved element id, is passed to almost every later step.
        List vReturnElement = new ArrayList();
        
        try{
            // Fetched once and handed to the steps that format their own messages or pass the
            // bundle on to helpers.
            ResourceBundle errorBundle = object.getBundle();
            // The mode selects insert or update: "N" inserts a new element, "M" is the only mode
            // that applies the client's optimistic lock and enables the parent-change and progress
            // checks, and any other value still takes the update path.
            strMode = request.getModo();
            // Set cenmanRpElementos
            vReturnElement = setDatasCenmanRpElementos(request,object);
            // Si el estado es Prevision y hay cambio de padre, modificamos el estado
            // de los elementos que dejaremos solos
            // En el caso de que el elemento sea ejecutado 0 aprobado, se comprobaran
            // todos los padres.
            recalculateStateElementAndParents(errorBundle,request,object,vReturnElement);           
            // Recalcular el avance real de los padres si se modifica un elemento sin hijos
            recalculateCenmanRpElementosAvanceReal(request,object);
            // Recalcular las fechas del elemento afectado
            recalculateCenmanRpElementosDates(errorBundle,request,object,(Long)vReturnElement.get(0));
            // Recalcular las fechas del antiguo padre
            if (!strMode.equals("N")){
                // Skipped for new elements because entries 4 and 5 of the list, the old level id
                // and number, stay null in mode "N" and there is no earlier parent to recalculate.
                recalculateCenmanRpElementosDatesOldFather(errorBundle,request,object,vReturnElement);
            }
            // Actualizamos los datos de las OTs dejando como pendientes aquellas que
            // vienen dentro del lista de los borrados y ligamos el resto al elemento.
            setDatasCenmanEmOrdenTrabajo(errorBundle,request,object,(Long)vReturnElement.get(0));
            
            //Si se cambio el servicio ejecutor tenemos que cambiar las ofertas ligadas al elemento
            setDatasCenmanRpPresupuesto(request,object,(Long)vReturnElement.get(0));

            //Comprobar la hipotetica modificacion de un nodo
            Long loIdElemento=(Long)vReturnElement.get(0);            
            // Entry 7 is the sequential element id the row had before the save; it is null for a
            // new element, so the node check below runs only on updates.
            Long loIdSecElemOld=(Long)vReturnElement.get(7);
            if(loIdElemento!=null && loIdSecElemOld!=null){
                // The element is read again after all earlier steps so the comparison uses the
                // value setDatasCenmanRpElementos wrote from the request. Example: an old id of 40
                // and a request id of 55 differ, so validateNodo runs; equal ids skip it.
                CenmanRpElementos pRpElementos = CenmanRpElementos.read(object.getConnection(),loIdElemento);
                if(pRpElementos.getIdSecuencialElementos()!=loIdSecElemOld.longValue())
                    validateNodo(request, object);
            }
            
            // The commit happens only here, after every recalculation and the node check; a
            // CenBusinessRuleException thrown by any earlier step is not caught in this method, so
            // the commit is never reached in that case.
            object.commit();  
            
            // The result is built after the commit from a fresh read, so it carries the optimistic
            // lock value the row holds after all updates of this request, which the client needs
            // for its next save.
            ICenManRPSaveDetailedElementRevisionResult result = new CenManRPSaveDetailedElementRevisionResultDOMImpl();  
            CenmanRpElementos pCenmanRpEL = CenmanRpElementos.read(object.getConnection(),(Long)vReturnElement.get(0));
            result.setIdElemento(pCenmanRpEL.getIdElemento());
            result.setOptimistLockElement(pCenmanRpEL.getOptimistLock());
            object.setBusinessObject(result);
        }catch (InvalidRequest e){
            // Request parse failures become the invalid-format business error with _INPUT as
            // message argument; result build failures below use the same key but an unformatted
            // message.
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch (InvalidResult e){
            String strMessage = object.getBundleValue(_INVALID_XML_FORMAT);            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch (SQLException e){
            // SQL failures raised directly in this method, such as the rereads of the element, are
            // reported against the element table.
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }
    }
    
    /**
     * Metodo que valida en caso de ser una modificacion de un nodo, buscando en CENMAN_RP_ELEMENTOS
     * si el elemento no tiene OTs ligadas, o en CENBDE_ELEMENTOS si las tiene.
     * @param rq
     * @param object
     * @throws CenBusinessRuleException
     */
    private void validateNodo(ICenManRPSaveDetailedElementRevisionRequest rq, ExecuteObject object)throws CenBusinessRuleException{
        try{
            // Mode "N" returns without checks; the caller already skips new elements because their
            // old sequential id is null.
            if(!rq.getModo().equals("N")){
                CenmanRpElementos pRpElementos=null;                 
                // The query parameters form a one-row table whose single value binds @IdElemento.
                Object[][] obQueryValue = new Object[1][1];            
                obQueryValue[0][0] = rq.getIdElemento();//@IdElemento
                // The first vector of the query-system result holds the rows for this element;
                // column 0 of each row is read below as a sequential element id.
                Vector vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_RP_GET_OT_ELEMENTOS_METHOD",object.getRequest(), object.getBundle(), object.getConnection());
                List vec = (Vector)vecQS.elementAt(0);
                // With no rows, the new sequential element is pushed down the element's subtree;
                // otherwise the change is accepted only if the new node's functional hierarchy
                // contains every row's sequential element.
                if(vec.isEmpty()){
                    List lstElementos=null;       
                    // CONNECT BY PRIOR ID_ELEMENTO = ID_PADRE_REV walks from this element down
                    // through all its descendants, following only children in the request's
                    // revision; the start element itself is returned as well.
                    lstElementos = (List)DynamicQueryObject.executeTempSentence(object.getConnection(),"SELECT ID_ELEMENTO"+
                                    " FROM CENMAN_RP_ELEMENTOS "+
                                    " START WITH ID_ELEMENTO = "+rq.getIdElemento()+
                                    " CONNECT BY PRIOR ID_ELEMENTO =ID_PADRE_REV"+
                                    " AND ID_REVISION="+rq.getIdRevision().longValue(),false);
                    for (int j = 0; j < lstElementos.size(); j++){                
                        RegOutBD reg = (RegOutBD) lstElementos.get(j);
                        // Each returned row holds the id as text, which is parsed into a Long
                        // here.
                        Long     loIdElemento = new Long(reg.getString());//IdElemento 
                        // The start element already received the new sequential id in
                        // setDatasCenmanRpElementos, so only the descendants are read and
                        // rewritten here, each with fresh audit fields.
                        if(loIdElemento.longValue()!=rq.getIdElemento().longValue()){
                            pRpElementos = CenmanRpElementos.read(object.getConnection(),loIdElemento);
                            pRpElementos.setUpdateDate(today());
                            pRpElementos.setUpdateUser(Long.toString(rq.getUser().getId()));
                            pRpElementos.setUpdateProgram(_CLASS_NAME);                    
                            pRpElementos.setIdSecuencialElementos(rq.getIdSecuencialElementos());
                            pRpElementos.update(object.getConnection());
                        }    
                    }                         
                }else{
                    List lstViewEltos=null;
                    List lstEltos=new ArrayList();
                    List lstElements=new ArrayList();
                    String strListEltos="";
                    // Builds both a list and a comma-separated IN list of the sequential ids.
                    // Example: rows 10 and 20 give lstEltos [10, 20] and strListEltos "10,20"; a
                    // comma goes before every id but the first. This branch always has at least
                    // one row, so the IN list is not empty.
                    for (int i = 0; i < vec.size(); i++){
                        Object[] objRow = (Object[])((Vector) vec).elementAt(i);
                        Long      loIdSecElemOt =  new Long(String.valueOf(objRow[0]));
                        lstEltos.add(loIdSecElemOt);
                        if(i!=0)
                            strListEltos = strListEltos.concat(",");

                        strListEltos = strListEltos.concat(loIdSecElemOt.toString());
                    }  
                    // Walks CENBDE_ELEMENTOS from the request's sequential element down through
                    // COD_FUNCIONAL to COD_FUNCIONAL_PADRE links; in Oracle the WHERE filter
                    // applies after the hierarchy walk, so only subtree members whose id is in the
                    // IN list come back.
                    lstViewEltos = (List)DynamicQueryObject.executeTempSentence(object.getConnection(),"SELECT ID_SECUENCIAL_ELEMENTOS"+
                                    " FROM CENBDE_ELEMENTOS"+
                                    " WHERE ID_SECUENCIAL_ELEMENTOS IN( "+strListEltos+")"+
                                    " START WITH ID_SECUENCIAL_ELEMENTOS = "+rq.getIdSecuencialElementos()+
                                    " CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE"+
                                    " ORDER BY COD_FUNCIONAL",false);                    
                    for (int j = 0; j < lstViewEltos.size(); j++){                
                        RegOutBD reg = (RegOutBD) lstViewEltos.get(j);
                        String loIdSecElem = reg.getString();//IdSecuencialElementos
                        lstElements.add(new Long(loIdSecElem));
                    }                
                    // containsAll passes only when every work order's sequential element was found
                    // in the subtree. Example: ids [10, 20] with subtree matches [10] fail because
                    // 20 lies outside the new node, and the save is rejected before the commit.
                    if(lstElements.containsAll(lstEltos)==false)                
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,object.getBundleValue(_ERROR_MODIFY_NODE_ELEMENT),object.getBundleValue(_ERROR_MODIFY_NODE_ELEMENT));                
                }
            }            
        }catch(GcgcCorruptedRegisterException e){
            // This catch block and the ones in the other helpers only map each failure type to a
            // bundle key and message; the query-system and dynamic-query failures below all share
            // the database-access key.
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch (GcqsQuerySystemException e){
            String strMessage = String_helper.format(object.getBundleValue(_ACCES_DB), new Integer(_INPUT));            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ACCES_DB, strMessage);
        }catch (CenDynamicQueryTooManyRowsException e){
            String strMessage = String_helper.format(object.getBundleValue(_ACCES_DB), new Integer(_INPUT));            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ACCES_DB, strMessage);
        }catch (CenDynamicQueryTimeOutException e){
            String strMessage = String_helper.format(object.getBundleValue(_ACCES_DB), new Integer(_INPUT));                        
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ACCES_DB, strMessage);
        }catch (CenDynamicQueryNoDataFoundException e){
            String strMessage = String_helper.format(object.getBundleValue(_ACCES_DB), new Integer(_INPUT));            
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ACCES_DB, strMessage);
        }        
    }
  
    /**
     * Method setDatasCenmanRpElementos.
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @return Id del elemento, optimist lock, padre antiguo, padre nuevo, nivel antiguo, numero de nivel antiguo, id de revision e id secuencial antiguo
     * @throws CenBusinessRuleException
     */
    private List setDatasCenmanRpElementos(ICenManRPSaveDetailedElementRevisionRequest rq
                                         ,ExecuteObject object)throws CenBusinessRuleException{
    
        // Callers read this list by position: 0 element id, 1 optimistic lock, 2 old parent, 3 new
        // parent, 4 old level id, 5 old level number, 6 revision id, 7 old sequential element id.
        // Changing the order breaks every reader. Entries 4, 5 and 7 stay null in mode "N".
        List vReturn = new ArrayList();
        // Request values are copied into locals first; below, nulls and empty strings become
        // explicit column nulls instead of being left untouched.
        Long loOptimistLock       = null;
        Long loIdPadreRev         = null;
        Long loIdPadreRevOld      = null;
        Long loIdNivelOld         = null;
        Long loNumNivelOld        = null;
        Long loIdResponsable      = null;
        Long loNuevo              = null;
        Long loCritico            = null;
        Long loSinCoste           = null;
        String strMode            = "";
        String strDesElemento     = null;
        String strDesElementoX    = null;
        String strServEjecutor    = null;
        java.util.Date daFecPrevInic = null;
        java.util.Date daFecPrevFin  = null;
        java.util.Date daFecRealInic = null;
        java.util.Date daFecRealFin  = null;
        java.util.Date daFecAlta     = null;
        Double douAvance          = null;  
        Double douPeso            = null;  
        Long loIdSecElem          = null; 
        Long loIdSecElemOld       = null;
        
        try{
            // Se asignan los datos a su objeto depende si se ha de insertar 0 actualizar
            // segun si el modo del objeto lo indique.
            strMode = rq.getModo();
            strDesElemento     = rq.getDesElemento();
            strDesElementoX    = rq.getDesElementoX();
            loOptimistLock     = rq.getOptimistLock();
            loIdPadreRev       = rq.getIdPadreRev();
            strServEjecutor    = rq.getSEjecutor();
            douAvance          = rq.getAvanceReal();
            douPeso            = rq.getPeso();
            loNuevo            = rq.getNuevo();
            loCritico          = rq.getCritico();
            loSinCoste         = rq.getSinCoste();
            loIdResponsable    = rq.getResponsable();
            daFecPrevInic      = rq.getFecPrevInic();
            daFecPrevFin       = rq.getFecPrevFin();
            daFecRealInic      = rq.getFecRealInic();
            daFecRealFin       = rq.getFecRealFin();
            daFecAlta          = rq.getFecAlta();
            loIdSecElem        = rq.getIdSecuencialElementos();
            // El CenmanRpElementos depende si se inserta o se actualiza
            CenmanRpElementos tRpElementos;
            // Mode "N" builds a fresh row with a newly generated id; any other mode reads the
            // stored row by the request's element id and captures its level id, level number and
            // sequential element id before they are overwritten.
            if (strMode.equals("N")){
                tRpElementos = new CenmanRpElementos();                
                tRpElementos.newId(object.getConnection());
            }else {
                tRpElementos = CenmanRpElementos.read(object.getConnection(),rq.getIdElemento());
                // The old level number is looked up through CenmanRpRevisionNivel because the date
                // recalculation for the old parent needs both the level id and its number.
                loIdNivelOld = new Long(tRpElementos.getIdNivel());
                CenmanRpRevisionNivel tRpRevisionNivel = CenmanRpRevisionNivel.read(object.getConnection(),tRpElementos.getIdNivel());
                loNumNivelOld = new Long(tRpRevisionNivel.getNumNivel());
                loIdSecElemOld = new Long(tRpElementos.getIdSecuencialElementos());
            }
            // Se rellenan datos del cabecera
            tRpElementos.setCreateDate(today());
            tRpElementos.setUpdateDate(today());
            // The update user is the numeric id of the requesting user stored as text; the same
            // pattern fills the audit fields of every row touched in this class.
            tRpElementos.setUpdateUser(Long.toString(rq.getUser().getId()));
            tRpElementos.setUpdateProgram(_CLASS_NAME);
            tRpElementos.setIdRevision(rq.getIdRevision());
            tRpElementos.setCodElemento(rq.getCodElemento());
            tRpElementos.setCodEstado(rq.getEstado());
            // The request's element type is stored as the level id, which the progress roll-up
            // later uses to find the level number and the siblings.
            tRpElementos.setIdNivel(rq.getTipoElemento());   
            // Only mode "M" copies the client's optimistic lock onto the row; other update modes
            // keep the lock value that was just read.
            if (strMode.equals("M"))
                tRpElementos.setOptimistLock(loOptimistLock);
            // Se rellena el oobjeto con los datos calculados anteriormente
            if (strDesElemento==null || strDesElemento.equals("")) 
                tRpElementos.setNullDesElemento();
            else 
                tRpElementos.setDesElemento(strDesElemento);   
            if (strDesElementoX==null || strDesElementoX.equals(""))
                tRpElementos.setNullDesElementoX();
            else 
                tRpElementos.setDesElementoX(strDesElementoX);      
            // An empty service code is stored as null, while setDatasCenmanRpPresupuesto later
            // compares its rows against the raw request value.
            if (strServEjecutor==null || strServEjecutor.equals(""))
                tRpElementos.setNullCodServEjec();
            else 
                tRpElementos.setCodServEjec(strServEjecutor);         
            // Dates arrive as java.util.Date and are narrowed to java.sql.Date through their
            // millisecond value; a missing date clears the column.
            if (daFecPrevInic==null) 
                tRpElementos.setNullFecPrevInicio(); 
            else 
                tRpElementos.setFecPrevInicio(new Date(daFecPrevInic.getTime()));           
            if (daFecPrevFin==null) 
                tRpElementos.setNullFecPrevFinal(); 
            else 
                tRpElementos.setFecPrevFinal(new Date(daFecPrevFin.getTime()));           
            if (daFecAlta==null) 
                tRpElementos.setNullFecAlta(); 
            else 
                tRpElementos.setFecAlta(new Date(daFecAlta.getTime()));          
            if (daFecRealInic==null) 
                tRpElementos.setNullFecRealInicio(); 
            else 
                tRpElementos.setFecRealInicio(new Date(daFecRealInic.getTime()));        
            if (daFecRealFin==null) 
                tRpElementos.setNullFecRealFinal(); 
            else 
                tRpElementos.setFecRealFinal(new Date(daFecRealFin.getTime())); 
            // Progress and weight are the inputs of the weighted roll-up in
            // recalculateCenmanRpElementosAvanceRealRecursive, where a null in either one leaves
            // the element out of its parent's sum.
            if (douAvance==null)
                tRpElementos.setNullAvance();
            else
                tRpElementos.setAvance(douAvance);
            if (douPeso==null)
                tRpElementos.setNullPeso();
            else
                tRpElementos.setPeso(douPeso);
            // The stored parent is captured before the request's parent overwrites it, so entry 2
            // of the returned list is the parent before the save and entry 3 the parent after it.
            loIdPadreRevOld = new Long(tRpElementos.getIdPadreRev());
            if (loIdPadreRev==null) 
                tRpElementos.setNullIdPadreRev(); 
            else 
                tRpElementos.setIdPadreRev(loIdPadreRev);           
            // Flags arrive as numbers: only 1 maps to true, any other non-null value maps to
            // false, and null clears the column.
            if (loNuevo==null) 
                tRpElementos.setNullFlgNuevo();
            else 
                tRpElementos.setFlgNuevo(loNuevo.longValue() == 1);       
            if (loCritico==null) 
                tRpElementos.setNullFlgCritico(); 
            else 
                tRpElementos.setFlgCritico(loCritico.longValue() == 1);  
            if (loSinCoste==null) 
                tRpElementos.setNullFlgSinCoste(); 
            else 
                tRpElementos.setFlgSinCoste(loSinCoste.longValue() == 1);       
            if (loIdResponsable==null) 
                tRpElementos.setNullIdResponsable(); 
            else 
                tRpElementos.setIdResponsable(loIdResponsable);
            // The sequential element id written here is the value executeBusinessImpl later
            // compares with the captured old one to decide whether validateNodo runs.
            if (loIdSecElem==null) 
                tRpElementos.setNullIdSecuencialElementos(); 
            else 
                tRpElementos.setIdSecuencialElementos(loIdSecElem);
            // La base de datos se actualiza conforme al modo que se haya elegido
            if (strMode.equals("N"))
                tRpElementos.insert(object.getConnection());
            else 
                tRpElementos.update(object.getConnection());
            
            // The list is filled only after the insert or update has run, so the optimistic lock
            // at index 1 is the value the row holds after that write.
            vReturn.add(new Long(tRpElementos.getIdElemento()));
            vReturn.add(new Long(tRpElementos.getOptimistLock()));
            vReturn.add(loIdPadreRevOld);
            vReturn.add(new Long(tRpElementos.getIdPadreRev()));
            vReturn.add(loIdNivelOld);
            vReturn.add(loNumNivelOld);
            vReturn.add(new Long(tRpElementos.getIdRevision()));
            vReturn.add(loIdSecElemOld);
            
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
        return vReturn;
    }    
   
    /**
     * Method recalculateStateElementAndParents.
     * @param resourceBundle ResourceBundle
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param vReturnElement datos devueltos por setDatasCenmanRpElementos
     * @throws CenBusinessRuleException
     */
    private void recalculateStateElementAndParents(ResourceBundle resourceBundle
                                                 ,ICenManRPSaveDetailedElementRevisionRequest rq     
                                                 ,ExecuteObject object
                                                 ,List vReturnElement)throws CenBusinessRuleException{    
        String          strModo = "";
        String          strCodEstado = "";
        // Reads ids by position from the list built in setDatasCenmanRpElementos: 0 is the saved
        // element, 2 the parent before the save and 3 the parent after it.
        Long            lonIdElemento = (Long)vReturnElement.get(0);
        Long            lonIdPadreRevOld = (Long)vReturnElement.get(2);
        Long            lonIdPadreRevNew = (Long)vReturnElement.get(3);
        boolean         booHayCambioPadre = false;
        List            vHermanos = new ArrayList();
        List            vHermanosPrev = new ArrayList();
        String          srtWhere = "";    
        try{
            strModo = rq.getModo();
            // Look if the father has changed
            if (strModo.equals("M") &&
               lonIdPadreRevOld!=null && lonIdPadreRevNew!=null){
                // A parent change counts only in mode "M" with both ids present. Example: old 12
                // and new 15 set the flag; old 12 and new 12 leave it false.
                if (lonIdPadreRevOld.longValue()!=lonIdPadreRevNew.longValue())
                    booHayCambioPadre = true;
            }
            // Estado del elemento actual
            CenmanRpElementos tRpElementos = CenmanRpElementos.read(object.getConnection(),lonIdElemento);
            // The state is read back from the saved row. Before the branches, the old parent is
            // re-checked with recalculateCenmanRpElementosStatePrev when this state is
            // EstructEjec, or EstructFina after a parent change, so an old parent left with only
            // EstructPrev children, or none, falls back to EstructPrev.
            strCodEstado = tRpElementos.getCodEstado();
            // Revisar padre antiguo si el estado es de ejecucion, o de estructura final con cambio de padre
            if (strCodEstado.equals(CenManShared.getManRevisionStateEstructEjec()) ||
               (strCodEstado.equals(CenManShared.getManRevisionStateEstructFina()) && booHayCambioPadre))
                   recalculateCenmanRpElementosStatePrev(rq,object,lonIdPadreRevOld);       
            
            // Si el estado ha cambiado retocar padre actual
            if (strCodEstado.equals(CenManShared.getManRevisionStateEstructEjec())){
                // An element in EstructEjec pushes execution upward: a parent still in EstructPrev
                // or EstructFina starts recalculateCenmanRpElementosStateEjec from that parent,
                // and a root element that changed parent asks for the revision's Ejec state
                // directly.
                if (tRpElementos.isNullIdPadreRev()==false){
                    // The parent is read only to test its state; the hierarchy walk that starts
                    // from it decides which rows actually change.
                    CenmanRpElementos tRpElementosPadre = CenmanRpElementos.read(object.getConnection(),tRpElementos.getIdPadreRev());
                    strCodEstado = tRpElementosPadre.getCodEstado(); 
                    if (strCodEstado.equals(CenManShared.getManRevisionStateEstructPrev()) ||
                       strCodEstado.equals(CenManShared.getManRevisionStateEstructFina()))
                           recalculateCenmanRpElementosStateEjec(resourceBundle, rq,object,tRpElementosPadre.getIdElemento());   
                }else if (booHayCambioPadre)
                       recalculateStateCenmanRpRevision(rq,object,CenManShared.getManRevisionStateEjec(),new Long(tRpElementos.getIdRevision()));
            }else if (strCodEstado.equals(CenManShared.getManRevisionStateEstructFina())){
                // An element in EstructFina lifts only a parent that is still in EstructPrev;
                // unlike the EstructEjec branch, a parent in EstructFina is left alone. A root
                // element asks for the revision's Ejec state whether or not its parent changed.
                if (tRpElementos.isNullIdPadreRev()==false){
                    CenmanRpElementos tRpElementosPadre = CenmanRpElementos.read(object.getConnection(),tRpElementos.getIdPadreRev());
                    strCodEstado = tRpElementosPadre.getCodEstado(); 
                    if (strCodEstado.equals(CenManShared.getManRevisionStateEstructPrev()))
                        recalculateCenmanRpElementosStateEjec(resourceBundle, rq,object,tRpElementosPadre.getIdElemento());                       
                }else recalculateStateCenmanRpRevision(rq,object,CenManShared.getManRevisionStateEjec(),new Long(tRpElementos.getIdRevision()));
            }else if (strCodEstado.equals(CenManShared.getManRevisionStateEstructPrev())){
                // An element in EstructPrev makes a parent that is not in EstructPrev re-check its
                // children, which may lower that parent and its ancestors.
                if (tRpElementos.isNullIdPadreRev()==false){
                    CenmanRpElementos tRpElementosPadre = CenmanRpElementos.read(object.getConnection(),tRpElementos.getIdPadreRev());
                    strCodEstado = tRpElementosPadre.getCodEstado();
                    if (!strCodEstado.equals(CenManShared.getManRevisionStateEstructPrev()))
                        recalculateCenmanRpElementosStatePrev(rq,object,new Long(tRpElementos.getIdPadreRev()));
                }
                // Ver si los elementos raiz de la revision estan todos en prevision
                srtWhere = "ID_PADRE_REV is Null AND ID_REVISION="+tRpElementos.getIdRevision();
                // Root elements are the rows of this revision with a null ID_PADRE_REV; the second
                // search adds the EstructPrev filter to the same condition so the counts compare.
                // Example: 3 roots all in EstructPrev, or no roots, request the Aprob state; 3
                // roots with 2 in EstructPrev change nothing.
                vHermanos = CenmanRpElementos.search(object.getConnection(),srtWhere,"");
                srtWhere = srtWhere + " AND COD_ESTADO='"+CenManShared.getManRevisionStateEstructPrev()+"'";    
                vHermanosPrev = CenmanRpElementos.search(object.getConnection(),srtWhere,"");   
                // sin elementos raiz o todos en prevision se pone el estado a aprobada
                if (vHermanos.isEmpty() || (vHermanos.size()==vHermanosPrev.size()))
                    recalculateStateCenmanRpRevision(rq,object,CenManShared.getManRevisionStateAprob(),new Long(tRpElementos.getIdRevision()));                
            }
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        } 
    }
    
    /**
     * Method recalculateCenmanRpElementosAvanceReal.
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     */
    private void recalculateCenmanRpElementosAvanceReal(ICenManRPSaveDetailedElementRevisionRequest rq, ExecuteObject object
                                                                                                    )throws CenBusinessRuleException{   
                                                        
        Long   loIdElemento = null;
        String strMode      = "";
        Double douAvance    = null;
        long   loTienehijos = 0;
        try{
            loIdElemento = rq.getIdElemento();
            strMode      = rq.getModo();
            douAvance    = rq.getAvanceReal();
            loTienehijos = rq.getTieneHijos();
            // Progress is rolled up only for an update that sends a progress value for a known
            // element the request marks as childless (getTieneHijos equal to 0); parent elements
            // get their progress from this roll-up, not from the request.
            if (strMode.equals("M") && 
                douAvance!=null && 
                loIdElemento!=null &&
                loTienehijos==0){
                // Re-reads the saved row so the roll-up starts from the stored level, parent and
                // revision.
                CenmanRpElementos tRpElementos = CenmanRpElementos.read(object.getConnection(),loIdElemento);
                recalculateCenmanRpElementosAvanceRealRecursive(object.getConnection(),object,tRpElementos);                                 
            }
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        } 
    }
    
    /**
     * Recomputes progress one level at a time: sums the weighted progress of the element and its
     * siblings into the parent, then repeats on that parent until a level numbered 1 writes its
     * total onto the revision.
     */
    private void recalculateCenmanRpElementosAvanceRealRecursive(Connection conn,ExecuteObject object,CenmanRpElementos tRpElementos)throws CenBusinessRuleException{
        List vElemHerm = new ArrayList();
        long loNumNivel = 0;
        int loAux = 0;
        double douAvanceTotal = 0;
        String srtWhere = "";
        try{ 
            // Se lee el nivel
            srtWhere = "ID_NIVEL="+tRpElementos.getIdNivel()+" AND ID_REVISION="+tRpElementos.getIdRevision();
            // Siblings are rows on the same level and revision; below level number 1 they must
            // also share the parent, while all level-1 rows of the revision count as siblings.
            CenmanRpRevisionNivel tRpRevisionNivel = CenmanRpRevisionNivel.read(conn,tRpElementos.getIdNivel());
            loNumNivel = tRpRevisionNivel.getNumNivel();
            if (loNumNivel!=1)
                srtWhere = srtWhere + " AND ID_PADRE_REV="+tRpElementos.getIdPadreRev();
            // Se recuperan los hermanos del nodo actual para sumar su avance ponderado por el peso
            vElemHerm = CenmanRpElementos.search(conn,srtWhere,"");           
            // Progress is a percentage scaled by weight. Example: siblings at 50 with weight 40
            // and at 100 with weight 60 give 0.5*40 + 1.0*60 = 80, which becomes the parent's
            // progress; a sibling missing either value adds nothing.
            for (loAux=0;loAux<vElemHerm.size();loAux++){
                CenmanRpElementos tRpElementosAux = (CenmanRpElementos)vElemHerm.get(loAux);
                if (tRpElementosAux.isNullAvance()==false && tRpElementosAux.isNullPeso()==false)
                    douAvanceTotal = douAvanceTotal + (tRpElementosAux.getAvance() / 100) * tRpElementosAux.getPeso();
            }
            // Se ejecuta el metodo recursivamente
            if (loNumNivel!=1){
                CenmanRpElementos tRpElementosPadre = CenmanRpElementos.read(conn,tRpElementos.getIdPadreRev());
                // The parent is updated before recursing so that the next level's sibling search
                // reads this new value.
                tRpElementosPadre.setAvance(douAvanceTotal);
                tRpElementosPadre.update(conn);
                recalculateCenmanRpElementosAvanceRealRecursive(conn,object,tRpElementosPadre);
            }else{
                // At level 1 the summed rows are the revision's top-level elements, so their
                // weighted progress becomes the revision's progress.
                CenmanRpRevision tCenmanRpRevision = CenmanRpRevision.read(conn,tRpElementos.getIdRevision());
                tCenmanRpRevision.setAvance(douAvanceTotal);
                tCenmanRpRevision.update(conn);
            }
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }
    }
    
    /**
     * Method recalculateCenmanRpElementosStatePrev.
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param lonIdPadreRev Long
     * @throws CenBusinessRuleException
     */
    private void recalculateCenmanRpElementosStatePrev(ICenManRPSaveDetailedElementRevisionRequest rq,ExecuteObject object
                                                                                                     ,Long lonIdPadreRev)throws CenBusinessRuleException{   
                                                        
        List vHermanos = new ArrayList();
        List vHermanosPrev = new ArrayList();
        String srtWhere = "";
       try{
           // The user id comes from the ExecuteObject's request here, which in this class is the
           // same object passed as rq.
           String strUserId   = String.valueOf(object.getRequest().getUser().getId());
            // A null or zero parent id is treated as no parent, so the upward climb stops at a
            // root element.
            if (lonIdPadreRev!=null && lonIdPadreRev.longValue()!=0){
                srtWhere = "ID_PADRE_REV="+lonIdPadreRev.longValue();
                // Children are matched by parent id only. Example: 4 children all in EstructPrev,
                // or no children at all, move the parent to EstructPrev; 4 children with 3 in
                // EstructPrev leave the parent and its ancestors untouched.
                vHermanos = CenmanRpElementos.search(object.getConnection(),srtWhere,"");
                srtWhere = srtWhere + " AND COD_ESTADO='"+CenManShared.getManRevisionStateEstructPrev()+"'";    
                vHermanosPrev = CenmanRpElementos.search(object.getConnection(),srtWhere,"");
                if (vHermanos.isEmpty() || (vHermanos.size()==vHermanosPrev.size())){
                    CenmanRpElementos tRpElementoPadre = CenmanRpElementos.read(object.getConnection(),lonIdPadreRev);
                    tRpElementoPadre.setCodEstado(CenManShared.getManRevisionStateEstructPrev());
                    tRpElementoPadre.setUpdateDate(today());
                    tRpElementoPadre.setUpdateUser(strUserId);
                    tRpElementoPadre.setUpdateProgram(_CLASS_NAME);

                    tRpElementoPadre.update(object.getConnection());  
                    // After the parent is lowered, the same test repeats on the grandparent, so
                    // EstructPrev spreads upward until a parent with a child in another state, or
                    // a root, is reached.
                    if (tRpElementoPadre.isNullIdPadreRev()==false)
                        recalculateCenmanRpElementosStatePrev(rq,object,new Long(tRpElementoPadre.getIdPadreRev()));
                } 
            }
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }  
    }

    /**
     * Method recalculateCenmanRpElementosStateEjec.
     * @param resourceBundle ResourceBundle
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param lonIdElemento long
     * @throws CenBusinessRuleException
     */
    private void recalculateCenmanRpElementosStateEjec(ResourceBundle resourceBundle
                                                      ,ICenManRPSaveDetailedElementRevisionRequest rq
                                                      ,ExecuteObject object
                                                      ,long lonIdElemento)throws CenBusinessRuleException{            
        List            vecQS = null;
        List            vecElementos = null;
        boolean         boRecalRev = true;
        try{
            Object[][] obQueryValue = new Object[1][1];
            obQueryValue[0][0] = new Long(lonIdElemento);//@IdElemento            
            // Se obtienen los elementos de la jerarquia
            vecQS = CenManVerifications.callQuerySystem(obQueryValue,"CENMAN_RP_HierarchicalElements",rq,resourceBundle,object.getConnection());
            vecElementos = (List)vecQS.get(0);
            // Se recorren los elementos desde el final pasandolos a estructura en ejecucion
            for (int i = vecElementos.size()-1;i>=0;i--){
                Object[] obObjRow = (Object[])vecElementos.get(i);
                Long loIdEle = new Long(String.valueOf(obObjRow[0]));
                // Each row is read as a full element so its state can be tested and, if allowed,
                // rewritten and saved on its own.
                CenmanRpElementos tRpElementos = CenmanRpElementos.read(object.getConnection(),loIdEle);
                String strCodEstPadre = tRpElementos.getCodEstado();
                // Si no esta en prevision ni en estructura final se deja de recorrer y no se recalcula la revision
                if (!(strCodEstPadre.equals(CenManShared.getManRevisionStateEstructPrev())) && !(strCodEstPadre.equals(CenManShared.getManRevisionStateEstructFina()))){
                    boRecalRev = false;
                    break;
                }else{
                    tRpElementos.setCodEstado(CenManShared.getManRevisionStateEstructEjec());
                    tRpElementos.setUpdateDate(today());
                    tRpElementos.setUpdateUser(Long.toString(rq.getUser().getId()));
                    tRpElementos.setUpdateProgram(_CLASS_NAME);
                    tRpElementos.update(object.getConnection());
                }
            }
            if (boRecalRev){
                // Ponemos la revision en ejecucion
                CenmanRpElementos tRpElementos = CenmanRpElementos.read(object.getConnection(),lonIdElemento);
                recalculateStateCenmanRpRevision(rq,object,CenManShared.getManRevisionStateEjec(),new Long(tRpElementos.getIdRevision()));
            }
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (GcqsQuerySystemException e){
            Object[] strArgs = new Object[] { _ELEMENTS };
            String strMessage = String_helper.format(resourceBundle.getString(_ACCES_DB), new Integer(_INPUT), strArgs);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ACCES_DB, strMessage);
        }catch (InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), _INSERT, _TABLE_NAME1);                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
    }
    
    /**
     * Method recalculateStateCenmanRpRevision.
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param strEstado String
     * @param lonIdRevision Long
     * @throws CenBusinessRuleException
     */
    private void recalculateStateCenmanRpRevision(ICenManRPSaveDetailedElementRevisionRequest rq, ExecuteObject object        
                                                                                  ,String strEstado,Long lonIdRevision
                                                                                  )throws CenBusinessRuleException{
        CenmanRpRevision tCenmanRpRevision = null;
        String           strEstadoRev = "";
        
        try{
            // A null revision id makes the call do nothing.
            if (lonIdRevision != null){
                tCenmanRpRevision = CenmanRpRevision.read(object.getConnection(),lonIdRevision);
                // Audit fields are set and the row is updated even when the current state blocks
                // the change, so every call moves the revision's update date.
                tCenmanRpRevision.setUpdateDate(today());
                tCenmanRpRevision.setUpdateUser(Long.toString(rq.getUser().getId()));
                tCenmanRpRevision.setUpdateProgram(_CLASS_NAME);
                strEstadoRev = tCenmanRpRevision.getCodEstado();
                // The state is replaced only when the revision is currently in Aprob, Ejec or Fin;
                // any other state is kept. Example: asking for Ejec on a revision in Aprob sets
                // Ejec and logs it, while asking for Aprob on one already in Aprob sets it but
                // logs nothing.
                if (strEstadoRev.equals(CenManShared.getManRevisionStateAprob()) || 
                   strEstadoRev.equals(CenManShared.getManRevisionStateEjec()) ||
                   strEstadoRev.equals(CenManShared.getManRevisionStateFin())){
                    tCenmanRpRevision.setCodEstado(strEstado);
                    //Si se cambia el estado, se introduce en el log
                    if(!strEstadoRev.equals(strEstado)){ 
                        //Para ello anyadimos el registro al log
                        CenManRPModifyDetailedRevision modifyDetailedRev=new CenManRPModifyDetailedRevision();
                        // The history entry is written before the revision row is updated, on the
                        // same connection, and reads getCodEstado after setCodEstado, so it
                        // records the new state.
                        modifyDetailedRev.saveHistoric(tCenmanRpRevision.getIdRevision(), 
                                                       tCenmanRpRevision.getIdResponsable(),
                                                       tCenmanRpRevision.getCodEstado(), 
                                                       new Date(new java.util.Date().getTime()), 
                                                       object.getRequest().getUser().getId(),
                                                       _CLASS_NAME, 
                                                       object.getConnection());
                    }
                }
                tCenmanRpRevision.update(object.getConnection());
            }
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME2);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch(InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch(SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME2);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        } 
    }    

    /**
     * Method recalculateCenmanRpElementosDates.
     * @param errorBundle ResourceBundle
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param lonIdElemento Long
     * @throws CenBusinessRuleException
     */
    private void recalculateCenmanRpElementosDates(ResourceBundle errorBundle           
                                                                                   ,ICenManRPSaveDetailedElementRevisionRequest rq
                                                                                   ,ExecuteObject object,Long lonIdElemento
                                                                                   )throws CenBusinessRuleException{
        java.util.Date daFecPrevInic = null;
        java.util.Date daFecPrevFin  = null;
        java.util.Date daFecRealInic = null;
        java.util.Date daFecRealFin  = null;
        try{
            daFecPrevInic      = rq.getFecPrevInic();
            daFecPrevFin       = rq.getFecPrevFin();
            daFecRealInic      = rq.getFecRealInic();
            daFecRealFin       = rq.getFecRealFin();
            // The four dates come from the request, not from the stored row, so a date the request
            // leaves null is passed as null; the checking itself is done entirely by
            // CenManEmWorkOrderHelper.checkRevisionDates for the saved element's id.
            CenManEmWorkOrderHelper.checkRevisionDates(lonIdElemento,daFecPrevInic,daFecPrevFin,daFecRealInic,daFecRealFin,rq,errorBundle,object.getConnection());
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch (SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME1);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch(InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }
    }
    
    /**
     * Method recalculateCenmanRpElementosDatesOldFather.
     * @param errorBundle ResourceBundle
     * @param rq Request
     * @param object ExecuteObject
     * @param vReturnElement datos devueltos por setDatasCenmanRpElementos
     * @throws CenBusinessRuleException
     */
    private void recalculateCenmanRpElementosDatesOldFather(ResourceBundle errorBundle,Request rq
                                                                 ,ExecuteObject object,List vReturnElement
                                                                 )throws CenBusinessRuleException{
        // Positions 4 and 5 are filled only for updates, which is why the caller does not run this
        // method in mode "N".
        Long        lonIdElemento     = (Long)vReturnElement.get(0);
        Long        lonIdPadreRevOld  = (Long)vReturnElement.get(2);
        Long        lonIdPadreRevNew  = (Long)vReturnElement.get(3);
        Long        lonIdNivelOld     = (Long)vReturnElement.get(4);
        Long        lonNumNivelOld    = (Long)vReturnElement.get(5);
        Long        lonIdRevision     = (Long)vReturnElement.get(6);
        boolean     booRecalculo      = false;
        
        // Recalculation is needed only when the parent before and after the save differ. Example:
        // an old parent of 12 and a new one of 15 set booRecalculo; 12 and 12 leave it false and
        // nothing is called.
        if (lonIdPadreRevOld.equals(lonIdPadreRevNew)==false){
            if (lonIdPadreRevOld==null || lonIdPadreRevNew==null){
                booRecalculo = true;
            }else{
                if (lonIdPadreRevOld.longValue()!=lonIdPadreRevNew.longValue())
                        booRecalculo = true;
            }
        }
        // The recalculation is shared with the delete service and receives the old parent together
        // with the level id and number the element had before the save, because the element no
        // longer sits under that parent.
        if (booRecalculo)
            CenManRPDeleteDetailedElementRevision.RecalculateCenmanRpElementosDates(rq,object,lonIdRevision,lonIdElemento,lonIdPadreRevOld,lonIdNivelOld,lonNumNivelOld,errorBundle); 
    }
    
    /**
     * Copies the request's executing service onto each CenmanRpPresupuesto row of the element
     * whose service differs, with fresh audit fields; rows that already match are not written.
     */
    private void setDatasCenmanRpPresupuesto(ICenManRPSaveDetailedElementRevisionRequest rq
                              ,ExecuteObject object,Long lonIdElemento)throws CenBusinessRuleException{  
                                                        
        List              vecCRpPresup = null;
        CenmanRpPresupuesto      pCRpPresup = null;
        try{
            String strUserId   = String.valueOf(object.getRequest().getUser().getId());
            String strServEjecutor    = rq.getSEjecutor();
            // Rows are selected by element id alone; an empty result leaves nothing to do.
            vecCRpPresup = CenmanRpPresupuesto.search(object.getConnection(),"id_elemento="+lonIdElemento,null);
            for(int count=0;count<vecCRpPresup.size();count++){
                pCRpPresup = (CenmanRpPresupuesto)vecCRpPresup.get(count);
                // The stored service code is compared with the raw request value, so when both
                // carry the same code no update or audit change happens for that row.
                if(!pCRpPresup.getCodServEjec().equals(strServEjecutor)){
                    pCRpPresup.setCodServEjec(strServEjecutor);
                    pCRpPresup.setUpdateDateExtended(today());
                    pCRpPresup.setUpdateUser(strUserId);
                    pCRpPresup.setUpdateProgram(_CLASS_NAME);
                    pCRpPresup.update(object.getConnection());
                }
            }            
        }catch (BusinessRuleException e){
            // A BusinessRuleException is rethrown as the converted exception here, while the other
            // catch blocks only call the converter.
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME3);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch(InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch(SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME3);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }  
    }
    
    /**
     * Method setDatasCenmanEmOrdenTrabajo.
     * @param resourceBundle ResourceBundle
     * @param rq ICenManRPSaveDetailedElementRevisionRequest
     * @param object ExecuteObject
     * @param lonIdElemPadre Long
     * @throws CenBusinessRuleException
     */
    private void setDatasCenmanEmOrdenTrabajo(ResourceBundle resourceBundle,ICenManRPSaveDetailedElementRevisionRequest rq
                              ,ExecuteObject object,Long lonIdElemPadre)throws CenBusinessRuleException{  
                                                        
        Long loIdRevision = null;
        boolean booBorradoPedido = false;
        try{
            String strUserId   = String.valueOf(object.getRequest().getUser().getId());
            // Three request lists are handled in this order: work orders removed from the element,
            // work orders whose weight changed, and work orders newly linked to the element.
            // Entries that come back null are skipped.
            ICenManRPSaveDetailedElementRevisionRequest.ListDeleteOT lElemDelete = rq.getListDeleteOT();
            ICenManRPSaveDetailedElementRevisionRequest.ListOTModifiedWeightOldAssociated lElemModified = rq.getListOTModifiedWeightOldAssociated();
            ICenManRPSaveDetailedElementRevisionRequest.ListOTNewAssociated stlListElementos =  rq.getListOTNewAssociated();
            loIdRevision = rq.getIdRevision();

            // Las OTs borradas se desligan del elemento dejando su peso a cero
            for (int loAux=0;loAux<lElemDelete.getOtCount();loAux++){
                ICenManRPSaveDetailedElementRevisionRequest.ListDeleteOT.Ot steElementDelete =  lElemDelete.getOt(loAux);
                if (steElementDelete!= null){
                    // Se desliga la OT y se actualiza
                    CenmanEmOrdenTrabajo tOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(),steElementDelete.getIdOt());
                    tOrdenTrabajo.setUpdateDate(today());    
                    tOrdenTrabajo.setUpdateUser(strUserId);
                    tOrdenTrabajo.setUpdateProgram(_CLASS_NAME);
                    // Unlinking clears the parent element and sets the weight to 0.0, so the work
                    // order no longer contributes to the element; its revision id is kept.
                    tOrdenTrabajo.setNullIdPadreRev();
                    tOrdenTrabajo.setPeso(0.0);
                    // The optimistic lock sent by the client for this work order replaces the one
                    // just read before the update is written.
                    tOrdenTrabajo.setOptimistLock(steElementDelete.getOptimistLock());
                    tOrdenTrabajo.update(object.getConnection());     
                    
                    // Each processed work order also gets a CenmanEmOtEstados record with a new
                    // id, the current timestamp and its current state, even though this path does
                    // not change the state.
                    CenmanEmOtEstados pEmOtEstados = new CenmanEmOtEstados();
                    pEmOtEstados.newId(object.getConnection());
                    pEmOtEstados.setCreateDate(today());
                    pEmOtEstados.setUpdateDate(today());
                    pEmOtEstados.setUpdateUser(strUserId);
                    pEmOtEstados.setUpdateProgram(_CLASS_NAME);
                    pEmOtEstados.setIdOt(tOrdenTrabajo.getIdOt());
                    pEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
                    pEmOtEstados.setCodEstado(tOrdenTrabajo.getCodEstado());
                    //Para una OT determinada y para un estado determinado escribe el identificador 
                    //de la OT, la fecha y el esatdo en una tabla log
					CenManEmWorkOrderHelper.logChangeState(pEmOtEstados, tOrdenTrabajo.getCodEstado(), 
																		 object.getConnection(),
																		 resourceBundle);
                }
            }
            // Modified entries keep their link; only weight, lock and audit fields change,
            // followed by the same state log record as for unlinked work orders.
            for (int loAux=0;loAux<lElemModified.getOtCount();loAux++){
                ICenManRPSaveDetailedElementRevisionRequest.ListOTModifiedWeightOldAssociated.Ot steElemModified =  lElemModified.getOt(loAux);
                if (steElemModified!= null){
                    // Se cambia el peso y se actualiza
                    CenmanEmOrdenTrabajo tOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(),steElemModified.getIdOt());
                    tOrdenTrabajo.setUpdateDate(today());    
                    tOrdenTrabajo.setUpdateUser(strUserId);
                    tOrdenTrabajo.setUpdateProgram(_CLASS_NAME);
                    // Only the weight changes here; the parent link and the revision stay as
                    // stored.
                    tOrdenTrabajo.setPeso(steElemModified.getPeso());
                    tOrdenTrabajo.setOptimistLock(steElemModified.getOptimistLock());
                    tOrdenTrabajo.update(object.getConnection());    
                    
                    CenmanEmOtEstados pEmOtEstados = new CenmanEmOtEstados();
                    pEmOtEstados.newId(object.getConnection());
                    pEmOtEstados.setCreateDate(today());
                    pEmOtEstados.setUpdateDate(today());
                    pEmOtEstados.setUpdateUser(Long.toString(rq.getUser().getId()));
                    pEmOtEstados.setUpdateProgram(_CLASS_NAME);
                    pEmOtEstados.setIdOt(tOrdenTrabajo.getIdOt());
                    pEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
                    pEmOtEstados.setCodEstado(tOrdenTrabajo.getCodEstado());
                    //Para una OT determinada y para un estado determinado escribe el identificador 
                    //de la OT, la fecha y el esatdo en una tabla log
					CenManEmWorkOrderHelper.logChangeState(pEmOtEstados, tOrdenTrabajo.getCodEstado(), 
																		 object.getConnection(),
																		 resourceBundle);
                }
            }
            for (int loAux=0;loAux<stlListElementos.getOtCount();loAux++){
                // Reset for each work order so that an order cleared on one entry does not trigger
                // contract cleanup on the next.
                booBorradoPedido = false;
                ICenManRPSaveDetailedElementRevisionRequest.ListOTNewAssociated.Ot steElement =  stlListElementos.getOt(loAux);                
                if (steElement!= null){
                    // Se liga la OT al elemento y se actualiza
                    CenmanEmOrdenTrabajo tOrdenTrabajo = CenmanEmOrdenTrabajo.read(object.getConnection(),steElement.getIdOt());
                    // Linking to the element clears any contractor and any order (IdPedido);
                    // clearing an order is remembered so its contract data can be deleted after
                    // the save.
                    if (tOrdenTrabajo.isNullCodContratista()==false)
                        tOrdenTrabajo.setNullCodContratista();
                    // Pedido a la vez borrar los datos requeridos para la oferta del pedido
                    if (tOrdenTrabajo.isNullIdPedido()==false){
                        tOrdenTrabajo.setNullIdPedido();
                        booBorradoPedido = true;
                    }
                    tOrdenTrabajo.setUpdateDate(today());    
                    tOrdenTrabajo.setUpdateUser(strUserId);
                    tOrdenTrabajo.setUpdateProgram(_CLASS_NAME);
                    // The work order takes the request's revision and the saved element as its
                    // parent; that element id is entry 0 of the list from
                    // setDatasCenmanRpElementos.
                    tOrdenTrabajo.setIdRevision(loIdRevision);
                    tOrdenTrabajo.setIdPadreRev(lonIdElemPadre);
                    tOrdenTrabajo.setPeso(steElement.getPeso());
                    // getFlgNuevo is read with longValue(), so each entry is expected to carry a
                    // value; 1 means true and anything else false.
                    if (steElement.getFlgNuevo().longValue()==1)
                        tOrdenTrabajo.setFlgNuevo(true);                    
                    else
                        tOrdenTrabajo.setFlgNuevo(false); 
                    
                    tOrdenTrabajo.setOptimistLock(steElement.getOptimistLock());
                    
                    // Si la OT esta en espera se le cambia el estado; si no, solo se actualiza
                    if(tOrdenTrabajo.getCodEstado().equals(CenManShared.getManOtEstadoEspera())){
                        CenManEmWorkOrderHelper.changeStatusOTWait(tOrdenTrabajo, object.getConnection(), object, rq, resourceBundle);    
                        
                    }
                    else{
                        tOrdenTrabajo.update(object.getConnection());     
                    }
                    // Contract data is deleted only after the work order row has been saved
                    // without its order.
                    if (booBorradoPedido)
                        CenManEmWorkOrderHelper.deleteDataContractOt(tOrdenTrabajo.getIdOt(),object);
                    
                    CenmanEmOtEstados pEmOtEstados = new CenmanEmOtEstados();
                    pEmOtEstados.newId(object.getConnection());
                    pEmOtEstados.setCreateDate(today());
                    pEmOtEstados.setUpdateDate(today());
                    pEmOtEstados.setUpdateUser(strUserId);
                    pEmOtEstados.setUpdateProgram(_CLASS_NAME);
                    pEmOtEstados.setIdOt(tOrdenTrabajo.getIdOt());
                    pEmOtEstados.setFecEstadoTs(new Timestamp(new java.util.Date().getTime()));
                    // The log record takes the state from the object after the update or
                    // wait-state change, so it reflects whatever that step left on it.
                    pEmOtEstados.setCodEstado(tOrdenTrabajo.getCodEstado());
                    //Para una OT determinada y para un estado determinado escribe el identificador 
                    //de la OT, la fecha y el esatdo en una tabla log
                    CenManEmWorkOrderHelper.logChangeState(pEmOtEstados, tOrdenTrabajo.getCodEstado(), 
                                                                         object.getConnection(),
                                                                         resourceBundle);
                }
            }
        }catch (BusinessRuleException e){
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_METHOD, _ERROR_METHOD);
        }catch(GcgcCorruptedRegisterException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME3);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }catch(InvalidRequest e){
            String strMessage = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));                
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
        }catch(SQLException e){
            String strMessage = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _INSERT, _TABLE_NAME3);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, strMessage);
        }  
    }    
 
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{
        // Returns the result stored by executeBusinessImpl; the cast fails if the business object
        // is of any other type.
        ICenManRPSaveDetailedElementRevisionResult result = (ICenManRPSaveDetailedElementRevisionResult)object.getBusinessObject();
        return result;
    }
}

package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.ig.helper.CenBdiIgValidateDataHelper;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgConfigMailSms;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtIgRelOtherIg;
import com.cydenex.ocen.bdi.ig.persistence.CenbdtInfoManagement;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgValidateDataRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtPeriodo;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 *  The CenBdiIgValidateMeasuresThread class runs the validation of IG measurements in a work manager thread.
 */

public class CenBdiIgValidateMeasuresThread
{

    // ---------- Class attributes. ---------- 
    /** Workmanager de validación */
    private static final String BDI_IG_WORKMANAGER_VALIDATION = "BDI_IG_WORKMANAGER_VALIDATION";
    /** Constant name of this class. */
    private static final String CLASS_NAME = "CenBdiIgValidateMeasuresThread";    

    /**
     * This method generate thread to switch response.
     * @param stFechaGen
     * @param object
     * @param header
     */
    public void generate(final String stFechaGen, final ExecuteObject object , final CenRqHeaderData header)
    {
        final ExecuteObject exObject = object;
        final String strKey = stFechaGen;
        final CenRqHeaderData exHeader = header;
        try
        {

            Log log = Log.getInstance();
            IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            IWorkManager workManager = workManagerFactory.getWorkManager(getWorkManagerValidation());
            // Definimos el Thread
            class ThreadReport implements IWork
            {
              public void run()
              {
                try
                {
                    ///Se crear la session para realizar las consultas
                	CenBdiIgValidateMeasuresThread.this.execute(exObject);
                	// Way already, make updateThread 'description: OK'
                    CenBdtThreadSessionHelper.updateThread(exHeader, strKey ,  new Long("1"), "OK" , strTYPE);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                    try
                    {
                        // Cancel oOperation
                        CenBdtThreadSessionHelper.updateThread(exHeader, strKey,  new Long("-1"), "Mensaje de ERROR: " + ex.getMessage(), strTYPE);
                    }
                    catch (CenBusinessRuleException e)
                    {
                        //Capturamos la excepción retornada y la trazamos
                        e.printStackTrace();
                    }
                }                
              }
        
              public void release()
              {
              	
              }

              public boolean isDaemon()
              {
              	return false;
              }
            }
            workManager.schedule(new ThreadReport());
            log.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Thread ThreadReport lanzado");
        }
        catch(Exception e)
        {
            Log.getInstance().error("Error en Validación: " + Exception_helper.getStackTrace(e));
            try
            {
                //Error process thread
                CenBdtThreadSessionHelper.updateThread(exHeader, strKey,  new Long("-1"), Exception_helper.getStackTrace(e), strTYPE);
            }
            catch (CenBusinessRuleException ex)
            {
                //Capturamos la excepción retornada y la trazamos
                ex.printStackTrace();
            }
        }        
    }

    /**
     * @param  object
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    private void execute(ExecuteObject object) throws InvalidRequest, SQLException, BusinessRuleException
    {
        ICenBdiIgValidateDataRequest request = null;
        CenRqHeaderData header = null;
        try
        { 
            request = (ICenBdiIgValidateDataRequest) (ICenBdiIgValidateDataRequest) object.getRequest();
            header = initializeRq(object);
            validateProcess(request, header);
        } 
        finally
        {
            freeConnection(header);
        }
    }
    
    private static void validateProcess(ICenBdiIgValidateDataRequest request, CenRqHeaderData header) throws CenBusinessRuleException
    {
        CenbdtIgRelOtherIg pIgRel = null;
        List<CenbdtIgRelOtherIg> lRel = null;
        Long loIdIgVal = null;
        HashMap<Date,ArrayList> hmDates = new HashMap<Date,ArrayList>();
        HashMap<Date,ArrayList> hmDatesVal = new HashMap<Date,ArrayList>();
        HashMap<Date,ArrayList> hmDatesUnVal = new HashMap<Date,ArrayList>();
        Iterator<Date> itDate = null;
        Date ldtAux = null;
        boolean booDelete = false;
        CenbdtInfoManagement pInfoManage = null; 
        CenbdtPeriodo pPeriodo = null;
        String strCondition = null;
        try
        {
            loIdIgVal = request.getGlobal().getDetail().getIdInfoManagement();
            pInfoManage = CenbdtInfoManagement.read(header.getConn(), loIdIgVal);
            if( pInfoManage != null ) {
            	pPeriodo = CenbdtPeriodo.read(header.getConn(), pInfoManage.getCodPeriodicity());  
            }  
            if( loIdIgVal != null )
            {
                // Recalcular ig
                strCondition = "(id_info_management = "+loIdIgVal+" " +
                "and (is_ig_del = 1 or is_ig_rec = 1)) " +
                " or (id_info_manag_rel = "+loIdIgVal+" " +
                "and is_ig_val = 1)";
                lRel = CenbdtIgRelOtherIg.search(header.getConn(), strCondition, "is_ig_rec desc");
                Log.getInstance().trace("Buscando igs asociadas a " + loIdIgVal);
                for( int i=0 ; i<lRel.size() ; i++ )
                {
                    pIgRel = lRel.get(i);
                    Log.getInstance().trace("Ig relacionada en validación "+pIgRel.getIdInfoManagRel());
                    // Recoger datos para recalcular, borrar o bloquear
                    if( pIgRel.getIsIgDel() )
                    {
                        booDelete = true;
                    }
                    else
                    {
                        booDelete = false;
                    }
                    Log.getInstance().trace("Se borra -->"+booDelete+" y se recalcula  --> "+pIgRel.getIsIgRec());
                    // Por fecha recalcular
                    if( request.getGlobal().getData().getListDataCount() > 0 )
                    {
                        for( int numRowUte = 0 ; numRowUte < request.getGlobal().getData().getListDataCount() ; numRowUte++ )
                        { // Por unidad terminal
                            if( request.getGlobal().getData().getListData(numRowUte).getListPeriodsCount() > 0 )
                            { // Por fecha (periodos)
                                for( int numDate=0 ; numDate < request.getGlobal().getData().getListData(numRowUte).getListPeriodsCount() ; numDate++ )
                                {
                                    addElementToDate(hmDates, request.getGlobal().getData().getListData(numRowUte).getListPeriods(numDate).getDatePeriod(), 
                                                     request.getGlobal().getData().getListData(numRowUte).getIdManageCriteria());
                                    
                                    if( request.getGlobal().getData().getListData(numRowUte).getListPeriods(numDate).getValidate() == 1 )
                                    { // Mediciones validadas
                                        addElementToDate(hmDatesVal, request.getGlobal().getData().getListData(numRowUte).getListPeriods(numDate).getDatePeriod(), 
                                                         request.getGlobal().getData().getListData(numRowUte).getIdManageCriteria());
                                    }
                                    else
                                    {
                                        addElementToDate(hmDatesUnVal, request.getGlobal().getData().getListData(numRowUte).getListPeriods(numDate).getDatePeriod(), 
                                                         request.getGlobal().getData().getListData(numRowUte).getIdManageCriteria());
                                    }
                                }// Fin por Fecha (Periodos)
                            } // Hay periodos (listPeriods)
                            // Recalcular por fecha
                            itDate = hmDates.keySet().iterator();
                            while( itDate.hasNext() )
                            {
                                ldtAux = itDate.next();
                                Log.getInstance().trace("Procesando fecha: "+ldtAux);
                                if( pIgRel.getIsIgVal() )
                                { // Validar/Invalidar
                                    // Fecha Validada
                                    if( hmDatesVal.containsKey(ldtAux) )
                                    {
                                        Log.getInstance().trace("Bloqueando mediciones");
                                        CenBdiIgValidateDataHelper.blockMeasurements(pIgRel.getIdInfoManagement(), ldtAux, pPeriodo, header, hmDates.get(ldtAux), true);
                                    }
                                    // Fecha No Validada
                                    if( hmDatesUnVal.containsKey(ldtAux) )
                                    {
                                        Log.getInstance().trace("Desbloqueando mediciones");
                                        CenBdiIgValidateDataHelper.blockMeasurements(pIgRel.getIdInfoManagement(), ldtAux, pPeriodo, header, hmDates.get(ldtAux), false);
                                    }
                                }
                                else
                                { // Recalcular ig
                                    Log.getInstance().trace("Recalculando mediciones");
                                    CenBdiIgValidateDataHelper.recalculateOrDeleteMeasurements(pIgRel.getIdInfoManagRel(), ldtAux, pPeriodo, header, booDelete, hmDates.get(ldtAux));
                                } // Validar o recalcular
                            }
                            // Fin recalcular por cada fecha 
                        } // Fin por cada uteId 
                    } // Hay uida
                    // Limpiar hashMap
                    hmDates.clear();                    
                    hmDatesVal.clear(); 
                    hmDatesUnVal.clear();
                } // Fin por cada ig relacionada
            } // Hay Ig
            // Recoger los datos para realizar el envio de correo o sms
            sendingMailSms(request, header);
            // Al final realizar el commit
            header.getConn().commit();
        }
        catch (InvalidRequest e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
        catch (SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
    }
    
    /**
     * Opens a database connection and builds the request header from the execute object.
     * @param  object
     * @return
     * @throws SQLException 
     * @throws InvalidRequest 
     */
    private static CenRqHeaderData initializeRq(ExecuteObject object)  throws SQLException, InvalidRequest
    {
        Pool dbPool = null;
        Connection conn = null;
        CenRqHeaderData rqHeader = null;

        // Databases connection
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcenbdi", CLASS_NAME); 
        conn.setAutoCommit(false);
        rqHeader = new CenRqHeaderData();
        rqHeader.setConn(conn);
        
        rqHeader.setCountry(object.getRequest().getCountry()); 
        rqHeader.setErrBundle(object.getBundle() );
        rqHeader.setLanguage(object.getRequest().getLanguage()); 
        rqHeader.setProfile(object.getRequest().getProfile());
        rqHeader.setUser(object.getRequest().getUser());
        rqHeader.setSessionId(object.getRequest().getSessionId());
        
        return rqHeader;
    }/* End of method initializeRq () */

    /**
     * Returns the header connection to the pool if it is still open.
     * @param rqHeader
     */
    private static void freeConnection(CenRqHeaderData rqHeader)
    {
        try
        {
            if (rqHeader != null && rqHeader.getConn() != null && !rqHeader.getConn().isClosed()) 
                Pool.getInstance().freeConnection("dbcenbdi", CLASS_NAME, rqHeader.getConn());
        }
        catch (SQLException ex)
        {
            Log.getInstance().error(CLASS_NAME + " Conexión ya cerrada: " + Exception_helper.getStackTrace(ex));
        }
    }/* End of method freeConnection () */
    
    /**
     * Recogemos los datos para enviar el correo/sms
     * @param request
     * @param header
     * @throws CenBusinessRuleException
     */
    private static void sendingMailSms(ICenBdiIgValidateDataRequest request, CenRqHeaderData header)throws CenBusinessRuleException
    {
        //lista con los elementos a notificar
        List lValElem = new ArrayList();
        List lInvalElem = new ArrayList();
        ICenBdiIgValidateDataRequest.Global.Validate valRq = null;
        ICenBdiIgValidateDataRequest.Global.Invalidate invalRq = null;
        CenbdtIgConfigMailSms pConfig = null;
        List<CenbdtIgConfigMailSms> lConfig = null;
        List<CenbdtIgRelOtherIg> lRel = null;
        //Obtenemos la fecha actual
        Date dtNow = new Date();
        CenbdtInfoManagement pInfo = null;
        
        try
        {
            Log.getInstance().trace("Buscamos Ig para envío de correo");
            lRel = CenbdtIgRelOtherIg.search(header.getConn(), "is_ig_val = 1 and id_info_manag_rel = "+request.getGlobal().getDetail().getIdInfoManagement().longValue(), null);
            // Los elementos a notificar solo dependen de la petición: se recogen una vez, y solo si
            // hay Ig relacionadas. Sin datos de validación (o desvalidación) su lista queda vacía y
            // no se envía nada por ella.
            if( !lRel.isEmpty() )
            {
                // Se recuperan los datos de validaión
                valRq = request.getGlobal().getValidate();
                if( valRq != null )
                {
                    // Obtenemos los elementos a notificar
                    for( int i=0 ; i<valRq.getListDataTreeCount() ; i++ )
                    {
                        //Añadimos a la lista de elementos validados
                        lValElem.add(valRq.getListDataTree(i).getDesElement());
                    }
                }
                // Desvalidación
                invalRq = request.getGlobal().getInvalidate();
                if( invalRq != null )
                {
                    // Obtenemos los elementos a notificar
                    for( int i=0 ; i<invalRq.getListDataTreeCount() ; i++ )
                    {
                        //Añadimos ala lista de elementos invalidados
                        lInvalElem.add(invalRq.getListDataTree(i).getDesElement()); 
                    }
                }
            }
            //Recorremos todas las validaciones asociadas a la IG
            for( int k=0 ; k<lRel.size() ; k++ )
            {
                //Obtenemos la configuración que se va a usar para el envío de mail y sms
                lConfig = CenbdtIgConfigMailSms.search(header.getConn(), "id_info_management = "+lRel.get(k).getIdInfoManagement(), null);
                pConfig = null;
                pInfo = null;
                if( !lConfig.isEmpty() )
                {
                    pConfig = (CenbdtIgConfigMailSms) lConfig.get(0);
                    //Obetnemos la ig de donde sale el corro para el objeto del mail.
                    pInfo = CenbdtInfoManagement.read(header.getConn(),pConfig.getIdInfoManagement());
                }
                // Validar
                //Envio de mail/sms si se ha seleccionado en la configuración
                if( pConfig != null && pConfig.getFlagMail() && !lValElem.isEmpty() )
                {
                    Log.getInstance().trace("Realizamos envio de correo por validación");
                    CenBdiIgValidateDataHelper.sendSmsMail(new Long(2L), pInfo.getDescription(), dtNow, lValElem, true, pConfig.getIdCorreoGroup(), header);
                }
                if( pConfig != null && pConfig.getFlagSms() && !lValElem.isEmpty() )
                {
                    Log.getInstance().trace("Realizamos envio de sms por validación");
                    CenBdiIgValidateDataHelper.sendSmsMail(new Long(1L), pInfo.getDescription(), dtNow, lValElem, true, pConfig.getIdSmsGroup(), header);
                }
                // Desvalidación
                if( pConfig != null && pConfig.getFlagMail() && !lInvalElem.isEmpty() )
                {
                    Log.getInstance().trace("Realizamos envio de correo por desvalidación");
                    CenBdiIgValidateDataHelper.sendSmsMail(new Long(2L), pInfo.getDescription(), dtNow, lInvalElem, false, pConfig.getIdCorreoGroup(), header);
                }
                if( pConfig != null && pConfig.getFlagSms() && !lInvalElem.isEmpty() )
                {
                    Log.getInstance().trace("Realizamos envio de sms por desvalidación");
                    CenBdiIgValidateDataHelper.sendSmsMail(new Long(1L), pInfo.getDescription(), dtNow, lInvalElem, false, pConfig.getIdSmsGroup(), header);
                }
            }// Fin de la consulta de las Ig relacionadas
        }
        catch (InvalidRequest e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
        catch (SQLException e)
        {
            throw CenBdiIgTreatExceptions.getBusinessRuleException(e, header.getErrBundle());
        }
    }
    
    /**
     * Add element to hash map
     * @param hMap
     * @param dtDate
     * @param loElement
     */
    private static void addElementToDate(HashMap hMap, Date dtDate, Long loElement)
    {
        List lElement = null;
        if( hMap.containsKey(dtDate) )
        {
            lElement = (ArrayList)hMap.get(dtDate);
            if( !lElement.contains(loElement) )
            {
                lElement.add(loElement);
            }
        }
        else
        {
            lElement = new ArrayList();
            lElement.add(loElement);
            hMap.put(dtDate, lElement);
        }
    }
    
    public static String getWorkManagerValidation() throws CenBusinessRuleException
    {
        return CenBdiShared.getCteValue(BDI_IG_WORKMANAGER_VALIDATION); 
    }

    /** Validate type */
    private static String strTYPE = "VALIDATE";
}

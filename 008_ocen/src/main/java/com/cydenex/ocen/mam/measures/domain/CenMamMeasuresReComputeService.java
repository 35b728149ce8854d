package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFShared;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.fuels.persistence.CenmamCmbConsumFuel;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsConst;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasurementsFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresBdm;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresFormula;
import com.cydenex.ocen.mam.measures.servlets.CenMamMeasurementsReComputeResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsReComputeRequest;
import com.cydenex.ocen.mam.measures.servlets.ICenMamMeasurementsReComputeResult;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportConfElements;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class that implements the service for re-calculation and alarms.
 */
public class CenMamMeasuresReComputeService extends CenMamStandardService {

    /**
     * Error code used only when a work-manager failure is converted to a business-rule exception.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    //The initial size of the Hashtable
    private static final int _INITIAL_SIZE = 10;


    /**
     * Return the whole information of this object.
     */
    public String toString() {
        return ObjectAnalyzer.toString (this, false, true);
    }

    /**
     * This method will analyze the ExecuteObject parameter and get the
     * DatabaseResult object (if there is so)
     * <BR> This method returns the result
     */
    protected Result getResult(ExecuteObject execObj) {
        Result businessObject = (Result) execObj.getBusinessObject();

        return businessObject;
    }

    /**
     * Get the information from the request and send it to the DataBase
     * @param execObj Object with all the information
     * @exception CenBusinessRuleException
     */
    protected void executeBusiness(ExecuteObject execObj) throws CenBusinessRuleException {
        executeBusinessImpl(execObj);
    }

    /**
     * Builds, per affected measure id, the earliest date from which it must be recomputed, plus
     * optional end dates. Both tables go to a background work item. The caller gets 0 once the
     * item is scheduled, not when recomputation finishes.
     */
    private void executeBusinessImpl (ExecuteObject execObj) throws CenBusinessRuleException {

        ICenMamMeasurementsReComputeRequest rqREQUEST = (ICenMamMeasurementsReComputeRequest) execObj.getRequest();
        CenMamThreadRecalMeasuresAndAlarms threadRecal = null;

        try {
            ICenMamMeasurementsReComputeRequest.CenMamMeasurements cenMamMeasurements = rqREQUEST.getCenMamMeasurements();
            ICenMamMeasurementsReComputeRequest.OtherData otherData =  rqREQUEST.getOtherData();
            ICenMamMeasurementsReComputeResult result = new CenMamMeasurementsReComputeResultDOMImpl();
            result.setUser(rqREQUEST.getUser());
            
            boolean booDelayRecalc = false;

            // Creo la Hashtable para guardar las medidas y la fecha mínima de modificación de las mismas
            Hashtable htIdMeasuresModified = new Hashtable(_INITIAL_SIZE);
            Hashtable htIdMeasuresEnd = new Hashtable(_INITIAL_SIZE);

            // The const step must run first, because its result seeds the delay flag that the PAI
            // step can only keep or raise. The order of the three readers does not change the
            // stored dates, since insertIdMeasureModified keeps the earliest date whatever the
            // insertion order.
            booDelayRecalc = readMeasurementConst (cenMamMeasurements, htIdMeasuresModified, htIdMeasuresEnd, execObj);
            readMeasurementBDM (cenMamMeasurements, htIdMeasuresModified, execObj);
            readMeasurementFormula (cenMamMeasurements, htIdMeasuresModified, execObj);

            //Se procesa el Pai (medidas de tipo función para el PAI del nodo)
            if (otherData != null && otherData.getPaiData() != null) {
                // The flag is passed in and handed back unchanged when the PAI data is incomplete,
                // so a true from the const step is never lost.
                booDelayRecalc = readMeasuresPai (booDelayRecalc, otherData, htIdMeasuresModified,
                                                 htIdMeasuresEnd, execObj);
            }
            
            //Lanzo el thread de recálculo y generacion de alarmas
            if (htIdMeasuresEnd.size() > 0) {
                // The end-date table is passed only when some measure received an upper bound;
                // otherwise the thread gets the start dates alone.
                threadRecal = new CenMamThreadRecalMeasuresAndAlarms (htIdMeasuresModified, htIdMeasuresEnd, booDelayRecalc, null);
            } else {
                threadRecal = new CenMamThreadRecalMeasuresAndAlarms (htIdMeasuresModified, booDelayRecalc, null);
            }

            Log log = Log.getInstance();
            IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerMedicionesCalculo());
            // Scheduling returns without waiting, so errors raised inside the recalculation are
            // not reported through this result.
            workManager.schedule(threadRecal);

            log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Thread CenMamThreadRecalMeasuresAndAlarms lanzado");

            result.setResult(new Long(0));

            execObj.setBusinessObject(result);
            return;
        } catch (InvalidRequest irex) {
            throw CenMamTreatExceptions.getBusinessRuleException(irex, execObj.getBundle());
        } catch (InvalidResult irex) {
            throw CenMamTreatExceptions.getBusinessRuleException(irex, execObj.getBundle());
        } catch (SQLException sqle) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqle, execObj.getBundle());
        } catch (WorkException sqle) {
            // threadRecal is set once scheduling is reached. It is marked interrupted before the
            // failure is converted with _ERROR_BUSSINES_CODE.
            if (threadRecal != null) {
                threadRecal.setInterrupted (true);
            }
            String strKey = "ErrorWhileExecutingMethod";
            String strMessage = sqle.toString();

            throw Exception_helper.convertToCenBusinessRuleException (sqle, _ERROR_BUSSINES_CODE, strKey, strMessage);
        }
        
    }

    /**
     * Read all measurements const to insert them into Hashtable and return a boolean
     * indicating whther some of them took place in the past
     * @param cenMamMeasurements the measurements of the request for recomputation
     * @param htIdMeasuresModified Hashtable from idMeasures to be inserted
     * @param htIdMeasuresEnd Hashtable from idMeasures until those to be inserted if deleted
     * @return boolean indicating whether some of them took place in the past
     * @exception InvalidRequest
     * @exception InvalidResult
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private static boolean readMeasurementConst(ICenMamMeasurementsReComputeRequest.CenMamMeasurements cenMamMeasurements, Hashtable htIdMeasuresModified, Hashtable htIdMeasuresEnd, ExecuteObject execObj) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException {
        // For each const measurement with later const values on the same measure, every dependent
        // measure is queued from a period-based start date. Returns true if any const element had
        // such later values.
        long loIdMeasurementCONST = 0;
        //Const element number
        long numConstElement = cenMamMeasurements.getConstList().getMeasurementsConstCount();
        
        ICenMamMeasurementsReComputeRequest.CenMamMeasurements.ConstList.MeasurementsConst mConst = null;
        boolean endFind = false;
        String strCon = "";
        List vecConst = null;
        Vector result =  null;
        CenmamMeasures pMeasure = null;
        Connection conn = execObj.getConnection();
        CenmamMeasurementsConst pConst = null;
        CenmamMeasurementsConst pConstAux = null;
        Vector pDependences = null;
        CenmamMeasuresDependences mDepMeasure = null;
        CenmamMeasures mMeasure = null;
        Timestamp ldtDateAux = null;
        boolean booDelayRecalc = false;
        //Fecha de fin
        Timestamp dFechaFin = null;

        Log.getInstance().trace("Entrando en CenMamMeasuresReComputeService método readMeasurementConst");
         
        //First process CONST
        for (int liAux = 0; liAux < numConstElement; liAux++) {
            mConst = cenMamMeasurements.getConstList().getMeasurementsConst(liAux);
            endFind = false;
            result = null;
            loIdMeasurementCONST = mConst.getIdMeasurement();
            
            pConst = CenmamMeasurementsConst.read(conn, loIdMeasurementCONST);
            pMeasure = CenmamMeasures.read(conn,pConst.getIdMeasure());
            Log.getInstance().trace("Medida = "+pMeasure.getIdMeasure());
            
            // Comprobamos si existen datos posteriores a la fecha en la que se calculó la medida const para esa medida
            strCon = "id_measure = " + pConst.getIdMeasure() +
                     " and measurement_date_ts > to_date('" + SQLLanguageHelper.simpleDateToFullString (pConst.getMeasurementDateTs()) + "', 'yyyy-mm-dd hh24:mi:ss')";
            // Ordered by measurement_date_ts, which gives the fuel scan below its ascending order.
            vecConst = CenmamMeasurementsConst.search (conn, strCon, "measurement_date_ts");
            // Si se han encontrado datos
            if(vecConst.size() > 0){
                booDelayRecalc = true;
        
                // Si la fuente de la medida es MGC
                if (pMeasure.getSourceValue().equals(CenMamShared.getSourceFuel())) {
                    //Buscamos en combustibles consumidos si ha habido actualizaciones de combustibles (en las siguientes fechas)
                    for (int cont = 0; (cont < vecConst.size() && !endFind); cont++) {
                        pConstAux = new CenmamMeasurementsConst();
                        //Get one measurements const element
                        pConstAux = (CenmamMeasurementsConst) vecConst.get(cont);
        
                        // Obtenemos los combustibles consumidos afectados
                        pMeasure.getIdSecuencialElementos();
        
                        //Change the date format
                        dFechaFin = pConstAux.getMeasurementDateTs();
                        strCon = "ID_SECUENCIAL_ELEMENTOS = '" + pMeasure.getIdSecuencialElementos() +
                                 "' AND DATE_CONSUM = to_date('" + SQLLanguageHelper.simpleDateToFullString(dFechaFin) + "', 'yyyy-mm-dd  hh24:mi:ss')";
                        result = CenmamCmbConsumFuel.search(conn, strCon, "");

                        // Si se ha cambiado algún combustible
                        if (result.size() > 0) {
        
                            //Indicamos que se ha encontrado el combustible que se ha cambiado y salimos del for
                            endFind = true;
                        } 
                    }
                }
                //end if
            
                // Realizar las operaciones para las dependencias de las medidas involucradas
                // Obtenemos las medidas dependientes de la medida que se ha insertado
                strCon = "ID_MEASURE_DEP = '" + pMeasure.getIdMeasure() +"'";
                // Dependents are the measures whose dependency rows name this measure in
                // ID_MEASURE_DEP.
                pDependences = CenmamMeasuresDependences.search (conn, strCon, "");
        
                //Recorremos el array de medidas afectadas
                for (int nCont = 0; nCont < pDependences.size(); nCont++) {
                    mDepMeasure  = (CenmamMeasuresDependences) pDependences.get(nCont);
                    mMeasure = CenmamMeasures.read(conn,mDepMeasure.getIdMeasure());
                    Log.getInstance().trace("Medida dependiente = "+mMeasure.getIdMeasure());
        
                    Log.getInstance().trace("MODIFICADO PRADO");
                    // Calcular la fecha desde la que posiblemente se han modificado valores de la medida dependiente
                    ldtDateAux = formatInitialDate(pConst.getMeasurementDateTs(), mMeasure, execObj.getBundle(), conn);
        
                    // Metemos el id de las medidas que se han modificado junto con la fecha minima en la
                    //que se ha actualizado un elemento que forma parte de la medida (para calcular despues)
                    insertIdMeasureModified(htIdMeasuresModified, new Long(mMeasure.getIdMeasure()), ldtDateAux);
        
        
                    // An end date is stored only when a consumed-fuel search returned rows. It
                    // bounds the dependent's recomputation at dFechaFin.
                    if(result != null && result.size() > 0){
                        // Guardamos el id de la medida y la fecha hasta la que deberá calcularse
                        insertIdMeasureModified(htIdMeasuresEnd, new Long(mDepMeasure.getIdMeasure()), dFechaFin);
                    }
        
                    //end for
                }
            
            } // Blocks the case there is no data just after the date of this measurement const
        }
        
        // After the loop pMeasure and pConst hold the last element of the const list, so only that
        // element's node is searched here. This step runs only for action "I" and a non-empty
        // node. It queues that node's formula measures that use the fuel-existence and fuel-date
        // functions. When dFechaFin is null they get no end date.
        if (cenMamMeasurements.getAction() != null && cenMamMeasurements.getAction().equals("I") &&
            pMeasure != null && !pMeasure.getIdSecuencialElementos().equals("")) {
            
            //Se declaran las funciones para las que se van a buscar las medidas        
            String function = CenBdiBdmEFShared.getExistFuelConstant();
            readMeasuresFunction (pMeasure.getIdSecuencialElementos(), htIdMeasuresModified, pConst.getMeasurementDateTs(), dFechaFin, htIdMeasuresEnd, function, execObj);
            function = CenBdiBdmEFShared.getEvaluatorDateComb();
            readMeasuresFunction (pMeasure.getIdSecuencialElementos(), htIdMeasuresModified, pConst.getMeasurementDateTs(), dFechaFin, htIdMeasuresEnd, function, execObj);
            
        }
        return booDelayRecalc;
    }

    /**
     * Read all measurements BDM to insert them into Hashtable
     * @param cenMamMeasurements the measurements of the request for recomputation
     * @param htIdMeasuresModified Hashtable from idMeasures to be inserted
     * @exception InvalidRequest
     * @exception InvalidResult
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private static void readMeasurementBDM(ICenMamMeasurementsReComputeRequest.CenMamMeasurements cenMamMeasurements, Hashtable htIdMeasuresModified, ExecuteObject execObj) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException {

        long loIdMeasurementBDM = 0;
        ICenMamMeasurementsReComputeRequest.CenMamMeasurements.BDMList.MeasurementsBDM mBDM = null;

        // Procesamos ahora las medidas de tipo BDM
        long numBdmElement = cenMamMeasurements.getBDMList().getMeasurementsBDMCount();
        
        for (int liAux = 0; liAux < numBdmElement; liAux++) {
            mBDM = cenMamMeasurements.getBDMList().getMeasurementsBDM(liAux);
            loIdMeasurementBDM = mBDM.getIdMeasurement();

            CenmamMeasurements pMeasurements = CenmamMeasurements.read(execObj.getConnection(), loIdMeasurementBDM);
            CenmamMeasuresBdm pMeasuresBdm = CenmamMeasuresBdm.read(execObj.getConnection(), pMeasurements.getIdMeasureBdm());

            // Each BDM value queues its owning measure from the exact measurement date, with no
            // period adjustment.
            insertIdMeasureModified(htIdMeasuresModified, new Long(pMeasuresBdm.getIdMeasure()),
                                    new Timestamp(pMeasurements.getMeasurementDateTs().getTime()));
        }
    }

    /**
     * Read all measurements formula to insert them into Hashtable
     * @param cenMamMeasurements the measurements of the request for recomputation
     * @param htIdMeasuresModified Hashtable from idMeasures to be inserted
     * @exception InvalidRequest
     * @exception InvalidResult
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private static void readMeasurementFormula(ICenMamMeasurementsReComputeRequest.CenMamMeasurements cenMamMeasurements, Hashtable htIdMeasuresModified, ExecuteObject execObj) throws InvalidRequest, InvalidResult, SQLException, CenBusinessRuleException {

        long loIdMeasurementForm = 0;
        //Formula element number
        long numFormulaElem = cenMamMeasurements.getFormulaList().getMeasurementsFormulaCount();
        ICenMamMeasurementsReComputeRequest.CenMamMeasurements.FormulaList.MeasurementsFormula mFormula = null;
        
        for (int liAux = 0; liAux < numFormulaElem; liAux++) {
            mFormula = cenMamMeasurements.getFormulaList().getMeasurementsFormula(liAux);
            loIdMeasurementForm = mFormula.getIdMeasurement();

            CenmamMeasurementsFormula pMeasurementsForm = CenmamMeasurementsFormula.read (execObj.getConnection(), loIdMeasurementForm);
            CenmamMeasuresFormula pMeasuresFormula = CenmamMeasuresFormula.read (execObj.getConnection(), pMeasurementsForm.getIdMFormula());

            // Each formula value queues its owning measure from the exact measurement date, with
            // no period adjustment.
            insertIdMeasureModified(htIdMeasuresModified, new Long(pMeasuresFormula.getIdMeasure()),
                                    new Timestamp(pMeasurementsForm.getMeasurementDateTs().getTime()));
        }
    }

    /**
     * Calculation the the Pai measurements
     * @param booDelayRecalc boolean that indicates if it is necessary delay recalculation
     * @param otherData OtherData with de data of the Pai
     * @param htIdMeasuresModified Hashtable from idMeasures to be inserted
     * @param htIdMeasuresEnd Hashtable from idMeasures that have to be deleted if modified
     * @return boolean that indicates if it is necessary delay recalculation
     * @exception CenBusinessRuleException
     * @exception SQLException
     */
    private static boolean readMeasuresPai (boolean booDelayRecalc, ICenMamMeasurementsReComputeRequest.OtherData otherData,
                                            Hashtable htIdMeasuresModified, Hashtable htIdMeasuresEnd,
                                            ExecuteObject execObj) throws CenBusinessRuleException, SQLException {

        Long strRepElement = null;
        String strAction = null;
        String strNodo = null;
        Date tsFecha = null;
        List vVecNodos = null;
        Date tsFechaEnd = null;

        try {
            // A missing PAI field may surface as InvalidRequest. It is caught below and treated
            // like absent data, returning the flag as received.
            strRepElement = otherData.getPaiData().getRepElement();
            strAction = otherData.getPaiData().getAction();
            tsFecha = otherData.getPaiData().getDate();

            // Si no hay datos del Pai (o son inválidos) se devuelve el valor recibido
            if (strRepElement == null || strAction == null || tsFecha == null){
                return booDelayRecalc;
            }
            Log.getInstance().trace("--- Buscamos las medidas del PAI ---");

            //Buscar las medidas del PAI para el nodo que se pide en el request
            tsFechaEnd = getPaiDateEnd (tsFecha);

            vVecNodos = searchConfElemets (execObj.getConnection(), strRepElement);

            // Si el informe insertado tiene elementos configurados para poder calcular el PAI
            if (vVecNodos != null && vVecNodos.size() > 0) {
                // Only the first configuration element of the report element gives the node.
                strNodo = ((CenmamReportConfElements)vVecNodos.get(0)).getIdSecuencialElementos();
                Log.getInstance().trace("Nodo para la busqueda = "+strNodo);

                Log.getInstance().trace("Fecha de inicio para la busqueda = " + new Timestamp (tsFecha.getTime()));
                Log.getInstance().trace("Fecha de fin para la busqueda = " + new Timestamp (tsFechaEnd.getTime()));

                // Obtenemos los elementos afectados
                if(strNodo!=null && !strNodo.equals("") && strAction!=null){
                    readMeasuresPaiFunction (strAction, strNodo, htIdMeasuresModified, new Timestamp (tsFecha.getTime()),
                                             new Timestamp (tsFechaEnd.getTime()), htIdMeasuresEnd, execObj);
                }
            }

            // Once the PAI data is complete the flag becomes true, even if no configured node or
            // no measure was found.
            booDelayRecalc = true;
        } catch (InvalidRequest ire) {
            Log.getInstance().trace("No hay datos o son inválidos para el Pai.");
        }
        return booDelayRecalc;

    }

    /**
     * Insert the measure into the Hashtable, keeping the earliest modification date
     * @param htIdMeasuresModified Hashtable from idMeasures to be inserted
     * @param idMeasure Long with the idMeasure
     * @param fecModify Date with the data to be inserted
     */
    public static void insertIdMeasureModified(Hashtable htIdMeasuresModified, Long idMeasure, Date fecModify) {

        //Vemos si contiene ya el objeto o no
        if (htIdMeasuresModified.containsKey(idMeasure)) {
            //Obtenemos la fecha anterior
            Date fecMeasure = (Date)htIdMeasuresModified.get(idMeasure);

            //Comparamos ambas fechas
            if (fecModify.compareTo(fecMeasure) < 0) {
                //Sobreescribimos con la nueva fecha
                htIdMeasuresModified.put(idMeasure, fecModify);
            }
        } else { //No contiene el objeto, lo insertamos
            htIdMeasuresModified.put(idMeasure, fecModify);
        }

    }

    /**
     * Read the measures of the node that use the given function and save them into the hashtables
     *
     * @param execObj Object with all the information
     * @exception CenBusinessRuleException
     */
    private static void readMeasuresFunction (String nodo, Hashtable htMeasures, Timestamp tsFecha, Timestamp tsFechaFin, Hashtable htMeasuresEnd, String strFunctionSearch, ExecuteObject execObj) throws CenBusinessRuleException {

        // Both the start and end dates are stored through the delayed variant, each moved by one
        // period of every measure's own periodicity.
        String function = strFunctionSearch;
        String strSource = CenMamShared.getSourceFormula();

        //Obtenemos los elementos afectados
        Log.getInstance().trace("Obtenemos las medidas de la funcion "+function);
        List vMeasures = obtainMeasuresWithFunction (nodo, strSource, function, execObj);

        //Guardamos las medidas en la hashtable
        Log.getInstance().trace("Guardamos las medidas de "+function);
        saveIntoHashtable (vMeasures, new Timestamp(tsFecha.getTime()), htMeasures);

        //Si se ha encontrado la fecha de final la guardamos
        if (tsFechaFin != null) {
            //Se guarda en htMeasuresEnd la fecha de inicio para cada medida
            //según el tipo de periodicidad.
            saveIntoHashtable (vMeasures, tsFechaFin, htMeasuresEnd);
        }

    }

    /**
     * Save the given measures into the hastable (htMeasures) with the fecha
     *
     * @param vMeasures Vector with all the measures
     * @param tsFecha Timestamp with the fecha of the measure
     * @param htMeasures Hastable with the measure
     * @exception CenBusinessRuleException
     */
    public static void saveIntoHashtable(List vMeasures, Timestamp tsFecha, Hashtable htMeasures) throws CenBusinessRuleException {
        //Por defecto el recálculo es retardado
        saveIntoHashtable (vMeasures, tsFecha, htMeasures, true);
    }
    
    /**
     * Save the given measures into the hastable (htMeasures) with the fecha
     *
     * @param vMeasures Vector with all the measures
     * @param tsFecha Timestamp with the fecha of the measure
     * @param htMeasures Hastable with the measure
     * @param booDelay whether the date is moved to the start of the previous period
     * @exception CenBusinessRuleException
     */
    public static void saveIntoHashtable(List vMeasures, Timestamp tsFecha,
                                         Hashtable htMeasures, boolean booDelay) throws CenBusinessRuleException {
        
        // Recorremos el array de medidas afectadas
        CenmamMeasures pMeasure = null;
        Timestamp tsFechaAux = null;

        for (int i = 0; i < vMeasures.size(); i++) {
            // Get one measurements element
            pMeasure = (CenmamMeasures) vMeasures.get(i);

            // With booDelay the stored date is one period of the measure's periodicity units from
            // tsFecha, computed by obtainDateByPeriods. Without it tsFecha is stored as given.
            if (booDelay) {
                //Calcular la fecha de inicio del periodo anterior de la medida identificada
                tsFechaAux = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                                                                                  1,
                                                                                  new java.sql.Date (tsFecha.getTime()),
                                                                                  null, false).getTime());
            } else {
                tsFechaAux = tsFecha;
            }
            //Insertamos idmeasure inmediatamente anterior
            insertIdMeasureModified(htMeasures, new Long(pMeasure.getIdMeasure()), tsFechaAux);
        } //end for
    }

    /**
     * This method returns all the measures who use in the formula the function and belong to the node
     *
     * @param strVirtualNode Node that wants to find all the measures
     * @param strSource String with the source
     * @param strFunction String with the function
     * @param execObj ExecuteObject with the data
     * @return List with all the measures
     * @exception CenBusinessRuleException
     */
    public static List obtainMeasuresWithFunction (String strVirtualNode, String strSource,
                                                   String strFunction, ExecuteObject execObj)
                                                   throws CenBusinessRuleException {

        List vMeasures = new Vector (_INITIAL_SIZE);
        List vecQS = null;
        Iterator iterator = null;
        List queryNumberOne = null;

        Object obQueryValue[][] = null;
        Object[] record = null;
        String strMethodName = null;
        
        try {
            // Si no se trata del PAI se busca por nodo, fuente y función
            if (!strFunction.equals(CenBdiBdmEFShared.getExistPaiConstant()) &&
                !strFunction.equals(CenBdiBdmEFShared.getExistConsolidatedPai())) {
                
                obQueryValue = new Object[1][3]; //Contain one row with the parameters
                obQueryValue [0][0] = strVirtualNode;
                obQueryValue [0][1] = strSource;
                obQueryValue [0][2] = "%"+strFunction+"%";
                strMethodName = "CENMAM_OBTAIN_MEA_WITH_FUNCTION_MTD";
            } else {
                obQueryValue = new Object[1][2]; //Contain one row with the parameters
                obQueryValue [0][0] = strSource;

                //Si se trata del PAI, el parametro de búsqueda es: getExistPaiConstant (strVirtualNode)
                obQueryValue [0][1] = "%"+strFunction+"("+ CenBdiBdmEFShared.getEvaluatorNode() + strVirtualNode + " )%";
                strMethodName = "CENMAM_OBTAIN_MEA_WITH_PAI_MTD";
            }

            //Call this to execute the querysystem
            vecQS = CenMamVerifications.callQuerySystem (obQueryValue, strMethodName, execObj.getSession().getUser().getName(),
                                                         execObj.getSession().getLanguage().getLanguageCode(),
                                                         execObj.getSession().getCountry().getCountryCode(),
                                                         execObj.getSession().getUser().getId (),
                                                         execObj.getSession().getProfile().getId(),
                                                         execObj.getBundle (), execObj.getConnection());

            //Get the result
            if (vecQS != null) {
                //A list to search in the querysystem
                queryNumberOne = (List) vecQS.get(0);

                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();

                    Log.getInstance().trace("Encontrada medida = "+record[0]);

                    vMeasures.add(CenmamMeasures.read(execObj.getConnection(), (new Long(record[0] + "")).longValue()));
                }
            }

            //Si no se han encontrado medidas escribimos en el log
            if (vMeasures.size() == 0) {
                Log.getInstance().trace("No se han encontrado medidas");
            }

            // Never null; an empty list when nothing matched.
            return vMeasures;

        } catch (InvalidRequest sqle) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqle, execObj.getBundle ());
        } catch (GcqsQuerySystemException sqle) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqle, execObj.getBundle ());
        } catch (SQLException sqle) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqle, execObj.getBundle ());
        }

    }

    /**
     * Read the pai measures and save into the hashtable
     *
     * @param strAction String with the action
     * @param strNodo Nodo whose function we want to find
     * @param htMeasures Hastable with the measure
     * @param tsFecha Date of the measures to be inserted into the Hastable
     * @param execObj ExecuteObject with the data
     * @exception CenBusinessRuleException
     */
    private static void readMeasuresPaiFunction (String strAction, String strNodo, Hashtable htMeasures,
                                                 Timestamp tsFecha, Timestamp tsFechaFin, Hashtable htMeasuresEnd,
                                                 ExecuteObject execObj) throws CenBusinessRuleException {

        String strFunction = null;
        String strSourceFormula = null;
        List vMeasures = null;
        List vFuncionesPai = null;
        //Fecha inicial según periodicidad, en el caso de extremo
        Timestamp tsAuxFin = null;

        // Obtenemos las funciones de cálculo del PAI
        vFuncionesPai = getAllPaiFunctions ();
        strSourceFormula = CenMamShared.getSourceFormula();

        // Añadimos la función que dice la accion del PAI
        if (strAction.equals("I")) {
            Log.getInstance().trace("La accion del Pai es Insertar");
            vFuncionesPai.add(CenBdiBdmEFShared.getExistPaiConstant());
            vFuncionesPai.add(CenBdiBdmEFShared.getExistConsolidatedPai());
        } else if (strAction.equals("C")) {
            vFuncionesPai = new Vector ();
            vFuncionesPai.add(CenBdiBdmEFShared.getExistConsolidatedPai());
            Log.getInstance().trace("La accion del Pai es Consolidar");
        } else {
            Log.getInstance().trace("La accion del Pai es Actualizar");
        }

        // Recorremos el vector de funciones obteniendo las medidas de cada una de las funciones
        for (int i = 0; i < vFuncionesPai.size(); i++) {
            strFunction = (String) vFuncionesPai.get(i);
            Log.getInstance().trace("Obtenemos las medidas de la funcion "+strFunction);
            vMeasures = obtainMeasuresWithFunction (strNodo, strSourceFormula, strFunction, execObj);

            //Guardamos las medidas en la hashtable
            Log.getInstance().trace("Guardamos las medidas de "+strFunction);
            Log.getInstance().trace("");
            //La fecha de inicio es puntual, es decir, ya no es relativa al periodo
            //El recálculo no es retardado para el PAI
            saveIntoHashtable (vMeasures, new Timestamp(tsFecha.getTime()), htMeasures, false);

            //Si se obtiene la fecha de final para cada medida guardamos también
            if (tsFechaFin != null) {
                //htMeasuresEnd no tiene fechas relativas al periodo, si no la final calculada
                tsAuxFin = obtainListInitDate (vMeasures, tsFechaFin);
                //Guardamos las medidas en la hashtable
                saveIntoHashtable (vMeasures, tsAuxFin, htMeasuresEnd, false);
            }
        }

        //Liberamos recursos
        vFuncionesPai = null;
    }

    /**
     * Obtain the initial date of the measures of the List
     *
     * @param vMeasures List of objects CenmamMeasures
     * @param tsFecha Date from which the initial dates are calculated
     * @return Timestamp with the latest initial date of the measures.
     * @exception CenBusinessRuleException
     */
    private static Timestamp obtainListInitDate (List vMeasures, Timestamp tsFecha) throws CenBusinessRuleException {
        CenmamMeasures cMeasure = null;
        java.sql.Date dtReturn = null;
        java.sql.Date dtTemp = null;

        // The result starts at tsFecha and only moves later, so an empty list or no later date
        // returns tsFecha itself.
        dtReturn = new java.sql.Date(tsFecha.getTime());
        if (tsFecha != null) {
            //Recorrer todas las medidas para obtener las fechas de inicio para cada periodicidad
            //y quedarse con la mayor fecha de inicio
            for (int i = 0; i < vMeasures.size(); i++){
                cMeasure = (CenmamMeasures) vMeasures.get(i);
    
                dtTemp = CenMamMethodsAcqHelper.obtainDateByPeriods(cMeasure.getPeriodicityUnits(),
                                                                            cMeasure.getNPeriodsDateShow(),
                                                                            null, tsFecha, true);
                //Si la fecha de inicio obtenida de la medida es posterior a la que ya hemos obtenido antes
                if (dtTemp != null && dtTemp.after(dtReturn))
                    dtReturn = new java.sql.Date(dtTemp.getTime());
                //Si no, la fecha anterior sigue siendo válida y no se hace nada
            }
        }
        return new Timestamp(dtReturn.getTime());
    }

    /**
     * Return a Vector with all the pai functions
     *
     * @return Vector with the functions of the Pai
     * @exception CenBusinessRuleException
     */
    private static Vector getAllPaiFunctions () throws CenBusinessRuleException {

        // A new Vector on each call, so readMeasuresPaiFunction can add to or replace it without
        // affecting later calls.
        Vector vFunciones = new Vector();

        // Incluimos aqui las funciones que acaben en Pai
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiFunctHour());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiFunctPower());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiFunctEnergy());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiSO2Conc());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerTotal());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiSO2EnerEsp());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiSO2Pi());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiNoxConc());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerTotal());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiNoxEnerEsp());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiNoxPi());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiPstConc());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiPstEnerTotal());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiPstEnerEsp());
        vFunciones.add(CenBdiBdmEFShared.getEvaluatorPaiPstPi());

        return vFunciones;
    }

    /**
     * Get the end date of the Pai: one month after the given date
     *
     * @param tsFecha Object Date with the date to be calculated 
     * @return Date with the date
     */
    private static Date getPaiDateEnd (Date tsFecha) {

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date (tsFecha.getTime()));

        // Sumamos un mes a la fecha de inicio
        cal.add(Calendar.MONTH,1);

        return cal.getTime();
    }

    /**
     * Calculate the minimum date of the number of hours divided between the periodicity of a measure
     *
     * @param ldtDate Timestamp with the data to be inserted
     * @param pMeasure Object CenmamMeasures with the measure
     * @return Timestamp with the minimum date
     * @exception SQLException
     * @exception CenBusinessRuleException
     */
    private static Timestamp formatInitialDate(Timestamp ldtDate, CenmamMeasures pMeasure,
                                               ResourceBundle bundle, Connection conn)
                                               throws SQLException, CenBusinessRuleException {

        Timestamp ldtDateReturn = ldtDate;



        // Para la medidas que su cálculo es medio, máximo y mínimo si hay que volver hacia atrás
        // el periodo anterior porque no son posibles calcular
        if (isMeasureAverageOrUpperPerDep(pMeasure.getIdMeasure(), conn)) {
            java.sql.Date ldtAux = new java.sql.Date(ldtDate.getTime());
            ldtDateReturn = getDatePreviousPeriod (pMeasure.getIdMeasure(), ldtAux, bundle, conn);
            //Si es habitual o simple siempre empieza el periodo actual
        } else {
            //Cambiar la fecha encontrada según el tipo del periodo
            ldtDateReturn = new Timestamp(CenMamMethodsAcqHelper.obtainDateByPeriods(pMeasure.getPeriodicityUnits(),
                                                                                              1,
                                                                                              new java.sql.Date(ldtDate.getTime()),
                                                                                              null, false).getTime());
        }

        return ldtDateReturn;
    }

    /**
     * Indicate if the calculus of the measure must be calculate by the average, maximun or minimun procedure
     *
     * @param loMeasure The id of the measure
     * @param conn The connection to the database
     * @return The method returns True when the calculus of the measure is average, maximun or minimun procedure
     * @exception SQLException
     */
    private static boolean isMeasureAverageOrUpperPerDep (long loMeasure, Connection conn) throws SQLException {
        CenmamMeasuresFormula pCenmamMeasuresFormula = null;
        List vMeasuresFormula = null;
        boolean lbReturn = false;
        // Only the first formula row of the measure is checked. Either flag gives true, and no
        // formula row gives false.
        String strSQL = "ID_MEASURE=" + loMeasure;

        vMeasuresFormula = CenmamMeasuresFormula.search(conn, strSQL, "");

        if (vMeasuresFormula.size() > 0) {
            pCenmamMeasuresFormula = (CenmamMeasuresFormula) vMeasuresFormula.get(0);

            if (pCenmamMeasuresFormula.getFlgAverage()) {
                lbReturn = true;
            }

            if (pCenmamMeasuresFormula.getFlgUpperPerDep()) {
                lbReturn = true;
            }
        }

        if (pCenmamMeasuresFormula != null) {
            Log.getInstance().trace("La medida " + loMeasure + " tiene el flagAverage: " + pCenmamMeasuresFormula.getFlgAverage() +
                              " y el flagUpperPerDep: " + pCenmamMeasuresFormula.getFlgUpperPerDep());
        } else {
            Log.getInstance().trace("La medida " + loMeasure + " el objeto pCenmamMeasuresFormula es nulo");
        }

        return lbReturn;
    }

    public static Timestamp getDatePreviousPeriod(long loIdMeasure, java.sql.Date ldtDate,
                                                  ResourceBundle bundle, Connection conn)
                                                  throws CenBusinessRuleException, SQLException {

        try {
            Timestamp ldtRetDate = null;
            java.sql.Date ldtDateAux = ldtDate;
       
            //Flag to enable recalculate
            boolean lbValidationOK = true;
            // Scratch table for readFormValue, created fresh on every call.
            Hashtable htData = new Hashtable(10);
            CenmamMeasures pCenmamMeasures = null;

            // Se obtiene la fecha de la medida calculada
            if (lbValidationOK) {
                //Object with the id and the description
                CenBdiBdmEFFormDataMeasurements objBdi = null;

                // The date of the calculated value read for ldtDate wins. Only when there is none
                // does the code fall back to period arithmetic.
                objBdi = CenMamReadMeasurementHelper.readFormValue(new Long(loIdMeasure),ldtDate,htData,conn);
                ldtDateAux = objBdi.getDateMeasurement();

                // Si no se tiene valor, se busca hacia atrás en base al tipo de periodicidad
                if (ldtDateAux == null){
                   Log.getInstance().trace("NO ENCUENTRA MEDIDA CALCULADA VA BUSCANDO HACIA ATRÁS");
                   // Recuperamos la medida de base de datos para el tipo de dato que es
                   pCenmamMeasures = CenmamMeasures.read(conn, loIdMeasure);

                   if (pCenmamMeasures != null) {
                       // Ajustar fechas para obtener al principio del periodo
                       if (pCenmamMeasures.getPeriodicityUnits().equals(CenMamShared.getPeriodicityHoraria())) {
                           ldtDateAux = CenMamMethodsAcqHelper.obtainDateByPeriods(pCenmamMeasures.getPeriodicityUnits(), 1,
                                                                                   ldtDate, null, false);
                       }else{
                           Calendar cAux = CenMamReadMeasurementHelper.resetInitialDate(ldtDate,pCenmamMeasures.getPeriodicityUnits());
                           ldtDateAux = new java.sql.Date(cAux.getTime().getTime());
                       }
                   }
                }
            }

            // Null is returned only when no calculated value exists and the measure read gives
            // null.
            if (ldtDateAux != null) {
                ldtRetDate = new Timestamp (ldtDateAux.getTime());
            }

            return ldtRetDate;
        } catch (SQLException sqle) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqle, bundle);
        }
    
    }

    /**
     * Realiza la query de los elementos de configuración para los informes a partir del elemento del informe
     *
     * @param conn Connection con el que se van a hacer las querys
     * @param strRepElement Identificador del elemento del informe
     * @return List con los elementos de configuración para los informes
     */
    private static List searchConfElemets (Connection conn, Long strRepElement) throws SQLException {

        String strCon = "";

        // Buscar los elementos de configuración del informe configurados
        strCon = "ID_REP_ELEMENT = " + strRepElement;
        List lVecElements = CenmamReportConfElements.search (conn, strCon, "");

        return lVecElements;
    }

}

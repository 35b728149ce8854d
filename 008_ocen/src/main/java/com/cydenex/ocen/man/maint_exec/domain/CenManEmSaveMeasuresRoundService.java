/*
 * Saves the measure rows of one CenmanEmRondas record sent in a work-order measure insert request,
 * and keeps them in step with readings in the dbcenbdi database. executeBusiness parses the record
 * id and a measure array from the request and refuses cancelled or closed records. It then runs
 * makeUpdating, which matches each incoming CenmanEmRondaMedidas against stored rows via
 * existMeasure, writes rows and readings, and stores an alarm count. Last, deleteManualMeasures
 * drops stored rows whose id_medida was not sent. Readings go through CenBdiMeasurementHelper on a
 * pooled second connection, which makeUpdating commits. executeBusiness commits the main
 * connection, and getResult returns the result it stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondaMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmRondas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmWorkOrderMeasureDataInsertResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmWorkOrderMeasureDataInsertResult;
import com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * <P>
 * <B>Ficha de identificación de la clase</B><BR>
 * El nombre de esta clase es
 * <CODE>com.cydenex.ocen.man.maint_exec.domain.CenManEmSaveMeasuresRoundService</CODE>.<BR>
 * Esta clase es parte de la aplicación <B>CEN</B>, del
 * módulo <B>Man</B>.<BR>
 * Forma parte del servicio  <CODE>CenManEmSaveMeasuresRoundService</CODE> .
 * </p>
 *
 */
public class CenManEmSaveMeasuresRoundService extends CenManStandardService {


    /** Constantes para la creación de la búsqueda */
    private static final String ID_RONDA = "id_ronda=";
    /**
     * Fragments that existMeasure joins into conditions such as id_ronda=42 and id_medida='M1'.
     * The leading " and " and the trailing quote let the pieces be concatenated directly. The
     * id_ronda value is a number and goes in unquoted.
     */
    private static final String ID_MEDIDA = " and id_medida='";
    /**
     * Opening of the WHERE clauses that deleteMeasurementBDI builds against the reading tables.
     * The measure code is escaped and closed with a quote by the caller.
     */
    private static final String COD_MEDIDA = "COD_MEDIDA = '";
    /**
     * Pool profile name used both to borrow and to return the second connection on which readings
     * are written.
     */
    private static final String _DB_PROFILE_BDI = "dbcenbdi";


    /**
     * Implementa el algoritmo de la clase.<BR>
     *
     * @param object Objeto con toda la información necesaria para ejecutar una función de negocio.
     * @exception CenBusinessRuleException
     *
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

        Connection conn = null;
        Long loIdOt = null;
        Object[][] objMe = null;
        CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = null;
        ResourceBundle resourceBundle = null;

        conn = object.getConnection();
        resourceBundle = object.getBundle();

        try {
            // Auto-commit is turned off so that the row changes made by makeUpdating and
            // deleteManualMeasures reach the database together at object.commit(), not one
            // statement at a time.
            conn.setAutoCommit(false);

            // Both helpers cast the request and call validateMandatoryFields. A malformed request
            // therefore fails here with InvalidRequestXMLFormat, before any data is read or
            // written.
            loIdOt = getRequestOT(object.getRequest());
            objMe = getRequestMeasures(object.getRequest());

            // The record is read before any write so that its state can be checked. This same
            // instance later supplies the id and optimist lock that go into the response.
            CenmanEmRondas pOT = CenmanEmRondas.read(
                                                   conn,
                                                   loIdOt);
            
            // The state check runs before makeUpdating, so a cancelled or closed record causes no
            // row or reading to be touched. The message comes from the bundle key
            // ErrEstGuardarRonda.
            if (pOT.getCodEstado().equals(CenManShared.getManStateCanceladaWorkOrderCode())
                || pOT.getCodEstado().equals(CenManShared.getManStateCerradaWorkOrderCode()))
            {
                throw new CenBusinessRuleException(-100, 
                                                   object.getBundle().getString("ErrEstGuardarRonda"), 
                                                   object.getBundle().getString("ErrEstGuardarRonda"));
            }

            // Order matters: makeUpdating writes and commits the readings first, then
            // deleteManualMeasures removes the rows that were not in the request. Only after both
            // does executeBusiness commit the main connection.
            makeUpdating(objMe, object.getRequest(), conn, resourceBundle);
            deleteManualMeasures(loIdOt, objMe, conn);

            // The commit happens before the result is built. A failure while building the result
            // therefore does not undo the saved measures.
            object.commit();
            result = obtainResult(pOT);
            // Failures while copying the user into the result are only logged. The response is
            // still stored and returned without the user.
            try {
                result.setUser(object.getRequest().getUser());
            } catch (InvalidResult e) {
                Log.getInstance()
                    .error("Error: " + e.getMessage());
            } catch (InvalidRequest e) {
                Log.getInstance()
                    .error("Error: " + e.getMessage());
            }
            // getResult later reads back this stored object.
            object.setBusinessObject(result);

        } catch (SQLException e) {
            // A SQLException raised directly in this method, for example from setAutoCommit or the
            // record read, becomes a business error. Its message formats the bundle text for
            // ErrorWhileOperatingDatabase with the service name.
            String strKEY = "ErrorWhileOperatingDatabase";
            String strMESSAGE = String_helper.format(object.getBundleValue(strKEY),
                                                     "CenManEmSaveMeasuresOTService");

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, strKEY, strMESSAGE);
       }

    }
    /**
     * Obtiene un objeto Result, el cual será enviado en la respuesta.<BR>
     *
     * @param object Objeto con toda la información necesaria para ejecutar una función de negocio.
     * @exception CenBusinessRuleException
     *
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {

        // Hands back the object that executeBusiness stored with setBusinessObject, cast to the
        // result interface that the response layer expects.
        ICenManEmWorkOrderMeasureDataInsertResult result = (ICenManEmWorkOrderMeasureDataInsertResult) object.getBusinessObject();
        
        return result;

    }

    /**
     * Removes stored rows of the record whose id_medida does not appear among the incoming
     * measures. For example, with incoming M1 and M2 and stored M1, M2 and M3, only M3 is deleted.
     * objMe comes from getRequestMeasures, which returns an array or throws. An empty array makes
     * every stored row of the record a deletion candidate.
     */
    private void deleteManualMeasures(long lIdOt, Object[][] objMe, Connection conn) throws SQLException, CenBusinessRuleException {

        int iMe = objMe.length;
        CenmanEmRondaMedidas pOtMed = null;
        Hashtable htMedidas = new Hashtable();

        for (int i = 0; i < iMe; i++) {

            CenmanEmRondaMedidas pOTMe = (CenmanEmRondaMedidas) objMe[i][0];

            Log.getInstance().info("Añadiendo medida:" + pOTMe.getIdMedida());
            // Only the keys are used as a set of incoming ids; the "S" value is never read. A
            // repeated id in the request simply overwrites the same key.
            htMedidas.put(pOTMe.getIdMedida(), "S");
       }

        try {
            // The condition puts the numeric record id in unquoted, as id_ronda is a number
            // column. No order argument is passed.
            List vOtMed = CenmanEmRondaMedidas.search(conn, "ID_RONDA = " + lIdOt, null);

            if (!vOtMed.isEmpty()) {

                for (int i = 0; i < vOtMed.size(); i++) {

                    pOtMed = (CenmanEmRondaMedidas) vOtMed.get(i);
                
                    // Rows are kept when their id_medida equals one that was sent, compared by the
                    // Hashtable's equals and hashCode on the value getIdMedida returns.
                    if (!htMedidas.containsKey(pOtMed.getIdMedida())) {
                        Log.getInstance().info("Eliminando medida:" + pOtMed.getIdMedida());
                        pOtMed.delete(conn);
                    }
    
                }

            }
        } catch (GcgcCorruptedRegisterException e) {
            // Only GcgcCorruptedRegisterException is converted here. A SQLException from the
            // search or delete propagates to executeBusiness, which wraps it with the database
            // error message.
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_METHOD, 
                                                                     _ERROR_METHOD);
        }

        
    }

    /**
     * Builds the response holding the record id and its optimist lock, both taken from the
     * instance passed in.
     */
    private static CenManEmWorkOrderMeasureDataInsertResultDOMImpl obtainResult(CenmanEmRondas pOT) throws CenBusinessRuleException {
        
        try {
            ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures rsWO = new ICenManEmWorkOrderMeasureDataInsertResult.CenManEmWorkOrderMeasures();
            CenManEmWorkOrderMeasureDataInsertResultDOMImpl result = new CenManEmWorkOrderMeasureDataInsertResultDOMImpl();

            rsWO.setIdOt(pOT.getIdRonda()); 
                       
            rsWO.setOptimistLock(pOT.getOptimistLock());
        
            result.setCenManEmWorkOrderMeasures(rsWO);

            return result;
        } catch (InvalidResult e) {
            // An InvalidResult while filling the response is reported with the
            // InvalidRequestXMLFormat key.
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_XML, 
                                                                     _ERROR_XML);
        }
    }
    
    /**
     * Doubles every single quote so that the value can sit inside a SQL string literal. For
     * example, A'B becomes A''B. A null value becomes the text null, because String.valueOf is
     * used.
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Looks for a stored row with the same record id and id_medida, and returns the first match or
     * null. makeUpdating uses the returned row to decide between merging, replacing and inserting.
     * Matching is by text condition, so the search order decides which row wins when several share
     * the same id_medida.
     */
    private static CenmanEmRondaMedidas existMeasure(CenmanEmRondaMedidas pOTMe, Connection conn) throws CenBusinessRuleException {

        List vecMeasure = null;
        CenmanEmRondaMedidas pOTMeAux = null;
        String strCondition = ID_RONDA + pOTMe.getIdRonda() + ID_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "'";

        Log.getInstance().info("Condición búsqueda:" + strCondition);

        try {

            vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");

            if (!vecMeasure.isEmpty()) {
                Log.getInstance().info("Condición búsqueda, resultado:" + vecMeasure.size());
                // The List is cast to Vector, so the search is expected to return a Vector. Only
                // the first element is used.
                pOTMeAux = (CenmanEmRondaMedidas) ((Vector) vecMeasure).elementAt(0);
            } else {
                Log.getInstance().info("Condición búsqueda, resultado: 0");
                //Si ya hay alguna medida con fecha no se reutiliza ninguna y se grabará una nueva
                strCondition = ID_RONDA + pOTMe.getIdRonda() + ID_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "' and fecha_medida_ts is not null";

                vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");
                Log.getInstance().info("Condición búsqueda 2, resultado:" + vecMeasure.size());
                if (vecMeasure.isEmpty()) {

                    strCondition = ID_RONDA + pOTMe.getIdRonda() + ID_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "'";

                    vecMeasure = CenmanEmRondaMedidas.search(conn, strCondition, "");
                    if (!vecMeasure.isEmpty()) {

                        pOTMeAux = (CenmanEmRondaMedidas) ((Vector) vecMeasure).elementAt(0);
                    }
                }
            }
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_METHOD, 
                                                                     _ERROR_METHOD);
        }

        return pOTMeAux;
    }
    
    /**
     * Writes one reading into the measurement store: the code, the value and the date taken from
     * pOTMe. It sends a one-element list through CenBdiMeasurementHelper with a header built on
     * the given connection. The returned flag decides whether the caller writes or updates its
     * CenmanEmRondaMedidas row. Unlike getMeasurement, no optimist lock is set on the reading.
     */
    private static boolean insertMeasurementBDI(
        CenmanEmRondaMedidas pOTMe,
        Double dValor,
        Connection conn,
        Request request)
    throws CenBusinessRuleException {

        try {
            CenRqHeaderData header = new CenRqHeaderData(request, conn);
            List aData = new ArrayList(1);
  
            CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
 
            medicion.setMeasureCode(pOTMe.getIdMedida());
            medicion.setValue(dValor);
            medicion.setMeasureDate(pOTMe.getFechaMedidaTs());

            aData.add((Object) medicion);

            // aData is created as an ArrayList, so the cast always succeeds. The helper returns
            // one flag per item, and with a single item only index 0 is read.
            boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) aData);

            Log.getInstance().info("Retorno Insert BDM:" + booRetorno[0]);

            return booRetorno[0];
        } catch (InvalidRequest e) {
            // Each of the three exception types from the header, result or helper is reported with
            // the same ErrorWhileExecutingMethod key.
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_METHOD, 
                                                                     _ERROR_METHOD);
        } catch (InvalidResult e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_METHOD, 
                                                                     _ERROR_METHOD);
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, 
                                                                     -100, 
                                                                     _ERROR_METHOD, 
                                                                     _ERROR_METHOD);
        }
    }
    
    /**
     * Removes the stored reading for pOTMe's code at pOTMe's date. It looks first in
     * CenbdmMedicionC, filtered by code, exact date and CALEN_DESP='0', and otherwise in
     * CenbdmMedicionS, filtered by code and date. The found row's optimist lock is passed to
     * CenBdiMeasurementHelper.deleteMeasure. When pOTMe has no date, no table is searched and
     * nothing is deleted. The connection passed in is the one whose commit the caller controls.
     */
    private static void deleteMeasurementBDI(
        CenmanEmRondaMedidas pOTMe,
        Connection conn,
        ResourceBundle resourceBundle,
        Request request)
    throws CenBusinessRuleException {

            try {

                Object[][] obQueryValue = new Object[1][1];

                obQueryValue[0][0] = pOTMe.getIdMedida();

                // Runs the named query with the measure code as its single parameter. The first
                // row of the first result set must exist, because elementAt(0) throws on an empty
                // Vector.
                List vecQS = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_OtMeasuresOLQuery", request, resourceBundle, conn);
                List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
                Object[] objRow = (Object[]) (Object[]) ((Vector) vecMeasure).elementAt(0);
                Long lOptimistLock = null;

                // The first column can arrive as BigDecimal, Integer or text, and each is turned
                // into a long. For example, BigDecimal 7 and the String "7" both give 7. Any other
                // type fails on the String cast.
                if (objRow[0].getClass().getName().equals("java.math.BigDecimal")) {
                    lOptimistLock = ((BigDecimal) objRow[0]).longValue();
                } else if (objRow[0].getClass().getName().equals("java.lang.Integer")) {
                    lOptimistLock = ((Integer) objRow[0]).longValue();
                } else {
                    lOptimistLock = Long.valueOf((String) objRow[0]).longValue();
                }

               String sWhere = "";
               List lisMeC = new ArrayList();
               
               // The pattern matches the 'yyyy-mm-dd HH24:MI:SS' mask used in the SQL below.
               // Milliseconds are not part of the text, so the FECHA comparison is made at
               // whole-second precision.
               SimpleDateFormat formatoFecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
               
               if (!pOTMe.isNullFechaMedidaTs()) {
                   
                    String sDateTime = formatoFecha.format(pOTMe.getFechaMedidaTs());
                    
                    // Oracle needs TO_DATE and PostgreSQL needs TO_TIMESTAMP to turn the same text
                    // into a date. When neither isOracle nor isPostgreSql is true, sWhere stays
                    // the empty string it was given.
                    if (CenBdiComunHelper.isOracle())
                        sWhere = COD_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') AND CALEN_DESP='0'";
                    else if (CenBdiComunHelper.isPostgreSql()) {
                        sWhere = COD_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "' AND FECHA = TO_TIMESTAMP('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS') AND CALEN_DESP='0'";
                    }
                    
                    lisMeC = CenbdmMedicionC.search(conn, sWhere, null);
                }
                
                // A row found in CenbdmMedicionC takes precedence. The CenbdmMedicionS lookup
                // below runs only when that search returned nothing or the date was null.
                if (lisMeC != null && !lisMeC.isEmpty()){
                    
                    CenbdmMedicionC meC = (CenbdmMedicionC) lisMeC.get(0);
                    
                    // The lock of the row actually found replaces the one read through the query
                    // system, so deleteMeasure receives the current stored value.
                    lOptimistLock = meC.getOptimistLock();
                    Log.getInstance().info("Optimist lock enviado=" + lOptimistLock.longValue());
                    // deleteMeasure takes its messages from the bundle for the request's language
                    // and country.
                    ResourceBundle bundleBdi = getErrorBundleBDI(request);
                    
                    Log.getInstance().info("ID Medida Borrar=" + pOTMe.getIdMedida());
                    CenBdiMeasurementHelper.deleteMeasure(pOTMe.getIdMedida(), pOTMe.getFechaMedidaTs(), 0L, lOptimistLock, conn, bundleBdi);
                   
               } else {
                   
                List lisMeS = new ArrayList();
                
                if (!pOTMe.isNullFechaMedidaTs()) {
                    String sDateTime = formatoFecha.format(pOTMe.getFechaMedidaTs());
                    
                    if (CenBdiComunHelper.isOracle())
                        sWhere = COD_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "' AND FECHA = TO_DATE('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')";
                    else if (CenBdiComunHelper.isPostgreSql()) {
                        sWhere = COD_MEDIDA + escapeLiteral(pOTMe.getIdMedida()) + "' AND FECHA = TO_TIMESTAMP('" + sDateTime + "','yyyy-mm-dd HH24:MI:SS')";
                    }
                    
                    // Unlike the CenbdmMedicionC search above, this one has no CALEN_DESP filter
                    // and matches only on code and date.
                    lisMeS = CenbdmMedicionS.search(conn, sWhere, null);
                
                    if (lisMeS != null && !lisMeS.isEmpty()){
                        
                        CenbdmMedicionS medS = (CenbdmMedicionS) lisMeS.get(0);
                        
                        lOptimistLock = medS.getOptimistLock();
                        Log.getInstance().info("Optimist lock enviado=" + lOptimistLock.longValue());
                        ResourceBundle bundleBdi = getErrorBundleBDI(request);
                        
                        Log.getInstance().info("ID Medida Borrar=" + pOTMe.getIdMedida());
                        CenBdiMeasurementHelper.deleteMeasure(pOTMe.getIdMedida(), pOTMe.getFechaMedidaTs(), 0L, lOptimistLock, conn, bundleBdi);
                    }
                }
            }
        } catch (InvalidRequest e) {
            // Every failure while deleting is reported with the same ErrorWhileExecutingMethod
            // key, whatever its source.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
    }

    /**
     * Builds the reading object that updateMeasurementBDI sends: the code, value and date from the
     * row, plus the optimist lock that was looked up.
     */
    private static CenBdiMeasureReadingsValuesData getMeasurement(CenmanEmRondaMedidas pOTMe, Double dValor, Long lonOptimistLock){
        CenBdiMeasureReadingsValuesData medicion = new CenBdiMeasureReadingsValuesData();
 
        medicion.setMeasureCode(pOTMe.getIdMedida());
        medicion.setValue(dValor);
        medicion.setMeasureDate(pOTMe.getFechaMedidaTs());
        medicion.setOptimistLock(lonOptimistLock);

        return medicion;
    }
    
    /**
     * Replaces a reading by deleting the stored one with deleteMeasurementBDI and then inserting a
     * new one at pOTMe's date with the given value. The lock for the new reading is read through
     * CENMAN_EM_OtMeasuresOLQuery. Both steps use the caller's uncommitted connection. If the
     * insert returns false, the delete has still been done on that connection.
     */
    private static boolean updateMeasurementBDI(
        CenmanEmRondaMedidas pOTMe,
        Double dValor,
        Connection conn,
        ResourceBundle resourceBundle,
        Request request)
    throws CenBusinessRuleException {

        Long lOptimistLock = null;

        try {
            //Borramos el registro primero
            deleteMeasurementBDI(pOTMe, conn, resourceBundle, request);
           
            Object[][] obQueryValue = new Object[1][1];

            obQueryValue[0][0] = pOTMe.getIdMedida();

            Log.getInstance().info("Id Medida=" + pOTMe.getIdMedida());

            // This is the same query that deleteMeasurementBDI runs, here issued again after the
            // delete. The first row and its first column give the lock attached to the new
            // reading.
            List vecQS = CenManVerifications.callQuerySystem(obQueryValue, 
                                                             "CENMAN_EM_OtMeasuresOLQuery", 
                                                             request, 
                                                             resourceBundle, 
                                                             conn);
            List vecMeasure = (Vector) ((Vector) vecQS).elementAt(0);
            Object[] objRow = (Object[]) (Object[]) ((Vector) vecMeasure).elementAt(0);

            Log.getInstance().info("Tipo=" + objRow[0].getClass().getName());
            // Uses the same type dispatch as in deleteMeasurementBDI: BigDecimal and Integer are
            // converted directly, and anything else is parsed as text.
            if (objRow[0].getClass().getName().equals("java.math.BigDecimal")) {
                lOptimistLock = ((BigDecimal) objRow[0]).longValue();
            } else if (objRow[0].getClass().getName().equals("java.lang.Integer")) {
                lOptimistLock = ((Integer) objRow[0]).longValue();
            } else {
                lOptimistLock = Long.valueOf((String) objRow[0]).longValue();
            }

            CenRqHeaderData header = new CenRqHeaderData(request, conn);
            List aData = new ArrayList(1);
 
            CenBdiMeasureReadingsValuesData medicion = getMeasurement(pOTMe, dValor, lOptimistLock);
            
            aData.add((Object) medicion);

            // The update is carried out as an insert of the rebuilt reading. The first flag tells
            // makeUpdating whether to write the CenmanEmRondaMedidas row.
            boolean[] booRetorno = CenBdiMeasurementHelper.insertMeasurement(header, (ArrayList) aData);

            Log.getInstance().info("Retorno Update BDM:" + booRetorno[0]);

            return booRetorno[0];

        } catch (InvalidResult e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }  catch (GcqsQuerySystemException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (SQLException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (BusinessRuleException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        }
    }

    /**
     * Rolls back any uncommitted BDI work and returns the connection to the pool. This runs from
     * the finally block of makeUpdating, which commits BDI only after every measure succeeded. The
     * rollback also runs after that commit, when nothing is left pending.
     */
    private void freeBDIConnection(Connection connBDI){
        try {
            connBDI.rollback();
            Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
        } catch (SQLException eSQL) {
            // A failed rollback is only logged, and the connection is still returned to the pool
            // under the same profile and owner name it was taken with.
            Log.getInstance().error(eSQL.getMessage());
            Pool.getInstance().freeConnection(_DB_PROFILE_BDI, this.getClass().getName(), connBDI);
        }
    }
           
    /**
     * For each [row, value] pair it finds the stored row and picks a case. With equal dates on
     * both sides, a null value deletes the row and reading, and any other value merges the fields
     * and rewrites the reading. With two different dates, it deletes the readings at both dates
     * and, if there is a value, overwrites the stored row. With a new date and a value but no
     * stored date, it merges and inserts a reading. Otherwise it merges the fields without a
     * reading. With no stored row it inserts one.
     */
    private void makeUpdating(Object[][] objMe, Request request, Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException {

        Connection connBDI = null;
        // A single timestamp for this whole call is used as the create and update stamp of every
        // row written in the loop.
        Date dFecAct = new Date((new java.util.Date()).getTime());
        Double dValor = null;

        try {

            if (objMe != null) {

                // The second connection is borrowed only when there are measures. It is returned
                // in the finally block through freeBDIConnection.
                connBDI = Pool.getInstance().getConnection(_DB_PROFILE_BDI, this.getClass().getName());
                // With auto-commit off, the reading changes for all measures are kept together
                // until connBDI.commit() after the loop. If an exception escapes first, they are
                // rolled back in freeBDIConnection.
                connBDI.setAutoCommit(false);

                int iMe = objMe.length;
                int alarms = 0;

                for (int i = 0; i < iMe; i++) {

                    boolean countAlarm = false;
                    
                    CenmanEmRondaMedidas pOTMe = (CenmanEmRondaMedidas) objMe[i][0];
                    dValor = (Double) objMe[i][1];

                    CenmanEmRondaMedidas pOTMeAux = existMeasure(pOTMe, conn);
                    // The measure definition is read on the main connection. Its CodTipoEnum being
                    // null marks a numeric measure, which gets range checks; a non-null value
                    // marks an enumerated measure, which gets equality checks.
                    CenbdmMedidas pMed = CenbdmMedidas.read(conn, pOTMe.getIdMedida());

                    Log.getInstance().trace("AUX:" + pOTMe.getIdMedida());
                    
                    if (pOTMeAux != null) {

                         java.util.Date dOldFec = pOTMeAux.getFechaMedidaTs();
                         java.util.Date dNewFec = pOTMe.getFechaMedidaTs();

                        Log.getInstance().trace("FECHA OLD=" + pOTMeAux.getFechaMedidaTs());
                        Log.getInstance().trace("FECHA NEW=" + pOTMe.getFechaMedidaTs());

                        // Dates are compared exactly with compareTo, so the same instant on both
                        // sides selects this merge branch. The branches that follow cover two
                        // different non-null dates, then a new date with a value, then everything
                        // else.
                        if (dOldFec != null && dNewFec != null && dOldFec.compareTo(dNewFec) == 0) {
                               
                            // A null value on a measure that already has this date means the
                            // measure was cleared. Both the row, on conn, and its reading, on
                            // connBDI, are removed.
                            if (dValor == null){
                                Log.getInstance().info("(1)Eliminando medida:" + pOTMeAux.getIdMedida());
                                pOTMeAux.delete(conn);
                                deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
                            } else {
                                Log.getInstance().trace(" update dValor: " + dValor.toString());
                                pOTMeAux.setFlgManual(pOTMe.getFlgManual());
                                Log.getInstance().info("ID:" + pOTMeAux.getIdRondaMedidas());
                            
                                if (!pOTMe.isNullFlgMobile())
                                    pOTMeAux.setFlgMobile(pOTMe.getFlgMobile());
                                
                                if(!pOTMe.isNullFechaMedidaTs())
                                    pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());

                                // The configuration switch selects inclusive bounds. With upper
                                // alarm 10 and value 10.0, this branch counts an alarm (>=), while
                                // the strict branch below does not (>). Enumerated measures here
                                // raise an alarm when the value equals the bound.
                                if (CenManShared.getMANAlarmRndConsidIgual()){
                                    
                                    if(!pOTMe.isNullAlarmaSup()){
                                        pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
                                        if (pMed.isNullCodTipoEnum())
                                                {
                                            if (dValor >= pOTMe.getAlarmaSup()) {
                                                countAlarm = true;
                                                Log.getInstance().info("1.[NO ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                            }                      
                                        } else if (dValor.doubleValue() == pOTMe.getAlarmaSup()) {
                                            countAlarm = true;
                                            Log.getInstance().info("2.[ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                        }
                                        
                                    } else {
                                        pOTMeAux.setNullAlarmaSup();
                                    }
                                
                                    if(!pOTMe.isNullAlarmaInf()){
                                        
                                        pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
                                        if (pMed.isNullCodTipoEnum()) {
                                            if (dValor <= pOTMe.getAlarmaInf()) {
                                                countAlarm = true;
                                                Log.getInstance().info("3.[NO ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                            }
                                        } else if (dValor.doubleValue() == pOTMe.getAlarmaInf()) {
                                            countAlarm = true;
                                            Log.getInstance().info("4.[ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaInf();
                                    }
                                                                        
                                    if (!pOTMe.isNullCodAnomalia()) {
                                        pOTMeAux.setCodAnomalia(pOTMe.getCodAnomalia());
                                    }
                                    else
                                        pOTMeAux.setNullCodAnomalia();
                                    
                                    // The deviation check runs when either side carries a user
                                    // alarm threshold and either side has a date. The PI source is
                                    // pOTMe when it has a PI code, otherwise the stored row.
                                    if ((!pOTMeAux.isNullValorAlarma4Usuario() || !pOTMe.isNullValorAlarma4Usuario())
                                            && (!pOTMeAux.isNullFechaMedidaTs() || !pOTMe.isNullFechaMedidaTs())) {
                                        if (!pOTMe.isNullCodMedidaPi())
                                            pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMe, dValor, request, resourceBundle));
                                        else if (!pOTMeAux.isNullCodMedidaPi()){
                                            if(!pOTMe.isNullFechaMedidaTs())
                                                pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());
                                            
                                            pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMeAux, dValor, request, resourceBundle));
                                        }
                                        Log.getInstance().info("1. Medida" + pOTMeAux.getIdMedida() + " (1) Calculo valor desviacion:" + pOTMeAux.getValorDesviacion());
                                        // If neither side has a PI code, no new deviation is
                                        // computed and the comparison uses the deviation already
                                        // stored on the row. A deviation of -1, meaning not
                                        // computed, never clears the anomaly code.
                                        if (pOTMeAux.getValorDesviacion() >= pOTMeAux.getValorAlarma4Usuario()) {
                                            countAlarm = true;
                                            Log.getInstance().info("5.[NO ENUM] Calculando Alarma desv: " + pOTMeAux.getValorDesviacion() + _ALARMA + pOTMeAux.getValorAlarma4Usuario());
                                        } else {
                                            if (!pOTMeAux.isNullCodAnomalia()) {
                                                if (pOTMeAux.getValorDesviacion() != -1)
                                                    pOTMeAux.setNullCodAnomalia();
                                            }
                                        }
                                    }
                                } else {
                                    // In strict mode only numeric measures are checked, with > and
                                    // <. An enumerated measure raises no alarm from its upper or
                                    // lower bound here, and the stored anomaly code is left as it
                                    // was.
                                    if(!pOTMe.isNullAlarmaSup()){
                                        pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
                                
                                        if(pMed.isNullCodTipoEnum())
                                        {
                                            if (dValor > pOTMe.getAlarmaSup()) {
                                                countAlarm = true;
                                                Log.getInstance().info("6.[NO ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                            } 
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaSup();
                                    }
                                    
                                    if(!pOTMe.isNullAlarmaInf()){
                                        pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
                                        if(pMed.isNullCodTipoEnum())
                                        {
                                            if (dValor < pOTMe.getAlarmaInf()) {
                                                countAlarm = true;
                                                Log.getInstance().info("7.[NO ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                            } 
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaInf();
                                    }
                                }
                                // The third alarm is an exact match in both modes. For example,
                                // Alarma3 5 raises an alarm for value 5.0 only.
                                if(!pOTMe.isNullAlarma3()){
                                    pOTMeAux.setAlarma3(pOTMe.getAlarma3());
                                    if (dValor.doubleValue() == pOTMe.getAlarma3()) { 
                                        countAlarm = true;
                                        Log.getInstance().info("8.[ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarma3());
                                    }
                                } else{
                                    pOTMeAux.setNullAlarma3();
                                }
                                       
                                // In inclusive mode this block runs a second time.
                                // obtenerDesviacion, when the row has no PI value yet, only fills
                                // the PI value and returns -1. So the first pass can fetch the
                                // value and this pass computes the deviation from it.
                                if ((!pOTMeAux.isNullValorAlarma4Usuario() || !pOTMe.isNullValorAlarma4Usuario())
                                    && (!pOTMeAux.isNullFechaMedidaTs() || !pOTMe.isNullFechaMedidaTs())) {
                                    if(!pOTMe.isNullCodMedidaPi())
                                        pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMe, dValor, request, resourceBundle));
                                    else if (!pOTMeAux.isNullCodMedidaPi()){
                                        if (!pOTMe.isNullFechaMedidaTs())
                                            pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());
                                        
                                        pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMeAux, dValor, request, resourceBundle));
                                    }
                                    Log.getInstance().info("2. Medida" + pOTMeAux.getIdMedida() + " (2) Calculo valor desviacion:" + pOTMeAux.getValorDesviacion());
                                    if (pOTMeAux.getValorDesviacion() >= pOTMeAux.getValorAlarma4Usuario()) {
                                        countAlarm = true;
                                        Log.getInstance().info("9.[NO ENUM] Calculando Alarma desv: " + pOTMeAux.getValorDesviacion() + _ALARMA + pOTMeAux.getValorAlarma4Usuario());
                                    } else {
                                        if (!pOTMeAux.isNullCodAnomalia()) {
                                            if (pOTMeAux.getValorDesviacion() != -1)
                                                pOTMeAux.setNullCodAnomalia();
                                            
                                        }
                                    }
                                }

                                
                                // In this branch FlgGeneral only changes what is logged.
                                // countAlarm keeps its value, so a general row still adds to the
                                // count.
                                if(countAlarm){
                                    if(!pOTMeAux.getFlgGeneral()){
                                    Log.getInstance().info("Alarmas calculadas:" + alarms);
                                    }
                                }

                                if(!pOTMe.isNullComentarios())
                                    pOTMeAux.setComentarios(pOTMe.getComentarios());
                                else
                                    pOTMeAux.setNullComentarios();
                            
                                pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
                                pOTMeAux.setFlgParada(pOTMe.getFlgParada());
                                pOTMeAux.setOrden(pOTMe.getOrden());
                        
                                // Missing A1 to A3 and FlgActMan flags reset the stored value to
                                // false. Missing FlgOtNtc flags leave the stored value untouched.
                                if(!pOTMe.isNullFlgA1())
                                    pOTMeAux.setFlgA1(pOTMe.getFlgA1());
                                else
                                    pOTMeAux.setFlgA1(false);
                            
                                if(!pOTMe.isNullFlgA2())
                                    pOTMeAux.setFlgA2(pOTMe.getFlgA2());
                                else
                                    pOTMeAux.setFlgA2(false);
                            
                                if(!pOTMe.isNullFlgA3())
                                    pOTMeAux.setFlgA3(pOTMe.getFlgA3());
                                else
                                    pOTMeAux.setFlgA3(false);

                                if (!pOTMe.isNullFlgOtNtcMod())
                                    pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
                            
                                if(!pOTMe.isNullFlgOtNtcGen())
                                    pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
                            
                                if(!pOTMe.isNullFlgOtNtcAct())
                                    pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
                            
                                if(!pOTMe.isNullFlgActMan())
                                    pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
                                else
                                    pOTMeAux.setFlgActMan(false);
                                
                                pOTMeAux.setCodObserv(pOTMe.getCodObserv());
                
                                Log.getInstance().info("Optimist lock recibido:" +
                                            pOTMe.getOptimistLock() + " Esperado:" +
                                            pOTMeAux.getOptimistLock());
                                // The row takes the lock value the client sent rather than the one
                                // read from the database. The log line shows both values side by
                                // side.
                                pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
                                pOTMeAux.setUpdateDateExtended(dFecAct);
                                pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
                                pOTMeAux.setUpdateProgram(this.getClass().getName());
                
                                // The row is updated only when the reading was rewritten. A false
                                // return leaves the row as stored, while the delete already done
                                // inside updateMeasurementBDI stays on connBDI and is committed
                                // with the rest.
                                if (updateMeasurementBDI(pOTMeAux, dValor, connBDI, resourceBundle, request))
                                    pOTMeAux.update(conn);
                                }
                            } else if (dOldFec != null && dNewFec != null) {
                                // The date changed. The reading at the stored date and any reading
                                // already at the new date are both removed, so that the insert
                                // below does not meet an existing reading. With a null value, only
                                // these deletes happen and the row is left as stored.
                                Log.getInstance().info("(2)Eliminando medida:" + pOTMeAux.getIdMedida());
                                //Se borra en BDI la medida con la fecha guardada en BBDD
                                deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
                                
                                //Se borra en BDI la medida con la fecha recibida en la petición
                                deleteMeasurementBDI(pOTMe, connBDI, resourceBundle, request);
                            
                                if (dValor != null)
                                {
                                    // The stored row's id is copied onto the request object, and
                                    // pOTMe.update then writes the values parsed from the request
                                    // over that row. The fields are not merged into pOTMeAux as in
                                    // the other branches. The create date is reset to this call's
                                    // stamp.
                                    pOTMe.setIdRondaMedidas(pOTMeAux.getIdRondaMedidas());
                                    Log.getInstance().info("Actualizando medida:" + pOTMe.getIdRondaMedidas());
                                    pOTMe.setCreateDate(dFecAct);
                                    pOTMe.setUpdateDateExtended(dFecAct);
                                    pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
                                    pOTMe.setUpdateProgram(this.getClass().getName());
                                    //Se inserta en BDI y, si va bien, se actualiza el registro de la ronda
                                    Log.getInstance().trace(" Insert dValor: " + dValor.toString());
                                    if (insertMeasurementBDI(pOTMe, dValor, connBDI, request))
                                        pOTMe.update(conn);
                                }
                            } else if(dNewFec != null && dValor != null){
                                // Reached with a new date and a value when the stored row has no
                                // date. The alarm rules are the same as in the equal-date branch,
                                // except for the FlgGeneral handling below.
                                Log.getInstance().trace("(2) update dValor: " + dValor.toString());
                                pOTMeAux.setFlgManual(pOTMe.getFlgManual());
                            
                                if (CenManShared.getMANAlarmRndConsidIgual()){    
                                    if(!pOTMe.isNullAlarmaSup()){
                                        pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
                                        if (pMed.isNullCodTipoEnum())
                                                {
                                            if (dValor >= pOTMe.getAlarmaSup()) {
                                                countAlarm = true;
                                                Log.getInstance().info("10.[NO ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                            }                      
                                        } else if (dValor.doubleValue() == pOTMe.getAlarmaSup()) {
                                            countAlarm = true;
                                            Log.getInstance().info("11.[ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                        }
                                        
                                    } else {
                                        pOTMeAux.setNullAlarmaSup();
                                    }
                                
                                    if(!pOTMe.isNullAlarmaInf()){
                                        
                                        pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
                                        if (pMed.isNullCodTipoEnum()) {
                                            if (dValor <= pOTMe.getAlarmaInf()) {
                                                countAlarm = true;
                                                Log.getInstance().info("12.[ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                            }
                                        } else if (dValor.doubleValue() == pOTMe.getAlarmaInf()) {
                                            countAlarm = true;
                                            Log.getInstance().info("13.[NO ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaInf();
                                    }
                                    
                                    if ((!pOTMeAux.isNullValorAlarma4Usuario() || !pOTMe.isNullValorAlarma4Usuario())
                                            && (!pOTMeAux.isNullFechaMedidaTs() || !pOTMe.isNullFechaMedidaTs())) {
                                        if (!pOTMe.isNullCodMedidaPi())
                                            pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMe, dValor, request, resourceBundle));
                                        else if (!pOTMeAux.isNullCodMedidaPi()){
                                            if(!pOTMe.isNullFechaMedidaTs())
                                                pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());
                                            
                                            pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMeAux, dValor, request, resourceBundle));
                                        }
                                        Log.getInstance().info("3. Medida" + pOTMeAux.getIdMedida() + " (3) Calculo valor desviacion:" + pOTMeAux.getValorDesviacion());
                                        // This branch compares with the stored user threshold,
                                        // as the equal-date branch does.
                                        if (pOTMeAux.getValorDesviacion() >= pOTMeAux.getValorAlarma4Usuario()) {
                                            countAlarm = true;
                                            Log.getInstance().info("14.[NO ENUM] Calculando Alarma Desc: " + pOTMeAux.getValorDesviacion() + _ALARMA + pOTMeAux.getValorAlarma4Usuario());
                                        } else {
                                            if (!pOTMeAux.isNullCodAnomalia()) {
                                                if (pOTMeAux.getValorDesviacion() != -1)
                                                    pOTMeAux.setNullCodAnomalia();
                                            }
                                        }
                                    }
                                } else {
                                    if(!pOTMe.isNullAlarmaSup()){
                                        pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
                                   
                                        if(pMed.isNullCodTipoEnum()){
                                            if(dValor > pOTMe.getAlarmaSup()){
                                                countAlarm = true;
                                                Log.getInstance().info("15.[NO ENUM] Calculando Alarma sup: " + dValor + _ALARMA + pOTMe.getAlarmaSup());
                                            }
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaSup();
                                    }
                                
                                    if(!pOTMe.isNullAlarmaInf()){
                                        pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
                                        if(pMed.isNullCodTipoEnum()){
                                            if(dValor < pOTMe.getAlarmaInf()){
                                                countAlarm = true;
                                                Log.getInstance().info("16.[NO ENUM] Calculando Alarma inf: " + dValor + _ALARMA + pOTMe.getAlarmaInf());
                                            }
                                        }
                                    } else {
                                        pOTMeAux.setNullAlarmaInf();
                                    }
                                }
                                if(!pOTMe.isNullAlarma3()){
                                    pOTMeAux.setAlarma3(pOTMe.getAlarma3());
                                    if(dValor.doubleValue() == pOTMe.getAlarma3()){
                                        countAlarm = true;
                                        Log.getInstance().info("17.[NO ENUM] Calculando Alarma 3: " + dValor + _ALARMA + pOTMe.getAlarma3());
                                    }
                                } else {
                                    pOTMeAux.setNullAlarma3();
                                }
                                if(!pOTMe.isNullCodAnomalia())
                                    pOTMeAux.setCodAnomalia(pOTMe.getCodAnomalia());
                                else
                                    pOTMeAux.setNullCodAnomalia();
                                
                                if ((!pOTMeAux.isNullValorAlarma4Usuario() || !pOTMe.isNullValorAlarma4Usuario())
                                    && (!pOTMeAux.isNullFechaMedidaTs() || !pOTMe.isNullFechaMedidaTs())) {
                                    if(!pOTMe.isNullCodMedidaPi())
                                        pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMe, dValor, request, resourceBundle));
                                    else if (!pOTMeAux.isNullCodMedidaPi()){
                                        if (!pOTMe.isNullFechaMedidaTs())
                                            pOTMeAux.setFechaMedidaTs(pOTMe.getFechaMedidaTs());
                                        
                                        pOTMeAux.setValorDesviacion(obtenerDesviacion(pOTMeAux, dValor, request, resourceBundle));
                                    }
                                    Log.getInstance().info("4. Medida" + pOTMe.getIdMedida() + " (4) Calculo valor desviacion:" + pOTMeAux.getValorDesviacion());
                                    if (pOTMeAux.getValorDesviacion() >= pOTMeAux.getValorAlarma4Usuario()) {
                                        countAlarm = true;
                                        Log.getInstance().info("18.[NO ENUM] Calculando Alarma Desc: " + pOTMeAux.getValorDesviacion() + _ALARMA + pOTMeAux.getValorAlarma4Usuario());
                                    } else {
                                        if (!pOTMeAux.isNullCodAnomalia()) {
                                            if (pOTMeAux.getValorDesviacion() != -1)
                                                pOTMeAux.setNullCodAnomalia();
                                        }
                                    }
                                }
                                
                                // In this branch a row flagged FlgGeneral never adds to the alarm
                                // count, because countAlarm is cleared for it.
                                if(countAlarm && !pOTMeAux.getFlgGeneral()){
                                    countAlarm = true;
                                } else {
                                    countAlarm = false;
                                }
                            
                                if(!pOTMe.isNullComentarios())
                                    pOTMeAux.setComentarios(pOTMe.getComentarios());
                                else
                                    pOTMeAux.setNullComentarios();
                            
                                pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
                                pOTMeAux.setFlgParada(pOTMe.getFlgParada());
                                pOTMeAux.setOrden(pOTMe.getOrden());
                        
                                if(!pOTMe.isNullFlgA1())
                                    pOTMeAux.setFlgA1(pOTMe.getFlgA1());
                                else
                                    pOTMeAux.setFlgA1(false);
                            
                                if(!pOTMe.isNullFlgA2())
                                    pOTMeAux.setFlgA2(pOTMe.getFlgA2());
                                else
                                    pOTMeAux.setFlgA2(false);
                            
                                if(!pOTMe.isNullFlgA3())
                                    pOTMeAux.setFlgA3(pOTMe.getFlgA3());
                                else
                                    pOTMeAux.setFlgA3(false);

                                if (!pOTMe.isNullFlgOtNtcMod())
                                    pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
                            
                                if(!pOTMe.isNullFlgOtNtcGen())
                                    pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
                            
                                if(!pOTMe.isNullFlgOtNtcAct())
                                    pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
                                
                                if(!pOTMe.isNullFlgMobile())
                                    pOTMeAux.setFlgMobile(pOTMe.getFlgMobile());
                                
                                if(!pOTMe.isNullFlgActMan())
                                    pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
                                else
                                    pOTMeAux.setFlgActMan(false);
                                // The stored date is replaced by a fresh Timestamp built from the
                                // request's date, so the row and the reading inserted below carry
                                // the same instant.
                                pOTMeAux.setFechaMedidaTs(new Timestamp(dNewFec.getTime()));
                                pOTMeAux.setCodObserv(pOTMe.getCodObserv());
                
                                pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
                                pOTMeAux.setUpdateDateExtended(dFecAct);
                                pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
                                pOTMeAux.setUpdateProgram(this.getClass().getName());
                
                                // A row without a stored date has no reading to replace, so the
                                // reading is inserted directly. updateMeasurementBDI deletes a
                                // stored reading first.
                                if(dOldFec == null){
                                    if (insertMeasurementBDI(pOTMe, dValor, connBDI, request))
                                        pOTMeAux.update(conn);
                                } else {
                                    if (updateMeasurementBDI(pOTMeAux, dValor, connBDI, resourceBundle, request))
                                        pOTMeAux.update(conn);
                                }
                            } else {
                            
                                // Remaining case: the request has no date, or it has a date but no
                                // value while the stored row has none. Fields are copied, but no
                                // reading is written and no alarm is counted.
                                pOTMeAux.setFlgManual(pOTMe.getFlgManual());
                                
                                if(!pOTMe.isNullAlarmaSup()){
                                    pOTMeAux.setAlarmaSup(pOTMe.getAlarmaSup());
                                }else{
                                    pOTMeAux.setNullAlarmaSup();
                                }
                                
                                if(!pOTMe.isNullAlarmaInf()){
                                    pOTMeAux.setAlarmaInf(pOTMe.getAlarmaInf());
                                }else{
                                    pOTMeAux.setNullAlarmaInf();
                                }
    
                                if(!pOTMe.isNullAlarma3()){
                                    pOTMeAux.setAlarma3(pOTMe.getAlarma3());
                                }else{
                                    pOTMeAux.setNullAlarma3();
                                }
                                
                                if(!pOTMe.isNullComentarios())
                                    pOTMeAux.setComentarios(pOTMe.getComentarios());
                                else
                                    pOTMeAux.setNullComentarios();
        
                                pOTMeAux.setFlgMarcha(pOTMe.getFlgMarcha());
                                pOTMeAux.setFlgParada(pOTMe.getFlgParada());
                                pOTMeAux.setOrden(pOTMe.getOrden());
                
                                if(!pOTMe.isNullFlgA1())
                                    pOTMeAux.setFlgA1(pOTMe.getFlgA1());
                                else
                                    pOTMeAux.setFlgA1(false);
            
                                if(!pOTMe.isNullFlgA2())
                                    pOTMeAux.setFlgA2(pOTMe.getFlgA2());
                                else
                                    pOTMeAux.setFlgA2(false);
    
                                if(!pOTMe.isNullFlgA3())
                                    pOTMeAux.setFlgA3(pOTMe.getFlgA3());
                                else
                                    pOTMeAux.setFlgA3(false);
                            
                                if (!pOTMe.isNullFlgOtNtcMod())
                                    pOTMeAux.setFlgOtNtcMod(pOTMe.getFlgOtNtcMod());
                            
                                if(!pOTMe.isNullFlgOtNtcGen())
                                    pOTMeAux.setFlgOtNtcGen(pOTMe.getFlgOtNtcGen());
                            
                                if(!pOTMe.isNullFlgOtNtcAct())
                                    pOTMeAux.setFlgOtNtcAct(pOTMe.getFlgOtNtcAct());
                            
                                if(!pOTMe.isNullFlgActMan())
                                    pOTMeAux.setFlgActMan(pOTMe.getFlgActMan());
                                else
                                    pOTMeAux.setFlgActMan(false);
                            
                                if (!pOTMe.isNullCodAnomalia())
                                    pOTMeAux.setCodAnomalia(pOTMe.getCodAnomalia());
                                else
                                    pOTMeAux.setNullCodAnomalia();
                            
                                // When the request has no date, the reading stored at the old date
                                // is removed and the row's date cleared. If the row also had no
                                // date, deleteMeasurementBDI finds nothing to delete.
                                if (dNewFec == null) {
                                    deleteMeasurementBDI(pOTMeAux, connBDI, resourceBundle, request);
                                    pOTMeAux.setNullFechaMedidaTs();
                                }

                                // The deviation is cleared in every case of this branch, since no
                                // value is stored against a reading.
                                pOTMeAux.setNullValorDesviacion();
                            
                                pOTMeAux.setCodObserv(pOTMe.getCodObserv());
        
                                pOTMeAux.setOptimistLock(pOTMe.getOptimistLock());
                                pOTMeAux.setUpdateDateExtended(dFecAct);
                                pOTMeAux.setUpdateUser(String.valueOf(request.getUser().getId()));
                                pOTMeAux.setUpdateProgram(this.getClass().getName());
            
                                // The update runs unconditionally here, because no reading write
                                // needs to succeed first.
                                pOTMeAux.update(conn);
                            }
            
                        } else {
                                // No stored row matched, so a new id is taken. With a value, the
                                // row is inserted only if the reading insert succeeds. Without a
                                // value, the row is inserted with no reading.
                                pOTMe.newId(conn);
                                pOTMe.setCreateDate(dFecAct);
                                pOTMe.setUpdateDateExtended(dFecAct);
                                pOTMe.setUpdateUser(String.valueOf(request.getUser().getId()));
                                pOTMe.setUpdateProgram(this.getClass().getName());

                                Log.getInstance().trace("ID_MEDIDA=" + pOTMe.getIdMedida());

                                if (dValor != null) {
                                    if (insertMeasurementBDI(pOTMe, dValor, connBDI, request))
                                        pOTMe.insert(conn);    
                                }
                                else
                                    pOTMe.insert(conn);
                                
               
                        }

                        // countAlarm is reset for each measure, so alarms counts the measures that
                        // raised at least one alarm, not the individual thresholds crossed.
                        if (countAlarm) {
                            alarms++;
                            Log.getInstance().info("Alarmas calculadas:" + alarms);
                        }

                }

                //Guardamos en la ronda el número de alarmas calculadas
                CenmanEmRondas pOt = CenmanEmRondas.read(conn, ((CenmanEmRondaMedidas) objMe[0][0]).getIdRonda());

                Log.getInstance().info("Guardando Alarmas: " + alarms);

                pOt.setNumAlarmas(alarms);

                pOt.update(conn);
                // The readings are committed here, before executeBusiness runs
                // deleteManualMeasures and commits the main connection, so the two databases are
                // committed separately.
                connBDI.commit();

            }

        } catch (SQLException e) {
            // Database, corrupted-record and request errors from any measure end the loop. The
            // finally block then rolls back the uncommitted readings.
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (GcgcCorruptedRegisterException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "ErrorWhileExecutingMethod", "ErrorWhileExecutingMethod");
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
        } finally {
             if (connBDI != null) {
                 freeBDIConnection(connBDI);
             }
        }

    }


    /**
     * Returns the record id from the request, or null when the request itself is null. The request
     * must be an ICenManEmWorkOrderMeasureDataInsertRequest, and any validation or parsing failure
     * maps to InvalidRequestXMLFormat.
     */
    private static Long getRequestOT(Request request) throws CenBusinessRuleException {

        Long loIdOt = null;

        if (request != null) {

            try {
                ICenManEmWorkOrderMeasureDataInsertRequest rqWOMeaDataInsert = null;
                ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWOrMeaData = null;

                rqWOMeaDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
                rqWOMeaDataInsert.validateMandatoryFields();
            
                rqWOrMeaData = rqWOMeaDataInsert.getCenManEmWorkOrderMeasures();

                loIdOt = rqWOrMeaData.getIdOt();

            } catch (MissingMandatoryFieldException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
            } catch (InvalidValueFormatException e) {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
            } catch (InvalidRequest e) {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
            }
        }

        return loIdOt;
    }

    /**
     * Turns the request's measure list into an n by 2 array. Column 0 holds a new
     * CenmanEmRondaMedidas filled from measure i and tied to the request's record id, and column 1
     * holds its Double value or null. Absent optional flags become false, absent alarms, comments
     * and anomaly codes become null, and an absent order becomes 0.
     */
    private static Object[][] getRequestMeasures(Request request) throws CenBusinessRuleException {

        Object[][] objResult = null;

        try {
            ICenManEmWorkOrderMeasureDataInsertRequest rqWOMeaDataInsert = (ICenManEmWorkOrderMeasureDataInsertRequest) request;
            rqWOMeaDataInsert.validateMandatoryFields();

            ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures rqWOMeasureData = rqWOMeaDataInsert.getCenManEmWorkOrderMeasures();
            Long loIdOt = rqWOMeasureData.getIdOt();

            ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData meaData = rqWOMeasureData.getMeasureData();
            Log.getInstance().info("ID OT=" + loIdOt);
            
            int iMeasureCount = meaData.getMeasureCount();
            Log.getInstance().info("NUM MED=" + iMeasureCount);
            // The array length equals the measure count. A count of zero gives an empty array,
            // which deleteManualMeasures then treats as a request that keeps no rows.
            objResult = new Object[iMeasureCount][2];

            ICenManEmWorkOrderMeasureDataInsertRequest.CenManEmWorkOrderMeasures.MeasureData.Measure measure = null;

            for (int i = 0; i < iMeasureCount; i++) {

                measure = meaData.getMeasure(i);
                
                //Guardamos la medida dentro del hashtable
                if (!htMedidasRec.containsKey(measure.getIdMedida().toString())) { 
                    htMedidasRec.put(measure.getIdMedida().toString(), "1");
                }
                CenmanEmRondaMedidas med = new CenmanEmRondaMedidas();
                
                med.setIdSecuencialInventario(measure.getIdSecuencialInventario());
                med.setIdMedida(measure.getIdMedida());
                med.setIdRonda(loIdOt);

                // A missing date stays null on the row. makeUpdating uses that null to choose the
                // branches that delete or skip the reading.
                if (measure.getFechaMedidaTs() != null) {
                    med.setFechaMedidaTs(new Timestamp(measure.getFechaMedidaTs().getTime()));
                }

                if (measure.getCodObservacion() != null)
                    med.setCodObserv(measure.getCodObservacion());
                else
                    med.setNullCodObserv();

                med.setOptimistLock(measure.getOptimistLock());
                // Numeric flags map to booleans by comparing with 1. For example, 1 gives true and
                // 0 or 2 give false.
                med.setFlgManual(measure.getFlgManual().longValue() == 1);

                if (measure.getAlarma1() != null)
                    med.setAlarmaSup(measure.getAlarma1());
                else
                    med.setNullAlarmaSup();
                
                if (measure.getAlarma2() != null) 
                    med.setAlarmaInf(measure.getAlarma2());
                else
                    med.setNullAlarmaInf();
                
                if (measure.getAlarma3() != null)
                    med.setAlarma3(measure.getAlarma3());
                else
                    med.setNullAlarma3();
                
                if (measure.getFlgMarcha() != null)
                    med.setFlgMarcha(measure.getFlgMarcha().longValue() == 1);  
                else
                    med.setFlgMarcha(false);
                
                if (measure.getFlgParada() != null)
                    med.setFlgParada(measure.getFlgParada().longValue() == 1);
                else
                    med.setFlgParada(false);
                
                if (measure.getComentarios() != null)
                    med.setComentarios(measure.getComentarios());
                else
                    med.setNullComentarios();

                if (measure.existsOrden())
                    med.setOrden(measure.getOrden());
                else
                    med.setOrden(0L);
                
                if (measure.existsFlgA1())
                    med.setFlgA1(measure.getFlgA1().longValue() == 1);
                else
                    med.setFlgA1(false);
            
                if (measure.existsFlgA2())
                    med.setFlgA2(measure.getFlgA2().longValue() == 1);
                else
                    med.setFlgA2(false);
            
                if (measure.existsFlgA3())
                    med.setFlgA3(measure.getFlgA3().longValue() == 1);
                else
                    med.setFlgA3(false);

                if (measure.existsFlgOtNtcMod())
                    med.setFlgOtNtcMod(measure.getFlgOtNtcMod().longValue() == 1);
                else
                    med.setFlgOtNtcMod(false);

                if (measure.existsFlgOtNtcAct())
                    med.setFlgOtNtcAct(measure.getFlgOtNtcAct().longValue() == 1);
                else
                    med.setFlgOtNtcAct(false);
            
                if (measure.existsFlgOtNtcGen())
                    med.setFlgOtNtcGen(measure.getFlgOtNtcGen().longValue() == 1);
                else
                    med.setFlgOtNtcGen(false);
                
                if (measure.existsFlgMobile())
                    med.setFlgMobile(measure.getFlgMobile().longValue() == 1);
                else
                    med.setFlgMobile(false);
                
                if (measure.existsFlgActMan())
                    med.setFlgActMan(measure.getFlgActMan().longValue() == 1);
                else
                    med.setFlgActMan(false);
                
                if (measure.existsCodAnomalia())
                    med.setCodAnomalia(measure.getCodAnomalia());
                else
                    med.setNullCodAnomalia();

                // Both branches store the row. A null value is kept as null because makeUpdating
                // reads it as a request to clear the measure.
                if (measure.getValor() != null) {
                    Log.getInstance().trace("dValor: " + measure.getValor());
                    objResult[i][0] = med;
                    objResult[i][1] = measure.getValor();
                } else {
                    objResult[i][0] = med;
                    objResult[i][1] = null;
                }
            }

            return objResult;

        } catch (MissingMandatoryFieldException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
        } catch (InvalidValueFormatException e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
        } catch (InvalidRequest e) {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, "InvalidRequestXMLFormat", "InvalidRequestXMLFormat");
        }

    }
    
    /**
     * Loads CenBdiResourceBundle for the request's language and country codes. deleteMeasure uses
     * this bundle for its own messages.
     */
    private static ResourceBundle getErrorBundleBDI(Request request) throws CenBusinessRuleException, InvalidRequest {

        ResourceBundle errorBundle = null;
        String bundleClass = null;
        bundleClass = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

        errorBundle = ResourceBundle.getBundle(bundleClass,
                                               new Locale(request.getLanguage().getLanguageCode(),
                                                          request.getCountry().getCountryCode()));
        return errorBundle;
    }
    
    /**
     * Calcula la desviación de la medida si procede y devuelve dicho valor
     * (-1 si no se calcula).
     */
    public static double obtenerDesviacion(CenmanEmRondaMedidas pRondaMed, double dblValor, Request request, ResourceBundle bundle) throws CenBusinessRuleException{
        double dblRetorno = -1;
        CenBdiMeasureReadingsValuesData medicionPI = new CenBdiMeasureReadingsValuesData(); 
        // si la medida ya tiene valor PI, se calcula la desviacion entre ambos valores;
        // si no, se busca el valor PI mas reciente del turno y se asigna a la medida
        if (!pRondaMed.isNullValorMedidaPi())
        {
            // When a PI value is already stored, the deviation is computed from the pair formed by
            // the new value and that PI value.
            Double [] cadenaDeNumeros = new Double[2];
            cadenaDeNumeros[0] = dblValor;
            cadenaDeNumeros[1] = pRondaMed.getValorMedidaPi();
            dblRetorno = com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper.hallarDesviacionEstandar(cadenaDeNumeros);
        } 
        else 
        {
            Timestamp tsFecIni = null;
            Timestamp tsFecFin = null;
            
            // The search window ends at the measure's date and starts getConfigSumarFpiTurno hours
            // earlier. For example, with a setting of 8, it starts 8 hours before. The measure
            // date must be set, because Calendar.setTime needs a non-null date.
            Calendar cal = Calendar.getInstance();
            cal.setTime(pRondaMed.getFechaMedidaTs());
            tsFecFin = new Timestamp(cal.getTimeInMillis());
            cal.add(Calendar.HOUR_OF_DAY, -CenManShared.getConfigSumarFpiTurno());
            tsFecIni = new Timestamp(cal.getTimeInMillis());
            
            // The end of the window is passed before the start, in the order leerMediciones takes
            // them.
            ArrayList arrRes = com.cydenex.ocen.man.mobile.domain.GuardarDatosHelper.leerMediciones(pRondaMed.getCodMedidaPi(), tsFecFin, tsFecIni, request, bundle);
            
            if (!arrRes.isEmpty()) {
            
            //Buscamos la mas reciente
            
                CenBdiMeasureReadingsValuesData medicionPIMasRec = (CenBdiMeasureReadingsValuesData) arrRes.get(0); 
            
                // The loop keeps the latest reading by date, starting from element 0. Because
                // after is strict, a tie keeps the earlier element in the list.
                for (int i = 0; i < arrRes.size(); i++)
                {
                    medicionPI = (CenBdiMeasureReadingsValuesData) arrRes.get(i);
                    
                    if (medicionPI.getMeasureDate().after(medicionPIMasRec.getMeasureDate())){
                        medicionPIMasRec = medicionPI;
                    }
                    
                    Log.getInstance().info("Valores PI Recibidos:" + medicionPI.getMeasureDate() + " Valor:" + medicionPI.getValue());
                }
            
                if (medicionPIMasRec != null) {
                    // The latest PI value is stored on the row that was passed in, but the method
                    // still returns -1. The next call for the same row then takes the branch above
                    // and computes the deviation.
                    pRondaMed.setValorMedidaPi(medicionPIMasRec.getValue());
                }
            
                if (medicionPIMasRec != null) {
                    Log.getInstance().info("Valores PI Más reciente, fecha:" + medicionPIMasRec.getMeasureDate() + " Valor:" + medicionPIMasRec.getValue());
                }
            }
        }
        return dblRetorno;
    }

    //Guardar medidas recibidas
    private static Hashtable htMedidasRec = new Hashtable();
    
    private static final String _NOT_CORR_STAT = "ErrEstGuardarRonda";
    /**
     * Separator that places the threshold after the value in the alarm log lines.
     */
    private static final String _ALARMA = " Alarma:";
    
    /**
     * Bundle keys that Exception_helper receives as both key and message for method and
     * request-format errors.
     */
    private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";

}

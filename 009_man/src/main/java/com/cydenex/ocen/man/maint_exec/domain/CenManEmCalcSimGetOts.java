package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimDetail;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Loads the work orders of a simulation and inserts a detail row for each one inside the
 * simulation window. Each row's reference date, end date and day interval depend on the order's
 * state. Type and commit size are held in static fields set at the start of getOTs.
 */
public class CenManEmCalcSimGetOts {

    /**
     * Constant for one day in milliseconds
     */
    private static final long _MILLISECONDS_DAY = 86400000;

    /**
     * Tipo de Simulación (OT)
     */
    private static String strTypeWo;

    /**
     * Nombre de la clase
     */
    private static final String _CLASS_NAME = "CenManEmCalcSimGetOts";

    /**
     * Variable que se almacena el número de registros luego del cual se hace commit
     */
    private static long lRegsCommit;

    /**
     * Consultar información de las Ordenes de Trabajo. Se insertan en "Resultados Simulación"
     *   los datos básicos de las OTs para la simulación en cuestión.
     * @param refSimulation bean de simulación
     * @param strUserId código del usuario
     * @param conn conexión
     * @param request request xml
     * @param resourceBundle del plugin
     * @param hshProcesosTerminados hashtable (por referencia) donde se deja el indicador
     *        de proceso terminado para el simulado
     * @exception com.cydenex.ocen.util.CenBusinessRuleException genérica de Ocen
     */
    public static void getOTs(CenmanEmAcMtoSimulation refSimulation, String strUserId, Connection conn, Request request, ResourceBundle resourceBundle, Hashtable hshProcesosTerminados) throws CenBusinessRuleException {
        long lCounter = 0;
        List vecQs = null;
        List vecElems = null;
        Object[] objrow = null;

        // These static fields are shared by every call and read by the loop and by setFieldsA.
        // They must be loaded before any row is processed.
        strTypeWo = CenManShared.getManSimulationTypeWo();
        lRegsCommit = CenManShared.getManSimulationRegsCommit();

        try {
            vecQs = prepareQuery(refSimulation, conn, request, resourceBundle);

            if (vecQs != null) {
                vecElems = (Vector)vecQs.get(0);
                Log.getInstance().info("OTS: Procesando " + vecElems.size() + " registros.");
                long lTam = vecElems.size();

                for (int i = 0; i < lTam; i++) {
                    objrow = (Object[])((Vector)vecElems).elementAt(i);

                    processRegister(objrow, conn, refSimulation, strUserId);

                    // Commits every lRegsCommit rows and restarts the count. With lRegsCommit at
                    // zero or below, every row commits. Rows count whether or not processRegister
                    // inserted them. No commit follows the loop, so a final partial batch stays in
                    // the open transaction.
                    if ((lCounter = lCounter + 1) == lRegsCommit || lCounter > lRegsCommit) {
                        lCounter = 0;
                        conn.commit();
                        Log.getInstance().info("Commit de OTs");
                    }
                }
            }
            // Set whether or not the query returned rows. It is skipped when an SQLException
            // leaves the loop.
            hshProcesosTerminados.put("5", "1");
            // At this point lCounter holds only the rows since the last commit, not the total.
            Log.getInstance().info("Se han insertado " + lCounter + " registros para OTs.");

        } catch (SQLException e) {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
    }

    /**
     * Se emplea para construir la consulta a realizar para obtener las ordenes de trabajo.
     * @param refSimulation bean de simulación
     * @param conn conexión
     * @param request request xml
     * @param resourceBundle del plugin
     * @return Vector con el resutlado de la consulta 
     * @exception com.cydenex.ocen.util.CenBusinessRuleException genérica de Ocen
     */
    private static List prepareQuery(CenmanEmAcMtoSimulation refSimulation, Connection conn, Request request, ResourceBundle resourceBundle) throws CenBusinessRuleException {
        List vecQs = null;
        String[] strArrVacio = new String[1];

        strArrVacio[0] = "0";
        Object[][] obQueryValue = null;
        try {
            if (refSimulation.getFlgDependent()) {
                // Dependent simulations carry no inventory code, so the offset is 2 and the last
                // slot written is 24 + 2 = 26, giving 27 slots. Otherwise the code takes slot 2,
                // the offset is 3 and the last slot is 27, giving 28. Changing either builder
                // means resizing here.
                obQueryValue = new Object[1][27]; //Query with no InventoryCode
            } else
                obQueryValue = new Object[1][28]; //Query with InventoryCode

            // Both builders derive the same offset from flgDependent. A fills slots up to 8 + i
            // and B starts at 9 + i, so their ranges must stay adjacent and in the order the query
            // expects.
            prepareArgumentsA(obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent());
            prepareArgumentsB(obQueryValue, refSimulation, strArrVacio, refSimulation.getFlgDependent());

            if (refSimulation.getFlgDependent()) {
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_OT_DEP", request, resourceBundle, conn);
            } else
                vecQs = CenManVerifications.callQuerySystem(obQueryValue, "CENMAN_EM_GET_OT_NODEP", request, resourceBundle, conn);

            Log.getInstance().trace("NUMERO DE OT`S OBTENIDAS: " + vecQs.size());
        } catch (InvalidRequest e) {
            CenmanEmCalcSimQueryHelper.treatXmlFormatException(e);

        } catch (SQLException e) {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        } catch (GcqsQuerySystemException e) {
            CenmanEmCalcSimQueryHelper.treatGcGcException(e);
        }
        // Stays null if a handler returns without throwing. getOTs tests for null before reading
        // rows.
        return vecQs;
    }

    /**
     * Se emplea para definir argumentos específicos de la consulta a realizar para obtener las ordenes de trabajo.
     * @param obQueryValue Arreglo con los valores parametrizados para realizar la consulta
     * @param refSimulation bean de simulación
     * @param strArrVacio indicador vacío
     * @param flgDependent si es dependiente
     */
    private static void prepareArgumentsA(Object[][] obQueryValue, com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, boolean flgDependent) throws CenBusinessRuleException {
        /*Tipos de Elementos
          Inventario*
          Tipos de Trabajo
          Grupos de Mantenimiento
          Condiciones Operativas*/

        int i = 2;
        //Inventory Types
        if (CenmanEmCalcSimQueryHelper.getInElementType(refSimulation) != null) {
            // Each optional filter takes two slots: the value and a flag that is 1 when the filter
            // applies. Without a filter, the value is the one-element placeholder {"0"} and the
            // flag is 0, so the parameter count never changes.
            obQueryValue[0][0] = CenmanEmCalcSimQueryHelper.getInElementType(refSimulation);
            obQueryValue[0][1] = new Long(1);
        } else {
            obQueryValue[0][0] = strArrVacio;
            obQueryValue[0][1] = new Long(0);
        }

        //Inventory Code (only for no dependent facilities case)
        if (!flgDependent) {
            if (refSimulation.getCodInventario() != null) {
                obQueryValue[0][2] = refSimulation.getCodInventario();
            } else
                obQueryValue[0][2] = "";
            i = 3;
        }

        //Node
        obQueryValue[0][0 + i] = new Long(refSimulation.getIdNode());

        //Job Procedure
        if (!refSimulation.isNullJobProcedure()) {
            obQueryValue[0][1 + i] = new Long(refSimulation.getJobProcedure());
            obQueryValue[0][2 + i] = new Long(1);

        } else {
            obQueryValue[0][1 + i] = new Long(0);
            obQueryValue[0][2 + i] = new Long(0);
        }
        if (CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation) != null) {
            obQueryValue[0][3 + i] = CenmanEmCalcSimQueryHelper.getInWorkTypes(refSimulation);
            obQueryValue[0][4 + i] = new Long(1);
        } else {
            obQueryValue[0][3 + i] = strArrVacio;
            obQueryValue[0][4 + i] = new Long(0);
        }
        //Maintenance Groups
        if (CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation) != null) {
            obQueryValue[0][5 + i] = CenmanEmCalcSimQueryHelper.getInMaintenanceGroup(refSimulation);
            obQueryValue[0][6 + i] = new Long(1);
        } else {
            obQueryValue[0][5 + i] = strArrVacio;
            obQueryValue[0][6 + i] = new Long(0);
        }
        //Operation Conditions
        if (CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation) != null) {
            obQueryValue[0][7 + i] = CenmanEmCalcSimQueryHelper.getInConditOp(refSimulation);
            obQueryValue[0][8 + i] = new Long(1);
        } else {
            obQueryValue[0][7 + i] = strArrVacio;
            obQueryValue[0][8 + i] = new Long(0);
        }
    }

    /**
     * Se emplea para definir argumentos específicos de la consulta a realizar para obtener las ordenes de trabajo.
     * @param obQueryValue Arreglo con los valores parametrizados para realizar la consulta
     * @param refSimulation bean de simulación
     * @param strArrVacio indicador vacío
     * @param flgDependent si es dependiente
     */
    private static void prepareArgumentsB(Object[][] obQueryValue, com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoSimulation refSimulation, String[] strArrVacio, boolean flgDependent) throws CenBusinessRuleException {
        // This offset must match the one in prepareArgumentsA: 2 when dependent, 3 otherwise.
        int i = 2; //increment number for dependent facilities case

        if (!flgDependent) {
            i = 3; //increment number for no dependent facilities case
        }

        //Contractors
        if (CenmanEmCalcSimQueryHelper.getInContratista(refSimulation) != null) {
            obQueryValue[0][9 + i] = CenmanEmCalcSimQueryHelper.getInContratista(refSimulation);
            obQueryValue[0][10 + i] = new Long(1);
        } else {
            obQueryValue[0][9 + i] = strArrVacio;
            obQueryValue[0][10 + i] = new Long(0);
        }

        //Labour
        if (CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation) != null) {
            obQueryValue[0][11 + i] = CenmanEmCalcSimQueryHelper.getInLabourCategory(refSimulation);
            obQueryValue[0][12 + i] = new Long(1);
        } else {
            obQueryValue[0][11 + i] = strArrVacio;
            obQueryValue[0][12 + i] = new Long(0);
        }
        //OpStates
        if (CenmanEmCalcSimQueryHelper.getInOpStates(refSimulation) != null) {
            obQueryValue[0][13 + i] = CenmanEmCalcSimQueryHelper.getInOpStates(refSimulation);
            obQueryValue[0][14 + i] = new Long(1);
        } else {
            obQueryValue[0][13 + i] = strArrVacio;
            obQueryValue[0][14 + i] = new Long(0);
        }
        //ManOtEstadoCanc
        obQueryValue[0][15 + i] = CenManShared.getManOtEstadoCanc();
        //ManOtEstadoSolic
        obQueryValue[0][16 + i] = CenManShared.getManOtEstadoSolic();

        //ManOtEstadoPlanif
        obQueryValue[0][17 + i] = CenManShared.getManOtEstadoPlanif();

        //ManOtEstadoEjec
        obQueryValue[0][18 + i] = CenManShared.getManOtEstadoEjec();

        //ManOtEstadoReali
        obQueryValue[0][19 + i] = CenManShared.getManOtEstadoReali();

        //ManOtEstadoCerr
        obQueryValue[0][20 + i] = CenManShared.getManOtEstadoCerr();

        //ManOtEstadoEspera
        obQueryValue[0][21 + i] = CenManShared.getManOtEstadoEspera();

        //Simulation Start Date
        obQueryValue[0][22 + i] = refSimulation.getStartDate();

        //Simulation End Date
        obQueryValue[0][23 + i] = refSimulation.getEndDate();

        //Simulation own labour
        if (refSimulation.getFlgOwnLabour())
            obQueryValue[0][24 + i] = new Long(1);
        else
            obQueryValue[0][24 + i] = new Long(0);
    }

    /**
     * Obtiene el indicador de si se procesa o no la orden.
     * @param strCodEstado código de estado
     * @param refSimulation bean de simulación
     * @param datFecRealIni fecha real de inicio
     * @param datFecPrevIni fecha prevista de inicio
     * @param datFecGeneracion fecha de generación
     * @return boolean true cuando hay que procesar
     */
    private static boolean getFlgProcesar(String strCodEstado, CenmanEmAcMtoSimulation refSimulation, Date datFecRealIni, Date datFecPrevIni, Date datFecGeneracion) throws CenBusinessRuleException {

        boolean booProcesar = false;
        Date dFIni = refSimulation.getStartDate();
        Date dFFin = refSimulation.getEndDate();

        //Solicitada
        if (strCodEstado.equals(CenManShared.getManOtEstadoSolic())) {
            // The window includes the simulation start but excludes its end, so a date equal to
            // getEndDate() is not processed. Date.equals compares milliseconds, so a date carrying
            // a time of day matches the start only at that exact instant. States not handled below
            // return false, and their rows are skipped.
            if ((dFIni.before(datFecGeneracion) && dFFin.after(datFecGeneracion)) || (dFIni.equals(datFecGeneracion))) {
                booProcesar = true;
            }
        }
        //Planificada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
            if ((dFIni.before(datFecPrevIni) && dFFin.after(datFecPrevIni)) || (dFIni.equals(datFecPrevIni))) {
                booProcesar = true;
            }
        }
        //En Espera
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
            // For "En Espera" the planned start is tried first and the generation date second. A
            // null date is skipped rather than compared.
            if ((datFecPrevIni != null) && ((dFIni.before(datFecPrevIni) && dFFin.after(datFecPrevIni)) || (dFIni.equals(datFecPrevIni)))) {
                booProcesar = true;
            } else if ((datFecGeneracion != null) && ((dFIni.before(datFecGeneracion) && dFFin.after(datFecGeneracion)) || (dFIni.equals(datFecGeneracion)))) {
                booProcesar = true;
            }
        }
        //Ejecucion, Cerrada y Realizada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) || strCodEstado.equals(CenManShared.getManOtEstadoReali())) {
            // Ejecucion, Cerrada and Realizada orders qualify only on their real start. With no
            // real start they are skipped.
            if ((datFecRealIni != null) && ((dFIni.before(datFecRealIni) && dFFin.after(datFecRealIni)) || (dFIni.equals(datFecRealIni)))) {
                booProcesar = true;
            }
        }

        return booProcesar;
    }

    /**
     * Obtiene la fecha formateada para el objeto enviado como parámetro.
     * @param objRow Objeto con formato de date o timestamp (como lo descrive el query)
     * @return Date La fecha extraida del objeto parámetro
     */
    private static Date getDate(Object objRow) {
        Date datReturn = null;
        if (objRow != null) {
            // Matches on the exact runtime class name. Any other type, including other
            // java.util.Date subclasses, yields null. A Timestamp keeps its time of day in the
            // returned Date.
            if (objRow.getClass().getName().equals("java.sql.Date"))
                datReturn = new Date(((Date)objRow).getTime());
            else if (objRow.getClass().getName().equals("java.sql.Timestamp")) {
                datReturn = new Date(((Timestamp)objRow).getTime());
            }
        }
        return datReturn;
    }

    /**
     * Obtiene el intervalo entre dos fechas
     * @param datIni Fecha inicial
     * @param datEnd Fecha final
     * @return long con el intervalo
     */
    private static long getInterval(Date datIni, Date datEnd) {
        double dblIntervalo = 0;
        long lInterval = 0;
        // The subtraction and division run in long arithmetic, so the day count is cut toward zero
        // before it becomes a double. The sign follows the argument order. For example, a start 36
        // hours (129600000 ms) before the end gives -1, and a start three days before gives -3.
        // This is why setFieldsB takes the absolute value.
        dblIntervalo = (datIni.getTime() - datEnd.getTime()) / _MILLISECONDS_DAY;

        if (((dblIntervalo - new Double(dblIntervalo).longValue()) > 0)) {
            lInterval = new Double(dblIntervalo).longValue() + 1;
        } else {
            lInterval = new Double(dblIntervalo).longValue();
        }
        return lInterval;
    }

    /**
     * Inserta una OT en la tabla detalle de simulación con los valores del bean detalle simulación.
     * @param refSimDetail bean detalle
     * @param strUserId código del usuario
     * @param conn conexión
     */
    private static void insertOt(CenmanEmAcMtoSimDetail refSimDetail, String strUserId, Connection conn) throws CenBusinessRuleException {
        try {
            // A new id is taken before each insert. The optimistic lock starts at 1. The create
            // and update dates each read the current time separately.
            refSimDetail.newId(conn);
            refSimDetail.setUpdateUser(strUserId);
            refSimDetail.setUpdateProgram("CenManEmCalcSimGetOts");
            refSimDetail.setOptimistLock(1);

            refSimDetail.setCreateDateExtended(new Date(System.currentTimeMillis()));
            refSimDetail.setUpdateDateExtended(new Date(System.currentTimeMillis()));

            refSimDetail.insert(conn);
        } catch (SQLException e) {
            CenmanEmCalcSimQueryHelper.treatSQLException(e);
        }
    }

    /**
     * Setea campos del bean detalle (C)
     * @param lonIdSecuencialGuardar id secuencial a guardar
     * @param strMaintenanceGroup grupo de mantenimiento
     * @param strCodConditOp condición operativa
     * @param strCodEstado código de estado
     * @param refSimDetail bean detalle
     */
    private static void setFieldsC(BigDecimal lonIdSecuencialGuardar, String strMaintenanceGroup, String strCodConditOp, String strCodEstado, CenmanEmAcMtoSimDetail refSimDetail) {
        //DAYS BEFORE
        refSimDetail.setDaysBefore(0);

        //RELATIONSHIP TYPE
        refSimDetail.setNullRelationType();

        //ID PARENT AM
        refSimDetail.setNullIdParentAm();

        //RELATION GROUP ID
        refSimDetail.setNullRelationGroupId();

        //STATE
        refSimDetail.setCodState(strCodEstado);

        //EVENT ID
        refSimDetail.setNullEventId();

        //INHIBITION VALUE
        refSimDetail.setNullInhibitionValue();

        //FUNCTIONAL ID (Obtenido del valor retornado por la consulta)
        if (lonIdSecuencialGuardar != null)
            refSimDetail.setFunctionalId(lonIdSecuencialGuardar.longValue());
        else
            refSimDetail.setNullFunctionalId();

        //MAINTENANCE GROUP
        if (strMaintenanceGroup != null)
            refSimDetail.setMaintenanceGroup(strMaintenanceGroup);
        else
            refSimDetail.setNullMaintenanceGroup();

        //OPERATION CONDITION
        if (strCodConditOp != null)
            refSimDetail.setOperationCondition(strCodConditOp);
        else
            refSimDetail.setNullOperationCondition();
    }

    /**
     * Setea campos del bean detalle (A)
     * @param idSimulation
     * @param lIdOt
     * @param datReferenceDate
     * @param datEndDate
     * @param refSimDetail bean detalle
     */
    private static void setFieldsA(long idSimulation, long lIdOt, Date datReferenceDate, Date datEndDate, CenmanEmAcMtoSimDetail refSimDetail) {
        refSimDetail.setIdSimulation(idSimulation);
        // strTypeWo is the static value loaded in getOTs. It is null until getOTs has run.
        refSimDetail.setType(strTypeWo);

        refSimDetail.setIdEntity(lIdOt);

        refSimDetail.setReferenceDate(datReferenceDate);

        //END DATE
        if (datEndDate != null)
            refSimDetail.setEndDate(datEndDate);
        else
            refSimDetail.setNullEndDate();
        //REFERENCE VALUE
        refSimDetail.setNullReferenceValue();
    }

    /**
     * Setea campos del bean detalle (B)
     * @param datGenerationDate
     * @param lInterval
     * @param refSimDetail bean detalle
     */
    private static void setFieldsB(Date datGenerationDate, long lInterval, CenmanEmAcMtoSimDetail refSimDetail) throws CenBusinessRuleException {
        //NEXT GENERATION DATE
        refSimDetail.setNextGenerationDate(datGenerationDate);

        //INTERVAL
        //Condicion Validacion para la fecha inicial y fecha final, para
        //que lInterval no quede con valor 0 y el elemento quede para un solo dia
        lInterval = Math.abs(lInterval);
        // After Math.abs, only Long.MIN_VALUE can still be negative. It and zero both become one
        // day. Every other count is stored one higher, so both end days are counted: a -3 from
        // getInterval is stored as 4.
        if (lInterval < 0) {
            lInterval = 1;
        } else if (lInterval == 0)
            lInterval = 1;
        else
            lInterval = lInterval + 1;

        refSimDetail.setInterval(lInterval);
        //INTERVAL TYPE
        refSimDetail.setIntervalType(CenManShared.getManTypeUndPeriodoDay());
    }

    /**
     * Obtiene el id secuencial a guardar; la lógica es de acuerdo al bean de simulación.
     * @param lonIdSecuencial id secuencial de la consulta
     * @param refSimulation
     * @param lonIdFuncional id funcional de la consulta
     * @param lIdOt id de la OT
     * @param conn
     * @return BigDecimal el id secuencial a guardar
     */
    private static BigDecimal getIdSecuencialGuardar(BigDecimal lonIdSecuencial, CenmanEmAcMtoSimulation refSimulation, BigDecimal lonIdFuncional, long lIdOt, Connection conn) throws SQLException {
        BigDecimal lonIdSecuencialGuardar = null;
        // When the row has no sequential id, the functional id in row slot 7 must be present,
        // because its longValue is taken for the lookup.
        if (lonIdSecuencial != null)
            lonIdSecuencialGuardar = lonIdSecuencial;
        else
            lonIdSecuencialGuardar = new BigDecimal(CenManEmCalcSimAuxFunctHelper.getFunctionalIdOT(refSimulation, lonIdFuncional.longValue(), lIdOt, conn));
        return lonIdSecuencialGuardar;
    }

    /**
     * Obtiene el valor del intervalo empleando las fechas del registro en caso que el estado sea "En Espera".
     * @param datFecRealIni fecha real de inicio
     * @param datFecPrevIni fecha prevista de inicio
     * @param datFecPrevFin fecha prevista de fin
     * @return long con el intervalo
     */
    private static long getIntervalValueEspera(Date datFecRealIni, Date datFecPrevIni, Date datFecPrevFin) {
        long lInterval = 0;

        if (datFecRealIni != null)
            lInterval = getInterval(datFecRealIni, new Date(System.currentTimeMillis()));
        else
            lInterval = 1;

        // Without a real start, the result is the planned span when both planned dates exist, and
        // zero otherwise. With a real start, it is the span from the real start to now, normally
        // negative.
        if (datFecRealIni == null && datFecPrevIni != null && datFecPrevFin != null)
            lInterval = getInterval(datFecPrevIni, datFecPrevFin);
        if (datFecRealIni == null && datFecPrevIni == null)
            lInterval = 0;
        if (datFecRealIni == null && datFecPrevFin == null)
            lInterval = 0;

        return lInterval;
    }

    /**
     * Obtiene el valor del intervalo empleando las fechas del registro en caso que el estado sea "Ejecutando".
     * @param strCodEstado código de estado
     * @param datFecRealIni fecha real de inicio
     * @return long con el intervalo
     */
    private static long getIntervalValueEjec(String strCodEstado, Date datFecRealIni) throws CenBusinessRuleException {
        long lInterval = 0;

        // Only "Ejecucion" gets a span here: from the real start to now, or 1 without one. Cerrada
        // and Realizada get 0, which getIntervalByStates then replaces.
        if (strCodEstado.equals(CenManShared.getManOtEstadoEjec())) {
            lInterval = 1;
            if (datFecRealIni != null)
                lInterval = getInterval(datFecRealIni, new Date(System.currentTimeMillis()));
            else
                lInterval = 1;
        }
        return lInterval;
    }

    /**
     * Calcula el intervalo de tiempo existente entre dos fechas dependiendo el <b>estado actual</b> de la OT
     * @param strCodEstado
     * @param datFecRealIni
     * @param datFecRealFin
     * @param datFecPrevIni
     * @param datFecPrevFin
     * @return long con el intervalo
     */
    private static long getIntervalByStates(String strCodEstado, Date datFecRealIni, Date datFecRealFin, Date datFecPrevIni, Date datFecPrevFin) throws CenBusinessRuleException {
        long lInterval = 0;

        //Planificada
        if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
            lInterval = 1;
            Log.getInstance().info("Caso 1. Ini=" + datFecPrevIni + " Fin:" + datFecPrevFin);

            // A planned order without a planned end gets 0, which setFieldsB raises to one day.
            if (datFecPrevFin != null) {
                lInterval = getInterval(datFecPrevIni, datFecPrevFin);
                Log.getInstance().info("1. Duracion = " + lInterval);
            } else {
                lInterval = 0;
            }
        }
        //En Espera
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
            lInterval = getIntervalValueEspera(datFecRealIni, datFecPrevIni, datFecPrevFin);
        }
        //Ejecucion, Cerrada y Realizada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) || strCodEstado.equals(CenManShared.getManOtEstadoReali())) {
            Log.getInstance().info("Caso 2. Ini=" + datFecRealIni);
            lInterval = getIntervalValueEjec(strCodEstado, datFecRealIni);

            Log.getInstance().info("2. Duracion = " + lInterval);
        }
        //Solicitada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoSolic())) {
            lInterval = 0;
        }

        //OTs Cerrada y Realizada
        if (strCodEstado.equals(CenManShared.getManOtEstadoReali()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr())) {
            Log.getInstance().info("Caso 3. Ini=" + datFecRealIni + " Fin:" + datFecRealFin);

            if (datFecRealFin != null && datFecRealIni != null)
                lInterval = getInterval(datFecRealIni, datFecRealFin);
            else
                lInterval = 1;

            Log.getInstance().info("3. Duracion = " + lInterval);
        }
        return lInterval;
    }

    /**
     * Retorna la fecha de generación de acuerdo al estado.
     * @param strCodEstado código de estado
     * @param datFecPrevIni fecha prevista de inicio
     * @param datFecRealIni fecha real de inicio
     * @param datFecGeneracion fecha de generación
     * @return Date Fecha de generación de acuerdo al estado
     */
    private static Date getGenerationDate(String strCodEstado, Date datFecPrevIni, Date datFecRealIni, Date datFecGeneracion) throws CenBusinessRuleException {
        Date datGenerationDate = null;
        //Planificada
        if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
            datGenerationDate = datFecPrevIni;
        }
        //En Espera
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
            if (datFecRealIni != null)
                datGenerationDate = datFecRealIni;
            else if (datFecPrevIni != null)
                datGenerationDate = datFecPrevIni;
            else
                datGenerationDate = datFecGeneracion;
        }
        //Ejecucion, Cerrada y Realizada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) || strCodEstado.equals(CenManShared.getManOtEstadoReali())) {
            // getFlgProcesar already required a real start for these states, so this date is
            // non-null whenever processRegister reaches here.
            datGenerationDate = datFecRealIni;
        }
        //Solicitada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoSolic()))
            datGenerationDate = datFecGeneracion;

        return datGenerationDate;
    }

    /**
     * Retorna la fecha de finalización de acuerdo al estado.
     * @param strCodEstado código de estado
     * @param datFecPrevIni fecha prevista de inicio
     * @param datFecPrevFin fecha prevista de fin
     * @param datFecRealIni fecha real de inicio
     * @param datFecRealFin fecha real de fin
     * @return Date Fecha de finalización de acuerdo al estado
     */
    public static Date getEndDate(String strCodEstado, Date datFecPrevIni, Date datFecPrevFin, Date datFecRealIni, Date datFecRealFin) throws CenBusinessRuleException {
        Date datEndDate = null;

        //Planificada
        if (strCodEstado.equals(CenManShared.getManOtEstadoPlanif())) {
            datEndDate = datFecPrevFin;
        }
        //En Espera
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEspera())) {
            // With a real start, the real end is used even when null. Otherwise the planned end is
            // used, whatever the planned start.
            if (datFecRealIni != null)
                datEndDate = datFecRealFin;
            else if (datFecPrevIni != null)
                datEndDate = datFecPrevFin;
            else
                datEndDate = datFecPrevFin;
        }
        //Ejecucion, Cerrada y Realizada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoEjec()) || strCodEstado.equals(CenManShared.getManOtEstadoCerr()) || strCodEstado.equals(CenManShared.getManOtEstadoReali())) {
            datEndDate = datFecRealFin;
        }
        //Solicitada
        else if (strCodEstado.equals(CenManShared.getManOtEstadoSolic()))
            datEndDate = null;

        return datEndDate;
    }

    /**
     * Procesa un registro de la consulta para homologar la información y guardarla en detalle simulación.
     * @param objRow registro de la consulta
     * @param conn conexión
     * @param refSimulation bean de simulación
     * @param strUserId código del usuario
     */
    private static void processRegister(Object[] objRow, Connection conn, CenmanEmAcMtoSimulation refSimulation, String strUserId) throws CenBusinessRuleException, SQLException {
        //Objects stored in Query Vector results
        Date datFecPrevIni = null;
        Date datFecRealIni = null; //AcMtoStartDate
        Date datFecPrevFin = null;
        Date datFecRealFin = null; //AcMtoEndDate
        Date datFecGeneracion = null; //Asignacion / date_creation
        Date datGenerationDate = null;
        Date datReferenceDate = null;
        Date datEndDate = null;
        BigDecimal lonIdSecuencialGuardar = null;
        String strCodEstado = null;
        boolean booProcesar = false;
        long lInterval = 0;
        CenmanEmAcMtoSimDetail refSimDetail = null;
        long idSimulation = refSimulation.getIdSimulation();

        //Obtencion de fechas de acuerdo al tipo de las fechas en la consulta
        datFecPrevIni = getDate(objRow[1]);
        datFecRealIni = getDate(objRow[2]);
        datFecPrevFin = getDate(objRow[3]);
        datFecRealFin = getDate(objRow[4]);
        strCodEstado = (String)objRow[5];
        datFecGeneracion = getDate(objRow[10]);

        //Validacion para saber si se procesa o no
        booProcesar = getFlgProcesar(strCodEstado, refSimulation, datFecRealIni, datFecPrevIni, datFecGeneracion);

        //******************************            PROCESAMIENTO            ******************************

        if (booProcesar) {
            //Generation Date
            datGenerationDate = getGenerationDate(strCodEstado, datFecPrevIni, datFecRealIni, datFecGeneracion);

            //Setea End Date de acuerdo al estado de la OT
            datEndDate = getEndDate(strCodEstado, datFecPrevIni, datFecPrevFin, datFecRealIni, datFecRealFin);

            //Setea el intervalo de tiempo entre dos fechas de acuedo al estado de la OT
            lInterval = getIntervalByStates(strCodEstado, datFecRealIni, datFecRealFin, datFecPrevIni, datFecPrevFin);

            //Setea la fecha generation date para Reference Date
            datReferenceDate = datGenerationDate;

            //If Generation Date exists inside the Simulation Range
            if ((datGenerationDate.after(refSimulation.getStartDate()) && datGenerationDate.before(refSimulation.getEndDate())) || (datGenerationDate.equals(refSimulation.getStartDate()))) {
                //Constructor vacio
                refSimDetail = new CenmanEmAcMtoSimDetail();

                //Seteo valores en el bean detalle
                setFieldsA(idSimulation, ((BigDecimal)objRow[0]).longValue(), datReferenceDate, datEndDate, refSimDetail);

                //Seteo campos del bean detalle (B)
                setFieldsB(datGenerationDate, lInterval, refSimDetail);

                //Obtiene el id secuencial a guardar; la lógica es de acuerdo al bean de simulación
                lonIdSecuencialGuardar = getIdSecuencialGuardar((BigDecimal)objRow[6], refSimulation, (BigDecimal)objRow[7], ((BigDecimal)objRow[0]).longValue(), conn);

                //Seteo campos del bean detalle (C)
                setFieldsC(lonIdSecuencialGuardar, (String)objRow[8], (String)objRow[9], strCodEstado, refSimDetail);

                //Insercion
                insertOt(refSimDetail, strUserId, conn);
            }
        }
    }
}

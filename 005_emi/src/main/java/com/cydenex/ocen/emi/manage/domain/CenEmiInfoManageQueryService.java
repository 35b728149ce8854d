package com.cydenex.ocen.emi.manage.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiBdmInterface;
import com.cydenex.ocen.emi.common.domain.CenEmiDateHelper;
import com.cydenex.ocen.emi.common.domain.CenEmiInfoBdm;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.emi.common.domain.CenEmiVerifications;
import com.cydenex.ocen.emi.manage.persistence.CenemiFilterPeriod;
import com.cydenex.ocen.emi.manage.persistence.CenemiManagementCriteria;
import com.cydenex.ocen.emi.manage.servlets.CenEmiInfoManageQueryResultDOMImpl;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiInfoManageQueryRequest;
import com.cydenex.ocen.emi.manage.servlets.ICenEmiInfoManageQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Clase que realiza la consulta de Gestión de Información del submódulo de Verificaciones.
 */
public class CenEmiInfoManageQueryService extends CenEmiStandardService {
    private static final String METHOD = "CENEMI_MANAGE_INFO_SRV_METHOD";

    /**
     * Positions inside each query row (Object[]) returned for METHOD. They must match the column
     * order of that query.
     */
    private static final int ROW_ID_MANAGE_CRITERIA_INDEX = 2;
    private static final int MC_DESCRIPTION_COL_INDEX = 3;
    private static final int UPDATABLE = 9;

    private static final int MEASURE_COL_INDEX = 8;
    private static final int COL_ID_MANAGE_CRITERIA_INDEX = 24;

    /**
     * {@inheritDoc}
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    /**
     * {@inheritDoc}
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        ICenEmiInfoManageQueryResult result = null;
        // Returns the object stored by executeBusinessImpl: either the full grid or an empty
        // result carrying only an error description.
        result = (ICenEmiInfoManageQueryResult)object.getBusinessObject();
        return result;
    }

    /**
     * Implementación principal de ejecución del Negocio.
     * 
     * @param object ExecuteObject Objeto que contiene información para la ejecución de la capa de negocio.
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        try {
            Log.getInstance().trace("BEGIN CenEmiInfoManageQueryService");
            ICenEmiInfoManageQueryRequest request = null;
            request = (ICenEmiInfoManageQueryRequest)object.getRequest();

            ICenEmiInfoManageQueryResult result = null;

            List dbRows = null;
            List measureCodes = null;
            List measurements = null;

            Date initialDate = null;
            Date finalDate = null;

            List allPossibleDates = null;

            if (request.existsInitialDate()) {
                initialDate = new Date(request.getInitialDate().getTime());
            } else {
                initialDate = new Date(System.currentTimeMillis());
            }

            if (request.existsFinalDate()) {
                finalDate = new Date(request.getFinalDate().getTime());
            } else {
                // With no final date the range starts as a single day: the initial date, or today
                // if that is also absent. Both ends are still moved by their own formula further
                // on.
                finalDate = initialDate;
            }

            dbRows = retrieveManageInfo(request, object.getBundle(), object.getConnection());

            // Only the first element of dbRows is checked. It holds the list of query rows, each
            // an Object[].
            if (containsData(dbRows)) { // Si la query retornó filas
                measureCodes = extractMeasureCodes(dbRows);

                CenemiFilterPeriod fp = null;
                Timestamp tsDate = null;

                // The filter period is read only when the query returned rows. Its start and end
                // formulas adjust the requested dates before the date range and the measurements
                // are read.
                fp = CenemiFilterPeriod.read(object.getConnection(), request.getIdFilterPeriod());

                tsDate = new Timestamp(initialDate.getTime());
                tsDate = CenEmiDateHelper.obtainDateInFormula(fp.getCodForDateIni(),
                    tsDate,
                    object.getConnection(),
                    object.getBundle());

                // Any time of day in the helper result is kept, since java.sql.Date built from
                // milliseconds does not truncate it.
                initialDate = new java.sql.Date(tsDate.getTime());

                tsDate = new Timestamp(finalDate.getTime());
                tsDate =
                    CenEmiDateHelper.obtainDateInFormula(fp.getCodForDateEnd(), tsDate, object.getConnection(), object.getBundle());
                finalDate = new java.sql.Date(tsDate.getTime());

                allPossibleDates =
                    CenEmiDateHelper.getDateRangeFromBdi(object.getConnection(), initialDate, finalDate, request.getIdInfoManagement(),
                        object.getBundle());

                // Measurements are read for the adjusted range and only for the distinct measure
                // codes found in the query rows.
                measurements = CenEmiBdmInterface.readMeasureValues(measureCodes, initialDate, finalDate, object);

                result = createResult(measurements, allPossibleDates, request, object.getConnection(), dbRows);
            } else { // La query no retornó filas
                result = new CenEmiInfoManageQueryResultDOMImpl();
                result.setErrorDescription("No se encontraron datos para la búsqueda");
            }

            object.setBusinessObject(result);
        } catch (InvalidRequest irq) {
            // Only these checked exceptions are translated into a CenBusinessRuleException using
            // the bundle. Runtime exceptions propagate unchanged, and the END trace is logged in
            // every case.
            throw CenEmiTreatExceptions.getBusinessRuleException(irq, object.getBundle());
        } catch (SQLException sqle) {
            throw CenEmiTreatExceptions.getBusinessRuleException(sqle, object.getBundle());
        } catch (InvalidResult irs) {
            throw CenEmiTreatExceptions.getBusinessRuleException(irs, object.getBundle());
        } finally {
            Log.getInstance().trace("END CenEmiInfoManageQueryService");
        }
    }

    /**
     * Crea el resultado completo de la Consulta.
     * 
     * @param measurements List: Lista de las mediciones encontradas.
     * @param allPossibleDates List: Lista de todas las posibles Fechas en el rango de consulta.
     * @param request ICenEmiInfoManageQueryRequest: Objeto de Requerimiento que contiene los datos necesarios para la consulta.
     * @param conn Connection: Objeto que mantiene la conexión con la base de datos.
     * @param dbRows List: Resultado de la consulta sobre la BD.
     * @return ICenEmiInfoManageQueryResult: Estructura del resultado de Consulta.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws InvalidResult
     * @throws SQLException
     */
    private ICenEmiInfoManageQueryResult createResult(List measurements,
                                                      List allPossibleDates,
                                                      ICenEmiInfoManageQueryRequest request,
                                                      Connection conn,
                                                      List dbRows)
        throws CenBusinessRuleException, InvalidRequest, InvalidResult, SQLException {
        ICenEmiInfoManageQueryResult result = null;

        Map colNames = null;

        List rowIds = null;
        List rowDescs = null;

        Map measureTable = null;

        // Sentinel value sent whenever a measurement is missing for a date or was read with a null
        // value. Clients must treat it as "no data", not as a real reading.
        double measNotFoundValue = -999999999.0;

        result = new CenEmiInfoManageQueryResultDOMImpl();

        colNames = getColumnNames(request, conn);

        rowIds = new ArrayList();
        rowDescs = new ArrayList();
        getRowNames(dbRows, rowIds, rowDescs);

        // Only the keys of colNames are used here. The column descriptions are not written to the
        // result.
        measureTable = getMeasuresTable(rowIds, colNames.keySet(), dbRows);

        ICenEmiInfoManageQueryResult.DateSet dtSet = null;
        ICenEmiInfoManageQueryResult.DateSet.DateItem dtItem = null;

        dtSet = new ICenEmiInfoManageQueryResult.DateSet();

        Iterator iterator = null;

        iterator = allPossibleDates.iterator();
        while (iterator.hasNext()) {
            dtItem = new ICenEmiInfoManageQueryResult.DateSet.DateItem();
            dtItem.setDateInfo(((Date)iterator.next()));

            dtSet.addDateItem(dtItem);
        }

        ICenEmiInfoManageQueryResult.RowSet rowSet = null;
        ICenEmiInfoManageQueryResult.RowSet.RowItem rowItem = null;

        rowSet = new ICenEmiInfoManageQueryResult.RowSet();

        iterator = null;
        Long rowKey = null;
        // Row items follow the first-seen order of rowIds, unlike the measure rows.
        for (int i = 0; i < rowIds.size(); i++) {
            rowItem = new ICenEmiInfoManageQueryResult.RowSet.RowItem();
            rowKey = (Long)rowIds.get(i);
            rowItem.setRowCode(rowKey);
            rowItem.setRowDesc((String)rowDescs.get(i));

            rowSet.addRowItem(rowItem);
        }

        ICenEmiInfoManageQueryResult.MeasureSet measureSet = null;
        ICenEmiInfoManageQueryResult.MeasureSet.Row row = null;

        measureSet = new ICenEmiInfoManageQueryResult.MeasureSet();

        Iterator itMeasure = null;
        Iterator itDates = null;
        Iterator itMeasurements = null;

        String rowCol = null;
        StringTokenizer st = null;
        Long measureCode = null;
        boolean found = false;

        // Keys come from a HashMap, so MeasureSet rows follow hash order, not the order of rowIds
        // or of the criteria. Each key gets one row per possible date, found or not. For example,
        // 3 row IDs × 2 columns × 7 dates gives 42 rows.
        itMeasure = measureTable.keySet().iterator();
        while (itMeasure.hasNext()) { // Recorre las filas de las mediciones
            rowCol = (String)itMeasure.next();

            // Splits the "rowId-colId" key built in getMeasuresTable. This only works if neither
            // ID contains a minus sign, because a negative ID would add tokens and shift colId.
            st = new StringTokenizer(rowCol, "-");

            Long rowId = null;
            Long colId = null;

            if (st.hasMoreTokens()) {
                rowId = new Long(st.nextToken());
            }

            if (st.hasMoreTokens()) {
                // colId stays null if the key has no second token.
                colId = new Long(st.nextToken());
            }

            measureCode = (Long)measureTable.get(rowCol);

            Date dt = null;
            CenEmiInfoBdm info = null;

            itDates = allPossibleDates.iterator();
            while (itDates.hasNext()) { // Recorre todas las posibles fechas dentro del rango del filtro
                dt = (Date)itDates.next();
                found = false;

                if (measurements != null && !measurements.isEmpty()) {
                    itMeasurements = measurements.iterator();
                    while (itMeasurements.hasNext()) { // Intenta encontrar en la lista de las mediciones recuperadas
                        info = (CenEmiInfoBdm)itMeasurements.next();

                        // The first measurement matching both the date and the measure code wins,
                        // and later duplicates for the same pair are ignored. This scan runs for
                        // every key and date, so cost grows with keys × dates × measurements.
                        if (info.getMeasurementDate().equals(dt) && info.getCodMeasure() == measureCode.longValue()) {
                            // Encontro el valor de la medición
                            row = new ICenEmiInfoManageQueryResult.MeasureSet.Row();

                            row.setRowId(rowId);
                            row.setColId(colId);
                            if (info.getValue() == null) {
                                row.setValue(new Double(measNotFoundValue));
                            } else {
                                row.setValue(info.getValue());
                            }
                            row.setUpdatable(getUpdatable(rowId, colId, dbRows));
                            row.setPiFlag(info.getFlagPi());
                            row.setDate(dt);
                            row.setOptLock(new Long(info.getOptimistLock()));
                            row.setMeasureCode(measureCode);

                            measureSet.addRow(row);
                            found = true;
                        }

                        if (found) {
                            break;
                        }
                    }
                }

                // Placeholder row for a date with no reading: sentinel value, PI flag "0" and lock
                // 0. This keeps the grid complete for every date in the range.
                if (!found) { // La medición no fue encontrada
                    row = new ICenEmiInfoManageQueryResult.MeasureSet.Row();

                    row.setRowId(rowId);
                    row.setColId(colId);
                    row.setUpdatable(getUpdatable(rowId, colId, dbRows));
                    row.setDate(dt);
                    row.setMeasureCode(measureCode);
                    row.setValue(new Double(measNotFoundValue));
                    row.setPiFlag("0");
                    row.setOptLock(new Long(0));

                    measureSet.addRow(row);
                }
            }
        }

        result.setDateSet(dtSet);
        result.setRowSet(rowSet);
        result.setMeasureSet(measureSet);

        return result;
    }

    /**
     * Verifica si la lista de resultado de la consulta a la base de datos contiene datos.
     * 
     * @param dbRows List
     * @return boolean: true, if records were found.
     */
    private boolean containsData(List dbRows) {
        boolean contains = false;
        List query = null;

        // The query rows are the first element of dbRows, and only that list is inspected.
        if (dbRows != null && !dbRows.isEmpty()) {
            query = (List)dbRows.get(0); // Vector de la query
            if (!query.isEmpty()) {
                contains = true;
            }
        }

        return contains;
    }

    /**
     * Obtiene el valor del campo UPDATABLE de las filas tanto para la fila como columna comparada.
     * 
     * @param rowId Long
     * @param colId Long
     * @param dbRows List
     * @return int
     */
    private int getUpdatable(Long rowId, Long colId, List dbRows) {
        int updatable = 0;
        List query = null;
        Iterator qryIter = null;
        Object[] dbRow = null;

        if (dbRows != null && !dbRows.isEmpty()) {
            query = (List)dbRows.get(0); // Vector de la query
            qryIter = query.iterator();
            while (qryIter.hasNext()) {
                dbRow = (Object[])qryIter.next();
                // Cells are turned into Long through their string form, so numeric or text cells
                // both work. A null cell becomes "null" and parsing it throws
                // NumberFormatException. Only the first matching row counts, and 0 is returned
                // when no row matches the pair.
                if (new Long(String.valueOf(dbRow[ROW_ID_MANAGE_CRITERIA_INDEX])).equals(rowId) &&
                    new Long(String.valueOf(dbRow[COL_ID_MANAGE_CRITERIA_INDEX])).equals(colId)) {
                    updatable = Integer.parseInt(String.valueOf(dbRow[UPDATABLE]));
                    break;
                }
            }
        }

        return updatable;
    }

    /**
     * Obtiene la tabla de códigos de Medición en base a las filas y columnas seleccionadas.
     * 
     * @param rowIds List: IDs de las filas seleccionadas.
     * @param colIds Set: IDs de las columnas seleccionadas.
     * @param dbRows List
     * @return Map: Tabla de los códigos de las mediciones. MeasureTable[rowId-colId] = measureCode.
     */
    private Map getMeasuresTable(List rowIds, Set colIds, List dbRows) {
        Map measureTable = null;
        List query = null;
        Iterator rowIter = null;
        Iterator colIter = null;
        Iterator qryIter = null;
        Long rowId = null;
        Long colId = null;
        Object[] dbRow = null;

        // Returns null, not an empty map, when there are no query results or no row or column IDs.
        if (dbRows != null && !dbRows.isEmpty()) {
            if (!rowIds.isEmpty() && !colIds.isEmpty()) { // Posee filas y columnas seleccionadas
                measureTable = new HashMap();
                query = (List)dbRows.get(0); // Vector de la query

                rowIter = rowIds.iterator();
                while (rowIter.hasNext()) {
                    rowId = (Long)rowIter.next();
                    colIter = colIds.iterator();
                    while (colIter.hasNext()) {
                        colId = (Long)colIter.next();
                        qryIter = query.iterator();
                        while (qryIter.hasNext()) {
                            dbRow = (Object[])qryIter.next();
                            // Takes the measure code of the first query row matching the pair.
                            // Pairs with no matching row are left out of the map, so they produce
                            // no MeasureSet rows.
                            if (new Long(String.valueOf(dbRow[ROW_ID_MANAGE_CRITERIA_INDEX])).equals(rowId) &&
                                new Long(String.valueOf(dbRow[COL_ID_MANAGE_CRITERIA_INDEX])).equals(colId)) {
                                measureTable.put(rowId + "-" + colId, new Long(String.valueOf(dbRow[MEASURE_COL_INDEX])));
                                break;
                            }
                        }
                    }
                }
            }
        }

        return measureTable;
    }

    /**
     * Obtiene los IDs y los nombres o descripciones de las filas.
     * 
     * @param dbRows List: Resultado de mediciones obtenidas por los criterios de Gestión.
     * @param rowIds List: Lista de retorno de los IDs de las filas.
     * @param rowDescs List: Lista de retorno de las descripciones de las filas.
     */
    private void getRowNames(List dbRows, List rowIds, List rowDescs) {
        List query = null;
        Iterator iterator = null;
        Object[] row = null;

        if (dbRows != null && !dbRows.isEmpty()) {
            // Both lists are output parameters and are emptied first.
            rowIds.clear();
            rowDescs.clear();

            query = (List)dbRows.get(0); // Vector de la query
            iterator = query.iterator();
            while (iterator.hasNext()) {
                row = (Object[])iterator.next();
                // Keeps distinct row IDs in the order first seen. The description comes from the
                // first row with that ID, so rowIds and rowDescs stay aligned by index.
                if (!rowIds.contains(new Long(String.valueOf(row[ROW_ID_MANAGE_CRITERIA_INDEX])))) {
                    rowIds.add(new Long(String.valueOf(row[ROW_ID_MANAGE_CRITERIA_INDEX])));
                    rowDescs.add(String.valueOf(row[MC_DESCRIPTION_COL_INDEX]));
                }
            }
        }
    }

    /**
     * Obtiene la lista de códigos de Medición distintos presentes en el resultado de la consulta.
     * 
     * @param dbRows List: Resultado de mediciones obtenidas por los criterios de Gestión.
     * @return List: Lista de los códigos de las mediciones, sin repetidos.
     */
    private List extractMeasureCodes(List dbRows) {
        List measureCodes = null;
        List query = null;
        Iterator iterator = null;
        Object[] row = null;

        if (dbRows != null && !dbRows.isEmpty()) {
            // dbRows.size() counts the result lists, not the query rows, so this is only an
            // initial capacity.
            measureCodes = new ArrayList(dbRows.size());

            query = (List)dbRows.get(0); // Vector de la query

            iterator = query.iterator();
            while (iterator != null && iterator.hasNext()) {
                row = (Object[])iterator.next();
                // Removes repeated codes with a linear contains and keeps first-seen order.
                if (!measureCodes.contains(new Long(String.valueOf(row[MEASURE_COL_INDEX])))) {
                    measureCodes.add(new Long(String.valueOf(row[MEASURE_COL_INDEX])));
                }
            }
        }

        return measureCodes;
    }

    /**
     * Se encarga de ejecutar la Consulta sobre la información de la gestión.
     * 
     * @param request ICenEmiInfoManageQueryRequest: Petición del Servicio consultando.
     * @param errBundle ResourceBundle: Bundle de Recursos
     * @param conn Connection: Objeto que mantiene la conexión con la base de datos.
     * @return List: Resultado de la consulta sobre la BD.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private List retrieveManageInfo(ICenEmiInfoManageQueryRequest request, ResourceBundle errBundle, Connection conn)
        throws CenBusinessRuleException, InvalidRequest {
        Object[][] params = null;
        List dbRows = null;
        ICenEmiInfoManageQueryRequest.ColCriteriaList criteriaList = null;

        criteriaList = request.getColCriteriaList();

        // Parameters are positional for the query named by METHOD: one parameter set of 11 values.
        // The module code fills positions 7 to 10.
        params = new Object[1][11];

        // Built before the emptiness check, with length 0 when the list is null. Criteria with a
        // null column ID leave a null entry in the array.
        String[] manageCriteriaList = new String[criteriaList != null ? criteriaList.getColCriteriaCount() : 0];
        ICenEmiInfoManageQueryRequest.ColCriteriaList.ColCriteria cc = null;

        for (int i = 0; i < manageCriteriaList.length; i++) {
            cc = criteriaList.getColCriteria(i);
            if (cc.getColIdManageCriteria() != null)
                manageCriteriaList[i] = cc.getColIdManageCriteria().toString();
        }

        // Without column criteria the query is not run and null is returned. executeBusinessImpl
        // then reports "no data found".
        if (criteriaList != null && criteriaList.getColCriteriaCount() != 0) {
            params[0][0] = request.getIdManageCriteria();
            params[0][1] = request.getIdInfoManagement();
            params[0][2] = request.getIdFilterPeriod();
            params[0][3] = request.getIdSortType();
            params[0][4] = request.getIdSortCriteria();
            params[0][5] = manageCriteriaList;
            params[0][6] = request.getCodInfoType();
            params[0][7] = request.getCodModule();
            params[0][8] = request.getCodModule();
            params[0][9] = request.getCodModule();
            params[0][10] = request.getCodModule();

            dbRows =
                CenEmiVerifications.callQuerySystem(params, METHOD, request.getUser().getName(), request.getLanguage().getLanguageCode(), request.getCountry()
                    .getCountryCode(), request.getUser().getId(), request.getProfile()
                    .getId(), errBundle, conn);
        } else {
            Log.getInstance().trace("La lista de Criterios de Gestión COLUMNAS está vacía.");
        }

        return dbRows;
    }

    /**
     * Lee los Criterios de Gestión enviados y los almacena en un sólo collection de columnas.
     * 
     * @param request ICenEmiInfoManageQueryRequest: Petición del Servicio consultando.
     * @param conn Connection: Objeto que mantiene la conexión con la base de datos.
     * @return Map: Mapa de todos los criterios de gestión leídos.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     * @throws SQLException
     */
    private Map getColumnNames(ICenEmiInfoManageQueryRequest request, Connection conn)
        throws CenBusinessRuleException, InvalidRequest, SQLException {
        Map colNames = null;
        CenemiManagementCriteria mc = null;
        ICenEmiInfoManageQueryRequest.ColCriteriaList criteriaList = null;

        criteriaList = request.getColCriteriaList();

        ICenEmiInfoManageQueryRequest.ColCriteriaList.ColCriteria cc = null;
        // Returns null when there are no column criteria.
        if (criteriaList != null && criteriaList.getColCriteriaCount() > 0) {
            long mcId = 0;
            colNames = new HashMap();
            for (int i = 0; i < criteriaList.getColCriteriaCount(); i++) {
                cc = criteriaList.getColCriteria(i);
                // Criteria with a null column ID are skipped, and repeated IDs collapse into one
                // map key. Each remaining criterion costs one database read.
                if (cc.getColIdManageCriteria() != null) {
                    mcId = cc.getColIdManageCriteria();
                    mc = CenemiManagementCriteria.read(conn, mcId);

                    colNames.put(cc.getColIdManageCriteria(), mc.getDescription());
                }
            }
        }

        return colNames;
    }
}

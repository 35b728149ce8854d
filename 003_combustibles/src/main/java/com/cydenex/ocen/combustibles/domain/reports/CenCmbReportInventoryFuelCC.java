package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbSaldos;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesPciResult;
import com.cydenex.ocen.combustibles.servlets.reports.IReportExistencesRequest;
import com.cydenex.ocen.combustibles.servlets.reports.ReportExistencesPciResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that builds the fuel existences report: thirteen rows per central and fuel combination
 * of the company's BDI elements, optionally followed by group column rows.
 */
public class CenCmbReportInventoryFuelCC extends CenCmbStandardService  {

    /**
     * Returns a string representation of this object; useful for debugging.
     *
     * @return a string representation of this object
     */
    public String toString() {
        return ObjectAnalyzer.toString(this,false,true);
    }

    /**
    * This method must be overriden by subclasses to return a the business
    * result object for a given execute object
    *
    * @param executeObject The business object received by this service which
    * carrys the business object and a business resource bundle.
    */
    protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
        // The result object is the same object received in the business object
        ReportExistencesPciResultDOMImpl re = (ReportExistencesPciResultDOMImpl)
        executeObject.getBusinessObject();
        // The cast holds only once executeBusinessImpl has stored the report result as the
        // business object.
        return re;
    }

    /**
    * This method must be implemented by subclasses to perform the actual
    * business rule evaluation on the executeObject provided.
    *
    * @param executeObject The business object received by this service which
    * carry the business object and a business resource bundle.
    */
    protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
        try {
            executeBusinessImpl(executeObject);

        } catch (CenBusinessRuleException ex) {
            // The same exception is rethrown unchanged after its stack trace is printed.
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Implementation method for executing business.  Call this instead of
     *  executeBusiness() in order to run the service in non-specific mode.
     * @see #executeBusiness(ExecuteObject)
     * @param executeObject  The ExecuteObject object received when invoking
     * the run method.
     * @exception CenBusinessRuleException  If an unexpected exception occurs
     * obtaining the business object or evaluating the business rules.
     */
    private void executeBusinessImpl(ExecuteObject executeObject) throws CenBusinessRuleException {
        // Trace Inicial
        Log log = Log.getInstance();
        log.trace("INICIO executeBusinessImpl");
        // Mensaje para los catch
        String message = String_helper.format(executeObject.getBundleValue("InvalidXMLFormat"),new Integer(0));
        try {
            Result rs = new ResultDOMImpl();
            log.trace("BEGIN  CenCmbReportInventoryFuelCC");
            Language language = executeObject.getRequest().getLanguage();
            Country country = executeObject.getRequest().getCountry();
            Method method = executeObject.getRequest().getMethod();
            ResourceBundle errorBundle = null;
            // Error texts come from this bundle, localized to the request's language and country,
            // not from the business bundle in executeObject.
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language.getLanguageCode(),country.getCountryCode()));
            rs = executeReportInventoryFuel(executeObject.getRequest(),errorBundle);
            log.trace("END  CenCmbReportInventoryFuelCC");
            rs.setMethod(method);
            // getResult hands back this object, so it must be stored before the result is asked
            // for.
            executeObject.setBusinessObject(rs);

        }catch (GcqsQuerySystemException e){
            e.printStackTrace();
            throw new CenBusinessRuleException(-100,String.valueOf(e.getErrorCode()),e.getDescription());
        }catch (BusinessRuleException ex){
            ex.printStackTrace();
            throw new CenBusinessRuleException(-100,ex.getErrorDescription(),ex.getExtendedErrorDescription());
        }catch (InvalidResult ex){
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex,-100,"InvalidXMLFormat",message);
        }catch (SQLException e){
            e.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(e,-100,"ErrorDatabase",executeObject.getBundleValue("ErrorDatabase")+":\n"+e.getMessage());
        }catch (InvalidRequest ex){
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex,-100,"InvalidXMLFormat",message);
        }catch (Exception ex){
            ex.printStackTrace();
            throw Exception_helper.convertToCenBusinessRuleException(ex,-100,"InvalidXMLFormat",message);
        }
    }

    /**
     * Ejecuta el informe de Existencias de Combustible para los CCs.
     * @param request XML de entrada.
     * @param errorBundle Bundle del recurso de erroes.
     * @return Result XML de salida.
     * @exception GcqsQuerySystemException
     * @exception SQLException
     */
    private Result executeReportInventoryFuel (Request request, ResourceBundle errorBundle) throws Exception {
        // Declaración de variables
        Pool dbPool = null;
        Connection conn = null;
        Log.getInstance();
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection("dbcencom", this.getClass().getName());
        // This method only reads through the connection. The finally block hands it back to the
        // pool on every path.
        conn.setAutoCommit(false);
        // The request must be an IReportExistencesRequest, or the cast fails.
        IReportExistencesRequest rq = (IReportExistencesRequest) request;
        IReportExistencesPciResult rs = new ReportExistencesPciResultDOMImpl();
        IReportExistencesPciResult.ValuesList valuesList = new IReportExistencesPciResult.ValuesList();
        IReportExistencesPciResult.ValuesList.Values values = new IReportExistencesPciResult.ValuesList.Values();
        int countList = 0;
        int countColumnGroup = 0;
        ArrayList listGroups = new ArrayList();
        ArrayList listCentralClosed = new ArrayList();

        try {
            // Validar el Request con CHECKMANDATORY
            rq.validateMandatoryFields();
            // Recuperar los parámetros geenrales
            Date dateReport = new Date(rq.getFecInforme().getTime());
            long codEmpresa = rq.getCodEmpresa();
            //Recuperar los elementos de la BDI
            CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
            // The monthly rows come first; any group rows are appended after them.
            valuesList = this.getReport(conn,request,errorBundle,dateReport,cmbBdiElements,codEmpresa);
            // Añadir las columnas de Grupos, siempre y cuando no asigne nulo el método de Querysystem executeReportGroups.
            if (listCentralClosed.size() > 0) {
                // executeReportGroups fills listGroups and returns the largest number of group
                // columns. A result of 0 means no group rows are added.
                countColumnGroup = executeReportGroups(rq,listCentralClosed,listGroups,conn,errorBundle);
                if (listGroups != null && countColumnGroup > 0) {
                    countList = listGroups.size();
                    for (int i=0; i<countList;i++) {
                        values = (IReportExistencesPciResult.ValuesList.Values) listGroups.get(i);

                        double douRegulCompras = 0;
                        values.setRegulCompras(new Double(douRegulCompras));
                        // On group rows CodUnidadExist holds the group column count, not a unit
                        // code. Every group row carries the same value, and RegulCompras is 0.
                        values.setCodUnidadExist(new Long(countColumnGroup));
                        // Añadir Objeto Values al ValuesList
                        valuesList.addValues(values);
                    } // for
                } // if
            }  // if
            // Añadir los Value al objeto Result
            rs.setValuesList(valuesList);
        } // try
        catch(Exception e) {
            e.printStackTrace();
            throw e;
        } // catch
        finally {
            // devolvemos la conexión al pool
            dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
            conn = null;
        }
        return rs;
    } // executeReportInventoryFuel

    /**
     * Recupera la información necesaria para un informe que relacione las existencias de combustible de diciembre del año anterior, con las compras, expediciones,
     * consumos y las existencoas de un año en concreto.
     * @param conn Connexión a la base de datos.
     * @param request XML de entrada.
     * @param errorBundle Bundle del recurso de errores.
     * @param dateReport Fecha de informe (último mes a tomar en cuenta).
     * @param cmbBdiElements Elementos de la BDI activa del CenCmb.
     * @param codEmpresa Código de la empresa.
     * @return IReportExistencesPciResult.ValuesList con toda la información necesaria para mostrar en el informe.
     * @exception SQLException
     */
    private IReportExistencesPciResult.ValuesList getReport (Connection conn, Request request, ResourceBundle errorBundle, Date dateReport, CenCmbBdiElements cmbBdiElements, long codEmpresa) throws Exception {
        Date firstMonth = CenCmbDate.firstDayYear(dateReport);
        long codUnitExist = 0;
        long typeFuel = 0;
        long subType = 0;
        long fuel = 0;
        double pciExist = 0;
        double cantExist = 0;
        double valExist = 0;
        IReportExistencesPciResult.ValuesList valuesList = new IReportExistencesPciResult.ValuesList();
        StringBuffer sbWhere = new StringBuffer(1000);
        CencmbSaldos cmbSaldos;

        List listCentrals = cmbBdiElements.getCentrals();
        for (int i = 0; i < listCentrals.size(); i++) {
            CenCmbCentrals cmbCentral = (CenCmbCentrals) listCentrals.get(i);
            List listFuels = cmbBdiElements.getFuelCombinationsByCentral(cmbCentral.getNCodCentral());
            for (int j = 0; j < listFuels.size(); j++) {
                CenCmbFuelCombination fuelCombination = (CenCmbFuelCombination) listFuels.get(j);
                typeFuel = fuelCombination.getNTipoCombustible();
                subType = fuelCombination.getNSubtipoCombustible();
                fuel = fuelCombination.getNCombustible();
                // Opening balances restart at zero for every fuel combination so they never carry
                // over from the previous one.
                pciExist = 0;
                cantExist = 0;
                valExist = 0;
                // Reset together with the balances so that every combination queries the same
                // dates.
                firstMonth = CenCmbDate.firstDayYear(dateReport);
                // Builds thirteen rows per central and fuel combination, one per ratio date. The
                // first date comes from firstDayYear, and calculaFecha advances it at the end of
                // each pass. Each row opens with the closing existences read for the row before,
                // so row 1 opens at zero.
                for (int k = 1; k <= 13; k++) {
                    IReportExistencesPciResult.ValuesList.Values values = new IReportExistencesPciResult.ValuesList.Values();
                    values.setCodCentral(new Long(cmbCentral.getNCodCentral()));
                    values.setCodTipoCombustible(new Long(typeFuel));
                    values.setCodSubtipoCombustible(new Long(subType));
                    values.setNCombustible(new Long(fuel));
                    // Monthly rows carry MesCerrado 1; the group rows built in
                    // counterColumnsGroups carry 0.
                    values.setMesCerrado(1);
                    values.setValCompras(new Double(0));
                    values.setRegulCompras(new Double(0));
                    values.setCantCompras(new Double(0));
                    values.setValConsumos(new Double(0));
                    values.setCantConsumos(new Double(0));
                    values.setValExpediciones(new Double(0));
                    values.setCantExpediciones(new Double(0));
                    values.setPciCompras(new Double(0));
                    // The factor H fields default to 1 while every amount defaults to 0.
                    values.setPciComprasFactorH(new Double(1));
                    values.setPciConsumos(new Double(0));
                    values.setPciConsumosFactorH(new Double(1));
                    values.setPciExpediciones(new Double(0));
                    values.setPciExpedicionesFactorH(new Double(1));
                    // Every row takes the participation of its own central.
                    values.setParticipacion(new Double(cmbCentral.getDParticipacion()));
                    values.setNumMes(new Long(k));
                    values.setCodOrigenParametro(new Long(0));
                    values.setEtiquetaPci(" ");
                    values.setEtiquetaTermias(" ");
                    // Existencias del mes anterior como existencias iniciales
                    values.setPciExistencias(new Double(pciExist));
                    values.setValExistencias(new Double(valExist));
                    values.setCantExistencias(new Double(cantExist));

                    // The unit depends only on company, fuel and central, so all thirteen rows of
                    // a combination get the same code.
                    codUnitExist = getUnitExistences(conn, codEmpresa, typeFuel, subType, cmbCentral.getNCodCentral());
                    values.setCodUnidadExist(new Long(codUnitExist));
                    // Recuperamos información de la tabla colaboradora
                    sbWhere = new StringBuffer(1000);
                    // Only numeric codes and a formatted date go into this filter. It selects one
                    // date, one fuel triple and one central.
                    sbWhere.append("FECHA_RATIO = TO_DATE('").
                            append(CenCmbDate.getDateString(firstMonth)).
                            append("','YYYY-MM-DD') AND COD_TIPO_COMBUSTIBLE = ").
                            append(typeFuel).
                            append(" AND COD_SUBTIPO_COMBUSTIBLE = ").
                            append(subType).
                            append(" AND N_COMBUSTIBLE = ").
                            append(fuel).
                            append(" AND COD_CENTRAL = ").
                            append(cmbCentral.getNCodCentral());
                    List listSaldos = CencmbSaldos.search(conn,sbWhere.toString(),"");
                    // With no saldos row for this date, the row keeps its zero movements and the
                    // next row opens at zero, not at the last known balance.
                    if (listSaldos.isEmpty()) {
                        pciExist = 0;
                        cantExist = 0;
                        valExist = 0;
                    } else {
                        // Only the first matching saldos row is used.
                        cmbSaldos = (CencmbSaldos) listSaldos.get(0);
                        // Purchases are the sum of the Compras, SalidasEntradas and Mermas fields,
                        // for both value and quantity.
                        values.setValCompras(new Double(cmbSaldos.getValCompras()+cmbSaldos.getValSalidasEntradas() + cmbSaldos.getValMermas()));
                        values.setCantCompras(new Double(cmbSaldos.getCantCompras()+cmbSaldos.getCantSalidasEntradas() + cmbSaldos.getCantMermas()));
                        values.setValConsumos(new Double(cmbSaldos.getValConsumos()));
                        values.setCantConsumos(new Double(cmbSaldos.getCantConsumos()));
                        // Expediciones are filled from the MovimientoExistSal fields.
                        values.setValExpediciones(new Double(cmbSaldos.getValMovimientoExistSal()));
                        values.setCantExpediciones(new Double(cmbSaldos.getCantMovimientoExistSal()));
                        values.setPciCompras(new Double(cmbSaldos.getPciCompras()));
                        values.setPciConsumos(new Double(cmbSaldos.getPciConsumos()));
                        values.setPciExpediciones(new Double(cmbSaldos.getPciMovimientoExistSal()));
                        values.setCodOrigenParametro(new Long(cmbSaldos.getCodParametroPci()));
                        // These closing figures become the opening existences of the next row.
                        pciExist = cmbSaldos.getPciExistFinales();
                        cantExist = cmbSaldos.getCantidad();
                        valExist = cmbSaldos.getImporte();
                    }
                    // Añadir objeto Verlues al ValuesList
                    valuesList.addValues(values);
                    // The date moves forward only after the row is added, so the next pass reads
                    // the following period.
                    firstMonth = CenCmbDate.calculaFecha(firstMonth,"MEN",1);
                }
            }
        }
        return valuesList;
    } // getReport

    /**
     * Recupera las columnas de Grupos de gas natural de las centrales indicadas.
     * @param rq Request.
     * @param listCentralClosed Lista de centros cerrados.
     * @param auxList ArrayList de columnas de Grupos.
     * @param conn Conexión.
     * @param errorBundle Bundle del recurso de errores.
     * @return countColumnGroup, número de columnas de grupo.
     * @exception GcqsQuerySystemException
     * @exception BusinessRuleException
     */
    private int executeReportGroups (IReportExistencesRequest rq, ArrayList listCentralClosed, ArrayList auxList, Connection conn, ResourceBundle errorBundle) throws Exception {
        int countColumnGroup = 0;
        long lonCodEmpresa = 0;
        String strMethodName = "";
        List vecQS = null;
        String strGas = "";

        Date dateRatio = null;
        boolean modify = false;
        // Para arrayList en lugar de vector
        String[] auxArrayCentral = null;
        String[] auxArrayGroup = null;
        ArrayList auxListCentral = new ArrayList();
        ArrayList auxListGroup = new ArrayList();
        // Trace Inicial
        Log log = Log.getInstance();
        try {
            log.trace("<executeReportGroups 1>");
            // get constants
            strGas = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
            if (strGas == null){
                throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
            }
            log.trace("<executeReportGroups 2> strGas=" + strGas + ";");
            lonCodEmpresa = rq.getCodEmpresa();
            dateRatio = new Date(rq.getFecInforme().getTime());
            String strUserName = rq.getUser().getName();
            String strLanguage = rq.getLanguage().getLanguageCode();
            String strCountry = rq.getCountry().getCountryCode();
            long loUserId = rq.getUser().getId();
            long loProfileId = rq.getProfile().getId();
            // Recuperar todos los Códigos de Elemento de Almacén que pertenezcan a los grupos de las centrales.
            strMethodName = "CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD";
            log.trace("<executeReportGroups 3> CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD");
            // First query: the storage element codes in the groups of the given centrals.
            vecQS = this.callQuerySystem(listCentralClosed,strMethodName,strUserName,strLanguage,strCountry,loUserId,loProfileId,errorBundle,conn);
            if (vecQS != null) {
                log.trace("<executeReportGroups 4> vec_QS != null");
                // Filtrar los Códigos de Grupo por tipo de combustible GN.
                ArrayList groupsFiltered = this.filterGroupsCodElemAlmac(vecQS);
                if (groupsFiltered != null){
                    log.trace("<executeReportGroups 5> groupsFiltered != null");
                    // filterGroupsGas appends to auxListCentral and auxListGroup. A false result
                    // means no central has two gas groups, and 0 is returned.
                    modify = this.filterGroupsGas(groupsFiltered,auxListCentral,auxListGroup,strGas,lonCodEmpresa);
                    log.trace("<executeReportGroups 6> modify=" + modify + ";");
                    // salimos si modify=false
                    if (modify){
                        // Cleared so that counterColumnsGroups only ever sees the result of the
                        // second query, never the first.
                        vecQS = null;
                        int sizeAux = 0;
                        String strAux = null;
                        sizeAux = auxListCentral.size();
                        log.trace("------<executeReportGroups 6.0> sizeAux=" + sizeAux + ";");
                        if (sizeAux > 0){
                            auxArrayCentral = new String[sizeAux];
                            for (int i=0;i<sizeAux;i++){
                                // obtenemos el string
                                strAux = (String) auxListCentral.get(i);
                                auxArrayCentral[i] = strAux;
                                log.trace("<executeReportGroups 6.1> auxArrayCentral(" + i + ")=" + auxArrayCentral[i]);
                            }
                            sizeAux = auxListGroup.size();
                            log.trace("------<executeReportGroups 6.2> sizeAux=" + sizeAux + ";");
                            if (sizeAux > 0){
                                auxArrayGroup = new String[sizeAux];
                                for(int i=0;i<sizeAux;i++){
                                    // obtenemos el string
                                    strAux = (String) auxListGroup.get(i);
                                    auxArrayGroup[i] = strAux;
                                    log.trace("<executeReportGroups 6.3> auxArrayGroup(" + i + ")=" + auxArrayGroup[i]);
                                }
                                // llamada a QS
                                strMethodName = "CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD";
                                log.trace("<executeReportGroups 3> CENCMB_GET_DET_RATIOS_CONSUMOS_BY_GAS_METHOD");
                                // auxArrayCentral[i] pairs with auxArrayGroup[2i] and
                                // auxArrayGroup[2i+1], as filterGroupsGas built them.
                                vecQS = this.callQuerySystem(auxArrayCentral,auxArrayGroup,dateRatio,strGas,strMethodName,strUserName,strLanguage,strCountry,loUserId,loProfileId,errorBundle,conn);
                            }
                        }
                        // recuperar nº columnas de la query
                        if (vecQS != null){
                            log.trace("<executeReportGroups 7> vec_QS != null 2º");
                            // Appends one row per result row to auxList, which is the caller's
                            // listGroups, and returns the largest group count.
                            countColumnGroup = this.counterColumnsGroups(vecQS,auxList);
                        }
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.toString());
            throw e;
        }
        log.trace("--->(executeReportGroups)return countColumnGroup=" + countColumnGroup + ";");
        return countColumnGroup;
    } // executeReportGroups

    /**
     * Agrupa los Códigos de Elemento de Almacén por central y grupo, conservando solo las centrales con más de un grupo.
     * @param vecQS Resultado del Query System con central, grupo y Código de Elemento de Almacén.
     * @return ArrayList de registros {central, grupo, código}, o null si no hay ninguno.
     */
    private ArrayList filterGroupsCodElemAlmac(List vecQS) throws Exception {
        // seccion de variables
        Iterator iterator;
        List aux;
        Object[] record = null;
        // obtenemos los elementos de interés del Result del Question System
        aux = (List)vecQS.get(0);
        iterator = aux.iterator();
        String[] auxRecord = new String[3];
        ArrayList auxList = new ArrayList();
        ArrayList auxCod = new ArrayList();
        String currentCentral = "";
        String thisCentral = "";
        String currentGroup = "";
        String thisGroup = "";
        String strCodElemAlmac = "";
        String auxCodElemAlmac = "";
        int sizeAuxCod = 0;
        boolean keepLastGroup = false;
        try {
            // Rows must arrive ordered by central and then by group, because a central or group
            // counts as new whenever it differs from the row before. A central whose rows are not
            // adjacent is handled as several centrals. Example: (C1,G1,a), (C1,G2,b), (C2,G3,c)
            // emits {C1,G1,a} at the second row and {C1,G2,b} at the third. C2 never shows a
            // second group, so none of its rows is emitted.
            while (iterator != null && iterator.hasNext()){
                record = (Object[]) iterator.next();
                // recuperamos el Central y Grupo
                if (record[0] != null){
                    thisCentral = record[0] + "";
                } else {
                    thisCentral = "";
                }
                if (record[1] != null){
                     thisGroup = record[1] + "";
                } else {
                    thisGroup = "";
                }
                // recuperamos el Código Elem Almac Combustible
                strCodElemAlmac = new String();
                // The code is kept as text here; filterGroupsGas parses it back into a Long.
                strCodElemAlmac = new String(record[2]+"");
                // comparamos con el central y grupo anterior
                if (thisCentral.equals(currentCentral)){
                    if (!thisGroup.equals(currentGroup)){
                        // almacenamos los anteriores grupos con su central
                        sizeAuxCod = auxCod.size();
                        for (int i=0;i<sizeAuxCod;i++){
                            auxRecord = new String[3];
                            auxRecord[0] = currentCentral;
                            auxRecord[1] = currentGroup;
                            auxCodElemAlmac = (String) auxCod.get(i);
                            auxRecord[2] = auxCodElemAlmac;
                            auxList.add(auxRecord);
                        }
                        // update cod
                        currentGroup = thisGroup;
                        auxCod.clear();
                        keepLastGroup = true;
                    }
                    // mantenemos válido el cod elemento de almacén
                    auxCod.add(strCodElemAlmac);
                } else {
                    // rescatamos todos los grupos, antes de cambiar el central y el grupo
                    if (keepLastGroup){
                        sizeAuxCod = auxCod.size();
                        for (int i=0;i<sizeAuxCod;i++){
                            auxRecord = new String[3];
                            auxRecord[0] = currentCentral;
                            auxRecord[1] = currentGroup;
                            auxCodElemAlmac = (String) auxCod.get(i);
                            auxRecord[2] = auxCodElemAlmac;
                            auxList.add(auxRecord);
                        }
                        auxCod.clear();
                    }
                    // actualizamos los valores
                    currentCentral = thisCentral;
                    currentGroup = thisGroup;
                    auxCod.add(strCodElemAlmac);
                    keepLastGroup = false;
                }
            }
            // rescatamos todos los grupos, si es fin de bucle
            if (keepLastGroup){
                sizeAuxCod = auxCod.size();
                for (int i=0;i<sizeAuxCod;i++){
                    auxRecord = new String[3];
                    auxRecord[0] = currentCentral;
                    auxRecord[1] = currentGroup;
                    auxCodElemAlmac = (String) auxCod.get(i);
                    auxRecord[2] = auxCodElemAlmac;
                    auxList.add(auxRecord);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
            throw e;
        }
        // Returns null rather than an empty list; executeReportGroups checks for null and then
        // skips both group queries.
        return(auxList.size() > 0 ? auxList : null);
    } // filterGroupsCodElemAlmac

    /**
     * Rellena las listas de centrales y grupos cuyos elementos de almacén son del subtipo de combustible gas natural.
     * @param vecQS Lista de registros {central, grupo, código}.
     * @param auxArrayCentral ArrayList de la auxiliar Central.
     * @param auxArrayGroup ArrayList de la auxiliar Grupo.
     * @param strGas Gas Natural.
     * @param lonCodEmpresa Código de la Empresa.
     * @return true, si encuentra Códigos.
     */
    private boolean filterGroupsGas(List vecQS, ArrayList auxArrayCentral, ArrayList auxArrayGroup, String strGas, long lonCodEmpresa) throws Exception {
        ArrayList auxCentral = new ArrayList();
        ArrayList auxGroup = new ArrayList();
        int sizeVec = 0;
        CenCmbBdiElements bdiElems = null;
        CenCmbStorageElements storageElement = null;
        String strCodElemAlmac = "";
        String strCentral = "";
        String strGroup = "";
        String currentCentral = "";
        String currentGroup = "";
        String strAux = new String();
        String[] auxRecord = new String[3];
        // strGas must be a decimal long; anything else throws NumberFormatException before any
        // record is read.
        long lgas = new Long(strGas).longValue();
        long lSubtipoComb = 0;
        boolean bReturn = false;
        // trace inicial
        Log log = Log.getInstance();
        try {
            bdiElems = CenCmbBdiElements.getInstance(lonCodEmpresa);
            sizeVec = vecQS.size();
            for (int i=0;i<sizeVec;i++){
                auxRecord = (String[]) vecQS.get(i);
                if (auxRecord != null){
                    strCentral = auxRecord[0];
                    strGroup = auxRecord[1];
                    strCodElemAlmac = auxRecord[2];
                    // A record is skipped when it has no code, when its code has no storage
                    // element in this company's BDI, or when that element has another fuel
                    // subtype.
                    if (strCodElemAlmac != null){
                        storageElement = bdiElems.getStorageElement(new Long(strCodElemAlmac));
                        if (storageElement != null){
                            lSubtipoComb = storageElement.getNSubtipoCombustible();
                            if (lSubtipoComb == lgas){
                                // Only gas records reach this point. The first group seen for a
                                // central sets the reference. Each later different group of the
                                // same central adds the central once and two groups: the new one,
                                // then the previous one. Example: gas rows for C1 in G1, G2, G3
                                // give centrals [C1, C1] and groups [G2, G1, G3, G2]. So central i
                                // goes with groups 2i and 2i+1, and a central with a single gas
                                // group adds nothing.
                                if(currentCentral.equals(strCentral)){
                                    if(!currentGroup.equals(strGroup)){
                                        strAux = new String(strCentral);
                                        auxCentral.add(strAux);
                                        strAux = new String(strGroup);
                                        auxGroup.add(strAux);
                                        strAux = new String(currentGroup);
                                        auxGroup.add(strAux);
                                        currentGroup = strGroup;
                                    }
                                } else {
                                    currentCentral = strCentral;
                                    currentGroup = strGroup;
                                }
                            }
                        }
                    }
                }
            }
            // preparamos los array para el proximo request
            bReturn = false;
            // The caller's lists are appended to, not cleared. The method returns true only when
            // entries were produced, and that is what lets executeReportGroups run the second
            // query.
            if ((auxCentral.size() > 0) && (auxGroup.size() > 0)){
                int sizeAux = 0;
                sizeAux= auxCentral.size();
                if (sizeAux > 0){
                    for (int i=0;i<sizeAux;i++){
                        strAux = (String) auxCentral.get(i);
                        auxArrayCentral.add(strAux);
                    }
                    sizeAux = auxGroup.size();
                    if (sizeAux > 0){
                        for (int i=0;i<sizeAux;i++){
                            strAux = (String) auxGroup.get(i);
                            auxArrayGroup.add(strAux);
                        }
                        bReturn = true;
                    }
                }
            } else {
                bReturn = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.toString());
            throw e;
        }
        return(bReturn);
    } // filterGroupsGas

    /**
     * Devuelve el número máximo de columnas de Grupos.
     * @param vecQS Vector con toda la información referente a los Grupos.
     * @param listXML ArrayList del las columnas de Grupos.
     * @return countMax.
     */
    private int counterColumnsGroups(List vecQS, ArrayList listXML) throws Exception {
        // trace inicial
        Log log = Log.getInstance();
        // declaración de variables
        int count = 1;
        int countMax = 0;
        int month = 0;
        int currentMonth = 0;
        String strCentral = "";
        String strGrupo = "";
        String strTipo = "";
        String strSubt = "";
        String strComb = "";
        // variables comparadoras
        String currentCentral = "L";
        String currentGrupo = "L";
        String currentTipo = "L";
        String currentSubt = "L";
        String currentComb = "L";
        // variables para la clase Values
        String strDouble = "";
        // declaración del iterator de todas las tuplas devueltas por la query
        Iterator iterator;
        List aux;
        // Record o tupla
        Object[] record = null;
        // seteo del iterator con la tabla devuelta
        aux = (List)vecQS.get(0);
        iterator = aux.iterator();
        Date dateAux = null;
        Calendar calFecha = Calendar.getInstance();
        IReportExistencesPciResult.ValuesList.Values valuesXML = null;
        try {
            // Rows must arrive ordered by central, fuel type, subtype, fuel, month and group. The
            // method counts group changes between consecutive rows that share the first five keys
            // and returns the largest such count. Example: for one key, month 1 with G1, G2, G3
            // and month 2 with G1 returns 3.
            while (iterator != null && iterator.hasNext()){
                record = (Object[]) iterator.next();
                //extraer los tipos de Almacenes
                strCentral = ((record[0]!=null ? record[0] : "")+"");
                strGrupo = ((record[1]!=null ? record[1] : "")+"");
                strTipo = ((record[2]!=null ? record[2] : "")+"");
                strSubt = ((record[3]!=null ? record[3] : "")+"");
                strComb = ((record[4]!=null ? record[4] : "")+"");
                month = 0;
                // Column 5 is the row date and may arrive as Timestamp, java.sql.Date or text.
                // Calendar.MONTH is zero-based, hence the +1: a March date gives month 3. A null
                // date leaves month at 0.
                if (record[5] != null){
                    if (record[5] instanceof Timestamp){
                        dateAux = new Date(((Timestamp)record[5]).getTime());
                    }else if (record[5] instanceof Date){
                        dateAux = (Date) record[5];
                    }else{
                        dateAux = StringHelper.convertStringToDate(record[5].toString());
                    }
                    calFecha.setTime(dateAux);
                    month = (calFecha.get(Calendar.MONTH) + 1);
                }
                log.trace("--->(counterColumnsGroups) strCentral=" + strCentral + ";");
                log.trace("--->(counterColumnsGroups) strGrupo=" + strGrupo + ";");
                log.trace("--->(counterColumnsGroups) strTipo=" + strTipo + ";");
                log.trace("--->(counterColumnsGroups) strSubt=" + strSubt + ";");
                log.trace("--->(counterColumnsGroups) strComb=" + strComb + ";");
                log.trace("--->(counterColumnsGroups) month=" + month + ";");
                if (strCentral.equals(currentCentral)){
                    if (strTipo.equals(currentTipo)){
                        if (strSubt.equals(currentSubt)){
                            if (strComb.equals(currentComb)){
                                if (month == currentMonth){
                                    if (!strGrupo.equals(currentGrupo)){
                                        // countMax is raised as soon as count grows, so the last
                                        // run needs no check after the loop.
                                        count++;
                                        if (count > countMax){
                                            countMax = count;
                                        }
                                        currentGrupo = strGrupo;
                                    }
                                } else {
                                    if (count > countMax){
                                        countMax = count;
                                    }
                                    count = 1;
                                    currentGrupo = strGrupo;
                                    currentMonth = month;
                                }
                            } else {
                                if (count > countMax){
                                    countMax = count;
                                }
                                count = 1;
                                currentGrupo = strGrupo;
                                currentComb = strComb;
                                currentMonth = month;
                            }
                        } else {
                            if (count > countMax){
                               countMax = count;
                            }
                            count = 1;
                            currentGrupo = strGrupo;
                            currentSubt = strSubt;
                            currentComb = strComb;
                            currentMonth = month;
                        }
                    } else {
                        if (count > countMax){
                            countMax = count;
                        }
                        count = 1;
                        currentGrupo = strGrupo;
                        currentTipo = strTipo;
                        currentSubt = strSubt;
                        currentComb = strComb;
                        currentMonth = month;
                    }
                } else {
                    if (count > countMax){
                        countMax = count;
                    }
                    count = 1;
                    currentCentral = strCentral;
                    currentGrupo = strGrupo;
                    currentTipo = strTipo;
                    currentSubt = strSubt;
                    currentComb = strComb;
                    currentMonth = month;
                }
                // Recuperaremos los datos de las Columns de Grupos.
                valuesXML = new IReportExistencesPciResult.ValuesList.Values();
                if (strCentral == null){
                    valuesXML.setCodCentral(new Long(0));
                } else if (strCentral.equals("") || strCentral.equals(" ")){
                    valuesXML.setCodCentral(new Long(0));
                } else {
                    valuesXML.setCodCentral(new Long(strCentral));
                }
                if (strTipo == null){
                    valuesXML.setCodTipoCombustible(new Long(0));
                } else if (strTipo.equals("") || strTipo.equals(" ")){
                    valuesXML.setCodTipoCombustible(new Long(0));
                } else {
                    valuesXML.setCodTipoCombustible(new Long(strTipo));
                }
                if (strSubt == null){
                    valuesXML.setCodSubtipoCombustible(new Long(0));
                } else if (strSubt.equals("") || strSubt.equals(" ")){
                    valuesXML.setCodSubtipoCombustible(new Long(0));
                } else {
                    valuesXML.setCodSubtipoCombustible(new Long(strSubt));
                }
                if (strComb == null){
                    valuesXML.setNCombustible(new Long(0));
                } else if (strComb.equals("")){
                    valuesXML.setNCombustible(new Long(0));
                } else {
                    valuesXML.setNCombustible(new Long(strComb));
                }
                valuesXML.setNumMes(new Long(month));
                valuesXML.setMesCerrado(0);
                valuesXML.setCantCompras(new Double(0));
                valuesXML.setCantConsumos(new Double(0));
                valuesXML.setCantExistencias(new Double(0));
                valuesXML.setCantExpediciones(new Double(0));
                valuesXML.setValCompras(new Double(0));
                valuesXML.setValConsumos(new Double(0));
                valuesXML.setValExistencias(new Double(0));
                valuesXML.setValExpediciones(new Double(0));
                valuesXML.setPciCompras(new Double(0));
                valuesXML.setPciConsumos(new Double(0));
                valuesXML.setPciExistencias(new Double(0));
                valuesXML.setPciExpediciones(new Double(0));
                // Ponemos los datos que provienen del Question System
                if (record[6] != null){
                    strDouble = record[6] + "";
                    if (strDouble.equals("")){
                        strDouble = "0.00";
                    }
                    valuesXML.setCantConsumos(new Double(strDouble));
                }
                if (record[7] != null){
                    strDouble = record[7] + "";
                    if (strDouble.equals("")){
                        strDouble = "0.00";
                    }
                    valuesXML.setValConsumos(new Double(strDouble));
                }
                // Group rows are told apart from the monthly rows by the group code in
                // EtiquetaPci, "GRU" in EtiquetaTermias and MesCerrado 0.
                valuesXML.setEtiquetaPci(strGrupo);
                valuesXML.setEtiquetaTermias("GRU");
                // Añadir el Objeto Values actual.
                listXML.add(valuesXML);
            }
        } catch (Exception e){
            e.printStackTrace();
            log.error(e.toString());
            throw e;
        }
        log.trace("--->(counterColumnsGroups) return countMax=" + countMax + ";");
        return(countMax);
    } // counterColumnsGroups

    /**
     * devuelve un Vector de elementos.
     * @param aux1
     * @param strMethodName
     * @param strUserName
     * @param strLanguage
     * @param strCountry
     * @param loUserId
     * @param loProfileId
     * @param errorBundle
     * @param conn
     * @return Vector con el resultado.
     * @exception BusinessRuleException
     */
    private static Vector callQuerySystem(ArrayList aux1, String strMethodName, String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle errorBundle, Connection conn) throws BusinessRuleException {
        //seccion de variables
        Log log = Log.getInstance();
        String[] obj = null;
        String strElementNull = "0";
        Vector vecResults = null;
        Vector vecArgValues = null;
        Vector vecMatriz = null;
        GcqsQuerySystem querySystem = null;
        vecArgValues = new Vector();

        try {
            // recupera el código del tipo de elemento GRU
            String strGRU = CenCmbShared.getGlobalCteString(conn,"CMB_group_element_type",errorBundle);
            // A missing constant aborts with the ErrorDatabase text. The value must also parse as
            // a Long below.
            if (strGRU == null){
                throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
            }
            int numCentrals = aux1.size();
            String[] arrayCentrals = new String[numCentrals];
            for (int i=0;i<numCentrals;i++){
                // Every element of aux1 must be a Long. Another type throws ClassCastException,
                // which none of the catch blocks here handles.
                arrayCentrals[i] = ((Long)aux1.get(i)).toString();
            }
            Object[][] obQueryValue = new Object[1][2];
            // The query gets a single argument list: the group element type code, then the array
            // of central codes.
            obQueryValue[0][0] = new Long(strGRU);
            obQueryValue[0][1] = arrayCentrals;
            //lista de preguntas
            int inNumberOfQuerys = obQueryValue.length;
            // recorremos las preguntas
            for (int i = 0; i < inNumberOfQuerys; i++) {
                int nElementsQuery = 1;
                // creo el vector para cada pregunta y configuro su numero de elementos
                Vector vecArgForQuery = null;
                if (obQueryValue[i] == null) {
                        vecArgForQuery = new Vector(nElementsQuery);
                        vecArgForQuery.addElement(strElementNull);
                }
                else {
                        nElementsQuery = obQueryValue[i].length;
                        vecArgForQuery = new Vector(nElementsQuery);
                        // String[] values are passed as arrays. Any other value fails the cast and
                        // is passed as its toString(), so a Long goes as decimal text and a
                        // java.sql.Date as yyyy-mm-dd.
                        for (int j = 0; j < nElementsQuery; j++) {
                                try {
                                    obj = (String[]) obQueryValue[i][j];
                                    vecArgForQuery.addElement(obj);
                                } catch (ClassCastException e) {
                                    vecArgForQuery.addElement(obQueryValue[i][j].toString());
                                }
                        }
                }
                vecArgValues.addElement(vecArgForQuery);
            }
            //seccion de variables para la base de datos
            querySystem = new GcqsQuerySystem(strMethodName, vecArgValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResults = querySystem.getResults();
            int intVecResultsSize = vecResults.size();

            // Recorre las filas de salida
            vecMatriz = new Vector(intVecResultsSize);
            for (int i = 0; i < intVecResultsSize; i++) {
                Vector vecAux = (Vector) vecResults.elementAt(i);
                //Recorremos el resultset que es el segundo elemento del vector
                ResultSet rs = (ResultSet) vecAux.elementAt(1);
                Vector vecRowData = new Vector();
                ResultSetMetaData rsmd = rs.getMetaData();
                int intnColumn = rsmd.getColumnCount();

                Object[] objRow = new Object[intnColumn];

                while (rs.next()) {
                    // A fresh array per row is needed because vecRowData stores references.
                    // Reusing one array would leave every stored row equal to the last one read.
                    objRow = new Object[intnColumn];
                    for (int j = 1; j <= intnColumn; j++) {
                        objRow[j - 1] = rs.getObject(j);
                    }
                    //Añadimos el vector resultset a un vector global que contendra todas las filas y cada fila contendria las derminadas columnas.
                    vecRowData.addElement(objRow);
                }
                vecMatriz.addElement(vecRowData);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            log.error(e.toString());
            // SQL and query-system failures are all reported as BusinessRuleException with the
            // ErrorDatabase text and code 1. executeBusinessImpl turns that into a
            // CenBusinessRuleException with code -100.
            throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
        } catch (GcqsQuerySystemException e) {
            e.printStackTrace();
            log.error(e.toString());
            throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
        } finally {
            // Statements are closed only after every ResultSet has been copied into plain arrays.
            // Closing a JDBC statement also closes its result sets, and the returned data no
            // longer depends on them.
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                log.error(e.toString());
                throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
            }
        }
        return(vecMatriz);
    } // callQuerySystem

    /**
     * devuelve un Vector de elementos.
     * @param aux1
     * @param aux2
     * @param dateRatio
     * @param strGas
     * @param strMethodName
     * @param strUserName
     * @param strLanguage
     * @param strCountry
     * @param loUserId
     * @param loProfileId
     * @param errorBundle
     * @param conn
     * @return Vector con el resultado.
     * @exception BusinessRuleException
     */
    private static Vector callQuerySystem(String[] aux1, String[] aux2, Date dateRatio, String strGas, String strMethodName, String strUserName, String strLanguage, String strCountry, long loUserId, long loProfileId, ResourceBundle errorBundle, Connection conn) throws BusinessRuleException {
        //seccion de variables
        Log log = Log.getInstance();
        String[] obj = null;
        String strElementNull = "0";
        Vector vecResults = null;
        Vector vecArgValues = null;
        Vector vecMatriz = null;
        GcqsQuerySystem querySystem = null;
        vecArgValues = new Vector();

        try {
            Object[][] obQueryValue = new Object[1][5];
            // Argument order for the second query: centrals, report date, groups, gas subtype code
            // and the fixed value "CON".
            obQueryValue[0][0] = aux1;
            obQueryValue[0][1] = dateRatio;
            obQueryValue[0][2] = aux2;
            obQueryValue[0][3] = new Long(strGas);
            obQueryValue[0][4] = "CON";

            //lista de preguntas
            int inNumberOfQuerys = obQueryValue.length;
            // recorremos las preguntas
            for (int i = 0; i < inNumberOfQuerys; i++) {
                int nElementsQuery = 1;
                // creo el vector para cada pregunta y configuro su numero de elementos
                Vector vecArgForQuery = null;
                if (obQueryValue[i] == null) {
                        vecArgForQuery = new Vector(nElementsQuery);
                        vecArgForQuery.addElement(strElementNull);
                }
                else {
                        nElementsQuery = obQueryValue[i].length;
                        vecArgForQuery = new Vector(nElementsQuery);
                        for (int j = 0; j < nElementsQuery; j++) {
                                try {
                                    obj = (String[]) obQueryValue[i][j];
                                    vecArgForQuery.addElement(obj);
                                } catch (ClassCastException e) {
                                    vecArgForQuery.addElement(obQueryValue[i][j].toString());
                                }
                        }
                }
                vecArgValues.addElement(vecArgForQuery);
            }
            //seccion de variables para la base de datos
            querySystem = new GcqsQuerySystem(strMethodName, vecArgValues, loUserId, strUserName, loProfileId, strLanguage, strCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vecResults = querySystem.getResults();
            int intVecResultsSize = vecResults.size();

            // Recorre las filas de salida
            vecMatriz = new Vector(intVecResultsSize);
            for (int i = 0; i < intVecResultsSize; i++) {
                Vector vecAux = (Vector) vecResults.elementAt(i);
                //Recorremos el resultset que es el segundo elemento del vector
                ResultSet rs = (ResultSet) vecAux.elementAt(1);
                Vector vecRowData = new Vector();
                ResultSetMetaData rsmd = rs.getMetaData();
                int intnColumn = rsmd.getColumnCount();

                Object[] objRow = new Object[intnColumn];

                while (rs.next()) {
                    objRow = new Object[intnColumn];
                    for (int j = 1; j <= intnColumn; j++) {
                        objRow[j - 1] = rs.getObject(j);
                    }
                    //Añadimos el vector resultset a un vector global que contendra todas las filas y cada fila contendria las derminadas columnas.
                    vecRowData.addElement(objRow);
                }
                vecMatriz.addElement(vecRowData);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            log.error(e.toString());
            throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
        } catch (GcqsQuerySystemException e) {
            e.printStackTrace();
            log.error(e.toString());
            throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
        } finally {
            try {
                if (querySystem != null) {
                    querySystem.closeStatements();
                }
            } catch (SQLException e) {
                e.printStackTrace();
                log.error(e.toString());
                throw new BusinessRuleException(errorBundle.getString("ErrorDatabase"),1);
            }
        }
        return(vecMatriz);
    } // callQuerySystem

    /**
     * Devuelve la unidad de existencias del nivel de agregación que corresponde al combustible y la central.
     * @param conn Conexión.
     * @param codEmpresa Código de la empresa.
     * @param typeFuel Tipo de combustible.
     * @param subtypeFuel Subtipo de combustible.
     * @param codCentral Código de la central.
     * @return Código de la unidad, o 0 si no se encuentra.
     * @exception SQLException
     */
    private long getUnitExistences(Connection conn, long codEmpresa, long typeFuel, long subtypeFuel, long codCentral) throws SQLException {
        long codUnidadCon= 0;
        StringBuffer sbWhere = new StringBuffer(1000);

        // A null subtype or null central in the aggregation data acts as a wildcard, so a row that
        // only gives the fuel type also matches.
        sbWhere.append("COD_EMPRESA=").append(codEmpresa).
                append(" AND COD_TIPO_COMBUSTIBLE=").append(typeFuel).
                append(" AND (COD_SUBTIPO_COMBUSTIBLE IS NULL OR COD_SUBTIPO_COMBUSTIBLE=").append(subtypeFuel).
                append(") AND (COD_CENTRAL_AGR=").append(codCentral).
                append(" OR COD_CENTRAL_AGR IS NULL)");

        // No order is passed, so when several rows match, the first one returned wins. The method
        // returns 0 when nothing matches.
        List listNivelAgr = CencmbDatosNivelAgr.search(conn,sbWhere.toString(),null);
        if (!listNivelAgr.isEmpty()) {
            CencmbDatosNivelAgr cmbNivelAgr = (CencmbDatosNivelAgr) listNivelAgr.get(0);
            codUnidadCon = cmbNivelAgr.getCodUnidadCon();
        }
        return codUnidadCon;
    } // getUnitExistences
} // CenCmbReportInventoryFuelCC

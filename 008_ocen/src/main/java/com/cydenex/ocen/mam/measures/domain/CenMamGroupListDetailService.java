/*
 * Builds a detailed list of measurement cells for a set of measure groups, returned in a plain
 * layout and, when the request asks for it, also in a transposed layout. executeBusinessImpl reads
 * the requested groups, properties and subtypes and translates property and subtype ids into
 * stored values through the data loaded by CenMamGroupMeasuresHelper.loadDataPropertyType.
 * CenMamGroupListDetailHelper.getMeasurements then fills the group, date and measurement tables.
 * loadListDetail walks group, date, subtype and property to emit one row per cell, and
 * loadListDetailTrasposing walks group, date, property and subtype. The two builders share
 * hKeyMeaDate: the plain builder hands out negative ids for cells without a real measurement and
 * the transposed builder reads them back, so the plain layout is built first.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeasure;
import com.cydenex.ocen.mam.measures.persistence.CenmamTypeGroupMeasure;
import com.cydenex.ocen.mam.measures.servlets.CenMamGroupListDetailResultDOMImpl;
import com.cydenex.ocen.mam.measures.servlets.ICenMamGroupListDetailResult;
import com.cydenex.ocen.mam.measures.servlets.ICenMamManagementGroupMeasureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Holds no instance fields: both builders are static, and all per-request state travels through
 * the ExecuteObject and the tables passed between the methods.
 */
public class CenMamGroupListDetailService
    extends CenMamStandardService {
    /** tama&ntilde;o iniciar del Map de mediciones */
    private static final int INITIAL_SIZE = 10;

    /** variable cero */
    private static final String CERO = "0";

    /**
     * Trimmed values are compared with this, so text that is only whitespace counts as no value;
     * it is also the validation code sent for cells that have no stored measurement.
     */
    private static final String STRING = "";

    /**
     * Retorna un String identificando los valores de los atributos de
     * instancias de esta clase.
     * @return  un <code>String</code> con informaci&oacute;n sobre los
     *          contenidos del objeto
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * A&ntilde;ade el c&oacute;digo especifico del m&oacute;dulo. Este
     * c&oacute;digo se ejecuta dentro de una transacci&oacute;n.
     * @param object objeto <code>ExecuteObject</code>
     * @throws CenBusinessRuleException Ocurre si se origina un
     *     {@link java.sql.SQLException}
     */
    protected void executeBusiness(ExecuteObject object) throws
        CenBusinessRuleException {
        /** invoca implemetacion real de logica del servicio */
        executeBusinessImpl(object);
    }

    /**
     * A&ntilde;ade el c&oacute;digo especifico del m&oacute;dulo. Este
     * c&oacute;digo se ejecuta dentro de una transacci&oacute;n.
     * @param object objeto <code>ExecuteObject</code>
     * @throws CenBusinessRuleException Ocurre si se origina un
     *     {@link java.sql.SQLException}
     */
    private void executeBusinessImpl(ExecuteObject object) throws
        CenBusinessRuleException {
        // Request
        ICenMamManagementGroupMeasureRequest request =
            (ICenMamManagementGroupMeasureRequest)
            ( (ICenMamManagementGroupMeasureRequest) object.getRequest());

        // The arrays are filled in parallel: sProperty[i] and sValueProperty[i] describe the same
        // requested property, and sSubtype[i] and sValueSubtype[i] the same requested subtype.
        String[] sGroup = null;
        String[] sProperty = null;
        String[] sSubtype = null;
        String[] sValueProperty = null;
        String[] sValueSubtype = null;
        // Holds the request's transposition flag; only the exact text "1" makes the transposed
        // layout get built.
        String trans = null;
        // Stays false unless the time zone test below passes; both builders receive it and use it
        // to decide whether each cell date is shifted to the client's zone.
        boolean mtzConvert = false;

        // Request, result and SQL errors from every step below, including SQLException raised
        // inside loadListDetail, are turned into CenBusinessRuleException using the request's
        // bundle.
        try {
            Log.getInstance().trace("Inicio CenMamGroupListDetailService");
            // Shared by both builders: loadListDetail writes a synthetic negative id under a key
            // made of the cell, the measure id and the date, and loadListDetailTrasposing reads
            // the same key, so one cell gets the same id in both layouts.
            Hashtable hKeyMeaDate = new Hashtable(INITIAL_SIZE);
            // The result is filled in place and is only published through setBusinessObject at the
            // end, so it reaches the ExecuteObject only if every step succeeds.
            ICenMamGroupListDetailResult result =
                new CenMamGroupListDetailResultDOMImpl();
            result.setUser(request.getUser());

            // GRUPO GLOBAL
            ICenMamManagementGroupMeasureRequest.Global rqGlobal =
                request.getGlobal();
            // The plain and transposed containers created here are replaced by what the builders
            // return; the transposed one is attached only when trans is "1".
            ICenMamGroupListDetailResult.Global rsGlobal =
                new ICenMamGroupListDetailResult.Global();
            ICenMamGroupListDetailResult.Global.ResultNotTrasposing
                rsNotTrasposing = new ICenMamGroupListDetailResult.Global.
                ResultNotTrasposing();
            ICenMamGroupListDetailResult.Global.ResultTrasposing rsTrasposing =
                new ICenMamGroupListDetailResult.Global.ResultTrasposing();

            // Cursor variables reused by the three loops below, each holding the request entry at
            // the current index.
            ICenMamManagementGroupMeasureRequest.Global.
                ListSubtype rqListSubtype = null;
            ICenMamManagementGroupMeasureRequest.Global.
                ListProperty rqListProperty = null;
            ICenMamManagementGroupMeasureRequest.Global.
                ListGroupMeasures rqListGroup = null;

            // The group type id selects the CenmamTypeGroupMeasure row whose data fills the id to
            // value and id to description tables used for every property and subtype below.
            Long idTypeGroupValue = rqGlobal.getDetail().getIdTypeGroupMea();

            CenmamTypeGroupMeasure oCenmamTypeGroupMeasure =
                CenmamTypeGroupMeasure.read(object.getConnection(),
                                            idTypeGroupValue);


            /** Busca los datos para cargar los subtipos y costantes */
            CenMamDataPropertyType oCenMamDataPropertyType =
                CenMamGroupMeasuresHelper.loadDataPropertyType(
                oCenmamTypeGroupMeasure, object.getConnection(),
                object.getBundle());

            // Keys are group ids as String, so this TreeMap orders groups as text, not as numbers:
            // "10" comes before "9". Each value is a SortedMap keyed by Timestamp, which keeps the
            // dates of that group in time order.
            SortedMap hGroupDate = new TreeMap(); /** Fecha Grupo */
            // Group id, then Timestamp, then a Hashtable keyed "p<property>s<subtype>" that holds
            // the CenMamGroup found for that cell; filled by getMeasurements and read by both
            // builders.
            Hashtable hMeasuresmentsDate = new Hashtable(INITIAL_SIZE); /** Fecha Mediciones***/
            // Keyed "p<property>s<subtype>_<group id>" and holding the CenMamGroupMeasures
            // configuration that the builders use when a cell has no measurement for a date.
            Hashtable hInforMeasure = new Hashtable(); /** Tipo grupo de Medidas.**/

            // Read before the builders run; it is compared with "1" only after the plain layout is
            // built.
            trans = rqGlobal.getDetail().getTrans();

            //Carga todos los id de grupo de medidas
            sGroup = new String[rqGlobal.getListGroupMeasuresCount()];
            // Group ids are turned into text so they can be passed to getMeasurements as a String
            // array.
            for (int i = 0; i < rqGlobal.getListGroupMeasuresCount(); i++) {
                rqListGroup = rqGlobal.getListGroupMeasures(i);
                sGroup[i] = rqListGroup.getIdGroupMeasure() + "";
            }
            //Guarda las propiedades a trabajar y varlor en la base de datos
            sProperty = new String[rqGlobal.getListPropertyCount()];
            sValueProperty = new String[rqGlobal.getListPropertyCount()];
            for (int i = 0; i < rqGlobal.getListPropertyCount(); i++) {
                rqListProperty = rqGlobal.getListProperty(i);
                // sProperty keeps the requested id, which is what every cell key and description
                // lookup uses, while sValueProperty holds the stored value found for that id in
                // the type's property table.
                sProperty[i] = rqListProperty.getIdProperty();
                sValueProperty[i] = (String) oCenMamDataPropertyType.
                    getHChangePropertyToValue().get(sProperty[i]);
            }
            //Guarda los subtipos a trabajar y varlor en la base de datos
            sSubtype = new String[rqGlobal.getListSubtypeCount()];
            sValueSubtype = new String[rqGlobal.getListSubtypeCount()];
            for (int i = 0; i < rqGlobal.getListSubtypeCount(); i++) {
                rqListSubtype = rqGlobal.getListSubtype(i);
                // Same split as for properties: the request id goes into the cell keys and the
                // mapped stored value goes to getMeasurements.
                sSubtype[i] = rqListSubtype.getIdSubtype();
                sValueSubtype[i] = (String)
                    oCenMamDataPropertyType.getHChangeTypeToValue().get(
                        sSubtype[i]);
            }

            // getMeasurements fills hGroupDate, hMeasuresmentsDate and hInforMeasure in place; the
            // builders read only what it leaves in those three tables.
            Log.getInstance().trace("Obteniendo las Mediciones....");
            //Toma las mediciones
            CenMamGroupListDetailHelper.getMeasurements(rqGlobal, object,
                hGroupDate,
                hMeasuresmentsDate, hInforMeasure, sGroup, sValueProperty,
                sValueSubtype,
                request.getUser().getId());

            Log.getInstance().trace(
                "Creando la estructura xml loadListDetail....");
            // Dates are converted only when getMamActivarMtz is 1 and the periodicity unit,
            // compared as a long, is at most the hourly code from getPeriodicityHoraria, or equals
            // the no-periodicity code. A unit code equal to the hourly code passes the first test;
            // any code above it that is not the no-periodicity code leaves dates as read.
            if (CenMamShared.getMamActivarMtz() == 1 &&
                ( (new Long(rqGlobal.getDetail().getCodPeriodicityUnits())).
                 longValue() <= Long.parseLong(CenMamShared.getPeriodicityHoraria())
                 || rqGlobal.getDetail().getCodPeriodicityUnits() ==
                 CenMamShared.getNoPeriodicity())) {
                mtzConvert = true;
            }

            //Realiza la estrucuitu normal
            rsNotTrasposing = CenMamGroupListDetailService.
                loadListDetail(hGroupDate,
                               hMeasuresmentsDate, object, hInforMeasure,
                               oCenMamDataPropertyType, hKeyMeaDate,
                               sProperty,
                               sSubtype, mtzConvert, request.getUser().getId());

            //Realiza la estructura traspuesta
            if (trans.equals("1")) {
                Log.getInstance().trace(
                    "Creando la estructura xml loadListDetailTrasposing....");
                // Runs after loadListDetail because it reads the synthetic ids that loadListDetail
                // stored in hKeyMeaDate.
                rsTrasposing = CenMamGroupListDetailService.
                    loadListDetailTrasposing(hGroupDate, hMeasuresmentsDate,
                                             object, hInforMeasure,
                                             oCenMamDataPropertyType,
                                             hKeyMeaDate, sProperty,
                                             sSubtype, mtzConvert,
                                             request.getUser().getId());
                // Set only in this branch, so rsGlobal carries no transposed result unless trans
                // is "1".
                rsGlobal.setResultTrasposing(rsTrasposing);
            }
            rsGlobal.setResultNotTrasposing(rsNotTrasposing);
            result.setGlobal(rsGlobal);

            // getResult later reads this object back from the same ExecuteObject.
            object.setBusinessObject(result);

            Log.getInstance().trace("Fin CenMamGroupListDetailService");
        } catch (InvalidRequest invalidrequest) {
            // Each exception type is translated with the request's bundle, so the caller only ever
            // sees CenBusinessRuleException from this method.
            throw CenMamTreatExceptions.getBusinessRuleException(
                invalidrequest, object.getBundle());
        } catch (InvalidResult invalidresult) {
            throw CenMamTreatExceptions.getBusinessRuleException(
                invalidresult, object.getBundle());
        } catch (java.sql.SQLException sqlex) {
            throw CenMamTreatExceptions.getBusinessRuleException(sqlex,
                object.getBundle());
        }
    }

    /**
     * <code>loadListDetail</code>
     *
     *@param    hGroupDate Tablas de las fechas y los grupos.
     *@param    hMeasuresmentsDate Tabla de las opbjetos entities de las mediciones.
     *@param    object  <code>ExecuteObject</code>
     *          Objeto para resolver excepciones de negocio en la aplicaci&oacute;n
     * @param mtzConvert boolean indicando si se deben convertir las fechas a la zona horaria del cliente.
     * @return la estructura no traspuesta con los datos de las mediciones
     * @exception CenBusinessRuleException <code>CenBusinessRuleException</code>
     *              Se origina si ocurre un error de negocio.
     */
    private static ICenMamGroupListDetailResult.Global.ResultNotTrasposing
        loadListDetail(SortedMap hGroupDate, Hashtable hMeasuresmentsDate,
                       ExecuteObject object, Hashtable hInforMeasure,
                       CenMamDataPropertyType oCenMamDataPropertyType,
                       Hashtable hKeyMeaDate, String[] sProperty,
                       String[] sSubtype, boolean mtzConvert,
                       long idUsuario) throws CenBusinessRuleException,
        SQLException {
        // contKey starts at -1 and drops by one for each synthetic id, so such cells get -1, -2,
        // -3 and so on in row order across every group and date of this call. Only InvalidResult
        // is caught here; SQLException passes up to executeBusinessImpl, which translates it.
        try {
            //Contador para llaves de las estructuras que esten identificadas con constante.
            int contKey = -1;

            // sGroupPrev and sTypePrev hold the last group and subtype label written. They live
            // across all groups and dates, so a label is written only where it changes from the
            // previous row and repeated rows get null.
            String sGroupPrev = null;
            String sTypePrev = null;

            ICenMamGroupListDetailResult.Global.
                ResultNotTrasposing.ListGroup rsListGroupMeasure = null;
            ICenMamGroupListDetailResult.Global.
                ResultNotTrasposing.ListGroup.GroupData groupData = null;
            CenMamGroup cenMamGroup = null;

            Timestamp keyDate = null;
            String nameGroupMeasure = "";
            String key = "";
            String keyGroupMeasure = "";

            Iterator keyGroup = null;
            Iterator ikeyDate = null; // Elementos de las fechas.

            // Groups are visited in the String order of hGroupDate and, within each group, dates
            // in Timestamp order, so rows come out grouped and then in time order.
            keyGroup = hGroupDate.keySet().iterator();
            // One ListGroup collects the rows of every group and date; it is wrapped in
            // ResultNotTrasposing at the end.
            rsListGroupMeasure = new ICenMamGroupListDetailResult.Global.
                ResultNotTrasposing.ListGroup();

            while (keyGroup.hasNext()) {
                keyGroupMeasure = (String) keyGroup.next();

                //Toma las fechas por grupo.
                SortedMap sortedMapDate = new TreeMap();
                // Each group key needs a date map here, and hMeasuresmentsDate needs a table for
                // the same group holding an entry for each of those dates, since both lookups are
                // used without null checks.
                sortedMapDate = (SortedMap) hGroupDate.get(keyGroupMeasure);

                ikeyDate = sortedMapDate.keySet().iterator();

                while (ikeyDate.hasNext()) {
                    keyDate = (Timestamp) ikeyDate.next();
                    Hashtable hAux = new Hashtable(INITIAL_SIZE);
                    hAux = (Hashtable)
                        hMeasuresmentsDate.get(keyGroupMeasure);
                    Hashtable hMeasurements = new Hashtable(INITIAL_SIZE);
                    // The cell table for this group and date, keyed by property and subtype.
                    hMeasurements = (Hashtable) hAux.get(keyDate);

                    //Trabajo principal llenado los contenedores del xml
                    for (int s = 0; s < sSubtype.length; s++) {
                        // Subtype is the outer loop and property the inner one: for subtypes X, Y
                        // and properties P1, P2 a date yields rows X/P1, X/P2, Y/P1, Y/P2.
                        for (int p = 0; p < sProperty.length; p++) {
                            // A new GroupData is made for each cell and every path below adds it
                            // to the list, so each date adds sSubtype.length times
                            // sProperty.length rows, for example 2 subtypes and 3 properties give
                            // 6.
                            groupData = new ICenMamGroupListDetailResult.
                                Global.ResultNotTrasposing.ListGroup.GroupData();
                            //Obtiene la mediciones a traves de la llave.
                            key = "p" + sProperty[p] + "s" + sSubtype[s];
                            // For property id 12 and subtype id 3 the key is "p12s3", the same
                            // format getMeasurements is expected to use in hMeasurements.
                            cenMamGroup = ( (CenMamGroup) hMeasurements.get(
                                key));
                            // A stored cell takes its fields from the CenMamGroup; the else branch
                            // builds a placeholder from hInforMeasure or from the group row in the
                            // database.
                            if (cenMamGroup != null) {
                                nameGroupMeasure = cenMamGroup.
                                    get_name_group_measure();
                                // A negative measurement id means there is no real row. The cell
                                // gets the next synthetic id, the id is recorded as text under
                                // "p<property>s<subtype>_<measure id>_<date text>", and its
                                // validation code is forced to CERO. The first such cell gets -1
                                // and stores "-1", the next gets -2.
                                if (cenMamGroup.get_id_measurements() < 0) {
                                    /** Se crea para crear una llave fecia para donde se encuentra la medicion */
                                    groupData.setIdM(new Long(contKey));
                                    hKeyMeaDate.put("p" + sProperty[p] + "s" +
                                        sSubtype[s] + "_" +
                                        new Long(cenMamGroup.get_id_measure()) +
                                        "_" +
                                        keyDate, contKey + "");
                                    contKey--;
                                    groupData.setValCode(CERO);
                                }
                                else {
                                    // Real measurements keep their database id and validation code
                                    // unchanged.
                                    groupData.setIdM(new Long(cenMamGroup.
                                        get_id_measurements()));
                                    groupData.setValCode(cenMamGroup.
                                        get_validate_code());
                                }
                                // Set again further down to sProperty[p], and the later value is
                                // the one the row carries.
                                groupData.setIdP(cenMamGroup.get_id_property());
                                groupData.setDateTs(cenMamGroup.
                                                    get_measurement_date_ts());
                                // Mod is 1 only when active, visible, visible_property,
                                // active_property and flag_modify are all 1 and consolidated is 0;
                                // any other combination gives 0.
                                if (cenMamGroup.get_active() == 1 &&
                                    cenMamGroup.get_visible() == 1 &&
                                    cenMamGroup.get_visible_property() == 1 &&
                                    cenMamGroup.get_active_property() == 1 &&
                                    cenMamGroup.get_flag_modify() == 1 &&
                                    cenMamGroup.get_consolidated() == 0) {
                                    groupData.setMod(1);
                                }
                                else {
                                    groupData.setMod(0);
                                }
                                // The property description comes from the type's description
                                // table, keyed by the requested property id.
                                groupData.setNamePro( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesProperty().get(
                                    sProperty[p]));
                                groupData.setOptimistLock(new Long(cenMamGroup.
                                    get_optimist_lock()));
                                groupData.setRecal(cenMamGroup.get_recalc());
                                groupData.setType(cenMamGroup.
                                                  get_source_value());
                                //El campo value se llena para poder realizar los proceso de las mediciones,
                                //en caso de no posser el campo bvalue o visible debe tomar el valor auxiliar para nulos,
                                //el valor del campo si este se encontrase bloqueado. Este puede existir por su visible de GroupType o por el
                                //visible de la propiedad.
                                if (cenMamGroup.get_visible() == 1 &&
                                    cenMamGroup.get_visible_property() == 1 &&
                                    cenMamGroup.get_value() != null
                                    && ! (cenMamGroup.get_value().trim().
                                          equals(STRING))) {
                                    // The stored text is parsed with new Double, so it must be
                                    // numeric. A value that is hidden by either visibility flag,
                                    // null or blank is replaced by the getNumberAuxForNull
                                    // placeholder, so a hidden stored value does not appear in
                                    // Value.
                                    groupData.setValue(new Double(cenMamGroup.
                                        get_value()));
                                }
                                else {
                                    groupData.setValue(new Double(
                                        CenMamShared.getNumberAuxForNull()));
                                }

                                groupData.setCons(new Long(cenMamGroup.
                                    get_consolidated()));

                                // The first flag set wins in the order min, max, samples,
                                // corrected; with none set the type is the not-corrected value. A
                                // row with both max and corrected set to 1 reports max.
                                if (cenMamGroup.get_value_min() == 1) {
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_min());
                                }
                                else if (cenMamGroup.get_value_max() == 1) {
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_max());
                                }
                                else if (cenMamGroup.get_value_samples() == 1) {
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_samples());
                                }
                                else if (cenMamGroup.get_value_corrected() == 1) {
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_corrected());
                                }
                                else {
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_No_corrected());
                                }
                                groupData.setIdMea(new Long(cenMamGroup.
                                    get_id_measure()));
                                // Replaces the property id taken from the row with the requested
                                // id used in the cell key.
                                groupData.setIdP(sProperty[p]);
                                // With mtzConvert the date is keyDate shifted to the client's zone
                                // for idUsuario by CenBdiTimeZoneHelper, otherwise keyDate itself;
                                // either way it replaces the measurement date set earlier.
                                if (mtzConvert) {
                                    //Aplicar la conversion de fecha si se convierte en el servicio
                                    groupData.setDateTs(new Timestamp(
                                        CenBdiTimeZoneHelper.getInstance().
                                        convertToClientDate(keyDate, idUsuario).
                                        getTime()));
                                }
                                else {
                                    groupData.setDateTs(keyDate);
                                }
                                groupData.setNamePro( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesProperty().get(
                                    sProperty[p]));
                                // Group label runs: three rows for groups named A, A, B get "A",
                                // null, "B". The run carries over between dates and groups, so a
                                // group's name is not repeated at its second date.
                                if (sGroupPrev != null &&
                                    sGroupPrev.equals(nameGroupMeasure)) {
                                    groupData.setGroup(null);
                                }
                                else {
                                    sGroupPrev = nameGroupMeasure;
                                    groupData.setGroup(nameGroupMeasure);
                                }
                                // The subtype label is null when its description equals the
                                // previous row's. Because the subtype loop restarts at each date,
                                // subtypes X, Y give "X", null, "Y", null and then "X" again at
                                // the next date; with a single subtype its name appears only once.
                                if (sTypePrev != null &&
                                    sTypePrev.equals( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesType().get(
                                    sSubtype[s]))) {
                                    groupData.setNameSub(null);
                                }
                                else {
                                    sTypePrev = (String)
                                        oCenMamDataPropertyType.getHtDesType().
                                        get(sSubtype[s]);
                                    groupData.setNameSub( (String)
                                        oCenMamDataPropertyType.getHtDesType().
                                        get(sSubtype[s]));
                                }
                                rsListGroupMeasure.addGroupData(groupData);
                            }
                            else { //Busca los datos para esta medicion.
                                // No measurement for this cell and date: the configuration stored
                                // in hInforMeasure for this property, subtype and group decides
                                // what the placeholder row holds.
                                CenMamGroupMeasures pGroupMeasures = new
                                    CenMamGroupMeasures();
                                pGroupMeasures = (CenMamGroupMeasures)
                                    hInforMeasure.get("p" + sProperty[p] + "s" +
                                                      sSubtype[s] + "_" +
                                                      keyGroupMeasure);
                                // A configured cell with a constant source gets a synthetic id
                                // just like stored cells with negative ids; any other source gets
                                // id 0 and Mod 0.
                                if (pGroupMeasures != null) {
                                    nameGroupMeasure = pGroupMeasures.
                                        get_name_group_measure();
                                    if (pGroupMeasures.get_source_value().
                                        equals(CenMamShared.getSourceConstant())) {
                                        // Uses the same contKey sequence and the same key format
                                        // as the stored branch, so loadListDetailTrasposing finds
                                        // this id with an identical key.
                                        groupData.setIdM(new Long(contKey));
                                        hKeyMeaDate.put("p" + sProperty[p] +
                                            "s" + sSubtype[s] + "_" +
                                            new Long(pGroupMeasures.
                                                     get_id_measure()) + "_" +
                                            keyDate, contKey + "");
                                        contKey--;

                                        // Constant cells are editable on the same five flags as
                                        // stored cells, without the consolidated test since no
                                        // stored value exists.
                                        if (pGroupMeasures.get_active() == 1 &&
                                            pGroupMeasures.get_visible() == 1 &&
                                            pGroupMeasures.
                                            get_visible_property() == 1 &&
                                            pGroupMeasures.
                                            get_active_property() == 1 &&
                                            pGroupMeasures.get_flag_modify() == 1) {
                                            groupData.setMod(1);
                                        }
                                        else {
                                            groupData.setMod(0);
                                        }
                                        groupData.setTypeValue(
                                            CenMamShared.
                                            getValue_Mea_No_corrected());
                                    }
                                    else {
                                        // Non-constant sources with no measurement get Mod 0 and
                                        // id 0.
                                        groupData.setMod(0);
                                        groupData.setTypeValue(
                                            CenMamShared.
                                            getValue_Mea_No_corrected());
                                        groupData.setIdM(new Long(0));
                                    }
                                    groupData.setRecal(pGroupMeasures.
                                        get_recalc());
                                    groupData.setType(pGroupMeasures.
                                        get_source_value());
                                    groupData.setIdMea(new Long(
                                        pGroupMeasures.get_id_measure()));
                                    // Every configured placeholder sends consolidation 0, lock 0,
                                    // the null placeholder value and an empty validation code.
                                    groupData.setCons(new Long(0));
                                    groupData.setValue(new Double(CenMamShared.
                                        getNumberAuxForNull()));
                                    groupData.setValCode(STRING);
                                    groupData.setOptimistLock(new Long(0));
                                }
                                else {
                                    // Neither a measurement nor a configuration: the row gets Mod
                                    // 0, type CERO and ids of 0.
                                    groupData.setMod(0);
                                    groupData.setTypeValue(CenMamShared.
                                        getValue_Mea_No_corrected());
                                    groupData.setRecal(0);
                                    groupData.setType(CERO);
                                    groupData.setCons(new Long(0));
                                    groupData.setIdM(new Long(0));
                                    groupData.setValue(new Double(CenMamShared.
                                                                  getNumberAuxForNull()));
                                    groupData.setValCode(STRING);
                                    groupData.setOptimistLock(new Long(0));
                                    groupData.setIdMea(new Long(0));

                                    //Si no hay grupo anterior hay que buscarlo en la tabla (tipos de grupo)
                                    //hay que buscarlo en la tabla para el nombre
                                    CenmamGroupMeasure groupMeasure =
                                        CenmamGroupMeasure.read(object.
                                        getConnection(), new Long(keyGroupMeasure));
                                    // No object for this cell carries a group name, so it is read
                                    // from the database row of the group; keyGroupMeasure must
                                    // parse as a Long for this to work.
                                    nameGroupMeasure = groupMeasure.
                                        getDescription();

                                }

                                // Common tail for both placeholder cases: requested property id,
                                // cell date, property description and the same label suppression
                                // used for stored cells.
                                groupData.setIdP(sProperty[p]);
                                // Same date rule as for stored cells: client-zone conversion only
                                // when mtzConvert is set.
                                if (mtzConvert) {
                                    //Aplicar la conversion de fecha si se convierte en el servicio
                                    groupData.setDateTs(new Timestamp(
                                        CenBdiTimeZoneHelper.getInstance().
                                        convertToClientDate(keyDate, idUsuario).
                                        getTime()));
                                }
                                else {
                                    groupData.setDateTs(keyDate);
                                }
                                groupData.setNamePro( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesProperty().get(
                                    sProperty[p]));
                                // Shares sGroupPrev with the stored branch, so stored and
                                // placeholder rows form one continuous label run.
                                if (sGroupPrev != null &&
                                    sGroupPrev.equals(nameGroupMeasure)) {
                                    groupData.setGroup(null);
                                }
                                else {
                                    sGroupPrev = nameGroupMeasure;
                                    groupData.setGroup(nameGroupMeasure);
                                }
                                // Shares sTypePrev with the stored branch, so a subtype label is
                                // suppressed whichever kind of row came before.
                                if (sTypePrev != null &&
                                    sTypePrev.equals( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesType().get(
                                    sSubtype[s]))) {
                                    groupData.setNameSub(null);
                                }
                                else {
                                    sTypePrev = (String)
                                        oCenMamDataPropertyType.getHtDesType().
                                        get(sSubtype[s]);
                                    groupData.setNameSub( (String)
                                        oCenMamDataPropertyType.getHtDesType().
                                        get(sSubtype[s]));
                                }
                                rsListGroupMeasure.addGroupData(groupData);
                            }
                        }
                    }
                }
            }
            SortedMap sortedMapDate = null;
            Hashtable hMeasurements = null;
            Hashtable hAux = null;

            ICenMamGroupListDetailResult.Global.ResultNotTrasposing
                rsNotTrasposing = new ICenMamGroupListDetailResult.Global.
                ResultNotTrasposing();
            // All rows built above go into the plain result in the order they were added.
            rsNotTrasposing.setListGroup(rsListGroupMeasure);
            return rsNotTrasposing;
        }
        catch (InvalidResult invalidresult) {
            // An InvalidResult raised while filling GroupData is translated with the request's
            // bundle.
            throw CenMamTreatExceptions.getBusinessRuleException(
                invalidresult, object.getBundle());
        }

    }

    /**
     * <code>loadListDetailTrasposing</code>
     *
     *@param    hGroupDate Tablas de las fechas y los grupos.
     *@param    hMeasuresmentsDate Tabla de las opbjetos entities de las mediciones.
     *@param    object  <code>ExecuteObject</code>
     *          Objeto para resolver excepciones de negocio en la aplicaci&oacute;n
     * @param mtzConvert boolean indicando si se deben convertir las fechas a la zona horaria del cliente.
     * @return la estructura traspuesta con los datos de las mediciones
     * @exception CenBusinessRuleException <code>CenBusinessRuleException</code>
     *              Se origina si ocurre un error de negocio.
     */
    private static ICenMamGroupListDetailResult.Global.ResultTrasposing
        loadListDetailTrasposing(SortedMap hGroupDate,
                                 Hashtable hMeasuresmentsDate,
                                 ExecuteObject object, Hashtable hInforMeasure,
                                 CenMamDataPropertyType oCenMamDataPropertyType,
                                 Hashtable hKeyMeaDate,
                                 String[] sProperty, String[] sSubtype,
                                 boolean mtzConvert, long idUsuario) throws
        CenBusinessRuleException {
        // Mirrors loadListDetail with the property and subtype loops swapped and property labels
        // suppressed instead of subtype labels. It hands out no new synthetic ids; it reads those
        // loadListDetail stored in hKeyMeaDate.
        try {
            // sGroupPrev and sPropertyPrev hold the last group and property label written and, as
            // in the plain view, persist across groups and dates.
            String sGroupPrev = null; //Control para los grupos
            String sPropertyPrev = null;
            ICenMamGroupListDetailResult.Global.
                ResultTrasposing.ListGroup rsListGroupMeasure = null;

            ICenMamGroupListDetailResult.Global.
                ResultTrasposing.ListGroup.GroupData groupData = null;
            CenMamGroup cenMamGroup = null;

            SortedMap sortedMapDate = null; //Fechas por cada grupo
            Hashtable hMeasurements = null;
            Hashtable hAux = null;

            Timestamp keyDate = null;
            String nameGroupMeasure = "";
            String key = "";
            String keyGroupMeasure = "";

            Iterator keyGroup = null;
            Iterator ikeyDate = null; // Elementos de las fechas.

            // Same group and date order as the plain view, so both layouts cover the same cells in
            // the same outer sequence.
            keyGroup = hGroupDate.keySet().iterator();
            // One ListGroup collects the rows of every group and date; it is wrapped in
            // ResultTrasposing at the end.
            rsListGroupMeasure = new ICenMamGroupListDetailResult.Global.
                ResultTrasposing.ListGroup();

            while (keyGroup.hasNext()) {
                keyGroupMeasure = (String) keyGroup.next();

                sortedMapDate = new TreeMap();
                sortedMapDate = (SortedMap) hGroupDate.get(keyGroupMeasure);
                ikeyDate = sortedMapDate.keySet().iterator();

                while (ikeyDate.hasNext()) {
                    keyDate = (Timestamp) ikeyDate.next();
                    hAux = new Hashtable(INITIAL_SIZE);
                    hAux = (Hashtable)
                        hMeasuresmentsDate.get(keyGroupMeasure);
                    hMeasurements = new Hashtable(INITIAL_SIZE);
                    hMeasurements = (Hashtable) hAux.get(keyDate);
                    String keyAux = "";

                    //Trabajo principal llenado los contenedores del xml
                    for (int p = 0; p < sProperty.length; p++) {
                        // Property is the outer loop here: properties P1, P2 and subtypes X, Y
                        // give P1/X, P1/Y, P2/X, P2/Y for each date.
                        for (int s = 0; s < sSubtype.length; s++) {
                            groupData = new ICenMamGroupListDetailResult.
                                Global.ResultTrasposing.ListGroup.GroupData();
                            //Obtiene la mediciones a traves de la llave.
                            key = "p" + sProperty[p] + "s" + sSubtype[s];
                            // Same "p<property>s<subtype>" key as in the plain view, so both
                            // layouts read the same CenMamGroup for a cell.
                            cenMamGroup = ( (CenMamGroup) hMeasurements.get(
                                key));
                            if (cenMamGroup != null) {
                                nameGroupMeasure = cenMamGroup.
                                    get_name_group_measure();
                                // Only constant-source cells with a negative id take a synthetic
                                // id; the key is rebuilt exactly as loadListDetail wrote it and
                                // the stored text is parsed back, so "-1" becomes -1.
                                if (cenMamGroup.get_source_value().
                                    equals(CenMamShared.getSourceConstant()) &&
                                    new Long(cenMamGroup.get_id_measurements()).
                                    longValue() < 0) {
                                    keyAux = "p" + sProperty[p] + "s" +
                                        sSubtype[s] + "_" +
                                        new Long(cenMamGroup.get_id_measure()) +
                                        "_" +
                                        keyDate;
                                    groupData.setIdM(new Long( (String)
                                        hKeyMeaDate.
                                        get(keyAux)));
                                    groupData.setValCode(CERO);
                                }
                                else {
                                    // Other stored cells keep their database id and validation
                                    // code, as in the plain view.
                                    groupData.setIdM(new Long(cenMamGroup.
                                        get_id_measurements()));
                                    groupData.setValCode(cenMamGroup.
                                        get_validate_code());
                                }
                                // The subtype id here comes from the measurement row itself.
                                groupData.setIdSub(cenMamGroup.get_id_subtype());
                                // In the transposed view a cell must also be not consolidated,
                                // as in the plain view, and value_corrected must be 0.
                                if (cenMamGroup.get_active() == 1 &&
                                    cenMamGroup.get_visible() == 1 &&
                                    cenMamGroup.get_flag_modify() == 1 &&
                                    cenMamGroup.get_visible_property() == 1 &&
                                    cenMamGroup.get_active_property() == 1 &&
                                    cenMamGroup.get_value_corrected() == 0 &&
                                    cenMamGroup.get_consolidated() == 0) {
                                    groupData.setMod(1);
                                }
                                else {
                                    groupData.setMod(0);
                                }
                                // The subtype description is written on every row of this view;
                                // only group and property labels are suppressed.
                                groupData.setNameSub( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesType().get(
                                    sSubtype[s]));
                                groupData.setRecal(cenMamGroup.get_recalc());
                                groupData.setType(cenMamGroup.
                                                  get_source_value());
                                //El campo value se llena para
                                //poder realizar los proceso de las mediciones,
                                //en caso de no posser el campo bvalue o visible
                                //debe tomar el valor auxiliar para nulos,
                                //el valor del campo si este se encontrase bloqueado. Este puede existir por su visible de GroupType o por el
                                //visible de la propiedad.
                                if (cenMamGroup.get_visible() == 1 &&
                                    cenMamGroup.get_visible_property() == 1 &&
                                    cenMamGroup.get_value() != null
                                    && ! (cenMamGroup.get_value().trim().
                                          equals(STRING))) {
                                    // Same value rule as the plain view: numeric text only when
                                    // both visibility flags are 1 and the value is non-blank,
                                    // otherwise the null placeholder.
                                    groupData.setValue(new Double(cenMamGroup.
                                        get_value()));
                                }
                                else {
                                    groupData.setValue(new Double(CenMamShared.
                                        getNumberAuxForNull()));
                                }
                                // Group label suppression works the same way as in the plain view.
                                if (sGroupPrev != null &&
                                    sGroupPrev.equals(nameGroupMeasure)) {
                                    groupData.setGroup(null);
                                }
                                else {
                                    sGroupPrev = nameGroupMeasure;
                                    groupData.setGroup(nameGroupMeasure);
                                }

                                // Unlike the plain view, the date is sent as Timestamp.toString()
                                // text, after conversion to the client's zone when mtzConvert is
                                // set.
                                if (mtzConvert) {
                                    //Aplicar la conversion de fecha si se convierte en el servicio
                                    groupData.setDateTs( (new Timestamp(
                                        CenBdiTimeZoneHelper.getInstance().
                                        convertToClientDate(keyDate, idUsuario).
                                        getTime())).toString());
                                }
                                else {
                                    groupData.setDateTs(keyDate.toString());
                                }
                                // With property as the outer loop, a property's description
                                // appears on its first subtype row and is null on the remaining
                                // subtypes of that property, restarting each date unless it
                                // matches the last property of the previous date.
                                if (sPropertyPrev != null &&
                                    sPropertyPrev.equals( (String)
                                    oCenMamDataPropertyType.getHtDesProperty().
                                    get(sProperty[p]))) {
                                    groupData.setNamePro(null);
                                }
                                else {
                                    sPropertyPrev = (String)
                                        oCenMamDataPropertyType.
                                        getHtDesProperty().
                                        get(sProperty[p]);
                                    groupData.setNamePro( (String)
                                        oCenMamDataPropertyType.
                                        getHtDesProperty().get(sProperty[p]));
                                }
                                rsListGroupMeasure.addGroupData(groupData);
                            }
                            else { //Busca los datos para esta medicion.
                                // No measurement for this cell and date: the configuration stored
                                // in hInforMeasure decides the placeholder, as in the plain view.
                                CenMamGroupMeasures pGroupMeasures = new
                                    CenMamGroupMeasures();
                                pGroupMeasures = (CenMamGroupMeasures)
                                    hInforMeasure.get("p" + sProperty[p] + "s" +
                                    sSubtype[s] + "_" + keyGroupMeasure);
                                // No configuration: the row gets Mod 0, type CERO, id 0 and the
                                // null placeholder value; unlike the plain view, no database
                                // lookup is made here.
                                if (pGroupMeasures == null) {
                                    groupData.setMod(0);
                                    groupData.setRecal(0);
                                    groupData.setType(CERO);
                                    groupData.setValue(new Double(CenMamShared.
                                        getNumberAuxForNull()));
                                    groupData.setIdM(new Long(0));
                                    groupData.setValCode(STRING);
                                }
                                else {
                                    nameGroupMeasure =
                                        pGroupMeasures.get_name_group_measure();
                                    // Constant-source configurations reuse the synthetic id from
                                    // the plain view; other sources get id 0 and Mod 0.
                                    if (pGroupMeasures.get_source_value().
                                        equals(CenMamShared.getSourceConstant())) {
                                        keyAux = "p" + sProperty[p] + "s" +
                                            sSubtype[s] + "_" +
                                            new Long(pGroupMeasures.
                                            get_id_measure()) + "_" +
                                            keyDate;
                                        // Reads back the id stored by loadListDetail for the same
                                        // property, subtype, measure id and date text.
                                        groupData.setIdM(new Long( (String)
                                            hKeyMeaDate.get(keyAux)));
                                        // Editable on the same five flags as in the plain view,
                                        // with no consolidated test since there is no stored
                                        // value.
                                        if (pGroupMeasures.get_active() == 1 &&
                                            pGroupMeasures.get_visible() == 1 &&
                                            pGroupMeasures.
                                            get_visible_property() == 1 &&
                                            pGroupMeasures.
                                            get_active_property() == 1 &&
                                            pGroupMeasures.get_flag_modify() ==
                                            1) {
                                            groupData.setMod(1);
                                        }
                                        else {
                                            groupData.setMod(0);
                                        }
                                        groupData.setValue(new Double(
                                            CenMamShared.
                                            getNumberAuxForNull()));
                                        groupData.setValCode(STRING);
                                    }
                                    else {
                                        // Non-constant sources with no measurement get Mod 0 and
                                        // id 0.
                                        groupData.setMod(0);
                                        groupData.setValue(new Double(
                                            CenMamShared.
                                            getNumberAuxForNull()));
                                        groupData.setIdM(new Long(0));
                                        groupData.setValCode(STRING);
                                    }
                                    groupData.setRecal(pGroupMeasures.
                                        get_recalc());
                                    groupData.setType(pGroupMeasures.
                                        get_source_value());
                                }

                                // The requested subtype id and its description are written on
                                // every placeholder row.
                                groupData.setIdSub(sSubtype[s]);
                                groupData.setNameSub( (String)
                                                     oCenMamDataPropertyType.
                                                     getHtDesType().get(
                                    sSubtype[s]));
                                // Shares sGroupPrev with the stored branch, so stored and
                                // placeholder rows form one continuous group label run.
                                if (sGroupPrev != null &&
                                    sGroupPrev.equals(nameGroupMeasure)) {
                                    groupData.setGroup(null);
                                }
                                else {
                                    sGroupPrev = nameGroupMeasure;

                                    groupData.setGroup(nameGroupMeasure);
                                }

                                // Placeholder dates follow the same text and time zone rule as
                                // stored cells.
                                if (mtzConvert) {
                                    //Aplicar la conversion de fecha si se convierte en el servicio
                                    groupData.setDateTs( (new Timestamp(
                                        CenBdiTimeZoneHelper.getInstance().
                                        convertToClientDate(keyDate, idUsuario).
                                        getTime())).toString());
                                }
                                else {
                                    groupData.setDateTs(keyDate.toString());
                                }
                                // Shares sPropertyPrev with the stored branch, so property labels
                                // are suppressed across both kinds of row.
                                if (sPropertyPrev != null &&
                                    sPropertyPrev.equals( (String)
                                    oCenMamDataPropertyType.getHtDesProperty().
                                    get(sProperty[p]))) {
                                    groupData.setNamePro(null);
                                }
                                else {
                                    sPropertyPrev = (String)
                                        oCenMamDataPropertyType.
                                        getHtDesProperty().
                                        get(sProperty[p]);
                                    groupData.setNamePro( (String)
                                        oCenMamDataPropertyType.
                                        getHtDesProperty().get(sProperty[p]));
                                }
                                rsListGroupMeasure.addGroupData(groupData);
                            }
                        }
                    }
                }
            }
            sortedMapDate = null;
            hMeasurements = null;
            hAux = null;
            ICenMamGroupListDetailResult.Global.ResultTrasposing rsTrasposing =
                new ICenMamGroupListDetailResult.Global.ResultTrasposing();
            // All rows built above go into the transposed result in the order they were added.
            rsTrasposing.setListGroup(rsListGroupMeasure);
            return rsTrasposing;
        }
        catch (InvalidResult invalidresult) {
            // An InvalidResult raised while filling GroupData is translated with the request's
            // bundle.
            throw CenMamTreatExceptions.getBusinessRuleException(
                invalidresult, object.getBundle());
        }
    }

    /**
     * Devuelve el resultado a ser devuelto luego de ejecutar la operaci&oacute;n.
     *
     * @param object  <code>ExecuteObject</code>
     *          Objeto para resolver excepciones de negocio en la aplicaci&oacute;n
     *
     * @return  Deviene un <code>Result</code> a ser devuelto en la operaci&oacute;n redimir
     *          transacci&oacute;n.
     * @throws CenBusinessRuleException  Se origina si ocurre un error de negocio.
     */
    protected Result getResult(ExecuteObject object) throws
        CenBusinessRuleException {
        // Result
        ICenMamGroupListDetailResult result =
            (ICenMamGroupListDetailResult) object.getBusinessObject();

        // Returns the object that executeBusinessImpl stored with setBusinessObject on the same
        // ExecuteObject; it is only available after that method has finished.
        return result;
    }
}

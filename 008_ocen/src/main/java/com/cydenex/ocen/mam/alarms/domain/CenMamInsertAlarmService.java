/*
 * Inserts a new alarm together with an optional dependence on another alarm and a list of measure
 * dependences, and sends the stored rows back to the client as a result document. executeBusiness
 * only forwards to executeBusinessImpl. That method first checks in validatePeriodicity that the
 * related measures share one periodicity unit; if they do not, it returns an alarm id of -1 with a
 * bundle message. Otherwise insertAlarm writes the alarm row, and the new id it returns becomes
 * the alarm key passed to insertAlarmDependence and to insertMeasureDep for each measure. All of
 * these work on the ExecuteObject's connection, and the ExecuteObject is committed once after
 * every insert has run. getResult later reads back the object stored with setBusinessObject.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlaMeasureDep;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsDependences;
import com.cydenex.ocen.mam.alarms.servlets.CenmamManAlarmResultDOMImpl;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamInsertAlarmRequest;
import com.cydenex.ocen.mam.alarms.servlets.ICenmamManAlarmResult;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Class inserts in tables CenMamAlarms, CenMamAlarmsDependences and
 * CenMamAlaMeasureDep.
 */
public class CenMamInsertAlarmService extends CenMamStandardService {

    // Identificadores para mensajes error y excepciones.
    private static final String _ERROR_XML = "InvalidRequestXMLFormat";
    /**
     * Passed as the format argument of the XML error message, but only in the InvalidRequest
     * handler of executeBusinessImpl.
     */
    private static final int _INPUT = 0;
    /**
     * Every exception this class converts into a CenBusinessRuleException carries this same code.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Bundle key of the message formatted with _OPERATION and _TABLE_NAME whenever a SQLException
     * occurs, in any of the three inserts or in the periodicity lookup.
     */
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _OPERATION = "";
    private static final String _TABLE_NAME = "CenMamAlarmsConst";
    /**
     * Bundle key whose text becomes the description of the -1 alarm returned when
     * validatePeriodicity fails.
     */
    private static final String _CEN_MAM_MSG_PERIODICITY = "CenMamMessagePeriodicityAlarm";

    /**
     * Uses the same ObjectAnalyzer flags as the domain value classes of this package.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /** Execute business logic. */
    protected void executeBusiness(final ExecuteObject object)
            throws CenBusinessRuleException {
        // The base class calls this hook, and getResult later picks up whatever this call stored
        // on the ExecuteObject.
        executeBusinessImpl(object);
    }

    /**
     * Ejecuta la logica de negocio para insertar en CenMamAlarms,
     * CenMamAlarmsDependences y CenMamAlaMeasureDep.
     * @param object Lo que se envia del servlet hasta el servicio.
     * @throws CenBusinessRuleException
     */
    private void executeBusinessImpl(final ExecuteObject object)
            throws CenBusinessRuleException {

        // The request and result accessors can throw InvalidRequest or InvalidResult. Both are
        // turned into CenBusinessRuleException by the handlers at the end of this block.
        try {

            // llIdAlarm stays 0 unless insertAlarm reports a successful insert.
            long llIdAlarm = 0;
            ICenMamInsertAlarmRequest request = (ICenMamInsertAlarmRequest) object.getRequest();
            ICenMamInsertAlarmRequest.GlobalAlarm.CenMamAlarms cenMamAlarms = request.getGlobalAlarm()
                    .getCenMamAlarms();
            ICenMamInsertAlarmRequest.GlobalAlarm.CenMamAlarmsDependences cenMamAlarmsDependences = request.
                    getGlobalAlarm().getCenMamAlarmsDependences();
            ICenMamInsertAlarmRequest.GlobalAlarm.MeasuresList measuresList = request.getGlobalAlarm()
                    .getMeasuresList();
            ICenMamInsertAlarmRequest.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep measure = null;

            // The result tree mirrors the request tree: one GlobalAlarm that holds the alarm, the
            // dependence and the measures list, each filled in only after its row is stored.
            ICenmamManAlarmResult result = new CenmamManAlarmResultDOMImpl();
            result.setUser(request.getUser());
            ICenmamManAlarmResult.GlobalAlarm rGlobalAlarm = new ICenmamManAlarmResult.GlobalAlarm();
            ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms rCenMamAlarms = new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms();
            ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences rCenMamAlarmsDependences = new ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences();
            ICenmamManAlarmResult.GlobalAlarm.MeasuresList rMeasuresList = new ICenmamManAlarmResult.GlobalAlarm.MeasuresList();
            ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep rMeasure = null;

            boolean lbPeriodicity = false;
            // Validation runs before any insert, so a periodicity mismatch writes no rows at all.
            lbPeriodicity = validatePeriodicity(cenMamAlarms, measuresList,
                                                object);
            // On failure the client gets a single GlobalAlarm whose alarm id is -1 and whose
            // description is the localized periodicity message. The commit and setBusinessObject
            // still run, so getResult has an object to return.
            if (!lbPeriodicity) {
                rCenMamAlarms.setIdAlarm(new Long(-1));
                rCenMamAlarms
                        .setDescription(object.getBundle().getString(_CEN_MAM_MSG_PERIODICITY));
                rGlobalAlarm.setCenMamAlarms(rCenMamAlarms);
                result.addGlobalAlarm(rGlobalAlarm);
                object.commit();
                object.setBusinessObject(result);
            } else {

                // insertAlarm fills rCenMamAlarms only when the insert reports true. It then
                // returns the new id, and it returns 0 when the insert reports false. SQL errors
                // are thrown rather than returned as 0.
                llIdAlarm = insertAlarm(cenMamAlarms, rCenMamAlarms, object);

                // When llIdAlarm is 0, no dependence or measure row is written, and neither commit
                // nor setBusinessObject is called on this path.
                if (llIdAlarm > 0) {

                    // DEPENDENCES
                    Long llDep = cenMamAlarmsDependences.getIdAlarm();
                    long llIdDep = 0;
                    long llAlarmDep = cenMamAlarmsDependences.getIdAlarmDep();
                    // The dependence row is written only when the request's dependence idAlarm is
                    // positive; that value is a Long compared by unboxing. The stored row links
                    // the newly created llIdAlarm to llAlarmDep, so the request's own idAlarm
                    // serves only as this switch.
                    if (llDep > 0) {
                        llIdDep = insertAlarmDependence(llIdAlarm, llAlarmDep,
                                rCenMamAlarmsDependences, object);
                        // The dependence section appears in the result only when its insert
                        // returned a positive id; otherwise the GlobalAlarm carries none.
                        if (llIdDep > 0) {
                            rGlobalAlarm.setCenMamAlarmsDependences(rCenMamAlarmsDependences);
                        }
                    }

                    // MEASURE DEPS
                    int depCount = measuresList.getCenMamAlaMeasureDepCount();
                    long llIdAlaMeaDep = 0;
                    // Each request measure gets a fresh result element, and only elements whose
                    // insert returned a positive id are added. For example, three measures where
                    // one insert returns false give two entries in rMeasuresList.
                    for (int liAux = 0; liAux < depCount; liAux++) {
                        rMeasure = new ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep();
                        measure = measuresList.getCenMamAlaMeasureDep(liAux);
                        llIdAlaMeaDep = insertMeasureDep(llIdAlarm,
                                                         measure, rMeasure,
                                                         object);
                        if (llIdAlaMeaDep > 0) {
                            rMeasuresList.addCenMamAlaMeasureDep(rMeasure);
                        }
                    }
                    // The alarm and measures sections are attached last, and the single commit
                    // follows all inserts. This way the alarm, dependence and measure rows are
                    // committed together on the same ExecuteObject.
                    rGlobalAlarm.setCenMamAlarms(rCenMamAlarms);
                    rGlobalAlarm.setMeasuresList(rMeasuresList);
                    result.addGlobalAlarm(rGlobalAlarm);
                    object.commit();
                    object.setBusinessObject(result);
                }
            }

        } catch (InvalidRequest e) {
            // The InvalidRequest message is formatted with _INPUT, while the InvalidResult handler
            // below passes the raw bundle text.
            final String key = _ERROR_XML;
            final String message = String_helper.format(object
                    .getBundleValue(key), _INPUT);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     key,
                                                                     message);
        } catch (InvalidResult e) {
            final String key = _ERROR_XML;
            final String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     key,
                                                                     message);
        }
    }

    /**
     * Inserta en la tabla CenMamAlaMeasureDep.
     * @param id_alarm Codigo de la alarma.
     * @param measure Medidas dependientes de la alarma.
     * @param rMeasure Resultado que se enviara hasta el cliente.
     * @param object Lo que se envia del servlet hasta el servicio.
     * @return Si el insert fue correcto devuelve el identificador interrno con el
     *         que se guardo la dependencia de la medida sino devuelve 0.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    protected long insertMeasureDep(
            final long id_alarm,
            final ICenMamInsertAlarmRequest.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep measure,
            final ICenmamManAlarmResult.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep rMeasure,
            final ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {

        // The persistence object is filled field by field, and its own getters, not the request,
        // supply the values echoed back in rMeasure.
        CenmamAlaMeasureDep pAlaMea = new CenmamAlaMeasureDep();
        Connection conn = object.getConnection();
        boolean modify = false;

        try {
            // newId runs on the shared connection before any field is set and before insert, so
            // the later getIdAlaMeaDep reads the key of this object.
            pAlaMea.newId(conn);
            // The create and update dates are both set to the current time, truncated to
            // java.sql.Date.
            pAlaMea.setCreateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            pAlaMea.setUpdateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            // The update user is the request user's id turned into a string. The update program is
            // the runtime class name, so a subclass would record its own name.
            pAlaMea.setUpdateUser("" + object.getRequest().getUser().getId());
            pAlaMea.setUpdateProgram(this.getClass().getName());
            pAlaMea.setCodTypeMea(measure.getCodTypeMea());
            pAlaMea.setIdAlarm(id_alarm);
            pAlaMea.setIdMeasure(measure.getIdMeasure());
            // The boolean from insert alone decides whether rMeasure is filled and whether a
            // non-zero id is returned.
            modify = pAlaMea.insert(conn);
            if (modify) {
                rMeasure.setIdAlaMeaDep(new Long(pAlaMea.getIdAlaMeaDep()));
                rMeasure.setIdMeasure(new Long(pAlaMea.getIdMeasure()));
                rMeasure.setIdAlarm(new Long(pAlaMea.getIdAlarm()));
                // The optimistic lock value is boxed into a Long and narrowed to int with intValue
                // for the result element.
                rMeasure
                        .setOptimistLock(new Long(pAlaMea.getOptimistLock())
                                .intValue());
                rMeasure.setCodTypeMea(pAlaMea.getCodTypeMea());

            }

        } catch (SQLException e) {
            // The flag is reset before throwing, but this path never reaches the return below; the
            // caller only ever sees the converted exception.
            modify = false;
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
                    _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _CANT_MAKE_ACTION_IN_TABLE,
                                                                     MESSAGE);
        } catch (InvalidResult e) {
            modify = false;
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _ERROR_XML,
                                                                     MESSAGE);
        }

        // Gives 0 when insert reported false; executeBusinessImpl then leaves this measure out of
        // the result.
        return modify ? pAlaMea.getIdAlaMeaDep() : 0;
    }

    /**
     * Inserta en CenMamAlarms.
     * @param cenMamAlarms Datos de la alarma.
     * @param rCenMamAlarms Resultado que se enviara hasta el cliente.
     * @param object Lo que se envia del servlet hasta el servicio.
     * @return el identificador de la alarma insertada o 0 si hubo algun problema.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    protected long insertAlarm(
            final ICenMamInsertAlarmRequest.GlobalAlarm.CenMamAlarms cenMamAlarms,
            final ICenmamManAlarmResult.GlobalAlarm.CenMamAlarms rCenMamAlarms,
            final ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {

        // Builds a CenmamAlarms row from the request alarm, inserts it on the ExecuteObject's
        // connection and copies the stored values into rCenMamAlarms.
        CenmamAlarms pAlarm = new CenmamAlarms();
        Connection conn = object.getConnection();
        boolean modify = false;
        String strClass = "";
        Timestamp ts_date = null;

        try {
            pAlarm.newId(conn);
            pAlarm.setCreateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            pAlarm.setUpdateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            pAlarm.setUpdateUser("" + object.getRequest().getUser().getId());
            strClass = this.getClass().getName();
            pAlarm.setUpdateProgram(strClass);
            // The request carries these flags as numbers. Only exactly 1 maps to true, and any
            // other value, for example 0 or 2, maps to false.
            if (cenMamAlarms.getActive() == 1)
                pAlarm.setActive(true);
            else
                pAlarm.setActive(false);
            if (cenMamAlarms.getIsCorrectedValue() == 1)
                pAlarm.setIsCorrectedValue(true);
            else
                pAlarm.setIsCorrectedValue(false);
            if (cenMamAlarms.getSupervisionFlag() == 1)
                pAlarm.setSupervisionFlag(true);
            else
                pAlarm.setSupervisionFlag(false);
            if (cenMamAlarms.getInstantCalc() == 1)
                pAlarm.setInstantCalc(true);
            else
                pAlarm.setInstantCalc(false);
            if (cenMamAlarms.getInstantSuperv() == 1)
                pAlarm.setInstantSuperv(true);
            else
                pAlarm.setInstantSuperv(false);
            pAlarm.setDescription(cenMamAlarms.getDescription());
            pAlarm.setIdSecuencialElementos(cenMamAlarms.getIdSecuencialElementos());
            pAlarm.setIdAlarmType(cenMamAlarms.getIdAlarmType());
            // ll_Long is reused for periodicity, procedure id and number of periods. Each one is
            // set only when the request value is non-null, so a null leaves whatever CenmamAlarms
            // holds by default.
            Long ll_Long = cenMamAlarms.getPeriodicity();
            if (ll_Long != null)
                pAlarm.setPeriodicity(ll_Long);
            if (cenMamAlarms.getPeriodicityUnit() != null)
                pAlarm.setPeriodicityUnit(cenMamAlarms.getPeriodicityUnit());
            ll_Long = cenMamAlarms.getIdProcedure();
            if (ll_Long != null) {
                pAlarm.setIdProcedure(ll_Long);
            }
            ll_Long = cenMamAlarms.getNumPeriods();
            if (ll_Long != null)
                pAlarm.setNumPeriods(ll_Long);
            // Unlike the optional fields above, a missing unit is marked explicitly through
            // setNullIdUnit instead of being left unset.
            if (cenMamAlarms.getIdUnit() == null)
                pAlarm.setNullIdUnit();
            else
                pAlarm.setIdUnit(cenMamAlarms.getIdUnit());
            // The calculation date is converted to a Timestamp with its milliseconds. When it is
            // absent, ts_date stays null and the last alarm date is not touched.
            if (cenMamAlarms.getDateCalc() != null) {
                ts_date = new Timestamp(cenMamAlarms.getDateCalc().getTime());
            }
            if (ts_date != null) {
                pAlarm.setLastDateAlarmTs(ts_date);
            }
            // valueDep is written only when present. A long value of 1 gives true and any other
            // value gives false.
            if (cenMamAlarms.getValueDep() != null) {
                boolean lbValue = false;
                lbValue = (cenMamAlarms.getValueDep().longValue() == 1) ? true
                        : false;
                pAlarm.setValueDep(lbValue);
            }
            modify = pAlarm.insert(conn);

            // The result echoes the stored object's values. Periodicity is boxed from
            // getPeriodicity even when the request left it null.
            if (modify) {
                rCenMamAlarms.setIdAlarm(new Long(pAlarm.getIdAlarm()));
                rCenMamAlarms.setOptimistLock((new Long(pAlarm
                        .getOptimistLock())).intValue());
                rCenMamAlarms.setDescription(pAlarm.getDescription());
                rCenMamAlarms.setIdSecuencialElementos(pAlarm.getIdSecuencialElementos());
                rCenMamAlarms.setIdAlarmType(new Long(pAlarm.getIdAlarmType()));
                rCenMamAlarms.setPeriodicity(new Long(pAlarm
                        .getPeriodicity()));
                rCenMamAlarms.setPeriodicityUnit(pAlarm
                        .getPeriodicityUnit());
            }

        } catch (SQLException e) {
            modify = false;
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
                    _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _CANT_MAKE_ACTION_IN_TABLE,
                                                                     MESSAGE);
        } catch (InvalidResult e) {
            modify = false;
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _ERROR_XML,
                                                                     MESSAGE);
        }

        // A non-zero value here is what lets executeBusinessImpl go on to the dependence and
        // measure inserts.
        return modify ? pAlarm.getIdAlarm() : 0;
    }

    /**
     * Inserta en CenMamAlarmsDependences.
     * @param id_alarm Codigo de la alarma.
     * @param id_alarm_dep Codigo de la alarma dependientes.
     * @param rCenMamAlarmsDependences Resultado que se enviara hasta el cliente.
     * @param object Lo que se envia del servlet hasta el servicio.
     * @return el identificador de la dependencia de la alarma o 0 si hubo
     *         algun problema.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    protected long insertAlarmDependence(
            final long id_alarm,
            final long id_alarm_dep,
            final ICenmamManAlarmResult.GlobalAlarm.CenMamAlarmsDependences rCenMamAlarmsDependences,
            final ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {

        // Same sequence as the other inserts: newId, audit dates and user, key fields, insert,
        // then echo into the result only on success.
        CenmamAlarmsDependences pDep = new CenmamAlarmsDependences();
        Connection conn = object.getConnection();
        boolean modify = false;

        try {
            pDep.newId(conn);
            pDep.setCreateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            pDep.setUpdateDateExtended(new java.sql.Date((new java.util.Date())
                    .getTime()));
            pDep.setUpdateUser("" + object.getRequest().getUser().getId());
            pDep.setUpdateProgram(this.getClass().getName());
            // id_alarm is the alarm just created, and id_alarm_dep is the alarm it depends on,
            // taken from the request.
            pDep.setIdAlarm(id_alarm);
            pDep.setIdAlarmDep(id_alarm_dep);
            modify = pDep.insert(conn);

            // All four echoed fields come from pDep after insert, with the optimistic lock
            // narrowed to int.
            if (modify) {
                rCenMamAlarmsDependences.setIdDependence(new Long(pDep
                        .getIdDependence()));
                rCenMamAlarmsDependences.setIdAlarm(new Long(pDep.getIdAlarm()));
                rCenMamAlarmsDependences.setIdAlarmDep(new Long(pDep
                        .getIdAlarmDep()));
                rCenMamAlarmsDependences.setOptimistLock((new Long(pDep
                        .getOptimistLock())).intValue());
            }
        } catch (SQLException e) {
            modify = false;
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
                    _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _CANT_MAKE_ACTION_IN_TABLE,
                                                                     MESSAGE);
        } catch (InvalidResult e) {
            modify = false;
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _ERROR_XML,
                                                                     MESSAGE);
        }
        // Returns 0 when insert reported false; the caller then omits the dependence section.
        return modify ? pDep.getIdDependence() : 0;
    }

    /**
     * Valida que todas las medidas dependientes de la alarma tengan el mismo
     * periodo.
     * @param cenMamAlarms Datos de la alarma.
     * @param measuresList Datos de las medidas relacionadas con la alarma.
     * @param object Lo que se envia del servlet hasta el servicio.
     * @return TRUE si todas las periodicidades de las medidas tienen el mismo valor.
     * @throws CenBusinessRuleException
     * @throws InvalidRequest
     */
    private boolean validatePeriodicity(
            final ICenMamInsertAlarmRequest.GlobalAlarm.CenMamAlarms cenMamAlarms,
            final ICenMamInsertAlarmRequest.GlobalAlarm.MeasuresList measuresList,
            final ExecuteObject object) throws CenBusinessRuleException,
            InvalidRequest {

        // Checks that the measures linked to the alarm share one periodicity unit by reading their
        // stored rows.
        ICenMamInsertAlarmRequest.GlobalAlarm.MeasuresList.CenMamAlaMeasureDep measure = null;

        Connection conn = object.getConnection();
        List v = null;
        // lb_return starts true, so with zero or one measure the whole check is skipped and
        // validation passes.
        boolean lb_return = true;
        String periodicity1 = "";
        String periodicity2 = "";
        CenmamMeasures pMea = null;
        boolean booMeasure = false;

        try {
            int DEP_COUNT = measuresList.getCenMamAlaMeasureDepCount();
            if (DEP_COUNT > 1) {
                // The reference unit is the alarm's own periodicity unit. When that is null, the
                // unit of the first measure found in the database is used instead.
                periodicity1 = cenMamAlarms.getPeriodicityUnit();
                // Builds an IN list from the ids of measures whose type code equals
                // CenMamShared.getAlaMeaTypeMea(); entries of other types are not checked. For
                // example, ids 5 and 9 produce "ID_MEASURE IN (5,9," at this point.
                String str_where = "ID_MEASURE IN (";
                for (int li_aux = 0; li_aux < DEP_COUNT; li_aux++) {
                    measure = measuresList.getCenMamAlaMeasureDep(li_aux);
                    if (measure.getCodTypeMea().equals(CenMamShared.getAlaMeaTypeMea())) {
                        str_where += measure.getIdMeasure().toString();
                        str_where += ",";
                        booMeasure = true;
                    }
                }
                // Drops the last character, which is the trailing comma when at least one id was
                // added, giving "ID_MEASURE IN (5,9)" in the example.
                str_where = str_where.substring(0, str_where.length() - 1);
                str_where += ")";
                // When no entry had the measure type, no query runs and validation passes.
                if (booMeasure) {
                    v = CenmamMeasures.search(conn, str_where, null);
                    // An empty search result fails validation, since none of the listed measures
                    // could be compared.
                    if (!v.isEmpty()) {
                        int NUMBERDEP = v.size();
                        if (periodicity1 == null) {

                            pMea = (CenmamMeasures) v.get(0);
                            periodicity1 = pMea.getPeriodicityUnits();
                        }

                        // Each stored measure's periodicityUnits is compared with the reference,
                        // and the first mismatch stops the loop and fails. For example, a null
                        // alarm unit and measures with units A, A, B take A as the reference and
                        // fail on the third.
                        for (int i = 0; i < NUMBERDEP; i++) {
                            pMea = (CenmamMeasures) v.get(i);
                            periodicity2 = pMea.getPeriodicityUnits();
                            if (!periodicity2.equals(periodicity1)) {
                                lb_return = false;
                                break;
                            }
                        }
                    } else {
                        lb_return = false;
                    }
                } else {
                    lb_return = true;
                }
            }
        } catch (SQLException e) {
            // As in the insert methods, this reset is followed by a throw, so the return below is
            // not reached on error.
            lb_return = false;
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(object
                    .getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), _OPERATION,
                    _TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _CANT_MAKE_ACTION_IN_TABLE,
                                                                     MESSAGE);
        } catch (InvalidRequest e) {
            lb_return = false;
            final String KEY = _ERROR_XML;
            final String MESSAGE = object.getBundleValue(_ERROR_XML);
            throw Exception_helper.convertToCenBusinessRuleException(e,
                                                                     _ERROR_BUSSINES_CODE,
                                                                     _ERROR_XML,
                                                                     MESSAGE);
        }
        // True means executeBusinessImpl may go ahead with the inserts, and false makes it return
        // the -1 alarm with the periodicity message.
        return lb_return;
    }

    /**
     * Setting up business result object.
     * @return business result object.
     */
    protected Result getResult(final ExecuteObject object)
            throws CenBusinessRuleException {
        // The cast relies on executeBusinessImpl having stored an ICenmamManAlarmResult through
        // setBusinessObject. On the path where insertAlarm returned 0, nothing was stored there by
        // this class.
        ICenmamManAlarmResult result = (ICenmamManAlarmResult) object
                .getBusinessObject();
        return result;
    }
}

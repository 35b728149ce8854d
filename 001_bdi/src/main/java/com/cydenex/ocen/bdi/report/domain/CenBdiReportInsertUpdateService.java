/*
 * Saves a report template from a request. A request id of -1 inserts a new CenbdtInformePlantilla
 * row, and a positive id reads and updates the existing one. Either way, each entry of the
 * request's criteria list is then applied as an insert, update or delete. When the request carries
 * a mail section, the template's extra-settings row is created or refreshed, and sendModeHandler
 * keeps the pending batch row and the two recipient tables (CenbdtInformeCorreo for online
 * delivery, CenbdtInfPlanCorreo for batch) in line with the chosen send mode, moving recipients
 * between them when the mode changes. Every step writes through object.getConnection(), the commit
 * runs only after all of them return, and the result stored on the ExecuteObject is what getResult
 * hands back.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanBatch;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInfPlanCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCorreo;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterio;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeCriterioMedida;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaExtra;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantillaMulti;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportInsertUpdateResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportInsertUpdateRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportInsertUpdateResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenBdiReportInsertUpdateService extends CenBdiStandardService {

    /**
     * Passed only as the single format argument of the InvalidRequest message in
     * executeBusinessImpl.
     */
    private static final int INPUT = 0;

    /**
     * Error code given to every CenBusinessRuleException this class builds, both in
     * executeBusinessImpl and in updateNewCriteria.
     */
    private static final int ERROR_BUSSINES_CODE = -100;

    /**
     * Bundle key shared by the invalid-format, missing-field, invalid-request and invalid-result
     * branches of executeBusinessImpl, each of which rolls back before converting.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

    /**
     * Bundle key for SQL failures; its message is formatted with OPERATION and a table name,
     * TABLE_NAME in executeBusinessImpl and TABLE_NAME2 in updateNewCriteria.
     */
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    private static final String OPERATION = "";

    /**
     * Table name put in the SQL and format messages raised from executeBusinessImpl. That includes
     * SQL failures coming up from deleteCriteria, checkMultiPlantilla and the mail methods,
     * because those methods do not convert them.
     */
    private static final String TABLE_NAME = "CENBDT_INFORME_PLANTILLA";

    /**
     * Table name used only in the SQL error message of updateNewCriteria, which converts its own
     * SQL failures.
     */
    private static final String TABLE_NAME2 = "CENBDT_INFORME_PLANTILLA_CRITERIA";

    /**
     * Stamped as the update program on each new row and on the criteria, extra-settings and batch
     * rows this class updates.
     */
    private static final String UPDATE_PROGRAM = "CenBdiReportInsertUpdateService";

    /**
     * Bundle key for a corrupted-register failure; its message is used without format arguments.
     */
    private static final String CORRUPTED_REGISTER = "CorruptedRegister";

    /**
     * NEW, MODIFY and DELETE are compared with each criterion's accion in actualizeCriteriaReport;
     * a criterion whose accion matches none of them is left untouched.
     */
    private static final int NEW = 1;

    private static final int MODIFY = 2;

    private static final int DELETE = 3;

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    protected void executeBusiness(final ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    }

    @Override
    protected Result getResult(final ExecuteObject object) throws CenBusinessRuleException {
        // Returns the result that executeBusinessImpl stored on the ExecuteObject just before
        // committing.
        return (Result)object.getBusinessObject();
    }

    /**
     * Set once when the class is initialised and never refreshed. As a result, every batch and
     * recipient row written by sendModeHandler, insertMofifyBatch and insertModifyOnline carries
     * that same instant. Template, criteria and extra-settings rows use a local Date created
     * inside each method instead.
     */
    static Date dtDate = new Date(new java.util.Date().getTime());

    /**
     * Chooses insert or update from the request's template id, then applies mail settings, builds
     * the response and commits. A CenBusinessRuleException raised below, for example from
     * updateNewCriteria, is not caught here and reaches the caller as it was thrown.
     */
    private static void executeBusinessImpl(final ExecuteObject object) throws CenBusinessRuleException {
        ICenBdiReportInsertUpdateRequest request = (ICenBdiReportInsertUpdateRequest)object.getRequest();
        ICenBdiReportInsertUpdateResult result = null;
        ICenBdiReportInsertUpdateResult.Global rsGlobal = null;
        Long idInformePantilla = null;
        Long loIdReport = null;
        try {
            request.validateMandatoryFields();
            ICenBdiReportInsertUpdateRequest.Global.Detail rqDetail = request.getGlobal().getDetail();
            result = new CenBdiReportInsertUpdateResultDOMImpl();
            rsGlobal = new ICenBdiReportInsertUpdateResult.Global();
            // -1 means insert and any positive id means update. For example, 42 reads and rewrites
            // template 42. A value of 0, null or any negative value other than -1 skips both
            // paths, leaves rsGlobal empty and still commits.
            loIdReport = rqDetail.getIdInformePlantilla();
            if (loIdReport != null && loIdReport.longValue() == -1) {
                idInformePantilla = insertData(request, rsGlobal, object);
            }
            if (loIdReport != null && loIdReport.longValue() > 0) {
                idInformePantilla = updateData(request, rsGlobal, object);
            }
            // Mail handling needs a saved template, so a request that skipped both paths ignores
            // its mail section.
            if (idInformePantilla != null && request.getGlobal().existsDetailMail()) {
                modifyReportingEntities(request, object, idInformePantilla);
            }
            // A fresh result object replaces the one built at the start; only rsGlobal, filled by
            // the insert or update path, carries data back to the caller.
            result = new CenBdiReportInsertUpdateResultDOMImpl();
            result.setGlobal(rsGlobal);
            object.setBusinessObject(result);
            // The commit comes last, so it is never reached when the template, criteria or mail
            // step throws.
            object.commit();
        }
        catch (SQLException e) {
            String key = CANT_MAKE_ACTION_IN_TABLE;
            String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidValueFormatException e) {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (MissingMandatoryFieldException e) {
            String key = _INVALID_XML_FORMAT;
            String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME);
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidRequest e) {
            String key = _INVALID_XML_FORMAT;
            // Unlike the other format branches, this message is formatted with INPUT rather than
            // the operation and table name.
            String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (InvalidResult e) {
            String key = _INVALID_XML_FORMAT;
            // The bundle text is used as it is, with no format arguments.
            String message = object.getBundleValue(key);
            object.rollback();
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (GcgcCorruptedRegisterException e) {
            String key = CORRUPTED_REGISTER;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
    }

    /**
     * Creates the template row. newId assigns the key before setCommonData runs, so the id that
     * setCommonData copies into rsGlobal is already the new one. The lock starts at 1, and the
     * create and update dates share one timestamp. The insert must happen before
     * actualizeCriteriaReport, because every new criterion stores this template's key, and a new
     * date criterion may update the template again afterwards.
     */
    private static long insertData(ICenBdiReportInsertUpdateRequest xmlData, ICenBdiReportInsertUpdateResult.Global rsGlobal, final ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException,
        InvalidRequest, CenBusinessRuleException, InvalidResult
    {
        CenbdtInformePlantilla pInforme = null;
        pInforme = new CenbdtInformePlantilla();

        Date dtDate = new Date(new java.util.Date().getTime());
        pInforme.newId(object.getConnection());
        pInforme.setCreateDateExtended(dtDate);
        pInforme.setUpdateDateExtended(dtDate);
        pInforme.setOptimistLock(1);
        // The update user is the session user's numeric id, stored as text.
        pInforme.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
        pInforme.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);

        setCommonData(pInforme, xmlData.getGlobal().getDetail(), rsGlobal);
        pInforme.insert(object.getConnection());
        // Set again after the insert so the response carries the key and lock as the entity holds
        // them once the row is written.
        rsGlobal.setIdInformePlantilla(new Long(pInforme.getCodInformePlantilla()));
        rsGlobal.setOptimistLock(new Long(pInforme.getOptimistLock()));
        actualizeCriteriaReport(pInforme, xmlData.getGlobal(), rsGlobal, object);
        return pInforme.getCodInformePlantilla();
    }

    /**
     * Reads the template by the request id, overwrites it with the request fields and updates it.
     * It then applies the criteria, and finally runs checkMultiPlantilla so that switching the
     * multi-template flag off also removes the related multi-template rows.
     */
    private static long updateData(ICenBdiReportInsertUpdateRequest xmlData, ICenBdiReportInsertUpdateResult.Global rsGlobal, final ExecuteObject object) throws SQLException, GcgcCorruptedRegisterException,
        InvalidRequest, CenBusinessRuleException, InvalidResult
    {
        CenbdtInformePlantilla pInforme = null;
        pInforme = CenbdtInformePlantilla.read(object.getConnection(), xmlData.getGlobal().getDetail().getIdInformePlantilla());
        Date dtDate = new Date(new java.util.Date().getTime());
        pInforme.setUpdateDateExtended(dtDate);
        // The lock value comes from the request rather than from the row just read. The value
        // returned in rsGlobal afterwards is whatever the entity holds once update returns.
        pInforme.setOptimistLock(xmlData.getGlobal().getDetail().getOptimistLock());
        setCommonData(pInforme, xmlData.getGlobal().getDetail(), rsGlobal);

        pInforme.update(object.getConnection());
        rsGlobal.setIdInformePlantilla(new Long(pInforme.getCodInformePlantilla()));
        rsGlobal.setOptimistLock(new Long(pInforme.getOptimistLock()));
        actualizeCriteriaReport(pInforme, xmlData.getGlobal(), rsGlobal, object);
        // Only the update path calls this; the insert path does no multi-template clean-up.
        checkMultiPlantilla(pInforme, object);
        return pInforme.getCodInformePlantilla();
    }

    /**
     * Copies the request detail onto the template. Each numeric flag becomes true only when it
     * equals 1, so 0, 2 or any other value stores false. Optional flags that are absent from the
     * request also store false.
     */
    private static void setCommonData(CenbdtInformePlantilla pInforme, ICenBdiReportInsertUpdateRequest.Global.Detail xmlData,
        ICenBdiReportInsertUpdateResult.Global rsGlobal) throws InvalidRequest, InvalidResult
    {
        pInforme.setDescripcion(xmlData.getDescripcion());
        pInforme.setIdDocum(xmlData.getPlantilla());
        pInforme.setIdNodo(xmlData.getNodo());
        pInforme.setCodTipoInforme(xmlData.getTipoInforme());
        pInforme.setCodClassInforme(xmlData.getClaseInforme());
        pInforme.setModulo(xmlData.getModulo());
        if (xmlData.getActivo().longValue() == 1) {
            pInforme.setActivo(true);
        }
        else {
            pInforme.setActivo(false);
        }
        if (xmlData.getAlmacenar().longValue() == 1) {
            pInforme.setAlmacenar(true);
        }
        else {
            pInforme.setAlmacenar(false);
        }
        pInforme.setClaseDominio(xmlData.getClaseDominio());
        if (xmlData.getEnvioContent().longValue() == 1) {
            pInforme.setEnvioContent(true);
        }
        else {
            pInforme.setEnvioContent(false);
        }

        pInforme.setClaseDominio(xmlData.getClaseDominio());

        pInforme.setInfoAdicional(xmlData.getInfoAdicional());
        // This runs before the insert or update. On insert it therefore holds the key from newId,
        // and on update the key that was read.
        rsGlobal.setIdInformePlantilla(new Long(pInforme.getCodInformePlantilla()));
        // A missing multiplantilla value counts as off, which also forces the date criterion to
        // null below.
        if (xmlData.existsMultiplantilla()) {
            pInforme.setFlgMultiplantilla((xmlData.getMultiplantilla().longValue() == 1));
        }
        else {
            pInforme.setFlgMultiplantilla(false);
        }
        // A date criterion is kept only for a multi-template report with a positive id. For
        // example, multiplantilla 1 with criterioFecha 7 stores 7, while multiplantilla 1 with
        // criterioFecha 0, or multiplantilla 0 with criterioFecha 7, stores null.
        if (pInforme.getFlgMultiplantilla() && xmlData.existsCriterioFecha() && xmlData.getCriterioFecha().longValue() > 0) {
            pInforme.setCriterioFecha(xmlData.getCriterioFecha());
        }
        else {
            pInforme.setNullCriterioFecha();
        }
        if (xmlData.existsVersionado()) {
            if (xmlData.getVersionado().longValue() == 1) {
                pInforme.setVersionado(true);
            }
            else {
                pInforme.setVersionado(false);
            }
        }
        else {
            pInforme.setVersionado(false);
        }

    }

    /**
     * Walks the criteria list in request order and dispatches each entry on its accion: NEW
     * creates, MODIFY updates and DELETE removes. Only new criteria receive the detail's
     * date-criterion id, because only they may need to replace a client-side id with a generated
     * one. A count of zero skips the loop entirely.
     */
    public static void actualizeCriteriaReport(CenbdtInformePlantilla pInforme, ICenBdiReportInsertUpdateRequest.Global xmlData,
        ICenBdiReportInsertUpdateResult.Global rsGlobal, final ExecuteObject object) throws InvalidRequest, CenBusinessRuleException,
        SQLException, GcgcCorruptedRegisterException, InvalidResult
    {
        ICenBdiReportInsertUpdateRequest.Global.CriteriaList.DataCriteria objCriterio = null;

        long numCriterio = xmlData.getCriteriaList().getDataCriteriaCount();
        if (numCriterio > 0) {
            for (int i = 0; i < numCriterio; i++)
            {
                objCriterio = xmlData.getCriteriaList().getDataCriteria(i);
                if (objCriterio.getAccion().intValue() == CenBdiReportInsertUpdateService.NEW) {
                    updateNewCriteria(pInforme, objCriterio, true, xmlData.getDetail().getCriterioFecha(), rsGlobal, object);
                }
                if (objCriterio.getAccion().intValue() == CenBdiReportInsertUpdateService.MODIFY) {
                    updateNewCriteria(pInforme, objCriterio, false, null, rsGlobal, object);
                }
                if (objCriterio.getAccion().intValue() == CenBdiReportInsertUpdateService.DELETE) {
                    deleteCriteria(objCriterio, object);
                }
            }
        }
    }

    /**
     * Creates the criterion when newCri is true and otherwise reads the existing one, then fills
     * the same fields in both cases before inserting or updating it. SQL and corrupted-register
     * failures are converted here with TABLE_NAME2, so they reach the caller as
     * CenBusinessRuleException and never hit the catch blocks of executeBusinessImpl.
     */
    public static void updateNewCriteria(CenbdtInformePlantilla pInforme,
        ICenBdiReportInsertUpdateRequest.Global.CriteriaList.DataCriteria objCriterio, boolean newCri, Long lCritFecha,
        ICenBdiReportInsertUpdateResult.Global rsGlobal, final ExecuteObject object)
        throws InvalidRequest, CenBusinessRuleException, InvalidResult
    {
        CenbdtInformeCriterio objCriterioBD = null;
        Date dtDate = new Date(new java.util.Date().getTime());
        long idCriterio = -1;
        try
        {
            if (newCri) {
                objCriterioBD = new CenbdtInformeCriterio();
                objCriterioBD.newId(object.getConnection());
                objCriterioBD.setCreateDateExtended(dtDate);

            }
            else {
                idCriterio = objCriterio.getIdCriteria().longValue();
                objCriterioBD = CenbdtInformeCriterio.read(object.getConnection(), idCriterio);
                // When an existing criterion changes from the listado type to another type, its
                // measure rows are deleted before the type is overwritten. A change in the other
                // direction deletes nothing.
                if (objCriterioBD.getIdTipoCriterio().equals(CenBdiShared.getTipoCriterioListado())
                    && !objCriterio.getIdTypeCriteria().equals(CenBdiShared.getTipoCriterioListado()))
                {
                    deleteCriteriaMeasure(idCriterio, object);
                }
            }
            objCriterioBD.setUpdateDateExtended(dtDate);
            objCriterioBD.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
            objCriterioBD.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
            objCriterioBD.setCodInformePlantilla(pInforme.getCodInformePlantilla());
            objCriterioBD.setOrden(objCriterio.getOrden());
            objCriterioBD.setDescripcion(objCriterio.getDescription());
            objCriterioBD.setIdTipoCriterio(objCriterio.getIdTypeCriteria());
            objCriterioBD.setSubtipoCriterio(objCriterio.getSubtypeCriteria());
            objCriterioBD.setValor(objCriterio.getValue());
            // A missing begin or end formula code is written as an explicit null rather than left
            // at whatever value was read.
            if (objCriterio.getCodFormulaBegin() == null) {
                objCriterioBD.setNullCodForIni();
            }
            else {
                objCriterioBD.setCodForIni(objCriterio.getCodFormulaBegin());
            }
            if (objCriterio.getCodFormulaEnd() == null) {
                objCriterioBD.setNullCodForFin();
            }
            else {
                objCriterioBD.setCodForFin(objCriterio.getCodFormulaEnd());
            }
            if (objCriterio.getOpcional().longValue() == 1) {
                objCriterioBD.setOpcional(true);
            }
            else {
                objCriterioBD.setOpcional(false);
            }
            if (objCriterio.getOpcionalDep().longValue() == 1) {
                objCriterioBD.setOpcionalDep(true);
            }
            else {
                objCriterioBD.setOpcionalDep(false);
            }
            // Only after the insert is the generated criterion id known. If the client's temporary
            // id matches the detail's date criterion, the template is repointed to the generated
            // id and updated again. For example, a new criterion sent with id 5 and criterioFecha
            // 5 that receives id 1234 makes the template store 1234. The template's new lock is
            // then copied into the response.
            if (newCri) {
                objCriterioBD.insert(object.getConnection());
                if (lCritFecha != null && objCriterio.getIdCriteria().longValue() == lCritFecha.longValue()) {
                    pInforme.setCriterioFecha(objCriterioBD.getIdCriterio());
                    pInforme.update(object.getConnection());
                    rsGlobal.setOptimistLock(pInforme.getOptimistLock());
                }
            }
            else {
                // Modified criteria take the client's lock value, as the template does in
                // updateData.
                objCriterioBD.setOptimistLock(objCriterio.getOptimistLock());
                objCriterioBD.update(object.getConnection());
            }
        }
        catch (SQLException e) {
            String key = CANT_MAKE_ACTION_IN_TABLE;
            String message = String_helper.format(object.getBundleValue(key), OPERATION, TABLE_NAME2);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }
        catch (GcgcCorruptedRegisterException e) {
            String key = CORRUPTED_REGISTER;
            String message = object.getBundleValue(key);
            throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
        }

    }

    /**
     * Reads the criterion by the request id and, if it is found, deletes it. For the listado type
     * its measure rows are removed first, so the criterion row goes last. A criterion that read
     * does not return is skipped without error. SQL failures here are not converted locally and
     * surface in executeBusinessImpl.
     */
    public static void deleteCriteria(ICenBdiReportInsertUpdateRequest.Global.CriteriaList.DataCriteria objCriterio,
        final ExecuteObject object) throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        CenbdtInformeCriterio objCriterioBD = null;

        objCriterioBD = CenbdtInformeCriterio.read(object.getConnection(), objCriterio.getIdCriteria().longValue());
        if (objCriterioBD != null) {
            if (objCriterioBD.getIdTipoCriterio().equals(CenBdiShared.getTipoCriterioListado())) {
                deleteCriteriaMeasure(objCriterioBD.getIdCriterio(), object);
            }
            objCriterioBD.setOptimistLock(objCriterio.getOptimistLock());
            objCriterioBD.delete(object.getConnection());
        }
    }

    /**
     * Finds every measure row whose ID_CRITERIO equals the given id, with the filter built by
     * concatenating the numeric id, and deletes each row one by one. A null or empty search result
     * deletes nothing.
     */
    public static void deleteCriteriaMeasure(long idCriterio, final ExecuteObject object) throws CenBusinessRuleException, SQLException,
        InvalidRequest, GcgcCorruptedRegisterException
    {
        CenbdtInformeCriterioMedida objCritMed = null;
        List vFounds = null;
        String stWhere = null;
        stWhere = "ID_CRITERIO = " + idCriterio;
        vFounds = CenbdtInformeCriterioMedida.search(object.getConnection(), stWhere, null);
        if ((vFounds != null) && (!vFounds.isEmpty())) {
            for (int i = 0; i < vFounds.size(); i++)
            {
                objCritMed = (CenbdtInformeCriterioMedida)vFounds.get(i);
                objCritMed.delete(object.getConnection());
            }
        }

    }

    /**
     * With the multi-template flag off, every CenbdtInformePlantillaMulti row for the template's
     * key is deleted. With the flag on, those rows are left as they are.
     */
    private static void checkMultiPlantilla(CenbdtInformePlantilla pInforme, final ExecuteObject object) throws CenBusinessRuleException,
        SQLException, GcgcCorruptedRegisterException
    {
        String strWhere = null;
        List<CenbdtInformePlantillaMulti> lstFound = null;

        if (!pInforme.getFlgMultiplantilla()) {
            strWhere = "COD_INFORME_PLANTILLA = " + pInforme.getCodInformePlantilla();
            lstFound = CenbdtInformePlantillaMulti.search(object.getConnection(), strWhere, null);
            for (int i = 0; i < lstFound.size(); i++)
            {
                lstFound.get(i).delete(object.getConnection());
            }
        }
    }

    /**
     * Keeps one extra-settings row per template: the first row found is updated, or a new row is
     * created when none exists. Before an existing row is overwritten, its stored send mode is
     * captured, so that sendModeHandler can compare the old mode with the new one. A newly created
     * row leaves the old mode at -1, which sendModeHandler treats as nothing to migrate.
     */
    private static void modifyReportingEntities(ICenBdiReportInsertUpdateRequest request, final ExecuteObject object, Long idInformePantilla)
        throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException
    {

        // -1 marks a request without a send mode; it stays -1 when the mail section has no
        // modoEnvio.
        int modoEnvio = -1;
        long modoEnvioAnt = -1;
        if (request.getGlobal().getDetailMail().existsModoEnvio()) {
            modoEnvio = request.getGlobal().getDetailMail().getModoEnvio();
        }
        CenbdtInformePlantillaExtra plantillaExtreAux = new CenbdtInformePlantillaExtra();
        Vector vInformePlantillaExtra;
        String _where = "COD_INFORME_PLANTILLA = " + idInformePantilla;
        vInformePlantillaExtra = CenbdtInformePlantillaExtra.search(object.getConnection(), _where, null);
        if (vInformePlantillaExtra.isEmpty()) {
            // A new row starts with lock 1, generar on, periodicidad -1, no extra criteria, and
            // both dates set to the same timestamp.
            plantillaExtreAux.newId(object.getConnection());
            plantillaExtreAux.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
            plantillaExtreAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
            plantillaExtreAux.setOptimistLock(1);
            Date dtDate = new Date(new java.util.Date().getTime());
            plantillaExtreAux.setCreateDateExtended(dtDate);
            plantillaExtreAux.setUpdateDateExtended(dtDate);
            plantillaExtreAux.setCodInformePlantilla(idInformePantilla);
            plantillaExtreAux.setGenerar(true);
            plantillaExtreAux.setPeriodicidad(-1);
            // guardar follows the detail's almacenar flag and enviar follows the mail section's
            // envioCorreo; each is false when its value is absent or not 1.
            if (request.getGlobal().getDetail().existsAlmacenar() && request.getGlobal().getDetail().getAlmacenar() == 1) {
                plantillaExtreAux.setGuardar(true);
            }
            else {
                plantillaExtreAux.setGuardar(false);
            }
            if (request.getGlobal().getDetailMail().existsEnvioCorreo() && request.getGlobal().getDetailMail().getEnvioCorreo() == 1) {
                plantillaExtreAux.setEnviar(true);
            }
            else {
                plantillaExtreAux.setEnviar(false);
            }
            plantillaExtreAux.setCriteriosExtra(null);

            if (request.getGlobal().getDetailMail().existsModoEnvio()) {
                plantillaExtreAux.setModoEnvioCorreo(request.getGlobal().getDetailMail().getModoEnvio());
            }
            else {
                plantillaExtreAux.setNullModoEnvioCorreo();
            }
            if (request.getGlobal().getDetailMail().existsAlmacenarFichero()
                && request.getGlobal().getDetailMail().getAlmacenarFichero() == 1)
            {
                plantillaExtreAux.setGuardarFicheroEnvio(true);
            }
            else {
                plantillaExtreAux.setGuardarFicheroEnvio(false);
            }
            // Subject and body are written only when present in the request. A new row therefore
            // leaves them unset, and an existing row keeps its stored text.
            if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                plantillaExtreAux.setAsuntoCorreo(request.getGlobal().getDetailMail().getAsuntoCorreo());
            }
            if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                plantillaExtreAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
            }
            if (request.getGlobal().getDetailMail().existsModificarMedidas()
                && request.getGlobal().getDetailMail().getModificarMedidas() == 1)
            {
                plantillaExtreAux.setModificarMedidas(true);
            }
            else {
                plantillaExtreAux.setModificarMedidas(false);
            }
            if (request.getGlobal().getDetailMail().existsModificarConceptos()
                && request.getGlobal().getDetailMail().getModificarConceptos() == 1)
            {
                plantillaExtreAux.setModificarConceptos(true);
            }
            else {
                plantillaExtreAux.setModificarConceptos(false);
            }
            if (request.getGlobal().getDetail().existsAlmacenarGenerar() && request.getGlobal().getDetail().getAlmacenarGenerar() == 1) {
                plantillaExtreAux.setAlmacenarGenerar(true);
            }
            else {
                plantillaExtreAux.setAlmacenarGenerar(false);
            }
            plantillaExtreAux.insert(object.getConnection());
        }
        else {
            // Only the first matching row is used; any further rows for the same template are
            // neither read nor changed.
            plantillaExtreAux = (CenbdtInformePlantillaExtra)vInformePlantillaExtra.get(0);
            plantillaExtreAux.setUpdateUser(Long.toString(object.getSession().getUser().getId()));
            plantillaExtreAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);

            Date dtDate = new Date(new java.util.Date().getTime());

            plantillaExtreAux.setUpdateDateExtended(dtDate);
            plantillaExtreAux.setCodInformePlantilla(idInformePantilla);
            plantillaExtreAux.setGenerar(true);
            if (request.getGlobal().getDetail().existsAlmacenar() && request.getGlobal().getDetail().getAlmacenar() == 1) {
                plantillaExtreAux.setGuardar(true);
            }
            else {
                plantillaExtreAux.setGuardar(false);
            }
            if (request.getGlobal().getDetailMail().existsEnvioCorreo() && request.getGlobal().getDetailMail().getEnvioCorreo() == 1) {
                plantillaExtreAux.setEnviar(true);
            }
            else {
                plantillaExtreAux.setEnviar(false);
            }
            plantillaExtreAux.setCriteriosExtra(null);

            // Captured before the mode is overwritten below. A null stored mode leaves
            // modoEnvioAnt at -1, so no recipient migration takes place.
            if (!plantillaExtreAux.isNullModoEnvioCorreo()) {
                modoEnvioAnt = plantillaExtreAux.getModoEnvioCorreo();
            }

            if (request.getGlobal().getDetailMail().existsModoEnvio()) {
                plantillaExtreAux.setModoEnvioCorreo(request.getGlobal().getDetailMail().getModoEnvio());
            }
            else {
                // An absent mode nulls the stored one, matching the -1 that is passed on to
                // sendModeHandler.
                plantillaExtreAux.setNullModoEnvioCorreo();
            }

            if (request.getGlobal().getDetailMail().existsAlmacenarFichero()
                && request.getGlobal().getDetailMail().getAlmacenarFichero() == 1)
            {
                plantillaExtreAux.setGuardarFicheroEnvio(true);
            }
            else {
                plantillaExtreAux.setGuardarFicheroEnvio(false);
            }
            if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                plantillaExtreAux.setAsuntoCorreo(request.getGlobal().getDetailMail().getAsuntoCorreo());
            }
            if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                plantillaExtreAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
            }
            if (request.getGlobal().getDetailMail().existsModificarMedidas()
                && request.getGlobal().getDetailMail().getModificarMedidas() == 1)
            {
                plantillaExtreAux.setModificarMedidas(true);
            }
            else {
                plantillaExtreAux.setModificarMedidas(false);
            }
            if (request.getGlobal().getDetailMail().existsModificarConceptos()
                && request.getGlobal().getDetailMail().getModificarConceptos() == 1)
            {
                plantillaExtreAux.setModificarConceptos(true);
            }
            else {
                plantillaExtreAux.setModificarConceptos(false);
            }
            if (request.getGlobal().getDetail().existsAlmacenarGenerar() && request.getGlobal().getDetail().getAlmacenarGenerar() == 1) {
                plantillaExtreAux.setAlmacenarGenerar(true);
            }
            else {
                plantillaExtreAux.setAlmacenarGenerar(false);
            }

            plantillaExtreAux.update(object.getConnection());
        }
        // Runs for both the created and the updated row; for a created row modoEnvioAnt is always
        // -1.
        sendModeHandler(object, request, idInformePantilla, modoEnvio, modoEnvioAnt);

    }

    /**
     * Works in two steps. First, for the batch and online-plus-batch modes, it keeps one pending
     * batch row per template: it creates the row or refreshes the first pending one with the
     * request's schedule, subject, body and panel, and clears its recipient, error, ip, requester
     * and execution fields. Second, if the mode changed from a known previous mode, it copies or
     * deletes recipient rows between the online table and the batch table.
     */
    private static void sendModeHandler(final ExecuteObject object, ICenBdiReportInsertUpdateRequest request, Long idInformePantilla,
        long modoEnvio, long modoEnvioAnt) throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        String whereBorrar;
        Vector auxBatch = null;
        Vector auxOnline = null;
        if (modoEnvio == CenBdiReportInsertUpdateService.BATCH || modoEnvio == CenBdiReportInsertUpdateService.ONLINEyBATCH) {
            // Only rows with STATUS 'PENDIENTE' match. Batch rows in any other status are never
            // reused here, and a new pending row is created beside them.
            String _where = "COD_INFORME_PLANTILLA = " + idInformePantilla + " AND STATUS = 'PENDIENTE'";
            Vector vInfPlanBatch = CenbdtInfPlanBatch.search(object.getConnection(), _where, null);
            CenbdtInfPlanBatch infoCorreoAux = new CenbdtInfPlanBatch();
            if (vInfPlanBatch.isEmpty()) {

                infoCorreoAux.newId(object.getConnection());
                infoCorreoAux.setOptimistLock(1);
                infoCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                // Uses the class-level dtDate, not a timestamp taken for this request.
                infoCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                infoCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                infoCorreoAux.setStatus("PENDIENTE");
                // The update user comes from request.getUser() here, whereas the template,
                // criteria and extra-settings rows use the session user.
                infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                infoCorreoAux.setCodInformePlantilla(idInformePantilla);
                infoCorreoAux.setCorreos(null);
                infoCorreoAux.setDescError(null);
                infoCorreoAux.setIp(null);
                infoCorreoAux.setCorreoSolicitante(null);
                if (request.getGlobal().getDetailMail().existsProgramacion()) {
                    infoCorreoAux.setProgramacion(request.getGlobal().getDetailMail().getProgramacion());
                }
                infoCorreoAux.setUltimaEjecTs(null);
                infoCorreoAux.setProximaEjecTs(null);
                if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                    infoCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                }
                if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                    infoCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                }
                if (request.getGlobal().getDetail().existsPanel()) {
                    infoCorreoAux.setPanel(request.getGlobal().getDetail().getPanel());
                }

                infoCorreoAux.insert(object.getConnection());
            }
            else {
                infoCorreoAux = (CenbdtInfPlanBatch)vInfPlanBatch.get(0);
                infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                infoCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                infoCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                infoCorreoAux.setStatus("PENDIENTE");
                infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                infoCorreoAux.setCodInformePlantilla(idInformePantilla);
                infoCorreoAux.setCorreos(null);
                infoCorreoAux.setDescError(null);
                infoCorreoAux.setIp(null);
                infoCorreoAux.setCorreoSolicitante(null);
                if (request.getGlobal().getDetailMail().existsProgramacion()) {
                    infoCorreoAux.setProgramacion(request.getGlobal().getDetailMail().getProgramacion());
                }
                infoCorreoAux.setUltimaEjecTs(null);
                infoCorreoAux.setProximaEjecTs(null);
                if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                    infoCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                }
                if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                    infoCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                }
                if (request.getGlobal().getDetail().existsPanel()) {
                    infoCorreoAux.setPanel(request.getGlobal().getDetail().getPanel());
                }
                infoCorreoAux.update(object.getConnection());
            }

        }
        // Migration runs only when the mode really changed and the old mode was recorded. Both
        // searches run before either loop, so rows copied into one table by the first loop are not
        // picked up by the second.
        if (modoEnvio != modoEnvioAnt && modoEnvioAnt != -1) {
            // Worked cases. BATCH to ONLINE copies the batch recipients to online and deletes
            // them. BATCH to both copies them and keeps them. ONLINE to BATCH copies the online
            // recipients to batch and deletes them. ONLINE to both copies them and keeps them.
            // Both to a single mode deletes the other table's rows without copying. Losing the
            // mode (-1) deletes the rows of both tables.
            if (modoEnvioAnt == CenBdiReportInsertUpdateService.BATCH
                || (modoEnvioAnt == CenBdiReportInsertUpdateService.ONLINEyBATCH && modoEnvio == CenBdiReportInsertUpdateService.ONLINE)
                || modoEnvio == -1)
            {

                String _whereAux = "COD_INFORME_PLANTILLA = " + idInformePantilla;
                auxBatch = CenbdtInfPlanCorreo.search(object.getConnection(), _whereAux, null);
            }
            if (modoEnvioAnt == CenBdiReportInsertUpdateService.ONLINE
                || (modoEnvioAnt == CenBdiReportInsertUpdateService.ONLINEyBATCH && modoEnvio == CenBdiReportInsertUpdateService.BATCH)
                || modoEnvio == -1)
            {
                whereBorrar = "COD_INFORME_PLANTILLA = " + idInformePantilla;
                auxOnline = CenbdtInformeCorreo.search(object.getConnection(), whereBorrar, null);
            }
            if (auxBatch != null && auxBatch.size() > 0) {
                for (int i = 0; i < auxBatch.size(); i++) {
                    CenbdtInfPlanCorreo infPlanCorreoDelete = (CenbdtInfPlanCorreo)auxBatch.get(i);
                    // A batch recipient becomes an online one unless it already had both modes or
                    // the mode was removed. The copy takes subject and body from this request, and
                    // the email id, group id and mail address from the batch row.
                    if (modoEnvioAnt != CenBdiReportInsertUpdateService.ONLINEyBATCH && modoEnvio != -1) {
                        CenbdtInformeCorreo cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
                        cenbdtInformeCorreoAux.newId(object.getConnection());
                        cenbdtInformeCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        cenbdtInformeCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                        cenbdtInformeCorreoAux.setOptimistLock(1);
                        if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                            cenbdtInformeCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                        }
                        if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                            cenbdtInformeCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                        }
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            cenbdtInformeCorreoAux.setCodInformePlantilla(idInformePantilla);
                        }
                        if (!(infPlanCorreoDelete.isNullIdCorreoElectronico())) {
                            cenbdtInformeCorreoAux.setIdCorreoElectronico(infPlanCorreoDelete.getIdCorreoElectronico());
                        }
                        if (!(infPlanCorreoDelete.isNullIdCorreoGrupo())) {
                            cenbdtInformeCorreoAux.setIdGrupoCorreo(infPlanCorreoDelete.getIdCorreoGrupo());
                        }
                        if (!(infPlanCorreoDelete.isNullCorreo())) {
                            cenbdtInformeCorreoAux.setCorreo(infPlanCorreoDelete.getCorreo());
                        }
                        cenbdtInformeCorreoAux.insert(object.getConnection());

                    }
                    // Source rows survive only when the new mode is online plus batch, so the
                    // recipient then stays listed in both tables.
                    if (modoEnvio != CenBdiReportInsertUpdateService.ONLINEyBATCH) {
                        infPlanCorreoDelete.delete(object.getConnection());
                    }
                }
            }
            if (auxOnline != null && auxOnline.size() > 0) {
                for (int i = 0; i < auxOnline.size(); i++) {
                    CenbdtInformeCorreo infoOnline = (CenbdtInformeCorreo)auxOnline.get(i);
                    // The reverse copy follows the same rule: an online recipient becomes a batch
                    // one, carrying over its email id, group id and address. No subject or body is
                    // set on the batch copy.
                    if (modoEnvioAnt != CenBdiReportInsertUpdateService.ONLINEyBATCH && modoEnvio != -1) {
                        CenbdtInfPlanCorreo informeCorreoIdGrupoCorreo = new CenbdtInfPlanCorreo();
                        informeCorreoIdGrupoCorreo.newId(object.getConnection());
                        informeCorreoIdGrupoCorreo.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        informeCorreoIdGrupoCorreo.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setUpdateUser(Long.toString(request.getUser().getId()));
                        informeCorreoIdGrupoCorreo.setOptimistLock(1);
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            informeCorreoIdGrupoCorreo.setCodInformePlantilla(idInformePantilla);
                        }
                        if (!(infoOnline.isNullIdCorreoElectronico())) {
                            informeCorreoIdGrupoCorreo.setIdCorreoElectronico(infoOnline.getIdCorreoElectronico());
                        }
                        if (!(infoOnline.isNullIdGrupoCorreo())) {
                            informeCorreoIdGrupoCorreo.setIdCorreoGrupo(infoOnline.getIdGrupoCorreo());
                        }
                        if (!(infoOnline.isNullCorreo())) {
                            informeCorreoIdGrupoCorreo.setCorreo(infoOnline.getCorreo());
                        }
                        informeCorreoIdGrupoCorreo.insert(object.getConnection());
                    }
                    if (modoEnvio != CenBdiReportInsertUpdateService.ONLINEyBATCH) {
                        infoOnline.delete(object.getConnection());
                    }
                }
            }
        }

    }

    /**
     * Rebuilds the batch set-up for a template from the request. It creates or refreshes the
     * pending batch row, deletes every existing batch recipient, and inserts new recipients from
     * the configured email ids, groups and addresses. Unless the request mode is online plus
     * batch, it then deletes all online recipients as well, leaving the batch table as the only
     * recipient list.
     */
    private static void insertMofifyBatch(final ExecuteObject object, ICenBdiReportInsertUpdateRequest request, Long idInformePantilla)
        throws InvalidRequest, CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
    {
        // Same pending-row upsert as in sendModeHandler, except that the panel is not copied here.
        String _where = "COD_INFORME_PLANTILLA = " + idInformePantilla + " AND STATUS = 'PENDIENTE'";
        Vector vInfPlanBatch = CenbdtInfPlanBatch.search(object.getConnection(), _where, null);
        CenbdtInfPlanBatch infoCorreoAux = new CenbdtInfPlanBatch();
        if (vInfPlanBatch.isEmpty()) {

            infoCorreoAux.newId(object.getConnection());
            infoCorreoAux.setOptimistLock(1);
            infoCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
            infoCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
            infoCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
            infoCorreoAux.setStatus("PENDIENTE");
            infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
            infoCorreoAux.setCodInformePlantilla(idInformePantilla);
            infoCorreoAux.setCorreos(null);
            infoCorreoAux.setDescError(null);
            infoCorreoAux.setIp(null);
            infoCorreoAux.setCorreoSolicitante(null);
            if (request.getGlobal().getDetailMail().existsProgramacion()) {
                infoCorreoAux.setProgramacion(request.getGlobal().getDetailMail().getProgramacion());
            }
            infoCorreoAux.setUltimaEjecTs(null);
            infoCorreoAux.setProximaEjecTs(null);
            if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                infoCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
            }
            if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                infoCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
            }

            infoCorreoAux.insert(object.getConnection());
        }
        else {
            infoCorreoAux = (CenbdtInfPlanBatch)vInfPlanBatch.get(0);
            infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
            infoCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
            infoCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
            infoCorreoAux.setStatus("PENDIENTE");
            infoCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
            infoCorreoAux.setCodInformePlantilla(idInformePantilla);
            infoCorreoAux.setCorreos(null);
            infoCorreoAux.setDescError(null);
            infoCorreoAux.setIp(null);
            infoCorreoAux.setCorreoSolicitante(null);
            if (request.getGlobal().getDetailMail().existsProgramacion()) {
                infoCorreoAux.setProgramacion(request.getGlobal().getDetailMail().getProgramacion());
            }
            infoCorreoAux.setUltimaEjecTs(null);
            infoCorreoAux.setProximaEjecTs(null);
            if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                infoCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
            }
            if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                infoCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
            }

            infoCorreoAux.update(object.getConnection());
        }

        // All old batch recipients are deleted before the new list is written, so the request's
        // configuration fully replaces the stored one; a request without configuration leaves the
        // template with no batch recipients.
        String _whereAux = "COD_INFORME_PLANTILLA = " + idInformePantilla;
        Vector vInfPlanCorreo = CenbdtInfPlanCorreo.search(object.getConnection(), _whereAux, null);
        if (vInfPlanCorreo.size() > 0) {
            for (int i = 0; i < vInfPlanCorreo.size(); i++) {
                CenbdtInfPlanCorreo infPlanCorreoDelete = (CenbdtInfPlanCorreo)vInfPlanCorreo.get(i);
                infPlanCorreoDelete.delete(object.getConnection());
            }
        }
        if (request.getGlobal().existsConfiguracionDestinatarios()) {
            if (request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronicoCount() > 0) {

                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronicoCount(); i++) {
                    // An email id is added only if a CenbdtCorreoElectronico row with that id
                    // exists, and unknown ids are skipped silently. For example, ids 10 and 11
                    // with only 10 on file yield one recipient row.
                    _where = "ID_CORREO_ELECTRONICO = " + request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).getIdCorreoElectronico();
                    Vector vIdCorreoElectronico = CenbdtCorreoElectronico.search(object.getConnection(), _where, null);

                    if (!vIdCorreoElectronico.isEmpty()) {
                        CenbdtInfPlanCorreo informeCorreoIdGrupoCorreo = new CenbdtInfPlanCorreo();
                        informeCorreoIdGrupoCorreo.newId(object.getConnection());
                        informeCorreoIdGrupoCorreo.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        informeCorreoIdGrupoCorreo.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setUpdateUser(Long.toString(request.getUser().getId()));
                        informeCorreoIdGrupoCorreo.setOptimistLock(1);
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            informeCorreoIdGrupoCorreo.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).existsIdCorreoElectronico()) {
                            informeCorreoIdGrupoCorreo.setIdCorreoElectronico(request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).getIdCorreoElectronico());
                        }
                        informeCorreoIdGrupoCorreo.insert(object.getConnection());
                    }

                }
            }

            if (request.getGlobal().existsConfiguracionDestinatarios()
                && request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreosCount() > 0)
            {

                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreosCount(); i++) {
                    // Groups and plain addresses are inserted whenever a value is present; group
                    // ids are not checked against any table.
                    if (request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).existsIdGrupoCorreo()) {
                        CenbdtInfPlanCorreo informeCorreoIdGrupoCorreo = new CenbdtInfPlanCorreo();
                        informeCorreoIdGrupoCorreo.newId(object.getConnection());
                        informeCorreoIdGrupoCorreo.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setUpdateUser(Long.toString(request.getUser().getId()));
                        informeCorreoIdGrupoCorreo.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        informeCorreoIdGrupoCorreo.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoIdGrupoCorreo.setOptimistLock(1);
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            informeCorreoIdGrupoCorreo.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).existsIdGrupoCorreo()) {
                            informeCorreoIdGrupoCorreo.setIdCorreoGrupo(request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).getIdGrupoCorreo());
                        }
                        informeCorreoIdGrupoCorreo.insert(object.getConnection());
                    }

                }
            }
            if (request.getGlobal().existsConfiguracionDestinatarios()
                && request.getGlobal().getConfiguracionDestinatarios().getMailsCount() > 0)
            {

                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getMailsCount(); i++) {
                    if (request.getGlobal().getConfiguracionDestinatarios().getMails(i).existsMail()) {
                        CenbdtInfPlanCorreo informeCorreoMails = new CenbdtInfPlanCorreo();
                        informeCorreoMails.newId(object.getConnection());
                        informeCorreoMails.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoMails.setUpdateUser(Long.toString(request.getUser().getId()));
                        informeCorreoMails.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        informeCorreoMails.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        informeCorreoMails.setOptimistLock(1);
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            informeCorreoMails.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getMails(i).existsMail()) {
                            informeCorreoMails.setCorreo(request.getGlobal().getConfiguracionDestinatarios().getMails(i).getMail());
                        }
                        informeCorreoMails.insert(object.getConnection());
                    }

                }
            }
        }
        // Online recipients are kept only when the request asks for online plus batch.
        if (request.getGlobal().getDetailMail().getModoEnvio() != CenBdiReportInsertUpdateService.ONLINEyBATCH) {
            String whereBorrar = "COD_INFORME_PLANTILLA = " + idInformePantilla;
            Vector auxOnline = CenbdtInformeCorreo.search(object.getConnection(), whereBorrar, null);
            if (!auxOnline.isEmpty()) {

                for (int i = 0; i < auxOnline.size(); i++) {
                    CenbdtInformeCorreo infoOnline = (CenbdtInformeCorreo)auxOnline.get(i);
                    infoOnline.delete(object.getConnection());
                }
            }
        }
    }

    /**
     * Online counterpart of insertMofifyBatch. It deletes every online recipient for the template
     * and reinserts them from the configured email ids, groups and addresses, each stamped with
     * the request's subject and body. Unless the mode is online plus batch, it also deletes the
     * batch recipients and the pending batch rows, leaving online as the only delivery set-up.
     */
    private static void insertModifyOnline(final ExecuteObject object, ICenBdiReportInsertUpdateRequest request, Long idInformePantilla)
        throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
        String _where = "COD_INFORME_PLANTILLA = " + idInformePantilla;
        Vector vInformeCorreo = CenbdtInformeCorreo.search(object.getConnection(), _where, null);
        if (!vInformeCorreo.isEmpty()) {
            for (int i = 0; i < vInformeCorreo.size(); i++) {
                CenbdtInformeCorreo auxBorrado = (CenbdtInformeCorreo)vInformeCorreo.get(i);
                auxBorrado.delete(object.getConnection());
            }
        }
        if (request.getGlobal().existsConfiguracionDestinatarios()) {
            if (request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronicoCount() > 0) {

                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronicoCount(); i++) {
                    // Same existence check as in insertMofifyBatch: an id with no
                    // CenbdtCorreoElectronico row adds no recipient.
                    _where = "ID_CORREO_ELECTRONICO = " + request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).getIdCorreoElectronico();
                    Vector vIdCorreoElectronico = CenbdtCorreoElectronico.search(object.getConnection(), _where, null);

                    if (!vIdCorreoElectronico.isEmpty()) {
                        CenbdtInformeCorreo cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
                        cenbdtInformeCorreoAux.newId(object.getConnection());
                        cenbdtInformeCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        cenbdtInformeCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                        cenbdtInformeCorreoAux.setOptimistLock(1);
                        if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                            cenbdtInformeCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                        }
                        if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                            cenbdtInformeCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                        }
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            cenbdtInformeCorreoAux.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).existsIdCorreoElectronico()) {
                            cenbdtInformeCorreoAux.setIdCorreoElectronico(request.getGlobal().getConfiguracionDestinatarios().getIdCorreoElectronico(i).getIdCorreoElectronico());
                        }
                        cenbdtInformeCorreoAux.insert(object.getConnection());
                    }

                }
            }

            // The configuration is read without a further exists check because the enclosing if
            // has already confirmed it is present.
            if (request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreosCount() > 0) {
                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreosCount(); i++) {

                    if (request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).existsIdGrupoCorreo()) {
                        CenbdtInformeCorreo cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
                        cenbdtInformeCorreoAux.newId(object.getConnection());
                        cenbdtInformeCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        cenbdtInformeCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                        cenbdtInformeCorreoAux.setOptimistLock(1);
                        if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                            cenbdtInformeCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                        }
                        if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                            cenbdtInformeCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                        }
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            cenbdtInformeCorreoAux.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).existsIdGrupoCorreo()) {
                            cenbdtInformeCorreoAux.setIdGrupoCorreo(request.getGlobal().getConfiguracionDestinatarios().getIdGruposCorreos(i).getIdGrupoCorreo());
                        }
                        cenbdtInformeCorreoAux.insert(object.getConnection());
                    }

                }
            }
            if (request.getGlobal().getConfiguracionDestinatarios().getMailsCount() > 0) {
                for (int i = 0; i < request.getGlobal().getConfiguracionDestinatarios().getMailsCount(); i++) {
                    if (request.getGlobal().getConfiguracionDestinatarios().getMails(i).existsMail()) {
                        CenbdtInformeCorreo cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
                        cenbdtInformeCorreoAux = new CenbdtInformeCorreo();
                        cenbdtInformeCorreoAux.newId(object.getConnection());
                        cenbdtInformeCorreoAux.setUpdateProgram(CenBdiReportInsertUpdateService.UPDATE_PROGRAM);
                        cenbdtInformeCorreoAux.setCreateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateDate(CenBdiReportInsertUpdateService.dtDate);
                        cenbdtInformeCorreoAux.setUpdateUser(Long.toString(request.getUser().getId()));
                        cenbdtInformeCorreoAux.setOptimistLock(1);
                        if (request.getGlobal().getDetailMail().existsAsuntoCorreo()) {
                            cenbdtInformeCorreoAux.setAsunto(request.getGlobal().getDetailMail().getAsuntoCorreo());
                        }
                        if (request.getGlobal().getDetailMail().existsMensajeCorreo()) {
                            cenbdtInformeCorreoAux.setCuerpoCorreo(request.getGlobal().getDetailMail().getMensajeCorreo());
                        }
                        if (request.getGlobal().getDetail().existsIdInformePlantilla()) {
                            cenbdtInformeCorreoAux.setCodInformePlantilla(idInformePantilla);
                        }
                        if (request.getGlobal().getConfiguracionDestinatarios().getMails(i).existsMail()) {
                            cenbdtInformeCorreoAux.setCorreo(request.getGlobal().getConfiguracionDestinatarios().getMails(i).getMail());
                        }
                        cenbdtInformeCorreoAux.insert(object.getConnection());
                    }
                }
            }
        }
        if (request.getGlobal().getDetailMail().getModoEnvio() != CenBdiReportInsertUpdateService.ONLINEyBATCH) {
            String _whereAuxBatch = "COD_INFORME_PLANTILLA = " + idInformePantilla;
            Vector auxBatchDestinatario = CenbdtInfPlanCorreo.search(object.getConnection(), _whereAuxBatch, null);
            if (!auxBatchDestinatario.isEmpty()) {
                for (int j = 0; j < auxBatchDestinatario.size(); j++) {
                    CenbdtInfPlanCorreo infoBatchDestinatario = (CenbdtInfPlanCorreo)auxBatchDestinatario.get(j);
                    infoBatchDestinatario.delete(object.getConnection());

                }
            }
            // Only pending batch rows are removed; batch rows in any other status stay in place.
            String _whereAux = "COD_INFORME_PLANTILLA = " + idInformePantilla + " AND STATUS = 'PENDIENTE'";
            Vector auxBatch = CenbdtInfPlanBatch.search(object.getConnection(), _whereAux, null);
            if (!auxBatch.isEmpty()) {
                for (int j = 0; j < auxBatch.size(); j++) {
                    CenbdtInfPlanBatch infoBatch = (CenbdtInfPlanBatch)auxBatch.get(j);
                    infoBatch.delete(object.getConnection());
                }
            }
        }
    }

    /**
     * Send-mode values are read from CenBdiShared when the class initialises. Every mode
     * comparison in this class uses them, while -1 marks a missing or unrecorded mode.
     */
    private final static int ONLINE = CenBdiShared.getBdiEnvioInformeOnline();

    private final static int BATCH = CenBdiShared.getBdiEnvioInformeBatch();

    private final static int ONLINEyBATCH = CenBdiShared.getBdiEnvioInformeOnlineBatch();
}

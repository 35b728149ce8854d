/*
 * Applies a batch of add, change and delete requests to the entries of one stored configuration
 * and marks the affected profiles as modified. The entry point takes the request from the execute
 * object and reads the configuration, failing if it is absent. It then marks the configuration as
 * modified and runs deletes, then inserts, then modifications, all on the execute object's
 * connection with auto-commit off. A hashtable built during inserts maps request-side entry ids to
 * generated ones, so parent and code references can point at rows created in the same request. Ids
 * of deleted and modified entries are gathered to pick which profiles to flag, and the work is
 * committed only after every step succeeds.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiSyPPerfilHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPManagementEntryResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementEntryRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPManagementEntryResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfil;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilEnt;
import com.cydenex.ocen.bdi.persistence.CenbdtSypPerfilNodeEnt;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Service whose only public work happens through executeBusiness and getResult; all helpers are
 * static and share state only through the execute object and the values passed between them.
 */
public class CenBdiSyPEntriesService extends CenBdiStandardService {

    /**
     * Passed as the first format argument of several error messages; the bundle text decides how
     * it is shown.
     */
    private static final int _INPUT = 0;
    private static final String _REGISTER_NOT_FOUND = "RegisterNotFound";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    /**
     * Error code given to every business rule exception this class builds or converts.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Initial capacity for the buffers, vectors and hashtable below; collections still grow past
     * it.
     */
    private static final int _ARRAY_SIZE = 100;
    /**
     * Threshold on the number of changed entry ids: below it updatePerfiles filters profiles with
     * an IN list, at or above it the filter is left out.
     */
    private static final int _MAX_REGISTER_INTO_INSQL = 1000;
    private static final String _MODIFY = "Modify";
    private static final String _DUPLICATED_TOOLBARS = "DuplicatedToolbars";
    /**
     * Only used as an argument of the "can't make the action" message on SQL failures.
     */
    private static final String _TABLE_NAME = "Cenbdt_SyP_Config";


    public String toString() {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(
                this, false, true);
    }


    /**
     * Returns the result object that executeBusinessImpl stored as the business object, so it must
     * run after a successful executeBusiness; the cast fails if another type was stored.
     */
    protected isf.servlets.Result getResult(
            com.cydenex.ocen.domain.ExecuteObject pExecuteObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {
        ICenBdiSyPManagementEntryResult result = (ICenBdiSyPManagementEntryResult)pExecuteObject.
            getBusinessObject();
        return result;
    }


    /**
     * Delegates to the static implementation so the helpers need no instance state.
     */
    protected void executeBusiness(
            com.cydenex.ocen.domain.ExecuteObject pExecuteObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {
        executeBusinessImpl(pExecuteObject);
    }


    /**
     * Runs manageEntries and commits, turning request, result, SQL and corrupted register failures
     * into business rule exceptions with a logged cause. Business rule exceptions thrown inside
     * manageEntries are not caught here and propagate unchanged.
     */
    private static void executeBusinessImpl(
            com.cydenex.ocen.domain.ExecuteObject pExecuteObject)
            throws com.cydenex.ocen.util.CenBusinessRuleException {

        final String KEY;
        final String MESSAGE;

        try {
            // The result carries no data from the processing; it is created before the work and
            // only stored once manageEntries returns without throwing.
            ICenBdiSyPManagementEntryResult result = new
                CenBdiSyPManagementEntryResultDOMImpl();
            // manageEntries switches the connection to manual commit, so nothing it writes is
            // committed until the call below.
            manageEntries(pExecuteObject);
            pExecuteObject.setBusinessObject(result);
            // Reached only when every delete, insert, modify and profile update succeeded; any
            // exception skips it.
            pExecuteObject.commit();
        } catch (isf.servlets.InvalidRequest e) {
            // Both request and result parse failures are reported with the same invalid XML key
            // and message.
            Log.getInstance().error(e.getMessage());
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = String_helper.
                      format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                      new Integer(_INPUT));
            throw com.cydenex.ocen.util.Exception_helper.
                convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        } catch (isf.servlets.InvalidResult e) {
            Log.getInstance().error(e.getMessage());
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = String_helper.
                      format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT),
                             new Integer(_INPUT));
            throw com.cydenex.ocen.util.Exception_helper.
                    convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                            MESSAGE);
        } catch (java.sql.SQLException e) {
            // Every SQL failure, from any table touched, is reported as a failed modify on the
            // configuration table named by _TABLE_NAME.
            Log.getInstance().error(e.getMessage());
            KEY = _CANT_MAKE_ACTION_IN_TABLE;
            // The message template receives the localized "Modify" text and the table name as its
            // arguments.
            MESSAGE = String_helper.
                      format(pExecuteObject.getBundleValue(
                    _CANT_MAKE_ACTION_IN_TABLE),
                      pExecuteObject.getBundleValue(_MODIFY), _TABLE_NAME);
            throw com.cydenex.ocen.util.Exception_helper.
                convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        } catch (isf.persistence.GcgcCorruptedRegisterException e) {
            // Raised by the persistence layer for a corrupted register; reported with a bundle
            // message that has no arguments.
            Log.getInstance().error(e.getMessage());
            KEY = _CORRUPTED_REGISTER;
            MESSAGE = pExecuteObject.getBundleValue(_CORRUPTED_REGISTER);
            throw com.cydenex.ocen.util.Exception_helper.
                convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY,
                    MESSAGE);
        }
    }
    /**
     * Copies the general fields of a modify request entry onto a stored entry, running the toolbar
     * duplicate check first so a duplicate aborts before any field changes. Null request values
     * are written as explicit nulls rather than left unchanged.
     */
    private static void setGeneralModifyData(CenbdtSypConfigEnt pCenbdtSypConfigEnt,
            ICenBdiSyPManagementEntryRequest.Entries.ModifyEntries.Entry rqEntry,Hashtable htEntries,
            ExecuteObject pExecuteObject)throws SQLException, isf.servlets.InvalidRequest, CenBusinessRuleException{

        Long cLoValue = null;
        String strSypTypeToolBar = null;
//En caso de que el tipo sea Toolbar hay que verificar que no estén duplicados
        if (rqEntry.getObjet() != null && rqEntry.getTypeEntrada() != null) {
            // The check only runs when both object and type are given and the type equals the
            // shared toolbar type.
            strSypTypeToolBar = CenBdiShared.getSyPTypeToolBar();
            if (rqEntry.getTypeEntrada().equals(strSypTypeToolBar)) {
                verifyDuplicateToolbar(rqEntry.getObjet(), strSypTypeToolBar,
                        rqEntry.getIdEntrada(),
                        rqEntry.getIdItem(), pExecuteObject);

            }
        }
        // Each field follows the same rule: a null request value calls the matching setNull
        // method, otherwise the value is copied.
        if (rqEntry.getImage() == null) {
            pCenbdtSypConfigEnt.setNullImage();
        } else {
            pCenbdtSypConfigEnt.setImage(rqEntry.getImage());
        }
        if (rqEntry.getObjet() == null) {
            pCenbdtSypConfigEnt.setNullObjet();
        } else {
            pCenbdtSypConfigEnt.setObjet(rqEntry.getObjet());
        }
        if (rqEntry.getDesEntrada() == null) {
            pCenbdtSypConfigEnt.setNullDesEntrada();
        } else {
            pCenbdtSypConfigEnt.setDesEntrada(rqEntry.getDesEntrada());
        }
        if (rqEntry.getSectionEntrada() == null) {
            pCenbdtSypConfigEnt.setNullSectionEntrada();
        } else {
            pCenbdtSypConfigEnt.setSectionEntrada(rqEntry.
                    getSectionEntrada());
        }
        if (rqEntry.getTypeEntrada() == null) {
            pCenbdtSypConfigEnt.setNullTypeEntrada();
        } else {
            pCenbdtSypConfigEnt.setTypeEntrada(rqEntry.getTypeEntrada());
        }
        // IdItem is copied as is, with no null branch, unlike most other fields.
        cLoValue = rqEntry.getIdItem();
        pCenbdtSypConfigEnt.setIdItem(cLoValue);
        cLoValue = rqEntry.getIdEntradaParent();
        // A parent id of zero or less is treated as a request-side id and translated through
        // htEntries to the id generated during insertEntries; for example parent -1 with htEntries
        // {-1 to 501} stores 501. If no mapping exists the parent is set to null, and positive ids
        // are stored unchanged.
        if (cLoValue == null) {
            pCenbdtSypConfigEnt.setNullIdEntradaParent();
        } else {
            if (cLoValue.longValue() <= 0) {
                cLoValue = (Long) htEntries.get(cLoValue);
                if (cLoValue == null) {
                    pCenbdtSypConfigEnt.setNullIdEntradaParent();
                } else {
                    pCenbdtSypConfigEnt.setIdEntradaParent(cLoValue);
                }
            } else {
                pCenbdtSypConfigEnt.setIdEntradaParent(cLoValue);
            }
        }
        // The optimistic lock value from the request is copied without a null branch; how the
        // update uses it is decided by the persistence class.
        cLoValue = rqEntry.getOptimistLock();
        pCenbdtSypConfigEnt.setOptimistLock(cLoValue);
        if (rqEntry.getIdEntradaOrder() == null) {
            pCenbdtSypConfigEnt.setNullIdEntradaOrder();
        } else {
            cLoValue = rqEntry.getIdEntradaOrder();
            pCenbdtSypConfigEnt.setIdEntradaOrder(cLoValue);
        }
        // Unlike setGeneralNewData, the code here is stored as given, with no translation of zero
        // or negative values through htEntries.
        if(rqEntry.getCodEntrada() == null)
        {
            pCenbdtSypConfigEnt.setNullCodEntrada();
        }
        else
        {
            cLoValue = rqEntry.getCodEntrada();
            pCenbdtSypConfigEnt.setCodEntrada(cLoValue);
        }
    }

        /**
         * Copies the presentation, URL and internal/external fields of a modify entry;
         * modifyEntries calls it only for entries outside the process section. Null request values
         * become explicit nulls.
         */
        private static void setOtherModifyData(CenbdtSypConfigEnt pCenbdtSypConfigEnt,
            ICenBdiSyPManagementEntryRequest.Entries.ModifyEntries.Entry rqEntry)throws SQLException, isf.servlets.InvalidRequest {
                if (rqEntry.getPtActive() == null) {
                pCenbdtSypConfigEnt.setNullPtActive();
        } else {
            pCenbdtSypConfigEnt.setPtActive(rqEntry.getPtActive());
        }
        if (rqEntry.getPtShowText() == null) {
            pCenbdtSypConfigEnt.setNullPtShowText();
        } else {
            pCenbdtSypConfigEnt.setPtShowText(rqEntry.getPtShowText());
        }
        if (rqEntry.getPtTip() == null) {
            pCenbdtSypConfigEnt.setNullPtTip();
        } else {
            pCenbdtSypConfigEnt.setPtTip(rqEntry.getPtTip());
        }
        if (rqEntry.getUServlet() == null) {
            pCenbdtSypConfigEnt.setNullUServlet();
        } else {
            pCenbdtSypConfigEnt.setUServlet(rqEntry.getUServlet());
        }
        if (rqEntry.getUHost() == null) {
            pCenbdtSypConfigEnt.setNullUHost();
        } else {
            pCenbdtSypConfigEnt.setUHost(rqEntry.getUHost());
        }
        if (rqEntry.getUPort() == null) {
            pCenbdtSypConfigEnt.setNullUPort();
        } else {
            pCenbdtSypConfigEnt.setUPort(rqEntry.getUPort());
        }
        if (rqEntry.getUMethod() == null) {
            pCenbdtSypConfigEnt.setNullUMethod();
        } else {
            pCenbdtSypConfigEnt.setUMethod(rqEntry.getUMethod());
        }
        if (rqEntry.getMtTypeIntExt() == null) {
            pCenbdtSypConfigEnt.setNullMtTypeIntExt();
        } else {
            pCenbdtSypConfigEnt.setMtTypeIntExt(rqEntry.getMtTypeIntExt());
        }
        if (rqEntry.getMtEsInternExtern() == null) {
            pCenbdtSypConfigEnt.setNullMtEsInternExtern();
        } else {
            pCenbdtSypConfigEnt.setMtEsInternExtern(rqEntry.
                    getMtEsInternExtern());
        }
        if (rqEntry.getMtEsUnic() == null) {
            pCenbdtSypConfigEnt.setNullMtEsUnic();
        } else {
            pCenbdtSypConfigEnt.setMtEsUnic(rqEntry.getMtEsUnic());
        }
    }

    /**
     * Fills a freshly created entry from a new request entry, using the same toolbar check and
     * field rules as the modify variant, with three differences: TypeEntrada and IdEntradaOrder
     * are copied even when null, no optimistic lock is set, and CodEntrada is translated through
     * htEntries like the parent.
     */
    private static void setGeneralNewData(CenbdtSypConfigEnt pCenbdtSypConfigEnt,
            ICenBdiSyPManagementEntryRequest.Entries.NewEntries.Entry rqEntry,Hashtable htEntries,
            ExecuteObject pExecuteObject)throws SQLException, isf.servlets.InvalidRequest,CenBusinessRuleException{
            Long cLoValue = null;
        String strSypTypeToolBar = null;
//En caso de que el tipo sea Toolbar hay que verificar que no estén duplicados
        if (rqEntry.getObjet() != null && rqEntry.getTypeEntrada() != null) {
            // The toolbar check receives the request-side IdEntrada, not the generated one, so the
            // exclusion clause in verifyDuplicateToolbar compares against that request value.
            strSypTypeToolBar = CenBdiShared.getSyPTypeToolBar();
            if (rqEntry.getTypeEntrada().equals(strSypTypeToolBar)) {
                verifyDuplicateToolbar(rqEntry.getObjet(), strSypTypeToolBar,
                        rqEntry.getIdEntrada(),
                        rqEntry.getIdItem(),
                        pExecuteObject);

            }
        }
        if (rqEntry.getImage() == null) {
            pCenbdtSypConfigEnt.setNullImage();
        } else {
            pCenbdtSypConfigEnt.setImage(rqEntry.getImage());
        }
        if (rqEntry.getObjet() == null) {
            pCenbdtSypConfigEnt.setNullObjet();
        } else {
            pCenbdtSypConfigEnt.setObjet(rqEntry.getObjet());
        }
        if (rqEntry.getDesEntrada() == null) {
            pCenbdtSypConfigEnt.setNullDesEntrada();
        } else {
            pCenbdtSypConfigEnt.setDesEntrada(rqEntry.getDesEntrada());
        }
        if (rqEntry.getSectionEntrada() == null) {
            pCenbdtSypConfigEnt.setNullSectionEntrada();
        } else {
            pCenbdtSypConfigEnt.setSectionEntrada(rqEntry.
                    getSectionEntrada());
        }
        // No null branch here: the value is passed straight to setTypeEntrada, so a null type
        // reaches the setter as is.
        pCenbdtSypConfigEnt.setTypeEntrada(rqEntry.getTypeEntrada());
        cLoValue = rqEntry.getIdItem();
        pCenbdtSypConfigEnt.setIdItem(cLoValue);
        // Because insertEntries adds each entry's mapping before calling this method, a parent id
        // such as -1 resolves only if entry -1 appears earlier in the list or is this entry
        // itself; a parent listed later is not yet mapped and becomes null.
        cLoValue = rqEntry.getIdEntradaParent();
        if (cLoValue == null) {
            pCenbdtSypConfigEnt.setNullIdEntradaParent();
        } else {
            // Zero or negative ids are looked up in htEntries; a missing mapping sets a null
            // parent instead of failing.
            if (cLoValue.longValue() <= 0) {
                cLoValue = (Long) htEntries.get(cLoValue);
                if (cLoValue == null) {
                    pCenbdtSypConfigEnt.setNullIdEntradaParent();
                } else {

                    pCenbdtSypConfigEnt.setIdEntradaParent(cLoValue);
                }

            } else {
                pCenbdtSypConfigEnt.setIdEntradaParent(cLoValue);
            }
        }
        // Order is copied as is, without a null branch, unlike the modify variant.
        cLoValue = rqEntry.getIdEntradaOrder();
        pCenbdtSypConfigEnt.setIdEntradaOrder(cLoValue);
        // The code gets the same treatment as the parent: null stays null, zero or negative ids
        // are mapped through htEntries or nulled if unmapped, positive ids are kept.
        cLoValue = rqEntry.getCodEntrada();
        if (cLoValue == null) {
            pCenbdtSypConfigEnt.setNullCodEntrada();
        } else {
            if (cLoValue.longValue() <= 0) {
                cLoValue = (Long) htEntries.get(cLoValue);
                if (cLoValue == null) {
                    pCenbdtSypConfigEnt.setNullCodEntrada();
                } else {

                    pCenbdtSypConfigEnt.setCodEntrada(cLoValue);
                }
            } else {
                pCenbdtSypConfigEnt.setCodEntrada(cLoValue);
            }
        }
    }

    /**
     * Throws a business rule exception if another toolbar entry in the same configuration already
     * uses the given object name. The check runs only when both idEntrada and idItem are non-null;
     * otherwise it returns without querying.
     */
    private static void verifyDuplicateToolbar(String strObject,
            String strSypTypeToolBar,
            Long idEntrada,
            Long idItem,
            ExecuteObject pExecuteObject)throws SQLException,CenBusinessRuleException {
                 String strWhere = null;
        java.util.List vVector = null;
        int i = 0;
//al comprobar si existe duplicidad en la BDI se debe saltar la entrada
//que se esta comprobando.
        if (idEntrada != null && idItem != null) {
            // Selects module rows whose configuration is the one owning idItem and whose item has
            // an entry of toolbar type with the same object, compared in upper case and excluding
            // the entry being checked. Single quotes in the object are doubled for the SQL
            // literal; the toolbar type is appended without quotes.
            strWhere =
                    "ID_CONFIG = (SELECT ID_CONFIG FROM CENBDT_SYP_CONFIG_MOD WHERE ID_ITEM = " +
                    idItem.longValue() + ") AND " +
                    "ID_ITEM IN (SELECT ID_ITEM FROM CENBDT_SYP_CONFIG_ENT WHERE" +
                    " UPPER(OBJET) = UPPER('" + strObject.replace("'", "''") + "')" +
                    " AND TYPE_ENTRADA = " + strSypTypeToolBar +
                    " AND ID_ENTRADA <> " + idEntrada.longValue() + ")";

            // Any row found means a duplicate; the query runs on the same uncommitted connection,
            // so rows inserted earlier in this request are seen.
            vVector = CenbdtSypConfigMod.search(pExecuteObject.getConnection(),
                    strWhere,
                    null);
            // The message is built by the resource bundle with the object name as its single
            // argument.
            if (vVector.size() > 0) {
                Object[] msgArgs = {strObject};
                final String KEY = _DUPLICATED_TOOLBARS;
                final String MESSAGE =
                        ( (com.cydenex.ocen.util.bundle.
                           CenBdiResourceBundle) pExecuteObject.getBundle()).
                        getString(_DUPLICATED_TOOLBARS, msgArgs);

                throw new CenBusinessRuleException(
                        _ERROR_BUSSINES_CODE,
                        KEY,
                        MESSAGE);
            }
        }

    }

    /**
     * Same field copying as setOtherModifyData, but for new request entries; insertEntries calls
     * it only for entries outside the process section.
     */
    private static void setOtherNewData(CenbdtSypConfigEnt pCenbdtSypConfigEnt,
            ICenBdiSyPManagementEntryRequest.Entries.NewEntries.Entry rqEntry)throws SQLException,isf.servlets.InvalidRequest{
        if (rqEntry.getPtActive() == null) {
            pCenbdtSypConfigEnt.setNullPtActive();
        } else {
            pCenbdtSypConfigEnt.setPtActive(rqEntry.getPtActive());
        }
        if (rqEntry.getPtShowText() == null) {
            pCenbdtSypConfigEnt.setNullPtShowText();
        } else {
            pCenbdtSypConfigEnt.setPtShowText(rqEntry.getPtShowText());
        }
        if (rqEntry.getPtTip() == null) {
            pCenbdtSypConfigEnt.setNullPtTip();
        } else {
            pCenbdtSypConfigEnt.setPtTip(rqEntry.getPtTip());
        }
        if (rqEntry.getUServlet() == null) {
            pCenbdtSypConfigEnt.setNullUServlet();
        } else {
            pCenbdtSypConfigEnt.setUServlet(rqEntry.getUServlet());
        }
        if (rqEntry.getUHost() == null) {
            pCenbdtSypConfigEnt.setNullUHost();
        } else {
            pCenbdtSypConfigEnt.setUHost(rqEntry.getUHost());
        }
        if (rqEntry.getUPort() == null) {
            pCenbdtSypConfigEnt.setNullUPort();
        } else {
            pCenbdtSypConfigEnt.setUPort(rqEntry.getUPort());
        }
        if (rqEntry.getUMethod() == null) {
            pCenbdtSypConfigEnt.setNullUMethod();
        } else {
            pCenbdtSypConfigEnt.setUMethod(rqEntry.getUMethod());
        }
        if (rqEntry.getMtTypeIntExt() == null) {
            pCenbdtSypConfigEnt.setNullMtTypeIntExt();
        } else {
            pCenbdtSypConfigEnt.setMtTypeIntExt(rqEntry.getMtTypeIntExt());
        }
        if (rqEntry.getMtEsInternExtern() == null) {
            pCenbdtSypConfigEnt.setNullMtEsInternExtern();
        } else {
            pCenbdtSypConfigEnt.setMtEsInternExtern(rqEntry.
                    getMtEsInternExtern());
        }
        if (rqEntry.getMtEsUnic() == null) {
            pCenbdtSypConfigEnt.setNullMtEsUnic();
        } else {
            pCenbdtSypConfigEnt.setMtEsUnic(rqEntry.getMtEsUnic());
        }
    }

    /**
     * Marks as modified every profile of the configuration linked to one of the given entry ids,
     * then hands the same list to the profile helper. For example, config 5 with ids 12 and 15
     * yields "ID_CONFIG=5 AND ID_PERFIL IN (SELECT ENT.ID_PERFIL FROM CENBDT_SYP_PERFIL_ENT ENT
     * WHERE ENT.ID_ENTRADA IN (0,12,15))".
     */
    private static void updatePerfiles(ExecuteObject pExecuteObject,
            long id_config, java.util.List vEntries) throws SQLException,
            com.cydenex.ocen.util.CenBusinessRuleException,
            isf.persistence.GcgcCorruptedRegisterException {

        CenbdtSypPerfil pCenbdtSypPerfil = null;
        java.util.List vPeriles = null;

        java.util.Iterator iter = null;
        // The buffer starts at _ARRAY_SIZE characters and grows as ids are appended.
        StringBuffer stbWhere = new StringBuffer(_ARRAY_SIZE);
        Long vLoValue = null;
        stbWhere.append("ID_CONFIG=");
        stbWhere.append(id_config);
        // With 1000 or more ids the IN filter is skipped, so the search returns every profile of
        // the configuration.
        if (vEntries.size() < _MAX_REGISTER_INTO_INSQL) {
            stbWhere.append(" AND ID_PERFIL IN (SELECT ENT.ID_PERFIL");
            stbWhere.append(" FROM CENBDT_SYP_PERFIL_ENT ENT");
            stbWhere.append(" WHERE ENT.ID_ENTRADA IN (");
            // The leading 0 keeps the IN list valid when no entries changed, giving "IN (0)"
            // instead of an empty list.
            stbWhere.append(0);
            iter = vEntries.iterator();
            while (iter.hasNext()) {
                vLoValue = (Long) iter.next();
                stbWhere.append(",").append(vLoValue.longValue());
            }
            stbWhere.append("))");
        }
        // An empty order string is passed, so the persistence layer decides the row order.
        vPeriles = CenbdtSypPerfil.search(pExecuteObject.getConnection(),
                                          stbWhere.toString(), "");

        iter = vPeriles.iterator();
        while (iter.hasNext()) {
            pCenbdtSypPerfil = (CenbdtSypPerfil) iter.next();
            // Each found profile gets the shared modify state and is updated on the same
            // uncommitted connection.
            pCenbdtSypPerfil.setEstado(CenBdiShared.getSyPModifyStatePerfil());
            pCenbdtSypPerfil.update(pExecuteObject.getConnection());
        }
        // Receives the full profile list, including its elements just updated above.
        CenBdiSyPPerfilHelper.setModifiedPerfilListByPers(pExecuteObject,
                vPeriles);

    }

    /**
     * Reads the target configuration, marks it modified under the session user, and then runs
     * deletes, inserts and modifications in that order before flagging profiles. Inserts run
     * before modifications so modified entries can refer to new entries through the htEntries
     * mapping.
     */
    private static void manageEntries(ExecuteObject pExecuteObject) throws SQLException,com.cydenex.ocen.util.CenBusinessRuleException,isf.servlets.InvalidRequest,isf.servlets.InvalidResult,isf.persistence.GcgcCorruptedRegisterException {

        Long cLoValue = null;
        ICenBdiSyPManagementEntryRequest REQUEST =
                (ICenBdiSyPManagementEntryRequest)pExecuteObject.getRequest();
        Connection conn = null;
        conn = pExecuteObject.getConnection();
        // Turning auto-commit off makes every write in this request part of one transaction that
        // executeBusinessImpl commits at the end.
        conn.setAutoCommit(false);
        ICenBdiSyPManagementEntryRequest.Entries rqEntries =
                REQUEST.getEntries();
        cLoValue = rqEntries.getIdConfig();
        // A null result means no configuration has that id; the code below reports it as a
        // register not found.
        CenbdtSypConfig pCenbdtSypConfig =
                CenbdtSypConfig.read(conn, cLoValue);

        List vEntries = null;
        Hashtable htEntries = null;

        // The key text "id_config=<value>" is logged and passed as the second message argument
        // after _INPUT.
        if (pCenbdtSypConfig == null) {
            final String KEY = new StringBuffer(
                    "id_config=").append(cLoValue.toString()).toString();
            Log.getInstance().error("Configuración no encontrada " + KEY);
            final String MESSAGE = String_helper.format(pExecuteObject.
                    getBundleValue(_REGISTER_NOT_FOUND),
                    new Integer(_INPUT), KEY);
            throw new CenBusinessRuleException(
                    _ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND,
                    MESSAGE);
        }
        // The session user's id is stored as text by appending an empty string.
        pCenbdtSypConfig.setCodUsuario(pExecuteObject.getSession().getUser().
                                       getId() + "");
        // The configuration is flagged and saved before any entry is touched.
        pCenbdtSypConfig.setEstado(CenBdiShared.getSyPModifyStateConfig());
        pCenbdtSypConfig.update(conn);
        // The list returned by deleteEntries is reused as the accumulator for modified ids below.
        vEntries = deleteEntries(pExecuteObject, rqEntries.getDeleteEntries());
        // htEntries maps each new entry's request id to its generated id and is needed by
        // modifyEntries.
        htEntries = insertEntries(pExecuteObject, rqEntries.getNewEntries());
        // Newly inserted ids are not added here; only deleted and modified entry ids reach
        // updatePerfiles.
        vEntries.addAll(modifyEntries(pExecuteObject,
                                      rqEntries.getModifyEntries(),
                                      htEntries));
        // The id is read again from the request; it is the same value used to read the
        // configuration above.
        updatePerfiles(pExecuteObject, rqEntries.getIdConfig(), vEntries);

    }

    /**
     * Creates one stored entry per new request entry, in request order, and returns the mapping
     * from request-side ids to generated ids.
     */
    private static Hashtable insertEntries(ExecuteObject pExecuteObject,
                                           ICenBdiSyPManagementEntryRequest.
                                           Entries.NewEntries rqEntries) throws
            SQLException, com.cydenex.ocen.util.CenBusinessRuleException,
            isf.servlets.InvalidRequest, isf.servlets.InvalidResult,
            isf.persistence.GcgcCorruptedRegisterException {

        // Keys are the request IdEntrada values and values the generated ids as Long; being a
        // Hashtable, a null request id makes put throw NullPointerException.
        Hashtable htEntries = new Hashtable(_ARRAY_SIZE);

        ICenBdiSyPManagementEntryRequest.Entries.NewEntries.Entry rqEntry = null;
        CenbdtSypConfigEnt pCenbdtSypConfigEnt = null;
        int COUNT = rqEntries.getEntryCount();
        for (int i = 0; i<COUNT; i++) {
            rqEntry = rqEntries.getEntry(i);
            pCenbdtSypConfigEnt = new CenbdtSypConfigEnt();
            // newId assigns the generated id on the same connection before any field is set.
            pCenbdtSypConfigEnt.newId(pExecuteObject.getConnection());
            // The mapping is stored before setGeneralNewData runs, so an entry can name itself or
            // any earlier new entry as parent or code.
            htEntries.put(rqEntry.getIdEntrada(),
                          new Long(pCenbdtSypConfigEnt.getIdEntrada()));
            // May throw on a duplicate toolbar, leaving this entry uninserted and aborting the
            // whole request.
            setGeneralNewData(pCenbdtSypConfigEnt,rqEntry,htEntries, pExecuteObject);


            //section de los Nodos del process son CenBdiShared.getSyPSectionProcess()
            if (!CenBdiShared.getSyPSectionProcess().equals(rqEntry.
                    getSectionEntrada())) {
                // Process section entries skip these fields, so they are never set for them here.
                setOtherNewData(pCenbdtSypConfigEnt,rqEntry);
            }
                        // Records the session user on the entry before the insert, the same way as
                        // for the configuration and modified entries.
                        pCenbdtSypConfigEnt.setCodUsuario(pExecuteObject.getSession().getUser().
                    getId() + "");

            // Entries are inserted one by one, so later entries' toolbar checks can see earlier
            // ones.
            pCenbdtSypConfigEnt.insert(pExecuteObject.getConnection());
        }
        return htEntries;
    }

    /**
     * Updates each entry named in the request and returns the ids of those entries for profile
     * flagging. A missing entry stops processing with a register not found error.
     */
    private static List modifyEntries(ExecuteObject pExecuteObject,
                                      ICenBdiSyPManagementEntryRequest.
                                      Entries.ModifyEntries rqEntries,
                                      Hashtable htEntries) throws SQLException,
          com.cydenex.ocen.util.CenBusinessRuleException,
          isf.servlets.InvalidRequest,
          isf.servlets.InvalidResult,
          isf.persistence.GcgcCorruptedRegisterException {

        ICenBdiSyPManagementEntryRequest.Entries.ModifyEntries.Entry rqEntry = null;
        CenbdtSypConfigEnt pCenbdtSypConfigEnt = null;

        // Fresh vector whose contents are appended by manageEntries to the list of deleted ids.
        List vEntries = new Vector(_ARRAY_SIZE);
        int COUNT = rqEntries.getEntryCount();
        for (int i = 0; i<COUNT; i++) {
            rqEntry = rqEntries.getEntry(i);
            // The entry is read by the request IdEntrada, so a modify entry must carry a stored
            // id, not a request-side one.
            pCenbdtSypConfigEnt =
                    CenbdtSypConfigEnt.read(pExecuteObject.getConnection(),
                                            rqEntry.getIdEntrada());
            // Same not-found reporting as in deleteEntries, with "id_entrada=<value>" as the key.
            if (pCenbdtSypConfigEnt == null) {
                final String KEY = new StringBuffer("id_entrada=").append(rqEntry.getIdEntrada().longValue())
                    .toString();
                Log.getInstance().error(
                        "Entrada no encontrada (Mod) " + KEY);
                final String MESSAGE = String_helper.format(pExecuteObject.
                                               getBundleValue(_REGISTER_NOT_FOUND),
                        new Integer(_INPUT), KEY);
                throw new CenBusinessRuleException(
                        _ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND, MESSAGE);
            }

            // The id is recorded before the field checks, but a later exception aborts the whole
            // request anyway.
            vEntries.add(new Long(pCenbdtSypConfigEnt.getIdEntrada()));
            // The toolbar check inside may throw and stop the loop before this entry is updated.
            setGeneralModifyData(pCenbdtSypConfigEnt,rqEntry,htEntries,pExecuteObject);


//section de los Nodos del process son CenBdiShared.getSyPSectionProcess()
            if (!CenBdiShared.getSyPSectionProcess().equals(rqEntry.
                    getSectionEntrada())) {
                 // Process section entries keep their stored presentation and URL fields because
                 // this copy is skipped.
                 setOtherModifyData(pCenbdtSypConfigEnt,rqEntry);
            }
            pCenbdtSypConfigEnt.setCodUsuario(pExecuteObject.getSession().getUser().
                    getId() + "");


            // Writes the entry with the optimistic lock value copied from the request by
            // setGeneralModifyData.
            pCenbdtSypConfigEnt.update(pExecuteObject.getConnection());
        }
        return vEntries;
    }

    /**
     * Deletes each entry named in the request together with its profile node and profile entry
     * rows, and returns the deleted ids. The first missing entry stops processing with a register
     * not found error.
     */
    private static List deleteEntries(ExecuteObject pExecuteObject,
                                      ICenBdiSyPManagementEntryRequest.
                                      Entries.DeleteEntries rqEntries) throws
            SQLException, com.cydenex.ocen.util.CenBusinessRuleException,
            isf.servlets.InvalidRequest, isf.servlets.InvalidResult,
            isf.persistence.GcgcCorruptedRegisterException {

        // This vector becomes the accumulator that manageEntries extends with modified ids.
        List vEntries = new Vector(_ARRAY_SIZE);
List vDel = null;
        ICenBdiSyPManagementEntryRequest.Entries.DeleteEntries.Entry rqEntry = null;
        CenbdtSypConfigEnt pCenbdtSypConfigEnt = null;
        CenbdtSypPerfilEnt pCenbdtSypPerfilEnt = null;
        CenbdtSypPerfilNodeEnt pCenbdtSypPerfilNodeEnt = null;
        int COUNT = rqEntries.getEntryCount();
        java.util.Iterator iter;
        for (int i = 0; i<COUNT; i++) {
            rqEntry = rqEntries.getEntry(i);
            // The entry must exist; its read value is the one whose id is collected and deleted.
            pCenbdtSypConfigEnt =
                    CenbdtSypConfigEnt.read(pExecuteObject.getConnection(),
                                            rqEntry.getIdEntrada());
            if (pCenbdtSypConfigEnt == null) {
                final String KEY = new StringBuffer("id_entrada=").append(rqEntry.getIdEntrada().longValue())
                    .toString();
                Log.getInstance().error(
                        "Entrada no encontrada (del) " + KEY);
                final String MESSAGE = String_helper.format(pExecuteObject.
                        getBundleValue(_REGISTER_NOT_FOUND),
                                               new Integer(_INPUT), KEY);
                throw new CenBusinessRuleException(
                        _ERROR_BUSSINES_CODE, _REGISTER_NOT_FOUND, MESSAGE);
            }
            // Ids are recorded as Long objects because updatePerfiles casts each element to Long.
            vEntries.add(new Long(pCenbdtSypConfigEnt.getIdEntrada()));

            // The lock from the request is set on the read entry before delete, so the delete uses
            // the client's lock value rather than the stored one.
            pCenbdtSypConfigEnt.setOptimistLock(rqEntry.getOptimistLock());

//It's necessary to delete asociated records in Node y Entries tables.
            vDel = CenbdtSypPerfilNodeEnt.search(pExecuteObject.getConnection(),
                                                 new StringBuffer(
                    "ID_ENTRADA=").append(pCenbdtSypConfigEnt.getIdEntrada()).toString(),
                    "");

            // Profile node rows that refer to the entry are removed first, one delete call per
            // row.
            iter = vDel.iterator();
            while (iter.hasNext()) {
                pCenbdtSypPerfilNodeEnt = (CenbdtSypPerfilNodeEnt) iter.next();
                pCenbdtSypPerfilNodeEnt.delete(pExecuteObject.getConnection());
            }


            // Profile entry rows for the same entry id are then found and removed the same way.
            vDel = CenbdtSypPerfilEnt.search(pExecuteObject.getConnection(),
                                             new StringBuffer(
                    "ID_ENTRADA=").append(pCenbdtSypConfigEnt.getIdEntrada()).toString(),
                    "");
            iter = vDel.iterator();
            while (iter.hasNext()) {
                pCenbdtSypPerfilEnt = (CenbdtSypPerfilEnt) iter.next();
                pCenbdtSypPerfilEnt.delete(pExecuteObject.getConnection());
            }



            // The entry itself is deleted last, after the rows that reference its id.
            pCenbdtSypConfigEnt.delete(pExecuteObject.getConnection());
        }
        // Contains one id per request delete entry, in request order.
        return vEntries;
    }

}

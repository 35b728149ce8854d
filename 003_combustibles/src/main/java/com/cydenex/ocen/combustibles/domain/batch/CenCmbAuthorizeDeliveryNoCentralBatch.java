/*
 * Batch job that moves pending fuel deliveries into the authorized state for each batch account
 * listed in configuration. start reads one property set per configured account and calls
 * authorizeDeliveryNoCentral for each. That method resolves the batch user, selects pending
 * deliveries whose frame type is IN or EO and whose delivery time is up to today, and builds a
 * request document with getXML. getXML fills one entry per delivery, using the small lookup
 * helpers for supply unit type, contract type and level. The document is then passed to the
 * CenCmbAuthorizeDelivery service. Progress and errors go through CenBdiLogMonitor, and the shared
 * log is dumped when the run ends.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.delivery.CenCmbAuthorizeDelivery;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PropertiesManager;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CenCmbAuthorizeDeliveryNoCentralBatch extends CenCmbBatchProcessInterface {

    /**
     * A single log instance is shared by start, authorizeDeliveryNoCentral and the lookup helpers,
     * and it is dumped once at the end of start.
     */
    Log log = Log.getInstance();

    @Override
    public void start(String[] args) {
        start();
    }

    /**
     * Command-line entry point. It runs the same flow as start(String[]), and arguments are
     * ignored in both.
     */
    public static void main(String[] args) {
        CenCmbAuthorizeDeliveryNoCentralBatch batch = new CenCmbAuthorizeDeliveryNoCentralBatch();
        batch.start();
    }

    @Override
    public void start() {
        try {
            // Opens the monitored execution. Every path through start closes it with either
            // endExecutionOK or endExecutionNOK.
            CenBdiLogMonitor.initExecution("OCENCBAD");

            String sClass = this.getClass().getName();
            // The substring keeps the leading dot of the simple class name. For this class, the
            // key becomes
            // ocen.combustible.batchProcessList.CenCmbAuthorizeDeliveryNoCentralBatch.UsersBatch.
            String sPathProperties = "ocen.combustible.batchProcessList" + sClass.substring(sClass.lastIndexOf('.'));
            sPathProperties += ".UsersBatch";
            PropertiesManager propManager = PropertiesManager.getInstance();

            IDirectoryBrowser dirBrowser = propManager.getBrowserForURL(sPathProperties);

            // Each child entry under that key is one account run. An exception in any of them ends
            // the loop, so the remaining accounts are not processed in that execution.
            Enumeration batchList = dirBrowser.getAll();
            while (batchList.hasMoreElements()) {
                IDirectoryBrowser dirBatch = (IDirectoryBrowser) batchList.nextElement();
                URL url = dirBatch.getURL();
                Properties batchProp = propManager.getProperties(url.getRef());

                String strLoginName = batchProp.getProperty("loginName");
                String strLanguage = batchProp.getProperty("languageCode");
                String strCountry = batchProp.getProperty("countryCode");
                // A missing or non-numeric companyCode throws NumberFormatException here. That
                // aborts the run through the catch below.
                long lonIdCompany = Long.parseLong(batchProp.getProperty("companyCode"));

                authorizeDeliveryNoCentral(lonIdCompany, strLoginName, strLanguage, strCountry);
            }

            CenBdiLogMonitor.endExecutionOK();
        } catch (Exception e) {
            e.printStackTrace();
            // Marks the whole execution as failed, with a message built from the exception that
            // stopped it.
            CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
        } finally {
            // Dumps the accumulated trace on both success and failure.
            log.dump();
        }
    }

    /**
     * Runs one authorization pass for one configured account. It declares Exception so that any
     * failure propagates to start after the transaction is rolled back here.
     */
    private void authorizeDeliveryNoCentral(long lonIdCompany, String strLoginName, String strLanguage, String strCountry) throws Exception {
        Pool dbPool = null;
        Connection conn = null;
        Date datToday = new Date(new java.util.Date().getTime());
        long lonIdBatchUser = 0;
        String strWhere = "";
        String strOrderBy = "";
        String strUserName = "";

        log.trace("INIT authorizeDeliveryNoCentral");

        try {
            //Creación del Language.
            Language language = new Language();
            language.setLanguageCode(strLanguage);

            //Creación del Country.
            Country country = new Country();
            country.setCountryCode(strCountry);

            //Creación del Profile.
            Profile profile = new Profile();
            // The session profile is fixed to id 1. The request document still carries profileId
            // -1 as an attribute, set in getXML.
            profile.setId(1);

            Method method = new Method();

            ResourceBundle errorBundle = null;
            errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(strLanguage, strCountry));

            // The connection serves the user lookup and delivery searches, and getXML reuses it
            // for its per-delivery reads.
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            // Quitar la opción de hacer commit de forma automática
            conn.setAutoCommit(false);

            // Obtenemos el usuario del Batch
            Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '" + strLoginName + "'", "");
            // Only the first matching user is used. If no user has this login name, the pass stops
            // before any delivery is read.
            if (vUser.size() > 0) {
                lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
                strUserName = ((GcssUser) vUser.elementAt(0)).getName();
            } else {
                throw new Exception("Batch User " + strLoginName + " doesn't exist");
            }

            // obtenemos las entregas de marcos 'IN' o 'EO', en estado 'PEN' y <= FECHA_HOY
            strWhere = "N_MARCOS_ENTREGA IN ( " +
                    "      SELECT N_MARCOS_ENTREGA " +
                    "       FROM CENCMB_MARCOS_ENTREGA " +
                    "       WHERE COD_TIPO_MARCO = 'IN' OR " +
                    "                 COD_TIPO_MARCO = 'EO') " +
                    "AND COD_ESTADO = 'PEN' " +
                    "AND FEC_HOR_ENTREGA_TS <= TO_DATE('" + datToday.toString() + "','YYYY/MM/DD') ";

            // This order (supply unit, then frame, then time) becomes the order of the deliveries
            // elements in the request document.
            strOrderBy = "N_UNIDAD_SUMIN, N_MARCOS_ENTREGA, FEC_HOR_ENTREGA_TS";
            // Obtener todas las entregas pendientes
            Vector vDeliveries = CencmbEntregas.search(conn, strWhere, strOrderBy);

            // With no pending deliveries, no request is sent, but the empty transaction is still
            // committed.
            if (vDeliveries.size() > 0) {
                // Placeholder timestamp, one millisecond after the epoch. It is replaced by the
                // earliest pending delivery time when the second search returns a row.
                Timestamp datFirstDate = new Timestamp(1);
                strOrderBy = "FEC_HOR_ENTREGA_TS";
                // Obtener primera fecha de la búsqueda para el filtro de entregas
                Vector vDeliveriesDate = CencmbEntregas.search(conn, strWhere, strOrderBy);
                if (vDeliveriesDate.size() > 0) {
                    CencmbEntregas cmbEntregas = (CencmbEntregas) vDeliveriesDate.elementAt(0);
                    datFirstDate = cmbEntregas.getFecHorEntregaTs();
                }

                Document document = getXML(conn, log, lonIdBatchUser, strUserName, country, language, profile, method, datFirstDate, vDeliveries, errorBundle);

                AuthorizeDeliveryRequestDOMImpl req = new AuthorizeDeliveryRequestDOMImpl(document);
                CenCmbAuthorizeDelivery cmbAuthorizeDelivery = new CenCmbAuthorizeDelivery();
                AuthorizeDeliveryResultDOMImpl impl = (AuthorizeDeliveryResultDOMImpl) (cmbAuthorizeDelivery.execute(req));
            }
            // The commit is reached only after the authorization service has returned without
            // throwing.
            conn.commit();
            log.trace("Commit authorizeDeliveryNoCentral");
        } catch (Exception e) {
            e.printStackTrace();
            // The error is first recorded as critical in the monitor. It is then rethrown, so
            // start also records the run as failed.
            CenBdiLogMonitor.criticalError("Error inesperado: [" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]");
            try {
                log.trace("Rollback authorizeDeliveryNoCentral");
                conn.rollback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            throw e;
        } finally {
            // Always gives the connection back to the pool, including when the user lookup or the
            // searches fail.
            dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
            conn = null;
        }
        log.trace("END authorizeDeliveryNoCentral");
    }


    // Obtener Cod Tipo Ud Sumin
    private String getCodTipoUdSumin(Connection conn, Log log, long lonNUnidadSumin) {
        // An empty string is returned when the supply unit does not exist or the read fails. The
        // delivery entry is still written, with an empty cod_tipo_ud_sumin.
        String strCodTipoUdSumin = "";
        try {
            CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, lonNUnidadSumin);
            if (cmbUnidadSumin != null) {
                strCodTipoUdSumin = cmbUnidadSumin.getCodTipoUdSumin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Read errors are reported to the monitor but swallowed here, so a single bad lookup
            // does not abort the whole request.
            CenBdiLogMonitor.paramError("No se encuentra el COD_TIPO_UD_SUMIN :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }
        return strCodTipoUdSumin;
    }

    // Obtener Num Nivel
    private String getNumNivel(Connection conn, Log log, long lonNMarcosEntrega) {
        // Returns the frame's level as decimal text, for example 2 becomes "2". An empty string is
        // returned when the frame is missing or the read throws.
        String strNumNivel = "";
        try {
            CencmbMarcosEntrega cmbMarcosEntrega = CencmbMarcosEntrega.read(conn, lonNMarcosEntrega);
            if (cmbMarcosEntrega != null) {
                strNumNivel = (new Long(cmbMarcosEntrega.getNumNivel())).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CenBdiLogMonitor.paramError("No se encuentra el NUM_NIVEL :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }
        return strNumNivel;
    }

    private String getHour(Timestamp datFecHorEntregaTs) {
        // Formats on a 24-hour clock with two digits. A delivery at 14:30 gives "14", and one at
        // 09:05 gives "09".
        SimpleDateFormat formatter = new SimpleDateFormat("HH");
        return formatter.format(datFecHorEntregaTs);
    }

    // Obtener Cod Tipo Contrato
    private String getCodTipoContrato(Connection conn, Log log, long lonNUnidadSumin, long nMarcosEntrega) {
        // Follows supply unit, then fuel contract, then contract, to reach the contract type code.
        // If any link is missing, the empty string is returned.
        String strCodTipoContrato = "";
        try {
            CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, lonNUnidadSumin);
            if (cmbUnidadSumin != null) {
                // The frame-specific fuel contract takes priority. A result of 0 means none is
                // assigned, so the supply unit's own contract is used instead.
                long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, lonNUnidadSumin, nMarcosEntrega);
                if (nContratosComb == 0) {
                    nContratosComb = cmbUnidadSumin.getNContratosComb();
                }
                CencmbContratosComb cmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);
                if (cmbContratosComb != null) {
                    CencmbContratos cmbContratos = CencmbContratos.read(conn, cmbContratosComb.getNContratos());
                    if (cmbContratos != null) {
                        strCodTipoContrato = cmbContratos.getCodTipoContrato();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CenBdiLogMonitor.paramError("No se encuentra el COD_TIPO_CONTRATO :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
        }
        return strCodTipoContrato;
    }

    private Document getXML(Connection conn, Log log, long lonIdBatchUser, String strUserName, Country country, Language language, Profile profile, Method method, Timestamp datFirstDate, Vector vDeliveries, ResourceBundle errorBundle) {
        String strCodTipoUdSumin = "";
        String strCodTipoContrato = "";
        String strNumNivel = "";

        // Construir la petición de autorización de las entregas
        User user = new User();
        // The document is built for the batch user found in authorizeDeliveryNoCentral, so the
        // authorization runs under that identity.
        user.setId(lonIdBatchUser);
        user.setName(strUserName);
        Session session = new Session(user, country, language, profile, method);
        DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
        Document document = documentFactoryDOMImpl.createNewDocument(session);

        document.createElement("content");
        // All header attributes and child lists are hung under the content node. If the lookup
        // returns null, the document is returned with no delivery data.
        Node myNode = DOMHelper.getNodeByKey(document, "content");

        if (myNode != null) {
            DOMHelper.insertNewAttribute((Element) myNode, "user", Long.toString(lonIdBatchUser));
            DOMHelper.insertNewAttribute((Element) myNode, "userName", strUserName);
            DOMHelper.insertNewAttribute((Element) myNode, "language", language.getLanguageCode());
            DOMHelper.insertNewAttribute((Element) myNode, "country", country.getCountryCode());
            DOMHelper.insertNewAttribute((Element) myNode, "method", "authorizeDelivery");
            DOMHelper.insertNewAttribute((Element) myNode, "sessionId", "Manual");

            // Fixed values identify the batch as the caller, with a manual session id and profile
            // -1.
            DOMHelper.insertNewAttribute((Element) myNode, "authorityId", "CenCmbAuthorizeDeliveryNoCentralBatch");
            DOMHelper.insertNewAttribute((Element) myNode, "profileId", "-1");

            // Receives the earliest pending delivery time, or the placeholder timestamp when none
            // was found.
            DOMHelper.insertNewChildElementEscaped((Element) myNode, "date_first_filter", datFirstDate.toString());
            DOMHelper.insertNewChildElementEscaped((Element) myNode, "movement", "ENT");
            DOMHelper.insertNewChildElementEscaped((Element) myNode, "storage_type", "EO");

            // Only the deliveries list is filled. The parameters list is added empty.
            Node nodeParamList = DOMHelper.insertNewChildElementEscaped((Element) myNode, "deliveriesList", null);
            DOMHelper.insertNewChildElementEscaped((Element) myNode, "parametersList", null);

            long lonSize = vDeliveries.size();
            CencmbEntregas cmbEntregas = null;
            // Emits one deliveries element per delivery row, keeping the order of the search. Each
            // row triggers its own lookups for supply unit type, contract type and level.
            for (int i = 0; i < lonSize; i++) {
                cmbEntregas = (CencmbEntregas) vDeliveries.elementAt(i);
                Node nodeParam = DOMHelper.insertNewChildElementEscaped((Element) nodeParamList, "deliveries", null);
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "n_entregas", (new Long(cmbEntregas.getNEntregas())).toString());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_version", (new Long(cmbEntregas.getCodVersion())).toString());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "n_unidad_sumin", (new Long(cmbEntregas.getNUnidadSumin())).toString());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "n_marcos_entrega", (new Long(cmbEntregas.getNMarcosEntrega())).toString());
                // N_PETICIONES_COMB opcional
                if (cmbEntregas.isNullNPeticionesComb()) {
                    // A null column is sent as an element with a null value, rather than being
                    // left out of the document.
                    DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "n_peticiones_comb", null);
                } else {
                    DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "n_peticiones_comb", (new Long(cmbEntregas.getNPeticionesComb())).toString());
                }
                // COD_TIPO_UD_SUMIN
                strCodTipoUdSumin = getCodTipoUdSumin(conn, log, cmbEntregas.getNUnidadSumin());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_tipo_ud_sumin", strCodTipoUdSumin);

                // The timestamp is split in two: the date part via CenCmbDate, and the hour alone
                // via getHour. Minutes are not sent.
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "date_delivery", CenCmbDate.getDate(cmbEntregas.getFecHorEntregaTs()).toString());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "hour_delivery", getHour(cmbEntregas.getFecHorEntregaTs()));

                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "quantity_refer", (new Double(cmbEntregas.getCantidadRefer())).toString());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_unidad_ent", (new Long(cmbEntregas.getCodUnidadEnt())).toString());

                // COD_TERM_EN_CON opcional
                if (cmbEntregas.isNullCodTermEnCon()) {
                    // Same null handling as the optional request number: an element with a null
                    // value when the column is null.
                    DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_term_en_con", null);
                } else {
                    DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_term_en_con", (new Long(cmbEntregas.getCodTermEnCon())).toString());
                }
                // COD_TIPO_CONTRATO
                strCodTipoContrato = getCodTipoContrato(conn, log, cmbEntregas.getNUnidadSumin(), cmbEntregas.getNMarcosEntrega());
                // Uses both the supply unit and the frame, so two deliveries of the same unit in
                // different frames can get different contract types.
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "cod_tipo_contrato", strCodTipoContrato);
                // NUM_NIVEL
                strNumNivel = getNumNivel(conn, log, cmbEntregas.getNMarcosEntrega());
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "num_nivel", strNumNivel);
                // Carries the lock value read in the search, so the service receives the row
                // version seen by this batch.
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "optimist_lock_delivery", (new Long(cmbEntregas.getOptimistLock())).toString());
                // Every delivery gets the same localized remark, read from the bundle for the
                // account's language and country.
                DOMHelper.insertNewChildElementEscaped((Element) nodeParam, "observaciones", errorBundle.getString("changeStateAutomatic"));
            }
        }
        // Returns the document without validating it. The caller wraps it in an
        // AuthorizeDeliveryRequestDOMImpl for the authorization service.
        return document;
    }
}

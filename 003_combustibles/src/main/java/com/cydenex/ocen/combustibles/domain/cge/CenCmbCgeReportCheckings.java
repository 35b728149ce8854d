/*
 * Decides whether a CGE report download may follow from a consumption record. The public check
 * runs four database tests in order and stops at the first that fails. First, a CGE FTP interface
 * must be configured. Second, the consumption's group must use the CC technology code. Third,
 * every storage element with the CMB_Fuel_GN fuel code in every CC group's central must have a
 * consumption on the same day. Fourth, no nomination may exist for the consumption's store on that
 * day. Technology and fuel codes are read from global constants on each call, and plant topology
 * comes from the element set fetched for the company; the caller's connection is used throughout
 * and never closed here.
 */
package com.cydenex.ocen.combustibles.domain.cge;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbCgeReportCheckings {

    // Methods used
    private static final String QS_METHOD_INIT_CGE_REPORT_CHECK_NOMIN = "CENCMB_INIT_CGE_REPORT_CHECK_NOMIN";

    // Company
    long idCompany;

    /**
     * Caller identity and locale, used only to build the query system in existNominationGN.
     */
    Language language;
    Country country;
    User user;
    Profile profile;

    /**
     * Bundle for error texts read by the private helpers, while existConsumptionsGNForAllGroups
     * and the public check receive a bundle argument instead.
     */
    ResourceBundle errorBundle = null;

    Log log = null;

    public CenCmbCgeReportCheckings(long idCompany, Language language,
            Country country, User user, Profile profile, ResourceBundle errorBundle) {
        this.language = language;
        this.country = country;
        this.user = user;
        this.profile = profile;
        this.errorBundle = errorBundle;
        this.idCompany = idCompany;
        this.log = Log.getInstance();
    }

    /**
     * Returns true only when all four checks pass; because of the else-if chain, the per-group
     * count queries and the nomination query run only after the earlier checks succeed, and a
     * found nomination turns the result false.
     */
    public boolean checkCgeDonwloadFromConsumptions(Connection conn,
            CencmbConsumos cencmbConsumos, ResourceBundle errorBundle) throws SQLException, BusinessRuleException, Exception {
        boolean bReturn = true;
        CenCmbBdiElements bdiElements = null;
        log.trace("BEGIN checkCgeDonwloadFromConsumptions");
        // Fetched once and handed to the three checks that need groups, stores and storage
        // elements.
        bdiElements = CenCmbBdiElements.getInstance(idCompany);

        if (!cgeInterfaseConfigurated(conn)) {
            bReturn = false;
        } else if (!isCombinatedCycleGroup(conn, cencmbConsumos.getCodGrupo(), bdiElements)) {
            bReturn = false;
        } else if (!existConsumptionsGNForAllGroups(conn, cencmbConsumos, bdiElements, errorBundle)) {
            bReturn = false;
        } else if (existNominationGN(conn, cencmbConsumos, bdiElements)) {
            bReturn = false;
        }
        log.trace("END checkCgeDonwloadFromConsumptions");
        return bReturn;
    }

    /**
     * True when at least one FTP interface row has the code held in global constant
     * CMB_ftp_cod_interfase_cge, the same constant the download uses to select the rows it sends
     * to.
     */
    private boolean cgeInterfaseConfigurated(Connection conn) throws SQLException, BusinessRuleException {
        String sCodInterfaseFtp = CenCmbShared.getGlobalCteString(conn,
                "CMB_ftp_cod_interfase_cge", errorBundle);
        if (CencmbInterfaseFtp.countByCriteria(conn, "COD_INTERFASE='"
                + sCodInterfaseFtp + "'") > 0) {
            return true;
        }
        return false;
    }

    private boolean existConsumptionsGNForAllGroups(Connection conn,
            CencmbConsumos cencmbConsumos, CenCmbBdiElements bdiElements,
            ResourceBundle errorBundle) throws SQLException, Exception {
        CenCmbGroups group = null;
        CenCmbStorageElements storageElement = null;
        Vector vGroups = null;
        Vector vStorageElements = null;
        String sWhere = null;
        String sCondDate = null;
        log.trace("BEGIN existConsumptionsGNForAllGroups");
        // Matches consumptions at day precision, using the consumption date formatted to the
        // YYYY-MM-DD pattern that to_date expects.
        sCondDate = "fec_hor_consumo=to_date('" + CenCmbDate.getDateString(cencmbConsumos.getFecHorConsumo()) + "','YYYY-MM-DD')";
        vGroups = getGroupsCentralsCC(conn, bdiElements);
        // One count query runs per group and storage element pair, so a central with two CC groups
        // and three matching elements costs six queries; the first pair with no consumption
        // returns false, and no groups or no matching elements gives true.
        for (int i = 0; i < vGroups.size(); i++) {
            group = (CenCmbGroups) vGroups.get(i);
            // Elements are looked up again for each group, so groups sharing a central repeat the
            // same lookup.
            vStorageElements = getStorageElementsGNByCentral(conn, bdiElements, group.getNCodCentral(), errorBundle);
            for (int j = 0; j < vStorageElements.size(); j++) {
                storageElement = (CenCmbStorageElements) vStorageElements.get(j);
                sWhere = "COD_GRUPO=" + group.getNCodGrupo()
                        + " AND COD_ELEM_ALMAC_SIMPLE="
                        + storageElement.getNCodElemAlmac() + " AND "
                        + sCondDate;
                if (CencmbConsumos.countByCriteria(conn, sWhere) == 0) {
                    return false;
                }
            }
        }
        log.trace("BEGIN existConsumptionsGNForAllGroups");
        return true;
    }

    /**
     * Collects the CC-technology groups of every central that has any, filtering each central's
     * groups by the same code.
     */
    private Vector getGroupsCentralsCC(Connection conn, CenCmbBdiElements bdiElements) throws Exception {
        CenCmbCentrals central = null;
        Vector vCentrals = null;
        Vector vGroups = null;
        String sCCTechnology = null;
        vGroups = new Vector();
        sCCTechnology = CenCmbShared.getGlobalCteString(conn,
                "CMB_COD_TIPO_GRUPO_CC", errorBundle);
        vCentrals = bdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);
        for (int i = 0; i < vCentrals.size(); i++) {
            central = (CenCmbCentrals) vCentrals.get(i);
            vGroups.addAll(bdiElements.getGroupsByCentral(central.getNCodCentral(), sCCTechnology));
        }
        return vGroups;
    }

    /**
     * Scans every store of the central and keeps storage elements whose fuel code equals global
     * constant CMB_Fuel_GN, returning an empty vector when none match.
     */
    private Vector getStorageElementsGNByCentral(Connection conn, CenCmbBdiElements bdiElements,
            long codCentral, ResourceBundle errorBundle) throws Exception {
        CenCmbStores store = null;
        CenCmbStorageElements storage = null;
        Vector vStores = null;
        Vector vStorageElements = null;
        Vector vStorageElemGN = null;
        long combusGN = 0;
        vStorageElemGN = new Vector();
        combusGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Fuel_GN", errorBundle);
        vStores = bdiElements.getStoresByCentral(codCentral);
        for (int i = 0; i < vStores.size(); i++) {
            store = (CenCmbStores) vStores.get(i);
            vStorageElements = bdiElements.getStorageElementsByStore(store.getNCodAlmacen());
            for (int j = 0; j < vStorageElements.size(); j++) {
                storage = (CenCmbStorageElements) vStorageElements.get(j);
                if (storage.getNCombustible() == combusGN) {
                    vStorageElemGN.add(storage);
                }
            }
        }
        return vStorageElemGN;
    }

    private boolean existNominationGN(Connection conn,
            CencmbConsumos cencmbConsumos, CenCmbBdiElements bdiElements)
            throws SQLException, BusinessRuleException, Exception {
        GcqsQuerySystem querySystem = null;
        Vector vArguments = new Vector();
        Vector vArgQuery = new Vector();
        Vector vResults = null;
        ResultSet rs = null;
        long lNumNominations = 0;
        CenCmbStores store = null;
        CenCmbStorageElements storageElement = null;
        log.trace("BEGIN existNominationGN");
        // The storage element code is a string parsed here, outside the try block, so a
        // non-numeric value raises NumberFormatException directly instead of the wrapped business
        // error.
        storageElement = bdiElements.getStorageElement(Long.parseLong(cencmbConsumos.getCodElemAlmacSimple()));
        store = bdiElements.getStore(storageElement.getNCodAlmacen());
        // The query takes a single argument row holding the store code, then the consumption date
        // string, in that order.
        vArgQuery.add(Long.toString(store.getNCodAlmacen()));
        vArgQuery.add(CenCmbDate.getDateString(cencmbConsumos.getFecHorConsumo()));
        vArguments.add(vArgQuery);
        try {
            querySystem = new GcqsQuerySystem(QS_METHOD_INIT_CGE_REPORT_CHECK_NOMIN,
                    vArguments, user.getId(), user.getName(), profile.getId(),
                    language.getLanguageCode(), country.getCountryCode());
            querySystem.setConnection(conn);
            querySystem.execute();
            vResults = querySystem.getResults();
            // The first result entry is itself a vector whose second element is the ResultSet;
            // only the first row's NUM_NOMIN is read, and an empty result leaves the count at
            // zero.
            rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
            if (rs.next()) {
                lNumNominations = rs.getLong("NUM_NOMIN");
            }
        } catch (Exception e) {
            log.error("Error: " + e.getMessage());
            throw new BusinessRuleException(CenCmbError.getString(errorBundle,
                    "errReadingRegister"), 1L);
        } finally {
            rs = null;
            // Statements are closed whether the query succeeded or not, while the connection stays
            // open for the caller.
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        log.trace("END existNominationGN");
        return lNumNominations > 0;
    }

    /**
     * Validates if group belongs to C.C.
     */
    private boolean isCombinatedCycleGroup(Connection conn, long lCodGrupo,
            CenCmbBdiElements bdiElements) throws Exception {
        CenCmbGroups group = null;
        String sCCTechnology = null;
        group = bdiElements.getGroup(lCodGrupo);
        sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", errorBundle);
        // The constant is the receiver of equals, so a group whose technology is null yields
        // false.
        return sCCTechnology.equals(group.getSTecnologia());
    }

}

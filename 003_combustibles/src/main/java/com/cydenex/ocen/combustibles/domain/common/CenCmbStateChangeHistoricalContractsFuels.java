package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.servlets.BusinessRuleException;
import isf.util.PropertiesHelper;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class provides the methods to change the state of contract fuel from
 * current to historical, when its supply units are cancelled, closed or under
 * closing.
 */
public class CenCmbStateChangeHistoricalContractsFuels {

    /**
     * the attribute used to save the contact fuel.
     */
    private long attContractFuel;

    /**
     * the attribute used to save the number of user that changes the state.
     */
    private long attNUser;

    /**
     * the attribute could be used to save the language for error messages.
     */
    private String attLanguage;

    /**
     * the attribute could be used to save the country for error messages.
     */
    private String attCountry;

    /**
     * the connection with the database.
     */
    private Connection attConn;

    /**
     * the resource file with the business error messages.
     */
    private ResourceBundle errorBundle;

    /**
     * the nombre del archivo de propiedades.
     */
    private static String PROPERTIES_FILE = "Batch";

    /**
     * identificacion de url_login.
     */
    private static String PROP_URL_LOGIN = "url_login";

    /**
     * identificacion de url_search.
     */
    private static String PROP_URL_SEARCH = "url_search";

    /**
     * identificacion de login.
     */
    private static String PROP_LOGIN = "login";

    /**
     * identificacion de password.
     */
    private static String PROP_PASSWORD = "password";

    /**
     * identificacion de language.
     */
    private static String PROP_LANGUAGE = "language";

    /**
     * identificacion de country.
     */
    private static String PROP_COUNTRY = "country";

    /**
     * identificacion de id.
     */
    private static String PROP_ID = "id";

    /**
     * the login url read from the properties file.
     */
    private String urlLogin;

    /**
     * the search url read from the properties file.
     */
    private String urlSearch;

    /**
     * the login read from the properties file.
     */
    private String login;

    /**
     * the password read from the properties file.
     */
    private String password;

    /**
     * the language read from the properties file.
     */
    private String language;

    /**
     * the country read from the properties file.
     */
    private String country;

    /**
     * the id used when saving the history.
     */
    private long id = 0;

    /**
     * Create a new CenCmbStateChangeHistoricalContractsFuels. Initialize the
     * connection attribute with the argument connection.
     *
     * @param conn the database connection.
     * @param contractFuel the contract fuel for changing the state.
     * @param errorBundle the resource bundle for get the error messages.
     */
    public CenCmbStateChangeHistoricalContractsFuels(final Connection conn,
                                                     final long contractFuel,
                                                     final ResourceBundle errorBundle) {
        // The user number is not set here. It stays 0 unless setAttNUser is called before
        // endDelivery, and that value is written to the contract.
        setAttContractFuel(contractFuel);
        setAttErrorBundle(errorBundle);
        attConn = conn;
    }

    /**
     * This method change the state of contract to historical.
     *
     * @return the operation result.
     * @throws Exception if an error occurs.
     */
    public ChangeStateElementResultDOMImpl endDelivery() throws Exception {
        CencmbContratos cmbContratos = new CencmbContratos();             // The cmbContratos object.
        CencmbContratosComb cmbContratosComb = new CencmbContratosComb(); // The cmbContratosComb object.
        CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();       // The cmbUnidadSumin object.
        CencmbContratos cmbContratosData = new CencmbContratos();     // The data object.
        Vector vContratosComb = new Vector();                             // The vector of ContratosComb.
        Vector vUnidadSumin = new Vector();                               // The vector of UnidadSumin.
        boolean lbResult = false;                                         // The operation result.
        boolean lbEndDelivery = false;                                    // Set by the state of the last supply unit checked.
        long nContratosComb = 0;                                          // The contract fuel.
        boolean lbRenovacion = false;                                     // The renovation flag.
        ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();   // The result.
        Log log = Log.getInstance();

        log.trace("INIT end_delivery");

        // Only a contract in state CUR, not marked for renewal and with an end date strictly
        // before the current instant is examined further. Any other contract goes straight to the
        // re-read and commit with nothing changed.
        try {
            // Obtain the contract.
            cmbContratosData = getContract();

            // A null state or end date makes the test below throw; the catch logs it and rethrows,
            // so nothing is committed.
            String strStateContract = cmbContratosData.getCodEstado();
            lbRenovacion = cmbContratosData.getRenovacion();
            Date fechaContract = cmbContratosData.getFecVigenciaHasta();

            // If the state of contract is current, and not renovation and vigence to less than actual date.
            if (strStateContract.equals("CUR") && lbRenovacion == false
                && (fechaContract.compareTo(getActualTime()) < 0)) {
                // Properties are read only on the path that may change state. The id read here
                // becomes the history key. A missing or non-numeric id makes Long.parseLong throw
                // NumberFormatException before any update.
                loadProperties();

                // Get all Contract Fuels
                vContratosComb = getContratosComb(getAttContractFuel());

                // Iterate for all CencmbContratosComb
                for (int contContraComb = 0; contContraComb < vContratosComb.size();
                                                              contContraComb++) {
                    // Obtain the CencmbContratosComb.
                    cmbContratosComb = (CencmbContratosComb) vContratosComb.elementAt(contContraComb);

                    // Get the contract fuel.
                    nContratosComb = cmbContratosComb.getNContratosComb();

                    // Get all CencmbUnidadSumin.
                    vUnidadSumin = getUnidadSumin(nContratosComb);

                    // Iterate for all CencmbUnidadSumin of the CencmbContratosComb.
                    for (int contUnidadSumin = 0; contUnidadSumin < vUnidadSumin.size();
                                                                  contUnidadSumin++) {
                        // Obtain CencmbUnidadSumin.
                        cmbUnidadSumin = (CencmbUnidadSumin) vUnidadSumin.elementAt(contUnidadSumin);

                        // The flag is reassigned for every unit. With no contract fuels, or no
                        // supply units under them, it stays false and the contract is left
                        // unchanged.
                        String strStateUnidadSumin = cmbUnidadSumin.getCodEstado();

                        // Validate the state of CencmbUnidadSumin
                        if (strStateUnidadSumin.equals("CAN")
                            || strStateUnidadSumin.equals("CER")
                            || strStateUnidadSumin.equals("CFI")) {
                            // CAN, CER and CFI are the only codes accepted as finished delivery;
                            // any other code sets the flag back to false. Example: units CAN then
                            // VIG leave it false, and units VIG then CER leave it true.
                            lbEndDelivery = true;
                        } else {
                            lbEndDelivery = false;
                        }
                    }
                }

                // If the last CencmbUnidadSumin checked is at state canceled, closed or under closing.
                if (lbEndDelivery) {
                    // Get the contract.
                    cmbContratos = getContract();

                    // Set the state historic.
                    cmbContratos.setCodEstado("FEN");

                    // Set the user.
                    cmbContratos.setNUsuario(getAttNUser());

                    // Set the date.
                    cmbContratos.setFecHorActExtended(getActualTime());

                    // Update the contract.
                    lbResult = cmbContratos.update(attConn);

                    // Save the history.
                    lbResult = CenCmbSaveHistoric.saveHistoric(attConn,
                                                               "CCO", "FEN", getActualTime(),
                                                               " ", getAttContractFuel(), id);

                    // If the history could not be saved.
                    if (lbResult == false) {
                        // Throw error, updating failed.
                        throw new BusinessRuleException(CenCmbError.getString(getAttErrorBundle(),
                                                                              "errUpdating",
                                                                              "histErr"),
                                                        1);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and rethrown as is, including the BusinessRuleException for a
            // failed history save. Commit is skipped, so undoing the update is left to whoever
            // owns the connection.
            log.error(e.toString());
            throw e;
        }

        // Get the contract.
        cmbContratos = getContract();
        // The contract is read again after any update, so the returned optimistic lock matches the
        // stored row. The change date reported is the signing date, not the time of this change.
        rs.setOptimistLock(cmbContratos.getOptimistLock());
        rs.setFecCambio(cmbContratos.getFecFirma());
        rs.setCodElement(cmbContratos.getCodContrato());

        // The state update and the history insert become permanent together here. This runs only
        // after both succeeded and the re-read found the contract.
        attConn.commit();
        log.trace("COMMIT end_delivery");

        return rs;
    }

    /**
     * Loads the properties file.
     *
     * @throws Exception if an error occurs.
     */
    private void loadProperties() throws Exception {
        URL urlLocalPropsFile = null;     // The file.
        String strPropNotFound = "";      // The property not found
        boolean booOk = true;             // True while all properties are found
        Log log = Log.getInstance();

        log.trace("BEGIN loadProperties");

        // Get properties file
        urlLocalPropsFile = PropertiesHelper.getPropertiesURL(getClass(),
                                                              PROPERTIES_FILE);

        // Load properties.
        Properties objProperties = PropertiesHelper.getProperties(urlLocalPropsFile);

        // Get the url login.
        urlLogin = objProperties.getProperty(PROP_URL_LOGIN);

        // Each check records a name only while booOk is still true, so the error reports the first
        // missing property in read order. Example: with login and country both absent, the message
        // names login.
        if ((urlLogin == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_URL_LOGIN;
        }

        // Get the url search.
        urlSearch = objProperties.getProperty(PROP_URL_SEARCH);

        if ((urlSearch == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_URL_SEARCH;
        }

        // Get the login
        login = objProperties.getProperty(PROP_LOGIN);

        if ((login == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_LOGIN;
        }

        // Get the password.
        password = objProperties.getProperty(PROP_PASSWORD);

        if ((password == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_PASSWORD;
        }

        // Get the language.
        language = objProperties.getProperty(PROP_LANGUAGE);

        if ((language == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_LANGUAGE;
        }

        // Get the country.
        country = objProperties.getProperty(PROP_COUNTRY);

        if ((country == null) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_COUNTRY;
        }

        // Get the identification.
        id = Long.parseLong(objProperties.getProperty(PROP_ID));

        // A zero id counts as missing. A missing or non-numeric id never reaches this check,
        // because Long.parseLong throws NumberFormatException first.
        if ((id == 0) && (booOk)) {
            booOk = false;
            strPropNotFound = PROP_ID;
        }

        // If we have an error.
        if (booOk == false) {
            // Thrown as a plain Exception, this aborts endDelivery before the contract is touched.
            String strError = "Property '" + strPropNotFound +
                              "' not found in resource file BDIInterface.properties";
            log.error(strError);
            throw new Exception(strError);
        }

        log.trace("END loadProperties");
    }

    /**
     * Return the actual time.
     *
     * @return the actual time.
     */
    public Date getActualTime() {
        // A java.sql.Date built from the current millisecond keeps the time of day. Each call
        // gives a fresh instant, so the update stamp and the history time can differ slightly.
        return new Date((new java.util.Date()).getTime());
    }

    /**
     * Return the attribute country.
     *
     * @return the attribute country.
     */
    public String getAttCountry() {
        return attCountry;
    }

    /**
     * Return the attribute errorBundle.
     *
     * @return the attribute errorBundle.
     */
    public ResourceBundle getAttErrorBundle() {
        return errorBundle;
    }

    /**
     * Return the attribute attLanguage.
     *
     * @return the attribute attLanguage.
     */
    public String getAttLanguage() {
        return attLanguage;
    }

    /**
     * Return the attribute contractFuel.
     *
     * @return the attribute contractFuel.
     */
    public long getAttContractFuel() {
        return attContractFuel;
    }

    /**
     * Return the attribute attNUser.
     *
     * @return the attribute attNUser.
     */
    public long getAttNUser() {
        return attNUser;
    }

    /**
     * Return all registers of contrato comb.
     *
     * @param nContratos the contract fuel.
     * @return all  contract fuels.
     * @throws SQLException if a database error occurs.
     */
    public Vector getContratosComb(final long nContratos) throws SQLException {
        // The key is a long, so the clause holds only digits and an optional minus sign.
        String strWhere = " N_CONTRATOS = " + nContratos;

        return CencmbContratosComb.search(attConn, strWhere, "");
    }

    /**
     * Return all unidadSumin for a contratosComb.
     *
     * @param nContratosComb the contract fuel.
     * @return all Unidad suministros for contract fuel.
     * @throws SQLException if a database error occurs.
     */
    public Vector getUnidadSumin(final long nContratosComb) throws SQLException {
        String strWhere = " N_CONTRATOS_COMB = " + nContratosComb;

        return CencmbUnidadSumin.search(attConn, strWhere, "");
    }

    /**
     * Return the contract.
     *
     * @return the contract.
     * @throws BusinessRuleException if a business error occurs.
     * @throws SQLException if a database error occurs.
     */
    public CencmbContratos getContract() throws BusinessRuleException,
                                                SQLException {
        CencmbContratos cmbContract = null;

        // Read the contract.
        cmbContract = CencmbContratos.read(attConn, getAttContractFuel());

        // If the read is not correct.
        if (cmbContract == null) {
            // A missing contract is reported as a BusinessRuleException with code 1, so callers
            // never receive null.
            throw new BusinessRuleException(CenCmbError.getString(getAttErrorBundle(),
                                                                  "errNotFound",
                                                                  "petitionErr"),
                                            1);
        }

        return cmbContract;
    }

    /**
     * Establish the attribute attCountry.
     *
     * @param value the attCountry.
     */
    public void setAttCountry(final String value) {
        attCountry = value;
    }

    /**
     * Establish the attribute errorBundle.
     *
     * @param value the errorBundle.
     */
    public void setAttErrorBundle(final ResourceBundle value) {
        errorBundle = value;
    }

    /**
     * Establish the attribute attLanguage.
     *
     * @param value the attLanguage.
     */
    public void setAttLanguage(final String value) {
        attLanguage = value;
    }

    /**
     * Establish the attribute attContractFuel.
     *
     * @param value the attContractFuel.
     */
    public void setAttContractFuel(final long value) {
        attContractFuel = value;
    }

    /**
     * Establish the attribute attNUser.
     *
     * @param value the attNUser.
     */
    public void setAttNUser(final long value) {
        attNUser = value;
    }
}

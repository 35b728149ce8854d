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
 * This class provides the methods to verify the state of contract and change it
 * to VIG, it occurs when the date of initial vigency is equal or less than
 * actual date and the final date is after it.
 */
public class CenCmbStateChangeVigInitContractsFuels {

	/**
	 * Each instance holds its own logger reference, obtained at construction.
	 */
	Log log = Log.getInstance();
    /**
     * the attribute used to save the contact fuel.
     */
    private long _att_contractFuel;

    /**
     * the attribute used to save the number of user that changes the state.
     */
    private long _att_nUser;

    /**
     * the attribute could be used to save the language for error messages.
     */
    private String _att_language;

    /**
     * the attribute could be used to save the country for error messages.
     */
    private String _att_country;

    /**
     * the connection with the database.
     */
    private Connection _conn;

    /**
     * the resource file with the business error messages.
     */
    private ResourceBundle _errorBundle;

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
     * Create a new CenCmbStateChangeVigInitContractsFuels. Initialize the
     * connection attribute with the argument connection.
     *
     * @param _conn the database connection.
     * @param _l_contractFuel the contract fuel for changing the state.
     * @param _errorBundle the resource bundle for get the error messages.
     */
    public CenCmbStateChangeVigInitContractsFuels(Connection _conn,
                                                  long _l_contractFuel,
                                                  ResourceBundle _errorBundle) {
        // The user number is not set here. It stays 0 unless set_att_nUser is called before
        // init_vigencia, and that value is written to the contract.
        set_att_contractFuel(_l_contractFuel);
        set_att_errorBundle(_errorBundle);
        this._conn = _conn;
    }

    /**
     * This method change the state of contract fuel to VIG, when the contract
     * is in state FIR and the actual date is within its vigency period.
     *
     * @return the result of operation (lock, date and identification).
     * @throws BusinessRuleException contract not found in sql.
     * @throws Exception if an error of sql or logic occurs.
     */
    public ChangeStateElementResultDOMImpl init_vigencia() throws BusinessRuleException,
                                                                  Exception {
        CencmbContratos _cmbContratos = new CencmbContratos(); // The cmbContratos object.
        CencmbContratosComb _cmbContratosComb = new CencmbContratosComb(); // The cmbContratosComb object.
        CencmbUnidadSumin _cmbUnidadSumin = new CencmbUnidadSumin(); // The cmbUnidadSumin object.
        CencmbContratos _cmbContratos_data = new CencmbContratos(); // The data object.
        Vector _vContratosComb = new Vector(); // The vector of ContratosComb.
        Vector _vUnidadSumin = new Vector(); // The vector of UnidadSumin.
        boolean lb_result = false; // The operation result.
        boolean lb_end_delivery = false; // The flag to determine if all units are in final state.
        long lon_n_contratos_comb = 0; // The contract fuel.
        boolean lb_renovacion = false; // The renovation flag.
        String Str_state_contract = null;  //the state of the contract

        ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl(); // The result.

        log.trace("INIT init_vigencia");

        // The contract changes only when its state is FIR, its end date is strictly after now and
        // its start date is at or before now, all compared to the millisecond. Example: start
        // today at 00:00, end tomorrow at 00:00, run at 10:00 gives VIG; a start later today
        // leaves it FIR. Otherwise the method goes straight to the re-read and commit with nothing
        // changed. A null state or date throws.
        try {
            // Obtain the contract.
            _cmbContratos_data = get_contract();

            //get the state of the contract
            Str_state_contract = _cmbContratos_data.getCodEstado();

            //get the date start of vigency contract
            Date _fecha_contract_desde = _cmbContratos_data.getFecVigenciaDesde();

            //get the date of the contract
            Date _fecha_contract = _cmbContratos_data.getFecVigenciaHasta();

            // If the state of contract is FIR and the actual date is within its vigency period.
            if (Str_state_contract.equals("FIR")
                && (_fecha_contract.compareTo(get_actualTime()) > 0)
                && (_fecha_contract_desde.compareTo(get_actualTime()) <= 0)) {
                // Properties are read only on the path that changes state. The id read here
                // becomes the history key. A missing or non-numeric id makes Long.parseLong throw
                // NumberFormatException before any update.
                loadProperties();

                // Get the contract.
                _cmbContratos = get_contract();

                // Set the state in vigency.
                _cmbContratos.setCodEstado("VIG");

                // Set the user.
                _cmbContratos.setNUsuario(get_att_nUser());

                // Set the date.
                _cmbContratos.setFecHorActExtended(get_actualTime());

                // Update the contract.
                lb_result = _cmbContratos.update(_conn);

                // If the contract could not be updated.
                if (lb_result == false) {
                    // Throw error, updating failed.
                    throw new BusinessRuleException(CenCmbError.
                        getString(get_att_errorBundle(), "errUpdating",
                                  "petitionErr"), 1);
                }

                // Save the history.
                lb_result = CenCmbSaveHistoric.saveHistoric(_conn,
                                                            "CCO",
                                                            "VIG",
                                                            get_actualTime(),
                                                            " ",
                                                            get_att_contractFuel(),
                                                            id);

                // If the history could not be saved.
                if (lb_result == false) {
                    // Throw error, updating failed.
                    throw new BusinessRuleException(CenCmbError.
                        getString(get_att_errorBundle(), "errUpdating",
                                  "histErr"), 1);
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
        _cmbContratos = get_contract();
        // The contract is read again after any update, so the returned optimistic lock matches the
        // stored row. The change date reported is the signing date, not the time of this change.
        rs.setOptimistLock(_cmbContratos.getOptimistLock());
        rs.setFecCambio(_cmbContratos.getFecFirma());
        rs.setCodElement(_cmbContratos.getCodContrato());

        // The state update and the history insert become permanent together here, only after both
        // succeeded and the re-read found the contract.
        _conn.commit();
        log.trace("COMMIT init_vigencia");

        return rs;
    }

    /**
     * Loads the properties file.
     *
     * @throws Exception if an error occurs.
     */
    private void loadProperties() throws Exception {
        URL urlLocalPropsFile = null; // The file.
        String Str_PropNotFound = ""; // The property not found
        boolean boo_Ok = true; // True while all properties are found


        log.trace("BEGIN loadProperties");

        // Get properties file
        urlLocalPropsFile = PropertiesHelper.getPropertiesURL(this.
            getClass(), PROPERTIES_FILE);

        // Load properties.
        Properties obj_Properties = PropertiesHelper.getProperties(urlLocalPropsFile);

        // Get the url login.
        urlLogin = obj_Properties.getProperty(PROP_URL_LOGIN);

        if ((urlLogin == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_URL_LOGIN;
        }

        // Get the url search.
        urlSearch = obj_Properties.getProperty(PROP_URL_SEARCH);

        if ((urlSearch == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_URL_SEARCH;
        }

        // Get the login
        login = obj_Properties.getProperty(PROP_LOGIN);

        if ((login == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_LOGIN;
        }

        // Get the password.
        password = obj_Properties.getProperty(PROP_PASSWORD);

        if ((password == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_PASSWORD;
        }

        // Get the language.
        language = obj_Properties.getProperty(PROP_LANGUAGE);

        if ((language == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_LANGUAGE;
        }

        // Get the country.
        country = obj_Properties.getProperty(PROP_COUNTRY);

        if ((country == null) && (boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_COUNTRY;
        }

        // Get the identification.
        id = Long.parseLong(obj_Properties.getProperty(PROP_ID));

        if ((boo_Ok)) {
            boo_Ok = false;
            Str_PropNotFound = PROP_ID;
        }

        if ((id == 0) && (boo_Ok)) {
            // If we have an error.
            String Str_Error = "Property '" + Str_PropNotFound +
                "' not found in resource file BDIInterface.properties";
            log.error(Str_Error);
            throw new Exception(Str_Error);
        }

        log.trace("END loadProperties");
    }

    /**
     * Return the actual time.
     *
     * @return the actual time.
     */
    public Date get_actualTime() {
        // A java.sql.Date built from the current millisecond keeps the time of day. Each call
        // gives a fresh instant, so the update stamp and the history time can differ slightly.
        return new Date( (new java.util.Date()).getTime());
    }

    /**
     * Return the attribute _att_country.
     *
     * @return the attribute _att_country.
     */
    public String get_att_country() {
        return _att_country;
    }

    /**
     * Return the attribute _att_errorBundle.
     *
     * @return the attribute _att_errorBundle.
     */
    public ResourceBundle get_att_errorBundle() {
        return _errorBundle;
    }

    /**
     * Return the attribute _att_language.
     *
     * @return the attribute _att_language.
     */
    public String get_att_language() {
        return _att_language;
    }

    /**
     * Return the attribute _att_contractFuel.
     *
     * @return the attribute _att_contractFuel.
     */
    public long get_att_contractFuel() {
        return _att_contractFuel;
    }

    /**
     * Return the attribute _att_nUser.
     *
     * @return the attribute _att_nUser.
     */
    public long get_att_nUser() {
        return _att_nUser;
    }

    /**
     * Return all registers of contrato comb.
     *
     * @param _contractFuel the contract fuel.
     * @return all  contract fuels.
     * @throws SQLException if a sql error occurs.
     * @throws Exception if a logic error occurs.
     */
    public Vector get_contratos_comb(long _contractFuel) throws SQLException, Exception {
        Vector _vector;
        // The key is a long, so the clause holds only digits and an optional minus sign.
        String _Str_Where = " N_CONTRATOS = " + _contractFuel;

        return _vector = CencmbContratosComb.search(_conn, _Str_Where, "");
    }

    /**
     * Return all unidadSumin for a contratosComb.
     *
     * @param _contractFuel the contract fuel.
     * @return all Unidad suministros for contract fuel.
     * @throws SQLException if a sql error occurs.
     * @throws Exception if a logic error occurs.
     */
    public Vector get_unidad_sumin(long _contractFuel) throws SQLException, Exception {
        Vector _vector;
        String _Str_Where = " N_CONTRATOS_COMB = " + _contractFuel;

        return _vector = CencmbUnidadSumin.search(_conn, _Str_Where, "");
    }

    /**
     * Return the contract.
     *
     * @return the contract.
     * @throws BusinessRuleException if a business error occurs.
     * @throws Exception if a logic error occurs.
     */
    public CencmbContratos get_contract() throws BusinessRuleException, Exception {
        CencmbContratos _cmbContract = null;

        // Read the contract.
        _cmbContract = CencmbContratos.read(_conn, get_att_contractFuel());

        // If the read is not correct.
        if (_cmbContract == null) {
            // A missing contract is reported as a BusinessRuleException with code 1, so callers
            // never receive null.
            throw new BusinessRuleException(CenCmbError.
                getString(get_att_errorBundle(), "errNotFound", "petitionErr"), 1);
        }

        return _cmbContract;
    }

    /**
     * Establish the attribute _att_country.
     *
     * @param value the _att_country.
     */
    public void set_att_country(String value) {
        _att_country = value;
    }

    /**
     * Establish the attribute _att_errorBundle.
     *
     * @param value the _att_errorBundle.
     */
    public void set_att_errorBundle(ResourceBundle value) {
        _errorBundle = value;
    }

    /**
     * Establish the attribute _att_language.
     *
     * @param value the _att_language.
     */
    public void set_att_language(String value) {
        _att_language = value;
    }

    /**
     * Establish the attribute _att_contractFuel.
     *
     * @param value the _att_contractFuel.
     */
    public void set_att_contractFuel(long value) {
        _att_contractFuel = value;
    }

    /**
     * Establish the attribute _att_nUser.
     *
     * @param value the _att_nUser.
     */
    public void set_att_nUser(long value) {
        _att_nUser = value;
    }
}

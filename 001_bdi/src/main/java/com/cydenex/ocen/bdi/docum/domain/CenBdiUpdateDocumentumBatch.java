package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.helper.AssociationDocHelper;
import com.cydenex.ocen.bdi.docum.helper.InterfaceDocHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocClaves;
import com.cydenex.ocen.bdi.persistence.CenbdtDocHistoricoEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 *
 * Program used to update the Documentum documents related to Chronical documents.
 * For each "VIG" Documentum document to update, a new version is created with the
 * code of the Chronical document in effect, together with its related keys,
 * history and associations. The former document is cancelled.
 *
 *
 */
public class CenBdiUpdateDocumentumBatch {

    /**
     * The configuration goes into static fields shared by all instances. A missing or non-numeric
     * userId or profile_id makes parseLong throw NumberFormatException, which the
     * CenBusinessRuleException catch in main does not handle.
     */
    public CenBdiUpdateDocumentumBatch() throws CenBusinessRuleException {
        loadConfiguration();
    }

    /**
     * Bundle to load the Interface Document properties
     */

    private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    // Persistence of properties
    /**
     * Node, declaring to use de Documentum configuration.
     */
    private static final String _NODE_DOCUMENTUM = "ocen.bdi.docum.CenBdiDocumentumBatch";

    /**
     * Name of the user that will connect with the OCEN application
     */
    private static final String _NODE_USER_NAME = "userName";

    /**
     * Language used for the connection
     */
    private static final String _NODE_LANGUAGE = "languageCode";

    /**
     * National country code, used en XML properties.
     */
    private static final String _NODE_COUNTRY = "countryCode";

    /**
     * Id of the User to connect with OCEN.
     */
    private static final String _NODE_USER_ID = "userId";

    /**
     * Id of profile used.
     */
    private static final String _NODE_PROFILE_ID = "profile_id";

// Static Attributes
    /**
     * User name
     */
    private static String _strUserName = new String();
    /**
     * Language used
     */
    private static String _strLanguage = new String();
    /**
     * Country Code used
     */
    private static String _strCountry = new String();
    /**
     * User ID
     */
    private static long _loUserId = 0;
    /**
     * Profile ID
     */
    private static long _loProfileId = 0;
    private static User _user = new User();
    private static Language _language = new Language();
    private static Country _country = new Country();

    /**
     * Initial capacity of the argument vectors. They grow past this if needed.
     */
    private final static int _SIZE = 10;

    private static Log _log = null;

    private static final String _BATCH_PROCESSS_NAME = "CenBdiUpdateDocumentumBatch";

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * <code>_METHOD_UPDATE_VERSION</code> name of method
     * that obtains the number of Documentum Version documents
     */
    private static final String _METHOD_UPDATE_VERSION = "CENBDI_DOC_BATCH_UPDATEV";
    /**
     * <code>_METHOD_DOCUMENTUM_EN_VIGOR</code> name of method
     * that obtains the code of the Documentum document that is in Vigour for
     * a Chronical id.
     */
    private static final String _METHOD_DOCUMENTUM_EN_VIGOR = "CENBDI_DOC_BATCH_CODDOCUM_VIGOR_DMT";

    public void documentumUpdateBatch() throws BusinessRuleException {
        Connection conn = null;
        Pool dbPool = null;


        GcqsQuerySystem querySystem = null;

        //SQL method to obtain the number of documents that equal a Chronical document
        String strMethodName = "";

        List lst_ArgumentsValues = null;
        List lst_ArgumentsForQuery1 = null;
        List lst_Aux = null;
        List lst_Results = null;
        ResultSet rs = null;
        long loVecResultSize = 0;
        long lNumRegistros = 0;


        String db = null;
        ResourceBundle errorBundle = null;
        try {
        	// The locale comes from the language and country loaded by the constructor. If those
        	// were not loaded, the strings are empty and the default bundle resolution applies.
        	errorBundle = ResourceBundle.getBundle(_szBundleClassName,
        											new Locale(_strLanguage, _strCountry));

        	db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

            /* Connect to database */
            dbPool = Pool.getInstance();

            /* Get database connection for current user */
            //with the access pool in order to perform the query method.
            conn = dbPool.getConnection(db, _BATCH_PROCESSS_NAME);
            // Auto-commit is off so every document handled in this run is committed together at
            // the end. Any caught exception skips that commit.
            conn.setAutoCommit(false);

            strMethodName = _METHOD_UPDATE_VERSION;

            lst_ArgumentsValues = new Vector<Object>(_SIZE);

            lst_ArgumentsForQuery1 = new Vector<Object>(_SIZE);
            // Each query gets one inner argument list. This one stays empty, so the count query
            // runs without parameters.
            lst_ArgumentsValues.add(lst_ArgumentsForQuery1);

            querySystem = new GcqsQuerySystem(strMethodName, (Vector)lst_ArgumentsValues,
            		_loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);

            querySystem.setConnection(conn);
            querySystem.execute();
            lst_Results = querySystem.getResults();

            if (lst_Results != null) {
                loVecResultSize = lst_Results.size();

                if (loVecResultSize > 0) {
                    lst_Aux = (List) lst_Results.get(0);

                    // Element 1 of the first result holds the open ResultSet, which is read row by
                    // row below.
                    rs = (ResultSet) lst_Aux.get(1);

                    while (rs.next()) {
                        // We get the number of Documentum documents that depend from a chronical document.
                    	lNumRegistros = rs.getLong("CUENTA");
                        
                        // If number of documents is bigger than 1 we don't do anything.
                        // If it is smaller than two, the document is updated.
                        if (lNumRegistros < 2) {
                        	// CUENTA below 2 means a Chronical document with zero or one
                        	// Documentum document. Counts of 2 or more are skipped so that no
                        	// document is versioned when the choice is ambiguous.
                        	updateVersionDocument(rs.getString("COD_DOCUM"),
                        			rs.getString("ID_CHRONICAL"), conn, errorBundle);
                        }
                    }
                    rs.close();
                    rs = null;
                }
            }
            // Reached only when the whole loop finishes without an exception. One failing document
            // stops the run, and nothing from this run is committed.
            conn.commit();
        } catch (GcgcCorruptedRegisterException e) {
            showException(e);
        } catch (GcqsQuerySystemException e) {
            showException(e);
        }
        catch (CenBusinessRuleException ex)
		{
			showException(ex);
		}
        catch (SQLException e) {
            showException(e);
        } finally {
            try {
            	// The statements are closed before the connection goes back to the pool.
            	if (querySystem != null) {
                    querySystem.closeStatements();
                }
                // conn is null when getConnection failed. In that case there is nothing to return
                // to the pool.
                if (conn != null) { //Frees connection
                	dbPool.freeConnection(db, _BATCH_PROCESSS_NAME, conn);
                    conn = null;
                }
            } catch (SQLException e) { // Loggins de la excepción
                _log.error(this.getClass().getName() + " --> [" +
                        new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" +
                        e.toString() + "]");
            }
        }


    }


    /**
     * Exceptions that reach here are logged and not rethrown, so the process ends normally.
     */
    public void execute() {
        try {
            _log.detail("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Start of Documentum update batch process. ");
            this.documentumUpdateBatch();
            _log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: End of Documentum update batch process.");
        } catch (BusinessRuleException e) {
            _log.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "]: Error [" + e.toString() + "] ErrorExtended [" +
                    e.getExtendedErrorDescription() + "]");
        }
    }

    public static void main(String[] args) {
		CenBdiUpdateDocumentumBatch batch = null;

        // _log has to be set before the batch runs because every method logs through it. Only main
        // sets it.
        _log = Log.getInstance();

        try {
			batch = new CenBdiUpdateDocumentumBatch();
			batch.execute();
        } catch (CenBusinessRuleException ex) {
            // Loggins of the exception
            _log.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                    "] Error :[" + ex.toString() + "]");
        } finally {
            _log.dump();
        }
    }

    /**
     * The log line holds the class name, the current time and the exception text.
     */
    private void showException(Exception e) {
    	Object[] arguments = new Object[2];
        arguments[0] = new Timestamp(System.currentTimeMillis());
        arguments[1] = "]: Error [" + e.toString() + "]";

        MessageFormat msf_formato = new MessageFormat("At (0, time) on (0, date), {1}.");
        _log.error(this.getClass().getName() + " --> [" + msf_formato.format(
                arguments));
    }

    /**
     * This method creates a new Documentum document in vigour as a new version of the
     * current "VIG" Documentum document, with the Cod_externo of the Chronical document
     * in effect, and cancels the current one.
     *
     * @param strCodExterno Cod_externo of the current "VIG" Documentum document to update.
     * @param strIdChronical Id Chronical of the actual "VIG" document.
     * @param conn Connection to DB
     * @param errorBundle property loader resourceBundle.
     * @throws SQLException
     * @throws GcqsQuerySystemException
     * @throws GcgcCorruptedRegisterException
     * @throws BusinessRuleException
     */
    private static void updateVersionDocument(String strCodExterno, String strIdChronical, Connection conn, ResourceBundle errorBundle) throws
            SQLException, GcqsQuerySystemException, GcgcCorruptedRegisterException, BusinessRuleException {
        CenbdtDocumentos pCenbdtDocAAnular = null;
        CenbdtDocumentos pCenbdtDoc = null;
        CenRqHeaderData header = null;
        List arrIdsAsociacion = null;

        //SearchConditions
        String strSearch = "";

        //Chronical Document Code
        String strNewCodExterno = null;

        /* Get records from BDI_DOCUMENTOS*/
        strSearch = "COD_EXTERNO = '" + String.valueOf(strCodExterno).replace("'", "''") + "'" +
                " AND TIPO_ALMACENAMIENTO = 'DOCM'" +
                " AND COD_ESTADO_DOCUM = 'VIG'";

        List vDocumento = CenbdtDocumentos.search(conn, strSearch, "");

        // No VIG Documentum row with this COD_EXTERNO means there is nothing to version.
        if (vDocumento.size() == 0) {
            return;
        }

        //Debug...
        _log.trace("UpdateDocumentumBatch: Updating of cod_externo: " + strCodExterno);
        // Only the first matching VIG row is versioned, even when the search returns several.
        pCenbdtDocAAnular = (CenbdtDocumentos) vDocumento.get(0);
        // The copy is taken before the original is marked cancelled. Its state is then set to VIG
        // explicitly.
        pCenbdtDoc = pCenbdtDocAAnular.copy();

        /*Set the status of new document as in effect*/
        pCenbdtDoc.setCodEstadoDocum(CenBdiShared.ID_ESTADO_DOC_VIGOR);
        // The new version number is the former one plus one, for example 3 becomes 4.
        pCenbdtDoc.setVersionDocum(pCenbdtDoc.getVersionDocum() + 1);

        /*Set the status of the former document as Cancelled*/
        pCenbdtDocAAnular.setCodEstadoDocum(CenBdiShared.ID_ESTADO_DOC_ANULADO);

        pCenbdtDoc.setFechaElaboracion(new java.sql.Date(
                new java.util.Date().getTime()));

        // Change of Effective Date
        pCenbdtDoc.setFechaAprob(new java.sql.Date(new java.util.Date().
                getTime()));

        // Update of program that calls the process
        pCenbdtDoc.setProgramaAct(_BATCH_PROCESSS_NAME);
        // The creation and update timestamps are both set to the current time, because the copy is
        // a new row.
        pCenbdtDoc.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().
                getTime()));
        pCenbdtDoc.setFecHorActExtended(new java.sql.Date(new java.util.Date().
                getTime()));

        //Obtains the codExterno of the Chronical document in Vigour associated.
        strNewCodExterno = getInEffectFromDocument(strIdChronical,conn);

        // The new version and the cancellation above exist only in memory until here. When no code
        // comes back, nothing is inserted or updated and the current VIG document stays as it is.
        if (strNewCodExterno != null) {
        	/*Set the Chronical code*/
            pCenbdtDoc.setCodExterno(strNewCodExterno);
            /*Insertion of new document to the database.*/
            pCenbdtDoc.newId(conn);
            // newId must run before insert. The new id is read afterwards by the history, key and
            // association steps, which all attach to the new version.
            pCenbdtDoc.insert(conn);

            // The former row is written only after the new version has been inserted, so it is
            // cancelled only when a replacement exists.
            pCenbdtDocAAnular.update(conn);
            /*Insertion of Document History*/
            insertDocHist(CenBdiShared.ID_ESTADO_DOC_VIGOR, pCenbdtDoc, conn);
            // This history row goes to the former document's id, which the copy left unchanged.
            insertDocHist(CenBdiShared.ID_ESTADO_DOC_ANULADO, pCenbdtDocAAnular, conn);
            /*Copy the Chronical keys to the Documentum document.*/
            copyAssociatedKeys(pCenbdtDoc, pCenbdtDocAAnular, conn);

            /*Update of Path Documentum, copy of the associations to documentum,
            * update, delete of old associations.
            */
            header = new CenRqHeaderData();
            // The header carries the same connection, so the association updates belong to the
            // batch transaction.
            header.setConn(conn);
            // The user, language and country were filled from the configuration by
            // loadConfiguration.
            header.setUser(_user);
            header.setLanguage(_language);
            header.setCountry(_country);

            // Associations are read from the cancelled document and then attached to the new id.
            // The cast requires updateAssociations to return an ArrayList.
            arrIdsAsociacion = InterfaceDocHelper.updateAssociations(header, pCenbdtDocAAnular.getIdDocum(), errorBundle);
            AssociationDocHelper.updateAssociationList((ArrayList)arrIdsAsociacion,
					pCenbdtDoc.getIdDocum(), conn);
        }
    }

    /**
     * This method obtains the Code external of the Chronical document in Vigour associated to the Documentum document.
     *
     * @param strIdChronical Id Chronical of the actual "VIG" document.
     * @param conn Connection to DB
     * @return string with the Cod_externo of the Chronical Document associated to the "VIG" Documentum document.
     * @throws GcqsQuerySystemException
     * @throws SQLException
     */
    private static String getInEffectFromDocument(String strIdChronical, Connection conn) throws
            GcqsQuerySystemException, SQLException {
        GcqsQuerySystem oQuerySystem = null;
        String strMethodName = "";
        // Stays null when the query returns no row or the COD_DOCUM column of the first row is
        // null.
        String strNewCodExterno = null;

        List argumentValue = new Vector<Object> (_SIZE);
        List lst_ArgumentsForQuery1 = new Vector<Object> (_SIZE);
        List lst_Results = null;
        List lst_Aux = null;
        long loVecResultSize = 0;

        ResultSet rs = null;
        strMethodName = _METHOD_DOCUMENTUM_EN_VIGOR;
        // The Chronical id is the only parameter of the in-effect query.
        lst_ArgumentsForQuery1.add(strIdChronical);
        argumentValue.add(lst_ArgumentsForQuery1);

        oQuerySystem = new GcqsQuerySystem(strMethodName, (Vector)argumentValue,
        		_loUserId, _strUserName, _loProfileId, _strLanguage, _strCountry);

        oQuerySystem.setConnection(conn);
        oQuerySystem.execute();

        lst_Results = oQuerySystem.getResults();

        if (lst_Results != null) {

            loVecResultSize = lst_Results.size();

            if (loVecResultSize > 0) {
                lst_Aux = (Vector) lst_Results.get(0);

                rs = (ResultSet) lst_Aux.get(1);

                // Only the first row is used, even if several come back.
                if (rs.next()) {
                    // We get only one document cod_docum in VIG status
                    strNewCodExterno = rs.getString("COD_DOCUM");
                }
                rs.close();
                rs = null;
            }
        }
        oQuerySystem.closeStatements();

        return strNewCodExterno;
    }

    /**
     * Method to copy the Chronical keys to the Documentum document.
     * @param pCenbdtDoc Documentum document in Vigour.
     * @param pCenbdtDocAAnular Previous abandoned document..
     * @param conn Connection to DB
     * @throws SQLException
     */
    private static void copyAssociatedKeys(CenbdtDocumentos pCenbdtDoc,
                                           CenbdtDocumentos pCenbdtDocAAnular,
                                           Connection conn) throws SQLException {
        CenbdtDocClaves pCenbdtDocClavesNuevo = null;
        CenbdtDocClaves pCenbdtDocClavesOrigen = null;
        long loNumKeys = 0;
        List vClaves = null;

        // The keys are copied from the cancelled document. The originals stay attached to it, and
        // each copy gets a new id under the new document.
        vClaves = CenbdtDocClaves.search(conn,
                                         "ID_DOCUM="  +
                                         pCenbdtDocAAnular.getIdDocum()
                                         , "");
        loNumKeys = vClaves.size();

        /*Insert document keys to the new Documentum Doc.*/
        for (int i = 0; i < loNumKeys; i++) {
            pCenbdtDocClavesOrigen = (CenbdtDocClaves) vClaves.get(i);
            pCenbdtDocClavesNuevo = new CenbdtDocClaves();

            pCenbdtDocClavesNuevo.newId(conn);
            pCenbdtDocClavesNuevo.setClave(pCenbdtDocClavesOrigen.getClave());
            pCenbdtDocClavesNuevo.setIdDocum(pCenbdtDoc.getIdDocum());

            pCenbdtDocClavesNuevo.insert(conn);
        }
    }

    /**
     * Insert of the History Status of the document
     * @param conn Connection to DB
     * @throws SQLException
     */

    private static void insertDocHist(String strCodEstado,
                                      CenbdtDocumentos pCenbdtDoc,
                                      Connection conn) throws SQLException {
        CenbdtDocHistoricoEstados pCenbdtHist = null;

        pCenbdtHist = new CenbdtDocHistoricoEstados();

        // The id is generated before insert, so every history row gets its own id.
        pCenbdtHist.newId(conn);
        pCenbdtHist.setIdDocum(pCenbdtDoc.getIdDocum());
        pCenbdtHist.setCodEstadoDocum(strCodEstado);
        pCenbdtHist.setFechaEstado(new java.sql.Date(new java.util.Date().
                getTime()));
        // The history user is the document's last-update user, not the batch user.
        pCenbdtHist.setUsuario(pCenbdtDoc.getCodUsuarioAct());
        pCenbdtHist.setCodUsuarioAct(pCenbdtDoc.getCodUsuarioAct());
        pCenbdtHist.setFecHorAct(new java.sql.Date(new java.util.Date().
                getTime()));
        pCenbdtHist.setProgramaAct(_BATCH_PROCESSS_NAME);

        /*Insertion of history to database*/
        pCenbdtHist.insert(conn);
    }

    /**
     * This method loads the information contained in the xml
     * configuration file.
     *
     */
    private static void loadConfiguration() {
        _strUserName = Properties_helper.getPropertyFromNode(
                _NODE_DOCUMENTUM, _NODE_USER_NAME);
        _strLanguage = Properties_helper.getPropertyFromNode(
                _NODE_DOCUMENTUM, _NODE_LANGUAGE);
        _strCountry = Properties_helper.getPropertyFromNode(_NODE_DOCUMENTUM,
                _NODE_COUNTRY);
        _loUserId = java.lang.Long.parseLong(
                Properties_helper.getPropertyFromNode(_NODE_DOCUMENTUM,
                _NODE_USER_ID));
        _loProfileId = java.lang.Long.parseLong(
                Properties_helper.getPropertyFromNode(_NODE_DOCUMENTUM,
                _NODE_PROFILE_ID));

        // Establishing of the User information
        _user.setId(_loUserId);
        _user.setName(_strUserName);
        // Establishing of the language information
        _language.setLanguageCode(_strLanguage);
        // Establishing of the Country Information
        _country.setCountryCode(_strCountry);
    }
}

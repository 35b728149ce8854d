package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * This class is used express the query:
 * <p>
 *
 * CENCMB_BUS_EXIS_UDSUMIN_NOTREAL
 * <p>
 *
 * which includes following query(ies): CENCMB_GET_EXIS_UDSUMIN_NOTREAL_QUERY ,
 * CENCMB_GET_EXIS_DATOS_NIVEL_AGR<br>
 * <p>
 *
 * Developers must not alter this file.
 */

public class CENCMB_BUS_EXIS_UDSUMIN_NOTREAL implements IExecutorMethod {
    /** Exception message **/
    private String strError = null;

    /** The name of the method to be executed **/
    private String strMethodName = null;

    /** Value of arguments **/
    private Vector vArguments = null;

    /** Results **/
    private Vector vResultSet = null;

    /** Connection flag **/
    private boolean bSetConnection = false;

    /** Language of the operative user **/
    private String strLanguageUser = null;

    // Objects needed by this executor
    private PreparedStatement psExisUdsumin = null;
    private PreparedStatement psDatosNivelAgr = null;

    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    /**
     * This function initializes the executor to be used.
     * @param strMethod The name of the method to be used.
     * @param vArgumentValues The arguments values.
     * @param lUserId not used
     * @param lProfileId not used
     * @param strLanguage the language for internationalization
     * @param strCountry the country for internationalization
     */
    public void init(String strMethod, Vector vArgumentValues,
                     long lUserId, String strUserName, long lProfileId,
                     String strLanguage, String strCountry) {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Set up the connections to the Data Base to be used, onto the PreparedStatements this executor contains.
     * The connections are closed properly.
     * @param conn The connections to set.
     */
    public void setConnection(Connection conn) {
       
        if (conn != null) {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    /**
     * Returns the maximum number of records I used to, for each query, specify the maximum number of records that
     * each query returns.
     * @return a Vector containing the maximum number of records.
     */
    public Vector getMaxNumberOfRecords() {
        
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Returns the ResultSet with the give query name. The query is persistent onto the executor
     * and supposes an AUTO_COMMIT=TRUE mode by default,
     * <p> It is possible to invoke this method several time, as long as the result of query exists.
     * @param strQueryName The name of the query.
     * @return A ResultSet with the given query name.
     * @throws NameNotFoundException if the query name doesn't exist in this executor.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        
        
        if (strQueryName.equals("CENCMB_GET_EXIS_UDSUMIN_NOTREAL_QUERY"))
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        else
            if (strQueryName.equals("CENCMB_GET_EXIS_DATOS_NIVEL_AGR"))
                return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
            else
                throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Executes the method indicated after init().
     * The query is persistent onto the executor and supposes an AUTO_COMMIT=TRUE mode by default.
     * @throws GcqsQuerySystemException if ocurrs a GCQS error.
     * @return true if queries have been executed, false otherwise.
     */
    public boolean execute() throws GcqsQuerySystemException {
        
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Executes the method indicated after init().
     * @param nBrowseMode The mode of the query.
     *                    The query is persistent onto the executor and supposes an AUTO_COMMIT=TRUE mode by default.
     * @throws GcqsQuerySystemException if ocurrs a GCQS error.
     * @return true if queries have been executed, false otherwise.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * This method can be used to execute the specified method with two arguments.
     * The query is persistent onto the executor and supposes an AUTO_COMMIT=TRUE mode by default.
     * @param strMethod The name of the method to be executed.
     * @param vArgumentsParam the value of the arguments.
     * @return true if queries have been executed, false otherwise.
     * @throws GcqsQuerySystemException if ocurrs a GCQS error.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * This method can be used to execute the specified method with two arguments.
     * @param strMethod The name of the method to be executed.
     * @param vArgumentsParam the value of the arguments.
     * @param nBrowseMode The mode of the query.
     *                    The query is persistent onto the executor and supposes an AUTO_COMMIT=TRUE mode by default.
     * @return true if queries have been executed, false otherwise.
     * @throws GcqsQuerySystemException if ocurrs a GCQS error.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam,
                           int nBrowseMode) throws GcqsQuerySystemException {
        
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     * Returns a vector that contains several Vectors with the queries name and its corresponding ResultSet.<br>
     * <p>
     *
     * Note: It is strongly recommended that the programmer doesn't update
     * this vector. The ResultSet contained in this vector are unaccessible of others threads(after execute)
     * if the vector has changed.
     *
     * @return Vector containing the queries name and corresponding ResultSet.
     */
    public Vector getResults() {
        
        return vResultSet;
    }

    /**
     * This method closes the <code>Connection</code> and any opened objects.
     * This method must be called after the object is referenced.
     * @throws SQLException if a JDBC error occurs.
     */
    public void closeStatements() throws SQLException {
        
        boolean bError = false;
        strError = new String();

        try {
            if (psExisUdsumin != null)
                psExisUdsumin.close();
        } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        psExisUdsumin = null;
        try {
            if (psDatosNivelAgr != null)
                psDatosNivelAgr.close();
        } catch (SQLException sqlex) {
            strError += ("Msg=" + sqlex.getMessage() + ", Error code=" +
                         sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n");
            bError = true;
        }
        psDatosNivelAgr = null;

        if (bError || !closeConnections())
            throw new SQLException(strError);

    }

    //---------------------------------------------------------------------------------------------- PRIVATE METHODS

    /**
     * Asign the arguments to the <code>PreparedStatement</code>s.
     * @throws SQLException if the connection can't be opened or the user forgot to set some argument.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
        
        if (vArguments.size() != 2)
            throw new GcqsQuerySystemException(6L,
                                               "Arguments blocks and number queries do not match");
        if (!openConnections())
            throw new SQLException(strError);

        // -----------------8<------------------- CENCMB_GET_EXIS_UDSUMIN_NOTREAL_QUERY
        String sqlUdsumin =
            "SELECT   " +
            "\tCENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS ,   " +
            "\tCENCMB_MERM_TRAN_RECH_VIRT.REGUL_EXIST,   " +
            "\tCENCMB_MERM_TRAN_RECH_VIRT.COD_UNIDAD ,   " +
            "\tCENCMB_MERM_TRAN_RECH_VIRT.COD_TERM_EN ,   " +
            "\tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   " +
            "\t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'MM/YYYY' ) ,   " +
            "\t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'DD/MM/YYYY' ) ) FECHA ,   " +
            "\tCENCMB_UNIDAD_SUMIN.COD_UD_SUMIN || ' ' || CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN as COD_UD_SUMIN ,   " +
            "\tCENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   " +
            "\tCENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   " +
            "\tCENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS   " +
            "FROM   " +
            "\tCENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   " +
            "WHERE   " +
            "\t( CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO ) IN   " +
            "\t ( SELECT CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN , MAX ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO )   " +
            "\tFROM CENCMB_MERM_TRAN_RECH_VIRT , CENCMB_MARCOS_ENTREGA , CENCMB_UNIDAD_SUMIN   " +
            "\tWHERE CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN IN (? )   " +
            "\tAND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   " +
            "\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
            "\tAND ( CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL OR (1=? OR CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN (? ) ))   " +
            "\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   " +
            "\tGROUP BY CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN ,   " +
            "\tDECODE ( ? , 'ANU' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY' ) ,   " +
            "\t'MEN' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) ,   " +
            "\t'DIA' , TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM-DD' ) ) )   " +
            "\tAND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA   " +
            "\tAND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN";

        sqlUdsumin = replaceLanguage(sqlUdsumin, "LAN_i18N", strLanguageUser);

        Vector argsUdsumin = (Vector) vArguments.get(0);
        if (argsUdsumin.size() != 7)
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");
        boolean arrayExpectedUdsumin = false;
        try {
            PatternTemplateSQL templateUdsumin = new PatternTemplateSQL(sqlUdsumin);
            arrayExpectedUdsumin = false;
            templateUdsumin.setArgument(0, (String) argsUdsumin.get(0), 0);
            arrayExpectedUdsumin = true;

            if (((String[]) argsUdsumin.get(1)).length == 0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");

            templateUdsumin.setArgumentArray(1, (String[]) argsUdsumin.get(1), 1);
            arrayExpectedUdsumin = false;
            templateUdsumin.setArgument(2, (String) argsUdsumin.get(2), 0);
            arrayExpectedUdsumin = false;
            templateUdsumin.setArgument(3, (String) argsUdsumin.get(3), 0);
            arrayExpectedUdsumin = false;
            templateUdsumin.setArgument(4, (String) argsUdsumin.get(4), 1);
            arrayExpectedUdsumin = true;

            if (((String[]) argsUdsumin.get(5)).length == 0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");

            templateUdsumin.setArgumentArray(5, (String[]) argsUdsumin.get(5), 0);
            arrayExpectedUdsumin = false;
            templateUdsumin.setArgument(6, (String) argsUdsumin.get(6), 0);
            try {
                psExisUdsumin = conndbcencom.prepareStatement(templateUdsumin.getCompleteForm(),
                                                              nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psExisUdsumin.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }

        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException( (arrayExpectedUdsumin) ? 11L :
                                               12L,
                                               ( (arrayExpectedUdsumin) ? "An array value" : "A primitive value") +
                                               " was expected");
        }
        // -----------------8<------------------- CENCMB_GET_EXIS_DATOS_NIVEL_AGR
        String sqlNivelAgr =
            "SELECT DISTINCT CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON,   " +
            "CENCMB_DATOS_NIVEL_AGR.N_PARAM_ENERG,   " +
            "CENCMB_DATOS_NIVEL_AGR.N_UNIDAD_ENERG,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE,   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR   " +
            "FROM CENCMB_DATOS_NIVEL_AGR, CENBDT_V_TIPO_COMBUSTIBLE ,   " +
            "(   " +
            "SELECT    ID_SECUENCIAL_ELEMENTOS   " +
            "FROM   " +
            "\t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   " +
            "\t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   " +
            "\tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA = ? )   " +
            "\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   " +
            ") ELEMENTOS   " +
            "WHERE   " +
            "CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
            "CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE   " +
            "AND ((CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE IN (? ) )    " +
            "OR (CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND (? = 1 OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IN (? ) )))";

        sqlNivelAgr = replaceLanguage(sqlNivelAgr, "LAN_i18N", strLanguageUser);

        Vector argsNivelAgr = (Vector) vArguments.get(1);
        if (argsNivelAgr.size() != 4)
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");
        boolean arrayExpectedNivelAgr = false;
        try {
            PatternTemplateSQL templateNivelAgr = new PatternTemplateSQL(sqlNivelAgr);
            arrayExpectedNivelAgr = false;
            templateNivelAgr.setArgument(0, (String) argsNivelAgr.get(0), 1);
            arrayExpectedNivelAgr = true;

            if (((String[]) argsNivelAgr.get(1)).length == 0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");

            templateNivelAgr.setArgumentArray(1, (String[]) argsNivelAgr.get(1), 1);
            arrayExpectedNivelAgr = false;
            templateNivelAgr.setArgument(2, (String) argsNivelAgr.get(2), 1);
            arrayExpectedNivelAgr = true;

            if (((String[]) argsNivelAgr.get(3)).length == 0)
                throw new GcqsQuerySystemException(19L,
                                                   "Empty arrays not allowed");

            templateNivelAgr.setArgumentArray(3, (String[]) argsNivelAgr.get(3), 1);
            try {
                psDatosNivelAgr = conndbcencom.prepareStatement(templateNivelAgr.getCompleteForm(),
                                                                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                psDatosNivelAgr.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }

        } catch (ClassCastException ex) {
            throw new GcqsQuerySystemException( (arrayExpectedNivelAgr) ? 11L :
                                               12L,
                                               ( (arrayExpectedNivelAgr) ? "An array value" : "A primitive value") +
                                               " was expected");
        }

    }

    /**
     * Special method to replace the #LAN_i18N literal in the Oracle query.
     * @param aInput The source String
     * @param aOldPattern The literal
     * @param aNewPattern The language to move
     * @return a <code>String</code>
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
        
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        //startIdx and idxOld delimit various chunks of aInput; these
        //chunks always end where aOldPattern begins
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            //grab a part of aInput which does not include aOldPattern
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            //reset the startIdx to just after the current match, to see
            //if there are any further matches
            startIdx = idxOld + aOldPattern.length();
        }
        //the final chunk will go to the end of aInput
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    /**
     * Open the <code>Connection</code>s to the DB.
     * @return true if the Connections has been established. False, otherwise.
     */
    private boolean openConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection)
            try {
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_UDSUMIN_NOTREAL");
            }
            catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }

        return (bOk);
    }

    /**
     * Closes the DB <code>Connection</code>s.
     * @return true if the Connections has been closed. False, otherwise.
     */
    private boolean closeConnections() {
        
        boolean bOk = true;

        strError = new String();

        if (!bSetConnection) {
            try {
                if (conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_UDSUMIN_NOTREAL", conndbcencom);
            }
            catch (Exception excp) {
                strError += ("Msg=" + excp.getMessage() + "\r\n");
                bOk = false;
            }
            conndbcencom = null;
        }

        return (bOk);
    }

    /**
     * Executes the loaded queries. This method uses as many Prepared Cursors as loaded queries.
     * @throws GcqsQuerySystemException if there were not opened cursors to execute the queries or
     *  ocurrs another GCQS related error.
     * @return true if queries have been executed, false otherwise.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException {
        
        try {
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_EXIS_UDSUMIN_NOTREAL_QUERY"); //Query
            vResultSetQuery.add(1, psExisUdsumin.executeQuery()); //ResultSet
            vResultSetAux.add(0, vResultSetQuery);
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0, "CENCMB_GET_EXIS_DATOS_NIVEL_AGR"); //Query
            vResultSetQuery1.add(1, psDatosNivelAgr.executeQuery()); //ResultSet
            vResultSetAux.add(1, vResultSetQuery1);

            vResultSet = vResultSetAux;

            return true;
        } catch (java.sql.SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (java.lang.Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }

    }
}

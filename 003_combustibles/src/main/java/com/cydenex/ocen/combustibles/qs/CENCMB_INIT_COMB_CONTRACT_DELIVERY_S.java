/*
 * Loads in one call the data a fuel-contract delivery screen needs, through ten read-only SQL
 * queries on the dbcencom connection: fuel types, contract header, delivery means, contracted fuel
 * lines, deliveries with their penalties and details, the contract's maximum quantity, prices and
 * contract types. The caller runs init with the method name, the language and a Vector of ten
 * argument Vectors, may hand in its own connection with setConnection, then calls execute. execute
 * prepares all ten statements and then binds and runs them in a fixed order. Results are kept as a
 * Vector of ten [name, ResultSet] pairs, read by index through getResults or by query name through
 * getResultSet. closeStatements closes every statement, which also ends the result sets they
 * produced, and gives back any pool connection this object fetched itself.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/*
    0 - CENCMB_TABLE_TCB_QUERY
    1 - CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
    2 - CENCMB_TABLE_MEN_QUERY
    3 - CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
    4 - CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY
    5 - CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY
    6 - CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY
    7 - CENCMB_CANT_MAX_CC_QUERY
    8 - CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
    9 - CENCMB_TIPOS_CONTRATOS_QUERY
*/
public class CENCMB_INIT_COMB_CONTRACT_DELIVERY_S implements IExecutorMethod
{
    // Variable Definition Section
    /**
     * String that is carring messages of exceptions while closing connections and statements
     */
    private String strError = null;

    /**
     * Name of the method that is called
     */
    private String strMethodName = null;

    /**
     * Collection of object vectors that carry the query arguments
     */
    private Vector vArguments = null;

    /**
     * Collection of object vectors that carry the query results
     */
    private Vector vResultSet = null;

    /**
     * The connection is set
     */
    private boolean bSetConnection = false;

    /**
     * Language of the user taken in init
     */
    private String strLanguageUser = null;

    /**
     * PreparedStatement method	- 0
     */
    private PreparedStatement ps0 = null;

    /**
     * PreparedStatement method	- 1
     */
    private PreparedStatement ps1 = null;

    /**
     * PreparedStatement method	- 2
     */
    private PreparedStatement ps2 = null;

    /**
     * PreparedStatement method	- 3
     */
    private PreparedStatement ps3 = null;

    /**
     * PreparedStatement method	- 4
     */
    private PreparedStatement ps4 = null;

    /**
     * PreparedStatement method	- 5
     */
    private PreparedStatement ps5 = null;

    /**
     * PreparedStatement method	- 6
     */
    private PreparedStatement ps6 = null;

    /**
     * PreparedStatement method	- 7
     */
    private PreparedStatement ps7 = null;

    /**
     * PreparedStatement method	- 8
     */
    private PreparedStatement ps8 = null;
    /**
     * PreparedStatement method	- 9
     */
    private PreparedStatement ps9 = null;

    /**
     * Reference to the connection Pool object
     */
    private Pool refPool = Pool.getInstance();

    /**
     * Connection with the data base: dbcencom
     */
    private Connection conndbcencom = null;

    /**
     * Initializes the parameters that depend on the data of the session
     *
     * @param strMethod method query name
     * @param vArgumentValues vector with value of arguments
     * @param lUserId user id
     * @param strUserName user name
     * @param lProfileId user profile id.
     * @param strLanguage user language code
     * @param strCountry user country code
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName 		= strMethod;
        // The language is upper-cased once here and later passed to replaceLanguage for every
        // query text; a null strLanguage makes toUpperCase throw NullPointerException after the
        // method name has already been stored.
        strLanguageUser 	= strLanguage.toUpperCase();
        // The Vector is kept by reference; prepare later requires it to hold exactly ten entries,
        // one argument Vector per query in the order of the list above the class.
        vArguments 			= vArgumentValues;
    }

    /**
     * Set connections
     *
     * @param conn Connection
     */
    public void setConnection(Connection conn)
    {
        // A null connection is ignored, leaving any earlier connection and the pool-based mode in
        // place.
        if (conn!=null) {
            // Runs before the flag is set, so a connection this object took from the pool is freed
            // back to it when it is replaced; if a caller's connection was already set,
            // closeConnections leaves it alone.
            closeConnections();
            // Replaces the current connection; prepare uses it for all ten statements.
            this.conndbcencom = conn;
            // Once true this stays true: openConnections and closeConnections then skip the pool
            // entirely, so opening and closing this connection is left to the caller.
            this.bSetConnection = true;
        }
    }
    
    /**
     * Fetches the maximum number of records in the result of queries
     *
     * @return Vector the max number of records
     */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, index-aligned with vArguments and vResultSet; the value 0 matches
        // the setMaxRows(0) calls in prepare, which JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(10);

        // CENCMB_TABLE_TCB_QUERY
        vMaxNumberOfRecords.add(0,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
        vMaxNumberOfRecords.add(1,new Integer(0));

        // CENCMB_TABLE_MEN_QUERY
        vMaxNumberOfRecords.add(2,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
        vMaxNumberOfRecords.add(3,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY
        vMaxNumberOfRecords.add(4,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY
        vMaxNumberOfRecords.add(5,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY
        vMaxNumberOfRecords.add(6,new Integer(0));

        // CENCMB_CANT_MAX_CC_QUERY
        vMaxNumberOfRecords.add(7,new Integer(0));

        // CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
        vMaxNumberOfRecords.add(8,new Integer(0));

        // CENCMB_TIPOS_CONTRATOS_QUERY
        vMaxNumberOfRecords.add(9,new Integer(0));

        // A new Vector is built on each call, so changes a caller makes to it do not reach this
        // object.
        return vMaxNumberOfRecords;
    }

    /**
     * Gets a ResultSet for a method query.
     *
     * @param strQueryName Method query name
     * @return ResultSet 
     * @throws NameNotFoundException Method query name is not correct
     */
    public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        //CENCMB_TABLE_TCB_QUERY
        if( strQueryName.equals( "CENCMB_TABLE_TCB_QUERY" ) )
        {
            // Each entry of vResultSet is a two-element Vector holding the query name at index 0
            // and its ResultSet at index 1; vResultSet stays null until execute has succeeded, so
            // a call made earlier throws NullPointerException.
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 0 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 1 ) ).get( 1 );
        }

        //CENCMB_TABLE_MEN_QUERY
        if( strQueryName.equals( "CENCMB_TABLE_MEN_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 2 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 3 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY" ) )
        {
            // Rows of this result include fuel lines without any delivery, whose delivery columns
            // read as null because of the outer join in query 4.
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 4 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 5 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 6 ) ).get( 1 );
        }

        //CENCMB_CANT_MAX_CC_QUERY
        if( strQueryName.equals( "CENCMB_CANT_MAX_CC_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 7 ) ).get( 1 );
        }

        //CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
        if( strQueryName.equals( "CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY" ) )
        {
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 8 ) ).get( 1 );
        }

        //CENCMB_TIPOS_CONTRATOS_QUERY
        if( strQueryName.equals( "CENCMB_TIPOS_CONTRATOS_QUERY" ) )
        {
            // Index 9 is the contract-type list, which executeQuerys runs without parameters.
            return (java.sql.ResultSet) ( (Vector) vResultSet.get( 9 ) ).get( 1 );
        }

        // Any name not among the ten, including one that differs only in letter case because
        // equals is case-sensitive, ends here with error code 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     *  Execute all queries of the method
     *
     *  @return boolean <code>true</code> if the execution has ended correctly, <code>false</code> in other case
     *  @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
        // Defaults to a forward-only cursor, so the returned result sets can be read once from
        // start to end.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     *  Executes all queries of the method and sets the ResultSet mode
     *
     *  @param nBrowseMode Integer ResultSet mode of BrowseMode constants
     *  @return boolean <code>true</code> if the execution has ended correctly, <code>false</code> in other case
     *  @throws GcqsQuerySystemException
     */
    public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
    {
        try
        {
            // prepare builds all ten statements before any of them runs, so a wrong number of
            // argument blocks is caught before any SQL executes.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            // Rethrown unchanged so its own error code is kept instead of being wrapped.
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions from getting the connection or preparing statements become error code
            // -1 with the driver text as the message.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
     *  Executes all queries of the method with different arguments than the ones that were given in init
     *
     *  @param strMethod String method name
     *  @param vArgumentsParam Vector with arguments for the method
     *  @return boolean <code>true</code> if the execution has ended correctly, <code>false</code> in other case
     *  @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        // Uses the same TYPE_FORWARD_ONLY default as the no-argument execute.
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     *  Execute all queries of the method with different arguments (than the arguments that were given in init)
     *  and sets the ResultSet mode
     *
     *  @param strMethod String method name
     *  @param vArgumentsParam Vector with arguments for the method
     *  @param nBrowseMode Integer ResultSet mode of BrowseMode constants
     *  @return boolean <code>true</code> if the execution has ended correctly, <code>false</code> in other case
     *  @throws GcqsQuerySystemException
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
    {
            // Unlike execute(int), this variant first resets the statements and then swaps in the
            // given method name and arguments before preparing.
            try
            {
                // Closing first ends the previous statements, and with them the result sets of any
                // earlier run, and gives back a pool connection; prepare then opens a fresh one,
                // so results obtained before this call must not be read afterwards.
                closeStatements();
                strMethodName = strMethod;
                // The new arguments replace those from init for this and later runs; the same
                // ten-block layout is required.
                vArguments = vArgumentsParam;
                prepare(nBrowseMode);
                return executeQuerys();
            } catch (GcqsQuerySystemException ex) {
                throw ex;
            }
            catch (SQLException ex)
            {
                throw new GcqsQuerySystemException(-1L, ex.toString());
            }
    }

    /**
     *  Fetches the results of each query
     *
     *  @return Vector collection of vector. The results of each item
     */
    public Vector getResults()
    {
        // Returns the field itself; each successful run assigns a new Vector, so a reference kept
        // from an earlier run still points to the old pairs.
        return vResultSet;
    }

    /**
     * Close PreparedStatements
     *
     * @throws SQLException
     */
    public void closeStatements() throws SQLException
    {
        // strError collects one line per failed close, so every statement is still closed even
        // when an earlier close fails.
        strError = new String();
        boolean bError = false;
        try
        {
            // Under JDBC, closing a statement also closes the ResultSet it produced, so results
            // handed out by getResultSet become unreadable after this method.
            if (ps0!=null) ps0.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Nulled whatever the outcome, so a later call does not try to close the same statement
        // again.
        ps0 = null;
        try
        {
            if (ps1!=null) ps1.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps1 = null;
        try
        {
            if (ps2!=null) ps2.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps2 = null;
        try
        {
            if (ps3!=null) ps3.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps3 = null;
        try
        {
            if (ps4!=null) ps4.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps4 = null;
        try
        {
            if (ps5!=null) ps5.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps5 = null;
        try
        {
            if (ps6!=null) ps6.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps6 = null;
        try
        {
            if (ps7!=null) ps7.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps7 = null;
        try
        {
            if (ps8!=null) ps8.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps8 = null;
        try
        {
            if (ps9!=null) ps9.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage()  + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps9 = null;

        // Close Connections
        if ( !bError && this.closeConnections() )
        {
            return;
        }
        // Carries the collected statement messages, or the release message that closeConnections
        // records when that step is what failed.
        throw new SQLException(strError);
    }

    /**
     * Instance all Prepared Statement of the queries method
     *
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Local holders for the SQL texts; each one is built, passed through replaceLanguage and
        // prepared in turn.
        String sQueryToken0 = null;
        String sQueryToken1 = null;
        String sQueryToken2 = null;
        String sQueryToken3 = null;
        String sQueryToken4 = null;
        String sQueryToken5 = null;
        String sQueryToken6 = null;
        String sQueryToken7 = null;
        String sQueryToken8 = null;
        String sQueryToken9 = null;

        // Checking arguments
        if (vArguments.size()!=10)
        {
            // Checked before any connection is opened, so a wrong outer size fails with code 6
            // without taking a pool connection.
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

        // Reuses the connection from setConnection or from an earlier open, or fetches one from
        // the pool; on failure strError holds the pool's message, which becomes the SQLException
        // text.
        if ( ! this.openConnections() )
        {
            throw new SQLException(strError);
        }
        //Query 0 - CENCMB_TABLE_TCB_QUERY
        sQueryToken0 = "SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA FROM CENBDT_V_TIPO_COMBUSTIBLE " 
        				+ "  WHERE " 
        				+ "  NVL(COD_IDIOMA, ? ) = ?";

        // Query 0 lists fuel types. NVL(COD_IDIOMA, ?) = ? with the same language bound twice
        // keeps rows in that language and rows with no language: for 'ES', a row whose COD_IDIOMA
        // is null becomes 'ES' = 'ES' and matches, while a row in 'EN' does not.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        // nBrowseMode is passed as the JDBC result-set type, so it must be one of the
        // ResultSet.TYPE_ constants; every statement is read-only.
        ps0= conndbcencom.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // Zero means no limit on returned rows, matching the zeros reported by
        // getMaxNumberOfRecords.
        ps0.setMaxRows(0);

        //Query 1 - CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
        sQueryToken1 = "SELECT "
                          + "  CENCMB_CONTRATOS.N_CONTRATOS , "
                          + "  CENCMB_CONTRATOS.COD_CONTRATO, "
                          + "  CENCMB_CONTRATOS.DES_CONTRATO, "
                          + "  CENCMB_CONTRATOS.FEC_FIRMA , "
                          + "  CENCMB_CONTRATOS.COD_TIPO_CONTRATO , "
                          + "  CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO, "
                          + "  CENCMB_CONTRATOS.COD_ESTADO , "
                          + "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
                          + "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
                          + "  CENCMB_CONTRATOS.RENOVACION , "
                          + "  CENCMB_CONTRATOS.NUM_RENOV , "
                          + "  CENCMB_CONTRATOS.FEC_PRIM_VIGEN , "
                          + "  CENCMB_CONTRATOS.N_SUMIN , "
                          + "  CENCMB_CONTRATOS.PUNTO_ENTREGA , "
                          + "  CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE , "
                          + "  CENCMB_CONTRATOS.OPTIMIST_LOCK , "
                          + "  CENCMB_CONTRATOS.VAR_ENTREGAS , "
                          + "  CENCMB_CONTRATOS.VAR_PRECIOS , "
                          + "  DECODE "  
                          + "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
                          + "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB "
                          + "   AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "
                          + "   (SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
                          + "   WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND ENT.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
                          + "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS VAR_PRECIOS_BY_DEL, "  
                          + "  DECODE "  
                          + "   ((SELECT COUNT(*) FROM CENCMB_CONTRATOS_COMB COMB, CENCMB_CONT_COMB_PRECIOS PREC WHERE COMB.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS AND "  
                          + "   PREC.N_CONTRATOS_COMB = COMB.N_CONTRATOS_COMB AND (PREC.N_CONT_ENT_DETALLE IS NULL)), 0, 0, 1) AS EXISTS_PRICES_WITHOUT_DEL, "  
						  + "  CENCMB_CONTRATOS.VAR_PAGOS , "  
						  + "  CENCMB_CONTRATOS.VAR_CALIDAD , "  
						  + "  CENCMB_CONTRATOS.VAR_SOLICITUDES , "  
						  + "  CENCMB_CONTRATOS.VAR_CANTIDAD , "  
						  + "  CENCMB_CONTRATOS.FECHA_ADJUDICACION, "  
						  + "  CENCMB_CONTRATOS.CANT_MAXIMA, "
					      + "  CENCMB_CONTRATOS.COD_UNIDAD, "
					      + "  CENCMB_CONTRATOS.URL_CC_PDF, "
					      + "  DECODE(NVL(TRIM(CENCMB_CONTRATOS.OBSERVACIONES),''), '', 0, 1) AS VAR_OBSERVACIONES, "
					      + "  ( SELECT COUNT ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS ) FROM CENCMB_CONCEPTOS_MARCO "
					      + "   WHERE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS=CENCMB_CONTRATOS.N_CONTRATOS ) ) AS N_MARCOS_ASOCIADOS, "
					      + "  (SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "
					      + "  WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "
					      + "  CENCMB_CONTRATOS.TIPO_GESTION, "
					      + "  (SELECT MAX(ALMAC.COD_ALMACEN) FROM CENCMB_CONT_COMB_ALMAC ALMAC WHERE ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMAC_UNIT, "
					      + "  CENCMB_CONTRATOS.LIST_EMP_INF "
                          + "  FROM "
                          + "  CENCMB_CONTRATOS "
                          + "  WHERE "
                          + "  CENCMB_CONTRATOS.N_CONTRATOS = ?";

        // Query 1 returns the contract row for the bound contract number plus derived flags.
        // VAR_PRECIOS_BY_DEL uses DECODE(x, 0, 0, y, 1, 0), where x counts delivery-detail rows
        // and y counts those joined to a price with a formula or value: 0 when there are no
        // details, 1 when the counts are equal, otherwise 0. For example, 3 details with 3 priced
        // give 1, and 3 details with 2 priced give 0.
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
        // EXISTS_PRICES_WITHOUT_DEL is 1 when any price row of the contract's fuel lines has no
        // delivery detail; N_MARCOS_ASOCIADOS counts the contract's rows in
        // CENCMB_CONCEPTOS_MARCO; COD_ALMACEN is filled only when COD_TIPO_CONTRATO is 'SUM',
        // while COD_ALMAC_UNIT takes the highest warehouse code whatever the type.
        ps1= conndbcencom.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);

        //Query 2 - CENCMB_TABLE_MEN_QUERY
        sQueryToken2 = "SELECT "
                          + "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE, "
                          + "  CENBDT_V_MEN.CODIGO, "
                          + "  CENBDT_V_MEN.DESCRIPCION, "
                          + "  CENBDT_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE, "
                          + "  CENCMB_SUBTIPO_MED_ENT.COD_TIPO_EQ_MEDIDA "
                          + "  FROM "
                          + "  CENBDT_V_MEN, "
                          + "  CENCMB_SUBTIPO_MED_ENT, "
						  + "  CENBDT_SUBTIPO_COMBUSTIBLE , "
						  + "  ( "
						  + "  SELECT "
						  + "   ID_SECUENCIAL_ELEMENTOS "
						  + "  FROM "
						  + "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
						  + "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
						  + "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
						  + "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
						  + "  ) ELEMENTOS "
                          + "  WHERE "
                          + "  CENCMB_SUBTIPO_MED_ENT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "
                          + "  CENCMB_SUBTIPO_MED_ENT.COD_MEDIO_ENT=CENBDT_V_MEN.CODIGO "
                          + "  AND "
                          + "  CENCMB_SUBTIPO_MED_ENT.N_SUBTIPO_COMBUSTIBLE=CENBDT_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE "
                          + "  AND "
                          + "  NVL(CENBDT_V_MEN.COD_IDIOMA, ? ) = ?";

        // Query 2 lists delivery means per fuel subtype. The ELEMENTOS subquery starts at the
        // element of the company given by the first parameter and follows CONNECT BY PRIOR
        // COD_FUNCIONAL_PADRE = COD_FUNCIONAL, so each next row is the parent of the previous one;
        // settings attached to the company's element or to any of its ancestors are therefore
        // included.
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
        // Parameter order is company code, then the language twice for the NVL filter on
        // CENBDT_V_MEN, as bound in executeQuerys.
        ps2= conndbcencom.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

        //Query 3 - CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
        // An aggregation plant argument of -1 disables the plant filter
        sQueryToken3 = "SELECT DISTINCT CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "
                          + "  CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE , "
                          + "  CENCMB_CONTRATOS_COMB.COD_MEDIO_ENT , "
                          + "  CENCMB_CONTRATOS_COMB.COMPLETO_PRECIOS , "
                          + "  DECODE "
                          + "   ((SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET "
                          + "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS), 0, 0, "
                          + "   (SELECT COUNT(*) FROM CENCMB_CONT_ENTREGAS ENT, CENCMB_CONT_ENT_DETALLE ENT_DET, CENCMB_CONT_COMB_PRECIOS PREC "
                          + "   WHERE ENT.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND ENT_DET.N_CONT_ENTREGAS = ENT.N_CONT_ENTREGAS AND "
                          + "   ENT_DET.N_CONT_ENT_DETALLE = PREC.N_CONT_ENT_DETALLE AND (PREC.COD_FORMULA IS NOT NULL OR PREC.VALOR IS NOT NULL)), 1, 0) AS COMPLETO_PREC_BY_DEL, "
                          + "  CENCMB_CONTRATOS_COMB.COMPLETO_ENTREGAS , "
                          + "  CENCMB_CONTRATOS_COMB.COMPLETO_CALIDAD , "
                          + "  CENCMB_CONTRATOS_COMB.COMPLETO_PAGOS , "
                          + "  CENCMB_CONTRATOS_COMB.COMPLETO_CANTIDAD , "
                          + "  CENCMB_CONTRATOS_COMB.COD_TIPO_PRECIO , "
                          + "  CENCMB_CONTRATOS_COMB.COD_COND_TEMPORAL , "
                          + "  CENCMB_CONTRATOS_COMB.N_MONEDA , "
                          + "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "
                          + "  CENCMB_CONTRATOS_COMB.COD_PERIODO_CAL , "
                          + "  CENCMB_CONTRATOS_COMB.NUM_MIN_ENT_PEN_LOTE , "
                          + "  CENCMB_CONTRATOS_COMB.NUM_MAX_RECH_LOTE , "
                          + "  CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "
                          + "  CENCMB_CONTRATOS_COMB.COD_MAGNITUD , "
                          + "  CENCMB_CONTRATOS_COMB.COD_PERIODO_PRE , "
                          + "  CENCMB_CONTRATOS_COMB.COD_UNIDAD , "
                          + "  CENCMB_CONTRATOS_COMB.NUM_ENTRADAS , "
                          + "  CENCMB_CONTRATOS_COMB.INCOTERM , "
                          + "  CENCMB_CONTRATOS_COMB.FRANQUICIA, "
                          + "  CENCMB_CONTRATOS_COMB.COD_AGRUP_ENT_PAGOS , "
                          + "  CENCMB_CONTRATOS_COMB.OPTIMIST_LOCK , "
                          + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO , "
                          + "  CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE , "
                          + "  CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_ELEM_ALMAC , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_ENT , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_ENT , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_TERM_EN_CON , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_ENT , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_MAGNITUD_CON , "
                          + "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE , "
                          + "  CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA , "
                          + "  CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR "
                          + "  FROM CENCMB_CONTRATOS , "
                          + "CENCMB_CONTRATOS_COMB , "
                          + "CENBDT_V_SUBTIPO_COMBUSTIBLE , "
                          + "CENBDT_V_COMBUSTIBLES , "
                          + "CENCMB_DATOS_NIVEL_AGR , "
                          + "CENBDT_V_TIPO_COMBUSTIBLE , "
						  + "  ( "
						  + "  SELECT "
						  + "   ID_SECUENCIAL_ELEMENTOS "
						  + "  FROM "
						  + "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "
						  + "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "
						  + "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "
						  + "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "
						  + "  ) ELEMENTOS "
                          + "  WHERE "
                          + "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "
                                  + "  AND CENCMB_CONTRATOS.N_CONTRATOS = ? "
                          + "  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
                          + "  AND CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE = CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE "
                          + "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE "
                          + "  AND CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "
                          + "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION= 1 "
                          + "   AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE ) "
                          + "  \t OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 "
                          + "  \t AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE= CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE ) ) "
                          + "  AND NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA , ? )=? "
                          + "  AND NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA , ? )=? "
                          + "  AND ((NOT (? = -1) AND (CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR = ? OR CENCMB_DATOS_NIVEL_AGR.COD_CENTRAL_AGR IS NULL)) "
                          + "   OR (? =-1))";
        // Query 3 has nine placeholders in this order: company code for the same ancestor walk as
        // query 2, contract number, language twice for subtypes, language twice for fuels, then
        // the aggregation plant three times. With plant 7 the rows kept have COD_CENTRAL_AGR 7 or
        // null; with -1 the first branch is false and the second true, so every plant is kept.
        sQueryToken3 = replaceLanguage(sQueryToken3, "LAN_i18N", strLanguageUser);
        // Aggregation data is joined by fuel type when the type's NIVEL_AGREGACION is 1 and by
        // subtype when it is 2; a type with any other level matches no aggregation row and drops
        // out. DISTINCT collapses identical rows produced by the joins.
        ps3= conndbcencom.prepareStatement(sQueryToken3, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps3.setMaxRows(0);

        //Query 4 - CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY
        sQueryToken4 = "SELECT "
                          + "  CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS , CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB , CENCMB_CONT_ENTREGAS.COD_TIPO_RANGO , "
                          + "  CENCMB_CONT_ENTREGAS.VALOR_RANGO , CENCMB_CONT_ENTREGAS.COD_UNIDAD_RANGO , CENCMB_CONT_ENTREGAS.CANTIDAD , "
                          + "  CENCMB_CONT_ENTREGAS.COD_UNIDAD , CENCMB_CONT_ENTREGAS.COD_TERM_EN , CENCMB_CONT_ENTREGAS.CANT_MAX , "
                          + "  CENCMB_CONT_ENTREGAS.FEC_HASTA , CENCMB_CONT_ENTREGAS.FEC_DESDE , CENCMB_CONT_ENTREGAS.COD_DISTRIB_ENT , "
                          + "  CENCMB_CONT_ENTREGAS.PER_DISTRIB_ENT , CENCMB_CONT_ENTREGAS.VIRTUALES , CENCMB_CONT_ENTREGAS.REALES , "
                          + "  CENCMB_CONT_ENTREGAS.MODO_CONT_ENT , CENCMB_CONT_ENTREGAS.MEDIDA_CANT_DENTRO_RANGO , "
                          + "  CENCMB_CONT_ENTREGAS.MED_CANT_SUP_RANGO , CENCMB_CONT_ENTREGAS.MED_CANT_INF_RANGO , CENCMB_CONT_ENTREGAS.OPTIMIST_LOCK , "
                          + "  CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "
                          + "  CENCMB_CONT_ENTREGAS.CANT_MAX_DIARIA , "
                          + "  CENCMB_CONT_ENTREGAS.CANT_CONTR_ANUAL , "
                          + "  CENCMB_CONT_ENTREGAS.CDG_MAX , "
                          + "  CENCMB_CONT_ENTREGAS.CDG_MIN, "
                          + "  CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE, "
                          + " CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA "
                          + " FROM "
                          + "  CENCMB_CONTRATOS , "
                          + "  CENCMB_CONTRATOS_COMB , "
                          + "  CENCMB_CONT_ENTREGAS "
                          + "  WHERE "
                          + "  CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = "
                             + "CENCMB_CONTRATOS_COMB.N_CONTRATOS AND "
                          + "  CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB (+) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";

        // Query 4 lists the deliveries of each fuel line of the contract. The (+) is the Oracle
        // outer-join marker on the delivery side, so a fuel line with no deliveries still yields
        // one row whose delivery columns are null while DEFIN_LOTE and the contract validity dates
        // are filled.
        sQueryToken4 = replaceLanguage(sQueryToken4, "LAN_i18N", strLanguageUser);
        ps4= conndbcencom.prepareStatement(sQueryToken4, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps4.setMaxRows(0);

        //Query 5 - CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY
        sQueryToken5 = "SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS,"
                         + "CENCMB_CONT_ENT_PENALIZ.N_CONT_ENT_PENALIZ, CENCMB_CONT_ENT_PENALIZ.LIM_MAX, "
                          + "CENCMB_CONT_ENT_PENALIZ.COD_TIPO_PENALIZ, CENCMB_CONT_ENT_PENALIZ.VALOR, "
                               +"CENCMB_CONT_ENT_PENALIZ.COD_FORMULA, CENCMB_CONT_ENT_PENALIZ.COD_CARACT_PENALIZ, "
                                    +"CENCMB_CONT_ENT_PENALIZ.OPTIMIST_LOCK FROM CENCMB_CONTRATOS, "
                                         +"CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, CENCMB_CONT_ENT_PENALIZ  "
                          + "WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
                          + " AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB AND "
                              +"CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_PENALIZ.N_CONT_ENTREGAS";

        // Query 5 uses inner joins only, so it returns penalty rows just for deliveries that have
        // penalties; each row carries the fuel line and delivery keys that also appear in the rows
        // of query 4.
        sQueryToken5 = replaceLanguage(sQueryToken5, "LAN_i18N", strLanguageUser);
        ps5= conndbcencom.prepareStatement(sQueryToken5, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps5.setMaxRows(0);

        //Query 6 - CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY
        sQueryToken6 = "SELECT CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB, "
                       + "  CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS, "
                       + "  CENCMB_CONT_ENT_DETALLE.N_CONT_ENT_DETALLE, "
                       + "  CENCMB_CONT_ENT_DETALLE.COD_TIPO_PERIODO, "
                          + "  CENCMB_CONT_ENT_DETALLE.FEC_DESDE, "
                          + "  CENCMB_CONT_ENT_DETALLE.FEC_HASTA, "
                          + "  CENCMB_CONT_ENT_DETALLE.CANT_MAXIMA, "
                          + "  CENCMB_CONT_ENT_DETALLE.CANT_MINIMA, "
                               + "  CENCMB_CONT_ENTREGAS.COD_UNIDAD, "
                               + "  CENCMB_CONT_ENTREGAS.COD_TERM_EN, "   
                          + "  CENCMB_CONT_ENT_DETALLE.OPTIMIST_LOCK, "
                          + "  CENCMB_CONT_ENT_DETALLE.LIM_ENT_REALES, "
                               + "  CENCMB_CONT_ENT_DETALLE.LIM_ENT_VIRTUALES, "
                               + "  CENCMB_CONT_ENT_DETALLE.LIM_ACUM_REALES, "
                                    + "  CENCMB_CONT_ENT_DETALLE.LIM_AUT_REALES, "
                                    + "  CENCMB_CONT_ENT_DETALLE.LIM_AUT_VIRTUALES, "
                                    + "  NVL(CENCMB_CONT_ENT_DETALLE.OPCIONAL, 0) as OPCIONAL, "
                                    +"  CENCMB_CONTRATOS.CANT_MAXIMA AS CANT_MAX_CONTRATADA "
                         +"  FROM CENCMB_CONTRATOS, CENCMB_CONTRATOS_COMB, CENCMB_CONT_ENTREGAS, CENCMB_CONT_ENT_DETALLE " 
                         +"  WHERE CENCMB_CONTRATOS.N_CONTRATOS = ? "
                         +"  AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
                         +"  AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS.N_CONTRATOS_COMB "
                         +"  AND CENCMB_CONT_ENTREGAS.N_CONT_ENTREGAS = CENCMB_CONT_ENT_DETALLE.N_CONT_ENTREGAS";

        // Query 6 returns delivery-detail rows through inner joins, taking unit and term from the
        // parent delivery, mapping a null OPCIONAL to 0 and repeating the contract's CANT_MAXIMA
        // on every row as CANT_MAX_CONTRATADA.
        sQueryToken6 = replaceLanguage(sQueryToken6, "LAN_i18N", strLanguageUser);
        ps6= conndbcencom.prepareStatement(sQueryToken6, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps6.setMaxRows(0);
        
        //Query 7 - CENCMB_CANT_MAX_CC_QUERY
        sQueryToken7 = "SELECT CENCMB_CONTRATOS.CANT_MAXIMA AS CANT_MAX_CONTRATADA "
        				 +"  FROM CENCMB_CONTRATOS "
        				 +"  WHERE CENCMB_CONTRATOS.N_CONTRATOS = ?";
    	// Query 7 returns that same CANT_MAXIMA value alone: one row for an existing contract and
    	// none otherwise.
    	sQueryToken7 = replaceLanguage(sQueryToken7, "LAN_i18N", strLanguageUser);
        ps7= conndbcencom.prepareStatement(sQueryToken7, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps7.setMaxRows(0);
        
        //CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
        sQueryToken8 = "SELECT   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_COMB_PRECIOS,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.FEC_DESDE,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.FEC_HASTA,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.VALOR,   "
            			+"\t DECODE (CENCMB_CONT_COMB_PRECIOS.COD_FORMULA, NULL,    "
            			+"CENCMB_CONT_COMB_PRECIOS.ID_PLANTILLA,    "
            			+"CENCMB_CONT_COMB_PRECIOS.COD_FORMULA) AS COD_FORMULA,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.OPTIMIST_LOCK,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.PREC_FIJO,   "
            			+"\t\tCENCMB_CONT_COMB_PRECIOS.N_CONT_ENT_DETALLE,    "
           				+"CENCMB_CONT_COMB_PRECIOS.NOMBRE_PRECIO,    "
						+"CENCMB_CONT_COMB_PRECIOS.CANTIDAD,    "
						+"CENCMB_CONT_COMB_PRECIOS.IMPORTE   "
            			+"FROM   "
            			+"\t CENCMB_CONTRATOS,   "
            			+"\t CENCMB_CONTRATOS_COMB,   "
            			+"\t CENCMB_CONT_COMB_PRECIOS   "
            			+"WHERE   "
            			+"\t CENCMB_CONTRATOS.N_CONTRATOS = ?   "
            			+"\t AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS   "
            			+"\t AND CENCMB_CONT_COMB_PRECIOS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB";
        

        // Query 8 returns every price row of the contract's fuel lines. In Oracle DECODE a null
        // compares equal to NULL, so COD_FORMULA is replaced by ID_PLANTILLA when it is null and
        // kept as it is otherwise.
        sQueryToken8 = replaceLanguage(sQueryToken8, "LAN_i18N", strLanguageUser);
        ps8= conndbcencom.prepareStatement(sQueryToken8, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps8.setMaxRows(0);
        
        //CENCMB_TIPOS_CONTRATOS_QUERY
        sQueryToken9 = "SELECT * FROM CENCMB_TIPOS_CONTRATOS";
        
        // Query 9 reads all columns of the contract-type table with no parameters, so its argument
        // Vector must be empty.
        sQueryToken9 = replaceLanguage(sQueryToken9, "LAN_i18N", strLanguageUser);
        ps9= conndbcencom.prepareStatement(sQueryToken9, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps9.setMaxRows(0);
    }

    /**
     * Replace a String in a aInput String
     *
     * @param aInput the String where search an insert
     * @param aOldPattern String to search
     * @param aNewPattern String to insert
     * @return String the String <code>aInput</code> with the new pattern
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
      // An empty pattern would make indexOf match at the same start index on every pass without
      // advancing, so the input is returned untouched instead of looping; a null aInput or
      // aOldPattern throws NullPointerException.
      if (aOldPattern.equals("")) {
        return aInput;
      }
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Example: input 'A LAN_i18N B LAN_i18N', pattern 'LAN_i18N' and new value 'ES'. The first
      // match appends 'A ' and 'ES', the second appends ' B ' and 'ES', then the empty tail is
      // added, giving 'A ES B ES'.
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );

        //reset the startIdx to just after the current match, to see
        //if there are any further matches
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

    /**
     * Open Connections
     *
     * @return boolean <code>true</code> if the connection has ended correctly, <code>false</code> in other case
     */
    private boolean openConnections()
    {
        // Returns false instead of throwing, so prepare can raise the recorded message as an
        // SQLException.
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is fetched and the result is true.
        if (!bSetConnection) {
            try
            {
                // The null check lets repeated prepares reuse the connection already taken; the
                // pool key and the class name are the same ones closeConnections uses to give it
                // back.
                if ( this.conndbcencom == null)  this.conndbcencom = refPool.getConnection( "dbcencom" ,  "CENCMB_INIT_COMB_CONTRACT_DELIVERY_S");
            }
            catch ( Exception excp )
            {
                // Any exception from the pool, not only SQLException, is turned into a message
                // here.
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Close Connections
     *
     * @return boolean <code>true</code> if the connection has ended correctly, <code>false</code> in other case
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        // Resetting strError here means a release failure replaces any earlier message.
        strError = new String();
        // A caller-supplied connection is neither freed nor cleared, leaving it to the caller.
        if (!bSetConnection) {
            try
            {
                if ( this.conndbcencom != null)    refPool.freeConnection( "dbcencom" ,  "CENCMB_INIT_COMB_CONTRACT_DELIVERY_S" , this.conndbcencom);
            }
            catch ( Exception excp )
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Execute all queries of the method
     *
     * @return boolean <code>true</code> if the execution has ended correctly, <code>false</code> in otherwise
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        // Binds and runs the ten statements in index order; vResultSet is assigned only after all
        // ten have run, so a failure part way through leaves the results of the previous run in
        // place.
        try
        {
            // Entries are added at indexes 0 to 9 in sequence, so each Vector.add(index, ...)
            // appends; the blocks below must stay in ascending order.
            Vector vResultSetAux = new Vector( 10 );
            Vector vResultSetQuery = null;
            Vector vQueryArgument = null;

            //CENCMB_TABLE_TCB_QUERY
            vQueryArgument = (Vector) vArguments.get( 0 );
            // Each argument block must hold exactly the number of values its statement binds: 1,
            // 1, 2, 4, 1, 1, 1, 1, 1 and 0 for queries 0 to 9; a mismatch stops the run with code
            // 1.
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            // The single language argument fills both placeholders of NVL(COD_IDIOMA, ?) = ?.
            ps0.setString((int) 1, (String) vQueryArgument.get( 0 ) );
            ps0.setString((int) 2, (String) vQueryArgument.get( 0 ) );

            // Each result pair holds the query name at 0 and the open ResultSet at 1, the layout
            // that getResultSet reads.
            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_TABLE_TCB_QUERY");
            vResultSetQuery.add( 1 , ps0.executeQuery() );

            vResultSetAux.add( 0 , vResultSetQuery );

            //CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY
            vQueryArgument = (Vector) vArguments.get( 1 );
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            // Numeric arguments arrive as Strings and go through Double before longValue, so '42'
            // and '42.0' both bind 42, and '42.9' also binds 42 because the fraction is truncated;
            // a non-numeric or null String throws and ends as code -2 below.
            ps1.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_GET_COMB_CONTRACT_GENERAL_DATA_QUERY");
            vResultSetQuery.add( 1 , ps1.executeQuery() );

            vResultSetAux.add( 1 , vResultSetQuery );

            //CENCMB_TABLE_MEN_QUERY
            vQueryArgument = (Vector) vArguments.get( 2 );
            if ( vQueryArgument.size() != 2 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            // Argument 0 is the company code for the ancestor walk and argument 1 the language,
            // bound twice.
            ps2.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );
            ps2.setString((int) 2, (String) vQueryArgument.get( 1 ) );
            ps2.setString((int) 3, (String) vQueryArgument.get( 1 ) );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_TABLE_MEN_QUERY");
            vResultSetQuery.add( 1 , ps2.executeQuery() );

            vResultSetAux.add( 2 , vResultSetQuery );

            //CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY
            vQueryArgument = (Vector) vArguments.get( 3 );
            // Four arguments are expected: by the placeholder order of the SQL, argument 0 fills
            // COD_EMPRESA, argument 1 fills N_CONTRATOS, argument 2 (language) fills placeholders
            // 3 to 6 and argument 3 (plant) fills 7 to 9, so a plant of -1 turns the plant filter
            // off.
            if ( vQueryArgument.size() != 4 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            // N_CONTRATOS
            ps3.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            // N_COMBUSTIBLE
            ps3.setLong((int) 2,  new Double( (String) vQueryArgument.get( 1 )).longValue() );

            // CR_LANGUAGE(1)
            ps3.setString((int) 3, (String) vQueryArgument.get( 2 ) );

            // CR_LANGUAGE(1)
            ps3.setString((int) 4, (String) vQueryArgument.get( 2 ) );

            // CR_LANGUAGE(2)
            ps3.setString((int) 5, (String) vQueryArgument.get( 2 ) );

            // CR_LANGUAGE(2)
            ps3.setString((int) 6, (String) vQueryArgument.get( 2 ) );

            // N_CENTRAL_AGR(1)
            ps3.setLong((int) 7,  new Double( (String) vQueryArgument.get( 3 )).longValue() );

            // N_CENTRAL_AGR(2)
            ps3.setLong((int) 8,  new Double( (String) vQueryArgument.get( 3 )).longValue() );

            // N_CENTRAL_AGR(3)
            ps3.setLong((int) 9,  new Double( (String) vQueryArgument.get( 3 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_GET_COMB_CONTRACT_INCLUDED_FUEL_UNIT_QUERY");
            vResultSetQuery.add( 1 , ps3.executeQuery() );

            vResultSetAux.add( 3 , vResultSetQuery );

            //CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY
            vQueryArgument = (Vector) vArguments.get( 4 );
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            // Queries 4 to 8 each take only the contract number.
            ps4.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_GET_COMB_CONTRACT_DELIVERY_QUERY");
            vResultSetQuery.add( 1 , ps4.executeQuery() );

            vResultSetAux.add( 4 , vResultSetQuery );

            //CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY
            vQueryArgument = (Vector) vArguments.get( 5 );
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            ps5.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_GET_COMB_CONTRACT_DELIVERY_PENALIZ_QUERY");
            vResultSetQuery.add( 1 , ps5.executeQuery() );

            vResultSetAux.add( 5 , vResultSetQuery );

            //CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY
            vQueryArgument = (Vector) vArguments.get( 6 );
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            ps6.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_GET_COMB_CONTRACT_DELIVERY_DETAIL_QUERY");
            vResultSetQuery.add( 1 , ps6.executeQuery() );

            vResultSetAux.add( 6 , vResultSetQuery );
            
            //CENCMB_CANT_MAX_CC_QUERY
            vQueryArgument = (Vector) vArguments.get( 7 );
            if ( vQueryArgument.size() != 1 )
            {
               throw new GcqsQuerySystemException( 1L, "Invalid number of arguments" );
            }

            ps7.setLong((int) 1,  new Double( (String) vQueryArgument.get( 0 )).longValue() );

            vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add( 0 , "CENCMB_CANT_MAX_CC_QUERY");
            vResultSetQuery.add( 1 , ps7.executeQuery() );

            vResultSetAux.add( 7 , vResultSetQuery );
          
          //CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY
            vQueryArgument = (Vector)vArguments.get(8);
            if (vQueryArgument.size()!=1)
            {
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            }
            
            ps8.setLong((int) 1, new Double((String)vQueryArgument.get(0)).longValue());
            
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_COMB_CONTRACT_PRICE_SP_QUERY");
            vResultSetQuery.add(1,ps8.executeQuery());

             vResultSetAux.add(8,vResultSetQuery);
             
             //CENCMB_TIPOS_CONTRATOS_QUERY
             vQueryArgument = (Vector)vArguments.get(9);
             // Query 9 binds nothing, so its block must be an empty Vector; a null block throws
             // NullPointerException and ends as code -2.
             if (vQueryArgument.size()!=0)
             {
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
             }
             
             vResultSetQuery = new Vector(2);
             vResultSetQuery.add(0,"CENCMB_TIPOS_CONTRATOS_QUERY");
             vResultSetQuery.add(1,ps9.executeQuery());

              vResultSetAux.add(9,vResultSetQuery);

            // Return the vResultSet with values
            vResultSet = vResultSetAux;
            // Reached only after all ten queries ran and vResultSet was replaced; every failure
            // above leaves through an exception instead of a return value.
            return true;
        }
        catch (SQLException sqlex)
        {
            // Driver errors from binding or executing become code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            // Argument-count errors keep their code 1.
            throw ex;
        } catch (Exception ex) {
            // Everything else ends here as code -2: for example a ClassCastException from a
            // non-String or non-Vector argument, a NumberFormatException or a
            // NullPointerException.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

/*
 * Runs three read-only SQL queries over fuel stock data for an IExecutorMethod caller and returns
 * their open result sets by query name. The caller supplies a Vector of three argument blocks,
 * either through init or through the three-argument execute. prepare checks the block count,
 * obtains a connection, prepares all three statements and binds block 1. executeQuerys then binds
 * blocks 0 and 2, runs the statements in order and stores one [name, ResultSet] pair per query in
 * vResultSet, which getResultSet and getResults read. The connection comes either from the
 * "dbcencom" pool, which closeStatements returns, or from setConnection, in which case the caller
 * keeps it.
 */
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
* Classname       : CENCMB_BUS_EXIS_NEW_REGUL_QUALITY
* Type            : Executor QS
* Function        : Class that query existences by N_EXISTENCIAS
*/
public class CENCMB_BUS_EXIS_NEW_REGUL_QUALITY
       implements IExecutorMethod
{
    //Exception String
    private String strError = null;

    //Method name
    private String strMethodName = null;

    //Arguments of the method
    private Vector vArguments = null;

    //Result from query
    private Vector vResultSet = null;

    //To control if the connection is expecified by the method setConnection
    private boolean bSetConnection = false;

    //-- QUERIES
    private PreparedStatement psExisQuality = null;
    /**
     * Sums consumption and delivery adjustments; unlike the other two statements it is bound
     * inside prepare, because its number of placeholders depends on the length of the element
     * array in block 1.
     */
    private PreparedStatement psExisRegul = null;
    /**
     * Lists the distinct quality parameter codes with their order and units; it is bound from
     * argument block 2 in executeQuerys.
     */
    private PreparedStatement psParameters = null;

    //-- DbConnector
    private Pool refPool = Pool.getInstance();
    /**
     * Shared by all three statements. When bSetConnection is false it was taken from the pool and
     * closeConnections gives it back; when true it belongs to the caller and is never freed here.
     */
    private Connection conndbcencom = null;

    /**
     * Only stores the method name and argument blocks; no connection is opened and no statement is
     * prepared until execute runs.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * A null connection is ignored. closeConnections runs before the swap so a pooled connection
     * held by this instance goes back to the pool. Once set, bSetConnection stays true, so this
     * object never uses the pool again.
     */
    public void setConnection(Connection conn)
    {
        if ( conn != null )
        {
            closeConnections();

            conndbcencom = conn;

            bSetConnection = true;
        }
    }

    /**
     * One Integer per query, in the same order as the result vector, each 0; the statements
     * themselves use setMaxRows(0), which JDBC treats as no row limit.
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(3);

        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));
        vMaxNumberOfRecords.add(2, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Maps each query name to its position in vResultSet, e.g.
     * "CENCMB_GET_EXIS_REGUL_NOT_NULL_QUERY" reads vResultSet.get(1) and returns element 1 of that
     * pair. vResultSet is only filled by a successful executeQuerys, so an execute must come
     * first.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Comprueba si es la primera query
        if ( strQueryName.equals("CENCMB_GET_EXIS_RESULT_QUALITY_QUERY")) // <-- Change here the name of query
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        // Comprueba si es la segunda query
        else if(strQueryName.equals("CENCMB_GET_EXIS_REGUL_NOT_NULL_QUERY")) // <-- Change here the name of query
            return(ResultSet) ((Vector) vResultSet.get(1)).get(1);
        else if(strQueryName.equals("CENCMB_GET_PARAMETERS_BY_TSC")) // <-- Change here the name of query
            return(ResultSet) ((Vector) vResultSet.get(2)).get(1);

        // Any name other than the three handled above ends here with error code 13.
        throw new NameNotFoundException(13L, strQueryName);
    }

    /**
     * Runs with the argument blocks given to init and a forward-only cursor.
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // The statements that executeQuerys binds and runs are created in prepare, so this
            // order is required.
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // Driver errors are wrapped with code -1; query-system errors from prepare pass
            // through unchanged.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * closeStatements runs first, so the statements of a previous run, and with them their JDBC
     * result sets, are closed and a pooled connection is returned before the new method name and
     * arguments replace the old ones.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * Each statement is closed in its own try block so one failure does not stop the others from
     * closing. Each reference is set to null even when its close fails, and the messages pile up
     * in strError.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();

        boolean bError = false;

        try
        {
            // <-- Close every stament
            if ( psExisQuality != null )
                psExisQuality.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

          bError = true;
        }

        psExisQuality = null;

        try
        {
            // <-- Close every stament
            if ( psExisRegul != null )
                psExisRegul.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

          bError = true;
        }

        psExisRegul = null;

        try
        {
            // <-- Close every stament
            if ( psParameters != null )
                psParameters.close();
        }
        catch (SQLException sqlex)
        {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";

          bError = true;
        }

        psParameters = null;

        // Only the statement close failures collected above are reported here.
        if ( bError )
            throw new SQLException( strError );

        // closeConnections resets strError, so the message thrown here holds only the pool error
        // text.
        if ( !closeConnections() )
            throw new SQLException( strError );
    }

    /**
     * Needs vArguments to hold exactly three blocks: block 0 for the quality query, block 1 for
     * the adjustment sums and block 2 for the parameter list.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if ( vArguments.size() != 3 ) // <-- Change here with the number of queries
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        // Reuses a connection that is already held; a pool failure is reported through the
        // strError text gathered by openConnections.
        if ( !openConnections() )
            throw new SQLException( strError );

        // Preparedstatement creation section for every query
        // <-- queries. initialized. SQL queries must have sustitution points
        //     defined by '?'. If the substitution is an array bring back along more
        //     than one substitution point.
        //     Example:
        //     select T1 from T1 where A in ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )

        boolean bArrayExpected = false;

        // Four placeholders, bound in executeQuerys: the stock number, the company code, the fuel
        // type and the fuel subtype. The CONNECT BY walk starts at the company's element and
        // follows each element to the one whose COD_FUNCIONAL equals its COD_FUNCIONAL_PADRE, so
        // parameters from 'PRI' tests on the company's element or its ancestors are kept. The type
        // matches at aggregation level 1 and the subtype at level 2.
        psExisQuality = conndbcencom.prepareStatement("SELECT CENCMB_CALIDAD_EXISTENCIAS.N_CALIDAD_EXISTENCIAS N_CALIDAD_RESULTADOS "+ // nombre ALIAS
            ",    CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS "+
            ",    CENCMB_CALIDAD_EXISTENCIAS.OPTIMIST_LOCK "+
            ",    CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO "+
            ",    CENCMB_CALIDAD_EXISTENCIAS.RESULTADO "+
            ",    CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD "+
            ",    CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD "+
            "  FROM CENCMB_CALIDAD_EXISTENCIAS , CENCMB_EXISTENCIAS "+
            "  WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = ? "+
            "  AND CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS = CENCMB_EXISTENCIAS.N_EXISTENCIAS "+
            "  AND CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO IN "+
            "  ( SELECT CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO "+
            "  FROM CENCMB_DATOS_NIVEL_AGR , CENCMB_PARAM_TEST_CALIDAD , CENCMB_TEST_CALIDAD_NIVEL_AGR , CENBDT_V_TIPO_COMBUSTIBLE , "+
            "  ( "+
            "  SELECT  "+
            "  ID_SECUENCIAL_ELEMENTOS "+
            "  FROM "+
            "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
            "  ) ELEMENTOS "+
            "  WHERE "+
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
            "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = CENBDT_V_TIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE "+
            "  AND ( ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 1 AND CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? ) "+
            "  OR ( CENBDT_V_TIPO_COMBUSTIBLE.NIVEL_AGREGACION = 2 AND CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ? ) ) "+
            "  AND CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "+
            "  AND CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD )"
            , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psExisQuality.setMaxRows( 0 );

        // Block 1 must hold two date strings followed by a String array of storage element codes.
        Vector vQueryArgument = (Vector) vArguments.get(1);

        if ( vQueryArgument.size() != 3 )
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        try
        {
            // The flag is set before each cast so the ClassCastException handler knows whether a
            // plain value or the array was wrong.
            bArrayExpected = false;
            String strFecDesde = (String) vQueryArgument.get(0);
            bArrayExpected = false;
            String strFecHasta = (String) vQueryArgument.get(1);
            bArrayExpected = true;
            String[] astrElemAlmac = (String[]) vQueryArgument.get(2);
            // An empty array would leave the IN list below with no placeholders, so it is rejected
            // with code 19 instead.
            if ( astrElemAlmac.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");

            // Builds one placeholder per element; for {"A","B","C"} the list becomes "?, ?, ?".
            StringBuffer sbElemAlmac = new StringBuffer();
            for ( int i = 0; i < astrElemAlmac.length; i++ )
            {
                if ( i > 0 )
                    sbElemAlmac.append(", ");
                sbElemAlmac.append("?");
            }

            psExisRegul = conndbcencom.prepareStatement("SELECT SUM ( CENCMB_EXISTENCIAS.REGUL_CONSUMOS ) SUM_REGUL_CONSUMOS "+
                ",    SUM ( CENCMB_EXISTENCIAS.REGUL_ENTREGAS ) SUM_REGUL_ENTREGAS "+
                "  FROM CENCMB_EXISTENCIAS "+
                "  WHERE CENCMB_EXISTENCIAS.FEC_REGISTRO BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) "+
                "   AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC IN ( " + sbElemAlmac.toString() + " )"
                , nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            psExisRegul.setMaxRows( 0 );

            // The dates fill placeholders 1 and 2 and must match the 'YYYY-MM-DD' format given to
            // TO_DATE. The elements take 3 onward, so with three elements they use 3, 4 and 5.
            psExisRegul.setString(1, strFecDesde);
            psExisRegul.setString(2, strFecHasta);
            for ( int i = 0; i < astrElemAlmac.length; i++ )
                psExisRegul.setString(3 + i, astrElemAlmac[i]);
        }
        catch(ClassCastException ex)
        {
            // A wrong date value gives code 12 and "A primitive value was expected"; a wrong third
            // value gives code 11 and "An array value was expected".
            throw new GcqsQuerySystemException((bArrayExpected ? 11L : 12L), (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }

        // Three placeholders: the company code, the fuel type and the fuel subtype. Rows whose
        // subtype is null also match. UNIQUE removes duplicate rows, and the units come from
        // CENBDM_MEDIDAS where the measure code equals the parameter code.
        psParameters = conndbcencom.prepareStatement("SELECT UNIQUE "+
            "  CENCMB_PARAM_TEST_CALIDAD.COD_PARAMETRO , "+
            "  CENCMB_PARAM_TEST_CALIDAD.ORDEN , "+
            "  CENCMB_DATOS_NIVEL_AGR.COD_UNIDAD_CON, "+
            "  (SELECT COD_UNIDAD FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = COD_PARAMETRO) COD_UNIDAD "+
            "  FROM "+
            "  CENCMB_PARAM_TEST_CALIDAD , "+
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR , "+
            "  CENCMB_DATOS_NIVEL_AGR , "+
            "  ( "+
            "  SELECT  "+
            "  ID_SECUENCIAL_ELEMENTOS "+
            "  FROM "+
            "  \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS "+
            "  \t FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU "+
            "  \tSTART WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? ) "+
            "  \tCONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL "+
            "  ) ELEMENTOS "+
            "  WHERE "+
            "  CENCMB_DATOS_NIVEL_AGR.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND "+
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_TEST_CALIDAD = CENCMB_PARAM_TEST_CALIDAD.N_TEST_CALIDAD "+
            "  AND "+
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR.COD_TIPO_TEST = 'PRI' "+
            "  AND "+
            "  CENCMB_TEST_CALIDAD_NIVEL_AGR.N_DATOS_NIVEL_AGR = CENCMB_DATOS_NIVEL_AGR.N_DATOS_NIVEL_AGR "+
            "  AND "+
            "  CENCMB_DATOS_NIVEL_AGR.COD_TIPO_COMBUSTIBLE = ? "+
            "  AND  "+
            "  ( CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE = ?  "+
            "  OR CENCMB_DATOS_NIVEL_AGR.COD_SUBTIPO_COMBUSTIBLE IS NULL ) "+
            "  ORDER BY "+
            "  CENCMB_PARAM_TEST_CALIDAD.ORDEN"
            , nBrowseMode, ResultSet.CONCUR_READ_ONLY);

        psParameters.setMaxRows( 0 );
    }

    /**
     * Returns false, with the pool's message in strError, when no connection could be obtained. A
     * caller-supplied connection is used as it is.
     */
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();

        if ( !bSetConnection )
        {
            try // "dbcencom" pool connection
            {
                // Only fetches from the pool when nothing is held, so repeated execute calls
                // without a close keep the same pooled connection.
                if ( conndbcencom == null ) // open
                {
                    conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_EXIS_NEW_REGUL_QUALITY");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";

                bOk = false;
            }
        }

        return bOk;
    }

    /**
     * Returns false with the message in strError if the pool rejects the release. A
     * caller-supplied connection is left untouched.
     */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if ( !bSetConnection )
        {
            try // "dbcencom" pool connection
            {
                if ( conndbcencom != null )
                    refPool.freeConnection("dbcencom", "CENCMB_BUS_EXIS_NEW_REGUL_QUALITY", conndbcencom);
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeing fails, so the next openConnections asks the pool for a new
            // connection.
            conndbcencom = null;
        }

        return bOk;
    }

    /**
     * Statements run in result order, and each result is stored as a two-element Vector of name
     * and open ResultSet.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(3); // <-- Init result with the number of queries
            Vector vResultSetQuality;
            Vector vResultSetRegul;
            Vector vResultSetParameters;

            // Block 0 must hold four numeric strings for the quality query, in placeholder order.
            Vector vQueryArgument = (Vector) vArguments.get(0);
            if ( vQueryArgument.size() != 4 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Each string is parsed as a Double and truncated, so "42" binds 42, "42.9" binds 42
            // and "1e3" binds 1000. Text that is not a number raises NumberFormatException, which
            // is reported with code -2.
            psExisQuality.setLong(1, (new Double((String) vQueryArgument.get(0))).longValue());
            psExisQuality.setLong(2, (new Double((String) vQueryArgument.get(1))).longValue());
            psExisQuality.setLong(3, (new Double((String) vQueryArgument.get(2))).longValue());
            psExisQuality.setLong(4, (new Double((String) vQueryArgument.get(3))).longValue());
            vResultSetQuality = new Vector(2);
            vResultSetQuality.add(0, "CENCMB_GET_EXIS_RESULT_QUALITY_QUERY");
            vResultSetQuality.add(1, psExisQuality.executeQuery());
            vResultSetAux.add(0, vResultSetQuality);

            vResultSetRegul = new Vector(2);
            vResultSetRegul.add(0, "CENCMB_GET_EXIS_REGUL_NOT_NULL_QUERY");
            vResultSetRegul.add(1, psExisRegul.executeQuery());
            vResultSetAux.add(1, vResultSetRegul);

            // Block 2 must hold three values: a numeric company code, then the fuel type and
            // subtype strings.
            Vector vParametersArgument = (Vector) vArguments.get(2);
            if ( vParametersArgument.size() != 3 )
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            psParameters.setLong(1, (new Double ((String) vParametersArgument.get(0) ) ).longValue());
            // The type and subtype are bound as strings, unlike the company code, which is parsed
            // to a long.
            psParameters.setString(2, (String) vParametersArgument.get(1));
            psParameters.setString(3, (String) vParametersArgument.get(2));
            vResultSetParameters = new Vector(2);
            vResultSetParameters.add(0, "CENCMB_GET_PARAMETERS_BY_TSC");
            vResultSetParameters.add(1, psParameters.executeQuery());
            vResultSetAux.add(2, vResultSetParameters);

            // Assigned only after all three queries have run, so a failure leaves the results of
            // an earlier run in place.
            vResultSet = vResultSetAux;

            return true;
        }
        catch (SQLException sqlex)
        {
            // Driver errors are wrapped with code -1.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            // Any other failure, such as a bad cast or an unparsable number, is wrapped with code
            // -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

/*
 * Runs one parameterized Oracle report query that, for one N_UNIDAD_SUMIN value and a date, sums
 * VALOR_EXIST per COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE and 'YYYY-MM' month, and returns
 * the open ResultSet inside a Vector. Each execute call first closes the previous statement and
 * any pooled connection. prepare then checks the argument blocks, takes a connection and prepares
 * the SQL, and executeQuerys binds the values and runs the query. getResultSet and getResults read
 * the stored [query name, ResultSet] pair.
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

public class CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US_METHOD implements IExecutorMethod
{
    private String errorMessage = null;

    private String methodName = null;
    private Vector arguments = null;
    private Vector resultSets = null;
    /**
     * True once setConnection supplies a connection; openConnections and closeConnections then
     * neither fetch it from nor return it to the pool.
     */
    private boolean connectionSet = false;
    private String userLanguage = null;
    private PreparedStatement statement = null;
    private Pool pool = Pool.getInstance();
    private Connection connection = null;

    /**
     * Only the method name, the upper-cased language and the argument blocks are kept; a null
     * language throws NullPointerException here.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        this.methodName = strMethod;
        this.userLanguage = strLanguage.toUpperCase();
        this.arguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Runs while connectionSet is still false, so a connection taken from the pool is
            // returned before being replaced; once a connection has been set, later calls just
            // swap it.
            closeConnections();
            connection = conn;
            connectionSet = true;
        }
    }
    
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }
   
    /**
     * Valid only after a successful execute, since resultSets stays null until then; any other
     * name gets code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US"))
        {
            return (ResultSet)((Vector) resultSets.get(0)).get(1);
        }else
        {
            throw new NameNotFoundException(13L, strQueryName);
        }
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Reuses the name and arguments from init; SQLExceptions from closing, opening or preparing
     * are wrapped with code -1, and GcqsQuerySystemExceptions pass through.
     */
    public boolean execute(int browseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing first frees the old statement, which under JDBC also closes its ResultSet,
            // and drops a pooled connection so that prepare fetches a fresh one.
            closeStatements();
            prepare(browseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector arguments) throws GcqsQuerySystemException
    {
        return execute(strMethod, arguments, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector arguments, int browseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            this.methodName = strMethod;
            this.arguments = arguments;
            prepare(browseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public java.util.Vector getResults()
    {
        return resultSets;
    }

    /**
     * The statement reference is dropped even if close fails.
     */
    public void closeStatements() throws SQLException
    {
        errorMessage = new String();
        boolean hasError = false;
        
        try
        {
            if (statement != null)
                statement.close();
        }
        catch (SQLException sqlex)
        {
            errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode()
                                   + ", State=" + sqlex.getSQLState() + "\r\n";
            hasError = true;
        }
        
        statement = null;

        // If the statement close failed, the || short-circuits and closeConnections is not called,
        // so the connection is kept; otherwise a failed pool release also raises the exception.
        if (hasError || !closeConnections())
        {
            throw new SQLException(errorMessage);
        }
        else
            return;
    }

    private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one block is expected, one per query, and it is checked before a connection is
        // taken; other counts give code 6.
        if (arguments.size() != 1)
             throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

        if (!openConnections())
        {
            throw new SQLException(errorMessage);
        }

        // Two SELECTs are joined by UNION ALL. The first multiplies CANT_TRANS by a unit value:
        // the real value when COD_ESTADO is 'CER' and the closing month equals the reparto month,
        // otherwise the estimate. Each value comes from CENCMB_PREVIS_PAGO when VALENTTR is
        // 'TOTAL' and from CENCMB_PREVPAGO_REPARTO otherwise. 'RMEN' rows are kept only for the
        // given month or the one before. The second sums VALORACION_TRANS for units of the
        // CMB_su_type_us_storage type. Both keep only the latest FEC_REGISTRO per marco and month.
        String query = "SELECT "+
    
    /* Existencias de propiedad que esta transito hacia el US de almacenamiento o almacenando. */
    "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
    "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
    "	TO_CHAR ( CENCMB_PREVPAGO_REPARTO.MES, 'YYYY-MM' ) AS FECHA , "+
    "	SUM(CENCMB_MERM_TRAN_RECH_VIRT.CANT_TRANS * DECODE (CENCMB_UNIDAD_SUMIN.COD_ESTADO,'CER', "+
    "	 DECODE ( TO_CHAR(CENCMB_UNIDAD_SUMIN.FEC_CIERRE_CONTABLE , 'YYYY-MM'), TO_CHAR(CENCMB_PREVPAGO_REPARTO.MES ,'YYYY-MM') , "+
    "	 DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_REAL_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_REAL), "+
    "	 DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM)) , "+
    "					DECODE(CENCMB_PREVIS_PAGO.VALENTTR,'TOTAL', CENCMB_PREVIS_PAGO.VALOR_ESTIM_PREV, CENCMB_PREVPAGO_REPARTO.VALOR_ESTIM) )) AS VALOR_EXIST "+
    "  FROM "+
    "	CENCMB_MARCOS_ENTREGA, "+
    "	CENCMB_UNIDAD_SUMIN , "+
    "	CENCMB_MERM_TRAN_RECH_VIRT, "+
    "	CENCMB_PREVIS_PAGO, "+
    "	CENCMB_PREVPAGO_REPARTO "+
    "  WHERE "+
    "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "+
    "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) "+
    "	AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "	AND CENCMB_PREVPAGO_REPARTO.N_PREVIS_PAGO (+) = CENCMB_PREVIS_PAGO.N_PREVIS_PAGO "+
    "	AND ((CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'SREV' AND "+
    "		((CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS OR (CENCMB_PREVPAGO_REPARTO.N_PREVPAGO_REPARTO IS NULL)) "+
    "		OR "+
    "		(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL))) "+
    "		OR "+
    "		(CENCMB_PREVIS_PAGO.COD_TIPO_REVISION = 'RMEN' AND "+
    "		(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS "+
    "		OR "+
    "		(CENCMB_PREVPAGO_REPARTO.COD_ALMACEN IS NULL AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IS NULL)) "+
    "		AND "+
    "		(CENCMB_PREVPAGO_REPARTO.MES = TO_DATE ( ? , 'YYYY-MM-DD' )  "+
    "      OR "+
    "      CENCMB_PREVPAGO_REPARTO.MES = ADD_MONTHS(TO_DATE ( ? , 'YYYY-MM-DD' ), -1))) "+
    "	) "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE "+
    "													V.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
    "													AND V.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
    "													AND TRUNC(V.FEC_REGISTRO, 'MM') = CENCMB_PREVPAGO_REPARTO.MES) "+
    "GROUP BY "+
    "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
    "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
    "	CENCMB_PREVPAGO_REPARTO.MES "+
    "UNION ALL "+         
    " /* Existencias en transitos de US de tipo Almacenamiento */" +
    "SELECT "+
    "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
    "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
    "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' ) AS FECHA , "+
    "	SUM(CENCMB_MERM_TRAN_RECH_VIRT.VALORACION_TRANS) AS VALOR_EXIST"+
    "  FROM "+
    "	CENCMB_MARCOS_ENTREGA , "+
    "	CENCMB_UNIDAD_SUMIN , "+
    "	CENCMB_MERM_TRAN_RECH_VIRT "+
    "  WHERE "+
    "	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ? "+
    "	AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ('CUR','CER','CFI') "+
    "	AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_storage')"+
    "	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "+
    "	AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'EO' , 'IN' ) "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO BETWEEN ADD_MONTHS(TRUNC(TO_DATE ( ? , 'YYYY-MM-DD' ),'YEAR'), -1) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) ) "+
    "	AND CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO = (SELECT MAX(V.FEC_REGISTRO) FROM CENCMB_MERM_TRAN_RECH_VIRT V WHERE "+
    "							 V.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
    "							 AND V.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "+
    "							 AND TRUNC(V.FEC_REGISTRO, 'MM') = TRUNC(CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO, 'MM')) "+
    "GROUP BY "+
    "	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
    "	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
    "	TO_CHAR ( CENCMB_MERM_TRAN_RECH_VIRT.FEC_REGISTRO , 'YYYY-MM' )";
            query = replaceLanguage(query, "LAN_i18N", userLanguage);


        statement = connection.prepareStatement(query, browseMode, ResultSet.CONCUR_READ_ONLY);
        statement.setMaxRows(0);
    }
    
    /**
     * Scans aInput left to right and replaces each match; for example, ("a_X_b_X", "X", "ES")
     * gives "a_ES_b_ES".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at startIdx on every pass and never advance.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Resuming after the whole match skips overlaps: "aaa" with pattern "aa" gets one
            // replacement and keeps the trailing "a".
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk= true;
        errorMessage = new String();

        if (!connectionSet)
        {
            try
            {
                if (connection == null)
                {
                    connection = pool.getConnection("dbcencom","CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US_METHOD");
                }
            }
            catch (Exception excp)
            {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                bOk= false;
            }
        }
        return bOk;
    }

    /**
     * Returns only a pooled connection and clears the field; a connection from setConnection is
     * left untouched.
     */
    private boolean closeConnections()
    {
        boolean bOk= true;
        errorMessage = new String();

        if (!connectionSet)
        {
            try
            {
                if (connection != null)
                {
                    pool.freeConnection("dbcencom","CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US_METHOD", connection);
                }
            }
            catch (Exception excp)
            {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                bOk= false;
            }
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
            connection = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Supported query(ies) (alias / type):
            // -CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US / SELECT
            Vector resultSetsAux = new Vector(1);

            Vector queryArguments = (Vector) arguments.get(0);

            // The block holds the unit number and a 'YYYY-MM-DD' date, both as Strings; other
            // counts give code 1.
            if (queryArguments.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // Placeholders 1 and 4 take the number, and 2, 3, 5 and 6 take the date. Parsing goes
            // through Double, so "12.9" binds 12 and non-numeric text ends as code -2. In the
            // second SELECT the window runs from one month before the start of the date's year to
            // the last day of its month.
            statement.setLong(1, (new Double((String) queryArguments.get(0))).longValue());
            statement.setString(2, (String) queryArguments.get(1));
            statement.setString(3, (String) queryArguments.get(1));
            statement.setLong(4, (new Double((String) queryArguments.get(0))).longValue());
            statement.setString(5, (String) queryArguments.get(1));
            statement.setString(6, (String) queryArguments.get(1));

            Vector resultSetQuery = new Vector(2);
            resultSetQuery.add(0, "CENCMB_GET_REPORT_TRANS_VAL_EXISTENCIAS_BY_US");
            resultSetQuery.add(1, statement.executeQuery());
            resultSetsAux.add(0, resultSetQuery);

            // Replaced only after executeQuery returns, so a failed run stores no partial block.
            resultSets = resultSetsAux;

            return true;

        }
        catch (SQLException sqlex) 
        {
            // Driver errors map to -1, validation errors keep their code, and anything else, such
            // as a bad cast, maps to -2.
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex) 
        {
            throw ex;
        }
        catch (Exception ex) 
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}

/*
 * Runs one read-only query that returns quality results for stock records: parameter, result,
 * moisture factor and unit. The rows are limited to one registration date and a list of supply
 * unit numbers, joined through delivery frames of a configured frame type. The open ResultSet is
 * exposed under the name CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT. Each execute first calls
 * closeStatements. prepare then validates the two arguments, fills the SQL template and prepares
 * the statement, and executeQuerys runs it and stores the result. Connections come from the shared
 * pool under dbcencom unless setConnection handed one in.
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

public class CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT_METHOD implements IExecutorMethod
{
    private String strError = null;  			// Detalle de error en la Ejecución
    private String strMethodName = null;  		// Nombre del método
    private Vector vArguments = null; 			// Array de componentes para cada query a ejecutar
    /**
     * Set by executeQuerys to a one-entry Vector holding a two-element Vector of query name and
     * ResultSet; null before the first successful run.
     */
    private Vector vResultSet = null; 			// Array de resultados solicitados
    /**
     * Once true, openConnections and closeConnections skip the pool, so the connection from
     * setConnection stays the caller's to close.
     */
    private boolean bSetConnection = false;		// Aviso de conexiones
    // Controles para querys
    private PreparedStatement preparedStatement = null;
    private Pool refPool = null;
    // Conexion Preparar querys

    private Connection conndbcencom = null;

    public CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT_METHOD()
    {
        // Se obtiene la referencia al pool de conexiones
        refPool = Pool.getInstance();
    }

    public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(	Connection conn	)
    {
        if (conn!=null)
        {
            // Releases a pooled connection while bSetConnection is still false; after the flag is
            // set, closeConnections would skip it.
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(	)
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        // The 0 matches setMaxRows(0) in prepare, which JDBC treats as no row limit.
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Valid only after a successful execute; the ResultSet is element 1 of the first entry,
        // and any other name gives error 13.
        if (strQueryName.equals("CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT"))
            return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute(	) throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing the previous statement first also closes its ResultSet under JDBC rules, so
            // results of an earlier run become unreadable.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            // SQLExceptions from closing or preparing are wrapped with code -1 and the driver
            // text.
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public boolean execute(String strMethod,Vector vArgumentsParam) 	throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) 	throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }

    public Vector getResults(	)
    {
        return vResultSet;
    }

    /**
     * The statement reference is cleared even if closing it fails. The connection is released
     * either way; the message holds the statement error and then the pool error.
     */
    public void closeStatements(	) throws SQLException
    {
        SQLException sqlex;

        strError = new String();
        boolean bError = false;
        try
        {
            if (preparedStatement != null) preparedStatement.close();
        }
        catch (SQLException ex)
        {
            sqlex = ex;
            strError += "Msg=" + sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        preparedStatement = null;
        // Saved before closeConnections, because that call resets strError.
        String strStatementError = strError;
        boolean bConnOk = closeConnections();
        if ( bError || !bConnOk )
        {
            throw new SQLException(strStatementError + strError);
        }
    }

    private void prepare (	int nBrowseMode	)
            throws SQLException, GcqsQuerySystemException
    {
        Vector vQueryArgument;
        PatternTemplateSQL ptSQL;
        boolean bArrayExpected = false;

        // A single argument block is required for the single query; any other count is error 6.
        if (vArguments.size() != 1)
        {
            throw new GcqsQuerySystemException(	6L,
                    "Arguments blocks and number queries do not match"	);
        }

        if (!openConnections())
        {
            throw new SQLException(strError);
        }

        vQueryArgument = (Vector) vArguments.get(0);
        // The block must hold exactly two items: the date as a String, then the supply unit
        // numbers as a String[]; any other size is error 1.
        if (vQueryArgument.size() != 2)
        {
            throw new GcqsQuerySystemException(	1L,
                    "Invalid number of arguments"	);
        }

        try
        {
            // The date placeholder is parsed as YYYY-MM-DD, the IN list takes the supply unit
            // numbers, and the frame type is read from the CENBDT_GLOBAL_CTE constant
            // CMB_su_frame_type_central.
            ptSQL = new PatternTemplateSQL(

                    "SELECT " +
                            "  CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN, " +
                            "  CENCMB_CALIDAD_EXISTENCIAS.COD_PARAMETRO , " +
                            "  CENCMB_CALIDAD_EXISTENCIAS.RESULTADO , " +
                            "  CENCMB_CALIDAD_EXISTENCIAS.FACTOR_HUMEDAD , " +
                            "  CENCMB_CALIDAD_EXISTENCIAS.COD_UNIDAD " +
                            "  FROM CENCMB_EXISTENCIAS, CENCMB_CALIDAD_EXISTENCIAS, CENCMB_MARCOS_ENTREGA " +
                            "  WHERE CENCMB_EXISTENCIAS.N_EXISTENCIAS = CENCMB_CALIDAD_EXISTENCIAS.N_EXISTENCIAS " +
                            "  AND CENCMB_EXISTENCIAS.FEC_REGISTRO = TO_DATE(? ,'YYYY-MM-DD') " +
                            "  AND CENCMB_EXISTENCIAS.COD_ELEM_ALMAC = CENCMB_MARCOS_ENTREGA.COD_ELEM_ALMAC_ENT " +
                            "  AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN IN (? ) " +
                            "  AND CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central')" );

            // bArrayExpected tracks which cast is under way, false for the date and true for the
            // array, so a ClassCastException maps to the right error.
            bArrayExpected = false;
            ptSQL.setArgument(0,(String) vQueryArgument.get(0), 0);
            bArrayExpected = true;
            // An empty array is refused with error 19, since an SQL IN list needs at least one
            // value.
            if (((String[]) vQueryArgument.get(1)).length == 0)
                throw new GcqsQuerySystemException(	19L,
                        "Empty arrays not allowed"	);

            ptSQL.setArgumentArray(1,(String[]) vQueryArgument.get(1),1);
            try
            {
                // The completed SQL text from the template is prepared with the caller's scroll
                // mode and read-only concurrency.
                preparedStatement = conndbcencom.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setMaxRows(0);
            }
            catch (NotEnoughArgumentsException neaex)
            {
                // A template with unfilled arguments is rethrown as an SQLException, which execute
                // reports as code -1.
                throw new SQLException(neaex.toString());
            }

        }
        catch (ClassCastException ex)
        {
            // For example, a plain String in the second slot fails the String[] cast while
            // bArrayExpected is true, giving error 11 "An array value was expected"; a non-String
            // date gives error 12.
            throw new GcqsQuerySystemException(	(bArrayExpected ? 11L : 12L),
                    ((bArrayExpected ? "An array value" : "A primitive value") +
                            " was expected")		);
        }
    }

    private boolean openConnections(	)
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Fetches from the pool only when no connection is held, so a connection is drawn
                // at most once per prepare cycle.
                if (conndbcencom == null)
                    conndbcencom = refPool.getConnection	(	"dbcencom",
                            "CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT_METHOD"	);
            }
            catch (Exception excp)
            {
                // Pool failures are caught here and reported only through the false result and
                // strError.
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections(	)
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcencom != null)
                    refPool.freeConnection	(	"dbcencom",
                            "CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT_METHOD",
                            conndbcencom	);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Dropped even if freeConnection threw, so the next openConnections asks the pool
            // again.
            conndbcencom = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        SQLException sqlex;
        Exception ex;
        Vector vResultSetAux; 
        Vector vResultSetQuery;

        try
        {
            vResultSetAux = new Vector(1);
            vResultSetQuery = new Vector (2);
            vResultSetQuery.add(0,"CENCMB_QUALITY_EXITENCES_BY_SUPPLY_UNIT");
            // The template already holds every value, so no parameters are bound here; vResultSet
            // is replaced only once executeQuery succeeds.
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlEx)
        {
            sqlex = sqlEx;
            // Driver errors are reported as code -1 and any other exception as -2, both carrying
            // the exception text.
            throw new GcqsQuerySystemException(	-1L,sqlex.toString());
        }
        catch (Exception exception)
        {
            ex = exception;
            throw new GcqsQuerySystemException(	-2L,ex.toString());
        }
    }
}

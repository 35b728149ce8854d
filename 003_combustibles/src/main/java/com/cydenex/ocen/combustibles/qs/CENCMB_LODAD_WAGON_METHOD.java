/*
 * Runs one fixed, read-only SQL query that lists distinct supply units with their delivery-medium
 * identifier for one company, and exposes the result under the name
 * CENCMB_GET_SEND_US_INF_TO_SCADA. A caller either calls init and then execute, or passes the
 * method name and arguments straight to execute(String, Vector, ...). Both routes run prepare,
 * which checks the argument shape, gets a connection and builds the statement, and then
 * executeQuerys, which binds the company and runs the query. The connection comes from the shared
 * pool unless setConnection supplied one, in which case the class neither fetches nor releases it.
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

public class CENCMB_LODAD_WAGON_METHOD implements IExecutorMethod
{
    /**
     * Holds error text from the latest connection open or close attempt; each of those calls
     * resets it, and it becomes the message of the SQLException thrown on failure.
     */
    private String strError = null;
    private String strMethodName = null;
    /**
     * Must hold exactly one element, itself a Vector with one String: the company value bound to
     * the query's only placeholder.
     */
    private Vector vArguments = null;
    /**
     * Outer Vector of size one whose element is a two-element Vector [query name, ResultSet]; null
     * until a run succeeds.
     */
    private Vector vResultSet = null;
    /**
     * Once true, openConnections and closeConnections leave conndbcencom alone, so the caller that
     * supplied the connection keeps ownership of it.
     */
    private boolean bSetConnection = false;
    private PreparedStatement ps0 = null;
    private Pool refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public CENCMB_LODAD_WAGON_METHOD()
    {
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        // A null argument is ignored and pooled mode stays on. On the first call bSetConnection is
        // still false, so closeConnections returns any pooled connection before the caller's one
        // replaces it.
        if (conn != null)
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // The single entry 0 matches the setMaxRows(0) call in prepare, where JDBC reads zero as
        // no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // Only this one query name is known; any other name gets NameNotFoundException with code
        // 13.
        if (strQueryName.equals("CENCMB_GET_SEND_US_INF_TO_SCADA"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13,strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Uses the arguments stored by init. SQLExceptions are wrapped with code -1, while
            // GcqsQuerySystemException passes through unchanged.
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and, in pooled mode, frees the connection, so prepare
            // fetches a fresh pooled one. A close failure surfaces as code -1 before the new
            // arguments are taken.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        } catch(GcqsQuerySystemException ex)
        {
            throw ex;
        } catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if (ps0 != null) ps0.close();
        }catch(SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps0 = null;

        // Throws if either the statement close or the connection release reported an error. ps0
        // has already been set to null, so a later call does not close it twice.
        if (bError || !closeConnections()) throw new SQLException(strError);
    }

    //prepare sentence in 'mode' mode !
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
    {
        // One query means exactly one argument block; any other count fails with code 6 before a
        // connection is taken.
        if (vArguments.size() != 1)throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
        if (!openConnections())throw new SQLException(strError);

        //QUERY <1>
        ps0 = conndbcencom.prepareStatement(
              "SELECT DISTINCT " +
              "   MEDIO_ENTREGA.COD_ID_MEDIO_ENT AS BARCO, " +
              "   US.COD_UD_SUMIN AS CODIGO_US, " +
              "   US.N_UNIDAD_SUMIN AS IDENTIFICADOR_US , " +
              "   CONCAT(CONCAT(US.COD_UD_SUMIN, ' '), MEDIO_ENTREGA.COD_ID_MEDIO_ENT) AS US_BARCO " +
              "  FROM " +
              "   CENCMB_ENTREGAS ENTREGAS, " +
              "   CENCMB_MEDIO_ENTREGA MEDIO_ENTREGA, " +
              "   CENCMB_MARCOS_ENTREGA MARCO_INTERMEDIO, " +
              "   CENCMB_MARCOS_ENTREGA MARCO_CENTRAL, " +
              "   CENCMB_MARCOS_ENTREGA MARCO_VINCULANTE, " +
              "   CENCMB_UNIDAD_SUMIN US " +
              "  WHERE " +
              "   ENTREGAS.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
              "   AND US.N_UNIDAD_SUMIN = MARCO_INTERMEDIO.N_UNIDAD_SUMIN " +
              "   AND US.N_UNIDAD_SUMIN = MARCO_CENTRAL.N_UNIDAD_SUMIN " +
              "   AND US.N_UNIDAD_SUMIN = MARCO_VINCULANTE.N_UNIDAD_SUMIN " +
              "   AND MARCO_VINCULANTE.NUM_NODO = 1 AND MARCO_VINCULANTE.NUM_NIVEL = 2 " +
              "   AND MARCO_INTERMEDIO.COD_ALMACEN_ENTREGAS = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'SCADA_PUERTO_CORUNA') " +
              "   AND MARCO_CENTRAL.COD_ALMACEN_ENTREGAS = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC = 'SCADA_CENTRAL_MEIRAMA') " +
              "   AND MARCO_VINCULANTE.N_MARCOS_ENTREGA = ENTREGAS.N_MARCOS_ENTREGA " +
              "   AND ENTREGAS.N_ENTREGAS = MEDIO_ENTREGA.N_ENTREGAS " +
              "   AND ENTREGAS.COD_VERSION = MEDIO_ENTREGA.COD_VERSION " +
              "   AND ENTREGAS.COD_VERSION = 1 " +
              "   AND US.COD_ESTADO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_req_udsumin_state_cur') " +
              "   AND US.COD_TIPO_UD_SUMIN = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_type_us_buy') " +
              "   AND MARCO_INTERMEDIO.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_intermediate') " +
              "   AND MARCO_CENTRAL.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_central') " +
              "   AND US.COD_SUBTIPO_COMBUSTIBLE IN (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB WHERE COD_PARAM_FUNC LIKE 'COMBUSTIBLES_US_SCADA%') " +
              "   AND US.COD_EMPRESA = ? " +
              "   ORDER BY COD_UD_SUMIN", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        // The statement uses the caller's scroll type and read-only concurrency; zero rows here
        // means no limit.
        ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Fetches from the pool only when no connection is held, so repeated prepares
                // reuse the open one; a pool failure becomes a false return.
                if (conndbcencom == null) conndbcencom = refPool.getConnection("dbcencom" ,"CENCMB_LODAD_WAGON_METHOD");
            } catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {

                if (conndbcencom != null) refPool.freeConnection("dbcencom" ,"CENCMB_LODAD_WAGON_METHOD", conndbcencom);
            } catch(java.lang.Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing fails, so the next openConnections asks the pool for a new
            // connection.
            conndbcencom = null;

        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery, vQueryArgument;

            vQueryArgument = (Vector)vArguments.get(0);
            if (vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1,"Invalid number of arguments");
              // The company value arrives as a String and passes through Double, so "42" binds 42
              // and "42.9" binds 42. A non-numeric string raises NumberFormatException, which is
              // reported as code -2.
              ps0.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENCMB_GET_SEND_US_INF_TO_SCADA");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Assigned only after executeQuery succeeds, so a failed run leaves the previous
            // results in place.
            vResultSet = vResultSetAux;
        }catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        }catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
        return true;
    }
}

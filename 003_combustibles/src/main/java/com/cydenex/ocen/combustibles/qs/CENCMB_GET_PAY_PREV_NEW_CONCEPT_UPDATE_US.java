/*
 * Runs a single fixed Oracle query that lists a delivery-framework concept together with any
 * service-contract price detail rows that apply to it, for the query-executor framework that calls
 * it through IExecutorMethod. A caller supplies one argument block through init or the execute
 * overloads. prepare takes a connection and builds the statement, and executeQuerys binds the
 * concept id and stores the open ResultSet under a fixed query name for getResultSet. The
 * connection either comes from the "dbcencom" pool and is returned by closeStatements, or is
 * supplied by setConnection, in which case this class never releases it.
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

public class CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US 
	implements IExecutorMethod 
{
	/**
	 * Holds the error text from the most recent open or close attempt; openConnections and
	 * closeConnections reset it to empty on entry, and it becomes the message of a thrown
	 * SQLException.
	 */
	private String strError = null;
	private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
	/**
	 * True once a caller-supplied connection is adopted; from then on openConnections and
	 * closeConnections skip the pool entirely, so that connection is never freed or nulled here.
	 */
	private boolean bSetConnection = false;
    private PreparedStatement statement = null;
	private Pool refPool = Pool.getInstance();
    private Connection connection = null;
	/**
	 * All state is set later by init or the four-argument execute, so execute() before either of
	 * them fails on the null argument vector.
	 */
	public CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US()
	{

	}
	/**
	 * Only the method name and the argument blocks are kept; the user, profile and locale values
	 * are ignored by this executor.
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	
	}
	/**
	 * A null connection is ignored. closeConnections runs while bSetConnection is still false, so
	 * any pooled connection already held goes back to the pool before the caller's one replaces
	 * it.
	 */
	public void setConnection(Connection conn)
	{
		if(conn != null)
		{
			closeConnections();
			connection = conn;
			bSetConnection = true;
		}
	}
	/**
	 * Returns a one-element vector holding 0, which matches the setMaxRows(0) call in prepare,
	 * where 0 means no row limit in JDBC.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
    /**
     * vResultSet holds one entry, a vector of [query name, ResultSet], so index 1 is the open
     * cursor. Any other name throws with code 13, and calling this before a successful execute
     * fails on the null vector.
     */
    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        if(strQueryName.equals("CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US_QUERY"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
			throw new NameNotFoundException(13L,strQueryName);
    }
    /**
     * 1003 is JDBC's TYPE_FORWARD_ONLY, used as the result-set type when prepareStatement runs.
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute(1003);
    }
    /**
     * Unlike the overload that takes a method name, this one does not close the previous statement
     * first, so it relies on init having supplied the arguments.
     */
    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
			prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
			throw ex;
        }
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
    }
    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
		return execute(strMethod, vArgumentsParam, 1003);
    }
    /**
     * Closing first releases the old statement and, when pooled, returns the connection, which
     * prepare then takes again from the pool; a close failure surfaces as a
     * GcqsQuerySystemException with code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
    }
	public Vector getResults()
	{
		return vResultSet;
	}
    /**
     * The statement is set to null even when closing it fails, and the connection release is still
     * attempted. An SQLException is thrown if either step failed.
     */
    public void closeStatements()
        throws SQLException
    {
		strError = new String();
		boolean bError = false;
        try
        {
            if(statement != null)
                statement.close();
        }
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
        statement = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
    }
    /**
     * One argument block is required because the class runs exactly one query; the three values
     * inside that block are checked later in executeQuerys.
     */
    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {	
		//Must have the same number of arguments
        if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");			
		// With a caller-supplied connection this always succeeds without touching the pool.
		if(!openConnections()) 
			throw new SQLException(strError);
        // Every browse mode falls through to default, so any value builds the same statement; the
        // mode is passed on as the JDBC result-set type.
        switch(nBrowseMode)
        {
	        case 1001:
	        case 1003:
	        default:
				// Three SELECTs are joined by UNION, so their column lists must line up in count
				// and type, which is why the first branch pads its price columns with typed NULLs.
				// Branch one returns the concept itself when its type is 'LI'. Branch two covers
				// 'CS' concepts whose service contract has condition 'GEN'. Branch three covers
				// 'CON' contracts, reached through contract concepts that match by name or whose
				// payment condition is 'GEN'. Each branch has one '?' placeholder for the concept
				// id. UNION also drops duplicate rows, and the result is ordered by framework
				// level and then node. 1007 is JDBC's CONCUR_READ_ONLY.
				statement = connection.prepareStatement("SELECT    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
						"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
						"    TO_CHAR ( NULL ) AS CODIGO , " +
						"    'NO' AS CONCEPTOS_ASOCIADOS , " +
						"    CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
						"    TO_NUMBER ( NULL ) AS N_CONTSERV_PRECIOS_DET , " +

						"    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " +
						"    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " +

						"    TO_DATE ( NULL ) AS FEC_DESDE , " +
						"    TO_DATE ( NULL ) AS FEC_HASTA , " +
						"    TO_CHAR ( NULL ) AS COD_CATEGORIA , " +
						"    TO_CHAR ( NULL ) AS COD_TIPO_PERIODO , " +
						"    TO_NUMBER ( NULL ) AS VALOR , " +
						"    TO_NUMBER ( NULL ) AS COD_FORMULA , " +
						"    TO_NUMBER ( NULL ) AS N_MONEDA , " +
						"    TO_NUMBER ( NULL ) AS COD_UNIDAD , " +
						"    TO_CHAR ( NULL ) AS COD_TERM_EN , " +
						"    TO_NUMBER ( NULL ) AS N_CONTSERV_CONCEPTOS , " +
                    	"    TO_CHAR ( NULL ) AS CONDICIONADO_SEGUN , " +
                    	"    TO_CHAR ( NULL ) AS REFERIDO_A " +
						" " +
						"  FROM " +
						"    CENCMB_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO " +
						"  WHERE " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA=CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? AND " +
						"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'LI' " +
						"     " +
						" UNION " +
						" " +
						"    SELECT " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
						"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
						"    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " +
						"    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
						"    CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " +
                        "    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " +
						"    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.VALOR AS VALOR , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , " +
						"    CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , " +
						"    CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , " +
						"    CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , " +
						"    CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , " +
                    	"    CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , " +
                    	"    CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A " +
						" " +
						"  FROM " +
						"    CENCMB_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO , " +
						"    CENCMB_CONT_SERVICIOS , " +
						"    CENCMB_CONTSERV_PRECIOS , " +
						"    CENCMB_CONTSERV_PRECIOS_DET " +
						"  WHERE " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? AND " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " +
						"    CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='GEN'    AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " +
						"    AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS " +
						"    AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS' " +
						"   UNION " +
						" " +
						"  SELECT " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , " +
						"    CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , " +
						"    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , " +
						"    DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , " +
						"    CENCMB_MARCOS_ENTREGA.COD_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NOM_MARCO , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NIVEL NUM_NIVEL , " +
						"    CENCMB_MARCOS_ENTREGA.NUM_NODO NUM_NODO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS_DET , " +
						"    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS , " +
						"    TO_NUMBER ( NULL ) AS N_CONT_COMB_PRECIOS_MARCO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.FEC_DESDE , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.FEC_HASTA , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_CATEGORIA , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_TIPO_PERIODO , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.VALOR AS VALOR , " +
						"    CENCMB_CONTSERV_PRECIOS_DET.COD_FORMULA AS COD_FORMULA , " +
						"    CENCMB_CONTSERV_PRECIOS.N_MONEDA AS N_MONEDA , " +
						"    CENCMB_CONTSERV_PRECIOS.COD_UNIDAD AS COD_UNIDAD , " +
						"    CENCMB_CONTSERV_PRECIOS.COD_TERM_EN AS COD_TERM_EN , " +
						"    CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS AS N_CONTSERV_CONCEPTOS , " +
                    	"    CENCMB_CONTSERV_PRECIOS.CONDICIONADO_SEGUN AS CONDICIONADO_SEGUN , " +
                    	"    CENCMB_CONTSERV_PRECIOS.COD_MAGNITUD AS REFERIDO_A " +
						" " +
						"  FROM " +
						"    CENCMB_MARCOS_ENTREGA , " +
						"    CENCMB_CONCEPTOS_MARCO , " +
						"    CENCMB_CONT_SERVICIOS , " +
						"    CENCMB_CONTSERV_PRECIOS , " +
						"    CENCMB_CONTSERV_PRECIOS_DET , " +
						"    CENCMB_CONTSERV_CONCEPTOS " +
						"  WHERE " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? AND " +
						"    CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA AND " +
						"    CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS = CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND " +
						"    CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO='CON' AND " +
						"    CENCMB_CONTSERV_CONCEPTOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS AND (    CENCMB_CONT_SERVICIOS.COD_COND_PAGOS='GEN' OR    CENCMB_CONTSERV_CONCEPTOS.N_CONCEPTO=CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO    ) " +
						"    AND CENCMB_CONTSERV_PRECIOS.N_CONTSERV_CONCEPTOS=CENCMB_CONTSERV_CONCEPTOS.N_CONTSERV_CONCEPTOS " +
						"    AND CENCMB_CONTSERV_PRECIOS.N_CONT_SERVICIOS=CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS " +
						"    AND CENCMB_CONTSERV_PRECIOS_DET.N_CONTSERV_PRECIOS=CENCMB_CONTSERV_PRECIOS.N_CONTSERV_PRECIOS " +
						"    AND    CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO = 'CS' " +
						" " +
						" ORDER BY NUM_NIVEL , NUM_NODO", nBrowseMode, 1007);
				// 0 removes any driver row cap, so every matching row is returned.
				statement.setMaxRows(0);
			break;
        }
    }
	/**
	 * A pooled connection is fetched only when none is held, so repeated execute() calls reuse the
	 * same one. A pool failure is recorded in strError rather than thrown.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
	        try
		    {
			    if(connection == null)
				    connection = refPool.getConnection("dbcencom", "CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	/**
	 * Clearing the connection after a failed free means the next openConnections asks the pool for
	 * a fresh one instead of reusing a connection that may already have been released.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(connection != null)
					refPool.freeConnection("dbcencom", "CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US", connection);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			connection = null;
		}
		return bOk;
	}
    /**
     * Results are built in a local vector and only assigned to vResultSet after the query
     * succeeds, so on any failure getResults still returns the previous results.
     */
    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            //Arguments of query 1
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Exactly three values are expected, one for each '?' in the three UNION branches; any
            // other count throws with code 1.
            if(vQueryArgument.size() != 3)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Each value must be a numeric string. It is parsed as a double and truncated toward
            // zero, so "42.9" binds as 42. A non-numeric string or a non-String element ends up in
            // the generic catch and is reported with code -2.
            statement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
            statement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
            statement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENCMB_GET_PAY_PREV_NEW_CONCEPT_UPDATE_US_QUERY");
            // The ResultSet stays open and is handed to the caller, so the statement and
            // connection must stay alive until the caller has read it.
            vResultSetQuery.add(1, statement.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
			// Driver errors map to code -1, matching the code the execute overloads use for
			// SQLExceptions from prepare.
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
			throw ex;
        }
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
    }
    
}

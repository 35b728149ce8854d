/*
 * Finds invoices in CENCMB_FACTURAS that share a deviation group with an older version of given
 * prefacturas or payment commitments, limited to given supply units, and returns them as one
 * read-only result set. Arguments are stored by init or by the three-argument execute. prepare
 * then checks their shape, gets a connection, builds IN lists sized to the two arrays and binds
 * them. executeQuerys runs the statement and stores the result under one query name, which
 * getResultSet looks up. closeStatements closes the statement and gives a pooled connection back
 * to the pool, but leaves alone a connection passed in through setConnection.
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

public class CENCMB_BUS_FACT_ALREADY_ASSOCIATED implements IExecutorMethod
{
	private String strError;
	private String strMethodName;
	private Vector<Object> vArguments;
	private Vector<Object> vResultSet;
	/**
	 * Becomes true once setConnection is given a non-null connection and is never reset here, so
	 * from then on openConnections and closeConnections skip the pool and the caller owns that
	 * connection.
	 */
	private boolean bSetConnection;
	/**
	 * Only statement held; the ResultSet handed out by getResults and getResultSet comes from it,
	 * so closeStatements also ends that result set under JDBC rules.
	 */
	private PreparedStatement ps0;
	private Pool refPool;
	private Connection conndbcencom;	

	public CENCMB_BUS_FACT_ALREADY_ASSOCIATED()
	{
		strError = null;
		strMethodName = null;
		vArguments = null;
		vResultSet = null;
		bSetConnection = false;
		ps0 = null;
		refPool = Pool.getInstance();
		conndbcencom = null;
	}
    
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}

	/**
	 * A pooled connection held at this point is released before the caller's connection replaces
	 * it; a null argument changes nothing.
	 */
	public void setConnection(Connection conn) 
	{
        if (conn != null) 
        {
            closeConnections();
            conndbcencom = conn;
            bSetConnection = true;
        }
    }
    
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}
    
	/**
	 * Results are stored as a vector of [name, ResultSet] pairs with one pair at index 0, so only
	 * this one name is accepted and any other name throws NameNotFoundException.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_FACT_REGUL_AFTER_ASOCIATED"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L, strQueryName);
	}
	
	/**
	 * 1003 is the JDBC value of ResultSet.TYPE_FORWARD_ONLY.
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(1003);
	}
	
	/**
	 * Uses the arguments stored by init.
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, 1003);
	}

	/**
	 * Closes the previous statement and any pooled connection first, so prepare fetches a new
	 * connection for the new arguments.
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
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
    }    
	
	public Vector getResults()
	{
		return vResultSet;
	}	

	/**
	 * Resets strError, closes ps0, then releases the connection. It throws SQLException if either
	 * step failed.
	 */
	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try 
        {
            if (ps0 != null)
                ps0.close();
        } 
		catch (SQLException sqlex) 
        {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + 
            				", State=" + sqlex.getSQLState()  + "\r\n";
            bError = true;
        }
		ps0 = null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}	

	/**
	 * Expects exactly one argument block holding two non-empty String arrays: ids for the inner IN
	 * lists, then supply unit ids.
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		if(vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
		
		if(!openConnections())
            throw new SQLException(strError);
		
        Vector vQueryArgument = (Vector)vArguments.get(0);
        if(vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		// Selects the error reported when an argument has the wrong type
		boolean bArrayExpected=false;
        try
        {
            bArrayExpected=true;
            String[] aArg0 = (String[])(String[])vQueryArgument.get(0);
            if(aArg0.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            bArrayExpected=true;
            String[] aArg1 = (String[])(String[])vQueryArgument.get(1);
            if(aArg1.length == 0)
                throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
            // One "?" per array element, so the statement matches the array sizes of this call.
            String strIn0 = buildPlaceholders(aArg0.length);
            String strIn1 = buildPlaceholders(aArg1.length);
            // The first UNION ALL branch pairs each given prefactura with older versions (same
            // N_PREFAC_VERSION, lower COD_VERSION) whose deviation group has TIPO_DESVIO 'PAS'.
            // The second does the same through CENCMB_COMPR_PAGO with no type filter. The second
            // output column holds the prefactura or commitment id, and both branches are limited
            // to the supply units.
            String strSQL0 = "SELECT   CENCMB_FACTURAS.N_FACTURAS,   PREFACTURAS.N_PREFACTURAS,   CENCMB_FACTURAS.COD_FACTURA,"
                    + "   CENCMB_FACTURAS.COD_VERSION,   CENCMB_FACTURAS.COD_ESTADO,   CENCMB_FACTURAS.FEC_FACTURA,"
                    + "   CENCMB_FACTURAS.FEC_ALTA,   CENCMB_FACTURAS.IMP_FACT,   CENCMB_FACTURAS.N_MONEDA_FACT,"
                    + "   CENCMB_FACTURAS.COD_TIPO_CAMBIO,   CENCMB_FACTURAS.IMP_FACT2,   CENCMB_FACTURAS.IMP_IVA,"
                    + "   CENCMB_FACTURAS.IMP_FACT_SIST,   CENCMB_FACTURAS.OPTIMIST_LOCK,   CENCMB_FACTURAS.PREV_PAGO,"
                    + "   CENCMB_FACTURAS.MES_CONTAB,   CENCMB_FACTURAS.N_UNIDAD_SUMIN,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO,"
                    + "   CENCMB_FACTURAS.N_GRUPO_DESVIOS,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION   FROM CENCMB_FACTURAS,"
                    + "   (SELECT   PFA.N_GRUPO_DESVIOS,   PFB.N_PREFACTURAS   FROM   CENCMB_PREFACTURAS PFA,"
                    + "   CENCMB_PREFACTURAS PFB   WHERE   PFB.N_PREFACTURAS IN (" + strIn0 + " )   AND   PFA.N_PREFAC_VERSION = PFB.N_PREFAC_VERSION"
                    + "   AND   PFA.COD_VERSION < PFB.COD_VERSION   AND   PFA.N_GRUPO_DESVIOS IS NOT NULL"
                    + "   AND   PFA.N_GRUPO_DESVIOS IN   (SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS DES"
                    + " WHERE DES.N_GRUPO_DESVIOS = PFA.N_GRUPO_DESVIOS AND TIPO_DESVIO = 'PAS'))"
                    + " PREFACTURAS   WHERE CENCMB_FACTURAS.N_GRUPO_DESVIOS = PREFACTURAS.N_GRUPO_DESVIOS "
                    + "   AND CENCMB_FACTURAS.N_UNIDAD_SUMIN IN ( " + strIn1 + " )   UNION ALL   SELECT   CENCMB_FACTURAS.N_FACTURAS,"
                    + "   COMPROMISOS.N_COMPR_PAGO,   CENCMB_FACTURAS.COD_FACTURA,   CENCMB_FACTURAS.COD_VERSION,"
                    + "   CENCMB_FACTURAS.COD_ESTADO,   CENCMB_FACTURAS.FEC_FACTURA,   CENCMB_FACTURAS.FEC_ALTA,"
                    + "   CENCMB_FACTURAS.IMP_FACT,   CENCMB_FACTURAS.N_MONEDA_FACT,   CENCMB_FACTURAS.COD_TIPO_CAMBIO,"
                    + "   CENCMB_FACTURAS.IMP_FACT2,   CENCMB_FACTURAS.IMP_IVA,   CENCMB_FACTURAS.IMP_FACT_SIST,"
                    + "   CENCMB_FACTURAS.OPTIMIST_LOCK,   CENCMB_FACTURAS.PREV_PAGO,   CENCMB_FACTURAS.MES_CONTAB,"
                    + "   CENCMB_FACTURAS.N_UNIDAD_SUMIN,   CENCMB_FACTURAS.N_CONCEPTOS_MARCO,"
                    + "   CENCMB_FACTURAS.N_GRUPO_DESVIOS,   CENCMB_FACTURAS.N_FACT_HIJA_VERSION"
                    + "   FROM CENCMB_FACTURAS,   (SELECT   CPA.N_GRUPO_DESVIOS,   CPB.N_COMPR_PAGO"
                    + "   FROM   CENCMB_COMPR_PAGO CPA,   CENCMB_COMPR_PAGO CPB   WHERE   CPB.N_COMPR_PAGO IN (" + strIn0 + " )"
                    + "   AND   CPA.N_COMPR_VERSION = CPB.N_COMPR_VERSION   AND   CPA.COD_VERSION < CPB.COD_VERSION"
                    + "   AND   CPA.N_GRUPO_DESVIOS IS NOT NULL) COMPROMISOS   WHERE CENCMB_FACTURAS.N_GRUPO_DESVIOS = COMPROMISOS.N_GRUPO_DESVIOS "
                    + "   AND CENCMB_FACTURAS.N_UNIDAD_SUMIN IN ( " + strIn1 + " )";
            
            // nBrowseMode becomes the result set type; concurrency is fixed to read-only.
            ps0 = conndbcencom.prepareStatement(strSQL0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            // Zero means no row limit in JDBC.
            ps0.setMaxRows(0);
            // Binding follows the placeholder order in the SQL: aArg0, aArg1, aArg0, aArg1. With 2
            // ids and 3 units, positions are 1-2, 3-5, 6-7 and 8-10.
            int nIndex = 1;
            nIndex = bindArray(ps0, nIndex, aArg0);
            nIndex = bindArray(ps0, nIndex, aArg1);
            nIndex = bindArray(ps0, nIndex, aArg0);
            bindArray(ps0, nIndex, aArg1);
        }
        catch(ClassCastException ex)
        {
            // Reached when either element is not a String[]. The flag is set before each cast, so
            // code 11 is reported.
            throw new GcqsQuerySystemException(bArrayExpected?11L : 12L, (bArrayExpected?"An array value":"A primitive value") + " was expected");
        }
	}
	
	/**
	 * Returns "?, ?, ?" for 3 and "" for 0. prepare rejects empty arrays before calling this.
	 */
	private static String buildPlaceholders(int nCount)
	{
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < nCount; i++)
		{
			if(i > 0)
				sb.append(", ");
			sb.append("?");
		}
		return sb.toString();
	}
	
	/**
	 * Binds each value as a string from nIndex onward and returns the next free position, so calls
	 * can be chained.
	 */
	private static int bindArray(PreparedStatement ps, int nIndex, String[] aValues) throws SQLException
	{
		for(int i = 0; i < aValues.length; i++)
			ps.setString(nIndex++, aValues[i]);
		return nIndex;
	}
	
	/**
	 * Takes a connection from the pool only when none was supplied and none is held. On failure
	 * the message goes into strError and false is returned, which prepare turns into a
	 * SQLException.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom == null)
					conndbcencom = refPool.getConnection("dbcencom", "CENCMB_BUS_FACT_ALREADY_ASSOCIATED");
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
	 * Frees only a pooled connection. The reference is cleared even when freeing fails, so the
	 * next openConnections fetches a new one.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom != null) 
					refPool.freeConnection("dbcencom", "CENCMB_BUS_FACT_ALREADY_ASSOCIATED", conndbcencom);
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			conndbcencom = null;
		}
		return bOk;
	}	


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux = new Vector(1);
			Vector vResultSetQuery;
			
	        vResultSetQuery = new Vector(2);
	        vResultSetQuery.add(0, "CENCMB_GET_FACT_REGUL_AFTER_ASOCIATED");
	        vResultSetQuery.add(1, ps0.executeQuery());
	        vResultSetAux.add(0, vResultSetQuery);
	        // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
	        // previous result in place.
	        vResultSet = vResultSetAux;
	        return true;
		}
		catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}

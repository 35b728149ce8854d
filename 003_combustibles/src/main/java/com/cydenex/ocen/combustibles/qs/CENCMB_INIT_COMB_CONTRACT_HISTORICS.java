/*
 * Runs one read-only SELECT on CENCMB_HISTORICOS and exposes its ResultSet under the name
 * CENCMB_GET_SERV_HISTORICS_QUERY. It matches rows where any of eleven id columns equals a bound
 * value and the document type also matches. Callers either call init then execute(), or call
 * execute(method, args) directly; both go through prepare and then executeQuerys. The connection
 * comes from the "dbcencom" pool unless one is passed to setConnection, and closeStatements
 * releases the statement and any pooled connection.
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

public class CENCMB_INIT_COMB_CONTRACT_HISTORICS
implements IExecutorMethod

{

	private String strError				=null;
	private String strMethodName			=null;
	private Vector vArguments			=null;
	private Vector vResultSet			=null;
	/**
	 * Set once a caller supplies a connection; from then on openConnections and closeConnections
	 * skip the pool, so that connection stays the caller's to close.
	 */
	private boolean bSetConnection=false;
	private PreparedStatement preparedStatement	=null;
	private Pool refPool=Pool.getInstance();
	private Connection conndbcencom=null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		vArguments=vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if ((conn != null))
			{
			// Runs while bSetConnection is still false on a first call, so a connection taken from
			// the pool earlier goes back to it before being replaced; a null argument changes
			// nothing.
			this.closeConnections();
			conndbcencom=conn;
			bSetConnection=true;
		}
	}


	/**
	 * Always a single 0, matching setMaxRows(0) in prepare, which in JDBC means no row limit.
	 */
	public Vector getMaxNumberOfRecords() {
		Vector vMaxNumberOfRecords=new Vector(1);
				vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if (strQueryName.equals("CENCMB_GET_SERV_HISTORICS_QUERY"))
		{
			// vResultSet holds one entry, a pair of query name and ResultSet, so index 1 is the
			// ResultSet; it is set only by a successful execute, and any other name raises code
			// 13.
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		}
		throw new NameNotFoundException(13, strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return this.execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
	  	{
		  	throw ex;
	  	}
	  	catch (SQLException ex)
	  	{
		  	// Plain SQL failures are wrapped with code -1, while query-system errors pass through
		  	// unchanged.
		  	throw new GcqsQuerySystemException(-1, ex.toString());
	  	}
	}
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous statement and returns any pooled connection before the arguments
			// are replaced; prepare then opens a fresh one.
			this.closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			this.prepare(nBrowseMode);
			return this.executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
	  	{
		  	throw ex;
	  	}
	  	catch (SQLException ex)
	  	{
		  	throw new GcqsQuerySystemException(-1, ex.toString());
	  	}
	}

	public Vector getResults()
	{
		return vResultSet;
	}

	public void closeStatements() throws SQLException
	{
		strError=new String();
		boolean bError=false;
		try
		{
			if (preparedStatement != null)
				preparedStatement.close();
		}
		catch (SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		preparedStatement=null;
		// Because && short-circuits, a failed statement close throws with its own message and
		// skips the release; otherwise a failed pool release throws with the message
		// closeConnections left in strError.
		if (!bError && this.closeConnections())
			return;
		else
			throw new SQLException(strError);
	}


	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
		// Exactly one argument block is expected, one per query, or code 6 is raised.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		if (!this.openConnections())
			throw new SQLException(strError);
		// DECODE turns a version of 0 into NULL; nBrowseMode sets the scroll type of the result,
		// and eleven placeholders are OR-ed before the twelfth, the document type.
		preparedStatement=conndbcencom.prepareStatement("SELECT   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_ESTADO ,   DECODE ( CENCMB_HISTORICOS.COD_VERSION , 0 , NULL , CENCMB_HISTORICOS.COD_VERSION ) AS COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.N_USUARIO_PROCESO AS N_USUARIO ,   CENCMB_HISTORICOS.OBSERVACIONES ,   CENCMB_HISTORICOS.MOTIVO_CAMBIO   FROM   CENCMB_HISTORICOS   WHERE    (    ( CENCMB_HISTORICOS.N_CONTRATOS=? )   OR    ( CENCMB_HISTORICOS.N_CONT_SERVICIOS=? )   OR    ( CENCMB_HISTORICOS.N_PETICIONES_COMB=? )   OR    ( CENCMB_HISTORICOS.N_UNIDAD_SUMIN=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS=? )   OR    ( CENCMB_HISTORICOS.N_COMPR_PAGO=? )   OR    ( CENCMB_HISTORICOS.N_FACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_FACT_MULTICONC_VERSION=? )   OR    ( CENCMB_HISTORICOS.N_PREFACTURAS=? )   OR    ( CENCMB_HISTORICOS.N_ENTREGAS_LOTE=? )   OR    ( CENCMB_HISTORICOS.N_GRUPO_DESVIOS=? )    )   AND    ( CENCMB_HISTORICOS.COD_TIPO_DOCUMENTO=? )   ORDER BY   CENCMB_HISTORICOS.N_HISTORICO ,   CENCMB_HISTORICOS.COD_VERSION ,   CENCMB_HISTORICOS.FEC_CAMBIO ,   CENCMB_HISTORICOS.FEC_HOR_ACT",
			nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		try {
			// A connection already held is reused rather than fetched again.
			if (conndbcencom == null)
				conndbcencom=refPool.getConnection("dbcencom", "CENCMB_INIT_COMB_CONTRACT_HISTORICS");
		} catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		return bOk;
	}


	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if (!bSetConnection)
		{
			try
			{
				if (conndbcencom != null)
					refPool.freeConnection("dbcencom","CENCMB_INIT_COMB_CONTRACT_HISTORICS", conndbcencom);
			}
			catch (Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			conndbcencom=null;
		}
		return bOk;
	}


	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try
		{
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// The block needs eleven strings: indexes 0 to 9 are parsed through Double and
			// truncated, so "42.9" binds 42, and index 10 is bound as text to COD_TIPO_DOCUMENTO.
			if (vQueryArgument.size() != 11 )
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			preparedStatement.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
			preparedStatement.setLong(2, new Double((String)vQueryArgument.get(1)).longValue());
			preparedStatement.setLong(3, new Double((String)vQueryArgument.get(2)).longValue());
			preparedStatement.setLong(4, new Double((String)vQueryArgument.get(3)).longValue());
			preparedStatement.setLong(5, new Double((String)vQueryArgument.get(4)).longValue());
			preparedStatement.setLong(6, new Double((String)vQueryArgument.get(5)).longValue());
			// argument 6 is bound to both N_FACTURAS and N_FACT_MULTICONC_VERSION
			preparedStatement.setLong(7, new Double((String)vQueryArgument.get(6)).longValue());
			preparedStatement.setLong(8, new Double((String)vQueryArgument.get(6)).longValue());
			// From placeholder 9 on, placeholder n takes index n-2, since index 6 was used twice.
			preparedStatement.setLong(9, new Double((String)vQueryArgument.get(7)).longValue());
			preparedStatement.setLong(10, new Double((String)vQueryArgument.get(8)).longValue());
			preparedStatement.setLong(11, new Double((String)vQueryArgument.get(9)).longValue());
			preparedStatement.setString(12, (String)vQueryArgument.get(10));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENCMB_GET_SERV_HISTORICS_QUERY");
			vResultSetQuery.add(1, preparedStatement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// vResultSet is replaced only after the query succeeds, so a failure leaves earlier
			// results in place.
			vResultSet=vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
	  	catch (GcqsQuerySystemException ex)
	  	{
		  	throw ex;
	  	}
	  	catch (Exception ex)
	  	{
		  	// Other errors, such as a non-numeric string or a value that is not a String, become
		  	// code -2.
		  	throw new GcqsQuerySystemException(-2, ex.toString());
	  	}
	}
}

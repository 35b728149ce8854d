/*
 * Returns the characteristic codes associated with one filter section, read from
 * CENBDE_ASOC_FILTRO_CARACT and given the column name ID_TIPO_RESTO. A run passes through prepare,
 * which requires one argument block, takes a pooled connection unless setConnection supplied one
 * and prepares the statement. executeQuerys then binds the section id and saves a single
 * name/ResultSet pair. getResultSet reads that pair back by name, and closeStatements closes the
 * statement and its ResultSet and returns any pooled connection.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_BDI_GET_CARACT_SECTION implements IExecutorMethod
{
	private String          strError = null;
	private String			strMethodName = null;
	private Vector			vArguments = null;
	private Vector			vResultSet = null;
	/**
	 * True after setConnection; the pool is then no longer used for this connection.
	 */
	private boolean 		bSetConnection =false;
		private PreparedStatement	ps0=null; 
		private Pool refPool = Pool.getInstance();		
	   private Connection conndbcenbdi = null; 

	
	public CENBDI_BDI_GET_CARACT_SECTION()
	{
	}
	
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			// Returns any pooled connection before adopting the outside one; null is ignored.
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
						}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0)); //	CENBDI_GET_CARACT_SECTION
		return vMaxNumberOfRecords;
	}


	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Needs a prior successful execute, because vResultSet is null until then; other names
		// raise code 13.
		if (strQueryName.equals("CENBDI_GET_CARACT_SECTION"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
		else
			throw new NameNotFoundException					(13L,strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	
	public boolean execute(String             strMethod,
						   Vector             vArgumentsParam)
										throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
											
	public boolean execute(String             strMethod,
						   Vector             vArgumentsParam,
						   int                nBrowseMode)
										throws GcqsQuerySystemException
	{
		try
		{		
			// Closes the previous statement and returns a pooled connection, so prepare starts
			// again from a fresh one.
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
	 * Call to close resultsets and prepared statements
	 * @throw SQLException
	 */

	public void closeStatements() throws SQLException
	{
		strError = new String();
		boolean bError = false;
		try
		{	if ( ps0 != null )
				ps0.close();
		}
		catch(SQLException sqlex)
		{
			strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError = true;
		}
		ps0=null;
		
		// Because of the ||, a statement close failure skips closeConnections and keeps its own
		// message in strError.
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	
	private void prepare(int nBrowseMode) throws SQLException,
												 GcqsQuerySystemException
	{
		// The single query needs exactly one argument block; otherwise code 6 is raised before a
		// connection is opened.
		if(vArguments.size()!=1)
			throw new GcqsQuerySystemException(6L,
											   "Arguments blocks and number queries do not match");
		if (!openConnections())
			throw new SQLException(strError);

		// There is no ORDER BY, so the codes come back in whatever order the database gives; the
		// one placeholder takes the section id.
		ps0 = conndbcenbdi.prepareStatement("SELECT COD_CARACTERISTICA AS ID_TIPO_RESTO  "+ 
          " FROM CENBDE_ASOC_FILTRO_CARACT   "+
          "WHERE ID_SECCION = ?", nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		// Zero means no row limit in JDBC.
		ps0.setMaxRows(0);
	}

	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenbdi == null){
					conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_GET_CARACT_SECTION");				
				}
			}			
			catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi", "CENBDI_BDI_GET_CARACT_SECTION", conndbcenbdi);
			}
			catch(Exception excp){
				strError=strError+"Msg="+excp.getMessage()+"\r\n";
				bOk = false;
			}
			conndbcenbdi=null;
		}

		return bOk;
	}
	
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector) vArguments.get(0);
			// The block must hold just the section id; any other size raises code 1.
			if(vQueryArgument.size()!=1){
				throw new GcqsQuerySystemException(1L,
												   "Invalid number of arguments");
			}
	       	
	       	// The String is parsed as a double and truncated, so "7" and "7.5" both bind 7, while
	       	// "" throws NumberFormatException and ends as code -2.
	       	ps0.setLong(1, new Double(			(String)vQueryArgument.get(0)).longValue());
			
	       	Vector vResultSetQuery0 = new Vector(2);

			vResultSetQuery0.add(0, "CENBDI_GET_CARACT_SECTION");       
			vResultSetQuery0.add(1, ps0.executeQuery());

			vResultSetAux.add(0, vResultSetQuery0); 

			// Stored only after executeQuery succeeds, so a failed run leaves no partial pair.
			vResultSet = vResultSetAux;
			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L, sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			// Parse errors and casts of non-String or non-Vector arguments land here as code -2.
			throw new GcqsQuerySystemException(-2L, ex.toString());
		}
	}

	
}

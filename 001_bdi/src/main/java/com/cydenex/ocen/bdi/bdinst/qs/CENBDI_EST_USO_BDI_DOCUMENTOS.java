/*
 * Counts the documents whose update time falls in a date range and whose node is an element in the
 * tree below one functional code, implementing IExecutorMethod. init or the three-argument execute
 * supplies one argument block. execute prepares the statement on a pooled or caller-supplied
 * connection, binds the block and keeps the open ResultSet in vResultSet, where getResults and
 * getResultSet read it. The statement and connection stay open across calls until closeStatements
 * closes the statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.bdinst.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_EST_USO_BDI_DOCUMENTOS implements IExecutorMethod
{
	private String 				strError                = null;
	private String 				strMethodName    = null;
	private Vector 				vArguments       = null;
	/**
	 * One entry, itself a two-element vector of query name and open ResultSet. It is null until an
	 * execute succeeds, so calling getResultSet before that throws NullPointerException.
	 */
	private Vector     			vResultSet         = null;
	// variables para las conexiones
	private boolean				bSetConnection 	= false;
	// variables para preparar las sentencias
	private PreparedStatement           statement = null;
	// pool de conexiones
	private Pool                        refPool		         = Pool.getInstance();
	// conexiones
	private Connection conndbcenbdi        = null;
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod; // metodo a ejecutar
		vArguments = vArgumentValues; // argumentos
	} 
	/**
	 * Releases any pooled connection, then adopts the given one. bSetConnection then stays true,
	 * so later opens and closes never touch the pool and the caller keeps ownership. A null
	 * argument is ignored.
	 */
	public void    setConnection(Connection conn)  
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		} 
	} 	 
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	} 
	//********** funciones del api del contrato  ****************************
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{ 
		// se define una comprobacion para generar la excepción de nombre no encontrado
		if (strQueryName.equals("CENBDI_EST_USO_BDI_DOCUMENTOS"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	} 
	// execute: definida en la interfaz IExecutorMethod
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}  
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			prepare(nBrowseMode); // se preparan las sentencias
			return executeQuerys(); // ***  ejecución de las querys ***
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
	public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	} 
	/**
	 * Closes the previous statement and returns a pooled connection before storing the new
	 * arguments, so prepare fetches a new pooled connection unless one was set. A failure while
	 * closing is wrapped as code -1.
	 */
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode); // se preparan las sentencias
			return executeQuerys();// ***  ejecución de las querys ***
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
	public Vector getResults()
	{ 
		// resultados
		return vResultSet;
	}
	/**
	 * The statement field is cleared even when close fails, but the pooled connection is returned
	 * only after a clean close. Any failure is thrown as SQLException carrying strError. Closing
	 * the statement also closes the ResultSet handed out by getResultSet, so it must be read
	 * first.
	 */
	public void closeStatements() throws SQLException
	{ 
		// cierra los prepareStatements
		boolean bError = false;
		strError = new String();
		try
		{ 
			// sentencias preparadas
			if (statement != null) statement.close();             
		}
		catch (SQLException sqlex){
			strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}
		statement = null;
		// cierra las conexiones
		if (!bError)
		{
			if (closeConnections()) return;
		} 

		throw new SQLException(strError);	
	} 	 

	// prepare: obtención de los prepareStatements a ejecutar
	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{

		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// conexiones
		if (!openConnections()) throw new SQLException(strError);

		// Oracle hierarchical query: START WITH takes the elements whose cod_funcional is
		// parameter 1, and CONNECT BY descends through cod_funcional_padre, giving them and all
		// their descendants. The single row's cuenta counts their documents with fec_hor_act
		// between parameters 2 and 3, both ends included.
		statement = conndbcenbdi.prepareStatement("Select count (1) as cuenta from "
				+ "  ( Select id_secuencial_elementos "
				+ "  from cenbde_elementos "
				+ "  start with cod_funcional = ? "
				+ "  connect by prior cod_funcional = cod_funcional_padre ) ele, "
				+ "  cenbdt_documentos doc "
				+ "  where ele.id_secuencial_elementos = doc.nodo "
				+ "  and doc.fec_hor_act between ? and ?",nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		statement.setMaxRows(0);
	}
	// openConnections
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		// conexiones
		if (!bSetConnection)
		{
			try
			{
				if (conndbcenbdi == null)  conndbcenbdi = (java.sql.Connection)refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_DOCUMENTOS");
			}
			catch (Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
		} 
		return bOk;
	}

	// closeConnections
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();
		if (!bSetConnection)
		{
			try
			{
				if  (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_EST_USO_BDI_DOCUMENTOS",(Connection)conndbcenbdi);
			}
			catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
			// Cleared even if freeConnection fails, so the next openConnections asks the pool
			// again.
			conndbcenbdi = null;
		} 
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{ 
		// Ejecución de la query
		try
		{ 
			// declaraciones
			Vector vResultSetAux = new Vector(1);
			Vector vQueryArgument = (Vector)vArguments.get(0);
			// The block must hold three Strings: functional code, start date, end date.
			if (vQueryArgument.size()!=3)  
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// argumentos de la querys
			statement.setString(1,(String)vQueryArgument.get(0));
			// The start bound is a java.sql.Date built from the parsed date's milliseconds; the
			// end bound comes from endOfDay as a Timestamp.
			java.sql.Date CENBPJ100_fecha1 = new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime());          
			statement.setDate(2,CENBPJ100_fecha1);
			java.sql.Timestamp CENBPJ100_fecha2 = CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(2)));          
			statement.setTimestamp(3,CENBPJ100_fecha2);

			// consulta 1
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDI_DOCUMENTOS");
			vResultSetQuery.add(1,statement.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// resultados de las querys
			vResultSet = vResultSetAux;
			return true;
		}
		catch (SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Anything else, such as a block element that is not a String, becomes code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

	}
}

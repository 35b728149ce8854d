/*
 * Counts, in one row, the documents updated within a date range whose node lies in the trees below
 * any of seven functional codes, taking a nine-value argument block. init or the three-argument
 * execute stores the block, and execute prepares the statement on a pooled or caller-supplied
 * connection and binds it. The open ResultSet is kept in vResultSet under this class's query name.
 * The statement, connection and strError persist between calls, and closeStatements ends the
 * statement and returns a pooled connection.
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

public class CENBDI_EST_USO_BDI_DOCUMENTOS_TOT implements IExecutorMethod
{
	/**
	 * Error text for the latest failure. openConnections, closeConnections and closeStatements
	 * each reset it, and its content becomes the message of the SQLException that follows.
	 */
	private String 				strError                = null;
	private String 				strMethodName    = null;
	private Vector 				vArguments       = null;
	private Vector     			vResultSet         = null;
	// variables para las conexiones
	private boolean				bSetConnection 	= false;
	// variables para preparar las sentencias
	private PreparedStatement           statement = null;
	// pool de conexiones
	private Pool                        refPool		         = Pool.getInstance();
	// conexiones
	private Connection conndbcenbdi        = null;
	/**
	 * Only the method name and argument vector are kept; user, profile and locale values are
	 * ignored. The no-argument execute relies on this having run.
	 */
	public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
	{
		strMethodName = strMethod; // metodo a ejecutar
		vArguments = vArgumentValues; // argumentos
	} 
	public void    setConnection(Connection conn)  
	{
		if (conn != null)
		{
			closeConnections();
			conndbcenbdi = conn;
			bSetConnection = true;
		} 
	} 	 
	/**
	 * Always a one-element vector holding 0. prepare likewise calls setMaxRows(0), which in JDBC
	 * means no row limit.
	 */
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
		if (strQueryName.equals("CENBDI_EST_USO_BDI_DOCUMENTOS_TOT"))
			return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	} 
	// execute: definida en la interfaz IExecutorMethod
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}  
	/**
	 * Uses the arguments stored by init. SQL failures from prepare become code -1, while
	 * GcqsQuerySystemException passes through unchanged.
	 */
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

		// Exactly one argument block is required, matching the one query; otherwise code 6.
		if (vArguments.size() != 1)
			throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// conexiones
		if (!openConnections()) throw new SQLException(strError);

		// START WITH matches elements equal to any of parameters 1 to 7, and CONNECT BY walks down
		// cod_funcional_padre from each match. If one code lies under another, its subtree is
		// produced once per root and those documents are counted more than once. The same code
		// given twice adds nothing. Parameters 8 and 9 bound fec_hor_act inclusively.
		statement = conndbcenbdi.prepareStatement("Select count (1) as cuenta from "
				+ "  ( Select id_secuencial_elementos "
				+ "  from cenbde_elementos "
				+ "  start with cod_funcional = ? "
				+ "  or cod_funcional = ? "
				+ "  or cod_funcional = ? "
				+ "  or cod_funcional = ? "
				+ "  or cod_funcional = ? "
				+ "  or cod_funcional = ? "
				+ "  or cod_funcional = ? "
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
				// The pool is asked only when no connection is held. Failures return false with
				// strError filled in rather than throwing.
				if (conndbcenbdi == null)  conndbcenbdi = (java.sql.Connection)refPool.getConnection("dbcenbdi","CENBDI_EST_USO_BDI_DOCUMENTOS_TOT");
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
		// A connection given through setConnection is never released or cleared here; its owner
		// closes it.
		if (!bSetConnection)
		{
			try
			{
				if  (conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_EST_USO_BDI_DOCUMENTOS_TOT",(Connection)conndbcenbdi);
			}
			catch (Exception excp){
				strError += "Msg=" + excp.getMessage() + "\r\n";
				bOk = false;
			}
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
			// The block must hold nine Strings: seven functional codes at indexes 0 to 6, then the
			// start and end dates at 7 and 8, so index i binds parameter i+1.
			if (vQueryArgument.size()!=9)  
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// argumentos de la querys
			statement.setString(1,(String)vQueryArgument.get(0));
			statement.setString(2,(String)vQueryArgument.get(1));
			statement.setString(3,(String)vQueryArgument.get(2));
			statement.setString(4,(String)vQueryArgument.get(3));
			statement.setString(5,(String)vQueryArgument.get(4));
			statement.setString(6,(String)vQueryArgument.get(5));
			statement.setString(7,(String)vQueryArgument.get(6));
			java.sql.Date CENBPJ100_fecha1 = new java.sql.Date(DateConverse.stringToDate((String)vQueryArgument.get(7)).getTime());          
			statement.setDate(8,CENBPJ100_fecha1);
			// The end date passes through endOfDay and is bound as a Timestamp, while the start
			// date was bound as a plain java.sql.Date.
			java.sql.Timestamp CENBPJ100_fecha2 = CENBDI_EST_USO_BDI_BDM_COMUN.endOfDay(DateConverse.stringToDate((String)vQueryArgument.get(8)));          
			statement.setTimestamp(9,CENBPJ100_fecha2);

			// consulta 1
			Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0,"CENBDI_EST_USO_BDI_DOCUMENTOS_TOT");
			// The ResultSet stays open on statement; getResultSet returns it by looking up entry 0
			// under this same name.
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
			// Other failures, such as a non-String argument or a date conversion that throws,
			// become code -2.
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}

	}
}

/*
 * Runs one parameterized SELECT that joins CENBDT_TABLA_MTO to CENBDT_TABLA_CAMPOS for a module
 * and table id, returning each field's operation type, name, translated description, size, type,
 * decimals, decode settings and order. init stores the method name, upper-cased language and
 * argument blocks. execute then calls prepare, which gets a connection and builds ps0 with the
 * language substituted in, and executeQuerys binds the arguments and stores the result. Under
 * JDBC, closing the statement in closeStatements also closes its ResultSet, so rows must be read
 * first.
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

/**
 * Implementation of the interface IExecutorMethod for the query CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA.
 */
public class CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA implements IExecutorMethod {

	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * One entry per query, each a two-element Vector of query name then ResultSet; null until the
	 * first successful execution.
	 */
	private Vector vResultSet=null;
	/**
	 * Once true, openConnections and closeConnections leave the connection to its owner; nothing
	 * here resets the flag.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement ps0=null;

	private Pool refPool=Pool.getInstance();
	private Connection conndbcenbdi=null;

	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		// The language is placed inside a quoted SQL literal, so quotes are escaped
		strLanguageUser=strLanguage.toUpperCase().replace("'", "''");
		vArguments=vArgumentValues;
	}

	public void setConnection(Connection conn)
	{
		// A null connection is ignored; otherwise any pooled connection still held goes back to
		// the pool before the caller's replaces it.
		if(conn!=null){
			closeConnections();
			conndbcenbdi=conn;
			bSetConnection=true;
		}
	}

	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0, new Integer(0));

		return vMaxNumberOfRecords;
	}

	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		// Before a successful execute, vResultSet is still null and this throws a
		// NullPointerException.
		if(strQueryName.equals("CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}

	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}

	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try{
			// Closes the previous statement and releases a pooled connection so the new method
			// name and arguments get a fresh prepare.
			closeStatements();

			strMethodName=strMethod;
			vArguments=vArgumentsParam;
			prepare(nBrowseMode);

			return executeQuerys();
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(SQLException ex){
			throw new GcqsQuerySystemException(-1L,ex.toString());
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
		try{
			if(ps0!=null)
				ps0.close();
		}
		catch(SQLException sqlex){
			strError=strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError=true;
		}
		ps0=null;
		if(bError||!closeConnections())
			throw new SQLException(strError);
	}

	private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
	{
		// The first ? takes the module and the second the table id; LAN_i18N is swapped for the
		// user's language before preparing.
		String sQuerysAux="SELECT M.TIPO_OPERACION_MTO , C.NOMBRE_CAMPO , CENBDT_TRASLATE_TEXT (C.DESCRIPCION_CAMPO,'LAN_i18N') AS DESCRIPCION_CAMPO ,   \t C. LONGITUD , C.TIPO_DATO , C.NUM_DECIMALES , C.DECODIFICA, C.DECODIFICA_VISTA , C.ORDEN   FROM CENBDT_TABLA_MTO M , CENBDT_TABLA_CAMPOS C   WHERE M. MODULO = ? AND M.IDTAB = ? AND M.ID_TABLA_CAMPO = C.ID_TABLA_CAMPO   ORDER BY C.ORDEN , C.NOMBRE_CAMPO";
		int nNumQ=0;	//Number of queries

		String [] aQuerys = new String [] {sQuerysAux};
		nNumQ=aQuerys.length;

		// Exactly one argument block is accepted, matching the single query, and the check runs
		// before any connection is opened.
		if(vArguments.size()!=nNumQ) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");

		if(!openConnections()) throw new SQLException(strError);

		int nI=0;

		sQuerysAux=aQuerys[nI];
		sQuerysAux=replaceLanguage(sQuerysAux,"LAN_i18N",strLanguageUser);
		ps0=conndbcenbdi.prepareStatement(sQuerysAux,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max-rows value of zero means no row limit.
		ps0.setMaxRows(0);
	}

	/**
	 * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
	 */
	public static String replaceLanguage(String aInput,String aOldPattern,String aNewPattern)
	{
		// Without this guard indexOf would keep matching an empty pattern at startIdx and the loop
		// would never advance.
		if (aOldPattern.equals(""))
			return aInput;

		StringBuffer result= new StringBuffer();
		int startIdx= 0;
		int idxOld = 0;

		// Matches are replaced left to right without overlap: replacing LAN_i18N with ES in
		// X('LAN_i18N') gives X('ES').
		while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 )
	    	{
	      		result.append(aInput.substring(startIdx,idxOld));
	      		result.append(aNewPattern);
			startIdx= idxOld + aOldPattern.length();
		}

		result.append(aInput.substring(startIdx));
		return result.toString();
	}

	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		// The pool is used only when no caller connection was set and none is already held, so
		// repeated prepares reuse one connection.
		if(!bSetConnection){
			try{
				if(conndbcenbdi==null)
					conndbcenbdi=refPool.getConnection("dbcenbdi","CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA");
			}
			catch(Exception excp){
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
		}

		return bOk;
	}

	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection){
			try{
				if(conndbcenbdi!=null)
					refPool.freeConnection("dbcenbdi","CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA",conndbcenbdi);
			}
			catch(Exception excp){
				strError=strError + "Msg=" + excp.getMessage() + "\r\n";
				bOk=false;
			}
			conndbcenbdi=null;
		}

		return bOk;
	}

	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		try{
			int nI=0;
			Vector vResultSetAux=new Vector(1);
			Vector vQueryArgument=(Vector)vArguments.get(nI);
			// The block must hold exactly two Strings, module then table id; another element type
			// fails the cast and is wrapped as code -2.
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			ps0.setString(1,(String)vQueryArgument.get(0));
			ps0.setString(2,(String)vQueryArgument.get(1));
			Vector vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0, "CENBDI_BDI_ADM_CAMPOS_TABLAS_SISTEMA");
			vResultSetQuery.add(1, ps0.executeQuery());
			vResultSetAux.add(nI,vResultSetQuery);

			// Set only after the query succeeds, so a failure leaves earlier results in place.
			vResultSet=vResultSetAux;

			return true;
		}
		catch(SQLException sqlex){
			throw new GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex){
			throw ex;
		}
		catch(Exception ex){
			throw new GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

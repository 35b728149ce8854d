/*
 * Runs one parameterized SELECT that lists the distinct ID_PERSONAL values (as COD_USUARIO), each
 * with the DESCRIPCION from a left-joined CENBDT_V_USUARIOS, filtered by one ID_RELA_CONFIG_TURNO
 * value and one COD_TIPO_ENTIDAD. The caller runs init and then an execute overload. prepare
 * checks the argument blocks, takes a pooled connection unless setConnection supplied one, and
 * builds the statement. executeQuerys binds both values and stores [name, open ResultSet] in
 * vResultSet, which getResultSet and getResults hand back. closeStatements releases the statement
 * and any pooled connection.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_GET_USUARIOS_TURNO implements IExecutorMethod
{
	/**
	 * Error text shared by openConnections, closeConnections and closeStatements; each resets it
	 * before collecting messages, so it holds only the latest failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Built by executeQuerys as one entry holding [query name, open ResultSet]; it stays null
	 * until the first successful run.
	 */
	private Vector vResultSet=null;
	/**
	 * Set once setConnection adopts a caller's connection; from then on the pool is neither asked
	 * for nor given back a connection.
	 */
	private boolean bSetConnection=false;
	private String strLanguageUser=null;
	private PreparedStatement ps=null;
	private isf.db.Pool refPool=isf.db.Pool.getInstance();
	private Connection conndbcenman=null;
	public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName=strMethod;
		strLanguageUser=strLanguage.toUpperCase();
		vArguments=vArgumentValues;
	}
	/**
	 * closeConnections runs first so a connection already borrowed from the pool is returned
	 * before the caller's replaces it; a null argument changes nothing.
	 */
	public void setConnection(Connection conn)
	{
		if(conn!=null)
		{
			closeConnections();
			conndbcenman=conn;
			bSetConnection=true;
		}
	}
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords=new Vector(1);
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}
	/**
	 * Returns slot 1 of the first result entry; any other name gives code 13, and calling before a
	 * successful execute dereferences a null vResultSet.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Does not close an earlier statement; only the overloads taking a method name and arguments
	 * call closeStatements first. SQL errors surface as code -1.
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
			throw new GcqsQuerySystemException(-1L,ex.toString());
		}
	}
	public boolean execute(String strMethod,Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
	{
		return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
	}
	public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws isf.util.GcqsQuerySystemException
	{
		try
		{
			// Releasing the old statement and pooled connection first means prepare borrows a
			// fresh connection for the new arguments.
			closeStatements();
			strMethodName=strMethod;
			vArguments=vArgumentsParam;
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
	 * ps is set to null even if closing fails. A statement close error is thrown at once, skipping
	 * closeConnections because of the short-circuit; otherwise any connection release error is
	 * thrown.
	 */
	public void closeStatements() throws java.sql.SQLException
	{
		strError=new String();
		boolean bError=false;
		try
		{
			if(ps!=null)
				ps.close();
		}
		catch(SQLException sqlex)
		{
			strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
			bError=true;
		}
		ps=null;
		if(bError || !closeConnections())
			throw new SQLException(strError);
	}
	private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException
	{
		String sQuery="";
		// Exactly one argument block is allowed, matching the single query; two blocks give code
		// 6.
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		sQuery="SELECT DISTINCT "+
				"   ID_PERSONAL AS COD_USUARIO, " + 
				"   C.DESCRIPCION "+
				"  FROM " + 
				"   CENBDT_TURNO_USUARIO left join " + 
				"   CENBDT_V_USUARIOS C on ID_PERSONAL = cast(C.CODIGO as integer) " +
				"  WHERE " + 
				"   ID_RELA_CONFIG_TURNO IN (? ) " + 
				"  AND COD_TIPO_ENTIDAD = ?";
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		// nBrowseMode sets the ResultSet scroll type and concurrency is read-only; setMaxRows(0)
		// means no row limit in JDBC.
		ps=conndbcenman.prepareStatement(sQuery,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would match at every index without advancing startIdx, so the input is
        // returned as is.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer(); 
        int startIdx = 0;
        int idxOld   = 0;
        // Replaces each non-overlapping match left to right, e.g. ("xLAN_i18Ny", "LAN_i18N", "ES")
        // gives "xESy".
        while ((idxOld     = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();  
    }
	private boolean openConnections()
	{
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO");
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
		}
		return bOk;
	}
	private boolean closeConnections()
	{
		boolean bOk=true;
		strError=new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcenman!=null)
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// The reference is dropped even if freeing failed, so the next openConnections borrows
			// a new one.
			conndbcenman=null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux=null;
		Vector vQueryArgument=null;
		try
		{
			vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			vQueryArgument=(Vector)vArguments.get(0);
			// The block must hold exactly two strings: the ID_RELA_CONFIG_TURNO value and the
			// COD_TIPO_ENTIDAD value.
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// Parsed through Double and truncated, so "42" and "42.9" both bind 42; a non-numeric
			// string raises NumberFormatException, reported as code -2.
			ps.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
			ps.setString(2,(String)vQueryArgument.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_USUARIOS_TURNO");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Assigned only after executeQuery returns; the ResultSet stays open until
			// closeStatements closes ps.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

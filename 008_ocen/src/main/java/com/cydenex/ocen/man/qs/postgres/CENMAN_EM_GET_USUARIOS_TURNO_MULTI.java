/*
 * Runs a SELECT of distinct ID_PERSONAL, DESCRIPCION and COD_TIPO_ENTIDAD rows for one
 * ID_RELA_CONFIG_TURNO value and a list of COD_TIPO_ENTIDAD codes, one bound parameter per code.
 * It follows the same IExecutorMethod cycle as a single-value query. init or an execute overload
 * supplies the arguments, and prepare checks them, takes a pooled connection unless setConnection
 * gave one, and builds an IN list sized to the array. executeQuerys binds the values and keeps the
 * open ResultSet for getResultSet and getResults. closeStatements closes the statement and returns
 * any pooled connection.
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

public class CENMAN_EM_GET_USUARIOS_TURNO_MULTI implements IExecutorMethod
{
	/**
	 * Holds connection and close error text; each helper that writes it first resets it, so only
	 * the last failure is kept.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Stays null until executeQuerys succeeds, then holds one [query name, ResultSet] pair.
	 */
	private Vector vResultSet=null;
	/**
	 * True after setConnection; the caller then owns the connection and the pool is bypassed in
	 * both directions.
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
	 * Hands back a pool-borrowed connection before taking the caller's; null is ignored.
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
	 * Matches only this query's name and returns the ResultSet at slot 1; before a successful
	 * execute vResultSet is null.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO_MULTI"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Runs with the arguments from init and does not close an earlier statement first.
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
			// Frees the prior statement and pooled connection so the new argument array can
			// produce a differently sized IN list.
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
	 * ps is nulled even on failure; a statement close error is thrown without reaching
	 * closeConnections, otherwise a connection release error is thrown.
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
		Vector vQueryArgument=null;
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		// The connection is taken before the block contents are checked, so a size, cast or
		// empty-array error still leaves it held until closeStatements.
		if(!openConnections()) throw new SQLException(strError);
		vQueryArgument=(Vector)vArguments.get(0);
		// The block holds a String at index 0 and a String[] at index 1; any other size gives code
		// 1.
		if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
        boolean bArrayExpected=false;
		try
		{
			// The flag records which cast is being tried: a non-String first value gives code 12
			// and a non-array second value gives code 11.
			bArrayExpected=false;
			String strRelaConfigTurno=(String)vQueryArgument.get(0);
			bArrayExpected=true;
			String[] astrTipoEntidad=(String[])vQueryArgument.get(1);
			// An empty array would produce "IN ( )", so it is rejected with code 19.
			if(astrTipoEntidad.length==0) throw new GcqsQuerySystemException(19L,"Empty arrays not allowed");
			StringBuffer sbParams=new StringBuffer("?");
			// One placeholder per code: three codes give "?,?,?", bound later at indexes 2, 3 and
			// 4.
			for(int i=1;i<astrTipoEntidad.length;i++)
				sbParams.append(",?");
			sQuery="SELECT DISTINCT "+
					"   CENBDT_TURNO_USUARIO.ID_PERSONAL AS COD_USUARIO, " + 
					"   C.DESCRIPCION, CENBDT_TURNO_USUARIO.COD_TIPO_ENTIDAD "+
					"  FROM " + 
					"   CENBDT_TURNO_USUARIO left join " + 
					"   CENBDT_V_USUARIOS C on ID_PERSONAL = cast(C.CODIGO as integer)  " + 
					"  WHERE CENBDT_TURNO_USUARIO.ID_RELA_CONFIG_TURNO IN (? ) " + 
					"  AND CENBDT_TURNO_USUARIO.COD_TIPO_ENTIDAD in ("+sbParams.toString()+" )";
			sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
			// nBrowseMode is not passed here, so the statement uses the JDBC default forward-only,
			// read-only ResultSet.
			ps=conndbcenman.prepareStatement(sQuery);
			ps.setMaxRows(0);
		}
		catch(ClassCastException ex)
		{
			throw new GcqsQuerySystemException((bArrayExpected)?11L:12L,((bArrayExpected)?"An array value":"A primitive value")+" was expected");
		}
	}
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // An empty pattern would never advance startIdx, so the input comes back unchanged.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer(); 
        int startIdx = 0;
        int idxOld   = 0;
        // Replaces each non-overlapping match left to right, e.g. "LAN_i18N-LAN_i18N" with "FR"
        // becomes "FR-FR".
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
				// Borrows from the pool only when the caller supplied no connection and none is
				// already held.
				if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO_MULTI");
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
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO_MULTI",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even if freeing failed, so the next openConnections fetches a new
			// connection.
			conndbcenman=null;
		}
		return bOk;
	}
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
		Vector vResultSetAux=null;
		try
		{
			vResultSetAux=new Vector(1);
			Vector vResultSetQuery=null;
			Vector vQueryArgument=(Vector)vArguments.get(0);
			// Re-reads the array that prepare already cast; its length fixed the placeholder
			// count, so indexes line up.
			String[] astrTipoEntidad=(String[])vQueryArgument.get(1);
			// The id string is parsed as a Double and truncated, e.g. "15.6" binds 15; unparsable
			// text becomes code -2.
			ps.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
			for(int i=0;i<astrTipoEntidad.length;i++)
				ps.setString(i+2,astrTipoEntidad[i]);
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_USUARIOS_TURNO_MULTI");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Set only after executeQuery returns; the ResultSet remains open until
			// closeStatements closes ps.
			vResultSet=vResultSetAux;
			return true;
		}
		catch(java.sql.SQLException sqlex)
		{
			throw new isf.util.GcqsQuerySystemException(-1L,sqlex.toString());
		}
		catch(Exception ex)
		{
			throw new isf.util.GcqsQuerySystemException(-2L,ex.toString());
		}
	}
}

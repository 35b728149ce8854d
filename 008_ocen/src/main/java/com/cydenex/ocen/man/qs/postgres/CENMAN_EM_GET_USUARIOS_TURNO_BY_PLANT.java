/*
 * Looks up the distinct ID_PERSONAL values (as COD_USUARIO) with the DESCRIPCION of a left-joined
 * user view, filtered by one ID_SECUENCIAL_ELEMENTOS value and one COD_TIPO_ENTIDAD, through the
 * IExecutorMethod interface. After init, an execute overload calls prepare, which validates the
 * blocks, obtains a connection and compiles the SELECT. It then calls executeQuerys, which binds
 * the two values and stores the open ResultSet for getResultSet and getResults. Connections come
 * from the pool under this class's name unless setConnection handed one in. In that case the
 * caller keeps ownership and the pool is never asked to free it.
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

public class CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT implements IExecutorMethod
{
	/**
	 * Message buffer reset at the start of each connection or close helper, so it reports only the
	 * most recent failure.
	 */
	private String strError=null;
	private String strMethodName=null;
	private Vector vArguments=null;
	/**
	 * Null until a query succeeds; then a one-entry vector whose element pairs the query name with
	 * its ResultSet.
	 */
	private Vector vResultSet=null;
	/**
	 * When true, the connection belongs to the caller and openConnections and closeConnections
	 * skip the pool.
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
	 * Any connection already borrowed from the pool is returned before the supplied one is
	 * adopted; passing null does nothing.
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
	 * Only the class's own query name is accepted, and it maps to slot 1 of the stored entry;
	 * other names raise code 13.
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
		if(strQueryName.equals("CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT"))
			return (ResultSet)((Vector)vResultSet.get(0)).get(1);
		else
			throw new NameNotFoundException(13L,strQueryName);
	}
	public boolean execute() throws isf.util.GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	/**
	 * Reuses the arguments from init without closing a previous statement; SQLException is wrapped
	 * as code -1.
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
			// Closing first frees the previous statement and pooled connection before the new
			// arguments replace the old ones.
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
	 * ps is nulled regardless. If closing it fails, that message is thrown and closeConnections is
	 * not reached; otherwise a failure to free the connection is thrown.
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
		// One block per query, so exactly one is accepted; any other count raises code 6 before a
		// connection is taken.
		if(vArguments.size()!=1) throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
		if(!openConnections()) throw new SQLException(strError);
		sQuery="SELECT DISTINCT "+
				"   ID_PERSONAL AS COD_USUARIO, " + 
				"   C.DESCRIPCION "+
				"  FROM " + 
				"   CENBDT_TURNO_USUARIO left join " + 
				"   CENBDT_V_USUARIOS C on ID_PERSONAL = cast(C.CODIGO as integer) " +
				"  WHERE " + 
				"   ID_SECUENCIAL_ELEMENTOS IN (? ) " + 
				"  AND COD_TIPO_ENTIDAD = ?";
		sQuery=replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
		// The scroll type comes from nBrowseMode, concurrency is fixed to read-only, and a max
		// rows value of 0 means unlimited in JDBC.
		ps=conndbcenman.prepareStatement(sQuery,nBrowseMode,java.sql.ResultSet.CONCUR_READ_ONLY);
		ps.setMaxRows(0);
	}
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Guards the loop: indexOf with an empty pattern would keep returning startIdx and never
        // finish.
        if (aOldPattern.equals("")) {
            return aInput;
        }
        StringBuffer result = new StringBuffer(); 
        int startIdx = 0;
        int idxOld   = 0;
        // Copies the text between matches and appends the replacement, e.g. "aLAN_i18NbLAN_i18N"
        // with "EN" becomes "aENbEN".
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
				// Borrows only when no caller connection was supplied and none is held, so
				// repeated prepare calls reuse the held one.
				if(conndbcenman==null)
					conndbcenman=refPool.getConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT");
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
					refPool.freeConnection("dbcenman","CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT",conndbcenman);
			}
			catch(Exception excp)
			{
				strError+="Msg="+excp.getMessage()+"\r\n";
				bOk=false;
			}
			// Cleared even when freeing threw, so the object never keeps a reference it already
			// tried to return.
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
			// The block must contain exactly two strings: the ID_SECUENCIAL_ELEMENTOS value and
			// the COD_TIPO_ENTIDAD value; any other size gives code 1.
			if(vQueryArgument.size()!=2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// The string is read as a Double and cut to a long: "7.0" binds 7; a non-String
			// element or unparsable text ends as code -2.
			ps.setLong(1,((new Double((String)vQueryArgument.get(0))).longValue()));
			ps.setString(2,(String)vQueryArgument.get(1));
			vResultSetQuery=new Vector(2);
			vResultSetQuery.add(0,"CENMAN_EM_GET_USUARIOS_TURNO_BY_PLANT");
			vResultSetQuery.add(1,ps.executeQuery());
			vResultSetAux.add(0,vResultSetQuery);
			// Replaced only once the query has run, so on failure vResultSet still refers to the
			// earlier entry.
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

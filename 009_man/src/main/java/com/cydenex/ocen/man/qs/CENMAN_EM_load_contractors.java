/*
 * Runs one read-only query that lists contractor codes and descriptions, optionally filtered by a
 * description pattern that ignores case, and returns its result set under one name. It follows the
 * same cycle as the work-type executor. It prepares the statement on a supplied or pooled
 * connection, binds the single argument block and stores a [name, ResultSet] pair in vResultSet.
 * closeStatements then releases the statement and any pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_load_contractors implements IExecutorMethod
{
		private String strError=null;
		private String strMethodName=null;
		private Vector vArguments=null;
		private Vector vResultSet=null;
		/**
		 * Once true, the pool is bypassed and the supplied connection is never freed by this
		 * class.
		 */
		private boolean bSetConnection=false;
		private PreparedStatement ps0=null;
		private Pool refPool=Pool.getInstance();
		private Connection conndbcenman = null;
		public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
		{
			strMethodName=strMethod;
			vArguments=vArgumentValues;
		}
		public void setConnection (Connection conn)
		{
			if (conn!=null){closeConnections();conndbcenman=conn;bSetConnection=true;}
		}
		public Vector getMaxNumberOfRecords()
		{
			// Holds one zero for the single query.
			Vector vMaxNumberOfRecords=new Vector(1);
			vMaxNumberOfRecords.add(0,new Integer(0));
			return vMaxNumberOfRecords;
		}
		public ResultSet getResultSet(String strQueryName)throws NameNotFoundException
		{
			// Only this name is recognised, and it maps to entry 0. Before a successful execute,
			// vResultSet is null and the lookup throws NullPointerException.
			if(strQueryName.equals("CENMAN_EM_CONTRACT_ONLY_QUERY") ) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
			throw new NameNotFoundException(13L,strQueryName);
		}
		public boolean execute() throws GcqsQuerySystemException {return execute(ResultSet.TYPE_FORWARD_ONLY); }
		public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
		{
			try{prepare(nBrowseMode);return executeQuerys();}
			catch (GcqsQuerySystemException ex){throw ex;}
			catch (SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
		}
		public boolean execute(String strMethod , Vector vArgumentsParam ) throws GcqsQuerySystemException
		{return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);}
		public boolean execute(String strMethod , Vector vArgumentsParam ,int nBrowseMode ) throws GcqsQuerySystemException
		{
			// closeStatements runs first to close the previous statement and free a pooled
			// connection, and prepare then opens another.
			try{closeStatements();strMethodName=strMethod;vArguments=vArgumentsParam;prepare(nBrowseMode);return executeQuerys();}
			catch (GcqsQuerySystemException ex){throw ex;}
			catch (SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
		}
		public Vector getResults(){return vResultSet;}
		public void closeStatements() throws SQLException
		{
			strError=new String();
			boolean bError=false;
			try{ if (ps0!=null)ps0.close(); }catch(SQLException sqlex){ strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
			ps0=null;
			if (bError) throw new SQLException(strError);
			// Reached only when the statement closed without error.
			if (!closeConnections()) throw new SQLException(strError);
		}
		private void prepare(int nBrowseMode)  throws SQLException,GcqsQuerySystemException
		{
			// Needs exactly one argument block, the one for the contractor query.
			if (vArguments.size()!=1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
			if (!openConnections()) throw new SQLException(strError);
			// UPPER on both sides makes the LIKE ignore case, and RTRIM drops trailing blanks in
			// DESCRIPCION; "? = 0" lets the second argument turn the filter off.
			ps0 = conndbcenman.prepareStatement( "SELECT DISTINCT "
 + "  CENBDT_V_CONTRATA_EMPRESA.CODIGO ,"
 + "   CENBDT_V_CONTRATA_EMPRESA.DESC_CONTRATA "
 + "  FROM "
 + "  CENBDT_V_CONTRATA_EMPRESA "
 + "  WHERE "
 + "   ( ( UPPER ( RTRIM(CENBDT_V_CONTRATA_EMPRESA.DESCRIPCION) ) LIKE UPPER ( ? ) ) OR ( ? = 0 ) ) "
 + "  ORDER BY DESC_CONTRATA" ,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
			ps0.setMaxRows(0);
		}
		private boolean openConnections()
		{
			boolean bOk = true;
			strError=new String();
			// Asks the pool only when no connection was supplied and none is held.
			if (!bSetConnection){try{if (conndbcenman==null)conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_load_contractors");} catch (Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false; }}
			return bOk;
		}
		private boolean closeConnections()
		{
			boolean bOk = true;
			strError=new String();
			// The field is cleared even when freeing fails, so the next openConnections asks the
			// pool again.
			if (!bSetConnection){try{if (conndbcenman!=null)refPool.freeConnection("dbcenman","CENMAN_EM_load_contractors",conndbcenman);} catch (Exception excp){ strError+="Msg="+excp.getMessage()+"\r\n"; bOk = false; }conndbcenman=null;}
			return bOk;
		}
		private boolean executeQuerys() throws GcqsQuerySystemException
		{
			try{
			Vector vResultSetAux=new Vector(1); 
			Vector vQueryArgument;
			Vector vResultSetQuery;
			// The block must be [pattern, flag].
			vQueryArgument=(Vector)vArguments.get(0);if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			// With ["%abc%", "1"], the query keeps contractors whose description contains ABC in
			// any case. With ["%", "0"], "? = 0" is true and every contractor comes back. The flag
			// is parsed through Double and truncated, so "0.5" binds 0.
			ps0.setString(1,(String)vQueryArgument.get(0));ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());vResultSetQuery=new Vector(2);vResultSetQuery.add(0,"CENMAN_EM_CONTRACT_ONLY_QUERY");vResultSetQuery.add(1,ps0.executeQuery());vResultSetAux.add(0,vResultSetQuery);
			// Results are replaced only after the query succeeds; any other exception is reported
			// as code -2.
			vResultSet=vResultSetAux;return true;
			} catch(SQLException sqlex){throw new GcqsQuerySystemException(-1L,sqlex.toString());} 
			  catch(GcqsQuerySystemException ex) { throw ex;} 
			  catch(Exception ex) {throw new GcqsQuerySystemException(-2L,ex.toString());}
		}
}

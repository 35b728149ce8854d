/*
 * Runs two read-only queries over the "dbcenman" connection: failure alarm thresholds for one
 * inventory item, each with a count of that item's failures of that type recorded at or after the
 * alarm's reference time, and the full list of failure types. Argument block 0 carries two numeric
 * strings and block 1 must be empty. prepare builds both statements, executeQuerys binds block 0,
 * checks block 1 and runs both queries, and getResultSet returns each ResultSet by query name. The
 * connection comes from the pool unless setConnection supplies one, which closeConnections then
 * leaves open.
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

public class CENMAN_INV_EQUIPMENTS_FAILURE_ALARM_QUERY implements IExecutorMethod
{
private String strError=null;
private String strMethodName=null;
private Vector vArguments=null;  //The arguments to the query
private Vector vResultSet=null;  // Results of the last executed statement if it is a query

/**
 * Once set by setConnection, the pool is no longer used for getting or freeing the connection.
 */
private boolean bSetConnection=false;

private PreparedStatement ps0=null;
private PreparedStatement ps1=null;

private Pool refPool = Pool.getInstance();
private Connection conndbcenman=null;

public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
{
   // The language and user arguments are not kept, since neither query depends on them.
   strMethodName=strMethod;
   vArguments=vArgumentValues;
}

public void setConnection(Connection conn)
{
   if (conn != null)
   {
      closeConnections();
      this.conndbcenman=conn;
      this.bSetConnection=true;
   }
}

public Vector getMaxNumberOfRecords()
{
   Vector vMaxNumberOfRecords = new Vector(2);
   vMaxNumberOfRecords.add(0,new Integer(0));//MaxRecords
   vMaxNumberOfRecords.add(1,new Integer(0));//MaxRecordsOffset
   return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
   // Index 0 is the alarm query and index 1 the failure-type list, matching the order in
   // executeQuerys; before any execute this throws NullPointerException.
   if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_FAILURE_ALARM_QUERY"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   if (strQueryName.equals("CENMAN_INV_LIST_TIPO_AVERIAS"))
      return (ResultSet)((Vector)vResultSet.get(1)).get(1);
   throw new NameNotFoundException(13L,strQueryName);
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
   catch(GcqsQuerySystemException ex){throw ex;}
   catch(SQLException ex){throw new GcqsQuerySystemException(-1,ex.toString());}
}

public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
{
   return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
}

public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
{
   try
   {
      // Closes the previous statements and frees a pool connection before the new arguments are
      // prepared.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
   }
   catch(GcqsQuerySystemException ex){throw ex;}
   catch(SQLException ex){throw new GcqsQuerySystemException(-1L,ex.toString());}
}

public Vector getResults() { return vResultSet; }

public void closeStatements() throws SQLException
{
   // Both statements are closed and nulled even if the first close fails; each failure appends one
   // line to strError.
   strError=new String();
   boolean bError=false;
   try
   {
      if(ps0!=null)ps0.close();
   }
   catch(SQLException sqlex)
   {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
   }
   ps0=null;
   try
   {
      if(ps1!=null)ps1.close();
   }
   catch(SQLException sqlex)
   {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
   }
   ps1=null;

   if(!bError && closeConnections())return;
   throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
	// Two blocks are required even though the failure-type query takes no arguments.
	if (vArguments.size()!=2)
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

	if (!openConnections()) throw new SQLException(strError);

	// The subquery counts failure records matching the alarm's failure id for the inventory id in
	// placeholder 1, dated at or after the alarm's reference time; placeholder 2 selects which
	// item's alarm rows are returned.
	ps0=conndbcenman.prepareStatement(
			"SELECT   CENMAN_INV_ALARM_AVERIAS.ID_AVERIA ,   CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO ,   CENMAN_INV_ALARM_AVERIAS.NUM_AVERIAS_AMA ,   CENMAN_INV_ALARM_AVERIAS.NUM_AVERIAS_ROJ ,   CENMAN_INV_ALARM_AVERIAS.FEC_REFERENCIA_TS AS FEC_REFERENCIA ,    "+
			"( SELECT COUNT ( * )    "+
			"FROM   \t\tCENMAN_EM_OT_AVERIAS   \t"+
			"WHERE   \t\t ( CENMAN_EM_OT_AVERIAS.ID_AVERIA = CENMAN_INV_ALARM_AVERIAS.ID_AVERIA ) AND   \t\t "+
			"( CENMAN_EM_OT_AVERIAS.ID_SECUENCIAL_INVENTARIO = ? ) AND    \t\t "+
			"( CENMAN_INV_ALARM_AVERIAS.FEC_REFERENCIA_TS <= CENMAN_EM_OT_AVERIAS.FEC_AVERIA_TS ) ) AS NUM_AVERIAS ,   \t\t CENMAN_INV_ALARM_AVERIAS.OPTIMIST_LOCK ,   CENMAN_INV_ALARM_AVERIAS.ID_ALARM_AVERIA   "+
			"FROM   CENMAN_INV_ALARM_AVERIAS   "+
			"WHERE   \t CENMAN_INV_ALARM_AVERIAS.ID_SECUENCIAL_INVENTARIO = ?"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	ps0.setMaxRows(0);
	ps1=conndbcenman.prepareStatement(
			"SELECT           ID_AVERIA,          DES_AVERIA     "+
			"FROM CENMAN_TIPO_AVERIA"
			,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// A max row count of 0 means no limit in JDBC.
	ps1.setMaxRows(0);
}

private boolean openConnections() 
{
	boolean bOk= true;
	strError=new String();
	if (!this.bSetConnection)
	{
   	try
   	{
		// A connection already held is reused instead of taking another from the pool.
		if(conndbcenman==null)							
conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_EQUIPMENTS_FAILURE_ALARM_QUERY");

		}
		catch(Exception excp) 
		{
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk= false;
		};
	}
	return bOk;
}

private boolean closeConnections() 
{
	boolean bOk= true;
	strError=new String();
	if (!this.bSetConnection)
	{
	 	try
	   	{
			if(conndbcenman != null)					
refPool.freeConnection("dbcenman","CENMAN_INV_EQUIPMENTS_FAILURE_ALARM_QUERY",conndbcenman);								

		}
		catch(Exception excp) 
		{
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk= false;
		};
	
	// Cleared even if freeConnection failed, so the next open asks the pool again.
	conndbcenman = null;
}
	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try
	{
		Vector 	vResultSetAux= new Vector(2);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		if (vQueryArgument.size()!=2)throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		// Both values are parsed through Double and truncated: "7.0" binds 7. They are bound
		// separately, so the subquery id and the outer filter id can differ.
		ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		ps0.setLong(2,(new Double((String)vQueryArgument.get(1))).longValue());

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_INV_EQUIPMENTS_FAILURE_ALARM_QUERY");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		vQueryArgument = (Vector)vArguments.get(1);
		// The failure-type query has no placeholders; this check runs after the alarm query has
		// already executed, so its ResultSet is open when the exception is thrown.
		if (vQueryArgument.size()!=0)throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_INV_LIST_TIPO_AVERIAS");
		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);

		vResultSet=vResultSetAux;
	}
   catch(SQLException sqlex){throw new GcqsQuerySystemException(-1,sqlex.toString());}
   catch(GcqsQuerySystemException ex) { throw ex;} 
   catch(Exception ex){throw new GcqsQuerySystemException(-2,ex.toString());}
	return true;
}

}

/*
 * Runs two read-only queries for one inventory item over the "dbcenman" connection: the earliest
 * actual work-order start date within a date range, and the item's economic record. Callers pass a
 * Vector of two argument blocks, either through init followed by execute or through the execute
 * overloads that take arguments. Block 0 holds the inventory id and two 'YYYY-MM-DD' dates, and
 * block 1 holds the inventory id. prepare builds both statements and binds block 1, then
 * executeQuerys binds block 0 and runs both, storing name/ResultSet pairs that getResultSet looks
 * up by name.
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

public class CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO implements IExecutorMethod
{
private String strError=null;
private String strMethodName=null;
private Vector vArguments=null;  //The arguments to the query
private Vector vResultSet=null;  // Results of the last executed statement if it is a query

/**
 * Set once setConnection supplies a connection; from then on openConnections and closeConnections
 * skip the pool, so the caller keeps ownership of that connection.
 */
private boolean bSetConnection=false;
private String strLanguageUser=null;

private PreparedStatement ps0=null;
private PreparedStatement ps1=null;

private Pool refPool = Pool.getInstance();
private Connection conndbcenman=null;

public void init(String strMethod,Vector vArgumentValues,long lUserId,String strUserName,long lProfileId,String strLanguage,String strCountry)
{
   strMethodName=strMethod;
   // Only used to replace "LAN_i18N" in the query text; neither query here contains that token, so
   // the SQL is unchanged.
   strLanguageUser=strLanguage.toUpperCase();
   vArguments=vArgumentValues;
}

public void setConnection(Connection conn)
{
   if (conn != null)
   {
      // Runs while bSetConnection is still false the first time, so any pool connection this
      // object holds is freed before the external one replaces it.
      closeConnections();
      this.conndbcenman=conn;
      this.bSetConnection=true;
   }
}

public Vector getMaxNumberOfRecords()
{
   Vector vMaxNumberOfRecords = new Vector(2);
   // Both limits are 0, matching the setMaxRows(0) calls in prepare.
   vMaxNumberOfRecords.add(0,new Integer(0));//MaxRecords
   vMaxNumberOfRecords.add(1,new Integer(0));//MaxRecordsOffset
   return vMaxNumberOfRecords;
}

public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
   // Indexes follow the order executeQuerys adds results: 0 is the oldest work order, 1 the
   // economic data; before any execute, vResultSet is null and this throws NullPointerException.
   if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO"))
      return (ResultSet)((Vector)vResultSet.get(0)).get(1);
   if (strQueryName.equals("CENMAN_INV_EQUIPMENTS_ECONOMICAL_QUERY"))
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
      // Releases the previous run's statements and any pool connection before the new arguments
      // are bound; prepare then reopens the connection.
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
   // Both statements are closed and nulled even if the first close fails, and each failure adds
   // one line to strError.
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

   // The pool connection is freed only when both closes succeeded; closeConnections resets
   // strError, so a failure there reports only its own message.
   if(!bError && closeConnections())return;
   throw new SQLException(strError);
}

private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
{
	// One argument block per query: index 0 for the oldest-work-order query, index 1 for the
	// economic query.
	if (vArguments.size()!=2)
		throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

	if (!openConnections()) throw new SQLException(strError);

	String	sQueryToken0=
			"SELECT   \t "+
			"( MIN ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS ) ) AS ORDEN_MAS_VIEJA   "+
			"FROM   \t"+
			"CENMAN_EM_ORDEN_TRABAJO ,   \t"+
			"CENMAN_EM_OT_PARTE_TRABAJO   "+
			"WHERE   \t ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_INVENTARIO = ? ) AND   \t "+
			"( CENMAN_EM_ORDEN_TRABAJO.ID_OT = CENMAN_EM_OT_PARTE_TRABAJO.ID_OT ) AND    "+
			"( trunc(CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS) BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' ) )";
	sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
	ps0=conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	// In JDBC a max row count of 0 means no limit.
	ps0.setMaxRows(0);
   String	sQueryToken1=
			"SELECT          CENMAN_INV_ECONOMICOS.COD_PROVEEDOR,         CENMAN_INV_ECONOMICOS.FEC_CONSTRUC,         CENMAN_INV_ECONOMICOS.IMP_ADQUISICION,         CENMAN_INV_ECONOMICOS.NUM_FACTURA,         CENMAN_INV_ECONOMICOS.FEC_ADQUISICION,         CENMAN_INV_ECONOMICOS.IMP_ACTUALIZADO,         CENMAN_INV_ECONOMICOS.NUM_ALBARAN,         CENMAN_INV_ECONOMICOS.FEC_INSTALACION,         CENMAN_INV_ECONOMICOS.VAL_REMANENTE,    CENMAN_INV_ECONOMICOS.OPTIMIST_LOCK    "+
			"FROM         CENMAN_INV_ECONOMICOS   "+
			"WHERE          ( CENMAN_INV_ECONOMICOS.ID_SECUENCIAL_INVENTARIO = ? )";
	sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);

	/** QUERY CENMAN_INV_EQUIPMENTS_ECONOMICAL_QUERY - 1 ***/
	Vector vQueryArgument = (Vector)vArguments.get(1);
	// The economic query has one placeholder, so block 1 must hold exactly one value.
	if (vQueryArgument.size()!=1)
		throw new GcqsQuerySystemException(1,"Invalid number of arguments");

	boolean bArrayExpected = false;
	try
	{
		bArrayExpected = false;
		// A non-String value raises ClassCastException, reported as code 12 "A primitive value was
		// expected" because bArrayExpected stays false.
		String strInventoryId = (String)vQueryArgument.get(0);
		ps1=conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
		ps1.setString(1,strInventoryId);
		ps1.setMaxRows(0);
	}
   catch(ClassCastException ex){throw new GcqsQuerySystemException((bArrayExpected?11:12),					(bArrayExpected?"An array value":"A primitive value")+" was expected");}
}   


   // Replace every occurrence of a pattern in a string with another string
   public static String replaceLanguage(String aInput,
                                    String aOldPattern,
                                    String aNewPattern){
      // An empty pattern would match at every index and the loop below would never advance, so the
      // input is returned unchanged.
      if( aOldPattern.equals("")){
         return aInput;
      }
         
      final StringBuffer  	result = new StringBuffer();
            
      // startIdx and idxOld delimit various chunks of aInput; these
      // chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Example: replaceLanguage("A_LAN_i18N_B","LAN_i18N","ES") appends "A_", then "ES", moves
      // startIdx past the match, finds no more, and appends "_B", giving "A_ES_B".
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
         // grab a part of aInput which does not include aOldPattern
         result.append(aInput.substring(startIdx, idxOld));
         // add aNewPattern to take place of aOldPattern
         result.append(aNewPattern);
            
          // reset the startIdx to just after the current match, to see 
          // if there are any further matches
          startIdx = idxOld + aOldPattern.length();
      }
         
      // the final chunk will go to the end of aInput
      result.append(aInput.substring(startIdx));
      return result.toString();
   }



private boolean openConnections() 
{
	boolean bOk= true;
	strError=new String();
	// The pool is used only when no external connection was set, and a connection already held is
	// reused rather than fetched again.
	if (!this.bSetConnection)
	{
   	try
   	{
			if(conndbcenman==null)							
conndbcenman = refPool.getConnection("dbcenman", "CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO");
		}
		catch(Exception excp) 
		{
			// The message is kept in strError; prepare throws it as a SQLException when this
			// returns false.
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk= false;
		};
	}
	return bOk;
}

private boolean closeConnections() {
	boolean bOk= true;
	strError=new String();
	if (!this.bSetConnection)
	{
   	try
   	{
			if(conndbcenman != null)					
refPool.freeConnection("dbcenman","CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO",conndbcenman);								

		}
		catch(Exception excp) 
		{
			strError+="Msg="+excp.getMessage()+"\r\n";
			bOk= false;
		};
	// Cleared even when freeConnection throws, so the next openConnections fetches a fresh
	// connection.
	conndbcenman = null;
	}
	return bOk;
}

private boolean executeQuerys() throws GcqsQuerySystemException
{
	try{
		Vector 	vResultSetAux= new Vector(2);

		Vector vQueryArgument = (Vector)vArguments.get(0);
		// The oldest-work-order query has three placeholders: the inventory id and the two range
		// dates.
		if (vQueryArgument.size()!=3)throw new GcqsQuerySystemException(1,"Invalid number of arguments");

		// The id goes through Double and is truncated to long: "42.9" binds 42; a non-numeric
		// string throws NumberFormatException, reported as code -2.
		ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
		ps0.setString(2,(String)vQueryArgument.get(1));
		ps0.setString(3,(String)vQueryArgument.get(2));

		Vector vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_OLDEST_WO");
		vResultSetQuery.add(1,ps0.executeQuery());
		vResultSetAux.add(0,vResultSetQuery);

		vResultSetQuery = new Vector(2);
		vResultSetQuery.add(0,"CENMAN_INV_EQUIPMENTS_ECONOMICAL_QUERY");
		vResultSetQuery.add(1,ps1.executeQuery());
		vResultSetAux.add(1,vResultSetQuery);

		// Results are replaced only after both queries succeed, so a failure leaves the previous
		// run's results in place.
		vResultSet=vResultSetAux;
	}
   catch(SQLException sqlex){throw new GcqsQuerySystemException(-1,sqlex.toString());}
   catch(Exception ex){throw new GcqsQuerySystemException(-2,ex.toString());}
	return true;
}

}

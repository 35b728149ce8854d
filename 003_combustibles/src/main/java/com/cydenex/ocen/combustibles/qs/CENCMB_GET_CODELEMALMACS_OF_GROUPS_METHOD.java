/*
 * Looks up the storage element codes of the groups under a given set of centrals. It keeps groups
 * whose element type matches a code stored under a parameter key in CENBDT_REF_COD_PARAM and whose
 * functional parent is one of the given centrals. It returns central id, group id and
 * COD_ELEM_ALMAC, ordered by parent, group and code. Calls follow the IExecutorMethod pattern:
 * init or the three-argument execute supply one argument block holding a key string and a String
 * array of central ids. Prepare checks them, opens the connection and binds the statement, and
 * executeQuerys runs it and stores a single pair of query name and ResultSet in vResultSet. The
 * connection comes from the Pool under "dbcencom" unless setConnection supplied one.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD implements IExecutorMethod 
{
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * Marks a caller-owned connection: when true, openConnections never fetches from the pool and
     * closeConnections never frees or clears conndbcencom.
     */
    private boolean bSetConnection  = false;
    private PreparedStatement statement = null;
    private Pool	refPool = Pool.getInstance();
    private Connection conndbcencom = null;

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        vArguments = vArgumentValues;
    }

    /**
     * Null is ignored. Otherwise a held pool connection is returned before the flag is set, so it
     * is not lost when the caller's connection takes its place.
     */
    public void setConnection(Connection conn) {
        if (conn != null) {
            this.closeConnections();
            this.conndbcencom = conn;
            this.bSetConnection = true;
        }
    }
    
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector(1);

                vMaxNumberOfRecords.add(0, new Integer(0));

        return vMaxNumberOfRecords;
    }

    /**
     * Answers only for the name stored by executeQuerys, else code 13; vResultSet stays null until
     * an execute succeeds.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_CODELEMALMACS_OF_GROUPS_QUERY"))
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Reuses the arguments given to init; unlike the three-argument form, it does not close the
     * earlier statement first.
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        } 
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Closing first releases the old statement and any pool connection; prepare then reopens with
     * the new arguments. SQL failures in either step become code -1.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);

            return executeQuerys();
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * The statement reference is dropped even when close fails. closeConnections is reached only
     * when the statement closed without error, so the thrown message describes just one of the two
     * failures.
     */
    public void closeStatements() throws SQLException {
        strError    = new String();
        boolean bError = false;
        try {
            if (statement != null){  statement.close();}
        } catch (SQLException sqlex) {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        statement = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Exactly one argument block is accepted, matching the single query, else code 6.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections()) 
            throw new SQLException(strError);
            
	
	// The block must hold exactly two entries: the key for RCP.COD_CLAVE and a String array of
	// central ids.
	Vector vQueryArgument = (Vector)vArguments.get(0);
	if (vQueryArgument.size() != 2)
	  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	String strClave = null;
	String[] aCentrales = null;
	// bArrayExpected is set before each cast so a ClassCastException can be told apart: a wrong
	// type at entry 1 gives code 11 ("An array"), and at entry 0 it gives code 12 ("A primitive").
	boolean bArrayExpected = false;
	try
	{
	bArrayExpected = false;
	  strClave = (String)vQueryArgument.get(0);
	bArrayExpected = true;
	  aCentrales = (String[])vQueryArgument.get(1);
      // An empty array is refused with code 19, because placeholders(0) yields an empty string and
      // the IN list would have no values.
      if (aCentrales.length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	
	}
	catch(ClassCastException ex)
	{
	  throw new GcqsQuerySystemException( (bArrayExpected) ? 11L : 12L,
              ((bArrayExpected) ? "An array" : "A primitive")+" value was expected");
	}
	
      // The IN list gets one marker per central; every value, the key included, is bound as a
      // parameter rather than written into the SQL text.
      statement = conndbcencom.prepareStatement(
 		"SELECT   \t" +
		" CEN.ID_SECUENCIAL_ELEMENTOS AS ID_CENTRAL,   \t" +
		" GRU.ID_SECUENCIAL_ELEMENTOS AS ID_GRUPO,   \t" +
		" EAG.COD_ELEM_ALMAC  " +
		" FROM   \t" +
		"CENBDE_ELEMENTOS CEN,   \t" +
		"CENBDE_ELEMENTOS GRU,   \t" +
		"CENBDT_REF_COD_PARAM RCP,   \t" +
		"CENCMB_ELEM_ALMAC_GRUPOS EAG   " +
		"WHERE RCP.COD_CLAVE = ?   \t" +
		" AND GRU.COD_TIPO_ELEMENTO = RCP.CODIGO   \t" +
		" AND CEN.ID_SECUENCIAL_ELEMENTOS IN (" + placeholders(aCentrales.length) + " )   \t" +
		" AND CEN.COD_FUNCIONAL = GRU.COD_FUNCIONAL_PADRE   \t" +
		" AND EAG.COD_GRUPO = GRU.ID_SECUENCIAL_ELEMENTOS  " +
		" ORDER BY GRU.COD_FUNCIONAL_PADRE,   \t \t" +
		" GRU.COD_FUNCIONAL,   \t \t" +
		" GRU.ID_SECUENCIAL_ELEMENTOS,   \t \t" +
		" EAG.COD_ELEM_ALMAC"
	  );
	// Parameter indexes follow the order in the text: for key "K" and centrals {"7","9"}, "K" goes
	// to index 1, "7" to 2 and "9" to 3.
	int i = 1;
	statement.setString(i++, strClave);
	for (int j = 0; j < aCentrales.length; j++)
	  statement.setString(i++, aCentrales[j]);
	statement.setMaxRows(0);
      
    }

    /**
     * Builds a comma-separated list of nCount markers, so 3 gives "?, ?, ?" and 0 gives an empty
     * string.
     */
    private static String placeholders(int nCount) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < nCount; j++)
            sb.append(j == 0 ? "?" : ", ?");
        return sb.toString();
    }

    /**
     * Fetches from the pool only when no connection was supplied or is held; errors go into
     * strError and are reported as false, which prepare turns into an SQLException.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null)
                    this.conndbcencom = refPool.getConnection("dbcencom",  "CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD");
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Returns only a pool-owned connection and nulls the field so the next openConnections fetches
     * anew.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_CODELEMALMACS_OF_GROUPS_METHOD", this.conndbcencom);
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Does no argument checks, since prepare has already made them. It pairs the ResultSet with
     * its query name and replaces vResultSet only when executeQuery succeeds, mapping SQL errors
     * to -1 and others to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

	    vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENCMB_GET_CODELEMALMACS_OF_GROUPS_QUERY");
	    vResultSetQuery.add(1, statement.executeQuery());
	    vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}

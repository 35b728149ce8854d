/*
 * Fetches the measurements configured for a fuel, given by type, subtype and number, on a set of
 * groups. It keeps only rows whose element lies on the functional chain reached from a company's
 * element, and returns group, measurement code, measurement identifier, and unit code and
 * ARV_UNIDAD from CENBDM_V_MEDIDAS. It follows the IExecutorMethod pattern: init or the
 * three-argument execute supply one argument block of four strings and a String array of group
 * codes. Prepare checks the block, opens the connection and builds and binds the statement, and
 * executeQuerys runs it and keeps the single pair of query name and ResultSet in vResultSet. A
 * connection passed to setConnection replaces the one otherwise taken from the Pool under
 * "dbcencom".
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

public class CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP implements IExecutorMethod 
{
    private String strError         = null;
    private String strMethodName    = null;
    private Vector vArguments       = null;
    private Vector vResultSet       = null;
    /**
     * True once a caller's connection was adopted; openConnections and closeConnections then leave
     * conndbcencom alone.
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
     * Null is ignored; otherwise a pool connection already held is freed before the caller's
     * connection and the flag are set.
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
     * Only the name stored by executeQuerys is accepted, else code 13; vResultSet is null until a
     * successful execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        if (strQueryName.equals("CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP_QUERY"))
            return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Runs with the arguments from init and leaves any earlier statement open; SQL failures in
     * prepare become code -1.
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
     * closeStatements runs before the new arguments are stored, so the previous statement and pool
     * connection are released and prepare opens fresh ones.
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
     * The statement field is cleared even if close throws. The short-circuit skips
     * closeConnections after a statement error, so the thrown text is that error alone.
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

    /**
     * Exactly one argument block is allowed for the one query, else code 6.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        
        if (!openConnections()) 
            throw new SQLException(strError);
            
	Vector vQueryArgument = (Vector)vArguments.get(0);
	// Exactly five entries are required: company code, fuel type, fuel subtype, the N_COMBUSTIBLE
	// value, then a String array of group codes. The four strings must come in this order because
	// they are bound in the same order below.
	if (vQueryArgument.size() != 5)
	  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

	String[] aArgs = new String[4];
	String[] aGrupos = null;
	boolean bArrayExpected = false;
	try
	{
	// bArrayExpected tracks which cast is running: a ClassCastException on one of the first four
	// entries gives code 12 ("A primitive"), and on the fifth it gives code 11 ("An array").
	bArrayExpected = false;
	  aArgs[0] = (String)vQueryArgument.get(0);
	bArrayExpected = false;
	  aArgs[1] = (String)vQueryArgument.get(1);
	bArrayExpected = false;
	  aArgs[2] = (String)vQueryArgument.get(2);
	bArrayExpected = false;
	  aArgs[3] = (String)vQueryArgument.get(3);
	bArrayExpected = true;
	  aGrupos = (String[])vQueryArgument.get(4);
      // An empty group array is refused with code 19, because it would leave the IN list with no
      // markers.
      if (aGrupos.length == 0)
          throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
	
	}
	catch(ClassCastException ex)
	{
	  throw new GcqsQuerySystemException( (bArrayExpected) ? 11L : 12L,
              ((bArrayExpected) ? "An array" : "A primitive")+" value was expected");
	}
	
      // The inline view starts at the element of the company with the given code. CONNECT BY PRIOR
      // COD_FUNCIONAL_PADRE = COD_FUNCIONAL then steps to the row whose COD_FUNCIONAL equals the
      // current row's parent code, collecting that element and its ancestors; each measurement row
      // must belong to one of them.
      statement = conndbcencom.prepareStatement(
 		"SELECT   " +
		"CENCMB_ENERGIA_MEDIDAS.COD_GRUPO ,   " +
		"CENCMB_ENERGIA_MEDIDAS.COD_MEDIDA ,   " +
		"CENCMB_ENERGIA_MEDIDAS.IDENTIFICADOR_MEDIDA ,   " +
		"CENBDM_V_MEDIDAS.COD_UNIDAD ,   " +
		"CENBDM_V_MEDIDAS.ARV_UNIDAD   " +
		"FROM CENCMB_ENERGIA_MEDIDAS , CENBDM_V_MEDIDAS ,   (   " +
		"SELECT    ID_SECUENCIAL_ELEMENTOS   " +
		"FROM   \t(SELECT COD_FUNCIONAL,COD_FUNCIONAL_PADRE,ID_SECUENCIAL_ELEMENTOS   \t " +
		"FROM CENBDE_ELEMENTOS ELEM_DOWN) ELEMENTOS_VIRTU   \t" +
		"START WITH ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_EMPRESA WHERE COD_EMPRESA=? )   \t" +
		"CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   ) ELEMENTOS   " +
		"WHERE   " +
		"CENCMB_ENERGIA_MEDIDAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS AND   " +
		"CENCMB_ENERGIA_MEDIDAS.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA   " +
		"AND   CENCMB_ENERGIA_MEDIDAS.COD_TIPO_COMBUSTIBLE = ?   " +
		"AND   CENCMB_ENERGIA_MEDIDAS.COD_SUBTIPO_COMBUSTIBLE = ?   " +
		"AND   CENCMB_ENERGIA_MEDIDAS.N_COMBUSTIBLE = ?   " +
		"AND   CENCMB_ENERGIA_MEDIDAS.COD_GRUPO IN ( " + placeholders(aGrupos.length) + " )"
	  );
	// aArgs fills indexes 1 to 4 in the order the markers appear (company, type, subtype, number),
	// and the groups follow; with groups {"G1","G2"} they take indexes 5 and 6, and i ends at 7.
	int i = 1;
	for (int j = 0; j < aArgs.length; j++)
	  statement.setString(i++, aArgs[j]);
	for (int j = 0; j < aGrupos.length; j++)
	  statement.setString(i++, aGrupos[j]);
	// A limit of 0 means JDBC returns all rows, as getMaxNumberOfRecords reports.
	statement.setMaxRows(0);
      
    }

    /**
     * Produces nCount comma-separated markers: 2 gives "?, ?", and 0 gives an empty string.
     */
    private static String placeholders(int nCount) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < nCount; j++)
            sb.append(j == 0 ? "?" : ", ?");
        return sb.toString();
    }

    /**
     * A pool connection is taken only when none was supplied or is held, so it is reused across
     * executes; a failure is recorded in strError and returned as false.
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom == null)
                    this.conndbcencom = refPool.getConnection("dbcencom",  "CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP");
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**
     * Frees and clears only a pool-owned connection; one supplied through setConnection stays open
     * for its owner.
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!this.bSetConnection) {
            try {
                if (this.conndbcencom != null)
                    refPool.freeConnection("dbcencom", "CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP", this.conndbcencom);
            } catch (Exception excp) {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            this.conndbcencom = null;
        }
        return bOk;
    }

    /**
     * Stores the query under the name getResultSet expects. vResultSet is swapped in only after
     * executeQuery succeeds, with SQL errors mapped to -1 and any other exception to -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;

	    vResultSetQuery = new Vector(2);
	    vResultSetQuery.add(0, "CENCMB_GET_COD_ENERGIA_MEDIDA_BY_GROUP_QUERY");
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

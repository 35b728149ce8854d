/*
 * Runs one fixed SELECT with no parameters that joins CENBDM_MEDIDAS with CENBDM_MEDIDAS_PARAM,
 * CENBDM_MEDIDAS_ORIGEN, CENBDT_PERIODO and CENBDT_FOR, passing three text columns through
 * CENBDT_TRASLATE_TEXT in the caller's language. init stores the method name, the upper-cased
 * language and the argument blocks. execute calls prepare, which checks the block count, borrows a
 * pooled connection unless setConnection supplied one, and builds the statement; executeQuerys
 * then runs it. The open ResultSet is kept in vResultSet until closeStatements closes the
 * statement and hands a pooled connection back.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDM_RETRIEVE_NON_CALCULATED_MEASURES implements IExecutorMethod
{
    /**
     * Error text built by openConnections, closeConnections and closeStatements; each resets it to
     * empty first, and it becomes the message of the SQLException that follows a failure.
     */
    private String strError;
    private String strMethodName;
    /**
     * Argument blocks, one Vector per query; prepare requires exactly one block and executeQuerys
     * requires that block to be empty.
     */
    private Vector vArguments;
    /**
     * Set by executeQuerys to a one-element Vector whose entry is a two-element Vector: the query
     * name at index 0 and the open ResultSet at index 1. It stays null until the first successful
     * run.
     */
    private Vector vResultSet;
    /**
     * True once a caller supplies a connection through setConnection; from then on openConnections
     * and closeConnections leave the connection alone, so the caller owns it. Nothing in this
     * class sets it back to false.
     */
    private boolean bSetConnection;
	/**
	 * Upper-cased language from init, substituted for every LAN_i18N token in the query text.
	 */
	private String strLanguageUser;
    private PreparedStatement preparedStatement;
    private Pool refPool = Pool.getInstance();
    private Connection connection;

    public CENBDM_RETRIEVE_NON_CALCULATED_MEASURES()
    {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
  		strLanguageUser = null;
        preparedStatement = null;
        connection = null;
    }

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // Because the language is upper-cased here, init needs a non-null language or it throws
        // NullPointerException.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    public void setConnection(Connection conn)
    {
        if(conn != null)
        {
            // A connection this object borrowed from the pool is returned before the caller's
            // connection replaces it; the flag is set only afterwards so closeConnections still
            // treats the old one as pooled.
            closeConnections();
            connection = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        // The limit of 0 matches setMaxRows(0) in prepare, which under JDBC means no row limit.
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    public ResultSet getResultSet(String strQueryName)
        throws NameNotFoundException
    {
        // Only this one query name is accepted. The lookup reads vResultSet, so it needs a prior
        // successful execute, and the ResultSet is closed together with its statement by
        // closeStatements.
        if(strQueryName.equals("CENBDM_RETRIEVE_NON_CALCULATED_MEASURES"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13L, strQueryName);
    }

    public boolean execute()
        throws GcqsQuerySystemException
    {
        // 1003 is ResultSet.TYPE_FORWARD_ONLY, used as the default browse mode.
        return execute(1003);
    }

    public boolean execute(int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Runs with the method name and arguments stored by init.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            // Rethrown unchanged so the specific codes raised in prepare and executeQuerys reach
            // the caller; only raw SQLExceptions are wrapped, with code -1.
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam)
        throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, 1003);
    }

    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
        throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and returns a pooled connection before the new
            // arguments are adopted; prepare then borrows a connection again.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException qsex)
        {
            throw qsex;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements()
        throws SQLException
    {
        strError = new String();
        boolean bError = false;
        try
        {
            if(preparedStatement != null)
                preparedStatement.close();
        }
        catch(SQLException sqlex)
        {
            // The close failure is recorded instead of thrown, so the statement reference is still
            // cleared below before the error is reported.
            strError += (new StringBuilder()).append("Msg=").append(sqlex.getMessage()).append(", Error code=").append(sqlex.getErrorCode()).append(", State=").append(sqlex.getSQLState()).append("\r\n").toString();
            bError = true;
        }
        // Cleared even when close failed, so the same statement is not closed again on the next
        // call.
        preparedStatement = null;
        if(bError || !closeConnections())
            throw new SQLException(strError);
        else
            return;
    }

    private void prepare(int nBrowseMode)
        throws SQLException, GcqsQuerySystemException
    {
        int nNumberQueries = 1;
        // The check counts argument blocks, not values: one block must be present even though the
        // query takes no parameters.
        if(vArguments.size() != nNumberQueries)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        // The connection is opened only after the block check, so a count mismatch never borrows
        // one.
        if(!openConnections())
            throw new SQLException(strError);
        // Each 'LAN_i18N' token sits inside a quoted literal and is replaced below, so
        // CENBDT_TRASLATE_TEXT receives the user's language as a string.
        String query = "SELECT DISTINCT MED.COD_MEDIDA, MED.DES_MEDIDA,                    " +
        "CENBDT_TRASLATE_TEXT (PARAM.DES_PARAM, 'LAN_i18N') AS DES_PARAM, " +
        "CENBDT_TRASLATE_TEXT (ORG.DES_ORIGEN, 'LAN_i18N') AS DES_ORIGEN,                 " +
        "CENBDT_TRASLATE_TEXT (PER.DES_PERIODO, 'LAN_i18N')DES_PERIODO, " +
        "FORM.DES_FOR       FROM CENBDM_MEDIDAS MED,                  " +
        "CENBDM_MEDIDAS_PARAM PARAM,                  " +
        "CENBDM_MEDIDAS_ORIGEN ORG,                   " +
        "CENBDT_PERIODO PER,              " +
        "CENBDT_FOR FORM    " +
        "WHERE MED.COD_MEDIDA = MED.COD_MEDIDA AND                    " +
        "MED.COD_PARAM = PARAM.COD_PARAM AND                    " +
        "MED.COD_ORIGEN = ORG.COD_ORIGEN AND                    " +
        "MED.COD_PERIODO = PER.COD_PERIODO AND                " +
        "MED.COD_FOR_ACT = FORM.COD_FOR_MOD";

        // Add the user's language
        query = replaceLanguage ( query, "LAN_i18N", strLanguageUser );
        // 1007 is ResultSet.CONCUR_READ_ONLY; the caller's browse mode sets the result set type.
        preparedStatement = connection.prepareStatement(query, nBrowseMode, 1007);
        preparedStatement.setMaxRows(0);
    }

    public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern)
    {
      // An empty pattern would match at every index without moving startIdx forward, so the loop
      // could not end; the input is returned unchanged instead.
      if ( aOldPattern.equals("") )
      {
        return aInput;
      }

      //an efficient way to replace patterns
      //uses a StringBuffer internally
      StringBuffer result = new StringBuffer();
      //startIdx and idxOld delimit various chunks of aInput; these
      //chunks always end where aOldPattern begins
      int startIdx = 0;
      int idxOld = 0;
      // Replaces every non-overlapping match from left to right. For example, "a LAN_i18N b
      // LAN_i18N" with "ES": the first match at 2 appends "a " and "ES" and sets startIdx to 10,
      // the second at 13 appends " b " and "ES", and the result is "a ES b ES".
      while (  ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0))
      {
        //grab a part of aInput which does not include aOldPattern
        result.append( aInput.substring(startIdx, idxOld) );
        //add aNewPattern to take place of aOldPattern
        result.append( aNewPattern );
        //reset startIdx to begin immediately after the end of aOldPattern
        startIdx = idxOld + aOldPattern.length();
      }
      //the final chunk will go to the end of aInput
      result.append( aInput.substring(startIdx) );
      return result.toString();
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();
        // With a caller-supplied connection nothing is borrowed and the result stays true.
        if(!bSetConnection)
            try
            {
                // A connection still held from an earlier run is reused instead of being borrowed
                // again.
                if(connection == null)
                    connection = refPool.getConnection("dbcenbdi", "CENBDM_RETRIEVE_NON_CALCULATED_MEASURES");
            }
            catch(Exception excp)
            {
                // A pool failure becomes a false result with its message in strError; prepare
                // raises that text as an SQLException.
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if(!bSetConnection)
        {
            try
            {
                if(connection != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_RETRIEVE_NON_CALCULATED_MEASURES", connection);
            }
            catch(Exception excp)
            {
                strError += (new StringBuilder()).append("Msg=").append(excp.getMessage()).append("\r\n").toString();
                bOk = false;
            }
            // Cleared even if freeing failed, so the next openConnections borrows a fresh
            // connection.
            connection = null;
        }
        return bOk;
    }

    private boolean executeQuerys()
        throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument = (Vector)vArguments.get(0);
            int actual_context = 0;
            // The single block must be empty because the query has no ? parameters; any value
            // gives code 1.
            if(vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDM_RETRIEVE_NON_CALCULATED_MEASURES");
            // The ResultSet is left open for the caller and stays usable until closeStatements
            // closes its statement.
            vResultSetQuery.add(1, preparedStatement.executeQuery());
            vResultSetAux.add(actual_context, vResultSetQuery);
            // Assigned only after the query succeeds, so a failure leaves the previous result in
            // place.
            vResultSet = vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException qsex)
        {
            // This clause comes before the general Exception clause, so the code-1 argument error
            // is rethrown as is rather than turned into code -2.
            throw qsex;
        }
        catch(Exception excp)
        {
            throw new GcqsQuerySystemException(-2L, excp.toString());
        }
    }
}

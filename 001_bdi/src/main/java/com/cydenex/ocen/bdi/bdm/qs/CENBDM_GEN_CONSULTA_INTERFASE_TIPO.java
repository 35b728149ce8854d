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

/**
 * Lists interfaces of one interface class, with the description passed through
 * CENBDT_TRASLATE_TEXT in the user's language.
 */
public class CENBDM_GEN_CONSULTA_INTERFASE_TIPO implements IExecutorMethod
{
    /** Internal accessible cvariable for error handling*/
    private String               strError       = null;
    /** Symbolic name of current bdm method*/
    private String               strMethodName  = null;
    /** Vector of vectors containing the arguments data for every query*/
    private Vector               vArguments     = null;
    /** Vector of vectors containing the name and resultset for all queries called in this method*/
    private Vector               vResultSet   = null;
    /** Flag to indicate that a connection to the data manager was set from external class*/
    private boolean              bSetConnection   = false;
    /** Language of current user*/
    private String               strLanguageUser = null;
    /** Standard PreparedStatement object - Query 1*/
    private PreparedStatement    ps = null;
    /** Pool instance used for connections management*/
    private Pool                 refPool = Pool.getInstance();
    /** Core connection object used for this block*/
    private Connection           conndbcenbdi         = null;

    /**************************************************************************************************************************
    STANDARD METHODS
    **************************************************************************************************************************/

    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // strLanguage must not be null or init throws NullPointerException. The value is
        // upper-cased, for example "es" becomes "ES".
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }

    /**
     * Null is ignored. After an external connection is set, the pool is not used again by this
     * instance.
     */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // Set the default number of treatened rows for every query
        Vector vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * Only the class name is accepted, otherwise code 13. vResultSet is null before a successful
     * execute.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        if (strQueryName.equals("CENBDM_GEN_CONSULTA_INTERFASE_TIPO"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException(13, strQueryName);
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
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
     * Closes the old statement and releases a pooled connection before using the new arguments.
     * The language set in init is kept.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * The statement is dropped even if its close fails. Errors are raised as one SQLException.
     */
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;

        try
        {
            if (ps != null)
                ps.close();
        }
        catch (SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
                        sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

    /**************************************************************************************************************************
    SPECIFIC METHODS
    **************************************************************************************************************************/

    /**************************************************************************************************************************
    Method     : prepare
    Description: Prepares the sql statements and initializes the object to receive parameters
    **************************************************************************************************************************/

    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Check if number of values arrays and queries match
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

        // Open internal connections to the data server
        if (!openConnections())
            throw new SQLException(strError);

        // creates the first statement to prepare the first query
        {
            // LAN_i18N is a text placeholder, not a bind parameter. It must be replaced before
            // prepareStatement.
            String sQuery = "SELECT SUBSTR(TO_CHAR(ID_INTERFASE,\'FM9999999990\'),1,10) AS CODIGO,   CENBDT_TRASLATE_TEXT (DES_INTERFASE, \'LAN_i18N\') AS DESCRIPCION ,    ON_LINE_FLAG as FLAG_ONLINE, BATCH_FLAG as FLAG_BATCH    FROM CENBDT_INTERFASE    WHERE ID_INTERFASE = ID_INTERFASE AND    ID_CLASE_INTERFASE = ?";
            // The language is written into the SQL text inside the quotes, for example 'LAN_i18N'
            // becomes 'ES'.
            sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
            // nBrowseMode becomes the result set type, always read-only.
            ps = conndbcenbdi.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
            ps.setMaxRows(0);
        }
    }

    /**
     * Replaces every non-overlapping occurrence from left to right. Inserted text is not
     * rescanned, because startIdx moves past the match in the input. Example: ("x'LAN_i18N'y",
     * "LAN_i18N", "ES") gives "x'ES'y".
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern would match at startIdx forever without advancing, so the input is
        // returned unchanged.
        if ( aOldPattern.equals("") ) {
          return aInput;
        }

        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
      }


    /**************************************************************************************************************************
    Method     : openConnections
    Description: Opens the connections to the data servers
    **************************************************************************************************************************/

    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();
        // The pool is used only when no connection was set from outside and none is held.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi == null)
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_INTERFASE_TIPO");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /**************************************************************************************************************************
    Method     : closeConnections
    Description: Closes all internal connections to the data server
    **************************************************************************************************************************/

    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();
        // An external connection is left alone. A pooled one is cleared even if freeConnection
        // throws.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi != null)
                    refPool.freeConnection("dbcenbdi", "CENBDM_GEN_CONSULTA_INTERFASE_TIPO", conndbcenbdi);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }

    /**************************************************************************************************************************
    Method     : executeQuerys
    Description: Given a connection and some arguments, this method executes each one of the queries and appends the results to
                 an internal vector. If any error occurs while getting a resulset, it sends a GcqsQuerySystemException with code -1
    **************************************************************************************************************************/

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector(1);

            {
                // Exactly one argument is required; any other count gives code 1.
                Vector vQueryArgument = (Vector)vArguments.get(0);

                // Check the number of arguments
                if (vQueryArgument.size() != 1)
                    throw new GcqsQuerySystemException(1, "Invalid number of arguments");

                // Bound as text as given. A non-String value fails the cast and is reported as
                // code -2.
                ps.setString(1, (String)vQueryArgument.get(0));

                Vector vResultSetQuery = new Vector(2);
                vResultSetQuery.add(0, "CENBDM_GEN_CONSULTA_INTERFASE_TIPO");
                vResultSetQuery.add(1, ps.executeQuery());
                vResultSetAux.add(0, vResultSetQuery); // query result set ready
            }
            // Replaced only on success, so a failed run leaves previous results visible.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2, ex.toString());
        }
    }
}

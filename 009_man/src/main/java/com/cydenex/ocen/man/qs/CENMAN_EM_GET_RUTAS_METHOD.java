/*
 * Lists maintenance actions for an element and every element below it in the CENBDE_V_ELEMENTOS
 * hierarchy, limited to one work type. Each row holds the action id and a code-plus-description
 * label, returned under the name CENMAN_EM_GET_RUTAS_QUERY. init records the arguments and the
 * upper-cased user language. Execute then runs prepare, which checks for one argument block, gets
 * a connection, writes the language into the query text through replaceLanguage and prepares ps0.
 * It then runs executeQuerys, which parses and binds the two numeric arguments and stores the open
 * result set. Connections come from the "dbcenman" pool unless setConnection supplied one, and
 * results must be read before closeStatements closes ps0.
 */
package com.cydenex.ocen.man.qs;

import java.util.Vector;

public class CENMAN_EM_GET_RUTAS_METHOD implements isf.domain.gcqs.IExecutorMethod
{
    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    /**
     * Replaces every LAN_i18N token in the query text during prepare.
     */
    private String strLanguageUser = null;

    private java.sql.PreparedStatement ps0 = null;

    private isf.db.Pool refPool = isf.db.Pool.getInstance();
    private java.sql.Connection conndbcenman = null;

    public CENMAN_EM_GET_RUTAS_METHOD ()
    {
    }

    public void init (String strMethod, Vector vArgumentValues,
        long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        // A null strLanguage throws NullPointerException here, so init needs a language value.
        strLanguageUser = strLanguage.toUpperCase ();
        vArguments = vArgumentValues;
    }

    public void setConnection (java.sql.Connection conn)
    {
        if (conn != null)
        {
            // Runs while bSetConnection is still false, so a pooled connection already held is
            // freed before the outside one replaces it; a null argument changes nothing.
            closeConnections ();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords ()
    {
        Vector vMaxNumberOfRecords = new Vector (1);
        vMaxNumberOfRecords.add (0, new Integer (0));
        return vMaxNumberOfRecords;
    }

    public java.sql.ResultSet getResultSet (String strQueryName) throws isf.domain.gcqs.NameNotFoundException
    {
        // Exact match only; before a successful execute vResultSet is null and the lookup fails.
        if (strQueryName.equals ("CENMAN_EM_GET_RUTAS_QUERY"))
            return (java.sql.ResultSet) ((Vector) vResultSet.get (0)).get (1);
        throw new isf.domain.gcqs.NameNotFoundException (13L, strQueryName);
    }

    public boolean execute () throws isf.util.GcqsQuerySystemException
    {
        return this.execute (java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (java.sql.SQLException ex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, ex.toString ());}
    }

    public boolean execute (String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
    {
        return this.execute (strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
    {
        try
        {
            // Frees the old statement and any pooled connection first, so prepare obtains a new
            // connection for the new arguments.
            closeStatements ();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys ();
        }
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (java.sql.SQLException ex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, ex.toString ());}
    }

    public Vector getResults ()
    {
        return vResultSet;
    }

    public void closeStatements () throws java.sql.SQLException
    {
        strError = new String ();
        boolean bError = false;

        try
        {   if (ps0 != null) ps0.close ();}
        catch (java.sql.SQLException sqlex)
        {
            strError += "Msg=" + sqlex.getMessage () + ", Error code=" + sqlex.getErrorCode () +
                ", State=" + sqlex.getSQLState () + "\r\n";
            bError = true;
        }
        ps0 = null;

        if (!bError && closeConnections ())
            return;
        throw new java.sql.SQLException (strError);
    }

    private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
    {
        int i, j;

        i = vArguments.size ();
        j = 1;
        // One block for the one query; any other count gives code 6.
        if (i != j)
            throw new isf.util.GcqsQuerySystemException (6L,
                "Arguments blocks and number queries do not match");

        if (!openConnections ())
            throw new java.sql.SQLException (strError);

        // CONNECT BY walks from the starting element to children whose COD_FUNCIONAL_PADRE equals
        // the parent's COD_FUNCIONAL, so the subquery yields that element and all its descendants.
        // The first placeholder is the starting element id and the second the work type id. The
        // language substitution runs before preparing because it alters the SQL text, not a bound
        // value.
        String sQueryToken0 = "SELECT ID_ACCION_MTO, " + 
"  COD_ACCION_MTO || ' - ' || DES_TRABAJO AS COD_RUTA " + 
"  FROM CENMAN_EM_ACCION_MANTENIMIENTO AM, " + 
"   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " + 
"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " + 
"   START WITH ID_SECUENCIAL_ELEMENTOS = ? ) ELEMENTOS " + 
"  WHERE AM.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " + 
"   AND AM.ID_TIPO_TBJO = ?";sQueryToken0 = com.cydenex.ocen.man.qs.CENMAN_EM_GET_RUTAS_METHOD.replaceLanguage (sQueryToken0, "LAN_i18N", strLanguageUser);
        // Type from nBrowseMode, read-only concurrency; setMaxRows(0) places no limit on rows.
        ps0 = conndbcenman.prepareStatement (sQueryToken0,
        nBrowseMode,
        java.sql.ResultSet.CONCUR_READ_ONLY);ps0.setMaxRows (0);
    }

    /**
     * Obtain new String with replacements
     * @param input String
     * @param oldPattern String
     * @param newPattern String
     * @return String
     */
    public static String replaceLanguage(String input, String oldPattern, String newPattern) {
    // An empty pattern would match at every index without advancing startIdx, so the input is
    // returned unchanged instead.
    if (oldPattern.equals("")) {
      return input;
    }
    StringBuffer result = new StringBuffer();
    // startIdx and idxOld delimit various chunks of input; these 
    // chunks always end where oldPattern begins
    int startIdx = 0;
    int idxOld = 0; 
    // Example: input "A LAN_i18N B LAN_i18N", old "LAN_i18N", new "ES" gives "A ES B ES"; matches
    // never overlap because each search resumes after the previous match.
    while ((idxOld = input.indexOf(oldPattern, startIdx)) >= 0) {
      // grab a part of input which does not include oldPattern
      result.append( input.substring(startIdx, idxOld) );
      // add newPattern to take place of oldPattern
      result.append( newPattern );

      // reset the startIdx to just after the current match, to see 
      // if there are any further matches
      startIdx = idxOld + oldPattern.length();
    }
    // the final chunk will go to the end of input
    result.append( input.substring(startIdx) );
    return result.toString();
    }

    private boolean openConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection)
        {
            try
            {
                // An already held connection is kept rather than fetched twice.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_EM_GET_RUTAS_METHOD");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    private boolean closeConnections ()
    {
        boolean bOk = true;
        strError = new String ();
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null) refPool.freeConnection ("dbcenman", "CENMAN_EM_GET_RUTAS_METHOD", conndbcenman);
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even if freeing failed, so the next open fetches anew.
            conndbcenman = null;
        }
        return bOk;
    }

    private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
    {
        try
        {
            Vector vResultSetAux = new Vector (1);
            Vector vQueryArgument = null;
            Vector vResultSetQuery = null;

            vQueryArgument = (Vector) vArguments.get (0);
            // Exactly two values are required, the element id and then the work type id; otherwise
            // code 1.
            if (vQueryArgument.size () != 2)
                throw new isf.util.GcqsQuerySystemException (1L,
                    "Invalid number of arguments");

                // Each argument is a String parsed as a double and truncated toward zero, so "42"
                // binds 42 and "42.9" binds 42; a non-numeric or null value fails in the Double
                // constructor and is reported as code -2.
                ps0.setLong (1, (new java.lang.Double ((String) vQueryArgument.get (0))).longValue ());
                ps0.setLong (2, (new java.lang.Double ((String) vQueryArgument.get (1))).longValue ());

                vResultSetQuery = new Vector (2);
                vResultSetQuery.add (0, "CENMAN_EM_GET_RUTAS_QUERY");
                vResultSetQuery.add (1, ps0.executeQuery ());
                vResultSetAux.add (0, vResultSetQuery);

            // Stored only once the query has run, so a failed run never leaves a half-built
            // vector.
            vResultSet = vResultSetAux;
            return true;
        }
        catch (java.sql.SQLException sqlex)
        {   throw new isf.util.GcqsQuerySystemException (-1L, sqlex.toString ());}
        catch (isf.util.GcqsQuerySystemException ex)
        {   throw ex;}
        catch (Exception ex)
        {   throw new isf.util.GcqsQuerySystemException (-2L, ex.toString ());}
    }
}

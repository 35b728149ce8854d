/*
 * Runs three fixed read-only SQL queries as one named method against the "dbcenbdi" connection:
 * configurations with a flag telling whether any profile uses them, companies ordered by
 * sequential id, and modules optionally filtered by IMPLANTADO_FLAG. A caller first calls init to
 * set the language and the three argument blocks, and may call setConnection to supply its own
 * connection, before calling execute. Execute closes earlier statements, prepares fresh ones
 * through prepare and runs them in order through executeQuerys. The results are kept in vResultSet
 * as pairs of query name and ResultSet, and getResultSet reads them back by name. The connection
 * is borrowed from Pool and later returned to it, unless one was supplied through setConnection.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENBDI_SYP_GET_USER_INI_DETAIL_METHOD implements IExecutorMethod {


    // - Field section 
        private String strError = null;
        private String strMethodName = null;
        private Vector vArguments = null;
        private Vector vResultSet = null;
        /**
         * Set to true once setConnection has received a non-null connection; from then on the pool
         * is never asked for, or given back, a connection, and nothing in this class sets the flag
         * back to false.
         */
        private boolean bSetConnection = false;
        private String strLanguageUser = null;
        private PreparedStatement ps0 = null;
        private PreparedStatement ps1 = null;
        private PreparedStatement ps2 = null;
        private Pool refPool = Pool.getInstance();
        private Connection conndbcenbdi = null;
        
    /**
     * Only the method name, the language and the argument blocks are kept; the user, profile and
     * country values are not stored, and strLanguage must not be null. For example, "es" becomes
     * "ES" and "a'b" becomes "A''B".
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) 
    {
            strMethodName = strMethod; 
            /** Set current language, quotes escaped because it is placed inside SQL literals */
            strLanguageUser = strLanguage.toUpperCase().replace("'", "''"); 
                
            /** Ini arguments */
            vArguments = vArgumentValues;
        }
    
    /**
     * A null connection is ignored. Otherwise any pooled connection still held is returned first,
     * which works only because closeConnections runs while bSetConnection is still false, so these
     * three lines must stay in this order.
     */
    public void setConnection(Connection conn) 
    {
        if(conn!=null)
        {
            closeConnections();
            conndbcenbdi = conn;
            bSetConnection = true;            
        }
        
    }    
        
    /**
     * One entry per query, in the same order as vResultSet; each is 0, the same value the
     * statements pass to setMaxRows.
     */
    public Vector getMaxNumberOfRecords() 
    {
        /** Vector with max number of records for each resultSet */
        Vector vMaxNumberOfRecords = new Vector(3);
        vMaxNumberOfRecords.add(0,new Integer(0));
        vMaxNumberOfRecords.add(1,new Integer(0));
        vMaxNumberOfRecords.add(2,new Integer(0));

        return vMaxNumberOfRecords;
    }
        
    /**
     * Each entry of vResultSet is a two-element Vector of name and ResultSet, so index 1 holds the
     * ResultSet, and the indexes follow the order used in executeQuerys. vResultSet is null until
     * an execute has succeeded, and an unknown name throws code 13.
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException 
    {
        /** Obtaining ResultSet of the Vector */
        if (strQueryName.equals("CENBDI_SYP_SELECT_CFG_PERFIL_QUERY")) return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else if (strQueryName.equals("CENBDI_BDI_VIEW_EMPRESAS")) return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        else if (strQueryName.equals("CENBDI_SYP_GET_USER_MODULE_INI_QUERY")) return (ResultSet)((Vector)vResultSet.get(2)).get(1);
        else throw (new NameNotFoundException(13L, strQueryName)); 
    }
    
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing the old statements also closes ResultSets from an earlier run and returns a
            // pooled connection, so prepare then takes a fresh one.
            closeStatements();
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // SQL errors raised while closing or preparing are reported as code -1, the same code
            // used for errors raised while the queries run.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }        

    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }
    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
    {
        try{                               
            // The old statements are closed before the method name and arguments are replaced, so
            // a failure here leaves the previous arguments in place.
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
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }
    
    public Vector getResults()
    {
        return vResultSet;
    }
    
    public void closeStatements() throws SQLException
    {
        strError = new String();
        boolean bError = false;


        // Each statement is closed in its own try block, so a failure on one still lets the others
        // close; each field is nulled either way, so the next prepare starts from scratch.
        try
        {
            if (ps0 != null)
            {
                ps0.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps0 = null;    
        try
        {
            if (ps1 != null)
            {
                ps1.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps1 = null;    
        try
        {
            if (ps2 != null)
            {
                ps2.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        ps2 = null;    
        // The connection is released even when a statement failed to close, and an exception
        // follows if either step failed.
        if (bError || (!closeConnections()))
        {
            throw new SQLException(strError);                        
        }
    }



    /**
     * The count of argument blocks is checked before a connection is taken, so a mismatched call
     * fails with code 6 without using the pool. The browse mode comes from execute, concurrency is
     * always read-only, and JDBC treats setMaxRows(0) as no row limit.
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        /** First we check the number of argument blocks is equal to the number of queries in the method */
        if (vArguments.size() != 3)
            throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        /** Open Data Connections */
        if (!openConnections())
            throw new SQLException(strError); 

        /** Prepare Statements */
        String sQueryToken0 = "SELECT   " + 
        "\t   CFG.ID_CONFIG,   " + 
        "\t   CFG.DES_CONFIG,   " + 
        "\t   CFG.ID_CONTEXTO,  " + 
        "\t   DECODE( (SELECT COUNT(PERFIL.ID_PERFIL) FROM CENBDT_SYP_PERFIL PERFIL WHERE PERFIL.ID_CONFIG = CFG.ID_CONFIG), 0,0,1)  " + 
        "\t   AS HAVE_PERFIL  " + 
        "FROM CENBDT_SYP_CONFIG   CFG";
        // Neither of the first two queries contains the LAN_i18N token, so the substitution leaves
        // them unchanged.
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser); 
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);
        String sQueryToken1 = "SELECT CENBDT_V_EMPRESAS.DESCRIPCION,  CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA  FROM CENBDT_V_EMPRESAS, CENBDE_EMPRESA  WHERE            CENBDE_EMPRESA.COD_EMPRESA =  CENBDT_V_EMPRESAS.CODIGO ORDER BY CENBDE_EMPRESA.ID_SECUENCIAL_EMPRESA";
        sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser); 
        ps1 = conndbcenbdi.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps1.setMaxRows(0);
        // Passing 0 as the first marker returns every module; any other number keeps only the
        // modules whose IMPLANTADO_FLAG equals the second marker. LAN_i18N sits inside quotes,
        // which is why init doubles single quotes.
        String sQueryToken2 = "SELECT   " + 
        "\t MOD.COD_MODULO,   CENBDT_TRASLATE_TEXT (MOD.DES_MODULO, 'LAN_i18N') AS DES_MODULO,   " + 
        "\t MOD.IMPLANTADO_FLAG   FROM CENBDT_MODULO MOD   WHERE   " + 
        "\t (? = 0 OR MOD.IMPLANTADO_FLAG = ? )";
        sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser); 
        ps2 = conndbcenbdi.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps2.setMaxRows(0);

    }

    /**
     * Replaces every occurrence as plain text, without regex, scanning left to right. For example
     * "a LAN_i18N b LAN_i18N" with "ES" gives "a ES b ES". An empty pattern returns the input
     * unchanged, because indexOf("") always matches at startIdx and the loop would never move
     * forward.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {    
        if ( aOldPattern.equals("") )
        {
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0)
        {
          result.append( aInput.substring(startIdx, idxOld) );
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
    
    private boolean openConnections()
    {
        boolean bOk = true;

        strError = new String();
        // An external connection is used as it is; otherwise the pool is asked for one only if
        // none is held, and a failure is reported through the false return and strError rather
        // than as an exception.
        if (!bSetConnection)
        {
            try
            {
                if (conndbcenbdi == null)
                {
                conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_SYP_GET_USER_INI_DETAIL_METHOD");
                }
            }
            catch (Exception excp)
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }

        }
        return bOk;
    }

    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();
        if (!bSetConnection)
        {
            try
            {            
                if (conndbcenbdi != null)
                {
                refPool.freeConnection("dbcenbdi","CENBDI_SYP_GET_USER_INI_DETAIL_METHOD", conndbcenbdi);
                }
            }
            catch (Exception excp)
            {
                strError += "Msg="+excp.getMessage()+"\r\n";
                bOk = false;
            }
            // Nulled even when freeing failed, so the next openConnections asks the pool for a new
            // connection.
            conndbcenbdi = null;
        }
        return bOk;
    }

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Results go into a local Vector and reach vResultSet only after all three queries
            // have run, so on failure the field keeps its earlier value.
            Vector vResultSetAux = new Vector(3);


            /** Start of (0) CENBDI_SYP_SELECT_CFG_PERFIL_QUERY query **/
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Each block must hold exactly the number of values its query binds: none for queries
            // 0 and 1 and two for query 2; any other count gives code 1.
            if (vQueryArgument.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");


            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDI_SYP_SELECT_CFG_PERFIL_QUERY");
            vResultSetQuery.add(1,ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            
            /** End of (0) CENBDI_SYP_SELECT_CFG_PERFIL_QUERY query **/

            /** Start of (1) CENBDI_BDI_VIEW_EMPRESAS query **/
            Vector vQueryArgument1 = (Vector)vArguments.get(1);
            if (vQueryArgument1.size() != 0)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENBDI_BDI_VIEW_EMPRESAS");
            vResultSetQuery1.add(1,ps1.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);
            
            /** End of (1) CENBDI_BDI_VIEW_EMPRESAS query **/

            /** Start of (2) CENBDI_SYP_GET_USER_MODULE_INI_QUERY query **/
            Vector vQueryArgument2 = (Vector)vArguments.get(2);
            if (vQueryArgument2.size() != 2)
                throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

            // The value is parsed through Double and truncated toward zero, so "1" and "1.0" both
            // bind 1 and "2.9" binds 2.
            ps2.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
            ps2.setString(2, (String)vQueryArgument2.get(1));
            Vector vResultSetQuery2 = new Vector(2);
            vResultSetQuery2.add(0,"CENBDI_SYP_GET_USER_MODULE_INI_QUERY");
            vResultSetQuery2.add(1,ps2.executeQuery());
            vResultSetAux.add(2, vResultSetQuery2);
            
            /** End of (2) CENBDI_SYP_GET_USER_MODULE_INI_QUERY query **/
            vResultSet = vResultSetAux;
        }
        catch(SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            // Anything else, such as a NumberFormatException, ClassCastException or
            // NullPointerException while reading an argument, becomes code -2.
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
        return true;
    }
}

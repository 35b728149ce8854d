/*
 * Runs one read-only query on the dbcenman connection that returns DES_CARACTERISTICA, passed
 * through CENBDT_TRASLATE_TEXT with the user's language code, and VALOR_CARACTERISTICA. Rows come
 * from joining CENBDE_V_TIPO_RESTO, CENBDE_V_VALOR_CARAC_TIPO and CENBDE_V_ELEMENTOS, filtered by
 * one NOM_CARACTERISTICA and one COD_FUNCIONAL. init records the method name, the upper-cased
 * language and the arguments. execute prepares the statement, then executeQuerys binds the two
 * strings and opens the ResultSet, which getResultSet or getResults return. The connection comes
 * from the pool unless setConnection supplies one.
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

public class CENMAN_EM_GET_PRINTING_OT_TEC_CHAR_DATA implements IExecutorMethod {
    /**
     * Holds messages from failed open, close or statement-close steps. It is reset by each of them
     * and becomes the text of the thrown SQLException.
     */
    private String                     strError         = null;
    private String                     strMethodName    = null;
    /**
     * Must hold exactly one block: a Vector of two Strings, bound in executeQuerys.
     */
    private Vector                     vArguments       = null;
    private Vector                     vResultSet       = null;
    /**
     * Once true, conndbcenman belongs to the caller, and the open and close helpers neither fetch
     * nor free it.
     */
    private boolean                    bSetConnection   = false;
    private String                     strLanguageUser  = null;
    
    private PreparedStatement          ps0              = null;
                    
    private Pool               refPool          = Pool.getInstance();
    private Connection         conndbcenman        = null;
    public void init(String strMethod,
                     Vector vArgumentValues,
                     long lUserId,
                     String strUserName,
                     long lProfileId,
                     String strLanguage,
                     String strCountry)
    {
        strMethodName = strMethod;
        // Stored upper-cased because prepare writes it into the query in place of 'LAN_i18N'. The
        // language therefore reaches the SQL function as a literal, not as a bound parameter.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
        }
    public void setConnection(Connection conn)
    {
        if (conn != null) {
            // bSetConnection is still false here the first time, so a pooled connection taken
            // earlier is freed before the caller's connection is kept.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }
    public Vector getMaxNumberOfRecords()
        {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
        }
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
            {
        // The expected name is the label executeQuerys stores, which here equals the class name.
        // Index 1 of the stored pair is the ResultSet, so this is valid only after execute.
        if (strQueryName.equals("CENMAN_EM_GET_PRINTING_OT_TEC_CHAR_DATA"))
            {
            return (ResultSet) (((Vector)(vResultSet.get(0))).get(1));
            }
            else 
            throw new NameNotFoundException(13, strQueryName);
        }
    public boolean execute() throws GcqsQuerySystemException
            {
        // Runs with the arguments stored by init and a forward-only result set.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
            }
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
            {
        try {
            prepare(nBrowseMode);
            return executeQuerys();
            } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
            }
        }
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
            {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
            }    
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException 
            {
        try {
            // Releases the old statement and any pooled connection before the new arguments are
            // used, so prepare opens a fresh connection.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
            } catch (GcqsQuerySystemException ex){
            throw ex;
        } catch (SQLException ex) {
            throw new GcqsQuerySystemException(-1, ex.toString());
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
        // Close ps0 prepared statement
        try {
            if (ps0 != null) {
                ps0.close(); 
                }
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                bError = true;
            }
        // Set to null even after a failed close, so no later step uses the closed statement.
        ps0 = null;
        
        // Fails if the close failed or if freeing the pooled connection failed.
        if (bError || !closeConnections())
            throw new SQLException(strError);
            }    
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Only one argument block matches the single query; any other count is error 6.
        if (vArguments.size() != 1) {
           throw new GcqsQuerySystemException( 6,
                            "Arguments blocks and number queries do not match");
        }
        if (!openConnections()) {
                   throw new SQLException(strError);
               }
        String sQueryToken0 = "SELECT CENBDT_TRASLATE_TEXT (CENBDE_V_TIPO_RESTO.DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA, CENBDE_V_VALOR_CARAC_TIPO.VALOR_CARACTERISTICA   FROM CENBDE_V_TIPO_RESTO, CENBDE_V_VALOR_CARAC_TIPO, CENBDE_V_ELEMENTOS   WHERE CENBDE_V_TIPO_RESTO.NOM_CARACTERISTICA = ?    AND CENBDE_V_ELEMENTOS.COD_FUNCIONAL = ?    AND CENBDE_V_TIPO_RESTO.ID_TIPO_RESTO = CENBDE_V_VALOR_CARAC_TIPO.ID_TIPO_RESTO    AND CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO = CENBDE_V_VALOR_CARAC_TIPO.ID_SECUENCIAL_INVENTARIO";
        
        sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
        
        // Prepare ps0 prepared statement
        ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);    
        // In JDBC, 0 means rows are not limited.
        ps0.setMaxRows(0);
            }    
    public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern){
        // An empty pattern leaves the input as it is; otherwise indexOf would keep matching at the
        // same index and never finish.
        if ( aOldPattern.equals( "" ) ){
        return aInput;
        }
       
       StringBuffer result = new StringBuffer();
       //startIdx and idxOld delimit various chunks of aInput; these 
       //chunks always end where aOldPattern begins
       int startIdx = 0;
       int idxOld = 0;
       // Example: "x 'LAN_i18N' y" with "EN" matches at 3, appends "x 'EN", sets startIdx to 11,
       // finds no more, then appends "' y", giving "x 'EN' y".
       while ( (idxOld = aInput.indexOf( aOldPattern, startIdx ) ) >= 0 ){
       // -- replace all occurrences of the old pattern with the new pattern
           result.append( aInput.substring( startIdx, idxOld ) );
           result.append( aNewPattern );
           //-- move to the next starting position
           startIdx = idxOld + aOldPattern.length();
       }
       result.append( aInput.substring( startIdx ) );
       return result.toString();
    }    
    private boolean openConnections() 
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Open Connecction(s) for dbcenman
            try {
               // Reuses a connection already held, so a second prepare without closing does not
               // fetch another from the pool.
               if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_GET_PRINTING_OT_TEC_CHAR_DATA" );
               } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }
    
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection) {
            // Close Connecction(s) for dbcenman
            try {
               if (conndbcenman != null)
                    refPool.freeConnection("dbcenman","CENMAN_EM_GET_PRINTING_OT_TEC_CHAR_DATA" ,conndbcenman);
               } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Always cleared, so openConnections requests a new pooled connection next time.
            conndbcenman = null;
        }
        return bOk;
    }    
    private boolean executeQuerys() throws GcqsQuerySystemException
        {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vQueryArgument;
            vQueryArgument = (Vector)vArguments.get(0);
            // Arguments are checked only here, after prepare has built the statement. The block
            // must hold exactly two values, or error 1 is thrown.
            if (vQueryArgument.size() != 2)
                throw new GcqsQuerySystemException(1,"Invalid number of arguments");
            // The first value binds NOM_CARACTERISTICA and the second binds COD_FUNCIONAL. A
            // non-String value fails the cast and ends as code -2.
            ps0.setString(1,(String)vQueryArgument.get(0));
            ps0.setString(2,(String)vQueryArgument.get(1));
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENMAN_EM_GET_PRINTING_OT_TEC_CHAR_DATA");
            // The ResultSet is left open for the caller and is closed along with ps0 in
            // closeStatements.
            vResultSetQuery.add(1, ps0.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);
            vResultSet = vResultSetAux;
            return true;
            } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1, sqlex.toString());
        }catch (GcqsQuerySystemException ex){
            throw ex;
        }catch (Exception ex) {
            throw new GcqsQuerySystemException(-2, ex.toString());
            }
        }
    }

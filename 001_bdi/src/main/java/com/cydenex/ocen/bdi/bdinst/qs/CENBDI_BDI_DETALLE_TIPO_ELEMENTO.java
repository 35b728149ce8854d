package com.cydenex.ocen.bdi.bdinst.qs;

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
 * Runs two queries for one element type code and keeps their result sets in a fixed order:
 * characteristics first, table existence second. Call init, then execute, read the results, then
 * closeStatements.
 */
public class CENBDI_BDI_DETALLE_TIPO_ELEMENTO implements IExecutorMethod
{
    private String strError = null;
    /**
    * Name of the method to execute
    */
    private String strMethodName = null;
    /**
    * Arguments of the method to execute
    */
    private Vector vArguments = null;
    /**
    * ResultSet of the method executed
    */
    private Vector vResultSet = null;
    /**
    * Indicates if the connection was set 
    */
    private boolean bSetConnection = false;
   /**
   * Upper-cased language code of the current user
   */
    private String strLanguageUser = null;
    /** 
    * PreparedStatement for the query CENBDI_BDI_CARACTERISTICAS_TIPO_ELEMENTO
    */
    private PreparedStatement psCaracteristicas = null;
    /** 
    * PreparedStatement for the query CENBDI_BDI_EXISTE_TABLA_BDI
    */
    private PreparedStatement psExisteTabla = null;
    /**
    * Instance for the pool
    */
    private Pool refPool = Pool.getInstance();
    /**
    * Connection to database dbcenbdi
    */
    private Connection conndbcenbdi = null;


    /**
    * This method must be called before the methods execute.
    * Set the name of the method and it arguments to he be executed
    * @param strMethod Name of the method
    * @param vArgumentValues Vector with the arguments
    * @param lUserId User id
    * @param strUserName User name
    * @param lProfileId Profile id
    * @param strLanguage Current language
    * @param strCountry Current country
    * @see #execute
    */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, 
        String strLanguage, String strCountry)

    {
        strMethodName = strMethod;
        // strLanguage must not be null. The upper-cased code, for example "es" -> "ES", replaces
        // LAN_i18N in the query text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;  
    }

    /**
    * Set the connection to be used by the system.
    * Only neccesary if use the connections previous open
    * @param conn Connection to the database
    * @see #init
    */
    public void setConnection(Connection conn)
    {
        if (conn != null)
        {
            // Returns any pooled connection held so far before adopting the caller's one. Once
            // bSetConnection is true, closeConnections never frees or clears conndbcenbdi, so the
            // caller keeps ownership of it.
            closeConnections();

            conndbcenbdi = conn;
            // This flag is never reset, so every later execute uses this connection.
            bSetConnection = true;
        }
    }

    /**
    * Return the maximun number of rows to be recovered
    * @return Vector maximun number
    */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, in result order. Both are 0, the same value passed to setMaxRows.
        Vector vMaxNumberOfRecords = new Vector(2);
        Integer iMaxNumberOfRecords = null;

        iMaxNumberOfRecords = new Integer(0);
        vMaxNumberOfRecords.add(0, iMaxNumberOfRecords);

        iMaxNumberOfRecords = new Integer(0);
        vMaxNumberOfRecords.add(1, iMaxNumberOfRecords);

        return vMaxNumberOfRecords;
    }

    /**
    * @param strQueryName Name of the method which result set the client is interest to recover
    * @return ResultSet containing the results of the query
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // The indexes follow the order set in executeQuerys. Before a successful execute,
        // vResultSet is null.
        if(strQueryName.equals("CENBDI_BDI_CARACTERISTICAS_TIPO_ELEMENTO") == true)
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        
        if(strQueryName.equals("CENBDI_BDI_EXISTE_TABLA_BDI") == true)
        {
            return (ResultSet)((Vector)vResultSet.get(1)).get(1);
        }
        
        // Any other name, including one of a different case, is rejected with code 13.
        throw new NameNotFoundException(13L, strQueryName);
    }
    
    /**
    * Execute the method previous set with the init statement.
    * @throws GcqsQuerySystemException Error from the query system
    * @see #init
    */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }    

    /**
    * Execute the method previous set with the init statement.
    * @param nBrowseMode Indicates how the rowset obtained is allowed. The values are posible:
    *                    java.sql.ResultSet.TYPE_FORWARD_ONLY (default value),
    *                    java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE (scroll the result set),
    *                    java.sql.ResultSet.TYPE_SCROLL_SENSITIVE (scroll the result set and view the update)
    * @throws GcqsQuerySystemException Error from the query system
    * @see #init
    */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {

        try
        {
            prepare(nBrowseMode);

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // SQL errors from prepare, such as failing to open the connection or prepare a
            // statement, are reported with code -1, like query errors.
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
    * Execute the method statements
    * @param strMethod Name of the method
    * @param vArgumentsParam Vector with the arguments
    * @throws GcqsQuerySystemException Error from the query system
    * @see #init
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Execute the method statements
    * @param strMethod Name of the method
    * @param vArgumentsParam Vector with the arguments
    * @param nBrowseMode Indicates how the rowset obtained is allowed. The values are posible:
    *                    java.sql.ResultSet.TYPE_FORWARD_ONLY (default value),
    *                    java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE (scroll the result set),
    *                    java.sql.ResultSet.TYPE_SCROLL_SENSITIVE (scroll the result set and view the update)
    * @throws GcqsQuerySystemException Error from the query system
    * @see #init
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) 
        throws GcqsQuerySystemException
    {
        try
        {
            // Closing the statements also closes the result sets of any earlier execute, and frees
            // a pooled connection; prepare then takes a new one.
            closeStatements();
            
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode);            

            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
    * Get an array of ResultSets of each query.
    * Are stored in the same order of the statements.
    * @return Vector with the ResultSets of each query
    */
    public Vector getResults()
    {
        return vResultSet;
    }

    public void closeStatements() throws SQLException
    {

        strError = new String();
        
        boolean bError = false;
        
        try
        {
            if(psCaracteristicas != null)
            {
                psCaracteristicas.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", "
                + "Error code=" + sqlex.getErrorCode() + ", "
                + "State=" + sqlex.getSQLState()
                + "\r\n";
                
            bError = true;
        }
                
        psCaracteristicas = null;
        
        try
        {
            if(psExisteTabla != null)
            {
                psExisteTabla.close();
            }
        }
        catch(SQLException sqlex)
        {
            strError = strError + "Msg=" + sqlex.getMessage() + ", "
                + "Error code=" + sqlex.getErrorCode() + ", "
                + "State=" + sqlex.getSQLState()
                + "\r\n";
                
            bError = true;
        }
                
        psExisteTabla = null;
        
        
        if(bError ||
            closeConnections() == false)
        {
            throw new SQLException(strError);
        }
    }


    /**
    * Prepare and set the data to the statements.
    * Verify the parameters of each method.
    * @param nBrowseMode User mode to the PreparedStatement
    * @throws SQLException Error opening the connection or preparing the statements
    * @throws GcqsQuerySystemException Error from the query system
    * @see #closeStatements
    */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        String sQueryCaracteristicas = null;        
        String sQueryExisteTabla = null;        
        
        // One block of arguments per query
        if(vArguments.size() != 2)
        {
            throw new GcqsQuerySystemException(6L,
                "Arguments blocks and number queries do not match");
        }

        // A connection is only taken from the pool when none was set by the caller and none is
        // already held.
        if(openConnections() == false)
        {
            throw new SQLException(strError);
        }

    
        sQueryCaracteristicas = "SELECT " +
   "   ID_TIPO_RESTO, " +
   "   CENBDT_TRASLATE_TEXT (DES_CARACTERISTICA, 'LAN_i18N') AS DES_CARACTERISTICA, " +
   "   ORD_CARACTERISTICA, " +
   "   COD_CARACTERISTICA, " +
   "   NOM_CARACTERISTICA, " +
   "   COD_TIPO_DATO, " +
   "   DECOD_CONTRA, " +
   "   NUM_DECIMALES, " +
   "   TAMANO, " +
   "   VALOR_MAXIMO, " +
   "   VALOR_MINIMO, " +
   "   ID_TIPO_RESTO_ASOC, " +
   "   MODULO, " +
   "   OBLIGATORIO, " +
   "   B_MULTIPLE, " +
   "   B_DECODIF_FILTRO, " +
   "   DECODE(B_MULTIPLE, 'S',1,0) as ORDEN " +
   "  FROM " +
   "   CENBDE_TIPO_RESTO " +
   "  WHERE " +
   "   COD_TIPO_ELEMENTO = ? " +
   "  ORDER BY " +
   "   ORD_CARACTERISTICA"
;

                // The language is written into the SQL text, not bound, so the statement text
                // depends on the user and is prepared again on each execute. For example,
                // 'LAN_i18N' becomes 'ES'.
                sQueryCaracteristicas = replaceLanguage(sQueryCaracteristicas, "LAN_i18N", strLanguageUser);
        
        psCaracteristicas = conndbcenbdi.prepareStatement(sQueryCaracteristicas,
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
        // In JDBC, 0 means no limit on the rows returned.
        psCaracteristicas.setMaxRows(0);


    
        // EXISTE is 1 when the element type's TABLA_ELEMENTO names a table of the current schema,
        // and 0 when it does not or the code is unknown. ROWNUM<=1 keeps the subquery to a single
        // row so the "=" comparison cannot fail on duplicate codes.
        sQueryExisteTabla = "SELECT " +
   " COUNT(TABLE_NAME) AS EXISTE " +
   "   FROM " +
   " USER_TABLES                      " +
   "  WHERE " +
   " TABLE_NAME = (SELECT " +
   " TABLA_ELEMENTO  " +
   "  FROM " +
   " CENBDE_TIPO_ELEMENTO " +
   "  WHERE " +
   " COD_TIPO_ELEMENTO = ? " +
   "   AND ROWNUM<=1     " +
   "   )"
;

                // This query has no LAN_i18N marker, so the text comes back unchanged.
                sQueryExisteTabla = replaceLanguage(sQueryExisteTabla, "LAN_i18N", strLanguageUser);
        
        psExisteTabla = conndbcenbdi.prepareStatement(sQueryExisteTabla,
                nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    
        psExisteTabla.setMaxRows(0);


    
    
    }

    

    /**
    * Replace Language
    */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) 
    {
      // An empty pattern would make indexOf match at startIdx forever, so it is returned as is.
      if (aOldPattern.equals("")) 
      {
        return aInput;
      }

      final StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;

      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
      {
        result.append(aInput.substring(startIdx, idxOld));
        result.append(aNewPattern);
        // The search resumes after the inserted text, so a replacement that contains the pattern
        // is not scanned again.
        startIdx = idxOld + aOldPattern.length();
      }

      result.append(aInput.substring(startIdx));
      return result.toString();
    } 

    
    /**
    * Open an connections to the required databases
    * @return true if thera are no errors otherwise false
    * @see #prepare
    */
    private boolean openConnections()
    {   
        boolean bOk = true;

        // The error text is restarted, so it describes only this call.
        strError = new String();

        if(bSetConnection == false)
        {
        
            try
            {
                if(conndbcenbdi == null)
                {
                    // The pool name and the class name must match the pair used in freeConnection.
                    conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_DETALLE_TIPO_ELEMENTO");
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        
        }

        return bOk;
    }

    /**
    * Close all opened connections to the databases
    * @return true if thera are no errors otherwise false
    * @see #closeStatements
    */
    private boolean closeConnections()
    {
        boolean bOk = true;

        strError = new String();

        if(bSetConnection == false)
        {

            try
            {
                if(conndbcenbdi != null)
                {
                    refPool.freeConnection("dbcenbdi", "CENBDI_BDI_DETALLE_TIPO_ELEMENTO", conndbcenbdi);
                }
            }
            catch(Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            
            // Cleared even if freeing failed, so the next openConnections asks the pool again.
            conndbcenbdi = null;
        }

        return bOk;
    }    

    /**
    * Execute the used statements.
    * Set the parameters values has set in Arguemnts object.
    * @return true if thera are no errors otherwise false
    * @throws GcqsQuerySystemException Error from the query system
    */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try 
        {
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery = null;
            Vector vQueryArgument = null;



            vQueryArgument = (Vector)vArguments.get(0);
            
            if(vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
            
            // A non-String argument raises ClassCastException, which is reported with code -2.
            psCaracteristicas.setString(1, (String)vQueryArgument.get(0)); 

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDI_CARACTERISTICAS_TIPO_ELEMENTO");
            vResultSetQuery.add(1, psCaracteristicas.executeQuery());
            
            vResultSetAux.add(0, vResultSetQuery);


            vQueryArgument = (Vector)vArguments.get(1);
            
            if(vQueryArgument.size() != 1)
            {
                throw new GcqsQuerySystemException(1L,
                    "Invalid number of arguments");
            }
            
            psExisteTabla.setString(1, (String)vQueryArgument.get(0)); 

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_BDI_EXISTE_TABLA_BDI");
            vResultSetQuery.add(1, psExisteTabla.executeQuery());
            
            vResultSetAux.add(1, vResultSetQuery);


            // vResultSet is replaced only after both queries succeed. On failure it keeps the
            // previous results.
            vResultSet = vResultSetAux;
            
            return true;
        }
        // Query execution error
        catch(SQLException sqlex)
        {
            // Error codes used here: -1 for SQL errors, 1 for a bad argument count, -2 for
            // anything else. prepare uses 6 for a bad number of blocks.
            throw new GcqsQuerySystemException(-1L,
                    sqlex.toString());
        }
        //Error estructure Gcqs
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(Exception ex)
        {
            throw new GcqsQuerySystemException(-2L,
                ex.toString());
        }    
    }
}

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

/**
 * Runs CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_QUERY. Expects one argument block of five strings, in
 * this order: ID_RPTO, a center flag, COD_CENTRO, a warehouse flag and COD_ALMACEN.
 */
public class CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD
    implements IExecutorMethod
{
        
    private String strError;
    private String strMethodName;    
    private Vector vArguments;
    private Vector vResultSet;
    private boolean bSetConnection;
    private String strLanguageUser;


    private PreparedStatement ps;


    private Pool refPool;
    private Connection conndbcenman;

    public CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD() {
        strError = null;
        strMethodName = null;
        vArguments = null;
        vResultSet = null;
        bSetConnection = false;
        ps = null;
        strLanguageUser = null;    
        refPool = Pool.getInstance();
        conndbcenman = null;
    }

    /**  
     * The initialisation method 
     * @param strMethod the method name   
     * @param vArgumentValues the arguments value
     * @param strLanguage the user language
     */
      public void init(String strMethod, Vector vArgumentValues, 
                     long lUserId, String strUserName, long lProfileId, 
                     String strLanguage, String strCountry)  {
    
        strMethodName  = strMethod;
        // init needs a non-null language. toUpperCase uses the default locale.
        strLanguageUser = strLanguage.toUpperCase();
 
         vArguments = vArgumentValues; 
    }

    public void setConnection(Connection conn) {
        if( conn != null )
        {
            // Runs while bSetConnection is still false, so a pooled connection already held is
            // returned to the pool before the caller's connection takes its place.
            closeConnections();
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

     /**
     * This method returns the max number of records to be returned by the queries (this is an optional method)
     * @return Vector 
     */
    public Vector getMaxNumberOfRecords() {
        Vector vMaxNumberOfRecords = new Vector( 1 );
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /**
     * This method returns a result set
     * @param   strQueryName    The identifier name of the query
     * @return                  The result set for the query
     * @throws NameNotFoundException if the query name is unknown
     */
    public ResultSet getResultSet(String strQueryName) 
          throws NameNotFoundException 
    {
        // Valid only after a successful execute. Entry 0 holds [name, ResultSet].
        if( strQueryName.equals("CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_QUERY") )
          return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
          throw new NameNotFoundException( 13L, strQueryName );
    }  

     /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @return boolean The execution result
     */
    public boolean execute()
        throws GcqsQuerySystemException
    {
        return execute( ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   nBrowseMode  The browse mode
     * @return boolean The execution result
     */
    public boolean execute( int nBrowseMode )
        throws GcqsQuerySystemException
    {
        boolean bReturn;
        try
        {
            prepare( nBrowseMode );
            bReturn = executeQuerys();
        } catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( 
                -1L, ex.toString() );
        }
        return bReturn;
    }
    
   /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   strMethod             The method name
     * @param   vArgumentsParam      The vector of method arguments
     * @return boolean The execution result
     */
    public boolean execute( String strMethod, Vector vArgumentsParam )
        throws GcqsQuerySystemException
    {
        return execute( strMethod, vArgumentsParam, 
                        ResultSet.TYPE_FORWARD_ONLY );
    }

    /**
     * This method executes the prepare statements and queries related to the 
     * given method.
     * @param   strMethod             The method name
     * @param   vArgumentsParam      The vector of method arguments
     * @param   nBrowseMode  The browse mode
     * @return boolean The execution result
     */
    public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode )
        throws GcqsQuerySystemException
    {
        boolean bReturn;
        try
        {
            // Releases the previous statement and pooled connection before preparing again. If
            // that fails, the new arguments are not stored.
            closeStatements();
            strMethodName     = strMethod;
            vArguments        = vArgumentsParam;
            prepare( nBrowseMode);
            bReturn = executeQuerys();
        } catch( GcqsQuerySystemException ex )
        {
            throw ex;
        }
        catch( SQLException ex )
        {
            throw new GcqsQuerySystemException( 
                -1L, ex.toString() );
        }
        return bReturn;
    }

    /** 
     *  This method returns the result set
     *  @return Vector
     */
     public Vector getResults()
    {
        return vResultSet;
    }

    /**
     * This method  closes the opened statements(result sets)
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;

        try {
            if( ps != null ) ps.close();
        }
        catch ( SQLException sqlex ) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        ps = null;

        // Short-circuit order: a failed statement close skips closeConnections, so the connection
        // stays held.
        if( bError || !closeConnections() )
            throw new SQLException( strError );
    }


    /**
     * This method  prepares the querys related to the given method.
     * @param nBrowseMode   The browse mode
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
    private void prepare( int nBrowseMode )
        throws SQLException, GcqsQuerySystemException
    {                                                              
        // Only the block count is checked here. The five values are checked in executeQuerys,
        // after the statement has been prepared.
        if ( vArguments.size() != 1 ) throw new GcqsQuerySystemException( 
            6L, 
            "Arguments blocks and number queries do not match" );
        if( !openConnections() )
          throw new SQLException( strError );
        

          // The price falls back in steps: an IMP_UNITARIO that is null or 0 gives PRECIO_DESDE,
          // or 0 if that is null too. Each "0 = ? OR col = ?" pair switches its filter off when
          // the flag is 0. The code that follows is then ignored but must still be bound. For
          // example, {"15", "0", "C1", "1", "A1"} selects part 15 in any center, but only in
          // warehouse A1.
          String sQuery ="select ( SELECT DESCRIPCION FROM CENMAN_UNIDADES_MEDIDA WHERE CODIGO = U_MEDIDA) AS DES_UNIDAD_MEDIDA,   " +
                         "decode(nvl(CENMAN_RPTO_ALMACEN.IMP_UNITARIO, 0), 0, " +
                         "NVL(CENMAN_RPTO_ALMACEN.PRECIO_DESDE,0), " +
                         "CENMAN_RPTO_ALMACEN.IMP_UNITARIO) as IMP_UNITARIO,   " +
                         "STOCK AS CANT_DISPONIBLE   " + 
                         "from CENMAN_RPTO_ALMACEN, CENMAN_ALMACEN, CENMAN_REPUESTO   " +
                         "WHERE CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO   " +
                         "AND CENMAN_RPTO_ALMACEN.ID_RPTO = CENMAN_REPUESTO.ID_RPTO   " +
                         "AND CENMAN_RPTO_ALMACEN.ID_RPTO = ?   " +                         
                         "AND (0 = ? OR CENMAN_ALMACEN.COD_CENTRO = ? )   " +
                         "AND (0 = ? OR CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? )";

         // Each "LAN_i18N" in the SQL becomes the upper-cased user language.
         sQuery = CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD.replaceLanguage( sQuery, "LAN_i18N", this.strLanguageUser );

         // Unlike the material-log query, this one honours nBrowseMode, and the result set is
         // read-only.
         ps = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         ps.setMaxRows(0);

          
    }

      /**
       *  This method replace a substring without using regular expressions
       *  @param aInput
       *  @param aOldPattern
       *  @param aNewPattern
       *  @return String
       */ 
      public static String replaceLanguage( String aInput, String aOldPattern, String aNewPattern) 
      {
         // An empty pattern must return early. indexOf("") matches at every position without
         // advancing startIdx, so the loop would never end.
         if ( aOldPattern.equals("") )
         {
           return aInput;
         }
         StringBuffer result = new StringBuffer();
         //startIdx and idxOld delimit various chunks of aInput; these 
         //chunks always end where aOldPattern begins
         int startIdx = 0;
         int idxOld = 0;
         // Matching is literal, with no regular expressions. The search resumes after each match,
         // so inserted text is never rescanned: ("xLAN_i18Ny", "LAN_i18N", "ES") gives "xESy".
         while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
         {
           //grab a part of aInput which does not include aOldPattern
           result.append( aInput.substring(startIdx, idxOld) );
           //add aNewPattern to take place of aOldPattern
           result.append( aNewPattern );
           //reset the startIdx to just after the current match, to see 
           //if there are any further matches
           startIdx = idxOld + aOldPattern.length();
         }
         //the final chunk will go to the end of aInput
         result.append( aInput.substring(startIdx) );
         // A null old pattern throws NullPointerException. A null new pattern is inserted as the
         // text "null".
         return result.toString();
      }  


    /**
     *  This method opens the connections
     *  @return boolean
     */
    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

      
        // With a caller-supplied connection nothing is opened. Otherwise a pooled connection is
        // reused while one is held.
        if( !bSetConnection )
            try
            {
                if( conndbcenman == null )
                    conndbcenman  = refPool.getConnection( "dbcenman", "CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD" );
                } catch( Exception excp )
                {
                    strError += "Msg=" + excp.getMessage() + "\r\n";
                    bOk = false;
                }
    
    return bOk;
    }

    /**
     *  This method closes the connections
     *  @return boolean
     */
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

      
        // A caller-supplied connection is never freed. A pooled one is cleared even if freeing
        // failed, so it is not freed twice.
        if( !bSetConnection )
        {
            try
            {
                if( conndbcenman != null )
                    refPool.freeConnection( "dbcenman", "CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_METHOD",
                        conndbcenman );
            } catch( Exception excp )
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            conndbcenman = null;
        }
      
    return bOk;
    }

    /**
     *  This method  executes the querys related to the method
     *  @return boolean 
     *  @throws GcqsQuerySystemException 
     */

      private boolean executeQuerys()
         throws GcqsQuerySystemException
      {  
        try
        {
            Vector vResultSetAux = new Vector( 1 );
            Vector vQueryArgument = (Vector)vArguments.get(0);
            // Exactly five values are required; any other count gives code 1.
            if ( vQueryArgument.size() != 5 ) throw new GcqsQuerySystemException( 
                1L, 
                "Invalid number of arguments" );

            // Numeric values go through Double and are truncated: "15" and "15.9" both bind 15,
            // and "1e3" binds 1000. Non-numeric text throws NumberFormatException and a null
            // throws NullPointerException; both end as code -2.
            ps.setLong(1, new Double((String)vQueryArgument.get(0)).longValue() );
            ps.setLong(2, new Double((String)vQueryArgument.get(1)).longValue() );
            // Codes are bound exactly as given, with no parsing.
            ps.setString(3, (String)vQueryArgument.get(2) );
            ps.setLong(4, new Double((String)vQueryArgument.get(3)).longValue() );
            ps.setString(5, (String)vQueryArgument.get(4) );                                                                                                                      
            
            Vector vResultSetQuery = new Vector( 2 );
            vResultSetQuery.add(0, "CENMAN_EM_IMP_UNIT_SPARE_PART_CENTER_QUERY");
            vResultSetQuery.add(1, ps.executeQuery());
    
            vResultSetAux.add(0, vResultSetQuery); 
    
            // Replaced only after the query succeeded, so a failure keeps the previous results.
            vResultSet = vResultSetAux;
            return true;
        } catch( SQLException sqlex )
        {
        throw new GcqsQuerySystemException( 
                -1L, sqlex.toString() );
        } catch( GcqsQuerySystemException ex )
        {
            // Caught before Exception so that the code 1 argument error is not rewrapped as -2.
            throw ex;
        } catch( Exception ex )
        {
        throw new GcqsQuerySystemException(
                -2L, ex.toString() );
        }

    }


}

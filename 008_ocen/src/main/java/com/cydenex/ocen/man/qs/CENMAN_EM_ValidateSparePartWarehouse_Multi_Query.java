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
 *
 * CENMAN_EM_ValidateSparePartWarehouse_Multi_Query<br>
 * Clase que implementa la sentencia SQL para realizar
 * el método validateSparePartWarehouse
 */
public class CENMAN_EM_ValidateSparePartWarehouse_Multi_Query implements IExecutorMethod {

    // Declaración de variables de instancia
    private String strError                             = null;
    private String strMethodName                        = null;
    private Vector vArguments                           = null;
    private Vector vResultSet                           = null;
    /**
     * When true, the connection is the caller's, and the pool is not used for opening or closing
     * it.
     */
    private boolean bSetConnection                      = false;
    private String strLanguageUser                      = null;
    private PreparedStatement ps                        = null;
    private Pool refPool                                = Pool.getInstance();
    private Connection conndbcenman                     = null;


    public CENMAN_EM_ValidateSparePartWarehouse_Multi_Query() {
    }

    /**
     * Método init
     * @param strMethod
     * @param vArgumentValues
     * @param lUserId
     * @param strUserName
     * @param lProfileId
     * @param strLanguage
     * @param strCountry
     */
    public void init(   String strMethod, 
                        Vector vArgumentValues, 
                        long lUserId, 
                        String strUserName, 
                        long lProfileId, 
                        String strLanguage, 
                        String strCountry
    ) {
        strMethodName   = strMethod;
        // A null language throws NullPointerException here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;    
    }
    
    public void setConnection(Connection conn){
        if (conn != null) {
            // Frees any pooled connection before marking the new one as caller-owned. Reversing
            // the steps would leave the pooled one unreturned. A null argument is ignored.
            closeConnections();
            conndbcenman = conn;                        
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        // One entry for the single query. 0 agrees with setMaxRows(0), no row limit.
        Vector vMaxNumberOfRecords   = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer (0));
        return vMaxNumberOfRecords;
    }

    /**
     * Método getResultSet
     *
     * Retorna un <i>ResultSet</i> dado el nombre de la consulta.
     * 
     * @param strQueryName (Nombre de la consulta)
     * @return
     * @throws NameNotFoundException
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
        // The name must match exactly. Before a successful execute, vResultSet is null and this
        // throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_VALIDATE_SPARE_PART_WAREHOUSE_MULTI_QUERY"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        else
            throw new NameNotFoundException (13,strQueryName);
    }

    /**
     * Método execute
     *
     * Ejecuta el método. Se utilizará el modo de ejecución por defecto.
     * 
     * @throws GcqsQuerySystemException
     */
    public boolean execute() throws GcqsQuerySystemException {
         return execute (ResultSet.TYPE_FORWARD_ONLY);
    }
    
    /**
     * Método execute
     *
     * Ejecuta el método.
     * 
     * @param nBrowseMode
     * @throws GcqsQuerySystemException
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
        try {
            // Here prepare also checks and binds the arguments, so bad input fails before any
            // query runs.
            prepare (nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex){
             throw new GcqsQuerySystemException ((long)-1,ex.toString());                                
        }
    }

   /**
      * Método execute
      *
      * Ejecuta el método. Se utilizará el modo de ejecución por defecto.
      * 
      * @param strMethod
      * @param vArgumentsParam
      * @throws GcqsQuerySystemException
      */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
        return execute (strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

   /**
     * Método execute
     *
     * Ejecuta el método.
     * 
     * @param strMethod
     * @param vArgumentsParam
     * @param nBrowseMode
     * @throws GcqsQuerySystemException
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
          try {
            // Closing the previous statement also closes the ResultSet it returned.
            closeStatements();
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare (nBrowseMode);
            return executeQuerys();
        }
        catch (GcqsQuerySystemException ex) {
            throw ex;
        }
        catch (SQLException ex){
             throw new GcqsQuerySystemException ((long)-1,ex.toString());                                
        }
  }

    public Vector getResults() {
       return vResultSet;
    }

    /**
     * Método closeStatements
     *
     * Cierra todos los PreparedStatements y Connections asociados al método.
     * 
     * @throws SQLException
     */
    public void closeStatements() throws SQLException {
        strError = new String();
        boolean bError = false;
                    try{
                        if (ps != null)
                            ps.close();
                    }catch (SQLException sqlex){
                        strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
                        bError = true;
                    }
        // Cleared even when close failed, so the statement is not closed twice.
        ps = null;
        // With a caller-supplied connection, closeConnections leaves it open and returns true.
        if (bError || !closeConnections())
             throw new SQLException(strError);
    }

   /**
     * Método prepare
     *
     * Prepara el método con el query y los argumentos de búsqueda.
     *
     * @param nBrowseMode
     * @throws SQLException
     * @throws GcqsQuerySystemException
     */
  private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException {
      // Exactly one argument block, matching the single query.
      if (vArguments.size() != 1)
            throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
      if( !openConnections() )
         throw new SQLException (strError);
      Vector vQueryArgument;
      vQueryArgument = (Vector)vArguments.get(0);
      // Index 0 must be a String[] of spare part ids, and index 1 a String warehouse code.
      if (vQueryArgument.size() != 2)
            throw new GcqsQuerySystemException (1,"Invalid number of arguments");
      // Records which cast is in progress, so a ClassCastException is reported as 11 for the array
      // or 12 for the code.
      boolean bArrayExpected = false;
      try
      {
        bArrayExpected = true;
        String [] aIdsRpto = (String [])vQueryArgument.get(0);
        // An empty array would produce "IN ( )", which is not valid SQL. This exception is not
        // caught below and propagates as is.
        if (aIdsRpto.length == 0)
          throw new GcqsQuerySystemException (19,"Empty arrays not allowed");
        bArrayExpected = false;
        String strCodAlmacen = (String)vQueryArgument.get(1);
        StringBuffer sbMarks = new StringBuffer();
        // One marker per id, so three ids give "?, ?, ?".
        for (int i = 0; i < aIdsRpto.length; i++) {
          if (i > 0)
            sbMarks.append(", ");
          sbMarks.append("?");
        }
        String sQuery = "SELECT * FROM CENMAN_RPTO_ALMACEN WHERE " +
                        "  ID_RPTO IN (" + sbMarks.toString() + " ) " +
                        "  AND COD_ALMACEN = ?";
        sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
        // No browse mode is passed, so the statement uses the JDBC default whatever mode execute
        // received.
        ps = conndbcenman.prepareStatement(sQuery);
        ps.setMaxRows(0);
        // Ids are bound as strings in array order, starting at parameter 1.
        for (int i = 0; i < aIdsRpto.length; i++)
          ps.setString(i + 1, aIdsRpto[i]);
        // The warehouse code follows the ids. With three ids it is parameter 4.
        ps.setString(aIdsRpto.length + 1, strCodAlmacen);
      }
      catch (ClassCastException ex){
              throw new GcqsQuerySystemException ((bArrayExpected) ? 11 : 12,((bArrayExpected) ? 	"An array value" : "A primitive value") + " was expected");
      }

  }

   /**
    * Método replaceLanguage
    *
    * Este método es utilizado por el método prepare.
    *
    * Remplaza en el query cada aparición de aOldPattern por aNewPattern.
    * 
    * @param aInput
    * @param aOldPattern
    * @param aNewPattern
    * @return
    */
  public static String replaceLanguage (String aInput, String aOldPattern, String aNewPattern) {

     // indexOf with an empty pattern would return startIdx forever, so the loop would never end.
     if ( aOldPattern.equals("") ) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Left to right, non-overlapping replacement. "a LAN_i18N" with "PT" gives "a PT".
     while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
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
     return result.toString();
  }

    /**
     * Método openConnections
     * 
     * @return
     */
    private boolean openConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
           try {
               // A pooled connection already held is reused, and none is opened for a
               // caller-supplied one.
               if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_ValidateSparePartWarehouse_Multi_Query");
           }
           catch (Exception excp) {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }
        return bOk;
    }

    /**
     * Método closeConnections
     * 
     * @return
     */
    private boolean closeConnections() {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection) {
          try {
              if (conndbcenman != null)
                  refPool.freeConnection("dbcenman", "CENMAN_EM_ValidateSparePartWarehouse_Multi_Query", conndbcenman);
          }
          catch (Exception excp) {
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
          // Cleared even after a failed free, so the next open takes a fresh one from the pool.
          conndbcenman = null;
        }
        return bOk;
    }

     /**
     * Método executeQuerys
     *
     * Este método es invocado por el método execute.
     *
     * Ejecuta el query para listar los recambios.
     * 
     * @return
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try { 
        	Vector vResultSetAux = new Vector(1);                   // Vector con 1 solo elemento
        	Vector vResultSetQuery = new Vector(2);                 // vector CENMAN_EM_ValidateSparePartWarehouse_Multi_Query - Validación por múltiples tipos de recambios
        	vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_SPARE_PART_WAREHOUSE_MULTI_QUERY");
        	// All parameters were bound in prepare during the same execute, so nothing is set
        	// here.
        	vResultSetQuery.add(1, ps.executeQuery());
        	vResultSetAux.add(0,vResultSetQuery);                   // Guarda el vResultSetQuery en vResultSetAux
        	// Resultset
        	vResultSet = vResultSetAux;
        	return true;
        }catch (SQLException sqlex) {
            throw new GcqsQuerySystemException ((long)-1,sqlex.toString());
        }catch(Exception ex){
              throw new GcqsQuerySystemException ((long)-2,ex.toString());
        } // Fin del Try Catch
    } // Fin del executeQuerys

} // Fin de la clase CENMAN_EM_ValidateSparePartWarehouse_Multi_Query

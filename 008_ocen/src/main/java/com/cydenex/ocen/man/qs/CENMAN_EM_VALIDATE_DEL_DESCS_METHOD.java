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
 * CENMAN_EM_VALIDATE_DEL_DESCS_METHOD<br>
 * Clase que implementa la sentencia SQL para realizar
 * el método validateDelDescs
 */
public class CENMAN_EM_VALIDATE_DEL_DESCS_METHOD implements IExecutorMethod {

    // Declaración de variables de instancia
    private String strError                             = null;
    private String strMethodName                        = null;
    private Vector vArguments                           = null;
    private Vector vResultSet                           = null;
    /**
     * When true, the connection came from setConnection and belongs to the caller. openConnections
     * and closeConnections then never take it from the pool or return it.
     */
    private boolean bSetConnection                      = false;
    private String strLanguageUser                      = null;
    private PreparedStatement ps                        = null;
    private Pool refPool                                = Pool.getInstance();
    private Connection conndbcenman                     = null;


    public CENMAN_EM_VALIDATE_DEL_DESCS_METHOD() {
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
        // The language is stored upper-cased, and a null language throws NullPointerException
        // here.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments      = vArgumentValues;    
    }
    
    public void setConnection(Connection conn){
        if (conn != null) {
            // This runs before bSetConnection is set, so a connection taken from the pool is freed
            // first. Swapping the two steps would leave it unreturned. A null connection is
            // ignored and the current one is kept.
            closeConnections();
            conndbcenman = conn;                        
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords   = new Vector(1);
        // There is one entry per query. The 0 matches the setMaxRows(0) call in prepare, which
        // JDBC treats as no row limit.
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
        if (strQueryName.equals("CENMAN_EM_VALIDATE_DEL_DESCS_QUERY"))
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
            // This uses the arguments given to init and prepares a new statement without closing
            // an earlier one.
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
            // Closing the statement also closes any ResultSet obtained from it, so results of a
            // previous run can no longer be read.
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
        // Cleared even when close failed, so a later call does not try to close it again.
        ps = null;
        // On a caller-supplied connection, closeConnections does nothing and returns true.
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
      // Exactly one argument block is accepted, one per query. The block's own size is checked in
      // executeQuerys.
      if (vArguments.size() != 1)
            throw new GcqsQuerySystemException (6,"Arguments blocks and number queries do not match");
      if( !openConnections() )
         throw new SQLException (strError);
      // Parameters 1, 2 and 4 take the OT id, and 3 and 5 take the permit id. Both counts skip
      // rows whose FLG_OT_PRINC is 1 or NULL, since NULL <> 1 is not true in SQL. If no row
      // matches the OT and permit pair, the result has no rows rather than a row of zeros.
      String sQuery = "SELECT "  + 
                       "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA OTPTAUX WHERE NUM_OT_TEMP IN " +
                       "   (SELECT NUM_OT_TEMP FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = ? ) AND OTPTAUX.FLG_OT_PRINC <> 1) AS CONT_OTS_AUX_ASO, " +
                       "   (SELECT COUNT(*) FROM CENMAN_EM_OT_PERM_TRAB_DATA OTPTAUX WHERE NUM_OT_TEMP IN " +
                       "   (SELECT NUM_OT_TEMP FROM CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = ? ) AND OTPTAUX.FLG_OT_PRINC <> 1 AND OTPTAUX.ID_PERM_TRABAJO = ? ) AS CONT_DESCS_ASO, " +
                       "   OTPT.FLG_PAQUETE_PRINC " +
                       "  FROM " +
                       "   CENMAN_EM_OT_PERM_TRAB_DATA OTPT " +
                       "  WHERE " +
                       "   OTPT.ID_OT = ? " +
                       "   AND OTPT.ID_PERM_TRABAJO = ?";

      // The query holds no LAN_i18N marker, so it comes back unchanged.
      sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
      ps = conndbcenman.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      ps.setMaxRows(0);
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

     // An empty pattern would be found at startIdx on every pass without advancing, so the loop
     // would never end.
     if ( aOldPattern.equals("") ) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // Matches are replaced left to right without overlap, and the inserted text is never
     // rescanned. For example, "A LAN_i18N B" with "ES" gives "A ES B".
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

        // With a caller-supplied connection nothing is opened. Otherwise an existing pooled
        // connection is reused.
        if (!bSetConnection)
           try {
               if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_VALIDATE_DEL_DESCS_METHOD");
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
                  refPool.freeConnection("dbcenman", "CENMAN_EM_VALIDATE_DEL_DESCS_METHOD", conndbcenman);
          }
          catch (Exception excp) {
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
          // Reset even if freeing failed, so the next openConnections asks the pool for a new one.
          conndbcenman = null;
        }
        return bOk;
    }
        /**
     * Método executeQuerys
     *
     * Este método es invocado por el método execute.
     *
     * Ejecuta el query de validación de descendencias.
     * 
     * @return
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try { 
        	Vector vResultSetAux = new Vector(1);
            // Argumentos del query 1

    		Vector vQueryArgument = (Vector)vArguments.get(0);
    		// Index 0 is the permit id and index 1 the OT id, both as strings.
    		if (vQueryArgument.size() != 2) 
    			throw new GcqsQuerySystemException (1,"Invalid number of arguments");


    		// Strings are parsed as Double and truncated, so "12.0" and "12.7" both bind 12 and
    		// "1e3" binds 1000. Integers above 2^53 may lose precision. Non-numeric text or a
    		// non-String element ends in the -2 handler.
    		ps.setLong(1, new Double ((String)vQueryArgument.get(1)).longValue() );     // OT Origen  
    		ps.setLong(2, new Double ((String)vQueryArgument.get(1)).longValue() );     // OT Origen
    		ps.setLong(3, new Double ((String)vQueryArgument.get(0)).longValue() );     // Id desc 
    		ps.setLong(4, new Double ((String)vQueryArgument.get(1)).longValue() );     // OT Origen
    		ps.setLong(5, new Double ((String)vQueryArgument.get(0)).longValue() );     // Id desc
          
        	
        	Vector vResultSetQuery = new Vector(2);
        	vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_DEL_DESCS_QUERY");
        	vResultSetQuery.add(1, ps.executeQuery());
        	// The result is stored as one block with the query name at 0 and the open ResultSet at
        	// 1, the layout getResultSet reads.
        	vResultSetAux.add(0,vResultSetQuery);
        	// Resultset
        	vResultSet = vResultSetAux;
        	return true;
        }catch (SQLException sqlex) {
            throw new GcqsQuerySystemException ((long)-1,sqlex.toString());
        }catch(GcqsQuerySystemException ex){
            throw ex;
        }catch(Exception ex){
              throw new GcqsQuerySystemException ((long)-2,ex.toString());
        }
    }

}// Fin de la clase CENMAN_EM_VALIDATE_DEL_DESCS_METHOD

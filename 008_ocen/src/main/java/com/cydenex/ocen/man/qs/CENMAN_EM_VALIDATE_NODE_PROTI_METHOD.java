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
 * CENMAN_EM_VALIDATE_NODE_PROTI_METHOD<br>
 * Clase que implementa la sentencia SQL para realizar
 * el método validateNoteProti
 */
public class CENMAN_EM_VALIDATE_NODE_PROTI_METHOD implements IExecutorMethod {

    // Declaración de variables de instancia
    private String strError                             = null;
    private String strMethodName                        = null;
    private Vector vArguments                           = null;
    private Vector vResultSet                           = null;
    /**
     * When true, the connection belongs to the caller and is never taken from or returned to the
     * pool by this class.
     */
    private boolean bSetConnection                      = false;
    private String strLanguageUser                      = null;
    private PreparedStatement ps                        = null;
    private Pool refPool                                = Pool.getInstance();
    private Connection conndbcenman                     = null;


    public CENMAN_EM_VALIDATE_NODE_PROTI_METHOD() {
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
            // This must run before bSetConnection becomes true, or a pooled connection already
            // held would never be freed. A null argument changes nothing.
            closeConnections();
            conndbcenman = conn;                        
            bSetConnection = true;
        }
    }

    public Vector getMaxNumberOfRecords(){
        Vector vMaxNumberOfRecords   = new Vector(1);
        // One entry for the single query. 0 pairs with setMaxRows(0), meaning no row limit in
        // JDBC.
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
        // The key is spelled NOTE, unlike the class name, and callers must pass this exact string.
        // Before a successful execute, vResultSet is null and this throws NullPointerException.
        if (strQueryName.equals("CENMAN_EM_VALIDATE_NOTE_PROTI_QUERY"))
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
            // Closing the old statement also closes the ResultSet returned by the previous run.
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
        // With a caller-supplied connection, closeConnections returns true without touching it.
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
      // The walk goes upward from the given element. Each next row's COD_FUNCIONAL equals the
      // prior row's COD_FUNCIONAL_PADRE, so the start element and its ancestors are visited. INSTR
      // tests for a substring, so an id of 12 also counts when VALOR contains 312 or 120. COUNT(*)
      // always yields one row, 0 when nothing matches.
      String sQuery = "SELECT COUNT(*) AS NUM_REGS " + 
                        "  FROM CENBDE_ELEMENTOS " +
                        "  WHERE INSTR((SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_id_central_proti'), ID_SECUENCIAL_ELEMENTOS) > 0 " + 
                        "  CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " + 
                        "  START WITH ID_SECUENCIAL_ELEMENTOS = ?";

      // No LAN_i18N marker appears in this query, so it is returned unchanged.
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

     // indexOf with an empty pattern returns startIdx every time, which would loop forever.
     if ( aOldPattern.equals("") ) {
       return aInput;
     }

     StringBuffer result = new StringBuffer();
     //startIdx and idxOld delimit various chunks of aInput; these
     //chunks always end where aOldPattern begins
     int startIdx = 0;
     int idxOld = 0;
     // For example, "x LAN_i18N y LAN_i18N" with "EN" gives "x EN y EN". Inserted text is not
     // searched again.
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

        // An existing pooled connection is reused, and nothing is opened when the caller supplied
        // one.
        if (!bSetConnection)
           try {
               if (conndbcenman == null)
                   conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_VALIDATE_NODE_PROTI_METHOD");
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
                  refPool.freeConnection("dbcenman", "CENMAN_EM_VALIDATE_NODE_PROTI_METHOD", conndbcenman);
          }
          catch (Exception excp) {
             strError += "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
          // Cleared even after a failed free, so the next open fetches a fresh pooled connection.
          conndbcenman = null;
        }
        return bOk;
    }
        /**
     * Método executeQuerys
     *
     * Este método es invocado por el método execute.
     *
     * Ejecuta el query que cuenta los elementos ascendientes del elemento
     * dado que figuran en la constante MAN_id_central_proti.
     * 
     * @return
     * @throws GcqsQuerySystemException
     */
    private boolean executeQuerys() throws GcqsQuerySystemException{
        try { 
        	Vector vResultSetAux = new Vector(1);
            // Argumentos del query 1
    		Vector vQueryArgument = (Vector)vArguments.get(0);
    		// The block holds one value, the element id as a string.
    		if (vQueryArgument.size() != 1) 
    			throw new GcqsQuerySystemException (1,"Invalid number of arguments");


    		// The id is parsed as Double and truncated, so "40.9" binds 40. Non-numeric text
    		// reaches the -2 handler.
    		ps.setLong(1, new Double ((String)vQueryArgument.get(0)).longValue() );     // Id de elemento
    		
        	
        	Vector vResultSetQuery = new Vector(2);
        	vResultSetQuery.add(0, "CENMAN_EM_VALIDATE_NOTE_PROTI_QUERY");
        	vResultSetQuery.add(1, ps.executeQuery());
        	// Stored as name at 0 and ResultSet at 1 inside a single block, which getResultSet
        	// relies on.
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

}// Fin de la clase CENMAN_EM_VALIDATE_NODE_PROTI_METHOD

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

/**
 * Runs five read-only queries, each bound to one numeric argument, and keeps every ResultSet
 * paired with its query name. Call init, optionally setConnection, then execute; read results
 * through getResultSet or getResults.
 */
public class CENBDI_COMUN_FORMULACION implements IExecutorMethod  
{
  // Name of the method to execute and arguments passed to it
  private String strError = null;
  private String strMethodName = null;  
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  private String  strLanguageUser = null;
  
  // Prepared statements to do the queries 
  private PreparedStatement psDet = null;
  private PreparedStatement psElem = null;
  private PreparedStatement psSubElem = null;
  private PreparedStatement psTpPosibles = null;
  private PreparedStatement psFor = null;

  // Database name and connection reference 
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  

  /**
     * This method must be called to initialize the object. This object can 
     * be reused after calling this function.
     *
     * @param strMethod Method to call
     * @param vArgumentValues Vector of Vector of arguments, in case of nested 
     *    containers. If non nested containers, this vector will contain one 
     *    Vector of arguments.
     *
     * @param lUserId User identifier for the current session.
     *
     * @param strUserName User name for the current session.
     *
     * @param lProfileId User profile identifier.
     *
     * @param strLanguage User language for the current session.
     *
     * @param strCountry User country for the current session.
     *
     */
  public void init(String strMethod, 
                   Vector vArgumentValues, 
                   long lUserId, 
                   String strUserName, 
                   long lProfileId, 
                   String strLanguage, 
                   String strCountry)
  {
    
    // strLanguage must not be null, because toUpperCase below would throw NullPointerException.
    this.strMethodName = strMethod;
	// Quotes are doubled because the language is embedded in SQL literals
	this.strLanguageUser=strLanguage.toUpperCase().replace("'", "''");
    this.vArguments = vArgumentValues;

  } // End init method



  /**
     * This method assignes a Connection object to the QS. A null Connection
     * is ignored.
     * The init method must be the first method called and then assign the
     * connection with this method. 
     *
     * @param conn Connection applied to the QS.
     *
     */
  public void setConnection(Connection conn)
  {
	if (conn != null) {
      // Any connection taken from the pool is returned before this one is adopted. Once
      // bSetConnection is true, this object never returns the connection to the pool or clears it.
      // A later call only replaces the reference.
      this.closeConnections();
      this.conndbcenbdi = conn;
      this.bSetConnection = true;
	}
  } // End setConnection method



  /**
     * This method gets the max number of records for each SQL array method.
     * The returned vector must not be null and its size must be the same as
     * the number of SQL array methods.
     *
     * @return A vector with the maximum records values for every SQL array 
     *   method.
     */
  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords;
    vMaxNumberOfRecords = new Vector(5);

    // Quantity of available records
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    
    return vMaxNumberOfRecords;

  } // ended getMaxNumberOfRecords method



  /**
     * This method gets the ResultSet for every SQL query. When preparing 
     * a vector with the results, is necessary to give it a name in order to
     * use this method. 
     *
     * @param strQueryName Name of the ResultSet get from the vector of results
     *
     * @return ResultSet object
     */
  public ResultSet getResultSet(String strQueryName) 
    throws NameNotFoundException
  {
    
    // These indexes must match the positions where executeQuerys stores each name/ResultSet pair.
    // Called before a successful execute, this throws NullPointerException because vResultSet is
    // still null. A null name also throws NullPointerException.
    if ( strQueryName.equals("CENBDI_COMUN_FOR_DET") ) {
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else if ( strQueryName.equals("CENBDI_COMUN_FOR_ELEM") ) {
      return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
    }
    else if ( strQueryName.equals("CENBDI_COMUN_FOR_SUB_ELEM") ) {
      return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
    }
    else if ( strQueryName.equals("CENBDI_COMUN_FOR_TP_POSIBLES") ) {
      return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
    }
    else if ( strQueryName.equals("CENBDI_COMUN_FOR") ) {
      return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
    }
    // Exception if the name was incorrect
    else {
      throw new NameNotFoundException(13L, 
                                      strQueryName);
    }

  } // End getResultSet method



  /**
     * This method executes all the SQL queries. The results can be 
     * extracted with getResult* methods.
     *
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute() throws GcqsQuerySystemException
  {
    return this.execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  

  /**
     *  This method executes all the SQL queries specifying forward or
     *   scrollable ResultSet. The results can be extracted with getResult* methods.
     *
     * @param nBrowseMode Browse mode for ResultSet 
     *
     * @return boolean value. This value may be valid also if there are WARNING 
     *    messages so to test for warning messages use the getWarning method 
     *    of the Connection object that has been assigned.
     */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try {
      // Closing old statements 
      this.closeStatements();
      this.prepare(nBrowseMode);
      return this.executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute method


 
  /**
     *  This method executes all the SQL queries. The results can be extracted 
     * with getResult* methods.
     *
     * @param strMethod Method to call must be the same as has been assigned 
     *    before with the init method
     *
     * @param vArgumentsParam Array of values of the new arguments for the 
     *    SQL queries.
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute(String strMethod, Vector vArgumentsParam) 
    throws GcqsQuerySystemException
  {
    return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }  
 
   

  /**
     *  This method executes all the SQL queries specifying forward or
     *   scrollable ResultSet. The results can be extracted with getResult* methods.
     *
     * @param strMethod Method to call must be the same as has been assigned 
     *    before with the init method
     *
     * @param vArgumentsParam Array of values of the new arguments for the 
     *    SQL queries.
     *
     * @param nBrowseMode Browse mode for ResultSet
     *
     * @return boolean value. This value may be valid also with WARNING 
     *    messages so, to test for warning messages use the getWarning 
     *    method of the Connection object that has been assigned.
     */
  public boolean execute(String strMethod, Vector vArgumentsParam, 
                         int nBrowseMode)
    throws GcqsQuerySystemException
  {
    try {
      // Closing old statements 
      this.closeStatements();
      this.strMethodName = strMethod;
      this.vArguments = vArgumentsParam;
      this.prepare(nBrowseMode);
      return this.executeQuerys();      
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  } // end execute method
  


  /**
     * This method gets the results as ResultSet objects vectors with their names.
     *
     * @return A vector of vectors. Every one of the vectors is formed by the name 
     *    of the query and the ResultSet results object.
     */
  public Vector getResults()
  {
    // Retornamos el vector de parametros con los resultsets
    return this.vResultSet;
      
  } // End of getResult method
  


  /**
     * This method closes the pointer to the statement.
     * 
     */
  public void closeStatements() throws SQLException
  {
    boolean bError = false;
    strError = new String();
    
    // Each statement is closed in its own try, so one failure does not stop the others from being
    // closed. The field is cleared even when close fails, and the messages are collected in
    // strError.
    try {
      if ( psDet != null ) {
        psDet.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                              sqlex.getErrorCode() + ", State=" + 
                              sqlex.getSQLState() + 
                              "\r\n";
      bError = true;
    }
    psDet = null;

    try {
      if ( psElem != null ) {
        psElem.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                              sqlex.getErrorCode() + ", State=" + 
                              sqlex.getSQLState() + 
                              "\r\n";
      bError = true;
    }
    psElem = null;

    try {
      if ( psSubElem != null ) {
        psSubElem.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                              sqlex.getErrorCode() + ", State=" + 
                              sqlex.getSQLState() + 
                              "\r\n";
      bError = true;
    }
    psSubElem = null;

    try {
      if ( psTpPosibles != null ) {
        psTpPosibles.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                              sqlex.getErrorCode() + ", State=" + 
                              sqlex.getSQLState() + 
                              "\r\n";
      bError = true;
    }
    psTpPosibles = null;

    try {
      if ( psFor != null ) {
        psFor.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + 
                              sqlex.getErrorCode() + ", State=" + 
                              sqlex.getSQLState() + 
                              "\r\n";
      bError = true;
    }
    psFor = null;

    if ( bError || ! this.closeConnections() ) {
      throw new SQLException(strError);
    }
 
  } // End closeStatements method



  /**
     * This method creates the PreparedStatement objects to do the queries
     * 
     */
  private void prepare(int nBrowseMode) 
  	throws SQLException, GcqsQuerySystemException
  {

    // One argument block is needed per query, in the order DET, ELEM, SUB_ELEM, TP_POSIBLES, FOR.
    // Any other count is rejected with code 6 before a connection is taken.
    if ( vArguments.size() != 5 ) {
      throw new GcqsQuerySystemException(6L, 
                                         "Arguments blocks and number queries do not match");
    }

    // The connection must be open before the statements below are prepared on it.
    if (!this.openConnections()) {
      throw new SQLException(strError);
    }

    String sQueryDet = 
        "SELECT CENBDT_FOR_DET.COD_FOR, " +
        "   CENBDT_FOR_DET.ORDEN, " +
        "   CENBDT_FOR_DET.FEC_HOR_ACT, " +
        "   CENBDT_FOR_DET.COD_USUARIO_ACT, " +
        "   CENBDT_FOR_DET.OPTIMIST_LOCK, " +
        "   CENBDT_FOR_DET.NIVEL, " +
        "   CENBDT_FOR_DET.ID_SUB_ELEM_FOR, " +
        "   CENBDT_FOR_DET.COD_SUB_ELEM, " +
        "   CENBDT_FOR_DET.ID_SUB_ELEM_PADRE_FOR, " +
        "   CENBDT_FOR_DET.COD_SUB_ELEM_PADRE, " +
        "   CENBDT_FOR_DET.NEW_COD_SUB_ELEM, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_DET.NEW_DES_SUB_ELEM,'LAN_i18N') AS NEW_DES_SUB_ELEM, " +
        "   CENBDT_FOR_DET.DES_IDI_SQL, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_DET.DES_IDI_STR ,'LAN_i18N') AS DES_IDI_STR " +
        "  FROM CENBDT_FOR_DET " +
        "  WHERE CENBDT_FOR_DET.COD_FOR = ?";
    	// Every 'LAN_i18N' literal becomes the upper-cased user language. Only the value for the ?
    	// placeholder is bound as a parameter.
    	sQueryDet=replaceLanguage(sQueryDet, "LAN_i18N",strLanguageUser);
    	// nBrowseMode is passed as the JDBC result set type, and concurrency is always read-only.
    	psDet = conndbcenbdi.prepareStatement(sQueryDet, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	// In JDBC, a max-rows value of zero means no row limit.
    	psDet.setMaxRows(0);

    String sQueryElem = 
        "SELECT CENBDT_FOR_ELEM.COD_ELEM, " +
        "   CENBDT_FOR_ELEM.COD_TIPO_ELEM, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_ELEM.DES_ELEM, 'LAN_i18N') AS DES_ELEM, " +
        "   CENBDT_FOR_ELEM.ES_INICIAL, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_TIPO_ELEM.DES_TIPO_ELEM,'LAN_i18N') AS DES_TIPO_ELEM, " +
        "   CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD, " +
        "   CENBDT_FOR_TIPO_ELEM.TE_COLOR, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_COMPARADOR, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_OPERADOR, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_ELEMENTO, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_DELIMINADOR, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_NUMERO, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_FECHA, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_FUNCION, " +
        "   CENBDT_FOR_TIPO_ELEM.RECURSIVO, " +
        "   CENBDT_FOR_TIPO_ELEM.RECURSIVO_FUNC, " +
        "   CENBDT_FOR_TIPO_ELEM.ES_EXTERNO, " +
        "   CENBDT_FOR_TIPO_ELEM.EXT_PANEL, " +
        "   CENBDT_FOR_TIPO_ELEM.EXT_VISTA " +
        "  FROM CENBDT_FOR_ELEM, " +
        "   CENBDT_FOR_TIPO_ELEM " +
        "   WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ? " +
        "   AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM";
    	sQueryElem=replaceLanguage(sQueryElem, "LAN_i18N",strLanguageUser);
    	// This query and the next two filter on COD_FOR_MOD, while the DET and FOR queries filter
    	// on COD_FOR. The caller must put the matching kind of code in each block.
    	psElem = conndbcenbdi.prepareStatement(sQueryElem, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psElem.setMaxRows(0);

    String sQuerySubElem = 
        "SELECT CENBDT_FOR_SUB_ELEM.COD_SUB_ELEM, " +
        "   CENBDT_FOR_SUB_ELEM.FEC_HOR_ACT, " +
        "   CENBDT_FOR_SUB_ELEM.COD_USUARIO_ACT, " +
        "   CENBDT_FOR_SUB_ELEM.OPTIMIST_LOCK, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_SUB_ELEM.DES_SUB_ELEM,'LAN_i18N') AS DES_SUB_ELEM, " +
        "   CENBDT_FOR_SUB_ELEM.COD_ELEM, " +
        "   CENBDT_FOR_SUB_ELEM.ORDEN, " +
        "   CENBDT_FOR_SUB_ELEM.NIVEL, " +
        "   CENBDT_FOR_SUB_ELEM.COD_SUB_ELEM_INI, " +
        "   CENBDT_FOR_SUB_ELEM.PER_ELIMINAR, " +
        "   CENBDT_FOR_SUB_ELEM.SE_ANADE, " +
        "   CENBDT_FOR_SUB_ELEM.SE_INSERTA, " +
        "   CENBDT_FOR_SUB_ELEM.SE_SUSTITUYE, " +
        "   CENBDT_FOR_SUB_ELEM.SE_SUST_EXT, " +
        "   CENBDT_FOR_SUB_ELEM.SE_ELIMINA, " +
        "   CENBDT_FOR_SUB_ELEM.DES_IDI_SQL, " +
        "   CENBDT_TRASLATE_TEXT (CENBDT_FOR_SUB_ELEM.DES_IDI_STR,'LAN_i18N') AS DES_IDI_STR " +
        "  FROM CENBDT_FOR_SUB_ELEM " +
        "   WHERE CENBDT_FOR_SUB_ELEM.COD_ELEM IN " +
        "    (SELECT CENBDT_FOR_ELEM.COD_ELEM " +
        "     FROM CENBDT_FOR_ELEM, " +
        "     CENBDT_FOR_TIPO_ELEM " +
        "     WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ? " +
        "     AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM)";
    	sQuerySubElem=replaceLanguage(sQuerySubElem, "LAN_i18N",strLanguageUser);
    	psSubElem = conndbcenbdi.prepareStatement(sQuerySubElem, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psSubElem.setMaxRows(0);

    String sQueryTpPosibles = 
        "SELECT CENBDT_FOR_TP_POSIBLES.COD_SUB_ELEM , " +
        "    CENBDT_FOR_TP_POSIBLES.COD_ELEM , " +
        "    CENBDT_FOR_TP_POSIBLES.PER_ANADIR , " +
        "    CENBDT_FOR_TP_POSIBLES.PER_INSERTAR , " +
        "    CENBDT_FOR_TP_POSIBLES.PER_SUSTITUIR , " +
        "     CENBDT_FOR_TP_POSIBLES.OPTIMIST_LOCK " +
        "   FROM CENBDT_FOR_TP_POSIBLES " +
        "   WHERE CENBDT_FOR_TP_POSIBLES.COD_ELEM IN " +
        "       ( SELECT CENBDT_FOR_ELEM.COD_ELEM " +
        "        FROM CENBDT_FOR_ELEM , CENBDT_FOR_TIPO_ELEM " +
        "       WHERE CENBDT_FOR_TIPO_ELEM.COD_FOR_MOD = ? " +
        "  \t   AND CENBDT_FOR_TIPO_ELEM.COD_TIPO_ELEM = CENBDT_FOR_ELEM.COD_TIPO_ELEM )";
    	// This query has no LAN_i18N marker, so the replacement leaves it unchanged.
    	sQueryTpPosibles=replaceLanguage(sQueryTpPosibles, "LAN_i18N",strLanguageUser);
    	psTpPosibles = conndbcenbdi.prepareStatement(sQueryTpPosibles, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psTpPosibles.setMaxRows(0);

    String sQueryFor = 
        "SELECT " +
        "  \tCOD_FOR, " +
        "  \tFEC_HOR_ACT, " +
        "  \tCOD_USUARIO_ACT, " +
        "  \tOPTIMIST_LOCK, " +
        "  \tDES_FOR, " +
        "  \tCOD_FOR_MOD, " +
        "  \tFINALIZADA, " +
        "  \tVALIDADA, " +
        "  \tCOMPROBADA, " +
        "  \tDES_IDI_SQL, " +
        "  \tCENBDT_F_GET_FOR_DES_IDI_STR(COD_FOR, 'LAN_i18N') AS DES_IDI_STR, " +
        "  \tDES_TECNICA, " +
        "  \tIGNORA_NULOS, " +
        "  \tPRIORIDAD, " +
        "  \tPERIODICIDAD " +
        "  FROM CENBDT_FOR WHERE COD_FOR = ?";
    	sQueryFor=replaceLanguage(sQueryFor, "LAN_i18N",strLanguageUser);
    	psFor = conndbcenbdi.prepareStatement(sQueryFor, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    	psFor.setMaxRows(0);

  } // end prepare method



  /**
     * Replaces every occurrence of aOldPattern in aInput with aNewPattern.
     * 
     */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
	  // indexOf with an empty pattern matches at every index without advancing startIdx, so the
	  // loop would never end. The input is returned unchanged instead.
	  if (aOldPattern.equals("")) {
	    return aInput;
	    }
	  StringBuffer result= new StringBuffer();
	  int startIdx = 0;
	  int idxOld = 0;
	  // Scanning resumes after each match, so inserted text is never rescanned and matches never
	  // overlap. For example, ("'LAN_i18N','LAN_i18N'", "LAN_i18N", "ES") gives "'ES','ES'".
	  while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	    result.append(aInput.substring(startIdx, idxOld));
	    result.append(aNewPattern);
	    startIdx = idxOld + aOldPattern.length();
	    }
	  result.append(aInput.substring(startIdx));
	  return result.toString();
  }
	  
	  

  /**
     * This method open the connections hosted by the pool object.
     * 
     */
  private boolean openConnections()
  {
    boolean bOk = true;
    strError = new String();


    // With an external connection nothing is opened and the call succeeds. Otherwise a pool
    // connection is taken only when none is held, so repeated execute calls reuse it.
    if ( !bSetConnection ) {
      try {
        // open connection or getting a reference of pool 
        if ( conndbcenbdi == null ) {
          conndbcenbdi = refPool.getConnection("dbcenbdi",
                                               "CENBDI_COMUN_FORMULACION");        
        }
      }
      catch (Exception excp) {
        // The failure text is kept in strError and becomes the message of the SQLException that
        // prepare throws.
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
           
    return bOk;

  } // End of openConnections method



  /**
     * This method is used to close the connections that can use the 
     * methods of this QS.
     * 
     * @return boolean value
     */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();
    
    // An external connection is left open and still referenced; only a pool connection is
    // returned. The field is cleared even when freeing the connection throws.
    if ( !bSetConnection ) {
      try {
        if ( conndbcenbdi != null ) {
          refPool.freeConnection("dbcenbdi",
                                 "CENBDI_COMUN_FORMULACION",
                                 conndbcenbdi);
         
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenbdi = null;
    }
    
    return bOk;

  }// End of closeConnections method



  /**
     * This method execute all the QS queries.
     * 
     * @return boolean value
     */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try {
      Vector vResultSetAux = new Vector(5);

    	/* Block for QS CENBDI_COMUN_FORMULACION.CENBDI_COMUN_FOR_DET */
      Vector vQueryArgDet = (Vector) vArguments.get(0);
      if ( vQueryArgDet.size() != 1 ) {
      	throw new GcqsQuerySystemException(1L, 
            "Invalid number of arguments");
      }
      // Each block must hold exactly one String. It is parsed as a Double and truncated, so "12.9"
      // binds 12 and "1e3" binds 1000. Values above 2^53 lose precision, so "9007199254740993"
      // binds 9007199254740992. Text that is not a number throws NumberFormatException, which is
      // reported as code -2.
      psDet.setLong(1, (new Double( (String) vQueryArgDet.get(0) ) ).longValue() );

      Vector vResultSetQueryDet = new Vector(2);
      vResultSetQueryDet.add(0, "CENBDI_COMUN_FOR_DET");
      vResultSetQueryDet.add(1, psDet.executeQuery());
      vResultSetAux.add(0, vResultSetQueryDet);



    	/* Block for QS CENBDI_COMUN_FORMULACION.CENBDI_COMUN_FOR_ELEM */
      Vector vQueryArgElem = (Vector) vArguments.get(1);
      if ( vQueryArgElem.size() != 1 ) {
      	throw new GcqsQuerySystemException(1L, 
            "Invalid number of arguments");
      }
      psElem.setLong(1, (new Double( (String) vQueryArgElem.get(0) ) ).longValue() );

      Vector vResultSetQueryElem = new Vector(2);
      vResultSetQueryElem.add(0, "CENBDI_COMUN_FOR_ELEM");
      vResultSetQueryElem.add(1, psElem.executeQuery());
      vResultSetAux.add(1, vResultSetQueryElem);



    	/* Block for QS CENBDI_COMUN_FORMULACION.CENBDI_COMUN_FOR_SUB_ELEM */
      Vector vQueryArgSubElem = (Vector) vArguments.get(2);
      if ( vQueryArgSubElem.size() != 1 ) {
      	throw new GcqsQuerySystemException(1L, 
          "Invalid number of arguments");
      }
      psSubElem.setLong(1, (new Double( (String) vQueryArgSubElem.get(0) ) ).longValue() );

      Vector vResultSetQuerySubElem = new Vector(2);
      vResultSetQuerySubElem.add(0, "CENBDI_COMUN_FOR_SUB_ELEM");
      vResultSetQuerySubElem.add(1, psSubElem.executeQuery());
      vResultSetAux.add(2, vResultSetQuerySubElem);



    	/* Block for QS CENBDI_COMUN_FORMULACION.CENBDI_COMUN_FOR_TP_POSIBLES */
      Vector vQueryArgTpPosibles = (Vector) vArguments.get(3);
      if ( vQueryArgTpPosibles.size() != 1 ) {
      	throw new GcqsQuerySystemException(1L, 
            "Invalid number of arguments");
      }

      psTpPosibles.setLong(1, (new Double( (String) vQueryArgTpPosibles.get(0) ) ).longValue() );

      Vector vResultSetQueryTpPosibles = new Vector(2);
      vResultSetQueryTpPosibles.add(0, "CENBDI_COMUN_FOR_TP_POSIBLES");
      vResultSetQueryTpPosibles.add(1, psTpPosibles.executeQuery());
      vResultSetAux.add(3, vResultSetQueryTpPosibles);



    	/* Block for QS CENBDI_COMUN_FORMULACION.CENBDI_COMUN_FOR */
      Vector vQueryArgFor = (Vector) vArguments.get(4);
      if ( vQueryArgFor.size() != 1 ) {
      	throw new GcqsQuerySystemException(1L, 
          "Invalid number of arguments");
      }
      psFor.setLong(1, (new Double( (String) vQueryArgFor.get(0) ) ).longValue() );

      Vector vResultSetQueryFor = new Vector(2);
      vResultSetQueryFor.add(0, "CENBDI_COMUN_FOR");
      vResultSetQueryFor.add(1, psFor.executeQuery());
      vResultSetAux.add(4, vResultSetQueryFor);


     // set the vector of results
      this.vResultSet = vResultSetAux;
      return true;
    }
    catch (SQLException sqlex) {
      // Database errors are reported as -1 and any other failure, such as an unparsable or
      // non-String argument, as -2. Argument-count errors keep their own code.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  } // end  executeQuerys method

     
} // end CENBDI_COMUN_FORMULACION

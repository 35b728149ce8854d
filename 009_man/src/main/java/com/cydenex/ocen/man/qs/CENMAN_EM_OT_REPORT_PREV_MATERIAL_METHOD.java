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
 * Runs three fixed queries against dbcenman and keeps each ResultSet together with its query name.
 * The connection is borrowed from the pool unless the caller supplies one.
 */
public class CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD implements IExecutorMethod{

  private String strError                   = null;
  private String strMethodName              = null;
  /** Contains the values of the arguments of each query. Each position corresponds to one query.
  		<li>Vector - Will have an item for each argument of the query. position[0] = first argument... </li>
  */
  private Vector vArguments                 = null;
  /** Contains the result ResultSet for each of the queries.
  <li>Vector - Vector of vectors. Each position corresponds to the result of one query. The size of the vector equal to the number of queries to execute. </li>
  <li>Vector - Will have two items. First (position[0]) a String with the name of the query and second (position[1]) the ResultSet that it can be consulted later </li> 
*/ 
  private Vector vResultSet                 = null;
  private boolean bSetConnection            = false;
  private String  strLanguageUser           = null;
  private java.sql.PreparedStatement ps0                               = null;
  private java.sql.PreparedStatement ps1                               = null;
  private java.sql.PreparedStatement ps2                               = null;
  private Pool               refPool        = Pool.getInstance();
  private Connection         conndbcenman           = null;

  /**
   * Constructor */
   public CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD() {
   }
  
  /**
   * Initializes the Executor method */
 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {

    strMethodName             = strMethod;
    // A null language throws NullPointerException here.
    strLanguageUser           = strLanguage.toUpperCase();
    vArguments                = vArgumentValues;  
  }

  /**
   * Sets the connection to the data base. <br>
   * if the connection is set the method will not open any connection to the data base. */
   public void setConnection(java.sql.Connection conn) {
    if(conn != null) {
      // A pooled connection held so far is returned before the caller's one is stored. From then
      // on bSetConnection stays true, so this class never fetches or frees a connection itself and
      // the caller owns it.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
  }

  /**
   *  Returns the maximum number of records on queries. <br>
   * 	Returns zero for each query so that default values are used. */
  public Vector getMaxNumberOfRecords() {
    // There is one entry per query, in the same order as vResultSet.
    Vector vMaxNumberOfRecords = new Vector(3);
    vMaxNumberOfRecords.add(0,new Integer(0));
    vMaxNumberOfRecords.add(1,new Integer(0));
    vMaxNumberOfRecords.add(2,new Integer(0));
    return (vMaxNumberOfRecords);
  }

  /**
   * Returns the ResultSet for the query with name "strQueryName".
   * */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // Names map to the positions where executeQuerys stores the results, 0, 1 and 2. Before the
    // first successful execute vResultSet is null, and a null name throws NullPointerException.
    if (strQueryName.equals("CENMAN_EM_OT_REPORT_PREV_MATERIAL_OWN_QUERY")) {
    return((ResultSet)((Vector)(vResultSet.get(0))).get(1));
    } else
    if (strQueryName.equals("CENMAN_EM_OT_REPORT_PREV_MATERIAL_EXT_QUERY")) {
    return((ResultSet)((Vector)(vResultSet.get(1))).get(1));
    } else
    if (strQueryName.equals("CENMAN_EM_OT_REPORT_PREV_MAT_SRF_QUERY")) {
    return((ResultSet)((Vector)(vResultSet.get(2))).get(1));
    } else 
    throw new NameNotFoundException(13L, strQueryName);
  }

  /**
   * Executes the CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD. <br>
	 * It executes the method with default parameters for the arguments. If we want to initialize the attributes arguments for the method with other values use one of the "execute" methods below. <br> 
   * It calls the "execute" method with the argument vArguments, so the default parameters for the arguments are used. */
  public boolean execute() throws GcqsQuerySystemException{
    // The default is a forward-only ResultSet.
    return(execute(ResultSet.TYPE_FORWARD_ONLY));
  }

   /**
   * Executes the CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD. <br>
   * It calls the "execute" method with the argument vArguments, so the default parameters for the arguments are used. 
   * @param nBrowseMode type of ResultSet (java.sql.ResultSet.TYPE_FORWARD_ONLY | java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE | java.sql.ResultSet.TYPE_SCROLL_SENSITIVE). */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    //Execute querys
    try {
      closeStatements();
      prepare(nBrowseMode);
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex){
      throw(ex);
    } catch (java.sql.SQLException ex){
      throw(new GcqsQuerySystemException(-1, ex.toString()));
    }
  }

  /**
  * Executes the CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD. <br>
  * It calls the "execute" method with the argument vArguments, so the default parameters for queries are used. 
  * @param strMethod name method.
  * @param vArgumentsParam arguments list. Each position corresponds to one query. At each position corresponds one vector with the values of the arguments.
  * */
  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
  }

   /**
   * Executes the CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD. <br>
   * Initialize the attributes arguments for the method with the values of the entry method (vArgumentsParam). <br>
   * 
   * @param strMethod name method.
   * @param vArgumentsParam arguments list. Each position corresponds to one query. In each position corresponds one vector with the values of the arguments.
   * @param nBrowseMode type of ResultSet (java.sql.ResultSet.TYPE_FORWARD_ONLY | java.sql.ResultSet.TYPE_SCROLL_INSENSITIVE | java.sql.ResultSet.TYPE_SCROLL_SENSITIVE). */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    //Execute querys
    try {
      // This closes the previous statements and also returns a pooled connection, so prepare then
      // reopens the connection and builds new statements.
      closeStatements();
      // The method name and arguments are stored before the statements are prepared.
      strMethodName             = strMethod;
      vArguments                = vArgumentsParam;
      prepare(nBrowseMode);
      return(executeQuerys());
    } catch (GcqsQuerySystemException ex){
      throw(ex);
    } catch (java.sql.SQLException ex){
      throw(new GcqsQuerySystemException(-1, ex.toString()));
    }
  }

  /**
   * Returns the results of the method (vResultSet). <br>
   * Results of the method (<code>vResultSet</code>).
   * Each position corresponds to one query. The size of the vector equal to the number of queries to execute. <br>
   * Each position is a <code>Vector</code> object with two items.
   * <br>
   * <code>[0]</code> a <code>String</code> with the name of the query <br>
   * <code>[1]</code> the <code>ResultSet</code> that can be consulted later */
  public Vector getResults(){
    return(vResultSet);
  }  
  /**
   * Closes prepared statements. <br>
   * @throws SQLException if a statement or the connection could not be closed; the errors are concatenated in the message
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    try {
      if(ps0 != null) ps0.close();
    } catch(java.sql.SQLException sqlex) {
       strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // Each statement is nulled even if its close failed, so it is never reused.
    ps0 = null;
    try {
      if(ps1 != null) ps1.close();
    } catch(java.sql.SQLException sqlex) {
       strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps1 = null;
    try {
      if(ps2 != null) ps2.close();
    } catch(java.sql.SQLException sqlex) {
       strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    ps2 = null;
    if(bError || !closeConnections())
      throw new java.sql.SQLException(strError);
  }

  /**
   * Prepares the query to execute. <br>
   * @param  nBrowseMode type of ResultSet (ResultSet.TYPE_FORWARD_ONLY | ResultSet.TYPE_SCROLL_INSENSITIVE | ResultSet.TYPE_SCROLL_SENSITIVE).
   * @throw  SQLException The errors produced are concatenated in strError
   * @throw  GcqsQuerySystemException Thrown in cases independent of the data bases, when the method receives an invalid argument.
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException, GcqsQuerySystemException {
  	//Check if the numbre of arguments received matches the number of queries
  	if(vArguments.size() != 3) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    
    // Open connection for queries
    if(!openConnections()) throw new java.sql.SQLException(strError);
  	// ps0 and ps1 use the same text. Both take ID_OT as a long and COD_AMBITO as a String, and
  	// IMP_TOTAL is CAN_PREVISTA * CTE_UNITARIO per row.
  	String sQueryToken0 = "select (SELECT DESCRIPCION FROM CENBDT_V_EM_TIPO_OTROS WHERE CODIGO = CENMAN_EM_OT_PR_OTROS.TIPO_OTROS) AS DES_MATERIAL,   CAN_PREVISTA * CTE_UNITARIO AS IMP_TOTAL   from CENMAN_EM_OT_PR_OTROS   WHERE ID_OT = ? AND COD_AMBITO = ?";    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    // With setMaxRows(0) JDBC applies no row limit, which matches the zeros returned by
    // getMaxNumberOfRecords.
    ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps0.setMaxRows(0);

    String sQueryToken1 = "select (SELECT DESCRIPCION FROM CENBDT_V_EM_TIPO_OTROS WHERE CODIGO = CENMAN_EM_OT_PR_OTROS.TIPO_OTROS) AS DES_MATERIAL,   CAN_PREVISTA * CTE_UNITARIO AS IMP_TOTAL   from CENMAN_EM_OT_PR_OTROS   WHERE ID_OT = ? AND COD_AMBITO = ?";    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    ps1 = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps1.setMaxRows(0);

    // The only parameter is Id_Ot. The outer join keeps an SRF with no detail rows, and the outer
    // NVL then makes its TOTAL 0. Because TOTAL is summed per SN in a subquery, the join yields
    // one identical row per detail line, and UNIQUE collapses them. SRFs whose state equals the
    // MAN_state_completed constant are excluded.
    String sQueryToken2 = "SELECT UNIQUE SRF.WORK_ORDER    || '-'    ||SRF.SRF_COUNT AS SRF_NUMBER,    SRF.PURPOSE,    NVL((SELECT SUM(NVL(QTY, 0) * ESTIMATED_UNIT_PRICE) FROM CENMAN_EM_OT_DETAIL_SRF WHERE SN = DSRF.SN    ), 0) AS TOTAL,    SRF.SRF_NUMBER AS SN,    EST.DESCRIPCION,    Est.Codigo   FROM CENBDT_V_MAN_ESTADOS_SRF EST, Cenman_Em_Orden_Trabajo,   CENMAN_EM_OT_DETAIL_SRF DSRF,    CENMAN_EM_OT_MASTER_SRF SRF   WHERE DSRF.SN(+) = SRF.SRF_NUMBER   AND EST.CODIGO = SRF.STATE   And Cenman_Em_Orden_Trabajo.Id_Ot = ?   and Cenman_Em_Orden_Trabajo.num_ot = SRF.WORK_ORDER   And Est.Codigo <> (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_state_completed')";    sQueryToken2 = replaceLanguage(sQueryToken2, "LAN_i18N", strLanguageUser);
    ps2 = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY); ps2.setMaxRows(0);

  }
  
  /**
   * Replaces every non-overlapping occurrence from left to right, for example ("a_X_b_X", "X",
   * "EN") gives "a_EN_b_EN". None of the three query texts contains LAN_i18N, so they are returned
   * unchanged.
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
  	// An empty pattern is rejected because indexOf("") always matches at startIdx, so startIdx
  	// would never advance and the loop would not end.
  	if(aOldPattern.equals("")) return aInput;
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {    // Gather the non matching part
      result.append(aInput.substring(startIdx, idxOld));    // Add replacement to the string
      result.append(aNewPattern);    startIdx = idxOld + aOldPattern.length();
    }    // The final part
    result.append(aInput.substring(startIdx));
    return result.toString();
  }

  /**
   * Establishes the connections to the needed data bases. <br>
   * Data Bases:  dbcenman */
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
	//Open connection dbcenman
		try{
			// An existing connection is reused; a new one is fetched only when none is held.
			if(conndbcenman == null) conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD");
		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		
	}

    return(bOk);
  }
  
  /**
   * Closes the connections to the needed data bases. */
  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection){
	//Close connection dbcenman
		try{
			// Only connections obtained from the pool are handed back here; a connection given
			// through setConnection is left open.
			if(conndbcenman != null) refPool.freeConnection("dbcenman","CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD",conndbcenman);
		}catch(Exception excp){
			strError = strError + "Msg=" + excp.getMessage() + "\r\n";
			bOk = false;
		}
		conndbcenman = null;
	}

    return(bOk);
  }

  /**
   * Executes the queries of the method CENMAN_EM_OT_REPORT_PREV_MATERIAL_METHOD. <br>
   *
   * In this case if a SQLException is catched we throw a GcqsQuerySystemException with code -1.<br>
  	The results are stored in the attribute results (Vector vResultSet). */
  private boolean executeQuerys() throws GcqsQuerySystemException{
     try{
      //In attributes declare (Vector vArguments) contains all the arguments received.
  	  //In attributes declare (Vector vResultSet) will contain all the query results to send to client.
      Vector vResultSetAux = new Vector(3);
      //Vector will contain the information of a query (name and ResultSet) 
      Vector vResultSetQuery;
	  //Vector contains the information of the arguments for a query
	  Vector vQueryArgument;
	  

      //Process each argument of CENMAN_EM_OT_REPORT_PREV_MATERIAL_OWN_QUERY Query
      vQueryArgument = (Vector)vArguments.get(0);
      // Each argument block must have exactly the size its query expects: two for the first two
      // queries and one for the third.
      if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      // The argument arrives as a String and is parsed as a Double, then truncated, so "12.9"
      // binds 12 and "1e3" binds 1000. A non-numeric text or a non-String element ends up as error
      // code -2.
      ps0.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      ps0.setString(2,(String)vQueryArgument.get(1));
      //Add the result to the vector (vResultSet) to send to client.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_OT_REPORT_PREV_MATERIAL_OWN_QUERY");
      vResultSetQuery.add(1,ps0.executeQuery());
      vResultSetAux.add(0,vResultSetQuery);

      //Process each argument of CENMAN_EM_OT_REPORT_PREV_MATERIAL_EXT_QUERY Query
      vQueryArgument = (Vector)vArguments.get(1);
      if(vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      ps1.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      ps1.setString(2,(String)vQueryArgument.get(1));
      //Add the result to the vector (vResultSet) to send to client.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_OT_REPORT_PREV_MATERIAL_EXT_QUERY");
      vResultSetQuery.add(1,ps1.executeQuery());
      vResultSetAux.add(1,vResultSetQuery);

      //Process each argument of CENMAN_EM_OT_REPORT_PREV_MAT_SRF_QUERY Query
      vQueryArgument = (Vector)vArguments.get(2);
      if(vQueryArgument.size() != 1) throw new GcqsQuerySystemException(1L, "Invalid number of arguments"); 
      ps2.setLong(1,(new Double((String)vQueryArgument.get(0))).longValue());
      //Add the result to the vector (vResultSet) to send to client.
      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0,"CENMAN_EM_OT_REPORT_PREV_MAT_SRF_QUERY");
      vResultSetQuery.add(1,ps2.executeQuery());
      vResultSetAux.add(2,vResultSetQuery);

        // vResultSet is replaced only after all three queries have run, so a failure partway
        // leaves the previous results in place.
        vResultSet = vResultSetAux;      
      return(true);      
    } catch (java.sql.SQLException sqlex){
      // An SQLException maps to code -1, an argument-count failure keeps its own code 1, and any
      // other exception maps to -2.
      throw(new GcqsQuerySystemException(-1, sqlex.toString()));
    } catch (GcqsQuerySystemException ex){
      throw(ex);
    } catch (Exception ex){
      throw(new GcqsQuerySystemException(-2, ex.toString()));
    } 
  }
  
}

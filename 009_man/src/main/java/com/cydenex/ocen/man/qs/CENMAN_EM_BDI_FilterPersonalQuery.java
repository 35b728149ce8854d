/*
 * Runs seven fixed read-only lookup queries over the pooled "dbcenman" connection and hands back
 * their result sets by query name. A caller first calls init to store the method name, the
 * upper-cased language and the argument blocks, then calls execute. execute goes through prepare,
 * which checks the block count, obtains the connection and prepares seven statements, and then
 * executeQuerys, which checks each block, runs the statements and stores name and result-set
 * pairs. Six queries read CENBDT_TABLA filtered by a table code and the user's language, and the
 * seventh reads CENBDT_V_CONTRATA_EMPRESA for one numeric element code. getResultSet and
 * getResults read what the last successful execute stored, and closeStatements releases the
 * statements and, unless the caller supplied the connection, the pooled connection.
 */
package com.cydenex.ocen.man.qs;

import isf.domain.gcqs.IExecutorMethod;

import java.util.Vector;

/**
 * <p>Implementation of executor method for queries "CENMAN_BDI_FILTER_SCOPE_PERSONALQUERY";
 * "CENMAN_BDI_FILTER_CATEGORY_EXTERNALQUERY"; "CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY";
 * "CENMAN_BDI_FILTER_PERSONAL_STATEQUERY"; "CENMAN_BDI_FILTER_WORK_TEAMSQUERY";
 * "CENMAN_BDI_FILTER_EXECUTOR_SERVICESQUERY"; "CENMAN_BDI_FILTER_CONTRACTORQUERY".</p>
 */

public class CENMAN_EM_BDI_FilterPersonalQuery implements IExecutorMethod {
	/**
	 * Collects error text from the open and close steps and becomes the message of the
	 * SQLException thrown when a step fails; openConnections, closeConnections and closeStatements
	 * each reset it to empty before appending.
	 */
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;
	/**
	 * Becomes true once setConnection supplies an external connection; from then on
	 * openConnections and closeConnections leave conndbcenman alone, so that connection is never
	 * requested from or given back to the pool.
	 */
	private boolean bSetConnection = false;
	/**
	 * Upper-cased in init and bound as the only parameter of the six CENBDT_TABLA queries, so the
	 * language passed to init must be non-null.
	 */
	private String strLanguageUser = null;
	/**
	 * There is one statement per query; prepare fills all seven and closeStatements closes and
	 * nulls each one.
	 */
	private java.sql.PreparedStatement psScope = null;
	private java.sql.PreparedStatement psCategoryExternal = null;
	private java.sql.PreparedStatement psCategoryInternal = null;
	private java.sql.PreparedStatement psPersonalState = null;
	private java.sql.PreparedStatement psWorkTeams = null;
	private java.sql.PreparedStatement psExecutorServices = null;
	private java.sql.PreparedStatement psContractor = null;
	private isf.db.Pool refPool = isf.db.Pool.getInstance();
	/**
	 * Holds either a pooled connection from openConnections or the caller's connection from
	 * setConnection, as recorded by bSetConnection.
	 */
	private java.sql.Connection conndbcenman = null;
  
  /**
   * Only stores state; no connection is opened and no statement is prepared until execute runs.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId, String strUserName, long lProfileId,
    String strLanguage, String strCountry) {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
    return;
  }

  public void setConnection(java.sql.Connection conn) {
    if (conn!=null) {
      // Returns any pooled connection held so far before adopting the caller's one; this runs
      // while bSetConnection is still false, so closeConnections really frees it. A null argument
      // changes nothing.
      closeConnections();
      conndbcenman = conn;
      bSetConnection = true;
    }
    return;
  }

  public java.util.Vector getMaxNumberOfRecords() {
    // Index i here matches the i-th name and result-set pair in vResultSet and the i-th argument
    // block.
    java.util.Vector vMaxNumberOfRecords = new Vector(7);

    // No limit for queries 
    vMaxNumberOfRecords.add(0,new Integer(0));    // CENMAN_BDI_FILTER_SCOPE_PERSONALQUERY
    vMaxNumberOfRecords.add(1,new Integer(0));    // CENMAN_BDI_FILTER_CATEGORY_EXTERNALQUERY
    vMaxNumberOfRecords.add(2,new Integer(0));    // CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY
    vMaxNumberOfRecords.add(3,new Integer(0));    // CENMAN_BDI_FILTER_PERSONAL_STATEQUERY
    vMaxNumberOfRecords.add(4,new Integer(0));    // CENMAN_BDI_FILTER_WORK_TEAMSQUERY
    vMaxNumberOfRecords.add(5,new Integer(0));    // CENMAN_BDI_FILTER_EXECUTOR_SERVICESQUERY
    vMaxNumberOfRecords.add(6,new Integer(0));    // CENMAN_BDI_FILTER_CONTRACTORQUERY
    return(vMaxNumberOfRecords);
  }

  /**
   * Each name maps to a fixed index in vResultSet, and element 1 of that pair is the stored result
   * set; any other name gives NameNotFoundException with code 13. A successful execute must come
   * first, because vResultSet starts as null.
   */
  public java.sql.ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
      if (strQueryName.equals("CENMAN_BDI_FILTER_SCOPE_PERSONALQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(0)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_CATEGORY_EXTERNALQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(1)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(2)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_PERSONAL_STATEQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(3)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_WORK_TEAMSQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(4)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_EXECUTOR_SERVICESQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(5)).get(1));
      else if (strQueryName.equals("CENMAN_BDI_FILTER_CONTRACTORQUERY"))
          return((java.sql.ResultSet) ((java.util.Vector) vResultSet.get(6)).get(1));
      throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws isf.util.GcqsQuerySystemException {
    return(this.execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Uses the arguments from init. SQLExceptions from prepare are wrapped with code -1, while a
   * GcqsQuerySystemException passes through unchanged.
   */
  public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
          prepare(nBrowseMode);
          return (executeQuerys());
      } catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
      } catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }
  }

  public boolean execute(String strMethod, java.util.Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
      return(this.execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
  }

  /**
   * Closes the previous statements and releases a pooled connection before replacing the method
   * name and arguments, so each call starts with a fresh pooled connection unless the caller
   * supplied one.
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
      try {
          closeStatements();
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          prepare(nBrowseMode);
          return (executeQuerys());
      } catch (isf.util.GcqsQuerySystemException ex) {
          throw ex;
      } catch (java.sql.SQLException ex) {
          throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
      }
  }

  public java.util.Vector getResults() {
    return(vResultSet);
  }

  /**
   * Closing a statement also closes the ResultSet it produced, so anything returned by getResults
   * or getResultSet can no longer be read after this call.
   */
  public void closeStatements() throws java.sql.SQLException {
    strError = new String();
    boolean bError = false;

    // Each close sits in its own try, so one failure still lets the remaining statements close;
    // the field is nulled whatever the outcome.
    try {
      if (psScope != null)
        psScope.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psScope = null;

    try {
      if (psCategoryExternal != null)
        psCategoryExternal.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psCategoryExternal = null;

    try {
      if (psCategoryInternal != null)
        psCategoryInternal.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psCategoryInternal = null;

    try {
      if (psPersonalState != null)
        psPersonalState.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psPersonalState = null;

    try {
      if (psWorkTeams != null)
        psWorkTeams.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psWorkTeams = null;

    try {
      if (psExecutorServices != null)
        psExecutorServices.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psExecutorServices = null;

    try {
      if (psContractor != null)
        psContractor.close();
    } catch (java.sql.SQLException sqlex) {
      strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError = true;
    }
    psContractor = null;

    // Statement errors and a failed connection release both end in one SQLException, raised only
    // after every statement has been tried.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);
    return;
  }
  
  private void prepare(int nBrowseMode) throws java.sql.SQLException,isf.util.GcqsQuerySystemException {
    // vArguments holds one Vector of arguments per query, in the same order as
    // getMaxNumberOfRecords; any count other than 7 stops with code 6 before a connection is
    // taken.
    if (vArguments.size()!=7)
      throw new isf.util.GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    
    // A pool failure becomes an SQLException carrying the collected message, which execute then
    // wraps with code -1.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

    String sQueryScope="SELECT COD as CODIGO, DES as DESCRIPCION, ORDEN FROM CENBDT_TABLA WHERE IDTAB = 'M05' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    // nBrowseMode is passed as the result-set type and defaults to TYPE_FORWARD_ONLY in the
    // overloads without a mode; every statement is read-only.
    psScope = conndbcenman.prepareStatement(sQueryScope,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psScope.setMaxRows(0);
    // Rows whose COD_IDIOMA is NULL match any language, so language-neutral entries are returned
    // alongside the user's own; for example, a language "es" given to init is bound here as "ES".
    psScope.setString(1, strLanguageUser);

    String sQueryCategoryExternal="SELECT COD as CODIGO,         " +
" DES as DESCRIPCION   " +
"FROM CENBDT_TABLA WHERE IDTAB = 'T07' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    psCategoryExternal = conndbcenman.prepareStatement(sQueryCategoryExternal,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psCategoryExternal.setMaxRows(0);
    psCategoryExternal.setString(1, strLanguageUser);

    String sQueryCategoryInternal="SELECT COD as CODIGO, DES as  DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'T06' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    psCategoryInternal = conndbcenman.prepareStatement(sQueryCategoryInternal,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psCategoryInternal.setMaxRows(0);
    psCategoryInternal.setString(1, strLanguageUser);

    String sQueryPersonalState="SELECT COD AS CODIGO, DES AS DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M06' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    psPersonalState = conndbcenman.prepareStatement(sQueryPersonalState,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psPersonalState.setMaxRows(0);
    psPersonalState.setString(1, strLanguageUser);

    String sQueryWorkTeams="SELECT COD AS CODIGO, DES AS DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M09' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    psWorkTeams = conndbcenman.prepareStatement(sQueryWorkTeams,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psWorkTeams.setMaxRows(0);
    psWorkTeams.setString(1, strLanguageUser);

    String sQueryExecutorServices="SELECT COD as CODIGO, DES AS DESCRIPCION FROM CENBDT_TABLA WHERE IDTAB = 'M04' AND (COD_IDIOMA IS NULL OR COD_IDIOMA = ?)";
    psExecutorServices = conndbcenman.prepareStatement(sQueryExecutorServices,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    psExecutorServices.setMaxRows(0);
    psExecutorServices.setString(1, strLanguageUser);

    String sQueryContractor="SELECT   " +
"\t CODIGO ,   " +
"\t DESCRIPCION   " +
"FROM   " +
"\tCENBDT_V_CONTRATA_EMPRESA   " +
"WHERE   " +
"\t CENBDT_V_CONTRATA_EMPRESA.COD_ELEM_BDI=?";
    // Replaces each LAN_i18N marker in the query text with the user's language before the
    // statement is prepared.
    sQueryContractor = replaceLanguage(sQueryContractor,"LAN_i18N",strLanguageUser);
    psContractor = conndbcenman.prepareStatement(sQueryContractor,
      nBrowseMode,
      java.sql.ResultSet.CONCUR_READ_ONLY);
    // The element-code parameter is bound only in executeQuerys, from the seventh argument block.
    psContractor.setMaxRows(0);

  }
  
  /**
   * Replaces every non-overlapping occurrence of aOldPattern from left to right, resuming after
   * each match; for example, "a LAN_i18N b" with "EN" gives "a EN b". An empty pattern returns the
   * input at once, because indexOf would keep matching it at the same index and the loop would
   * never end.
   */
  public static String replaceLanguage(String aInput,
            String aOldPattern,
            String aNewPattern){
      if ( aOldPattern.equals( "" ) ) {
          return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf (
                      aOldPattern, startIdx)) >= 0) {
          result.append( aInput.substring( startIdx, idxOld));
          result.append( aNewPattern );
          startIdx = idxOld + aOldPattern.length();
      }
      result.append( aInput.substring( startIdx ));
      return result.toString();
  }
  
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();

    // With a caller-supplied connection nothing is fetched; otherwise the pool is asked only when
    // no connection is held, so repeated calls reuse the one already held.
    if (!bSetConnection)
      try {
        if (conndbcenman==null) 
          conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BDI_FilterPersonalQuery");

      } catch(Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        // Failures are reported through the false return value and strError rather than thrown.
        bOk = false; // No abort me ¡!
      }

    return(bOk);
  }  

  private boolean closeConnections() {
    boolean bOk = true;
    strError = new String();

    // A caller-supplied connection is neither freed nor cleared here; a pooled one is returned and
    // the field is cleared even if freeing failed.
    if (!bSetConnection) {
      try {
        if (conndbcenman!=null) 
          refPool.freeConnection("dbcenman","CENMAN_EM_BDI_FilterPersonalQuery",conndbcenman);
      } catch(Exception excp) {
        strError+="Msg="+excp.getMessage()+"\r\n";
        bOk = false; // No abort me ¡!
      }
      conndbcenman = null;
    }
    return(bOk);  }

  private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
    try {
      // Result sets are collected in this local Vector and assigned to vResultSet only after all
      // seven succeed, so a failure partway leaves the previous results in place.
      Vector vResultSetAux = new Vector(7);

      Vector vArgsScope = (Vector)vArguments.get(0);
      // The six lookup queries take no arguments, so a non-empty block stops with code 1.
      if (vArgsScope.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vScopePair = new Vector(2);
      vScopePair.add(0,"CENMAN_BDI_FILTER_SCOPE_PERSONALQUERY");
      vScopePair.add(1,psScope.executeQuery());
      vResultSetAux.add(0,vScopePair);

      Vector vArgsCategoryExternal = (Vector)vArguments.get(1);
      if (vArgsCategoryExternal.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vCategoryExternalPair = new Vector(2);
      vCategoryExternalPair.add(0,"CENMAN_BDI_FILTER_CATEGORY_EXTERNALQUERY");
      vCategoryExternalPair.add(1,psCategoryExternal.executeQuery());
      vResultSetAux.add(1,vCategoryExternalPair);

      Vector vArgsCategoryInternal = (Vector)vArguments.get(2);
      if (vArgsCategoryInternal.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vCategoryInternalPair = new Vector(2);
      vCategoryInternalPair.add(0,"CENMAN_BDI_FILTER_CATEGORY_INTERNALQUERY");
      vCategoryInternalPair.add(1,psCategoryInternal.executeQuery());
      vResultSetAux.add(2,vCategoryInternalPair);

      Vector vArgsPersonalState = (Vector)vArguments.get(3);
      if (vArgsPersonalState.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vPersonalStatePair = new Vector(2);
      vPersonalStatePair.add(0,"CENMAN_BDI_FILTER_PERSONAL_STATEQUERY");
      vPersonalStatePair.add(1,psPersonalState.executeQuery());
      vResultSetAux.add(3,vPersonalStatePair);

      Vector vArgsWorkTeams = (Vector)vArguments.get(4);
      if (vArgsWorkTeams.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vWorkTeamsPair = new Vector(2);
      vWorkTeamsPair.add(0,"CENMAN_BDI_FILTER_WORK_TEAMSQUERY");
      vWorkTeamsPair.add(1,psWorkTeams.executeQuery());
      vResultSetAux.add(4,vWorkTeamsPair);

      Vector vArgsExecutorServices = (Vector)vArguments.get(5);
      if (vArgsExecutorServices.size()!=0)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      Vector vExecutorServicesPair = new Vector(2);
      vExecutorServicesPair.add(0,"CENMAN_BDI_FILTER_EXECUTOR_SERVICESQUERY");
      vExecutorServicesPair.add(1,psExecutorServices.executeQuery());
      vResultSetAux.add(5,vExecutorServicesPair);

      Vector vArgsContractor = (Vector)vArguments.get(6);
      if (vArgsContractor.size()!=1)
        throw (new isf.util.GcqsQuerySystemException(1L,"Invalid number of arguments"));
      // The one argument must be a numeric String; it is parsed as a Double and truncated, so
      // "42.9" binds 42. A non-numeric or non-String value ends in the generic catch and is
      // rethrown with code -2.
      psContractor.setLong(1,new Double((String)vArgsContractor.get(0)).longValue());
      Vector vContractorPair = new Vector(2);
      vContractorPair.add(0,"CENMAN_BDI_FILTER_CONTRACTORQUERY");
      vContractorPair.add(1,psContractor.executeQuery());
      vResultSetAux.add(6,vContractorPair);

      // Everything is OK. I will assign the resultSets
      vResultSet = vResultSetAux;
    } catch (java.sql.SQLException sqlex)	{
      throw (new isf.util.GcqsQuerySystemException (-1L,sqlex.toString()));
    } catch (isf.util.GcqsQuerySystemException ex) {
      throw (ex);
    } catch (Exception ex) {
      throw (new isf.util.GcqsQuerySystemException(-2L,ex.toString()));
    }
    return(true);
  }
}

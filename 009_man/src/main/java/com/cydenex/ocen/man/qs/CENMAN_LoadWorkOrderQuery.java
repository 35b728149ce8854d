/*
 * Runs three SELECTs in one call to load lookup data: work types with a description translated
 * into the user's language, the element hierarchy under a functional code limited to types listed
 * under a key, and the project list. init stores the method name, the upper-cased language and the
 * argument blocks. execute runs prepare, which checks for three blocks, opens the connection and
 * prepares the statements with the language substituted. It then runs executeQuerys, which
 * validates and binds each block and stores the three ResultSets in the order getResultSet reads
 * them. An injected connection is left to the caller, while a pooled one is fetched lazily and
 * returned by closeStatements.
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

public class CENMAN_LoadWorkOrderQuery implements IExecutorMethod
{

 private String strError        = null;
 private String strMethodName   = null;
 private Vector vArguments      = null;
 private Vector vResultSet      = null;
 private boolean bSetConnection = false;
 /**
  * Upper-cased in init and put in place of the LAN_i18N token; a null language passed to init
  * fails with NullPointerException at toUpperCase.
  */
 private String strLanguageUser = null;

  private PreparedStatement psWorkTypes  = null;
  private PreparedStatement psBdiCentral  = null;
  private PreparedStatement psProjects  = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenman = null;

  public void init(
    String strMethod, Vector vArgumentValues,
    long lUserId, String strUserName, long lProfileId,
    String strLanguage, String strCountry) {
  
    strMethodName   = strMethod;
    // For example, "es" becomes "ES", which is the literal the work-type query passes to its
    // translation function.
    strLanguageUser = strLanguage.toUpperCase();
    vArguments      = vArgumentValues;
	}
  
  public void setConnection(Connection conn) {
  
    if (conn != null) {
      
      // On the first injection bSetConnection is still false, so a pooled connection is returned
      // before being replaced; later injections skip this release.
      closeConnections(); // Cierra las conexiones existentes
      this.conndbcenman  = conn;
      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords() {
  
    // One entry per query, in the order executeQuerys stores them; 0 means no limit, matching
    // setMaxRows(0) in prepare.
    Vector vMaxNumberOfRecords = new Vector(3);
	  vMaxNumberOfRecords.add(0, new Integer(0)); // si es 0 se supone que no limita
	  vMaxNumberOfRecords.add(1, new Integer(0)); // si es 0 se supone que no limita
	  vMaxNumberOfRecords.add(2, new Integer(0)); // si es 0 se supone que no limita
	  return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
  
		// Each name maps to a fixed index of vResultSet: 0 for work types, 1 for the element
		// hierarchy and 2 for projects. Element 1 of each pair is the ResultSet, available only
		// after execute.
		if (strQueryName.equals("CENMAN_EM_TYPE_WORK"))
			return (ResultSet) ((Vector)vResultSet.get(0)).get(1);
		else if (strQueryName.equals("CENMAN_EM_BDI_CENTRALQUERY"))
			return (ResultSet) ((Vector)vResultSet.get(1)).get(1);
		else if (strQueryName.equals("CENMAN_PROYECTO"))
			return (ResultSet) ((Vector)vResultSet.get(2)).get(1);
    else
		  throw new NameNotFoundException(13L,strQueryName);
  }

  public boolean execute()
   throws GcqsQuerySystemException {
  
    // TYPE_FORWARD_ONLY becomes the result set type of all three prepared statements.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(int nBrowseMode) 
    throws GcqsQuerySystemException {

    try {
    
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex) {
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }
  
  public boolean execute(String strMethod, Vector vArgumentsParam)
   throws GcqsQuerySystemException {
  
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
   throws GcqsQuerySystemException {
  
    try {

      // Closing first also returns a pooled connection, so prepare fetches a fresh one.
      closeStatements();
      strMethodName = strMethod;
      vArguments    = vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    } catch(GcqsQuerySystemException ex){
      throw ex;
    } catch(SQLException ex){
      throw new GcqsQuerySystemException(-1,ex.toString());
    }
  }

  public Vector getResults() {return vResultSet;}


  public void closeStatements() throws SQLException {
    
    strError = new String();
    
    boolean bError = false;

    try {
      // Each statement is closed in its own try, so one failure does not stop the others from
      // closing; the messages accumulate in strError.
      if (psWorkTypes  != null) psWorkTypes.close();
    } catch (SQLException sqlex){
      strError = strError + "Msg="+ sqlex.getMessage()+
        ", Error code="+sqlex.getErrorCode()+
        ", State="+sqlex.getSQLState()+"\r\n"; 
      bError = true; 
    }
    psWorkTypes  = null;

    try {
      if (psBdiCentral  != null) psBdiCentral.close();
    } catch (SQLException sqlex){
      strError = strError + "Msg="+ sqlex.getMessage()+
        ", Error code="+sqlex.getErrorCode()+
        ", State="+sqlex.getSQLState()+"\r\n"; 
      bError = true; 
    }
    psBdiCentral  = null;

    try {
      if (psProjects  != null) psProjects.close();
    } catch (SQLException sqlex){
      strError = strError + "Msg="+ sqlex.getMessage()+
        ", Error code="+sqlex.getErrorCode()+
        ", State="+sqlex.getSQLState()+"\r\n"; 
      bError = true; 
    }
    psProjects  = null;

    // Throws if any close failed or the connection could not be returned; after a failed close,
    // short-circuit evaluation skips closeConnections.
    if (!(!bError && closeConnections())) throw new SQLException(strError);
  }
  
  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {

    // Comprobacion de vArguments contra ocurrencias de bloques con queries
    
    if (vArguments.size() != 3)
    {
      // Code 6: one argument block per query, three in all, including empty blocks for the two
      // queries without parameters.
      throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
    }

    if (!openConnections()) throw new SQLException(strError);

    // prepara qs CENMAN_EM_TYPE_WORK Block SELECT
    
    String sQueryToken0 = "SELECT CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO ,"+
    "    CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO ,"+
    "    CENBDT_TRASLATE_TEXT (DES_TIPO_TBJO, 'LAN_i18N') AS DES_TIPO_TBJO,"+
    "    CENMAN_EM_TIPO_TBJO.ORDEN ,"+
    "   CENMAN_EM_TIPO_TBJO.FLG_INSPECCION,"+
    "   CENMAN_EM_TIPO_TBJO.TIPO_PRESUP"+
    "  FROM CENMAN_EM_TIPO_TBJO"+
    "   ORDER BY ORDEN";

    // Replaces the quoted LAN_i18N with the language code, so the translation function receives it
    // as a literal in the SQL text, not as a bind parameter.
    sQueryToken0=replaceLanguage(sQueryToken0,"LAN_i18N", strLanguageUser);
    psWorkTypes = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psWorkTypes.setMaxRows(0);
    // prepara qs CENMAN_EM_BDI_CENTRALQUERY Block SELECT
    String sQueryToken1 = "SELECT DISTINCT   "+
    "\t\tELEMENTOS.ID_SECUENCIAL_ELEMENTOS ,"+
    "   \t\tELEMENTOS.NOM_FUNCIONAL ,"+
    "   \t\tELEMENTOS.COD_FUNCIONAL"+
    "   FROM \t \t"+
    "   \t\tCENBDT_V_REF_COD_PARAM ,"+
    "   \t\t ( SELECT ID_SECUENCIAL_ELEMENTOS ,"+
    "   \t\t\t\tCOD_TIPO_ELEMENTO ,"+
    "   \t\t\t\tCOD_FUNCIONAL ,"+
    "   \t\t\t\tNOM_FUNCIONAL"+
    "   \t \t\t FROM CENBDE_V_ELEMENTOS"+
    "   \t\t\t START WITH CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ?"+
    "   \t\t\t CONNECT BY PRIOR CENBDE_V_ELEMENTOS.COD_FUNCIONAL=CENBDE_V_ELEMENTOS.COD_FUNCIONAL_PADRE ) ELEMENTOS "+
    "   WHERE"+
    "   \t ( CENBDT_V_REF_COD_PARAM.COD_CLAVE = ? ) AND "+
    "   \t ( CENBDT_V_REF_COD_PARAM.CODIGO=ELEMENTOS.COD_TIPO_ELEMENTO )";

    // The hierarchical query above starts at elements whose functional code matches parameter 1
    // with LIKE, so % wildcards can select the starting codes. It then follows COD_FUNCIONAL_PADRE
    // links down to every descendant. DISTINCT drops repeats produced by the join with reference
    // rows of key parameter 2. This text has no LAN_i18N token, so the call returns it unchanged.
    sQueryToken1=replaceLanguage(sQueryToken1,"LAN_i18N", strLanguageUser);
    psBdiCentral = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psBdiCentral.setMaxRows(0);
    // prepara qs CENMAN_PROYECTO Block SELECT
    String sQueryToken2 = "SELECT CODIGO , DESCRIPCION"+
    "   FROM CENBDT_V_PROYECTOS";

    // This text has neither the token nor any parameter, so it is prepared exactly as written.
    sQueryToken2=replaceLanguage(sQueryToken2,"LAN_i18N", strLanguageUser);
    psProjects = conndbcenman.prepareStatement(sQueryToken2, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    psProjects.setMaxRows(0);
  }
  
  /**
   * For example, "TEXT(X, 'LAN_i18N')" with "LAN_i18N" and "ES" yields "TEXT(X, 'ES')".
   */
  public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
    /** Return '''aInput''' String with all instances of '''aOldPattern''' replaced by 
     * '''aNewPattern'''. 
     * 
     * @param aInput String to be processed
     * @param aOldPattern String to take out
     * @param aNewPattern String to replace occurrences of {@code aOldPattern}
     */
         
    if ( aOldPattern.equals("") ) 
    {
      // An empty pattern is returned as is because indexOf of "" matches at startIdx every time
      // and startIdx would never advance, so the loop would not end.
      return aInput;
    }
    StringBuffer result = new StringBuffer();
    int startIdx = 0;
    int idxOld = 0;      
    // The search resumes after each match, so overlapping matches are not replaced twice; pattern
    // "aa" in "aaa" is replaced once, leaving the last "a".
    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) 
    {
      // grab part of document preceding the old pattern ...
      result.append( aInput.substring(startIdx, idxOld) );
               
      // ... and insert new pattern in place of the old one.
      result.append( aNewPattern );
               
      // new searches begin after previous old pattern.
      startIdx = idxOld + aOldPattern.length();
    }
         
    // the rest of the document follows the last old pattern.
    result.append( aInput.substring(startIdx) );
  
    return result.toString();
  }

  
  private boolean openConnections() {

    boolean bOk = true;
    strError = new String();	  
    // A pooled connection is fetched only when none is injected and none is held yet.
    if (!bSetConnection) {

			try {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_LoadWorkOrderQuery");
      } catch (Exception excp) {
        strError = strError + "Msg="+ excp.getMessage()+"\r\n";
        bOk = false;
      }				
	  }
    
    return bOk;
  }
  
  private boolean closeConnections() {

    boolean bOk = true;
    strError = new String();
    // Only pooled connections are released; the reference is cleared even when the release fails.
    if (!bSetConnection) {
      

      try {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_LoadWorkOrderQuery",conndbcenman);

      } catch (Exception excp) {
        strError = strError + "Msg="+ excp.getMessage()+"\r\n";
        bOk = false;
      }

      conndbcenman  = null;
    }
    
    return bOk;
  }

  private boolean executeQuerys() throws GcqsQuerySystemException {

		try {

			Vector vResultSetAux = new Vector(3);

			// Ejecuta QS CENMAN_EM_TYPE_WORK
			// Procesa los argumentos de QS CENMAN_EM_TYPE_WORK

			Vector vQueryArgument = (Vector) vArguments.get(0);
			// Code 1: the work-type query takes no parameters, so its block must be empty.
			if (vQueryArgument.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Ejecuta QS CENMAN_EM_TYPE_WORK

			{
				Vector vResultSetQuery = new Vector(2);
				vResultSetQuery.add(0,"CENMAN_EM_TYPE_WORK");
				// This ResultSet stays open until closeStatements closes psWorkTypes.
				vResultSetQuery.add(1,psWorkTypes.executeQuery());
				vResultSetAux.add(0,vResultSetQuery);
			}
			// Ejecuta QS CENMAN_EM_BDI_CENTRALQUERY
			// Procesa los argumentos de QS CENMAN_EM_BDI_CENTRALQUERY

			Vector vQueryArgument1 = (Vector) vArguments.get(1);
			// Block 1 holds the functional code pattern, bound as is, and the key as a numeric
			// string parsed through Double, so "3.0" binds as 3.
			if (vQueryArgument1.size()!=2)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
			psBdiCentral.setString(1, (String)vQueryArgument1.get(0));
			psBdiCentral.setLong(2, new Double((String)vQueryArgument1.get(1)).longValue());

			// Ejecuta QS CENMAN_EM_BDI_CENTRALQUERY

			{
				Vector vResultSetQuery1 = new Vector(2);
				vResultSetQuery1.add(0,"CENMAN_EM_BDI_CENTRALQUERY");
				vResultSetQuery1.add(1,psBdiCentral.executeQuery());
				vResultSetAux.add(1,vResultSetQuery1);
			}
			// Ejecuta QS CENMAN_PROYECTO
			// Procesa los argumentos de QS CENMAN_PROYECTO

			Vector vQueryArgument2 = (Vector) vArguments.get(2);
			// The project query takes no parameters, so its block must be empty.
			if (vQueryArgument2.size()!=0)
				throw new GcqsQuerySystemException(1L,"Invalid number of arguments");

			// Ejecuta QS CENMAN_PROYECTO

			{
				Vector vResultSetQuery2 = new Vector(2);
				vResultSetQuery2.add(0,"CENMAN_PROYECTO");
				vResultSetQuery2.add(1,psProjects.executeQuery());
				vResultSetAux.add(2,vResultSetQuery2);
			}
			// Set only after all three queries ran; if a later query throws, getResults still
			// returns the previous results.
			vResultSet = vResultSetAux; // contiene los resultset que vuelca al sistema de queries

		} catch (SQLException sqlex) {
			throw new GcqsQuerySystemException(-1,sqlex.toString());
		} catch (GcqsQuerySystemException ex) {
			throw ex;
		} catch (Exception ex) {
			// Non-SQL failures become code -2, such as ClassCastException for a non-String
			// argument or NumberFormatException for a bad key.
			throw new GcqsQuerySystemException(-2,ex.toString());
		}
		
		return true;
  }

}

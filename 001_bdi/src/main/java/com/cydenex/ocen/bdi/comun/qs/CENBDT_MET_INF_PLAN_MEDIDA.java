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
 * Runs two read-only queries for one report template: its measure codes, and the measures whose
 * node lies in the element subtree reached by the user's profiles. Callers read the results by
 * query name or by position.
 */
public class CENBDT_MET_INF_PLAN_MEDIDA implements IExecutorMethod {

    private String strError = null;
    private String strMethodName = null;
    private Vector vArguments = null;
    private Vector vResultSet = null;
    private boolean bSetConnection = false;
    private String strLanguageUser = null;

    private PreparedStatement psMedidas = null;
    private PreparedStatement psNodoMedidas = null;

    private Pool refPool = isf.db.Pool.getInstance();
    private Connection conndbcenbdi = null;

	/**
	 * Set the vector of parameters of the QS class
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentValues Vector of vectors which contain the arguments of the method to be executed
	 * @param lUserId User identification
	 * @param strUserName User name
	 * @param lProfileId User profile
	 * @param strLanguage Language
	 * @param strCountry Country
	 */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        this.strMethodName = strMethod;
        // strLanguage must not be null because it is upper-cased here. It is used only by
        // replaceLanguage in prepare.
        this.strLanguageUser = strLanguage.toUpperCase();
        this.vArguments = vArgumentValues;
      }

	/**
	 * Uses the given connection instead of one taken from the pool.
	 * 
	 * @param conn Database connection which will be used by the method
	 */
    public void setConnection(Connection conn) {
        // A null connection is ignored. Otherwise any pool connection held so far is returned to
        // the pool first. From then on closeConnections and openConnections leave the given
        // connection alone, and its caller owns it.
        if (conn != null) {
            this.closeConnections();
            this.conndbcenbdi = conn;
            this.bSetConnection = true;
        }
      }

	/**
	 * Obtain the maximum number of records to be returned per each query.
	 * 
	 * @return The Vector which contains all maximum numbers of records for each query
	 */
    public Vector getMaxNumberOfRecords() {
        // There is one entry per query, in the same order as the result vector. The 0 matches the
        // setMaxRows(0) calls in prepare, which JDBC reads as no row limit.
        Vector vMaxNumberOfRecords = new Vector(2);
        vMaxNumberOfRecords.add(0, new Integer(0));
        vMaxNumberOfRecords.add(1, new Integer(0));

        return vMaxNumberOfRecords;
      }

	/**
	 * Obtain an object type 'ResultSet' after calling the execute method
	 * 
	 * @param strQueryName Name of the query
	 */
    public ResultSet getResultSet(String strQueryName)
    						throws NameNotFoundException {
	  // This is valid only after a successful execute. Index 0 holds the measure query and index 1
	  // the node query. Each entry is a [name, ResultSet] pair, hence get(1).
	  if (strQueryName.equals("CENBDT_QRY_INF_PLAN_MEDIDA"))
		  return (ResultSet)((Vector)this.vResultSet.get(0)).get(1);
	  if (strQueryName.equals("CENBDT_QRY_SEC_INF_PLAN_MEDIDA"))
		  return (ResultSet)((Vector)this.vResultSet.get(1)).get(1);

      throw new NameNotFoundException(13L, strQueryName);
      }

	/**
	 * Executes the methods as per the init parameters
	 * 
	 * @return TRUE
	 */
    public boolean execute()
	                throws GcqsQuerySystemException {
        return this.execute(ResultSet.TYPE_FORWARD_ONLY);
      }

	/**
	 * Executes the methods as per the init parameters.
	 * 
	 * @param nBrowseMode ResultSet type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return TRUE
	 */
    public boolean execute(int nBrowseMode)
                    throws GcqsQuerySystemException {
      try {
        this.prepare(nBrowseMode);
        return this.executeQuerys();
        }
      catch (GcqsQuerySystemException ex) {
        // Query-system errors pass through with their own code, while SQL failures are wrapped
        // with code -1.
        throw ex;
        }
      catch (SQLException ex) {
        throw new GcqsQuerySystemException(-1L, ex.toString());
        }
      }

	/**
	 * Executes a named method with optionally specified parameters
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam Parameters for the method
	 * @return TRUE
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam)
                      throws GcqsQuerySystemException {
        return this.execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
      }

	/**
	 * Executes a named method with optionally specified parameters
	 * 
	 * @param strMethod Name of the method to be executed
	 * @param vArgumentsParam Parameters for the method
	 * @param nBrowseMode ResultSet type, e.g. ResultSet.TYPE_FORWARD_ONLY
	 * @return TRUE
	 */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
                      throws GcqsQuerySystemException {
      try {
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
      }

	/**
	 * Retrieves the results of the query
	 * 
	 * @return Vector containing the objects type 'ResultSet'
	 */
    public Vector getResults() {
        return this.vResultSet;
      }

	/**
	 * Closes the QS class statements and its related connection (closes only if the connection was
	 * not set by the method 'setConnection')
	 */
    public void closeStatements()
             throws SQLException {
        this.strError = new String();
        boolean bError = false;

        try {
          // Each statement is set to null even when its close fails, so the next prepare builds a
          // new one.
          if (this.psMedidas != null) psMedidas.close();
          }
        catch (SQLException sqlex) {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                      ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
          }
        this.psMedidas = null;
        try {
          if (this.psNodoMedidas != null) psNodoMedidas.close();
          }
        catch (SQLException sqlex) {
          strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                      ", State=" + sqlex.getSQLState() + "\r\n";
          bError = true;
          }
        this.psNodoMedidas = null;
        if (bError || !this.closeConnections())
          throw new SQLException(this.strError);
      }

    private void prepare(int nBrowseMode)
                throws SQLException,
                       GcqsQuerySystemException {
       // Check the arguments
       if (this.vArguments.size() != 2)
         throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       if (!this.openConnections())
         throw new SQLException(this.strError);

       String sQueryToken = new String();

       Token:
       {
         sQueryToken = "SELECT COD_MEDIDA "+
                       "  FROM CENBDT_INF_PLAN_MEDIDA "+
                       "  WHERE COD_INFORME_PLANTILLA = ? "+
                       "  ORDER BY 1";
         sQueryToken  = replaceLanguage(sQueryToken,
                                        "LAN_i18N",
                                        this.strLanguageUser);
         psMedidas = conndbcenbdi.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
         psMedidas.setMaxRows(0);
       }

       Token1:
       {
        // NODE_SEC walks CENBDE_ELEMENTOS down from the node that the user's profiles hold for the
        // 'ue_save' entry of the panel configuration tree. MEDS maps each measure of the template
        // to a node id. That id is the location code when the location type equals the code under
        // key 6, and the inventory element id when it equals the code under key 7. Only measures
        // whose node is in NODE_SEC are returned.
        sQueryToken = "WITH NODE_SEC AS "+
                      "   (SELECT ID_SECUENCIAL_ELEMENTOS "+
                      "   FROM CENBDE_ELEMENTOS "+
                      "   START WITH ID_SECUENCIAL_ELEMENTOS = "+
                      "   (SELECT ID_NODO "+
                      "   FROM CENBDT_SYP_PERFIL_NODE_ENT "+
                      "   WHERE ID_ENTRADA = "+
                      "   (SELECT ID_ENTRADA "+
                      "   FROM CENBDT_SYP_CONFIG_ENT "+
                      "   WHERE OBJET = 'ue_save' "+
                      "   START WITH OBJET = 'u_panel_cenbdi_padi_modify_measures_his' "+
                      "   CONNECT BY PRIOR ID_ENTRADA = ID_ENTRADA_PARENT "+
                      "   ) "+
                      "   AND ID_PERFIL_NODE IN "+
                      "   (SELECT ID_PERFIL_NODE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID = ? "+
                      "   ) "+
                      "   ) "+
                      "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE "+
                      "   ), "+
                      "   MEDS AS "+
                      "   (SELECT COD_MEDIDA, "+
                      "   (SELECT DECODE(COD_TIPO_UBICACION, "+
                      "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 6 "+
                      "   ), TO_CHAR(COD_UBICACION), "+
                      "   (SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 7 "+
                      "   ), "+
                      "   (SELECT TO_CHAR(ID_SECUENCIAL_ELEMENTOS) "+
                      "   FROM CENBDE_ELEMENTOS "+
                      "   WHERE ID_SECUENCIAL_INVENTARIO = CU.COD_UBICACION "+
                      "   ), '') AS ID_NODE "+
                      "   FROM CENBDM_UBICACION CU "+
                      "   WHERE EXISTS "+
                      "   (SELECT 1 "+
                      "   FROM CENBDM_MEDIDAS "+
                      "   WHERE COD_MEDIDA = A.COD_MEDIDA "+
                      "   AND ID_UBICACION = CU.ID_UBICACION "+
                      "   ) "+
                      "   ) NODO "+
                      "   FROM CENBDT_INF_PLAN_MEDIDA A "+
                      "   WHERE COD_INFORME_PLANTILLA = ? "+
                      "   ) "+
                      "  SELECT A.COD_MEDIDA, "+
                      "   A.NODO "+
                      "  FROM MEDS A, "+
                      "   NODE_SEC "+
                      "  WHERE A.NODO IN (NODE_SEC.ID_SECUENCIAL_ELEMENTOS)";

         sQueryToken  = replaceLanguage(sQueryToken,
                                        "LAN_i18N",
                                        this.strLanguageUser);
        // Bind order follows the placeholders in the text: the first ? is USER_ID in NODE_SEC and
        // the second is COD_INFORME_PLANTILLA in MEDS.
        psNodoMedidas = conndbcenbdi.prepareStatement(sQueryToken, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        psNodoMedidas.setMaxRows(0);
      }
    }

    /**
     * Replaces every non-overlapping occurrence of aOldPattern, scanning left to right. For
     * example, "aaa" with "aa" replaced by "X" gives "Xa".
     */
    public static String replaceLanguage (String aInput,
                                          String aOldPattern,
                                          String aNewPattern){
        // An empty pattern returns the input unchanged, because indexOf("") matches at every
        // position and the loop below would never end.
        if(aOldPattern.equals("")){
          return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while((idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0){
          result.append(aInput.substring(startIdx, idxOld));
          result.append(aNewPattern);
          startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
      }

    private boolean openConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
          try {
            // A connection that is already held is reused, so repeated prepare calls do not take a
            // second one from the pool.
            if (this.conndbcenbdi == null)
              conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDT_MET_INF_PLAN_MEDIDA");
            }
          catch (Exception excp) {
            this.strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }
          }
        return bOk;
      }

    private boolean closeConnections() {
        boolean bOk = true;
        this.strError = new String();

        if (!this.bSetConnection) {
          try {
            if (this.conndbcenbdi != null)
              this.refPool.freeConnection("dbcenbdi", "CENBDT_MET_INF_PLAN_MEDIDA", conndbcenbdi);
            }
          catch (Exception excp) {
            this.strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }
          // The field is cleared even if freeing fails, so this instance never hands the same
          // connection back twice.
          this.conndbcenbdi = null;
          }
        return bOk;
      }

    private boolean executeQuerys()
                throws GcqsQuerySystemException {
      try {
        Vector vResultSetAux = new Vector(2);
        
            // Vector for the results of query: CENBDT_QRY_INF_PLAN_MEDIDA
            Vector vQueryArgument = (Vector)this.vArguments.get(0);
            if (vQueryArgument.size() != 1)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // The value arrives as text and goes through Double, so "12" and "12.0" both bind 12
            // and "12.7" also binds 12. Non-numeric text ends as code -2.
            this.psMedidas.setLong(1,
                                 (new Double((String)vQueryArgument.get(0))).longValue());
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0,"CENBDT_QRY_INF_PLAN_MEDIDA");
            vResultSetQuery.add(1, this.psMedidas.executeQuery());
            vResultSetAux.add(0, vResultSetQuery);

            // Vector for the results of query: CENBDT_QRY_SEC_INF_PLAN_MEDIDA
            Vector vQueryArgument1 = (Vector)this.vArguments.get(1);
            if (vQueryArgument1.size() != 2)
            throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
            // Argument 0 is the user id and argument 1 the template code, matching the placeholder
            // order in the query.
            this.psNodoMedidas.setLong(1,
                                 (new Double((String)vQueryArgument1.get(0))).longValue());
            this.psNodoMedidas.setLong(2,
                                 (new Double((String)vQueryArgument1.get(1))).longValue());
            Vector vResultSetQuery1 = new Vector(2);
            vResultSetQuery1.add(0,"CENBDT_QRY_SEC_INF_PLAN_MEDIDA");
            vResultSetQuery1.add(1, this.psNodoMedidas.executeQuery());
            vResultSetAux.add(1, vResultSetQuery1);

        // Results are published only after both queries have run, so a failure leaves the previous
        // results in place.
        this.vResultSet = vResultSetAux;
        return true;
        }
      catch (SQLException sqlex) {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
      catch (GcqsQuerySystemException ex) {
        throw ex;
        }
      catch (Exception ex) {
        // Any other failure, such as a number-format error or a wrong argument type, is reported
        // with code -2.
        throw new GcqsQuerySystemException(-2L, ex.toString());
        }
      }
}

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
 * Reads characteristic values of elements of type 'GRU' from three UNION branches and returns them
 * as one result named after this class. The lifecycle is the same as the other executors: init,
 * execute, read results, closeStatements.
 */
public class CENBDI_BDI_OPE_CARAC_TEC_GRUPOS implements IExecutorMethod {
  // Query System
  private String strError = null;
  private String strMethodName = null;
  private Vector vArguments = null;
  private Vector vResultSet = null;
  private boolean bSetConnection = false;
  
  // JDBC
  private PreparedStatement ps = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcenbdi = null;
  

  /**
  * Initalizes the instance fields.
  */
  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry) {
    strMethodName = strMethod;
    vArguments = vArgumentValues;               
  }  

  /**
   * Allows the caller to pass the connection.
   *
   * @param      conn     JDBC connection.
   */
  public void setConnection(Connection conn) {
    // A null connection is ignored. Otherwise any pooled connection is freed first, and the caller
    // then owns the new one, so closeConnections never releases it.
    if (conn != null) {
      closeConnections();
      conndbcenbdi = conn;
      bSetConnection = true;
    }
  }
  
  /**
  * Gets the maximum number of records for each query in the query system request.
  *	When 0 is the returned value, this implies no limit.
  *
  * @returns                        Vector.
  */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    // There is one entry because there is one query, and 0 means no row limit.
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }    
  
  /**
  *	Gets a ResultSet from the query system invocation.
  *
  * @param strQueryName a ResultSet name
  * @returns         the java.sql.ResultSet corresponding to the strQueryName
  * @throws          NameNotFoundException
  *                     The ResultSet identified by strQueryName doesn't exists.
  */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    
    // Result sets
    if (strQueryName.equals("CENBDI_BDI_OPE_CARAC_TEC_GRUPOS")) {
      // This is only valid after a successful execute, because vResultSet is null until then.
      // Element 1 of the first pair is the ResultSet.
      return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
    else {
      throw new NameNotFoundException(13L, strQueryName);
    }
  }
  
  
  /**
   * It allows to execute the same query system  that
   * has already been executed.
   *
   * @return  the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute() throws GcqsQuerySystemException {
    // This reuses the arguments given to init and prepares the statement again on every call.
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }  
  
  /**
   * It allows to execute the same query system  that
   * has already been executed.
   *
   * @param  nBrowseMode  the result set type
   * @return  the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try {
      closeStatements();

      prepare(nBrowseMode);

      return executeQuerys();      
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
   * It allows to execute other query system whose definition 
   *  has been changed.
   *
   * @param  strMethod  the new method
   * @param  vArgumentsParam  the new set of arguments
   * @return  boolean the true value
   * @throws  GcqsQuerySystemException
   *            If an exception is produced during 
   *			      the execution, the exception is 
   *            transformed and re-thrown.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam) throws GcqsQuerySystemException {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * It allows to execute other query system whose definition 
   *  has been changed.
   *
   * @param  strMethod  the new method
   * @param  vArgumentsParam  the new set of arguments
   * @param  nBrowseMode  the result set type
   * @return  boolean the true value
   * @throws  GcqsQuerySystemException
   *			    If an exception is produced during 
   *			    the execution, the exception is transformed and re-thrown.
   */
  public boolean execute(String strMethod,
                         Vector vArgumentsParam,
                         int nBrowseMode) throws GcqsQuerySystemException {
    try {
      // This releases the previous statement and, when the connection is pooled, the connection
      // too, so prepare borrows a fresh one.
      closeStatements();     
      
      strMethodName = strMethod;
      vArguments = vArgumentsParam; 
      
      prepare(nBrowseMode);
  
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (SQLException ex) {
      // Any SQLException from closing or preparing is reported with code -1.
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }
  
  /**
  *	Returns the ResultSet of the current query system invocation.
  *
  * @returns            Vector with the ResulSets
  */
  public Vector getResults() {
    return vResultSet;
  }  
  
  /**
   * Closes the statements.
   *
   * @throws SQLException
   *          The exception's message contains all the errors messages 
   *          and each error is separated with a newline char.
   */
  public void closeStatements() throws SQLException {
    strError = new String();
    boolean bError = false;
    
    try {
      if (ps != null) {
        ps.close();
      }
    }
    catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + 
                  ", Error code=" + sqlex.getErrorCode() + 
                  ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    // ps is dropped even when close fails, so a later prepare never reuses it.
    ps = null;

    // Close connections
    if (bError == true || closeConnections() == false) {
      throw new SQLException(strError);
    }
  }
  
  /**
  * Prepares the query.
  */
  private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException {
    // Exactly one argument block is required, because the union runs as a single query.
    if (vArguments.size() != 1) {
      throw new GcqsQuerySystemException(6L,
                                          "Arguments blocks and number queries do not match");
    }
  
    if (openConnections() == false) {
      throw new SQLException(strError);
    }      
  
    // All three branches share the same joins and differ only by COD_CLAVE: 110, 109 and 112. The
    // first branch returns the stored value twice, once as VALOR_CARACTERISTICA and once as
    // DESCRIPCION. The second takes DESCRIPCION from CENBDT_V_TIPOS_GRUPOS and the third from
    // CENBDT_V_UNIDADES_DE_OFERTA. Because those are inner joins, rows with no matching code are
    // dropped. Column names come from the first branch. UNION removes duplicate rows, and ORDER BY
    // 1, 2 sorts by element id, then COD_CLAVE. Placeholder order: 1 is ID_SECUENCIAL_EMPRESA in
    // the first branch, 2 and 3 are the language in the subquery, 4 is ID_SECUENCIAL_EMPRESA in
    // the second branch and 5 in the third. With NVL(COD_IDIOMA, ?) = ?, rows with no COD_IDIOMA
    // match any requested language, while rows that have one must equal it.
    ps=conndbcenbdi.prepareStatement("SELECT \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_ELEMENTOS\","+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\","+ 
                                     "   \t\t \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\","+ 
                                     "   \t\t \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\" AS DESCRIPCION " + 
                                     "   FROM \"CENBDE_ELEMENTOS\", " + 
                                     "   \"CENBDE_INVENTARIO\", " + 
                                     "   \"CENBDE_VALOR_CARAC_TIPO\" ,"+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\","+ 
                                     "   \t\t \"CENBDE_TIPO_RESTO\" " + 
                                     "   WHERE (\"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" = ? ) AND " + 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_EMPRESA\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = 'GRU' ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_ELEMENTOS\".\"COD_TIPO_ELEMENTO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_VALOR_CARAC_TIPO\".\"COD_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"COD_INVENTARIO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_TIPO_RESTO\" = \"CENBDE_TIPO_RESTO\".\"ID_TIPO_RESTO\") AND"+ 
                                     "   \t\t (\"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\" = 110) AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\") AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"NOM_CARACTERISTICA\" = \"CENBDT_REF_COD_PARAM\".\"CODIGO\") " + 
                                     "  UNION " + 
                                     "  \t\t SELECT \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_ELEMENTOS\","+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\","+ 
                                     "   \t\t \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\","+ 
                                     "   \t\t \"TG\".\"DESCRIPCION\" " + 
                                     "   FROM \"CENBDE_ELEMENTOS\", " + 
                                     "   \"CENBDE_INVENTARIO\", " + 
                                     "   \"CENBDE_VALOR_CARAC_TIPO\" ,"+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\","+ 
                                     "   \t\t \"CENBDE_TIPO_RESTO\" ,"+ 
                                     "   \t\t (SELECT \"CODIGO\", \"DESCRIPCION\" FROM \"CENBDT_V_TIPOS_GRUPOS\" WHERE NVL(\"COD_IDIOMA\", ? ) = ? ) \"TG\" " + 
                                     "   WHERE (\"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" = ? ) AND " + 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_EMPRESA\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = 'GRU' ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_ELEMENTOS\".\"COD_TIPO_ELEMENTO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_VALOR_CARAC_TIPO\".\"COD_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"COD_INVENTARIO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_TIPO_RESTO\" = \"CENBDE_TIPO_RESTO\".\"ID_TIPO_RESTO\") AND"+ 
                                     "   \t\t (\"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\" = 109) AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\") AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"NOM_CARACTERISTICA\" = \"CENBDT_REF_COD_PARAM\".\"CODIGO\") AND"+ 
                                     "   \t\t (\"TG\".\"CODIGO\" = \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\") " + 
                                     "  UNION " + 
                                     "   SELECT \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_ELEMENTOS\","+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\","+ 
                                     "   \t\t \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\","+ 
                                     "   \t\t \"CENBDT_V_UNIDADES_DE_OFERTA\".\"DES_CORT_UOFERTA\" " + 
                                     "   FROM \"CENBDE_ELEMENTOS\", " + 
                                     "   \"CENBDE_INVENTARIO\", " + 
                                     "   \"CENBDE_VALOR_CARAC_TIPO\" ,"+ 
                                     "   \t\t \"CENBDT_REF_COD_PARAM\","+ 
                                     "   \t\t \"CENBDE_TIPO_RESTO\","+ 
                                     "   \t\t \"CENBDT_V_UNIDADES_DE_OFERTA\" " + 
                                     "   WHERE (\"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" = ? ) AND " + 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_EMPRESA\" = \"CENBDE_ELEMENTOS\".\"ID_SECUENCIAL_EMPRESA\" ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = 'GRU' ) AND"+ 
                                     "   \t\t (\"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_ELEMENTOS\".\"COD_TIPO_ELEMENTO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_SECUENCIAL_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"ID_SECUENCIAL_INVENTARIO\" ) AND"+ 
                                     "   \t\t (\"CENBDE_VALOR_CARAC_TIPO\".\"COD_INVENTARIO\" = \"CENBDE_INVENTARIO\".\"COD_INVENTARIO\" ) AND " + 
                                     "   (\"CENBDE_VALOR_CARAC_TIPO\".\"ID_TIPO_RESTO\" = \"CENBDE_TIPO_RESTO\".\"ID_TIPO_RESTO\") AND"+ 
                                     "   \t\t (\"CENBDT_REF_COD_PARAM\".\"COD_CLAVE\" = 112) AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"COD_TIPO_ELEMENTO\" = \"CENBDE_INVENTARIO\".\"COD_TIPO_ELEMENTO\") AND"+ 
                                     "   \t\t (\"CENBDE_TIPO_RESTO\".\"NOM_CARACTERISTICA\" = \"CENBDT_REF_COD_PARAM\".\"CODIGO\") AND"+ 
                                     "   \t\t (\"CENBDT_V_UNIDADES_DE_OFERTA\".\"COD_UOFERTA\" = \"CENBDE_VALOR_CARAC_TIPO\".\"VALOR_CARACTERISTICA\") " + 
                                     "  \t\t ORDER BY 1, 2", 
                                     nBrowseMode, 
                                     ResultSet.CONCUR_READ_ONLY);

    // 0 tells JDBC not to cap the number of rows.
    ps.setMaxRows(0);                            
  }
  
  /**
   * Opens the connection.
   *
   * @return            <B>true</B> if no error occurred.
   */
  private boolean openConnections() {
    boolean bOk = true;
    
    strError = new String();

    // Connections
    if (bSetConnection == false) {
      try {
        // A connection already held is reused across executions instead of borrowing another one.
        if (conndbcenbdi == null) {
          conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_BDI_OPE_CARAC_TEC_GRUPOS");
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }
    
    return bOk;
  }
  
  /**
   * Closes the connection.
   *
   * @return            <B>true</B> if no error occurred.
   */
  private boolean closeConnections() {
    boolean bOk = true;
    
    strError = new String();

    // Connections
    if (bSetConnection == false) {
      try {
        if (conndbcenbdi != null) {
          refPool.freeConnection("dbcenbdi", "CENBDI_BDI_OPE_CARAC_TEC_GRUPOS", conndbcenbdi);
        }
      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // This is cleared even when freeing fails, so the next open borrows a new connection.
      conndbcenbdi = null;
    }
    
    return bOk;
  }
  
  /**
   * Query sytem processing.
   *
   * @return            The <B>true</B> if everything has gone well.
   * @exception   GcqsQuerySystemException
   *                    Exception
   */
  private boolean executeQuerys() throws GcqsQuerySystemException {
    try {
      Vector vResultSetAux = new Vector(1);

      // Get arguments of the query
      Vector vQueryArgument = (Vector) vArguments.get(0);   
      
      // Elements 0, 2 and 3 feed ID_SECUENCIAL_EMPRESA of the first, second and third branch, so
      // they may differ. Element 1 is the language code, bound twice. Any other size fails with
      // code 1.
      if (vQueryArgument.size() == 4) {
        // Variable assigments
         ps.setLong (1, (new Double ((String) vQueryArgument.get (0))).longValue());
         ps.setString (2, (String) vQueryArgument.get(1));
         ps.setString (3, (String) vQueryArgument.get(1));
         ps.setLong (4, (new Double ((String) vQueryArgument.get (2))).longValue());
         ps.setLong (5, (new Double ((String) vQueryArgument.get (3))).longValue());
      }
      else {
        throw new GcqsQuerySystemException(1L,
                                           "Invalid number of arguments");
      }
  
      // Result sets
      Vector vResultSetQuery0 = new Vector(2);
      vResultSetQuery0.add(0, "CENBDI_BDI_OPE_CARAC_TEC_GRUPOS");
      // The ResultSet stays open and tied to ps. Closing ps in closeStatements also closes it.
      vResultSetQuery0.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery0);
      
      // Results are replaced only once the query has run.
      vResultSet = vResultSetAux;
    
      return true;
    }
    catch (SQLException  sqlex) {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex) {
      throw ex;
    }
    catch (Exception ex) {
      // Cast and number-parsing errors from the argument vectors are reported with code -2. SQL
      // errors use -1.
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }
  }  
}

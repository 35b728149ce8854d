/*
 * Runs one parameterised query that lists office directive data rows with their company codes, a
 * node description and a concept description. It follows the same IExecutorMethod flow as the
 * day-limit method: one argument block, a pooled or caller-supplied "dbcenemi" connection, and one
 * open ResultSet stored under CENEMI_OBTAIN_DIRECTIVE_DATA. The SQL unions rows linked to nodes of
 * a tree, walked with CONNECT BY from a start element, with rows that have no ID_UP. Ten string
 * arguments feed eighteen placeholders, most of them bound once for each half of the union.
 * Statement, connection and results live in instance fields, so closeStatements must follow
 * reading the results.
 */
package com.cydenex.ocen.emi.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENEMI_OBTAIN_DIRECTIVE_DATA_METHOD implements IExecutorMethod{

  private String strError= null;
  private String strMethodName= null;
  private Vector vArguments= null, vResultSet= null;
  /**
   * Set when the caller supplies the connection; after that the pool is neither asked for one nor
   * given this one back.
   */
  private boolean bSetConnection= false;
  private PreparedStatement statement= null;
  private Pool refPool= Pool.getInstance();
  private Connection conndbcenemi= null;

  public CENEMI_OBTAIN_DIRECTIVE_DATA_METHOD(){
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry){
    strMethodName= strMethod; vArguments= vArgumentValues;
  }

  public void setConnection(Connection conn){
    if(conn!=null){
      closeConnections();
      conndbcenemi= conn;
      bSetConnection= true;
    }
  }

  public Vector getMaxNumberOfRecords(){
    Vector vMaxNumberOfRecords= new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException{
    // The results vector holds one pair of query name and ResultSet; before a successful execute
    // it is null and this line throws NullPointerException.
    if(strQueryName.equals("CENEMI_OBTAIN_DIRECTIVE_DATA")) return(ResultSet)(((Vector)vResultSet.get(0)).get(1));
    else throw new NameNotFoundException(13L, strQueryName);
  }

  public boolean execute() throws GcqsQuerySystemException{
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException{
    try{
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex){ throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException{
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException{
    try{
      // Releases the previous statement and any pooled connection before rebinding; a close
      // failure becomes code -1.
      closeStatements();
      strMethodName= strMethod;
      vArguments= vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch(GcqsQuerySystemException ex){ throw ex; }
    catch(SQLException ex){ throw new GcqsQuerySystemException(-1L, ex.toString()); }
  }

  public Vector getResults(){
    return vResultSet;
  }

  public void closeStatements() throws SQLException{
    strError= new String();
    boolean bError= false;
    // The connection is released even if the statement fails to close; either failure throws
    // SQLException.
    try{ if(statement!=null) statement.close(); } catch(SQLException sqlex){strError+= "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError= true; }
    statement= null;
    if(bError || !closeConnections()) throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException{
    // Exactly one block is expected, matching the single query.
    if(vArguments.size()!=1) throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
    if(!openConnections()) throw new SQLException(strError); // Connections OK

    StringBuffer sqlfragment = new StringBuffer();

    sqlfragment.append("SELECT ID_OFFICE_DIRECTIVE_DATA, COD_MEDIDA_VALOR, DIR_FILE.COD_COMPANY_DD, "); 
    sqlfragment.append("   DIR_FILE.COD_COMPANY_DIV AS COD_EMPRESA, ");
    // This scalar subquery names the node by looking up NOM_FUNCIONAL of the element whose
    // sequence id equals the row's NODO.
    sqlfragment.append("   (SELECT NOM_FUNCIONAL ");
    sqlfragment.append("   FROM CENBDE_V_ELEMENTOS ");
    sqlfragment.append("   WHERE ID_SECUENCIAL_ELEMENTOS = ");  
    sqlfragment.append("   CENBDT_V_EMI_REL_SEC_IDUP.NODO) ");  
    sqlfragment.append("   AS DES_NODO, ");
    sqlfragment.append("   DATA.DESCRIPTION AS DES_CONCEPTO ");
    sqlfragment.append("   FROM CENEMI_OFFICE_DIRECTIVE_DATA DATA, ");
    sqlfragment.append("   CENEMI_OFFICE_DIRECTIVE_FILE DIR_FILE, ");
    sqlfragment.append("   CENBDT_V_EMI_REL_SEC_IDUP, ");
    // Inline view AUX yields every element of tree ID_ARBOL reached downward through parent links
    // from the start element, the start element included.
    sqlfragment.append("   ( SELECT ID_ELEMENTO ");
    sqlfragment.append("   FROM CENBDT_V_ARBOL_VIRTUAL_ELEM");
    sqlfragment.append("   \t WHERE ID_ARBOL = ? ");
    sqlfragment.append("   START WITH ID_ELEMENTO = ? " );
    sqlfragment.append("   CONNECT BY PRIOR ID_ELEM_ARBOL = ID_ELEM_ARBOL_PADRE) AUX ");  
    sqlfragment.append("   WHERE ");
    sqlfragment.append("   DIR_FILE.DESTINATION LIKE ? ");  
    sqlfragment.append("   AND DIR_FILE.COD_COMPANY_DD LIKE ? "); 
    // In each "X = ? OR 0 = ?" pair, binding 0 to the second slot turns the filter off; for
    // example, 0 bound to placeholder 6 makes 0=0 true, so any COD_CONCEPT_EMI passes.
    sqlfragment.append("   AND (DATA.COD_CONCEPT_EMI = ? OR 0=? ) ");  
    sqlfragment.append("   AND (DATA.ID_UNIDAD = ? OR 0 = ? ) ");  
    sqlfragment.append("   AND DATA.ID_OFFICE_DIRECTIVE_FILE = DIR_FILE.ID_OFFICE_DIRECTIVE_FILE ");  
    sqlfragment.append("   AND DIR_FILE.PERIODICITY = ? "); 
    sqlfragment.append("   AND DATA.ID_UP = CENBDT_V_EMI_REL_SEC_IDUP.CODIGO "); 
    sqlfragment.append("   AND ( CENBDT_V_EMI_REL_SEC_IDUP.NODO = AUX.ID_ELEMENTO ) ");  
    // Binding 1 to the second slot disables this node filter; any other value keeps only rows
    // whose NODO equals the first slot.
    sqlfragment.append("   AND (CENBDT_V_EMI_REL_SEC_IDUP.NODO = ? OR 1 = ? ) ");  
    // UNION drops duplicate rows across the branches; the second branch takes data with a null
    // ID_UP, uses the company code as DES_NODO and applies no tree or node filter.
    sqlfragment.append("  UNION ");
    sqlfragment.append("  SELECT ID_OFFICE_DIRECTIVE_DATA, COD_MEDIDA_VALOR, DIR_FILE.COD_COMPANY_DD, ");
    sqlfragment.append("   DIR_FILE.COD_COMPANY_DIV AS COD_EMPRESA, "); 
    sqlfragment.append("   DIR_FILE.COD_COMPANY_DD AS DES_NODO, ");
    sqlfragment.append("   DATA.DESCRIPTION AS DES_CONCEPTO ");
    sqlfragment.append("   FROM CENEMI_OFFICE_DIRECTIVE_DATA DATA, ");
    sqlfragment.append("   CENEMI_OFFICE_DIRECTIVE_FILE DIR_FILE, ");
    sqlfragment.append("   CENBDT_V_EMI_REL_SEC_IDUP ");
    sqlfragment.append("   WHERE DIR_FILE.DESTINATION LIKE ? ");
    sqlfragment.append("   AND DIR_FILE.COD_COMPANY_DD LIKE ? ");
    sqlfragment.append("   AND (DATA.COD_CONCEPT_EMI = ? OR 0=? ) ");
    sqlfragment.append("   AND (DATA.ID_UNIDAD = ? OR 0 = ? ) ");
    sqlfragment.append("   AND DATA.ID_OFFICE_DIRECTIVE_FILE = DIR_FILE.ID_OFFICE_DIRECTIVE_FILE ");
    sqlfragment.append("   AND DIR_FILE.PERIODICITY = ? ");
    sqlfragment.append("   AND DATA.ID_UP IS NULL");
   
    statement = conndbcenemi.prepareStatement(sqlfragment.toString(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
    statement.setMaxRows(0);
    
  }

  private boolean openConnections(){
    boolean bOk= true;
    strError= new String();
    if(!bSetConnection){
      try{
        if(conndbcenemi==null) conndbcenemi= refPool.getConnection("dbcenemi","CENEMI_OBTAIN_DIRECTIVE_DATA_METHOD");
      }
      catch(Exception excp){strError+= "Msg="+excp.getMessage()+"\r\n"; bOk= false;}      
    }
    return bOk;
  }

  private boolean closeConnections(){
    boolean bOk= true;
    strError= new String();
    if(!bSetConnection){
      try{
        if(conndbcenemi!=null){
          refPool.freeConnection("dbcenemi","CENEMI_OBTAIN_DIRECTIVE_DATA_METHOD",conndbcenemi);
        }
      }
      catch(Exception excp){strError+= "Msg="+excp.getMessage()+"\r\n"; bOk= false;}
      conndbcenemi= null;
    }
    return bOk;
  }
    
  private boolean executeQuerys() throws GcqsQuerySystemException{
    try{
      Vector vResultSetAux= new Vector(1);

      Vector vQueryArgument= (Vector)vArguments.get(0);
      // Ten values are required; from the bindings below: 0 tree id, 1 start element and node id,
      // 2 node-filter switch, 3 destination pattern, 4 company pattern, 5 concept code, 6 concept
      // switch, 7 unit id, 8 unit switch, 9 periodicity.
      if(vQueryArgument.size()!=10) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

      // Numeric arguments arrive as strings, are parsed as Double and then truncated, so "12.9"
      // binds 12; a non-numeric, null or non-String value raises an exception that leaves as code
      // -2.
      statement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
      statement.setLong(2, (new Double((String)vQueryArgument.get(1))).longValue());
      // Destination and company values feed LIKE comparisons, so SQL wildcards in them take
      // effect.
      statement.setString(3, (String)vQueryArgument.get(3));
      statement.setString(4, (String)vQueryArgument.get(4));
      statement.setString(5, (String)vQueryArgument.get(5));
      statement.setLong(6, (new Double((String)vQueryArgument.get(6))).longValue());
      statement.setString(7, (String)vQueryArgument.get(7));
      statement.setLong(8, (new Double((String)vQueryArgument.get(8))).longValue());
      statement.setLong(9, (new Double((String)vQueryArgument.get(9))).longValue());
      // Argument 1 is bound again here for the node equality, and argument 2 for its "1 = ?"
      // switch.
      statement.setLong(10, (new Double((String)vQueryArgument.get(1))).longValue());
      statement.setLong(11, (new Double((String)vQueryArgument.get(2))).longValue());
      // Placeholders 12 to 18 repeat arguments 3 to 9, in the same order, for the second branch.
      statement.setString(12, (String)vQueryArgument.get(3));
      statement.setString(13, (String)vQueryArgument.get(4));
      statement.setString(14, (String)vQueryArgument.get(5));
      statement.setLong(15, (new Double((String)vQueryArgument.get(6))).longValue());
      statement.setString(16, (String)vQueryArgument.get(7));
      statement.setLong(17, (new Double((String)vQueryArgument.get(8))).longValue());
      statement.setLong(18, (new Double((String)vQueryArgument.get(9))).longValue());

      Vector vResultSetQuery= new Vector(2);
      vResultSetQuery.add(0, "CENEMI_OBTAIN_DIRECTIVE_DATA");
      // The ResultSet stays open and tied to statement, so it can be read only until
      // closeStatements closes that statement.
      vResultSetQuery.add(1, statement.executeQuery());
      
      vResultSetAux.add(0, vResultSetQuery);
      vResultSet= vResultSetAux;
      return true;
    }
    catch(SQLException sqlex){ throw new GcqsQuerySystemException(-1L, sqlex.toString()); }
    catch(GcqsQuerySystemException ex){ throw ex;}
    catch(Exception ex){ throw new GcqsQuerySystemException(-2L, ex.toString()); }
  }
    
}

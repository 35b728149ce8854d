package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENCMB_GET_SAP_BILL_DATA_COMP_TRANS implements IExecutorMethod
{
private String strError= null;//Stores error
private String strMethodName = null;//Indicates current operation
private Vector vArguments = null; //Store arguments
private Vector vResultSet = null; //Store the result set vector
private boolean bSetConnection = false; //Connection set
private PreparedStatement ps0 = null; //PreparedStatement 0
private Pool refPool = Pool.getInstance(); //Pool
private Connection conndbcencom = null; //Connection for dbcencom

/**
 * Constructor method
 */
public CENCMB_GET_SAP_BILL_DATA_COMP_TRANS()
 {
   super();
 }

/**
 * Initializes the method name and its arguments
 * @param strMethod         The method name
 * @param vArgumentValues   Method arguments
 * @param lUserId           user ID
 * @param strUserName       user name
 * @param lProfileId        profile ID
 * @param strLanguage       language
 * @param strCountry        country
 */
public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
{
  strMethodName = strMethod;
  vArguments = vArgumentValues;
}

/**
 * Sets an existing connection to be used instead of one from the pool.
 * @see   isf.domain.gcqs.IExecutorMethod
 * @param conn the Connection desired to be used.
 */
public void setConnection(Connection conn)
{
    if(conn!=null)
    {
        // Any pooled connection is returned first. From then on bSetConnection makes open and
        // close skip the connection, so the caller must close it. A null argument is ignored.
        closeConnections();
        conndbcencom = conn;
        bSetConnection = true;
    }
}

/**
 * Returns the maximum number of records for each query.
 * @see   isf.domain.gcqs.IExecutorMethod
 * @return the Vector that contains the number of records.
 */
public Vector getMaxNumberOfRecords()
{
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
}

/**
 * Returns the result set for the query called
 * @param  strQueryName                  Name of the query executed
 * @throws NameNotFoundException         if the query name is unknown
 * @return result set for the query called
 */
public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
{
    if(strQueryName.equals("CENCMB_GET_SAP_BILL_DATA_COMP_TRANS_QUERY"))
    {
        // Element 0 is the pair [query name, ResultSet]. Before any successful execute, vResultSet
        // is null.
        return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
    }
throw new NameNotFoundException(13L, strQueryName);
}

/**
 * It executes the prepared querys with a forward only cursor
 * @see    execute(int)
 * @return true if after method execute, exists a result set for the query(ies)
 */
public boolean execute() throws GcqsQuerySystemException
{
   return execute(ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * It executes the prepared querys
 * @param nBrowseMode type of cursor desired
 * @return true if after method execute, exists a result set for the query(ies)
 */
public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
{
  try{
        prepare(nBrowseMode);
        return executeQuerys();
     }
  catch (GcqsQuerySystemException ex){
    // Rethrown as is, so the original code is not replaced by -1.
    throw ex;
  } catch (SQLException ex){
    throw new GcqsQuerySystemException(-1L, ex.toString());
  }
}

/**
 * It executes the querys
 * @param strMethod      The method name
 * @param vArgumentsParam Arguments passed to setArguments method
 * @return true if exists result set for queries, false if doesn't
 */
public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
{
   return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
}

/**
 * It executes the querys
 * @param strMethod       The method name
 * @param vArgumentsParam Arguments passed to setArguments method
 * @param nBrowseMode     type of cursor desired
 * @return true if exists result set for queries, false if doesn't
 */
public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
{
  try{
        // This also releases a pooled connection, and prepare then fetches one again. With a
        // connection from setConnection, both steps leave the connection alone.
        closeStatements();
        // strMethodName and vArguments are replaced here before prepare, so the statement is
        // built from the new arguments.
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare(nBrowseMode);
        return executeQuerys();
     }
  catch (GcqsQuerySystemException ex){
        throw ex;
     }
     catch (SQLException ex){
         throw new GcqsQuerySystemException(-1L, ex.toString());
     }
}

/**
 * It return the complete result set.
 * @return vResultSet   the complete result set.
 */
public Vector getResults()
{
  return vResultSet;
}

/**
 * Closes all statements and releases the connections.
 * @throws       SQLException    Sql problems
 */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;
    try
    {
      if(ps0 != null) ps0.close();
    }
    catch(SQLException sqlex)
    {
      strError=strError+"Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
      bError=true;
    }
    ps0 = null;
    // The || short-circuits: if closing ps0 failed, closeConnections is not called and the
    // exception carries the statement's message.
    if(bError || closeConnections()==false) throw new SQLException(strError);
  }

/**
 * Prepares the statement.
 * @exception SQLException
 * @exception GcqsQuerySystemException
 * @param nBrowseMode type of cursor desired
 */
private void  prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
//Checking number of query blocks and number of queries
    if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,
                                                                   "Arguments blocks and number queries do not match");
    // The connection is opened before the remaining checks, so a later failure leaves it held
    // until closeStatements.
    if(openConnections()==false) throw new SQLException (strError);
    Vector vQueryArgument = null;
    vQueryArgument = (Vector)vArguments.get(0);
//Checking number of arguments
    if (vQueryArgument.size() != 5) throw new GcqsQuerySystemException(1L, "Invalid number of arguments");
    boolean bArrayExpected = false;
    try
    {
        String strQueryAux = null;
        PatternTemplateSQL ptSQL0 = null;
        // There is one row per delivery frame of the invoice's supply unit with the given frame
        // type. Each SUM is NULL when no delivery matches. N_CFG_ENVIO_SIE is NULL when no flagged
        // configuration exists, and the query fails if more than one does.
        strQueryAux = "SELECT   " +
"\t (SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL   " +
"\t WHERE   " +
"\t DEL.COD_ESTADO IN (? ) AND DEL.FEC_REGUL IS NULL   " +
"\t AND DEL.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN AND DEL.N_MARCOS_ENTREGA = MARCOS.N_MARCOS_ENTREGA) AS COMPRAS_MARCO,   " +
"\t (SELECT SUM(DEL.CANTIDAD_ENT_PAGO) FROM CENCMB_ENTREGAS DEL   " +
"\t WHERE   " +
"\t DEL.COD_ESTADO = ? AND DEL.FEC_REGUL IS NULL AND   " +
"\t DEL.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN AND DEL.PUNTO_ENTREGA = ? ) AS CANTIDAD_TOTAL,   " +
"\t MARCOS.N_MARCOS_ENTREGA,   " +
"\t MARCOS.COD_ALMACEN_ENTREGAS,   " +
"\t (SELECT SIE.N_CONFIG_ENVIO_SIE FROM CENCMB_CONFIG_ENVIO_SIE SIE   " +
"\t\tWHERE MARCOS.COD_ALMACEN_ENTREGAS = SIE.COD_ALMACEN AND SIE.FLAG_ENVIO_SIST_ECON =1) as N_CFG_ENVIO_SIE " +
"  FROM   " +
"\tCENCMB_FACTURAS FACT,   " +
"\tCENCMB_MARCOS_ENTREGA MARCOS " +
"  WHERE   " +
"\t FACT.N_FACTURAS = ?   " +
"\t AND MARCOS.N_UNIDAD_SUMIN = FACT.N_UNIDAD_SUMIN   " +
"\t AND MARCOS.COD_TIPO_MARCO = ?" +
"";
        ptSQL0 = new PatternTemplateSQL(strQueryAux);
//Setting arguments for query 0
        bArrayExpected = true;
        // An empty array would give "IN ()", which is not valid SQL.
        if (((String[]) vQueryArgument.get(0)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
        ptSQL0.setArgumentArray(0, (String[]) vQueryArgument.get(0), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(1, (String)vQueryArgument.get(1), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(2, (String)vQueryArgument.get(2), 0);
        bArrayExpected = false;
        ptSQL0.setArgument(3, (String)vQueryArgument.get(3), 1);
        bArrayExpected = false;
        ptSQL0.setArgument(4, (String)vQueryArgument.get(4), 0);
//Creating all the querys.
        try
        {
            ps0 = conndbcencom.prepareStatement(ptSQL0.getCompleteForm());
            // In JDBC, a max rows value of 0 means no limit. This matches the single 0 in
            // getMaxNumberOfRecords.
            ps0.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex)
        {
          // The missing-argument error is wrapped as SQLException, and execute reports it with
          // code -1.
          throw new SQLException (neaex.toString());
        }
    }
    catch (ClassCastException ex)
    {
        throw new GcqsQuerySystemException((bArrayExpected) ? 11L : 12L, (bArrayExpected) ? "An array value was expected" : "A primitive value was expected");
    }
} // End prepare method

/**
 * Open the Connections.
 * @return boolean true if was open correctly, false if not and stored error
 */
private boolean openConnections()
{
    boolean bOk = true;
    strError= new String();
    if(bSetConnection==false)
    {
        try
        {
            if(conndbcencom == null)
            {
                conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_BILL_DATA_COMP_TRANS");
            }
        }
        catch(Exception excp)
        {
          strError= strError + "Msg=" + excp.getMessage() + "\r\n";
          bOk=false;
        }
    }
    return bOk;
} // End openConnections method

/**
 * Close the Connections.
 * @return boolean true if was closed correctly, false if not and stored error
 */
private boolean closeConnections()
{
  boolean bOk = true;
  strError= new String();
  if(bSetConnection==false)
  {
    try
    {
        if(conndbcencom != null)
        {
          refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_BILL_DATA_COMP_TRANS", conndbcencom);
        }
    }
    catch(Exception excp)
    {
        strError= strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk=false;
    }
    // The reference is cleared even when freeing fails, so the next open takes a new connection.
    conndbcencom = null;
  }
  return bOk;
} // End closeConnections method

/**
 * Executes the prepared querys.
 * @return boolean     true once the query result set has been stored
 * @exception GcqsQuerySystemException
 */
private boolean executeQuerys() throws GcqsQuerySystemException
{
    try
    {
        Vector vResultSetAux = new Vector(1);
        Vector vResultSetQuery = new Vector(2);
        vResultSetQuery.add(0, "CENCMB_GET_SAP_BILL_DATA_COMP_TRANS_QUERY");
        // The ResultSet stays open and belongs to ps0. Read it before closeStatements, because
        // closing a statement closes its ResultSet.
        vResultSetQuery.add(1, ps0.executeQuery());
        vResultSetAux.add(0, vResultSetQuery);
        // vResultSet is replaced only on success. After a failure, the previous result is still
        // returned.
        vResultSet = vResultSetAux;
        return true;
    }
    catch(SQLException sqlex)
    {
        throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch(Exception ex)
    {
        throw new GcqsQuerySystemException(-2L, ex.toString());
    }
} // End executeQuerys method

} // End CENCMB_GET_SAP_BILL_DATA_COMP_TRANS class

/*
 * Runs one read-only lookup that fetches a revision row, joined to its element's functional code
 * and name, for an id passed as a string. A caller calls init with a vector holding one argument
 * block, then execute, which checks the block count, opens or reuses a connection, prepares the
 * statement, binds the id and runs it. getResultSet or getResults then hand out the open result
 * set. The statement and connection are shared fields, so closeStatements must run once the caller
 * is done, and a connection supplied through setConnection is never returned to the pool here.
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

public class CENMAN_DOC_ENTITY_TYPE_MAN_REV_METHOD implements IExecutorMethod
{
  /* Global variables */
  private String                     strError           =null;
  private String                     strMethodName      =null;
  /**
   * Outer vector of argument blocks; exactly one block is accepted, and it must hold exactly one
   * String that parses as a number, for example a vector containing a vector containing "42".
   */
  private Vector                     vArguments         =null;
  /**
   * Null until a query has run; afterwards it has one entry, a two-element vector with the query
   * name at index 0 and the open ResultSet at index 1.
   */
  private Vector                     vResultSet         =null;
  
  /**
   * Becomes true once the caller supplies its own connection; from then on openConnections and
   * closeConnections leave conndbcenman alone, so the caller owns that connection's lifetime.
   */
  private boolean                    bSetConnection     =false ;
  
  private PreparedStatement ps0 = null ;
  
  private Pool                       refPool            =Pool.getInstance();
  private Connection conndbcenman = null ;
  
  public void init (@SuppressWarnings("hiding") String  strMethod,
                    Vector  vArgumentValues, 
      	            @SuppressWarnings("unused") long lUserId, 
      	            @SuppressWarnings("unused") String  strUserName,
      	            @SuppressWarnings("unused") long lProfileId, 
      	            @SuppressWarnings("unused") String strLanguage,
      	            @SuppressWarnings("unused") String strCountry)
  {
    strMethodName=strMethod;
    vArguments=vArgumentValues;
  }
  
  public void setConnection (Connection conn)
  {
    // A null argument is ignored, and connections keep coming from the pool.
    if (conn != null)
    {
      // Any pooled connection is freed first, while bSetConnection is still false; setting the
      // flag before this call would skip the release.
      closeConnections();
      conndbcenman = conn;
      bSetConnection=true;
    }
  }
  
  public Vector getMaxNumberOfRecords ()
  {
    {
      // The vector always has one entry, Integer 0, whatever the query returned.
      Vector vMaxNumberOfRecords = new Vector(1);
      
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
    }
  }
  
  public java.sql.ResultSet getResultSet (String strQueryName) throws NameNotFoundException
  {
    // Only this one name is served, and any other name throws code 13. A successful execute must
    // come first, because vResultSet is filled there.
    if (strQueryName.equals("CENMAN_DOC_ENTITY_TYPE_MAN_REV_QUERY")) 
    {
      return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);
    }
    else throw new NameNotFoundException(13L, strQueryName);
  }
  
  public boolean execute () throws isf.util.GcqsQuerySystemException
  {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute (int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // prepare must come first because it creates ps0, which executeQuerys then binds and runs.
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException gc)
    {
      throw gc;
    }
    catch (java.sql.SQLException sqlex)
    {
      // SQL failures from prepare, such as a pool connection that could not be obtained, surface
      // as code -1 with the driver's text.
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  public boolean execute (@SuppressWarnings("hiding") String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException
  {
    return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute (@SuppressWarnings("hiding") String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException
  {
    try
    {
      // The previous statement is closed and any pooled connection is released before the new
      // arguments replace the old ones; prepare then draws a connection again.
      closeStatements();
      strMethodName=strMethod;
      vArguments=vArgumentsParam;
      prepare(nBrowseMode);
      return executeQuerys();
    }
    catch (isf.util.GcqsQuerySystemException gc)
    {
      throw gc;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
  }
  
  public Vector getResults ()
  {
    Vector vResultSet = this.vResultSet;
    return vResultSet; 
  }
  
  public void closeStatements () throws SQLException
  {
    strError = new String();
    boolean bError = false ;
    
    try
    {
      if( ps0 != null )
      {
        ps0.close ();
      }
    }
    catch (SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", "
          + "Error code=" + sqlex.getErrorCode() + ", "
          + "State=" + sqlex.getSQLState() + "\r\n" ;
      bError = true ;
    }
    // ps0 is cleared even when close failed, so the next prepare always builds a new statement.
    ps0 = null ;
    
    // A failed statement close or a failed pool release ends in an SQLException.
    if (bError || ! closeConnections())
    {
      throw new SQLException (strError);
    }
  }
  
  private void prepare (int nBrowseMode) throws java.sql.SQLException, isf.util.GcqsQuerySystemException
  {
    // Exactly one argument block is required, one per query; any other count throws code 6 before
    // a connection is opened.
    if (vArguments.size()!=1)
    {
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");
    }
    
    if (!openConnections())
    {
      throw new SQLException(strError);
    }
    
    // This is an inner join of revisions with the element view on the element sequence id,
    // filtered by one positional parameter. A revision whose element is missing from the view
    // yields no row. The cursor type comes from the caller, and the result is read-only.
    ps0 = conndbcenman.prepareStatement("SELECT revision.id_revision ,  " + " \t revision.cod_revision as revision ,  " +
        " \t revision.des_revision ,  " + 
        " \t revision.id_secuencial_elemento as id_secuencial_elementos ,  " +
        " \t cenbde_v_elementos.COD_FUNCIONAL ,  " + 
        " \t cenbde_v_elementos.NOM_FUNCIONAL ,  " +
        " \t revision.optimist_lock  " + " FROM CENMAN_RP_REVISION revision ,  " +
        " \t CENBDE_V_ELEMENTOS  " + " where revision.id_revision = ?  " + " AND" +
        "\t REVISION.ID_SECUENCIAL_ELEMENTO = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS",
        nBrowseMode,ResultSet.CONCUR_READ_ONLY);
    // Under JDBC, 0 means no row limit.
    ps0.setMaxRows(0);
    
  }
  
  private boolean openConnections ()
  {
    boolean bOk = true ;
    strError = new String();
    
    if (!bSetConnection)
    {
      // Get a connection with the database "dbcenman"
      
      try
      {
        // An existing connection is reused, so repeated prepare calls do not draw a second one.
        if( conndbcenman==null )
        {
          conndbcenman = refPool.getConnection ("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_REV_METHOD");
          
        }
      }
      catch (Exception excp)
      {
        // A pool failure becomes false plus message text, which prepare throws as an SQLException.
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
    
    }
    
    return bOk ;
  }
  
  private boolean closeConnections ()
  {
    
    boolean bOk = true ;
    strError = new String();
    
    if (!bSetConnection)
    {
      try
      {
        // Free the connection with the database of this server
        
        if( conndbcenman!=null )
        {
          refPool.freeConnection ("dbcenman", "CENMAN_DOC_ENTITY_TYPE_MAN_REV_METHOD", conndbcenman);
        }
      
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
        bOk = false ;
      }
      
      // The field is cleared even when freeing failed, so the next openConnections requests a new
      // connection.
      conndbcenman=null;
    }
    return bOk ;
    
  }
  
  private boolean executeQuerys () throws isf.util.GcqsQuerySystemException
  {
    
    try
    {
      /* Variables used to save the results of each consultation  */
      Vector vResultSetAux=new Vector(1);
      
      // Read queries, solve parameters if it exists
      {
        { // Query to solve at first block
          Vector vResultSetQuery = new Vector (2,0);
          Vector vQueryArgument=(Vector)vArguments.get(0);
          
          // The block must hold one value, the revision id; any other count throws code 1.
          if (vQueryArgument.size()!=1)
          {
            throw new GcqsQuerySystemException(1L, 
                "Invalid number of arguments");
          }
          
          // The string is parsed as a double and truncated, so "42" binds 42 and "42.9" binds 42.
          // A non-numeric or non-String value reaches the generic catch below as code -2.
          ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());           vResultSetQuery.add(0,"CENMAN_DOC_ENTITY_TYPE_MAN_REV_QUERY");
          vResultSetQuery.add (1, ps0.executeQuery());
          vResultSetAux.add(0,vResultSetQuery);
          
          // vResultSet is replaced only after executeQuery succeeded, so a failed run leaves the
          // previous results in place.
          vResultSet = vResultSetAux;
        }
      }
      
      return true;
    }
    catch (java.sql.SQLException sqlex)
    {
      throw new GcqsQuerySystemException(-1L, sqlex.toString());
    }
    catch (isf.util.GcqsQuerySystemException gc)
    {
      throw gc;
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException(-2L, ex.toString());
    }

  }
}

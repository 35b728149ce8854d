/*
 * Runs one fixed Oracle document search on the dbcenbdi connection and exposes its ResultSet
 * through the IExecutorMethod contract. Arguments arrive through init or the three-argument
 * execute as a Vector holding one block of seven values. prepare checks that shape, fills a
 * PatternTemplateSQL and prepares ps; executeQuerys then runs it and stores the result for
 * getResultSet and getResults. A pooled connection is taken on demand and returned by
 * closeStatements, while one passed to setConnection is left to the caller.
 */
package com.cydenex.ocen.bdi.docum.qs;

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

public class CENBDI_DOCUM_BUSQUEDA_ALL  implements IExecutorMethod
{
  private String               strError		= null;
  private String                 strMethodName	= null;
  private Vector                 vArguments	= null;
  private Vector                 vResultSet	= null;
  private boolean                   bSetConnection= false;
  private PreparedStatement       ps 		= null;
  private Pool              refPool		= Pool.getInstance();
  private Connection      conndbcenbdi	= null;

  public CENBDI_DOCUM_BUSQUEDA_ALL()
  {
  }

  public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
    this.strMethodName = strMethod;
    this.vArguments = vArgumentValues;
  }

  /**
   * A null argument is ignored. Otherwise any pooled connection still held is freed while the flag
   * is still false; the caller's connection is then kept, and this class never opens or frees a
   * connection again.
   */
  public void setConnection(Connection conn)
  {
    if(conn != null)
    {
      closeConnections();

      conndbcenbdi = conn;

      bSetConnection = true;
    }
  }

  public Vector getMaxNumberOfRecords()
  {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;
  }

  /**
   * Valid only after a successful execute, because it reads get(0).get(1) of vResultSet; any other
   * name, compared case-sensitively, throws code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
    if(strQueryName.equals("CENBDI_DOCUM_BUSQUEDA_ALL"))
      return( (ResultSet) ((Vector)vResultSet.get(0)).get(1) );

    throw (new NameNotFoundException(13, strQueryName));
  }

  public boolean execute() throws GcqsQuerySystemException
  {
    return( execute(ResultSet.TYPE_FORWARD_ONLY) );
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      prepare(nBrowseMode);

      return( executeQuerys() );
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw (new GcqsQuerySystemException(-1, ex.toString()));
    }
  }

  public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return( execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) );
  }

  /**
   * Closing first returns a pooled connection, so prepare takes a new one; if closing fails, the
   * call ends with code -1 before the new arguments are stored.
   */
  public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      closeStatements();

      strMethodName = strMethod;
      vArguments    = vArgumentsParam;

      prepare(nBrowseMode);

      return( executeQuerys() );
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw (new GcqsQuerySystemException(-1, ex.toString()));
    }
  }

  public Vector getResults()
  {
    return vResultSet;
  }

  /**
   * Under JDBC, closing ps also closes the ResultSet it produced, so results from getResultSet are
   * unusable afterwards; ps is cleared even if close fails.
   */
  public void closeStatements() throws SQLException
  {
    strError = new String();
    boolean bError = false;

    try
    {
      if(ps != null)
        ps.close();
    }
    catch(SQLException sqlex)
    {
      strError += ("Msg=" + sqlex.getMessage() +
                   ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n");
      bError = true;
    }

    ps = null;

    // Short-circuit evaluation means the pooled connection is released only if the statement
    // closed cleanly; the message is then either the close error or the pool error.
    if(bError || !closeConnections())
      throw (new SQLException(strError));
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
    if(vArguments.size() != 1)
      throw ( new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match") );

    if(!openConnections())
      throw (new SQLException(strError));

    Vector vQueryArgument = (Vector)vArguments.get(0);

    // Checked after openConnections, so a wrong count leaves a pooled connection held until
    // closeStatements.
    if(vQueryArgument.size() != 7)
      throw ( new GcqsQuerySystemException(1, "Invalid number of arguments") );

    // Set before each cast so a ClassCastException picks its code: a String in slot 6 gives 11,
    // "An array value was expected", and a non-String in slots 0 to 5 gives 12.
    boolean bArrayExpected = false;

    try
    {
      // A null in slots 0 to 4 makes NVL compare a column with itself, which turns that filter
      // off. Code and description match case-insensitively. Rows with a null code, description,
      // VERSION or TIPO_DOCUM pass those tests anyway, but a null ULTIMA_VERSION never matches.
      // The COD_CLAVE 600 subquery must return a single row, since <> compares against one value.
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(
      "SELECT " +
      "   A.ID_DOCUM , A.COD_DOCUM , A.COD_DOCUM_EXT , A.DESC_DOCUM , A.TIPO_DOCUM , A.VERSION AS VERSION_DOC , A.ULTIMA_VERSION , " +
      "   A.FECHA_VERSION , A.GENERACION_PROPIA , A.RESPONSABLE_DOCUM , A.PATH_DOCUM , A.UBICACION_FISICA , " +
      "   A.FABRICANTE_DOCUM , A.OBSERVACIONES , A.OPTIMIST_LOCK , A.COD_ESTADO , A.FEC_HOR_ACT , " +
      "   A.COD_USUARIO_ACT , A.PROGRAMA_ACT , A.FEC_HOR_CREACION " +
      "   FROM CENBDT_DOCUM A " +
      "   WHERE A.COD_ESTADO <> ( SELECT CODIGO FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 600 )   AND " +
      "   ( A.ID_DOCUM = A.ID_DOCUM ) AND " +
      "   ( UPPER ( A.COD_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.COD_DOCUM ) ) OR A.COD_DOCUM IS NULL ) AND " +
      "   ( UPPER ( A.DESC_DOCUM ) = NVL ( UPPER ( ? ) , UPPER ( A.DESC_DOCUM ) ) OR A.DESC_DOCUM IS NULL ) AND " +
      "   ( A.VERSION \t = NVL ( ? , A.VERSION ) OR A.VERSION IS NULL ) AND " +
      "   ( A.ULTIMA_VERSION = NVL ( ? , A.ULTIMA_VERSION ) ) AND " +
      "   ( A.TIPO_DOCUM = NVL ( ? , A.TIPO_DOCUM ) OR TIPO_DOCUM IS NULL ) AND " +
      "   ( TRUNC ( A.FECHA_VERSION ) = TO_DATE ( ? , 'YYYY-MM-DD' ) ) AND " +
      "   ( A.ID_DOCUM IN ( SELECT B.ID_DOCUM FROM CENBDT_CLAVES_DOCUM B " +
      "   WHERE UPPER ( B.CLAVE ) IN ( ? ) ) )" );

      bArrayExpected = false;
      ptSQL.setArgument(0, (String)vQueryArgument.get(0), 0);
      bArrayExpected = false;
      ptSQL.setArgument(1, (String)vQueryArgument.get(1), 0);
      bArrayExpected = false;
      ptSQL.setArgument(2, (String)vQueryArgument.get(2), 0);
      bArrayExpected = false;
      ptSQL.setArgument(3, (String)vQueryArgument.get(3), 0);
      bArrayExpected = false;
      ptSQL.setArgument(4, (String)vQueryArgument.get(4), 0);
      // Slot 5 has no NVL fallback: TRUNC drops the time of FECHA_VERSION, so only rows dated that
      // exact 'YYYY-MM-DD' day match, and a null date returns no rows.
      bArrayExpected = false;
      // The template already applies TO_DATE to this value, so it is passed as a plain value.
      ptSQL.setArgument(5, (String)vQueryArgument.get(5), 0);
      bArrayExpected = true;

      // UPPER is applied to B.CLAVE but not to these keys, and a document matches when any one of
      // its keys is in the array; an empty array is rejected with code 19.
      if(((String[])vQueryArgument.get(6)).length == 0)
        throw new GcqsQuerySystemException(19, "Empty arrays not allowed");

      ptSQL.setArgumentArray(6, (String[])vQueryArgument.get(6), 0);

      try
      {
        // No JDBC parameters are set on ps, so getCompleteForm must return SQL with every
        // placeholder filled. If it cannot, NotEnoughArgumentsException becomes an SQLException,
        // and execute reports it as code -1.
        ps = conndbcenbdi.prepareStatement(ptSQL.getCompleteForm(), nBrowseMode, ResultSet.CONCUR_READ_ONLY);
        ps.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw (new SQLException(neaex.toString()));
      }
    }
    catch(ClassCastException ex)
    {
      throw (new GcqsQuerySystemException(bArrayExpected?11:12,
                                          (bArrayExpected?"An array value":"A primitive value") + " was expected"));
    }
  }

  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try { if(conndbcenbdi == null) conndbcenbdi = refPool.getConnection("dbcenbdi","CENBDI_DOCUM_BUSQUEDA_ALL"); }
      catch(Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
    }

    return( bOk );
  }

  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if(!bSetConnection)
    {
      try {if(conndbcenbdi != null) refPool.freeConnection("dbcenbdi","CENBDI_DOCUM_BUSQUEDA_ALL",conndbcenbdi); }
      catch(Exception excp) { strError += ("Msg=" + excp.getMessage() + "\r\n"); bOk = false; }
      conndbcenbdi = null;
    }

    return( bOk );
  }

  /**
   * Builds [[query name, ResultSet]], the layout getResultSet reads; vResultSet is replaced only
   * after executeQuery succeeds. SQL errors map to -1 and any other exception to -2.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
      Vector vResultSetAux   = new Vector(1);  //Suma queries
      Vector vResultSetQuery = new Vector(2);  //Suma elementos resultset

      vResultSetQuery.add(0, "CENBDI_DOCUM_BUSQUEDA_ALL");
      vResultSetQuery.add(1, ps.executeQuery());

      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex)
    {
      throw (new GcqsQuerySystemException(-1, sqlex.toString()));
    }
    catch(Exception ex)
    {
      throw (new GcqsQuerySystemException(-2, ex.toString()));
    }

    return( true );
  }
}

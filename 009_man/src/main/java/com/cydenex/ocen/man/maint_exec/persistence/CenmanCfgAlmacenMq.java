/*
 * Maps one row of table CENMAN_CFG_ALMACEN_MQ onto an object and runs that row's SQL through a
 * JDBC Connection the caller supplies. Each column has a value, a null flag and a modified flag.
 * Setters mark a column as modified; insert and update put only modified columns into their SQL
 * and bind parameters in the same column order, then clear the flags once the statement succeeds.
 * read, search and the iterator fill objects through loadResultSet, which clears the flags, so a
 * freshly loaded object has nothing for update to write until a setter runs. delete sets every
 * flag again, and newId takes the key from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CenmanCfgAlmacenMq
{
  /**
   * Placeholders follow the column order used by insertAll's bind calls: key first, then the four
   * text columns.
   */
  private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_CFG_ALMACEN_MQ(ID_ALMACEN_MQ,COD_ALMACEN,COLA_ENVIO_JMS,COLA_RECEP_JMS,CABECERA_TRAMA) VALUES(?,?,?,?,?)";

  private static final String SQL_DELETE="DELETE FROM CENMAN_CFG_ALMACEN_MQ WHERE ID_ALMACEN_MQ=?";

  private static final String SQL_READ="SELECT * FROM CENMAN_CFG_ALMACEN_MQ WHERE ID_ALMACEN_MQ=?";

  /**
   * The null flag starts true, so a new object reads as all-null, and the modified flag decides
   * whether insert and update include the column; the same triple repeats for every column below.
   */
  private long idAlmacenMq;
  private boolean idAlmacenMqNull=true;
  private boolean idAlmacenMqModified=false;

  private String codAlmacen;
  private boolean codAlmacenNull=true;
  private boolean codAlmacenModified=false;

  private String colaEnvioJms;
  private boolean colaEnvioJmsNull=true;
  private boolean colaEnvioJmsModified=false;

  private String colaRecepJms;
  private boolean colaRecepJmsNull=true;
  private boolean colaRecepJmsModified=false;

  private String cabeceraTrama;
  private boolean cabeceraTramaNull=true;
  private boolean cabeceraTramaModified=false;

  public long getIdAlmacenMq()
  {
    return idAlmacenMq;
  }

  /**
   * The key is a primitive, so this setter always clears the null flag; only setNullIdAlmacenMq
   * can mark it null.
   */
  public void setIdAlmacenMq(long _idAlmacenMq)
  {
    idAlmacenMq=_idAlmacenMq;
    idAlmacenMqModified=true;
    idAlmacenMqNull=false;
  }

  /**
   * The value is set to 0, but insert and update check the null flag and bind SQL NULL of type
   * NUMERIC instead.
   */
  public void setNullIdAlmacenMq()
  {
    idAlmacenMq=0;
    idAlmacenMqModified=true;
    idAlmacenMqNull=true;
  }

  /**
   * getDouble yields 0 when SUM is SQL NULL, so a filter that matches no rows returns 0 rather
   * than null.
   */
  public static double sumIdAlmacenMq(Connection _connection,String _where) throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_ALMACEN_MQ");
  }

  public boolean isNullIdAlmacenMq()
  {
    return idAlmacenMqNull;
  }

  /**
   * Both a Java null and the literal text "null" come back as "", so the getter alone cannot
   * separate them from an empty value; isNullCodAlmacen tells them apart.
   */
  public String getCodAlmacen()
  {
    if (codAlmacen==null)
    {
      return "";
    }
    if (codAlmacen.equals("null"))
    {
      return "";
    }
    return codAlmacen;
  }

  /**
   * The null flag follows the argument, so passing null has the same effect as setNullCodAlmacen.
   */
  public void setCodAlmacen(String _codAlmacen)
  {
    codAlmacen=_codAlmacen;
    codAlmacenModified=true;
    codAlmacenNull=codAlmacen==null;
  }

  public void setNullCodAlmacen()
  {
    codAlmacen=null;
    codAlmacenModified=true;
    codAlmacenNull=true;
  }

  public boolean isNullCodAlmacen()
  {
    return codAlmacenNull;
  }

  /**
   * Same normalisation as getCodAlmacen: null or the text "null" becomes "".
   */
  public String getColaEnvioJms()
  {
    if (colaEnvioJms==null)
    {
      return "";
    }
    if (colaEnvioJms.equals("null"))
    {
      return "";
    }
    return colaEnvioJms;
  }

  public void setColaEnvioJms(String _colaEnvioJms)
  {
    colaEnvioJms=_colaEnvioJms;
    colaEnvioJmsModified=true;
    colaEnvioJmsNull=colaEnvioJms==null;
  }

  public void setNullColaEnvioJms()
  {
    colaEnvioJms=null;
    colaEnvioJmsModified=true;
    colaEnvioJmsNull=true;
  }

  public boolean isNullColaEnvioJms()
  {
    return colaEnvioJmsNull;
  }

  /**
   * Same normalisation as getCodAlmacen: null or the text "null" becomes "".
   */
  public String getColaRecepJms()
  {
    if (colaRecepJms==null)
    {
      return "";
    }
    if (colaRecepJms.equals("null"))
    {
      return "";
    }
    return colaRecepJms;
  }

  public void setColaRecepJms(String _colaRecepJms)
  {
    colaRecepJms=_colaRecepJms;
    colaRecepJmsModified=true;
    colaRecepJmsNull=colaRecepJms==null;
  }

  public void setNullColaRecepJms()
  {
    colaRecepJms=null;
    colaRecepJmsModified=true;
    colaRecepJmsNull=true;
  }

  public boolean isNullColaRecepJms()
  {
    return colaRecepJmsNull;
  }

  /**
   * Same normalisation as getCodAlmacen: null or the text "null" becomes "".
   */
  public String getCabeceraTrama()
  {
    if (cabeceraTrama==null)
    {
      return "";
    }
    if (cabeceraTrama.equals("null"))
    {
      return "";
    }
    return cabeceraTrama;
  }

  public void setCabeceraTrama(String _cabeceraTrama)
  {
    cabeceraTrama=_cabeceraTrama;
    cabeceraTramaModified=true;
    cabeceraTramaNull=cabeceraTrama==null;
  }

  public void setNullCabeceraTrama()
  {
    cabeceraTrama=null;
    cabeceraTramaModified=true;
    cabeceraTramaNull=true;
  }

  public boolean isNullCabeceraTrama()
  {
    return cabeceraTramaNull;
  }

  /**
   * Every value passes through a setter, so each column of the copy is marked modified whatever
   * the source flags were. Text is read through the getters, so a stored "null" string that is not
   * flagged null arrives in the copy as "".
   */
  public CenmanCfgAlmacenMq copy()
  {
    CenmanCfgAlmacenMq newObj=new CenmanCfgAlmacenMq();
    if (idAlmacenMqNull) newObj.setNullIdAlmacenMq();
    else newObj.setIdAlmacenMq(getIdAlmacenMq());
    if (codAlmacenNull) newObj.setNullCodAlmacen();
    else newObj.setCodAlmacen(getCodAlmacen());
    if (colaEnvioJmsNull) newObj.setNullColaEnvioJms();
    else newObj.setColaEnvioJms(getColaEnvioJms());
    if (colaRecepJmsNull) newObj.setNullColaRecepJms();
    else newObj.setColaRecepJms(getColaRecepJms());
    if (cabeceraTramaNull) newObj.setNullCabeceraTrama();
    else newObj.setCabeceraTrama(getCabeceraTrama());
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll, update or load, so a later update sends only
   * columns changed since then.
   */
  protected void resetModifiedFlags()
  {
    idAlmacenMqModified=false;
    codAlmacenModified=false;
    colaEnvioJmsModified=false;
    colaRecepJmsModified=false;
    cabeceraTramaModified=false;
  }

  /**
   * Used after delete so that a following insert writes every column of the object back.
   */
  protected void setModifiedFlags()
  {
    idAlmacenMqModified=true;
    codAlmacenModified=true;
    colaEnvioJmsModified=true;
    colaRecepJmsModified=true;
    cabeceraTramaModified=true;
  }

  /**
   * Builds the column list and placeholders from the modified flags alone; unmodified columns are
   * left out of the statement. Example: after setIdAlmacenMq(7) and setCodAlmacen("A1"), the
   * sentence is INSERT INTO CENMAN_CFG_ALMACEN_MQ( "ID_ALMACEN_MQ","COD_ALMACEN") VALUES ( ?,?),
   * with 7 and "A1" bound.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns=new StringBuffer(81);
    StringBuffer strValues=new StringBuffer(15);
    // Starts as a space and becomes a comma after the first column, so commas fall only between
    // items.
    char cFirstTime=' ';
    if (idAlmacenMqModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ALMACEN_MQ");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codAlmacenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ALMACEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (colaEnvioJmsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COLA_ENVIO_JMS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (colaRecepJmsModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COLA_RECEP_JMS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (cabeceraTramaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CABECERA_TRAMA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    StringBuffer strSentence=new StringBuffer(45+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAN_CFG_ALMACEN_MQ(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    // Parameters are bound in the same column sequence used to build the SQL above; if the two
    // orders differ, values land in the wrong columns.
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(strSentence.toString());
      if (idAlmacenMqModified)
      {
        if (idAlmacenMqNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); }
        else { ps.setLong(iIndex,idAlmacenMq); }
        iIndex++;
      }
      if (codAlmacenModified)
      {
        if (codAlmacenNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
        else { ps.setString(iIndex,codAlmacen); }
        iIndex++;
      }
      if (colaEnvioJmsModified)
      {
        if (colaEnvioJmsNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
        else { ps.setString(iIndex,colaEnvioJms); }
        iIndex++;
      }
      if (colaRecepJmsModified)
      {
        if (colaRecepJmsNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
        else { ps.setString(iIndex,colaRecepJms); }
        iIndex++;
      }
      if (cabeceraTramaModified)
      {
        if (cabeceraTramaNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
        else { ps.setString(iIndex,cabeceraTrama); }
        iIndex++;
      }
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // Reached only if executeUpdate returned normally; on an exception the flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Ignores the modified flags and writes all five columns. Null-flagged columns are bound as
   * typed SQL NULLs.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if (idAlmacenMqNull) { ps.setNull(iIndex,java.sql.Types.NUMERIC); }
      else { ps.setLong(iIndex,idAlmacenMq); }
      iIndex++;
      if (codAlmacenNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
      else { ps.setString(iIndex,codAlmacen); }
      iIndex++;
      if (colaEnvioJmsNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
      else { ps.setString(iIndex,colaEnvioJms); }
      iIndex++;
      if (colaRecepJmsNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
      else { ps.setString(iIndex,colaRecepJms); }
      iIndex++;
      if (cabeceraTramaNull) { ps.setNull(iIndex,java.sql.Types.VARCHAR); }
      else { ps.setString(iIndex,cabeceraTrama); }
      iIndex++;
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * The SET list holds only modified columns, and the row is found by the current idAlmacenMq. If
   * the key itself was changed with setIdAlmacenMq, the same new value is bound in both SET and
   * WHERE.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(91);
    char cFirstTime=' ';
    // Stays false when nothing was modified; then no SQL runs and the method still returns true.
    boolean hasColumnToUpdate=false;
    if (idAlmacenMqModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ALMACEN_MQ");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codAlmacenModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ALMACEN");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (colaEnvioJmsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COLA_ENVIO_JMS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (colaRecepJmsModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COLA_RECEP_JMS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (cabeceraTramaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CABECERA_TRAMA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(55+strSet.length());
      strSentence.append("UPDATE CENMAN_CFG_ALMACEN_MQ SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ALMACEN_MQ=?");
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try
      {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (idAlmacenMqModified)
        {
          if (idAlmacenMqNull) { psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); }
          else { psUpdate.setLong(iIndex,idAlmacenMq); }
          iIndex++;
        }
        if (codAlmacenModified)
        {
          if (codAlmacenNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); }
          else { psUpdate.setString(iIndex,codAlmacen); }
          iIndex++;
        }
        if (colaEnvioJmsModified)
        {
          if (colaEnvioJmsNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); }
          else { psUpdate.setString(iIndex,colaEnvioJms); }
          iIndex++;
        }
        if (colaRecepJmsModified)
        {
          if (colaRecepJmsNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); }
          else { psUpdate.setString(iIndex,colaRecepJms); }
          iIndex++;
        }
        if (cabeceraTramaModified)
        {
          if (cabeceraTramaNull) { psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); }
          else { psUpdate.setString(iIndex,cabeceraTrama); }
          iIndex++;
        }
        // The key is bound after all SET parameters. Example: with only codAlmacen modified,
        // parameter 1 is codAlmacen and parameter 2 is the key.
        psUpdate.setLong(iIndex,idAlmacenMq);
        iIndex++;
        // Zero affected rows means no row has this key; the exception leaves the modified flags
        // untouched.
        if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CFG_ALMACEN_MQ");
      }
      finally
      {
        if (psUpdate!=null) psUpdate.close();
      }
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by the key value; a null-flagged key is bound as its stored 0, not as SQL NULL. On
   * zero rows GcgcCorruptedRegisterException is thrown and the flags are left as they were.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps=null;
    int iIndex=1;
    try
    {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idAlmacenMq);
      iIndex++;
      if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CFG_ALMACEN_MQ");
    }
    finally
    {
      if (ps!=null) ps.close();
    }
    // Marks every column modified so the object can be inserted again in full.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key, otherwise a loaded object with clear flags; closing the
   * statement also closes its result set under JDBC.
   */
  public static CenmanCfgAlmacenMq read(Connection _connection,long _idAlmacenMq) throws SQLException
  {
    CenmanCfgAlmacenMq refCenmanCfgAlmacenMq=new CenmanCfgAlmacenMq();
    PreparedStatement ps=null;
    ResultSet rs;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idAlmacenMq);
    iIndex++;
    rs=ps.executeQuery();
    if (rs.next()) refCenmanCfgAlmacenMq.loadResultSet(rs);
    else refCenmanCfgAlmacenMq=null;
    ps.close();
    return refCenmanCfgAlmacenMq;
  }

  /**
   * Each wasNull call reports on the column read just before it, so every getter must stay
   * directly followed by its wasNull. getLong gives 0 for a NULL key, and the flag records the
   * null.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idAlmacenMq=_rs.getLong("ID_ALMACEN_MQ");
    idAlmacenMqNull=_rs.wasNull();
    codAlmacen=_rs.getString("COD_ALMACEN");
    codAlmacenNull=_rs.wasNull();
    colaEnvioJms=_rs.getString("COLA_ENVIO_JMS");
    colaEnvioJmsNull=_rs.wasNull();
    colaRecepJms=_rs.getString("COLA_RECEP_JMS");
    colaRecepJmsNull=_rs.wasNull();
    cabeceraTrama=_rs.getString("CABECERA_TRAMA");
    cabeceraTramaNull=_rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * The where and sort text are pasted into the SQL as given, and null or blank values are
   * skipped. The result is a Vector of loaded objects, empty when nothing matches.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
  {
    String query="SELECT * FROM CENMAN_CFG_ALMACEN_MQ ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmanCfgAlmacenMqes=new Vector();
    while (ls_rs.next())
    {
      CenmanCfgAlmacenMq myCenmanCfgAlmacenMq=new CenmanCfgAlmacenMq();
      myCenmanCfgAlmacenMq.loadResultSet(ls_rs);
      myCenmanCfgAlmacenMqes.addElement(myCenmanCfgAlmacenMq);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanCfgAlmacenMqes;
  }

  /**
   * The statement and result set stay open for the returned iterator, and the caller must call its
   * close to release them.
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
  {
    String query="SELECT * FROM CENMAN_CFG_ALMACEN_MQ ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    if (_sort!=null && _sort.trim().length()>0) query+=" ORDER BY "+_sort+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanCfgAlmacenMqes=new SQLIterator(ls_rs);
    return itCenmanCfgAlmacenMqes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the result of next() is not checked.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException
  {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CFG_ALMACEN_MQ ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Reached only through sumIdAlmacenMq. The column name is inserted into the SQL as given.
   */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_CFG_ALMACEN_MQ ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Returns null when the query yields no row, and also when the aggregate is SQL NULL. A
   * BigDecimal result becomes a Double, and a Timestamp becomes a java.sql.Date with the same
   * millisecond value. Example: a driver returning BigDecimal 42 for MAX gives Double 42.0.
   */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException
  {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_CFG_ALMACEN_MQ ";
    if (_where!=null && _where.trim().length()>0) query+="WHERE "+_where+" ";
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next())
    {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
      {
        obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp)
      {
        obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Example: maxByCriteria(conn, null, "ID_ALMACEN_MQ") returns the largest key over the whole
   * table, converted as in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /**
   * Passes the sequence name CENMAN_SEQ_CFG_ALMACEN_MQ and this class's name to the default
   * generator. The result goes through setIdAlmacenMq, so the key is marked modified and non-null.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdAlmacenMq(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CFG_ALMACEN_MQ",getClass().getName(),_connection));
  }

  /**
   * Borrows a pooled connection for the sequence call and returns it in finally, even when
   * newId(conn) throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try
    {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn!=null) refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether a row is waiting under the cursor, so hasNext needs no
   * database call.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;

    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs=_rs;
      // Moves to the first row at once, so hasNext is already correct for an empty result before
      // next is called.
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Loads the current row, then advances the cursor. Once the last row is taken, ne is false and
     * further calls throw NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (hasNext())
      {
        CenmanCfgAlmacenMq myCenmanCfgAlmacenMq=new CenmanCfgAlmacenMq();
        myCenmanCfgAlmacenMq.loadResultSet(rs);
        ne=rs.next();
        return myCenmanCfgAlmacenMq;
      }
      throw new java.util.NoSuchElementException();
    }

    public void close() throws SQLException
    {
      // Closes the statement that produced the result set, then the result set itself, releasing
      // what searchIterator left open.
      rs.getStatement().close();
      rs.close();
    }
  }

}

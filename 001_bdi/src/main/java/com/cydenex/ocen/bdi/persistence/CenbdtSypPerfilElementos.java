/*
 * Maps rows of the CENBDT_SYP_PERFIL_ELEMENTOS table to objects and runs JDBC inserts, updates,
 * deletes, reads, searches and aggregate queries against it. Each column keeps a value, a null
 * flag and a modified flag: setters raise the modified flag, insert and update write only modified
 * columns, and a successful write or load clears the flags. OPTIMIST_LOCK is managed by the class
 * itself: it is written as 1 on insert and advanced on update, and update and delete match on
 * ID_PERFIL plus the current lock, throwing when no row matches. Search methods splice
 * caller-supplied WHERE and ORDER BY text into the SQL, and searchIterator hands back an open
 * cursor wrapped in the nested iterator, which the caller must close.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtSypPerfilElementos {
  /**
   * The column order here fixes the bind order insertAll uses: ID_PERFIL is parameter 1 and
   * OPTIMIST_LOCK is parameter 6.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_SYP_PERFIL_ELEMENTOS(ID_PERFIL,INCL_CONDITION,FEC_HOR_ACT," +
    "COD_USUARIO,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
  /**
   * Deletion matches both key and lock, so a row whose lock changed since this object last read or
   * wrote it is left in place and delete reports zero rows.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_SYP_PERFIL_ELEMENTOS WHERE ID_PERFIL=? AND OPTIMIST_LOCK=?";
  /**
   * Several rows may share an ID_PERFIL; read keeps only the first row the query returns.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_SYP_PERFIL_ELEMENTOS WHERE ID_PERFIL=?";

  /**
   * Each column is backed by three fields: the value, a null flag that starts true and a modified
   * flag that starts false; numeric columns hold 0 while null.
   */
  private long idPerfil;
  private boolean idPerfilNull = true;
  private boolean idPerfilModified = false;
  private String inclCondition;
  private boolean inclConditionNull = true;
  private boolean inclConditionModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuario;
  private boolean codUsuarioNull = true;
  private boolean codUsuarioModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;

  /** ID_PERFIL column */
  public long getIdPerfil() {
    return idPerfil;
  }
  /**
   * Raising the modified flag is what makes insert and update include this column.
   */
  public void setIdPerfil(long _idPerfil) {
    idPerfil=_idPerfil;
    idPerfilModified=true;
    idPerfilNull=false;
  }
  /**
   * Stores 0 but flags the column null, so insert and update bind SQL NULL instead of 0.
   */
  public void setNullIdPerfil() {
    idPerfil=0;
    idPerfilModified=true;
    idPerfilNull=true;
  }
  /**
   * Delegates to sumByCriteria with the column name; a sum over no rows comes back as 0, because
   * JDBC getDouble returns 0 for SQL NULL.
   */
  public static double sumIdPerfil(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PERFIL");
  }
  public boolean isNullIdPerfil() {
    return idPerfilNull;
  }

  /** INCL_CONDITION column */
  public String getInclCondition() {
    // Both a Java null and the literal text "null" read back as an empty string; only
    // isNullInclCondition tells a Java null apart.
    if (inclCondition==null) {
      return "";
    }

    if (inclCondition.equals("null")) {
      return "";
    }

    return inclCondition;
  }
  public void setInclCondition(String _inclCondition) {
    inclCondition=_inclCondition;
    inclConditionModified=true;
    // A null argument is treated as setting SQL NULL, and the modified flag is raised either way.
    inclConditionNull=(inclCondition==null);
  }
  public void setNullInclCondition() {
    inclCondition=null;
    inclConditionModified=true;
    inclConditionNull=true;
  }
  public boolean isNullInclCondition() {
    return inclConditionNull;
  }

  /** FEC_HOR_ACT column */
  public Date getFecHorAct() {
    return fecHorAct;
  }
  public void setFecHorAct(Date _fecHorAct) {
    // The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
    // and the null flag follows the helper's result rather than the argument.
    fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  /**
   * Stores the date exactly as given, bypassing the helper that setFecHorAct applies.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  public void setNullFecHorAct() {
    fecHorAct=null;
    fecHorActModified=true;
    fecHorActNull=true;
  }
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /** COD_USUARIO column */
  public String getCodUsuario() {
    if (codUsuario==null) {
      return "";
    }

    if (codUsuario.equals("null")) {
      return "";
    }

    return codUsuario;
  }
  public void setCodUsuario(String _codUsuario) {
    codUsuario=_codUsuario;
    codUsuarioModified=true;
    codUsuarioNull=(codUsuario==null);
  }
  public void setNullCodUsuario() {
    codUsuario=null;
    codUsuarioModified=true;
    codUsuarioNull=true;
  }
  public boolean isNullCodUsuario() {
    return codUsuarioNull;
  }

  /** OPTIMIST_LOCK column */
  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Insert and update overwrite this field with the lock they write, so a value set here mainly
   * decides which stored lock update and delete will compare against.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /** ID_SECUENCIAL_ELEMENTOS column */
  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }
  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    idSecuencialElementos=_idSecuencialElementos;
    idSecuencialElementosModified=true;
    idSecuencialElementosNull=false;
  }
  public void setNullIdSecuencialElementos() {
    idSecuencialElementos=0;
    idSecuencialElementosModified=true;
    idSecuencialElementosNull=true;
  }
  public static double sumIdSecuencialElementos(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
  }
  public boolean isNullIdSecuencialElementos() {
    return idSecuencialElementosNull;
  }

  /**
   * Builds a new object through the public setters, so every column of the copy is marked
   * modified, null or not. Strings are copied via their getters, so a stored "null" text arrives
   * as an empty string, and the date passes through setFecHorAct and its helper again.
   */
  public CenbdtSypPerfilElementos copy() {
    CenbdtSypPerfilElementos newObj=new CenbdtSypPerfilElementos();

    if (idPerfilNull) {
      newObj.setNullIdPerfil();
    } else {
      newObj.setIdPerfil(getIdPerfil());
    }

    if (inclConditionNull) {
      newObj.setNullInclCondition();
    } else {
      newObj.setInclCondition(getInclCondition());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (codUsuarioNull) {
      newObj.setNullCodUsuario();
    } else {
      newObj.setCodUsuario(getCodUsuario());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (idSecuencialElementosNull) {
      newObj.setNullIdSecuencialElementos();
    } else {
      newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    }

    return newObj; 
  }

  /**
   * Run after a successful insert, update or load, so that a later update sends nothing until a
   * setter changes a column.
   */
  protected void resetModifiedFlags() {
    idPerfilModified = false;
    inclConditionModified = false;
    fecHorActModified = false;
    codUsuarioModified = false;
    optimistLockModified = false;
    idSecuencialElementosModified = false;
  }

  /**
   * Run after delete, so that a following insert writes every column again.
   */
  protected void setModifiedFlags() {
    idPerfilModified = true;
    inclConditionModified = true;
    fecHorActModified = true;
    codUsuarioModified = true;
    optimistLockModified = true;
    idSecuencialElementosModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns. For example, with only idPerfil and
   * codUsuario set, the column list becomes ("ID_PERFIL","COD_USUARIO","OPTIMIST_LOCK") with three
   * placeholders, bound at indexes 1, 2 and 3.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns=new StringBuffer(99);
    StringBuffer strValues=new StringBuffer(18);
    // The separator starts as a space and becomes a comma after the first column is added, so no
    // list begins with a comma.
    char cFirstTime=' ';

    if (idPerfilModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERFIL");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (inclConditionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("INCL_CONDITION");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (codUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (idSecuencialElementosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    // OPTIMIST_LOCK is always appended last, whatever its modified flag says, so even an object
    // with nothing modified inserts a row holding just the lock.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    StringBuffer strSentence=new StringBuffer(51+strColumns.length()+
      strValues.length());
    strSentence.append("INSERT INTO CENBDT_SYP_PERFIL_ELEMENTOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(strSentence.toString());

      // Binding repeats the same conditions in the same order as the column list above; moving one
      // block would shift every later parameter index.
      if(idPerfilModified) {
        if (idPerfilNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idPerfil);
        }

        iIndex++;
      }

      if(inclConditionModified) {
        if (inclConditionNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,inclCondition);
        }

        iIndex++;
      }

      if(fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          // The date is bound as a Timestamp of its millisecond value, so whatever time part the
          // field holds is sent along.
          ps.setTimestamp(iIndex,
            new java.sql.Timestamp(fecHorAct.getTime()));
        }

        iIndex++;
      }

      if(codUsuarioModified) {
        if (codUsuarioNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codUsuario);
        }

        iIndex++;
      }

      if(idSecuencialElementosModified) {
        if (idSecuencialElementosNull) {
          ps.setNull(iIndex,java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex,idSecuencialElementos);
        }

        iIndex++;
      }

      ps.setLong(iIndex,1);//forcing OPTIMIST_LOCK

      // Keeps the in-memory lock equal to the stored one, so a following update or delete matches
      // this row.
      setOptimistLock(1);//update the attribute with the forced value
      iIndex++;

      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    // Flags are cleared only after executeUpdate returns; if it throws, they stay set and a retry
    // writes the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all six columns in SQL_INSERT_ALL order, modified or not; any column never set is bound
   * as SQL NULL, because null flags start true.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);

      if (idPerfilNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idPerfil);
      }

      iIndex++;

      if (inclConditionNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,inclCondition);
      }

      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex,
          new java.sql.Timestamp(fecHorAct.getTime()));
      }

      iIndex++;

      if (codUsuarioNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,codUsuario);
      }

      iIndex++;

      if (idSecuencialElementosNull) {
        ps.setNull(iIndex,java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex,idSecuencialElementos);
      }

      iIndex++;
      ps.setLong(iIndex,1);//forcing OPTIMIST_LOCK

      setOptimistLock(1);//update the attribute with the forced value
      iIndex++;

      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Sends the modified columns plus a new lock value, matching the row by ID_PERFIL and the
   * current lock. It returns true both when it writes and when it has nothing to write, and it
   * throws when no row matches.
   */
  public boolean update(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    StringBuffer strSet=new StringBuffer(111);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    // Starts at 1, the value used when the current lock has reached 99.
    long lNextOptimistLock=1;

    if (idPerfilModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERFIL");
      strSet.append("=?");

      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (inclConditionModified) {
      strSet.append(cFirstTime);
      strSet.append("INCL_CONDITION");
      strSet.append("=?");

      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");

      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (codUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO");
      strSet.append("=?");

      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (idSecuencialElementosModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");

      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    // The lock is appended after every other column is checked, and it does not set
    // hasColumnToUpdate, so the lock alone never triggers a statement.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    
    // With no modified column, no SQL runs, the lock field stays the same and the method still
    // returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence=new StringBuffer(77+strSet.length());
      strSentence.append("UPDATE CENBDT_SYP_PERFIL_ELEMENTOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PERFIL=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex=1;

      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());
        if (idPerfilModified) {
          if (idPerfilNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,idPerfil);
          }

          iIndex++;
        }

        if (inclConditionModified) {
          if (inclConditionNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,inclCondition);
          }

          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,
              new java.sql.Timestamp(fecHorAct.getTime()));
          }

          iIndex++;
        }

        if (codUsuarioModified) {
          if (codUsuarioNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,codUsuario);
          }

          iIndex++;
        }

        if (idSecuencialElementosModified) {
          if (idSecuencialElementosNull) {
            psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex,idSecuencialElementos);
          }

          iIndex++;
        }

        // The lock cycles through 1 to 99: a current lock of 5 writes 6, and a current lock of 99
        // (or higher) writes 1.
        if (optimistLock < 99) {
          lNextOptimistLock=optimistLock + 1;
        } else {
          lNextOptimistLock=1;
        }

        psUpdate.setLong(iIndex,lNextOptimistLock);//forcing OPTIMIST_LOCK
        iIndex++;
        // The WHERE parameters follow the SET parameters and bind the in-memory idPerfil and the
        // old lock value.
        psUpdate.setLong(iIndex,idPerfil);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // When no row matches, the exception is thrown before setOptimistLock, so the lock field
        // and the modified flags are left unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENBDT_SYP_PERFIL_ELEMENTOS");
        }
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }

      // Only after a row has been written does the object take the new lock, keeping later updates
      // and deletes in step with the stored row.
      setOptimistLock(lNextOptimistLock);//update the attribute with the forced value
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the rows matching the current ID_PERFIL and lock, and throws when none match.
   */
  public boolean delete(Connection _connection) throws SQLException,
      GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex,idPerfil);
      iIndex++;
      ps.setLong(iIndex,optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENBDT_SYP_PERFIL_ELEMENTOS");
      }
    } finally {
      if (ps != null)
        ps.close();
    }

    // Marks all columns modified, so reinserting this object writes every value it still holds.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns an object loaded from the first matching row, or null when no row has this ID_PERFIL.
   */
  public static CenbdtSypPerfilElementos read(Connection _connection,
      long _idPerfil) throws SQLException {
    CenbdtSypPerfilElementos refCenbdtSypPerfilElementos=new CenbdtSypPerfilElementos();
    PreparedStatement ps=null;
    int iIndex=1;

    ps=_connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex,_idPerfil);
    iIndex++;

    ResultSet rs=ps.executeQuery();

    if (rs.next()) {
      refCenbdtSypPerfilElementos.loadResultSet(rs);
    } else {
      refCenbdtSypPerfilElementos=null;
    }

    // Only the statement is closed here; the ResultSet is not closed explicitly before returning,
    // even when the query finds no row.
    ps.close();
    return refCenbdtSypPerfilElementos;
  }

  public void loadResultSet(ResultSet _rs) throws SQLException {
    idPerfil=_rs.getLong("ID_PERFIL");
    idPerfilNull=_rs.wasNull();
    inclCondition=_rs.getString("INCL_CONDITION");
    inclConditionNull=_rs.wasNull();

    // The column is fetched twice: once to test for null and once to copy its milliseconds into a
    // new java.sql.Date.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct=null;
    }

    // wasNull reports on the last getDate call above, which reads the same column, so it matches
    // the null test.
    fecHorActNull=_rs.wasNull();
    codUsuario=_rs.getString("COD_USUARIO");
    codUsuarioNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull=_rs.wasNull();
    // A freshly loaded object counts as unmodified, so calling update straight away executes
    // nothing.
    resetModifiedFlags();
  }

  /**
   * Loads every matching row into a Vector, which is empty when nothing matches. The where and
   * sort texts are inserted into the SQL as given; a null, empty or all-blank text leaves that
   * clause out.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query="SELECT * FROM CENBDT_SYP_PERFIL_ELEMENTOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenbdtSypPerfilElementoses=new Vector();

    while (ls_rs.next()) {
      CenbdtSypPerfilElementos myCenbdtSypPerfilElementos=new CenbdtSypPerfilElementos();
      myCenbdtSypPerfilElementos.loadResultSet(ls_rs);
      myCenbdtSypPerfilElementoses.addElement(myCenbdtSypPerfilElementos);
    }

    ls_rs.close();
    myStatement.close();
    return myCenbdtSypPerfilElementoses;
  }

  /**
   * Unlike search, the Statement and ResultSet stay open after return, and are released only when
   * the caller closes the returned iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where,
      String _sort) throws SQLException {
    String query="SELECT * FROM CENBDT_SYP_PERFIL_ELEMENTOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenbdtSypPerfilElementoses=new SQLIterator(ls_rs);

    return itCenbdtSypPerfilElementoses;
  }

  public static long countByCriteria(Connection _connection, String _where)
      throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_ELEMENTOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result of next() is not checked.
    ls_rs.next();

    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  private static double sumByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    // The column name is concatenated straight into the SELECT, so it must be a valid column or
    // expression for this table.
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL_ELEMENTOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();

    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs an aggregate such as MAX or MIN over the given column. It returns null when there is no
   * row or the aggregate is SQL NULL, a Double for BigDecimal results, a java.sql.Date for
   * Timestamp results, and any other driver type unchanged.
   */
  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName, String _function) throws SQLException {
    String query="SELECT " + _function + "(" + _columnName +
      ") AS CALCULATION FROM CENBDT_SYP_PERFIL_ELEMENTOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;

    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");

      if (obj_result instanceof java.math.BigDecimal) {
        obj_result=Double.valueOf(((java.math.BigDecimal) obj_result)
            .doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result=new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where,
      String _columnName) throws SQLException {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  public void newId(Connection _connection) throws SQLException {
  }

  /**
   * Borrows a connection from the shared Pool for the call to newId(Connection) and returns it in
   * finally, even when that call throws.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;

    try {
      conn=refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Wraps an open ResultSet and turns each row into a new entity on demand; close releases both
   * the cursor and its Statement.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean hasNextRow;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs=_rs;
      // The constructor reads one row ahead, so hasNext only reports the stored flag and never
      // moves the cursor.
      this.hasNextRow=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return hasNextRow;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtSypPerfilElementos myCenbdtSypPerfilElementos=new CenbdtSypPerfilElementos();
        myCenbdtSypPerfilElementos.loadResultSet(rs);
        // The current row is loaded before the cursor advances, which keeps the look-ahead one row
        // in front of what next returns.
        this.hasNextRow=rs.next();
        return myCenbdtSypPerfilElementos;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      // The Statement is obtained from the ResultSet before either is closed, because the
      // ResultSet cannot be asked for it afterwards.
      rs.getStatement().close();
      rs.close();
    }
  }
}

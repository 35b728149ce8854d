/*
 * Maps one row of table CENBDT_SYP_PERFIL_COMP_ENT, keyed by ID_PERFIL_COMP and ID_PERFIL, to an
 * object and back through JDBC. Each column is held as a value plus a Null flag and a Modified
 * flag; setters update both flags, and insert and update build their SQL from the modified columns
 * only, binding parameters in the same fixed column order. OPTIMIST_LOCK works as a row version:
 * inserts write 1, update and delete match the value this object holds and throw
 * GcgcCorruptedRegisterException when no row matches, and update advances it. Static read, search
 * and aggregate helpers build instances through loadResultSet, and newId fills ID_PERFIL_COMP from
 * a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenbdtSypPerfilCompEnt {

  /**
   * insertAll binds all five columns in exactly this order, so the placeholders and the bind
   * sequence there must stay aligned with this list.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_PERFIL_COMP_ENT(ID_PERFIL_COMP,ID_PERFIL,FEC_HOR_ACT,COD_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
  /**
   * Matching on OPTIMIST_LOCK as well as the key means a row whose lock changed after this object
   * read it is not deleted.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_PERFIL_COMP_ENT WHERE ID_PERFIL_COMP=? AND ID_PERFIL=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_PERFIL_COMP_ENT WHERE ID_PERFIL_COMP=? AND ID_PERFIL=?";

  /**
   * Each column has three fields: the value, a Null flag that starts true and a Modified flag that
   * starts false. Until a setter runs, insert and update leave that column out of their SQL, apart
   * from FEC_HOR_ACT, which both fill in themselves.
   */
  private long idPerfilComp;
  private boolean idPerfilCompNull = true;
  private boolean idPerfilCompModified = false;
  private long idPerfil;
  private boolean idPerfilNull = true;
  private boolean idPerfilModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuario;
  private boolean codUsuarioNull = true;
  private boolean codUsuarioModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getIdPerfilComp() {
    return idPerfilComp;
  }

  /**
   * Marks the column modified and not null, so a value of 0 is still written as 0 rather than
   * NULL.
   */
  public void setIdPerfilComp(long _idPerfilComp) {
    this.idPerfilComp = _idPerfilComp;
    idPerfilCompModified = true;
    idPerfilCompNull = false;
  }

  /**
   * The value is zeroed, but the Null flag makes insert and update bind SQL NULL; the column is
   * still written because it is marked modified.
   */
  public void setNullIdPerfilComp() {
    idPerfilComp = 0;
    idPerfilCompModified = true;
    idPerfilCompNull = true;
  }

  /**
   * SUM over rows matching _where; when no row matches, SUM gives NULL, which getDouble reports as
   * 0.
   */
  public static double sumIdPerfilComp(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PERFIL_COMP");
  }

  public boolean isNullIdPerfilComp() {
    return idPerfilCompNull;
  }

  public long getIdPerfil() {
    return idPerfil;
  }

  public void setIdPerfil(long _idPerfil) {
    this.idPerfil = _idPerfil;
    idPerfilModified = true;
    idPerfilNull = false;
  }

  public void setNullIdPerfil() {
    idPerfil = 0;
    idPerfilModified = true;
    idPerfilNull = true;
  }

  public static double sumIdPerfil(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PERFIL");
  }

  public boolean isNullIdPerfil() {
    return idPerfilNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Passing null marks the column null, so insert and update bind NULL for it.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Has the same body as setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Returns an empty string when the value is null or the literal text "null".
   */
  public String getCodUsuario() {
    if (this.codUsuario == null) {
      return "";
    }
    if (this.codUsuario.equals("null")) {
      return "";
    }
    return this.codUsuario;
  }

  public void setCodUsuario(String _codUsuario) {
    this.codUsuario = _codUsuario;
    codUsuarioModified = true;
    codUsuarioNull = (codUsuario == null);
  }

  public void setNullCodUsuario() {
    codUsuario = null;
    codUsuarioModified = true;
    codUsuarioNull = true;
  }

  /**
   * Reports the stored field, so it can be false while getCodUsuario returns an empty string, when
   * the stored text is "null".
   */
  public boolean isNullCodUsuario() {
    return codUsuarioNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert, insertAll and update call this after writing, so the object holds the lock value now
   * in the row for the next update or delete.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * The copy is built through setters, so every column on it is marked modified whatever the
   * source's flags were; inserting the copy writes all five columns. The copy refers to the same
   * Date object as the source.
   */
  public CenbdtSypPerfilCompEnt copy() {
    CenbdtSypPerfilCompEnt newObj = new CenbdtSypPerfilCompEnt();
    if (idPerfilCompNull) {
      newObj.setNullIdPerfilComp();
    }
    else {
      newObj.setIdPerfilComp(getIdPerfilComp());
    }
    if (idPerfilNull) {
      newObj.setNullIdPerfil();
    }
    else {
      newObj.setIdPerfil(getIdPerfil());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    }
    else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (codUsuarioNull) {
      newObj.setNullCodUsuario();
    }
    else {
      newObj.setCodUsuario(getCodUsuario());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Inserts only the modified columns; the optimistic lock always starts at 1.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Columns and placeholders are joined by cFirstTime, which is a space before the first item
    // and a comma after it, so no leading comma appears.
    StringBuffer strColumns = new StringBuffer(73);
    StringBuffer strValues = new StringBuffer(15);
    char cFirstTime = ' ';

    // When the caller has not set FEC_HOR_ACT, the current time is stored on the object and,
    // through the setter, marked modified, so the column is always part of the insert.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (idPerfilCompModified) {
      // Column names are written as double-quoted identifiers, which makes the upper-case spelling
      // significant.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERFIL_COMP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idPerfilModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PERFIL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended last. Example with only idPerfil set: columns become '
    // "ID_PERFIL","FEC_HOR_ACT","OPTIMIST_LOCK"' and values ' ?,?,?'.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_SYP_PERFIL_COMP_ENT(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Binding repeats the same flag checks in the same order as the column list; iIndex advances
      // only for included columns, so each value lands on its own placeholder.
      if (idPerfilCompModified) {
        if (idPerfilCompNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idPerfilComp);
        }
        iIndex++;
      }

      if (idPerfilModified) {
        if (idPerfilNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idPerfil);
        }
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          // Bound as a Timestamp built from the Date's milliseconds, so the time of day held in
          // the object is passed on, not only the date.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if (codUsuarioModified) {
        if (codUsuarioNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codUsuario);
        }
        iIndex++;
      }

      // The lock is written as 1 and the object is set to match, whatever lock value it held
      // before.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Binds all five columns with no regard to the Modified flags: columns never set keep their Null
   * flag and go in as NULL. Unlike insert, FEC_HOR_ACT is not filled with the current time.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idPerfilCompNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idPerfilComp);
      }
      iIndex++;

      if (idPerfilNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idPerfil);
      }
      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if (codUsuarioNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codUsuario);
      }
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Updates the modified columns, checking and advancing the optimistic lock.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(83);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // Unless the caller set FEC_HOR_ACT, every update stamps it with the current time and marks it
    // modified.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (idPerfilCompModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERFIL_COMP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idPerfilModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PERFIL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always in the SET clause, so every successful update changes the row's
    // version.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(97 + strSet.length());
      strSentence.append("UPDATE CENBDT_SYP_PERFIL_COMP_ENT SET ");
      strSentence.append(strSet);
      // The WHERE binds idPerfilComp and idPerfil as held now, so a key changed with a setter
      // before update makes the statement look for the new key values, not the ones read.
      strSentence.append(" WHERE ID_PERFIL_COMP=? AND ID_PERFIL=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (idPerfilCompModified) {
          if (idPerfilCompNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, idPerfilComp);
          }
          iIndex++;
        }

        if (idPerfilModified) {
          if (idPerfilNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, idPerfil);
          }
          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }

        if (codUsuarioModified) {
          if (codUsuarioNull) {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else {
            ps.setString(iIndex, codUsuario);
          }
          iIndex++;
        }

        // the lock counter wraps back to 1 after 99
        if (this.optimistLock < 99) {
          // Example: a row read with lock 41 is written with 42 and matched on 41; a row at 99 is
          // written with 1.
          lNextOptimistLock = this.optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }

        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        ps.setLong(iIndex, idPerfilComp);
        iIndex++;

        ps.setLong(iIndex, idPerfil);
        iIndex++;

        ps.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with the lock this object holds, such as when
        // another writer has advanced the lock since the read.
        if (ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_COMP_ENT");
        }
      }
      finally {
        if (ps != null) {
          ps.close();
        }
      }
      // The object's lock advances only after the statement succeeds, so when update throws, the
      // object keeps the old lock value.
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Matches the key and the lock held by this object; the Null flags are not checked, so a key
   * that was never set binds as 0.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idPerfilComp);
      iIndex++;

      ps.setLong(iIndex, idPerfil);
      iIndex++;

      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_COMP_ENT");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Returns the row with the given key, or null when there is none.
   */
  public static CenbdtSypPerfilCompEnt read(Connection _connection,
                                            long _idPerfilComp,
                                            long _idPerfil) throws SQLException {
    CenbdtSypPerfilCompEnt refCenbdtSypPerfilCompEnt = new CenbdtSypPerfilCompEnt();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPerfilComp);
    iIndex++;
    ps.setLong(iIndex, _idPerfil);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row is loaded; with a full key a second row is not expected.
    if (rs.next()) {
      refCenbdtSypPerfilCompEnt.loadResultSet(rs);
    }
    else {
      refCenbdtSypPerfilCompEnt = null;
    }
    ps.close();
    return refCenbdtSypPerfilCompEnt;
  }

  /**
   * Sets each Null flag from wasNull right after that column's getter, and leaves all Modified
   * flags untouched. On a freshly built object they stay false, so a later update writes only
   * columns set afterwards plus FEC_HOR_ACT and the lock.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idPerfilComp = _rs.getLong("ID_PERFIL_COMP");
    idPerfilCompNull = _rs.wasNull();

    idPerfil = _rs.getLong("ID_PERFIL");
    idPerfilNull = _rs.wasNull();

    // The date column is read twice; wasNull below reflects the second read. A new Date is made
    // from the driver's milliseconds.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
    }
    else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();

    codUsuario = _rs.getString("COD_USUARIO");
    codUsuarioNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
  }

  /**
   * _where and _sort are appended as SQL text after WHERE and ORDER BY; null or blank leaves that
   * clause out. Returns one loaded instance per row in result order, or an empty Vector when
   * nothing matches.
   */
  public static Vector search(Connection _connection,
                              String _where,
                              String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_SYP_PERFIL_COMP_ENT ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += (" ORDER BY " + _sort + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtSypPerfilCompEntes = new Vector();
    while (ls_rs.next()) {
      CenbdtSypPerfilCompEnt myCenbdtSypPerfilCompEnt = new CenbdtSypPerfilCompEnt();
      myCenbdtSypPerfilCompEnt.loadResultSet(ls_rs);
      myCenbdtSypPerfilCompEntes.addElement(myCenbdtSypPerfilCompEnt);
    }

    ls_rs.close();
    myStatement.close();
    return myCenbdtSypPerfilCompEntes;
  }

  public static long countByCriteria(Connection _connection,
                                     String _where) throws SQLException {
    // COUNT(*) always yields exactly one row, which is why next() below is not checked.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_COMP_ENT ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  private static double sumByCriteria(Connection _connection,
                                      String _where,
                                      String _columnName) throws SQLException {
    // _columnName and _where are inserted into the SQL text as given; the public sum methods pass
    // fixed column names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL_COMP_ENT ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Applies an aggregate function to a column; decimals come back as Double
   * and timestamps as Date.
   */
  private static Object functionByCriteria(Connection _connection,
                                           String _where,
                                           String _columnName,
                                           String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_PERFIL_COMP_ENT ";
    if (_where != null && _where.trim().length() > 0) {
      query += ("WHERE " + _where + " ");
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {

      // An aggregate gives one row; a NULL result, as from MAX over no matching rows, stays null.
      // Types other than BigDecimal and Timestamp are returned as the driver supplies them.
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection,
                                     String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection,
                                     String _where,
                                     String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the sequence as ID_PERFIL_COMP.
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      // Each call takes a new sequence value, whether or not the row is later inserted.
      rs = st.executeQuery("SELECT CENBDT_SEQ_SYP_PERFIL_COMP_ENT.NEXTVAL FROM DUAL");
      if (rs.next()) {
        // Going through the setter marks the key modified, so a following insert includes it.
        setIdPerfilComp(rs.getLong(1));
      }
      rs.close();
    }
    finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Borrows a connection from the Pool singleton for the sequence read and returns it in finally,
   * even when the query fails.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

}

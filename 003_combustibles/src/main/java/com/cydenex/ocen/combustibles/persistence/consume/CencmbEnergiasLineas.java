/*
 * Maps one row of table CENCMB_ENERGIAS_LINEAS to an object. Each of the six columns is held as a
 * value plus a null flag and a modified flag. Setters record changes, and insert and update build
 * their SQL from only the modified columns, binding parameters in the same fixed column order used
 * to build the text; insertAll writes every column. OPTIMIST_LOCK works as a row version: inserts
 * store 1, update moves it on within 1..99 and requires the row's current value to match, and
 * delete also requires a match, throwing GcgcCorruptedRegisterException when no row is affected.
 * Static helpers read, search, count, sum and take max or min over the table, and newId fills the
 * key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

public class CencmbEnergiasLineas {

  /**
   * Placeholder order must match the bind order in insertAll: key, user, date, central, measure,
   * and the lock last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENERGIAS_LINEAS"
  + "(N_ENERGIAS_LINEAS,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,COD_MEDIDA,OPTIMIST_LOCK)"
  + " VALUES(?,?,?,?,?,?)";

  /**
   * Removes the row only when both the key and the lock match, so an object holding an outdated
   * lock affects zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_ENERGIAS_LINEAS WHERE N_ENERGIAS_LINEAS=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENCMB_ENERGIAS_LINEAS WHERE N_ENERGIAS_LINEAS=?";
  
  /**
  * Fields
  */
  private long nEnergiasLineas;
  /**
   * Every column follows the same pattern: the Null flag starts true, meaning SQL NULL, and the
   * Modified flag starts false. insert and update include a column only when it is modified, and
   * the Null flag then chooses between setNull and the stored value.
   */
  private boolean nEnergiasLineasNull = true;
  private boolean nEnergiasLineasModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;

  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;

  public CencmbEnergiasLineas() {
  }

  public long getNEnergiasLineas() {
      return this.nEnergiasLineas;
  }

  /**
   * Marks the column as modified and not null, so the next insert or update binds this value.
   */
  public void setNEnergiasLineas(long _nEnergiasLineas) {
      this.nEnergiasLineas = _nEnergiasLineas;
      this.nEnergiasLineasModified = true;
      this.nEnergiasLineasNull = false;
  }

  /**
   * Zeroes the value but keeps it marked modified, so insert and update send an explicit SQL NULL
   * instead of leaving the column out.
   */
  public void setNullNEnergiasLineas() {
      this.nEnergiasLineas = 0;
      this.nEnergiasLineasModified = true;
      this.nEnergiasLineasNull = true;
  }
  
  /**
   * _where is a condition without the WHERE keyword. With no matching rows SUM yields NULL, which
   * getDouble turns into 0.
   */
  public static double sumNEnergiasLineas(Connection _connection, String _where) throws SQLException {
      return (sumByCriteria(_connection, _where, "N_ENERGIAS_LINEAS"));
  }

  public boolean isNullNEnergiasLineas() {
      return this.nEnergiasLineasNull;
  }

  public long getNUsuario() {
      return this.nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
      this.nUsuario = _nUsuario;
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
  }

  public void setNullNUsuario() {
      this.nUsuario = 0;
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
  }
  
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return (sumByCriteria(_connection, _where, "N_USUARIO"));
  }

  public boolean isNullNUsuario() {
      return this.nUsuarioNull;
  }

  public Date getFecHorAct() {
      return this.fecHorAct;
  }

  /**
   * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = this.fecHorAct == null;
  }

  /**
   * Behaves exactly like setFecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = this.fecHorAct == null;
  }

  public void setNullFecHorAct() {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
      return this.fecHorActNull;
  }

  public long getOptimistLock() {
      return this.optimistLock;
  }

  /**
   * update and delete compare this value with the row's OPTIMIST_LOCK, so it must hold the version
   * last read or written for that row.
   */
  public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
  }

  public void setNullOptimistLock() {
      this.optimistLock = 0;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }

  public boolean isNullOptimistLock() {
      return this.optimistLockNull;
  }

  public long getCodCentral() {
      return this.codCentral;
  }

  public void setCodCentral(long _codCentral) {
      this.codCentral = _codCentral;
      this.codCentralModified = true;
      this.codCentralNull = false;
  }

  public void setNullCodCentral() {
      this.codCentral = 0;
      this.codCentralModified = true;
      this.codCentralNull = true;
  }
  
  public static double sumCodCentral(Connection _connection, String _where) throws SQLException {
      return (sumByCriteria(_connection, _where, "COD_CENTRAL"));
  }

  public boolean isNullCodCentral() {
      return this.codCentralNull;
  }

  public long getCodMedida() {
      return this.codMedida;
  }

  public void setCodMedida(long _codMedida) {
      this.codMedida = _codMedida;
      this.codMedidaModified = true;
      this.codMedidaNull = false;
  }

  public void setNullCodMedida() {
      this.codMedida = 0;
      this.codMedidaModified = true;
      this.codMedidaNull = true;
  }
  
  public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
      return (sumByCriteria(_connection, _where, "COD_MEDIDA"));
  }

  public boolean isNullCodMedida() {
      return this.codMedidaNull;
  }

  /**
   * The copy is built through the setters, so every column in it is marked modified even if it was
   * untouched in the source. The Date reference is passed as is, so both objects share the same
   * Date instance.
   */
  public CencmbEnergiasLineas copy() {
    CencmbEnergiasLineas newObj = new CencmbEnergiasLineas();
    if (this.nEnergiasLineasNull)
      newObj.setNullNEnergiasLineas();
    else
      newObj.setNEnergiasLineas(getNEnergiasLineas());

    if (this.nUsuarioNull)
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());

    if (this.fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());

    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());

    if (this.codCentralNull)
      newObj.setNullCodCentral();
    else
      newObj.setCodCentral(getCodCentral());

    if (this.codMedidaNull)
      newObj.setNullCodMedida();
    else
      newObj.setCodMedida(getCodMedida());

    return newObj;

  }

  /**
   * Inserts only the modified columns plus FEC_HOR_ACT and OPTIMIST_LOCK, which are always sent.
   * Any failure surfaces as SQLException; the return value is always true.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(89);
    StringBuffer strValues = new StringBuffer(18);
    // Starts as a space and becomes a comma after the first column. With only N_USUARIO set, the
    // lists come out as ` "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"` and ` ?,?,?`.
    char cFirstTime = ' ';

    // Stamps the current time unless the caller set the date or set it null. Because this goes
    // through the setter, FEC_HOR_ACT is always in the column list.
    if (!this.fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nEnergiasLineasModified) {
      strColumns.append(cFirstTime);
      // Column names are written as quoted identifiers.
      strColumns.append('"');
      strColumns.append("N_ENERGIAS_LINEAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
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

    if (codCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    if (codMedidaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    /* OPTIMIST_LOCK is always modified */
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    // 46 and the buffer sizes above are only initial capacities; the buffers grow as needed.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_ENERGIAS_LINEAS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // Binding walks the columns in the same order as the list was built, so the indexes line up.
    // In the N_USUARIO-only example: 1 N_USUARIO, 2 FEC_HOR_ACT, 3 OPTIMIST_LOCK.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nEnergiasLineasModified) {
        if (nEnergiasLineasNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, nEnergiasLineas);
        iIndex++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, nUsuario);
        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }

      if (codCentralModified) {
        if (codCentralNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, codCentral);
        iIndex++;
      }

      if (codMedidaModified) {
        if (codMedidaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, codMedida);
        iIndex++;
      }

      // New rows always start at lock 1, and the object is set to match so that a following update
      // or delete expects 1.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    return true;
  }

  /**
   * Binds all six columns whatever their modified flags are. Unlike insert, it does not stamp
   * FEC_HOR_ACT, so an unset date is written as NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nEnergiasLineasNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, nEnergiasLineas);
      iIndex++;
      if (nUsuarioNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, nUsuario);
      iIndex++;
      if (fecHorActNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codCentralNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codCentral);
      iIndex++;
      if (codMedidaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, codMedida);
      iIndex++;

      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }

    return true;
  }

  /**
   * Writes the modified columns and advances the lock, but only where the key and the current lock
   * match. The object's lock moves forward only when a row was actually changed.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(101);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;


    // After this stamp FEC_HOR_ACT is always modified, so hasColumnToUpdate always ends up true.
    if (!this.fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }
    if (nEnergiasLineasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ENERGIAS_LINEAS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }

    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }

    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }

    if (codCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }

    if (codMedidaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate = true;
    }

    /* OPTIMIST_LOCK is always modified */
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // Text and binds are built only when some column is set; otherwise no statement runs and the
    // lock stays unchanged.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(40 + 40 + strSet.length());
      strSentence.append("UPDATE CENCMB_ENERGIAS_LINEAS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_ENERGIAS_LINEAS=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (nEnergiasLineasModified) {
          if (nEnergiasLineasNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, nEnergiasLineas);
          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, nUsuario);
          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull)
            ps.setNull(iIndex, Types.DATE);
          else
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          iIndex++;
        }

        if (codCentralModified) {
          if (codCentralNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, codCentral);
          iIndex++;
        }

        if (codMedidaModified) {
          if (codMedidaNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
            ps.setLong(iIndex, codMedida);
          iIndex++;
        }

        /* OPTIMIST_LOCK is always modified */
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // lNextOptimistLock was derived just above: values below 99 add one (5 becomes 6, 98
        // becomes 99), and 99 or more wraps to 1.
        ps.setLong(iIndex, lNextOptimistLock); iIndex++;

        // The WHERE parameters follow the SET parameters. With only the date modified: 1
        // FEC_HOR_ACT, 2 new lock, 3 key, 4 old lock.
        ps.setLong(iIndex, nEnergiasLineas); iIndex++;
        ps.setLong(iIndex, optimistLock);

        // Zero rows means the key was not found or the stored lock no longer equals this object's
        // value.
        if (ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENERGIAS_LINEAS");
        }
      } finally {
        if (ps != null)
          ps.close();
      }
      // Runs only after executeUpdate succeeded, so later update or delete calls expect the
      // version just written.
      this.setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Needs nEnergiasLineas and optimistLock to match the stored row; otherwise it throws instead of
   * returning false.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nEnergiasLineas);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENERGIAS_LINEAS");
      }
    } finally {
      if (ps != null)
        ps.close();
    }
    return true;
  }

  /**
  * PK attributes as arguments
  */
  public static CencmbEnergiasLineas read(Connection _connection, long _nEnergiasLineas) throws SQLException {
    // Returns null when no row has this key; a found row is loaded with every modified flag false.
    CencmbEnergiasLineas refCencmbEnergiasLineas = new CencmbEnergiasLineas();
    PreparedStatement ps = null;
    int iIndex = 1;
    // The statement is closed after the query, but only when no exception is thrown first.
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nEnergiasLineas); iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCencmbEnergiasLineas.loadResultSet(rs);
    else
      refCencmbEnergiasLineas = null;
    ps.close();
    return refCencmbEnergiasLineas;
  }

  /**
  * Load object from a ResultSet
  */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each wasNull call checks the get just before it, which is why every get is followed directly
    // by its own check.
    nEnergiasLineas = _rs.getLong("N_ENERGIAS_LINEAS");
    nEnergiasLineasNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    // getDate is read twice and copied into a new Date; the wasNull below reports on the second
    // read.
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    fecHorActNull = _rs.wasNull();

    // The loaded lock becomes the version that a later update or delete must match.
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();

    codMedida = _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();

  }

  /**
  * Retrieve the records
  */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // _where and _sort are appended as raw SQL text, without the WHERE or ORDER BY keywords; null
    // or blank values leave the clause out. Each row becomes a new object filled by loadResultSet,
    // in result order.
    CencmbEnergiasLineas myCencmbEnergiasLineas;
    String query = "SELECT * FROM CENCMB_ENERGIAS_LINEAS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";
    // The statement and result set are closed at the end, but only when no exception occurs first.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbEnergiasLineases = new Vector();
    while(ls_rs.next()){
      myCencmbEnergiasLineas = new CencmbEnergiasLineas();
      myCencmbEnergiasLineas.loadResultSet(ls_rs);
      myCencmbEnergiasLineases.addElement(myCencmbEnergiasLineas);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbEnergiasLineases;
  } // End search method

  /**
  * Count records by criteria
  */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    // Same _where handling as search.
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENERGIAS_LINEAS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always returns exactly one row, so the result of next() is not checked.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  } // end countByCriteria

  /**
  * Calculate column sum by criteria
  */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // _columnName goes into the SQL text as is, and the public sum methods pass fixed column
    // names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENERGIAS_LINEAS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  } // end sumByCriteria

  /**
  * Calculate a function by criteria
  */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
  throws SQLException {
    // _function and _columnName are joined into the SQL text; maxByCriteria and minByCriteria pass
    // MAX or MIN.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ENERGIAS_LINEAS ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // Numeric results come back as Double and timestamps as java.sql.Date; other types are
      // returned unchanged, and null means no row or a NULL result.
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
          obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  } // end functionByCriteria

  /**
   * Takes the column name from the caller; the result type depends on that column, as converted by
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  } // end maxByCriteria

  /**
   * Same as maxByCriteria but with MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  } // end minByCriteria

  /**
  * Assigns to this record a new primary key value taken from the
  * sequence CENCMB_SEQ_ENERGIAS_LINEAS.
  */
  public void newId(Connection conn) throws SQLException {
    // Uses the caller's connection and leaves it open. If the query returns no row, the key is
    // left as it was.
    ResultSet rs = null;
    Statement st = null;
    try {
        st = conn.createStatement();
        rs = st.executeQuery("SELECT CENCMB_SEQ_ENERGIAS_LINEAS.NEXTVAL FROM DUAL");
        // Goes through the setter, so the key is marked modified and insert will include it.
        if (rs.next())
          this.setNEnergiasLineas(rs.getLong(1));
        rs.close();
    } finally {
        if (st != null)
            st.close();
    }
  }

  /**
   * Borrows a connection from the Pool singleton for the sequence query and always gives it back
   * in finally, even when the query fails.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }


} // End of CencmbEnergiasLineas

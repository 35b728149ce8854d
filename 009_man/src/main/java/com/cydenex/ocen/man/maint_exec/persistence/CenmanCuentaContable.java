/*
 * Maps rows of the CENMAN_CUENTA_CONTABLE table to Java objects and back through JDBC. Each column
 * is held as a value, a null flag and a modified flag. Setters raise the modified flag, and insert
 * and update write only the flagged columns, then clear the flags. OPTIMIST_LOCK serves as a
 * version number: inserts write 1, and update and delete match the held version in their WHERE
 * clause, throwing GcgcCorruptedRegisterException when no row matches. Static methods read one row
 * by key, search with free SQL conditions into a Vector or a row-by-row iterator, and compute
 * counts, sums and MIN/MAX values; a usual write path is newId, setters, then insert.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance has every column null and unmodified; an instance filled by loadResultSet has its
 * flags cleared, so a later update writes only the columns changed after loading.
 */
public class CenmanCuentaContable {
  /**
   * Used only by insertAll, which binds all ten columns in exactly this order whatever the
   * modified flags say.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CUENTA_CONTABLE(ID_CUENTA_CONTABLE,CODIGO,DESCRIPCION,NUM_CUENTA,TIPO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /**
   * Matching the version as well as the key means a row whose OPTIMIST_LOCK has moved on since
   * this object got its value is left in place and the delete reports zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENMAN_CUENTA_CONTABLE WHERE ID_CUENTA_CONTABLE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_CUENTA_CONTABLE WHERE ID_CUENTA_CONTABLE=?";

  /**
   * Each column below follows the same pattern: the value, a Null flag that is true until a
   * non-null value is set or loaded, and a Modified flag that decides whether insert and update
   * include the column.
   */
  private long idCuentaContable;
  private boolean idCuentaContableNull = true;
  private boolean idCuentaContableModified = false;
  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private long numCuenta;
  private boolean numCuentaNull = true;
  private boolean numCuentaModified = false;
  private String tipo;
  private boolean tipoNull = true;
  private boolean tipoModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  public long getIdCuentaContable() {
    return this.idCuentaContable;
  }

  public void setIdCuentaContable(long _idCuentaContable) {
    this.idCuentaContable = _idCuentaContable;
    this.idCuentaContableModified = true;
    this.idCuentaContableNull = false;
  }

  /**
   * Stores 0 beside the null flag, so getIdCuentaContable then returns 0 and only
   * isNullIdCuentaContable tells SQL NULL apart from a real 0.
   */
  public void setNullIdCuentaContable() {
    this.idCuentaContable = 0;
    this.idCuentaContableModified = true;
    this.idCuentaContableNull = true;
  }

  // Sum methods:
  public static double sumIdCuentaContable(Connection _connection, String _where) throws SQLException{
    // Totals the column over the rows matching _where; a SQL NULL sum, as when no row matches,
    // comes back as 0 because getDouble maps NULL to 0.
    return sumByCriteria(_connection, _where, "ID_CUENTA_CONTABLE");
  }

  public boolean isNullIdCuentaContable() {
    return this.idCuentaContableNull;
  }

  public String getCodigo() {
		// Yields an empty string both for a null field and for one holding the literal text
		// "null"; isNullCodigo still reports the real null state, and insert and update bind the
		// raw field, not this result.
		if (codigo == null) {
			return "";	
		}	
		if (codigo.equals("null")) {
			return "";	
		}
		else {
		  return this.codigo;
		}
  }

  public void setCodigo(String _codigo) {
   this.codigo = _codigo;
   this.codigoModified = true;
   // Passing null here has the same effect as setNullCodigo: the column is flagged modified and
   // written as SQL NULL.
   this.codigoNull = (this.codigo==null);
  }

  public void setNullCodigo() {
    this.codigo = null;
    this.codigoModified = true;
    this.codigoNull = true;
  }

  public boolean isNullCodigo() {
    return this.codigoNull;
  }

  public String getDescripcion() {
		// Same mapping as getCodigo: null and the text "null" both read as an empty string.
		if (descripcion == null) {
			return "";	
		}	
		if (descripcion.equals("null")) {
			return "";	
		}
		else {
		  return this.descripcion;
		}
  }

  public void setDescripcion(String _descripcion) {
   this.descripcion = _descripcion;
   this.descripcionModified = true;
   // A null argument marks the column null, so insert and update bind SQL NULL for it.
   this.descripcionNull = (this.descripcion==null);
  }

  public void setNullDescripcion() {
    this.descripcion = null;
    this.descripcionModified = true;
    this.descripcionNull = true;
  }

  public boolean isNullDescripcion() {
    return this.descripcionNull;
  }

  public long getNumCuenta() {
    // Returns 0 when the column is null; check isNullNumCuenta to tell the cases apart.
    return this.numCuenta;
  }

  public void setNumCuenta(long _numCuenta) {
    this.numCuenta = _numCuenta;
    this.numCuentaModified = true;
    this.numCuentaNull = false;
  }

  public void setNullNumCuenta() {
    this.numCuenta = 0;
    this.numCuentaModified = true;
    this.numCuentaNull = true;
  }

  // Sum methods:
  public static double sumNumCuenta(Connection _connection, String _where) throws SQLException{
    // Same summing as sumIdCuentaContable, over NUM_CUENTA; a NULL result comes back as 0.
    return sumByCriteria(_connection, _where, "NUM_CUENTA");
  }

  public boolean isNullNumCuenta() {
    return this.numCuentaNull;
  }

  public String getTipo() {
		// Null and the text "null" both read as an empty string here too.
		if (tipo == null) {
			return "";	
		}	
		if (tipo.equals("null")) {
			return "";	
		}
		else {
		  return this.tipo;
		}
  }

  public void setTipo(String _tipo) {
   this.tipo = _tipo;
   this.tipoModified = true;
   this.tipoNull = (this.tipo==null);
  }

  public void setNullTipo() {
    this.tipo = null;
    this.tipoModified = true;
    this.tipoNull = true;
  }

  public boolean isNullTipo() {
    return this.tipoNull;
  }

  public Date getCreateDate() {
    return this.createDate;
  }

  public void setCreateDate(Date _createDate) {
    // Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
    // the null flag follows that result; setCreateDateExtended stores the argument unchanged
    // instead.
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  public void setCreateDateExtended(Date _createDate) {
    // Stores the Date as given, with no call to the helper used by setCreateDate.
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

 public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate() {
    return this.createDateNull;
  }

  public Date getUpdateDate() {
    return this.updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    // Runs through the same helper as setCreateDate; setUpdateDate Extended-style storage is done
    // by setUpdateDateExtended.
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

 public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }

  public String getUpdateProgram() {
		// Null and the text "null" both read as an empty string.
		if (updateProgram == null) {
			return "";	
		}	
		if (updateProgram.equals("null")) {
			return "";	
		}
		else {
		  return this.updateProgram;
		}
  }

  public void setUpdateProgram(String _updateProgram) {
   this.updateProgram = _updateProgram;
   this.updateProgramModified = true;
   this.updateProgramNull = (this.updateProgram==null);
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }

  public String getUpdateUser() {
		// Null and the text "null" both read as an empty string.
		if (updateUser == null) {
			return "";	
		}	
		if (updateUser.equals("null")) {
			return "";	
		}
		else {
		  return this.updateUser;
		}
  }

  public void setUpdateUser(String _updateUser) {
   this.updateUser = _updateUser;
   this.updateUserModified = true;
   this.updateUserNull = (this.updateUser==null);
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }

  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * The value set here is the version update and delete put in their WHERE clause; insert,
   * insertAll and a successful update overwrite it themselves.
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

  // Sum methods:
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
    // Summing the version column uses the same shared query as the other sum methods.
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public CenmanCuentaContable copy() {
    // Rebuilds the object through the public setters, so every column of the copy ends up flagged
    // modified and an insert of the copy writes all of them. Non-null strings pass through the
    // getters, so a value stored as the text "null" arrives in the copy as an empty string. Dates
    // go through setCreateDate and setUpdateDate, not the Extended setters.
    CenmanCuentaContable newObj = new CenmanCuentaContable();
    if (this.idCuentaContableNull)
      newObj.setNullIdCuentaContable();
    else 
      newObj.setIdCuentaContable(this.getIdCuentaContable());
    if (this.codigoNull)
      newObj.setNullCodigo();
    else 
      newObj.setCodigo(this.getCodigo());
    if (this.descripcionNull)
      newObj.setNullDescripcion();
    else 
      newObj.setDescripcion(this.getDescripcion());
    if (this.numCuentaNull)
      newObj.setNullNumCuenta();
    else 
      newObj.setNumCuenta(this.getNumCuenta());
    if (this.tipoNull)
      newObj.setNullTipo();
    else 
      newObj.setTipo(this.getTipo());
    if (this.createDateNull)
      newObj.setNullCreateDate();
    else 
      newObj.setCreateDate(this.getCreateDate());
    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else 
      newObj.setUpdateDate(this.getUpdateDate());
    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else 
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else 
      newObj.setUpdateUser(this.getUpdateUser());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else 
      newObj.setOptimistLock(this.getOptimistLock());
    return newObj;
  }

  /**
   * Called after a successful write or load, so the object then counts as matching its row and has
   * nothing pending.
   */
  protected void resetModifiedFlags() {
    this.idCuentaContableModified = false;
    this.codigoModified = false;
    this.descripcionModified = false;
    this.numCuentaModified = false;
    this.tipoModified = false;
     this.createDateModified = false;
     this.updateDateModified = false;
    this.updateProgramModified = false;
    this.updateUserModified = false;
    this.optimistLockModified = false;
  }

  /**
   * Called after delete so that inserting the same object again writes every column it holds.
   */
  protected void setModifiedFlags() {
    this.idCuentaContableModified = true;
    this.codigoModified = true;
    this.descripcionModified = true;
    this.numCuentaModified = true;
    this.tipoModified = true;
     this.createDateModified = true;
     this.updateDateModified = true;
    this.updateProgramModified = true;
    this.updateUserModified = true;
    this.optimistLockModified = true;
  }

  public boolean insert(Connection _connection) throws SQLException {
    // Column and placeholder lists grow side by side, one entry per modified column; cFirstTime is
    // a space before the first entry and a comma after it. With only CODIGO modified the lists
    // become ' "CODIGO","OPTIMIST_LOCK"' and ' ?,?'.
    StringBuffer strColumns = new StringBuffer(139);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if ( this.idCuentaContableModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_CUENTA_CONTABLE");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.codigoModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CODIGO");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.descripcionModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("DESCRIPCION");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.numCuentaModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("NUM_CUENTA");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.tipoModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("TIPO");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.createDateModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateDateModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateProgramModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if ( this.updateUserModified) {
      strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended whatever its flag, so even an object with no modified columns
    // inserts a row that sets only this column.
    strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';
    // 46 is the length of the fixed text around the two lists: 35 characters before, 10 between
    // and 1 after.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_CUENTA_CONTABLE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameters must be bound in the same column order and under the same flag tests as the lists
    // built above, or values would land in the wrong columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if ( this.idCuentaContableModified) {
        if (this.idCuentaContableNull) 
          ps.setNull(iIndex, Types.NUMERIC);
        else 
          ps.setLong(iIndex, this.idCuentaContable);
        iIndex++;
      }
      if ( this.codigoModified) {
        if (this.codigoNull) 
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, this.codigo);
        iIndex++;
      }
      if ( this.descripcionModified) {
        if (this.descripcionNull) 
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, this.descripcion);
        iIndex++;
      }
      if ( this.numCuentaModified) {
        if (this.numCuentaNull) 
          ps.setNull(iIndex, Types.NUMERIC);
        else 
          ps.setLong(iIndex, this.numCuenta);
        iIndex++;
      }
      if ( this.tipoModified) {
        if (this.tipoNull) 
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, this.tipo);
        iIndex++;
      }
      // Dates are bound as a Timestamp built from the Date's milliseconds, so whatever time part
      // the Date holds is sent to the database.
      if ( this.createDateModified) {
        if (this.createDateNull) 
          ps.setNull(iIndex, Types.DATE);
        else 
          ps.setTimestamp(iIndex, new  java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if ( this.updateDateModified) {
        if (this.updateDateNull) 
          ps.setNull(iIndex, Types.DATE);
        else 
          ps.setTimestamp(iIndex, new  java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if ( this.updateProgramModified) {
        if (this.updateProgramNull) 
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, this.updateProgram);
        iIndex++;
      }
      if ( this.updateUserModified) {
        if (this.updateUserNull) 
          ps.setNull(iIndex, Types.VARCHAR);
        else 
          ps.setString(iIndex, this.updateUser);
        iIndex++;
      }
      // A new row always starts at version 1; the field is set after binding, and
      // resetModifiedFlags below clears the flag this setter raises.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      // If this throws, the modified flags stay set, while the object's lock field already reads
      // 1.
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }

  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Binds every column, null or not, ignoring the modified flags, so a column never set is
      // written as SQL NULL instead of being omitted and left to the table default.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idCuentaContableNull) 
        ps.setNull(iIndex, Types.NUMERIC);
      else 
        ps.setLong(iIndex, this.idCuentaContable);
      iIndex++;
      if (this.codigoNull) 
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, this.codigo);
      iIndex++;
      if (this.descripcionNull) 
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, this.descripcion);
      iIndex++;
      if (this.numCuentaNull) 
        ps.setNull(iIndex, Types.NUMERIC);
      else 
        ps.setLong(iIndex, this.numCuenta);
      iIndex++;
      if (this.tipoNull) 
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, this.tipo);
      iIndex++;
      if (this.createDateNull) 
        ps.setNull(iIndex, Types.DATE);
      else 
        ps.setTimestamp(iIndex, new  java.sql.Timestamp(this.createDate.getTime()));
      iIndex++;
      if (this.updateDateNull) 
        ps.setNull(iIndex, Types.DATE);
      else 
        ps.setTimestamp(iIndex, new  java.sql.Timestamp(this.updateDate.getTime()));
      iIndex++;
      if (this.updateProgramNull) 
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, this.updateProgram);
      iIndex++;
      if (this.updateUserNull) 
        ps.setNull(iIndex, Types.VARCHAR);
      else 
        ps.setString(iIndex, this.updateUser);
      iIndex++;
      // As in insert, the version is forced to 1 whatever the field held.
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close();
    }
    this.resetModifiedFlags();
    return true;
  }

  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    // SET entries follow the same flag-driven order as insert, but here column names are not
    // wrapped in double quotes.
    StringBuffer strSet = new StringBuffer(159);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if ( this.idCuentaContableModified) {
      strSet.append(cFirstTime);strSet.append("ID_CUENTA_CONTABLE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.codigoModified) {
      strSet.append(cFirstTime);strSet.append("CODIGO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.descripcionModified) {
      strSet.append(cFirstTime);strSet.append("DESCRIPCION");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.numCuentaModified) {
      strSet.append(cFirstTime);strSet.append("NUM_CUENTA");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.tipoModified) {
      strSet.append(cFirstTime);strSet.append("TIPO");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.createDateModified) {
      strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateDateModified) {
      strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateProgramModified) {
      strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( this.updateUserModified) {
      strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always set to the next version but does not count as a change: with no
    // other column modified, no statement runs, the version stays as it was and the method still
    // returns true.
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    if (hasColumnToUpdate) {
      // 81 is the length of the fixed UPDATE text before the SET list plus the WHERE text after
      // it, 34 plus 47 characters.
      StringBuffer strSentence = new StringBuffer(81 + strSet.length());
      strSentence.append("UPDATE CENMAN_CUENTA_CONTABLE SET ");
      strSentence.append(strSet);
      // Both the SET list and the WHERE clause take the current idCuentaContable field, so after
      // setIdCuentaContable the row is looked up by the new value.
      strSentence.append(" WHERE ID_CUENTA_CONTABLE=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ( this.idCuentaContableModified) {
          if (this.idCuentaContableNull) 
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else 
            psUpdate.setLong(iIndex, this.idCuentaContable);
          iIndex ++ ;
        }
        if ( this.codigoModified) {
          if (this.codigoNull) 
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else 
            psUpdate.setString(iIndex, this.codigo);
          iIndex ++ ;
        }
        if ( this.descripcionModified) {
          if (this.descripcionNull) 
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else 
            psUpdate.setString(iIndex, this.descripcion);
          iIndex ++ ;
        }
        if ( this.numCuentaModified) {
          if (this.numCuentaNull) 
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else 
            psUpdate.setLong(iIndex, this.numCuenta);
          iIndex ++ ;
        }
        if ( this.tipoModified) {
          if (this.tipoNull) 
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else 
            psUpdate.setString(iIndex, this.tipo);
          iIndex ++ ;
        }
        if ( this.createDateModified) {
          if (this.createDateNull) 
            psUpdate.setNull(iIndex, Types.DATE);
          else 
            psUpdate.setTimestamp(iIndex, new  java.sql.Timestamp(this.createDate.getTime()));
          iIndex ++ ;
        }
        if ( this.updateDateModified) {
          if (this.updateDateNull) 
            psUpdate.setNull(iIndex, Types.DATE);
          else 
            psUpdate.setTimestamp(iIndex, new  java.sql.Timestamp(this.updateDate.getTime()));
          iIndex ++ ;
        }
        if ( this.updateProgramModified) {
          if (this.updateProgramNull) 
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else 
            psUpdate.setString(iIndex, this.updateProgram);
          iIndex ++ ;
        }
        if ( this.updateUserModified) {
          if (this.updateUserNull) 
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else 
            psUpdate.setString(iIndex, this.updateUser);
          iIndex ++ ;
        }
        // The version cycles through 1 to 99: a row at 5 is written as 6, and one at 99 wraps to
        // 1; the WHERE still matches the old value.
        if (this.optimistLock < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else 
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, this.idCuentaContable);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means no row has this key or its stored version differs from the one held
        // here, as when another writer updated it first; the object's version and flags are then
        // left untouched.
        if (psUpdate.executeUpdate() == 0) 
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CUENTA_CONTABLE");
      } finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Only after success does the object adopt the new version, so it can be updated again
      // without reading the row back.
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return true;
  }

  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Binds the key and the held version; the version must be the current stored one, as set by
      // read, insert or the last update.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idCuentaContable);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) 
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CUENTA_CONTABLE");
    } finally {
      if (ps != null)
        ps.close();
    }
    // Flags every column modified so that the object, now without a row, can be inserted back with
    // all its values.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the key, otherwise a new object whose flags are cleared by
   * loadResultSet.
   */
  public static CenmanCuentaContable read(Connection _connection, long _idCuentaContable) throws SQLException {
    CenmanCuentaContable refCenmanCuentaContable = new CenmanCuentaContable();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idCuentaContable);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()){
      refCenmanCuentaContable.loadResultSet(rs);
    } else {
      refCenmanCuentaContable = null;
    }
    // The ResultSet is not closed on its own; closing its statement closes it under JDBC.
    ps.close();
    return refCenmanCuentaContable;
  }

  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each wasNull call reports on the column read just before it, so every get and its wasNull
    // must stay adjacent.
    this.idCuentaContable = _rs.getLong("ID_CUENTA_CONTABLE");
    this.idCuentaContableNull = _rs.wasNull();
    this.codigo = _rs.getString("CODIGO");
    this.codigoNull = _rs.wasNull();
    this.descripcion = _rs.getString("DESCRIPCION");
    this.descripcionNull = _rs.wasNull();
    this.numCuenta = _rs.getLong("NUM_CUENTA");
    this.numCuentaNull = _rs.wasNull();
    this.tipo = _rs.getString("TIPO");
    this.tipoNull = _rs.wasNull();
    // A non-null date is read twice and copied into a new java.sql.Date built from its
    // milliseconds; the following wasNull reports on the last of these reads.
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    this.createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    this.updateDateNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // Flags are cleared last, so a freshly loaded object writes nothing on update until a setter
    // is called.
    this.resetModifiedFlags();
  }

  /**
   * _where and _sort go into the SQL text as written, without the WHERE or ORDER BY keywords; null
   * or blank leaves the clause out. Every matching row is loaded into memory before returning.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_CUENTA_CONTABLE ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    // The statement and result set are closed only on the normal path, after all rows are loaded.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanCuentaContablees = new Vector();
    while (ls_rs.next()) {
      CenmanCuentaContable myCenmanCuentaContable = new CenmanCuentaContable();
      myCenmanCuentaContable.loadResultSet(ls_rs);
      myCenmanCuentaContablees.addElement(myCenmanCuentaContable);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanCuentaContablees;
  }

/**
 * Unlike search, this leaves the Statement and ResultSet open and hands them to SQLIterator, which
 * loads rows one at a time; the caller must call close on the iterator to release them.
 */
public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_CUENTA_CONTABLE ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanCuentaContablees = new SQLIterator(ls_rs);
    return itCenmanCuentaContablees;
  }

  /**
   * Builds its condition the same way as search; COUNT(*) always returns exactly one row, so the
   * single unchecked next() suffices and no match gives 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CUENTA_CONTABLE ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // _columnName is inserted as written; the public sum methods pass fixed column names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CUENTA_CONTABLE ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // getDouble returns 0 for a NULL sum, so an empty match and a real total of zero look the
    // same.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // _function and _columnName are both inserted as written; only MAX and MIN are passed by the
    // methods below.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CUENTA_CONTABLE ";
    if (_where != null && _where.trim().length() > 0) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    // No row or a NULL aggregate leaves the result null.
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results are turned into Double, Timestamps into java.sql.Date, and any other
      // type is returned as the driver gave it.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else {
        if (obj_result instanceof Timestamp) {
          obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
        }
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Takes any column or expression as _columnName; returns null when the maximum is NULL.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Same as maxByCriteria with MIN.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws SQLException {
    // Takes the next value of the CENMAN_SEQ_CUENTA_CONTABLE sequence from the default generator,
    // passing this class name along, and stores it through the setter so the key is flagged for
    // insert.
    this.setIdCuentaContable( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CUENTA_CONTABLE", this.getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from Pool for the sequence call and hands it back in finally even when
   * the call throws.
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

  /**
   * Reads one row ahead: ne records whether the ResultSet sits on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator (ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // Moves to the first row at once, so an empty result gives hasNext false before any call to
      // next.
      ne = rs.next();
    }

    public boolean hasNext () throws SQLException{
      return this.ne;
    }

    /**
     * Loads the current row into a new object with cleared flags, then advances; once the rows run
     * out, further calls throw NoSuchElementException.
     */
    public Object next () throws SQLException {
      if (this.hasNext()) {
        CenmanCuentaContable myCenmanCuentaContable = new CenmanCuentaContable();
        myCenmanCuentaContable.loadResultSet(this.rs);
        ne = this.rs.next();
        return myCenmanCuentaContable;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close () throws SQLException {
      // Closes the statement created by searchIterator, which stays open until this is called, and
      // then the ResultSet.
      this.rs.getStatement().close();
      this.rs.close();
    }
  }
}

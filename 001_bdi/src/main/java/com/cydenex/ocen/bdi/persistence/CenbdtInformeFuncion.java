/*
 * Maps one row of table CENBDT_INFORME_FUNCION to an object and writes it back through JDBC, keyed
 * by ID_FUNCION and guarded by an OPTIMIST_LOCK version column. Each column has a value field plus
 * two flags: a null flag, which says whether SQL NULL is stored, and a modified flag, which insert
 * and update read to decide which columns go into the SQL they build. Reading a row through
 * loadResultSet clears the modified flags, setters raise them, and a successful insert or update
 * clears them again. Static helpers run SELECT, COUNT, SUM, MAX and MIN queries with a
 * caller-supplied WHERE text, and newId takes the next key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

/**
 * A new instance has every null flag set and every modified flag cleared, so it reads as an
 * all-NULL row that no write will touch until a setter or loadResultSet runs.
 */
public class  CenbdtInformeFuncion {

  /** SQL to INSERT a record */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENBDT_INFORME_FUNCION(ID_FUNCION,CODIGO,DESCRIPCION,COD_TIPO_DATO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MODULO,OPTIMIST_LOCK) VALUES"     + "(?,?,?,?,?,?,?,?)";

  /** SQL to DELETE a record */
  private static final String SQL_DELETE =
    "DELETE FROM CENBDT_INFORME_FUNCION"     + " WHERE ID_FUNCION=? AND OPTIMIST_LOCK=?";

  /** SQL to SELECT a record */
  private static final String SQL_READ =
    "SELECT * FROM CENBDT_INFORME_FUNCION"     + " WHERE ID_FUNCION=?";


  /**
   * Primary key value; being primitive, it holds 0 while idFuncionNull is set, so check the flag,
   * not the value, to detect NULL.
   */
  private long idFuncion;
  /**
   * Starts true, so an unset key reads as NULL and insertAll would bind it as NULL.
   */
  private boolean idFuncionNull = true;
  /**
   * When true, insert and update include ID_FUNCION in the column list they build.
   */
  private boolean idFuncionModified = false;

  private String codigo;
  private boolean codigoNull = true;
  private boolean codigoModified = false;

  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;

  private String codTipoDato;
  private boolean codTipoDatoNull = true;
  private boolean codTipoDatoModified = false;

  /**
   * When this field is not modified, insert and update store the current time in it before they
   * build their SQL.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  /**
   * Version counter: insert sets it to 1, and each successful update moves it forward, cycling
   * within 1 to 99.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String codModulo;
  private boolean codModuloNull = true;
  private boolean codModuloModified = false;



    /**
     * Leaves all columns null and unmodified; use a setter, loadResultSet or read to fill it.
     */
    public CenbdtInformeFuncion() {
    }

    public long getIdFuncion() {
      return this.idFuncion;
    }

    /**
     * Also clears the null flag, so a value of 0 set here is written as 0, not as NULL.
     */
    public void setIdFuncion(long _idFuncion) {
      this.idFuncion = _idFuncion;
      this.idFuncionModified = true;
      this.idFuncionNull = false;
    }

    /**
     * Stores 0 in the field only as a placeholder; the null flag makes insert and update bind SQL
     * NULL.
     */
    public void setNullIdFuncion() {
      this.idFuncion = 0;
      this.idFuncionModified = true;
      this.idFuncionNull = true;
    }

    /**
     * Delegates to sumByCriteria, so an empty match gives 0 and _where is used as raw SQL text.
     */
    public static double sumIdFuncion(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_FUNCION");
    }

    public boolean isNullIdFuncion() {
      return this.idFuncionNull;
    }

    /**
     * Returns "" both for a NULL column and for the literal text "null", so callers that must tell
     * these apart should use isNullCodigo.
     */
    public String getCodigo() {
      if (this.codigo ==null)
        return "";
      if (this.codigo.equals("null"))
        return "";
      return this.codigo;
    }

    /**
     * Passing null here has the same effect as setNullCodigo, because the null flag is derived
     * from the argument.
     */
    public void setCodigo(String _codigo) {
      this.codigo = _codigo;
      this.codigoModified = true;
      this.codigoNull = (this.codigo == null);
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
      if (this.descripcion ==null)
        return "";
      if (this.descripcion.equals("null"))
        return "";
      return this.descripcion;
    }

    public void setDescripcion(String _descripcion) {
      this.descripcion = _descripcion;
      this.descripcionModified = true;
      this.descripcionNull = (this.descripcion == null);
    }

    public void setNullDescripcion() {
      this.descripcion = null;
      this.descripcionModified = true;
      this.descripcionNull = true;
    }

    public boolean isNullDescripcion() {
      return this.descripcionNull;
    }

    public String getCodTipoDato() {
      if (this.codTipoDato ==null)
        return "";
      if (this.codTipoDato.equals("null"))
        return "";
      return this.codTipoDato;
    }

    public void setCodTipoDato(String _codTipoDato) {
      this.codTipoDato = _codTipoDato;
      this.codTipoDatoModified = true;
      this.codTipoDatoNull = (this.codTipoDato == null);
    }

    public void setNullCodTipoDato() {
      this.codTipoDato = null;
      this.codTipoDatoModified = true;
      this.codTipoDatoNull = true;
    }

    public boolean isNullCodTipoDato() {
      return this.codTipoDatoNull;
    }

    /**
     * Unlike the string getters, this returns null when the column is NULL, and it returns the
     * stored Date instance itself.
     */
    public Date getFecHorAct() {
      return this.fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Has exactly the same effect as setFecHorAct: it stores the reference, marks the column
     * modified and derives the null flag.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
    }

    public void setNullFecHorAct() {
      this.fecHorAct = null;
      this.fecHorActModified = true;
      this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
      return this.fecHorActNull;
    }

    public String getCodUsuarioAct() {
      if (this.codUsuarioAct ==null)
        return "";
      if (this.codUsuarioAct.equals("null"))
        return "";
      return this.codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
      this.codUsuarioAct = _codUsuarioAct;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
      this.codUsuarioAct = null;
      this.codUsuarioActModified = true;
      this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
      return this.codUsuarioActNull;
    }

    /**
     * Stays 0 until insert, insertAll, update or loadResultSet sets it; update and delete use this
     * value to match the row.
     */
    public long getOptimistLock() {
      return this.optimistLock;
    }

    /**
     * Update and delete match the row by this value, so changing it by hand makes them target a
     * different version and usually hit zero rows.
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

    /**
     * Sums the raw version counters of the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
      return this.optimistLockNull;
    }

    /**
     * As with the other string getters, NULL and the text "null" both come back as "".
     */
    public String getCodModulo() {
      if (this.codModulo ==null)
        return "";
      if (this.codModulo.equals("null"))
        return "";
      return this.codModulo;
    }

    public void setCodModulo(String _codModulo) {
      this.codModulo = _codModulo;
      this.codModuloModified = true;
      this.codModuloNull = (this.codModulo == null);
    }

    public void setNullCodModulo() {
      this.codModulo = null;
      this.codModuloModified = true;
      this.codModuloNull = true;
    }

    public boolean isNullCodModulo() {
      return this.codModuloNull;
    }



    /**
     * Fills the new object only through setters, so every column of the copy is marked modified
     * whatever the source flags say; an insert of the copy therefore writes all eight columns.
     * String values pass through the getters, so a stored text "null" arrives as "", and
     * FEC_HOR_ACT shares the same Date instance with the source.
     */
    public CenbdtInformeFuncion copy() {
      CenbdtInformeFuncion newObj = new CenbdtInformeFuncion();
      if (this.idFuncionNull)
        newObj.setNullIdFuncion();
      else
        newObj.setIdFuncion(this.getIdFuncion());
      if (this.codigoNull)
        newObj.setNullCodigo();
      else
        newObj.setCodigo(this.getCodigo());
      if (this.descripcionNull)
        newObj.setNullDescripcion();
      else
        newObj.setDescripcion(this.getDescripcion());
      if (this.codTipoDatoNull)
        newObj.setNullCodTipoDato();
      else
        newObj.setCodTipoDato(this.getCodTipoDato());
      if (this.fecHorActNull)
        newObj.setNullFecHorAct();
      else
        newObj.setFecHorAct(this.getFecHorAct());
      if (this.codUsuarioActNull)
        newObj.setNullCodUsuarioAct();
      else
        newObj.setCodUsuarioAct(this.getCodUsuarioAct());
      if (this.optimistLockNull)
        newObj.setNullOptimistLock();
      else
        newObj.setOptimistLock(this.getOptimistLock());
      if (this.codModuloNull)
        newObj.setNullCodModulo();
      else
        newObj.setCodModulo(this.getCodModulo());
        // The copy's optimistLock equals the source's, so an update of the copy matches the same
        // row version.
        return newObj;
    }



  /** @exclude
   *  Resets all the modified flags to false.
   */
  protected void resetModifiedFlags() {
      // Called after a successful insert, insertAll or update and at the end of loadResultSet, so
      // the next update writes only columns changed after that point.
      this.idFuncionModified = false;
      this.codigoModified = false;
      this.descripcionModified = false;
      this.codTipoDatoModified = false;
      this.fecHorActModified = false;
      this.codUsuarioActModified = false;
      this.optimistLockModified = false;
      this.codModuloModified = false;
  }

  /** @exclude
   *  Sets all the modified flags to true.
   */
  protected void setModifiedFlags() {
      // Used after delete so that re-inserting the same object writes every column.
      this.idFuncionModified = true;
      this.codigoModified = true;
      this.descripcionModified = true;
      this.codTipoDatoModified = true;
      this.fecHorActModified = true;
      this.codUsuarioActModified = true;
      this.optimistLockModified = true;
      this.codModuloModified = true;
  }

  /** inserts the object into the DB table.
   *  Only modified columns are inserted; the optimistic lock starts at 1.
   *  @return always true.
   */
    public boolean insert(Connection _connection) throws SQLException {
        // The capacities are only starting sizes; the buffers grow when the column list is longer.
        StringBuffer strColumns = new StringBuffer(113);
        StringBuffer strValues = new StringBuffer(24);
        // Holds the separator for the next entry: a space before the first column, then a comma,
        // so the lists never start with a comma.
        char cFirstTime = ' ';
        // Because setFecHorAct marks the column modified, FEC_HOR_ACT is always part of the column
        // list built below.
        if (!this.fecHorActModified) {
          this.setFecHorAct(new Date(System.currentTimeMillis()));
        }
    // Each block appends a quoted column name and one placeholder; the binding blocks after
    // prepareStatement must test the same flags in the same order or values land in the wrong
    // columns.
    if (this.idFuncionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FUNCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codigoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CODIGO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.descripcionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTipoDatoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_DATO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codModuloModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MODULO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended without a condition and always last. Example: with only CODIGO
    // set, the columns become CODIGO, FEC_HOR_ACT, OPTIMIST_LOCK and the values ?,?,?.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 46 covers the fixed INSERT text around the two lists.
    StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_INFORME_FUNCION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Counts placeholders from 1, and advances only for columns that were appended above.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
      // Binds in the same order the column list was built; a modified column with its null flag
      // set is bound as typed SQL NULL.
      if (this.idFuncionModified) {
    if (this.idFuncionNull)
         ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
         ps.setLong(iIndex, this.idFuncion);
    iIndex++;
      }
      if (this.codigoModified) {
    if (this.codigoNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codigo);
    iIndex++;
      }
      if (this.descripcionModified) {
    if (this.descripcionNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.descripcion);
    iIndex++;
      }
      if (this.codTipoDatoModified) {
    if (this.codTipoDatoNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codTipoDato);
    iIndex++;
      }
      if (this.fecHorActModified) {
    // A NULL date is typed as DATE, while a value is sent as a Timestamp built from its
    // millisecond time.
    if (this.fecHorActNull)
         ps.setNull(iIndex, java.sql.Types.DATE);
    else
         ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
    iIndex++;
      }
      if (this.codUsuarioActModified) {
    if (this.codUsuarioActNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codUsuarioAct);
    iIndex++;
      }
      if (this.codModuloModified) {
    if (this.codModuloNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codModulo);
    iIndex++;
      }
    // The lock is always written as 1, whatever optimistLock held, and the object is set to match
    // so a later update expects version 1.
    ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only if executeUpdate did not throw; after a failure the modified flags stay
        // set, so a retry sends the same columns.
        this.resetModifiedFlags();
        return true;
    }

  /** inserts all data on the object into the DB table.
   *  All values are inserted even if its values are null or not modified.
   *  @return always true.
   */
    public boolean insertAll(Connection _connection) throws SQLException {
    // Unlike insert, this binds all eight placeholders of SQL_INSERT_ALL whatever the modified
    // flags say, and it does not fill FEC_HOR_ACT with the current time.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
        ps = _connection.prepareStatement(SQL_INSERT_ALL);
    // Every null flag that is still set is bound as SQL NULL, including an unset key.
    if (this.idFuncionNull)
         ps.setNull(iIndex, java.sql.Types.NUMERIC);
    else
         ps.setLong(iIndex, this.idFuncion);
    iIndex++;
    if (this.codigoNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codigo);
    iIndex++;
    if (this.descripcionNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.descripcion);
    iIndex++;
    if (this.codTipoDatoNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codTipoDato);
    iIndex++;
    if (this.fecHorActNull)
         ps.setNull(iIndex, java.sql.Types.DATE);
    else
         ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
    iIndex++;
    if (this.codUsuarioActNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codUsuarioAct);
    iIndex++;
    if (this.codModuloNull)
         ps.setNull(iIndex, java.sql.Types.VARCHAR);
    else
         ps.setString(iIndex, this.codModulo);
    iIndex++;
    // The final placeholder is OPTIMIST_LOCK, written as 1 just as in insert.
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

  /** updates the object data into the DB table.
   *  The key is the primary key, optimistic locking is used.
   *  @return always true.
   */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds a SET clause only from modified columns, then matches the row by key and by the
        // current lock.
        StringBuffer strSet = new StringBuffer(129);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Replaced below by the next version before it is bound; the object receives it only after
        // the row is updated.
        long lNextOptimistLock = 1;
        // This sets FEC_HOR_ACT modified whenever it was not already, so hasColumnToUpdate is
        // always true by the time it is tested.
        if (!this.fecHorActModified) {
          this.setFecHorAct(new Date(System.currentTimeMillis()));
        }
    // The WHERE clause binds the current idFuncion, so after setIdFuncion the row matched is the
    // one with the new key, not the one that was loaded.
    if (this.idFuncionModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_FUNCION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.codigoModified) {
         strSet.append(cFirstTime);
         strSet.append("CODIGO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.descripcionModified) {
         strSet.append(cFirstTime);
         strSet.append("DESCRIPCION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.codTipoDatoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_DATO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.codUsuarioActModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    if (this.codModuloModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_MODULO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is appended without a condition, after whatever separator the last modified
    // column left.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(73 + strSet.length());
            strSentence.append("UPDATE CENBDT_INFORME_FUNCION SET ");
            strSentence.append(strSet);
            // The key and the old lock are the last two placeholders, after all SET values.
            strSentence.append(" WHERE ID_FUNCION=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
        // Binds the SET values in the same flag order used to build strSet.
        if (this.idFuncionModified) {
          if (this.idFuncionNull)
              psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
              psUpdate.setLong(iIndex, this.idFuncion);
          iIndex++;
        }
        if (this.codigoModified) {
          if (this.codigoNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              psUpdate.setString(iIndex, this.codigo);
          iIndex++;
        }
        if (this.descripcionModified) {
          if (this.descripcionNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              psUpdate.setString(iIndex, this.descripcion);
          iIndex++;
        }
        if (this.codTipoDatoModified) {
          if (this.codTipoDatoNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              psUpdate.setString(iIndex, this.codTipoDato);
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull)
              psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
              psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          iIndex++;
        }
        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              psUpdate.setString(iIndex, this.codUsuarioAct);
          iIndex++;
        }
        if (this.codModuloModified) {
          if (this.codModuloNull)
              psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
              psUpdate.setString(iIndex, this.codModulo);
          iIndex++;
        }
        // The counter wraps inside 1 to 99: 5 becomes 6, 99 becomes 1, and an unloaded 0 becomes
        // 1.
        if (this.optimistLock    < 99)
          lNextOptimistLock = this.optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
        // Order after the SET values: the new lock, then the key, then the old lock for the WHERE
        // clause.
        psUpdate.setLong(iIndex, this.idFuncion);
         iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means either that the key is gone or that the row's lock no longer
                // equals this object's value.
                if (psUpdate.executeUpdate() == 0)
                  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_FUNCION");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // The object takes the new version only after the row changed, so a failed update can
            // be retried with the old lock.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

  /** deletes, from the DB table, the row related to this object.
   *  The key is the primary key, optimistic locking is used.
   *  @return always true.
   */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Binds the key and the current lock into SQL_DELETE; the object's other values are left
        // untouched.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex, this.idFuncion);
        iIndex++;
        ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_FUNCION");
        } finally {
            if (ps != null)
                ps.close();
        }
        // Marks every column modified so that a following insert of this object writes all columns
        // back.
        this.setModifiedFlags();
        return true;
    }

  /** loads a record from the DB table by its primary key.
   *  @return null if no record is found.
   */
    public static CenbdtInformeFuncion read(Connection _connection, long _idFuncion) throws SQLException {

      // Starts with a fresh instance and drops it when no row matches, so the caller gets null
      // instead of an empty object.
      CenbdtInformeFuncion refCenbdtInformeFuncion = new CenbdtInformeFuncion();
        PreparedStatement ps = null;
        int iIndex = 1;
            ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFuncion);
     iIndex++;
        // Only the first row is read; the key is expected to identify at most one.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtInformeFuncion.loadResultSet(rs);
        } else {
            refCenbdtInformeFuncion = null;
      }
        // Only the statement is closed here; under JDBC, closing a statement also closes its
        // current result set.
        ps.close();
        return refCenbdtInformeFuncion;
    }

  /** @exclude
   */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads the current row by column name, so the caller must already have positioned the
        // cursor; each wasNull call refers to the getter just before it.
        this.idFuncion = _rs.getLong("ID_FUNCION");
        this.idFuncionNull = _rs.wasNull();
        this.codigo = _rs.getString("CODIGO");
        this.codigoNull = _rs.wasNull();
        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();
        this.codTipoDato = _rs.getString("COD_TIPO_DATO");
        this.codTipoDatoNull = _rs.wasNull();
        // getDate is called twice for a non-NULL value, and fecHorActNull comes from wasNull after
        // the last of those calls.
        if (_rs.getDate("FEC_HOR_ACT") != null)
          this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
          this.fecHorAct = null;
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.codModulo = _rs.getString("COD_MODULO");
        this.codModuloNull = _rs.wasNull();
        // Clears the modified flags so the loaded values count as unchanged and a following update
        // writes only what is set afterwards.
        this.resetModifiedFlags();
    }

  /** searches the database and returns a Vector with the corresponding instances.
   */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // _where and _sort are placed into the SQL as given, without a WHERE or ORDER BY keyword
        // of their own; null or blank text adds no clause.
        String query = "SELECT * FROM CENBDT_INFORME_FUNCION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtInformeFunciones = new Vector();
        // Every matching row is loaded into memory before returning; for large results
        // searchIterator reads them one at a time instead.
        while (ls_rs.next()) {
            CenbdtInformeFuncion myCenbdtInformeFuncion = new CenbdtInformeFuncion();
            myCenbdtInformeFuncion.loadResultSet(ls_rs);
            myCenbdtInformeFunciones.addElement(myCenbdtInformeFuncion);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtInformeFunciones;
    }

  /**
   * Reads one row ahead: ne records whether the cursor currently sits on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      boolean ne;
      public SQLIterator(ResultSet _rs) throws SQLException {
        super();
        this.rs = _rs;
        // Moves to the first row at construction, so hasNext is correct before next is first
        // called.
        this.ne = this.rs.next();
      }
      public boolean hasNext() throws SQLException {
        return this.ne;
      }
      /**
       * Loads the current row first and then advances, so ne always describes the row that will be
       * returned next.
       */
      public Object next() throws SQLException {
        if (this.hasNext()) {
          CenbdtInformeFuncion myCenbdtInformeFuncion = new CenbdtInformeFuncion();
            myCenbdtInformeFuncion.loadResultSet(this.rs);
          this.ne = this.rs.next();
          return myCenbdtInformeFuncion;
        } else {
          throw new NoSuchElementException();
        }
      }
    /**
     * Closes the statement that produced the result set as well as the result set, since
     * searchIterator gives the caller no other handle on it.
     */
    public void close() throws SQLException {
      this.rs.getStatement().close();
      this.rs.close();
    }
  }

  /** searches the database and returns a iterator objects.
   *  The iterator enables to manage big result sets.
   */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        // The statement stays open after this returns; the caller must call close on the iterator
        // to release it.
        String query = "SELECT * FROM CENBDT_INFORME_FUNCION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtInformeFunciones = new SQLIterator(ls_rs);
        return itCenbdtInformeFunciones;
    }

  /** Counts the number of records according to a criteria.
   *  @param _connection     represents a JDBC connection.
   *  @param _where          represents the criteria.
   *  @return the number of records.
   */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // Same raw WHERE handling as search, with no ordering.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_FUNCION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so its result is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

  /** Sums a column according to a criteria.
   *  It is only valid for numeric columns.
   *  @param _connection     represents a JDBC connection.
   *  @param _where          represents the criteria.
   *  @param _columnName     the name of the column to be summed.
   *  @return the sum.
   */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // When no row matches, SUM gives SQL NULL and getDouble returns 0, so an empty match and a
        // real zero give the same result.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_FUNCION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

  /** @exclude
   *  Executes a function according to a criteria.
   *  @param _connection     represents a JDBC connection.
   *  @param _function       represents the name of the function.
   *  @param _where          represents the criteria.
   *  @param _columnName     the name of the column argument.
   *  @return the function result, or null if no row is returned.
   */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        // _function and _columnName are joined into the SQL text as given; maxByCriteria and
        // minByCriteria pass MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_FUNCION ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // If no row comes back, the method returns null.
        if (ls_rs.next()) {
          obj_result = ls_rs.getObject("CALCULATION");
          // A BigDecimal becomes a Double, and a Timestamp becomes a java.sql.Date with the same
          // millisecond time; other types are returned as the driver gave them.
          if (obj_result instanceof BigDecimal)
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
          else if (obj_result instanceof Timestamp)
            obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

  /** Obtains the maximum value of a column according to a criteria.
   *  @param _connection     represents a JDBC connection.
   *  @param _where          represents the criteria.
   *  @param _columnName     the name of the column.
   *  @return the maximum value.
   */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      // Returns null when there is no result row; the result type depends on the column, as
      // converted in functionByCriteria.
      return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

  /** Obtains the minimum value of a column according to a criteria.
   *  @param _connection     represents a JDBC connection.
   *  @param _where          represents the criteria.
   *  @param _columnName     the name of the column.
   *  @return the minimum value.
   */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      // Same conversions and null result as maxByCriteria, using MIN.
      return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

  /** assigns a new id by calling the sequence.
   */
  public void newId(Connection _connection) throws SQLException {
    // Sets idFuncion from the next value of the sequence and marks it modified, so the following
    // insert includes it.
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      // Uses the NEXTVAL ... FROM DUAL form of an Oracle sequence.
      rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_FUNCION.NEXTVAL FROM DUAL");
      // If the query returns no row, the current id and its flags are left as they were.
      if ( rs.next() ) {
        this.setIdFuncion(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) st.close();
    }
  }

  /** assigns a new id by calling the sequence,
   *  using a connection taken from the pool.
   */
  public void newId() throws SQLException {
    // Uses a shared pool connection for the sequence call only; no table is written here.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      this.newId(conn);
    }
    finally {
      // The connection goes back to the pool even when the sequence call throws.
      if (conn != null) refPool.freeConnection(conn);
     }
  }

}

/*
 * Maps one row of table CENBDM_MEDICIONES_ATTR_MED onto an object whose eight columns each keep a
 * value, a null flag and a modified flag. Setters mark a column as modified. insert and update
 * build their SQL only from the modified columns, then clear the flags; loadResultSet fills every
 * column from a row and also clears them. Rows are matched on COD_ATTR, COD_MEDIDA, FECHA_DESDE
 * and FECHA_HASTA, and update and delete also match OPTIMIST_LOCK, which insert sets to 1 and
 * update moves through 1 to 99 and back to 1. Static helpers run searches, counts, sums and
 * MAX/MIN over a WHERE fragment given by the caller.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Esta clase permite consultar, crear, actualizar o borrar registros
 * en la tabla CENBDM_MEDICIONES_ATTR_MED.
 **/

public class CenbdmMedicionesAttrMed {

  /**
   * Each column uses three fields: the value, a Null flag saying the column is SQL NULL, and a
   * Modified flag telling insert and update to send it. Null starts true, so a new object reads as
   * all-null until a setter or loadResultSet runs.
   */
  private long        codAttr;
  private boolean     codAttrNull = true;
  private boolean     codAttrModified = false;

  private long        codMedida;
  private boolean     codMedidaNull = true;
  private boolean     codMedidaModified = false;

  private Date        fechaDesde;
  private boolean     fechaDesdeNull = true;
  private boolean     fechaDesdeModified = false;

  private Date        fecHorAct;
  private boolean     fecHorActNull = true;
  private boolean     fecHorActModified = false;

  private String      codUsuarioAct;
  private boolean     codUsuarioActNull = true;
  private boolean     codUsuarioActModified = false;

  /**
   * Version counter that update and delete put in their WHERE clause. Setting it by hand changes
   * which stored version of the row those calls will match.
   */
  private long        optimistLock;
  private boolean     optimistLockNull = true;
  private boolean     optimistLockModified = false;

  private Date        fechaHasta;
  private boolean     fechaHastaNull = true;
  private boolean     fechaHastaModified = false;

  private String      valor;
  private boolean     valorNull = true;
  private boolean     valorModified = false;

  // =======================
  // === getters/setters ===
  // =======================

  public long getCodAttr() {
    return this.codAttr;
  }

  /**
   * Numeric setters always clear the null flag, because a long cannot hold null; setNullCodAttr is
   * the only way to send NULL for this column.
   */
  public void setCodAttr( long _codAttr ) {
    codAttr = _codAttr;
    codAttrModified = true;
    codAttrNull = false;
  }

  /**
   * Stores 0 only as a placeholder. The null flag makes insert and update bind SQL NULL, and
   * getCodAttr would then return 0, so callers must test isNullCodAttr to tell NULL apart from a
   * real 0.
   */
  public void setNullCodAttr() {
    codAttr = 0 ;
    codAttrModified = true;
    codAttrNull = true;
  }

  /**
   * Delegates to sumByCriteria, so a null or blank _where sums COD_ATTR over the whole table.
   */
  public static double sumCodAttr(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria( _connection, _where, "COD_ATTR" );
  }

  public boolean isNullCodAttr() {
    return this.codAttrNull;
  }

  public long getCodMedida() {
    return this.codMedida;
  }

  public void setCodMedida( long _codMedida ) {
    codMedida = _codMedida;
    codMedidaModified = true;
    codMedidaNull = false;
  }

  public void setNullCodMedida() {
    codMedida = 0 ;
    codMedidaModified = true;
    codMedidaNull = true;
  }

  public static double sumCodMedida(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria( _connection, _where, "COD_MEDIDA" );
  }

  public boolean isNullCodMedida() {
    return this.codMedidaNull;
  }

  public Date getFechaDesde() {
    return this.fechaDesde;
  }

  /**
   * Stores the argument exactly as given, like setFechaDesdeExtended; a null argument sets the
   * null flag.
   */
  public void setFechaDesde( Date _fechaDesde ) {
    fechaDesde = _fechaDesde;
    fechaDesdeModified = true;
    fechaDesdeNull = (fechaDesde == null);
  }

  public void setFechaDesdeExtended( Date _fechaDesde ) {
    fechaDesde =
      _fechaDesde;
    fechaDesdeModified = true;
    fechaDesdeNull = (fechaDesde == null);
  }

  public void setNullFechaDesde() {
    fechaDesde = null ;
    fechaDesdeModified = true;
    fechaDesdeNull = true;
  }

  public boolean isNullFechaDesde() {
    return this.fechaDesdeNull;
  }

  public Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
   * null flag comes from that result rather than from the argument. setFecHorActExtended stores
   * the argument unchanged.
   */
  public void setFecHorAct( Date _fecHorAct ) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime( _fecHorAct );
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setFecHorActExtended( Date _fecHorAct ) {
    fecHorAct =
      _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null ;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  /**
   * Returns "" both for a null value and for the literal text "null", so the result cannot tell
   * these apart; isNullCodUsuarioAct reports the real null state.
   */
  public String getCodUsuarioAct() {
    if( this.codUsuarioAct == null )
      return "";
    if( this.codUsuarioAct.equals("null") )
      return "";
    return this.codUsuarioAct;
  }

  public void setCodUsuarioAct( String _codUsuarioAct ) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct() {
    codUsuarioAct = null ;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct() {
    return this.codUsuarioActNull;
  }

  public long getOptimistLock() {
    return this.optimistLock;
  }

  public void setOptimistLock( long _optimistLock ) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0 ;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  public Date getFechaHasta() {
    return this.fechaHasta;
  }

  /**
   * Same path as setFecHorAct. FECHA_HASTA is one of the key columns that read, update and delete
   * bind, so the value stored here is the one they match on.
   */
  public void setFechaHasta( Date _fechaHasta ) {
    fechaHasta = SQLLanguageHelper.simpleDateWithoutTime( _fechaHasta );
    fechaHastaModified = true;
    fechaHastaNull = (fechaHasta == null);
  }

  public void setFechaHastaExtended( Date _fechaHasta ) {
    fechaHasta =
      _fechaHasta;
    fechaHastaModified = true;
    fechaHastaNull = (fechaHasta == null);
  }

  public void setNullFechaHasta() {
    fechaHasta = null ;
    fechaHastaModified = true;
    fechaHastaNull = true;
  }

  public boolean isNullFechaHasta() {
    return this.fechaHastaNull;
  }

  /**
   * As with getCodUsuarioAct, null and the text "null" both come back as "".
   */
  public String getValor() {
    if( this.valor == null )
      return "";
    if( this.valor.equals("null") )
      return "";
    return this.valor;
  }

  public void setValor( String _valor ) {
    valor = _valor;
    valorModified = true;
    valorNull = (valor == null);
  }

  public void setNullValor() {
    valor = null ;
    valorModified = true;
    valorNull = true;
  }

  public boolean isNullValor() {
    return this.valorNull;
  }

  /**
   * Creates a copy of this object. 
   **/
  public CenbdmMedicionesAttrMed copy() {
    // Every column is replayed through the public setters, so every column of the copy is marked
    // modified whatever the source's flags were; inserting the copy writes all columns. fecHorAct
    // and fechaHasta pass through simpleDateWithoutTime again. codUsuarioAct and valor are read
    // through getters that turn the text "null" into "".
    CenbdmMedicionesAttrMed newObj = new CenbdmMedicionesAttrMed();
    if( codAttrNull )
      newObj.setNullCodAttr();
    else
      newObj.setCodAttr( getCodAttr() );
    if( codMedidaNull )
      newObj.setNullCodMedida();
    else
      newObj.setCodMedida( getCodMedida() );
    if( fechaDesdeNull )
      newObj.setNullFechaDesde();
    else
      newObj.setFechaDesde( getFechaDesde() );
    if( fecHorActNull )
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct( getFecHorAct() );
    if( codUsuarioActNull )
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct( getCodUsuarioAct() );
    if( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock( getOptimistLock() );
    if( fechaHastaNull )
      newObj.setNullFechaHasta();
    else
      newObj.setFechaHasta( getFechaHasta() );
    if( valorNull )
      newObj.setNullValor();
    else
      newObj.setValor( getValor() );
    return newObj;
  }

  /**
   * Resets the modification flag for all the columns in the table.
   **/
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update and after loadResultSet, so a later
    // update sends only the changes made after that point.
    codAttrModified = false;
    codMedidaModified = false;
    fechaDesdeModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    fechaHastaModified = false;
    valorModified = false;
  }

  /**
   * Sets the modification flag for all the columns in the table.
   **/
  protected void setModifiedFlags() {
    // Used after delete, so that a later insert of the same object writes every column back.
    codAttrModified = true;
    codMedidaModified = true;
    fechaDesdeModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    fechaHastaModified = true;
    valorModified = true;
  }

  /**
   * Inserts modified fields from this instance
   **/
  public boolean insert(Connection _connection) throws SQLException {
    // --- Prepares the sentence
    StringBuffer strColumns = new StringBuffer(108);
    // The column list and placeholder list are built in step: one quoted name and one "?" for each
    // modified column.
    StringBuffer strValues = new StringBuffer(24);
    // Separator written before each entry. It is a space for the first column and a comma
    // afterwards, which avoids a leading comma.
    char cFirstTime = ' ';
    // Column names are double-quoted, which makes them quoted identifiers in standard SQL.
    if( codAttrModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("COD_ATTR").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( codMedidaModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("COD_MEDIDA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( fechaDesdeModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("FECHA_DESDE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( fecHorActModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("FEC_HOR_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( codUsuarioActModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("COD_USUARIO_ACT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( fechaHastaModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("FECHA_HASTA").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if( valorModified ) {
      strColumns.append(cFirstTime).append('"').append
        ("VALOR").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always added last, whatever its modified flag. For example, with only
    // codAttr and valor modified the sentence is INSERT INTO CENBDM_MEDICIONES_ATTR_MED(
    // "COD_ATTR","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
    strColumns.append(cFirstTime).append('"').append
        ("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(
        50 + strColumns.length() + strValues.length()
    ).append("INSERT INTO CENBDM_MEDICIONES_ATTR_MED(")
    .append(strColumns).append(") VALUES (")
    .append(strValues).append(")");
    // --- Prepares and executes the statement and closes the statement
    PreparedStatement ps = null;
    // iIndex is the 1-based JDBC parameter position. The binding blocks below must test the same
    // flags in the same order as the list building above, or values would land in the wrong
    // columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );
      if( codAttrModified ) {
        if( codAttrNull )
          ps.setNull( iIndex, Types.NUMERIC );
        else
          ps.setLong( iIndex, codAttr );
        iIndex++;
      }
      if( codMedidaModified ) {
        if( codMedidaNull )
          ps.setNull( iIndex, Types.NUMERIC );
        else
          ps.setLong( iIndex, codMedida );
        iIndex++;
      }
      // Dates are bound as Timestamps built from their milliseconds, so any time-of-day the Date
      // holds is sent as well.
      if( fechaDesdeModified ) {
        if( fechaDesdeNull )
          ps.setNull( iIndex, Types.DATE );
        else
          ps.setTimestamp( iIndex, new Timestamp( fechaDesde.getTime() ) );
        iIndex++;
      }
      if( fecHorActModified ) {
        if( fecHorActNull )
          ps.setNull( iIndex, Types.DATE );
        else
          ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
        iIndex++;
      }
      if( codUsuarioActModified ) {
        if( codUsuarioActNull )
          ps.setNull( iIndex, Types.VARCHAR );
        else
          ps.setString( iIndex, codUsuarioAct );
        iIndex++;
      }
      if( fechaHastaModified ) {
        if( fechaHastaNull )
          ps.setNull( iIndex, Types.DATE );
        else
          ps.setTimestamp( iIndex, new Timestamp( fechaHasta.getTime() ) );
        iIndex++;
      }
      if( valorModified ) {
        if( valorNull )
          ps.setNull( iIndex, Types.VARCHAR );
        else
          ps.setString( iIndex, valor );
        iIndex++;
      }
      // The lock placeholder is always the last one, and a new row always starts with lock 1.
      ps.setLong( iIndex, 1 );
      // The in-memory lock is set to 1 before the statement runs. If executeUpdate throws, the
      // object keeps lock 1 and all its modified flags, because resetModifiedFlags is skipped.
      this.setOptimistLock( 1 );
      ps.executeUpdate();
    } finally {
      if( ps != null )
        ps.close();
    }
    // Reached only when executeUpdate did not throw. The method returns true in every case;
    // failures surface only as SQLException.
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts ALL table's fields from this instance
   **/
  public boolean insertAll(Connection _connection) throws SQLException {
		// Lists all eight columns in a fixed order. The bindings below use only the null flags and
		// ignore the modified flags, and OPTIMIST_LOCK is the eighth placeholder.
		final String SQL_INSERT_ALL =
			"INSERT INTO CENBDM_MEDICIONES_ATTR_MED"+
			"(COD_ATTR,COD_MEDIDA,FECHA_DESDE,FEC_HOR_ACT,COD_USUARIO_ACT,"+
			"FECHA_HASTA,VALOR,OPTIMIST_LOCK)"+
			" VALUES(?,?,?,?,?,?,?,?)";
    // --- Prepares and executes the statement and closes the statement
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if( codAttrNull )
        ps.setNull( iIndex, Types.NUMERIC );
      else
        ps.setLong( iIndex, codAttr );
      iIndex++;
      if( codMedidaNull )
        ps.setNull( iIndex, Types.NUMERIC );
      else
        ps.setLong( iIndex, codMedida );
      iIndex++;
      if( fechaDesdeNull )
        ps.setNull( iIndex, Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( fechaDesde.getTime() ) );
      iIndex++;
      if( fecHorActNull )
        ps.setNull( iIndex, Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
      iIndex++;
      if( codUsuarioActNull )
        ps.setNull( iIndex, Types.VARCHAR );
      else
        ps.setString( iIndex, codUsuarioAct );
      iIndex++;
      if( fechaHastaNull )
        ps.setNull( iIndex, Types.DATE );
      else
        ps.setTimestamp( iIndex, new Timestamp( fechaHasta.getTime() ) );
      iIndex++;
      if( valorNull )
        ps.setNull( iIndex, Types.VARCHAR );
      else
        ps.setString( iIndex, valor );
      iIndex++;
      // As in insert, a new row always gets lock 1, both in the table and in this object.
      ps.setLong( iIndex, 1 );
      this.setOptimistLock( 1 );
      ps.executeUpdate();
    } finally {
      if( ps != null )
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates this instance in database
   **/
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
    // The SET clause is built with the same separator scheme as insert. Parameter order is the
    // modified columns, then the new lock, then the four key columns, then the old lock.
    StringBuffer strSet = new StringBuffer(124);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Placeholder value; it is computed from the current lock just before binding.
    long lNextOptimistLock = 1;

    // --- Prepares the SET clause
    if( codAttrModified ) {
      strSet.append(cFirstTime).append("COD_ATTR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( codMedidaModified ) {
      strSet.append(cFirstTime).append("COD_MEDIDA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( fechaDesdeModified ) {
      strSet.append(cFirstTime).append("FECHA_DESDE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( fecHorActModified ) {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( codUsuarioActModified ) {
      strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( fechaHastaModified ) {
      strSet.append(cFirstTime).append("FECHA_HASTA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if( valorModified ) {
      strSet.append(cFirstTime).append("VALOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always part of SET, but the statement runs only when some other column is
    // modified. Calling setOptimistLock alone therefore sends nothing to the database.
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    // --- Prepares the query if there is a column to update
    if( hasColumnToUpdate ) {

      // The key parameters come from the same fields as the SET values, so the row matched is the
      // one whose key equals the fields' present values, and whose lock equals the in-memory lock.
      StringBuffer strSentence = new StringBuffer(
          128 + strSet.length()
      ).append("UPDATE CENBDM_MEDICIONES_ATTR_MED SET ")
      .append(strSet).append(" WHERE COD_ATTR=? AND COD_MEDIDA=? AND FECHA_DESDE=? AND FECHA_HASTA=? AND OPTIMIST_LOCK=?");

      // --- Prepares and executes the statement
      PreparedStatement psUpdate = null;
      // Parameter positions run on from the SET values into the WHERE values, so the order of the
      // blocks below must match strSet.
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );
        if( codAttrModified ) {
          if( codAttrNull )
            psUpdate.setNull( iIndex, Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, codAttr );
          iIndex++;
        }
        if( codMedidaModified ) {
          if( codMedidaNull )
            psUpdate.setNull( iIndex, Types.NUMERIC );
          else
            psUpdate.setLong( iIndex, codMedida );
          iIndex++;
        }
        if( fechaDesdeModified ) {
          if( fechaDesdeNull )
            psUpdate.setNull( iIndex, Types.DATE );
          else
            psUpdate.setTimestamp( iIndex, new Timestamp( fechaDesde.getTime() ) );
          iIndex++;
        }
        if( fecHorActModified ) {
          if( fecHorActNull )
            psUpdate.setNull( iIndex, Types.DATE );
          else
            psUpdate.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );
          iIndex++;
        }
        if( codUsuarioActModified ) {
          if( codUsuarioActNull )
            psUpdate.setNull( iIndex, Types.VARCHAR );
          else
            psUpdate.setString( iIndex, codUsuarioAct );
          iIndex++;
        }
        if( fechaHastaModified ) {
          if( fechaHastaNull )
            psUpdate.setNull( iIndex, Types.DATE );
          else
            psUpdate.setTimestamp( iIndex, new Timestamp( fechaHasta.getTime() ) );
          iIndex++;
        }
        if( valorModified ) {
          if( valorNull )
            psUpdate.setNull( iIndex, Types.VARCHAR );
          else
            psUpdate.setString( iIndex, valor );
          iIndex++;
        }
        // Keeps the lock within 1 to 99. For example 5 becomes 6, 98 becomes 99, and 99 or any
        // larger value wraps to 1.
        if ( optimistLock < 99 ) {
          lNextOptimistLock = optimistLock + 1;
        } else lNextOptimistLock = 1;

        psUpdate.setLong( iIndex, lNextOptimistLock );
        iIndex++;
        psUpdate.setLong( iIndex, codAttr );
        iIndex++;
        psUpdate.setLong( iIndex, codMedida );
        iIndex++;
        // Both key dates are dereferenced here, so fechaDesde and fechaHasta must be non-null
        // before calling update; a null one throws NullPointerException.
        psUpdate.setTimestamp( iIndex, new Timestamp( fechaDesde.getTime() ) );
        iIndex++;
        psUpdate.setTimestamp( iIndex, new Timestamp( fechaHasta.getTime() ) );
        iIndex++;
        // The old lock is the value last loaded or written by this object. If another writer has
        // changed the row since then, its lock differs and no row matches.
        psUpdate.setLong( iIndex, optimistLock );

        // When no row matches, the exception is thrown before the lock and flags are updated, so
        // the object keeps its pending changes and old lock.
        if ( psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDM_MEDICIONES_ATTR_MED" );
      } finally {
        if( psUpdate != null )
          psUpdate.close();
      }
      // The new lock is adopted only after a successful write, so a later update or delete matches
      // the row just written. setOptimistLock marks it modified, but the reset right after clears
      // that.
      setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the register from database
   **/
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException {
		// Deletes only when the key and the lock both match. As in update, the two key dates must
		// be non-null.
		final String SQL_DELETE =
			"DELETE FROM CENBDM_MEDICIONES_ATTR_MED WHERE "+
			"COD_ATTR=? AND COD_MEDIDA=? AND FECHA_DESDE=? AND FECHA_HASTA=? AND OPTIMIST_LOCK=?";
    // --- Prepares and executes the statement
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, codAttr );
      iIndex++;
      ps.setLong( iIndex, codMedida );
      iIndex++;
      ps.setTimestamp( iIndex, new Timestamp( fechaDesde.getTime() ) );
      iIndex++;
      ps.setTimestamp( iIndex, new Timestamp( fechaHasta.getTime() ) );
      iIndex++;
      ps.setLong( iIndex, optimistLock );

      // Zero rows means the key or the lock no longer matches a stored row; the caller gets the
      // exception and the modified flags stay as they were.
      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDM_MEDICIONES_ATTR_MED" );
      }
    } finally {
      if( ps != null )
        ps.close();
    }
    // After a successful delete every column is marked modified, so insert would write back the
    // full row.
    setModifiedFlags();
    return true;
  }

  /**
   * Obtains all the information of one register, given the primary key.
   * @return Null if there isn't register for the given primary key
   **/
  public static CenbdmMedicionesAttrMed read(Connection _connection,
        long _codAttr,
        long _codMedida,
        Date _fechaDesde,
        Date _fechaHasta) throws SQLException {
    // This instance is returned filled when a row exists; it is replaced by null when none
    // matches.
    CenbdmMedicionesAttrMed refCenbdmMedicionesAttrMed =
      new CenbdmMedicionesAttrMed();
    // --- Prepares and executes the statement
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
		final String SQL_READ = 
		"SELECT * FROM CENBDM_MEDICIONES_ATTR_MED "
			+"WHERE COD_ATTR=? AND COD_MEDIDA=? AND FECHA_DESDE=? AND FECHA_HASTA=?";
    // Both date arguments must be non-null. The statement is closed at the end only on the normal
    // path.
    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, _codAttr );
    iIndex++;
    ps.setLong( iIndex, _codMedida );
    iIndex++;
    ps.setTimestamp( iIndex, new Timestamp(_fechaDesde.getTime()) );
    iIndex++;
    ps.setTimestamp( iIndex, new Timestamp(_fechaHasta.getTime()) );
    iIndex++;
    // Only the first row returned is loaded; the four key columns are expected to identify a
    // single row.
    rs = ps.executeQuery();

    // --- Loads the register in the instance
    if( rs.next() ) {
      refCenbdmMedicionesAttrMed.loadResultSet( rs );
    } else refCenbdmMedicionesAttrMed = null;

    ps.close();
    return refCenbdmMedicionesAttrMed;
  }

  /**
   * Loads the column values from the result set
   **/
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Columns are read by name, so this works for any SELECT * over the table, as used by read,
    // search and SQLIterator. Calling wasNull right after getLong is what tells a NULL apart from
    // a stored 0.
    codAttr =
 _rs.getLong("COD_ATTR");
    codAttrNull = _rs.wasNull();
    codMedida =
 _rs.getLong("COD_MEDIDA");
    codMedidaNull = _rs.wasNull();
    // wasNull reports on the last getter call. For a present date that is the second getTimestamp
    // call and for NULL the first, so the flag is right either way. The Timestamp's milliseconds
    // are kept, including the time of day.
    if (_rs.getTimestamp("FECHA_DESDE")!=null)
      fechaDesde = new Date(_rs.getTimestamp("FECHA_DESDE").getTime());
    else fechaDesde = null;
    fechaDesdeNull = _rs.wasNull();
    if (_rs.getTimestamp("FEC_HOR_ACT")!=null)
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    else fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    codUsuarioAct =
 _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock =
 _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    if (_rs.getTimestamp("FECHA_HASTA")!=null)
      fechaHasta = new Date(_rs.getTimestamp("FECHA_HASTA").getTime());
    else fechaHasta = null;
    fechaHastaNull = _rs.wasNull();
    valor =
 _rs.getString("VALOR");
    valorNull = _rs.wasNull();

    // A freshly loaded object has nothing pending, so calling update on it without changes runs no
    // statement.
    resetModifiedFlags();
  }

  /**
   * Searches registers on this table, given a WHERE and ORDER BY clause.
   * @param _connection The database connection to use.
   * @param _where The WHERE statement without the WHERE word. For example:
   * "COLUMN_A=4 AND COLUMN_B LIKE 'XXX%'".
   * @param _sort The ORDER BY statement without the ORDER BY word. For example:
   * "COLUMN_A DESC,COLUMN_B ASC".
   * @return A vector object containing zero or more instances of this class,
   * one per each row fetched.
   **/
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // _where and _sort are pasted into the SQL as given and must be valid for this table; null or
    // blank clauses are left out. For example, "COD_ATTR=4" with "FECHA_DESDE DESC" gives SELECT *
    // FROM CENBDM_MEDICIONES_ATTR_MED WHERE COD_ATTR=4  ORDER BY FECHA_DESDE DESC.
    String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR_MED ";
    if ((_where != null) && (_where.trim().length() > 0 ) )
      query = query + "WHERE " + _where + " ";
    if ((_sort != null) && (_sort.trim().length() > 0 ) )
      query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmMedicionesAttrMedes = new Vector();

    // Every matching row is loaded into memory before returning; searchIterator instead loads rows
    // one at a time.
    while (ls_rs.next()) {
      CenbdmMedicionesAttrMed myCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
      myCenbdmMedicionesAttrMed.loadResultSet(ls_rs);
      myCenbdmMedicionesAttrMedes.addElement(myCenbdmMedicionesAttrMed);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmMedicionesAttrMedes;
  }

  /**
   * Searches registers on this table, given a WHERE and ORDER BY clause.
   * @param _connection The database connection to use.
   * @param _where The WHERE statement without the WHERE word. For example:
   * "COLUMN_A=4 AND COLUMN_B LIKE 'XXX%'".
   * @param _sort The ORDER BY statement without the ORDER BY word. For example:
   * "COLUMN_A DESC,COLUMN_B ASC".
   * @return An iterator object containing zero or more instances of this class,
   * one per each row fetched.
   **/
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Builds the query the same way as search.
    String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR_MED ";
    if( (_where != null) && (_where.trim().length() > 0 ) )
      query = query + "WHERE " + _where + " ";
    if( (_sort != null) && (_sort.trim().length() > 0 ) )
      query = query + " ORDER BY " + _sort + " ";

    // The statement and result set stay open and belong to the returned iterator. The caller must
    // call its close method, which closes the statement.
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The SQLIterator constructor already moves to the first row, so an empty result gives hasNext
    // false at once.
    ISQLIterator itCenbdmMedicionesAttrMedes = new SQLIterator(ls_rs);
    return itCenbdmMedicionesAttrMedes;
  }

  /**
   * Gets the number of rows for a query.
   * @param _connection The database connection to use.
   * @param _where The WHERE statement without the WHERE word. For example:
   * "COLUMN_A=4 AND COLUMN_B LIKE 'XXX%'".
   * @return The record count for this query.
   **/
  public static long countByCriteria(Connection _connection, String _where)
  throws SQLException {
    String query =
      "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICIONES_ATTR_MED ";
    if ((_where != null) && (_where.trim().length() > 0 ) )
      query = query + "WHERE " + _where + " ";

    Statement  myStatement = _connection.createStatement();
    ResultSet  ls_rs       = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so the result of next() is not checked.
    ls_rs.next();
    long       ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Used by the sum functions of the numeric columns. 
   **/
  private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
    // Column name and WHERE text are concatenated into the query as given.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICIONES_ATTR_MED ";
    if( (_where != null) && (_where.trim().length() > 0 ) )
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    // SUM over no matching rows is SQL NULL, which JDBC getDouble returns as 0.0, so an empty
    // match and a true zero sum look the same.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Supports the maxByCriteria and minByCriteria functions. 
   **/
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
    // _function is "MAX" or "MIN" as passed by the two public callers, and it is inserted into the
    // SQL as given.
    String query =
      "SELECT " + _function + "(" + _columnName + ") " +
      "AS CALCULATION FROM CENBDM_MEDICIONES_ATTR_MED ";
    if( (_where != null) && (_where.trim().length() > 0 ) )
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() ) {
      obj_result = ls_rs.getObject("CALCULATION") ;
      // BigDecimal results become Double and Timestamps become java.sql.Date. Any other type, such
      // as a String, is returned as the driver gave it, and a NULL aggregate (for example no
      // matching rows) gives null.
      if( obj_result instanceof BigDecimal )
        obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
      else if( obj_result instanceof Timestamp )
        obj_result = new Date( ((Timestamp)obj_result).getTime() );
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Gets the maximum value of this table for this column for a given query.
   * @return Numeric columns will return a Double object.
   * Date and Timestamp columns will return a Date object.
   * Text columns will return a String object.
   **/
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // _columnName is placed in the SQL as given; see functionByCriteria for how the result type is
    // chosen.
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  /**
   * Gets the minimum value of this table for this column for a given query.
   * @return Numeric columns will return a Double object.
   * Date and Timestamp columns will return a Date object.
   * Text columns will return a String object.
   **/
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // Same path as maxByCriteria with MIN.
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

  /**
   * Assigns new primary key values; this table has no generated keys,
   * so nothing is done.
   **/
  public void newId(Connection _connection) throws SQLException {
    // --- The table doesn't have autogenerated keys
    // --- The table doesn't have sequential keys
  }

  /**
   * Borrows a connection from the Pool singleton and hands it to newId(Connection). The finally
   * block returns the connection to the pool even when newId throws.
   */
  public void newId() throws SQLException {
    Pool     refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * An iterator that holds a result set and allows the user
   * to fetch a row and have it represented as an object.
   **/
  protected static class SQLIterator implements ISQLIterator {
    /**
     * rs holds the open rows, and ne is a read-ahead flag saying whether rs is positioned on a row
     * not yet returned.
     */
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Reads one row ahead at construction, so hasNext needs no database call.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row into a new object, then advances. Once the rows run out, any further
     * call throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmMedicionesAttrMed myCenbdmMedicionesAttrMed = new CenbdmMedicionesAttrMed();
        myCenbdmMedicionesAttrMed.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmMedicionesAttrMed;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      // Closes the statement that produced the result set, then the result set itself.
      rs.getStatement().close();
      rs.close();
    }
  }
}

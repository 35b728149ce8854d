/*
 * Maps rows of table CENBDT_MED_IND_OPERATIVOS to objects and back over JDBC, keyed by the three
 * columns ID_IND_OPERATIVO, ID_INSTALACION and COD_MEDIDA. Each column has a value field plus a
 * null flag and a modified flag; setters raise the modified flag, and insert and update write only
 * flagged columns, then clear the flags. OPTIMIST_LOCK is a version counter: inserts set it to 1,
 * while updates and deletes match the row on its current value and throw
 * GcgcCorruptedRegisterException when nothing matches. The static read, search, searchIterator and
 * aggregate helpers build objects through loadResultSet, which also clears the flags.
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

public class CenbdtMedIndOperativos
{
  /**
   * Each column is held as three fields: the value, a null flag that starts true, and a modified
   * flag that starts false. A new object therefore reports every column as null and, apart from
   * OPTIMIST_LOCK, writes nothing on insert until a setter is called.
   */
  private long idIndOperativo;
  private boolean idIndOperativoNull = true;
  private boolean idIndOperativoModified = false;
  private long idInstalacion;
  private boolean idInstalacionNull = true;
  private boolean idInstalacionModified = false;
  private String codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
   * Fixed statements. The delete matches on the lock value as well as the key, so a row whose
   * version has moved on is not removed.
   */
  private static final String SQL_INSERT_ALL = new String("INSERT INTO CENBDT_MED_IND_OPERATIVOS(ID_IND_OPERATIVO,ID_INSTALACION,COD_MEDIDA,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)");
  private static final String SQL_DELETE = new String("DELETE FROM CENBDT_MED_IND_OPERATIVOS WHERE ID_IND_OPERATIVO=? AND ID_INSTALACION=? AND COD_MEDIDA=? AND OPTIMIST_LOCK=?");
  private static final String SQL_READ = new String("SELECT * FROM CENBDT_MED_IND_OPERATIVOS WHERE ID_IND_OPERATIVO=? AND ID_INSTALACION=? AND COD_MEDIDA=?");

  public long getIdIndOperativo()
  {
    return this.idIndOperativo;
  }

  public void setIdIndOperativo( long _idIndOperativo )
  {
    this.idIndOperativo = _idIndOperativo;
    this.idIndOperativoModified = true;
    this.idIndOperativoNull = false;
  }

  public void setNullIdIndOperativo()
  {
    // The primitive is zeroed, but the null flag is what decides whether SQL NULL is written.
    this.idIndOperativo = 0L;
    this.idIndOperativoModified = true;
    this.idIndOperativoNull = true;
  }

  /**
   * Sums the column over rows matching the raw WHERE text; see sumByCriteria for the empty case.
   */
  public static double sumIdIndOperativo( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria ( _connection, _where, "ID_IND_OPERATIVO" );
  }

  public boolean isNullIdIndOperativo()
  {
    return this.idIndOperativoNull;
  }

  public long getIdInstalacion()
  {
    return this.idInstalacion;
  }

  public void setIdInstalacion( long _idInstalacion )
  {
    this.idInstalacion = _idInstalacion;
    this.idInstalacionModified = true;
    this.idInstalacionNull = false;
  }

  public void setNullIdInstalacion()
  {
    this.idInstalacion = 0L;
    this.idInstalacionModified = true;
    this.idInstalacionNull = true;
  }

  public static double sumIdInstalacion( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria ( _connection, _where, "ID_INSTALACION" );
  }

  public boolean isNullIdInstalacion()
  {
    return this.idInstalacionNull;
  }

  public String getCodMedida()
  {
    // Both a null field and the literal text "null" come back as an empty string, so a caller
    // cannot tell them apart from a real empty code; isNullCodMedida gives the true state.
    if (this.codMedida==null) return "";
    if (this.codMedida.equals("null")) return "";
    return this.codMedida;
  }

  public void setCodMedida( String _codMedida )
  {
    this.codMedida = _codMedida;
    this.codMedidaModified = true;
    // Passing null is the same as setNullCodMedida: the column is still marked modified and will
    // be written as SQL NULL.
    this.codMedidaNull = (this.codMedida == null);
  }

  public void setNullCodMedida()
  {
    this.codMedida = null;
    this.codMedidaModified = true;
    this.codMedidaNull = true;
  }

  public boolean isNullCodMedida()
  {
    return this.codMedidaNull;
  }

  public Date getFecHorAct()
  {
    return this.fecHorAct;
  }

  public void setFecHorAct( Date _fecHorAct )
  {
    // The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored;
    // setFecHorActExtended below stores the argument unchanged.
    this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setFecHorActExtended( Date _fecHorAct )
  {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (this.fecHorAct == null);
  }

  public void setNullFecHorAct()
  {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return this.fecHorActNull;
  }

  public String getCodUsuarioAct()
  {
    // Same mapping as getCodMedida: null or the text "null" becomes an empty string.
    if (this.codUsuarioAct==null) return "";
    if (this.codUsuarioAct.equals("null")) return "";
    return this.codUsuarioAct;
  }

  public void setCodUsuarioAct( String _codUsuarioAct )
  {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (this.codUsuarioAct == null);
  }

  public void setNullCodUsuarioAct()
  {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  public boolean isNullCodUsuarioAct()
  {
    return this.codUsuarioActNull;
  }

  public long getOptimistLock()
  {
    return this.optimistLock;
  }

  public void setOptimistLock( long _optimistLock )
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
  {
    return sumByCriteria ( _connection, _where, "OPTIMIST_LOCK" );
  }

  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull;
  }

  /**
   * Builds a detached copy by calling the setters, so every column of the copy is marked modified
   * and an insert of it writes all columns. Values go through the getters, so a stored "null" text
   * is copied as an empty string and the date passes through setFecHorAct again.
   */
  public CenbdtMedIndOperativos copy(){
    CenbdtMedIndOperativos newObj = new CenbdtMedIndOperativos();

    if (this.idIndOperativoNull) {
      newObj.setNullIdIndOperativo();
    } else {
      newObj.setIdIndOperativo(getIdIndOperativo());
    }
    if (this.idInstalacionNull) {
      newObj.setNullIdInstalacion();
    } else {
      newObj.setIdInstalacion(getIdInstalacion());
    }
    if (this.codMedidaNull) {
      newObj.setNullCodMedida();
    } else {
      newObj.setCodMedida(getCodMedida());
    }
    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }
    if (this.codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    }
    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Called after a successful write or load so the next update only sends columns changed since
   * then.
   */
  protected void resetModifiedFlags()
  {
    this.idIndOperativoModified = false;
    this.idInstalacionModified = false;
    this.codMedidaModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
  }

  /**
   * Used after delete so that a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags()
  {
    this.idIndOperativoModified = true;
    this.idInstalacionModified = true;
    this.codMedidaModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds them in the same
   * order, and returns true once the row is written; any driver error comes out as SQLException
   * and leaves the flags as they were.
   */
  public boolean insert( Connection _connection ) throws java.sql.SQLException {
    StringBuffer strColumns = new StringBuffer(97);
    StringBuffer strValues = new StringBuffer(18);
    // Holds a space before the first column and a comma afterwards. Example: with only COD_MEDIDA
    // modified the column list becomes ' "COD_MEDIDA","OPTIMIST_LOCK"' and the values ' ?,?'.
    char cFirstTime = ' ';

    if ( idIndOperativoModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_IND_OPERATIVO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ( idInstalacionModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_INSTALACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ( codMedidaModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ( fecHorActModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if ( codUsuarioActModified ) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // IMPORTANT: OPTIMIST_LOCK field has always to be inserted
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // The column list and value list are sized from the text just built plus room for the fixed
    // INSERT wording.
    StringBuffer strSentence = new StringBuffer(49+strColumns.length()+ strValues.length());
    strSentence.append("INSERT INTO CENBDT_MED_IND_OPERATIVOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );



      // These blocks must test the same flags in the same order as the column list above, or the
      // parameter index would drift out of step with the placeholders.
      if ( idIndOperativoModified ) {
        if (idIndOperativoNull) {
          // The numeric second argument is the JDBC type code handed to setNull for this column.
          ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idIndOperativo);
        }
        ++iIndex;
      }

      if ( idInstalacionModified ) {
        if (idInstalacionNull) {
          ps.setNull(iIndex, 2);
        } else {
            ps.setLong(iIndex, idInstalacion);
        }
        ++iIndex;
      }

      if ( codMedidaModified ) {
        if (codMedidaNull) {
          ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, codMedida);
        }
        ++iIndex;
      }

      if ( fecHorActModified ) {
        if (fecHorActNull) {
          ps.setNull(iIndex, 91);
        } else {
            // The stored date is bound as a Timestamp built from its millisecond value.
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        ++iIndex;
      }

      if ( codUsuarioActModified ) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex, 12);
        } else {
            ps.setString(iIndex, codUsuarioAct);
        }
        ++iIndex;
      }

      // Every new row starts at version 1, and the object is set to match; setOptimistLock marks
      // the field modified, but resetModifiedFlags below clears it again.
      ps.setLong( iIndex, 1 );
      setOptimistLock(1);
      ++iIndex;
      ps.executeUpdate();
    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all six columns with the fixed statement whatever the modified flags say, using the
   * null flags to choose between a value and SQL NULL; the lock is again forced to 1.
   */
  public boolean insertAll( Connection _connection ) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if ( idIndOperativoNull ) {
        ps.setNull( iIndex, 2 );
      } else {
          ps.setLong( iIndex, idIndOperativo );
      }
      ++iIndex;

      if ( idInstalacionNull ) {
        ps.setNull( iIndex, 2 );
      } else {
          ps.setLong( iIndex, idInstalacion );
      }
      ++iIndex;

      if ( codMedidaNull ) {
        ps.setNull( iIndex, 12 );
      } else {
          ps.setString( iIndex, codMedida );
      }
      ++iIndex;

      if ( fecHorActNull ) {
        ps.setNull(iIndex, 91);
      } else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      ++iIndex;

      if ( codUsuarioActNull ) {
        ps.setNull( iIndex, 12 );
      } else {
          ps.setString( iIndex, codUsuarioAct );
      }
      ++iIndex;

      ps.setLong( iIndex, 1 );
      setOptimistLock(1);
      ++iIndex;

      ps.executeUpdate();
    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Sends only modified columns plus a new lock value, and only when at least one non-lock column
   * was modified; otherwise it returns true without touching the database.
   */
  public boolean update( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(109);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 so that the counter wraps when it reaches its cap.
    long lNextOptimistLock = 1L;

    if ( idIndOperativoModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_IND_OPERATIVO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( idInstalacionModified ) {
      strSet.append(cFirstTime);
      strSet.append("ID_INSTALACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codMedidaModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( fecHorActModified ) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if ( codUsuarioActModified ) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // IMPORTANT: OPTIMIST_LOCK field has always to be updated
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    cFirstTime = ',';

    if ( hasColumnToUpdate ) {
      StringBuffer strSentence = new StringBuffer(120+strSet.length());
      strSentence.append("UPDATE CENBDT_MED_IND_OPERATIVOS SET ");
      strSentence.append(strSet);
      // The row is found by its three key columns and by the lock value read earlier; if another
      // writer has already moved the version on, no row matches.
      strSentence.append(" WHERE ID_IND_OPERATIVO=? AND ID_INSTALACION=? AND COD_MEDIDA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );

        if ( idIndOperativoModified ) {
          if (idIndOperativoNull) {
              psUpdate.setNull( iIndex, 2 );

          } else {
              psUpdate.setLong( iIndex, idIndOperativo );

          }
          ++iIndex;
        }

        if ( idInstalacionModified ) {
          if (idInstalacionNull) {
              psUpdate.setNull( iIndex, 2 );

          } else {
              psUpdate.setLong( iIndex, idInstalacion );

          }
          ++iIndex;
        }

        if ( codMedidaModified ) {
          if (codMedidaNull) {
              psUpdate.setNull( iIndex, 12 );

          } else {
              psUpdate.setString( iIndex, codMedida );

          }
          ++iIndex;
        }

        if ( fecHorActModified ) {
          if (fecHorActNull) {
              psUpdate.setNull( iIndex, 91 );

          } else {
              psUpdate.setTimestamp( iIndex, new Timestamp(fecHorAct.getTime()));

          }
          ++iIndex;
        }

        if ( codUsuarioActModified ) {
          if (codUsuarioActNull) {
              psUpdate.setNull( iIndex, 12 );

          } else {
              psUpdate.setString( iIndex, codUsuarioAct );

          }
          ++iIndex;
        }
        // Example: a lock of 5 becomes 6, while a lock of 99 or more leaves the next value at 1,
        // so the counter cycles from 1 to 99.
        if (this.optimistLock < 99L) {
          lNextOptimistLock = this.optimistLock + 1L;
        }

        psUpdate.setLong( iIndex, lNextOptimistLock );
        ++iIndex;
        // The WHERE parameters are bound from the fields as they are now, after the SET
        // parameters.
        psUpdate.setLong( iIndex, idIndOperativo );
        ++iIndex;
        psUpdate.setLong( iIndex, idInstalacion );
        ++iIndex;
        psUpdate.setString( iIndex, codMedida );
        ++iIndex;
        psUpdate.setLong( iIndex, optimistLock );
        // Zero rows means the key is gone or the lock no longer matches; the exception is thrown
        // before the lock and flags are changed, so the object keeps its old state.
        if ( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_MED_IND_OPERATIVOS");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      // Only after the row has been written does the object take the new version, keeping it in
      // step with the database for the next update or delete.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes by key and current lock, throwing GcgcCorruptedRegisterException when no row matches;
   * the object keeps its values afterwards.
   */
  public boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement( SQL_DELETE );
      ps.setLong( iIndex, idIndOperativo );
      ++iIndex;
      ps.setLong( iIndex, idInstalacion );
      ++iIndex;
      ps.setString( iIndex, codMedida );
      ++iIndex;
      ps.setLong( iIndex, optimistLock );
      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENBDT_MED_IND_OPERATIVOS");
      }
    } finally {
      if (ps != null) {
          ps.close();
      }
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns the row with the given key, or null when none exists. Only the first row of the result
   * is loaded.
   */
  public static CenbdtMedIndOperativos read( Connection _connection, long _idIndOperativo, long _idInstalacion, String _codMedida ) throws java.sql.SQLException {
    CenbdtMedIndOperativos refCenbdtMedIndOperativos = new CenbdtMedIndOperativos();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, _idIndOperativo );
    ++iIndex;
    ps.setLong( iIndex, _idInstalacion );
    ++iIndex;
    ps.setString( iIndex, _codMedida );
    ++iIndex;
    ResultSet rs = ps.executeQuery();
    if ( rs.next() ) {
      refCenbdtMedIndOperativos.loadResultSet( rs );
    }
    else
    {
      refCenbdtMedIndOperativos = null;
    }
    // Only the statement is closed here; the result set is left to the driver to release with it.
    ps.close();
    return refCenbdtMedIndOperativos;
  }

  /**
   * Copies the current row of the result set into this object. Each wasNull call must follow
   * straight after the getter for its own column, which is why value and flag are read in pairs.
   */
  public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException {
    this.idIndOperativo = _rs.getLong("ID_IND_OPERATIVO");
    this.idIndOperativoNull = _rs.wasNull();
    this.idInstalacion = _rs.getLong("ID_INSTALACION");
    this.idInstalacionNull = _rs.wasNull();
    this.codMedida = _rs.getString("COD_MEDIDA");
    this.codMedidaNull = _rs.wasNull();

    // The column is fetched twice; the second fetch is the last read before wasNull, so the null
    // flag reflects this date column.
    if (_rs.getDate("FEC_HOR_ACT")!=null) {
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    // A freshly loaded object counts as unchanged, so an immediate update writes nothing.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as given, skipping either
   * clause when it is null or blank, and returns every matching row as a loaded object in a
   * Vector.
   */
  public static Vector search( Connection _connection, String _where, String _sort )throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_MED_IND_OPERATIVOS ";

    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    if ( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtMedIndOperativoses = new Vector();
    while ( ls_rs.next() ) {
      CenbdtMedIndOperativos myCenbdtMedIndOperativos = new CenbdtMedIndOperativos();
      myCenbdtMedIndOperativos.loadResultSet( ls_rs );
      myCenbdtMedIndOperativoses.addElement( myCenbdtMedIndOperativos );
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtMedIndOperativoses;
  }

  /**
   * Same query as search, but rows are loaded one at a time. The statement stays open until the
   * caller closes the returned iterator.
   */
  public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_MED_IND_OPERATIVOS ";

    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    if ( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtMedIndOperativoses = new SQLIterator( ls_rs );
    return itCenbdtMedIndOperativoses;
  }

  /**
   * Counts rows matching the optional WHERE text; COUNT always yields one row, so next() is not
   * checked.
   */
  public static long countByCriteria( Connection _connection, String _where )throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MED_IND_OPERATIVOS ";

    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Returns the sum of the named column over matching rows. When no row matches the SQL SUM is
   * NULL, and getDouble turns that into 0.
   */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName )throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MED_IND_OPERATIVOS ";

    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the given aggregate function over the named column and returns the single value.
   * BigDecimal results become Double and Timestamp results become java.sql.Date; a SQL NULL result
   * gives null.
   */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_MED_IND_OPERATIVOS ";

    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject( "CALCULATION" );

      if ( obj_result instanceof BigDecimal ) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if ( obj_result instanceof Timestamp ) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }

    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
    return functionByCriteria ( _connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws java.sql.SQLException {
    return functionByCriteria ( _connection, _where, _columnName, "MIN");
  }

  public void newId( Connection _connection ) throws SQLException {
  }

  /**
   * Borrows a connection from the shared Pool, passes it to newId(Connection), and returns it to
   * the pool in the finally block even when that call throws.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn!=null){
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Iterator over a live result set that reads one row ahead: the constructor fetches the first
   * row, and each next() builds an object from the current row before advancing.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet resultSet;
    boolean hasNextRow;

    public SQLIterator( ResultSet _rs ) throws java.sql.SQLException {
      this.resultSet = _rs;
      // An empty result makes hasNext false from the start, so the first next() throws
      // NoSuchElementException.
      this.hasNextRow = this.resultSet.next();
    }

    public boolean hasNext() throws java.sql.SQLException {
      return this.hasNextRow;
    }

    public Object next() throws java.sql.SQLException {
      if ( this.hasNext() ) {
        CenbdtMedIndOperativos myCenbdtMedIndOperativos = new CenbdtMedIndOperativos();
        myCenbdtMedIndOperativos.loadResultSet( this.resultSet );
        this.hasNextRow = this.resultSet.next();
        return myCenbdtMedIndOperativos;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * The owning statement is taken from the result set, since searchIterator keeps no other
     * reference to it; both must be released through this method.
     */
    public void close() throws java.sql.SQLException {
      this.resultSet.getStatement().close();
      this.resultSet.close();
    }
  }
}

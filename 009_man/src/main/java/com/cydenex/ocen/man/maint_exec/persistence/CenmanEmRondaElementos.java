/*
 * Maps one row of CENMAN_EM_RONDA_ELEMENTOS, keyed by ID_ELEMENTO, onto an object whose thirteen
 * columns each carry a value, a null flag and a modified flag. Setters record changes. insert and
 * update build SQL from only the modified columns, while insertAll writes every column. All three,
 * and loadResultSet, clear the modified flags once the object matches its row. OPTIMIST_LOCK is a
 * version counter: inserts write 1, update bumps it and requires the old value in its WHERE
 * clause, and delete matches it too, so a stale copy gets a GcgcCorruptedRegisterException and
 * does not overwrite the row. Static helpers read by key, search with caller-built WHERE and ORDER
 * BY text into a Vector or a lazy iterator, count, sum, take MAX or MIN, and draw new keys from a
 * sequence.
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

 public class CenmanEmRondaElementos {

  // Constants
  private static final String SQL_INSERT_ALL     = "INSERT INTO CENMAN_EM_RONDA_ELEMENTOS(ID_ELEMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_RONDA,ID_SECUENCIAL_ELEMENTOS,ID_SECUENCIAL_INVENTARIO,NUM_ORDEN,INFORME,ID_PARADA,COMENTARIOS_PT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the version match; a zero row count tells delete that the
   * row is gone or has changed since this object last saw it.
   */
  private static final String SQL_DELETE         = "DELETE FROM CENMAN_EM_RONDA_ELEMENTOS WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?";
  /**
   * Selects every column by key; loadResultSet reads the columns by name, so their order in the
   * table does not matter.
   */
  private static final String SQL_READ           = "SELECT * FROM CENMAN_EM_RONDA_ELEMENTOS WHERE ID_ELEMENTO=?";

  /**
   * Each column is held as three fields: the value, a Null flag that stays true until a non-null
   * value is set or loaded, and a Modified flag that insert and update use to choose which columns
   * to write. A fresh object therefore reports every column null and none modified.
   */
  private long idElemento;
  private boolean idElementoNull = true;
  private boolean idElementoModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /**
   * Version counter for optimistic locking. insert sets it to 1 and each successful update moves
   * it on. Both update and delete bind it as the value they expect to find in the row.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long idRonda;
  private boolean idRondaNull = true;
  private boolean idRondaModified = false;	
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;	
  private long idSecuencialInventario;
  private boolean idSecuencialInventarioNull = true;
  private boolean idSecuencialInventarioModified = false;	
  private long numOrden;
  private boolean numOrdenNull = true;
  private boolean numOrdenModified = false;	
  private String informe;
  private boolean informeNull = true;
  private boolean informeModified = false;
  private long idParada;
  private boolean idParadaNull = true;
  private boolean idParadaModified = false;	
  private String comentariosPt;
  private boolean comentariosPtNull = true;
  private boolean comentariosPtModified = false;

  public long getIdElemento() {
    return idElemento;
  }
  /**
   * Marks the key as set and changed. update binds this field in its WHERE clause, so changing it
   * on a loaded object makes update look for the row under the new key.
   */
  public void setIdElemento( long _idElemento ) {
    this.idElemento = _idElemento;
    idElementoModified = true;
    idElementoNull = false;
  }

  /**
   * Null long columns keep 0 in the value field, so getIdElemento returns 0 here and only
   * isNullIdElemento tells a stored 0 from a null.
   */
  public void setNullIdElemento() {
    this.idElemento = 0L;
    idElementoModified = true;
    idElementoNull = true;
  }
  /**
   * Sums ID_ELEMENTO over the rows matching the caller's WHERE text through sumByCriteria; the
   * other sum methods below do the same for their own column.
   */
  public static double sumIdElemento( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_ELEMENTO" );
  }
  public boolean isNullIdElemento() {
    return idElementoNull;
  }
  public Date getCreateDate() {
    return createDate;
  }
  /**
   * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, whereas
   * setCreateDateExtended keeps the argument as given. In both cases the null flag follows the
   * stored value and the column is marked modified, so the next insert or update writes it.
   */
  public void setCreateDate( Date _createDate ) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime( _createDate );
    createDateModified = true;
    createDateNull = ( createDate == null );
  }
  public void setCreateDateExtended( Date _createDate ) {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = ( createDate == null );
  }

  /**
   * Clears the date and marks it modified so that the next insert or update writes SQL NULL for
   * CREATE_DATE.
   */
  public void setNullCreateDate() {
    this.createDate = null;
    createDateModified = true;
    createDateNull = true;
  }
  public boolean isNullCreateDate() {
    return createDateNull;
  }
  public Date getUpdateDate() {
    return updateDate;
  }
  /**
   * Same pattern as setCreateDate: the helper's result is stored and the flags follow it;
   * setUpdateDateExtended keeps the value unaltered.
   */
  public void setUpdateDate( Date _updateDate ) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }
  public void setUpdateDateExtended( Date _updateDate ) {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = ( updateDate == null );
  }

  public void setNullUpdateDate() {
    this.updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }
  /**
   * Returns an empty string both when the column is null and when it holds the text null, so this
   * getter never returns null; isNullUpdateUser reports the real null state.
   */
  public String getUpdateUser() {
    if ( updateUser == null ) {
      return "";
    }
    if ( updateUser.equals( "null" ) ) {
      return "";
    }

    return updateUser;
  }
  /**
   * A null argument leaves the column null and modified, the same result as setNullUpdateUser.
   */
  public void setUpdateUser( String _updateUser ) {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = ( updateUser == null );
  }

  public void setNullUpdateUser() {
    this.updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }
  /**
   * Maps null and the literal text null to an empty string, like getUpdateUser.
   */
  public String getUpdateProgram() {
    if ( updateProgram == null ) {
      return "";
    }
    if ( updateProgram.equals( "null" ) ) {
      return "";
    }

    return updateProgram;
  }
  public void setUpdateProgram( String _updateProgram ) {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = ( updateProgram == null );
  }

  public void setNullUpdateProgram() {
    this.updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }
  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * Normally set by loadResultSet, insert and update; setting it by hand changes the version that
   * update and delete expect to find in the table.
   */
  public void setOptimistLock( long _optimistLock ) {
    this.optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Stores 0 with the null flag set; update and delete still bind that 0 as the expected version,
   * not SQL NULL.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }
  public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
  }
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  public long getIdRonda() {
    return idRonda;
  }
  public void setIdRonda( long _idRonda ) {
    this.idRonda = _idRonda;
    idRondaModified = true;
    idRondaNull = false;
  }

  public void setNullIdRonda() {
    this.idRonda = 0L;
    idRondaModified = true;
    idRondaNull = true;
  }
  public static double sumIdRonda( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_RONDA" );
  }
  public boolean isNullIdRonda() {
    return idRondaNull;
  }
  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }
  public void setIdSecuencialElementos( long _idSecuencialElementos ) {
    this.idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  public void setNullIdSecuencialElementos() {
    this.idSecuencialElementos = 0L;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }
  public static double sumIdSecuencialElementos( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS" );
  }
  public boolean isNullIdSecuencialElementos() {
    return idSecuencialElementosNull;
  }
  public long getIdSecuencialInventario() {
    return idSecuencialInventario;
  }
  public void setIdSecuencialInventario( long _idSecuencialInventario ) {
    this.idSecuencialInventario = _idSecuencialInventario;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = false;
  }

  public void setNullIdSecuencialInventario() {
    this.idSecuencialInventario = 0L;
    idSecuencialInventarioModified = true;
    idSecuencialInventarioNull = true;
  }
  public static double sumIdSecuencialInventario( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_SECUENCIAL_INVENTARIO" );
  }
  public boolean isNullIdSecuencialInventario() {
    return idSecuencialInventarioNull;
  }
  public long getNumOrden() {
    return numOrden;
  }
  public void setNumOrden( long _numOrden ) {
    this.numOrden = _numOrden;
    numOrdenModified = true;
    numOrdenNull = false;
  }

  public void setNullNumOrden() {
    this.numOrden = 0L;
    numOrdenModified = true;
    numOrdenNull = true;
  }
  public static double sumNumOrden( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "NUM_ORDEN" );
  }
  public boolean isNullNumOrden() {
    return numOrdenNull;
  }
  /**
   * Like the other string getters, returns an empty string for null or for the text null.
   */
  public String getInforme() {
    if ( informe == null ) {
      return "";
    }
    if ( informe.equals( "null" ) ) {
      return "";
    }

    return informe;
  }
  public void setInforme( String _informe ) {
    informe = _informe;
    informeModified = true;
    informeNull = ( informe == null );
  }

  public void setNullInforme() {
    this.informe = null;
    informeModified = true;
    informeNull = true;
  }
  public boolean isNullInforme() {
    return informeNull;
  }
  public long getIdParada() {
    return idParada;
  }
  public void setIdParada( long _idParada ) {
    this.idParada = _idParada;
    idParadaModified = true;
    idParadaNull = false;
  }

  public void setNullIdParada() {
    this.idParada = 0L;
    idParadaModified = true;
    idParadaNull = true;
  }
  public static double sumIdParada( Connection _connection, String _where ) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_PARADA" );
  }
  public boolean isNullIdParada() {
    return idParadaNull;
  }
  public String getComentariosPt() {
    if ( comentariosPt == null ) {
      return "";
    }
    if ( comentariosPt.equals( "null" ) ) {
      return "";
    }

    return comentariosPt;
  }
  public void setComentariosPt( String _comentariosPt ) {
    comentariosPt = _comentariosPt;
    comentariosPtModified = true;
    comentariosPtNull = ( comentariosPt == null );
  }

  public void setNullComentariosPt() {
    this.comentariosPt = null;
    comentariosPtModified = true;
    comentariosPtNull = true;
  }
  public boolean isNullComentariosPt() {
    return comentariosPtNull;
  }
  /**
   * Builds the copy through the setters, so every column of the copy is marked modified whatever
   * the source's flags, and an insert of the copy writes all columns. Values pass through the
   * getters, so a string holding the text null becomes an empty, non-null string in the copy.
   */
  public CenmanEmRondaElementos copy() {
    CenmanEmRondaElementos newObj = new CenmanEmRondaElementos();
	
    if ( idElementoNull ) {
      newObj.setNullIdElemento();
    }
    else {
      newObj.setIdElemento( getIdElemento() );
    }
	
    if ( createDateNull ) {
      newObj.setNullCreateDate();
    }
    else {
      // Uses setCreateDate rather than the Extended setter, so the copy holds what
      // SQLLanguageHelper.simpleDateWithoutTime returns for the source date; the update date below
      // is treated the same way.
      newObj.setCreateDate( getCreateDate() );
    }
	
    if ( updateDateNull ) {
      newObj.setNullUpdateDate();
    }
    else {
      newObj.setUpdateDate( getUpdateDate() );
    }
	
    if ( updateUserNull ) {
      newObj.setNullUpdateUser();
    }
    else {
      newObj.setUpdateUser( getUpdateUser() );
    }
	
    if ( updateProgramNull ) {
      newObj.setNullUpdateProgram();
    }
    else {
      newObj.setUpdateProgram( getUpdateProgram() );
    }
	
    if ( optimistLockNull ) {
      newObj.setNullOptimistLock();
    }
    else {
      newObj.setOptimistLock( getOptimistLock() );
    }
	
    if ( idRondaNull ) {
      newObj.setNullIdRonda();
    }
    else {
      newObj.setIdRonda( getIdRonda() );
    }
	
    if ( idSecuencialElementosNull ) {
      newObj.setNullIdSecuencialElementos();
    }
    else {
      newObj.setIdSecuencialElementos( getIdSecuencialElementos() );
    }
	
    if ( idSecuencialInventarioNull ) {
      newObj.setNullIdSecuencialInventario();
    }
    else {
      newObj.setIdSecuencialInventario( getIdSecuencialInventario() );
    }
	
    if ( numOrdenNull ) {
      newObj.setNullNumOrden();
    }
    else {
      newObj.setNumOrden( getNumOrden() );
    }
	
    if ( informeNull ) {
      newObj.setNullInforme();
    }
    else {
      newObj.setInforme( getInforme() );
    }
	
    if ( idParadaNull ) {
      newObj.setNullIdParada();
    }
    else {
      newObj.setIdParada( getIdParada() );
    }
	
    if ( comentariosPtNull ) {
      newObj.setNullComentariosPt();
    }
    else {
      newObj.setComentariosPt( getComentariosPt() );
    }
	
    return newObj;
  }

  /**
   * Called after a successful insert, insertAll or update and at the end of loadResultSet, so the
   * flags describe only the changes made since the object last matched its row.
   */
  protected void resetModifiedFlags() {
    idElementoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idRondaModified	 = false;
    idSecuencialElementosModified	 = false;
    idSecuencialInventarioModified	 = false;
    numOrdenModified	 = false;
    informeModified = false;
    idParadaModified	 = false;
    comentariosPtModified = false;
  }

  /**
   * Used after delete so that a following insert writes every column of the object and re-creates
   * the row in full.
   */
  protected void setModifiedFlags() {
    idElementoModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    idRondaModified	 = true;
    idSecuencialElementosModified	 = true;
    idSecuencialInventarioModified	 = true;
    numOrdenModified	 = true;
    informeModified = true;
    idParadaModified	 = true;
    comentariosPtModified = true;
  }

  /**
   * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
   * written as 1; the table supplies whatever it gives omitted columns. For example, with only
   * setIdElemento and setIdRonda called, the column list becomes
   * "ID_ELEMENTO","ID_RONDA","OPTIMIST_LOCK" and the value list ?,?,?.
   */
  public boolean insert( Connection _connection ) throws SQLException {

    StringBuffer strColumns = new StringBuffer( 204 );
    StringBuffer strValues = new StringBuffer( 39 );
    // Separator written before each entry: a space for the first and a comma afterwards, so
    // neither list starts with a comma.
    char cFirstTime = ' ';

    if ( idElementoModified ) {
      strColumns.append( cFirstTime );
      // Column names are double-quoted here, unlike in update's SET list, so they must match the
      // table's names exactly in case.
      strColumns.append( '"' );
      strColumns.append( "ID_ELEMENTO" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( createDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "CREATE_DATE" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateDateModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_DATE" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateUserModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_USER" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( updateProgramModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "UPDATE_PROGRAM" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idRondaModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_RONDA" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idSecuencialElementosModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_SECUENCIAL_ELEMENTOS" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idSecuencialInventarioModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_SECUENCIAL_INVENTARIO" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( numOrdenModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "NUM_ORDEN" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( informeModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "INFORME" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( idParadaModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "ID_PARADA" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }
    if ( comentariosPtModified ) {
      strColumns.append( cFirstTime );
      strColumns.append( '"' );
      strColumns.append( "COMENTARIOS_PT" );
      strColumns.append( '"' );
      strValues.append( cFirstTime );
      strValues.append( '?' );
      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended unconditionally, so an object with no modified columns still
    // produces a valid one-column insert.
    strColumns.append( cFirstTime );
    strColumns.append( '"' );
    strColumns.append( "OPTIMIST_LOCK" );
    strColumns.append( '"' );
    strValues.append( cFirstTime );
    strValues.append( '?' );
    cFirstTime = ',';

    // 49 is the length of the fixed text added below: 38 characters for the INSERT INTO prefix
    // with its parenthesis, 10 for ) VALUES ( and 1 for the closing parenthesis.
    StringBuffer strSentence = new StringBuffer( 49 + strColumns.length() + strValues.length() );
    strSentence.append( "INSERT INTO CENMAN_EM_RONDA_ELEMENTOS(" );
    strSentence.append( strColumns );
    strSentence.append( ") VALUES (" );
    strSentence.append( strValues );
    strSentence.append( ")" );

    PreparedStatement ps = null;
    // Placeholders are bound in exactly the order in which the column list was built, so the two
    // chains of if blocks must stay in step; a new column has to be added to both at the same
    // position.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( strSentence.toString() );

      // Each modified column binds either SQL NULL of the column's JDBC type or its value,
      // depending on its Null flag.
      if ( idElementoModified ) {
        if ( idElementoNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idElemento );
        }
        iIndex++;
      }
      if ( createDateModified ) {
        if ( createDateNull ) {
          ps.setNull( iIndex, Types.DATE );
        }
        else {
          // The date is bound as a Timestamp built from its milliseconds, so any time part kept by
          // setCreateDateExtended reaches the database.
          ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
        }
        iIndex++;
      }
      if ( updateDateModified ) {
        if ( updateDateNull ) {
          ps.setNull( iIndex, Types.DATE );
        }
        else {
          ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
        }
        iIndex++;
      }
      if ( updateUserModified ) {
        if ( updateUserNull ) {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, updateUser );
        }
        iIndex++;
      }
      if ( updateProgramModified ) {
        if ( updateProgramNull ) {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, updateProgram );
        }
        iIndex++;
      }
      if ( idRondaModified ) {
        if ( idRondaNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idRonda );
        }
        iIndex++;
      }
      if ( idSecuencialElementosModified ) {
        if ( idSecuencialElementosNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idSecuencialElementos );
        }
        iIndex++;
      }
      if ( idSecuencialInventarioModified ) {
        if ( idSecuencialInventarioNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idSecuencialInventario );
        }
        iIndex++;
      }
      if ( numOrdenModified ) {
        if ( numOrdenNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, numOrden );
        }
        iIndex++;
      }
      if ( informeModified ) {
        if ( informeNull ) {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, informe );
        }
        iIndex++;
      }
      if ( idParadaModified ) {
        if ( idParadaNull ) {
          ps.setNull( iIndex, Types.NUMERIC );
        }
        else {
          ps.setLong( iIndex, idParada );
        }
        iIndex++;
      }
      if ( comentariosPtModified ) {
        if ( comentariosPtNull ) {
          ps.setNull( iIndex, Types.VARCHAR );
        }
        else {
          ps.setString( iIndex, comentariosPt );
        }
        iIndex++;
      }

                // iIndex now points at the last placeholder, the OPTIMIST_LOCK slot. The object's
                // lock becomes 1 to match the row, so a following update or delete finds it.
                ps.setLong( iIndex, 1 );
                setOptimistLock( 1 );

      ps.executeUpdate();
    } finally {
      if ( ps != null ) {
       ps.close();
      }
    }

    // Reached only when executeUpdate did not throw. The flags are cleared so that a later update
    // writes only the columns changed after this insert.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column with the fixed SQL_INSERT_ALL statement whatever the Modified flags say,
   * binding SQL NULL for each column whose Null flag is set. The thirteen placeholders follow that
   * statement's column order, with OPTIMIST_LOCK last.
   */
  public boolean insertAll( Connection _connection ) throws SQLException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement( SQL_INSERT_ALL );

      if ( idElementoNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idElemento );
      }
      iIndex++;
      if ( createDateNull ) {
        ps.setNull( iIndex, Types.DATE );
      }
      else {
        ps.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
      }
      iIndex++;
      if ( updateDateNull ) {
        ps.setNull( iIndex, Types.DATE );
      }
      else {
        ps.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
      }
      iIndex++;
      if ( updateUserNull ) {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, updateUser );
      }
      iIndex++;
      if ( updateProgramNull ) {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, updateProgram );
      }
      iIndex++;
      if ( idRondaNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idRonda );
      }
      iIndex++;
      if ( idSecuencialElementosNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idSecuencialElementos );
      }
      iIndex++;
      if ( idSecuencialInventarioNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idSecuencialInventario );
      }
      iIndex++;
      if ( numOrdenNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, numOrden );
      }
      iIndex++;
      if ( informeNull ) {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, informe );
      }
      iIndex++;
      if ( idParadaNull ) {
        ps.setNull( iIndex, Types.NUMERIC );
      }
      else {
        ps.setLong( iIndex, idParada );
      }
      iIndex++;
      if ( comentariosPtNull ) {
        ps.setNull( iIndex, Types.VARCHAR );
      }
      else {
        ps.setString( iIndex, comentariosPt );
      }
      iIndex++;

                // As in insert, the version is fixed at 1 both in the row and in the object.
                ps.setLong( iIndex, 1 );
                setOptimistLock( 1 );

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
   * Writes only the modified columns, plus the next version, to the row whose ID_ELEMENTO and
   * OPTIMIST_LOCK equal the object's current values. When nothing is modified, no statement runs
   * and the method returns true with the version unchanged. A zero update count raises
   * GcgcCorruptedRegisterException before the object's lock or flags are touched.
   */
  public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer( 230 );
    char cFirstTime = ' '; 
    boolean hasColumnToUpdate = false;
    // Both branches of the wrap-around test below assign this before it is bound.
    long lNextOptimistLock = 1;

    if ( idElementoModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_ELEMENTO" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( createDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "CREATE_DATE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateDateModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_DATE" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateUserModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_USER" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( updateProgramModified ) {
      strSet.append( cFirstTime );
      strSet.append( "UPDATE_PROGRAM" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idRondaModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_RONDA" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idSecuencialElementosModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_SECUENCIAL_ELEMENTOS" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idSecuencialInventarioModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_SECUENCIAL_INVENTARIO" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( numOrdenModified ) {
      strSet.append( cFirstTime );
      strSet.append( "NUM_ORDEN" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( informeModified ) {
      strSet.append( cFirstTime );
      strSet.append( "INFORME" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( idParadaModified ) {
      strSet.append( cFirstTime );
      strSet.append( "ID_PARADA" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( comentariosPtModified ) {
      strSet.append( cFirstTime );
      strSet.append( "COMENTARIOS_PT" );
      strSet.append( "=?" );
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

       // The version column is always added to the SET list, but the statement runs only when
       // hasColumnToUpdate shows a real column changed, so a version bump alone is never written.
       strSet.append( cFirstTime );
       strSet.append( "OPTIMIST_LOCK" );
       strSet.append( "=?" );
  
    if ( hasColumnToUpdate ) {
      // 77 is the length of the fixed text: 37 characters for the UPDATE ... SET prefix and 40 for
      // the WHERE clause.
      StringBuffer strSentence = new StringBuffer( 77 + strSet.length() );
      strSentence.append( "UPDATE CENMAN_EM_RONDA_ELEMENTOS SET " );
      strSentence.append( strSet );
      strSentence.append( " WHERE ID_ELEMENTO=? AND OPTIMIST_LOCK=?" );

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement( strSentence.toString() );

      // Bindings follow the SET list order. After them come the new version, then the key and the
      // old version for the WHERE clause.
      if ( idElementoModified ) {
        if ( idElementoNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, idElemento );
        }
        iIndex++;
      }
      if ( createDateModified ) {
        if ( createDateNull ) {
          psUpdate.setNull( iIndex, Types.DATE );
        }
        else {
          psUpdate.setTimestamp( iIndex, new Timestamp( createDate.getTime() ) );
        }
        iIndex++;
      }
      if ( updateDateModified ) {
        if ( updateDateNull ) {
          psUpdate.setNull( iIndex, Types.DATE );
        }
        else {
          psUpdate.setTimestamp( iIndex, new Timestamp( updateDate.getTime() ) );
        }
        iIndex++;
      }
      if ( updateUserModified ) {
        if ( updateUserNull ) {
          psUpdate.setNull( iIndex, Types.VARCHAR );
        }
        else {
          psUpdate.setString( iIndex, updateUser );
        }
        iIndex++;
      }
      if ( updateProgramModified ) {
        if ( updateProgramNull ) {
          psUpdate.setNull( iIndex, Types.VARCHAR );
        }
        else {
          psUpdate.setString( iIndex, updateProgram );
        }
        iIndex++;
      }
      if ( idRondaModified ) {
        if ( idRondaNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, idRonda );
        }
        iIndex++;
      }
      if ( idSecuencialElementosModified ) {
        if ( idSecuencialElementosNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, idSecuencialElementos );
        }
        iIndex++;
      }
      if ( idSecuencialInventarioModified ) {
        if ( idSecuencialInventarioNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, idSecuencialInventario );
        }
        iIndex++;
      }
      if ( numOrdenModified ) {
        if ( numOrdenNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, numOrden );
        }
        iIndex++;
      }
      if ( informeModified ) {
        if ( informeNull ) {
          psUpdate.setNull( iIndex, Types.VARCHAR );
        }
        else {
          psUpdate.setString( iIndex, informe );
        }
        iIndex++;
      }
      if ( idParadaModified ) {
        if ( idParadaNull ) {
          psUpdate.setNull( iIndex, Types.NUMERIC );
        }
        else {
          psUpdate.setLong( iIndex, idParada );
        }
        iIndex++;
      }
      if ( comentariosPtModified ) {
        if ( comentariosPtNull ) {
          psUpdate.setNull( iIndex, Types.VARCHAR );
        }
        else {
          psUpdate.setString( iIndex, comentariosPt );
        }
        iIndex++;
      }

      // The lock counter wraps back to 1 after 99
      if ( optimistLock < 99 ) {
        lNextOptimistLock = optimistLock + 1;
      }
      else {
        lNextOptimistLock = 1;
      }

      // Worked example: with optimistLock 5 the row is set to 6 only where OPTIMIST_LOCK is still
      // 5; with 99 the new value is 1.
      psUpdate.setLong( iIndex, lNextOptimistLock );
      iIndex++;
      
          // The key comes from the current idElemento field, so if setIdElemento was called the
          // WHERE clause matches the new key, not the one the row was read with.
          psUpdate.setLong( iIndex, idElemento );
          iIndex++;
          psUpdate.setLong( iIndex, optimistLock );

   
        if ( psUpdate.executeUpdate() == 0 ) {
          throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_RONDA_ELEMENTOS" );
        }

      } finally {
        if ( psUpdate != null ) {
          psUpdate.close();        }

      }
      // The object takes the new version only after a successful update, keeping it equal to the
      // row for the next update or delete.
      setOptimistLock( lNextOptimistLock );

      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row matching both key and version. Unlike update, it ignores the Modified flags
   * and leaves optimistLock unchanged. A zero row count raises GcgcCorruptedRegisterException,
   * meaning the row is missing or was updated since this object last saw it.
   */
  public boolean delete( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
   ps = _connection.prepareStatement( SQL_DELETE );

      ps.setLong( iIndex, idElemento );
      iIndex++;
      ps.setLong( iIndex, optimistLock );

      if ( ps.executeUpdate() == 0 ) {
        throw new GcgcCorruptedRegisterException( "No rows updated in table CENMAN_EM_RONDA_ELEMENTOS" );
      }

    } finally {
      if ( ps != null ) {
        ps.close();
      }
    }

    // All columns are marked modified so that calling insert on this object afterwards rebuilds
    // the whole row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns the first row with the given key, loaded into a new object, or null when no row
   * matches. The caller owns the connection, which this method neither commits nor closes.
   */
  public static CenmanEmRondaElementos read( Connection _connection, long _idElemento ) throws SQLException {
    CenmanEmRondaElementos refCenmanEmRondaElementos = new CenmanEmRondaElementos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement( SQL_READ );
    ps.setLong( iIndex, _idElemento );
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if ( rs.next() ) {
      refCenmanEmRondaElementos.loadResultSet( rs );
    }
    else {
      refCenmanEmRondaElementos = null;
    }
    // Closing the statement also closes the result set opened from it.
    ps.close();
    return refCenmanEmRondaElementos;
  }

  /**
   * Copies the current row into the fields. It calls wasNull after each read so that the Null flag
   * reflects SQL NULL rather than the getter's 0 or null. It then clears every Modified flag
   * because the object now matches the row. It does not move the cursor, so callers position it
   * with next first.
   */
  public void loadResultSet( ResultSet _rs ) throws SQLException {
    idElemento = _rs.getLong( "ID_ELEMENTO" );
    idElementoNull = _rs.wasNull();
    // getDate is called twice, once for the test and once for the copy; the new java.sql.Date
    // keeps only the milliseconds value.
    if ( _rs.getDate( "CREATE_DATE" ) != null ) {
      createDate = new Date( _rs.getDate( "CREATE_DATE" ).getTime() );
    } else {
      createDate = null;
    }
    // wasNull refers to the last getDate call just above, so the flag agrees with the null test.
    createDateNull = _rs.wasNull();
    if ( _rs.getDate( "UPDATE_DATE" ) != null ) {
      updateDate = new Date( _rs.getDate( "UPDATE_DATE" ).getTime() );
    } else {
      updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString( "UPDATE_USER" );
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString( "UPDATE_PROGRAM" );
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
    optimistLockNull = _rs.wasNull();
    idRonda = _rs.getLong( "ID_RONDA" );
    idRondaNull = _rs.wasNull();
    idSecuencialElementos = _rs.getLong( "ID_SECUENCIAL_ELEMENTOS" );
    idSecuencialElementosNull = _rs.wasNull();
    idSecuencialInventario = _rs.getLong( "ID_SECUENCIAL_INVENTARIO" );
    idSecuencialInventarioNull = _rs.wasNull();
    numOrden = _rs.getLong( "NUM_ORDEN" );
    numOrdenNull = _rs.wasNull();
    informe = _rs.getString( "INFORME" );
    informeNull = _rs.wasNull();
    idParada = _rs.getLong( "ID_PARADA" );
    idParadaNull = _rs.wasNull();
    comentariosPt = _rs.getString( "COMENTARIOS_PT" );
    comentariosPtNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Builds SELECT * with the caller's WHERE and ORDER BY text inserted as written, and loads every
   * matching row into its own object before returning. The whole result is held in memory. An
   * empty match returns an empty Vector, never null.
   */
  public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_RONDA_ELEMENTOS ";
    // A where text that is null or only spaces adds no WHERE clause, so every row is returned.
    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " "; 
    }
    if ( _sort != null && _sort.trim().length() > 0 ) {
      // The sort text follows ORDER BY as given, for example NUM_ORDEN DESC.
      query += " ORDER BY " + _sort + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Vector myCenmanEmRondaElementoses = new Vector();
    while ( ls_rs.next() ) {
      CenmanEmRondaElementos myCenmanEmRondaElementos = new CenmanEmRondaElementos();
      myCenmanEmRondaElementos.loadResultSet( ls_rs );
      myCenmanEmRondaElementoses.addElement( myCenmanEmRondaElementos );
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmRondaElementoses;
  }

  /**
   * Runs the same query as search, but rows become objects one at a time as the caller iterates.
   * The Statement and ResultSet stay open until the iterator's close is called, so callers must
   * call it.
   */
  public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_RONDA_ELEMENTOS ";
    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " "; 
    }
    if ( _sort != null && _sort.trim().length() > 0 ) {
      query += " ORDER BY " + _sort + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ISQLIterator itCenmanEmRondaElementoses = new SQLIterator( ls_rs );
    return itCenmanEmRondaElementoses;
  }

  /**
   * COUNT(*) yields exactly one row, so the single next call is enough; with no matches the result
   * is 0.
   */
  public static long countByCriteria( Connection _connection, String _where ) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDA_ELEMENTOS ";
    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Column names come from the public sum wrappers. getDouble turns a SQL NULL sum, as when no
   * rows match, into 0.0, so an empty match and a true zero total look the same.
   */
  private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDA_ELEMENTOS ";
    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs an aggregate function named by the caller over one column. It returns null when no row
   * comes back or the result is SQL NULL. BigDecimal results become Double and Timestamp results
   * become java.sql.Date; other types pass through as the driver returns them.
   */
  private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDA_ELEMENTOS ";
    if ( _where != null && _where.trim().length() > 0 ) {
      query += "WHERE " + _where + " "; 
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if ( ls_rs.next() ) {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if ( obj_result instanceof BigDecimal ) {
        obj_result = new Double( ((BigDecimal ) obj_result).doubleValue() );
      }
      else if ( obj_result instanceof Timestamp ) {
        obj_result = new Date( ((Timestamp ) obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns the largest value of the named column among the matching rows, typed as in
   * functionByCriteria. For example, a column the driver returns as BigDecimal yields a Double,
   * and an empty match yields null.
   */
  public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

    /**
     * Takes the next value of the CENMAN_SEQ_EM_RONDA_ELEMENTOS sequence through the default
     * generator, passing this class's name. It stores the value as the key, which marks
     * ID_ELEMENTO modified so that insert writes it.
     */
    public void newId( Connection _connection ) throws SQLException {
        setIdElemento( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENMAN_SEQ_EM_RONDA_ELEMENTOS", getClass().getName(), _connection ) );
    }

    /**
     * Borrows a connection from the Pool for the sequence call and returns it in the finally
     * block, even when the call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId( conn );
        } finally {
            if ( conn != null ) {
                refPool.freeConnection( conn );
            }
        }
    }

    /**
     * Wraps an open ResultSet and reads one row ahead, so hasNext only reports the outcome of the
     * last next call and never touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    /**
     * The first row is fetched here, so constructing the iterator can already throw SQLException,
     * and an empty result makes hasNext false at once.
     */
    public SQLIterator( ResultSet _rs ) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }   

    /**
     * Loads the current row into a new object, then advances the cursor to prepare the next
     * hasNext answer. Calling it with no row left throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if ( hasNext() ) {
        CenmanEmRondaElementos myCenmanEmRondaElementos = new CenmanEmRondaElementos();
        myCenmanEmRondaElementos.loadResultSet( rs );
        ne = rs.next();
       return myCenmanEmRondaElementos;
      }
      else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that searchIterator left open, which also closes its result set; the
     * following rs.close then acts on an already closed result set, which JDBC allows.
     */
    public void close() throws SQLException { 
      rs.getStatement().close();
      rs.close(); 
    }
  }

}

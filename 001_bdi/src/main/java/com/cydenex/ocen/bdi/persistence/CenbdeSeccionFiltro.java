/*
 * Maps rows of the CENBDE_SECCION_FILTRO table, keyed by ID_SECCION, to objects and runs the
 * table's insert, update, delete, read and aggregate queries over a JDBC connection the caller
 * supplies. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * these flags, loadResultSet fills every value from a row and clears all modified flags, and
 * insert and update build their SQL from the flagged columns. OPTIMIST_LOCK carries a row version:
 * insert writes 1, while update and delete match on the value last read and throw
 * GcgcCorruptedRegisterException when no row matches. Static search methods return loaded objects
 * either in a Vector or through the nested SQLIterator, which builds one object per row as it
 * advances.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * A new instance starts with every column null and unmodified. A new row is made by calling
 * setters and newId or setIdSeccion, then insert. An existing row is changed by read or search,
 * then setters for only the changed columns, then update.
 */
public class CenbdeSeccionFiltro {

  /**
   * insertAll binds its nine placeholders in exactly this column order, ending with OPTIMIST_LOCK.
   */
  private static final String SQL_INSERT_ALL
        = "INSERT INTO CENBDE_SECCION_FILTRO(ID_SECCION,ID_FILTRO,DESCRIPCION,ASIGNADO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * The key is bound first and then the lock value held in memory, so a row whose stored lock has
   * moved on since it was read is not deleted.
   */
  private static final String SQL_DELETE
        = "DELETE FROM CENBDE_SECCION_FILTRO WHERE ID_SECCION=? AND OPTIMIST_LOCK=?";

  /**
   * Every column is selected so that loadResultSet can fetch each one by name.
   */
  private static final String SQL_READ
        = "SELECT * FROM CENBDE_SECCION_FILTRO WHERE ID_SECCION=?";


  /**
   * Each column uses three fields: the value, a null flag that stays true until set, and a
   * modified flag that decides whether insert and update include the column. Primitive columns
   * hold 0 or false while null, so only the flag tells a null apart from a real zero.
   */
  private long idSeccion;
  private boolean idSeccionNull = true;
  private boolean idSeccionModified = false;
  private long idFiltro;
  private boolean idFiltroNull = true;
  private boolean idFiltroModified = false;
  private String descripcion;
  private boolean descripcionNull = true;
  private boolean descripcionModified = false;
  private boolean asignado;
  private boolean asignadoNull = true;
  private boolean asignadoModified = false;
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull = true;
  private boolean fecHorCreacionModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private String programaAct;
  private boolean programaActNull = true;
  private boolean programaActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;


  public long getIdSeccion() {
     return this.idSeccion;
   }

  /**
   * Marks the key as set and modified. update and delete also put this field in their WHERE
   * clause, so it must hold the row's stored key before either is called.
   */
  public void setIdSeccion( long _idSeccion ) {
     this.idSeccion = _idSeccion;
     this.idSeccionModified = true;
     this.idSeccionNull = false;
   }

  /**
   * Stores 0 but raises the null flag, so insert and update bind SQL NULL rather than 0 for this
   * column.
   */
  public void setNullIdSeccion() {
     this.idSeccion = 0L;
     this.idSeccionModified = true;
     this.idSeccionNull = true;
   }

  /**
   * Static helpers like this one call sumByCriteria with the column name fixed; the result is a
   * double even for integer columns.
   */
  public static double sumIdSeccion(Connection _connection, String _where) throws SQLException {
     return sumByCriteria(_connection, _where, "ID_SECCION");
   }

  public boolean isNullIdSeccion() {
     return this.idSeccionNull;
   }


  public long getIdFiltro() {
     return this.idFiltro;
   }

  public void setIdFiltro( long _idFiltro ) {
     this.idFiltro = _idFiltro;
     this.idFiltroModified = true;
     this.idFiltroNull = false;
   }

  public void setNullIdFiltro() {
     this.idFiltro = 0L;
     this.idFiltroModified = true;
     this.idFiltroNull = true;
   }

  public static double sumIdFiltro(Connection _connection, String _where) throws SQLException {
     return sumByCriteria(_connection, _where, "ID_FILTRO");
   }

  public boolean isNullIdFiltro() {
     return this.idFiltroNull;
   }


  /**
   * Returns an empty string both when the value is null and when it is the text "null", so callers
   * cannot tell those cases from an empty value; isNullDescripcion reports the real null flag.
   */
  public String getDescripcion() {
  	  if( this.descripcion == null) {
  	  	return "";
  	  } else if (descripcion.equals("null")) {
  	  	return "";
  	  } else { 
  	  	return this.descripcion; 
  	  }
   }

  /**
   * Passing null has the same effect as setNullDescripcion, because the null flag follows the
   * argument.
   */
  public void setDescripcion( String _descripcion ) {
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

  /**
   * The value means something only while isNullAsignado is false; a null column reads as false.
   */
  public boolean getAsignado() {
     return this.asignado;
   }

  /**
   * insert, insertAll and update store true as 1 and false as 0 in the table.
   */
  public void setAsignado( boolean _asignado ) {
     this.asignado = _asignado;
     this.asignadoModified = true;
     this.asignadoNull = false;
   }

  public void setNullAsignado() {
     this.asignado = false;
     this.asignadoModified = true;
     this.asignadoNull = true;
   }

  /**
   * Because ASIGNADO holds 1 or 0, the sum counts the true rows: three matching rows holding 1, 0
   * and 1 give 2.0.
   */
  public static double sumAsignado(Connection _connection, String _where) throws SQLException {
     return sumByCriteria(_connection, _where, "ASIGNADO");
   }

  public boolean isNullAsignado() {
     return this.asignadoNull;
   }


  /**
   * Returns the stored Date object itself, so a caller that changes it also changes this object's
   * value without raising the modified flag.
   */
  public Date getFecHorCreacion() {
     return this.fecHorCreacion;
   }

  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument, unlike
   * setFecHorCreacionExtended which stores the argument unchanged. The null flag follows the
   * stored result.
   */
  public void setFecHorCreacion( Date _fecHorCreacion ) {
     this.fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
     this.fecHorCreacionModified = true;
     this.fecHorCreacionNull = (this.fecHorCreacion == null);
   }

  public void setFecHorCreacionExtended( Date _fecHorCreacion ) {
     this.fecHorCreacion = _fecHorCreacion;
     this.fecHorCreacionModified = true;
     this.fecHorCreacionNull = (this.fecHorCreacion == null);
   }

  public void setNullFecHorCreacion() {
     this.fecHorCreacion = null;
     this.fecHorCreacionModified = true;
     this.fecHorCreacionNull = true;
   }

  public boolean isNullFecHorCreacion() {
     return this.fecHorCreacionNull;
   }


  public Date getFecHorAct() {
     return this.fecHorAct;
   }

  /**
   * Stores the argument as given, just as setFecHorActExtended does. insert fills this column with
   * the current time when neither method was called since the modified flags were last cleared.
   */
  public void setFecHorAct( Date _fecHorAct ) {
     this.fecHorAct = _fecHorAct;
     this.fecHorActModified = true;
     this.fecHorActNull = (this.fecHorAct == null);
   }

  public void setFecHorActExtended( Date _fecHorAct ) {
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


  /**
   * Follows the same empty-string rule as getDescripcion for a null value or the text "null".
   */
  public String getCodUsuarioAct() {
  	  if( this.codUsuarioAct == null) {
  	  	return "";
  	  } else if (codUsuarioAct.equals("null")) {
  	  	return "";
  	  } else { 
  	  	return this.codUsuarioAct; 
  	  }
   }

  public void setCodUsuarioAct( String _codUsuarioAct ) {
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
   * Follows the same empty-string rule as getDescripcion for a null value or the text "null".
   */
  public String getProgramaAct() {
  	  if( this.programaAct == null) {
  	  	return "";
  	  } else if (programaAct.equals("null")) {
  	  	return "";
  	  } else { 
  	  	return this.programaAct; 
  	  }
   }

  public void setProgramaAct( String _programaAct ) {
     this.programaAct = _programaAct;
     this.programaActModified = true;
     this.programaActNull = (this.programaAct == null);
   }

  public void setNullProgramaAct() {
     this.programaAct = null;
     this.programaActModified = true;
     this.programaActNull = true;
   }

  public boolean isNullProgramaAct() {
     return this.programaActNull;
   }


  /**
   * Holds the row version last read or written; update and delete compare it with the stored
   * OPTIMIST_LOCK.
   */
  public long getOptimistLock() {
     return this.optimistLock;
   }

  /**
   * Setting this by hand changes which row version update and delete expect to find; insert and
   * insertAll replace it with 1.
   */
  public void setOptimistLock( long _optimistLock ) {
     this.optimistLock = _optimistLock;
     this.optimistLockModified = true;
     this.optimistLockNull = false;
   }

  public void setNullOptimistLock() {
     this.optimistLock = 0L;
     this.optimistLockModified = true;
     this.optimistLockNull = true;
   }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
     return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

  public boolean isNullOptimistLock() {
     return this.optimistLockNull;
   }



  /**
    Create a new instance of CenbdeSeccionFiltro and copy all fields in the
    new record
   */
  public CenbdeSeccionFiltro copy() {

   // Every field is passed through the setters, so each field of the new object is marked modified
   // and inserting the copy writes all nine columns. Strings pass through their getters, so a
   // stored text "null" reaches the copy as a non-null empty string. FEC_HOR_ACT shares the same
   // Date object, and FEC_HOR_CREACION passes again through the helper used by setFecHorCreacion.
   CenbdeSeccionFiltro newObj = new CenbdeSeccionFiltro();
   if(idSeccionNull) {
      newObj.setNullIdSeccion();
      } else {
      newObj.setIdSeccion(getIdSeccion());
   }
   if(idFiltroNull) {
      newObj.setNullIdFiltro();
      } else {
      newObj.setIdFiltro(getIdFiltro());
   }
   if(descripcionNull) {
      newObj.setNullDescripcion();
      } else {
      newObj.setDescripcion(getDescripcion());
   }
   if(asignadoNull) {
      newObj.setNullAsignado();
      } else {
      newObj.setAsignado(getAsignado());
   }
   if(fecHorCreacionNull) {
      newObj.setNullFecHorCreacion();
      } else {
      newObj.setFecHorCreacion(getFecHorCreacion());
   }
   if(fecHorActNull) {
      newObj.setNullFecHorAct();
      } else {
      newObj.setFecHorAct(getFecHorAct());
   }
   if(codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
      } else {
      newObj.setCodUsuarioAct(getCodUsuarioAct());
   }
   if(programaActNull) {
      newObj.setNullProgramaAct();
      } else {
      newObj.setProgramaAct(getProgramaAct());
   }
   if(optimistLockNull) {
      newObj.setNullOptimistLock();
      } else {
      newObj.setOptimistLock(getOptimistLock());
   }

    return newObj;

  } // copy()

  /**
    Reset all modified flags
   */
  protected void resetModifiedFlags() {

   // Called after a successful insert, update or load, so only setter calls made afterwards count
   // as changes.
   idSeccionModified = false;
   idFiltroModified = false;
   descripcionModified = false;
   asignadoModified = false;
   fecHorCreacionModified = false;
   fecHorActModified = false;
   codUsuarioActModified = false;
   programaActModified = false;
   optimistLockModified = false;
  
  } // resetModifiedFlags()

  /**
    Set all modified flags
   */
  protected void setModifiedFlags() {

   // Called after delete; with every flag raised, a later insert or update on this object would
   // include all columns.
   idSeccionModified = true;
   idFiltroModified = true;
   descripcionModified = true;
   asignadoModified = true;
   fecHorCreacionModified = true;
   fecHorActModified = true;
   codUsuarioActModified = true;
   programaActModified = true;
   optimistLockModified = true;
  
  } // setModifiedFlags()

  /**
    Inserts this object in the database
    Only modified fields will be inserted
   */
  public boolean insert(Connection _connection) throws SQLException {

       // Builds two parallel lists, one of quoted column names and one with a "?" per column.
       // cFirstTime is a space before the first entry and a comma after it, so neither list starts
       // with a comma.
       StringBuffer strColumns = new StringBuffer(132);
       StringBuffer strValues = new StringBuffer(27);
       char cFirstTime = ' ';
       // When the caller has not set FEC_HOR_ACT, it is filled with the current time, which also
       // marks it modified so it joins the column list below.
       if( !fecHorActModified ) {
         this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
       }
       if ( idSeccionModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ID_SECCION");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if ( idFiltroModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ID_FILTRO");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if ( descripcionModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("DESCRIPCION");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if ( asignadoModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("ASIGNADO");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       if ( fecHorCreacionModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("FEC_HOR_CREACION");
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
       if ( programaActModified ) {
          strColumns.append(cFirstTime);
          strColumns.append('"');
          strColumns.append("PROGRAMA_ACT");
          strColumns.append('"');
          strValues.append(cFirstTime);
          strValues.append('?');
          cFirstTime = ',';
       }
       // the optimist lock column is always inserted
       strColumns.append(cFirstTime);
       strColumns.append('"');
       strColumns.append("OPTIMIST_LOCK");
       strColumns.append('"');
       strValues.append(cFirstTime);
       strValues.append('?');
       cFirstTime = ',';
       // For a new object with only ID_SECCION and DESCRIPCION set, the text is INSERT INTO
       // CENBDE_SECCION_FILTRO( "ID_SECCION","DESCRIPCION","FEC_HOR_ACT","OPTIMIST_LOCK") VALUES (
       // ?,?,?,?). The FEC_HOR_ACT entry comes from the default set above.
       StringBuffer strSentence = new StringBuffer(36+9+strColumns.length()+strValues.length());
       strSentence.append("INSERT INTO CENBDE_SECCION_FILTRO(");
       strSentence.append(strColumns);
       strSentence.append(") VALUES (");
       strSentence.append(strValues);
       strSentence.append(")");


    PreparedStatement ps = null;
    // iIndex advances only for modified columns, in the same order the lists were built. If the
    // binding order differs from the list order, values land in the wrong columns.
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement(strSentence.toString());
       if ( idSeccionModified ) {
         if(idSeccionNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            } else {
            ps.setLong(iIndex, idSeccion);
         }
         iIndex++;
       }
       if ( idFiltroModified ) {
         if(idFiltroNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            } else {
            ps.setLong(iIndex, idFiltro);
         }
         iIndex++;
       }
       if ( descripcionModified ) {
         if(descripcionNull) {
            ps.setNull(iIndex, Types.VARCHAR);
            } else {
            ps.setString(iIndex, descripcion);
         }
         iIndex++;
       }
       // Booleans are bound as the integers 1 or 0, and a null one as a NUMERIC null.
       if ( asignadoModified ) {
         if(asignadoNull) {
            ps.setNull(iIndex, Types.NUMERIC);
            } else if(asignado) {
            ps.setInt( iIndex, 1);
            } else {
            ps.setInt( iIndex, 0);
         }
         iIndex++;
       }
       // Dates are bound as a Timestamp built from the millisecond value, so the time of day is
       // sent; nulls are typed as DATE.
       if ( fecHorCreacionModified ) {
         if(fecHorCreacionNull) {
            ps.setNull(iIndex, Types.DATE);
            } else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
         }
         iIndex++;
       }
       if ( fecHorActModified ) {
         if(fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
            } else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
       }
       if ( codUsuarioActModified ) {
         if(codUsuarioActNull) {
            ps.setNull(iIndex, Types.VARCHAR);
            } else {
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;
       }
       if ( programaActModified ) {
         if(programaActNull) {
            ps.setNull(iIndex, Types.VARCHAR);
            } else {
            ps.setString(iIndex, programaAct);
         }
         iIndex++;
       }
        // We always set the optimist lock to 1 on an insert
        ps.setLong(iIndex, 1L);
        // The in-memory lock becomes 1 before executeUpdate runs. If execution throws, the object
        // keeps 1 and the other modified flags stay as they were.
        setOptimistLock(1L);
       ps.executeUpdate();
    } finally {
       if (ps != null)
          ps.close();
    }

    // Clearing the flags means a later update on this object sends only the columns changed after
    // this insert.
    this.resetModifiedFlags();
    // The method always returns true when it returns; failures surface as SQLException.
    return true;

  } // insert()

  /**
    Inserts all fields of this object in the database
   */
  public boolean insertAll(Connection _connection) throws SQLException {


    // Unlike insert, this writes every column whatever its modified flag, and gives FEC_HOR_ACT no
    // default, so an unset one is written as NULL.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement( SQL_INSERT_ALL );
       if(idSeccionNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idSeccion);
       }
       iIndex++;
       if(idFiltroNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        } else {
        ps.setLong(iIndex, idFiltro);
       }
       iIndex++;
       if(descripcionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
        } else {
        ps.setString(iIndex, descripcion);
       }
       iIndex++;
       if(asignadoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
        } else {
        ps.setInt(iIndex, asignado ? 1 : 0);
       }
       iIndex++;
       if(fecHorCreacionNull) {
        ps.setNull(iIndex, Types.DATE);
        } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
       }
       iIndex++;
       if(fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
        } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
       }
       iIndex++;
       if(codUsuarioActNull) {
        ps.setNull(iIndex, Types.VARCHAR);
        } else {
        ps.setString(iIndex, codUsuarioAct);
       }
       iIndex++;
       if(programaActNull) {
        ps.setNull(iIndex, Types.VARCHAR);
        } else {
        ps.setString(iIndex, programaAct);
       }
       iIndex++;
       ps.setLong(iIndex, 1L);
       // We always set the optimist lock to 1 on an insert
       setOptimistLock(1);
       ps.executeUpdate();
    } finally {
       if (ps != null)
          ps.close();
    }

    this.resetModifiedFlags();
    return true;

  } // insertAll()

  /**
    Updates the database instance of this object.
    This object checks the optimistic lock and throws an exception if the
    register has been updated after the data has been readed
    Only modified fields will be updated
    In an update, the setters must be called only for those
      fields that require updating
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

       // The SET list takes modified columns in a fixed order, and OPTIMIST_LOCK=? is appended
       // after them whether or not its flag is set.
       StringBuffer strSet = new StringBuffer(150);
       char cFirstTime = ' ';
       boolean hasColumnToUpdate = false;
       long lNextOptimistLock = 1L;
       if ( idSeccionModified ) {
          strSet.append(cFirstTime);
          strSet.append("ID_SECCION");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if ( idFiltroModified ) {
          strSet.append(cFirstTime);
          strSet.append("ID_FILTRO");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if ( descripcionModified ) {
          strSet.append(cFirstTime);
          strSet.append("DESCRIPCION");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if ( asignadoModified ) {
          strSet.append(cFirstTime);
          strSet.append("ASIGNADO");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       if ( fecHorCreacionModified ) {
          strSet.append(cFirstTime);
          strSet.append("FEC_HOR_CREACION");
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
       if ( programaActModified ) {
          strSet.append(cFirstTime);
          strSet.append("PROGRAMA_ACT");
          strSet.append("=?");
          cFirstTime = ',';
          hasColumnToUpdate = true;
       }
       strSet.append(cFirstTime);
       strSet.append("OPTIMIST_LOCK");
       strSet.append("=?");
       // With no data column modified, the method returns true without contacting the database,
       // leaving the lock value and all flags unchanged.
       if( hasColumnToUpdate ) {
         // if only optimistlock field is modified, don't execute the update
         StringBuffer strSentence = new StringBuffer(40+9+strSet.length()+23);
         strSentence.append("UPDATE CENBDE_SECCION_FILTRO SET ");
         strSentence.append(strSet);
         // With only DESCRIPCION modified, the text is UPDATE CENBDE_SECCION_FILTRO SET
         // DESCRIPCION=?,OPTIMIST_LOCK=? WHERE ID_SECCION=? AND OPTIMIST_LOCK=?. It is bound with
         // the description, the next lock, the key and the lock last read.
         strSentence.append(" WHERE ID_SECCION=? AND OPTIMIST_LOCK=?");

       PreparedStatement psUpdate = null;
       int iIndex = 1;
       try {
          psUpdate = _connection.prepareStatement(strSentence.toString());
          if ( idSeccionModified ) {
            if(idSeccionNull) {
              psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
              psUpdate.setLong(iIndex, idSeccion);
            }
            iIndex++;
          }
          if ( idFiltroModified ) {
            if(idFiltroNull) {
              psUpdate.setNull(iIndex, Types.NUMERIC);
            } else {
              psUpdate.setLong(iIndex, idFiltro);
            }
            iIndex++;
          }
          if ( descripcionModified ) {
            if(descripcionNull) {
              psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, descripcion);
            }
            iIndex++;
          }
          if ( asignadoModified ) {
            if(asignadoNull) {
              psUpdate.setNull(iIndex, Types.NUMERIC);
            } else if(asignado) {
            	psUpdate.setInt( iIndex, 1);
            } else {
            	psUpdate.setInt( iIndex, 0);
            }
            iIndex++;
          }
          if ( fecHorCreacionModified ) {
            if(fecHorCreacionNull) {
              psUpdate.setNull(iIndex, Types.DATE);
            } else {
              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
          }
          if ( fecHorActModified ) {
            if(fecHorActNull) {
              psUpdate.setNull(iIndex, Types.DATE);
            } else {
              psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
          }
          if ( codUsuarioActModified ) {
            if(codUsuarioActNull) {
              psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
          }
          if ( programaActModified ) {
            if(programaActNull) {
              psUpdate.setNull(iIndex, Types.VARCHAR);
            } else {
              psUpdate.setString(iIndex, programaAct);
            }
            iIndex++;
          }
          // the optimist lock cycles from 1 to 99
          if(optimistLock < 99) {
            // Worked values: 5 becomes 6 and 98 becomes 99, while 99 or any larger value wraps to
            // 1. A lock of 0, as held while the column is null, becomes 1.
            lNextOptimistLock = optimistLock + 1;
            } else {
            lNextOptimistLock = 1;
          }
          psUpdate.setLong(iIndex, lNextOptimistLock );
          iIndex++;
          // The key comes from the current idSeccion field, so a modified key appears in SET and
          // is also the value searched for in WHERE.
          psUpdate.setLong(iIndex, idSeccion);
          iIndex++;
          // This is the lock value last read. If another writer updated the row since then, the
          // stored lock differs, no row matches, and the exception below is thrown.
          psUpdate.setLong(iIndex, optimistLock);
          int i = psUpdate.executeUpdate();
          // Zero rows also results when the key does not exist. In every zero-row case the
          // object's lock and flags are left as they were.
          if( i == 0 ) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_SECCION_FILTRO");
          }

       } finally {
          if (psUpdate != null) {
            psUpdate.close();
          }
       }
       // register updated, so set the new optimist lock value in the current object
       setOptimistLock(lNextOptimistLock);
       // On a successfully update execution, all the modified flags must be reset
      resetModifiedFlags();
      }

    return true;

  } // update()

  /**
    Deletes the database instance of this object
    This entity checks the optimistic lock during delete to check if
      the record has been updated after it was read in memory
   */
  public boolean delete(Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException {

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
       ps = _connection.prepareStatement(SQL_DELETE);
       // Only the key and the in-memory lock are used; the other fields and their flags play no
       // part in the delete.
       ps.setLong(iIndex, idSeccion);
       iIndex++;
       ps.setLong(iIndex, optimistLock);
       int i = ps.executeUpdate();
       // A missing row and a row whose lock no longer matches both give zero rows and raise the
       // same exception.
       if( i == 0 ) {
         throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_SECCION_FILTRO");
       }

     } finally {
       if (ps != null)
         ps.close();
     }
    // At this stage, the object is deleted. In order to prevent future data
    //  introduction, the modified flags are set.
    setModifiedFlags();

    return true;

  } // delete()

  /**
   Reads the database instance of this object according to its primary key
   and returns an instance object for this record.
   If this object does not exists, it returns null
   */
  public static CenbdeSeccionFiltro read(Connection _connection
                                ,long _idSeccion)
    throws SQLException {

    CenbdeSeccionFiltro refCenbdeSeccionFiltro = new CenbdeSeccionFiltro();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idSeccion);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // Only the first row returned is loaded; when the query returns none, the method returns null
    // instead of an empty object.
    if( rs.next() ) {
      refCenbdeSeccionFiltro.loadResultSet(rs);
    } else {
      refCenbdeSeccionFiltro = null;
    }
    ps.close();

    return refCenbdeSeccionFiltro;

  } // read()


  /**
   * Reads the current row of the ResultSet and sets field values.
   * 
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each wasNull call reports on the getter just before it, so every value read is followed at
    // once by its own flag.
    idSeccion = _rs.getLong("ID_SECCION");
    idSeccionNull = _rs.wasNull();
    idFiltro = _rs.getLong("ID_FILTRO");
    idFiltroNull = _rs.wasNull();
    descripcion = _rs.getString("DESCRIPCION");
    descripcionNull = _rs.wasNull();
    // getBoolean turns the stored 1 or 0 into true or false; a SQL NULL reads as false with the
    // null flag set.
    asignado = _rs.getBoolean("ASIGNADO");
    asignadoNull = _rs.wasNull();
    // When the value is present, getDate is called a second time, and the wasNull below reflects
    // that second call. The stored Date is a new object built from the milliseconds.
    if( _rs.getDate("FEC_HOR_CREACION") != null) {
      fecHorCreacion = new Date( _rs.getDate("FEC_HOR_CREACION").getTime() );
      } else {
      fecHorCreacion = null;
    }
    fecHorCreacionNull = _rs.wasNull();
    if( _rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date( _rs.getDate("FEC_HOR_ACT").getTime() );
      } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    programaAct = _rs.getString("PROGRAMA_ACT");
    programaActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // Because the modified flags are cleared here, an update right after reading sends nothing
    // until a setter is called.
    this.resetModifiedFlags();
  }



  /**
   * Search for rows of the table corresponding to this bean
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    // _where and _sort are placed into the SQL text as given, so each must be valid SQL for this
    // table. Null or blank text leaves out the WHERE or ORDER BY clause.
    String query = "SELECT * FROM CENBDE_SECCION_FILTRO ";
    if(_where != null && _where.trim().length()>0) {
      query += "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length()>0) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdeSeccionFiltroes = new Vector();
    // All matching rows are loaded into memory before the result set and statement are closed.
    while( ls_rs.next() ) {
      CenbdeSeccionFiltro myCenbdeSeccionFiltro = new CenbdeSeccionFiltro();
      myCenbdeSeccionFiltro.loadResultSet(ls_rs);
      myCenbdeSeccionFiltroes.addElement(myCenbdeSeccionFiltro);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdeSeccionFiltroes;
  }



  /**
   * Search for rows of the table corresponding to this bean, returning an iterator
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    // Builds the same query as search but leaves the statement and result set open. They stay open
    // until close is called on the returned iterator.
    String query = "SELECT * FROM CENBDE_SECCION_FILTRO ";
    if(_where != null && _where.trim().length()>0) {
        query += "WHERE " + _where + " ";
      }
      if(_sort != null && _sort.trim().length()>0) {
        query += " ORDER BY " + _sort + " ";
      }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdeSeccionFiltroes = new SQLIterator(ls_rs);
    return itCenbdeSeccionFiltroes;
  }

  /**
   Counts records in table according to search criteria given in _where
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {

   long ll_recordCount = 0L;

   // COUNT(*) always yields exactly one row, so next is called without checking its result. Null
   // or blank criteria count every row.
   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_SECCION_FILTRO ";
   if(_where != null && _where.trim().length()>0) {
     query += "WHERE " + _where + " ";
   }

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   ll_recordCount = ls_rs.getLong("RECORD_COUNT");
   ls_rs.close();
   myStatement.close();
   return ll_recordCount;
  }

  /**
   Sums a column over the records matching the search criteria given in _where
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

   double ld_sumatory = 0.0;

   // SUM over no rows yields SQL NULL, which getDouble reads as 0.0, so an empty match and a true
   // zero both return 0.0.
   String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_SECCION_FILTRO ";
   if(_where != null && _where.trim().length()>0) {
     query += "WHERE " + _where + " ";
   }

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   ls_rs.next();
   ld_sumatory = ls_rs.getDouble("SUMATORY");
   ls_rs.close();
   myStatement.close();
   return ld_sumatory;
  }

  /**
   Applies an aggregate function to a column over the records matching the
   search criteria given in _where
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {

   Object obj_result = null;

   // Both the function and the column name go into the SQL text unchanged; the two public callers
   // below pass only MAX or MIN.
   String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_SECCION_FILTRO ";
   if(_where != null && _where.trim().length()>0) {
     query += "WHERE " + _where + " ";
   }

   Statement myStatement = _connection.createStatement();
   ResultSet ls_rs = myStatement.executeQuery(query);
   if(ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      // BigDecimal results are returned as Double and Timestamp results as java.sql.Date; other
      // types come back as the driver gives them. When no rows match, the aggregate is NULL and
      // the result is null.
      if(obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if(obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
   }
   ls_rs.close();
   myStatement.close();
   return obj_result;
  }

  /**
   Returns the maximum of a column over the records matching the search
   criteria given in _where
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

   // Returns whatever functionByCriteria produces, so callers must cast to the type expected for
   // the column, such as Double or Date.
   return functionByCriteria(_connection, _where, _columnName, "MAX");

  }

  /**
   Returns the minimum of a column over the records matching the search
   criteria given in _where
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {

   return functionByCriteria(_connection, _where, _columnName, "MIN");

  }

  /**
    Gets an id for the primary key, getting the next element in a sequence
   */
  public void newId(Connection _connection) throws SQLException {
    // Takes the next value of CENBDE_SEQ_SECCION_FILTRO from the default generator, passing this
    // class's name along. The value is stored through setIdSeccion, so the key is marked set and
    // modified for a following insert.
    setIdSeccion( SequenceGeneratorManager.getInstance().
      getDefaultGenerator().
      getSequence( "CENBDE_SEQ_SECCION_FILTRO", getClass().getName(), _connection ) );
  }

  /**
    Gets an id for the primary key, getting the next element in a sequence
    The connection is asked directly from the pool manager
   */
  public void newId() throws SQLException {
    // Borrows a connection from the shared pool for the sequence call and returns it in finally,
    // including when newId throws.
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if(conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }


  /**********************************************************************
  *                       CLASS SQLIterator                             *
  ***********************************************************************/

  /**
   SQLIterator is a class that allows iteration over an SQL query,
   building a CenbdeSeccionFiltro for each row of the ResultSet.
  */

  protected static class SQLIterator implements ISQLIterator {
    /**
     * The open query result that rows are read from; it is shared with the statement closed in
     * close.
     */
    ResultSet rs;
    /**
     * A one-row lookahead: true while rs sits on a row that next has not yet handed out.
     */
    boolean ne;

    /**
      Receives the ResultSet obtained from the query and preloads the
      first row
      */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Advancing once here puts rs on the first row, so hasNext can answer without moving the
      // cursor.
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if(this.hasNext()) {
        CenbdeSeccionFiltro myCenbdeSeccionFiltro = new CenbdeSeccionFiltro();
        // The current row is loaded before the cursor moves on, and ne is then refreshed for the
        // following call.
        myCenbdeSeccionFiltro.loadResultSet(rs);
        ne = rs.next();
        return myCenbdeSeccionFiltro;
      } else {
        // Reached when next is called after the last row, matching the usual iterator contract.
        throw new NoSuchElementException();
      }
    } //next()

    public void close() throws SQLException {
      // Closes the statement obtained from the result set and then the result set itself,
      // releasing what searchIterator left open.
      rs.getStatement().close();
      rs.close();
    }

  } //class SQLIterator
}

/*
 * Maps one row of table CENCMB_PPT_MERC_VALOR_DATOS to an object and runs its insert, update,
 * delete and lookup over JDBC. Each column is held as a value plus a null flag and a modified
 * flag. Setters mark a column modified, insert and update write only modified columns, and loading
 * a row or a successful write clears the modified flags again. Update and delete match on
 * ID_MERC_VALOR_DATOS together with OPTIMIST_LOCK, so the object must carry the lock value it last
 * read or wrote, and a mismatch raises GcgcCorruptedRegisterException. Static helpers run
 * free-text WHERE/ORDER BY queries for lists, lazy iteration, counts, sums and MAX/MIN, and newId
 * draws keys from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.budgets;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CencmbPptMercValorDatos
{
  /**
   * Lists all seven columns in the order insertAll binds them; the seventh placeholder always
   * receives 1.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_MERC_VALOR_DATOS(ID_MERC_VALOR_DATOS,ID_MERC_VALOR,FECHA,VALOR,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the key and the lock still match the row; a lock that no longer matches
   * makes the statement affect zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_PPT_MERC_VALOR_DATOS WHERE ID_MERC_VALOR_DATOS=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENCMB_PPT_MERC_VALOR_DATOS WHERE ID_MERC_VALOR_DATOS=?";

	/**
	 * Key column, used in the WHERE clause of update, delete and read. Each column below follows
	 * the same triple: the value, a Null flag that starts true so a fresh object reads as all
	 * NULL, and a Modified flag that starts false so insert and update skip the column.
	 */
	private long idMercValorDatos;
	private boolean idMercValorDatosNull = true;
	private boolean idMercValorDatosModified = false;
	private long idMercValor;
	private boolean idMercValorNull = true;
	private boolean idMercValorModified = false;
	/**
	 * The date fields hold null when their null flag is set, while the numeric fields hold 0 or
	 * 0.0.
	 */
	private java.sql.Date fecha;
	private boolean fechaNull = true;
	private boolean fechaModified = false;
	private double valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Row version for optimistic locking: insert sets it to 1 and each successful update advances
	 * it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

  public long getIdMercValorDatos()
  {
    return idMercValorDatos;
  }
  
  /**
   * Marks the column modified and non-null so the next insert or update writes it. The matching
   * setNull method instead zeroes the value and marks it modified and null, which binds SQL NULL.
   */
  public void setIdMercValorDatos(long _idMercValorDatos)
  {
    idMercValorDatos = _idMercValorDatos;
    idMercValorDatosModified = true;
    idMercValorDatosNull = false;
  }

  public void setNullIdMercValorDatos()
  {
    idMercValorDatos = 0;
    idMercValorDatosModified = true;
    idMercValorDatosNull = true;
  }

  /**
   * Returns the SUM of the column over the rows matching _where as a double; see sumByCriteria for
   * how the text is built and how an empty match is returned.
   */
  public static double sumIdMercValorDatos(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MERC_VALOR_DATOS");
  }

  public boolean isNullIdMercValorDatos()
  {
    return idMercValorDatosNull;
  }
  public long getIdMercValor()
  {
    return idMercValor;
  }
  
  public void setIdMercValor(long _idMercValor)
  {
    idMercValor = _idMercValor;
    idMercValorModified = true;
    idMercValorNull = false;
  }

  public void setNullIdMercValor()
  {
    idMercValor = 0;
    idMercValorModified = true;
    idMercValorNull = true;
  }

  public static double sumIdMercValor(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_MERC_VALOR");
  }

  public boolean isNullIdMercValor()
  {
    return idMercValorNull;
  }
  public java.sql.Date getFecha()
  {
    return fecha;
  }
  
  /**
   * Passes the argument through SQLLanguageHelper.simpleDateWithoutTime and takes the null flag
   * from that result, not from the argument; setFechaExtended stores the argument unchanged. copy
   * goes through this method, so a copied fecha also passes through the helper.
   */
  public void setFecha(java.sql.Date _fecha)
  {
	fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    fechaModified = true;
    fechaNull = ((fecha != null) ? false : true);
  }

  public void setFechaExtended(java.sql.Date _fecha)
  {
      fecha = _fecha;
      fechaModified = true;
      fechaNull = ((fecha == null) ? true : false);
  }


  
  public void setNullFecha()
  {
    fecha = null;
    fechaModified = true;
    fechaNull = true;
  }

  public boolean isNullFecha()
  {
    return fechaNull;
  }
  public double getValor()
  {
    return valor;
  }
  
  public void setValor(double _valor)
  {
    valor = _valor;
    valorModified = true;
    valorNull = false;
  }

  public void setNullValor()
  {
    valor = 0.0;
    valorModified = true;
    valorNull = true;
  }

  public static double sumValor(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "VALOR");
  }

  public boolean isNullValor()
  {
    return valorNull;
  }
  public long getNUsuario()
  {
    return nUsuario;
  }
  
  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario()
  {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }
  public java.sql.Date getFecHorAct()
  {
    return fecHorAct;
  }
  
  /**
   * Same body as setFecHorActExtended. insert and update call this with the current time when
   * FEC_HOR_ACT has not been set explicitly.
   */
  public void setFecHorAct(java.sql.Date _fecHorAct)
  {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = ((fecHorAct == null) ? true : false);
  }
  
  public void setFecHorActExtended(java.sql.Date _fecHorAct)
  {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = ((fecHorAct == null) ? true : false);
  }
  
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }
  public long getOptimistLock()
  {
    return optimistLock;
  }
  
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Builds the duplicate through the public setters, so every column of the copy is marked
   * modified whatever the source's flags were. An insert of the copy therefore writes all seven
   * columns.
   */
  public CencmbPptMercValorDatos copy()
  {
    CencmbPptMercValorDatos newObj = new CencmbPptMercValorDatos();
    if(idMercValorDatosNull) newObj.setNullIdMercValorDatos();
    else newObj.setIdMercValorDatos(getIdMercValorDatos());
    if(idMercValorNull) newObj.setNullIdMercValor();
    else newObj.setIdMercValor(getIdMercValor());
    if(fechaNull) newObj.setNullFecha();
    else newObj.setFecha(getFecha());
    if(valorNull) newObj.setNullValor();
    else newObj.setValor(getValor());
    if(nUsuarioNull) newObj.setNullNUsuario();
    else newObj.setNUsuario(getNUsuario());
    if(fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(getFecHorAct());
    if(optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(getOptimistLock());
    return newObj;
  }

  /**
   * Resets the modification flags. Used after the insert or update of the database.
   */
  protected void resetModifiedFlags()
  {
    idMercValorDatosModified = false;
    idMercValorModified = false;
    fechaModified = false;
    valorModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
  }

  /**
   * Set the modification flags to true. Used after deleting the object from database.
   */
  protected void setModifiedFlags()
  {
    idMercValorDatosModified = true;
    idMercValorModified = true;
    fechaModified = true;
    valorModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
  }

  /**
   * Writes a new row containing only the modified columns plus OPTIMIST_LOCK, which is always
   * inserted as 1 and mirrored into the object. Under standard SQL, columns left out receive their
   * column default or NULL. Returns true or throws; the modified flags are cleared only after the
   * statement succeeds.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(96);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';
    // Stamps FEC_HOR_ACT with the current time unless the caller set it. This also marks it
    // modified, so the column is always included.
    if(!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    // cFirstTime is a space before the first column and a comma afterwards. With only the key and
    // valor set, this gives ' "ID_MERC_VALOR_DATOS","VALOR","FEC_HOR_ACT","OPTIMIST_LOCK"' and '
    // ?,?,?,?'.
    if(idMercValorDatosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MERC_VALOR_DATOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idMercValorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MERC_VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fechaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(valorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally, so the column list is never empty.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // 51 is the length of the fixed text appended below (40 + 10 + 1 characters); it only sizes
    // the buffer.
    StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PPT_MERC_VALOR_DATOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // Parameters must be bound in the same order and under the same conditions as the columns
      // were appended; iIndex holds the next placeholder number.
      ps = _connection.prepareStatement(strSentence.toString());
      if(idMercValorDatosModified)
      {
        if(idMercValorDatosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idMercValorDatos);
        iIndex++;
      }
      if(idMercValorModified)
      {
        if(idMercValorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, idMercValor);
        iIndex++;
      }
      // The date columns are bound as Timestamps built from the date's milliseconds.
      if(fechaModified)
      {
        if(fechaNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
        iIndex++;
      }
      if(valorModified)
      {
        if(valorNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else ps.setDouble(iIndex, valor);
        iIndex++;
      }
      if(nUsuarioModified)
      {
        if(nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, nUsuario);
        iIndex++;
      }
      if(fecHorActModified)
      {
        if(fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      // The lock is bound as 1 and the field is set to 1 before executeUpdate runs. If the
      // statement throws, the method exits before resetModifiedFlags, so the modified flags stay
      // as they were.
      ps.setLong(iIndex,1); iIndex++;
      setOptimistLock(1l);
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts every column whether modified or not, binding NULL where a null flag is set. Unlike
   * insert, it does not stamp FEC_HOR_ACT, so an unset date goes in as NULL. OPTIMIST_LOCK is
   * again written as 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(idMercValorDatosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idMercValorDatos);
      iIndex++;
      if(idMercValorNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, idMercValor);
      iIndex++;
      if(fechaNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
      iIndex++;
      if(valorNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, valor);
      iIndex++;
      if(nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, nUsuario);
      iIndex++;
      if(fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      iIndex++;
      ps.setLong(iIndex,1); iIndex++;
      setOptimistLock(1l);
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes the modified columns to the row identified by the current key and lock, moves the lock
   * to its next value, and stores that value in the object on success. Zero affected rows means no
   * row has that key and lock, and raises GcgcCorruptedRegisterException. In that case the
   * object's lock and flags are left unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(110);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1l;
	// Because this marks fecHorAct modified, hasColumnToUpdate is always true by the time it is
	// tested, so the UPDATE always runs.
	if(!fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if(idMercValorDatosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_MERC_VALOR_DATOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idMercValorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_MERC_VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fechaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(valorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if(hasColumnToUpdate)
    {
      // 87 is the combined length of the fixed prefix (39 characters) and the WHERE suffix (48);
      // it only sizes the buffer.
      StringBuffer strSentence = new StringBuffer(87 + strSet.length());
      strSentence.append("UPDATE CENCMB_PPT_MERC_VALOR_DATOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_MERC_VALOR_DATOS=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if(idMercValorDatosModified)
        {
          if(idMercValorDatosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idMercValorDatos);
           iIndex++;
        }
        if(idMercValorModified)
        {
          if(idMercValorNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, idMercValor);
           iIndex++;
        }
        if(fechaModified)
        {
          if(fechaNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
           iIndex++;
        }
        if(valorModified)
        {
          if(valorNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else psUpdate.setDouble(iIndex, valor);
           iIndex++;
        }
        if(nUsuarioModified)
        {
          if(nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else psUpdate.setLong(iIndex, nUsuario);
           iIndex++;
        }
        if(fecHorActModified)
        {
          if(fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
           iIndex++;
        }
        // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything larger
        // wraps to 1. A null lock, held as 0, becomes 1.
        if(optimistLock < 99l) lNextOptimistLock = optimistLock + 1l;
        else lNextOptimistLock = 1l;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE parameters come last: the key and the lock value the object held before this
        // update.
        psUpdate.setLong(iIndex, idMercValorDatos); iIndex++;
        psUpdate.setLong(iIndex, optimistLock); 
        if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_MERC_VALOR_DATOS");
      }
      finally
      {
        if(psUpdate != null) psUpdate.close();
      }
      // Reached only when one or more rows changed, so the object now carries the lock value the
      // row holds.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * Removes the row when both key and lock match, otherwise throws GcgcCorruptedRegisterException.
   * On success every modified flag is set, so a later insert of the same object writes all columns
   * again. The field values themselves are kept.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idMercValorDatos);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PPT_MERC_VALOR_DATOS");
    }
    finally
    {
      if(ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Returns the row with the given key loaded into a new object, or null when no row matches. The
   * returned object's modified flags are clear, so a following update writes only what changes
   * afterwards.
   */
  public static CencmbPptMercValorDatos read(Connection _connection, long _idMercValorDatos) throws SQLException
  {
    CencmbPptMercValorDatos refCencmbPptMercValorDatos = new CencmbPptMercValorDatos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idMercValorDatos);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next()) refCencmbPptMercValorDatos.loadResultSet(rs);
    else refCencmbPptMercValorDatos = null;
    ps.close();
    return refCencmbPptMercValorDatos;
  }

  /**
   * Fills every field from the current row of _rs without advancing it. wasNull reports on the
   * last column read, so it must be called straight after each getter.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idMercValorDatos = _rs.getLong("ID_MERC_VALOR_DATOS");
    idMercValorDatosNull = _rs.wasNull();
    idMercValor = _rs.getLong("ID_MERC_VALOR");
    idMercValorNull = _rs.wasNull();
    // getDate is called twice, but both calls read FECHA, so the wasNull below still describes
    // FECHA. The value is copied into a new java.sql.Date from its milliseconds.
    if(_rs.getDate("FECHA") != null) fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
    else fecha = null;
    fechaNull = _rs.wasNull();
    valor = _rs.getDouble("VALOR");
    valorNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if(_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    // Clearing the flags makes the loaded values the baseline for the next update.
    resetModifiedFlags();
  }

  /**
   * Loads every matching row into a Vector. _where and _sort are inserted as SQL text after WHERE
   * and ORDER BY, and null or blank strings drop the clause. For example, "VALOR > 0" and "FECHA"
   * give SELECT * FROM CENCMB_PPT_MERC_VALOR_DATOS WHERE VALOR > 0  ORDER BY FECHA.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_PPT_MERC_VALOR_DATOS ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet rs = myStatement.executeQuery(query);
    Vector myCencmbPptMercValorDatoses = new Vector();

    while (rs.next())
    {
      CencmbPptMercValorDatos myCencmbPptMercValorDatos = new CencmbPptMercValorDatos();
      myCencmbPptMercValorDatos.loadResultSet(rs);
      myCencmbPptMercValorDatoses.addElement(myCencmbPptMercValorDatos);
    }

    rs.close();
    myStatement.close();

    return myCencmbPptMercValorDatoses;
  }

  /**
   * Builds the same query as search, but rows become objects one at a time through SQLIterator.
   * The Statement stays open; the caller must call close on the iterator, which closes the
   * statement and the result set.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENCMB_PPT_MERC_VALOR_DATOS ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbPptMercValorDatoses = (ISQLIterator) new SQLIterator(rs);

    return itCencmbPptMercValorDatoses;
  }

  /**
   * Returns COUNT(*) for the filter. COUNT always yields exactly one row, so the result of rs.next
   * is not checked.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_MERC_VALOR_DATOS ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet rs = myStatement.executeQuery(query);
    rs.next();
    long ll_recordCount = rs.getLong("RECORD_COUNT");

    rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Shared by the sum methods; _columnName is placed into the SQL as given. A SUM over no rows is
   * SQL NULL, which JDBC getDouble returns as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_PPT_MERC_VALOR_DATOS ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet rs = myStatement.executeQuery(query);
    rs.next();
    double ld_sumatory = rs.getDouble("SUMATORY");

    rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Runs an aggregate such as MAX or MIN on _columnName and normalizes the driver's result.
   * BigDecimal becomes Double and Timestamp becomes java.sql.Date, other types pass through, and a
   * null result stays null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PPT_MERC_VALOR_DATOS ";
    if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (rs.next()) 
    {
      obj_result = rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp) obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
    }

    rs.close();
    myStatement.close();

    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Assigns a fresh key from sequence CENCMB_SEQ_PPT_MERC_VALOR_DAT through the default generator.
   * This marks the key modified, so a following insert includes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdMercValorDatos(SequenceGeneratorManager.getInstance().getDefaultGenerator().
      getSequence("CENCMB_SEQ_PPT_MERC_VALOR_DAT", getClass().getName(), _connection));
  }

  /**
   * Does the same as newId(Connection) with a connection borrowed from the Pool. The connection is
   * returned in finally, even if the sequence call throws.
   */
  public void newId() throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if(conn != null) refPool.freeConnection(conn);
    }
  }

  /**
   * Forward-only iterator over a search result. The constructor moves to the first row, so ne
   * always tells whether rs sits on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }

    /**
     * Does not touch the ResultSet; it reports the look-ahead done by the constructor or by the
     * last call to next.
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }

    /**
     * Builds an object from the current row and then advances. Once past the last row, it throws
     * NoSuchElementException.
     */
    public Object next() throws SQLException
    {
      if (this.hasNext())
      {
        CencmbPptMercValorDatos myCencmbPptMercValorDatos = new CencmbPptMercValorDatos();
        myCencmbPptMercValorDatos.loadResultSet(rs);
        ne = rs.next();
        return myCencmbPptMercValorDatos;
      }

      else throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the owning Statement first, then the ResultSet.
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

}

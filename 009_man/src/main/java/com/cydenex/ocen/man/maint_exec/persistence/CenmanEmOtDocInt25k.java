/*
 * Maps rows of table CENMAN_EM_OT_DOC_INT_25K to objects and back, keeping for each column a
 * value, a null flag and a modified flag that the setters, loaders and writers all share. insert
 * and update build their SQL only from columns whose modified flag is set, while insertAll writes
 * every column; loadResultSet and each successful write clear the modified flags. Concurrent
 * changes are detected through OPTIMIST_LOCK: update and delete match on ID_DOCUMENTO_25K plus the
 * lock value held in memory, and fail with GcgcCorruptedRegisterException when no row matches.
 * Static helpers run reads, searches and aggregates over the same table, and newId fills
 * ID_DOCUMENTO_25K from a named sequence before an insert.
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
 * Instances start with every column null and unmodified, so a fresh object passed to insert writes
 * only OPTIMIST_LOCK until setters mark other columns.
 */
public class CenmanEmOtDocInt25k {
    /**
     * Each column uses three fields: the value, a Null flag that says whether the column is SQL
     * NULL, and a Modified flag that picks the column for insert and update. Primitive values read
     * 0 or false while the Null flag is true, so callers must check isNull before trusting them.
     */
    private long idDocumento;
    private boolean idDocumentoNull = true;
    private boolean idDocumentoModified = false;
    
    private long idDocumento25k;
    private boolean idDocumento25kNull = true;
    private boolean idDocumento25kModified = false;
    
    private long idOt;
    private boolean idOtNull = true;
    private boolean idOtModified = false;
    
    private boolean flgObligatorio;
    private boolean flgObligatorioNull = true;
    private boolean flgObligatorioModified = false;
    
    private boolean flgRealizar;
    private boolean flgRealizarNull = true;
    private boolean flgRealizarModified = false;
    
    private String motivo;
    private boolean motivoNull = true;
    private boolean motivoModified = false;
    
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
    
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    
    private String codTarea;
    private boolean codTareaNull = true;
    private boolean codTareaModified = false;
    
    private String desTarea;
    private boolean desTareaNull = true;
    private boolean desTareaModified = false;
    
    private long numTarea;
    private boolean numTareaNull = true;
    private boolean numTareaModified = false;
    
    private boolean flgEnviarMobile;
    private boolean flgEnviarMobileNull = true;
    private boolean flgEnviarMobileModified = false;
    
    public long getIdDocumento() {
      return idDocumento;
    }
    
    /**
     * Setting a value clears the null flag and marks the column modified, so the next insert or
     * update writes it even when the value equals what the row already holds.
     */
    public void setIdDocumento(long _idDocumento) {
      idDocumento = _idDocumento;
      idDocumentoModified = true;
      idDocumentoNull = false;
    }
    
    /**
     * Resets the value to 0 and keeps the column modified, so insert and update bind an explicit
     * SQL NULL for it rather than leaving it out.
     */
    public void setNullIdDocumento() {
      idDocumento = 0;
      idDocumentoModified = true;
      idDocumentoNull = true;
    }

    /**
     * Sums ID_DOCUMENTO over the rows matching _where, which is pasted into the SQL as written;
     * see sumByCriteria for the empty and null cases.
     */
    public static double sumIdDocumento(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_DOCUMENTO");
    }
    
    public boolean isNullIdDocumento() {
      return idDocumentoNull;
    }
    
    public long getIdDocumento25k() {
      return idDocumento25k;
    }
    
    public void setIdDocumento25k(long _idDocumento25k) {
      idDocumento25k = _idDocumento25k;
      idDocumento25kModified = true;
      idDocumento25kNull = false;
    }
    
    public void setNullIdDocumento25k() {
      idDocumento25k = 0;
      idDocumento25kModified = true;
      idDocumento25kNull = true;
    }

    public static double sumIdDocumento25k(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_DOCUMENTO_25K");
    }
    
    public boolean isNullIdDocumento25k() {
      return idDocumento25kNull;
    }
    
    public long getIdOt() {
      return idOt;
    }
    
    public void setIdOt(long _idOt) {
      idOt = _idOt;
      idOtModified = true;
      idOtNull = false;
    }
    
    public void setNullIdOt() {
      idOt = 0;
      idOtModified = true;
      idOtNull = true;
    }

    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "ID_OT");
    }
    
    public boolean isNullIdOt() {
      return idOtNull;
    }
    
    /**
     * Returns false both for a stored false and for a null column; isNullFlgObligatorio tells them
     * apart.
     */
    public boolean getFlgObligatorio() {
      return flgObligatorio;
    }
    
    public void setFlgObligatorio(boolean _flgObligatorio) {
      flgObligatorio = _flgObligatorio;
      flgObligatorioModified = true;
      flgObligatorioNull = false;
    }
    
    public void setNullFlgObligatorio() {
      flgObligatorio = false;
      flgObligatorioModified = true;
      flgObligatorioNull = true;
    }

    /**
     * The flag columns are written by this class as 1 or 0, so for such rows the sum equals the
     * number of rows where the flag is true, and SUM skips NULL rows.
     */
    public static double sumFlgObligatorio(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "FLG_OBLIGATORIO");
    }
    
    public boolean isNullFlgObligatorio() {
      return flgObligatorioNull;
    }
    
    public boolean getFlgRealizar() {
      return flgRealizar;
    }
    
    public void setFlgRealizar(boolean _flgRealizar) {
      flgRealizar = _flgRealizar;
      flgRealizarModified = true;
      flgRealizarNull = false;
    }
    
    public void setNullFlgRealizar() {
      flgRealizar = false;
      flgRealizarModified = true;
      flgRealizarNull = true;
    }

    public static double sumFlgRealizar(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "FLG_REALIZAR");
    }
    
    public boolean isNullFlgRealizar() {
      return flgRealizarNull;
    }
    
    /**
     * Returns an empty string both when the field is null and when it holds the four-letter text
     * null, so callers cannot tell these from a stored empty string without isNullMotivo.
     */
    public String getMotivo() {
      if (motivo == null) return "";
      if (motivo.equals("null")) return "";
      return motivo;
    }
    
    /**
     * Passing null here has the same effect as setNullMotivo; any other string, including an empty
     * one, clears the null flag.
     */
    public void setMotivo(String _motivo) {
      motivo = _motivo;
      motivoModified = true;
      motivoNull = (motivo == null);
    }
    
    public void setNullMotivo() {
      motivo = null;
      motivoModified = true;
      motivoNull = true;
    }

    public boolean isNullMotivo() {
      return motivoNull;
    }
    
    public Date getCreateDate() {
      return createDate;
    }
    
    /**
     * Runs the date through SQLLanguageHelper.simpleDateWithoutTime before storing it, whereas
     * setCreateDateExtended stores the given object as is; the null flag follows the helper's
     * result, not the argument.
     */
    public void setCreateDate(Date _createDate) {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = (createDate == null);
    }
    
    /**
     * Stores the reference without passing it through the helper, so later changes made to the
     * same Date object by the caller show in this field.
     */
    public void setCreateDateExtended(Date _createDate) {
      createDate = _createDate;
      createDateModified = true;
      createDateNull = (createDate == null);
    }
    
    public void setNullCreateDate() {
      createDate = null;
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
     * Same pattern as setCreateDate: the helper's result is stored and decides the null flag.
     */
    public void setUpdateDate(Date _updateDate) {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }
    
    public void setUpdateDateExtended(Date _updateDate) {
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = (updateDate == null);
    }
    
    public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
      return updateDateNull;
    }
    
    public String getUpdateUser() {
      if (updateUser == null) return "";
      if (updateUser.equals("null")) return "";
      return updateUser;
    }
    
    public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      updateUserNull = (updateUser == null);
    }
    
    public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
      return updateUserNull;
    }
    
    public String getUpdateProgram() {
      if (updateProgram == null) return "";
      if (updateProgram.equals("null")) return "";
      return updateProgram;
    }
    
    public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
    }
    
    public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
      return updateProgramNull;
    }
    
    /**
     * Holds the version read from the row; update and delete put it in their WHERE clause, so it
     * must match the database or those calls fail.
     */
    public long getOptimistLock() {
      return optimistLock;
    }
    
    /**
     * Calling this marks the lock modified, but insert and update always write OPTIMIST_LOCK
     * themselves, so the flag does not decide whether the column is written.
     */
    public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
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
    
    public String getCodTarea() {
      if (codTarea == null) return "";
      if (codTarea.equals("null")) return "";
      return codTarea;
    }
    
    public void setCodTarea(String _codTarea) {
      codTarea = _codTarea;
      codTareaModified = true;
      codTareaNull = (codTarea == null);
    }
    
    public void setNullCodTarea() {
      codTarea = null;
      codTareaModified = true;
      codTareaNull = true;
    }

    public boolean isNullCodTarea() {
      return codTareaNull;
    }
    
    public String getDesTarea() {
      if (desTarea == null) return "";
      if (desTarea.equals("null")) return "";
      return desTarea;
    }
    
    public void setDesTarea(String _desTarea) {
      desTarea = _desTarea;
      desTareaModified = true;
      desTareaNull = (desTarea == null);
    }
    
    public void setNullDesTarea() {
      desTarea = null;
      desTareaModified = true;
      desTareaNull = true;
    }

    public boolean isNullDesTarea() {
      return desTareaNull;
    }
    
    public long getNumTarea() {
      return numTarea;
    }
    
    public void setNumTarea(long _numTarea) {
      numTarea = _numTarea;
      numTareaModified = true;
      numTareaNull = false;
    }
    
    public void setNullNumTarea() {
      numTarea = 0;
      numTareaModified = true;
      numTareaNull = true;
    }

    public static double sumNumTarea(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "NUM_TAREA");
    }
    
    public boolean isNullNumTarea() {
      return numTareaNull;
    }
    
    public boolean getFlgEnviarMobile() {
      return flgEnviarMobile;
    }
    
    public void setFlgEnviarMobile(boolean _flgEnviarMobile) {
      flgEnviarMobile = _flgEnviarMobile;
      flgEnviarMobileModified = true;
      flgEnviarMobileNull = false;
    }
    
    public void setNullFlgEnviarMobile() {
      flgEnviarMobile = false;
      flgEnviarMobileModified = true;
      flgEnviarMobileNull = true;
    }

    /**
     * Like the other flag sums, this counts rows stored with 1 in FLG_ENVIAR_MOBILE, because the
     * writers bind true as 1 and false as 0.
     */
    public static double sumFlgEnviarMobile(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "FLG_ENVIAR_MOBILE");
    }
    
    public boolean isNullFlgEnviarMobile() {
      return flgEnviarMobileNull;
    }
    
    /**
     * Builds a new object column by column through the public setters, so every column of the copy
     * ends up marked modified, whether null or not, and an insert of the copy writes all columns.
     */
    public CenmanEmOtDocInt25k copy() {
      CenmanEmOtDocInt25k newObj = new CenmanEmOtDocInt25k();
      
		// Null columns are copied with setNull so the copy keeps the null flag rather than a 0 or
		// false value that insert would write as data.
		if(idDocumentoNull) {
            newObj.setNullIdDocumento();
        } else {
            newObj.setIdDocumento(getIdDocumento());
        }
		
		if(idDocumento25kNull) {
            newObj.setNullIdDocumento25k();
        } else {
            newObj.setIdDocumento25k(getIdDocumento25k());
        }
		
		if(idOtNull) {
            newObj.setNullIdOt();
        } else {
            newObj.setIdOt(getIdOt());
        }
		
		if(flgObligatorioNull) {
            newObj.setNullFlgObligatorio();
        } else {
            newObj.setFlgObligatorio(getFlgObligatorio());
        }
		
		if(flgRealizarNull) {
            newObj.setNullFlgRealizar();
        } else {
            newObj.setFlgRealizar(getFlgRealizar());
        }
		
		// The value comes through getMotivo, so a stored text of null reaches the copy as an empty
		// string; the same holds for updateUser, updateProgram, codTarea and desTarea.
		if(motivoNull) {
            newObj.setNullMotivo();
        } else {
            newObj.setMotivo(getMotivo());
        }
		
		// The copy uses setCreateDate, not setCreateDateExtended, so the value passes through
		// simpleDateWithoutTime again and a date set with the extended setter may not be copied
		// unchanged.
		if(createDateNull) {
            newObj.setNullCreateDate();
        } else {
            newObj.setCreateDate(getCreateDate());
        }
		
		if(updateDateNull) {
            newObj.setNullUpdateDate();
        } else {
            newObj.setUpdateDate(getUpdateDate());
        }
		
		if(updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
		
		if(updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
		
		if(optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
		
		if(codTareaNull) {
            newObj.setNullCodTarea();
        } else {
            newObj.setCodTarea(getCodTarea());
        }
		
		if(desTareaNull) {
            newObj.setNullDesTarea();
        } else {
            newObj.setDesTarea(getDesTarea());
        }
		
		if(numTareaNull) {
            newObj.setNullNumTarea();
        } else {
            newObj.setNumTarea(getNumTarea());
        }
		
		if(flgEnviarMobileNull) {
            newObj.setNullFlgEnviarMobile();
        } else {
            newObj.setFlgEnviarMobile(getFlgEnviarMobile());
        }
      
      // Modified flags of the copy are not reset, so it is ready to be written as a new row once a
      // key is set.
      return newObj;
    }
    

    /**
     * Called after loading or writing a row so that only setter calls made afterwards count as
     * pending changes for the next insert or update.
     */
    protected void resetModifiedFlags() {
      idDocumentoModified = false;
      idDocumento25kModified = false;
      idOtModified = false;
      flgObligatorioModified = false;
      flgRealizarModified = false;
      motivoModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
      codTareaModified = false;
      desTareaModified = false;
      numTareaModified = false;
      flgEnviarMobileModified = false;
    }
    
    /*
     * Marca todos los campos como modificados.
     */
    protected void setModifiedFlags() {
      // delete calls this after removing the row, so inserting the same object again writes every
      // column.
      idDocumentoModified = true;
      idDocumento25kModified = true;
      idOtModified = true;
      flgObligatorioModified = true;
      flgRealizarModified = true;
      motivoModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
      codTareaModified = true;
      desTareaModified = true;
      numTareaModified = true;
      flgEnviarMobileModified = true;
    }
    
    /**
     * Column order here must match the binding order in insertAll: the shared columns come first,
     * then COD_TAREA through FLG_ENVIAR_MOBILE, with OPTIMIST_LOCK last, 15 placeholders in all.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_EM_OT_DOC_INT_25K(ID_DOCUMENTO,ID_DOCUMENTO_25K,ID_OT,FLG_OBLIGATORIO,FLG_REALIZAR,MOTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_TAREA,DES_TAREA,NUM_TAREA,FLG_ENVIAR_MOBILE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Writes only the modified columns plus OPTIMIST_LOCK, starting the lock at 1. Unmodified
     * columns are left out of the statement, so the database applies its own defaults to them
     * rather than NULL.
     */
    public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(215);
      StringBuffer strValues = new StringBuffer(45);
      
      // The first column is prefixed with a space and each later one with a comma. For example,
      // with only idDocumento25k and idOt modified, the columns become
      // "ID_DOCUMENTO_25K","ID_OT","OPTIMIST_LOCK" and the values become ?,?,?.
      char cFirstTime = ' ';
      if (idDocumentoModified) {
        strColumns.append(cFirstTime).append('"').append("ID_DOCUMENTO").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (idDocumento25kModified) {
        strColumns.append(cFirstTime).append('"').append("ID_DOCUMENTO_25K").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (idOtModified) {
        strColumns.append(cFirstTime).append('"').append("ID_OT").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (flgObligatorioModified) {
        strColumns.append(cFirstTime).append('"').append("FLG_OBLIGATORIO").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (flgRealizarModified) {
        strColumns.append(cFirstTime).append('"').append("FLG_REALIZAR").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (motivoModified) {
        strColumns.append(cFirstTime).append('"').append("MOTIVO").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (createDateModified) {
        strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (updateDateModified) {
        strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (updateUserModified) {
        strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (updateProgramModified) {
        strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (codTareaModified) {
        strColumns.append(cFirstTime).append('"').append("COD_TAREA").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (desTareaModified) {
        strColumns.append(cFirstTime).append('"').append("DES_TAREA").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (numTareaModified) {
        strColumns.append(cFirstTime).append('"').append("NUM_TAREA").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      if (flgEnviarMobileModified) {
        strColumns.append(cFirstTime).append('"').append("FLG_ENVIAR_MOBILE").append('"');
        strValues.append(cFirstTime).append("?");
        cFirstTime = ',';
      }
      
      // OPTIMIST_LOCK is appended unconditionally and last, so even a fresh object with nothing
      // modified produces a valid one-column insert.
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append("?");
      cFirstTime = ',';
      
      // 48 is the exact length of the fixed text around the two lists: 37 characters up to the
      // opening parenthesis, 10 for the VALUES part and 1 for the closing parenthesis.
      StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAN_EM_OT_DOC_INT_25K(").append(strColumns).append(") VALUES (").append(strValues).append(")");
      
      PreparedStatement ps = null;
      // Parameters are bound in the same order and under the same flags as the columns were
      // appended above; changing one list without the other shifts every later placeholder.
      int iIndex = 1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        // Every binding block increments iIndex only inside its modified check, so the index
        // counts exactly the placeholders created for modified columns.
        if (idDocumentoModified) {
          if(idDocumentoNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          ps.setLong(iIndex,idDocumento);
          iIndex++;
          }
        if (idDocumento25kModified) {
          if(idDocumento25kNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          ps.setLong(iIndex,idDocumento25k);
          iIndex++;
          }
        if (idOtModified) {
          if(idOtNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          ps.setLong(iIndex,idOt);
          iIndex++;
          }
        // Booleans are stored as numeric 1 or 0, and a null flag is written as a NUMERIC NULL.
        if (flgObligatorioModified) {
          if(flgObligatorioNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          if(flgObligatorio)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
          iIndex++;
          }
        if (flgRealizarModified) {
          if(flgRealizarNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          if(flgRealizar)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
          iIndex++;
          }
        if (motivoModified) {
          if(motivoNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
          ps.setString(iIndex,motivo);
          iIndex++;
          }
        // Dates are bound as Timestamps built from the millisecond value, so any time part kept by
        // setCreateDateExtended reaches the database.
        if (createDateModified) {
          if(createDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
            ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
          iIndex++;
          }
        if (updateDateModified) {
          if(updateDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
            ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
          iIndex++;
          }
        if (updateUserModified) {
          if(updateUserNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
          ps.setString(iIndex,updateUser);
          iIndex++;
          }
        if (updateProgramModified) {
          if(updateProgramNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
          ps.setString(iIndex,updateProgram);
          iIndex++;
          }
        if (codTareaModified) {
          if(codTareaNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
          ps.setString(iIndex,codTarea);
          iIndex++;
          }
        if (desTareaModified) {
          if(desTareaNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
          ps.setString(iIndex,desTarea);
          iIndex++;
          }
        if (numTareaModified) {
          if(numTareaNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          ps.setLong(iIndex,numTarea);
          iIndex++;
          }
        if (flgEnviarMobileModified) {
          if(flgEnviarMobileNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
          if(flgEnviarMobile)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
          iIndex++;
          }
        
        // After the loop iIndex points at the final placeholder, which is OPTIMIST_LOCK, always
        // starting at 1 for a new row.
        ps.setLong(iIndex,1);
        // The in-memory lock is set to match the row, so a later update or delete on this object
        // finds it by the value 1.
        setOptimistLock(1);
        
        
        ps.executeUpdate();
      }finally{
      	 if(ps != null) ps.close();
      }
      
      // Runs only when executeUpdate returned without throwing; on failure the modified flags stay
      // set so the same call can be retried.
      resetModifiedFlags();
      
      return true;
      }
      
      /**
       * Writes all 15 columns with a fixed statement regardless of modified flags, binding NULL
       * for every column whose null flag is set, and starts OPTIMIST_LOCK at 1 as insert does.
       */
      public boolean insertAll(Connection _connection) throws SQLException {
        
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
          ps = _connection.prepareStatement(SQL_INSERT_ALL);
          // Each if-else binds one placeholder and the increment that follows runs in both
          // branches, keeping iIndex in step with the column list of SQL_INSERT_ALL.
          if(idDocumentoNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setLong(iIndex,idDocumento);
            iIndex++;
          if(idDocumento25kNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setLong(iIndex,idDocumento25k);
            iIndex++;
          if(idOtNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setLong(iIndex,idOt);
            iIndex++;
          if(flgObligatorioNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
                ps.setInt(iIndex,flgObligatorio?1:0);
                
            iIndex++;
          if(flgRealizarNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setInt(iIndex,flgRealizar?1:0);
            iIndex++;
          if(motivoNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
              ps.setString(iIndex,motivo);
            iIndex++;
          if(createDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
              ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
          if(updateDateNull)
            ps.setNull(iIndex, Types.DATE);
          else
              ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
          if(updateUserNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
              ps.setString(iIndex,updateUser);
            iIndex++;
          if(updateProgramNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
              ps.setString(iIndex,updateProgram);
            iIndex++;
          if(codTareaNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
              ps.setString(iIndex,codTarea);
            iIndex++;
          if(desTareaNull)
            ps.setNull(iIndex, Types.VARCHAR);
          else
              ps.setString(iIndex,desTarea);
            iIndex++;
          if(numTareaNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setLong(iIndex,numTarea);
            iIndex++;
          if(flgEnviarMobileNull)
            ps.setNull(iIndex, Types.NUMERIC);
          else
              ps.setInt(iIndex,flgEnviarMobile?1:0);
            iIndex++;
          // After the 14 data columns iIndex is 15, the OPTIMIST_LOCK placeholder.
          ps.setLong(iIndex,1);
          
          setOptimistLock(1);
          
          ps.executeUpdate();
        }finally{
        	 if(ps != null) ps.close();
        }
        
        // As in insert, flags are cleared only after a successful write.
        resetModifiedFlags();
        
        return true;
    }
    
    /**
     * Updates the row found by the in-memory ID_DOCUMENTO_25K and OPTIMIST_LOCK, setting only
     * modified columns and advancing the lock. If nothing is modified it touches no row and still
     * returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(245);
      
      char cFirstTime = ' ';
      // Tracks whether any data column was added; OPTIMIST_LOCK alone is not enough to run the
      // statement.
      boolean hasColumnToUpdate = false;
      // Starts at 1 and is replaced with the advanced lock value before binding, so the 1 matters
      // only when no update runs.
      long lNextOptimistLock = 1;
      
      if (idDocumentoModified) {
        strSet.append(cFirstTime).append("ID_DOCUMENTO").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (idDocumento25kModified) {
        strSet.append(cFirstTime).append("ID_DOCUMENTO_25K").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (idOtModified) {
        strSet.append(cFirstTime).append("ID_OT").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (flgObligatorioModified) {
        strSet.append(cFirstTime).append("FLG_OBLIGATORIO").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (flgRealizarModified) {
        strSet.append(cFirstTime).append("FLG_REALIZAR").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (motivoModified) {
        strSet.append(cFirstTime).append("MOTIVO").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (createDateModified) {
        strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (updateDateModified) {
        strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (updateUserModified) {
        strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (updateProgramModified) {
        strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (codTareaModified) {
        strSet.append(cFirstTime).append("COD_TAREA").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (desTareaModified) {
        strSet.append(cFirstTime).append("DES_TAREA").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (numTareaModified) {
        strSet.append(cFirstTime).append("NUM_TAREA").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      if (flgEnviarMobileModified) {
        strSet.append(cFirstTime).append("FLG_ENVIAR_MOBILE").append("=?");
        cFirstTime = ',';
        hasColumnToUpdate = true;
        }
      
      // The lock column is always the last SET item, so its placeholder directly follows the
      // modified columns in the binding order.
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      
      // When no column is modified the statement is skipped entirely, so the lock is not advanced
      // and the flags are left as they are.
      if(hasColumnToUpdate) {
          StringBuffer strSentence = new StringBuffer(81 + strSet.length());
          // 81 is the exact length of the fixed UPDATE prefix and WHERE clause. The WHERE clause
          // uses the current field values, so the key and the lock must hold what the row stores
          // in the database.
          strSentence.append("UPDATE CENMAN_EM_OT_DOC_INT_25K SET ").append(strSet).append(" WHERE ID_DOCUMENTO_25K=? AND OPTIMIST_LOCK=?");
          
          PreparedStatement psUpdate = null;
          int iIndex = 1;
          try {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idDocumentoModified) {
              if(idDocumentoNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
            psUpdate.setLong(iIndex,idDocumento);
            iIndex++;
              }
            if (idDocumento25kModified) {
              if(idDocumento25kNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
            psUpdate.setLong(iIndex,idDocumento25k);
            iIndex++;
              }
            if (idOtModified) {
              if(idOtNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
            psUpdate.setLong(iIndex,idOt);
            iIndex++;
              }
            if (flgObligatorioModified) {
              if(flgObligatorioNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
            	if(flgObligatorio)
                	psUpdate.setInt(iIndex,1);
                else
                	psUpdate.setInt(iIndex,0);
            iIndex++;
              }
            if (flgRealizarModified) {
              if(flgRealizarNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
              if(flgRealizar)
                psUpdate.setInt(iIndex,1);
              else
                psUpdate.setInt(iIndex,0);
            iIndex++;
              }
            if (motivoModified) {
              if(motivoNull)
                psUpdate.setNull(iIndex, Types.VARCHAR);
              else
            psUpdate.setString(iIndex,motivo);
            iIndex++;
              }
            if (createDateModified) {
              if(createDateNull)
                psUpdate.setNull(iIndex, Types.DATE);
              else
              psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            iIndex++;
              }
            if (updateDateModified) {
              if(updateDateNull)
                psUpdate.setNull(iIndex, Types.DATE);
              else
              psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            iIndex++;
              }
            if (updateUserModified) {
              if(updateUserNull)
                psUpdate.setNull(iIndex, Types.VARCHAR);
              else
            psUpdate.setString(iIndex,updateUser);
            iIndex++;
              }
            if (updateProgramModified) {
              if(updateProgramNull)
                psUpdate.setNull(iIndex, Types.VARCHAR);
              else
            psUpdate.setString(iIndex,updateProgram);
            iIndex++;
              }
            if (codTareaModified) {
              if(codTareaNull)
                psUpdate.setNull(iIndex, Types.VARCHAR);
              else
            psUpdate.setString(iIndex,codTarea);
            iIndex++;
              }
            if (desTareaModified) {
              if(desTareaNull)
                psUpdate.setNull(iIndex, Types.VARCHAR);
              else
            psUpdate.setString(iIndex,desTarea);
            iIndex++;
              }
            if (numTareaModified) {
              if(numTareaNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
            psUpdate.setLong(iIndex,numTarea);
            iIndex++;
              }
            if (flgEnviarMobileModified) {
              if(flgEnviarMobileNull)
                psUpdate.setNull(iIndex, Types.NUMERIC);
              else
              if(flgEnviarMobile)
            	  psUpdate.setInt(iIndex,1);
              else
            	  psUpdate.setInt(iIndex,0);
            iIndex++;
              }

            // The lock cycles through 1 to 99: a value of 5 becomes 6, 98 becomes 99, and 99 wraps
            // back to 1. A null lock, which holds 0, also becomes 1.
            if(optimistLock < 99)
              lNextOptimistLock = optimistLock + 1;
            else
              lNextOptimistLock = 1;
            
            psUpdate.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            // The last two placeholders belong to the WHERE clause: the key first, then the lock
            // value read earlier, not the advanced one.
            psUpdate.setLong(iIndex,idDocumento25k);
            iIndex++;
            psUpdate.setLong(iIndex,optimistLock);
            
            // Zero rows means the key is gone or another writer changed the lock since this object
            // was loaded; the exception is thrown before the in-memory lock changes, so the object
            // keeps its old version.
            if(psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_INT_25K");
          }finally{
          	 if(psUpdate != null) psUpdate.close();
          }
          
          // The new lock is stored only after a successful update, so the object matches the row
          // for the next update or delete; setOptimistLock marks the lock modified, and the reset
          // below clears that flag again.
          setOptimistLock(lNextOptimistLock);
          resetModifiedFlags();
      }
      
      return true;
    }
    
    /**
     * Matches on both the key and the lock, so a row changed since this object was loaded is not
     * deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DOC_INT_25K WHERE ID_DOCUMENTO_25K=? AND OPTIMIST_LOCK=?";
    
    /**
     * Deletes the row matched by the in-memory key and lock; field values are kept, so the object
     * can be inserted again.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
        ps = _connection.prepareStatement(SQL_DELETE);
        ps.setLong(iIndex,idDocumento25k);
        iIndex++;
        ps.setLong(iIndex,optimistLock);
        // Zero deleted rows signals a missing row or a changed lock; the message text is shared
        // with update.
        if(ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DOC_INT_25K");
      }finally{
      	 if(ps != null) ps.close();
      }
      // Runs only after a successful delete; all columns become pending, so a following insert
      // rewrites the whole row.
      setModifiedFlags();
      return true;
    }
    
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DOC_INT_25K WHERE ID_DOCUMENTO_25K=?";
    
    /**
     * Returns the row with the given ID_DOCUMENTO_25K, or null when none exists; if several rows
     * match, only the first one returned is loaded.
     */
    public static CenmanEmOtDocInt25k read(Connection _connection, long _idDocumento25k) throws SQLException {
      CenmanEmOtDocInt25k refCenmanEmOtDocInt25k = new CenmanEmOtDocInt25k();
      PreparedStatement ps = null;
      int iIndex = 1;
      
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idDocumento25k);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      // On no match the new object is dropped and null is returned, so callers must check for null
      // before using the result.
      if (rs.next()) refCenmanEmOtDocInt25k.loadResultSet(rs);
      else refCenmanEmOtDocInt25k = null;
      ps.close();
      
      return refCenmanEmOtDocInt25k;
    }
    
    /**
     * Copies every column of the cursor's current row into the fields and sets each null flag from
     * wasNull right after that column's get call. The cursor must already be positioned on a row;
     * it is not advanced here.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
      idDocumento = _rs.getLong("ID_DOCUMENTO");
      idDocumentoNull = _rs.wasNull();
      idDocumento25k = _rs.getLong("ID_DOCUMENTO_25K");
      idDocumento25kNull = _rs.wasNull();
      idOt = _rs.getLong("ID_OT");
      idOtNull = _rs.wasNull();
      // getBoolean reads a numeric 1 as true and 0 as false, matching how the writers store flags;
      // a NULL column reads as false with the null flag set.
      flgObligatorio = _rs.getBoolean("FLG_OBLIGATORIO");
      flgObligatorioNull = _rs.wasNull();
      flgRealizar = _rs.getBoolean("FLG_REALIZAR");
      flgRealizarNull = _rs.wasNull();
      motivo = _rs.getString("MOTIVO");
      motivoNull = _rs.wasNull();
      // The date is read a second time when not null, and a new Date is built from its
      // milliseconds rather than keeping the driver's object.
      if (_rs.getDate("CREATE_DATE") != null) {
        createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
        createDate = null;
      }
      
      // wasNull refers to the last getDate call on CREATE_DATE in either branch, so the flag still
      // reflects this column.
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE") != null) {
        updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
        updateDate = null;
      }
      
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      codTarea = _rs.getString("COD_TAREA");
      codTareaNull = _rs.wasNull();
      desTarea = _rs.getString("DES_TAREA");
      desTareaNull = _rs.wasNull();
      numTarea = _rs.getLong("NUM_TAREA");
      numTareaNull = _rs.wasNull();
      flgEnviarMobile = _rs.getBoolean("FLG_ENVIAR_MOBILE");
      flgEnviarMobileNull = _rs.wasNull();
      
      // A freshly loaded object has no pending changes, so update right after read does nothing
      // until a setter is called.
      resetModifiedFlags();
    }
    
    /**
     * Returns every matching row as a new object in a Vector, an empty Vector when none match.
     * _where and _sort are pasted into the SQL text as written, without bind parameters.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_EM_OT_DOC_INT_25K ";
      
      // A null or blank _where adds no WHERE clause, so every row of the table is selected.
      if(_where != null && _where.trim().length() > 0)
    	  query += "WHERE " + _where + " ";
      
      // A null or blank _sort leaves the order to the database.
      if(_sort != null && _sort.trim().length() > 0)
    	  query += " ORDER BY " + _sort + " ";
          
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      CenmanEmOtDocInt25k myCenmanEmOtDocInt25k = null;
      Vector myCenmanEmOtDocInt25kes = new Vector();
      
      while(ls_rs.next()) {
        myCenmanEmOtDocInt25k = new CenmanEmOtDocInt25k();
        myCenmanEmOtDocInt25k.loadResultSet(ls_rs);
      
        myCenmanEmOtDocInt25kes.addElement(myCenmanEmOtDocInt25k);
      }
      
      ls_rs.close();
      myStatement.close();
      
      return myCenmanEmOtDocInt25kes;
    }

    /**
     * Runs the same query as search but returns a lazy iterator over the open result set instead
     * of loading all rows. The caller must call close on the iterator to release the statement and
     * result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_EM_OT_DOC_INT_25K ";
      
      if(_where != null && _where.trim().length() > 0)
    	  query += "WHERE " + _where + " ";
      
      if(_sort != null && _sort.trim().length() > 0)
    	  query += " ORDER BY " + _sort + " ";
          
      // The statement is not closed here; SQLIterator.close reaches it through the result set.
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      // The iterator constructor already reads the first row, so an empty result gives an iterator
      // whose hasNext is false.
      ISQLIterator itCenmanEmOtDocInt25kes = new SQLIterator(ls_rs);

      return itCenmanEmOtDocInt25kes;
    }

    /**
     * Counts rows matching _where, or the whole table when it is null or blank.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DOC_INT_25K ";
      
      if(_where != null && _where.trim().length() > 0)
    	  query += "WHERE " + _where + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // COUNT always returns exactly one row, so the result of next is not checked.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      
      return ll_recordCount;
    }

    /**
     * Shared by the public sum methods; the column name comes from those fixed callers, while
     * _where is pasted into the SQL as written.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_DOC_INT_25K ";
      
      if(_where != null && _where.trim().length() > 0)
    	  query += "WHERE " + _where + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      // SUM over no rows, or over only NULL values, gives SQL NULL, which getDouble returns as 0,
      // so a result of 0 does not prove that matching rows exist.
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      
      return ld_sumatory;
    }

    /**
     * Applies any SQL aggregate named by _function to _columnName and converts the result:
     * BigDecimal becomes Double and Timestamp becomes java.sql.Date, while other types are
     * returned as the driver gives them.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_DOC_INT_25K ";
      
      if(_where != null && _where.trim().length() > 0)
    	  query += "WHERE " + _where + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Object obj_result = null;
      // When there is no row, and also when the aggregate itself is NULL, the method returns null.
      if(ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal) {
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        } else if (obj_result instanceof Timestamp) {
          obj_result = new Date(((Timestamp)obj_result).getTime());
        }
      }
      ls_rs.close();
      myStatement.close();
      
      return obj_result;
    }

    /**
     * The returned type follows the column: numeric columns come back as Double, date columns as
     * java.sql.Date, and strings unchanged.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	/**
	 * Fills ID_DOCUMENTO_25K from the sequence CENMAN_SEQ_EM_OT_DOC_25K using the caller's
	 * connection, and marks the key modified so insert writes it. Call it before insert on a new
	 * object.
	 */
	public void newId(Connection _connection) 
	throws SQLException {
	  // The class name is passed to the sequence generator together with the sequence name; the id
	  // comes from SequenceGeneratorManager's default generator.
	  setIdDocumento25k(
	    SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
		"CENMAN_SEQ_EM_OT_DOC_25K", this.getClass().getName(), _connection)
	  );
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence call and always returns it to the
	 * pool, even when the call throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if(conn!=null) refPool.freeConnection(conn);
		}
	}

    /**
     * Iterates lazily over a result set, turning one row into a new CenmanEmOtDocInt25k per next
     * call. It keeps a one-row lookahead, so hasNext never touches the database.
     */
    protected static class SQLIterator implements ISQLIterator {
      ResultSet rs;
      /**
       * True while the cursor sits on a row that next has not yet returned.
       */
      boolean ne;
      public SQLIterator(ResultSet _rs) throws SQLException {
        rs = _rs;
        // Reading the first row here lets hasNext answer for the very first element.
        ne = rs.next();
      }
      public boolean hasNext() throws SQLException {
        return ne;
      }
      /**
       * Loads the current row before advancing, so the returned object holds that row's data and
       * ne then says whether another row follows.
       */
      public Object next() throws SQLException {
        if(hasNext()) {
	      CenmanEmOtDocInt25k myCenmanEmOtDocInt25k = new CenmanEmOtDocInt25k();
	      myCenmanEmOtDocInt25k.loadResultSet(rs);
	      ne = rs.next();
	      return myCenmanEmOtDocInt25k;
        }
        // Thrown once all rows have been returned, following the java.util iterator convention.
        throw new NoSuchElementException();
      }
      /**
       * Closes the statement obtained from the result set, then the result set itself; this is the
       * only place the statement opened by searchIterator is released.
       */
      public void close() throws SQLException {
        rs.getStatement().close();
        rs.close();
      }
    }
}

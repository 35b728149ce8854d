/*
 * Maps one row of table CENMAN_EM_OT_CONTROL_GEST onto an object with fourteen column fields, and
 * runs JDBC insert, update, delete, read, search and aggregate queries against it. Two 16-bit
 * masks hold per-column state: one marks which columns are SQL NULL, the other marks which have
 * changed since the last load or save. Setters flip both masks, insert and update write only the
 * changed columns, and loadResultSet and successful saves clear the changed mask. Update and
 * delete match the row on its id and its current OPTIMIST_LOCK value, so a row changed elsewhere
 * since it was read is rejected with GcgcCorruptedRegisterException. New ids come from a named
 * sequence through SequenceGeneratorManager, using either a given connection or one borrowed from
 * Pool.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Each instance holds one row; search, searchIterator and read create instances through
 * loadResultSet, while callers build new rows with setters and newId before calling insert or
 * insertAll.
 */
public class CenmanEmOtControlGest {

   	/**
   	 * Fourteen placeholders in the same order that insertAll binds them; OPTIMIST_LOCK is last and
   	 * insertAll always binds 1 there.
   	 */
   	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_CONTROL_GEST(ID_OT_CONTROL_GEST,ID_OT,COD_UNIDAD_NEGOCIO,COD_CENTRO_COSTE,COD_CUENTA_PERSONAL,COD_CUENTA_OTROS,COD_CUENTA_TRANSPORTE,COD_CUENTA_GASTO,CREATE_USER,CREATE_DATE,UPDATE_USER,UPDATE_PROGRAM,UPDATE_DATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches the row only when both the id and the lock version held in memory equal the stored
	 * values, so a stale object deletes nothing and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_CONTROL_GEST WHERE ID_OT_CONTROL_GEST=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column so loadResultSet can find each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST WHERE ID_OT_CONTROL_GEST=?";

   	/**
   	 * Row key: read looks rows up by it, and update and delete put it in their WHERE clause next
   	 * to the lock version.
   	 */
   	private long idOtControlGest;
   	private long idOt;
   	private String codUnidadNegocio;
   	private String codCentroCoste;
   	private String codCuentaPersonal;
   	private String codCuentaOtros;
   	private String codCuentaTransporte;
   	private String codCuentaGasto;
   	/**
   	 * Version counter for optimistic locking: insert and insertAll store 1, each successful update
   	 * moves it up by one, wrapping from 99 back to 1.
   	 */
   	private long optimistLock;
   	private String createUser;
   	/**
   	 * setCreateDate strips the time of day through SQLLanguageHelper, setCreateDateExtended keeps
   	 * the value as given; both insert paths and update bind it as a Timestamp.
   	 */
   	private Date createDate;
   	private String updateUser;
   	private String updateProgram;
   	private Date updateDate;

   	/**
   	 * Null mask, one bit per column from 1 for idOtControlGest up to 8192 for updateDate. Casting
   	 * the all-ones long to short gives -1, so all 16 bits start set and a new object reports every
   	 * column as null until it is set or loaded.
   	 */
   	private short __flagsNul = (short) 0xFFFFFFFFFFFFFFFFL;
   	/**
   	 * Changed mask using the same bit layout; insert and update build their column lists from it,
   	 * so a column never set is left out of the SQL.
   	 */
   	private short __flagsMod = 0;

   	/**
     * Get the 'idOtControlGest' value.
     */
   	public long getIdOtControlGest() {
     	return idOtControlGest;
   	}

   	/**
    * Set the 'idOtControlGest' value.
    */
  	public void setIdOtControlGest(long _idOtControlGest) {
    	 // A long cannot hold null, so whether the value is null lives only in bit 0x0001 of the
    	 // null mask.
    	 this.idOtControlGest = _idOtControlGest;
     	__flagsMod |= 1;
     	// The long mask truncates to 0xFFFE as a short, which clears only bit 0x0001 and leaves
     	// the other columns' null bits alone.
     	__flagsNul &= (short) 0xFFFFFFFFFFFFFFFEL;
   	}

   	/**
    * Set the 'idOtControlGest' value to null.
    */
   	public void setNullIdOtControlGest() {
     	// The stored 0 is only a placeholder: getIdOtControlGest then returns 0, but the null bit
     	// makes insert and update bind SQL NULL for this column.
     	this.idOtControlGest = 0;
     	__flagsMod |= 1;
     	__flagsNul |= 1;
   	}

    /**
      * Static method to return the summatory of 'idOtControlGest'.
      */
    public static double sumIdOtControlGest(Connection _connection, String _where) throws SQLException {
    	// Delegates to sumByCriteria; _where is added to the query as raw SQL text after WHERE, so
    	// it must be a valid condition over this table's columns.
    	return sumByCriteria(_connection, _where, "ID_OT_CONTROL_GEST");
    }

   	/**
    * Evaluate if 'idOtControlGest' is null.
    */
   	public boolean isNullIdOtControlGest() {
     	// Reads the null bit, not the field; after setNullIdOtControlGest the field is 0 yet this
     	// returns true.
     	return (__flagsNul & 0x0001) != 0;
   	}

   	/**
     * Get the 'idOt' value.
     */
   	public long getIdOt() {
     	return idOt;
   	}

   	/**
    * Set the 'idOt' value.
    */
  	public void setIdOt(long _idOt) {
    	 this.idOt = _idOt;
     	__flagsMod |= 2;
     	// The mask truncates to 0xFFFD, clearing only bit 0x0002.
     	__flagsNul &= (short) 0xFFFFFFFFFFFFFFFDL;
   	}

   	/**
    * Set the 'idOt' value to null.
    */
   	public void setNullIdOt() {
     	this.idOt = 0;
     	__flagsMod |= 2;
     	// Leaves 0 in the field; isNullIdOt is the only way to tell this apart from a real 0.
     	__flagsNul |= 2;
   	}

    /**
      * Static method to return the summatory of 'idOt'.
      */
    public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    	// Adds up ID_OT over the rows matching _where, or over the whole table when _where is null
    	// or blank.
    	return sumByCriteria(_connection, _where, "ID_OT");
    }

   	/**
    * Evaluate if 'idOt' is null.
    */
   	public boolean isNullIdOt() {
     	return (__flagsNul & 0x0002) != 0;
   	}

   	/**
     * Get the 'codUnidadNegocio' value.
     */
   	public String getCodUnidadNegocio() {
    	// Both a Java null and the literal four-character text "null" come back as "", so the
    	// result alone cannot tell an empty code from a missing one; isNullCodUnidadNegocio reads
    	// the null bit instead.
    	if((codUnidadNegocio ==null)) {
        	return "";
		}
    	if((codUnidadNegocio.equals("null"))) {
        	return "";
		}

     	return codUnidadNegocio;
   	}

   	/**
    * Set the 'codUnidadNegocio' value.
    */
  	public void setCodUnidadNegocio(String _codUnidadNegocio) {
    	 this.codUnidadNegocio = _codUnidadNegocio;
     	__flagsMod |= 4;
     	// The null bit follows the argument: null sets 0x0004, while any other value, even "",
     	// clears it with the 0xFFFB mask. Example: setCodUnidadNegocio("") leaves
     	// isNullCodUnidadNegocio false, and insert binds an empty string.
     	__flagsNul = (short) ((codUnidadNegocio == null) ? (__flagsNul | 0x0004) : (__flagsNul & (short) 0xFFFFFFFFFFFFFFFBL));
  	  }

   	/**
    * Set the 'codUnidadNegocio' value to null.
    */
  	public void setNullCodUnidadNegocio() {
     	this.codUnidadNegocio = null;
     	__flagsMod |= 4;
     	// Marks the column as changed, so the next insert or update writes SQL NULL to it.
     	__flagsNul |= 4;
   	}

   	/**
    * Evaluate if 'codUnidadNegocio' is null.
    */
   	public boolean isNullCodUnidadNegocio() {
     	return (__flagsNul & 0x0004) != 0;
   	}

   	/**
     * Get the 'codCentroCoste' value.
     */
   	public String getCodCentroCoste() {
    	if((codCentroCoste ==null)) {
        	return "";
		}
    	if((codCentroCoste.equals("null"))) {
        	return "";
		}

     	return codCentroCoste;
   	}

   	/**
    * Set the 'codCentroCoste' value.
    */
  	public void setCodCentroCoste(String _codCentroCoste) {
    	 this.codCentroCoste = _codCentroCoste;
     	__flagsMod |= 8;
     	// Same pattern on bit 0x0008: null sets it, and the mask 0xFFF7 clears it for any non-null
     	// value.
     	__flagsNul = (short) ((codCentroCoste == null) ? (__flagsNul | 0x0008) : (__flagsNul & (short) 0xFFFFFFFFFFFFFFF7L));
  	  }

   	/**
    * Set the 'codCentroCoste' value to null.
    */
  	public void setNullCodCentroCoste() {
     	this.codCentroCoste = null;
     	__flagsMod |= 8;
     	__flagsNul |= 8;
   	}

   	/**
    * Evaluate if 'codCentroCoste' is null.
    */
   	public boolean isNullCodCentroCoste() {
     	return (__flagsNul & 0x0008) != 0;
   	}

   	/**
     * Get the 'codCuentaPersonal' value.
     */
   	public String getCodCuentaPersonal() {
    	if((codCuentaPersonal ==null)) {
        	return "";
		}
    	if((codCuentaPersonal.equals("null"))) {
        	return "";
		}

     	return codCuentaPersonal;
   	}

   	/**
    * Set the 'codCuentaPersonal' value.
    */
  	public void setCodCuentaPersonal(String _codCuentaPersonal) {
    	 this.codCuentaPersonal = _codCuentaPersonal;
     	__flagsMod |= 16;
     	// Bit 0x0010: a null argument marks the column null, and anything else clears the bit
     	// through 0xFFEF.
     	__flagsNul = (short) ((codCuentaPersonal == null) ? (__flagsNul | 0x0010) : (__flagsNul & (short) 0xFFFFFFFFFFFFFFEFL));
  	  }

   	/**
    * Set the 'codCuentaPersonal' value to null.
    */
  	public void setNullCodCuentaPersonal() {
     	this.codCuentaPersonal = null;
     	__flagsMod |= 16;
     	__flagsNul |= 16;
   	}

   	/**
    * Evaluate if 'codCuentaPersonal' is null.
    */
   	public boolean isNullCodCuentaPersonal() {
     	return (__flagsNul & 0x0010) != 0;
   	}

   	/**
     * Get the 'codCuentaOtros' value.
     */
   	public String getCodCuentaOtros() {
    	if((codCuentaOtros ==null)) {
        	return "";
		}
    	if((codCuentaOtros.equals("null"))) {
        	return "";
		}

     	return codCuentaOtros;
   	}

   	/**
    * Set the 'codCuentaOtros' value.
    */
  	public void setCodCuentaOtros(String _codCuentaOtros) {
    	 this.codCuentaOtros = _codCuentaOtros;
     	__flagsMod |= 32;
     	// Bit 0x0020, cleared through mask 0xFFDF when the argument is not null.
     	__flagsNul = (short) ((codCuentaOtros == null) ? (__flagsNul | 0x0020) : (__flagsNul & (short) 0xFFFFFFFFFFFFFFDFL));
  	  }

   	/**
    * Set the 'codCuentaOtros' value to null.
    */
  	public void setNullCodCuentaOtros() {
     	this.codCuentaOtros = null;
     	__flagsMod |= 32;
     	__flagsNul |= 32;
   	}

   	/**
    * Evaluate if 'codCuentaOtros' is null.
    */
   	public boolean isNullCodCuentaOtros() {
     	return (__flagsNul & 0x0020) != 0;
   	}

   	/**
     * Get the 'codCuentaTransporte' value.
     */
   	public String getCodCuentaTransporte() {
    	if((codCuentaTransporte ==null)) {
        	return "";
		}
    	if((codCuentaTransporte.equals("null"))) {
        	return "";
		}

     	return codCuentaTransporte;
   	}

   	/**
    * Set the 'codCuentaTransporte' value.
    */
  	public void setCodCuentaTransporte(String _codCuentaTransporte) {
    	 this.codCuentaTransporte = _codCuentaTransporte;
     	__flagsMod |= 64;
     	// Bit 0x0040, cleared through mask 0xFFBF when the argument is not null.
     	__flagsNul = (short) ((codCuentaTransporte == null) ? (__flagsNul | 0x0040) : (__flagsNul & (short) 0xFFFFFFFFFFFFFFBFL));
  	  }

   	/**
    * Set the 'codCuentaTransporte' value to null.
    */
  	public void setNullCodCuentaTransporte() {
     	this.codCuentaTransporte = null;
     	__flagsMod |= 64;
     	__flagsNul |= 64;
   	}

   	/**
    * Evaluate if 'codCuentaTransporte' is null.
    */
   	public boolean isNullCodCuentaTransporte() {
     	return (__flagsNul & 0x0040) != 0;
   	}

   	/**
     * Get the 'codCuentaGasto' value.
     */
   	public String getCodCuentaGasto() {
    	if((codCuentaGasto ==null)) {
        	return "";
		}
    	if((codCuentaGasto.equals("null"))) {
        	return "";
		}

     	return codCuentaGasto;
   	}

   	/**
    * Set the 'codCuentaGasto' value.
    */
  	public void setCodCuentaGasto(String _codCuentaGasto) {
    	 this.codCuentaGasto = _codCuentaGasto;
     	__flagsMod |= 128;
     	// Bit 0x0080, cleared through mask 0xFF7F when the argument is not null.
     	__flagsNul = (short) ((codCuentaGasto == null) ? (__flagsNul | 0x0080) : (__flagsNul & (short) 0xFFFFFFFFFFFFFF7FL));
  	  }

   	/**
    * Set the 'codCuentaGasto' value to null.
    */
  	public void setNullCodCuentaGasto() {
     	this.codCuentaGasto = null;
     	__flagsMod |= 128;
     	__flagsNul |= 128;
   	}

   	/**
    * Evaluate if 'codCuentaGasto' is null.
    */
   	public boolean isNullCodCuentaGasto() {
     	return (__flagsNul & 0x0080) != 0;
   	}

   	/**
     * Get the 'optimistLock' value.
     */
   	public long getOptimistLock() {
     	// Holds the version read by loadResultSet or set by the last successful insert or update;
     	// update and delete send it as the expected stored value.
     	return optimistLock;
   	}

   	/**
    * Set the 'optimistLock' value.
    */
  	public void setOptimistLock(long _optimistLock) {
    	 this.optimistLock = _optimistLock;
     	// Sets changed bit 256, but insert, update and resetModifiedFlags handle the lock column
     	// on their own, so this bit never adds OPTIMIST_LOCK to a column list.
     	__flagsMod |= 256;
     	// Clears null bit 0x0100 through the mask 0xFEFF.
     	__flagsNul &= (short) 0xFFFFFFFFFFFFFEFFL;
   	}

   	/**
    * Set the 'optimistLock' value to null.
    */
   	public void setNullOptimistLock() {
     	this.optimistLock = 0;
     	__flagsMod |= 256;
     	// Insert still binds 1 and update still computes the next version from the field, which is
     	// 0 here, so the next update writes 1 and checks for a stored 0.
     	__flagsNul |= 256;
   	}

    /**
      * Static method to return the summatory of 'optimistLock'.
      */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

   	/**
    * Evaluate if 'optimistLock' is null.
    */
   	public boolean isNullOptimistLock() {
     	return (__flagsNul & 0x0100) != 0;
   	}

   	/**
     * Get the 'createUser' value.
     */
   	public String getCreateUser() {
    	if((createUser ==null)) {
        	return "";
		}
    	if((createUser.equals("null"))) {
        	return "";
		}

     	return createUser;
   	}

   	/**
    * Set the 'createUser' value.
    */
  	public void setCreateUser(String _createUser) {
    	 this.createUser = _createUser;
     	__flagsMod |= 512;
     	// Bit 0x0200, cleared through mask 0xFDFF when the argument is not null.
     	__flagsNul = (short) ((createUser == null) ? (__flagsNul | 0x0200) : (__flagsNul & (short) 0xFFFFFFFFFFFFFDFFL));
  	  }

   	/**
    * Set the 'createUser' value to null.
    */
  	public void setNullCreateUser() {
     	this.createUser = null;
     	__flagsMod |= 512;
     	__flagsNul |= 512;
   	}

   	/**
    * Evaluate if 'createUser' is null.
    */
   	public boolean isNullCreateUser() {
     	return (__flagsNul & 0x0200) != 0;
   	}

   	/**
     * Get the 'createDate' value.
     */
   	public Date getCreateDate() {
     	return createDate;
   	}

   	/**
    * Set the 'createDate' value.
    */
  	public void setCreateDate(Date _createDate) {
    	 // The null bit is computed from the stored result of simpleDateWithoutTime, not from the
    	 // argument itself.
    	 this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
     	__flagsMod |= 1024;
     	__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x0400) : (__flagsNul & (short) 0xFFFFFFFFFFFFFBFFL));
  	  }

   	/**
    * Set the 'createDate' value.
    */
  	public void setCreateDateExtended(Date _createDate) {
    	 // Keeps the time of day; since insert and update bind a Timestamp built from getTime(),
    	 // that time reaches the database.
    	 this.createDate = _createDate;
     	__flagsMod |= 1024;
     	__flagsNul = (short) ((createDate == null) ? (__flagsNul | 0x0400) : (__flagsNul & (short) 0xFFFFFFFFFFFFFBFFL));
  	  }

   	/**
    * Set the 'createDate' value to null.
    */
   	public void setNullCreateDate() {
     	this.createDate = null;
     	__flagsMod |= 1024;
     	// After this, insert and update bind SQL NULL with type DATE for CREATE_DATE.
     	__flagsNul |= 1024;
   	}

   	/**
    * Evaluate if 'createDate' is null.
    */
   	public boolean isNullCreateDate() {
     	return (__flagsNul & 0x0400) != 0;
   	}

   	/**
     * Get the 'updateUser' value.
     */
   	public String getUpdateUser() {
    	if((updateUser ==null)) {
        	return "";
		}
    	if((updateUser.equals("null"))) {
        	return "";
		}

     	return updateUser;
   	}

   	/**
    * Set the 'updateUser' value.
    */
  	public void setUpdateUser(String _updateUser) {
    	 this.updateUser = _updateUser;
     	__flagsMod |= 2048;
     	// Bit 0x0800, cleared through mask 0xF7FF when the argument is not null.
     	__flagsNul = (short) ((updateUser == null) ? (__flagsNul | 0x0800) : (__flagsNul & (short) 0xFFFFFFFFFFFFF7FFL));
  	  }

   	/**
    * Set the 'updateUser' value to null.
    */
  	public void setNullUpdateUser() {
     	this.updateUser = null;
     	__flagsMod |= 2048;
     	__flagsNul |= 2048;
   	}

   	/**
    * Evaluate if 'updateUser' is null.
    */
   	public boolean isNullUpdateUser() {
     	return (__flagsNul & 0x0800) != 0;
   	}

   	/**
     * Get the 'updateProgram' value.
     */
   	public String getUpdateProgram() {
    	if((updateProgram ==null)) {
        	return "";
		}
    	if((updateProgram.equals("null"))) {
        	return "";
		}

     	return updateProgram;
   	}

   	/**
    * Set the 'updateProgram' value.
    */
  	public void setUpdateProgram(String _updateProgram) {
    	 this.updateProgram = _updateProgram;
     	__flagsMod |= 4096;
     	// Bit 0x1000, cleared through mask 0xEFFF when the argument is not null.
     	__flagsNul = (short) ((updateProgram == null) ? (__flagsNul | 0x1000) : (__flagsNul & (short) 0xFFFFFFFFFFFFEFFFL));
  	  }

   	/**
    * Set the 'updateProgram' value to null.
    */
  	public void setNullUpdateProgram() {
     	this.updateProgram = null;
     	__flagsMod |= 4096;
     	__flagsNul |= 4096;
   	}

   	/**
    * Evaluate if 'updateProgram' is null.
    */
   	public boolean isNullUpdateProgram() {
     	return (__flagsNul & 0x1000) != 0;
   	}

   	/**
     * Get the 'updateDate' value.
     */
   	public Date getUpdateDate() {
     	return updateDate;
   	}

   	/**
    * Set the 'updateDate' value.
    */
  	public void setUpdateDate(Date _updateDate) {
    	 // Like setCreateDate, this strips the time of day; the null bit 0x2000 is based on the
    	 // stored result.
    	 this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
     	__flagsMod |= 8192;
     	__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x2000) : (__flagsNul & (short) 0xFFFFFFFFFFFFDFFFL));
  	  }

   	/**
    * Set the 'updateDate' value.
    */
  	public void setUpdateDateExtended(Date _updateDate) {
    	 // Keeps the full value, time included, under the same null bit 0x2000.
    	 this.updateDate = _updateDate;
     	__flagsMod |= 8192;
     	__flagsNul = (short) ((updateDate == null) ? (__flagsNul | 0x2000) : (__flagsNul & (short) 0xFFFFFFFFFFFFDFFFL));
  	  }

   	/**
    * Set the 'updateDate' value to null.
    */
   	public void setNullUpdateDate() {
     	this.updateDate = null;
     	__flagsMod |= 8192;
     	__flagsNul |= 8192;
   	}

   	/**
    * Evaluate if 'updateDate' is null.
    */
   	public boolean isNullUpdateDate() {
     	return (__flagsNul & 0x2000) != 0;
   	}

    /**
     * Returns a copy of this object.
     * @return A copy of this object.
     */
    public CenmanEmOtControlGest copy() {
    	// Every column is copied through a setter or setNull method, so the copy ends with all
    	// fourteen changed bits set and an insert of it writes every column. String values pass
    	// through the getters, so a stored "null" text becomes "", and dates go through
    	// setCreateDate and setUpdateDate, which strip any time of day.
    	CenmanEmOtControlGest newObj = new CenmanEmOtControlGest();
     	// Checks the source's null bit first, so a null column stays null in the copy instead of
     	// turning into 0 or "".
     	if((__flagsNul & 0x0001) != 0) {
        	newObj.setNullIdOtControlGest();
		} else {
        	newObj.setIdOtControlGest(getIdOtControlGest());
		}
     	if((__flagsNul & 0x0002) != 0) {
        	newObj.setNullIdOt();
		} else {
        	newObj.setIdOt(getIdOt());
		}
     	if((__flagsNul & 0x0004) != 0) {
        	newObj.setNullCodUnidadNegocio();
		} else {
        	newObj.setCodUnidadNegocio(getCodUnidadNegocio());
		}
     	if((__flagsNul & 0x0008) != 0) {
        	newObj.setNullCodCentroCoste();
		} else {
        	newObj.setCodCentroCoste(getCodCentroCoste());
		}
     	if((__flagsNul & 0x0010) != 0) {
        	newObj.setNullCodCuentaPersonal();
		} else {
        	newObj.setCodCuentaPersonal(getCodCuentaPersonal());
		}
     	if((__flagsNul & 0x0020) != 0) {
        	newObj.setNullCodCuentaOtros();
		} else {
        	newObj.setCodCuentaOtros(getCodCuentaOtros());
		}
     	if((__flagsNul & 0x0040) != 0) {
        	newObj.setNullCodCuentaTransporte();
		} else {
        	newObj.setCodCuentaTransporte(getCodCuentaTransporte());
		}
     	if((__flagsNul & 0x0080) != 0) {
        	newObj.setNullCodCuentaGasto();
		} else {
        	newObj.setCodCuentaGasto(getCodCuentaGasto());
		}
     	if((__flagsNul & 0x0100) != 0) {
        	newObj.setNullOptimistLock();
		} else {
        	newObj.setOptimistLock(getOptimistLock());
		}
     	if((__flagsNul & 0x0200) != 0) {
        	newObj.setNullCreateUser();
		} else {
        	newObj.setCreateUser(getCreateUser());
		}
     	if((__flagsNul & 0x0400) != 0) {
        	newObj.setNullCreateDate();
		} else {
        	newObj.setCreateDate(getCreateDate());
		}
     	if((__flagsNul & 0x0800) != 0) {
        	newObj.setNullUpdateUser();
		} else {
        	newObj.setUpdateUser(getUpdateUser());
		}
     	if((__flagsNul & 0x1000) != 0) {
        	newObj.setNullUpdateProgram();
		} else {
        	newObj.setUpdateProgram(getUpdateProgram());
		}
     	if((__flagsNul & 0x2000) != 0) {
        	newObj.setNullUpdateDate();
		} else {
        	newObj.setUpdateDate(getUpdateDate());
		}
		return newObj;
	}

   	/**
    * Reset the modify flags.
    */
   	protected void resetModifiedFlags() {
     	// Each mask clears one of the fourteen changed bits, so afterwards __flagsMod is 0 and the
     	// next update writes nothing until a setter runs; null bits are left unchanged.
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFFEL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFFDL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFFBL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFF7L;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFEFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFDFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFFBFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFF7FL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFEFFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFDFFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFFBFFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFF7FFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFEFFFL;
     	__flagsMod &= (short) 0xFFFFFFFFFFFFDFFFL;
   	}

   	/**
    * Set the modify flags.
    */
   	protected void setModifiedFlags() {
     	// Marks all fourteen columns as changed; delete calls this so that inserting the same
     	// object again writes every column.
     	__flagsMod |= 1;
     	__flagsMod |= 2;
     	__flagsMod |= 4;
     	__flagsMod |= 8;
     	__flagsMod |= 16;
     	__flagsMod |= 32;
     	__flagsMod |= 64;
     	__flagsMod |= 128;
     	__flagsMod |= 256;
     	__flagsMod |= 512;
     	__flagsMod |= 1024;
     	__flagsMod |= 2048;
     	__flagsMod |= 4096;
     	__flagsMod |= 8192;
   	}

    /**
     * Builds an INSERT naming only the columns whose changed bit is set, plus OPTIMIST_LOCK, then
     * binds values in the same order. Returns true or throws; the update count is not checked.
     */
    public boolean insert(Connection _connection) throws SQLException {

  		// The sizes are only initial capacities; StringBuffer grows if the text runs longer.
  		StringBuffer strColumns = new StringBuffer(242);
      	StringBuffer strValues = new StringBuffer(42);
      	// Separator that starts as a space and becomes a comma after the first column, so no
      	// leading comma is written. Example: with only bits 1 and 4 changed, the columns read '
      	// "ID_OT_CONTROL_GEST","COD_UNIDAD_NEGOCIO","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
      	char cFirstTime = ' ';
      	if((__flagsMod & 1) != 0) {
        	strColumns.append(cFirstTime);
			// Column names are written in double quotes, as quoted identifiers in the SQL text.
			strColumns.append('\"');
        	strColumns.append("ID_OT_CONTROL_GEST");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 2) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("ID_OT");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 4) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_UNIDAD_NEGOCIO");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 8) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_CENTRO_COSTE");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 16) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_CUENTA_PERSONAL");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 32) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_CUENTA_OTROS");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 64) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_CUENTA_TRANSPORTE");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 128) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("COD_CUENTA_GASTO");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	// Bit 256 for the lock is skipped here on purpose; OPTIMIST_LOCK is appended below whether
      	// or not it changed.
      	if((__flagsMod & 512) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("CREATE_USER");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 1024) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("CREATE_DATE");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 2048) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("UPDATE_USER");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 4096) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
      	if((__flagsMod & 8192) != 0) {
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
		}
        	// Always appended last, so at least one column exists even when nothing was changed,
        	// and its placeholder is the final one bound.
        	strColumns.append(cFirstTime);
			strColumns.append('\"');
        	strColumns.append("OPTIMIST_LOCK");
			strColumns.append('\"');
        	strValues.append(cFirstTime);
        	strValues.append('?');
        	cFirstTime = ',';
      	// 49 roughly covers the fixed INSERT text around the two lists; it is a capacity hint
      	// only.
      	StringBuffer  strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_OT_CONTROL_GEST(");
 		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
 		strSentence.append(strValues);
		strSentence.append(")");

        		PreparedStatement ps = null;
        		// JDBC parameter positions start at 1. iIndex must move forward in exactly the
        		// same bit order used to build the column list, or values land in the wrong
        		// columns.
        		int iIndex = 1;
 		try {
        			ps = _connection.prepareStatement(strSentence.toString());
        			if((__flagsMod & 1) != 0) {
           				// Within a changed column the null bit decides between setNull with a SQL
           				// type and the real value.
           				if((__flagsNul & 0x0001) != 0) {
             				ps.setNull(iIndex, java.sql.Types.NUMERIC);
						}
          					else {
             					ps.setLong(iIndex, idOtControlGest);
						}
           				iIndex++;
					}
        			if((__flagsMod & 2) != 0) {
           				if((__flagsNul & 0x0002) != 0) {
             				ps.setNull(iIndex, java.sql.Types.NUMERIC);
						}
          					else {
             					ps.setLong(iIndex, idOt);
						}
           				iIndex++;
					}
        			if((__flagsMod & 4) != 0) {
           				if((__flagsNul & 0x0004) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codUnidadNegocio);
						}
           				iIndex++;
					}
        			if((__flagsMod & 8) != 0) {
           				if((__flagsNul & 0x0008) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codCentroCoste);
						}
           				iIndex++;
					}
        			if((__flagsMod & 16) != 0) {
           				if((__flagsNul & 0x0010) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codCuentaPersonal);
						}
           				iIndex++;
					}
        			if((__flagsMod & 32) != 0) {
           				if((__flagsNul & 0x0020) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codCuentaOtros);
						}
           				iIndex++;
					}
        			if((__flagsMod & 64) != 0) {
           				if((__flagsNul & 0x0040) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codCuentaTransporte);
						}
           				iIndex++;
					}
        			if((__flagsMod & 128) != 0) {
           				if((__flagsNul & 0x0080) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, codCuentaGasto);
						}
           				iIndex++;
					}
        			if((__flagsMod & 512) != 0) {
           				if((__flagsNul & 0x0200) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, createUser);
						}
           				iIndex++;
					}
        			if((__flagsMod & 1024) != 0) {
           				if((__flagsNul & 0x0400) != 0) {
             				ps.setNull(iIndex, java.sql.Types.DATE);
						}
          					else {
             					// The null bit was checked first, so createDate is expected to be
             					// non-null here; a Timestamp keeps the time of day that a
             					// java.sql.Date parameter might drop.
             					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
						}
           				iIndex++;
					}
        			if((__flagsMod & 2048) != 0) {
           				if((__flagsNul & 0x0800) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, updateUser);
						}
           				iIndex++;
					}
        			if((__flagsMod & 4096) != 0) {
           				if((__flagsNul & 0x1000) != 0) {
             				ps.setNull(iIndex, java.sql.Types.VARCHAR);
						}
          					else {
             					ps.setString(iIndex, updateProgram);
						}
           				iIndex++;
					}
        			if((__flagsMod & 8192) != 0) {
           				if((__flagsNul & 0x2000) != 0) {
             				ps.setNull(iIndex, java.sql.Types.DATE);
						}
          					else {
             					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
						}
           				iIndex++;
					}
				// A new row always starts at lock version 1, whatever optimistLock held before;
				// setting the field keeps later update and delete calls in step with the stored
				// row.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1L);
        			ps.executeUpdate();
			}
			  finally {
        			// Closes the statement on failure as well; an exception skips
        			// resetModifiedFlags, so the changed bits stay set for a retry.
        			if(ps != null) {
           				ps.close();
					}
			}

        		// Runs only after a successful insert, so a following update sends no SQL until a
        		// setter marks a column changed.
        		resetModifiedFlags();

        		return true;

		}

    /**
     * Writes all fourteen columns through SQL_INSERT_ALL, ignoring the changed mask; only the null
     * bits decide between setNull and the value. The binding order below must match that
     * constant's column list.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        		PreparedStatement ps = null;
        		int iIndex = 1;
 		try {
        			ps = _connection.prepareStatement(SQL_INSERT_ALL);
           			if((__flagsNul & 0x0001) != 0) {
              				ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
          				else {
             				ps.setLong(iIndex, idOtControlGest);
					}
           			// Each step advances the position once whether a value or a null was bound,
           			// which keeps later columns aligned.
           			iIndex++;
           			if((__flagsNul & 0x0002) != 0) {
              				ps.setNull(iIndex, java.sql.Types.NUMERIC);
					}
          				else {
             				ps.setLong(iIndex, idOt);
					}
           			iIndex++;
           			if((__flagsNul & 0x0004) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codUnidadNegocio);
					}
           			iIndex++;
           			if((__flagsNul & 0x0008) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codCentroCoste);
					}
           			iIndex++;
           			if((__flagsNul & 0x0010) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codCuentaPersonal);
					}
           			iIndex++;
           			if((__flagsNul & 0x0020) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codCuentaOtros);
					}
           			iIndex++;
           			if((__flagsNul & 0x0040) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codCuentaTransporte);
					}
           			iIndex++;
           			if((__flagsNul & 0x0080) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, codCuentaGasto);
					}
           			iIndex++;
           			if((__flagsNul & 0x0200) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, createUser);
					}
           			iIndex++;
           			if((__flagsNul & 0x0400) != 0) {
              				ps.setNull(iIndex, java.sql.Types.DATE);
					}
          				else {
             				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					}
           			iIndex++;
           			if((__flagsNul & 0x0800) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, updateUser);
					}
           			iIndex++;
           			if((__flagsNul & 0x1000) != 0) {
              				ps.setNull(iIndex, java.sql.Types.VARCHAR);
					}
          				else {
             				ps.setString(iIndex, updateProgram);
					}
           			iIndex++;
           			if((__flagsNul & 0x2000) != 0) {
              				ps.setNull(iIndex, java.sql.Types.DATE);
					}
          				else {
             				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					}
           			iIndex++;
				// The fourteenth placeholder is OPTIMIST_LOCK, always written as 1, matching the
				// field set on the next line.
				ps.setLong(iIndex, 1);
				this.setOptimistLock(1L);
        			ps.executeUpdate();
			}
			  finally {
        			if(ps != null) {
           				ps.close();
					}
			}

        		resetModifiedFlags();

        		return true;
		}

   	/**
    * Modify 'CenmanEmOtControlGest'.
    */
  	public boolean update(Connection _connection)
    	throws SQLException, GcgcCorruptedRegisterException {

    		// Collects "COLUMN=?" pairs for the changed columns in the same bit order that the
    		// binding block below follows.
    		StringBuffer strSet = new StringBuffer(270);
      		char cFirstTime = ' ';
      		// Stays false when no tracked column changed; then no statement runs, the lock is
      		// untouched, and the method still returns true.
      		boolean hasColumnToUpdate = false;
      		// Holds the version that will be written; it is assigned again below before binding.
      		long lNextOptimistLock = 1;
      		if((__flagsMod & 1) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("ID_OT_CONTROL_GEST");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 2) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("ID_OT");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 4) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_UNIDAD_NEGOCIO");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 8) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_CENTRO_COSTE");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 16) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_CUENTA_PERSONAL");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 32) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_CUENTA_OTROS");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 64) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_CUENTA_TRANSPORTE");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 128) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("COD_CUENTA_GASTO");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		// Bit 256 is absent from this chain; the lock column is always added after the loop
      		// with the next version.
      		if((__flagsMod & 512) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("CREATE_USER");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 1024) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("CREATE_DATE");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 2048) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("UPDATE_USER");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 4096) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("UPDATE_PROGRAM");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}
      		if((__flagsMod & 8192) != 0) {
        		strSet.append(cFirstTime);
        		strSet.append("UPDATE_DATE");
        		strSet.append("=?");
        		cFirstTime = ',';
        		hasColumnToUpdate = true;
			}

        		// Added after the loop; it is only used when hasColumnToUpdate is true, and then
        		// cFirstTime is already a comma.
        		strSet.append(cFirstTime);
				strSet.append("OPTIMIST_LOCK");
        		strSet.append("=?");
      		if(hasColumnToUpdate) {
        		StringBuffer  strSentence = new StringBuffer(84 + strSet.length());
				strSentence.append("UPDATE CENMAN_EM_OT_CONTROL_GEST SET ");
        		strSentence.append(strSet);
				// The extra OPTIMIST_LOCK=? condition makes the statement miss the row if another
				// save has changed its version since this object was read.
				strSentence.append(" WHERE ID_OT_CONTROL_GEST=? AND OPTIMIST_LOCK=?");
        		PreparedStatement psUpdate = null;
        		// The SET values come first, then the new lock, then the id and the old lock for
        		// the WHERE, so the positions follow the SQL text from left to right.
        		int iIndex = 1;
 				try {
        			psUpdate = _connection.prepareStatement(strSentence.toString());
        			if((__flagsMod & 1) != 0) {
           				if((__flagsNul & 0x0001) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						}
          					else {
             					psUpdate.setLong(iIndex, idOtControlGest);
						}
           				iIndex++;
					}
        			if((__flagsMod & 2) != 0) {
           				if((__flagsNul & 0x0002) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						}
          					else {
             					psUpdate.setLong(iIndex, idOt);
						}
           				iIndex++;
					}
        			if((__flagsMod & 4) != 0) {
           				if((__flagsNul & 0x0004) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codUnidadNegocio);
						}
           				iIndex++;
					}
        			if((__flagsMod & 8) != 0) {
           				if((__flagsNul & 0x0008) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codCentroCoste);
						}
           				iIndex++;
					}
        			if((__flagsMod & 16) != 0) {
           				if((__flagsNul & 0x0010) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codCuentaPersonal);
						}
           				iIndex++;
					}
        			if((__flagsMod & 32) != 0) {
           				if((__flagsNul & 0x0020) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codCuentaOtros);
						}
           				iIndex++;
					}
        			if((__flagsMod & 64) != 0) {
           				if((__flagsNul & 0x0040) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codCuentaTransporte);
						}
           				iIndex++;
					}
        			if((__flagsMod & 128) != 0) {
           				if((__flagsNul & 0x0080) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, codCuentaGasto);
						}
           				iIndex++;
					}
        			if((__flagsMod & 512) != 0) {
           				if((__flagsNul & 0x0200) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, createUser);
						}
           				iIndex++;
					}
        			if((__flagsMod & 1024) != 0) {
           				if((__flagsNul & 0x0400) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.DATE);
						}
          					else {
             					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
						}
           				iIndex++;
					}
        			if((__flagsMod & 2048) != 0) {
           				if((__flagsNul & 0x0800) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, updateUser);
						}
           				iIndex++;
					}
        			if((__flagsMod & 4096) != 0) {
           				if((__flagsNul & 0x1000) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						}
          					else {
             					psUpdate.setString(iIndex, updateProgram);
						}
           				iIndex++;
					}
        			if((__flagsMod & 8192) != 0) {
           				if((__flagsNul & 0x2000) != 0) {
             				psUpdate.setNull(iIndex,java.sql.Types.DATE);
						}
          					else {
             					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
						}
           				iIndex++;
					}
           				// Versions cycle through 1..99. Example: a stored 5 becomes 6; 98 becomes
           				// 99; 99 becomes 1.
           				if(optimistLock < 99) {
              					lNextOptimistLock = optimistLock + 1;
						}
             					else {
             					lNextOptimistLock = 1;
						}
          					// The new version fills the OPTIMIST_LOCK=? placeholder that ends the
          					// SET list.
          					psUpdate.setLong(iIndex, lNextOptimistLock);
          					iIndex ++;
        			// The WHERE binds the key and version currently held in memory.
        			psUpdate.setLong (iIndex, idOtControlGest);
           			iIndex ++;
           			// The old version must equal the stored one for the row to match.
           			psUpdate.setLong(iIndex, optimistLock);
        			// Zero rows means either no row with this id or a different stored version;
        			// the exception leaves optimistLock and the changed bits as they were, so the
        			// caller can re-read and try again.
        			if(psUpdate.executeUpdate() == 0) {
          				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CONTROL_GEST");
					}

			}
			  finally {
        			if(psUpdate != null) {
            			psUpdate.close();
					}
			}
        		// Only reached after a successful update, so the object now carries the version
        		// just stored, and a second update checks against it.
        		setOptimistLock(lNextOptimistLock);
        		resetModifiedFlags();
			}
      		return true;
		}

   	/**
    * Delete 'CenmanEmOtControlGest'.
    */
  	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        		// Removes the row by id and version; any stale or missing row makes it throw
        		// instead of returning false.
        		PreparedStatement ps = null;
        		int iIndex = 1;
 		try {
        			ps = _connection.prepareStatement(SQL_DELETE);
           			ps.setLong(iIndex, idOtControlGest);
           			iIndex++;
           			// The version must still match the stored one, the same check that update
           			// uses.
           			ps.setLong(iIndex, optimistLock);
        			if(ps.executeUpdate() == 0) {
          				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_CONTROL_GEST");
					}

			}
			  finally {
        			if(ps != null) {
            			ps.close();
					}
			}
        		// The field values stay in memory and every column is marked changed, so a later
        		// insert would rewrite the whole row.
        		setModifiedFlags();

        		return true;
		}

   	/**
     * Returns a new 'CenmanEmOtControlGest' with the requested data.
     */
  	public static CenmanEmOtControlGest read(Connection _connection, long _idOtControlGest) throws SQLException {
    	// Returns a loaded object, or null when no row has the given id.
    	CenmanEmOtControlGest refCenmanEmOtControlGest = new CenmanEmOtControlGest();
        		PreparedStatement ps = null;
        		int iIndex = 1;
        		ps = _connection.prepareStatement(SQL_READ);
           		ps.setLong(iIndex, _idOtControlGest);
           		iIndex++;
           		// Only the first row is loaded; the id is expected to be unique.
           		ResultSet rs = ps.executeQuery();
        		if(rs.next()) {
          			refCenmanEmOtControlGest.loadResultSet(rs);
				}
          			else {
             			// Callers must check for null before use.
             			refCenmanEmOtControlGest = null;
				}
        		// Closing the statement also closes its ResultSet under JDBC; both are opened and
        		// closed here without a try/finally.
        		ps.close();

    	return refCenmanEmOtControlGest;
	}

   	/**
    * Load the values of the current row of the result set.
    */
  	public void loadResultSet(ResultSet _rs)
    	throws SQLException {

      			// getLong returns 0 for SQL NULL, so the wasNull call right after each getter is
      			// what sets or clears the null bit.
      			idOtControlGest = _rs.getLong("ID_OT_CONTROL_GEST");
          		// wasNull reports on the most recent getter call, so each flag line must come
          		// directly after the read of its own column.
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFFEL) : (short) (__flagsNul | 0x0001);

      			idOt = _rs.getLong("ID_OT");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFFDL) : (short) (__flagsNul | 0x0002);

      			codUnidadNegocio = _rs.getString("COD_UNIDAD_NEGOCIO");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFFBL) : (short) (__flagsNul | 0x0004);

      			codCentroCoste = _rs.getString("COD_CENTRO_COSTE");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFF7L) : (short) (__flagsNul | 0x0008);

      			codCuentaPersonal = _rs.getString("COD_CUENTA_PERSONAL");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFEFL) : (short) (__flagsNul | 0x0010);

      			codCuentaOtros = _rs.getString("COD_CUENTA_OTROS");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFDFL) : (short) (__flagsNul | 0x0020);

      			codCuentaTransporte = _rs.getString("COD_CUENTA_TRANSPORTE");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFFBFL) : (short) (__flagsNul | 0x0040);

      			codCuentaGasto = _rs.getString("COD_CUENTA_GASTO");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFF7FL) : (short) (__flagsNul | 0x0080);

      			// The stored version is read here and later sent back by update and delete as the
      			// expected value.
      			optimistLock = _rs.getLong("OPTIMIST_LOCK");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFEFFL) : (short) (__flagsNul | 0x0100);

      			createUser = _rs.getString("CREATE_USER");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFDFFL) : (short) (__flagsNul | 0x0200);

      			// getDate is called twice; the flag line below runs wasNull on the last of these
      			// calls, which still belongs to CREATE_DATE.
      			if (_rs.getDate("CREATE_DATE") != null) {
        			// Copies the milliseconds into a new java.sql.Date, so the object does not
        			// hold the driver's own instance.
        			createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
				}
          			else {
             			createDate = null;
				}
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFFBFFL) : (short) (__flagsNul | 0x0400);

      			updateUser = _rs.getString("UPDATE_USER");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFF7FFL) : (short) (__flagsNul | 0x0800);

      			updateProgram = _rs.getString("UPDATE_PROGRAM");
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFEFFFL) : (short) (__flagsNul | 0x1000);

      			// Same pattern as CREATE_DATE: read twice, then wasNull on the last call sets null
      			// bit 0x2000.
      			if (_rs.getDate("UPDATE_DATE") != null) {
        			updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
				}
          			else {
             			updateDate = null;
				}
          		__flagsNul = (!_rs.wasNull()) ? (short) (__flagsNul & (short) 0xFFFFFFFFFFFFDFFFL) : (short) (__flagsNul | 0x2000);

        		// A freshly loaded object has no changed bits, so update sends nothing until a
        		// setter is called.
        		resetModifiedFlags();
		}

   	/**
    * Returns the requested 'CenmanEmOtControlGests'.
    */
  	public static Vector search(Connection _connection, String _where, String _sort)
    	throws SQLException {

      			// _where and _sort go into the SQL as raw text; null or blank values drop their
      			// clause. Example: _where "ID_OT=5" and _sort "CREATE_DATE DESC" give SELECT *
      			// FROM CENMAN_EM_OT_CONTROL_GEST WHERE ID_OT=5 ORDER BY CREATE_DATE DESC, with
      			// extra spaces.
      			String query = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST ";
        		if((_where != null) && (_where.trim().length() > 0)){
          			query += "WHERE " + _where + " ";
				}
        		if((_sort != null) && (_sort.trim().length() > 0)) {
          			query += " ORDER BY " + _sort + " ";
				}
      			Statement myStatement = _connection.createStatement();
      			ResultSet ls_rs = myStatement.executeQuery(query);
      			// Holds every matching row in memory at once; for large results searchIterator
      			// reads one row at a time instead.
      			Vector myCenmanEmOtControlGestes = new Vector();
      			while (ls_rs.next()) {
        			CenmanEmOtControlGest myCenmanEmOtControlGest = new CenmanEmOtControlGest();
          			// Each row gets its own new object, so the null and changed bits of earlier
          			// rows are not shared.
          			myCenmanEmOtControlGest.loadResultSet(ls_rs);
        			myCenmanEmOtControlGestes.addElement(myCenmanEmOtControlGest);
      			}
      			// The result set and statement are closed only after the loop finishes; an
      			// exception during reading leaves them to the driver.
      			ls_rs.close();
      			myStatement.close();
    	return myCenmanEmOtControlGestes;

  	}

   	/**
    * Returns the requested 'CenmanEmOtControlGests'.
    */
  	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    	throws SQLException {

      			// Builds the same query text as search, with the same rules for blank _where and
      			// _sort.
      			String query = "SELECT * FROM CENMAN_EM_OT_CONTROL_GEST ";
        		if((_where != null) && (_where.trim().length() > 0)) {
          			query += "WHERE " + _where + " ";
				}
        		if((_sort != null) && (_sort.trim().length() > 0)) {
          			query += " ORDER BY " + _sort + " ";
				}
      			Statement myStatement = _connection.createStatement();
      			ResultSet ls_rs = myStatement.executeQuery(query);
      			// The statement stays open after return; the caller must call close on the
      			// iterator, which closes it through the ResultSet.
      			ISQLIterator itCenmanEmOtControlGestes = new SQLIterator(ls_rs);
    	return itCenmanEmOtControlGestes;
  	}
	/**
	 * Static method to return the number of rows matching the criteria.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    	// The count comes back under the alias RECORD_COUNT, which is read by name below.
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_CONTROL_GEST ";
    	if((_where != null) && (_where.trim().length() > 0)) {
      	  query += "WHERE " + _where + " ";
    	}
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	// COUNT(*) always yields exactly one row, so the result of next() is not checked.
    	ls_rs.next();
    	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    	ls_rs.close();
    	myStatement.close();
    	return ll_recordCount;
	}

	/**
	 * Static method to return the summatory of a column.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName ) throws SQLException {
      	// SUM over no matching rows gives SQL NULL, which getDouble turns into 0.0, so an empty
      	// match and a real total of zero look the same.
      	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_CONTROL_GEST ";
      	if((_where != null) && (_where.trim().length() > 0) ) {
        	query += "WHERE " + _where + " ";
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
	 * Static method to apply an aggregate function to a column.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    	// The function name and column name are placed into the SQL as given; the public wrappers
    	// below pass MAX or MIN.
    	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_CONTROL_GEST ";
    	if((_where != null) && (_where.trim().length() > 0) ) {
      	  query += "WHERE " + _where + " ";
    	}
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	Object obj_result=null;
    	if(ls_rs.next()) {
      	  // Returns null when the aggregate is SQL NULL, for example MAX over no matching rows.
      	  obj_result = ls_rs.getObject("CALCULATION");
      	  /* ResultSet returns BigDecimal numeric (db numbers) types and Timestamp date types (db dates). So we need to convert them to Double and Date values. */
      	  if (obj_result instanceof java.math.BigDecimal) {
        	// Other result types, such as String for a text column, are returned unchanged.
        	obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      	  }
      	  else if (obj_result instanceof java.sql.Timestamp) {
        	// The result is a java.sql.Date holding the timestamp's full milliseconds, so the time
        	// of day is kept inside it.
        	obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      	  }
    	}
    	ls_rs.close();
    	myStatement.close();
    	return obj_result;
	}

	/**
	 * Static method to return the maximum value of a column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	// Returns Double for numeric columns, java.sql.Date for date columns when the driver gives
    	// a Timestamp, and null for no rows.
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Static method to return the minimum value of a column.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    	// Same conversions and null result as maxByCriteria, with MIN.
    	return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Set the unused Primary Key value of newId item.
	 */
	public void newId(Connection _connection) throws SQLException {
    	// Takes the next value from the sequence CENMAN_SEQ_EM_OT_CONTROL_GEST on the given
    	// connection and stores it through the setter, which marks the key changed and not null so
    	// insert includes it.
    	setIdOtControlGest(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_CONTROL_GEST", this.getClass().getName(), _connection));
	}

	/**
	 * Set the unused Primary Key value of newId item.
	 */
	public void newId() throws SQLException {
    	// Borrows a connection from the shared Pool for this one call; the finally block returns
    	// it to the pool even if the generator throws.
    	Pool refPool = Pool.getInstance();
    	Connection conn = null;
    	try {
      	  conn = refPool.getConnection();
      	  newId(conn);
    	} finally {
			if (conn != null) {
        	  refPool.freeConnection(conn);
			}
    	}
	}

	/**
	 * Class to support the search method.
	 */
 	protected static class SQLIterator implements ISQLIterator{
    	/**
    	 * Reads one row ahead: ne records whether rs is positioned on a row that next() has not
    	 * yet returned.
    	 */
    	ResultSet rs;
    	boolean ne;

    	public SQLIterator(ResultSet _rs)
      	  throws SQLException {
        	rs = _rs;
        	// Moves to the first row at construction, so hasNext is true right away when the query
        	// matched anything.
        	ne = rs.next();
    	}

    	public boolean hasNext()
       	  throws SQLException {
        	// Does not touch the ResultSet, so calling it repeatedly is harmless.
        	return ne;
		}

   		public Object next()
       	  throws SQLException {
    		if (hasNext()) {
          		CenmanEmOtControlGest myCenmanEmOtControlGest = new CenmanEmOtControlGest();
          		// Loads the current row into a new object, then advances, so the returned object
          		// does not change when iteration goes on.
          		myCenmanEmOtControlGest.loadResultSet(rs);
          		ne = rs.next();
          		return myCenmanEmOtControlGest;
    		} else {
			  	// Thrown once the rows run out, matching the behaviour of java.util.Iterator.
			  	throw new java.util.NoSuchElementException();
			}
		}

    	public void close() throws SQLException {
          	// Closing the statement also closes its result set under JDBC, and closing an already
          	// closed ResultSet does nothing, so the second call adds no error.
          	rs.getStatement().close();
          	rs.close();
		}
 	}
}

/*
 * Maps one row of table CENMAN_EVAL_FICHA_PATRON to an object and runs its insert, update, delete,
 * read and query statements over JDBC. Each column has a field and a bit in two short masks, and
 * the setters keep both masks in step with the field. insert and update build their SQL from the
 * modified bits only and bind parameters in the same column order. After a successful write or a
 * load, the modified bits are cleared. OPTIMIST_LOCK is written as 1 on insert, and update and
 * delete match on its current value, so the object must hold the lock last read or written before
 * those calls. Static helpers run search, count, sum, min and max queries using caller-supplied
 * WHERE and ORDER BY text.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CenmanEvalFichaPatron {

	/**
	 * Binds all ten columns in this fixed order, with OPTIMIST_LOCK last rather than in bit order;
	 * insertAll sets its parameters in exactly this sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EVAL_FICHA_PATRON(ID_FICHA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DES_FICHA,COD_FICHA,ID_NODO_GESTION,VAL_MIN_ACEPTAB,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the current lock value, so a row whose lock has moved on is not
	 * deleted and delete throws instead.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EVAL_FICHA_PATRON WHERE ID_FICHA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EVAL_FICHA_PATRON WHERE ID_FICHA=?";

	/**
	 * Primary lookup value: read, update and delete all put it in their WHERE clause.
	 */
	private long idFicha;
	private java.sql.Date createDate;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter matched by update and delete; insert sets it to 1 and update advances it, so
	 * callers rarely set it themselves.
	 */
	private long optimistLock;
	private String desFicha;
	private String codFicha;
	private long idNodoGestion;
	private double valMinAceptab;

	// One bit per column: set in __flagsNul when the column is NULL, in __flagsMod when it was modified
	private short __flagsNul;
	private short __flagsMod;

	/**
	 * Every null bit starts set (0xFFFF also covers six unused high bits) and no modified bit is
	 * set, so insert on a fresh object writes only OPTIMIST_LOCK.
	 */
	public CenmanEvalFichaPatron() {
		__flagsNul = (short) 0xFFFF;
		__flagsMod = 0;
	}

	public long getIdFicha() {
		return idFicha;
	}

	/**
	 * A primitive setter cannot receive null, so it always clears the null bit; use setNullIdFicha
	 * to store NULL.
	 */
	public void setIdFicha(long _IdFicha) {
    __flagsMod |= 1;
		idFicha = _IdFicha;
    __flagsNul &= 0xFFFE;
	}

	/**
	 * The field becomes 0 so the getter still returns a number; only isNullIdFicha tells a stored
	 * 0 from NULL.
	 */
	public void setNullIdFicha() {
		idFicha = 0;
    __flagsMod |= 1;
    __flagsNul |= 1;
	}

  /**
   * Delegates to sumByCriteria, which returns 0 when no row matches because SQL SUM then yields
   * NULL.
   */
  public static double sumIdFicha(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ID_FICHA");
  }

	public boolean isNullIdFicha() {
		return (__flagsNul & 1L) != 0;
	}

	public java.sql.Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the value after SQLLanguageHelper.simpleDateWithoutTime, and the null bit follows
	 * that stored result. setCreateDateExtended stores the argument unchanged.
	 */
	public void setCreateDate(java.sql.Date _CreateDate) {
    __flagsMod |= 2;
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_CreateDate);
    // The cast back to short is needed because the bit operations are done in int; for example
    // flags 0x0003 become 0x0001 when a non-null date clears bit 2.
    __flagsNul = (short) (createDate == null ? (__flagsNul |  2) : (__flagsNul &  0xFFFD));
	}

  public void setCreateDateExtended(java.sql.Date _CreateDate) {
    __flagsMod |= 2;
    createDate = _CreateDate;
    __flagsNul = (short) (createDate == null ? (__flagsNul |  2) : (__flagsNul &  0xFFFD));
  }

	public void setNullCreateDate() {
		createDate = null;
    __flagsMod |= 2;
    __flagsNul |= 2;
	}

	public boolean isNullCreateDate() {
		return (__flagsNul & 2L) != 0;
	}

	public java.sql.Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(java.sql.Date _UpdateDate) {
    __flagsMod |= 4;
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_UpdateDate);
    __flagsNul = (short) (updateDate == null ? (__flagsNul |  4) : (__flagsNul &  0xFFFB));
	}

  public void setUpdateDateExtended(java.sql.Date _UpdateDate) {
    __flagsMod |= 4;
    updateDate = _UpdateDate;
    __flagsNul = (short) (updateDate == null ? (__flagsNul |  4) : (__flagsNul &  0xFFFB));
  }

	public void setNullUpdateDate() {
		updateDate = null;
    __flagsMod |= 4;
    __flagsNul |= 4;
	}

	public boolean isNullUpdateDate() {
		return (__flagsNul & 4L) != 0;
	}

	/**
	 * Returns "" both for a NULL column and for the literal text "null", so callers must use
	 * isNullUpdateUser to detect NULL.
	 */
	public String getUpdateUser() {
    if (updateUser == null) return "";
    if (updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
    __flagsMod |= 8;
		updateUser = _updateUser;
    __flagsNul = (short) (updateUser == null ? (__flagsNul |  8) : (__flagsNul &  0xFFF7));
	}

	public void setNullUpdateUser() {
		updateUser = null;
    __flagsMod |= 8;
    __flagsNul |= 8;
	}

	public boolean isNullUpdateUser() {
		return (__flagsNul & 8L) != 0;
	}

	public String getUpdateProgram() {
    if (updateProgram == null) return "";
    if (updateProgram.equals("null")) return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
    __flagsMod |= 16;
		updateProgram = _updateProgram;
    __flagsNul = (short) (updateProgram == null ? (__flagsNul |  16) : (__flagsNul &  0xFFEF));
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
    __flagsMod |= 16;
    __flagsNul |= 16;
	}

	public boolean isNullUpdateProgram() {
		return (__flagsNul & 16L) != 0;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update also call this after writing, which sets bit 32 in the modified
	 * mask before resetModifiedFlags clears it again.
	 */
	public void setOptimistLock(long _optimistLock) {
    __flagsMod |= 32;
		optimistLock = _optimistLock;
    __flagsNul &= 0xFFDF;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
    __flagsMod |= 32;
    __flagsNul |= 32;
	}

  public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

	public boolean isNullOptimistLock() {
		return (__flagsNul & 32L) != 0;
	}

	public String getDesFicha() {
    if (desFicha == null) return "";
    if (desFicha.equals("null")) return "";
		return desFicha;
	}

	public void setDesFicha(String _desFicha) {
    __flagsMod |= 64;
		desFicha = _desFicha;
    __flagsNul = (short) (desFicha == null ? (__flagsNul |  64) : (__flagsNul &  0xFFBF));
	}

	public void setNullDesFicha() {
		desFicha = null;
    __flagsMod |= 64;
    __flagsNul |= 64;
	}

	public boolean isNullDesFicha() {
		return (__flagsNul & 64L) != 0;
	}

	public String getCodFicha() {
    if (codFicha == null) return "";
    if (codFicha.equals("null")) return "";
		return codFicha;
	}

	public void setCodFicha(String _codFicha) {
    __flagsMod |= 128;
		codFicha = _codFicha;
    __flagsNul = (short) (codFicha == null ? (__flagsNul |  128) : (__flagsNul &  0xFF7F));
	}

	public void setNullCodFicha() {
		codFicha = null;
    __flagsMod |= 128;
    __flagsNul |= 128;
	}

	public boolean isNullCodFicha() {
		return (__flagsNul & 128L) != 0;
	}

	public long getIdNodoGestion() {
		return idNodoGestion;
	}

	/**
	 * Mask 0xFEFF clears only bit 256, the null bit of this column.
	 */
	public void setIdNodoGestion(long _IdNodoGestion) {
    __flagsMod |= 256;
		idNodoGestion = _IdNodoGestion;
    __flagsNul &= 0xFEFF;
	}

	public void setNullIdNodoGestion() {
		idNodoGestion = 0;
    __flagsMod |= 256;
    __flagsNul |= 256;
	}

  public static double sumIdNodoGestion(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "ID_NODO_GESTION");
  }

	public boolean isNullIdNodoGestion() {
		return (__flagsNul & 256L) != 0;
	}

	public double getValMinAceptab() {
		return valMinAceptab;
	}

	public void setValMinAceptab(double _ValMinAceptab) {
    __flagsMod |= 512;
		valMinAceptab = _ValMinAceptab;
    __flagsNul &= 0xFDFF;
	}

	public void setNullValMinAceptab() {
		valMinAceptab = 0;
    __flagsMod |= 512;
    __flagsNul |= 512;
	}

  public static double sumValMinAceptab(java.sql.Connection _connection, String _where) throws java.sql.SQLException {
    return sumByCriteria(_connection, _where, "VAL_MIN_ACEPTAB");
  }

	public boolean isNullValMinAceptab() {
		return (__flagsNul & 512L) != 0;
	}

  /**
   * Builds the copy through the public setters, so every modified bit ends up set and an insert of
   * the copy writes all columns. String values pass through the getters, so stored "null" text
   * becomes "", and dates pass through setCreateDate and setUpdateDate again.
   */
  public CenmanEvalFichaPatron copy() {
  	CenmanEvalFichaPatron newObj = new CenmanEvalFichaPatron();
	
		if((__flagsNul & 1L) != 0) {
			newObj.setNullIdFicha();
		}
		else {
			newObj.setIdFicha(getIdFicha());
		}
		if((__flagsNul & 2L) != 0) {
			newObj.setNullCreateDate();
		}
		else {
			newObj.setCreateDate(getCreateDate());
		}
		if((__flagsNul & 4L) != 0) {
			newObj.setNullUpdateDate();
		}
		else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if((__flagsNul & 8L) != 0) {
			newObj.setNullUpdateUser();
		}
		else {
			newObj.setUpdateUser(getUpdateUser());
		}
		if((__flagsNul & 16L) != 0) {
			newObj.setNullUpdateProgram();
		}
		else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if((__flagsNul & 32L) != 0) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if((__flagsNul & 64L) != 0) {
			newObj.setNullDesFicha();
		}
		else {
			newObj.setDesFicha(getDesFicha());
		}
		if((__flagsNul & 128L) != 0) {
			newObj.setNullCodFicha();
		}
		else {
			newObj.setCodFicha(getCodFicha());
		}
		if((__flagsNul & 256L) != 0) {
			newObj.setNullIdNodoGestion();
		}
		else {
			newObj.setIdNodoGestion(getIdNodoGestion());
		}
		if((__flagsNul & 512L) != 0) {
			newObj.setNullValMinAceptab();
		}
		else {
			newObj.setValMinAceptab(getValMinAceptab());
		}
	
    return newObj;
  }

  /**
   * Clears bits 1 through 512 one at a time, so the net result is __flagsMod & 0xFC00. It runs
   * after each successful write and at the end of loadResultSet.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= 0xFFFE;
    __flagsMod &= 0xFFFD;
    __flagsMod &= 0xFFFB;
    __flagsMod &= 0xFFF7;
    __flagsMod &= 0xFFEF;
    __flagsMod &= 0xFFDF;
    __flagsMod &= 0xFFBF;
    __flagsMod &= 0xFF7F;
    __flagsMod &= 0xFEFF;
    __flagsMod &= 0xFDFF;
  }

  /**
   * Marks all ten columns as modified; delete calls it so that a later insert of the same object
   * writes every column.
   */
  protected void setModifiedFlags() {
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
  }

	/**
	 * Lists only the modified columns, and always lists OPTIMIST_LOCK. Bit 32 is never tested here
	 * because the lock is always bound as 1. Example: with only bits 1 and 128 set, the column
	 * text is ' "ID_FICHA","COD_FICHA","OPTIMIST_LOCK"' and the values text is ' ?,?,?'.
	 */
	public boolean insert(java.sql.Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(146);
    StringBuffer strValues  = new StringBuffer(30);
    // Holds a space before the first entry and a comma after it, which avoids a separate
    // first-item check.
    char cFirstTime = ' ';

    if((__flagsMod & 1L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_FICHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 2L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 4L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 8L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 16L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 64L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_FICHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 128L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_FICHA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 256L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_NODO_GESTION");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if((__flagsMod & 512L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VAL_MIN_ACEPTAB");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // Appended unconditionally, so the column list is never empty, even when nothing was modified.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // 48 roughly covers the fixed INSERT text around the two lists.
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EVAL_FICHA_PATRON(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Parameters are bound in the same bit order used to build the column list, so that iIndex
      // lines up with each placeholder.
      if((__flagsMod & 1L) != 0) {
        if((__flagsNul & 1L) != 0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idFicha);
        }
        iIndex++;
      }
      if((__flagsMod & 2L) != 0) {
        if((__flagsNul & 2L) != 0) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          // The date is bound as a Timestamp built from its milliseconds, while NULL is bound with
          // type DATE.
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if((__flagsMod & 4L) != 0) {
        if((__flagsNul & 4L) != 0) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if((__flagsMod & 8L) != 0) {
        if((__flagsNul & 8L) != 0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if((__flagsMod & 16L) != 0) {
        if((__flagsNul & 16L) != 0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if((__flagsMod & 64L) != 0) {
        if((__flagsNul & 64L) != 0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, desFicha);
        }
        iIndex++;
      }
      if((__flagsMod & 128L) != 0) {
        if((__flagsNul & 128L) != 0) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codFicha);
        }
        iIndex++;
      }
      if((__flagsMod & 256L) != 0) {
        if((__flagsNul & 256L) != 0) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, idNodoGestion);
        }
        iIndex++;
      }
      if((__flagsMod & 512L) != 0) {
        if((__flagsNul & 512L) != 0) {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, valMinAceptab);
        }
        iIndex++;
      }
      // The last placeholder is always OPTIMIST_LOCK. The field is set to 1 before the statement
      // runs, so it holds 1 even if executeUpdate throws.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally {
      if(ps!=null) {
        ps.close();
      }
    }

		// Reached only when executeUpdate succeeds; if it throws, the modified bits stay set and
		// the same columns are written on the next attempt.
		resetModifiedFlags();
    // Always returns true; failures surface only as SQLException.
    return true;
	}

	/**
	 * Writes every column whatever the modified bits say, using each null bit to choose between
	 * setNull and the field value. The bind order follows SQL_INSERT_ALL: bit 32 is skipped in the
	 * sequence and the lock is bound last as 1.
	 */
	public boolean insertAll(java.sql.Connection _connection) throws SQLException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if((__flagsNul & 1L) != 0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idFicha);
      }
      iIndex++;
      if((__flagsNul & 2L) != 0) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if((__flagsNul & 4L) != 0) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if((__flagsNul & 8L) != 0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if((__flagsNul & 16L) != 0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if((__flagsNul & 64L) != 0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, desFicha);
      }
      iIndex++;
      if((__flagsNul & 128L) != 0) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codFicha);
      }
      iIndex++;
      if((__flagsNul & 256L) != 0) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, idNodoGestion);
      }
      iIndex++;
      if((__flagsNul & 512L) != 0) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, valMinAceptab);
      }
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);

      ps.executeUpdate();
    }
    finally {
      if(ps!=null) {
        ps.close();
      }
    }

		resetModifiedFlags();
    return true;
	}

	/**
	 * Builds the SET list from the modified bits and always appends OPTIMIST_LOCK. The statement
	 * runs only if at least one other column was modified. In every case the method returns true;
	 * a failed match throws instead.
	 */
	public boolean update(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet      = new StringBuffer(166);
    char         cFirstTime  = ' ';
    boolean      hasColumnToUpdate = false;
    // Next lock value, bound in SET; the object adopts it only after a successful update.
    long         lNextOptimistLock = 1L;

		if((__flagsMod & 1L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_FICHA");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 2L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 4L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 8L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 16L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 64L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DES_FICHA");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 128L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("COD_FICHA");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 256L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_NODO_GESTION");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if((__flagsMod & 512L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("VAL_MIN_ACEPTAB");
      strSet.append("=?");
      cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Added even when nothing else is modified; in that case the whole SET text is discarded
		// because hasColumnToUpdate stays false.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
      // The WHERE clause binds the current idFicha field, which is the same value written by a
      // modified ID_FICHA in SET, together with the lock value the object currently holds.
      StringBuffer strSentence = new StringBuffer(73 + strSet.length());
      strSentence.append("UPDATE CENMAN_EVAL_FICHA_PATRON SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_FICHA=? AND OPTIMIST_LOCK=?");

      java.sql.PreparedStatement psUpdate = null;
      int    iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if((__flagsMod & 1L) != 0) {
          if((__flagsNul & 1L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idFicha);
          }
          iIndex++;
        }
        if((__flagsMod & 2L) != 0) {
          if((__flagsNul & 2L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if((__flagsMod & 4L) != 0) {
          if((__flagsNul & 4L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if((__flagsMod & 8L) != 0) {
          if((__flagsNul & 8L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if((__flagsMod & 16L) != 0) {
          if((__flagsNul & 16L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if((__flagsMod & 64L) != 0) {
          if((__flagsNul & 64L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, desFicha);
          }
          iIndex++;
        }
        if((__flagsMod & 128L) != 0) {
          if((__flagsNul & 128L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else {
            psUpdate.setString(iIndex, codFicha);
          }
          iIndex++;
        }
        if((__flagsMod & 256L) != 0) {
          if((__flagsNul & 256L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else {
            psUpdate.setLong(iIndex, idNodoGestion);
          }
          iIndex++;
        }
        if((__flagsMod & 512L) != 0) {
          if((__flagsNul & 512L) != 0) {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else {
            psUpdate.setDouble(iIndex, valMinAceptab);
          }
          iIndex++;
        }
        // The optimistic lock counter wraps around from 99 back to 1
        if(optimistLock < 99) {
          // Example: a lock of 41 writes 42, while any value of 99 or more writes 1.
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex++, idFicha);
			  // The old lock goes into WHERE, so if another writer has already advanced the row's
			  // lock, no row matches.
			  psUpdate.setLong(iIndex, optimistLock);

			  // Zero affected rows means a missing key or a stale lock. The exception leaves the
			  // object's lock and modified bits unchanged, so the caller can reload it.
			  if (psUpdate.executeUpdate() == 0) {
				  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_FICHA_PATRON");
			  }
      }
      finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      // Only after a successful update does the object take the new lock, so its next update or
      // delete matches the row.
      setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

    return true;
	}

	/**
	 * Deletes by key and current lock and throws if no row matched. Afterward it marks every
	 * column modified but leaves the field values as they are, so insert can write the row back in
	 * full.
	 */
	public boolean delete(java.sql.Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    java.sql.PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex++, idFicha);
		  ps.setLong(iIndex, optimistLock );
		  if (ps.executeUpdate() == 0) {
			  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_FICHA_PATRON");
		  }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }

    setModifiedFlags();
    return true;
  }

	/**
	 * Returns null when no row has this key. Otherwise it loads the first row returned into a
	 * fresh object, whose modified bits are clear.
	 */
	public static CenmanEvalFichaPatron read(java.sql.Connection _connection,long _IdFicha) throws SQLException {
    CenmanEvalFichaPatron refCenmanEvalFichaPatron = new CenmanEvalFichaPatron();

    java.sql.PreparedStatement ps=null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _IdFicha);
    iIndex++;

    java.sql.ResultSet rs = ps.executeQuery();
    if(rs.next()) {
      refCenmanEvalFichaPatron.loadResultSet(rs);
    }
    else {
      refCenmanEvalFichaPatron = null;
    }

    ps.close();
		return refCenmanEvalFichaPatron;
	}

  /**
   * Reads the current row by column name, and after each get uses wasNull to set or clear that
   * column's null bit. Dates are copied into new java.sql.Date objects from their milliseconds.
   * Bits above 512 are left untouched. It ends by clearing the modified bits, so a loaded object
   * writes nothing on update until a setter runs.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idFicha = _rs.getLong("ID_FICHA");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1) : (short)(__flagsNul & 0xFFFE);
    if(_rs.getDate("CREATE_DATE") != null) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    // For dates, wasNull refers to the last getDate on the same column, whichever branch ran, so
    // the bit still reflects this column.
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2) : (short)(__flagsNul & 0xFFFD);
    if(_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4) : (short)(__flagsNul & 0xFFFB);
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 8) : (short)(__flagsNul & 0xFFF7);
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 16) : (short)(__flagsNul & 0xFFEF);
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 32) : (short)(__flagsNul & 0xFFDF);
    desFicha = _rs.getString("DES_FICHA");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 64) : (short)(__flagsNul & 0xFFBF);
    codFicha = _rs.getString("COD_FICHA");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 128) : (short)(__flagsNul & 0xFF7F);
    idNodoGestion = _rs.getLong("ID_NODO_GESTION");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 256) : (short)(__flagsNul & 0xFEFF);
    valMinAceptab = _rs.getDouble("VAL_MIN_ACEPTAB");
    __flagsNul = _rs.wasNull() ? (short)(__flagsNul | 512) : (short)(__flagsNul & 0xFDFF);
    resetModifiedFlags();
  }

	/**
	 * _where and _sort are inserted into the SQL as raw text, and null or blank values omit the
	 * clause. Every matching row is loaded into a Vector, which is empty when nothing matches. The
	 * statement and result set are closed before returning.
	 */
	public static Vector search(java.sql.Connection _connection,String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EVAL_FICHA_PATRON ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEvalFichaPatrones = new Vector();

    while (ls_rs.next())
    {
      CenmanEvalFichaPatron myCenmanEvalFichaPatron = new CenmanEvalFichaPatron();
	
	myCenmanEvalFichaPatron.loadResultSet(ls_rs);

      myCenmanEvalFichaPatrones.addElement(myCenmanEvalFichaPatron);
    }

    ls_rs.close();
    myStatement.close();

		return myCenmanEvalFichaPatrones;
	}

  /**
   * Unlike search, this leaves the statement and result set open. The caller must call close on
   * the returned iterator to release them.
   */
  public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EVAL_FICHA_PATRON ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEvalFichaPatrones = (ISQLIterator)new SQLIterator(ls_rs);

    return itCenmanEvalFichaPatrones;
  }

  /**
   * Reads one row ahead: ne records whether rs currently sits on an unread row, and the
   * constructor moves to the first row.
   */
  protected static class SQLIterator implements ISQLIterator {
    java.sql.ResultSet rs;
    boolean ne;

    public SQLIterator(java.sql.ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances, so hasNext reflects the following row. Calling it
     * after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEvalFichaPatron myCenmanEvalFichaPatron = new CenmanEvalFichaPatron();
	  
	  myCenmanEvalFichaPatron.loadResultSet(rs);

        ne = rs.next();

        return myCenmanEvalFichaPatron;
      }
      throw new java.util.NoSuchElementException();
    }

    /**
     * Closes the owning statement first and then the result set.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * COUNT(*) always returns exactly one row, so next() is called without checking its result.
   */
  public static long countByCriteria(java.sql.Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVAL_FICHA_PATRON ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * The column name is placed directly into the SQL text. An empty match gives a NULL sum, which
   * getDouble reports as 0.
   */
  private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EVAL_FICHA_PATRON ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Runs the named aggregate over one column. A BigDecimal result becomes a Double and a Timestamp
   * becomes a java.sql.Date; other types are returned as the driver gives them. The result is null
   * when the aggregate is NULL.
   */
  private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EVAL_FICHA_PATRON ";

    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    java.sql.Statement myStatement = _connection.createStatement();
    java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      }
      else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns an Object whose type depends on the column, for example a Double for numeric columns
   * after the BigDecimal conversion.
   */
  public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

	/**
	 * Takes the next value of sequence CENMAN_SEQ_EVAL_FICHA_PATRON from the default generator,
	 * passing this class's name, and stores it with setIdFicha so that the key is marked modified
	 * for insert.
	 */
	public  void newId(java.sql.Connection _connection) throws SQLException {
		setIdFicha(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EVAL_FICHA_PATRON", getClass().getName(),_connection));
	}

  /**
   * Borrows a pooled connection only for the sequence call, and returns it in finally even when
   * the call fails.
   */
  public  void newId() throws SQLException {
    isf.db.Pool refPool = isf.db.Pool.getInstance();
    java.sql.Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }
}

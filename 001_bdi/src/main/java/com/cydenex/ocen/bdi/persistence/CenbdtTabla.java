/*
 * Maps one row of the CENBDT_TABLA table to an object and moves it between Java and the database
 * through JDBC. Every column is held as a value plus a null flag and a modified flag. Setters
 * raise the modified flag, and insert and update build their SQL from only the flagged columns,
 * then clear the flags. Rows are keyed by ID_TABLA and guarded by OPTIMIST_LOCK, which insert sets
 * to 1, update advances and checks, and delete checks. Static methods read one row by key, search
 * or iterate with caller-supplied WHERE and ORDER BY text, and compute counts, sums, maxima and
 * minima, while newId draws the key from a database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A typical cycle is newId, then setters, then insert; or read or search, then setters, then
 * update. After loadResultSet or a successful insert or update, no column is flagged as modified.
 */
public class CenbdtTabla {
  /**
   * Each column has three fields: the value, a Null flag that starts true and marks the column as
   * SQL NULL, and a Modified flag that starts false and marks the column for the next insert or
   * update. A new object is therefore all NULL and writes no data column until a setter runs.
   */
  private String idtab;
  private boolean idtabNull     = true;
  private boolean idtabModified = false;
  private String cod;
  private boolean codNull     = true;
  private boolean codModified = false;
  /**
   * The date column is held as java.sql.Date and sent to the database as a Timestamp built from
   * its millisecond value.
   */
  private Date fecHorAct;
  private boolean fecHorActNull     = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull     = true;
  private boolean codUsuarioActModified = false;
  /**
   * Version counter for optimistic locking: insert stores 1 and update advances it within 1 to 99.
   * It must hold the value last read or written before update or delete is called, because both
   * compare against it.
   */
  private long optimistLock;
  private boolean optimistLockNull     = true;
  private boolean optimistLockModified = false;
  private String des;
  private boolean desNull     = true;
  private boolean desModified = false;
  private String desLarga;
  private boolean desLargaNull     = true;
  private boolean desLargaModified = false;
  /**
   * Numeric columns are kept as primitives, so a NULL is held as 0 with the Null flag true;
   * callers must check the isNull method to tell NULL from a stored zero.
   */
  private long orden;
  private boolean ordenNull     = true;
  private boolean ordenModified = false;
  /**
   * Primary key used in the WHERE of update, delete and read; set by setIdTabla or newId before
   * insert.
   */
  private long idTabla;
  private boolean idTablaNull     = true;
  private boolean idTablaModified = false;
  private String codIdioma;
  private boolean codIdiomaNull     = true;
  private boolean codIdiomaModified = false;
  private long nodo;
  private boolean nodoNull     = true;
  private boolean nodoModified = false;
  private String codAlter;
  private boolean codAlterNull     = true;
  private boolean codAlterModified = false;

  /**
   * Fixed statement used by insertAll; insertAll binds its values in this placeholder order, with
   * OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL =
      "INSERT INTO CENBDT_TABLA(IDTAB,COD,FEC_HOR_ACT,COD_USUARIO_ACT,DES,DES_LARGA,ORDEN,ID_TABLA,COD_IDIOMA,NODO,COD_ALTER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when the stored lock still matches the held one, so a row whose lock has changed
   * since it was read is left in place and delete sees zero rows.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_TABLA WHERE ID_TABLA=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ   = "SELECT * FROM CENBDT_TABLA WHERE ID_TABLA=?";

  public CenbdtTabla() {
  }

	/**
	 * Returns an empty string both for a null value and for the four-character text null, so these
	 * cannot be told apart from an empty value here; isNullIdtab reports the Null flag instead.
	 */
	public String getIdtab() {
		if (this.idtab == null) {
			return "";
		} else if (this.idtab.equals("null")) {
			return "";
		} else {
      return this.idtab;
		}
	}

	/**
	 * Passing null has the same effect as setNullIdtab: the column is flagged modified and will be
	 * written as NULL.
	 */
	public void setIdtab(String _idtab) {
		this.idtab = _idtab;
		this.idtabModified = true;
    this.idtabNull = (this.idtab == null);
	}

  public void setNullIdtab() {
    this.idtab = null;
    this.idtabModified = true;
    this.idtabNull = true;
  }

  /**
   * Reports the flag rather than the getter's result: this can be true while getIdtab returns an
   * empty string.
   */
  public boolean isNullIdtab() {
    return this.idtabNull;
  }

	public String getCod() {
		if (this.cod == null) {
			return "";
		} else if (this.cod.equals("null")) {
			return "";
		} else {
      return this.cod;
		}
	}

	public void setCod(String _cod) {
		this.cod = _cod;
		this.codModified = true;
    this.codNull = (this.cod == null);
	}

  public void setNullCod() {
    this.cod = null;
    this.codModified = true;
    this.codNull = true;
  }

  public boolean isNullCod() {
    return this.codNull;
  }

  /**
   * Unlike the string getters, this returns the held Date itself, so a null value comes back as
   * null.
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
	 * Stores the value and sets both flags exactly as setFecHorAct does.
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
		if (this.codUsuarioAct == null) {
			return "";
		} else if (this.codUsuarioAct.equals("null")) {
			return "";
		} else {
      return this.codUsuarioAct;
		}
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

	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * Changing the lock by hand changes the value that update and delete compare against, so it
	 * should carry the value last read from the row.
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
   * Sums the column over rows matching _where; sumByCriteria explains how an empty match is
   * returned.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

	public String getDes() {
		if (this.des == null) {
			return "";
		} else if (this.des.equals("null")) {
			return "";
		} else {
      return this.des;
		}
	}

	public void setDes(String _des) {
		this.des = _des;
		this.desModified = true;
    this.desNull = (this.des == null);
	}

  public void setNullDes() {
    this.des = null;
    this.desModified = true;
    this.desNull = true;
  }

  public boolean isNullDes() {
    return this.desNull;
  }

	public String getDesLarga() {
		if (this.desLarga == null) {
			return "";
		} else if (this.desLarga.equals("null")) {
			return "";
		} else {
      return this.desLarga;
		}
	}

	public void setDesLarga(String _desLarga) {
		this.desLarga = _desLarga;
		this.desLargaModified = true;
    this.desLargaNull = (this.desLarga == null);
	}

  public void setNullDesLarga() {
    this.desLarga = null;
    this.desLargaModified = true;
    this.desLargaNull = true;
  }

  public boolean isNullDesLarga() {
    return this.desLargaNull;
  }

	public long getOrden() {
		return this.orden;
	}

	/**
	 * Any long, including 0, clears the Null flag; only setNullOrden makes the column NULL.
	 */
	public void setOrden(long _orden) {
		this.orden = _orden;
		this.ordenModified = true;
    this.ordenNull = false;
	}

  /**
   * Stores 0 with the Null flag set, so getOrden returns 0 after this call.
   */
  public void setNullOrden() {
    this.orden = 0;
    this.ordenModified = true;
    this.ordenNull = true;
  }

  public static double sumOrden(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  public boolean isNullOrden() {
    return this.ordenNull;
  }

	public long getIdTabla() {
		return this.idTabla;
	}

	public void setIdTabla(long _idTabla) {
		this.idTabla = _idTabla;
		this.idTablaModified = true;
    this.idTablaNull = false;
	}

  public void setNullIdTabla() {
    this.idTabla = 0;
    this.idTablaModified = true;
    this.idTablaNull = true;
  }

  public static double sumIdTabla(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_TABLA");
  }

  public boolean isNullIdTabla() {
    return this.idTablaNull;
  }

	public String getCodIdioma() {
		if (this.codIdioma == null) {
			return "";
		} else if (this.codIdioma.equals("null")) {
			return "";
		} else {
      return this.codIdioma;
		}
	}

	public void setCodIdioma(String _codIdioma) {
		this.codIdioma = _codIdioma;
		this.codIdiomaModified = true;
    this.codIdiomaNull = (this.codIdioma == null);
	}

  public void setNullCodIdioma() {
    this.codIdioma = null;
    this.codIdiomaModified = true;
    this.codIdiomaNull = true;
  }

  public boolean isNullCodIdioma() {
    return this.codIdiomaNull;
  }

	public long getNodo() {
		return this.nodo;
	}

	public void setNodo(long _nodo) {
		this.nodo = _nodo;
		this.nodoModified = true;
    this.nodoNull = false;
	}

  public void setNullNodo() {
    this.nodo = 0;
    this.nodoModified = true;
    this.nodoNull = true;
  }

  public static double sumNodo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "NODO");
  }

  public boolean isNullNodo() {
    return this.nodoNull;
  }

	public String getCodAlter() {
		if (this.codAlter == null) {
			return "";
		} else if (this.codAlter.equals("null")) {
			return "";
		} else {
      return this.codAlter;
		}
	}

	public void setCodAlter(String _codAlter) {
		this.codAlter = _codAlter;
		this.codAlterModified = true;
    this.codAlterNull = (this.codAlter == null);
	}

  public void setNullCodAlter() {
    this.codAlter = null;
    this.codAlterModified = true;
    this.codAlterNull = true;
  }

  public boolean isNullCodAlter() {
    return this.codAlterNull;
  }

  /**
   * Builds a new object through the public setters, so every column of the copy is flagged
   * modified, and an insert of the copy writes all twelve columns. String columns pass through the
   * getters, so a stored text null becomes an empty string in the copy while staying non-null. The
   * Date is passed on as the same object, so the copy and the original share it.
   */
  public CenbdtTabla copy() {
    CenbdtTabla newObj = new CenbdtTabla();
    if (this.idtabNull) {
      newObj.setNullIdtab();
    } else {
      newObj.setIdtab(getIdtab());
    }
    if (this.codNull) {
      newObj.setNullCod();
    } else {
      newObj.setCod(getCod());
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
    if (this.desNull) {
      newObj.setNullDes();
    } else {
      newObj.setDes(getDes());
    }
    if (this.desLargaNull) {
      newObj.setNullDesLarga();
    } else {
      newObj.setDesLarga(getDesLarga());
    }
    if (this.ordenNull) {
      newObj.setNullOrden();
    } else {
      newObj.setOrden(getOrden());
    }
    if (this.idTablaNull) {
      newObj.setNullIdTabla();
    } else {
      newObj.setIdTabla(getIdTabla());
    }
    if (this.codIdiomaNull) {
      newObj.setNullCodIdioma();
    } else {
      newObj.setCodIdioma(getCodIdioma());
    }
    if (this.nodoNull) {
      newObj.setNullNodo();
    } else {
      newObj.setNodo(getNodo());
    }
    if (this.codAlterNull) {
      newObj.setNullCodAlter();
    } else {
      newObj.setCodAlter(getCodAlter());
    }
    return newObj;
  }

  /**
   * Called after a successful write or load, so a later update sends only the columns changed
   * since then.
   */
  protected void resetModifiedFlags() {
    this.idtabModified = false;
    this.codModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.desModified = false;
    this.desLargaModified = false;
    this.ordenModified = false;
    this.idTablaModified = false;
    this.codIdiomaModified = false;
    this.nodoModified = false;
    this.codAlterModified = false;
  }

  /**
   * Used after delete so that a later insert of the same object writes every column again.
   */
  protected void setModifiedFlags() {
    this.idtabModified = true;
    this.codModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.desModified = true;
    this.desLargaModified = true;
    this.ordenModified = true;
    this.idTablaModified = true;
    this.codIdiomaModified = true;
    this.nodoModified = true;
    this.codAlterModified = true;
  }

  /**
   * Writes a new row containing only the flagged columns, plus OPTIMIST_LOCK, which is always
   * included and always 1. Example: after only setIdTabla(7) and setDes(x), the sentence is INSERT
   * INTO CENBDT_TABLA( "DES","ID_TABLA","OPTIMIST_LOCK") VALUES ( ?,?,?), with x bound first, 7
   * second and 1 third. Unflagged columns are left out of the statement, so the database supplies
   * their values. Returns true on success; any failure surfaces as SQLException.
   */
  public boolean insert(Connection _connection) throws SQLException {
    long ll_optimistLock = 1;
    StringBuffer strColumns = new StringBuffer(131);
    StringBuffer strValues = new StringBuffer(36);
    // cFirstTime is a blank until the first column is added and a comma afterwards, which
    // separates the entries without leaving a trailing comma.
    char cFirstTime = ' ';
    if (this.idtabModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("IDTAB");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.desModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.desLargaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("DES_LARGA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ORDEN");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // ID_TABLA is written only when flagged, so an object whose key was never set inserts without
    // it.
    if (this.idTablaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_TABLA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codIdiomaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_IDIOMA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.nodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("NODO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codAlterModified) {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_ALTER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, so it always takes the final
    // placeholder.
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(36 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_TABLA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      // Values must be bound in the same column order and under the same Modified tests as the
      // lists above, or the placeholders shift onto the wrong columns.
      if (this.idtabModified) {
        if (this.idtabNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.idtab);
        }
        iIndex++;
      }
      if (this.codModified) {
        if (this.codNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.cod);
        }
        iIndex++;
      }
      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codUsuarioAct);
        }
        iIndex++;
      }
      if (this.desModified) {
        if (this.desNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.des);
        }
        iIndex++;
      }
      if (this.desLargaModified) {
        if (this.desLargaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.desLarga);
        }
        iIndex++;
      }
      if (this.ordenModified) {
        if (this.ordenNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.orden);
        }
        iIndex++;
      }
      if (this.idTablaModified) {
        if (this.idTablaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idTabla);
        }
        iIndex++;
      }
      if (this.codIdiomaModified) {
        if (this.codIdiomaNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codIdioma);
        }
        iIndex++;
      }
      if (this.nodoModified) {
        if (this.nodoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.nodo);
        }
        iIndex++;
      }
      if (this.codAlterModified) {
        if (this.codAlterNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codAlter);
        }
        iIndex++;
      }
      ps.setLong(iIndex, ll_optimistLock); 
      // The object's lock becomes 1 and is flagged modified before the statement runs.
      setOptimistLock(ll_optimistLock);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }
    // Reached only when executeUpdate did not throw; on failure the flags stay set, so the same
    // insert can be issued again.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all twelve columns regardless of the Modified flags, sending NULL wherever a Null flag
   * is set, and forces the lock to 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idtabNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.idtab);
      }
      iIndex++;
      if (this.codNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.cod);
      }
      iIndex++;
      if (this.fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
      }
      iIndex++;
      if (this.codUsuarioActNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codUsuarioAct);
      }
      iIndex++;
      if (this.desNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.des);
      }
      iIndex++;
      if (this.desLargaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.desLarga);
      }
      iIndex++;
      if (this.ordenNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.orden);
      }
      iIndex++;
      if (this.idTablaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idTabla);
      }
      iIndex++;
      if (this.codIdiomaNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codIdioma);
      }
      iIndex++;
      if (this.nodoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.nodo);
      }
      iIndex++;
      if (this.codAlterNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codAlter);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes only the flagged columns to the row whose ID_TABLA and OPTIMIST_LOCK match this object,
   * and advances the lock in the same statement. When no data column is flagged, nothing runs, the
   * lock and flags are untouched, and true is still returned.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    long ll_nextOptimistLock;
    StringBuffer strSet = new StringBuffer(155);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    ll_nextOptimistLock = 1;
    if (this.idtabModified) {
      strSet.append(cFirstTime);
      strSet.append("IDTAB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codModified) {
      strSet.append(cFirstTime);
      strSet.append("COD");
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
    if (this.desModified) {
      strSet.append(cFirstTime);
      strSet.append("DES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.desLargaModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_LARGA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idTablaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TABLA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codIdiomaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_IDIOMA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.nodoModified) {
      strSet.append(cFirstTime);
      strSet.append("NODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codAlterModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ALTER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The lock assignment follows the last data column. If no data column was added, the SET would
    // hold only the lock, and the statement is not run in that case.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(61 + strSet.length());
      strSentence.append("UPDATE CENBDT_TABLA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_TABLA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idtabModified) {
          if (this.idtabNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.idtab);
          }
          iIndex++;
        }
        if (this.codModified) {
          if (this.codNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.cod);
          }
          iIndex++;
        }
        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codUsuarioAct);
          }
          iIndex++;
        }
        if (this.desModified) {
          if (this.desNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.des);
          }
          iIndex++;
        }
        if (this.desLargaModified) {
          if (this.desLargaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.desLarga);
          }
          iIndex++;
        }
        if (this.ordenModified) {
          if (this.ordenNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.orden);
          }
          iIndex++;
        }
        if (this.idTablaModified) {
          if (this.idTablaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idTabla);
          }
          iIndex++;
        }
        if (this.codIdiomaModified) {
          if (this.codIdiomaNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codIdioma);
          }
          iIndex++;
        }
        if (this.nodoModified) {
          if (this.nodoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.nodo);
          }
          iIndex++;
        }
        if (this.codAlterModified) {
          if (this.codAlterNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codAlter);
          }
          iIndex++;
        }
        // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or anything above wraps
        // to 1. A lock still 0 from a NULL becomes 1.
        if (this.optimistLock < 99L) {
          ll_nextOptimistLock = this.optimistLock + 1L;
        } else {
          ll_nextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, ll_nextOptimistLock);
        iIndex++;
        // The WHERE binds idTabla and the lock as held before this update, so a row whose lock has
        // changed since it was read matches nothing.
        psUpdate.setLong(iIndex, this.idTabla);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // Zero rows means the key was not found or the lock no longer matches. The exception
        // leaves the object's lock and flags unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close ();
        }
      }
      // The object takes the new lock only after success, keeping it in step with the row for the
      // next update or delete.
      setOptimistLock(ll_nextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Removes the row only if its lock matches the held one, and throws
   * GcgcCorruptedRegisterException when no row matched.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idTabla);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA");
      }
    } finally {
      if (ps != null) {
        ps.close ();
      }
    }
    // Marks every column modified so that reinserting this object writes all of its values.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns null when no row has the given key; otherwise returns a fully loaded object with no
   * column flagged.
   */
  public static CenbdtTabla read(Connection _connection, long _idTabla) throws SQLException {
    CenbdtTabla refCenbdtTabla = new CenbdtTabla();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTabla);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdtTabla.loadResultSet(rs);
    } else {
      refCenbdtTabla = null;
    }
    ps.close();
    return refCenbdtTabla;
  }

  /**
   * Fills every field from the current row of _rs, which must expose all twelve columns by name,
   * and clears the Modified flags so the object counts as unchanged. String nulls are detected by
   * comparing with null, and numeric ones by calling wasNull right after their getLong.
   */
  public void loadResultSet(ResultSet _rs ) throws SQLException {
    this.idtab = _rs.getString("IDTAB");
    this.idtabNull = this.idtab == null;
    this.cod = _rs.getString("COD");
    this.codNull = this.cod == null;
    // FEC_HOR_ACT is copied into a new java.sql.Date from the driver's millisecond value. The
    // wasNull below refers to this column, since it was the last one read.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      this.fecHorAct = null;
    }
    this.fecHorActNull = _rs.wasNull();
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = this.codUsuarioAct == null;
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.des = _rs.getString("DES");
    this.desNull = this.des == null;
    this.desLarga = _rs.getString("DES_LARGA");
    this.desLargaNull = this.desLarga == null;
    this.orden = _rs.getLong("ORDEN");
    this.ordenNull = _rs.wasNull();
    this.idTabla = _rs.getLong("ID_TABLA");
    this.idTablaNull = _rs.wasNull();
    this.codIdioma = _rs.getString("COD_IDIOMA");
    this.codIdiomaNull = this.codIdioma == null;
    this.nodo = _rs.getLong("NODO");
    this.nodoNull = _rs.wasNull();
    this.codAlter = _rs.getString("COD_ALTER");
    this.codAlterNull = this.codAlter == null;
    resetModifiedFlags();
  }

  /**
   * Loads every matching row into a Vector of CenbdtTabla, in result-set order. _where and _sort
   * are pasted as SQL text after WHERE and ORDER BY. A null or blank value drops that clause, so
   * passing null for both returns the whole table. An empty Vector means no row matched.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    Vector myCenbdtTablaes;
    CenbdtTabla myCenbdtTabla;
    String query = "SELECT * FROM CENBDT_TABLA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    myCenbdtTablaes = new Vector ();
    while (ls_rs.next()) {
      myCenbdtTabla = new CenbdtTabla();
      myCenbdtTabla.loadResultSet(ls_rs);
      myCenbdtTablaes.addElement(myCenbdtTabla);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtTablaes;
  }

  /**
   * Works like search but hands rows out one at a time through SQLIterator, which keeps the
   * statement and result set open. The caller must call close on the iterator to release both.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    ISQLIterator itCenbdtTablaes;
    String query = "SELECT * FROM CENBDT_TABLA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    itCenbdtTablaes = new SQLIterator(ls_rs);
    return itCenbdtTablaes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call is enough; the method
   * returns 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * _columnName is placed into the SQL text as given. When no row matches, SUM yields NULL, which
   * getDouble reports as 0, so an empty match and a true zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TABLA ";
    if (_where != null && _where.trim().length() > 0) {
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
   * Runs the aggregate named by _function over _columnName and normalizes the result: BigDecimal
   * becomes Double, Timestamp becomes java.sql.Date, and any other type is returned as the driver
   * gave it. MAX or MIN over no rows gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TABLA ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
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
   * Returns the largest value of _columnName among matching rows, typed as described for
   * functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Draws the next value from the CENBDT_SEQ_TABLA sequence and stores it as ID_TABLA, flagging it
   * for the next insert. If the query returns no row, the key is left as it was. The given
   * connection stays open for the caller.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENBDT_SEQ_TABLA.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setIdTabla(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Borrows a connection from the shared Pool for one sequence call and returns it in finally,
   * even when the query throws.
   */
  public void newId() throws SQLException {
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
   * Reads one row ahead: ne records whether the cursor sits on a row not yet handed out, so
   * hasNext needs no database call.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      // Moves to the first row at construction, so an empty result is known before next is ever
      // called.
      this.ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return this.ne;
    }

    /**
     * Builds an object from the current row, then moves the cursor on; calling next when no row
     * remains throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtTabla myCenbdtTabla = new CenbdtTabla();
        myCenbdtTabla.loadResultSet(rs);
        this.ne = rs.next();
        return myCenbdtTabla;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the result set and then the result set itself, releasing
     * what searchIterator left open.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}

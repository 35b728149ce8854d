/*
 * Maps one row of table CENBDM_VAL_RANGO to an object in which each of the eight columns has a
 * value, a null flag and a modified flag. Setters set those flags. insert and update build their
 * SQL from only the modified columns, while insertAll writes every column. read and search fill
 * objects through loadResultSet, and the static aggregate helpers run queries over a WHERE
 * fragment the caller supplies. OPTIMIST_LOCK works as a version counter: both inserts store 1,
 * update and delete match on the value the object holds, and update advances it from 1 to 99 and
 * then wraps back to 1.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CenbdmValRango {
  /**
   * The column order here must match the binding order in insertAll: the three numeric keys, the
   * three dates and user in field order, then OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_VAL_RANGO(COD_MEDIDA,ORDEN_EJECUCION,COD_VALIDACION,FECHA_INI,FEC_HOR_ACT,COD_USUARIO_ACT,FECHA_FIN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * The WHERE includes OPTIMIST_LOCK, so a delete only hits the row while it still has the version
   * this object holds.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA=? AND ORDEN_EJECUCION=? AND COD_VALIDACION=? AND FECHA_INI=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDM_VAL_RANGO WHERE COD_MEDIDA=? AND ORDEN_EJECUCION=? AND COD_VALIDACION=? AND FECHA_INI=?";

  /**
   * Each column is held as three fields: a value, a null flag that starts true so a fresh object
   * reads as all-null, and a modified flag that starts false and is read only by insert and
   * update.
   */
  private long codMedida;
  private boolean codMedidaNull = true;
  private boolean codMedidaModified = false;

  private long ordenEjecucion;
  private boolean ordenEjecucionNull = true;
  private boolean ordenEjecucionModified = false;

  private long codValidacion;
  private boolean codValidacionNull = true;
  private boolean codValidacionModified = false;

  private Date fechaIni;
  private boolean fechaIniNull = true;
  private boolean fechaIniModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private Date fechaFin;
  private boolean fechaFinNull = true;
  private boolean fechaFinModified = false;

  public long getCodMedida() {
		return codMedida;
	}

	/**
	 * Marks the column as modified and non-null, so insert and update will write this value.
	 */
	public void setCodMedida(long _codMedida) {
		this.codMedida = _codMedida;
		this.codMedidaModified = true;
		this.codMedidaNull = false;
	}

	/**
	 * Stores 0 but flags the column as null, so insert and update bind SQL NULL while the getter
	 * still returns 0.
	 */
	public void setNullCodMedida() {
		this.codMedida = 0;
		this.codMedidaModified = true;
		this.codMedidaNull = true;
	}

	/**
	 * Delegates to sumByCriteria with this column name, so the same WHERE rules and the
	 * 0.0-on-NULL result apply.
	 */
	public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}

	public long getOrdenEjecucion() {
		return ordenEjecucion;
	}

	public void setOrdenEjecucion(long _ordenEjecucion) {
		this.ordenEjecucion = _ordenEjecucion;
		this.ordenEjecucionModified = true;
		this.ordenEjecucionNull = false;
	}

	public void setNullOrdenEjecucion() {
		this.ordenEjecucion = 0;
		this.ordenEjecucionModified = true;
		this.ordenEjecucionNull = true;
	}

	public static double sumOrdenEjecucion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ORDEN_EJECUCION");
	}

	public boolean isNullOrdenEjecucion() {
		return this.ordenEjecucionNull;
	}

	public long getCodValidacion() {
		return codValidacion;
	}

	public void setCodValidacion(long _codValidacion) {
		this.codValidacion = _codValidacion;
		this.codValidacionModified = true;
		this.codValidacionNull = false;
	}

	public void setNullCodValidacion() {
		this.codValidacion = 0;
		this.codValidacionModified = true;
		this.codValidacionNull = true;
	}

	public static double sumCodValidacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_VALIDACION");
	}

	public boolean isNullCodValidacion() {
		return this.codValidacionNull;
	}

	public Date getFechaIni() {
		return fechaIni;
	}

	public void setFechaIni(Date _fechaIni) {
		// Passes the date through SQLLanguageHelper.simpleDateWithoutTime before storing it. The
		// null flag follows the stored result, not the argument.
		this.fechaIni = SQLLanguageHelper.simpleDateWithoutTime(_fechaIni);
		this.fechaIniModified = true;
		this.fechaIniNull = (this.fechaIni == null);
	}

	/**
	 * Stores the date exactly as given. copy() uses this variant, so a copied date is not passed
	 * through the helper a second time.
	 */
	public void setFechaIniExtended(Date _fechaIni) {
		this.fechaIni = _fechaIni;
		this.fechaIniModified = true;
		this.fechaIniNull = (this.fechaIni == null);
	}

	public void setNullFechaIni() {
		this.fechaIni = null;
		this.fechaIniModified = true;
		this.fechaIniNull = true;
	}

	public boolean isNullFechaIni() {
		return this.fechaIniNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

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

	/**
	 * Returns "" both for a Java null and for the literal text "null". copy() reads through this
	 * getter, so a stored "null" becomes a non-null "" in the copy.
	 */
	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null)
			return "";
		if (this.codUsuarioAct.equals("null"))
			return "";
		return this.codUsuarioAct;
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		// The null flag is derived from the argument, so passing null here has the same effect as
		// setNullCodUsuarioAct.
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
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date _fechaFin) {
		this.fechaFin = SQLLanguageHelper.simpleDateWithoutTime(_fechaFin);
		this.fechaFinModified = true;
		this.fechaFinNull = (this.fechaFin == null);
	}

	public void setFechaFinExtended(Date _fechaFin) {
		this.fechaFin = _fechaFin;
		this.fechaFinModified = true;
		this.fechaFinNull = (this.fechaFin == null);
	}

	public void setNullFechaFin() {
		this.fechaFin = null;
		this.fechaFinModified = true;
		this.fechaFinNull = true;
	}

	public boolean isNullFechaFin() {
		return this.fechaFinNull;
	}

  
  public CenbdmValRango() {}

  /**
   * Every branch calls a setter, so all eight modified flags of the copy end up true. A later
   * insert on the copy therefore writes every column, including explicit NULLs.
   */
  public CenbdmValRango copy() {
    CenbdmValRango newObj = new CenbdmValRango();
		
        if (this.codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(this.getCodMedida());
		}
				
        if (this.ordenEjecucionNull) {
			newObj.setNullOrdenEjecucion();
		} else {
			newObj.setOrdenEjecucion(this.getOrdenEjecucion());
		}
				
        if (this.codValidacionNull) {
			newObj.setNullCodValidacion();
		} else {
			newObj.setCodValidacion(this.getCodValidacion());
		}
				
        if (this.fechaIniNull) {
			newObj.setNullFechaIni();
		} else {
			newObj.setFechaIniExtended(this.getFechaIni());
		}
				
        if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorActExtended(this.getFecHorAct());
		}
				
        if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
				
        if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
				
        if (this.fechaFinNull) {
			newObj.setNullFechaFin();
		} else {
			newObj.setFechaFinExtended(this.getFechaFin());
		}
        
		return newObj;
  }

  /**
   * Builds the column list and placeholders from the modified fields only. cFirstTime starts as a
   * space and becomes a comma, which keeps the first entry free of a leading comma. For example,
   * with only codMedida and fechaIni modified the SQL is INSERT INTO CENBDM_VAL_RANGO(
   * "COD_MEDIDA","FECHA_INI","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(120);
    StringBuffer strValues = new StringBuffer(24);
    char cFirstTime = ' ';

    if (codMedidaModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_MEDIDA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (ordenEjecucionModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ORDEN_EJECUCION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (codValidacionModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_VALIDACION"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (fechaIniModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_INI"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (codUsuarioActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
        if (fechaFinModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_FIN"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			
			cFirstTime = ',';
		}
        
    // OPTIMIST_LOCK is appended whatever its modified flag is, and it always comes last so that
    // its placeholder is the final one bound.
    strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';
		

    StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());

    strSentence.append("INSERT INTO CENBDM_VAL_RANGO("); strSentence.append(strColumns); strSentence.append(") VALUES (");
    strSentence.append(strValues); strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // These blocks must test the same flags in the same order as the column list above. iIndex
      // advances only for modified columns, so any mismatch would bind values to the wrong
      // placeholders.
      if (codMedidaModified) {
			    if (codMedidaNull) {
				    ps.setNull(iIndex, Types.NUMERIC);
			    } else {
				    ps.setLong(iIndex, this.codMedida);
			    }
				
			    iIndex++;
			}
                
            if (ordenEjecucionModified) {
			    if (ordenEjecucionNull) {
				    ps.setNull(iIndex, Types.NUMERIC);
			    } else {
				    ps.setLong(iIndex, this.ordenEjecucion);
			    }
				
			    iIndex++;
			}
                
            if (codValidacionModified) {
			    if (codValidacionNull) {
				    ps.setNull(iIndex, Types.NUMERIC);
			    } else {
				    ps.setLong(iIndex, this.codValidacion);
			    }
				
			    iIndex++;
			}
                
            if (fechaIniModified) {
			    if (fechaIniNull) {
				    ps.setNull(iIndex, Types.DATE);
			    } else {
				    // Binding a Timestamp built from getTime sends whatever time part the stored
				    // date carries.
				    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaIni.getTime()));
			    }
				
			    iIndex++;
			}
                
            if (fecHorActModified) {
			    if (fecHorActNull) {
				    ps.setNull(iIndex, Types.DATE);
			    } else {
				    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			    }
				
			    iIndex++;
			}
                
            if (codUsuarioActModified) {
			    if (codUsuarioActNull) {
				    ps.setNull(iIndex, Types.VARCHAR);
			    } else {
				    ps.setString(iIndex, this.codUsuarioAct);
			    }
				
			    iIndex++;
			}
                
            if (fechaFinModified) {
			    if (fechaFinNull) {
				    ps.setNull(iIndex, Types.DATE);
			    } else {
				    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaFin.getTime()));
			    }
				
			    iIndex++;
			}
                
      // Binds 1 as the initial version and records it in the field, so a following update or
      // delete on this object matches the new row. The field is set before executeUpdate runs.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
			
      ps.executeUpdate();

    } finally {
      if (ps != null) ps.close();
    }

    // Any failure surfaces as SQLException; the method never returns false.
    return true;
  }

  /**
   * Writes all eight columns regardless of the modified flags, choosing setNull from each null
   * flag. The lock is bound as 1 in the last position, as in insert.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (codMedidaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
      } else {
          ps.setLong(iIndex, this.codMedida);
	  }
        iIndex++;
        
      if (ordenEjecucionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
      } else {
          ps.setLong(iIndex, this.ordenEjecucion);
	  }
        iIndex++;
        
      if (codValidacionNull) {
          ps.setNull(iIndex, Types.NUMERIC);
      } else {
          ps.setLong(iIndex, this.codValidacion);
	  }
        iIndex++;
        
      if (fechaIniNull) {
          ps.setNull(iIndex, Types.DATE);
      } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaIni.getTime()));
	  }
        iIndex++;
        
      if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
      } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
	  }
        iIndex++;
        
      if (codUsuarioActNull) {
          ps.setNull(iIndex, Types.VARCHAR);
      } else {
          ps.setString(iIndex, this.codUsuarioAct);
	  }
        iIndex++;
        
      if (fechaFinNull) {
          ps.setNull(iIndex, Types.DATE);
      } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaFin.getTime()));
	  }
        iIndex++;
        
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
			
    } finally {
      if (ps != null) ps.close();
    }

    return true;
  }

  /**
   * The SET list holds the modified columns plus OPTIMIST_LOCK. When no data column is modified,
   * no SQL runs, the method returns true and the lock is left unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(136);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    if (codMedidaModified) {
			strSet.append(cFirstTime); strSet.append("COD_MEDIDA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (ordenEjecucionModified) {
			strSet.append(cFirstTime); strSet.append("ORDEN_EJECUCION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (codValidacionModified) {
			strSet.append(cFirstTime); strSet.append("COD_VALIDACION"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (fechaIniModified) {
			strSet.append(cFirstTime); strSet.append("FECHA_INI"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (codUsuarioActModified) {
			strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
        if (fechaFinModified) {
			strSet.append(cFirstTime); strSet.append("FECHA_FIN"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
        
    // The lock column is always added last but does not count toward hasColumnToUpdate, so a
    // change to the lock alone is never written here.
    strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(126 + strSet.length());

      strSentence.append("UPDATE CENBDM_VAL_RANGO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE COD_MEDIDA=? AND ORDEN_EJECUCION=? AND COD_VALIDACION=? AND FECHA_INI=? AND OPTIMIST_LOCK=?");

      PreparedStatement ps = null;
      int iIndex = 1;

      try {
        ps = _connection.prepareStatement(strSentence.toString());

        if (codMedidaModified) {
					if (codMedidaNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.codMedida);
					}
					
					iIndex++;
				}
                
                if (ordenEjecucionModified) {
					if (ordenEjecucionNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.ordenEjecucion);
					}
					
					iIndex++;
				}
                
                if (codValidacionModified) {
					if (codValidacionNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.codValidacion);
					}
					
					iIndex++;
				}
                
                if (fechaIniModified) {
					if (fechaIniNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaIni.getTime()));
					}
					
					iIndex++;
				}
                
                if (fecHorActModified) {
					if (fecHorActNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					
					iIndex++;
				}
                
                if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codUsuarioAct);
					}
					
					iIndex++;
				}
                
                if (fechaFinModified) {
					if (fechaFinNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaFin.getTime()));
					}
					
					iIndex++;
				}
                
        // The next version wraps within 1..99. For example, 5 becomes 6, 98 becomes 99, and 99 (or
        // any higher value) becomes 1.
        if (this.optimistLock < 99) {
          lNextOptimistLock = this.optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        ps.setLong(iIndex, lNextOptimistLock); iIndex++;

        // The WHERE binds the current field values, so it matches the row whose key equals what
        // the object holds now, including any key field changed since it was read.
        ps.setLong(iIndex, this.codMedida); iIndex++;
        ps.setLong(iIndex, this.ordenEjecucion); iIndex++;
        ps.setLong(iIndex, this.codValidacion); iIndex++;
        // fechaIni must be non-null here, because getTime is called on it directly.
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaIni.getTime())); iIndex++;
				
        ps.setLong(iIndex, this.optimistLock);
        // Zero rows means either no row has this key or its OPTIMIST_LOCK no longer equals the
        // held value. In that case the exception is thrown before the field is advanced.
        if (ps.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_VAL_RANGO");

			} finally {
                if (ps != null) ps.close();
			}

      // The lock field advances only after the row was updated, so the object's lock stays equal
      // to the stored lock for the next update or delete.
      setOptimistLock(lNextOptimistLock);
    }

    return true;
  }

  /**
   * Matches on the four key fields and the held lock. Zero rows affected raises
   * GcgcCorruptedRegisterException; fechaIni must be non-null.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
		
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
			
      ps.setLong(iIndex, this.codMedida); iIndex++;
      ps.setLong(iIndex, this.ordenEjecucion); iIndex++;
      ps.setLong(iIndex, this.codValidacion); iIndex++;
      ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaIni.getTime())); iIndex++;
			
      ps.setLong(iIndex, this.optimistLock);
			
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_VAL_RANGO");
		
    } finally {
      if (ps != null) ps.close();
    }

    return true;
  }

  /**
   * Returns null when no row matches the key; otherwise it returns an object filled by
   * loadResultSet. _fechaIni must be non-null, since getTime is called on it.
   */
  public static CenbdmValRango read(Connection _connection, long _codMedida, long _ordenEjecucion, long _codValidacion, Date _fechaIni) throws SQLException {
    CenbdmValRango refCenbdmValRango = new CenbdmValRango();
    PreparedStatement ps;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _codMedida);  iIndex++;
    ps.setLong(iIndex, _ordenEjecucion);  iIndex++;
    ps.setLong(iIndex, _codValidacion);  iIndex++;
    ps.setTimestamp(iIndex, new java.sql.Timestamp(_fechaIni.getTime()));  iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdmValRango.loadResultSet(rs);
    } else {
      refCenbdmValRango = null;
    }
    ps.close();

    return refCenbdmValRango;
  }

  /**
   * Reads each column by name and takes its null flag from wasNull right after the get. Modified
   * flags are not touched, so a fresh object loaded here has nothing marked for insert or update
   * until setters are called.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    
    this.codMedida = _rs.getLong("COD_MEDIDA");
    this.codMedidaNull = _rs.wasNull();
    
    this.ordenEjecucion = _rs.getLong("ORDEN_EJECUCION");
    this.ordenEjecucionNull = _rs.wasNull();
    
    this.codValidacion = _rs.getLong("COD_VALIDACION");
    this.codValidacionNull = _rs.wasNull();
    
    // The timestamp is converted to java.sql.Date with its milliseconds kept, so any time part
    // survives. The null flag comes from wasNull after the last getTimestamp call.
    if (_rs.getTimestamp("FECHA_INI") != null) {
		this.fechaIni = new Date(_rs.getTimestamp("FECHA_INI").getTime());
	} else {
		this.fechaIni = null;
	}
    this.fechaIniNull = _rs.wasNull();
    
    if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
		this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
	} else {
		this.fecHorAct = null;
	}
    this.fecHorActNull = _rs.wasNull();
    
    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();
    
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    
    if (_rs.getTimestamp("FECHA_FIN") != null) {
		this.fechaFin = new Date(_rs.getTimestamp("FECHA_FIN").getTime());
	} else {
		this.fechaFin = null;
	}
    this.fechaFinNull = _rs.wasNull();
    
  }

  /**
   * _where and _sort are placed into the SQL text as given when non-blank, so they must be valid
   * SQL for this table. Each row becomes a new object through loadResultSet, and an empty Vector
   * is returned when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDM_VAL_RANGO ";

    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdmValRangoes = new Vector();

	while (ls_rs.next()) {
	  CenbdmValRango myCenbdmValRango = new CenbdmValRango();

	  myCenbdmValRango.loadResultSet(ls_rs);
      myCenbdmValRangoes.addElement(myCenbdmValRango);
	}

    ls_rs.close();
    myStatement.close();

	return myCenbdmValRangoes;
  }

  /**
   * COUNT(*) always yields one row, so next() is called without checking its result.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_VAL_RANGO ";
    long ll_recordCount;

    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * SUM over no matching rows gives SQL NULL, which getDouble returns as 0.0, so an empty match
   * and a true zero sum look the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_VAL_RANGO ";
    double ld_sumatory;

    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Wraps the column in the given SQL function. A BigDecimal result becomes a Double and a
   * Timestamp becomes a java.sql.Date, while other types are returned as the driver gives them.
   * The result is null when there is no row or the value is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_VAL_RANGO ";
    Object obj_result;

    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    obj_result = null;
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
   * For example, a MAX over FECHA_FIN returned by the driver as a Timestamp comes back as a
   * java.sql.Date.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Reads the next value of sequence CENBDM_SEQ_VAL_RANGO and stores it through setCodValidacion,
   * which marks the column as modified for the next insert. If no row comes back, codValidacion is
   * left unchanged. The caller's connection is not closed.
   */
  public void newId(Connection _connection) throws SQLException {
	Connection conn = null;
    ResultSet rs = null;
	Statement st = null;
	
	try {
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENBDM_SEQ_VAL_RANGO.NEXTVAL FROM DUAL");
		if (rs.next()) {
			setCodValidacion(rs.getLong(1));
		}
		rs.close();
	} finally {
		if (st != null) st.close();
    }
  }

  /**
   * Borrows a connection from the Pool singleton for newId(Connection) and returns it in finally,
   * even when the query throws.
   */
  public void newId() throws SQLException {
	Pool refPool = Pool.getInstance();
	Connection conn = null;
	
	try {
		conn = refPool.getConnection();
		newId(conn);
	} finally {
		if (conn != null) refPool.freeConnection(conn);
    }
  }

}

/*
 * Maps one row of table CENBDT_ARBOL_VIRTUAL_AGRUP_MED to an object and reads and writes it over
 * JDBC. Each column is held as a value plus a Null flag and a Modified flag. Setters raise both
 * flags. loadResultSet and successful writes clear the Modified flags, and insert and update write
 * only columns whose Modified flag is set. ID_MEDIDA_AGRUPACION is the key for read, update and
 * delete. OPTIMIST_LOCK is a version counter that update and delete match in their WHERE clause,
 * so the write hits zero rows and throws when the stored counter differs from the one in memory.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtArbolVirtualAgrupMed 
{
 	/**
 	 * Key column, bound in the WHERE clause of update and delete and by read. Like every column
 	 * below, it comes with a Null flag that starts true, so a new object counts as all-null, and a
 	 * Modified flag that starts false, so nothing is written until a setter runs.
 	 */
 	private long idMedidaAgrupacion;
	private boolean idMedidaAgrupacionNull = true;
	private boolean idMedidaAgrupacionModified = false;

			
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter for optimistic locking. insert and insertAll always store 1, update moves it
	 * forward from 1 up to 99 and then back to 1, and update and delete require the database value
	 * to equal this one.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;

	private long idAgrupacion;
	private boolean idAgrupacionNull = true;
	private boolean idAgrupacionModified = false;

	private long idElemArbol;
	private boolean idElemArbolNull = true;
	private boolean idElemArbolModified = false;

	private long idElemento;
	private boolean idElementoNull = true;
	private boolean idElementoModified = false;

	public long getIdMedidaAgrupacion() {
	    return idMedidaAgrupacion;
	}
	public void setIdMedidaAgrupacion(long _idMedidaAgrupacion) {
			idMedidaAgrupacion = _idMedidaAgrupacion;
			idMedidaAgrupacionModified = true;
			idMedidaAgrupacionNull = false;    
	}
	/**
	 * Sets the value to 0 but marks it null, so insert and update bind SQL NULL rather than 0;
	 * getIdMedidaAgrupacion still returns 0.
	 */
	public void setNullIdMedidaAgrupacion() {
			idMedidaAgrupacion = 0;
			idMedidaAgrupacionModified = true;
			idMedidaAgrupacionNull = true;
			    
	}
	/**
	 * Runs SUM over the whole column, or over rows matching the raw WHERE text when one is given;
	 * see sumByCriteria for the empty case.
	 */
	public static double sumIdMedidaAgrupacion(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_MEDIDA_AGRUPACION");
	}
	public boolean isNullIdMedidaAgrupacion() {
	    return idMedidaAgrupacionNull;
	}
	public Date getFecHorAct() {
	    return fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct) {
	    	fecHorAct = _fecHorAct;
			fecHorActModified = true;
			fecHorActNull = (fecHorAct == null);
	
	}
	/**
	 * Stores exactly as setFecHorAct does; passing null leaves the field marked null.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
	    	fecHorAct = _fecHorAct;
			fecHorActModified = true;
			fecHorActNull = (fecHorAct == null);
	
	}
	public void setNullFecHorAct() {
	    	fecHorAct = null;
			fecHorActModified = true;
			fecHorActNull = true;
			
	}
	public boolean isNullFecHorAct() {
		return fecHorActNull;
    }
	/**
	 * Reports both a Java null and the literal text "null" as an empty string, so callers never
	 * get null here; isNullCodUsuarioAct is the way to tell a real null apart.
	 */
	public String getCodUsuarioAct() {
			if (codUsuarioAct == null) {
				return "";
			} else {
				if (codUsuarioAct.equals("null")) {
					return "";
				} 
			}
	    return codUsuarioAct;
	}
	/**
	 * A null argument is accepted and marks the column null, so insert or update will bind SQL
	 * NULL.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
	    	codUsuarioAct = _codUsuarioAct;
			codUsuarioActModified = true;
			codUsuarioActNull = (codUsuarioAct == null);
	
	}
	public void setNullCodUsuarioAct() {
	    	codUsuarioAct = null;
			codUsuarioActModified = true;
			codUsuarioActNull = true;
			
	}
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
    }
	public long getOptimistLock() {
	    return optimistLock;
	}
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
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
	    return optimistLockNull;
	}
	public long getCodMedida() {
	    return codMedida;
	}
	public void setCodMedida(long _codMedida) {
			codMedida = _codMedida;
			codMedidaModified = true;
			codMedidaNull = false;    
	}
	public void setNullCodMedida() {
			codMedida = 0;
			codMedidaModified = true;
			codMedidaNull = true;
			    
	}
	public static double sumCodMedida(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_MEDIDA");
	}
	public boolean isNullCodMedida() {
	    return codMedidaNull;
	}
	public long getIdAgrupacion() {
	    return idAgrupacion;
	}
	public void setIdAgrupacion(long _idAgrupacion) {
			idAgrupacion = _idAgrupacion;
			idAgrupacionModified = true;
			idAgrupacionNull = false;    
	}
	public void setNullIdAgrupacion() {
			idAgrupacion = 0;
			idAgrupacionModified = true;
			idAgrupacionNull = true;
			    
	}
	public static double sumIdAgrupacion(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_AGRUPACION");
	}
	public boolean isNullIdAgrupacion() {
	    return idAgrupacionNull;
	}
	public long getIdElemArbol() {
	    return idElemArbol;
	}
	public void setIdElemArbol(long _idElemArbol) {
			idElemArbol = _idElemArbol;
			idElemArbolModified = true;
			idElemArbolNull = false;    
	}
	public void setNullIdElemArbol() {
			idElemArbol = 0;
			idElemArbolModified = true;
			idElemArbolNull = true;
			    
	}
	public static double sumIdElemArbol(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_ELEM_ARBOL");
	}
	public boolean isNullIdElemArbol() {
	    return idElemArbolNull;
	}
	public long getIdElemento() {
	    return idElemento;
	}
	public void setIdElemento(long _idElemento) {
			idElemento = _idElemento;
			idElementoModified = true;
			idElementoNull = false;    
	}
	public void setNullIdElemento() {
			idElemento = 0;
			idElementoModified = true;
			idElementoNull = true;
			    
	}
	public static double sumIdElemento(Connection _connection,String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"ID_ELEMENTO");
	}
	public boolean isNullIdElemento() {
	    return idElementoNull;
	}

	/**
	 * Builds the copy through the public setters, so every Modified flag on the new object ends up
	 * true and an insert of the copy writes all columns. The user code is read through
	 * getCodUsuarioAct, so a stored "null" string becomes "" in the copy while its Null flag stays
	 * false.
	 */
	public CenbdtArbolVirtualAgrupMed copy() {	
		CenbdtArbolVirtualAgrupMed newObj = new CenbdtArbolVirtualAgrupMed();
		
		if (idMedidaAgrupacionNull) {
			newObj.setNullIdMedidaAgrupacion();
		} else {
			newObj.setIdMedidaAgrupacion(getIdMedidaAgrupacion());
		}		
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}		
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}		
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}		
		if (codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(getCodMedida());
		}		
		if (idAgrupacionNull) {
			newObj.setNullIdAgrupacion();
		} else {
			newObj.setIdAgrupacion(getIdAgrupacion());
		}		
		if (idElemArbolNull) {
			newObj.setNullIdElemArbol();
		} else {
			newObj.setIdElemArbol(getIdElemArbol());
		}		
		if (idElementoNull) {
			newObj.setNullIdElemento();
		} else {
			newObj.setIdElemento(getIdElemento());
		}		
		return newObj;
	}
	
	/**
	 * Marks every column as matching the database; called after a successful write or a load so
	 * later updates send only new changes.
	 */
	protected void resetModifiedFlags() {
		idMedidaAgrupacionModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codMedidaModified = false;
		idAgrupacionModified = false;
		idElemArbolModified = false;
		idElementoModified = false;
	}

	/**
	 * Marks every column as changed; delete uses this so that inserting the same object again
	 * writes all its columns.
	 */
	protected void setModifiedFlags() {
		idMedidaAgrupacionModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codMedidaModified = true;
		idAgrupacionModified = true;
		idElemArbolModified = true;
		idElementoModified = true;
	}
		
	/**
	 * Builds the column list and the matching placeholder list from the Modified flags alone,
	 * using a blank before the first entry and a comma before each later one. For example, with
	 * only codMedida and idElemento modified, the columns are
	 * "COD_MEDIDA","ID_ELEMENTO","OPTIMIST_LOCK", the values are three question marks, and binding
	 * uses indexes 1 to 3.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		
		StringBuffer strColumns = new StringBuffer(130);
		StringBuffer strValues = new StringBuffer(24);
		
		char cFirstTime = ' ';
		 	    
		if (idMedidaAgrupacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("ID_MEDIDA_AGRUPACION");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("FEC_HOR_ACT");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("COD_USUARIO_ACT");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("COD_MEDIDA");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (idAgrupacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("ID_AGRUPACION");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (idElemArbolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("ID_ELEM_ARBOL");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	

		if (idElementoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("ID_ELEMENTO");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}	
			// OPTIMIST_LOCK is always added last, whatever its Modified flag, so it takes the
			// final placeholder and the final bind index.
			strColumns.append(cFirstTime);
			strColumns.append('"');			
			strColumns.append("OPTIMIST_LOCK");	
			strColumns.append('"');			
			strValues.append(cFirstTime);
			strValues.append('?');
		cFirstTime = ',';
		// The extra capacity of 54 covers the fixed text appended below around the two lists.
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP_MED");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		
		// Bind indexes must follow the same field order as the column list above; any reordering
		// in one block must be matched in the other or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMedidaAgrupacionModified) {
				if (idMedidaAgrupacionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idMedidaAgrupacion);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The date is widened to a Timestamp using its millisecond value, so the time
					// of day is passed to the driver as well.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (codMedidaModified) {
				if (codMedidaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codMedida);
				}
				iIndex++;
			}
			if (idAgrupacionModified) {
				if (idAgrupacionNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idAgrupacion);
				}
				iIndex++;
			}
			if (idElemArbolModified) {
				if (idElemArbolNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idElemArbol);
				}
				iIndex++;
			}
			if (idElementoModified) {
				if (idElementoNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idElemento);
				}
				iIndex++;
			}
			// A new row always starts at lock 1. The in-memory counter is set before the statement
			// runs, so it reads 1 even if executeUpdate throws, while the Modified flags stay
			// raised because resetModifiedFlags is only reached on success.
			ps.setLong(iIndex,1);	    
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all eight columns whatever the Modified flags say, with null columns bound as SQL
	 * NULL. The bind order must match the fixed column list in the SQL text.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		PreparedStatement ps = null;
		
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement("INSERT INTO CENBDT_ARBOL_VIRTUAL_AGRUP_MED(ID_MEDIDA_AGRUPACION,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MEDIDA,ID_AGRUPACION,ID_ELEM_ARBOL,ID_ELEMENTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)");

			if (idMedidaAgrupacionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idMedidaAgrupacion);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (codMedidaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codMedida);
			}
			iIndex++;
			if (idAgrupacionNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idAgrupacion);
			}
			iIndex++;
			if (idElemArbolNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idElemArbol);
			}
			iIndex++;
			if (idElementoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idElemento);
			}
			iIndex++;
			ps.setLong(iIndex,1);	    
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!=null) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Builds the SET list from the Modified flags and appends OPTIMIST_LOCK last. The WHERE clause
	 * matches both the key and the current lock. If no column other than the lock was modified, no
	 * SQL is run and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(146);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idMedidaAgrupacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_MEDIDA_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (idAgrupacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_AGRUPACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (idElemArbolModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ELEM_ARBOL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		if (idElementoModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}	
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");		
		
		// hasColumnToUpdate ignores optimistLockModified, so calling only setOptimistLock never
		// causes a write.
		if (hasColumnToUpdate) {
				StringBuffer strSentence = new StringBuffer(91+strSet.length());
				strSentence.append("UPDATE CENBDT_ARBOL_VIRTUAL_AGRUP_MED SET ");
				strSentence.append(strSet);
				strSentence.append(" WHERE ID_MEDIDA_AGRUPACION=?");    
				strSentence.append(" AND OPTIMIST_LOCK=?");
				PreparedStatement psUpdate = null;
				
				int iIndex = 1;
				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());
					if (idMedidaAgrupacionModified) {
						if (idMedidaAgrupacionNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, idMedidaAgrupacion);
						}
						iIndex++;
					}
					if (fecHorActModified) {
						if (fecHorActNull) {
							psUpdate.setNull(iIndex, java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
						}
						iIndex++;
					}
					if (codUsuarioActModified) {
						if (codUsuarioActNull) {
							psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, codUsuarioAct);
						}
						iIndex++;
					}
					if (codMedidaModified) {
						if (codMedidaNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, codMedida);
						}
						iIndex++;
					}
					if (idAgrupacionModified) {
						if (idAgrupacionNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, idAgrupacion);
						}
						iIndex++;
					}
					if (idElemArbolModified) {
						if (idElemArbolNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, idElemArbol);
						}
						iIndex++;
					}
					if (idElementoModified) {
						if (idElementoNull) {
							psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, idElemento);
						}
						iIndex++;
					}
					// The counter is kept between 1 and 99: 5 becomes 6, 98 becomes 99, and 99
					// wraps to 1.
					if (optimistLock < 99) {
						lNextOptimistLock = optimistLock + 1;
					} else {
						lNextOptimistLock = 1;
					}
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;
					// The WHERE key is the in-memory idMedidaAgrupacion, the same value bound in
					// SET when the key itself was modified, so the row is looked up by the new
					// key.
					psUpdate.setLong(iIndex, idMedidaAgrupacion);
					iIndex++;
					psUpdate.setLong(iIndex, optimistLock);
					
					// Zero rows means no row has this key and lock, for example because the row
					// was changed or deleted after this object was loaded. The exception is thrown
					// before the in-memory lock moves forward.
					if (psUpdate.executeUpdate()==0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_AGRUP_MED");
					}
					
				} finally { 
					if (psUpdate!=null) {
						psUpdate.close();
					}
				}
				// The counter moves forward only after the database accepted the row, which keeps
				// the object in step with the stored value for the next update or delete.
				setOptimistLock(lNextOptimistLock);
				resetModifiedFlags();
		}
		
		return true;
	}
	
	/**
	 * Deletes by key and current lock; zero rows affected raises the same exception as update.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
				PreparedStatement ps = null;
				
				int iIndex = 1;
				try {
					ps = _connection.prepareStatement("DELETE FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED WHERE ID_MEDIDA_AGRUPACION=? AND OPTIMIST_LOCK=?");
							
					ps.setLong(iIndex, idMedidaAgrupacion);
					iIndex++;			
					ps.setLong(iIndex, optimistLock);
					
					if (ps.executeUpdate()==0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ARBOL_VIRTUAL_AGRUP_MED");
					}
				} finally {
					if (ps!=null) {
						ps.close();
					}
				}
				// After deletion every column is flagged as modified, so a later insert of this
				// object writes all its values back.
				setModifiedFlags();
				return true;
	}
	
	/**
	 * Returns a loaded object for the first matching row, or null when no row has this key; the
	 * Modified flags of the result are all false.
	 */
	public static CenbdtArbolVirtualAgrupMed read(Connection _connection, long _idMedidaAgrupacion) throws SQLException {
		CenbdtArbolVirtualAgrupMed refCenbdtArbolVirtualAgrupMed = new CenbdtArbolVirtualAgrupMed();
		
		PreparedStatement ps = null;
		
		ResultSet rs;
		
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED WHERE ID_MEDIDA_AGRUPACION=?");
							
		ps.setLong(iIndex, _idMedidaAgrupacion);
		iIndex++;			
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtArbolVirtualAgrupMed.loadResultSet(rs);
		} else {
			refCenbdtArbolVirtualAgrupMed = null;
		}
		ps.close();
		return refCenbdtArbolVirtualAgrupMed;
	}
	
	/**
	 * Reads each column by name and takes its Null flag from wasNull straight after that read, so
	 * the read and the wasNull check must stay paired in this order.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		
		idMedidaAgrupacion = _rs.getLong("ID_MEDIDA_AGRUPACION");
		idMedidaAgrupacionNull = _rs.wasNull();
		// When the date is present, getDate is called a second time to build the value, so wasNull
		// below reflects that second non-null read. When it is absent, only the first null read
		// happened and wasNull gives true.
		if (_rs.getDate("FEC_HOR_ACT")!=null) {
			fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		// A NULL lock column yields 0 with optimistLockNull true; update would then bind 0 in its
		// WHERE clause.
		optimistLock = (long)_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA");
		codMedidaNull = _rs.wasNull();
		idAgrupacion = _rs.getLong("ID_AGRUPACION");
		idAgrupacionNull = _rs.wasNull();
		idElemArbol = _rs.getLong("ID_ELEM_ARBOL");
		idElemArbolNull = _rs.wasNull();
		idElemento = _rs.getLong("ID_ELEMENTO");
		idElementoNull = _rs.wasNull();
			
		resetModifiedFlags();
	}
	
	/**
	 * Appends the WHERE and ORDER BY text to the SQL exactly as given, skipping either one when it
	 * is null or blank. It loads every row into a new object and returns an empty Vector when
	 * nothing matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}    

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtArbolVirtualAgrupMedes = new Vector();
		while (ls_rs.next()){
		    CenbdtArbolVirtualAgrupMed myCenbdtArbolVirtualAgrupMed = new CenbdtArbolVirtualAgrupMed();
		    myCenbdtArbolVirtualAgrupMed.loadResultSet(ls_rs);
		    myCenbdtArbolVirtualAgrupMedes.addElement(myCenbdtArbolVirtualAgrupMed);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtArbolVirtualAgrupMedes;
	}

	/**
	 * Leaves the Statement and ResultSet open for the returned iterator; the caller must call
	 * close on it to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}    

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtArbolVirtualAgrupMedes = new SQLIterator(ls_rs);
		return itCenbdtArbolVirtualAgrupMedes;    
	}

	/**
	 * COUNT(*) always yields exactly one row, so the single next() call lands on the result even
	 * when no rows match.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException {
		String query = "SELECT COUNT(*)" + " AS RECORD_COUNT FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED ";
			if (_where!=null && _where.trim().length()>0) {
				query = query + "WHERE " + _where + " ";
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
	 * The column name and the WHERE text go into the SQL as plain text. When no rows match, SUM is
	 * SQL NULL and getDouble reports it as 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ")" + " AS SUMATORY FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED ";
			if (_where!=null && _where.trim().length()>0) {
				query = query + "WHERE " + _where + " ";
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
	 * Runs any one-argument SQL aggregate over the column. A BigDecimal result is turned into a
	 * Double and a Timestamp into a java.sql.Date; other types are returned as the driver gives
	 * them, and null comes back when the result is SQL NULL or no row is returned.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION FROM CENBDT_ARBOL_VIRTUAL_AGRUP_MED ";
			if (_where!=null && _where.trim().length()>0) {
				query = query + "WHERE " + _where + " ";
			}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else {
				if (obj_result instanceof Timestamp) {
					obj_result = new Date(((Timestamp)obj_result).getTime());
				}
			}			
		}	
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName, "MIN");
	}
	
	/**
	 * Takes the next value of sequence CENBDT_SEQ_ARBOL_V_AGRUP_MED, with this class's name as the
	 * second argument, and stores it through the setter, so the key is marked modified and will be
	 * written by insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdMedidaAgrupacion((long)SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_ARBOL_V_AGRUP_MED", getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in the finally block,
	 * even when the call throws.
	 */
	public void newId() throws SQLException {
		Connection conn = null;
		Pool refPool = Pool.getInstance();
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!=null) {
				refPool.freeConnection(conn);
			}
		}
	}
    
    /**
     * Iterates over an open ResultSet one row at a time. The flag ne tells whether the cursor
     * currently sits on a row that has not been returned yet.
     */
    protected static class SQLIterator implements ISQLIterator {
        
        ResultSet rs;
        
        boolean ne;
        
        /**
         * Moves the cursor onto the first row at once, so hasNext is correct before the first next
         * call; an empty result leaves ne false from the start.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            super();
            rs = _rs;
            ne = rs.next();
        }
        
        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row before moving the cursor, since loadResultSet reads from whatever
         * row the cursor is on; it then looks ahead to set ne for the following call.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtArbolVirtualAgrupMed myCenbdtArbolVirtualAgrupMed = new CenbdtArbolVirtualAgrupMed();
                myCenbdtArbolVirtualAgrupMed.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtArbolVirtualAgrupMed;
            } else {
                throw new NoSuchElementException();
            }
        }
        
        /**
         * Closes the Statement that created the ResultSet, which searchIterator left open, and
         * then the ResultSet itself.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
        
    }
    
}

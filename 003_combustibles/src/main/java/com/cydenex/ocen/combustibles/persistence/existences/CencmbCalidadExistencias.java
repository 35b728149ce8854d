/*
 * Maps one row of the CENCMB_CALIDAD_EXISTENCIAS table, keyed by N_CALIDAD_EXISTENCIAS, onto a
 * mutable object, and runs that row's insert, update, delete and read SQL over a JDBC Connection
 * the caller supplies. Each column is held as a primitive or Date together with a Null flag and a
 * Modified flag; setters update both flags, and insert and update build their column lists only
 * from the Modified ones. OPTIMIST_LOCK works as a version counter: inserts write 1, update
 * advances it and requires the old value in its WHERE clause, and delete also matches on it.
 * Static helpers run SELECT, COUNT, SUM, MAX and MIN queries with WHERE text the caller writes,
 * and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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
import java.util.Vector;

public class CencmbCalidadExistencias {
    //------------------- Instance variables ----------------------//

	private long   nCalidadExistencias;
	/**
	 * Each column keeps this trio: the value, a Null flag saying whether the column is SQL NULL
	 * (true until something is assigned), and a Modified flag that decides whether insert and
	 * update name the column. When Null is true, the value is ignored wherever the column is
	 * written as data.
	 */
	private boolean nCalidadExistenciasNull   = true;
	private boolean nCalidadExistenciasModified   = false;
	private long   nUsuario;
	private boolean nUsuarioNull   = true;
	private boolean nUsuarioModified   = false;
	private Date   fecHorAct;
	private boolean fecHorActNull   = true;
	private boolean fecHorActModified   = false;
	private long   optimistLock;
	private boolean optimistLockNull   = true;
	private boolean optimistLockModified   = false;
	private long   codParametro;
	private boolean codParametroNull   = true;
	private boolean codParametroModified   = false;
	private long   codUnidad;
	private boolean codUnidadNull   = true;
	private boolean codUnidadModified   = false;
	private double   resultado;
	private boolean resultadoNull   = true;
	private boolean resultadoModified   = false;
	private long   nExistencias;
	private boolean nExistenciasNull   = true;
	private boolean nExistenciasModified   = false;
	private long   nExistRegulCal;
	private boolean nExistRegulCalNull   = true;
	private boolean nExistRegulCalModified   = false;
	private double   factorHumedad;
	private boolean factorHumedadNull   = true;
	private boolean factorHumedadModified   = false;

    //------------------- Constant definition ---------------------//

	private static final String SQL_INSERT_ALL	=
		"INSERT INTO CENCMB_CALIDAD_EXISTENCIAS"
		+ "(N_CALIDAD_EXISTENCIAS,N_USUARIO,FEC_HOR_ACT,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_EXISTENCIAS,N_EXIST_REGUL_CAL,FACTOR_HUMEDAD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Matching on OPTIMIST_LOCK as well as the key means the row is not deleted if another update
	 * has advanced its lock since this object last wrote or loaded it; delete turns that zero-row
	 * result into an exception.
	 */
	private static final String SQL_DELETE	=
		"DELETE FROM CENCMB_CALIDAD_EXISTENCIAS WHERE N_CALIDAD_EXISTENCIAS=? AND OPTIMIST_LOCK=?";

	/**
	 * Used by read; loadResultSet then picks columns by name, so the query only has to return
	 * every column the loader asks for.
	 */
	private static final String SQL_READ =
		"SELECT * " +
		"FROM CENCMB_CALIDAD_EXISTENCIAS " +
		"WHERE N_CALIDAD_EXISTENCIAS=?";

    //------------------- Access methods to instance variables ----//

	public long getNCalidadExistencias() {
		return nCalidadExistencias;
	}

	/**
	 * Stores the key and marks it set and Modified. update binds this same field in its WHERE
	 * clause, so changing it before update looks for the row under the new key.
	 */
	public void setNCalidadExistencias(long _nCalidadExistencias) {
		nCalidadExistencias = _nCalidadExistencias;
		nCalidadExistenciasModified   = true;
		nCalidadExistenciasNull = false;
	}

	/**
	 * The value drops to 0 and Modified is raised, so insert or update writes NULL. The WHERE
	 * clauses of update and delete still bind the raw 0, not NULL.
	 */
	public void setNullNCalidadExistencias() {
		nCalidadExistencias = 0;
		nCalidadExistenciasModified   = true;
		nCalidadExistenciasNull = true;
	}

	/**
	 * Sums the whole column over the rows matching _where; the other sumX methods make the same
	 * call with their own column name. See sumByCriteria for what comes back when nothing matches.
	 */
	public static double sumNCalidadExistencias(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_CALIDAD_EXISTENCIAS");
	}

	public boolean isNullNCalidadExistencias() {
		return nCalidadExistenciasNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified   = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified   = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * The incoming date passes through SQLLanguageHelper.simpleDateWithoutTime before it is
	 * stored. The Null flag is then taken from the stored result, not from the argument.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified   = true;
		fecHorActNull = (fecHorAct ==null);
	}

	/**
	 * Stores the Date exactly as given, without the helper, so any time part it carries is kept;
	 * insert and update bind it as a Timestamp either way. The Null flag follows the argument.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified   = true;
		fecHorActNull = (fecHorAct ==null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified   = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this after binding the lock they wrote. Setting it by hand
	 * changes which version update and delete will match, and its Modified flag has no effect,
	 * since insert always writes 1 and update computes its own next value.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified   = true;
		optimistLockNull = false;
	}

	/**
	 * optimistLockNull is read only by copy; update and delete bind the raw value, so after this
	 * call they match on 0.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified   = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getCodParametro() {
		return codParametro;
	}

	public void setCodParametro(long _codParametro) {
		codParametro = _codParametro;
		codParametroModified   = true;
		codParametroNull = false;
	}

	public void setNullCodParametro() {
		codParametro = 0;
		codParametroModified   = true;
		codParametroNull = true;
	}

	public static double sumCodParametro(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"COD_PARAMETRO");
	}

	public boolean isNullCodParametro() {
		return codParametroNull;
	}

	public long getCodUnidad() {
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad) {
		codUnidad = _codUnidad;
		codUnidadModified   = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad() {
		codUnidad = 0;
		codUnidadModified   = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}

	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}

	public double getResultado() {
		return resultado;
	}

	public void setResultado(double _resultado) {
		resultado = _resultado;
		resultadoModified   = true;
		resultadoNull = false;
	}

	public void setNullResultado() {
		resultado = 0;
		resultadoModified   = true;
		resultadoNull = true;
	}

	public static double sumResultado(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"RESULTADO");
	}

	public boolean isNullResultado() {
		return resultadoNull;
	}

	public long getNExistencias() {
		return nExistencias;
	}

	public void setNExistencias(long _nExistencias) {
		nExistencias = _nExistencias;
		nExistenciasModified   = true;
		nExistenciasNull = false;
	}

	public void setNullNExistencias() {
		nExistencias = 0;
		nExistenciasModified   = true;
		nExistenciasNull = true;
	}

	public static double sumNExistencias(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_EXISTENCIAS");
	}

	public boolean isNullNExistencias() {
		return nExistenciasNull;
	}

	public long getNExistRegulCal() {
		return nExistRegulCal;
	}

	public void setNExistRegulCal(long _nExistRegulCal) {
		nExistRegulCal = _nExistRegulCal;
		nExistRegulCalModified   = true;
		nExistRegulCalNull = false;
	}

	public void setNullNExistRegulCal() {
		nExistRegulCal = 0;
		nExistRegulCalModified   = true;
		nExistRegulCalNull = true;
	}

	public static double sumNExistRegulCal(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"N_EXIST_REGUL_CAL");
	}

	public boolean isNullNExistRegulCal() {
		return nExistRegulCalNull;
	}

	public double getFactorHumedad() {
		return factorHumedad;
	}

	public void setFactorHumedad(double _factorHumedad) {
		factorHumedad = _factorHumedad;
		factorHumedadModified   = true;
		factorHumedadNull = false;
	}

	public void setNullFactorHumedad() {
		factorHumedad = 0;
		factorHumedadModified   = true;
		factorHumedadNull = true;
	}

	public static double sumFactorHumedad(Connection _connection, String _where) throws SQLException {
	    return sumByCriteria(_connection,_where,"FACTOR_HUMEDAD");
	}

	public boolean isNullFactorHumedad() {
		return factorHumedadNull;
	}

    //------------------- Database access methods -----------------//

	public CencmbCalidadExistencias copy() {
	    // Builds a separate object through the public setters, so every column of the copy is
	    // marked Modified, NULL ones included, and an insert of the copy names all columns. The
	    // date goes through setFecHorAct, so it passes SQLLanguageHelper.simpleDateWithoutTime
	    // even if the source was set with setFecHorActExtended. The copy keeps the source's lock,
	    // but insert would still write 1.
	    CencmbCalidadExistencias newObj = new CencmbCalidadExistencias();

	    if (nCalidadExistenciasNull) {
		    newObj.setNullNCalidadExistencias();
	    } else {
			newObj.setNCalidadExistencias(getNCalidadExistencias());
	    }

	    if (nUsuarioNull) {
		    newObj.setNullNUsuario();
	    } else {
			newObj.setNUsuario(getNUsuario());
	    }

	    if (fecHorActNull) {
		    newObj.setNullFecHorAct();
	    } else {
			newObj.setFecHorAct(getFecHorAct());
	    }

	    if (optimistLockNull) {
		    newObj.setNullOptimistLock();
	    } else {
			newObj.setOptimistLock(getOptimistLock());
	    }

	    if (codParametroNull) {
		    newObj.setNullCodParametro();
	    } else {
			newObj.setCodParametro(getCodParametro());
	    }

	    if (codUnidadNull) {
		    newObj.setNullCodUnidad();
	    } else {
			newObj.setCodUnidad(getCodUnidad());
	    }

	    if (resultadoNull) {
		    newObj.setNullResultado();
	    } else {
			newObj.setResultado(getResultado());
	    }

	    if (nExistenciasNull) {
		    newObj.setNullNExistencias();
	    } else {
			newObj.setNExistencias(getNExistencias());
	    }

	    if (nExistRegulCalNull) {
		    newObj.setNullNExistRegulCal();
	    } else {
			newObj.setNExistRegulCal(getNExistRegulCal());
	    }

	    if (factorHumedadNull) {
		    newObj.setNullFactorHumedad();
	    } else {
			newObj.setFactorHumedad(getFactorHumedad());
	    }
	    return newObj;
	}

	public boolean insert(Connection _connection) throws SQLException {
		// Builds an INSERT naming only Modified columns, leaving the others to the database's
		// default. cFirstTime starts as a space and becomes a comma after the first column, which
		// keeps the separators right without trimming. Example: with only N_USUARIO and RESULTADO
		// modified, the columns become ' "N_USUARIO","RESULTADO","OPTIMIST_LOCK"' and the values '
		// ?,?,?'.
		StringBuffer strColumns = new StringBuffer(160);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';

		if (nCalidadExistenciasModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("N_CALIDAD_EXISTENCIAS");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (nUsuarioModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("N_USUARIO");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (fecHorActModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("FEC_HOR_ACT");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (codParametroModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("COD_PARAMETRO");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (codUnidadModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("COD_UNIDAD");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (resultadoModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("RESULTADO");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (nExistenciasModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("N_EXISTENCIAS");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (nExistRegulCalModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("N_EXIST_REGUL_CAL");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

		if (factorHumedadModified) {
	        strColumns.append(cFirstTime);
	        strColumns.append('\"');
	        strColumns.append("FACTOR_HUMEDAD");
	        strColumns.append('\"');
	        strValues.append(cFirstTime);
	        strValues.append('?');
	        cFirstTime = ',';
		}

	    // OPTIMIST_LOCK is appended last, whatever its Modified flag says, so the placeholder
	    // count is the number of modified columns plus one.
	    strColumns.append(cFirstTime);
	    strColumns.append('\"');
	    strColumns.append("OPTIMIST_LOCK");
	    strColumns.append('\"');
	    strValues.append(cFirstTime);
	    strValues.append('?');
	    cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CALIDAD_EXISTENCIAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Parameters must be bound in exactly the order the column list was built above, and
		// iIndex advances only for Modified columns. A new column has to be added to both blocks
		// at the same position.
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nCalidadExistenciasModified) {
			    if (nCalidadExistenciasNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,nCalidadExistencias);
			    }
			    iIndex++;
			}

			if (nUsuarioModified) {
			    if (nUsuarioNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,nUsuario);
			    }
			    iIndex++;
			}

			if (fecHorActModified) {
			    if (fecHorActNull) {
				    ps.setNull(iIndex,java.sql.Types.DATE);
			    } else {
					// Bound as a Timestamp, so a time part stored through setFecHorActExtended
					// reaches the database; a NULL is typed as DATE.
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			    }
			    iIndex++;
			}

			if (codParametroModified) {
			    if (codParametroNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,codParametro);
			    }
			    iIndex++;
			}

			if (codUnidadModified) {
			    if (codUnidadNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,codUnidad);
			    }
			    iIndex++;
			}

			if (resultadoModified) {
			    if (resultadoNull) {
				    ps.setNull(iIndex,java.sql.Types.DOUBLE);
			    } else {
					ps.setDouble(iIndex,resultado);
			    }
			    iIndex++;
			}

			if (nExistenciasModified) {
			    if (nExistenciasNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,nExistencias);
			    }
			    iIndex++;
			}

			if (nExistRegulCalModified) {
			    if (nExistRegulCalNull) {
				    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			    } else {
					ps.setLong(iIndex,nExistRegulCal);
			    }
			    iIndex++;
			}

			if (factorHumedadModified) {
			    if (factorHumedadNull) {
				    ps.setNull(iIndex,java.sql.Types.DOUBLE);
			    } else {
					ps.setDouble(iIndex,factorHumedad);
			    }
			    iIndex++;
			}

			// The lock is always the last parameter and always 1. The field is set to match before
			// executeUpdate runs, so it already holds 1 even if the statement then fails.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

		    ps.executeUpdate();
		} finally {
		    if (ps != null) {
		        ps.close();
			}
		}
		// Returns true whenever no exception is thrown; the update count is not checked. None of
		// these methods clears the Modified flags, so a later update sends the same columns again.
		return true;
	}

	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			// Writes all ten columns in SQL_INSERT_ALL order, driven only by the Null flags.
			// Modified is ignored, so a column that was never set is written as NULL rather than
			// left to a default.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nCalidadExistenciasNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nCalidadExistencias);
			}
			iIndex++;

			if (nUsuarioNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;

			if (fecHorActNull) {
			    ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codParametroNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codParametro);
			}
			iIndex++;

			if (codUnidadNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,codUnidad);
			}
			iIndex++;

			if (resultadoNull) {
			    ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,resultado);
			}
			iIndex++;

			if (nExistenciasNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nExistencias);
			}
			iIndex++;

			if (nExistRegulCalNull) {
			    ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,nExistRegulCal);
			}
			iIndex++;

			if (factorHumedadNull) {
			    ps.setNull(iIndex,java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex,factorHumedad);
			}
			iIndex++;

			// OPTIMIST_LOCK is the tenth placeholder in SQL_INSERT_ALL and, as in insert, is
			// always written as 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);

		    ps.executeUpdate();
		} finally {
		    if (ps != null) {
		        ps.close();
			}
		}
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // Builds the SET list from Modified columns plus OPTIMIST_LOCK and matches the row on key
        // and current lock. If no data column is Modified, hasColumnToUpdate stays false, no
        // statement runs, and the method returns true with the lock unchanged.
        StringBuffer strSet = new StringBuffer(180);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock =1;

		if (nCalidadExistenciasModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_CALIDAD_EXISTENCIAS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (nUsuarioModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_USUARIO");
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

		if (codParametroModified) {
	        strSet.append(cFirstTime);
	        strSet.append("COD_PARAMETRO");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (codUnidadModified) {
	        strSet.append(cFirstTime);
	        strSet.append("COD_UNIDAD");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (resultadoModified) {
	        strSet.append(cFirstTime);
	        strSet.append("RESULTADO");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (nExistenciasModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_EXISTENCIAS");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (nExistRegulCalModified) {
	        strSet.append(cFirstTime);
	        strSet.append("N_EXIST_REGUL_CAL");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

		if (factorHumedadModified) {
	        strSet.append(cFirstTime);
	        strSet.append("FACTOR_HUMEDAD");
	        strSet.append("=?");
	        cFirstTime = ',';
	        hasColumnToUpdate = true;
		}

	    // The lock assignment is added even when no data column was, but the statement only runs
	    // when hasColumnToUpdate is true.
	    strSet.append(cFirstTime);
	    strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");

	    if (hasColumnToUpdate) {
	    	StringBuffer strSentence = new StringBuffer(88 + strSet.length());
	    	strSentence.append("UPDATE CENCMB_CALIDAD_EXISTENCIAS SET ");
	    	strSentence.append(strSet);
	    	strSentence.append(" WHERE N_CALIDAD_EXISTENCIAS=? AND OPTIMIST_LOCK=?");

		    PreparedStatement ps = null;
		    int iIndex = 1;
	
		    try {  	
		    	ps = _connection.prepareStatement(strSentence.toString());

			    if (nCalidadExistenciasModified) {
			        if (nCalidadExistenciasNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,nCalidadExistencias);
			        }
			        iIndex++;
			    }

			    if (nUsuarioModified) {
			        if (nUsuarioNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,nUsuario);
			        }
			        iIndex++;
			    }

			    if (fecHorActModified) {
			        if (fecHorActNull) {
				        ps.setNull(iIndex,java.sql.Types.DATE);
			        } else {
					    ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			        }
			        iIndex++;
			    }

			    if (codParametroModified) {
			        if (codParametroNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,codParametro);
			        }
			        iIndex++;
			    }

			    if (codUnidadModified) {
			        if (codUnidadNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,codUnidad);
			        }
			        iIndex++;
			    }

			    if (resultadoModified) {
			        if (resultadoNull) {
				        ps.setNull(iIndex,java.sql.Types.DOUBLE);
			        } else {
					    ps.setDouble(iIndex,resultado);
			        }
			        iIndex++;
			    }

			    if (nExistenciasModified) {
			        if (nExistenciasNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,nExistencias);
			        }
			        iIndex++;
			    }

			    if (nExistRegulCalModified) {
			        if (nExistRegulCalNull) {
				        ps.setNull(iIndex,java.sql.Types.NUMERIC);
			        } else {
					    ps.setLong(iIndex,nExistRegulCal);
			        }
			        iIndex++;
			    }

			    if (factorHumedadModified) {
			        if (factorHumedadNull) {
				        ps.setNull(iIndex,java.sql.Types.DOUBLE);
			        } else {
					    ps.setDouble(iIndex,factorHumedad);
			        }
			        iIndex++;
			    }

			    // The lock counter cycles through 1..99
			    if (optimistLock<99) {
			        // Example: with optimistLock 7 the row is written with 8; with 99 it goes back
			        // to 1.
			        lNextOptimistLock = optimistLock+1;
			    }
			    else {
			        lNextOptimistLock = 1;
			    }

			    ps.setLong(iIndex,lNextOptimistLock);
			    iIndex++;

			    // The WHERE clause binds the current key field and the old lock, which must equal
			    // what the row holds. If the object was loaded with lock 7 and another writer has
			    // since moved the row to 8, nothing matches.
			    ps.setLong(iIndex,nCalidadExistencias);
			    iIndex++;

			    ps.setLong(iIndex,optimistLock);

		        // Zero rows means the key is gone or the lock no longer matches. The exception is
		        // thrown before setOptimistLock, so the object keeps its old lock.
		        if (ps.executeUpdate() == 0) {
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_EXISTENCIAS");
		        }

		    } finally {
		        if (ps != null) {
		            ps.close();
		    	}
		    }
		    
		    // Reached only after executeUpdate changed at least one row, so the object's lock now
		    // equals the row's and the next update or delete will match.
		    setOptimistLock(lNextOptimistLock);
        }
    	return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		    PreparedStatement ps = null;
		    // Binds the key and lock as raw values without looking at their Null flags; a zero-row
		    // result raises GcgcCorruptedRegisterException.
		    int iIndex = 1;

		    try {
		    	ps = _connection.prepareStatement(SQL_DELETE);
			    ps.setLong(iIndex,nCalidadExistencias);
			    iIndex++;
			    ps.setLong(iIndex,optimistLock);
		        if (ps.executeUpdate() == 0) {
	                throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CALIDAD_EXISTENCIAS");
		        }
		    } finally {
		        if (ps != null) {
		            ps.close();
		    	}
		    }
		    return true;
	}

	public static CencmbCalidadExistencias read(Connection _connection, long _nCalidadExistencias) throws SQLException {
		// Returns a freshly loaded object, or null when no row has this key. The new object's
		// Modified flags are all false, so update called without any setter runs no SQL.
		CencmbCalidadExistencias refCencmbCalidadExistencias = new CencmbCalidadExistencias();
	    PreparedStatement ps = null;
	    int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
	    ps.setLong(iIndex,_nCalidadExistencias);
	    iIndex++;
	    ResultSet rs = ps.executeQuery();
	    if (rs.next()) {
			refCencmbCalidadExistencias.loadResultSet(rs);
		} else {
			refCencmbCalidadExistencias = null;
	    }
	    ps.close();
	    return refCencmbCalidadExistencias;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
	    // Reads the current row of _rs by column name, so the result set must carry every column
	    // listed here. Each getX is followed by wasNull because getLong and getDouble return 0 for
	    // SQL NULL. Modified flags are not touched, so loading into an object with pending changes
	    // keeps them pending.
	    nCalidadExistencias = _rs.getLong("N_CALIDAD_EXISTENCIAS");
	    nCalidadExistenciasNull  = _rs.wasNull();
	    nUsuario = _rs.getLong("N_USUARIO");
	    nUsuarioNull  = _rs.wasNull();
	    // getDate is called twice when the value is present; wasNull below reports on the last
	    // call, which gives the right flag in both branches. The loaded value does not pass
	    // through setFecHorAct.
	    if (_rs.getDate("FEC_HOR_ACT") != null) {
	        fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	    }
	    else {
	        fecHorAct = null;
	    }
	    fecHorActNull  = _rs.wasNull();
	    optimistLock = _rs.getLong("OPTIMIST_LOCK");
	    optimistLockNull  = _rs.wasNull();
	    codParametro = _rs.getLong("COD_PARAMETRO");
	    codParametroNull  = _rs.wasNull();
	    codUnidad = _rs.getLong("COD_UNIDAD");
	    codUnidadNull  = _rs.wasNull();
	    resultado = _rs.getDouble("RESULTADO");
	    resultadoNull  = _rs.wasNull();
	    nExistencias = _rs.getLong("N_EXISTENCIAS");
	    nExistenciasNull  = _rs.wasNull();
	    nExistRegulCal = _rs.getLong("N_EXIST_REGUL_CAL");
	    nExistRegulCalNull  = _rs.wasNull();
	    factorHumedad = _rs.getDouble("FACTOR_HUMEDAD");
	    factorHumedadNull  = _rs.wasNull();
	}

	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are pasted into the SQL text as given, so they must be valid SQL
		// fragments; a null or blank value drops its clause. Example: _where "N_EXISTENCIAS=5" and
		// _sort "RESULTADO DESC" give SELECT * FROM CENCMB_CALIDAD_EXISTENCIAS WHERE
		// N_EXISTENCIAS=5 ORDER BY RESULTADO DESC. The Vector is empty when nothing matches.
		String query = "SELECT * FROM CENCMB_CALIDAD_EXISTENCIAS ";

		if (_where != null && _where.trim().length()>0) {
    		query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length()>0) {
    		query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbCalidadExistenciases = new Vector();

		while (ls_rs.next()) {
			CencmbCalidadExistencias myCencmbCalidadExistencias = new CencmbCalidadExistencias();
			myCencmbCalidadExistencias.loadResultSet(ls_rs);
			myCencmbCalidadExistenciases.addElement(myCencmbCalidadExistencias);
		}
		ls_rs.close();
		myStatement.close();

		return(myCencmbCalidadExistenciases);
	}
	
	public static long  countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) without GROUP BY always returns one row, so the result of next() is not
		// checked; a filter that matches nothing yields 0.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_EXISTENCIAS ";

		if (_where != null && _where.trim().length()>0) {
    		query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return(ll_recordCount);
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// _columnName is placed inside SUM() as raw text. SUM over no rows is SQL NULL, which
		// getDouble returns as 0, so an empty match and a real total of zero both give 0.0.
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CALIDAD_EXISTENCIAS ";

		if (_where != null && _where.trim().length()>0) {
    		query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return(ld_sumatory);
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Runs whatever single-argument aggregate _function names; MAX and MIN are the callers
		// here. A missing row or a NULL result gives null. A BigDecimal result becomes a Double
		// and a Timestamp becomes a java.sql.Date, so if the driver returns BigDecimal 12.5 the
		// caller gets Double 12.5.
		String query = "SELECT "+ _function + "("+_columnName+") AS CALCULATION FROM CENCMB_CALIDAD_EXISTENCIAS ";

		if (_where != null && _where.trim().length()>0) {
    		query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
    		obj_result = ls_rs.getObject("CALCULATION");
    		if (obj_result instanceof BigDecimal) {
       			obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    		}
    		else if (obj_result instanceof Timestamp) {
       			obj_result = new Date(((Timestamp)obj_result).getTime());
    		}
		}
		ls_rs.close();
		myStatement.close();

		return(obj_result);
	}

	/**
	 * The result may be a Double, a java.sql.Date, another driver type or null; callers must check
	 * its type.
	 */
	public static Object  maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object  minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	    return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	public void newId(Connection _connection) throws SQLException {
		    Connection conn = null;
		    ResultSet rs = null;
		    Statement st = null;
		    try {
		        // Fetches the next value of the CENCMB_SEQ_CALIDAD_EXISTENCIAS sequence and stores
		        // it through setNCalidadExistencias, which marks the key Modified so a following
		        // insert includes it. If the query returns no row, the key stays as it was.
		        st = _connection.createStatement();
				rs = st.executeQuery("SELECT CENCMB_SEQ_CALIDAD_EXISTENCIAS.NEXTVAL FROM DUAL");
				if (rs.next()) {
			       setNCalidadExistencias(rs.getLong(1));
			    }
			    rs.close();
		    } finally {
		           if (st!=null) {
			           st.close();
		           }
		    }
	}
	
	public void newId() throws SQLException {
		    // Does the same as newId(Connection) on a connection taken from Pool.getInstance(),
		    // which freeConnection hands back in finally even when the query throws.
		    Pool refPool = Pool.getInstance();
		    Connection conn = null;
		    try {
		        conn = refPool.getConnection();
		        newId(conn);
		    } finally {
		           if (conn!=null) {
			           refPool.freeConnection(conn);
		           }
		    }
	}
}

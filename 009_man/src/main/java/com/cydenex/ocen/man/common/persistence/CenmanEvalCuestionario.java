/*
 * Maps one row of the CENMAN_EVAL_CUESTIONARIO table to an object and runs its insert, update,
 * delete, read, search and aggregate SQL through JDBC. Each of the twelve columns has a field plus
 * one bit in each of two short bit maps: one bit records whether the value is null, the other
 * whether it was set since the last load or write. Setters mark bits, insert and update build
 * their SQL from the modified bits and clear them afterwards, and loadResultSet fills the fields
 * and null bits from a row. OPTIMIST_LOCK acts as a row version: writes set or advance it, and
 * update and delete match the row only when the stored version equals the object's.
 */
package com.cydenex.ocen.man.common.persistence;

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
 * A new instance starts with every column null and none modified. The static methods read rows
 * into new instances, and the instance methods write this object's state through the connection
 * the caller passes in; nothing here commits or closes that connection.
 */
public class CenmanEvalCuestionario
{
	/**
	 * Twelve placeholders in the same column order that insertAll binds them, with OPTIMIST_LOCK
	 * last; a change to this column list must be matched by the bindings there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EVAL_CUESTIONARIO(ID_CUESTIONARIO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_EVALUACION,ID_CRITERIO,ID_PADRE,VAL_PESO,VAL_CALIFICADO,ID_ENUMERADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches a row only when both the key and the stored version equal the object's, so a row
	 * rewritten by another writer since this object was read is left in place.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EVAL_CUESTIONARIO WHERE ID_CUESTIONARIO=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column, which loadResultSet then reads by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAN_EVAL_CUESTIONARIO WHERE ID_CUESTIONARIO=?";

	/**
	 * Key bound in the WHERE of update, delete and read.
	 */
	private long idCuestionario;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Row version: insert and insertAll write 1, and update advances it up to 99 and then wraps
	 * back to 1.
	 */
	private long optimistLock;
	private long idEvaluacion;
	private long idCriterio;
	private long idPadre;
	private double valPeso;
	private double valCalificado;
	private long idEnumerado;

	// One bit per column: null state and modified state
	private short __flagsNul = -1;
	/**
	 * Bit map for both shorts: 1 ID_CUESTIONARIO, 2 CREATE_DATE, 4 UPDATE_DATE, 8 UPDATE_USER, 16
	 * UPDATE_PROGRAM, 32 OPTIMIST_LOCK, 64 ID_EVALUACION, 128 ID_CRITERIO, 256 ID_PADRE, 512
	 * VAL_PESO, 1024 VAL_CALIFICADO, 2048 ID_ENUMERADO. __flagsNul starts at -1, with every bit
	 * set, so each column reads as null until it is set or loaded; __flagsMod starts at 0, with
	 * nothing modified.
	 */
	private short __flagsMod = 0;

	/* CAMPO : ID_CUESTIONARIO */
	/**
	 * Getter of idCuestionario
	 **/
	public long getIdCuestionario()
	{
		return idCuestionario;
	}

	/**
	 * Setter of idCuestionario
	 **/
	public void setIdCuestionario(long _idCuestionario)
	{
		idCuestionario = _idCuestionario;
		// Marks the column modified so insert and update include it, and clears its null bit so
		// the value is bound instead of SQL NULL.
		__flagsMod |= 1L;
		__flagsNul &= ~1L;
	}

	/**
	 * Setter of idCuestionario to null
	 **/
	public void setNullIdCuestionario()
	{
		// For primitive columns 0 is only a placeholder; the null bit, not the value, makes insert
		// and update bind SQL NULL.
		idCuestionario = 0L;
		__flagsMod |= 1L;
		__flagsNul |= 1L;
	}

	/**
	 * Returns total summatory of ID_CUESTIONARIO column
	 **/
	public static double sumIdCuestionario(Connection _connection, String _where) throws SQLException
	{
		// Sums the column over the rows matching _where; sumByCriteria returns 0 when no row
		// matches.
		return sumByCriteria(_connection, _where, "ID_CUESTIONARIO");
	}

	/**
	 * Returns if idCuestionario is null
	 **/
	public boolean isNullIdCuestionario()
	{
		// Bit 1 stays set on a new object until setIdCuestionario or loadResultSet clears it.
		return (__flagsNul & 1L) != 0L;
	}

	/* CAMPO : CREATE_DATE */
	/**
	 * Getter of createDate
	 **/
	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Setter of createDate
	 **/
	public void setCreateDate(Date _createDate)
	{
		// Stores the value after SQLLanguageHelper.simpleDateWithoutTime, unlike
		// setCreateDateExtended, which keeps it as passed. The null bit follows the stored result,
		// so passing null marks the column null.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2;
		__flagsNul = createDate == null ? (short) (__flagsNul | 2) : (short) (__flagsNul & ~2);
	}

	/**
	 * Setter of createDate without erase time-stamp
	 **/
	public void setCreateDateExtended(Date _createDate)
	{
		// Keeps the Date exactly as given; insert and update send it as a Timestamp, so any time
		// part reaches the database.
		createDate = _createDate;
		__flagsMod |= 2;
		__flagsNul = createDate == null ? (short) (__flagsNul | 2) : (short) (__flagsNul & ~2);
	}

	/**
	 * Setter of createDate to null
	 **/
	public void setNullCreateDate()
	{
		createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}

	/**
	 * Returns if createDate is null
	 **/
	public boolean isNullCreateDate()
	{
		return (__flagsNul & 2L) != 0L;
	}

	/* CAMPO : UPDATE_DATE */
	/**
	 * Getter of updateDate
	 **/
	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Setter of updateDate
	 **/
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4;
		__flagsNul = updateDate == null ? (short) (__flagsNul | 4) : (short) (__flagsNul & ~4);
	}

	/**
	 * Setter of updateDate without erase time-stamp
	 **/
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		__flagsMod |= 4;
		__flagsNul = updateDate == null ? (short) (__flagsNul | 4) : (short) (__flagsNul & ~4);
	}

	/**
	 * Setter of updateDate to null
	 **/
	public void setNullUpdateDate()
	{
		updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}

	/**
	 * Returns if updateDate is null
	 **/
	public boolean isNullUpdateDate()
	{
		return (__flagsNul & 4L) != 0L;
	}

	/* CAMPO : UPDATE_USER */
	/**
	 * Getter of updateUser
	 **/
	public String getUpdateUser()
	{
		// Returns an empty string both for a null field and for the literal text null.
		// isNullUpdateUser reports the real null state when the two must be told apart.
		if (updateUser == null)
			return "";
		if (updateUser.equals("null"))
			return "";
		return updateUser;
	}

	/**
	 * Setter of updateUser
	 **/
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		__flagsMod |= 8;
		__flagsNul = updateUser == null ? (short) (__flagsNul | 8) : (short) (__flagsNul & ~8);
	}

	/**
	 * Setter of updateUser to null
	 **/
	public void setNullUpdateUser()
	{
		updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}

	/**
	 * Returns if updateUser is null
	 **/
	public boolean isNullUpdateUser()
	{
		return (__flagsNul & 8L) != 0L;
	}

	/* CAMPO : UPDATE_PROGRAM */
	/**
	 * Getter of updateProgram
	 **/
	public String getUpdateProgram()
	{
		if (updateProgram == null)
			return "";
		if (updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	/**
	 * Setter of updateProgram
	 **/
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		__flagsMod |= 16;
		__flagsNul = updateProgram == null ? (short) (__flagsNul | 16) : (short) (__flagsNul & ~16);
	}

	/**
	 * Setter of updateProgram to null
	 **/
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}

	/**
	 * Returns if updateProgram is null
	 **/
	public boolean isNullUpdateProgram()
	{
		return (__flagsNul & 16L) != 0L;
	}

	/* CAMPO : OPTIMIST_LOCK */
	/**
	 * Getter of optimistLock
	 **/
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Setter of optimistLock
	 **/
	public void setOptimistLock(long _optimistLock)
	{
		// insert, insertAll and update call this with the version they wrote. The modified bit 32
		// it sets is never tested by insert or update, which always bind the lock themselves.
		optimistLock = _optimistLock;
		__flagsMod |= 32L;
		__flagsNul &= ~32L;
	}

	/**
	 * Setter of optimistLock to null
	 **/
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		__flagsMod |= 32L;
		__flagsNul |= 32L;
	}

	/**
	 * Returns total summatory of OPTIMIST_LOCK column
	 **/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Returns if optimistLock is null
	 **/
	public boolean isNullOptimistLock()
	{
		return (__flagsNul & 32L) != 0L;
	}

	/* CAMPO : ID_EVALUACION */
	/**
	 * Getter of idEvaluacion
	 **/
	public long getIdEvaluacion()
	{
		return idEvaluacion;
	}

	/**
	 * Setter of idEvaluacion
	 **/
	public void setIdEvaluacion(long _idEvaluacion)
	{
		idEvaluacion = _idEvaluacion;
		__flagsMod |= 64L;
		__flagsNul &= ~64L;
	}

	/**
	 * Setter of idEvaluacion to null
	 **/
	public void setNullIdEvaluacion()
	{
		idEvaluacion = 0L;
		__flagsMod |= 64L;
		__flagsNul |= 64L;
	}

	/**
	 * Returns total summatory of ID_EVALUACION column
	 **/
	public static double sumIdEvaluacion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_EVALUACION");
	}

	/**
	 * Returns if idEvaluacion is null
	 **/
	public boolean isNullIdEvaluacion()
	{
		return (__flagsNul & 64L) != 0L;
	}

	/* CAMPO : ID_CRITERIO */
	/**
	 * Getter of idCriterio
	 **/
	public long getIdCriterio()
	{
		return idCriterio;
	}

	/**
	 * Setter of idCriterio
	 **/
	public void setIdCriterio(long _idCriterio)
	{
		idCriterio = _idCriterio;
		__flagsMod |= 128L;
		__flagsNul &= ~128L;
	}

	/**
	 * Setter of idCriterio to null
	 **/
	public void setNullIdCriterio()
	{
		idCriterio = 0L;
		__flagsMod |= 128L;
		__flagsNul |= 128L;
	}

	/**
	 * Returns total summatory of ID_CRITERIO column
	 **/
	public static double sumIdCriterio(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CRITERIO");
	}

	/**
	 * Returns if idCriterio is null
	 **/
	public boolean isNullIdCriterio()
	{
		return (__flagsNul & 128L) != 0L;
	}

	/* CAMPO : ID_PADRE */
	/**
	 * Getter of idPadre
	 **/
	public long getIdPadre()
	{
		return idPadre;
	}

	/**
	 * Setter of idPadre
	 **/
	public void setIdPadre(long _idPadre)
	{
		idPadre = _idPadre;
		__flagsMod |= 256L;
		__flagsNul &= ~256L;
	}

	/**
	 * Setter of idPadre to null
	 **/
	public void setNullIdPadre()
	{
		idPadre = 0L;
		__flagsMod |= 256L;
		__flagsNul |= 256L;
	}

	/**
	 * Returns total summatory of ID_PADRE column
	 **/
	public static double sumIdPadre(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PADRE");
	}

	/**
	 * Returns if idPadre is null
	 **/
	public boolean isNullIdPadre()
	{
		return (__flagsNul & 256L) != 0L;
	}

	/* CAMPO : VAL_PESO */
	/**
	 * Getter of valPeso
	 **/
	public double getValPeso()
	{
		return valPeso;
	}

	/**
	 * Setter of valPeso
	 **/
	public void setValPeso(double _valPeso)
	{
		valPeso = _valPeso;
		__flagsMod |= 512L;
		__flagsNul &= ~512L;
	}

	/**
	 * Setter of valPeso to null
	 **/
	public void setNullValPeso()
	{
		// Binding uses Types.DOUBLE null for this column while the null bit is set, whatever the
		// placeholder value.
		valPeso = 0;
		__flagsMod |= 512L;
		__flagsNul |= 512L;
	}

	/**
	 * Returns total summatory of VAL_PESO column
	 **/
	public static double sumValPeso(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VAL_PESO");
	}

	/**
	 * Returns if valPeso is null
	 **/
	public boolean isNullValPeso()
	{
		return (__flagsNul & 512L) != 0L;
	}

	/* CAMPO : VAL_CALIFICADO */
	/**
	 * Getter of valCalificado
	 **/
	public double getValCalificado()
	{
		return valCalificado;
	}

	/**
	 * Setter of valCalificado
	 **/
	public void setValCalificado(double _valCalificado)
	{
		valCalificado = _valCalificado;
		__flagsMod |= 1024L;
		__flagsNul &= ~1024L;
	}

	/**
	 * Setter of valCalificado to null
	 **/
	public void setNullValCalificado()
	{
		valCalificado = 0;
		__flagsMod |= 1024L;
		__flagsNul |= 1024L;
	}

	/**
	 * Returns total summatory of VAL_CALIFICADO column
	 **/
	public static double sumValCalificado(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VAL_CALIFICADO");
	}

	/**
	 * Returns if valCalificado is null
	 **/
	public boolean isNullValCalificado()
	{
		return (__flagsNul & 1024L) != 0L;
	}

	/* CAMPO : ID_ENUMERADO */
	/**
	 * Getter of idEnumerado
	 **/
	public long getIdEnumerado()
	{
		return idEnumerado;
	}

	/**
	 * Setter of idEnumerado
	 **/
	public void setIdEnumerado(long _idEnumerado)
	{
		idEnumerado = _idEnumerado;
		__flagsMod |= 2048L;
		__flagsNul &= ~2048L;
	}

	/**
	 * Setter of idEnumerado to null
	 **/
	public void setNullIdEnumerado()
	{
		idEnumerado = 0L;
		__flagsMod |= 2048L;
		__flagsNul |= 2048L;
	}

	/**
	 * Returns total summatory of ID_ENUMERADO column
	 **/
	public static double sumIdEnumerado(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ENUMERADO");
	}

	/**
	 * Returns if idEnumerado is null
	 **/
	public boolean isNullIdEnumerado()
	{
		return (__flagsNul & 2048L) != 0L;
	}

	/** Makes a copy of the entity */
	public CenmanEvalCuestionario copy()
	{
		// Builds the copy through the public setters, so every column of the new object is marked
		// modified and a following insert writes all of them. Strings pass through their getters,
		// so the text null becomes an empty string. Dates go through setCreateDate and
		// setUpdateDate rather than the Extended setters.
		CenmanEvalCuestionario newObj = new CenmanEvalCuestionario();
		// A null column is copied as null through its setNull method, so the copy's null bits
		// match this object's.
		if ((__flagsNul & 1L) != 0L)
		{
			newObj.setNullIdCuestionario();
		}
		else
		{
			newObj.setIdCuestionario(getIdCuestionario());
		}
		if ((__flagsNul & 2L) != 0L)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}
		if ((__flagsNul & 4L) != 0L)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if ((__flagsNul & 8L) != 0L)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if ((__flagsNul & 16L) != 0L)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if ((__flagsNul & 32L) != 0L)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if ((__flagsNul & 64L) != 0L)
		{
			newObj.setNullIdEvaluacion();
		}
		else
		{
			newObj.setIdEvaluacion(getIdEvaluacion());
		}
		if ((__flagsNul & 128L) != 0L)
		{
			newObj.setNullIdCriterio();
		}
		else
		{
			newObj.setIdCriterio(getIdCriterio());
		}
		if ((__flagsNul & 256L) != 0L)
		{
			newObj.setNullIdPadre();
		}
		else
		{
			newObj.setIdPadre(getIdPadre());
		}
		if ((__flagsNul & 512L) != 0L)
		{
			newObj.setNullValPeso();
		}
		else
		{
			newObj.setValPeso(getValPeso());
		}
		if ((__flagsNul & 1024L) != 0L)
		{
			newObj.setNullValCalificado();
		}
		else
		{
			newObj.setValCalificado(getValCalificado());
		}
		if ((__flagsNul & 2048L) != 0L)
		{
			newObj.setNullIdEnumerado();
		}
		else
		{
			newObj.setIdEnumerado(getIdEnumerado());
		}
		return newObj;
	}

	protected void resetModifiedFlags()
	{
		// Clears bits 1 through 2048, leaving __flagsMod at 0. It runs after each successful write
		// and at the end of loadResultSet, so only later setter calls count as changes.
		__flagsMod &= ~1;
		__flagsMod &= ~2;
		__flagsMod &= ~4;
		__flagsMod &= ~8;
		__flagsMod &= ~16;
		__flagsMod &= ~32;
		__flagsMod &= ~64;
		__flagsMod &= ~128;
		__flagsMod &= ~256;
		__flagsMod &= ~512;
		__flagsMod &= ~1024;
		__flagsMod &= ~2048;
	}

	protected void setModifiedFlags()
	{
		// Marks all twelve columns modified; delete calls this so the removed object can be
		// inserted again with every column.
		__flagsMod |= 1L;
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
	}

	/**
	 * Insert this object into the database.
	 * 
	 * @param _connection : The connection to the database
	 * @return true if the object is inserted without errors.
	 * @throws SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The buffer capacities are only size hints. cFirstTime starts as a space and becomes a
		// comma after the first column, so no trailing separator has to be removed. Column names
		// are wrapped in double quotes.
		StringBuffer strColumns = new StringBuffer(177);
		StringBuffer strValues = new StringBuffer(36);
		char cFirstTime = ' ';
		if ((__flagsMod & 1L) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CUESTIONARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 16) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 32, OPTIMIST_LOCK, is skipped here and always appended last, so an object with no
		// modified columns still inserts a row holding only the version.
		if ((__flagsMod & 64) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_EVALUACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 128) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CRITERIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 256) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PADRE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 512) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_PESO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 1024) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VAL_CALIFICADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2048) != 0L)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ENUMERADO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Example: if only ID_CUESTIONARIO and VAL_PESO were set, the column list becomes '
		// "ID_CUESTIONARIO","VAL_PESO","OPTIMIST_LOCK"' and the value list ' ?,?,?'.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EVAL_CUESTIONARIO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Placeholders are bound in the same bit order the column list was built in. iIndex
			// advances only for modified columns, so both passes must test the same bits in the
			// same order or values shift into the wrong columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if ((__flagsMod & 1L) != 0L)
			{
				if ((__flagsNul & 1L) != 0L)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCuestionario);
				}
				iIndex++;
			}
			if ((__flagsMod & 2) != 0L)
			{
				if ((__flagsNul & 2) != 0L)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// The null bit is clear only while createDate holds a value, so getTime does
					// not see null here. The date is sent as a Timestamp, keeping any time part.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 4) != 0L)
			{
				if ((__flagsNul & 4) != 0L)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if ((__flagsMod & 8) != 0L)
			{
				if ((__flagsNul & 8) != 0L)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if ((__flagsMod & 16) != 0L)
			{
				if ((__flagsNul & 16) != 0L)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if ((__flagsMod & 64) != 0L)
			{
				if ((__flagsNul & 64) != 0L)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idEvaluacion);
				}
				iIndex++;
			}
			if ((__flagsMod & 128) != 0L)
			{
				if ((__flagsNul & 128) != 0L)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idCriterio);
				}
				iIndex++;
			}
			if ((__flagsMod & 256) != 0L)
			{
				if ((__flagsNul & 256) != 0L)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPadre);
				}
				iIndex++;
			}
			if ((__flagsMod & 512) != 0L)
			{
				if ((__flagsNul & 512) != 0L)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, valPeso);
				}
				iIndex++;
			}
			if ((__flagsMod & 1024) != 0L)
			{
				if ((__flagsNul & 1024) != 0L)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, valCalificado);
				}
				iIndex++;
			}
			if ((__flagsMod & 2048) != 0L)
			{
				if ((__flagsNul & 2048) != 0L)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idEnumerado);
				}
				iIndex++;
			}
			// The last placeholder is always the version, bound as 1. The object is set to 1
			// before executeUpdate runs, so it already holds 1 if the statement then throws.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Reached only when executeUpdate did not throw. The modified bits are cleared, so a
		// following update sends nothing until a setter runs again.
		resetModifiedFlags();
		return true;
	}

	/** Insert the object into the database with all its columns. */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds all twelve columns regardless of the modified bits, using only the null bits.
			// Columns never set on a new object go in as SQL NULL, because __flagsNul starts with
			// every bit set.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & 1L) != 0L)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCuestionario);
			}
			iIndex++;
			if ((__flagsNul & 2) != 0L)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 4) != 0L)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if ((__flagsNul & 8) != 0L)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if ((__flagsNul & 16) != 0L)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if ((__flagsNul & 64) != 0L)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idEvaluacion);
			}
			iIndex++;
			if ((__flagsNul & 128) != 0L)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idCriterio);
			}
			iIndex++;
			if ((__flagsNul & 256) != 0L)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPadre);
			}
			iIndex++;
			if ((__flagsNul & 512) != 0L)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, valPeso);
			}
			iIndex++;
			if ((__flagsNul & 1024) != 0L)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, valCalificado);
			}
			iIndex++;
			if ((__flagsNul & 2048) != 0L)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idEnumerado);
			}
			iIndex++;
			// Index 12 is OPTIMIST_LOCK, the last column of SQL_INSERT_ALL, always written as 1.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Update the object in the database only if it was modified.
	 * 
	 * @param _connection : The connection to the database
	 * @return true
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if the object on the database was modified from the last time it was retrieved.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds a SET list from the modified bits in the same order as insert, without quoting
		// the names.
		StringBuffer strSet = new StringBuffer(201);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 but is replaced before it is bound, and it is stored only after a successful
		// update.
		long lNextOptimistLock = 1L;
		if ((__flagsMod & 1L) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CUESTIONARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 16) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 64) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_EVALUACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 128) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CRITERIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 256) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PADRE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 512) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("VAL_PESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 1024) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("VAL_CALIFICADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2048) != 0L)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ENUMERADO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always added to the SET list, but it does not count toward
		// hasColumnToUpdate.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With no modified columns, no statement runs and the version is left as it was, yet the
		// method still returns true.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE CENMAN_EVAL_CUESTIONARIO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CUESTIONARIO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & 1L) != 0L)
				{
					if ((__flagsNul & 1L) != 0L)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCuestionario);
					}
					iIndex++;
				}
				if ((__flagsMod & 2) != 0L)
				{
					if ((__flagsNul & 2) != 0L)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 4) != 0L)
				{
					if ((__flagsNul & 4) != 0L)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if ((__flagsMod & 8) != 0L)
				{
					if ((__flagsNul & 8) != 0L)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if ((__flagsMod & 16) != 0L)
				{
					if ((__flagsNul & 16) != 0L)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if ((__flagsMod & 64) != 0L)
				{
					if ((__flagsNul & 64) != 0L)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idEvaluacion);
					}
					iIndex++;
				}
				if ((__flagsMod & 128) != 0L)
				{
					if ((__flagsNul & 128) != 0L)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idCriterio);
					}
					iIndex++;
				}
				if ((__flagsMod & 256) != 0L)
				{
					if ((__flagsNul & 256) != 0L)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idPadre);
					}
					iIndex++;
				}
				if ((__flagsMod & 512) != 0L)
				{
					if ((__flagsNul & 512) != 0L)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, valPeso);
					}
					iIndex++;
				}
				if ((__flagsMod & 1024) != 0L)
				{
					if ((__flagsNul & 1024) != 0L)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, valCalificado);
					}
					iIndex++;
				}
				if ((__flagsMod & 2048) != 0L)
				{
					if ((__flagsNul & 2048) != 0L)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idEnumerado);
					}
					iIndex++;
				}
				// Next version: 5 becomes 6, 98 becomes 99, and 99 or above wraps to 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current key field and the version held before this update,
				// so a row whose version changed since this object was loaded matches nothing.
				psUpdate.setLong(iIndex, idCuestionario);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key is absent or another writer has advanced the version.
				// The exception leaves the object's version and modified bits as they were, so the
				// caller can reload and try again.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_CUESTIONARIO");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after success is the new version stored and the modified bits cleared, so the
			// object again matches its row for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Delete this object from the database.
	 * 
	 * @param _connection : The connection to the database
	 * @return true
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException if the object on the database was modified from the last time it was retrieved.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds the key and the version into SQL_DELETE. Unlike update, it runs whether or not
			// anything was modified.
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCuestionario);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EVAL_CUESTIONARIO");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Marks every column modified, so a later insert on this object writes every column.
		setModifiedFlags();
		return true;
	}

	/**
	 * Read the object from the database.
	 * 
	 */
	public static CenmanEvalCuestionario read(Connection _connection, long _idCuestionario) throws SQLException
	{
		// Returns a loaded object for the key, or null when no row matches. Columns that are SQL
		// NULL come back with their null bits set.
		CenmanEvalCuestionario refCenmanEvalCuestionario = new CenmanEvalCuestionario();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCuestionario);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanEvalCuestionario.loadResultSet(rs);
		}
		else
		{
			refCenmanEvalCuestionario = null;
		}
		ps.close();
		return refCenmanEvalCuestionario;
	}

	/** Load the data of a record into the current object. */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Field : idCuestionario ( ID_CUESTIONARIO )
		idCuestionario = _rs.getLong("ID_CUESTIONARIO");
		// wasNull refers to the getter called just before it, so each read must be followed
		// directly by its own null-bit update.
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 1) : (short) (__flagsNul & ~1);
		// Field : createDate ( CREATE_DATE )
		if (_rs.getDate("CREATE_DATE") != null)
		{
			// getDate is called once for the test and again for the value. The wasNull check below
			// reflects the last of these calls and, together with the null test, keeps the null
			// bit and the field in step.
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 2) : (short) (__flagsNul & ~2);
		// Field : updateDate ( UPDATE_DATE )
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 4) : (short) (__flagsNul & ~4);
		// Field : updateUser ( UPDATE_USER )
		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 8) : (short) (__flagsNul & ~8);
		// Field : updateProgram ( UPDATE_PROGRAM )
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 16) : (short) (__flagsNul & ~16);
		// Field : optimistLock ( OPTIMIST_LOCK )
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 32) : (short) (__flagsNul & ~32);
		// Field : idEvaluacion ( ID_EVALUACION )
		idEvaluacion = _rs.getLong("ID_EVALUACION");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 64) : (short) (__flagsNul & ~64);
		// Field : idCriterio ( ID_CRITERIO )
		idCriterio = _rs.getLong("ID_CRITERIO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 128) : (short) (__flagsNul & ~128);
		// Field : idPadre ( ID_PADRE )
		idPadre = _rs.getLong("ID_PADRE");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 256) : (short) (__flagsNul & ~256);
		// Field : valPeso ( VAL_PESO )
		valPeso = _rs.getDouble("VAL_PESO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 512) : (short) (__flagsNul & ~512);
		// Field : valCalificado ( VAL_CALIFICADO )
		valCalificado = _rs.getDouble("VAL_CALIFICADO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 1024) : (short) (__flagsNul & ~1024);
		// Field : idEnumerado ( ID_ENUMERADO )
		idEnumerado = _rs.getLong("ID_ENUMERADO");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 2048) : (short) (__flagsNul & ~2048);
		// Cleared last, so a freshly loaded object counts as unchanged and update sends nothing
		// until a setter runs.
		resetModifiedFlags();
	}

	/** Return a vector with the data of the records matching the filter. */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// _where and _sort are appended to the SQL text as given, so they must be complete SQL
		// fragments with their values already embedded; a null or blank string leaves its clause
		// out. Example: "ID_EVALUACION = 7" and "ID_PADRE" give "SELECT * FROM
		// CENMAN_EVAL_CUESTIONARIO WHERE ID_EVALUACION = 7  ORDER BY ID_PADRE ".
		String query = "SELECT * FROM CENMAN_EVAL_CUESTIONARIO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Each row becomes a new object loaded by loadResultSet; the vector is empty when nothing
		// matches.
		Vector myCenmanEvalCuestionarioes = new Vector();
		while (ls_rs.next())
		{
			CenmanEvalCuestionario myCenmanEvalCuestionario = new CenmanEvalCuestionario();
			myCenmanEvalCuestionario.loadResultSet(ls_rs);
			myCenmanEvalCuestionarioes.addElement(myCenmanEvalCuestionario);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEvalCuestionarioes;
	}

	/** Returns an iterator with the results of the query. */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_EVAL_CUESTIONARIO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		// The statement and result set stay open and pass to the iterator. The caller must call
		// its close method, which closes both.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEvalCuestionarioes = new SQLIterator(ls_rs);
		return itCenmanEvalCuestionarioes;
	}

	/** Returns the total number of records filtered. */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) yields one row even when nothing matches, so next is not checked and the result
		// is 0 in that case.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EVAL_CUESTIONARIO ";
		if (_where != null && _where.trim().length() > 0)
		{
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

	/** Returns the total summatory for the filtered records in the received column. */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// _columnName goes into the SQL text as given. SUM over no matching rows, or over only
		// nulls, yields SQL NULL, which getDouble turns into 0, so the method returns 0 in that
		// case.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EVAL_CUESTIONARIO ";
		if (_where != null && _where.trim().length() > 0)
		{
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

	/** Executes a function for the filtered records in the received column. */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// Builds, for example, SELECT MAX(VAL_PESO) AS CALCULATION FROM CENMAN_EVAL_CUESTIONARIO
		// plus the optional WHERE, with _function and _columnName inserted as given.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EVAL_CUESTIONARIO ";
		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// The result is null when the aggregate is SQL NULL. BigDecimal results become Double and
		// Timestamp results become java.sql.Date; other types are returned as the driver gives
		// them.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/** Returns the maximum value for the filtered records in the received column. */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// Returns a Double, a Date or another driver type depending on the column, or null when no
		// value qualifies.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Returns the minimum value for the filtered records in the received column. */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets the field ID_CUESTIONARIO with a unique value using a sequence.
	 * 
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of the CENMAN_SEQ_EVAL_CUESTIONARIO sequence from the default
		// generator, also passing this class's name. It stores the value through
		// setIdCuestionario, so the key is marked modified and non-null for the next insert.
		setIdCuestionario(SequenceGeneratorManager.getInstance().getDefaultGenerator()
				.getSequence("CENMAN_SEQ_EVAL_CUESTIONARIO", this.getClass().getName(), _connection));
	}

	/**
	 * Sets the field ID_CUESTIONARIO with a unique value using a sequence. This method has the same call of newId(), it only does an internal handling of the database connection.
	 * 
	 */
	public void newId() throws SQLException
	{
		// Borrows a connection from the shared Pool and returns it in finally, even when the
		// sequence call throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Reads one row ahead: ne tells whether the result set is positioned on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at construction, so an empty result gives hasNext false from
			// the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			// Loads the current row into a new object and then advances. Past the last row it
			// throws NoSuchElementException instead of returning null.
			if (hasNext())
			{
				CenmanEvalCuestionario myCenmanEvalCuestionario = new CenmanEvalCuestionario();
				myCenmanEvalCuestionario.loadResultSet(rs);
				ne = rs.next();
				return myCenmanEvalCuestionario;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the statement that searchIterator created and then the result set; the
			// iterator cannot be used after this.
			rs.getStatement().close();
			rs.close();
		}
	};
}

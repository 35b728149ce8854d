/*
 * Maps one row of the CENBDE_HISTORICO_REUBICACION table onto an object in which each of the
 * eleven columns carries a value, a null flag and a modified flag. Setters mark a column as
 * modified. insert and update build their SQL from the modified columns only, while insertAll
 * writes every column; after success they clear the flags, as loadResultSet does after filling
 * every field from a row. OPTIMIST_LOCK gives optimistic locking: inserts store 1, update advances
 * it cyclically and matches the old value in its WHERE clause, and delete matches it too, each
 * throwing GcgcCorruptedRegisterException when no row matches. Static methods read by id, search,
 * count, sum and take max or min over filtered rows, and SQLIterator streams rows lazily.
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdeHistoricoReubicacion
{

	/**
	 * Names all eleven columns with eleven placeholders; insertAll binds them by position in
	 * exactly this column order, so any change to the column list must be mirrored in its binding
	 * sequence.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO " +
			"CENBDE_HISTORICO_REUBICACION(" +
			"ID_HISTORICO_REUBICACION,COD_FUNCIONAL_ANTERIOR,COD_FUNCIONAL_NUEVO,COD_ELEMENTO_PADRE_ANT,COD_ELEMENTO_PADRE_NUEVO," +
			"GENERATION_DATE,UPDATE_DATE,UPDATE_USER," +
			"UPDATE_PROGRAM,ID_SECUENCIAL_ELEMENTOS," +
			"OPTIMIST_LOCK)" +
			" VALUES(?,?,?," +
			"?,?,?," +
			"?,?,?," +
			"?,?" +
			")";

	/**
	 * Deletes only when both the key and the lock value held by the object still match the row; a
	 * row whose lock has been advanced since it was loaded is left untouched.
	 */
	private static final String SQL_DELETE = "DELETE FROM " +
			"CENBDE_HISTORICO_REUBICACION" +
			" WHERE " +
			"ID_HISTORICO_REUBICACION=? AND OPTIMIST_LOCK=?";

	/**
	 * Single-row lookup by key, used by read; every column is selected so loadResultSet can find
	 * each one by name.
	 */
	private static final String SQL_READ = "SELECT * FROM " +
			"CENBDE_HISTORICO_REUBICACION" +
			" WHERE " +
			"ID_HISTORICO_REUBICACION=?";

	/**
	 * Each column is held as a value plus two flags: Null records an SQL NULL (the primitive then
	 * holds 0) and Modified records whether insert and update must write the column. A new object
	 * starts with every column null and unmodified.
	 */
	private long idHistoricoReubicacion;
	private boolean idHistoricoReubicacionNull = true;
	private boolean idHistoricoReubicacionModified = false;

	private String codFuncionalAnterior;
	private boolean codFuncionalAnteriorNull = true;
	private boolean codFuncionalAnteriorModified = false;

	private String codFuncionalNuevo;
	private boolean codFuncionalNuevoNull = true;
	private boolean codFuncionalNuevoModified = false;

	private String codElementoPadreAnt;
	private boolean codElementoPadreAntNull = true;
	private boolean codElementoPadreAntModified = false;

	private String codElementoPadreNuevo;
	private boolean codElementoPadreNuevoNull = true;
	private boolean codElementoPadreNuevoModified = false;

	/**
	 * Version counter for optimistic locking; insert and insertAll store 1, update advances it
	 * within 1..99, and update and delete require the stored row to still hold this value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/**
	 * Kept as java.sql.Date, but it can carry a time of day when set through
	 * setGenerationDateExtended or loaded from the database.
	 */
	private Date generationDate;
	private boolean generationDateNull = true;
	private boolean generationDateModified = false;

	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	/**
	 * Getter for property idHistoricoReubicacion.
	 * @return Value of property idHistoricoReubicacion.
	 */
	public long getIdHistoricoReubicacion ()
	{
		return idHistoricoReubicacion;
	}

	/**
	 * Setter for property idHistoricoReubicacion.
	 * @param _idHistoricoReubicacion New value of property idHistoricoReubicacion.
	 */
	public void setIdHistoricoReubicacion (long _idHistoricoReubicacion)
	{
		// A setter always marks the column as modified, even when the value is unchanged, so the
		// next insert or update writes it.
		idHistoricoReubicacion = _idHistoricoReubicacion;
		idHistoricoReubicacionModified = true;
		idHistoricoReubicacionNull = false;
	}

	/**
	 * Nullifier of property idHistoricoReubicacion.
	 */
	public void setNullIdHistoricoReubicacion ()
	{
		// The 0 only fills the primitive; the null flag alone decides that insert and update bind
		// SQL NULL for this column.
		idHistoricoReubicacion = 0;
		idHistoricoReubicacionModified = true;
		idHistoricoReubicacionNull = true;
	}

	/**
	 * Sums the column over the rows matching _where, which is raw SQL given without the WHERE
	 * keyword; see sumByCriteria for what comes back when nothing matches.
	 */
	public static double sumIdHistoricoReubicacion (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_HISTORICO_REUBICACION");
	}
	/**
	 *  Null checker for property idHistoricoReubicacion.
	 */
	public boolean isNullIdHistoricoReubicacion ()
	{
		return idHistoricoReubicacionNull;
	}

	/**
	 * Getter for property codFuncionalAnterior.
	 * @return Value of property codFuncionalAnterior.
	 */
	public String getCodFuncionalAnterior ()
	{
		// Both a Java null and the literal text "null" read back as an empty string, so this never
		// returns null; isNullCodFuncionalAnterior is the way to tell a real SQL NULL apart, and
		// it stays false for the text "null".
		if (codFuncionalAnterior == null)
		{
			return "";
		}
		else if ( codFuncionalAnterior.equals("null") )
		{
			return "";
		}
		return codFuncionalAnterior;
	}

	/**
	 * Setter for property codFuncionalAnterior.
	 * @param _codFuncionalAnterior New value of property codFuncionalAnterior.
	 */
	public void setCodFuncionalAnterior (String _codFuncionalAnterior)
	{
		codFuncionalAnterior = _codFuncionalAnterior;
		codFuncionalAnteriorModified = true;
		// The null flag follows the argument, so passing null here has the same effect as
		// setNullCodFuncionalAnterior.
		codFuncionalAnteriorNull = (codFuncionalAnterior == null);
	}

	/**
	 * Nullifier of property codFuncionalAnterior.
	 */
	public void setNullCodFuncionalAnterior ()
	{
		codFuncionalAnterior = null;
		codFuncionalAnteriorModified = true;
		codFuncionalAnteriorNull = true;
	}

	/**
	 *  Null checker for property codFuncionalAnterior.
	 */
	public boolean isNullCodFuncionalAnterior ()
	{
		return codFuncionalAnteriorNull;
	}

	/**
	 * Getter for property codFuncionalNuevo.
	 * @return Value of property codFuncionalNuevo.
	 */
	public String getCodFuncionalNuevo ()
	{
		// Same mapping as the other string getters: null and the text "null" both become an empty
		// string.
		if (codFuncionalNuevo == null)
		{
			return "";
		}
		else if ( codFuncionalNuevo.equals("null") )
		{
			return "";
		}
		return codFuncionalNuevo;
	}

	/**
	 * Setter for property codFuncionalNuevo.
	 * @param _codFuncionalNuevo New value of property codFuncionalNuevo.
	 */
	public void setCodFuncionalNuevo (String _codFuncionalNuevo)
	{
		// Marks the column as modified; a null argument also sets the null flag.
		codFuncionalNuevo = _codFuncionalNuevo;
		codFuncionalNuevoModified = true;
		codFuncionalNuevoNull = (codFuncionalNuevo == null);
	}

	/**
	 * Nullifier of property codFuncionalNuevo.
	 */
	public void setNullCodFuncionalNuevo ()
	{
		codFuncionalNuevo = null;
		codFuncionalNuevoModified = true;
		codFuncionalNuevoNull = true;
	}

	/**
	 *  Null checker for property codFuncionalNuevo.
	 */
	public boolean isNullCodFuncionalNuevo ()
	{
		return codFuncionalNuevoNull;
	}

	/**
	 * Getter for property codElementoPadreAnt.
	 * @return Value of property codElementoPadreAnt.
	 */
	public String getCodElementoPadreAnt ()
	{
		// Returns an empty string for a null value or the text "null", otherwise the stored value.
		if (codElementoPadreAnt == null)
		{
			return "";
		}
		else if ( codElementoPadreAnt.equals("null") )
		{
			return "";
		}
		return codElementoPadreAnt;
	}

	/**
	 * Setter for property codElementoPadreAnt.
	 * @param _codElementoPadreAnt New value of property codElementoPadreAnt.
	 */
	public void setCodElementoPadreAnt (String _codElementoPadreAnt)
	{
		codElementoPadreAnt = _codElementoPadreAnt;
		codElementoPadreAntModified = true;
		codElementoPadreAntNull = (codElementoPadreAnt == null);
	}

	/**
	 * Nullifier of property codElementoPadreAnt.
	 */
	public void setNullCodElementoPadreAnt ()
	{
		codElementoPadreAnt = null;
		codElementoPadreAntModified = true;
		codElementoPadreAntNull = true;
	}

	/**
	 *  Null checker for property codElementoPadreAnt.
	 */
	public boolean isNullCodElementoPadreAnt ()
	{
		return codElementoPadreAntNull;
	}

	/**
	 * Getter for property codElementoPadreNuevo.
	 * @return Value of property codElementoPadreNuevo.
	 */
	public String getCodElementoPadreNuevo ()
	{
		// Returns an empty string for a null value or the text "null", otherwise the stored value.
		if (codElementoPadreNuevo == null)
		{
			return "";
		}
		else if ( codElementoPadreNuevo.equals("null") )
		{
			return "";
		}
		return codElementoPadreNuevo;
	}

	/**
	 * Setter for property codElementoPadreNuevo.
	 * @param _codElementoPadreNuevo New value of property codElementoPadreNuevo.
	 */
	public void setCodElementoPadreNuevo (String _codElementoPadreNuevo)
	{
		codElementoPadreNuevo = _codElementoPadreNuevo;
		codElementoPadreNuevoModified = true;
		codElementoPadreNuevoNull = (codElementoPadreNuevo == null);
	}

	/**
	 * Nullifier of property codElementoPadreNuevo.
	 */
	public void setNullCodElementoPadreNuevo ()
	{
		codElementoPadreNuevo = null;
		codElementoPadreNuevoModified = true;
		codElementoPadreNuevoNull = true;
	}

	/**
	 *  Null checker for property codElementoPadreNuevo.
	 */
	public boolean isNullCodElementoPadreNuevo ()
	{
		return codElementoPadreNuevoNull;
	}

	/**
	 * Getter for property optimistLock.
	 * @return Value of property optimistLock.
	 */
	public long getOptimistLock ()
	{
		// This is the lock value update and delete place in their WHERE clause; after a successful
		// update it already holds the new value.
		return optimistLock;
	}

	/**
	 * Setter for property optimistLock.
	 * @param _optimistLock New value of property optimistLock.
	 */
	public void setOptimistLock (long _optimistLock)
	{
		// Changing this by hand makes the next update or delete look for a row with that lock
		// value, and they throw when none matches.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Nullifier of property optimistLock.
	 */
	public void setNullOptimistLock ()
	{
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums OPTIMIST_LOCK over the rows matching _where; the values lie within 1..99 as update
	 * keeps them.
	 */
	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	/**
	 *  Null checker for property optimistLock.
	 */
	public boolean isNullOptimistLock ()
	{
		return optimistLockNull;
	}

	/**
	 * Getter for property generationDate.
	 * @return Value of property generationDate.
	 */
	public Date getGenerationDate ()
	{
		return generationDate;
	}

	/**
	 * Setter for property generationDate.
	 * @param _generationDate New value of property generationDate.
	 */
	public void setGenerationDate (Date _generationDate)
	{
		// Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it,
		// unlike setGenerationDateExtended; the null flag is taken from that result, not from the
		// argument.
		generationDate = SQLLanguageHelper.simpleDateWithoutTime(_generationDate);
		generationDateModified = true;
		generationDateNull = (generationDate == null);
	}

	/**
	 * Setter for property generationDate.
	 * @param _generationDate New value of property generationDate.
	 * @precondition _generationDate no debe tener borrado el campo de HoraMinSeg si es TIMESTAMP
	 */
	public void setGenerationDateExtended (Date _generationDate)
	{
		// Stores the date as given, so a time part survives and reaches the database through the
		// Timestamp that insert, insertAll and update bind.
		generationDate = _generationDate;
		generationDateModified = true;
		generationDateNull = (generationDate == null);
	}

	/**
	 * Nullifier of property generationDate.
	 */
	public void setNullGenerationDate ()
	{
		generationDate = null;
		generationDateModified = true;
		generationDateNull = true;
	}

	/**
	 *  Null checker for property generationDate.
	 */
	public boolean isNullGenerationDate ()
	{
		return generationDateNull;
	}

	/**
	 * Getter for property updateDate.
	 * @return Value of property updateDate.
	 */
	public Date getUpdateDate ()
	{
		return updateDate;
	}

	/**
	 * Setter for property updateDate.
	 * @param _updateDate New value of property updateDate.
	 */
	public void setUpdateDate (Date _updateDate)
	{
		// Passes the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it;
		// setUpdateDateExtended is the variant that keeps the value as given.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Setter for property updateDate.
	 * @param _updateDate New value of property updateDate.
	 * @precondition _updateDate no debe tener borrado el campo de HoraMinSeg si es TIMESTAMP
	 */
	public void setUpdateDateExtended (Date _updateDate)
	{
		// Stores the value unchanged so a time of day is kept when it is written as a Timestamp.
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	/**
	 * Nullifier of property updateDate.
	 */
	public void setNullUpdateDate ()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	/**
	 *  Null checker for property updateDate.
	 */
	public boolean isNullUpdateDate ()
	{
		return updateDateNull;
	}

	/**
	 * Getter for property updateUser.
	 * @return Value of property updateUser.
	 */
	public String getUpdateUser ()
	{
		// Returns an empty string for a null value or the text "null", otherwise the stored value.
		if (updateUser == null)
		{
			return "";
		}
		else if ( updateUser.equals("null") )
		{
			return "";
		}
		return updateUser;
	}

	/**
	 * Setter for property updateUser.
	 * @param _updateUser New value of property updateUser.
	 */
	public void setUpdateUser (String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	/**
	 * Nullifier of property updateUser.
	 */
	public void setNullUpdateUser ()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	/**
	 *  Null checker for property updateUser.
	 */
	public boolean isNullUpdateUser ()
	{
		return updateUserNull;
	}

	/**
	 * Getter for property updateProgram.
	 * @return Value of property updateProgram.
	 */
	public String getUpdateProgram ()
	{
		// Returns an empty string for a null value or the text "null", otherwise the stored value.
		if (updateProgram == null)
		{
			return "";
		}
		else if ( updateProgram.equals("null") )
		{
			return "";
		}
		return updateProgram;
	}

	/**
	 * Setter for property updateProgram.
	 * @param _updateProgram New value of property updateProgram.
	 */
	public void setUpdateProgram (String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
	 * Nullifier of property updateProgram.
	 */
	public void setNullUpdateProgram ()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
	 *  Null checker for property updateProgram.
	 */
	public boolean isNullUpdateProgram ()
	{
		return updateProgramNull;
	}

	/**
	 * Getter for property idSecuencialElementos.
	 * @return Value of property idSecuencialElementos.
	 */
	public long getIdSecuencialElementos ()
	{
		return idSecuencialElementos;
	}

	/**
	 * Setter for property idSecuencialElementos.
	 * @param _idSecuencialElementos New value of property idSecuencialElementos.
	 */
	public void setIdSecuencialElementos (long _idSecuencialElementos)
	{
		// Marks the column as modified and not null; the value is written as a NUMERIC parameter.
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}

	/**
	 * Nullifier of property idSecuencialElementos.
	 */
	public void setNullIdSecuencialElementos ()
	{
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Sums ID_SECUENCIAL_ELEMENTOS over the rows matching _where through sumByCriteria.
	 */
	public static double sumIdSecuencialElementos (Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}
	/**
	 *  Null checker for property idSecuencialElementos.
	 */
	public boolean isNullIdSecuencialElementos ()
	{
		return idSecuencialElementosNull;
	}

	/**
	 * Builds the new object through the public setters, so every column of the copy is marked as
	 * modified and insert or insertAll would write it in full. Values are read through the
	 * getters: stored text "null" becomes an empty string, and the dates go through
	 * setGenerationDate and setUpdateDate rather than the Extended setters.
	 */
	public CenbdeHistoricoReubicacion copy ()
	{
		CenbdeHistoricoReubicacion newObj = new CenbdeHistoricoReubicacion();
		if (idHistoricoReubicacionNull) newObj.setNullIdHistoricoReubicacion();
		else newObj.setIdHistoricoReubicacion(getIdHistoricoReubicacion());
		if (codFuncionalAnteriorNull) newObj.setNullCodFuncionalAnterior();
		else newObj.setCodFuncionalAnterior(getCodFuncionalAnterior());
		if (codFuncionalNuevoNull) newObj.setNullCodFuncionalNuevo();
		else newObj.setCodFuncionalNuevo(getCodFuncionalNuevo());
		if (codElementoPadreAntNull) newObj.setNullCodElementoPadreAnt();
		else newObj.setCodElementoPadreAnt(getCodElementoPadreAnt());
		if (codElementoPadreNuevoNull) newObj.setNullCodElementoPadreNuevo();
		else newObj.setCodElementoPadreNuevo(getCodElementoPadreNuevo());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if (generationDateNull) newObj.setNullGenerationDate();
		else newObj.setGenerationDate(getGenerationDate());
		if (updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if (updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());
		if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos();
		else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		return newObj;
	}

	/**
	 * Marks the object as matching the database; called after a successful write or load so the
	 * next update sends only later changes.
	 */
	protected void resetModifiedFlags ()
	{
		idHistoricoReubicacionModified = false;
		codFuncionalAnteriorModified = false;
		codFuncionalNuevoModified = false;
		codElementoPadreAntModified = false;
		codElementoPadreNuevoModified = false;
		optimistLockModified = false;
		generationDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		idSecuencialElementosModified = false;
	}

	/**
	 * Called after delete: with every column marked, a later insert writes the whole object back
	 * rather than just the lock.
	 */
	protected void setModifiedFlags ()
	{
		idHistoricoReubicacionModified = true;
		codFuncionalAnteriorModified = true;
		codFuncionalNuevoModified = true;
		codElementoPadreAntModified = true;
		codElementoPadreNuevoModified = true;
		optimistLockModified = true;
		generationDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		idSecuencialElementosModified = true;
	}

	/**
	 * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, which is always
	 * written as 1. The binding block must test the flags in the same order as the column block,
	 * or values land on the wrong placeholders. Example: with only the id and updateUser modified,
	 * the columns are ID_HISTORICO_REUBICACION, UPDATE_USER, OPTIMIST_LOCK, with values ?,?,?
	 * bound at indexes 1, 2 and 3.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(231);
		StringBuffer strValues = new StringBuffer(33);
		// Separator written before each item: a space before the first and a comma from then on,
		// so neither list starts with a comma.
		char cFirstTime = ' ';
		if (idHistoricoReubicacionModified)
		{
			// Column names are written as double-quoted identifiers here, while update writes them
			// unquoted.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_HISTORICO_REUBICACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFuncionalAnteriorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FUNCIONAL_ANTERIOR");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codFuncionalNuevoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_FUNCIONAL_NUEVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codElementoPadreAntModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ELEMENTO_PADRE_ANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codElementoPadreNuevoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ELEMENTO_PADRE_NUEVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (generationDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("GENERATION_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so an object with no modified columns still
		// inserts a row holding only the lock.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 52 is only an initial capacity for the fixed text; the buffer grows as needed.
		StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_HISTORICO_REUBICACION(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idHistoricoReubicacionModified)
			{
				// A modified column flagged as null is bound as a typed SQL NULL rather than
				// skipped, so it overrides any column default.
				if (idHistoricoReubicacionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idHistoricoReubicacion);
				iIndex++;
			}
			if (codFuncionalAnteriorModified)
			{
				if (codFuncionalAnteriorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codFuncionalAnterior);
				iIndex++;
			}
			if (codFuncionalNuevoModified)
			{
				if (codFuncionalNuevoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codFuncionalNuevo);
				iIndex++;
			}
			if (codElementoPadreAntModified)
			{
				if (codElementoPadreAntNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codElementoPadreAnt);
				iIndex++;
			}
			if (codElementoPadreNuevoModified)
			{
				if (codElementoPadreNuevoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codElementoPadreNuevo);
				iIndex++;
			}
			if (generationDateModified)
			{
				if (generationDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(generationDate.getTime()));
				iIndex++;
			}
			if (updateDateModified)
			{
				if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if (updateUserModified)
			{
				if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if (updateProgramModified)
			{
				if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if (idSecuencialElementosModified)
			{
				if (idSecuencialElementosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
			}
			// The lock placeholder is always last, matching its position in the column list, and
			// the object takes the value 1 that the row will hold.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		// Flags are cleared only after the statement ran; an exception leaves them set, so a retry
		// sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column whatever the modified flags say, binding NULL wherever the null flag is
	 * set and 1 as the lock in the last slot, then clears the flags.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idHistoricoReubicacionNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idHistoricoReubicacion);
			iIndex++;
			if (codFuncionalAnteriorNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codFuncionalAnterior);
			iIndex++;
			if (codFuncionalNuevoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codFuncionalNuevo);
			iIndex++;
			if (codElementoPadreAntNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codElementoPadreAnt);
			iIndex++;
			if (codElementoPadreNuevoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codElementoPadreNuevo);
			iIndex++;
			if (generationDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(generationDate.getTime()));
			iIndex++;
			if (updateDateNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, updateProgram);
			iIndex++;
			if (idSecuencialElementosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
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
	 * Builds a SET list of the modified columns plus OPTIMIST_LOCK, and runs it only when at least
	 * one other column was modified; otherwise nothing is sent and true is returned. The WHERE
	 * clause matches the id field as it is now together with the current lock, so after
	 * setIdHistoricoReubicacion it targets the new id.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(253);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Initial value only; it is recomputed from optimistLock before binding.
		long lNextOptimistLock = 1;

		if (idHistoricoReubicacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_HISTORICO_REUBICACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFuncionalAnteriorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL_ANTERIOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codFuncionalNuevoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_FUNCIONAL_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codElementoPadreAntModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEMENTO_PADRE_ANT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codElementoPadreNuevoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ELEMENTO_PADRE_NUEVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (generationDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("GENERATION_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock always ends the SET list but does not set hasColumnToUpdate, so modifying only
		// the lock sends nothing.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate)
		{
			// 93 is just an initial capacity for the fixed text around the SET list.
			StringBuffer strSentence = new StringBuffer(93 + strSet.length());
			strSentence.append("UPDATE CENBDE_HISTORICO_REUBICACION SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_HISTORICO_REUBICACION=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idHistoricoReubicacionModified)
				{
					if (idHistoricoReubicacionNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idHistoricoReubicacion);
					iIndex++;
				}
				if (codFuncionalAnteriorModified)
				{
					if (codFuncionalAnteriorNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codFuncionalAnterior);
					iIndex++;
				}
				if (codFuncionalNuevoModified)
				{
					if (codFuncionalNuevoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codFuncionalNuevo);
					iIndex++;
				}
				if (codElementoPadreAntModified)
				{
					if (codElementoPadreAntNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codElementoPadreAnt);
					iIndex++;
				}
				if (codElementoPadreNuevoModified)
				{
					if (codElementoPadreNuevoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codElementoPadreNuevo);
					iIndex++;
				}
				if (generationDateModified)
				{
					if (generationDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(generationDate.getTime()));
					iIndex++;
				}
				if (updateDateModified)
				{
					if (updateDateNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if (updateUserModified)
				{
					if (updateUserNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if (updateProgramModified)
				{
					if (updateProgramNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if (idSecuencialElementosModified)
				{
					if (idSecuencialElementosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialElementos);
					iIndex++;
				}
				// Keeps the lock within 1..99: values below 99 advance by one, and 99 or more
				// wraps to 1. Example: 98 becomes 99, 99 becomes 1, and a null lock held as 0
				// becomes 1.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				// Binding order after the SET values is new lock, then id, then old lock, matching
				// SET ...,OPTIMIST_LOCK=? WHERE ID_HISTORICO_REUBICACION=? AND OPTIMIST_LOCK=?.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idHistoricoReubicacion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means no row with this id still holds the old lock, either
				// because it was deleted or because another write advanced the lock.
				if (psUpdate.executeUpdate() == 0)
			{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_REUBICACION");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// The object takes the new lock only after the row was updated, so its next update or
			// delete matches the stored value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes by id and current lock and throws GcgcCorruptedRegisterException when nothing
	 * matched. Afterwards every column is marked as modified, so insert would recreate the full
	 * row from the values still held.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			// Uses the id field as it stands, including any value set since the object was loaded.
			ps.setLong(iIndex, idHistoricoReubicacion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_HISTORICO_REUBICACION");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a new object loaded from the row with the given id, with its modified flags cleared,
	 * or null when no row matches.
	 */
	public static CenbdeHistoricoReubicacion read(Connection _connection, long _idHistoricoReubicacion) throws SQLException
	{
		CenbdeHistoricoReubicacion refCenbdeHistoricoReubicacion = new CenbdeHistoricoReubicacion();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistoricoReubicacion);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdeHistoricoReubicacion.loadResultSet(rs);
		}
		else
		{
			refCenbdeHistoricoReubicacion = null;
		}
		// Closing the statement also closes its result set under JDBC rules.
		ps.close();
		return refCenbdeHistoricoReubicacion;
	}

	/**
	 * Reads every column by name from the current row of _rs. Each wasNull call has to follow the
	 * read of its own column, since it reports only the most recent get.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idHistoricoReubicacion = _rs.getLong("ID_HISTORICO_REUBICACION");
		idHistoricoReubicacionNull = _rs.wasNull();
		codFuncionalAnterior = _rs.getString("COD_FUNCIONAL_ANTERIOR");
		codFuncionalAnteriorNull = _rs.wasNull();
		codFuncionalNuevo = _rs.getString("COD_FUNCIONAL_NUEVO");
		codFuncionalNuevoNull = _rs.wasNull();
		codElementoPadreAnt = _rs.getString("COD_ELEMENTO_PADRE_ANT");
		codElementoPadreAntNull = _rs.wasNull();
		codElementoPadreNuevo = _rs.getString("COD_ELEMENTO_PADRE_NUEVO");
		codElementoPadreNuevoNull = _rs.wasNull();
		// A NULL lock reads as 0, which update then advances to 1.
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// The Date is rebuilt from the returned value's milliseconds; the wasNull after this block
		// refers to the last getDate of this same column.
		if (_rs.getDate("GENERATION_DATE") != null)
		{
			generationDate = new Date(_rs.getDate("GENERATION_DATE").getTime());
		}
		else
		{
			generationDate = null;
		}
		generationDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null)
		{
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
		{
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		// Clearing the flags means a freshly loaded object writes nothing on update until a setter
		// is called.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted into the SQL text as given, without their keywords, and skipped
	 * when null or blank. Example: "COD_FUNCIONAL_NUEVO='X'" and "GENERATION_DATE DESC" give
	 * SELECT * FROM CENBDE_HISTORICO_REUBICACION WHERE COD_FUNCIONAL_NUEVO='X' ORDER BY
	 * GENERATION_DATE DESC. Every matching row is loaded into the Vector before returning; with no
	 * match the Vector is empty.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_HISTORICO_REUBICACION ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdeHistoricoReubicaciones = new Vector();
		CenbdeHistoricoReubicacion myCenbdeHistoricoReubicacion;
		while(ls_rs.next())
		{
			myCenbdeHistoricoReubicacion = new CenbdeHistoricoReubicacion();
			myCenbdeHistoricoReubicacion.loadResultSet(ls_rs);
			myCenbdeHistoricoReubicaciones.addElement(myCenbdeHistoricoReubicacion);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeHistoricoReubicaciones;
	}

    /**
     * Runs the same query text as search, but SQLIterator turns rows into objects one at a time;
     * the statement stays open until the caller calls close on the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDE_HISTORICO_REUBICACION ";

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator owns the result set and closes it with its statement
        	ISQLIterator itCenbdeHistoricoReubicaciones = new SQLIterator(ls_rs);
        return itCenbdeHistoricoReubicaciones;
    }
    
	/**
	 * Counts the rows matching _where, pasted in as in search; COUNT(*) always yields exactly one
	 * row, so the single next() lands on it, and no match gives 0.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_HISTORICO_REUBICACION ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * _columnName is placed into the SQL text as given. SUM over no matching rows is SQL NULL,
	 * which getDouble reports as 0, so an empty match and a true zero sum give the same result.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_HISTORICO_REUBICACION ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Runs _function(_columnName) over the matching rows and normalises the JDBC type: BigDecimal
	 * becomes Double, Timestamp becomes java.sql.Date with its milliseconds kept, and other types
	 * pass through. It returns null when no row comes back or the result is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_HISTORICO_REUBICACION ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Largest value of any column named by the caller; the result type depends on the column, as
	 * normalised by functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Smallest value of the column, returned as Double for numeric columns and as Date for
	 * timestamp columns.
	 */
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes the next value of the CENBDE_SEQ_HISTORICO_REUBIC sequence from the default generator,
	 * passing this class's name, and stores it as the id, marking it as modified so the next
	 * insert writes it.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdHistoricoReubicacion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_HISTORICO_REUBIC",this.getClass().getName(),_connection));
	}

	/**
	 * Borrows a pooled connection only for the sequence call and returns it in the finally block,
	 * even when newId throws.
	 */
	public void newId() throws SQLException
	{
	  	Pool refPool = Pool.getInstance();
	  	Connection conn = null;
		try {
			conn = refPool.getConnection();
		  	newId(conn);
	  	}
	  	finally
	  	{
	  		if (null != conn) refPool.freeConnection(conn);
	  	}
	}

    /**
     * Read-ahead iterator over a live result set: ne records whether the cursor sits on a row that
     * has not been handed out yet.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
       	boolean ne;

        public SQLIterator( ResultSet _rs)
                throws SQLException
        {
            rs=_rs;
            // Moving to the first row at construction lets hasNext answer without a database call,
            // and an empty result is known at once.
            ne = rs.next();
        }

        public boolean hasNext()
						throws SQLException
        {
            return ne;
        }

        public Object next()
					 throws SQLException
        {
            // Loads the current row into a new object and then advances the cursor so ne describes
            // the following row; past the end it throws NoSuchElementException.
            if ( hasNext() )
            {
	            CenbdeHistoricoReubicacion myCenbdeHistoricoReubicacion =
	            		new CenbdeHistoricoReubicacion();
	            myCenbdeHistoricoReubicacion.loadResultSet(rs);
	            ne = rs.next();
							return myCenbdeHistoricoReubicacion;
            }
            throw new NoSuchElementException();
        }

        public void close()
                  throws SQLException
        {
            // Closes the statement reached through the result set, which searchIterator left open,
            // then the result set itself.
            rs.getStatement().close();
            rs.close(); 
        }
    }
}

/*
 * Maps one row of the CENBDT_UNIDAD table, keyed by COD_UNIDAD, to an object holding thirteen
 * column values, each paired with a null flag and a modified flag. Setters mark a column modified.
 * insert and update build their SQL from only the modified columns, insertAll writes every column,
 * and all three clear the flags on success. OPTIMIST_LOCK acts as a version number: inserts store
 * 1, update and delete match the row on both key and lock, and update advances the lock, so a copy
 * that is out of date fails with GcgcCorruptedRegisterException. Static methods read one row,
 * search with caller-supplied WHERE and ORDER BY text, stream rows through an iterator, and
 * compute counts, sums, minimums and maximums, while newId draws the key from a database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtUnidad
{
	/**
	 * Column order here fixes the bind order in insertAll: the twelve data columns take indexes 1
	 * to 12 and OPTIMIST_LOCK takes 13.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_UNIDAD(COD_UNIDAD,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MAGNITUD,DES_UNIDAD,ARV_UNIDAD,DESCRIPCION,SISTEMA,CTE_FORMULA,CTE_VALOR_SUM,CTE_VALOR_MULT,CODIGO_ISO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both key and lock match, so a row that has changed since it was read is
	 * left in place and delete throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_UNIDAD WHERE COD_UNIDAD=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read; SELECT * works because loadResultSet fetches every column by name, not by
	 * position.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_UNIDAD WHERE COD_UNIDAD=?";

	/**
	 * Each column is held as three fields: the value, a null flag and a modified flag. Null flags
	 * start true and modified flags start false, so a fresh object treats every column as SQL
	 * NULL, and an insert at that point would write only OPTIMIST_LOCK.
	 */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * Version counter matched by update and delete. insert, insertAll and update do not test
	 * optimistLockModified, because OPTIMIST_LOCK is always bound separately from the flagged
	 * columns.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codMagnitud;
	private boolean codMagnitudNull = true;
	private boolean codMagnitudModified = false;
	private String desUnidad;
	private boolean desUnidadNull = true;
	private boolean desUnidadModified = false;
	private String arvUnidad;
	private boolean arvUnidadNull = true;
	private boolean arvUnidadModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private long sistema;
	private boolean sistemaNull = true;
	private boolean sistemaModified = false;
	private String cteFormula;
	private boolean cteFormulaNull = true;
	private boolean cteFormulaModified = false;
	/**
	 * Doubles read 0 when the column is SQL NULL, so cteValorSumNull is what tells a stored zero
	 * from NULL.
	 */
	private double cteValorSum;
	private boolean cteValorSumNull = true;
	private boolean cteValorSumModified = false;
	private double cteValorMult;
	private boolean cteValorMultNull = true;
	private boolean cteValorMultModified = false;
	private String codigoIso;
	private boolean codigoIsoNull = true;
	private boolean codigoIsoModified = false;

	public CenbdtUnidad()
	{
	}

	// ---------------------- gets and sets --------------------------

	public long getCodUnidad()
	{
		return this.codUnidad;
	}

	/**
	 * Primitive setters always clear the null flag, since a long cannot be null; use
	 * setNullCodUnidad to write SQL NULL.
	 */
	public void setCodUnidad(long _codUnidad)
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	/**
	 * Zeroes the value as well, so getCodUnidad returns 0 for a null column and only
	 * isNullCodUnidad tells 0 from NULL.
	 */
	public void setNullCodUnidad()
	{
		this.codUnidad = 0;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_UNIDAD");
	}

	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}

	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * The null flag follows the argument, so passing null here has the same effect as
	 * setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Does exactly what setFecHorAct does.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	 * Never returns null: both a null field and the literal text "null" come back as an empty
	 * string. Use isNullCodUsuarioAct to detect SQL NULL; for the text "null" that flag stays
	 * false.
	 */
	public String getCodUsuarioAct()
	{
		if (this.codUsuarioAct == null) return "";
		if (this.codUsuarioAct.equals("null")) return "";
		return this.codUsuarioAct;
	}

	/**
	 * Stores the argument as given; the mapping of "null" to an empty string happens only in the
	 * getter, so insert and update write the raw text.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct()
	{
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct()
	{
		return this.codUsuarioActNull;
	}

	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * insert, insertAll and update call this after writing the lock, which keeps the in-memory
	 * counter equal to the stored one. Setting it by hand changes which row version update and
	 * delete will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public long getCodMagnitud()
	{
		return this.codMagnitud;
	}

	public void setCodMagnitud(long _codMagnitud)
	{
		this.codMagnitud = _codMagnitud;
		this.codMagnitudModified = true;
		this.codMagnitudNull = false;
	}

	public void setNullCodMagnitud()
	{
		this.codMagnitud = 0;
		this.codMagnitudModified = true;
		this.codMagnitudNull = true;
	}

	public static double sumCodMagnitud(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"COD_MAGNITUD");
	}

	public boolean isNullCodMagnitud()
	{
		return this.codMagnitudNull;
	}

	public String getDesUnidad()
	{
		if (this.desUnidad == null) return "";
		if (this.desUnidad.equals("null")) return "";
		return this.desUnidad;
	}

	public void setDesUnidad(String _desUnidad)
	{
		this.desUnidad = _desUnidad;
		this.desUnidadModified = true;
		this.desUnidadNull = (this.desUnidad == null);
	}

	public void setNullDesUnidad()
	{
		this.desUnidad = null;
		this.desUnidadModified = true;
		this.desUnidadNull = true;
	}

	public boolean isNullDesUnidad()
	{
		return this.desUnidadNull;
	}

	public String getArvUnidad()
	{
		if (this.arvUnidad == null) return "";
		if (this.arvUnidad.equals("null")) return "";
		return this.arvUnidad;
	}

	public void setArvUnidad(String _arvUnidad)
	{
		this.arvUnidad = _arvUnidad;
		this.arvUnidadModified = true;
		this.arvUnidadNull = (this.arvUnidad == null);
	}

	public void setNullArvUnidad()
	{
		this.arvUnidad = null;
		this.arvUnidadModified = true;
		this.arvUnidadNull = true;
	}

	public boolean isNullArvUnidad()
	{
		return this.arvUnidadNull;
	}

	public String getDescripcion()
	{
		if (this.descripcion == null) return "";
		if (this.descripcion.equals("null")) return "";
		return this.descripcion;
	}

	public void setDescripcion(String _descripcion)
	{
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (this.descripcion == null);
	}

	public void setNullDescripcion()
	{
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	public boolean isNullDescripcion()
	{
		return this.descripcionNull;
	}

	public long getSistema()
	{
		return this.sistema;
	}

	public void setSistema(long _sistema)
	{
		this.sistema = _sistema;
		this.sistemaModified = true;
		this.sistemaNull = false;
	}

	public void setNullSistema()
	{
		this.sistema = 0;
		this.sistemaModified = true;
		this.sistemaNull = true;
	}

	public static double sumSistema(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"SISTEMA");
	}

	public boolean isNullSistema()
	{
		return this.sistemaNull;
	}

	public String getCteFormula()
	{
		if (this.cteFormula == null) return "";
		if (this.cteFormula.equals("null")) return "";
		return this.cteFormula;
	}

	public void setCteFormula(String _cteFormula)
	{
		this.cteFormula = _cteFormula;
		this.cteFormulaModified = true;
		this.cteFormulaNull = (this.cteFormula == null);
	}

	public void setNullCteFormula()
	{
		this.cteFormula = null;
		this.cteFormulaModified = true;
		this.cteFormulaNull = true;
	}

	public boolean isNullCteFormula()
	{
		return this.cteFormulaNull;
	}

	public double getCteValorSum()
	{
		return this.cteValorSum;
	}

	public void setCteValorSum(double _cteValorSum)
	{
		this.cteValorSum = _cteValorSum;
		this.cteValorSumModified = true;
		this.cteValorSumNull = false;
	}

	public void setNullCteValorSum()
	{
		this.cteValorSum = 0;
		this.cteValorSumModified = true;
		this.cteValorSumNull = true;
	}

	public static double sumCteValorSum(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CTE_VALOR_SUM");
	}

	public boolean isNullCteValorSum()
	{
		return this.cteValorSumNull;
	}

	public double getCteValorMult()
	{
		return this.cteValorMult;
	}

	public void setCteValorMult(double _cteValorMult)
	{
		this.cteValorMult = _cteValorMult;
		this.cteValorMultModified = true;
		this.cteValorMultNull = false;
	}

	public void setNullCteValorMult()
	{
		this.cteValorMult = 0;
		this.cteValorMultModified = true;
		this.cteValorMultNull = true;
	}

	public static double sumCteValorMult(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CTE_VALOR_MULT");
	}

	public boolean isNullCteValorMult()
	{
		return this.cteValorMultNull;
	}

	public String getCodigoIso()
	{
		if (this.codigoIso == null) return "";
		if (this.codigoIso.equals("null")) return "";
		return this.codigoIso;
	}

	public void setCodigoIso(String _codigoIso)
	{
		this.codigoIso = _codigoIso;
		this.codigoIsoModified = true;
		this.codigoIsoNull = (this.codigoIso == null);
	}

	public void setNullCodigoIso()
	{
		this.codigoIso = null;
		this.codigoIsoModified = true;
		this.codigoIsoNull = true;
	}

	public boolean isNullCodigoIso()
	{
		return this.codigoIsoNull;
	}

	// ------------------------- copy -------------------------------

	public CenbdtUnidad copy()
	{
		// Builds the copy through the public setters, so every column of the copy ends up marked
		// modified whatever the source's flags were. An insert of the copy therefore writes all
		// thirteen columns, with OPTIMIST_LOCK reset to 1.
		CenbdtUnidad newObj = new CenbdtUnidad();

		// Null columns go through the setNull methods, so the copy keeps SQL NULL rather than a 0
		// or an empty string.
		if (codUnidadNull) newObj.setNullCodUnidad();
		else newObj.setCodUnidad(getCodUnidad());

		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		if (codMagnitudNull) newObj.setNullCodMagnitud();
		else newObj.setCodMagnitud(getCodMagnitud());

		if (desUnidadNull) newObj.setNullDesUnidad();
		else newObj.setDesUnidad(getDesUnidad());

		if (arvUnidadNull) newObj.setNullArvUnidad();
		else newObj.setArvUnidad(getArvUnidad());

		if (descripcionNull) newObj.setNullDescripcion();
		else newObj.setDescripcion(getDescripcion());

		if (sistemaNull) newObj.setNullSistema();
		else newObj.setSistema(getSistema());

		if (cteFormulaNull) newObj.setNullCteFormula();
		else newObj.setCteFormula(getCteFormula());

		if (cteValorSumNull) newObj.setNullCteValorSum();
		else newObj.setCteValorSum(getCteValorSum());

		if (cteValorMultNull) newObj.setNullCteValorMult();
		else newObj.setCteValorMult(getCteValorMult());

		if (codigoIsoNull) newObj.setNullCodigoIso();
		else newObj.setCodigoIso(getCodigoIso());

		return newObj;
	}

	// --------------------- for internal use ---------------------

	protected void resetModifiedFlags()
	{
		// Called after a successful write or load, when the object matches the stored row, so the
		// next update sends only later changes.
		codUnidadModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		codMagnitudModified = false;
		desUnidadModified = false;
		arvUnidadModified = false;
		descripcionModified = false;
		sistemaModified = false;
		cteFormulaModified = false;
		cteValorSumModified = false;
		cteValorMultModified = false;
		codigoIsoModified = false;
	}

	protected void setModifiedFlags()
	{
		// Called after delete: with every flag set, a later insert of the same object writes all
		// columns again.
		codUnidadModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		codMagnitudModified = true;
		desUnidadModified = true;
		arvUnidadModified = true;
		descripcionModified = true;
		sistemaModified = true;
		cteFormulaModified = true;
		cteValorSumModified = true;
		cteValorMultModified = true;
		codigoIsoModified = true;
	}

	// --------------------- operations ----------------------------

	public boolean insert(Connection _connection) throws SQLException
	{
		// Builds the column and placeholder lists together from the modified flags. cFirstTime
		// puts a space before the first entry and a comma before each later one. For example, with
		// only COD_UNIDAD and DES_UNIDAD modified, the lists become
		// "COD_UNIDAD","DES_UNIDAD","OPTIMIST_LOCK" and ?,?,?.
		StringBuffer strColumns = new StringBuffer(186);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';

		// Column names are wrapped in double quotes, which makes them quoted identifiers in the
		// generated SQL.
		if (codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codMagnitudModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MAGNITUD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (desUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (arvUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ARV_UNIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (sistemaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("SISTEMA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cteFormulaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CTE_FORMULA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cteValorSumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CTE_VALOR_SUM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (cteValorMultModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CTE_VALOR_MULT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		if (codigoIsoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO_ISO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended unconditionally, so the statement has at least one column even
		// when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// 37 is the length of the fixed text: 26 for the INSERT INTO prefix, 10 for the VALUES
		// separator and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(37+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_UNIDAD(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// The binding blocks below share this index and must test the flags in the same order as
		// the list building above, or values land in the wrong columns.
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (codUnidadModified)
			{
				if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, codUnidad);
				iIndex++;
			}

			if (fecHorActModified)
			{
				// The date is bound as a Timestamp built from its milliseconds, so any time-of-day
				// part is passed on; a null is typed as DATE.
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}

			if (codUsuarioActModified)
			{
				if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}

			if (codMagnitudModified)
			{
				if (codMagnitudNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, codMagnitud);
				iIndex++;
			}

			if (desUnidadModified)
			{
				if (desUnidadNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, desUnidad);
				iIndex++;
			}

			if (arvUnidadModified)
			{
				if (arvUnidadNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, arvUnidad);
				iIndex++;
			}

			if (descripcionModified)
			{
				if (descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
			}

			if (sistemaModified)
			{
				if (sistemaNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, sistema);
				iIndex++;
			}

			if (cteFormulaModified)
			{
				if (cteFormulaNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, cteFormula);
				iIndex++;
			}

			if (cteValorSumModified)
			{
				if (cteValorSumNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, cteValorSum);
				iIndex++;
			}

			if (cteValorMultModified)
			{
				if (cteValorMultNull) ps.setNull(iIndex, Types.DOUBLE);
				else ps.setDouble(iIndex, cteValorMult);
				iIndex++;
			}

			if (codigoIsoModified)
			{
				if (codigoIsoNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codigoIso);
				iIndex++;
			}

			// The last placeholder is OPTIMIST_LOCK, always 1 for a new row, and the in-memory
			// lock is set to match.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Flags are cleared only after the execute succeeds. If prepare, a bind or the execute
		// throws, the finally block still closes the statement and the flags stay as they were, so
		// the same columns are written on a retry.
		resetModifiedFlags();
		return true;
	}

	/*
	 * Inserts every column, whether it has been modified or not.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Binds all twelve data columns in SQL_INSERT_ALL order using only the null flags; the
		// modified flags are ignored here.
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (codUnidadNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, codUnidad);
			iIndex++;

			if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;

			if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;

			if (codMagnitudNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, codMagnitud);
			iIndex++;

			if (desUnidadNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, desUnidad);
			iIndex++;

			if (arvUnidadNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, arvUnidad);
			iIndex++;

			if (descripcionNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;

			if (sistemaNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, sistema);
			iIndex++;

			if (cteFormulaNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, cteFormula);
			iIndex++;

			if (cteValorSumNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, cteValorSum);
			iIndex++;

			if (cteValorMultNull) ps.setNull(iIndex, Types.DOUBLE);
			else ps.setDouble(iIndex, cteValorMult);
			iIndex++;

			if (codigoIsoNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codigoIso);
			iIndex++;

			// The index is 13 at this point, the OPTIMIST_LOCK placeholder.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Builds the SET list from the modified flags the same way insert does. hasColumnToUpdate
		// records whether any data column changed, because the trailing OPTIMIST_LOCK=? on its own
		// does not count.
		StringBuffer strSet = new StringBuffer(212);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// The value is replaced before use; it matters only once a statement is built.
		long lNextOptimistLock = 1;

		if (codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codMagnitudModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MAGNITUD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (desUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (arvUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ARV_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (sistemaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SISTEMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cteFormulaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CTE_FORMULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cteValorSumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CTE_VALOR_SUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (cteValorMultModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CTE_VALOR_MULT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codigoIsoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CODIGO_ISO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock clause goes last in SET, so its placeholder follows all data columns and
		// precedes the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With nothing modified, no statement is run, the lock is left unchanged and the method
		// still returns true.
		if (hasColumnToUpdate)
		{
			// 64 is the length of the fixed text: 25 for the UPDATE prefix and 39 for the WHERE
			// clause.
			StringBuffer strSentence = new StringBuffer(64+strSet.length());
			strSentence.append("UPDATE CENBDT_UNIDAD SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_UNIDAD=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (codUnidadModified)
				{
					if (codUnidadNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, codUnidad);
					iIndex++;
				}

				if (fecHorActModified)
				{
					if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}

				if (codUsuarioActModified)
				{
					if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}

				if (codMagnitudModified)
				{
					if (codMagnitudNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, codMagnitud);
					iIndex++;
				}

				if (desUnidadModified)
				{
					if (desUnidadNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, desUnidad);
					iIndex++;
				}

				if (arvUnidadModified)
				{
					if (arvUnidadNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, arvUnidad);
					iIndex++;
				}

				if (descripcionModified)
				{
					if (descripcionNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, descripcion);
					iIndex++;
				}

				if (sistemaModified)
				{
					if (sistemaNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, sistema);
					iIndex++;
				}

				if (cteFormulaModified)
				{
					if (cteFormulaNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, cteFormula);
					iIndex++;
				}

				if (cteValorSumModified)
				{
					if (cteValorSumNull) psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, cteValorSum);
					iIndex++;
				}

				if (cteValorMultModified)
				{
					if (cteValorMultNull) psUpdate.setNull(iIndex, Types.DOUBLE);
					else psUpdate.setDouble(iIndex, cteValorMult);
					iIndex++;
				}

				if (codigoIsoModified)
				{
					if (codigoIsoNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, codigoIso);
					iIndex++;
				}

				// the lock counter wraps back to 1 after 99
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;

				// After the data columns, the bind order is the new lock in SET, then the key and
				// the old lock in WHERE. For example, a row read with lock 42 is updated only if
				// it still holds 42, and afterwards it holds 43; from 99 the next value is 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, codUnidad);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means no row has this key with this lock, because it was deleted or
				// written since this object was loaded. The object then keeps its old lock and its
				// modified flags.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_UNIDAD");
				}
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// Reached only after a matched update, so the in-memory lock moves to the value now
			// stored.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		// Matches on the key and the current lock exactly as update's WHERE clause does.
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, codUnidad);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			// Zero rows raises the same exception as update, for a missing key or a lock that has
			// moved on.
			if (ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_UNIDAD");
			}
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// The object keeps its values and is marked fully modified, ready to be inserted again
		// with every column.
		this.setModifiedFlags();
		return true;
	}

	// ------------------------ basic searches ----------------------------

	public static CenbdtUnidad read(Connection _connection
		,long _codUnidad) throws SQLException
	{
		// Returns null when no row has the given key; otherwise returns a loaded object whose
		// modified flags are all clear.
		CenbdtUnidad refCenbdtUnidad = new CenbdtUnidad();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _codUnidad);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
		{
			refCenbdtUnidad.loadResultSet(rs);
		}
		else
		{
			refCenbdtUnidad = null;
		}

		// Closing the statement also closes its result set, under JDBC rules.
		ps.close();

		return refCenbdtUnidad;
	}

	public void loadResultSet(ResultSet _rs)
		throws SQLException
	{
		// Reads the current row only and never moves the cursor, so callers must position it
		// first. Each wasNull call has to follow directly after the get for its own column.
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();

		// FEC_HOR_ACT is fetched a second time to build a new Date from its milliseconds, and the
		// wasNull below reports on that same column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}

		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codMagnitud = _rs.getLong("COD_MAGNITUD");
		this.codMagnitudNull = _rs.wasNull();
		this.desUnidad = _rs.getString("DES_UNIDAD");
		this.desUnidadNull = _rs.wasNull();
		this.arvUnidad = _rs.getString("ARV_UNIDAD");
		this.arvUnidadNull = _rs.wasNull();
		this.descripcion = _rs.getString("DESCRIPCION");
		this.descripcionNull = _rs.wasNull();
		this.sistema = _rs.getLong("SISTEMA");
		this.sistemaNull = _rs.wasNull();
		this.cteFormula = _rs.getString("CTE_FORMULA");
		this.cteFormulaNull = _rs.wasNull();
		this.cteValorSum = _rs.getDouble("CTE_VALOR_SUM");
		this.cteValorSumNull = _rs.wasNull();
		this.cteValorMult = _rs.getDouble("CTE_VALOR_MULT");
		this.cteValorMultNull = _rs.wasNull();
		this.codigoIso = _rs.getString("CODIGO_ISO");
		this.codigoIsoNull = _rs.wasNull();
		// Clearing the flags after loading means a following update sends only the columns set
		// after this point.
		this.resetModifiedFlags();
	}

	public static Vector search(Connection _connection
		,String _where,String _sort) throws SQLException
	{
		// _where and _sort are pasted into the SQL as given, without the WHERE or ORDER BY
		// keywords. Null or blank values are left out, so search(c, null, null) returns every row.
		String query = "SELECT * FROM CENBDT_UNIDAD ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}

		// All rows are loaded into the Vector before the statement is closed; an empty Vector
		// means no match.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtUnidades = new Vector();
		 
		while (ls_rs.next())
		{
			CenbdtUnidad myCenbdtUnidad = new CenbdtUnidad();
			myCenbdtUnidad.loadResultSet(ls_rs);
			myCenbdtUnidades.addElement(myCenbdtUnidad);
		}

		ls_rs.close();
		myStatement.close();
 
		return myCenbdtUnidades;
	}

	public static ISQLIterator searchIterator(Connection _connection
		,String _where,String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_UNIDAD ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open for the returned iterator. Its close method
		// releases both, so callers must call it when done.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtUnidades = new SQLIterator(ls_rs);
		return itCenbdtUnidades;
	}

	/**
	 * A look-ahead wrapper over an open result set: ne holds whether the cursor sits on a row not
	 * yet handed out.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Advances to the first row at once, so hasNext can answer without touching the
			// cursor.
			this.ne = this.rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}

		public Object next() throws SQLException
		{
			if (this.hasNext())
			{
				// Loads the current row and then advances, so ne again describes the next row to
				// hand out.
				CenbdtUnidad myCenbdtUnidad = new CenbdtUnidad();
				myCenbdtUnidad.loadResultSet(this.rs);
				this.ne = this.rs.next();
				return myCenbdtUnidad;
			}
			// Reached once the rows are exhausted, including when the result was empty from the
			// start.
			throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			// The statement is taken from the result set because the iterator holds no other
			// reference to it.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

	// ------------------------ aggregated searches ----------------------------

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT(*) always returns exactly one row, so the result of next() is not checked; _where
		// follows the same rules as in search.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_UNIDAD ";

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

	/**
	 * Shared by the per-column sum methods, with the column name concatenated into the SQL. SUM
	 * over no rows, or over only nulls, gives SQL NULL, which getDouble turns into 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_UNIDAD ";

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

	/**
	 * Runs the aggregate named by _function over _columnName and normalizes the result: BigDecimal
	 * becomes Double and Timestamp becomes java.sql.Date, while other types pass through. A NULL
	 * aggregate or a missing row yields null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName +  ") AS CALCULATION FROM CENBDT_UNIDAD ";

		if (_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			// For example, a MAX that the driver returns as BigDecimal 12.5 comes back as Double
			// 12.5.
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
	 * _columnName may name any column of CENBDT_UNIDAD; functionByCriteria decides the returned
	 * type.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
		// Fetches the next value of sequence CENBDT_SEQ_UNIDAD through the default generator and
		// stores it with setCodUnidad, which marks the key modified so that insert includes it.
		this.setCodUnidad(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_UNIDAD",getClass().getName(),_connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a pool connection only for the sequence call and returns it in finally, even if
		// fetching the value throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

}

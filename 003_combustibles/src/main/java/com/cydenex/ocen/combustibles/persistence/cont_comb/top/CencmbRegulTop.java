/*
 * Maps rows of the CENCMB_REGUL_TOP table to objects, holding each column as a value, a null flag
 * and a modified flag. Setters mark a column as modified. insert and update build their SQL from
 * only the modified columns, bind parameters in that same order, then clear the flags. Both stamp
 * FEC_HOR_ACT with the current time unless it was set, and keep an OPTIMIST_LOCK counter that
 * update and delete match in their WHERE clause, so a row whose counter has moved gets no write
 * and raises GcgcCorruptedRegisterException. Static methods read, search, count and aggregate rows
 * from caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb.top;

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
 * The <B>CencmbRegulTop</B> class maps the <B>CENCMB_REGUL_TOP</B> table in database.
 */
public class CencmbRegulTop {

	/**
	 * The column order here fixes the bind order in insertAll; OPTIMIST_LOCK is the thirteenth
	 * placeholder, after the two trailing reference columns.
	 */
	private static final String SQL_INSERT_ALL					 = "INSERT INTO CENCMB_REGUL_TOP(N_REGUL_TOP,N_USUARIO_REGUL,MOTIVO,FEC_ALTA,FEC_REGUL,CANTIDAD_INICIAL,CANTIDAD_REG,CANTIDAD_FINAL,N_USUARIO,FEC_HOR_ACT,N_CONTCANT_LIMITES,N_CLAUSULA_TOP_US,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the lock match the values held in this object, so
	 * a row whose lock has moved on is left untouched.
	 */
	private static final String SQL_DELETE 						 = "DELETE FROM CENCMB_REGUL_TOP WHERE N_REGUL_TOP=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects by key only; the lock is not checked on reads.
	 */
	private static final String SQL_READ   						 = "SELECT * FROM CENCMB_REGUL_TOP WHERE N_REGUL_TOP=?";
	
	/**
	 * Each column is kept as three fields: the value, a null flag that stays true until a setter
	 * or a load supplies a value, and a modified flag that decides whether insert and update write
	 * that column. Nullable numbers hold 0 while their null flag is set, so callers must check
	 * isNull before trusting the getter.
	 */
	private long   nRegulTop;
	private boolean nRegulTopNull = true;
	private boolean nRegulTopModified = false;
	
	private long   nUsuarioRegul;
	private boolean nUsuarioRegulNull = true;
	private boolean nUsuarioRegulModified = false;
	
	private String motivo;
	private boolean motivoNull = true;
	private boolean motivoModified = false;
	
	private Date   fecAlta;
	private boolean fecAltaNull = true;
	private boolean fecAltaModified = false;
	
	private Date   fecRegul;
	private boolean fecRegulNull = true;
	private boolean fecRegulModified = false;
	
	private double   cantidadInicial;
	private boolean cantidadInicialNull = true;
	private boolean cantidadInicialModified = false;
	
	private double   cantidadReg;
	private boolean cantidadRegNull = true;
	private boolean cantidadRegModified = false;
	
	private double   cantidadFinal;
	private boolean cantidadFinalNull = true;
	private boolean cantidadFinalModified = false;
	
	private long   nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	
	private Date   fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	/**
	 * Version counter compared by update and delete; insert writes 1, and update advances it
	 * within the range 1 to 99.
	 */
	private long   optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long   nContcantLimites;
	private boolean nContcantLimitesNull = true;
	private boolean nContcantLimitesModified = false;
	
	private long   nClausulaTopUs;
	private boolean nClausulaTopUsNull = true;
	private boolean nClausulaTopUsModified = false;

	/**
	 * Returns the <B>nRegulTop</B>
	 */
	public long getNRegulTop() { return nRegulTop; }

	/**
	 * Sets the <B>nRegulTop</B>
	 */
	public void setNRegulTop(long _nRegulTop) { this.nRegulTop = _nRegulTop; nRegulTopModified = true; nRegulTopNull = false; }
	
	/**
	 * Sets the <B>nRegulTop</B> to null
	 */
	public void setNullNRegulTop() { nRegulTop = 0; nRegulTopModified = true; nRegulTopNull = true; }
	
	/**
	 * Sums the column over the rows that match the caller's WHERE text; see sumByCriteria for what
	 * an empty match returns.
	 */
	public static double sumNRegulTop(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_REGUL_TOP");
	}

	/**
	 * Returns if the nRegulTop is null
	 */
	public boolean isNullNRegulTop() { return nRegulTopNull; }

	/**
	 * Returns the <B>nUsuarioRegul</B>
	 */
	public long getNUsuarioRegul() { return nUsuarioRegul; }

	/**
	 * Sets the <B>nUsuarioRegul</B>
	 */
	public void setNUsuarioRegul(long _nUsuarioRegul) { this.nUsuarioRegul = _nUsuarioRegul; nUsuarioRegulModified = true; nUsuarioRegulNull = false; }
	
	/**
	 * Sets the <B>nUsuarioRegul</B> to null
	 */
	public void setNullNUsuarioRegul() { nUsuarioRegul = 0; nUsuarioRegulModified = true; nUsuarioRegulNull = true; }
	
	public static double sumNUsuarioRegul(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO_REGUL");
	}

	/**
	 * Returns if the nUsuarioRegul is null
	 */
	public boolean isNullNUsuarioRegul() { return nUsuarioRegulNull; }

	/**
	 * Returns the <B>motivo</B>
	 */
	public String getMotivo() { if (motivo == null) return ""; if (motivo.equals("null")) return ""; return motivo; }

	/**
	 * Sets the <B>motivo</B>
	 */
	public void setMotivo(String _motivo) { this.motivo = _motivo; motivoModified = true; motivoNull = _motivo == null; }
	
	/**
	 * Sets the <B>motivo</B> to null
	 */
	public void setNullMotivo() { motivo = null; motivoModified = true; motivoNull = true; }
	
	/**
	 * Returns if the motivo is null
	 */
	public boolean isNullMotivo() { return motivoNull; }

	/**
	 * Returns the <B>fecAlta</B>
	 */
	public Date getFecAlta() { return fecAlta; }

	/**
	 * Sets the <B>fecAlta</B>;
	 * h, m, s, ms are set to 0.
	 */
	public void setFecAlta(Date _fecAlta) { this.fecAlta = SQLLanguageHelper.simpleDateWithoutTime(_fecAlta); fecAltaModified = true; fecAltaNull = fecAlta == null; }
	
	/**
	 * Sets the <B>fecAlta</B>;
	 * all the components are set.
	 */
	public void setFecAltaExtended(Date _fecAlta) { this.fecAlta = _fecAlta; fecAltaModified = true; fecAltaNull = _fecAlta == null; }
	
	/**
	 * Sets the <B>fecAlta</B> to null
	 */
	public void setNullFecAlta() { fecAlta = null; fecAltaModified = true; fecAltaNull = true; }
	
	/**
	 * Returns if the fecAlta is null
	 */
	public boolean isNullFecAlta() { return fecAltaNull; }

	/**
	 * Returns the <B>fecRegul</B>
	 */
	public Date getFecRegul() { return fecRegul; }

	/**
	 * Sets the <B>fecRegul</B>;
	 * h, m, s, ms are set to 0.
	 */
	public void setFecRegul(Date _fecRegul) { this.fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul); fecRegulModified = true; fecRegulNull = fecRegul == null; }
	
	/**
	 * Sets the <B>fecRegul</B>;
	 * all the components are set.
	 */
	public void setFecRegulExtended(Date _fecRegul) { this.fecRegul = _fecRegul; fecRegulModified = true; fecRegulNull = _fecRegul == null; }
	
	/**
	 * Sets the <B>fecRegul</B> to null
	 */
	public void setNullFecRegul() { fecRegul = null; fecRegulModified = true; fecRegulNull = true; }
	
	/**
	 * Returns if the fecRegul is null
	 */
	public boolean isNullFecRegul() { return fecRegulNull; }

	/**
	 * Returns the <B>cantidadInicial</B>
	 */
	public double getCantidadInicial() { return cantidadInicial; }

	/**
	 * Sets the <B>cantidadInicial</B>
	 */
	public void setCantidadInicial(double _cantidadInicial) { this.cantidadInicial = _cantidadInicial; cantidadInicialModified = true; cantidadInicialNull = false; }
	
	/**
	 * Sets the <B>cantidadInicial</B> to null
	 */
	public void setNullCantidadInicial() { cantidadInicial = 0; cantidadInicialModified = true; cantidadInicialNull = true; }
	
	/**
	 * Each sum method passes its column name to sumByCriteria; rows where the column is NULL are
	 * ignored by SQL SUM.
	 */
	public static double sumCantidadInicial(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANTIDAD_INICIAL");
	}

	/**
	 * Returns if the cantidadInicial is null
	 */
	public boolean isNullCantidadInicial() { return cantidadInicialNull; }

	/**
	 * Returns the <B>cantidadReg</B>
	 */
	public double getCantidadReg() { return cantidadReg; }

	/**
	 * Sets the <B>cantidadReg</B>
	 */
	public void setCantidadReg(double _cantidadReg) { this.cantidadReg = _cantidadReg; cantidadRegModified = true; cantidadRegNull = false; }
	
	/**
	 * Sets the <B>cantidadReg</B> to null
	 */
	public void setNullCantidadReg() { cantidadReg = 0; cantidadRegModified = true; cantidadRegNull = true; }
	
	public static double sumCantidadReg(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANTIDAD_REG");
	}

	/**
	 * Returns if the cantidadReg is null
	 */
	public boolean isNullCantidadReg() { return cantidadRegNull; }

	/**
	 * Returns the <B>cantidadFinal</B>
	 */
	public double getCantidadFinal() { return cantidadFinal; }

	/**
	 * Sets the <B>cantidadFinal</B>
	 */
	public void setCantidadFinal(double _cantidadFinal) { this.cantidadFinal = _cantidadFinal; cantidadFinalModified = true; cantidadFinalNull = false; }
	
	/**
	 * Sets the <B>cantidadFinal</B> to null
	 */
	public void setNullCantidadFinal() { cantidadFinal = 0; cantidadFinalModified = true; cantidadFinalNull = true; }
	
	public static double sumCantidadFinal(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"CANTIDAD_FINAL");
	}

	/**
	 * Returns if the cantidadFinal is null
	 */
	public boolean isNullCantidadFinal() { return cantidadFinalNull; }

	/**
	 * Returns the <B>nUsuario</B>
	 */
	public long getNUsuario() { return nUsuario; }

	/**
	 * Sets the <B>nUsuario</B>
	 */
	public void setNUsuario(long _nUsuario) { this.nUsuario = _nUsuario; nUsuarioModified = true; nUsuarioNull = false; }
	
	/**
	 * Sets the <B>nUsuario</B> to null
	 */
	public void setNullNUsuario() { nUsuario = 0; nUsuarioModified = true; nUsuarioNull = true; }
	
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	/**
	 * Returns if the nUsuario is null
	 */
	public boolean isNullNUsuario() { return nUsuarioNull; }

	/**
	 * Returns the <B>fecHorAct</B>
	 */
	public Date getFecHorAct() { return fecHorAct; }

	/**
	 * Sets the <B>fecHorAct</B>;
	 * all the components are set.
	 */
	public void setFecHorAct(Date _fecHorAct) { this.fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = _fecHorAct == null; }
	
	/**
	 * Sets the <B>fecHorAct</B>;
	 * all the components are set.
	 */
	public void setFecHorActExtended(Date _fecHorAct) { this.fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = _fecHorAct == null; }
	
	/**
	 * Sets the <B>fecHorAct</B> to null
	 */
	public void setNullFecHorAct() { fecHorAct = null; fecHorActModified = true; fecHorActNull = true; }
	
	/**
	 * Returns if the fecHorAct is null
	 */
	public boolean isNullFecHorAct() { return fecHorActNull; }

	/**
	 * Returns the <B>optimistLock</B>
	 */
	public long getOptimistLock() { return optimistLock; }

	/**
	 * Sets the <B>optimistLock</B>
	 */
	public void setOptimistLock(long _optimistLock) { this.optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
	
	/**
	 * Sets the <B>optimistLock</B> to null
	 */
	public void setNullOptimistLock() { optimistLock = 0; optimistLockModified = true; optimistLockNull = true; }
	
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns if the optimistLock is null
	 */
	public boolean isNullOptimistLock() { return optimistLockNull; }

	/**
	 * Returns the <B>nContcantLimites</B>
	 */
	public long getNContcantLimites() { return nContcantLimites; }

	/**
	 * Sets the <B>nContcantLimites</B>
	 */
	public void setNContcantLimites(long _nContcantLimites) { this.nContcantLimites = _nContcantLimites; nContcantLimitesModified = true; nContcantLimitesNull = false; }
	
	/**
	 * Sets the <B>nContcantLimites</B> to null
	 */
	public void setNullNContcantLimites() { nContcantLimites = 0; nContcantLimitesModified = true; nContcantLimitesNull = true; }
	
	public static double sumNContcantLimites(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CONTCANT_LIMITES");
	}

	/**
	 * Returns if the nContcantLimites is null
	 */
	public boolean isNullNContcantLimites() { return nContcantLimitesNull; }

	/**
	 * Returns the <B>nClausulaTopUs</B>
	 */
	public long getNClausulaTopUs() { return nClausulaTopUs; }

	/**
	 * Sets the <B>nClausulaTopUs</B>
	 */
	public void setNClausulaTopUs(long _nClausulaTopUs) { this.nClausulaTopUs = _nClausulaTopUs; nClausulaTopUsModified = true; nClausulaTopUsNull = false; }
	
	/**
	 * Sets the <B>nClausulaTopUs</B> to null
	 */
	public void setNullNClausulaTopUs() { nClausulaTopUs = 0; nClausulaTopUsModified = true; nClausulaTopUsNull = true; }
	
	public static double sumNClausulaTopUs(Connection _connection,String _where) throws SQLException
	{
		return sumByCriteria(_connection,_where,"N_CLAUSULA_TOP_US");
	}

	/**
	 * Returns if the nClausulaTopUs is null
	 */
	public boolean isNullNClausulaTopUs() { return nClausulaTopUsNull; }

	/**
	 * Copy the current instance of <B>CencmbRegulTop</B>.
	 */
	public CencmbRegulTop copy()
	{
		// The copy is filled through the public setters, so every column in it ends up flagged as
		// modified, and an insert of the copy writes every column.
		CencmbRegulTop newObj = new CencmbRegulTop();
		if (nRegulTopNull) newObj.setNullNRegulTop(); else newObj.setNRegulTop(getNRegulTop());
		if (nUsuarioRegulNull) newObj.setNullNUsuarioRegul(); else newObj.setNUsuarioRegul(getNUsuarioRegul());
		// Going through getMotivo means a stored literal "null" text is copied as an empty string.
		if (motivoNull) newObj.setNullMotivo(); else newObj.setMotivo(getMotivo());
		// setFecAlta strips the time of day, so a value set with setFecAltaExtended reaches the
		// copy at midnight; fecRegul on the next line is treated the same way.
		if (fecAltaNull) newObj.setNullFecAlta(); else newObj.setFecAlta(getFecAlta());
		if (fecRegulNull) newObj.setNullFecRegul(); else newObj.setFecRegul(getFecRegul());
		if (cantidadInicialNull) newObj.setNullCantidadInicial(); else newObj.setCantidadInicial(getCantidadInicial());
		if (cantidadRegNull) newObj.setNullCantidadReg(); else newObj.setCantidadReg(getCantidadReg());
		if (cantidadFinalNull) newObj.setNullCantidadFinal(); else newObj.setCantidadFinal(getCantidadFinal());
		if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (nContcantLimitesNull) newObj.setNullNContcantLimites(); else newObj.setNContcantLimites(getNContcantLimites());
		if (nClausulaTopUsNull) newObj.setNullNClausulaTopUs(); else newObj.setNClausulaTopUs(getNClausulaTopUs());
		return newObj;
	}

	/**
	 * Reset the modified flags for each properties
	 */
	protected void resetModifiedFlags()
	{
		// Called after a successful write or a load, so that a later insert or update sends only
		// the columns changed after that point.
		nRegulTopModified = false;
		nUsuarioRegulModified = false;
		motivoModified = false;
		fecAltaModified = false;
		fecRegulModified = false;
		cantidadInicialModified = false;
		cantidadRegModified = false;
		cantidadFinalModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContcantLimitesModified = false;
		nClausulaTopUsModified = false;
	}

	/**
	 * Set the modified flags for each properties
	 */
	protected void setModifiedFlags()
	{
		// Marks every column as changed; delete calls it after removing the row.
		nRegulTopModified = true;
		nUsuarioRegulModified = true;
		motivoModified = true;
		fecAltaModified = true;
		fecRegulModified = true;
		cantidadInicialModified = true;
		cantidadRegModified = true;
		cantidadFinalModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContcantLimitesModified = true;
		nClausulaTopUsModified = true;
	}

	/**
	 * Performs an <I>INSERT</I> operation. Only modified columns are inserted.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(198);
		StringBuffer strValues = new StringBuffer(39);
		// Separator written before each column: a space before the first and a comma after that.
		// Example with only MOTIVO and FEC_HOR_ACT modified: the columns become `
		// "MOTIVO","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values become ` ?,?,?`.
		char cFirstTime = ' ';
		
		// Stamps the change time with the current clock unless the caller set it, so FEC_HOR_ACT
		// is always among the inserted columns; after setNullFecHorAct it is inserted as NULL.
		if (! fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		
		if (nRegulTopModified)
		{
			// Column names are wrapped in double quotes, which makes them SQL delimited
			// identifiers matched exactly as spelled in upper case.
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("N_REGUL_TOP");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioRegulModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("N_USUARIO_REGUL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (motivoModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("MOTIVO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (fecAltaModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("FEC_ALTA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (fecRegulModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("FEC_REGUL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadInicialModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CANTIDAD_INICIAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadRegModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CANTIDAD_REG");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (cantidadFinalModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CANTIDAD_FINAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("N_USUARIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("FEC_HOR_ACT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (nContcantLimitesModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("N_CONTCANT_LIMITES");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		if (nClausulaTopUsModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("N_CLAUSULA_TOP_US");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, whatever its modified flag says.
		strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(40+strColumns.length()+strValues.length());

		strSentence.append("INSERT INTO CENCMB_REGUL_TOP(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Parameters must be bound in exactly the order the columns were appended above;
			// iIndex advances only for modified columns, so the positions stay aligned with the
			// placeholders.
			ps = _connection.prepareStatement(strSentence.toString());
			if (nRegulTopModified)
			{
				if (nRegulTopNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nRegulTop);
				iIndex++;
			}
			if (nUsuarioRegulModified)
			{
				if (nUsuarioRegulNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nUsuarioRegul);
				iIndex++;
			}
			if (motivoModified)
			{
				if (motivoNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,motivo);
				iIndex++;
			}
			if (fecAltaModified)
			{
				// Dates are bound as Timestamp, so any time of day held in the Date reaches the
				// column.
				if (fecAltaNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));
				iIndex++;
			}
			if (fecRegulModified)
			{
				if (fecRegulNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecRegul.getTime()));
				iIndex++;
			}
			if (cantidadInicialModified)
			{
				if (cantidadInicialNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantidadInicial);
				iIndex++;
			}
			if (cantidadRegModified)
			{
				if (cantidadRegNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantidadReg);
				iIndex++;
			}
			if (cantidadFinalModified)
			{
				if (cantidadFinalNull) ps.setNull(iIndex,Types.DOUBLE);
				else ps.setDouble(iIndex,cantidadFinal);
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nUsuario);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nContcantLimitesModified)
			{
				if (nContcantLimitesNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nContcantLimites);
				iIndex++;
			}
			if (nClausulaTopUsModified)
			{
				if (nClausulaTopUsNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nClausulaTopUs);
				iIndex++;
			}
			
			// The lock is always the last placeholder and always 1 for a new row; the field is set
			// to match before the statement runs, so a later update compares against 1.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) { ps.close(); }
		}
		// Reached only if executeUpdate did not throw; on failure the flags stay set and the same
		// columns would be sent again.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Performs an <I>INSERT</I> operation. All columns values are inserted.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Unlike insert, binds every column whether or not it is modified, writing NULL for
			// each column whose null flag is set, and does not stamp FEC_HOR_ACT.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nRegulTopNull)  { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else {ps.setLong(iIndex,nRegulTop);}; iIndex++;
			if (nUsuarioRegulNull)  { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else {ps.setLong(iIndex,nUsuarioRegul);}; iIndex++;
			if (motivoNull)  { ps.setNull(iIndex, java.sql.Types.VARCHAR);} else {ps.setString(iIndex,motivo);}; iIndex++;
			if (fecAltaNull)  { ps.setNull(iIndex, java.sql.Types.DATE);} else {ps.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));}; iIndex++;
			if (fecRegulNull)  { ps.setNull(iIndex, java.sql.Types.DATE);} else {ps.setTimestamp(iIndex,new Timestamp(fecRegul.getTime()));}; iIndex++;
			// A null flag writes SQL NULL rather than the 0 held in the field.
			if (cantidadInicialNull)  { ps.setNull(iIndex, java.sql.Types.DOUBLE);} else {ps.setDouble(iIndex,cantidadInicial);}; iIndex++;
			if (cantidadRegNull)  { ps.setNull(iIndex, java.sql.Types.DOUBLE);} else {ps.setDouble(iIndex,cantidadReg);}; iIndex++;
			if (cantidadFinalNull)  { ps.setNull(iIndex, java.sql.Types.DOUBLE);} else {ps.setDouble(iIndex,cantidadFinal);}; iIndex++;
			if (nUsuarioNull)  { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else {ps.setLong(iIndex,nUsuario);}; iIndex++;
			if (fecHorActNull)  { ps.setNull(iIndex, java.sql.Types.DATE);} else {ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));}; iIndex++;
			if (nContcantLimitesNull)  { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else {ps.setLong(iIndex,nContcantLimites);}; iIndex++;
			if (nClausulaTopUsNull)  { ps.setNull(iIndex, java.sql.Types.NUMERIC);} else {ps.setLong(iIndex,nClausulaTopUs);}; iIndex++;
			// The thirteenth placeholder in SQL_INSERT_ALL is OPTIMIST_LOCK.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) { ps.close(); }
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Performs an <I>UPDATE</I> operation on the modified columns.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(192 + 32);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starting value only; it is replaced below by the rolled-over lock before it is bound.
		long lNextOptimistLock = 1;

		// Marking FEC_HOR_ACT as modified here means at least one column besides the lock is
		// always in the SET list.
		if (! fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		
		// Column names are unquoted here, unlike in insert.
		if (nRegulTopModified) { strSet.append(cFirstTime); strSet.append("N_REGUL_TOP"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (nUsuarioRegulModified) { strSet.append(cFirstTime); strSet.append("N_USUARIO_REGUL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (motivoModified) { strSet.append(cFirstTime); strSet.append("MOTIVO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (fecAltaModified) { strSet.append(cFirstTime); strSet.append("FEC_ALTA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (fecRegulModified) { strSet.append(cFirstTime); strSet.append("FEC_REGUL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (cantidadInicialModified) { strSet.append(cFirstTime); strSet.append("CANTIDAD_INICIAL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (cantidadRegModified) { strSet.append(cFirstTime); strSet.append("CANTIDAD_REG"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (cantidadFinalModified) { strSet.append(cFirstTime); strSet.append("CANTIDAD_FINAL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (nUsuarioModified) { strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (nContcantLimitesModified) { strSet.append(cFirstTime); strSet.append("N_CONTCANT_LIMITES"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }
		if (nClausulaTopUsModified) { strSet.append(cFirstTime); strSet.append("N_CLAUSULA_TOP_US"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true;  }

		// The lock is always the last SET entry, followed by the two WHERE parameters for key and
		// old lock.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		
		// With FEC_HOR_ACT always flagged above, this check passes on every call.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(68 + strSet.length());
			strSentence.append("UPDATE CENCMB_REGUL_TOP SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the key currently held, which is the new value if
			// setNRegulTop was called since the load, together with the lock read with the row.
			strSentence.append(" WHERE N_REGUL_TOP=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nRegulTopModified)
				{
					if (nRegulTopNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nRegulTop);
					iIndex++;
				}
				if (nUsuarioRegulModified)
				{
					if (nUsuarioRegulNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nUsuarioRegul);
					iIndex++;
				}
				if (motivoModified)
				{
					if (motivoNull) psUpdate.setNull(iIndex,Types.VARCHAR);
					else psUpdate.setString(iIndex,motivo);
					iIndex++;
				}
				if (fecAltaModified)
				{
					if (fecAltaNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecAlta.getTime()));
					iIndex++;
				}
				if (fecRegulModified)
				{
					if (fecRegulNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecRegul.getTime()));
					iIndex++;
				}
				if (cantidadInicialModified)
				{
					if (cantidadInicialNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantidadInicial);
					iIndex++;
				}
				if (cantidadRegModified)
				{
					if (cantidadRegNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantidadReg);
					iIndex++;
				}
				if (cantidadFinalModified)
				{
					if (cantidadFinalNull) psUpdate.setNull(iIndex,Types.DOUBLE);
					else psUpdate.setDouble(iIndex,cantidadFinal);
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nUsuario);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull) psUpdate.setNull(iIndex,Types.DATE);
					else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nContcantLimitesModified)
				{
					if (nContcantLimitesNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nContcantLimites);
					iIndex++;
				}
				if (nClausulaTopUsModified)
				{
					if (nClausulaTopUsNull) psUpdate.setNull(iIndex,Types.NUMERIC);
					else psUpdate.setLong(iIndex,nClausulaTopUs);
					iIndex++;
				}
				
				// The lock cycles through 1 to 99: a held 42 writes 43, a held 99 writes 1, and a
				// held 0 (for instance after setNullOptimistLock) writes 1.
				if (optimistLock < 99) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; }
				psUpdate.setLong(iIndex,lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex,nRegulTop); iIndex++;
				// The last parameter is the old lock; if another write has already moved the row's
				// counter, no row matches.
				psUpdate.setLong(iIndex,optimistLock);
				
				// Zero rows means the key is absent or its lock differs from the one held; the
				// exception leaves this object's lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) { throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_REGUL_TOP"); }
			}
			finally
			{
				if (psUpdate != null) { psUpdate.close(); }
			}
			// The field takes the new lock only after success, so the next update matches the
			// value just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Delete the current object
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Key and lock are bound from the current fields, so only the row as last loaded or
			// written by this object is matched.
			ps.setLong(iIndex,nRegulTop); iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0) { throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_REGUL_TOP"); }
		}
		finally
		{
			if (ps != null) { ps.close(); }
		}
		// After the row is removed every column is flagged, so a following insert writes the full
		// set of held values.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Read a <B>CencmbRegulTop</B> associated to the primary key passed. Note that if more than one object is found, the first one is returned.
	 */
	public static CencmbRegulTop read(Connection _connection,long _nRegulTop) throws SQLException
	{
		CencmbRegulTop refCencmbRegulTop = new CencmbRegulTop();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		// Returns null when the key matches no row, and only the first row is loaded. Closing the
		// statement also closes its result set under JDBC.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nRegulTop); iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) { refCencmbRegulTop.loadResultSet(rs); } else { refCencmbRegulTop = null; }
		ps.close();
		return refCencmbRegulTop;
	}

	/**
	 * Load the current ResultSet into the <B>CencmbRegulTop</B> instance.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// wasNull refers to the last column read, so each getter is followed at once by its own
		// wasNull check; nullable numbers come back as 0 with the flag set.
		nRegulTop = _rs.getLong("N_REGUL_TOP");	nRegulTopNull = _rs.wasNull();
		nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");	nUsuarioRegulNull = _rs.wasNull();
		motivo = _rs.getString("MOTIVO");	motivoNull = _rs.wasNull();
		// For dates the column is read twice and a fresh Date is built from its milliseconds;
		// wasNull then reflects the last getDate call.
		if (_rs.getDate("FEC_ALTA") != null) { fecAlta = new Date(_rs.getDate("FEC_ALTA").getTime()); } else { fecAlta = null; };	fecAltaNull = _rs.wasNull();
		if (_rs.getDate("FEC_REGUL") != null) { fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime()); } else { fecRegul = null; };	fecRegulNull = _rs.wasNull();
		cantidadInicial = _rs.getDouble("CANTIDAD_INICIAL");	cantidadInicialNull = _rs.wasNull();
		cantidadReg = _rs.getDouble("CANTIDAD_REG");	cantidadRegNull = _rs.wasNull();
		cantidadFinal = _rs.getDouble("CANTIDAD_FINAL");	cantidadFinalNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");	nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) { fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); } else { fecHorAct = null; };	fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");	optimistLockNull = _rs.wasNull();
		nContcantLimites = _rs.getLong("N_CONTCANT_LIMITES");	nContcantLimitesNull = _rs.wasNull();
		nClausulaTopUs = _rs.getLong("N_CLAUSULA_TOP_US");	nClausulaTopUsNull = _rs.wasNull();
		// Loaded values count as unchanged, so an update after a load sends only the columns set
		// afterwards, plus FEC_HOR_ACT and the lock.
		resetModifiedFlags();
	}
	
	/**
	 * Search for a criteria defined by the <I>_where</I> parameter, ordered by the <I>_sort</I> parameter when given.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
	{
		// The WHERE and ORDER BY texts are inserted verbatim as SQL, and a null or blank string
		// skips its clause. For example, _where "N_USUARIO=5" with _sort "FEC_REGUL" gives SELECT
		// * FROM CENCMB_REGUL_TOP WHERE N_USUARIO=5 ORDER BY FEC_REGUL.
		String query = "SELECT * FROM CENCMB_REGUL_TOP ";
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
		// Loads every matching row into memory before closing the statement; an empty match gives
		// an empty Vector.
		Vector myCencmbRegulTopes = new Vector();
		while (ls_rs.next())
		{
			CencmbRegulTop myCencmbRegulTop = new CencmbRegulTop();
			myCencmbRegulTop.loadResultSet(ls_rs);
			myCencmbRegulTopes.addElement(myCencmbRegulTop);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbRegulTopes;
	}

	/**
	 * Search for a criteria defined by the <I>_where</I> parameter and returns an ISQLIterator.
	 * The statement is not closed.
	 */
 	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_REGUL_TOP ";
		if (_where != null && _where.trim().length() > 0)
		{
				query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		// The statement stays open for the iterator; the caller must call close on the returned
		// iterator, which closes the statement and the result set.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator reads the first row as soon as it is constructed.
		ISQLIterator itCencmbRegulTopes = new SQLIterator(ls_rs);
		return itCencmbRegulTopes;
	}
 	
	/**
	 * Count the number of records that mets the criteria defined by the <I>_where</I> parameter.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_REGUL_TOP ";
		if (_where != null && _where.trim().length() > 0)
		{
				query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so next() is called without checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * The column name is inserted as SQL text. SUM over no matching rows is SQL NULL, which
	 * getDouble returns as 0, so an empty match and a real zero sum look alike.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_REGUL_TOP ";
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
	 * The function and column texts are inserted verbatim; maxByCriteria and minByCriteria pass
	 * MAX and MIN.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_REGUL_TOP ";
		if (_where != null && _where.trim().length() > 0)
		{
				query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		// Returns null when no row comes back or when the aggregate is NULL.
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results that arrive as BigDecimal become Double, and timestamps become
			// java.sql.Date; any other type is returned as the driver gives it.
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
	 * The column name is free SQL text, so any column or expression can be passed; the result type
	 * follows the conversions in functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Generates a new unique id for this bean from the CENCMB_SEQ_REGUL_TOP sequence.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Goes through setNRegulTop, which marks the key as modified and non-null, so the next
		// insert includes N_REGUL_TOP.
		setNRegulTop(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_REGUL_TOP",getClass().getName(),_connection));
	}
	
	/**
	 * Generates a new unique id for this bean using a pooled connection.
	 */
	public void newId() throws SQLException
	{
		// Borrows a pooled connection only for the sequence call and returns it in the finally
		// block, even when the call fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null) { refPool.freeConnection(conn); }
		}
	}

	/**
	 * Forward-only iterator over a result set that builds one CencmbRegulTop per row, always
	 * reading one row ahead.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
	
		ResultSet rs;
		/**
		 * True while rs sits on a row not yet returned; it is set by the read-ahead in the
		 * constructor and in next.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Reading ahead here lets hasNext answer without moving the cursor; an empty result
			// makes hasNext false from the start.
			ne = rs.next();
		}
		
		public boolean hasNext() throws SQLException
		{
			// Does not move the cursor, so repeated calls give the same answer.
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbRegulTop myCencmbRegulTop = new CencmbRegulTop();
				// The current row is loaded before the cursor advances. With two rows, the first
				// next returns row one and leaves ne true, the second returns row two and sets ne
				// false, and a third throws NoSuchElementException.
				myCencmbRegulTop.loadResultSet(rs);
				ne = rs.next();
				return myCencmbRegulTop;
			}
			else throw new NoSuchElementException();
		}
	
		public void close() throws SQLException
		{
			// Closes the statement that searchIterator left open, then the result set.
			rs.getStatement().close();
			rs.close();
		}
	}
}

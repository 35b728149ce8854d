/*
 * Maps one row of the CENBDT_SERVIDORES_EXTERNOS table to an object and back over JDBC, keeping
 * for every column a value, a null flag and a modified flag. Setters raise the modified flag.
 * insert and update build their SQL only from modified columns, while insertAll writes every
 * column. read, search and the iterator fill objects through loadResultSet, which clears the
 * flags. OPTIMIST_LOCK holds an optimistic-lock counter: inserts start it at 1, and update and
 * delete match on it and throw GcgcCorruptedRegisterException when no row matches. Static helpers
 * count, sum and take MAX or MIN over caller-supplied WHERE text, and newId draws the key from a
 * database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances are not bound to a connection: every database method takes the Connection to use,
 * except newId(), which borrows one from the pool.
 */
public class CenbdtServidoresExternos
{
	/**
	 * The column order here fixes the order in which insertAll binds its eleven parameters, with
	 * OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SERVIDORES_EXTERNOS(ID_SERVIDOR,DES_SERVIDOR,FEC_HOR_ACT,COD_USUARIO_ACT,ES_FTP,RUTA_ACCESO,NOMBRE_MAQUINA,PUERTO,USUARIO,PASSWORD,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value match, so a row whose lock has moved on
	 * since it was read is left in place and the statement reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SERVIDORES_EXTERNOS WHERE ID_SERVIDOR=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by key used by read; SELECT * lets loadResultSet pick each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_SERVIDORES_EXTERNOS WHERE ID_SERVIDOR=?";

	/**
	 * Each column is held as three fields. The value comes first. A Null flag starts true, so an
	 * untouched column counts as NULL. A Modified flag starts false and decides whether insert and
	 * update write the column.
	 */
	private long idServidor;
	private boolean idServidorNull = true;
	private boolean idServidorModified = false;
	private String desServidor;
	private boolean desServidorNull = true;
	private boolean desServidorModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean esFtp;
	private boolean esFtpNull = true;
	private boolean esFtpModified = false;
	private String rutaAcceso;
	private boolean rutaAccesoNull = true;
	private boolean rutaAccesoModified = false;
	private String nombreMaquina;
	private boolean nombreMaquinaNull = true;
	private boolean nombreMaquinaModified = false;
	private long puerto;
	private boolean puertoNull = true;
	private boolean puertoModified = false;
	private String usuario;
	private boolean usuarioNull = true;
	private boolean usuarioModified = false;
	private String password;
	private boolean passwordNull = true;
	private boolean passwordModified = false;

    /**
     * Returns 0 when the key is NULL; use isNullIdServidor to tell that apart from a real key of
     * 0.
     */
    public long getIdServidor()
    {
        return idServidor;
    }

    public void setIdServidor(long _idServidor)
    {
        this.idServidor = _idServidor;
		this.idServidorModified = true;
		this.idServidorNull = false;
    }

    /**
     * A primitive column cannot hold null, so the value is zeroed and only the flag records NULL;
     * insert and update check the flag and bind SQL NULL.
     */
    public void setNullIdServidor()
    {
        this.idServidor = 0;
		this.idServidorModified = true;
		this.idServidorNull = true;
    }

    /**
     * Sums the key column over the rows matching the raw WHERE text; see sumByCriteria for the
     * empty case.
     */
    public static double sumIdServidor(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_SERVIDOR");
    }

	public boolean isNullIdServidor()
	{
		return this.idServidorNull;
	}

    /**
     * Returns "" both when the field is null and when it holds the literal text null, so callers
     * cannot tell these from an empty description; isNullDesServidor gives the real state.
     */
    public String getDesServidor()
    {
		if (this.desServidor == null) return "";
		if (this.desServidor.equals("null")) return "";
        return desServidor;
    }

    public void setDesServidor(String _desServidor)
    {
        this.desServidor = _desServidor;
		this.desServidorModified = true;
		// Passing null here has the same effect as setNullDesServidor.
		this.desServidorNull = (this.desServidor == null);
    }

    public void setNullDesServidor()
    {
        this.desServidor = null;
		this.desServidorModified = true;
		this.desServidorNull = true;
    }

	public boolean isNullDesServidor()
	{
		return this.desServidorNull;
	}

    /**
     * May return null when the column is NULL; unlike the text getters, no substitute value is
     * given.
     */
    public Date getFecHorAct()
    {
        return fecHorAct;
    }

    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * Identical in effect to setFecHorAct.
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

    public String getCodUsuarioAct()
    {
		if (this.codUsuarioAct == null) return "";
		if (this.codUsuarioAct.equals("null")) return "";
        return codUsuarioAct;
    }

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
        return optimistLock;
    }

    /**
     * Normally set by insert, update and loadResultSet. Setting it by hand changes which row
     * version update and delete will match.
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

    /**
     * Returns false both for a stored 0 and for NULL; isNullEsFtp tells them apart.
     */
    public boolean getEsFtp()
    {
        return esFtp;
    }

    public void setEsFtp(boolean _esFtp)
    {
        this.esFtp = _esFtp;
		this.esFtpModified = true;
		this.esFtpNull = false;
    }

    public void setNullEsFtp()
    {
        this.esFtp = false;
		this.esFtpModified = true;
		this.esFtpNull = true;
    }

    /**
     * ES_FTP is stored as 1 or 0, so the sum counts matching rows flagged true: three true rows
     * and two false rows give 3.0.
     */
    public static double sumEsFtp(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ES_FTP");
    }

	public boolean isNullEsFtp()
	{
		return this.esFtpNull;
	}

    public String getRutaAcceso()
    {
		if (this.rutaAcceso == null) return "";
		if (this.rutaAcceso.equals("null")) return "";
        return rutaAcceso;
    }

    public void setRutaAcceso(String _rutaAcceso)
    {
        this.rutaAcceso = _rutaAcceso;
		this.rutaAccesoModified = true;
		this.rutaAccesoNull = (this.rutaAcceso == null);
    }

    public void setNullRutaAcceso()
    {
        this.rutaAcceso = null;
		this.rutaAccesoModified = true;
		this.rutaAccesoNull = true;
    }

	public boolean isNullRutaAcceso()
	{
		return this.rutaAccesoNull;
	}

    public String getNombreMaquina()
    {
		if (this.nombreMaquina == null) return "";
		if (this.nombreMaquina.equals("null")) return "";
        return nombreMaquina;
    }

    public void setNombreMaquina(String _nombreMaquina)
    {
        this.nombreMaquina = _nombreMaquina;
		this.nombreMaquinaModified = true;
		this.nombreMaquinaNull = (this.nombreMaquina == null);
    }

    public void setNullNombreMaquina()
    {
        this.nombreMaquina = null;
		this.nombreMaquinaModified = true;
		this.nombreMaquinaNull = true;
    }

	public boolean isNullNombreMaquina()
	{
		return this.nombreMaquinaNull;
	}

    public long getPuerto()
    {
        return puerto;
    }

    public void setPuerto(long _puerto)
    {
        this.puerto = _puerto;
		this.puertoModified = true;
		this.puertoNull = false;
    }

    public void setNullPuerto()
    {
        this.puerto = 0;
		this.puertoModified = true;
		this.puertoNull = true;
    }

    public static double sumPuerto(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "PUERTO");
    }

	public boolean isNullPuerto()
	{
		return this.puertoNull;
	}

    public String getUsuario()
    {
		if (this.usuario == null) return "";
		if (this.usuario.equals("null")) return "";
        return usuario;
    }

    public void setUsuario(String _usuario)
    {
        this.usuario = _usuario;
		this.usuarioModified = true;
		this.usuarioNull = (this.usuario == null);
    }

    public void setNullUsuario()
    {
        this.usuario = null;
		this.usuarioModified = true;
		this.usuarioNull = true;
    }

	public boolean isNullUsuario()
	{
		return this.usuarioNull;
	}

    public String getPassword()
    {
		if (this.password == null) return "";
		if (this.password.equals("null")) return "";
        return password;
    }

    public void setPassword(String _password)
    {
        this.password = _password;
		this.passwordModified = true;
		this.passwordNull = (this.password == null);
    }

    public void setNullPassword()
    {
        this.password = null;
		this.passwordModified = true;
		this.passwordNull = true;
    }

	public boolean isNullPassword()
	{
		return this.passwordNull;
	}


	/**
	 * Builds the new object through the public setters, so every Modified flag in the copy is true
	 * and an insert of it writes all columns. Text values pass through the getters, so a stored
	 * text "null" becomes "" in the copy. The copy holds the same Date object, not a new one.
	 */
	public CenbdtServidoresExternos copy()
	{
		CenbdtServidoresExternos newObj = new CenbdtServidoresExternos();
		if (this.idServidorNull)
			newObj.setNullIdServidor();
		else
			newObj.setIdServidor(getIdServidor());
		if (this.desServidorNull)
			newObj.setNullDesServidor();
		else
			newObj.setDesServidor(getDesServidor());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (this.esFtpNull)
			newObj.setNullEsFtp();
		else
			newObj.setEsFtp(getEsFtp());
		if (this.rutaAccesoNull)
			newObj.setNullRutaAcceso();
		else
			newObj.setRutaAcceso(getRutaAcceso());
		if (this.nombreMaquinaNull)
			newObj.setNullNombreMaquina();
		else
			newObj.setNombreMaquina(getNombreMaquina());
		if (this.puertoNull)
			newObj.setNullPuerto();
		else
			newObj.setPuerto(getPuerto());
		if (this.usuarioNull)
			newObj.setNullUsuario();
		else
			newObj.setUsuario(getUsuario());
		if (this.passwordNull)
			newObj.setNullPassword();
		else
			newObj.setPassword(getPassword());

		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update, and at the end of loadResultSet, so
	 * the object then matches its row and a further update sends nothing.
	 */
	protected void resetModifiedFlags()
	{
		this.idServidorModified = false;
		this.desServidorModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.esFtpModified = false;
		this.rutaAccesoModified = false;
		this.nombreMaquinaModified = false;
		this.puertoModified = false;
		this.usuarioModified = false;
		this.passwordModified = false;
	}

	/**
	 * Used after delete, so that inserting the object again writes every column.
	 */
	protected void setModifiedFlags()
	{
		this.idServidorModified = true;
		this.desServidorModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.esFtpModified = true;
		this.rutaAccesoModified = true;
		this.nombreMaquinaModified = true;
		this.puertoModified = true;
		this.usuarioModified = true;
		this.passwordModified = true;
	}

	/**
	 * Writes only the modified columns, each name in double quotes, and adds OPTIMIST_LOCK
	 * unconditionally. Column names and placeholders are built in one pass and bound in a second
	 * pass in the same order, so adding a column means changing both passes together. Example:
	 * with only the key and DES_SERVIDOR modified, the text becomes INSERT INTO
	 * CENBDT_SERVIDORES_EXTERNOS( "ID_SERVIDOR","DES_SERVIDOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(147);
		StringBuffer strValues = new StringBuffer(33);
		
		// Flag used for commas
		char cFirstTime = ' ';
		
		if (idServidorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SERVIDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (desServidorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_SERVIDOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (esFtpModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ES_FTP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (rutaAccesoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("RUTA_ACCESO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nombreMaquinaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOMBRE_MAQUINA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (puertoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PUERTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (usuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (passwordModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PASSWORD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended after all optional columns and its modified flag is never
		// consulted. If no column was modified, it is the only column, preceded by the initial
		// space instead of a comma.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
	
		strSentence.append("INSERT INTO CENBDT_SERVIDORES_EXTERNOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			// Binding must follow the order of the column list above; iIndex advances only for
			// columns that were listed there.
			if (this.idServidorModified)
			{
				if (this.idServidorNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idServidor);
				iIndex++;
			}

			if (this.desServidorModified)
			{
				if (this.desServidorNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.desServidor);
				iIndex++;
			}

			// A date is sent as a Timestamp built from its milliseconds, so the time of day is
			// kept; a NULL is typed as DATE.
			if (this.fecHorActModified)
			{
				if (this.fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				iIndex++;
			}

			if (this.codUsuarioActModified)
			{
				if (this.codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}

			// The boolean is stored as the number 1 or 0.
			if (this.esFtpModified)
			{
				if (this.esFtpNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
				{
					if (this.esFtp)
						ps.setInt(iIndex, 1);
					else
						ps.setInt(iIndex, 0);
				}
				iIndex++;
			}

			if (this.rutaAccesoModified)
			{
				if (this.rutaAccesoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.rutaAcceso);
				iIndex++;
			}

			if (this.nombreMaquinaModified)
			{
				if (this.nombreMaquinaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.nombreMaquina);
				iIndex++;
			}

			if (this.puertoModified)
			{
				if (this.puertoNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, this.puerto);
				iIndex++;
			}

			if (this.usuarioModified)
			{
				if (this.usuarioNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.usuario);
				iIndex++;
			}

			if (this.passwordModified)
			{
				if (this.passwordNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, this.password);
				iIndex++;
			}

			// OPTIMIST_LOCK of a new row is always 1
			ps.setLong(iIndex, 1L);
			// The in-memory lock becomes 1 before the statement runs, so it is already 1 if
			// executeUpdate throws. The modified flags, by contrast, are cleared only after
			// success.
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}


	/**
	 * Unlike insert, binds all eleven parameters of SQL_INSERT_ALL whatever the modified flags
	 * say. A column never set is written as NULL, because its Null flag starts true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idServidorNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idServidor);
			iIndex++;

			if (this.desServidorNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.desServidor);
			iIndex++;

			if (this.fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			iIndex++;

			if (this.codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;

			if (this.esFtpNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex, this.esFtp ? 1 : 0);
			iIndex++;

			if (this.rutaAccesoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.rutaAcceso);
			iIndex++;

			if (this.nombreMaquinaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.nombreMaquina);
			iIndex++;

			if (this.puertoNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, this.puerto);
			iIndex++;

			if (this.usuarioNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.usuario);
			iIndex++;

			if (this.passwordNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, this.password);
			iIndex++;

			// OPTIMIST_LOCK of a new row is always 1
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}


	/**
	 * Sets only the modified columns, always adds OPTIMIST_LOCK with the next counter value, and
	 * matches the row on ID_SERVIDOR and the lock value held in memory. A zero row count means no
	 * row has that key and lock. It raises GcgcCorruptedRegisterException and leaves the object's
	 * lock and flags unchanged.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(169);
		
		// Flag used for commas
		char cFirstTime = ' ';
		
		// Boolean that indicates if we must update the register
		boolean hasColumnToUpdate = false;
		
		// Value to be written into OPTIMIST_LOCK; computed below from the current lock.
		long lNextOptimistLock = 1L;
		
		if (this.idServidorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SERVIDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.desServidorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DES_SERVIDOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.esFtpModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ES_FTP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.rutaAccesoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("RUTA_ACCESO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.nombreMaquinaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOMBRE_MAQUINA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.puertoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PUERTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.usuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.passwordModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PASSWORD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock column is always appended, but hasColumnToUpdate stays false unless some data
		// column was added. In that case no statement is sent and true is still returned.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// If there are at least one column to update...
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
	
			strSentence.append("UPDATE CENBDT_SERVIDORES_EXTERNOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SERVIDOR=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
	
				// Binding mirrors the SET list built above. The new lock, the key and the old lock
				// follow as the last three parameters.
				if (this.idServidorModified)
				{
					if (this.idServidorNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idServidor);
					iIndex++;
				}
	
				if (this.desServidorModified)
				{
					if (this.desServidorNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.desServidor);
					iIndex++;
				}
	
				if (this.fecHorActModified)
				{
					if (this.fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					iIndex++;
				}
	
				if (this.codUsuarioActModified)
				{
					if (this.codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioAct);
					iIndex++;
				}
	
				if (this.esFtpModified)
				{
					if (this.esFtpNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
					{
						if (this.esFtp)
							psUpdate.setInt(iIndex, 1);
						else
							psUpdate.setInt(iIndex, 0);
					}
					iIndex++;
				}
	
				if (this.rutaAccesoModified)
				{
					if (this.rutaAccesoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.rutaAcceso);
					iIndex++;
				}
	
				if (this.nombreMaquinaModified)
				{
					if (this.nombreMaquinaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.nombreMaquina);
					iIndex++;
				}
	
				if (this.puertoModified)
				{
					if (this.puertoNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.puerto);
					iIndex++;
				}
	
				if (this.usuarioModified)
				{
					if (this.usuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.usuario);
					iIndex++;
				}
	
				if (this.passwordModified)
				{
					if (this.passwordNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.password);
					iIndex++;
				}
	
				// The counter runs from 1 to 99 and wraps: a lock of 5 becomes 6, and a lock of 99
				// becomes 1. Any value below 99, including 0 from a NULL lock, simply gains one.
				if (this.optimistLock < 99) lNextOptimistLock = this.optimistLock + 1L;
				else lNextOptimistLock = 1L;
				
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE values are the key and lock as held now, before the lock is replaced,
				// so a row whose lock another writer has changed does not match.
				psUpdate.setLong(iIndex, idServidor);
				iIndex++;
				
				psUpdate.setLong(iIndex, optimistLock);
				
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SERVIDORES_EXTERNOS");
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// Reached only when a row was updated, so the object now holds the lock value stored
			// in that row.
			setOptimistLock(lNextOptimistLock);

			resetModifiedFlags();
		}

		return true;
	}


	/**
	 * Removes the row matching the key and the in-memory lock; a zero count raises
	 * GcgcCorruptedRegisterException, as in update. The object keeps its field values afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, this.idServidor);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SERVIDORES_EXTERNOS");
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Marks every column modified, so inserting this object afterwards writes all columns.
		setModifiedFlags();

		return true;
	}


	/**
	 * Returns null when no row has the given key. Otherwise it returns a new object filled by
	 * loadResultSet, with all modified flags false.
	 */
	public static CenbdtServidoresExternos read(Connection _connection, long _idServidor) throws SQLException
	{
		CenbdtServidoresExternos refCenbdtServidoresExternos = new CenbdtServidoresExternos();
		
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idServidor);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtServidoresExternos.loadResultSet(rs);
		}
		else
		{
			refCenbdtServidoresExternos = null;
		}

		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCenbdtServidoresExternos;

	}


	/**
	 * Reads the current row of any result set that has these column names, such as one from search
	 * or searchIterator. Each Null flag comes from wasNull called right after the matching getter.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idServidor = _rs.getLong("ID_SERVIDOR");
			this.idServidorNull = _rs.wasNull();

		this.desServidor = _rs.getString("DES_SERVIDOR");
			this.desServidorNull = _rs.wasNull();

		// The column is read twice when it is not NULL; wasNull below reflects the last getDate
		// call. A non-null value is wrapped in a new Date built from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
			this.fecHorActNull = _rs.wasNull();

		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
			this.codUsuarioActNull = _rs.wasNull();

		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
			this.optimistLockNull = _rs.wasNull();

		// ES_FTP, written as 1 or 0, is read back through getBoolean.
		this.esFtp = _rs.getBoolean("ES_FTP");
			this.esFtpNull = _rs.wasNull();

		this.rutaAcceso = _rs.getString("RUTA_ACCESO");
			this.rutaAccesoNull = _rs.wasNull();

		this.nombreMaquina = _rs.getString("NOMBRE_MAQUINA");
			this.nombreMaquinaNull = _rs.wasNull();

		this.puerto = _rs.getLong("PUERTO");
			this.puertoNull = _rs.wasNull();

		this.usuario = _rs.getString("USUARIO");
			this.usuarioNull = _rs.wasNull();

		this.password = _rs.getString("PASSWORD");
			this.passwordNull = _rs.wasNull();

		// Clearing the flags means a freshly loaded object writes nothing on update until a setter
		// is called.
		resetModifiedFlags();
	}


	/**
	 * Non-blank _where and _sort are inserted into the SQL text as given, after WHERE and ORDER
	 * BY. Null or blank ones are left out, so passing both as null returns every row. All rows are
	 * loaded before the statement is closed, and no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_SERVIDORES_EXTERNOS ";
		if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtServidoresExternoses = new Vector();
        while(ls_rs.next())
        {
            CenbdtServidoresExternos myCenbdtServidoresExternos = new CenbdtServidoresExternos();
			myCenbdtServidoresExternos.loadResultSet(ls_rs);
            myCenbdtServidoresExternoses.addElement(myCenbdtServidoresExternos);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtServidoresExternoses;
	}


	/**
	 * Runs the same query as search, but the Statement and ResultSet stay open inside the returned
	 * iterator, which loads one object per call to next. The caller must call close to release
	 * them.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_SERVIDORES_EXTERNOS ";
		if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length() > 0) query += (" ORDER BY " + _sort + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtServidoresExternoses = new SQLIterator(ls_rs);

		return itCenbdtServidoresExternoses;
	}


	/**
	 * Reads one row ahead: ne tells whether the cursor sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Advancing here puts the cursor on the first row, so an empty result makes hasNext
			// false from the start.
			this.ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}

		/**
		 * Loads the waiting row into a new object, then advances the cursor and records whether
		 * another row follows. With no row left, it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
	            CenbdtServidoresExternos myCenbdtServidoresExternos = new CenbdtServidoresExternos();
				myCenbdtServidoresExternos.loadResultSet(this.rs);
				this.ne = rs.next();
				return myCenbdtServidoresExternos;
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the statement that produced the rows first, then the result set itself.
		 */
		public void close() throws SQLException
		{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}


	/**
	 * COUNT(*) always yields exactly one row, so the result of next is not checked; when no row
	 * matches, the count is 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SERVIDORES_EXTERNOS ";
		if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * _columnName and _where are placed into the SQL as text. SUM over no rows is SQL NULL, which
	 * getDouble returns as 0, so an empty match and a true zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SERVIDORES_EXTERNOS ";
		if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Applies the named aggregate to a column and converts the result: a BigDecimal becomes a
	 * Double, and a Timestamp becomes a java.sql.Date with the same milliseconds. Other types come
	 * back as the driver returns them, and a NULL result, such as MAX over no rows, is returned as
	 * null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SERVIDORES_EXTERNOS ";
		if (_where != null && _where.trim().length() > 0) query += ("WHERE " + _where + " ");

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

	/**
	 * Fetches the next value of the CENBDT_SEQ_SERVIDORES_EXTERNOS sequence and stores it through
	 * setIdServidor. That marks the key modified and non-null, so a later insert writes it. If the
	 * query returns no row, the key is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_SERVIDORES_EXTERNOS.NEXTVAL FROM DUAL");
			if (rs.next())
			{
				setIdServidor(rs.getLong(1));
			}
			rs.close();
		}
		finally
		{
			if (st != null) st.close();
		}
	}
	/**
	 * Does the same as newId(Connection) on a connection borrowed from the shared Pool. The
	 * connection is handed back in the finally block, even when the query fails.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

}

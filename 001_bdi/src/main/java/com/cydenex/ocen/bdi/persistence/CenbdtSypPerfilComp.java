package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Table CENBDT_SYP_PERFIL_COMP access class.
 */
public class CenbdtSypPerfilComp
{

	// Fields for the CENBDT_SYP_PERFIL_COMP table
	/** CENBDT_SYP_PERFIL_COMP.ID_PERFIL_COMP database column */
	private long idPerfilComp;

	/** CENBDT_SYP_PERFIL_COMP.ID_PERFIL_COMP - Flag for NULL value indication */
	private boolean idPerfilCompNull = true;

	/** CENBDT_SYP_PERFIL_COMP.ID_PERFIL_COMP - Flag for column modification indication */
	private boolean idPerfilCompModified = false;

	/** CENBDT_SYP_PERFIL_COMP.FEC_HOR_ACT database column */
	private Date fecHorAct;

	/** CENBDT_SYP_PERFIL_COMP.FEC_HOR_ACT - Flag for NULL value indication */
	private boolean fecHorActNull = true;

	/** CENBDT_SYP_PERFIL_COMP.FEC_HOR_ACT - Flag for column modification indication */
	private boolean fecHorActModified = false;

	/** CENBDT_SYP_PERFIL_COMP.COD_USUARIO database column */
	private String codUsuario;

	/** CENBDT_SYP_PERFIL_COMP.COD_USUARIO - Flag for NULL value indication */
	private boolean codUsuarioNull = true;

	/** CENBDT_SYP_PERFIL_COMP.COD_USUARIO - Flag for column modification indication */
	private boolean codUsuarioModified = false;

	/** CENBDT_SYP_PERFIL_COMP.OPTIMIST_LOCK database column */
	private long optimistLock;

	/** CENBDT_SYP_PERFIL_COMP.OPTIMIST_LOCK - Flag for NULL value indication */
	private boolean optimistLockNull = true;

	/** CENBDT_SYP_PERFIL_COMP.OPTIMIST_LOCK - Flag for column modification indication */
	private boolean optimistLockModified = false;

	/** CENBDT_SYP_PERFIL_COMP.COD_PERFIL_COMP database column */
	private long codPerfilComp;

	/** CENBDT_SYP_PERFIL_COMP.COD_PERFIL_COMP - Flag for NULL value indication */
	private boolean codPerfilCompNull = true;

	/** CENBDT_SYP_PERFIL_COMP.COD_PERFIL_COMP - Flag for column modification indication */
	private boolean codPerfilCompModified = false;

	/** CENBDT_SYP_PERFIL_COMP.DES_PERFIL_COMP database column */
	private String desPerfilComp;

	/** CENBDT_SYP_PERFIL_COMP.DES_PERFIL_COMP - Flag for NULL value indication */
	private boolean desPerfilCompNull = true;

	/** CENBDT_SYP_PERFIL_COMP.DES_PERFIL_COMP - Flag for column modification indication */
	private boolean desPerfilCompModified = false;

	/** CENBDT_SYP_PERFIL_COMP.ESTADO database column */
	private String estado;

	/** CENBDT_SYP_PERFIL_COMP.ESTADO - Flag for NULL value indication */
	private boolean estadoNull = true;

	/** CENBDT_SYP_PERFIL_COMP.ESTADO - Flag for column modification indication */
	private boolean estadoModified = false;

	/**
	 * Gets the idPerfilComp column value.
	 * @return The idPerfilComp column value.
	 */
	public long getIdPerfilComp()
	{
		return idPerfilComp;
	}

	/**
	 * Sets the idPerfilComp column value.
	 * @param _idPerfilComp The idPerfilComp column value to set.
	 */
	public void setIdPerfilComp(long _idPerfilComp)
	{
		this.idPerfilComp = _idPerfilComp;
		this.idPerfilCompModified = true;
		this.idPerfilCompNull = false;
	}

	/**
	 * Sets to null the idPerfilComp column value.
	 */
	public void setNullIdPerfilComp()
	{
		this.idPerfilComp = 0;
		this.idPerfilCompModified = true;
		this.idPerfilCompNull = true;
	}

	/**
	 * Sum of the idPerfilComp attribute
	 */
	public static double sumIdPerfilComp(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PERFIL_COMP");
	}

	/**
	 * Indicates if the idPerfilComp column value is null.
	 * @return true if the idPerfilComp column value is null.
	 */
	public boolean isNullIdPerfilComp()
	{
		return idPerfilCompNull;
	}

	/**
	 * Gets the fecHorAct column value.
	 * @return The fecHorAct column value.
	 */
	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Sets the fecHorAct column value.
	 * @param _fecHorAct The fecHorAct column value to set.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Sets the fecHorAct column value.
	 * @param _fecHorAct The fecHorAct column value to set.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Sets to null the fecHorAct column value.
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Indicates if the fecHorAct column value is null.
	 * @return true if the fecHorAct column value is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * Gets the codUsuario column value.
	 * @return The codUsuario column value.
	 */
	public String getCodUsuario()
	{
		if (codUsuario == null)
		{
			return "";
		}
		if (codUsuario.equals("null"))
		{
			return "";
		}
		else
			return codUsuario;
	}

	/**
	 * Sets the codUsuario column value.
	 * @param _codUsuario The codUsuario column value to set.
	 */
	public void setCodUsuario(String _codUsuario)
	{
		this.codUsuario = _codUsuario;
		this.codUsuarioModified = true;
		this.codUsuarioNull = (codUsuario == null);
	}

	/**
	 * Sets to null the codUsuario column value.
	 */
	public void setNullCodUsuario()
	{
		this.codUsuario = null;
		this.codUsuarioModified = true;
		this.codUsuarioNull = true;
	}

	/**
	 * Indicates if the codUsuario column value is null.
	 * @return true if the codUsuario column value is null.
	 */
	public boolean isNullCodUsuario()
	{
		return codUsuarioNull;
	}

	/**
	 * Gets the optimistLock column value.
	 * @return The optimistLock column value.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Sets the optimistLock column value.
	 * @param _optimistLock The optimistLock column value to set.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets to null the optimistLock column value.
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Sum of the optimistLock attribute
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Indicates if the optimistLock column value is null.
	 * @return true if the optimistLock column value is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Gets the codPerfilComp column value.
	 * @return The codPerfilComp column value.
	 */
	public long getCodPerfilComp()
	{
		return codPerfilComp;
	}

	/**
	 * Sets the codPerfilComp column value.
	 * @param _codPerfilComp The codPerfilComp column value to set.
	 */
	public void setCodPerfilComp(long _codPerfilComp)
	{
		this.codPerfilComp = _codPerfilComp;
		this.codPerfilCompModified = true;
		this.codPerfilCompNull = false;
	}

	/**
	 * Sets to null the codPerfilComp column value.
	 */
	public void setNullCodPerfilComp()
	{
		this.codPerfilComp = 0;
		this.codPerfilCompModified = true;
		this.codPerfilCompNull = true;
	}

	/**
	 * Sum of the codPerfilComp attribute
	 */
	public static double sumCodPerfilComp(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_PERFIL_COMP");
	}

	/**
	 * Indicates if the codPerfilComp column value is null.
	 * @return true if the codPerfilComp column value is null.
	 */
	public boolean isNullCodPerfilComp()
	{
		return codPerfilCompNull;
	}

	/**
	 * Gets the desPerfilComp column value.
	 * @return The desPerfilComp column value.
	 */
	public String getDesPerfilComp()
	{
		if (desPerfilComp == null)
		{
			return "";
		}
		if (desPerfilComp.equals("null"))
		{
			return "";
		}
		else
			return desPerfilComp;
	}

	/**
	 * Sets the desPerfilComp column value.
	 * @param _desPerfilComp The desPerfilComp column value to set.
	 */
	public void setDesPerfilComp(String _desPerfilComp)
	{
		this.desPerfilComp = _desPerfilComp;
		this.desPerfilCompModified = true;
		this.desPerfilCompNull = (desPerfilComp == null);
	}

	/**
	 * Sets to null the desPerfilComp column value.
	 */
	public void setNullDesPerfilComp()
	{
		this.desPerfilComp = null;
		this.desPerfilCompModified = true;
		this.desPerfilCompNull = true;
	}

	/**
	 * Indicates if the desPerfilComp column value is null.
	 * @return true if the desPerfilComp column value is null.
	 */
	public boolean isNullDesPerfilComp()
	{
		return desPerfilCompNull;
	}

	/**
	 * Gets the estado column value.
	 * @return The estado column value.
	 */
	public String getEstado()
	{
		if (estado == null)
		{
			return "";
		}
		if (estado.equals("null"))
		{
			return "";
		}
		else
			return estado;
	}

	/**
	 * Sets the estado column value.
	 * @param _estado The estado column value to set.
	 */
	public void setEstado(String _estado)
	{
		this.estado = _estado;
		this.estadoModified = true;
		this.estadoNull = (estado == null);
	}

	/**
	 * Sets to null the estado column value.
	 */
	public void setNullEstado()
	{
		this.estado = null;
		this.estadoModified = true;
		this.estadoNull = true;
	}

	/**
	 * Indicates if the estado column value is null.
	 * @return true if the estado column value is null.
	 */
	public boolean isNullEstado()
	{
		return estadoNull;
	}

	/**
	 * Copies the entity bean.
	 * @return A copy of the entity bean.
	 */
	public CenbdtSypPerfilComp copy()
	{
		CenbdtSypPerfilComp newObj = new CenbdtSypPerfilComp();
		if (idPerfilCompNull)
			newObj.setNullIdPerfilComp();
		else
			newObj.setIdPerfilComp(getIdPerfilComp());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioNull)
			newObj.setNullCodUsuario();
		else
			newObj.setCodUsuario(getCodUsuario());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (codPerfilCompNull)
			newObj.setNullCodPerfilComp();
		else
			newObj.setCodPerfilComp(getCodPerfilComp());
		if (desPerfilCompNull)
			newObj.setNullDesPerfilComp();
		else
			newObj.setDesPerfilComp(getDesPerfilComp());
		if (estadoNull)
			newObj.setNullEstado();
		else
			newObj.setEstado(getEstado());
		return newObj;
	}

	/**
	 * Resets the modified flags.
	 */
	protected void resetModifiedFlags()
	{
		idPerfilCompModified = false;
		fecHorActModified = false;
		codUsuarioModified = false;
		optimistLockModified = false;
		codPerfilCompModified = false;
		desPerfilCompModified = false;
		estadoModified = false;
	}

	/**
	 * Sets the modified flags.
	 */
	protected void setModifiedFlags()
	{
		idPerfilCompModified = true;
		fecHorActModified = true;
		codUsuarioModified = true;
		optimistLockModified = true;
		codPerfilCompModified = true;
		desPerfilCompModified = true;
		estadoModified = true;
	}

	/**
	 * Inserts the modified columns of the entity bean into the DB.
	 * @param _connection The DB connection.
	 * @return true once the insertion has been done.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(106);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';

		// Set System Date Time if it is not set.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (idPerfilCompModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_PERFIL_COMP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codPerfilCompModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_PERFIL_COMP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (desPerfilCompModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("DES_PERFIL_COMP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (estadoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ESTADO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SYP_PERFIL_COMP(").append(strColumns);
		strSentence.append(") VALUES (").append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());

			if (idPerfilCompModified)
			{
				if (idPerfilCompNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idPerfilComp);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioModified)
			{
				if (codUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuario);
				iIndex++;
			}
			if (codPerfilCompModified)
			{
				if (codPerfilCompNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, codPerfilComp);
				iIndex++;
			}
			if (desPerfilCompModified)
			{
				if (desPerfilCompNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, desPerfilComp);
				iIndex++;
			}
			if (estadoModified)
			{
				if (estadoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, estado);
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally
		{
			// Closes the Statement
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts, if possible, the entity bean into the DB. No previous checks are made.
	 * @param _connection The DB connection.
	 * @return true once the insertion has been done.
	 */

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_PERFIL_COMP(ID_PERFIL_COMP,FEC_HOR_ACT,COD_USUARIO,COD_PERFIL_COMP,DES_PERFIL_COMP,ESTADO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPerfilCompNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idPerfilComp);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuario);
			iIndex++;
			if (codPerfilCompNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, codPerfilComp);
			iIndex++;
			if (desPerfilCompNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, desPerfilComp);
			iIndex++;
			if (estadoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, estado);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
		} finally
		{
			// Closes the Statement
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the entity bean into the DB.
	 * @param _connection The DB connection.
	 * @return true once the update has been done or there was nothing to update.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(120);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		// Set System Date Time if it is not set.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		if (idPerfilCompModified)
		{
			strSet.append(cFirstTime).append("ID_PERFIL_COMP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPerfilCompModified)
		{
			strSet.append(cFirstTime).append("COD_PERFIL_COMP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (desPerfilCompModified)
		{
			strSet.append(cFirstTime).append("DES_PERFIL_COMP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (estadoModified)
		{
			strSet.append(cFirstTime).append("ESTADO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate)
		{ // If there is nothing to update do not execute the update.
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENBDT_SYP_PERFIL_COMP").append(" SET ").append(strSet);
			strSentence.append(" WHERE ID_PERFIL_COMP=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idPerfilCompModified)
				{
					if (idPerfilCompNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPerfilComp);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioModified)
				{
					if (codUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuario);
					iIndex++;
				}
				if (codPerfilCompModified)
				{
					if (codPerfilCompNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, codPerfilComp);
					iIndex++;
				}
				if (desPerfilCompModified)
				{
					if (desPerfilCompNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, desPerfilComp);
					iIndex++;
				}
				if (estadoModified)
				{
					if (estadoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, estado);
					iIndex++;
				}
				//OPTIMIST_LOCK Number of updates
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				//PRIMARY KEY
				psUpdate.setLong(iIndex, idPerfilComp);
				iIndex++;
				//OPTIMIST_LOCK Number of selects
				psUpdate.setLong(iIndex, optimistLock);

				//Updated rows
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_COMP");

			} finally
			{
				// Closes the Statement
				if (psUpdate != null)
					psUpdate.close();
			}
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the entity bean from the DB.
	 * @param _connection The DB connection.
	 * @return true once the delete has been done.
	 */

	private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_PERFIL_COMP WHERE ID_PERFIL_COMP=? AND OPTIMIST_LOCK=?";

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			//PRIMARY KEY
			ps.setLong(iIndex, idPerfilComp);
			iIndex++;
			//OPTIMIST_LOCK
			ps.setLong(iIndex, optimistLock);

			//Deleted rows
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_PERFIL_COMP");
		} finally
		{
			// Closes the Statement
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Keys read.
	 * Reads a CenbdtSypPerfilComp.
	 * @param _connection Database connection
	 * @param _idPerfilComp Indicates the primary key as a fisical parameter.
	 * @return A CenbdtSypPerfilComp, or null if there is none
	 */

	private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_PERFIL_COMP WHERE ID_PERFIL_COMP=?";

	public static CenbdtSypPerfilComp read(Connection _connection, long _idPerfilComp) throws SQLException
	{
		CenbdtSypPerfilComp refCenbdtSypPerfilComp = new CenbdtSypPerfilComp();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPerfilComp);
		iIndex++;

		rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtSypPerfilComp.loadResultSet(rs);
		} else
		{
			refCenbdtSypPerfilComp = null;
		}
		ps.close();

		return refCenbdtSypPerfilComp;
	}

	/**
	 * Loads the ResultSet into the entity bean attributes.
	 * @param _rs The ResultSet
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idPerfilComp = _rs.getLong("ID_PERFIL_COMP");
		this.idPerfilCompNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuario = _rs.getString("COD_USUARIO");
		this.codUsuarioNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codPerfilComp = _rs.getLong("COD_PERFIL_COMP");
		this.codPerfilCompNull = _rs.wasNull();
		this.desPerfilComp = _rs.getString("DES_PERFIL_COMP");
		this.desPerfilCompNull = _rs.wasNull();
		this.estado = _rs.getString("ESTADO");
		this.estadoNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/** 
	 * Find by criteria
	 * @param _connection The DB connection.
	 * @param _where Criteria text unparsed.
	 * @param _sort Sort text unparsed.
	 * @return Vector of the CenbdtSypPerfilComp matching the search
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// _where and _sort are appended to the query without any parsing
		String query = "SELECT * FROM CENBDT_SYP_PERFIL_COMP ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		CenbdtSypPerfilComp myCenbdtSypPerfilComp;
		Vector myCenbdtSypPerfilCompes = new Vector();

		while (ls_rs.next())
		{
			myCenbdtSypPerfilComp = new CenbdtSypPerfilComp();
			myCenbdtSypPerfilComp.loadResultSet(ls_rs);
			myCenbdtSypPerfilCompes.addElement(myCenbdtSypPerfilComp);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtSypPerfilCompes;
	}

	/** 
	 * Find by criteria
	 * @param _connection The DB connection.
	 * @param _where Criteria text unparsed.
	 * @param _sort Sort text unparsed.
	 * @return Iterator over the CenbdtSypPerfilComp matching the search
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
			throws SQLException
	{
		// _where and _sort are appended to the query without any parsing
		String query = "SELECT * FROM CENBDT_SYP_PERFIL_COMP ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query = query + " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtSypPerfilCompes = new CenbdtSypPerfilComp.SQLIterator(ls_rs);

		return itCenbdtSypPerfilCompes;
	}

	/**
	 * Counts elements which match the criteria
	 * @param _where Criteria text unparsed
	 * @return The number of elements which match the criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_PERFIL_COMP ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/** 
	 * Sum by criteria
	 * @param _where Criteria text unparsed.
	 * @param _columnName Column name (unparsed)
	 * @return Sumatory of the column _columnName matching the search criteria
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SYP_PERFIL_COMP ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/** 
	 * Function by criteria
	 * @param _where Criteria text unparsed.
	 * @param _columnName Column name (unparsed)
	 * @param _function Function name. For example AVG
	 * @return Result of the function over the column _columnName matching the search criteria
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_PERFIL_COMP ";
		if (_where != null && _where.trim().length() > 0)
			query = query + "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
			{
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp)
			{
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** 
	 * Maximum by criteria
	 * @param _where Criteria text unparsed.
	 * @param _columnName Column name (unparsed)
	 * @return Maximum of the column _columnName matching the search criteria
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** 
	 * Minimun by criteria
	 * @param _where Criteria text unparsed.
	 * @param _columnName Column name (unparsed)
	 * @return Minimum of the column _columnName matching the search criteria
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** 
	 * Iterates over the returned CenbdtSypPerfilComp
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtSypPerfilComp myCenbdtSypPerfilComp = new CenbdtSypPerfilComp();
				myCenbdtSypPerfilComp.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtSypPerfilComp;
			}
			throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	/**
	 *	Assigns a new primary key value. It uses the SequenceGeneratorManager.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdPerfilComp(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_SYP_PERFIL_COMP",
				this.getClass().getName(), _connection));
	}

	/**
	 *	Assigns a new primary key value. It uses the SequenceGeneratorManager.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
}

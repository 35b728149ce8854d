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

/**
 * Bean for table cenbdt_arbol_virtual_perf.
 */
public class CenbdtArbolVirtualPerf
{
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_ARBOL_VIRTUAL_PERF(ID_ARBOL_VIRTUAL_PERF,FEC_HOR_ACT,COD_USUARIO_ACT,ID_PERFIL_NODE,ID_ARBOL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_ARBOL_VIRTUAL_PERF WHERE ID_ARBOL_VIRTUAL_PERF=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_ARBOL_VIRTUAL_PERF WHERE ID_ARBOL_VIRTUAL_PERF=?";

	/**
	 * ID_ARBOL_VIRTUAL_PERF column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private long idArbolVirtualPerf;
	private boolean idArbolVirtualPerfNull = true;
	private boolean idArbolVirtualPerfModified = false;
	/**
	 * FEC_HOR_ACT column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * COD_USUARIO_ACT column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	/**
	 * OPTIMIST_LOCK column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * ID_PERFIL_NODE column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private long idPerfilNode;
	private boolean idPerfilNodeNull = true;
	private boolean idPerfilNodeModified = false;
	/**
	 * ID_ARBOL column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	private long idArbol;
	private boolean idArbolNull = true;
	private boolean idArbolModified = false;

	/**
	 * @return idArbolVirtualPerf column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public long getIdArbolVirtualPerf()
	{
		return idArbolVirtualPerf;
	}

	/**
	 * Setter for idArbolVirtualPerf column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _idArbolVirtualPerf value.
	 */
	public void setIdArbolVirtualPerf(long _idArbolVirtualPerf)
	{
		idArbolVirtualPerf = _idArbolVirtualPerf;
		idArbolVirtualPerfModified = true;
		idArbolVirtualPerfNull = false;
	}

	/**
	 * Setter null to idArbolVirtualPerf column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullIdArbolVirtualPerf()
	{
		idArbolVirtualPerf = 0l;
		idArbolVirtualPerfModified = true;
		idArbolVirtualPerfNull = true;
	}


	/**
	 * Gets the sum of idArbolVirtualPerf column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @return sum of column idArbolVirtualPerf.
	 */
	public static double sumIdArbolVirtualPerf(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ARBOL_VIRTUAL_PERF");
	}


	/**
	 * To know if idArbolVirtualPerf is null.
	 * @return true if column is null.
	 */
	public boolean isNullIdArbolVirtualPerf()
	{
		return idArbolVirtualPerfNull;
	}

	/**
	 * @return fecHorAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public java.sql.Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * Setter for fecHorAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _fecHorAct value.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
	}

	/**
	 * Setter for fecHorAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _fecHorAct value.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = ( fecHorAct == null );
	}

	/**
	 * Setter null to fecHorAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}


	/**
	 * To know if fecHorAct is null.
	 * @return true if column is null.
	 */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/**
	 * @return codUsuarioAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public String getCodUsuarioAct()
	{
		/* Si es nulo, poner ''  ( cuando se pide, no cuando se carga ) */
		if ( codUsuarioAct == null )
			return "";

		if ( codUsuarioAct.equals( "null" ) )
			return "";

		return codUsuarioAct;
	}

	/**
	 * Setter for codUsuarioAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _codUsuarioAct value.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct)
	{
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = ( codUsuarioAct == null );
	}

	/**
	 * Setter null to codUsuarioAct column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullCodUsuarioAct()
	{
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}


	/**
	 * To know if codUsuarioAct is null.
	 * @return true if column is null.
	 */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}

	/**
	 * @return optimistLock column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * Setter for optimistLock column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _optimistLock value.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
	 * Setter null to optimistLock column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullOptimistLock()
	{
		optimistLock = 0l;
		optimistLockModified = true;
		optimistLockNull = true;
	}


	/**
	 * Gets the sum of optimistLock column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @return sum of column optimistLock.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}


	/**
	 * To know if optimistLock is null.
	 * @return true if column is null.
	 */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * @return idPerfilNode column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public long getIdPerfilNode()
	{
		return idPerfilNode;
	}

	/**
	 * Setter for idPerfilNode column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _idPerfilNode value.
	 */
	public void setIdPerfilNode(long _idPerfilNode)
	{
		idPerfilNode = _idPerfilNode;
		idPerfilNodeModified = true;
		idPerfilNodeNull = false;
	}

	/**
	 * Setter null to idPerfilNode column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullIdPerfilNode()
	{
		idPerfilNode = 0l;
		idPerfilNodeModified = true;
		idPerfilNodeNull = true;
	}


	/**
	 * Gets the sum of idPerfilNode column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @return sum of column idPerfilNode.
	 */
	public static double sumIdPerfilNode(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PERFIL_NODE");
	}


	/**
	 * To know if idPerfilNode is null.
	 * @return true if column is null.
	 */
	public boolean isNullIdPerfilNode()
	{
		return idPerfilNodeNull;
	}

	/**
	 * @return idArbol column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public long getIdArbol()
	{
		return idArbol;
	}

	/**
	 * Setter for idArbol column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _idArbol value.
	 */
	public void setIdArbol(long _idArbol)
	{
		idArbol = _idArbol;
		idArbolModified = true;
		idArbolNull = false;
	}

	/**
	 * Setter null to idArbol column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 */
	public void setNullIdArbol()
	{
		idArbol = 0l;
		idArbolModified = true;
		idArbolNull = true;
	}


	/**
	 * Gets the sum of idArbol column of CENBDT_ARBOL_VIRTUAL_PERF table.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @return sum of column idArbol.
	 */
	public static double sumIdArbol(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_ARBOL");
	}


	/**
	 * To know if idArbol is null.
	 * @return true if column is null.
	 */
	public boolean isNullIdArbol()
	{
		return idArbolNull;
	}


	/**
	 * To make a copy of this object.
	 * @return new copy of this object.
	 */
	public CenbdtArbolVirtualPerf copy()
	{
		CenbdtArbolVirtualPerf newObj = new CenbdtArbolVirtualPerf();
		if ( idArbolVirtualPerfNull )
			newObj.setNullIdArbolVirtualPerf();
		else
			newObj.setIdArbolVirtualPerf( getIdArbolVirtualPerf() );
		if ( fecHorActNull )
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct( getFecHorAct() );
		if ( codUsuarioActNull )
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct( getCodUsuarioAct() );
		if ( optimistLockNull )
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		if ( idPerfilNodeNull )
			newObj.setNullIdPerfilNode();
		else
			newObj.setIdPerfilNode( getIdPerfilNode() );
		if ( idArbolNull )
			newObj.setNullIdArbol();
		else
			newObj.setIdArbol( getIdArbol() );
		return newObj;
	}

	/**
	 * Resets modification values. Called after database operations.
	 */
	protected void resetModifiedFlags()
	{
		idArbolVirtualPerfModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		idPerfilNodeModified = false;
		idArbolModified = false;
	}


	/**
	 * To set all modified flags.
	 */
	protected void setModifiedFlags()
	{
		idArbolVirtualPerfModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		idPerfilNodeModified = true;
		idArbolModified = true;
	}

	/**
	 * Insert into database return true if is correct and updates the optimistLock.
	 * @param _connection a connection to insert into the database.
	 * @return true if the insert is correct.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(100);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';
		if(idArbolVirtualPerfModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_ARBOL_VIRTUAL_PERF").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codUsuarioActModified)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idPerfilNodeModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_PERFIL_NODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(idArbolModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_ARBOL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}

		/* Optimist lock */
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence =
			new StringBuffer(49 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_ARBOL_VIRTUAL_PERF(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if(idArbolVirtualPerfModified)
			{
				if(idArbolVirtualPerfNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idArbolVirtualPerf);
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified)
			{
				if(codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, codUsuarioAct);
				iIndex++;
			}
			if(idPerfilNodeModified)
			{
				if(idPerfilNodeNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idPerfilNode);
				iIndex++;
			}
			if(idArbolModified)
			{
				if(idArbolNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idArbol);
				iIndex++;
			}

			/* Optimist lock */
			ps.setLong(iIndex, 1l);
			setOptimistLock( 1l );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Insert ALL into database return true if is correct and updates the optimistLock.
	 * @param _connection a connection to insert into the database.
	 * @return true if the insert is correct.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if(idArbolVirtualPerfNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idArbolVirtualPerf);
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if(idPerfilNodeNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idPerfilNode);
			iIndex++;
			if(idArbolNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idArbol);
			iIndex++;

			/* Optimist lock */
			ps.setLong(iIndex, 1l);
			setOptimistLock( 1l );

			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the database return true if is correct and updates the optimistLock.
	 * @param _connection a connection to update the database.
	 * @return true if the update is correct.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(112);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		/* To set new optimist lock */
		long lNextOptimistLock = 1l;

		if(idArbolVirtualPerfModified)
		{
			strSet.append(cFirstTime).append("ID_ARBOL_VIRTUAL_PERF").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(codUsuarioActModified)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(idPerfilNodeModified)
		{
			strSet.append(cFirstTime).append("ID_PERFIL_NODE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(idArbolModified)
		{
			strSet.append(cFirstTime).append("ID_ARBOL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}

		/* Optimist lock */
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(87 + strSet.length());
			strSentence.append("UPDATE CENBDT_ARBOL_VIRTUAL_PERF SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_ARBOL_VIRTUAL_PERF=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idArbolVirtualPerfModified)
				{
					if(idArbolVirtualPerfNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idArbolVirtualPerf);
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if(codUsuarioActModified)
				{
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
				}
				if(idPerfilNodeModified)
				{
					if(idPerfilNodeNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idPerfilNode);
					iIndex++;
				}
				if(idArbolModified)
				{
					if(idArbolNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idArbol);
					iIndex++;
				}

				/* To set new Optimist Lock */
				if ( optimistLock < 99 )
					lNextOptimistLock = optimistLock + 1l;

				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;

				psUpdate.setLong(iIndex, idArbolVirtualPerf);
				iIndex++;

				/* to Check Optimist lock */
				psUpdate.setLong(iIndex, optimistLock);

				/* Except if someone else has modified the record */
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_ARBOL_VIRTUAL_PERF");
			}
			finally
			{
				if ( psUpdate != null )
					psUpdate.close();
			}

			/* To force to update optimistLock value to, next time,
				force corruption message if Optimist Lock changes */
			setOptimistLock( lNextOptimistLock );

			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes from database.
	 * @param _connection a connection to delete from the database.
	 * @return true if the delete is correct.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong(iIndex, idArbolVirtualPerf);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDT_ARBOL_VIRTUAL_PERF");
		}
		finally
		{
			if ( ps != null )
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Static method to read the table.
	 * @param _connection a connection to read from the database.
	 * @param _idArbolVirtualPerf pk column idArbolVirtualPerf
	 */
	public static CenbdtArbolVirtualPerf read(Connection _connection, long _idArbolVirtualPerf)
		throws SQLException
	{
		CenbdtArbolVirtualPerf refCenbdtArbolVirtualPerf = new CenbdtArbolVirtualPerf();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong(iIndex, _idArbolVirtualPerf);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
			refCenbdtArbolVirtualPerf.loadResultSet(rs);
		else
			refCenbdtArbolVirtualPerf=null;
		ps.close();
		return refCenbdtArbolVirtualPerf;
	}

	/**
	 * Loads one row of the table.
	 * @param _rs a ResultSet generated next for specific table.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idArbolVirtualPerf = _rs.getLong("ID_ARBOL_VIRTUAL_PERF");
		idArbolVirtualPerfNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct=new Date( _rs.getDate("FEC_HOR_ACT").getTime() );
		else
			fecHorAct=null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		idPerfilNode = _rs.getLong("ID_PERFIL_NODE");
		idPerfilNodeNull = _rs.wasNull();
		idArbol = _rs.getLong("ID_ARBOL");
		idArbolNull = _rs.wasNull();
		resetModifiedFlags();
	}


	/**
	 * Gets an array with the rows able in the database.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _sort SORTING. If null, it does not sort the result.
	 * @return array with the CenbdtArbolVirtualPerf able in the database using the where clause
	 * sorted by the _sort.
	 */
	public static Vector search(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_PERF ";
		if (_where!= null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtArbolVirtualPerfes = new Vector();
		while (ls_rs.next())
		{
			CenbdtArbolVirtualPerf myCenbdtArbolVirtualPerf = new CenbdtArbolVirtualPerf();
			myCenbdtArbolVirtualPerf.loadResultSet(ls_rs);
			myCenbdtArbolVirtualPerfes.addElement(myCenbdtArbolVirtualPerf);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtArbolVirtualPerfes;
	}

	/**
	 * Gets an iterator to walk through the selected rows.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _sort SORTING. If null, it does not sort the result.
	 * @return iterator of the selected rows.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
		throws SQLException
	{
		String query = "SELECT * FROM CENBDT_ARBOL_VIRTUAL_PERF ";
		if (_where!= null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtArbolVirtualPerfes = new SQLIterator(ls_rs);
		return itCenbdtArbolVirtualPerfes;
	}

	/**
	 * Gets the number of entries able in the database.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @return number of entries able in the database using the where clause.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ARBOL_VIRTUAL_PERF ";
		if (_where!= null && _where.trim().length()>0)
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
	 * Gets the sum of a column using the where clause.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _columnName column name to get sum operation.
	 * @return sum of the column over the entries selected by the where clause.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ARBOL_VIRTUAL_PERF ";
		if (_where!= null && _where.trim().length()>0)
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
	 * Gets the function value of a column using the where clause, e.g. MAX or MIN.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _columnName column name to get function operation.
	 * @param _function aggregate function.
	 * @return value of the aggregate function. If it doesn't exist, returns null.
	 */
	private static Object functionByCriteria(
		Connection _connection, String _where, String _columnName, String _function)
		throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_ARBOL_VIRTUAL_PERF ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement( );
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}


	/**
	 * Gets the Max value of a column using the where clause.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _columnName column name to get MAX operation.
	 * @return value of the Max function. If it doesn't exist, returns null.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria( _connection, _where, _columnName, "MAX" );
	}


	/**
	 * Gets the Min value of a column using the where clause.
	 * @param _connection a connection to get a result.
	 * @param _where CRITERIA. If null, it gets all records.
	 * @param _columnName column name to get Min operation.
	 * @return value of the Min function. If it doesn't exist, returns null.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName)
		throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Gets a new id for this object.
	 * @param _connection a connection to get a new unique id.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdArbolVirtualPerf(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENBDT_SEQ_ARBOL_VIRTUAL_PERF", getClass().getName(), _connection));
	}

	/**
	 * Gets a new id for this object.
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
			if ( conn != null )
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Protected class to implement an iterator of the read registers.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		/**
		 * Constructor.
		 * @param _rs ResultSet obtained from the DB.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Check if has got more elements.
		 * @return true if there are more elements.
		 */
		public boolean hasNext() throws SQLException
		{
			return (ne);
		}

		/**
		 * Giver the next element and advances the cursor.
		 * @return next element.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenbdtArbolVirtualPerf myCenbdtArbolVirtualPerf = new CenbdtArbolVirtualPerf();
				myCenbdtArbolVirtualPerf.loadResultSet(rs);
				ne = rs.next();
				return (myCenbdtArbolVirtualPerf);
			}
			else
				throw new NoSuchElementException();
		}

		/**
		 * Closes the underlying ResultSet and its Statement.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}

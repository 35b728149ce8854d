/*
 * Maps rows of the CENBDT_PICKUP_FILE table to objects and back over JDBC, with a file body held
 * as a BLOB. Each column is kept as a value plus a null flag and a modified flag. Setters raise
 * the modified flag, and insert and update build their SQL from those flags, so only touched
 * columns are sent. The OPTIMIST_LOCK column works as a version counter: insert starts it at 1,
 * update and delete match the row on the old value, and a mismatch raises
 * GcgcCorruptedRegisterException. Static queries turn result rows back into objects through
 * loadResultSet, which clears all modified flags.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.sql.Blob;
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

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

public class CenbdtPickupFile
{
	/**
	 * Parameters are bound in this column order by insertAll, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PICKUP_FILE(ID_PICKUP_FILE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAMA,ESTADO,NOMBRE,FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE=?";
	/**
	 * Locks the row and returns a writable BLOB locator, which insertBlob needs to stream the file
	 * content into FICHERO.
	 */
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENBDT_PICKUP_FILE WHERE ID_PICKUP_FILE=? FOR UPDATE";
	
	
	/** Atributes */
	private long idPickupFile;
	/**
	 * Every column has this pair of flags: Null says the column is SQL NULL, and Modified says a
	 * setter touched it since the last load, insert or update, which decides whether insert and
	 * update send it.
	 */
	private boolean idPickupFileNull;
	private boolean idPickupFileModified;

	private Date createDate;
	private boolean createDateNull;
	private boolean createDateModified;

	private Date updateDate;
	private boolean updateDateNull;
	private boolean updateDateModified;

	private String updateUser;
	private boolean updateUserNull;
	private boolean updateUserModified;

	private String updatePrograma;
	private boolean updateProgramaNull;
	private boolean updateProgramaModified;

	private long optimistLock;
	private boolean optimistLockNull;
	private boolean optimistLockModified;

	private String estado;
	private boolean estadoNull;
	private boolean estadoModified;

	private String nombre;
	private boolean nombreNull;
	private boolean nombreModified;

	private byte[] fichero;
	private boolean ficheroNull;
	private boolean ficheroModified;



	/** Methods */
	public CenbdtPickupFile()
	{
		// A new object has every column null and none modified, so insert on it sends only
		// OPTIMIST_LOCK until setters are called.
		idPickupFileNull = true;	idPickupFileModified = false;
		createDateNull = true;	createDateModified = false;
		updateDateNull = true;	updateDateModified = false;
		updateUserNull = true;	updateUserModified = false;
		updateProgramaNull = true;	updateProgramaModified = false;
		optimistLockNull = true;	optimistLockModified = false;
		estadoNull = true;	estadoModified = false;
		nombreNull = true;	nombreModified = false;
		ficheroNull = true;	ficheroModified = false;
	}

	public long getIdPickupFile()
	{
		return idPickupFile;
	}

	public void setIdPickupFile(long _idPickupFile)
	{
		this.idPickupFile = _idPickupFile;
		idPickupFileModified = true;
		idPickupFileNull = false;
	}

	public void setNullIdPickupFile()
	{
		// The primitive cannot hold null, so the value drops to 0 and the flag alone carries the
		// NULL.
		this.idPickupFile = 0;
		idPickupFileModified = true;
		idPickupFileNull = true;
	}

	public static double sumIdPickupFile(Connection _connection, String _where) throws SQLException
	{
		// Delegates to sumByCriteria, whose where text is used as raw SQL.
		return sumByCriteria(_connection, _where, "ID_PICKUP_FILE");
	}

	public boolean isNullIdPickupFile()
	{
		return this.idPickupFileNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	public void setCreateDate(Date _createDate)
	{
		// The stored value is whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the
		// null flag follows that result rather than the argument.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (this.createDate == null) ? true : false;
	}

	public void setCreateDateExtended(Date _createDate)
	{
		// Stores the argument unchanged, unlike setCreateDate.
		this.createDate = _createDate;
		createDateModified = true;
		createDateNull = (this.createDate == null) ? true : false;
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		createDateModified = true;
		createDateNull = true;
	}

	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate)
	{
		// Same rule as setCreateDate: the null flag is taken from the helper's result.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (this.updateDate == null) ? true : false;
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		// Stores the argument unchanged, unlike setUpdateDate.
		this.updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (this.updateDate == null) ? true : false;
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}

	public String getUpdateUser()
	{
		// Returns "" both for a null field and for the literal text "null"; isNullUpdateUser
		// reports the flag, not this mapping.
		if(updateUser == null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (_updateUser == null) ? true : false;
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}

	public String getUpdatePrograma()
	{
		// Same empty-string mapping as getUpdateUser.
		if(updatePrograma == null) return "";
		if(updatePrograma.equals("null")) return "";
		return updatePrograma;
	}

	public void setUpdatePrograma(String _updatePrograma)
	{
		this.updatePrograma = _updatePrograma;
		updateProgramaModified = true;
		updateProgramaNull = (_updatePrograma == null) ? true : false;
	}

	public void setNullUpdatePrograma()
	{
		this.updatePrograma = null;
		updateProgramaModified = true;
		updateProgramaNull = true;
	}

	public boolean isNullUpdatePrograma()
	{
		return this.updateProgramaNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock)
	{
		// Called by insert and update after writing, so the in-memory counter matches the row.
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	public String getEstado()
	{
		// Same empty-string mapping as getUpdateUser.
		if(estado == null) return "";
		if(estado.equals("null")) return "";
		return estado;
	}

	public void setEstado(String _estado)
	{
		this.estado = _estado;
		estadoModified = true;
		estadoNull = (_estado == null) ? true : false;
	}

	public void setNullEstado()
	{
		this.estado = null;
		estadoModified = true;
		estadoNull = true;
	}

	public boolean isNullEstado()
	{
		return this.estadoNull;
	}

	public String getNombre()
	{
		// Same empty-string mapping as getUpdateUser.
		if(nombre == null) return "";
		if(nombre.equals("null")) return "";
		return nombre;
	}

	public void setNombre(String _nombre)
	{
		this.nombre = _nombre;
		nombreModified = true;
		nombreNull = (_nombre == null) ? true : false;
	}

	public void setNullNombre()
	{
		this.nombre = null;
		nombreModified = true;
		nombreNull = true;
	}

	public boolean isNullNombre()
	{
		return this.nombreNull;
	}

	public byte[] getFichero()
	{
		// Returns the stored array itself, so changes made by the caller reach this object.
		return fichero;
	}

	public void setFichero(byte[] _fichero)
	{
		// The array is kept by reference and written to the BLOB only on insert or update.
		this.fichero = _fichero;
		ficheroModified = true;
		ficheroNull = (_fichero == null) ? true : false;
	}

	public void setNullFichero()
	{
		this.fichero = null;
		ficheroModified = true;
		ficheroNull = true;
	}

	public boolean isNullFichero()
	{
		return this.ficheroNull;
	}

	public CenbdtPickupFile copy()
	{
		// Every column is copied through a setter, so every modified flag of the copy is true and
		// an insert of it sends every column. Dates go through setCreateDate and setUpdateDate,
		// not the Extended setters, and strings are read through their getters.
		CenbdtPickupFile newObj = new CenbdtPickupFile();
		if(this.idPickupFileNull) newObj.setNullIdPickupFile();
		else newObj.setIdPickupFile(getIdPickupFile());
		if(this.createDateNull) newObj.setNullCreateDate();
		else newObj.setCreateDate(getCreateDate());
		if(this.updateDateNull) newObj.setNullUpdateDate();
		else newObj.setUpdateDate(getUpdateDate());
		if(this.updateUserNull) newObj.setNullUpdateUser();
		else newObj.setUpdateUser(getUpdateUser());
		if(this.updateProgramaNull) newObj.setNullUpdatePrograma();
		else newObj.setUpdatePrograma(getUpdatePrograma());
		if(this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		if(this.estadoNull) newObj.setNullEstado();
		else newObj.setEstado(getEstado());
		if(this.nombreNull) newObj.setNullNombre();
		else newObj.setNombre(getNombre());
		if(this.ficheroNull) newObj.setNullFichero();
		else {
		        // The file bytes are copied into a new array so the copy and this object do not
		        // share one buffer.
		        byte[] aux = new byte[getFichero().length];
		        System.arraycopy(getFichero(), 0, aux, 0, getFichero().length);
			newObj.setFichero(aux);
		}

		return newObj;
	}

	protected void resetModifiedFlags()
	{
		// Called after a load, insert or update, so that only setters called afterwards mark a
		// column for writing.
		idPickupFileModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramaModified = false;
		optimistLockModified = false;
		estadoModified = false;
		nombreModified = false;
		ficheroModified = false;
	}

	protected void setModifiedFlags()
	{
		// Used after delete, so a later insert of the same object sends every column.
		idPickupFileModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramaModified = true;
		optimistLockModified = true;
		estadoModified = true;
		nombreModified = true;
		ficheroModified = true;
	}

	/**
	 Inserts new row using only the modified columns.
	 @return if insert is successful then return true otherwise return false.
	 @param _connection the connection to be used.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// The numbers are only starting capacities of the buffers.
		StringBuffer strColumns = new StringBuffer(121);
		StringBuffer strValues = new StringBuffer(27);
		// Holds a space before the first column and a comma before each later one, so the list
		// needs no trimming.
		char cFirstTime = ' ';

		if(idPickupFileModified)
		{
			// Columns are quoted here, so the names must match the table's case exactly.
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_PICKUP_FILE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(updateProgramaModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAMA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(estadoModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ESTADO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(nombreModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NOMBRE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		if(ficheroModified)
		{
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FICHERO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added, whatever its modified flag. Example: with only nombre set
		// the SQL is INSERT INTO CENBDT_PICKUP_FILE( "NOMBRE", "OPTIMIST_LOCK") VALUES ( ?, ?).
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';

		// 42 is the length of the fixed text: 31 for the INSERT prefix, 10 for ") VALUES (" and 1
		// for the closing bracket.
		StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_PICKUP_FILE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	
		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same flags as the columns
		// appended above, or values land in the wrong columns.
		int iIndex = 1;
		try
		{
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString()); 
			if(idPickupFileModified)
			{
				if (idPickupFileNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, idPickupFile);
				iIndex++;
			}
			if(createDateModified)
			{
				if (createDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if (updateDateNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateUserModified)
			{
				if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if(updateProgramaModified)
			{
				if (updateProgramaNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, updatePrograma);
				iIndex++;
			}
			if(estadoModified)
			{
				if (estadoNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, estado);
				iIndex++;
			}
			if(nombreModified)
			{
				if (nombreNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, nombre);
				iIndex++;
			}
			if(ficheroModified)
			{
				// A null file is bound as a typed BLOB NULL and no content is written afterwards.
				if(ficheroNull) ps.setNull(iIndex, oracle.jdbc.OracleTypes.BLOB);
				else
				{
					createBlob = true;
					// Only an empty BLOB is inserted here; insertBlob fills it once the row
					// exists, which requires idPickupFile to identify that row.
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			// A new row always starts its lock at 1. The in-memory value is set before
			// executeUpdate, so it is already 1 if the insert throws.
			ps.setLong(iIndex, 1); setOptimistLock(1);
			ps.executeUpdate();
			// the blob content is written after the row exists
			if(createBlob) insertBlob(_connection);
		}
		finally
		{
			if (ps != null)	ps.close();
		}

		// Reached only when no exception was thrown; the method returns true or throws.
		resetModifiedFlags();

		return true;
	}

	/**
	 Inserts a new row using all the attributes.
	 @return if insert is successful then return true otherwise return false.
	 @param _connection the connection to be used.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		// Writes all nine columns whatever the modified flags say, through the fixed
		// SQL_INSERT_ALL.
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			boolean createBlob = false;
			ps = _connection.prepareStatement(SQL_INSERT_ALL); 
			if (idPickupFileNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, idPickupFile);
			iIndex++;
			if (createDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if (updateDateNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updateUser);
			iIndex++;
			if (updateProgramaNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, updatePrograma);
			iIndex++;
			if (estadoNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, estado);
			iIndex++;
			if (nombreNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, nombre);
			iIndex++;
			// As in insert, a non-null file goes in as an empty BLOB and is filled afterwards.
			if(ficheroNull) ps.setNull(iIndex, oracle.jdbc.OracleTypes.BLOB);
			else
			{
				createBlob = true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			ps.setLong(iIndex, 1); setOptimistLock(1);
			ps.executeUpdate();
			// Runs after executeUpdate because the BLOB to fill must already be in the row.
			if(createBlob) insertBlob(_connection);
		}
		finally
		{
			if (ps != null)	ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Reads the row back by idPickupFile with FOR UPDATE and streams fichero into its BLOB. If no
	 * row matches, nothing is written and no error is raised.
	 */
	private void insertBlob(Connection _connection)throws SQLException  
	{
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);

		ps.setLong(index, idPickupFile); index++;
		rs = (OracleResultSet)ps.executeQuery();
		if(rs.next())
		{
			try {
				if(!ficheroNull)
				{
					BLOB blob = (BLOB)rs.getBLOB("FICHERO");
					// Truncating first makes the stored content exactly fichero, even when it is
					// shorter than what the BLOB held.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(fichero);
					os.close();
        	}
			}
			catch(IOException e) { throw new SQLException(e.getMessage()); }
		}	
		if (rs != null) rs.close();

		if (ps != null) ps.close();
	}

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(139);
		char cFirstTime = ' ';
		// OPTIMIST_LOCK is always added to SET, but on its own it does not trigger an update, so
		// an object with no modified column sends no SQL and keeps its lock.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if(idPickupFileModified)
		{
			strSet.append(cFirstTime); strSet.append("ID_PICKUP_FILE"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime); strSet.append("CREATE_DATE"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_DATE"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_USER"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramaModified)
		{
			strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAMA"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(estadoModified)
		{
			strSet.append(cFirstTime); strSet.append("ESTADO"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nombreModified)
		{
			strSet.append(cFirstTime); strSet.append("NOMBRE"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(ficheroModified)
		{
			strSet.append(cFirstTime); strSet.append("FICHERO"); strSet.append("=?"); cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The SET list ends with OPTIMIST_LOCK, so its placeholder comes after the data columns
		// and before the two WHERE placeholders.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if(hasColumnToUpdate)
		{
			boolean createBlob = false;
			
			// 73 is the length of the fixed text: 30 for the UPDATE prefix and 43 for the WHERE
			// clause.
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());		
			strSentence.append("UPDATE CENBDT_PICKUP_FILE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PICKUP_FILE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
				
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(idPickupFileModified)
				{
					if (idPickupFileNull) psUpdate.setNull(iIndex, Types.NUMERIC);
					else psUpdate.setLong(iIndex, idPickupFile);
					iIndex++;
				}
				if(createDateModified)
				{
					if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
					else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateUserModified)
				{
					if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if(updateProgramaModified)
				{
					if (updateProgramaNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, updatePrograma);
					iIndex++;
				}
				if(estadoModified)
				{
					if (estadoNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, estado);
					iIndex++;
				}
				if(nombreModified)
				{
					if (nombreNull) psUpdate.setNull(iIndex, Types.VARCHAR);
					else psUpdate.setString(iIndex, nombre);
					iIndex++;
				}
				if(ficheroModified)
				{
					if(ficheroNull) psUpdate.setNull(iIndex, oracle.jdbc.OracleTypes.BLOB);
					else
					{
						createBlob = true;
						// As in insert, the BLOB is reset to empty here and its content is written
						// after the row is updated.
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
					}
					iIndex++;
				}
				// the optimistic lock counter cycles through 1..99
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1;
				// Example: with optimistLock 5 the SET writes 6 and the WHERE matches 5; with 99
				// it writes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, idPickupFile); iIndex++;
				// The WHERE uses the old lock, so the row is changed only if no other update has
				// moved its counter since this object was loaded.
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this id with this lock value.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PICKUP_FILE");
				if(createBlob) insertBlob(_connection);
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();			
			}
			// Runs only after a successful update and before resetModifiedFlags, which also clears
			// the modified flag that setOptimistLock raises.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Deletes only when both the id and the current lock match, so a stale object cannot
			// remove a row another writer has changed.
			ps.setLong(iIndex, idPickupFile);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows deleted raises the same exception as a failed update.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PICKUP_FILE");
		}
		finally
		{
			if (ps != null) ps.close();
		}

		setModifiedFlags();

		return true;
	}

	/**
	 Returns a CenbdtPickupFile object already loaded with the data of the object requested from the database.
	 If the object requested is not found then null is returned.
	 @param _connection the connection to be used.
	 @param _idPickupFile 
	 */
	public static CenbdtPickupFile read(Connection _connection, long _idPickupFile) throws SQLException
	{
		// Returns null, not an empty object, when no row has the given id.
		CenbdtPickupFile refCenbdtPickupFile = new CenbdtPickupFile();

		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPickupFile); iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()) refCenbdtPickupFile.loadResultSet(rs);
		else refCenbdtPickupFile = null;
		ps.close();

		return refCenbdtPickupFile;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// wasNull must follow each get, since it reports only the last column read.
		idPickupFile = _rs.getLong("ID_PICKUP_FILE"); idPickupFileNull = _rs.wasNull();
		// The date is rebuilt from its milliseconds as a new java.sql.Date; for a NULL column
		// getDate is read once and wasNull then reports true.
		if(_rs.getDate("CREATE_DATE") != null) createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else createDate = null; createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE") != null) updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else updateDate = null; updateDateNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER"); updateUserNull = _rs.wasNull();
		updatePrograma = _rs.getString("UPDATE_PROGRAMA"); updateProgramaNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();
		estado = _rs.getString("ESTADO"); estadoNull = _rs.wasNull();
		nombre = _rs.getString("NOMBRE"); nombreNull = _rs.wasNull();
			// The whole BLOB is read into memory; BLOB positions start at 1 and the length is cast
			// to int.
			Blob blob = _rs.getBlob("FICHERO"); ficheroNull = _rs.wasNull();
			if (blob == null) fichero = null;
			else  fichero= blob.getBytes(1, (int)blob.length());

		// A freshly loaded object has no modified columns, so update on it writes nothing until a
		// setter is called.
		resetModifiedFlags();
	}

	/**
	 Returns a Vector object that contains Cenbdts objects response for the request that meets the parameters.
	 @param _connection the connection to be used.
	 @param _where to specify the conditions to be accomplished.
	 @param _sort to indicate the order in which the result must appear.
	 @return the Vector filled with the result of the query
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Both _where and _sort are inserted into the SQL as raw text, so callers pass SQL
		// fragments, not values.
		String query = "SELECT * FROM CENBDT_PICKUP_FILE ";
		// WHERE and ORDER BY are added only when their text is non-blank; null or blank selects
		// every row in database order.
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

		//Prepare SQL Query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// All matching rows are loaded into memory before returning, and the statement is closed
		// here.
		Vector myCenbdtPickupFilees = new Vector();
		//make query and read data records
		while (ls_rs.next())
		{
			CenbdtPickupFile myCenbdtPickupFile = new CenbdtPickupFile();
			myCenbdtPickupFile.loadResultSet(ls_rs);
			myCenbdtPickupFilees.addElement(myCenbdtPickupFile);
		}
		ls_rs.close();
		myStatement.close();

		return myCenbdtPickupFilees;
	}

	/**
	 Returns an ISQLIterator  object that contains Cenbdts objects  response for the request that meets the parameters.
	 @param _connection the connection to be used.
	 @param _where to specify the conditions to be accomplished.
	 @param _sort to indicate the order in which the result must appear.
	 @return the ISQLIterator  filled with the result of the query.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		// Same query building as search, but rows are turned into objects one at a time as the
		// iterator advances.
		String query = "SELECT * FROM CENBDT_PICKUP_FILE ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if(_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

		//Prepare SQL Query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement stays open; the caller must call close on the returned iterator, which
		// closes both the statement and the result set.
		ISQLIterator itCenbdtPickupFilees = new SQLIterator(ls_rs);

		return itCenbdtPickupFilees;
	}

	/**
	 Returns a count of record that meets the parameters.
	 @param _connection the connection to be used.
	 @param _where to specify the conditions to be accomplished.
	 @return the number of rows of the query.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		// COUNT always returns one row, so reading the first row without checking next is enough.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PICKUP_FILE ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		//Prepare SQL Query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//make query and return data
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		// _columnName and _where are inserted into the SQL as raw text.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PICKUP_FILE ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		//Prepare SQL Query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		//make query and return data
		ls_rs.next();
		// getDouble returns 0 when SUM is NULL, as it is when no row matches, so an empty match
		// reads as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// _function and _columnName are inserted into the SQL as raw text; the callers pass MAX or
		// MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PICKUP_FILE ";
		if(_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

		//Prepare SQL Query
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		//make query and return data
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamps as java.sql.Date with the same
			// milliseconds; any other type is returned as the driver gives it, and a NULL result
			// gives null.
			if(obj_result instanceof BigDecimal) obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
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

	public void newId(Connection _connection) throws SQLException
	{
		// Takes the next value of CENBDT_SEQ_PICKUP_FILE from the default generator and sets it as
		// the id, which also marks the id as modified for insert.
		setIdPickupFile(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PICKUP_FILE", getClass().getName(), _connection));
	}

	public void newId() throws SQLException
	{
		// Borrows a connection from Pool only for the sequence call and always returns it in the
		// finally block.
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open result set and builds one object per row on demand, reading one row ahead to
	 * answer hasNext.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * True while rs is positioned on a row that next has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// The constructor moves to the first row, so an empty result reports hasNext false
			// straight away.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenbdtPickupFile myCenbdtPickupFile = new CenbdtPickupFile();
				myCenbdtPickupFile.loadResultSet(rs);
				// Moves to the following row only after loading the current one, since
				// loadResultSet reads from the current position.
				ne = rs.next();
				return myCenbdtPickupFile;
			}
			else throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			// Closes the statement behind the result set, which searchIterator leaves open for
			// this purpose.
			rs.getStatement().close();
			rs.close();
		}
	}

}

/*
 * Maps rows of the CENMAN_INV_ELEMENTOS table to objects and back, keeping every column in a field
 * with two flags: one that marks a SQL NULL and one that marks a value set since the object was
 * built or loaded. Setters raise the modified flag, and insert and update read those flags to
 * choose which columns go into the SQL they build. The parameter binding then repeats the same
 * column order so that each placeholder gets the right value. Static helpers read rows into new
 * objects through loadResultSet, or run COUNT, SUM, MAX and MIN over a caller-supplied WHERE
 * fragment. The OPTIMIST_LOCK column is checked and advanced on every update and checked on every
 * delete, so a row whose lock no longer matches is not changed.
 */
package com.cydenex.ocen.man.inventory.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenmanInvElementos
{
	/**
	 * The column order here fixes the bind order in insertAll, where parameter 1 is the id and
	 * parameter 12 is the lock.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_INV_ELEMENTOS(ID_SECUENCIAL_ELEMENTOS,COD_ACCESIBIL,COD_CRITICIDAD,COD_INDISPONIB,OBSERVACIONES,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTA,ID_CONCEPTO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes a row only when both the key and the lock value held in memory match the stored row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_INV_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_INV_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS=?";
	/**
	 * Each column has three fields: the value, a Null flag for SQL NULL, and a Modified flag. For
	 * long columns a null value is stored as 0, so callers must check isNull to tell NULL apart
	 * from a real zero.
	 */
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull,idSecuencialElementosModified;
	private String codAccesibil;
	private boolean codAccesibilNull,codAccesibilModified;
	private String codCriticidad;
	private boolean codCriticidadNull,codCriticidadModified;
	private String codIndisponib;
	private boolean codIndisponibNull,codIndisponibModified;
	private String observaciones;
	private boolean observacionesNull,observacionesModified;
	private Date createDate;
	private boolean createDateNull,createDateModified;
	private Date updateDate;
	private boolean updateDateNull,updateDateModified;
	private String updateUser;
	private boolean updateUserNull,updateUserModified;
	private long optimistLock;
	private boolean optimistLockNull,optimistLockModified;
	private String updateProgram;
	private boolean updateProgramNull,updateProgramModified;
	private long idPlanta;
	private boolean idPlantaNull,idPlantaModified;
	private long idConcepto;
	private boolean idConceptoNull,idConceptoModified;
	
	
	/**
	 * A new object starts with every column NULL and none modified. An insert from this state
	 * writes only the two defaulted dates and OPTIMIST_LOCK.
	 */
	public CenmanInvElementos()
	{
		idSecuencialElementosNull = true;
		idSecuencialElementosModified = false;
		codAccesibilNull = true;
		codAccesibilModified = false;
		codCriticidadNull = true;
		codCriticidadModified = false;
		codIndisponibNull = true;
		codIndisponibModified = false;
		observacionesNull = true;
		observacionesModified = false;
		createDateNull = true;
		createDateModified = false;
		updateDateNull = true;
		updateDateModified = false;
		updateUserNull = true;
		updateUserModified = false;
		optimistLockNull = true;
		optimistLockModified = false;
		updateProgramNull = true;
		updateProgramModified = false;
		idPlantaNull = true;
		idPlantaModified = false;
		idConceptoNull = true;
		idConceptoModified = false;
	}
	
	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}
	
	/**
	 * Marks the column both non-null and modified, so the next insert or update includes it.
	 */
	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	}
	
	/**
	 * Stores 0 but sets the Null flag, so insert and update bind SQL NULL instead of 0. The column
	 * still counts as modified.
	 */
	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos = 0L;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	}

	/**
	 * Adds up this column over the rows that match the WHERE fragment, by way of sumByCriteria.
	 */
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}
	
	/**
	 * Returns "" both for a null field and for the literal text "null", so callers cannot tell
	 * these cases apart through the getter and should use isNullCodAccesibil.
	 */
	public String getCodAccesibil()
	{
		if(codAccesibil==null)
		{
			return "";
		}
		if(codAccesibil.equals("null"))
		{
			return "";
		}
		return codAccesibil;
	}
	
	/**
	 * The Null flag follows the argument: passing null has the same effect as setNullCodAccesibil.
	 * The text "null" is stored as given and its Null flag stays false.
	 */
	public void setCodAccesibil(String _codAccesibil)
	{
		codAccesibil = _codAccesibil;
		codAccesibilModified = true;
		codAccesibilNull = (codAccesibil==null);
	}
	
	public void setNullCodAccesibil()
	{
		codAccesibil = null;
		codAccesibilModified = true;
		codAccesibilNull = true;
	}
	
	public boolean isNullCodAccesibil()
	{
		return codAccesibilNull;
	}
	
	public String getCodCriticidad()
	{
		if(codCriticidad==null)
		{
			return "";
		}
		if(codCriticidad.equals("null"))
		{
			return "";
		}
		return codCriticidad;
	}
	
	public void setCodCriticidad(String _codCriticidad)
	{
		codCriticidad = _codCriticidad;
		codCriticidadModified = true;
		codCriticidadNull = (codCriticidad==null);
	}
	
	public void setNullCodCriticidad()
	{
		codCriticidad = null;
		codCriticidadModified = true;
		codCriticidadNull = true;
	}
	
	public boolean isNullCodCriticidad()
	{
		return codCriticidadNull;
	}
	
	public String getCodIndisponib()
	{
		if(codIndisponib==null)
		{
			return "";
		}
		if(codIndisponib.equals("null"))
		{
			return "";
		}
		return codIndisponib;
	}
	
	public void setCodIndisponib(String _codIndisponib)
	{
		codIndisponib = _codIndisponib;
		codIndisponibModified = true;
		codIndisponibNull = (codIndisponib==null);
	}
	
	public void setNullCodIndisponib()
	{
		codIndisponib = null;
		codIndisponibModified = true;
		codIndisponibNull = true;
	}
	
	public boolean isNullCodIndisponib()
	{
		return codIndisponibNull;
	}
	
	public String getObservaciones()
	{
		if(observaciones==null)
		{
			return "";
		}
		if(observaciones.equals("null"))
		{
			return "";
		}
		return observaciones;
	}
	
	public void setObservaciones(String _observaciones)
	{
		observaciones = _observaciones;
		observacionesModified = true;
		observacionesNull = (observaciones==null);
	}
	
	public void setNullObservaciones()
	{
		observaciones = null;
		observacionesModified = true;
		observacionesNull = true;
	}
	
	public boolean isNullObservaciones()
	{
		return observacionesNull;
	}
	
	public Date getCreateDate()
	{
		return createDate;
	}
	
	public void setCreateDate(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	
	/**
	 * Has exactly the same effect as setCreateDate.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate==null);
	}
	
	public void setNullCreateDate()
	{
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	public Date getUpdateDate()
	{
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}
	
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate==null);
	}
	
	public void setNullUpdateDate()
	{
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	public String getUpdateUser()
	{
		if(updateUser==null)
		{
			return "";
		}
		if(updateUser.equals("null"))
		{
			return "";
		}
		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser)
	{
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}
	
	public void setNullUpdateUser()
	{
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	public long getOptimistLock()
	{
		return optimistLock;
	}
	
	/**
	 * Sets the version that update and delete compare against. It must equal the stored
	 * OPTIMIST_LOCK, or those calls find no row and throw.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	public String getUpdateProgram()
	{
		if(updateProgram==null)
		{
			return "";
		}
		if(updateProgram.equals("null"))
		{
			return "";
		}
		return updateProgram;
	}
	
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
	}
	
	public void setNullUpdateProgram()
	{
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	public long getIdPlanta()
	{
		return idPlanta;
	}
	
	public void setIdPlanta(long _idPlanta)
	{
		idPlanta = _idPlanta;
		idPlantaModified = true;
		idPlantaNull = false;
	}
	
	public void setNullIdPlanta()
	{
		idPlanta = 0L;
		idPlantaModified = true;
		idPlantaNull = true;
	}

	public static double sumIdPlanta(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_PLANTA");
	}

	public boolean isNullIdPlanta()
	{
		return idPlantaNull;
	}
	
	public long getIdConcepto()
	{
		return idConcepto;
	}
	
	public void setIdConcepto(long _idConcepto)
	{
		idConcepto = _idConcepto;
		idConceptoModified = true;
		idConceptoNull = false;
	}
	
	public void setNullIdConcepto()
	{
		idConcepto = 0L;
		idConceptoModified = true;
		idConceptoNull = true;
	}

	public static double sumIdConcepto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CONCEPTO");
	}

	public boolean isNullIdConcepto()
	{
		return idConceptoNull;
	}
	
	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * even when the source was freshly loaded. Inserting or updating the copy therefore writes all
	 * columns.
	 */
	public CenmanInvElementos copy()
	{
		CenmanInvElementos newObj = new CenmanInvElementos();
		if(idSecuencialElementosNull)
		{
			newObj.setNullIdSecuencialElementos();
		}
		else
		{
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		if(codAccesibilNull)
		{
			newObj.setNullCodAccesibil();
		}
		else
		{
			// Goes through the getter, so a stored literal "null" arrives in the copy as "" with
			// its Null flag false. The other string columns behave the same way.
			newObj.setCodAccesibil(getCodAccesibil());
		}
		if(codCriticidadNull)
		{
			newObj.setNullCodCriticidad();
		}
		else
		{
			newObj.setCodCriticidad(getCodCriticidad());
		}
		if(codIndisponibNull)
		{
			newObj.setNullCodIndisponib();
		}
		else
		{
			newObj.setCodIndisponib(getCodIndisponib());
		}
		if(observacionesNull)
		{
			newObj.setNullObservaciones();
		}
		else
		{
			newObj.setObservaciones(getObservaciones());
		}
		if(createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			// Passes the same Date instance to the copy, so changing that Date object later
			// affects both objects.
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(idPlantaNull)
		{
			newObj.setNullIdPlanta();
		}
		else
		{
			newObj.setIdPlanta(getIdPlanta());
		}
		if(idConceptoNull)
		{
			newObj.setNullIdConcepto();
		}
		else
		{
			newObj.setIdConcepto(getIdConcepto());
		}
		return newObj;
	}

	/**
	 * Builds an INSERT that names only the modified columns, quoted with double quotes, plus
	 * OPTIMIST_LOCK, which is always included. It then binds values in the same order and stores 1
	 * as the lock. The Modified flags are left as they are afterwards, so a later update on this
	 * object writes these columns again. The method returns true on every path that does not
	 * throw.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(193);
		StringBuffer strValues = new StringBuffer(36);
		// The separator starts as a space and becomes a comma after the first column is written.
		// For example, with only COD_ACCESIBIL set, the columns become '
		// "COD_ACCESIBIL","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK"' and the values ' ?,?,?,?'.
		char cFirstTime = ' ';
		StringBuffer strSentence;
		PreparedStatement ps = null;
		int iIndex = 1;

		// Fills in missing dates with the current time before the column list is built. Going
		// through the setters marks them modified, so both dates always appear in the statement.
		if(!createDateModified)
		{
			setCreateDate(new Date(System.currentTimeMillis()));
		}
		if(!updateDateModified)
		{
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		if(idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codAccesibilModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_ACCESIBIL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codCriticidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_CRITICIDAD");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codIndisponibModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_INDISPONIB");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(observacionesModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OBSERVACIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idPlantaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PLANTA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended after every optional column, so it is always the last
		// placeholder, whatever was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_INV_ELEMENTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		try
		{
			// Each block below must test the same Modified flags, in the same order, as the column
			// list above. iIndex advances only for included columns, so skipping or reordering a
			// block would shift every later value onto the wrong column.
			ps = _connection.prepareStatement(strSentence.toString());
			if(idSecuencialElementosModified)
			{
				if(idSecuencialElementosNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idSecuencialElementos);
				}
				iIndex++;
			}
			if(codAccesibilModified)
			{
				if(codAccesibilNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codAccesibil);
				}
				iIndex++;
			}
			if(codCriticidadModified)
			{
				if(codCriticidadNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codCriticidad);
				}
				iIndex++;
			}
			if(codIndisponibModified)
			{
				if(codIndisponibNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codIndisponib);
				}
				iIndex++;
			}
			if(observacionesModified)
			{
				if(observacionesNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, observaciones);
				}
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					// The java.sql.Date is bound as a Timestamp built from its milliseconds, so
					// any time-of-day part it carries is passed to the driver. NULL is still bound
					// with type DATE.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
				{
					ps.setNull(iIndex,Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
				{
					ps.setNull(iIndex,Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
			}
			if(idPlantaModified)
			{
				if(idPlantaNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idPlanta);
				}
				iIndex++;
			}
			if(idConceptoModified)
			{
				if(idConceptoNull)
				{
					ps.setNull(iIndex,Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idConcepto);
				}
				iIndex++;
			}
			// A new row always starts at lock version 1.
			ps.setLong(iIndex,1L);
			// Sets the in-memory lock before executeUpdate runs. If the statement fails, the
			// object still holds 1.
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Writes all twelve columns whether or not they were modified, binding SQL NULL wherever a
	 * Null flag is set. Unlike insert, it leaves null dates as NULL instead of filling in the
	 * current time.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(idSecuencialElementosNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idSecuencialElementos);
			}
			iIndex++;
			if(codAccesibilNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codAccesibil);
			}
			iIndex++;
			if(codCriticidadNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codCriticidad);
			}
			iIndex++;
			if(codIndisponibNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codIndisponib);
			}
			iIndex++;
			if(observacionesNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, observaciones);
			}
			iIndex++;
			if(createDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if(updateDateNull)
			{
				ps.setNull(iIndex,Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if(updateUserNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if(updateProgramNull)
			{
				ps.setNull(iIndex,Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if(idPlantaNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idPlanta);
			}
			iIndex++;
			if(idConceptoNull)
			{
				ps.setNull(iIndex,Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idConcepto);
			}
			iIndex++;
			// Parameter 12 is OPTIMIST_LOCK, and a new row always starts at 1.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}
	
	/**
	 * Builds an UPDATE of the modified columns plus OPTIMIST_LOCK, and matches the row by id and
	 * current lock. If no row matches, it throws GcgcCorruptedRegisterException. On success the
	 * in-memory lock moves to the new version, so repeated updates on the same object keep
	 * matching the row.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(217);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		StringBuffer strSentence;
		PreparedStatement ps = null;
		int iIndex = 1;

		// Stamps the update date with the current time unless the caller set one. Because this
		// marks the column modified, UPDATE_DATE is written every time.
		if(!updateDateModified)
		{
			setUpdateDate(new Date(System.currentTimeMillis()));
		}
		if(idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codAccesibilModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ACCESIBIL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codCriticidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_CRITICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codIndisponibModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_INDISPONIB");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(observacionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idPlantaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLANTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(idConceptoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The lock assignment is always last in the SET list, so its placeholder follows every
		// optional column and comes just before the two WHERE placeholders.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate)
		{
			strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENMAN_INV_ELEMENTOS");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			// The WHERE placeholders are bound after all SET values, in this order: first the id,
			// then the old lock.
			strSentence.append(" WHERE ID_SECUENCIAL_ELEMENTOS=? AND OPTIMIST_LOCK=?");
			try
			{		
				ps = _connection.prepareStatement(strSentence.toString());
				if(idSecuencialElementosModified)
				{
					if(idSecuencialElementosNull)
					{
						ps.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, idSecuencialElementos);
					}
					iIndex++;
				}
				if(codAccesibilModified)
				{
					if(codAccesibilNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codAccesibil);
					}
					iIndex++;
				}
				if(codCriticidadModified)
				{
					if(codCriticidadNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codCriticidad);
					}
					iIndex++;
				}
				if(codIndisponibModified)
				{
					if(codIndisponibNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, codIndisponib);
					}
					iIndex++;
				}
				if(observacionesModified)
				{
					if(observacionesNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, observaciones);
					}
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
					{
						ps.setNull(iIndex,Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
					{
						ps.setNull(iIndex,Types.DATE);
					}
					else
					{
						ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
					{
						ps.setNull(iIndex,Types.VARCHAR);
					}
					else
					{
						ps.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(idPlantaModified)
				{
					if(idPlantaNull)
					{
						ps.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, idPlanta);
					}
					iIndex++;
				}
				if(idConceptoModified)
				{
					if(idConceptoNull)
					{
						ps.setNull(iIndex,Types.NUMERIC);
					}
					else
					{
						ps.setLong(iIndex, idConcepto);
					}
					iIndex++;
				}
				// The lock cycles through 1 to 99. For example, 5 becomes 6, while 99, or any
				// larger value, goes back to 1.
				if(optimistLock<99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// Binds the id currently held in memory. If setIdSecuencialElementos was called
				// with a different value, the WHERE clause looks for that new id instead of the
				// stored key.
				ps.setLong(iIndex, idSecuencialElementos);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				// Zero rows means no row had this id together with this lock value, for example
				// because it was deleted or its lock was advanced after this object was loaded.
				if(ps.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ELEMENTOS");
				}
			}
			finally
			{
				if(ps!=null)
				{
					ps.close();
				}
			}
			// Runs only after a successful execute. If an exception is thrown, the object keeps
			// its old lock, so a retry compares against the same version.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Removes the row only if its id and lock both match the values in memory. If nothing matches,
	 * it throws GcgcCorruptedRegisterException instead of returning false.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idSecuencialElementos);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_INV_ELEMENTOS");
			}
		}
		finally
		{
			if(ps!=null)
			{
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns a loaded object when the key exists and null when it does not. Closing the statement
	 * also closes its result set.
	 */
	public static CenmanInvElementos read(Connection _connection, long _idSecuencialElementos) throws SQLException
	{
		CenmanInvElementos refCenmanInvElementos = new CenmanInvElementos();
		PreparedStatement ps = null;
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSecuencialElementos);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenmanInvElementos.loadResultSet(rs);
		}
		else
		{
			// Callers must handle null, because no exception is thrown for a missing key.
			refCenmanInvElementos = null;
		}
		ps.close();
		return refCenmanInvElementos;
	}

	/**
	 * Copies every column of the current row by name and sets each Null flag with wasNull, which
	 * must be called right after the matching getter. The Modified flags are not touched, so a
	 * freshly loaded object starts with none set and an update writes only columns changed later.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		codAccesibil = _rs.getString("COD_ACCESIBIL");
		codAccesibilNull = _rs.wasNull();
		codCriticidad = _rs.getString("COD_CRITICIDAD");
		codCriticidadNull = _rs.wasNull();
		codIndisponib = _rs.getString("COD_INDISPONIB");
		codIndisponibNull = _rs.wasNull();
		observaciones = _rs.getString("OBSERVACIONES");
		observacionesNull = _rs.wasNull();
		// getDate is called twice. The result is wrapped in a new Date from its milliseconds, so
		// the object does not share the driver's instance.
		if(_rs.getDate("CREATE_DATE")!=null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
		{
			createDate = null;
		}
		// wasNull here refers to the last getDate call, which is the second one when the date is
		// present and the only one when it is absent.
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		idPlanta = _rs.getLong("ID_PLANTA");
		idPlantaNull = _rs.wasNull();
		idConcepto = _rs.getLong("ID_CONCEPTO");
		idConceptoNull = _rs.wasNull();
	}

	/**
	 * Returns a raw Vector holding one CenmanInvElementos per row, in the order given by _sort, or
	 * an empty Vector when no row matches. Both fragments are added to the SQL text unchanged, so
	 * they must be SQL written against this table's column names.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_INV_ELEMENTOS ";
		// A null or blank fragment leaves out the clause entirely, so search(conn, null, null)
		// returns every row.
		if((_where!=null) && (_where.trim().length()>0))
		{
			query += "WHERE " + _where + " ";
		}
		if((_sort!=null) && (_sort.trim().length()>0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanInvElementoses = new Vector();
		while(ls_rs.next())
		{
			CenmanInvElementos myCenmanInvElementos = new CenmanInvElementos();
			myCenmanInvElementos.loadResultSet(ls_rs);
			myCenmanInvElementoses.addElement(myCenmanInvElementos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanInvElementoses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so reading the first row without a check is enough;
	 * with no matches it returns 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_INV_ELEMENTOS ";
		if((_where!=null) && (_where.trim().length()>0))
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
	 * Shared by the per-column sum methods. It puts the column name straight into the SQL and
	 * returns the sum as a double.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_INV_ELEMENTOS ";
		if((_where!=null) && (_where.trim().length()>0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// getDouble returns 0 for SQL NULL, so a SUM over no matching rows comes back as 0.0, not
		// as an error.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate function over one column, with the WHERE fragment added when it is not
	 * blank. It returns null if there is no row or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_INV_ELEMENTOS ";
		if((_where!=null) && (_where.trim().length()>0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results such as DECIMAL come back as Double and timestamps as java.sql.Date.
			// Any other type is returned exactly as the driver gives it, so callers must check the
			// runtime type.
			if(obj_result instanceof BigDecimal)
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if(obj_result instanceof Timestamp)
			{
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the named column among matching rows, with the same type
	 * handling as functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the smallest value of the named column among matching rows, with the same type
	 * handling as functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	public void newId(Connection _connection) throws SQLException
	{
	}

	/**
	 * Borrows a connection from the shared Pool, runs newId(Connection) on it, and always returns
	 * the connection in finally, even when that call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool;
		Connection conn = null;
		
		refPool = Pool.getInstance();
		try
		{
			conn = refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
}

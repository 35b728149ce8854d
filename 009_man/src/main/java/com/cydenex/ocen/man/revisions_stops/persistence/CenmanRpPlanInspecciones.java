/*
 * Maps one row of table CENMAN_RP_PLAN_INSPECCIONES to an object with thirteen columns, each kept
 * as a value plus a null flag and a modified flag. Setters mark a column as modified. insert and
 * update send only the modified columns, while insertAll sends every column. loadResultSet fills
 * an object from a row and clears the modified flags; read, search and the iterator all go through
 * it. The OPTIMIST_LOCK column is set to 1 on insert, advanced on update and matched in the WHERE
 * of update and delete, which throw GcgcCorruptedRegisterException when no row matches. Static
 * helpers count, sum, max and min rows under a caller-written WHERE fragment, and newId draws the
 * key from a sequence.
 */
package com.cydenex.ocen.man.revisions_stops.persistence;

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

/**
 * Each instance stands for one row. A fresh instance has every column null and unmodified, so
 * calling insert on it sends only OPTIMIST_LOCK.
 */
public class CenmanRpPlanInspecciones
{
	//column declaration variables
	private long idPlanInspecciones;
	/**
	 * Primitive columns cannot hold null, so this flag carries SQL NULL separately from the value.
	 * It starts true, so a column that is never set counts as null.
	 */
	private boolean idPlanInspeccionesNull = true;
	/**
	 * The modified flags decide which columns insert and update put into their SQL. They are
	 * cleared after each successful write and after loading a row.
	 */
	private boolean idPlanInspeccionesModified = false;
	private String codigo;
	private boolean codigoNull = true;
	private boolean codigoModified = false;
	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
	private Date fecPlan;
	private boolean fecPlanNull = true;
	private boolean fecPlanModified = false;
	private Date fecActualizacion;
	private boolean fecActualizacionNull = true;
	private boolean fecActualizacionModified = false;
	private long numVersion;
	private boolean numVersionNull = true;
	private boolean numVersionModified = false;
	private long idPresupAnual;
	private boolean idPresupAnualNull = true;
	private boolean idPresupAnualModified = false;
	private Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;
	private Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;
	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;
	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;
	/**
	 * Version counter for the row. update and delete compare it with the stored value, and update
	 * advances it after a successful write.
	 */
	private long optimistLock; // GCGC Column
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;

	//SQL sentences associated strings
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_RP_PLAN_INSPECCIONES(ID_PLAN_INSPECCIONES,CODIGO,DESCRIPCION,FEC_PLAN,FEC_ACTUALIZACION,NUM_VERSION,ID_PRESUP_ANUAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching both key and lock means a row whose lock has moved on since this object was loaded
	 * is not deleted.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_RP_PLAN_INSPECCIONES WHERE ID_PLAN_INSPECCIONES=? AND OPTIMIST_LOCK=?";
	/**
	 * Looks up a single row by its key; read binds the one placeholder.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_RP_PLAN_INSPECCIONES WHERE ID_PLAN_INSPECCIONES=?";

	//getters and setters
	public long getIdPlanInspecciones()
	{
		return idPlanInspecciones;
	}

	public void setIdPlanInspecciones(
		long _idPlanInspecciones)
	{
		idPlanInspecciones=_idPlanInspecciones;
		idPlanInspeccionesModified=true;
		idPlanInspeccionesNull=false;
	}

	/**
	 * The value is reset to 0, so getIdPlanInspecciones returns 0 for a null column; only
	 * isNullIdPlanInspecciones tells a stored 0 apart from NULL.
	 */
	public void setNullIdPlanInspecciones()
	{
		idPlanInspecciones=0;
		idPlanInspeccionesModified=true;
		idPlanInspeccionesNull=true;
	}

	/**
	 * Returns the SUM of the column over the rows matching _where. The fragment is pasted into the
	 * SQL text as given, so it must be valid SQL for this table.
	 */
	public static double sumIdPlanInspecciones(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PLAN_INSPECCIONES");
	}

	public boolean isNullIdPlanInspecciones()
	{
		return idPlanInspeccionesNull;
	}

	/**
	 * Both null and the literal text "null" come back as "", so an empty result does not prove the
	 * column is null; use isNullCodigo for that.
	 */
	public String getCodigo()
	{
		if(codigo==null)
			return "";
		if(codigo.equals("null"))
			return "";
		return codigo;
	}

	/**
	 * Passing null marks the column null, so the next insert or update binds SQL NULL for it.
	 */
	public void setCodigo(
		String _codigo)
	{
		codigo=_codigo;
		codigoModified=true;
		codigoNull=(codigo==null);
	}

	public void setNullCodigo()
	{
		codigo=null;
		codigoModified=true;
		codigoNull=true;
	}

	public boolean isNullCodigo()
	{
		return codigoNull;
	}

	public String getDescripcion()
	{
		if(descripcion==null)
			return "";
		if(descripcion.equals("null"))
			return "";
		return descripcion;
	}

	public void setDescripcion(
		String _descripcion)
	{
		descripcion=_descripcion;
		descripcionModified=true;
		descripcionNull=(descripcion==null);
	}

	public void setNullDescripcion()
	{
		descripcion=null;
		descripcionModified=true;
		descripcionNull=true;
	}

	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}

	public Date getFecPlan()
	{
		return fecPlan;
	}

	/**
	 * The date goes through simpleDateWithoutTime before it is stored, and the null flag follows
	 * whatever value that helper returns rather than the argument.
	 */
	public void setFecPlan(
		Date _fecPlan)
	{
		fecPlan=SQLLanguageHelper.simpleDateWithoutTime(_fecPlan);
		fecPlanModified=true;
		fecPlanNull=(fecPlan==null);
	}

	/**
	 * Stores the date exactly as given, time part included. insert and update bind it as a
	 * Timestamp, so that time reaches the database.
	 */
	public void setFecPlanExtended(
		Date _fecPlan)
	{
		fecPlan=_fecPlan;
		fecPlanModified=true;
		fecPlanNull=(fecPlan==null);
	}

	public void setNullFecPlan()
	{
		fecPlan=null;
		fecPlanModified=true;
		fecPlanNull=true;
	}

	public boolean isNullFecPlan()
	{
		return fecPlanNull;
	}

	public Date getFecActualizacion()
	{
		return fecActualizacion;
	}

	/**
	 * Same rule as setFecPlan: the time part is dropped by SQLLanguageHelper, and the null flag
	 * follows the result.
	 */
	public void setFecActualizacion(
		Date _fecActualizacion)
	{
		fecActualizacion=SQLLanguageHelper.simpleDateWithoutTime(_fecActualizacion);
		fecActualizacionModified=true;
		fecActualizacionNull=(fecActualizacion==null);
	}

	public void setFecActualizacionExtended(
		Date _fecActualizacion)
	{
		fecActualizacion=_fecActualizacion;
		fecActualizacionModified=true;
		fecActualizacionNull=(fecActualizacion==null);
	}

	public void setNullFecActualizacion()
	{
		fecActualizacion=null;
		fecActualizacionModified=true;
		fecActualizacionNull=true;
	}

	public boolean isNullFecActualizacion()
	{
		return fecActualizacionNull;
	}

	public long getNumVersion()
	{
		return numVersion;
	}

	/**
	 * A primitive setter always clears the null flag, so any long, including 0, counts as a real
	 * value.
	 */
	public void setNumVersion(
		long _numVersion)
	{
		numVersion=_numVersion;
		numVersionModified=true;
		numVersionNull=false;
	}

	public void setNullNumVersion()
	{
		numVersion=0;
		numVersionModified=true;
		numVersionNull=true;
	}

	public static double sumNumVersion(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"NUM_VERSION");
	}

	public boolean isNullNumVersion()
	{
		return numVersionNull;
	}

	public long getIdPresupAnual()
	{
		return idPresupAnual;
	}

	public void setIdPresupAnual(
		long _idPresupAnual)
	{
		idPresupAnual=_idPresupAnual;
		idPresupAnualModified=true;
		idPresupAnualNull=false;
	}

	public void setNullIdPresupAnual()
	{
		idPresupAnual=0;
		idPresupAnualModified=true;
		idPresupAnualNull=true;
	}

	public static double sumIdPresupAnual(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_PRESUP_ANUAL");
	}

	public boolean isNullIdPresupAnual()
	{
		return idPresupAnualNull;
	}

	public Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Drops the time part like the other plain date setters; use setCreateDateExtended to keep it.
	 */
	public void setCreateDate(
		Date _createDate)
	{
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	public void setCreateDateExtended(
		Date _createDate)
	{
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	public void setNullCreateDate()
	{
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public Date getUpdateDate()
	{
		return updateDate;
	}

	/**
	 * Drops the time part like setCreateDate; setUpdateDateExtended stores the date unchanged.
	 */
	public void setUpdateDate(
		Date _updateDate)
	{
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setUpdateDateExtended(
		Date _updateDate)
	{
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setNullUpdateDate()
	{
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Like getCodigo, both null and the text "null" read as "".
	 */
	public String getUpdateProgram()
	{
		if(updateProgram==null)
			return "";
		if(updateProgram.equals("null"))
			return "";
		return updateProgram;
	}

	public void setUpdateProgram(
		String _updateProgram)
	{
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}

	public void setNullUpdateProgram()
	{
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Like getCodigo, both null and the text "null" read as "".
	 */
	public String getUpdateUser()
	{
		if(updateUser==null)
			return "";
		if(updateUser.equals("null"))
			return "";
		return updateUser;
	}

	public void setUpdateUser(
		String _updateUser)
	{
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}

	public void setNullUpdateUser()
	{
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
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
	 * insert, insertAll and update call this after writing, so the object keeps the lock value now
	 * stored in the row.
	 */
	public void setOptimistLock(
		long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	 * Clearing the lock to 0 means a later update or delete matches only a row whose OPTIMIST_LOCK
	 * is 0.
	 */
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(
		long _idSecuencialElementos)
	{
		idSecuencialElementos=_idSecuencialElementos;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=false;
	}

	public void setNullIdSecuencialElementos()
	{
		idSecuencialElementos=0;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=true;
	}

	public static double sumIdSecuencialElementos(
		Connection _connection,
		String _where)
		throws SQLException
	{
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}

	//hack to copy records.
	public CenmanRpPlanInspecciones copy()
	{
		// Every column is copied through its setter, so all columns of the new object end up
		// marked modified, and its insert or update sends all of them. Going through the getters
		// and setters also changes some values: a string stored as the text "null" becomes "", and
		// a date with a time part loses it, because the plain date setters strip the time.
		CenmanRpPlanInspecciones newObj = new CenmanRpPlanInspecciones();
		if( idPlanInspeccionesNull) { newObj.setNullIdPlanInspecciones(); } else { newObj.setIdPlanInspecciones(getIdPlanInspecciones()); }
		if( codigoNull) { newObj.setNullCodigo(); } else { newObj.setCodigo(getCodigo()); }
		if( descripcionNull) { newObj.setNullDescripcion(); } else { newObj.setDescripcion(getDescripcion()); }
		if( fecPlanNull) { newObj.setNullFecPlan(); } else { newObj.setFecPlan(getFecPlan()); }
		if( fecActualizacionNull) { newObj.setNullFecActualizacion(); } else { newObj.setFecActualizacion(getFecActualizacion()); }
		if( numVersionNull) { newObj.setNullNumVersion(); } else { newObj.setNumVersion(getNumVersion()); }
		if( idPresupAnualNull) { newObj.setNullIdPresupAnual(); } else { newObj.setIdPresupAnual(getIdPresupAnual()); }
		if( createDateNull) { newObj.setNullCreateDate(); } else { newObj.setCreateDate(getCreateDate()); }
		if( updateDateNull) { newObj.setNullUpdateDate(); } else { newObj.setUpdateDate(getUpdateDate()); }
		if( updateProgramNull) { newObj.setNullUpdateProgram(); } else { newObj.setUpdateProgram(getUpdateProgram()); }
		if( updateUserNull) { newObj.setNullUpdateUser(); } else { newObj.setUpdateUser(getUpdateUser()); }
		if( optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
		if( idSecuencialElementosNull) { newObj.setNullIdSecuencialElementos(); } else { newObj.setIdSecuencialElementos(getIdSecuencialElementos()); }
		return (newObj);
	}

	//notations helpers
	protected void resetModifiedFlags()
	{
		// Called after a successful write and at the end of loadResultSet, so the next update
		// sends only changes made after that point.
		idPlanInspeccionesModified=false;
		codigoModified=false;
		descripcionModified=false;
		fecPlanModified=false;
		fecActualizacionModified=false;
		numVersionModified=false;
		idPresupAnualModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
		idSecuencialElementosModified=false;
	}

	protected void setModifiedFlags()
	{
		// delete calls this so that a later insert of the same object sends every column again.
		idPlanInspeccionesModified=true;
		codigoModified=true;
		descripcionModified=true;
		fecPlanModified=true;
		fecActualizacionModified=true;
		numVersionModified=true;
		idPresupAnualModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
		idSecuencialElementosModified=true;
	}

	//CRUD DB Methods
	//Insert Method --------------------------------------------------------------------------------------------------
	public boolean insert(Connection _connection)
		throws SQLException
	{
		// prepare the sentence
		StringBuffer strColumns=new StringBuffer(210);
		// The column list and the placeholder list are built side by side, one entry for each
		// modified column. The buffer sizes are only starting capacities.
		StringBuffer strValues=new StringBuffer(39);
		// Acts as the separator. It starts as a space and becomes a comma after the first entry,
		// so neither list begins with a comma. For example, with only CODIGO and FEC_PLAN
		// modified, the columns read "CODIGO","FEC_PLAN","OPTIMIST_LOCK" and the values read
		// ?,?,?.
		char cFirstTime=' ';
		if(idPlanInspeccionesModified)
		{
			strColumns.append(cFirstTime);
			// The column names are wrapped in double quotes, which makes them quoted identifiers
			// matched exactly in upper case.
			strColumns.append('"');
			strColumns.append("ID_PLAN_INSPECCIONES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(codigoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(descripcionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(fecPlanModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_PLAN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(fecActualizacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_ACTUALIZACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(numVersionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idPresupAnualModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_PRESUP_ANUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(createDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateDateModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateUserModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// gcgc columns
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is always added whatever its modified flag, so even an insert with nothing
		// modified has one column and one placeholder.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// sentence
		StringBuffer strSentence=new StringBuffer(51+strColumns.length()+strValues.length());
		// Builds INSERT INTO the table, then the quoted column list, then VALUES with the matching
		// placeholders.
		strSentence.append("INSERT INTO CENMAN_RP_PLAN_INSPECCIONES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// variables to execute the prepared statement
		PreparedStatement ps=null;
		// Parameters are bound with the same modified checks, in the same order, as the columns
		// were appended. The two chains must stay in step, or values land in the wrong columns.
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(strSentence.toString());
			if(idPlanInspeccionesModified)
			{
				// A null flag binds SQL NULL with a type that fits the column; otherwise the field
				// value is bound.
				if(idPlanInspeccionesNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idPlanInspecciones);
				iIndex++;
			}
			if(codigoModified)
			{
				if(codigoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,codigo);
				iIndex++;
			}
			if(descripcionModified)
			{
				if(descripcionNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,descripcion);
				iIndex++;
			}
			if(fecPlanModified)
			{
				// Dates are bound as a Timestamp built from the millisecond value, so a time part
				// kept by an Extended setter is written as well.
				if(fecPlanNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPlan.getTime()));
				iIndex++;
			}
			if(fecActualizacionModified)
			{
				if(fecActualizacionNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecActualizacion.getTime()));
				iIndex++;
			}
			if(numVersionModified)
			{
				if(numVersionNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,numVersion);
				iIndex++;
			}
			if(idPresupAnualModified)
			{
				if(idPresupAnualNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idPresupAnual);
				iIndex++;
			}
			if(createDateModified)
			{
				if(createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}

			if(idSecuencialElementosModified)
			{
				if(idSecuencialElementosNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idSecuencialElementos);
				iIndex++;
			}

			// gcgc variables
			ps.setLong(iIndex,1);
			// The lock is always written as 1, whatever the field held before. The field is set to
			// match, and resetModifiedFlags below then clears the modified flag this setter
			// raises.
			setOptimistLock(1);
			//execute the insert statement
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		// This is reached only when executeUpdate does not throw. After a failure the flags stay
		// set, so a retry sends the same columns.
		resetModifiedFlags();
		// Always returns true; failures surface as SQLException instead.
		return (true);
	}//INSERT method

	//InsertAll Method ---------------------------------------------------------------------------------------------
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		// variables to execute the prepared statement
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			// Sends every column whatever its modified flag, binding in the order of
			// SQL_INSERT_ALL. Null flags still pick SQL NULL.
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if(idPlanInspeccionesNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idPlanInspecciones);
			iIndex++;
			if(codigoNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codigo);
			iIndex++;
			if(descripcionNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,descripcion);
			iIndex++;
			if(fecPlanNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPlan.getTime()));
			iIndex++;
			if(fecActualizacionNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecActualizacion.getTime()));
			iIndex++;
			if(numVersionNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,numVersion);
			iIndex++;
			if(idPresupAnualNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idPresupAnual);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if(idSecuencialElementosNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialElementos);
			iIndex++;
			// gcgc variables
			ps.setLong(iIndex,1);
			// As in insert, the row is created with lock 1, and the field is set to match.
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		// Cleared only after the statement has succeeded.
		resetModifiedFlags();
		return (true);

	}//INSERTALL method

	//Update Method  -------------------------------------------------------------------------------------------------------

	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// prepare the sentence
		StringBuffer strSet=new StringBuffer(236);
		// Builds the SET list from the modified columns, using the same separator trick as insert.
		char cFirstTime=' ';
		// Becomes true only when a data column is modified. OPTIMIST_LOCK is always added to SET
		// but does not count, and its own modified flag is never checked here.
		boolean hasColumnToUpdate=false;
		// Holds the lock value the row will carry after this update; its starting value is
		// overwritten before use.
		long lNextOptimistLock=1;
		// The key itself can be in SET. The WHERE clause binds the current field, so after
		// setIdPlanInspecciones the row is looked up by the new key.
		if(idPlanInspeccionesModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PLAN_INSPECCIONES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(codigoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CODIGO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(descripcionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(fecPlanModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_PLAN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(fecActualizacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_ACTUALIZACION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(numVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NUM_VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(idPresupAnualModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_PRESUP_ANUAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(updateDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(updateProgramModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(updateUserModified)
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
	
		}
		if(idSecuencialElementosModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		// OPTIMIST_LOCK=? always ends the SET list. By this point cFirstTime is a comma whenever a
		// data column came first.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// do the sentence if UPDATE is needed
		if(hasColumnToUpdate)
		{
			// sentence
			StringBuffer strSentence=new StringBuffer(88+strSet.length());
			// The WHERE clause adds the key and the lock value read earlier, so the row is changed
			// only if nothing else has advanced its lock since.
			strSentence.append("UPDATE CENMAN_RP_PLAN_INSPECCIONES SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PLAN_INSPECCIONES=? AND OPTIMIST_LOCK=?");
			// variables to execute the prepared statement
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try
			{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				// These binds follow the same column order as the SET list above; the lock and the
				// two WHERE values come after them.
				if(idPlanInspeccionesModified)
				{
					if(idPlanInspeccionesNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPlanInspecciones);

					iIndex++;
				}
				if(codigoModified)
				{
					if(codigoNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codigo);
					iIndex++;
				}
				if(descripcionModified)
				{
					if(descripcionNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,descripcion);
					iIndex++;
				}
				if(fecPlanModified)
				{
					if(fecPlanNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecPlan.getTime()));
					iIndex++;
				}
				if(fecActualizacionModified)
				{
					if(fecActualizacionNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecActualizacion.getTime()));
					iIndex++;
				}
				if(numVersionModified)
				{
					if(numVersionNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,numVersion);
					iIndex++;
				}
				if(idPresupAnualModified)
				{
					if(idPresupAnualNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idPresupAnual);
					iIndex++;
				}
				if(createDateModified)
				{
					if(createDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified)
				{
					if(updateDateNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateProgramModified)
				{
					if(updateProgramNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}

				if(idSecuencialElementosModified)
				{
					if(idSecuencialElementosNull)
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSecuencialElementos);

					iIndex++;
				}

				// gcgc set variables
				if(optimistLock<99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1;
				// The lock cycles from 1 to 99. A value below 99 goes up by one, and 99 or more
				// wraps to 1; for example, 7 becomes 8 and 99 becomes 1. An object whose lock was
				// never set holds 0, so it moves to 1 and matches only a row whose lock is 0.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key and the old lock are bound last, after the SET values, to fill the two
				// WHERE placeholders.
				psUpdate.setLong(iIndex,idPlanInspecciones);
				iIndex++;
				// Zero rows updated means no row has this key with this lock, for example because
				// another writer advanced the lock or the row is gone. That case is turned into
				// GcgcCorruptedRegisterException.
				psUpdate.setLong(iIndex,optimistLock);
				//execute the update statement
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLAN_INSPECCIONES");
			}
			finally
			{
				if(psUpdate!=null)
					psUpdate.close();
			}
			// setting the next optimist lock
			setOptimistLock(lNextOptimistLock);
			// This also clears the modified flag that setOptimistLock just raised. If the update
			// throws, both the old lock and the flags stay in place.
			resetModifiedFlags();
		}
		// Returns true even when nothing was modified and no SQL was sent.
		return (true);
	}

	//Delete Method ----------------------------------------------------------------------------------------
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		// Deletes by key and current lock. A row that changed or vanished since it was loaded
		// gives zero rows and raises GcgcCorruptedRegisterException.
		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idPlanInspecciones);
			iIndex++;
			// gcgc
			ps.setLong(iIndex,optimistLock);
			// execute the delete statement
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_RP_PLAN_INSPECCIONES");
		}
		finally
		{
			if(ps!=null)
				ps.close();
		}
		// Marks every column modified, so the same object can be inserted again and that insert
		// sends all columns.
		setModifiedFlags();
		return (true);
	}

	//read Method -------------------------------------------------------------------------------------------
	public static CenmanRpPlanInspecciones read(
		Connection _connection,
		long _idPlanInspecciones)
		throws SQLException
	{
		// Returns null when no row has this key; otherwise it returns a new object with the
		// modified flags cleared by loadResultSet.
		CenmanRpPlanInspecciones refCenmanRpPlanInspecciones=new CenmanRpPlanInspecciones();
	
		PreparedStatement ps=null;
		int iIndex=1;
		// sentence
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idPlanInspecciones);
		iIndex++;
		// execute and fill up copy from the result sets.
		ResultSet rs=ps.executeQuery();
		if(rs.next())
			refCenmanRpPlanInspecciones.loadResultSet(rs);
		else
			refCenmanRpPlanInspecciones=null;
		// Closing the statement also closes its result set under JDBC.
		ps.close();

		return (refCenmanRpPlanInspecciones);
	}//fin read

	//read resultset Method -------------------------------------------------------------------------------------------
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Columns are read by name. wasNull after each get sets the null flag, and getLong returns
		// 0 for SQL NULL, which matches what the setNull methods store.
		idPlanInspecciones=_rs.getLong("ID_PLAN_INSPECCIONES");
		idPlanInspeccionesNull=_rs.wasNull();
		codigo=_rs.getString("CODIGO");
		codigoNull=_rs.wasNull();
		descripcion=_rs.getString("DESCRIPCION");
		descripcionNull=_rs.wasNull();
		// getDate is called a second time to build a fresh java.sql.Date from its milliseconds.
		// Because wasNull reports the last get on this column, the flag below stays correct on
		// both paths.
		if(_rs.getDate("FEC_PLAN")!=null)
		{
			fecPlan=new java.sql.Date(_rs.getDate("FEC_PLAN").getTime());
		}
		else
			fecPlan=null;
		fecPlanNull=_rs.wasNull();
		if(_rs.getDate("FEC_ACTUALIZACION")!=null)
		{
			fecActualizacion=new java.sql.Date(_rs.getDate("FEC_ACTUALIZACION").getTime());
		}
		else
			fecActualizacion=null;
		fecActualizacionNull=_rs.wasNull();
		// After each get, wasNull reflects the read just made, which keeps every value paired with
		// its own null flag.
		numVersion=_rs.getLong("NUM_VERSION");
		numVersionNull=_rs.wasNull();
		idPresupAnual=_rs.getLong("ID_PRESUP_ANUAL");
		idPresupAnualNull=_rs.wasNull();
		if(_rs.getDate("CREATE_DATE")!=null)
		{
			createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}
		else
			createDate=null;
		createDateNull=_rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
		{
			updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}
		else
			updateDate=null;
		updateDateNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		// The lock read here is the value update and delete will later match against.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull=_rs.wasNull();

		// A freshly loaded row counts as unchanged, so update sends only setters called after this
		// point.
		resetModifiedFlags();
	}//fin read with resulset method

	
	// Search database with criterias method ----------------------------------------------------
	public static Vector search(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		//prepare de sql sentence
		String query="SELECT * FROM CENMAN_RP_PLAN_INSPECCIONES ";
		// Blank or whitespace-only fragments are skipped; otherwise _where and _sort are pasted in
		// as given. For example, _where "CODIGO='A'" with _sort "FEC_PLAN DESC" gives SELECT *
		// FROM CENMAN_RP_PLAN_INSPECCIONES WHERE CODIGO='A'  ORDER BY FEC_PLAN DESC.
		if( _where!=null && _where.trim().length()>0) // Add the where criteria
			query=query + "WHERE " + _where + " ";
		if( _sort!=null && _sort.trim().length()>0) // Add the sort criteria
			query=query + " ORDER BY " + _sort + " ";

		// Define the empty cursor to retrieve the data
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		// Creates the vector for the results
		Vector myCenmanRpPlanInspeccioneses = new Vector();
		// Every matching row is loaded into memory at once. An empty Vector means no row matched.
		while(ls_rs.next())
		{
			CenmanRpPlanInspecciones myCenmanRpPlanInspecciones=new CenmanRpPlanInspecciones();
			myCenmanRpPlanInspecciones.loadResultSet(ls_rs);
			myCenmanRpPlanInspeccioneses.addElement(myCenmanRpPlanInspecciones);
		}
		ls_rs.close();
		myStatement.close();
		
		return(myCenmanRpPlanInspeccioneses);
	}//fin search

	// Search iterator database with criterias method ----------------------------------------------------
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort)
		throws SQLException
	{
		//prepare de sql sentence
		String query="SELECT * FROM CENMAN_RP_PLAN_INSPECCIONES ";
		if( _where!=null && _where.trim().length()>0) // Add the where criteria
			query=query + "WHERE " + _where + " ";
		if( _sort!=null && _sort.trim().length()>0) // Add the sort criteria
			query=query + " ORDER BY " + _sort + " ";

		// Define the empty cursor to retrieve the data
		Statement myStatement=_connection.createStatement();
		// The statement stays open here, because the returned iterator reads rows from it lazily.
		ResultSet ls_rs=myStatement.executeQuery(query);

		// Creates the iterator for the results
		ISQLIterator itCenmanRpPlanInspeccioneses = new SQLIterator(ls_rs);
		// The caller must call close on the iterator, which closes this statement along with its
		// result set.
		return(itCenmanRpPlanInspeccioneses);
	}//fin search

	//iterator implementation
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * The cursor is shared with the statement that searchIterator left open.
		 */
		ResultSet rs;
		/**
		 * Holds whether a row is waiting. The iterator reads one row ahead, so hasNext never has
		 * to touch the database.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs=_rs;
			// The constructor already advances to the first row, so hasNext is correct before next
			// is ever called.
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CenmanRpPlanInspecciones myCenmanRpPlanInspecciones=new CenmanRpPlanInspecciones();
				myCenmanRpPlanInspecciones.loadResultSet(rs);
				// Advances only after the current row has been copied into the new object, because
				// loadResultSet reads the row under the cursor.
				ne=rs.next();
				return(myCenmanRpPlanInspecciones);
			}
			else
			{
				// Calling next after the last row throws NoSuchElementException instead of
				// returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Gets the owning statement through the result set and closes it, then closes the
			// result set itself.
			rs.getStatement().close();
			rs.close();
		}

	}

	// Search the number of records fulfilling a given criteria --------------------------
	public static long countByCriteria(
		Connection _connection,
		String _where)
		throws SQLException
	{
		long ll_recordCount;

		//prepare de sql sentence
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_RP_PLAN_INSPECCIONES ";
		if( _where!=null && _where.trim().length()>0) // Add the where criteria
			query=query + "WHERE " + _where + " ";

		// Define the empty cursor to retrieve the data
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		// COUNT(*) always yields exactly one row, so the cursor is advanced without checking the
		// result.
		ls_rs.next();
		// The value is read through the RECORD_COUNT alias set in the query.
		ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return(ll_recordCount);
	}//fin count

	//Search the sumatory of attribute ----------------------------------------------------------
	private static double sumByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		double ld_sumatory;

		//prepare de sql sentence
		String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_RP_PLAN_INSPECCIONES ";
		if( _where!=null && _where.trim().length()>0) // Add the where criteria
			query=query + "WHERE " + _where + " ";

		// Define the empty cursor to retrieve the data
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		// SUM always yields one row. When no rows match, SUM gives SQL NULL, which getDouble
		// returns as 0.0.
		ls_rs.next();
		ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return(ld_sumatory);
	}//fin sum

	//Search the attribute funcion ----------------------------------------------------------
	private static Object functionByCriteria(
		Connection _connection,
		String _where,
		String _columnName,
		String _function)
		throws SQLException
	{
		Object obj_result;

		//prepare de sql sentence
		String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_RP_PLAN_INSPECCIONES ";
		if( _where!=null && _where.trim().length()>0) // Add the where criteria
			query=query + "WHERE " + _where + " ";

		// Define the empty cursor to retrieve the data
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		obj_result=null;
		// The result is null when no row comes back or the aggregate is SQL NULL. A BigDecimal
		// becomes a Double, a Timestamp becomes a java.sql.Date, and any other type is returned
		// unchanged.
		if(ls_rs.next())
		{
			obj_result=ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return(obj_result);
	}//Fin function

	//Search the maximum of attribute ----------------------------------------------------------
	public static Object maxByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		Object obj_max;

		// Delegates to functionByCriteria with MAX, so a numeric column returns a Double and a
		// date column a java.sql.Date.
		obj_max=functionByCriteria(_connection,_where,_columnName,"MAX");

		return(obj_max);
	}//fin max

	//Search the minimum of attribute ----------------------------------------------------------
	public static Object minByCriteria(
		Connection _connection,
		String _where,
		String _columnName)
		throws SQLException
	{
		Object obj_min;

		// Delegates to functionByCriteria with MIN, with the same type conversions as
		// maxByCriteria.
		obj_min=functionByCriteria(_connection,_where,_columnName,"MIN");

		return(obj_min);
	}//fin min

	//Method to get the next ID
	public void newId(Connection _connection)
			throws SQLException
	{
		// Takes the next value of the sequence named here from the default generator, passing this
		// class name, and stores it through the setter. This marks the key modified, so a
		// following insert includes it.
		setIdPlanInspecciones(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_RP_PLAN_INSPEC",this.getClass().getName(),_connection));
	}
	
	public void newId()
			throws SQLException
	{
		// Borrows a connection from the shared Pool only for the sequence call. The finally block
		// hands it back even when that call throws.
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}
	
	
}//fin tabla

/*
 * Maps one row of the CENBDT_LOG_CONFIG table onto an object and runs the SQL for that table. Each
 * column has a value field, a null flag and a modified flag. The setters raise the modified flag,
 * and insert and update write only the columns whose flag is set, then clear every flag. The
 * OPTIMIST_LOCK column works as a row version: insert starts it at 1, update and delete match on
 * the value the object holds, and update also advances it. Static methods read a row by key,
 * search, count, sum and take MIN or MAX using SQL fragments from the caller, and they fill each
 * object through loadResultSet.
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

/**
 * One instance holds one row. A new instance has every null flag true and every modified flag
 * false, so nothing is written until a setter runs, apart from the defaults that insert and update
 * add themselves.
 */
public class CenbdtLogConfig
{

	// Constantes que contienen el SQL predeterminado para la tabla.
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_LOG_CONFIG(ID_LOG_CONFIG,FEC_HOR_ACT,TYPE,MODULE,CODE,DESCRIPTION,ACTIVE,PERIOD,PATH_LOG,QUERY,COD_ALTER,ENABLE_EXECUTION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the version the object holds, so the row is removed only if no
	 * other write has moved OPTIMIST_LOCK since this object was loaded or last saved.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_LOG_CONFIG WHERE ID_LOG_CONFIG=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column, which lets loadResultSet read each column by name.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_LOG_CONFIG WHERE ID_LOG_CONFIG=?";

	// Referencia a los campos.
	private long idLogConfig;
	/**
	 * The Null flag records SQL NULL apart from the value field. Primitive fields cannot hold
	 * null, so while this flag is true the value is only a placeholder (0 or false), and the
	 * writers bind NULL instead.
	 */
	private boolean idLogConfigNull = true;
	/**
	 * The Modified flag decides whether insert and update include this column. The setters set it,
	 * and resetModifiedFlags clears it after a successful write or a load.
	 */
	private boolean idLogConfigModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.lang.String type;
	private boolean typeNull = true;
	private boolean typeModified = false;
	private java.lang.String module;
	private boolean moduleNull = true;
	private boolean moduleModified = false;
	private java.lang.String code;
	private boolean codeNull = true;
	private boolean codeModified = false;
	private java.lang.String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private boolean active;
	private boolean activeNull = true;
	private boolean activeModified = false;
	private java.lang.String period;
	private boolean periodNull = true;
	private boolean periodModified = false;
	private java.lang.String pathLog;
	private boolean pathLogNull = true;
	private boolean pathLogModified = false;
	private java.lang.String query;
	private boolean queryNull = true;
	private boolean queryModified = false;
	private java.lang.String codAlter;
	private boolean codAlterNull = true;
	private boolean codAlterModified = false;
	private long enableExecution;
	private boolean enableExecutionNull = true;
	private boolean enableExecutionModified = false;

	/*
	 * ************ Métodos accesores directos (set's y get's) ******************************************
	 */

	/** Getter for idLogConfig */
	public long getIdLogConfig()
	{
		return idLogConfig;
	}

	/** Setter for idLogConfig */
	public void setIdLogConfig(long _idLogConfig)
	{
		this.idLogConfig = _idLogConfig;
		idLogConfigModified = true;
		idLogConfigNull = false;
	}

	/** Poner a null el valor del campo idLogConfig */
	public void setNullIdLogConfig()
	{
		// The primitive gets 0 only so that it holds a defined value. The null flag, not this
		// number, is what the writers check.
		this.idLogConfig = 0;
		idLogConfigModified = true;
		idLogConfigNull = true;
	}

	/**
	 * Returns the SQL SUM of the key column over the rows matching _where, given as SQL text
	 * without the WHERE keyword. If no row matches, the result is 0.0 (see sumByCriteria).
	 */
	public static double sumIdLogConfig(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_LOG_CONFIG");
	}

	/** Checker (is null) for idLogConfig */
	public boolean isNullIdLogConfig()
	{
		return idLogConfigNull;
	}

	/** Getter for fecHorAct */
	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/** Setter for fecHorAct */
	public void setFecHorAct(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// A null argument marks the column as NULL, so a setter call with null has the same effect
		// as setNullFecHorAct.
		fecHorActNull = (fecHorAct == null);
	}

	/** Extended setter for fecHorAct */
	public void setFecHorActExtended(java.sql.Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** Poner a null el valor del campo fecHorAct */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/** Checker (is null) for fecHorAct */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	/** Getter for optimistLock */
	public long getOptimistLock()
	{
		return optimistLock;
	}

	/** Setter for optimistLock */
	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** Poner a null el valor del campo optimistLock */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
	 * Sums the version column over matching rows. Each value cycles between 1 and 99 through
	 * update, so the total is not a count of anything.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** Checker (is null) for optimistLock */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/** Getter for type */
	public java.lang.String getType()
	{
		// Both a Java null and the literal text "null" come back as "", so callers never receive
		// null. Use isNullType to tell a NULL column apart from an empty one.
		String res = null;
		if (type == null)
		{
			res = "";
		} else if (type.equals("null"))
		{
			res = "";
		} else
		{
			res = type;
		}

		return res;
	}

	/** Setter for type */
	public void setType(java.lang.String _type)
	{
		this.type = _type;
		typeModified = true;
		// The flag follows the argument. The empty string is not null here, so setType("") writes
		// an empty string, not NULL.
		typeNull = (type == null);
	}

	/** Poner a null el valor del campo type */
	public void setNullType()
	{
		this.type = null;
		typeModified = true;
		typeNull = true;
	}

	/** Checker (is null) for type */
	public boolean isNullType()
	{
		return typeNull;
	}

	/** Getter for module */
	public java.lang.String getModule()
	{
		String res = null;
		if (module == null)
		{
			res = "";
		} else if (module.equals("null"))
		{
			res = "";
		} else
		{
			res = module;
		}

		return res;
	}

	/** Setter for module */
	public void setModule(java.lang.String _module)
	{
		this.module = _module;
		moduleModified = true;
		moduleNull = (module == null);
	}

	/** Poner a null el valor del campo module */
	public void setNullModule()
	{
		this.module = null;
		moduleModified = true;
		moduleNull = true;
	}

	/** Checker (is null) for module */
	public boolean isNullModule()
	{
		return moduleNull;
	}

	/** Getter for code */
	public java.lang.String getCode()
	{
		String res = null;
		if (code == null)
		{
			res = "";
		} else if (code.equals("null"))
		{
			res = "";
		} else
		{
			res = code;
		}

		return res;
	}

	/** Setter for code */
	public void setCode(java.lang.String _code)
	{
		this.code = _code;
		codeModified = true;
		codeNull = (code == null);
	}

	/** Poner a null el valor del campo code */
	public void setNullCode()
	{
		this.code = null;
		codeModified = true;
		codeNull = true;
	}

	/** Checker (is null) for code */
	public boolean isNullCode()
	{
		return codeNull;
	}

	/** Getter for description */
	public java.lang.String getDescription()
	{
		String res = null;
		if (description == null)
		{
			res = "";
		} else if (description.equals("null"))
		{
			res = "";
		} else
		{
			res = description;
		}

		return res;
	}

	/** Setter for description */
	public void setDescription(java.lang.String _description)
	{
		this.description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);
	}

	/** Poner a null el valor del campo description */
	public void setNullDescription()
	{
		this.description = null;
		descriptionModified = true;
		descriptionNull = true;
	}

	/** Checker (is null) for description */
	public boolean isNullDescription()
	{
		return descriptionNull;
	}

	/** Getter for active */
	public boolean getActive()
	{
		return active;
	}

	/** Setter for active */
	public void setActive(boolean _active)
	{
		this.active = _active;
		activeModified = true;
		activeNull = false;
	}

	/** Poner a null el valor del campo active */
	public void setNullActive()
	{
		this.active = false;
		activeModified = true;
		activeNull = true;
	}

	/**
	 * ACTIVE is written as 1 or 0 by insert and update, so the sum counts the active rows among
	 * those matched. For example, rows with 1, 0, 1 give 2.0.
	 */
	public static double sumActive(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ACTIVE");
	}

	/** Checker (is null) for active */
	public boolean isNullActive()
	{
		return activeNull;
	}

	/** Getter for period */
	public java.lang.String getPeriod()
	{
		String res = null;
		if (period == null)
		{
			res = "";
		} else if (period.equals("null"))
		{
			res = "";
		} else
		{
			res = period;
		}

		return res;
	}

	/** Setter for period */
	public void setPeriod(java.lang.String _period)
	{
		this.period = _period;
		periodModified = true;
		periodNull = (period == null);
	}

	/** Poner a null el valor del campo period */
	public void setNullPeriod()
	{
		this.period = null;
		periodModified = true;
		periodNull = true;
	}

	/** Checker (is null) for period */
	public boolean isNullPeriod()
	{
		return periodNull;
	}

	/** Getter for pathLog */
	public java.lang.String getPathLog()
	{
		String res = null;
		if (pathLog == null)
		{
			res = "";
		} else if (pathLog.equals("null"))
		{
			res = "";
		} else
		{
			res = pathLog;
		}

		return res;
	}

	/** Setter for pathLog */
	public void setPathLog(java.lang.String _pathLog)
	{
		this.pathLog = _pathLog;
		pathLogModified = true;
		pathLogNull = (pathLog == null);
	}

	/** Poner a null el valor del campo pathLog */
	public void setNullPathLog()
	{
		this.pathLog = null;
		pathLogModified = true;
		pathLogNull = true;
	}

	/** Checker (is null) for pathLog */
	public boolean isNullPathLog()
	{
		return pathLogNull;
	}

	/** Getter for query */
	public java.lang.String getQuery()
	{
		String res = null;
		if (query == null)
		{
			res = "";
		} else if (query.equals("null"))
		{
			res = "";
		} else
		{
			res = query;
		}

		return res;
	}

	/** Setter for query */
	public void setQuery(java.lang.String _query)
	{
		this.query = _query;
		queryModified = true;
		queryNull = (query == null);
	}

	/** Poner a null el valor del campo query */
	public void setNullQuery()
	{
		this.query = null;
		queryModified = true;
		queryNull = true;
	}

	/** Checker (is null) for query */
	public boolean isNullQuery()
	{
		return queryNull;
	}

	/** Getter for codAlter */
	public java.lang.String getCodAlter()
	{
		String res = null;
		if (codAlter == null)
		{
			res = "";
		} else if (codAlter.equals("null"))
		{
			res = "";
		} else
		{
			res = codAlter;
		}

		return res;
	}

	/** Setter for codAlter */
	public void setCodAlter(java.lang.String _codAlter)
	{
		this.codAlter = _codAlter;
		codAlterModified = true;
		codAlterNull = (codAlter == null);
	}

	/** Poner a null el valor del campo codAlter */
	public void setNullCodAlter()
	{
		this.codAlter = null;
		codAlterModified = true;
		codAlterNull = true;
	}

	/** Checker (is null) for codAlter */
	public boolean isNullCodAlter()
	{
		return codAlterNull;
	}

	/** Getter for enableExecution */
	public long getEnableExecution()
	{
		return enableExecution;
	}

	/** Setter for enableExecution */
	public void setEnableExecution(long _enableExecution)
	{
		this.enableExecution = _enableExecution;
		enableExecutionModified = true;
		enableExecutionNull = false;
	}

	/** Poner a null el valor del campo enableExecution */
	public void setNullEnableExecution()
	{
		this.enableExecution = 0;
		enableExecutionModified = true;
		enableExecutionNull = true;
	}

	public static double sumEnableExecution(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ENABLE_EXECUTION");
	}

	/** Checker (is null) for enableExecution */
	public boolean isNullEnableExecution()
	{
		return enableExecutionNull;
	}

	/** Returns a new object with the values of this one */
	public CenbdtLogConfig copy()
	{
		// Goes through the public getters and setters, so every field the source holds is marked
		// modified in the new object. String values arrive as the getters return them.
		CenbdtLogConfig newObj = new CenbdtLogConfig();

		if (this.idLogConfigNull)
			newObj.setNullIdLogConfig();
		else
			newObj.setIdLogConfig(getIdLogConfig());

		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());

		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());

		if (this.typeNull)
			newObj.setNullType();
		else
			newObj.setType(getType());

		if (this.moduleNull)
			newObj.setNullModule();
		else
			newObj.setModule(getModule());

		if (this.codeNull)
			newObj.setNullCode();
		else
			newObj.setCode(getCode());

		if (this.descriptionNull)
			newObj.setNullDescription();
		else
			newObj.setDescription(getDescription());

		if (this.activeNull)
			newObj.setNullActive();
		else
			newObj.setActive(getActive());

		if (this.periodNull)
			newObj.setNullPeriod();
		else
			newObj.setPeriod(getPeriod());

		if (this.pathLogNull)
			newObj.setNullPathLog();
		else
			newObj.setPathLog(getPathLog());

		if (this.queryNull)
			newObj.setNullQuery();
		else
			newObj.setQuery(getQuery());

		if (this.codAlterNull)
			newObj.setNullCodAlter();
		else
			newObj.setCodAlter(getCodAlter());

		if (this.enableExecutionNull)
			newObj.setNullEnableExecution();
		else
			newObj.setEnableExecution(getEnableExecution());

		return newObj;

	}

	/**
	 * Called after a successful write or a load, so the object counts as matching its row and a
	 * later update sends only the fields changed after that point.
	 */
	protected void resetModifiedFlags()
	{

		idLogConfigModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		typeModified = false;
		moduleModified = false;
		codeModified = false;
		descriptionModified = false;
		activeModified = false;
		periodModified = false;
		pathLogModified = false;
		queryModified = false;
		codAlterModified = false;
		enableExecutionModified = false;
	}

	/**
	 * Marks every column as changed. delete uses it so that a later insert of the same object
	 * writes all columns again.
	 */
	protected void setModifiedFlags()
	{
		idLogConfigModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		typeModified = true;
		moduleModified = true;
		codeModified = true;
		descriptionModified = true;
		activeModified = true;
		periodModified = true;
		pathLogModified = true;
		queryModified = true;
		codAlterModified = true;
		enableExecutionModified = true;
	}

	/** Insert a new registry in DDBB. */
	public boolean insert(Connection _connection) throws SQLException
	{
		// Columns and placeholders are built in two buffers in the same field order. The parameter
		// binding below must follow exactly that order, because iIndex only counts the columns
		// that were included.
		StringBuffer strColumns = new StringBuffer(151);
		StringBuffer strValues = new StringBuffer(39);
		// Separator written before each entry: a space before the first and a comma after that.
		// For example, with only the date and TYPE set, the columns become
		// "FEC_HOR_ACT","TYPE","OPTIMIST_LOCK" and the values become ?,?,?.
		char cFirstTime = ' ';
		// If the date it's not set, it's assigned the current system date.
		if (fecHorActModified == false)
		{
			// Going through the setter also raises fecHorActModified, so FEC_HOR_ACT is then
			// always part of the column list.
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (idLogConfigModified)
		{
			strColumns.append(cFirstTime);
			// Column names are written inside double quotes, which in SQL makes them match the
			// exact uppercase names.
			strColumns.append('\"');
			strColumns.append("ID_LOG_CONFIG");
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
		if (typeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TYPE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (moduleModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MODULE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESCRIPTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activeModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIOD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (pathLogModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PATH_LOG");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (queryModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("QUERY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codAlterModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALTER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (enableExecutionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ENABLE_EXECUTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is added after every other column whatever its modified flag says, because
		// insert always sets it to 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The capacity is only a sizing hint: 41 covers the fixed INSERT text around the two
		// lists.
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_LOG_CONFIG(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idLogConfigModified)
			{
				if (idLogConfigNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, idLogConfig);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, Types.DATE);
				} else
				{
					// The date is bound as a Timestamp built from its milliseconds, so any
					// time-of-day part the java.sql.Date carries reaches the column. The NULL
					// branch above is typed as DATE.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (typeModified)
			{
				if (typeNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, type);
				}
				iIndex++;
			}
			if (moduleModified)
			{
				if (moduleNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, module);
				}
				iIndex++;
			}
			if (codeModified)
			{
				if (codeNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, code);
				}
				iIndex++;
			}
			if (descriptionModified)
			{
				if (descriptionNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, description);
				}
				iIndex++;
			}
			if (activeModified)
			{
				if (activeNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					// A boolean is stored as the integer 1 or 0. loadResultSet reads it back with
					// getBoolean.
					if (active)
					{
						ps.setInt(iIndex, 1);
					} else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (periodModified)
			{
				if (periodNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, period);
				}
				iIndex++;
			}
			if (pathLogModified)
			{
				if (pathLogNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, pathLog);
				}
				iIndex++;
			}
			if (queryModified)
			{
				if (queryNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, query);
				}
				iIndex++;
			}
			if (codAlterModified)
			{
				if (codAlterNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				} else
				{
					ps.setString(iIndex, codAlter);
				}
				iIndex++;
			}
			if (enableExecutionModified)
			{
				if (enableExecutionNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				} else
				{
					ps.setLong(iIndex, enableExecution);
				}
				iIndex++;
			}
			// Asignación del campo a 1.
			ps.setLong(iIndex, 1);
			// The object is given the version just bound, so that an update or delete straight
			// after this one matches the new row.
			setOptimistLock(1);
			// Execute the statement.
			ps.executeUpdate();
		}
		// Garantiza el cierre del cursor activo al salir.
		finally
		{
			// Closes the statement on both paths. If executeUpdate throws, the flags are not
			// reset, and the object still shows every pending change.
			if (ps != null)
				ps.close();
		}
		// Reset the modified flag for all fields at database level.
		resetModifiedFlags();
		return true;
	}

	/** Insert a new registry in DDBB (with all fields values). */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			// Binds all 13 parameters in the column order of SQL_INSERT_ALL, whatever the modified
			// flags say. Unlike insert, it does not default the date, so an unset FEC_HOR_ACT is
			// inserted as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idLogConfigNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, idLogConfig);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, Types.DATE);
			} else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (typeNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, type);
			}
			iIndex++;
			if (moduleNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, module);
			}
			iIndex++;
			if (codeNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, code);
			}
			iIndex++;
			if (descriptionNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, description);
			}
			iIndex++;
			if (activeNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setInt(iIndex, active ? 1 : 0);
			}
			iIndex++;
			if (periodNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, period);
			}
			iIndex++;
			if (pathLogNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, pathLog);
			}
			iIndex++;
			if (queryNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, query);
			}
			iIndex++;
			if (codAlterNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			} else
			{
				ps.setString(iIndex, codAlter);
			}
			iIndex++;
			if (enableExecutionNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			} else
			{
				ps.setLong(iIndex, enableExecution);
			}
			iIndex++;
			// Asignación del campo a 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			// Ejecuta el INSERT.
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Reset the modified flag for all fields at database level.
		resetModifiedFlags();
		return true;
	}

	/** Update a registry in DDBB. */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(177);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is replaced below once the current version is known. It is only used
		// when the SET list is built.
		long lNextOptimistLock = 1;
		// If the date it's not set the current system date is assigned.
		if ((fecHorActModified == false))
		{
			// This marks the date as modified, so the SET list always contains at least
			// FEC_HOR_ACT and hasColumnToUpdate ends up true.
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		if (idLogConfigModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_LOG_CONFIG");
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
		if (typeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TYPE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (moduleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("MODULE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activeModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PERIOD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (pathLogModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PATH_LOG");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (queryModified)
		{
			strSet.append(cFirstTime);
			strSet.append("QUERY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codAlterModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_ALTER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (enableExecutionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ENABLE_EXECUTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always put in the SET list after the changed columns. Its new value is
		// bound after them.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate)
		{
			// 71 is a sizing hint for the fixed UPDATE text and WHERE clause around the SET list.
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENBDT_LOG_CONFIG SET ");
			strSentence.append(strSet);
			// The WHERE parameters come last: the key and then the version the object currently
			// holds. This makes the update fail when another writer has already changed the
			// version.
			strSentence.append(" WHERE ID_LOG_CONFIG=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binds the SET values in the same order the SET list was built, so iIndex stays
				// in step with the placeholders.
				if (idLogConfigModified)
				{
					if (idLogConfigNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, idLogConfig);
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					} else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (typeModified)
				{
					if (typeNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, type);
					}
					iIndex++;
				}
				if (moduleModified)
				{
					if (moduleNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, module);
					}
					iIndex++;
				}
				if (codeModified)
				{
					if (codeNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, code);
					}
					iIndex++;
				}
				if (descriptionModified)
				{
					if (descriptionNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, description);
					}
					iIndex++;
				}
				if (activeModified)
				{
					if (activeNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						if (active)
						{
							psUpdate.setInt(iIndex, 1);
						} else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (periodModified)
				{
					if (periodNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, period);
					}
					iIndex++;
				}
				if (pathLogModified)
				{
					if (pathLogNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, pathLog);
					}
					iIndex++;
				}
				if (queryModified)
				{
					if (queryNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, query);
					}
					iIndex++;
				}
				if (codAlterModified)
				{
					if (codAlterNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else
					{
						psUpdate.setString(iIndex, codAlter);
					}
					iIndex++;
				}
				if (enableExecutionModified)
				{
					if (enableExecutionNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else
					{
						psUpdate.setLong(iIndex, enableExecution);
					}
					iIndex++;
				}
				// Calcula el siguiente valor para el campo optimistLock.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				} else
				{
					lNextOptimistLock = 1;
				}
				// Asigna el siguiente valor del optimistLock.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the in-memory idLogConfig, so it must still hold the key of the
				// stored row when update is called.
				psUpdate.setLong(iIndex, idLogConfig);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// A count of zero means no row had this key with this version, and that is
				// reported as GcgcCorruptedRegisterException. In that case the object keeps its
				// old version and its modified flags.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_CONFIG");
				}
			} finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// Set the next optimistLock value in the object.
			setOptimistLock(lNextOptimistLock);
			// Reset the modified flag for all fields at database level.
			resetModifiedFlags();
		}
		return true;
	}

	/** Delete a registry in DDBB. */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Binds the key and then the version, in the order of the two placeholders in
			// SQL_DELETE.
			ps.setLong(iIndex, idLogConfig);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// A count of zero means the key is missing or its version differs from the object's
			// version, and it is reported as GcgcCorruptedRegisterException.
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_CONFIG");
			}
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// Set the modified flag for all fields at database level.
		setModifiedFlags();
		return true;
	}

	/** Fill a new object CenbdtLogConfig from DDBB. */
	public static CenbdtLogConfig read(Connection _connection, long _idLogConfig) throws SQLException
	{
		CenbdtLogConfig refCenbdtLogConfig = new CenbdtLogConfig();
		PreparedStatement ps = null;
		int iIndex = 1;
		// Uses the prepared SQL_READ with the key bound as a parameter. At most the first matching
		// row is loaded.
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idLogConfig);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			// Load the required data to initialize the object.
			refCenbdtLogConfig.loadResultSet(rs);
		} else
		{
			// No matching row gives a null return value, not an empty object, so callers must
			// check for null.
			refCenbdtLogConfig = null;
		}
		// Under JDBC, closing the statement also closes the ResultSet it produced.
		ps.close();
		// Return the loaded object if it exists in database otherwise it returns
		// null;
		return refCenbdtLogConfig;
	}

	/** Load the ResultSet result into current CenbdtLogConfig. */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		// Each getter is followed by wasNull, which reports on the column read just before it. The
		// null flags therefore come from the database and not from the Java value.
		idLogConfig = _rs.getLong("ID_LOG_CONFIG");
		idLogConfigNull = _rs.wasNull();
		// getDate is called twice. wasNull below refers to the second call, which reads the same
		// column.
		if (_rs.getDate("FEC_HOR_ACT") != null)
		{
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		type = _rs.getString("TYPE");
		typeNull = _rs.wasNull();
		module = _rs.getString("MODULE");
		moduleNull = _rs.wasNull();
		code = _rs.getString("CODE");
		codeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION");
		descriptionNull = _rs.wasNull();
		active = _rs.getBoolean("ACTIVE");
		activeNull = _rs.wasNull();
		period = _rs.getString("PERIOD");
		periodNull = _rs.wasNull();
		pathLog = _rs.getString("PATH_LOG");
		pathLogNull = _rs.wasNull();
		query = _rs.getString("QUERY");
		queryNull = _rs.wasNull();
		codAlter = _rs.getString("COD_ALTER");
		codAlterNull = _rs.wasNull();
		enableExecution = _rs.getLong("ENABLE_EXECUTION");
		enableExecutionNull = _rs.wasNull();
		// Clearing the flags makes a freshly loaded object count as unchanged, so update writes
		// only what the caller sets later.
		resetModifiedFlags();
	}

	/** Get the objects of this table by criteria (where and order by). */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		// _where and _sort are joined into the SQL exactly as given and must not contain the WHERE
		// or ORDER BY keywords. A null or blank value leaves that clause out.
		String query = "SELECT * FROM CENBDT_LOG_CONFIG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		// Reads every matching row into memory as a fully loaded object before returning, then
		// closes the cursor and the statement.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtLogConfiges = new Vector();
		CenbdtLogConfig myCenbdtLogConfig;
		while (ls_rs.next())
		{
			myCenbdtLogConfig = new CenbdtLogConfig();
			myCenbdtLogConfig.loadResultSet(ls_rs);
			myCenbdtLogConfiges.addElement(myCenbdtLogConfig);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtLogConfiges;
	}

	/** Get an iterator over the objects of this table by criteria (where and order by). */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDT_LOG_CONFIG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query += " ORDER BY " + _sort + " ";
		}
		// The statement and result set stay open for the returned iterator. They are only released
		// when the caller calls close on it.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtLogConfiges = new SQLIterator(ls_rs);
		return itCenbdtLogConfiges;
	}

	/** Get the register count for this table by criteria. */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOG_CONFIG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) returns exactly one row even when no rows match, so next() is called without
		// checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Builds SUM over the named column with an optional caller WHERE fragment. The column name is
	 * put into the SQL text as given.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_LOG_CONFIG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over zero rows is SQL NULL, and getDouble turns NULL into 0.0, so an empty match
		// returns 0.0 and not null.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		// The function name and column are put into the SQL text as given. maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_LOG_CONFIG ";
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			// MAX or MIN over zero rows gives NULL, so obj_result stays null. Numeric results
			// arrive as BigDecimal and timestamps as Timestamp, and both are converted below.
			// Other types are returned unchanged.
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
			{
				// Turns a numeric result into a Double, so callers get the same kind of number as
				// the sum methods return.
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp)
			{
				// Turns a Timestamp into java.sql.Date, the type used by the fecHorAct field.
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/* Get the max value from a column in this table */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/* Get the min value from a column in this table */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * It pushes into the object a new key calculated from a sequence that is existing in the DDBB using the _connection given
	 * as.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		// Asks the default generator of SequenceGeneratorManager for a value from
		// CENBDT_SEQ_LOG_CONFIG, passing this class's name, and stores it through setIdLogConfig.
		// That setter marks the key as modified, so the next insert writes it.
		setIdLogConfig(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_LOG_CONFIG", getClass().getName(), _connection));
	}

	/** Sets a new key from the DDBB sequence, using a connection taken from the pool. */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			// Takes a pool connection only for the sequence call and gives it back in finally,
			// even when the call throws.
			conn = refPool.getConnection();
			newId(conn);
		} finally
		{
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}

	// Allows navigating through the values of an object searched
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Cursor shared with the search that created it. It is positioned on the row that next()
		 * will return.
		 */
		ResultSet rs;
		/**
		 * Reads one row ahead: true while rs sits on a row that has not been returned yet.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			this.rs = _rs;
			// Moves onto the first row at once, so hasNext gives the right answer before next() is
			// ever called.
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
				CenbdtLogConfig myCenbdtLogConfig = new CenbdtLogConfig();
				myCenbdtLogConfig.loadResultSet(rs);
				// Moves the cursor only after the current row has been copied into the object, so
				// the next call to hasNext reflects the following row.
				ne = rs.next();
				return myCenbdtLogConfig;
			} else
			{
				// Calling next() after the last row throws NoSuchElementException instead of
				// returning null.
				throw new java.util.NoSuchElementException();
			}
		}

		public void close() throws SQLException
		{
			// Closes the statement that searchIterator opened, then the result set. This is the
			// only release for both of them.
			rs.getStatement().close();
			rs.close();
		}
	}

}

/*
 * Maps single rows of the CENBDT_WF_STEP_GRAPH table to CenbdtWfStepGraph objects and runs insert,
 * update, delete, read, search and aggregate queries over plain JDBC. Each column is held as a
 * value plus a null flag and a modified flag. Setters raise both flags as needed, loadResultSet
 * and successful writes clear the modified flags, and insert and update build their column lists
 * only from the modified flags. Update and delete match both the key and the current OPTIMIST_LOCK
 * value, so an object must first be loaded or inserted. Multi-row searches come back either as a
 * Vector or as an ISQLIterator that streams rows and must be closed.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Row object for CENBDT_WF_STEP_GRAPH with static finders and aggregates; instances are not
 * synchronised, and every JDBC method works on a Connection the caller owns, except newId() with
 * no arguments, which borrows one from the pool.
 */
public class CenbdtWfStepGraph
{
	/**
	 * Fixed fourteen-column insert used by insertAll; its placeholder order must stay the same as
	 * the bind order in that method, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_STEP_GRAPH(ID_GRAPH,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,GRAPH_NAME,GRAPH_DESC,FIRST_STEP,COD_MODULE,EXPIRATION_DAYS,GRAPH_NAME_XI18N,DW_SYNTAX,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both key and lock version match, so a row changed by another writer since
	 * it was read is left alone and delete reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_STEP_GRAPH WHERE ID_GRAPH=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key used by read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_WF_STEP_GRAPH WHERE ID_GRAPH=?";

	/**
	 * Each column below is a trio: the value, a Null flag that starts true, and a Modified flag
	 * that starts false; insert and update read the flags rather than the value to decide what SQL
	 * to send.
	 */
	private long idGraph;
	private boolean idGraphNull = true;
	private boolean idGraphModified = false;

	private java.sql.Date createDate;
	private boolean createDateNull = true;
	private boolean createDateModified = false;

	private java.sql.Date updateDate;
	private boolean updateDateNull = true;
	private boolean updateDateModified = false;

	private String updateUser;
	private boolean updateUserNull = true;
	private boolean updateUserModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	/**
	 * Version counter compared in the WHERE clause of update and delete; insert always sets it to
	 * 1 and update advances it from 1 to 99 and then wraps to 1.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String graphName;
	private boolean graphNameNull = true;
	private boolean graphNameModified = false;

	private String graphDesc;
	private boolean graphDescNull = true;
	private boolean graphDescModified = false;

	private String firstStep;
	private boolean firstStepNull = true;
	private boolean firstStepModified = false;

	private long codModule;
	private boolean codModuleNull = true;
	private boolean codModuleModified = false;

	private long expirationDays;
	private boolean expirationDaysNull = true;
	private boolean expirationDaysModified = false;

	private long graphNameXi18n;
	private boolean graphNameXi18nNull = true;
	private boolean graphNameXi18nModified = false;

	private String dwSyntax;
	private boolean dwSyntaxNull = true;
	private boolean dwSyntaxModified = false;

	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;



	/**
	 * A new instance has every column marked null and unmodified, so insert on it sends only
	 * OPTIMIST_LOCK.
	 */
	public CenbdtWfStepGraph()
	{
		super();
	}

	public long getIdGraph()
	{
		return idGraph;
	}

	/**
	 * Numeric setters clear the null flag and mark the column modified, so even setting the
	 * current value again makes the column appear in the next update.
	 */
	public void setIdGraph(long _idGraph)
	{
		this.idGraph = _idGraph;
		this.idGraphModified = true;
		this.idGraphNull = false;
	}

	/**
	 * A null numeric column is stored as 0 in the value field; only the Null flag tells it apart
	 * from a real 0, so callers should check isNullIdGraph rather than the value.
	 */
	public void setNullIdGraph()
	{
		this.idGraph = 0;
		this.idGraphModified = true;
		this.idGraphNull = true;
	}

	/**
	 * Sums the column over rows matching the raw WHERE text; see sumByCriteria for how an empty
	 * match comes back.
	 */
	public static double sumIdGraph(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_GRAPH");
	}

	public boolean isNullIdGraph()
	{
		return idGraphNull;
	}

	public java.sql.Date getCreateDate()
	{
		return createDate;
	}

	/**
	 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime and sets the null flag from
	 * that call's result, not from the argument.
	 */
	public void setCreateDate(Date _createDate)
	{
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	/**
	 * Stores the date exactly as given, without the helper call that setCreateDate makes.
	 */
	public void setCreateDateExtended(Date _createDate)
	{
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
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
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate)
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * String getters never return null: a null field and the literal text "null" both come back as
	 * "", so isNullUpdateUser is the only way to see a real database NULL.
	 */
	public String getUpdateUser()
	{
		if (this.updateUser == null)
		{
			return "";
		}
		if (this.updateUser.equals("null"))
		{
			return "";
		}
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser)
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	public String getUpdateProgram()
	{
		if (this.updateProgram == null)
		{
			return "";
		}
		if (this.updateProgram.equals("null"))
		{
			return "";
		}
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram)
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	public String getGraphName()
	{
		if (this.graphName == null)
		{
			return "";
		}
		if (this.graphName.equals("null"))
		{
			return "";
		}
		return this.graphName;
	}

	public void setGraphName(String _graphName)
	{
		this.graphName = _graphName;
		this.graphNameModified = true;
		this.graphNameNull = (this.graphName == null);
	}

	public void setNullGraphName()
	{
		this.graphName = null;
		this.graphNameModified = true;
		this.graphNameNull = true;
	}

	public boolean isNullGraphName()
	{
		return graphNameNull;
	}

	public String getGraphDesc()
	{
		if (this.graphDesc == null)
		{
			return "";
		}
		if (this.graphDesc.equals("null"))
		{
			return "";
		}
		return this.graphDesc;
	}

	public void setGraphDesc(String _graphDesc)
	{
		this.graphDesc = _graphDesc;
		this.graphDescModified = true;
		this.graphDescNull = (this.graphDesc == null);
	}

	public void setNullGraphDesc()
	{
		this.graphDesc = null;
		this.graphDescModified = true;
		this.graphDescNull = true;
	}

	public boolean isNullGraphDesc()
	{
		return graphDescNull;
	}

	public String getFirstStep()
	{
		if (this.firstStep == null)
		{
			return "";
		}
		if (this.firstStep.equals("null"))
		{
			return "";
		}
		return this.firstStep;
	}

	public void setFirstStep(String _firstStep)
	{
		this.firstStep = _firstStep;
		this.firstStepModified = true;
		this.firstStepNull = (this.firstStep == null);
	}

	public void setNullFirstStep()
	{
		this.firstStep = null;
		this.firstStepModified = true;
		this.firstStepNull = true;
	}

	public boolean isNullFirstStep()
	{
		return firstStepNull;
	}

	public long getCodModule()
	{
		return codModule;
	}

	public void setCodModule(long _codModule)
	{
		this.codModule = _codModule;
		this.codModuleModified = true;
		this.codModuleNull = false;
	}

	public void setNullCodModule()
	{
		this.codModule = 0;
		this.codModuleModified = true;
		this.codModuleNull = true;
	}

	public static double sumCodModule(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "COD_MODULE");
	}

	public boolean isNullCodModule()
	{
		return codModuleNull;
	}

	public long getExpirationDays()
	{
		return expirationDays;
	}

	public void setExpirationDays(long _expirationDays)
	{
		this.expirationDays = _expirationDays;
		this.expirationDaysModified = true;
		this.expirationDaysNull = false;
	}

	public void setNullExpirationDays()
	{
		this.expirationDays = 0;
		this.expirationDaysModified = true;
		this.expirationDaysNull = true;
	}

	public static double sumExpirationDays(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "EXPIRATION_DAYS");
	}

	public boolean isNullExpirationDays()
	{
		return expirationDaysNull;
	}

	public long getGraphNameXi18n()
	{
		return graphNameXi18n;
	}

	public void setGraphNameXi18n(long _graphNameXi18n)
	{
		this.graphNameXi18n = _graphNameXi18n;
		this.graphNameXi18nModified = true;
		this.graphNameXi18nNull = false;
	}

	public void setNullGraphNameXi18n()
	{
		this.graphNameXi18n = 0;
		this.graphNameXi18nModified = true;
		this.graphNameXi18nNull = true;
	}

	public static double sumGraphNameXi18n(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "GRAPH_NAME_XI18N");
	}

	public boolean isNullGraphNameXi18n()
	{
		return graphNameXi18nNull;
	}

	public String getDwSyntax()
	{
		if (this.dwSyntax == null)
		{
			return "";
		}
		if (this.dwSyntax.equals("null"))
		{
			return "";
		}
		return this.dwSyntax;
	}

	public void setDwSyntax(String _dwSyntax)
	{
		this.dwSyntax = _dwSyntax;
		this.dwSyntaxModified = true;
		this.dwSyntaxNull = (this.dwSyntax == null);
	}

	public void setNullDwSyntax()
	{
		this.dwSyntax = null;
		this.dwSyntaxModified = true;
		this.dwSyntaxNull = true;
	}

	public boolean isNullDwSyntax()
	{
		return dwSyntaxNull;
	}

	public long getIdSecuencialElementos()
	{
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos)
	{
		this.idSecuencialElementos = _idSecuencialElementos;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = false;
	}

	public void setNullIdSecuencialElementos()
	{
		this.idSecuencialElementos = 0;
		this.idSecuencialElementosModified = true;
		this.idSecuencialElementosNull = true;
	}

	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws java.sql.SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	}

	public boolean isNullIdSecuencialElementos()
	{
		return idSecuencialElementosNull;
	}


	/**
	 * Builds a new object column by column through the public setters, so every column on the copy
	 * ends up marked modified and a following insert writes all of them. String values go through
	 * the getters, so a field holding the text "null" is copied as "". Dates go back through
	 * setCreateDate and setUpdateDate rather than the Extended variants. The copy is a separate
	 * object whose null flags match the source.
	 */
	public CenbdtWfStepGraph copy()
	{
		CenbdtWfStepGraph newObj = new CenbdtWfStepGraph();

		if (this.idGraphNull)
		{
			newObj.setNullIdGraph();
		}
		else
		{
			newObj.setIdGraph(getIdGraph());
		}

		if (this.createDateNull)
		{
			newObj.setNullCreateDate();
		}
		else
		{
			newObj.setCreateDate(getCreateDate());
		}

		if (this.updateDateNull)
		{
			newObj.setNullUpdateDate();
		}
		else
		{
			newObj.setUpdateDate(getUpdateDate());
		}

		if (this.updateUserNull)
		{
			newObj.setNullUpdateUser();
		}
		else
		{
			newObj.setUpdateUser(getUpdateUser());
		}

		if (this.updateProgramNull)
		{
			newObj.setNullUpdateProgram();
		}
		else
		{
			newObj.setUpdateProgram(getUpdateProgram());
		}

		if (this.optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}

		if (this.graphNameNull)
		{
			newObj.setNullGraphName();
		}
		else
		{
			newObj.setGraphName(getGraphName());
		}

		if (this.graphDescNull)
		{
			newObj.setNullGraphDesc();
		}
		else
		{
			newObj.setGraphDesc(getGraphDesc());
		}

		if (this.firstStepNull)
		{
			newObj.setNullFirstStep();
		}
		else
		{
			newObj.setFirstStep(getFirstStep());
		}

		if (this.codModuleNull)
		{
			newObj.setNullCodModule();
		}
		else
		{
			newObj.setCodModule(getCodModule());
		}

		if (this.expirationDaysNull)
		{
			newObj.setNullExpirationDays();
		}
		else
		{
			newObj.setExpirationDays(getExpirationDays());
		}

		if (this.graphNameXi18nNull)
		{
			newObj.setNullGraphNameXi18n();
		}
		else
		{
			newObj.setGraphNameXi18n(getGraphNameXi18n());
		}

		if (this.dwSyntaxNull)
		{
			newObj.setNullDwSyntax();
		}
		else
		{
			newObj.setDwSyntax(getDwSyntax());
		}

		if (this.idSecuencialElementosNull)
		{
			newObj.setNullIdSecuencialElementos();
		}
		else
		{
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}


		return newObj;
	}


	/**
	 * Called after a successful write or load so the object counts as in step with its row; the
	 * next update then sends nothing until a setter is called.
	 */
	protected void resetModifiedFlags()
	{
		idGraphModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateUserModified = false;
		updateProgramModified = false;
		optimistLockModified = false;
		graphNameModified = false;
		graphDescModified = false;
		firstStepModified = false;
		codModuleModified = false;
		expirationDaysModified = false;
		graphNameXi18nModified = false;
		dwSyntaxModified = false;
		idSecuencialElementosModified = false;
	}

	/**
	 * Used after delete so that every column is written again if the same object is inserted once
	 * more.
	 */
	protected void setModifiedFlags()
	{
		idGraphModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateUserModified = true;
		updateProgramModified = true;
		optimistLockModified = true;
		graphNameModified = true;
		graphDescModified = true;
		firstStepModified = true;
		codModuleModified = true;
		expirationDaysModified = true;
		graphNameXi18nModified = true;
		dwSyntaxModified = true;
		idSecuencialElementosModified = true;
	}


	/**
	 * Inserts a row holding only the modified columns plus OPTIMIST_LOCK, which is always bound as
	 * 1. For example, with only idGraph and graphName set, the statement is INSERT INTO
	 * CENBDT_WF_STEP_GRAPH( "ID_GRAPH","GRAPH_NAME","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns left
	 * out take whatever the table defines for them. Returns true on success; failures come out as
	 * SQLException.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException
	{
		// Initial buffer sizes are only capacity hints; the buffers grow if the text is longer.
		StringBuffer strColumns = new StringBuffer(213);
		StringBuffer strValues = new StringBuffer(42);
		char cFirstTime = ' ';

		// cFirstTime starts as a space and becomes a comma after the first column, so the
		// separator logic needs no trailing-comma clean-up; the same variable feeds both buffers
		// so column and placeholder counts stay equal.
		if (idGraphModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("ID_GRAPH");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (createDateModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("CREATE_DATE");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (updateDateModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("UPDATE_DATE");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (updateUserModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("UPDATE_USER");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (updateProgramModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (graphNameModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("GRAPH_NAME");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (graphDescModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("GRAPH_DESC");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (firstStepModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("FIRST_STEP");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (codModuleModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("COD_MODULE");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (expirationDaysModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("EXPIRATION_DAYS");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (graphNameXi18nModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("GRAPH_NAME_XI18N");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (dwSyntaxModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("DW_SYNTAX");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		if (idSecuencialElementosModified)
		{
			strColumns.append(cFirstTime);	strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");	strColumns.append('\"');
			strValues.append(cFirstTime);	strValues.append('?');

			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended without checking its modified flag, so it is always the last
		// column and the last placeholder.
		strColumns.append(cFirstTime);	strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");	strColumns.append('\"');
		strValues.append(cFirstTime);	strValues.append('?');

		cFirstTime = ',';


		// The 44 covers the fixed SQL text around the two lists.
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_WF_STEP_GRAPH(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");


		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			// Parameters below must be bound in the same column order as the lists above; iIndex
			// advances only for modified columns, so skipping a column here and not above would
			// shift every later value.
			ps = _connection.prepareStatement(strSentence.toString());

			if (idGraphModified)
			{
				if (idGraphNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idGraph);
				}

				iIndex++;
			}

			if (createDateModified)
			{
				if (createDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					// The date is bound as a Timestamp built from its millisecond value, so any
					// time of day still held in the field is sent along.
					ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
				}

				iIndex++;
			}

			if (updateDateModified)
			{
				if (updateDateNull)
				{
					ps.setNull(iIndex, java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
				}

				iIndex++;
			}

			if (updateUserModified)
			{
				if (updateUserNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateUser);
				}

				iIndex++;
			}

			if (updateProgramModified)
			{
				if (updateProgramNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, updateProgram);
				}

				iIndex++;
			}

			if (graphNameModified)
			{
				if (graphNameNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, graphName);
				}

				iIndex++;
			}

			if (graphDescModified)
			{
				if (graphDescNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, graphDesc);
				}

				iIndex++;
			}

			if (firstStepModified)
			{
				if (firstStepNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, firstStep);
				}

				iIndex++;
			}

			if (codModuleModified)
			{
				if (codModuleNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, codModule);
				}

				iIndex++;
			}

			if (expirationDaysModified)
			{
				if (expirationDaysNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, expirationDays);
				}

				iIndex++;
			}

			if (graphNameXi18nModified)
			{
				if (graphNameXi18nNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, graphNameXi18n);
				}

				iIndex++;
			}

			if (dwSyntaxModified)
			{
				if (dwSyntaxNull)
				{
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, dwSyntax);
				}

				iIndex++;
			}

			if (idSecuencialElementosModified)
			{
				if (idSecuencialElementosNull)
				{
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, idSecuencialElementos);
				}

				iIndex++;
			}

			// The lock is forced to 1 in both the statement and the field, whatever optimistLock
			// held before; the field is changed before executeUpdate, so it reads 1 even if the
			// statement then throws.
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

		// Reached only when executeUpdate did not throw; the modified flags stay set on failure,
		// so the same insert can be retried.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Inserts every column whatever the modified flags say: null flags become SQL NULLs, and
	 * OPTIMIST_LOCK is again written as 1. Bind order follows SQL_INSERT_ALL, fourteen
	 * placeholders in total.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			// Each column takes exactly one placeholder in turn, so iIndex reaches 14 for
			// OPTIMIST_LOCK.
			if (idGraphNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idGraph);
			}

			iIndex++;

			if (createDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
			}

			iIndex++;

			if (updateDateNull)
			{
				ps.setNull(iIndex, java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
			}

			iIndex++;

			if (updateUserNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateUser);
			}

			iIndex++;

			if (updateProgramNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, updateProgram);
			}

			iIndex++;

			if (graphNameNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, graphName);
			}

			iIndex++;

			if (graphDescNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, graphDesc);
			}

			iIndex++;

			if (firstStepNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, firstStep);
			}

			iIndex++;

			if (codModuleNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, codModule);
			}

			iIndex++;

			if (expirationDaysNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, expirationDays);
			}

			iIndex++;

			if (graphNameXi18nNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, graphNameXi18n);
			}

			iIndex++;

			if (dwSyntaxNull)
			{
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, dwSyntax);
			}

			iIndex++;

			if (idSecuencialElementosNull)
			{
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, idSecuencialElementos);
			}

			iIndex++;

			// iIndex is 14 here, the OPTIMIST_LOCK placeholder.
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
	 * Writes only the modified columns and bumps the lock version, matching the row by ID_GRAPH
	 * and the lock value the object currently holds. If no column is modified, no SQL runs and the
	 * method still returns true. A zero row count, meaning the key is absent or the lock no longer
	 * matches, raises GcgcCorruptedRegisterException and leaves the object's lock and flags as
	 * they were.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(241);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Holds the lock value to send; it is computed inside the try block and copied to the
		// field only after the statement succeeds.
		long lNextOptimistLock = 1;

		if (idGraphModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_GRAPH");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (createDateModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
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

		if (graphNameModified)
		{
			strSet.append(cFirstTime);
			strSet.append("GRAPH_NAME");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (graphDescModified)
		{
			strSet.append(cFirstTime);
			strSet.append("GRAPH_DESC");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (firstStepModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FIRST_STEP");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (codModuleModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_MODULE");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (expirationDaysModified)
		{
			strSet.append(cFirstTime);
			strSet.append("EXPIRATION_DAYS");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (graphNameXi18nModified)
		{
			strSet.append(cFirstTime);
			strSet.append("GRAPH_NAME_XI18N");
			strSet.append("=?");

			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (dwSyntaxModified)
		{
			strSet.append(cFirstTime);
			strSet.append("DW_SYNTAX");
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

		// OPTIMIST_LOCK is always in the SET list but does not count as a change, so
		// hasColumnToUpdate stays false when nothing else was set.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");


		// With no modified column the whole statement is skipped, so the lock in the database and
		// in the object stay unchanged.
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(69 + strSet.length());
			strSentence.append("UPDATE CENBDT_WF_STEP_GRAPH SET ");
			strSentence.append(strSet);
			// The 69 covers the fixed UPDATE text and this WHERE clause; both WHERE placeholders
			// are bound after all SET values.
			strSentence.append(" WHERE ID_GRAPH=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idGraphModified)
				{
					if (idGraphNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idGraph);
					}

					iIndex++;
				}

				if (createDateModified)
				{
					if (createDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
					}

					iIndex++;
				}

				if (updateDateModified)
				{
					if (updateDateNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
					}

					iIndex++;
				}

				if (updateUserModified)
				{
					if (updateUserNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateUser);
					}

					iIndex++;
				}

				if (updateProgramModified)
				{
					if (updateProgramNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, updateProgram);
					}

					iIndex++;
				}

				if (graphNameModified)
				{
					if (graphNameNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, graphName);
					}

					iIndex++;
				}

				if (graphDescModified)
				{
					if (graphDescNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, graphDesc);
					}

					iIndex++;
				}

				if (firstStepModified)
				{
					if (firstStepNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, firstStep);
					}

					iIndex++;
				}

				if (codModuleModified)
				{
					if (codModuleNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, codModule);
					}

					iIndex++;
				}

				if (expirationDaysModified)
				{
					if (expirationDaysNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, expirationDays);
					}

					iIndex++;
				}

				if (graphNameXi18nModified)
				{
					if (graphNameXi18nNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, graphNameXi18n);
					}

					iIndex++;
				}

				if (dwSyntaxModified)
				{
					if (dwSyntaxNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, dwSyntax);
					}

					iIndex++;
				}

				if (idSecuencialElementosModified)
				{
					if (idSecuencialElementosNull)
					{
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, idSecuencialElementos);
					}

					iIndex++;
				}
				// The version cycles through 1..99: a lock of 5 becomes 6, and a lock of 99
				// becomes 1. A null lock is held as 0 and so becomes 1, while the WHERE still
				// matches OPTIMIST_LOCK=0.
				if (optimistLock < 99)
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The WHERE clause uses the key and lock held in the fields; the lock is still the
				// old value here, so another writer who already bumped it makes this match zero
				// rows.
				psUpdate.setLong(iIndex, this.idGraph);

				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);

				// Zero rows means the key was not found or the version moved on; the exception
				// skips the lock and flag updates below.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GRAPH");
				}
			}
			finally
			{
				if (psUpdate != null)
				{
					psUpdate.close();
				}
			}
			// Only after success does the object take on the new version, so a following update or
			// delete matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}



		// Returns true both when a row was written and when there was nothing to write.
		return true;
	}

	/**
	 * Deletes the row matched by key and current lock version; like update, a zero row count
	 * raises GcgcCorruptedRegisterException and leaves the flags unchanged.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idGraph);

			iIndex++;
			ps.setLong(iIndex, this.optimistLock);

			// The same exception text as update is used for a failed delete.
			if (ps.executeUpdate() == 0)
			{
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_STEP_GRAPH");
			}
		}
		finally
		{
			if (ps != null)
			{
				ps.close();
			}
		}

		// After deletion every column counts as modified, so calling insert on this object writes
		// the full row back.
		setModifiedFlags();

		return true;
	}


	/**
	 * Loads one row by primary key; returns null when no row matches, and otherwise a fully loaded
	 * object whose modified flags are all clear.
	 */
	public static CenbdtWfStepGraph read(Connection _connection, long _idGraph) throws java.sql.SQLException
	{
		CenbdtWfStepGraph refCenbdtWfStepGraph = new CenbdtWfStepGraph();
		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs = null;


		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idGraph);
		iIndex++;

		rs = ps.executeQuery();
		// Only the first row is read; ID_GRAPH is used as the key, so at most one row is expected.
		if (rs.next())
		{
			refCenbdtWfStepGraph.loadResultSet(rs);
		}
		else
		{
			refCenbdtWfStepGraph = null;
		}
		ps.close();

		return refCenbdtWfStepGraph;
	}

	/**
	 * Copies the current row of the caller's ResultSet into this object without moving the cursor.
	 * Each wasNull call must come straight after the getter for its own column, because it reports
	 * on the last column read.
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException
	{
		idGraph = _rs.getLong("ID_GRAPH");	
		idGraphNull = _rs.wasNull();

		// The date column is read twice; the second read is the one wasNull reports on below, and
		// it gives a java.sql.Date built from the driver's millisecond value.
		if (_rs.getDate("CREATE_DATE") != null)
		{
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		}	
		else
		{
			createDate = null;
		}

		// If the date column is NULL, getDate returns null, so the field and its null flag agree.
		createDateNull = _rs.wasNull();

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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");	
		optimistLockNull = _rs.wasNull();
		graphName = _rs.getString("GRAPH_NAME");	
		graphNameNull = _rs.wasNull();
		graphDesc = _rs.getString("GRAPH_DESC");	
		graphDescNull = _rs.wasNull();
		firstStep = _rs.getString("FIRST_STEP");	
		firstStepNull = _rs.wasNull();
		codModule = _rs.getLong("COD_MODULE");	
		codModuleNull = _rs.wasNull();
		expirationDays = _rs.getLong("EXPIRATION_DAYS");	
		expirationDaysNull = _rs.wasNull();
		graphNameXi18n = _rs.getLong("GRAPH_NAME_XI18N");	
		graphNameXi18nNull = _rs.wasNull();
		dwSyntax = _rs.getString("DW_SYNTAX");	
		dwSyntaxNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");	
		idSecuencialElementosNull = _rs.wasNull();

		// A freshly loaded object has nothing to write until a setter is called.
		resetModifiedFlags();
	}


	/**
	 * Returns every matching row as a raw Vector of CenbdtWfStepGraph, empty when nothing matches.
	 * _where and _sort are pasted into the SQL as given, without the WHERE and ORDER BY keywords;
	 * null or blank strings leave that clause out. For example, _where "COD_MODULE=3" and _sort
	 * "GRAPH_NAME" give SELECT * FROM CENBDT_WF_STEP_GRAPH WHERE COD_MODULE=3  ORDER BY
	 * GRAPH_NAME.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_STEP_GRAPH ";

		// trim() means a string of spaces counts as no filter.
		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		// If necessary, add an "order by"
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		// The statement and result set are closed after the loop only when no exception is thrown
		// during it.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtWfStepGraphes = new Vector();

		while (ls_rs.next())
		{
			CenbdtWfStepGraph myCenbdtWfStepGraph = new CenbdtWfStepGraph();
			myCenbdtWfStepGraph.loadResultSet(ls_rs);
			myCenbdtWfStepGraphes.addElement(myCenbdtWfStepGraph);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtWfStepGraphes;
	}


	/**
	 * Same query rules as search, but rows are loaded one at a time as the caller iterates. The
	 * returned iterator owns the open Statement and ResultSet, so the caller must call close() on
	 * it when done.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException
	{
		String query = "SELECT * FROM CENBDT_WF_STEP_GRAPH ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		// If necessary, add an "order by"
		if ((_sort != null) && (_sort.trim().length() > 0))
		{
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The SQLIterator constructor already moves to the first row, so hasNext is correct before
		// the first call to next.
		ISQLIterator itCenbdtWfStepGraphes = new SQLIterator(ls_rs);

		return itCenbdtWfStepGraphes;
	}


	/**
	 * Counts the rows matching the raw WHERE text, which is pasted in as in search; an empty or
	 * blank _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_STEP_GRAPH ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next() is not checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}



	/**
	 * Builds SELECT SUM(column) from the column name and raw WHERE text. When no rows match, SUM
	 * gives SQL NULL and getDouble returns 0, so an empty match and a true total of 0 look the
	 * same to the caller.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_STEP_GRAPH ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// The value comes back as a double, so sums of large long values can lose precision past
		// 2^53.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * Runs an aggregate given by name, such as MAX or MIN, over one column. The result is null
	 * when no row comes back or the aggregate is SQL NULL. BigDecimal results are turned into
	 * Double and Timestamp results into java.sql.Date; any other type is returned as the driver
	 * gave it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_STEP_GRAPH ";

		if ((_where != null) && (_where.trim().length() > 0))
		{
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");

			// A NUMERIC aggregate of 7 comes back as BigDecimal 7 and is returned as Double 7.0.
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
	 * Column name and WHERE text are pasted in as given; see functionByCriteria for the result
	 * types.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 * Takes the next value of the CENBDT_SEQ_WF_STEP_GRAPH sequence through the default sequence
	 * generator and stores it with setIdGraph, which marks the key as modified for the next
	 * insert.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException
	{
		setIdGraph(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_WF_STEP_GRAPH", getClass().getName(), _connection));
	}


	/**
	 * Same as newId(Connection), but borrows a pool connection and gives it back in finally
	 * whether or not getting the sequence succeeds.
	 */
	public void newId() throws java.sql.SQLException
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
			if (conn != null)
			{
				// Runs only if the pool gave a connection, so a failed getConnection does not try
				// to free null.
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 * Streams rows from an open ResultSet, always reading one row ahead so hasNext needs no
	 * database call.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;
		/**
		 * True while the ResultSet is positioned on a row that has not yet been returned by next.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException
		{
			super();

			rs = _rs;
			// Moves to the first row straight away; on an empty result hasNext is false from the
			// start.
			ne = rs.next();
		}

		@Override
		public boolean hasNext() throws java.sql.SQLException
		{
			return ne;
		}

		@Override
		public Object next() throws java.sql.SQLException
		{
			// Loads the current row into a new object and then advances the cursor, so the row
			// returned is never the one the cursor ends on.
			if (hasNext())
			{
				CenbdtWfStepGraph myCenbdtWfStepGraph = new CenbdtWfStepGraph();
				myCenbdtWfStepGraph.loadResultSet(rs);
				// If the cursor is moved elsewhere between calls, the next object returned comes
				// from that row.
				ne = rs.next();

				return myCenbdtWfStepGraph;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that produced the result set first, then the result set itself; the
		 * iterator cannot be used after this.
		 */
		@Override
		public void close() throws java.sql.SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}

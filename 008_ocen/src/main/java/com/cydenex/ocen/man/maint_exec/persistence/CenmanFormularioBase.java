/*
 * Maps one row of CENMAN_FORMULARIO_BASE, keyed by ID_FORMULARIO_BASE, onto an object that records
 * each column's value, whether it is null, and whether it changed since the last load or write.
 * Setters mark a column as changed. insert and update build their SQL only from changed columns.
 * loadResultSet and successful writes clear the change marks. Concurrency relies on OPTIMIST_LOCK:
 * every insert writes 1, every update and delete must match the in-memory lock value, and update
 * advances the lock on both sides. The static methods read rows through read, search,
 * searchIterator and the count, max and min helpers.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Class: CenmanFormularioBase
 * <br>
 * This class implements the functionality for the DB mapping object of table <b>CENMAN_FORMULARIO_BASE</b> database table.
 */
public class CenmanFormularioBase
{
	/**
	 * Fifteen placeholders in exactly the column order that insertAll binds. Changing the column
	 * list means changing that binding sequence too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_FORMULARIO_BASE(ID_FORMULARIO_BASE,ID_NODO,COD_TIPO_FORM,SECCION,CAMPO,TIPO,ID_DOCUM,DES_CAMPO,IDENTIFICADOR,ORDEN,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the key makes the delete affect nothing if the stored
	 * lock differs from this object's value.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_FORMULARIO_BASE WHERE ID_FORMULARIO_BASE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_FORMULARIO_BASE WHERE ID_FORMULARIO_BASE=?";
	/**
	 * Every column follows the same pattern: a value, a Null flag that is true until the column is
	 * set or loaded, and a Modified flag that decides whether insert and update include it.
	 */
	private long idFormularioBase;
	private boolean idFormularioBaseNull = true;
	private boolean idFormularioBaseModified = false;
	private long idNodo;
	private boolean idNodoNull = true;
	private boolean idNodoModified = false;
	private String codTipoForm;
	private boolean codTipoFormNull = true;
	private boolean codTipoFormModified = false;
	private long seccion;
	private boolean seccionNull = true;
	private boolean seccionModified = false;
	private String campo;
	private boolean campoNull = true;
	private boolean campoModified = false;
	private String tipo;
	private boolean tipoNull = true;
	private boolean tipoModified = false;
	private long idDocum;
	private boolean idDocumNull = true;
	private boolean idDocumModified = false;
	private String desCampo;
	private boolean desCampoNull = true;
	private boolean desCampoModified = false;
	private String identificador;
	private boolean identificadorNull = true;
	private boolean identificadorModified = false;
	private long orden;
	private boolean ordenNull = true;
	private boolean ordenModified = false;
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
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	/**
	 * Gets the ID_FORMULARIO_BASE field.
	 */
	public long getIdFormularioBase()
	{
		// Returns 0 when the column is null; use isNullIdFormularioBase to tell a real 0 from
		// null.
		return this.idFormularioBase;
	}
	public void setIdFormularioBase( long _idFormularioBase )
	{
		this.idFormularioBase = _idFormularioBase;
		this.idFormularioBaseModified = true;
		this.idFormularioBaseNull = false;
	}
	/**
	 * Setting null also marks the column modified, so the next insert or update writes SQL NULL
	 * instead of leaving the column out.
	 */
	public void setNullIdFormularioBase()
	{
		this.idFormularioBase = 0L;
		this.idFormularioBaseModified = true;
		this.idFormularioBaseNull = true;
	}
	public boolean isNullIdFormularioBase()
	{
		return this.idFormularioBaseNull;
	}
	/**
	 * Gets the ID_NODO field.
	 */
	public long getIdNodo()
	{
		return this.idNodo;
	}
	public void setIdNodo( long _idNodo )
	{
		this.idNodo = _idNodo;
		this.idNodoModified = true;
		this.idNodoNull = false;
	}
	public void setNullIdNodo()
	{
		this.idNodo = 0L;
		this.idNodoModified = true;
		this.idNodoNull = true;
	}
	public boolean isNullIdNodo()
	{
		return this.idNodoNull;
	}
	/**
	 * Gets the COD_TIPO_FORM field.
	 */
	public String getCodTipoForm()
	{
		// A Java null and the literal text "null" both read back as "". The null flag, however, is
		// true only for the former. After setCodTipoForm("null"), this getter returns "" while
		// isNullCodTipoForm() returns false, and insert writes the four characters.
		if ( codTipoForm == null || codTipoForm.equals("null") )
		{
			return "";
		}
		return this.codTipoForm;
	}
	public void setCodTipoForm( String _codTipoForm )
	{
		this.codTipoForm = _codTipoForm;
		this.codTipoFormModified = true;
		// Passing null has the same effect as setNullCodTipoForm.
		this.codTipoFormNull = this.codTipoForm == null;
	}
	public void setNullCodTipoForm()
	{
		this.codTipoForm = null;
		this.codTipoFormModified = true;
		this.codTipoFormNull = true;
	}
	public boolean isNullCodTipoForm()
	{
		return this.codTipoFormNull;
	}
	/**
	 * Gets the SECCION field.
	 */
	public long getSeccion()
	{
		return this.seccion;
	}
	public void setSeccion( long _seccion )
	{
		this.seccion = _seccion;
		this.seccionModified = true;
		this.seccionNull = false;
	}
	public void setNullSeccion()
	{
		this.seccion = 0L;
		this.seccionModified = true;
		this.seccionNull = true;
	}
	public boolean isNullSeccion()
	{
		return this.seccionNull;
	}
	/**
	 * Gets the CAMPO field.
	 */
	public String getCampo()
	{
		if ( campo == null || campo.equals("null") )
		{
			return "";
		}
		return this.campo;
	}
	public void setCampo( String _campo )
	{
		this.campo = _campo;
		this.campoModified = true;
		this.campoNull = this.campo == null;
	}
	public void setNullCampo()
	{
		this.campo = null;
		this.campoModified = true;
		this.campoNull = true;
	}
	public boolean isNullCampo()
	{
		return this.campoNull;
	}
	/**
	 * Gets the TIPO field.
	 */
	public String getTipo()
	{
		if ( tipo == null || tipo.equals("null") )
		{
			return "";
		}
		return this.tipo;
	}
	public void setTipo( String _tipo )
	{
		this.tipo = _tipo;
		this.tipoModified = true;
		this.tipoNull = this.tipo == null;
	}
	public void setNullTipo()
	{
		this.tipo = null;
		this.tipoModified = true;
		this.tipoNull = true;
	}
	public boolean isNullTipo()
	{
		return this.tipoNull;
	}
	/**
	 * Gets the ID_DOCUM field.
	 */
	public long getIdDocum()
	{
		return this.idDocum;
	}
	public void setIdDocum( long _idDocum )
	{
		this.idDocum = _idDocum;
		this.idDocumModified = true;
		this.idDocumNull = false;
	}
	public void setNullIdDocum()
	{
		this.idDocum = 0L;
		this.idDocumModified = true;
		this.idDocumNull = true;
	}
	public boolean isNullIdDocum()
	{
		return this.idDocumNull;
	}
	/**
	 * Gets the DES_CAMPO field.
	 */
	public String getDesCampo()
	{
		if ( desCampo == null || desCampo.equals("null") )
		{
			return "";
		}
		return this.desCampo;
	}
	public void setDesCampo( String _desCampo )
	{
		this.desCampo = _desCampo;
		this.desCampoModified = true;
		this.desCampoNull = this.desCampo == null;
	}
	public void setNullDesCampo()
	{
		this.desCampo = null;
		this.desCampoModified = true;
		this.desCampoNull = true;
	}
	public boolean isNullDesCampo()
	{
		return this.desCampoNull;
	}
	/**
	 * Gets the IDENTIFICADOR field.
	 */
	public String getIdentificador()
	{
		if ( identificador == null || identificador.equals("null") )
		{
			return "";
		}
		return this.identificador;
	}
	public void setIdentificador( String _identificador )
	{
		this.identificador = _identificador;
		this.identificadorModified = true;
		this.identificadorNull = this.identificador == null;
	}
	public void setNullIdentificador()
	{
		this.identificador = null;
		this.identificadorModified = true;
		this.identificadorNull = true;
	}
	public boolean isNullIdentificador()
	{
		return this.identificadorNull;
	}
	/**
	 * Gets the ORDEN field.
	 */
	public long getOrden()
	{
		return this.orden;
	}
	public void setOrden( long _orden )
	{
		this.orden = _orden;
		this.ordenModified = true;
		this.ordenNull = false;
	}
	public void setNullOrden()
	{
		this.orden = 0L;
		this.ordenModified = true;
		this.ordenNull = true;
	}
	public boolean isNullOrden()
	{
		return this.ordenNull;
	}
	/**
	 * Gets the CREATE_DATE field.
	 */
	public Date getCreateDate()
	{
		return this.createDate;
	}
	public void setCreateDate( Date _createDate )
	{
		// The time of day is removed by SQLLanguageHelper before storing. The null flag is derived
		// from the stored result, so a null argument marks the column null.
		this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	public void setCreateDateExtended( Date _createDate )
	{
		// Keeps the full millisecond value, which insert and update then bind as a Timestamp, time
		// included.
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull = this.createDate == null;
	}
	public void setNullCreateDate()
	{
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}
	public boolean isNullCreateDate()
	{
		return this.createDateNull;
	}
	/**
	 * Gets the UPDATE_DATE field.
	 */
	public Date getUpdateDate()
	{
		return this.updateDate;
	}
	public void setUpdateDate( Date _updateDate )
	{
		// Same rule as setCreateDate: only the date part is kept, and a null argument sets the
		// null flag.
		this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	public void setUpdateDateExtended( Date _updateDate )
	{
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull = this.updateDate == null;
	}
	public void setNullUpdateDate()
	{
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}
	public boolean isNullUpdateDate()
	{
		return this.updateDateNull;
	}
	/**
	 * Gets the UPDATE_PROGRAM field.
	 */
	public String getUpdateProgram()
	{
		if ( updateProgram == null || updateProgram.equals("null") )
		{
			return "";
		}
		return this.updateProgram;
	}
	public void setUpdateProgram( String _updateProgram )
	{
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = this.updateProgram == null;
	}
	public void setNullUpdateProgram()
	{
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return this.updateProgramNull;
	}
	/**
	 * Gets the UPDATE_USER field.
	 */
	public String getUpdateUser()
	{
		if ( updateUser == null || updateUser.equals("null") )
		{
			return "";
		}
		return this.updateUser;
	}
	public void setUpdateUser( String _updateUser )
	{
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = this.updateUser == null;
	}
	public void setNullUpdateUser()
	{
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return this.updateUserNull;
	}
	/**
	 * Gets the OPTIMIST_LOCK field.
	 */
	public long getOptimistLock()
	{
		// Holds the row version last read or written. update and delete send it in their WHERE
		// clause, so it must match the stored row.
		return this.optimistLock;
	}
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}
	/**
	 * Run after a successful insert, insertAll, update or load, so a following update sends only
	 * columns changed after that point.
	 */
	private void resetModifiedFlags()
	{
		this.idFormularioBaseModified = false;
		this.idNodoModified = false;
		this.codTipoFormModified = false;
		this.seccionModified = false;
		this.campoModified = false;
		this.tipoModified = false;
		this.idDocumModified = false;
		this.desCampoModified = false;
		this.identificadorModified = false;
		this.ordenModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.optimistLockModified = false;
	}
	/**
	 * Used after delete so that a following insert writes every column of the object, not only
	 * those changed since it was loaded.
	 */
	private void setModifiedFlags()
	{
		this.idFormularioBaseModified = true;
		this.idNodoModified = true;
		this.codTipoFormModified = true;
		this.seccionModified = true;
		this.campoModified = true;
		this.tipoModified = true;
		this.idDocumModified = true;
		this.desCampoModified = true;
		this.identificadorModified = true;
		this.ordenModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.optimistLockModified = true;
	}
	/**
	 * Makes the insertion process using the modified fields.
	 */
	public boolean insert( Connection _connection ) throws java.sql.SQLException
	{
		// Builds the column list and placeholder list in one fixed column order, then binds values
		// in that same order. For example, with only ID_NODO and CAMPO modified, the text becomes
		// INSERT INTO CENMAN_FORMULARIO_BASE( "ID_NODO","CAMPO","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer();
		StringBuffer strValues = new StringBuffer();
		// Starts as a space so the first entry has no leading comma; after any entry it becomes a
		// comma.
		char cFirstTime = ' ';
		if ( idFormularioBaseModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_FORMULARIO_BASE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( idNodoModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_NODO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( codTipoFormModified )
		{
			strColumns.append(cFirstTime).append('"').append("COD_TIPO_FORM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( seccionModified )
		{
			strColumns.append(cFirstTime).append('"').append("SECCION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( campoModified )
		{
			strColumns.append(cFirstTime).append('"').append("CAMPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( tipoModified )
		{
			strColumns.append(cFirstTime).append('"').append("TIPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( idDocumModified )
		{
			strColumns.append(cFirstTime).append('"').append("ID_DOCUM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( desCampoModified )
		{
			strColumns.append(cFirstTime).append('"').append("DES_CAMPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( identificadorModified )
		{
			strColumns.append(cFirstTime).append('"').append("IDENTIFICADOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( ordenModified )
		{
			strColumns.append(cFirstTime).append('"').append("ORDEN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended whatever its Modified flag, so the statement is valid
		// even when no other column was modified.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		StringBuffer strSentence = new StringBuffer("INSERT INTO CENMAN_FORMULARIO_BASE(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// iIndex advances only for columns included above. This keeps each binding aligned with
		// its placeholder, and the lock takes the last index.
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if ( idFormularioBaseModified )
			{
				if ( idFormularioBaseNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idFormularioBase);
				}
				iIndex++;
			}
			if ( idNodoModified )
			{
				if ( idNodoNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idNodo);
				}
				iIndex++;
			}
			if ( codTipoFormModified )
			{
				if ( codTipoFormNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.codTipoForm);
				}
				iIndex++;
			}
			if ( seccionModified )
			{
				if ( seccionNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.seccion);
				}
				iIndex++;
			}
			if ( campoModified )
			{
				if ( campoNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.campo);
				}
				iIndex++;
			}
			if ( tipoModified )
			{
				if ( tipoNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.tipo);
				}
				iIndex++;
			}
			if ( idDocumModified )
			{
				if ( idDocumNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.idDocum);
				}
				iIndex++;
			}
			if ( desCampoModified )
			{
				if ( desCampoNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.desCampo);
				}
				iIndex++;
			}
			if ( identificadorModified )
			{
				if ( identificadorNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.identificador);
				}
				iIndex++;
			}
			if ( ordenModified )
			{
				if ( ordenNull )
				{
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex,this.orden);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					// Binding as a Timestamp keeps the time of day held in the value; a date from
					// setCreateDate has already been truncated.
					ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					ps.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			// A new row always starts at lock 1, whatever optimistLock held before. The field is
			// set before executeUpdate, so if the insert throws, the object already holds 1 and
			// its modified flags stay set.
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		// Reached only if executeUpdate did not throw; afterwards the object counts as unchanged.
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all fifteen columns regardless of the Modified flags, binding SQL NULL for each
	 * column whose null flag is set. Like insert, it always stores lock 1.
	 */
	public boolean insertAll( Connection _connection ) throws java.sql.SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL );
			if ( idFormularioBaseNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idFormularioBase);
			}
			iIndex++;
			if ( idNodoNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idNodo);
			}
			iIndex++;
			if ( codTipoFormNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.codTipoForm);
			}
			iIndex++;
			if ( seccionNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.seccion);
			}
			iIndex++;
			if ( campoNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.campo);
			}
			iIndex++;
			if ( tipoNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.tipo);
			}
			iIndex++;
			if ( idDocumNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.idDocum);
			}
			iIndex++;
			if ( desCampoNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.desCampo);
			}
			iIndex++;
			if ( identificadorNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.identificador);
			}
			iIndex++;
			if ( ordenNull )
			{
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex,this.orden);
			}
			iIndex++;
			if ( createDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
			}
			iIndex++;
			if ( updateDateNull )
			{
				ps.setNull(iIndex,java.sql.Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
			}
			iIndex++;
			if ( updateProgramNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateProgram);
			}
			iIndex++;
			if ( updateUserNull )
			{
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex,this.updateUser);
			}
			iIndex++;
			ps.setLong(iIndex,1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Makes the update process on the modified fields; the optimist lock guards the row.
	 */
	public boolean update( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		// Builds a SET list from the modified columns in the same order as insert, adds the lock
		// column, and then binds the values followed by the next lock, the key and the current
		// lock.
		StringBuffer strSet = new StringBuffer();
		char cFirstTime = ' ';
		// Stays false when nothing but the lock was changed. In that case no statement runs and
		// the method still returns true.
		boolean hasColumnToUpdate = false;
		// Starts at 1 and is recomputed below from the current lock before being bound.
		long lNextOptimistLock = 1L;
		if ( idFormularioBaseModified )
		{
			strSet.append(cFirstTime).append("ID_FORMULARIO_BASE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idNodoModified )
		{
			strSet.append(cFirstTime).append("ID_NODO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( codTipoFormModified )
		{
			strSet.append(cFirstTime).append("COD_TIPO_FORM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( seccionModified )
		{
			strSet.append(cFirstTime).append("SECCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( campoModified )
		{
			strSet.append(cFirstTime).append("CAMPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( tipoModified )
		{
			strSet.append(cFirstTime).append("TIPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idDocumModified )
		{
			strSet.append(cFirstTime).append("ID_DOCUM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( desCampoModified )
		{
			strSet.append(cFirstTime).append("DES_CAMPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( identificadorModified )
		{
			strSet.append(cFirstTime).append("IDENTIFICADOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( ordenModified )
		{
			strSet.append(cFirstTime).append("ORDEN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( hasColumnToUpdate )
		{
			strSet.append(",OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
			// The WHERE clause binds this object's idFormularioBase and its in-memory
			// optimistLock, so the update succeeds only if the row still has the version this
			// object last saw.
			psUpdate = _connection.prepareStatement("UPDATE CENMAN_FORMULARIO_BASE SET " + strSet + " WHERE ID_FORMULARIO_BASE=? AND OPTIMIST_LOCK=?");
			if ( idFormularioBaseModified )
			{
				if ( idFormularioBaseNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idFormularioBase);
				}
				iIndex++;
			}
			if ( idNodoModified )
			{
				if ( idNodoNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idNodo);
				}
				iIndex++;
			}
			if ( codTipoFormModified )
			{
				if ( codTipoFormNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.codTipoForm);
				}
				iIndex++;
			}
			if ( seccionModified )
			{
				if ( seccionNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.seccion);
				}
				iIndex++;
			}
			if ( campoModified )
			{
				if ( campoNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.campo);
				}
				iIndex++;
			}
			if ( tipoModified )
			{
				if ( tipoNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.tipo);
				}
				iIndex++;
			}
			if ( idDocumModified )
			{
				if ( idDocumNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.idDocum);
				}
				iIndex++;
			}
			if ( desCampoModified )
			{
				if ( desCampoNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.desCampo);
				}
				iIndex++;
			}
			if ( identificadorModified )
			{
				if ( identificadorNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.identificador);
				}
				iIndex++;
			}
			if ( ordenModified )
			{
				if ( ordenNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}
				else
				{
					psUpdate.setLong(iIndex,this.orden);
				}
				iIndex++;
			}
			if ( createDateModified )
			{
				if ( createDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
				}
				iIndex++;
			}
			if ( updateDateModified )
			{
				if ( updateDateNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}
				else
				{
					psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
				}
				iIndex++;
			}
			if ( updateProgramModified )
			{
				if ( updateProgramNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateProgram);
				}
				iIndex++;
			}
			if ( updateUserModified )
			{
				if ( updateUserNull )
				{
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}
				else
				{
					psUpdate.setString(iIndex,this.updateUser);
				}
				iIndex++;
			}
			// the lock counter wraps around after 99
			if ( this.optimistLock < 99 )
			{
				// For example, lock 41 is written as 42, while lock 99 falls to the else branch
				// and becomes 1.
				lNextOptimistLock = this.optimistLock + 1;
			}
			else
			{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			psUpdate.setLong(iIndex,this.idFormularioBase);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);
			// Zero rows means no row with this key still has the expected lock, either because it
			// was deleted or because it was updated since it was loaded. The exception leaves
			// before the local lock and flags change.
			if ( psUpdate.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORMULARIO_BASE");
			}
			}
			finally
			{
				if ( psUpdate != null ) psUpdate.close();
			}
			// The local lock advances only after the database accepted the new value, which keeps
			// the next update's WHERE clause in step.
			setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by key and current lock and throws GcgcCorruptedRegisterException if nothing
	 * matched, as update does.
	 */
	public boolean delete( Connection _connection ) throws java.sql.SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE );
			ps.setLong(iIndex,this.idFormularioBase);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_FORMULARIO_BASE");
			}
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		// Marks every column modified so the same object can be reinserted with all its values.
		// The lock is left as it was.
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has the given key; otherwise returns a fully loaded object with no
	 * modified columns.
	 */
	public static CenmanFormularioBase read( Connection _connection, long _idFormularioBase ) throws java.sql.SQLException
	{
		CenmanFormularioBase ref = new CenmanFormularioBase();
		PreparedStatement ps = _connection.prepareStatement(CenmanFormularioBase.SQL_READ);
		try
		{
			ps.setLong(1,_idFormularioBase);
			ResultSet rs = ps.executeQuery();
			if ( rs.next() )
			{
				ref.loadResultSet(rs);
			}
			else
			{
				ref = null;
			}
			rs.close();
		}
		finally
		{
			ps.close();
		}
		return ref;
	}
	/**
	 * wasNull is called right after each getter because it reports only the most recent read.
	 * Numeric nulls therefore come back as 0 with the null flag set.
	 */
	public void loadResultSet( ResultSet _rs ) throws java.sql.SQLException
	{
		this.idFormularioBase = _rs.getLong("ID_FORMULARIO_BASE");
		this.idFormularioBaseNull = _rs.wasNull();
		this.idNodo = _rs.getLong("ID_NODO");
		this.idNodoNull = _rs.wasNull();
		this.codTipoForm = _rs.getString("COD_TIPO_FORM");
		this.codTipoFormNull = _rs.wasNull();
		this.seccion = _rs.getLong("SECCION");
		this.seccionNull = _rs.wasNull();
		this.campo = _rs.getString("CAMPO");
		this.campoNull = _rs.wasNull();
		this.tipo = _rs.getString("TIPO");
		this.tipoNull = _rs.wasNull();
		this.idDocum = _rs.getLong("ID_DOCUM");
		this.idDocumNull = _rs.wasNull();
		this.desCampo = _rs.getString("DES_CAMPO");
		this.desCampoNull = _rs.wasNull();
		this.identificador = _rs.getString("IDENTIFICADOR");
		this.identificadorNull = _rs.wasNull();
		this.orden = _rs.getLong("ORDEN");
		this.ordenNull = _rs.wasNull();
		// The timestamp is converted to java.sql.Date by milliseconds, so the time of day read
		// from the column is kept.
		this.createDate = (_rs.getTimestamp("CREATE_DATE") != null ? new Date(_rs.getTimestamp("CREATE_DATE").getTime()) : null);
		this.createDateNull = this.createDate == null;
		this.updateDate = (_rs.getTimestamp("UPDATE_DATE") != null ? new Date(_rs.getTimestamp("UPDATE_DATE").getTime()) : null);
		this.updateDateNull = this.updateDate == null;
		this.updateProgram = _rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull = _rs.wasNull();
		this.updateUser = _rs.getString("UPDATE_USER");
		this.updateUserNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		// A freshly loaded object has no pending changes, so update writes nothing until a setter
		// is called.
		this.resetModifiedFlags();
	}
	/**
	 * _where is a condition without the WHERE keyword and _sort a column list without ORDER BY;
	 * null or blank values are skipped. Every matching row is loaded into the returned Vector
	 * before the statement is closed.
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_FORMULARIO_BASE ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Vector v = new Vector();
		while (ls_rs.next())
		{
			CenmanFormularioBase my = new CenmanFormularioBase() ;
			my.loadResultSet(ls_rs) ;
			v.addElement( my );
		}
		ls_rs.close();
		myStatement.close();
		return v;
	}
	/**
	 * Unlike search, this leaves the statement and result set open; the caller must close the
	 * iterator, which closes both.
	 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENMAN_FORMULARIO_BASE ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		if ( _sort != null && _sort.trim().length()>0 )
			query += " ORDER BY "+_sort+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		return new SQLIterator(ls_rs) ;
	}
	/**
	 * COUNT(*) returns one row even when nothing matches, so the single next() call always lands
	 * on the result.
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_FORMULARIO_BASE ";
		if ( _where != null && _where.trim().length()>0 )
			query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * _function and _columnName are placed into the SELECT text. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types are returned unchanged, and a
	 * null aggregate comes back as null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_FORMULARIO_BASE ";
		if ( _where != null && _where.trim().length()>0 ) query += "WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs =  myStatement.executeQuery(query);
		Object obj_result = null;
		if ( ls_rs.next() )
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof java.math.BigDecimal )
				obj_result = new Double( ((java.math.BigDecimal)obj_result).doubleValue() );
			else if ( obj_result instanceof java.sql.Timestamp )
				obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Loads one object per row on demand while keeping a single row read ahead.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Reads ahead once so that hasNext can answer without moving the cursor; ne is true
			// while an unread row sits under the cursor.
			this.ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return this.ne;
		}
		public Object next() throws SQLException
		{
			if ( this.hasNext() )
			{
				CenmanFormularioBase my = new CenmanFormularioBase() ;
				my.loadResultSet(rs) ;
				// Advances only after the current row has been loaded, so the loaded object never
				// sees the next row's data.
				this.ne = rs.next();
				return my;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// Closes the statement that searchIterator created, then the result set.
			rs.getStatement().close();
			rs.close();
		}
	}
}

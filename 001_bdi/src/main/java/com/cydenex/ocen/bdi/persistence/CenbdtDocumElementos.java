/*
 * Maps rows of table CENBDT_DOCUM_ELEMENTOS to objects. Each column is held as a value plus a Null
 * flag and a Modified flag. Setters raise both flags, and loadResultSet fills the values from a
 * query row and clears the Modified flags. insert and update write only the columns whose Modified
 * flag is set, then clear the flags. The OPTIMIST_LOCK column works as a version counter: inserts
 * write 1, update writes the next value while matching the old one, and delete matches it as well,
 * so a row changed or removed since it was loaded makes update or delete throw
 * GcgcCorruptedRegisterException. Static methods run queries built from caller-supplied WHERE,
 * ORDER BY and column text, and newId fills the key from a sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtDocumElementos
{
    /**
     * Lists all eleven columns in a fixed order, with OPTIMIST_LOCK last. insertAll binds
     * parameters 1 to 11 in exactly this order, so reordering the columns here means reordering
     * those binds too.
     */
    private static final String SQL_INSERT_ALL =    "INSERT INTO CENBDT_DOCUM_ELEMENTOS(ID_DOCUM,ID_SECUENCIAL_ELEMENTO,FEC_HOR_ACT,COD_USUARIO_ACT,F_EMPRESA,F_FOTOINIC,PATH_DOCUM,TIPO_DOCUM,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the lock value the object currently holds, so a row whose lock has
     * moved on is not deleted.
     */
    private static final String SQL_DELETE =        "DELETE FROM CENBDT_DOCUM_ELEMENTOS WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?";
    /**
     * read loads only the first row this returns for the given id.
     */
    private static final String SQL_READ =          "SELECT * FROM CENBDT_DOCUM_ELEMENTOS WHERE ID_DOCUM=?";

    /**
     * Each column has three fields: the value, a Null flag that starts true so a new object reads
     * as all-null, and a Modified flag that starts false. On a fresh object, insert therefore
     * writes only OPTIMIST_LOCK and update sends nothing. Primitive values of null columns hold 0
     * or false.
     */
    private long idDocum;
    private boolean idDocumNull = true;
    private boolean idDocumModified = false;
    private long idSecuencialElemento;
    private boolean idSecuencialElementoNull = true;
    private boolean idSecuencialElementoModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String  codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private boolean fEmpresa;
    private boolean fEmpresaNull = true;
    private boolean fEmpresaModified = false;
    private boolean fFotoinic;
    private boolean fFotoinicNull = true;
    private boolean fFotoinicModified = false;
    private String  pathDocum;
    private boolean pathDocumNull = true;
    private boolean pathDocumModified = false;
    private String  tipoDocum;
    private boolean tipoDocumNull = true;
    private boolean tipoDocumModified = false;
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    private String  programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;

    public long getIdDocum()
    {
        return this.idDocum;
    }
    
    /**
     * Marks the column as modified and non-null, so the next insert or update writes this value.
     */
    public void setIdDocum(long _idDocum)
    {
        this.idDocum=_idDocum;
        this.idDocumModified = true;
        this.idDocumNull = false;
    }
    
    /**
     * Stores 0 but raises both flags, so insert and update bind SQL NULL rather than 0 for this
     * column.
     */
    public void setNullIdDocum()
    {
        this.idDocum=0;
        this.idDocumModified = true;
        this.idDocumNull = true;
    }
	/**
	 * Delegates to sumByCriteria with this column's name. _where is placed after WHERE as SQL
	 * text, and a null or blank _where sums every row.
	 */
	public static double sumIdDocum(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_DOCUM");
	}
    public boolean isNullIdDocum()
    {
        return this.idDocumNull;
    }
    
    public long getIdSecuencialElemento()
    {
        return this.idSecuencialElemento;
    }
    
    public void setIdSecuencialElemento(long _idSecuencialElemento)
    {
        this.idSecuencialElemento=_idSecuencialElemento;
        this.idSecuencialElementoModified = true;
        this.idSecuencialElementoNull = false;
    }
    
    public void setNullIdSecuencialElemento()
    {
        this.idSecuencialElemento=0;
        this.idSecuencialElementoModified = true;
        this.idSecuencialElementoNull = true;
    }
	public static double sumIdSecuencialElemento(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTO");
	}
    public boolean isNullIdSecuencialElemento()
    {
        return this.idSecuencialElementoNull;
    }
    
    public Date getFecHorAct()
    {
        return this.fecHorAct;
    }
    
    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
     * itself, and derives the Null flag from that result. Use setFecHorActExtended to keep the
     * argument exactly as given.
     */
    public void setFecHorAct(Date _fecHorAct)
    {
        this.fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct==null;
    }
    
    /**
     * Keeps the argument unchanged. copy uses this variant so the copied date equals the stored
     * one instead of being passed through the helper again.
     */
    public void setFecHorActExtended(Date _fecHorAct)
    {        
    	this.fecHorAct=_fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct==null; 
    }
    
    public void setNullFecHorAct()
    {
        this.fecHorAct=null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }
    
    public boolean isNullFecHorAct()
    {
        return this.fecHorActNull;
    }
    
    /**
     * Returns "" both for a null value and for the literal text "null", so the getter cannot tell
     * these apart from an empty string. Use isNullCodUsuarioAct to test for SQL NULL.
     */
    public String getCodUsuarioAct()
    {
		if(this.codUsuarioAct==null)
			return "";
        if (this.codUsuarioAct.equals("null"))
            return "";
        return this.codUsuarioAct;
    }
    
    /**
     * A null argument raises the Null flag, giving the same result as setNullCodUsuarioAct.
     */
    public void setCodUsuarioAct(String _codUsuarioAct)
    {
        this.codUsuarioAct=_codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = this.codUsuarioAct==null;
    }
    
    public void setNullCodUsuarioAct()
    {
        this.codUsuarioAct=null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }
    
    public boolean isNullCodUsuarioAct()
    {
        return this.codUsuarioActNull;
    }
    
    /**
     * Version value of the loaded row. update compares against it and then replaces it with the
     * next value.
     */
    public long getOptimistLock()
    {
        return this.optimistLock;
    }
    
    /**
     * Also called by insert and update after writing. A caller that changes it alters which row
     * version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock=_optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }
    
    public void setNullOptimistLock()
    {
        this.optimistLock=0;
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
     * Written to the database as 1 or 0 by insert and update, and read back through getBoolean.
     */
    public boolean getFEmpresa()
    {
        return this.fEmpresa;
    }
    
    public void setFEmpresa(boolean _fEmpresa)
    {
        this.fEmpresa=_fEmpresa;
        this.fEmpresaModified = true;
        this.fEmpresaNull = false;
    }
    
    public void setNullFEmpresa()
    {
        this.fEmpresa=false;
        this.fEmpresaModified = true;
        this.fEmpresaNull = true;
    }
	/**
	 * For rows written by this class, which store 1 or 0, the sum equals the number of matching
	 * rows with the flag set.
	 */
	public static double sumFEmpresa(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "F_EMPRESA");
	}
    public boolean isNullFEmpresa()
    {
        return this.fEmpresaNull;
    }
    
    public boolean getFFotoinic()
    {
        return this.fFotoinic;
    }
    
    public void setFFotoinic(boolean _fFotoinic)
    {
        this.fFotoinic=_fFotoinic;
        this.fFotoinicModified = true;
        this.fFotoinicNull = false;
    }
    
    public void setNullFFotoinic()
    {
        this.fFotoinic=false;
        this.fFotoinicModified = true;
        this.fFotoinicNull = true;
    }
	public static double sumFFotoinic(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "F_FOTOINIC");
	}
    public boolean isNullFFotoinic()
    {
        return this.fFotoinicNull;
    }
    
    /**
     * Like the other String getters, maps null and the text "null" to "".
     */
    public String getPathDocum()
    {
		if(this.pathDocum==null)
			return "";
        if (this.pathDocum.equals("null"))
            return "";
        return this.pathDocum;
    }
    
    public void setPathDocum(String _pathDocum)
    {
        this.pathDocum=_pathDocum;
        this.pathDocumModified = true;
        this.pathDocumNull = this.pathDocum==null;
    }
    
    public void setNullPathDocum()
    {
        this.pathDocum=null;
        this.pathDocumModified = true;
        this.pathDocumNull = true;
    }
    
    public boolean isNullPathDocum()
    {
        return this.pathDocumNull;
    }
    
    public String getTipoDocum()
    {
		if(this.tipoDocum==null)
			return "";
        if (this.tipoDocum.equals("null"))
            return "";
        return this.tipoDocum;
    }
    
    public void setTipoDocum(String _tipoDocum)
    {
        this.tipoDocum=_tipoDocum;
        this.tipoDocumModified = true;
        this.tipoDocumNull = this.tipoDocum==null;
    }
    
    public void setNullTipoDocum()
    {
        this.tipoDocum=null;
        this.tipoDocumModified = true;
        this.tipoDocumNull = true;
    }
    
    public boolean isNullTipoDocum()
    {
        return this.tipoDocumNull;
    }
    
    public Date getFecHorCreacion()
    {
        return this.fecHorCreacion;
    }
    
    /**
     * Like setFecHorAct, stores the helper's result. setFecHorCreacionExtended keeps the argument
     * as given.
     */
    public void setFecHorCreacion(Date _fecHorCreacion)
    {
        this.fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = this.fecHorCreacion==null;
    }
    
    public void setFecHorCreacionExtended(Date _fecHorCreacion)
    {        
    	this.fecHorCreacion=_fecHorCreacion;
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = this.fecHorCreacion==null; 
    }
    
    public void setNullFecHorCreacion()
    {
        this.fecHorCreacion=null;
        this.fecHorCreacionModified = true;
        this.fecHorCreacionNull = true;
    }
    
    public boolean isNullFecHorCreacion()
    {
        return this.fecHorCreacionNull;
    }
    
    public String getProgramaAct()
    {
		if(this.programaAct==null)
			return "";
        if (this.programaAct.equals("null"))
            return "";
        return this.programaAct;
    }
    
    public void setProgramaAct(String _programaAct)
    {
        this.programaAct=_programaAct;
        this.programaActModified = true;
        this.programaActNull = this.programaAct==null;
    }
    
    public void setNullProgramaAct()
    {
        this.programaAct=null;
        this.programaActModified = true;
        this.programaActNull = true;
    }
    
    public boolean isNullProgramaAct()
    {
        return this.programaActNull;
    }
    
	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified,
	 * whatever this object's flags are. Inserting a copy of a row that was just read therefore
	 * writes all columns. String columns go through their getters, so a stored literal "null" that
	 * is not flagged null is copied as "".
	 */
	public CenbdtDocumElementos copy()
	{
		CenbdtDocumElementos newObj = new CenbdtDocumElementos();
		if(this.idDocumNull) 
            newObj.setNullIdDocum();
		else
			newObj.setIdDocum(this.getIdDocum());
		if(this.idSecuencialElementoNull) 
            newObj.setNullIdSecuencialElemento();
		else
			newObj.setIdSecuencialElemento(this.getIdSecuencialElemento());
		if(this.fecHorActNull) 
            newObj.setNullFecHorAct();
		else
			newObj.setFecHorActExtended(this.getFecHorAct());
		if(this.codUsuarioActNull) 
            newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		if(this.optimistLockNull) 
            newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if(this.fEmpresaNull) 
            newObj.setNullFEmpresa();
		else
			newObj.setFEmpresa(this.getFEmpresa());
		if(this.fFotoinicNull) 
            newObj.setNullFFotoinic();
		else
			newObj.setFFotoinic(this.getFFotoinic());
		if(this.pathDocumNull) 
            newObj.setNullPathDocum();
		else
			newObj.setPathDocum(this.getPathDocum());
		if(this.tipoDocumNull) 
            newObj.setNullTipoDocum();
		else
			newObj.setTipoDocum(this.getTipoDocum());
		if(this.fecHorCreacionNull) 
            newObj.setNullFecHorCreacion();
		else
			newObj.setFecHorCreacionExtended(this.getFecHorCreacion());
		if(this.programaActNull) 
            newObj.setNullProgramaAct();
		else
			newObj.setProgramaAct(this.getProgramaAct());
		return newObj;
	}
	
	/**
	 * Called after a successful insert or update and at the end of loadResultSet, so the object
	 * matches its row and the next update sends only later changes.
	 */
	protected void resetModifiedFlags()
	{
		this.idDocumModified = false;
		this.idSecuencialElementoModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
		this.fEmpresaModified = false;
		this.fFotoinicModified = false;
		this.pathDocumModified = false;
		this.tipoDocumModified = false;
		this.fecHorCreacionModified = false;
		this.programaActModified = false;
	}
	
	/**
	 * Used by delete once the row is gone, so inserting the same object again writes every column
	 * rather than only those changed since it was loaded.
	 */
	protected void setModifiedFlags()
	{
		this.idDocumModified = true;
		this.idSecuencialElementoModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
		this.fEmpresaModified = true;
		this.fFotoinicModified = true;
		this.pathDocumModified = true;
		this.tipoDocumModified = true;
		this.fecHorCreacionModified = true;
		this.programaActModified = true;
	}

	/**
	 * Builds the column list and the placeholders from the Modified flags, in a fixed column
	 * order. The binding block below must walk the columns in that same order so that placeholder
	 * i receives column i. Example: with only idDocum and pathDocum modified, the columns become
	 * "ID_DOCUM","PATH_DOCUM","OPTIMIST_LOCK" and the values ?,?,? (each list begins with a
	 * space).
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(169);
		StringBuffer strValues = new StringBuffer(33);
		// Starts as a space so the first item has no leading comma. Each appended column switches
		// it to a comma for the items that follow.
		char cFirstTime =' ';
		if (idDocumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (idSecuencialElementoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (codUsuarioActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (fEmpresaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("F_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (fFotoinicModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("F_FOTOINIC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (pathDocumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PATH_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (tipoDocumModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIPO_DOCUM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (fecHorCreacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (programaActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		
		// OPTIMIST_LOCK is always appended, so the column list is never empty, even when nothing
		// was modified.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime= ',';
		
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_DOCUM_ELEMENTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		PreparedStatement ps =null;
		int iIndex =1;
		try
		{
			// Parameters are bound in the same order the columns were appended. iIndex counts only
			// the modified columns.
			ps = _connection.prepareStatement(strSentence.toString());
			if (idDocumModified)
			{
				if(idDocumNull) 
					ps.setNull(iIndex,Types.NUMERIC);
				else 
					ps.setLong(iIndex,idDocum);
				iIndex++;
			}
			if (idSecuencialElementoModified)
			{
				if(idSecuencialElementoNull) 
					ps.setNull(iIndex,Types.NUMERIC);
				else 
					ps.setLong(iIndex,idSecuencialElemento);
				iIndex++;
			}
			if (fecHorActModified)
			{
				if(fecHorActNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified)
			{
				if(codUsuarioActNull) 
					ps.setNull(iIndex,Types.VARCHAR);
				else 
					ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
			if (fEmpresaModified)
			{
				if(fEmpresaNull) 
					ps.setNull(iIndex,Types.NUMERIC);
				else 
					if(fEmpresa) ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (fFotoinicModified)
			{
				if(fFotoinicNull) 
					ps.setNull(iIndex,Types.NUMERIC);
				else 
					if(fFotoinic) ps.setInt(iIndex,1); else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (pathDocumModified)
			{
				if(pathDocumNull) 
					ps.setNull(iIndex,Types.VARCHAR);
				else 
					ps.setString(iIndex,pathDocum);
				iIndex++;
			}
			if (tipoDocumModified)
			{
				if(tipoDocumNull) 
					ps.setNull(iIndex,Types.VARCHAR);
				else 
					ps.setString(iIndex,tipoDocum);
				iIndex++;
			}
			if (fecHorCreacionModified)
			{
				if(fecHorCreacionNull)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}
			if (programaActModified)
			{
				if(programaActNull) 
					ps.setNull(iIndex,Types.VARCHAR);
				else 
					ps.setString(iIndex,programaAct);
				iIndex++;
			}
	
			// A new row always starts at lock 1. The object takes that value before the statement
			// runs, so update can later match it.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);// Initial optimistLock of a new row
			ps.executeUpdate();
		}
		finally
		{
			// The statement is closed whether or not executeUpdate throws. On an exception the
			// method stops here and the Modified flags stay set, so a retry writes the same
			// columns.
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eleven columns whatever the Modified flags say. Any column never set goes in as
	 * NULL, because the Null flags start true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps =null;
		int iIndex =1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idDocumNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idDocum);
			iIndex++;
			if (idSecuencialElementoNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idSecuencialElemento);
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if(codUsuarioActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;
			if(fEmpresaNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex,fEmpresa?1:0);
			iIndex++;
			if(fFotoinicNull)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setInt(iIndex,fFotoinic?1:0);
			iIndex++;
			if(pathDocumNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,pathDocum);
			iIndex++;
			if(tipoDocumNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,tipoDocum);
			iIndex++;
			if(fecHorCreacionNull)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
			iIndex++;
			if(programaActNull)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,programaAct);
			iIndex++;

			ps.setLong(iIndex,1);
			this.setOptimistLock(1);// Initial optimistLock of a new row
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Builds a SET list from the modified columns, always adds OPTIMIST_LOCK, and limits the row
	 * with the key and the lock value held before this call. When no data column is modified, no
	 * statement runs and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{

		StringBuffer strSet = new StringBuffer(191);
		char cFirstTime =' ';
		// Only data columns set this. A change made only through setOptimistLock sends no
		// statement.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idDocumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (idSecuencialElementoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (codUsuarioActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fEmpresaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("F_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fFotoinicModified)
		{
			strSet.append(cFirstTime);
			strSet.append("F_FOTOINIC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (pathDocumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PATH_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (tipoDocumModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_DOCUM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (fecHorCreacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if (programaActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		
			// The lock assignment is always appended, so every executed update also advances the
			// row's version.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if(hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(71+strSet.length());
			strSentence.append("UPDATE CENBDT_DOCUM_ELEMENTOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DOCUM=? AND OPTIMIST_LOCK=?");
	
			PreparedStatement psUpdate =null;
			int iIndex =1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idDocumModified)
				{
					if(idDocumNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idDocum);
					iIndex++;
				}
				if (idSecuencialElementoModified)
				{
					if(idSecuencialElementoNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idSecuencialElemento);
					iIndex++;
				}
				if (fecHorActModified)
				{
					if(fecHorActNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified)
				{
					if(codUsuarioActNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
				if (fEmpresaModified)
				{
					if(fEmpresaNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						if(fEmpresa) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if (fFotoinicModified)
				{
					if(fFotoinicNull)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						if(fFotoinic) psUpdate.setInt(iIndex,1); else psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if (pathDocumModified)
				{
					if(pathDocumNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,pathDocum);
					iIndex++;
				}
				if (tipoDocumModified)
				{
					if(tipoDocumNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,tipoDocum);
					iIndex++;
				}
				if (fecHorCreacionModified)
				{
					if(fecHorCreacionNull)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorCreacion.getTime()));
					iIndex++;
				}
				if (programaActModified)
				{
					if(programaActNull)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,programaAct);
					iIndex++;
				}	
				// The lock cycles from 1 to 99. Values below 99 increase by one and 99 or more
				// wrap to 1. For example, 98 becomes 99, 99 becomes 1, and a null lock (read as 0)
				// becomes 1.
				if(this.optimistLock<99)
					lNextOptimistLock = this.optimistLock+1;
				else
					lNextOptimistLock = 1;
				// The final three parameters are, in order, the new lock for SET, then the key and
				// the old lock for WHERE.
				psUpdate.setLong(iIndex,lNextOptimistLock); //New OptimistLock
				iIndex++;
				psUpdate.setLong(iIndex,this.idDocum);
				iIndex++;
				psUpdate.setLong(iIndex,this.optimistLock);
					
				// Zero rows means no row with this id still holds the expected lock, because it
				// was changed or deleted since it was read. The object's lock and flags are left
				// untouched.
				if(psUpdate.executeUpdate()==0) 
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUM_ELEMENTOS");
			}
			finally
			{
				if (psUpdate!=null) psUpdate.close();
			}
			// The object adopts the new lock only after the row was written, so the next update
			// matches the row as it now stands.
			this.setOptimistLock(lNextOptimistLock); // New optimistLock after update
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if its lock still equals the object's. When no row matches, it throws
	 * GcgcCorruptedRegisterException with the same message update uses.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
	{
		PreparedStatement ps =null;
		int iIndex =1;
		try
		{
			ps = _connection.prepareStatement(CenbdtDocumElementos.SQL_DELETE);
				ps.setLong(iIndex,this.idDocum);
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate()==0) 
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DOCUM_ELEMENTOS");
		}
		finally
		{
		if (ps!=null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns a loaded object for the first matching row, or null when no row has this id.
	 */
	public static CenbdtDocumElementos read(Connection _connection,
											long _idDocum) throws SQLException
	{
		CenbdtDocumElementos refCenbdtDocumElementos = new CenbdtDocumElementos();
		PreparedStatement ps =null;
		int iIndex =1;
		ps = _connection.prepareStatement(CenbdtDocumElementos.SQL_READ);
			ps.setLong(iIndex,_idDocum);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdtDocumElementos.loadResultSet(rs);
		}
		else
		{
			refCenbdtDocumElementos=null;
		}
		ps.close();
		return refCenbdtDocumElementos;
	}
	
	/**
	 * Reads the current row by column name. After each getter, wasNull sets the column's Null
	 * flag, and the primitive value is left at 0 or false for SQL NULL. getBoolean maps the stored
	 * 0 and 1 back to false and true.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idDocum=_rs.getLong("ID_DOCUM");
		if(_rs.wasNull())
			idDocumNull=true;
		else
			idDocumNull=false;
		idSecuencialElemento=_rs.getLong("ID_SECUENCIAL_ELEMENTO");
		if(_rs.wasNull())
			idSecuencialElementoNull=true;
		else
			idSecuencialElementoNull=false;
		// The column is fetched again to build a java.sql.Date from its milliseconds, so the time
		// of day is kept. wasNull reports the last getTimestamp call, which read this same column.
		if(_rs.getTimestamp("FEC_HOR_ACT")!=null)
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		if(_rs.wasNull())
			fecHorActNull=true;
		else
			fecHorActNull=false;
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		if(_rs.wasNull())
			codUsuarioActNull=true;
		else
			codUsuarioActNull=false;
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		if(_rs.wasNull())
			optimistLockNull=true;
		else
			optimistLockNull=false;
		fEmpresa=_rs.getBoolean("F_EMPRESA");
		if(_rs.wasNull())
			fEmpresaNull=true;
		else
			fEmpresaNull=false;
		fFotoinic=_rs.getBoolean("F_FOTOINIC");
		if(_rs.wasNull())
			fFotoinicNull=true;
		else
			fFotoinicNull=false;
		pathDocum=_rs.getString("PATH_DOCUM");
		if(_rs.wasNull())
			pathDocumNull=true;
		else
			pathDocumNull=false;
		tipoDocum=_rs.getString("TIPO_DOCUM");
		if(_rs.wasNull())
			tipoDocumNull=true;
		else
			tipoDocumNull=false;
		if(_rs.getTimestamp("FEC_HOR_CREACION")!=null)
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion = null;
		if(_rs.wasNull())
			fecHorCreacionNull=true;
		else
			fecHorCreacionNull=false;
		programaAct=_rs.getString("PROGRAMA_ACT");
		if(_rs.wasNull())
			programaActNull=true;
		else
			programaActNull=false;
		// A freshly loaded object counts as unmodified, so an update right after read sends only
		// the changes made afterwards.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are concatenated into the query as SQL text, and a null or blank value
	 * leaves that clause out. Every row is loaded into the Vector before returning, and no
	 * matching rows gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query ="SELECT * FROM CENBDT_DOCUM_ELEMENTOS ";
		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if(_sort!=null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtDocumElementoses = new Vector();
		while(ls_rs.next())
		{
			CenbdtDocumElementos myCenbdtDocumElementos = new CenbdtDocumElementos();
			myCenbdtDocumElementos.loadResultSet(ls_rs);
			myCenbdtDocumElementoses.addElement(myCenbdtDocumElementos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtDocumElementoses;
	}
	
	/**
	 * The statement and result set stay open for the iterator. The caller must call close on it,
	 * which closes the statement that was created here.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query ="SELECT * FROM CENBDT_DOCUM_ELEMENTOS ";
		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if(_sort!=null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtDocumElementoses = new SQLIterator(ls_rs);
		return itCenbdtDocumElementoses;
	}	
	
	/**
	 * COUNT(*) always returns exactly one row, so next() is not checked before reading
	 * RECORD_COUNT.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query ="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DOCUM_ELEMENTOS ";
		if(_where!=null && _where.trim().length()>0)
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
	 * _columnName is inserted into the SQL as given. SUM over no rows is SQL NULL, and getDouble
	 * returns 0 for NULL, so no matches gives 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query ="SELECT SUM(" + _columnName +") AS SUMATORY FROM CENBDT_DOCUM_ELEMENTOS ";
		if(_where!=null && _where.trim().length()>0)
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
	 * _function and _columnName are inserted as SQL text. BigDecimal results become Double and
	 * Timestamp results become java.sql.Date, while other types are returned as the driver gives
	 * them. A NULL aggregate, as over no rows, gives null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where,String _columnName,String _function) throws SQLException
	{
		String query ="SELECT "+ _function + "(" + _columnName +") AS CALCULATION FROM CENBDT_DOCUM_ELEMENTOS ";
		if(_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			// For example, a driver returning BigDecimal 42 for MAX(ID_DOCUM) yields Double 42.0.
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;	
	}

	/**
	 * Same as minByCriteria but applies MAX. The result type depends on the column, as described
	 * for functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of CENBDT_SEQ_DOCUM_ELEMENTOS from the default generator, passing this
	 * class's name and the connection. Setting it through setIdDocum marks the key modified, so
	 * call this before insert to have the key written.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		setIdDocum(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_DOCUM_ELEMENTOS",getClass().getName(),_connection));
	}
	
	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even when
	 * the call throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Iterates over the rows of a result set, loading one object per row.
	 */
	protected static class SQLIterator implements ISQLIterator 
	{
		/**
		 * Result set owned by this iterator. close releases it together with its statement.
		 */
		ResultSet rs;
		/**
		 * Holds whether rs is on a row that has not been returned yet, as set by the last
		 * look-ahead rs.next().
		 */
		boolean ne;
		
		/**
		 * Advances to the first row straight away, so hasNext can answer without moving the
		 * cursor. An empty result leaves ne false.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
	    public boolean hasNext() throws SQLException
	    {
	        return ne;
	    }
	    
	    /**
	     * Loads the current row, then moves ahead to find out whether another row follows. Calling
	     * it after the last row throws NoSuchElementException.
	     */
	    public Object next() throws SQLException
	    {   	
	        if (hasNext())
	        {
	            CenbdtDocumElementos myCenbdtDocumElementos= new CenbdtDocumElementos();
				myCenbdtDocumElementos.loadResultSet(rs);
	            ne = rs.next();
	            return myCenbdtDocumElementos;
	        }
	        throw new NoSuchElementException();
	    }
	    
	    /**
	     * Closes the statement that searchIterator created, which under JDBC also closes its
	     * result set.
	     */
	    public void close() throws SQLException
	    {
	    	rs.getStatement().close();
	    	rs.close();
	    }
	}
}

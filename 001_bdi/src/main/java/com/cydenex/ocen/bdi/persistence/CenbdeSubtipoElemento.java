/*
 * Maps rows of the CENBDE_SUBTIPO_ELEMENTO table to objects and back over JDBC. Each column is
 * held as a value, a null flag and a modified flag. Setters raise the modified flag. Loading a
 * row, or a successful insert, insertAll or update, clears the modified flags, and delete raises
 * them all. The modified flags decide which columns insert and update write. An OPTIMIST_LOCK
 * counter, set to 1 on insert and advanced on each update, guards update and delete against rows
 * changed since they were read. Static helpers run read, search, count, sum, min and max queries,
 * and newId draws the key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Statement;
import java.util.Vector;

/**
 * A newly constructed instance has every null flag true and every modified flag false. Calling
 * insert on it therefore writes only OPTIMIST_LOCK, giving ( "OPTIMIST_LOCK") VALUES ( ?).
 */
public class
CenbdeSubtipoElemento
{

    /**
     * insertAll binds its eight parameters in exactly this column order, so a column added or
     * moved here must be matched there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_SUBTIPO_ELEMENTO(ID_SUBTIPO_ELEMENTO,COD_SUBTIPO,COD_SUPERTIPO,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,FEC_HOR_CREACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock value still match, so a row updated elsewhere
     * since it was read is left alone and delete throws instead.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_SUBTIPO_ELEMENTO WHERE ID_SUBTIPO_ELEMENTO=? AND OPTIMIST_LOCK=?";
    /**
     * read binds the single key parameter and takes at most the first returned row.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_SUBTIPO_ELEMENTO WHERE ID_SUBTIPO_ELEMENTO=?";


                                                                /**
                                                                 * Each column is kept as a trio. The value holds the
                                                                 * data. The null flag starts true and marks SQL
                                                                 * NULL, which the primitive long cannot express. The
                                                                 * modified flag starts false and chooses the column
                                                                 * for insert and update.
                                                                 */
                                                                private long idSubtipoElemento;
                                                             private boolean idSubtipoElementoNull  = true; 
                                                             private boolean idSubtipoElementoModified = false; 
                
                                                                /**
                                                                 * Text columns follow the same trio; the null flag,
                                                                 * not the value, decides whether SQL NULL is bound.
                                                                 */
                                                                private String codSubtipo;
                                                             private boolean codSubtipoNull  = true; 
                                                             private boolean codSubtipoModified = false; 
                
                                                                private String codSupertipo;
                                                             private boolean codSupertipoNull  = true; 
                                                             private boolean codSupertipoModified = false; 
                
                                                                /**
                                                                 * Stored as java.sql.Date but written and read as a
                                                                 * Timestamp, so the millisecond value passes through
                                                                 * unchanged.
                                                                 */
                                                                private Date fecHorAct;
                                                             private boolean fecHorActNull  = true; 
                                                             private boolean fecHorActModified = false; 
                
                                                                private String codUsuarioAct;
                                                             private boolean codUsuarioActNull  = true; 
                                                             private boolean codUsuarioActModified = false; 
                
                                                                /**
                                                                 * Version counter matched in the WHERE of update and
                                                                 * delete. insert and insertAll write 1, and update
                                                                 * moves it forward and wraps it, so values this
                                                                 * class writes stay between 1 and 99.
                                                                 */
                                                                private long optimistLock;
                                                             private boolean optimistLockNull  = true; 
                                                             private boolean optimistLockModified = false; 
                
                                                                private String programaAct;
                                                             private boolean programaActNull  = true; 
                                                             private boolean programaActModified = false; 
                
                                                                /**
                                                                 * Written with a Timestamp like the other date
                                                                 * column; nothing here fills it automatically.
                                                                 */
                                                                private Date fecHorCreacion;
                                                             private boolean fecHorCreacionNull  = true; 
                                                             private boolean fecHorCreacionModified = false; 
                


                                                /**
                                                 * Returns 0 both for a real 0 and for SQL NULL;
                                                 * isNullIdSubtipoElemento tells them apart.
                                                 */
                                                public long getIdSubtipoElemento()
                                                {
                                                     return idSubtipoElemento;
                                                 }


                                                /**
                                                 * Clears the null flag and marks the column
                                                 * modified, so the next insert or update writes this
                                                 * value.
                                                 */
                                                public void setIdSubtipoElemento(long _idSubtipoElemento)
                                                {
                                                    this.idSubtipoElemento  = _idSubtipoElemento ;
                                                    this.idSubtipoElementoModified  = true;
													this.idSubtipoElementoNull = false;
                                                }

                                                /**
                                                 * Stores 0 but marks the column null and modified,
                                                 * so insert and update bind SQL NULL rather than 0.
                                                 */
                                                public void setNullIdSubtipoElemento()
                                                {
                                                    this.idSubtipoElemento  = 0L  ;
                                                    this.idSubtipoElementoModified  = true;
													this.idSubtipoElementoNull = true;
                                                }
                
                                                    /**
                                                     * Delegates to sumByCriteria; _where is the
                                                     * condition text without the WHERE keyword, and null
                                                     * or blank sums every row.
                                                     */
                                                    public static double sumIdSubtipoElemento(Connection _connection, String _where) throws SQLException
                                                    {
                                                        return sumByCriteria(_connection, _where, "ID_SUBTIPO_ELEMENTO");
                                                    }
                
                                                /**
                                                 * Reflects the last setter or loaded row, not the
                                                 * current value of the field.
                                                 */
                                                public boolean isNullIdSubtipoElemento()
                                                {
                                                    return this.idSubtipoElementoNull;
                                                }


                                                /**
                                                 * Returns "" both for a null value and for the
                                                 * literal text "null", so callers never receive
                                                 * null. A row holding the text "null" reads back as
                                                 * "" while isNullCodSubtipo stays false.
                                                 */
                                                public String getCodSubtipo()
                                                {
                                                    if(codSubtipo == null )
                                                    {
                                                        return "";
                                                    }
                                                    else if (codSubtipo.equals("null"))
                                                    {
                                                        return "";
                                                    }
                                                    else 
                                                    {
                                                        return codSubtipo;
                                                    }
                                                }


                                                /**
                                                 * The null flag follows the argument, so passing
                                                 * null acts like setNullCodSubtipo. An empty string
                                                 * stays non-null and is bound as an empty string.
                                                 */
                                                public void setCodSubtipo(String _codSubtipo)
                                                {
                                                    this.codSubtipo  = _codSubtipo ;
                                                    this.codSubtipoModified  = true;
													this.codSubtipoNull = (codSubtipo == null )?true:false;
                                                }

                                                /**
                                                 * Marks the column modified as well, so update
                                                 * writes NULL into it.
                                                 */
                                                public void setNullCodSubtipo()
                                                {
                                                    this.codSubtipo  = null ;
                                                    this.codSubtipoModified  = true;
													this.codSubtipoNull = true;
                                                }
                
                
                                                public boolean isNullCodSubtipo()
                                                {
                                                    return this.codSubtipoNull;
                                                }


                                                /**
                                                 * Same mapping as getCodSubtipo: null and the text
                                                 * "null" both come back as "".
                                                 */
                                                public String getCodSupertipo()
                                                {
                                                    if(codSupertipo == null )
                                                    {
                                                        return "";
                                                    }
                                                    else if (codSupertipo.equals("null"))
                                                    {
                                                        return "";
                                                    }
                                                    else 
                                                    {
                                                        return codSupertipo;
                                                    }
                                                }


                                                /**
                                                 * Passing null sets the null flag, the same as
                                                 * setNullCodSupertipo.
                                                 */
                                                public void setCodSupertipo(String _codSupertipo)
                                                {
                                                    this.codSupertipo  = _codSupertipo ;
                                                    this.codSupertipoModified  = true;
													this.codSupertipoNull = (codSupertipo == null )?true:false;
                                                }

                                                public void setNullCodSupertipo()
                                                {
                                                    this.codSupertipo  = null ;
                                                    this.codSupertipoModified  = true;
													this.codSupertipoNull = true;
                                                }
                
                
                                                public boolean isNullCodSupertipo()
                                                {
                                                    return this.codSupertipoNull;
                                                }


                                                /**
                                                 * Returns the stored Date object itself, which may
                                                 * be null; changing it in place changes this entity
                                                 * without raising the modified flag.
                                                 */
                                                public Date getFecHorAct()
                                                {
                                                     return fecHorAct;
                                                 }


                                                /**
                                                 * Stores the result of
                                                 * SQLLanguageHelper.simpleDateWithoutTime rather
                                                 * than the argument. The null flag is taken from
                                                 * that result. Use setFecHorActExtended to keep the
                                                 * Date exactly as given.
                                                 */
                                                public void setFecHorAct(Date _fecHorAct)
                                                {
                                                    this.fecHorAct  = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
                                                    this.fecHorActModified  = true;
													this.fecHorActNull = (fecHorAct == null )?true:false;
                                                }

                                                /**
                                                 * Stores the given Date unchanged; copy() uses this
                                                 * variant so the copy keeps the source value as it
                                                 * is.
                                                 */
                                                public void setFecHorActExtended(Date _fecHorAct)
                                                {
                                                    this.fecHorAct  = _fecHorAct ;
                                                    this.fecHorActModified  = true;
													this.fecHorActNull = (fecHorAct == null )?true:false;
                                                }


                                                /**
                                                 * Marks the column modified, so the next insert or
                                                 * update binds SQL NULL.
                                                 */
                                                public void setNullFecHorAct()
                                                {
                                                    this.fecHorAct  = null  ;
                                                    this.fecHorActModified  = true;
													this.fecHorActNull = true;
                                                }
                
                
                                                public boolean isNullFecHorAct()
                                                {
                                                    return this.fecHorActNull;
                                                }


                                                /**
                                                 * null and the text "null" both map to "" here too;
                                                 * use isNullCodUsuarioAct for real NULLs.
                                                 */
                                                public String getCodUsuarioAct()
                                                {
                                                    if(codUsuarioAct == null )
                                                    {
                                                        return "";
                                                    }
                                                    else if (codUsuarioAct.equals("null"))
                                                    {
                                                        return "";
                                                    }
                                                    else 
                                                    {
                                                        return codUsuarioAct;
                                                    }
                                                }


                                                /**
                                                 * A null argument sets the null flag, the same as
                                                 * setNullCodUsuarioAct.
                                                 */
                                                public void setCodUsuarioAct(String _codUsuarioAct)
                                                {
                                                    this.codUsuarioAct  = _codUsuarioAct ;
                                                    this.codUsuarioActModified  = true;
													this.codUsuarioActNull = (codUsuarioAct == null )?true:false;
                                                }

                                                public void setNullCodUsuarioAct()
                                                {
                                                    this.codUsuarioAct  = null ;
                                                    this.codUsuarioActModified  = true;
													this.codUsuarioActNull = true;
                                                }
                
                
                                                public boolean isNullCodUsuarioAct()
                                                {
                                                    return this.codUsuarioActNull;
                                                }


                                                /**
                                                 * After insert or insertAll this is 1; after a
                                                 * successful update it holds the value just written.
                                                 */
                                                public long getOptimistLock()
                                                {
                                                     return optimistLock;
                                                 }


                                                /**
                                                 * insert, insertAll and update call this themselves.
                                                 * The modified flag it raises is never consulted,
                                                 * because insert and update always include
                                                 * OPTIMIST_LOCK.
                                                 */
                                                public void setOptimistLock(long _optimistLock)
                                                {
                                                    this.optimistLock  = _optimistLock ;
                                                    this.optimistLockModified  = true;
													this.optimistLockNull = false;
                                                }

                                                /**
                                                 * update and delete do not check this null flag;
                                                 * they bind the stored 0 in their WHERE clause.
                                                 */
                                                public void setNullOptimistLock()
                                                {
                                                    this.optimistLock  = 0L  ;
                                                    this.optimistLockModified  = true;
													this.optimistLockNull = true;
                                                }
                
                                                    /**
                                                     * Sums the lock column over matching rows through
                                                     * sumByCriteria; no matching row gives 0.0.
                                                     */
                                                    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
                                                    {
                                                        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
                                                    }
                
                                                public boolean isNullOptimistLock()
                                                {
                                                    return this.optimistLockNull;
                                                }


                                                /**
                                                 * Returns "" for null and for the text "null", never
                                                 * null.
                                                 */
                                                public String getProgramaAct()
                                                {
                                                    if(programaAct == null )
                                                    {
                                                        return "";
                                                    }
                                                    else if (programaAct.equals("null"))
                                                    {
                                                        return "";
                                                    }
                                                    else 
                                                    {
                                                        return programaAct;
                                                    }
                                                }


                                                /**
                                                 * A null argument sets the null flag, the same as
                                                 * setNullProgramaAct.
                                                 */
                                                public void setProgramaAct(String _programaAct)
                                                {
                                                    this.programaAct  = _programaAct ;
                                                    this.programaActModified  = true;
													this.programaActNull = (programaAct == null )?true:false;
                                                }

                                                public void setNullProgramaAct()
                                                {
                                                    this.programaAct  = null ;
                                                    this.programaActModified  = true;
													this.programaActNull = true;
                                                }
                
                
                                                public boolean isNullProgramaAct()
                                                {
                                                    return this.programaActNull;
                                                }


                                                /**
                                                 * Returns the stored Date object itself, or null
                                                 * when the column is NULL.
                                                 */
                                                public Date getFecHorCreacion()
                                                {
                                                     return fecHorCreacion;
                                                 }


                                                /**
                                                 * Stores the result of
                                                 * SQLLanguageHelper.simpleDateWithoutTime, and the
                                                 * null flag follows that result; the Extended
                                                 * variant stores the argument unchanged.
                                                 */
                                                public void setFecHorCreacion(Date _fecHorCreacion)
                                                {
                                                    this.fecHorCreacion  = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
                                                    this.fecHorCreacionModified  = true;
													this.fecHorCreacionNull = (fecHorCreacion == null )?true:false;
                                                }

                                                /**
                                                 * copy() uses this variant, so a copy shares the
                                                 * same Date object as its source.
                                                 */
                                                public void setFecHorCreacionExtended(Date _fecHorCreacion)
                                                {
                                                    this.fecHorCreacion  = _fecHorCreacion ;
                                                    this.fecHorCreacionModified  = true;
													this.fecHorCreacionNull = (fecHorCreacion == null )?true:false;
                                                }


                                                /**
                                                 * Marks the column modified so NULL is written on
                                                 * the next insert or update.
                                                 */
                                                public void setNullFecHorCreacion()
                                                {
                                                    this.fecHorCreacion  = null  ;
                                                    this.fecHorCreacionModified  = true;
													this.fecHorCreacionNull = true;
                                                }
                
                
                                                public boolean isNullFecHorCreacion()
                                                {
                                                    return this.fecHorCreacionNull;
                                                }



	/**
	 * Builds a new instance through the public setters, so every column of the copy is marked
	 * modified, null ones included. An insert of the copy therefore writes all columns whatever
	 * the source's flags were. Text goes through the getters, so a source value "null" arrives as
	 * "" with its null flag false. Dates go through the Extended setters, so the copy holds the
	 * same Date objects.
	 */
	public CenbdeSubtipoElemento
	copy()
	{
		CenbdeSubtipoElemento refCenbdeSubtipoElemento = new CenbdeSubtipoElemento();
		
			                                                    // Testing the null flag first keeps SQL NULL as NULL
			                                                    // in the copy instead of turning it into 0 or "".
			                                                    if (this.isNullIdSubtipoElemento())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullIdSubtipoElemento();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setIdSubtipoElemento(this.getIdSubtipoElemento());
                                                    }
			                                                    if (this.isNullCodSubtipo())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullCodSubtipo();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setCodSubtipo(this.getCodSubtipo());
                                                    }
			                                                    if (this.isNullCodSupertipo())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullCodSupertipo();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setCodSupertipo(this.getCodSupertipo());
                                                    }
			                                                    if (this.isNullFecHorAct())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullFecHorAct();
                                                    }
                                                    else
                                                    {
                                                        // The Extended setter keeps the source Date exactly
                                                        // as stored.
                                                        refCenbdeSubtipoElemento.setFecHorActExtended(this.getFecHorAct());
                                                    }
			                                                    if (this.isNullCodUsuarioAct())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullCodUsuarioAct();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setCodUsuarioAct(this.getCodUsuarioAct());
                                                    }
			                                                    if (this.isNullOptimistLock())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullOptimistLock();
                                                    }
                                                    else
                                                    {
                                                        // The copy carries the source's lock, so it can
                                                        // update or delete the same row version.
                                                        refCenbdeSubtipoElemento.setOptimistLock(this.getOptimistLock());
                                                    }
			                                                    if (this.isNullProgramaAct())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullProgramaAct();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setProgramaAct(this.getProgramaAct());
                                                    }
			                                                    if (this.isNullFecHorCreacion())
                                                    {
                                                        refCenbdeSubtipoElemento.setNullFecHorCreacion();
                                                    }
                                                    else
                                                    {
                                                        refCenbdeSubtipoElemento.setFecHorCreacionExtended(this.getFecHorCreacion());
                                                    }
		
		return refCenbdeSubtipoElemento;
	}



	/**
	 * Clears every modified flag without touching values or null flags. It runs after a successful
	 * write or load, so the next update sends only later changes.
	 */
	protected void
	resetModifiedFlags()
	{
		idSubtipoElementoModified = false; 
		codSubtipoModified = false; 
		codSupertipoModified = false; 
		fecHorActModified = false; 
		codUsuarioActModified = false; 
		optimistLockModified = false; 
		programaActModified = false; 
		fecHorCreacionModified = false; 
		
	}


	/**
	 * Raises every modified flag so the next insert or update writes all columns.
	 */
	protected void
	setModifiedFlags()
	{
		idSubtipoElementoModified = true; 
		codSubtipoModified = true; 
		codSupertipoModified = true; 
		fecHorActModified = true; 
		codUsuarioActModified = true; 
		optimistLockModified = true; 
		programaActModified = true; 
		fecHorCreacionModified = true; 
		
	}


	/**
	 * Builds an INSERT naming only the columns whose modified flag is set, plus OPTIMIST_LOCK, and
	 * binds their values in the same order. It returns true or throws SQLException.
	 */
	public boolean
	insert(Connection _connection) throws SQLException	
	{
		// These capacities are only initial sizes; StringBuffer grows if the text is longer.
		StringBuffer strColumns = new StringBuffer(134);
		StringBuffer strValues = new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, giving a comma-separated
		// list with no leading comma. With only id and codSubtipo modified, the lists are
		// "ID_SUBTIPO_ELEMENTO","COD_SUBTIPO","OPTIMIST_LOCK" and  ?,?,?.
		char cFirstTime = ' ';
		
		if (this.idSubtipoElementoModified == true)
		{
			// Double quotes make these quoted identifiers, which standard SQL matches
			// case-sensitively, so the spelling here must match the stored column names exactly.
			strColumns.append(cFirstTime).append('"').append("ID_SUBTIPO_ELEMENTO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codSubtipoModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUBTIPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codSupertipoModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("COD_SUPERTIPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioActModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.programaActModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("PROGRAMA_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (this.fecHorCreacionModified == true)
		{
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_CREACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// Appended unconditionally and last, so its placeholder is always the final one and is
		// bound after every other value.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDE_SUBTIPO_ELEMENTO(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1. Each branch below must advance iIndex in the same
        // order as the column list above, or values land in the wrong columns.
        int iIndex = 1;
		try
		{
            ps = _connection.prepareStatement(strSentence.toString());
			
		// The same modified tests are repeated so that bindings line up with the placeholders
		// built earlier.
		if (this.idSubtipoElementoModified== true)
		{
			
                                                    // The null flag decides between SQL NULL and the
                                                    // stored value, so a column set to null still
                                                    // appears in the statement.
                                                    if (this.idSubtipoElementoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                                                    }
                                                    else
                                                    {
                                                        ps.setLong(iIndex,  this.idSubtipoElemento);
                                                    }					
            iIndex++;
		}
		if (this.codSubtipoModified== true)
		{
			
                                                    if (this.codSubtipoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codSubtipo);
                                                    }					
            iIndex++;
		}
		if (this.codSupertipoModified== true)
		{
			
                                                    if (this.codSupertipoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codSupertipo);
                                                    }					
            iIndex++;
		}
		if (this.fecHorActModified== true)
		{
			
                                                    if (this.fecHorActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.DATE);
                                                    }
                                                    else
                                                    {
                                                        // Bound as a Timestamp built from the Date's
                                                        // milliseconds, while a null is typed as DATE.
                                                        ps.setTimestamp(iIndex,  new java.sql.Timestamp(this.fecHorAct.getTime()));
                                                    }					
            iIndex++;
		}
		if (this.codUsuarioActModified== true)
		{
			
                                                    if (this.codUsuarioActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codUsuarioAct);
                                                    }					
            iIndex++;
		}
		if (this.programaActModified== true)
		{
			
                                                    if (this.programaActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.programaAct);
                                                    }					
            iIndex++;
		}
		if (this.fecHorCreacionModified== true)
		{
			
                                                    if (this.fecHorCreacionNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.DATE);
                                                    }
                                                    else
                                                    {
                                                        ps.setTimestamp(iIndex,  new java.sql.Timestamp(this.fecHorCreacion.getTime()));
                                                    }					
            iIndex++;
		}
		
        // The lock is always inserted as 1, whatever the field held. The field is set to 1 before
        // executeUpdate, so if execution throws, the object keeps 1 and its modified flags.
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			// Closing in finally releases the statement on failure too; the SQLException still
			// propagates.
			if( ps!= null)
			{
				ps.close();
			}
		}
		
		// Reached only when executeUpdate did not throw, so a failed insert can be retried with
		// the same columns.
		this.resetModifiedFlags();
		
		return true;
	}


	/**
	 * Inserts every column through SQL_INSERT_ALL whatever the modified flags say. A column never
	 * set goes in as SQL NULL, because its null flag is still true.
	 */
	public boolean
	insertAll(Connection _connection) throws SQLException
	{
        PreparedStatement ps = null;
        int iIndex = 1;
		try
		{
            ps = _connection.prepareStatement(CenbdeSubtipoElemento.SQL_INSERT_ALL);
			
                                                    // Bindings follow the column order of
                                                    // SQL_INSERT_ALL: id, COD_SUBTIPO, COD_SUPERTIPO,
                                                    // FEC_HOR_ACT, COD_USUARIO_ACT, PROGRAMA_ACT,
                                                    // FEC_HOR_CREACION, then the lock.
                                                    if (this.idSubtipoElementoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                                                    }
                                                    else
                                                    {
                                                        ps.setLong(iIndex,  this.idSubtipoElemento);
                                                    }					
            iIndex++;
                                                    if (this.codSubtipoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codSubtipo);
                                                    }					
            iIndex++;
                                                    if (this.codSupertipoNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codSupertipo);
                                                    }					
            iIndex++;
                                                    if (this.fecHorActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.DATE);
                                                    }
                                                    else
                                                    {
                                                        ps.setTimestamp(iIndex,  new java.sql.Timestamp(this.fecHorAct.getTime()));
                                                    }					
            iIndex++;
                                                    if (this.codUsuarioActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.codUsuarioAct);
                                                    }					
            iIndex++;
                                                    if (this.programaActNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                                                    }
                                                    else
                                                    {
                                                        ps.setString(iIndex,  this.programaAct);
                                                    }					
            iIndex++;
                                                    if (this.fecHorCreacionNull)
                                                    {
                                                        ps.setNull(iIndex, java.sql.Types.DATE);
                                                    }
                                                    else
                                                    {
                                                        ps.setTimestamp(iIndex,  new java.sql.Timestamp(this.fecHorCreacion.getTime()));
                                                    }					
            iIndex++;
        // The lock takes the eighth placeholder and is written as 1; the field is updated to match
        // before execution.
        ps.setLong(iIndex, 1);
        this.setOptimistLock(1);
			
			ps.executeUpdate();
		}
		finally
		{
			if( ps!= null)
			{
				ps.close();
			}
		}
		
		// Clearing the flags after a full insert means a following update sends only columns
		// changed afterwards.
		this.resetModifiedFlags();
		
		return true;
	}	


	/**
	 * Writes the modified columns to the row with this id and lock and advances the lock. If
	 * nothing was modified it runs no SQL and returns true. If no row matches it throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean 
	update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
			StringBuffer strSet = new StringBuffer(150);
			char cFirstTime = ' ';
			boolean hasColumnToUpdate = false;
			// Replaced below by the computed next lock; it only matters when the statement is
			// built.
			long lNextOptimistLock = 1L;
			
		if (this.idSubtipoElementoModified==true)
		{
			strSet.append(cFirstTime).append("ID_SUBTIPO_ELEMENTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codSubtipoModified==true)
		{
			strSet.append(cFirstTime).append("COD_SUBTIPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codSupertipoModified==true)
		{
			strSet.append(cFirstTime).append("COD_SUPERTIPO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified==true)
		{
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified==true)
		{
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.programaActModified==true)
		{
			strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorCreacionModified==true)
		{
			strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// Always in the SET list, but it does not set hasColumnToUpdate, so a lock change alone
		// never triggers an update.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		// With no modified column, nothing is sent, and the lock and flags stay as they are.
		if(hasColumnToUpdate)
		{
			 StringBuffer strSentence = new StringBuffer(83+strSet.length());
			 // Parameters are laid out as the SET values in column order, then the new lock, then
			 // the key and the expected lock. With only codSubtipo modified and the lock at 5, the
			 // query is SET COD_SUBTIPO=?,OPTIMIST_LOCK=? WHERE ID_SUBTIPO_ELEMENTO=? AND
			 // OPTIMIST_LOCK=?, bound as (value, 6, id, 5).
			 strSentence.append("UPDATE CENBDE_SUBTIPO_ELEMENTO SET ").append(strSet).append(" WHERE ID_SUBTIPO_ELEMENTO=? AND OPTIMIST_LOCK=?");
	        PreparedStatement psUpdate = null;
	        int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
		// ID_SUBTIPO_ELEMENTO can appear in the SET list too, when its flag is raised by
		// setIdSubtipoElemento or newId.
		if (this.idSubtipoElementoModified==true)
		{
				if(this.idSubtipoElementoNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
            	}
            	else
            	{	
					psUpdate.setLong(iIndex, this.idSubtipoElemento);

				}
		iIndex ++;
		}
		if (this.codSubtipoModified==true)
		{
				if(this.codSubtipoNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            	}
            	else
            	{	
					psUpdate.setString(iIndex, this.codSubtipo);

				}
		iIndex ++;
		}
		if (this.codSupertipoModified==true)
		{
				if(this.codSupertipoNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            	}
            	else
            	{	
					psUpdate.setString(iIndex, this.codSupertipo);

				}
		iIndex ++;
		}
		if (this.fecHorActModified==true)
		{
				if(this.fecHorActNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.DATE);
            	}
            	else
            	{	
					// Dates are bound as Timestamps carrying the full millisecond value, matching
					// insert.
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));

				}
		iIndex ++;
		}
		if (this.codUsuarioActModified==true)
		{
				if(this.codUsuarioActNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            	}
            	else
            	{	
					psUpdate.setString(iIndex, this.codUsuarioAct);

				}
		iIndex ++;
		}
		if (this.programaActModified==true)
		{
				if(this.programaActNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
            	}
            	else
            	{	
					psUpdate.setString(iIndex, this.programaAct);

				}
		iIndex ++;
		}
		if (this.fecHorCreacionModified==true)
		{
				if(this.fecHorCreacionNull == true)
				{
                	psUpdate.setNull(iIndex,java.sql.Types.DATE);
            	}
            	else
            	{	
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorCreacion.getTime()));

				}
		iIndex ++;
		}
		// Advances the lock and wraps it: 5 becomes 6, 98 becomes 99, and 99 or any larger value
		// becomes 1. Values written by this class therefore stay between 1 and 99.
		if(this.optimistLock < 99)
		{
			lNextOptimistLock = this.optimistLock + 1L;
		}
		else
		{
			lNextOptimistLock = 1L;
		}
			psUpdate.setLong(iIndex, lNextOptimistLock);
		iIndex ++;
		
		// The WHERE uses the in-memory key and lock and ignores their null flags. If the key was
		// changed by a setter since the read, the WHERE targets the row with the new key.
		psUpdate.setLong(iIndex, this.idSubtipoElemento);
		iIndex ++;
		psUpdate.setLong(iIndex, this.optimistLock);
				int iResultado = psUpdate.executeUpdate();
				// Zero rows means no row has this key with this lock, for example because it was
				// deleted or another update already advanced its lock.
				if (iResultado==0)
				{
					 throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_SUBTIPO_ELEMENTO");
				}
			}
			finally
			{
				if( psUpdate!= null)
				{
					 psUpdate.close();
				}
			}
			
			// The lock advances in memory only after success. After an exception the old lock and
			// flags remain, so a retry compares against the same value.
			this.setOptimistLock(lNextOptimistLock);
			
			this.resetModifiedFlags();
		}
		return true;
	}		


	/**
	 * Deletes the row matching the in-memory key and lock. It throws
	 * GcgcCorruptedRegisterException when no row matches, which also happens after the lock has
	 * moved on elsewhere.
	 */
	public boolean
	delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException 
	{
		
        PreparedStatement ps = null;
        int iIndex = 1;
		try
		{
            ps = _connection.prepareStatement(CenbdeSubtipoElemento.SQL_DELETE);
			
	        // Key first, then lock, matching the placeholder order in SQL_DELETE.
	        ps.setLong(iIndex, this.idSubtipoElemento);
	        iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			
			int iResultado = ps.executeUpdate();
			
			if (iResultado == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_SUBTIPO_ELEMENTO");
			}	
				
		}	
		finally
		{
			if( ps != null)
			{
				ps.close();
			}
		}
		
		// The object keeps its values. Raising every modified flag means a later insert writes all
		// columns again, with a fresh lock of 1.
		this.setModifiedFlags();
		
		return true;
	}

	/**
	 * Returns the row with the given key as a clean entity with no modified flags, or null when no
	 * row has that key.
	 */
	public static CenbdeSubtipoElemento
	read(Connection _connection, long _idSubtipoElemento) throws SQLException
	{
		CenbdeSubtipoElemento refCenbdeSubtipoElemento = new CenbdeSubtipoElemento();
		PreparedStatement ps = null;
		int iIndex = 1;
        ps = _connection.prepareStatement(CenbdeSubtipoElemento.SQL_READ);
		ps.setLong(iIndex, _idSubtipoElemento);
		iIndex++;
		// The result set is not closed on its own; under JDBC, closing the statement below also
		// closes its ResultSet.
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCenbdeSubtipoElemento.loadResultSet( rs);
		}
		else
		{
			// The caller gets null, not an empty entity, when the key is absent.
			refCenbdeSubtipoElemento = null;
		}
		ps.close();
		return refCenbdeSubtipoElemento;
	}
	
	/**
	 * Loads the row under the cursor by column name and does not move the cursor, so the caller
	 * must already be on a row. wasNull refers to the most recent get, so each get must stay
	 * directly before its own wasNull.
	 */
	public void 
	loadResultSet(ResultSet _rs) throws SQLException
	{
		this.idSubtipoElemento = _rs.getLong("ID_SUBTIPO_ELEMENTO");
		this.idSubtipoElementoNull = _rs.wasNull();
		this.codSubtipo = _rs.getString("COD_SUBTIPO");
		this.codSubtipoNull = _rs.wasNull();
		this.codSupertipo = _rs.getString("COD_SUPERTIPO");
		this.codSupertipoNull = _rs.wasNull();
		// When the value is not null, getTimestamp is called twice, and the wasNull below reflects
		// the second call. The Timestamp becomes a java.sql.Date with the same milliseconds.
		if (_rs.getTimestamp("FEC_HOR_ACT") != null)
		{
			this.fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
		{
			this.fecHorAct = null;
		}			
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		// Read as stored, so a row whose lock was written by other code keeps that value here and
		// in later WHERE clauses.
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.programaAct = _rs.getString("PROGRAMA_ACT");
		this.programaActNull = _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
		{
			this.fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		}
		else
		{
			this.fecHorCreacion = null;
		}			
		this.fecHorCreacionNull = _rs.wasNull();
		
		// A freshly loaded entity counts as unchanged, so update sends nothing until a setter is
		// called.
		this.resetModifiedFlags();
	}
	
	/**
	 * Runs SELECT * with _where and _sort inserted verbatim after the WHERE and ORDER BY keywords;
	 * null or blank arguments are left out. For example, ("COD_SUPERTIPO='A'", "COD_SUBTIPO")
	 * yields ... WHERE COD_SUPERTIPO='A'  ORDER BY COD_SUBTIPO. It returns a Vector of loaded
	 * entities, empty when nothing matches.
	 */
	public static Vector
	search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_SUBTIPO_ELEMENTO ";
	
		if (_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		
		if (_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		
      	// A plain Statement is used because the criteria are already part of the query text and
      	// there are no parameters to bind.
      	Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Vector myCenbdeSubtipoElementoes = new Vector();
		while(ls_rs.next()) 
		{
			CenbdeSubtipoElemento myCenbdeSubtipoElemento = new CenbdeSubtipoElemento();
			myCenbdeSubtipoElemento.loadResultSet(ls_rs);
			myCenbdeSubtipoElementoes.addElement(myCenbdeSubtipoElemento);
		}
		// The result set and statement are closed here only after every row has been loaded.
		ls_rs.close();
		myStatement.close();
		return myCenbdeSubtipoElementoes;
	}

	/**
	 * Builds the same query as search but returns a lazy iterator. The Statement and ResultSet
	 * stay open until the caller calls close on the iterator.
	 */
	public static ISQLIterator
	searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENBDE_SUBTIPO_ELEMENTO ";
	
		if (_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		
		if (_sort != null && _sort.trim().length()>0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		
      	Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// The iterator constructor already moves to the first row.
		ISQLIterator itCenbdeSubtipoElementoes = new SQLIterator(ls_rs);
		return itCenbdeSubtipoElementoes;
	}
	
		
	/**
	 * Counts the rows matching _where, or every row when _where is null or blank.
	 */
	public static long
	countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_SUBTIPO_ELEMENTO ";
	
		if (_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		
      	Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) without GROUP BY always returns exactly one row, so the result of next() is not
		// checked.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
    
	/**
	 * Sums _columnName over the matching rows. SUM over no rows is SQL NULL, which getDouble
	 * returns as 0.0, so "nothing matched" and "the sum is zero" look the same.
	 */
	private static double
	sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_SUBTIPO_ELEMENTO ";
	
		if (_where != null && _where.trim().length()>0)
		{
			query += "WHERE " + _where + " ";
		}
		
      	Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

    /**
     * Applies the aggregate named by _function to _columnName, both inserted verbatim. A
     * BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date. Other types are
     * returned as the driver gives them. The result is null when the aggregate is SQL NULL, as for
     * MAX over no rows.
     */
    private static Object
    functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_SUBTIPO_ELEMENTO ";

        if (_where != null && _where.trim().length()>0)
        {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        // An aggregate without GROUP BY yields one row; if none comes back, null is returned.
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
            {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            }
            else if (obj_result instanceof java.sql.Timestamp)
            {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of _columnName over matching rows, using the conversions of
     * functionByCriteria.
     */
    public static Object
    maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return CenbdeSubtipoElemento.functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value, or null when no row matches.
     */
    public static Object
    minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return CenbdeSubtipoElemento.functionByCriteria(_connection, _where, _columnName, "MIN");
    }
	
	/**
	 * Takes the next value of the CENBDE_SEQ_SUBTIPO_ELEMENTO sequence from the default generator,
	 * passing this class name. It stores the value through the setter, so the key becomes non-null
	 * and modified and the next insert includes it. No row is written.
	 */
	public void
	newId(Connection _connection) throws SQLException
    {

        this.setIdSubtipoElemento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_SUBTIPO_ELEMENTO", this.getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection), but borrows a connection from the Pool singleton.
     */
    public void
    newId() throws SQLException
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
            // Returned to the pool in finally, so a failing generator call does not keep the
            // connection.
            if(conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }

	/**
	 * A one-row look-ahead iterator over a search result. Each next() builds an entity from the
	 * current row, then advances the cursor.
	 */
	protected static class SQLIterator implements ISQLIterator 
	{
		ResultSet rs;
		/**
		 * Holds the result of the last rs.next(): true while a row is waiting to be returned.
		 */
		boolean ne;
		
		public SQLIterator(ResultSet _rs) throws SQLException 
		{
			rs = _rs;
			// Reading ahead here means a query with no rows reports hasNext false from the start.
			ne = rs.next();
		}

		/**
		 * Does not move the cursor, so repeated calls give the same answer until next() is called.
		 */
		public boolean hasNext() throws SQLException 
		{
			return ne;
		}

		/**
		 * With two rows, the constructor sets ne true. The first next() loads row 1 and advances
		 * (ne true). The second loads row 2 and advances (ne false). A third call throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException 
		{
			if (hasNext()) 
			{
				CenbdeSubtipoElemento myCenbdeSubtipoElemento = new CenbdeSubtipoElemento();
				myCenbdeSubtipoElemento.loadResultSet(rs);
				// The advance must come after loadResultSet, which reads the current row.
				ne = rs.next();
				return myCenbdeSubtipoElemento;
			}
			else
			{
				throw new java.util.NoSuchElementException();
			}
			
		}
		
		/**
		 * Closes the Statement that produced the result set, then the result set itself; under
		 * JDBC the first close already closes the ResultSet.
		 */
		public void close() throws SQLException 
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}

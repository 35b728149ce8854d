/*
 * Maps one row of table CENBDT_RD_ENTIDAD to an object and runs its SQL over a JDBC Connection
 * supplied by the caller. Each column is held as a value plus a null flag and a modified flag;
 * setters raise the modified flag, insert and update build their column lists from those flags,
 * and loadResultSet or a successful write clears them. OPTIMIST_LOCK holds a version counter:
 * inserts start it at 1, and update and delete match it in their WHERE clause, throwing
 * GcgcCorruptedRegisterException when no row matches. Static methods read, list, count and
 * aggregate rows from caller-supplied WHERE and ORDER BY fragments, and newId draws the key from a
 * database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
 * A new instance has every column null and unmodified, so an insert made right after construction
 * sends only FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CenbdtRdEntidad {



  /**
   * Fixed statement for insertAll; its eight placeholders are bound in exactly this column order,
   * with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_RD_ENTIDAD("+
		"ID_RD_ENTIDAD,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,TIPO_ENTIDAD,"+
		"PROCEDENCIA,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

  /**
   * Removes the row only while its stored version still equals the one this object holds, so a row
   * changed since it was loaded is not deleted.
   */
  private static final String SQL_DELETE="DELETE FROM CENBDT_RD_ENTIDAD WHERE "+
		"ID_RD_ENTIDAD=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ="SELECT * FROM CENBDT_RD_ENTIDAD "+
		"WHERE ID_RD_ENTIDAD=?";
					  
  
  /**
   * Each column below has three fields: the value, a Null flag that decides whether SQL NULL is
   * bound, and a Modified flag that decides whether insert and update send the column at all.
   */
  private long idRdEntidad;
  private boolean idRdEntidadNull=true;
  private boolean idRdEntidadModified=false;
  
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull=true;
  private boolean fecHorCreacionModified=false;
  
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  
  private String codUsuarioAct;
  private boolean codUsuarioActNull=true;
  private boolean codUsuarioActModified=false;
  
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  
  private String tipoEntidad;
  private boolean tipoEntidadNull=true;
  private boolean tipoEntidadModified=false;
  
  private String procedencia;
  private boolean procedenciaNull=true;
  private boolean procedenciaModified=false;
  
  private String descripcion;
  private boolean descripcionNull=true;
  private boolean descripcionModified=false;
  

  public long getIdRdEntidad() {
    return idRdEntidad;
  }
  public void setIdRdEntidad(long _idRdEntidad) {
    idRdEntidad=_idRdEntidad;
    idRdEntidadModified=true;
    idRdEntidadNull=false;
  }
  /**
   * The 0 stored here is only a placeholder; the null flag, not the value, makes insert and update
   * bind SQL NULL.
   */
  public void setNullIdRdEntidad() {
    idRdEntidad=0L;
    idRdEntidadModified=true;
    idRdEntidadNull=true;
  }
  /**
   * Totals ID_RD_ENTIDAD over the rows matching _where; see sumByCriteria for what an empty match
   * returns.
   */
  public static double sumIdRdEntidad(
		Connection _connection,
		String _where
	) throws SQLException {
  	return sumByCriteria(_connection,_where,"ID_RD_ENTIDAD");
  }
  
  public boolean isNullIdRdEntidad() {
    return idRdEntidadNull;
  }
  
  public Date getFecHorCreacion() {
    return fecHorCreacion;
  }
  /**
   * The date is stored as returned by SQLLanguageHelper.simpleDateWithoutTime, and the null flag
   * follows that returned value rather than the argument.
   */
  public void setFecHorCreacion(Date _fecHorCreacion) {
    fecHorCreacion=SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
    fecHorCreacionModified=true;
    fecHorCreacionNull=(fecHorCreacion==null);
  }
  /**
   * Stores the date exactly as given, bypassing the helper used by setFecHorCreacion.
   */
  public void setFecHorCreacionExtended(Date _fecHorCreacion) {
    fecHorCreacion=_fecHorCreacion;
    fecHorCreacionModified=true;
    fecHorCreacionNull=(fecHorCreacion==null);
  }
  public void setNullFecHorCreacion() {
    fecHorCreacion=null;
    fecHorCreacionModified=true;
    fecHorCreacionNull=true;
  }
  
  public boolean isNullFecHorCreacion() {
    return fecHorCreacionNull;
  }
  
  public Date getFecHorAct() {
    return fecHorAct;
  }
  /**
   * Stores the date unchanged, so it behaves the same as setFecHorActExtended.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct=_fecHorAct;
    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }
  public void setNullFecHorAct() {
    fecHorAct=null;
    fecHorActModified=true;
    fecHorActNull=true;
  }
  
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }
  
  /**
   * Both a Java null and the literal text "null" come back as an empty string; use
   * isNullCodUsuarioAct to tell a real SQL NULL apart.
   */
  public String getCodUsuarioAct() {
    if(codUsuarioAct==null) return "";
    if(codUsuarioAct.equals("null")) return "";
    return codUsuarioAct;
  }
  /**
   * A null argument has the same effect as setNullCodUsuarioAct; the text "null" is stored as
   * given and hidden only by the getter.
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct=_codUsuarioAct;
    codUsuarioActModified=true;
    codUsuarioActNull=(codUsuarioAct==null);
  }
  public void setNullCodUsuarioAct() {
    codUsuarioAct=null;
    codUsuarioActModified=true;
    codUsuarioActNull=true;
  }
  
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }
  
  public long getOptimistLock() {
    return optimistLock;
  }
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    optimistLock=0L;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  public static double sumOptimistLock(
		Connection _connection,
		String _where
	) throws SQLException {
  	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }
  
  public String getTipoEntidad() {
    if(tipoEntidad==null) return "";
    if(tipoEntidad.equals("null")) return "";
    return tipoEntidad;
  }
  public void setTipoEntidad(String _tipoEntidad) {
    tipoEntidad=_tipoEntidad;
    tipoEntidadModified=true;
    tipoEntidadNull=(tipoEntidad==null);
  }
  public void setNullTipoEntidad() {
    tipoEntidad=null;
    tipoEntidadModified=true;
    tipoEntidadNull=true;
  }
  
  public boolean isNullTipoEntidad() {
    return tipoEntidadNull;
  }
  
  public String getProcedencia() {
    if(procedencia==null) return "";
    if(procedencia.equals("null")) return "";
    return procedencia;
  }
  public void setProcedencia(String _procedencia) {
    procedencia=_procedencia;
    procedenciaModified=true;
    procedenciaNull=(procedencia==null);
  }
  public void setNullProcedencia() {
    procedencia=null;
    procedenciaModified=true;
    procedenciaNull=true;
  }
  
  public boolean isNullProcedencia() {
    return procedenciaNull;
  }
  
  public String getDescripcion() {
    if(descripcion==null) return "";
    if(descripcion.equals("null")) return "";
    return descripcion;
  }
  public void setDescripcion(String _descripcion) {
    descripcion=_descripcion;
    descripcionModified=true;
    descripcionNull=(descripcion==null);
  }
  public void setNullDescripcion() {
    descripcion=null;
    descripcionModified=true;
    descripcionNull=true;
  }
  
  public boolean isNullDescripcion() {
    return descripcionNull;
  }
  
  
  
  /**
   * Builds the copy through the public setters, so every column in it ends up marked modified
   * whatever its state here. String columns pass through their getters, so stored text "null"
   * arrives as an empty string, and the creation date passes again through setFecHorCreacion and
   * its helper.
   */
  public CenbdtRdEntidad copy() {
    CenbdtRdEntidad newObj=new CenbdtRdEntidad();
    if(idRdEntidadNull)
	  newObj.setNullIdRdEntidad();
    else
	  newObj.setIdRdEntidad(getIdRdEntidad());
    if(fecHorCreacionNull)
	  newObj.setNullFecHorCreacion();
    else
	  newObj.setFecHorCreacion(getFecHorCreacion());
    if(fecHorActNull)
	  newObj.setNullFecHorAct();
    else
	  newObj.setFecHorAct(getFecHorAct());
    if(codUsuarioActNull)
	  newObj.setNullCodUsuarioAct();
    else
	  newObj.setCodUsuarioAct(getCodUsuarioAct());
    if(optimistLockNull)
	  newObj.setNullOptimistLock();
    else
	  newObj.setOptimistLock(getOptimistLock());
    if(tipoEntidadNull)
	  newObj.setNullTipoEntidad();
    else
	  newObj.setTipoEntidad(getTipoEntidad());
    if(procedenciaNull)
	  newObj.setNullProcedencia();
    else
	  newObj.setProcedencia(getProcedencia());
    if(descripcionNull)
	  newObj.setNullDescripcion();
    else
	  newObj.setDescripcion(getDescripcion());
    return newObj;
  }

  /**
   * Called after loading or writing a row, so the next update sends only columns changed since
   * then.
   */
  protected void resetModifiedFlags() {
    idRdEntidadModified=false;
    fecHorCreacionModified=false;
    fecHorActModified=false;
    codUsuarioActModified=false;
    optimistLockModified=false;
    tipoEntidadModified=false;
    procedenciaModified=false;
    descripcionModified=false;
  }

  /**
   * Used after delete so a later insert or update sends every column again.
   */
  protected void setModifiedFlags() {
    idRdEntidadModified=true;
    fecHorCreacionModified=true;
    fecHorActModified=true;
    codUsuarioActModified=true;
    optimistLockModified=true;
    tipoEntidadModified=true;
    procedenciaModified=true;
    descripcionModified=true;
  }
  
  /**
   * Inserts only the modified columns, letting the database apply its own values to the rest, and
   * always writes OPTIMIST_LOCK as 1.
   */
  public boolean insert(Connection _connection)
	throws SQLException
  {
    StringBuffer strColumns=new StringBuffer(126);
    StringBuffer strValues=new StringBuffer(24);
    char cFirstTime=' ';

    // With no explicit FEC_HOR_ACT the current time is stamped; this also guarantees that column
    // is always part of the statement.
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }


    // cFirstTime is a space before the first column and a comma after it, so lists come out like '
    // "FEC_HOR_ACT","OPTIMIST_LOCK"' with values ' ?,?'.
    if(idRdEntidadModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_RD_ENTIDAD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(fecHorCreacionModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FEC_HOR_CREACION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(fecHorActModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FEC_HOR_ACT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(codUsuarioActModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_USUARIO_ACT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(tipoEntidadModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("TIPO_ENTIDAD");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(procedenciaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PROCEDENCIA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	if(descripcionModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DESCRIPCION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
	}
	// OPTIMIST_LOCK is appended unconditionally because every new row starts at version 1.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime=',';
	// The 41 covers the fixed INSERT text around the two lists; it only sizes the buffer.
	StringBuffer strSentence=new StringBuffer(41+strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO CENBDT_RD_ENTIDAD(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	PreparedStatement ps=null;
	// Placeholders are bound in the same column order and under the same modified checks used to
	// build the lists; both sequences must change together or values land in the wrong columns.
	int iIndex=1;
	try {
		ps=_connection.prepareStatement(strSentence.toString());
		if(idRdEntidadModified) {
			if(idRdEntidadNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idRdEntidad);
			iIndex++;
		}
		if(fecHorCreacionModified) {
			if(fecHorCreacionNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorCreacion.getTime()));
			iIndex++;
		}
		if(fecHorActModified) {
			if(fecHorActNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
		}
		if(codUsuarioActModified) {
			if(codUsuarioActNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,codUsuarioAct);
			iIndex++;
		}
		if(tipoEntidadModified) {
			if(tipoEntidadNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,tipoEntidad);
			iIndex++;
		}
		if(procedenciaModified) {
			if(procedenciaNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,procedencia);
			iIndex++;
		}
		if(descripcionModified) {
			if(descripcionNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,descripcion);
			iIndex++;
		}
		// The version written is mirrored into this object so a following update or delete matches
		// the new row.
		ps.setLong(iIndex,1L);
		setOptimistLock(1L);
		ps.executeUpdate();
	}
	finally {
		if(ps!=null) 
		  ps.close();
	}

    // Clearing the flags after the insert means an update right afterwards sends only columns
    // changed later.
    resetModifiedFlags();
    
    return true;
  }
  
	  /**
	   * Writes all eight columns regardless of modified flags, binding SQL NULL wherever a null
	   * flag is set; unlike insert it does not stamp FEC_HOR_ACT.
	   */
	  public boolean insertAll(Connection _connection)
		throws SQLException
	  {
	    PreparedStatement ps=null;
	    int iIndex=1;
	    try {
			ps=_connection.prepareStatement(SQL_INSERT_ALL);	
			if(idRdEntidadNull)
				ps.setNull(iIndex++,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex++,idRdEntidad);
			if(fecHorCreacionNull)
				ps.setNull(iIndex++,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++,new java.sql.Timestamp(fecHorCreacion.getTime()));
			if(fecHorActNull)
				ps.setNull(iIndex++,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex++,new java.sql.Timestamp(fecHorAct.getTime()));
			if(codUsuarioActNull)
				ps.setNull(iIndex++,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++,codUsuarioAct);
			if(tipoEntidadNull)
				ps.setNull(iIndex++,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++,tipoEntidad);
			if(procedenciaNull)
				ps.setNull(iIndex++,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++,procedencia);
			if(descripcionNull)
				ps.setNull(iIndex++,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex++,descripcion);
			ps.setLong(iIndex++,1);
			setOptimistLock(1); 
			ps.executeUpdate();
		}
		finally {
			if(ps!=null) 
			  ps.close();
		}
	
	    resetModifiedFlags();
	    return true;
	  }

  /**
   * Sends only the modified columns plus a new version number, guarded by the key and the version
   * this object last saw.
   */
  public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(142);
	char cFirstTime=' ';
	boolean hasColumnToUpdate=false;
	long lNextOptimistLock=1;

    // As in insert, an unset FEC_HOR_ACT gets the current time, so every update refreshes it.
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if(idRdEntidadModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_RD_ENTIDAD");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(fecHorCreacionModified) {
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_CREACION");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(fecHorActModified) {
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(codUsuarioActModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_USUARIO_ACT");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(tipoEntidadModified) {
		strSet.append(cFirstTime);
		strSet.append("TIPO_ENTIDAD");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(procedenciaModified) {
		strSet.append(cFirstTime);
		strSet.append("PROCEDENCIA");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	if(descripcionModified) {
		strSet.append(cFirstTime);
		strSet.append("DESCRIPCION");
		strSet.append("=?");
		cFirstTime=',';
		hasColumnToUpdate=true;
	}
	// OPTIMIST_LOCK is always set so each successful update moves the version forward.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	cFirstTime=',';

	if(hasColumnToUpdate) {
		StringBuffer strSentence=new StringBuffer(71+strSet.length());

		strSentence.append("UPDATE CENBDT_RD_ENTIDAD SET ");
		strSentence.append(strSet);
		// The key in the WHERE clause is the current idRdEntidad field value, and the version is
		// the one held before this update.
		strSentence.append(" WHERE ID_RD_ENTIDAD=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate=null;
		int iIndex=1;

		try {
			psUpdate=_connection.prepareStatement(strSentence.toString());
		
			if(idRdEntidadModified) {
				if(idRdEntidadNull)
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idRdEntidad);
				iIndex++;
			}
			if(fecHorCreacionModified) {
				if(fecHorCreacionNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorCreacion.getTime()));
				iIndex++;
			}
			if(fecHorActModified) {
				if(fecHorActNull)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if(codUsuarioActModified) {
				if(codUsuarioActNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
			if(tipoEntidadModified) {
				if(tipoEntidadNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,tipoEntidad);
				iIndex++;
			}
			if(procedenciaModified) {
				if(procedenciaNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,procedencia);
				iIndex++;
			}
			if(descripcionModified) {
				if(descripcionNull)
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					psUpdate.setString(iIndex,descripcion);
				iIndex++;
			}
			// The version cycles through 1 to 99: a held value of 5 writes 6 and matches on 5,
			// while 99 writes 1 and matches on 99.
			if(optimistLock<99)
				lNextOptimistLock=optimistLock+1;
			else
				lNextOptimistLock=1;
			psUpdate.setLong(iIndex++,lNextOptimistLock);
			psUpdate.setLong(iIndex++,idRdEntidad);
			psUpdate.setLong(iIndex,optimistLock);
			// Zero rows means the key is gone or another writer already changed the version, so
			// the stale object must be reloaded before retrying.
			if(psUpdate.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RD_ENTIDAD");
		}
		finally {
			if(psUpdate!=null) 
			  psUpdate.close();
		}

		// The object takes the new version only after the statement succeeds, so a failed update
		// leaves it matching the old row state.
		setOptimistLock(lNextOptimistLock);
    	resetModifiedFlags();
	}

    return true;
  }
  
	  /**
	   * Deletes by key and held version; a mismatch throws instead of silently doing nothing.
	   */
	  public boolean delete(Connection _connection)
				throws SQLException, GcgcCorruptedRegisterException
	  {
		PreparedStatement ps=null;

		int iIndex=1;
	   
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex++,idRdEntidad);
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_RD_ENTIDAD");
	 	}
		finally {
			if(ps!=null) 
			  ps.close();
		}

		// Marking every column modified lets the same object be inserted again with all its
		// values.
		setModifiedFlags();

		return true;
	  
	  }
  
	  /**
	   * Returns a loaded object, or null when no row has that key.
	   */
	  public static CenbdtRdEntidad read(Connection _connection,long _idRdEntidad)
								  throws SQLException
	  {
		CenbdtRdEntidad refCenbdtRdEntidad=new CenbdtRdEntidad();
		PreparedStatement ps=null;
		ResultSet rs;
		int iIndex=1;

		
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++,_idRdEntidad);

		rs=ps.executeQuery();
		if(rs.next()) 
			refCenbdtRdEntidad.loadResultSet(rs);
		else
		  refCenbdtRdEntidad=null;
		ps.close();
		
		return refCenbdtRdEntidad;
	  }
	  

    /**
     * Reads the current row by column name, replacing every value and null flag, and leaves the
     * object unmodified.
     */
    public void loadResultSet(ResultSet _rs)
            throws SQLException
    {
  	  	  
		idRdEntidad=_rs.getLong("ID_RD_ENTIDAD");
		// wasNull must be called straight after the getter it refers to, which is why each pair
		// stays adjacent.
		idRdEntidadNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_CREACION")!=null)
			fecHorCreacion=new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
		else
			fecHorCreacion=null;
		 
		// On either branch the last read was FEC_HOR_CREACION, so wasNull still reports that
		// column.
		fecHorCreacionNull=_rs.wasNull();
		if(_rs.getDate("FEC_HOR_ACT")!=null)
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct=null;
		 
		fecHorActNull=_rs.wasNull();
		codUsuarioAct=_rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull=_rs.wasNull();
		// Loads the stored version that update and delete later use as their match condition.
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		tipoEntidad=_rs.getString("TIPO_ENTIDAD");
		tipoEntidadNull=_rs.wasNull();
		procedencia=_rs.getString("PROCEDENCIA");
		procedenciaNull=_rs.wasNull();
		descripcion=_rs.getString("DESCRIPCION");
		descripcionNull=_rs.wasNull();
	
		resetModifiedFlags();
    }
	
	/**
	 * _where and _sort are raw SQL fragments without the WHERE and ORDER BY keywords, and are
	 * added only when non-blank; every row is loaded into the returned Vector before it is
	 * returned.
	 */
	public static Vector search(Connection _connection,String _where,String _sort)
								throws SQLException
	{
	  String query="SELECT * FROM CENBDT_RD_ENTIDAD ";

	  if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	  if(_sort!=null && _sort.trim().length()>0)
		query+=" ORDER BY "+_sort+" ";

	  Statement myStatement=_connection.createStatement();
	  ResultSet ls_rs=myStatement.executeQuery(query);
	
	  Vector myCenbdtRdEntidades=new Vector();
	  while(ls_rs.next()) {
		CenbdtRdEntidad myCenbdtRdEntidad=new CenbdtRdEntidad();
		myCenbdtRdEntidad.loadResultSet(ls_rs);
		myCenbdtRdEntidades.addElement(myCenbdtRdEntidad);
	  }
	  ls_rs.close(); myStatement.close();

	  return myCenbdtRdEntidades;
	}
  
	/**
	 * Returns rows lazily; the Statement stays open until the caller closes the iterator, which
	 * closes it through the ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort)
									throws SQLException
	{
	  String query="SELECT * FROM CENBDT_RD_ENTIDAD ";

	  if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	  if(_sort!=null && _sort.trim().length()>0)
		query+=" ORDER BY "+_sort+" ";

	  Statement myStatement=_connection.createStatement();
	  ResultSet ls_rs=myStatement.executeQuery(query);
	
	  ISQLIterator itCenbdtRdEntidades=new SQLIterator(ls_rs);

	  return itCenbdtRdEntidades;
	}
	
	/**
	 * COUNT always yields exactly one row, so reading it without checking next is sound even when
	 * nothing matches.
	 */
	public static long countByCriteria(Connection _connection,String _where)
									throws SQLException
	{
	  String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_RD_ENTIDAD ";

	  if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	  Statement myStatement=_connection.createStatement();
	  ResultSet ls_rs=myStatement.executeQuery(query);
	
	  ls_rs.next();
	  long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
	  ls_rs.close(); myStatement.close();

	  return ll_recordCount;
	}		
	
	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble returns as 0.0, so an empty match
	 * and a true total of zero look the same.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
							throws SQLException
	{
	  String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_RD_ENTIDAD ";

	  if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	  Statement myStatement=_connection.createStatement();
	  ResultSet ls_rs=myStatement.executeQuery(query);
	
	  ls_rs.next();
	  double ld_sumatory=ls_rs.getDouble("SUMATORY");
	  ls_rs.close(); myStatement.close();

	  return ld_sumatory;
	}		

	/**
	 * Applies an aggregate such as MAX or MIN to any column; a BigDecimal result becomes a Double
	 * and a Timestamp becomes a java.sql.Date, and null is returned when the aggregate is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
							throws SQLException
	{
	  String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_RD_ENTIDAD ";

	  if(_where!=null && _where.trim().length()>0)
		query+="WHERE "+_where+" ";

	  Statement myStatement=_connection.createStatement();
	  ResultSet ls_rs=myStatement.executeQuery(query);

	  Object obj_result=null;
	  if(ls_rs.next()) {
		obj_result=ls_rs.getObject("CALCULATION");
		if(obj_result instanceof BigDecimal)
			obj_result=new Double(((BigDecimal)obj_result).doubleValue());
		else if(obj_result instanceof Timestamp)
		  	obj_result=new Date(((Timestamp)obj_result).getTime());
	  }
	  ls_rs.close(); myStatement.close();

	  return obj_result;
	}	

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
							throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
							throws SQLException
	{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	  /**
	   * Takes the next value of sequence CENBDT_SEQ_RD_ENTIDAD and stores it as the key, marking
	   * it modified so insert sends it; if no row comes back the key is left unchanged.
	   */
	  public void newId(Connection _connection)
				 throws SQLException
	  {
		ResultSet rs=null;
		Statement st=null;

		try {
			st=_connection.createStatement();
			rs=st.executeQuery("SELECT CENBDT_SEQ_RD_ENTIDAD.NEXTVAL FROM DUAL");
			if(rs.next())
			  setIdRdEntidad(rs.getLong(1));
			rs.close();
		}
		finally {
			if(st!=null) 
			  st.close();
		}
	  }
	  
	  /**
	   * Borrows a connection from the shared Pool for the sequence read and hands it back in
	   * finally, even when the query fails.
	   */
	  public void newId()
				 throws SQLException
	  {
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		
		try {	
			conn=refPool.getConnection();
			newId(conn);
		}
		finally {
			if(conn!=null) 
			  refPool.freeConnection(conn);
		}
	  }

    /**
     * Reads one row ahead: ne records whether the ResultSet is positioned on a row not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {

	  ResultSet rs;
	  boolean ne;

	  public SQLIterator(ResultSet _rs) throws SQLException  {
		rs=_rs;
		// The first row is fetched at construction, so hasNext is correct before any call to next.
		ne=rs.next();
	  }

	  public boolean hasNext()
			throws SQLException
	  {
		return ne;
	  }

	  public Object next()
			throws SQLException
	  {
		if(hasNext()) {
		  CenbdtRdEntidad myCenbdtRdEntidad=new CenbdtRdEntidad();
		  myCenbdtRdEntidad.loadResultSet(rs);
		  ne=rs.next();
		  return myCenbdtRdEntidad;
		}
		throw new NoSuchElementException();
	  }

	  /**
	   * Closes the Statement created by searchIterator; callers must call this once they stop
	   * iterating.
	   */
	  public void close()
			throws SQLException
	  {
		rs.getStatement().close(); rs.close();
	  }

	}

	public CenbdtRdEntidad() {}

}

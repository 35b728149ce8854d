/*
 * Maps one row of the CENMAN_AC_MEJORA_INICIATIVAS table to an object that keeps, for each column,
 * a value, a modified flag and a null flag, and reads and writes that row over JDBC. Setters flag
 * a column. insert and update build their SQL from only the flagged columns, bind the values in
 * one fixed column order, and clear the flags once the statement succeeds. OPTIMIST_LOCK holds a
 * version counter: insert writes 1, while update and delete match the row on its id and that
 * counter, and zero affected rows raises GcgcCorruptedRegisterException. The static search, count,
 * sum and min/max methods append caller-supplied WHERE and ORDER BY text to fixed queries, and
 * searchIterator returns a lazy SQLIterator that the caller must close.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.util.Vector;

/**
 * A new row usually goes through newId, then the setters, then insert. An existing row comes from
 * read, search or searchIterator, whose loadResultSet clears the modified flags, so a later update
 * writes only what the setters changed. The object holds no connection: every persistence method
 * takes one from the caller and never commits, so transaction control stays with the caller.
 */
public class CenmanAcMejoraIniciativas
{

	/**
	 * Names all 19 columns and has 19 placeholders. insertAll binds them strictly in this order,
	 * ending with OPTIMIST_LOCK, so any change to the column list here must be matched there.
	 */
	private static final String SQL_INSERT_ALL="INSERT INTO CENMAN_AC_MEJORA_INICIATIVAS(ID_INICIATIVA,ID_AC_MEJORA,NUM_INICIATIVA,TIPO,DESCRIPCION,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,IMPACTO_POT,ID_RESPONSABLE,FEC_PROPUESTA,FEC_INICIO,FEC_FIN,COD_ESTADO,IMPACTO_REAL,UNIDAD,FEC_REVISION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches on both the id and the row version. If another writer has advanced OPTIMIST_LOCK
	 * since this object was loaded, no row matches and delete throws.
	 */
	private static final String SQL_DELETE="DELETE FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE ID_INICIATIVA=? AND OPTIMIST_LOCK=?";
	/**
	 * Selects every column. loadResultSet reads them by name, so the table's physical column order
	 * does not matter.
	 */
	private static final String SQL_READ="SELECT * FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE ID_INICIATIVA=?";

	 /**
	  *Id
	  */
	private long  idIniciativa;

	 public long getIdIniciativa() {
		 return this.idIniciativa;
	 }

	 /**
	  *Id
	  */
	public void setIdIniciativa(long _idIniciativa) {
		// Any value, 0 included, flags the column for the next insert or update and makes it
		// non-null. Only setNullIdIniciativa produces SQL NULL.
		this.idIniciativa = _idIniciativa;
		this.idIniciativaModified = true;
		this.idIniciativaNull = false;
	}

	public void setNullIdIniciativa() {
		// The 0 only fills the primitive field. The null flag is what makes insert and update bind
		// NULL, so getIdIniciativa alone cannot tell 0 from null.
		this.idIniciativa = 0;
		this.idIniciativaModified = true;
		this.idIniciativaNull = true;
	}

	//Aggregated method
	public static double sumIdIniciativa(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// Sums the column through sumByCriteria. _where is raw SQL without the WHERE keyword, and
		// a null or blank _where sums the whole table.
		return sumByCriteria( _connection, _where, "ID_INICIATIVA");
	}
		
	public boolean isNullIdIniciativa() {
				// The flag starts true, so a fresh object reports null here until a setter or
				// loadResultSet runs.
				return  idIniciativaNull;
	}

	/**
	 *Id        
	 */
	private boolean idIniciativaModified= false;

	/**
	 *Id        
	 */
	private boolean idIniciativaNull= true;

	 /**
	  *A relacionar
	  */
	private long  idAcMejora;

	 public long getIdAcMejora() {
		 return this.idAcMejora;
	 }

	 /**
	  *A relacionar
	  */
	public void setIdAcMejora(long _idAcMejora) {
		// Same pattern as setIdIniciativa: the value is stored, the column is flagged for writing
		// and the null flag is cleared.
		this.idAcMejora = _idAcMejora;
		this.idAcMejoraModified = true;
		this.idAcMejoraNull = false;
	}

	public void setNullIdAcMejora() {
		this.idAcMejora = 0;
		this.idAcMejoraModified = true;
		this.idAcMejoraNull = true;
	}

	//Aggregated method
	public static double sumIdAcMejora(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// The sum is returned as a double even though this column is held as a long.
		return sumByCriteria( _connection, _where, "ID_AC_MEJORA");
	}
		
	public boolean isNullIdAcMejora() {
				return  idAcMejoraNull;
	}

	/**
	 *A relacionar
	 */
	private boolean idAcMejoraModified= false;

	/**
	 *A relacionar
	 */
	private boolean idAcMejoraNull= true;

	 /**
	  *Num Iniciativa
	  */
	private String  numIniciativa;

	public String getNumIniciativa() {
		// A null field and the literal text null both come back as an empty string, so a caller
		// that needs to detect SQL NULL must use isNullNumIniciativa.
		if(this.numIniciativa==null) return "";
		if(this.numIniciativa.equals("null")) return "";
		return this.numIniciativa;
	}

	public void setNumIniciativa(String _numIniciativa) {
		this.numIniciativa = _numIniciativa;
		this.numIniciativaModified = true;
		// The null flag follows the argument, so setNumIniciativa(null) behaves like
		// setNullNumIniciativa. An empty string, or the text null, counts as non-null and is
		// written as that text.
		this.numIniciativaNull = (this.numIniciativa == null);
	}

	public void setNullNumIniciativa() {
		this.numIniciativa = null;
		this.numIniciativaModified = true;
		this.numIniciativaNull = true;
	}

	public boolean isNullNumIniciativa() {
				return  numIniciativaNull;
	}

	/**
	 *Num Iniciativa
	 */
	private boolean numIniciativaModified= false;

	/**
	 *Num Iniciativa
	 */
	private boolean numIniciativaNull= true;

	 /**
	  *Tipo Iniciativa
	  */
	private String  tipo;

	public String getTipo() {
		// Same rule as getNumIniciativa: null and the text null both read as an empty string.
		if(this.tipo==null) return "";
		if(this.tipo.equals("null")) return "";
		return this.tipo;
	}

	public void setTipo(String _tipo) {
		this.tipo = _tipo;
		this.tipoModified = true;
		this.tipoNull = (this.tipo == null);
	}

	public void setNullTipo() {
		this.tipo = null;
		this.tipoModified = true;
		this.tipoNull = true;
	}

	public boolean isNullTipo() {
				return  tipoNull;
	}

	/**
	 *Tipo Iniciativa
	 */
	private boolean tipoModified= false;

	/**
	 *Tipo Iniciativa
	 */
	private boolean tipoNull= true;

	 /**
	  *Descripcion
	  */
	private String  descripcion;

	public String getDescripcion() {
		// Also returns an empty string for a null field or the text null. insert and update bind
		// the raw field, not this getter's result.
		if(this.descripcion==null) return "";
		if(this.descripcion.equals("null")) return "";
		return this.descripcion;
	}

	public void setDescripcion(String _descripcion) {
		this.descripcion = _descripcion;
		this.descripcionModified = true;
		this.descripcionNull = (this.descripcion == null);
	}

	public void setNullDescripcion() {
		this.descripcion = null;
		this.descripcionModified = true;
		this.descripcionNull = true;
	}

	public boolean isNullDescripcion() {
				return  descripcionNull;
	}

	/**
	 *Descripcion
	 */
	private boolean descripcionModified= false;

	/**
	 *Descripcion
	 */
	private boolean descripcionNull= true;

	 /**
	  *Bloqueo Optimista
	  */
	private long  optimistLock;

	 public long getOptimistLock() {
		 // Holds the version last written or read. update and delete put it in their WHERE clause,
		 // so a stale value makes them fail with GcgcCorruptedRegisterException.
		 return this.optimistLock;
	 }

	 /**
	  *Bloqueo Optimista
	  */
	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and update call this themselves after writing. Setting it by hand
		// changes which row version update and delete will match.
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	//Aggregated method
	public static double sumOptimistLock(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// Sums the version counters. For rows written only through this class each counter lies
		// between 1 and 99, because insert starts at 1 and update wraps from 99 back to 1.
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
	}
		
	public boolean isNullOptimistLock() {
				return  optimistLockNull;
	}

	/**
	 *Bloqueo Optimista
	 */
	private boolean optimistLockModified= false;

	/**
	 *Bloqueo Optimista
	 */
	private boolean optimistLockNull= true;

	 /**
	  *Fecha de creacion
	  */
	private java.sql.Date createDate;

	 public java.sql.Date getCreateDate() {
		 return this.createDate;
	 }

	 /**
	  *Fecha de creacion
	  */
	public void setCreateDate(java.sql.Date _createDate) {
		// Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and takes
		// the null flag from that result rather than from the argument.
		this.createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setCreateDateExtended(java.sql.Date _createDate) {
		// Keeps the argument as given. insert and update bind dates with setTimestamp built from
		// getTime, so any time of day held here reaches the database.
		this.createDate=_createDate;
		this.createDateModified = true;
		this.createDateNull = (this.createDate == null);
	}

	public void setNullCreateDate() {
		// Clears the date and flags the column, so the next write binds NULL.
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull = true;
	}

	public boolean isNullCreateDate() {
				return  createDateNull;
	}

	/**
	 *Fecha de creacion
	 */
	private boolean createDateModified= false;

	/**
	 *Fecha de creacion
	 */
	private boolean createDateNull= true;

	 /**
	  *Fecha de actualizacion
	  */
	private java.sql.Date updateDate;

	 public java.sql.Date getUpdateDate() {
		 return this.updateDate;
	 }

	 /**
	  *Fecha de actualizacion
	  */
	public void setUpdateDate(java.sql.Date _updateDate) {
		// Like setCreateDate, this stores the helper's result for the argument and takes the null
		// flag from that result.
		this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		// Stores the argument exactly as passed, time component included.
		this.updateDate=_updateDate;
		this.updateDateModified = true;
		this.updateDateNull = (this.updateDate == null);
	}

	public void setNullUpdateDate() {
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
				return  updateDateNull;
	}

	/**
	 *Fecha de actualizacion
	 */
	private boolean updateDateModified= false;

	/**
	 *Fecha de actualizacion
	 */
	private boolean updateDateNull= true;

	 /**
	  *Programa de actualizacion
	  */
	private String  updateProgram;

	public String getUpdateProgram() {
		// Returns an empty string for null or for the text null, as the other string getters do.
		if(this.updateProgram==null) return "";
		if(this.updateProgram.equals("null")) return "";
		return this.updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull = (this.updateProgram == null);
	}

	public void setNullUpdateProgram() {
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
				return  updateProgramNull;
	}

	/**
	 *Programa de actualizacion
	 */
	private boolean updateProgramModified= false;

	/**
	 *Programa de actualizacion
	 */
	private boolean updateProgramNull= true;

	 /**
	  *Usuario de actualizacion
	  */
	private String  updateUser;

	public String getUpdateUser() {
		if(this.updateUser==null) return "";
		if(this.updateUser.equals("null")) return "";
		return this.updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull = (this.updateUser == null);
	}

	public void setNullUpdateUser() {
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
				return  updateUserNull;
	}

	/**
	 *Usuario de actualizacion
	 */
	private boolean updateUserModified= false;

	/**
	 *Usuario de actualizacion
	 */
	private boolean updateUserNull= true;

	 /**
	  *Impacto potencial
	  */
	private double  impactoPot;

	 public double getImpactoPot() {
		 // A null column also reads as 0.0 here, because setNullImpactoPot and loadResultSet both
		 // leave 0 in the field. Use isNullImpactoPot to tell the two apart.
		 return this.impactoPot;
	 }

	 /**
	  *Impacto potencial
	  */
	public void setImpactoPot(double _impactoPot) {
		// Any double, 0.0 included, makes the column non-null and due for writing.
		this.impactoPot = _impactoPot;
		this.impactoPotModified = true;
		this.impactoPotNull = false;
	}

	public void setNullImpactoPot() {
		this.impactoPot = 0;
		this.impactoPotModified = true;
		this.impactoPotNull = true;
	}

	//Aggregated method
	public static double sumImpactoPot(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// The database skips SQL NULLs inside SUM. If no row matches, the result is 0.0, because
		// getDouble maps SQL NULL to 0.
		return sumByCriteria( _connection, _where, "IMPACTO_POT");
	}
		
	public boolean isNullImpactoPot() {
				return  impactoPotNull;
	}

	/**
	 *Impacto potencial
	 */
	private boolean impactoPotModified= false;

	/**
	 *Impacto potencial
	 */
	private boolean impactoPotNull= true;

	 /**
	  *Id Responsable
	  */
	private long  idResponsable;

	 public long getIdResponsable() {
		 return this.idResponsable;
	 }

	 /**
	  *Id Responsable
	  */
	public void setIdResponsable(long _idResponsable) {
		// Same pattern as the other long setters. The id is stored as given, with no check against
		// any other table.
		this.idResponsable = _idResponsable;
		this.idResponsableModified = true;
		this.idResponsableNull = false;
	}

	public void setNullIdResponsable() {
		this.idResponsable = 0;
		this.idResponsableModified = true;
		this.idResponsableNull = true;
	}

	//Aggregated method
	public static double sumIdResponsable(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		return sumByCriteria( _connection, _where, "ID_RESPONSABLE");
	}
		
	public boolean isNullIdResponsable() {
				return  idResponsableNull;
	}

	/**
	 *Id Responsable
	 */
	private boolean idResponsableModified= false;

	/**
	 *Id Responsable
	 */
	private boolean idResponsableNull= true;

	 /**
	  *Fecha de propuesta
	  */
	private java.sql.Date fecPropuesta;

	 public java.sql.Date getFecPropuesta() {
		 return this.fecPropuesta;
	 }

	 /**
	  *Fecha de propuesta
	  */
	public void setFecPropuesta(java.sql.Date _fecPropuesta) {
		// Stores the helper's result for the argument. Use setFecPropuestaExtended to keep the
		// value exactly as passed.
		this.fecPropuesta=SQLLanguageHelper.simpleDateWithoutTime(_fecPropuesta);
		this.fecPropuestaModified = true;
		this.fecPropuestaNull = (this.fecPropuesta == null);
	}

	public void setFecPropuestaExtended(java.sql.Date _fecPropuesta) {
		// No helper is applied here, so the time of day survives into insert and update.
		this.fecPropuesta=_fecPropuesta;
		this.fecPropuestaModified = true;
		this.fecPropuestaNull = (this.fecPropuesta == null);
	}

	public void setNullFecPropuesta() {
		this.fecPropuesta = null;
		this.fecPropuestaModified = true;
		this.fecPropuestaNull = true;
	}

	public boolean isNullFecPropuesta() {
				return  fecPropuestaNull;
	}

	/**
	 *Fecha de propuesta
	 */
	private boolean fecPropuestaModified= false;

	/**
	 *Fecha de propuesta
	 */
	private boolean fecPropuestaNull= true;

	 /**
	  *Fecha de inicio real
	  */
	private java.sql.Date fecInicio;

	 public java.sql.Date getFecInicio() {
		 return this.fecInicio;
	 }

	 /**
	  *Fecha de inicio real
	  */
	public void setFecInicio(java.sql.Date _fecInicio) {
		// The stored value and the null flag both come from
		// SQLLanguageHelper.simpleDateWithoutTime, not from the raw argument.
		this.fecInicio=SQLLanguageHelper.simpleDateWithoutTime(_fecInicio);
		this.fecInicioModified = true;
		this.fecInicioNull = (this.fecInicio == null);
	}

	public void setFecInicioExtended(java.sql.Date _fecInicio) {
		this.fecInicio=_fecInicio;
		this.fecInicioModified = true;
		this.fecInicioNull = (this.fecInicio == null);
	}

	public void setNullFecInicio() {
		this.fecInicio = null;
		this.fecInicioModified = true;
		this.fecInicioNull = true;
	}

	public boolean isNullFecInicio() {
				return  fecInicioNull;
	}

	/**
	 *Fecha de inicio real
	 */
	private boolean fecInicioModified= false;

	/**
	 *Fecha de inicio real
	 */
	private boolean fecInicioNull= true;

	 /**
	  *Fecha de fin real
	  */
	private java.sql.Date fecFin;

	 public java.sql.Date getFecFin() {
		 return this.fecFin;
	 }

	 /**
	  *Fecha de fin real
	  */
	public void setFecFin(java.sql.Date _fecFin) {
		// Same behaviour as setFecInicio: the helper's result is stored and decides the null flag.
		this.fecFin=SQLLanguageHelper.simpleDateWithoutTime(_fecFin);
		this.fecFinModified = true;
		this.fecFinNull = (this.fecFin == null);
	}

	public void setFecFinExtended(java.sql.Date _fecFin) {
		this.fecFin=_fecFin;
		this.fecFinModified = true;
		this.fecFinNull = (this.fecFin == null);
	}

	public void setNullFecFin() {
		this.fecFin = null;
		this.fecFinModified = true;
		this.fecFinNull = true;
	}

	public boolean isNullFecFin() {
				return  fecFinNull;
	}

	/**
	 *Fecha de fin real
	 */
	private boolean fecFinModified= false;

	/**
	 *Fecha de fin real
	 */
	private boolean fecFinNull= true;

	 /**
	  *Estado
	  */
	private String  codEstado;

	public String getCodEstado() {
		// A null codEstado and an explicit empty state both read as an empty string. Use
		// isNullCodEstado to tell them apart.
		if(this.codEstado==null) return "";
		if(this.codEstado.equals("null")) return "";
		return this.codEstado;
	}

	public void setCodEstado(String _codEstado) {
		this.codEstado = _codEstado;
		this.codEstadoModified = true;
		this.codEstadoNull = (this.codEstado == null);
	}

	public void setNullCodEstado() {
		this.codEstado = null;
		this.codEstadoModified = true;
		this.codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
				return  codEstadoNull;
	}

	/**
	 *Estado
	 */
	private boolean codEstadoModified= false;

	/**
	 *Estado
	 */
	private boolean codEstadoNull= true;

	 /**
	  *Impacto real
	  */
	private double  impactoReal;

	 public double getImpactoReal() {
		 return this.impactoReal;
	 }

	 /**
	  *Impacto real
	  */
	public void setImpactoReal(double _impactoReal) {
		this.impactoReal = _impactoReal;
		this.impactoRealModified = true;
		this.impactoRealNull = false;
	}

	public void setNullImpactoReal() {
		this.impactoReal = 0;
		this.impactoRealModified = true;
		this.impactoRealNull = true;
	}

	//Aggregated method
	public static double sumImpactoReal(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// Totals IMPACTO_REAL as a double. For example, _where ID_AC_MEJORA=5 makes sumByCriteria
		// run SELECT SUM(IMPACTO_REAL) AS SUMATORY FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE
		// ID_AC_MEJORA=5.
		return sumByCriteria( _connection, _where, "IMPACTO_REAL");
	}
		
	public boolean isNullImpactoReal() {
				return  impactoRealNull;
	}

	/**
	 *Impacto real
	 */
	private boolean impactoRealModified= false;

	/**
	 *Impacto real
	 */
	private boolean impactoRealNull= true;

	 /**
	  *Unidad
	  */
	private long  unidad;

	 public long getUnidad() {
		 return this.unidad;
	 }

	 /**
	  *Unidad
	  */
	public void setUnidad(long _unidad) {
		// UNIDAD is held as a long. The value is stored as given and flagged for the next write.
		this.unidad = _unidad;
		this.unidadModified = true;
		this.unidadNull = false;
	}

	public void setNullUnidad() {
		this.unidad = 0;
		this.unidadModified = true;
		this.unidadNull = true;
	}

	//Aggregated method
	public static double sumUnidad(java.sql.Connection _connection,String _where)throws java.sql.SQLException{
		// Like the other sums, this returns a double even though the column is a long.
		return sumByCriteria( _connection, _where, "UNIDAD");
	}
		
	public boolean isNullUnidad() {
				return  unidadNull;
	}

	/**
	 *Unidad
	 */
	private boolean unidadModified= false;

	/**
	 *Unidad
	 */
	private boolean unidadNull= true;

	 /**
	  *Fecha de revision
	  */
	private java.sql.Date fecRevision;

	 public java.sql.Date getFecRevision() {
		 return this.fecRevision;
	 }

	 /**
	  *Fecha de revision
	  */
	public void setFecRevision(java.sql.Date _fecRevision) {
		// Stores the helper's result. setFecRevisionExtended keeps the argument untouched instead.
		this.fecRevision=SQLLanguageHelper.simpleDateWithoutTime(_fecRevision);
		this.fecRevisionModified = true;
		this.fecRevisionNull = (this.fecRevision == null);
	}

	public void setFecRevisionExtended(java.sql.Date _fecRevision) {
		// The argument is kept as given, so its time component reaches the database through
		// setTimestamp.
		this.fecRevision=_fecRevision;
		this.fecRevisionModified = true;
		this.fecRevisionNull = (this.fecRevision == null);
	}

	public void setNullFecRevision() {
		this.fecRevision = null;
		this.fecRevisionModified = true;
		this.fecRevisionNull = true;
	}

	public boolean isNullFecRevision() {
				return  fecRevisionNull;
	}

	/**
	 *Fecha de revision
	 */
	private boolean fecRevisionModified= false;

	/**
	 *Fecha de revision
	 */
	private boolean fecRevisionNull= true;

	/**
	 * Builds a new object field by field through the public setters, so every column of the copy
	 * ends up flagged modified, and inserting the copy writes all of them. OPTIMIST_LOCK is copied
	 * too, so update or delete on the copy targets the same row version as the source.
	 */
	public CenmanAcMejoraIniciativas copy() 
	{
		CenmanAcMejoraIniciativas newObj=new CenmanAcMejoraIniciativas();
		if(idIniciativaNull)
			newObj.setNullIdIniciativa();
		else
			newObj.setIdIniciativa(this.getIdIniciativa());
		if(idAcMejoraNull)
			newObj.setNullIdAcMejora();
		else
			newObj.setIdAcMejora(this.getIdAcMejora());
		// String columns are copied through their getters, so a field holding the text null
		// becomes an empty string in the copy.
		if(numIniciativaNull)
			newObj.setNullNumIniciativa();
		else
			newObj.setNumIniciativa(this.getNumIniciativa());
		if(tipoNull)
			newObj.setNullTipo();
		else
			newObj.setTipo(this.getTipo());
		if(descripcionNull)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(this.getDescripcion());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		// Dates go through setCreateDate and the other non-Extended setters. The copy therefore
		// holds SQLLanguageHelper.simpleDateWithoutTime of each source date, not the source's own
		// Date object.
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(impactoPotNull)
			newObj.setNullImpactoPot();
		else
			newObj.setImpactoPot(this.getImpactoPot());
		if(idResponsableNull)
			newObj.setNullIdResponsable();
		else
			newObj.setIdResponsable(this.getIdResponsable());
		if(fecPropuestaNull)
			newObj.setNullFecPropuesta();
		else
			newObj.setFecPropuesta(this.getFecPropuesta());
		if(fecInicioNull)
			newObj.setNullFecInicio();
		else
			newObj.setFecInicio(this.getFecInicio());
		if(fecFinNull)
			newObj.setNullFecFin();
		else
			newObj.setFecFin(this.getFecFin());
		if(codEstadoNull)
			newObj.setNullCodEstado();
		else
			newObj.setCodEstado(this.getCodEstado());
		if(impactoRealNull)
			newObj.setNullImpactoReal();
		else
			newObj.setImpactoReal(this.getImpactoReal());
		if(unidadNull)
			newObj.setNullUnidad();
		else
			newObj.setUnidad(this.getUnidad());
		if(fecRevisionNull)
			newObj.setNullFecRevision();
		else
			newObj.setFecRevision(this.getFecRevision());

		// Every field was set through a setter or a setNull method, so all modified flags are true
		// on the returned object.
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update, and at the end of loadResultSet.
	 * Afterwards update builds no statement until a setter flags a column again.
	 */
	protected void resetModifiedFlags()
	{
		this.idIniciativaModified = false;
		this.idAcMejoraModified = false;
		this.numIniciativaModified = false;
		this.tipoModified = false;
		this.descripcionModified = false;
		this.optimistLockModified = false;
		this.createDateModified = false;
		this.updateDateModified = false;
		this.updateProgramModified = false;
		this.updateUserModified = false;
		this.impactoPotModified = false;
		this.idResponsableModified = false;
		this.fecPropuestaModified = false;
		this.fecInicioModified = false;
		this.fecFinModified = false;
		this.codEstadoModified = false;
		this.impactoRealModified = false;
		this.unidadModified = false;
		this.fecRevisionModified = false;
	}

	/**
	 * Only delete calls this. An object whose row was just deleted can then go straight to insert,
	 * which writes every column, id included.
	 */
	protected void setModifiedFlags()
	{
		this.idIniciativaModified = true;
		this.idAcMejoraModified = true;
		this.numIniciativaModified = true;
		this.tipoModified = true;
		this.descripcionModified = true;
		this.optimistLockModified = true;
		this.createDateModified = true;
		this.updateDateModified = true;
		this.updateProgramModified = true;
		this.updateUserModified = true;
		this.impactoPotModified = true;
		this.idResponsableModified = true;
		this.fecPropuestaModified = true;
		this.fecInicioModified = true;
		this.fecFinModified = true;
		this.codEstadoModified = true;
		this.impactoRealModified = true;
		this.unidadModified = true;
		this.fecRevisionModified = true;
	}

	/**
	 * Writes only the flagged columns, plus OPTIMIST_LOCK, which is always written as 1; columns
	 * left out get whatever the table defines for them. For example, after only setIdIniciativa
	 * and setTipo the statement is INSERT INTO CENMAN_AC_MEJORA_INICIATIVAS(
	 * "ID_INICIATIVA","TIPO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(java.sql.Connection _connection)throws java.sql.SQLException 
	{

		// The capacities are sized for the 19 columns and are only a hint: the buffers grow if
		// needed.
		StringBuffer strColumns=new StringBuffer(19*14);
		StringBuffer strValues=new StringBuffer(19*3);
		// cFirstTime starts as a space and becomes a comma after the first column, so the first
		// entry is preceded by a space and each later one by a comma. SQL ignores the leading
		// space.
		char cFirstTime=' ';

		if(idIniciativaModified)
		{
			// insert wraps each column name in double quotes, while update and the static queries
			// use the names bare.
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_INICIATIVA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(idAcMejoraModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_AC_MEJORA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(numIniciativaModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("NUM_INICIATIVA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(tipoModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("TIPO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(descripcionModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("DESCRIPCION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(createDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(updateDateModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(updateProgramModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(updateUserModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(impactoPotModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("IMPACTO_POT");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(idResponsableModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_RESPONSABLE");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(fecPropuestaModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_PROPUESTA");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(fecInicioModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_INICIO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(fecFinModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_FIN");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(codEstadoModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("COD_ESTADO");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(impactoRealModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("IMPACTO_REAL");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(unidadModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UNIDAD");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}

		if(fecRevisionModified)
		{
			strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("FEC_REVISION");strColumns.append('"');
			strValues.append(cFirstTime);strValues.append('?');
			cFirstTime=',';
		}


		// OPTIMIST_LOCK is appended last and unconditionally, so its placeholder is always the
		// final one bound below. Even with no flags set, the statement still inserts a row that
		// sets only this column.
		strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
		strValues.append(cFirstTime);strValues.append('?');
		cFirstTime=',';


		// 52 is the length of the fixed text appended next: the INSERT INTO prefix with the table
		// name and opening parenthesis (41 characters), ) VALUES ( (10) and the closing
		// parenthesis (1).
		StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_AC_MEJORA_INICIATIVAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		java.sql.PreparedStatement ps=null;
		// JDBC parameter indexes start at 1. iIndex advances once per bound column, so each value
		// lands on the placeholder created for it above.
		int iIndex=1;
		try 
		{
			// The SQL text depends on which columns are flagged, so a new statement is prepared on
			// every call.
			ps=_connection.prepareStatement(strSentence.toString());
		
			// Binding must follow the exact column order used to build strColumns. Moving one
			// block without the matching one shifts every later value onto the wrong column.
			if(idIniciativaModified)
			{
				// setNull takes a java.sql.Types code. Every long column here uses 2, every string
				// column 12 and every double column 8.
				if(idIniciativaNull)
					ps.setNull(iIndex,2);
				else
					ps.setLong(iIndex,idIniciativa);
				iIndex++;
			}

			if(idAcMejoraModified)
			{
				if(idAcMejoraNull)
					ps.setNull(iIndex,2);
				else
					ps.setLong(iIndex,idAcMejora);
				iIndex++;
			}

			if(numIniciativaModified)
			{
				if(numIniciativaNull)
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,numIniciativa);
				iIndex++;
			}

			if(tipoModified)
			{
				if(tipoNull)
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,tipo);
				iIndex++;
			}

			if(descripcionModified)
			{
				if(descripcionNull)
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,descripcion);
				iIndex++;
			}

			// Dates are bound as Timestamps built from getTime, so the full millisecond value in
			// the field is sent, time of day included. A NULL date uses java.sql.Types.DATE.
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
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}

			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}

			if(impactoPotModified)
			{
				if(impactoPotNull)
					ps.setNull(iIndex,8);
				else
					ps.setDouble(iIndex,impactoPot);
				iIndex++;
			}

			if(idResponsableModified)
			{
				if(idResponsableNull)
					ps.setNull(iIndex,2);
				else
					ps.setLong(iIndex,idResponsable);
				iIndex++;
			}

			if(fecPropuestaModified)
			{
				if(fecPropuestaNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPropuesta.getTime()));
				iIndex++;
			}

			if(fecInicioModified)
			{
				if(fecInicioNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
				iIndex++;
			}

			if(fecFinModified)
			{
				if(fecFinNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
				iIndex++;
			}

			if(codEstadoModified)
			{
				if(codEstadoNull)
					ps.setNull(iIndex,12);
				else
					ps.setString(iIndex,codEstado);
				iIndex++;
			}

			if(impactoRealModified)
			{
				if(impactoRealNull)
					ps.setNull(iIndex,8);
				else
					ps.setDouble(iIndex,impactoReal);
				iIndex++;
			}

			if(unidadModified)
			{
				if(unidadNull)
					ps.setNull(iIndex,2);
				else
					ps.setLong(iIndex,unidad);
				iIndex++;
			}

			if(fecRevisionModified)
			{
				if(fecRevisionNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRevision.getTime()));
				iIndex++;
			}


			//The optimist lock of a new row always starts at 1
			ps.setLong(iIndex,1);
			// The object's lock becomes 1 before executeUpdate runs. If the insert then fails, the
			// field already holds 1 while the modified flags stay set.
			this.setOptimistLock(1);
			ps.executeUpdate(); 
		}
	    finally
	    {
			// The statement is closed whether or not executeUpdate succeeded.
			if(ps!=null)
				ps.close();
		} 

		// Reached only when no exception was thrown, so a failed insert keeps its flags and can be
		// retried.
		resetModifiedFlags();

		// Always returns true. Every failure surfaces as an SQLException instead.
		return true;
	}
	/**
	 * Writes all 19 columns with the fixed SQL_INSERT_ALL text and ignores the modified flags.
	 * Each column's null flag alone decides between its value and NULL, so untouched columns are
	 * written as NULL rather than left to table defaults.
	 */
	public boolean insertAll(java.sql.Connection _connection)throws java.sql.SQLException 
	{

		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try 
		{
			ps=_connection.prepareStatement(CenmanAcMejoraIniciativas.SQL_INSERT_ALL);
		
		// On a fresh object whose id was never set or generated by newId, the null flag is still
		// true, so ID_INICIATIVA is bound as NULL.
		if(idIniciativaNull)
			ps.setNull(iIndex,2);
		else
			ps.setLong(iIndex,idIniciativa);
		iIndex++;

		if(idAcMejoraNull)
			ps.setNull(iIndex,2);
		else
			ps.setLong(iIndex,idAcMejora);
		iIndex++;

		if(numIniciativaNull)
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,numIniciativa);
		iIndex++;

		if(tipoNull)
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,tipo);
		iIndex++;

		if(descripcionNull)
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,descripcion);
		iIndex++;

		// Dates are bound as Timestamps, as in insert. The binding order here must stay in step
		// with the column list of SQL_INSERT_ALL.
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
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,updateProgram);
		iIndex++;

		if(updateUserNull)
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,updateUser);
		iIndex++;

		if(impactoPotNull)
			ps.setNull(iIndex,8);
		else
			ps.setDouble(iIndex,impactoPot);
		iIndex++;

		if(idResponsableNull)
			ps.setNull(iIndex,2);
		else
			ps.setLong(iIndex,idResponsable);
		iIndex++;

		if(fecPropuestaNull)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecPropuesta.getTime()));
		iIndex++;

		if(fecInicioNull)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
		iIndex++;

		if(fecFinNull)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
		iIndex++;

		if(codEstadoNull)
			ps.setNull(iIndex,12);
		else
			ps.setString(iIndex,codEstado);
		iIndex++;

		if(impactoRealNull)
			ps.setNull(iIndex,8);
		else
			ps.setDouble(iIndex,impactoReal);
		iIndex++;

		if(unidadNull)
			ps.setNull(iIndex,2);
		else
			ps.setLong(iIndex,unidad);
		iIndex++;

		if(fecRevisionNull)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(fecRevision.getTime()));
		iIndex++;


		//The optimist lock of a new row always starts at 1
		ps.setLong(iIndex,1);
		// As in insert, the lock is set before executeUpdate, and the flags are reset only after
		// the statement succeeds.
		this.setOptimistLock(1);
		ps.executeUpdate(); 
		}
	    finally
	    {
			if(ps!=null)
				ps.close();
		} 

		resetModifiedFlags();

		return true;
	}
	/**
	 * Writes only the flagged columns and advances the row version, guarded by the version this
	 * object last saw. Example: a row read with OPTIMIST_LOCK 5, then setTipo, produces UPDATE
	 * CENMAN_AC_MEJORA_INICIATIVAS SET  TIPO=?,OPTIMIST_LOCK=? WHERE ID_INICIATIVA=? AND
	 * OPTIMIST_LOCK=?, bound as the tipo value, 6, the id and 5.
	 */
	public boolean update(java.sql.Connection _connection)throws java.sql.SQLException,GcgcCorruptedRegisterException 
	{
		// The capacity is a size hint for up to 19 assignments and grows as needed.
		StringBuffer strSet=new StringBuffer(19*16);
		char cFirstTime=' ';
		// Records whether any data column was flagged. OPTIMIST_LOCK alone does not count, so an
		// object with no changes never reaches the database through update.
		boolean hasColumnToUpdate=false;
		// This initial value is never used: the value bound is computed from optimistLock inside
		// the try block.
		long lNextOptimistLock=1;

		if(idIniciativaModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_INICIATIVA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(idAcMejoraModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_AC_MEJORA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(numIniciativaModified)
		{
			strSet.append(cFirstTime);strSet.append("NUM_INICIATIVA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(tipoModified)
		{
			strSet.append(cFirstTime);strSet.append("TIPO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(descripcionModified)
		{
			strSet.append(cFirstTime);strSet.append("DESCRIPCION");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(createDateModified)
		{
			strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(updateDateModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(updateProgramModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(updateUserModified)
		{
			strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(impactoPotModified)
		{
			strSet.append(cFirstTime);strSet.append("IMPACTO_POT");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(idResponsableModified)
		{
			strSet.append(cFirstTime);strSet.append("ID_RESPONSABLE");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fecPropuestaModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_PROPUESTA");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fecInicioModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_INICIO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fecFinModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_FIN");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(codEstadoModified)
		{
			strSet.append(cFirstTime);strSet.append("COD_ESTADO");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(impactoRealModified)
		{
			strSet.append(cFirstTime);strSet.append("IMPACTO_REAL");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(unidadModified)
		{
			strSet.append(cFirstTime);strSet.append("UNIDAD");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fecRevisionModified)
		{
			strSet.append(cFirstTime);strSet.append("FEC_REVISION");strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}


		// The version assignment is appended after every flagged column, with no flag check, so
		// its placeholder always follows the data placeholders.
		strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

		
		// With nothing flagged, the method skips the statement, leaves optimistLock and the flags
		// as they are, and still returns true.
		if(hasColumnToUpdate)
		{
			// 82 is the combined length of the fixed prefix (40 characters) and the WHERE clause
			// (42 characters) appended below.
			StringBuffer strSentence=new StringBuffer(82+strSet.length());
			strSentence.append("UPDATE CENMAN_AC_MEJORA_INICIATIVAS SET ");
			strSentence.append(strSet);
			// The WHERE placeholders come after all SET placeholders, so they are bound last: the
			// id first, then the old lock.
			strSentence.append(" WHERE ID_INICIATIVA=? AND OPTIMIST_LOCK=?");

			java.sql.PreparedStatement psUpdate=null;
			int iIndex=1;
			try 
			{
				// The SET list varies with the flagged columns, so the statement is prepared fresh
				// each time.
				psUpdate=_connection.prepareStatement(strSentence.toString());

				// Values are bound in the same column order used to build strSet.
				if(idIniciativaModified)
				{
					if(idIniciativaNull)
						psUpdate.setNull(iIndex,2);
					else
						psUpdate.setLong(iIndex,idIniciativa);
					iIndex++;
				}

				if(idAcMejoraModified)
				{
					if(idAcMejoraNull)
						psUpdate.setNull(iIndex,2);
					else
						psUpdate.setLong(iIndex,idAcMejora);
					iIndex++;
				}

				if(numIniciativaModified)
				{
					if(numIniciativaNull)
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,numIniciativa);
					iIndex++;
				}

				if(tipoModified)
				{
					if(tipoNull)
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,tipo);
					iIndex++;
				}

				if(descripcionModified)
				{
					if(descripcionNull)
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,descripcion);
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
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}

				if(updateUserModified)
				{
					if(updateUserNull)
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}

				if(impactoPotModified)
				{
					if(impactoPotNull)
						psUpdate.setNull(iIndex,8);
					else
						psUpdate.setDouble(iIndex,impactoPot);
					iIndex++;
				}

				if(idResponsableModified)
				{
					if(idResponsableNull)
						psUpdate.setNull(iIndex,2);
					else
						psUpdate.setLong(iIndex,idResponsable);
					iIndex++;
				}

				if(fecPropuestaModified)
				{
					if(fecPropuestaNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecPropuesta.getTime()));
					iIndex++;
				}

				if(fecInicioModified)
				{
					if(fecInicioNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecInicio.getTime()));
					iIndex++;
				}

				if(fecFinModified)
				{
					if(fecFinNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecFin.getTime()));
					iIndex++;
				}

				if(codEstadoModified)
				{
					if(codEstadoNull)
						psUpdate.setNull(iIndex,12);
					else
						psUpdate.setString(iIndex,codEstado);
					iIndex++;
				}

				if(impactoRealModified)
				{
					if(impactoRealNull)
						psUpdate.setNull(iIndex,8);
					else
						psUpdate.setDouble(iIndex,impactoReal);
					iIndex++;
				}

				if(unidadModified)
				{
					if(unidadNull)
						psUpdate.setNull(iIndex,2);
					else
						psUpdate.setLong(iIndex,unidad);
					iIndex++;
				}

				if(fecRevisionModified)
				{
					if(fecRevisionNull)
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecRevision.getTime()));
					iIndex++;
				}
				

				//The lock wraps back to 1 after 99
				if(this.optimistLock<99)
					lNextOptimistLock=this.optimistLock+1;
				else
					lNextOptimistLock=1;

				// Example: a stored lock of 5 sends 6, 98 sends 99 and 99 sends 1. A lock of 0, as
				// on an object never read or inserted, sends 1.
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The id comes from the current field, which is also the value written when
				// ID_INICIATIVA is flagged, so the row is matched by the id the object holds now.
				psUpdate.setLong(iIndex,idIniciativa);
				iIndex++;
				
				// This is the version the object last saw. If another writer has advanced the row
				// since then, no row matches.
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means the id was not found or its version changed. The
				// exception is thrown before the object's lock or flags are touched, so they still
				// describe the attempted change.
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_INICIATIVAS");
			}
			finally
			{
				if(psUpdate!=null)
					psUpdate.close();
			}	
			// Only after a successful update does the object adopt the new version, which keeps it
			// in step with the row for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}
	/**
	 * Removes the row that matches both the object's id and its current lock. A mismatch raises
	 * GcgcCorruptedRegisterException with the same message text update uses.
	 */
	public boolean  delete(java.sql.Connection _connection)throws java.sql.SQLException,GcgcCorruptedRegisterException 
	{
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps=_connection.prepareStatement(CenmanAcMejoraIniciativas.SQL_DELETE);

			// The id bound is the current field value. There is no separately stored original key.
			ps.setLong(iIndex,idIniciativa);
			iIndex++;
			// The lock comes from the field as loaded or last written. An object never read or
			// inserted has 0 here.
			ps.setLong(iIndex,optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_AC_MEJORA_INICIATIVAS");
		}
		finally
		{
			if(ps!=null)
				ps.close();	
		}
		// Reached only after one or more rows were deleted. Marking every column modified prepares
		// the object to be inserted again as a whole.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object with clear modified flags, or null when no row has the given
	 * id.
	 */
	public static CenmanAcMejoraIniciativas  read(java.sql.Connection _connection,long _idIniciativa)throws java.sql.SQLException 
	{
		CenmanAcMejoraIniciativas refCenmanAcMejoraIniciativas=new CenmanAcMejoraIniciativas();
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		
			ps=_connection.prepareStatement(CenmanAcMejoraIniciativas.SQL_READ);
			ps.setLong(iIndex,_idIniciativa);			
			iIndex++;
			java.sql.ResultSet rs=ps.executeQuery();
			// Only the first returned row is loaded; the cursor is not advanced further.
			if(rs.next())
			refCenmanAcMejoraIniciativas.loadResultSet(rs);
			else
				refCenmanAcMejoraIniciativas=null;		
		
		// Under JDBC rules, closing the statement also closes its result set.
		ps.close();
		return refCenmanAcMejoraIniciativas;

	}

	/**
	 * Overwrites every field from the current row of _rs, by column name, and then clears all
	 * modified flags so the object reads as unchanged. The caller positions the cursor and owns
	 * the result set.
	 */
	public void loadResultSet(java.sql.ResultSet _rs)throws java.sql.SQLException 
	{
		this.idIniciativa=_rs.getLong("ID_INICIATIVA");
		// wasNull must be called right after the getter it refers to. getLong returns 0 for SQL
		// NULL, so this flag is the only way to tell null from 0.
		this.idIniciativaNull=_rs.wasNull();

		this.idAcMejora=_rs.getLong("ID_AC_MEJORA");
		this.idAcMejoraNull=_rs.wasNull();

		this.numIniciativa=_rs.getString("NUM_INICIATIVA");
		this.numIniciativaNull=_rs.wasNull();

		this.tipo=_rs.getString("TIPO");
		this.tipoNull=_rs.wasNull();

		this.descripcion=_rs.getString("DESCRIPCION");
		this.descripcionNull=_rs.wasNull();

		this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();

		// getDate is called a second time to build the value, and wasNull below reports on that
		// last call. The new java.sql.Date gives the object its own instance.
		if(_rs.getDate("CREATE_DATE")!=null)
			this.createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		else 
			this.createDate=null;
		this.createDateNull=_rs.wasNull();


		if(_rs.getDate("UPDATE_DATE")!=null)
			this.updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		else 
			this.updateDate=null;
		this.updateDateNull=_rs.wasNull();


		this.updateProgram=_rs.getString("UPDATE_PROGRAM");
		this.updateProgramNull=_rs.wasNull();

		this.updateUser=_rs.getString("UPDATE_USER");
		this.updateUserNull=_rs.wasNull();

		this.impactoPot=_rs.getDouble("IMPACTO_POT");
		this.impactoPotNull=_rs.wasNull();

		this.idResponsable=_rs.getLong("ID_RESPONSABLE");
		this.idResponsableNull=_rs.wasNull();

		if(_rs.getDate("FEC_PROPUESTA")!=null)
			this.fecPropuesta=new java.sql.Date(_rs.getDate("FEC_PROPUESTA").getTime());
		else 
			this.fecPropuesta=null;
		this.fecPropuestaNull=_rs.wasNull();


		if(_rs.getDate("FEC_INICIO")!=null)
			this.fecInicio=new java.sql.Date(_rs.getDate("FEC_INICIO").getTime());
		else 
			this.fecInicio=null;
		this.fecInicioNull=_rs.wasNull();


		if(_rs.getDate("FEC_FIN")!=null)
			this.fecFin=new java.sql.Date(_rs.getDate("FEC_FIN").getTime());
		else 
			this.fecFin=null;
		this.fecFinNull=_rs.wasNull();


		this.codEstado=_rs.getString("COD_ESTADO");
		this.codEstadoNull=_rs.wasNull();

		this.impactoReal=_rs.getDouble("IMPACTO_REAL");
		this.impactoRealNull=_rs.wasNull();

		this.unidad=_rs.getLong("UNIDAD");
		this.unidadNull=_rs.wasNull();

		if(_rs.getDate("FEC_REVISION")!=null)
			this.fecRevision=new java.sql.Date(_rs.getDate("FEC_REVISION").getTime());
		else 
			this.fecRevision=null;
		this.fecRevisionNull=_rs.wasNull();


		// Runs after all columns are read, so the loaded values are not rewritten by a later
		// update unless a setter flags them.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CenmanAcMejoraIniciativas objects. _where and
	 * _sort are pasted into the SQL as given, without their keywords, and a null or blank value
	 * drops that clause.
	 */
	public static Vector search(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
	{ 
		//Arma el query
		String query="SELECT * FROM CENMAN_AC_MEJORA_INICIATIVAS ";
		// Example: _where COD_ESTADO='A' and _sort FEC_INICIO DESC give SELECT * FROM
		// CENMAN_AC_MEJORA_INICIATIVAS WHERE COD_ESTADO='A'  ORDER BY FEC_INICIO DESC.
		if(_where!=null && _where.trim().length()>0)
			query +="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0)
			query +=" ORDER BY "+_sort+" ";

		//Ejecuta el query
		java.sql.Statement myStatement=_connection.createStatement();
		// A plain Statement is used because the query text is built at run time and has no
		// placeholders.
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		//Llena el Vector
		Vector myCenmanAcMejoraIniciativases=new Vector();

		// Each row gets a fresh object, and loadResultSet reads only the current row.
		while (ls_rs.next())
		{
			CenmanAcMejoraIniciativas myCenmanAcMejoraIniciativas=new CenmanAcMejoraIniciativas();
			myCenmanAcMejoraIniciativas.loadResultSet(ls_rs);
			myCenmanAcMejoraIniciativases.addElement(myCenmanAcMejoraIniciativas);
		}

		//Cierra y retorna el valor
		ls_rs.close();
		myStatement.close();
		// Returns an empty Vector, never null, when nothing matches.
		return myCenmanAcMejoraIniciativases;
	}

	/**
	 * Builds the same query as search but returns a SQLIterator over the open result set, so rows
	 * are loaded one at a time. The statement stays open until the caller closes the iterator.
	 */
	public static ISQLIterator searchIterator(java.sql.Connection _connection,String _where,String _sort) throws java.sql.SQLException
	{ 
		//Arma el query
		String query="SELECT * FROM CENMAN_AC_MEJORA_INICIATIVAS ";
		if(_where!=null && _where.trim().length()>0)
			query +="WHERE "+_where+" ";
		if(_sort!=null && _sort.trim().length()>0)
			query +=" ORDER BY "+_sort+" ";

		//Ejecuta el query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		//Llena el iterador
		ISQLIterator itCenmanAcMejoraIniciativases=new SQLIterator(ls_rs);

		// The SQLIterator constructor has already read the first row. myStatement is not closed
		// here, because closing it would also close ls_rs.
		return itCenmanAcMejoraIniciativases;
	}

	/**
	 * Counts matching rows with the same _where rules as search. An aggregate without GROUP BY
	 * always yields exactly one row, so the unchecked next call is enough.
	 */
	public static long countByCriteria(java.sql.Connection _connection,String _where) throws java.sql.SQLException
	{
		//Arma el query
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_AC_MEJORA_INICIATIVAS ";
		if(_where!=null && _where.trim().length()>0)
			query +="WHERE "+_where+" ";

		//Ejecuta el query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		//Consigue el valor
		ls_rs.next();
		// Read through the alias RECORD_COUNT given in the query.
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

		//Cierra y retorna el valor
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	//Auxiliary method used to get the sumatory value according to a given criteria, the
	//method is private because the end user has to call the method specific for the
	//column's type, that is, hour, date, double, etc.
	private static double sumByCriteria(java.sql.Connection _connection,String _where, String _columnName) throws java.sql.SQLException{
		
		//build the query
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_AC_MEJORA_INICIATIVAS ";
		// Example: sumImpactoPot(conn, "COD_ESTADO='A'") runs SELECT SUM(IMPACTO_POT) AS SUMATORY
		// FROM CENMAN_AC_MEJORA_INICIATIVAS WHERE COD_ESTADO='A'.
		if(_where!=null && _where.trim().length()>0)
			query +="WHERE "+_where+" ";

		//execute the query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		//get the value
		ls_rs.next();
		// When no row matches, SUM yields SQL NULL and getDouble turns it into 0.0, so an empty
		// selection and a real zero total look the same.
		double ld_sumatory=ls_rs.getDouble("SUMATORY");

		//cierra y retorna el valor
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	//General function used to pick a value among its elements through some specific function.
	//The functions may be MAX, MIN and similars, the conditions and some specific parameters for the function may
	//be specified by the given criteria. The method is private because the end user has to call specific
	//public methods defined for the column's type.
	private static Object functionByCriteria(java.sql.Connection _connection,String _where, String _columnName, String _function) 
									throws java.sql.SQLException{
		//build query
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_AC_MEJORA_INICIATIVAS ";
		// _function and _columnName are placed into the SQL text as given. The public callers pass
		// only MAX or MIN.
		if(_where!=null && _where.trim().length()>0)
			query +="WHERE "+_where+" ";

		//perform query
		java.sql.Statement myStatement=_connection.createStatement();
		java.sql.ResultSet ls_rs=myStatement.executeQuery(query);

		//get the result value
		Object obj_result=null;
		// With no row the result stays null. MAX or MIN over no matching rows also gives null,
		// since getObject returns null for SQL NULL.
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			// Numeric results that the driver returns as BigDecimal are turned into Double, so
			// callers get a Double for such columns.
			if(obj_result instanceof java.math.BigDecimal){
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp){
				// Timestamp results become a java.sql.Date with the same millisecond value. Other
				// types pass through exactly as the driver returns them.
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		
		//close and return value
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of _columnName among the rows matching _where, typed as described
	 * in functionByCriteria, or null when no row matches. Example: maxByCriteria(conn,
	 * "ID_AC_MEJORA=5", "FEC_FIN").
	 */
	public static Object maxByCriteria(java.sql.Connection _connection,String _where,String _columnName)
										throws java.sql.SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Counterpart of maxByCriteria for the smallest value, with the same typing and null rules.
	 */
	public static Object minByCriteria(java.sql.Connection _connection,String _where,String _columnName)
										throws java.sql.SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Assigns the next value of the CENMAN_SEQ_AC_MEJORA_INIC sequence through the caller's
	 * connection. It goes through setIdIniciativa, so the id is flagged for insert; call this
	 * before insert on a new object.
	 */
	public void  newId(java.sql.Connection _connection)throws java.sql.SQLException 
	{
		// The class name is passed to the generator together with the sequence name and the
		// connection.
		this.setIdIniciativa(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_AC_MEJORA_INIC", this.getClass().getName(), _connection));
	}
	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool.
	 */
	public void newId()throws java.sql.SQLException 
	{
		Pool refPool=Pool.getInstance();
		java.sql.Connection conn=null;
		try
		{
			conn=refPool.getConnection();
			newId(conn);
		}
		finally
		{
			// The connection goes back to the pool in finally, so it is released even when the
			// sequence call throws.
			if(conn!=null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Turns result-set rows into CenmanAcMejoraIniciativas objects lazily. It reads one row ahead,
	 * so ne always says whether next can return a row.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		java.sql.ResultSet rs;
		/**
		 * True while the cursor rests on a row that has not yet been handed out.
		 */
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs)throws java.sql.SQLException{
			this.rs=_rs;
			// Reading the first row here means an empty result is known as soon as the iterator
			// exists.
			this.ne=this.rs.next();
		}

		public boolean hasNext()throws java.sql.SQLException{
			return ne;
		}
		public Object next()throws java.sql.SQLException{
			// Loads the current row and advances the cursor before returning, so the returned
			// object is already complete when the cursor moves. Past the end it throws
			// NoSuchElementException.
			if(hasNext()){
				CenmanAcMejoraIniciativas myCenmanAcMejoraIniciativas=new CenmanAcMejoraIniciativas();
				myCenmanAcMejoraIniciativas.loadResultSet(rs);
				this.ne=this.rs.next();
				return myCenmanAcMejoraIniciativas;
			}else throw new java.util.NoSuchElementException();
		}

		public void close()throws java.sql.SQLException{
			// Closing the statement first also closes this result set under JDBC rules. The
			// following rs.close call on an already closed result set is then a no-op.
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}

/*
 * Maps one row of table CENCMB_CONSUMOS_AUT onto an object and reads, writes and aggregates those
 * rows over JDBC. Every column is held as a value plus a Null flag and a Modified flag: setters
 * set both, loadResultSet fills them from a row and then clears the Modified flags. insert and
 * update build their SQL from the Modified flags, so only touched columns are written, while
 * insertAll writes every column from a fixed statement. OPTIMIST_LOCK acts as a row version.
 * Inserts start it at 1, update and delete match on it and throw GcgcCorruptedRegisterException
 * when no row matches, and update advances it by one, wrapping from 99 back to 1. Static helpers
 * search, count, sum and take MAX or MIN over caller-supplied WHERE fragments, and newId fills the
 * key from a named sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Instances hold mutable per-column state with no synchronization, and each write method reads and
 * then clears or sets the shared Modified flags, so one instance is meant to be driven by one
 * caller at a time.
 */
public class CencmbConsumosAut{

	/**
	 * Fixed statement for insertAll with all 26 columns. The placeholder order here is exactly the
	 * binding order in insertAll, ending with OPTIMIST_LOCK, so adding or moving a column means
	 * changing both places together.
	 */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONSUMOS_AUT(N_CONSUMOS,N_USUARIO,FEC_HOR_ACT,COD_CONSUMO,COD_VERSION,COD_TIPO_CONSUMO,COD_GRUPO,CANTIDAD,COD_UNIDAD,COD_EMPRESA,FEC_ALTA,COD_TIPO_CALIDAD,COD_TIPO_MUESTRA,COD_TIPO_ANALISIS,COD_LUGAR_MUESTREO,COD_PER_CONSUMO,N_TEST_CALIDAD,COD_ELEM_ALMAC_SIMPLE,N_USUARIO_REGUL,FEC_REGUL,COD_TERM_EN,FEC_RECALCULO,CRITERIO_CALIDAD,FEC_HOR_CONSUMO_TS,MANUAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Used by delete: the row is removed only when both the key and the in-memory lock value still
	 * match, so a row whose version has moved on since it was read is left in place and zero rows
	 * are reported.
	 */
	private final static String SQL_DELETE = "DELETE FROM CENCMB_CONSUMOS_AUT WHERE N_CONSUMOS=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read to fetch one row by key; SELECT * lets loadResultSet pick columns by name, so
	 * the column order in the table does not matter.
	 */
	private final static String SQL_READ = "SELECT * FROM CENCMB_CONSUMOS_AUT WHERE N_CONSUMOS=?";
	/**
	 * Each column is kept as three fields: the value, a Null flag and a Modified flag. The Null
	 * flag lets a primitive column such as this key carry SQL NULL, and the Modified flag decides
	 * whether insert and update put the column into the generated statement.
	 */
	private long nConsumos;
	/**
	 * Starts true, so a fresh instance reports every column as NULL until a setter or
	 * loadResultSet says otherwise.
	 */
	private boolean nConsumosNull=true;
	/**
	 * Starts false. Every setter and setNull method sets it, resetModifiedFlags clears it after a
	 * successful write or a load, and setModifiedFlags forces it true for all columns after
	 * delete.
	 */
	private boolean nConsumosModified=false;
	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;
	/**
	 * Row version used for optimistic locking. insert and insertAll write 1, update moves it
	 * forward only after the database accepted the change, and update and delete both put the
	 * current value into their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String codConsumo;
	private boolean codConsumoNull=true;
	private boolean codConsumoModified=false;
	private long codVersion;
	private boolean codVersionNull=true;
	private boolean codVersionModified=false;
	private String codTipoConsumo;
	private boolean codTipoConsumoNull=true;
	private boolean codTipoConsumoModified=false;
	private long codGrupo;
	private boolean codGrupoNull=true;
	private boolean codGrupoModified=false;
	/**
	 * The only floating-point column: it is bound with setDouble and Types.DOUBLE, and a sum over
	 * it comes back as a double.
	 */
	private double cantidad;
	private boolean cantidadNull=true;
	private boolean cantidadModified=false;
	private long codUnidad;
	private boolean codUnidadNull=true;
	private boolean codUnidadModified=false;
	private long codEmpresa;
	private boolean codEmpresaNull=true;
	private boolean codEmpresaModified=false;
	private java.sql.Date fecAlta;
	private boolean fecAltaNull=true;
	private boolean fecAltaModified=false;
	private String codTipoCalidad;
	private boolean codTipoCalidadNull=true;
	private boolean codTipoCalidadModified=false;
	private String codTipoMuestra;
	private boolean codTipoMuestraNull=true;
	private boolean codTipoMuestraModified=false;
	private String codTipoAnalisis;
	private boolean codTipoAnalisisNull=true;
	private boolean codTipoAnalisisModified=false;
	private String codLugarMuestreo;
	private boolean codLugarMuestreoNull=true;
	private boolean codLugarMuestreoModified=false;
	private String codPerConsumo;
	private boolean codPerConsumoNull=true;
	private boolean codPerConsumoModified=false;
	private long nTestCalidad;
	private boolean nTestCalidadNull=true;
	private boolean nTestCalidadModified=false;
	private String codElemAlmacSimple;
	private boolean codElemAlmacSimpleNull=true;
	private boolean codElemAlmacSimpleModified=false;
	private long nUsuarioRegul;
	private boolean nUsuarioRegulNull=true;
	private boolean nUsuarioRegulModified=false;
	private java.sql.Date fecRegul;
	private boolean fecRegulNull=true;
	private boolean fecRegulModified=false;
	private String codTermEn;
	private boolean codTermEnNull=true;
	private boolean codTermEnModified=false;
	private java.sql.Date fecRecalculo;
	private boolean fecRecalculoNull=true;
	private boolean fecRecalculoModified=false;
	private String criterioCalidad;
	private boolean criterioCalidadNull=true;
	private boolean criterioCalidadModified=false;
	/**
	 * Held as a Timestamp rather than a java.sql.Date and bound with Types.TIMESTAMP for NULL. The
	 * other date columns are Date values widened to Timestamp when written.
	 */
	private java.sql.Timestamp fecHorConsumoTs;
	private boolean fecHorConsumoTsNull=true;
	private boolean fecHorConsumoTsModified=false;
	/**
	 * Written to the database as the number 1 for true and 0 for false; the Null flag keeps a
	 * missing value apart from false.
	 */
	private boolean manual;
	private boolean manualNull=true;
	private boolean manualModified=false;

/**
 * Returns 0 when the column is NULL, since setNullNConsumos and loadResultSet both leave 0 in the
 * field. Check isNullNConsumos to tell a real 0 from NULL.
 */
public long getNConsumos(){
	return nConsumos;
}

/**
 * Marks the key as present and modified. newId calls this with a sequence value, and update places
 * this value both in the SET list and in the WHERE clause.
 */
public void setNConsumos(long _nConsumos){
	this.nConsumos=_nConsumos;
	this.nConsumosModified=true;
	this.nConsumosNull=false;
}

/**
 * Resets the value to 0 but keeps Modified true, so an insert or update after this call writes SQL
 * NULL rather than skipping the column.
 */
public void setNullNConsumos(){
	this.nConsumos=0;
	this.nConsumosModified=true;
	this.nConsumosNull=true;
}

/**
 * Delegates to sumByCriteria for N_CONSUMOS. _where is placed into the SQL text as given, and a
 * selection with no rows yields 0.0.
 */
public static double sumNConsumos(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"N_CONSUMOS");
}

/**
 * Reflects the last setter, setNull call or loaded row; a fresh instance answers true.
 */
public boolean isNullNConsumos(){
	return this.nConsumosNull;
}
public long getNUsuario(){
	return nUsuario;
}

public void setNUsuario(long _nUsuario){
	this.nUsuario=_nUsuario;
	this.nUsuarioModified=true;
	this.nUsuarioNull=false;
}

public void setNullNUsuario(){
	this.nUsuario=0;
	this.nUsuarioModified=true;
	this.nUsuarioNull=true;
}

public static double sumNUsuario(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"N_USUARIO");
}

public boolean isNullNUsuario(){
	return this.nUsuarioNull;
}
/**
 * Returns null when the column is NULL. insert and update fill this with the current time when it
 * was not set explicitly since the last write or load.
 */
public java.sql.Date getFecHorAct(){
	return fecHorAct;
}

/**
 * Stores the given Date unchanged, with no time stripping, so its full millisecond value reaches
 * the database through setTimestamp. Passing null marks the column NULL but still modified.
 */
public void setFecHorAct(java.sql.Date _fecHorAct){
	this.fecHorAct=_fecHorAct;
	this.fecHorActModified=true;
	this.fecHorActNull=(this.fecHorAct==null);
}

/**
 * Behaves exactly like setFecHorAct. For the other date columns the Extended variants differ from
 * the plain setters only because those plain setters call simpleDateWithoutTime.
 */
public void setFecHorActExtended(java.sql.Date _fecHorAct){
	this.fecHorAct=_fecHorAct;
	this.fecHorActModified=true;
	this.fecHorActNull=(this.fecHorAct==null);
}

/**
 * With Modified left true, the next insert or update writes NULL instead of stamping the current
 * time. After a successful write the flag is cleared, so a later update stamps again.
 */
public void setNullFecHorAct(){
	this.fecHorAct=null;
	this.fecHorActModified=true;
	this.fecHorActNull=true;
}

public boolean isNullFecHorAct(){
	return this.fecHorActNull;
}

/**
 * Returns 0 for a fresh or NULL-lock instance; update treats 0 like any value under 99 and writes
 * 1 next.
 */
public long getOptimistLock(){
	return optimistLock;
}

/**
 * insert, insertAll and update call this themselves with the version they wrote. Setting it by
 * hand changes which row version update and delete will match.
 */
public void setOptimistLock(long _optimistLock){
	this.optimistLock=_optimistLock;
	this.optimistLockModified=true;
	this.optimistLockNull=false;
}

public void setNullOptimistLock(){
	this.optimistLock=0;
	this.optimistLockModified=true;
	this.optimistLockNull=true;
}

/**
 * Sums the lock values of the selected rows. The NULL that SUM gives for an empty selection comes
 * back as 0.0 through getDouble.
 */
public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

public boolean isNullOptimistLock(){
	return this.optimistLockNull;
}
/**
 * Never returns null: a missing value and a value spelled exactly null both come back as an empty
 * string, so isNullCodConsumo is the way to detect SQL NULL.
 */
public String getCodConsumo(){
	if(codConsumo==null){
		return "";
	}
	else if(codConsumo.equals("null")){
		return "";
	}
	else{
		return codConsumo;
	}
}

/**
 * A null argument sets the Null flag. An empty string is kept as a non-NULL value and is written
 * to the database as such.
 */
public void setCodConsumo(String _codConsumo){
	this.codConsumo=_codConsumo;
	this.codConsumoModified=true;
	this.codConsumoNull=(this.codConsumo==null);
}

/**
 * Clearing the field to null makes insert and update bind a NULL typed as Types.VARCHAR.
 */
public void setNullCodConsumo(){
	this.codConsumo=null;
	this.codConsumoModified=true;
	this.codConsumoNull=true;
}

public boolean isNullCodConsumo(){
	return this.codConsumoNull;
}
public long getCodVersion(){
	return codVersion;
}

public void setCodVersion(long _codVersion){
	this.codVersion=_codVersion;
	this.codVersionModified=true;
	this.codVersionNull=false;
}

public void setNullCodVersion(){
	this.codVersion=0;
	this.codVersionModified=true;
	this.codVersionNull=true;
}

public static double sumCodVersion(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"COD_VERSION");
}

public boolean isNullCodVersion(){
	return this.codVersionNull;
}
/**
 * Same rule as getCodConsumo: null and the text null both read back as an empty string.
 */
public String getCodTipoConsumo(){
	if(codTipoConsumo==null){
		return "";
	}
	else if(codTipoConsumo.equals("null")){
		return "";
	}
	else{
		return codTipoConsumo;
	}
}

public void setCodTipoConsumo(String _codTipoConsumo){
	this.codTipoConsumo=_codTipoConsumo;
	this.codTipoConsumoModified=true;
	this.codTipoConsumoNull=(this.codTipoConsumo==null);
}

public void setNullCodTipoConsumo(){
	this.codTipoConsumo=null;
	this.codTipoConsumoModified=true;
	this.codTipoConsumoNull=true;
}

public boolean isNullCodTipoConsumo(){
	return this.codTipoConsumoNull;
}
public long getCodGrupo(){
	return codGrupo;
}

public void setCodGrupo(long _codGrupo){
	this.codGrupo=_codGrupo;
	this.codGrupoModified=true;
	this.codGrupoNull=false;
}

public void setNullCodGrupo(){
	this.codGrupo=0;
	this.codGrupoModified=true;
	this.codGrupoNull=true;
}

public static double sumCodGrupo(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"COD_GRUPO");
}

public boolean isNullCodGrupo(){
	return this.codGrupoNull;
}
/**
 * Returns 0.0 while NULL; check isNullCantidad before treating the result as a real zero quantity.
 */
public double getCantidad(){
	return cantidad;
}

/**
 * No range check is made here; the value goes unchanged to setDouble on the next write.
 */
public void setCantidad(double _cantidad){
	this.cantidad=_cantidad;
	this.cantidadModified=true;
	this.cantidadNull=false;
}

public void setNullCantidad(){
	this.cantidad=0;
	this.cantidadModified=true;
	this.cantidadNull=true;
}

/**
 * Example: three selected rows with CANTIDAD 2.5, NULL and 4.0 give 6.5, because SQL SUM skips
 * NULLs; no selected rows give 0.0.
 */
public static double sumCantidad(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"CANTIDAD");
}

public boolean isNullCantidad(){
	return this.cantidadNull;
}
public long getCodUnidad(){
	return codUnidad;
}

public void setCodUnidad(long _codUnidad){
	this.codUnidad=_codUnidad;
	this.codUnidadModified=true;
	this.codUnidadNull=false;
}

public void setNullCodUnidad(){
	this.codUnidad=0;
	this.codUnidadModified=true;
	this.codUnidadNull=true;
}

public static double sumCodUnidad(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"COD_UNIDAD");
}

public boolean isNullCodUnidad(){
	return this.codUnidadNull;
}
public long getCodEmpresa(){
	return codEmpresa;
}

public void setCodEmpresa(long _codEmpresa){
	this.codEmpresa=_codEmpresa;
	this.codEmpresaModified=true;
	this.codEmpresaNull=false;
}

public void setNullCodEmpresa(){
	this.codEmpresa=0;
	this.codEmpresaModified=true;
	this.codEmpresaNull=true;
}

public static double sumCodEmpresa(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"COD_EMPRESA");
}

public boolean isNullCodEmpresa(){
	return this.codEmpresaNull;
}
/**
 * Returns null while NULL. Values set through setFecAlta have passed through
 * SQLLanguageHelper.simpleDateWithoutTime; values from setFecAltaExtended or loadResultSet have
 * not.
 */
public java.sql.Date getFecAlta(){
	return fecAlta;
}

/**
 * Runs the argument through SQLLanguageHelper.simpleDateWithoutTime before storing it, and derives
 * the Null flag from that result rather than from the argument.
 */
public void setFecAlta(java.sql.Date _fecAlta){
	this.fecAlta=SQLLanguageHelper.simpleDateWithoutTime(_fecAlta);
	this.fecAltaModified=true;
	this.fecAltaNull=(this.fecAlta==null);
}

/**
 * Stores the Date as given, skipping the simpleDateWithoutTime call made by setFecAlta.
 */
public void setFecAltaExtended(java.sql.Date _fecAlta){
	this.fecAlta=_fecAlta;
	this.fecAltaModified=true;
	this.fecAltaNull=(this.fecAlta==null);
}

public void setNullFecAlta(){
	this.fecAlta=null;
	this.fecAltaModified=true;
	this.fecAltaNull=true;
}

public boolean isNullFecAlta(){
	return this.fecAltaNull;
}

public String getCodTipoCalidad(){
	if(codTipoCalidad==null){
		return "";
	}
	else if(codTipoCalidad.equals("null")){
		return "";
	}
	else{
		return codTipoCalidad;
	}
}

public void setCodTipoCalidad(String _codTipoCalidad){
	this.codTipoCalidad=_codTipoCalidad;
	this.codTipoCalidadModified=true;
	this.codTipoCalidadNull=(this.codTipoCalidad==null);
}

public void setNullCodTipoCalidad(){
	this.codTipoCalidad=null;
	this.codTipoCalidadModified=true;
	this.codTipoCalidadNull=true;
}

public boolean isNullCodTipoCalidad(){
	return this.codTipoCalidadNull;
}
public String getCodTipoMuestra(){
	if(codTipoMuestra==null){
		return "";
	}
	else if(codTipoMuestra.equals("null")){
		return "";
	}
	else{
		return codTipoMuestra;
	}
}

public void setCodTipoMuestra(String _codTipoMuestra){
	this.codTipoMuestra=_codTipoMuestra;
	this.codTipoMuestraModified=true;
	this.codTipoMuestraNull=(this.codTipoMuestra==null);
}

public void setNullCodTipoMuestra(){
	this.codTipoMuestra=null;
	this.codTipoMuestraModified=true;
	this.codTipoMuestraNull=true;
}

public boolean isNullCodTipoMuestra(){
	return this.codTipoMuestraNull;
}
public String getCodTipoAnalisis(){
	if(codTipoAnalisis==null){
		return "";
	}
	else if(codTipoAnalisis.equals("null")){
		return "";
	}
	else{
		return codTipoAnalisis;
	}
}

public void setCodTipoAnalisis(String _codTipoAnalisis){
	this.codTipoAnalisis=_codTipoAnalisis;
	this.codTipoAnalisisModified=true;
	this.codTipoAnalisisNull=(this.codTipoAnalisis==null);
}

public void setNullCodTipoAnalisis(){
	this.codTipoAnalisis=null;
	this.codTipoAnalisisModified=true;
	this.codTipoAnalisisNull=true;
}

public boolean isNullCodTipoAnalisis(){
	return this.codTipoAnalisisNull;
}
public String getCodLugarMuestreo(){
	if(codLugarMuestreo==null){
		return "";
	}
	else if(codLugarMuestreo.equals("null")){
		return "";
	}
	else{
		return codLugarMuestreo;
	}
}

public void setCodLugarMuestreo(String _codLugarMuestreo){
	this.codLugarMuestreo=_codLugarMuestreo;
	this.codLugarMuestreoModified=true;
	this.codLugarMuestreoNull=(this.codLugarMuestreo==null);
}

public void setNullCodLugarMuestreo(){
	this.codLugarMuestreo=null;
	this.codLugarMuestreoModified=true;
	this.codLugarMuestreoNull=true;
}

public boolean isNullCodLugarMuestreo(){
	return this.codLugarMuestreoNull;
}
public String getCodPerConsumo(){
	if(codPerConsumo==null){
		return "";
	}
	else if(codPerConsumo.equals("null")){
		return "";
	}
	else{
		return codPerConsumo;
	}
}

public void setCodPerConsumo(String _codPerConsumo){
	this.codPerConsumo=_codPerConsumo;
	this.codPerConsumoModified=true;
	this.codPerConsumoNull=(this.codPerConsumo==null);
}

public void setNullCodPerConsumo(){
	this.codPerConsumo=null;
	this.codPerConsumoModified=true;
	this.codPerConsumoNull=true;
}

public boolean isNullCodPerConsumo(){
	return this.codPerConsumoNull;
}
public long getNTestCalidad(){
	return nTestCalidad;
}

public void setNTestCalidad(long _nTestCalidad){
	this.nTestCalidad=_nTestCalidad;
	this.nTestCalidadModified=true;
	this.nTestCalidadNull=false;
}

public void setNullNTestCalidad(){
	this.nTestCalidad=0;
	this.nTestCalidadModified=true;
	this.nTestCalidadNull=true;
}

public static double sumNTestCalidad(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"N_TEST_CALIDAD");
}

public boolean isNullNTestCalidad(){
	return this.nTestCalidadNull;
}
public String getCodElemAlmacSimple(){
	if(codElemAlmacSimple==null){
		return "";
	}
	else if(codElemAlmacSimple.equals("null")){
		return "";
	}
	else{
		return codElemAlmacSimple;
	}
}

public void setCodElemAlmacSimple(String _codElemAlmacSimple){
	this.codElemAlmacSimple=_codElemAlmacSimple;
	this.codElemAlmacSimpleModified=true;
	this.codElemAlmacSimpleNull=(this.codElemAlmacSimple==null);
}

public void setNullCodElemAlmacSimple(){
	this.codElemAlmacSimple=null;
	this.codElemAlmacSimpleModified=true;
	this.codElemAlmacSimpleNull=true;
}

public boolean isNullCodElemAlmacSimple(){
	return this.codElemAlmacSimpleNull;
}
public long getNUsuarioRegul(){
	return nUsuarioRegul;
}

public void setNUsuarioRegul(long _nUsuarioRegul){
	this.nUsuarioRegul=_nUsuarioRegul;
	this.nUsuarioRegulModified=true;
	this.nUsuarioRegulNull=false;
}

public void setNullNUsuarioRegul(){
	this.nUsuarioRegul=0;
	this.nUsuarioRegulModified=true;
	this.nUsuarioRegulNull=true;
}

public static double sumNUsuarioRegul(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"N_USUARIO_REGUL");
}

public boolean isNullNUsuarioRegul(){
	return this.nUsuarioRegulNull;
}
public java.sql.Date getFecRegul(){
	return fecRegul;
}

/**
 * Same pattern as setFecAlta: the value passes through simpleDateWithoutTime and the Null flag
 * follows the result.
 */
public void setFecRegul(java.sql.Date _fecRegul){
	this.fecRegul=SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
	this.fecRegulModified=true;
	this.fecRegulNull=(this.fecRegul==null);
}

/**
 * Keeps the Date exactly as passed, with no helper call in between.
 */
public void setFecRegulExtended(java.sql.Date _fecRegul){
	this.fecRegul=_fecRegul;
	this.fecRegulModified=true;
	this.fecRegulNull=(this.fecRegul==null);
}

public void setNullFecRegul(){
	this.fecRegul=null;
	this.fecRegulModified=true;
	this.fecRegulNull=true;
}

public boolean isNullFecRegul(){
	return this.fecRegulNull;
}

public String getCodTermEn(){
	if(codTermEn==null){
		return "";
	}
	else if(codTermEn.equals("null")){
		return "";
	}
	else{
		return codTermEn;
	}
}

public void setCodTermEn(String _codTermEn){
	this.codTermEn=_codTermEn;
	this.codTermEnModified=true;
	this.codTermEnNull=(this.codTermEn==null);
}

public void setNullCodTermEn(){
	this.codTermEn=null;
	this.codTermEnModified=true;
	this.codTermEnNull=true;
}

public boolean isNullCodTermEn(){
	return this.codTermEnNull;
}
public java.sql.Date getFecRecalculo(){
	return fecRecalculo;
}

/**
 * Like setFecRegul, the stored value is the simpleDateWithoutTime result. copy uses this setter,
 * not the Extended one.
 */
public void setFecRecalculo(java.sql.Date _fecRecalculo){
	this.fecRecalculo=SQLLanguageHelper.simpleDateWithoutTime(_fecRecalculo);
	this.fecRecalculoModified=true;
	this.fecRecalculoNull=(this.fecRecalculo==null);
}

public void setFecRecalculoExtended(java.sql.Date _fecRecalculo){
	this.fecRecalculo=_fecRecalculo;
	this.fecRecalculoModified=true;
	this.fecRecalculoNull=(this.fecRecalculo==null);
}

public void setNullFecRecalculo(){
	this.fecRecalculo=null;
	this.fecRecalculoModified=true;
	this.fecRecalculoNull=true;
}

public boolean isNullFecRecalculo(){
	return this.fecRecalculoNull;
}

/**
 * Returns an empty string for null or the text null, so without isNullCriterioCalidad a caller
 * cannot tell those apart from a stored empty string.
 */
public String getCriterioCalidad(){
	if(criterioCalidad==null){
		return "";
	}
	else if(criterioCalidad.equals("null")){
		return "";
	}
	else{
		return criterioCalidad;
	}
}

public void setCriterioCalidad(String _criterioCalidad){
	this.criterioCalidad=_criterioCalidad;
	this.criterioCalidadModified=true;
	this.criterioCalidadNull=(this.criterioCalidad==null);
}

public void setNullCriterioCalidad(){
	this.criterioCalidad=null;
	this.criterioCalidadModified=true;
	this.criterioCalidadNull=true;
}

public boolean isNullCriterioCalidad(){
	return this.criterioCalidadNull;
}
/**
 * Returns the stored Timestamp object itself, so changing it through setTime or setNanos also
 * changes what the next insert or update binds.
 */
public java.sql.Timestamp getFecHorConsumoTs(){
	return fecHorConsumoTs;
}

/**
 * No helper is applied here. insert and update bind this same Timestamp object, while insertAll
 * rebuilds it from getTime, which carries whole milliseconds.
 */
public void setFecHorConsumoTs(java.sql.Timestamp _fecHorConsumoTs){
	this.fecHorConsumoTs=_fecHorConsumoTs;
	this.fecHorConsumoTsModified=true;
	this.fecHorConsumoTsNull=(this.fecHorConsumoTs==null);
}

public void setNullFecHorConsumoTs(){
	this.fecHorConsumoTs=null;
	this.fecHorConsumoTsModified=true;
	this.fecHorConsumoTsNull=true;
}

public boolean isNullFecHorConsumoTs(){
	return this.fecHorConsumoTsNull;
}
/**
 * Returns false both for a stored 0 and for NULL; isNullManual separates the two.
 */
public boolean getManual(){
	return manual;
}

/**
 * Sets the flag that insert, insertAll and update write as 1 or 0.
 */
public void setManual(boolean _manual){
	this.manual=_manual;
	this.manualModified=true;
	this.manualNull=false;
}

public void setNullManual(){
	this.manual=false;
	this.manualModified=true;
	this.manualNull=true;
}

/**
 * Because MANUAL holds 1 or 0, the sum counts the selected rows marked true. Rows with 1, 0 and 1
 * give 2.0, and NULLs add nothing.
 */
public static double sumManual(java.sql.Connection _connection, String _where) throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"MANUAL");
}

public boolean isNullManual(){
	return this.manualNull;
}
/**
 * Builds a detached instance by pushing each column through the public setters. The copy therefore
 * has every Modified flag raised, and a following insert or update on it writes every column, the
 * key included.
 */
public CencmbConsumosAut copy(){
	CencmbConsumosAut newObj=new CencmbConsumosAut();
	// NULL columns go through the setNull methods so the copy keeps the NULL state rather than a 0
	// or false that would later be written as a value.
	if(this.nConsumosNull){
		newObj.setNullNConsumos();
	}
	else{
		newObj.setNConsumos(this.getNConsumos());
	}
	if(this.nUsuarioNull){
		newObj.setNullNUsuario();
	}
	else{
		newObj.setNUsuario(this.getNUsuario());
	}
	if(this.fecHorActNull){
		newObj.setNullFecHorAct();
	}
	else{
		// fecHorAct, and fecHorConsumoTs further down, are passed by reference, so the source and
		// the copy share those Date and Timestamp objects.
		newObj.setFecHorAct(this.getFecHorAct());
	}
	if(this.optimistLockNull){
		newObj.setNullOptimistLock();
	}
	else{
		newObj.setOptimistLock(this.getOptimistLock());
	}
	if(this.codConsumoNull){
		newObj.setNullCodConsumo();
	}
	else{
		// Going through getCodConsumo means a value spelled null arrives in the copy as a non-NULL
		// empty string; the same holds for every String column below.
		newObj.setCodConsumo(this.getCodConsumo());
	}
	if(this.codVersionNull){
		newObj.setNullCodVersion();
	}
	else{
		newObj.setCodVersion(this.getCodVersion());
	}
	if(this.codTipoConsumoNull){
		newObj.setNullCodTipoConsumo();
	}
	else{
		newObj.setCodTipoConsumo(this.getCodTipoConsumo());
	}
	if(this.codGrupoNull){
		newObj.setNullCodGrupo();
	}
	else{
		newObj.setCodGrupo(this.getCodGrupo());
	}
	if(this.cantidadNull){
		newObj.setNullCantidad();
	}
	else{
		newObj.setCantidad(this.getCantidad());
	}
	if(this.codUnidadNull){
		newObj.setNullCodUnidad();
	}
	else{
		newObj.setCodUnidad(this.getCodUnidad());
	}
	if(this.codEmpresaNull){
		newObj.setNullCodEmpresa();
	}
	else{
		newObj.setCodEmpresa(this.getCodEmpresa());
	}
	if(this.fecAltaNull){
		newObj.setNullFecAlta();
	}
	else{
		// setFecAlta applies simpleDateWithoutTime, so the copy holds that helper's result rather
		// than the source value as is; fecRegul and fecRecalculo below take the same path.
		newObj.setFecAlta(this.getFecAlta());
	}
	if(this.codTipoCalidadNull){
		newObj.setNullCodTipoCalidad();
	}
	else{
		newObj.setCodTipoCalidad(this.getCodTipoCalidad());
	}
	if(this.codTipoMuestraNull){
		newObj.setNullCodTipoMuestra();
	}
	else{
		newObj.setCodTipoMuestra(this.getCodTipoMuestra());
	}
	if(this.codTipoAnalisisNull){
		newObj.setNullCodTipoAnalisis();
	}
	else{
		newObj.setCodTipoAnalisis(this.getCodTipoAnalisis());
	}
	if(this.codLugarMuestreoNull){
		newObj.setNullCodLugarMuestreo();
	}
	else{
		newObj.setCodLugarMuestreo(this.getCodLugarMuestreo());
	}
	if(this.codPerConsumoNull){
		newObj.setNullCodPerConsumo();
	}
	else{
		newObj.setCodPerConsumo(this.getCodPerConsumo());
	}
	if(this.nTestCalidadNull){
		newObj.setNullNTestCalidad();
	}
	else{
		newObj.setNTestCalidad(this.getNTestCalidad());
	}
	if(this.codElemAlmacSimpleNull){
		newObj.setNullCodElemAlmacSimple();
	}
	else{
		newObj.setCodElemAlmacSimple(this.getCodElemAlmacSimple());
	}
	if(this.nUsuarioRegulNull){
		newObj.setNullNUsuarioRegul();
	}
	else{
		newObj.setNUsuarioRegul(this.getNUsuarioRegul());
	}
	if(this.fecRegulNull){
		newObj.setNullFecRegul();
	}
	else{
		newObj.setFecRegul(this.getFecRegul());
	}
	if(this.codTermEnNull){
		newObj.setNullCodTermEn();
	}
	else{
		newObj.setCodTermEn(this.getCodTermEn());
	}
	if(this.fecRecalculoNull){
		newObj.setNullFecRecalculo();
	}
	else{
		newObj.setFecRecalculo(this.getFecRecalculo());
	}
	if(this.criterioCalidadNull){
		newObj.setNullCriterioCalidad();
	}
	else{
		newObj.setCriterioCalidad(this.getCriterioCalidad());
	}
	if(this.fecHorConsumoTsNull){
		newObj.setNullFecHorConsumoTs();
	}
	else{
		newObj.setFecHorConsumoTs(this.getFecHorConsumoTs());
	}
	if(this.manualNull){
		newObj.setNullManual();
	}
	else{
		newObj.setManual(this.getManual());
	}
	return newObj;
}
	/**
	 * Called after every successful write and at the end of loadResultSet, so the instance then
	 * counts as matching the row, and a following update sends only columns changed since.
	 */
	protected void resetModifiedFlags(){

		this.nConsumosModified=false;
		this.nUsuarioModified=false;
		this.fecHorActModified=false;
		this.optimistLockModified=false;
		this.codConsumoModified=false;
		this.codVersionModified=false;
		this.codTipoConsumoModified=false;
		this.codGrupoModified=false;
		this.cantidadModified=false;
		this.codUnidadModified=false;
		this.codEmpresaModified=false;
		this.fecAltaModified=false;
		this.codTipoCalidadModified=false;
		this.codTipoMuestraModified=false;
		this.codTipoAnalisisModified=false;
		this.codLugarMuestreoModified=false;
		this.codPerConsumoModified=false;
		this.nTestCalidadModified=false;
		this.codElemAlmacSimpleModified=false;
		this.nUsuarioRegulModified=false;
		this.fecRegulModified=false;
		this.codTermEnModified=false;
		this.fecRecalculoModified=false;
		this.criterioCalidadModified=false;
		this.fecHorConsumoTsModified=false;
		this.manualModified=false;
	}
	/**
	 * Called by delete, so after a deletion every column counts as modified and an insert on the
	 * same instance writes the full row back.
	 */
	protected void setModifiedFlags(){

		this.nConsumosModified=true;
		this.nUsuarioModified=true;
		this.fecHorActModified=true;
		this.optimistLockModified=true;
		this.codConsumoModified=true;
		this.codVersionModified=true;
		this.codTipoConsumoModified=true;
		this.codGrupoModified=true;
		this.cantidadModified=true;
		this.codUnidadModified=true;
		this.codEmpresaModified=true;
		this.fecAltaModified=true;
		this.codTipoCalidadModified=true;
		this.codTipoMuestraModified=true;
		this.codTipoAnalisisModified=true;
		this.codLugarMuestreoModified=true;
		this.codPerConsumoModified=true;
		this.nTestCalidadModified=true;
		this.codElemAlmacSimpleModified=true;
		this.nUsuarioRegulModified=true;
		this.fecRegulModified=true;
		this.codTermEnModified=true;
		this.fecRecalculoModified=true;
		this.criterioCalidadModified=true;
		this.fecHorConsumoTsModified=true;
		this.manualModified=true;
	}

	/**
	 * Writes a new row with only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which
	 * is always written as 1. Column names and placeholders are gathered in one fixed order, then
	 * the values are bound in that same order, so the two passes must stay in step. Database
	 * errors pass out as SQLException before resetModifiedFlags runs, so the Modified flags stay
	 * raised.
	 */
	public boolean insert(java.sql.Connection _connection)throws java.sql.SQLException{
		// Initial capacities only. StringBuffer grows past them, so adding columns needs no change
		// here.
		StringBuffer strColumns=new StringBuffer(410);
		StringBuffer strValues=new StringBuffer(78);
		// Separator prefix: a space before the first column and a comma before each later one.
		// Example: with only nConsumos and cantidad set, the text becomes INSERT INTO
		// CENCMB_CONSUMOS_AUT( "N_CONSUMOS","FEC_HOR_ACT","CANTIDAD","OPTIMIST_LOCK") VALUES (
		// ?,?,?,?). FEC_HOR_ACT is there because it was stamped just below.
		char cFirstTime=' ';
		/**
		 * Set the audit date and time
		 */
		if(this.fecHorActModified==false){
			// Audit stamp: when the caller did not set FEC_HOR_ACT, the current time is set, which
			// also raises its Modified flag so the column joins the list below. An explicit value
			// or an explicit NULL is kept.
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));		
		}
		// Each block adds a double-quoted column name and one placeholder. Quoted identifiers are
		// matched exactly as written, so these upper-case names must match the table's column
		// names.
		if(this.nConsumosModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONSUMOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codConsumoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_CONSUMO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codVersionModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_VERSION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codTipoConsumoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_CONSUMO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codGrupoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_GRUPO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.cantidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CANTIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codUnidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codEmpresaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecAltaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_ALTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codTipoCalidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_CALIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codTipoMuestraModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_MUESTRA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codTipoAnalisisModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_ANALISIS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codLugarMuestreoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_LUGAR_MUESTREO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codPerConsumoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PER_CONSUMO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.nTestCalidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_TEST_CALIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codElemAlmacSimpleModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ELEM_ALMAC_SIMPLE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.nUsuarioRegulModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO_REGUL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecRegulModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_REGUL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.codTermEnModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecRecalculoModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_RECALCULO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.criterioCalidadModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CRITERIO_CALIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.fecHorConsumoTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CONSUMO_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(this.manualModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("MANUAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		// OPTIMIST_LOCK is added unconditionally and last, whatever optimistLockModified says.
		// cFirstTime is still a space at this point only if no other column was added.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';
		// 43 leaves room for the fixed INSERT text around the two lists; it is a capacity hint,
		// not a limit.
		StringBuffer strSentence=new StringBuffer(43+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONSUMOS_AUT(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// Placeholders are bound by position, so iIndex advances only for columns that went into
		// the column list.
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			// Binding walks the columns in the same order and with the same Modified tests as the
			// list above. A modified column whose Null flag is set is bound as SQL NULL of the
			// matching type.
			if(this.nConsumosModified){
				if (this.nConsumosNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.nConsumos);
				}
			   iIndex++;
			}
			if(this.nUsuarioModified){
				if (this.nUsuarioNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.nUsuario);
				}
			   iIndex++;
			}
			if(this.fecHorActModified){
				if (this.fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					// The Date is widened to a Timestamp from its milliseconds, so any time of day
					// it carries is sent, while a NULL is typed as Types.DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
			   iIndex++;
			}
			if(this.codConsumoModified){
				if (this.codConsumoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codConsumo);
				}
			   iIndex++;
			}
			if(this.codVersionModified){
				if (this.codVersionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.codVersion);
				}
			   iIndex++;
			}
			if(this.codTipoConsumoModified){
				if (this.codTipoConsumoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codTipoConsumo);
				}
			   iIndex++;
			}
			if(this.codGrupoModified){
				if (this.codGrupoNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.codGrupo);
				}
			   iIndex++;
			}
			if(this.cantidadModified){
				if (this.cantidadNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,this.cantidad);
				}
			   iIndex++;
			}
			if(this.codUnidadModified){
				if (this.codUnidadNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.codUnidad);
				}
			   iIndex++;
			}
			if(this.codEmpresaModified){
				if (this.codEmpresaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.codEmpresa);
				}
			   iIndex++;
			}
			if(this.fecAltaModified){
				if (this.fecAltaNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecAlta.getTime()));
				}
			   iIndex++;
			}
			if(this.codTipoCalidadModified){
				if (this.codTipoCalidadNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codTipoCalidad);
				}
			   iIndex++;
			}
			if(this.codTipoMuestraModified){
				if (this.codTipoMuestraNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codTipoMuestra);
				}
			   iIndex++;
			}
			if(this.codTipoAnalisisModified){
				if (this.codTipoAnalisisNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codTipoAnalisis);
				}
			   iIndex++;
			}
			if(this.codLugarMuestreoModified){
				if (this.codLugarMuestreoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codLugarMuestreo);
				}
			   iIndex++;
			}
			if(this.codPerConsumoModified){
				if (this.codPerConsumoNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codPerConsumo);
				}
			   iIndex++;
			}
			if(this.nTestCalidadModified){
				if (this.nTestCalidadNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.nTestCalidad);
				}
			   iIndex++;
			}
			if(this.codElemAlmacSimpleModified){
				if (this.codElemAlmacSimpleNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codElemAlmacSimple);
				}
			   iIndex++;
			}
			if(this.nUsuarioRegulModified){
				if (this.nUsuarioRegulNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,this.nUsuarioRegul);
				}
			   iIndex++;
			}
			if(this.fecRegulModified){
				if (this.fecRegulNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegul.getTime()));
				}
			   iIndex++;
			}
			if(this.codTermEnModified){
				if (this.codTermEnNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.codTermEn);
				}
			   iIndex++;
			}
			if(this.fecRecalculoModified){
				if (this.fecRecalculoNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRecalculo.getTime()));
				}
			   iIndex++;
			}
			if(this.criterioCalidadModified){
				if (this.criterioCalidadNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,this.criterioCalidad);
				}
			   iIndex++;
			}
			if(this.fecHorConsumoTsModified){
				if (this.fecHorConsumoTsNull){
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex,this.fecHorConsumoTs);
				}
			   iIndex++;
			}
			// The boolean goes out as 1 or 0, matching the getBoolean read in loadResultSet.
			if(this.manualModified){
				if (this.manualNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(this.manual){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
			   iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, so every new row starts at version 1.
			ps.setLong(iIndex,1);
			// The in-memory lock becomes 1 before executeUpdate runs, so it reads 1 even if the
			// insert then throws.
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			// Closed in finally so the statement is released whether executeUpdate succeeds or
			// throws.
			if(ps != null) ps.close();
		}
		// Reached only after a successful insert. Clearing the flags means a later update sends
		// only the columns changed after this point.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes every column from SQL_INSERT_ALL regardless of the Modified flags, binding SQL NULL
	 * where the Null flag is set. Unlike insert it does not stamp FEC_HOR_ACT, so an unset audit
	 * time is written as NULL.
	 */
	public boolean insertAll(java.sql.Connection _connection)throws java.sql.SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (this.nConsumosNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.nConsumos);
			}
			iIndex++;
			if (this.nUsuarioNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.nUsuario);
			}
			iIndex++;
			// Position 3 of 26; positions follow the column list of SQL_INSERT_ALL one for one.
			if (this.fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codConsumoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codConsumo);
			}
			iIndex++;
			if (this.codVersionNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.codVersion);
			}
			iIndex++;
			if (this.codTipoConsumoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codTipoConsumo);
			}
			iIndex++;
			if (this.codGrupoNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.codGrupo);
			}
			iIndex++;
			if (this.cantidadNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,this.cantidad);
			}
			iIndex++;
			if (this.codUnidadNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.codUnidad);
			}
			iIndex++;
			if (this.codEmpresaNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.codEmpresa);
			}
			iIndex++;
			if (this.fecAltaNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecAlta.getTime()));
			}
			iIndex++;
			if (this.codTipoCalidadNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codTipoCalidad);
			}
			iIndex++;
			if (this.codTipoMuestraNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codTipoMuestra);
			}
			iIndex++;
			if (this.codTipoAnalisisNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codTipoAnalisis);
			}
			iIndex++;
			if (this.codLugarMuestreoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codLugarMuestreo);
			}
			iIndex++;
			if (this.codPerConsumoNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codPerConsumo);
			}
			iIndex++;
			if (this.nTestCalidadNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.nTestCalidad);
			}
			iIndex++;
			if (this.codElemAlmacSimpleNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codElemAlmacSimple);
			}
			iIndex++;
			if (this.nUsuarioRegulNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,this.nUsuarioRegul);
			}
			iIndex++;
			if (this.fecRegulNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegul.getTime()));
			}
			iIndex++;
			if (this.codTermEnNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.codTermEn);
			}
			iIndex++;
			if (this.fecRecalculoNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRecalculo.getTime()));
			}
			iIndex++;
			if (this.criterioCalidadNull){
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex,this.criterioCalidad);
			}
			iIndex++;
			if (this.fecHorConsumoTsNull){
				ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			}else{
				// The Timestamp is rebuilt from getTime here, keeping whole milliseconds, while
				// insert and update bind the stored Timestamp object directly.
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorConsumoTs.getTime()));
			}
			iIndex++;
			if (this.manualNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setInt(iIndex,(this.manual?1:0));
			}
			iIndex++;
			// iIndex is 26 here, the OPTIMIST_LOCK placeholder; the new row starts at version 1 as
			// in insert.
			ps.setLong(iIndex,1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			if(ps != null) ps.close();
		}
		// The flags are cleared only after success; if an exception is thrown they stay as they
		// were.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes the modified columns to the row whose key and lock version match this instance, and
	 * advances the version. The SET list and its bindings follow the same order as insert; then
	 * the new version, the key and the old version are bound last. Throws
	 * GcgcCorruptedRegisterException when no row has both that key and that version.
	 */
	public boolean update(java.sql.Connection _connection)throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(462);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		// Holds the version written by this update. It is copied into optimistLock only after the
		// database has accepted the statement.
		long  lNextOptimistLock=1;

		/**
		 * Set the audit date and time
		 */
		if(this.fecHorActModified==false){
			// Same audit stamp as insert: an unset FEC_HOR_ACT becomes the current time and joins
			// the SET list.
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		}
		// SET entries are unquoted column names, unlike insert's quoted ones, each followed by =?
		// and preceded by a comma after the first.
		if(this.nConsumosModified){
			strSet.append(cFirstTime);
			strSet.append("N_CONSUMOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codConsumoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_CONSUMO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codVersionModified){
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codTipoConsumoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CONSUMO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codGrupoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_GRUPO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.cantidadModified){
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codUnidadModified){
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codEmpresaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecAltaModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_ALTA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codTipoCalidadModified){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CALIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codTipoMuestraModified){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_MUESTRA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codTipoAnalisisModified){
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_ANALISIS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codLugarMuestreoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_LUGAR_MUESTREO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codPerConsumoModified){
			strSet.append(cFirstTime);
			strSet.append("COD_PER_CONSUMO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.nTestCalidadModified){
			strSet.append(cFirstTime);
			strSet.append("N_TEST_CALIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codElemAlmacSimpleModified){
			strSet.append(cFirstTime);
			strSet.append("COD_ELEM_ALMAC_SIMPLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.nUsuarioRegulModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecRegulModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.codTermEnModified){
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecRecalculoModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_RECALCULO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.criterioCalidadModified){
			strSet.append(cFirstTime);
			strSet.append("CRITERIO_CALIDAD");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.fecHorConsumoTsModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CONSUMO_TS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		if(this.manualModified){
			strSet.append(cFirstTime);
			strSet.append("MANUAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
		// OPTIMIST_LOCK=? always closes the SET list, so the version changes on every update that
		// is sent.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	// The statement is built and run only when some column was marked; otherwise nothing is sent
	// and the method still returns true.
	if(hasColumnToUpdate){
		// 70 leaves room for the fixed UPDATE and WHERE text; it is only a capacity hint.
		StringBuffer strSentence=new StringBuffer(70+strSet.length());
		strSentence.append("UPDATE CENCMB_CONSUMOS_AUT SET ");
		strSentence.append(strSet);
		// Example: after a load and setCantidad, the text is UPDATE CENCMB_CONSUMOS_AUT SET
		// FEC_HOR_ACT=?,CANTIDAD=?,OPTIMIST_LOCK=? WHERE N_CONSUMOS=? AND OPTIMIST_LOCK=?, with
		// five placeholders in all.
		strSentence.append(" WHERE N_CONSUMOS=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate=null;
		int iIndex=1;
		try{
			psUpdate=_connection.prepareStatement(strSentence.toString());
			// Values are bound in SET order, and iIndex counts only the columns that were
			// included.
			if(this.nConsumosModified){
				if (this.nConsumosNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.nConsumos);
				}
			   iIndex++;
			}
			if(this.nUsuarioModified){
				if (this.nUsuarioNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.nUsuario);
				}
			   iIndex++;
			}
			if(this.fecHorActModified){
				if (this.fecHorActNull){
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
			   iIndex++;
			}
			if(this.codConsumoModified){
				if (this.codConsumoNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codConsumo);
				}
			   iIndex++;
			}
			if(this.codVersionModified){
				if (this.codVersionNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.codVersion);
				}
			   iIndex++;
			}
			if(this.codTipoConsumoModified){
				if (this.codTipoConsumoNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codTipoConsumo);
				}
			   iIndex++;
			}
			if(this.codGrupoModified){
				if (this.codGrupoNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.codGrupo);
				}
			   iIndex++;
			}
			if(this.cantidadModified){
				if (this.cantidadNull){
					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					psUpdate.setDouble(iIndex,this.cantidad);
				}
			   iIndex++;
			}
			if(this.codUnidadModified){
				if (this.codUnidadNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.codUnidad);
				}
			   iIndex++;
			}
			if(this.codEmpresaModified){
				if (this.codEmpresaNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.codEmpresa);
				}
			   iIndex++;
			}
			if(this.fecAltaModified){
				if (this.fecAltaNull){
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecAlta.getTime()));
				}
			   iIndex++;
			}
			if(this.codTipoCalidadModified){
				if (this.codTipoCalidadNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codTipoCalidad);
				}
			   iIndex++;
			}
			if(this.codTipoMuestraModified){
				if (this.codTipoMuestraNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codTipoMuestra);
				}
			   iIndex++;
			}
			if(this.codTipoAnalisisModified){
				if (this.codTipoAnalisisNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codTipoAnalisis);
				}
			   iIndex++;
			}
			if(this.codLugarMuestreoModified){
				if (this.codLugarMuestreoNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codLugarMuestreo);
				}
			   iIndex++;
			}
			if(this.codPerConsumoModified){
				if (this.codPerConsumoNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codPerConsumo);
				}
			   iIndex++;
			}
			if(this.nTestCalidadModified){
				if (this.nTestCalidadNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.nTestCalidad);
				}
			   iIndex++;
			}
			if(this.codElemAlmacSimpleModified){
				if (this.codElemAlmacSimpleNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codElemAlmacSimple);
				}
			   iIndex++;
			}
			if(this.nUsuarioRegulModified){
				if (this.nUsuarioRegulNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					psUpdate.setLong(iIndex,this.nUsuarioRegul);
				}
			   iIndex++;
			}
			if(this.fecRegulModified){
				if (this.fecRegulNull){
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRegul.getTime()));
				}
			   iIndex++;
			}
			if(this.codTermEnModified){
				if (this.codTermEnNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.codTermEn);
				}
			   iIndex++;
			}
			if(this.fecRecalculoModified){
				if (this.fecRecalculoNull){
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				}else{
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecRecalculo.getTime()));
				}
			   iIndex++;
			}
			if(this.criterioCalidadModified){
				if (this.criterioCalidadNull){
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					psUpdate.setString(iIndex,this.criterioCalidad);
				}
			   iIndex++;
			}
			if(this.fecHorConsumoTsModified){
				if (this.fecHorConsumoTsNull){
					psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
				}else{
					psUpdate.setTimestamp(iIndex,this.fecHorConsumoTs);
				}
			   iIndex++;
			}
			if(this.manualModified){
				if (this.manualNull){
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if(this.manual){
						psUpdate.setInt(iIndex,1);
					}else{
						psUpdate.setInt(iIndex,0);
					}
				}
			   iIndex++;
			}
			// The version cycles up to 99. A lock of 5 becomes 6, 98 becomes 99, 99 or any larger
			// value becomes 1, and the 0 of a NULL or fresh lock becomes 1.
			if(this.optimistLock<99){
				lNextOptimistLock=this.optimistLock+1;
			}
			else{
				lNextOptimistLock=1;
			}
			// Bound to OPTIMIST_LOCK=? at the end of the SET list.
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The WHERE key is the nConsumos field as it is now. If setNConsumos changed it after
			// the load, the row looked for is the one with the new value.
			psUpdate.setLong(iIndex,this.nConsumos);
			iIndex++;
			// The WHERE version is the one this instance last read or wrote. An update by any
			// other writer since then changes the stored version and makes this statement match
			// nothing.
			psUpdate.setLong(iIndex,this.optimistLock);
			// Zero rows means no row had both this key and this version. The exception is thrown
			// before the lock or the Modified flags change, so they still describe the attempted
			// write.
			if(psUpdate.executeUpdate()==0){
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_AUT");
			}
		} finally{
			if(psUpdate != null) psUpdate.close();
		}
		// The new version is adopted only after success, so the next update or delete matches the
		// row just written.
		this.setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row matching this key and lock version, and throws
	 * GcgcCorruptedRegisterException when none matched, as update does.
	 */
	public boolean delete(java.sql.Connection _connection)throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			// Only the key and the lock are bound; no other column affects which row is removed.
			ps.setLong(iIndex,this.nConsumos);
			iIndex++;
			ps.setLong(iIndex,this.optimistLock);
			if(ps.executeUpdate()==0){
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONSUMOS_AUT");
			}
		} finally{
			if(ps != null) ps.close();
		}
		// Marks every column as modified so the instance can be inserted again in full. The lock
		// value in memory is left as it was.
		setModifiedFlags();
		return true;
	}

	/**
	 * Loads the row with key _nConsumos into a new instance, or returns null when no row has that
	 * key.
	 */
	public static CencmbConsumosAut read(Connection _connection, long _nConsumos) throws SQLException{
		CencmbConsumosAut refCencmbConsumosAut=new CencmbConsumosAut();
		PreparedStatement ps=null;
		ResultSet rs=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nConsumos);
		iIndex++;
		rs=ps.executeQuery();
		// Only the first row returned is loaded into the instance.
		if(rs.next()){
			refCencmbConsumosAut.loadResultSet(rs);
		}else{
			refCencmbConsumosAut=null;
		}
		// Under JDBC rules, closing the statement also closes its current ResultSet.
		ps.close();
		return refCencmbConsumosAut;
	}

	/**
	 * Fills every field from the current row of _rs by column name, sets each Null flag from
	 * wasNull right after the matching read, and ends by clearing all Modified flags. The cursor
	 * is not moved here, so callers position it first, as read, search and SQLIterator do.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		this.nConsumos = _rs.getLong("N_CONSUMOS");
		// wasNull refers to the most recent getter call, so each Null flag must be read
		// immediately after its own column.
		this.nConsumosNull=_rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull=_rs.wasNull();
		// The column is fetched twice; the wasNull below refers to the second getDate, the last
		// read on this column. The result is copied into a new java.sql.Date built from its
		// milliseconds.
		if(_rs.getDate("FEC_HOR_ACT")!=null){
			this.fecHorAct= new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			this.fecHorAct=null;
		}
		this.fecHorActNull=_rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull=_rs.wasNull();
		this.codConsumo = _rs.getString("COD_CONSUMO");
		this.codConsumoNull=_rs.wasNull();
		this.codVersion = _rs.getLong("COD_VERSION");
		this.codVersionNull=_rs.wasNull();
		this.codTipoConsumo = _rs.getString("COD_TIPO_CONSUMO");
		this.codTipoConsumoNull=_rs.wasNull();
		this.codGrupo = _rs.getLong("COD_GRUPO");
		this.codGrupoNull=_rs.wasNull();
		this.cantidad = _rs.getDouble("CANTIDAD");
		this.cantidadNull=_rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull=_rs.wasNull();
		this.codEmpresa = _rs.getLong("COD_EMPRESA");
		this.codEmpresaNull=_rs.wasNull();
		if(_rs.getDate("FEC_ALTA")!=null){
			this.fecAlta= new java.sql.Date(_rs.getDate("FEC_ALTA").getTime());
		}else{
			this.fecAlta=null;
		}
		this.fecAltaNull=_rs.wasNull();
		this.codTipoCalidad = _rs.getString("COD_TIPO_CALIDAD");
		this.codTipoCalidadNull=_rs.wasNull();
		this.codTipoMuestra = _rs.getString("COD_TIPO_MUESTRA");
		this.codTipoMuestraNull=_rs.wasNull();
		this.codTipoAnalisis = _rs.getString("COD_TIPO_ANALISIS");
		this.codTipoAnalisisNull=_rs.wasNull();
		this.codLugarMuestreo = _rs.getString("COD_LUGAR_MUESTREO");
		this.codLugarMuestreoNull=_rs.wasNull();
		this.codPerConsumo = _rs.getString("COD_PER_CONSUMO");
		this.codPerConsumoNull=_rs.wasNull();
		this.nTestCalidad = _rs.getLong("N_TEST_CALIDAD");
		this.nTestCalidadNull=_rs.wasNull();
		this.codElemAlmacSimple = _rs.getString("COD_ELEM_ALMAC_SIMPLE");
		this.codElemAlmacSimpleNull=_rs.wasNull();
		this.nUsuarioRegul = _rs.getLong("N_USUARIO_REGUL");
		this.nUsuarioRegulNull=_rs.wasNull();
		if(_rs.getDate("FEC_REGUL")!=null){
			this.fecRegul= new java.sql.Date(_rs.getDate("FEC_REGUL").getTime());
		}else{
			this.fecRegul=null;
		}
		this.fecRegulNull=_rs.wasNull();
		this.codTermEn = _rs.getString("COD_TERM_EN");
		this.codTermEnNull=_rs.wasNull();
		if(_rs.getDate("FEC_RECALCULO")!=null){
			this.fecRecalculo= new java.sql.Date(_rs.getDate("FEC_RECALCULO").getTime());
		}else{
			this.fecRecalculo=null;
		}
		this.fecRecalculoNull=_rs.wasNull();
		this.criterioCalidad = _rs.getString("CRITERIO_CALIDAD");
		this.criterioCalidadNull=_rs.wasNull();
		// The Timestamp from the driver is kept as returned, with no copy, unlike the date columns
		// above.
		if(_rs.getTimestamp("FEC_HOR_CONSUMO_TS")!=null){
			this.fecHorConsumoTs = _rs.getTimestamp("FEC_HOR_CONSUMO_TS");
		}else{
			this.fecHorConsumoTs=null;
		}
		this.fecHorConsumoTsNull=_rs.wasNull();
		// getBoolean turns the stored 0 into false and 1 into true, matching how the write methods
		// store it. NULL gives false with manualNull set.
		this.manual = _rs.getBoolean("MANUAL");
		this.manualNull=_rs.wasNull();
		// Leaves the instance with no pending changes, so an update right after loading writes
		// only later changes plus the audit time and the lock.
		resetModifiedFlags();
	}

	/**
	 * Returns a vector (not iterator) of selected instances
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException{
		// Runs SELECT * with the caller's WHERE and ORDER BY fragments and loads each row into a
		// new instance. The Vector is empty when nothing matches.
		String query="SELECT * FROM CENCMB_CONSUMOS_AUT ";
		// A null or blank fragment is skipped, so the call then covers every row. Otherwise the
		// text goes into the SQL as given, after the keyword, so callers pass COD_EMPRESA=3 rather
		// than WHERE COD_EMPRESA=3.
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		// With _where COD_EMPRESA=3 and _sort FEC_ALTA the query reads SELECT * FROM
		// CENCMB_CONSUMOS_AUT WHERE COD_EMPRESA=3  ORDER BY FEC_ALTA; the doubled space does not
		// change the SQL.
		if(_sort!=null && _sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";
		}
		// A plain Statement is used because the fragments are raw SQL text. The result set and the
		// statement are closed once the loop has read every row.
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Vector myCencmbConsumosAutes=new Vector();
		while(ls_rs.next()){
			CencmbConsumosAut myCencmbConsumosAut=new CencmbConsumosAut();
			myCencmbConsumosAut.loadResultSet(ls_rs);
			myCencmbConsumosAutes.addElement(myCencmbConsumosAut);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbConsumosAutes;
	}

	/**
	 * Returns an iterator where each element is an instance of CencmbConsumosAut
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
		// Builds the same query as search but hands the open ResultSet to SQLIterator instead of
		// reading it all at once.
		String query="SELECT * FROM CENCMB_CONSUMOS_AUT ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		if(_sort!=null && _sort.trim().length()>0){
			query+=" ORDER BY "+_sort+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// The Statement stays open behind the iterator; only the iterator's close releases it, so
		// callers call close when done.
		ISQLIterator itCencmbConsumosAutes=new SQLIterator(ls_rs);
		return itCencmbConsumosAutes;
	}

	/**
	 * Calculates record count based on criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException{
		// COUNT(*) with the optional WHERE fragment; a null or blank _where counts the whole
		// table.
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONSUMOS_AUT ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		// COUNT returns exactly one row even when nothing matches, so next is not tested and an
		// empty selection gives 0.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
		// Shared by the sumX methods. _columnName is placed into the SQL text as given, so it must
		// name a numeric column of this table.
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONSUMOS_AUT ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows or only NULLs is SQL NULL, which getDouble returns as 0.0, so an empty
		// selection and a true zero both give 0.0.
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
		// Applies an aggregate such as MAX or MIN to one column; the function name and the column
		// name are both pasted into the SQL text.
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONSUMOS_AUT ";
		if(_where!=null && _where.trim().length()>0){
			query+="WHERE "+_where+" ";
		}
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		// Returns null when no row comes back or the aggregate itself is NULL, as MAX and MIN are
		// over an empty selection.
		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, the
			// types the getters use. Other types pass through as the driver returns them.
			if(obj_result instanceof java.math.BigDecimal){
				obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp){
				obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		// Example: maxByCriteria(conn, "COD_EMPRESA=3", "CANTIDAD") returns the largest quantity
		// among those rows, as a Double if the driver reports a BigDecimal, or null when no row
		// matches.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		// Same as maxByCriteria but with MIN. A date column comes back as java.sql.Date when the
		// driver reports a Timestamp.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Sets a new identifier for this instance
	 */
public void newId(java.sql.Connection _connection) throws java.sql.SQLException{
	// Asks the default sequence generator for the next value of CENCMB_SEQ_CONSUMOS_AUT, passing
	// this class name and the caller's connection. The value is stored through setNConsumos, which
	// marks the key modified for the next insert.
	setNConsumos(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONSUMOS_AUT",this.getClass().getName(),_connection));
}
/**
 * Variant that borrows a connection from the shared pool for the sequence call.
 */
public void newId() throws java.sql.SQLException{
	isf.db.Pool refPool=isf.db.Pool.getInstance();
	java.sql.Connection conn=null;
	try{
		conn=refPool.getConnection();
		newId(conn);
	}finally{
		// The connection goes back to the pool in finally, whether or not the sequence call threw.
		if(conn!=null){
			refPool.freeConnection(conn);
		}
	}
}

	/**
	 * Forward-only iterator over a live ResultSet that builds one CencmbConsumosAut per row on
	 * demand. It reads one row ahead, so hasNext answers from a stored flag without touching the
	 * cursor.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		/**
		 * True when the cursor sits on a row not yet handed out by next.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			this.rs=_rs;
			// Moves to the first row at construction, so an empty result makes hasNext false at
			// once.
			this.ne=rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException{
			return this.ne;
		}
		/**
		 * Loads the current row and then advances, so the returned instance is complete before the
		 * cursor moves. Past the end it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException{
			if(this.hasNext()){
				CencmbConsumosAut myCencmbConsumosAut=new CencmbConsumosAut();
				myCencmbConsumosAut.loadResultSet(this.rs);
				// Advancing right after the load keeps ne in step with the cursor for the
				// following hasNext.
				this.ne=this.rs.next();
				return(myCencmbConsumosAut);
			}else {
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the Statement behind the result set first, reached through rs.getStatement
		 * because the iterator holds no other reference to it, then the result set itself.
		 */
		public void close() throws java.sql.SQLException{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}

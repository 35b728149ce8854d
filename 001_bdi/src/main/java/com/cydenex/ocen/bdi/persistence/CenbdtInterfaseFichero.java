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

public class CenbdtInterfaseFichero {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INTERFASE_FICHERO(ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,TIPO_ACCESO,RUTA_ACCESO,NOMBRE_MAQUINA,NOMBRE_FICHERO,USUARIO_ACCESO,PASSWORD_ACCESO,CAMPOS_VUELTA,SEP_CAMPOS_VUELTA,LONG_CAMPOS_VUELTA,PUERTO_FTP,BORRAR_FICHERO_ORIGEN,RENOMBRAR_FICHERO,PREFIJO_RENOMBRAR,F_ULTIMA_VERSION,SALTO_LINEA,F_ORDEN_FECHA,FORMATO_FECHA,CHECK_SIZE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE = "DELETE FROM CENBDT_INTERFASE_FICHERO WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENBDT_INTERFASE_FICHERO WHERE ID_INTERFASE=?";

	/* All data variables */
	private long idInterfase;
	private boolean idInterfaseNull = true;
	private boolean idInterfaseModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private java.lang.String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private java.lang.String tipoAcceso;
	private boolean tipoAccesoNull = true;
	private boolean tipoAccesoModified = false;
	private java.lang.String rutaAcceso;
	private boolean rutaAccesoNull = true;
	private boolean rutaAccesoModified = false;
	private java.lang.String nombreMaquina;
	private boolean nombreMaquinaNull = true;
	private boolean nombreMaquinaModified = false;
	private java.lang.String nombreFichero;
	private boolean nombreFicheroNull = true;
	private boolean nombreFicheroModified = false;
	private java.lang.String usuarioAcceso;
	private boolean usuarioAccesoNull = true;
	private boolean usuarioAccesoModified = false;
	private java.lang.String passwordAcceso;
	private boolean passwordAccesoNull = true;
	private boolean passwordAccesoModified = false;
	private long camposVuelta;
	private boolean camposVueltaNull = true;
	private boolean camposVueltaModified = false;
	private long sepCamposVuelta;
	private boolean sepCamposVueltaNull = true;
	private boolean sepCamposVueltaModified = false;
	private long longCamposVuelta;
	private boolean longCamposVueltaNull = true;
	private boolean longCamposVueltaModified = false;
	private long puertoFtp;
	private boolean puertoFtpNull = true;
	private boolean puertoFtpModified = false;
	private boolean borrarFicheroOrigen;
	private boolean borrarFicheroOrigenNull = true;
	private boolean borrarFicheroOrigenModified = false;
	private boolean renombrarFichero;
	private boolean renombrarFicheroNull = true;
	private boolean renombrarFicheroModified = false;
	private java.lang.String prefijoRenombrar;
	private boolean prefijoRenombrarNull = true;
	private boolean prefijoRenombrarModified = false;
	private java.lang.String fUltimaVersion;
	private boolean fUltimaVersionNull = true;
	private boolean fUltimaVersionModified = false;
	private java.lang.String saltoLinea;
	private boolean saltoLineaNull = true;
	private boolean saltoLineaModified = false;
	private java.lang.String fOrdenFecha;
	private boolean fOrdenFechaNull = true;
	private boolean fOrdenFechaModified = false;
	private java.lang.String formatoFecha;
	private boolean formatoFechaNull = true;
	private boolean formatoFechaModified = false;
	private boolean checkSize;
	private boolean checkSizeNull = true;
	private boolean checkSizeModified = false;
	public long getIdInterfase() {
		return idInterfase;
	}

	public void setIdInterfase(long _idInterfase) {		this.idInterfase = _idInterfase;
		this.idInterfaseModified = true;
		this.idInterfaseNull = false;
	}

	/**
	* Set the 'IdInterfase' field to null.
	*/
	public void setNullIdInterfase() {
		this.idInterfase = 0L;		this.idInterfaseModified = true;
		this.idInterfaseNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumIdInterfase( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "ID_INTERFASE" );	}  	/**  	* Check whether the 'IdInterfase' field is null.  	* @return true if the 'IdInterfase' field is null.  	*/  	public boolean isNullIdInterfase() {  		return this.idInterfaseNull;  	}


	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct) {		
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**	 * Set the 'fecHorAct' field extended.	 * There is not transforming of the date from the time-zone	 */	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		// There is not transforming of the date from the time-zone
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}	


	/**	 * Set the 'FecHorAct' field to null.	 */	public void setNullFecHorAct() {
		this.fecHorAct = null;		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}	

	/**	 * Check whether the 'FecHorAct' field is null.	 * @return true if the 'FecHorAct' field is null.	 */	public boolean isNullFecHorAct() {		return this.fecHorActNull;
	}


	public java.lang.String getCodUsuarioAct() {        if ( this.codUsuarioAct == null )        {            return "";        }        else        {            if ( this.codUsuarioAct.equals( "null" ) )            {                return "";            }
            else            {                return codUsuarioAct;            }        }	}	public void setCodUsuarioAct(java.lang.String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = this.codUsuarioAct == null;
	}

	/**
	* Set the 'CodUsuarioAct' field to null.
	*/
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	* Check whether the 'CodUsuarioAct' field is null.
	* @return true if the 'CodUsuarioAct' field is null.
	*/
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}


	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	* Set the 'OptimistLock' field to null.
	*/
	public void setNullOptimistLock() {
		this.optimistLock = 0L;		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumOptimistLock( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );	}  	/**  	* Check whether the 'OptimistLock' field is null.  	* @return true if the 'OptimistLock' field is null.  	*/  	public boolean isNullOptimistLock() {  		return this.optimistLockNull;  	}


	public java.lang.String getTipoAcceso() {        if ( this.tipoAcceso == null )        {            return "";        }        else        {            if ( this.tipoAcceso.equals( "null" ) )            {                return "";            }
            else            {                return tipoAcceso;            }        }	}	public void setTipoAcceso(java.lang.String _tipoAcceso) {
		this.tipoAcceso = _tipoAcceso;
		this.tipoAccesoModified = true;
		this.tipoAccesoNull = this.tipoAcceso == null;
	}

	/**
	* Set the 'TipoAcceso' field to null.
	*/
	public void setNullTipoAcceso() {
		this.tipoAcceso = null;		this.tipoAccesoModified = true;
		this.tipoAccesoNull = true;
	}

	/**
	* Check whether the 'TipoAcceso' field is null.
	* @return true if the 'TipoAcceso' field is null.
	*/
	public boolean isNullTipoAcceso() {
		return this.tipoAccesoNull;
	}


	public java.lang.String getRutaAcceso() {        if ( this.rutaAcceso == null )        {            return "";        }        else        {            if ( this.rutaAcceso.equals( "null" ) )            {                return "";            }
            else            {                return rutaAcceso;            }        }	}	public void setRutaAcceso(java.lang.String _rutaAcceso) {
		this.rutaAcceso = _rutaAcceso;
		this.rutaAccesoModified = true;
		this.rutaAccesoNull = this.rutaAcceso == null;
	}

	/**
	* Set the 'RutaAcceso' field to null.
	*/
	public void setNullRutaAcceso() {
		this.rutaAcceso = null;		this.rutaAccesoModified = true;
		this.rutaAccesoNull = true;
	}

	/**
	* Check whether the 'RutaAcceso' field is null.
	* @return true if the 'RutaAcceso' field is null.
	*/
	public boolean isNullRutaAcceso() {
		return this.rutaAccesoNull;
	}


	public java.lang.String getNombreMaquina() {        if ( this.nombreMaquina == null )        {            return "";        }        else        {            if ( this.nombreMaquina.equals( "null" ) )            {                return "";            }
            else            {                return nombreMaquina;            }        }	}	public void setNombreMaquina(java.lang.String _nombreMaquina) {
		this.nombreMaquina = _nombreMaquina;
		this.nombreMaquinaModified = true;
		this.nombreMaquinaNull = this.nombreMaquina == null;
	}

	/**
	* Set the 'NombreMaquina' field to null.
	*/
	public void setNullNombreMaquina() {
		this.nombreMaquina = null;		this.nombreMaquinaModified = true;
		this.nombreMaquinaNull = true;
	}

	/**
	* Check whether the 'NombreMaquina' field is null.
	* @return true if the 'NombreMaquina' field is null.
	*/
	public boolean isNullNombreMaquina() {
		return this.nombreMaquinaNull;
	}


	public java.lang.String getNombreFichero() {        if ( this.nombreFichero == null )        {            return "";        }        else        {            if ( this.nombreFichero.equals( "null" ) )            {                return "";            }
            else            {                return nombreFichero;            }        }	}	public void setNombreFichero(java.lang.String _nombreFichero) {
		this.nombreFichero = _nombreFichero;
		this.nombreFicheroModified = true;
		this.nombreFicheroNull = this.nombreFichero == null;
	}

	/**
	* Set the 'NombreFichero' field to null.
	*/
	public void setNullNombreFichero() {
		this.nombreFichero = null;		this.nombreFicheroModified = true;
		this.nombreFicheroNull = true;
	}

	/**
	* Check whether the 'NombreFichero' field is null.
	* @return true if the 'NombreFichero' field is null.
	*/
	public boolean isNullNombreFichero() {
		return this.nombreFicheroNull;
	}


	public java.lang.String getUsuarioAcceso() {        if ( this.usuarioAcceso == null )        {            return "";        }        else        {            if ( this.usuarioAcceso.equals( "null" ) )            {                return "";            }
            else            {                return usuarioAcceso;            }        }	}	public void setUsuarioAcceso(java.lang.String _usuarioAcceso) {
		this.usuarioAcceso = _usuarioAcceso;
		this.usuarioAccesoModified = true;
		this.usuarioAccesoNull = this.usuarioAcceso == null;
	}

	/**
	* Set the 'UsuarioAcceso' field to null.
	*/
	public void setNullUsuarioAcceso() {
		this.usuarioAcceso = null;		this.usuarioAccesoModified = true;
		this.usuarioAccesoNull = true;
	}

	/**
	* Check whether the 'UsuarioAcceso' field is null.
	* @return true if the 'UsuarioAcceso' field is null.
	*/
	public boolean isNullUsuarioAcceso() {
		return this.usuarioAccesoNull;
	}


	public java.lang.String getPasswordAcceso() {        if ( this.passwordAcceso == null )        {            return "";        }        else        {            if ( this.passwordAcceso.equals( "null" ) )            {                return "";            }
            else            {                return passwordAcceso;            }        }	}	public void setPasswordAcceso(java.lang.String _passwordAcceso) {
		this.passwordAcceso = _passwordAcceso;
		this.passwordAccesoModified = true;
		this.passwordAccesoNull = this.passwordAcceso == null;
	}

	/**
	* Set the 'PasswordAcceso' field to null.
	*/
	public void setNullPasswordAcceso() {
		this.passwordAcceso = null;		this.passwordAccesoModified = true;
		this.passwordAccesoNull = true;
	}

	/**
	* Check whether the 'PasswordAcceso' field is null.
	* @return true if the 'PasswordAcceso' field is null.
	*/
	public boolean isNullPasswordAcceso() {
		return this.passwordAccesoNull;
	}


	public long getCamposVuelta() {
		return camposVuelta;
	}

	public void setCamposVuelta(long _camposVuelta) {		this.camposVuelta = _camposVuelta;
		this.camposVueltaModified = true;
		this.camposVueltaNull = false;
	}

	/**
	* Set the 'CamposVuelta' field to null.
	*/
	public void setNullCamposVuelta() {
		this.camposVuelta = 0L;		this.camposVueltaModified = true;
		this.camposVueltaNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumCamposVuelta( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "CAMPOS_VUELTA" );	}  	/**  	* Check whether the 'CamposVuelta' field is null.  	* @return true if the 'CamposVuelta' field is null.  	*/  	public boolean isNullCamposVuelta() {  		return this.camposVueltaNull;  	}


	public long getSepCamposVuelta() {
		return sepCamposVuelta;
	}

	public void setSepCamposVuelta(long _sepCamposVuelta) {		this.sepCamposVuelta = _sepCamposVuelta;
		this.sepCamposVueltaModified = true;
		this.sepCamposVueltaNull = false;
	}

	/**
	* Set the 'SepCamposVuelta' field to null.
	*/
	public void setNullSepCamposVuelta() {
		this.sepCamposVuelta = 0L;		this.sepCamposVueltaModified = true;
		this.sepCamposVueltaNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumSepCamposVuelta( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "SEP_CAMPOS_VUELTA" );	}  	/**  	* Check whether the 'SepCamposVuelta' field is null.  	* @return true if the 'SepCamposVuelta' field is null.  	*/  	public boolean isNullSepCamposVuelta() {  		return this.sepCamposVueltaNull;  	}


	public long getLongCamposVuelta() {
		return longCamposVuelta;
	}

	public void setLongCamposVuelta(long _longCamposVuelta) {		this.longCamposVuelta = _longCamposVuelta;
		this.longCamposVueltaModified = true;
		this.longCamposVueltaNull = false;
	}

	/**
	* Set the 'LongCamposVuelta' field to null.
	*/
	public void setNullLongCamposVuelta() {
		this.longCamposVuelta = 0L;		this.longCamposVueltaModified = true;
		this.longCamposVueltaNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumLongCamposVuelta( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "LONG_CAMPOS_VUELTA" );	}  	/**  	* Check whether the 'LongCamposVuelta' field is null.  	* @return true if the 'LongCamposVuelta' field is null.  	*/  	public boolean isNullLongCamposVuelta() {  		return this.longCamposVueltaNull;  	}


	public long getPuertoFtp() {
		return puertoFtp;
	}

	public void setPuertoFtp(long _puertoFtp) {		this.puertoFtp = _puertoFtp;
		this.puertoFtpModified = true;
		this.puertoFtpNull = false;
	}

	/**
	* Set the 'PuertoFtp' field to null.
	*/
	public void setNullPuertoFtp() {
		this.puertoFtp = 0L;		this.puertoFtpModified = true;
		this.puertoFtpNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumPuertoFtp( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "PUERTO_FTP" );	}  	/**  	* Check whether the 'PuertoFtp' field is null.  	* @return true if the 'PuertoFtp' field is null.  	*/  	public boolean isNullPuertoFtp() {  		return this.puertoFtpNull;  	}


	public boolean getBorrarFicheroOrigen() {
		return borrarFicheroOrigen;
	}

	public void setBorrarFicheroOrigen(boolean _borrarFicheroOrigen) {		this.borrarFicheroOrigen = _borrarFicheroOrigen;
		this.borrarFicheroOrigenModified = true;
		this.borrarFicheroOrigenNull = false;
	}

	/**
	* Set the 'BorrarFicheroOrigen' field to null.
	*/
	public void setNullBorrarFicheroOrigen() {
		this.borrarFicheroOrigen = false;		this.borrarFicheroOrigenModified = true;
		this.borrarFicheroOrigenNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumBorrarFicheroOrigen( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "BORRAR_FICHERO_ORIGEN" );	}  	/**  	* Check whether the 'BorrarFicheroOrigen' field is null.  	* @return true if the 'BorrarFicheroOrigen' field is null.  	*/  	public boolean isNullBorrarFicheroOrigen() {  		return this.borrarFicheroOrigenNull;  	}


	public boolean getRenombrarFichero() {
		return renombrarFichero;
	}

	public void setRenombrarFichero(boolean _renombrarFichero) {		this.renombrarFichero = _renombrarFichero;
		this.renombrarFicheroModified = true;
		this.renombrarFicheroNull = false;
	}

	/**
	* Set the 'RenombrarFichero' field to null.
	*/
	public void setNullRenombrarFichero() {
		this.renombrarFichero = false;		this.renombrarFicheroModified = true;
		this.renombrarFicheroNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumRenombrarFichero( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "RENOMBRAR_FICHERO" );	}  	/**  	* Check whether the 'RenombrarFichero' field is null.  	* @return true if the 'RenombrarFichero' field is null.  	*/  	public boolean isNullRenombrarFichero() {  		return this.renombrarFicheroNull;  	}


	public java.lang.String getPrefijoRenombrar() {        if ( this.prefijoRenombrar == null )        {            return "";        }        else        {            if ( this.prefijoRenombrar.equals( "null" ) )            {                return "";            }
            else            {                return prefijoRenombrar;            }        }	}	public void setPrefijoRenombrar(java.lang.String _prefijoRenombrar) {
		this.prefijoRenombrar = _prefijoRenombrar;
		this.prefijoRenombrarModified = true;
		this.prefijoRenombrarNull = this.prefijoRenombrar == null;
	}

	/**
	* Set the 'PrefijoRenombrar' field to null.
	*/
	public void setNullPrefijoRenombrar() {
		this.prefijoRenombrar = null;		this.prefijoRenombrarModified = true;
		this.prefijoRenombrarNull = true;
	}

	/**
	* Check whether the 'PrefijoRenombrar' field is null.
	* @return true if the 'PrefijoRenombrar' field is null.
	*/
	public boolean isNullPrefijoRenombrar() {
		return this.prefijoRenombrarNull;
	}


	public java.lang.String getFUltimaVersion() {        if ( this.fUltimaVersion == null )        {            return "";        }        else        {            if ( this.fUltimaVersion.equals( "null" ) )            {                return "";            }
            else            {                return fUltimaVersion;            }        }	}	public void setFUltimaVersion(java.lang.String _fUltimaVersion) {
		this.fUltimaVersion = _fUltimaVersion;
		this.fUltimaVersionModified = true;
		this.fUltimaVersionNull = this.fUltimaVersion == null;
	}

	/**
	* Set the 'FUltimaVersion' field to null.
	*/
	public void setNullFUltimaVersion() {
		this.fUltimaVersion = null;		this.fUltimaVersionModified = true;
		this.fUltimaVersionNull = true;
	}

	/**
	* Check whether the 'FUltimaVersion' field is null.
	* @return true if the 'FUltimaVersion' field is null.
	*/
	public boolean isNullFUltimaVersion() {
		return this.fUltimaVersionNull;
	}


	public java.lang.String getSaltoLinea() {        if ( this.saltoLinea == null )        {            return "";        }        else        {            if ( this.saltoLinea.equals( "null" ) )            {                return "";            }
            else            {                return saltoLinea;            }        }	}	public void setSaltoLinea(java.lang.String _saltoLinea) {
		this.saltoLinea = _saltoLinea;
		this.saltoLineaModified = true;
		this.saltoLineaNull = this.saltoLinea == null;
	}

	/**
	* Set the 'SaltoLinea' field to null.
	*/
	public void setNullSaltoLinea() {
		this.saltoLinea = null;		this.saltoLineaModified = true;
		this.saltoLineaNull = true;
	}

	/**
	* Check whether the 'SaltoLinea' field is null.
	* @return true if the 'SaltoLinea' field is null.
	*/
	public boolean isNullSaltoLinea() {
		return this.saltoLineaNull;
	}


	public java.lang.String getFOrdenFecha() {        if ( this.fOrdenFecha == null )        {            return "";        }        else        {            if ( this.fOrdenFecha.equals( "null" ) )            {                return "";            }
            else            {                return fOrdenFecha;            }        }	}	public void setFOrdenFecha(java.lang.String _fOrdenFecha) {
		this.fOrdenFecha = _fOrdenFecha;
		this.fOrdenFechaModified = true;
		this.fOrdenFechaNull = this.fOrdenFecha == null;
	}

	/**
	* Set the 'FOrdenFecha' field to null.
	*/
	public void setNullFOrdenFecha() {
		this.fOrdenFecha = null;		this.fOrdenFechaModified = true;
		this.fOrdenFechaNull = true;
	}

	/**
	* Check whether the 'FOrdenFecha' field is null.
	* @return true if the 'FOrdenFecha' field is null.
	*/
	public boolean isNullFOrdenFecha() {
		return this.fOrdenFechaNull;
	}


	public java.lang.String getFormatoFecha() {        if ( this.formatoFecha == null )        {            return "";        }        else        {            if ( this.formatoFecha.equals( "null" ) )            {                return "";            }
            else            {                return formatoFecha;            }        }	}	public void setFormatoFecha(java.lang.String _formatoFecha) {
		this.formatoFecha = _formatoFecha;
		this.formatoFechaModified = true;
		this.formatoFechaNull = this.formatoFecha == null;
	}

	/**
	* Set the 'FormatoFecha' field to null.
	*/
	public void setNullFormatoFecha() {
		this.formatoFecha = null;		this.formatoFechaModified = true;
		this.formatoFechaNull = true;
	}

	/**
	* Check whether the 'FormatoFecha' field is null.
	* @return true if the 'FormatoFecha' field is null.
	*/
	public boolean isNullFormatoFecha() {
		return this.formatoFechaNull;
	}


	public boolean getCheckSize() {
		return checkSize;
	}

	public void setCheckSize(boolean _checkSize) {		this.checkSize = _checkSize;
		this.checkSizeModified = true;
		this.checkSizeNull = false;
	}

	/**
	* Set the 'CheckSize' field to null.
	*/
	public void setNullCheckSize() {
		this.checkSize = false;		this.checkSizeModified = true;
		this.checkSizeNull = true;
	}
	/**
	* Sum of the values to this fields for those records which
	* satisfy the criteria of the SQL clause "where".
	* Please, don't incude the word "where" in the SQL clause.
	* @return The summation of the field or 0 if there is not records.
	*/
	public static double sumCheckSize( Connection _connection, String _where ) 		throws SQLException	{      	return sumByCriteria( _connection, _where, "CHECK_SIZE" );	}  	/**  	* Check whether the 'CheckSize' field is null.  	* @return true if the 'CheckSize' field is null.  	*/  	public boolean isNullCheckSize() {  		return this.checkSizeNull;  	}


	/**
    * Creates a new instance with a copy of all the fields of this one.
    * @return The new instance.
    */
    public CenbdtInterfaseFichero copy() {
        CenbdtInterfaseFichero newObj = new CenbdtInterfaseFichero();
        if ( this.idInterfaseNull )
        {
            newObj.setNullIdInterfase();
        }
        else        {	        newObj.setIdInterfase( this.getIdInterfase() );	    }
        if ( this.fecHorActNull )
        {
            newObj.setNullFecHorAct();
        }
        else        {	        newObj.setFecHorAct( this.getFecHorAct() );	    }
        if ( this.codUsuarioActNull )
        {
            newObj.setNullCodUsuarioAct();
        }
        else        {	        newObj.setCodUsuarioAct( this.getCodUsuarioAct() );	    }
        if ( this.optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else        {	        newObj.setOptimistLock( this.getOptimistLock() );	    }
        if ( this.tipoAccesoNull )
        {
            newObj.setNullTipoAcceso();
        }
        else        {	        newObj.setTipoAcceso( this.getTipoAcceso() );	    }
        if ( this.rutaAccesoNull )
        {
            newObj.setNullRutaAcceso();
        }
        else        {	        newObj.setRutaAcceso( this.getRutaAcceso() );	    }
        if ( this.nombreMaquinaNull )
        {
            newObj.setNullNombreMaquina();
        }
        else        {	        newObj.setNombreMaquina( this.getNombreMaquina() );	    }
        if ( this.nombreFicheroNull )
        {
            newObj.setNullNombreFichero();
        }
        else        {	        newObj.setNombreFichero( this.getNombreFichero() );	    }
        if ( this.usuarioAccesoNull )
        {
            newObj.setNullUsuarioAcceso();
        }
        else        {	        newObj.setUsuarioAcceso( this.getUsuarioAcceso() );	    }
        if ( this.passwordAccesoNull )
        {
            newObj.setNullPasswordAcceso();
        }
        else        {	        newObj.setPasswordAcceso( this.getPasswordAcceso() );	    }
        if ( this.camposVueltaNull )
        {
            newObj.setNullCamposVuelta();
        }
        else        {	        newObj.setCamposVuelta( this.getCamposVuelta() );	    }
        if ( this.sepCamposVueltaNull )
        {
            newObj.setNullSepCamposVuelta();
        }
        else        {	        newObj.setSepCamposVuelta( this.getSepCamposVuelta() );	    }
        if ( this.longCamposVueltaNull )
        {
            newObj.setNullLongCamposVuelta();
        }
        else        {	        newObj.setLongCamposVuelta( this.getLongCamposVuelta() );	    }
        if ( this.puertoFtpNull )
        {
            newObj.setNullPuertoFtp();
        }
        else        {	        newObj.setPuertoFtp( this.getPuertoFtp() );	    }
        if ( this.borrarFicheroOrigenNull )
        {
            newObj.setNullBorrarFicheroOrigen();
        }
        else        {	        newObj.setBorrarFicheroOrigen( this.getBorrarFicheroOrigen() );	    }
        if ( this.renombrarFicheroNull )
        {
            newObj.setNullRenombrarFichero();
        }
        else        {	        newObj.setRenombrarFichero( this.getRenombrarFichero() );	    }
        if ( this.prefijoRenombrarNull )
        {
            newObj.setNullPrefijoRenombrar();
        }
        else        {	        newObj.setPrefijoRenombrar( this.getPrefijoRenombrar() );	    }
        if ( this.fUltimaVersionNull )
        {
            newObj.setNullFUltimaVersion();
        }
        else        {	        newObj.setFUltimaVersion( this.getFUltimaVersion() );	    }
        if ( this.saltoLineaNull )
        {
            newObj.setNullSaltoLinea();
        }
        else        {	        newObj.setSaltoLinea( this.getSaltoLinea() );	    }
        if ( this.fOrdenFechaNull )
        {
            newObj.setNullFOrdenFecha();
        }
        else        {	        newObj.setFOrdenFecha( this.getFOrdenFecha() );	    }
        if ( this.formatoFechaNull )
        {
            newObj.setNullFormatoFecha();
        }
        else        {	        newObj.setFormatoFecha( this.getFormatoFecha() );	    }
        if ( this.checkSizeNull )
        {
            newObj.setNullCheckSize();
        }
        else        {	        newObj.setCheckSize( this.getCheckSize() );	    }
        return newObj;
    }
    
    /**
    * Set all modified flags to false.
    */
    protected void resetModifiedFlags()    {
                this.idInterfaseModified = false;
                this.fecHorActModified = false;
                this.codUsuarioActModified = false;
                this.optimistLockModified = false;
                this.tipoAccesoModified = false;
                this.rutaAccesoModified = false;
                this.nombreMaquinaModified = false;
                this.nombreFicheroModified = false;
                this.usuarioAccesoModified = false;
                this.passwordAccesoModified = false;
                this.camposVueltaModified = false;
                this.sepCamposVueltaModified = false;
                this.longCamposVueltaModified = false;
                this.puertoFtpModified = false;
                this.borrarFicheroOrigenModified = false;
                this.renombrarFicheroModified = false;
                this.prefijoRenombrarModified = false;
                this.fUltimaVersionModified = false;
                this.saltoLineaModified = false;
                this.fOrdenFechaModified = false;
                this.formatoFechaModified = false;
                this.checkSizeModified = false;
    }    
    
    /**
     * Set all modified flags to true.
     */
     protected void setModifiedFlags()    {
                 this.idInterfaseModified = true;
                 this.fecHorActModified = true;
                 this.codUsuarioActModified = true;
                 this.optimistLockModified = true;
                 this.tipoAccesoModified = true;
                 this.rutaAccesoModified = true;
                 this.nombreMaquinaModified = true;
                 this.nombreFicheroModified = true;
                 this.usuarioAccesoModified = true;
                 this.passwordAccesoModified = true;
                 this.camposVueltaModified = true;
                 this.sepCamposVueltaModified = true;
                 this.longCamposVueltaModified = true;
                 this.puertoFtpModified = true;
                 this.borrarFicheroOrigenModified = true;
                 this.renombrarFicheroModified = true;
                 this.prefijoRenombrarModified = true;
                 this.fUltimaVersionModified = true;
                 this.saltoLineaModified = true;
                 this.fOrdenFechaModified = true;
                 this.formatoFechaModified = true;
                 this.checkSizeModified = true;
     }
     

    

	/**	 * Inserts a new row in the database.	 * @param _connection Connection of the database.	 * @return Returns true on success.	 */	public boolean insert( Connection _connection ) 	    throws SQLException	{		StringBuffer strColumns = new StringBuffer( 372 );		StringBuffer strValues = new StringBuffer( 66 );		char cFirstTime = ' ';		if ( idInterfaseModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "ID_INTERFASE" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( fecHorActModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "FEC_HOR_ACT" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( codUsuarioActModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "COD_USUARIO_ACT" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( tipoAccesoModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "TIPO_ACCESO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( rutaAccesoModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "RUTA_ACCESO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( nombreMaquinaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "NOMBRE_MAQUINA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( nombreFicheroModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "NOMBRE_FICHERO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( usuarioAccesoModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "USUARIO_ACCESO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( passwordAccesoModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "PASSWORD_ACCESO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( camposVueltaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "CAMPOS_VUELTA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( sepCamposVueltaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "SEP_CAMPOS_VUELTA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( longCamposVueltaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "LONG_CAMPOS_VUELTA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( puertoFtpModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "PUERTO_FTP" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( borrarFicheroOrigenModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "BORRAR_FICHERO_ORIGEN" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( renombrarFicheroModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "RENOMBRAR_FICHERO" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( prefijoRenombrarModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "PREFIJO_RENOMBRAR" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( fUltimaVersionModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "F_ULTIMA_VERSION" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( saltoLineaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "SALTO_LINEA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( fOrdenFechaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "F_ORDEN_FECHA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( formatoFechaModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "FORMATO_FECHA" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 		if ( checkSizeModified )		{			strColumns.append( cFirstTime );			strColumns.append( '"' );			strColumns.append( "CHECK_SIZE" );			strColumns.append( '"' );			strValues.append( cFirstTime );			strValues.append( '?' );			cFirstTime = ',';		} 
		// The OPTIMIST_LOCK is always incuded to insert its initial value
		strColumns.append( cFirstTime );		strColumns.append( '"' );		strColumns.append( "OPTIMIST_LOCK" );		strColumns.append( '"' );		strValues.append( cFirstTime );		strValues.append( '?' );		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer( 48 + strColumns.length() + strValues.length() );		strSentence.append( "INSERT INTO CENBDT_INTERFASE_FICHERO(" );		strSentence.append( strColumns );		strSentence.append( ") VALUES (" );		strSentence.append( strValues );		strSentence.append( ")" );
		PreparedStatement ps = null;				int iIndex = 1;		try		{			ps = _connection.prepareStatement( strSentence.toString() );
			if ( idInterfaseModified )			{				if ( idInterfaseNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else				{					ps.setLong( iIndex, idInterfase );				}				iIndex++;
			}			if ( fecHorActModified )			{				if ( fecHorActNull )				{					ps.setNull( iIndex, java.sql.Types.DATE );				}				else				{					ps.setTimestamp( iIndex, new Timestamp( fecHorAct.getTime() ) );				}				iIndex++;
			}			if ( codUsuarioActModified )			{				if ( codUsuarioActNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, codUsuarioAct );				}				iIndex++;
			}			if ( tipoAccesoModified )			{				if ( tipoAccesoNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, tipoAcceso );				}				iIndex++;
			}			if ( rutaAccesoModified )			{				if ( rutaAccesoNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, rutaAcceso );				}				iIndex++;
			}			if ( nombreMaquinaModified )			{				if ( nombreMaquinaNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, nombreMaquina );				}				iIndex++;
			}			if ( nombreFicheroModified )			{				if ( nombreFicheroNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, nombreFichero );				}				iIndex++;
			}			if ( usuarioAccesoModified )			{				if ( usuarioAccesoNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, usuarioAcceso );				}				iIndex++;
			}			if ( passwordAccesoModified )			{				if ( passwordAccesoNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, passwordAcceso );				}				iIndex++;
			}			if ( camposVueltaModified )			{				if ( camposVueltaNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else				{					ps.setLong( iIndex, camposVuelta );				}				iIndex++;
			}			if ( sepCamposVueltaModified )			{				if ( sepCamposVueltaNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else				{					ps.setLong( iIndex, sepCamposVuelta );				}				iIndex++;
			}			if ( longCamposVueltaModified )			{				if ( longCamposVueltaNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else				{					ps.setLong( iIndex, longCamposVuelta );				}				iIndex++;
			}			if ( puertoFtpModified )			{				if ( puertoFtpNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else				{					ps.setLong( iIndex, puertoFtp );				}				iIndex++;
			}			if ( borrarFicheroOrigenModified )			{				if ( borrarFicheroOrigenNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else if ( this.borrarFicheroOrigen )				{				    ps.setInt( iIndex, 1 );				}				else                {                    ps.setInt( iIndex, 0 );				}				iIndex++;
			}			if ( renombrarFicheroModified )			{				if ( renombrarFicheroNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else if ( this.renombrarFichero )				{				    ps.setInt( iIndex, 1 );				}				else                {                    ps.setInt( iIndex, 0 );				}				iIndex++;
			}			if ( prefijoRenombrarModified )			{				if ( prefijoRenombrarNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, prefijoRenombrar );				}				iIndex++;
			}			if ( fUltimaVersionModified )			{				if ( fUltimaVersionNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, fUltimaVersion );				}				iIndex++;
			}			if ( saltoLineaModified )			{				if ( saltoLineaNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, saltoLinea );				}				iIndex++;
			}			if ( fOrdenFechaModified )			{				if ( fOrdenFechaNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, fOrdenFecha );				}				iIndex++;
			}			if ( formatoFechaModified )			{				if ( formatoFechaNull )				{					ps.setNull( iIndex, java.sql.Types.VARCHAR );				}				else				{					ps.setString( iIndex, formatoFecha );				}				iIndex++;
			}			if ( checkSizeModified )			{				if ( checkSizeNull )				{					ps.setNull( iIndex, java.sql.Types.NUMERIC );				}				else if ( this.checkSize )				{				    ps.setInt( iIndex, 1 );				}				else                {                    ps.setInt( iIndex, 0 );				}				iIndex++;
			}
			// The OPTIMIST_LOCK is always included in the insert to set to 1
			ps.setLong( iIndex, 1 );			this.setOptimistLock( 1 );   			iIndex++;			ps.executeUpdate();
		}		finally		{			if ( ps != null	)			{				ps.close();			}		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	* Inserts a new row in the database with all the data of this object,
	* including nulls, i.e., ignoring the information about modified
	* fields.
	* The OPTIMIST_LOCK is set to 1 after inserting the new data.
	* @param _connection Connection of the database.
	* @return Returns true on success.
	*/
	public boolean insertAll( Connection _connection )
	    throws SQLException
	{
		PreparedStatement ps = null;

		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if ( this.idInterfaseNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, idInterfase );
			}			iIndex++;
			if ( this.fecHorActNull )
			{
				ps.setNull( iIndex, java.sql.Types.DATE );
			}
			else
			{
				ps.setTimestamp( iIndex, new Timestamp( this.fecHorAct.getTime() ) );
			}			iIndex++;
			if ( this.codUsuarioActNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, codUsuarioAct );
			}			iIndex++;
			if ( this.tipoAccesoNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, tipoAcceso );
			}			iIndex++;
			if ( this.rutaAccesoNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, rutaAcceso );
			}			iIndex++;
			if ( this.nombreMaquinaNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, nombreMaquina );
			}			iIndex++;
			if ( this.nombreFicheroNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, nombreFichero );
			}			iIndex++;
			if ( this.usuarioAccesoNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, usuarioAcceso );
			}			iIndex++;
			if ( this.passwordAccesoNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, passwordAcceso );
			}			iIndex++;
			if ( this.camposVueltaNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, camposVuelta );
			}			iIndex++;
			if ( this.sepCamposVueltaNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, sepCamposVuelta );
			}			iIndex++;
			if ( this.longCamposVueltaNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, longCamposVuelta );
			}			iIndex++;
			if ( this.puertoFtpNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setLong( iIndex, puertoFtp );
			}			iIndex++;
			if ( this.borrarFicheroOrigenNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setInt( iIndex, this.borrarFicheroOrigen ? 1 : 0 );
			}			iIndex++;
			if ( this.renombrarFicheroNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setInt( iIndex, this.renombrarFichero ? 1 : 0 );
			}			iIndex++;
			if ( this.prefijoRenombrarNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, prefijoRenombrar );
			}			iIndex++;
			if ( this.fUltimaVersionNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, fUltimaVersion );
			}			iIndex++;
			if ( this.saltoLineaNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, saltoLinea );
			}			iIndex++;
			if ( this.fOrdenFechaNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, fOrdenFecha );
			}			iIndex++;
			if ( this.formatoFechaNull )
			{
				ps.setNull( iIndex, java.sql.Types.VARCHAR );
			}
			else
			{
				ps.setString( iIndex, formatoFecha );
			}			iIndex++;
			if ( this.checkSizeNull )
			{
				ps.setNull( iIndex, java.sql.Types.NUMERIC );
			}
			else
			{
				ps.setInt( iIndex, this.checkSize ? 1 : 0 );
			}			iIndex++;
			// The OPTIMIST_LOCK is included in the insert to set to 1
			ps.setLong( iIndex, 1 );			this.setOptimistLock( 1 );
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null	)
			{
				ps.close();
			}
		}

		this.resetModifiedFlags();
		return true;
	}

	/**	 * Updates only the modified fields of this object		 * for the current row in the database -- there should								 * be a record in the database with the same criteria		 * fields, ID_INTERFASE and				 * optimistic lock, OPTIMIST_LOCK of the current object.	 * The optimistic lock does
	 * not allow the same register to be modified
	 * from two different places.
	 * @param _connection Connection of the database.
	 * @return Returns true on success.
	 * @exception GcgcCorruptedRegisterException
	 * @exception SQLException
	 */
	public boolean update( Connection _connection )
		throws SQLException, GcgcCorruptedRegisterException
	{		StringBuffer strSet = new StringBuffer( 416 );		char  cFirstTime = ' ';		boolean hasColumnToUpdate = false;		long lNextOptimistLock = 1;
		if ( this.idInterfaseModified )		{			strSet.append( cFirstTime );			strSet.append( "ID_INTERFASE" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.fecHorActModified )		{			strSet.append( cFirstTime );			strSet.append( "FEC_HOR_ACT" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.codUsuarioActModified )		{			strSet.append( cFirstTime );			strSet.append( "COD_USUARIO_ACT" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.tipoAccesoModified )		{			strSet.append( cFirstTime );			strSet.append( "TIPO_ACCESO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.rutaAccesoModified )		{			strSet.append( cFirstTime );			strSet.append( "RUTA_ACCESO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.nombreMaquinaModified )		{			strSet.append( cFirstTime );			strSet.append( "NOMBRE_MAQUINA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.nombreFicheroModified )		{			strSet.append( cFirstTime );			strSet.append( "NOMBRE_FICHERO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.usuarioAccesoModified )		{			strSet.append( cFirstTime );			strSet.append( "USUARIO_ACCESO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.passwordAccesoModified )		{			strSet.append( cFirstTime );			strSet.append( "PASSWORD_ACCESO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.camposVueltaModified )		{			strSet.append( cFirstTime );			strSet.append( "CAMPOS_VUELTA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.sepCamposVueltaModified )		{			strSet.append( cFirstTime );			strSet.append( "SEP_CAMPOS_VUELTA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.longCamposVueltaModified )		{			strSet.append( cFirstTime );			strSet.append( "LONG_CAMPOS_VUELTA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.puertoFtpModified )		{			strSet.append( cFirstTime );			strSet.append( "PUERTO_FTP" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.borrarFicheroOrigenModified )		{			strSet.append( cFirstTime );			strSet.append( "BORRAR_FICHERO_ORIGEN" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.renombrarFicheroModified )		{			strSet.append( cFirstTime );			strSet.append( "RENOMBRAR_FICHERO" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.prefijoRenombrarModified )		{			strSet.append( cFirstTime );			strSet.append( "PREFIJO_RENOMBRAR" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.fUltimaVersionModified )		{			strSet.append( cFirstTime );			strSet.append( "F_ULTIMA_VERSION" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.saltoLineaModified )		{			strSet.append( cFirstTime );			strSet.append( "SALTO_LINEA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.fOrdenFechaModified )		{			strSet.append( cFirstTime );			strSet.append( "F_ORDEN_FECHA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.formatoFechaModified )		{			strSet.append( cFirstTime );			strSet.append( "FORMATO_FECHA" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 		if ( this.checkSizeModified )		{			strSet.append( cFirstTime );			strSet.append( "CHECK_SIZE" );			strSet.append( "=?" );			cFirstTime = ',';			hasColumnToUpdate = true;		} 
					strSet.append( cFirstTime );		strSet.append( "OPTIMIST_LOCK" );		strSet.append( "=?" );		
		if ( hasColumnToUpdate )
		{
			StringBuffer strSentence = new StringBuffer( 77 + strSet.length() );			strSentence.append( "UPDATE CENBDT_INTERFASE_FICHERO SET " );			strSentence.append( strSet );			strSentence.append( " WHERE ID_INTERFASE=? AND OPTIMIST_LOCK=?" );
						PreparedStatement psUpdate = null;			int iIndex = 1;			try			{				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if ( this.idInterfaseModified )				{					if ( this.idInterfaseNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else					{						psUpdate.setLong( iIndex, idInterfase );					}					iIndex++;				}				if ( this.fecHorActModified )				{					if ( this.fecHorActNull )					{						psUpdate.setNull( iIndex, java.sql.Types.DATE );					}					else					{						psUpdate.setTimestamp( iIndex, new Timestamp( this.fecHorAct.getTime() ) );					}					iIndex++;				}				if ( this.codUsuarioActModified )				{					if ( this.codUsuarioActNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, codUsuarioAct );					}					iIndex++;				}				if ( this.tipoAccesoModified )				{					if ( this.tipoAccesoNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, tipoAcceso );					}					iIndex++;				}				if ( this.rutaAccesoModified )				{					if ( this.rutaAccesoNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, rutaAcceso );					}					iIndex++;				}				if ( this.nombreMaquinaModified )				{					if ( this.nombreMaquinaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, nombreMaquina );					}					iIndex++;				}				if ( this.nombreFicheroModified )				{					if ( this.nombreFicheroNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, nombreFichero );					}					iIndex++;				}				if ( this.usuarioAccesoModified )				{					if ( this.usuarioAccesoNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, usuarioAcceso );					}					iIndex++;				}				if ( this.passwordAccesoModified )				{					if ( this.passwordAccesoNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, passwordAcceso );					}					iIndex++;				}				if ( this.camposVueltaModified )				{					if ( this.camposVueltaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else					{						psUpdate.setLong( iIndex, camposVuelta );					}					iIndex++;				}				if ( this.sepCamposVueltaModified )				{					if ( this.sepCamposVueltaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else					{						psUpdate.setLong( iIndex, sepCamposVuelta );					}					iIndex++;				}				if ( this.longCamposVueltaModified )				{					if ( this.longCamposVueltaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else					{						psUpdate.setLong( iIndex, longCamposVuelta );					}					iIndex++;				}				if ( this.puertoFtpModified )				{					if ( this.puertoFtpNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else					{						psUpdate.setLong( iIndex, puertoFtp );					}					iIndex++;				}				if ( this.borrarFicheroOrigenModified )				{					if ( this.borrarFicheroOrigenNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else if ( this.borrarFicheroOrigen )					{					    psUpdate.setInt( iIndex, 1 );					}					else	                {	                    psUpdate.setInt( iIndex, 0 );					}					iIndex++;				}				if ( this.renombrarFicheroModified )				{					if ( this.renombrarFicheroNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else if ( this.renombrarFichero )					{					    psUpdate.setInt( iIndex, 1 );					}					else	                {	                    psUpdate.setInt( iIndex, 0 );					}					iIndex++;				}				if ( this.prefijoRenombrarModified )				{					if ( this.prefijoRenombrarNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, prefijoRenombrar );					}					iIndex++;				}				if ( this.fUltimaVersionModified )				{					if ( this.fUltimaVersionNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, fUltimaVersion );					}					iIndex++;				}				if ( this.saltoLineaModified )				{					if ( this.saltoLineaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, saltoLinea );					}					iIndex++;				}				if ( this.fOrdenFechaModified )				{					if ( this.fOrdenFechaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, fOrdenFecha );					}					iIndex++;				}				if ( this.formatoFechaModified )				{					if ( this.formatoFechaNull )					{						psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );					}					else					{						psUpdate.setString( iIndex, formatoFecha );					}					iIndex++;				}				if ( this.checkSizeModified )				{					if ( this.checkSizeNull )					{						psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );					}					else if ( this.checkSize )					{					    psUpdate.setInt( iIndex, 1 );					}					else	                {	                    psUpdate.setInt( iIndex, 0 );					}					iIndex++;				}						       

				// Here prepara the next value of the OPTIMIST_LOCK, wrapping back to 1 after 99
				if( this.optimistLock < 99 )
					lNextOptimistLock = this.optimistLock + 1;
				psUpdate.setLong( iIndex, lNextOptimistLock );			    iIndex++;
				// Criteria: primary key and current OPTIMIST_LOCK
				psUpdate.setLong( iIndex, this.idInterfase );				iIndex++;
				psUpdate.setLong( iIndex, this.optimistLock );								
				if ( psUpdate.executeUpdate() == 0 )
				{					throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_INTERFASE_FICHERO" );
				}
			}
			finally
			{
				if ( psUpdate != null )
				{
					psUpdate.close();
				}
			}
					       
			// Here the value of the optimistic lock is updated
			this.setOptimistLock( lNextOptimistLock );

			this.resetModifiedFlags();
		}
		
		return true;
	}

	/**
	* Deletes this object from the database -- there should be a record
	* in the database with the same criteria fields,
	* ID_INTERFASE and OPTIMIST_LOCK of the current
	* object.
	* If there is not any deleted record an
	* exception is thrown (GcgcCorruptedRegisterException).
	* @param _connection Connection of the database.
	* @return Returns true on success.
	*/
	public boolean delete( Connection _connection )
	    throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, idInterfase );			iIndex++;
			ps.setLong( iIndex, optimistLock );
			if ( ps.executeUpdate() == 0 )
			{
				throw new GcgcCorruptedRegisterException( "No rows updated in table CENBDT_INTERFASE_FICHERO" );			}
		}
		finally
		{
			if ( ps != null	)
			{
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}
	
	/**	 * Brings a row of the CENBDT_INTERFASE_FICHERO table to the corresponding object.  * @param _connection Connection of the database.  * @return Returns the object read from the  *         table <code>CENBDT_INTERFASE_FICHERO</code>, or null if there is no such row.  */  public static CenbdtInterfaseFichero read( Connection _connection, long _idInterfase      ) 	    throws SQLException	{		CenbdtInterfaseFichero refCenbdtInterfaseFichero = new CenbdtInterfaseFichero();		PreparedStatement ps = null;		int iIndex = 1;		ps = _connection.prepareStatement( SQL_READ );		ps.setLong( iIndex, _idInterfase );		iIndex++;		ResultSet rs = ps.executeQuery();
		if ( rs.next() )
		{			refCenbdtInterfaseFichero.loadResultSet( rs );
		}
		else
		{			refCenbdtInterfaseFichero = null;		}
		ps.close();		return refCenbdtInterfaseFichero;	}


	/**
	 * Load a result set row.
	 * This method must be used internally by the persistence implementation.
	 * It assumes the row into the result set.
	 * @param _rs Result set whose current row should be used.
	 * @exception SQLException
	 */
	public void loadResultSet( ResultSet _rs )
	    throws SQLException
	{
		idInterfase = _rs.getLong( "ID_INTERFASE" );
		idInterfaseNull = _rs.wasNull();		if ( _rs.getDate( "FEC_HOR_ACT" ) != null )		{			this.fecHorAct = new  java.sql.Date( _rs.getDate( "FEC_HOR_ACT" ).getTime() );		}
		else		{			this.fecHorAct = null;		}		fecHorActNull = _rs.wasNull();		codUsuarioAct = _rs.getString( "COD_USUARIO_ACT" );
		codUsuarioActNull = _rs.wasNull();		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();		tipoAcceso = _rs.getString( "TIPO_ACCESO" );
		tipoAccesoNull = _rs.wasNull();		rutaAcceso = _rs.getString( "RUTA_ACCESO" );
		rutaAccesoNull = _rs.wasNull();		nombreMaquina = _rs.getString( "NOMBRE_MAQUINA" );
		nombreMaquinaNull = _rs.wasNull();		nombreFichero = _rs.getString( "NOMBRE_FICHERO" );
		nombreFicheroNull = _rs.wasNull();		usuarioAcceso = _rs.getString( "USUARIO_ACCESO" );
		usuarioAccesoNull = _rs.wasNull();		passwordAcceso = _rs.getString( "PASSWORD_ACCESO" );
		passwordAccesoNull = _rs.wasNull();		camposVuelta = _rs.getLong( "CAMPOS_VUELTA" );
		camposVueltaNull = _rs.wasNull();		sepCamposVuelta = _rs.getLong( "SEP_CAMPOS_VUELTA" );
		sepCamposVueltaNull = _rs.wasNull();		longCamposVuelta = _rs.getLong( "LONG_CAMPOS_VUELTA" );
		longCamposVueltaNull = _rs.wasNull();		puertoFtp = _rs.getLong( "PUERTO_FTP" );
		puertoFtpNull = _rs.wasNull();		borrarFicheroOrigen = _rs.getBoolean( "BORRAR_FICHERO_ORIGEN" );
		borrarFicheroOrigenNull = _rs.wasNull();		renombrarFichero = _rs.getBoolean( "RENOMBRAR_FICHERO" );
		renombrarFicheroNull = _rs.wasNull();		prefijoRenombrar = _rs.getString( "PREFIJO_RENOMBRAR" );
		prefijoRenombrarNull = _rs.wasNull();		fUltimaVersion = _rs.getString( "F_ULTIMA_VERSION" );
		fUltimaVersionNull = _rs.wasNull();		saltoLinea = _rs.getString( "SALTO_LINEA" );
		saltoLineaNull = _rs.wasNull();		fOrdenFecha = _rs.getString( "F_ORDEN_FECHA" );
		fOrdenFechaNull = _rs.wasNull();		formatoFecha = _rs.getString( "FORMATO_FECHA" );
		formatoFechaNull = _rs.wasNull();		checkSize = _rs.getBoolean( "CHECK_SIZE" );
		checkSizeNull = _rs.wasNull();        
		resetModifiedFlags();
	}    	/**  * Searchs all rows of the database table. It takes into account the	* where conditions (without the word WHERE) and the SQL command ORDER BY.	* @param _where where condition without the word "where"	* @param _sort order by clause without the words "order by"	* @param _connection Connection of the database.	* @return Returns a <code>Vector</code> with all the rows of the table	*         that satisfy the where condition or all if no one.	*/  	public static Vector search( Connection _connection, String _where, String _sort ) 		throws SQLException  	{  		String query = "SELECT * FROM CENBDT_INTERFASE_FICHERO ";  		if ( _where != null && _where.trim().length() > 0 )  		{  			query += "WHERE " + _where + " ";  		}  		if( _sort!=null && _sort.trim().length()>0 )    	{      query += " ORDER BY " + _sort + " ";	  	}    	  		Statement myStatement = _connection.createStatement();  		ResultSet ls_rs = myStatement.executeQuery( query );
  		Vector  myCenbdtInterfaseFicheroes = new Vector();		  		while( ls_rs.next() )  		{  			CenbdtInterfaseFichero myCenbdtInterfaseFichero  = new CenbdtInterfaseFichero();  			myCenbdtInterfaseFichero.loadResultSet( ls_rs );  			myCenbdtInterfaseFicheroes.addElement( myCenbdtInterfaseFichero );  		}  		ls_rs.close();  		myStatement.close();    	  		return myCenbdtInterfaseFicheroes;  	}  	    	/**   * Searchs all rows of the database table in the same way that the	* method <code>search</code>, but here the result is a	* <code>ISQLIterator</code>, an object to navigate through the	* result set of the query.	* @param _connection Connection of the database.   * @return Returns an object that implements	*         the <code>ISQLIterator</code> interface.   */ 	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )		throws SQLException 	{ 		String query = "SELECT * FROM CENBDT_INTERFASE_FICHERO "; 		if ( _where != null && _where.trim().length() > 0 ) 		{ 			query += "WHERE " + _where + " "; 		} 		if( _sort!=null && _sort.trim().length()>0 )   	{     query += " ORDER BY " + _sort + " ";	 	}    		  		Statement myStatement = _connection.createStatement(); 		ResultSet ls_rs = myStatement.executeQuery( query );  		ISQLIterator itCenbdtInterfaseFicheroes = new SQLIterator( ls_rs ); 		   		return itCenbdtInterfaseFicheroes;  	}
  	/**	* Returns the number of records of this table that satisfy the 	* criteria of the SQL clause "where".	* Do not include the work "where" in the SQL clause.	* @param _connection Connection of the database.	* @param _where SQL expression without the "where" word.	* @return Number of records existing in a table that satisfy the criteria of the clause.	*/	  	public static long countByCriteria( Connection _connection, String _where ) 		throws SQLException	{	 		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INTERFASE_FICHERO ";    		if ( _where != null && _where.trim().length() > 0 ) 		{ 			query += "WHERE " + _where + " "; 		} 		  		Statement myStatement = _connection.createStatement(); 		ResultSet ls_rs = myStatement.executeQuery( query );  		  		ls_rs.next();  		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );    	  		ls_rs.close();  		myStatement.close();    	  		return ll_recordCount;  	}  		  	/**	* Sum of the values to this fields for those records which	* satisfy the criteria of the SQL clause "where".	* Please, don't incude the word "where" in the SQL clause.	* @return The summation of the field or 0 if there is not records.	*/  	private static double sumByCriteria( Connection _connection, String _where, String _columnName )  		throws SQLException	{	 		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INTERFASE_FICHERO ";    		if ( _where != null && _where.trim().length() > 0 ) 		{ 			query += "WHERE " + _where + " "; 		} 		  		Statement myStatement = _connection.createStatement(); 		ResultSet ls_rs = myStatement.executeQuery( query );  		  		ls_rs.next();  		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );    	  		ls_rs.close();  		myStatement.close();    	  		return ld_sumatory;  	}  	 	/**	* Any function which satisfy the criteria of the SQL clause "where"	* Please, don't incude the word "where" in the SQL clause.	* It does the same that a 'select FUNCTION(COLUMN_NAME) from Table where'	* @return The result of the function or null if there is not records.	*/  	private static Object  functionByCriteria( Connection _connection, String    _where, 											 String _columnName, String _function )  		throws SQLException	{	 		String query = "SELECT " + _function + "(" +_columnName + ") AS CALCULATION FROM CENBDT_INTERFASE_FICHERO ";    		if ( _where != null && _where.trim().length() > 0 ) 		{ 			query += "WHERE " + _where + " "; 		} 		  		Statement myStatement = _connection.createStatement(); 		ResultSet ls_rs = myStatement.executeQuery( query );  		Object obj_result = null;  				if( ls_rs.next() )  		{ 			obj_result = ls_rs.getObject( "CALCULATION" ); 			if( obj_result instanceof BigDecimal )  			{ 				/* All the numeric (Integer, Double, ...) data type				   are treated as Double type. */ 				obj_result = new Double( ((BigDecimal) obj_result).doubleValue() ); 			} 			else if( obj_result instanceof Timestamp )  			{ 				/* The dates are java.sql.Date types converted 				   from the database timestamp type. */ 				obj_result = new Date( ((Timestamp) obj_result).getTime() ); 			} 		}  		ls_rs.close();  		myStatement.close();    	  		return obj_result;  	}
  	/**	* Greatest value to this field for those records which satisfy the 	* criteria of the SQL clause "where". 	* Be careful, the type of the returned data depends on the database vendor. 	* @return The maximum value of the field or null or 0 (depending of 	*         the datatype) if there is not records. 	*/ 	public static Object  maxByCriteria( Connection _connection, String    _where, String _columnName )  		throws SQLException	{ 		return functionByCriteria( _connection, _where, _columnName, "MAX" ); 	}
  	/**	* Smallest value to this field for those records which satisfy the 	* criteria of the SQL clause "where". 	* Be careful, the type of the returned data depends on the database vendor. 	* @return The minimum value of the field or null or 0 (depending of 	*         the datatype) if there is not records. 	*/ 	public static Object  minByCriteria( Connection _connection, String _where, String _columnName )  		throws SQLException	{ 		return functionByCriteria( _connection, _where, _columnName, "MIN" ); 	}	
	/**	 * Formats the new id to be inserted.	 * You need to redefine this method if you define	 * the new id along more than one column.	 * @param _connection Connection of the database.	 */	public void newId( Connection _connection )	    throws SQLException	{	}  	/**	 * Formats the new id to be inserted.	 * You need to redefine this method if you define	 * the new id along more than one column.	 */	public void newId ()	    throws SQLException	{		Pool refPool = Pool.getInstance();		Connection conn = null;
		try		{			conn = refPool.getConnection();			newId( conn );		}		finally		{			if( conn != null )			{				refPool.freeConnection( conn );			}		}	}    	/**    * Implementation of the ISQLIterator interface.    */  	protected static class SQLIterator  		implements ISQLIterator 	{  		ResultSet rs;  		boolean ne;    	  		/**  		 * Constructor  		 * @param _rs The ResultSet to procces to generate  		 *            the real iterator.  		 */  		public SQLIterator( ResultSet _rs )  			throws SQLException  		{  			rs = _rs;  			ne = rs.next();  		}    	  		/**  		 * Verify if exists more elements  		 * @return true if exist more elements  		 *         false otherwise  		 * @exception SQLException  		 */  		public boolean hasNext()  			throws SQLException  		{  			return ne;  		}    	  		public Object next()  			throws SQLException  		{  			if ( this.hasNext() )  			{  				CenbdtInterfaseFichero myCenbdtInterfaseFichero = new CenbdtInterfaseFichero();  				myCenbdtInterfaseFichero.loadResultSet( rs );  				ne = rs.next();  				return myCenbdtInterfaseFichero;  			}  			else  			{  				throw new NoSuchElementException();  			}  		}  		  		/**  		* Close the database resources.  		* Always you must call this method when   		* you have finishd to use the 		* iterator object.  		*/  		public void close()  			throws SQLException  		{  			rs.getStatement().close();  			rs.close(); 		}  	}  }

package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Holds one row's column values. Each column has three parts: the value, a Null flag that starts
 * true, and a Modified flag that starts false. A fresh instance therefore reports every column as
 * null and unchanged until a setter runs.
 */
public class CenmanEmPlantillas {

	private boolean flgFisicoFuncNull = true;

	/**
	 * Returns the sum of the values FLG_FISICO_FUNC for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgFisicoFunc(Connection _connection, String _where) throws SQLException {
		// Static and independent of any instance. The column name and _where are handed to
		// sumByCriteria as given, and the result comes back as a double whatever the column's own
		// type.
		return sumByCriteria(_connection, _where, "FLG_FISICO_FUNC");
	}


	public boolean isNullFlgFisicoFunc() {
		return flgFisicoFuncNull;
	}


	/**
	 * The Null and Modified flags below must be updated together with this field. Every setter and
	 * setNull method does so, and a direct assignment to the field would leave them stale.
	 */
	private Date fecEntVigor;

	private boolean fecEntVigorNull = true;

	private boolean fecEntVigorModified = false;


	public Date getFecEntVigor() {
		return fecEntVigor;
	}

	public void setFecEntVigor(Date _fecEntVigor) {
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself.
		// The value is kept as a date without its time part, so the getter may return a different
		// object than the one passed in.
		fecEntVigor = SQLLanguageHelper.simpleDateWithoutTime(_fecEntVigor);
		fecEntVigorModified = true;
		// The null flag is computed from the stored value after the helper call, not from the
		// argument. The flag and getFecEntVigor therefore always agree.
		fecEntVigorNull = fecEntVigor == null;
	}

    /**
     * Keeps the argument exactly as given, time part included. Use this setter when the time of
     * day must survive. Any later call to setFecEntVigor drops the time again.
     */
    public void setFecEntVigorExtended(Date _fecEntVigor) {
        fecEntVigor = _fecEntVigor;
        fecEntVigorModified = true;
        fecEntVigorNull = fecEntVigor == null;
    }

	/**
	 * Marks the column as modified even though the new value is null. A deliberate clear is then
	 * told apart from a column that was never touched, whose Modified flag stays false.
	 */
	public void setNullFecEntVigor() {
		fecEntVigor = null;
		fecEntVigorModified = true;
		fecEntVigorNull = true;
	}

	public boolean isNullFecEntVigor() {
		return fecEntVigorNull;
	}

	private Date fecVencimiento;

	private boolean fecVencimientoNull = true;

	private boolean fecVencimientoModified = false;


	public Date getFecVencimiento() {
		return fecVencimiento;
	}

	/**
	 * Same truncation as setFecEntVigor. The null flag reflects the truncated result, not the
	 * argument.
	 */
	public void setFecVencimiento(Date _fecVencimiento) {
		fecVencimiento = SQLLanguageHelper.simpleDateWithoutTime(_fecVencimiento);
		fecVencimientoModified = true;
		fecVencimientoNull = fecVencimiento == null;
	}

    /**
     * Keeps the time part. A later call to setFecVencimiento drops it again.
     */
    public void setFecVencimientoExtended(Date _fecVencimiento) {
        fecVencimiento = _fecVencimiento;
        fecVencimientoModified = true;
        fecVencimientoNull = fecVencimiento == null;
    }

	/**
	 * Sets Modified as well, so an explicit clear is kept apart from an untouched column.
	 */
	public void setNullFecVencimiento() {
		fecVencimiento = null;
		fecVencimientoModified = true;
		fecVencimientoNull = true;
	}

	public boolean isNullFecVencimiento() {
		return fecVencimientoNull;
	}

	private String codEstado;

	private boolean codEstadoNull = true;

	private boolean codEstadoModified = false;


	/**
	 * Returns "" both for a real null and for the four-character text "null". Callers cannot use
	 * this getter to tell null, "null" and "" apart; isNullCodEstado is the only way to detect a
	 * real null.
	 */
	public String getCodEstado() {
		if( codEstado == null ) {
			return "";
		} else if( codEstado.equals("null") ) {
			return "";
		}
		return codEstado;
	}

	/**
	 * Stores the reference as given, with no trimming or date-style normalisation, unlike the date
	 * setters.
	 */
	public void setCodEstado(String _codEstado) {
		codEstado = _codEstado;

		codEstadoModified = true;
		// Only a real null sets the null flag. Storing "" or the text "null" leaves
		// isNullCodEstado false, while getCodEstado still returns "".
		codEstadoNull = codEstado == null;
	}

	public void setNullCodEstado() {
		codEstado = null;
		codEstadoModified = true;
		codEstadoNull = true;
	}

	public boolean isNullCodEstado() {
		return codEstadoNull;
	}

	private String codCondicOp;

	private boolean codCondicOpNull = true;

	private boolean codCondicOpModified = false;


	/**
	 * Same mapping as getCodEstado: "" is returned for null and for the text "null".
	 */
	public String getCodCondicOp() {
		if( codCondicOp == null ) {
			return "";
		} else if( codCondicOp.equals("null") ) {
			return "";
		}
		return codCondicOp;
	}

	public void setCodCondicOp(String _codCondicOp) {
		codCondicOp = _codCondicOp;

		codCondicOpModified = true;
		codCondicOpNull = codCondicOp == null;
	}

	public void setNullCodCondicOp() {
		codCondicOp = null;
		codCondicOpModified = true;
		codCondicOpNull = true;
	}

	public boolean isNullCodCondicOp() {
		return codCondicOpNull;
	}

	private long idCondicGen;

	private boolean idCondicGenNull = true;

	private boolean idCondicGenModified = false;


	/**
	 * Returns 0 both for a column never set and for one cleared with setNullIdCondicGen.
	 */
	public long getIdCondicGen() {
		return idCondicGen;
	}

	/**
	 * A primitive long cannot hold null, so any call, including one with 0, clears the null flag.
	 * Only setNullIdCondicGen sets it again.
	 */
	public void setIdCondicGen(long _idCondicGen) {
		idCondicGen = _idCondicGen;
		idCondicGenModified = true;
		idCondicGenNull = false;
	}

	/**
	 * The value is reset to 0 only as a placeholder. After this call getIdCondicGen returns 0, the
	 * same as a stored 0, so check isNullIdCondicGen before trusting the value.
	 */
	public void setNullIdCondicGen() {
		idCondicGen = 0;
		idCondicGenModified = true;
		idCondicGenNull = true;
	}

	/**
	 * Returns the sum of the values ID_CONDIC_GEN for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdCondicGen(Connection _connection, String _where) throws SQLException {
		// The sum is returned as a double. A total of large long identifiers can therefore lose
		// precision beyond 2^53, about 9.0e15.
		return sumByCriteria(_connection, _where, "ID_CONDIC_GEN");
	}


	public boolean isNullIdCondicGen() {
		return idCondicGenNull;
	}


	private boolean flgTecLegal;

	private boolean flgTecLegalNull = true;

	private boolean flgTecLegalModified = false;


	public boolean getFlgTecLegal() {
		return flgTecLegal;
	}

	/**
	 * As with the long columns, any call clears the null flag. Passing false is a stored false,
	 * not a null.
	 */
	public void setFlgTecLegal(boolean _flgTecLegal) {
		flgTecLegal = _flgTecLegal;
		flgTecLegalModified = true;
		flgTecLegalNull = false;
	}

	/**
	 * flgTecLegal is set to false only as a placeholder. getFlgTecLegal then returns false for
	 * both a null column and a stored false, so isNullFlgTecLegal is the only way to tell them
	 * apart.
	 */
	public void setNullFlgTecLegal() {
		flgTecLegal = false;
		flgTecLegalModified = true;
		flgTecLegalNull = true;
	}

	/**
	 * Returns the sum of the values FLG_TEC_LEGAL for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgTecLegal(Connection _connection, String _where) throws SQLException {
		// Adds up a column held here as boolean. The numeric meaning of the total depends on how
		// FLG_TEC_LEGAL is stored in the table, which this class does not define.
		return sumByCriteria(_connection, _where, "FLG_TEC_LEGAL");
	}


	public boolean isNullFlgTecLegal() {
		return flgTecLegalNull;
	}


	private String codGrupoTec;

	private boolean codGrupoTecNull = true;

	private boolean codGrupoTecModified = false;


	/**
	 * Same mapping as getCodEstado: null and the text "null" both come back as "".
	 */
	public String getCodGrupoTec() {
		if( codGrupoTec == null ) {
			return "";
		} else if( codGrupoTec.equals("null") ) {
			return "";
		}
		return codGrupoTec;
	}

	public void setCodGrupoTec(String _codGrupoTec) {
		codGrupoTec = _codGrupoTec;

		codGrupoTecModified = true;
		codGrupoTecNull = codGrupoTec == null;
	}

	public void setNullCodGrupoTec() {
		codGrupoTec = null;
		codGrupoTecModified = true;
		codGrupoTecNull = true;
	}

	public boolean isNullCodGrupoTec() {
		return codGrupoTecNull;
	}

	private String codPrioridad;

	private boolean codPrioridadNull = true;

	private boolean codPrioridadModified = false;


	public String getCodPrioridad() {
		if( codPrioridad == null ) {
			return "";
		} else if( codPrioridad.equals("null") ) {
			return "";
		}
		return codPrioridad;
	}

	/**
	 * Only a real null sets codPrioridadNull. An empty string is stored and reported as not null.
	 */
	public void setCodPrioridad(String _codPrioridad) {
		codPrioridad = _codPrioridad;

		codPrioridadModified = true;
		codPrioridadNull = codPrioridad == null;
	}

	public void setNullCodPrioridad() {
		codPrioridad = null;
		codPrioridadModified = true;
		codPrioridadNull = true;
	}

	public boolean isNullCodPrioridad() {
		return codPrioridadNull;
	}

	private String codServEjec;

	private boolean codServEjecNull = true;

	private boolean codServEjecModified = false;


	public String getCodServEjec() {
		if( codServEjec == null ) {
			return "";
		} else if( codServEjec.equals("null") ) {
			return "";
		}
		return codServEjec;
	}

	public void setCodServEjec(String _codServEjec) {
		codServEjec = _codServEjec;

		codServEjecModified = true;
		codServEjecNull = codServEjec == null;
	}

	public void setNullCodServEjec() {
		codServEjec = null;
		codServEjecModified = true;
		codServEjecNull = true;
	}

	public boolean isNullCodServEjec() {
		return codServEjecNull;
	}

	/**
	 * Same three-part pattern as idCondicGen: a 0 value with the null flag set means null, not
	 * zero.
	 */
	private long idResponsable;

	private boolean idResponsableNull = true;

	private boolean idResponsableModified = false;


	public long getIdResponsable() {
		return idResponsable;
	}

	/**
	 * Clears the null flag for every value, including 0.
	 */
	public void setIdResponsable(long _idResponsable) {
		idResponsable = _idResponsable;
		idResponsableModified = true;
		idResponsableNull = false;
	}

	public void setNullIdResponsable() {
		idResponsable = 0;
		idResponsableModified = true;
		idResponsableNull = true;
	}

	/**
	 * Returns the sum of the values ID_RESPONSABLE for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdResponsable(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_RESPONSABLE");
	}


	public boolean isNullIdResponsable() {
		return idResponsableNull;
	}


	private String codEquipoTbjo;

	private boolean codEquipoTbjoNull = true;

	private boolean codEquipoTbjoModified = false;


	public String getCodEquipoTbjo() {
		if( codEquipoTbjo == null ) {
			return "";
		} else if( codEquipoTbjo.equals("null") ) {
			return "";
		}
		return codEquipoTbjo;
	}

	public void setCodEquipoTbjo(String _codEquipoTbjo) {
		codEquipoTbjo = _codEquipoTbjo;

		codEquipoTbjoModified = true;
		codEquipoTbjoNull = codEquipoTbjo == null;
	}

	public void setNullCodEquipoTbjo() {
		codEquipoTbjo = null;
		codEquipoTbjoModified = true;
		codEquipoTbjoNull = true;
	}

	public boolean isNullCodEquipoTbjo() {
		return codEquipoTbjoNull;
	}

	private boolean flgDescargo;

	private boolean flgDescargoNull = true;

	private boolean flgDescargoModified = false;


	public boolean getFlgDescargo() {
		return flgDescargo;
	}

	/**
	 * Any call, including one with false, marks the column as holding a value.
	 */
	public void setFlgDescargo(boolean _flgDescargo) {
		flgDescargo = _flgDescargo;
		flgDescargoModified = true;
		flgDescargoNull = false;
	}

	public void setNullFlgDescargo() {
		flgDescargo = false;
		flgDescargoModified = true;
		flgDescargoNull = true;
	}

	/**
	 * Returns the sum of the values FLG_DESCARGO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgDescargo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_DESCARGO");
	}


	public boolean isNullFlgDescargo() {
		return flgDescargoNull;
	}


	private String tipoAislam;

	private boolean tipoAislamNull = true;

	private boolean tipoAislamModified = false;


	public String getTipoAislam() {
		if( tipoAislam == null ) {
			return "";
		} else if( tipoAislam.equals("null") ) {
			return "";
		}
		return tipoAislam;
	}

	public void setTipoAislam(String _tipoAislam) {
		tipoAislam = _tipoAislam;

		tipoAislamModified = true;
		tipoAislamNull = tipoAislam == null;
	}

	public void setNullTipoAislam() {
		tipoAislam = null;
		tipoAislamModified = true;
		tipoAislamNull = true;
	}

	public boolean isNullTipoAislam() {
		return tipoAislamNull;
	}

	/**
	 * Day counts are held as long. setNullDiasMaxInicio leaves 0, which is indistinguishable from
	 * a real zero-day value without isNullDiasMaxInicio.
	 */
	private long diasMaxInicio;

	private boolean diasMaxInicioNull = true;

	private boolean diasMaxInicioModified = false;


	public long getDiasMaxInicio() {
		return diasMaxInicio;
	}

	public void setDiasMaxInicio(long _diasMaxInicio) {
		diasMaxInicio = _diasMaxInicio;
		diasMaxInicioModified = true;
		diasMaxInicioNull = false;
	}

	public void setNullDiasMaxInicio() {
		diasMaxInicio = 0;
		diasMaxInicioModified = true;
		diasMaxInicioNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_MAX_INICIO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasMaxInicio(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_MAX_INICIO");
	}


	public boolean isNullDiasMaxInicio() {
		return diasMaxInicioNull;
	}


	/**
	 * Follows the same rules as diasMaxInicio. No check ties this value to diasMaxInicio, so
	 * either may be larger.
	 */
	private long diasMaxFinal;

	private boolean diasMaxFinalNull = true;

	private boolean diasMaxFinalModified = false;


	public long getDiasMaxFinal() {
		return diasMaxFinal;
	}

	public void setDiasMaxFinal(long _diasMaxFinal) {
		diasMaxFinal = _diasMaxFinal;
		diasMaxFinalModified = true;
		diasMaxFinalNull = false;
	}

	public void setNullDiasMaxFinal() {
		diasMaxFinal = 0;
		diasMaxFinalModified = true;
		diasMaxFinalNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_MAX_FINAL for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasMaxFinal(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_MAX_FINAL");
	}


	public boolean isNullDiasMaxFinal() {
		return diasMaxFinalNull;
	}


	/**
	 * Despite the cod prefix this column is a long, unlike the String cod columns. Its getter
	 * returns 0, not "", when the column is null.
	 */
	private long codContratista;

	private boolean codContratistaNull = true;

	private boolean codContratistaModified = false;


	public long getCodContratista() {
		return codContratista;
	}

	public void setCodContratista(long _codContratista) {
		codContratista = _codContratista;
		codContratistaModified = true;
		codContratistaNull = false;
	}

	public void setNullCodContratista() {
		codContratista = 0;
		codContratistaModified = true;
		codContratistaNull = true;
	}

	/**
	 * Returns the sum of the values COD_CONTRATISTA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumCodContratista(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
	}


	public boolean isNullCodContratista() {
		return codContratistaNull;
	}


	private long idPedido;

	private boolean idPedidoNull = true;

	private boolean idPedidoModified = false;


	public long getIdPedido() {
		return idPedido;
	}

	public void setIdPedido(long _idPedido) {
		idPedido = _idPedido;
		idPedidoModified = true;
		idPedidoNull = false;
	}

	public void setNullIdPedido() {
		idPedido = 0;
		idPedidoModified = true;
		idPedidoNull = true;
	}

	/**
	 * Returns the sum of the values ID_PEDIDO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdPedido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PEDIDO");
	}


	public boolean isNullIdPedido() {
		return idPedidoNull;
	}


	private long diasRetrAma;

	private boolean diasRetrAmaNull = true;

	private boolean diasRetrAmaModified = false;


	public long getDiasRetrAma() {
		return diasRetrAma;
	}

	public void setDiasRetrAma(long _diasRetrAma) {
		diasRetrAma = _diasRetrAma;
		diasRetrAmaModified = true;
		diasRetrAmaNull = false;
	}

	public void setNullDiasRetrAma() {
		diasRetrAma = 0;
		diasRetrAmaModified = true;
		diasRetrAmaNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_RETR_AMA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasRetrAma(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_RETR_AMA");
	}


	public boolean isNullDiasRetrAma() {
		return diasRetrAmaNull;
	}


	private long diasRetrRoj;

	private boolean diasRetrRojNull = true;

	private boolean diasRetrRojModified = false;


	public long getDiasRetrRoj() {
		return diasRetrRoj;
	}

	public void setDiasRetrRoj(long _diasRetrRoj) {
		diasRetrRoj = _diasRetrRoj;
		diasRetrRojModified = true;
		diasRetrRojNull = false;
	}

	public void setNullDiasRetrRoj() {
		diasRetrRoj = 0;
		diasRetrRojModified = true;
		diasRetrRojNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_RETR_ROJ for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasRetrRoj(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "DIAS_RETR_ROJ");
	}


	public boolean isNullDiasRetrRoj() {
		return diasRetrRojNull;
	}


	/**
	 * The only floating-point column here. setNullHrsDuracion stores 0.0, so a duration of exactly
	 * zero hours needs isNullHrsDuracion to be told apart from null.
	 */
	private double hrsDuracion;

	private boolean hrsDuracionNull = true;

	private boolean hrsDuracionModified = false;


	public double getHrsDuracion() {
		return hrsDuracion;
	}

	/**
	 * Any double, including NaN or a negative value, is stored as given and clears the null flag.
	 */
	public void setHrsDuracion(double _hrsDuracion) {
		hrsDuracion = _hrsDuracion;
		hrsDuracionModified = true;
		hrsDuracionNull = false;
	}

	public void setNullHrsDuracion() {
		hrsDuracion = 0;
		hrsDuracionModified = true;
		hrsDuracionNull = true;
	}

	/**
	 * Returns the sum of the values HRS_DURACION for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumHrsDuracion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "HRS_DURACION");
	}


	public boolean isNullHrsDuracion() {
		return hrsDuracionNull;
	}


	private String tipoActualiz;

	private boolean tipoActualizNull = true;

	private boolean tipoActualizModified = false;


	public String getTipoActualiz() {
		if( tipoActualiz == null ) {
			return "";
		} else if( tipoActualiz.equals("null") ) {
			return "";
		}
		return tipoActualiz;
	}

	public void setTipoActualiz(String _tipoActualiz) {
		tipoActualiz = _tipoActualiz;

		tipoActualizModified = true;
		tipoActualizNull = tipoActualiz == null;
	}

	public void setNullTipoActualiz() {
		tipoActualiz = null;
		tipoActualizModified = true;
		tipoActualizNull = true;
	}

	public boolean isNullTipoActualiz() {
		return tipoActualizNull;
	}

	/**
	 * Unlike the other flg columns this one is a String. Its getter maps null and "null" to "",
	 * and it has no static sum method.
	 */
	private String flgCarencia;

	private boolean flgCarenciaNull = true;

	private boolean flgCarenciaModified = false;


	public String getFlgCarencia() {
		if( flgCarencia == null ) {
			return "";
		} else if( flgCarencia.equals("null") ) {
			return "";
		}
		return flgCarencia;
	}

	public void setFlgCarencia(String _flgCarencia) {
		flgCarencia = _flgCarencia;

		flgCarenciaModified = true;
		flgCarenciaNull = flgCarencia == null;
	}

	public void setNullFlgCarencia() {
		flgCarencia = null;
		flgCarenciaModified = true;
		flgCarenciaNull = true;
	}

	public boolean isNullFlgCarencia() {
		return flgCarenciaNull;
	}

	/**
	 * Same boolean rules as flgTecLegal: false plus a set null flag means null.
	 */
	private boolean flgGenPeriod;

	private boolean flgGenPeriodNull = true;

	private boolean flgGenPeriodModified = false;


	public boolean getFlgGenPeriod() {
		return flgGenPeriod;
	}

	public void setFlgGenPeriod(boolean _flgGenPeriod) {
		flgGenPeriod = _flgGenPeriod;
		flgGenPeriodModified = true;
		flgGenPeriodNull = false;
	}

	public void setNullFlgGenPeriod() {
		flgGenPeriod = false;
		flgGenPeriodModified = true;
		flgGenPeriodNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_PERIOD for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenPeriod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_PERIOD");
	}


	public boolean isNullFlgGenPeriod() {
		return flgGenPeriodNull;
	}


	private boolean flgGenMedida;

	private boolean flgGenMedidaNull = true;

	private boolean flgGenMedidaModified = false;


	public boolean getFlgGenMedida() {
		return flgGenMedida;
	}

	public void setFlgGenMedida(boolean _flgGenMedida) {
		flgGenMedida = _flgGenMedida;
		flgGenMedidaModified = true;
		flgGenMedidaNull = false;
	}

	public void setNullFlgGenMedida() {
		flgGenMedida = false;
		flgGenMedidaModified = true;
		flgGenMedidaNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_MEDIDA for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_MEDIDA");
	}


	public boolean isNullFlgGenMedida() {
		return flgGenMedidaNull;
	}


	private boolean flgGenContad;

	private boolean flgGenContadNull = true;

	private boolean flgGenContadModified = false;


	public boolean getFlgGenContad() {
		return flgGenContad;
	}

	public void setFlgGenContad(boolean _flgGenContad) {
		flgGenContad = _flgGenContad;
		flgGenContadModified = true;
		flgGenContadNull = false;
	}

	public void setNullFlgGenContad() {
		flgGenContad = false;
		flgGenContadModified = true;
		flgGenContadNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_CONTAD for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenContad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_CONTAD");
	}


	public boolean isNullFlgGenContad() {
		return flgGenContadNull;
	}


	private boolean flgGenCaso;

	private boolean flgGenCasoNull = true;

	private boolean flgGenCasoModified = false;


	public boolean getFlgGenCaso() {
		return flgGenCaso;
	}

	public void setFlgGenCaso(boolean _flgGenCaso) {
		flgGenCaso = _flgGenCaso;
		flgGenCasoModified = true;
		flgGenCasoNull = false;
	}

	public void setNullFlgGenCaso() {
		flgGenCaso = false;
		flgGenCasoModified = true;
		flgGenCasoNull = true;
	}

	/**
	 * Returns the sum of the values FLG_GEN_CASO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumFlgGenCaso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_GEN_CASO");
	}


	public boolean isNullFlgGenCaso() {
		return flgGenCasoNull;
	}


	/**
	 * Same pattern as the other long identifiers. 0 with the null flag set means no value.
	 */
	private long idOtCurso;

	private boolean idOtCursoNull = true;

	private boolean idOtCursoModified = false;


	public long getIdOtCurso() {
		return idOtCurso;
	}

	public void setIdOtCurso(long _idOtCurso) {
		idOtCurso = _idOtCurso;
		idOtCursoModified = true;
		idOtCursoNull = false;
	}

	public void setNullIdOtCurso() {
		idOtCurso = 0;
		idOtCursoModified = true;
		idOtCursoNull = true;
	}

	/**
	 * Returns the sum of the values ID_OT_CURSO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumIdOtCurso(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_OT_CURSO");
	}


	public boolean isNullIdOtCurso() {
		return idOtCursoNull;
	}


	private Date fecGenOt;

	private boolean fecGenOtNull = true;

	private boolean fecGenOtModified = false;


	public Date getFecGenOt() {
		return fecGenOt;
	}

	/**
	 * Drops the time part like setFecEntVigor. Use setFecGenOtExtended to keep the time of day.
	 */
	public void setFecGenOt(Date _fecGenOt) {
		fecGenOt = SQLLanguageHelper.simpleDateWithoutTime(_fecGenOt);
		fecGenOtModified = true;
		fecGenOtNull = fecGenOt == null;
	}

    /**
     * Stores the argument untouched, time included. The null flag follows the argument directly
     * because no helper call is made.
     */
    public void setFecGenOtExtended(Date _fecGenOt) {
        fecGenOt = _fecGenOt;
        fecGenOtModified = true;
        fecGenOtNull = fecGenOt == null;
    }

	/**
	 * Counts as a modification, so the cleared value is distinguishable from a column never
	 * touched.
	 */
	public void setNullFecGenOt() {
		fecGenOt = null;
		fecGenOtModified = true;
		fecGenOtNull = true;
	}

	public boolean isNullFecGenOt() {
		return fecGenOtNull;
	}

	/**
	 * Follows the long-column rules: setNullDiasAdelanto leaves 0 and sets the null flag.
	 */
	private long diasAdelanto;

	private boolean diasAdelantoNull = true;

	private boolean diasAdelantoModified = false;


	public long getDiasAdelanto() {
		return diasAdelanto;
	}

	public void setDiasAdelanto(long _diasAdelanto) {
		diasAdelanto = _diasAdelanto;
		diasAdelantoModified = true;
		diasAdelantoNull = false;
	}

	public void setNullDiasAdelanto() {
		diasAdelanto = 0;
		diasAdelantoModified = true;
		diasAdelantoNull = true;
	}

	/**
	 * Returns the sum of the values DIAS_ADELANTO for a given search
	 * @param _connection a Connection established with the database
	 * @return double representing the value of the sum/aggregation
	 * @throws SQLException if any error occurs executing the SQL statement
	 * @see Connection
	 * @see SQLException
	 */
	public static double sumDiasAdelanto(Connection _connection, String _where) throws SQLException {
		// Any row filtering is done only by the _where text passed through to sumByCriteria.
		return sumByCriteria(_connection, _where, "DIAS_ADELANTO");
	}


	public boolean isNullDiasAdelanto() {
		return diasAdelantoNull;
	}


	/**
	 * This column has only a getter in this class. It keeps its initial null until something else
	 * assigns it, and it has no Null or Modified flag.
	 */
	private Date fecLimiteGen;


	public Date getFecLimiteGen() {
		return fecLimiteGen;
	}

}

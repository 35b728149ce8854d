/*
 * Maps one row of table CENCMB_CONCEPTOS to an object and runs its insert, update, delete and
 * lookup over JDBC. Each column is held as a value plus a Null flag and a Modified flag. Setters
 * raise those flags, while loadResultSet and successful writes clear Modified. insert and update
 * build their SQL only from columns whose Modified flag is set. OPTIMIST_LOCK works as a version
 * number: insert writes 1, update moves it on and matches the old value in its WHERE clause, and
 * delete also matches it, so both expect the in-memory lock to equal the stored one, as it does
 * after read or insert. Static helpers run searches, counts, sums and MIN/MAX over caller-supplied
 * WHERE text, and SQLIterator turns an open result set into objects one row at a time.
 */
package com.cydenex.ocen.combustibles.persistence.imarket;

import isf.db.Pool;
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

public class CencmbConceptos
{
    /**
     * Lists all 17 columns in a fixed order, and insertAll binds its parameters in exactly this
     * order, with OPTIMIST_LOCK as the 17th placeholder. Adding or moving a column here means
     * changing insertAll's bind sequence to match.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONCEPTOS(N_CONCEPTO,N_USUARIO,FEC_HOR_ACT,COD_TIPO_CONCEPTO,COD_PERIODICIDAD,NOM_CONCEPTO,COD_AMBITO,COD_EMPRESA,N_MONEDA_1,COD_UNIDAD,COD_TIPO_INFORMACION,N_MONEDA_2,COD_TERM_EN,TIP_CAMBIO_UTILIZAR,TAG_CENCOR,SEND_CENCOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";	
	/**
	 * Matching both key and version means a row whose OPTIMIST_LOCK changed since this object was
	 * read is not deleted, and delete then reports zero rows.
	 */
	private static final String SQL_DELETE 		= "DELETE FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO=? AND OPTIMIST_LOCK=?";	
	/**
	 * Selects every column; loadResultSet reads them by name, so the table's column order does not
	 * matter to it.
	 */
	private static final String SQL_READ 			= "SELECT * FROM CENCMB_CONCEPTOS WHERE N_CONCEPTO=?";	
	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true, and a
	 * Modified flag that starts false. A fresh object therefore reports every column as null and
	 * unchanged, and an insert on it writes only OPTIMIST_LOCK.
	 */
	private long nConcepto;
	private boolean nConceptoNull = true;
	private boolean nConceptoModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String codTipoConcepto;
	private boolean codTipoConceptoNull = true;
	private boolean codTipoConceptoModified = false;
	private String codPeriodicidad;
	private boolean codPeriodicidadNull = true;
	private boolean codPeriodicidadModified = false;
	private String nomConcepto;
	private boolean nomConceptoNull = true;
	private boolean nomConceptoModified = false;
	private String codAmbito;
	private boolean codAmbitoNull = true;
	private boolean codAmbitoModified = false;
	private long codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;
	private long nMoneda1;
	private boolean nMoneda1Null = true;
	private boolean nMoneda1Modified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private String codTipoInformacion;
	private boolean codTipoInformacionNull = true;
	private boolean codTipoInformacionModified = false;
	private long nMoneda2;
	private boolean nMoneda2Null = true;
	private boolean nMoneda2Modified = false;
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	/**
	 * Boolean columns are written as the numbers 1 and 0 and read back with getBoolean.
	 */
	private boolean tipCambioUtilizar;
	private boolean tipCambioUtilizarNull = true;
	private boolean tipCambioUtilizarModified = false;
	private String tagCencor;
	private boolean tagCencorNull = true;
	private boolean tagCencorModified = false;
	private boolean sendCencor;
	private boolean sendCencorNull = true;
	private boolean sendCencorModified = false;


	public long getNConcepto()
	{
		return nConcepto;
	}

	public void setNConcepto(long _nConcepto)
	{
		nConcepto = _nConcepto;
		nConceptoModified = true;
		nConceptoNull = false;
	}

	/**
	 * The value is reset to 0, so getNConcepto cannot tell null from zero; isNullNConcepto must be
	 * checked. The Modified flag is raised so that the next insert or update writes SQL NULL for
	 * the column.
	 */
	public void setNullNConcepto()
	{
		nConcepto = 0L;
		nConceptoModified = true;
		nConceptoNull = true;
	}

	/**
	 * Delegates to sumByCriteria. _where is appended after WHERE as written, and a null or blank
	 * _where sums the whole table.
	 */
	public static double sumNConcepto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONCEPTO");
	}

	public boolean isNullNConcepto()
	{
		return nConceptoNull;
	}

	public long getNUsuario()
	{
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario)
	{
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario()
	{
		nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario()
	{
		return nUsuarioNull;
	}

	public Date getFecHorAct()
	{
		return fecHorAct;
	}

	/**
	 * A null argument gives the same result as setNullFecHorAct. The passed Date reference itself
	 * is stored, so later changes to that Date object are seen here and in copies made from it.
	 */
	public void setFecHorAct(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Performs the same three assignments as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct()
	{
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}

	public long getOptimistLock()
	{
		return optimistLock;
	}

	/**
	 * insert and insertAll ignore this value and always write 1. update and delete put it in their
	 * WHERE clause, so changing it by hand changes which stored version those calls will match.
	 */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock()
	{
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns "" both for a null field and for the literal text "null". For example, a stored
	 * value of "null" is read back as "", while isNullCodTipoConcepto stays false. All String
	 * getters in this class follow the same rule.
	 */
	public String getCodTipoConcepto()
	{
        if (codTipoConcepto == null) return "";
        if (codTipoConcepto.equals("null")) return "";
		return codTipoConcepto;
	}

	/**
	 * A null argument marks the column null. Text such as "null" counts as non-null and is bound
	 * unchanged by insert and update, even though the getter then returns "".
	 */
	public void setCodTipoConcepto(String _codTipoConcepto)
	{
		codTipoConcepto = _codTipoConcepto;
		codTipoConceptoModified = true;
		codTipoConceptoNull = (codTipoConcepto == null);
	}

	public void setNullCodTipoConcepto()
	{
		codTipoConcepto = null;
		codTipoConceptoModified = true;
		codTipoConceptoNull = true;
	}

	public boolean isNullCodTipoConcepto()
	{
		return codTipoConceptoNull;
	}

	public String getCodPeriodicidad()
	{
        if (codPeriodicidad == null) return "";
        if (codPeriodicidad.equals("null")) return "";
		return codPeriodicidad;
	}

	public void setCodPeriodicidad(String _codPeriodicidad)
	{
		codPeriodicidad = _codPeriodicidad;
		codPeriodicidadModified = true;
		codPeriodicidadNull = (codPeriodicidad == null);
	}

	public void setNullCodPeriodicidad()
	{
		codPeriodicidad = null;
		codPeriodicidadModified = true;
		codPeriodicidadNull = true;
	}

	public boolean isNullCodPeriodicidad()
	{
		return codPeriodicidadNull;
	}

	public String getNomConcepto()
	{
        if (nomConcepto == null) return "";
        if (nomConcepto.equals("null")) return "";
		return nomConcepto;
	}

	public void setNomConcepto(String _nomConcepto)
	{
		nomConcepto = _nomConcepto;
		nomConceptoModified = true;
		nomConceptoNull = (nomConcepto == null);
	}

	public void setNullNomConcepto()
	{
		nomConcepto = null;
		nomConceptoModified = true;
		nomConceptoNull = true;
	}

	public boolean isNullNomConcepto()
	{
		return nomConceptoNull;
	}

	public String getCodAmbito()
	{
        if (codAmbito == null) return "";
        if (codAmbito.equals("null")) return "";
		return codAmbito;
	}

	public void setCodAmbito(String _codAmbito)
	{
		codAmbito = _codAmbito;
		codAmbitoModified = true;
		codAmbitoNull = (codAmbito == null);
	}

	public void setNullCodAmbito()
	{
		codAmbito = null;
		codAmbitoModified = true;
		codAmbitoNull = true;
	}

	public boolean isNullCodAmbito()
	{
		return codAmbitoNull;
	}

	public long getCodEmpresa()
	{
		return codEmpresa;
	}

	public void setCodEmpresa(long _codEmpresa)
	{
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = false;
	}

	public void setNullCodEmpresa()
	{
		codEmpresa = 0L;
		codEmpresaModified = true;
		codEmpresaNull = true;
	}

	public static double sumCodEmpresa(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_EMPRESA");
	}

	public boolean isNullCodEmpresa()
	{
		return codEmpresaNull;
	}

	public long getNMoneda1()
	{
		return nMoneda1;
	}

	public void setNMoneda1(long _nMoneda1)
	{
		nMoneda1 = _nMoneda1;
		nMoneda1Modified = true;
		nMoneda1Null = false;
	}

	public void setNullNMoneda1()
	{
		nMoneda1 = 0L;
		nMoneda1Modified = true;
		nMoneda1Null = true;
	}

	public static double sumNMoneda1(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MONEDA_1");
	}

	public boolean isNullNMoneda1()
	{
		return nMoneda1Null;
	}

	public long getCodUnidad()
	{
		return codUnidad;
	}

	public void setCodUnidad(long _codUnidad)
	{
		codUnidad = _codUnidad;
		codUnidadModified = true;
		codUnidadNull = false;
	}

	public void setNullCodUnidad()
	{
		codUnidad = 0L;
		codUnidadModified = true;
		codUnidadNull = true;
	}

	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad()
	{
		return codUnidadNull;
	}

	public String getCodTipoInformacion()
	{
        if (codTipoInformacion == null) return "";
        if (codTipoInformacion.equals("null")) return "";
		return codTipoInformacion;
	}

	public void setCodTipoInformacion(String _codTipoInformacion)
	{
		codTipoInformacion = _codTipoInformacion;
		codTipoInformacionModified = true;
		codTipoInformacionNull = (codTipoInformacion == null);
	}

	public void setNullCodTipoInformacion()
	{
		codTipoInformacion = null;
		codTipoInformacionModified = true;
		codTipoInformacionNull = true;
	}

	public boolean isNullCodTipoInformacion()
	{
		return codTipoInformacionNull;
	}

	public long getNMoneda2()
	{
		return nMoneda2;
	}

	public void setNMoneda2(long _nMoneda2)
	{
		nMoneda2 = _nMoneda2;
		nMoneda2Modified = true;
		nMoneda2Null = false;
	}

	public void setNullNMoneda2()
	{
		nMoneda2 = 0L;
		nMoneda2Modified = true;
		nMoneda2Null = true;
	}

	public static double sumNMoneda2(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MONEDA_2");
	}

	public boolean isNullNMoneda2()
	{
		return nMoneda2Null;
	}

	public String getCodTermEn()
	{
        if (codTermEn == null) return "";
        if (codTermEn.equals("null")) return "";
		return codTermEn;
	}

	public void setCodTermEn(String _codTermEn)
	{
		codTermEn = _codTermEn;
		codTermEnModified = true;
		codTermEnNull = (codTermEn == null);
	}

	public void setNullCodTermEn()
	{
		codTermEn = null;
		codTermEnModified = true;
		codTermEnNull = true;
	}

	public boolean isNullCodTermEn()
	{
		return codTermEnNull;
	}

	/**
	 * Returns false both for a stored 0 and for a null column; isNullTipCambioUtilizar tells them
	 * apart.
	 */
	public boolean getTipCambioUtilizar()
	{
		return tipCambioUtilizar;
	}

	public void setTipCambioUtilizar(boolean _tipCambioUtilizar)
	{
		tipCambioUtilizar = _tipCambioUtilizar;
		tipCambioUtilizarModified = true;
		tipCambioUtilizarNull = false;
	}

	public void setNullTipCambioUtilizar()
	{
		tipCambioUtilizar = false;
		tipCambioUtilizarModified = true;
		tipCambioUtilizarNull = true;
	}

	/**
	 * The column holds 1 or 0, so the sum counts rows set to true. For example, three matching
	 * rows holding 1, 0 and 1 give 2.0.
	 */
	public static double sumTipCambioUtilizar(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "TIP_CAMBIO_UTILIZAR");
	}

	public boolean isNullTipCambioUtilizar()
	{
		return tipCambioUtilizarNull;
	}

	public String getTagCencor()
	{
        if (tagCencor == null) return "";
        if (tagCencor.equals("null")) return "";
		return tagCencor;
	}

	public void setTagCencor(String _tagCencor)
	{
		tagCencor = _tagCencor;
		tagCencorModified = true;
		tagCencorNull = (tagCencor == null);
	}

	public void setNullTagCencor()
	{
		tagCencor = null;
		tagCencorModified = true;
		tagCencorNull = true;
	}

	public boolean isNullTagCencor()
	{
		return tagCencorNull;
	}

	public boolean getSendCencor()
	{
		return sendCencor;
	}

	public void setSendCencor(boolean _sendCencor)
	{
		sendCencor = _sendCencor;
		sendCencorModified = true;
		sendCencorNull = false;
	}

	public void setNullSendCencor()
	{
		sendCencor = false;
		sendCencorModified = true;
		sendCencorNull = true;
	}

	public static double sumSendCencor(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "SEND_CENCOR");
	}

	public boolean isNullSendCencor()
	{
		return sendCencorNull;
	}


	/**
	 * Every field is passed through the public setters, so the copy has all Modified flags set,
	 * and an insert on it writes every column. String fields go through their getters, so a stored
	 * "null" text arrives in the copy as "". The copy also shares the same Date instance for
	 * fecHorAct.
	 */
	public CencmbConceptos copy()
	{		
		CencmbConceptos newObj = new CencmbConceptos();
		if(nConceptoNull)
		{
			newObj.setNullNConcepto();
		}
		else
		{
			newObj.setNConcepto(getNConcepto());
		}
		if(nUsuarioNull)
		{
			newObj.setNullNUsuario();
		}
		else
		{
			newObj.setNUsuario(getNUsuario());
		}
		if(fecHorActNull)
		{
			newObj.setNullFecHorAct();
		}
		else
		{
			newObj.setFecHorAct(getFecHorAct());
		}
		if(optimistLockNull)
		{
			newObj.setNullOptimistLock();
		}
		else
		{
			newObj.setOptimistLock(getOptimistLock());
		}
		if(codTipoConceptoNull)
		{
			newObj.setNullCodTipoConcepto();
		}
		else
		{
			newObj.setCodTipoConcepto(getCodTipoConcepto());
		}
		if(codPeriodicidadNull)
		{
			newObj.setNullCodPeriodicidad();
		}
		else
		{
			newObj.setCodPeriodicidad(getCodPeriodicidad());
		}
		if(nomConceptoNull)
		{
			newObj.setNullNomConcepto();
		}
		else
		{
			newObj.setNomConcepto(getNomConcepto());
		}
		if(codAmbitoNull)
		{
			newObj.setNullCodAmbito();
		}
		else
		{
			newObj.setCodAmbito(getCodAmbito());
		}
		if(codEmpresaNull)
		{
			newObj.setNullCodEmpresa();
		}
		else
		{
			newObj.setCodEmpresa(getCodEmpresa());
		}
		if(nMoneda1Null)
		{
			newObj.setNullNMoneda1();
		}
		else
		{
			newObj.setNMoneda1(getNMoneda1());
		}
		if(codUnidadNull)
		{
			newObj.setNullCodUnidad();
		}
		else
		{
			newObj.setCodUnidad(getCodUnidad());
		}
		if(codTipoInformacionNull)
		{
			newObj.setNullCodTipoInformacion();
		}
		else
		{
			newObj.setCodTipoInformacion(getCodTipoInformacion());
		}
		if(nMoneda2Null)
		{
			newObj.setNullNMoneda2();
		}
		else
		{
			newObj.setNMoneda2(getNMoneda2());
		}
		if(codTermEnNull)
		{
			newObj.setNullCodTermEn();
		}
		else
		{
			newObj.setCodTermEn(getCodTermEn());
		}
		if(tipCambioUtilizarNull)
		{
			newObj.setNullTipCambioUtilizar();
		}
		else
		{
			newObj.setTipCambioUtilizar(getTipCambioUtilizar());
		}
		if(tagCencorNull)
		{
			newObj.setNullTagCencor();
		}
		else
		{
			newObj.setTagCencor(getTagCencor());
		}
		if(sendCencorNull)
		{
			newObj.setNullSendCencor();
		}
		else
		{
			newObj.setSendCencor(getSendCencor());
		}

		return newObj;		
	}

	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * only later setter calls count as pending changes.
	 */
	protected void resetModifiedFlags()
	{
		nConceptoModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codTipoConceptoModified = false;
		codPeriodicidadModified = false;
		nomConceptoModified = false;
		codAmbitoModified = false;
		codEmpresaModified = false;
		nMoneda1Modified = false;
		codUnidadModified = false;
		codTipoInformacionModified = false;
		nMoneda2Modified = false;
		codTermEnModified = false;
		tipCambioUtilizarModified = false;
		tagCencorModified = false;
		sendCencorModified = false;
	}

	/**
	 * Marks every column as changed. delete calls this so that an insert of the same object
	 * afterwards writes all columns again.
	 */
	protected void setModifiedFlags()
	{
		nConceptoModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codTipoConceptoModified = true;
		codPeriodicidadModified = true;
		nomConceptoModified = true;
		codAmbitoModified = true;
		codEmpresaModified = true;
		nMoneda1Modified = true;
		codUnidadModified = true;
		codTipoInformacionModified = true;
		nMoneda2Modified = true;
		codTermEnModified = true;
		tipCambioUtilizarModified = true;
		tagCencorModified = true;
		sendCencorModified = true;
	}


	/**
	 * Builds the column list and the placeholder list in one pass over the Modified flags, then
	 * binds values in that same order. It returns true on success; a database failure surfaces as
	 * SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		// These numbers are only starting capacities; StringBuffer grows beyond them when needed.
		StringBuffer strColumns = new StringBuffer(261);
		StringBuffer strValues = new StringBuffer(51);
		// The first separator is a space and every later one is a comma. For example, with only
		// N_CONCEPTO and NOM_CONCEPTO modified the columns become `
		// "N_CONCEPTO","NOM_CONCEPTO","OPTIMIST_LOCK"` and the values become ` ?,?,?`.
		char cFirstTime = ' ';
		if(nConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONCEPTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTipoConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_CONCEPTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codPeriodicidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_PERIODICIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nomConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_CONCEPTO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codAmbitoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_AMBITO");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codEmpresaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nMoneda1Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MONEDA_1");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codUnidadModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_UNIDAD");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTipoInformacionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TIPO_INFORMACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(nMoneda2Modified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_MONEDA_2");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codTermEnModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_TERM_EN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tipCambioUtilizarModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TIP_CAMBIO_UTILIZAR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(tagCencorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("TAG_CENCOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(sendCencorModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SEND_CENCOR");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is always appended last, whatever optimistLockModified says. When no other
		// column is modified the statement carries only this one column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 40 covers the fixed text: "INSERT INTO CENCMB_CONCEPTOS(" is 29 characters, ")
		// VALUES (" is 10 and the closing ")" is 1.
		StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONCEPTOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			// The bind sequence must follow the same column order and the same Modified tests as
			// the list built above. Otherwise values land in the wrong placeholders.
			if(nConceptoModified)
			{
				if(nConceptoNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nConcepto);
				}
				iIndex++;
			}
			if(nUsuarioModified)
			{
				if(nUsuarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified)
			{
				if(fecHorActNull) 
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					// Converting through getTime to a Timestamp keeps the time of day held in the
					// Date. A null value is bound with type DATE instead.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(codTipoConceptoModified)
			{
				if(codTipoConceptoNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codTipoConcepto);
				}
				iIndex++;
			}
			if(codPeriodicidadModified)
			{
				if(codPeriodicidadNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codPeriodicidad);
				}
				iIndex++;
			}
			if(nomConceptoModified)
			{
				if(nomConceptoNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, nomConcepto);
				}
				iIndex++;
			}
			if(codAmbitoModified)
			{
				if(codAmbitoNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codAmbito);
				}
				iIndex++;
			}
			if(codEmpresaModified)
			{
				if(codEmpresaNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, codEmpresa);
				}
				iIndex++;
			}
			if(nMoneda1Modified)
			{
				if(nMoneda1Null)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nMoneda1);
				}
				iIndex++;
			}
			if(codUnidadModified)
			{
				if(codUnidadNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
			}
			if(codTipoInformacionModified)
			{
				if(codTipoInformacionNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codTipoInformacion);
				}
				iIndex++;
			}
			if(nMoneda2Modified)
			{
				if(nMoneda2Null)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nMoneda2);
				}
				iIndex++;
			}
			if(codTermEnModified)
			{
				if(codTermEnNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codTermEn);
				}
				iIndex++;
			}
			if(tipCambioUtilizarModified)
			{
				if(tipCambioUtilizarNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					// true is stored as 1 and false as 0 in a NUMERIC column.
					if(tipCambioUtilizar)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if(tagCencorModified)
			{
				if(tagCencorNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, tagCencor);
				}
				iIndex++;
			}
			if(sendCencorModified)
			{
				if(sendCencorNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					if(sendCencor)
					{
						ps.setInt(iIndex, 1);
					}
					else
					{
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK and always receives 1. The field is set before
			// executeUpdate, so if the statement fails the object already holds 1, and its
			// Modified flags stay raised because the reset below is skipped.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		// Reached only after executeUpdate returns. It also clears the optimistLockModified flag
		// that setOptimistLock raised just above.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column whatever the Modified flags say, binding null columns as SQL NULL.
	 * OPTIMIST_LOCK is forced to 1, as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// The parameter order follows the column list in SQL_INSERT_ALL, one index per column.
			if(nConceptoNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nConcepto);
			}
			iIndex++;
			if(nUsuarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if(fecHorActNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(codTipoConceptoNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTipoConcepto);
			}
			iIndex++;
			if(codPeriodicidadNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codPeriodicidad);
			}
			iIndex++;
			if(nomConceptoNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, nomConcepto);
			}
			iIndex++;
			if(codAmbitoNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codAmbito);
			}
			iIndex++;
			if(codEmpresaNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, codEmpresa);
			}
			iIndex++;
			if(nMoneda1Null)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nMoneda1);
			}
			iIndex++;
			if(codUnidadNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if(codTipoInformacionNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTipoInformacion);
			}
			iIndex++;
			if(nMoneda2Null)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nMoneda2);
			}
			iIndex++;
			if(codTermEnNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;
			if(tipCambioUtilizarNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, ((tipCambioUtilizar) ? 1 : 0));
			}
			iIndex++;
			if(tagCencorNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, tagCencor);
			}
			iIndex++;
			if(sendCencorNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setInt(iIndex, ((sendCencor) ? 1 : 0));
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if(ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Sends only the modified columns plus a new OPTIMIST_LOCK, guarded by key and current lock.
	 * When the row was deleted or its lock no longer matches, zero rows change and
	 * GcgcCorruptedRegisterException is thrown. Returns true otherwise.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(295);
		char cFirstTime = ' ';
		// Only columns other than OPTIMIST_LOCK set this flag, so changing just the lock field
		// with setOptimistLock does not cause an update.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if(nConceptoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTipoConceptoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codPeriodicidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_PERIODICIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nomConceptoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("NOM_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codAmbitoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_AMBITO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codEmpresaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nMoneda1Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA_1");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codUnidadModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_UNIDAD");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTipoInformacionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_INFORMACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nMoneda2Modified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_MONEDA_2");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codTermEnModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_TERM_EN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tipCambioUtilizarModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIP_CAMBIO_UTILIZAR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(tagCencorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TAG_CENCOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(sendCencorModified)
		{
			strSet.append(cFirstTime);
			strSet.append("SEND_CENCOR");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		// The lock assignment always ends the SET list, after the comma left by the last modified
		// column.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		// With no modified columns no statement is sent. The method still returns true and leaves
		// the lock and flags as they were.
		if(hasColumnToUpdate)
		{
			// The 67 covers "UPDATE CENCMB_CONCEPTOS SET " (28 characters) and " WHERE
			// N_CONCEPTO=? AND OPTIMIST_LOCK=?" (39 characters).
			StringBuffer strSentence = new StringBuffer(67 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONCEPTOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONCEPTO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nConceptoModified)
				{
					if(nConceptoNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nConcepto);
					}
					iIndex++;
				}
				if(nUsuarioModified)
				{
					if(nUsuarioNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified)
				{
					if(fecHorActNull) 
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(codTipoConceptoModified)
				{
					if(codTipoConceptoNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codTipoConcepto);
					}
					iIndex++;
				}
				if(codPeriodicidadModified)
				{
					if(codPeriodicidadNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codPeriodicidad);
					}
					iIndex++;
				}
				if(nomConceptoModified)
				{
					if(nomConceptoNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, nomConcepto);
					}
					iIndex++;
				}
				if(codAmbitoModified)
				{
					if(codAmbitoNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codAmbito);
					}
					iIndex++;
				}
				if(codEmpresaModified)
				{
					if(codEmpresaNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, codEmpresa);
					}
					iIndex++;
				}
				if(nMoneda1Modified)
				{
					if(nMoneda1Null)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nMoneda1);
					}
					iIndex++;
				}
				if(codUnidadModified)
				{
					if(codUnidadNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if(codTipoInformacionModified)
				{
					if(codTipoInformacionNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codTipoInformacion);
					}
					iIndex++;
				}
				if(nMoneda2Modified)
				{
					if(nMoneda2Null)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nMoneda2);
					}
					iIndex++;
				}
				if(codTermEnModified)
				{
					if(codTermEnNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codTermEn);
					}
					iIndex++;
				}
				if(tipCambioUtilizarModified)
				{
					if(tipCambioUtilizarNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						if(tipCambioUtilizar)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if(tagCencorModified)
				{
					if(tagCencorNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, tagCencor);
					}
					iIndex++;
				}
				if(sendCencorModified)
				{
					if(sendCencorNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						if(sendCencor)
						{
							psUpdate.setInt(iIndex, 1);
						}
						else
						{
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				// The version counts from 1 to 99 and then wraps. For example, 5 becomes 6, 98
				// becomes 99, and 99 becomes 1. A lock of 0, as on an object never read, becomes
				// 1.
				if(optimistLock < 99L)
				{
					lNextOptimistLock = optimistLock + 1L;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The key binds the in-memory nConcepto. If setNConcepto changed it, the WHERE
				// clause looks for the new key rather than the one the row was read under.
				psUpdate.setLong(iIndex, nConcepto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero affected rows means no row had this key together with this lock value. The
				// exception leaves optimistLock and the Modified flags untouched.
				if(psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS");
				}
			}
			finally
			{
				if(psUpdate != null) psUpdate.close();
			}
			// The new version is recorded only after the row was actually written, so a later
			// update or delete matches the stored value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if both the key and the in-memory lock match the stored ones. Otherwise
	 * it throws GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nConcepto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONCEPTOS");
			}
		}
		finally
		{
			if(ps != null) ps.close();
		}
		// The object keeps its values and now has every column marked modified, so a later insert
		// would write the whole row again.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object for the given key, or null when no row matches. Only the first row
	 * of the result is used.
	 */
	public static CencmbConceptos read(Connection _connection, long	_nConcepto) throws SQLException
	{
		CencmbConceptos refCencmbConceptos = new CencmbConceptos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nConcepto);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())
		{
			refCencmbConceptos.loadResultSet(rs);
		}
		else
		{
			refCencmbConceptos = null;
		}
		// Closing the statement also closes the ResultSet opened from it, as JDBC defines.
		ps.close();

		return refCencmbConceptos;
	}
	/**
	 * Copies the current row of _rs into this object by column name. The caller positions the
	 * cursor first, as read, search and SQLIterator do with next(). Every column read is followed
	 * by wasNull, because the primitive getters return 0 or false for SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		nConcepto = _rs.getLong("N_CONCEPTO");
		nConceptoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getTimestamp is called twice, and wasNull below reflects the second call, or the first
		// when the value was null. The Timestamp is turned into a java.sql.Date through its
		// milliseconds, keeping the time of day.
		if(_rs.getTimestamp("FEC_HOR_ACT") != null)
		{
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		}
		else
		{
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codTipoConcepto = _rs.getString("COD_TIPO_CONCEPTO");
		codTipoConceptoNull = _rs.wasNull();
		codPeriodicidad = _rs.getString("COD_PERIODICIDAD");
		codPeriodicidadNull = _rs.wasNull();
		nomConcepto = _rs.getString("NOM_CONCEPTO");
		nomConceptoNull = _rs.wasNull();
		codAmbito = _rs.getString("COD_AMBITO");
		codAmbitoNull = _rs.wasNull();
		codEmpresa = _rs.getLong("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		nMoneda1 = _rs.getLong("N_MONEDA_1");
		nMoneda1Null = _rs.wasNull();
		codUnidad = _rs.getLong("COD_UNIDAD");
		codUnidadNull = _rs.wasNull();
		codTipoInformacion = _rs.getString("COD_TIPO_INFORMACION");
		codTipoInformacionNull = _rs.wasNull();
		nMoneda2 = _rs.getLong("N_MONEDA_2");
		nMoneda2Null = _rs.wasNull();
		codTermEn = _rs.getString("COD_TERM_EN");
		codTermEnNull = _rs.wasNull();
		// getBoolean maps the stored 1 to true and 0 to false.
		tipCambioUtilizar = _rs.getBoolean("TIP_CAMBIO_UTILIZAR");
		tipCambioUtilizarNull = _rs.wasNull();
		tagCencor = _rs.getString("TAG_CENCOR");
		tagCencorNull = _rs.wasNull();
		sendCencor = _rs.getBoolean("SEND_CENCOR");
		sendCencorNull = _rs.wasNull();

		// The loaded values now count as unchanged, so an update right after loading sends nothing
		// until a setter is called.
		resetModifiedFlags();
	}

	/**
	 * Loads every matching row into a Vector of CencmbConceptos. An empty result gives an empty
	 * Vector, not null.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONCEPTOS ";
		// A null or blank _where leaves out the WHERE clause, so every row is returned. _sort is
		// handled the same way for ORDER BY. Both texts are inserted exactly as given.
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbConceptoses = new Vector();
		while(ls_rs.next())
		{
			CencmbConceptos myCencmbConceptos = new CencmbConceptos();
			myCencmbConceptos.loadResultSet(ls_rs);
			myCencmbConceptoses.addElement(myCencmbConceptos);
	}
	ls_rs.close();
		myStatement.close();
		return myCencmbConceptoses;
	}

	/**
	 * Runs the same query as search but returns an SQLIterator over the open ResultSet instead of
	 * loading every row. The Statement stays open until the iterator's close() is called.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		if(_sort != null && _sort.trim().length() > 0)
		{
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbConceptoses = new SQLIterator(ls_rs);
		return itCencmbConceptoses;
	}

	/**
	 * Returns the number of rows matching _where, or of the whole table when _where is null or
	 * blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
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
	 * Shared by every sumXxx method. _columnName comes from those callers as a fixed column name.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONCEPTOS ";
		if(_where != null && _where.trim().length() > 0)
		{
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.0. An empty match
		// and a true total of zero therefore both give 0.0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

    /**
     * Applies an aggregate such as MAX or MIN to a column and returns the value as an Object. It
     * returns null when the aggregate is SQL NULL, for example MAX over no matching rows.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONCEPTOS ";
        if(_where != null && _where.trim().length() > 0)
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arrive as BigDecimal and become Double, and Timestamp results become
            // java.sql.Date. Any other type, such as String, is returned as the driver gave it.
            if(obj_result instanceof BigDecimal)
            {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            }
            else if(obj_result instanceof Timestamp)
            {
                obj_result = new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of _columnName among matching rows, converted as in
     * functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of _columnName among matching rows, converted as in
     * functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENCMB_SEQ_CONCEPTOS and stores it through setNConcepto,
     * which also marks the key as modified and non-null for the following insert.
     */
    public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		
		try
		{
		st = _connection.createStatement();
		rs = st.executeQuery("SELECT CENCMB_SEQ_CONCEPTOS.NEXTVAL FROM DUAL");
		// If the query returns no row, nConcepto keeps its previous value and no error is raised.
		if(rs.next())
		{
				setNConcepto(rs.getLong(1));
		}
		rs.close();
		}
		finally
		{
			if(st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from Pool.getInstance(), runs newId on it, and hands it back through
	 * freeConnection in the finally block, even when newId throws.
	 */
	public void newId() throws SQLException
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
			if(conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Wraps an open ResultSet so callers can pull one CencmbConceptos per row. It reads one row
	 * ahead, so hasNext never touches the database.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		/**
		 * Holds whether the cursor currently sits on an unread row. It is set by the constructor
		 * and after each next().
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Moves to the first row at once, so an empty result makes hasNext false from the
			// start.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row before advancing, because loadResultSet reads from the cursor's
		 * position. Once the rows run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if(hasNext())
			{
				CencmbConceptos myCencmbConceptos = new CencmbConceptos();
				myCencmbConceptos.loadResultSet(rs);
				ne = rs.next();
				return myCencmbConceptos;
			}
			else throw new NoSuchElementException();
		}
		/**
		 * The Statement is fetched through the ResultSet and closed first, since searchIterator
		 * keeps no other reference to it.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

	
}

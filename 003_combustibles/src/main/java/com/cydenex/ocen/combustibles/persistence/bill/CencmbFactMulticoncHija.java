package com.cydenex.ocen.combustibles.persistence.bill;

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

/**
 * Implementation of the CencmbFactMulticoncHija entity. <BR>
 */
public class CencmbFactMulticoncHija
{
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENCMB_FACT_MULTICONC_HIJA(N_FACT_MULTICONC_HIJA,N_USUARIO,FEC_HOR_ACT,N_CONTRATO,TIPO_CONTRATO,IMPORTE_CONCEPTO,CODIGO_IVA,VALOR_IVA,N_FACT_MULTICONC_VERSION,N_FACT_HIJA_VERSION,COD_VERSION,FEC_REGUL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_FACT_MULTICONC_HIJA WHERE N_FACT_MULTICONC_HIJA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_FACT_MULTICONC_HIJA WHERE N_FACT_MULTICONC_HIJA=?";

	// Attributes
	private long nFactMulticoncHija;

	private boolean nFactMulticoncHijaNull = true;

	private boolean nFactMulticoncHijaModified = false;

	private long nUsuario;

	private boolean nUsuarioNull = true;

	private boolean nUsuarioModified = false;

	private Date fecHorAct;

	private boolean fecHorActNull = true;

	private boolean fecHorActModified = false;

	private long optimistLock;

	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private long nContrato;

	private boolean nContratoNull = true;

	private boolean nContratoModified = false;

	private String tipoContrato;

	private boolean tipoContratoNull = true;

	private boolean tipoContratoModified = false;

	private double importeConcepto;

	private boolean importeConceptoNull = true;

	private boolean importeConceptoModified = false;

	private String codigoIva;

	private boolean codigoIvaNull = true;

	private boolean codigoIvaModified = false;

	private double valorIva;

	private boolean valorIvaNull = true;

	private boolean valorIvaModified = false;

	private long nFactMulticoncVersion;

	private boolean nFactMulticoncVersionNull = true;

	private boolean nFactMulticoncVersionModified = false;

	private long nFactHijaVersion;

	private boolean nFactHijaVersionNull = true;

	private boolean nFactHijaVersionModified = false;

	private long codVersion;

	private boolean codVersionNull = true;

	private boolean codVersionModified = false;

	private Date fecRegul;

	private boolean fecRegulNull = true;

	private boolean fecRegulModified = false;

	// Property accesors

	/**
	 * N_FACT_MULTICONC_HIJA
	 *
	 * @return Long
	 */
	public long getNFactMulticoncHija()
	{
		return this.nFactMulticoncHija;
	}

	/**
	 * N_FACT_MULTICONC_HIJA
	 *
	 * @param _nFactMulticoncHija
	 *            long
	 *
	 *            sets N_FACT_MULTICONC_HIJA
	 */

	public void setNFactMulticoncHija(long _nFactMulticoncHija)
	{
		this.nFactMulticoncHija = _nFactMulticoncHija;
		this.nFactMulticoncHijaModified = true;
		this.nFactMulticoncHijaNull = false;

	}

	/**
	 * sets N_FACT_MULTICONC_HIJA to Null
	 */
	public void setNullNFactMulticoncHija()
	{
		this.nFactMulticoncHija = 0;
		this.nFactMulticoncHijaModified = true;
		this.nFactMulticoncHijaNull = true;

	}

	/**
	 * applies SUM function to N_FACT_MULTICONC_HIJA
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumNFactMulticoncHija(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_HIJA");
	}

	/**
	 * Control de nullidad de N_FACT_MULTICONC_HIJA <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullNFactMulticoncHija()
	{
		return this.nFactMulticoncHijaNull;
	}

	/**
	 * N_USUARIO
	 *
	 * @return Long
	 */
	public long getNUsuario()
	{
		return this.nUsuario;
	}

	/**
	 * N_USUARIO
	 *
	 * @param _nUsuario
	 *            long
	 *
	 *            sets N_USUARIO
	 */

	public void setNUsuario(long _nUsuario)
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;

	}

	/**
	 * sets N_USUARIO to Null
	 */
	public void setNullNUsuario()
	{
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;

	}

	/**
	 * applies SUM function to N_USUARIO
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * Control de nullidad de N_USUARIO <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}

	/**
	 * FEC_HOR_ACT
	 *
	 * @return Date
	 */
	public Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/**
	 * FEC_HOR_ACT
	 *
	 * @param _fecHorAct
	 *            Date
	 *
	 *            sets FEC_HOR_ACT
	 */

	public void setFecHorAct(Date _fecHorAct)
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;

	}

	/**
	 * FEC_HOR_ACT
	 *
	 * @param _fecHorAct
	 *            Date
	 *
	 *            sets FEC_HOR_ACT
	 */
	public void setFecHorActExtended(Date _fecHorAct)
	{
		this.fecHorAct = (_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * sets FEC_HOR_ACT to Null
	 */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Control de nullidad de FEC_HOR_ACT <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}

	/**
	 * OPTIMIST_LOCK
	 *
	 * @return Long
	 */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/**
	 * OPTIMIST_LOCK
	 *
	 * @param _optimistLock
	 *            long
	 *
	 *            sets OPTIMIST_LOCK
	 */

	public void setOptimistLock(long _optimistLock)
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;

	}

	/**
	 * sets OPTIMIST_LOCK to Null
	 */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;

	}

	/**
	 * applies SUM function to OPTIMIST_LOCK
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Control de nullidad de OPTIMIST_LOCK <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}

	/**
	 * N_CONTRATO
	 *
	 * @return Long
	 */
	public long getNContrato()
	{
		return this.nContrato;
	}

	/**
	 * N_CONTRATO
	 *
	 * @param _nContrato
	 *            long
	 *
	 *            sets N_CONTRATO
	 */

	public void setNContrato(long _nContrato)
	{
		this.nContrato = _nContrato;
		this.nContratoModified = true;
		this.nContratoNull = false;

	}

	/**
	 * sets N_CONTRATO to Null
	 */
	public void setNullNContrato()
	{
		this.nContrato = 0;
		this.nContratoModified = true;
		this.nContratoNull = true;

	}

	/**
	 * applies SUM function to N_CONTRATO
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumNContrato(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTRATO");
	}

	/**
	 * Control de nullidad de N_CONTRATO <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullNContrato()
	{
		return this.nContratoNull;
	}

	/**
	 * TIPO_CONTRATO
	 *
	 * @return String
	 */
	public String getTipoContrato()
	{
		if (this.tipoContrato == null)
			return "";
		if (this.tipoContrato.equals("null"))
			return "";
		return this.tipoContrato;
	}

	/**
	 * TIPO_CONTRATO
	 *
	 * @param _tipoContrato
	 *            String
	 *
	 *            sets TIPO_CONTRATO
	 */

	public void setTipoContrato(String _tipoContrato)
	{
		this.tipoContrato = _tipoContrato;
		this.tipoContratoModified = true;
		this.tipoContratoNull = _tipoContrato == null;

	}

	/**
	 * sets TIPO_CONTRATO to Null
	 */
	public void setNullTipoContrato()
	{
		this.tipoContrato = null;
		this.tipoContratoModified = true;
		this.tipoContratoNull = true;

	}

	/**
	 * Control de nullidad de TIPO_CONTRATO <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullTipoContrato()
	{
		return this.tipoContratoNull;
	}

	/**
	 * IMPORTE_CONCEPTO
	 *
	 * @return Double
	 */
	public double getImporteConcepto()
	{
		return this.importeConcepto;
	}

	/**
	 * IMPORTE_CONCEPTO
	 *
	 * @param _importeConcepto
	 *            double
	 *
	 *            sets IMPORTE_CONCEPTO
	 */

	public void setImporteConcepto(double _importeConcepto)
	{
		this.importeConcepto = _importeConcepto;
		this.importeConceptoModified = true;
		this.importeConceptoNull = false;

	}

	/**
	 * sets IMPORTE_CONCEPTO to Null
	 */
	public void setNullImporteConcepto()
	{
		this.importeConcepto = 0;
		this.importeConceptoModified = true;
		this.importeConceptoNull = true;

	}

	/**
	 * applies SUM function to IMPORTE_CONCEPTO
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Double
	 * @exception SQLException
	 */
	public static double sumImporteConcepto(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "IMPORTE_CONCEPTO");
	}

	/**
	 * Control de nullidad de IMPORTE_CONCEPTO <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullImporteConcepto()
	{
		return this.importeConceptoNull;
	}

	/**
	 * CODIGO_IVA
	 *
	 * @return String
	 */
	public String getCodigoIva()
	{
		if (this.codigoIva == null)
			return "";
		if (this.codigoIva.equals("null"))
			return "";
		return this.codigoIva;
	}

	/**
	 * CODIGO_IVA
	 *
	 * @param _codigoIva
	 *            String
	 *
	 *            sets CODIGO_IVA
	 */

	public void setCodigoIva(String _codigoIva)
	{
		this.codigoIva = _codigoIva;
		this.codigoIvaModified = true;
		this.codigoIvaNull = _codigoIva == null;

	}

	/**
	 * sets CODIGO_IVA to Null
	 */
	public void setNullCodigoIva()
	{
		this.codigoIva = null;
		this.codigoIvaModified = true;
		this.codigoIvaNull = true;

	}

	/**
	 * Control de nullidad de CODIGO_IVA <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullCodigoIva()
	{
		return this.codigoIvaNull;
	}

	/**
	 * VALOR_IVA
	 *
	 * @return Double
	 */
	public double getValorIva()
	{
		return this.valorIva;
	}

	/**
	 * VALOR_IVA
	 *
	 * @param _valorIva
	 *            double
	 *
	 *            sets VALOR_IVA
	 */

	public void setValorIva(double _valorIva)
	{
		this.valorIva = _valorIva;
		this.valorIvaModified = true;
		this.valorIvaNull = false;

	}

	/**
	 * sets VALOR_IVA to Null
	 */
	public void setNullValorIva()
	{
		this.valorIva = 0;
		this.valorIvaModified = true;
		this.valorIvaNull = true;

	}

	/**
	 * applies SUM function to VALOR_IVA
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Double
	 * @exception SQLException
	 */
	public static double sumValorIva(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALOR_IVA");
	}

	/**
	 * Control de nullidad de VALOR_IVA <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullValorIva()
	{
		return this.valorIvaNull;
	}

	/**
	 * N_FACT_MULTICONC_VERSION
	 *
	 * @return Long
	 */
	public long getNFactMulticoncVersion()
	{
		return this.nFactMulticoncVersion;
	}

	/**
	 * N_FACT_MULTICONC_VERSION
	 *
	 * @param _nFactMulticoncVersion
	 *            long
	 *
	 *            sets N_FACT_MULTICONC_VERSION
	 */

	public void setNFactMulticoncVersion(long _nFactMulticoncVersion)
	{
		this.nFactMulticoncVersion = _nFactMulticoncVersion;
		this.nFactMulticoncVersionModified = true;
		this.nFactMulticoncVersionNull = false;

	}

	/**
	 * sets N_FACT_MULTICONC_VERSION to Null
	 */
	public void setNullNFactMulticoncVersion()
	{
		this.nFactMulticoncVersion = 0;
		this.nFactMulticoncVersionModified = true;
		this.nFactMulticoncVersionNull = true;

	}

	/**
	 * applies SUM function to N_FACT_MULTICONC_VERSION
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumNFactMulticoncVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_FACT_MULTICONC_VERSION");
	}

	/**
	 * Control de nullidad de N_FACT_MULTICONC_VERSION <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullNFactMulticoncVersion()
	{
		return this.nFactMulticoncVersionNull;
	}

	/**
	 * N_FACT_HIJA_VERSION
	 *
	 * @return Long
	 */
	public long getNFactHijaVersion()
	{
		return this.nFactHijaVersion;
	}

	/**
	 * N_FACT_HIJA_VERSION
	 *
	 * @param _nFactHijaVersion
	 *            long
	 *
	 *            sets N_FACT_HIJA_VERSION
	 */

	public void setNFactHijaVersion(long _nFactHijaVersion)
	{
		this.nFactHijaVersion = _nFactHijaVersion;
		this.nFactHijaVersionModified = true;
		this.nFactHijaVersionNull = false;

	}

	/**
	 * sets N_FACT_HIJA_VERSION to Null
	 */
	public void setNullNFactHijaVersion()
	{
		this.nFactHijaVersion = 0;
		this.nFactHijaVersionModified = true;
		this.nFactHijaVersionNull = true;

	}

	/**
	 * applies SUM function to N_FACT_HIJA_VERSION
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumNFactHijaVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_FACT_HIJA_VERSION");
	}

	/**
	 * Control de nullidad de N_FACT_HIJA_VERSION <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullNFactHijaVersion()
	{
		return this.nFactHijaVersionNull;
	}

	/**
	 * COD_VERSION
	 *
	 * @return Long
	 */
	public long getCodVersion()
	{
		return this.codVersion;
	}

	/**
	 * COD_VERSION
	 *
	 * @param _codVersion
	 *            long
	 *
	 *            sets COD_VERSION
	 */

	public void setCodVersion(long _codVersion)
	{
		this.codVersion = _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;

	}

	/**
	 * sets COD_VERSION to Null
	 */
	public void setNullCodVersion()
	{
		this.codVersion = 0;
		this.codVersionModified = true;
		this.codVersionNull = true;

	}

	/**
	 * applies SUM function to COD_VERSION
	 * 
	 * @param _where SQL condition
	 * @param _connection Connection
	 * @return Long
	 * @exception SQLException
	 */
	public static double sumCodVersion(Connection _connection, String _where) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	/**
	 * Control de nullidad de COD_VERSION <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullCodVersion()
	{
		return this.codVersionNull;
	}

	/**
	 * FEC_REGUL
	 *
	 * @return Date
	 */
	public Date getFecRegul()
	{
		return this.fecRegul;
	}

	/**
	 * FEC_REGUL
	 *
	 * @param _fecRegul
	 *            Date
	 *
	 *            sets FEC_REGUL
	 */

	public void setFecRegul(Date _fecRegul)
	{
		this.fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
		this.fecRegulModified = true;
		this.fecRegulNull = this.fecRegul == null;

	}

	/**
	 * FEC_REGUL
	 *
	 * @param _fecRegul
	 *            Date
	 *
	 *            sets FEC_REGUL
	 */
	public void setFecRegulExtended(Date _fecRegul)
	{
		this.fecRegul = (_fecRegul);
		this.fecRegulModified = true;
		this.fecRegulNull = this.fecRegul == null;
	}

	/**
	 * sets FEC_REGUL to Null
	 */
	public void setNullFecRegul()
	{
		this.fecRegul = null;
		this.fecRegulModified = true;
		this.fecRegulNull = true;
	}

	/**
	 * Control de nullidad de FEC_REGUL <BR>
	 * 
	 * @return boolean
	 */
	public boolean isNullFecRegul()
	{
		return this.fecRegulNull;
	}

	/**
	 * copies this object
	 * 
	 * @return CencmbFactMulticoncHija
	 */
	public CencmbFactMulticoncHija copy()
	{
		CencmbFactMulticoncHija newObj = new CencmbFactMulticoncHija();
		if (this.nFactMulticoncHijaNull)
			newObj.setNullNFactMulticoncHija();
		else
			newObj.setNFactMulticoncHija(this.getNFactMulticoncHija());
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.nContratoNull)
			newObj.setNullNContrato();
		else
			newObj.setNContrato(this.getNContrato());
		if (this.tipoContratoNull)
			newObj.setNullTipoContrato();
		else
			newObj.setTipoContrato(this.getTipoContrato());
		if (this.importeConceptoNull)
			newObj.setNullImporteConcepto();
		else
			newObj.setImporteConcepto(this.getImporteConcepto());
		if (this.codigoIvaNull)
			newObj.setNullCodigoIva();
		else
			newObj.setCodigoIva(this.getCodigoIva());
		if (this.valorIvaNull)
			newObj.setNullValorIva();
		else
			newObj.setValorIva(this.getValorIva());
		if (this.nFactMulticoncVersionNull)
			newObj.setNullNFactMulticoncVersion();
		else
			newObj.setNFactMulticoncVersion(this.getNFactMulticoncVersion());
		if (this.nFactHijaVersionNull)
			newObj.setNullNFactHijaVersion();
		else
			newObj.setNFactHijaVersion(this.getNFactHijaVersion());
		if (this.codVersionNull)
			newObj.setNullCodVersion();
		else
			newObj.setCodVersion(this.getCodVersion());
		if (this.fecRegulNull)
			newObj.setNullFecRegul();
		else
			newObj.setFecRegul(this.getFecRegul());
		return newObj;
	}

	/**
	 * Resets modified property flags
	 */

	protected void resetModifiedFlags()
	{
		nFactMulticoncHijaModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContratoModified = false;
		tipoContratoModified = false;
		importeConceptoModified = false;
		codigoIvaModified = false;
		valorIvaModified = false;
		nFactMulticoncVersionModified = false;
		nFactHijaVersionModified = false;
		codVersionModified = false;
		fecRegulModified = false;
	}

	/**
	 * Sets all modified flags to true
	 */
	protected void setModifiedFlags()
	{
		nFactMulticoncHijaModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContratoModified = true;
		tipoContratoModified = true;
		importeConceptoModified = true;
		codigoIvaModified = true;
		valorIvaModified = true;
		nFactMulticoncVersionModified = true;
		nFactHijaVersionModified = true;
		codVersionModified = true;
		fecRegulModified = true;
	}

	/**
	 * makes an insert into DB
	 * 
	 * @param _connection Connection
	 * @return boolean
	 * @exception SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(214);
		StringBuffer strValues = new StringBuffer(39);
		char cFirstTime = ' ';
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		if (nFactMulticoncHijaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACT_MULTICONC_HIJA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nContratoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_CONTRATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (tipoContratoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TIPO_CONTRATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (importeConceptoModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("IMPORTE_CONCEPTO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codigoIvaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CODIGO_IVA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (valorIvaModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR_IVA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nFactMulticoncVersionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACT_MULTICONC_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nFactHijaVersionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_FACT_HIJA_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codVersionModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_VERSION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (fecRegulModified)
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_REGUL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_FACT_MULTICONC_HIJA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			if (nFactMulticoncHijaModified)
			{
				if (nFactMulticoncHijaNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nFactMulticoncHija);
				}
				iIndex++;
			}
			if (nUsuarioModified)
			{
				if (nUsuarioNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified)
			{
				if (fecHorActNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nContratoModified)
			{
				if (nContratoNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nContrato);
				}
				iIndex++;
			}
			if (tipoContratoModified)
			{
				if (tipoContratoNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, tipoContrato);
				}
				iIndex++;
			}
			if (importeConceptoModified)
			{
				if (importeConceptoNull)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, importeConcepto);
				}
				iIndex++;
			}
			if (codigoIvaModified)
			{
				if (codigoIvaNull)
				{
					ps.setNull(iIndex, Types.VARCHAR);
				}
				else
				{
					ps.setString(iIndex, codigoIva);
				}
				iIndex++;
			}
			if (valorIvaModified)
			{
				if (valorIvaNull)
				{
					ps.setNull(iIndex, Types.DOUBLE);
				}
				else
				{
					ps.setDouble(iIndex, valorIva);
				}
				iIndex++;
			}
			if (nFactMulticoncVersionModified)
			{
				if (nFactMulticoncVersionNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nFactMulticoncVersion);
				}
				iIndex++;
			}
			if (nFactHijaVersionModified)
			{
				if (nFactHijaVersionNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, nFactHijaVersion);
				}
				iIndex++;
			}
			if (codVersionModified)
			{
				if (codVersionNull)
				{
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else
				{
					ps.setLong(iIndex, codVersion);
				}
				iIndex++;
			}
			if (fecRegulModified)
			{
				if (fecRegulNull)
				{
					ps.setNull(iIndex, Types.DATE);
				}
				else
				{
					ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			// modify the Optimist Lock version
			setOptimistLock(1);
			// execute the sentence
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// reset modified flags
		resetModifiedFlags();
		return true;
	}

	/**
	 * makes an insert into DB, all fields are inserted
	 * 
	 * @param _connection Connection
	 * @return boolean
	 * @exception SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nFactMulticoncHijaNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nFactMulticoncHija);
			}
			iIndex++;
			if (nUsuarioNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (nContratoNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nContrato);
			}
			iIndex++;
			if (tipoContratoNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, tipoContrato);
			}
			iIndex++;
			if (importeConceptoNull)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, importeConcepto);
			}
			iIndex++;
			if (codigoIvaNull)
			{
				ps.setNull(iIndex, Types.VARCHAR);
			}
			else
			{
				ps.setString(iIndex, codigoIva);
			}
			iIndex++;
			if (valorIvaNull)
			{
				ps.setNull(iIndex, Types.DOUBLE);
			}
			else
			{
				ps.setDouble(iIndex, valorIva);
			}
			iIndex++;
			if (nFactMulticoncVersionNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nFactMulticoncVersion);
			}
			iIndex++;
			if (nFactHijaVersionNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, nFactHijaVersion);
			}
			iIndex++;
			if (codVersionNull)
			{
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else
			{
				ps.setLong(iIndex, codVersion);
			}
			iIndex++;
			if (fecRegulNull)
			{
				ps.setNull(iIndex, Types.DATE);
			}
			else
			{
				ps.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			// modify the Optimist Lock version

			setOptimistLock(1);
			// execute the sentence
			ps.executeUpdate();
		}
		finally
		{
			if (ps != null)
				ps.close();
		}
		// reset modified flags
		resetModifiedFlags();

		return true;
	}

	/**
	 * updates the modified fields of the object in DB
	 * 
	 * @param _connection Connection
	 * @return boolean
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		if (!fecHorActModified)
			setFecHorAct(new Date(System.currentTimeMillis()));
		StringBuffer strSet = new StringBuffer(240);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (nFactMulticoncHijaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_FACT_MULTICONC_HIJA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nContratoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_CONTRATO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoContratoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("TIPO_CONTRATO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (importeConceptoModified)
		{
			strSet.append(cFirstTime);
			strSet.append("IMPORTE_CONCEPTO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codigoIvaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("CODIGO_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (valorIvaModified)
		{
			strSet.append(cFirstTime);
			strSet.append("VALOR_IVA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nFactMulticoncVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_FACT_MULTICONC_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nFactHijaVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("N_FACT_HIJA_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codVersionModified)
		{
			strSet.append(cFirstTime);
			strSet.append("COD_VERSION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecRegulModified)
		{
			strSet.append(cFirstTime);
			strSet.append("FEC_REGUL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// execute the set if any column is modified
		if (hasColumnToUpdate)
		{
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENCMB_FACT_MULTICONC_HIJA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_FACT_MULTICONC_HIJA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (nFactMulticoncHijaModified)
				{
					if (nFactMulticoncHijaNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nFactMulticoncHija);
					}
					iIndex++;
				}
				if (nUsuarioModified)
				{
					if (nUsuarioNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified)
				{
					if (fecHorActNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nContratoModified)
				{
					if (nContratoNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nContrato);
					}
					iIndex++;
				}
				if (tipoContratoModified)
				{
					if (tipoContratoNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, tipoContrato);
					}
					iIndex++;
				}
				if (importeConceptoModified)
				{
					if (importeConceptoNull)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, importeConcepto);
					}
					iIndex++;
				}
				if (codigoIvaModified)
				{
					if (codigoIvaNull)
					{
						psUpdate.setNull(iIndex, Types.VARCHAR);
					}
					else
					{
						psUpdate.setString(iIndex, codigoIva);
					}
					iIndex++;
				}
				if (valorIvaModified)
				{
					if (valorIvaNull)
					{
						psUpdate.setNull(iIndex, Types.DOUBLE);
					}
					else
					{
						psUpdate.setDouble(iIndex, valorIva);
					}
					iIndex++;
				}
				if (nFactMulticoncVersionModified)
				{
					if (nFactMulticoncVersionNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nFactMulticoncVersion);
					}
					iIndex++;
				}
				if (nFactHijaVersionModified)
				{
					if (nFactHijaVersionNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, nFactHijaVersion);
					}
					iIndex++;
				}
				if (codVersionModified)
				{
					if (codVersionNull)
					{
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else
					{
						psUpdate.setLong(iIndex, codVersion);
					}
					iIndex++;
				}
				if (fecRegulModified)
				{
					if (fecRegulNull)
					{
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else
					{
						psUpdate.setTimestamp(iIndex, new Timestamp(fecRegul.getTime()));
					}
					iIndex++;
				}

				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, nFactMulticoncHija);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACT_MULTICONC_HIJA");
			}
			finally
			{
				if (psUpdate != null)
					psUpdate.close();
			}
			// modify the Optimist Lock version only if any column is updated
			setOptimistLock(lNextOptimistLock);
			// reset modified flags only if any column is updated
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * deletes the object in DB
	 * 
	 * @param _connection Connection
	 * @return boolean
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nFactMulticoncHija);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACT_MULTICONC_HIJA");

		}
		finally
		{
			if (ps != null)
				ps.close();

		}
		setModifiedFlags();
		return true;
	}

	/**
	 * reads all attributes
	 * 
	 * @param _connection Connection
	 * @param _nFactMulticoncHija long
	 * @return CencmbFactMulticoncHija
	 * @exception SQLException
	 */
	public static CencmbFactMulticoncHija read(Connection _connection, long _nFactMulticoncHija) throws SQLException
	{
		CencmbFactMulticoncHija refCencmbFactMulticoncHija = new CencmbFactMulticoncHija();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nFactMulticoncHija);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
		{
			refCencmbFactMulticoncHija.loadResultSet(rs);
		}
		else
			refCencmbFactMulticoncHija = null;
		ps.close();
		return refCencmbFactMulticoncHija;
	}

	/**
	 * loads the properties from a resultSet
	 * 
	 * @param _rs ResultSet
	 * @exception SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		this.nFactMulticoncHija = _rs.getLong("N_FACT_MULTICONC_HIJA");
		this.nFactMulticoncHijaNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContrato = _rs.getLong("N_CONTRATO");
		this.nContratoNull = _rs.wasNull();
		this.tipoContrato = _rs.getString("TIPO_CONTRATO");
		this.tipoContratoNull = _rs.wasNull();
		this.importeConcepto = _rs.getDouble("IMPORTE_CONCEPTO");
		this.importeConceptoNull = _rs.wasNull();
		this.codigoIva = _rs.getString("CODIGO_IVA");
		this.codigoIvaNull = _rs.wasNull();
		this.valorIva = _rs.getDouble("VALOR_IVA");
		this.valorIvaNull = _rs.wasNull();
		this.nFactMulticoncVersion = _rs.getLong("N_FACT_MULTICONC_VERSION");
		this.nFactMulticoncVersionNull = _rs.wasNull();
		this.nFactHijaVersion = _rs.getLong("N_FACT_HIJA_VERSION");
		this.nFactHijaVersionNull = _rs.wasNull();
		this.codVersion = _rs.getLong("COD_VERSION");
		this.codVersionNull = _rs.wasNull();
		if (_rs.getDate("FEC_REGUL") != null)
			this.fecRegul = new Date(_rs.getDate("FEC_REGUL").getTime());
		else
			this.fecRegul = null;
		this.fecRegulNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * executes a searching sentence
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @return Vector
	 * @exception SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_FACT_MULTICONC_HIJA ";
		if (_where != null && _where.trim().length() > 0)
			query += ("WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length() > 0)
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbFactMulticoncHijaes = new Vector();
		while (ls_rs.next())
		{
			CencmbFactMulticoncHija myCencmbFactMulticoncHija = new CencmbFactMulticoncHija();
			myCencmbFactMulticoncHija.loadResultSet(ls_rs);
			myCencmbFactMulticoncHijaes.addElement(myCencmbFactMulticoncHija);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbFactMulticoncHijaes;
	}

	/**
	 * executes a searching sentence provinding a cursor
	 * 
	 * 
	 * 
	 * The iterator must be explicitly closed once you are finished with it to
	 * avoid abandoned cursor problems with the server:
	 * <pre>
	 * ISQLIterator it = CencmbFactMulticoncHija.searchIterator(...);
	 * try {
	 *   ...
	 * } finally {
	 *   it.close();
	 * }
	 * </pre>
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _sort String
	 * @return Iterator
	 * @exception SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_FACT_MULTICONC_HIJA ";
		if (_where != null && _where.trim().length() > 0)
			query += ("WHERE " + _where + " ");
		if (_sort != null && _sort.trim().length() > 0)
			query += (" ORDER BY " + _sort + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbFactMulticoncHijaes = new SQLIterator(ls_rs);
		return itCencmbFactMulticoncHijaes;
	}

	/**
	 * counts the number of records for a search criteria
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @return long
	 * @exception SQLException
	 */

	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACT_MULTICONC_HIJA ";
		if (_where != null && _where.trim().length() > 0)
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * sums a concrete column
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return double
	 * @exception SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACT_MULTICONC_HIJA ";
		if (_where != null && _where.trim().length() > 0)
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * executes an aggregate function
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @param _function String
	 * @return Object
	 * @exception SQLException
	 */

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
			String _function) throws SQLException
	{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FACT_MULTICONC_HIJA ";
		if (_where != null && _where.trim().length() > 0)
			query += ("WHERE " + _where + " ");
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		/*
		 * There may not be any objects to aggregate
		 */
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * executes MAX function on a concrete column
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return Object
	 * @exception SQLException
	 */

	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * executes MIN function on a concrete column
	 * 
	 * @param _connection Connection
	 * @param _where String
	 * @param _columnName String
	 * @return Object
	 * @exception SQLException
	 */

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * generates a new Id for a key attribute, using the passed in Connection.
	 * 
	 * @param _connection the database Connection
	 * @exception SQLException
	 */

	public void newId(Connection _connection) throws SQLException
	{
		// new key calculation
		this.setNFactMulticoncHija(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_FACT_MULTIC_HIJA", this.getClass().getName(), _connection));
	}

	/**
	 * generates a new Id for a key attribute, obtaining a Connection from the
	 * pool.
	 * 
	 * 
	 * @exception SQLException
	 */

	public void newId() throws SQLException
	{

		// new key calculation
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			this.newId(conn);
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * An {ISQLIterator} over the results for a query over EOs of this kind.
	 */
	protected static class SQLIterator implements ISQLIterator
	{

		ResultSet rs;

		boolean ne;

		/**
		 * Creates a new iterator instance for the given resultset.
		 * <p>
		 * Creation will possibly trigger accessing the database, so any
		 * previous exception specification must be handled at creation time.
		 * 
		 * @param _rs the database cursor.
		 * @throws SQLException if the iterator cannot be initialized due to a
		 *            database exception.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;

			// Remember if we have elements or no.
			ne = rs.next();
		}

		/**
		 * Indicates if there are more elements in this iterator.
		 * <p>
		 * <b>Warning 1:</b> The result depends on external modifications and on
		 * the isolation levels in use. If concurrent transactions are removing
		 * the elements an subsequent call to <code>next</code> may still raise
		 * a {NoSuchElementException}.
		 * <p>
		 * <b>Warning 2:</b> Since this iterator may trigger external work due
		 * to reading accesses to the backing database, it may also raise
		 * database exeptions.
		 * 
		 * @return <code>true</code> if calling {next} will produce a new
		 *         element, <code>false</code> otherwise.
		 * @throws SQLException if the iteration cannot be evaluated due to a
		 *             database exception.
		 */
		public boolean hasNext() throws SQLException
		{
			return ne;
		}

		/**
		 * Returns the next element in this iteration.
		 * <p>
		 * 
		 * @return the next element of this iteration.
		 * @throws NoSuchElementException if no more elements exist.
		 * @throws SQLException if the iteration cannot be evaluated due to a
		 *             database exception.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CencmbFactMulticoncHija myCencmbFactMulticoncHija = new CencmbFactMulticoncHija();
				myCencmbFactMulticoncHija.loadResultSet(rs);
				ne = rs.next();
				return myCencmbFactMulticoncHija;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes this iterator and releases any attached configurations (such
		 * as database cursors) immediately.
		 */
		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}
}

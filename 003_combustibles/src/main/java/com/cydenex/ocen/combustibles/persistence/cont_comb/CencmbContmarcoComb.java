package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Persistence object : CENCMB_CONTMARCO_COMB
 */
public class CencmbContmarcoComb
{
	/** SQL insert command */
	private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONTMARCO_COMB(N_CONTMARCO_COMB,N_USUARIO,FEC_HOR_ACT,N_CONT_COMB_ALMAC,N_CONTRATOS_COMB,COD_TIPO_PRECIO,COD_COND_TEMPORAL,INCOTERM,COD_UNIDAD,N_MONEDA,COMPLETO_PRECIOS,COD_PERIODO_PRE,COD_TERM_EN,FRANQUICIA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	/** SQL delete command */
	private final static String SQL_DELETE = "DELETE FROM CENCMB_CONTMARCO_COMB WHERE N_CONTMARCO_COMB=? AND OPTIMIST_LOCK=?";

	/** SQL read command */
	private final static String SQL_READ = "SELECT * FROM CENCMB_CONTMARCO_COMB WHERE N_CONTMARCO_COMB=?";

	/** Value for column N_CONTMARCO_COMB */
	private long nContmarcoComb;
	private boolean nContmarcoCombNull = true;
	private boolean nContmarcoCombModified = false;

	/** Value for column N_USUARIO */
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/** Value for column FEC_HOR_ACT */
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/** Value for column OPTIMIST_LOCK */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	/** Value for column N_CONT_COMB_ALMAC */
	private long nContCombAlmac;
	private boolean nContCombAlmacNull = true;
	private boolean nContCombAlmacModified = false;

	/** Value for column N_CONTRATOS_COMB */
	private long nContratosComb;
	private boolean nContratosCombNull = true;
	private boolean nContratosCombModified = false;

	/** Value for column COD_TIPO_PRECIO */
	private String codTipoPrecio;
	private boolean codTipoPrecioNull = true;
	private boolean codTipoPrecioModified = false;

	/** Value for column COD_COND_TEMPORAL */
	private String codCondTemporal;
	private boolean codCondTemporalNull = true;
	private boolean codCondTemporalModified = false;

	/** Value for column INCOTERM */
	private String incoterm;
	private boolean incotermNull = true;
	private boolean incotermModified = false;

	/** Value for column COD_UNIDAD */
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;

	/** Value for column N_MONEDA */
	private long nMoneda;
	private boolean nMonedaNull = true;
	private boolean nMonedaModified = false;

	/** Value for column COMPLETO_PRECIOS */
	private boolean completoPrecios;
	private boolean completoPreciosNull = true;
	private boolean completoPreciosModified = false;

	/** Value for column COD_PERIODO_PRE */
	private String codPeriodoPre;
	private boolean codPeriodoPreNull = true;
	private boolean codPeriodoPreModified = false;

	/** Value for column COD_TERM_EN */
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;

	/** Value for column FRANQUICIA */
	private double franquicia;
	private boolean franquiciaNull = true;
	private boolean franquiciaModified = false;


	/**
	 *	Creates a new CencmbContmarcoComb.
	 */
	public CencmbContmarcoComb()
	{
	}


	/** Returns the value of the column N_CONTMARCO_COMB */
	public long getNContmarcoComb()
	{
		return this.nContmarcoComb;
	}

	/** Sets the value of the column N_CONTMARCO_COMB */
	public void setNContmarcoComb( long _nContmarcoComb )
	{
		this.nContmarcoComb = _nContmarcoComb;
		this.nContmarcoCombModified = true;
		this.nContmarcoCombNull = false;
	}

	/** Sets the column N_CONTMARCO_COMB to null */
	public void setNullNContmarcoComb()
	{
		this.nContmarcoComb = 0L;
		this.nContmarcoCombModified = true;
		this.nContmarcoCombNull = true;
	}

	/** Returns a Summatory of the column N_CONTMARCO_COMB with the conditions specified on _where */
	public static double sumNContmarcoComb( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTMARCO_COMB");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullNContmarcoComb()
	{
		return this.nContmarcoCombNull;
	}


	/** Returns the value of the column N_USUARIO */
	public long getNUsuario()
	{
		return this.nUsuario;
	}

	/** Sets the value of the column N_USUARIO */
	public void setNUsuario( long _nUsuario )
	{
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/** Sets the column N_USUARIO to null */
	public void setNullNUsuario()
	{
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	/** Returns a Summatory of the column N_USUARIO with the conditions specified on _where */
	public static double sumNUsuario( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullNUsuario()
	{
		return this.nUsuarioNull;
	}


	/** Returns the value of the column FEC_HOR_ACT */
	public java.sql.Date getFecHorAct()
	{
		return this.fecHorAct;
	}

	/** Sets the value of the column FEC_HOR_ACT */
	public void setFecHorAct( java.sql.Date _fecHorAct )
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended( java.sql.Date _fecHorAct )
	{
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/** Sets the column FEC_HOR_ACT to null */
	public void setNullFecHorAct()
	{
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullFecHorAct()
	{
		return this.fecHorActNull;
	}


	/** Returns the value of the column OPTIMIST_LOCK */
	public long getOptimistLock()
	{
		return this.optimistLock;
	}

	/** Sets the value of the column OPTIMIST_LOCK */
	public void setOptimistLock( long _optimistLock )
	{
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/** Sets the column OPTIMIST_LOCK to null */
	public void setNullOptimistLock()
	{
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/** Returns a Summatory of the column OPTIMIST_LOCK with the conditions specified on _where */
	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullOptimistLock()
	{
		return this.optimistLockNull;
	}


	/** Returns the value of the column N_CONT_COMB_ALMAC */
	public long getNContCombAlmac()
	{
		return this.nContCombAlmac;
	}

	/** Sets the value of the column N_CONT_COMB_ALMAC */
	public void setNContCombAlmac( long _nContCombAlmac )
	{
		this.nContCombAlmac = _nContCombAlmac;
		this.nContCombAlmacModified = true;
		this.nContCombAlmacNull = false;
	}

	/** Sets the column N_CONT_COMB_ALMAC to null */
	public void setNullNContCombAlmac()
	{
		this.nContCombAlmac = 0L;
		this.nContCombAlmacModified = true;
		this.nContCombAlmacNull = true;
	}

	/** Returns a Summatory of the column N_CONT_COMB_ALMAC with the conditions specified on _where */
	public static double sumNContCombAlmac( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONT_COMB_ALMAC");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullNContCombAlmac()
	{
		return this.nContCombAlmacNull;
	}


	/** Returns the value of the column N_CONTRATOS_COMB */
	public long getNContratosComb()
	{
		return this.nContratosComb;
	}

	/** Sets the value of the column N_CONTRATOS_COMB */
	public void setNContratosComb( long _nContratosComb )
	{
		this.nContratosComb = _nContratosComb;
		this.nContratosCombModified = true;
		this.nContratosCombNull = false;
	}

	/** Sets the column N_CONTRATOS_COMB to null */
	public void setNullNContratosComb()
	{
		this.nContratosComb = 0L;
		this.nContratosCombModified = true;
		this.nContratosCombNull = true;
	}

	/** Returns a Summatory of the column N_CONTRATOS_COMB with the conditions specified on _where */
	public static double sumNContratosComb( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_CONTRATOS_COMB");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullNContratosComb()
	{
		return this.nContratosCombNull;
	}


	/** Returns the value of the column COD_TIPO_PRECIO */
	public String getCodTipoPrecio()
	{
		if( this.codTipoPrecio==null ) {
			return "";
		}
		if( this.codTipoPrecio.equals("null") ) {
			return "";
		}
		return this.codTipoPrecio;
	}

	/** Sets the value of the column COD_TIPO_PRECIO */
	public void setCodTipoPrecio( String _codTipoPrecio )
	{
		this.codTipoPrecio = _codTipoPrecio;
		this.codTipoPrecioModified = true;
		this.codTipoPrecioNull = (this.codTipoPrecio == null);
	}

	/** Sets the column COD_TIPO_PRECIO to null */
	public void setNullCodTipoPrecio()
	{
		this.codTipoPrecio = null;
		this.codTipoPrecioModified = true;
		this.codTipoPrecioNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCodTipoPrecio()
	{
		return this.codTipoPrecioNull;
	}


	/** Returns the value of the column COD_COND_TEMPORAL */
	public String getCodCondTemporal()
	{
		if( this.codCondTemporal==null ) {
			return "";
		}
		if( this.codCondTemporal.equals("null") ) {
			return "";
		}
		return this.codCondTemporal;
	}

	/** Sets the value of the column COD_COND_TEMPORAL */
	public void setCodCondTemporal( String _codCondTemporal )
	{
		this.codCondTemporal = _codCondTemporal;
		this.codCondTemporalModified = true;
		this.codCondTemporalNull = (this.codCondTemporal == null);
	}

	/** Sets the column COD_COND_TEMPORAL to null */
	public void setNullCodCondTemporal()
	{
		this.codCondTemporal = null;
		this.codCondTemporalModified = true;
		this.codCondTemporalNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCodCondTemporal()
	{
		return this.codCondTemporalNull;
	}


	/** Returns the value of the column INCOTERM */
	public String getIncoterm()
	{
		if( this.incoterm==null ) {
			return "";
		}
		if( this.incoterm.equals("null") ) {
			return "";
		}
		return this.incoterm;
	}

	/** Sets the value of the column INCOTERM */
	public void setIncoterm( String _incoterm )
	{
		this.incoterm = _incoterm;
		this.incotermModified = true;
		this.incotermNull = (this.incoterm == null);
	}

	/** Sets the column INCOTERM to null */
	public void setNullIncoterm()
	{
		this.incoterm = null;
		this.incotermModified = true;
		this.incotermNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullIncoterm()
	{
		return this.incotermNull;
	}


	/** Returns the value of the column COD_UNIDAD */
	public long getCodUnidad()
	{
		return this.codUnidad;
	}

	/** Sets the value of the column COD_UNIDAD */
	public void setCodUnidad( long _codUnidad )
	{
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	/** Sets the column COD_UNIDAD to null */
	public void setNullCodUnidad()
	{
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	/** Returns a Summatory of the column COD_UNIDAD with the conditions specified on _where */
	public static double sumCodUnidad( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCodUnidad()
	{
		return this.codUnidadNull;
	}


	/** Returns the value of the column N_MONEDA */
	public long getNMoneda()
	{
		return this.nMoneda;
	}

	/** Sets the value of the column N_MONEDA */
	public void setNMoneda( long _nMoneda )
	{
		this.nMoneda = _nMoneda;
		this.nMonedaModified = true;
		this.nMonedaNull = false;
	}

	/** Sets the column N_MONEDA to null */
	public void setNullNMoneda()
	{
		this.nMoneda = 0L;
		this.nMonedaModified = true;
		this.nMonedaNull = true;
	}

	/** Returns a Summatory of the column N_MONEDA with the conditions specified on _where */
	public static double sumNMoneda( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "N_MONEDA");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullNMoneda()
	{
		return this.nMonedaNull;
	}


	/** Returns the value of the column COMPLETO_PRECIOS */
	public boolean getCompletoPrecios()
	{
		return this.completoPrecios;
	}

	/** Sets the value of the column COMPLETO_PRECIOS */
	public void setCompletoPrecios( boolean _completoPrecios )
	{
		this.completoPrecios = _completoPrecios;
		this.completoPreciosModified = true;
		this.completoPreciosNull = false;
	}

	/** Sets the column COMPLETO_PRECIOS to null */
	public void setNullCompletoPrecios()
	{
		this.completoPrecios = false;
		this.completoPreciosModified = true;
		this.completoPreciosNull = true;
	}

	/** Returns a Summatory of the column COMPLETO_PRECIOS with the conditions specified on _where */
	public static double sumCompletoPrecios( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "COMPLETO_PRECIOS");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCompletoPrecios()
	{
		return this.completoPreciosNull;
	}


	/** Returns the value of the column COD_PERIODO_PRE */
	public String getCodPeriodoPre()
	{
		if( this.codPeriodoPre==null ) {
			return "";
		}
		if( this.codPeriodoPre.equals("null") ) {
			return "";
		}
		return this.codPeriodoPre;
	}

	/** Sets the value of the column COD_PERIODO_PRE */
	public void setCodPeriodoPre( String _codPeriodoPre )
	{
		this.codPeriodoPre = _codPeriodoPre;
		this.codPeriodoPreModified = true;
		this.codPeriodoPreNull = (this.codPeriodoPre == null);
	}

	/** Sets the column COD_PERIODO_PRE to null */
	public void setNullCodPeriodoPre()
	{
		this.codPeriodoPre = null;
		this.codPeriodoPreModified = true;
		this.codPeriodoPreNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCodPeriodoPre()
	{
		return this.codPeriodoPreNull;
	}


	/** Returns the value of the column COD_TERM_EN */
	public String getCodTermEn()
	{
		if( this.codTermEn==null ) {
			return "";
		}
		if( this.codTermEn.equals("null") ) {
			return "";
		}
		return this.codTermEn;
	}

	/** Sets the value of the column COD_TERM_EN */
	public void setCodTermEn( String _codTermEn )
	{
		this.codTermEn = _codTermEn;
		this.codTermEnModified = true;
		this.codTermEnNull = (this.codTermEn == null);
	}

	/** Sets the column COD_TERM_EN to null */
	public void setNullCodTermEn()
	{
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullCodTermEn()
	{
		return this.codTermEnNull;
	}


	/** Returns the value of the column FRANQUICIA */
	public double getFranquicia()
	{
		return this.franquicia;
	}

	/** Sets the value of the column FRANQUICIA */
	public void setFranquicia( double _franquicia )
	{
		this.franquicia = _franquicia;
		this.franquiciaModified = true;
		this.franquiciaNull = false;
	}

	/** Sets the column FRANQUICIA to null */
	public void setNullFranquicia()
	{
		this.franquicia = 0;
		this.franquiciaModified = true;
		this.franquiciaNull = true;
	}

	/** Returns a Summatory of the column FRANQUICIA with the conditions specified on _where */
	public static double sumFranquicia( Connection _connection, String _where ) throws SQLException
	{
		return sumByCriteria(_connection, _where, "FRANQUICIA");
	}

	/**
	 * 	Indicates the specified column is null
	 *	@return True if the column is null
	 */
	public boolean isNullFranquicia()
	{
		return this.franquiciaNull;
	}


	/**
	 * 	Creates a new object with the same column values and null states as this one.
	 *	@return A new CencmbContmarcoComb instance with the same data as this
	 */
	public CencmbContmarcoComb copy()
	{
		CencmbContmarcoComb newObj = new CencmbContmarcoComb();
		if( this.nContmarcoCombNull ) { newObj.setNullNContmarcoComb(); } else { newObj.setNContmarcoComb( this.getNContmarcoComb() ); }
		if( this.nUsuarioNull ) { newObj.setNullNUsuario(); } else { newObj.setNUsuario( this.getNUsuario() ); }
		if( this.fecHorActNull ) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct( this.getFecHorAct() ); }
		if( this.optimistLockNull ) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock( this.getOptimistLock() ); }
		if( this.nContCombAlmacNull ) { newObj.setNullNContCombAlmac(); } else { newObj.setNContCombAlmac( this.getNContCombAlmac() ); }
		if( this.nContratosCombNull ) { newObj.setNullNContratosComb(); } else { newObj.setNContratosComb( this.getNContratosComb() ); }
		if( this.codTipoPrecioNull ) { newObj.setNullCodTipoPrecio(); } else { newObj.setCodTipoPrecio( this.getCodTipoPrecio() ); }
		if( this.codCondTemporalNull ) { newObj.setNullCodCondTemporal(); } else { newObj.setCodCondTemporal( this.getCodCondTemporal() ); }
		if( this.incotermNull ) { newObj.setNullIncoterm(); } else { newObj.setIncoterm( this.getIncoterm() ); }
		if( this.codUnidadNull ) { newObj.setNullCodUnidad(); } else { newObj.setCodUnidad( this.getCodUnidad() ); }
		if( this.nMonedaNull ) { newObj.setNullNMoneda(); } else { newObj.setNMoneda( this.getNMoneda() ); }
		if( this.completoPreciosNull ) { newObj.setNullCompletoPrecios(); } else { newObj.setCompletoPrecios( this.getCompletoPrecios() ); }
		if( this.codPeriodoPreNull ) { newObj.setNullCodPeriodoPre(); } else { newObj.setCodPeriodoPre( this.getCodPeriodoPre() ); }
		if( this.codTermEnNull ) { newObj.setNullCodTermEn(); } else { newObj.setCodTermEn( this.getCodTermEn() ); }
		if( this.franquiciaNull ) { newObj.setNullFranquicia(); } else { newObj.setFranquicia( this.getFranquicia() ); }
		return newObj;
	}


	/**
	 *	Resets all updateable modified flags
	 */
	protected void resetModifiedFlags()
	{
		this.nContmarcoCombModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.nContCombAlmacModified = false;
		this.nContratosCombModified = false;
		this.codTipoPrecioModified = false;
		this.codCondTemporalModified = false;
		this.incotermModified = false;
		this.codUnidadModified = false;
		this.nMonedaModified = false;
		this.completoPreciosModified = false;
		this.codPeriodoPreModified = false;
		this.codTermEnModified = false;
		this.franquiciaModified = false;
	}


	/**
	 *	Sets all updateable modified flags
	 */
	protected void setModifiedFlags()
	{
		this.nContmarcoCombModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.nContCombAlmacModified = true;
		this.nContratosCombModified = true;
		this.codTipoPrecioModified = true;
		this.codCondTemporalModified = true;
		this.incotermModified = true;
		this.codUnidadModified = true;
		this.nMonedaModified = true;
		this.completoPreciosModified = true;
		this.codPeriodoPreModified = true;
		this.codTermEnModified = true;
		this.franquiciaModified = true;
	}


	/**
	 * 	Inserts this CencmbContmarcoComb into the specified Connection
	 *	@param  _connection Connection to execute the SQL statement
	 *	@return True
	 */
	public boolean insert( Connection _connection ) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(237);
		StringBuffer strValues = new StringBuffer(15 * 3);
		char cFirstTime = ' ';
		PreparedStatement ps = null;
		int iIndex = 1;

		if( !this.fecHorActModified ) { setFecHorAct( new java.sql.Date(System.currentTimeMillis()) ); };
		if( this.nContmarcoCombModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONTMARCO_COMB"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.nUsuarioModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.fecHorActModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.nContCombAlmacModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONT_COMB_ALMAC"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.nContratosCombModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_CONTRATOS_COMB"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.codTipoPrecioModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_PRECIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.codCondTemporalModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_COND_TEMPORAL"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.incotermModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("INCOTERM"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.codUnidadModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_UNIDAD"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.nMonedaModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_MONEDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.completoPreciosModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COMPLETO_PRECIOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.codPeriodoPreModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PERIODO_PRE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.codTermEnModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TERM_EN"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if( this.franquiciaModified ) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FRANQUICIA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONTMARCO_COMB("); strSentence.append(strColumns); strSentence.append(") VALUES ("); strSentence.append(strValues); strSentence.append(")");

		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			if( this.nContmarcoCombModified ) { if( this.nContmarcoCombNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContmarcoComb ); } iIndex++; }
			if( this.nUsuarioModified ) { if( this.nUsuarioNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nUsuario ); } iIndex++; }
			if( this.fecHorActModified ) { if( this.fecHorActNull ) { ps.setNull( iIndex, java.sql.Types.DATE ); } else { ps.setTimestamp( iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()) ); } iIndex++; }
			if( this.nContCombAlmacModified ) { if( this.nContCombAlmacNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContCombAlmac ); } iIndex++; }
			if( this.nContratosCombModified ) { if( this.nContratosCombNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContratosComb ); } iIndex++; }
			if( this.codTipoPrecioModified ) { if( this.codTipoPrecioNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codTipoPrecio ); } iIndex++; }
			if( this.codCondTemporalModified ) { if( this.codCondTemporalNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codCondTemporal ); } iIndex++; }
			if( this.incotermModified ) { if( this.incotermNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.incoterm ); } iIndex++; }
			if( this.codUnidadModified ) { if( this.codUnidadNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.codUnidad ); } iIndex++; }
			if( this.nMonedaModified ) { if( this.nMonedaNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nMoneda ); } iIndex++; }
			if( this.completoPreciosModified ) { if( this.completoPreciosNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { if(this.completoPrecios) { ps.setInt( iIndex, 1 ); } else { ps.setInt( iIndex, 0 ); } } iIndex++; }
			if( this.codPeriodoPreModified ) { if( this.codPeriodoPreNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codPeriodoPre ); } iIndex++; }
			if( this.codTermEnModified ) { if( this.codTermEnNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codTermEn ); } iIndex++; }
			if( this.franquiciaModified ) { if( this.franquiciaNull ) { ps.setNull( iIndex, java.sql.Types.DOUBLE ); } else { ps.setDouble( iIndex, this.franquicia ); } iIndex++; }
			ps.setLong( iIndex, 1L ); this.setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if( ps!=null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * 	Inserts this CencmbContmarcoComb into the specified Connection
	 *	@param  _connection Connection to execute the SQL statement
	 *	@return True
	 */
	public boolean insertAll( Connection _connection ) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			if( this.nContmarcoCombNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContmarcoComb ); } iIndex++;
			if( this.nUsuarioNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nUsuario ); } iIndex++;
			if( this.fecHorActNull ) { ps.setNull( iIndex, java.sql.Types.DATE ); } else { ps.setTimestamp( iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()) ); } iIndex++;
			if( this.nContCombAlmacNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContCombAlmac ); } iIndex++;
			if( this.nContratosCombNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nContratosComb ); } iIndex++;
			if( this.codTipoPrecioNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codTipoPrecio ); } iIndex++;
			if( this.codCondTemporalNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codCondTemporal ); } iIndex++;
			if( this.incotermNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.incoterm ); } iIndex++;
			if( this.codUnidadNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.codUnidad ); } iIndex++;
			if( this.nMonedaNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setLong( iIndex, this.nMoneda ); } iIndex++;
			if( this.completoPreciosNull ) { ps.setNull( iIndex, java.sql.Types.NUMERIC ); } else { ps.setInt( iIndex, this.completoPrecios ? 1 : 0 ); } iIndex++;
			if( this.codPeriodoPreNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codPeriodoPre ); } iIndex++;
			if( this.codTermEnNull ) { ps.setNull( iIndex, java.sql.Types.VARCHAR ); } else { ps.setString( iIndex, this.codTermEn ); } iIndex++;
			if( this.franquiciaNull ) { ps.setNull( iIndex, java.sql.Types.DOUBLE ); } else { ps.setDouble( iIndex, this.franquicia ); } iIndex++;
			ps.setLong( iIndex, 1L ); this.setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if( ps!=null ) {
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * 	Updates this CencmbContmarcoComb in the specified Connection, throws
	 * 	GcgcCorruptedRegisterException if it has been modified by another user.
	 *	@param  _connection Connection to execute the SQL statement
	 *	@return True
	 *	@throws isf.persistence.GcgcCorruptedRegisterException If no row was updated
	 */
	public boolean update( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(267);
		char cFirstTime = ' ';
		PreparedStatement psUpdate = null;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		int iIndex = 1;

		if( !this.fecHorActModified ) { setFecHorAct( new java.sql.Date(System.currentTimeMillis()) ); };
		if( this.nContmarcoCombModified ) { strSet.append(cFirstTime); strSet.append("N_CONTMARCO_COMB"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.nUsuarioModified ) { strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.fecHorActModified ) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.nContCombAlmacModified ) { strSet.append(cFirstTime); strSet.append("N_CONT_COMB_ALMAC"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.nContratosCombModified ) { strSet.append(cFirstTime); strSet.append("N_CONTRATOS_COMB"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.codTipoPrecioModified ) { strSet.append(cFirstTime); strSet.append("COD_TIPO_PRECIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.codCondTemporalModified ) { strSet.append(cFirstTime); strSet.append("COD_COND_TEMPORAL"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.incotermModified ) { strSet.append(cFirstTime); strSet.append("INCOTERM"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.codUnidadModified ) { strSet.append(cFirstTime); strSet.append("COD_UNIDAD"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.nMonedaModified ) { strSet.append(cFirstTime); strSet.append("N_MONEDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.completoPreciosModified ) { strSet.append(cFirstTime); strSet.append("COMPLETO_PRECIOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.codPeriodoPreModified ) { strSet.append(cFirstTime); strSet.append("COD_PERIODO_PRE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.codTermEnModified ) { strSet.append(cFirstTime); strSet.append("COD_TERM_EN"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if( this.franquiciaModified ) { strSet.append(cFirstTime); strSet.append("FRANQUICIA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if( hasColumnToUpdate ) {
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_CONTMARCO_COMB SET "); strSentence.append(strSet); strSentence.append(" WHERE N_CONTMARCO_COMB=? AND OPTIMIST_LOCK=?");

			try {
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				if( this.nContmarcoCombModified ) { if( this.nContmarcoCombNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.nContmarcoComb ); } iIndex++; }
				if( this.nUsuarioModified ) { if( this.nUsuarioNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.nUsuario ); } iIndex++; }
				if( this.fecHorActModified ) { if( this.fecHorActNull ) { psUpdate.setNull( iIndex, java.sql.Types.DATE ); } else { psUpdate.setTimestamp( iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()) ); } iIndex++; }
				if( this.nContCombAlmacModified ) { if( this.nContCombAlmacNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.nContCombAlmac ); } iIndex++; }
				if( this.nContratosCombModified ) { if( this.nContratosCombNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.nContratosComb ); } iIndex++; }
				if( this.codTipoPrecioModified ) { if( this.codTipoPrecioNull ) { psUpdate.setNull( iIndex, java.sql.Types.VARCHAR ); } else { psUpdate.setString( iIndex, this.codTipoPrecio ); } iIndex++; }
				if( this.codCondTemporalModified ) { if( this.codCondTemporalNull ) { psUpdate.setNull( iIndex, java.sql.Types.VARCHAR ); } else { psUpdate.setString( iIndex, this.codCondTemporal ); } iIndex++; }
				if( this.incotermModified ) { if( this.incotermNull ) { psUpdate.setNull( iIndex, java.sql.Types.VARCHAR ); } else { psUpdate.setString( iIndex, this.incoterm ); } iIndex++; }
				if( this.codUnidadModified ) { if( this.codUnidadNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.codUnidad ); } iIndex++; }
				if( this.nMonedaModified ) { if( this.nMonedaNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { psUpdate.setLong( iIndex, this.nMoneda ); } iIndex++; }
				if( this.completoPreciosModified ) { if( this.completoPreciosNull ) { psUpdate.setNull( iIndex, java.sql.Types.NUMERIC ); } else { if(this.completoPrecios) { psUpdate.setInt( iIndex, 1 ); } else { psUpdate.setInt( iIndex, 0 ); } } iIndex++; }
				if( this.codPeriodoPreModified ) { if( this.codPeriodoPreNull ) { psUpdate.setNull( iIndex, java.sql.Types.VARCHAR ); } else { psUpdate.setString( iIndex, this.codPeriodoPre ); } iIndex++; }
				if( this.codTermEnModified ) { if( this.codTermEnNull ) { psUpdate.setNull( iIndex, java.sql.Types.VARCHAR ); } else { psUpdate.setString( iIndex, this.codTermEn ); } iIndex++; }
				if( this.franquiciaModified ) { if( this.franquiciaNull ) { psUpdate.setNull( iIndex, java.sql.Types.DOUBLE ); } else { psUpdate.setDouble( iIndex, this.franquicia ); } iIndex++; }
				// The optimistic lock counter wraps back to 1 after 99
				if( this.optimistLock < 99L ) { lNextOptimistLock = this.optimistLock + 1; } else { lNextOptimistLock = 1; }; psUpdate.setLong( iIndex, lNextOptimistLock ); iIndex++;
				psUpdate.setLong( iIndex, this.nContmarcoComb ); iIndex++;
				psUpdate.setLong( iIndex, this.optimistLock );
				if( psUpdate.executeUpdate() == 0 ) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTMARCO_COMB");
				}
			} finally {
				if( psUpdate!=null ) {
					psUpdate.close();
				}
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}


	/**
	 * 	Delete this CencmbContmarcoComb from the specified Connection
	 *	@param  _connection Connection to execute the SQL statement
	 *	@return True
	 *	@throws isf.persistence.GcgcCorruptedRegisterException If no row was deleted
	 */
	public boolean delete( Connection _connection ) throws SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement( SQL_DELETE );
			ps.setLong( iIndex, this.nContmarcoComb ); iIndex++;
			ps.setLong( iIndex, this.optimistLock );
			if( ps.executeUpdate() == 0 ) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONTMARCO_COMB");
			}
		} finally {
			if( ps!=null ) {
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}


	/**
	 * 	Reads a CencmbContmarcoComb object from the specified Connection
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _nContmarcoComb Value for column N_CONTMARCO_COMB
	 *	@return The specified CencmbContmarcoComb if it exists, or null
	 *	@throws SQLException If an SQL error occurs during the execution of the select
	 */
	public static CencmbContmarcoComb read( Connection _connection, long _nContmarcoComb ) throws SQLException
	{
		CencmbContmarcoComb refCencmbContmarcoComb = new CencmbContmarcoComb();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement( SQL_READ );
		ps.setLong( iIndex, _nContmarcoComb ); iIndex++;
		ResultSet rs = ps.executeQuery();
		if( rs.next() ) {
			refCencmbContmarcoComb.loadResultSet( rs );
		} else {
			refCencmbContmarcoComb = null;
		}
		ps.close();

		return refCencmbContmarcoComb;
	}


	/**
	 * 	Load the current row ResultSet on this object
	 *	@param  _rs ResultSet positioned on the row to load
	 *	@throws SQLException If an SQL error occurs while reading the row
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		this.nContmarcoComb = _rs.getLong("N_CONTMARCO_COMB");
		this.nContmarcoCombNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		if( _rs.getDate("FEC_HOR_ACT") != null ) {
			this.fecHorAct = new java.sql.Date( _rs.getDate("FEC_HOR_ACT").getTime() );
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.nContCombAlmac = _rs.getLong("N_CONT_COMB_ALMAC");
		this.nContCombAlmacNull = _rs.wasNull();
		this.nContratosComb = _rs.getLong("N_CONTRATOS_COMB");
		this.nContratosCombNull = _rs.wasNull();
		this.codTipoPrecio = _rs.getString("COD_TIPO_PRECIO");
		this.codTipoPrecioNull = _rs.wasNull();
		this.codCondTemporal = _rs.getString("COD_COND_TEMPORAL");
		this.codCondTemporalNull = _rs.wasNull();
		this.incoterm = _rs.getString("INCOTERM");
		this.incotermNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		this.nMoneda = _rs.getLong("N_MONEDA");
		this.nMonedaNull = _rs.wasNull();
		this.completoPrecios = _rs.getBoolean("COMPLETO_PRECIOS");
		this.completoPreciosNull = _rs.wasNull();
		this.codPeriodoPre = _rs.getString("COD_PERIODO_PRE");
		this.codPeriodoPreNull = _rs.wasNull();
		this.codTermEn = _rs.getString("COD_TERM_EN");
		this.codTermEnNull = _rs.wasNull();
		this.franquicia = _rs.getDouble("FRANQUICIA");
		this.franquiciaNull = _rs.wasNull();

		resetModifiedFlags();
	}


	/**
	 * 	Returns the rows matching the specified WHERE predicate, in the specified order.
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _sort String with the ORDER BY clause of the search
	 *	@return A Vector of CencmbContmarcoComb objects that match the search
	 */
	public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONTMARCO_COMB ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCencmbContmarcoCombes = new Vector();

		while( ls_rs.next() ) {
			CencmbContmarcoComb myCencmbContmarcoComb = new CencmbContmarcoComb();
			myCencmbContmarcoComb.loadResultSet( ls_rs );
			myCencmbContmarcoCombes.addElement( myCencmbContmarcoComb );
		}
		ls_rs.close();
		myStatement.close();

		return myCencmbContmarcoCombes;
	}


	/**
	 * 	Returns an SQLIterator object with the resultSet.
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _sort String with the ORDER BY clause of the search
	 *	@return A SQLIterator of resultSet
	 */
	public static isf.persistence.ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
	{
		String query = "SELECT * FROM CENCMB_CONTMARCO_COMB ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}
		if( _sort != null && _sort.trim().length() > 0 ) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		isf.persistence.ISQLIterator itCencmbContmarcoCombes = new SQLIterator( ls_rs );
		return itCencmbContmarcoCombes;
	}


	/**
	 * 	Returns the record count found for this search criteria
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@return The number of items matching the search condition
	 */
	public static long countByCriteria( Connection _connection, String _where ) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONTMARCO_COMB ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		long ll_recordCount = 0;

		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}


	/**
	 * 	Returns the sum of a column for the specified criteria
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _columnName Name of the column that the query will sum
	 *	@return The sum of a column matching the specified search condition
	 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONTMARCO_COMB ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		double ld_sumatory = 0;

		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}


	/**
	 * 	Returns a database function (MAX, MIN, etc.) for the specified criteria
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _columnName Name of the column that the query will calculate
	 *	@return The result found for the function and the specified search condition
	 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException
	{
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONTMARCO_COMB ";
		if( _where != null && _where.trim().length() > 0 ) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Object obj_result = null;

		if( ls_rs.next() ) {
			obj_result = ls_rs.getObject("CALCULATION");
			if( obj_result instanceof java.math.BigDecimal ) {
				obj_result = new Double( ((java.math.BigDecimal) obj_result).doubleValue() );
			} else if( obj_result instanceof java.sql.Timestamp ) {
				obj_result = new java.sql.Date( ((java.sql.Timestamp) obj_result).getTime() );
			}
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}


	/**
	 * 	Returns the maximum value for the specified criteria
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _columnName Name of the column that the query will calculate
	 *	@return The maximum value
	 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}


	/**
	 * 	Returns the minimum value for the specified criteria
	 *	@param  _connection Connection to execute the SQL statement
	 *	@param  _where String with the WHERE predicate of the search
	 *	@param  _columnName Name of the column that the query will calculate
	 *	@return The minimum value
	 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}


	/**
	 *	Sets the value with a new ID for the NContmarcoComb
	 *	@param  _connection Connection to execute the SQL statement
	 */
	public void newId( Connection _connection ) throws SQLException
	{
		this.setNContmarcoComb( isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence( "CENCMB_SEQ_CONTMARCO_COMB", this.getClass().getName(), _connection ) );
	}


	/**
	 *	Gets a new connection from the pool and sets the value with a new ID
	 *	for the NContmarcoComb. Frees the connection
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;

		try {
			conn = refPool.getConnection();
			newId( conn );
		} finally {
			if( conn != null ) {
				refPool.freeConnection(conn);
			}
		}
	}


	/**
	 *	Implementation of ISQLIterator interface
	 */
	protected static class SQLIterator implements isf.persistence.ISQLIterator
	{
		ResultSet rs;
		boolean ne;


		public SQLIterator( ResultSet _rs ) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}


		public boolean hasNext() throws SQLException
		{
			return ne;
		}


		public java.lang.Object next() throws SQLException
		{
			if( hasNext() ) {
				CencmbContmarcoComb myCencmbContmarcoComb = new CencmbContmarcoComb();
				myCencmbContmarcoComb.loadResultSet( rs );
				ne = rs.next();
				return myCencmbContmarcoComb;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}


		public void close() throws SQLException
		{
			rs.getStatement().close();
			rs.close();
		}
	}

}

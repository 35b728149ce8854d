package com.cydenex.ocen.combustibles.persistence.delivery;

import isf.persistence.SQLLanguageHelper;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Row holder for delivery data in which every column carries three fields: the value, a null flag
 * and a modified flag. Every setter, including the setNull variants, marks its column modified
 * even when the new value equals the old one.
 */
public class CencmbEntregas
{
  private Date fecRegul;
  /**
   * Null flags start true and modified flags start false. A column that was never set therefore
   * reads as null and unmodified, and a primitive column also reads as 0.
   */
  private boolean fecRegulNull = true;
  private boolean fecRegulModified = false;
  private String codTipoCalidad;
  private boolean codTipoCalidadNull = true;
  private boolean codTipoCalidadModified = false;
  private long codAlmacen;
  private boolean codAlmacenNull = true;
  private boolean codAlmacenModified = false;
  private long codElemAlmac;
  private boolean codElemAlmacNull = true;
  private boolean codElemAlmacModified = false;
  private String codTipoPrecLev;
  private boolean codTipoPrecLevNull = true;
  private boolean codTipoPrecLevModified = false;
  private double precioLevant;
  private boolean precioLevantNull = true;
  private boolean precioLevantModified = false;
  private double porcentaje;
  private boolean porcentajeNull = true;
  private boolean porcentajeModified = false;
  private double cantidadPenEnt;
  private boolean cantidadPenEntNull = true;
  private boolean cantidadPenEntModified = false;
  private double cantidadPenLote;
  private boolean cantidadPenLoteNull = true;
  private boolean cantidadPenLoteModified = false;
  private double cantidadPenPer;
  private boolean cantidadPenPerNull = true;
  private boolean cantidadPenPerModified = false;
  private String contabilizada;
  private boolean contabilizadaNull = true;
  private boolean contabilizadaModified = false;
  private double precioRefer;
  private boolean precioReferNull = true;
  private boolean precioReferModified = false;
  private Date fechaFacturacion;
  private boolean fechaFacturacionNull = true;
  private boolean fechaFacturacionModified = false;
  private double precioPenEnt;
  private boolean precioPenEntNull = true;
  private boolean precioPenEntModified = false;
  private double precioPenLote;
  private boolean precioPenLoteNull = true;
  private boolean precioPenLoteModified = false;
  private double precioPenPer;
  private boolean precioPenPerNull = true;
  private boolean precioPenPerModified = false;
  private double precioEntPago;
  private boolean precioEntPagoNull = true;
  private boolean precioEntPagoModified = false;
  private double precioPenDesb;
  private boolean precioPenDesbNull = true;
  private boolean precioPenDesbModified = false;
  private Date fechaRecalculo;
  private boolean fechaRecalculoNull = true;
  private boolean fechaRecalculoModified = false;
  private Date fechaAutorizacion;
  private boolean fechaAutorizacionNull = true;
  private boolean fechaAutorizacionModified = false;
  private long codVersionLote;
  private boolean codVersionLoteNull = true;
  private boolean codVersionLoteModified = false;
  private Date fechaAlbaran;
  private boolean fechaAlbaranNull = true;
  private boolean fechaAlbaranModified = false;
  private String codTermEnEnt;
  private boolean codTermEnEntNull = true;
  private boolean codTermEnEntModified = false;
  private String codTermEnCon;

	public Date getFecRegul()
	{
		// Returns the stored reference as it is, and returns null when the column is null.
		return fecRegul;
	}
	public void setFecRegul(Date _fecRegul)
	{
		// The null flag is computed from the stored, time-stripped result rather than from the
		// argument, so it always agrees with what the getter returns.
		fecRegul = SQLLanguageHelper.simpleDateWithoutTime(_fecRegul);
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFecRegul(Date)} instead.
	* @param _fecRegul new value of the field
	*/
	public void setFecRegulExtended(Date _fecRegul)
	{
		// Stores the argument as given, keeping any time-of-day part that setFecRegul would drop.
		// The same moment set through the two setters can leave different stored values.
		fecRegul = _fecRegul;
		fecRegulModified = true;
		fecRegulNull = (fecRegul == null);
	}
	public void setNullFecRegul()
	{
		// The flag is set directly here instead of being derived, so the column is null whatever
		// the previous value was.
		fecRegul = null;
		fecRegulModified = true;
		fecRegulNull = true;
	}
	public boolean isNullFecRegul()
	{
		return fecRegulNull;
	}
	
	public String getCodTipoCalidad()
	{
		if(codTipoCalidad == null)
			return "";
		// A stored literal "null" string also reads as empty here, but isNullCodTipoCalidad stays
		// false for it because the flag tracks only a real Java null. Code that needs SQL NULL
		// meaning must check the flag, not compare the getter result with "".
		if(codTipoCalidad.equals("null")) return "";
		return codTipoCalidad;
	}
	public void setCodTipoCalidad(String _codTipoCalidad)
	{
		codTipoCalidad = _codTipoCalidad;
		codTipoCalidadModified = true;
		// Passing null here has the same effect as setNullCodTipoCalidad. An empty string is
		// stored as given and does not count as null.
		codTipoCalidadNull = (codTipoCalidad == null);
	}
	
	public void setNullCodTipoCalidad()
	{
		codTipoCalidad = null;
		codTipoCalidadModified = true;
		codTipoCalidadNull = true;
	}
	public boolean isNullCodTipoCalidad()
	{
		return codTipoCalidadNull;
	}
	
	public long getCodAlmacen()
	{
		return codAlmacen;
	}
	public void setCodAlmacen(long _codAlmacen)
	{
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		// A primitive cannot be null, so every call clears the null flag, including a call with 0.
		// Use setNullCodAlmacen to store SQL NULL.
		codAlmacenNull = false;
	}
	
	public void setNullCodAlmacen()
	{
		// The primitive is zeroed on null, so getCodAlmacen returns 0 both for SQL NULL and for a
		// stored zero. Only isNullCodAlmacen tells them apart.
		codAlmacen = 0;
		codAlmacenModified = true;
		codAlmacenNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException
  {
    // The column name is a fixed literal and must match the table column exactly. The sum comes
    // back as a double even though the field is held as a long.
    return sumByCriteria(_connection, _where, "COD_ALMACEN");
  }
 
	public boolean isNullCodAlmacen()
	{
		return codAlmacenNull;
	}
	
	public long getCodElemAlmac()
	{
		return codElemAlmac;
	}
	public void setCodElemAlmac(long _codElemAlmac)
	{
		codElemAlmac = _codElemAlmac;
		codElemAlmacModified = true;
		// As with setCodAlmacen, any value, including 0, clears the null flag.
		codElemAlmacNull = false;
	}
	
	public void setNullCodElemAlmac()
	{
		// After this, getCodElemAlmac returns 0, the same as for a stored zero; check
		// isNullCodElemAlmac to tell them apart.
		codElemAlmac = 0;
		codElemAlmacModified = true;
		codElemAlmacNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC");
  }
 
	public boolean isNullCodElemAlmac()
	{
		return codElemAlmacNull;
	}
	
	public String getCodTipoPrecLev()
	{
		if(codTipoPrecLev == null)
			return "";
		// Null and the literal "null" both read as empty. isNullCodTipoPrecLev is true only for a
		// real null.
		if(codTipoPrecLev.equals("null")) return "";
		return codTipoPrecLev;
	}
	public void setCodTipoPrecLev(String _codTipoPrecLev)
	{
		codTipoPrecLev = _codTipoPrecLev;
		codTipoPrecLevModified = true;
		codTipoPrecLevNull = (codTipoPrecLev == null);
	}
	
	public void setNullCodTipoPrecLev()
	{
		codTipoPrecLev = null;
		codTipoPrecLevModified = true;
		codTipoPrecLevNull = true;
	}
	public boolean isNullCodTipoPrecLev()
	{
		return codTipoPrecLevNull;
	}
	
	public double getPrecioLevant()
	{
		return precioLevant;
	}
	public void setPrecioLevant(double _precioLevant)
	{
		precioLevant = _precioLevant;
		precioLevantModified = true;
		// Any double, including 0 and NaN, clears the null flag.
		precioLevantNull = false;
	}
	
	public void setNullPrecioLevant()
	{
		// After this, getPrecioLevant returns 0, the same as for a stored zero; check
		// isNullPrecioLevant to tell them apart.
		precioLevant = 0;
		precioLevantModified = true;
		precioLevantNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioLevant(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_LEVANT");
  }
 
	public boolean isNullPrecioLevant()
	{
		return precioLevantNull;
	}
	
	public double getPorcentaje()
	{
		return porcentaje;
	}
	public void setPorcentaje(double _porcentaje)
	{
		porcentaje = _porcentaje;
		porcentajeModified = true;
		porcentajeNull = false;
	}
	
	public void setNullPorcentaje()
	{
		// Zeroed on null, so a null percentage reads as 0 through getPorcentaje.
		porcentaje = 0;
		porcentajeModified = true;
		porcentajeNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPorcentaje(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PORCENTAJE");
  }
 
	public boolean isNullPorcentaje()
	{
		return porcentajeNull;
	}
	
	public double getCantidadPenEnt()
	{
		return cantidadPenEnt;
	}
	public void setCantidadPenEnt(double _cantidadPenEnt)
	{
		cantidadPenEnt = _cantidadPenEnt;
		cantidadPenEntModified = true;
		cantidadPenEntNull = false;
	}
	
	public void setNullCantidadPenEnt()
	{
		// Zeroed on null, so a null amount reads as 0 through getCantidadPenEnt.
		cantidadPenEnt = 0;
		cantidadPenEntModified = true;
		cantidadPenEntNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenEnt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_ENT");
  }
 
	public boolean isNullCantidadPenEnt()
	{
		return cantidadPenEntNull;
	}
	
	public double getCantidadPenLote()
	{
		return cantidadPenLote;
	}
	public void setCantidadPenLote(double _cantidadPenLote)
	{
		cantidadPenLote = _cantidadPenLote;
		cantidadPenLoteModified = true;
		cantidadPenLoteNull = false;
	}
	
	public void setNullCantidadPenLote()
	{
		cantidadPenLote = 0;
		cantidadPenLoteModified = true;
		cantidadPenLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenLote(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_LOTE");
  }
 
	public boolean isNullCantidadPenLote()
	{
		return cantidadPenLoteNull;
	}
	
	public double getCantidadPenPer()
	{
		return cantidadPenPer;
	}
	public void setCantidadPenPer(double _cantidadPenPer)
	{
		cantidadPenPer = _cantidadPenPer;
		cantidadPenPerModified = true;
		cantidadPenPerNull = false;
	}
	
	public void setNullCantidadPenPer()
	{
		cantidadPenPer = 0;
		cantidadPenPerModified = true;
		cantidadPenPerNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCantidadPenPer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PEN_PER");
  }
 
	public boolean isNullCantidadPenPer()
	{
		return cantidadPenPerNull;
	}
	
	public String getContabilizada()
	{
		if(contabilizada == null)
			return "";
		// Null and the literal "null" both read as empty. isNullContabilizada is true only for a
		// real null.
		if(contabilizada.equals("null")) return "";
		return contabilizada;
	}
	public void setContabilizada(String _contabilizada)
	{
		contabilizada = _contabilizada;
		contabilizadaModified = true;
		contabilizadaNull = (contabilizada == null);
	}
	
	public void setNullContabilizada()
	{
		contabilizada = null;
		contabilizadaModified = true;
		contabilizadaNull = true;
	}
	public boolean isNullContabilizada()
	{
		return contabilizadaNull;
	}
	
	public double getPrecioRefer()
	{
		return precioRefer;
	}
	public void setPrecioRefer(double _precioRefer)
	{
		precioRefer = _precioRefer;
		precioReferModified = true;
		precioReferNull = false;
	}
	
	public void setNullPrecioRefer()
	{
		precioRefer = 0;
		precioReferModified = true;
		precioReferNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioRefer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_REFER");
  }
 
	public boolean isNullPrecioRefer()
	{
		return precioReferNull;
	}
	
	public Date getFechaFacturacion()
	{
		return fechaFacturacion;
	}
	public void setFechaFacturacion(Date _fechaFacturacion)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaFacturacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaFacturacion);
		fechaFacturacionModified = true;
		fechaFacturacionNull = (fechaFacturacion == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaFacturacion(Date)} instead.
	* @param _fechaFacturacion new value of the field
	*/
	public void setFechaFacturacionExtended(Date _fechaFacturacion)
	{
		// Keeps any time-of-day part; setFechaFacturacion would drop it.
		fechaFacturacion = _fechaFacturacion;
		fechaFacturacionModified = true;
		fechaFacturacionNull = (fechaFacturacion == null);
	}
	public void setNullFechaFacturacion()
	{
		fechaFacturacion = null;
		fechaFacturacionModified = true;
		fechaFacturacionNull = true;
	}
	public boolean isNullFechaFacturacion()
	{
		return fechaFacturacionNull;
	}
	
	public double getPrecioPenEnt()
	{
		return precioPenEnt;
	}
	public void setPrecioPenEnt(double _precioPenEnt)
	{
		precioPenEnt = _precioPenEnt;
		precioPenEntModified = true;
		precioPenEntNull = false;
	}
	
	public void setNullPrecioPenEnt()
	{
		precioPenEnt = 0;
		precioPenEntModified = true;
		precioPenEntNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenEnt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_ENT");
  }
 
	public boolean isNullPrecioPenEnt()
	{
		return precioPenEntNull;
	}
	
	public double getPrecioPenLote()
	{
		return precioPenLote;
	}
	public void setPrecioPenLote(double _precioPenLote)
	{
		precioPenLote = _precioPenLote;
		precioPenLoteModified = true;
		precioPenLoteNull = false;
	}
	
	public void setNullPrecioPenLote()
	{
		precioPenLote = 0;
		precioPenLoteModified = true;
		precioPenLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenLote(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_LOTE");
  }
 
	public boolean isNullPrecioPenLote()
	{
		return precioPenLoteNull;
	}
	
	public double getPrecioPenPer()
	{
		return precioPenPer;
	}
	public void setPrecioPenPer(double _precioPenPer)
	{
		precioPenPer = _precioPenPer;
		precioPenPerModified = true;
		precioPenPerNull = false;
	}
	
	public void setNullPrecioPenPer()
	{
		precioPenPer = 0;
		precioPenPerModified = true;
		precioPenPerNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenPer(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_PER");
  }
 
	public boolean isNullPrecioPenPer()
	{
		return precioPenPerNull;
	}
	
	public double getPrecioEntPago()
	{
		return precioEntPago;
	}
	public void setPrecioEntPago(double _precioEntPago)
	{
		precioEntPago = _precioEntPago;
		precioEntPagoModified = true;
		precioEntPagoNull = false;
	}
	
	public void setNullPrecioEntPago()
	{
		precioEntPago = 0;
		precioEntPagoModified = true;
		precioEntPagoNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioEntPago(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_ENT_PAGO");
  }
 
	public boolean isNullPrecioEntPago()
	{
		return precioEntPagoNull;
	}
	
	public double getPrecioPenDesb()
	{
		return precioPenDesb;
	}
	public void setPrecioPenDesb(double _precioPenDesb)
	{
		precioPenDesb = _precioPenDesb;
		precioPenDesbModified = true;
		precioPenDesbNull = false;
	}
	
	public void setNullPrecioPenDesb()
	{
		precioPenDesb = 0;
		precioPenDesbModified = true;
		precioPenDesbNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumPrecioPenDesb(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "PRECIO_PEN_DESB");
  }
 
	public boolean isNullPrecioPenDesb()
	{
		return precioPenDesbNull;
	}
	
	public Date getFechaRecalculo()
	{
		return fechaRecalculo;
	}
	public void setFechaRecalculo(Date _fechaRecalculo)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaRecalculo = SQLLanguageHelper.simpleDateWithoutTime(_fechaRecalculo);
		fechaRecalculoModified = true;
		fechaRecalculoNull = (fechaRecalculo == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaRecalculo(Date)} instead.
	* @param _fechaRecalculo new value of the field
	*/
	public void setFechaRecalculoExtended(Date _fechaRecalculo)
	{
		// Keeps any time-of-day part; setFechaRecalculo would drop it.
		fechaRecalculo = _fechaRecalculo;
		fechaRecalculoModified = true;
		fechaRecalculoNull = (fechaRecalculo == null);
	}
	public void setNullFechaRecalculo()
	{
		fechaRecalculo = null;
		fechaRecalculoModified = true;
		fechaRecalculoNull = true;
	}
	public boolean isNullFechaRecalculo()
	{
		return fechaRecalculoNull;
	}
	
	public Date getFechaAutorizacion()
	{
		return fechaAutorizacion;
	}
	public void setFechaAutorizacion(Date _fechaAutorizacion)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaAutorizacion = SQLLanguageHelper.simpleDateWithoutTime(_fechaAutorizacion);
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = (fechaAutorizacion == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaAutorizacion(Date)} instead.
	* @param _fechaAutorizacion new value of the field
	*/
	public void setFechaAutorizacionExtended(Date _fechaAutorizacion)
	{
		// Keeps any time-of-day part; setFechaAutorizacion would drop it.
		fechaAutorizacion = _fechaAutorizacion;
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = (fechaAutorizacion == null);
	}
	public void setNullFechaAutorizacion()
	{
		fechaAutorizacion = null;
		fechaAutorizacionModified = true;
		fechaAutorizacionNull = true;
	}
	public boolean isNullFechaAutorizacion()
	{
		return fechaAutorizacionNull;
	}
	
	public long getCodVersionLote()
	{
		return codVersionLote;
	}
	public void setCodVersionLote(long _codVersionLote)
	{
		codVersionLote = _codVersionLote;
		codVersionLoteModified = true;
		codVersionLoteNull = false;
	}
	
	public void setNullCodVersionLote()
	{
		// Zeroed on null, so a null lot version reads as 0 through getCodVersionLote; check
		// isNullCodVersionLote.
		codVersionLote = 0;
		codVersionLoteModified = true;
		codVersionLoteNull = true;
	}
	
	/**
	* Returns the sum of a column within the specific constraints.
	* @param _connection open database connection
	* @param _where optional rest of the WHERE clause (filter)
	* @return sum of the column criteria in the current database
	* @throws SQLException exception during the sum of the column operation
	*/
	public static double sumCodVersionLote(Connection _connection, String _where) throws SQLException
  {
    // The sum comes back as a double even though the field is held as a long.
    return sumByCriteria(_connection, _where, "COD_VERSION_LOTE");
  }
 
	public boolean isNullCodVersionLote()
	{
		return codVersionLoteNull;
	}
	
	public Date getFechaAlbaran()
	{
		return fechaAlbaran;
	}
	public void setFechaAlbaran(Date _fechaAlbaran)
	{
		// The time of day is stripped as in setFecRegul, and the null flag follows the stored
		// result.
		fechaAlbaran = SQLLanguageHelper.simpleDateWithoutTime(_fechaAlbaran);
		fechaAlbaranModified = true;
		fechaAlbaranNull = (fechaAlbaran == null);
	}
	/**
	* <b>NOT SECURED</b>
	* Sets the field without additional cleaning policies (ie: DATE without TIME).
	* If needed, use {@link #setFechaAlbaran(Date)} instead.
	* @param _fechaAlbaran new value of the field
	*/
	public void setFechaAlbaranExtended(Date _fechaAlbaran)
	{
		// Keeps any time-of-day part; setFechaAlbaran would drop it.
		fechaAlbaran = _fechaAlbaran;
		fechaAlbaranModified = true;
		fechaAlbaranNull = (fechaAlbaran == null);
	}
	public void setNullFechaAlbaran()
	{
		fechaAlbaran = null;
		fechaAlbaranModified = true;
		fechaAlbaranNull = true;
	}
	public boolean isNullFechaAlbaran()
	{
		return fechaAlbaranNull;
	}
	
	public String getCodTermEnEnt()
	{
		if(codTermEnEnt == null)
			return "";
		// Null and the literal "null" both read as empty. isNullCodTermEnEnt is true only for a
		// real null.
		if(codTermEnEnt.equals("null")) return "";
		return codTermEnEnt;
	}
	public void setCodTermEnEnt(String _codTermEnEnt)
	{
		codTermEnEnt = _codTermEnEnt;
		codTermEnEntModified = true;
		codTermEnEntNull = (codTermEnEnt == null);
	}
	
	public void setNullCodTermEnEnt()
	{
		codTermEnEnt = null;
		codTermEnEntModified = true;
		codTermEnEntNull = true;
	}
	public boolean isNullCodTermEnEnt()
	{
		return codTermEnEntNull;
	}
	
	public String getCodTermEnCon()
	{
		// Null and the literal "null" both read as empty, the same as in the other string getters.
		if(codTermEnCon == null)
			return "";
		if(codTermEnCon.equals("null")) return "";
		return codTermEnCon;
	}
}

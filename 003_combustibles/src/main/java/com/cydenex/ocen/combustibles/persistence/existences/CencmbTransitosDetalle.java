package com.cydenex.ocen.combustibles.persistence.existences;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Provides persistence for TABLE CENCMB_TRANSITOS_DETALLE.
 */

public class CencmbTransitosDetalle{

	// SQL sentences
	private static final String SQL_INSERT_ALL=
		"INSERT INTO CENCMB_TRANSITOS_DETALLE("+
			"N_TRANSITOS_DETALLE,N_USUARIO,FEC_HOR_ACT,N_TRANSITOS,N_UNIDAD_SUMIN,N_MARCOS_ENTREGA,FECHA,"+
			"PRECIO_TRANSPORTE,PRECIO_TRANSPORTE_ANT,COSTE_CAMBIO_PRECIO_TRA,CANTIDAD_MESES_ANT,PRECIO_MEDIO,"+
			"PRECIO_MEDIO_ANT,COSTE_SALIDA_CENTRAL,CANTIDAD_MES,COSTE_AJUSTE_SAL_CENTRAL,OPTIMIST_LOCK"+
		") "+
		"VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

	private static final String SQL_DELETE=
		"DELETE FROM CENCMB_TRANSITOS_DETALLE "+
		"WHERE N_TRANSITOS_DETALLE=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ=
		"SELECT * FROM CENCMB_TRANSITOS_DETALLE "+
		"WHERE N_TRANSITOS_DETALLE=?";

	// Properties
	private long nTransitosDetalle;
	private boolean nTransitosDetalleNull=true;
	private boolean nTransitosDetalleModified=false;

	private long nUsuario;
	private boolean nUsuarioNull=true;
	private boolean nUsuarioModified=false;

	private Date fecHorAct;
	private boolean fecHorActNull=true;
	private boolean fecHorActModified=false;

	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;

	private long nTransitos;
	private boolean nTransitosNull=true;
	private boolean nTransitosModified=false;

	private long nUnidadSumin;
	private boolean nUnidadSuminNull=true;
	private boolean nUnidadSuminModified=false;

	private long nMarcosEntrega;
	private boolean nMarcosEntregaNull=true;
	private boolean nMarcosEntregaModified=false;

	private Date fecha;
	private boolean fechaNull=true;
	private boolean fechaModified=false;

	private double precioTransporte;
	private boolean precioTransporteNull=true;
	private boolean precioTransporteModified=false;

	private double precioTransporteAnt;
	private boolean precioTransporteAntNull=true;
	private boolean precioTransporteAntModified=false;

	private double costeCambioPrecioTra;
	private boolean costeCambioPrecioTraNull=true;
	private boolean costeCambioPrecioTraModified=false;

	private double cantidadMesesAnt;
	private boolean cantidadMesesAntNull=true;
	private boolean cantidadMesesAntModified=false;

	private double precioMedio;
	private boolean precioMedioNull=true;
	private boolean precioMedioModified=false;

	private double precioMedioAnt;
	private boolean precioMedioAntNull=true;
	private boolean precioMedioAntModified=false;

	private double costeSalidaCentral;
	private boolean costeSalidaCentralNull=true;
	private boolean costeSalidaCentralModified=false;

	private double cantidadMes;
	private boolean cantidadMesNull=true;
	private boolean cantidadMesModified=false;

	private double costeAjusteSalCentral;
	private boolean costeAjusteSalCentralNull=true;
	private boolean costeAjusteSalCentralModified=false;

	/**
	 * Returns the value of the property <code>nTransitosDetalle</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getNTransitosDetalle(){
		return nTransitosDetalle;
	}

	/**
	 * Sets the value of property <code>nTransitosDetalle</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _nTransitosDetalle Define the new value for property
	 */
	public void setNTransitosDetalle(long _nTransitosDetalle){
		nTransitosDetalle=_nTransitosDetalle;
		nTransitosDetalleModified=true;
		nTransitosDetalleNull=false;
	}

	/**
	 * Sets the property nTransitosDetalle to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullNTransitosDetalle(){
		nTransitosDetalle=0L;
		nTransitosDetalleModified=true;
		nTransitosDetalleNull=true;
	}

	/**
	 * Sums the column <code>nTransitosDetalle</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumNTransitosDetalle(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_TRANSITOS_DETALLE");
	}

	/**
	 * Returns if the property <code>nTransitosDetalle</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullNTransitosDetalle(){
		return nTransitosDetalleNull;
	}

	/**
	 * Returns the value of the property <code>nUsuario</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getNUsuario(){
		return nUsuario;
	}

	/**
	 * Sets the value of property <code>nUsuario</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _nUsuario Define the new value for property
	 */
	public void setNUsuario(long _nUsuario){
		nUsuario=_nUsuario;
		nUsuarioModified=true;
		nUsuarioNull=false;
	}

	/**
	 * Sets the property nUsuario to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullNUsuario(){
		nUsuario=0L;
		nUsuarioModified=true;
		nUsuarioNull=true;
	}

	/**
	 * Sums the column <code>nUsuario</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumNUsuario(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_USUARIO");
	}

	/**
	 * Returns if the property <code>nUsuario</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullNUsuario(){
		return nUsuarioNull;
	}

	/**
	 * Returns the value of the property <code>fecHorAct</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public Date getFecHorAct(){
		return fecHorAct;
	}

	/**
	 * Sets the value of property <code>fecHorAct</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param Date _fecHorAct Define the new value for property
	 */
	public void setFecHorAct(Date _fecHorAct){
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	 * Sets the value of property <code>fecHorAct</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param Date _fecHorAct Define the new value for property
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		fecHorAct=_fecHorAct;
		fecHorActModified=true;
		fecHorActNull=(fecHorAct==null);
	}

	/**
	 * Sets the property fecHorAct to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullFecHorAct(){
		fecHorAct=null;
		fecHorActModified=true;
		fecHorActNull=true;
	}

	/**
	 * Returns if the property <code>fecHorAct</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullFecHorAct(){
		return fecHorActNull;
	}

	/**
	 * Returns the value of the property <code>optimistLock</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getOptimistLock(){
		return optimistLock;
	}

	/**
	 * Sets the value of property <code>optimistLock</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _optimistLock Define the new value for property
	 */
	public void setOptimistLock(long _optimistLock){
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	/**
	 * Sets the property optimistLock to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullOptimistLock(){
		optimistLock=0L;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	/**
	 * Sums the column <code>optimistLock</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	/**
	 * Returns if the property <code>optimistLock</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	/**
	 * Returns the value of the property <code>nTransitos</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getNTransitos(){
		return nTransitos;
	}

	/**
	 * Sets the value of property <code>nTransitos</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _nTransitos Define the new value for property
	 */
	public void setNTransitos(long _nTransitos){
		nTransitos=_nTransitos;
		nTransitosModified=true;
		nTransitosNull=false;
	}

	/**
	 * Sets the property nTransitos to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullNTransitos(){
		nTransitos=0L;
		nTransitosModified=true;
		nTransitosNull=true;
	}

	/**
	 * Sums the column <code>nTransitos</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumNTransitos(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_TRANSITOS");
	}

	/**
	 * Returns if the property <code>nTransitos</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullNTransitos(){
		return nTransitosNull;
	}

	/**
	 * Returns the value of the property <code>nUnidadSumin</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getNUnidadSumin(){
		return nUnidadSumin;
	}

	/**
	 * Sets the value of property <code>nUnidadSumin</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _nUnidadSumin Define the new value for property
	 */
	public void setNUnidadSumin(long _nUnidadSumin){
		nUnidadSumin=_nUnidadSumin;
		nUnidadSuminModified=true;
		nUnidadSuminNull=false;
	}

	/**
	 * Sets the property nUnidadSumin to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullNUnidadSumin(){
		nUnidadSumin=0L;
		nUnidadSuminModified=true;
		nUnidadSuminNull=true;
	}

	/**
	 * Sums the column <code>nUnidadSumin</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumNUnidadSumin(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_UNIDAD_SUMIN");
	}

	/**
	 * Returns if the property <code>nUnidadSumin</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullNUnidadSumin(){
		return nUnidadSuminNull;
	}

	/**
	 * Returns the value of the property <code>nMarcosEntrega</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public long getNMarcosEntrega(){
		return nMarcosEntrega;
	}

	/**
	 * Sets the value of property <code>nMarcosEntrega</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param long _nMarcosEntrega Define the new value for property
	 */
	public void setNMarcosEntrega(long _nMarcosEntrega){
		nMarcosEntrega=_nMarcosEntrega;
		nMarcosEntregaModified=true;
		nMarcosEntregaNull=false;
	}

	/**
	 * Sets the property nMarcosEntrega to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullNMarcosEntrega(){
		nMarcosEntrega=0L;
		nMarcosEntregaModified=true;
		nMarcosEntregaNull=true;
	}

	/**
	 * Sums the column <code>nMarcosEntrega</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumNMarcosEntrega(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"N_MARCOS_ENTREGA");
	}

	/**
	 * Returns if the property <code>nMarcosEntrega</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullNMarcosEntrega(){
		return nMarcosEntregaNull;
	}

	/**
	 * Returns the value of the property <code>fecha</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public Date getFecha(){
		return fecha;
	}

	/**
	 * Sets the value of property <code>fecha</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param Date _fecha Define the new value for property (removes the time defined in the Date object)
	 */
	public void setFecha(Date _fecha){
		fecha=SQLLanguageHelper.simpleDateWithoutTime(_fecha);
		fechaModified=true;
		fechaNull=(fecha==null);
	}

	/**
	 * Sets the value of property <code>fecha</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param Date _fecha Define the new value for property (does not remove the time defined in the Date object)
	 */
	public void setFechaExtended(Date _fecha){
		fecha=_fecha;
		fechaModified=true;
		fechaNull=(fecha==null);
	}

	/**
	 * Sets the property fecha to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullFecha(){
		fecha=null;
		fechaModified=true;
		fechaNull=true;
	}

	/**
	 * Returns if the property <code>fecha</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullFecha(){
		return fechaNull;
	}

	/**
	 * Returns the value of the property <code>precioTransporte</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getPrecioTransporte(){
		return precioTransporte;
	}

	/**
	 * Sets the value of property <code>precioTransporte</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _precioTransporte Define the new value for property
	 */
	public void setPrecioTransporte(double _precioTransporte){
		precioTransporte=_precioTransporte;
		precioTransporteModified=true;
		precioTransporteNull=false;
	}

	/**
	 * Sets the property precioTransporte to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullPrecioTransporte(){
		precioTransporte=0;
		precioTransporteModified=true;
		precioTransporteNull=true;
	}

	/**
	 * Sums the column <code>precioTransporte</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumPrecioTransporte(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRECIO_TRANSPORTE");
	}

	/**
	 * Returns if the property <code>precioTransporte</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullPrecioTransporte(){
		return precioTransporteNull;
	}

	/**
	 * Returns the value of the property <code>precioTransporteAnt</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getPrecioTransporteAnt(){
		return precioTransporteAnt;
	}

	/**
	 * Sets the value of property <code>precioTransporteAnt</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _precioTransporteAnt Define the new value for property
	 */
	public void setPrecioTransporteAnt(double _precioTransporteAnt){
		precioTransporteAnt=_precioTransporteAnt;
		precioTransporteAntModified=true;
		precioTransporteAntNull=false;
	}

	/**
	 * Sets the property precioTransporteAnt to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullPrecioTransporteAnt(){
		precioTransporteAnt=0;
		precioTransporteAntModified=true;
		precioTransporteAntNull=true;
	}

	/**
	 * Sums the column <code>precioTransporteAnt</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumPrecioTransporteAnt(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRECIO_TRANSPORTE_ANT");
	}

	/**
	 * Returns if the property <code>precioTransporteAnt</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullPrecioTransporteAnt(){
		return precioTransporteAntNull;
	}

	/**
	 * Returns the value of the property <code>costeCambioPrecioTra</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getCosteCambioPrecioTra(){
		return costeCambioPrecioTra;
	}

	/**
	 * Sets the value of property <code>costeCambioPrecioTra</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _costeCambioPrecioTra Define the new value for property
	 */
	public void setCosteCambioPrecioTra(double _costeCambioPrecioTra){
		costeCambioPrecioTra=_costeCambioPrecioTra;
		costeCambioPrecioTraModified=true;
		costeCambioPrecioTraNull=false;
	}

	/**
	 * Sets the property costeCambioPrecioTra to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullCosteCambioPrecioTra(){
		costeCambioPrecioTra=0;
		costeCambioPrecioTraModified=true;
		costeCambioPrecioTraNull=true;
	}

	/**
	 * Sums the column <code>costeCambioPrecioTra</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumCosteCambioPrecioTra(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COSTE_CAMBIO_PRECIO_TRA");
	}

	/**
	 * Returns if the property <code>costeCambioPrecioTra</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullCosteCambioPrecioTra(){
		return costeCambioPrecioTraNull;
	}

	/**
	 * Returns the value of the property <code>cantidadMesesAnt</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getCantidadMesesAnt(){
		return cantidadMesesAnt;
	}

	/**
	 * Sets the value of property <code>cantidadMesesAnt</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _cantidadMesesAnt Define the new value for property
	 */
	public void setCantidadMesesAnt(double _cantidadMesesAnt){
		cantidadMesesAnt=_cantidadMesesAnt;
		cantidadMesesAntModified=true;
		cantidadMesesAntNull=false;
	}

	/**
	 * Sets the property cantidadMesesAnt to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullCantidadMesesAnt(){
		cantidadMesesAnt=0;
		cantidadMesesAntModified=true;
		cantidadMesesAntNull=true;
	}

	/**
	 * Sums the column <code>cantidadMesesAnt</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumCantidadMesesAnt(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CANTIDAD_MESES_ANT");
	}

	/**
	 * Returns if the property <code>cantidadMesesAnt</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullCantidadMesesAnt(){
		return cantidadMesesAntNull;
	}

	/**
	 * Returns the value of the property <code>precioMedio</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getPrecioMedio(){
		return precioMedio;
	}

	/**
	 * Sets the value of property <code>precioMedio</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _precioMedio Define the new value for property
	 */
	public void setPrecioMedio(double _precioMedio){
		precioMedio=_precioMedio;
		precioMedioModified=true;
		precioMedioNull=false;
	}

	/**
	 * Sets the property precioMedio to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullPrecioMedio(){
		precioMedio=0;
		precioMedioModified=true;
		precioMedioNull=true;
	}

	/**
	 * Sums the column <code>precioMedio</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumPrecioMedio(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRECIO_MEDIO");
	}

	/**
	 * Returns if the property <code>precioMedio</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullPrecioMedio(){
		return precioMedioNull;
	}

	/**
	 * Returns the value of the property <code>precioMedioAnt</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getPrecioMedioAnt(){
		return precioMedioAnt;
	}

	/**
	 * Sets the value of property <code>precioMedioAnt</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _precioMedioAnt Define the new value for property
	 */
	public void setPrecioMedioAnt(double _precioMedioAnt){
		precioMedioAnt=_precioMedioAnt;
		precioMedioAntModified=true;
		precioMedioAntNull=false;
	}

	/**
	 * Sets the property precioMedioAnt to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullPrecioMedioAnt(){
		precioMedioAnt=0;
		precioMedioAntModified=true;
		precioMedioAntNull=true;
	}

	/**
	 * Sums the column <code>precioMedioAnt</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumPrecioMedioAnt(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"PRECIO_MEDIO_ANT");
	}

	/**
	 * Returns if the property <code>precioMedioAnt</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullPrecioMedioAnt(){
		return precioMedioAntNull;
	}

	/**
	 * Returns the value of the property <code>costeSalidaCentral</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getCosteSalidaCentral(){
		return costeSalidaCentral;
	}

	/**
	 * Sets the value of property <code>costeSalidaCentral</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _costeSalidaCentral Define the new value for property
	 */
	public void setCosteSalidaCentral(double _costeSalidaCentral){
		costeSalidaCentral=_costeSalidaCentral;
		costeSalidaCentralModified=true;
		costeSalidaCentralNull=false;
	}

	/**
	 * Sets the property costeSalidaCentral to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullCosteSalidaCentral(){
		costeSalidaCentral=0;
		costeSalidaCentralModified=true;
		costeSalidaCentralNull=true;
	}

	/**
	 * Sums the column <code>costeSalidaCentral</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumCosteSalidaCentral(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COSTE_SALIDA_CENTRAL");
	}

	/**
	 * Returns if the property <code>costeSalidaCentral</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullCosteSalidaCentral(){
		return costeSalidaCentralNull;
	}

	/**
	 * Returns the value of the property <code>cantidadMes</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getCantidadMes(){
		return cantidadMes;
	}

	/**
	 * Sets the value of property <code>cantidadMes</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _cantidadMes Define the new value for property
	 */
	public void setCantidadMes(double _cantidadMes){
		cantidadMes=_cantidadMes;
		cantidadMesModified=true;
		cantidadMesNull=false;
	}

	/**
	 * Sets the property cantidadMes to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullCantidadMes(){
		cantidadMes=0;
		cantidadMesModified=true;
		cantidadMesNull=true;
	}

	/**
	 * Sums the column <code>cantidadMes</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumCantidadMes(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CANTIDAD_MES");
	}

	/**
	 * Returns if the property <code>cantidadMes</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullCantidadMes(){
		return cantidadMesNull;
	}

	/**
	 * Returns the value of the property <code>costeAjusteSalCentral</code> defined for TABLE CENCMB_TRANSITOS_DETALLE, but
	 * it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public double getCosteAjusteSalCentral(){
		return costeAjusteSalCentral;
	}

	/**
	 * Sets the value of property <code>costeAjusteSalCentral</code>. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 * @param double _costeAjusteSalCentral Define the new value for property
	 */
	public void setCosteAjusteSalCentral(double _costeAjusteSalCentral){
		costeAjusteSalCentral=_costeAjusteSalCentral;
		costeAjusteSalCentralModified=true;
		costeAjusteSalCentralNull=false;
	}

	/**
	 * Sets the property costeAjusteSalCentral to null. It does not access to the table, but it sets
	 * the indicated value to the local property in class CencmbTransitosDetalle.
	 */
	public void setNullCosteAjusteSalCentral(){
		costeAjusteSalCentral=0;
		costeAjusteSalCentralModified=true;
		costeAjusteSalCentralNull=true;
	}

	/**
	 * Sums the column <code>costeAjusteSalCentral</code> of TABLE CENCMB_TRANSITOS_DETALLE for the records matching the specified condition.
	 */
	public static double sumCosteAjusteSalCentral(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"COSTE_AJUSTE_SAL_CENTRAL");
	}

	/**
	 * Returns if the property <code>costeAjusteSalCentral</code> is defined as null for TABLE CENCMB_TRANSITOS_DETALLE,
	 * but it does not access to the table, it just returns the value of the local property defined for class CencmbTransitosDetalle.
	 */
	public boolean isNullCosteAjusteSalCentral(){
		return costeAjusteSalCentralNull;
	}

	/**
	 * Generates an exact copy of the current object.
	 */
	public CencmbTransitosDetalle copy(){
		CencmbTransitosDetalle newObj=new CencmbTransitosDetalle();

		if(this.nTransitosDetalleNull){
			newObj.setNullNTransitosDetalle();
		}else{
			newObj.setNTransitosDetalle(getNTransitosDetalle());
		}

		if(this.nUsuarioNull){
			newObj.setNullNUsuario();
		}else{
			newObj.setNUsuario(getNUsuario());
		}

		if(this.fecHorActNull){
			newObj.setNullFecHorAct();
		}else{
			newObj.setFecHorAct(getFecHorAct());
		}

		if(this.optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(getOptimistLock());
		}

		if(this.nTransitosNull){
			newObj.setNullNTransitos();
		}else{
			newObj.setNTransitos(getNTransitos());
		}

		if(this.nUnidadSuminNull){
			newObj.setNullNUnidadSumin();
		}else{
			newObj.setNUnidadSumin(getNUnidadSumin());
		}

		if(this.nMarcosEntregaNull){
			newObj.setNullNMarcosEntrega();
		}else{
			newObj.setNMarcosEntrega(getNMarcosEntrega());
		}

		if(this.fechaNull){
			newObj.setNullFecha();
		}else{
			newObj.setFecha(getFecha());
		}

		if(this.precioTransporteNull){
			newObj.setNullPrecioTransporte();
		}else{
			newObj.setPrecioTransporte(getPrecioTransporte());
		}

		if(this.precioTransporteAntNull){
			newObj.setNullPrecioTransporteAnt();
		}else{
			newObj.setPrecioTransporteAnt(getPrecioTransporteAnt());
		}

		if(this.costeCambioPrecioTraNull){
			newObj.setNullCosteCambioPrecioTra();
		}else{
			newObj.setCosteCambioPrecioTra(getCosteCambioPrecioTra());
		}

		if(this.cantidadMesesAntNull){
			newObj.setNullCantidadMesesAnt();
		}else{
			newObj.setCantidadMesesAnt(getCantidadMesesAnt());
		}

		if(this.precioMedioNull){
			newObj.setNullPrecioMedio();
		}else{
			newObj.setPrecioMedio(getPrecioMedio());
		}

		if(this.precioMedioAntNull){
			newObj.setNullPrecioMedioAnt();
		}else{
			newObj.setPrecioMedioAnt(getPrecioMedioAnt());
		}

		if(this.costeSalidaCentralNull){
			newObj.setNullCosteSalidaCentral();
		}else{
			newObj.setCosteSalidaCentral(getCosteSalidaCentral());
		}

		if(this.cantidadMesNull){
			newObj.setNullCantidadMes();
		}else{
			newObj.setCantidadMes(getCantidadMes());
		}

		if(this.costeAjusteSalCentralNull){
			newObj.setNullCosteAjusteSalCentral();
		}else{
			newObj.setCosteAjusteSalCentral(getCosteAjusteSalCentral());
		}

		return newObj;
	}

	/**
	 * Resets the modified flag for all the properties in the class until the object is updated or inserted again.
	 */
	protected void resetModifiedFlags(){
		nTransitosDetalleModified=false;
		nUsuarioModified=false;
		fecHorActModified=false;
		optimistLockModified=false;
		nTransitosModified=false;
		nUnidadSuminModified=false;
		nMarcosEntregaModified=false;
		fechaModified=false;
		precioTransporteModified=false;
		precioTransporteAntModified=false;
		costeCambioPrecioTraModified=false;
		cantidadMesesAntModified=false;
		precioMedioModified=false;
		precioMedioAntModified=false;
		costeSalidaCentralModified=false;
		cantidadMesModified=false;
		costeAjusteSalCentralModified=false;
	}

	/**
	 * Sets the modified flag for all the properties in the class. After calling this method, perform an update or an insert will store
	 * all the properties in the table (even if they were not initialized).
	 */
	protected void setModifiedFlags(){
		nTransitosDetalleModified=true;
		nUsuarioModified=true;
		fecHorActModified=true;
		optimistLockModified=true;
		nTransitosModified=true;
		nUnidadSuminModified=true;
		nMarcosEntregaModified=true;
		fechaModified=true;
		precioTransporteModified=true;
		precioTransporteAntModified=true;
		costeCambioPrecioTraModified=true;
		cantidadMesesAntModified=true;
		precioMedioModified=true;
		precioMedioAntModified=true;
		costeSalidaCentralModified=true;
		cantidadMesModified=true;
		costeAjusteSalCentralModified=true;
	}

	/**
	 * Stores the values of the current object to the database creating a new record. It only inserts the values that have
	 * been assigned using a <code>set</code> method.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns=new StringBuffer(312);
		StringBuffer strValues=new StringBuffer(51);
		char cFirstTime=' ';

		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(nTransitosDetalleModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_TRANSITOS_DETALLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(nUsuarioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_USUARIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(fecHorActModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(nTransitosModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_TRANSITOS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(nUnidadSuminModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_UNIDAD_SUMIN");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(nMarcosEntregaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_MARCOS_ENTREGA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(fechaModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(precioTransporteModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_TRANSPORTE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(precioTransporteAntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_TRANSPORTE_ANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(costeCambioPrecioTraModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_CAMBIO_PRECIO_TRA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(cantidadMesesAntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_MESES_ANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(precioMedioModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_MEDIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(precioMedioAntModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("PRECIO_MEDIO_ANT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(costeSalidaCentralModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_SALIDA_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(cantidadMesModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CANTIDAD_MES");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		if(costeAjusteSalCentralModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COSTE_AJUSTE_SAL_CENTRAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}

		// Always insert OPTIMIST_LOCK since even if the property was not set, the initial value must be saved.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		StringBuffer strSentence=new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_TRANSITOS_DETALLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		int iIndex=1;

		try{
			ps=_connection.prepareStatement(strSentence.toString());

			if(nTransitosDetalleModified){
				if(nTransitosDetalleNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,nTransitosDetalle);
				}
				iIndex++;
			}

			if(nUsuarioModified){
				if(nUsuarioNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}

			if(fecHorActModified){
				if(fecHorActNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if(nTransitosModified){
				if(nTransitosNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,nTransitos);
				}
				iIndex++;
			}

			if(nUnidadSuminModified){
				if(nUnidadSuminNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,nUnidadSumin);
				}
				iIndex++;
			}

			if(nMarcosEntregaModified){
				if(nMarcosEntregaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,nMarcosEntrega);
				}
				iIndex++;
			}

			if(fechaModified){
				if(fechaNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(fecha.getTime()));
				}
				iIndex++;
			}

			if(precioTransporteModified){
				if(precioTransporteNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,precioTransporte);
				}
				iIndex++;
			}

			if(precioTransporteAntModified){
				if(precioTransporteAntNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,precioTransporteAnt);
				}
				iIndex++;
			}

			if(costeCambioPrecioTraModified){
				if(costeCambioPrecioTraNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,costeCambioPrecioTra);
				}
				iIndex++;
			}

			if(cantidadMesesAntModified){
				if(cantidadMesesAntNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,cantidadMesesAnt);
				}
				iIndex++;
			}

			if(precioMedioModified){
				if(precioMedioNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,precioMedio);
				}
				iIndex++;
			}

			if(precioMedioAntModified){
				if(precioMedioAntNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,precioMedioAnt);
				}
				iIndex++;
			}

			if(costeSalidaCentralModified){
				if(costeSalidaCentralNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,costeSalidaCentral);
				}
				iIndex++;
			}

			if(cantidadMesModified){
				if(cantidadMesNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,cantidadMes);
				}
				iIndex++;
			}

			if(costeAjusteSalCentralModified){
				if(costeAjusteSalCentralNull){
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex,costeAjusteSalCentral);
				}
				iIndex++;
			}

			// OPTIMIST_LOCK always has a value.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}finally{
			if(ps!=null){
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Stores all the values of the current object to the database creating a new record. Any property which has not been assigned
	 * a value is stored as null.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		// Always insert OPTIMIST_LOCK since even if the property was not set, the initial value must be saved.
		PreparedStatement ps=null;
		int iIndex=1;

		try{
			ps=_connection.prepareStatement(SQL_INSERT_ALL);

			if(nTransitosDetalleNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nTransitosDetalle);
			}
			iIndex++;

			if(nUsuarioNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nUsuario);
			}
			iIndex++;

			if(fecHorActNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if(nTransitosNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nTransitos);
			}
			iIndex++;

			if(nUnidadSuminNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nUnidadSumin);
			}
			iIndex++;

			if(nMarcosEntregaNull){
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,nMarcosEntrega);
			}
			iIndex++;

			if(fechaNull){
				ps.setNull(iIndex,java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(fecha.getTime()));
			}
			iIndex++;

			if(precioTransporteNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,precioTransporte);
			}
			iIndex++;

			if(precioTransporteAntNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,precioTransporteAnt);
			}
			iIndex++;

			if(costeCambioPrecioTraNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,costeCambioPrecioTra);
			}
			iIndex++;

			if(cantidadMesesAntNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,cantidadMesesAnt);
			}
			iIndex++;

			if(precioMedioNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,precioMedio);
			}
			iIndex++;

			if(precioMedioAntNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,precioMedioAnt);
			}
			iIndex++;

			if(costeSalidaCentralNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,costeSalidaCentral);
			}
			iIndex++;

			if(cantidadMesNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,cantidadMes);
			}
			iIndex++;

			if(costeAjusteSalCentralNull){
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex,costeAjusteSalCentral);
			}
			iIndex++;

			// OPTIMIST_LOCK always has a value.
			ps.setLong(iIndex,1L);
			setOptimistLock(1L);

			ps.executeUpdate();
		}finally{
			if(ps!=null){
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Updates the values of the current object to the database updating an existing record, using the primary key for the search.
	 * The OPTIMIST_LOCK column will be compared to make an update many users are trying to update the same record at the same
	 * time, an exception will be raisen to signal that situation, the updated information can be refresh.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(346);
		char cFirstTime=' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1L;

		if(!fecHorActModified){
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if(nTransitosDetalleModified){
			strSet.append(cFirstTime);
			strSet.append("N_TRANSITOS_DETALLE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(nUsuarioModified){
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fecHorActModified){
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(nTransitosModified){
			strSet.append(cFirstTime);
			strSet.append("N_TRANSITOS");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(nUnidadSuminModified){
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(nMarcosEntregaModified){
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(fechaModified){
			strSet.append(cFirstTime);
			strSet.append("FECHA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(precioTransporteModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_TRANSPORTE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(precioTransporteAntModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_TRANSPORTE_ANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(costeCambioPrecioTraModified){
			strSet.append(cFirstTime);
			strSet.append("COSTE_CAMBIO_PRECIO_TRA");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(cantidadMesesAntModified){
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_MESES_ANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(precioMedioModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_MEDIO");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(precioMedioAntModified){
			strSet.append(cFirstTime);
			strSet.append("PRECIO_MEDIO_ANT");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(costeSalidaCentralModified){
			strSet.append(cFirstTime);
			strSet.append("COSTE_SALIDA_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(cantidadMesModified){
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_MES");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		if(costeAjusteSalCentralModified){
			strSet.append(cFirstTime);
			strSet.append("COSTE_AJUSTE_SAL_CENTRAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}

		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if(hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(84+strSet.length());
			strSentence.append("UPDATE CENCMB_TRANSITOS_DETALLE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_TRANSITOS_DETALLE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;

			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());

				if(nTransitosDetalleModified){
					if(nTransitosDetalleNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,nTransitosDetalle);
					}
					iIndex++;
				}

				if(nUsuarioModified){
					if(nUsuarioNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}

				if(fecHorActModified){
					if(fecHorActNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}

				if(nTransitosModified){
					if(nTransitosNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,nTransitos);
					}
					iIndex++;
				}

				if(nUnidadSuminModified){
					if(nUnidadSuminNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,nUnidadSumin);
					}
					iIndex++;
				}

				if(nMarcosEntregaModified){
					if(nMarcosEntregaNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,nMarcosEntrega);
					}
					iIndex++;
				}

				if(fechaModified){
					if(fechaNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(fecha.getTime()));
					}
					iIndex++;
				}

				if(precioTransporteModified){
					if(precioTransporteNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,precioTransporte);
					}
					iIndex++;
				}

				if(precioTransporteAntModified){
					if(precioTransporteAntNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,precioTransporteAnt);
					}
					iIndex++;
				}

				if(costeCambioPrecioTraModified){
					if(costeCambioPrecioTraNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,costeCambioPrecioTra);
					}
					iIndex++;
				}

				if(cantidadMesesAntModified){
					if(cantidadMesesAntNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,cantidadMesesAnt);
					}
					iIndex++;
				}

				if(precioMedioModified){
					if(precioMedioNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,precioMedio);
					}
					iIndex++;
				}

				if(precioMedioAntModified){
					if(precioMedioAntNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,precioMedioAnt);
					}
					iIndex++;
				}

				if(costeSalidaCentralModified){
					if(costeSalidaCentralNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,costeSalidaCentral);
					}
					iIndex++;
				}

				if(cantidadMesModified){
					if(cantidadMesNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,cantidadMes);
					}
					iIndex++;
				}

				if(costeAjusteSalCentralModified){
					if(costeAjusteSalCentralNull){
						psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex,costeAjusteSalCentral);
					}
					iIndex++;
				}

				if(optimistLock<99L){
					lNextOptimistLock=optimistLock+1;
				}else{
					lNextOptimistLock=1L;
				}

				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,nTransitosDetalle);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);

				if(psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TRANSITOS_DETALLE");
				}
			}finally{
				if(psUpdate!=null){
					psUpdate.close();
				}
			}

			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes one record from the database. If the OPTIMIST_LOCK field does not match with the value in the object, a
	 * gcgcCorruptedRegisterException will be launched, because that row has been changed since the object was loaded.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;

		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nTransitosDetalle);
			iIndex++;
			ps.setLong(iIndex,optimistLock);

			if(ps.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TRANSITOS_DETALLE");
			}
		}finally{
			if(ps!=null){
				ps.close();
			}
		}

		// Marks every property as modified so a later insert stores all of them again.
		setModifiedFlags();

		return true;
	}

	/**
	 * Searches in the database for the record with the primary key especified, and if it is found, the information
	 * is stored in an instance of the class CencmbTransitosDetalle.
	 */
	public static CencmbTransitosDetalle read(Connection _connection,long _nTransitosDetalle) throws SQLException{
		CencmbTransitosDetalle refCencmbTransitosDetalle=new CencmbTransitosDetalle();
		PreparedStatement ps=null;
		int iIndex=1;

		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nTransitosDetalle);
		iIndex++;

		ResultSet rs=ps.executeQuery();

		if(rs.next()){
			refCencmbTransitosDetalle.loadResultSet(rs);
		}else{
			refCencmbTransitosDetalle=null;
		}

		ps.close();

		return refCencmbTransitosDetalle;
	}

	/**
	 * Stores the information of the current register in the resultSet to the local properties in the object,
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		nTransitosDetalle=_rs.getLong("N_TRANSITOS_DETALLE");
		nTransitosDetalleNull=_rs.wasNull();

		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull=_rs.wasNull();

		if(_rs.getDate("FEC_HOR_ACT")!=null){
			fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			fecHorAct=null;
		}

		fecHorActNull=_rs.wasNull();

		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();

		nTransitos=_rs.getLong("N_TRANSITOS");
		nTransitosNull=_rs.wasNull();

		nUnidadSumin=_rs.getLong("N_UNIDAD_SUMIN");
		nUnidadSuminNull=_rs.wasNull();

		nMarcosEntrega=_rs.getLong("N_MARCOS_ENTREGA");
		nMarcosEntregaNull=_rs.wasNull();

		if(_rs.getDate("FECHA")!=null){
			fecha=new Date(_rs.getDate("FECHA").getTime());
		}else{
			fecha=null;
		}

		fechaNull=_rs.wasNull();

		precioTransporte=_rs.getDouble("PRECIO_TRANSPORTE");
		precioTransporteNull=_rs.wasNull();

		precioTransporteAnt=_rs.getDouble("PRECIO_TRANSPORTE_ANT");
		precioTransporteAntNull=_rs.wasNull();

		costeCambioPrecioTra=_rs.getDouble("COSTE_CAMBIO_PRECIO_TRA");
		costeCambioPrecioTraNull=_rs.wasNull();

		cantidadMesesAnt=_rs.getDouble("CANTIDAD_MESES_ANT");
		cantidadMesesAntNull=_rs.wasNull();

		precioMedio=_rs.getDouble("PRECIO_MEDIO");
		precioMedioNull=_rs.wasNull();

		precioMedioAnt=_rs.getDouble("PRECIO_MEDIO_ANT");
		precioMedioAntNull=_rs.wasNull();

		costeSalidaCentral=_rs.getDouble("COSTE_SALIDA_CENTRAL");
		costeSalidaCentralNull=_rs.wasNull();

		cantidadMes=_rs.getDouble("CANTIDAD_MES");
		cantidadMesNull=_rs.wasNull();

		costeAjusteSalCentral=_rs.getDouble("COSTE_AJUSTE_SAL_CENTRAL");
		costeAjusteSalCentralNull=_rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Searches in the database for the records matching the specified condition, and
	 * for each register found, the information is stored in an instance of the class CencmbTransitosDetalle. The instances
	 * are stored in an object of type Vector.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_TRANSITOS_DETALLE ";

		if((_where!=null)&&(_where.trim().length()>0)){
			query+="WHERE "+_where+" ";
		}

		if((_sort!=null)&&(_sort.trim().length()>0)){
			query+=" ORDER BY "+_sort+" ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		Vector myCencmbTransitosDetallees=new Vector();

		while(ls_rs.next()){
			CencmbTransitosDetalle myCencmbTransitosDetalle=new CencmbTransitosDetalle();
			myCencmbTransitosDetalle.loadResultSet(ls_rs);
			myCencmbTransitosDetallees.addElement(myCencmbTransitosDetalle);
		}

		ls_rs.close();
		myStatement.close();

		return myCencmbTransitosDetallees;
	}

	/**
	 * Searches in the database for the records matching the specified condition, and for each register found, the information is
	 * stored in an instance of the class CencmbTransitosDetalle. The instances are stored in an object of type ISQLIterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENCMB_TRANSITOS_DETALLE ";

		if((_where!=null)&&(_where.trim().length()>0)){
			query+="WHERE "+_where+" ";
		}

		if((_sort!=null)&&(_sort.trim().length()>0)){
			query+=" ORDER BY "+_sort+" ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ISQLIterator itCencmbTransitosDetallees=new SQLIterator(ls_rs);
		return itCencmbTransitosDetallees;
	}

	/**
	 * Counts the registers in the database for the records matching the specified condition.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TRANSITOS_DETALLE ";

		if((_where!=null)&&(_where.trim().length()>0)){
			query+="WHERE "+_where+" ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * Sums the column specified in the database for the records matching the specified condition.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_TRANSITOS_DETALLE ";

		if((_where!=null)&&(_where.trim().length()>0)){
			query+="WHERE "+_where+" ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Execute a function on the database for the records matching the specified condition.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function)
 		throws SQLException{

		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_TRANSITOS_DETALLE ";

		if((_where!=null)&&(_where.trim().length()>0)){
			query+="WHERE "+_where+" ";
		}

		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;

		if(ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");

			if(obj_result instanceof BigDecimal){
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			}else{
				if(obj_result instanceof Timestamp){
					obj_result=new Date(((Timestamp)obj_result).getTime());
				}
			}
		}

		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/**
	 * Maximum value for column in the database for the records matching the specified condition.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Minimum value for column in the database for the records matching the specified condition.
	 */
	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Gets a new unused identifier for the property <code>nTransitosDetalle</code> directly from the database sequence.
	 */
	public void newId(Connection _connection) throws SQLException{
		setNTransitosDetalle(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_TRANSITOS_DETALLE",this.getClass().getName(),_connection));
	}

	/**
	 * Gets a new unused identifier for the property <code>nTransitosDetalle</code> directly from the database sequence.
	 */
	public void newId() throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;

		try{
			conn=refPool.getConnection();
			newId(conn);
		}finally{
			if(conn!=null){
				refPool.freeConnection(conn);
			}
		}
	}

	/**
	 * Implements a ISQLIterator over a ResultSet.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs)throws SQLException{
			rs=_rs;
			ne=rs.next();
		}

		public boolean hasNext()throws SQLException{
			return ne;
		}

		public Object next()throws SQLException{
			if(hasNext()){
				CencmbTransitosDetalle myCencmbTransitosDetalle=new CencmbTransitosDetalle();
				myCencmbTransitosDetalle.loadResultSet(rs);
				ne=rs.next();
				return myCencmbTransitosDetalle;
			}

			throw new NoSuchElementException();
		}

		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}

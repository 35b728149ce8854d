package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/** 
 * Process an automatic renovation respect the Contract Service exceeds the date end.
 */
public class CenCmbAutoRenovationContractServiceBatch
{
	/**
	 * Recorded as the modifying user on every contract, price concept and price detail row this
	 * batch updates.
	 */
	private final static long userId = 666L ;
	//-------------------------------------------------------------------------------
	/**
	 * Get the contract services that requires automatic renovation. 
	 * @param _conn Connection.
	 * @param _dat_fecCalculada Date that must fall within the validity period of the contract service.
	 * @return Vector that contains all contract services.
	 * @throws SQLException
	 * @throws Exception
	 */
	public Vector getContractServiceToRenovation(Connection _conn,Date _dat_fecCalculada) throws SQLException,Exception
	{
		/** Persistence object of the Contract Service. */
		CencmbContServicios tabla_ContServicios = null ;
		tabla_ContServicios = new CencmbContServicios() ;
		// Contract Service returned
		Vector v_ContractServices = new Vector() ;
		// Execute a SQL SELECT instruction tht select Contract Services to Auto Renovation and return a Vector
		// with the obtained data
		String str_Where; 
		// Filter: service type other than 'TRA', state not 'CER', 'RES' or 'BOR', renewal flag
		// set, and the given date inside the validity period.
		str_Where =    " (COD_TIPO_SERVICIO <> 'TRA')" ; 
		str_Where=str_Where+" AND ";
		str_Where=str_Where+ " (COD_ESTADO <> 'CER' AND COD_ESTADO <> 'RES' AND COD_ESTADO <> 'BOR')";
		str_Where=str_Where+" AND ";
		str_Where=str_Where + " (RENOVACION = 1) " ;
		str_Where=str_Where+" AND ";
		// The date enters the text through java.sql.Date.toString(), which gives yyyy-mm-dd.
		// BETWEEN is inclusive, so a period ending on that exact date still qualifies.
		str_Where=str_Where + " (TO_DATE('"+_dat_fecCalculada +"','YYYY/MM/DD') BETWEEN FEC_VIGENCIA_DESDE AND FEC_VIGENCIA_HASTA) " ;
		v_ContractServices = tabla_ContServicios.search(_conn,str_Where, null);
		return v_ContractServices ;
	}
	//-------------------------------------------------------------------------------
	/**
	 * Obtain a Vector of Prices Concepts from a Contract Service. 
	 * @param _conn Connection.
	 * @param _nContServicios Contract Service code.
	 * @throws SQLException, Exception.
	 * @return Vector with Prices Concepts obtained from a Contract Service.
	 */
	public Vector getPricesConceptsByNContServicios(Connection _conn,long _nContServicios) throws SQLException,Exception
	{
		/** Persistence Object of Prices(sub-detail) */
		CencmbContservPrecios tabla_contservPrecios = null ;
		tabla_contservPrecios = new CencmbContservPrecios() ;
		Vector v_PricesConcepts = new Vector() ;
		// Execute a SQL SELECT instruction that select prices using the the NContServicios concept
		// Return a Vector with the obtained data
		String str_Where;
		// The id is a long and is appended unquoted, as a numeric comparison.
		str_Where = "N_CONT_SERVICIOS = " +_nContServicios ;
		v_PricesConcepts = tabla_contservPrecios.search(_conn,str_Where, null);
		return v_PricesConcepts ;
	}
	//-------------------------------------------------------------------------------
	/**
	 * Obtain a Vector of Prices Details that depends of a Prices Concept. 
	 * @param _conn Connection.
	 * @param _nContservPrecios Concepts Table unique identifier.
	 * @throws SQLException,Exception.
	 * @return Vector that contains the Prices details.
	 */
	public Vector getPricesDetailsByNContServPrecios(Connection _conn,long _nContservPrecios) throws SQLException,Exception
	{
		/** Persistence Object of Prices(sub-detail) */
		CencmbContservPreciosDet tabla_contservPreciosDet = null ;
		tabla_contservPreciosDet = new CencmbContservPreciosDet() ;
		Vector v_PricesDetail = new Vector() ;
		// Execute a SQL SELECT instruction that select details of prices using the NContservPrecios
		// Return a Vector with the obtained data
		String str_Where;
		/**
		 * When not Fixed Price (is Index) the prices details are processed in sequence, so they
		 * must be returned ordered.
		 */ 
		str_Where = "N_CONTSERV_PRECIOS = " +_nContservPrecios + " ORDER BY N_CONTSERV_PRECIOS_DET";
		v_PricesDetail = tabla_contservPreciosDet.search(_conn,str_Where, null);
		return v_PricesDetail ;
	}
	//-------------------------------------------------------------------------------
	/**
	 * Set data into Contract Service Table. 
	 * @param _conn Connection.
	 * @param _r_ContServicios Contract Service Table.
	 * @throws SQLException,Exception.
	 * @return Date with the new final date.
	 */
	public Date setNewDataIntoCencmbContServicios(Connection _conn,CencmbContServicios _r_ContServicios) throws SQLException,Exception
	{
		CenCmbDate cmbDate = new CenCmbDate() ;
		Date  dt_old_fec_inicio	= _r_ContServicios.getFecVigenciaDesde() ;
		Date  dt_old_fec_fin		= _r_ContServicios.getFecVigenciaHasta() ;
		long l_renov					= _r_ContServicios.getNumRenov() ;
		l_renov++ ;
	 	// The old period length is kept so the renewed period has the same length. If the old
	 	// period ran from day 1 to day 365 and this returns 364, the new one runs from day 366 to
	 	// day 730.
	 	int daysBetween = CenCmbDate.getDaysBetweenDates(dt_old_fec_fin,dt_old_fec_inicio) ;
	 	Calendar calendar ;
	 	// Step 1 : initial date = final (old) + 1 day
		calendar = new GregorianCalendar() ;
		calendar.clear() ;
		calendar.setTime(dt_old_fec_fin);
	 	calendar.add(Calendar.DAY_OF_MONTH,1);
		Date dt_new_fec_inicio = new Date(calendar.getTime().getTime());
		// Step 2 : final date = initial date + number of days between the old dates
		calendar = new GregorianCalendar();
		calendar.clear() ;
		calendar.setTime(dt_new_fec_inicio);
		calendar.add(Calendar.DAY_OF_MONTH,daysBetween);
		Date dt_new_fec_fin = new Date(calendar.getTime().getTime());
		_r_ContServicios.setNumRenov(l_renov) ;
		_r_ContServicios.setFecVigenciaDesde(dt_new_fec_inicio) ;
		_r_ContServicios.setFecVigenciaHasta(dt_new_fec_fin) ;
		// The user who made de last operation whit the data
		_r_ContServicios.setNUsuario(this.userId) ;
		_r_ContServicios.setOptimistLock(_r_ContServicios.getOptimistLock()) ;
		// The last-update timestamp is the current clock time, not a date derived from the
		// contract.
		_r_ContServicios.setFecHorActExtended(new Date((new java.util.Date()).getTime())) ;
		// Autocommit is off on the batch connection, so this is only persisted when main commits
		// after every price concept of the contract.
		_r_ContServicios.update(_conn);
		// Only the new end is returned; the caller reads the new start back from the same object.
		return dt_new_fec_fin;
	}
	//-------------------------------------------------------------------------------	
	/**
	 * Set data into Prices Concepts Table.
	 * @param _conn Connection.
	 * @param _r_ContServPrecios Prices contract service persistence object.
	 * @param _dt_fec_ini_vigencia_old Old initial date of contract service.
	 * @param _dt_fec_ini_vigencia_new New initial date of contract service.
	 * @param _dt_new_fin_vigencia New final date of contract service.
	 * @throws SQLException,Exception.
	 */
	public void setNewDataIntoCencmbContservPrecios(Connection _conn,CencmbContservPrecios _r_ContServPrecios,
																	Date _dt_fec_ini_vigencia_old,Date _dt_fec_ini_vigencia_new,
																	Date _dt_new_fin_vigencia) throws  SQLException,Exception
	{
		Vector v_ContServPreciosDet = new Vector() ;
		// The user who made de last operation whit the data
		_r_ContServPrecios.setNUsuario(this.userId) ;
		_r_ContServPrecios.setOptimistLock(_r_ContServPrecios.getOptimistLock()) ;
		_r_ContServPrecios.setFecHorActExtended(new Date((new java.util.Date()).getTime())) ;
		// Details come ordered by N_CONTSERV_PRECIOS_DET, which the Index branch below depends on.
		v_ContServPreciosDet = getPricesDetailsByNContServPrecios(_conn, _r_ContServPrecios.getNContservPrecios()) ;
		// Details are shifted before the concept row is updated, all in the caller's transaction.
		setNewDataIntoCencmbContservPreciosDetalle(_conn,v_ContServPreciosDet,_dt_fec_ini_vigencia_old,
																_dt_fec_ini_vigencia_new,_dt_new_fin_vigencia,
																_r_ContServPrecios.getCodCondTemporal(),_r_ContServPrecios.getCodPeriodoPre()) ;
		_r_ContServPrecios.update(_conn);
	}	
	//-------------------------------------------------------------------------------
	/**
	 * Set data into Prices Details Table.
	 * @param _conn Connection.
	 * @param _v_ContServPreciosDet Vector that contains Prices Details obtained from a Contract service.
	 * @param _dt_fec_ini_vigencia_old Old initial date of contract service.
	 * @param _dt_fec_ini_vigencia_new New initial date of contract service.
	 * @param _dt_new_fin_vigencia New final date of contract service.
	 * @param _conTemporal Contract Service condition. 'IG' means Index, any other value Fixed Price.
	 * @param _periodicity Periodicity of Prices, as understood by CenCmbDate.calculaFecha.
	 * @throws SQLException,Exception.
	 */
	public void setNewDataIntoCencmbContservPreciosDetalle(Connection _conn,Vector _v_ContServPreciosDet,
																			Date _dt_fec_ini_vigencia_old,Date _dt_fec_ini_vigencia_new,
																			Date _dt_new_fin_vigencia,
																			String _conTemporal, String _periodicity) throws SQLException,Exception
	{
		CencmbContservPreciosDet r_ContServPreciosDet = new CencmbContservPreciosDet() ;
		CencmbContservPreciosDet r_ContServPreciosDet_next = new CencmbContservPreciosDet() ;
		CenCmbDate cmbDate = new CenCmbDate() ;
		int int_lon = _v_ContServPreciosDet.size() ;
		Date  dt_fecha_hasta_new ;
		// Any value other than "IG" takes the Fixed Price branch. A null condition throws
		// NullPointerException here.
		if (!_conTemporal.equals("IG"))/**Fixed Price*/
		{
			for (int i=0;i < int_lon;i++)
			{
				r_ContServPreciosDet = (CencmbContservPreciosDet)_v_ContServPreciosDet.elementAt(i);
				// Fixed Price: each detail keeps its day offset from the contract start. A detail
				// starting 30 days after the old start moves to 30 days after the new start.
				int daysBetween = CenCmbDate.getDaysBetweenDates(r_ContServPreciosDet.getFecDesde(),_dt_fec_ini_vigencia_old) ;
				// A zero offset maps straight to the new start without calling calculaFecha.
				if (daysBetween==0)
				{
					r_ContServPreciosDet.setFecDesde(_dt_fec_ini_vigencia_new) ;
				}
				else
				{
					Date fecha_siguiente = CenCmbDate.calculaFecha(_dt_fec_ini_vigencia_new,"DIA",daysBetween);
					r_ContServPreciosDet.setFecDesde(fecha_siguiente) ;
				}
				// The end date is shifted by its own offset from the old start, with no zero
				// shortcut.
				daysBetween = CenCmbDate.getDaysBetweenDates(r_ContServPreciosDet.getFecHasta(),_dt_fec_ini_vigencia_old) ;
				Date fecha_siguiente = CenCmbDate.calculaFecha(_dt_fec_ini_vigencia_new,"DIA",daysBetween);
				r_ContServPreciosDet.setFecHasta(fecha_siguiente) ;
				// The user who made de last operation whit the data
				r_ContServPreciosDet.setNUsuario(this.userId) ;
				r_ContServPreciosDet.setOptimistLock(r_ContServPreciosDet.getOptimistLock()) ;
				r_ContServPreciosDet.setFecHorActExtended(new Date((new java.util.Date()).getTime())) ;
				r_ContServPreciosDet.update(_conn);
			}
		}
		else/**Index*/
		{
			// Index: details are laid end to end from the new start, one period each.
			// dt_fecha_hasta_new always holds the start of the next free slot.
			dt_fecha_hasta_new = _dt_fec_ini_vigencia_new ;
			for (int i=0;i < int_lon;i++)
			{
				r_ContServPreciosDet = (CencmbContservPreciosDet)_v_ContServPreciosDet.elementAt(i);
				Date dt_fecha_desde_old = r_ContServPreciosDet.getFecDesde() ;
				// The last detail has no successor to compare with, so it always takes a period of
				// its own.
				if ((i+1)<int_lon)
				{
					r_ContServPreciosDet_next = (CencmbContservPreciosDet)_v_ContServPreciosDet.elementAt(i+1) ;
					r_ContServPreciosDet.setFecDesde(dt_fecha_hasta_new) ;
					Date  dt_fecha_aux = dt_fecha_hasta_new ;
					// The detail ends the day before the next slot starts. If _periodicity means
					// one month and the slot starts on the 1st, it ends on the last day of that
					// month.
					dt_fecha_hasta_new = CenCmbDate.calculaFecha(dt_fecha_hasta_new,_periodicity,1) ;
					// It is clipped to the new contract end only when the next slot starts
					// strictly after that end.
					if (dt_fecha_hasta_new.compareTo(_dt_new_fin_vigencia)>0)
					{
						 r_ContServPreciosDet.setFecHasta(_dt_new_fin_vigencia) ;
					}
					else
					{
						r_ContServPreciosDet.setFecHasta(CenCmbDate.calculaFecha(dt_fecha_hasta_new,"DIA",-1)) ;
					}
					// Details sharing the same start date keep the same new period
					if (r_ContServPreciosDet_next.getFecDesde().compareTo(dt_fecha_desde_old)==0)
					{
						// Rewinding makes the next detail get the same new start and end. The test
						// uses the old start, captured before setFecDesde overwrote it.
						dt_fecha_hasta_new = dt_fecha_aux ;
					}
				}
				else
				{
					r_ContServPreciosDet.setFecDesde(dt_fecha_hasta_new) ;
					dt_fecha_hasta_new = CenCmbDate.calculaFecha(dt_fecha_hasta_new,_periodicity,1) ;
					if (dt_fecha_hasta_new.compareTo(_dt_new_fin_vigencia)>0)
					{
						 r_ContServPreciosDet.setFecHasta(_dt_new_fin_vigencia) ;
					}
					else
					{
						r_ContServPreciosDet.setFecHasta(CenCmbDate.calculaFecha(dt_fecha_hasta_new,"DIA",-1)) ;
					}
				}
				// The user who made de last operation whit the data
				r_ContServPreciosDet.setNUsuario(this.userId) ;
				r_ContServPreciosDet.setOptimistLock(r_ContServPreciosDet.getOptimistLock()) ;
				r_ContServPreciosDet.setFecHorActExtended(new Date((new java.util.Date()).getTime())) ;
				r_ContServPreciosDet.update(_conn);
			}
		}
	}	
	//-------------------------------------------------------------------------------
	/**
	 * This is the BATCH main entry for automatic renovation contract service.
	 * @param argv Not used.
	 */
	public static void main(String[] argv) throws Exception
	{		
		Log log_trace = Log.getInstance() ;
		log_trace.trace("INIT CenCmbAutoRenovationContractServiceBatch") ;
		Connection conn = null;
		CenCmbAutoRenovationContractServiceBatch o_autoRenovation = new CenCmbAutoRenovationContractServiceBatch() ;
		CenCmbDate cmbDate = new CenCmbDate() ;
		CencmbContServicios r_ContServicios = new CencmbContServicios() ;
		CencmbContservPrecios r_ContServPrecios = new CencmbContservPrecios() ;
		CencmbContservPreciosDet r_ContServPreciosDet = new CencmbContservPreciosDet() ;
		// Acquire a connection with the database from pool created
		Pool dbPool = null;
		// Obtain the date of the system.
		Date  dat_actualTime = new Date((new java.util.Date()).getTime());
		Date  dat_fechaCalculada = null;
		Date  dt_fec_ini_vigencia_old ;
		Date  dt_fec_ini_vigencia_new ;
		Date  dt_old_fec_inicio ;
		Date  dt_old_fec_fin ;
		Date  dt_new_fin_vigencia = null;
		// Contract Service returned
		Vector v_ContractServices = new Vector() ;
		Vector v_PriceConcepts = new Vector() ;
		Vector v_ContServPreciosDet = new Vector() ;
		try
		{
			String sys = System.getProperty("user.name");
			dbPool = Pool.getInstance();
			/** Create a connection to the Database */
			conn = dbPool.getConnection("dbcencom",o_autoRenovation.getClass().getName());
			// With autocommit off, each contract commits together with its concepts and details.
			conn.setAutoCommit(false);
			// Number of days ( 15 days ) to auto renovation
			dat_fechaCalculada = cmbDate.calculaFecha(dat_actualTime,"DIA",-15);
			// Contract Services to auto-renovation as a vector
			v_ContractServices = o_autoRenovation.getContractServiceToRenovation(conn,dat_fechaCalculada);
			// An empty list skips the loop and only writes a trace line.
			int int_lon = v_ContractServices.size();
			for (int i=0;i < int_lon;i++)
			{
				try
				{
					// The old start has to be read before setNewDataIntoCencmbContServicios
					// overwrites it. The new start is read back from the object afterwards.
					r_ContServicios = (CencmbContServicios)v_ContractServices.elementAt(i);
					log_trace.trace("Updating Contract Service code ...."+r_ContServicios.getCodContrato())	;
					// Old start date to add record in PreciosDet table
					dt_fec_ini_vigencia_old = r_ContServicios.getFecVigenciaDesde() ;
					// Set new data in parameter Contract Service Table
					dt_new_fin_vigencia = o_autoRenovation.setNewDataIntoCencmbContServicios(conn,r_ContServicios) ;
					// New start date to add record in PreciosDet table
					dt_fec_ini_vigencia_new = r_ContServicios.getFecVigenciaDesde() ;
					// Prices Concepts of a Contract Service
					v_PriceConcepts = o_autoRenovation.getPricesConceptsByNContServicios(conn, r_ContServicios.getNContServicios());
						// Loop through all of the Concepts found
					int int_longi = v_PriceConcepts.size();
					// Each price concept and its details are updated on the same connection and
					// commit together with the contract.
					for (int j=0;j < int_longi;j++)
					{
						r_ContServPrecios = (CencmbContservPrecios)v_PriceConcepts.elementAt(j);
						// Set new data In  Concepts table
						o_autoRenovation.setNewDataIntoCencmbContservPrecios(conn,r_ContServPrecios,dt_fec_ini_vigencia_old,dt_fec_ini_vigencia_new,dt_new_fin_vigencia) ;
					}
					// Commit the transaction
					conn.commit();
					log_trace.trace("Automatic Renovation process successfully for Contract Service code:"+ r_ContServicios.getCodContrato()) ;
				}
				catch (Exception e)
				{
					// A failing contract is rolled back and logged, and the loop goes on with the next one.
					try
					{
						conn.rollback();
					}
					catch ( Exception e2 )
					{
						log_trace.error(e2.toString());
					}
					log_trace.error("ERROR updating Contract Service code: " + r_ContServicios.getCodContrato() +".REASON:" + e.toString()) ;
				}
			}
			if (int_lon==0)
			{
				log_trace.trace("There aren\u00b4t Contract Service to Auto Renovation") ;
			}
		}	
		catch (SQLException e)
		{
			//An unexpected error has taken place
			log_trace.error(e.toString());
			// SQL errors outside the per-contract loop are logged and printed, and are not
			// rethrown, so main ends normally.
			System.err.println(e.toString());
		}
		catch (Exception e)
		{
			// Any other error triggers a rollback and is rethrown after logging.
			log_trace.error(e.toString());
			try
			{
				// Perform the rollback
				conn.rollback();
				log_trace.trace("Rollback") ;
				log_trace.trace("There are error on process. AutoRenovation Contract Service Error.") ;
			}
			catch ( Exception e2 )
			{
				log_trace.error(e2.toString());
			}
			// Rethrow the exception
			throw e;
		}
		finally
		{
			// Close the connection to the database
			dbPool.freeConnection("dbcencom",o_autoRenovation.getClass().getName(),conn);
			// The connection goes back to the pool whatever the outcome.
			conn = null;
			log_trace.trace("END CenCmbAutoRenovationContractServiceBatch") ;
		}
	}
}

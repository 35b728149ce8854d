/*
 * Computes per-unit valuations for a payment forecast and writes them back to its distribution
 * rows and to the forecast itself, in either the estimated mode (indicator "CEI") or the real mode
 * (any other indicator). valorationCalculation reads the forecast, then fillFrameList builds a
 * table of delivery frames for its supply unit, adds up each frame's concept costs and copies
 * distribution quantities onto plant frames. A frame's unit value is its cost divided by the
 * quantity of the plant frames beneath it, plus the same value for each ancestor frame. The
 * overall value is the forecast cost divided by the summed plant quantities. The connection,
 * bundle and frame table are instance fields that valorationCalculation sets on each call, and the
 * helpers rely on them being set first.
 */
package com.cydenex.ocen.combustibles.domain.bill.pay_prev;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.util.CenCmbFrameRecord;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbValorationCalculationPrevPay
{
	/**
	 * Frame records keyed by their frame id as Long; rebuilt empty on each valorationCalculation
	 * call and shared by every helper that reads or updates frame costs and quantities.
	 */
	protected Hashtable hshFrameList;
	ResourceBundle resourceBundle;
	Connection conn;
	/**
	 * Id of the frame at node 1, level 2 of the supply unit, or null when there is none; set by
	 * createFrameList.
	 */
	Long lonFirstFrame;

	/**
	 * Looks up the plant code of a store through the company's element cache and boxes it as a
	 * Long.
	 */
	protected Long getCentral(long codEmpresa, long codAlmacen){
		CenCmbBdiElements bdi = CenCmbBdiElements.getInstance( codEmpresa );
		CenCmbStores cmbStore = bdi.getStore( codAlmacen );
		return ( new Long(cmbStore.getNCodCentral()));
	}

	/**
	 * Loads every delivery frame of the supply unit into hshFrameList, copying its parent id and
	 * store; only frames of type "EC" that have a store get a plant code, and only those frames
	 * later receive quantities. Fails with a business error when the unit has no frames.
	 */
	protected void createFrameList( long codEmpresa, long nUnidadSumin )
		throws SQLException, BusinessRuleException
	{
		Log log = Log.getInstance();
		log.trace("Inicio createFrameList = " + nUnidadSumin);
		// Cleared first so a value from an earlier call never survives when this unit has no node
		// 1, level 2 frame.
		this.lonFirstFrame = null;
    CencmbMarcosEntrega cmbMarcoEntrega = null;
    CenCmbFrameRecord cmbFrame;
		Vector vecMarcoEntrega = new Vector();
		String strQuery = "N_UNIDAD_SUMIN = " + nUnidadSumin;
		String strSort = "";

		vecMarcoEntrega = CencmbMarcosEntrega.search(conn, strQuery, strSort);
		if( vecMarcoEntrega.size() <= 0 )
			throw new BusinessRuleException(resourceBundle.getString("usErrUdSuminwithoutFrames"), 1L);

		for( int i=0; i<vecMarcoEntrega.size(); i++ ){
			cmbMarcoEntrega = (CencmbMarcosEntrega)vecMarcoEntrega.elementAt(i);
			cmbFrame = new CenCmbFrameRecord();
			cmbFrame.setNMarcosEntrega(cmbMarcoEntrega.getNMarcosEntrega());
			// A null parent marks a root frame, which ends the upward walk in
			// calculateCentralValoration.
			if( cmbMarcoEntrega.isNullNMarcoAnt() )
				cmbFrame.setNMarcoAnt(null);
			else
				cmbFrame.setNMarcoAnt( new Long(cmbMarcoEntrega.getNMarcoAnt()));
			// Frames without a store get neither store nor plant, so a frame with a plant code
			// always has a store.
			if (cmbMarcoEntrega.isNullCodAlmacenEntregas()){
				cmbFrame.setCodAlmacen(null);
				cmbFrame.setCodCentral(null);
			}
			else{
				cmbFrame.setCodAlmacen(new Long(cmbMarcoEntrega.getCodAlmacenEntregas()));
  			if( cmbMarcoEntrega.getCodTipoMarco().equals("EC") )
					cmbFrame.setCodCentral(getCentral(codEmpresa, cmbMarcoEntrega.getCodAlmacenEntregas()));
				else
					cmbFrame.setCodCentral(null);
			}
			// If several frames match node 1 and level 2, the last one read wins.
			if( cmbMarcoEntrega.getNumNodo() == 1L && cmbMarcoEntrega.getNumNivel() == 2L )
				this.lonFirstFrame = new Long(cmbFrame.getNMarcosEntrega());
			// A repeated frame id replaces the earlier record.
			hshFrameList.put( new Long(cmbFrame.getNMarcosEntrega()), cmbFrame);
		}
		log.trace("Fin createFrameList = " + nUnidadSumin);
	}

	/**
	 * Adds each concept's cost to the frame it belongs to, found through its concept-frame row, so
	 * a frame's cost is the sum over its concepts; for example 100 and 50 give 150. Indicator
	 * "CEI" takes the estimated initial cost, any other value the real cost. Needs createFrameList
	 * to have run first, and fails with a business error when the forecast has no concepts.
	 */
	protected void fillVCosteMarco( long nPrevisPago, String indicator )
		throws SQLException, BusinessRuleException
	{
		Log log = Log.getInstance();
		log.trace("Inicio fillVCosteMarco " + nPrevisPago);

		CencmbPrevpagoConc cmbPrevpagoConc = null;
		CencmbConceptosMarco cmbConceptosMarco = null;
		CenCmbFrameRecord cmbFrame;
		Vector vecPrevpagoConcList = new Vector();
		String strQuery = "N_PREVIS_PAGO = " + nPrevisPago;
		String strSort = "";
		double douCoste;

		vecPrevpagoConcList = CencmbPrevpagoConc.search(conn, strQuery, strSort);
		if( vecPrevpagoConcList.size() <= 0 )
			throw new BusinessRuleException(resourceBundle.getString("billErrPrevPaywithoutConcepts"), 1L);

		for( int i=0; i<vecPrevpagoConcList.size(); i++ ){
			cmbPrevpagoConc = (CencmbPrevpagoConc)vecPrevpagoConcList.elementAt(i);
			if( indicator.equals("CEI") )
				douCoste = cmbPrevpagoConc.getCosteEstIni();
			else
				douCoste = cmbPrevpagoConc.getCosteReal();
			cmbConceptosMarco = CencmbConceptosMarco.read(conn, cmbPrevpagoConc.getNConceptosMarco());
			cmbFrame = (CenCmbFrameRecord)hshFrameList.get(new Long(cmbConceptosMarco.getNMarcosEntrega()));
			// The first concept of a frame starts the sum from null; later ones add to it.
			if(cmbFrame.getCosteMarco()!=null)
				cmbFrame.setCosteMarco(new Double(cmbFrame.getCosteMarco().doubleValue() + douCoste));
			else
				cmbFrame.setCosteMarco(new Double(douCoste));
		}
		log.trace("Fin fillVCosteMarco " + nPrevisPago);
	}

	protected void fillFirstFrameCantidadValor( String indicator, CencmbPrevisPago cmbPrevisPago )
		throws Exception
	{
		Double douCantidad;
		Double douCoste;
		if( indicator.equals("CEI") ){
			String strQuery = "N_PREVIS_PAGO = " + cmbPrevisPago.getNPrevisPago();
			douCantidad = new Double(CencmbPrevpagoReparto.sumCantidadEstim(conn, strQuery));
			if( cmbPrevisPago.isNullCosteEstimPrev() )
				douCoste = null;
			else
				douCoste = new Double(cmbPrevisPago.getCosteEstimPrev());
		}
		else{
			if( cmbPrevisPago.isNullCantidadReal() )
				douCantidad = null;
			else
				douCantidad = new Double(cmbPrevisPago.getCantidadReal());
			if( cmbPrevisPago.isNullCosteRealPrev() )
				douCoste = null;
			else
				douCoste = new Double(cmbPrevisPago.getCosteRealPrev());
		}
		CenCmbFrameRecord cmbFirstFrame = (CenCmbFrameRecord)this.hshFrameList.get(this.lonFirstFrame);
		cmbFirstFrame.setCantidadCentral(douCantidad);
		cmbFirstFrame.setCosteMarco(douCoste);
	}

	/**
	 * For each distribution row of the forecast, takes the estimated quantity in "CEI" mode or the
	 * real one otherwise, and stores it on every plant frame whose store matches the row's store.
	 * A null quantity is stored as null and later counts as zero. When several rows share a store,
	 * the row read last decides the quantity.
	 */
	protected void fillFrameCantidadValor( String strIndicator, CencmbPrevisPago cmbPrevisPago )
		throws SQLException
	{
		Vector vecPrevpagoReparto = new Vector();
		CencmbPrevpagoReparto cmbPrevpagoReparto = null;
		CenCmbFrameRecord cmbFrame;
		Double douCantidad;
		String strQuery = "N_PREVIS_PAGO = " + cmbPrevisPago.getNPrevisPago();
  	String strSort = "";

		vecPrevpagoReparto = CencmbPrevpagoReparto.search(conn, strQuery, strSort);
		for( int k=0; k<vecPrevpagoReparto.size(); k++ ){
			cmbPrevpagoReparto = (CencmbPrevpagoReparto)vecPrevpagoReparto.elementAt(k);
			if( strIndicator.equals("CEI") ){
				if( cmbPrevpagoReparto.isNullCantidadEstim() )
					douCantidad = null;
				else
					douCantidad = new Double(cmbPrevpagoReparto.getCantidadEstim());
			}
			else{
				if( cmbPrevpagoReparto.isNullCantidadReal() )
					douCantidad = null;
				else
					douCantidad = new Double(cmbPrevpagoReparto.getCantidadReal());
			}
			// Assign the quantity to every plant frame delivering to this store
			Enumeration enmFrames = hshFrameList.elements();
    	while(enmFrames.hasMoreElements()) {
				cmbFrame = (CenCmbFrameRecord)enmFrames.nextElement();
				// Only frames with a plant code take quantities; their store is never null here
				// because createFrameList sets a plant only together with a store.
				if( cmbFrame.getCodCentral()!=null && cmbFrame.getCodAlmacen().equals(new Long(cmbPrevpagoReparto.getCodAlmacen())) ){
					cmbFrame.setCantidadCentral(douCantidad);
				}
			}
		}
	}

	/**
	 * Order matters: the frame table must exist before costs and quantities are added to it.
	 */
	protected void fillFrameList( long codEmpresa, long nUnidadSumin, long nPrevisPago, String indicator, CencmbPrevisPago cmbPrevisPago )
		throws BusinessRuleException, SQLException
	{
		createFrameList( codEmpresa, nUnidadSumin);
		fillVCosteMarco( nPrevisPago, indicator );
		fillFrameCantidadValor( indicator, cmbPrevisPago );
	}

	// Sums the plant quantities of the frame itself or of all its descendant frames
	protected double calculateSumQuantityECFrames( CenCmbFrameRecord cmbFrame )
	{
		// A plant frame returns its own quantity and stops; any other frame adds up the results of
		// its direct children, found by scanning the whole table for frames whose parent id is
		// this frame's id. A non-plant frame with no children gives 0.
		double douQuantity = 0;
		if( cmbFrame.getCodCentral()!=null ){
			if( cmbFrame.getCantidadCentral()==null )
				return 0;
			else
				return cmbFrame.getCantidadCentral().doubleValue();
		}
		else{
			Enumeration enmFrames = this.hshFrameList.elements();
			while(enmFrames.hasMoreElements()) {
				CenCmbFrameRecord cmbFrameSon = (CenCmbFrameRecord)enmFrames.nextElement();
				if( cmbFrameSon.getNMarcoAnt()!=null && cmbFrameSon.getNMarcoAnt().longValue()==cmbFrame.getNMarcosEntrega() )
					douQuantity += calculateSumQuantityECFrames(cmbFrameSon);
			}
		}
		return douQuantity;
	}

	// Unit cost of the frame plus the unit costs of all its parent frames
  protected double calculateCentralValoration( CenCmbFrameRecord cmbFrame )
  {
		// Example: root A costs 600 and has plant children B (quantity 100) and C (quantity 200);
		// A gives 600/300 = 2, and B, costing 300, gives 300/100 + 2 = 5.
		double douCost = 0;
		double douQuantity = 0;
		// A null frame, reached when a parent id is not in the table, contributes 0 and ends the
		// recursion.
		if(cmbFrame==null){
			douCost = 0;
			douQuantity = 0;
		}
		else{
			if( cmbFrame.getCosteMarco()!=null )
				douCost = cmbFrame.getCosteMarco().doubleValue();
			else
				douCost = 0;
			// A zero quantity makes the division below yield Infinity, or NaN when the cost is
			// also 0; such a result carries through the sum, and valorationCalculation stores null
			// for it.
			douQuantity = calculateSumQuantityECFrames(cmbFrame);
		}
		if( cmbFrame==null )
			return 0;
		else if( cmbFrame.getNMarcoAnt()!=null ){
			CenCmbFrameRecord	cmbFrameFather = (CenCmbFrameRecord)this.hshFrameList.get(cmbFrame.getNMarcoAnt());
			return (douCost / douQuantity + calculateCentralValoration(cmbFrameFather));
		}
		else{
			return (douCost / douQuantity);
		}
	}

  /**
   * Overall value: the forecast's total cost (estimated in "CEI" mode, real otherwise) divided by
   * the summed quantities of all plant frames, for example 1000 over 200 gives 5. A null cost
   * becomes NaN and a zero quantity gives Infinity or NaN, which the caller turns into null.
   */
  protected double calculateTotalValoration( String indicator, CencmbPrevisPago cmbPrevisPago )
  {
		CenCmbFrameRecord cmbFrame;
		double totalQuantityFuel = 0;
		double totalCost = 0;

		Enumeration enmFrames = this.hshFrameList.elements();
		while(enmFrames.hasMoreElements()) {
			cmbFrame = (CenCmbFrameRecord)enmFrames.nextElement();
			// Plant frames with no quantity are skipped, so they count as zero.
			if( cmbFrame.getCodCentral()!=null && (cmbFrame.getCantidadCentral()!=null) )
				totalQuantityFuel += cmbFrame.getCantidadCentral().doubleValue();
		}

		if( indicator.equals("CEI") )
			totalCost = cmbPrevisPago.isNullCosteEstimPrev() ? Double.NaN : cmbPrevisPago.getCosteEstimPrev();
		else
			totalCost = cmbPrevisPago.isNullCosteRealPrev() ? Double.NaN : cmbPrevisPago.getCosteRealPrev();

		return totalCost / totalQuantityFuel;
	}

  /**
   * Entry point: stores the connection and bundle, rebuilds the frame table, then writes a rounded
   * value and energy value to the first undated distribution row of each frame and to the forecast
   * itself, saving each through the connection. Fails with a business error when the forecast does
   * not exist.
   */
  public void valorationCalculation( long codEmpresa, long nPrevisPago, String indicator, Connection connParam, ResourceBundle bundle)
		throws BusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
		this.conn = connParam;
		this.resourceBundle=bundle;
		CencmbPrevpagoReparto cmbPrevpagoReparto = null;
		String strSort = "";
		CencmbPrevisPago cmbPrevisPago = null;
		this.hshFrameList = new Hashtable();
		Log log = Log.getInstance();

		log.trace("INIT CenCmbValorationCalculationPrevPay = " + nPrevisPago);
		cmbPrevisPago = CencmbPrevisPago.read(conn,nPrevisPago);
		if( cmbPrevisPago==null ) throw new BusinessRuleException(this.resourceBundle.getString("errRegisterNotFound"), 1L);
		log.trace("CenCmbValorationCalculationPrevPay fillFrameList");
		this.fillFrameList(codEmpresa,cmbPrevisPago.getNUnidadSumin(),nPrevisPago,indicator,cmbPrevisPago);

		log.trace("CenCmbValorationCalculationPrevPay calculateTotalValoration");
		double douValor = calculateTotalValoration(indicator,cmbPrevisPago);
		// A missing PCI stays 0, which later makes every energy value null instead of dividing by
		// zero.
		double douPCIestimated = 0;
		double douPCIreal = 0;
		if( !cmbPrevisPago.isNullPciEstimado() )
			douPCIestimated = cmbPrevisPago.getPciEstimado();
		if( !cmbPrevisPago.isNullPci() )
			douPCIreal = cmbPrevisPago.getPci();
		log.trace("CenCmbValorationCalculationPrevPay settingValorations");
    CenCmbFrameRecord cmbFrame;
		double douValorCentral;
		Enumeration enmFrames = this.hshFrameList.elements();
		while(enmFrames.hasMoreElements()) {
			cmbFrame = (CenCmbFrameRecord)enmFrames.nextElement();
			douValorCentral = calculateCentralValoration( cmbFrame );
			Vector vecPrevpagoReparto = new Vector();
			String strWhere;
			// Frames without a store match the row whose store is null; only rows with no month
			// are considered.
			if( cmbFrame.getCodAlmacen()!=null )
				strWhere = "N_PREVIS_PAGO = " + nPrevisPago + " AND MES IS NULL AND COD_ALMACEN = " + cmbFrame.getCodAlmacen();
			else
				strWhere = "N_PREVIS_PAGO = " + nPrevisPago + " AND MES IS NULL AND COD_ALMACEN IS NULL";
			vecPrevpagoReparto = CencmbPrevpagoReparto.search(conn, strWhere, strSort);
			// Only the first matching row is updated; frames with no matching row get no stored
			// value.
			if(vecPrevpagoReparto.size() > 0){
				cmbPrevpagoReparto = (CencmbPrevpagoReparto)(vecPrevpagoReparto.elementAt(0));
				if( indicator.equals("CEI") ){
					// NaN or infinite values, from a missing cost or a zero quantity, are stored
					// as null rather than written.
					if( Double.isNaN(douValorCentral) || Double.isInfinite(douValorCentral) )
						cmbPrevpagoReparto.setNullValorEstim();
					else{
						// BigDecimal takes the double's exact binary value; setScale then rounds
						// half up to 12 decimals, so 0.1 is stored as 0.100000000000.
						BigDecimal bigDecimal = new BigDecimal(douValorCentral);
						bigDecimal = bigDecimal.setScale(_SCALE_VALOR,BigDecimal.ROUND_HALF_UP);
						cmbPrevpagoReparto.setValorEstim(bigDecimal.doubleValue());
					}
					// The transfer value mirrors the estimated value, null included; it is set
					// only in "CEI" mode.
					if( cmbPrevpagoReparto.isNullValorEstim() )
						cmbPrevpagoReparto.setNullValorEstimTran();
					else
						cmbPrevpagoReparto.setValorEstimTran(cmbPrevpagoReparto.getValorEstim());
					if( douPCIestimated==0 || Double.isNaN(douValorCentral) || Double.isInfinite(douValorCentral) )
						cmbPrevpagoReparto.setNullValorEstimEnerg();
					else{
						// The energy value is the unit value divided by the PCI, for example 5
						// over 10 gives 0.5, kept to 6 decimals.
						BigDecimal bigDecimal = new BigDecimal(douValorCentral / douPCIestimated);
						bigDecimal = bigDecimal.setScale(_SCALE_VALOR_ENERG,BigDecimal.ROUND_HALF_UP);
						cmbPrevpagoReparto.setValorEstimEnerg(bigDecimal.doubleValue());
					}
				}
				else{
					// Same rules as the estimated branch, writing the real fields; there is no
					// transfer value here.
					if( Double.isNaN(douValorCentral) || Double.isInfinite(douValorCentral) )
						cmbPrevpagoReparto.setNullValorReal();
					else{
						BigDecimal bigDecimal = new BigDecimal(douValorCentral);
						bigDecimal = bigDecimal.setScale(_SCALE_VALOR,BigDecimal.ROUND_HALF_UP);
						cmbPrevpagoReparto.setValorReal(bigDecimal.doubleValue());
					}
					if(  douPCIreal==0 || Double.isNaN(douValorCentral) || Double.isInfinite(douValorCentral) )
						cmbPrevpagoReparto.setNullValorRealEnerg();
					else{
						BigDecimal bigDecimal = new BigDecimal(douValorCentral / douPCIreal);
						bigDecimal = bigDecimal.setScale(_SCALE_VALOR_ENERG,BigDecimal.ROUND_HALF_UP);
						cmbPrevpagoReparto.setValorRealEnerg(bigDecimal.doubleValue());
					}
				}
				cmbPrevpagoReparto.update(conn);
			}
		}

		// The forecast's own value and energy value follow the same null and rounding rules, using
		// the overall value instead of a frame's.
		if( indicator.equals("CEI") ){
			if( Double.isNaN(douValor) || Double.isInfinite(douValor) )
				cmbPrevisPago.setNullValorEstimPrev();
			else{
				BigDecimal bigDecimal = new BigDecimal(douValor);
				bigDecimal = bigDecimal.setScale(_SCALE_VALOR,BigDecimal.ROUND_HALF_UP);
				cmbPrevisPago.setValorEstimPrev(bigDecimal.doubleValue());
			}
			if(  douPCIestimated==0 || Double.isNaN(douValor) || Double.isInfinite(douValor) )
				cmbPrevisPago.setNullValorEstimPrevEnerg();
			else{
				BigDecimal bigDecimal = new BigDecimal(douValor / douPCIestimated);
				bigDecimal = bigDecimal.setScale(_SCALE_VALOR_ENERG,BigDecimal.ROUND_HALF_UP);
				cmbPrevisPago.setValorEstimPrevEnerg(bigDecimal.doubleValue());
			}
		}
		else{
			if( Double.isNaN(douValor) || Double.isInfinite(douValor) )
				cmbPrevisPago.setNullValorRealPrev();
			else{
				BigDecimal bigDecimal = new BigDecimal(douValor);
				bigDecimal = bigDecimal.setScale(_SCALE_VALOR,BigDecimal.ROUND_HALF_UP);
				cmbPrevisPago.setValorRealPrev(bigDecimal.doubleValue());
			}
			if(  douPCIreal==0 || Double.isNaN(douValor) || Double.isInfinite(douValor) )
				cmbPrevisPago.setNullValorRealPrevEnerg();
			else{
				BigDecimal bigDecimal = new BigDecimal(douValor / douPCIreal);
				bigDecimal = bigDecimal.setScale(_SCALE_VALOR_ENERG,BigDecimal.ROUND_HALF_UP);
				cmbPrevisPago.setValorRealPrevEnerg(bigDecimal.doubleValue());
			}
		}

		// The forecast is saved last, after all distribution rows.
		cmbPrevisPago.update(conn);
		log.trace("END CenCmbValorationCalculationPrevPay");
	}
	/**
	 * Decimal places kept for values.
	 */
	private int _SCALE_VALOR=12;
	/**
	 * Decimal places kept for energy values.
	 */
	private int _SCALE_VALOR_ENERG=6;
}

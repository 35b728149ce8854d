package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Static helpers that decide quality penalties for fuel lots. Each lot row in the vectors given
 * here is an inner Vector: index 1 is read as an order number, index 2 as a previous order and
 * index 3 as the parameter code (a Long). Empty rows are skipped.
 */
public class CenCmbGestFranchiseHelper {

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/*
	 * Función que retorna el valor de penalización de limite Actualmente devuelve el valor mínimo de
	 * banda
	 */
	public static double getValBandMin(Connection conn, long nContCalLimDet, String column) {

		// Stays 0 when no detail row matches or the query throws SQLException, so callers cannot
		// tell a missing row from a zero band.
		double bandValMin = 0;
		StringBuffer str_where = new StringBuffer();
		CencmbContcalLimDetalle limit;
		List result = new Vector();

		str_where.append("N_CONTCAL_LIM_DETALLE");
		str_where.append(" = ").append(nContCalLimDet);

		try {
			// Only the first row is used; the key is expected to identify a single detail.
			result = CencmbContcalLimDetalle.search(conn, str_where.toString(), "");
			if (!result.isEmpty()) {
				limit = (CencmbContcalLimDetalle) result.get(0);

				bandValMin = limit.getValMinBanda();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bandValMin;

	}

	/*
	 * Función que retorna en penalizaciones consecutivas administrativas en X número de lotes
	 * de penalización o penalizaciones consecutivas expresadas en lotes
	 */
	public static long getPenalCons(Connection conn, long nContCalLimDet, String column) {

		long penConsAdm = 0;
		StringBuffer str_where = new StringBuffer();
		CencmbContcalLimDetalle limit;
		List result = new Vector();

		str_where.append("N_CONTCAL_LIM_DETALLE");
		str_where.append(" = ").append(nContCalLimDet);

		try {
			// As in getValBandMin, this returns 0 both for a missing row and for a failed query.
			result = CencmbContcalLimDetalle.search(conn, str_where.toString(), "");
			if (!result.isEmpty()) {
				limit = (CencmbContcalLimDetalle) result.get(0);

				penConsAdm = limit.getNumPenalizCons();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return penConsAdm;

	}
	
	/*
	 * Función que retorna el número de penalizaciones alternas administrativas
	 * configuradas para el detalle de límite indicado
	 */
	public static long getPenalAlt(Connection conn, long nContCalLimDet, String column) {

		long penConsAlt = 0;
		StringBuffer str_where = new StringBuffer();
		CencmbContcalLimDetalle limit;
		List result = new Vector();

		str_where.append("N_CONTCAL_LIM_DETALLE");
		str_where.append(" = ").append(nContCalLimDet);

		try {
			result = CencmbContcalLimDetalle.search(conn, str_where.toString(), "");
			if (!result.isEmpty()) {
				limit = (CencmbContcalLimDetalle) result.get(0);

				penConsAlt = limit.getNumPenalizAlt();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return penConsAlt;

	}	

	/*
	 * Función que evalua si es sobrepenalización para un lote tomando como criterio el valor mínimo 
	 * y valor mínimo banda, el número de lotes anteriores que han excedido el limite y el número de 
	 * penalizaciones consecutivas, retornando si penaliza o no.
	 */	
	public static boolean evalPenFranchise(CencmbContcalLimDetalle CmbLimDetail, double resultado, Vector v_lots) {
		
		boolean b_limPen = false;
		long numlotsAnt = 0;
		long penAltAdm = 0;
		long penConsecAdm = 0;
		long ordAnt = 0;
		long cod_param = 0;
		

		penAltAdm = CmbLimDetail.getNumPenalizAlt();
		penConsecAdm = CmbLimDetail.getNumPenalizCons();
		
		
		/**
		 * Si el valor mínimo o el valor mínimo de banda son nulos no se aplican las reglas.
		 */
				
		if (!CmbLimDetail.isNullValMin() && !CmbLimDetail.isNullValMinBanda()) {
			// A result above minimum plus band always penalizes. With minimum 10 and band 2, a
			// result of 13 penalizes here. A result of 12 or 11 falls in the band and goes to the
			// lot history checks below, and 10 or less never penalizes.
			b_limPen = (resultado > (CmbLimDetail.getValMin() + CmbLimDetail.getValMinBanda()));
	
			if (!b_limPen) {
				if (resultado > CmbLimDetail.getValMin()) {
					
					//Evalua si el número de lotes anteriores que excede el valor mínimo por el parámetro 
					// evalua si el nùmero de lotes penalizados consecutivamente
					
					numlotsAnt = getLotAntExcValMin(v_lots, CmbLimDetail.getCodParametro());
					// Penalizes once the count of earlier lots with a non-zero order reaches the
					// alternate limit. Otherwise it penalizes once the previous order reaches the
					// consecutive limit. With an alternate limit of 3 and two such lots, the
					// consecutive rule decides.
					if (numlotsAnt < penAltAdm) {
						ordAnt = getOrdLotAnt(v_lots, CmbLimDetail.getCodParametro());
						if (ordAnt < penConsecAdm)
							b_limPen = false;
						else
							b_limPen = true;
					} else {
						b_limPen = true;
					}
						
				}
			}
		}
		
		return b_limPen;
	}

	
	/*
	 * Retorna el máximo numero de orden de los lotes que se encuentran en un vector de lotes 
	 * de acuerdo a un parámetro/códido de parametro de calidad
	 * Es el método get para obtener el número siguiente más alto de orden
	 * de un lote devuelto un vector de lotes provenientes de la DB para un determinado parmetro.
	 *
	 *Pre-requisito Orden de los lotes debe ser gestionado.
	 */	
	public static long getOrdLot (Vector v_lots, long cod_param) {
		
		long ord = 0;
		long ord_aux = 0;

		Vector v_lot = null;
		long cod_aux = 0;
		
		
		// An empty list gives order 1. So does a list with no row for the parameter, because ord
		// stays 0 before the increment. Orders 2 and 5 for the parameter give 6.
		if (v_lots.size()==0) {
			ord = 1;			
		} else {			
			//obtiene el mayor orden de los lotes en que ya se penalizo por el superar el valor mínimo 
			for (int i = 0; i < v_lots.size(); i++) {			
				v_lot = (Vector) v_lots.get(i);
				if (v_lot.size() > 0) {
					cod_aux = ((Long)v_lot.get(3)).longValue();
					if (cod_aux==cod_param) {
						// Parsed through toString, so any type whose text is a long is accepted;
						// non-numeric text throws NumberFormatException.
						ord_aux = Long.parseLong(v_lot.get(1).toString());
						if (ord_aux > (ord))
							ord = ord_aux;	
					}		
				}
			}
			ord = ord + 1;
		}
		
		return ord;
	}
	
	/*
	 * Se determina el número de lotes anteriores del parámetro indicado cuyo 
	 * número de orden no es cero.
	 */	
	public static long getLotAntExcValMin (Vector v_lots, long cod_param) {
		
		long lots = 0;
		Vector v_lot = null;
		long cod_aux = 0;
		
		//cuenta los lotes del parámetro con orden distinto de cero
		for (int i = 0; i < v_lots.size(); i++) {			
			v_lot = (Vector) v_lots.get(i);

			if (v_lot.size() > 0) {
				cod_aux = ((Long)v_lot.get(3)).longValue();

				if (cod_aux == cod_param && Long.parseLong(v_lot.get(1).toString())!=0)
					lots = lots + 1;
			}
		}
		
		return lots;
	}
	
	/*
	 * Retorna el número de orden del último lote penalizado antes del lote 
	 * indicado para un determinado vector de lotes de calidad
	 * determinado.
	 */	
	public static long getOrdLotAnt (Vector v_lots, long cod_param) {

		long ordAnt = 0;

		Vector v_lot = null;
		long cod_aux = 0;
		
		//obtiene el orden del último lote penalizado excediendo el valor mínimo
		for (int i = 0; i < v_lots.size(); i++) {			
			v_lot = (Vector) v_lots.get(i);
			if (v_lot.size() > 0) {
				cod_aux = ((Long)v_lot.get(3)).longValue();
				// There is no break, so the last matching row in vector order wins and the result
				// depends on how v_lots is ordered. Returns 0 when no row matches.
				if (cod_aux==cod_param)
					ordAnt = Long.parseLong(v_lot.get(2).toString());		
			}
		}
		
		return ordAnt;
	}
	
	
	/**
	 * Functión que evalua si exiten algún valor superior al establecido como "franquicia" para cada uno de los 
	 * limites/criterios de calidad y por cada parametro de calidad de pago por calidad
	 * @param hs_valor, valores agrupados por parametro/criterio de calidad
	 * @param hs_factor, factores agrupados por parametro/criterio de calidad
	 * @param V_limits, contiene limites definidos para el entorno a evaluar
	 * @param resultado, resultado de formulas de pago por calidad agrupados por parametro/criterio de calidad
	 * @param v_lots, agrupación de lotes previos
	 * @param conn
	 * @return vector con pares (Boolean que indica si excede el valor mínimo, código de parámetro)
	 * por cada detalle de franquicia evaluado
	 * @throws SQLException
	 */
	public static Vector evalCheckFranchise(Hashtable hs_valor, Hashtable hs_factor,
			Vector V_limits, double resultado, Vector v_lots, Connection conn) throws SQLException {

		int int_aux = 0;
		CencmbContcalLimites CmbLimits = null;
		Long IndexCodParam = null;
		double dbl_aux = 0, dbl_factor = 0;
		String str_Where = "";
		Vector V_Limits_detail = null;
		Vector V_Deliveries = null;
		boolean boo_check = false;

		CencmbContcalLimDetalle CmbLimDetail = null;
		  
		Vector v_result = new Vector();

				
		// Returns an empty vector when values or limits are null or empty. hs_factor must hold a
		// Double for every key of hs_valor, or unboxing throws NullPointerException.
		if (hs_valor != null && V_limits != null
				&& (int_aux = V_limits.size()) != 0 && !hs_valor.isEmpty()) {
			//recorre limites/criterios
			for (int i = 0; i < int_aux; i++) {
				CmbLimits = (CencmbContcalLimites) V_limits.get(i);

				// recorre todos los parametros
				for (Enumeration e = hs_valor.keys(); e.hasMoreElements();) {
					IndexCodParam = (Long) e.nextElement();
					dbl_aux = ((Double) hs_valor.get(IndexCodParam))
							.doubleValue();
					dbl_factor = ((Double) hs_factor.get(IndexCodParam))
							.doubleValue();

					
					//recupera todos los detalles de los limites/criterios del entorno
					// por parametro
					str_Where = "N_CONTCAL_LIMITES"
							+ " = " + CmbLimits.getNContcalLimites()
							+ " AND "
							+ "COD_PARAMETRO"
							+ " = " + IndexCodParam;
					V_Limits_detail = CencmbContcalLimDetalle.search(
							conn, str_Where, "");
					
					// recorre los detalles de los limites/criterios
					 for (int j = 0; j < V_Limits_detail.size(); j++) { 
				          CmbLimDetail = (CencmbContcalLimDetalle) V_Limits_detail.get(j);
				          				        	
				      	//si son franquicias
				    	if (CmbLimDetail.getFranquicia()){
									    		

						
							//evalua si el valor mínimo esta lleno para parametros 
							// cuantitaativos
							if (!CmbLimDetail.isNullValMin()) {
								// The comparison is strict, so a value equal to the minimum does
								// not exceed it. A detail without a minimum still adds a false
								// pair, so each franchise detail yields exactly one Boolean and
								// code pair.
								boo_check = dbl_aux > CmbLimDetail.getValMin();
								
				                if (boo_check) {
				                	v_result.add(new Boolean (boo_check));
				                	v_result.add(IndexCodParam);
				                }else{
				                	v_result.add(new Boolean(false));
				                	v_result.add(IndexCodParam);
				                }
							} 
							else {
								v_result.add(new Boolean(false));
								v_result.add(IndexCodParam);
							}
				    	}//fin de evaluar detalles de los limites/criterios
					 }//fin para recuperar todos los detalles de los limites/criterios del entorno por parametro
					
				} // fin recorre los parametros			

			} //fin recorre limites/criterios
		} //fin si hay parametros, limites/criterios y operaciones
		return v_result;
	}

	
	/**
	 * Functión que Ordena los lotes de menor a mayor de acuerdo al campo n_entregaLotes.
	 * Retorna en el mismo parámetro los lotes ordenados
	 * @param v_lots Vector del tipo CencmbEntregasLotes, se ordena por n_entregaLotes
	 */
	public static void orderedLots(Vector v_lots) {
		   long n_entregasLotMin = 0;
		   long n_entregasLotAux = 0;
		   
		   for (int i = 0; i < v_lots.size(); i++) {
			   CencmbEntregasLotes cmbEntregasLote = (CencmbEntregasLotes)v_lots.elementAt(i);
			   n_entregasLotMin = cmbEntregasLote.getNEntregasLote();
				  
			   // In-place selection sort: after pass i, position i holds the smallest remaining
			   // n_entregasLote. For 7, 3, 5 the first pass swaps 3 forward and the second swaps 7
			   // and 5, giving 3, 5, 7. Equal keys may not keep their original order.
			   for (int x = i; x < v_lots.size(); x++) {
				   CencmbEntregasLotes cmbEntregasLoteAux = (CencmbEntregasLotes)v_lots.elementAt(x);
				   n_entregasLotAux = cmbEntregasLoteAux.getNEntregasLote();
				   
				   if(n_entregasLotAux < n_entregasLotMin){
					   n_entregasLotMin = n_entregasLotAux;
					   v_lots.setElementAt(cmbEntregasLoteAux, i);
					   v_lots.setElementAt(cmbEntregasLote, x);
					   cmbEntregasLote = cmbEntregasLoteAux;
				   }		
			   }
		   } 
		}
	
	
}

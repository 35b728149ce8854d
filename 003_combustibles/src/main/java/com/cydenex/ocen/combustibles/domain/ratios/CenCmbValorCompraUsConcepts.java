/*
 * Computes per-concept cost rows (CencmbValorCompraUsConcept) for a supply unit's purchase-value
 * record. Each public entry point lists the CencmbConceptosMarco rows of one delivery frame
 * (N_MARCOS_ENTREGA). For each concept it gets a record from getCompraUsConcept, fills period
 * cost, regularization cost and prices, then inserts or updates it. The amounts come from
 * prebills, payment commitments, deviation groups or estimated values. The sum helpers build
 * Oracle WHERE text bounded by a month window and hand it to the persistence classes' sum methods.
 * Private helpers find estimated prices and the accumulated costs of an earlier ratio. Everything
 * is static, works on the caller's Connection and shares only the buffer-size constant.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbGrupoDesvios;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoConc;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUs;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbValorCompraUsConcept;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbConceptsFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbFrameRecord;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.StringHelper;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbValorCompraUsConcepts
{
	
    /**
     * Initial capacity for the StringBuffers that build WHERE clauses; it is only a sizing hint,
     * and longer clauses simply grow the buffer.
     */
    private static final int _INIT_SIZE = 100;
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this,false,true);
	}
	/**
	 * Writes one fresh concept row per concept of frame nMarcosEntrega for the value record
	 * nValorCompraUs, costed over the month window derived from datFec. If the supply unit cannot
	 * be read, nothing is written. Because getCompraUsConcept is called with lbSearch false, every
	 * run inserts new rows and never updates existing ones.
	 */
	public static void CValorEconCompraConcept(long lonUS,long nMarcosEntrega,
											   long nValorCompraUs,Date datFec,
											   String strTipoRatio,long lonUserId,
											   Connection conn) throws BusinessRuleException, SQLException
	{

		Date datFirstDay = null;
		Date datLastDay = null;
		double dblSum = 0;
		double dblSum1 = 0;
		double dblCoste = 0;
		
		
			CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn,lonUS);
			boolean booIsPrefact = false;
			CencmbContratosComb cmbCC = null;
			String strState = "";
			// Initial state lists; the prebill branch reads strStateDes as is, while the
			// commitment branch overwrites both lists before using them.
			String strStateDes = "'CAL','CON'"; 
			strState = "'LEV','CON','NOR'";
			if (cmbUS!=null)
			{
				// A result of zero means the frame has no contract of its own, so the unit's
				// default contract is used instead.
				long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, lonUS, nMarcosEntrega);
				if (nContratosComb == 0){
				    nContratosComb = cmbUS.getNContratosComb();
				}
				cmbCC = CencmbContratosComb.read(conn,nContratosComb);
				// A real-billing code of "FA" switches the whole loop to prebill sources
				// (sumImpPrefact2/sumImpDesvio) instead of payment commitments
				// (sumImpCompr2/sumImpDesvioCP).
				booIsPrefact = cmbCC.getCodFacturReal().equals("FA");
				
				// The first and last day computed here bound every sum in the loop; lastDay is
				// derived from the first day, not from datFec.
				datFirstDay = CenCmbValueInitialPPRatios.firstDay(datFec);
				datLastDay = CenCmbValueInitialPPRatios.lastDay(datFirstDay);
				StringBuffer sbWhere = null;
				sbWhere = new StringBuffer(_INIT_SIZE);
				sbWhere.append("N_MARCOS_ENTREGA").
				append('=').append(nMarcosEntrega);
				List vSearch=CencmbConceptosMarco.search(conn,sbWhere.toString(),"");
				CencmbConceptosMarco item = null;
				CencmbValorCompraUsConcept vCUsConcept = null;
				Iterator iter = vSearch.iterator();
				
				while (iter.hasNext()){
					item = (CencmbConceptosMarco)iter.next();
					vCUsConcept = getCompraUsConcept(nValorCompraUs,
					 item.getNConceptosMarco(),
					 lonUserId,false,
					 conn);
					
					// On prebill units the period cost is prebills in state CAL, and the
					// regularization is deviation groups reached from prebills in 'CAL','CON' or
					// from invoices.
					if (booIsPrefact) {
						dblSum = sumImpPrefact2(lonUS,
											   "CAL",
											   datFirstDay,
											   datLastDay,
											   item.getNConceptosMarco(),
											   conn);
						
						
						dblSum1 = sumImpDesvio(lonUS,
											   strStateDes,
											   datFirstDay,
											   datLastDay,
											   conn,
											   false,
											   item.getNConceptosMarco());

					} else {
					    // The state lists are SQL fragments placed inside IN (...). For "FIR"
					    // commitments use 'AUT' and deviations use 'AUT','CON', giving the text
					    // 'AUT','CON'. Other ratio types use 'VIS','AUT','GEN' for both.
					    if (strTipoRatio.equals("FIR")){
							strState  = "'AUT'";
							strStateDes = strState + ",'" + "CON"+"'";							
						} else {
							strState = "'VIS','AUT','GEN'";
							strStateDes= strState;
						}
						dblSum = sumImpCompr2(lonUS,
											  strState,
											  datFirstDay,
											  datLastDay,
											  item.getNConceptosMarco(),
											  conn);
						dblSum1 = sumImpDesvioCP(lonUS,
											  strStateDes,
											  datFirstDay,
											  datLastDay,
											  item.getNConceptosMarco(),
											  conn);
					}
					// Both figures are rounded to two decimals before being stored; the FIR step
					// below may add to the period cost afterwards.
					dblCoste = dblSum;
					vCUsConcept.setCostePeriodo(ComparatorDouble.round(dblCoste,2));
					vCUsConcept.setCosteRegul(ComparatorDouble.round(dblSum1,2));
					
					if (strTipoRatio.equals("FIR"))
					{
						if (booIsPrefact)
						{
							strState = "CON";
						}else{ 
							// Firm ratios also add the prebilled amounts and their deviations
							dblSum = sumImpPrefact2(lonUS,
										   "CAL",
										   datFirstDay,
										   datLastDay,
										   item.getNConceptosMarco(),
										   conn);
							// The deviation list is reset here because on commitment units the
							// branch above left it holding commitment states, which would not
							// match prebill states.
							strStateDes = "'CAL','CON'";
							dblSum1 = sumImpDesvio(lonUS,
										   strStateDes,
										   datFirstDay,
										   datLastDay,
										   conn,
										   false,
										   item.getNConceptosMarco());
							// The prebill sum and its deviations are folded into the period cost,
							// not the regularization, and the result is rounded again. Example:
							// commitments 100.00, prebills 20.50, deviations -0.30 give 120.20.
							// The row is only touched when either extra is nonzero.
							if ((dblSum!=0) || (dblSum1!=0)) vCUsConcept.setCostePeriodo(ComparatorDouble.round(vCUsConcept.getCostePeriodo()+dblSum+dblSum1,2));
						}
					}
					// A new id is drawn before each insert, so every concept gets its own key.
					vCUsConcept.newId(conn);
					
					vCUsConcept.insert( conn );
					
					
				}
			}
		
		
		
	}

	/**
	 * Writes one new concept row per concept of the record's frame, using prebills (CAL) and their
	 * deviations for the given window. The stock part dblSumEntPago × valExistPrecmed is added to
	 * each concept's period cost unless booOrigen is set. The deviation search passes serachFact
	 * true, so prebills already in state ASO are included too.
	 */
	public static void CValorEconAlmConcept(Connection conn,
											double valExistPrecmed,
											Date datFirstDay,
											Date datLastDay,
											double dblSumEntPago,
											boolean booOrigen,
											CencmbValorCompraUs cmbVCUS,
											long lonUserId) throws SQLException
	
    {
        double dblCosteEnt = 0;
        double dblCosteTotal = 0;
		double dblCoste = 0;
		double dblSum = 0;
		double dblSum1 = 0;
		String strStateDes = "'CAL','CON'";
		StringBuffer sbWhere =null;
		sbWhere = new StringBuffer(_INIT_SIZE);
		sbWhere.append("N_MARCOS_ENTREGA").
		append('=').append(cmbVCUS.getNMarcosEntrega());
		List vSearch=CencmbConceptosMarco.search(conn,sbWhere.toString(),"");
		CencmbConceptosMarco item = null;
		CencmbValorCompraUsConcept vCUsConcept = null;
		Iterator iter = vSearch.iterator();
		
		while (iter.hasNext()){
			item = (CencmbConceptosMarco)iter.next();
			vCUsConcept = getCompraUsConcept(cmbVCUS.getNValorCompraUs(),
			 item.getNConceptosMarco(),
			 lonUserId,false,
			 conn);
			
			
			
			// When the average price is zero, the stock part stays 0. Example: 50 units at 2.4 add
			// 120.00 to each concept, so prebills of 30.00 give 150.00.
			if (valExistPrecmed!=0){
				dblCosteEnt = dblSumEntPago * valExistPrecmed;
			}
			dblSum = sumImpPrefact2(cmbVCUS.getNUnidadSumin(),
								   "CAL",
								   datFirstDay,
								   datLastDay,
								   item.getNConceptosMarco(),
								   conn);
			dblSum1 = sumImpDesvio(cmbVCUS.getNUnidadSumin(),
								  strStateDes,
								  datFirstDay,
								  datLastDay,
								  conn,
								  true,
								  item.getNConceptosMarco());	
			dblCoste = dblSum;
			dblCosteTotal = dblCoste + dblCosteEnt;
			vCUsConcept.setCosteRegul(ComparatorDouble.round(dblSum1,2));
			
			// With booOrigen the period cost is the bare prebill sum, stored without rounding;
			// otherwise the stock part is added and the total is rounded to two decimals.
			if (booOrigen)
			{
			  vCUsConcept.setCostePeriodo(dblCoste);
			} else {
				vCUsConcept.setCostePeriodo(ComparatorDouble.round(dblCosteTotal,2));
			}

			vCUsConcept.newId(conn);
			vCUsConcept.insert( conn );
		}
		
	
		
			
			
		
	}

    /**
     * Sums the amounts of version-1 prebills of one unit and concept whose FEC_HASTA falls inside
     * the window, both ends inclusive. strState is wrapped in a single pair of quotes, so it must
     * be one state code, not a list. The dates go through CenCmbDate.getDateString and are parsed
     * back with the mask YYYY-MM-DD.
     */
    public static double sumImpPrefact2(long lonUs,
										String strState,
										Date datFirstDay,
										Date datLastDay,
										long nConceptosMarco,
										Connection conn) throws SQLException
	{
		StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
		sbWhere.append(" COD_VERSION = 1")
					   .append(" AND N_UNIDAD_SUMIN = ")
					   .append(lonUs)
					   .append(" AND COD_ESTADO= '")
					   .append(strState)
					   .append("' AND FEC_HASTA >= TO_DATE('")
					   .append(CenCmbDate.getDateString(datFirstDay))
					   .append("','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('")
					   .append(CenCmbDate.getDateString(datLastDay))
					   .append("','YYYY-MM-DD')")
					   .append(" AND N_CONCEPTOS_MARCO=")
					   .append(nConceptosMarco);
		return CencmbPrefacturas.sumImpPrefact2(conn,sbWhere.toString());
	}
	/**
	 * Sums deviation groups in state CAL whose MES_CONTAB lies in the window and whose id appears
	 * in a UNION of group ids. The ids come from the unit's prebills for this concept in the
	 * listed states, optionally the same prebills with CAL replaced by ASO, and invoices in ASO or
	 * CON for the concept in the same month. The prebill subqueries carry no date filter; only the
	 * outer MES_CONTAB bounds limit them. IN matching means a group reached from several sources
	 * still counts once.
	 */
	public static double sumImpDesvio(long lonUs,
									  String strState,
									  Date datFirstDay,
									  Date datLastDay,
									  Connection conn,
									  boolean serachFact,
									  long nConceptosMarco) throws SQLException
    {
	   StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
	   StringBuffer strAux = new StringBuffer(_INIT_SIZE);
	   double dResult = 0;
		strAux.append(" (SELECT N_GRUPO_DESVIOS FROM ")
		.append("CENCMB_PREFACTURAS")
		.append(" WHERE ")
		.append("N_UNIDAD_SUMIN")
		.append("=")
		.append(lonUs)
		.append(" AND ")
		.append("COD_ESTADO")
		.append(" IN (")
		.append(strState)
		.append(")")
		.append(" AND ")
		.append("N_GRUPO_DESVIOS")
		.append(" IS NOT NULL")
		.append(" AND ")
		.append("N_CONCEPTOS_MARCO")
		.append("=")
		.append(nConceptosMarco)
		.append(")");
		
		// Only when serachFact is true is a second prebill subquery added; with strState
		// "'CAL','CON'" it would select prebills in 'ASO','CON'.
		if (serachFact)
		{
			// Also include prebills already associated to an invoice
			strAux.append("\nUNION\n")
			.append(" (SELECT") 
			.append(" N_GRUPO_DESVIOS FROM ")
			.append("CENCMB_PREFACTURAS WHERE ")
			.append("N_UNIDAD_SUMIN")
			.append(" = ")
			.append(lonUs)
			.append(" AND ")
			.append("COD_ESTADO")
			.append(" IN (")
			.append(StringHelper.replaceString(strState,"CAL","ASO"))
			.append(")")
			.append(" AND ")
			.append("N_GRUPO_DESVIOS") 
			.append(" IS NOT NULL")
			.append(" AND ")
			.append("N_CONCEPTOS_MARCO")
			.append("=")
			.append(nConceptosMarco)
			.append(")");
		}
		
		strAux.append("\nUNION\n")
   			  .append("( SELECT ")
			  .append("N_GRUPO_DESVIOS") 
			  .append(" FROM ")
			  .append("CENCMB_FACTURAS")
		      .append(" WHERE ")
		      .append("N_UNIDAD_SUMIN").append(" = ")
		      .append(lonUs)
		      .append(" AND ")
		      .append("COD_ESTADO").append(" IN ('")
		      .append("ASO").append("','")
		      .append("CON").append("')")
		      .append(" AND ")
			  .append("N_GRUPO_DESVIOS").append(" IS NOT NULL")
			  .append(" AND ")
			  .append("MES_CONTAB")
			  .append(" BETWEEN TO_DATE('")
			  .append(CenCmbDate.getDateString(datFirstDay))
			  .append("','YYYY-MM-DD') AND TO_DATE('")
			  .append(CenCmbDate.getDateString(datLastDay))
			  .append("','YYYY-MM-DD')")
			  .append(" AND ")
			  .append("N_CONCEPTOS_MARCO")
			  .append("=")
			  .append(nConceptosMarco)
			  .append(")");
		// The outer clause is what CencmbGrupoDesvios.sumImpDesvio filters on; the built subquery
		// text is embedded whole inside IN (...).
		sbWhere.append(" COD_ESTADO")
	    .append(" = '").append("CAL").append("' AND ")
		.append("N_GRUPO_DESVIOS").append(" IN (")
		.append(strAux).append(")")
		.append(" AND ")
		.append("MES_CONTAB")
	    .append(" >= TO_DATE('").append(CenCmbDate.getDateString(datFirstDay))
		.append("','YYYY-MM-DD') AND ")
		.append("MES_CONTAB")
	    .append(" <= TO_DATE('").append(CenCmbDate.getDateString(datLastDay))
		.append("','YYYY-MM-DD')");
		

		dResult = CencmbGrupoDesvios.sumImpDesvio(conn,sbWhere.toString());
		return dResult;
	}

	/**
	 * Sums payment commitments of one unit and concept in the listed states. Version-1 rows are
	 * selected by FEC_HASTA in the window; later versions are selected by FEC_ALTA in the window
	 * instead. Example: a version-2 row with an out-of-month FEC_HASTA but an in-month FEC_ALTA is
	 * counted.
	 */
	public static double sumImpCompr2(long lonUs,
									  String strState,
									  Date datFirstDay,
									  Date datLastDay,
									  long nConceptosMarco,
									  Connection conn) throws SQLException
    {
		StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
		sbWhere.append("N_UNIDAD_SUMIN").append("=").append(lonUs)
	    .append(" AND ").append("N_CONCEPTOS_MARCO").append("=").append(nConceptosMarco)
		.append(" AND ").append("COD_ESTADO").append(" IN (")
	    .append(strState).append(")")
		.append(" AND ")
		.append("((").append("COD_VERSION").append(" = 1 AND ")
		.append("FEC_HASTA").append(" >= TO_DATE('")
		.append(CenCmbDate.getDateString(datFirstDay))
		.append("','YYYY-MM-DD') AND ")
		.append("FEC_HASTA").append(" <= TO_DATE('")
		.append(CenCmbDate.getDateString(datLastDay))
		.append("','YYYY-MM-DD'))")
		.append(" OR (")
		.append("COD_VERSION").append(" > 1 AND ")
	    .append("FEC_ALTA").append(" >= TO_DATE('")
		.append(CenCmbDate.getDateString(datFirstDay))
		.append("','YYYY-MM-DD') AND ")
		.append("FEC_ALTA").append(" <= TO_DATE('")
		.append(CenCmbDate.getDateString(datLastDay))
		.append("','YYYY-MM-DD')))");
		return CencmbComprPago.sumImpCompr2(conn,sbWhere.toString());
	}

	/**
	 * Same shape as sumImpDesvio, but the first source of group ids is CENCMB_COMPR_PAGO rather
	 * than prebills, and there is no ASO variant. The union is not parenthesised, which is valid
	 * here because neither side has ORDER BY. The final clause is logged at trace level before
	 * summing.
	 */
	public static double sumImpDesvioCP(long lonUs,
										String strState,
										Date datFirstDay,
										Date datLastDay,
										long nConceptosMarco,
										Connection conn) throws SQLException
	{
		StringBuffer sbWhere = new StringBuffer(100);
		StringBuffer sbAux = new StringBuffer(100);
		double dResult = 0;
		
		sbAux.append("SELECT N_GRUPO_DESVIOS FROM ")
		.append("CENCMB_COMPR_PAGO")
		.append(" WHERE ")
		.append("N_UNIDAD_SUMIN").append(" = "+lonUs+" AND ")
	    .append("COD_ESTADO").append(" IN (").append(strState)
		.append(")")
		.append(" AND ")
		.append("N_GRUPO_DESVIOS")
		.append(" IS NOT NULL")
		.append(" AND ")
		.append("N_CONCEPTOS_MARCO")
		.append("=")
		.append(nConceptosMarco);
		
		
		
		sbAux.append("\nUNION\n")
		 		.append(" SELECT ")
				.append("N_GRUPO_DESVIOS") 
				.append(" FROM ")
				.append("CENCMB_FACTURAS")
				.append(" WHERE ")
				.append("N_UNIDAD_SUMIN")
				.append(" = ")
				.append(lonUs)
				.append(" AND ")
				.append("COD_ESTADO")
				.append(" IN ('")
				.append("ASO").append("','")
				.append("CON").append("')")
				.append(" AND ")
		     	.append("N_GRUPO_DESVIOS")
		     	.append(" IS NOT NULL AND ")
		     	.append("MES_CONTAB BETWEEN TO_DATE('")
		     	.append(CenCmbDate.getDateString(datFirstDay)).append("','YYYY-MM-DD') AND ")
		     	.append("TO_DATE('")
		     	.append(CenCmbDate.getDateString(datLastDay)).append("','YYYY-MM-DD')")
		     	.append(" AND ")
		     	.append("N_CONCEPTOS_MARCO")
		     	.append("=")
		     	.append(nConceptosMarco);
		
		sbWhere.append(" COD_ESTADO")
		.append(" = '")
		.append("CAL")
		.append("' AND ")
		.append("N_GRUPO_DESVIOS")
		.append(" IN (")
		.append(sbAux)
		.append(")").append(" AND ").append("MES_CONTAB")
		.append(" >= TO_DATE('")
		.append(CenCmbDate.getDateString(datFirstDay))
		.append("','YYYY-MM-DD') AND ")
		.append("MES_CONTAB")
		.append(" <= TO_DATE('")
		.append(CenCmbDate.getDateString(datLastDay))
		.append("','YYYY-MM-DD')");
		Log.getInstance().trace("Desvios de la US("+lonUs+") "+sbWhere.toString());
		dResult = CencmbGrupoDesvios.sumImpDesvio(conn,sbWhere.toString());
		return dResult;
	}	



/**
 * Recomputes each concept of a frame for an existing value record, searching for a stored row
 * first (lbSearch true) so that reruns update instead of duplicating. The period cost is the sum
 * of prebills in state CON whose FEC_DESDE equals date exactly, for that concept; the filter has
 * no unit or version condition. The regularization is the sum of the deviation groups of those
 * same prebills.
 */
public static void valorEconServConcept(long lonValorCompraUs,
										long lonMarcoEntrega,
										Connection conn,
										Date date,
										long lonUserId)
throws GcgcCorruptedRegisterException,
		SQLException
{	
	
	Log.getInstance().trace("INIT valorEconServConcept:");
	
	
	double sumPrebill=0;
	double sumDeviation = 0;
	StringBuffer sbWhere = new StringBuffer(100);
	sbWhere.append("N_MARCOS_ENTREGA")
			   .append('=').append(lonMarcoEntrega);
	List vConceptMarco = CencmbConceptosMarco.search(
												  conn,sbWhere.toString(),null
	);
	CencmbConceptosMarco item = null;
	CencmbValorCompraUsConcept cmbCUsConcept = null;
	Iterator iter = vConceptMarco.iterator();
	
	while (iter.hasNext()){ 
		item = (CencmbConceptosMarco)iter.next();
		cmbCUsConcept = getCompraUsConcept(lonValorCompraUs,
		 item.getNConceptosMarco(),
		 lonUserId,true,
		 conn);
	
		// The same criteria feed both the prebill sum and the prebill search below, so the
		// deviation groups match exactly the prebills that were summed.
		sbWhere = new StringBuffer(100);
		sbWhere.append("FEC_DESDE")
		.append(" = TO_DATE('")
		.append(CenCmbDate.getDateString(date))
		.append("', 'YYYY-MM-DD')")
		.append(" AND ")
		.append("COD_ESTADO")
		.append("=\'").append("CON").append("\'")
		.append(" AND ")
		.append("N_CONCEPTOS_MARCO")
		.append("=")
		.append(item.getNConceptosMarco());
		Log.getInstance().trace(sbWhere.toString());
		sumPrebill = CencmbPrefacturas.sumImpPrefact2(conn,sbWhere.toString());
		
		
		
		List vFind = CencmbPrefacturas.search(conn,sbWhere.toString(),null);
		CencmbPrefacturas item1 = null;
		// The clause is seeded with group id 0 so it stays valid when no prebill has a group.
		// Example: groups 7 and 9 give "N_GRUPO_DESVIOS = 0 OR N_GRUPO_DESVIOS = 7 OR
		// N_GRUPO_DESVIOS = 9".
		sbWhere = new StringBuffer(100);
		sbWhere.append("N_GRUPO_DESVIOS").append(" = 0");
		Iterator iter1 = vFind.iterator();
		while (iter1.hasNext()){
			item1= (CencmbPrefacturas)iter1.next();
			if (!item1.isNullNGrupoDesvios())
				sbWhere.append(" OR ").append("N_GRUPO_DESVIOS")
				.append(" = ").append(item1.getNGrupoDesvios());
		}
		Log.getInstance().trace(sbWhere.toString());
		
		sumDeviation = CencmbGrupoDesvios.sumImpDesvio(conn,sbWhere.toString());
		
		
		cmbCUsConcept.setCostePeriodo(ComparatorDouble.round(sumPrebill,2));
		cmbCUsConcept.setCosteRegul(ComparatorDouble.round(sumDeviation,2));
		
		// A null key means the search found no stored row and a new object was returned, so it
		// needs an id and an insert; otherwise the loaded row is updated in place.
		if (cmbCUsConcept.isNullNValorCompraUsConcepto()){
			cmbCUsConcept.newId(conn);
			cmbCUsConcept.insert(conn);	
		} else {
			cmbCUsConcept.update(conn);
		}
		
		
		
		
	}
	Log.getInstance().trace("END valorEconServConcept");
}

/**
 * Returns the concept row to fill in. When lbSearch is true and stored rows exist for this value
 * record and concept, the first one found is reused; otherwise a new object is made. Either way
 * the concept, value record, user and current time are set, so callers must still insert or
 * update. Callers tell the two cases apart with isNullNValorCompraUsConcepto.
 */
public static CencmbValorCompraUsConcept getCompraUsConcept(long loValorCompraUs,
									long loConceptosMarco,
									long loUserId,
									boolean lbSearch,
									Connection conn)
throws SQLException
{
	CencmbValorCompraUsConcept result = new CencmbValorCompraUsConcept();
	if (lbSearch){
		StringBuffer sbWhere = new StringBuffer(100);
		sbWhere.append("N_VALOR_COMPRA_US")
		.append("=")
		.append(loValorCompraUs)
		.append(" AND ")
		.append("N_CONCEPTOS_MARCO")
		.append("=")
		.append(loConceptosMarco);
		List vSearch = CencmbValorCompraUsConcept.search(conn,sbWhere.toString(),null);
		
		if (vSearch.size()>0){
			result = (CencmbValorCompraUsConcept)vSearch.get(0);
		}
	}
	
	
	result.setNConceptosMarco(loConceptosMarco);
	result.setNValorCompraUs(loValorCompraUs);
	result.setNUsuario(loUserId);
	result.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
	return result;
	
}

/**
 * Values transit quantities per concept of the record's frame and inserts a new row for each. The
 * valuation criterion actually applied is the forecast's Valenttr value, compared against three
 * global constants. The "S" setting of the company parameter for port-to-port expeditions decides
 * how prices are rounded. When the frame is of type EO, each inserted row is also split among
 * lstVCompraUSEC.
 */
public static void CalculateFieldsValues_TRA_Concept(
										CencmbValorCompraUs cmbVCUS,
										double dblSumAcum,
										CencmbPrevisPago cmbPrevisPago,
										List lstFrames,
										Connection conn,
										ResourceBundle errBundle,
										long lCompany,
										double dblCantTrans,
										double dblSumTrans,
										List lstVCompraUSEC,
										double douTotal) throws SQLException, BusinessRuleException
{
	StringBuffer sbWhere = new StringBuffer(100);
	double dblValor = 0;
	Log.getInstance().trace("INIT CalculateFieldsValues_TRA_Concept");
	String sValueTransitCriteria = CenCmbParamFuncComb.getParamStringByCompany(conn, lCompany, "VALENTTR", errBundle);
	String expEntrePuertos = ""; 
	expEntrePuertos = CenCmbParamFuncComb.getParamStringByCompany(conn, lCompany, "MEJ_EXPEDICIONES_ENTRE_PUERTOS",errBundle);
	sValueTransitCriteria = cmbPrevisPago.getValenttr();
	String sValueTransitByCentral = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_central", errBundle);
	String sValueTransitByFrame = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_frame", errBundle);
	String sValueTransitByTotal = CenCmbShared.getGlobalCteString(conn, "CMB_ratio_value_transit_deliveries_by_total", errBundle);
	
	sbWhere.append("N_MARCOS_ENTREGA").append('=').append(cmbVCUS.getNMarcosEntrega());
	List vConceptMarco = CencmbConceptosMarco.search(conn,sbWhere.toString(),null);
	
	// This appends to the buffer already used for the concept search, so the count runs on
	// "N_MARCOS_ENTREGA=x AND COD_TIPO_MARCO='EO'". The concept search must therefore run before
	// this append.
	sbWhere.append(" AND ").append("COD_TIPO_MARCO").append("='").append("EO").append("'");
	boolean booOrigen = CencmbMarcosEntrega.countByCriteria(conn, sbWhere.toString())>0;
	
	CencmbConceptosMarco item = null;
	CencmbValorCompraUsConcept cmbCUsConcept = null;
	CenCmbConceptsFrameRecord concept = null;
	double price = 0;
	Iterator iter = vConceptMarco.iterator();
	while (iter.hasNext())
	{ 
		item = (CencmbConceptosMarco)iter.next();
		cmbCUsConcept = getCompraUsConcept(cmbVCUS.getNValorCompraUs(),
		 item.getNConceptosMarco(),
		 cmbVCUS.getNUsuario(),false,
		 conn);
		// The price comes from the in-memory frame records when given (0 if the concept is
		// absent); otherwise it is the forecast concept's initial estimated cost from the
		// database.
		if (lstFrames!=null)
		{
			concept = getConceptsFrameRecord(lstFrames, cmbCUsConcept.getNConceptosMarco());
			if (concept!=null)
				price = concept.getCostEstimAccum();
			else
				price = 0;
		}else{
			concept = null;
			price = getValorEstim(cmbPrevisPago.getNPrevisPago(), cmbCUsConcept.getNConceptosMarco(), conn);
		}
		
		dblValor = 0;
		
		// The by-central criterion shares the remaining forecast cost in proportion to the
		// quantity. Example: 10 × ((1000 − 400) / 200) = 30. A zero dblSumTrans leaves the value
		// 0. The by-frame and by-total criteria both use quantity × price, and an unmatched
		// criterion stores 0.
		if (sValueTransitCriteria.equals(sValueTransitByCentral))
		{
			if (dblSumTrans!=0)
				dblValor = dblCantTrans * ((cmbPrevisPago.getCosteEstimPrev() - dblSumAcum)/dblSumTrans);
		}else if (sValueTransitCriteria.equals(sValueTransitByFrame))
		{
			dblValor = dblCantTrans * price;
		}else if (sValueTransitCriteria.equals(sValueTransitByTotal))
		{
			dblValor = dblCantTrans * price;
		}
		
		cmbCUsConcept.setCostePeriodo( ComparatorDouble.round(dblValor,2) );
		if (concept!=null)
		{
			// With "S" the unit price keeps six decimals; otherwise the frame record's prebill and
			// deviation estimates are stored at two decimals.
			if ("S".equals(expEntrePuertos))
			{
				cmbCUsConcept.setPrecioPeriodo(ComparatorDouble.round(price,6));
			}
			else
			{
				cmbCUsConcept.setPrecioPeriodo(ComparatorDouble.round(concept.getCostEstPrebill(),2));
				cmbCUsConcept.setPrecioPeriodoDes(ComparatorDouble.round(concept.getCostEstDesv(),2));
			}
		}
		else
		{
			if ("S".equals(expEntrePuertos))
			{
				cmbCUsConcept.setPrecioPeriodo(ComparatorDouble.round(price,6)); 
			}
			else
			{
				cmbCUsConcept.setPrecioPeriodo(ComparatorDouble.round(price,2));	
			}
		}
		
		cmbCUsConcept.newId(conn);
		cmbCUsConcept.insert( conn );
		
		if (booOrigen)
			generateCompensation(douTotal, cmbCUsConcept, conn, lstVCompraUSEC);
	}
	Log.getInstance().trace("END CalculateFieldsValues_TRA_Concept");
}

/**
 * For each value record in lstVCompraUSEC, inserts a new row for the same concept carrying a share
 * of the given row's period and regularization costs. Example: cost 300, purchases 40, total 120
 * give 100. Shares are stored unrounded. Records with no purchases, or a zero total, get shares of
 * 0 and are skipped.
 */
public static void generateCompensation(double douTotal, CencmbValorCompraUsConcept cmbCUsConcept,  Connection conn, List lstVCompraUSEC) throws SQLException, BusinessRuleException
{
	double dblValor = 0;
	double dblValor1 = 0;
	Log.getInstance().trace("INIT generateCompensation");
	CencmbValorCompraUsConcept newCUsConcept = null;
	CencmbValorCompraUs item = null;
	Iterator iter = lstVCompraUSEC.iterator();
	while (iter.hasNext())
	{
		item = (CencmbValorCompraUs)iter.next();
		
		newCUsConcept = getCompraUsConcept(item.getNValorCompraUs(),
			 cmbCUsConcept.getNConceptosMarco(),
			 item.getNUsuario(),false,
			 conn);
		dblValor = 0; dblValor1 = 0;
		// Share of the concept cost proportional to the purchases of each supply unit
		if (item.getComprasPeriodo()!=0 && douTotal!=0)
		{
			dblValor = (cmbCUsConcept.getCostePeriodo()*item.getComprasPeriodo())/douTotal;
			dblValor1 = (cmbCUsConcept.getCosteRegul()*item.getComprasPeriodo())/douTotal;
		}
		
		newCUsConcept.setCostePeriodo(dblValor);
		newCUsConcept.setCosteRegul(dblValor1);
		// Rows whose two shares are both zero are never inserted.
		if (dblValor != 0 || dblValor1 != 0)
		{
			newCUsConcept.newId(conn);
			newCUsConcept.insert( conn );
		}
	}
	Log.getInstance().trace("END generateCompensation");
}

/**
 * Updates or inserts one row per concept of the record's frame. Each row gets period cost =
 * round(price × dblSumPago, 2) and unit price = price at two decimals. It returns the sum over
 * concepts of the previous accumulated cost plus this period cost. Example: price 1.25 and
 * dblSumPago 800 give 1000.00; a previous accumulation of 3000 adds 4000 to the result.
 */
public static double CalculateFieldsValuesConcept(
												Date datFec,
												CencmbPrevisPago cmbPPago,
												boolean booValReal,
												boolean booMonthEquals,
												Connection conn,												
												String monthlyRevision,
												CencmbValorCompraUs cmbVCUS,
												double dblSumPago,
												List lstFrame) throws SQLException, Exception 
{
	double dblResult=0;
	double dblAcum = 0;
	Log.getInstance().trace("INIT CalculateFieldsValuesConcept");
	StringBuffer sbWhere = new StringBuffer(100);
	sbWhere.append("N_MARCOS_ENTREGA").append('=').append(cmbVCUS.getNMarcosEntrega());
	List vConceptMarco = CencmbConceptosMarco.search(conn,sbWhere.toString(),null);
	
	CencmbConceptosMarco item = null;
	CencmbValorCompraUsConcept cmbCUsConcept = null;
	double price = 0;
	Iterator iter = vConceptMarco.iterator();
	
	while (iter.hasNext())
	{ 
		item = (CencmbConceptosMarco)iter.next();
		cmbCUsConcept = getCompraUsConcept(cmbVCUS.getNValorCompraUs(),
		 item.getNConceptosMarco(),
		 cmbVCUS.getNUsuario(),true,
		 conn);
		dblAcum = 0;
		
		if (lstFrame!=null)
		{
			price = getValorEstim(lstFrame, cmbCUsConcept.getNConceptosMarco());
		}else{
			price = getValorEstim(cmbPPago.getNPrevisPago(), cmbCUsConcept.getNConceptosMarco(), conn);
		}
		cmbCUsConcept.setCostePeriodo( 
				ComparatorDouble.round(price * dblSumPago,2)
				);
		
		cmbCUsConcept.setPrecioPeriodo(ComparatorDouble.round(price,2));
		 
		// The chained assignment stores the concept's accumulation in dblAcum and adds it to the
		// returned total in one step.
		dblResult += 
			dblAcum = getAntCosteEstimAcum(cmbCUsConcept.getNConceptosMarco(), datFec,conn, cmbVCUS) + cmbCUsConcept.getCostePeriodo();
		ComparatorDouble comp =  new ComparatorDouble(2);
		// When the accumulation is exactly zero, the total accumulated by other ratios of the same
		// central and type is used; if that is also zero, the field is stored as null.
		if (dblAcum == 0.0 )
		{
            dblAcum = getTotalCosteEstimAcum(cmbCUsConcept.getNConceptosMarco(), cmbVCUS, conn);
			if (dblAcum == 0.0 )
				cmbCUsConcept.setNullCostePeriodoAcum();
			else 
				cmbCUsConcept.setCostePeriodoAcum( ComparatorDouble.round(dblAcum,2) );
		}else{
			// The value record's accumulated estimate is overwritten for each concept, so after
			// the loop it holds the last concept with a nonzero accumulation.
			cmbVCUS.setCosteEstimadoAcum( ComparatorDouble.round(dblAcum,2) );
			cmbCUsConcept.setCostePeriodoAcum( ComparatorDouble.round(dblAcum,2) );
		}
		
		// For monthly revisions the regularization is recomputed only when dblSumPago is zero to
		// two decimals, and it is then added into the stored accumulation.
		if (
			monthlyRevision != null && monthlyRevision.equals(cmbPPago.getCodTipoRevision()))
		{
			if (comp.equal(dblSumPago,0.0))
			{
				cmbCUsConcept.setCosteRegul( 
					ComparatorDouble.round(getAntCosteRegulCompras(cmbCUsConcept.getNConceptosMarco(),datFec,conn,price,cmbVCUS),2)
				);
			}else{
				cmbCUsConcept.setNullCosteRegul();
			}
			cmbCUsConcept.setCostePeriodoAcum(
					ComparatorDouble.round(cmbCUsConcept.getCostePeriodoAcum() + cmbCUsConcept.getCosteRegul(),2)
		    );
		}
		else if ((booValReal) && (booMonthEquals))
		{
			cmbCUsConcept.setCosteRegul( 
				ComparatorDouble.round(cmbVCUS.getCosteRealTotal() - dblAcum,2)
								);
		}
		
		
		if (cmbCUsConcept.isNullNValorCompraUsConcepto())
		{
			cmbCUsConcept.newId(conn);
			cmbCUsConcept.insert( conn );
		}else{
			cmbCUsConcept.update(conn);
		}		
		
	
	
	}
	Log.getInstance().trace("END CalculateFieldsValuesConcept");	
	return dblResult;
}

/**
 * Scans the frames in order and returns the accumulated estimated cost of the first concept record
 * with this id, or 0 if none matches. Clearing concept after each miss makes the outer test break
 * only on a real match.
 */
private static double getValorEstim(List lstFrames, long nConceptosMarco)
{
	CenCmbConceptsFrameRecord concept = null;
	double result = 0;
	CenCmbFrameRecord frame = null;
	
	
	Iterator iter = lstFrames.iterator();
	while(iter.hasNext())
	{
		frame = (CenCmbFrameRecord)iter.next();
		Iterator iConcept = frame.getConcepts().values().iterator();
		while (iConcept.hasNext())
		{
			concept = (CenCmbConceptsFrameRecord)iConcept.next();
			if (concept.getNConceptosMarco() == nConceptosMarco)
			{
				result = concept.getCostEstimAccum();
				break;
			}
			concept = null;
		}
		if (concept!=null)
			break;
	}
	return result;
}

/**
 * Returns the initial estimated cost of the first forecast concept row for this forecast and
 * concept, or 0 when there is none.
 */
private static double getValorEstim(long nPrevisPago,
									long nConceptosMarco,
									Connection conn)
throws SQLException
{
	CencmbPrevpagoConc cmbPPC = null;
	double price = 0;
	StringBuffer sbWhere = new StringBuffer(100);
	sbWhere.append("N_PREVIS_PAGO").append("=").append(nPrevisPago);
	sbWhere.append(" AND ").append("N_CONCEPTOS_MARCO").append("=").append(nConceptosMarco);
	List vList = CencmbPrevpagoConc.search(conn,sbWhere.toString(),"");
	if (vList.size()>0){
		cmbPPC = (CencmbPrevpagoConc)vList.get(0);
		price = cmbPPC.getCosteEstIni();
		
	}
	return price;
}

/**
 * Same scan as getValorEstim, but it returns the matching record itself, or null.
 */
private static CenCmbConceptsFrameRecord getConceptsFrameRecord(List lstFrames, long nConceptosMarco)
{
	CenCmbConceptsFrameRecord concept = null;
	CenCmbFrameRecord frame = null;
	Iterator iter = lstFrames.iterator();
	while(iter.hasNext())
	{
		frame = (CenCmbFrameRecord)iter.next();
		Iterator iConcept = frame.getConcepts().values().iterator();
		while (iConcept.hasNext())
		{
			concept = (CenCmbConceptsFrameRecord)iConcept.next();
			if (concept.getNConceptosMarco() == nConceptosMarco)
			{
				break;
			}
			else
				concept = null;
		}
		if (concept!=null)
			break;
	}
	return concept;
}

/**
 * Sums this concept's CostePeriodoAcum over the value records that sit on the same frame and
 * belong to the other ratios of the same central and ratio type. The current ratio is excluded.
 * Each step builds an OR chain of ids, such as "(N_RATIOS_CONSUMO =4) OR (N_RATIOS_CONSUMO =5)".
 * An empty step ends the method with 0.
 */
private static double getTotalCosteEstimAcum(long nConceptosMarco,
											  CencmbValorCompraUs cmbVCUS,
											  Connection conn) throws SQLException, Exception {
	
	String strWhere = "";
	Vector vVector=null;
	CencmbRatiosConsumo cmbRC = null;
	double result=0;
	Log.getInstance().trace("INIT getTotalCosteEstimAcum");
	cmbRC = CencmbRatiosConsumo.read(conn,cmbVCUS.getNRatiosConsumo());
	strWhere = "COD_CENTRAL" + "=" + cmbRC.getCodCentral()
	+ " AND " + "N_RATIOS_CONSUMO" + "<>" + cmbVCUS.getNRatiosConsumo();
	strWhere += " AND " + "COD_TIPO_RATIO" + " = '" + cmbRC.getCodTipoRatio() + "' ";
	
	vVector = CencmbRatiosConsumo.search(conn,strWhere,"");
	strWhere = "";
	Iterator iter = vVector.iterator();
	while(iter.hasNext()){
		cmbRC = (CencmbRatiosConsumo)iter.next();
		if (strWhere.length()>0)
			strWhere += " OR ";
		strWhere += "(" + "N_RATIOS_CONSUMO" + " =" + cmbRC.getNRatiosConsumo() + ")";
	}
	if (strWhere.length()>0)
	{
		strWhere = "(" + strWhere  + ")"
		+ " AND "
		+ "N_MARCOS_ENTREGA" + "  = " + cmbVCUS.getNMarcosEntrega();
		vVector = CencmbValorCompraUs.search(conn,strWhere,"");
		strWhere = "";
		
		CencmbValorCompraUs item = null;
		iter = vVector.iterator();
		while(iter.hasNext()){
			item = (CencmbValorCompraUs)iter.next();
			if (strWhere.length()>0)
				strWhere += " OR ";
			strWhere += "(" + "N_VALOR_COMPRA_US" + " =" + item.getNValorCompraUs() + ")";
		}
		
		if (strWhere.length()>0)
		{
			strWhere = "(" + strWhere  + ")"
			+ " AND "
			+ "N_CONCEPTOS_MARCO" + "=" + nConceptosMarco;
			result = CencmbValorCompraUsConcept.sumCostePeriodoAcum(conn,strWhere);
		}
	}
	
	Log.getInstance().trace("END getTotalCosteEstimAcum");
	return result;
}

/**
 * Finds an earlier ratio of the same central and type dated before datFec and less than two months
 * before it, taking the first row returned. It then finds that ratio's value record on the same
 * frame and returns that record's concept row's CostePeriodoAcum. It returns 0 when no ratio or no
 * value record is found.
 */
private static double getAntCosteEstimAcum(long nConceptosMarco,
										   Date datFec,
										   Connection conn,
										   CencmbValorCompraUs cmbVCUS) throws SQLException, Exception
{
	StringBuffer sbWhere = new StringBuffer(100);
	Vector vVector=null;
	CencmbRatiosConsumo cmbRC = null;
	double result=0;
	
	Log.getInstance().trace("INIT getAntCosteEstimAcum");
	// Ratio of the previous month
	sbWhere.append("ADD_MONTHS(")
	.append("FEC_RATIO")
	.append(",1) > ")
	.append("ADD_MONTHS(TO_DATE('")
	.append(CenCmbDate.getDateString(datFec))
	.append("','YYYY-MM-DD'),-1)")
	.append(" AND ")
	.append("FEC_RATIO")
	.append(" <  TO_DATE('")
	.append(CenCmbDate.getDateString(datFec))
	.append("','YYYY-MM-DD')");
	
	cmbRC = CencmbRatiosConsumo.read(conn,cmbVCUS.getNRatiosConsumo());
				
	sbWhere.append("AND ").append("COD_CENTRAL").append("=")
	.append(cmbRC.getCodCentral());
	sbWhere.append(" AND ")
	.append("COD_TIPO_RATIO")
	.append(" = '")
	.append(cmbRC.getCodTipoRatio()).append("' ");
	
	vVector = CencmbRatiosConsumo.search(conn,
	sbWhere.toString(),"");	
	if (vVector.size()>0)
	{
		cmbRC = (CencmbRatiosConsumo)vVector.get(0);
		sbWhere = new StringBuffer(100);
		sbWhere.append("(")
		.append("N_RATIOS_CONSUMO").append(" =").append(cmbRC.getNRatiosConsumo())
		.append(" AND ").append(" ")
		.append("N_MARCOS_ENTREGA").append(" ")
		.append(" = ").append(cmbVCUS.getNMarcosEntrega())
		.append(")");
	 	vVector = CencmbValorCompraUs.search(conn,sbWhere.toString(),"");
		if (vVector.size()>0)
		{
			CencmbValorCompraUs cmbVCUSAux = null;
			cmbVCUSAux = (CencmbValorCompraUs)vVector.get(0);
			CencmbValorCompraUsConcept cmbVCUsConcept = getCompraUsConcept(cmbVCUSAux.getNValorCompraUs(),
					nConceptosMarco,
					cmbVCUS.getNUsuario(),true,
					conn);
			result = cmbVCUsConcept.getCostePeriodoAcum();
		}
	}
	Log.getInstance().trace("END getAntCosteEstimAcum");
	return result;
}

/**
 * Returns price × delivered quantity minus the accumulated estimate stored for this concept on the
 * earlier ratio's value record. Example: 1.25 × 5000 − 6000 = 250. Only value records of other
 * ratios on the same frame are scanned. Without an earlier ratio the subtraction is 0, so the full
 * price × quantity is returned.
 */
private static double getAntCosteRegulCompras(long nConceptosMarco,
											  Date datFec,
											  Connection conn,
											  double precio,
											  CencmbValorCompraUs cmbVCUS) throws SQLException, Exception
{
	
	String strWhere = "";
	Vector vVector = null;
	CencmbValorCompraUs cmbVCUSaux = null ;
	CencmbRatiosConsumo cmbRC = null;
	double result = 0;
	double comprasPeriodo = 0;
	double costeEstimadoAcum = 0;
	double costeRegulCompras = 0;
	
	Log.getInstance().trace("INIT getAntCosteRegulCompras ");
	strWhere = "ADD_MONTHS(" + "FEC_RATIO"
						+ ",1) > " + "ADD_MONTHS(TO_DATE('" + CenCmbDate.getDateString(datFec)
						+ "','YYYY-MM-DD'),-1) AND "
						+ "FEC_RATIO" + " <  TO_DATE('" + CenCmbDate.getDateString(datFec)
						+ "','YYYY-MM-DD')";
	
	cmbRC = CencmbRatiosConsumo.read(conn,
	cmbVCUS.getNRatiosConsumo());
				
	strWhere += " AND " + "COD_CENTRAL" + "=" + cmbRC.getCodCentral();
	strWhere += " AND " + "COD_TIPO_RATIO" + " = '" + cmbRC.getCodTipoRatio() + "' ";
	Log.getInstance().trace("Ratio del mes anterior:" + strWhere);
	vVector = CencmbRatiosConsumo.search(conn,strWhere,"");	
				
	if (vVector.size()>0)
	{
		cmbRC = (CencmbRatiosConsumo)vVector.get(0);
		strWhere = "(" + "N_RATIOS_CONSUMO" + " <>" + cmbVCUS.getNRatiosConsumo()
		+ " AND " + " " + "N_MARCOS_ENTREGA" + " "
		+ " = " + cmbVCUS.getNMarcosEntrega()
		+ ")";
		vVector = CencmbValorCompraUs.search(conn,strWhere,"");
			
		CencmbValorCompraUsConcept cmbVCUsConcepts = null;
		Iterator iter = vVector.iterator();
		while (iter.hasNext())
		{
			cmbVCUSaux = (CencmbValorCompraUs)iter.next();
				
			cmbVCUsConcepts = getCompraUsConcept(cmbVCUSaux.getNValorCompraUs(),
					nConceptosMarco,
					cmbVCUS.getNUsuario(),true,
					conn);
			// Only the record belonging to the earlier ratio found above supplies the accumulated
			// estimate.
			if (cmbRC.getNRatiosConsumo() == cmbVCUSaux.getNRatiosConsumo())
				costeEstimadoAcum = cmbVCUsConcepts.getCostePeriodoAcum();
			costeRegulCompras += cmbVCUsConcepts.getCosteRegul();	
		}
	}

	 // Deliveries count up to the end of the day CenCmbDate.lastDay(datFec), in states NOR, CON,
	 // TRA or LEV. They must have no FEC_REGUL and belong to the same frame, regardless of supply
	 // unit.
	 strWhere = "FECHA_RECALCULO " + "<=TO_DATE(" + "'" + CenCmbDate.getDateString(CenCmbDate.lastDay(datFec))  + " 23:59:59" + "',"
	 + "'YYYY-MM-DD HH24:MI:SS')";
    strWhere += " AND " + "COD_ESTADO" + " IN ('"
    + "NOR" + "', '" + "CON" + "', '"
    + "TRA" + "', '" + "LEV" + "')";
    strWhere += " AND FEC_REGUL IS NULL AND  "  + "N_MARCOS_ENTREGA"+ " = " + cmbVCUS.getNMarcosEntrega();
    comprasPeriodo = CencmbEntregas.sumCantidadEntPago(
			                       conn,strWhere);
	
	Log.getInstance().trace("END getAntCosteRegulCompras");
	result = (precio*(comprasPeriodo)) - costeEstimadoAcum;
	Log.getInstance().trace("resultado:" + result);
	
	return result;
}


}

package com.cydenex.ocen.combustibles.domain.bill.pay_fact;

import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.util.log.Log;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Computes price penalties for a list of limits against measured parameter values. Both overloads
 * use the same selection rules. The second one adds franchise details, formula-valued VA details
 * and monthly penalties.
 */
public class CenCmbCalculatePenPerPriceBill {

	/**
	 * @param hsValor	   hashtable con el valor relevado por paramtro CODIGO_PARAMETRO->VALOR
	 * @param vLimits      vector de lim̽tes a evaluar
	 * @param dblPrecio    Precio relevado.
	 * @param deco         Conexion a la base de datos
	 *
	 * @return CalculoPenPerPrecioResultBill con los datos de limite, detallelimite y penalidad obtenida
	 */
	public static CalculoPenPerPrecioResultBill calculatePenPerPrice(final Hashtable hsValor,
			final Hashtable hsFactor, final Vector vLimits, double dblPrecio, final Connection deco)
		throws Exception {
		Vector vLimitsDetail = null;
		CencmbContcalLimites cmbLimits = null;
		CencmbContcalLimDetalle cmbLimDetail = null;

		int intAux = 0;
		int intAux1 = 0;
		String strWhere = "";

		// ACUMULA PENALIDAD POR LIMITE
		double dblSum = 0;

		// Valor relevado
		double dblAux = 0;
		double dblFactor = 0;
		Long indexCodParam = null;

		boolean booEncontro = false;
		CalculoPenPerPrecioResultBill result = null;

		double dblPrecioPen = 0;
		double dblPrecio1 = 0;
		double dblPrecio2 = 0;
		boolean booIsSetprecio2 = false;

		ComparatorDouble compDouble = new ComparatorDouble(2);
		boolean booIssubstitute = false;

		// Si la caracterÝstica, es Aumento o disminuci¾n de precio
		// excedente y faltante, el signo es importante.
		// Sea A = PRECIO * VALOR % LIMITE
		// si es aumento es +A.Si es disminuci¾n A es -A.
		int intSign = 1;

		boolean booIssetSum = false;
		boolean booIssetPrecio1 = false;

		double dblLimValue = 0;
		// dblTotalValue1 : Guarda el porcentaje correspondiente a la penalidad por encima
		//  o por debajo del precio.
		double dblTotalValue1 = 0;
		double dblTotalValue2 = 0;

		final Log log = Log.getInstance();
		log.trace(" Init calculatePenPerPrice");

		// Returns null when there is no value table, no limit, or an empty value table. It also
		// returns null when no detail of any limit matches, because result is only created on the
		// first match.
		intAux = ( vLimits != null ) ? vLimits.size() : 0;
		if ( hsValor == null )
		{
			return null;
		}
		if ( vLimits == null || intAux == 0 )
		{
			return null;
		}
		if ( hsValor.isEmpty() )
		{
			return null;
		}

		for ( int i = 0; i < intAux; i++ )
		{
			cmbLimits = (CencmbContcalLimites) vLimits.get(i);
			dblSum = 0;
			booIssetSum = false;
			dblLimValue = 0;
			// Los datos que necesita est‚n en hsValor
			// Las Keys son de tipo Long: codigo parametro
			// Value es Double
			for ( Enumeration e = hsValor.keys(); e.hasMoreElements(); )
			{
				// Hashtable hands out keys in no defined order. The per-match lists in result
				// therefore follow no fixed parameter order. Each match appends one entry to every
				// list, which keeps the lists index-aligned.
				indexCodParam = (Long) e.nextElement();
				dblAux = ( (Double) hsValor.get(indexCodParam) ).doubleValue();
				// hsFactor must hold a Double for every key of hsValor. A missing key throws
				// NullPointerException when it is unboxed.
				dblFactor = ( (Double) hsFactor.get(indexCodParam) ).doubleValue();

				// GENERO EL WHERE
				strWhere = "N_CONTCAL_LIMITES = " + cmbLimits.getNContcalLimites() + " AND COD_PARAMETRO = " +
						indexCodParam;
				vLimitsDetail = CencmbContcalLimDetalle.search(deco, strWhere, "");

				booEncontro = false;
				intAux1 = vLimitsDetail.size();
				boolean bResLimit1 = true;
				boolean bResLimit2 = true;
				// The match test runs in the update clause, after the body. The loop therefore
				// stops on the first detail whose bounds hold, and cmbLimDetail is left pointing
				// at it. Bounds are inclusive, and a null bound is open. With no details,
				// booEncontro stays false.
				for ( int j = 0; j < intAux1 && !booEncontro; j++, booEncontro = bResLimit1 && bResLimit2 )
				{
					bResLimit1 = true;
					bResLimit2 = true;
					cmbLimDetail = (CencmbContcalLimDetalle) vLimitsDetail.get(j);
					if ( !cmbLimDetail.isNullValMax() )
					{
						bResLimit1 = dblAux <= cmbLimDetail.getValMax();
					}
					if ( !cmbLimDetail.isNullValMin() )
					{
						bResLimit2 = dblAux >= cmbLimDetail.getValMin();
					}
				}
				// SI ENCONTRO EL DETALLES, ALMACENA.
				if ( booEncontro )
				{
					if ( result == null )
					{
						result = new CalculoPenPerPrecioResultBill();
					}
					result.addLimits(new Long(cmbLimits.getNContcalLimites()));
					result.addLimDetail(new Long(cmbLimDetail.getNContcalLimDetalle()));

					result.addCodParameter(indexCodParam);
					result.addValue(new Double(dblAux));
					result.addFactor(new Double(dblFactor));
					result.addCodUnit(new Long(cmbLimDetail.getCodUnidad()));

					// Guardar en resultado la penalidad.
					// Si es Fije, Improporcional
					if ( cmbLimDetail.getCodTipoPenaliz().equals("FI") )
					{
						// APA and APD scale the price, while SUS replaces it. For SUS the penalty
						// is valor minus price: valor 180 on price 200 gives -20. dblLimValue then
						// keeps the absolute 180 rather than a fraction.
						if ( cmbLimits.getCodCaractPenaliz().equals("APA") || cmbLimits.getCodCaractPenaliz().equals(
							"APD") )
						{
							if (cmbLimits.getCodCaractPenaliz().equals("APD"))
								{
									intSign = -1;        // Disminuci¾n
								}
							else
							{
								intSign = 1;	 // Aumento
							}
							// This is a percentage of the price, signed by the characteristic:
							// valor 5 on price 200 gives +10 for APA and -10 for APD, and
							// dblLimValue 0.05. ACU adds every matching parameter into dblSum.
							// Otherwise one amount per limit is kept: the first match always, and
							// later ones when compDouble.greater(dblSum, new) holds.
							dblPrecioPen = (intSign * cmbLimDetail.getValor() * dblPrecio) / 100;

							// Si el total es determinado por % sobre el excedente
							// lo acumula
							if ( cmbLimits.getCalculoTotal().equals("ACU") )
							{
								// Acumula la penalidad
								dblSum = dblSum + dblPrecioPen;
								// ACUMULA el porcentaje correspondiente al valor
								// independiente del precio
								dblLimValue = dblLimValue + (intSign * cmbLimDetail.getValor() / 100);
								booIssetSum = true;
							}
							else
							{
								// Si es NO ACUMULA
								if ( compDouble.greater(dblSum, dblPrecioPen) || !booIssetSum )
								{
									// ACUMULA el porcentaje correspondiente al valor
									// independiente del precio
									dblLimValue = (intSign * cmbLimDetail.getValor()) / 100;
									// Obtiene la penalidad + grande
									dblSum = dblPrecioPen;
								}
								booIssetSum = true;
							}
						}
						else if ( cmbLimits.getCodCaractPenaliz().equals("SUS") )
						{
							// PENALIZACION POR SUSTITUCION DEL PRECIO.
							dblPrecioPen = cmbLimDetail.getValor() - dblPrecio;
							// Compara con la penalidad anterior.
							// si la actual es mayor o se proceso la primera penalidad, la acumula
							if ( compDouble.greater(dblSum, dblPrecioPen) || !booIssetSum )
							{
								// ACUMULA el porcentaje correspondiente al valor
								// independiente del precio
								dblLimValue = cmbLimDetail.getValor();
								// Obtiene la penalidad + grande
								dblSum = dblPrecioPen;
							}

							// Seteo que penalidad por limite fue procesada o no.
							booIssetSum = true;
						}
					}
					// Si es VariaciÝn por penalidad, no debe tratar nada ac.
					else if ( cmbLimDetail.getCodTipoPenaliz().equals("VA") )
					{
						// Do nothing!!!
					}
					// Acumula la penalidad
					result.addPenalty(new Double(dblPrecioPen));

				}
			}
			// Once any earlier limit matched, result stays non-null. A limit with no match here
			// still records a 0 penalty and takes part in the choice below.
			if ( result != null )
			{
				// Guardo la penalidad por limite
				result.addPenaltyLim(new Long(cmbLimits.getNContcalLimites()), new Double(dblSum));

				// Acumular valor, deteriminar cual de los lÿmites es mayor.
				// Acumula precio segun el limte de mayor significado
				if ( cmbLimits.getCodCaractPenaliz().equals("SUS") && ( compDouble.greater(dblPrecio2, dblSum) || !booIsSetprecio2 ) )
				{
					dblPrecio2 = dblSum;
					// Marca precio2 como seteado
					booIsSetprecio2 = true;
					// Guarda el valor independiente del precio menor.
					dblTotalValue2 = dblLimValue;
				}
				else
				{
					// This branch also receives any SUS limit that does not replace precio2. Such
					// a limit is added to precio1 together with the APA and APD limits.
					dblPrecio1 += dblSum;
					// Setea True
					booIssetPrecio1 = true;
					// Acumula valor de lÿmitem mayor.
					dblTotalValue1 += dblLimValue;
				}
			}
		}

		if ( !booIsSetprecio2 )
		{
			// With no SUS limit, precio2 is placed one above precio1 (12.5 gives 13.5) instead of
			// staying at 0 for the comparison below.
			dblPrecio2 = dblPrecio1 + 1;
		}
		// Substitution is also chosen when no limit reached precio1, that is, when every limit was
		// taken as the SUS price.
		booIssubstitute = compDouble.greater(dblPrecio1, dblPrecio2) || !booIssetPrecio1;
		if ( result != null )
		{
			// Si es susticui¾n el precio final es el segundo : penalidad por sostituci¾n
			if ( booIssubstitute )
			{
				// In substitution, totalVariation becomes the SUS valor itself, an absolute price
				// and not a ratio.
				result.setPricePenEnt(dblPrecio2);
				dblPrecio1 = dblPrecio2;
				// Pone el valor del porcentaje correspondiente al valor.
				dblPrecio1 = dblTotalValue2;
				result.setLimDetailValue(dblTotalValue2);
			}
			else
			{
				result.setPricePenEnt(dblPrecio1);
				// Otherwise totalVariation is the penalty as a fraction of the price: -10 on 200
				// gives -0.05. A zero price yields 0 instead of the Infinity or NaN that double
				// division would give.
				if ( dblPrecio == 0 )
				{
					dblPrecio1 = 0.0;
				}
				else
				{
					dblPrecio1 = dblPrecio1 / dblPrecio;
				}
				// Pone el valor del porcentaje correspondiente al valor.
				result.setLimDetailValue(dblTotalValue1);
			}

			result.setTotalVariation(dblPrecio1);
			result.setSubstitution(booIssubstitute);
		}

		log.trace(" Init calculatePenPerPrice");
		return result;
	}

	/**
	 * @param hsValor      hashtable con el valor relevado por paramtro CODIGO_PARAMETRO->VALOR
	 * @param vLimits      vector de lim̽tes a evaluar
	 * @param dblPrecio    Precio relevado.
	 * @param booFranchise indica si corresponde o no evaluar la franquicia
	 * @param vLots		   vector de lotes para resolver la franquicia
	 * @param deco         Conexion a la base de datos
	 * @param hsArg        Hashtable con argumentos para evaluar formulas (val_min, val_max)
	 * @param errBundle	   ResourceBundle de errores para la evaluacion de formulas
	 *
	 * @return CalculoPenPerPrecioResultBill con los datos de limite, detallelimite y penalidad obtenida
	 */
	public static CalculoPenPerPrecioResultBill calculatePenPerPrice( final Hashtable hsValor,
														final Hashtable hsFactor,
														final Vector vLimits,
														double dblPrecio,
														boolean booFranchise,
														Vector vLots,
														final Connection deco,
														Hashtable hsArg,
														ResourceBundle errBundle )
		throws Exception
	{
		Vector vLimitsDetail = null;
		CencmbContcalLimites cmbLimits = null;
		CencmbContcalLimDetalle cmbLimDetail = null;

		int intAux = 0;
		int intAux1 = 0;
		String strWhere = "";

		// ACUMULA PENALIDAD POR LIMITE
		double dblSum = 0;

		// Valor relevado
		double dblAux = 0;
		double dblFactor = 0;
		Long indexCodParam = null;

		boolean booEncontro = false;
		CalculoPenPerPrecioResultBill result = null;

		double dblPrecioPen = 0;
		double dblPrecio1 = 0;
		double dblPrecio2 = 0;
		boolean booIsSetprecio2 = false;

		ComparatorDouble compDouble = new ComparatorDouble(2);
		boolean booIssubstitute = false;

		// Si la caracterÝstica, es Aumento o disminuci¾n de precio
		// excedente y faltante, el signo es importante.
		// Sea A = PRECIO * VALOR % LIMITE
		// si es aumento es +A.Si es disminuci¾n A es -A.
		int intSign = 1;

		boolean booIssetSum = false;
		boolean booIssetPrecio1 = false;

		double dblLimValue = 0;
		// dblTotalValue1 : Guarda el porcentaje correspondiente a la penalidad por encima
		//  o por debajo del precio.
		double dblTotalValue1 = 0;
		double dblTotalValue2 = 0;
		double dblValor = 0;
		CenCmbFormulationEvaluation cmbFormulate = new CenCmbFormulationEvaluation();
		Vector vResult = null;
		Vector vGestFran = null;

		final Log log = Log.getInstance();
		log.trace(" Init calculatePenPerPrice");

		intAux = ( vLimits != null ) ? vLimits.size() : 0;
		if ( hsValor == null )
		{
			return null;
		}
		if ( vLimits == null || intAux == 0 )
		{
			return null;
		}
		if ( hsValor.isEmpty() )
		{
			return null;
		}

		for ( int i = 0; i < intAux; i++ )
		{
			cmbLimits = (CencmbContcalLimites) vLimits.get(i);
			dblSum = 0;
			booIssetSum = false;
			dblLimValue = 0;
			// Los datos que necesita est‚n en hsValor
			// Las Keys son de tipo Long: codigo parametro
			// Value es Double
			for ( Enumeration e = hsValor.keys(); e.hasMoreElements(); )
			{
				indexCodParam = (Long) e.nextElement();
				dblAux = ( (Double) hsValor.get(indexCodParam) ).doubleValue();
				// The same precondition applies as in the other overload: hsFactor needs every key
				// of hsValor.
				dblFactor = ( (Double) hsFactor.get(indexCodParam) ).doubleValue();

				// GENERO EL WHERE
				strWhere = "N_CONTCAL_LIMITES = " + cmbLimits.getNContcalLimites() + " AND COD_PARAMETRO = " +
						indexCodParam;
				vLimitsDetail = CencmbContcalLimDetalle.search(deco, strWhere, "");

				booEncontro = false;
				intAux1 = vLimitsDetail.size();
				// Here booEncontro is set inside the body, so this loop also stops on the first
				// match.
				for ( int j = 0; j < intAux1 && !booEncontro; j++ )
				{
					cmbLimDetail = (CencmbContcalLimDetalle) vLimitsDetail.get(j);
					boolean bResLimit1 = true;
					boolean bResLimit2 = true;
					// Franchise details match only through evalPenFranchise, and only when
					// booFranchise is set. Their val_min and val_max are not checked here. With
					// booFranchise false they never match.
					if( cmbLimDetail.getFranquicia() )
					{
						if( booFranchise )
						{
							booEncontro = CenCmbGestFranchiseHelper.evalPenFranchise( cmbLimDetail, dblAux, vLots );
						}
					}
					else
					{
						if( !cmbLimDetail.isNullValMax() )
						{
							bResLimit1 = dblAux <= cmbLimDetail.getValMax();
						}
						if ( !cmbLimDetail.isNullValMin() )
						{
							bResLimit2 = dblAux >= cmbLimDetail.getValMin();
						}
						booEncontro = bResLimit1 && bResLimit2;
					}
				}
				// SI ENCONTRO EL DETALLES, ALMACENA.
				if ( booEncontro )
				{
					if ( result == null )
					{
						result = new CalculoPenPerPrecioResultBill();
					}
					result.addLimits(new Long(cmbLimits.getNContcalLimites()));
					result.addLimDetail(new Long(cmbLimDetail.getNContcalLimDetalle()));

					result.addCodParameter(indexCodParam);
					result.addValue(new Double(dblAux));
					result.addFactor(new Double(dblFactor));
					result.addCodUnit(new Long(cmbLimDetail.getCodUnidad()));
					if( cmbLimDetail.getFranquicia() )
					{
						result.setFranchise(true);
					}
					// Guardar en resultado la penalidad.
					// Si es Fije, Improporcional
					if ( cmbLimDetail.getCodTipoPenaliz().equals("FI") )
					{
						dblValor = cmbLimDetail.getValor();
					}
					else if ( cmbLimDetail.getCodTipoPenaliz().equals("VA") )
					{
						Double Dou_ValMin;

						if( cmbLimDetail.isNullValMin() )
						{
							Dou_ValMin = new Double( 0 );
						}
						else
						{
							Dou_ValMin = new Double( cmbLimDetail.getValMin() );
						}
	                  	// VA takes its amount from a formula. hsArg is the caller's table and is
	                  	// written in place, with a null bound going in as "0.0". It keeps the last
	                  	// matched detail's bounds afterwards, and must be non-null whenever a VA
	                  	// detail matches.
	                  	hsArg.put("val_min", Dou_ValMin.toString() );

	                  	Double Dou_ValMax;
	                  	if( cmbLimDetail.isNullValMax() )
	                  	{
	                  		Dou_ValMax = new Double( 0 );
	                  	}
	                  	else
	                  	{
	                  		Dou_ValMax = new Double( cmbLimDetail.getValMax() );
	                  	}
						hsArg.put("val_max", Dou_ValMax.toString() );

						vResult = cmbFormulate.evalue( new Double(cmbLimDetail.getCodFormula()).longValue(), hsArg, deco, errBundle );
						// The formula's first result must be a Double. It is then used like a FI
						// valor: as a percentage for APA and APD, or as a price for SUS.
						dblValor = ( ( Double ) vResult.get( 0 ) ).doubleValue();
					}

					// Whatever the characteristic, the negated valor is also recorded as a monthly
					// penalty, so valor 5 adds -5.
					if ( cmbLimits.getCodCaractPenaliz().equals("APA") ||
							cmbLimits.getCodCaractPenaliz().equals("APD") )
					{
						if (cmbLimits.getCodCaractPenaliz().equals("APD") )
						{
							intSign = -1;        // Disminuci¾n
						}
						else
						{
							intSign = 1;	 // Aumento
						}
						dblPrecioPen = (intSign * dblValor * dblPrecio) / 100;

						// Si el total es determinado por % sobre el excedente
						// lo acumula
						if ( cmbLimits.getCalculoTotal().equals("ACU") )
						{
							// Acumula la penalidad
							dblSum = dblSum + dblPrecioPen;
							// ACUMULA el porcentaje correspondiente al valor
							// independiente del precio
							dblLimValue = dblLimValue + (intSign * dblValor / 100);
							booIssetSum = true;
						}
						else
						{
							// Si es NO ACUMULA
							if ( compDouble.greater(dblSum, dblPrecioPen) || !booIssetSum )
							{
								// ACUMULA el porcentaje correspondiente al valor
								// independiente del precio
								dblLimValue = (intSign * dblValor) / 100;
								// Obtiene la penalidad + grande
								dblSum = dblPrecioPen;
							}
							booIssetSum = true;
						}
					}
					else if( cmbLimits.getCodCaractPenaliz().equals("SUS") )
					{
						// PENALIZACION POR SUSTITUCION DEL PRECIO.
						dblPrecioPen = dblValor - dblPrecio;
						// Compara con la penalidad anterior.
						// si la actual es mayor o se proceso la primera penalidad, la acumula
						if ( compDouble.greater(dblSum, dblPrecioPen) || !booIssetSum )
						{
							// ACUMULA el porcentaje correspondiente al valor
							// independiente del precio
							dblLimValue = dblValor;
							// Obtiene la penalidad + grande
							dblSum = dblPrecioPen;
						}

						// Seteo que penalidad por limite fue procesada o no.
						booIssetSum = true;
					}
					//Acumula las penalidades mensuales
					result.addPenalMonthly( -1 * dblValor );
					// Acumula la penalidad
					result.addPenalty(new Double(dblPrecioPen));
				}
			}
			// As in the other overload, after a first match even a limit with no match records 0
			// here and joins the choice.
			if ( result != null )
			{
				// Guardo la penalidad por limite
				result.addPenaltyLim(new Long(cmbLimits.getNContcalLimites()), new Double(dblSum));

				// Acumular valor, deteriminar cual de los lÿmites es mayor.
				// Acumula precio segun el limte de mayor significado
				if ( cmbLimits.getCodCaractPenaliz().equals("SUS") && ( compDouble.greater(dblPrecio2,
						dblSum) || !booIsSetprecio2 ) )
				{
					dblPrecio2 = dblSum;
					// Marca precio2 como seteado
					booIsSetprecio2 = true;
					// Guarda el valor independiente del precio menor.
					dblTotalValue2 = dblLimValue;
				}
				else
				{
					dblPrecio1 += dblSum;
					// Setea True
					booIssetPrecio1 = true;
					// Acumula valor de lÿmitem mayor.
					dblTotalValue1 += dblLimValue;
				}
			}
		}

		if ( !booIsSetprecio2 )
		{
			dblPrecio2 = dblPrecio1 + 1;
		}
		booIssubstitute = compDouble.greater(dblPrecio1, dblPrecio2) || !booIssetPrecio1;
		if ( result != null )
		{
			// Si es susticui¾n el precio final es el segundo : penalidad por sostituci¾n
			if ( booIssubstitute )
			{
				result.setPricePenEnt(dblPrecio2);
				dblPrecio1 = dblPrecio2;
				// Pone el valor del porcentaje correspondiente al valor.
				dblPrecio1 = dblTotalValue2;
				result.setLimDetailValue(dblTotalValue2);
			}
			else
			{
				result.setPricePenEnt(dblPrecio1);
				if ( dblPrecio == 0 )
				{
					dblPrecio1 = 0.0;
				}
				else
				{
					dblPrecio1 = dblPrecio1 / dblPrecio;
				}
				// Pone el valor del porcentaje correspondiente al valor.
				result.setLimDetailValue(dblTotalValue1);
			}

			result.setTotalVariation(dblPrecio1);
			result.setSubstitution(booIssubstitute);
		}

		log.trace(" Init calculatePenPerPrice");
		return result;
	}


}

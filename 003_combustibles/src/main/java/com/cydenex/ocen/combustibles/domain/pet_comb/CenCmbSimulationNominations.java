/*
 * Runs a day-by-day nomination and cdg simulation for one supply unit or for a group of units,
 * keeping one SimulationDetail per date in hasSimulation. A public simulate call loads the unit
 * labels, creates an entry for each day of the range, fills real consumptions and nominations,
 * then predicted consumptions, and hands over to calculateSimulation. That method walks forward to
 * propose each day's nomination and carry the cdg balance, then walks backward to build running
 * minima, maxima and suffix sums. The summary figures, the aviso warning text and the
 * getValue/getValueDate lookups all read those per-day entries afterwards, so every getter needs a
 * completed simulate call.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.common.CenCmbInterfazBdm;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbSimulacion;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbCdg;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Instance fields hold the inputs and results of the last simulate call, and the public getters
 * read them back afterwards.
 */
public class CenCmbSimulationNominations
{

	
		//Conceptos de coste
    public static final int TFR_CANT 	= 1;
    public static final int TFR_PREC 	= 2;
    public static final int TRC_CANT 	= 3;
    public static final int TRC_PREC 	= 4;
    public static final int TFC_CANT 	= 5;
    public static final int TFC_PREC 	= 6;
    public static final int TVR_PREC 	= 7;
    public static final int TVC_PREC 	= 8;
    public static final int TVA_PREC 	= 9;
    public static final int MR_PREC 	= 10;
    public static final int MT_PREC 	= 11;
    public static final int MC_PREC 	= 12;
	    
		//Conceptos de la simulación
    public static final int CONS_MAX 			= 13;
    public static final int EC_MAX 				= 14;
    public static final int EC_MIN 				= 15;
    public static final int EC_MED 				= 16;
    public static final int MAX_CONS_MIN85 = 17;
    public static final int NOM_MAX 			= 18;
    public static final int NOM_ACUM			= 19;
    
		//Extras
    public static final int CONS_MED_F			= 20;
    public static final int CDG_MIN				= 21;
    public static final int CDG_MIN_DATE	= 22;
    public static final int NOM_MIN_CDG		= 23;
    public static final int CDG							= 24;
    public static final int CDG_MAX					= 25;
    public static final int CDG_MAX_DATE		= 26;

		/**
		 * Names of the stored query methods run through GcqsQuerySystem. Each caller takes its
		 * result set from element 1 of the per-query vector that getResults returns.
		 */
		private final String QS_METHOD_CONS_NOMIN_SIMULATION = "CENCMB_GET_CONS_NOMIN_SIMULATION_QUERY";
		
		private final String QS_METHOD_SIMULATION_DATA_BY_SU = "CENCMB_GetSimulationDataByUdSumin_Query";
		
		private final String QS_METHOD_PREDICTED_CONSUMPTION = "CENCMB_BUS_CONSUMOS_PREVISTOS";
		
		private final String QS_METHOD_PRICE_DET_CONCEPTS = "CENCMB_GetPriceDetConcepts_ContServ_Method";
		
		private final String CENCMB_GET_UDSUM_SIMULATIONS_METHOD = "CENCMB_GET_UDSUM_SIMULATIONS_METHOD";
		
		//Grupos de unidades de suministro.
		private final String CENCMB_MET_GAS_GET_AGRUP_SIMULATIONS_METHOD = "CENCMB_MET_GAS_GET_AGRUP_SIMULATIONS_METHOD";
		
		private Log log							= null;
		private ResourceBundle errorBundle 	= null;

		private Language language 	= null;

		private Country country 	= null;

		private User user 			= null;

		private Profile profile		= null;

    /**
     * Set by loadUSSimulation or loadAgrupSimulation and copied into every day's label fields by
     * loadDaysSimulation, so the labels must be loaded before the days are created.
     */
    private String s_unidad_des = "";
    private String s_term_des   = "";
    
    /**
     * Summary figures written at the end of calculateSimulation by the calculate* helpers; they
     * stay 0 until a simulate call has run.
     */
    private double nomin_max_valor 			= 0;
    private double nomin_max_porcent		= 0;
    private double nomin_max_media 			= 0;
    
    private double consumo_max_valor 		= 0;
    private double consumo_max_porcent	= 0;
    private double consumo_max_media 		= 0;
    
    private double cdg_min_porcent = 0;
    
    /**
     * Built by generaAviso: the floor warning replaces the text, and the ceiling warning is
     * appended after a line break.
     */
    private String aviso = "";
    
    /**
     * Reference day for getNomMinCdg, getCdgMinValor and generaAviso. It starts as today, setDate
     * can replace it, and the first calculateSimulation pass moves it inside the simulated range.
     */
    private Date dHoy 	= null;
    /**
     * Receives the simulation's CMD when that CMD is nonzero; calculateSimulation does its own
     * arithmetic with a local variable of the same name.
     */
    private double dCmd = 1;
    
    /**
     * booRecal is true only during the second calculateSimulation pass, which simulate runs when
     * setDateCorrect has given dRecal a value; that pass starts at dRecal instead of the first
     * day.
     */
    private boolean booRecal	= false;
    private Date		dRecal 		= null;
    
    /**
     * Initial cdg exactly as stored on the simulation, before calculateSimulation divides its own
     * copy by the CMD.
     */
    private double cdg_inicial=0;

    /**
     * One simulated day. Doubles default to 0, so the boolean *_null flags record whether
     * consumo_real, consumo_previsto, consumo and nomin_real actually came from data.
     */
    public class SimulationDetail
    {
    	double tope_techo_cdg_exceso;
    	double tope_techo_cdg_nom;
    	double tope_techo_cdg_nom_si_exceso;
    	double nomin_med_est;
    	double max_nom_gratis;
    	double posible_nom_gratis;
    	double prev_nom;
    	double inc_cdg_buscado;
    	double inc_nom;
    	double nom_ascenso;
    	double tope_suelo_cdg_deceso;
    	double tope_suelo_cdg_nom_si_deceso;
    	double tope_suelo_cdg_max_nom;
    	double tope_suelo_cdg_nom;
    	double alm_gnl;
    	double alm_gratis;
    	double alm_imput_pcs;
    	double alm_imput_gnl;
    	double nomin_med_est_min;
    	double real_nom;
    	double exc_max_gratis;
    	double exc_sobre_suelo;
    	double nom_si_activ;
    	double min_cdg_fin_mes;
    	double max_cdg_fin_mes;
    	double cons_hasta_fin_mes;
    	double cons_hasta_min_cdg;
    	double nom_min_cdg;
    	double cons_min_hasta_ayer;
    	double nomin_acumulada;
    	double consumo_acumulado;
    	Date   fecha_valor_min_cdg;
    	Date		 fecha_valor_max_cdg;
    	Date   fecha;
    	double consumo_real;
    	boolean consumo_real_null=true;  
    	String consumo_cod_unidad;
    	double consumo_previsto;
    	boolean consumo_prev_null=true; 
    	/**
    	 * Holds the real consumption after loadConsumptionsNominations and is replaced by the
    	 * predicted total when a prediction exists for the same day.
    	 */
    	double consumo;
    	boolean consumo_null=true;
    	double nominacion;
    	double nomin_real;
    	boolean nomin_real_null=true;
    	double nomin_real_r;
    	/**
    	 * Stored in absolute units; calculateSimulation divides it by the CMD and works with that
    	 * fraction.
    	 */
    	double cdg;
    	double cons_max;
    	double max_cons_min85;
    	double nom_max;
    	String unidad_coste;
    	double importe_tfregas; 
    	double cant_tfregas;
    	double importe_tvregas;
    	double cant_tvregas;
    	double importe_trcapacidad;
    	double cant_trcapacidad;
			double cant_tr_cap_mermas;
    	double cant_tfconduccion;
    	double importe_tfconduccion;
    	double fijo_extra_coste_max;
    	double fijo_extra_coste_min;
    	double importe_tvconduccion;
    	double cant_tvconduccion;
    	double fijo_inc_cantidad;
    	double importe_merma_regas;
    	double cant_merma_regas;
    	double importe_merma_trans;
    	double cant_merma_trans;
    	double importe_merma_cond;
    	double cant_merma_cond;
    	double importe_almac_gnl;
    	double cant_almac_gnl;
    	double ec_max;
    	double ec_min;
    	double ec_med;
    	int dias_max_cons_min85;
    	String cons_prev_term;
    	String cons_prev_unidad;
    	String cons_real_term;
    	String cons_real_unidad;
    	String nom_prev_term;
    	String nom_prev_unidad;
    	String nom_real_term;
    	String nom_real_unidad;
    	double prev_cons_med_futuro;//Consumos medios futuros.
    	boolean flg_nomin_saved;
    	String nominacion_cod_unidad;
    	boolean banera;

			/**
			 * Escribe el contenido de la clase en un formato legible
			 */
			@Override
			public String toString()
			{			
				
				// The pattern gives five decimals and no leading zero, so 0.5 prints as .50000.
				// The column order matches the header printed by printSimulacion after its date
				// column.
				DecimalFormat myFormat = new DecimalFormat("#.00000");
			
				return	myFormat.format(prev_nom	)  	+ "\t" + 
						myFormat.format(prev_cons_med_futuro	)  	+ "\t" +
						myFormat.format(nomin_med_est	)  	+ "\t" + 
						myFormat.format(tope_techo_cdg_exceso	)  	+ "\t" + 
						myFormat.format(tope_techo_cdg_nom_si_exceso	)  	+ "\t" + 
						myFormat.format(tope_techo_cdg_nom	)  	+ "\t" + 
						myFormat.format(max_nom_gratis	)  	+ "\t" + 
						myFormat.format(posible_nom_gratis	)  	+ "\t" + 
						myFormat.format(inc_cdg_buscado	)  	+ "\t" + 
						myFormat.format(inc_nom	)  	+ "\t" + 
						myFormat.format(nom_ascenso	)  	+ "\t" + 
						myFormat.format(tope_suelo_cdg_deceso	)  	+ "\t" + 
						myFormat.format(tope_suelo_cdg_nom_si_deceso	)  	+ "\t" + 
						myFormat.format(tope_suelo_cdg_max_nom	)  	+ "\t" + 
						myFormat.format(tope_suelo_cdg_nom	)  	+ "\t" + 
						myFormat.format(alm_gnl	)  	+ "\t" + 
						myFormat.format(alm_gratis	)  	+ "\t" + 
						myFormat.format(alm_imput_pcs	)  	+ "\t" + 						
						myFormat.format(alm_imput_gnl	)  	+ "\t" + 
						myFormat.format(nomin_med_est_min	)  	+ "\t" + 
						myFormat.format(real_nom	)  	+ "\t" + 
						myFormat.format(exc_max_gratis	)  	+ "\t" + 
						myFormat.format(exc_sobre_suelo	)  	+ "\t" + 
						myFormat.format(nom_si_activ	)  	+ "\t" + 
						myFormat.format(min_cdg_fin_mes	)  	+ "\t" + 
						myFormat.format(cons_hasta_fin_mes	)  	+ "\t" + 
						myFormat.format(cons_hasta_min_cdg	)  	+ "\t" + 
						myFormat.format(nom_min_cdg	)  	+ "\t" + 
						myFormat.format(cons_min_hasta_ayer	)  	+ "\t" + 
						myFormat.format(nomin_acumulada	)  	+ "\t" + 
						myFormat.format(consumo_acumulado	)  	+ "\t" + 
						fecha_valor_min_cdg	  	+ "\t" + 
						fecha	  	+ "\t" + 
						myFormat.format(consumo_real	)  	+ "\t" + 
						myFormat.format(consumo_previsto	)  	+ "\t" + 
						myFormat.format(consumo	)  	+ "\t" + 
						myFormat.format(nomin_real	)  	+ "\t" + 
						myFormat.format(nominacion	)  	+ "\t" + 
						myFormat.format(nomin_real_r	)  	+ "\t" + 
						myFormat.format(cdg	)  	+ "\t" + 
						myFormat.format(cons_max	)  	+ "\t" + 
						myFormat.format(nom_max	)  	+ "\t" + 
						unidad_coste	+ "\t" + 
						myFormat.format(importe_tfregas	)  	+ "\t" + 
						myFormat.format(cant_tfregas	)  	+ "\t" + 
						myFormat.format(importe_tvregas	)  	+ "\t" + 
						myFormat.format(importe_trcapacidad	)  	+ "\t" + 
						myFormat.format(cant_trcapacidad	)  	+ "\t" + 
						myFormat.format(cant_tr_cap_mermas	)  	+ "\t" +	 						
						myFormat.format(cant_tfconduccion	)  	+ "\t" + 
						myFormat.format(importe_tfconduccion	)  	+ "\t" + 
						myFormat.format(fijo_extra_coste_max	)  	+ "\t" + 
						myFormat.format(fijo_extra_coste_min	)  	+ "\t" + 
						myFormat.format(importe_tvconduccion	)  	+ "\t" + 
						myFormat.format(fijo_inc_cantidad	)  	+ "\t" + 
						myFormat.format(importe_merma_regas	)  	+ "\t" + 
						myFormat.format(cant_merma_regas	)  	+ "\t" + 
						myFormat.format(importe_merma_trans	)  	+ "\t" + 
						myFormat.format(cant_merma_trans	)  	+ "\t" + 
						myFormat.format(importe_merma_cond	)  	+ "\t" + 
						myFormat.format(cant_merma_cond	)  	+ "\t" + 
						myFormat.format(importe_almac_gnl	)  	+ "\t" + 
						myFormat.format(cant_almac_gnl	)  	+ "\t" + 
						myFormat.format(cant_tvregas	)  	+ "\t" + 
						myFormat.format(cant_tvconduccion	)  	+ "\t" + 
						myFormat.format(max_cons_min85	)  	+ "\t" + 
						myFormat.format(ec_max	)  	+ "\t" + 
						myFormat.format(ec_min	)  	+ "\t" + 
						myFormat.format(ec_med	)  	+ "\t" + 
						myFormat.format(dias_max_cons_min85	)  	+ "\t" + 
						cons_prev_term	+ "\t" + 
						cons_prev_unidad	+ "\t" + 
						nom_prev_term	+ "\t" + 
						nom_prev_unidad	+ "\r";

			}

		};

		/*
		*Clase para guardar los precios de los conceptos.
		*/
		private class ConceptPrice{
			/**
			 * One price row read by getConceptsPrices. evaluatePriceFormulas may overwrite valor,
			 * and the band rules in the setTermino* methods apply only when banda_max, banda_min
			 * and penalizacion are all non-null.
			 */
			Date	 	fec_desde;
			Date	 	fec_hasta;
			String	concepto;
			double	valor;
			double	banda_max;
			boolean	banda_max_null 	= true;
			double	banda_min;
			boolean	banda_min_null 	= true;
			double	penalizacion;
			boolean	penalizacion_null = true;
			String	moneda;
			String	cod_formula;
			long 		n_contserv_precios_det;

			}

    /**
     * Simulation being run, set by the private simulate; most getters dereference it, so they need
     * a prior simulate call.
     */
    CencmbSimulacion cencmbSimulacion = null;
    /**
     * Keyed by the day's java.sql.Date. A lookup whose date is not one of the keys returns null;
     * the loaders skip such rows, and getValue and getValueDate throw a BusinessRuleException.
     */
    private Hashtable hasSimulation = new Hashtable();
    
    /**
     * Constructor
     */
    public CenCmbSimulationNominations( Language language, Country country, User user, Profile profile,
   			                              ResourceBundle errorBundle )
    {
            // Keeps the request context that the query system calls need and normalises today's
            // date through CenCmbDate.getDate to seed dHoy.
            this.language 	= language;
            this.country 		= country;
            this.user 			= user;
            this.profile 		= profile;
            this.errorBundle 	= errorBundle;
    		this.log 		= Log.getInstance();
			dHoy = CenCmbDate.getDate(new Date(System.currentTimeMillis()));
    }

    public double getCdgInicial(){
			return cdg_inicial;
    }
    
    
    public double getNominMaxValor()
    {
    	return nomin_max_valor;
    }
    
    /**
     * Reads nom_min_cdg from the dHoy entry; throws a BusinessRuleException when dHoy has no
     * entry, for example before simulate has run.
     */
    public double getNomMinCdg() throws BusinessRuleException{
    	return getValue(dHoy,NOM_MIN_CDG);
    }
    
    public double getConsMaxValor()
    {
    	return consumo_max_valor;
    }
    
    public double getConsMaxMedia()
    {
    	return consumo_max_media;
    }
    
    public double getNominMaxMedia()
    {
    	return nomin_max_media;
    }
    
    /**
     * Has to be called before simulate to matter, and even then the first pass moves the date into
     * the simulated range if it lies outside it.
     */
    public void setDate( Date _date )
    {
    	dHoy = _date;
    }
    
    /**
     * A non-null date here makes simulate run a second calculateSimulation pass starting at that
     * day.
     */
    public void setDateCorrect( Date _date )
    {
    	dRecal = _date;
    }
    
    public double getNominMaxPorcent()
    {
    	return nomin_max_porcent;
    }

    public double getConsMaxPorcent()
    {
    	return consumo_max_porcent;
    }

    public double getCdgMinPorcent()
    {
    	return cdg_min_porcent;
    }
    
    /**
     * min_cdg_fin_mes at dHoy, that is the lowest cdg from dHoy up to the last simulated day.
     */
    public double getCdgMinValor() throws BusinessRuleException
    {
    	return getValue(dHoy, CDG_MIN);
    }
    
	public String getAviso()
	{
		return aviso;
	}

    public String getUnidad()
    {
    	return s_unidad_des;
    }
    
    public String getTerm()
    {
    	return s_term_des;
    }
    
    /**
     * Compares the lowest and highest cdg from dHoy onward with the simulation's minimum and
     * maximum targets and writes a localised warning into aviso for each one crossed, including
     * the day on which the extreme occurs.
     */
    public void generaAviso( Connection _conn ) throws BusinessRuleException, SQLException
    {
    	Date dDate 		= null;
    	String sValue = "";
    	DecimalFormat myFormat = new DecimalFormat("###,###.00");

    	// CDG_MIN and CDG_MIN_DATE at dHoy give the lowest cdg from dHoy to the end and the day it
    	// occurs.
    	double min_cdg 		= getValue(dHoy, CDG_MIN);
    	dDate 				 		= getValueDate(dHoy, CDG_MIN_DATE);
    	sValue 				 		= CenCmbShared.getGlobalCteString(_conn, "CMB_cdg_min", errorBundle);
    	// The global constant may use a comma as decimal separator, so it is normalised to a dot
    	// before being parsed as a double.
    	sValue = sValue.replace(',','.');
    	double dCdgMinValor = new Double(sValue).doubleValue();
    	double dNomMinCdg 	= getValue(dDate, NOM_MIN_CDG);
    	
    	//Comprobamos si la simulación es correcta tendiendo en cuenta los criterios de exigencia de los acuerdos.
      min_cdg = 	ComparatorDouble.round(min_cdg, 3);
    	// Both sides are rounded to three decimals so that tiny floating differences do not raise
    	// the warning; 1.1999996 against a target of 1.2 rounds to 1.2 and passes.
    	double valorComparacion = ComparatorDouble.round(cencmbSimulacion.getCdgMinObjetivo(), 3);
    		if ( min_cdg < valorComparacion)
    		{
    		
    			String[] sParam = new String[2];
    			myFormat = new DecimalFormat("###,###,##0.00");
    			sParam[0] = myFormat.format(cencmbSimulacion.getCdgMinObjetivo());
    			sParam[1] = CenCmbDate.getDateString(dDate,"dd-MM-yyyy");
    			// Plain assignment, so this floor warning replaces any text already in aviso.
    			aviso = (MessageFormat.format(errorBundle.getString("simulateCDGdown"), sParam));
    		}
    	
    	// CDG_MAX and CDG_MAX_DATE at dHoy give the highest cdg from dHoy to the end and its day.
    	double max_cdg 		= getValue(dHoy, CDG_MAX);
    	dDate  						= getValueDate(dHoy, CDG_MAX_DATE);
    	max_cdg 					= ComparatorDouble.round(max_cdg, 3);
    	valorComparacion 	= ComparatorDouble.round(cencmbSimulacion.getCdgObjetivo(),3);
    	if ( max_cdg > valorComparacion)
    	{
    		
    		String[] sParam = new String[2];
    		myFormat = new DecimalFormat("###,###,##0.00");
    		sParam[0] = myFormat.format(cencmbSimulacion.getCdgObjetivo());
    		sParam[1] = CenCmbDate.getDateString(dDate,"dd-MM-yyyy");
    		// Appended after a line break; when only this ceiling warning applies, the text starts
    		// with that line break.
    		aviso += "\n"+(MessageFormat.format(errorBundle.getString("simulationCDGLim"), sParam));
    		
    	}
    }
    

		/**
		 * nom_max on the last day is the running maximum of the effective nominations over the
		 * whole range.
		 */
		private void calculateNominMaxValor() throws BusinessRuleException
		{
	  	if ( hasSimulation != null && cencmbSimulacion != null )
	  	{
	  		nomin_max_valor = getValue( cencmbSimulacion.getFecFinSim(), NOM_MAX );
	  	}
		}

		/**
		 * Reads cons_max from the last simulated day.
		 */
		private void calculateConsMaxValor() throws BusinessRuleException
		{
	  	if ( hasSimulation != null && cencmbSimulacion != null )
	  	{
	  		consumo_max_valor = getValue( cencmbSimulacion.getFecFinSim(), CONS_MAX );
	  	}
		}

		/**
		 * Expresses the peak consumption as a percentage of the CMD and leaves the previous value
		 * when the CMD is 0; 170 with a CMD of 200 gives 85.
		 */
		private void calculateConsMaxPorcent(double _cmd)
		{
			if( _cmd != 0 )
				consumo_max_porcent = ( consumo_max_valor * 100 ) / _cmd;
		}

		private void calculateNominMaxPorcent(double _cmd)
		{
			if( _cmd != 0 )
				nomin_max_porcent = ( nomin_max_valor * 100 ) / _cmd;
		}
		
		/**
		 * prev_cons_med_futuro on the first day is the mean of every day that has consumption
		 * data, so a peak of 300 against a mean of 200 gives 150.
		 */
		private void calculateConsMaxMedia() throws BusinessRuleException
		{
			if ( hasSimulation != null && cencmbSimulacion != null )
			{
				consumo_max_media = ( consumo_max_valor * 100 ) / getValue( cencmbSimulacion.getFecIniSim(), CONS_MED_F );
			}
		}
		
		/**
		 * Total nomination on the last day divided by the number of days is the mean daily
		 * nomination; a peak of 150 with 3000 over 30 days gives 150 percent.
		 */
		private void calculateNominMaxMedia() throws BusinessRuleException
		{
			if ( hasSimulation != null && cencmbSimulacion != null )
			{
				double nom_acum = getValue( cencmbSimulacion.getFecFinSim(), NOM_ACUM );
				nomin_max_media = ( nomin_max_valor * 100 ) / ( nom_acum / hasSimulation.size() );
			}
		}

    	/**
    	 * Lowest cdg from dHoy onward as a percentage of the CMD; 240 with a CMD of 200 gives 120.
    	 */
    	private void calculateCdgMinPorcent(double _cmd) throws BusinessRuleException
    	{
			if ( hasSimulation != null && cencmbSimulacion != null )
			{
				cdg_min_porcent = ( getValue(dHoy, CDG_MIN)  * 100 ) / _cmd;
			}
    	}


		/**
		 * Core of the simulation. It first computes each day's mean future consumption, then walks
		 * forward to choose each day's nomination and new cdg, then walks backward to find running
		 * extremes and suffix sums, and finally fills the summary fields and the warning text.
		 */
		private void calculateSimulation( Connection conn, Integer iCodFormula ) throws SQLException, Exception
    {
      	boolean		bFirst = false;
      	long 					lnSupplyUnit = 0;
      	long 					lnSupplyUnitGrouping = 0;
      	SimulationDetail 		simDetailPrev;
      	SimulationDetail 		simDetail;
      	double 					dFactorMerma  = 0;
      	boolean 				bBanera_activada = false;
      	double 					dCdg = 0;
      	double 					dCdgprev = 0;
	  	double 					dValue = 0;
	  	double 					dCdgPrevAux = 0;
		  	
		CenCmbCalculateCdg calcCDG = null;
		
      	//Obtenemos el código común de la empresa.
      	CenBdiSearchUserInfoData objCenBdiSearchUserInfoData = CenBdiSearchUserInfoHelper.getUserInfoByModule(
      																										 						user.getId(), 
      																										 						"CMB");
		double dCmd = cencmbSimulacion.getCmd();
		
		// Only one of the two ids is filled: the group id when the simulation's unit number is 0,
		// otherwise the unit id; the other stays 0 for the cdg formula.
		if(!booRecal)
		{
			if(cencmbSimulacion.getNUnidadSumin() == 0)
			{
				lnSupplyUnitGrouping = cencmbSimulacion.getNUnidadSuminAgrup();
			}else
			{
				lnSupplyUnit = cencmbSimulacion.getNUnidadSumin();
			}
		}else
		{
			if(cencmbSimulacion.getNUnidadSumin() == 0)
			{
				lnSupplyUnitGrouping = cencmbSimulacion.getNUnidadSuminAgrup();
			}else
			{
				lnSupplyUnit = cencmbSimulacion.getNUnidadSumin();			
			}
		}
              	
		double dCdgInicial = cencmbSimulacion.getCdgInicial();
		cdg_inicial= dCdgInicial;
		double dCdgObjFinMes = cencmbSimulacion.getCdgObjetivo();
		double dCdgObjMinFinMes = cencmbSimulacion.getCdgMinObjetivo();
		
    	// Targets and the initial cdg become multiples of the CMD, so a target of 300 with a CMD
    	// of 200 becomes 1.5; with a CMD of 0 they stay absolute.
    	if( dCmd != 0 )
    	{
    		this.dCmd = dCmd;
    		dCdgObjFinMes = dCdgObjFinMes / dCmd;
    		dCdgObjMinFinMes = dCdgObjMinFinMes / dCmd;    		
    		dCdgInicial	  = dCdgInicial	  / dCmd;
    	}

        Date fecIniSim = cencmbSimulacion.getFecIniSim();
		Date fecFinSim = cencmbSimulacion.getFecFinSim();
       
        //Calculamos el acumulado de los consumos desde el final de simulación hasta el inicio.
    	//para el consumo medio estimado de consumos futuros.
    	int iNumConsumos = 0;
    	double dSumConsumo = 0;
    	// Walks backward from the last day so each day gets the mean of the non-null consumptions
    	// from that day to the end. Null days still add their 0 to the sum but not to the count:
    	// with consumptions 10, null, 20 the last day gets 20, the middle day 20 and the first day
    	// 30 / 2 = 15.
    	while ( CenCmbDate.compareDate(fecFinSim, fecIniSim) >= 0 )
        {
            simDetail = (SimulationDetail)hasSimulation.get(fecFinSim);
            dSumConsumo += simDetail.consumo;
        	if( !simDetail.consumo_null ){
        		iNumConsumos++;
        	}
        	if ( iNumConsumos > 0 )
        	{
        		simDetail.prev_cons_med_futuro = dSumConsumo / iNumConsumos;
        	}
        	fecFinSim = CenCmbDate.calculaFecha(fecFinSim, "DIA", -1);
        }
    	//Actualizamos el valor del último día del período
    	fecFinSim = cencmbSimulacion.getFecFinSim();
        
        //Primero calculamos la última nominación manualmente ayer.
        if(booRecal)
        {
            // The recalculation starts at dRecal and takes its starting cdg from the entry of the
            // day before; when that day is outside the range, the initial cdg is used instead.
            fecIniSim = dRecal;
            simDetailPrev = (SimulationDetail)hasSimulation.get(CenCmbDate.calculaFecha(fecIniSim, "DIA", -1)  );
            if( simDetailPrev == null )
            {
	        	simDetailPrev = new SimulationDetail();
	        		simDetailPrev.cdg = dCdgInicial * dCmd;
            }
            simDetail = (SimulationDetail)hasSimulation.get(fecIniSim);
            if( simDetail != null )
            {
            	// Forces the recalculation day's nomination to one more than nom_min_cdg at dHoy
            	// from the first pass, so the forward loop uses it instead of its own proposal.
            	simDetail.nomin_real = getValue( dHoy, NOM_MIN_CDG ) + 1;
            	simDetail.nomin_real_r = getValue( dHoy, NOM_MIN_CDG ) + 1;
            	simDetail.nomin_real_null = false;
			}
        }
        else
        {
            fecIniSim = cencmbSimulacion.getFecIniSim();
	
        	// Moves dHoy inside the range when it falls before the first or after the last day, so
        	// later getValue(dHoy, ...) lookups find an entry.
        	if( CenCmbDate.compareDate(fecIniSim,dHoy) == 1 )
        		dHoy = CenCmbDate.getDate(fecIniSim);
        	else if ( CenCmbDate.compareDate(fecFinSim,dHoy) == -1 )
        		dHoy = CenCmbDate.getDate(fecFinSim);

        	// A blank predecessor gives the first day a nom_max of 0 and zero accumulators, with
        	// only the cdg seeded from the initial value.
        	simDetailPrev = new SimulationDetail();
			simDetailPrev.cdg = dCdgInicial * dCmd;
        }
		// The previous cdg is carried in CMD units, matching the scaled targets.
		if( dCmd != 0 )
			dCdgprev = simDetailPrev.cdg / dCmd;
		else
			dCdgprev = simDetailPrev.cdg;

		int iDaysDiff = CenCmbDate.getDaysBetweenDates(fecFinSim, fecIniSim) + 1;

		bFirst = !booRecal;

		while ( CenCmbDate.compareDate(fecIniSim, fecFinSim) <= 0 ) //bucle mientras no se supere los días del mes (fecFinSim) con la fecha de simulación (fecIniSim);
        {
	
            // Every date in the range must have an entry from loadDaysSimulation, since the fields
            // of simDetail are read without a null check.
            simDetail = (SimulationDetail)hasSimulation.get(fecIniSim);

			// The shrink factor is read again from the database for each day and is 0 unless the
			// company parameter is S; it is also re-read twice more inside the loop.
			if(CenCmbParamFuncComb.getParamStringByCompany(conn, new Long(objCenBdiSearchUserInfoData.getCodEmpresa()), "CMB_to_use_decrease_in_simulation", errorBundle).equals("S")){
				dFactorMerma = CenCmbShared.getGlobalCteDouble(conn,"CMB_sim_concept_value_merma", errorBundle);
			}else{
				dFactorMerma = 0;
			}
			
            if( !simDetail.consumo_prev_null )
            {
            	dValue = simDetail.consumo_previsto;
            }
            else
            {
            	dValue = 0;
            }
	
            // Nomination that would bring the cdg exactly to the target today. Example:
            // consumption 100, target 1.2, previous cdg 1.0, CMD 200 and shrink 0 give 100 + 0.2 ×
            // 200 = 140; a shrink factor of 0.02 raises it to about 142.86.
            simDetail.nomin_med_est = ( simDetail.consumo + ( dCdgObjFinMes - dCdgprev ) * dCmd ) / (1 - dFactorMerma);
            simDetail.nomin_med_est_min = ( simDetail.consumo + ( dCdgObjMinFinMes - dCdgprev ) * dCmd ) / (1 - dFactorMerma);
						// Effectively the larger of yesterday's running maximum nomination and 85
						// percent of the CMD; with a CMD of 200, a previous maximum of 180 keeps
						// 180, while 100 gives 170.
						if( simDetailPrev.nom_max / dCmd > 0.85 )
							simDetail.max_nom_gratis = ( simDetailPrev.nom_max / dCmd ) * dCmd;
            else
          	  simDetail.max_nom_gratis = 0.85 * dCmd;
          	    
          	if( simDetail.max_nom_gratis > 0.85 )
            	simDetail.posible_nom_gratis = simDetail.max_nom_gratis * dCmd;
            else
            	simDetail.posible_nom_gratis = 0.85 * dCmd;
            
            // The target-based estimate is capped at max_nom_gratis and kept non-negative, but
            // never drops below the estimate for the minimum target. With estimate 140, cap 170
            // and minimum 90 the result is 140; with 250, 170 and 200 it is 200 and the next
            // branch runs.
            simDetail.prev_nom = Math.max(Math.max(Math.min(simDetail.nomin_med_est, simDetail.max_nom_gratis), 0),
                                simDetail.nomin_med_est_min);

            if(simDetail.prev_nom < 0)
            		simDetail.prev_nom = 0;
            else if(simDetail.prev_nom > simDetail.max_nom_gratis )
            {

			// When the company parameter is not "S", the factor here is 0, as for the two
			// estimates above.
			if(CenCmbParamFuncComb.getParamStringByCompany(conn, new Long(objCenBdiSearchUserInfoData.getCodEmpresa()), "CMB_to_use_decrease_in_simulation", errorBundle).equals("S")){
				dFactorMerma = CenCmbShared.getGlobalCteDouble(conn,"CMB_sim_concept_value_merma", errorBundle);
			}else{
				dFactorMerma = 0;
			}
			
            		// Projected cdg in CMD units if the cap were nominated; previous cdg 1.0,
            		// consumption 100, cap 170, CMD 200 and shrink 0 give 1.0 − 0.5 + 0.85 = 1.35,
            		// inside the band, so the cap is nominated.
            		dCdgPrevAux = dCdgprev - simDetail.consumo / dCmd + simDetail.max_nom_gratis /
            									dCmd - simDetail.max_nom_gratis * dFactorMerma / dCmd;
                if( 1.1 <= dCdgPrevAux &&  dCdgPrevAux <= 1.4)
                    simDetail.prev_nom = simDetail.max_nom_gratis;
                else
                    simDetail.prev_nom = simDetail.nomin_med_est_min;
            }
          
						// A real nomination loaded from the database or forced by the
						// recalculation takes precedence over the proposal.
						if ( simDetail.nomin_real_null )
							simDetail.nominacion   = simDetail.prev_nom;
						else
							simDetail.nominacion   = simDetail.nomin_real;

						// Negative nominations are clipped to 0 in nomin_real_r, which is the
						// value used for nom_max and the cdg.
						if ( simDetail.nominacion < 0)
						{
			     		simDetail.nomin_real_r = 0;
						}
						else
						{
							simDetail.nomin_real_r = simDetail.nominacion;
						}

          
						// Running maximum of the effective nomination, carried from day to day
						// through simDetailPrev.
						simDetail.nom_max = Math.max(simDetail.nomin_real_r, simDetailPrev.nom_max);
          	if(CenCmbParamFuncComb.getParamStringByCompany(conn, new Long(objCenBdiSearchUserInfoData.getCodEmpresa()), "CMB_to_use_decrease_in_simulation", errorBundle).equals("S")){
				dFactorMerma = CenCmbShared.getGlobalCteDouble(conn,"CMB_sim_concept_value_merma", errorBundle);
			}else{
				dFactorMerma = 0;
			}
			// With a formula code, the cdg comes from CenCmbCalculateCdg using the day's
			// consumption, the effective nomination and yesterday's cdg in absolute units; the
			// result is scaled back to CMD units for the next day.
			if( iCodFormula != null )
          	{
          		calcCDG = new CenCmbCalculateCdg();
								simDetail.cdg = calcCDG.ExecuteFormulaForSimulation(conn, errorBundle, lnSupplyUnit, lnSupplyUnitGrouping,
																																				fecIniSim, iCodFormula.longValue(), new Double(simDetail.consumo),
																											     			 								 new Double(simDetail.nomin_real_r), new Double(dCdgprev*dCmd));
																											     			 								 
						dCdg = simDetail.cdg / dCmd;
          	}
          	else
          	{
            	// Manual balance in CMD units: previous cdg minus consumption plus the nomination
            	// net of shrink, using real consumption when it exists. Previous 1.0, consumption
            	// 100, nomination 140, CMD 200 and shrink 0 give 1.2, stored as 240.
            	if(simDetail.consumo_real_null)
            	  dCdg = dCdgprev - simDetail.consumo / dCmd + simDetail.nomin_real_r / dCmd - simDetail.nomin_real_r * dFactorMerma / dCmd;
            	else
            	  dCdg = dCdgprev - simDetail.consumo_real / dCmd + simDetail.nomin_real_r / dCmd - simDetail.nomin_real_r * dFactorMerma / dCmd;
							simDetail.cdg = dCdg * dCmd;
          	}
            
            // Running totals of nomination and consumption from the first simulated day; in a
            // recalculation they continue from the entry before dRecal.
            simDetail.nomin_acumulada = simDetail.nominacion + simDetailPrev.nomin_acumulada;
            simDetail.consumo_acumulado = simDetail.consumo + simDetailPrev.consumo_acumulado;
            fecIniSim = CenCmbDate.calculaFecha(fecIniSim, "DIA", 1);
            iDaysDiff--;

            bFirst = false;
            // Today's entry and cdg become the predecessor for the next day.
            simDetailPrev = simDetail;
            dCdgprev = dCdg;
        }
        
    	// Second walk, from the last day back to the first, giving each day the lowest and highest
    	// cdg from that day to the end, the days on which they occur and the consumption up to the
    	// lowest one.
    	fecIniSim = cencmbSimulacion.getFecIniSim();
		fecFinSim = cencmbSimulacion.getFecFinSim();
		bFirst = true;
		//Variable para guardar el consumo hasta el día anterior al que se detecta el mínimo del segundo día del
		//nuevo mes en adelante
		double dConsHastaFinMesPost = 0;
    	// A fresh predecessor is not read on the first iteration, because the bFirst branch seeds
    	// the last day from its own values.
    	simDetailPrev = new SimulationDetail();
        while ( CenCmbDate.compareDate(fecFinSim, fecIniSim) >= 0 )
        {
            simDetail = (SimulationDetail)hasSimulation.get(fecFinSim);

            // On the last day every running value starts from that day alone.
            if( bFirst )
            {
                bFirst = false;
                simDetail.min_cdg_fin_mes = simDetail.cdg;
				simDetail.fecha_valor_min_cdg = simDetail.fecha;
			    simDetail.cons_hasta_fin_mes = simDetail.consumo;
			    simDetail.cons_hasta_min_cdg = simDetail.consumo;
				//Fecha Max CDG
				simDetail.max_cdg_fin_mes = simDetail.cdg;
				simDetail.fecha_valor_max_cdg = simDetail.fecha;					
            }
            else
            {
			    // The <= comparison lets a tie move the minimum to the earlier day, so
			    // fecha_valor_min_cdg is the earliest day carrying the lowest cdg from here to the
			    // end.
			    if(simDetail.cdg <= simDetailPrev.min_cdg_fin_mes)
			    {
                	simDetail.min_cdg_fin_mes = simDetail.cdg;
					simDetail.fecha_valor_min_cdg = simDetail.fecha;
                    // Remembers the consumption after the new minimum day, which the next lines
                    // subtract to keep only consumption up to that day.
                    dConsHastaFinMesPost = simDetailPrev.cons_hasta_fin_mes;
			    }
			    else
			    {
                    simDetail.min_cdg_fin_mes = simDetailPrev.min_cdg_fin_mes;
                    simDetail.fecha_valor_min_cdg = (simDetailPrev.fecha_valor_min_cdg);
                }
                // Suffix sum of consumption, and the part of it up to the minimum-cdg day, which
                // the following lines divide by the inclusive day count to give nom_min_cdg. With
                // consumptions 10, 20, 30 and cdg 5, 3, 4, the minimum is on day 2 and day 1 gets
                // 60 − 30 = 30; over two days that is 15 when cons_min_hasta_ayer is 0.
                simDetail.cons_hasta_fin_mes = simDetail.consumo + simDetailPrev.cons_hasta_fin_mes;
                //Precalculamos el consumo incluyendo el consumo del día que establecemos como mínimo de cdg menos el consumo
                //del día anterior al que se detecta este mínimo
				simDetail.cons_hasta_min_cdg = simDetail.cons_hasta_fin_mes - dConsHastaFinMesPost;				
				//Fecha Max CDG
				if(simDetail.cdg >= simDetailPrev.max_cdg_fin_mes)
				{
					// The >= comparison lets a tie move the maximum to the earlier day, mirroring
					// the minimum.
					simDetail.max_cdg_fin_mes = simDetail.cdg;
					simDetail.fecha_valor_max_cdg = simDetail.fecha;
				}
				else
				{
					simDetail.max_cdg_fin_mes = simDetailPrev.max_cdg_fin_mes;
					simDetail.fecha_valor_max_cdg = (simDetailPrev.fecha_valor_max_cdg);
				}
            }
    			//Calculamos los días que hay desde la fecha del mínimo de cdg hasta la fecha
    			//(que será el último día del mes siempre que coincida el último consumo)
			    iDaysDiff = CenCmbDate.getDaysBetweenDates(simDetail.fecha_valor_min_cdg, fecFinSim) + 1;
			    //Tener cuidado cuando una de las fechas sea nula (no se puede calcular el nº días)
			    simDetail.nom_min_cdg = (simDetail.cons_hasta_min_cdg + simDetail.cons_min_hasta_ayer) / iDaysDiff ;
            // Counts the days from this one to the end whose consumption exceeds max_cons_min85,
            // inheriting the later day's count.
            simDetail.dias_max_cons_min85 = simDetailPrev.dias_max_cons_min85;
            if ( simDetail.consumo > simDetail.max_cons_min85 )
            	simDetail.dias_max_cons_min85++;
            	
            fecFinSim = CenCmbDate.calculaFecha(fecFinSim, "DIA", -1);
			    simDetailPrev = simDetail;
        }

		// The value helpers run before their percentage and mean helpers because those read the
		// fields the former write, and generaAviso runs last because it reads the finished per-day
		// extremes.
		calculateCdgMinPorcent( dCmd );
		calculateConsMaxValor();
		calculateConsMaxPorcent( dCmd );
		calculateConsMaxMedia();
		calculateNominMaxValor();
		calculateNominMaxPorcent( dCmd );
		calculateNominMaxMedia();

		generaAviso( conn );
    }

    /**
     * Creates one empty SimulationDetail for each day from start to end inclusive, normalised
     * through CenCmbDate.getDate; an existing entry for the same date is replaced.
     */
    private void loadDaysSimulation(Date fecIniSim, Date fecFinSim) throws Exception
    {
        SimulationDetail simDetail = null;
        fecIniSim = CenCmbDate.getDate(fecIniSim);
        fecFinSim = CenCmbDate.getDate(fecFinSim);
        while ( CenCmbDate.compareDate(fecIniSim, fecFinSim) <= 0 )
        {
            simDetail = new SimulationDetail();
            simDetail.fecha = fecIniSim;
            simDetail.cons_prev_unidad = s_unidad_des;
            simDetail.cons_prev_term = s_term_des;
            simDetail.cons_real_unidad = s_unidad_des;
            simDetail.cons_real_term = s_term_des;
            simDetail.nom_real_unidad = s_unidad_des;
            simDetail.nom_real_term = s_term_des;
			simDetail.nom_prev_unidad = s_unidad_des;
            simDetail.nom_prev_term = s_term_des;
            hasSimulation.put(fecIniSim, simDetail);
            fecIniSim = CenCmbDate.calculaFecha(fecIniSim, "DIA", 1);
        }
    }

    /**
     * Runs two queries in one query-system call. The first fills real consumptions by
     * FEC_HOR_CONSUMO and the second real nominations by FEC_INICIO, in that order, because
     * results are read by position. Rows for days outside the range are skipped, and a second row
     * for the same day overwrites the first.
     */
    private void loadConsumptionsNominations(Connection _conn) throws GcqsQuerySystemException, SQLException, BusinessRuleException
    {
        GcqsQuerySystem querySystem = null;
        Vector vArguments 	= new Vector();
        Vector vArgQuery1 	= new Vector();
        Vector vArgQuery2 	= new Vector();
        Vector vResults 		= null;
        ResultSet rs 				= null;
        SimulationDetail simDetail;
        Date day = null;

        log.trace("BEGIN loadConsumptionsNominations");

        // Both argument lists carry the unit and the group number, so the same call serves a
        // single unit or a group.
        vArgQuery1.add( Long.toString(cencmbSimulacion.getNUnidadSumin()) );
        vArgQuery1.add( CenCmbDate.getDateString(cencmbSimulacion.getFecIniSim()) );
        vArgQuery1.add( CenCmbDate.getDateString(cencmbSimulacion.getFecFinSim()) );
        vArgQuery1.add( "NOR" );
        vArgQuery1.add( "LEV" );
        vArgQuery1.add( "CON" );

        vArgQuery1.add( Long.toString(cencmbSimulacion.getNUnidadSuminAgrup()) );

        vArgQuery2.add( "NOM" );
        vArgQuery2.add( Long.toString(cencmbSimulacion.getNUnidadSumin()) );
        // The nomination query also receives the current date as an argument.
        vArgQuery2.add( CenCmbDate.getDateString(new java.util.Date()) );
        vArgQuery2.add( CenCmbDate.getDateString(cencmbSimulacion.getFecIniSim()) );
        vArgQuery2.add( "ACE" );
        vArgQuery2.add( "CER" );
        vArgQuery2.add( "REC" );

        vArgQuery2.add( Long.toString(cencmbSimulacion.getNUnidadSuminAgrup()) );

        vArguments.addElement(vArgQuery1);
        vArguments.addElement(vArgQuery2);

        try
        {
            querySystem = new GcqsQuerySystem( QS_METHOD_CONS_NOMIN_SIMULATION, vArguments,
                                               user.getId(), user.getName(), 0,
                                               language.getLanguageCode(), country.getCountryCode() );
            querySystem.setConnection( _conn );
            querySystem.execute();
            vResults = querySystem.getResults();
            rs = (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
            while ( rs.next() )
            {
                day = rs.getDate("FEC_HOR_CONSUMO");
                simDetail = (SimulationDetail)hasSimulation.get(day);
                if( simDetail != null )
                {
                    simDetail.consumo_real = rs.getDouble("CANTIDAD");
                    simDetail.consumo_cod_unidad = rs.getString("COD_UNIDAD");
                    simDetail.consumo_real_null=false;                    
                    simDetail.consumo = simDetail.consumo_real;
                    simDetail.consumo_null=false;                             
                }
            }

            rs = (ResultSet) ( ( Vector ) vResults.get( 1 ) ).get( 1 );
            while ( rs.next() )
            {
                day = rs.getDate("FEC_INICIO");
                simDetail = (SimulationDetail)hasSimulation.get(day);
                if( simDetail != null )
                {
                    simDetail.nomin_real = rs.getDouble("CANTIDAD_TOTAL");
                    simDetail.nominacion_cod_unidad = rs.getString("COD_UNIDAD");
                    simDetail.flg_nomin_saved = true;
                	simDetail.nomin_real_null=false;  
                }
            }
        }
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
    rs = null;
            // Statements are closed in finally so they are released even when reading fails.
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        log.trace("END loadConsumptionsNominations");


    }

    /**
     * Loads predicted consumptions from the measurement system in three steps: the unit's plant
     * and fuel number, the prediction measure code for them, and the measure values between the
     * first day at 00:00:00 and the last day at 23:59:59.
     */
    private void loadPredictedConsumptions(Connection conn) throws GcqsQuerySystemException, SQLException, BusinessRuleException, InvalidRequest, DeviceException, Exception
    {
        GcqsQuerySystem querySystem = null;
        Vector vArguments 	= new Vector();
        Vector vArgQuery 		= new Vector();
        Vector vResults 		= null;
        ResultSet rs 				= null;
		long lCodMedida			= 0;
    	long 	lCodCentral		= 0;
    	long	lNCombustible	= 0;
    	
        log.trace("BEGIN loadPredictedConsumptions");

		//Buscamos la central y el n combustible relativo a la unidad de suministro.
		vArgQuery.add( "200" );
		// Only the unit number is sent, not the group, so for a group simulation this lookup uses
		// unit 0.
		vArgQuery.add( Long.toString(cencmbSimulacion.getNUnidadSumin()) );
		vArguments.addElement(vArgQuery);
        try
        {
	        querySystem = new GcqsQuerySystem( QS_METHOD_SIMULATION_DATA_BY_SU, vArguments,
		                                             user.getId(), user.getName(), 0,
		                                             language.getLanguageCode(), country.getCountryCode() );
		    querySystem.setConnection( conn );
		    querySystem.execute();
		    vResults = querySystem.getResults();
		    rs = (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
		    // Only the first row is used; with no rows the plant and fuel numbers stay 0.
		    if( rs.next() )
		    {
		    	lCodCentral		= rs.getLong("CENTRAL");
		    	lNCombustible	= rs.getLong("N_COMBUSTIBLE");
		    }
        }
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
    rs = null;
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        // The argument vectors are cleared and reused for the second query, which is safe because
        // the first query system is already closed.
        vArgQuery.clear();
        vArgQuery.add(Long.toString(lCodCentral));
        vArgQuery.add(Long.toString(lNCombustible));
        vArguments.clear();
        vArguments.addElement(vArgQuery);
        try
        {
        	querySystem = new GcqsQuerySystem( QS_METHOD_PREDICTED_CONSUMPTION, vArguments,
		                                       user.getId(), user.getName(), 0,
			                                     language.getLanguageCode(), country.getCountryCode() );
		   	querySystem.setConnection( conn );
		  	querySystem.execute();
		  	vResults 	= querySystem.getResults();
		  	rs 		 	= (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
		  	// With no row the measure code stays 0, and no predictions are loaded.
		  	if( rs.next() )
		  		lCodMedida = rs.getLong("COD_MEDIDA");
		}
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
    rs = null;
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
		//Recuperamos las medidas desde fec_ini_sim 00:00 fec_fin_sim 23:59.
		Calendar calIni = Calendar.getInstance();
		Calendar calFin = Calendar.getInstance();
		
		// The day window is built through Calendar so that a whole day is covered whatever time
		// the stored dates carry.
		calIni.setTime(new java.util.Date(cencmbSimulacion.getFecIniSim().getTime()));
		calFin.setTime(new java.util.Date(cencmbSimulacion.getFecFinSim().getTime()));
		
		calIni.set(Calendar.HOUR_OF_DAY, 0);
		calIni.set(Calendar.MINUTE, 0);
		calIni.set(Calendar.SECOND, 0);
		calIni.set(Calendar.MILLISECOND, 0);
		
		calFin.set(Calendar.HOUR_OF_DAY, 23);
		calFin.set(Calendar.MINUTE, 59);
		calFin.set(Calendar.SECOND, 59);
		calFin.set(Calendar.MILLISECOND, 0);
		
		Timestamp timeIni = new Timestamp(calIni.getTime().getTime());
		Timestamp timeFin = new Timestamp(calFin.getTime().getTime());
 		
		CenRqHeaderData rqHeader = new CenRqHeaderData();
		      
		rqHeader.setCountry(country);
		rqHeader.setLanguage(language);
		rqHeader.setProfile(profile);
		rqHeader.setUser(user);
		rqHeader.setConn(conn);
		
        ArrayList vMeasures 												= null;
    CenBdiMeasureReadingsValuesData cenBdiMeasureReadingsValuesData		= null;
        Date datMeasure														= null;
    	SimulationDetail simDetail											= null;

		if ( lCodMedida != 0 )
		{
   			vMeasures = new CenCmbInterfazBdm().getMeasureValueList(lCodMedida,
   																	timeIni,
   																	timeFin,
   																	rqHeader,
									            conn,
				errorBundle);
		}
		else
			vMeasures = new ArrayList();
    	// Each reading's time is truncated to midnight so it matches a day key, and several
    	// readings on the same day are added together.
    	for ( int i = 0; i < vMeasures.size(); i++ )
    	{
    		cenBdiMeasureReadingsValuesData	= (CenBdiMeasureReadingsValuesData) vMeasures.get(i);
	    	calIni.setTime(new java.util.Date(cenBdiMeasureReadingsValuesData.getMeasureDate().getTime()));
			calIni.set(Calendar.HOUR_OF_DAY, 0);
			calIni.set(Calendar.MINUTE, 0);
			calIni.set(Calendar.SECOND, 0);
			calIni.set(Calendar.MILLISECOND, 0);
			datMeasure = new Date(calIni.getTime().getTime());
			double dValueMeasure = cenBdiMeasureReadingsValuesData.getValue();
			//Actualizar el valor previsto medido en la función común.
			this.addPredictedConsumptionToSimulation(datMeasure, dValueMeasure);
    	}

        log.trace("END loadPredictedConsumptions");
    }

    /**
     * Loads predictions sent with the request instead of the database; items with a null value are
     * skipped.
     */
    private void loadPredictedConsumptions(ICalculateSimulationNominationRequest.ConsumosPrevistosList consumosPrevistosList) throws InvalidRequest {

        log.trace("BEGIN loadPredictedConsumptions");

		ICalculateSimulationNominationRequest.ConsumosPrevistosList.ConsumoPrevisto consumoPrevisto = null;

		Date date = null;
		Double value = null;
    	for ( int i = 0; i < consumosPrevistosList.getConsumoPrevistoCount(); i++ )
		{

			consumoPrevisto = consumosPrevistosList.getConsumoPrevisto(i);
	    	date = new Date(consumoPrevisto.getFecha().getTime());
			value = consumoPrevisto.getValor();

			if (value != null) {
				addPredictedConsumptionToSimulation(date, value.doubleValue());
			}

   		}

		log.trace("END loadPredictedConsumptions");

	}

	/**
	 * Adds the value to the day's predicted total and makes consumo equal that total, so a
	 * prediction overrides the real consumption in consumo while consumo_real keeps the real
	 * figure. Readings of 40 and 60 on one day leave 100; dates outside the range are ignored.
	 */
	private void addPredictedConsumptionToSimulation(Date date, double value) {
    	SimulationDetail simDetail = null;
		simDetail = (SimulationDetail)hasSimulation.get(date);
		if ( simDetail != null )
		{
			simDetail.consumo_previsto += value;
			simDetail.consumo_prev_null = false;
			simDetail.consumo 			= simDetail.consumo_previsto;
			simDetail.consumo_null 		= false;	    	    			
		}
	}

	/**
	 * Fills the cost fields of every day: it reads the concept codes and shrink factors from
	 * global constants, loads the matching price rows, resolves formula prices, and then applies
	 * each concept's setter to each day.
	 */
	private void calculatePrices(Connection conn, long lNUnidadSumin, Date fecIniSim, Date fecFinSim) throws SQLException, BusinessRuleException, Exception
    {
    	
    	Vector vConceptPrice 							= null;
    	Enumeration enuSimulation						= null;
    	SimulationDetail simDetail 					= null;
      double dConceptValueMerma 				= 0.0;
    	double dConceptValueMermaRegas 		= 0.0;
    	
    	log.trace("BEGIN calculatePrices");
    	
    	//Obtención de los códigos de los conceptos de coste.
    	String sConceptTFRegas 			= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_tfregas", errorBundle);
		String sConceptTVRegas 			= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_tvregas", errorBundle);
    	String sConceptTFConduccion = CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_tfconduccion", errorBundle);
    	String sConceptTVConduccion = CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_tvconduccion", errorBundle);
    	String sConceptTRCapacidad 	= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_trcapacidad", errorBundle);
    	// The two shrink factors are fractions used by the reserve-capacity and loss setters.
    	dConceptValueMerma 					= CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma", errorBundle);
    	dConceptValueMermaRegas 		= CenCmbShared.getGlobalCteDouble(conn, "CMB_sim_concept_value_merma_regas", errorBundle);
    	
    	String sConceptMermaRegas 			= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_merma_regas", errorBundle);
    	String sConceptMermaTrans 			= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_merma_trans", errorBundle);
    	String sConceptMermaConduccion 	= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_merma_conduccion", errorBundle);
    	String sConceptMermaAlmacen 		= CenCmbShared.getGlobalCteString(conn, "CMB_sim_concept_merma_almacen", errorBundle);

    	// Every concept code is sent in one query so all price rows arrive together.
    	String[] asConcepts = {
    													sConceptTFRegas, 			//TFRegas
		                          sConceptTVRegas,			//TVRegas
		                          sConceptTFConduccion, //TFConduccion
		                          sConceptTVConduccion, //TVConduccion
		                          sConceptTRCapacidad, 	//TRCapacidad
		                          sConceptMermaRegas, 	//MRegas
		                          sConceptMermaTrans, 	//MTrans
		                          sConceptMermaConduccion, //MConduccion
		                          sConceptMermaAlmacen 	//MAlmacen
		                          };
    	//Recopilación de todos los conceptos referentes a precios para la unidad de suministro.
		vConceptPrice = this.getConceptsPrices(conn, lNUnidadSumin, asConcepts);
																					 
		// Formula prices must be resolved before the per-day setters copy valor into the days.
		this.evaluatePriceFormulas( conn, vConceptPrice, fecIniSim, fecFinSim );
		
		
		// Hashtable order is not by date, which is harmless here because each day reads only its
		// own fields and the previous day's consumo, and none of these setters writes consumo.
		enuSimulation								= hasSimulation.elements();
		while( enuSimulation.hasMoreElements() )
		{
			simDetail = (SimulationDetail)enuSimulation.nextElement();
			
			//Recopilación de los precios de cada concepto de coste y sus cantidades correspondientes. (Método setTermino...)
			this.setTerminoFijoRegasificacion			( simDetail, vConceptPrice, sConceptTFRegas 		);	
			this.setTerminoVariableRegasificacion	( simDetail, vConceptPrice, sConceptTVRegas 		);
			this.setTerminoReservaCapacidad				( simDetail, vConceptPrice, sConceptTRCapacidad, dConceptValueMerma );
			this.setTerminoFijoConduccion 				( simDetail, vConceptPrice, sConceptTFConduccion, fecFinSim );
			this.setTerminoVariableConduccion 		( simDetail, vConceptPrice, sConceptTVConduccion 		);
			this.setTerminoMermasRegasificacion 	( simDetail, vConceptPrice, sConceptMermaRegas, dConceptValueMermaRegas );
			this.setTerminoMermasTransporte 			( simDetail, vConceptPrice, sConceptMermaTrans, dConceptValueMerma 			);
			this.setTerminoMermasConduccion 			( simDetail, vConceptPrice, sConceptMermaConduccion 	);
			this.setTerminoAlmacenamientoGNL 			( simDetail, vConceptPrice, sConceptMermaAlmacen 	);
			
			//Calcular parámetros de la simulación aparte de los determinados anteriormente por cada uno de los conceptos de coste.
			//Para el día de análisis se calculará la acumulada de consumos hasta ese día y la de CDGs.
			simDetail.ec_max = simDetail.importe_tfconduccion;
			// ec_max starts as the fixed conduction price and is doubled when the peak consumption
			// exceeds 105 percent of the CMD.
			if ( simDetail.cons_max > (cencmbSimulacion.getCmd()*1.05) )
			{
				//Calcular si el consumo máximo es mayor a la CMD*1.05, en caso afirmativo
				//la ec_max será el doble.
				simDetail.ec_max = simDetail.ec_max * 2;
			}
			// Spreads ec_max over the days from this one to the end counted inclusively; with a
			// day difference of 9 to the end, ec_max 300 gives 30.
			simDetail.ec_min = simDetail.ec_max/(CenCmbDate.getDaysBetweenDates(fecFinSim, simDetail.fecha)+1);
			// Spread over the days above the threshold only when there is at least one, avoiding a
			// division by zero.
			if ( simDetail.dias_max_cons_min85 != 0 )
				simDetail.ec_med = simDetail.ec_max / simDetail.dias_max_cons_min85;
			
		}

    	log.trace("END calculatePrices");

    }
    
    /**
     * Uses the first price row whose date range contains the day and whose concept matches. The
     * quantity is the running maximum nomination, adjusted by the band when the row has one.
     */
    private void setTerminoFijoRegasificacion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto)
    {

		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (	conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.unidad_coste = conceptPrice.moneda;
				simDetail.importe_tfregas = conceptPrice.valor;
				double dValueCant = simDetail.nom_max;
				//Si tiene banda máxima y mínima.
				if ( !conceptPrice.banda_max_null && !conceptPrice.banda_min_null && !conceptPrice.penalizacion_null )
				{
					// Below the band the quantity is raised to banda_min; above it, the excess is
					// multiplied by the penalty. Band 100 to 200, penalty 1.5 and a quantity of
					// 240 give 200 + 40 × 1.5 = 260.
					if ( dValueCant < conceptPrice.banda_min )
					{						
						dValueCant = conceptPrice.banda_min;
					}
					else
					{
						if ( dValueCant > conceptPrice.banda_max )
						{
							dValueCant = conceptPrice.banda_max + (dValueCant - conceptPrice.banda_max) * conceptPrice.penalizacion;
						}
					}
				}
				simDetail.cant_tfregas 	= dValueCant;
				existFor = true;
			}
		}
    }

    /**
     * Takes the price from the first matching row; the quantity is the accumulated nomination.
     */
    private void setTerminoVariableRegasificacion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto)
    {

		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_tvregas = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				existFor = true;				
			}
		// Set on every pass of the loop, so the quantity equals nomin_acumulada whenever the price
		// list is not empty, whether or not a row matched.
		simDetail.cant_tvregas = simDetail.nomin_acumulada;
		}
    }  
        
    /**
     * Same band rule as fixed regasification, applied to the running maximum nomination, plus a
     * copy of the quantity net of shrink.
     */
    private void setTerminoReservaCapacidad(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto, double dConceptValueMerma)
    {
		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.unidad_coste = conceptPrice.moneda;
				simDetail.importe_trcapacidad = conceptPrice.valor;
				double dValueCant = simDetail.nom_max;
				//Si tiene banda máxima y mínima.
				if ( !conceptPrice.banda_max_null && !conceptPrice.banda_min_null && !conceptPrice.penalizacion_null )
				{
					if ( dValueCant < conceptPrice.banda_min )
					{						
						dValueCant = conceptPrice.banda_min;
					}
					else
					{
						if ( dValueCant > conceptPrice.banda_max )
						{
							dValueCant = conceptPrice.banda_max + (dValueCant - conceptPrice.banda_max) * conceptPrice.penalizacion;
						}
				  }
				}
		// Quantity net of shrink; a factor of 0.02 on 260 gives 254.8.
		simDetail.cant_tr_cap_mermas = (1-dConceptValueMerma)*dValueCant;	  				
	  			simDetail.cant_trcapacidad = dValueCant;
				existFor = true;
			}
		}
    }
    
    
    /**
     * Fixed conduction uses the peak consumption as its banded quantity and also stores the price
     * spread over the days left to the end.
     */
    private void setTerminoFijoConduccion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto, Date fecFinSim) throws Exception
    {
			boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				// Day count from this day to the end counted inclusively; with a day difference of
				// 9 the daily share of the price is valor / 10.
				int iNumDays = CenCmbDate.getDaysBetweenDates(fecFinSim, simDetail.fecha)+1;
				simDetail.unidad_coste = conceptPrice.moneda;
				simDetail.importe_tfconduccion = conceptPrice.valor;
				simDetail.fijo_extra_coste_max = conceptPrice.valor;
				simDetail.fijo_extra_coste_min = conceptPrice.valor/iNumDays;
				double dValueCant = simDetail.cons_max;
				//Si tiene banda máxima y mínima.
				if ( !conceptPrice.banda_max_null && !conceptPrice.banda_min_null && !conceptPrice.penalizacion_null )
				{
					if ( dValueCant < conceptPrice.banda_min )
					{						
						dValueCant = conceptPrice.banda_min;
					}
					else
					{
						if ( dValueCant > conceptPrice.banda_max )
						{
							dValueCant = conceptPrice.banda_max + (dValueCant - conceptPrice.banda_max) * conceptPrice.penalizacion;
						}
					}
				}
				simDetail.cant_tfconduccion = dValueCant;
				existFor = true;
			}
		}
    }

    /**
     * Variable conduction: price from the first matching row, quantity equal to accumulated
     * consumption, and fijo_inc_cantidad as the absolute change in consumption from the previous
     * day.
     */
    private void setTerminoVariableConduccion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto)
    {

		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		Date fechaPrev								= null;
		SimulationDetail simDetailPrev		= null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_tvconduccion = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				// On the first simulated day there is no previous entry, so the change is 0.
				fechaPrev								= CenCmbDate.calculaFecha(simDetail.fecha, "DIA", -1);
				simDetailPrev		= (SimulationDetail)hasSimulation.get(fechaPrev);
				if ( simDetailPrev == null )
					simDetail.fijo_inc_cantidad = 0;
				else
					simDetail.fijo_inc_cantidad			= Math.abs(simDetail.consumo - simDetailPrev.consumo);
				simDetail.cant_tvconduccion 	= simDetail.consumo_acumulado;
				existFor = true;				
			}
		}
    }

    /**
     * Regasification losses: the price comes from the first matching row, and the quantity grosses
     * up the accumulated nomination by the shrink factor.
     */
    private void setTerminoMermasRegasificacion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto, double dConceptValueMermaRegas)
    {
		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_merma_regas = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				existFor = true;				
			}
		// Assigned on every pass once the list has rows; with a factor of 0.01 and 1000
		// accumulated it gives 1000 × 0.01 / 0.99 ≈ 10.10.
		simDetail.cant_merma_regas = simDetail.nomin_acumulada * (dConceptValueMermaRegas/(1-dConceptValueMermaRegas));			
		}
    }
    
    /**
     * Transport losses: the quantity is the accumulated nomination times the shrink factor, so
     * 1000 with 0.02 gives 20.
     */
    private void setTerminoMermasTransporte(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto, double dConceptValueMerma)
    {
		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_merma_trans = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				existFor = true;				
			}
		simDetail.cant_merma_trans = simDetail.nomin_acumulada * dConceptValueMerma;
		}
    }

    /**
     * Conduction losses keep a price but always carry a quantity of 0.
     */
    private void setTerminoMermasConduccion(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto)
    {
		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_merma_cond = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				existFor = true;				
			}
			simDetail.cant_merma_cond = 0;
		}
    }

    /**
     * Storage: the quantity is the accumulated consumption, set on every pass once the list has
     * rows.
     */
    private void setTerminoAlmacenamientoGNL(SimulationDetail simDetail, Vector vConceptPrice, String sConcepto)
    {
		boolean existFor = false;

		int iNumConcepts = vConceptPrice.size();
		ConceptPrice conceptPrice = null;
		for ( int i = 0; i < iNumConcepts && !existFor; i++ )
		{
			conceptPrice = (ConceptPrice) vConceptPrice.get(i);

			// Si la fecha del consumo por precio se encuentra entre el intervalo de fechas.
			if (conceptPrice.fec_hasta.compareTo(simDetail.fecha) >= 0 && 
								conceptPrice.fec_desde.compareTo(simDetail.fecha) <= 0 &&
								sConcepto.equals(conceptPrice.concepto) )
			{
				simDetail.importe_almac_gnl = conceptPrice.valor;
				simDetail.unidad_coste = conceptPrice.moneda;
				existFor = true;				
			}
		simDetail.cant_almac_gnl = simDetail.consumo_acumulado;
		}
    }
    
    
  //Recupera de BD todos los conceptos referentes a precios para la unidad de suministro y conceptos (códigos)
  private Vector getConceptsPrices(Connection conn, long lNUnidadSumin, String[] asConcepts) throws BusinessRuleException, SQLException
    {
        GcqsQuerySystem querySystem = null;
        Vector vArguments 		= new Vector();
        Vector vArgQuery 			= new Vector();
        Vector vResults 			= null;
        ResultSet rs 					= null;
		ConceptPrice conceptPrice	= null;
		Vector vConceptPrice 		= null;

        // The concept codes go as a single array argument next to the unit number.
        vArgQuery.add( Long.toString(lNUnidadSumin));
        vArgQuery.add( asConcepts );

        vArguments.addElement(vArgQuery);

		vConceptPrice = new Vector();
        try
        {
            querySystem = new GcqsQuerySystem( QS_METHOD_PRICE_DET_CONCEPTS, vArguments,
                                               user.getId(), user.getName(), 0,
                                               language.getLanguageCode(), country.getCountryCode() );
            querySystem.setConnection( conn );
            querySystem.execute();
            vResults = querySystem.getResults();
            rs = (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
            while ( rs.next() )
            {
            	conceptPrice = new ConceptPrice();
            	
            	conceptPrice.fec_desde 		= rs.getDate("FEC_DESDE");
            	conceptPrice.fec_hasta 		= rs.getDate("FEC_HASTA");
            	conceptPrice.concepto 		= rs.getString("CONCEPTO");
            	conceptPrice.valor 		  	= rs.getDouble("VALOR");
            	conceptPrice.banda_max 			= rs.getDouble("BANDA_MAX");
            	// wasNull reports on the getter called just before it, so each flag must be read
            	// straight after its own column.
            	conceptPrice.banda_max_null = rs.wasNull();
            	conceptPrice.banda_min  		= rs.getDouble("BANDA_MIN");
            	conceptPrice.banda_min_null = rs.wasNull();
            	conceptPrice.penalizacion 		= rs.getDouble("PENALIZACION");
            	conceptPrice.penalizacion_null = rs.wasNull();
            	conceptPrice.moneda 				= rs.getString("MONEDA");
            	conceptPrice.cod_formula 		= rs.getString("COD_FORMULA");
            	conceptPrice.n_contserv_precios_det = rs.getLong("N_CONTSERV_PRECIOS_DET");
            	
            	vConceptPrice.add(conceptPrice);
            }
        }
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
		rs = null;
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

		return vConceptPrice;
    }
    
    /**
     * For each row with a formula code, it evaluates the formula over the overlap of the
     * simulation range and the row's validity and stores the result in valor.
     */
    private void evaluatePriceFormulas( Connection conn, Vector vConceptPrice, Date fecIniSim, Date fecFinSim ) throws BusinessRuleException, Exception
    {
  		ConceptPrice conceptPrice = null;
  		
      CenCmbFormulationEvaluation Cfe_formulationEvaluation = new CenCmbFormulationEvaluation();
  		Hashtable hasArguments						= new Hashtable();
    	Vector vResultForm								= null;
		
		int iNumConcepts = vConceptPrice.size();
		for ( int i = 0; i < iNumConcepts; i++ )
		{
				conceptPrice = (ConceptPrice) vConceptPrice.get(i);				
	        //Evaluar las fórmulas de los conceptos de coste. 
			if ( conceptPrice.cod_formula != null )
			{
				//Actualizar valor.
				//Def. de la fórmula tiene 4 variables: Fecha inicial y final de la Simulación y las de factura.
				if(conceptPrice.fec_desde != null)
				{
					// Clips the start to the later of the two dates and the end to the earlier
					// one; a row valid from the 1st to the 31st with a simulation from the 10th to
					// the 20th is evaluated from the 10th to the 20th.
					if ( fecIniSim.after(conceptPrice.fec_desde) )
					{
						hasArguments.put("fec_ini", fecIniSim.toString());
						hasArguments.put("fec_ini_fac", fecIniSim.toString());
					}
					else
					{
						hasArguments.put("fec_ini", conceptPrice.fec_desde.toString());
						hasArguments.put("fec_ini_fac", conceptPrice.fec_desde.toString());
					}
				}
				if(conceptPrice.fec_hasta != null)
				{
					if ( fecFinSim.before(conceptPrice.fec_hasta) )
					{
						hasArguments.put("fec_fin", fecFinSim.toString());
						hasArguments.put("fec_fin_fac", fecFinSim.toString());
					}
					else
					{
						hasArguments.put("fec_fin", conceptPrice.fec_hasta.toString());
						hasArguments.put("fec_fin_fac", conceptPrice.fec_hasta.toString());
					}
				}	
				try{
					// The formula code is parsed as a long, so a non-numeric code raises a
					// NumberFormatException.
					vResultForm = Cfe_formulationEvaluation.evalue(Long.parseLong(conceptPrice.cod_formula), hasArguments, conn, errorBundle);
					Double valor = (Double) vResultForm.elementAt(0);
					// A null formula result sets the price to 0 and logs a warning instead of
					// failing.
					if (valor == null) {
						conceptPrice.valor = 0;
						log.warning("Formula " + conceptPrice.cod_formula + " return nulls value with parameters " + hasArguments
										  + ". Check that information market indexes have values");
					}else{
						conceptPrice.valor = valor.doubleValue();
					}
				}	catch (BusinessRuleException _exception){
					log.error(_exception.toString());
					throw _exception;
				}																  	
			}
		}
    }
    

    //Cargamos datos sobre el grupo de la unidad de suministro
    private void loadUSSimulation(Connection _conn, long _nNUnidadSumin) throws GcqsQuerySystemException, SQLException, BusinessRuleException
    {
        // Loads the description and term code for one supply unit. Of the returned rows, only
        // those whose N_UNIDAD_SUMIN equals the requested unit count, and the last match wins;
        // with none, the previous labels remain.
        GcqsQuerySystem querySystem = null;
        
        Vector vArguments 	= new Vector();
        Vector vArgQuery1 	= new Vector();
        
        Vector vResults 		= null;
        ResultSet rs 				= null;
		long	nUnidadSumin	= 0;

        log.trace( "BEGIN loadUSSimulation" );

        //nRol=200
        vArgQuery1.add( "200" );
        //Valor a buscar
        vArgQuery1.add( Long.toString(_nNUnidadSumin) );
        //cod_sector (CMB_GRUPO)
		vArgQuery1.add( "ABI" );
        //cod_tipohc (CMB_TIPO)
		vArgQuery1.add( "CUR" );
        //tipo_mom (CMB_TIPO_MOMENTO)
		vArgQuery1.add( "NOM" );
		//cur_fin (CMB_PERIODICIDAD)
		vArgQuery1.add( "DIA" );
		

        vArguments.addElement(vArgQuery1);

        try
        {
            querySystem = new GcqsQuerySystem( CENCMB_GET_UDSUM_SIMULATIONS_METHOD, vArguments,
                                               user.getId(), user.getName(), 0,
                                               language.getLanguageCode(), country.getCountryCode() );
            querySystem.setConnection( _conn );
            querySystem.execute();
            vResults = querySystem.getResults();
            rs = (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
            while ( rs.next() )
            {
				nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
				// The query may return other units, so each row is compared with the requested
				// number.
				if ( nUnidadSumin == _nNUnidadSumin )
				{
                	s_unidad_des = rs.getString("DES_UNIDAD");
                	s_term_des = rs.getString("COD_TERM_EN");
				}
            }
        }
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
		rs = null;
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        log.trace("END loadConsumptionsNominations");


    }
    
    //Cargamos datos sobre el grupo 
    private void loadAgrupSimulation(Connection _conn, long _nNAgrupUnidadSumin) throws GcqsQuerySystemException, SQLException, BusinessRuleException
    {
        // Loads the description and term code for a group of units; the values of the last
        // returned row are kept.
        GcqsQuerySystem querySystem = null;
        
        Vector vArguments 	= new Vector();
        Vector vArgQuery1 	= new Vector();
        
        Vector vResults 		= null;
        ResultSet rs 				= null;
		long	nUnidadSumin	= 0;

        log.trace( "BEGIN loadUSSimulation" );


        vArgQuery1.add( Long.toString(_nNAgrupUnidadSumin) );
        
        vArguments.addElement(vArgQuery1);

        try
        {
            querySystem = new GcqsQuerySystem( CENCMB_MET_GAS_GET_AGRUP_SIMULATIONS_METHOD, vArguments,
                                               user.getId(), user.getName(), 0,
                                               language.getLanguageCode(), country.getCountryCode() );
            querySystem.setConnection( _conn );
            querySystem.execute();
            vResults = querySystem.getResults();
            rs = (ResultSet) ( ( Vector ) vResults.get( 0 ) ).get( 1 );
            while ( rs.next() )
            {
				s_unidad_des = rs.getString("DES_UNIDAD");
				s_term_des 	 = rs.getString("COD_TERM_EN");
            }
        }
        catch( Exception e )
        {
            log.error( "Error: " + e.getMessage() );
            throw new BusinessRuleException( CenCmbError.getString(errorBundle, "errReadingRegister"), 1L );
        }
        finally
        {
		rs = null;
            if ( querySystem != null )
            {
                querySystem.closeStatements();
                querySystem = null;
            }
        }

        log.trace("END loadConsumptionsNominations");


    }
    
    /**
     * Reads the stored simulation and copies its CdgMinValor into the minimum target before
     * running it, so that stored value is what generaAviso compares with.
     */
    public void simulate( Connection conn, long lNSimulacion, Integer iCodFormula, ICalculateSimulationNominationRequest.ConsumosPrevistosList consumosPrevistosList ) throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest, DeviceException, Exception
    {    
    	
        log.trace("BEGIN simulate (lNSimulacion)");

        CencmbSimulacion cencmbSimulacion = CencmbSimulacion.read(conn, lNSimulacion);
        cencmbSimulacion.setCdgMinObjetivo(cencmbSimulacion.getCdgMinValor());
      this.simulate( conn, iCodFormula, cencmbSimulacion, consumosPrevistosList );


        log.trace("END simulate (lNSimulacion)");

    }

    public void simulate( Connection conn, ICalculateSimulationNominationRequest rq ) throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest, DeviceException, Exception
    {
    	
   		log.trace("BEGIN simulate (rq)");

		// A positive simulation number selects the stored simulation; otherwise the simulation is
		// built from the request fields.
		if (rq.getNSimulacion() > 0) {
			this.simulate(conn, rq.getNSimulacion(), rq.getCodFormula(), rq.getConsumosPrevistosList());
		} else {
			this.simulate(conn, this.buildCencmbSimulationFromRequest(rq), rq.getConsumosPrevistosList(), rq.getCodFormula());
		}

   		log.trace("END simulate (rq)");
    }

    /**
     * Public entry for an already built simulation, delegating to the private overload with the
     * arguments reordered.
     */
    public void simulate( Connection conn, Integer iCodFormula, CencmbSimulacion cencmbSimulacion, ICalculateSimulationNominationRequest.ConsumosPrevistosList consumosPrevistosList ) throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest, DeviceException, Exception
    {

	   	this.simulate(conn, cencmbSimulacion, consumosPrevistosList, iCodFormula);

    }

	/**
	 * Runs the loaders in the order the calculation needs: labels, empty days, real data,
	 * predictions, and then one or two calculation passes.
	 */
	private void simulate(Connection conn, CencmbSimulacion cencmbSimulacion, ICalculateSimulationNominationRequest.ConsumosPrevistosList consumosPrevistosList, Integer iCodFormula) throws SQLException, GcqsQuerySystemException, BusinessRuleException, InvalidRequest, DeviceException, Exception {

        log.trace("BEGIN simulate (cencmbSimulacion)");

        this.cencmbSimulacion = cencmbSimulacion;
    	if ( this.cencmbSimulacion != null )
    	{
 		// A unit number of 0 marks a group simulation.
 		if (cencmbSimulacion.getNUnidadSumin()==0){
			 loadAgrupSimulation(conn, cencmbSimulacion.getNUnidadSuminAgrup());   
		}
		else{
    		loadUSSimulation(conn, cencmbSimulacion.getNUnidadSumin());	
    	}
    	}

		//Iniciamos las variables en función de las listas del presupuesto.
		//Estas listas contendrán todos los valores de la simulación.
		//A través de dichas listas podremos obtener el punto de partida de las siguientes pestañas.
		//usarios, históricos, operativos...
        loadDaysSimulation( this.cencmbSimulacion.getFecIniSim(), this.cencmbSimulacion.getFecFinSim() );

        // Real data loads before predictions because predictions overwrite consumo for the days
        // they cover.
        loadConsumptionsNominations(conn);
        
        //Si el ICalculateSimulationNominationRequest (rq) posee datos de medidas previstas.
        //Debe de simular las peticiones, con dichos datos.
        if ( (consumosPrevistosList == null) || (consumosPrevistosList.getConsumoPrevistoCount() == 0) ) {	// No hay previstos en el mensaje
	        // Predictions come from the request when it carries any, otherwise from the
	        // measurement system.
	        loadPredictedConsumptions(conn);
        } else {			// Hay previstos
	        loadPredictedConsumptions(consumosPrevistosList);
	    }
	    
	    this.calculateSimulation( conn, iCodFormula );
	    
	    // The recalculation pass reuses the first pass's results, and booRecal is reset afterwards
	    // so later calls start clean.
	    if ( dRecal != null )
	    {
	    	booRecal = true;
	    	this.calculateSimulation( conn, iCodFormula );
	    	booRecal = false;
	    }

        log.trace("END simulate (cencmbSimulacion)");

    }
    
/**
 * Copies the request into a new simulation. A null initial cdg is stored as null explicitly, and
 * other null optional values leave the simulation's defaults untouched.
 */
private CencmbSimulacion buildCencmbSimulationFromRequest(ICalculateSimulationNominationRequest rq) throws InvalidRequest {

	   	CencmbSimulacion cencmbSimulation = new CencmbSimulacion();

	   	cencmbSimulation.setNUnidadSumin(rq.getNUnidadSumin());
	   	cencmbSimulation.setNUnidadSuminAgrup(rq.getNAgrupacionSumin());

	   	if (rq.getCdgInicial() != null) {
	   		cencmbSimulation.setCdgInicial(rq.getCdgInicial());
		} else {
			cencmbSimulation.setNullCdgInicial();
		}

	   	cencmbSimulation.setFecIniSim(new Date(rq.getFecIniSim().getTime()));
	   	cencmbSimulation.setFecFinSim(new Date(rq.getFecFinSim().getTime()));

	   	if (rq.getCdgObjetivo() != null) {
	   		cencmbSimulation.setCdgObjetivo(rq.getCdgObjetivo());
	   	}

	   	if (rq.getCdgMinObjetivo() != null) {
	   		cencmbSimulation.setCdgMinObjetivo(rq.getCdgMinObjetivo());
	   	}

	   	if (rq.getCmd() != null) {
	   		cencmbSimulation.setCmd(rq.getCmd());
	   	}

	   	cencmbSimulation.setCorMaxCdgActivo(rq.getCorMaxCdgActivo());

	   	if (rq.getCorMaxCdgValor() != null) {
	   		cencmbSimulation.setCorMaxCdgValor(rq.getCorMaxCdgValor());
	   	}

	   	cencmbSimulation.setArgActivo(rq.getArgActivo());
		cencmbSimulation.setBaneraActivo(rq.getBaneraActivo());

	   	if (rq.getBaneraValor() != null) {
	   		cencmbSimulation.setBaneraValor(rq.getBaneraValor());
	   	}

	   	cencmbSimulation.setDesactBaneraActivo(rq.getDesactBaneraActivo());

	   	if (rq.getDesactBaneraValor() != null) {
	   		cencmbSimulation.setDesactBaneraValor(rq.getDesactBaneraValor());
	   	}

	   	cencmbSimulation.setEstrategiaNom(rq.getEstrategiaNom());

	   	return cencmbSimulation;

}

	public Date getFecIniSim()
	{
		return cencmbSimulacion.getFecIniSim();
	}

	public Date getFecFinSim()
	{
		return cencmbSimulacion.getFecFinSim();
	}

  /**
   * True only when the date is one of the simulated day keys.
   */
  public boolean isSimulationDate( Date date )
	{
    boolean isSimulationDate=false;
    
    if ( hasSimulation.get( date ) != null )
    	isSimulationDate = true;
        
    return isSimulationDate;
	}
	
	public double getCmd()
	{
		return cencmbSimulacion.getCmd();
	}


	/**
	 * Returns the selected date of that day's entry, null for any other selector, and throws a
	 * BusinessRuleException naming the date when the day has no entry.
	 */
	public Date getValueDate(Date fecha, int termino) throws BusinessRuleException
	{
    SimulationDetail simDetail = null;
    Date value = null;
    simDetail = (SimulationDetail)hasSimulation.get(fecha);

    if( simDetail != null )
    {
    	switch( termino )
    	{
    		case CDG_MIN_DATE:
    			value = simDetail.fecha_valor_min_cdg;
    		    break;
    		case CDG_MAX_DATE:
    			value = simDetail.fecha_valor_max_cdg;
    		    break;
	      }
    }
    else
    {
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorWhileExecutingMethod") + 
      															 "(" + fecha + ")", 1L );
    }
    return value;
	}
  
  /**
   * Returns the selected figure of that day's entry, 0 for a selector without a case, and throws a
   * BusinessRuleException naming the date and selector when the day has no entry.
   */
  public double getValue(Date fecha, int termino) throws BusinessRuleException
  {
    SimulationDetail simDetail = null;
    double value = 0;
    simDetail = (SimulationDetail)hasSimulation.get(fecha);
	      
    if( simDetail != null )
    {
    	switch( termino )
    	{
		case TFR_CANT:
		    value = simDetail.cant_tfregas;
		    break;
		case TFR_PREC:
		    value = simDetail.importe_tfregas;
		    break;
		case TRC_CANT:
		    value = simDetail.cant_trcapacidad;
		    break;
		case TRC_PREC:
		    value = simDetail.importe_trcapacidad;
		    break;
		case TFC_CANT:
		    value = simDetail.cant_tfconduccion;
		    break;
		case TFC_PREC:
		    value = simDetail.importe_tfconduccion;
		    break;
		case TVR_PREC:
		    value = simDetail.importe_tvregas;
		    break;
		case TVC_PREC:
		    value = simDetail.importe_tvconduccion;
		    break;
		case TVA_PREC:
		    value = simDetail.importe_almac_gnl;
		    break;
		case MR_PREC:
		    value = simDetail.importe_merma_regas;
		    break;
		case MT_PREC:
		    value = simDetail.importe_merma_trans;
		    break;
		case MC_PREC:
		    value = simDetail.importe_merma_cond;
		    break;

		case CONS_MAX:
		    value = simDetail.cons_max;
		    break;
		case EC_MAX:
		    value = simDetail.ec_max;
		    break;
		case EC_MIN:
		    value = simDetail.ec_min;
		    break;
		case EC_MED:
		    value = simDetail.ec_med;
		    break;
		case MAX_CONS_MIN85:
			value = simDetail.max_cons_min85;
			break;
		case NOM_MAX:
		    value = simDetail.nom_max;
		    break;
		case NOM_ACUM:
		    value = simDetail.nomin_acumulada;
		    break;

		case CONS_MED_F:
		    value = simDetail.prev_cons_med_futuro;
		    break;
		case CDG_MIN:
		    value = simDetail.min_cdg_fin_mes;
		    break;
		case NOM_MIN_CDG:
		    value = simDetail.nom_min_cdg;
		    break;
		case CDG:
		    value = simDetail.cdg;
		    break;
		case CDG_MAX:
		    value = simDetail.max_cdg_fin_mes;
		    break;

      }
    }
    else
    {
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorWhileExecutingMethod") + 
      															 "(" + fecha + "), T=" + termino, 1L );
    }
    return value;
  }
  
  /**
   * Finds the cdg at the end of the day before the start: the stored cdg record for that day when
   * one exists and the day is before dHoy, otherwise the end cdg of a stored simulation ending
   * that day run in a fresh instance, otherwise 0.
   */
  private double getCdgInicial(Connection conn, Date fecIniSim, Integer iCodFormula) throws SQLException, Exception
  {
  	String sSearch 											= null;
		Date fecha 		 										= null;
		double dCdgInicial 									= 0;
  	
  	fecha = CenCmbDate.calculaFecha( fecIniSim, "DIA", -1 );
  	sSearch = "N_UNIDAD_SUMIN=" + cencmbSimulacion.getNUnidadSumin() + " AND FECHA_CDG=TO_DATE('"
  			+ CenCmbDate.getDateString(fecha) + "','YYYY-MM-DD')";
  	
  	Vector vCdg = CencmbCdg.search(conn, sSearch, null);
  	if( (vCdg.size()>0) && (CenCmbDate.compareDate( fecha, dHoy ) == -1) )
  	{
  		CencmbCdg cencmbCdg = (CencmbCdg)vCdg.get(0);
  		dCdgInicial = cencmbCdg.getCdgAcumulado();
  	}
  	else
  	{
  		sSearch = "N_UNIDAD_SUMIN=" + cencmbSimulacion.getNUnidadSumin() + " AND FEC_FIN_SIM = TO_DATE('"
  				+ CenCmbDate.getDateString(fecha) + "','YYYY-MM-DD')";
  		Vector vSimul = CencmbSimulacion.search(conn, sSearch, null);
  		if( vSimul.size() > 0 )
  		{
			CencmbSimulacion cmbSimulacion = (CencmbSimulacion)vSimul.get(0);
			// A separate instance keeps this object's days and summary fields from being
			// overwritten.
			CenCmbSimulationNominations simulation = new CenCmbSimulationNominations(language, country, user, profile, errorBundle);
			simulation.simulate(conn, iCodFormula, cmbSimulacion, null);
			dCdgInicial = simulation.getValue(simulation.cencmbSimulacion.getFecFinSim(), CDG);
		}
  	}

  	return dCdgInicial;
  }

  //Grupos de unidades de suministro.
  private double getCdgInicialAgrup(Connection conn, Date fecIniSim, Integer iCodFormula) throws SQLException, Exception
  {
  	// Group version: sums the stored cdg records of every unit in the group for the day before the
  	// start, with the same fallback to a stored group simulation ending that day.
  	String sSearch 											= null;
		Date fecha 		 										= null;
		double dCdgInicial 									= 0;
		CencmbUnidadSumin cmbUnidadSumin		= null;
		String sSupplyUnits									= "";
		
		//Obtenemos las unidades de suministro que forman parte del grupo.
  	sSearch = "N_UNIDAD_SUMIN_AGRUP = " + cencmbSimulacion.getNUnidadSuminAgrup();
  	Vector vSupplyUnits = CencmbUnidadSumin.search(conn, sSearch, null);
	// Builds a comma-separated id list for the IN clause; units 3, 5 and 8 give 3,5,8.
	for(int i=0; i < vSupplyUnits.size(); i++)
	{
		if(i == (vSupplyUnits.size()-1))
			sSupplyUnits += ((CencmbUnidadSumin)vSupplyUnits.get(i)).getNUnidadSumin();
		else
			sSupplyUnits += ((CencmbUnidadSumin)vSupplyUnits.get(i)).getNUnidadSumin() + ",";
	}
	
	      	
  	fecha = CenCmbDate.calculaFecha( fecIniSim, "DIA", -1 );
	sSearch = "N_UNIDAD_SUMIN IN (" + sSupplyUnits + ")" + " AND FECHA_CDG=TO_DATE('"
			+ CenCmbDate.getDateString(fecha) + "','YYYY-MM-DD')";

  	
  	Vector vCdg = CencmbCdg.search(conn, sSearch, null);
  	// The records are only used when that day is before dHoy, in which case each unit's
  	// accumulated cdg is added.
  	if( (vCdg.size()>0) && (CenCmbDate.compareDate( fecha, dHoy ) == -1) )
  	{
		for(int i=0; i < vCdg.size(); i++){  		
			CencmbCdg cencmbCdg = (CencmbCdg)vCdg.get(i);
			dCdgInicial += cencmbCdg.getCdgAcumulado();
  		}
  	}
  	else
  	{
  		sSearch = "N_UNIDAD_SUMIN_AGRUP =" + cencmbSimulacion.getNUnidadSuminAgrup() + " AND FEC_FIN_SIM = TO_DATE('"
  				+ CenCmbDate.getDateString(fecha) + "','YYYY-MM-DD')";
  		Vector vSimul = CencmbSimulacion.search(conn, sSearch, null);
  		if( vSimul.size() > 0 )
  		{
			CencmbSimulacion cmbSimulacion = (CencmbSimulacion)vSimul.get(0);
			CenCmbSimulationNominations simulation = new CenCmbSimulationNominations(language, country, user, profile, errorBundle);
			simulation.simulate(conn, iCodFormula, cmbSimulacion, null);
			dCdgInicial = simulation.getValue(simulation.cencmbSimulacion.getFecFinSim(), CDG);
		}
  	}

  	return dCdgInicial;
  }
  
	/**
	 * Returns the table itself, so callers see and share the same day entries.
	 */
	public Hashtable getSimulation()
	{
		return hasSimulation;
	}

  /**
   * Prints a tab-separated table to standard output, one row per day in date order, followed by
   * the warning text.
   */
  private void printSimulacion() throws Exception
    {
    			SimulationDetail simDetail;
    			Date fecIniSim = cencmbSimulacion.getFecIniSim();
    			Date fecFinSim = cencmbSimulacion.getFecFinSim();

					System.out.print( "fecha\t" + 
														"prev_nom\t" + 
														"prev_cons_med_futuro\t" +
														"nomin_med_est\t" +               
	                          								"tope_techo_cdg_exceso\t" +
	                          								"tope_techo_cdg_nom_si_exceso\t" +
	                           								"tope_techo_cdg_nom\t" +
	                          								"max_nom_gratis\t" +
	                           								"posible_nom_gratis\t" +
	                           								"inc_cdg_buscado\t" +
	                          								"inc_nom\t" +
	                          								"nom_ascenso\t" + 
	                          								"tope_suelo_cdg_deceso\t" +
	                          								"tope_suelo_cdg_nom_si_deceso\t" +
	                          				"tope_suelo_cdg_max_nom\t" +				
	                    							"tope_suelo_cdg_nom\t" +
	                          								"alm_gnl\t" +
	                          								"alm_gratis\t" +											  
	                                  				"alm_imput_pcs\t" +
	                                  				"alm_imput_gnl\t" +
	                                  				"nomin_med_est_min\t" +	
	                        											"real_nom\t" +
	                        											"exc_max_gratis\t" +     			
	                        											"exc_sobre_suelo\t" +
	                        											"nom_si_activ\t" +                      	  
	                        											"min_cdg_fin_mes\t" +
	                        											"cons_hasta_fin_mes\t" +
	                        											"cons_hasta_min_cdg\t" + 
	                        											"nom_min_cdg\t" +
	                        											"cons_min_hasta_ayer\t" +
	                        											"nomin_acumulada\t" +
	                        											"consumo_acumulado\t" +
	                        											"fecha_valor_min_cdg\t" +
	                        											"fecha\t" +
	                        											"consumo_real\t" +
	                        											"consumo_previsto\t" +
	                        											"consumo\t" +
	                        											"nomin_real\t" +
	                        											"nominacion\t" +
	                        											"nomin_real_r\t" +
	                        											"cdg\t" +
	                        											"cons_max\t" +
	                        											"nom_max\t" +
	                        											"unidad_coste\t" +
	                         										"importe_tfregas\t" +
	                         										"cant_tfregas\t" +
	                          										"importe_tvregas\t" +
	                          										"importe_trcapacidad\t" +
	                          										"cant_trcapacidad\t" +
																	"cant_tr_cap_mermas\t" +	
                                   									"cant_tfconduccion\t" +
	                                								"importe_tfconduccion\t" +
	                                								"fijo_extra_coste_max\t" +
	                                								"fijo_extra_coste_min\t" +
	                                								"importe_tvconduccion\t" +
	                                								"fijo_inc_cantidad\t" +
	                                								"importe_merma_regas\t" +
	                                								"cant_merma_regas\t" +
	                                								"importe_merma_trans\t" +
	                                								"cant_merma_trans\t" +
	                                								"importe_merma_cond\t" +
	                                								"cant_merma_cond\t" +
	                                								"importe_almac_gnl\t" +
	                                								"cant_almac_gnl\t" + 
	                                								"cant_tvregas\t" +                 
	                                								"cant_tvconduccion\t" +
	                                								"max_cons_min85\t" +
	                                								"ec_max\t" +
	                                								"ec_min\t" +
	                                								"ec_med\t" +
	                                								"dias_max_cons_min85\t" +
	                                								"cons_prev_term\t" +
	                                								"cons_prev_unidad\t" +
	                                								"nom_prev_term\t" +
	                                								"nom_prev_unidad\t" );

        
        // Each row is the date followed by the day's toString, whose own terminator is followed
        // here by a newline.
        while ( CenCmbDate.compareDate(fecIniSim, fecFinSim) <= 0 )
        {
            simDetail = (SimulationDetail)hasSimulation.get(fecIniSim);
            System.out.print(fecIniSim + "\t" + simDetail + "\n");
            
            fecIniSim = CenCmbDate.calculaFecha(fecIniSim, "DIA", 1);
        }

		System.out.println( "\nAviso:\n" + getAviso() );


    }

    
}

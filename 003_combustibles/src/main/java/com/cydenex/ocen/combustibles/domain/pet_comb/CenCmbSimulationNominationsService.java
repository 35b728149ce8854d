/*
 * Answers a nomination simulation request and turns the outcome into a result object. execute
 * loads a localized error bundle from the request's language and country codes, then getSimulation
 * validates the request, reads the panel number and two optional dates, runs
 * CenCmbSimulationNominations on a pooled "dbcencom" connection with auto-commit off, and commits,
 * or rolls back and rethrows. The panel number picks one of two getXmlResult overloads: panel 1
 * returns only the nomination for the simulated date, and any other panel returns every daily
 * detail plus summary figures. Once the pool has been obtained, the finally block hands the
 * connection back to it.
 */
package com.cydenex.ocen.combustibles.domain.pet_comb;

import com.cydenex.ocen.combustibles.servlets.pet_comb.CalculateSimulationNominationRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.CalculateSimulationNominationResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationRequest;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ICalculateSimulationNominationResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Has no fields, so each call to execute works only on its own request, connection and simulation
 * objects.
 */
public class CenCmbSimulationNominationsService implements Service{

  /**
   * Builds the error bundle for the caller's locale and hands it, with the shared logger, to
   * getSimulation, whose result is returned unchanged.
   */
  public Result execute (Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{

    // This ResultDOMImpl is replaced by the value getSimulation returns, so it is never what the
    // caller receives.
    Result rs = new ResultDOMImpl();

    // 1. Creamos log
    Log log = Log.getInstance();
    log.trace("INIT calcSimulationNomination");

    // 2. Recogemos idioma usuario y params
    String responseLanguage = request.getLanguage().getLanguageCode();
    String responseCountry  = request.getCountry().getCountryCode();
    // Every error text in this class comes from this bundle through CenCmbError.getString, so
    // messages follow the requesting user's language and country.
    ResourceBundle errorBundle = ResourceBundle.getBundle(
            "com.cydenex.ocen.util.bundle.CenComResourceBundle",
            new Locale(responseLanguage, responseCountry)
    );


    rs = getSimulation (request, errorBundle, log);
    log.trace("END calcSimulationNomination");
    return rs;
  }

  /**
   * Validates the request, reads its parameters, runs the simulation inside one transaction and
   * formats the result for the requested panel.
   */
  private Result getSimulation(Request request, ResourceBundle errorBundle, Log log)
          throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{

    Pool   dbPool      = null;
    Connection        conn = null;
    ICalculateSimulationNominationRequest rq;
    ICalculateSimulationNominationResult rs = null;

    int    nPanel;
    java.util.Date  date;
    java.sql.Date   date_simulation;
    java.sql.Date   date_correct;

    // The cast requires the concrete request type; any other Request implementation fails here
    // with a ClassCastException, before validation runs.
    rq = (CalculateSimulationNominationRequestDOMImpl) request;
    // 3.1. Validamos parametros campos del request
    try{
      rq.validateMandatoryFields();
      // The locals are assigned inside the try because the only catch always throws, so the
      // compiler sees them as definitely assigned after the block.
      nPanel          = 0;
      date            = null;
      date_simulation = null;
      date_correct    = null;

    }catch (MissingMandatoryFieldException e){
      // A missing mandatory field becomes a BusinessRuleException with the localized text and code
      // 1.
      throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
    }

    try{
      try{
        // If the panel number cannot be read, nPanel stays 0 and the code falls through to the
        // full-list branch of the switch below.
        nPanel           = rq.getNPanel();
      }catch (InvalidRequest invalidRequest){}
      try{
        // Any failure here, including a null date that throws on getTime, leaves date_simulation
        // null. That is fatal only for panel 1, because that panel looks up its single nomination
        // by this date.
        date            = rq.getDateSimulation();
        date_simulation = CenCmbDate.getDate(new java.sql.Date(date.getTime())) ;
      }catch (Exception e){
        date_simulation = null;
        if(nPanel == 1){
          // Uses the same missing-field message and code as the validation above, so the caller
          // cannot tell the two cases apart.
          throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),1);
        }
      }
      try{
        // The correction date is optional: a missing or unreadable value is silently turned into
        // null, and that null is still passed to setDateCorrect.
        date            = rq.getDateCorrect();  
        date_correct    = CenCmbDate.getDate(new java.sql.Date(date.getTime())) ;
      }catch (Exception e){
        date_correct    = null;
      }


      // The pool is fetched before the connection, so if getConnection fails, dbPool is already
      // set and the finally block still calls freeConnection.
      dbPool = Pool.getInstance();
      //obtenemos la conexion con la base de datos
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      // With auto-commit off, anything simulate runs through conn takes effect only at the commit
      // below, or is discarded by the rollback in the catch.
      conn.setAutoCommit(false);

      // The simulation gets the caller's language, country, user, profile and error bundle, so its
      // own messages use the same locale as this service.
      CenCmbSimulationNominations simulation = new CenCmbSimulationNominations (rq.getLanguage(), rq.getCountry(), rq.getUser(), rq.getProfile(), errorBundle);
      
      // setDate is skipped when no simulation date could be read, whereas setDateCorrect below is
      // called even with null.
      if(date_simulation != null){
        simulation.setDate(date_simulation);
      }
      simulation.setDateCorrect(date_correct);
      simulation.simulate(conn, rq);

      // Panel 1 wants one number, the nomination for the simulation date. Every other value,
      // including 0 when the panel could not be read, gets the full daily list with summary
      // figures.
      switch (nPanel) {
        case 1:
          // date_simulation cannot be null here, because panel 1 throws when it is missing. It is
          // used as the Hashtable key, so the lookup matches only a key equal to it to the
          // millisecond.
          rs = getXmlResult(simulation.getSimulation(), date_simulation);
          break;
        default:
          rs = getXmlResult(simulation);
      }

      conn.commit();     
      log.trace("Commit");
    }catch(Exception e){
      log.error(e.getMessage());
      try{
        log.trace("Rollback");
        conn.rollback();
      }catch(Exception ex){}
      throw e;
    }
    finally{
      // dbPool is null only if the failure came before Pool.getInstance, in which case no
      // connection was taken.
      if(dbPool != null){
        dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
      }

      conn = null;
    }

    return rs;
  }


  /**
   * Builds the panel 1 result. A null table, or no entry for the date, gives a result with no
   * nomination set rather than an error.
   */
  private ICalculateSimulationNominationResult getXmlResult(Hashtable hasSimulation, java.sql.Date simulationDate) throws InvalidResult, BusinessRuleException{

    ICalculateSimulationNominationResult rs = new CalculateSimulationNominationResultDOMImpl();

    CenCmbSimulationNominations.SimulationDetail detail = null;

    if( hasSimulation != null){
      detail = (CenCmbSimulationNominations.SimulationDetail)hasSimulation.get(simulationDate);
      if(detail != null){
        // Only the nomination of the matching day is copied; all other detail fields are left out
        // of this result.
        rs.setNomination( new Double(detail.nominacion));
      }
    }
    
    return rs;
  }

  /**
   * Builds the full result: one list entry for each day in the simulation table, then a summary
   * block whose content depends on the latest day.
   */
  private ICalculateSimulationNominationResult getXmlResult(CenCmbSimulationNominations simulation) throws InvalidResult, BusinessRuleException{

    Hashtable hasSimulation = simulation.getSimulation();
    ICalculateSimulationNominationResult rs = new CalculateSimulationNominationResultDOMImpl();
    ICalculateSimulationNominationResult.SimulationList rsList = null;
    ICalculateSimulationNominationResult.SimulationList.SimulationDetail rsDetail = null;
    ICalculateSimulationNominationResult.SimulationResult rsResult = new ICalculateSimulationNominationResult.SimulationResult() ;

    CenCmbSimulationNominations.SimulationDetail detail = null;
    //Los detalles de toda la simulacion
    Enumeration enuSimul = hasSimulation.elements();

    
    rsList = new ICalculateSimulationNominationResult.SimulationList();
    while (enuSimul.hasMoreElements()) {

      detail = (CenCmbSimulationNominations.SimulationDetail)enuSimul.nextElement();

      rsDetail = new ICalculateSimulationNominationResult.SimulationList.SimulationDetail();
      rsDetail.setFecha(detail.fecha);
      // The boolean flags are sent as 1 or 0 rather than as booleans.
      if(detail.banera){
        rsDetail.setBooBanera(1);
      }else{
        rsDetail.setBooBanera(0);
      }
      // Each *_null flag governs a group of fields. When it is set, the whole group is sent as
      // explicit nulls instead of the primitive defaults the detail holds.
      if(!detail.consumo_real_null){
        rsDetail.setConsRealTerm(detail.cons_real_term);
        rsDetail.setConsRealUnidad(detail.cons_real_unidad);
        rsDetail.setConsumoReal(new Double(detail.consumo_real));
      }else{
        rsDetail.setConsRealTerm(null);
        rsDetail.setConsRealUnidad(null);
        rsDetail.setConsumoReal(null);
      }
      if(!detail.nomin_real_null){
        rsDetail.setNomRealTerm(detail.nom_real_term);
        rsDetail.setNomRealUnidad(detail.nom_real_unidad);
        rsDetail.setNominReal(new Double(detail.nomin_real));
      }else{
        rsDetail.setNomRealTerm(null);
        rsDetail.setNomRealUnidad(null);
        rsDetail.setNominReal(null);
      }

      // The forecast nomination term and unit follow consumo_prev_null rather than a flag of their
      // own, so they are present only when the forecast consumption is.
      if(!detail.consumo_prev_null){
        rsDetail.setConsPrevTerm(detail.cons_prev_term);
        rsDetail.setConsPrevUnidad(detail.cons_prev_unidad);
        rsDetail.setConsumoPrevisto(new Double(detail.consumo_previsto));

        rsDetail.setNomPrevTerm(detail.nom_prev_term);
        rsDetail.setNomPrevUnidad(detail.nom_prev_unidad);
      }else{
        rsDetail.setConsPrevTerm(null);
        rsDetail.setConsPrevUnidad(null);
        rsDetail.setConsumoPrevisto(null);

        rsDetail.setNomPrevTerm(null);
        rsDetail.setNomPrevUnidad(null);
      }

      // consumo_null governs the large block of balance, tariff, loss and cost fields.
      // flg_nomin_saved is sent in both branches, so it is never null.
      if(!detail.consumo_null){
        rsDetail.setAlmGnl(new Double(detail.alm_gnl));
        rsDetail.setAlmGratis(new Double(detail.alm_gratis));
        rsDetail.setAlmImputGnl(new Double(detail.alm_imput_gnl));
        rsDetail.setAlmImputPcs(new Double(detail.alm_imput_pcs));
        rsDetail.setCdg(new Double(detail.cdg));
        rsDetail.setConsHastaFinMes(new Double(detail.cons_hasta_fin_mes));
        rsDetail.setConsHastaMinCdg(new Double(detail.cons_hasta_min_cdg));
        rsDetail.setConsMax(new Double(detail.cons_max));
        rsDetail.setConsMinHastaAyer(new Double(detail.cons_min_hasta_ayer));
        rsDetail.setConsumo(new Double(detail.consumo));
        rsDetail.setConsumoAcumulado(new Double(detail.consumo_acumulado));
        rsDetail.setConsumoCodUnidad(detail.consumo_cod_unidad);
        rsDetail.setExcMaxGratis(new Double(detail.exc_max_gratis));
        rsDetail.setExcSobreSuelo(new Double(detail.exc_sobre_suelo));
        rsDetail.setFechaValorMinCdg(detail.fecha_valor_min_cdg);
        if(detail.flg_nomin_saved){
          rsDetail.setFlgNominSaved(1);
        }else{
          rsDetail.setFlgNominSaved(0);
        }

        rsDetail.setIncCdgBuscado(new Double(detail.inc_cdg_buscado));
        rsDetail.setIncNom(new Double(detail.inc_nom));
        rsDetail.setMaxConsMin85(new Double(detail.max_cons_min85));
        rsDetail.setMaxNomGratis(new Double(detail.max_nom_gratis));
        rsDetail.setMinCdgFinMes(new Double(detail.min_cdg_fin_mes));
        rsDetail.setNomAscenso(new Double(detail.nom_ascenso));
        rsDetail.setNomMax(new Double(detail.nom_max));
        rsDetail.setNomMinCdg(new Double(detail.nom_min_cdg));
        rsDetail.setNomSiActiv(new Double(detail.nom_si_activ));

        rsDetail.setNominAcumulada(new Double(detail.nomin_acumulada));
        rsDetail.setNominMedEst(new Double(detail.nomin_med_est));
        rsDetail.setNominMedEstMin(new Double(detail.nomin_med_est_min));
        rsDetail.setNominRealR(new Double(detail.nomin_real_r));
        rsDetail.setNominacion(new Double(detail.nominacion));
        rsDetail.setNominacionCodUnidad(detail.nominacion_cod_unidad);
        rsDetail.setPosibleNomGratis(new Double(detail.posible_nom_gratis));

        rsDetail.setPrevConsMedFuturo(new Double(detail.prev_cons_med_futuro));
        rsDetail.setPrevNom(new Double(detail.prev_nom));
        rsDetail.setRealNom(new Double(detail.real_nom));
        rsDetail.setTopeSueloCdgDeceso(new Double(detail.tope_suelo_cdg_deceso));
        rsDetail.setTopeSueloCdgMaxNom(new Double(detail.tope_suelo_cdg_max_nom));
        rsDetail.setTopeSueloCdgNom(new Double(detail.tope_suelo_cdg_nom));
        rsDetail.setTopeSueloCdgNomSiDeceso(new Double(detail.tope_suelo_cdg_nom_si_deceso));
        rsDetail.setTopeTechoCdgExceso(new Double(detail.tope_techo_cdg_exceso));
        rsDetail.setTopeTechoCdgNom(new Double(detail.tope_techo_cdg_nom));
        rsDetail.setTopeTechoCdgNomSiExceso(new Double(detail.tope_techo_cdg_nom_si_exceso));
        rsDetail.setUnidadCoste(detail.unidad_coste);

        rsDetail.setImporteTfregas(new Double(detail.importe_tfregas));
        rsDetail.setCantTfregas(new Double(detail.cant_tfregas));

        rsDetail.setImporteTvregas(new Double(detail.importe_tvregas));
        rsDetail.setCantTvregas(new Double(detail.cant_tvregas));

        rsDetail.setImporteTrcapacidad(new Double(detail.importe_trcapacidad));
        rsDetail.setCantTrcapacidad(new Double(detail.cant_trcapacidad));

        rsDetail.setCantTrCapMermas(new Double(detail.cant_tr_cap_mermas));

        rsDetail.setCantTfconduccion(new Double(detail.cant_tfconduccion));
        rsDetail.setImporteTfconduccion(new Double(detail.importe_tfconduccion));

        rsDetail.setFijoExtraCosteMax(new Double(detail.fijo_extra_coste_max));
        rsDetail.setFijoExtraCosteMin(new Double(detail.fijo_extra_coste_min));

        rsDetail.setImporteTvconduccion(new Double(detail.importe_tvconduccion));
        rsDetail.setCantTvconduccion(new Double(detail.cant_tvconduccion));

        rsDetail.setFijoIncCantidad(new Double(detail.fijo_inc_cantidad));

        rsDetail.setImporteMermaRegas(new Double(detail.importe_merma_regas));
        rsDetail.setCantMermaRegas(new Double(detail.cant_merma_regas));

        rsDetail.setImporteMermaTrans(new Double(detail.importe_merma_trans));
        rsDetail.setCantMermaTrans(new Double(detail.cant_merma_trans));

        rsDetail.setImporteMermaCond(new Double(detail.importe_merma_cond));
        rsDetail.setCantMermaCond(new Double(detail.cant_merma_cond));

        rsDetail.setImporteAlmacGnl(new Double(detail.importe_almac_gnl));
        rsDetail.setCantAlmacGnl(new Double(detail.cant_almac_gnl));

        rsDetail.setEcMax(new Double(detail.ec_max));
        rsDetail.setEcMin(new Double(detail.ec_min));
        rsDetail.setEcMed(new Double(detail.ec_med));
      }else{
        rsDetail.setAlmGnl(null);
        rsDetail.setAlmGratis(null);
        rsDetail.setAlmImputGnl(null);
        rsDetail.setAlmImputPcs(null);
        rsDetail.setCdg(null);
        rsDetail.setConsHastaFinMes(null);
        rsDetail.setConsHastaMinCdg(null);
        rsDetail.setConsMax(null);
        rsDetail.setConsMinHastaAyer(null);
        rsDetail.setConsumo(null);
        rsDetail.setConsumoAcumulado(null);
        rsDetail.setConsumoCodUnidad(null);
        rsDetail.setExcMaxGratis(null);
        rsDetail.setExcSobreSuelo(null);
        rsDetail.setFechaValorMinCdg(null);
        
        // Even a day without consumption data still reports whether its nomination was saved.
        if(detail.flg_nomin_saved){
          rsDetail.setFlgNominSaved(1);
        }else{
          rsDetail.setFlgNominSaved(0);
        }

        rsDetail.setIncCdgBuscado(null);
        rsDetail.setIncNom(null);
        rsDetail.setMaxConsMin85(null);
        rsDetail.setMaxNomGratis(null);
        rsDetail.setMinCdgFinMes(null);
        rsDetail.setNomAscenso(null);
        rsDetail.setNomMax(null);
        rsDetail.setNomMinCdg(null);
        rsDetail.setNomSiActiv(null);

        rsDetail.setNominAcumulada(null);
        rsDetail.setNominMedEst(null);
        rsDetail.setNominMedEstMin(null);
        rsDetail.setNominRealR(null);
        rsDetail.setNominacion(null);
        rsDetail.setNominacionCodUnidad(null);
        rsDetail.setPosibleNomGratis(null);

        rsDetail.setPrevConsMedFuturo(null);
        rsDetail.setPrevNom(null);
        rsDetail.setRealNom(null);
        rsDetail.setTopeSueloCdgDeceso(null);
        rsDetail.setTopeSueloCdgMaxNom(null);
        rsDetail.setTopeSueloCdgNom(null);
        rsDetail.setTopeSueloCdgNomSiDeceso(null);
        rsDetail.setTopeTechoCdgExceso(null);
        rsDetail.setTopeTechoCdgNom(null);
        rsDetail.setTopeTechoCdgNomSiExceso(null);
        rsDetail.setUnidadCoste(null);

        rsDetail.setImporteTfregas(null);
        rsDetail.setCantTfregas(null);

        rsDetail.setImporteTvregas(null);
        rsDetail.setCantTvregas(null);

        rsDetail.setImporteTrcapacidad(null);
        rsDetail.setCantTrcapacidad(null);

        rsDetail.setCantTrCapMermas(null);

        rsDetail.setCantTfconduccion(null);
        rsDetail.setImporteTfconduccion(null);

        rsDetail.setFijoExtraCosteMax(null);
        rsDetail.setFijoExtraCosteMin(null);

        rsDetail.setImporteTvconduccion(null);
        rsDetail.setCantTvconduccion(null);

        rsDetail.setFijoIncCantidad(null);

        rsDetail.setImporteMermaRegas(null);
        rsDetail.setCantMermaRegas(null);

        rsDetail.setImporteMermaTrans(null);
        rsDetail.setCantMermaTrans(null);

        rsDetail.setImporteMermaCond(null);
        rsDetail.setCantMermaCond(null);

        rsDetail.setImporteAlmacGnl(null);
        rsDetail.setCantAlmacGnl(null);

        rsDetail.setEcMax(null);
        rsDetail.setEcMin(null);
        rsDetail.setEcMed(null);
      }

      // Every day gets a list entry, whichever null flags are set, so the list has as many entries
      // as the table has keys.
      rsList.addSimulationDetail(rsDetail);

    }
    
    // The list is attached even when it is empty, that is, when the simulation produced no days.
    rs.setSimulationList (rsList);

    // The consumo_null flag of the latest day in the simulation decides whether the summary values
    // are sent. An empty simulation sends them as null.
    detail = null;
    Date lastDate = null;
    Enumeration enuKeys = hasSimulation.keys();
    while (enuKeys.hasMoreElements()) {
      // The cast requires java.util.Date keys; java.sql.Date keys also pass, since that class
      // extends java.util.Date.
      Date key = (Date)enuKeys.nextElement();
      // Keeps the strictly latest key seen so far. For keys enumerated as 3, 1, 5, lastDate goes
      // 3, stays 3, then becomes 5, and detail ends as the day-5 entry.
      if(lastDate == null || key.after(lastDate)){
        lastDate = key;
        detail = (CenCmbSimulationNominations.SimulationDetail)hasSimulation.get(key);
      }
    }
    // The summary values come from the simulation object itself, not from the latest detail; that
    // detail only decides whether they are sent or nulled.
    if(detail != null && !detail.consumo_null){
      rsResult.setNominMaxValor( new Double(simulation.getNominMaxValor()));
      rsResult.setConsumoMaxValor( new Double(simulation.getConsMaxValor()));
      rsResult.setNominMaxMedia( new Double(simulation.getNominMaxMedia()));
      rsResult.setConsumoMaxMedia( new Double(simulation.getConsMaxMedia()));
      rsResult.setNominMaxPorcent( new Double(simulation.getNominMaxPorcent()));
      rsResult.setConsumoMaxPorcent( new Double(simulation.getConsMaxPorcent()));
      rsResult.setCdgMinValor( new Double(simulation.getCdgMinValor()));
      rsResult.setCdgMinPorcent( new Double(simulation.getCdgMinPorcent()));

      rsResult.setUnidadDes (simulation.getUnidad());
      rsResult.setTermDes (simulation.getTerm());
      rsResult.setAviso( simulation.getAviso());

      rsResult.setNomMinCdg (new Double(simulation.getNomMinCdg()));
    }else{
      rsResult.setNominMaxValor( null);
      rsResult.setConsumoMaxValor( null);
      rsResult.setNominMaxMedia( null);
      rsResult.setConsumoMaxMedia( null);
      rsResult.setNominMaxPorcent( null);
      rsResult.setConsumoMaxPorcent( null);
      rsResult.setCdgMinValor( null);
      rsResult.setCdgMinPorcent( null);

      rsResult.setUnidadDes (null);
      rsResult.setTermDes (null);
      rsResult.setAviso( null);

      rsResult.setNomMinCdg (null);
    }

    // The initial cdg value is sent unconditionally, even for an empty simulation or when the
    // latest day has no consumption data.
    rsResult.setCdgInicial (new Double(simulation.getCdgInicial()));

    rs.setSimulationResult (rsResult);

    return rs;
  }

}

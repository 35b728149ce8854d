/*
 * Saves a request's accounting consumption data for a plant and then recomputes estimated
 * consumptions from it, all in one pooled database transaction. executeBusiness wraps
 * executeBusinessImpl, which opens the connection, loads the localized error bundle, and validates
 * and stores mix, specific-consumption and planned-production rows in insertModifyConsumes. Only
 * then does generateEstimatedConsumes run; it reads those rows back through getPP, getCE,
 * getConsumeGN and a mix search. Both steps share the uncommitted connection so the estimate sees
 * the new rows, one commit follows, and then the connection is rolled back and returned to the
 * pool.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCcProduccion;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCceeContable;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMixConsumosContable;
import com.cydenex.ocen.combustibles.servlets.consume.CcConsumeInputRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICcConsumeInputRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Insertar CC Consumo
 */
public class CenCmbCCConsume extends CenCmbStandardService  {

    /**
     * Static, so shared by every instance; reassigned in executeBusinessImpl from the request's
     * language and country before the validation messages and global-constant lookups that read
     * it.
     */
    private static ResourceBundle errorBundle = null;
    /**
     * Set from Pool.getInstance() on each call and used to borrow and release the 'dbcencom'
     * connection.
     */
    private static Pool dbPool = null;
    private static final Log logger = Log.getInstance();

    /**
     * Returns the Result that executeBusiness stored with setBusinessObject, so it only holds a
     * value after executeBusiness has completed normally.
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        return (Result)object.getBusinessObject();
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Runs the whole operation and stores its Result on the execute object for getResult. Every
     * exception, whether a business-rule, validation or SQL failure, is rethrown as a
     * CenBusinessRuleException with code 100 and the original message, so callers see one error
     * type.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
      Result rs = null;
      logger.trace("Inicio método 'execute'");
      try {
        rs = executeBusinessImpl(object);
        object.setBusinessObject(rs);
      } catch (DeviceException e) {
        throw new CenBusinessRuleException(100, "1", e.getMessage());
      } catch (Exception e) {
            throw new CenBusinessRuleException(100, "1", e.getMessage());
      }
      logger.trace("Fin método 'execute'");
    }

    /**
     * Borrows a connection with auto-commit off so the inserts, updates and estimate recalculation
     * form one unit. The returned ResultDOMImpl gets no content here; success is signalled by
     * returning without an exception.
     */
    private Result executeBusinessImpl(ExecuteObject object) throws Exception {

      Connection conn = null;
      CcConsumeInputRequestDOMImpl request = null;
      // EJECUCIÓN CON RESULTADO//
      ResultDOMImpl result = new ResultDOMImpl();

      logger.trace("Inicio método 'executeBusinessImpl'");

      dbPool = Pool.getInstance();
      conn = dbPool.getConnection("dbcencom", this.getClass().getName());
      conn.setAutoCommit(false);

      request = (CcConsumeInputRequestDOMImpl) object.getRequest();

      // Must run before the work steps, because the validation error messages and the
      // global-constant lookups in generateEstimatedConsumes read this bundle.
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));

      try {
          //Insertar elementos en Mix de consumos
          insertModifyConsumes(conn, request);
          // Runs after the inserts on the same uncommitted connection, so its searches see the
          // rows just written.
          generateEstimatedConsumes(conn, request);
          conn.commit();

      }catch(Exception ex){
          ex.printStackTrace();
          logger.error(ex.getMessage());
          throw ex;
      }finally {
            try {
                if (conn != null) {
                    // ROLLBACK////
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(),conn);
                    conn = null;
                }
            }catch(java.sql.SQLException sqle){
                  logger.error(sqle.getMessage());
                  throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
                }
      }

      logger.trace("Fin método 'executeBusinessImpl'");
      return result;
    }

    /**
     * Validates the request, then walks three lists in order: mix percentages, specific
     * consumptions and planned productions. An entry with an id is read and updated; one without
     * an id is inserted with a new id and lock 1. The exception is a mix entry without id that
     * matches an existing group, type, subtype, fuel and month, which updates that row instead.
     * Returns true on completion; failures propagate as exceptions.
     */
    private boolean insertModifyConsumes(Connection conn, CcConsumeInputRequestDOMImpl rq)
    throws Exception {
        logger.trace("Inicio método 'insertModifyConsumes'");
        //Atributos
        int iConsumesMixCount = 0;
        int iConsumesCCEECount = 0;
        int iConsumesProduccionCount = 0;

        ICcConsumeInputRequest.ConsumesMixList.ConsumeMix objConsumeMix = null;
        ICcConsumeInputRequest.ConsumesCCEEList.ConsumeCCEE objConsumeCCEE = null;
        ICcConsumeInputRequest.ConsumesProduccionList.ConsumeProduccion objConsumeProd = null;


        CencmbMixConsumosContable objCencmbMixConsumosContable = null;
        CencmbMixConsumosContable cmbMixConsCont = null;
        CencmbCceeContable objCencmbCceeContable = null;
        CencmbCcProduccion objCencmbCcProduccion = null;

        Date datFechActual = null;

        try {

            // Both validation failures are turned into a BusinessRuleException carrying the
            // localized message, so the caller never receives the raw request error.
            rq.validateMandatoryFields();//validación campos obligatorios

        } catch (MissingMandatoryFieldException e) {
            logger.error("Error capturado: " + e.toString());//Log
            logger.error("Error lanzado: " + this.errorBundle.getString("MissingMandatoryFieldInRequestXML"));//Log
            throw new BusinessRuleException(this.errorBundle.getString("MissingMandatoryFieldInRequestXML"), 1L);
        }
        catch (InvalidValueFormatException e) {
            logger.error("Error capturado: " + e.toString());//Log
            logger.error("Error lanzado: " + this.errorBundle.getString("InvalidRequestXMLFormat"));//Log
            throw new BusinessRuleException(this.errorBundle.getString("InvalidRequestXMLFormat"), 1L);
        }

        // One timestamp for every row touched in this call, so all of them share the same update
        // time.
        datFechActual = new Date(new java.util.Date().getTime());

        //Recorremos la lista de elementos de Mix de Consumos
        iConsumesMixCount = rq.getConsumesMixList().getConsumeMixCount();
        for(int i = 0; i< iConsumesMixCount; i++){
            objConsumeMix = rq.getConsumesMixList().getConsumeMix(i);

            // A null fuel becomes 0, which existDataMixCons turns into an IS NULL condition.
            long idFuel = 0;
            if (objConsumeMix.getCombustible() != null){
                idFuel = objConsumeMix.getCombustible();
            }
            // Runs for every mix entry, but its result is only used when the entry has no id; an
            // explicit id wins and that row is read instead. The lookup compares against the first
            // day of the consumption date's month.
            cmbMixConsCont = existDataMixCons(conn, objConsumeMix.getGrupo(),
                    objConsumeMix.getTipoCombustible(), objConsumeMix.getSubtipoCombustible(),
                    idFuel, new Date(objConsumeMix.getFecHorConsumoMix().getTime()));

            //Si no viene identificador ni elemento con mismo grupo, tipo, subtipo, combustible y fecha
            if(objConsumeMix.getNMixConsumosContable() == null && cmbMixConsCont == null ){
                //Creamos elemento CencmbMixConsumosContable
                objCencmbMixConsumosContable = new CencmbMixConsumosContable();
                objCencmbMixConsumosContable.newId(conn);
                objCencmbMixConsumosContable.setCodCentral(objConsumeMix.getCentral());
                objCencmbMixConsumosContable.setCodGrupo(objConsumeMix.getGrupo());
                objCencmbMixConsumosContable.setCodTipoCombustible(objConsumeMix.getTipoCombustible());
                objCencmbMixConsumosContable.setCodSubtipoCombustible(objConsumeMix.getSubtipoCombustible());
                if (objConsumeMix.getCombustible() != null) {
                	objCencmbMixConsumosContable.setNCombustible(objConsumeMix.getCombustible());
                }
                objCencmbMixConsumosContable.setFecConsumoMix(new Date(objConsumeMix.getFecHorConsumoMix().getTime()));
                objCencmbMixConsumosContable.setOptimistLock(1);
                objCencmbMixConsumosContable.setFecHorActExtended(datFechActual);
                objCencmbMixConsumosContable.setNUsuario(rq.getUser().getId());
                objCencmbMixConsumosContable.setValorConsumoMix(objConsumeMix.getPorcentaje());
                objCencmbMixConsumosContable.insert(conn);

              //Existe el elemento en el modelo
              }else{
                  //Recupero el objeto del modelo
                  objCencmbMixConsumosContable = objConsumeMix.getNMixConsumosContable() != null
                          ? CencmbMixConsumosContable.read(conn, objConsumeMix.getNMixConsumosContable())
                          : cmbMixConsCont;
                  //Asignar atributos
                  objCencmbMixConsumosContable.setFecHorActExtended(datFechActual);
                  objCencmbMixConsumosContable.setNUsuario(rq.getUser().getId());
                  // Only audit data, lock and percentage change. The group, fuel and date of an
                  // existing row are kept. A matched row sent without id or lock keeps its own lock.
                  if (objConsumeMix.getNMixConsumosContable() != null || objConsumeMix.getOptimistLock() != null) {
                      objCencmbMixConsumosContable.setOptimistLock(objConsumeMix.getOptimistLock());
                  }
                  objCencmbMixConsumosContable.setValorConsumoMix(objConsumeMix.getPorcentaje());
                  objCencmbMixConsumosContable.update(conn);
              }
        }

        //Recorremos la lista de elementos de CCEE Contable
        iConsumesCCEECount = rq.getConsumesCCEEList().getConsumeCCEECount();
        // Unlike the mix loop, no lookup by group and date is done here: an entry without id
        // always inserts a new row, and getCE later uses the first row it finds for a group and
        // month.
        for(int i = 0; i< iConsumesCCEECount; i++){
            objConsumeCCEE = rq.getConsumesCCEEList().getConsumeCCEE(i);

            //Si no viene identificador
            if(objConsumeCCEE.getNCceeContable() == null ){
                //Creamos elemento CencmbCceeContable
                objCencmbCceeContable = new CencmbCceeContable();
                objCencmbCceeContable.newId(conn);
                objCencmbCceeContable.setCodCentral(objConsumeCCEE.getCentral());
                objCencmbCceeContable.setCodGrupo(objConsumeCCEE.getGrupo());
                objCencmbCceeContable.setFecConsumoEspecifico(new Date(objConsumeCCEE.getFecHorConsumoEspecifico().getTime()));
                objCencmbCceeContable.setOptimistLock(1);
                objCencmbCceeContable.setFecHorActExtended(datFechActual);
                objCencmbCceeContable.setNUsuario(rq.getUser().getId());
                objCencmbCceeContable.setValorConsumoEspecifico(objConsumeCCEE.getConsumoEspecifico());
                objCencmbCceeContable.insert(conn);

              //Existe el elemento en el modelo
              }else{
                  //Recupero el objeto del modelo
                  objCencmbCceeContable = CencmbCceeContable.read(conn, objConsumeCCEE.getNCceeContable());
                  //Asignar atributos
                  objCencmbCceeContable.setFecHorActExtended(datFechActual);
                  objCencmbCceeContable.setNUsuario(rq.getUser().getId());
                  // The lock value comes from the request, while plant, group and date of the
                  // existing row are left unchanged.
                  objCencmbCceeContable.setOptimistLock(objConsumeCCEE.getOptimistLock());
                  objCencmbCceeContable.setValorConsumoEspecifico(objConsumeCCEE.getConsumoEspecifico());
                  objCencmbCceeContable.update(conn);
              }
        }

        //Recorremos la lista de elementos de Produccion
        iConsumesProduccionCount = rq.getConsumesProduccionList().getConsumeProduccionCount();
        // Same insert-or-update rule as the specific consumptions; an update also replaces the
        // unit code but keeps plant, group and date.
        for(int i = 0; i< iConsumesProduccionCount; i++){
            objConsumeProd = rq.getConsumesProduccionList().getConsumeProduccion(i);

            //Si no viene identificador
            if(objConsumeProd.getNProduccionContable() == null ){
                //Creamos elemento CencmbCcProduccion
                objCencmbCcProduccion = new CencmbCcProduccion();
                objCencmbCcProduccion.newId(conn);
                objCencmbCcProduccion.setFecHorActExtended(datFechActual);
                objCencmbCcProduccion.setNUsuario(rq.getUser().getId());
                objCencmbCcProduccion.setOptimistLock(1);
                objCencmbCcProduccion.setCodCentral(objConsumeProd.getCentral());
                objCencmbCcProduccion.setCodGrupo(objConsumeProd.getGrupo());
                objCencmbCcProduccion.setValorProduccionPrevista(objConsumeProd.getProduccionPrevista());
                objCencmbCcProduccion.setCodUnidad(objConsumeProd.getCodUnidad());
                objCencmbCcProduccion.setFecProduccionPrevista(new Date(objConsumeProd.getFecProduccionPrevista().getTime()));
                objCencmbCcProduccion.insert(conn);

              //Existe el elemento en el modelo
              }else{
                  //Recupero el objeto del modelo
                  objCencmbCcProduccion = CencmbCcProduccion.read(conn, objConsumeProd.getNProduccionContable());
                  //Asignar atributos
                  objCencmbCcProduccion.setFecHorActExtended(datFechActual);
                  objCencmbCcProduccion.setNUsuario(rq.getUser().getId());
                  objCencmbCcProduccion.setOptimistLock(objConsumeProd.getOptimistLock());
                  objCencmbCcProduccion.setCodUnidad(objConsumeProd.getCodUnidad());
                  objCencmbCcProduccion.setValorProduccionPrevista(objConsumeProd.getProduccionPrevista());
                  objCencmbCcProduccion.update(conn);
              }
        }

        logger.trace("Fin método 'insertModifyConsumes'");
        return true;
    }

    //Method for generate data for Consumos estimados
  private void generateEstimatedConsumes(Connection conn, CcConsumeInputRequestDOMImpl request) throws Exception {

    // Recomputes, for every group of the request's plant, the estimated energy and physical-unit
    // consumption of each mix row for the month of the request date. Planned consumption is
    // planned production times specific consumption. Each row takes its mix percentage of that,
    // and its physical quantity is energy divided by the row's PCI, with special cases for
    // limestone and natural gas.
    logger.trace("Start generateEstimatedConsumes ACME");
    String strWhere = "";
    long codCentral = 0L;
    double PCIConsumo = 0d;
    double consumoEstimadoUF = 0d;
    // Declared outside the group loop, so across the whole plant only the first natural-gas mix
    // row receives the gas quantity; later gas rows get zero.
    boolean isInsertedGas = false;
    // Plant-wide constants: the fuel id treated as limestone, the natural-gas subtype (kept as
    // text and parsed on each comparison) and the factor that turns the summed gas quantity into
    // energy.
    long lCaliza = CenCmbShared.getGlobalCteLong(conn, "CMB_comb_caliza", errorBundle);
    String subtypeGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);
    double kwhPcs2TermiasPci = CenCmbShared.getGlobalCteDouble(conn, "CMB_Kwh_Pcs_a_Termias_Pci", errorBundle);
    Date fechaCorte = new Date(request.getFecha().getTime());
    // First day of the request date's month, and every lookup below is keyed on it; a request
    // dated the 17th of a month works on rows of the 1st of that month.
    Date dateRatio = CenCmbDate.firstDay(fechaCorte);

    //Read the plant code
    codCentral = request.getCodCentral();

    CenRqHeaderData rqHeader = new CenRqHeaderData();
    rqHeader.setCountry(request.getCountry());
    rqHeader.setLanguage(request.getLanguage());
    rqHeader.setProfile(request.getProfile());
    rqHeader.setUser(request.getUser());
    rqHeader.setConn(conn);
    rqHeader.setErrBundle(errorBundle);

    //Read the current cache values
    CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(request.getCodEmpresa());
    // PCI values for the plant and month, later looked up per group, fuel type, subtype and fuel
    // by getValuePCIConsume.
    List listPCIs = CenCmbCommonProcessRatiosContables.generatePCI(conn, codCentral, dateRatio, cmbBdiElements, rqHeader, request.getCodEmpresa());

    //Calculate init moment of the period
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(fechaCorte.getTime());
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    Timestamp timeIni = new Timestamp(cal.getTime().getTime());
    //Calculate finish moment of the Period
    cal = Calendar.getInstance();
    cal.setTimeInMillis(CenCmbDate.lastDay(fechaCorte).getTime());
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);
    Timestamp timeFin = new Timestamp(cal.getTime().getTime());
    cal = Calendar.getInstance();
    cal.setTimeInMillis(timeIni.getTime());
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE, 59);
    cal.set(Calendar.SECOND, 59);

    List lstGroups = cmbBdiElements.getGroupsByCentral(codCentral);
    for (int i = 0; i < lstGroups.size(); i++) {
      long codGroup = ((CenCmbGroups)lstGroups.get(i)).getNCodGrupo();
      double valuePP = getPP(conn, dateRatio, codGroup);
      double valueCE = getCE(conn, dateRatio, codGroup);
      // Example: planned production 1000 and specific consumption 2.5 give 2500. If either row is
      // missing it counts as 0 and every mix row of the group gets zero energy.
      double valConsPrevisto = valuePP * valueCE;
      // Selects every mix row of the group dated the first of the month, whatever its fuel.
      strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_MIX = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";
      List lstMix = CencmbMixConsumosContable.search(conn, strWhere, "");
      for (int j = 0; j < lstMix.size(); j++) {
        CencmbMixConsumosContable cmbMix = (CencmbMixConsumosContable)lstMix.get(j);
        double mixPorcentage; double consumoEstimadoE;
        // A missing percentage counts as 0, so the row's estimated energy becomes 0.
        if (cmbMix.isNullValorConsumoMix())
          mixPorcentage = 0.0D;
        else
          mixPorcentage = cmbMix.getValorConsumoMix();
        // Example: 2500 * 40 / 100 = 1000 for a row with a 40 percent share.
        consumoEstimadoE = valConsPrevisto * mixPorcentage / 100.0D;
        // Values above 1e13 and limestone rows get zero energy.
        if (consumoEstimadoE > 10000000000000.0D || cmbMix.getNCombustible() == lCaliza) consumoEstimadoE = 0.0D;
        cmbMix.setConsumoEstimadoEnergetico(consumoEstimadoE);

        PCIConsumo = CenCmbCommonProcessRatiosContables.getValuePCIConsume(listPCIs, codGroup, cmbMix.getCodTipoCombustible(), cmbMix.getCodSubtipoCombustible(), cmbMix.getNCombustible());
        //Calcular los valores del consumo estimado unidades físicas
        if (cmbMix.getNCombustible() == lCaliza) {
          consumoEstimadoUF = cmbMix.getValorConsumoMix();
        } else if (cmbMix.getCodSubtipoCombustible() == Long.parseLong(subtypeGN)) {
          if (!isInsertedGas) {
            consumoEstimadoUF = getConsumeGN(conn, codCentral, dateRatio, Long.parseLong(subtypeGN));
            consumoEstimadoE = consumoEstimadoUF * kwhPcs2TermiasPci;
            isInsertedGas = true;
          } else {
            consumoEstimadoUF = 0.0D;
            consumoEstimadoE = 0.0D;
          }
          cmbMix.setConsumoEstimadoEnergetico(consumoEstimadoE);
        } else if (PCIConsumo == 0.0D) {
          consumoEstimadoUF = 0.0D;
        } else {
          // Example: 1000 energy units with a PCI of 4 give 250 physical units.
          consumoEstimadoUF = consumoEstimadoE / PCIConsumo;
        }
        cmbMix.setConsumoEstimado(consumoEstimadoUF);
        // Each row is written through the caller's transaction, so a failure on a later group also
        // rolls back earlier updates.
        cmbMix.update(conn);
      }
    }
    logger.trace("End generateEstimatedConsumes ACME");
  }

  /**
   * Sums the estimated quantity of every unit-price row of the plant and gas subtype whose
   * accounting date equals dateRatio. The result is the plant's total for the month, not a single
   * group's.
   */
  private double getConsumeGN(Connection conn, long codCentral, Date dateRatio, long lSubtypeGN)
    throws java.sql.SQLException {
    double dResult = 0d;
    StringBuffer sbWhere = new StringBuffer();

    sbWhere.append("COD_CENTRAL = ").append(codCentral)
    .append(" AND FEC_CONTABLE = TO_DATE('").append(dateRatio.toString()).append("', 'YYYY/MM/DD')")
    .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(lSubtypeGN);

    dResult = CencmbCcPreciosUnitarios.sumCantidadEstimada(conn, sbWhere.toString());

    return dResult;
  }

  /**
   * Returns the planned production of the group on dateRatio. It takes the first matching row when
   * several exist and returns 0 when none does.
   */
  private double getPP(Connection conn, Date dateRatio, long codGroup)
    throws Exception {
    String strWhere = "";

    strWhere = "COD_GRUPO = " + codGroup
    + " AND FEC_PRODUCCION_PREVISTA = TO_DATE('" + dateRatio.toString() + "', 'YYYY/MM/DD')";

    List lstCcProd = CencmbCcProduccion.search(conn, strWhere, "");
    double valuePP;
    if (lstCcProd.isEmpty()) {
      valuePP = 0.0D;
    } else {
      CencmbCcProduccion objCcProduccion = (CencmbCcProduccion)lstCcProd.get(0);
      valuePP = objCcProduccion.getValorProduccionPrevista();
    }
    return valuePP;
  }

  /**
   * Works like getPP but for specific consumption, matched on the first day of dateRatio's month;
   * returns 0 when no row exists.
   */
  private double getCE(Connection conn, Date dateRatio, long codGroup)
    throws Exception {
    String strWhere = "";

    strWhere = "COD_GRUPO = " + codGroup + " AND FEC_CONSUMO_ESPECIFICO = TO_DATE('" + CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)) + "', 'YYYY/MM/DD')";

    List lstCCEE = CencmbCceeContable.search(conn, strWhere, "");
    double valueCE;
    if (lstCCEE.isEmpty()) {
      valueCE = 0.0D;
    } else {
      CencmbCceeContable objCceeContable = (CencmbCceeContable)lstCCEE.get(0);
      valueCE = objCceeContable.getValorConsumoEspecifico();
    }
    return valueCE;
  }


  /**
   * Finds mix rows with the given group, fuel type, subtype and fuel in the month of dateRatio and
   * returns the first one, or null when none matches. A fuel of 0 means no fuel was given and
   * matches rows whose fuel column is null.
   */
  public static CencmbMixConsumosContable existDataMixCons(Connection conn, long codGrupo, long typeFuel, long subTypeFuel, long fuel, Date dateRatio)
    throws java.sql.SQLException {

    CencmbMixConsumosContable cmbMixConsCont = null;
    StringBuffer strWhere = new StringBuffer(200);

    strWhere.append("COD_GRUPO = ").append(codGrupo)
            .append(" AND FEC_CONSUMO_MIX = TO_DATE('")
            .append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio))).append("', 'YYYY/MM/DD')")
            .append(" AND COD_TIPO_COMBUSTIBLE = ").append(typeFuel)
            .append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subTypeFuel);
    if (fuel == 0){
      strWhere.append(" AND N_COMBUSTIBLE IS NULL ");
    }else{
      strWhere.append(" AND N_COMBUSTIBLE = ").append(fuel);
    }
    List listMixConsCont = CencmbMixConsumosContable.search(conn, strWhere.toString(), "");

    if (!listMixConsCont.isEmpty())
      cmbMixConsCont = (CencmbMixConsumosContable)listMixConsCont.get(0);

    return cmbMixConsCont;
  }

}

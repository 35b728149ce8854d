package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStateChangeSupplyUnit;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbCalidadConsumos;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbMuestrasConsumos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasHelper;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbMedioEntrega;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.DistribDeliveriesRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.DistribDeliverySupplyUnitRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.DistribDeliverySupplyUnitResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IDistribDeliveriesRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.IDistribDeliverySupplyUnitResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * <p> Capa BO: 
 * Reparto de las entregas asignadas a unas unidades de suministro entre varias unidades de suministro 
 * (tabla "CENCMB_ENTREGAS").
 * </p>
 *
 */
public class CenCmbDistributionDelivery extends CenCmbStandardService {
    
  private static final int SIZE_STRING_BUFFER = 1000;
  private static final int SIZE_LIST = 100;

  private static final String FIND_SUPPLY_UNITS = "findSupplyUnits";
  private static final String DISTRIB_DELIVERIES = "distribDeliveries";
  
  
  /**
   * Este método obtiene el objeto Result
   * @param object ExecuteObject
   * @return Result
   * @throws CenBusinessRuleException Excepción de execución del servicio
   */
  @Override
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the object stored by executeBusiness. For distribDeliveries this is an empty
    // ResultDOMImpl.
    return (Result) object.getBusinessObject();
  }
  
  
  /**
   * Este método ejecuta el BO.
   * @param object Objeto que tiene encapsulado la información sobre la petición y la respuesta a la misma hacia el cliente
   * @throws CenBusinessRuleException Excepción de execución del servicio
   */

  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
    Result rs = null;
    Request request = null;
    Connection connection = null;
    logger.trace( "Inicio método 'execute'");
    request = object.getRequest();

    try {
      rs = new ResultDOMImpl();

      String language = request.getLanguage().getLanguageCode();
      String country = request.getCountry().getCountryCode();

      // errorBundle and dbPool are static and are set again on every call. The helpers below read
      // them.
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",	new Locale(language, country));

      dbPool = Pool.getInstance();
      connection = dbPool.getConnection("dbcencom", getClass().getName());
      // Auto-commit is off, so all inserts and updates of one request form a single transaction
      // that is committed only at the end.
      connection.setAutoCommit(false);
      
      // If the method name matches neither constant, nothing is changed and the empty
      // ResultDOMImpl created above is committed and returned.
      if (request.getMethod().getMethodName().equals(FIND_SUPPLY_UNITS)) {
        rs = findSupplyUnits(request, connection);
      } else if (request.getMethod().getMethodName().equals(DISTRIB_DELIVERIES)) {
        // distribDeliveries returns nothing, so the caller receives the empty ResultDOMImpl.
        distribDeliveries(request, connection);
      }   
    

      object.setBusinessObject(rs);

      connection.commit();
      logger.trace("commit ejecutado.");
    } catch (SQLException e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (InvalidRequest e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (InvalidResult e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (GcgcCorruptedRegisterException e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } catch (Exception e) {
      logger.trace(e.getMessage());
      throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
    } finally {
        try {
          if (connection != null) {
            // The rollback always runs. After a successful commit nothing is pending; after any
            // exception it undoes the partial work before the connection returns to the pool. An
            // exception thrown here replaces the one already propagating.
            connection.rollback();
            dbPool.freeConnection("dbcencom", getClass().getName(), connection);
            connection = null;
          }
        } catch (SQLException sqle) {
          logger.trace(sqle.getMessage());
          throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
        }
    }
    logger.trace("Fin método 'execute'");
  }

  /**
   * Método que distribuye la entrega seleccionada en varias entregas con diferente
   * unidad de suministro a cada una.<br> 
   * Parámetros recogidos de la peticion:<br> 
   * - entregas seleccionadas para la distribución.<br>
   * - Unidades de suministro para la distribución asi como su % de reparto.<br>
   * Operaciones realizadas:<br>
   * A).- La primera unidad de suministro de cada rango conserva las entregas originales con 
   * la cantidad correspondiente a su porcentaje; para el resto se crean entregas nuevas.<br>
   * B).- Se actualizan las tablas de cálculo de las entregas involucradas y se recalcula el CDG 
   * de las unidades de suministro (o de sus agrupadoras).
   * @param request IRequest
   * @param conn Connection
   * @throws Exception Excepción de acceso a la base de datos.
   */
  private void distribDeliveries(Request request, Connection conn) 
                                       throws Exception {
    DistribDeliveriesRequestDOMImpl rq = null;
    IDistribDeliveriesRequest.RangesList rangesList = null;
    IDistribDeliveriesRequest.RangesList.Range range = null;
    IDistribDeliveriesRequest.RangesList.Range.DistributionList distribList = null;
    IDistribDeliveriesRequest.RangesList.Range.DistributionList.Distribution distrib = null;
    List delivery = null;
    List lstSupplyUnits = null;
    CencmbEntregas objDelivery = null;
    boolean bListSupplyUnitFull = false;
    long lSupplyUnit = 0;
    long lSourceSupplyUnit = 0;
    double dDistribQuantity = 0;
    double dPercentage = 0;
    List lstDel = null;
    List lstDeliveryRecalcCDG = null;
    Map hmUpdateTableCDG = null;

    logger.trace("INIT distribDeliveries");
    
    hmUpdateTableCDG = new HashMap();
    lstSupplyUnits = new ArrayList();
    rq = (DistribDeliveriesRequestDOMImpl)request;
    rangesList = rq.getRangesList();
    for (int r=0;r<rangesList.getRangeCount();r++) {
      range = rangesList.getRange(r);
      //Recoge las entregas seleccionadas para la distribución
      lstDel = fillHashDeliveries(range.getDeliveriesList());
      // The first delivery of the first range supplies the delivery unit and date for the CDG
      // recalculation of every unit. If that range has no deliveries, get(0) throws. With no
      // ranges at all, the read after the loop fails on a null list.
      if (r == 0) {
        lstDeliveryRecalcCDG = (ArrayList) lstDel.get(0);
      }
      //Recorre todas las unidades de suministro seleccionadas y los porcentajes de las 
      //entregas para realizar el reparto
      distribList = range.getDistributionList();
      for (int d=0;d<distribList.getDistributionCount();d++) {
        distrib = distribList.getDistribution(d);
        dPercentage = distrib.getPercentage();
        if (d == 0) {
          lSourceSupplyUnit = distrib.getNSupplyUnit(); 
        }
        lSupplyUnit = distrib.getNSupplyUnit();
        // Supply units are collected from the first range only. Later ranges are expected to
        // distribute among the same units, and their units are never added to the recalculation
        // list.
        if (!bListSupplyUnitFull) {
          lstSupplyUnits.add(new Long(lSupplyUnit));
        }
        //Recorre todas las entregas seleccionadas
        for (int i=0;i<lstDel.size();i++) {
          delivery = (ArrayList)lstDel.get(i);
          // Each share is computed from the quantity sent in the request, not from the stored row.
          // So the shares do not depend on each other or on the order of the distributions.
          // Example: a quantity of 500 split 60 and 40 percent leaves 300 on the original delivery
          // and puts 200 on a new one.
          dDistribQuantity = ((Double)delivery.get(QUANTITY)).doubleValue() * (dPercentage / 100);
          objDelivery = CencmbEntregas.read(conn, 
                                            ((Long)delivery.get(N_DELIVERY)).longValue(), 
                                            ((Long)delivery.get(VERSION)).longValue());
          // The first distribution of a range is the source supply unit. It keeps the original
          // delivery with its reduced quantity, and every later distribution gets a copy. Since d
          // == 0 runs first, the copies are made from the row that modifyDeliveryQuan has already
          // updated.
          if (d > 0) {
            createNewDelivery(objDelivery, conn, lSupplyUnit, lSourceSupplyUnit, 
                              dDistribQuantity, objDelivery.getNConsumos(), request, 
                              hmUpdateTableCDG);
          }
          else {
            modifyDeliveryQuan(objDelivery, conn, dDistribQuantity, hmUpdateTableCDG);
          }
        }
      }
      bListSupplyUnitFull = true;
    }
    // This runs once, after every range is processed, so each delivery in the map is handled a
    // single time with its original and final quantities.
    updateTableCDGDelivery(conn, rq, hmUpdateTableCDG);
    // Positions 1 and 2 are N_DELIVERY and VERSION. The delivery is read again so that
    // recalculateCDG gets its stored delivery unit and timestamp.
    objDelivery = CencmbEntregas.read(conn, 
                                      ((Long)lstDeliveryRecalcCDG.get(1)).longValue(), 
                                      ((Long)lstDeliveryRecalcCDG.get(2)).longValue());
    recalculateCDG(lstSupplyUnits, conn, rq, objDelivery, errorBundle);

    logger.trace("END distribDeliveries");
  }
  
 /**
   * Realiza el recálculo del CDG de las unidades de suministro afectadas
   * (o de sus unidades de suministro agrupadoras) a partir de la fecha de la entrega.
   * 
   * @param lstSupplyUnits
   *          List de las unidades de suministros afectadas.
   * @param conn Conexión.
   * @param rq Mensaje de Request (objeto Request).
   * @param delivery Entrega de la tabla CENCMB_ENTREGAS afectada
   * @param eBundle Fichero de recursos.
   * @throws SQLException A base-data exception has occurred.
   * @throws GcgcCorruptedRegisterException If a corrupted register is found.
   * @throws InvalidRequest Request invalid.
   * @throws GcqsQuerySystemException A query system exception has occurred.
   * @throws BusinessRuleException A business logic exception has occurred.
   * 
   */
  public static void recalculateCDG(List lstSupplyUnits, Connection conn, Request rq,
	                                  CencmbEntregas delivery, ResourceBundle eBundle)
                                  	                   throws SQLException, 
                                  	                          GcgcCorruptedRegisterException,
                                    												    InvalidRequest, 
                                  	                          GcqsQuerySystemException, 
                                  	                          BusinessRuleException {
    CenCmbCalculateCdg calcCDG = null;
    CencmbUnidadSumin objSupplyUnit = null;
    List lstRecalculateCDG = null;
    
    calcCDG = new CenCmbCalculateCdg();
    lstRecalculateCDG = new ArrayList();
    // Units with no grouping unit (0) are recalculated at once, one call each. Grouped units are
    // collected without duplicates, and each grouping unit is recalculated once after the loop,
    // however many of its members were involved. Units that cannot be read are skipped.
    for (Iterator iter = lstSupplyUnits.iterator(); iter.hasNext();) {
		long lSupplyUnit = ((Long)iter.next()).longValue();
		
		objSupplyUnit = CencmbUnidadSumin.read(conn, lSupplyUnit);
		if (objSupplyUnit!= null) {
			long lSupplyUnitGrouping = objSupplyUnit.getNUnidadSuminAgrup();
			if (lSupplyUnitGrouping == 0) {
				// The recalculation starts from the date of the given delivery, passed as a
				// java.sql.Date.
				calcCDG.recalculateCDG(conn, eBundle,	logger, objSupplyUnit.getNUnidadSumin(), 0,
						                   delivery.getCodUnidadEnt(), new Date(delivery.getFecHorEntregaTs().getTime()), rq);
			}
			else {
				if ( (!(lstRecalculateCDG.contains(new Long(lSupplyUnitGrouping))) ) ) {
					lstRecalculateCDG.add(new Long(lSupplyUnitGrouping));
				}
			}
		}
	}
    for (Iterator iter = lstRecalculateCDG.iterator(); iter.hasNext();) {
      Long element = (Long) iter.next();
      calcCDG.recalculateCDG(conn, eBundle, logger, 0, element.longValue(),
                             delivery.getCodUnidadEnt(), 
                             new Date(delivery.getFecHorEntregaTs().getTime()), rq);
    }
    
    
  }
  
  /**
   * Método que modifica las cantidades de la entrega original con el correspondiente
   * porcentaje del campo cantidad de entrega.<br>
   * Marca la entrega modificada para el posterior recalculo de las tablas de cálculo.
   * @param delivery Entrega original seleccionada para la distribución.
   * @param conn Conexión
   * @param dQuantity double
   * @param hmData Map de entregas modificadas (cantidad original y entrega).
   * @throws SQLException Excepción de acceso a base de datos
   * @throws GcgcCorruptedRegisterException Excepción de registro corrompido de la base de datos
   */
  private void modifyDeliveryQuan (CencmbEntregas delivery, Connection conn, double dQuantity, Map hmData)
                                        throws SQLException, GcgcCorruptedRegisterException {
    double dSourceQuantity = 0;
    List lstElement = null;

    logger.trace("INIT modifyDeliveryQuan");
    
    // The paid quantity must be read before the setters below overwrite it. The map keeps this
    // value as the delivery's quantity before the distribution.
    dSourceQuantity = delivery.getCantidadEntPago();
    delivery.setCantidadEntrega(dQuantity);
    delivery.setCantidadEntPago(dQuantity);
    delivery.setCantidadExist(dQuantity);
    delivery.setCantidadRefer(dQuantity);
    // A null delivery-note quantity stays null; only an existing value is replaced.
    if (!delivery.isNullCantidadAlbaran())
      delivery.setCantidadAlbaran(dQuantity);
    delivery.setFlagPorDefecto(true);
    delivery.setEntregaRepartida(true);
    // A delivery selected in several ranges comes through here once per range. Only the first pass
    // stores the original quantity; later passes keep it and just replace the entity. That way
    // updateTableCDGDelivery gets the quantity before the distribution and the final one.
    if (hmData.containsKey(new Long(delivery.getNEntregas()))) {
      lstElement = (ArrayList) hmData.get(new Long(delivery.getNEntregas()));
      lstElement.set(1, delivery);
      hmData.put(new Long(delivery.getNEntregas()), lstElement);
    }
    else {
      lstElement = new ArrayList();
      lstElement.add(new Double(dSourceQuantity));
      lstElement.add(delivery);
      hmData.put(new Long(delivery.getNEntregas()), lstElement);
    }
    
    delivery.update(conn);
    
    logger.trace("END modifyDeliveryQuan");
  }
  
  /**
   * Método que a partir de la entrega realiza una copia de esta y crea otra entrega con
   * un nuevo número de entrega, fechas de alta y actualización a la actual y versión 1. 
   * La nueva entrega se asigna a la unidad de suministro seleccionada con su porcentaje 
   * en el campo cantidad y se marca para el posterior recalculo de las tablas de cálculo.
   * Además, asocia la petición de combustible (nominación) de la unidad de suministro,
   * o de su agrupadora si el contrato es de agrupación, para la fecha de la entrega.
   * @param delivery Entrega que será utilizada para copiar a la nueva entrega.
   * @param conn Conexión
   * @param nSupplyUnit long
   * @param nSourceSupplyUnit Unidad de suministro original.
   * @param dQuantity double
   * @param nConsumes long
   * @param request Request
   * @param hmData Map de entregas modificadas (cantidad original y entrega).
   * @throws Exception Excepción de acceso a la base de datos.
   * @see com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil
   */
  private void createNewDelivery (CencmbEntregas delivery, Connection conn, 
                                  long nSupplyUnit, long nSourceSupplyUnit,
                                  double dQuantity, long nConsumes, Request request,
                                  Map hmData)
                                       throws Exception {
    CencmbEntregas objNewDel = null;
    CencmbUnidadSumin objSupplyUnit = null;
    CencmbMarcosEntrega objFrameDel = null;
    CencmbMedioEntrega objDeliveryMed = null;
    List lstPeticionesComb = null;
    List lstFrameDel = null;
    List lstElement = null;
    boolean bExistQualityTest = false;
    
    logger.trace("INIT createNewDelivery");
    
    //CENCMB_ENTREGAS: CREAR LA ENTREGA ASOCIADA.
    objNewDel = delivery.copy();
    

    // The new id must be assigned before the map entry is stored, because the entry is keyed by
    // the new delivery number. The 0 recorded as its original quantity marks a delivery that did
    // not exist before the distribution.
    CencmbEntregasHelper.newId(conn, objNewDel);
    lstElement = new ArrayList();
    lstElement.add(new Double(0));
    lstElement.add(objNewDel);
    hmData.put(new Long(objNewDel.getNEntregas()), lstElement);
    
    objNewDel.setFecAlta(new Date (new java.util.Date().getTime()));
    objNewDel.setFecHorActExtended(new Date (new java.util.Date().getTime()));
    objNewDel.setCodVersion(1);
    objNewDel.setNullFecRegul();
    
    //Unidad de suministro seleccionada.
    objNewDel.setNUnidadSumin(nSupplyUnit);
    
    //Actualiza los almacenes y elemento de almacén en función de la unidad de suministro 
    //original para ME seleccionada.
    lstFrameDel = CencmbMarcosEntrega.search(conn, N_UNIDAD_SUMIN + nSourceSupplyUnit, "");
    // The store and store element come from the first delivery frame of the source supply unit.
    // get(0) throws if that unit has no frame.
    objFrameDel = (CencmbMarcosEntrega)lstFrameDel.get(0);
    long lSourceStore = objFrameDel.getCodAlmacenEntregas();
    long lSourceStoreElem = objFrameDel.getCodElemAlmacEnt();
    objNewDel.setCodAlmacen(lSourceStore);
    objNewDel.setCodElemAlmac(lSourceStoreElem);
    
    //Actualiza el marco de entrega relativo a la nueva combinación entre 
    //la unidad de suministro seleccionada, el almacén y el elemento de almacén.
    lstFrameDel = CencmbMarcosEntrega.search(conn,  N_UNIDAD_SUMIN + nSupplyUnit +
                                                    " AND COD_ALMACEN_ENTREGAS = " +
                                                    lSourceStore +
                                                    " AND COD_ELEM_ALMAC_ENT = " +
                                                    lSourceStoreElem, "");
    // The target supply unit needs a delivery frame with the same store and store element. If it
    // has none, get(0) throws and the whole request is rolled back.
    objFrameDel = (CencmbMarcosEntrega)lstFrameDel.get(0);
    
    // A test code above zero means the frame has a delivery quality test. Samples and results are
    // then copied from the consumption once the delivery has been inserted.
    if (objFrameDel.getNCodTestEnt() > 0) {
      bExistQualityTest = true;
    }
    else {
      bExistQualityTest = false;
    }
    
    objNewDel.setNMarcosEntrega(objFrameDel.getNMarcosEntrega());
    
    //Actualiza el suministro a partir del concepto de combustible del marco de entrega.
    List vConceptos = CencmbConceptosMarco.search(conn, 
                                                  "N_MARCOS_ENTREGA = " + objFrameDel.getNMarcosEntrega() + 
                                                  " AND COD_TIPO_CONCEPTO =  '" + 
                                                  CenCmbShared.getGlobalCteString(conn,"CMB_su_concept_fuel",errorBundle) +
                                                  "'", "");
    // Only the first fuel concept of the frame is used. If there is none, the supply value copied
    // from the original delivery stays.
    if (vConceptos != null && vConceptos.size() > 0) {
      CencmbConceptosMarco objConceptos = (CencmbConceptosMarco)vConceptos.get(0);
      objNewDel.setNSumin(objConceptos.getNSumin());
    }
    
    objNewDel.setCantidadEntrega(dQuantity);
    objNewDel.setCantidadEntPago(dQuantity);
    objNewDel.setCantidadExist(dQuantity);
    objNewDel.setCantidadRefer(dQuantity);
    if (!objNewDel.isNullCantidadAlbaran())
      objNewDel.setCantidadAlbaran(dQuantity);
    objSupplyUnit = CencmbUnidadSumin.read(conn, nSupplyUnit);
    
    // A contract tied to the delivery frame takes precedence. A result of 0 means there is none,
    // and the supply unit's own contract is used instead.
    long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, objNewDel.getNUnidadSumin(), objNewDel.getNMarcosEntrega());
    if (nContratosComb == 0)
      nContratosComb = objSupplyUnit.getNContratosComb();
    
    //Si el contrato es agrupacion, hay que buscar la nominacion de la unidad de suministro agrupadora.
    String strManagementType = CencmbContratos.read(conn, CencmbContratosComb.read(conn, nContratosComb).getNContratos()).getTipoGestion();
   
    // With a grouping contract, the nomination belongs to the grouping supply unit, not to the
    // selected one. In both branches only a nomination starting on the delivery date is looked
    // for. The first match is used, and none leaves the reference null.
    if(CenCmbShared.getGlobalCteString(conn, "CMB_contract_su_agrupacion", errorBundle).equals(strManagementType)) {
      lstPeticionesComb = CencmbPeticionesComb.search(conn,
                                                      "N_UNIDAD_SUMIN_AGRUP = " + objSupplyUnit.getNUnidadSuminAgrup() +
                                                      " AND TIPO_SOLICITUD = '" + 
                                                      CenCmbShared.getGlobalCteString(conn, "CMB_cont_nomination_code", errorBundle) + 
                                                      "' AND FEC_INICIO = TO_DATE(' " + CenCmbDate.getDateString(objNewDel.getFecHorEntregaTs()) + 
                                                      "'," + FORMATO_FECHA, "");
      if(lstPeticionesComb.isEmpty()) {
    	objNewDel.setNullNPeticionesComb();
      }
      else {
        objNewDel.setNPeticionesComb((((CencmbPeticionesComb)lstPeticionesComb.get(0)).getNPeticionesComb()));
      }
    }
    else {
      lstPeticionesComb = CencmbPeticionesComb.search(conn, N_UNIDAD_SUMIN + nSupplyUnit +
                                                                                       AND_TIPO_SOLICITUD +
                                                                                       CenCmbShared.getGlobalCteString(conn,"CMB_cont_nomination_code",errorBundle) +
                                                                                       "' AND FEC_INICIO = TO_DATE(' " + CenCmbDate.getDateString(objNewDel.getFecHorEntregaTs()) +
                                                                                       "'," + FORMATO_FECHA, "");
      if(lstPeticionesComb.isEmpty())
	    	objNewDel.setNullNPeticionesComb();
    	else
    	    objNewDel.setNPeticionesComb((((CencmbPeticionesComb)lstPeticionesComb.get(0)).getNPeticionesComb()));
      
    }
    
    //Marca de distribución
    objNewDel.setEntregaRepartida(true);
    // A copy inherits true from the original row that modifyDeliveryQuan stored. Only the original
    // delivery keeps the default flag, while both carry the distribution mark.
    objNewDel.setFlagPorDefecto(false);

    // The delivery row is inserted before the delivery medium and quality records, which store its
    // number and version.
    objNewDel.insert(conn);
    
    //Crear nueva CENCMB_MEDIO_ENTREGA
    objDeliveryMed = new CencmbMedioEntrega();
    objDeliveryMed.newId(conn);
    objDeliveryMed.setNUsuario(objNewDel.getNUsuario());
    objDeliveryMed.setNEntregas(objNewDel.getNEntregas());
    objDeliveryMed.setCodVersion(objNewDel.getCodVersion());
    objDeliveryMed.insert(conn);
    
    changeState(objSupplyUnit, request, conn, objNewDel);
    
    //Generación de las muestras de calidad y/o los resultados de las mismas.
    if (bExistQualityTest) {
        // nConsumes is the consumption of the original delivery, so the new delivery's samples and
        // results are copied from that consumption.
        generateDelQualitySample(conn, nConsumes, objNewDel.getNEntregas(),
                                 objNewDel.getCodVersion(), nContratosComb, 
                                 objNewDel.getNUsuario(), new Date (new java.util.Date().getTime()));
    }
    
    CenCmbSaveHistoric.saveHistoricWithVersion(dbPool, conn, "ENT",
                                               objNewDel.getCodEstado(), objNewDel.getFecHorEntregaTs(), CenCmbError.getString(errorBundle, "HiscNewAutomaticDelivery"), 
                                               objNewDel.getNEntregas(), objNewDel.getNUsuario(), objNewDel.getCodVersion());
    
    logger.trace("END createNewDelivery");
  }

  /**
	 * Generación de las muestras de calidad de la entrega y/o los resultados
	 * de las mismas a partir de las muestras del consumo.
	 * @param conn Conexión.
	 * @param nConsumos N_CONSUMOS de la tabla CENCMB_CONSUMOS
	 * @param nEntregas N_ENTREGAS.
	 * @param nCodVersion Código de la versión.
	 * @param nContratosComb N_CONTRATOS_COMB
	 * @param userId User identifier.
	 * @param fecHorAct Date.
	 * @throws SQLException A data base exception has occurred.
	 */
  
  private void generateDelQualitySample(Connection conn, long nConsumos, long nEntregas,
											 	 long nCodVersion, long nContratosComb, long userId,
											 	 Date fecHorAct)
										      throws SQLException {
	  
	List lstMuestrasConsumos = null;
	List lstCalidadConsumos = null;
	CencmbMuestrasConsumos objMuestrasConsumos = null;
	CencmbCalidadMuestras objCalidadMuestras = null;
	CencmbCalidadConsumos objCalidadConsumos = null;
	CencmbCalidadResultados objCalidadResultados = null;
	CencmbContCalidad objContCalidad = null;
	List lstContCalidad = null;

	logger.trace("BEGIN generateDelQualitySample");
	
	lstMuestrasConsumos = CencmbMuestrasConsumos.search(conn,
															"N_CONSUMOS = " + nConsumos, "");
	// Only the first sample of the consumption is copied. A consumption without samples produces
	// no sample and no results.
	if(!lstMuestrasConsumos.isEmpty()) {
		objMuestrasConsumos = (CencmbMuestrasConsumos)lstMuestrasConsumos.get(0);
	}
		
	if(objMuestrasConsumos != null) {
		objCalidadMuestras = new CencmbCalidadMuestras();
		objCalidadMuestras.newId(conn);
		objCalidadMuestras.setNUsuario(userId);
		objCalidadMuestras.setFecHorActExtended(fecHorAct);
		objCalidadMuestras.setCodLugarMuestreo(objMuestrasConsumos.getCodLugarMuestreo());
		objCalidadMuestras.setTipoMuestra(objMuestrasConsumos.getTipoMuestra());
		objCalidadMuestras.setCodMuestra(objMuestrasConsumos.getCodMuestra());
		objCalidadMuestras.setCodAnalisis(objMuestrasConsumos.getCodAnalisis());
		objCalidadMuestras.setFecAnalisis(objMuestrasConsumos.getFecAnalisis());
		objCalidadMuestras.setTipoAnalisis(objMuestrasConsumos.getTipoAnalisis());
		objCalidadMuestras.setCodEjecAnalisis(objMuestrasConsumos.getCodEjecAnalisis());
		objCalidadMuestras.setCodEstado(objMuestrasConsumos.getCodEstado());
		objCalidadMuestras.setSeleccionada(objMuestrasConsumos.getSeleccionada());
		objCalidadMuestras.setCantPonder(objMuestrasConsumos.getCantPonder());
		objCalidadMuestras.setNEntregas(nEntregas);
		objCalidadMuestras.setCodVersion(nCodVersion);
		objCalidadMuestras.insert(conn);
		
		//Generación de los resultados de la muestra asociada a la entrega.
		lstContCalidad = CencmbContCalidad.search(conn, "n_contratos_comb=" + 
		  		 									  nContratosComb, null);
		// If the contract has no quality parameters, every quality row of the consumption is
		// copied. Otherwise one result is created per contract parameter and filled from the
		// consumption row with the same parameter.
		if (lstContCalidad.isEmpty()) {
			lstCalidadConsumos = CencmbCalidadConsumos.search(conn,
					  										   "N_CONSUMOS = " + nConsumos, "");
			for (int j=0; j<lstCalidadConsumos.size(); j++) {
				objCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumos.get(j);
				objCalidadResultados = new CencmbCalidadResultados();
				objCalidadResultados.newId(conn);
				objCalidadResultados.setNUsuario(userId);
				objCalidadResultados.setFecHorAct(fecHorAct);
				objCalidadResultados.setNCalidadMuestras(objCalidadMuestras.getNCalidadMuestras());
				objCalidadResultados.setCodParametro(objCalidadConsumos.getCodParametro());
				if (objCalidadConsumos.isNullResultado())
					objCalidadResultados.setNullResultado();
				else 
					objCalidadResultados.setResultado(objCalidadConsumos.getResultado());
				objCalidadResultados.setCodUnidad(objCalidadConsumos.getCodUnidad());
				objCalidadResultados.setFactorHumedad(objCalidadConsumos.getFactorHumedad());
				objCalidadResultados.insert(conn);
				//Creo otro registro con la información del resultado asociado
				//a la entrega y sin asociar a la muestra
				CencmbCalidadResultados objCalidadResultadosCopy = objCalidadResultados.copy(); 
				objCalidadResultadosCopy.newId(conn);
				objCalidadResultadosCopy.setNullNCalidadMuestras();
				objCalidadResultadosCopy.setNEntregas(nEntregas);
				objCalidadResultadosCopy.setCodVersion(nCodVersion);
				objCalidadResultadosCopy.insert(conn);
			}
		}
		else {
			for (int i=0; i<lstContCalidad.size(); i++) {
				objContCalidad = (CencmbContCalidad)lstContCalidad.get(i);
				objCalidadResultados = new CencmbCalidadResultados();
				objCalidadResultados.newId(conn);
				objCalidadResultados.setNUsuario(userId);
				objCalidadResultados.setFecHorAct(fecHorAct);
				objCalidadResultados.setNCalidadMuestras(objCalidadMuestras.getNCalidadMuestras());
				objCalidadResultados.setCodParametro(objContCalidad.getCodParametro());
				//Generación de los resultados de la muestra asociada a la entrega.
				lstCalidadConsumos = CencmbCalidadConsumos.search(conn,
																   "N_CONSUMOS = " + nConsumos, "");
		  		
				for (int j=0; j<lstCalidadConsumos.size(); j++) {
					objCalidadConsumos = (CencmbCalidadConsumos)lstCalidadConsumos.get(j);
					// The first matching consumption row is used. If no row matches, the result is
					// inserted without a value, unit or moisture factor set here.
					if (objCalidadConsumos.getCodParametro() == objCalidadResultados.getCodParametro()) {
						if (objCalidadConsumos.isNullResultado())
							objCalidadResultados.setNullResultado();
						else
							objCalidadResultados.setResultado(objCalidadConsumos.getResultado());
						objCalidadResultados.setCodUnidad(objCalidadConsumos.getCodUnidad());
						objCalidadResultados.setFactorHumedad(objCalidadConsumos.getFactorHumedad());
						break;
					}
				}
				objCalidadResultados.insert(conn);
				//Creo otro registro con la información del resultado asociado
				//a la entrega y sin asociar a la muestra
				CencmbCalidadResultados objCalidadResultadosCopy = objCalidadResultados.copy(); 
				objCalidadResultadosCopy.newId(conn);
				objCalidadResultadosCopy.setNullNCalidadMuestras();
				objCalidadResultadosCopy.setNEntregas(nEntregas);
				objCalidadResultadosCopy.setCodVersion(nCodVersion);
				objCalidadResultadosCopy.insert(conn);
				
			}
		}
	}
	logger.trace("END generateDelQualitySample");
}

  
  /**
   * Recoge la informacion de la peticion con la información de las entregas
   * seleccionadas para la distribución (fecha, número, versión y cantidad).
   * @param delList Entregas seleccionadas recibidas desde la jsp.
   * @return List de información de la entrega.
   * @throws InvalidRequest Excepción de mensaje no válido
   */
  private List fillHashDeliveries(
		  IDistribDeliveriesRequest.RangesList.Range.DeliveriesList delList) throws InvalidRequest {
    List lstDeli = null;
    IDistribDeliveriesRequest.RangesList.Range.DeliveriesList.Delivery delivery = null;
    List lstAux = null;

    lstDeli = new ArrayList(SIZE_LIST);

    logger.trace("INIT fillHashDeliveries");   
   
    for (int i=0; i<delList.getDeliveryCount(); i++) {
      lstAux = new ArrayList(SIZE_LIST);
      delivery = delList.getDelivery(i);
      lstAux.add(new Date(delivery.getInitialDate().getTime()));
      lstAux.add(delivery.getNDelivery());
      lstAux.add(delivery.getNVersion());
      // The index form of add works only because the list holds exactly three elements here.
      // QUANTITY and IS_SOURCE_DISTRIB must stay equal to the current size (3, then 4), or add
      // throws IndexOutOfBoundsException. Positions 1, 2 and 3 match the N_DELIVERY, VERSION and
      // QUANTITY constants that distribDeliveries reads back.
      lstAux.add(QUANTITY, delivery.getQuantity());
      //Marca de entrega origen de la distribución.
      lstAux.add(IS_SOURCE_DISTRIB, Boolean.FALSE);
      lstDeli.add(lstAux);
    }
    logger.trace("END fillHashDeliveries");
    return lstDeli;
  }

   /**
    * Método que devuelve una List con todas las unidades de suminsitro 
    * asociadas al tipo, subtipo y combustible para su posterior tratamiento.
    * Las unidades se filtran por estado ABI o CUR y por tener un marco de entrega
    * con el almacén y elemento de almacén seleccionados (que no sea unidad de 
    * suministro por defecto).
    * <p>De las unidades de suministro filtradas se seleccionan las que tienen 
    * una petición de combustible (nominación) asociada al contrato de la unidad 
    * de suministro o a su unidad de suministro agrupadora: <br>
    * - En caso de existir una nominación obligatoria, se seleccionan las unidades de suminsitros 
    * que tienen un número de nominaciones con estado ACE, REC o CER igual al número de días
    * seleccionados.<br>
    * - En otro caso, se seleccionan todas.
    * </p>
    * @param request Objeto IRequest.
    * @param conn Objeto Connection.
    * @return Objeto IResult.
    * @throws InvalidRequest Excepción producida de legar un mensaje fuera de formato.
    * @throws SQLException Excepción de acceso a la base de datos.
    * @throws InvalidResult Excepción de mensaje no válido.
    * @throws BusinessRuleException  Regla de Negocio incumplida
    */
   private Result findSupplyUnits(Request request, Connection conn) 
                                      throws InvalidRequest, SQLException, InvalidResult, 
                                             BusinessRuleException {
     DistribDeliverySupplyUnitResultDOMImpl rs = null;
     DistribDeliverySupplyUnitRequestDOMImpl rq = null;
     List supplyUnitsList = null;
     List requestFuelList = null;
     CencmbUnidadSumin objUnidadSumin = null;
     StringBuffer strQuery = new StringBuffer(SIZE_STRING_BUFFER); 
     CencmbContSolicitudes objContSolicitudes = null;
     Date datInitial = null;
     Date datEnd = null;
     int iDays = 0;
     boolean isOk = false;
     IDistribDeliverySupplyUnitResult.UnidadSuminList rsUnidadSuminList = null;
     IDistribDeliverySupplyUnitResult.UnidadSuminList.UnidadSumin rsUnidadSuminNode = null;

     logger.trace("INIT findSupplyUnits");
     
     rs = new DistribDeliverySupplyUnitResultDOMImpl();
     rsUnidadSuminList = new IDistribDeliverySupplyUnitResult.UnidadSuminList();
     rq=(DistribDeliverySupplyUnitRequestDOMImpl)request;
     datInitial = new Date(rq.getFecInicio().getTime());
     datEnd = new Date(rq.getFecFin().getTime());
     // The +1 counts both the first and the last day, so dates 2 days apart require 3 nominations.
     iDays = CenCmbDate.getDaysBetweenDates(datEnd, datInitial) + 1;
        
     // Only units in state ABI or CUR of the requested fuel type are searched. Subtype and fuel
     // narrow the search only when they are sent.
     strQuery.append("COD_ESTADO IN ('ABI','CUR') AND COD_TIPO_COMBUSTIBLE = " +
     		                rq.getNTipo().longValue());
     if (rq.getNSubtipo() != null) {
       strQuery.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(rq.getNSubtipo().longValue());
     }
     if (rq.getNCombustible() != null) {
       strQuery.append(" AND N_COMBUSTIBLE = ").append(rq.getNCombustible().longValue());
     }
     // A unit qualifies only if it has a non-default delivery frame with the selected store and
     // store element. The ')' appended below closes this subquery.
     strQuery.append(" AND N_UNIDAD_SUMIN IN (SELECT N_UNIDAD_SUMIN FROM "+
				                   "CENCMB_MARCOS_ENTREGA WHERE COD_ALMACEN_ENTREGAS = " +
				                   rq.getNAlmacen().longValue());
     strQuery.append(" AND (UND_SUMIN_DEFECT = 0 OR UND_SUMIN_DEFECT IS NULL) " +
                       "AND COD_ELEM_ALMAC_ENT = " +
                       rq.getNElemAlmac().longValue()).append(')');
     supplyUnitsList = CencmbUnidadSumin.search(conn, strQuery.toString(), "");
     for (int i=0; i<supplyUnitsList.size(); i++) {
       isOk = false;
       //Obtencion de los datos de la unidad de suministro para realizar el reajustado.
       objUnidadSumin = (CencmbUnidadSumin)supplyUnitsList.get(i);
       // Units without a grouping unit are checked through their fuel contract. Grouped units are
       // checked through their grouping unit's request.
       if (objUnidadSumin.getNUnidadSuminAgrup() == 0) {
    	   long nContratosComb = 
    		  CenCmbSupplyUnitUtil.getNContratosComb(conn, 
    				  								 objUnidadSumin.getNUnidadSumin(),
    				  								 rq.getNElemAlmac().longValue(),
    				  								 objUnidadSumin.getCodEmpresa());
    	   if (nContratosComb == 0)
    		   nContratosComb = objUnidadSumin.getNContratosComb();
    	     
         objContSolicitudes = findRequest(nContratosComb, conn, false);
         // A unit with no nomination request row is never listed.
         if (objContSolicitudes != null) {
           if (objContSolicitudes.getNominacionObligatoria()) {
             requestFuelList = findNominations(objUnidadSumin.getNUnidadSumin(), 
                                               conn, datInitial, datEnd, false);
             // With mandatory nomination, the count of nominations in the accepted states must
             // equal the number of days exactly. A missing day or an extra nomination excludes the
             // unit.
             if (requestFuelList.size() == iDays) {
               isOk=true;
             }
           }
           else {
             isOk=true;
           }
         }
       }
       else {
         objContSolicitudes = findRequest(objUnidadSumin.getNUnidadSuminAgrup(), 
                                          conn, true);
         if (objContSolicitudes != null) {
           if (objContSolicitudes.getNominacionObligatoria()) {
             requestFuelList = findNominations(objUnidadSumin.getNUnidadSuminAgrup(), 
                                               conn, datInitial, datEnd, true);
             if (requestFuelList.size() == iDays) {
               isOk=true;
             }
           }
           else {
             isOk=true;
           }
         }
       }
       if (isOk) {
         rsUnidadSuminNode = new IDistribDeliverySupplyUnitResult.UnidadSuminList.UnidadSumin();
         rsUnidadSuminNode.setNUnidadSumin(new Long(objUnidadSumin.getNUnidadSumin()));
         rsUnidadSuminNode.setCodUnidadSumin(objUnidadSumin.getCodUdSumin());
         rsUnidadSuminNode.setDescripcion(objUnidadSumin.getNomUdSumin());
         rsUnidadSuminList.addUnidadSumin(rsUnidadSuminNode);
       }
     }
     rs.setUnidadSuminList(rsUnidadSuminList);
     logger.trace("END findSupplyUnits");
     return rs;
   }

   /**
    * Método que utilizando el identificador de un contrato de combustible
    * o de una unidad de suministro agrupadora (findId) obtiene la solicitud 
    * de nominación (CENCMB_CONT_SOLICITUDES) relativa a él.
    * @param findId Identificador del contrato de combustible o de la unidad
    *        de suministro agrupadora.
    * @param conn Objeto Connection.
    * @param isGrouping Indica si se proporciona un identificador de una unidad
    *        de suministro agrupadora.
    * @return Objeto CencmbContSolicitudes.
    * @throws SQLException Excepción de acceso a la base de datos.
    * @throws BusinessRuleException  Regla de Negocio incumplida
    */
   private CencmbContSolicitudes findRequest(long findId, Connection conn, 
                                             boolean isGrouping) 
                                                 throws SQLException, BusinessRuleException {
     StringBuffer strQuery = null;
     List requestList = null;
     CencmbContSolicitudes objContSolicitudes = null;

     strQuery = new StringBuffer(SIZE_STRING_BUFFER);
     logger.trace("INIT findRequest");
     if (isGrouping) {
       strQuery.append("N_UNIDAD_SUMIN_AGRUP = ").append(findId);
     }
     else {
       strQuery.append("N_CONTRATOS_COMB = ").append(findId);
     }
     strQuery.append(AND_TIPO_SOLICITUD + 
    		  		         CenCmbShared.getGlobalCteString(conn, "CMB_cont_nomination_code", errorBundle) + "'");
     requestList = CencmbContSolicitudes.search(conn, strQuery.toString(), "");
     logger.trace("END findRequest");
     // Only the first matching request is used. If none matches, the method returns null.
     if (!requestList.isEmpty()) {
       objContSolicitudes = (CencmbContSolicitudes)requestList.get(0);
     }
	 return objContSolicitudes;
   }  
   
   /**
    * Método que utilizando el identificador de una unidad de suministro 
    * (nUnidadSumin) obtiene las nominaciones (CencmbPeticionesComb)
    * relativas a la unidad de suministro filtrandolas de tal forma que
    * el estado de la nominación sea el indicado en las constantes de configuración 
    * CMB_req_request_state_ace, CMB_req_request_state_rec y CMB_req_request_state_cer
    * y que su fecha de inicio esté en el intervalo proporcionado.
    * @param nUnidadSumin Identificador de una unidad suministro.
    * @param conn Objeto Connection.
    * @param datInitial Fecha inicial a partir de donde hay que buscar
    *        las nominaciones.
    * @param datEnd Fecha final a partir de donde hay que buscar
    *        las nominaciones.
    * @param isGrouping Indica si se proporciona un identificador de una unidad
    *        de suministro agrupadora.
    * @return Objeto List que contiene las peticiones de combustible.
    * @throws SQLException Excepción de acceso a la base de datos.
    * @throws BusinessRuleException  Regla de Negocio incumplida
    */
   private List findNominations (long nUnidadSumin, Connection conn, 
	                             Date datInitial, Date datEnd, 
	                             boolean isGrouping)
      throws SQLException, BusinessRuleException {
	 StringBuffer strQuery = null; 
	 List requestFuelList = null;
	 
	 strQuery = new StringBuffer(SIZE_STRING_BUFFER);
	 if (isGrouping) {
	   strQuery.append("N_UNIDAD_SUMIN_AGRUP = ").append(nUnidadSumin);
	 }
	 else {
	   strQuery.append(N_UNIDAD_SUMIN).append(nUnidadSumin);
	 }
	strQuery.append(AND_TIPO_SOLICITUD).append(
		CenCmbShared.getGlobalCteString(conn, "CMB_cont_nomination_code", errorBundle));
	strQuery.append("' AND COD_ESTADO IN ('").append(
		CenCmbShared.getGlobalCteString(conn, "CMB_req_request_state_ace", errorBundle)).append(
		"','").append(
		CenCmbShared.getGlobalCteString(conn, "CMB_req_request_state_rec", errorBundle)).append(
		"','").append(
		CenCmbShared.getGlobalCteString(conn, "CMB_req_request_state_cer", errorBundle));
	// BETWEEN includes both the first and the last date.
	strQuery.append("') AND FEC_INICIO BETWEEN TO_DATE('").append(
		CenCmbDate.getDateString(datInitial)).append(
		"','YYYY-MM-DD')").append(" AND TO_DATE('").append(
		CenCmbDate.getDateString(datEnd)).append("','YYYY-MM-DD')");
	 requestFuelList = CencmbPeticionesComb.search(conn, strQuery.toString(), "");
	 return requestFuelList;
   }

  /**
   * Pasa la unidad de suministro de estado ABI a CUR y, si su contrato está
   * en estado VIG, lo pasa a CUR guardando el histórico.
   * @param objUnidadSumin Unidad de suministro de la nueva entrega.
   * @param rq Request
   * @param conn Connection
   * @param objEntregas Nueva entrega.
   * @throws Exception Error de ejecucion
   */
  private void changeState(CencmbUnidadSumin objUnidadSumin, Request rq, Connection conn,
                           CencmbEntregas objEntregas) throws Exception {
    // A unit still in ABI moves to CUR when it receives a delivery here.
    if ("ABI".equals(objUnidadSumin.getCodEstado())) {
      CenCmbStateChangeSupplyUnit objStateChangeSupplyUnit = new CenCmbStateChangeSupplyUnit(conn,
                                                                 objUnidadSumin.getNUnidadSumin(), 
                                                                 rq.getLanguage().getLanguageCode(),
                                                                 rq.getCountry().getCountryCode(), 
                                                                 rq.getUser().getId(), 
                                                                 rq.getUser().getName(),
                                                                 rq.getProfile().getId(), 
                                                                 errorBundle, "supplyObsRecordFirstDel", "");
      objStateChangeSupplyUnit.setState_supplyUnit(conn, "CUR", "", "");
    }
    // getContract returns null for units that are not CO or have no fuel contract, and the
    // contract is then left unchanged.
    CencmbContratos cmbContratos = getContract(conn, objUnidadSumin.getNUnidadSumin(),
                                               objEntregas.getNMarcosEntrega());
    if (cmbContratos != null && cmbContratos.getCodEstado().equals("VIG")) {
      cmbContratos.setCodEstado("CUR");
      cmbContratos.setOptimistLock(cmbContratos.getOptimistLock());
      cmbContratos.setFecHorActExtended(new Date (new java.util.Date().getTime()));
      cmbContratos.setNUsuario(rq.getUser().getId());
      cmbContratos.update(conn);
      String strObservaciones = "";
      // The history note depends on whether the new delivery is a sale (VEN).
      if ("VEN".equals(objEntregas.getCodTipoMovimiento())) {
        strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstSale");
      }
      else {
        strObservaciones = CenCmbError.getString(errorBundle, "billObsRecordFirstDel");
      }
      CenCmbSaveHistoric.saveHistoric(conn, "CCO", "CUR", objEntregas.getFechaRecalculo(), strObservaciones,
                                      cmbContratos.getNContratos(), rq.getUser().getId());
    }
  }

  /**
   * Obtiene el contrato de una unidad de suministro de tipo CO con contrato de combustible,
   * en función del marco de entrega.
   * @param conn Connection
   * @param lSupplyUnit Unidad de suministro.
   * @param nMarcosEntrega Marco de entrega.
   * @return Contrato o null si no lo hay.
   * @throws SQLException Excepción de acceso a la base de datos.
   */
  private CencmbContratos getContract(Connection conn, long lSupplyUnit, long nMarcosEntrega) throws SQLException {
    CencmbContratos cencmbContratos = null;
    CencmbUnidadSumin cencmbUnidadSumin = CencmbUnidadSumin.read(conn, lSupplyUnit);
    if (cencmbUnidadSumin != null && cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")
        && !cencmbUnidadSumin.isNullNContratosComb()) {
      // Same precedence as in createNewDelivery: the frame's contract first, and the unit's own
      // contract when the result is 0.
      long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, lSupplyUnit, nMarcosEntrega);
      if (nContratosComb == 0)
        nContratosComb = cencmbUnidadSumin.getNContratosComb();
      CencmbContratosComb cencmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);
      cencmbContratos = CencmbContratos.read(conn, cencmbContratosComb.getNContratos());
    }
    return cencmbContratos;
  }
  
  /**
   * Actualiza las tablas de cálculo de las entregas modificadas o creadas.
   * 
   * @param conn Connection
   * @param rq Request
   * @param hmData Map
   * @throws Exception Error de ejecucion
   */
  private void updateTableCDGDelivery(Connection conn, Request rq, Map hmData) throws Exception {
    List lstElement = null;
    Map.Entry mElement = null;
    CencmbEntregas objEntregas = null;
    // HashMap order is unspecified, so deliveries are updated in no fixed order. Each one gets its
    // quantity before the distribution (0 for new ones) and its current paid quantity.
    for (Iterator iter = hmData.entrySet().iterator(); iter.hasNext();) {
      mElement = (Map.Entry) iter.next();
      lstElement = (ArrayList) mElement.getValue();
      Double dSourceQuantity = (Double) lstElement.get(0);
      objEntregas = (CencmbEntregas) lstElement.get(1);
      CenCmbGeneralCalc.updateTableCDGDelivery(conn, rq.getUser().getId(), objEntregas, 
                                                     dSourceQuantity, 
                                                     new Double(objEntregas.getCantidadEntPago()));
    }
  }
 
  private static ResourceBundle errorBundle = null;
  /**
   * These are positions within each list built by fillHashDeliveries; position 0 holds the initial
   * date.
   */
  private static final int N_DELIVERY = 1;
  private static final int VERSION = 2;
  private static final int QUANTITY = 3;
  private static final int IS_SOURCE_DISTRIB = 4;
  private static Pool dbPool = null;
  private static final Log logger = Log.getInstance();
  private static final String N_UNIDAD_SUMIN = "N_UNIDAD_SUMIN = ";
  private static final String AND_TIPO_SOLICITUD = " AND TIPO_SOLICITUD = '";
  /**
   * This closes the TO_DATE call opened in the nomination queries of createNewDelivery. The format
   * has to match the text that CenCmbDate.getDateString produces.
   */
  private static final String FORMATO_FECHA = " 'YYYY-MM-DD')";

}

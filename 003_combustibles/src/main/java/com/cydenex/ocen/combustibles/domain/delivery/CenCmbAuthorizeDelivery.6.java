package com.cydenex.ocen.combustibles.domain.delivery;
import com.cydenex.ocen.combustibles.domain.common.CenCmbChangeStateElement;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbCalculateCdg;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.delivery.AuthorizeDeliveryResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryRequest;
import com.cydenex.ocen.combustibles.servlets.delivery.IAuthorizeDeliveryResult;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.Request;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbAuthorizeDelivery implements Service {

  private Request rq_request = null;

  /**
   * One Vector per supply unit. Position 0 is the unit id as a Long, 1 and 2 are its code and name
   * as Strings, and 3 to 15 are Long counters. It is an instance field, so units and counts build
   * up across every call made on the same instance.
   */
  Vector vSuppliesUnit = new Vector();


  int inUnidadSumin = 0; //Ud de suministro
	int icodUdSumin = 1; //Cod de la ud de suministro
	int inomUdSumin = 2; //Nombre de la ud de suministro
				
	int inDeliveriesAuthorized = 3; //Nro de entregas que se autorizan
	int iexcessQuantityContract = 4; //Entregas con cantidad en exceso del contrato

	int ibeforeNoAuthorize = 5;  //Entregas con fecha de entrega anterior al dia de hoy (NO AUTORIZAR)
	int ibeforeFrame = 6; //Entregas con fecha de entrega anterior a la validez CONTRATO
	int istateContract = 7; //Contrato con estado erroneo
	int iasociatedFuel = 8; //Destino con algun combustible asociado
				
	int ipendingLink = 9;
	int ienoughQuantity = 10;
	int idateDeliveryOutDatesValidates = 11; //Fecha Entrega fuera del marco del contrato
						
	int iexcessLimitReales = 12; //Cantidad en exceso de los limites reales
	int inotQualityUSExpd = 13; //La US ya tiene asignado una calidad de expedidor
	int inotCorrecQuality = 14; //La US ya tiene una calidad distinta
	int iexecsQuantityPetition = 15; //Cantidad en exceso de la peticion

	/**
	 * Must equal the number of elements treatSupplyUnit adds for each unit (16). generateResult
	 * skips any unit vector of a different size, so adding a counter means changing both places.
	 */
	int totalIndex = 16; //Numero de posiciones del vector de cada ud

  
  /**
   * For each delivery found whose state is not PEN, its fuel request moves to REC when accepted
   * (ACE). Otherwise the CDG is recalculated if needed. Deliveries or requests that are not found
   * are skipped.
   */
  private void setHistoricFuelRequest(Pool dbPool, Connection conn, 
                  IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
                  long user, ResourceBundle errorBundle) throws Exception {
    CencmbEntregas cencmbEntregas = null;
    CencmbPeticionesComb cencmbPeticionesComb = null;
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);
      cencmbEntregas = CencmbEntregas.read(conn,
                                  delivery.getNEntregas(),
                                  delivery.getCodVersion());
      if ((cencmbEntregas != null) &&
          (!cencmbEntregas.getCodEstado().equals("PEN"))) {
        cencmbPeticionesComb = CencmbPeticionesComb.read(conn, 
                                       cencmbEntregas.getNPeticionesComb());
        if (cencmbPeticionesComb != null) {
          if (cencmbPeticionesComb.getCodEstado().equals("ACE")) {
            //Peticion ACEPTADA
            String strObservaciones = "";
            // Written this way round, a null movement type falls to the delivery observation.
            if ("VEN".equals(cencmbEntregas.getCodTipoMovimiento())) {
              strObservaciones = CenCmbError.getString(errorBundle, 
                                                        "billObsRecordFirstSale");
            } else {
              strObservaciones = CenCmbError.getString(errorBundle, 
                                                        "billObsRecordFirstDel");
            }
            String strEntityType = null;
            // Any request type other than NOM, including null, is handled as PCO.
            if ("NOM".equals(cencmbPeticionesComb.getTipoSolicitud())) {
              strEntityType = "NOM";
            } else {
              strEntityType = "PCO";
            }
            CenCmbChangeStateElement objChangeState = new CenCmbChangeStateElement();
            objChangeState.changeStateReqFuel(dbPool, conn, rq_request,
                          "REC",
                          cencmbPeticionesComb.getNPeticionesComb(),
                          user, strObservaciones,
                          cencmbPeticionesComb.getOptimistLock(),
                          cencmbEntregas.getFechaRecalculo(),
                          strEntityType, errorBundle);
          } else { 
            CenCmbCalculateCdg cencmbCalculateCdg = new CenCmbCalculateCdg();
            if (cencmbCalculateCdg.needRecalculateCDG(conn,
                                                        cencmbPeticionesComb)) {
              cencmbCalculateCdg.recalculateCDG(conn, errorBundle,
                                                Log.getInstance(),
                                                rq_request,
                                                cencmbPeticionesComb,
                                                user);
            }
          }
        }
      }
    }
  }

  /**
   * Returns true only when the frame is at level 2. It appends the frame's CRIT_CONTAB to the
   * caller's buffer. If the frame is not found, it returns false and the buffer is unchanged.
   */
  private boolean checkFrameDeliveryFirstChanel(Connection conn, 
                  long nMarcosEntrega,
                  StringBuffer strCritContab) throws Exception { 
    boolean booFirst = false;
    CencmbMarcosEntrega cencmbMarcosEntrega = 
               CencmbMarcosEntrega.read(conn, nMarcosEntrega);
    if (cencmbMarcosEntrega != null) {
      if (cencmbMarcosEntrega.getNumNivel() == 2) {
        booFirst = true;
      }
      strCritContab.append(cencmbMarcosEntrega.getCritContab());
      Log.getInstance().trace("Load frame: CRIT_CONTAB=" + strCritContab.toString());
    }
    return booFirst;
  }



  /**
   * Returns two Doubles. Element 0 is the quantity already delivered: the sum over all supply
   * units of the delivery's fuel contract, with state NOR, LEV or CON, from the start of validity
   * to the end date, plus the NOR lots when lots are being generated. Element 1 is the real limit
   * up to that date. For example, UN with a maximum of 100 and 3 periods gives 300, and any code
   * other than DI or UN gives 0.
   */
  private Vector getQuantityLimitsUntilDate(Connection _conn, Date _dateEndRecordX,
      Date _dateBeginValidity, Date _dateDelivery,
      long _supplyUnit, String _codDistribEnt,
      long _nContEntregas, double _CantMaximaRecordX,
      int _nPeriodos,
      boolean _callGenerationLotes, Vector _vLotes,
      int _iQuantity, int _istateLote) throws SQLException, Exception {
    String strWhere = "";
    Vector vResult = new Vector();
    Vector vLote = new Vector();
    double douReal = 0;
    double douQuantity = 0;
    vResult.add(new Double(0));
    vResult.add(new Double(0));
    douQuantity = 0;
    douReal = 0;
    // If no delivery contract is found, nContratosComb stays 0 and the supply unit lookup runs
    // with 0.
    CencmbContEntregas cmbContEntregas = CencmbContEntregas.read(_conn, _nContEntregas);
    long nContratosComb = 0;
    if (cmbContEntregas != null) 
      nContratosComb = cmbContEntregas.getNContratosComb();
    
    List<CencmbUnidadSumin> listUnidadSumin = 
        CenCmbSupplyUnitUtil.getUniSuminByContractFuel(_conn, 
                                                        nContratosComb);
    String sWhereUs = "";
    // Builds the id list for the IN clause, for example units 12 and 15 give "12,15".
    for (int i = 0; i < listUnidadSumin.size(); i++) {
      CencmbUnidadSumin cmbUnidadSumin = listUnidadSumin.get(i);
      if (cmbUnidadSumin != null) {
        sWhereUs += cmbUnidadSumin.getNUnidadSumin();
        if (i < listUnidadSumin.size() -1)
          sWhereUs += ",";
      }
    }
    if (sWhereUs != null) { 
      strWhere += " N_UNIDAD_SUMIN IN ("+sWhereUs+") AND ";
    }
    
    strWhere += "( COD_ESTADO = 'NOR' OR " +
      "COD_ESTADO = 'LEV' OR COD_ESTADO = 'CON' ) " +
       " AND FEC_HOR_ENTREGA_TS >= TO_DATE('" +
       _dateBeginValidity + "','YYYY/MM/DD')" +
      " AND FEC_HOR_ENTREGA_TS <= TO_DATE('" +
      _dateEndRecordX + " 23:59:59','YYYY/MM/DD HH24:MI:SS')";

    douQuantity = CencmbEntregas.sumCantidadEntPago(_conn, strWhere);
    //Se suman las cantidades de los lotes cuyo estado sea NOR
    if (_callGenerationLotes) {
      int vLotesSize = _vLotes.size();
      for (int i = 0; i < vLotesSize; i++) {
        vLote = (Vector) _vLotes.elementAt(i);
        if (((String) vLote.elementAt(_istateLote)).equals("NOR"))
          douQuantity += ((Double) vLote.elementAt(_iQuantity)).doubleValue();
      }
    }
    
    // For daily distribution, the limit is the sum of the maximum quantities of the details whose
    // FEC_HASTA falls on or before the end date.
    if (_codDistribEnt.equals("DI")) { //DIARIA
      strWhere = " N_CONT_ENTREGAS = " + _nContEntregas +
        " AND ( FEC_HASTA <= TO_DATE('" + _dateEndRecordX +
        "','YYYY/MM/DD')) ";
      douReal = CencmbContEntDetalle.sumCantMaxima(_conn, strWhere);
    }
    if (_codDistribEnt.equals("UN"))
      douReal = _CantMaximaRecordX * (double)_nPeriodos;    
    vResult.setElementAt(new Double(douQuantity), 0);
    vResult.setElementAt(new Double(douReal), 1);
    return vResult;
  }

 
  // Devuelve la cantidad máxima del primer detalle del contrato de entregas
  // cuando el tipo de distribución es Única; en otro caso devuelve 0.
  private double getQuantityReal(Connection conn, long nContEntregas,
      String strCodDistribEnt) throws SQLException, Exception {
    String strWhere = "";
    Vector vContEntDetalle = new Vector();
    int intvContEntDetalleSize = 0;
    CencmbContEntDetalle cencmbContEntDetalle = null;
    double douQuantity = 0;

    strWhere = "N_CONT_ENTREGAS = " + nContEntregas;
    vContEntDetalle = CencmbContEntDetalle.search(conn, strWhere, "");
    intvContEntDetalleSize = vContEntDetalle.size();
    if ((intvContEntDetalleSize > 0) &&
        (strCodDistribEnt.equals("UN"))) {
      cencmbContEntDetalle = (CencmbContEntDetalle) vContEntDetalle.elementAt(0);
      douQuantity = cencmbContEntDetalle.getCantMaxima();
    }

    return douQuantity;
  }

  /**
   * Sets the quality type of this unit's requested deliveries to SME when the frame defines a test
   * for the movement, and clears it otherwise. If the frame is not found, no delivery is updated.
   */
  private void updateQualityType(Connection conn, 
      IAuthorizeDeliveryRequest.DeliveriesList deliveriesList,
      long supplyUnit, 
      String updateQualityType, long deliveryFrame,
      String movement, long user) throws SQLException, Exception {
    
		CencmbEntregas cencmbEntregas = null;
		CencmbMarcosEntrega cencmbMarcosEntrega = null;
		long lonOptimistLock = 0;
		boolean booNull = true;

		// Leer el marco de entrega para saber si el movimiento tiene test de calidad
		cencmbMarcosEntrega = CencmbMarcosEntrega.read(conn, deliveryFrame);
		if (cencmbMarcosEntrega != null) {
			// ENT and VEN both look at the entry test and EXP at the expedition test. Any other
			// movement leaves booNull true, so the quality is cleared.
			if (movement.equals("ENT") && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
				booNull = false;
			}
			if (movement.equals("EXP") && (!cencmbMarcosEntrega.isNullNCodTestExp())) {
				booNull = false;
			}
			if (movement.equals("VEN") && (!cencmbMarcosEntrega.isNullNCodTestEnt())) {
				booNull = false;
			}
			
			//Actualizar las entregas seleccionadas para la US actual
      IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
      int intListCount = deliveriesList.getDeliveriesCount();
			for (int i = 0; i < intListCount; i++) {
        delivery = deliveriesList.getDeliveries(i);
				// Only deliveries of this supply unit are updated. Deliveries that are not found
				// are skipped.
				if (delivery.getNUnidadSumin().longValue() == supplyUnit) {
					cencmbEntregas = CencmbEntregas.read(conn, 
                      delivery.getNEntregas(), delivery.getCodVersion());
					if (cencmbEntregas != null) {						
						//Actualizar tipo calidad de la entrega
						if (booNull) {
							cencmbEntregas.setNullCodTipoCalidad();
						} else 
							cencmbEntregas.setCodTipoCalidad("SME");
						
						//Comprobar version
            lonOptimistLock = getOptimistLock(cencmbEntregas.getNEntregas(),
                                              cencmbEntregas.getCodVersion(),
                                              delivery.getOptimistLockDelivery());
						cencmbEntregas.setOptimistLock(lonOptimistLock);
						//Fecha y usuario de la actualizacion
						cencmbEntregas.setFecHorActExtended(new Date(System.currentTimeMillis()));
						cencmbEntregas.setNUsuario(user);
						//Actualizar entrega
						cencmbEntregas.update(conn);
					}
				}
			}
		}
	}

	/**
	 * Only units of type CO, AL or VE with a fuel contract set yield a contract. The fuel contract
	 * is chosen for the given frame. Returns null otherwise, or when either read finds nothing.
	 */
	private CencmbContratos getContract(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
		long nContratosComb = 0;
		CencmbContratos cencmbContratos = null;
		CencmbContratosComb cencmbContratosComb = null;
		CencmbUnidadSumin cencmbUnidadSumin = null;
		
		cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
		if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("VE"))) &&
           (!cencmbUnidadSumin.isNullNContratosComb()) ) {
			nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
			cencmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);
			if (cencmbContratosComb != null) {
				cencmbContratos = CencmbContratos.read(conn, 
                          cencmbContratosComb.getNContratos());				
			}			
		}
		return cencmbContratos;
	}

  /**
   * Only units of type CO or AL yield a fuel contract here. Any other type returns null.
   */
  private CencmbContratosComb getContractComb(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
    long nContratosComb = 0;
    CencmbContratosComb cencmbContratosComb = null;
    CencmbUnidadSumin cencmbUnidadSumin = null;
    
    cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
    if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL"))) ) {
      nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
      cencmbContratosComb = CencmbContratosComb.read(conn, nContratosComb);    
    }
    return cencmbContratosComb;
  }
  
  /**
   * Returns the first delivery contract found for the unit's fuel contract in the given frame.
   * Returns null when the unit is not of type CO or AL, has no fuel contract, or no delivery
   * contract exists.
   */
  private CencmbContEntregas getContDeliveries(Connection conn, long supplyUnit, 
                                      long nMarcosEntrega) throws SQLException, Exception {
    long nContratosComb = 0;
    String strWhere = "";
    Vector vContDeliveries = null;
    CencmbContEntregas cencmbContEntregas = null;
    CencmbUnidadSumin cencmbUnidadSumin = null;
    
    cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
    if ((cencmbUnidadSumin != null) &&
          ((cencmbUnidadSumin.getCodTipoUdSumin().equals("CO")) ||
           (cencmbUnidadSumin.getCodTipoUdSumin().equals("AL"))) && 
           (!cencmbUnidadSumin.isNullNContratosComb()) ) {
      nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, supplyUnit, nMarcosEntrega);
      strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
      vContDeliveries = CencmbContEntregas.search(conn, strWhere, ""); 
      // With several matches, only the first one returned by the search is used.
      if (vContDeliveries.size() > 0)
      cencmbContEntregas = (CencmbContEntregas) vContDeliveries.elementAt(0);    
    }
    return cencmbContEntregas;
  }  
  
  /**
   * Counts the requested deliveries belonging to the given supply unit. An empty list gives 0.
   */
  private int countDeliveries(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit)
      throws Exception {
    int intNCount = 0;
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);      
      if (delivery.getNUnidadSumin().longValue() == supplyUnit) 
        intNCount++;      
    }
    return intNCount;
  }
	
	/**
	 * Registers the unit in vSuppliesUnit with all counters at 0. Returns true only if the unit
	 * was already registered. It returns false both when the unit is newly added and when it is
	 * not found in the database, in which case nothing is added.
	 */
	private boolean treatSupplyUnit(Connection conn, long supplyUnit) throws Exception {
		boolean booInsert = true;
		Vector vSupplyUnit = new Vector();
		CencmbUnidadSumin cencmbUnidadSumin = null;
		
		//Buscar si ya ha sido insertada.
		for (int i = 0; i < vSuppliesUnit.size(); i++) {
			vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
			// The size check skips empty vectors before reading position 0.
			if ((vSupplyUnit.size() > 0) && (((Long) vSupplyUnit.elementAt(inUnidadSumin)).longValue() == supplyUnit)) {
				booInsert = false;
				break;
			}
		}
		if (booInsert) {
			cencmbUnidadSumin = CencmbUnidadSumin.read(conn, supplyUnit);
			if (cencmbUnidadSumin != null) {
				// The order of these adds defines the positions named by the index fields above.
				// Inserting or reordering an element shifts every later counter.
				vSupplyUnit = new Vector();
				vSupplyUnit.add(new Long(supplyUnit)); //Ud de suministro				
				vSupplyUnit.add(cencmbUnidadSumin.getCodUdSumin()); //Cod de la ud de suministro				
				vSupplyUnit.add(cencmbUnidadSumin.getNomUdSumin()); //Nombre de la ud de suministro

				vSupplyUnit.add(new Long(0)); //Entregas autorizadas				
				vSupplyUnit.add(new Long(0)); //Entregas con cantidad en exceso del contrato
								
				vSupplyUnit.add(new Long(0)); //Entregas con fecha de entrega anterior al dia de hoy (NO AUTORIZAR)				
				vSupplyUnit.add(new Long(0)); //Entregas con fecha de entrega anterior a la validez CONTRATO
				vSupplyUnit.add(new Long(0)); //Contrato con estado erroneo
				vSupplyUnit.add(new Long(0)); //Destino con algun combustible asociado
				
				vSupplyUnit.add(new Long(0));
				vSupplyUnit.add(new Long(0));
				vSupplyUnit.add(new Long(0)); //Fecha Entrega fuera del marco del contrato
				
				vSupplyUnit.add(new Long(0)); //Cantidad en exceso de los limites reales del marco de entrega
				vSupplyUnit.add(new Long(0)); //Entrega se factura con calidad de expedidor y la US ya tiene asignado un crit ent que no tiene calidad
				vSupplyUnit.add(new Long(0)); //Entrega se factura con crit ent que tiene calidad y la US ya tiene asociado registros de facturacion sin calidad
				vSupplyUnit.add(new Long(0)); //Cantidad en exceso de la peticion  								
				
				vSuppliesUnit.add(vSupplyUnit); 
			}
		}
		return !booInsert;
	}
	
	/**
	 * True as soon as one delivery of the unit carries a fuel request number.
	 */
	private boolean requestFuel(IAuthorizeDeliveryRequest.DeliveriesList deliveriesList, long supplyUnit) throws Exception {
		boolean booRequestFuel = false;
    
    IAuthorizeDeliveryRequest.DeliveriesList.Deliveries delivery;
    int intListCount = deliveriesList.getDeliveriesCount();
    for (int i = 0; i < intListCount; i++) {
      delivery = deliveriesList.getDeliveries(i);
			if ((delivery.getNUnidadSumin().longValue() == supplyUnit) && 
          (delivery.getNPeticionesComb() != null)) {
				booRequestFuel = true;
				break;
			}
		}
		return booRequestFuel;		
	}
	
	/**
	 * Adds value to the counter at index for the given unit. An unregistered unit is left
	 * untouched. index must be a Long position (0 or 3 to 15), or the cast fails.
	 */
	private void updateVSuppliesUnit(int index, int value, long supplyUnit) throws Exception {
		Vector vSupplyUnit = new Vector();
		long lonValue = 0L;
		//Sumar 'value' a la posicion 'index' del vector de la US
		for (int i = 0; i < vSuppliesUnit.size(); i++) {
			vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
			if ((vSupplyUnit.size() > 0) && (((Long) vSupplyUnit.elementAt(inUnidadSumin)).longValue() == supplyUnit)) {
				lonValue = ((Long) vSupplyUnit.elementAt(index)).longValue() + value;
				vSupplyUnit.setElementAt(new Long(lonValue), index);
				break;
			}
		}
	}

  /**
   * Copies every registered unit's counters into the result as strings. ExistErrorSendLab is set
   * to 1 or 0 from the flag.
   */
  private AuthorizeDeliveryResultDOMImpl generateResult(AuthorizeDeliveryResultDOMImpl rs, 
        boolean boExistErrorSendLab) throws Exception {
    Vector vSupplyUnit = new Vector();
    int intSize = vSuppliesUnit.size();    
    IAuthorizeDeliveryResult.SuppliesUnitList suppliesList = 
                new IAuthorizeDeliveryResult.SuppliesUnitList();
    IAuthorizeDeliveryResult.SuppliesUnitList.SupplyUnit supplyUnit;
    // Formar resultado
    for (int i = 0; i < intSize; i++) {
      vSupplyUnit = (Vector) vSuppliesUnit.elementAt(i);
      //Meter en el resultado todas aquellas UDS que se han tratado
      if (vSupplyUnit.size() == totalIndex) {
        supplyUnit = new IAuthorizeDeliveryResult.SuppliesUnitList.SupplyUnit();
        supplyUnit.setCodUdSumin((String) vSupplyUnit.elementAt(icodUdSumin));
        supplyUnit.setNomUdSumin((String) vSupplyUnit.elementAt(inomUdSumin));
        supplyUnit.setNDeliveriesAuthorized(
              ((Long) vSupplyUnit.elementAt(inDeliveriesAuthorized)).toString());
        supplyUnit.setExcessQuantityContract(
              ((Long) vSupplyUnit.elementAt(iexcessQuantityContract)).toString());
        supplyUnit.setBeforeNoAuthorize(
              ((Long) vSupplyUnit.elementAt(ibeforeNoAuthorize)).toString());
        supplyUnit.setBeforeFrame(
              ((Long) vSupplyUnit.elementAt(ibeforeFrame)).toString());
        supplyUnit.setStateContract(
              ((Long) vSupplyUnit.elementAt(istateContract)).toString());
        supplyUnit.setAsociatedFuel(
              ((Long) vSupplyUnit.elementAt(iasociatedFuel)).toString());
        supplyUnit.setPendingLink(
              ((Long) vSupplyUnit.elementAt(ipendingLink)).toString());
        supplyUnit.setEnoughQuantity(
              ((Long) vSupplyUnit.elementAt(ienoughQuantity)).toString());
        supplyUnit.setDateDeliveryOutDatesValidates(
              ((Long) vSupplyUnit.elementAt(idateDeliveryOutDatesValidates)).toString());
        supplyUnit.setExcessLimitReales(
              ((Long) vSupplyUnit.elementAt(iexcessLimitReales)).toString());
        supplyUnit.setNotQualityInOrigin(
              ((Long) vSupplyUnit.elementAt(inotQualityUSExpd)).toString());
        supplyUnit.setNotCorrecQuality(
              ((Long) vSupplyUnit.elementAt(inotCorrecQuality)).toString());
        supplyUnit.setExcessQuantityPetition(
              ((Long) vSupplyUnit.elementAt(iexecsQuantityPetition)).toString());
        suppliesList.addSupplyUnit(supplyUnit);
      }
    }
    rs.setSuppliesUnitList(suppliesList);
    // Runs after the unit list is set, so the list is present when fields are validated.
    rs.validateMandatoryFields();
    if (boExistErrorSendLab) 
      rs.setExistErrorSendLab(new Long(1)); 
    else
      rs.setExistErrorSendLab(new Long(0));
    return rs;
  }
  

}

package com.cydenex.ocen.combustibles.domain.us;

import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntregaMedios;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.us.DuplicateSupplyUnitExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.DuplicateSupplyUnitResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.us.NewUSRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.DocumentFactoryDOMImpl;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.servlets.Session;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Service that duplicates a supply unit. It creates a new unit in state BOR, then copies the
 * source unit's delivery frames, each frame's media rows and, when the functional parameter allows
 * it, its free (LI) concepts.
 */
public class CenCmbDuplicateSupplyUnit implements Service {

	/**
	 * Execute the service.
	 * @param request Request
	 * @return Result
	 * @throws BusinessRuleException when we don't meet certain business rules
	 * @throws Exception when it failed to execute due to a problem.
	 * @throws InvalidResult when the result is invalid.
	 * @throws InvalidRequest when the request is invalid.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
            Result rs = new ResultDOMImpl();
            Log log = Log.getInstance();
            log.trace("INIT duplicateSupplyUnit");

            request.getLanguage();
            request.getCountry();
            Method method = request.getMethod();
            String methodName = null;
            ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
                                                                   new Locale(request.getLanguage().getLanguageCode(),
                                                                              request.getCountry().getCountryCode()));

          methodName = method.getMethodName();
          rs = duplicateSupplyUnit(request, errorBundle, log);
            log.trace("END duplicateSupplyUnit");
            rs.setMethod(method);
            return rs;
	}

	/**
	 * @param request Request
	 * @param errorBundle Resource Bundle
	 * @param log Log
	 * @return DuplicateSupplyUnitResult
	 * @throws BusinessRuleException when we don't meet certain business rules
	 * @throws Exception when it failed to execute due to a problem.
	 * @throws InvalidResult when the result is invalid.
	 * @throws InvalidRequest when the request is invalid.
	 */
	private DuplicateSupplyUnitResultDOMImpl duplicateSupplyUnit(Request request, ResourceBundle errorBundle, Log log) throws InvalidResult, InvalidRequest,
                                                   BusinessRuleException, Exception {
		// nUsuario is stamped on every frame, media row and concept copied.
		long  nUnidadSumin = 0, nUnidadSuminNew = 0, nUsuario = request.getUser().getId();
                CencmbUnidadSumin cmbUnidadSumin = null;
                CencmbMarcosEntrega cmbMarcosEntrega = null;

		String descSuptypeFuel = "", strSelect = "", strOrderBy = "";

		Vector vDeliveriesFrames = new Vector();
                long lonSize = 0L;
		int i = 0;
		long nMarcosEntregaNew = 0;
		Hashtable hashTable = new Hashtable();
		Pool dbPool = null;
		Connection conn = null;

		DuplicateSupplyUnitResultDOMImpl rs = new DuplicateSupplyUnitResultDOMImpl();
		// The request must be a DuplicateSupplyUnitExtendedRequestDOMImpl; any other
		// implementation fails here with ClassCastException.
		DuplicateSupplyUnitExtendedRequestDOMImpl rq = (DuplicateSupplyUnitExtendedRequestDOMImpl)request;

                try{
                    rq.validateMandatoryFields();
                }
                catch(MissingMandatoryFieldException e){
                    log.trace("CAPTURADO" + e.toString() + CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
                    // Missing fields and badly formatted values both surface as a
                    // BusinessRuleException with code 1, before any connection is taken.
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
                                                    1L);

                }
                catch(InvalidValueFormatException e){
                    log.trace("CAPTURADO" + e.toString() + CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"));
                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInvalidValueFormat"),
                                                    1L);
                }
                try{
                    dbPool = Pool.getInstance();
                    conn = dbPool.getConnection("dbcencom", this.getClass().getName());
                    // Auto-commit is off so that all frame, media and concept writes on conn are
                    // committed together at the end of the loop, or rolled back together.
                    conn.setAutoCommit(false);

                    nUnidadSumin = rq.getNUnidadSumin();
                    cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);

                    // Obtengo los datos restantes
                    descSuptypeFuel = rq.getDescSubtypeFuel();

                    // Creamos la cabecera de la unidad nueva
                    nUnidadSuminNew = insertNewSupplyUnit(conn, request, cmbUnidadSumin, descSuptypeFuel, errorBundle, log);
                    boolean isertME=true;
                    CencmbUnidadSumin cmbUSnew = CencmbUnidadSumin.read(conn, nUnidadSuminNew);
                    // No frames are copied when the new unit has type EA with both entry and exit
                    // type ET. Those three values are sent from the source unit in
                    // insertNewSupplyUnit, but they are checked here on the unit as stored.
                    if (cmbUSnew.getCodTipoUdSumin().equals("EA") && cmbUSnew.getTipoSalida().equals("ET") && cmbUSnew.getTipoEntrada().equals("ET")) isertME=false;

                    if (isertME==true){
                        // Obtenemos todos los marcos de entrega de la unidad a duplicar.
                        strSelect = "N_UNIDAD_SUMIN=" + nUnidadSumin;
                        // Frames are read sorted by level and node so that, assuming a parent
                        // always has a lower NUM_NIVEL than its children, each parent is copied
                        // and recorded in hashTable before any child asks for it. A child reached
                        // before its parent gets a null NMarcoAnt, and the hierarchy is lost.
                        strOrderBy = "NUM_NIVEL, NUM_NODO";
                        vDeliveriesFrames = CencmbMarcosEntrega.search(conn,  strSelect, strOrderBy);

                        lonSize = vDeliveriesFrames.size();

                        for (i=0; i<lonSize; i++)
                        {
                                // Obtenemos el marco
                            cmbMarcosEntrega  = (CencmbMarcosEntrega)vDeliveriesFrames.elementAt(i);

                            // Insertamos el nuevo marco de entrega
                            nMarcosEntregaNew = insertNewFrameDelivery(conn, cmbMarcosEntrega, nUnidadSuminNew, nUsuario, cmbUnidadSumin.getCodEmpresa(), hashTable,errorBundle, log);

                            // Se duplican los Medios/Modos y Confirmaciones de Envío de la Orden Electrónica correspondientes al Marco de entrega
                            duplicateMarcosEntregaMedios(conn,cmbMarcosEntrega.getNMarcosEntrega(), nMarcosEntregaNew,nUsuario);

                                // Hay que guardar para cada marco su nuevo marco protector
                                // Añadimos al hashTable los nuevos marcos protectores
                            hashTable.put(new Long(cmbMarcosEntrega.getNMarcosEntrega()), new Long(nMarcosEntregaNew));
                    	}
                    }
                    conn.commit();
                    log.trace("COMMIT duplicateSupplyUnit");

                }catch(Exception e){
                    e.printStackTrace();
                    try {
                            conn.rollback();
                            log.trace("ROLLBACK duplicateSupplyUnit");
                    }catch(Exception e1) {}
                    throw e;
                } finally{
                    // Runs on both the success and the failure path, so the pooled connection is
                    // always handed back.
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }

		rs.setNUnidadSumin(new Long(nUnidadSuminNew));
		return rs;
	}

	// Cuando se duplica una unidad de suministro se deberá dar de alta los mismos registros 
	// que se encuentren para la unidad y marco correspondiente en la tabla.

	private void duplicateMarcosEntregaMedios(Connection conn, long nMarcosEntregaMediosToDuplicate, long nMarcosEntregaMediosNew,
						long userId) throws Exception {

		CencmbMarcosEntregaMedios pMarcosEntregasMed = null;
		CencmbMarcosEntregaMedios pCopy = null;

		 StringBuffer strQuery = new StringBuffer("");

		 strQuery.append("N_MARCOS_ENTREGA = ");
		 strQuery.append(nMarcosEntregaMediosToDuplicate);

		// No sort order is given, so media rows are copied in whatever order the search returns.
		List lstMarcosEntregaMedios = CencmbMarcosEntregaMedios.search(conn, strQuery.toString(),null);

		int MARCOS_ENTREGA_MEDIOS_SIZE=lstMarcosEntregaMedios.size();

		for(int i = 0; i < MARCOS_ENTREGA_MEDIOS_SIZE; i++){

			pMarcosEntregasMed=(CencmbMarcosEntregaMedios) lstMarcosEntregaMedios.get(i);

			// Null entries in the result list are skipped.
			if(pMarcosEntregasMed!=null){

				// The copy gets a fresh id, is re-pointed to the new frame and is stamped with the
				// current user and time. Its optimistic lock is cleared so the new row does not
				// carry the source row's lock value.
				pCopy=pMarcosEntregasMed.copy();
				pCopy.newId(conn);
				pCopy.setNMarcosEntrega(nMarcosEntregaMediosNew);
				pCopy.setNUsuario(userId);
				pCopy.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCopy.setNullOptimistLock();

				pCopy.insert(conn);
			}

		}

	}

	/**
	 * @param conn Connection
	 * @param cmbMarcosEntrega CencmbMarcosEntrega
	 * @param nUnidadSuminNew long
	 * @param nUsuario long
	 * @throws InvalidResult when the result is invalid.
	 * @throws InvalidRequest when the request is invalid.
	 * @throws BusinessRuleException when the record cannot be inserted.
	 * @throws Exception when it failed to execute due to a problem.
	 */
	private long insertNewFrameDelivery(Connection conn, CencmbMarcosEntrega cmbMarcosEntrega, long nUnidadSuminNew, long nUsuario,
								long empresa, Hashtable hashTable,ResourceBundle errorBundle,Log log) throws InvalidResult,
                                                                                                         InvalidRequest,
                                                                                                         BusinessRuleException, Exception {
		CencmbMarcosEntrega cmbMarcosEntregaNew = new CencmbMarcosEntrega();
		CencmbMarcosEntrega cmbMarcosEntregaPadre = null;
		long nMarcoAnt = 0;
		boolean deliveryFrameFather = true;
		// One timestamp serves as both the update time and the creation date of the frame.
		Date datActualTime = new Date(new java.util.Date().getTime());
                String strWhere="", strSort="";
                //vector de parámetros funcionales
                Vector vecParamFuncComb = new Vector();
                //parámetro funcional
                CencmbParamFuncComb cmbParamFuncComb = null;

		cmbMarcosEntregaNew.newId(conn);
		cmbMarcosEntregaNew.setNUsuario(nUsuario);
		cmbMarcosEntregaNew.setFecHorActExtended(datActualTime);

		cmbMarcosEntregaNew.setFecAlta(datActualTime);
		cmbMarcosEntregaNew.setNUnidadSumin(nUnidadSuminNew);
		cmbMarcosEntregaNew.setCodMarco(cmbMarcosEntrega.getCodMarco());

		// Para los campos marcados como <<optional>>
		if (cmbMarcosEntrega.isNullCodAlmacenEntregas())
			cmbMarcosEntregaNew.setNullCodAlmacenEntregas();
		else
			cmbMarcosEntregaNew.setCodAlmacenEntregas(cmbMarcosEntrega.getCodAlmacenEntregas());

		if (cmbMarcosEntrega.isNullNumNodo())
			cmbMarcosEntregaNew.setNullNumNodo();
		else
			cmbMarcosEntregaNew.setNumNodo(cmbMarcosEntrega.getNumNodo());

		if (cmbMarcosEntrega.isNullNumNivel())
			cmbMarcosEntregaNew.setNullNumNivel();
		else
			cmbMarcosEntregaNew.setNumNivel(cmbMarcosEntrega.getNumNivel());

		// A null or 0 NMarcoAnt marks a root frame. A parent that is not in hashTable, because it
		// was not copied yet or belongs to another unit, also leaves the link null.
		if (cmbMarcosEntrega.isNullNMarcoAnt() || cmbMarcosEntrega.getNMarcoAnt() == 0)
			cmbMarcosEntregaNew.setNullNMarcoAnt();
		else
		{
			// Comprobamos si dicho marco existe en el hashTable
			if (!hashTable.containsKey(new Long(cmbMarcosEntrega.getNMarcoAnt())))
				cmbMarcosEntregaNew.setNullNMarcoAnt();
			else
			{
				// The parent's child count is rebuilt rather than copied. Every new frame starts
				// at NumHijos 0, and each copied child adds one to its new parent. A parent whose
				// three children are all copied ends at 3, whatever the source row held.
				nMarcoAnt = ((Long)hashTable.get(new Long(cmbMarcosEntrega.getNMarcoAnt()))).longValue();
				cmbMarcosEntregaNew.setNMarcoAnt(nMarcoAnt);

				/* sumar 1 al campo num_hijos del marco protector, al duplicar este marco */
				// Nos tenemos que traer la informacion del marco de entrega cuyo nMarcosEntrega es nMarcoAnt
				cmbMarcosEntregaPadre = CencmbMarcosEntrega.read(conn, nMarcoAnt);
				if (cmbMarcosEntregaPadre != null)
				{
					cmbMarcosEntregaPadre.setNumHijos(cmbMarcosEntregaPadre.getNumHijos()+1);
					deliveryFrameFather = cmbMarcosEntregaPadre.update(conn);
				} else {
					// An unreadable parent counts as a failed parent update for the insert check
					// further down.
					deliveryFrameFather = false;
                                }
			}
		}

		// Continuamos con la insercion del nuevo marco de entrega
		cmbMarcosEntregaNew.setNumHijos(0);
		cmbMarcosEntregaNew.setCodMedioEnt(cmbMarcosEntrega.getCodMedioEnt());
		cmbMarcosEntregaNew.setNomMarco(cmbMarcosEntrega.getNomMarco());
		cmbMarcosEntregaNew.setCodTipoMarco(cmbMarcosEntrega.getCodTipoMarco());

		if (cmbMarcosEntrega.isNullCodLugarMuestreo())
			cmbMarcosEntregaNew.setNullCodLugarMuestreo();
		else
			cmbMarcosEntregaNew.setCodLugarMuestreo(cmbMarcosEntrega.getCodLugarMuestreo());

		if (cmbMarcosEntrega.isNullTipoAnalisis())
			cmbMarcosEntregaNew.setNullTipoAnalisis();
		else
			cmbMarcosEntregaNew.setTipoAnalisis(cmbMarcosEntrega.getTipoAnalisis());

		if (cmbMarcosEntrega.isNullTipoMuestra())
			cmbMarcosEntregaNew.setNullTipoMuestra();
		else
			cmbMarcosEntregaNew.setTipoMuestra(cmbMarcosEntrega.getTipoMuestra());

		if (cmbMarcosEntrega.isNullNCodTestExp())
			cmbMarcosEntregaNew.setNullNCodTestExp();
		else
			cmbMarcosEntregaNew.setNCodTestExp(cmbMarcosEntrega.getNCodTestExp());

		if (cmbMarcosEntrega.isNullCodAlmacenExped())
			cmbMarcosEntregaNew.setNullCodAlmacenExped();
		else
			cmbMarcosEntregaNew.setCodAlmacenExped(cmbMarcosEntrega.getCodAlmacenExped());

		if (cmbMarcosEntrega.isNullCodMedioExped())
			cmbMarcosEntregaNew.setNullCodMedioExped();
		else
			cmbMarcosEntregaNew.setCodMedioExped(cmbMarcosEntrega.getCodMedioExped());

		if (cmbMarcosEntrega.isNullCodModoExped())
			cmbMarcosEntregaNew.setNullCodModoExped();
		else
			cmbMarcosEntregaNew.setCodModoExped(cmbMarcosEntrega.getCodModoExped());

		if (cmbMarcosEntrega.isNullNCodTestEnt())
			cmbMarcosEntregaNew.setNullNCodTestEnt();
		else
			cmbMarcosEntregaNew.setNCodTestEnt(cmbMarcosEntrega.getNCodTestEnt());

		if (cmbMarcosEntrega.isNullCodElemAlmacEnt())
			cmbMarcosEntregaNew.setNullCodElemAlmacEnt();
		else
			cmbMarcosEntregaNew.setCodElemAlmacEnt(cmbMarcosEntrega.getCodElemAlmacEnt());

		if (cmbMarcosEntrega.isNullCodElemAlmacExp())
			cmbMarcosEntregaNew.setNullCodElemAlmacExp();
		else
			cmbMarcosEntregaNew.setCodElemAlmacExp(cmbMarcosEntrega.getCodElemAlmacExp());

		cmbMarcosEntregaNew.setCritContab(cmbMarcosEntrega.getCritContab());
		// A copy is never marked as the default supply unit frame.
		cmbMarcosEntregaNew.setUndSuminDefect(false);

		// The ship service contract is never carried over to the copy.
		cmbMarcosEntregaNew.setNullNContServBuques();
		if (cmbMarcosEntrega.isNullCantNominBuque())
			cmbMarcosEntregaNew.setNullCantNominBuque();
		else
			cmbMarcosEntregaNew.setCantNominBuque(cmbMarcosEntrega.getCantNominBuque());

		if (cmbMarcosEntrega.isNullUnidNominBuque())
			cmbMarcosEntregaNew.setNullUnidNominBuque();
		else
                        cmbMarcosEntregaNew.setUnidNominBuque(cmbMarcosEntrega.getUnidNominBuque());

		if (cmbMarcosEntrega.isNullNPuertos())
			cmbMarcosEntregaNew.setNullNPuertos();
		else
			cmbMarcosEntregaNew.setNPuertos(cmbMarcosEntrega.getNPuertos());

		if (cmbMarcosEntrega.isNullNumDemora())
			cmbMarcosEntregaNew.setNullNumDemora();
		else
			cmbMarcosEntregaNew.setNumDemora(cmbMarcosEntrega.getNumDemora());

		if (cmbMarcosEntrega.isNullUnidDemora())
			cmbMarcosEntregaNew.setNullUnidDemora();
		else
			cmbMarcosEntregaNew.setUnidDemora(cmbMarcosEntrega.getUnidDemora());

                /* si en el marco de entrega a duplicar no existe una unidad de suministro de expedicion
                 * se debará duplicar con NULL. En caso contrario la unidad de suministro de expedicion
                 * del marco de entrega a duplicar se asocia al marco de entrega duplicado,
                 * pero solo si esta en estado "Curso" (CUR); si no, queda a NULL.
                 */
                boolean isDuplicateUSExped=false;
		if (cmbMarcosEntrega.isNullNUnidadSuminExped())
			cmbMarcosEntregaNew.setNullNUnidadSuminExped();
		else
                {
                    // If the expedition unit cannot be read, neither setter runs and
                    // isDuplicateUSExped stays false. A unit in any state other than CUR is
                    // dropped to null.
                    CencmbUnidadSumin objSupplyUnit=CencmbUnidadSumin.read(conn,cmbMarcosEntrega.getNUnidadSuminExped());
                    if(objSupplyUnit!=null)
                    {
                        if("CUR".equals(objSupplyUnit.getCodEstado()))
                        {
                            cmbMarcosEntregaNew.setNUnidadSuminExped(cmbMarcosEntrega.getNUnidadSuminExped());
                            isDuplicateUSExped=true;
                        } else {
                            cmbMarcosEntregaNew.setNullNUnidadSuminExped();
                            isDuplicateUSExped=false;
                        }
                    }
                }

		if (cmbMarcosEntrega.isNullOrigenSalida())
			cmbMarcosEntregaNew.setNullOrigenSalida();
		else
			cmbMarcosEntregaNew.setOrigenSalida(cmbMarcosEntrega.getOrigenSalida());

		// Con origenSalida, el marco anterior solo se copia si se ha duplicado la US de expedicion
		if (!cmbMarcosEntrega.isNullOrigenSalida())
		{
			// This overrides whatever the hashTable branch above set. With origenSalida, NMarcoAnt
			// is copied as the source's own id, not remapped, and only when the expedition unit
			// was kept. The new parent's num_hijos may already have been incremented above even
			// when this clears the link.
			if (cmbMarcosEntrega.isNullNMarcoAnt() || !isDuplicateUSExped)
				cmbMarcosEntregaNew.setNullNMarcoAnt();
			else
				cmbMarcosEntregaNew.setNMarcoAnt(cmbMarcosEntrega.getNMarcoAnt());
		}

                /* si en el marco de entrega a duplicar no existe una unidad de suministro de destino
                 * se debará duplicar con NULL. En caso contrario la unidad de suministro de destino
                 * del marco de entrega a duplicar se asocia al marco de entrega duplicado,
                 * pero solo si esta en estado "Curso" (CUR); si no, queda a NULL.
                 */
                boolean isDuplicateUSDestino=false;
		if (cmbMarcosEntrega.isNullNUnidadSuminDestino())
			cmbMarcosEntregaNew.setNullNUnidadSuminDestino();
		else
                {
                    // If the destination unit cannot be read, neither setter runs and
                    // isDuplicateUSDestino stays false.
                    CencmbUnidadSumin objSupplyUnit=CencmbUnidadSumin.read(conn,cmbMarcosEntrega.getNUnidadSuminDestino());
                    if(objSupplyUnit!=null)
                    {
                        if("CUR".equals(objSupplyUnit.getCodEstado()))
                        {
                            cmbMarcosEntregaNew.setNUnidadSuminDestino(cmbMarcosEntrega.getNUnidadSuminDestino());
                            isDuplicateUSDestino=true;
                        } else {
                            cmbMarcosEntregaNew.setNullNUnidadSuminDestino();
                            isDuplicateUSDestino=false;
                        }
                    }
                }
		if (cmbMarcosEntrega.isNullDestinoEntrada())
			cmbMarcosEntregaNew.setNullDestinoEntrada();
		else
			cmbMarcosEntregaNew.setDestinoEntrada(cmbMarcosEntrega.getDestinoEntrada());

		// Con destinoEntrada, NMarcosEntregaDest solo se copia si se ha duplicado la US de destino
		if (!cmbMarcosEntrega.isNullDestinoEntrada())
		{
			// Pudo venir NULL NMarcoEntregaDest
			if (cmbMarcosEntrega.isNullNMarcosEntregaDest() || !isDuplicateUSDestino)
				cmbMarcosEntregaNew.setNullNMarcosEntregaDest();
			else
				cmbMarcosEntregaNew.setNMarcosEntregaDest(cmbMarcosEntrega.getNMarcosEntregaDest());
		}

		if (cmbMarcosEntrega.isNullNSumin())
			cmbMarcosEntregaNew.setNullNSumin();
		else
			cmbMarcosEntregaNew.setNSumin(cmbMarcosEntrega.getNSumin());


		// Throws only when both conditions hold: the insert returned false, and the parent update
		// returned false or the parent was not found. For a frame with no mapped parent,
		// deliveryFrameFather stays true, so a false insert does not throw.
		if (!cmbMarcosEntregaNew.insert(conn) && !deliveryFrameFather)
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"),
												1L);

                //duplicar de los conceptos marco, los conceptos de tipo LI
                strWhere="";
                strSort = "";
                // The parameter is looked up again for every frame copied. Only the first matching
                // row counts, and concepts are duplicated only when its trimmed value is exactly
                // "S".
                strWhere = "COD_PARAM_FUNC = 'CMB_duplicate_concept_free'";
                strWhere+= " AND ID_SECUENCIAL_ELEMENTOS > 0 AND COD_EMPRESA = " + empresa;
                 // buscar el parámetro funcional
                 vecParamFuncComb =
                                CencmbParamFuncComb.search( conn,
                                                                 strWhere,
                                                                 strSort );
                 if ( vecParamFuncComb.size()>0 ) {
                    cmbParamFuncComb = (CencmbParamFuncComb) vecParamFuncComb.elementAt( 0 );
                    if(cmbParamFuncComb.getCodValorParam().toString().trim().equals("S"))
                    {
                        log.trace("BEGIN duplicateConceptosMarco");
                        // Both ids must be set, because they key the concept search and the
                        // re-pointing of the copies.
                        if(!cmbMarcosEntrega.isNullNMarcosEntrega() && !cmbMarcosEntregaNew.isNullNMarcosEntrega()){
                            duplicateConceptosMarco(conn,cmbMarcosEntrega.getNMarcosEntrega(),
                                                    cmbMarcosEntregaNew.getNMarcosEntrega(),
                                                    nUsuario);
                        }
                        log.trace("END duplicateConceptosMarco");
                    }
                }

		return cmbMarcosEntregaNew.getNMarcosEntrega();
	}


	/**
	 * @param conn Connection
	 * @param request Request
	 * @param cmbUnidadSumin CencmbUnidadSumin
	 * @param descSubtypeFuel String
	 * @param errorBundle Resource Bundle
	 * @param log Log
	 * @return long
	 * @throws InvalidResult when the result is invalid.
	 * @throws InvalidRequest when the request is invalid.
	 * @throws BusinessRuleException when the new supply unit id is missing.
	 * @throws Exception when it failed to execute due to a problem.
	 */
	private long insertNewSupplyUnit(Connection conn, Request request, CencmbUnidadSumin cmbUnidadSumin, String descSubtypeFuel,
                                                   ResourceBundle errorBundle, Log log) throws InvalidResult,
                                                                                                  InvalidRequest,
                                                                                                  BusinessRuleException, Exception {
		long nUnidadSumin = 0;

		String nomUdSumin = cmbUnidadSumin.getNomUdSumin();
		String codTipoUdSumin = cmbUnidadSumin.getCodTipoUdSumin();
		// The state of the source unit is not carried over; the copy always starts as BOR.
		String codEstado = "BOR"; // No puede estar activo, tiene que verificarse!!
		String codTipoCombustible = new Long(cmbUnidadSumin.getCodTipoCombustible()).toString();
		String codSubtipoCombustible = new Long(cmbUnidadSumin.getCodSubtipoCombustible()).toString();
		String subTipoDesc = descSubtypeFuel;
		String nCombustible = new Long(cmbUnidadSumin.getNCombustible()).toString();
		String codEmpresa = new Long(cmbUnidadSumin.getCodEmpresa()).toString();
		String observaciones = cmbUnidadSumin.getObservaciones();
		// A null ship or mine on the source gives a null element here, not "0".
		String codNavio = cmbUnidadSumin.isNullCodNavio() ? null :Long.toString(cmbUnidadSumin.getCodNavio());
		// The loading port is never copied; the element is always written with a null value.
		String codPuerto = null;
		String codMina = cmbUnidadSumin.isNullCodMina() ? null : Long.toString(cmbUnidadSumin.getCodMina());
		String strTipoSalida=cmbUnidadSumin.getTipoSalida(),strTipoEntrada=cmbUnidadSumin.getTipoEntrada();

		// Crear el newRequest
		Session session = new Session(request.getUser(), request.getCountry(), request.getLanguage(), request.getProfile(),
                                              request.getMethod());
		DocumentFactoryDOMImpl documentFactoryDOMImpl = new DocumentFactoryDOMImpl();
		Document document = documentFactoryDOMImpl.createNewDocument(session);

		document.createElement("content");

                // Step 2: We get our content node
                Node myNode;
                // If the document has no content node, the request is sent with none of these
                // attributes or fields.
                myNode = DOMHelper.getNodeByKey(document, "content");

                if (myNode != null)
                {
                        DOMHelper.insertNewAttribute((Element)myNode, "user", Long.toString(request.getUser().getId()));
                        DOMHelper.insertNewAttribute((Element)myNode, "userName", request.getUser().getName());
                        DOMHelper.insertNewAttribute((Element)myNode, "language", request.getLanguage().getLanguageCode());
                        DOMHelper.insertNewAttribute((Element)myNode, "country", request.getCountry().getCountryCode());
                        DOMHelper.insertNewAttribute((Element)myNode, "method", "newSupplyUnit");

                         // manage the rest of the attributes and child elements.
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Nombre", nomUdSumin);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Unidad", codTipoUdSumin);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Estado", codEstado);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Tipo", codTipoCombustible);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Subtipo", codSubtipoCombustible);
                        // The subtype description is the only value taken from the incoming
                        // request. Everything else in this document comes from the source unit.
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Subtipo_Desc", subTipoDesc);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Combustible", nCombustible);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Empresa", codEmpresa);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "Observaciones", observaciones);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_navio", codNavio);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_puerto_carga", codPuerto);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "cod_mina", codMina);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_salida", strTipoSalida);
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_entrada", strTipoEntrada);

                        // A null flag on the source is sent as "0", the same as false.
                        String tipoUsTransitos = "0";
                        if(!cmbUnidadSumin.isNullTipoUsTransitos()) {
                            if(cmbUnidadSumin.getTipoUsTransitos()) {
                                tipoUsTransitos = "1";
                            } else {
                                tipoUsTransitos = "0";
                            }
                        }
                        DOMHelper.insertNewChildElementEscaped((Element)myNode, "tipo_us_transitos", tipoUsTransitos);
                }

		// Creo una request de tipo NewUSRequest
		NewUSRequestDOMImpl req = new NewUSRequestDOMImpl(document);

		// Creacion del objeto de negocio
		CenCmbNewSupplyUnit cenCmbNewSupplyUnit = new CenCmbNewSupplyUnit();
		// The new unit header is created through the CenCmbNewSupplyUnit service. conn is not
		// passed to it, so the rollback in duplicateSupplyUnit only covers what is written on
		// conn.
		ResultDOMImpl re = (ResultDOMImpl)cenCmbNewSupplyUnit.execute(req);

		myNode = DOMHelper.getNodeByKey(re.getDocument(), "content");
		// iderror must be a numeric string; anything else fails with NumberFormatException.
		long error = (new Long(DOMHelper.getAttributeValue(myNode, "iderror"))).longValue();

		if (error == 0)
		{
				// Extraemos el atributo IdUnidadSuministro
				if (DOMHelper.getValueFromNode(re.getDocument(), "IdUnidadSuministro") == null)
				{
                                    log.trace(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"));
                                    throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorMissingMandatoryField"),
														1L);
                                }
				// The id is parsed as a long, so a non-numeric value fails with
				// NumberFormatException.
				nUnidadSumin = (new Long(DOMHelper.getValueFromNode(re.getDocument(), "IdUnidadSuministro"))).longValue();
		}
		else
		{
				log.trace(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"));
				throw new BusinessRuleException(CenCmbError.getString(errorBundle, "ErrorInsertModifyRegister"),
												error);
		}

		// When CenCmbNewSupplyUnit reports a non-zero iderror, a BusinessRuleException carrying
		// that code is thrown.
		return nUnidadSumin;
	}

	/**
	 * @param conn Connection
	 * @param nParentDuplicate Marco de entrega duplicado
	 * @param nParentNew Nuevo marco de entrega
	 * @param userId Usuario
	 * @throws Exception when it failed to execute due to a problem.
	 */
	private void duplicateConceptosMarco(Connection conn, long nParentDuplicate, long nParentNew, long userId) throws Exception {
		// All concepts copied for one frame share this single timestamp.
		Date datFecHorAct = new Date(new java.util.Date().getTime()); // Fecha actual
		CencmbConceptosMarco cmbConceptosMarco = null, cmbConceptosMarcoOld = null;

		String strWhere = "", strSort = "";
		Vector vecConceptosMarco = new Vector();

		// recoger todos los conceptos marco existentes para el marco protector duplicado y de tipo  LI: Libres
		strWhere = "N_MARCOS_ENTREGA = " + nParentDuplicate;
		// Only concepts of type LI are duplicated; other concept types stay with the source frame
		// only.
		strWhere = strWhere + " AND COD_TIPO_CONCEPTO = '" + "LI" + "'";
		vecConceptosMarco = CencmbConceptosMarco.search(conn, strWhere, strSort);

		for (int i=0; i < vecConceptosMarco.size(); i++) {
			// añadir todas con el nuevo marco protector (padre)
			cmbConceptosMarcoOld = (CencmbConceptosMarco)vecConceptosMarco.elementAt(i);
			// The copy keeps every other field of the source concept. newId gives it its own key
			// before it is re-pointed to the new frame.
			cmbConceptosMarco = (CencmbConceptosMarco)cmbConceptosMarcoOld.copy();

			cmbConceptosMarco.newId(conn);
			cmbConceptosMarco.setNUsuario(userId);
			cmbConceptosMarco.setFecHorActExtended(datFecHorAct);
			cmbConceptosMarco.setNMarcosEntrega(nParentNew);

			cmbConceptosMarco.insert(conn);
		}
	}
}

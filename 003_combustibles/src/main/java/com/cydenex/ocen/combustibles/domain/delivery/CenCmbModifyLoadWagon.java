/*
 * Applies a terminal's list of wagon edits to the load-wagon table inside one transaction, then
 * rebuilds the trains those wagons belong to. executeBusiness walks the request wagons: it
 * detaches them through unCheckWagon, updates them through updateWagon and, for validated ones,
 * tries to attach each to an open train through existTrain and the odd/even semicomposition
 * queries. Every train touched this way is collected in a map keyed by its id. After the loop it
 * creates new trains for the day's validated wagons still without a train, recomputes or deletes
 * the collected trains through updateTrain, and renumbers the day's trains per supply unit. The
 * static numWagonTrain limit is reloaded from a global constant at the start of each call, and the
 * train-search queries read it, so it must be set before they run.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaTrenes;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCargaVagones;
import com.cydenex.ocen.combustibles.servlets.delivery.IModifyLoadWagonRequest;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class CenCmbModifyLoadWagon extends CenCmbStandardService 	{

	/** Número de vagones necesarios para considerar completado un tren */
	private static int numWagonTrain = 20;
	
	/*
	 * (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException 	{
		
		// Returns the ResultDOMImpl that executeBusiness stored after a successful commit; nothing
		// is added to it in this class, so it only signals success.
		return (Result) object.getBusinessObject();
	}
	/*
	 * (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException 	{
	
		// Runs the whole request as one database transaction: wagon edits first, then train
		// creation, train recomputation and train numbering, in that order, because each later
		// step reads rows written by the earlier ones.
		Result					rs				= null;
		Request					request			= null;
		Pool					dbPool			= null;
		Connection				conn			= null;
		Log						logger			= Log.getInstance();
		long					nCargaTrenes	= 0;
		
		logger.trace("START method " + CenCmbModifyLoadWagon.class.getSimpleName());
		request = object.getRequest();

		try {
			
			rs = new ResultDOMImpl();
			Timestamp					date			= null;
			dbPool		= Pool.getInstance();
			conn		= dbPool.getConnection("dbcencom", getClass().getName());
			// With auto-commit off, every wagon and train change made below stays pending until
			// the single commit after all steps succeed.
			conn.setAutoCommit(false);
			
			CenCmbBdiProperties cmbBdiPro = CenCmbBdiProperties.getInstance();
			Country bdiCountry = new Country();
			Language bdiLanguage = new Language();
			bdiCountry.setCountryCode(cmbBdiPro.getCountry());
			bdiLanguage.setLanguageCode(cmbBdiPro.getLanguage());
			
			/* 
			 *  OCEN Resource bundle for messages internacionalization.
			 */		
			ResourceBundle errorBundle = null;
		
			// The bundle's locale comes from the BDI country and language properties; the bundle
			// is passed to the global-constant lookup on the next line.
			errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(bdiLanguage.getLanguageCode(),bdiCountry.getCountryCode()));

			// Reloads the train size limit from the CMB_NUM_WAGOM_TRAIN constant; the long is
			// narrowed to int, and the static field is shared by every instance of this service.
			numWagonTrain = (int) CenCmbShared.getGlobalCteLong(conn, "CMB_NUM_WAGOM_TRAIN", errorBundle);
			
			IModifyLoadWagonRequest rq = (IModifyLoadWagonRequest) request;
			rq.validateMandatoryFields();
			
			// The requesting user's id is stamped as N_USUARIO on every wagon and train row
			// written in this call.
			long idUser = ((IModifyLoadWagonRequest) request).getUser().getId();
			Map<Long, CencmbCargaTrenes> mapTrenes = new HashMap<Long, CencmbCargaTrenes>();
			CencmbCargaTrenes cmbTren = null;
			
			IModifyLoadWagonRequest.ListWagon.Wagon wagon = null;
			
			IModifyLoadWagonRequest.ListWagon listWagon = rq.getListWagon();
			
			// Per wagon the order is detach, then update, then attach. A wagon flagged both
			// desvalidar and validar is first freed from its train and cleared, then re-validated
			// with the request's data, then offered to an open train.
			for (int i = 0; i < listWagon.getWagonCount(); i++) {
				wagon = listWagon.getWagon(i);
				
				if ((wagon.getDesvalidar() != null) && (wagon.getDesvalidar().longValue() == 1)) {
					
					// unCheckWagon returns the train the wagon was removed from. The train is read
					// back and kept in the map only if it exists, so it can later be recomputed or
					// deleted when it has been left empty.
					nCargaTrenes = unCheckWagon(conn, wagon, idUser);
					
					cmbTren = CencmbCargaTrenes.read(conn, nCargaTrenes);
					
					// The containsKey check keeps the first instance read for each train id, so a
					// train hit by several wagons is recomputed only once.
					if ((cmbTren != null) && (!mapTrenes.containsKey(cmbTren.getNCargaTrenes()))) {
						mapTrenes.put(cmbTren.getNCargaTrenes(), cmbTren);
					}
				}
				
				boolean validarVagones = false;
				
				if ((wagon.getValidar() != null ) && (wagon.getValidar().longValue() ==1)) {
					validarVagones = true;
				} 
				
				// Wagons without an id are not updated, and the validated branch below skips
				// them.
				if (wagon.getNCargaVagones() != null) {
					updateWagon(conn, wagon, idUser, validarVagones);
				}
				
				if (validarVagones && (wagon.getNCargaVagones() != null)) {
					
					// date is overwritten by each validated wagon, so after the loop it holds the
					// semicomposition timestamp of the last validated wagon in the request.
					date = getDateWagon(conn, wagon);
					
					// existTrain may add both the wagon's new train and its previous train to the
					// map; the same map instance is returned and reassigned.
					mapTrenes = existTrain(conn, wagon, date, idUser, mapTrenes);
				}
			}
			
			// date stays null when no wagon in the request was validated, and then no trains are
			// generated or renumbered. Otherwise only the unassigned validated wagons of that one
			// day are grouped into new trains.
			if (date != null) {
				generateTrains(conn, date, idUser);
			}
			
			if (!mapTrenes.isEmpty()) {
				// Runs after generateTrains and re-reads each collected train's wagons, so totals,
				// boundary wagons and expediente reflect every move made earlier in this
				// transaction; trains left with no wagons are deleted.
				updateTrains(conn, mapTrenes, idUser);
			}
			
			if (date != null) {
				// Numbering comes last because it depends on every train of the day, including
				// those just inserted by generateTrains, already existing with their first wagon.
				updateNumTrains(conn, date, idUser);
			}
			
			object.setBusinessObject(rs);
			
			conn.commit();
			logger.trace("method " + CenCmbModifyLoadWagon.class.getSimpleName() + " COMMIT");
		
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			
			try {
				if (conn != null) {
					// The rollback runs on every path. After a successful commit nothing is
					// pending, so committed work is kept; after a failure it discards the partial
					// wagon and train changes before the connection goes back to the pool.
					conn.rollback();		
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
					conn = null;
				}
				
			} catch (SQLException sqle) {
				logger.trace(sqle.getMessage());
				// An exception thrown here replaces whatever exception was already leaving the try
				// block.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
	        }
		}
		
		logger.trace("END method " + CenCmbModifyLoadWagon.class.getSimpleName());
	}
	/**
	 * Actualización de los trenes con sus datos correspondientes según los vagones que los componen.
	 * @param conn
	 * @param mapTrenes
	 * @param nUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateTrains(Connection conn, Map<Long, CencmbCargaTrenes> mapTrenes, long nUser) throws SQLException, GcgcCorruptedRegisterException {
		// Recomputes each collected existing train from the wagons that currently reference it in
		// the database, deleting it when none remain.
		List<CencmbCargaVagones> listVagones = null;
		long nCargaTrenes = 0L;
		CencmbCargaTrenes cmbTren = null;
		String strWhere;
		String strOrder = "N_UNIDAD_SUMIN, HORA_INICIO_PESADA_TS, NUMERACION ASC";
		boolean deleteTrain;
		
		Map<Long, Timestamp> mapUdSumin = new HashMap<Long, Timestamp>();
		Timestamp fecha;
		Long nUnidadSumin;
		
		// The map is a HashMap, so trains are processed in no particular order; each train's
		// update is independent of the others.
		Iterator<Long> iTrenes = mapTrenes.keySet().iterator();
		while (iTrenes.hasNext()) {
			nCargaTrenes = (Long) iTrenes.next();
			cmbTren = mapTrenes.get(nCargaTrenes);
			
			if (cmbTren != null) {
				strWhere = "N_CARGA_TRENES = " +  cmbTren.getNCargaTrenes();
			
				// The wagons are ordered by supply unit, weighing start time and numbering because
				// updateTrain takes the first and last list elements as the train's first and last
				// wagons.
				listVagones = CencmbCargaVagones.search(conn, strWhere, strOrder);	
				
				nUnidadSumin = cmbTren.getNUnidadSumin();
				fecha = cmbTren.getFechaCargaPuertoTs();
				
				// Passing false makes updateTrain overwrite the fields of this existing train
				// instead of inserting a new one. An empty wagon list deletes the train and
				// returns true.
				deleteTrain = updateTrain(conn, listVagones, nUser, false, cmbTren);
				
				if ((deleteTrain) && (!mapUdSumin.containsKey(nUnidadSumin))) {
					mapUdSumin.put(nUnidadSumin, fecha);
				}
			}
		}
	}
	/**
	 * Comprobación de si hay que introducir un vagón dentro de un tren ya existente o no.
	 * @param conn
	 * @param wagon
	 * @param date
	 * @param nUser
	 * @param mapTrenes
	 * @return
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException 
	 */
	private static Map<Long, CencmbCargaTrenes> existTrain(Connection conn, IModifyLoadWagonRequest.ListWagon.Wagon wagon, Timestamp date, long nUser, Map<Long, CencmbCargaTrenes> mapTrenes) throws InvalidRequest, SQLException, GcgcCorruptedRegisterException, BusinessRuleException 	{
	
		CencmbCargaTrenes cmbTren = null;		
		CencmbCargaVagones cmbVagon = null;
		
		CencmbCargaTrenes cmbTrenOld = null;
				
		// A wagon is offered to an existing train only when the request supplies both its id and
		// its supply unit. The odd/even choice uses the semicomposition stored on the wagon
		// record, which updateWagon has already saved.
		if ((wagon.getNCargaVagones() != null) && (wagon.getNUnidadSumin() != null)) {
			
			cmbVagon = CencmbCargaVagones.read(conn, wagon.getNCargaVagones());
			
			long semiVagon = cmbVagon.getSemicomposicion();
			
			// An odd semicomposition looks forward for the earliest open train holding its own or
			// the next half. An even one looks back for the latest open train holding its own or
			// the previous half. For example, semicomposition 3 searches for halves 3 or 4, and 4
			// searches for 4 or 3. A negative odd value also counts as odd, since its remainder is
			// -1.
			if (semiVagon%2 != 0) {
				
				cmbTren = getTrenValidoSemiImpar(conn, cmbVagon, date);	
			
			} else {
				
				cmbTren = getTrenValidoSemiPar(conn, cmbVagon, date);
			}
			
			// When no open train qualifies, the wagon keeps its current train, which may be none;
			// if it is none, generateTrains later picks it up as unassigned.
			if (cmbTren != null) {
				
				if ((cmbTren != null) && (!mapTrenes.containsKey(cmbTren.getNCargaTrenes()))) {
					mapTrenes.put(cmbTren.getNCargaTrenes(), cmbTren);
				}
				
				// The wagon's previous train is added to the map too, so it is recomputed or
				// deleted after losing this wagon. It is read only if it is not already tracked.
				if (!cmbVagon.isNullNCargaTrenes()) {
					if (!mapTrenes.containsKey(cmbVagon.getNCargaTrenes())) {
						cmbTrenOld = CencmbCargaTrenes.read(conn, cmbVagon.getNCargaTrenes());
						if (cmbTrenOld != null) {
							mapTrenes.put(cmbTrenOld.getNCargaTrenes(), cmbTrenOld);
						}
					}
				}
								
				// Moving the wagon only changes its train reference here; the target train's
				// totals are recomputed later by updateTrains from the map entry added above.
				cmbVagon.setNCargaTrenes(cmbTren.getNCargaTrenes());
				cmbVagon.setNUsuario(nUser);
				cmbVagon.setFecHorActExtended(new Date(System.currentTimeMillis()));
				cmbVagon.update(conn);
			}	
		}
		
		return mapTrenes;
	}
	/**
	 * Agrupa los vagones validados del día sin tren asignado por unidad de suministro y semicomposición,
	 * y crea un tren nuevo cada vez que empieza una semicomposición impar.
	 * @param conn
	 * @param date
	 * @param nUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void generateTrains(Connection conn, Timestamp date, long nUser) throws SQLException, GcgcCorruptedRegisterException 	{

		Log log = Log.getInstance();
		log.trace("Inicio generateTrains");

		StringBuffer strWhere = new StringBuffer(250);
        // Selects wagons whose semicomposition timestamp falls on the given day, between its
        // midnight and 23:59:59, that are validated and have no train yet. The day string from
        // CenCmbDate.getDateString is parsed with the YYYY-MM-DD pattern.
        strWhere.append("FECHA_HORA_SEMI_TS")
                .append(" >= ")
                .append("TO_DATE('").append(CenCmbDate.getDateString(date))
                .append("', 'YYYY-MM-DD')")
                .append(" AND FECHA_HORA_SEMI_TS")
                .append(" <= ")
                .append("TO_DATE(CONCAT('").append(CenCmbDate.getDateString(date))
                .append("', ' 23 59 59')")
                .append(", 'YYYY-MM-DD HH24 MI SS')")
                .append(" AND N_CARGA_TRENES IS NULL")
                .append(" AND CHECK_VALIDACION = 1");

        // This ordering fixes both the insertion order of the linked maps below and the wagon
        // order inside each group, which updateTrain relies on for first and last wagons.
        String strOrder = "N_UNIDAD_SUMIN, HORA_INICIO_PESADA_TS, NUMERACION";

        List listWagon = CencmbCargaVagones.search(conn, strWhere.toString(), strOrder);

        List<CencmbCargaVagones> listVagones = new ArrayList<CencmbCargaVagones>();

        LinkedHashMap<String, List<CencmbCargaVagones>> hmSemicomposiciones = new LinkedHashMap <String, List<CencmbCargaVagones>>();
        CencmbCargaVagones cmbVagon = null;

        LinkedHashMap<Long, Map<String, List<CencmbCargaVagones>>> hmTrenes = new LinkedHashMap<>();
        // First pass groups wagons as supply unit, then semicomposition key, then wagon list.
        // LinkedHashMap keeps the first-seen order of units and of semicompositions within a unit.
        for (int i = 0; i < listWagon.size(); i++) {
            cmbVagon = (CencmbCargaVagones) listWagon.get(i);

            final Long nUnidadSumin = new Long(cmbVagon.getNUnidadSumin());

            // The key joins the semicomposition number and its timestamp with ";". Two halves with
            // the same number but different times stay separate groups, and only the number before
            // ";" is parsed back later.
            String keySemicomposicion = ((Long) cmbVagon.getSemicomposicion()).toString() + ";" + cmbVagon.getFechaHoraSemiTs();

            if (hmTrenes.containsKey(nUnidadSumin)) {
                hmSemicomposiciones = (LinkedHashMap) hmTrenes.get(nUnidadSumin);

                if (hmSemicomposiciones.containsKey(keySemicomposicion)) {
                    listVagones = hmSemicomposiciones.get(keySemicomposicion);
                } else {
                    listVagones = new ArrayList<>();
                }
            } else {
                hmSemicomposiciones = new LinkedHashMap<>();
                listVagones = new ArrayList<>();
            }

            // Putting the list and the inner map back is required when they were just created; for
            // existing ones it re-puts the same instances and changes nothing.
            listVagones.add(cmbVagon);
            hmSemicomposiciones.put(keySemicomposicion, listVagones);
            hmTrenes.put(nUnidadSumin, hmSemicomposiciones);
        }

        Long nUnidadSumin = null;
        // Second pass cuts each unit's sequence of halves into trains: an odd half starts a new
        // train unless nothing has been accumulated yet. For example, halves 1,2,3,4 give trains
        // [1,2] and [3,4]; halves 2,3 give [2] and [3]; halves 2,4 give one train [2,4].
        Iterator<Long> iNUnidadSumin = hmTrenes.keySet().iterator();
        while (iNUnidadSumin.hasNext()) {
        	
        	long numSemis = 0;
        	List<CencmbCargaVagones> listVagonesTren = new ArrayList<>();
        	
            nUnidadSumin = iNUnidadSumin.next();
            hmSemicomposiciones = (LinkedHashMap) hmTrenes.get(nUnidadSumin);

            String keySemicomposicion = null;
            Iterator<String> iSemicomposicion = hmSemicomposiciones.keySet().iterator();
            while (iSemicomposicion.hasNext()) {
                keySemicomposicion = iSemicomposicion.next();

                StringTokenizer sbufSemi = new StringTokenizer(keySemicomposicion,";");
                long semicomposicion = new Long(sbufSemi.nextToken());
                
                // numSemis > 0 prevents flushing an empty train when the first half of a unit is
                // odd.
                if ((semicomposicion % 2 != 0) && (numSemis > 0)) {
                	updateTrain(conn, listVagonesTren, nUser, true, null);
                	
                	numSemis = 0;
                	listVagonesTren = new ArrayList<>();
                }
                
                listVagonesTren.addAll(hmSemicomposiciones.get(keySemicomposicion));
                numSemis ++;
            }
            
            // Flushes the halves still accumulated at the end of the unit as its last new train;
            // numSemis is non-zero whenever the unit had any wagon.
            if (numSemis != 0) {
            	updateTrain(conn, listVagonesTren, nUser, true, null);
            }
        }

        log.trace("Fin generateTrains");
	}
	/**
	 * Actualización de los datos de los vagones una vez determinado a que tren pertenecen.
	 * En caso de modificación de un tren ya existente se elimina si no tuviera vagones asociados. 
	 * @param conn
	 * @param listVagones
	 * @param nUser
	 * @param newTrain
	 * @param cmbTren
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static boolean updateTrain(Connection conn, List<CencmbCargaVagones> listVagones, long nUser, boolean newTrain, CencmbCargaTrenes cmbTren) throws SQLException, GcgcCorruptedRegisterException 	{
		Timestamp				datCargaPuerto 		= null;	
		double					basculaPuerto 		= 0; 
		Timestamp				datInicioPesada 	= null;	
		Timestamp				datFinPesada 		= null;
		CencmbCargaVagones		cmbVagon			= null;
		long					codUnidad			= 0;
		boolean					deleteTrain			= false;
		
		long					nPrimerVagon		= 0L;
		long					nUltimoVagonPriSemi	= 0L;
		long					nPrimerVagonUltSemi	= 0L;
		long					nUltimoVagon		= 0L;
		long					semiVagon			= 0L;
		long					semiVagonOld		= -1L;		
		long					nCargaVagonesOld	= 0L;
		boolean					primerCambioSemi	= false;
	
		Log log = Log.getInstance();
		
		// An empty list deletes an existing train and is the only case that returns true.
		// generateTrains never reaches this point, because it passes a null train and only
		// non-empty lists.
		if ((listVagones.isEmpty()) && (cmbTren != null)){
			
			log.trace("updateTrain - Eliminado Tren: " + cmbTren.getExpedienteRenfe() + ".");
			
			cmbTren.delete(conn);
			deleteTrain = true;
		
		} else {
					
			// numVagones is the list size, so the stored NUMERO_VAGONES is what the train-search
			// queries later compare against numWagonTrain.
			long numVagones = listVagones.size();
			
			CencmbCargaTrenes cmbNewTren = new CencmbCargaTrenes();
			
			if (newTrain) {
				// A new id is drawn before the loop because every wagon is pointed at it inside
				// the loop.
				cmbNewTren.newId(conn);
				cmbNewTren.setFecHorActExtended(new Date(System.currentTimeMillis()));
				cmbNewTren.setNUsuario(nUser);
			}
			
			for (int i = 0; i < listVagones.size(); i++) {
				
				cmbVagon = (CencmbCargaVagones) listVagones.get(i);
				
				semiVagon = cmbVagon.getSemicomposicion();

				// The first wagon's weighing start time becomes both the train's port load time
				// and its weighing start, and its id becomes the first wagon of the train.
				if (i == 0) {
					datCargaPuerto 	= cmbVagon.getHoraInicioPesadaTs();
					datInicioPesada	= cmbVagon.getHoraInicioPesadaTs();
					codUnidad 		= cmbVagon.getCodUnidad();
					nPrimerVagon 	= cmbVagon.getNCargaVagones();
				}
				if (i == (listVagones.size() - 1)) {
					datFinPesada 		= cmbVagon.getHoraFinPesadaTs();
					nUltimoVagon		= cmbVagon.getNCargaVagones();
				}
				// Records the boundary at the first change of semicomposition only: the wagon
				// before the change is the last of the first half, and the current wagon is the
				// first of the later half. With ids 10,11 in half 1 and 12,13 in half 2, these
				// become 11 and 12.
				if ((semiVagonOld != -1L) && (semiVagon != semiVagonOld) && (!primerCambioSemi)) {
					primerCambioSemi	= true;
					nUltimoVagonPriSemi	= nCargaVagonesOld;
					nPrimerVagonUltSemi	= cmbVagon.getNCargaVagones();
				}

				// The port scale weight is the sum of the wagons' net weights.
				basculaPuerto += cmbVagon.getNeto();	
				
				if (newTrain) {
					cmbVagon.setNCargaTrenes(cmbNewTren.getNCargaTrenes());
				}
				
				cmbVagon.setNUsuario(nUser);
				cmbVagon.setFecHorActExtended(new Date(System.currentTimeMillis()));
				// Every wagon is written back with the user and timestamp, even when its train
				// reference does not change.
				cmbVagon.update(conn);
				
				semiVagonOld = semiVagon;
				nCargaVagonesOld = cmbVagon.getNCargaVagones();
			}
			
			// With a single semicomposition the boundary falls back to the whole train: ids 10 to
			// 13 give a first wagon of the last half of 10 and a last wagon of the first half of
			// 13.
			if (!primerCambioSemi) {
				nPrimerVagonUltSemi	= nPrimerVagon;
				nUltimoVagonPriSemi = nUltimoVagon;
			}
			
			if (newTrain) {
				cmbNewTren.setBasculaPuerto(basculaPuerto);
				cmbNewTren.setFechaCargaPuertoTs(datCargaPuerto);
				cmbNewTren.setHoraInicioPesadaPuertoTs(datInicioPesada);
				cmbNewTren.setHoraFinPesadaPuertoTs(datFinPesada);
				cmbNewTren.setNumeroVagones(numVagones);
				// The new train's supply unit comes from the last wagon processed; in
				// generateTrains all wagons of one call share a unit.
				cmbNewTren.setNUnidadSumin(cmbVagon.getNUnidadSumin());	
				cmbNewTren.setCodUnidad(codUnidad);
				cmbNewTren.setPrimerVagonTren(nPrimerVagon);
				cmbNewTren.setUltimoVagonPriSemi(nUltimoVagonPriSemi);
				cmbNewTren.setPrimerVagonUltSemi(nPrimerVagonUltSemi);
				cmbNewTren.setUltimoVagonTren(nUltimoVagon);
				// createExpedienteOcen reads the boundary wagons by the ids just set on the train,
				// so the boundary fields must be assigned before this call.
				cmbNewTren.setExpedienteOcen(createExpedienteOcen(conn, cmbNewTren));
				log.trace("updateTrain - Nuevo Tren compuesto por " + numVagones + " vagones.");
				cmbNewTren.insert(conn);
			}
			else {
				// The existing-train branch overwrites the same totals and boundaries but leaves
				// the train's supply unit unchanged.
				cmbTren.setBasculaPuerto(basculaPuerto);
				cmbTren.setFechaCargaPuertoTs(datCargaPuerto); 
				cmbTren.setHoraInicioPesadaPuertoTs(datInicioPesada);
				cmbTren.setHoraFinPesadaPuertoTs(datFinPesada);
				cmbTren.setNumeroVagones(numVagones);
				cmbTren.setCodUnidad(codUnidad);
				cmbTren.setPrimerVagonTren(nPrimerVagon);
				cmbTren.setUltimoVagonPriSemi(nUltimoVagonPriSemi);
				cmbTren.setPrimerVagonUltSemi(nPrimerVagonUltSemi);
				cmbTren.setUltimoVagonTren(nUltimoVagon);
				cmbTren.setExpedienteOcen(createExpedienteOcen(conn, cmbTren));
				cmbTren.update(conn);
			}
		}
		return deleteTrain;
	}
	/**
	 * Actualización del expediente OCEN de un tren con las matrículas de los vagones más significativos de dicho tren.
	 * @param conn
	 * @param cmbTren
	 * @return
	 * @throws SQLException
	 */
	private static String createExpedienteOcen(Connection conn, CencmbCargaTrenes cmbTren) throws SQLException 	{
		
		String separador = "/";
		StringBuffer strExpediente = new StringBuffer();
		
		// The expediente is built as the plate of the first wagon of the later half, then "/",
		// then the plate of the last wagon of the first half. For boundary wagons 12 and 11 it is
		// plate(12)/plate(11).
		CencmbCargaVagones priVagonUltSemi = CencmbCargaVagones.read(conn, cmbTren.getPrimerVagonUltSemi());
		CencmbCargaVagones ultVagonPriSemi = CencmbCargaVagones.read(conn, cmbTren.getUltimoVagonPriSemi());
		
		if (priVagonUltSemi != null) {
			strExpediente.append(priVagonUltSemi.getMatricula() == null ? "" : priVagonUltSemi.getMatricula());
		}
		// The separator is always appended, so when neither wagon or plate is found the result is
		// just "/".
		strExpediente.append(separador);
		if (ultVagonPriSemi != null) {
			strExpediente.append(ultVagonPriSemi.getMatricula() == null ? "" : ultVagonPriSemi.getMatricula());
		}
		
		return strExpediente.toString();
	}
	/**
	 * Obtiene la fecha asociada a un número de vagón.
	 * @param conn
	 * @param wagon
	 * @return
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private static Timestamp getDateWagon(Connection conn, IModifyLoadWagonRequest.ListWagon.Wagon wagon) throws InvalidRequest, SQLException {
		Timestamp date = null;
		CencmbCargaVagones cmbVagon = CencmbCargaVagones.read(conn, wagon.getNCargaVagones());
				
		// The wagon's semicomposition timestamp drives the train searches, the generation day and
		// the numbering day in executeBusiness.
		date = cmbVagon.getFechaHoraSemiTs();
		
		return date;
	}
	/**
	 * Actualiza los datos de un vagón, con los datos suministrados desde el terminal.
	 * @param conn
	 * @param wagon
	 * @param idUser
	 * @param validarVagones 
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateWagon(Connection conn, IModifyLoadWagonRequest.ListWagon.Wagon wagon, long idUser, boolean validarVagones) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException 	{
		
		// A wagon id not found in the table is skipped silently, without an error.
		CencmbCargaVagones cmbVagon = CencmbCargaVagones.read(conn, wagon.getNCargaVagones());
		
		if (cmbVagon != null) {
			cmbVagon.setNUsuario(idUser);
			cmbVagon.setFecHorActExtended(new Date(System.currentTimeMillis()));
			// The numbering is written even when the wagon's train is already validated for port
			// unloading; the other request fields are not.
			if (wagon.getNumeracion() != null) {
				cmbVagon.setNumeracion(wagon.getNumeracion());
			}
			// Once the wagon's train is validated for port unloading, only the user, timestamp and
			// numbering change; validation and the weight, ship and unit fields stay locked.
			if (!validatedTrainPort(conn, cmbVagon)) {
				if (validarVagones){
					// This method only sets the validation flag; clearing it happens only in
					// unCheckWagon.
					cmbVagon.setCheckValidacion(true);
				}
				if (wagon.getMatricula() != null) {
					cmbVagon.setMatricula(wagon.getMatricula());
					// A new plate also refreshes the wagon's NVagones value through
					// CenCmbManagementScada.getNVagones.
					cmbVagon.setNVagones(CenCmbManagementScada.getNVagones(conn, wagon.getMatricula()));
				}
				if (wagon.getTara() != null) {
					cmbVagon.setTara(wagon.getTara());
				}
				if (wagon.getNeto() != null) {
					cmbVagon.setNeto(wagon.getNeto());
				}
				if ((wagon.getNeto() != null) && (wagon.getTara() != null)) {
					// The gross weight is recomputed only when the request carries both net and
					// tare. For example, net 60 and tare 25 store 85; sending only one of them
					// leaves the old gross weight.
					cmbVagon.setPesada(wagon.getNeto() + wagon.getTara());
				}
				if (wagon.getBarco() != null) {
					cmbVagon.setCodBarco(wagon.getBarco());
				}
				if (wagon.getCodUdSumin() != null) {
					cmbVagon.setCodUnidadSumin(wagon.getCodUdSumin());
				}
				if (wagon.getNUnidadSumin() != null) {
					cmbVagon.setNUnidadSumin(wagon.getNUnidadSumin());
				}
			}
			// The row is always written, so the user, timestamp and any new numbering are saved
			// even in the locked case.
			cmbVagon.update(conn);
		}
	}
	/**
	 * Método que se utiliza para desvincular un vagón y poder asignarle otro tren.
	 * @param conn
	 * @param wagon
	 * @param nUser
	 * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	private static long unCheckWagon(Connection conn, IModifyLoadWagonRequest.ListWagon.Wagon wagon, long nUser) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException 	{
		long lTren = 0L;
		
		CencmbCargaVagones cmbVagon = null;
		
		// Returns the train the wagon was detached from. It returns 0 when the wagon does not
		// exist or its train is validated for port unloading, because then nothing is detached.
		cmbVagon = CencmbCargaVagones.read(conn, wagon.getNCargaVagones());
		
		if (cmbVagon != null) {
			cmbVagon.setNUsuario(nUser);
			cmbVagon.setFecHorActExtended(new Date(System.currentTimeMillis()));
			if (wagon.getNumeracion() != null) {
				cmbVagon.setNumeracion(wagon.getNumeracion());
			}
			// Detaching clears validation, ship, both supply-unit fields and the train link. This
			// makes the wagon invisible to generateTrains until it is validated again.
			if (!validatedTrainPort(conn, cmbVagon)) {
				cmbVagon.setCheckValidacion(false);
				cmbVagon.setNullCodBarco();
				cmbVagon.setNullCodUnidadSumin();
				cmbVagon.setNullNUnidadSumin();
				lTren = cmbVagon.getNCargaTrenes();
				cmbVagon.setNullNCargaTrenes();
			}
			cmbVagon.update(conn);
		}
		
		return lTren;
		
	}
	
	/**
	 * Si el tren estuviera validado para descarga en el puerto devuelve true 
	 * @param conn
	 * @param cmbVagon
	 * @return
	 * @throws SQLException
	 */
	private static boolean validatedTrainPort(Connection conn, CencmbCargaVagones cmbVagon) throws SQLException 	{
		boolean validateTrainPort = false;
		CencmbCargaTrenes cmbTren;
		
		// The result is true only when the wagon has a train, that train row exists, and its
		// port-unload validation is non-null and true; every other case returns false.
		if (!cmbVagon.isNullNCargaTrenes()) {
			cmbTren = CencmbCargaTrenes.read(conn, cmbVagon.getNCargaTrenes());
			
			if (cmbTren != null) {
				if ((!cmbTren.isNullValidacionDescargaPuerto()) && (cmbTren.getValidacionDescargaPuerto())) {
					validateTrainPort = true;
				}
			}
		}
		
		return validateTrainPort;
	}
	
	/**
	 * Obtiene el primer tren nuevo que no haya sobrepasado el número de vagones por tren, 
	 * en caso de que la semicomposición sea impar.
	 * @param conn
	 * @param cmbVagon
	 * @param date
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static CencmbCargaTrenes getTrenValidoSemiImpar(Connection conn, CencmbCargaVagones cmbVagon, Timestamp date) throws SQLException, GcgcCorruptedRegisterException 	{
				
		CencmbCargaTrenes cmbTrenValido =null;
		StringBuffer strWhere = new StringBuffer();
		List<CencmbCargaTrenes> listTrains = null;
		
		// Finds trains loaded on the wagon's day that are open: not port-validated, in the same
		// unit and below the wagon limit. Among them it keeps only those whose load time equals
		// the earliest such time at or after the wagon's semicomposition time among trains holding
		// this half or the next one. For example, half 3 at 10:00 matches the earliest open train
		// from 10:00 onwards containing half 3 or 4.
		strWhere.append("TO_CHAR(FECHA_CARGA_PUERTO_TS, 'DD-MM-YYYY') = ")
				.append("'")
				.append(CenCmbDate.getDateString(date, "dd-MM-yyyy"))
				.append("'")
				.append(" AND (VALIDACION_DESCARGA_PUERTO IS NULL OR VALIDACION_DESCARGA_PUERTO = 0)")
				.append(" AND N_UNIDAD_SUMIN = ")
				.append(cmbVagon.getNUnidadSumin())
				.append(" AND NUMERO_VAGONES < ")
				.append(numWagonTrain)
				.append(" AND FECHA_CARGA_PUERTO_TS = (SELECT MIN(FECHA_CARGA_PUERTO_TS)")
				.append(" FROM CENCMB_CARGA_TRENES MAXTREN")
				.append(" WHERE (MAXTREN.VALIDACION_DESCARGA_PUERTO IS NULL")
				.append(" OR MAXTREN.VALIDACION_DESCARGA_PUERTO = 0)")
				.append(" AND MAXTREN.N_UNIDAD_SUMIN = ")
				.append(cmbVagon.getNUnidadSumin())
				.append(" AND MAXTREN.NUMERO_VAGONES < ")
				.append(numWagonTrain)
				.append(" AND MAXTREN.FECHA_CARGA_PUERTO_TS >= ")
				.append(" TO_DATE('")
				.append(CenCmbDate.getDateString(date, "yyyy-MM-dd HH:mm:ss"))
				.append("', 'yyyy-MM-dd HH24:mi:ss')")
				.append(" AND MAXTREN.N_CARGA_TRENES IN (")
				.append(" SELECT N_CARGA_TRENES FROM CENCMB_CARGA_VAGONES VAGON")
				.append(" WHERE VAGON.N_CARGA_TRENES IS NOT NULL")
				.append(" AND (VAGON.SEMICOMPOSICION = ")
				.append(cmbVagon.getSemicomposicion())
				.append(" OR VAGON.SEMICOMPOSICION = ")
				.append(cmbVagon.getSemicomposicion()+1)
				.append(")))");
		
		// No ordering is requested; the first row returned is used and null means no train
		// qualifies.
		listTrains = CencmbCargaTrenes.search(conn, strWhere.toString(), "");
		
		if (!listTrains.isEmpty()) {
			cmbTrenValido = (CencmbCargaTrenes) listTrains.get(0);
		}
		
		return cmbTrenValido;
	}
	/**
	 * Obtiene el último tren existente que no haya sobrepasado el número de vagones por tren,
	 * en caso de que la semicomposición sea par.
	 * @param conn
	 * @param cmbVagon
	 * @param date
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static CencmbCargaTrenes getTrenValidoSemiPar(Connection conn, CencmbCargaVagones cmbVagon, Timestamp date) throws SQLException, GcgcCorruptedRegisterException 	{
				
		CencmbCargaTrenes cmbTrenValido =null;
		StringBuffer strWhere = new StringBuffer();
		List<CencmbCargaTrenes> listTrains = null;
		Timestamp fechaJornadaAnt = null;
		
		// For the first semicomposition of the day, the search window reaches back to the last
		// semicomposition time of the previous day, so an even half can join a train begun the day
		// before. Otherwise the window starts at midnight of the wagon's day.
		if (esPrimeraSemiJornada(conn, cmbVagon, date)) {
			
			fechaJornadaAnt = getFechaJornadaAnterior(conn, date);
		}
		
		if (fechaJornadaAnt == null) {
			fechaJornadaAnt = Timestamp.valueOf(CenCmbDate.getDateString(date, "yyyy-MM-dd") + " 00:00:00");
		}
		
		// Finds open trains in the same unit and below the limit whose load time lies between the
		// window start and the wagon's semicomposition time. It keeps those at the latest such
		// time among trains holding this half or the previous one. For example, half 4 at 14:00
		// matches the most recent open train up to 14:00 containing half 4 or 3.
		strWhere.append("FECHA_CARGA_PUERTO_TS BETWEEN TO_DATE('")
				.append(CenCmbDate.getDateString(fechaJornadaAnt, "yyyy-MM-dd HH:mm:ss"))
				.append("', 'yyyy-MM-dd HH24:mi:ss')")
				.append(" AND TO_DATE('")
				.append(CenCmbDate.getDateString(date, "yyyy-MM-dd HH:mm:ss"))
				.append("', 'yyyy-MM-dd HH24:mi:ss')")
				.append(" AND (VALIDACION_DESCARGA_PUERTO IS NULL OR VALIDACION_DESCARGA_PUERTO = 0)")
				.append(" AND N_UNIDAD_SUMIN = ")
				.append(cmbVagon.getNUnidadSumin())
				.append(" AND NUMERO_VAGONES < ")
				.append(numWagonTrain)
				.append(" AND FECHA_CARGA_PUERTO_TS = (SELECT MAX(FECHA_CARGA_PUERTO_TS)")
				.append(" FROM CENCMB_CARGA_TRENES MAXTREN")
				.append(" WHERE (MAXTREN.VALIDACION_DESCARGA_PUERTO IS NULL")
				.append(" OR MAXTREN.VALIDACION_DESCARGA_PUERTO = 0)")
				.append(" AND MAXTREN.N_UNIDAD_SUMIN = ")
				.append(cmbVagon.getNUnidadSumin())
				.append(" AND MAXTREN.NUMERO_VAGONES < ")
				.append(numWagonTrain)
				.append(" AND MAXTREN.FECHA_CARGA_PUERTO_TS <= ")
				.append(" TO_DATE('")
				.append(CenCmbDate.getDateString(date, "yyyy-MM-dd HH:mm:ss"))
				.append("', 'yyyy-MM-dd HH24:mi:ss')")
				.append(" AND MAXTREN.N_CARGA_TRENES IN (")
				.append(" SELECT N_CARGA_TRENES FROM CENCMB_CARGA_VAGONES VAGON")
				.append(" WHERE VAGON.N_CARGA_TRENES IS NOT NULL")
				.append(" AND (VAGON.SEMICOMPOSICION = ")
				.append(cmbVagon.getSemicomposicion())
				.append(" OR VAGON.SEMICOMPOSICION = ")
				.append(cmbVagon.getSemicomposicion() - 1)
				.append(")))")
				.append("ORDER BY N_CARGA_TRENES DESC");
				
				
		listTrains = CencmbCargaTrenes.search(conn, strWhere.toString(), "");
		
		if (!listTrains.isEmpty()) {
			cmbTrenValido = (CencmbCargaTrenes) listTrains.get(0);
		}
		
		return cmbTrenValido;
	}
	/**
	 * Comprueba si la semicomposición es la primera del día.
	 * @param conn
	 * @param cmbVagon
	 * @param date
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static boolean esPrimeraSemiJornada(Connection conn, CencmbCargaVagones cmbVagon, Timestamp date) throws SQLException, GcgcCorruptedRegisterException 	{
		boolean esPrimeraSemiJornada = false;	
		StringBuffer strWhere = new StringBuffer();
		List<CencmbCargaVagones> listVagones = null; 
		CencmbCargaVagones cmbPrimerVagon = null;
	
		// Selects the wagons with the earliest weighing start time among wagons whose
		// semicomposition timestamp falls on the given day, ordered by that time.
		strWhere.append("HORA_INICIO_PESADA_TS = (SELECT MIN(HORA_INICIO_PESADA_TS)")
				.append(" FROM CENCMB_CARGA_VAGONES MINVAGON")
				.append(" WHERE TO_CHAR(MINVAGON.FECHA_HORA_SEMI_TS, 'DD-MM-YYYY') = ")
				.append("'")
				.append(CenCmbDate.getDateString(date, "dd-MM-yyyy"))
				.append("')");
		
		listVagones = CencmbCargaVagones.search(conn, strWhere.toString(), "HORA_INICIO_PESADA_TS ASC");
		
		if (!listVagones.isEmpty()) {
			cmbPrimerVagon = (CencmbCargaVagones) listVagones.get(0);
			
			if ( (cmbPrimerVagon != null) && (cmbVagon != null)) {
				// Only the semicomposition numbers are compared, so any wagon of the same half as
				// the day's earliest wagon counts as being in the first half of the day.
				if (cmbPrimerVagon.getSemicomposicion() == cmbVagon.getSemicomposicion()) {
					esPrimeraSemiJornada = true;
				}
			}		
		}
		return esPrimeraSemiJornada;
	}
	/**
	 * Obtiene la fecha anterior a la introducida como parámetro.
	 * @param conn
	 * @param date
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static Timestamp getFechaJornadaAnterior(Connection conn, Timestamp date) throws SQLException, GcgcCorruptedRegisterException {
		
		Date fechaJornadaAnt = null;
		Timestamp fJornadaAnt = null;		
		StringBuffer strWhere = new StringBuffer(50);
		
		// Takes the latest semicomposition timestamp of any wagon strictly before midnight of the
		// given day; that instant marks the end of the previous working day.
		strWhere.append("FECHA_HORA_SEMI_TS")
				.append(" < ")
				.append("TO_DATE('")
				.append(CenCmbDate.getDateString(date))
				.append("','YYYY-MM-DD')");
		
		// A null result, when there are no earlier wagons, is returned as null; otherwise the
		// value is widened to a Timestamp with the same milliseconds.
		fechaJornadaAnt = (Date) CencmbCargaVagones.maxByCriteria(conn, strWhere.toString(), "FECHA_HORA_SEMI_TS");
		
		if (fechaJornadaAnt != null) {
			fJornadaAnt = new Timestamp(fechaJornadaAnt.getTime());
		}
		return fJornadaAnt;
	}
	/**
	 * Asignación del número de cada tren;
	 * @param conn
	 * @param jornadaDia
	 * @param nUser
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void updateNumTrains(Connection conn, Timestamp jornadaDia, long nUser) throws SQLException, GcgcCorruptedRegisterException {
		
		StringBuffer strWhere;
		List<CencmbCargaTrenes> listTrains;
		List<CencmbCargaVagones> listWagons;
		CencmbCargaTrenes cmbCargaTrenes;
		long numeration;
		long nUnidadSumin = 0L;
		Map<Long, Timestamp> mapUdSumin = new HashMap<Long, Timestamp>();
		String strOrder;
		boolean primeraSemi;
		
		strWhere = new StringBuffer(300);
		// Collects the distinct supply units that have a train loaded on the given day; each unit
		// is then numbered separately.
		strWhere.append("TO_CHAR(FECHA_CARGA_PUERTO_TS, 'DD-MM-YYYY') = ")
				.append("'")
				.append(CenCmbDate.getDateString(jornadaDia, "dd-MM-yyyy"))
				.append("'");	
		
		listTrains = CencmbCargaTrenes.search(conn, strWhere.toString(), "");
		
		for (CencmbCargaTrenes cmbCargaTren : listTrains) {
			if (!mapUdSumin.containsKey(cmbCargaTren.getNUnidadSumin())) {
				mapUdSumin.put(cmbCargaTren.getNUnidadSumin(), jornadaDia);
			}
		}
		
		Iterator<Long> iUdSumin = mapUdSumin.keySet().iterator();
		while (iUdSumin.hasNext()) {
			
			nUnidadSumin = (Long) iUdSumin.next();
			jornadaDia	 = (Timestamp) mapUdSumin.get(nUnidadSumin);
			
			strWhere = new StringBuffer(300);
			// For each unit it fetches the first wagon of each of that day's trains, ordered by
			// semicomposition time, so trains are numbered in the order their first halves were
			// formed.
			strWhere.append("N_CARGA_VAGONES IN (SELECT PRIMER_VAGON_TREN FROM CENCMB_CARGA_TRENES WHERE ")
					.append(" TO_CHAR(FECHA_CARGA_PUERTO_TS, 'DD-MM-YYYY') = ")
					.append("'")
					.append(CenCmbDate.getDateString(jornadaDia, "dd-MM-yyyy"))
					.append("'")
					.append(" AND N_UNIDAD_SUMIN = ")
					.append(nUnidadSumin)
					.append(")");	
		
			strOrder = "FECHA_HORA_SEMI_TS";
			
			listWagons = CencmbCargaVagones.search(conn, strWhere.toString(), strOrder);
			
			numeration  = 0;
			primeraSemi = true;
			
			for (CencmbCargaVagones cmbCargaVagon : listWagons) {
		
				// A first wagon whose own numbering is 1 restarts the train count at 1. Otherwise
				// the first train of the unit continues from the previous day's last number and
				// later trains add one each. For example, with a previous last number of 8 and
				// first-wagon numbers 5, 1, 7, 3, the trains get 9, 1, 2, 3.
				if (cmbCargaVagon.getNumeracion() == 1) {
					numeration  = 1;
					primeraSemi = false;
				} else {	
					if (primeraSemi) {
						numeration  = getNumTrainLastDay(conn, jornadaDia, nUnidadSumin);
						primeraSemi = false;					
					}
					numeration++;
				}
				
				// The train is read through the wagon's train link, which for a first wagon points
				// back at the train being numbered.
				cmbCargaTrenes = CencmbCargaTrenes.read(conn, cmbCargaVagon.getNCargaTrenes());
				
				cmbCargaTrenes.setNumeracion(numeration);
				cmbCargaTrenes.setNUsuario(nUser);
				cmbCargaTrenes.setFecHorActExtended(new Date(System.currentTimeMillis()));
				cmbCargaTrenes.update(conn);
			}
		}	
	}
	/**
	 * Obtiene la numeración del último tren del dia anterior.
	 * @param conn
	 * @param jornadaDia
	 * @param nUnidadSumin 
	 * @return
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static long getNumTrainLastDay(Connection conn, Timestamp jornadaDia, long nUnidadSumin) throws SQLException, GcgcCorruptedRegisterException 	{
		long numerationLastTrain	= 0L;
		
		Timestamp fechaJornadaAnt = null;
		
		StringBuffer strWhere = new StringBuffer(300);
		
		// The previous working day is the day of the latest semicomposition before this one, which
		// may be more than one calendar day earlier.
		fechaJornadaAnt	= getFechaJornadaAnterior(conn, jornadaDia); 
		
		strWhere.append(" TO_CHAR(FECHA_CARGA_PUERTO_TS, 'DD-MM-YYYY') = ")
				.append("'")
				.append(CenCmbDate.getDateString(fechaJornadaAnt, "dd-MM-yyyy"))
				.append("'")		
				.append(" AND N_UNIDAD_SUMIN = ")
				.append(nUnidadSumin);
		
		// Ordering by load time descending puts that day's last train first. When the unit had no
		// train on that day, 0 is returned, so numbering restarts at 1.
		String strOrder = "FECHA_CARGA_PUERTO_TS DESC";
		CencmbCargaTrenes ultimoTrenJornadaAnt = null;
		
		List<CencmbCargaTrenes> listWagons = CencmbCargaTrenes.search(conn, strWhere.toString(), strOrder);
		
		if (!listWagons.isEmpty()) {
			ultimoTrenJornadaAnt = (CencmbCargaTrenes) listWagons.get(0);
			numerationLastTrain	= ultimoTrenJornadaAnt.getNumeracion();
		}
		
		return numerationLastTrain;
	}	
}

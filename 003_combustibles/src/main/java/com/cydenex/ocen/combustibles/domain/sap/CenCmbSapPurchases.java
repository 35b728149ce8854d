/*
 * Turns the purchases, preloads and prebills of one consumption-ratio run for one plant into
 * CencmbSapApuntes accounting notes. calculateNotesSap first loads every global code into instance
 * fields through getConstantes. It then builds NotesSap items from payment purchases, fuel
 * prebills, preloads and the three result sets of the CENCMB_INIT_SAP_PEAJES query system, and
 * hands each non-empty list to insertarApuntesSAP. For each item, insertarApuntesSAP reads the
 * supply unit and delivery frame, picks the operation type, reference, quantity, plant, society
 * and accounting concepts, and then inserts or updates the note. Depending on the operation and
 * the user parameters, copyNote also inserts a related counter note, and actualizarEstimado stamps
 * the ratio id on the source row.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.bill.pay_fact.CenCmbCommonPreBill;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.persistence.adm.CencmbServiciosConceptos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrecargos;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoServ;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every field below except log and qsMethodPeajes is reassigned by getConstantes at the start of
 * each calculateNotesSap call. All helpers that build WHERE clauses or choose operations read
 * these fields, so calling them before getConstantes leaves them working with empty codes and
 * zeros.
 */
public class CenCmbSapPurchases
{
	/** The operation code by entries in central plant */
	private String typeOperationEC = "";
	/** The operation internal entries between stocks */
	private String typeOperationIE = "";
	/** The operation code to negate the purchases only of central in plant */
	private String typeOperationCC = "";
	/** The operation code to negate the purchases only of stocks with CI */
	private String typeOperationCI = "";
	/** The type of coal import */
	private long typeCoalImport = 0;
	/** The type of coal import CV */
	private long typeCoalImportCv = 0;
	/** The subtype of coal import CV */
	private long subtypeCoalImportCv = 0;
	/** The subtype of coal import */
	private long subtypeCoalImport = 0;
	/**
	 * Fuel type and subtype pair read from the global constants CMB_fuel_type_hydrocarbons and
	 * CMB_fuel_subtype_HC_coke_petr. For a non-coal unit on a plant frame, insertarApuntesSAP uses
	 * this pair to decide between typeOperationEP and typeOperationEC.
	 */
	private long typeCoque = 0;
	private long subtypeCoque = 0;
	/** The trace */
	private Log log = Log.getInstance();
    /** The querySystem name for the tolls and deviations prebills */
    private final String qsMethodPeajes = "CENCMB_INIT_SAP_PEAJES";
    /** The accounted state of the prebills */
    private String statePrebillCon = "";
    /** The calculated state of the prebills */
    private String statePrebillCal = "";
    /** For type of prebill of fuel */
    private String typePrebillFuel = "";
    /** The accounted state of the payment purchases */
    private String stateComprPagoCon = "";
    /** The annulled state of the payment purchases */
    private String stateComprPagoAnu = "";
    /** The euro currency code */
    private long coinEuro = 0;
    /** The reference */
    private String referencia = "";
    /**
     * Prefix of the reference of toll notes. insertarApuntesSAP appends the two-digit month and
     * the two-digit year of the ratio date to it.
     */
    private String referenciaPeajes = "";
    /**
     * Expense type codes compared with NotesSap.codTipoGasto in the toll branch of
     * insertarApuntesSAP: the fixed one selects typeOperationPF and the variable one selects
     * typeOperationPV.
     */
    private String tipoGastoFI = "";
    private String tipoGastoVA = "";
    /** The operation types for fixed and variable tolls */
    private String  typeOperationPF = "";
    private String  typeOperationPV = "";
    /**
     * Prebill type codes that set a deviation note's tipoConcepto to CS, LI or CC, and that choose
     * which lookup getTipoGasto runs.
     */
    private String typePrefacSER = "";
    private String typePrefacLIB = "";
    /**
     * State written on every note that insertarApuntesSAP builds, whether the note is new or
     * reused.
     */
    private String stateNotSend = "";
    /**
     * Counter operation that copyNote inserts for every note whose operation is typeOperationEP,
     * even when the EP note itself is not inserted.
     */
    private String typeOperationCP = "";
    private String typeOperationEP = "";
    /**
     * Operation given to notes of an AL supply unit whose frame is of type IN; these notes also
     * get no plant.
     */
    private String typeOperationCB = "";

	/**
	 * This method generates the SAP notes of the purchases, preloads, tolls and deviations of the ratios
	 *
	 * @param conn The connection to the database
	 * @param connProcess The connection with the processes
	 * @param lonCodCentral The id of central
	 * @param lonNRatiosConsumo The ratios identifier
	 * @param datFecRatio The fecha of ratios
	 * @param errorBundle The resource bundle to errors
	 * @param cmbBdiElements The common table of CEN_CMB_BDI_ELEMENTOS
	 * @param language This object contains a description of a language
     * @param country This object contains a description of a country
     * @param profile A profile represents a set of permissions of a determined application for a determined user
     * @param user This class represents the User, information like if is a User or SubUser, name, language, some other fields
     * @param idElementos The identifier of the element in the table BD.CEN_CMB_BDI_ELEMENTOS
     * @param lSequence The maximum secuence of mistakes
     * @param lstSupplyUnit Position 0: the IN clause of the supply units; position 1: the list of supply units
     * @param classDocument The argument of the document class for note
	 * @exception Exception System exception
	 */
	public void calculateNotesSap(Connection conn, Connection connProcess, long lonCodCentral, long lonNRatiosConsumo, Date datFecRatio, ResourceBundle errorBundle, CenCmbBdiElements cmbBdiElements, Language language, Country country, Profile profile, User user, long idElementos, long lSequence, List lstSupplyUnit, String classDocument) throws Exception
    {
	    log.trace("Start calculateNotesSap");
		List listDatas = new ArrayList();
		boolean hasTolls = false;

		//Initialize needed constants
        getConstantes(conn, errorBundle);
		
		// Position 0 holds the IN clause text that the builders append directly after
		// N_UNIDAD_SUMIN. An empty string means the caller found no supply units, so payment
		// purchases, fuel prebills and preloads are all skipped and only the ratio-based prebill
		// queries run.
		String strSupplyUnit = (String) lstSupplyUnit.get(0);

		if (!strSupplyUnit.equals(""))
		{
			// Payment purchases are processed first, then fuel prebills, then preloads. Each list
			// gets its own insertarApuntesSAP call with peajes false, so none of these notes can
			// take the toll operation types.
			List listComprPago = getListComprPago(conn, lonNRatiosConsumo, strSupplyUnit);
			if (!listComprPago.isEmpty())
			    insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, listComprPago, false, idElementos, lSequence, classDocument, false, cmbBdiElements);
		}
		
		if (!strSupplyUnit.equals(""))
		{
		    List listPrebillFuel = getListPrebillFuel(conn, lonNRatiosConsumo, strSupplyUnit, datFecRatio, errorBundle);
			if (!listPrebillFuel.isEmpty())
			    insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, listPrebillFuel, false, idElementos, lSequence, classDocument, false, cmbBdiElements);
		      
            // Preloads take the unit objects in position 1 instead of the IN clause, because
            // getPreLoadOnCentral classifies each unit by transit before querying.
            List lstPrecargos = getPreLoadOnCentral(conn, (List) lstSupplyUnit.get(1), datFecRatio, user, errorBundle);
            if (!lstPrecargos.isEmpty())
                insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, lstPrecargos, false, idElementos, lSequence, classDocument, true, cmbBdiElements);
		}

		listDatas = getListPrebillPeajesAndDeviations(conn, lonNRatiosConsumo, errorBundle, language, country, profile, user, datFecRatio);
		
        // hasTolls applies only to the free, service and toll-deviation lists (indexes 0, 1 and
        // 3). The deviation list at index 2 always goes with false, so its notes never get
        // typeOperationPF or typeOperationPV.
        hasTolls = CenCmbSapUtil.hasTolls(lonCodCentral, conn, errorBundle, "FIR");		
		
		if (!((List)listDatas.get(0)).isEmpty())
		    insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, (List) listDatas.get(0), hasTolls, idElementos, lSequence, classDocument, false, cmbBdiElements);

		if (!((List)listDatas.get(1)).isEmpty())
		    insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, (List) listDatas.get(1), hasTolls, idElementos, lSequence, classDocument, false, cmbBdiElements);
		
		if (!((List)listDatas.get(2)).isEmpty())
			insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, (List) listDatas.get(2), false, idElementos, lSequence, classDocument, false, cmbBdiElements);
		
		if (!((List)listDatas.get(3)).isEmpty())
		    insertarApuntesSAP(conn, connProcess, user.getId(), lonNRatiosConsumo, lonCodCentral, datFecRatio, errorBundle, (List) listDatas.get(3), hasTolls, idElementos, lSequence, classDocument, false, cmbBdiElements);

		log.trace("End calculateNotesSap");
    }
    
    /**
     * Finds preloads in state CAL with no deviation group whose FEC_DESDE equals the ratio date,
     * and converts them into NotesSap items tagged PR. For units with transit it only matches
     * preloads that have no ratio yet; for units without transit it matches regardless of
     * N_RATIOS_CONSUMO. Transit rows come first in the result.
     */
    private List getPreLoadOnCentral(Connection conn, List lstUnidadSumin, Date datFecRatio, User user, ResourceBundle errorBundle) throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
    {
    	log.trace("Start getPreLoadFuel");
    	List lstPrecargos = new ArrayList();
    	List lstPrecargosNoTransit = new ArrayList();
		CencmbUnidadSumin cmbSupplyUnit;
		StringBuffer sbUSTransit = new StringBuffer();
		StringBuffer sbUSNoTransit = new StringBuffer();
		StringBuffer sbQueryTransit = new StringBuffer();
		StringBuffer sbQueryNoTransit = new StringBuffer();
		
		// Splits the unit ids into two comma-separated lists. For example, units 10 (transit), 11
		// and 12 give "10" for the transit query and "11,12" for the other. The leading comma
		// check keeps the IN list from starting with a comma.
		for (int i = 0; i < lstUnidadSumin.size(); i++)
		{
			cmbSupplyUnit = (CencmbUnidadSumin) lstUnidadSumin.get(i);
			if (CenCmbSapUtil.hasTransit(conn, cmbSupplyUnit.getNUnidadSumin()))
			{
			    if (sbUSTransit.length() > 0)
                    sbUSTransit.append(',');
			    sbUSTransit.append(cmbSupplyUnit.getNUnidadSumin());
			}
			else
			{
			    if (sbUSNoTransit.length() > 0)
			        sbUSNoTransit.append(',');
			    sbUSNoTransit.append(cmbSupplyUnit.getNUnidadSumin());
			}
		}
		
        // Only the transit query adds N_RATIOS_CONSUMO IS NULL, so a transit preload already
        // stamped by actualizarEstimado in an earlier run is not picked up again.
        if (sbUSTransit.length() > 0)
        {
		    sbQueryTransit.append("IN (").append(sbUSTransit).append(") ");
		    StringBuffer strWhere = new StringBuffer(1000);    	 
             
            strWhere.append("COD_ESTADO = '").append("CAL")
                    .append("' AND N_GRUPO_DESVIOS IS NULL AND N_UNIDAD_SUMIN ").append(sbQueryTransit.toString())
                    .append(" AND FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio))
                    .append("', 'YYYY-MM-DD')")
                    .append(" AND N_RATIOS_CONSUMO IS NULL");
            
            lstPrecargos = CencmbPrecargos.search(conn, strWhere.toString(), "");
        }
        
        // When one of the two lists is empty its query is skipped, and its result stays an empty
        // list.
        if (sbUSNoTransit.length() > 0)
        {
            sbQueryNoTransit.append("IN (").append(sbUSNoTransit).append(") ");
            StringBuffer strWhere = new StringBuffer(1000);       
             
            strWhere.append("COD_ESTADO = '").append("CAL")
                    .append("' AND N_GRUPO_DESVIOS IS NULL AND N_UNIDAD_SUMIN ").append(sbQueryNoTransit.toString())
                    .append(" AND FEC_DESDE = TO_DATE('").append(CenCmbDate.getDateString(datFecRatio))
                    .append("', 'YYYY-MM-DD')");

            lstPrecargosNoTransit = CencmbPrecargos.search(conn, strWhere.toString(), "");
        }
		
    	// Non-transit preloads are appended after the transit ones into the first list, which is
    	// the result returned by the transit search when that search ran.
    	for (int i = 0; i < lstPrecargosNoTransit.size(); i++)
    		lstPrecargos.add(lstPrecargosNoTransit.get(i));

    	// The user parameter is read once per call. When it is S, every preload found is also
    	// passed to associationPreloadToBillNothing as a side effect of building the list.
    	String mejRetenerFacturasToM2 = CenCmbParamFuncComb.getParamStringByUser(conn, user.getId(), "MEJ_RETENER_FACTURAS_SAP_TO_M2", errorBundle);
    	List listNotesSap = new ArrayList();
    	for (int i = 0; i < lstPrecargos.size(); i++)
        {
		    CencmbPrecargos cmbPrecargo = (CencmbPrecargos) lstPrecargos.get(i);
	        NotesSap notesSap = new NotesSap();
		    
	        notesSap.nUnidadSumin = cmbPrecargo.getNUnidadSumin();
	        // The *2 amount becomes importeSistema, which insertarApuntesSAP writes as ImporteEur.
	        // The plain amount becomes importeOrigen, which is written as ImporteDocu in the
	        // currency of nMoneda.
	        notesSap.importeSistema = cmbPrecargo.getImpPrecargo2();
	        notesSap.importeOrigen = cmbPrecargo.getImpPrecargo();
	        notesSap.nPrecargos = cmbPrecargo.getNPrecargos();
	        notesSap.codPrecargo = cmbPrecargo.getCodPrecargo();
	        notesSap.compras = cmbPrecargo.getCantidad();
	        // Tag PR makes insertarApuntesSAP fill NPrecargos and take the assignment text from
	        // codPrecargo.
	        notesSap.codFacturReal = "PR";
	        notesSap.nMoneda = cmbPrecargo.getNMonedaPrec();
	        notesSap.nMarcosEntrega = cmbPrecargo.getNMarcosEntrega();
	        // Unlike the other builders, this one copies the preload's own type code as
	        // tipoConcepto. Later steps react only to the values CC and LI.
	        notesSap.tipoConcepto = cmbPrecargo.getCodTipoPrec();
	        notesSap.nConceptosMarco = cmbPrecargo.getNConceptosMarco();
	        listNotesSap.add(notesSap);
	        
	        //Asociate Preload to fictitious
            if ("S".equals(mejRetenerFacturasToM2))
                CenCmbCommonPreBill.associationPreloadToBillNothing(conn, user, errorBundle, cmbPrecargo);
        }
		
        log.trace("End getPreLoadFuel");
        return listNotesSap;
    }
    
    /**
     * Reads accounted, version-1 fuel prebills of this ratio and supply units that have no
     * deviation group, and tags them FA with concept type CC. When the CMB_act_V2015_RQ18_Bocamina
     * flag is true, the clause from getPrebillNoRatio is ORed in, which also matches prebills of
     * the ratio month that are not tied to any ratio.
     */
    private List getListPrebillFuel(Connection conn, long nRatiosConsumo, String inNUnidadSumin, Date dateRatio, ResourceBundle errBundle) throws SQLException, BusinessRuleException
    {
    	log.trace("Start getListPrebillFuel");
    	List lstPrefacturas = new ArrayList();
		StringBuffer strWhere = new StringBuffer(1000);
		// The first condition is wrapped in parentheses so that the optional OR joins two complete
		// groups instead of binding only to the last term.
		strWhere.append("(N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
		.append(" AND COD_ESTADO = '").append(statePrebillCon)
		.append("' AND COD_TIPO_PREF = '").append(typePrebillFuel)
		.append("' AND COD_VERSION = 1 AND N_GRUPO_DESVIOS IS NULL AND N_UNIDAD_SUMIN ").append(inNUnidadSumin).append(") ");
		//bocamina
		boolean mejBocamina = CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", errBundle);
		if (mejBocamina)
            strWhere.append(" OR (").append(getPrebillNoRatio(conn, inNUnidadSumin, dateRatio)).append(") ");
		lstPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");
    	
	    List listNotesSap = new ArrayList();
    	for (int i = 0; i < lstPrefacturas.size(); i++)
        {
	        CencmbPrefacturas cmbPrefacturas = (CencmbPrefacturas) lstPrefacturas.get(i);
	        NotesSap notesSap = new NotesSap();
	        
	        notesSap.nUnidadSumin = cmbPrefacturas.getNUnidadSumin();
	        notesSap.importeSistema = cmbPrefacturas.getImpPrefact2();
	        notesSap.importeOrigen = cmbPrefacturas.getImpPrefact();
	        notesSap.nPrefacturas = cmbPrefacturas.getNPrefacturas();
	        notesSap.codPrefac = cmbPrefacturas.getCodPrefac();
	        notesSap.compras = cmbPrefacturas.getCantidad();
	        notesSap.codFacturReal = "FA";
	        notesSap.nMoneda = cmbPrefacturas.getNMonedaPref();
	        // The frame is not stored on the prebill itself; it is reached through the prebill's
	        // marco concept row.
	        notesSap.nMarcosEntrega = CencmbConceptosMarco.read(conn, cmbPrefacturas.getNConceptosMarco()).getNMarcosEntrega();
	        notesSap.tipoConcepto = "CC";
	        notesSap.nConceptosMarco = cmbPrefacturas.getNConceptosMarco();
	        listNotesSap.add(notesSap);
    	}
    	log.trace("End getListPrebillFuel");
		return listNotesSap;
    }
    
    private List getListComprPago(Connection conn, long nRatiosConsumo, String inNUnidadSumin) throws SQLException
    {
    	/**
    	 * Obtenemos las compras pagos contabilizadas de las unidades de suministro que cuelgan de esos ratios, con N_GRUPO_DESVIOS nulo,
    	 * y sin una versión anterior de la misma con estado anulada y n_grupo_desvios no nulo
    	 */
		log.trace("Start getListComprPago");
    	 
		List lstComprPago = new ArrayList();
		StringBuffer strWhere = new StringBuffer(1000);
		strWhere.append("N_RATIOS_CONSUMO = ").append(nRatiosConsumo)
		.append(" AND COD_ESTADO = '").append(stateComprPagoCon)
		.append("' AND N_UNIDAD_SUMIN ").append(inNUnidadSumin)
		.append(" AND N_GRUPO_DESVIOS IS NULL")
		.append(" AND NOT EXISTS (SELECT * FROM CENCMB_COMPR_PAGO CP")
		.append(" WHERE CP.N_COMPR_VERSION = CENCMB_COMPR_PAGO.N_COMPR_VERSION AND")
		.append(" CP.COD_VERSION < CENCMB_COMPR_PAGO.COD_VERSION AND")
		.append(" CP.N_GRUPO_DESVIOS IS NOT NULL AND")
		.append(" COD_ESTADO = '").append(stateComprPagoAnu).append("')");

		lstComprPago = CencmbComprPago.search(conn, strWhere.toString(), "");

		List listNotesSap = new ArrayList();
		for (int i = 0; i < lstComprPago.size(); i++)
        {
		    CencmbComprPago cmbComprPago = (CencmbComprPago) lstComprPago.get(i);
	        NotesSap notesSap = new NotesSap();
	        
	        notesSap.nUnidadSumin = cmbComprPago.getNUnidadSumin();
	        notesSap.importeSistema = cmbComprPago.getImpCompr2();
	        notesSap.importeOrigen = cmbComprPago.getImpCompr();
	        notesSap.nComprPago = cmbComprPago.getNComprPago();
	        notesSap.codComprPago = cmbComprPago.getCodCompPago();
	        notesSap.compras = cmbComprPago.getCantidad();
	        // Tag CP sends insertarApuntesSAP to the branch that fills NComprPago and takes the
	        // assignment text from codComprPago.
	        notesSap.codFacturReal = "CP";
	        notesSap.nMoneda = cmbComprPago.getNMonedaCompr();
	        notesSap.nMarcosEntrega = CencmbConceptosMarco.read(conn, cmbComprPago.getNConceptosMarco()).getNMarcosEntrega();
	        notesSap.tipoConcepto = "CC";
	        notesSap.nConceptosMarco = cmbComprPago.getNConceptosMarco();
	        listNotesSap.add(notesSap);
        }
		log.trace("End getListComprPago");
        return listNotesSap;
    }
    
    /**
     * Returns the lists of free prebills, service prebills, deviations and toll deviations, in that order
     */
	private List getListPrebillPeajesAndDeviations(Connection conn, long lonNRatiosConsumo, ResourceBundle bundle, Language language, Country country, Profile profile, User user, Date dateRatio) throws Exception
    {
		CencmbPrefacturas cmbPref = null;
    	CencmbConceptosMarco cmbConcepto = null;
    	List listPrefacturas = new ArrayList();
    	List listPrebillSer = new ArrayList();
    	List listPrebillLib = new ArrayList();
        List listPrebillDes = new ArrayList();
        List listPrebillDesTolls = new ArrayList();
        GcqsQuerySystem querySystem = null;
        Vector vArguments = new Vector();
		Vector vArgQuery1 = new Vector();
		Vector vArgQuery2 = new Vector();
		Vector vArgQuery3 = new Vector();
		Vector vResults = null;
		ResultSet rs = null;

		String subtipoGN = "";

		log.trace("Start getListPrebillPeajes");
		// The parameter is read before the try block, so a failure here reaches the caller as it
		// is instead of being wrapped as errReadingRegister.
		String generateNotePFv1 = CenCmbParamFuncComb.getParamStringByUser(conn,user.getId(), "generateNotePFv1", bundle);
		try
		{
			subtipoGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", bundle);
			
			// Each of the three queries configured under CENCMB_INIT_SAP_PEAJES receives the ratio
			// id as its only argument, and the argument vectors are matched to the queries by
			// position.
			vArgQuery1.add(Long.toString(lonNRatiosConsumo));
			vArgQuery2.add(Long.toString(lonNRatiosConsumo));
			vArgQuery3.add(Long.toString(lonNRatiosConsumo));

			vArguments.addElement(vArgQuery1);
			vArguments.addElement(vArgQuery2);
			vArguments.addElement(vArgQuery3);

			querySystem = new GcqsQuerySystem(qsMethodPeajes, vArguments, user.getId(), user.getName(), profile.getId(), language.getLanguageCode(), country.getCountryCode());
			querySystem.setConnection(conn);
			querySystem.execute();
			vResults = querySystem.getResults();

			// Element 1 of each per-query result vector is the ResultSet. Result 0 feeds the free
			// list, result 1 the service list and result 2 the deviation lists.
			rs = (ResultSet) ((Vector)vResults.get(0)).get(1);
			
			while (rs.next())
		    {
				NotesSap ldsPrefactLib = new NotesSap();
				ldsPrefactLib.nSumin = rs.getLong("N_SUMIN");
				ldsPrefactLib.codTipoGasto = rs.getString("COD_TIPO_GASTO");
				// Both amounts come from IMP_PREFACT2, so the EUR amount and the document amount
				// of a free or service note are always equal.
				ldsPrefactLib.importeSistema = rs.getDouble("IMP_PREFACT2"); 
				ldsPrefactLib.importeOrigen = rs.getDouble("IMP_PREFACT2");
			    ldsPrefactLib.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			    ldsPrefactLib.nPrefacturas = rs.getLong("N_PREFACTURAS");
			    ldsPrefactLib.codPrefac = rs.getString("COD_PREFAC");
			    ldsPrefactLib.codFacturReal = "FA";
			    ldsPrefactLib.compras = rs.getDouble("CANTIDAD");
			    ldsPrefactLib.nMoneda = coinEuro;
			    // The prebill is read again only to reach its marco concept, which gives both the
			    // frame and nConceptosMarco. insertarApuntesSAP later uses nConceptosMarco in
			    // checkOperations.
			    cmbPref = CencmbPrefacturas.read(conn, ldsPrefactLib.nPrefacturas); 
	            cmbConcepto = CencmbConceptosMarco.read(conn, cmbPref.getNConceptosMarco());
	            ldsPrefactLib.nMarcosEntrega = cmbConcepto.getNMarcosEntrega();
	            ldsPrefactLib.nConceptosMarco = cmbConcepto.getNConceptosMarco();
				ldsPrefactLib.tipoConcepto = "LI"; //libre
				listPrebillLib.add(ldsPrefactLib);
			}
			
			rs = (ResultSet) ((Vector)vResults.get(1)).get(1);
			while (rs.next())
			{ 
			    NotesSap ldsPrefactServ = new NotesSap();
				ldsPrefactServ.nSumin = rs.getLong("N_SUMIN");
				ldsPrefactServ.codTipoGasto = rs.getString("COD_TIPO_GASTO");
				ldsPrefactServ.importeSistema = rs.getDouble("IMP_PREFACT2"); 
				ldsPrefactServ.importeOrigen = rs.getDouble("IMP_PREFACT2");
			    ldsPrefactServ.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
			    ldsPrefactServ.nPrefacturas = rs.getLong("N_PREFACTURAS");
			    ldsPrefactServ.codPrefac = rs.getString("COD_PREFAC");
			    ldsPrefactServ.codFacturReal = "FA";
			    ldsPrefactServ.compras = rs.getDouble("CANTIDAD");
			    ldsPrefactServ.nMoneda = coinEuro;
			    // Service rows set the frame through the same chain but leave nConceptosMarco at
			    // its default of 0.
			    ldsPrefactServ.nMarcosEntrega = CencmbConceptosMarco.read(conn, CencmbPrefacturas.read(conn, ldsPrefactServ.nPrefacturas).getNConceptosMarco()).getNMarcosEntrega();
				ldsPrefactServ.tipoConcepto = "CS"; //servicio
			    listPrebillSer.add(ldsPrefactServ);
			}
			
			rs = (ResultSet) ((Vector)vResults.get(2)).get(1);
			while (rs.next())
			{
			    // A deviation row is skipped entirely, with neither a reversing nor a new note,
			    // when regulateAndAssociateSameMonth returns true for its prebill.
			    if (!CenCmbSapUtil.regulateAndAssociateSameMonth(conn, rs.getLong("N_PREFACTURAS")))
			    {
                     // With generateNotePFv1 set to S, the old amount is reversed and the full new
                     // amount is posted. For IMP_PREFACT2 500 and IMP_DESVIO 30, that gives -500
                     // and +530. Otherwise only +30 is posted. Either way the net effect on the
                     // books is 30.
                     if ("S".equals(generateNotePFv1))
                     {
				        NotesSap ldsPrefactOld = new NotesSap();
					    ldsPrefactOld.nSumin = rs.getLong("N_SUMIN");
					    ldsPrefactOld.importeSistema = rs.getDouble("IMP_PREFACT2") * -1; 
					    ldsPrefactOld.importeOrigen = rs.getDouble("IMP_PREFACT2") * -1;
				        ldsPrefactOld.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
				        ldsPrefactOld.nPrefacturas = rs.getLong("N_PREFACTURAS");
				        ldsPrefactOld.codPrefac = rs.getString("COD_PREFAC");
				        ldsPrefactOld.compras = rs.getDouble("CANTIDAD");
				        ldsPrefactOld.codFacturReal = "FA";
				        ldsPrefactOld.nMoneda = coinEuro;
					    ldsPrefactOld.codTipoGasto = getTipoGasto(conn, ldsPrefactOld.nPrefacturas);
				        cmbConcepto = CencmbConceptosMarco.read(conn, CencmbPrefacturas.read(conn, ldsPrefactOld.nPrefacturas).getNConceptosMarco());
				        ldsPrefactOld.nMarcosEntrega = cmbConcepto.getNMarcosEntrega();
				        ldsPrefactOld.nConceptosMarco = cmbConcepto.getNConceptosMarco();
                        CencmbUnidadSumin objSupplyUnit = CencmbUnidadSumin.read(conn, ldsPrefactOld.nUnidadSumin);

                        if (objSupplyUnit != null)
                        {
                            // A row goes to the toll-deviation list only when its prebill type is
                            // the service or free type and the unit's fuel subtype equals
                            // CMB_Subtype_GN. Every other row goes to the plain deviation list.
                            if ((!typePrefacSER.equals(rs.getString("COD_TIPO_PREF")) &&
                                !typePrefacLIB.equals(rs.getString("COD_TIPO_PREF"))) || 
                                objSupplyUnit.getCodSubtipoCombustible() != Long.parseLong(subtipoGN))
                            {
                                if (typePrefacSER.equals(rs.getString("COD_TIPO_PREF")))
                                    ldsPrefactOld.tipoConcepto = "CS";
                                else if (typePrefacLIB.equals(rs.getString("COD_TIPO_PREF")))
                                    ldsPrefactOld.tipoConcepto = "LI";
                                else
                                    ldsPrefactOld.tipoConcepto = "CC";
                                // The reversing note is dropped when isBackNote reports it for
                                // this prebill; the new note below is still built.
                                if (!CenCmbSapUtil.isBackNote(conn, bundle, rs.getLong("N_PREFACTURAS")))
                                    listPrebillDes.add(ldsPrefactOld);
                            }
                            else
                            {
                                ldsPrefactOld.tipoConcepto = (typePrefacSER.equals(rs.getString("COD_TIPO_PREF"))) ? "CS" : "LI";
                                // In the toll case, both the reversing note and the new note are
                                // dropped when existRegulPFCombus finds a regularizing COM prebill
                                // for the same unit and month.
                                if (!existRegulPFCombus(conn, ldsPrefactOld.nUnidadSumin, dateRatio, ldsPrefactOld.nPrefacturas))
                                    listPrebillDesTolls.add(ldsPrefactOld);
                            }
                        }
                     }
			        // The new note is built for every row that passed the same-month check,
			        // whatever the value of generateNotePFv1.
			        NotesSap ldsPrefactNew = new NotesSap();
				    ldsPrefactNew.nSumin = rs.getLong("N_SUMIN");
                     if ("S".equals(generateNotePFv1))
                     {
				            ldsPrefactNew.importeSistema = rs.getDouble("IMP_PREFACT2") + rs.getDouble("IMP_DESVIO"); 
					        ldsPrefactNew.importeOrigen = rs.getDouble("IMP_PREFACT2") + rs.getDouble("IMP_DESVIO");
                     }
                     else
                     {
				        ldsPrefactNew.importeSistema = rs.getDouble("IMP_DESVIO"); 
					    ldsPrefactNew.importeOrigen = rs.getDouble("IMP_DESVIO");
                     }
				    ldsPrefactNew.nUnidadSumin = rs.getLong("N_UNIDAD_SUMIN");
				    // The new note points at the next non-annulled version of the prebill, so
				    // actualizarEstimado and the assignment refer to that version. When no such
				    // version exists, the id is -1.
				    ldsPrefactNew.nPrefacturas = getNPrefacturasNew(rs.getLong("N_PREFAC_VERSION"), rs.getLong("COD_VERSION"), conn);
				    ldsPrefactNew.codPrefac = rs.getString("COD_PREFAC");
				    ldsPrefactNew.compras = rs.getDouble("CANTIDAD");
				    ldsPrefactNew.codFacturReal = "FA";
				    ldsPrefactNew.nMoneda = coinEuro;
					ldsPrefactNew.codTipoGasto = getTipoGasto(conn, ldsPrefactNew.nPrefacturas);
				    CencmbPrefacturas pPrefacturas = CencmbPrefacturas.read(conn, ldsPrefactNew.nPrefacturas); 
				    if (pPrefacturas != null)
				    {
                        cmbConcepto = CencmbConceptosMarco.read(conn, pPrefacturas.getNConceptosMarco());
                        if (cmbConcepto != null)
                        {
	    				    ldsPrefactNew.nMarcosEntrega = cmbConcepto.getNMarcosEntrega();
	    				    ldsPrefactNew.nConceptosMarco = cmbConcepto.getNConceptosMarco();
    				    }
			        }
			        CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, ldsPrefactNew.nUnidadSumin);
			        if (cmbUS != null)
			        {
                        if ((!typePrefacSER.equals(rs.getString("COD_TIPO_PREF")) &&
                                !typePrefacLIB.equals(rs.getString("COD_TIPO_PREF"))) || 
                                cmbUS.getCodSubtipoCombustible() != Long.parseLong(subtipoGN))
                        {
                            if (typePrefacSER.equals(rs.getString("COD_TIPO_PREF")))
                                ldsPrefactNew.tipoConcepto = "CS";
                            else if (typePrefacLIB.equals(rs.getString("COD_TIPO_PREF")))
                                ldsPrefactNew.tipoConcepto = "LI";
                            else
                                ldsPrefactNew.tipoConcepto = "CC";

	    		    		listPrebillDes.add(ldsPrefactNew);
	    				}
	    				else
	    				{
	    				    // This branch is only reached for service or free prebill types, so
	    				    // any type other than the service one here means free, and gets LI.
	    				    ldsPrefactNew.tipoConcepto = (typePrefacSER.equals(rs.getString("COD_TIPO_PREF"))) ? "CS" : "LI";
                            if (!existRegulPFCombus(conn, ldsPrefactNew.nUnidadSumin, dateRatio, ldsPrefactNew.nPrefacturas))
					    	    listPrebillDesTolls.add(ldsPrefactNew);
	    				}
                     }
			    }
		    }
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(bundle, "errReadingRegister"), (long)1);
		}
		finally {
			rs = null;
			
			// The query system statements are closed on both the normal and the error path.
			if (querySystem != null)
			{
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		// calculateNotesSap reads the result by index, so this order of four lists has to match
		// the indexes it uses.
		listPrefacturas.add(listPrebillLib);
		listPrefacturas.add(listPrebillSer);
        listPrefacturas.add(listPrebillDes);
        listPrefacturas.add(listPrebillDesTolls);        
		
		log.trace("End getListPrebillPeajes");

		return listPrefacturas;
    }

    /**
     * @param conn Connection to data base
     * @param nUnidadSumin Identificator of supply unit
     * @param dateRatio Date of ratios
     * @param nPrefacturas Identificator of prebill
     * @return boolean, indicating whether prebill has relation with prebill combus that contains deviations or regularizations 
     * @throws SQLException Wrong reading in the database
     */
    
    public static boolean existRegulPFCombus(Connection conn, long nUnidadSumin, Date dateRatio, long nPrefacturas) throws SQLException
    {
        // Returns true as soon as it finds one COM prebill of the same unit that meets all of
        // these: it is linked through N_GRUPO_DESVIOS or N_GRUPO_DESVIOS_RDA to a RES deviation
        // group accounted in the ratio month, it starts in the same month as the given prebill,
        // and it is not a quantity-only regularization.
        boolean existRegul = false;
        CencmbPrefacturas cmbPrefacLibre = CencmbPrefacturas.read(conn, nPrefacturas);

        StringBuffer strWhere = new StringBuffer(500);

        strWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin)
                .append(" AND COD_TIPO_PREF = 'COM' AND (N_GRUPO_DESVIOS IN ")
                .append("(SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS WHERE ")
                .append("MES_CONTAB = TO_DATE('")
                .append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)))
                .append("','YYYY-MM-DD') AND TIPO_DESVIO = 'RES')")
                .append(" OR N_GRUPO_DESVIOS_RDA IN ")
                .append("(SELECT N_GRUPO_DESVIOS FROM CENCMB_GRUPO_DESVIOS WHERE ")
                .append("MES_CONTAB = TO_DATE('")
                .append(CenCmbDate.getDateString(CenCmbDate.firstDay(dateRatio)))
                .append("','YYYY-MM-DD') AND TIPO_DESVIO = 'RES'))");

        List listPrefacturas = CencmbPrefacturas.search(conn, strWhere.toString(), "");

        for (int i = 0; i < listPrefacturas.size(); i++)
        {
            CencmbPrefacturas cmbPrefacCom = (CencmbPrefacturas) listPrefacturas.get(i);
            // Both start dates are reduced to the first of their month before comparing, so dates
            // on day 10 and day 25 of the same month count as equal.
            if (CenCmbDate.firstDay(cmbPrefacCom.getFecDesde()).equals(CenCmbDate.firstDay(cmbPrefacLibre.getFecDesde())) &&
                !isRegulByQuantity(conn, cmbPrefacCom))
            {
                existRegul = true;
                break;
            }
        }

        return existRegul;
    }

    /**
     * @param conn Connection to data base
     * @param cmbPrefact Prebill
     * @return boolean, indicating whether prebill is regularized by quantity 
     * @exception SQLException Wrong reading in the database
     */
    private static boolean isRegulByQuantity(Connection conn, CencmbPrefacturas cmbPrefact) throws SQLException
    {
        // A prebill counts as regularized by quantity when its next version (COD_VERSION + 1 under
        // the same N_PREFAC_VERSION) exists, has not been sent to the economic system, and has
        // exactly the same quantity. For example, version 2 and unsent version 3 both with
        // quantity 100.0 give true. Only the first row of the search is checked.
        Log log = Log.getInstance();
        log.trace("Inicio isRegulByQuantity ");
        boolean isByQuantity = false;
        StringBuffer strWhere = new StringBuffer(100);
        
        strWhere.append("N_PREFAC_VERSION = ").append(cmbPrefact.getNPrefacVersion())
                .append(" AND COD_VERSION = ").append(cmbPrefact.getCodVersion() + 1);

        List listPFvPost = CencmbPrefacturas.search(conn, strWhere.toString(), "");
        
        if (!listPFvPost.isEmpty())
        {
            CencmbPrefacturas cmbPFvPost = (CencmbPrefacturas) listPFvPost.get(0);
            if (cmbPrefact != null && cmbPFvPost != null && !cmbPFvPost.getFlagEnvioSistEcon() &&
                cmbPrefact.getCantidad() == cmbPFvPost.getCantidad())
            {
                isByQuantity = true;
            }
            
        }
        log.trace("Fin isRegulByQuantity");
        return isByQuantity;
    }
    
	private static long getNPrefacturasNew(long nPrefacVersion, long codVersion, Connection conn) throws SQLException
    {
    	// Returns the id of the lowest version above codVersion whose state is not ANU. For
    	// example, after version 1, with version 2 annulled and version 3 in another state, it
    	// returns version 3's id. It returns -1 when no such version exists.
    	long result = -1;
    	List lstPrefact = null;
    	lstPrefact = CencmbPrefacturas.search(conn, "N_PREFAC_VERSION = ".concat(String.valueOf(nPrefacVersion))
    			.concat(" AND COD_VERSION > ").concat(String.valueOf(codVersion)).concat(" AND COD_ESTADO <> '")
				.concat("ANU").concat("' ORDER BY COD_VERSION ASC"), null);
    	if (!lstPrefact.isEmpty())
    		result = ((CencmbPrefacturas) lstPrefact.get(0)).getNPrefacturas();
    	
    	return result;
    }

	/**
     * Method that updates an estimation
     * 
     * @param conn Connection to data base
     * @param noteSap Estimation to update
     * @param lonNRatiosConsumo Long with the Consumption Ratios
     * @throws SQLException Exception of SQL
     * @throws GcgcCorruptedRegisterException Exception of consistence of register
     */
    public static void actualizarEstimado(Connection conn, NotesSap noteSap,long lonNRatiosConsumo) throws SQLException, GcgcCorruptedRegisterException
    {
    	//Actualizar estimado
		if (noteSap.codPrecargo != null && !"".equals(noteSap.codPrecargo))
		{
			// Checks the codes in order: preload, then payment purchase, then prebill. Only the
			// first non-empty code stamps its source row with the ratio id, and a note with none
			// of the three codes changes nothing.
			CencmbPrecargos objPreca = CencmbPrecargos.read(conn, noteSap.nPrecargos);
            objPreca.setNRatiosConsumo(lonNRatiosConsumo);
            objPreca.update(conn);
        }
        else
        if (noteSap.codComprPago != null && !"".equals(noteSap.codComprPago))
        {
            CencmbComprPago objComp = CencmbComprPago.read(conn, noteSap.nComprPago);
            objComp.setNRatiosConsumo(lonNRatiosConsumo);
            objComp.update(conn);
        }
        else
        if (noteSap.codPrefac != null && !"".equals(noteSap.codPrefac))
        {
            CencmbPrefacturas objPref = CencmbPrefacturas.read(conn, noteSap.nPrefacturas);
            objPref.setNRatiosConsumo(lonNRatiosConsumo);
            objPref.update(conn);
        }
    }
    
	private List apuntesAlmacenInOrNoTransitos( Connection conn, List listNotesSap, NotesSap noteSap, ResourceBundle errorBundle, 
												long lonCodCentral, CencmbUnidadSumin cmbUnidadSumin, CenCmbBdiElements cmbBdiElements,
												Date datFecRatio, Log log) throws SQLException, BusinessRuleException
    {
		// Splits one note across the plant's frames of the unit, in proportion to each frame's
		// purchases with loss. The split notes are appended to the list passed in, and that same
		// list is returned. insertarApuntesSAP loops over the live size of that list, so it later
		// processes every appended note itself.
		String strSupplyUnit = "IN (" + noteSap.nUnidadSumin + ")";
		Map hmFramesEC = CenCmbSapUtil.getFrameDeliveryInCentralByUs(conn, strSupplyUnit, errorBundle);
		
		for (Iterator iter = hmFramesEC.keySet().iterator(); iter.hasNext();)
		{
			String strKey = (String) iter.next();
			List lstFrames = (ArrayList) hmFramesEC.get(strKey);
			// The total covers every frame in the group, including frames of other plants, and a
			// zero total is only traced.
			double totalQuantity = CenCmbSapUtil.getCentralPurchasesWithLoss(cmbUnidadSumin, conn, datFecRatio, lstFrames);
			if (totalQuantity == 0)
			{
				log.trace("La suma de las entregas de todas las centrales de la Unidad de Suministro : " + cmbUnidadSumin.getCodUdSumin() + " es 0 y no se puede ponderar.");
			}

			double totalImporteSistema = 0;
			double totalImporteOrigen = 0;
			for (int j = 0; j < lstFrames.size(); j++)
			{
				long lNMarcosEntrega = ((Long)lstFrames.get(j)).longValue();
				if (CenCmbSapUtil.isFrameofCentral(conn, lonCodCentral, cmbBdiElements, CencmbMarcosEntrega.read(conn, lNMarcosEntrega)))
				{
					List frame = new ArrayList();
					frame.add(new Long(lNMarcosEntrega));
					// Frames whose quantity is 0 or less keep amount 0. Each other plant frame
					// gets amount × quantity ÷ total. For example, 900 with frames of 20 and 10
					// out of a total of 30 gives 600 and 300.
					double quantity = CenCmbSapUtil.getCentralPurchasesWithLoss(cmbUnidadSumin, conn, datFecRatio, frame);
					
					NotesSap notesSap = new NotesSap();
					notesSap.nUnidadSumin = noteSap.nUnidadSumin;
					notesSap.codFacturReal = noteSap.codFacturReal;
					notesSap.compras = noteSap.compras;
					if (quantity > 0)
					{
						notesSap.importeSistema = (noteSap.importeSistema * quantity) / totalQuantity;
						notesSap.importeOrigen = (noteSap.importeOrigen * quantity) / totalQuantity;
					}
					notesSap.nPrefacturas = noteSap.nPrefacturas;
					notesSap.codPrefac = noteSap.codPrefac;
					notesSap.nPrecargos = noteSap.nPrecargos;
					notesSap.codPrecargo = noteSap.codPrecargo;
					notesSap.nComprPago = noteSap.nComprPago;
					notesSap.codComprPago = noteSap.codComprPago;
					notesSap.nSumin = noteSap.nSumin;
					notesSap.codTipoGasto = noteSap.codTipoGasto;
					notesSap.nMoneda = noteSap.nMoneda;
					notesSap.nMarcosEntrega = lNMarcosEntrega;
					notesSap.tipoConcepto = noteSap.tipoConcepto;
					notesSap.nConceptosMarco = noteSap.nConceptosMarco;
					listNotesSap.add(notesSap);
					
					totalImporteSistema += notesSap.importeSistema;
					totalImporteOrigen += notesSap.importeOrigen;
					
					// The remainder is added only when the group's last frame belongs to the
					// plant, and it brings the plant notes up to the full amount. For example, 800
					// over plant frame A (20), other-plant frame C (10) and last plant frame B
					// (10) gives A 400 and B 200 + 200 = 400.
					if (j == lstFrames.size() - 1)
					{
						notesSap.importeSistema += (noteSap.importeSistema - totalImporteSistema);
						notesSap.importeOrigen += (noteSap.importeOrigen - totalImporteOrigen);
					}
				}
			}
		}
		return listNotesSap;
    }
	
    private void insertarApuntesSAP(Connection conn, Connection connProcess, long lonNUsuario, long lonNRatiosConsumo,
				    long lonCodCentral, Date datFecRatio, ResourceBundle errorBundle, List listNotesSap, boolean peajes,
				    long idElemento, long lSequence, String classDocument, boolean isPreLoad, CenCmbBdiElements cmbBdiElements) throws Exception
    {
	    String strTextoApunte = "";
	    String strWarning = "";
	    log.trace("Start insertarApuntesSAP");
	    CencmbSapApuntes cmbSapApuntes;

	    // Plant codes come from the comma-separated constant CMB_CENTRAL_CON_OPERACIONES_EI and
	    // are compared as strings with lonCodCentral. Tokens are not trimmed, so a space around a
	    // code stops it from matching.
	    List<String> listCentralesConOpeEI = new ArrayList<>();

        String cmbCentralesConOpeEI = CenCmbShared.getGlobalCteString(conn, "CMB_CENTRAL_CON_OPERACIONES_EI", errorBundle);

        StringTokenizer stOperations = new StringTokenizer(cmbCentralesConOpeEI, ",");
        while (stOperations.hasMoreTokens())
            listCentralesConOpeEI.add(String.valueOf(stOperations.nextToken()));

        String mejCostesCentralATransitos = CenCmbParamFuncComb.getParamStringByUser(conn, lonNUsuario,"MEJ_COSTES_CENTRAL_A_TRANSITOS" , errorBundle);
        boolean notInsertOperationEP = false;
        String subtypeGN = CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_GN", errorBundle);

        String desglosarPeajesSoloGN = CenCmbParamFuncComb.getParamStringByUser(conn, lonNUsuario, "DESGLOSAR_PEAJES_SOLO_GAS_NATURAL", errorBundle);
        String mejSimplificarApuntes = CenCmbParamFuncComb.getParamStringByUser(conn, lonNUsuario, "MEJ_SIMPLIFICAR_APUNTES_SAP", errorBundle);
        // The caller's toll flag is kept here because peajes is recomputed for each item. With
        // DESGLOSAR_PEAJES_SOLO_GAS_NATURAL set to S and a unit whose subtype is not the GN
        // subtype, the item is treated as non-toll.
        boolean peajesLista = peajes;

	    // One timestamp is shared by every note written in this call.
	    Date datToday = new Date(new java.util.Date().getTime());
	    // Characters 4–5 of the yyyyMMdd string are the month and characters 2–3 are the year
	    // within the century, so references end in MMYY.
	    String strDate = CenCmbDate.getDateString(datFecRatio, "yyyyMMdd");

	    for (int i = 0; i < listNotesSap.size(); i++)
	    {
		    NotesSap noteSap = (NotesSap) listNotesSap.get(i);
		    CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, noteSap.nUnidadSumin);

		    if ("S".equals(desglosarPeajesSoloGN))
	        {
	            peajes = peajesLista && (cmbUnidadSumin.getCodSubtipoCombustible() == Long.parseLong(subtypeGN));
	        }
	        // The subtype text carries a trailing space so it can sit between the reference prefix
	        // and MMYY. The CIV check runs second, so it wins when both pairs match.
	        String subtype = "";
	        if (cmbUnidadSumin.getCodTipoCombustible() == typeCoalImport && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoalImport)
	            subtype = "CI ";
                    
	        if (cmbUnidadSumin.getCodTipoCombustible() == typeCoalImportCv && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoalImportCv){
	            subtype = "CIV ";
            }

		    // Both flags are reset for each item: insertNew chooses between insert and update, and
		    // notInsertOperationEP suppresses the main EP note.
		    notInsertOperationEP = false;
		    boolean insertNew = true;

		    // For a VE unit, an existing VE note for the same unit, date and prebill is reused and
		    // later updated instead of inserted, so running the step again does not duplicate it.
		    if (cmbUnidadSumin.getCodTipoUdSumin().equals("VE")){
		    	
		    	cmbSapApuntes = CenCmbSapUtil.getNoteSap (
		    			conn,
		    			cmbUnidadSumin.getNUnidadSumin(),
		    			datFecRatio,
		    			"VE",
		    			noteSap.nPrefacturas,
		    			0);
		    	if (cmbSapApuntes == null){
				    cmbSapApuntes = new CencmbSapApuntes();
				    cmbSapApuntes.newId(conn);
		    	}else{
		    		insertNew = false;
		    	}
		    }else{
			    cmbSapApuntes = new CencmbSapApuntes();
			    cmbSapApuntes.newId(conn);
		    }
		    cmbSapApuntes.setNUsuario(lonNUsuario);
		    cmbSapApuntes.setFecHorActExtended(datToday);
		    cmbSapApuntes.setCodEstado(stateNotSend);
		    cmbSapApuntes.setNRatiosConsumo(lonNRatiosConsumo);


		    // A toll item without an expense type only produces a process warning with the RAT
		    // element type. The item is still processed, but through the non-toll branch.
		    if (peajes && (noteSap.codTipoGasto == null || noteSap.codTipoGasto.equals("")))
		    {
			    strWarning = "SAP AVISO: " + errorBundle.getString("errServiceSpendTypeNotFound"); 
			    CenCmbGeneralCalc.guardarErrorProc(connProcess,	lonNUsuario, strWarning, idElemento, "RAT", lSequence);
		    }
		    
		    CencmbMarcosEntrega objFrame = CencmbMarcosEntrega.read(conn, noteSap.nMarcosEntrega);
		    boolean gestionarMarco = true;
		    
            // An AL unit with an IN frame bypasses frame handling here; it gets typeOperationCB
            // further down.
            if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL") && objFrame.getCodTipoMarco().equals("IN"))
            {
            	gestionarMarco = false;
            }
		    
		    // For toll items, the expense type alone sets the operation. An expense type that
		    // matches neither the fixed nor the variable code sets no operation here.
		    if (noteSap.codTipoGasto != null && !noteSap.codTipoGasto.equals("") && peajes)
		    {
		    	if (noteSap.codTipoGasto.equals(tipoGastoFI))
		    		cmbSapApuntes.setCodTipoOperacion(typeOperationPF);
		    	if (noteSap.codTipoGasto.equals(tipoGastoVA))
		    		cmbSapApuntes.setCodTipoOperacion(typeOperationPV);
		    	
		    	cmbSapApuntes.setReferencia(referenciaPeajes + strDate.substring(4, 6) + strDate.substring(2, 4));
		    }
		    else {

		        if (objFrame != null && gestionarMarco){
		            // Frames that are neither EO nor IN go through the plant test. EO and IN
		            // frames go to the transit test in the outer else.
		            if (!"EO".equals(objFrame.getCodTipoMarco()) && !"IN".equals(objFrame.getCodTipoMarco())){
		                if (CenCmbSapUtil.isFrameofCentral(conn, lonCodCentral, cmbBdiElements, objFrame))
		                {
		                    // On a plant frame, imported coal (either pair) gets EP when
		                    // MEJ_COSTES_CENTRAL_A_TRANSITOS is S, the plant is not in the EI list
		                    // and the unit is of transit type; otherwise it gets IE. The coque
		                    // pair uses the same EP test; every other fuel, or a failed test, gets
		                    // EC.
		                    if ((cmbUnidadSumin.getCodTipoCombustible() == typeCoalImport && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoalImport) || 
		                            (cmbUnidadSumin.getCodTipoCombustible() == typeCoalImportCv && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoalImportCv))
		                    {
		                        if ("S".equals(mejCostesCentralATransitos) && !listCentralesConOpeEI.contains(String.valueOf(lonCodCentral)) && cmbUnidadSumin.getTipoUsTransitos())
		                        {
		                            cmbSapApuntes.setCodTipoOperacion(typeOperationEP);
		                            notInsertOperationEP = true;
		                        }
		                        else
		                        {
		                            cmbSapApuntes.setCodTipoOperacion(typeOperationIE);
		                            notInsertOperationEP = false;
		                        }
		                    }
		                    else
		                    {
	                           if ("S".equals(mejCostesCentralATransitos) && !listCentralesConOpeEI.contains(String.valueOf(lonCodCentral)) && 
	                                cmbUnidadSumin.getCodTipoCombustible() == typeCoque && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoque && cmbUnidadSumin.getTipoUsTransitos())
	                            {
	                                cmbSapApuntes.setCodTipoOperacion(typeOperationEP);
	                                notInsertOperationEP = true;
	                            }
	                            else
	                            {
		                        	cmbSapApuntes.setCodTipoOperacion(typeOperationEC);
		                            notInsertOperationEP = false;
	                            }
		                    }
		                    actualizarEstimado(conn, noteSap, lonNRatiosConsumo);
		                }
		                else if (cmbUnidadSumin.getCodTipoUdSumin().equals("VE"))
		                {
		                	//El objFrame no es de la central pero la US sí es vendible y la operación sera VE
		                	cmbSapApuntes.setCodTipoOperacion("VE");
		                	actualizarEstimado(conn, noteSap, lonNRatiosConsumo);
		                }
		                else
		                {
		                	//El objFrame no es de la central y la US es NO vendible, por tanto NO SE GENERA APUNTE SAP
		                	continue;
		                }
                }
                else
                {
                    // Without transit, the item is not written itself. Its plant-frame shares are
                    // appended to the list and go through the plant branch later in this same
                    // loop, and the original source row is stamped now.
                    if (!CenCmbSapUtil.hasTransit(conn, noteSap.nUnidadSumin))
                    {
                        //Reparte el apunte entre los marcos de la central
                        listNotesSap = apuntesAlmacenInOrNoTransitos(conn, listNotesSap, noteSap, errorBundle, lonCodCentral, cmbUnidadSumin, cmbBdiElements, datFecRatio, log);
                        
        				    //actualizar estimado
        				    actualizarEstimado(conn, noteSap, lonNRatiosConsumo);

        	                continue;                    
                    }
                    else
                    {
                        // With transit, the operation is EP. When MEJ_COSTES_CENTRAL_A_TRANSITOS
                        // is S the EP note itself is not written, but its CP copy is still
                        // inserted further down.
                        if ("S".equals(mejCostesCentralATransitos))
                            notInsertOperationEP = true;
                        else
                            notInsertOperationEP = false;
				        cmbSapApuntes.setCodTipoOperacion(typeOperationEP);
    					
				        //actualizar estimado
				        actualizarEstimado(conn, noteSap, lonNRatiosConsumo);			
                    }
                }
		    }
            }
	    	
		    // Non-toll notes use the purchases reference plus the CI/CIV subtype text; toll notes
		    // keep the reference set above.
		    if (noteSap.codTipoGasto == null || noteSap.codTipoGasto.equals("") || !peajes)
		    {
		    	cmbSapApuntes.setReferencia(referencia + subtype + strDate.substring(4, 6) + strDate.substring(2, 4));
		    }
		    
		    // Free-concept notes may have the operation chosen above replaced by the SAP operation
		    // configured for the concept name.
		    if ("LI".equals(noteSap.tipoConcepto))               
			    cmbSapApuntes = checkOperations(conn, cmbSapApuntes, noteSap.nConceptosMarco);                

		    // Only CC notes, or notes handled as tolls, carry a physical quantity, rounded to 3
		    // decimals; all other notes get 0.
		    if ("CC".equals(noteSap.tipoConcepto))
			    cmbSapApuntes.setCantidadFisica(ComparatorDouble.round(noteSap.compras,  3));
            else{

		    	if (peajes){
				    cmbSapApuntes.setCantidadFisica(ComparatorDouble.round(noteSap.compras, 3));
		    	}
		    	else
		    	{
			       cmbSapApuntes.setCantidadFisica(ComparatorDouble.round(0.0, 3));
		    	}
	        }

		    cmbSapApuntes.setCodUnidadFisica(CenCmbSapUtil.getUnitSubtypeFuel(conn, cmbUnidadSumin.getCodTipoCombustible(), cmbUnidadSumin.getCodSubtipoCombustible(), cmbUnidadSumin.getCodEmpresa()));
		    // Amounts are rounded to 2 decimals. The origin amount becomes the document amount and
		    // the system amount becomes the EUR amount.
		    cmbSapApuntes.setImporteDocu(ComparatorDouble.round(noteSap.importeOrigen, 2));
		    cmbSapApuntes.setImporteEur(ComparatorDouble.round(noteSap.importeSistema, 2));
		    cmbSapApuntes.setMonedaDocu(noteSap.nMoneda);
		    // EP and CP notes are written without a plant.
		    if (typeOperationEP.equals(cmbSapApuntes.getCodTipoOperacion()) || typeOperationCP.equals(cmbSapApuntes.getCodTipoOperacion()))
		    {
		        cmbSapApuntes.setNullCodCentral();
                cmbSapApuntes.setSociedad(CenCmbShared.getGlobalCteString(conn, "CMB_SAP_SOCIETY_GAS_NATURAL_ENABLED", errorBundle));
		    }
		    else
		    {
		    	cmbSapApuntes.setCodCentral(lonCodCentral);
		    }
		    cmbSapApuntes.setCodTipoCombustible(cmbUnidadSumin.getCodTipoCombustible());
		    cmbSapApuntes.setCodSubtipoCombustible(cmbUnidadSumin.getCodSubtipoCombustible());
		    cmbSapApuntes.setNCombustible(cmbUnidadSumin.getNCombustible());
		    // idCentral feeds getSociety below and is set to 0 whenever the note ends up without a
		    // plant.
		    long idCentral = lonCodCentral;
		    if (cmbUnidadSumin.getCodTipoUdSumin().equals("AL") && objFrame.getCodTipoMarco().equals("IN"))
			{
				cmbSapApuntes.setCodTipoOperacion(typeOperationCB);
				cmbSapApuntes.setNullCodCentral();
				idCentral = 0;
				// For AL units with IN frames, a negative document amount also makes the quantity
				// negative. For example, -250.00 with a quantity of 12.5 gives -12.5.
				if (cmbSapApuntes.getImporteDocu() < 0)
    				cmbSapApuntes.setCantidadFisica(cmbSapApuntes.getCantidadFisica() * -1);
			}
		    
            // For VE notes, the first frame found for the unit decides the plant: ORIGEN_SALIDA
            // ELEM keeps lonCodCentral, and any other value clears it.
            if ("VE".equals(cmbSapApuntes.getCodTipoOperacion()))
            {
                List listMEVE = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin(),"");

                if (!listMEVE.isEmpty())
                {
                    CencmbMarcosEntrega cmbMEVE = (CencmbMarcosEntrega) listMEVE.get(0);
                    if (cmbMEVE.getOrigenSalida().equals("ELEM"))
                    {
                        cmbSapApuntes.setCodCentral(lonCodCentral);
                        idCentral = lonCodCentral;
                    }
                    else
                    {
                    	cmbSapApuntes.setNullCodCentral();
                        idCentral = 0;
                    }
                }
            }
            cmbSapApuntes.setSociedad(CenCmbSapUtil.getSociety(idCentral, conn, errorBundle,
								                               cmbSapApuntes.getCodSubtipoCombustible(), cmbSapApuntes.getCodTipoOperacion(), "FIR"));
		    
		    
		    // nSumin 0 means the item carried none, so it is taken from the marco concept when
		    // that concept exists.
		    if (noteSap.nSumin == 0)
		    {
		        CencmbConceptosMarco objConcepto = CencmbConceptosMarco.read(conn, noteSap.nConceptosMarco);
		        if (objConcepto != null)
		            cmbSapApuntes.setNSumin(objConcepto.getNSumin());
		    }
		    else
		    {
	            cmbSapApuntes.setNSumin(noteSap.nSumin);
		    }

		    // A VE note whose item had no nSumin ends with a null N_SUMIN, even when the concept
		    // supplied one just above.
		    if (cmbSapApuntes.getCodTipoOperacion().equals("VE") && noteSap.nSumin == 0)
		    	cmbSapApuntes.setNullNSumin();
		    	
		    cmbSapApuntes.setNUnidadSumin(cmbUnidadSumin.getNUnidadSumin());

		    
			// Only the CIV fuel pair looks up the internal reference with its own type and
			// subtype; every other unit uses the imported-coal pair.
			if (cmbUnidadSumin.getCodTipoCombustible() == typeCoalImportCv && cmbUnidadSumin.getCodSubtipoCombustible() == subtypeCoalImportCv)
		    {
		        strTextoApunte = CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, noteSap.nUnidadSumin, "CMB_SIE_DOC_SOPORTE_DELIVERY", typeCoalImportCv, subtypeCoalImportCv);
		    }
			else
			{
				strTextoApunte = CenCmbSieUtil.getReferenceInternal(conn, datFecRatio, noteSap.nUnidadSumin, "CMB_SIE_DOC_SOPORTE_DELIVERY", typeCoalImport, subtypeCoalImport); 
			}
		    cmbSapApuntes.setTextoApunte(strTextoApunte);

		    // Preload (PR) and payment purchase (CP) items have no expense type, so they take this
		    // branch. Prebills tagged FA always take the else branch. A null code leaves the
		    // internal reference text as the assignment.
		    if (noteSap.codTipoGasto == null && !"FA".equals(noteSap.codFacturReal))
		    {
		        if ("PR".equals(noteSap.codFacturReal))
		        {
		            if (noteSap.nPrecargos != 0)
		                cmbSapApuntes.setNPrecargos(noteSap.nPrecargos);
		            if (noteSap.codPrecargo != null)
		            	strTextoApunte = noteSap.codPrecargo;
		            cmbSapApuntes.setAsignacion(strTextoApunte);
		        }
		        else
		        {
		    	    if (noteSap.nComprPago != 0)
		                cmbSapApuntes.setNComprPago(noteSap.nComprPago);
		            if (noteSap.codComprPago != null)
		            	strTextoApunte = noteSap.codComprPago;
		            cmbSapApuntes.setAsignacion(strTextoApunte);
		        }
		    }
		    else
		    {
		        if (noteSap.nPrefacturas != 0)
		            cmbSapApuntes.setNPrefacturas(noteSap.nPrefacturas);
		        if (noteSap.codPrefac != null)
		        	strTextoApunte = noteSap.codPrefac;
		        cmbSapApuntes.setAsignacion(strTextoApunte);
		    }

		    
            // The configuration list holds the debit concept at index 0 and the credit concept at
            // 1. Indexes 2 and 3 are debit and credit lists of account type and work order, and
            // index 5 is the work order used for EA units.
            List lstConcepto = CenCmbSapUtil.getConfigData(cmbSapApuntes.getCodTipoOperacion(), cmbSapApuntes.getCodSubtipoCombustible(), conn, errorBundle, String.valueOf(cmbSapApuntes.getCodCentral()), null, "FIR");

            if (!lstConcepto.isEmpty())
		    {
				cmbSapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
				cmbSapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
				cmbSapApuntes.setTipoCuentaDebe((String) ((List)lstConcepto.get(2)).get(0));
				cmbSapApuntes.setTipoCuentaHaber((String) ((List)lstConcepto.get(3)).get(0));
			    
				// EA units take the work order from index 5 and are flagged as trasvase. Other
				// units take the debit work order, or the credit one when the debit work order is
				// empty.
				if ("EA".equals(cmbUnidadSumin.getCodTipoUdSumin()))
				{
				    cmbSapApuntes.setOrdenTrabajo((String) lstConcepto.get(5));
				    cmbSapApuntes.setTrasvase(true);
				}
			    else if ("".equals((String) ((List)lstConcepto.get(2)).get(1)))
                    cmbSapApuntes.setOrdenTrabajo((String) ((List)lstConcepto.get(3)).get(1));
	            else
	                cmbSapApuntes.setOrdenTrabajo((String) ((List)lstConcepto.get(2)).get(1));
			}
		    cmbSapApuntes.setClaseDocumento(classDocument);
		    
		    // Nothing is written or copied when the rounded document amount is 0. Update is used
		    // only for a reused VE note.
		    if (cmbSapApuntes.getImporteDocu() != 0)
		    {
		    if (!notInsertOperationEP)
		    {
		    	if (insertNew)
		    		cmbSapApuntes.insert(conn);
		    	else
		    		cmbSapApuntes.update(conn);
		    }
		    
            // EC and IE notes get their CC and CI copies only when MEJ_SIMPLIFICAR_APUNTES_SAP is
            // exactly N. EP notes always get their CP copy.
            if (cmbSapApuntes.getCodTipoOperacion().equals(typeOperationEC))
            {
                if ("N".equals(mejSimplificarApuntes))
                	copyNote(conn, cmbSapApuntes, typeOperationCC, noteSap, errorBundle);
            } 
            else if (cmbSapApuntes.getCodTipoOperacion().equals(typeOperationIE))
            {
                if ("N".equals(mejSimplificarApuntes))
                	copyNote(conn, cmbSapApuntes, typeOperationCI, noteSap, errorBundle);
            }
    		else if (cmbSapApuntes.getCodTipoOperacion().equals(typeOperationEP))
            {
        		copyNote(conn, cmbSapApuntes, typeOperationCP, noteSap, errorBundle);
            }
		    }
	    }
	    log.trace("End insertarApuntesSAP");
    }
    
    /**
     * Method that replaces the operation type of the note with the SAP operation
     * configured for the concept of the frame, if there is one
     * 
     * @param conn Connection to BD
     * @param cmbSapApuntes Notes of SAP
     * @param nConceptosMarco Number of concepts
     * @return CencmbSapApuntes Return the notes eventually changed
     * @throws SQLException Exception SQL
     */
    public static CencmbSapApuntes checkOperations( Connection conn, 
                                                    CencmbSapApuntes cmbSapApuntes, 
                                                    long nConceptosMarco) throws SQLException
    {
        // Only the first CencmbSapOperaciones row for the concept name is used. The note is left
        // unchanged when the concept is missing, has no name, matches no row, or has no SAP
        // operation.
        CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
        if (cmbConcepto != null && !cmbConcepto.isNullNomConcepto())
        {
            String strWhere = "CONCEPTO = '" + cmbConcepto.getNomConcepto() + "'";
            List listSapOpe = CencmbSapOperaciones.search(conn, strWhere, null);
            if (!listSapOpe.isEmpty())
            {
                CencmbSapOperaciones cmbSapOpe = (CencmbSapOperaciones) listSapOpe.get(0);
                if (!cmbSapOpe.isNullOperacionSap())
                    cmbSapApuntes.setCodTipoOperacion(cmbSapOpe.getOperacionSap());
            }
        }
        return cmbSapApuntes;
    }
    
    /**
     * Method that makes a copy of a note with another operation type, loads its
     * accounting configuration and inserts it related to the original note
     * 
     * @param conn Connection to data base
     * @param cmbSapApuntes Note original
     * @param tipoOperacion Operation type
     * @param noteSap Note
     * @param errorBundle Resource bundle to errors
     * @throws BusinessRuleException Exception of shared service
     * @throws SQLException Exception of SQL
     */
    public static void copyNote(Connection conn, CencmbSapApuntes cmbSapApuntes, String tipoOperacion, NotesSap noteSap, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
    {
        // The copy gets a fresh id, the new operation and the item's quantity, whatever quantity
        // the original note carried. Its accounting concepts are reloaded for the new operation
        // and the plant of the original.
        CencmbSapApuntes copySapApuntes = cmbSapApuntes.copy();
        copySapApuntes.newId(conn);
        copySapApuntes.setCodTipoOperacion(tipoOperacion);
        copySapApuntes.setCantidadFisica(ComparatorDouble.round(noteSap.compras,  3));
        List lstConcepto = CenCmbSapUtil.getConfigData(copySapApuntes.getCodTipoOperacion(), copySapApuntes.getCodSubtipoCombustible(), conn, errorBundle, String.valueOf(copySapApuntes.getCodCentral()), null, "FIR");
        if (!lstConcepto.isEmpty())
        {
            copySapApuntes.setConceptoAgregadoDebe((String) lstConcepto.get(0));
            copySapApuntes.setConceptoAgregadoHaber((String) lstConcepto.get(1));
            copySapApuntes.setTipoCuentaDebe((String) ((List)lstConcepto.get(2)).get(0));
            copySapApuntes.setTipoCuentaHaber((String) ((List)lstConcepto.get(3)).get(0));
            // The copy chooses its work order only by the debit/credit rule, and the link to the
            // original note's id is set before the insert.
            if ("".equals((String) ((List)lstConcepto.get(2)).get(1)))
                copySapApuntes.setOrdenTrabajo((String) ((List)lstConcepto.get(3)).get(1));
            else
                copySapApuntes.setOrdenTrabajo((String) ((List)lstConcepto.get(2)).get(1));
        }
        copySapApuntes.setNSapApuntesRelacionado(cmbSapApuntes.getNSapApuntes());
        copySapApuntes.insert(conn);
    }
    
    /**
     * Method that sets the constants for the global parameter
     *
     * @param conn Connection to data base
     * @param errorBundle The resource bundle to errors
     * @exception SQLException The error message
     */
    private void getConstantes(Connection conn, ResourceBundle errorBundle) throws SQLException, BusinessRuleException
    {
	    // Each value comes from a named global constant; most are operation codes, states, prebill
	    // types and fuel type/subtype pairs.
	    typeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_TYPE_COAL_IMPORT", errorBundle);
	    subtypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", errorBundle);
	    typeCoalImportCv = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_type_coal_import_cv", errorBundle);
	    subtypeCoalImportCv = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_subtype_coal_import_cv", errorBundle);
	    typeOperationEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", errorBundle);
	    typeOperationCC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CO", errorBundle);
	    typeOperationIE = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", errorBundle);
	    typeOperationCI = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", errorBundle);
	    statePrebillCal = CenCmbShared.getGlobalCteString(conn, "CMB_state_prebill_calculated", errorBundle);
        statePrebillCon = CenCmbShared.getGlobalCteString(conn, "CMB_state_prebill_contabilizated", errorBundle);
        typePrebillFuel = CenCmbShared.getGlobalCteString(conn, "CMB_type_prebill_fuels", errorBundle);
        stateComprPagoCon = CenCmbShared.getGlobalCteString(conn, "CMB_bill_com_pay_accounted", errorBundle);
        stateComprPagoAnu = CenCmbShared.getGlobalCteString(conn, "CMB_bill_com_pay_annul", errorBundle);
        coinEuro = CenCmbShared.getGlobalCteLong(conn, "CMB_GP_currency_euro", errorBundle);
	    referencia = CenCmbShared.getGlobalCteString(conn, "MEJOR_ESTIMACION_COMPRAS", errorBundle);
	    referenciaPeajes = CenCmbShared.getGlobalCteString(conn, "MEJOR_ESTIMACION_PEAJES", errorBundle);
	    tipoGastoFI = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TYPE_EXPENDITURRE_FIXED", errorBundle);
	    tipoGastoVA = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TYPE_EXPENDITURRE_VARIA", errorBundle);
        typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", errorBundle);
	    typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", errorBundle);
        typePrefacSER = CenCmbShared.getGlobalCteString(conn, "CMB_type_prebill_services", errorBundle);
	    typePrefacLIB = CenCmbShared.getGlobalCteString(conn, "CMB_type_prebill_free", errorBundle);
	    stateNotSend = CenCmbShared.getGlobalCteString(conn, "CMB_note_state_no_send", errorBundle);
	    typeOperationCP = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CP", errorBundle);
	    typeOperationEP =  CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", errorBundle);
	    
	    typeCoque = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_type_hydrocarbons", errorBundle);
	    subtypeCoque = CenCmbShared.getGlobalCteLong(conn, "CMB_fuel_subtype_HC_coke_petr", errorBundle);
	    
	    typeOperationCB = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CB", errorBundle);
    }
    
    /**
     * Method that gets type of expenditure
     *
     * @param conn Connection to data base
     * @param nPrefactura Identifier of prebill
     * @return String- type of expenditure
     * @throws Exception The error message
     */
    private String getTipoGasto(Connection conn, long nPrefactura) throws Exception
    {
    	// Returns an empty string, not null, when the prebill is missing or its type is neither
    	// service nor free, or when a lookup in the chain finds nothing.
    	String tipoGasto = "";
    	List listTabla;
    	CencmbConceptosMarco cmbConceptoMarco;
		CencmbPrevpagoServ cmbPrevPago;
    	CencmbContservConceptos cmbConceptos;
    	CencmbServiciosConceptos cmbSerConceptos;
    	CencmbPrefacturas cmbPrefactura = CencmbPrefacturas.read(conn, nPrefactura);
    	if (cmbPrefactura == null)
    		return tipoGasto;
    	//Si la prefactura es de servicios, el tipo de gasto sale del concepto del servicio
    	if (cmbPrefactura.getCodTipoPref().equals(typePrefacSER))
		{
			// For service prebills, only the first forecast-payment row is followed: through its
			// contract-service concept to the first service concept with that N_CONCEPTO, which
			// supplies the expense type.
			List listPevPagoServ = CencmbPrevpagoServ.search(conn, "N_PREFACTURAS = " + cmbPrefactura.getNPrefacturas(), "");
			
			if (!listPevPagoServ.isEmpty())
			{
				cmbPrevPago = (CencmbPrevpagoServ) listPevPagoServ.get(0);
				cmbConceptos = CencmbContservConceptos.read(conn, cmbPrevPago.getNContservConceptos());

				if (cmbConceptos != null)
				{
					List listConceptos = CencmbServiciosConceptos.search(conn, "N_CONCEPTO = '" +  cmbConceptos.getNConcepto() +"'", "");
				
					if (!listConceptos.isEmpty())
					{
						cmbSerConceptos = (CencmbServiciosConceptos) listConceptos.get(0);
						tipoGasto = cmbSerConceptos.getCodTipoGasto();
					}
                }
			}
		}	
    	if (cmbPrefactura.getCodTipoPref().equals(typePrefacLIB))
		{
			cmbConceptoMarco = CencmbConceptosMarco.read(conn, cmbPrefactura.getNConceptosMarco());
			
			if (cmbConceptoMarco != null){
				// For free prebills, the expense type is the long description of the C2G table row
				// whose COD equals the marco concept name.
				listTabla = CenbdtTabla.search(conn, "IDTAB = 'C2G' AND COD = '" +  cmbConceptoMarco.getNomConcepto() +"'", "");
			
				if (!listTabla.isEmpty()) {
					CenbdtTabla bdtTabla = (CenbdtTabla) listTabla.get(0);
					tipoGasto = bdtTabla.getDesLarga();
				}
			}
		}	
    	
		return tipoGasto;
    }
    
	private StringBuffer getPrebillNoRatio(Connection conn, String inUnidadSumin, Date dateRatio) throws BusinessRuleException
	{
	    // Matches version-1 fuel prebills with no deviation group and NO_CONTABILIZAR = 1, in
	    // state accounted or calculated, lying entirely within the ratio's calendar month, with no
	    // ratio condition at all. getListPrebillFuel ORs this clause in parentheses.
	    Date firstDay = CenCmbDate.firstDay(dateRatio);
	    Date lastDay = CenCmbDate.lastDay(dateRatio);

		StringBuffer strWhere = new StringBuffer(300);
		strWhere.append("N_UNIDAD_SUMIN ").append(inUnidadSumin)
		.append(" AND COD_ESTADO IN ('").append(statePrebillCon)
		.append("','").append(statePrebillCal)
		.append("') AND COD_TIPO_PREF = '").append(typePrebillFuel)
		.append("' AND FEC_DESDE >= TO_DATE('").append(CenCmbDate.getDateString(firstDay))
		.append("','YYYY-MM-DD') AND FEC_HASTA <= TO_DATE('").append(CenCmbDate.getDateString(lastDay))
		.append("','YYYY-MM-DD')")
		.append(" AND COD_VERSION = 1 AND N_GRUPO_DESVIOS IS NULL AND NO_CONTABILIZAR = 1");
		
    	return strWhere;
	}      
    
    /**
     * An Inner class 
     */
    private class NotesSap
    {
	    /**
	     * Each item must name an existing supply unit, because insertarApuntesSAP reads its type,
	     * subtype and company without a null check.
	     */
	    private long nUnidadSumin;
	    /**
	     * Holds FA, PR or CP, and chooses which key and code insertarApuntesSAP uses for the
	     * assignment text.
	     */
	    private String codFacturReal;
	    private double compras;
	    /**
	     * Written as the EUR amount. It is negative for reversing deviation notes and is scaled
	     * per frame when a note is split.
	     */
	    private double importeSistema;
	    /**
	     * Written as the document amount in the currency nMoneda.
	     */
	    private double importeOrigen;
	    /**
	     * For new deviation notes, this holds the id of the following prebill version, or -1 when
	     * there is none.
	     */
	    private long nPrefacturas;
	    private String codPrefac;
	    private long nComprPago;
	    private String codComprPago;
	    private long nPrecargos;
	    /**
	     * A non-empty preload code takes priority in actualizarEstimado over the payment and
	     * prebill codes.
	     */
	    private String codPrecargo;
	    /**
	     * 0 means the value is taken from the marco concept when the note is built.
	     */
	    private long nSumin;
	    /**
	     * Null for preload and payment items. For prebill items it holds a code or an empty
	     * string, and in toll handling it selects the fixed or variable operation.
	     */
	    private String codTipoGasto;
	    private long nMoneda;
	    private long nMarcosEntrega;
	    /**
	     * Holds CC, CS, LI, or a preload's own type code. LI triggers checkOperations, and CC
	     * always keeps the physical quantity.
	     */
	    private String tipoConcepto;
	    private long nConceptosMarco;
    }

}

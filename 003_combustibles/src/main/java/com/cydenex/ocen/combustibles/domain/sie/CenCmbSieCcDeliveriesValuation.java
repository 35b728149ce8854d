/*
 * Works out average fuel prices for every plant and fuel combination that has a SIE send flag set,
 * plus per-fuel-subtype average prices for port entries, and does all of it while the object is
 * being built. For each qualifying plant and each type/subtype/fuel combination, the constructor
 * walks back month by month from the previous month. For each month it asks CenCmbOpenMonth
 * whether the month is open, runs the matching batch query through GcqsQuerySystem into the shared
 * _LDS_ Hashtables, and computes total value divided by total quantity from them. Each load method
 * recreates its maps before the matching valuation method reads them, so a load must run before
 * its valuation. The first positive result per combination goes into _vAllData. A final step finds
 * a closed month and fills _transEx, and the two public getters only read these collections.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFuelCombination;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbSieCcUupp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The connection passed in is stored and used by every query, but this class never closes it, so
 * the caller keeps ownership of it and must keep it open while the object is being built.
 */
public class CenCmbSieCcDeliveriesValuation
{

    @Override
    public String toString()
    {
	return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Every exception inside the try block is caught, and only its message is logged. The
     * constructor then returns normally, so the caller may get an object whose _vAllData and
     * _transEx hold only what was gathered before the failure, and the getters return 0 for
     * anything missing.
     */
    public CenCmbSieCcDeliveriesValuation(Connection conn, long userId, ResourceBundle errorBundle,
	    CenCmbBdiElements cmbBdiElements, String language, String country, long profileId, long companyId,
	    String monthlyRevisionType) throws BusinessRuleException, java.sql.SQLException, GcgcCorruptedRegisterException
    {
	_conn = conn;
	_userId = userId;
	_errorBundle = errorBundle;
	_cmbBdiElements = cmbBdiElements;
	_language = language;
	_country = country;
	_profileId = profileId;
	_companyId = companyId;

	// Only the open-month queries 6 and 7 use this value.
	_monthlyRevisionType = monthlyRevisionType;

	// Reset for each plant so that one plant's send flag never carries over to the next.
	boolean lbExist = false;

	// Comprobamos si hay datos de correo para la central, si hay envio SiEs.
	CencmbSieCcUupp cmbSieCcUupp = null;
	Vector vSieCcUupp = null;

	try
	{
	    Date lastRatioDate = null;
	    Date lessYearDate = null;
	    Date prevMonthDate = null;
	    Date entryDate = null;
	    int i = 0;
	    // Obtiene la fecha del ratio valorado.
	    lastRatioDate = new Date(new java.util.Date().getTime()); // Fecha Actual.
	    // The valued month starts as the first day of the month before today, and the search for a
	    // valuation for each combination begins there.
	    lastRatioDate = CenCmbDate.calculaFecha(lastRatioDate, "MEN", -1); // menos 1 mes.
	    lastRatioDate = CenCmbDate.firstDay(lastRatioDate);

	    // Centrales.
	    Vector vCentrals = _cmbBdiElements.getCentrals();
	    String strWhere = "";
	    for (int j = 0; j < vCentrals.size(); j++)
	    {
		// Each plant is judged only on its own CencmbSieCcUupp rows; plants that do not qualify
		// add nothing to _vAllData.
		lbExist = false;
		// Central.
		CenCmbCentrals cmbCentrals = (CenCmbCentrals) vCentrals.get(j);
		strWhere = "COD_CENTRAL = " + cmbCentrals.getNCodCentral();

		// Comprobamos si la central tiene correo para Sie.
		vSieCcUupp = CencmbSieCcUupp.search(_conn, strWhere, "");

		if (vSieCcUupp.size() != 0)
		{
		    // A plant qualifies as soon as one row is non-null, has a non-null EnvioSie flag and
		    // that flag is true; the first such row ends the scan, and null or false rows are
		    // passed over.
		    for (int z = 0; z < vSieCcUupp.size(); z++)
		    {
			cmbSieCcUupp = (CencmbSieCcUupp) vSieCcUupp.get(z);

			// Si el correo de la central esta vacio continuamos con la siguiente central.
			if (cmbSieCcUupp != null && !cmbSieCcUupp.isNullEnvioSie())
			{
			    if (cmbSieCcUupp.getEnvioSie())
			    {
				lbExist = true;
				break;
			    }
			}
		    }
		}
		else lbExist = false;

		if (lbExist)
		{
		    Vector vAllStorageElements = null;
		    Vector vStorageElements = null;
		    Vector vFuelCombinations = null;
		    // The plant's storage elements are fetched once here and then filtered for each fuel
		    // combination, so each query only sees the elements that hold that fuel.
		    vAllStorageElements = _cmbBdiElements.getStorageElementsByCentral(cmbCentrals.getNCodCentral());

		    // Todas las combinaciones para esta central.
		    // Nos vamos al mes en cuestion, y si esta abierto cogemos el ratio. Para cada combinacion del mes,
		    // obtendremos la valoracion.
		    vFuelCombinations = _cmbBdiElements.getFuelCombinationsByCentral(cmbCentrals.getNCodCentral());

		    Vector vEconomic = null;
		    // Holds the result for the month currently tried; it is reset to 0 for each
		    // combination so the month loop below can start.
		    double economicValuation = 0;

		    // Tambien miramos para los 6 meses anteriores al mes valorado, que exista el ratio valorado.
		    lessYearDate = CenCmbDate.calculaFecha(lastRatioDate, "MEN", -6);

		    // Para cada tipo, subtipo, combustible
		    for (i = 0; i < vFuelCombinations.size(); i++)
		    {
			CenCmbFuelCombination cmbFuelCombination = (CenCmbFuelCombination) vFuelCombinations.get(i);
			// May return an empty Vector, in which case the loaders pass an empty code array to
			// the queries.
			vStorageElements = getStorageElementsByCentralTSC(vAllStorageElements,
				cmbFuelCombination.getNTipoCombustible(), cmbFuelCombination.getNSubtipoCombustible(),
				cmbFuelCombination.getNCombustible());

			// Each combination restarts at the newest month. lessYearDate, six months before it,
			// was computed once per plant and is the lower bound for the walk back.
			prevMonthDate = lastRatioDate;
			economicValuation = 0;

			// Loops while compareDate returns 1 for the candidate month against lessYearDate and
			// no nonzero valuation has been found yet. A negative result also ends the loop
			// because the test is == 0, but only results above 0 are stored below.
			while (CenCmbDate.compareDate(prevMonthDate, lessYearDate) == 1 && economicValuation == 0)
			{
			    // The open or closed state of the month decides both the query set and the
			    // valuation formula used for it.
			    boolean openMonth = CenCmbOpenMonth.isOpenMonth(_conn, prevMonthDate, cmbCentrals
				    .getNCodCentral(), 1 /* siempre central */, _userId, null, _profileId, _language,
				    _country, _companyId, _errorBundle);
			    if (openMonth)
			    {
				// All eight open-month maps, including _LDS_REPORT, are replaced before loading so
				// that rows from an earlier month or combination cannot be mixed into this
				// valuation.
				_LDS_REPORT = new Hashtable();
				_LDS_SUMA_PAGO = new Hashtable();
				_LDS_SUMA_COMPR = new Hashtable();
				_LDS_SUMA_PREF = new Hashtable();
				_LDS_SUMA_DESVIO = new Hashtable();
				_LDS_VALOR_ESTIM = new Hashtable();
				_LDS_CANT_VAL_REAL = new Hashtable();
				_LDS_DIFERENCIA_REGUL = new Hashtable();
				loadQSDataForOpenMonth(cmbCentrals.getNCodCentral(), vStorageElements, prevMonthDate);
				// A fresh record for each month tried; it is stored only when the valuation is
				// positive.
				vEconomic = new Vector(5);
				economicValuation = valuationForOpenMonth(cmbCentrals.getNCodCentral(), cmbFuelCombination
					.getNTipoCombustible(), cmbFuelCombination.getNSubtipoCombustible(),
					cmbFuelCombination.getNCombustible());
			    }
			    else
			    {
				// The closed-month path replaces only the report map and its three own maps, and
				// valuationForCloseMonth reads only those four.
				_LDS_REPORT = new Hashtable();
				_LDS_COMPRAS_COSTES = new Hashtable();
				_LDS_DESVIO = new Hashtable();
				_LDS_PREFACT = new Hashtable();
				loadQSDataForCloseMonth(cmbCentrals.getNCodCentral(), vStorageElements, prevMonthDate);
				vEconomic = new Vector(5);
				economicValuation = valuationForCloseMonth(cmbCentrals.getNCodCentral(), cmbFuelCombination
					.getNTipoCombustible(), cmbFuelCombination.getNSubtipoCombustible(),
					cmbFuelCombination.getNCombustible(), prevMonthDate);
			    }

			    // Tengo valoracion economica.
			    if (economicValuation > 0)
			    {
				// Relleno el vector.
				vEconomic.add(new Long(cmbCentrals.getNCodCentral()));
				// getValuationEconomicAverage depends on this order: indexes 0 to 3 are read as
				// Long (plant, type, subtype, fuel) and index 4 as Double.
				vEconomic.add(new Long(cmbFuelCombination.getNTipoCombustible()));
				vEconomic.add(new Long(cmbFuelCombination.getNSubtipoCombustible()));
				vEconomic.add(new Long(cmbFuelCombination.getNCombustible()));
				vEconomic.add(new Double(economicValuation));

				// Salvo en coleccion de datos todo.
				_vAllData.add(vEconomic);
			    }
			    // Steps one month further back for the next pass.
			    prevMonthDate = CenCmbDate.calculaFecha(prevMonthDate, "MEN", -1);
			}
		    }
		}
	    }

	    // Buscos para los 12 ultimos meses si ya estan todos cerrados (facturados) todos los mesas anteriores.
	    entryDate = new Date(new java.util.Date().getTime());
	    // The port-entry search starts from the same month as the valuation search: the first day
	    // of the previous month.
	    entryDate = CenCmbDate.calculaFecha(entryDate, "MEN", -1);
	    entryDate = CenCmbDate.firstDay(entryDate);

	    i = 0;
	    // Moves back one month while CenCmbSieUtil reports that not all thermal plants are closed
	    // for entryDate. It stops after 12 steps, so if no month is ever closed, entryDate ends 12
	    // months before its start (13 months before the current month).
	    while (!CenCmbSieUtil.allCentralsThermicAreClosed(_conn, _cmbBdiElements, entryDate, _log, "FIR"))
	    {
		entryDate = CenCmbDate.calculaFecha(entryDate, "MEN", -1);
		i++;
		if (i == 12) break;// Me salgo
	    }

	    // All plants are passed here; loadQSData4PortEntries repeats the SIE send-flag filter
	    // itself.
	    loadQSData4PortEntries(vCentrals, entryDate);

	} catch (Exception e)
	{
	    _log.error("Exception: " + e.getMessage());
	}
    }

    /**
     * Runs the four closed-month queries for one plant, its filtered storage elements and the
     * month starting at ratioDate. The rows go into _LDS_REPORT, _LDS_COMPRAS_COSTES, _LDS_DESVIO
     * and _LDS_PREFACT, each keyed by supply unit number. The caller must have recreated those
     * maps first.
     */
    private void loadQSDataForCloseMonth(long plantCode, Vector vStoreElement, Date ratioDate)
	    throws GcqsQuerySystemException, java.sql.SQLException, BusinessRuleException
    {
	GcqsQuerySystem querySystem = null;

	Vector vArguments = new Vector();
	Vector vArgQuery1 = new Vector();
	Vector vArgQuery2 = new Vector();
	Vector vArgQuery3 = new Vector();
	Vector vArgQuery4 = new Vector();
	Vector vResults = null;
	ResultSet rs = null;
	DatasQS ldsReport = null;
	DatasQS ldsComprasCostes = null;
	DatasQS ldsDesvio = null;
	DatasQS ldsPrefact = null;

	// Storage element codes are passed to the query as strings, one array entry per element.
	String[] stElements = new String[vStoreElement.size()];
	CenCmbStorageElements stgElement = null;
	for (int i = 0; i < vStoreElement.size(); i++)
	{
	    stgElement = null;
	    stgElement = (CenCmbStorageElements) vStoreElement.get(i);
	    stElements[i] = Long.toString(stgElement.getNCodElemAlmac());

	}

	try
	{
	    // Argument order must match the parameters of the QS_CLOSE_MONTH_METHOD definitions: the
	    // first query takes plant, elements and the month's first and last day, while the other
	    // three take plant, first day and elements.
	    vArgQuery1.add(Long.toString(plantCode));
	    vArgQuery1.add(stElements);
	    vArgQuery1.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery1.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));
	    vArgQuery2.add(Long.toString(plantCode));
	    vArgQuery2.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery2.add(stElements);

	    vArgQuery3.add(Long.toString(plantCode));
	    vArgQuery3.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery3.add(stElements);

	    vArgQuery4.add(Long.toString(plantCode));
	    vArgQuery4.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery4.add(stElements);

	    // The position of each argument vector here is the index of its result in vResults below.
	    vArguments.addElement(vArgQuery1);
	    vArguments.addElement(vArgQuery2);
	    vArguments.addElement(vArgQuery3);
	    vArguments.addElement(vArgQuery4);

	    querySystem = new GcqsQuerySystem(QS_CLOSE_MONTH_METHOD, vArguments, _userId, null, 0, _language, _country);

	    querySystem.setConnection(_conn);
	    querySystem.execute();

	    // Each result entry is a Vector whose element 1 holds the ResultSet of the query at that
	    // position.
	    vResults = querySystem.getResults();

	    // Primera query.
	    rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
	    while (rs.next())
	    {
		ldsReport = new DatasQS();
		ldsReport.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsReport.transitos = rs.getLong("TRANSITOS");
		ldsReport.cod_factur_real = rs.getString("COD_FACTUR_REAL");
		ldsReport.cod_tipo_ud_sumin = rs.getString("COD_TIPO_UD_SUMIN");
		ldsReport.fec_cambio_estado = rs.getDate("FEC_CAMBIO_ESTADO");
		ldsReport.cod_estado = rs.getString("COD_ESTADO");
		ldsReport.n_datos_nivel_agr = rs.getLong("N_DATOS_NIVEL_AGR");
		// Keyed by supply unit, so a unit returned twice keeps only its last row.
		_LDS_REPORT.put(new Long(ldsReport.n_unidad_sumin), ldsReport);

	    }
	    // Segunda query.
	    rs = (ResultSet) ((Vector) vResults.get(1)).get(1);
	    while (rs.next())
	    {
		ldsComprasCostes = new DatasQS();
		ldsComprasCostes.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsComprasCostes.compras = rs.getDouble("COMPRAS");
		ldsComprasCostes.coste_estimado_per = rs.getDouble("COSTE_ESTIMADO_PER");
		ldsComprasCostes.coste_estimado_acum = rs.getDouble("COSTE_ESTIMADO_ACUM");
		ldsComprasCostes.coste_real_total = rs.getDouble("COSTE_REAL_TOTAL");
		// suministrado is the quantity that valuationForCloseMonth sums as the divisor.
		ldsComprasCostes.suministrado = rs.getDouble("COMPRAS"); // COMPRAS = SUMINISTRADO.
		_LDS_COMPRAS_COSTES.put(new Long(ldsComprasCostes.n_unidad_sumin), ldsComprasCostes);
	    }
	    // Tercera query.
	    rs = (ResultSet) ((Vector) vResults.get(2)).get(1);
	    while (rs.next())
	    {
		ldsDesvio = new DatasQS();
		ldsDesvio.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsDesvio.imp_desvio = rs.getDouble("IMP_DESVIO");
		_LDS_DESVIO.put(new Long(ldsDesvio.n_unidad_sumin), ldsDesvio);
	    }
	    // Cuarta query.
	    rs = (ResultSet) ((Vector) vResults.get(3)).get(1);
	    while (rs.next())
	    {
		ldsPrefact = new DatasQS();
		ldsPrefact.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsPrefact.suma_pref2 = rs.getDouble("SUMA_PREF2");
		ldsPrefact.suma_pref_sist = rs.getDouble("SUMA_PREF_SIST");
		_LDS_PREFACT.put(new Long(ldsPrefact.n_unidad_sumin), ldsPrefact);
	    }

	} catch (Exception e)
	{
	    _log.error("Error: " + e.getMessage());
	    // The caller gets a BusinessRuleException with the errReadingRegister message and code 1,
	    // while the original message goes only to the log.
	    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1);

	} finally
	{

	    // rs refers to whichever ResultSet was assigned last, and closeStatements is then called
	    // on the query system.
	    if (rs != null)
	    {
		rs.close();
		rs = null;
	    }
	    if (querySystem != null)
	    {
		querySystem.closeStatements();
		querySystem = null;
	    }

	}
    }

    /**
     * Runs the eight open-month queries for one plant's storage elements and the month starting at
     * ratioDate. Each result fills one of the eight open-month maps, keyed by supply unit number,
     * and the caller must have recreated those maps first.
     */
    private void loadQSDataForOpenMonth(long plantCode, Vector vStoreElement, Date ratioDate)
	    throws GcqsQuerySystemException, java.sql.SQLException, BusinessRuleException
    {
	GcqsQuerySystem querySystem = null;

	Vector vArguments = new Vector();
	Vector vArgQuery0 = new Vector();
	Vector vArgQuery1 = new Vector();
	Vector vArgQuery2 = new Vector();
	Vector vArgQuery3 = new Vector();
	Vector vArgQuery4 = new Vector();
	Vector vArgQuery5 = new Vector();
	Vector vArgQuery6 = new Vector();
	Vector vArgQuery7 = new Vector();
	Vector vResults = null;
	ResultSet rs = null;
	DatasQS ldsReport = null;
	DatasQS ldsSumaPago = null;
	DatasQS ldsDifRegul = null;
	DatasQS ldsSumaCompr = null;
	DatasQS ldsSumaPref = null;
	DatasQS ldsSumaDesvio = null;
	DatasQS ldsValorEstim = null;
	DatasQS ldsCantValReal = null;

	String[] stElements = new String[vStoreElement.size()];
	CenCmbStorageElements stgElement = null;
	for (int i = 0; i < vStoreElement.size(); i++)
	{
	    stgElement = null;
	    stgElement = (CenCmbStorageElements) vStoreElement.get(i);
	    stElements[i] = Long.toString(stgElement.getNCodElemAlmac());
	}

	try
	{
	    // Queries 0 to 5 all take elements, first day and last day of the month.
	    vArgQuery0.add(stElements);
	    vArgQuery0.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery0.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    vArgQuery1.add(stElements);
	    vArgQuery1.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery1.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    vArgQuery2.add(stElements);
	    vArgQuery2.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery2.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    vArgQuery3.add(stElements);
	    vArgQuery3.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery3.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    vArgQuery4.add(stElements);
	    vArgQuery4.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery4.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    vArgQuery5.add(stElements);
	    vArgQuery5.add(CenCmbDate.getDateString(ratioDate));
	    vArgQuery5.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));

	    // Query 6 takes the last day before the revision type and the first day after it. This
	    // order is tied to the query definition and must not be aligned with the others.
	    vArgQuery6.add(stElements);
	    vArgQuery6.add(CenCmbDate.getDateString(CenCmbDate.lastDay(ratioDate)));
	    vArgQuery6.add(_monthlyRevisionType);
	    vArgQuery6.add(CenCmbDate.getDateString(ratioDate));

	    // Query 7 takes no end date: elements, revision type, first day.
	    vArgQuery7.add(stElements);
	    vArgQuery7.add(_monthlyRevisionType);
	    vArgQuery7.add(CenCmbDate.getDateString(ratioDate));

	    vArguments.addElement(vArgQuery0);
	    vArguments.addElement(vArgQuery1);
	    vArguments.addElement(vArgQuery2);
	    vArguments.addElement(vArgQuery3);
	    vArguments.addElement(vArgQuery4);
	    vArguments.addElement(vArgQuery5);
	    vArguments.addElement(vArgQuery6);
	    vArguments.addElement(vArgQuery7);

	    querySystem = new GcqsQuerySystem(QS_OPEN_MONTH_METHOD, vArguments, _userId, null, 0, _language, _country);

	    querySystem.setConnection(_conn);
	    querySystem.execute();

	    vResults = querySystem.getResults();

	    // 0. Primera query.
	    rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
	    while (rs.next())
	    {
		ldsReport = new DatasQS();
		ldsReport.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsReport.transitos = rs.getLong("TRANSITOS");
		ldsReport.cod_factur_real = rs.getString("COD_FACTUR_REAL");
		ldsReport.cod_tipo_ud_sumin = rs.getString("COD_TIPO_UD_SUMIN");
		ldsReport.cod_estado = rs.getString("COD_ESTADO");
		ldsReport.n_datos_nivel_agr = rs.getLong("N_DATOS_NIVEL_AGR");

		// Only this loader sets sin_comp_pref; valuationForOpenMonth adds a unit's amount to the
		// total only when it is 0. fec_cambio_estado is not loaded on this path, and the
		// open-month formula does not read it.
		ldsReport.sin_comp_pref = rs.getLong("SIN_COMPR_PREF");

		_LDS_REPORT.put(new Long(ldsReport.n_unidad_sumin), ldsReport);

	    }
	    // 1. Segunda query.
	    rs = (ResultSet) ((Vector) vResults.get(1)).get(1);
	    while (rs.next())
	    {
		ldsSumaPago = new DatasQS();
		ldsSumaPago.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsSumaPago.suma_pago = rs.getDouble("SUMA_PAGO");
		_LDS_SUMA_PAGO.put(new Long(ldsSumaPago.n_unidad_sumin), ldsSumaPago);
	    }
	    // 2. Tercera query.
	    rs = (ResultSet) ((Vector) vResults.get(2)).get(1);
	    while (rs.next())
	    {
		ldsDifRegul = new DatasQS();
		ldsDifRegul.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsDifRegul.dif_regul = rs.getDouble("DIFERENCIA_REGUL");
		_LDS_DIFERENCIA_REGUL.put(new Long(ldsDifRegul.n_unidad_sumin), ldsDifRegul);
	    }
	    // 3. Cuarta query.
	    rs = (ResultSet) ((Vector) vResults.get(3)).get(1);
	    while (rs.next())
	    {
		ldsSumaCompr = new DatasQS();
		ldsSumaCompr.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsSumaCompr.suma_compr = rs.getDouble("SUMA_COMPR");
		_LDS_SUMA_COMPR.put(new Long(ldsSumaCompr.n_unidad_sumin), ldsSumaCompr);
	    }
	    // 4. Quinta query.
	    rs = (ResultSet) ((Vector) vResults.get(4)).get(1);
	    while (rs.next())
	    {
		ldsSumaPref = new DatasQS();
		ldsSumaPref.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsSumaPref.suma_pref2 = rs.getDouble("SUMA_PREF2");
		ldsSumaPref.suma_pref_sist = rs.getDouble("SUMA_PREF_SIST");
		_LDS_SUMA_PREF.put(new Long(ldsSumaPref.n_unidad_sumin), ldsSumaPref);
	    }
	    // 5. Sexta query.
	    rs = (ResultSet) ((Vector) vResults.get(5)).get(1);
	    while (rs.next())
	    {
		ldsSumaDesvio = new DatasQS();
		ldsSumaDesvio.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsSumaDesvio.suma_desvio = rs.getDouble("SUMA_DESVIO");
		_LDS_SUMA_DESVIO.put(new Long(ldsSumaDesvio.n_unidad_sumin), ldsSumaDesvio);
	    }
	    // 6. Septima query.
	    rs = (ResultSet) ((Vector) vResults.get(6)).get(1);
	    while (rs.next())
	    {
		ldsValorEstim = new DatasQS();
		ldsValorEstim.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsValorEstim.valor_estim = rs.getDouble("VALOR_ESTIM");
		_LDS_VALOR_ESTIM.put(new Long(ldsValorEstim.n_unidad_sumin), ldsValorEstim);
	    }
	    // 7. Octava query.
	    rs = (ResultSet) ((Vector) vResults.get(7)).get(1);
	    while (rs.next())
	    {
		ldsCantValReal = new DatasQS();
		ldsCantValReal.n_unidad_sumin = rs.getLong("N_UNIDAD_SUMIN");
		ldsCantValReal.cantidad_real = rs.getDouble("CANTIDAD_REAL");
		ldsCantValReal.valor_real = rs.getDouble("VALOR_REAL");
		_LDS_CANT_VAL_REAL.put(new Long(ldsCantValReal.n_unidad_sumin), ldsCantValReal);
	    }

	} catch (Exception e)
	{
	    _log.error("Error: " + e.getMessage());
	    e.printStackTrace();
	    // Besides logging the message, the stack trace is printed before the error is wrapped in
	    // the same BusinessRuleException as the closed-month loader.
	    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1);

	} finally
	{
	    if (rs != null)
	    {
		rs.close();
		rs = null;
	    }
	    if (querySystem != null)
	    {
		querySystem.closeStatements();
		querySystem = null;
	    }

	}
    }

    /**
     * Returns the summed value of all report units divided by the summed supplied quantity, or 0
     * when either sum is 0. Only units with a purchase-cost row add quantity, but units without
     * one can still add value through prefacturation. The plant and fuel arguments are not read;
     * the maps already hold only this combination's data.
     */
    private double valuationForCloseMonth(long plantCode, long fuelType, long fuelSubtype, long fuel, Date ratioDate)
	    throws Exception
    {
	Enumeration allProviderUnits = _LDS_REPORT.keys();

	double totalValue = 0;
	double quantity = 0;
	double economicValuation = 0;
	Long providerUnit = null;
	DatasQS ldsReport = null;
	DatasQS ldsPrefact = null;
	DatasQS purchaseCost = null;

	while (allProviderUnits.hasMoreElements())
	{
	    providerUnit = (Long) allProviderUnits.nextElement();
	    ldsReport = (DatasQS) _LDS_REPORT.get(providerUnit);

	    // Copies the cost fields into the report row in place. Units without a purchase-cost row
	    // keep these fields at the default 0, so the estimated-cost branches add nothing for them.
	    purchaseCost = (DatasQS) _LDS_COMPRAS_COSTES.get(providerUnit);
	    if (purchaseCost != null)
	    {
		quantity += purchaseCost.suministrado;

		ldsReport.coste_estimado_per = purchaseCost.coste_estimado_per;
		ldsReport.coste_real_total = purchaseCost.coste_real_total;
		ldsReport.coste_estimado_acum = purchaseCost.coste_estimado_acum;

		_LDS_REPORT.put(providerUnit, ldsReport);
	    }

	    // Non-transit units count only when their supply type is CO or AL. Transit units in state
	    // CUR or CFI, or in CER with a state change in a month that compareDate ranks 1 against
	    // the valued month, add the period estimate. Other CER units add period estimate + real
	    // total − accumulated estimate, and any other state adds nothing.
	    if (ldsReport.transitos == 0)
	    {
		// 0) NO UDS TRANSITO
		// Si es uds de tipo compras, sino sigo

		if (ldsReport.cod_tipo_ud_sumin.equals("CO") || ldsReport.cod_tipo_ud_sumin.equals("AL"))
		{
		    // 0.1) NO UDS TRANSITO. T.UDS.SUMIN=COMPRA.
		    if (ldsReport.cod_factur_real.equals("FA"))
		    {
			// Saco el que corresponde de las uded...
			ldsPrefact = (DatasQS) _LDS_PREFACT.get(providerUnit);
			// FA-invoiced units take SUMA_PREF2 from the prefacturation map; without that row they
			// add no value even though their quantity was already counted.
			if (ldsPrefact != null)
			{
			    totalValue += ldsPrefact.suma_pref2;
			}
		    }
		    else
		    {
			// Units not invoiced as FA add their estimated cost for the period.
			totalValue += ldsReport.coste_estimado_per;
		    }
		}
		// 0.2) NO UDS TRANSITO. T.UDS.SUMIN=EXTERNA=RESTO: no sumo.
	    }
	    else
	    {
		// 1) SI UDS EN TRANSITO.

		if (ldsReport.cod_estado.equals("CUR") || ldsReport.cod_estado.equals("CFI")
			|| (ldsReport.cod_estado.equals("CER") && (CenCmbDate.compareDate(CenCmbDate
				.firstDay(ldsReport.fec_cambio_estado), CenCmbDate.firstDay(ratioDate)) == 1)))
		{
		    // En curso, finalizadas, o certificadas despues del mes valorado.
		    // SI = SUMA COSTE_ESTIMADO_PER
		    totalValue += ldsReport.coste_estimado_per;
		}
		else if (ldsReport.cod_estado.equals("CER"))
		{
		    // SI = SUMA COSTE_ESTIMADO_PER + TOTAL_COSTE_REAL - COSTE_ESTIMADO_ACUM
		    totalValue += ldsReport.coste_estimado_per + ldsReport.coste_real_total
			    - ldsReport.coste_estimado_acum;
		}
	    }
	}

	// Example: a CO unit with period estimate 1000 and supplied 50, plus a transit CER unit with
	// estimate 200, real 900, accumulated 800 and supplied 50, give (1000 + 300) / 100 = 13.
	if (totalValue != 0 && quantity != 0)
	{
	    economicValuation = totalValue / quantity;
	}
	else economicValuation = 0;

	return economicValuation;
    }

    /**
     * Returns a new Vector with the elements whose type, subtype and fuel all equal the arguments,
     * in input order; it is empty when none match.
     */
    private Vector
	    getStorageElementsByCentralTSC(Vector allStorageElements, long fuelType, long fuelSubtype, long fuel)
    {
	Vector storageElements = new Vector();
	CenCmbStorageElements stgElement = null;

	for (int i = 0; i < allStorageElements.size(); i++)
	{
	    stgElement = (CenCmbStorageElements) allStorageElements.get(i);
	    if (stgElement.getNTipoCombustible() == fuelType && stgElement.getNSubtipoCombustible() == fuelSubtype
		    && stgElement.getNCombustible() == fuel)
	    {
		storageElements.add(stgElement);
	    }
	}

	return storageElements;
    }

    /**
     * Returns the summed amounts of the units whose sin_comp_pref is 0, divided by the summed
     * quantity of all counted units, or 0 when either sum is 0. Every map read here must have been
     * filled by loadQSDataForOpenMonth for the same month.
     */
    private double valuationForOpenMonth(long plantCode, long fuelType, long fuelSubtype, long fuel) throws Exception
    {
	Enumeration allProviderUnits = _LDS_REPORT.keys();

	double totalValue = 0;
	double quantityTotal = 0;
	double quantity = 0;
	// The starting value 1 is always replaced by the final branch below.
	double economicValuation = 1;
	double amount = 0;

	Long providerUnit = null;
	DatasQS ldsReport = null;
	DatasQS ldsSumaPago = null;
	DatasQS ldsDiferenciaRegul = null;
	DatasQS ldsSumaDesvio = null;
	DatasQS ldsSumaCompr = null;
	DatasQS ldsSumaPref = null;
	DatasQS ldsValorEstim = null;
	DatasQS ldsCantValReal = null;

	// Set by a unit that has a deviation row and cleared only after the next unit has been
	// skipped, so it never carries past that skip.
	boolean deviation = false;

	double paySum = 0;
	double regDiff = 0;
	double devSum = 0;
	double estValue = 0;
	double realQuantity = 0;
	double realValue = 0;

	while (allProviderUnits.hasMoreElements())
	{
	    // Per-unit values are cleared so that a missing map row counts as 0 for this unit.
	    amount = 0;
	    paySum = 0;
	    regDiff = 0;
	    devSum = 0;
	    estValue = 0;
	    realQuantity = 0;
	    realValue = 0;

	    providerUnit = (Long) allProviderUnits.nextElement();
	    ldsReport = (DatasQS) _LDS_REPORT.get(providerUnit);
	    ldsSumaPago = (DatasQS) _LDS_SUMA_PAGO.get(providerUnit);

	    // Non-transit units other than CO and AL add neither amount nor quantity. For CO and AL
	    // units, the quantity is the payment sum plus the regulation difference.
	    if (ldsReport.transitos == 0)
	    {
		// NO UDS EN TRANSITO
		// Si es uds de tipo compras, sino sigo
		if (ldsReport.cod_tipo_ud_sumin.equals("CO") || ldsReport.cod_tipo_ud_sumin.equals("AL"))
		{
		    if (ldsSumaPago != null) paySum = ldsSumaPago.suma_pago;
		    else paySum = 0;
		    ldsDiferenciaRegul = (DatasQS) _LDS_DIFERENCIA_REGUL.get(providerUnit);
		    if (ldsDiferenciaRegul != null) regDiff = ldsDiferenciaRegul.dif_regul;
		    else regDiff = 0;
		    ldsSumaDesvio = (DatasQS) _LDS_SUMA_DESVIO.get(providerUnit);
		    if (ldsSumaDesvio != null)
		    {
			// Having a deviation row also makes the loop skip the next enumerated unit, further
			// below.
			devSum = ldsSumaDesvio.suma_desvio;
			deviation = true;
		    }
		    else devSum = 0;

		    // SUMA SOLO SI LA FACTURA ES DE REFERENCIA
		    if (ldsReport.cod_factur_real.equals("FA"))
		    {
			// Saco el que corresponde de las uded...
			ldsSumaPref = null;
			ldsSumaPref = (DatasQS) _LDS_SUMA_PREF.get(providerUnit);
			if (ldsSumaPref != null)
			{
			    // FA-invoiced units take only SUMA_PREF2, whatever their purchase or deviation
			    // rows hold.
			    amount += ldsSumaPref.suma_pref2;
			}
		    }
		    else
		    {
			ldsSumaCompr = (DatasQS) _LDS_SUMA_COMPR.get(providerUnit);
			if (ldsSumaCompr != null)
			{
			    // With a purchase row, the amount is the deviation sum plus the purchase sum, and
			    // a missing deviation row adds 0.
			    amount += devSum + ldsSumaCompr.suma_compr;
			}
			else
			{
			    if (deviation)
			    {
				// With a deviation row but no purchase row, only the deviation counts as amount,
				// and zeroing paySum leaves the regulation difference as the unit's quantity.
				amount += devSum;
				paySum = 0; // Solo cuenta el desvio.
			    }
			}
		    }
		    // The running total of quantity includes the unit even when sin_comp_pref later keeps
		    // its amount out of totalValue.
		    quantity = paySum + regDiff;
		    quantityTotal += paySum + regDiff;
		}
	    }
	    else
	    {
		// UDS EN TRANSITO
		if (ldsSumaPago != null)
		{
		    // Transit units use the payment sum as their quantity, and it is added to the running
		    // total quantity.
		    quantity = ldsSumaPago.suma_pago;
		    quantityTotal += ldsSumaPago.suma_pago;
		}
		else quantity = 0;
		// Obtengo el valor Estimado.
		ldsValorEstim = null;
		// Without an estimate row, estValue stays 0, so the quantity adds to the divisor but adds
		// no amount.
		ldsValorEstim = (DatasQS) _LDS_VALOR_ESTIM.get(providerUnit);
		if (ldsValorEstim != null)
		{
		    estValue = ldsValorEstim.valor_estim;
		}
		if (ldsReport.cod_estado.equals("CER"))
		{
		    // Si se tienen valores reales en la CER, se mezclan con los estimados teniendo en cuenta
		    // que es el mismo suministro
		    ldsCantValReal = (DatasQS) _LDS_CANT_VAL_REAL.get(providerUnit);
		    if (ldsCantValReal != null)
		    {
			realQuantity = ldsCantValReal.cantidad_real;
			realValue = ldsCantValReal.valor_real;
		    }
		    // The real quantity is revalued from the estimated price to the real price. Example:
		    // quantity 100, estimate 20, real quantity 40, real value 25 gives 2000 + (1000 − 800)
		    // = 2200.
		    amount += quantity * estValue + ((realQuantity * realValue) - (realQuantity * estValue));
		}
		else
		{
		    amount += quantity * estValue;
		}
	    }

	    // Con desvio, se salta la siguiente unidad.
	    if (deviation)
	    {
		// Skips the unit that the Hashtable key enumeration yields next. That order follows the
		// table's internal layout, not the unit numbers.
		if (allProviderUnits.hasMoreElements()) allProviderUnits.nextElement();
		deviation = false;
	    }
	    // Sumo el importe de las uded que tienen precio valorado.
	    if (ldsReport.sin_comp_pref == 0)
	    {
		// Only units without the sin_comp_pref mark add their amount, while their quantity has
		// already been counted.
		totalValue += amount;
	    }
	}
	// Calculo el precio medio.
	if (totalValue != 0 && quantityTotal != 0)
	{
	    // Average price: the valued amount per unit of quantity.
	    economicValuation = totalValue / quantityTotal;
	}
	else economicValuation = 0;

	return economicValuation;
    }

    /**
     * Scans _vAllData in insertion order and returns the first match. It returns 0 when there is
     * no match, which includes combinations whose valuation was never positive or whose plant did
     * not qualify.
     */
    public double getValuationEconomicAverage(long plantCode, long fuelType, long fuelSubtype, long fuel)
    {
	// _vAllData, Vector de 5 elementos (Central, TC, STC, TSC, ValorEconomico).
	// Me recorro todo para sacar el que corresponde.

	int intSize = _vAllData.size();
	double valuation = 0;
	Vector vData = null;
	long onePlant;
	long oneFuelType;
	long oneFuelSubtype;
	long oneFuel;

	for (int i = 0; i < intSize; i++)
	{
	    vData = (Vector) _vAllData.get(i);
	    onePlant = ((Long) vData.get(0)).longValue();
	    oneFuelType = ((Long) vData.get(1)).longValue();
	    oneFuelSubtype = ((Long) vData.get(2)).longValue();
	    oneFuel = ((Long) vData.get(3)).longValue();

	    if (onePlant == plantCode && oneFuelType == fuelType && oneFuelSubtype == fuelSubtype && oneFuel == fuel)
	    {
		valuation = ((Double) vData.get(4)).doubleValue();
		break;
	    }
	}
	return valuation;
    }

    /**
     * One row holder shared by every query. Each loader sets only the columns of its own query,
     * and all other fields keep Java's default 0, 0.0 or null.
     */
    private class DatasQS
    {
	long n_unidad_sumin;
	long transitos;
	String cod_factur_real;
	long n_datos_nivel_agr;
	String cod_tipo_ud_sumin;
	Date fec_cambio_estado;
	double compras;
	double coste_estimado_per;
	double coste_real_total;
	double coste_estimado_acum;
	double imp_desvio;
	double suma_pref2;
	double suma_pref_sist;
	double importe;
	String cod_estado;
	long desvio;
	double suministrado;
	long cod_central;
	double suma_pago;
	double suma_compr;
	double suma_desvio;
	double valor_estim;
	double cantidad_real;
	double valor_real;
	long sin_comp_pref;
	double dif_regul;
    }

    /**
     * Port-entry figures for one fuel subtype: the purchase value from the first query, the amount
     * from the second, and their ratio.
     */
    private class TransitExistences
    {
	long fuelSubtype;
	double purchaseValue;
	double purchaseAmount;
	double averagePrice;
    }

    /**
     * Returns the rounded average price for the subtype, or 0 when the subtype is absent. A
     * subtype that the second query never returned still holds its default price of 0.0.
     */
    public double getEconomicValuation4PortEntries(long fuelSubtype)
    {
	TransitExistences te = null;
	if (!_transEx.isEmpty())
	{
	    if (_transEx.containsKey(new Long(fuelSubtype)))
	    {
		te = (TransitExistences) _transEx.get(new Long(fuelSubtype));
		return te.averagePrice;
	    }
	}
	return 0;
    }

    /**
     * Filters the plants by the SIE send flag, then runs two queries for entryDate: values per
     * subtype first, then amounts. Each subtype's average is derived from the two and stored in
     * _transEx.
     */
    private void loadQSData4PortEntries(Vector vPlantList, Date entryDate) throws GcqsQuerySystemException,
	    java.sql.SQLException, BusinessRuleException
    {
	GcqsQuerySystem querySystem = null;

	Vector vArguments = new Vector();
	Vector vArgQuery0 = new Vector();
	Vector vArgQuery1 = new Vector();
	Vector vResults = null;
	ResultSet rs = null;

	TransitExistences te = null;
	String FUEL_SUBTYPE_COL = "COD_SUBTIPO_COMBUSTIBLE";
	String PURCHASE_VALUE_COL = "VALOR_COMPRAS";
	String PURCHASE_AMOUNT_COL = "CANT_COMPRAS";

	boolean lbExist = false;

	_log.trace("BEGIN loadQSData4PortEntries");

	try
	{
	    // This global constant is passed as the first argument of the value query.
	    String delivByTotal = CenCmbShared.getGlobalCteString(_conn,
		    "CMB_ratio_value_transit_deliveries_by_total", _errorBundle);

	    // Hay que comprobar cuales esas centrales estan parametrizadas, no todas las centrales seran validas

	    // Comprobamos si hay datos de correo para la central, si hay envio SiEs.
	    CencmbSieCcUupp cmbSieCcUupp = null;
	    Vector vSieCcUupp = null;

	    Vector vCentrals = new Vector();
	    CenCmbCentrals cc = null;
	    int plantsNo = vPlantList.size();

	    // 1. Filtrar las centrales que no tengan correos.
	    String strWhere = "";
	    // Same qualifying test as in the constructor; plants with no CencmbSieCcUupp rows at all
	    // are dropped here too.
	    for (int i = 0; i < plantsNo; i++)
	    {
		lbExist = false;

		// Central.
		cc = (CenCmbCentrals) vPlantList.get(i);
		strWhere = "COD_CENTRAL = " + cc.getNCodCentral();

		// Comprobamos si la central tiene correo para Sie.
		vSieCcUupp = CencmbSieCcUupp.search(_conn, strWhere, "");

		if (vSieCcUupp.size() != 0)
		{
		    for (int z = 0; z < vSieCcUupp.size(); z++)
		    {
			cmbSieCcUupp = (CencmbSieCcUupp) vSieCcUupp.get(z);

			// Si el correo de la central esta vacio continuamos con la siguiente central.
			if (cmbSieCcUupp != null && !cmbSieCcUupp.isNullEnvioSie())
			{
			    if (cmbSieCcUupp.getEnvioSie())
			    {
				lbExist = true;
				break;
			    }
			}
		    }
		    if (lbExist)
		    {
			vCentrals.add(new Long(cc.getNCodCentral()));
		    }
		}
	    }

	    // The code array may be empty when no plant qualifies; it is still passed to both queries.
	    plantsNo = vCentrals.size();
	    String[] plants = new String[plantsNo];
	    for (int i = 0; i < plantsNo; i++)
	    {
		plants[i] = ((Long) vCentrals.get(i)).toString();
	    }

	    // The value query takes the constant, the plants and the date; the amount query takes only
	    // the plants and the date.
	    vArgQuery0.add(delivByTotal);
	    vArgQuery0.add(plants);
	    vArgQuery0.add(CenCmbDate.getDateString(entryDate));
	    vArgQuery1.add(plants);
	    vArgQuery1.add(CenCmbDate.getDateString(entryDate));
	    vArguments.addElement(vArgQuery0);
	    vArguments.addElement(vArgQuery1);

	    querySystem = new GcqsQuerySystem(QS_PORT_ENTRIES_METHOD, vArguments, _userId, null, 0, _language, _country);

	    querySystem.setConnection(_conn);
	    querySystem.execute();

	    vResults = querySystem.getResults();

	    // Valores.
	    rs = (ResultSet) ((Vector) vResults.get(0)).get(1);
	    // A subtype returned twice keeps only its last purchase value.
	    while (rs.next())
	    {
		te = new TransitExistences();
		te.fuelSubtype = rs.getLong(FUEL_SUBTYPE_COL);
		te.purchaseValue = rs.getDouble(PURCHASE_VALUE_COL);
		_transEx.put(new Long(te.fuelSubtype), te);
	    }

	    // Amounts. Average Price.
	    rs = (ResultSet) ((Vector) vResults.get(1)).get(1);

	    double avg;
	    while (rs.next())
	    {
		// The amount row is matched to the entry created by the first query. If its subtype has no
		// such entry, te is null, and the exception is rethrown below as errReadingRegister.
		te = (TransitExistences) _transEx.get(new Long(rs.getLong(FUEL_SUBTYPE_COL)));
		te.purchaseAmount = rs.getDouble(PURCHASE_AMOUNT_COL);
		// This is a double division, so an amount of 0 gives Infinity or NaN rather than an
		// exception. The ratio is then rounded to 2 decimals through ComparatorDouble.
		avg = te.purchaseValue / te.purchaseAmount;
		avg = ComparatorDouble.round(avg, 2);
		te.averagePrice = avg;
		_transEx.put(new Long(te.fuelSubtype), te);
	    }
	} catch (Exception e)
	{
	    _log.error("Error: " + e.getMessage());
	    throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "errReadingRegister"), 1);

	} finally
	{

	    if (rs != null)
	    {
		rs.close();
		rs = null;
	    }
	    if (querySystem != null)
	    {
		querySystem.closeStatements();
		querySystem = null;
	    }
	    // Logged in finally, so the END trace also appears when loading failed.
	    _log.trace("END loadQSData4PortEntries");
	}
    }

    /**
     * Result records of 5 elements each, added by the constructor and read by
     * getValuationEconomicAverage.
     */
    Vector _vAllData = new Vector();
    HashMap _transEx = new HashMap(); // key: fuel subtype - value CenCmbSieCcDeliveriesValuation.TransitExistences
    Connection _conn = null;
    long _userId;
    ResourceBundle _errorBundle = null;
    CenCmbBdiElements _cmbBdiElements = null;
    String _language = null;
    String _country = null;
    long _profileId;
    long _companyId;
    /**
     * Shared by every method for error and trace output.
     */
    private Log _log = Log.getInstance();

    private String _monthlyRevisionType = null;

    /** Estructuras internas de datos de Map General. */
    private Hashtable _LDS_REPORT = null;
    /**
     * Closed-month maps keyed by supply unit; they are recreated before each closed-month load,
     * while _LDS_REPORT is shared by both paths.
     */
    private Hashtable _LDS_COMPRAS_COSTES = null; 
    private Hashtable _LDS_DESVIO = null;
    private Hashtable _LDS_PREFACT = null;

    /**
     * Open-month maps keyed by supply unit; they are recreated together with _LDS_REPORT before
     * each open-month load.
     */
    private Hashtable _LDS_SUMA_PAGO = null;
    private Hashtable _LDS_SUMA_DESVIO = null;
    private Hashtable _LDS_SUMA_PREF = null;
    private Hashtable _LDS_SUMA_COMPR = null;
    private Hashtable _LDS_VALOR_ESTIM = null;
    private Hashtable _LDS_CANT_VAL_REAL = null;
    private Hashtable _LDS_DIFERENCIA_REGUL = null;

    /**
     * Identifiers of the query sets passed to GcqsQuerySystem. The argument vectors built in each
     * loader must match the parameters these definitions expect.
     */
    private final String QS_OPEN_MONTH_METHOD = "CENCMB_SIE_CC_BUYS_OPEN_MONTH";
    private final String QS_PORT_ENTRIES_METHOD = "CENCMB_SIE_BATCH_TRANS_MERM_COM_METHOD";
    private final String QS_CLOSE_MONTH_METHOD = "CENCMB_SIE_CC_BUYS_CLOSED_MONTH";
}

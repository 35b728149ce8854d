/*
 * Computes weighted average quality results for CencmbEntregas records and their lots from
 * CencmbCalidadResultados rows, checks those averages against contract limits, and turns results
 * that fall inside penalization ranges into quantity penalizations written back to the database.
 * An instance carries an Entregas key (nEntregas, codVersion), a sample key, the user id stamped
 * on every update, and the language and country used to load the error ResourceBundle. The
 * instance methods read and write through the Connection given at construction. Static overloads
 * take the Connection explicitly, so the lot routines (recalculateLoteQuality,
 * calculateDeliveryPunishment, calculateFactLotQuality) can run without an instance. Every SQL
 * filter is built by concatenating keys and fixed codes into a where string.
 */
package com.cydenex.ocen.combustibles.domain.delivery;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiProperties;
import com.cydenex.ocen.combustibles.domain.common.CenCmbFormulationEvaluation;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContcalLimites;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadMuestras;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbCalidadResultados;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregasLotes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;


public class CenCmbCommonQualityDeliveryProcess {

	/**
	 * Numeric error keys: each constant's decimal string is looked up in the
	 * CenCmbCommonDeliveryProcessBundle. For example, ERR_REGISTER_NOT_FOUND_IN_DATABASE becomes
	 * the key "4" and ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL becomes "9", and the message found
	 * under that key becomes the Exception text.
	 */
	private final static long ERR_READING_IMPLANTATION_PARAMETERS              = 1;
	private final static long ERR_MISSING_MANDATORY_FIELD                      = 2;
	private final static long ERR_INVALID_VALUE_FORMAT                         = 3;
	private final static long ERR_REGISTER_NOT_FOUND_IN_DATABASE               = 4;
	private final static long ERR_REGISTER_MODIFIED_BY_OTHER_PROCESS           = 5;
	private final static long ERR_ERROR_DELETING_REGISTER                      = 6;
	private final static long ERR_QUERY_NOT_FOUND_RECORDS_IN_DATABASE          = 7;
	private final static long ERR_VECTOR_WITHOUT_RECORDS                       = 8;
	private final static long ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL           = 9;
	private final static long TEXT_TO_SET_OBSERVACIONES_FIELD_INTO_HISTORICS   = 10;
	private final static long ERR_THIS_DELIVERY_HAS_BEEN_CONTABILIZED          = 11;
	private final static long ERR_WHILE_UPDATE_OR_INSERT_RECORDS_INTO_CALIDAD_RESULTADOS_TABLE = 12;

	/**
	 * The Entregas key pair that most instance methods act on. The sample constructor and
	 * getCalidadMuestraByKey overwrite it from the sample row, so reading a sample moves the
	 * instance onto that sample's Entregas record.
	 */
	private long _att_nEntregas;
	private long _att_codVersion;
	private long _att_nCalidadMuestras;
	/**
	 * Stored into NUsuario on every row this instance updates or inserts. Language and country
	 * build the Locale for each getBundle call.
	 */
	private long _att_nUser;
	private String _att_language;
	private String _att_country;

	/**
	 * The connection shared by all instance methods. No method here commits or closes it, so
	 * transaction boundaries stay with the caller.
	 */
	private Connection _conn;
	/**
	 * Builds an instance from a CencmbCalidadMuestras key. It reads that sample row and takes
	 * nEntregas and codVersion from it. A missing sample throws with the bundle message under key
	 * "4". getBundle throws MissingResourceException if no bundle exists for the base name and
	 * locale.
	 */
	public CenCmbCommonQualityDeliveryProcess(Connection _conn
										,long     _nCalidadMuestras
									    ,String   _language
									    ,String   _country
									    ,long     _nUser
									   ) throws Exception, SQLException
	{
		set_att_nCalidadMuestras (_nCalidadMuestras);
		set_att_language (_language);
		set_att_country (_country);
		set_att_nUser (_nUser);
		this._conn = _conn;

		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
											 new Locale(get_att_language(),get_att_country()));

		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
		cmbCalidadMuestras = getCalidadMuestraByKey(_nCalidadMuestras,errorBundle);
		set_att_nEntregas (cmbCalidadMuestras.getNEntregas());
		set_att_codVersion (cmbCalidadMuestras.getCodVersion());

	}


	/**
	 * Builds an instance directly from an Entregas key. nCalidadMuestras keeps its default of 0,
	 * so analysisAuthorizationValidate on such an instance would try to read sample 0 unless
	 * set_att_nCalidadMuestras is called first.
	 */
	public CenCmbCommonQualityDeliveryProcess( Connection _conn
										,long     _nEntregas
										,long     _codVersion
									   ,String  _language
									   ,String  _country
									   ,long    _nUser
									   )
	{
		set_att_nEntregas (_nEntregas);
		set_att_codVersion (_codVersion);
		set_att_language (_language);
		set_att_country (_country);
		set_att_nUser (_nUser);
		this._conn = _conn;
	}
	public void set_att_country(String value) {
		this._att_country=value;
	}
	public String get_att_country() {
		return this._att_country;
	}
	public void set_att_language(String value) {
		this._att_language=value;
	}
	public String get_att_language() {
		return this._att_language;
	}
	public void set_att_nUser(long value) {
		this._att_nUser=value;
	}
	public long get_att_nUser() {
		return this._att_nUser;
	}
	public void set_att_nCalidadMuestras(long value) {
		this._att_nCalidadMuestras=value;
	}
	public long get_att_nCalidadMuestras() {
		return this._att_nCalidadMuestras;
	}
	public void set_att_nEntregas(long value) {
		this._att_nEntregas=value;
	}
	public long get_att_nEntregas() {
		return this._att_nEntregas;
	}
	public void set_att_codVersion(long value) {
		this._att_codVersion=value;
	}
	public long get_att_codVersion() {
		return this._att_codVersion;
	}

	/**
	 * Returns true at the first sample whose CantPonder is null, and false for an empty vector.
	 * recalculateDeliveryQuality uses this test to switch from weighted to unweighted averaging.
	 */
	public boolean areNullCantPonder(Vector _v_cmbcalidadMuestras) throws SQLException, Exception{
		CencmbCalidadMuestras cmbcalidadMuestras = new CencmbCalidadMuestras();

		for ( int i=0; i<_v_cmbcalidadMuestras.size();i++) {
			cmbcalidadMuestras = (CencmbCalidadMuestras)_v_cmbcalidadMuestras.elementAt(i);
			if (cmbcalidadMuestras.isNullCantPonder())
				return true;
		}
		return false;
	}

	/**
	 * Instance form that passes the shared connection to the static lookup below.
	 */
	public CencmbEntregas getEntregaByKeys(long _nEntregas,long _codVersion,ResourceBundle _errorBundle)
		throws SQLException, Exception  {
		return getEntregaByKeys(_conn, _nEntregas, _codVersion, _errorBundle);
	}

	/**
	 * Reads one Entregas row by its two-part key. A null read turns into an Exception carrying the
	 * key "4" message, so callers never receive null.
	 */
	public static CencmbEntregas getEntregaByKeys(Connection _conn, long _nEntregas,long _codVersion,ResourceBundle _errorBundle)
		throws SQLException, Exception  {
		CencmbEntregas cmbEntregas = new CencmbEntregas();

		cmbEntregas = CencmbEntregas.read(_conn, _nEntregas, _codVersion);
		if (cmbEntregas == null)
			throw new Exception(_errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

		return cmbEntregas;

	}

	/**
	 * Passes the raw where and order strings through to CencmbEntregas.search on the shared
	 * connection. The callers below put the lot key and FEC_REGUL filters into those strings.
	 */
	public Vector getEntregasByCondition(String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception  {

		return CencmbEntregas.search(_conn,_Str_Where,_Str_OrderBy);
	}

	public static Vector getEntregasByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception  {

		return CencmbEntregas.search(_conn,_Str_Where,_Str_OrderBy);
	}

	public static Vector getEntregasLotesByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception  {

		return CencmbEntregasLotes.search(_conn,_Str_Where,_Str_OrderBy);
	}

	/**
	 * Reads a CencmbMarcosEntrega row and applies the same not-found rule as getEntregaByKeys:
	 * throw with the key "4" message instead of returning null.
	 */
	public CencmbMarcosEntrega getMarcoEntrega(long _nMarcoEntrega, ResourceBundle _errorBundle)
		throws SQLException, Exception  {
		CencmbMarcosEntrega cmbMarcosEntrega = new CencmbMarcosEntrega();
		cmbMarcosEntrega = cmbMarcosEntrega;

		cmbMarcosEntrega = CencmbMarcosEntrega.read(_conn,_nMarcoEntrega);
		if (cmbMarcosEntrega == null)
			throw new Exception(_errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

		return cmbMarcosEntrega;
	}


	/**
	 * Sample search with no ordering. recalculateDeliveryQuality supplies the Entregas key and the
	 * selection filter for the current quality type.
	 */
	public Vector getCalidadMuestraByCondition(String _Str_Where)
		throws SQLException, Exception
	{
		Vector _v_cmbCalidadMuestras;
		_v_cmbCalidadMuestras = CencmbCalidadMuestras.search(_conn,_Str_Where, null);
		return _v_cmbCalidadMuestras;
	}

	/**
	 * Reads a sample by key and throws with the key "4" message when it is absent. As a side
	 * effect it replaces the instance's Entregas key with the sample's, so hasDeliveryLote and
	 * analysisAuthorizationValidate also move the instance onto that sample's Entregas record.
	 */
	public CencmbCalidadMuestras getCalidadMuestraByKey(long nCalidadMuestras,ResourceBundle _errorBundle)
		throws SQLException, Exception{


		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();

		cmbCalidadMuestras = CencmbCalidadMuestras.read(_conn,nCalidadMuestras);

		if (cmbCalidadMuestras == null)
			throw new Exception(_errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

		set_att_nEntregas(cmbCalidadMuestras.getNEntregas());
		set_att_codVersion(cmbCalidadMuestras.getCodVersion());

		return cmbCalidadMuestras;
	}

	public Vector getCalidadResultadoByCondition(String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception{
		return getCalidadResultadoByCondition(_conn, _Str_Where, _Str_OrderBy);
	}

	/**
	 * Static search on CencmbCalidadResultados, returning the vector unchanged (possibly empty).
	 */
	public static Vector getCalidadResultadoByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
	throws SQLException, Exception{

	Vector _v_cmbCalidadResultado;
	_v_cmbCalidadResultado = CencmbCalidadResultados.search(_conn,_Str_Where, _Str_OrderBy);
	return _v_cmbCalidadResultado;
	}

	/**
	 * Looks up lot-level result rows by N_ENTREGAS_LOTE, version and parameter. The flag chooses
	 * COD_TIPO_CALIDAD 'FAC' when true and 'CML' when false. It returns the matching rows rather
	 * than a boolean, so an empty vector means none exist.
	 */
	public static Vector existInCalidadResultadosLote(Connection _conn, long _nEntregas, long _codVersion
														,long _codParametro, boolean _isCalidadFacturas )
		throws SQLException, Exception{

		String Str_Where = " N_ENTREGAS_LOTE = " + _nEntregas + "  " + "AND COD_VERSION = "
			+ _codVersion + " AND COD_PARAMETRO = " + _codParametro;
		if (_isCalidadFacturas)
			Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'FAC'";
		else
			Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'CML'";

		return CencmbCalidadResultados.search(_conn,Str_Where,null);
	}

	/**
	 * Finds rows for one Entregas and parameter with no COD_TIPO_CALIDAD filter.
	 * recalculateDeliveryQuality updates the first match it returns, or inserts a row when the
	 * vector is empty.
	 */
	public Vector existInCalidadResultadosEntregas(long _nEntregas, long _codVersion, long _codParametro)
		throws SQLException, Exception {

		String Str_Where = " N_ENTREGAS = " + _nEntregas + " " + "AND COD_VERSION = " + _codVersion + " AND COD_PARAMETRO = " + _codParametro;
		return CencmbCalidadResultados.search(_conn,Str_Where,null);
	}

   /**
    * True when at least one result row exists for the Entregas key pair, whether or not its
    * RESULTADO is null. The lot routines stop as soon as this is false for any member.
    */
   public static boolean deliveryHasCalidadResultado(Connection _conn, long _nEntregas, long _codVersion)
	   throws SQLException, Exception
   {

	   String Str_Where = " N_ENTREGAS = " + _nEntregas + " " + "AND COD_VERSION = " + _codVersion;

	   Vector v_calidadResultados = CencmbCalidadResultados.search(_conn,Str_Where,null);
	   if (v_calidadResultados.size() == 0)
		   return false;
	   else
		   return true;


   }

   /**
    * Reads the 'FCH' functional parameter and uses its value as the COD_PARAMETRO that the
    * recalculations treat as the humidity reading. The text is parsed as a double and truncated:
    * "12.0" gives 12. No row, or text that does not parse, gives 0.
    */
   public static long getFactorParameter(Connection conn)
		throws SQLException, Exception {

		String Str_Where = " COD_PARAM_FUNC = 'FCH'";
		Vector v_cmbParamFuncComb = CencmbParamFuncComb.search(conn, Str_Where, null);
		CencmbParamFuncComb cmbParamFuncComb = new CencmbParamFuncComb();
		long _humidityParam = 0;

		if (v_cmbParamFuncComb.size() > 0){
			cmbParamFuncComb = (CencmbParamFuncComb)v_cmbParamFuncComb.elementAt(0);
			try{
				_humidityParam = new Double(cmbParamFuncComb.getCodValorParam()).longValue();
			}catch(NumberFormatException e){
				_humidityParam = 0;
			}
		}

		return _humidityParam;
   }

   /**
    * Returns true only when the flag parameter row exists and its value's text equals "S". A
    * missing row gives false. analysisAuthorizationValidate uses it to decide whether
    * Contabilizada = "1" blocks authorization.
    */
   private static boolean isMejoraGestLabFaseII(Connection conn)
		throws Exception {

    Vector Vec_params = new Vector();
    boolean booResult = false;

    Vec_params = CencmbParamFuncComb.search( conn , "COD_PARAM_FUNC = 'MEJ_RQ28_V2009_GESTION_LABORATORIO_FASE_II'" , "" );
    if ( Vec_params.size() > 0 ) {
        CencmbParamFuncComb Pfc_param = (CencmbParamFuncComb) Vec_params.elementAt(0);
        booResult = "S".equals(Pfc_param.getCodValorParam().toString());
    }

    return booResult;
	}

   /**
    * Linear search of the given vector for the key pair. It returns -1 both when the pair is
    * absent and when CantidadEntPago is null. The lot averages treat -1 as missing and throw with
    * key "9", so a stored value of exactly -1 is handled the same way.
    */
   public static double getDeliveryCantEntPago(long _nEntregas, long _codVersion, Vector _v_Entregas)
	   throws SQLException, Exception
   {
	   	CencmbEntregas cmbEntregas = new CencmbEntregas();

	   	for (int i = 0; i < _v_Entregas.size(); i++){
	   		cmbEntregas = (CencmbEntregas)_v_Entregas.elementAt(i);
	   		if (cmbEntregas.getNEntregas() == _nEntregas && cmbEntregas.getCodVersion() == _codVersion){
	   			if (cmbEntregas.isNullCantidadEntPago())
	   				return -1.;
	   			else
	   				return cmbEntregas.getCantidadEntPago();
	   		}
	   	}

	   	return -1.;

   }

	/**
	 * Builds a map from COD_PARAMETRO (Long) to RESULTADO (Double). When several rows share a
	 * parameter, each put replaces the previous one, so the last row in the requested order wins.
	 * Callers put RESULTADO IS NOT NULL into the where string.
	 */
	public static Hashtable getCalidadResultadosByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy, ResourceBundle _errorBundle)
			throws SQLException, Exception{

			Vector v_codigosCalidadResultadosEntrega = new Vector();
			Hashtable hst_codigosCalidadResultados = new Hashtable();
			CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();


			v_codigosCalidadResultadosEntrega =
				getCalidadResultadoByCondition(_conn,_Str_Where,_Str_OrderBy);


			for (int j =0;j<v_codigosCalidadResultadosEntrega.size();j++)
			{
				cmbCalidadResultados = (CencmbCalidadResultados)v_codigosCalidadResultadosEntrega.elementAt(j);

				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				hst_codigosCalidadResultados.put(L_codParamIndex,new Double(cmbCalidadResultados.getResultado()));

			}

				return hst_codigosCalidadResultados;

			}


	public Hashtable getCalidadResultadosByCondition(String _Str_Where, String _Str_OrderBy, ResourceBundle _errorBundle)
		throws SQLException, Exception{

		return getCalidadResultadosByCondition(_conn, _Str_Where, _Str_OrderBy,_errorBundle);

	}

	public CencmbUnidadSumin getUnidadSuminByKey(long _nUnidadSumin, ResourceBundle _errorBundle)
		throws SQLException, Exception{
		return getUnidadSuminByKey(_conn, _nUnidadSumin, _errorBundle);
	}

	/**
	 * Reads a CencmbUnidadSumin row by key and throws with the key "4" message when it is absent.
	 */
	public static CencmbUnidadSumin getUnidadSuminByKey(Connection _conn, long _nUnidadSumin, ResourceBundle _errorBundle)
		throws SQLException, Exception{
			CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();
			cmbUnidadSumin = cmbUnidadSumin;
			cmbUnidadSumin = CencmbUnidadSumin.read(_conn,_nUnidadSumin);
			if (cmbUnidadSumin == null)
				throw new Exception(_errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

			return cmbUnidadSumin;

		}

	/**
	 * Static search on CencmbContcalLimites. getBreachOfContract and calculateDeliveryPunishment
	 * pass the contract, limit type and quality condition as where text.
	 */
	public static Vector getContCalLimitesByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception{

		Vector _v_cmbContCalLimites;
		_v_cmbContCalLimites = CencmbContcalLimites.search(_conn,_Str_Where, _Str_OrderBy);
		return _v_cmbContCalLimites;
	}

	public Vector getContCalLimitesByCondition(String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception{

		return getContCalLimitesByCondition(_conn, _Str_Where, _Str_OrderBy);

	}

	/**
	 * Static search on the per-parameter detail rows of a limit, which carry ValMin, ValMax and
	 * the penalization type.
	 */
	public static Vector getContCalLimDetalleByCondition(Connection _conn, String _Str_Where, String _Str_OrderBy)
		throws SQLException, Exception{

		Vector _v_cmbContCalLimDetalle;
		_v_cmbContCalLimDetalle = CencmbContcalLimDetalle.search(_conn,_Str_Where, _Str_OrderBy);

		return _v_cmbContCalLimDetalle;
	}

	/**
	 * Clears CantPonder on every sample in the vector and saves each row immediately, stamping the
	 * current date and the instance user. The lock value read from the row is passed back before
	 * update.
	 */
	public void setNullIntoCantPonder (Vector _v_calidadMuestras)
		throws SQLException, Exception{
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();

		for ( int i=0;i<_v_calidadMuestras.size();i++) {
			cmbCalidadMuestras = (CencmbCalidadMuestras)_v_calidadMuestras.elementAt(i);
			cmbCalidadMuestras.setNullCantPonder();
			cmbCalidadMuestras.setOptimistLock(cmbCalidadMuestras.getOptimistLock());
			cmbCalidadMuestras.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
			cmbCalidadMuestras.setNUsuario(get_att_nUser());
			cmbCalidadMuestras.update(_conn);
		}

	}
	/**
	 * Reads the sample, then its Entregas row. Returns true when NEntregasLote is set. Both reads
	 * throw with key "4" when a row is missing, and the sample read also moves the instance onto
	 * that Entregas key.
	 */
	public boolean hasDeliveryLote(long _nCalidadMuestras,ResourceBundle _errorBundle)
		throws SQLException, Exception{

		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
		cmbCalidadMuestras = getCalidadMuestraByKey(_nCalidadMuestras,_errorBundle);

		CencmbEntregas cmbEntregas = new CencmbEntregas();
		cmbEntregas = getEntregaByKeys(cmbCalidadMuestras.getNEntregas(),cmbCalidadMuestras.getCodVersion(),_errorBundle);

		if (cmbEntregas.isNullNEntregasLote())
			return false;
		else
			return true;

	}

	/**
	 * Checks whether the current sample's Entregas and supply unit allow the analysis to be
	 * authorized. If they do, it marks the sample 'ALA' and, for 'SME' quality, may flag it as
	 * selected. Returns false without writing anything when any blocking condition holds.
	 */
	public boolean analysisAuthorizationValidate()
		throws SQLException, Exception
	{
		Log log_trace = Log.getInstance();
		log_trace.trace( "INIT analysisAuthorizationValidate" );
		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(get_att_language(),get_att_country()));

		CencmbEntregas cmbEntregas = new CencmbEntregas();
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
		CencmbMarcosEntrega cmbMarcosEntrega = new CencmbMarcosEntrega();
		CencmbUnidadSumin cmbUnidadSumin = new CencmbUnidadSumin();

		cmbCalidadMuestras = getCalidadMuestraByKey(get_att_nCalidadMuestras(),errorBundle);
		set_att_nEntregas(cmbCalidadMuestras.getNEntregas());
		set_att_codVersion(cmbCalidadMuestras.getCodVersion());

		cmbEntregas = getEntregaByKeys(get_att_nEntregas(),get_att_codVersion(),errorBundle);


        // Blocking conditions: a version other than 1; state 'REC' with a row from the
        // CENCMB_EXIST_PAY query; NPrefacturas or NComprPago set; state 'PEN' or 'LEV'; or
        // Contabilizada "1" while the phase II flag is off. Because of short-circuit evaluation,
        // the payment query runs only for 'REC' records with version 1.
        if (cmbEntregas.getCodVersion() != 1 ||
			 (cmbEntregas.getCodEstado().equals("REC") && getExistPay(_conn, cmbEntregas.getNEntregas())) ||
			 ( (!cmbEntregas.isNullNPrefacturas()) ||
                !cmbEntregas.isNullNComprPago() ||
                cmbEntregas.getCodEstado().equals("PEN") ||
                (!isMejoraGestLabFaseII(_conn) && cmbEntregas.getContabilizada().equals("1")) ||
				(cmbEntregas.getCodEstado().equals("LEV"))
               )
           )
		{
			log_trace.trace( "END analysisAuthorizationValidate" );
			return false;
		}

		// A supply unit in state 'CER' or 'CFI' also blocks. This check runs after the Entregas
		// checks and still before any row is written.
		cmbUnidadSumin = getUnidadSuminByKey(_conn,cmbEntregas.getNUnidadSumin(),errorBundle);
		if ((cmbUnidadSumin.getCodEstado().equals("CER") || cmbUnidadSumin.getCodEstado().equals("CFI"))) {
			log_trace.trace( "END analysisAuthorizationValidate" );
			return false;
		}

		// The state change is saved first. If reading the Marco below throws, the sample already
		// has 'ALA' on this connection.
		String Str_Status = "ALA";
		cmbCalidadMuestras.setCodEstado(Str_Status);
		cmbCalidadMuestras.setOptimistLock(cmbCalidadMuestras.getOptimistLock());
		cmbCalidadMuestras.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
		cmbCalidadMuestras.setNUsuario(get_att_nUser());
		cmbCalidadMuestras.update(_conn);


		// For 'SME' quality, the sample is marked selected only when its sampling place, analysis
		// type and sample type all equal the Marco's. These are the same three fields
		// recalculateDeliveryQuality filters on, and a second update of the same row stores the
		// flag.
		if (cmbEntregas.getCodTipoCalidad().equals("SME")) {

			cmbMarcosEntrega = getMarcoEntrega(cmbEntregas.getNMarcosEntrega(),errorBundle);

			if ((cmbMarcosEntrega.getCodLugarMuestreo().equals(cmbCalidadMuestras.getCodLugarMuestreo())) &&
				(cmbMarcosEntrega.getTipoAnalisis().equals(cmbCalidadMuestras.getTipoAnalisis())) &&
				(cmbMarcosEntrega.getTipoMuestra().equals(cmbCalidadMuestras.getTipoMuestra()))) {
				cmbCalidadMuestras.setSeleccionada("1");
				cmbCalidadMuestras.setOptimistLock(cmbCalidadMuestras.getOptimistLock());
				cmbCalidadMuestras.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
				cmbCalidadMuestras.setNUsuario(get_att_nUser());
				cmbCalidadMuestras.update(_conn);
			}


		}
		log_trace.trace( "END analysisAuthorizationValidate" );
		return true;
	}

	/**
	 * Runs the named query CENCMB_EXIST_PAY with one argument group holding the Entregas number as
	 * text. The locale comes from CenCmbBdiProperties, not from the instance. The loop keeps the
	 * ResultSet of the last result entry, and the method reports true when that set has at least
	 * one row.
	 */
	private boolean getExistPay(Connection _conn, long _nEntregas) throws SQLException, Exception {
		ResultSet rs = null;
	 	Vector    vResultados      = new Vector();
	 	Vector    vArgumentos      = new Vector();
		String    str_NombreMetodo = "CENCMB_EXIST_PAY";
		boolean   lbo_exist        = false;

		String str_Languaje = CenCmbBdiProperties.getInstance().getLanguage();
		String str_Pais     = CenCmbBdiProperties.getInstance().getCountry();

		GcqsQuerySystem querySystem = null;
		try{

			vArgumentos = new Vector(1);

			Vector vArgumentosQuery1 = new Vector(1);
			vArgumentosQuery1.addElement( new Long( _nEntregas        ).toString() );

			vArgumentos.addElement( vArgumentosQuery1 );

			querySystem = new GcqsQuerySystem(str_NombreMetodo, vArgumentos, (long) 0, null, (long) 0, str_Languaje, str_Pais);
			querySystem.setConnection( _conn );
			querySystem.execute();

			vResultados = querySystem.getResults();

			for (int  i=0; i<vResultados.size();i++) {
				Vector  aux       = (Vector) vResultados.elementAt(i);
				String  queryName = (String) aux.elementAt(0);
						rs        = (ResultSet)aux.elementAt(1);
			}

			Vector v = new Vector();

			if (rs!=null && rs.next()){
				lbo_exist = true;
			}

		} catch( GcqsQuerySystemException e ){
			Log.getInstance().trace("Error: "+e.getErrorCode()+" "+e.getDescription());
		} finally {
			rs = null;

			if ( querySystem != null ) {
				querySystem.closeStatements();
				querySystem = null;
			}
		}
		return lbo_exist;
	}

	/**
	 * Recomputes the Entregas-level quality results from its samples. It picks samples by quality
	 * type and averages each parameter's results, weighted by CantPonder and the humidity factor.
	 * It checks each average against contract limits and then updates or inserts one result row
	 * per parameter. Returns false only for type 'INM'.
	 */
	public boolean recalculateDeliveryQuality()
		throws SQLException, Exception
	{
		Log log_trace = Log.getInstance();
		log_trace.trace( "INIT recalculateDeliveryQuality" );
		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(get_att_language(),get_att_country()));


		CencmbEntregas cmbEntregas = new CencmbEntregas();
		CencmbMarcosEntrega cmbMarcosEntrega = new CencmbMarcosEntrega();
		CencmbCalidadMuestras cmbCalidadMuestras = new CencmbCalidadMuestras();
		CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
		CencmbCalidadResultados cmbCalidadResultadosNew = new CencmbCalidadResultados();

		Vector v_cmbcalidadMuestras = new Vector();
		Vector v_cmbCalidadResultados = new Vector();
		Vector v_calidadResultadoCoincidente = new Vector();
		Hashtable hst_newResultados = new Hashtable();
		Hashtable hst_codUnidad = new Hashtable();
		Hashtable hst_divisor = new Hashtable();
		Hashtable hst_factor = new Hashtable();
		Hashtable hst_divisorFactor = new Hashtable();
		boolean b_hasHumidity = false;
		long _humidityParam = 0;

		String    Str_Where = null;
		String    Str_OrderBy = null;


		long l_numMuestrasSeleccionadas = 0 ;

		cmbEntregas = getEntregaByKeys(get_att_nEntregas(),get_att_codVersion(),errorBundle);
		// A null quality type throws with key "9" before any sample is read.
		if (cmbEntregas.isNullCodTipoCalidad())
		throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

		if (cmbEntregas.getCodTipoCalidad().equals("INM")) {
			log_trace.trace( "END recalculateDeliveryQuality" );
			return false;
		}


		// For 'SLM', the samples are those flagged SELECCIONADA = 1 whose state is not 'PEN'.
		if (cmbEntregas.getCodTipoCalidad().equals("SLM")) {
			Str_Where = " N_ENTREGAS = " + get_att_nEntregas() + " AND COD_VERSION = " + get_att_codVersion() + " AND SELECCIONADA = " + 1 + " AND COD_ESTADO <> '" + "PEN" + "'";
			v_cmbcalidadMuestras = getCalidadMuestraByCondition(Str_Where);
			l_numMuestrasSeleccionadas = v_cmbcalidadMuestras.size();
		}


		// For 'SME', the samples are those matching the Marco's sampling place, analysis type and
		// sample type. For any other type the vector stays empty, so nothing accumulates and the
		// method returns true without writing rows.
		if (cmbEntregas.getCodTipoCalidad().equals("SME")) {
			cmbMarcosEntrega = getMarcoEntrega(cmbEntregas.getNMarcosEntrega(),errorBundle);
			Str_Where = " N_ENTREGAS = " + get_att_nEntregas() + " AND COD_VERSION = " + get_att_codVersion();
			Str_Where = Str_Where + " AND COD_LUGAR_MUESTREO ='" + cmbMarcosEntrega.getCodLugarMuestreo() + "' AND TIPO_ANALISIS" + " = '" + cmbMarcosEntrega.getTipoAnalisis() + "'";
			Str_Where = Str_Where + " AND TIPO_MUESTRA  ='" + cmbMarcosEntrega.getTipoMuestra() + "'";
			v_cmbcalidadMuestras = getCalidadMuestraByCondition(Str_Where);
			l_numMuestrasSeleccionadas = v_cmbcalidadMuestras.size();
		}


		Str_Where = null;
		boolean hayNulos = false;

		// If any chosen sample lacks CantPonder, every chosen sample has it cleared in the
		// database, and the averages switch to unweighted mode. In that mode each result counts
		// with weight equal to its humidity factor alone.
		if (areNullCantPonder(v_cmbcalidadMuestras)) {
			hayNulos = true;
			setNullIntoCantPonder(v_cmbcalidadMuestras);
		}

		_humidityParam = getFactorParameter(_conn);


		// Each pass handles one sample. It reads that sample's results ordered by COD_PARAMETRO
		// and adds them into per-parameter maps that persist across samples.
		for ( int i=0;i < l_numMuestrasSeleccionadas ;i++){

			cmbCalidadMuestras = (CencmbCalidadMuestras)v_cmbcalidadMuestras.elementAt(i);




			Str_Where = " N_CALIDAD_MUESTRAS = " + cmbCalidadMuestras.getNCalidadMuestras();

			Str_OrderBy = " COD_PARAMETRO";

			v_cmbCalidadResultados = getCalidadResultadoByCondition(Str_Where,Str_OrderBy);

			b_hasHumidity = false;

			// Marks whether this sample has a non-null result for the humidity parameter. Only
			// such samples contribute to the averaged humidity factor of every parameter.
			for ( int j =0;j<v_cmbCalidadResultados.size();j++)
			{
				cmbCalidadResultados = (CencmbCalidadResultados)v_cmbCalidadResultados.elementAt(j);
				if ((_humidityParam == cmbCalidadResultados.getCodParametro()) &&
					!cmbCalidadResultados.isNullResultado()){
					b_hasHumidity = true;
				}
			}

			// For a non-null result, the numerator adds CantPonder*Resultado*Factor and the
			// divisor adds CantPonder*Factor; in unweighted mode CantPonder is dropped. Example
			// with factor 1: weights 100 and 300 with results 2 and 4 give 1400/400 = 3.5, while
			// unweighted gives 6/2 = 3. The unit recorded is the one from the first sample that
			// reports the parameter.
			for ( int j =0;j<v_cmbCalidadResultados.size();j++)
			{
				cmbCalidadResultados = (CencmbCalidadResultados)v_cmbCalidadResultados.elementAt(j);
				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());

				if (!cmbCalidadResultados.isNullResultado()) {
					if (hayNulos) {

						if (hst_newResultados.containsKey(L_codParamIndex))
						{
							double d_resultado = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue();
							double d_factor = cmbCalidadResultados.getFactorHumedad();
							d_resultado += cmbCalidadResultados.getResultado()*d_factor;
							hst_newResultados.put(L_codParamIndex,new Double(d_resultado));

							double d_div = ((Double)hst_divisor.get(L_codParamIndex)).doubleValue();
							d_div +=  d_factor;
							hst_divisor.put(L_codParamIndex,new Double(d_div));
						}
						else
						{
							double d_factor = cmbCalidadResultados.getFactorHumedad();
							double l_multipl = cmbCalidadResultados.getResultado()*d_factor;
							hst_newResultados.put(L_codParamIndex, new Double(l_multipl));
							hst_divisor.put(L_codParamIndex, new Double(d_factor));
							hst_codUnidad.put(L_codParamIndex,new Long(cmbCalidadResultados.getCodUnidad()));
						}
					} else {


						if (hst_newResultados.containsKey(L_codParamIndex))
						{
							double d_resultado = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue();
							double d_factor = cmbCalidadResultados.getFactorHumedad();
							d_resultado +=
								cmbCalidadMuestras.getCantPonder()*cmbCalidadResultados.getResultado()*d_factor;
							hst_newResultados.put(L_codParamIndex,new Double(d_resultado));
							double d_div = ((Double)hst_divisor.get(L_codParamIndex)).doubleValue();
							d_div += cmbCalidadMuestras.getCantPonder()*d_factor;
							hst_divisor.put(L_codParamIndex,new Double(d_div));

						}
						else
						{
							double d_factor = cmbCalidadResultados.getFactorHumedad();
							double l_multipl = cmbCalidadMuestras.getCantPonder()*cmbCalidadResultados.getResultado()*d_factor;
							hst_newResultados.put(L_codParamIndex, new Double(l_multipl));
							hst_divisor.put(L_codParamIndex, new Double(cmbCalidadMuestras.getCantPonder()*d_factor));
							hst_codUnidad.put(L_codParamIndex,new Long(cmbCalidadResultados.getCodUnidad()));
						}
					}
				}

				// Factor sums run even for rows whose result is null. In unweighted mode the
				// divisor is a Long count; in weighted mode it is a Double sum of CantPonder. The
				// final division casts according to hayNulos, so the mode must stay the same
				// between accumulation and division.
				if (b_hasHumidity){
					if (hayNulos) {
						if (hst_factor.containsKey(L_codParamIndex))
						{
							double d_resultado = ((Double)hst_factor.get(L_codParamIndex)).doubleValue();
							d_resultado += cmbCalidadResultados.getFactorHumedad();
							hst_factor.put(L_codParamIndex,new Double(d_resultado));

							long count = ((Long)hst_divisorFactor.get(L_codParamIndex)).longValue();
							count++;
							hst_divisorFactor.put(L_codParamIndex,new Long(count));
						}else{
							hst_factor.put(L_codParamIndex, new Double(cmbCalidadResultados.getFactorHumedad()));
							hst_divisorFactor.put(L_codParamIndex, new Long(1));
						}
					}else {
						if (hst_factor.containsKey(L_codParamIndex))
						{
							double d_resultado = ((Double)hst_factor.get(L_codParamIndex)).doubleValue();
							d_resultado +=
								cmbCalidadMuestras.getCantPonder()*cmbCalidadResultados.getFactorHumedad();
							hst_factor.put(L_codParamIndex,new Double(d_resultado));

							double d_div = ((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
							d_div += cmbCalidadMuestras.getCantPonder();
							hst_divisorFactor.put(L_codParamIndex,new Double(d_div));
						}else{
							double l_multipl = cmbCalidadMuestras.getCantPonder()*cmbCalidadResultados.getFactorHumedad();
							hst_factor.put(L_codParamIndex, new Double(l_multipl));
							hst_divisorFactor.put(L_codParamIndex, new Double(cmbCalidadMuestras.getCantPonder()));
						}
					}
				}

			}

		}



		// Only parameters that had at least one non-null result are written. Each average is the
		// numerator divided by the divisor. The factor is the averaged humidity factor, or 1 when
		// no sample of the parameter had a humidity reading.
		Enumeration e_codParametros = hst_newResultados.keys();
		try {
			double d_resultado_i = 0;
			double d_factor_i = 0;

			while ( e_codParametros.hasMoreElements()){
				Long L_codParamIndex = (Long)e_codParametros.nextElement();
				if (hayNulos) {
					d_resultado_i = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue()
							/((Double)hst_divisor.get(L_codParamIndex)).doubleValue();

					if (hst_factor.containsKey(L_codParamIndex)){
						d_factor_i = ((Double)hst_factor.get(L_codParamIndex)).doubleValue()
							/((Long)hst_divisorFactor.get(L_codParamIndex)).longValue();
					}else{
						d_factor_i = 1;
					}
				} else {
					d_resultado_i = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue()
							/((Double)hst_divisor.get(L_codParamIndex)).doubleValue();

					if (hst_factor.containsKey(L_codParamIndex)){
						d_factor_i = ((Double)hst_factor.get(L_codParamIndex)).doubleValue()
							/((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
					}else{
						d_factor_i = 1;
					}
				}


				v_calidadResultadoCoincidente = existInCalidadResultadosEntregas(get_att_nEntregas(), get_att_codVersion(), L_codParamIndex.longValue());

				// Evaluated on the averaged value. A null return means no breach code, and the
				// row's code is then cleared.
				String strCodIncumpCalidad = getBreachOfContract(cmbEntregas.getNUnidadSumin(),cmbEntregas.getNMarcosEntrega(),d_resultado_i,L_codParamIndex.longValue(),_conn,errorBundle);


				// An existing row for this Entregas and parameter is updated in place; otherwise a
				// row is inserted. The insert object is reused, and each iteration calls newId and
				// sets the same fields again before insert.
				if (v_calidadResultadoCoincidente.size() != 0){
					 cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadoCoincidente.elementAt(0);
					 cmbCalidadResultados.setResultado(d_resultado_i);
					 cmbCalidadResultados.setFactorHumedad(d_factor_i);
					 cmbCalidadResultados.setOptimistLock(cmbCalidadResultados.getOptimistLock());
				     cmbCalidadResultados.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
				     cmbCalidadResultados.setNUsuario(get_att_nUser());
				     if ( strCodIncumpCalidad == null ){
				     	cmbCalidadResultados.setNullCodIncumplimientoCalidad();
				     }else{
					    cmbCalidadResultados.setCodIncumplimientoCalidad(strCodIncumpCalidad);
					}
					 cmbCalidadResultados.update(_conn);
				}
				else
				{
					cmbCalidadResultadosNew.newId(_conn);
					cmbCalidadResultadosNew.setCodParametro(L_codParamIndex.longValue());
					cmbCalidadResultadosNew.setResultado(d_resultado_i);
					cmbCalidadResultadosNew.setFactorHumedad(d_factor_i);
					cmbCalidadResultadosNew.setNEntregas(get_att_nEntregas());
					cmbCalidadResultadosNew.setCodVersion(get_att_codVersion());
					cmbCalidadResultadosNew.setCodUnidad(((Long)hst_codUnidad.get(L_codParamIndex)).longValue());
					cmbCalidadResultadosNew.setOptimistLock(cmbCalidadResultadosNew.getOptimistLock());
				    cmbCalidadResultadosNew.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
				    cmbCalidadResultadosNew.setNUsuario(get_att_nUser());
				     if ( strCodIncumpCalidad == null ){
				     	cmbCalidadResultadosNew.setNullCodIncumplimientoCalidad();
				     }else{
					    cmbCalidadResultadosNew.setCodIncumplimientoCalidad(strCodIncumpCalidad);
					}
					cmbCalidadResultadosNew.insert(_conn);
				}
			}
		} catch (Exception e) {
			throw e;
		}

			log_trace.trace( "END recalculateDeliveryQuality" );
			return true;
	}

	/**
	 * Returns a breach code for one parameter result against the contract, or null. The contract
	 * comes from getNContCombByME, falling back to the supply unit's NContratosComb when that
	 * gives 0. Without a positive contract id the result is null. Limits of type 'RE' and
	 * condition 'PUN' are checked first, then the contract's plain quality ranges.
	 */
	public String getBreachOfContract(long nUnidadSumin, long nMarcosEntrega,double result,long param,Connection conn,ResourceBundle errorbundle) throws SQLException, Exception{
		String lsResult=null;
		CencmbUnidadSumin us = getUnidadSuminByKey(conn,nUnidadSumin,errorbundle);
		long nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn,nUnidadSumin,nMarcosEntrega);
			if( nContratosComb==0 && !us.isNullNContratosComb() )
	  			nContratosComb = us.getNContratosComb();

		if(nContratosComb>0){
			String strWhere = "N_CONTRATOS_COMB=" + nContratosComb;
			strWhere = strWhere + " AND COD_TIPO_LIMITE = 'RE'";
			strWhere = strWhere + " AND COD_COND_CALIDAD  = 'PUN'";
			List vLim = getContCalLimitesByCondition(strWhere,null);
			CencmbContcalLimites item=null;
			CencmbContcalLimDetalle detail=null;
			List vDet=null;
			String strCalculoTotal=null;
			for(Iterator iter=vLim.iterator();iter.hasNext();){
				item = (CencmbContcalLimites)iter.next();
				strCalculoTotal=item.getCalculoTotal();
				strWhere = " N_CONTCAL_LIMITES = " + item.getNContcalLimites() ;
				strWhere = strWhere +" AND COD_PARAMETRO =" + param;
				vDet = getContCalLimDetalleByCondition(_conn, strWhere, "");
				// A detail whose range contains the result yields the reject constant when the
				// limit's CalculoTotal is 'EXC', and the search ends. A detail that does not
				// contain it ends this limit's scan when CalculoTotal is 'ACU'.
				for(Iterator iter1=vDet.iterator();iter1.hasNext();){
					detail=(CencmbContcalLimDetalle) iter1.next();
					if(isOutOfPunishmentLimits(result,detail)){
						if (strCalculoTotal.equals("EXC")){
							lsResult=CenCmbShared.getGlobalCteString(conn,"CMB_analysis_reject_value",errorbundle);
							break;
						}
					}else
						if (strCalculoTotal.equals("ACU")){
							break;
						}
				}
				if(lsResult!=null)
					break;
			}
			// With no reject code, the plain quality rows for the parameter are scanned. A null
			// max is replaced by the result itself, and a null min by its negative. The first row
			// whose closed range holds the result returns null. The breach constant is returned
			// only when the last row also fails, so no rows at all gives null.
			if (lsResult==null){
				strWhere = "N_CONTRATOS_COMB=" + nContratosComb;
				strWhere = strWhere +" AND COD_PARAMETRO =" + param;

				vLim = CencmbContCalidad.search(conn,strWhere, "");


				double valmax=0;
				double valmin=0;
				CencmbContCalidad lim = null;
				for(Iterator iter1=vLim.iterator();iter1.hasNext();){
					lim = (CencmbContCalidad) iter1.next();
					valmax = (lim.isNullValMax()?result:lim.getValMax());
					valmin = (lim.isNullValMin()?-1*result:lim.getValMin());
					if(valmin<=result && valmax>=result)
						return lsResult;
					else
						if(!iter1.hasNext()){
							lsResult=CenCmbShared.getGlobalCteString(conn,"CMB_analysis_breach_value",errorbundle);
							return lsResult;
						}
				}
			}
		}
		return lsResult;
	}

	/**
	 * Recalculates the instance's lot 'CML' results. It returns false when the Entregas has
	 * neither lot number nor lot version. Otherwise it passes every Entregas of the lot with
	 * FEC_REGUL null, ordered by key, to the static routine with the invoice flag false.
	 */
	public boolean recalculateLoteQuality()
	 throws SQLException, Exception {

		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(get_att_language(),get_att_country()));


		CencmbEntregas cmbEntregas = new CencmbEntregas();

		Vector v_cmbEntregas = new Vector();

		cmbEntregas = getEntregaByKeys(get_att_nEntregas(),get_att_codVersion(),errorBundle);
		if (cmbEntregas.isNullNEntregasLote() && cmbEntregas.isNullCodVersionLote())
			return false;

		long	  l_nEntregasLote = 0;
		long	  l_codVersionLote = 0;
		String    Str_Where = null;
		String    Str_OrderBy = null;

		l_nEntregasLote = cmbEntregas.getNEntregasLote();
		l_codVersionLote = cmbEntregas.getCodVersionLote();

			Str_Where = " N_ENTREGAS_LOTE = " + l_nEntregasLote + " AND FEC_REGUL IS NULL ";
		Str_OrderBy = " N_ENTREGAS, COD_VERSION";
		v_cmbEntregas = getEntregasByCondition(Str_Where,Str_OrderBy);

		return recalculateLoteQuality(_conn, l_nEntregasLote, v_cmbEntregas, false,get_att_language(),get_att_country(),get_att_nUser());

	}

	/**
	 * Averages the results of the given Entregas into lot-level rows of type 'FAC' (flag true) or
	 * 'CML' (flag false). Each Entregas is weighted by its CantidadEntPago and each result by its
	 * humidity factor. Requires an CencmbEntregasLotes row with FEC_REGUL null, and takes the
	 * first such row's CodVersion as the lot version. Returns false when any Entregas has no
	 * result rows or when no results are found.
	 */
	public static boolean recalculateLoteQuality(Connection _conn, long _nEntregasLotes,
												 Vector _v_cmbEntregas, boolean _isCalidadFacturas,
												 String _language, String _country, long _nUser)
	 throws SQLException, Exception {

		CencmbEntregas cmbEntregas = new CencmbEntregas();
		CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
		CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
		CencmbCalidadResultados cmbCalidadResultadosNew = new CencmbCalidadResultados();

		Log log_trace = Log.getInstance();
		log_trace.trace( "INIT recalculateLoteQuality" );


		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(_language,_country));

		Vector v_calidadResultadosLote = new Vector();
		Vector v_calidadResultadoCoincidente = new Vector();

		Vector v_cmbEntregasLotes = new Vector();

		Hashtable hst_newResultados = new Hashtable();
		Hashtable hst_codUnidad = new Hashtable();
		Hashtable hst_divisor = new Hashtable();
		Hashtable hst_factor = new Hashtable();
		Hashtable hst_divisorFactor = new Hashtable();
		long _humidityParam = 0;
		Hashtable hst_humidityDeliveries = new Hashtable();

		String    Str_OrderBy = null;
		String    Str_Where = " N_ENTREGAS_LOTE = " + _nEntregasLotes + " AND FEC_REGUL IS NULL ";
		Str_OrderBy = null;
		v_cmbEntregasLotes = getEntregasLotesByCondition(_conn,Str_Where,Str_OrderBy);

		if (v_cmbEntregasLotes.size() == 0)
			throw new Exception(errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));
		cmbEntregasLotes = (CencmbEntregasLotes)v_cmbEntregasLotes.elementAt(0);

		// Builds a tuple IN list from the given Entregas. For keys (10,1) and (11,1) the filter
		// reads "(N_ENTREGAS,COD_VERSION) IN (   (10,1),  (11,1) ) ", with a comma after every
		// pair except the last.
		Str_Where = "(N_ENTREGAS,COD_VERSION) IN ( ";
		Str_OrderBy = "COD_PARAMETRO, N_ENTREGAS, COD_VERSION";
		for ( int i = 0;i < _v_cmbEntregas.size(); i++){
			cmbEntregas = (CencmbEntregas)_v_cmbEntregas.elementAt(i);
			if (!deliveryHasCalidadResultado(_conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion())) {
				log_trace.trace( "END recalculateLoteQuality" );
				return false;
			}
			if (i+1 == _v_cmbEntregas.size())
				Str_Where = Str_Where + "  (" + cmbEntregas.getNEntregas() + "," + cmbEntregas.getCodVersion() + ")";
			else
				Str_Where = Str_Where + "  (" + cmbEntregas.getNEntregas() + "," + cmbEntregas.getCodVersion() + "),";
		}
		Str_Where = Str_Where + " ) ";

		_humidityParam = getFactorParameter(_conn);

		// Collects the N_ENTREGAS numbers that have a non-null humidity result. The set is keyed
		// by number only, so every version of such an Entregas counts as having humidity.
		String Str_WhereFactor = Str_Where + " AND COD_PARAMETRO = " + _humidityParam + " AND RESULTADO IS NOT NULL ";
		v_calidadResultadosLote = getCalidadResultadoByCondition (_conn, Str_WhereFactor, Str_OrderBy);
		for ( int j =0;j<v_calidadResultadosLote.size();j++){
			cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadosLote.elementAt(j);

			Long L_codParamIndex = new Long(cmbCalidadResultados.getNEntregas());
			hst_humidityDeliveries.put(L_codParamIndex, L_codParamIndex);
		}

		v_calidadResultadosLote = getCalidadResultadoByCondition (_conn,Str_Where,Str_OrderBy);

		if (v_calidadResultadosLote.size() == 0) {
			log_trace.trace( "END recalculateLoteQuality" );
			return false;
		}

		// For each non-null result, the numerator adds Resultado*CantidadEntPago*Factor and the
		// divisor adds CantidadEntPago*Factor. Example with factor 1: paid 1000 with result 2 and
		// paid 3000 with result 4 give 14000/4000 = 3.5. A missing paid quantity throws with key
		// "9".
		for ( int j =0;j<v_calidadResultadosLote.size();j++){
			cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadosLote.elementAt(j);

			if (!cmbCalidadResultados.isNullResultado()){
				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				if (hst_newResultados.containsKey(L_codParamIndex))
				{
					double d_resultado = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue();
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), _v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					else
						d_resultado += cmbCalidadResultados.getResultado()*d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_newResultados.put(L_codParamIndex,new Double(d_resultado));
					double d_divisor = ((Double)hst_divisor.get(L_codParamIndex)).doubleValue();
					d_divisor += d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_divisor.put(L_codParamIndex,new Double(d_divisor));

				}
				else
				{
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), _v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					double d_resultado = cmbCalidadResultados.getResultado()*d_cantEntPago*cmbCalidadResultados.getFactorHumedad();

					hst_newResultados.put(L_codParamIndex, new Double(d_resultado));
					double d_divisor = d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_divisor.put(L_codParamIndex, new Double(d_divisor));
					hst_codUnidad.put(L_codParamIndex,new Long(cmbCalidadResultados.getCodUnidad()));
				}
			}

			// The variable first holds the Entregas number for the humidity-set test, then the
			// parameter code. Rows of Entregas with humidity add Factor*CantidadEntPago to the
			// factor sum and CantidadEntPago to its divisor, even when their own result is null.
			Long L_codParamIndex = new Long(cmbCalidadResultados.getNEntregas());
			if (hst_humidityDeliveries.containsKey(L_codParamIndex))
			{
				L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				if (hst_factor.containsKey(L_codParamIndex)){
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), _v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

					double d_resultado = ((Double)hst_factor.get(L_codParamIndex)).doubleValue();
					d_resultado += cmbCalidadResultados.getFactorHumedad()*d_cantEntPago;
					hst_factor.put(L_codParamIndex,new Double(d_resultado));

					double d_divisor = ((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
					d_divisor += d_cantEntPago;
					hst_divisorFactor.put(L_codParamIndex,new Double(d_divisor));
				}else{
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), _v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

					double d_resultado = cmbCalidadResultados.getFactorHumedad()*d_cantEntPago;
					hst_factor.put(L_codParamIndex,new Double(d_resultado));
					hst_divisorFactor.put(L_codParamIndex,new Double(d_cantEntPago));
				}
			}
		}

		try {


			// Existing lot rows of the chosen type get the new average, or a null result when the
			// quotient is NaN, as with 0/0. A parameter missing from the sums gets a null result
			// and factor 1. Handled parameters are removed from the map, so what remains needs new
			// rows.
			Str_Where = " N_ENTREGAS_LOTE = " + _nEntregasLotes + " AND COD_VERSION = " + cmbEntregasLotes.getCodVersion();
			if (_isCalidadFacturas)
				Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'FAC'";
			else
				Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'CML'";

			v_calidadResultadoCoincidente = getCalidadResultadoByCondition(_conn, Str_Where, null);

			for (int i = 0; i < v_calidadResultadoCoincidente.size(); i++){
				cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadoCoincidente.elementAt(i);
				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());

				if (hst_newResultados.containsKey(L_codParamIndex)){
					double dividendo, divisor;
					dividendo = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue();
					divisor = ((Double)hst_divisor.get(L_codParamIndex)).doubleValue();
					if (new Double(dividendo / divisor).isNaN())
						cmbCalidadResultados.setNullResultado();
					else
						cmbCalidadResultados.setResultado(((Double)hst_newResultados.get(L_codParamIndex)).doubleValue()/((Double)hst_divisor.get(L_codParamIndex)).doubleValue());


					hst_newResultados.remove(L_codParamIndex);
				}else{
					cmbCalidadResultados.setNullResultado();

				}

				if (hst_factor.containsKey(L_codParamIndex)){

					double dividendo, divisor;
					dividendo = ((Double)hst_factor.get(L_codParamIndex)).doubleValue();
					divisor = ((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
					if (new Double(dividendo / divisor).isNaN())
						cmbCalidadResultados.setFactorHumedad(1.);
					else
						cmbCalidadResultados.setFactorHumedad(((Double)hst_factor.get(L_codParamIndex)).doubleValue()/((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue());
					hst_factor.remove(L_codParamIndex);
				}else{
					cmbCalidadResultados.setFactorHumedad(1.);
				}


				if (_isCalidadFacturas)
					cmbCalidadResultados.setCodTipoCalidad("FAC");
				else
					cmbCalidadResultados.setCodTipoCalidad("CML");

				cmbCalidadResultados.setOptimistLock(cmbCalidadResultados.getOptimistLock());
			    cmbCalidadResultados.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
			    cmbCalidadResultados.setNUsuario(_nUser);
				cmbCalidadResultados.update(_conn);
			}
			// Parameters with no existing lot row are inserted keyed by N_ENTREGAS_LOTE and the
			// lot version. Their unit comes from the first contributing result row, and their
			// factor is 1 when no Entregas with humidity reported them.
			if (hst_newResultados.size() > 0){
				Enumeration e_codParametros = hst_newResultados.keys();
				while ( e_codParametros.hasMoreElements()){
					Long L_codParamIndex = (Long)e_codParametros.nextElement();

					double d_resultado_i =  ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue()/
							((Double)hst_divisor.get(L_codParamIndex)).doubleValue();

					double d_factor_i = 0;
					if (hst_factor.containsKey(L_codParamIndex)){
						d_factor_i = ((Double)hst_factor.get(L_codParamIndex)).doubleValue()
							/((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
					}else{
						d_factor_i = 1;
					}


					cmbCalidadResultadosNew.newId(_conn);
					cmbCalidadResultadosNew.setCodParametro(L_codParamIndex.longValue());
					cmbCalidadResultadosNew.setResultado(d_resultado_i);
					cmbCalidadResultadosNew.setFactorHumedad(d_factor_i);
					if (_isCalidadFacturas)
						cmbCalidadResultadosNew.setCodTipoCalidad("FAC");
					else
						cmbCalidadResultadosNew.setCodTipoCalidad("CML");
					cmbCalidadResultadosNew.setNEntregasLote(_nEntregasLotes);
					cmbCalidadResultadosNew.setCodVersion(cmbEntregasLotes.getCodVersion());
					cmbCalidadResultadosNew.setCodUnidad(((Long)hst_codUnidad.get(L_codParamIndex)).longValue());


					cmbCalidadResultadosNew.setOptimistLock(cmbCalidadResultadosNew.getOptimistLock());
				    cmbCalidadResultadosNew.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				    cmbCalidadResultadosNew.setNUsuario(_nUser);
					cmbCalidadResultadosNew.insert(_conn);
				}
			}

		} catch (Exception e) {
			throw(e);
		}


		log_trace.trace( "END recalculateLoteQuality" );
		return true;

	}

	/**
	 * Read-only counterpart of the lot recalculation. It uses only Entregas of the lot in states
	 * 'NOR', 'CON' or 'LEV', and returns paid-quantity-weighted averages (Long parameter code to
	 * Double) for parameters that have no 'CML' lot row yet. It writes nothing. An empty map comes
	 * back when the Entregas is not in a lot, when any member lacks results, or when no results
	 * exist.
	 */
	public Hashtable getLoteQuality()
	 throws SQLException, Exception {

		Hashtable hst_return = new Hashtable();

		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(get_att_language(),get_att_country()));


		CencmbEntregas cmbEntregas = new CencmbEntregas();

		Vector v_cmbEntregas = new Vector();

		cmbEntregas = getEntregaByKeys(get_att_nEntregas(),get_att_codVersion(),errorBundle);
		if (cmbEntregas.isNullNEntregasLote() && cmbEntregas.isNullCodVersionLote())
			return hst_return;

		long	  l_nEntregasLote = 0;
		long	  l_codVersionLote = 0;
		String    Str_Where = null;
		String    Str_OrderBy = null;

		l_nEntregasLote = cmbEntregas.getNEntregasLote();
		l_codVersionLote = cmbEntregas.getCodVersionLote();

		Str_Where = " N_ENTREGAS_LOTE = " + l_nEntregasLote + " AND FEC_REGUL IS NULL AND " +
					" COD_ESTADO IN ('" + "NOR" + "','" + "CON" + "','" + "LEV" + "')";
		Str_OrderBy = " N_ENTREGAS, COD_VERSION";
		v_cmbEntregas = getEntregasByCondition(Str_Where,Str_OrderBy);

		// Fixed to false, so the filter below always selects 'CML' lot rows.
		boolean boo_isCalidadFacturas = false;
		cmbEntregas = new CencmbEntregas();
		CencmbEntregasLotes cmbEntregasLotes = new CencmbEntregasLotes();
		CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
		CencmbCalidadResultados cmbCalidadResultadosNew = new CencmbCalidadResultados();

		Log log_trace = Log.getInstance();
		log_trace.trace( "INIT getLoteQuality" );



		Vector v_calidadResultadosLote = new Vector();
		Vector v_calidadResultadoCoincidente = new Vector();


		Vector v_cmbEntregasLotes = new Vector();

		Hashtable hst_newResultados = new Hashtable();
		Hashtable hst_codUnidad = new Hashtable();
		Hashtable hst_divisor = new Hashtable();
		Hashtable hst_factor = new Hashtable();
		Hashtable hst_divisorFactor = new Hashtable();
		long _humidityParam = 0;
		Hashtable hst_humidityDeliveries = new Hashtable();

		Str_Where = " N_ENTREGAS_LOTE = " + l_nEntregasLote + " AND FEC_REGUL IS NULL ";
		Str_OrderBy = null;
		v_cmbEntregasLotes = getEntregasLotesByCondition(_conn,Str_Where,Str_OrderBy);

		if (v_cmbEntregasLotes.size() == 0)
			throw new Exception(errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));
		cmbEntregasLotes = (CencmbEntregasLotes)v_cmbEntregasLotes.elementAt(0);

		Str_Where = "(N_ENTREGAS,COD_VERSION) IN ( ";
		Str_OrderBy = "COD_PARAMETRO, N_ENTREGAS, COD_VERSION";
		for ( int i = 0;i < v_cmbEntregas.size(); i++){
			cmbEntregas = (CencmbEntregas)v_cmbEntregas.elementAt(i);
			if (!deliveryHasCalidadResultado(_conn, cmbEntregas.getNEntregas(), cmbEntregas.getCodVersion())) {
				log_trace.trace( "END getLoteQuality" );
				return hst_return;
			}
			if (i+1 == v_cmbEntregas.size())
				Str_Where = Str_Where + "  (" + cmbEntregas.getNEntregas() + "," + cmbEntregas.getCodVersion() + ")";
			else
				Str_Where = Str_Where + "  (" + cmbEntregas.getNEntregas() + "," + cmbEntregas.getCodVersion() + "),";
		}
		Str_Where = Str_Where + " ) ";

		_humidityParam = getFactorParameter(_conn);

		String Str_WhereFactor = Str_Where + " AND COD_PARAMETRO = " + _humidityParam + " AND RESULTADO IS NOT NULL ";
		// Without member Entregas both result vectors stay empty, and the check below returns the
		// empty map instead of running a query with an empty IN list.
		if (v_cmbEntregas.size() > 0)
			v_calidadResultadosLote = getCalidadResultadoByCondition (_conn, Str_WhereFactor, Str_OrderBy);
		for ( int j =0;j<v_calidadResultadosLote.size();j++){
			cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadosLote.elementAt(j);

			Long L_codParamIndex = new Long(cmbCalidadResultados.getNEntregas());
			hst_humidityDeliveries.put(L_codParamIndex, L_codParamIndex);
		}

		if (v_cmbEntregas.size() > 0)
			v_calidadResultadosLote = getCalidadResultadoByCondition (_conn, Str_Where, Str_OrderBy);

		if (v_calidadResultadosLote.size() == 0) {
			log_trace.trace( "END getLoteQuality" );
			return hst_return;
		}

		for ( int j =0;j<v_calidadResultadosLote.size();j++){
			cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadosLote.elementAt(j);


			if (!cmbCalidadResultados.isNullResultado()){
				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				if (hst_newResultados.containsKey(L_codParamIndex))
				{
					double d_resultado = ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue();
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					else
						d_resultado += cmbCalidadResultados.getResultado()*d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_newResultados.put(L_codParamIndex,new Double(d_resultado));
					double d_divisor = ((Double)hst_divisor.get(L_codParamIndex)).doubleValue();
					d_divisor += d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_divisor.put(L_codParamIndex,new Double(d_divisor));

				}
				else
				{
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));
					double d_resultado = cmbCalidadResultados.getResultado()*d_cantEntPago*cmbCalidadResultados.getFactorHumedad();

					hst_newResultados.put(L_codParamIndex, new Double(d_resultado));
					double d_divisor = d_cantEntPago*cmbCalidadResultados.getFactorHumedad();
					hst_divisor.put(L_codParamIndex, new Double(d_divisor));
					hst_codUnidad.put(L_codParamIndex,new Long(cmbCalidadResultados.getCodUnidad()));
				}
			}

			Long L_codParamIndex = new Long(cmbCalidadResultados.getNEntregas());
			if (hst_humidityDeliveries.containsKey(L_codParamIndex))
			{
				L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				if (hst_factor.containsKey(L_codParamIndex)){
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

					double d_resultado = ((Double)hst_factor.get(L_codParamIndex)).doubleValue();
					d_resultado += cmbCalidadResultados.getFactorHumedad()*d_cantEntPago;
					hst_factor.put(L_codParamIndex,new Double(d_resultado));

					double d_divisor = ((Double)hst_divisorFactor.get(L_codParamIndex)).doubleValue();
					d_divisor += d_cantEntPago;
					hst_divisorFactor.put(L_codParamIndex,new Double(d_divisor));
				}else{
					double d_cantEntPago = getDeliveryCantEntPago(cmbCalidadResultados.getNEntregas(), cmbCalidadResultados.getCodVersion(), v_cmbEntregas );
					if (d_cantEntPago == -1.)
						throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

					double d_resultado = cmbCalidadResultados.getFactorHumedad()*d_cantEntPago;
					hst_factor.put(L_codParamIndex,new Double(d_resultado));
					hst_divisorFactor.put(L_codParamIndex,new Double(d_cantEntPago));
				}
			}

		}


		try {


			Str_Where = " N_ENTREGAS_LOTE = " + l_nEntregasLote + " AND COD_VERSION = " + cmbEntregasLotes.getCodVersion();
			if (boo_isCalidadFacturas)
				Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'FAC'";
			else
				Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'CML'";

			v_calidadResultadoCoincidente = getCalidadResultadoByCondition(_conn, Str_Where, null);

			// Every parameter that already has a lot row is dropped, so only parameters without a
			// stored lot result reach the returned map.
			for (int i = 0; i < v_calidadResultadoCoincidente.size(); i++){
				cmbCalidadResultados = (CencmbCalidadResultados)v_calidadResultadoCoincidente.elementAt(i);
				Long L_codParamIndex = new Long(cmbCalidadResultados.getCodParametro());
				if (hst_newResultados.containsKey(L_codParamIndex))
					hst_newResultados.remove(L_codParamIndex);

				if (hst_factor.containsKey(L_codParamIndex))
					hst_factor.remove(L_codParamIndex);
			}

			if (hst_newResultados.size() > 0){
				Enumeration e_codParametros = hst_newResultados.keys();
				while ( e_codParametros.hasMoreElements()){
					Long L_codParamIndex = (Long)e_codParametros.nextElement();

					double d_resultado_i =  ((Double)hst_newResultados.get(L_codParamIndex)).doubleValue()/
							((Double)hst_divisor.get(L_codParamIndex)).doubleValue();

					hst_return.put(L_codParamIndex, new Double(d_resultado_i));
				}
			}

		} catch (Exception e) {
			throw(e);
		}

		log_trace.trace( "END getLoteQuality" );
		return hst_return;

	}

	/**
	 * Applies quantity penalizations. doBy "PUN" treats nSearchBy and nCodVersion as one Entregas
	 * key; any other value treats nSearchBy as a lot number. It gathers non-null results, computes
	 * the penalty with the overload below, and stores it in CantidadPenEnt or spreads it over
	 * CantidadPenLote. Each change is passed to updateQuantityExistences as old minus new. Returns
	 * true whenever it finishes without an exception.
	 */
	public static boolean calculateDeliveryPunishment(
		Connection conn,
		long nSearchBy,
		long nCodVersion,
		String doBy,
		String language,
		String country,
		long userID)
		throws SQLException, Exception {

		Log log = Log.getInstance();

		ResourceBundle errorBundle = null;

		errorBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
				new Locale(language, country));

		CencmbEntregas  cmbEntregas	= new CencmbEntregas();
		CencmbUnidadSumin cmbUnidadSumin= new CencmbUnidadSumin();

		CencmbContratosComb cmbContratosComb = new CencmbContratosComb();

		Vector v_cmbEntregas = new Vector();
		Vector v_return = new Vector();
		Vector v_entregasDelLote = new Vector();

		Hashtable hst_codigosCalidadResultados = new Hashtable();

		String Str_Where = null;
		String Str_OrderBy = null;

		long nContratosComb = 0;

		double d_cantidadToExistences = 0,
			d_lotQuantity = 0,
			d_cantPenalizFinal = 0,
			d_cantPenalizSum = 0,
			d_cantPenalizMax = 0;

        boolean b_makeActions = true;

		if (doBy.equals ("PUN"))
			cmbEntregas = getEntregaByKeys(conn, nSearchBy,nCodVersion,errorBundle);


		if (doBy.equals ("PUN")){
			Str_Where = " N_ENTREGAS = " + nSearchBy + " AND COD_VERSION = " + nCodVersion;
			Str_Where = Str_Where + " AND RESULTADO IS NOT NULL ";

			Str_OrderBy = "COD_PARAMETRO";
			cmbUnidadSumin = getUnidadSuminByKey(conn,cmbEntregas.getNUnidadSumin(),errorBundle);
			// getNContCombByME already falls back to the contract of this supply unit.
			nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, cmbEntregas.getNUnidadSumin(),cmbEntregas.getNMarcosEntrega());

		}else{

			// The lot path takes the supply unit and Marco from the first lot member with
			// FEC_REGUL null. When getNContCombByME gives 0, it falls back to that unit's
			// contract.
			Str_Where = " N_ENTREGAS_LOTE =  " + nSearchBy;
			Str_Where = Str_Where + " AND FEC_REGUL IS NULL";
			Str_OrderBy = null;

			v_entregasDelLote =	getEntregasByCondition(conn,Str_Where,Str_OrderBy);
			if (v_entregasDelLote.size() != 0){
				cmbEntregas = (CencmbEntregas)v_entregasDelLote.elementAt(0);
				cmbUnidadSumin = getUnidadSuminByKey(conn,cmbEntregas.getNUnidadSumin(),errorBundle);
			}

			if(cmbEntregas!=null)
				nContratosComb = CenCmbSupplyUnitUtil.getNContCombByME(conn, cmbEntregas.getNUnidadSumin(),cmbEntregas.getNMarcosEntrega());
			if(nContratosComb==0)
				nContratosComb = cmbUnidadSumin.getNContratosComb();
			cmbContratosComb = CencmbContratosComb.read(conn,nContratosComb);

			// A lot with fewer members than the contract's NumMinEntPenLote skips the computation.
			// The return vector then holds only FALSE, which leads to the branch that clears every
			// member's lot penalty.
			if (v_entregasDelLote.size() < cmbContratosComb.getNumMinEntPenLote())
				b_makeActions = false;

			// Lot penalties are computed from the lot's 'FAC' result rows for nCodVersion that
			// have a non-null result.
			Str_Where = " N_ENTREGAS_LOTE = " + nSearchBy + " AND COD_VERSION = " + nCodVersion;
			Str_Where = Str_Where + " AND COD_TIPO_CALIDAD = 'FAC'";
			Str_Where = Str_Where + " AND RESULTADO IS NOT NULL ";

			Str_OrderBy = "COD_PARAMETRO";
		}

        if(b_makeActions)
			hst_codigosCalidadResultados = getCalidadResultadosByCondition(conn,Str_Where,Str_OrderBy,errorBundle);

        if(b_makeActions)
			v_return = calculateDeliveryPunishment(conn, doBy, hst_codigosCalidadResultados, nContratosComb, nSearchBy, nCodVersion, language, country);
        else
        	v_return.add(0,new Boolean(b_makeActions));

		if (((Boolean)v_return.elementAt(0)).booleanValue()) {
			d_cantPenalizFinal = ((Double)v_return.elementAt(1)).doubleValue();

			// The penalty is first zeroed and quantities recomputed, then the new penalty is
			// applied and quantities recomputed again. The existences change is the old penalty
			// minus the new one: 50 before and 80 now passes -30.
			if (doBy.equals ("PUN")) {
				d_cantidadToExistences = cmbEntregas.getCantidadPenEnt();
				cmbEntregas.setCantidadPenEnt(0.);

				recalculateQuantitiesByPenalization(cmbEntregas);
				cmbEntregas.setCantidadPenEnt(d_cantPenalizFinal);
				d_cantidadToExistences = d_cantidadToExistences - cmbEntregas.getCantidadPenEnt();

				recalculateQuantitiesByPenalization(cmbEntregas);

				cmbEntregas.setOptimistLock(cmbEntregas.getOptimistLock());
				cmbEntregas.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
				cmbEntregas.setNUsuario(userID);
				cmbEntregas.update(conn);

				CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, d_cantidadToExistences, userID, language,country);
				d_cantidadToExistences = 0;
			}else{
				// The lot penalty is shared in proportion to CantidadRefer among members not in
				// 'REC'. A penalty of 90 over references 100 and 200 gives 30 and 60. 'REC'
				// members keep a zero lot penalty. Each member's old-minus-new change goes to
				// existences, and the counter is reset after every member.
				Str_Where = "N_ENTREGAS_LOTE = " + nSearchBy + " AND COD_ESTADO <> '" + "REC" + "' AND FEC_REGUL IS NULL";
				d_lotQuantity = CencmbEntregas.sumCantidadRefer(conn,Str_Where);

				Str_Where = "N_ENTREGAS_LOTE = " + nSearchBy + " AND FEC_REGUL IS NULL";
				v_cmbEntregas = getEntregasByCondition(conn,Str_Where,null);

				for ( int j = 0; j < v_cmbEntregas.size();j++)	{
					cmbEntregas = (CencmbEntregas)v_cmbEntregas.elementAt(j);
					d_cantidadToExistences += cmbEntregas.getCantidadPenLote();
					cmbEntregas.setCantidadPenLote(0.);

					recalculateQuantitiesByPenalization(cmbEntregas);

					if (!cmbEntregas.getCodEstado().equals("REC")){
						cmbEntregas.setCantidadPenLote(d_cantPenalizFinal*cmbEntregas.getCantidadRefer()/d_lotQuantity);
						d_cantidadToExistences = d_cantidadToExistences - cmbEntregas.getCantidadPenLote();
					}

					recalculateQuantitiesByPenalization(cmbEntregas);

					cmbEntregas.setOptimistLock(cmbEntregas.getOptimistLock());
					cmbEntregas.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
					cmbEntregas.setNUsuario(userID);
					cmbEntregas.update(conn);

					CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, d_cantidadToExistences, userID, language,country);
					d_cantidadToExistences = 0;
				}
			}
		} else if (doBy.equals ("PUN")) {


			// No penalty applies to this Entregas: its previous CantidadPenEnt is cleared and
			// returned to existences.
			d_cantidadToExistences = cmbEntregas.getCantidadPenEnt();
			cmbEntregas.setCantidadPenEnt(0.);

			recalculateQuantitiesByPenalization(cmbEntregas);

			cmbEntregas.setOptimistLock(cmbEntregas.getOptimistLock());
			cmbEntregas.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
			cmbEntregas.setNUsuario(userID);
			cmbEntregas.update(conn);

			CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, d_cantidadToExistences, userID, language,country);
			d_cantidadToExistences = 0;
		}else{

			// No lot penalty applies: every member with FEC_REGUL null has CantidadPenLote cleared
			// and its previous amount returned to existences.
			Str_Where = "N_ENTREGAS_LOTE = " + nSearchBy + " AND FEC_REGUL IS NULL";
			v_cmbEntregas = getEntregasByCondition(conn,Str_Where,null);

			for ( int j = 0; j < v_cmbEntregas.size();j++)	{
				cmbEntregas = (CencmbEntregas)v_cmbEntregas.elementAt(j);
				d_cantidadToExistences = d_cantidadToExistences + cmbEntregas.getCantidadPenLote();
				cmbEntregas.setCantidadPenLote(0.);

				recalculateQuantitiesByPenalization(cmbEntregas);

				cmbEntregas.setOptimistLock(cmbEntregas.getOptimistLock());
				cmbEntregas.setFecHorActExtended (new java.sql.Date(new java.util.Date().getTime()));
				cmbEntregas.setNUsuario(userID);
				cmbEntregas.update(conn);

				CenCmbCommonQuantityDeliveryProcess.updateQuantityExistences(conn, cmbEntregas, d_cantidadToExistences, userID, language,country);
				d_cantidadToExistences = 0;
			}
		}

		return true;
	}

	/**
	 * Computes the penalty amount from the results map. It takes the contract's limits of type
	 * 'PE' and PENALIZA_A 'CAN', with condition 'PUN' or 'LOT' according to doBy. It returns a
	 * vector whose element 0 is a Boolean telling whether any detail applied, and whose element 1
	 * is the final Double amount (0 when none applied).
	 */
	public static Vector calculateDeliveryPunishment(
		Connection  conn ,
		String      doBy ,
		Hashtable   hsCodCalResultados ,
		long        nContratosComb ,
		long        nSearchBy ,
		long        codVersion ,
		String      language ,
		String      country )
		throws SQLException, Exception {

		Log log = Log.getInstance();
		log.trace("INIT calculateDeliveryPunishment");
		ResourceBundle errorBundle = null;

		errorBundle =
			ResourceBundle.getBundle(
				"com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
				new Locale(language, country));
		CencmbContcalLimites cmbContcalLimites = new CencmbContcalLimites();
		CencmbContcalLimDetalle cmbContcalLimDetalle = new CencmbContcalLimDetalle();

		Vector vCmbContCalLimite = new Vector();
		Vector vCmbContCalLimitesDetalle = new Vector();
		Vector vSumMax = new Vector();
		Vector vGroupSum = new Vector();
		Vector vReturn = new Vector();

		double dCantPenTotal = 0;
		double dCantPenSum = 0;
		double dCantPenMax = 0;
		double dCantPenFinal = 0;


		boolean bPenalizeSum = false;
		boolean bPenalizeMax = false;
		boolean bMakeActions = false;

		String strWhere;
		String strOrderBy;

		if (doBy.equals ("PUN")){

			strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
			strWhere = strWhere + " AND COD_TIPO_LIMITE = 'PE'";
			strWhere = strWhere + " AND COD_COND_CALIDAD  = 'PUN'";
			strWhere = strWhere + " AND PENALIZA_A  = 'CAN'";

			strOrderBy = null;
		}else{

			strWhere = " N_CONTRATOS_COMB = " + nContratosComb;
			strWhere = strWhere + " AND COD_TIPO_LIMITE = 'PE'";
			strWhere = strWhere + " AND COD_COND_CALIDAD  = 'LOT'";
			strWhere = strWhere + " AND PENALIZA_A  = 'CAN'";

			strOrderBy = null;
		}


		vCmbContCalLimite = getContCalLimitesByCondition(conn,strWhere,strOrderBy);
		if (vCmbContCalLimite.size() != 0){

			for ( int i=0;i<vCmbContCalLimite.size();i++){
				cmbContcalLimites = (CencmbContcalLimites)vCmbContCalLimite.elementAt(i);
				dCantPenTotal = 0;

				// Inserting at positions 0 and 1 puts fresh zeros there for this limit: element 0
				// is the running sum of partial penalties and element 1 the running maximum. Only
				// those two positions are read.
				vSumMax.add(0,new Double(0));
				vSumMax.add(1,new Double(0));
				bMakeActions = false;

				strWhere = " N_CONTCAL_LIMITES = " + cmbContcalLimites.getNContcalLimites();
				strOrderBy = " COD_PARAMETRO ";
				vCmbContCalLimitesDetalle = getContCalLimDetalleByCondition(conn,strWhere,strOrderBy);
				if (vCmbContCalLimitesDetalle.size() != 0){

					for ( int j =0;j<vCmbContCalLimitesDetalle.size();j++){
						cmbContcalLimDetalle = (CencmbContcalLimDetalle)vCmbContCalLimitesDetalle.elementAt(j);
						Long codParamIndex = new Long(cmbContcalLimDetalle.getCodParametro());
						if (hsCodCalResultados.containsKey(codParamIndex)){
							double dResultado = ((Double)hsCodCalResultados.get(codParamIndex)).doubleValue();

							// A detail applies when the parameter is in the map and its result
							// lies strictly between the detail's non-null bounds. A limit with
							// CodCaractPenaliz 'SUS' marks the max mode; any other value marks the
							// sum mode.
							if(isOutOfPunishmentLimits(dResultado,cmbContcalLimDetalle)){

								bMakeActions = true;

								if (cmbContcalLimites.getCodCaractPenaliz().equals("SUS"))
									bPenalizeMax = true;
								else
									bPenalizeSum = true;

								double dResult = calculateParcialPunishment(conn,cmbContcalLimites,nSearchBy,codVersion,cmbContcalLimDetalle,doBy,errorBundle);

								double dAux = ((Double)vSumMax.elementAt(0)).doubleValue() + dResult;

								vSumMax.set(0,new Double(dAux));

								// A maximum of 0 counts as unset, so the first nonzero partial
								// replaces it and later partials replace it only when larger. For
								// partials -5 then -3 the maximum ends at -3.
								if(((Double)vSumMax.elementAt(1)).doubleValue() == 0)
										vSumMax.set(1,new Double(dResult));


								if (((Double)vSumMax.elementAt(1)).doubleValue() < dResult){
										vSumMax.set(1,new Double(dResult));
								}

							}

						}
					}

					if (bMakeActions){

						if (cmbContcalLimites.isNullCalculoTotal() ||
								cmbContcalLimites.isNullCodCaractPenaliz() )
					   throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

					    // For 'APA' or 'APD' limits, 'ACU' takes the sum of partials and 'EXC' the
					    // largest. That total is added to dCantPenSum across limits. A 'SUS' limit
					    // contributes its largest partial to dCantPenMax, which keeps the highest
					    // such value across limits.
					    if (cmbContcalLimites.getCodCaractPenaliz().equals("APA") ||
					    		cmbContcalLimites.getCodCaractPenaliz().equals("APD")){
							if (cmbContcalLimites.getCalculoTotal().equals("ACU"))
									dCantPenTotal = ((Double)vSumMax.elementAt(0)).doubleValue();

							if (cmbContcalLimites.getCalculoTotal().equals("EXC"))
									dCantPenTotal = ((Double)vSumMax.elementAt(1)).doubleValue();

							dCantPenSum = dCantPenSum + dCantPenTotal;

						}
					    if (cmbContcalLimites. getCodCaractPenaliz().equals("SUS")){
							dCantPenTotal = ((Double)vSumMax.elementAt(1)).doubleValue();

							if (dCantPenMax == 0)
								dCantPenMax = dCantPenTotal;

							if (dCantPenMax <= dCantPenTotal)
									dCantPenMax = dCantPenTotal;
					    }

					    // The final amount is recomputed after each limit that applied. When both
					    // modes are flagged it is the larger of the two: an 'APD' 'ACU' limit with
					    // partials 10 and 20 (sum 30) plus a 'SUS' limit at 25 gives 30.
					    if (bPenalizeMax && bPenalizeSum){
							if (dCantPenSum > dCantPenMax)
								dCantPenFinal = dCantPenSum;
							else
								dCantPenFinal = dCantPenMax;
					    }else{
							if (bPenalizeMax)
								dCantPenFinal = dCantPenMax;

							if (bPenalizeSum)
								dCantPenFinal = dCantPenSum;
					    }

					}else{
						dCantPenTotal = 0;
					}

				}

			}
		}
		log.trace("END calculateDeliveryPunishment");
		vReturn.add(0,new Boolean(bPenalizeMax || bPenalizeSum));
		vReturn.add(1,new Double(dCantPenFinal));

		return vReturn;
	}


    /**
     * Keeps the ratio CantidadExist / CantidadEntPago, with 0/0 treated as 0. CantidadEntPago is
     * reset to CantidadRefer minus the three penalties and CantidadExist is scaled by the kept
     * ratio. Example: refer 1000, existing 950, paid 1000, penalties 0, 50 and 0 give paid 950 and
     * existing 902.5.
     */
    private static void recalculateQuantitiesByPenalization (CencmbEntregas cmbEntregas){
        double douFactorConversion = cmbEntregas.getCantidadExist() / cmbEntregas.getCantidadEntPago();
        if (Double.isNaN(douFactorConversion))
        	douFactorConversion = 0;
        double douPenalization = cmbEntregas.getCantidadPenEnt() + cmbEntregas.getCantidadPenLote() + cmbEntregas.getCantidadPenPer();
        cmbEntregas.setCantidadEntPago(cmbEntregas.getCantidadRefer() - douPenalization);
        cmbEntregas.setCantidadExist(cmbEntregas.getCantidadEntPago() * douFactorConversion);
    }

	/**
	 * Returns true when the result is strictly below a non-null ValMax and strictly above a
	 * non-null ValMin, and true when both are null. With min 10 and max 20, 15 gives true and 10,
	 * 20 or 25 give false. Callers treat true as the trigger for a penalty or a reject code.
	 */
	public static boolean isOutOfPunishmentLimits(double resultado, CencmbContcalLimDetalle cmbContcalLimDetalle){

		boolean bRes1 = true;
		boolean bRes2 = true;

		if (!cmbContcalLimDetalle.isNullValMax()){
			bRes1 = resultado < cmbContcalLimDetalle.getValMax();
		}

		if (!cmbContcalLimDetalle.isNullValMin()){
			bRes2 = resultado > cmbContcalLimDetalle.getValMin();
		}

		if (bRes1 && bRes2)
			return true;
		else
			return false;

	}

	/**
	 * Computes one partial penalty for a detail. The base quantity is the Entregas CantidadRefer
	 * for "PUN", or the sum of CantidadRefer over the lot's non-'REC' members with FEC_REGUL null.
	 * The value is the detail's Valor for type 'FI' or a formula result for 'VA'. 'APA' yields
	 * -value% of the base, 'APD' +value%, and 'SUS' the base minus the value. Any other
	 * combination leaves 0.
	 */
	public static double calculateParcialPunishment(
		Connection               conn ,
		CencmbContcalLimites     cmbContcalLimites ,
		long                     nSearchBy ,
		long                     codVersion ,
		CencmbContcalLimDetalle  cmbContCalLimDetalle ,
		String                   strDoBy ,
		ResourceBundle           errorBundle )
		throws SQLException, Exception {

		CenCmbFormulationEvaluation cfeFormEval = new CenCmbFormulationEvaluation();
		CencmbEntregas cmbEntregas = null;
		Vector vCmbEntregas = new Vector();
		Hashtable hshArguments = new Hashtable();

		double dFormula = 0;
		double dCantidadDoBy = 0;
		double dCantidadPenaliz = 0;
		long nEntregas = 0;
		String strWhere;
		Double douValMin;
		Double douValMax;

		if (cmbContCalLimDetalle.isNullCodTipoPenaliz())
			throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

		// A null Valor, or a Valor of -1, throws with key "9". Example with base 5000 and Valor 2:
		// 'APA' gives -100, 'APD' 100 and 'SUS' 4998.
		if (cmbContCalLimDetalle.getCodTipoPenaliz().equals("FI")){
			if (cmbContCalLimDetalle.isNullValor() ||
				cmbContCalLimDetalle.getValor() == -1)
			throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

			if (strDoBy.equals("PUN")){
				cmbEntregas = CencmbEntregas.read(conn,nSearchBy,codVersion);
				dCantidadDoBy = cmbEntregas.getCantidadRefer();
			}else{
				strWhere = "N_ENTREGAS_LOTE = " + nSearchBy + " AND COD_ESTADO <> '" + "REC" + "' AND FEC_REGUL IS NULL";
				dCantidadDoBy = CencmbEntregas.sumCantidadRefer(conn,strWhere);
			}

		   	if (cmbContcalLimites.getCodCaractPenaliz().equals("APA"))
		   		dCantidadPenaliz = -cmbContCalLimDetalle.getValor()*(dCantidadDoBy/100);

			if (cmbContcalLimites.getCodCaractPenaliz().equals("APD"))
				dCantidadPenaliz = cmbContCalLimDetalle.getValor()*(dCantidadDoBy/100);
			if (cmbContcalLimites.getCodCaractPenaliz().equals("SUS"))
				dCantidadPenaliz = dCantidadDoBy - cmbContCalLimDetalle.getValor();
		}

		// The formula receives n_entregas (the Entregas number, the first lot member's, or 0 if
		// the lot has none), val_min and val_max as text. A null bound is passed as 0.0. A null
		// first element of the formula result counts as 0.
		if (cmbContCalLimDetalle.getCodTipoPenaliz().equals("VA")){


			if (cmbContCalLimDetalle.isNullCodFormula() ||
					cmbContCalLimDetalle.getCodFormula() == -1)
			throw new Exception(errorBundle.getString(new Long(ERR_FIELD_RETURN_FROM_DATABASE_IS_NULL).toString()));

			if (strDoBy.equals("PUN")){
				cmbEntregas = CencmbEntregas.read(conn,nSearchBy,codVersion);
				dCantidadDoBy = cmbEntregas.getCantidadRefer();
				nEntregas = nSearchBy;
			}else{
				strWhere = "N_ENTREGAS_LOTE = " + nSearchBy + " AND COD_ESTADO <> '" + "REC" + "' AND FEC_REGUL IS NULL";
				dCantidadDoBy = CencmbEntregas.sumCantidadRefer(conn,strWhere);

				vCmbEntregas = CencmbEntregas.search(conn,strWhere,"");

				if (vCmbEntregas.size() > 0){
					cmbEntregas = (CencmbEntregas) vCmbEntregas.elementAt(0);
					nEntregas = cmbEntregas.getNEntregas();
				}

			}

			hshArguments.put("n_entregas", new Long(nEntregas).toString());
			
			if (cmbContCalLimDetalle.isNullValMin())
				douValMin = new Double(0.);
			else
				douValMin = new Double(cmbContCalLimDetalle.getValMin());
			hshArguments.put("val_min", douValMin.toString());

			if (cmbContCalLimDetalle.isNullValMax())
				douValMax = new Double(0.);
			else
				douValMax = new Double(cmbContCalLimDetalle.getValMax());
			hshArguments.put("val_max", douValMax.toString());

			Vector vecResult = null;
			try{
				vecResult =
					cfeFormEval.evalue(
						(new Double(cmbContCalLimDetalle.getCodFormula())).longValue(),
						hshArguments,
						conn,
						errorBundle);
			}catch(BusinessRuleException exception){
				throw exception;
			}
			if (vecResult.elementAt(0) != null)
				dFormula = ((Double)vecResult.elementAt(0)).doubleValue();
			else
				dFormula = 0;

		   	if (cmbContcalLimites.getCodCaractPenaliz().equals("APA"))
		   		dCantidadPenaliz = -dFormula*(dCantidadDoBy/100);

			if (cmbContcalLimites.getCodCaractPenaliz().equals("APD"))
				dCantidadPenaliz = dFormula*(dCantidadDoBy/100);

			if (cmbContcalLimites.getCodCaractPenaliz().equals("SUS"))
				dCantidadPenaliz = dCantidadDoBy - dFormula;

		}

		return dCantidadPenaliz;

	}


    /**
     * Refreshes a lot's 'FAC' results. The lot row with FEC_REGUL null must exist, otherwise the
     * key "4" exception is thrown. For a lot not in state 'REC' or 'VIR' that has non-'REC'
     * members, it delegates to recalculateLoteQuality with the invoice flag set and returns that
     * outcome. Otherwise it clears RESULTADO on every 'FAC' row of the lot and returns false.
     */
    public static boolean calculateFactLotQuality(Connection conn, long nEntregasLotes, String language, String country, long nUser)
    throws SQLException, Exception{

		CencmbEntregasLotes cmbEntregasLote = new CencmbEntregasLotes();
		CencmbCalidadResultados cmbCalidadResultados = new CencmbCalidadResultados();
		Vector vCmbEntregas = new Vector();
		Vector vCmbEntregasLote = new Vector();
		Vector vCalResulLote = new Vector();

		Log log = Log.getInstance();
		log.trace("INIT calculateFactLotQuality");

		ResourceBundle  errorBundle = null;

		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.combustibles.domain.delivery.CenCmbCommonDeliveryProcessBundle",
										new Locale(language,country));

		boolean bReturn = false;
		String strWhere = " N_ENTREGAS_LOTE = " + nEntregasLotes + " AND FEC_REGUL IS NULL";

		vCmbEntregasLote = CencmbEntregasLotes.search(conn,strWhere,null);

		if (vCmbEntregasLote.size()==0)
			throw new Exception(errorBundle.getString(new Long(ERR_REGISTER_NOT_FOUND_IN_DATABASE).toString()));

		cmbEntregasLote = (CencmbEntregasLotes)vCmbEntregasLote.elementAt(0);

 		strWhere = " N_ENTREGAS_LOTE = " + nEntregasLotes + " AND FEC_REGUL IS NULL ";
		String strOrderBy = " N_ENTREGAS, COD_VERSION";

		if (!cmbEntregasLote.getCodEstado().equals("REC") && !cmbEntregasLote.getCodEstado().equals("VIR") ){
				strWhere = strWhere + " AND COD_ESTADO <> 'REC'";
				vCmbEntregas = getEntregasByCondition(conn,strWhere,strOrderBy);
		}

		if (vCmbEntregas.size() != 0){
			bReturn = recalculateLoteQuality(conn,nEntregasLotes,vCmbEntregas,true,language,country, nUser);
		}else{
			strWhere = " N_ENTREGAS_LOTE = " + cmbEntregasLote.getNEntregasLote() + " AND COD_VERSION = " + cmbEntregasLote.getCodVersion();
			strWhere = strWhere + " AND COD_TIPO_CALIDAD = 'FAC'";
			vCalResulLote = getCalidadResultadoByCondition (conn, strWhere, null);
			for (int i = 0; i < vCalResulLote.size(); i++){
				cmbCalidadResultados = (CencmbCalidadResultados)vCalResulLote.elementAt(i);
				cmbCalidadResultados.setNullResultado();
				cmbCalidadResultados.setOptimistLock(cmbCalidadResultados.getOptimistLock());
				cmbCalidadResultados.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
				cmbCalidadResultados.setNUsuario(nUser);
				cmbCalidadResultados.update(conn);
			}

		}

		log.trace("END calculateFactLotQuality");
        return bReturn;
    }

}

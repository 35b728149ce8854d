package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.servlets.common.ChangeStateElementResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;

import isf.servlets.BusinessRuleException;
import isf.util.PropertiesHelper;
import isf.util.log.Log;

import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * CHANGE THE STATE OF A CONTRACT OF SUPPLY FROM "SIGNED" TO "IN FORCE".
 */
public class CenCmbStateChangeVigInitContractsServ {
	/**
	 * The log
	 */
	Log log = Log.getInstance();

	/**
	 * The _att_contractServ is the ID of the contract supply objet to modify
	 */
	private long _att_contractServ = 0;

	/**
	 * The _att_nUser is the ID of the user wich has modified the
	 * request
	 */
	private long _att_nUser = 0;

	/**
	 * The _att_language
	 */
	private String _att_language = null;

	/**
	 * The _att_country
	 */
	private String _att_country = null;

	/**
	 * The _errorBundle
	 */
	private ResourceBundle _errorBundle = null;

	/**
	 * The _conn is the connection to the database
	 */
	private Connection _conn = null;

	/**
	 * Creates the state change for the given contract supply
	 * <BR>
	 * @param _conn Connection
	 * @param _l_contractServ long
	 * @param _errorBundle ResourceBundle
	 */
	public CenCmbStateChangeVigInitContractsServ(
			Connection _conn, long _l_contractServ,
			ResourceBundle _errorBundle)
	{
		// The user id is not set here; it stays 0 unless set_att_nUser is called before
		// init_vigencia, and that value is written on the contract as its user.
		set_att_contractServ( _l_contractServ );

		set_att_errorBundle( _errorBundle );

		this._conn = _conn;
	}

	/**
	 * Keys read from the "Batch" properties file by loadProperties; only id is used afterwards, as
	 * the last argument of the history record.
	 */
	private static String PROPERTIES_FILE = "Batch";
	private static String PROP_URL_LOGIN = "url_login";
	private static String PROP_URL_SEARCH = "url_search";
	private static String PROP_LOGIN = "login";
	private static String PROP_PASSWORD = "password";
	private static String PROP_LANGUAGE = "language";
	private static String PROP_COUNTRY = "country";
	private static String PROP_ID = "id";

	private String urlLogin;
	private String urlSearch;
	private String login;
	private String password;
	private String language;
	private String country;
	private long id = 0;

	/**
	 * Read the parameters from the Batch properties file
	 */
	private void loadProperties () throws Exception
	{
		// Every key is read before failing. boo_Ok keeps only the first missing key, so the
		// message names one key even when several are absent.
		URL urlLocalPropsFile = null;
		String Str_PropNotFound="";
		boolean boo_Ok=true;

		log.trace("BEGIN loadProperties");

		urlLocalPropsFile = PropertiesHelper.getPropertiesURL(getClass(), PROPERTIES_FILE);

		Properties obj_Properties = PropertiesHelper.getProperties(urlLocalPropsFile);

		urlLogin = obj_Properties.getProperty(PROP_URL_LOGIN);
		if (urlLogin==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_URL_LOGIN;
		}

		urlSearch = obj_Properties.getProperty(PROP_URL_SEARCH);
		if (urlSearch==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_URL_SEARCH;
		}

		login = obj_Properties.getProperty(PROP_LOGIN);
		if (login==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_LOGIN;
		}

		password = obj_Properties.getProperty(PROP_PASSWORD);
		if (password==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_PASSWORD;
		}
		language = obj_Properties.getProperty(PROP_LANGUAGE);
		if (language==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_LANGUAGE;
		}
		country = obj_Properties.getProperty(PROP_COUNTRY);
		if (country==null && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_COUNTRY;
		}
		// An absent or non-numeric id makes Long.parseLong throw NumberFormatException before the
		// check below runs. An id of 0 counts as missing.
		id = Long.parseLong(obj_Properties.getProperty(PROP_ID));
		if (id==0 && boo_Ok) {
			boo_Ok=false;
			Str_PropNotFound=PROP_ID;
		}

		if(!boo_Ok) {
			String Str_Error = "Property '"+Str_PropNotFound+"' not found in resource file BDIInterface.properties";
			log.error( Str_Error );
			throw new Exception(Str_Error);
		}

		log.trace("END loadProperties");
	}
  /**
   * Method implement of business functionality
   *
   * @return ChangeStateElementResultDOMImpl
   * @throws Exception
   */
  public ChangeStateElementResultDOMImpl init_vigencia() throws BusinessRuleException, Exception {


    	CencmbContServicios _cmbContServicios= new CencmbContServicios();
    	CencmbContServicios _cmbContServicios_data= new CencmbContServicios();
    	boolean lb_result=false;
    	boolean lb_end_delivery = false;
    	long lon_n_contratos_comb = 0;
    	long lon_n_cont_serv_historic = 0;
    	boolean lb_renovacion = false;

    	ChangeStateElementResultDOMImpl rs = new ChangeStateElementResultDOMImpl();

    	log.trace("INIT init_vigencia" );

		try {

			// get the contract supply from DB
			_cmbContServicios_data=get_contract();

			String Str_state_contract = _cmbContServicios_data.getCodEstado();

			// get the contract dates from DB
			Date _fecha_contract_desde = _cmbContServicios_data.getFecVigenciaDesde();
			Date _fecha_contract = _cmbContServicios_data.getFecVigenciaHasta();

			// The state changes only for a "FIR" contract whose validity window holds the current
			// moment, that is from &lt;= now &lt; until. Otherwise nothing is written, but the
			// contract is still read, returned and committed. A null state or date throws
			// NullPointerException, which is logged and rethrown.
			if(Str_state_contract.equals("FIR") && _fecha_contract.compareTo(get_actualTime())>0 &&
 					_fecha_contract_desde.compareTo(get_actualTime())<=0){

				// Properties are loaded only when a change will be written, so a missing key fails
				// only those calls.
				loadProperties();

					_cmbContServicios=get_contract();

					// Change state to the object supply contract
					_cmbContServicios.setCodEstado( "VIG" );

					_cmbContServicios.setNUsuario(get_att_nUser() );

					_cmbContServicios.setFecHorActExtended( get_actualTime() );

					lon_n_cont_serv_historic = _cmbContServicios.getNContServicios();
					lb_result = _cmbContServicios.update( _conn );
					if (!lb_result) {
						throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating", "petitionErr"),1);
					}

					// The history row is written on the same connection as the update. If it
					// fails, the exception skips the commit below, so neither write is committed
					// here.
					lb_result = CenCmbSaveHistoric.saveHistoric(_conn, "CSE", "VIG", get_actualTime(), " ",get_att_contractServ(),id);
					if (!lb_result) {
						throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errUpdating", "histErr"),1);
					}
			}
		}catch(Exception e) {
			// Any exception is logged and rethrown unchanged, without a commit.
			log.error( e.toString() );
			throw e;
		}

		//get the updated contract supply
		_cmbContServicios=get_contract();

		// Fill the result
		rs.setOptimistLock( _cmbContServicios.getOptimistLock() );
		rs.setFecCambio( _cmbContServicios.getFecFirma() );
		rs.setCodElement( _cmbContServicios.getCodContrato() );

		// One commit covers both the contract update and its history row.
		_conn.commit();
		log.trace("COMMIT init_vigencia");
      return rs;
  }

  	/**
	*
	* @return Date - The actual time
	*/
	public Date get_actualTime(){

		  // This keeps the full millisecond time, not just the day. Each call reads the clock
		  // again, so the two comparisons in init_vigencia use slightly different instants.
		  return new Date((new java.util.Date()).getTime());
	}



	/**
	 * get _country attribute of CenCmbStateChangeVigInitContractsServ class
	 * <BR/>
	 * @return String The _country
	 */

	public String get_att_country(){
	  return _att_country;
	}

	/**
	 * get _errorBundle attribute of CenCmbStateChangeVigInitContractsServ class
	 * <BR/>
	 * @return ResourceBundle The _errorBundle
	 */

	public ResourceBundle get_att_errorBundle(){
	  return _errorBundle;
	}

	/**
	 * get _language attribute of CenCmbStateChangeVigInitContractsServ class
	 * <BR/>
	 * @return String The _language
	 */

	public String get_att_language(){
	  return _att_language;
	}

	/**
		 * get _att_contractServ attribute of CenCmbStateChangeVigInitContractsServ class
		 * <BR/>
		 * @return long  The contract supply ID
		 */

		public long get_att_contractServ(){
		  return _att_contractServ;
		}

		/**
		 * get _att_nUser attribute of CenCmbStateChangeVigInitContractsServ class
		 * <BR/>
		 * @return long The user ID
		 */
		public long get_att_nUser(){
		  return _att_nUser;
		}

		/**
		 * Get the contract Supply witch has the contract supply ID
		 * _att_contractServ
		 * <BR/>
		 * @return CencmbContServicios  An object CencmbContServicios
		 */

			public CencmbContServicios get_contract() throws BusinessRuleException, Exception{
			  CencmbContServicios _cmbContServicios= CencmbContServicios.read(_conn, get_att_contractServ());

			  // A missing contract is reported as a BusinessRuleException using the "errNotFound"
			  // message.
			  if (_cmbContServicios==null) {
				  throw new BusinessRuleException(CenCmbError.getString(get_att_errorBundle(), "errNotFound", "petitionErr"),1);
			  }

			  return _cmbContServicios;
			}

		  /**
		   * set _country attribute of CenCmbStateChangeVigInitContractsServ class
		   *
		   * @param value - The country
		   */
		  public void set_att_country(String value){
			_att_country = value;
		  }

		  /**
		   * set _errorBundle attribute of CenCmbStateChangeVigInitContractsServ class
		   *
		   * @param value - The errorBundle
		   */
		  public void set_att_errorBundle(ResourceBundle value){
			_errorBundle = value;
		  }

		  /**
		   * set _language attribute of CenCmbStateChangeVigInitContractsServ class
		   *
		   * @param value - The language
		   */
		public void set_att_language(String value){
			_att_language = value;
		}

		/**
		 * set _att_contractServ attribute of CenCmbStateChangeVigInitContractsServ class
		 *
		 * @param value - The contract Supply ID
		 */

		  public void set_att_contractServ(long value){
			  _att_contractServ = value;
		  }

		/**
		 * set _att_nUser attribute of CenCmbStateChangeVigInitContractsServ class
		 *
		 * @param value - The user ID
		 */

		  public void set_att_nUser(long value){
			  _att_nUser = value;
		  }

}
